/*
 * Loads a list of non-conformance records from the server into a RecyclerView, and sends a tapped
 * row to either a reviewer update screen or a read-only view screen. onCreateView inflates the
 * layout, calls initialize, and reads the session objects (project, user, permission, project
 * list, base URL) from the host activity's intent extras. It then picks the project, division and
 * segment filters, builds the loading dialog and calls getStatusData. getStatusData sends one
 * Volley GET to getNcrList, turns each element of the returned data array into an NCRStatusModel
 * with its image URL lists, sorts the records by date string and hands them to NcrStatusAdapter
 * along with onClickListener. The click listener reads the same ncrStatusModelArrayList back by
 * adapter position, so the list and the adapter must stay in step.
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

public class NCRClosedFragment extends Fragment {
    private RecyclerView open_close_recyclerView;
    /**
     * Static, so the value is shared by every instance of this fragment; onCreateView falls back
     * to the current value when the intent has no BASE_URL, so a value set by an earlier instance
     * can carry over.
     */
    private static String BASE_URL = "";
    private Projects projects;
    private ArrayList<Projects> projectList;
    private QualityAapter qualityAapter;
    Dialog loadingDialog;
    CoordinatorLayout baseLayout;
    Users users;
    RecyclerView recyclerView;
    Context context;
    DismissDialog dismissDialog = new DismissDialog() ;
    View convertView;
    ArrayList<QualityData> qualityDataArrayList;
    Permission permission;
    /**
     * Image URL lists for the record being parsed; getStatusData replaces all five with new lists
     * at the top of each loop pass, so each NCRStatusModel is handed its own list objects rather
     * than the previous record's.
     */
    ArrayList<String> imgCreatedList, imgmakerList, imgCheckerList, reviewerOneList, reviewerTwoList;
    TextView total_count;
   String file_path="", status ="";
    private Object OnItemClickListener;
    RFIListAapter adapter;
    /**
     * Records parsed from the server, in display order after sorting; onClickListener indexes into
     * this list by adapter position, so it must hold the same items in the same order as the
     * adapter's data.
     */
    ArrayList<NCRStatusModel> ncrStatusModelArrayList;
    NcrStatusAdapter ncrStatusAdapter;
    private String TAG = getClass().getSimpleName();
    /**
     * Sent as the flag query parameter; getStatusData sets it from the QMS role id before each
     * request.
     */
    private String flag = "0";
    /**
     * These three filters are sent as segment, projectId and division; they stay empty unless
     * onCreateView fills them from SharedPreferences or from the passed project.
     */
    private String buSaved = "";
    private String projectSaved = "";
    private String divSaved = "";
    /**
     * Row click handler given to NcrStatusAdapter. It opens UpdateNcrByReviewer when the signed-in
     * user is reviewer 1 or reviewer 2 of the tapped record and that reviewer's remark is still
     * null or blank, and NCRViewActivity otherwise. All three branches put the same extras in the
     * bundle; only the target activity differs.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            // Expects the adapter to have set each row view's tag to its ViewHolder; a view
            // without that tag fails the cast. The position is then used for both the adapter and
            // ncrStatusModelArrayList.
            int position = ((RecyclerView.ViewHolder) v.getTag()).getAdapterPosition();

            NCRStatusModel modelAdpater = ncrStatusAdapter.getItem(position);

            // Reviewer 1 is tested first, so a user named as both reviewers with both remarks
            // blank takes this branch. Trimming makes a remark of only spaces count as not yet
            // given, and the id match ignores case. Example: a remark of "  " with fldReviwer1
            // equal to the employee id opens the update screen.
            if ((null == ncrStatusModelArrayList.get(position).getReviewer_1_remarks() ||
                    ncrStatusModelArrayList.get(position).getReviewer_1_remarks().trim().isEmpty())
                    && ncrStatusModelArrayList.get(position).getFldReviwer1().equalsIgnoreCase(users.getEmployee_id())) {
                // Reviewer 1 has not yet remarked: open the reviewer update screen
                Intent intent = new Intent(getActivity(), UpdateNcrByReviewer.class);
                Bundle bundle = new Bundle();
                // Uses the same keys onCreateView reads these objects from, so the receiving
                // screen gets them under familiar names.
                bundle.putSerializable("projects",projects);
                bundle.putSerializable("users",users);
                bundle.putSerializable("permission",permission);
                // The record goes in twice: the adapter's item under ncrModel and the list entry
                // at the same position under data.
                bundle.putSerializable("ncrModel", modelAdpater);
                bundle.putSerializable("data", ncrStatusModelArrayList.get(position));
                bundle.putSerializable("projectlist",projectList);
                bundle.putString("BASE_URL",BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);

            }else if ((null == ncrStatusModelArrayList.get(position).getReviewer_2_remarks() ||
                    ncrStatusModelArrayList.get(position).getReviewer_2_remarks().trim().isEmpty())
                    && ncrStatusModelArrayList.get(position).getFldReviwer2().equalsIgnoreCase(users.getEmployee_id())) {
                // Reviewer 2 has not yet remarked: open the reviewer update screen
                Intent intent = new Intent(getActivity(), UpdateNcrByReviewer.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects",projects);
                bundle.putSerializable("users",users);
                bundle.putSerializable("permission",permission);
                bundle.putSerializable("ncrModel", modelAdpater);
                bundle.putSerializable("data", ncrStatusModelArrayList.get(position));
                bundle.putSerializable("projectlist",projectList);
                bundle.putString("BASE_URL",BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);

            }else {

                // Fallback for every other case, including records the user has already reviewed
                // or does not review at all.
                Intent intent = new Intent(getActivity(), NCRViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects",projects);
                bundle.putSerializable("users",users);
                bundle.putSerializable("permission",permission);
                bundle.putSerializable("ncrModel", modelAdpater);
                bundle.putSerializable("data", ncrStatusModelArrayList.get(position));
                bundle.putSerializable("projectlist",projectList);
                bundle.putString("BASE_URL",BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
            }

        }};

    /**
     * Order matters here: initialize needs convertView, the filters must be read before
     * getStatusData builds the URL, and loadingDialog must exist before getStatusData calls show
     * on it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Kept as a field because initialize and the baseLayout lookup both search inside this
        // view.
        convertView =  inflater.inflate(R.layout.fragment_ncr_open_closed, container, false);

        initialize();

        // Extras come from the host activity's intent, not from fragment arguments, so this
        // fragment reads whatever the activity was started with.
        Bundle bundle = this.getActivity().getIntent().getExtras();
        if (bundle != null) {
            // Keeps the current static value when the key is missing.
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            projectList = (ArrayList) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            status = bundle.getString("status");
            // For these role ids, the filter comes from the saved business unit, project and
            // division rather than from the passed project. A role or EHS role id that is null here
            // would throw before getStatusData runs.
            if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") ||
                    users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7")
                    || users.getEhsRoleId().equalsIgnoreCase("13") || ("21".equalsIgnoreCase(users.getQmsRoleId()) ||
                    "22".equalsIgnoreCase(users.getQmsRoleId()))) {

                // Saved selection in the "save_bu" preferences; each key defaults to an empty
                // string, which then goes into the URL as an empty parameter.
                SharedPreferences sharedPreferences = this.getActivity().getSharedPreferences("save_bu", Context.MODE_PRIVATE);
                buSaved = sharedPreferences.getString("bu", "");
                projectSaved = sharedPreferences.getString("project", "");
                divSaved = sharedPreferences.getString("division","");

            } else {
                // All other users filter by the passed project only; division and segment keep
                // their empty starting values.
                projectSaved = projects.getProjectId();
            }
        }

        // Every Snackbar below is anchored on this layout; it is found here, before getStatusData
        // runs, so it exists when any callback fires.
        baseLayout = convertView.findViewById(R.id.ncr_openBaselayout);

        // Cancelable, so the user can dismiss it with back while the request runs; the transparent
        // window background leaves only the layout's own content visible.
        loadingDialog = new Dialog(this.getActivity());
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Starts the load once per view creation; nothing else in this class calls getStatusData.
        getStatusData();

        return  convertView ;
    }

    /**
     * Must run after convertView is inflated; it creates a fresh empty record list, so each new
     * view starts empty instead of appending to the last load.
     */
    private void initialize() {
        context = getActivity();
        // Shows the record count after a non-empty load; it is left untouched otherwise.
        total_count  = convertView.findViewById(R.id.total_count_txt);
        ncrStatusModelArrayList = new ArrayList<NCRStatusModel>();
        recyclerView = convertView.findViewById(R.id.open_close_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
    }

    /**
     * Shows the loading dialog, builds the query URL from the saved filters and the user, and
     * queues a GET. Its callbacks either fill, sort and display the list or show a Snackbar, and
     * every callback path calls dismissProgressDialog on the dialog.
     */
    public void getStatusData() {

        loadingDialog.show();
        // flag is "1" only for QMS role id 21 or 22, compared ignoring case; a null or empty QMS
        // role id gives "0". Example: role "22" sends flag=1, role "5" sends flag=0.
        if (null != users.getQmsRoleId() && !users.getQmsRoleId().isEmpty() &&
                (users.getQmsRoleId().equalsIgnoreCase("21") || users.getQmsRoleId().equalsIgnoreCase("22"))) {
            flag = "1";
        } else {
            flag = "0";
        }

        // Example with BASE_URL "B/", project "P7", employee "E1", flag "0" and empty division and
        // segment: "B/getNcrList?projectId=P7&status=3&empId=E1&flag=0&division=&segment=".
        final String URL = BASE_URL + "getNcrList?projectId=" + projectSaved + "&status="+"3"+ "&empId=" + users.getEmployee_id() + "&flag=" + flag +
                "&division="+divSaved+"&segment="+buSaved;
        // The constructor that takes only a URL and two listeners issues a GET. Volley delivers
        // both listeners on the main thread, so they can update views directly.
        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // Any exception thrown while parsing, sorting or setting the adapter lands
                        // in the catch below. For example, an element of data that is not an
                        // object ends the loop there, and no adapter is set for the records
                        // already added.
                        try {
                            System.out.println(URL);
                            String result;
                            JSONObject jsonObjectMain = new JSONObject(response);
                            // getString throws when the key is missing, sending the response to
                            // the catch; any value other than "success", ignoring case, goes to
                            // the else branch.
                            result = jsonObjectMain.getString("status");

                            if (result.equalsIgnoreCase("success")) {

                                // getJSONArray throws if data is missing or is not an array, which
                                // also ends in the catch.
                                JSONArray dataArray = jsonObjectMain.getJSONArray("data");

                                System.out.println(dataArray.length());

                                for (int j = 0; j < dataArray.length(); j++) {

                                    // New lists on every pass; reusing the field lists would leave
                                    // every record pointing at the same lists.
                                    imgCreatedList = new ArrayList<String>();
                                    imgmakerList = new ArrayList<String>();
                                    imgCheckerList = new ArrayList<String>();
                                    reviewerOneList = new ArrayList<String>();
                                    reviewerTwoList = new ArrayList<String>();

                                    JSONObject jsonObject = dataArray.getJSONObject(j);

                                    // optString returns an empty string for a missing key, so
                                    // absent fields become "" instead of failing the parse.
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
                                    String fld_root_cause = jsonObject.optString("fld_root_cause");
                                    String fld_ncr_assigned_to = jsonObject.optString("fld_ncr_assigned_to");
                                    String fld_status_code = jsonObject.optString("fld_status_code");
                                    String fld_reviwer1_name = jsonObject.optString("fld_reviwer1_name");
                                    String fld_ncr_assigned_to_name = jsonObject.optString("fld_ncr_assigned_to_name");
                                    String fld_ncr_tran_id = jsonObject.optString("fld_ncr_tran_id");
                                    String ffld_created_by_name = jsonObject.optString("ffld_created_by_name");
                                    String fld_vendor_name = jsonObject.optString("fld_vendor_name");
                                    String fld_ncr_status = jsonObject.optString("fld_ncr_status");
                                    String fld_priority_name = jsonObject.optString("fld_priority_name");
                                    String fld_priority_id = jsonObject.optString("fld_priority_id");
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
                                    String fld_reviwer1 = jsonObject.optString("fld_reviwer1");
                                    String fld_ncr_obs_approval_of_action = jsonObject.optString("fld_ncr_obs_approval_of_action");
                                    String fld_reviwer1_code = jsonObject.optString("fld_reviwer1_code");
                                    String desc = jsonObject.optString("fld_desc");
                                    String tbl_non_conf_master_id = jsonObject.optString("tbl_non_conf_master_id");

                                    // Image arrays are optional: optJSONArray gives null for a
                                    // missing or non-array value, and the null check then leaves
                                    // the list empty. Each entry is a file name appended to
                                    // Constants.IMG_BASE_URL plus "qms/ncr/"; an entry "a.jpg" is
                                    // stored as IMG_BASE_URL + "qms/ncr/a.jpg".
                                    JSONArray makerImage = jsonObject.optJSONArray("makerImage");
                                        if (null != makerImage) {
                                            for (int i = 0; i < makerImage.length(); i++) {

                                                // toString turns any JSON value into text, so a
                                                // numeric entry also becomes part of the path.
                                                String image_url = makerImage.get(i).toString();

                                                String image_path_assigned_to = Constants.IMG_BASE_URL + "qms/ncr/"+image_url;
                                                Log.e(TAG, "image_path_for_assigned_to=" + image_path_assigned_to);

                                                imgmakerList.add(image_path_assigned_to);
                                            }
                                        }

                                    // Same pattern for creator images, filling imgCreatedList.
                                    JSONArray createrImage = jsonObject.optJSONArray("createrImage");
                                    if (null != createrImage) {

                                        for (int i = 0; i < createrImage.length(); i++) {

                                            String image_url = createrImage.get(i).toString();

                                            String image_path_assigned_to = Constants.IMG_BASE_URL + "qms/ncr/"+image_url;
                                            Log.e(TAG, "image_path_for_assigned_to=" + image_path_assigned_to);

                                            imgCreatedList.add(image_path_assigned_to);
                                        }
                                    }

                                    // Same pattern for checker images, filling imgCheckerList.
                                    JSONArray checkerImage = jsonObject.optJSONArray("checkerImage");
                                    if (null != checkerImage) {

                                        for (int i = 0; i < checkerImage.length(); i++) {

                                            String image_url = checkerImage.get(i).toString();

                                            String image_path_assigned_to = Constants.IMG_BASE_URL + "qms/ncr/"+image_url;
                                            Log.e(TAG, "image_path_for_assigned_to=" + image_path_assigned_to);

                                            imgCheckerList.add(image_path_assigned_to);
                                        }
                                    }

                                    // Same pattern for reviewer 1 images, filling reviewerOneList,
                                    // which setReviewer_1_img receives below.
                                    JSONArray reviwer1Images = jsonObject.optJSONArray("reviwer1Images");
                                    if (null != reviwer1Images) {
                                        for (int i = 0; i < reviwer1Images.length(); i++) {

                                            String image_url = reviwer1Images.get(i).toString();

                                            String image_path_assigned_to = Constants.IMG_BASE_URL + "qms/ncr/"+image_url;
                                            Log.e(TAG, "image_path_for_assigned_to=" + image_path_assigned_to);

                                            reviewerOneList.add(image_path_assigned_to);
                                        }
                                    }

                                    // Same pattern for reviewer 2 images, filling reviewerTwoList.
                                    JSONArray reviwer2Images = jsonObject.optJSONArray("reviwer2Images");
                                    if (null != reviwer2Images) {

                                        for (int i = 0; i < reviwer2Images.length(); i++) {

                                            String image_url = reviwer2Images.get(i).toString();

                                            String image_path_assigned_to = Constants.IMG_BASE_URL + "qms/ncr/"+image_url;
                                            Log.e(TAG, "image_path_for_assigned_to=" + image_path_assigned_to);

                                            reviewerTwoList.add(image_path_assigned_to);
                                        }
                                    }


                                            // Location, floor, vendor, activity and root-cause
                                            // fields, read the same way with empty strings for
                                            // missing keys.
                                            String ncrNumber = jsonObject.optString("fld_ncr_no");
                                            String ncrLocName = jsonObject.optString("fld_location_name");
                                            String ncrFloorId = jsonObject.optString("fld_floor_id");
                                            String ncrFloorName = jsonObject.optString("fld_floor_name");
                                            String ncrOtherLoc = jsonObject.optString("fld_other_location");
                                            String ncrOtherVendor = jsonObject.optString("fld_other_vendor");
                                            // These two become the reviewer remarks that
                                            // onClickListener tests; a missing key gives an empty
                                            // remark, which keeps that reviewer's update screen
                                            // reachable.
                                            String rvw1Remark = jsonObject.optString("fld_reviwer1_remarks");
                                            String rvw2Remark = jsonObject.optString("fld_eviwer2_remarks");
                                            String activityId = jsonObject.optString("fld_activity_id");
                                            String subActivityId = jsonObject.optString("fld_subactivity_id");
                                            String activityName = jsonObject.optString("fld_activity_name");
                                            String subActivityName = jsonObject.optString("fld_subactivity_name");
                                            String ncrRootCause = jsonObject.optString("fld_ncr_root_cause");


                                    // Built fresh for each element and appended to
                                    // ncrStatusModelArrayList; the setters receive the strings
                                    // exactly as read, with no conversion.
                                    NCRStatusModel ncrStatusModel1 = new NCRStatusModel();

                                            ncrStatusModel1.setActivity_id(activityId);
                                            ncrStatusModel1.setActivity_name(activityName);
                                            ncrStatusModel1.setSub_activity_id(subActivityId);
                                            ncrStatusModel1.setSub_activity_name(subActivityName);
                                            // The value read from fld_desc is stored as the
                                            // non-conformity reference.
                                            ncrStatusModel1.setNon_confirmity_ref(desc);
                                            ncrStatusModel1.setFldNcrActionTaken(fld_ncr_action_taken);
                                            // The per-record image lists built above are handed
                                            // over here and at the creator, checker and maker
                                            // setters further down.
                                            ncrStatusModel1.setReviewer_1_img(reviewerOneList);
                                            ncrStatusModel1.setReviewer_2_img(reviewerTwoList);
                                            ncrStatusModel1.setReviewer_1_remarks(rvw1Remark);
                                            ncrStatusModel1.setFldNcrRootCause(ncrRootCause);
                                            ncrStatusModel1.setReviewer_2_remarks(rvw2Remark);
                                            ncrStatusModel1.setNcrNumber(ncrNumber);
                                            ncrStatusModel1.setLoc_name(ncrLocName);
                                            ncrStatusModel1.setFloor_id(ncrFloorId);
                                            ncrStatusModel1.setFloor_name(ncrFloorName);
                                            ncrStatusModel1.setOther_location(ncrOtherLoc);
                                            ncrStatusModel1.setOther_vendor(ncrOtherVendor);
                                            ncrStatusModel1.setPriority_name(fld_priority_name);
                                            ncrStatusModel1.setPriorityID(fld_priority_id);
                                            ncrStatusModel1.setFldNcrActionTaken(fld_ncr_action_taken);
                                            ncrStatusModel1.setFldNcrActionTakenDesc(fld_ncr_action_taken_desc);
                                            ncrStatusModel1.setFldNonConformityRelatedTo(fld_non_conformity_related_to);
                                            ncrStatusModel1.setFldCreatedBy(fld_created_by);
                                            ncrStatusModel1.setCreaterImage(imgCreatedList);
                                            ncrStatusModel1.setCheckerImage(imgCheckerList);
                                            ncrStatusModel1.setMakerImage(imgmakerList);
                                            ncrStatusModel1.setFldNcrLastStatusDateTime(fld_status_code);
                                            // This date string is the sort key used after the
                                            // loop.
                                            ncrStatusModel1.setFldNcrDateTime(fld_ncr_date_time);
                                            ncrStatusModel1.setFldNcrDescription(fld_ncr_description);
                                            ncrStatusModel1.setFldAttemptNo(fld_attempt_no);
                                            ncrStatusModel1.setFldNcrActionToPreventRecurrence(fld_ncr_action_to_prevent_recurrence);
                                            ncrStatusModel1.setFldNcrObsRemark(fld_ncr_obs_remark);
                                            ncrStatusModel1.setFldLocationOfNonConformance(fld_location_of_non_conformance);
                                            ncrStatusModel1.setFldNcrFlupId(fld_ncr_flup_id);
                                            ncrStatusModel1.setFldNcrObservationId(fld_ncr_observation_id);
                                            ncrStatusModel1.setFldNonConformityRelatedToDesc(fld_non_conformity_related_to_desc);
                                            ncrStatusModel1.setFldVendorId(fld_vendor_id);
                                            ncrStatusModel1.setFldNcrRaisedType(fld_ncr_raised_type);
                                            ncrStatusModel1.setNcr_root_cause(fld_root_cause);
                                            ncrStatusModel1.setFldNcrAssignedTo(fld_ncr_assigned_to);
                                            ncrStatusModel1.setFldReviwer1Name(fld_reviwer1_name);
                                            ncrStatusModel1.setFldNcrAssignedToName(fld_ncr_assigned_to_name);
                                            ncrStatusModel1.setFldNcrTranId(fld_ncr_tran_id);
                                            ncrStatusModel1.setFfldCreatedByName(ffld_created_by_name);
                                            ncrStatusModel1.setFldVendorName(fld_vendor_name);
                                            ncrStatusModel1.setFldNcrStatus(fld_ncr_status);
                                            ncrStatusModel1.setFldNcrAssignedToCode(fld_ncr_assigned_to_code);
                                            ncrStatusModel1.setFldNonConformityRecordedBy(fld_non_conformity_recorded_by);
                                            ncrStatusModel1.setFldNcrTitle(fld_ncr_title);
                                            ncrStatusModel1.setFldNcrObsStatus(fld_ncr_obs_status);
                                            ncrStatusModel1.setFldCreatedByCode(fld_created_by_code);
                                            ncrStatusModel1.setFldNcrRisk(fld_ncr_risk);
                                            ncrStatusModel1.setFldReviwer2Code(fld_reviwer2_code);
                                            ncrStatusModel1.setFldNcrRaisedTypeDesc(fld_ncr_raised_type_desc);
                                            ncrStatusModel1.setFldProgramId(fld_program_id);
                                            ncrStatusModel1.setFldAttemptDateTime(fld_attempt_date_time);
                                            // Raw reviewer values that onClickListener compares
                                            // with the user's employee id.
                                            ncrStatusModel1.setFldReviwer1(fld_reviwer1);
                                            ncrStatusModel1.setFldReviwer2Name(fld_reviwer2_name);
                                            ncrStatusModel1.setFldProgramName(fld_program_name);
                                            ncrStatusModel1.setFldNcrObsDateTime(fld_ncr_obs_date_time);
                                            ncrStatusModel1.setFldNcrLocation(fld_ncr_location);
                                            ncrStatusModel1.setFldReviwer2(fld_reviwer2);
                                            ncrStatusModel1.setFldNcrObsApprovalOfAction(fld_ncr_obs_approval_of_action);
                                            ncrStatusModel1.setFldReviwer1Code(fld_reviwer1_code);

                                            // Appended in server order; records are reordered only
                                            // after the loop ends.
                                            ncrStatusModelArrayList.add(ncrStatusModel1);

                                }

                                // With no records, the count text and adapter are left as they
                                // were, and only the dialog is dismissed.
                                if (ncrStatusModelArrayList.size() > 0) {

                                    // Newest NCR first
                                    Collections.sort(ncrStatusModelArrayList, new Comparator<NCRStatusModel>() {
                                        @Override
                                        public int compare(NCRStatusModel lhs, NCRStatusModel rhs) {
                                            return rhs.getFldNcrDateTime().compareTo(lhs.getFldNcrDateTime());
                                        }
                                    });

                                    // After a single load the list holds exactly the parsed
                                    // records, so its size is the count shown.
                                    total_count.setText(String.valueOf(ncrStatusModelArrayList.size()));

                                        // The adapter gets the same list object the click listener
                                        // reads, which keeps positions aligned between the two.
                                        ncrStatusAdapter = new NcrStatusAdapter(context, ncrStatusModelArrayList, onClickListener);
                                    recyclerView.setAdapter(ncrStatusAdapter);

                                }

                                // The dialog was created in onCreateView before this request was
                                // queued.
                                if (null != loadingDialog) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }

                            } else {

                                // The server answered but its status was not "success"; a short
                                // Snackbar in the NotStarted colour reports it on baseLayout.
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

                            // Reached on any parse, sort or adapter failure; the stack trace is
                            // printed after the Snackbar is shown.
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

                        // Network or HTTP failure reported by Volley; the record list and the
                        // adapter are left untouched.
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

        // A new RequestQueue is created on each call, using the fragment's context.
        RequestQueue requestQueue = Volley.newRequestQueue(getContext());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }
}
