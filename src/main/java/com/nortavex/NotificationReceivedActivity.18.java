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
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows incidents for the current project and employee, fetched from the GetIncidentDetails
 * endpoint with paging fields and parsed into a RecyclerView.
 */
public class NotificationReceivedActivity extends BaseActivity{


    Users users;
    CoordinatorLayout baseLayout;
    ArrayList<Investigation> investigationList;
    InvestigationAdapter investadapter;
    int limit = 20;
    int offset = 0;
    String rowId = "0";
    private String TAG = getClass().getSimpleName();
    ArrayList<String> arrImage;
    String BASE_URL = "";
    DismissDialog dismissDialog;
    Dialog loadingDialog;
    String projectId = "";
    RecyclerView activityRecycler;
    int roleFlag = 1;
    ArrayList<String> arrFollowUpImg;

    private void getIncidentdata() {
        // The list and adapter are replaced before the request goes out, so the screen shows an
        // empty list while loading and stays empty if the request fails or returns no incidents.
        investigationList = new ArrayList<>();
        investadapter = new InvestigationAdapter(NotificationReceivedActivity.this, investigationList, onClickListenerForInvestigation);
        activityRecycler.setAdapter(investadapter);

        // statusId is always sent as 0. offset, limit and rowId come from fields that start as 0,
        // 20 and "0" and are not changed here, so this loads the first page of up to 20 incidents.
        String URL = BASE_URL + "GetIncidentDetails?programId=" + projectId + "&empId=" + users.getEmployee_id() +
                "&statusId=" + 0 + "&flag=" + roleFlag + "&offset=" + offset + "&limit=" + limit + "&rowId=" + rowId;

        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {
                try {

                    System.out.println(URL);

                    JSONObject mainObject = new JSONObject(s);

                    // Only a "status" of "success", in any letter case, is treated as data. Any
                    // other value shows the "No activity found!" snackbar. A missing "status" or
                    // "incidentList" key throws and ends in the catch block.
                    if (mainObject.getString("status").equalsIgnoreCase("success")) {

                        JSONArray jsonArray = mainObject.getJSONArray("incidentList");

                        // When the array is empty the adapter set at the start stays in place, so
                        // the list shows nothing and the progress dialog is still dismissed below.
                        if (jsonArray != null && jsonArray.length() > 0) {

                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Both image lists are created fresh for every incident, because
                                // each Investigation keeps the list it is handed; reusing one list
                                // would give every row the images of all incidents.
                                arrImage = new ArrayList<>();
                                arrFollowUpImg = new ArrayList<>();
                                JSONObject object = jsonArray.getJSONObject(i);
                                Investigation investigation = new Investigation();

                                // optString gives an empty string for a missing key, so an
                                // incomplete incident still fills every field instead of stopping
                                // the parse.
                                investigation.setManpowerLoss(object.optString("manpowerLoss"));
                                investigation.setPhotoInjured(object.optString("photoInjured"));
                                investigation.setTotalLoss(object.optString("totalLoss"));
                                investigation.setLocation(object.optString("location"));
                                investigation.setFloor_name(object.optString("floor"));
                                // Absent injured-person, witness or image arrays give empty lists,
                                // so the model never gets null for these.
                                JSONArray injuredPersonDetailsList = object.optJSONArray("injured_per_details");
                                ArrayList<InjuredPersonModel> injuredPersonModelArrayList = new ArrayList<>();
                                if (injuredPersonDetailsList != null) {

                                    for (int j = 0; j < injuredPersonDetailsList.length(); j++) {
                                        JSONObject ip = injuredPersonDetailsList.getJSONObject(j);

                                        String fld_injured_person = ip.optString("fld_injured_person");
                                        String fld_dob = ip.optString("fld_dob");
                                        String fld_designation = ip.optString("fld_designation");
                                        String fld_age = ip.optString("fld_age");
                                        String fld_date_of_join = ip.optString("fld_date_of_join");
                                        String fld_gender = ip.optString("fld_gender");
                                        String fld_type_of_injury_name = ip.optString("fld_type_of_injury_name");
                                        String fld_body_part_name = ip.optString("fld_body_part_name");
                                        String fld_contractor_name = ip.optString("fld_contractor_name");
                                        String fld_on_duty = ip.optString("fld_on_duty");

                                        InjuredPersonModel injuredPersonModel = new InjuredPersonModel();

                                        injuredPersonModel.setName_of_injured_person(fld_injured_person);
                                        injuredPersonModel.setDate_of_joining(fld_date_of_join);
                                        injuredPersonModel.setDate_of_birth(fld_dob);
                                        injuredPersonModel.setDesignation(fld_designation);
                                        injuredPersonModel.setAge(fld_age);
                                        // The gender value goes into the answer field of the
                                        // model.
                                        injuredPersonModel.setAnswer(fld_gender);
                                        injuredPersonModel.setOn_duty(fld_on_duty);
                                        injuredPersonModel.setContractor_name(fld_contractor_name);
                                        injuredPersonModel.setBody_part_injured_name(fld_body_part_name);
                                        injuredPersonModel.setType_of_injury_name(fld_type_of_injury_name);

                                        injuredPersonModelArrayList.add(injuredPersonModel);
                                    }
                                }
                                investigation.setInjuredPersonModelArrayList(injuredPersonModelArrayList);
                                investigation.setInjuryPartName(object.optString("fld_body_part_name"));
                                // For these three fields has() gives an empty string when the key
                                // is absent.
                                investigation.setRoot_cause(object.has("fld_root_cause") ? object.optString("fld_root_cause") : "");
                                investigation.setImmediate_corrective_action(object.has("fld_corrective_action") ? object.optString("fld_corrective_action") : "");
                                investigation.setDate_of_joined_the_organization(object.has("fld_join_date") ? object.optString("fld_join_date") : "");
                                investigation.setCurr_status(object.optString("cur_status"));
                                investigation.setPm_emp_id(object.optString("project_manager_empid"));
                                investigation.setPm_name(object.optString("project_manager_name"));
                                investigation.setPm_username(object.optString("project_manager_username"));
                                investigation.setIncident_time(object.optString("incident_time"));
                                investigation.setReporting_date_time(object.optString("reporting_date_time"));
                                investigation.setEhs_emp_id(object.optString("ehs_incharge_empid"));
                                investigation.setEhs_name(object.optString("ehs_incharge_name"));
                                investigation.setEhs_username(object.optString("ehs_incharge_username"));

                                investigation.setTreatment(object.optString("treatment"));
                                investigation.setTakenHospital(object.optString("takenHospital"));

                                investigation.setIncident_date(object.optString("incident_date"));
                                investigation.setReported_by(object.optString("reported_by"));
                                Log.e(TAG, "i=" + i);
                                JSONArray jsonArray1 = object.optJSONArray("witness_list");

                                ArrayList<com.nortavex.Models.WitnessModel> witnessModelArrayList = new ArrayList<>();

                                if (jsonArray1 != null) {

                                    for (int j = 0; j < jsonArray1.length(); j++) {
                                        JSONObject jsonObject = jsonArray1.getJSONObject(j);
                                        String age = jsonObject.optString("age");
                                        String id_number = jsonObject.optString("id");
                                        String witness_name = jsonObject.optString("name");
                                        String trade = jsonObject.optString("trade");
                                        String other_contractor = jsonObject.optString("otherVendor");
                                        String contractorId = jsonObject.optString("contractorId");
                                        String contractor_name = jsonObject.optString("contractor");
                                        com.nortavex.Models.WitnessModel witnessModel = new com.nortavex.Models.WitnessModel();
                                        witnessModel.setAge(age);
                                        witnessModel.setOther_contractor(other_contractor);
                                        witnessModel.setContractorId(contractorId);
                                        witnessModel.setId_number(id_number);
                                        witnessModel.setWitness_name(witness_name);
                                        witnessModel.setTrade(trade);
                                        witnessModel.setContractor_name_name(contractor_name);
                                        witnessModelArrayList.add(witnessModel);

                                    }
                                }

                                investigation.setWitnessModelArrayList(witnessModelArrayList);
                                // The one "incidentReported" value fills both the reported flag
                                // and the field for reporting to government authorities.
                                String isIncidentReported = object.optString("incidentReported");
                                investigation.setIncidentReported(isIncidentReported);
                                investigation.setIssue_been_reported_to_gov_authorities(isIncidentReported);
                                investigation.setProjectId(object.optString("projectId"));
                                investigation.setIncident_number(object.optString("incident_number"));
                                investigation.setIncident_id(object.optString("incident_id"));
                                investigation.setReason_of_injury_name(object.optString("fld_injury_reason"));

                                investigation.setProductivityLoss(object.optString("productivityLoss"));
                                investigation.setDamageProperty(object.optString("damageProperty"));
                                // The environment-damage field is filled from "damageProperty",
                                // the same key used for property damage.
                                investigation.setIs_there_any_damage_to_environment(object.optString("damageProperty"));
                                investigation.setDamageMaterial(object.optString("damageMaterial"));
                                investigation.setIncident_desc(object.optString("incident_desc"));

                                investigation.setInjuryType(object.optString("injuryType"));

                                investigation.setInjuredName(object.optString("injuredName"));

                                investigation.setInjuryReason(object.optString("injuryReason"));
                                investigation.setReporting_date(object.optString("reporting_date"));

                                investigation.setFirstAiderName(object.optString("firstAiderName"));
                                investigation.setInjurytypename(object.optString("injurytypename"));
                                investigation.setFollowup_investigation_date(object.optString("followup_investigation_date"));
                                investigation.setIncident_type(object.optString("incident_type"));
                                // These servers send the work activity under a different key
                                investigation.setWork_activityname(BASE_URL.equalsIgnoreCase("https://portal.example/Primary/") ||
                                        BASE_URL.equalsIgnoreCase("https://portal.example/Client/") || BASE_URL.equalsIgnoreCase("https://portal.example/ClientDev/") ? object.optString("workactivityname"):
                                        object.has("fld_ehs_activity_desc") ? object.optString("fld_ehs_activity_desc"):"");

                                JSONArray incidentImgList = object.optJSONArray("images");

                                if (incidentImgList != null) {

                                    for (int j = 0; j < incidentImgList.length(); j++) {
                                        // The image entries are file names that are added to
                                        // Constants.IMG_BASE_URL plus "EHS/Incident/". Follow-up
                                        // images below use the same folder.
                                        String imageURL = Constants.IMG_BASE_URL + "EHS/Incident/" + incidentImgList.get(j).toString();
                                        Log.e(TAG, imageURL + " ");
                                        arrImage.add(imageURL);
                                    }
                                }
                                investigation.setImages(arrImage);

                                JSONArray fallowUpImgList = object.optJSONArray("imagesFallowUp");

                                if (fallowUpImgList != null) {

                                    for (int j = 0; j < fallowUpImgList.length(); j++) {
                                        String imageURL = Constants.IMG_BASE_URL + "EHS/Incident/" + fallowUpImgList.get(j).toString();
                                        Log.e(TAG, imageURL + " ");
                                        arrFollowUpImg.add(imageURL);
                                    }
                                }
                                investigation.setFollowUpImg(arrFollowUpImg);

                                investigationList.add(investigation);
                            }

                            // A new adapter over the filled list is set so the RecyclerView
                            // redraws with the parsed incidents.
                            investadapter = new InvestigationAdapter(NotificationReceivedActivity.this, investigationList, onClickListenerForInvestigation);
                            activityRecycler.setAdapter(investadapter);
                        }

                        // The progress dialog is dismissed on every path, including success, a
                        // non-success status, a parse exception and a network error, so the
                        // loading state always ends.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));
                        // The RETRY action has an empty click handler, so tapping it only closes
                        // the snackbar.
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
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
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
                // Unlike the other snackbars, this one keeps the default background color.
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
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
        // The timeout is 30000 * 6 = 180000 ms, or three minutes, with one retry and a backoff
        // multiplier of 1.0, so the retry gets the same three minutes and a failing call can take
        // about six minutes before the error listener runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(30000 * 6, 1, 1.0f));
        // A new request queue is made for each call instead of sharing one queue across the app.
        RequestQueue requestQueue = Volley.newRequestQueue(NotificationReceivedActivity.this);
        requestQueue.add(stringRequest);
        // Clearing the queue cache after adding the request keeps cached responses from being
        // reused, so each load reads fresh server data.
        requestQueue.getCache().clear();
    }


}
