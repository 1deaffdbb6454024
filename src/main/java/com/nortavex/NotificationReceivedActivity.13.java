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
import com.nortavex.Models.QualityData;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationReceivedActivity extends BaseActivity {
    RecyclerView  activityRecycler;
    QualityAapter qualityAapter;
    ArrayList<QualityData> qualityDataArrayList ;
    ArrayList<String> imgApprovedList, attendiesArrayList, imgApprovedList2, imgCreatedList;
    private String TAG = NotificationReceivedActivity.this.getClass().getSimpleName();
    DismissDialog dismissDialog;
    Dialog loadingDialog;
    CoordinatorLayout baseLayout;
    String BASE_URL = "";
    private String buSaved = "", projectSaved = "", divSaved = "";
    Users users;
    String flag = "0";

    public void getQualityWalkdownData() {
        // The dialog is shown before the request is queued, and every path below (success,
        // non-success status, parse exception, network error) dismisses it.
        loadingDialog.show();
        // A fresh list is made per call, so a reload never appends to rows from an earlier
        // response.
        qualityDataArrayList = new ArrayList<>();
        // flag becomes "1" whenever the QMS role id is non-null and non-empty, so any role, not
        // only 21 or 22, gets flag "1"; only a null or empty role id leaves it "0".
        if ((users.getQmsRoleId() != null && !users.getQmsRoleId().isEmpty())||"21".equalsIgnoreCase(users.getQmsRoleId()) || "22".equalsIgnoreCase(users.getQmsRoleId())) {
            flag = "1";
        } else {
            flag = "0";
        }

        // Values are joined into the query string as they are, without URL encoding, and the
        // status filter always asks for statuses 0, 1 and 2. With projectSaved "12" and empty
        // division and segment, the URL ends
        // "...projectId=12&status=0,1,2&empId=...&flag=1&division=&segment=".
        String URL = BASE_URL + "getQualityWalkDownList?projectId=" + projectSaved + "&status=0,1,2&empId=" + users.getEmployee_id()+"&flag="+flag+"&division="+divSaved+"&segment="+buSaved;


        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jObj = new JSONObject(response);
                    // getString throws when "status" is missing, so that case goes to the catch
                    // block and shows the fetch error instead of "No activity found!".
                    if (jObj.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArray = jObj.getJSONArray("data");
                        System.out.println(jsonArray.length());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // New lists are created for every item because each QualityData keeps
                            // a reference to them. Reusing one list would make every row show the
                            // images and attendees of all items.
                            imgCreatedList = new ArrayList<>();
                            imgApprovedList = new ArrayList<>();
                            imgApprovedList2 = new ArrayList<>();
                            attendiesArrayList = new ArrayList<>();
                            JSONObject object = jsonArray.getJSONObject(i);

                            String fld_modified_by_name = object.optString("fld_modified_by_name");
                            String fld_qw_tran_id = object.optString("fld_qw_tran_id");
                            String fld_area_incharge_name = object.optString("fld_area_incharge_name");
                            String fld_tower_id_int = object.optString("fld_tower_code");
                            String fld_action_taken = object.optString("fld_action_taken");
                            String fld_action_remarks = object.optString("fld_action_remarks");
                            String fld_action_date_time = object.optString("fld_action_date_time");
                            String fld_created_by = object.optString("fld_created_by");
                            String fld_target_date =   object.optString("fld_target_date");
                            String fld_program_code = object.optString("fld_program_code");
                            String fld_observation = object.optString("fld_observation");
                            String fld_tower_id_des = object.optString("fld_tower_id");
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
                            String fld_actionType = object.optString("fld_actionType");
                            String fld_others_name_email = object.optString("fld_others_name_email");
                            String fld_other_location = object.optString("fld_other_location");
                            // The value is read but not stored on the model.
                            object.optString("fld_modified_date");

                            JSONArray jsonarr_created = object.optJSONArray("createrImage");
                            JSONArray jsonarr_attendy = object.optJSONArray("attendeesAL");
                            // A missing or empty "attendeesAL" leaves the attendee list empty
                            // rather than null.
                            if (jsonarr_attendy != null && jsonarr_attendy.length() > 0) {
                                for (int k = 0; k < jsonarr_attendy.length(); k++) {
                                    JSONObject attendy_object = jsonarr_attendy.getJSONObject(k);
                                    String attendys_name = attendy_object.optString("fld_emp_name");
                                    attendiesArrayList.add(attendys_name);
                                }
                            }
                            if (jsonarr_created != null) {
                                for (int k = 0; k < jsonarr_created.length(); k++) {
                                    // Each entry's toString is used as a file name under
                                    // "qms/qualitywalkdown/", so a non-string entry becomes its
                                    // JSON text in the path.
                                    String img_ar_crt = jsonarr_created.get(k).toString();
                                    String image_path_for_assigned_to = Constants.IMG_BASE_URL + "qms/qualitywalkdown/" + img_ar_crt;
                                    Log.e(TAG, "image_path_for_assigned_to=" + image_path_for_assigned_to);
                                    imgCreatedList.add(image_path_for_assigned_to);
                                }
                            }
                            // Follow-up images go into imgApprovedList, and approval images go
                            // into imgApprovedList2 below. The setters at 153 and 154 depend on
                            // this pairing.
                            JSONArray jsonarr_ar_fallowUp = object.optJSONArray("fallowUpImage");
                            if (jsonarr_ar_fallowUp != null) {
                                for (int k = 0; k < jsonarr_ar_fallowUp.length(); k++) {
                                    String img_ar_fallowUp = jsonarr_ar_fallowUp.get(k).toString();
                                    String image_path_for_assigned_to = Constants.IMG_BASE_URL + "qms/qualitywalkdown/" + img_ar_fallowUp;
                                    Log.e(TAG, "image_path_for_assigned_to=" + image_path_for_assigned_to);
                                    imgApprovedList.add(image_path_for_assigned_to);
                                }
                            }

                            JSONArray jsonarr_ar_appImage = object.optJSONArray("approvalImage");
                            if (jsonarr_ar_appImage != null) {
                                for (int k = 0; k < jsonarr_ar_appImage.length(); k++) {
                                    String imgApprovedList2Str = jsonarr_ar_appImage.get(k).toString();
                                    String image_path_for_assigned_to = Constants.IMG_BASE_URL + "qms/qualitywalkdown/" + imgApprovedList2Str;
                                    Log.e(TAG, "image_path_for_assigned_to=" + image_path_for_assigned_to);
                                    imgApprovedList2.add(image_path_for_assigned_to);
                                }
                            }
                            String fld_activity_id = object.optString("fld_activity_id");
                            String fld_subactivity_id = object.optString("fld_subactivity_id");
                            String fld_activity_name = object.optString("fld_activity_name");
                            String fld_subactivity_name = object.optString("fld_subactivity_name");
                            String qw_tran_no = object.optString("fld_qw_tran_no");

                            QualityData data = new QualityData();
                            data.setStatus(fld_status);
                            data.setActivity_id(fld_activity_id);
                            data.setActivity_name(fld_activity_name);
                            data.setSub_activity_id(fld_subactivity_id);
                            data.setSub_activity_name(fld_subactivity_name);
                            data.setFld_action_taken(fld_action_taken);
                            data.setQw_tran_id(fld_qw_tran_id);
                            data.setMom_number(qw_tran_no);
                            data.setFld_observation_taken(fld_observation_taken);
                            data.setFld_observation_remarks(fld_observation_remarks);
                            data.setArr_approval_img(imgApprovedList2);
                            data.setArr_follow_up_img(imgApprovedList);
                            data.setImgCreatedList(imgCreatedList);
                            data.setArr_attendies(attendiesArrayList);
                            data.setCreater_remarks(fld_remarks);
                            data.setFld_modified_by_name(fld_modified_by_name);
                            data.setFld_area_incharge_name(fld_area_incharge_name);
                            // setFld_tower_id is called again at 173 with "fld_tower_id", and the
                            // later call replaces this "fld_tower_code" value.
                            data.setFld_tower_id(fld_tower_id_int);
                            data.setQw_date_time(fld_qw_date_time);
                            data.setFld_area_incharge(fld_area_incharge);
                            data.setFld_created_by(fld_created_by);
                            data.setFld_create_date(fld_created_date);
                            data.setOther_location(fld_other_location);
                            data.setFld_tower_name(fld_tower_name);
                            data.setFld_target_date(fld_target_date);
                            data.setAction_taken_remark(fld_action_remarks);
                            data.setMom_title(fld_mom_desc);
                            data.setOtherName(fld_others_name_email);
                            data.setFld_program_code(fld_program_code);
                            data.setFld_observation(fld_observation);
                            data.setFld_tower_id(fld_tower_id_des);
                            data.setFld_program_id(fld_program_id);
                            data.setFld_floor_id(fld_floor_id);
                            data.setFld_program_name(fld_program_name);
                            data.setFld_created_by_name(fld_created_by_name);
                            data.setFld_floor_name(fld_floor_name);
                            data.setFld_action_date_time(fld_action_date_time);
                            data.setFld_date_time(fld_date_time);
                            data.setAction_type(fld_actionType);

                            qualityDataArrayList.add(data);
                        }
                        // When the response has no items, the adapter is not replaced, so whatever
                        // the list showed before stays on screen.
                        if (qualityDataArrayList.size() > 0) {
                            // optString returns "" for a missing key, so getFld_create_date is
                            // never null here and compareTo cannot throw. Dates compare as
                            // strings, so newest first only holds for a format whose text order
                            // matches time order. Empty dates sort last.
                            Collections.sort(qualityDataArrayList, new Comparator<QualityData>() {
                                @Override
                                public int compare(QualityData object1, QualityData object2) {
                                    // Descending order by creation date
                                    return object2.getFld_create_date().compareTo(object1.getFld_create_date());
                                }
                            });
                            qualityAapter = new QualityAapter(NotificationReceivedActivity.this, qualityDataArrayList, onClickListenerforQualityWalkdown);
                            activityRecycler.setAdapter(qualityAapter);
                        }
                        // loadingDialog is assigned before this request runs, so this check always
                        // passes here, and the dialog is dismissed after the adapter is set.
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                    } else {
                        // A non-"success" status is shown as "No activity found!" and the existing
                        // list is left as it is.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar
                                .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);


                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });

                        snackbar.setActionTextColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.textWhite));
                        snackbar.show();
                    }
                } catch (Exception ex) {
                    // Any JSON or model error inside the loop drops the whole response. Rows
                    // parsed before the failure are never shown, because the adapter is only set
                    // after the loop.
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
                    ex.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                // Network and HTTP errors from Volley land here rather than in onResponse.
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar
                        .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));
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
        // A new RequestQueue is created on each call, so every refresh starts its own queue.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
        // The cache is cleared after the request is added, so later calls do not get a stale
        // cached copy of this list.
        requestQueue.getCache().clear();
    }
}
