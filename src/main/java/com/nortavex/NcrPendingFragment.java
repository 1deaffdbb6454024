/*
 * Fetches non-conformance records in statuses 0, 1 and 2 from the server's getNcrList endpoint,
 * turns each JSON record into an NCRStatusModel, sorts them newest first and shows them in a
 * RecyclerView with a total count. onCreateView inflates the layout, runs initialize and reads the
 * host activity's extras to pick the project, division and segment filters. It then builds the
 * loading dialog and calls getStatusData, so the views, users and dialog all exist before the
 * request is queued. The Volley callback fills the shared list and builds the adapter.
 * onClickListener reads that same list to open one of four activities, depending on the user's
 * link to the tapped record and its status.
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
 * Fragment state is held in instance fields that onCreateView fills before the request runs; only
 * BASE_URL is static.
 */
public class NcrPendingFragment extends Fragment {
    View convertView;
    Context context;
    /**
     * Static, so a value read from one instance's extras is shared by every instance in the
     * process; getString falls back to the current value, so a launch without a BASE_URL extra
     * keeps the last one read.
     */
    private static String BASE_URL = "";
    CoordinatorLayout baseLayout;
    private QualityAapter qualityAapter;
    private ArrayList<Projects> projectList;
    private Projects projects;
    Users users;
    /**
     * Created in onCreateView before getStatusData, which shows it first; the success,
     * non-success, parse-failure and network-error paths each close it through dismissDialog.
     */
    Dialog loadingDialog;
    /**
     * Written only when at least one record arrives; with none, it keeps the text from the layout.
     */
    TextView total_count;
    RFIListAapter adapter;
    Permission permission;
    /**
     * These five lists are scratch holders: getStatusData assigns each a new list at the start of
     * every record, so one record's image paths are never added to a list already handed to
     * another record's model.
     */
    ArrayList<String> reviewerOneList;
    ArrayList<String> reviewerTwoList;
    ArrayList<String> imgmakerList;
    ArrayList<String> imgCheckerList;
    ArrayList<String> imgCreatedList;
    DismissDialog dismissDialog = new DismissDialog();

    private Object OnItemClickListener;

    RecyclerView recyclerView;

    NcrStatusAdapter ncrStatusAdapter;

    String file_path = "";

    /**
     * Created empty in initialize and only appended to by the response callback; the adapter is
     * built from this list after sorting, and the click handler indexes it by adapter position.
     */
    ArrayList<NCRStatusModel> ncrStatusModelArrayList;

    String status = "";
    private String TAG = getClass().getSimpleName();
    private ArrayList<String> nonConfirmityList;
    ArrayList<QualityData> qualityDataArrayList;
    private RecyclerView open_close_recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated first because initialize looks up views on convertView.
        convertView = inflater.inflate(R.layout.fragment_ncr_open_closed, container, false);
        initialize();

        // Extras come from the host activity's intent, not from fragment arguments; getStatusData
        // reads users, so a launch must carry the users extra.
        Bundle extras = getActivity().getIntent().getExtras();
        if (extras != null) {
            BASE_URL = extras.getString("BASE_URL", BASE_URL);
            projects = (Projects) extras.getSerializable("projects");
            users = (Users) extras.getSerializable("users");
            projectList = (ArrayList<Projects>) extras.getSerializable("projectlist");
            permission = (Permission) extras.getSerializable("permission");
            status = extras.getString("status");

            // Role ids are compared as strings. Users with one of these roles take project,
            // division and segment from the "save_bu" preferences, defaulting each to an empty
            // string; everyone else uses only the passed project id and leaves division and
            // segment empty. A null role or EHS role id throws here; a null QMS role id does not match.
            if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13") || "21".equalsIgnoreCase(users.getQmsRoleId()) || "22".equalsIgnoreCase(users.getQmsRoleId())) {
                // The "bu" value is later sent as the segment parameter, "project" as projectId
                // and "division" as division.
                SharedPreferences preferences = getActivity().getSharedPreferences("save_bu", Context.MODE_PRIVATE);
                buSaved = preferences.getString("bu", "");
                projectSaved = preferences.getString("project", "");
                divSaved = preferences.getString("division", "");
            } else {
                // Reads the projects extra, so it must be present for users outside the listed
                // roles.
                projectSaved = projects.getProjectId();
            }
        }

        baseLayout = convertView.findViewById(R.id.ncr_openBaselayout);
        // The dialog is cancelable, so a back press hides it without cancelling the request; the
        // transparent window background lets the custom layout show without the default dialog
        // frame.
        loadingDialog = new Dialog(getActivity());
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Runs on every view creation, so a recreated view starts from the fresh list made in
        // initialize and fills it from a new request.
        getStatusData();

        return convertView;
    }

    /**
     * Sets context to the host activity, binds the count view and list, and starts an empty record
     * list; convertView must already be inflated. context is used later for the adapter, intents
     * and colours.
     */
    private void initialize() {
        context = getActivity();
        total_count = convertView.findViewById(R.id.total_count_txt);
        ncrStatusModelArrayList = new ArrayList<>();
        recyclerView = convertView.findViewById(R.id.open_close_recyclerView);
        // Only the layout manager is set here; the adapter is attached later, once a successful
        // reply has at least one record.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }


    /**
     * Routes a tapped row to an activity. The adapter must tag each row view with its ViewHolder,
     * since the position comes from view.getTag(). Checks run in order and the first match wins:
     * assigned employee with status "0" or "2" opens NcrCheckerActivity; creator with status "1"
     * opens NcrMakerActivity; creator with status "0" opens NCRViewEditActivity; anything else
     * opens NCRViewActivity. Example: a user who both created and is assigned a status "0" record
     * goes to the checker screen, not the edit screen.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            final RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) view.getTag();
            // Read at click time, so it reflects the row's current place in the adapter.
            int Viewpos = holder.getAdapterPosition();
            final NCRStatusModel pos = ncrStatusAdapter.getItem(Viewpos);

            // && binds tighter than ||, so this reads as assigned-and-"0" or assigned-and-"2"; ids
            // and statuses are compared ignoring case, and the user's employee id must be
            // non-null.
            if (users.getEmployee_id().equalsIgnoreCase(pos.getFldNcrAssignedTo()) && pos.getFldNcrStatus().equalsIgnoreCase("0") ||
                    users.getEmployee_id().equalsIgnoreCase(pos.getFldNcrAssignedTo()) && pos.getFldNcrStatus().equalsIgnoreCase("2")) {
                Intent intent = new Intent(context, NcrCheckerActivity.class);
                // Every branch forwards the same context (projects, users, permission,
                // projectlist, BASE_URL) plus the record twice: once as taken from the adapter and
                // once as "data" from this fragment's list at the same position.
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("ncr", pos);
                bundle.putSerializable("data", ncrStatusModelArrayList.get(Viewpos));
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (users.getEmployee_id().equalsIgnoreCase(pos.getFldCreatedBy()) && pos.getFldNcrStatus().equalsIgnoreCase("1")) {

                Intent intent = new Intent(context, NcrMakerActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("ncr", pos);
                bundle.putSerializable("data", ncrStatusModelArrayList.get(Viewpos));
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (users.getEmployee_id().equalsIgnoreCase(pos.getFldCreatedBy()) && pos.getFldNcrStatus().equalsIgnoreCase("0")) {
                // The two view screens receive the record under "ncrModel" instead of "ncr", so
                // the key depends on the target activity.
                Intent intent = new Intent(context, NCRViewEditActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("ncrModel", pos);
                bundle.putSerializable("data", ncrStatusModelArrayList.get(Viewpos));
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                Intent intent = new Intent(context, NCRViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("ncrModel", pos);
                bundle.putSerializable("data", ncrStatusModelArrayList.get(Viewpos));
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    };

    /**
     * Sent as the request's flag parameter; getStatusData sets it before every request, so its
     * initial "0" matters only until then.
     */
    private String flag = "0";
    /**
     * These three hold the segment, project and division sent in the URL; onCreateView fills them,
     * and any that stay empty go into the URL as empty parameters.
     */
    private String buSaved = "";
    private String projectSaved = "";
    private String divSaved = "";

    /**
     * Queues one GET for the record list and handles the reply in Volley's main-thread callbacks.
     * It must run after users, the filter fields, baseLayout and loadingDialog are set, since it
     * reads users and shows the dialog straight away and the callbacks use the rest. Parsed
     * records are appended to ncrStatusModelArrayList, which initialize creates empty.
     */
    public void getStatusData() {
        loadingDialog.show();
        // The null and empty checks come first so a missing QMS role skips the comparisons; roles
        // "21" and "22" give flag "1", anything else gives "0". Example: QMS role "22" sends
        // flag=1, while a user whose only match is role id "8" sends flag=0.
        if (users.getQmsRoleId() != null && !users.getQmsRoleId().isEmpty() && (users.getQmsRoleId().equalsIgnoreCase("21") || users.getQmsRoleId().equalsIgnoreCase("22"))) {
            flag = "1";
        } else {
            flag = "0";
        }
        // Parameters are joined without URL encoding and the status filter is fixed at 0,1,2.
        // Example: project "P1", employee "E7", flag "0" and empty division and segment give
        // getNcrList?projectId=P1&status=0,1,2&empId=E7&flag=0&division=&segment= after BASE_URL.
        final String URL = BASE_URL + "getNcrList?projectId=" + projectSaved + "&status=0,1,2&empId=" + users.getEmployee_id() + "&flag=" + flag + "&division=" + divSaved + "&segment=" + buSaved;

        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                JSONObject object = null;
                try {
                    System.out.println(URL);
                    // A body that is not a JSON object throws here, and getString below throws if
                    // "status" is missing; both land in the catch block.
                    object = new JSONObject(response);
                    String val = object.getString("status");

                    // "success" in any letter case counts as success; any other status closes the
                    // dialog, shows the no-activity Snackbar and leaves the list untouched.
                    if (val.equalsIgnoreCase("success")) {
                        // getJSONArray throws when "data" is absent or not an array, sending such
                        // a success reply to the catch block.
                        JSONArray jsonArray = object.getJSONArray("data");
                        System.out.println(jsonArray.length());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Fresh lists for each record, so images gathered for this record are
                            // never appended to lists set on an earlier model.
                            imgCreatedList = new ArrayList<>();
                            imgmakerList = new ArrayList<>();
                            imgCheckerList = new ArrayList<>();
                            reviewerOneList = new ArrayList<>();
                            reviewerTwoList = new ArrayList<>();


                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            // optString gives an empty string for a missing key, so an absent
                            // field becomes "" instead of failing the record.
                            String fld_ncr_action_taken = jsonObject.optString("fld_ncr_action_taken");
                            String fld_ncr_action_taken_desc = jsonObject.optString("fld_ncr_action_taken_desc");
                            String fld_non_conformity_related_to = jsonObject.optString("fld_non_conformity_related_to");

                            String fld_created_by = jsonObject.optString("fld_created_by");
                            String fld_ncr_date_time = jsonObject.optString("fld_ncr_date_time");
                            String fld_ncr_description = jsonObject.optString("fld_ncr_description");
                            String fld_attempt_no = jsonObject.optString("fld_attempt_no");
                            String fld_ncr_action_to_prevent_recurrence = jsonObject.optString("fld_ncr_action_to_prevent_recurrence");
                            String fld_ncr_obs_remark = jsonObject.optString("fld_ncr_obs_remark");
                            String fld_location_of_non_conformance = jsonObject.optString("fld_location_of_non_conformance");
                            String fld_ncr_flup_id = jsonObject.optString("fld_ncr_flup_id");
                            String fld_ncr_observation_id = jsonObject.optString("fld_ncr_observation_id");
                            String fld_non_conformity_related_to_desc = jsonObject.optString("fld_non_conformity_related_to_desc");
                            String fld_vendor_id = jsonObject.optString("fld_vendor_id");
                            String fld_ncr_raised_type = jsonObject.optString("fld_ncr_raised_type");
                            String fld_ncr_last_status_date_time = jsonObject.optString("fld_ncr_last_status_date_time");
                            String fld_ncr_root_cause = jsonObject.optString("fld_ncr_root_cause");
                            String fld_ncr_assigned_to = jsonObject.optString("fld_ncr_assigned_to");
                            String fld_reviwer1_name = jsonObject.optString("fld_reviwer1_name");
                            String fld_ncr_assigned_to_name = jsonObject.optString("fld_ncr_assigned_to_name");
                            String fld_ncr_tran_id = jsonObject.optString("fld_ncr_tran_id");
                            String ffld_created_by_name = jsonObject.optString("ffld_created_by_name");
                            String fld_vendor_name = jsonObject.optString("fld_vendor_name");
                            String fld_ncr_status = jsonObject.optString("fld_ncr_status");
                            String fld_non_conformity_recorded_by = jsonObject.optString("fld_non_conformity_recorded_by");
                            String fld_ncr_title = jsonObject.optString("fld_ncr_title");
                            String fld_ncr_obs_status = jsonObject.optString("fld_ncr_obs_status");
                            String fld_created_by_code = jsonObject.optString("fld_created_by_code");
                            String fld_ncr_risk = jsonObject.optString("fld_ncr_risk");
                            String fld_reviwer2_code = jsonObject.optString("fld_reviwer2_code");
                            String fld_ncr_raised_type_desc = jsonObject.optString("fld_ncr_raised_type_desc");
                            String fld_program_id = jsonObject.optString("fld_program_id");
                            String fld_attempt_date_time = jsonObject.optString("fld_attempt_date_time");

                            String fld_ncr_assigned_to_code = jsonObject.optString("fld_ncr_assigned_to_code");
                            String fld_reviwer2_name = jsonObject.optString("fld_reviwer2_name");
                            String fld_program_name = jsonObject.optString("fld_program_name");
                            String fld_ncr_obs_date_time = jsonObject.optString("fld_ncr_obs_date_time");
                            String fld_ncr_location = jsonObject.optString("fld_ncr_location");
                            String fld_reviwer2 = jsonObject.optString("fld_reviwer2");
                            String fld_root_cause = jsonObject.optString("fld_root_cause");
                            String fld_desc = jsonObject.optString("fld_desc");
                            jsonObject.optString("tbl_non_conf_master_id");
                            String fld_reviwer1 = jsonObject.optString("fld_reviwer1");
                            String fld_ncr_obs_approval_of_action = jsonObject.optString("fld_ncr_obs_approval_of_action");
                            String fld_reviwer1_code = jsonObject.optString("fld_reviwer1_code");
                            // optJSONArray gives null when the key is missing or not an array, so
                            // the loop is skipped and the list stays empty. Each entry becomes
                            // Constants.IMG_BASE_URL + "qms/ncr/" + the entry's text; for example,
                            // an entry "a.jpg" becomes IMG_BASE_URL followed by qms/ncr/a.jpg.
                            JSONArray makerImage = jsonObject.optJSONArray("makerImage");
                            if (makerImage != null) {
                                for (int j = 0; j < makerImage.length(); j++) {
                                    String image_path = Constants.IMG_BASE_URL + "qms/ncr/" + makerImage.get(j).toString();
                                    Log.e(TAG, "image_path_for_assigned_to=" + image_path);
                                    imgmakerList.add(image_path);
                                }
                            }

                            // Creator images
                            JSONArray createrImage = jsonObject.optJSONArray("createrImage");
                            if (createrImage != null) {
                                for (int j = 0; j < createrImage.length(); j++) {
                                    String image_path = Constants.IMG_BASE_URL + "qms/ncr/" + createrImage.get(j).toString();
                                    Log.e(TAG, "image_path_for_assigned_to=" + image_path);
                                    imgCreatedList.add(image_path);
                                }
                            }

                            // Checker
                            JSONArray checkerImage = jsonObject.optJSONArray("checkerImage");
                            if (checkerImage != null) {
                                for (int j = 0; j < checkerImage.length(); j++) {
                                    String image_path = Constants.IMG_BASE_URL + "qms/ncr/" + checkerImage.get(j).toString();
                                    Log.e(TAG, "image_path_for_assigned_to=" + image_path);
                                    imgCheckerList.add(image_path);
                                }
                            }


                            // The reviewer arrays follow the same pattern into their own lists;
                            // every path is logged with the same message text, whichever list it
                            // joins.
                            JSONArray reviwer1Images = jsonObject.optJSONArray("reviwer1Images");
                            if (reviwer1Images != null) {
                                for (int j = 0; j < reviwer1Images.length(); j++) {
                                    String image_path = Constants.IMG_BASE_URL + "qms/ncr/" + reviwer1Images.get(j).toString();
                                    Log.e(TAG, "image_path_for_assigned_to=" + image_path);
                                    reviewerOneList.add(image_path);
                                }
                            }
                            JSONArray reviwer2Images = jsonObject.optJSONArray("reviwer2Images");
                            if (reviwer2Images != null) {
                                for (int j = 0; j < reviwer2Images.length(); j++) {
                                    String image_path = Constants.IMG_BASE_URL + "qms/ncr/" + reviwer2Images.get(j).toString();
                                    Log.e(TAG, "image_path_for_assigned_to=" + image_path);
                                    reviewerTwoList.add(image_path);
                                }
                            }

                            String fld_ncr_no = jsonObject.optString("fld_ncr_no");
                            String fld_loc_name = jsonObject.optString("fld_location_name");
                            String floor_id = jsonObject.optString("fld_floor_id");
                            String floor_name = jsonObject.optString("fld_floor_name");
                            String other_location = jsonObject.optString("fld_other_location");
                            String other_vendor = jsonObject.optString("fld_other_vendor");
                            String Reviewer1_remarks = jsonObject.optString("fld_reviwer1_remarks");
                            String Reviewer2_remarks = jsonObject.optString("fld_eviwer2_remarks");
                            String activity_id = jsonObject.optString("fld_activity_id");
                            String sub_activity_id = jsonObject.optString("fld_subactivity_id");
                            String activity_name = jsonObject.optString("fld_activity_name");
                            String subactivity_name = jsonObject.optString("fld_subactivity_name");
                            String priority_name = jsonObject.optString("fld_priority_name");
                            String priority_id = jsonObject.optString("fld_priority_id");

                            // The model is built from the values read above; a new field in the
                            // server reply needs both an optString read and a setter call here
                            // before it travels with the record to the next screens.
                            NCRStatusModel ncrStatusModel = new NCRStatusModel();
                            ncrStatusModel.setActivity_id(activity_id);
                            ncrStatusModel.setActivity_name(activity_name);
                            ncrStatusModel.setSub_activity_id(sub_activity_id);
                            ncrStatusModel.setSub_activity_name(subactivity_name);
                            ncrStatusModel.setNon_confirmity_ref(fld_desc);
                            ncrStatusModel.setFldNcrActionTaken(fld_ncr_action_taken);
                            ncrStatusModel.setReviewer_1_img(reviewerOneList);
                            ncrStatusModel.setReviewer_2_img(reviewerTwoList);
                            ncrStatusModel.setReviewer_1_remarks(Reviewer1_remarks);
                            ncrStatusModel.setReviewer_2_remarks(Reviewer2_remarks);
                            ncrStatusModel.setNcrNumber(fld_ncr_no);
                            ncrStatusModel.setLoc_name(fld_loc_name);
                            ncrStatusModel.setNcr_root_cause(fld_root_cause);
                            ncrStatusModel.setFloor_id(floor_id);
                            ncrStatusModel.setFloor_name(floor_name);
                            ncrStatusModel.setOther_location(other_location);
                            ncrStatusModel.setOther_vendor(other_vendor);
                            ncrStatusModel.setFldNcrActionTaken(fld_ncr_action_taken);
                            ncrStatusModel.setFldNcrActionTakenDesc(fld_ncr_action_taken_desc);
                            ncrStatusModel.setFldNonConformityRelatedTo(fld_non_conformity_related_to);
                            ncrStatusModel.setFldCreatedBy(fld_created_by);
                            ncrStatusModel.setCreaterImage(imgCreatedList);
                            ncrStatusModel.setCheckerImage(imgCheckerList);
                            ncrStatusModel.setMakerImage(imgmakerList);
                            ncrStatusModel.setFldNcrDateTime(fld_ncr_date_time);
                            ncrStatusModel.setFldNcrDescription(fld_ncr_description);
                            ncrStatusModel.setFldAttemptNo(fld_attempt_no);
                            ncrStatusModel.setFldNcrActionToPreventRecurrence(fld_ncr_action_to_prevent_recurrence);
                            ncrStatusModel.setFldNcrObsRemark(fld_ncr_obs_remark);
                            ncrStatusModel.setFldLocationOfNonConformance(fld_location_of_non_conformance);
                            ncrStatusModel.setFldNcrFlupId(fld_ncr_flup_id);
                            ncrStatusModel.setFldNcrObservationId(fld_ncr_observation_id);
                            ncrStatusModel.setFldNonConformityRelatedToDesc(fld_non_conformity_related_to_desc);
                            ncrStatusModel.setFldVendorId(fld_vendor_id);
                            ncrStatusModel.setFldNcrRaisedType(fld_ncr_raised_type);
                            ncrStatusModel.setFldNcrLastStatusDateTime(fld_ncr_last_status_date_time);
                            ncrStatusModel.setFldNcrRootCause(fld_ncr_root_cause);
                            ncrStatusModel.setFldNcrAssignedTo(fld_ncr_assigned_to);
                            ncrStatusModel.setFldReviwer1Name(fld_reviwer1_name);
                            ncrStatusModel.setFldNcrAssignedToName(fld_ncr_assigned_to_name);
                            ncrStatusModel.setFldNcrTranId(fld_ncr_tran_id);
                            ncrStatusModel.setFfldCreatedByName(ffld_created_by_name);
                            ncrStatusModel.setFldVendorName(fld_vendor_name);
                            ncrStatusModel.setPriorityID(priority_id);
                            ncrStatusModel.setPriority_name(priority_name);
                            ncrStatusModel.setFldNcrStatus(fld_ncr_status);
                            ncrStatusModel.setFldNcrAssignedToCode(fld_ncr_assigned_to_code);
                            ncrStatusModel.setFldNonConformityRecordedBy(fld_non_conformity_recorded_by);
                            ncrStatusModel.setFldNcrTitle(fld_ncr_title);
                            ncrStatusModel.setFldNcrObsStatus(fld_ncr_obs_status);
                            ncrStatusModel.setFldCreatedByCode(fld_created_by_code);
                            ncrStatusModel.setFldNcrRisk(fld_ncr_risk);
                            ncrStatusModel.setFldReviwer2Code(fld_reviwer2_code);
                            ncrStatusModel.setFldNcrRaisedTypeDesc(fld_ncr_raised_type_desc);
                            ncrStatusModel.setFldProgramId(fld_program_id);
                            ncrStatusModel.setFldAttemptDateTime(fld_attempt_date_time);
                            ncrStatusModel.setFldReviwer1(fld_reviwer1);
                            ncrStatusModel.setFldReviwer2Name(fld_reviwer2_name);
                            ncrStatusModel.setFldProgramName(fld_program_name);
                            ncrStatusModel.setFldNcrObsDateTime(fld_ncr_obs_date_time);
                            ncrStatusModel.setFldNcrLocation(fld_ncr_location);
                            ncrStatusModel.setFldReviwer2(fld_reviwer2);
                            ncrStatusModel.setFldNcrObsApprovalOfAction(fld_ncr_obs_approval_of_action);
                            ncrStatusModel.setFldReviwer1Code(fld_reviwer1_code);
                            ncrStatusModelArrayList.add(ncrStatusModel);
                        }
                        // With no records the count text and adapter are left unset, so the screen
                        // keeps what it showed, and only the dialog is closed.
                        if (ncrStatusModelArrayList.size() > 0) {
                            // Newest first
                            Collections.sort(ncrStatusModelArrayList, new Comparator<NCRStatusModel>() {
                                @Override
                                public int compare(NCRStatusModel o1, NCRStatusModel o2) {
                                    // Compares the date-time strings as text, descending, so the
                                    // order is chronological only when the server's format sorts
                                    // as text, such as zero-padded values with the largest unit
                                    // first; for example "10:05" sorts ahead of "09:30" because
                                    // '1' is greater than '0'.
                                    return o2.getFldNcrDateTime().compareTo(o1.getFldNcrDateTime());
                                }

                            });
                            // The count is taken after parsing, so it matches the number of rows
                            // the new adapter shows.
                            total_count.setText(String.valueOf(ncrStatusModelArrayList.size()));
                            // A new adapter is built on each successful reply with records and
                            // receives onClickListener, so row taps reach the routing above.
                            ncrStatusAdapter = new NcrStatusAdapter(context, ncrStatusModelArrayList, onClickListener);
                            recyclerView.setAdapter(ncrStatusAdapter);
                        }
                        // The null check appears only on this path; the other branches pass
                        // loadingDialog straight to the helper.
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        // Snackbar.make finds its parent starting from baseLayout, which
                        // onCreateView binds before the request is queued.
                        Snackbar mySnackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        // Colours are resolved from the context kept at creation, which stays set
                        // after the fragment is detached.
                        mySnackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                        mySnackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                        mySnackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                        mySnackbar.show();
                    }
                } catch (Exception e) {
                    // Any exception while parsing lands here, including one thrown partway through
                    // the records; the adapter is then not set, though records parsed before the
                    // failure stay in the list.
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar mySnackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    mySnackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                    mySnackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                    mySnackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                    mySnackbar.show();
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Volley calls this for network failures, timeouts and replies with a status
                // outside the 2xx range; the list and views are left as they were.
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar mySnackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                mySnackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                mySnackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                mySnackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                mySnackbar.show();
                Log.e("VolleyError", error.toString());

            }
        });
        // Each call builds a new queue from getContext(), so the fragment must be attached when
        // this runs; that queue's cache is cleared right after the request is added.
        RequestQueue requestQueue = Volley.newRequestQueue(getContext());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }


}
