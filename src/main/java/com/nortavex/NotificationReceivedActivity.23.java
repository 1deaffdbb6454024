package com.nortavex;

import android.app.Dialog;
import android.util.Log;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.nortavex.Adapter.MsrStatusAdapter;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen that loads either MSR entries or observations from the server into a single recycler,
 * showing a loading dialog and reporting failures through snackbars.
 */
public class NotificationReceivedActivity extends BaseActivity {

    /**
     * Logs are tagged with the runtime class's simple name.
     */
    private String TAG = this.getClass().getSimpleName();
    List<MsrModel> msrList;
    MsrStatusAdapter msrStatusAdapter = null;
    /**
     * Starts true and is cleared once the MSR endpoint returns an empty page.
     */
    private boolean loading = true;
    /**
     * Page size and start index sent with both requests. Neither method changes them.
     */
    int limit = 20, offset = 0;
    String rowId = "0", BASE_URL = "";
    String projectId = "";
    int roleFlag = 1;
    ArrayList<ObservationListModel> observationListModelArrayList;
    ObservationListAapter adapter;
    ArrayList<String> arrImage;
    ArrayList<String> arrImageForAssignedTo;
    ArrayList<String> arrImageForEHS;
    //custom class object
    DismissDialog dismissDialog;
    Dialog loadingDialog;
    RecyclerView activityRecycler;
    CoordinatorLayout baseLayout;
    Users users;

    /**
     * Loads one page of MSR rows into a fresh list and shows them in the recycler once at least
     * one row arrives.
     */
    private void getMsrdata() {
        msrList = new ArrayList<>();

        // Query values are concatenated as-is, with no URL encoding. status, month and year are
        // sent as empty parameters, and paging comes from offset and limit.
        final String URL = BASE_URL + "getMsrList?tran1Id=" + rowId + "&programId=" + projects.getProjectId() 
        	+ "&empId=" + users.getEmployee_id() + "&status=&month=&year=&offset=" + offset + "&limit=" + limit;

        StringRequest activity_request = new StringRequest(URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String json) {
                try {
                    System.out.println(URL);
                    JSONObject object = new JSONObject(json);
                    // The MSR endpoint reports success as respCode "200", compared without regard
                    // to case. Any other code is shown as "No activity found!".
                    if (object.getString("respCode").equalsIgnoreCase("200")) {
                        JSONArray msrListJsonArray = object.getJSONArray("data");
                        // an empty page means there is nothing more to load
                        if (msrListJsonArray == null) {
                            loading = false;
                        } else {
                            if (msrListJsonArray.length() == 0) {
                                loading = false;
                            }
                        }

                        for (int i = 0; i < msrListJsonArray.length(); i++) {
                            MsrModel msrModel = new MsrModel();
                            JSONObject msrObj = msrListJsonArray.getJSONObject(i);
                            msrModel.setProject_manager_id(msrObj.optString("fld_project_manager_id"));
                            // For a missing key, the has() check and optString() both give an
                            // empty string. The keys without the check therefore also come out as
                            // empty strings when they are absent.
                            msrModel.setCreated_by_name(msrObj.has("fld_created_by_name") ? msrObj.optString("fld_created_by_name") : "");
                            msrModel.setApprove_remarks(msrObj.has("fld_approve_remarks") ? msrObj.optString("fld_approve_remarks") : "");
                            msrModel.setApproval_by_user_name(msrObj.has("fld_approval_by_user_name") ? msrObj.optString("fld_approval_by_user_name") : "");
                            msrModel.setProject_manager_name(msrObj.has("fld_project_manager_name") ? msrObj.optString("fld_project_manager_name") : "");
                            msrModel.setCorp_head_user_name(msrObj.optString("fld_ro_corp_head_user_name"));
                            msrModel.setBu_head_user_name(msrObj.optString("fld_bu_head_user_name"));
                            msrModel.setEdit_status(msrObj.optString("fld_edit_status"));
                            msrModel.setApproval_status(msrObj.optString("fld_approval_status"));
                            msrModel.setYear(msrObj.optString("fld_year"));
                            msrModel.setCreated_by_id(msrObj.optString("fld_created_by_id"));
                            msrModel.setMonth(msrObj.optString("fld_month"));
                            msrModel.setEdit_remark(msrObj.optString("fld_edit_remark"));
                            msrModel.setCreated_by_user_name(msrObj.optString("fld_created_by_user_name"));
                            msrModel.setRo_head_name(msrObj.optString("fld_ro_head_name"));
                            msrModel.setRo_head_user_name(msrObj.optString("fld_ro_head_user_name"));
                            msrModel.setApproval_by_id(msrObj.optString("fld_approval_by_id"));
                            msrModel.setStatus(msrObj.optString("fld_status"));
                            msrModel.setRo_head_id(msrObj.optString("fld_ro_head_id"));
                            msrModel.setCreated_date(msrObj.optString("fld_created_date"));
                            msrModel.setBu_head_id(msrObj.optString("fld_bu_head_id"));
                            msrModel.setProgram_id(msrObj.optString("fld_program_id"));
                            msrModel.setCorp_head_id(msrObj.optString("fld_corp_head_id"));
                            msrModel.setEhs_msr_tran1_id(msrObj.optString("tbl_ehs_msr_tran1_id"));
                            msrModel.setBu_head_name(msrObj.optString("fld_bu_head_name"));
                            msrModel.setProgram_name(msrObj.optString("fld_program_name"));
                            msrModel.setApproval_by_name(msrObj.optString("fld_approval_by_name"));
                            msrModel.setProject_manager_user_name(msrObj.optString("fld_project_manager_user_name"));
                            msrList.add(msrModel);
                            Log.e(TAG, "size=" + msrList.size());
                        }
                        // The adapter is replaced only when this page has rows. An empty page
                        // leaves whatever list was shown before, and only clears the loading flag.
                        if (msrList.size() > 0) {
                            msrStatusAdapter = new MsrStatusAdapter(NotificationReceivedActivity.this, msrList, onClickListenerForMsr);
                            activityRecycler.setAdapter(msrStatusAdapter);
                        }
                        // The progress dialog is dismissed on every path: success, a non-200 code,
                        // a parse exception and a network error. A new path has to do the same or
                        // the dialog stays on screen.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar
                                .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));
                        // The action handler is empty, so tapping RETRY only dismisses the
                        // snackbar and does not repeat the request.
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });

                        snackbar.setActionTextColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.textWhite));
                        snackbar.show();
                    }
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar
                            .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });

                    snackbar.setActionTextColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.textWhite));
                    snackbar.show();
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar
                        .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);

                // As above, RETRY here only dismisses the snackbar.
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });

                snackbar.setActionTextColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());

            }
        });
        // Each attempt waits up to 180000 ms (three minutes) before timing out, and Volley's
        // default retry count and backoff multiplier apply on top of that, so a dead network can
        // keep the loading dialog up well beyond three minutes.
        activity_request.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // A new request queue is built on every call rather than shared, so each fetch runs on its
        // own queue.
        RequestQueue requestQueue = Volley.newRequestQueue(NotificationReceivedActivity.this);
        requestQueue.add(activity_request);

        // The cache is cleared right after the request is queued, so this fetch and later ones do
        // not reuse a cached response.
        requestQueue.getCache().clear();

    }






    /**
     * Loads one page of observations into a fresh list, builds a model per entry and replaces the
     * recycler's adapter.
     */
    private void getObservationData() {

        observationListModelArrayList = new ArrayList<>();

        // The status filter is fixed at 0,2,3. Paging uses the same offset and limit fields as the
        // MSR request.
        final String URL = BASE_URL + "getObservationList?status=0,2,3&projectId="
                + projectId + "&empId=" + users.getEmployee_id() + "&flag=" + roleFlag + "&priorityType="
                + "&offset=" + offset + "&limit=" + limit + "&rowId=" + rowId + "&fromDate=&toDate=";

        Log.e(TAG, "observation_url=" + URL);

        StringRequest activity_request = new StringRequest(URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String json) {
                try {
                    System.out.println(URL);
                    JSONObject object = new JSONObject(json);
                    // The observation endpoint signals success with status "success" instead of a
                    // respCode, so the two parsers are not interchangeable.
                    if (object.getString("status").equalsIgnoreCase("success")) {

                        JSONArray activityListJsonArray = object.getJSONArray("list");

                        for (int i = 0; i < activityListJsonArray.length(); i++) {
                            ObservationListModel activity = new ObservationListModel();
                            JSONObject activityObj = activityListJsonArray.getJSONObject(i);
                            // These two lists are created fresh for each observation, so each
                            // model holds its own image lists. Reusing one list across iterations
                            // would make every row share the same images.
                            arrImageForAssignedTo = new ArrayList<>();
                            arrImageForEHS = new ArrayList<>();
                            activity.setLocation(activityObj.optString("fld_location"));
                            activity.setRisk_level(activityObj.optString("fld_risk_level"));
                            activity.setProbability_type(activityObj.optString("fld_risk_probability_type"));
                            activity.setExposure_type(activityObj.optString("fld_risk_exposure_from"));
                            activity.setTime_overun(activityObj.optString("timeoverrunflag"));
                            activity.setUnsafe_act(activityObj.optString("fld_unsafe_act"));
                            activity.setActivity_name(activityObj.has("fld_ehs_activity_desc") ? activityObj.optString("fld_ehs_activity_desc") : "");
                            activity.setInspection_name(activityObj.has("fld_obs_inspection_type") ? activityObj.optString("fld_obs_inspection_type") : "");
                            activity.setCategory_if_others(activityObj.has("fld_other_obser_cat") ? activityObj.optString("fld_other_obser_cat") : "");

                            //for sub category array
                            JSONArray arrSubList = activityObj.optJSONArray("fld_sub_cat");
                            StringBuilder stringBuilder = new StringBuilder();
                            StringBuilder stringBuilder1 = new StringBuilder();
                            // Ids and names are joined in the same pass, and entries whose id is
                            // "0" are dropped from both, so the two strings stay aligned by
                            // position. For example, ids [3, 0, 7] with names [a, b, c] give "3,7"
                            // and "a,c".
                            for (int j = 0; j < arrSubList.length(); j++) {
                                JSONObject jobject = arrSubList.getJSONObject(j);

                                String subID = jobject.optString("sub_category_id");
                                String subname = jobject.optString("sub_category_name");
                                if (!subID.equalsIgnoreCase("0")) {

                                    // A comma goes in only once the builder already holds text, so
                                    // there is no leading or trailing separator. If every entry is
                                    // skipped, the result is an empty string.
                                    if (stringBuilder.length() > 0) {
                                        stringBuilder.append(",");
                                    }
                                    stringBuilder.append(subID);

                                    if (stringBuilder1.length() > 0) {
                                        stringBuilder1.append(",");
                                    }
                                    stringBuilder1.append(subname);
                                }
                            }
                            String subcategoryID = stringBuilder.toString();
                            String subcategoryName = stringBuilder1.toString();

                            activity.setFld_sub_category_name(subcategoryName);
                            activity.setFld_sub_category_id(subcategoryID);
                            activity.setAction_taken(activityObj.optString("action_taken"));
                            activity.setElasped_time(activityObj.optString("elapsedTime"));
                            activity.setVendorName(activityObj.optString("vendorName"));
                            activity.setFld_vendor_id(activityObj.optString("fld_vendor_id"));
                            activity.setFld_other_vendor_name(activityObj.optString("fld_other_vendor_name"));
                            activity.setFld_created_by_name(activityObj.optString("fld_created_by_name"));
                            activity.setFld_action_taken(activityObj.optString("fld_action_taken"));
                            activity.setHazard_type(activityObj.optString("fld_hazard_type"));
                            activity.setSite_engineer(activityObj.optString("fld_site_engg"));
                            activity.setProject_manager(activityObj.optString("fld_project_manager"));
                            activity.setObservation_date_time(activityObj.optString("fld_observation_date"));
                            activity.setObservation_type(activityObj.optString("fld_Observation_type"));
                            activity.setObservation_follow_up_id(activityObj.optString("fld_observation_followup_id"));
                            activity.setCreated_date(activityObj.optString("fld_creared_date"));
                            activity.setFld_category_name(activityObj.optString("fld_category_name"));
                            activity.setFld_category_id(activityObj.optString("fld_category_id"));
                            activity.setRisk_severity_type(activityObj.optString("fld_risk_severity_type"));
                            activity.setProcessed_action_to_be_taken(activityObj.optString("fld_processed_action_to_be_taken"));
                            activity.setExpected_resolution_date(activityObj.optString("fld_expected_resolution_date"));
                            activity.setFld_expected_resolution_time(activityObj.optString("fld_expected_resolution_time"));
                            activity.setCreated_by(activityObj.optString("fld_created_by"));
                            activity.setFld_floor_id(activityObj.optString("fld_floor_id"));
                            activity.setFld_floor_name(activityObj.optString("fld_floor_name"));

                            String ehsObservation = activityObj.optString("fld_ehs_observation");
                            activity.setEhs_observation(ehsObservation);
                            activity.setRisk_rate(activityObj.optString("fld_risk_rate"));
                            String status = activityObj.optString("fld_status");
                            activity.setStatus(status);
                            // Same reason as above: a new list per observation keeps rows from
                            // pointing at one shared image list.
                            arrImage = new ArrayList<>();
                            JSONArray imageArray = activityObj.optJSONArray("images");
                            // A missing or non-array "images" value leaves the list empty instead
                            // of failing.
                            if (imageArray != null) {
                                for (int k = 0; k < imageArray.length(); k++) {
                                    String image_path = Constants.IMG_BASE_URL + "EHS/Observation/" + imageArray.get(k).toString();
                                    Log.e(TAG, image_path + " ");
                                    arrImage.add(image_path);
                                }

                            }
                            activity.setImages(arrImage);

                            //code for assigned towards  image
                            JSONArray imageArrayForAssignedTo = activityObj.optJSONArray("actionTakenImages");
                            // When there are no action-taken images, the observation still gets an
                            // empty list, never null.
                            if (imageArrayForAssignedTo != null) {
                                for (int k = 0; k < imageArrayForAssignedTo.length(); k++) {
                                    // Action-taken images use the same folder prefix as the
                                    // observation images.
                                    String image_path_for_assigned_to = Constants.IMG_BASE_URL + "EHS/Observation/" + imageArrayForAssignedTo.get(k).toString();
                                    Log.e(TAG, "image_path_for_assigned_to=" + image_path_for_assigned_to);
                                    arrImageForAssignedTo.add(image_path_for_assigned_to);
                                }
                            }
                            activity.setImagesForAssignedTo(arrImageForAssignedTo);

                            //code start for ehs images
                            JSONArray imageArrayForEHS = activityObj.optJSONArray("actionTakenEHSImages");
                            // When there are no EHS images, an empty list is still set on the
                            // model.
                            if (imageArrayForEHS != null) {
                                for (int k = 0; k < imageArrayForEHS.length(); k++) {
                                    // EHS action images also use the same folder prefix.
                                    String imageForEHS = Constants.IMG_BASE_URL + "EHS/Observation/" + imageArrayForEHS.get(k).toString();
                                    Log.e(TAG, imageForEHS + " ");
                                    arrImageForEHS.add(imageForEHS);
                                }
                            }
                            activity.setImagesForEHS(arrImageForEHS);

                            Log.e(TAG, "status=" + status + ",obser=" + ehsObservation);
                            activity.setModified_date(activityObj.optString("fld_modified_date"));
                            activity.setObservation_number(activityObj.optString("fld_observation_no"));
                            activity.setOther_location(activityObj.optString("fld_other_location"));

                            observationListModelArrayList.add(activity);
                        }
                        // Unlike the MSR list, this adapter is always replaced, even when "list"
                        // is empty, so an empty page shows an empty list.
                        adapter = new ObservationListAapter(NotificationReceivedActivity.this, observationListModelArrayList,onClickListenerForObservation);

                        activityRecycler.setAdapter(adapter);

                        dismissDialog.dismissProgressDialog(loadingDialog);
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar
                                .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));
                        // RETRY has no handler body, so tapping it only dismisses the snackbar.
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });

                        snackbar.setActionTextColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.textWhite));
                        snackbar.show();
                    }
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar
                            .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });

                    snackbar.setActionTextColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.textWhite));
                    snackbar.show();
                    e.printStackTrace();
                }
            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar
                        .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));
                // Tapping RETRY here only dismisses the snackbar.
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });

                snackbar.setActionTextColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());

            }
        });
        activity_request.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueue = Volley.newRequestQueue(NotificationReceivedActivity.this);
        requestQueue.add(activity_request);

        requestQueue.getCache().clear();
    }

}
