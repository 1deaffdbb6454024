/*
 * Fetches a list of NCR records with status 0, 1 or 2 from the server's getNcrList endpoint and
 * shows them, newest date string first, in a RecyclerView with a total count. onCreateView runs in
 * a fixed order: it inflates the layout, reads the host activity's intent extras, picks the
 * project, division and segment filters by role, builds the loading dialog, and then starts the
 * request. The Volley response callback parses each JSON record into an NCRStatusModel, collects
 * them in a shared list, and attaches an adapter built on that list. The click listener reads from
 * the same list and opens one of four activities, depending on whether the signed-in employee is
 * the record's assignee or creator and on the record's status string.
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

/**
 * Fields are shared between onCreateView, the Volley callbacks and the click listener. The
 * callbacks run later on the main thread and write the list and adapter that the listener reads.
 */
public class NcrOpenFragment extends Fragment {
    View convertView;
    TextView total_count;
    /**
     * Holds the parsed models in server order until the sort. The adapter is built on this list,
     * and the click handler also indexes it by adapter position for the "data" extra.
     */
    ArrayList<NCRStatusModel> ncrStatusModelArrayList;
    /**
     * These lists are replaced with fresh instances for every record in the response loop. After
     * the loop they refer to the last record's lists.
     */
    ArrayList<String> imgmakerList,imgCheckerList,imgCreatedList,reviewerOneList,reviewerTwoList;
    Context context;
    NcrStatusAdapter ncrStatusAdapter;
    private RecyclerView open_close_recyclerView;
    private QualityAapter qualityAapter;
    /**
     * Static, so the value is shared by every instance of this fragment. onCreateView overwrites
     * it from the extras, and when the key is absent getString falls back to the current static
     * value.
     */
    private static String BASE_URL = "";
    RecyclerView recyclerView;
    private Object OnItemClickListener;
    RFIListAapter adapter;
    private Projects projects;
    private ArrayList<Projects> projectList;
    Permission permission;
    ArrayList<QualityData> qualityDataArrayList;
    CoordinatorLayout baseLayout;
    /**
     * The dialog is created in onCreateView before getStatusData shows it. Every callback branch
     * dismisses it.
     */
    Dialog loadingDialog;
    Users users;
    DismissDialog dismissDialog = new DismissDialog();
    private ArrayList<String> nonConfirmityList;
    String file_path = "";
    String status="";
    /**
     * Evaluated at construction, so it names the runtime class, which is "NcrOpenFragment" unless
     * the fragment is subclassed.
     */
    private String TAG=getClass().getSimpleName();

    /**
     * Android recreates fragments through a public no-argument constructor, so all inputs come
     * from the activity's extras rather than from constructor parameters.
     */
    public NcrOpenFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view must be inflated before initialize(), because initialize looks up its views in
        // convertView.
        convertView = inflater.inflate(R.layout.fragment_ncr_open_closed, container, false);
        initialize();
        // Extras come from the host activity's intent, not from fragment arguments, so the
        // activity that holds this fragment must be started with these keys.
        Bundle bundle = getActivity().getIntent().getExtras();

        if (bundle != null) {
            // Any BASE_URL passed in replaces the shared static value for all later requests,
            // including those made by other instances.
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            // This is an unchecked cast. The extra must have been stored as an ArrayList of
            // Projects, or a later read of an element fails with ClassCastException.
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            status = bundle.getString("status");
            // Users with these role ids (8 and 9, EHS 6, 7 and 13, QMS 21 and 22) filter by the
            // business unit, project and division saved in "save_bu". Everyone else uses the
            // passed project's id with division and segment left empty. The role and EHS role
            // getters are dereferenced directly, so each must be non-null here.
            if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13") || "21".equalsIgnoreCase(users.getQmsRoleId()) || "22".equalsIgnoreCase(users.getQmsRoleId())) {
                SharedPreferences getBUs = getActivity().getSharedPreferences("save_bu", Context.MODE_PRIVATE);
                buSaved = getBUs.getString("bu", "");
                projectSaved = getBUs.getString("project", "");
                divSaved = getBUs.getString("division", "");
            } else {
                // For other roles only the project filter is set, so divSaved and buSaved keep
                // their empty defaults and the query sends "division=" and "segment=" with no
                // value.
                projectSaved = projects.getProjectId();
            }
        }
        // The coordinator layout is the anchor for every snackbar in the response and error
        // handlers, so it must be found before getStatusData runs.
        baseLayout = convertView.findViewById(R.id.ncr_openBaselayout);

        loadingDialog = new Dialog(getActivity());
        // The dialog is cancelable, so the user can dismiss it with back while the request is
        // still pending. The callbacks still run and update the list afterwards.
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        // A transparent window background leaves only the loading layout's own content visible,
        // without the default dialog frame.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // This call comes last because getStatusData shows loadingDialog, reads users and the
        // saved filters, and may anchor snackbars on baseLayout, all of which are set above.
        getStatusData();
        return convertView;
    }

    private void initialize() {
        // The activity is kept as the context for the layout manager, the adapter and snackbar
        // colours, so those calls do not depend on getContext() at callback time.
        context = getActivity();
        total_count = convertView.findViewById(R.id.total_count_txt);
        ncrStatusModelArrayList = new ArrayList<>();
        recyclerView = convertView.findViewById(R.id.open_close_recyclerView);
        // A linear manager gives a single vertical list. The adapter is only attached once a
        // non-empty response arrives.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * The listener is created with the fragment and passed to each adapter. It dereferences
     * ncrStatusAdapter, so it only works after a successful response has assigned the adapter.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // This relies on the adapter tagging each clickable view with its ViewHolder. Any
            // other tag type throws ClassCastException here.
            RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) view.getTag();
            int position = viewHolder.getAdapterPosition();
            NCRStatusModel ncrStatusModel = ncrStatusAdapter.getItem(position);
            // && binds tighter than ||, so this branch means the employee is the assignee and the
            // status is "0" or "2". For example, assignee E5, status "2" and employee E5 opens the
            // checker screen. The same record with status "1" falls through to the later checks.
            if (users.getEmployee_id().equalsIgnoreCase(ncrStatusModel.getFldNcrAssignedTo()) && ncrStatusModel.getFldNcrStatus().equalsIgnoreCase("0") || users.getEmployee_id().equalsIgnoreCase(ncrStatusModel.getFldNcrAssignedTo()) && ncrStatusModel.getFldNcrStatus().equalsIgnoreCase("2")) {
                Intent intent = new Intent(context, NcrCheckerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("ncr", ncrStatusModel);
                bundle.putSerializable("data", ncrStatusModelArrayList.get(position));
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (users.getEmployee_id().equalsIgnoreCase(ncrStatusModel.getFldCreatedBy()) && ncrStatusModel.getFldNcrStatus().equalsIgnoreCase("1")) {
                Intent intent = new Intent(context, NcrMakerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("ncr", ncrStatusModel);
                bundle.putSerializable("data", ncrStatusModelArrayList.get(position));
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (users.getEmployee_id().equalsIgnoreCase(ncrStatusModel.getFldCreatedBy()) && ncrStatusModel.getFldNcrStatus().equalsIgnoreCase("0")){
                Intent intent = new Intent(context, NCRViewEditActivity.class);
                Bundle bundle=new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                // The view and view-edit screens receive the model under "ncrModel", while the
                // checker and maker screens above use "ncr". Each target activity must read its
                // matching key.
                bundle.putSerializable("ncrModel", ncrStatusModel);
                bundle.putSerializable("data", ncrStatusModelArrayList.get(position));
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL",BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
            }else{
                Intent intent = new Intent(context, NCRViewActivity.class);
                Bundle bundle=new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("ncrModel", ncrStatusModel);
                bundle.putSerializable("data", ncrStatusModelArrayList.get(position));
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL",BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
            }

        }
    };
    /**
     * Declared after the listener but initialised to empty strings at construction. When the
     * intent carries no extras, the request is sent with empty project, division and segment
     * values.
     */
    private String flag = "0", buSaved = "", projectSaved = "", divSaved = "";

    /**
     * Builds the list URL, sends one GET through a new Volley queue, and fills the list on
     * success. It requires users to be non-null and loadingDialog, baseLayout and context to be
     * set, which onCreateView guarantees by calling it last.
     */
    public void getStatusData() {
        loadingDialog.show();
        // flag becomes "1" only for QMS role 21 or 22. A null, empty or any other QMS role id
        // leaves it "0".
        if (users.getQmsRoleId() != null && !users.getQmsRoleId().isEmpty()) {
            if (users.getQmsRoleId().equalsIgnoreCase("21")) {
                flag = "1";
            } else if (users.getQmsRoleId().equalsIgnoreCase("22")) {
                flag = "1";
            } else {
                flag = "0";
            }
        } else {
            flag = "0";
        }
        // All values are appended as they stand, and status is always 0,1,2. For example,
        // projectSaved "P7", employee "E5", QMS role 21 and empty division and segment give
        // getNcrList?projectId=P7&status=0,1,2&empId=E5&flag=1&division=&segment=.
        String URL = BASE_URL + "getNcrList?projectId=" + projectSaved + "&status=0,1,2&empId=" + users.getEmployee_id() + "&flag=" + flag + "&division=" + divSaved + "&segment=" + buSaved;
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    // A body that is not a JSON object throws JSONException, which the catch below
                    // turns into the "Error fetching activity data!" snackbar.
                    JSONObject obj = new JSONObject(response);
                    // getString throws when "status" is missing, so such a body also lands in the
                    // catch. Any value other than "success", compared case-insensitively, takes
                    // the "No activity found!" branch.
                    if (obj.getString("status").equalsIgnoreCase("success")) {
                        JSONArray dataArray = obj.getJSONArray("data");
                        System.out.println(dataArray.length());
                        // Each element of data becomes one model. An element that is not a JSON
                        // object makes getJSONObject throw, which stops the loop. Models added
                        // before that point stay in the list, but no adapter is attached.
                        for (int k = 0; k < dataArray.length(); k++) {
                            // New lists are created for each record. Reusing one list would make
                            // every model share one list that accumulates all records' images.
                            imgCreatedList = new ArrayList<>();
                            imgmakerList = new ArrayList<>();
                            imgCheckerList = new ArrayList<>();
                            reviewerOneList = new ArrayList<>();
                            reviewerTwoList = new ArrayList<>();
                            JSONObject jsonObject = dataArray.getJSONObject(k);
                            // optString returns an empty string for an absent key, so every string
                            // field of the model is non-null. The date sort below depends on this.
                            String fldNcrActionTaken = jsonObject.optString("fld_ncr_action_taken");
                            String fldNcrActionTakenDesc = jsonObject.optString("fld_ncr_action_taken_desc");
                            String fldNonConfirmityRelatedTo = jsonObject.optString("fld_non_conformity_related_to");
                            String fldCreatedBy = jsonObject.optString("fld_created_by");
                            String fldNcrDateTime = jsonObject.optString("fld_ncr_date_time");
                            String fldNcrDescription = jsonObject.optString("fld_ncr_description");
                            String fldAttemptNo = jsonObject.optString("fld_attempt_no");
                            String fldNcrActionToPreventRecurrence = jsonObject.optString("fld_ncr_action_to_prevent_recurrence");
                            String fldNcrObsRemark = jsonObject.optString("fld_ncr_obs_remark");
                            String fldLocationOfNonConformance = jsonObject.optString("fld_location_of_non_conformance");
                            String fldNcrFlupId = jsonObject.optString("fld_ncr_flup_id");
                            String fldNcrObservationId = jsonObject.optString("fld_ncr_observation_id");
                            String fldNonConformityRelatedToDesc = jsonObject.optString("fld_non_conformity_related_to_desc");
                            String fldVendorId = jsonObject.optString("fld_vendor_id");
                            String fldNcrRaisedType = jsonObject.optString("fld_ncr_raised_type");
                            String fldNcrLastStatusDateTime = jsonObject.optString("fld_ncr_last_status_date_time");
                            String fldNcrRootCause = jsonObject.optString("fld_ncr_root_cause");
                            String fldNcrAssignedTo = jsonObject.optString("fld_ncr_assigned_to");
                            String fldReviwer1Name = jsonObject.optString("fld_reviwer1_name");
                            String fldNcrAssignedToName = jsonObject.optString("fld_ncr_assigned_to_name");
                            String fldNcrTranId = jsonObject.optString("fld_ncr_tran_id");
                            String ffldCreatedByName = jsonObject.optString("ffld_created_by_name");
                            String fldVendorName = jsonObject.optString("fld_vendor_name");
                            String fldNcrStatus = jsonObject.optString("fld_ncr_status");
                            String fldNonConformityRecordedBy = jsonObject.optString("fld_non_conformity_recorded_by");
                            String fldNcrTitle = jsonObject.optString("fld_ncr_title");
                            String fldNcrObsStatus = jsonObject.optString("fld_ncr_obs_status");
                            String fldStatusCode = jsonObject.optString("fld_status_code");
                            String fldCreatedByCode = jsonObject.optString("fld_created_by_code");
                            String fldNcrRisk = jsonObject.optString("fld_ncr_risk");
                            String fldReviwer2Code = jsonObject.optString("fld_reviwer2_code");
                            String fldNcrRaisedTypeDesc = jsonObject.optString("fld_ncr_raised_type_desc");
                            String fldProgramId = jsonObject.optString("fld_program_id");
                            String fldAttemptDateTime = jsonObject.optString("fld_attempt_date_time");
                            String fldNcrAssignedToCode = jsonObject.optString("fld_ncr_assigned_to_code");
                            String fldReviwer2Name = jsonObject.optString("fld_reviwer2_name");
                            String fldProgramName = jsonObject.optString("fld_program_name");
                            String fldNcrObsDateTime = jsonObject.optString("fld_ncr_obs_date_time");
                            String fldNcrLocation = jsonObject.optString("fld_ncr_location");
                            String fldReviwer2 = jsonObject.optString("fld_reviwer2");
                            String fld_root_cause = jsonObject.optString("fld_root_cause");
                            String fld_desc = jsonObject.optString("fld_desc");
                            String tbl_non_conf_master_id = jsonObject.optString("tbl_non_conf_master_id");
                            String fld_reviwer1 = jsonObject.optString("fld_reviwer1");
                            String fld_ncr_obs_approval_of_action = jsonObject.optString("fld_ncr_obs_approval_of_action");
                            String fldReviwer1Code = jsonObject.optString("fld_reviwer1_code");

                            // optJSONArray returns null when the key is missing or not an array,
                            // so a record without images leaves its list empty instead of failing.
                            JSONArray makerArray = jsonObject.optJSONArray("makerImage");
                            if (makerArray != null) {
                                for (int i = 0; i < makerArray.length(); i++) {
                                    // Each entry is turned into a string and prefixed with
                                    // Constants.IMG_BASE_URL plus "qms/ncr/". For example, an
                                    // entry "a.jpg" becomes IMG_BASE_URL + "qms/ncr/a.jpg".
                                    String image_path_for_assigned_to = Constants.IMG_BASE_URL + "qms/ncr/" + makerArray.get(i).toString();
                                    Log.e(TAG, "image_path_for_assigned_to=" + image_path_for_assigned_to);
                                    imgmakerList.add(image_path_for_assigned_to);
                                }
                            }
                            JSONArray createrArray = jsonObject.optJSONArray("createrImage");
                            if (createrArray != null) {
                                for (int i = 0; i < createrArray.length(); i++) {
                                    String image_path_for_assigned_to = Constants.IMG_BASE_URL + "qms/ncr/" + createrArray.get(i).toString();
                                    Log.e(TAG, "image_path_for_assigned_to=" + image_path_for_assigned_to);
                                    imgCreatedList.add(image_path_for_assigned_to);
                                }
                            }
                            JSONArray checkerArray = jsonObject.optJSONArray("checkerImage");
                            if (checkerArray != null) {
                                for (int i = 0; i < checkerArray.length(); i++) {
                                    String image_path_for_assigned_to = Constants.IMG_BASE_URL + "qms/ncr/" + checkerArray.get(i).toString();
                                    Log.e(TAG, "image_path_for_assigned_to=" + image_path_for_assigned_to);
                                    imgCheckerList.add(image_path_for_assigned_to);
                                }
                            }
                            JSONArray reviewer1_img = jsonObject.optJSONArray("reviwer1Images");
                            if (reviewer1_img != null) {
                                for (int i = 0; i < reviewer1_img.length(); i++) {
                                    String image_path_for_assigned_to = Constants.IMG_BASE_URL + "qms/ncr/" + reviewer1_img.get(i).toString();
                                    Log.e(TAG, "image_path_for_assigned_to=" + image_path_for_assigned_to);
                                    reviewerOneList.add(image_path_for_assigned_to);
                                }
                            }
                            JSONArray reviewer2_img = jsonObject.optJSONArray("reviwer2Images");
                            if (reviewer2_img != null) {
                                for (int i = 0; i < reviewer2_img.length(); i++) {
                                    String image_path_for_assigned_to = Constants.IMG_BASE_URL + "qms/ncr/" + reviewer2_img.get(i).toString();
                                    Log.e(TAG, "image_path_for_assigned_to=" + image_path_for_assigned_to);
                                    reviewerTwoList.add(image_path_for_assigned_to);
                                }
                            }

                            String fld_ncr_no = jsonObject.optString("fld_ncr_no");
                            String fld_location_name = jsonObject.optString("fld_location_name");
                            String fld_floor_id = jsonObject.optString("fld_floor_id");
                            String fld_floor_name = jsonObject.optString("fld_floor_name");
                            String fld_other_location = jsonObject.optString("fld_other_location");
                            String fld_other_vendor = jsonObject.optString("fld_other_vendor");
                            String fld_reviwer1_remarks = jsonObject.optString("fld_reviwer1_remarks");
                            String fld_eviwer2_remarks = jsonObject.optString("fld_eviwer2_remarks");
                            String fld_activity_id = jsonObject.optString("fld_activity_id");
                            String fld_subactivity_id = jsonObject.optString("fld_subactivity_id");
                            String fld_activity_name = jsonObject.optString("fld_activity_name");
                            String fld_subactivity_name = jsonObject.optString("fld_subactivity_name");
                            String fld_priority_name = jsonObject.optString("fld_priority_name");
                            String fld_priority_id = jsonObject.optString("fld_priority_id");

                            // Several setters take keys with different names. For example,
                            // fld_desc becomes the non-conformity reference, fld_root_cause feeds
                            // setNcr_root_cause, and fld_eviwer2_remarks feeds the reviewer 2
                            // remarks.
                            NCRStatusModel ncrStatusModel = new NCRStatusModel();
                            ncrStatusModel.setActivity_id(fld_activity_id);
                            ncrStatusModel.setActivity_name(fld_activity_name);
                            ncrStatusModel.setSub_activity_id(fld_subactivity_id);
                            ncrStatusModel.setSub_activity_name(fld_subactivity_name);
                            ncrStatusModel.setNon_confirmity_ref(fld_desc);
                            ncrStatusModel.setFldNcrActionTaken(fldNcrActionTaken);
                            // The model holds these exact list instances, which is why new lists
                            // are created at the start of each record.
                            ncrStatusModel.setReviewer_1_img(reviewerOneList);
                            ncrStatusModel.setReviewer_2_img(reviewerTwoList);
                            ncrStatusModel.setReviewer_1_remarks(fld_reviwer1_remarks);
                            ncrStatusModel.setReviewer_2_remarks(fld_eviwer2_remarks);
                            ncrStatusModel.setNcrNumber(fld_ncr_no);
                            ncrStatusModel.setLoc_name(fld_location_name);
                            ncrStatusModel.setNcr_root_cause(fld_root_cause);
                            ncrStatusModel.setFloor_id(fld_floor_id);
                            ncrStatusModel.setFloor_name(fld_floor_name);
                            ncrStatusModel.setOther_location(fld_other_location);
                            ncrStatusModel.setOther_vendor(fld_other_vendor);
                            ncrStatusModel.setFldNcrActionTaken(fldNcrActionTaken);
                            ncrStatusModel.setFldNcrActionTakenDesc(fldNcrActionTakenDesc);
                            ncrStatusModel.setFldNonConformityRelatedTo(fldNonConfirmityRelatedTo);
                            ncrStatusModel.setFldCreatedBy(fldCreatedBy);
                            ncrStatusModel.setCreaterImage(imgCreatedList);
                            ncrStatusModel.setCheckerImage(imgCheckerList);
                            ncrStatusModel.setMakerImage(imgmakerList);
                            ncrStatusModel.setFldNcrDateTime(fldNcrDateTime);
                            ncrStatusModel.setFldNcrDescription(fldNcrDescription);
                            ncrStatusModel.setFldAttemptNo(fldAttemptNo);
                            ncrStatusModel.setFldNcrActionToPreventRecurrence(fldNcrActionToPreventRecurrence);
                            ncrStatusModel.setFldNcrObsRemark(fldNcrObsRemark);
                            ncrStatusModel.setFldLocationOfNonConformance(fldLocationOfNonConformance);
                            ncrStatusModel.setFldNcrFlupId(fldNcrFlupId);
                            ncrStatusModel.setFldNcrObservationId(fldNcrObservationId);
                            ncrStatusModel.setFldNonConformityRelatedToDesc(fldNonConformityRelatedToDesc);
                            ncrStatusModel.setFldVendorId(fldVendorId);
                            ncrStatusModel.setFldNcrRaisedType(fldNcrRaisedType);
                            ncrStatusModel.setFldNcrLastStatusDateTime(fldStatusCode);
                            ncrStatusModel.setFldNcrRootCause(fldNcrRootCause);
                            ncrStatusModel.setFldNcrAssignedTo(fldNcrAssignedTo);
                            ncrStatusModel.setFldReviwer1Name(fldReviwer1Name);
                            ncrStatusModel.setFldNcrAssignedToName(fldNcrAssignedToName);
                            ncrStatusModel.setFldNcrTranId(fldNcrTranId);
                            ncrStatusModel.setFfldCreatedByName(ffldCreatedByName);
                            ncrStatusModel.setFldVendorName(fldVendorName);
                            ncrStatusModel.setPriorityID(fld_priority_id);
                            ncrStatusModel.setPriority_name(fld_priority_name);
                            ncrStatusModel.setFldNcrStatus(fldNcrStatus);
                            ncrStatusModel.setFldNcrAssignedToCode(fldNcrAssignedToCode);
                            ncrStatusModel.setFldNonConformityRecordedBy(fldNonConformityRecordedBy);
                            ncrStatusModel.setFldNcrTitle(fldNcrTitle);
                            ncrStatusModel.setFldNcrObsStatus(fldNcrObsStatus);
                            ncrStatusModel.setFldCreatedByCode(fldCreatedByCode);
                            ncrStatusModel.setFldNcrRisk(fldNcrRisk);
                            ncrStatusModel.setFldReviwer2Code(fldReviwer2Code);
                            ncrStatusModel.setFldNcrRaisedTypeDesc(fldNcrRaisedTypeDesc);
                            ncrStatusModel.setFldProgramId(fldProgramId);
                            ncrStatusModel.setFldAttemptDateTime(fldAttemptDateTime);
                            ncrStatusModel.setFldReviwer1(fld_reviwer1);
                            ncrStatusModel.setFldReviwer2Name(fldReviwer2Name);
                            ncrStatusModel.setFldProgramName(fldProgramName);
                            ncrStatusModel.setFldNcrObsDateTime(fldNcrObsDateTime);
                            ncrStatusModel.setFldNcrLocation(fldNcrLocation);
                            ncrStatusModel.setFldReviwer2(fldReviwer2);
                            ncrStatusModel.setFldNcrObsApprovalOfAction(fld_ncr_obs_approval_of_action);
                            ncrStatusModel.setFldReviwer1Code(fldReviwer1Code);
                            // Models are appended, not replaced. The list is only fresh because
                            // initialize() recreates it on each onCreateView.
                            ncrStatusModelArrayList.add(ncrStatusModel);
                        }
                        // With zero records nothing is sorted or attached, so the count view keeps
                        // the text from its layout and any previous list stays unchanged.
                        if (ncrStatusModelArrayList.size() > 0) {
                            // newest NCR first
                            Collections.sort(ncrStatusModelArrayList, new Comparator<NCRStatusModel>() {
                                @Override
                                public int compare(NCRStatusModel ncrStatusModel, NCRStatusModel t1) {
                                    // Arguments are reversed for descending order, using plain
                                    // string comparison, so the order follows character codes of
                                    // the date strings as received. Collections.sort is stable, so
                                    // records with equal date strings keep their server order.
                                    return t1.getFldNcrDateTime().compareTo(ncrStatusModel.getFldNcrDateTime());
                                }
                            });
                            // The count is the number of parsed models after the whole loop.
                            total_count.setText(String.valueOf(ncrStatusModelArrayList.size()));
                            // The adapter is built on the same list the click handler indexes.
                            // Assigning ncrStatusAdapter here is what lets onClickListener resolve
                            // items.
                            ncrStatusAdapter = new NcrStatusAdapter(context, ncrStatusModelArrayList, onClickListener);
                            recyclerView.setAdapter(ncrStatusAdapter);
                        }
                        // On this path the dialog is dismissed after the adapter is in place, so
                        // the list appears as the loader closes.
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                    } else {
                        // The server answered without "success", so the dialog is closed and a
                        // short snackbar is shown instead of a list.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        // Colours are resolved through the stored context, so this callback does
                        // not need the fragment to still return a context.
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                        snackbar.show();
                    }
                } catch (Exception exception) {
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
                    // The stack trace goes to standard error only. Logcat gets no tagged entry
                    // from this branch, unlike the network error branch.
                    exception.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                // getContext() and getActivity() are null once the fragment is detached, so the
                // context stored in initialize() is used for a late response after leaving the screen.
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                snackbar.show();
                // The error is logged under the fixed tag "VolleyError", not under TAG.
                Log.e("VolleyError", error.toString());
            }
        });

        // A new queue is built on every call from getContext(), which is null when the fragment is
        // not attached. The method must therefore run while attached, as it does from
        // onCreateView.
        RequestQueue requestQueue = Volley.newRequestQueue(getContext());
        requestQueue.add(stringRequest);
        // The queue's cache is cleared right after the request is added.
        requestQueue.getCache().clear();

    }
}
