package com.nortavex;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen that fetches NCR records from the server and lists them in activityRecycler through
 * NcrStatusAdapter, newest NCR date first.
 */
public class NotificationReceivedActivity extends BaseActivity {
    CoordinatorLayout baseLayout;
    RecyclerView activityRecycler;
    Dialog loadingDialog;
    DismissDialog dismissDialog;
    NcrStatusAdapter ncrStatusAdapter;
    /**
     * Overwritten at the start of every getNcrData call before it goes into the URL.
     */
    String flag = "0";

    Users users;
    private String TAG = getClass().getSimpleName();
    String BASE_URL = "";
    ArrayList<NCRStatusModel> ncrStatusModelArrayList;
    ArrayList<String> imgmakerList;
    ArrayList<String> imgCreatedList;
    ArrayList<String> imgCheckerList;
    ArrayList<String> reviewerOneList;
    ArrayList<String> reviewerTwoList;
    ArrayList<String> attendiesArrayList;

    /**
     * These saved filters go straight into the request URL. While they stay at "", their
     * parameters are sent empty.
     */
    private String buSaved = "";
    private String projectSaved = "";
    private String divSaved = "";


    /**
     * Shows the loading dialog, sends one GET request and fills the list from the reply. Volley
     * delivers both callbacks on the main thread, so they can touch views directly. Each outcome
     * (success, non-success status, parse failure, network error) hands the dialog to
     * dismissDialog.
     */
    public void getNcrData(){
        loadingDialog.show();

        // The flag is "1" only for QMS role id "21" or "22". A null or empty role id falls through
        // to "0". It is recomputed on every call, so a role change takes effect on the next fetch.
        if(users.getQmsRoleId()!=null && !users.getQmsRoleId().isEmpty() && (users.getQmsRoleId().equalsIgnoreCase("21") || users.getQmsRoleId().equalsIgnoreCase("22")) ){
            flag = "1";
        }else{
            flag = "0";
        }

        // A fresh list on each call means a repeated fetch replaces the earlier results instead of
        // appending to them. The adapter set on an earlier call keeps its own list until a new
        // adapter is attached.
        ncrStatusModelArrayList = new ArrayList<>();
        // Values are concatenated into the query exactly as stored, with status fixed to 0,1,2.
        // Example: projectSaved "12", flag "1", divSaved "" and buSaved "" give
        // "...getNcrList?projectId=12&status=0,1,2&empId=<id>&flag=1&division=&segment=". An empty
        // saved filter still sends its parameter, just with no value.
        String URL = BASE_URL+"getNcrList?projectId="+projectSaved+"&status=0,1,2&empId="+users.getEmployee_id()+"&flag="+flag+"&division="+divSaved+"&segment="+buSaved;
        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // URL is effectively final, which lets this anonymous listener read
                            // it.
                            System.out.println(URL);
                            JSONObject jsonObject = new JSONObject(response);
                            // getString throws JSONException when "status" is absent. That lands
                            // in the catch below and shows the error snackbar, not the "No
                            // activity found!" one.
                            String responseStatus = jsonObject.getString("status");

                            // The comparison ignores case, so "Success" and "SUCCESS" are accepted
                            // too.
                            if (responseStatus.equalsIgnoreCase("success")) {


                                // getJSONArray throws when "data" is missing or is not an array. A
                                // success reply without a usable "data" array is therefore
                                // reported as a fetch error.
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                System.out.println(jsonArray.length());
                                // These six lists are created anew for every record, because each
                                // model keeps a reference to the lists it is given. Reusing one
                                // set of lists would make every record share the images of all
                                // records. After the loop, the fields still point at the last
                                // record's lists.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    imgCreatedList = new ArrayList<>();
                                    imgmakerList = new ArrayList<>();
                                    imgCheckerList = new ArrayList<>();
                                    reviewerOneList = new ArrayList<>();
                                    reviewerTwoList = new ArrayList<>();
                                    attendiesArrayList = new ArrayList<>();

                                    JSONObject jo = jsonArray.getJSONObject(i);

                                    // optString returns "" for a missing key, so every model field
                                    // below is non-null even when the server leaves a field out.
                                    String fldNcrActionTaken = jo.optString("fld_ncr_action_taken");
                                    String fldNcrActionTakenDesc = jo.optString("fld_ncr_action_taken_desc");
                                    String fldNonConformityRelatedTo = jo.optString("fld_non_conformity_related_to");
                                    String fldCreatedBy = jo.optString("fld_created_by");
                                    String fldNcrDateTime = jo.optString("fld_ncr_date_time");
                                    String fldNcrDescription = jo.optString("fld_ncr_description");
                                    String fldAttemptNo = jo.optString("fld_attempt_no");
                                    String fldNcrActionToPreventRecurrence = jo.optString("fld_ncr_action_to_prevent_recurrence");
                                    String fldNcrObsRemark = jo.optString("fld_ncr_obs_remark");
                                    String fldLocationOfNonConformance = jo.optString("fld_location_of_non_conformance");
                                    String fldNcrFlupId = jo.optString("fld_ncr_flup_id");
                                    String fldNcrObservationId = jo.optString("fld_ncr_observation_id");
                                    String fldNonConformityRelatedToDesc = jo.optString("fld_non_conformity_related_to_desc");
                                    String fldVendorId = jo.optString("fld_vendor_id");
                                    String fldNcrRaisedType = jo.optString("fld_ncr_raised_type");
                                    jo.optString("fld_ncr_last_status_date_time");
                                    String fldNcrRootCause = jo.optString("fld_ncr_root_cause");
                                    String fldNcrAssignedTo = jo.optString("fld_ncr_assigned_to");
                                    String fldReviwer1Name = jo.optString("fld_reviwer1_name");
                                    String fldNcrAssignedToName = jo.optString("fld_ncr_assigned_to_name");
                                    String fldNcrTranId = jo.optString("fld_ncr_tran_id");
                                    String ffldCreatedByName = jo.optString("ffld_created_by_name");
                                    String fldVendorName = jo.optString("fld_vendor_name");
                                    String fldNcrStatus = jo.optString("fld_ncr_status");
                                    String fldPriorityName = jo.optString("fld_priority_name");
                                    String fldPriorityID = jo.optString("fld_priority_id");
                                    String fldRootCause = jo.optString("fld_root_cause");
                                    String fldDesc = jo.optString("fld_desc");
                                    String fldAstatusCode = jo.optString("fld_status_code");
                                    String fldNonConformityRecordedBy = jo.optString("fld_non_conformity_recorded_by");
                                    String fldNcrTitle = jo.optString("fld_ncr_title");
                                    String fldNcrObsStatus = jo.optString("fld_ncr_obs_status");
                                    String fldCreatedByCode = jo.optString("fld_created_by_code");
                                    String fldNcrRisk = jo.optString("fld_ncr_risk");
                                    String fldReviwer2Code = jo.optString("fld_reviwer2_code");
                                    String fldNcrRaisedTypeDesc = jo.optString("fld_ncr_raised_type_desc");
                                    String fldProgramId = jo.optString("fld_program_id");
                                    String fldAttemptDateTime = jo.optString("fld_attempt_date_time");
                                    String fldNcrAssignedToCode = jo.optString("fld_ncr_assigned_to_code");
                                    String fldReviwer2Name = jo.optString("fld_reviwer2_name");
                                    String fldProgramName = jo.optString("fld_program_name");
                                    String fldNcrObsDateTime = jo.optString("fld_ncr_obs_date_time");
                                    String fldNcrLocation = jo.optString("fld_ncr_location");
                                    String fld_reviwer2 = jo.optString("fld_reviwer2");
                                    String fld_reviwer1 = jo.optString("fld_reviwer1");
                                    String fld_ncr_obs_approval_of_action = jo.optString("fld_ncr_obs_approval_of_action");
                                    String fld_reviwer1_code = jo.optString("fld_reviwer1_code");


                                    // optJSONArray returns null when the key is missing or holds a
                                    // non-array. In that case this image list stays empty for the
                                    // record.
                                    JSONArray makerImage = jo.optJSONArray("makerImage");
                                    if (makerImage != null) {
                                        for (int j = 0; j < makerImage.length(); j++) {
                                            // Each image name is appended to IMG_BASE_URL under
                                            // "qms/ncr/". For example, an element "a1.jpg" becomes
                                            // IMG_BASE_URL + "qms/ncr/a1.jpg". Elements that are
                                            // not strings are turned into text with toString
                                            // first.
                                            String img = Constants.IMG_BASE_URL + "qms/ncr/"+ makerImage.get(j).toString();
                                            Log.e(TAG, "image_path_for_assigned_to=" + img);
                                            imgmakerList.add(img);
                                        }

                                    }
                                    // Same path rule as the maker images, for the creator's
                                    // images.
                                    JSONArray createrImage = jo.optJSONArray("createrImage");
                                    if (createrImage != null) {
                                        for (int j = 0; j < createrImage.length(); j++) {
                                            String img = Constants.IMG_BASE_URL + "qms/ncr/"+ createrImage.get(j).toString();
                                            Log.e(TAG, "image_path_for_assigned_to=" + img);
                                            imgCreatedList.add(img);
                                        }
                                    }
                                    // Same path rule, for the checker's images.
                                    JSONArray checkerImage = jo.optJSONArray("checkerImage");
                                    if (checkerImage != null) {
                                        for (int j = 0; j < checkerImage.length(); j++) {
                                            String img = Constants.IMG_BASE_URL + "qms/ncr/"+ checkerImage.get(j).toString();
                                            Log.e(TAG, "image_path_for_assigned_to=" + img);
                                            imgCheckerList.add(img);
                                        }
                                    }
                                    // Same path rule, for the first reviewer's images.
                                    JSONArray reviwer1Images = jo.optJSONArray("reviwer1Images");
                                    if (reviwer1Images != null) {
                                        for (int j = 0; j < reviwer1Images.length(); j++) {
                                            String img = Constants.IMG_BASE_URL + "qms/ncr/"+ reviwer1Images.get(j).toString();
                                            Log.e(TAG, "image_path_for_assigned_to=" + img);
                                            reviewerOneList.add(img);
                                        }
                                    }
                                    // Same path rule, for the second reviewer's images.
                                    JSONArray reviwer2Images = jo.optJSONArray("reviwer2Images");
                                    if (reviwer2Images != null) {
                                        for (int j = 0; j < reviwer2Images.length(); j++) {
                                            String img = Constants.IMG_BASE_URL + "qms/ncr/"+ reviwer2Images.get(j).toString();
                                            Log.e(TAG, "image_path_for_assigned_to=" + img);
                                            reviewerTwoList.add(img);
                                        }
                                    }

                                    // These keys are also read with optString, so each absent key
                                    // yields "".
                                    String ncrNumber = jo.optString("fld_ncr_no");
                                    String loc_name = jo.optString("fld_location_name");
                                    String floor_id = jo.optString("fld_floor_id");
                                    String floor_name = jo.optString("fld_floor_name");
                                    String other_location = jo.optString("fld_other_location");
                                    String other_vendor = jo.optString("fld_other_vendor");
                                    String reviewer_1_remarks = jo.optString("fld_reviwer1_remarks");
                                    String reviewer_2_remarks = jo.optString("fld_eviwer2_remarks");
                                    String activity_id = jo.optString("fld_activity_id");
                                    String subactivity_id = jo.optString("fld_subactivity_id");
                                    String activity_name = jo.optString("fld_activity_name");
                                    String subactivity_name = jo.optString("fld_subactivity_name");



                                    NCRStatusModel ncrStatusModel = new NCRStatusModel();
                                    ncrStatusModel.setActivity_id(activity_id);
                                    ncrStatusModel.setActivity_name(activity_name);
                                    ncrStatusModel.setSub_activity_id(subactivity_id);
                                    ncrStatusModel.setSub_activity_name(subactivity_name);
                                    ncrStatusModel.setNon_confirmity_ref(fldDesc);
                                    ncrStatusModel.setNcr_root_cause(fldRootCause);
                                    ncrStatusModel.setFldNcrActionTaken(fldNcrActionTaken);
                                    ncrStatusModel.setReviewer_1_img(reviewerOneList);
                                    ncrStatusModel.setReviewer_2_img(reviewerTwoList);
                                    ncrStatusModel.setReviewer_1_remarks(reviewer_1_remarks);
                                    ncrStatusModel.setReviewer_2_remarks(reviewer_2_remarks);
                                    ncrStatusModel.setNcrNumber(ncrNumber);
                                    ncrStatusModel.setLoc_name(loc_name);
                                    ncrStatusModel.setFloor_id(floor_id);
                                    ncrStatusModel.setFldNcrRootCause(fldNcrRootCause);
                                    ncrStatusModel.setFloor_name(floor_name);
                                    ncrStatusModel.setOther_location(other_location);
                                    ncrStatusModel.setOther_vendor(other_vendor);
                                    ncrStatusModel.setFldNcrActionTaken(fldNcrActionTaken);
                                    ncrStatusModel.setFldNcrActionTakenDesc(fldNcrActionTakenDesc);
                                    ncrStatusModel.setFldNonConformityRelatedTo(fldNonConformityRelatedTo);
                                    ncrStatusModel.setFldCreatedBy(fldCreatedBy);
                                    ncrStatusModel.setCreaterImage(imgCreatedList);
                                    ncrStatusModel.setCheckerImage(imgCheckerList);
                                    ncrStatusModel.setPriority_name(fldPriorityName);
                                    ncrStatusModel.setPriorityID(fldPriorityID);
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
                                    ncrStatusModel.setFldNcrLastStatusDateTime(fldAstatusCode);
                                    ncrStatusModel.setFldNcrRootCause(fldNcrRootCause);
                                    ncrStatusModel.setNcr_root_cause(fldRootCause);
                                    ncrStatusModel.setFldNcrAssignedTo(fldNcrAssignedTo);
                                    ncrStatusModel.setFldReviwer1Name(fldReviwer1Name);
                                    ncrStatusModel.setFldNcrAssignedToName(fldNcrAssignedToName);
                                    ncrStatusModel.setFldNcrTranId(fldNcrTranId);
                                    ncrStatusModel.setFfldCreatedByName(ffldCreatedByName);
                                    ncrStatusModel.setFldVendorName(fldVendorName);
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
                                    ncrStatusModel.setFldReviwer2(fld_reviwer2);
                                    ncrStatusModel.setFldNcrObsApprovalOfAction(fld_ncr_obs_approval_of_action);
                                    ncrStatusModel.setFldReviwer1Code(fld_reviwer1_code);



                                    // Records are added in server order. The sort below sets the
                                    // order that is displayed.
                                    ncrStatusModelArrayList.add(ncrStatusModel);
                                }
                                // The adapter is only created and attached when at least one
                                // record was parsed. With an empty "data" array, the recycler
                                // keeps whatever adapter it already had, and the dialog is still
                                // dismissed below.
                                if (ncrStatusModelArrayList.size() > 0) {
                                    // date sorting
                                    Collections.sort(ncrStatusModelArrayList,
                                            new Comparator<NCRStatusModel>() {
                                                @Override
                                                public int compare(NCRStatusModel a1, NCRStatusModel a2) {
                                                    // newest NCR date first
                                                    return a2.getFldNcrDateTime().compareTo(a1.getFldNcrDateTime());
                                                }
                                            });

                                    // The adapter gets onClickListenerForNCR, so taps on a row go
                                    // to that listener.
                                    ncrStatusAdapter = new NcrStatusAdapter(NotificationReceivedActivity.this, ncrStatusModelArrayList,onClickListenerForNCR);
                                    activityRecycler.setAdapter(ncrStatusAdapter);
                                }

                                // Only this path checks loadingDialog for null before dismissing.
                                // The other three paths pass it to dismissDialog as it is.
                                if (loadingDialog != null)
                                    dismissDialog.dismissProgressDialog(loadingDialog);


                            } else {
                                // A reply that parses but whose status is not "success" is shown
                                // as "No activity found!". This is separate from a reply that
                                // fails to parse.
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar
                                        .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this,R.color.NotStarted));
                                // The RETRY action has an empty body. Tapping it only closes the
                                // snackbar and does not call getNcrData again.
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });

                                // Changing action button text color
                                snackbar.setActionTextColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.textWhite));

                                snackbar.show();
                            }
                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar
                                    .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this,R.color.NotStarted));
                            // Like the RETRY action above, this handler does nothing beyond
                            // closing the snackbar.
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });

                            // Changing action button text color
                            snackbar.setActionTextColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.textWhite));

                            snackbar.show();
                            e.printStackTrace();
                        }
                    }
                },

                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Called for failures at the network or HTTP level, before any response
                        // text is parsed.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar
                                .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));
                        // The action here is empty as well, so no new request is sent from this
                        // snackbar.
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });

                        // Changing action button text color
                        snackbar.setActionTextColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.textWhite));

                        snackbar.show();
                        Log.e("VolleyError", error.toString());
                    }
                }
        );
        // A new request queue is created on every call, so each fetch builds its own queue and
        // cache.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
        // This clears the cache of the queue just created, after the request was queued.
        requestQueue.getCache().clear();
    }
}
