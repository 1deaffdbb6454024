package com.nortavex;

import android.app.Dialog;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.nortavex.Adapter.TrainingStatusAapter;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationReceivedActivity extends BaseActivity {

    CoordinatorLayout baseLayout;
    RecyclerView activityRecycler;
    Dialog loadingDialog;
    Users users;
    Permission permission;
    DismissDialog dismissDialog;
    ArrayList<ActivityData> activityList;
    String curr_status = "";
    String req_flag = "";
    int type;
    String rowId = "0";
    String BASE_URL = "";
    String projectId = "";
    String androidUrl = "";
    String inspection_row_id = "";

    private String mode = "";

    private String title = "";

    private ArrayList<PostQuestionModel> list_post;
    private ArrayList<PPPMaster> masterlist;
    private ArrayList<PreQuestionModel> list_pre;
    private ArrayList<ParticipantsModel> masterlist2;
    private ArrayList<ParticipantsModel> masterlist3;
    private ArrayList<ParticipantsModel> masterlist4;
    private ArrayList<TrainingModel> traningArraylist;
    private TrainingStatusAapter trainingStatusAapter;

    /**
     * Picks the loader from androidUrl, compared case-insensitively. The first matching branch
     * wins, and an androidUrl that matches no branch starts no request. The loading dialog is
     * shown before any check, and each loader is expected to dismiss it. activityList is replaced
     * with a new empty list on every call.
     */
    private void getActivities() {
        loadingDialog.show();
        if (activityList != null) {
            activityList.clear();
        }
        activityList = new ArrayList<>();

        // All three values must be non-empty before any request is built, because each one goes
        // into the request URL.
        if (androidUrl.equalsIgnoreCase("") || projectId.equalsIgnoreCase("") || BASE_URL.equalsIgnoreCase("")) {
            Toast.makeText(this, "An Error occurred! Please Restart the app!", Toast.LENGTH_SHORT).show();
        } else {

            if (androidUrl.equalsIgnoreCase("qaapproval")) {
                type = 1;
                getApprovalList(BASE_URL + "QaActivityList?programid=" + projectId + "&userid=" + users.getEmployee_id() + "");
            } else if (androidUrl.equalsIgnoreCase("sitepm")) {
                type = 0;
                getApprovalList(BASE_URL + "SitePmActivityList?programid=" + projectId + "&userid=" + users.getEmployee_id() + "");
            } else if (androidUrl.equalsIgnoreCase("ehs_observation")) {
                if (projects != null && users != null) {
                    if (projects.getProjectId() != null && !projects.getProjectId().isEmpty()) {
                        if (users.getEmployee_id() != null && !users.getEmployee_id().isEmpty()) {
                            getObservationData();
                        }
                    }
                }
            } else if (androidUrl.equalsIgnoreCase("ehs_observation_escalated")) {
                getObservationEscalationData();
            } else if (androidUrl.equalsIgnoreCase("msr") || androidUrl.equalsIgnoreCase("msrApp")) {
                getMsrdata();
            } else if (androidUrl.equalsIgnoreCase("dsrApp") || androidUrl.equalsIgnoreCase("dsr")) {
                getDSRdata();
            } else if (androidUrl.equalsIgnoreCase("ehs_3layeraudit")) {
                getThreeLayerAuditdata();
            } else if (androidUrl.equalsIgnoreCase("ehs_systemAudit")) {
                getSystemAuditList();
            } else if (androidUrl.equalsIgnoreCase("ehs_program") && (curr_status.equalsIgnoreCase("0") || curr_status.equalsIgnoreCase("1") || curr_status.equalsIgnoreCase("2") || curr_status.equalsIgnoreCase("3"))) {
                getEHSProgramsdata();
            } else if (androidUrl.equalsIgnoreCase("ehs_program") && curr_status.equalsIgnoreCase("4")) {
                getEHSProgramsdataForFollowUp();
            } else if (androidUrl.equalsIgnoreCase("IncidentEscalated") ||
                    androidUrl.equalsIgnoreCase("ehs_incident") || androidUrl.equalsIgnoreCase("ehs_investigation") || androidUrl.equalsIgnoreCase("ehs_incident_lwc_rwc")) {
                if (projects != null && users != null) {
                    getIncidentdata();
                }
            } else if (androidUrl.equalsIgnoreCase("ehs_workpermit")) {
                // Request level follows the user's work permit permissions
                if (!permission.getWorkPermitApproval1C().equalsIgnoreCase("no") && !permission.getWorkPermitC().equalsIgnoreCase("no")) {
                    req_flag = "4";
                } else if (!permission.getWorkPermitC().equalsIgnoreCase("no") && !permission.getWorkPermitApproval2C().equalsIgnoreCase("no")) {
                    req_flag = "5";
                } else if (!permission.getWorkPermitApproval2C().equalsIgnoreCase("no")) {
                    req_flag = "3";
                } else if (!permission.getWorkPermitApproval1C().equalsIgnoreCase("no")) {
                    req_flag = "2";
                } else if (!permission.getWorkPermitC().equalsIgnoreCase("no")) {
                    req_flag = "1";
                }
                // The "EHS Role" check runs after the permission checks, so it overrides whatever
                // level they chose.
                if (users.getRole().equalsIgnoreCase("EHS Role")) {
                    req_flag = "9";
                }
                // Work permits are only fetched when both the project id and the employee id are
                // present and non-empty.
                if (projects.getProjectId() != null && !projects.getProjectId().isEmpty()) {
                    if (users.getEmployee_id() != null && !users.getEmployee_id().isEmpty()) {
                        getWorkPermitdata();
                    }
                }
            } else if (androidUrl.equalsIgnoreCase("ehs_scout")) {
                getScoutdata();
            } else if (androidUrl.equalsIgnoreCase("itsm")) {
                getItsmData(rowId);
            } else if (androidUrl.equalsIgnoreCase("dailylogbook")) {
                getLogData();
            } else if (androidUrl.equalsIgnoreCase("fuel_requisition")) {
                getFuelReq();
            } else if (androidUrl.equalsIgnoreCase("fuel_requisition")) {
                getFuelReq();
            } else if (androidUrl.equalsIgnoreCase("ehs_visitor")) {
                getVisitorData();
            } else if (androidUrl.trim().equalsIgnoreCase("ehs_inspection_reminder")) {
                // This is the only comparison that trims androidUrl, so surrounding spaces are
                // tolerated just for this reminder type.
                getInspectionDataRowIdWise(inspection_row_id);
            } else if (androidUrl.equalsIgnoreCase("ehs_inspection")) {
                try {
                    if (projects != null && users != null) {
                        if (projects.getProjectId() != null && !projects.getProjectId().isEmpty()) {
                            if (users.getEmployee_id() != null && !users.getEmployee_id().isEmpty()) {
                                getinspectiondata();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else if (androidUrl.equalsIgnoreCase("quality_walkdown")) {
                getQualityWalkdownData();

            } else if (androidUrl.equalsIgnoreCase("ncr")) {
                getNcrData();
            } else if (androidUrl.equalsIgnoreCase("ppe_issuance")) {
                getPPeData();
            } else if (title.contains("online") || (title.contains("Online") && androidUrl.equalsIgnoreCase("ehs_training"))) {
                mode = "online";

                getOnlineStatusData();
            } else if (androidUrl.equalsIgnoreCase("ehs_training")) {
                mode = "offline";
                getOfflinStatusData();
            } else if (androidUrl.equalsIgnoreCase("rfi_requester") || androidUrl.equalsIgnoreCase("rfi_inspector") || androidUrl.equalsIgnoreCase("rfi_creation")) {
                getRfiData();
            }

        }
    }

    /**
     * Loads online trainings for the current project and user with status fixed at 1, filtered by
     * tran_id equal to rowId. It rebuilds traningArraylist and shows it in activityRecycler.
     */
    public void getOnlineStatusData() {

        loadingDialog.show();
        traningArraylist = new ArrayList<>();
        // rowId defaults to "0" when nothing else has set it.
        String URL = BASE_URL + "getTrainingOnline?project=" + projects.getProjectId() + "&user_id=" + users.getEmployee_id() + "&status=1&tran_id="+rowId;

        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);

                    JSONObject object = new JSONObject(response);

                    // Any status other than "success", ignoring case, is treated as no data and
                    // shows the "No activity found!" snackbar.
                    if (object.getString("status").equalsIgnoreCase("success")) {

                        JSONArray array = object.getJSONArray("data");
                        System.out.println(array.length());
                        for (int i = 0; i < array.length(); i++) {

                            // The participant lists are recreated for each training, so every
                            // TrainingModel holds its own lists and never shares one with another
                            // row.
                            list_pre = new ArrayList<>();
                            list_post = new ArrayList<>();
                            masterlist = new ArrayList<>();
                            masterlist2 = new ArrayList<>();
                            masterlist3 = new ArrayList<>();
                            masterlist4 = new ArrayList<>();

                            JSONObject jsonObject = array.getJSONObject(i);
                            String fld_created_by_name = jsonObject.optString("fld_created_by_name");
                            String fld_created_by_id = jsonObject.optString("fld_created_by_id");
                            String fld_program_id = jsonObject.optString("fld_program_id");
                            String fld_ehs_training_tran_id = jsonObject.optString("fld_ehs_training_tran_id");
                            String fld_program_name = jsonObject.optString("fld_program_name");
                            String fld_created_date = jsonObject.optString("fld_created_date");
                            String fld_training_date = jsonObject.optString("fld_training_date");
                            String fld_training_type_name = jsonObject.optString("fld_training_type_name");
                            String fld_training_desc = jsonObject.optString("fld_training_desc");
                            String fld_ehs_training_type_master_id = jsonObject.optString("fld_ehs_training_type_master_id");
                            String attemptedParticipantNames = jsonObject.optString("attemptedParticipantNames");
                            String fld_training_as_planned = jsonObject.optString("fld_training_as_planned");
                            // participantList may be missing. optJSONArray then returns null, and
                            // the training is still added with empty participant lists.
                            JSONArray array_master = jsonObject.optJSONArray("participantList");
                            if (array_master != null) {
                                for (int j = 0; j < array_master.length(); j++) {
                                    JSONObject jsonObject1 = array_master.getJSONObject(j);
                                    String fld_participant_emp_id = jsonObject1.optString("fld_participant_emp_id");
                                    String fld_ehs_training_tran_participant_id = jsonObject1.optString("fld_ehs_training_tran_participant_id");
                                    String fld_participant_name = jsonObject1.optString("fld_participant_name");
                                    ParticipantsModel model = new ParticipantsModel();
                                    // Unlike participantList, these three arrays are required. A
                                    // participant without any one of them throws, and the whole
                                    // response falls into the catch block, which shows the error
                                    // snackbar.
                                    JSONArray postQuestionList = jsonObject1.getJSONArray("postQuestionList");
                                    JSONArray preQuestionList = jsonObject1.getJSONArray("preQuestionList");
                                    jsonObject1.getJSONArray("videoLinkList");
                                    // The question lists are recreated for each participant, so a
                                    // participant never receives questions belonging to another
                                    // participant.
                                    list_pre = new ArrayList<>();
                                    list_post = new ArrayList<>();
                                    if (postQuestionList.length() > 0) {
                                        for (int a = 0; a < postQuestionList.length(); a++) {
                                            JSONObject object1 = postQuestionList.getJSONObject(a);
                                            String fld_ans1 = object1.optString("fld_ans");
                                            String fld_post_ques_attempted = object1.optString("fld_post_ques_attempted");
                                            String fld_post_ans = object1.optString("fld_post_ans");
                                            String fld_ehs_training_tran_offline_participants_t3_id = object1.optString("fld_ehs_training_tran_offline_participants_t3_id");
                                            String fld_ehs_training_post_que_id = object1.optString("fld_ehs_training_post_que_id");
                                            String fld_post_question = object1.optString("fld_post_question");
                                            PostQuestionModel model1 = new PostQuestionModel();
                                            model1.setAns(fld_ans1);
                                            model1.setPost_ans(fld_post_ans);
                                            model1.setEhs_training_tran_offline_participants_t3_id(fld_ehs_training_tran_offline_participants_t3_id);
                                            model1.setPost_ques_attempted(fld_post_ques_attempted);
                                            model1.setPost_question(fld_post_question);
                                            model1.setFld_ehs_training_post_que_id(fld_ehs_training_post_que_id);
                                            list_post.add(model1);
                                        }

                                    }
                                    if (preQuestionList.length() > 0) {
                                        for (int a = 0; a < preQuestionList.length(); a++) {
                                            JSONObject object1 = preQuestionList.getJSONObject(a);
                                            String fld_ans2 = object1.optString("fld_ans");
                                            String fld_post_ques_attempted = object1.optString("fld_post_ques_attempted");
                                            String fld_pre_ans = object1.optString("fld_pre_ans");
                                            String fld_ehs_training_tran_offline_participants_t3_id = object1.optString("fld_ehs_training_tran_offline_participants_t3_id");
                                            String fld_ehs_training_pre_que_id = object1.optString("fld_ehs_training_pre_que_id");
                                            String fld_pre_question = object1.optString("fld_pre_question");
                                            PreQuestionModel model1 = new PreQuestionModel();
                                            model1.setAns(fld_ans2);
                                            model1.setPre_ans(fld_pre_ans);
                                            model1.setEhs_training_tran_offline_participants_t3_id(fld_ehs_training_tran_offline_participants_t3_id);
                                            // The pre-question attempt flag is read from the key
                                            // fld_post_ques_attempted, the same key the post
                                            // questions use.
                                            model1.setPre_ques_attempted(fld_post_ques_attempted);
                                            model1.setPre_question(fld_pre_question);
                                            model1.setFld_ehs_training_pre_que_id(fld_ehs_training_pre_que_id);
                                            list_pre.add(model1);
                                        }

                                    }

                                    model.setEmp_id(fld_participant_emp_id);
                                    model.setId_master(fld_ehs_training_tran_participant_id);
                                    model.setName(fld_participant_name);
                                    model.setList_pre_question(list_pre);
                                    model.setList_post_question(list_post);
                                    // attemptedParticipantNames is split on commas only, and each
                                    // piece must equal the participant name exactly apart from
                                    // case. For example, "Ann,Bob" matches "bob", but "Ann, Bob"
                                    // yields " Bob", which does not. A name listed twice adds the
                                    // same model twice.
                                    String[] split = attemptedParticipantNames.split(",");
                                    for (int k = 0; k < split.length; k++) {

                                        // masterlist3 collects the participants who have attempted
                                        // the training.
                                        if (split[k].equalsIgnoreCase(fld_participant_name)) {
                                            masterlist3.add(model);
                                        }
                                        // masterlist4 holds only the attempted participant whose
                                        // name also equals the signed-in user's name.
                                        if (split[k].equalsIgnoreCase(fld_participant_name) && split[k].equalsIgnoreCase(users.getName())) {
                                            masterlist4.add(model);
                                        }

                                    }
                                    // masterlist2 receives every participant, whether or not they
                                    // have attempted.
                                    masterlist2.add(model);

                                }
                            }

                            TrainingModel model = new TrainingModel();
                            model.setFldCreatedByName(fld_created_by_name);
                            model.setFldCreatedById(fld_created_by_id);
                            model.setFldProgramName(fld_program_name);
                            model.setFldProgramId(fld_program_id);
                            model.setFldEhsTrainingTranId(fld_ehs_training_tran_id);
                            model.setFldTrainingAsPlanned(fld_training_as_planned);
                            model.setFldTrainingDesc(fld_training_desc);
                            model.setFldEhsTrainingTypeMasterId(fld_ehs_training_type_master_id);
                            model.setFldTrainingName(fld_training_type_name);
                            model.setParticipant_attempted_name(attemptedParticipantNames);
                            model.setMasterCountList(masterlist2);
                            model.setMasterCountList3(masterlist3);
                            model.setMasterCountList4(masterlist4);
                            model.setFldCreatedDate(fld_created_date);
                            model.setFldTrainingDate(fld_training_date);
                            traningArraylist.add(model);
                            int size = traningArraylist.size();

                            // The adapter is rebuilt after every row, so the adapter left in place
                            // after the loop holds the full list. If the data array is empty, no
                            // adapter is set and the recycler keeps whatever it showed before.
                            trainingStatusAapter = new TrainingStatusAapter(NotificationReceivedActivity.this, traningArraylist, onClickListener_training);
                            activityRecycler.setAdapter(trainingStatusAapter);


                        }
                        // The dialog is dismissed only after every row has been parsed. A parse
                        // error skips this step and dismisses the dialog in the catch block
                        // instead.
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }

                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));
                        // The RETRY action has an empty handler, so tapping it only closes the
                        // snackbar.
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.textWhite));
                        snackbar.show();
                    }
                } catch (Exception e) {

                    // This block catches JSON errors from any row. Rows parsed before the failure
                    // may already be on screen.
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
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
                // This runs on network or HTTP failures, where no parsing takes place.
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                View sbView = snackbar.getView();
                sbView.setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));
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

        // A new request queue is created on every call. Clearing the cache after queuing keeps a
        // later call from being served an earlier response.
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(stringRequest);
        queue.getCache().clear();

    }


}
