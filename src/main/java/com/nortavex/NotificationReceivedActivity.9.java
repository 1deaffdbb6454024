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
import com.nortavex.Adapter.PPPStatusAapter;
import com.nortavex.Adapter.TrainingStatusAapter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen that loads training or PPE issuance records for the current project and user and shows
 * them in one RecyclerView; each fetch replaces the adapter, so whichever call finishes last
 * decides what the list shows.
 */
public class NotificationReceivedActivity extends BaseActivity {

    RecyclerView activityRecycler;
    CoordinatorLayout baseLayout;
    DismissDialog dismissDialog;
    ArrayList<String> imgCreatedList;
    ArrayList<String> imgApprovedList;
    ArrayList<String> imgApprovedList2;
    private ArrayList<ParticipantsModel> participantsModelArrayList;
    private ArrayList<ParticipantsModel> participant_list;
    private ArrayList<PPPMaster> masterlist;
    String rowId = "0";
    Users users;
    private TrainingStatusAapter trainingStatusAapter;
    private PPPStatusAapter pppAdapter;
    private ArrayList<PPPData> pppDataArraylist;
    Dialog loadingDialog;
    private ArrayList<TrainingModel> traningArraylist;
    private String TAG = getClass().getSimpleName();

    String BASE_URL = "";


    /**
     * Fetches offline training records after rowId and rebuilds traningArraylist from scratch, so
     * repeated calls never append to an earlier result. The loading dialog is shown here and
     * dismissed on every exit path: success, non-success status, parse failure and network error.
     */
    public void getOfflinStatusData() {
        loadingDialog.show();
        traningArraylist = new ArrayList<>();
        // rowId starts at "0", so unless it is changed the tran_id filter is "0". Values are
        // concatenated without URL encoding, so an id holding '&' or a space would change the
        // query.
        String URL = BASE_URL + "getTrainingOffline?project=" + projects.getProjectId() + "&user_id=" + users.getEmployee_id() + "&tran_id=" + rowId;
        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            // Any status other than "success", in any letter case, is treated as
                            // no data and goes to the "No activity found!" branch.
                            if (status.equalsIgnoreCase("success")) {
                                // getJSONArray throws when "data" is missing or is not an array;
                                // the catch block then reports "Error fetching activity data!"
                                // rather than an empty list.
                                JSONArray dataArray = jsonObject.getJSONArray("data");
                                System.out.println(dataArray.length());
                                for (int i = 0; i < dataArray.length(); i++) {
                                    // These lists are created again for every record because each
                                    // TrainingModel keeps references to them; reusing one list
                                    // would make every record share the last record's attachments
                                    // and participants.
                                    imgCreatedList = new ArrayList<>();
                                    imgApprovedList = new ArrayList<>();
                                    participant_list = new ArrayList<>();
                                    participantsModelArrayList = new ArrayList<>();
                                    JSONObject dataobject = dataArray.getJSONObject(i);
                                    // optString returns "" for a missing key, so absent fields
                                    // become empty strings, not null, and the setters below never
                                    // receive null from here.
                                    String fldCreatedByName = dataobject.optString("fld_created_by_name");
                                    String fldCreatedById = dataobject.optString("fld_created_by_id");
                                    String fldProgramId = dataobject.optString("fld_program_id");
                                    String fldEhsTrainingTranId = dataobject.optString("fld_ehs_training_tran_id");
                                    String fldProgramName = dataobject.optString("fld_program_name");
                                    String fldCreatedDate = dataobject.optString("fld_created_date");
                                    String fldTrainingDate = dataobject.optString("fld_training_date");
                                    String fldTrainingDesc = dataobject.optString("fld_training_desc");
                                    String fldTrainingName = dataobject.optString("fld_training_name");
                                    String fldTrainingTo = dataobject.optString("fld_training_to");
                                    String fldTrainingFrom = dataobject.optString("fld_training_from");
                                    String staff_type = dataobject.optString("fld_staff_type");
                                    String fldDigitalSig = dataobject.optString("fld_digital_sig");
                                    String training_as_planed = dataobject.optString("fld_training_as_planned");
                                    // optJSONArray returns null when the key is missing or not an
                                    // array, which is why each array is null-checked before its
                                    // loop.
                                    JSONArray jsonArrayParticipants = dataobject.optJSONArray("participantList");
                                    String fldPartpntAcknowledgement = dataobject.optString("fld_partpnt_acknowledgement");
                                    JSONArray jsonArrayworker = dataobject.optJSONArray("workersList");
                                    JSONArray creatorImageArray = dataobject.optJSONArray("attachments");

                                    if (creatorImageArray != null) {
                                        for (int l = 0; l < creatorImageArray.length(); l++) {
                                            // Attachment URLs are nested under the training
                                            // transaction id, for example tran id "12" and file
                                            // "a.jpg" give IMG_BASE_URL +
                                            // "ehs/Training/Attachment/12/a.jpg".
                                            String imagePath = Constants.IMG_BASE_URL + "ehs/Training/Attachment/" + fldEhsTrainingTranId + "/" + creatorImageArray.get(l).toString();
                                            Log.e(TAG, "image_path_for_assigned_to=" + imagePath);
                                            imgCreatedList.add(imagePath);
                                        }
                                    }
                                    // Staff participants go into participant_list, stored as the
                                    // master count list, while contractor workers go into
                                    // participantsModelArrayList; both use ParticipantsModel but
                                    // fill different fields.
                                    if (jsonArrayParticipants != null) {
                                        for (int j = 0; j < jsonArrayParticipants.length(); j++) {
                                            JSONObject object = jsonArrayParticipants.getJSONObject(j);
                                            String fld_participant_emp_id = object.optString("fld_participant_emp_id");
                                            String fld_ehs_training_tran_participant_id = object.optString("fld_ehs_training_tran_participant_id");
                                            String fld_participant_name = object.optString("fld_participant_name");

                                            ParticipantsModel participantsModel = new ParticipantsModel();
                                            participantsModel.setEmp_id(fld_participant_emp_id);
                                            participantsModel.setId_master(fld_ehs_training_tran_participant_id);
                                            participantsModel.setName(fld_participant_name);

                                            participant_list.add(participantsModel);
                                        }
                                    }
                                    // For workers, the sub-contractor id is stored in the emp_id
                                    // slot and the worker name in name_worker, not name, so the
                                    // adapter must read these records differently from staff.
                                    if (jsonArrayworker != null) {

                                        for (int l = 0; l < jsonArrayworker.length(); l++) {
                                            JSONObject object = jsonArrayworker.getJSONObject(l);
                                            String fld_sub_contractor_id = object.optString("fld_sub_contractor_id");
                                            String fld_ehs_training_tran_offline_participants_t1_id = object.optString("fld_ehs_training_tran_offline_participants_t1_id");
                                            String fldParticipantName = object.optString("fld_participant_name");
                                            String fld_trade_id = object.optString("fld_trade_id");
                                            String fld_other_contractor = object.optString("fld_other_contractor");
                                            String fld_sub_contractor_name = object.optString("fld_sub_contractor_name");

                                            ParticipantsModel participantsModel = new ParticipantsModel();
                                            participantsModel.setEmp_id(fld_sub_contractor_id);
                                            participantsModel.setId_master(fld_ehs_training_tran_offline_participants_t1_id);
                                            participantsModel.setName_worker(fldParticipantName);
                                            participantsModel.setTrade(fld_trade_id);
                                            participantsModel.setContractor_name(fld_sub_contractor_name);
                                            participantsModel.setOther_name(fld_other_contractor);


                                            participantsModelArrayList.add(participantsModel);
                                        }
                                    }

                                    TrainingModel trainingStatus = new TrainingModel();
                                    trainingStatus.setFldCreatedByName(fldCreatedByName);
                                    trainingStatus.setFldCreatedById(fldCreatedById);
                                    trainingStatus.setFldProgramName(fldProgramName);
                                    trainingStatus.setFldProgramId(fldProgramId);
                                    trainingStatus.setFldEhsTrainingTranId(fldEhsTrainingTranId);
                                    trainingStatus.setFldTrainingAsPlanned(training_as_planed);
                                    trainingStatus.setFldTrainingDesc(fldTrainingDesc);
                                    trainingStatus.setFldTrainingTo(fldTrainingTo);
                                    trainingStatus.setFldTrainingFrom(fldTrainingFrom);

                                    // fldDigitalSig comes from optString and so is never null
                                    // here; the null test after equalsIgnoreCase would come too
                                    // late to guard anyway. An empty value stores "" so no
                                    // signature URL is built.
                                    if (!fldDigitalSig.equalsIgnoreCase("") && fldDigitalSig != null) {
                                        // The signature URL uses the same tran-id folder layout as
                                        // attachments, under "DigitalSignature".
                                        trainingStatus.setFldDigitalSig(Constants.IMG_BASE_URL + "ehs/Training/DigitalSignature/" + fldEhsTrainingTranId + "/" + fldDigitalSig);
                                    } else {
                                        trainingStatus.setFldDigitalSig("");
                                    }

                                    trainingStatus.setAttachments(imgCreatedList);
                                    trainingStatus.setMasterCountList(participant_list);
                                    trainingStatus.setParticipantsModelList(participantsModelArrayList);
                                    trainingStatus.setFldTrainingName(fldTrainingName);
                                    trainingStatus.setFldCreatedDate(fldCreatedDate);
                                    trainingStatus.setAcknowledged_person(fldPartpntAcknowledgement);
                                    trainingStatus.setStaff_type(staff_type);
                                    trainingStatus.setFldTrainingDate(fldTrainingDate);
                                    traningArraylist.add(trainingStatus);

                                    // The adapter is rebuilt and reattached after every record, so
                                    // the final adapter holds the full list. With an empty "data"
                                    // array no adapter is set and the old contents stay on screen.
                                    trainingStatusAapter = new TrainingStatusAapter(NotificationReceivedActivity.this, traningArraylist, onClickListener_training);
                                    activityRecycler.setAdapter(trainingStatusAapter);
                                }
                                // On success the dialog is dismissed only when loadingDialog is
                                // non-null, but it was already shown at the start, so a null
                                // dialog would have failed before this point.
                                if (loadingDialog != null) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }
                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackBar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                snackBar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                // The RETRY action has an empty handler: tapping it only closes
                                // the snackbar and does not start a new request.
                                snackBar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });
                                snackBar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                                snackBar.show();
                            }
                        } catch (Exception e) {
                            // Covers JSON parse failures and any exception thrown while building
                            // models, and always dismisses the dialog so the screen is not left
                            // blocked.
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackBar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            snackBar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                            snackBar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                            snackBar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                            snackBar.show();
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network, timeout and HTTP error statuses arrive here instead of in
                        // onResponse.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackBar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                        snackBar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackBar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        snackBar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackBar.show();
                        Log.e("VolleyError", error.toString());
                    }
                }
        );

        // A new RequestQueue is created on every call. Clearing the cache right after queueing
        // drops any cached responses so that later calls fetch fresh data.
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        queue.add(stringRequest);
        queue.getCache().clear();
    }

    /**
     * Fetches PPE issuance records with status 0 or 1 for this project and user, rebuilds
     * pppDataArraylist, and shows them newest first.
     */
    public void getPPeData() {
        loadingDialog.show();
        pppDataArraylist = new ArrayList<>();
        // The status filter is sent literally as "0,1"; as above, the ids are not URL encoded.
        String URL = BASE_URL + "getPPEIssuanceList?project=" + projects.getProjectId() + "&user_id=" + users.getEmployee_id() + "&status=0,1";
        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            if (status.equalsIgnoreCase("success")) {
                                JSONArray dataArray = jsonObject.getJSONArray("data");
                                System.out.println(dataArray.length());
                                for (int i = 0; i < dataArray.length(); i++) {
                                    // imgApprovedList holds approver-1 attachments and
                                    // imgApprovedList2 holds the "storedImage" files that are
                                    // shown as approver-2 attachments. All of these lists are
                                    // recreated per record for the same sharing reason as in the
                                    // training fetch.
                                    imgCreatedList = new ArrayList<>();
                                    imgApprovedList = new ArrayList<>();
                                    imgApprovedList2 = new ArrayList<>();
                                    masterlist = new ArrayList<>();
                                    JSONObject dataobject = dataArray.getJSONObject(i);
                                    String fldCreatedBy = dataobject.optString("fld_created_by");
                                    String fldProgramId = dataobject.optString("fld_program_id");
                                    String fldPPPIssuEid = dataobject.optString("fld_ehs_ppe_issuance_tran1_id");
                                    String fldProgramName = dataobject.optString("fld_program_name");
                                    String fldA1Date = dataobject.optString("fld_a1_date");
                                    String fldA2Date = dataobject.optString("fld_a2_date");
                                    String fldCreatedDate = dataobject.optString("fld_created_date");
                                    String fldApprover1 = dataobject.optString("fld_approver1");
                                    String fldApprover2 = dataobject.optString("fld_approver2");
                                    String fldA1Status = dataobject.optString("fld_a1_status");
                                    String fldA2Status = dataobject.optString("fld_a2_status");
                                    String fldCreatedById = dataobject.optString("fld_created_by_id");
                                    String fldCRemarks = dataobject.optString("fld_c_remarks");
                                    String fldContractorName = dataobject.optString("fld_contractor_name");
                                    String fldA1Remarks = dataobject.optString("fld_a1_remarks");
                                    String fldA2Remarks = dataobject.optString("fld_a2_remarks");
                                    String fldApprover1Id = dataobject.optString("fld_approver1_id");
                                    String fldApprover2Id = dataobject.optString("fld_approver2_id");
                                    JSONArray creatorImageArray = dataobject.optJSONArray("creatorImage");
                                    // Each masterCountList entry maps to a PPPMaster: tran2 id as
                                    // id, quantity as value and description as name. The quantity
                                    // stays a string, so "" is possible when the key is missing.
                                    JSONArray masterCountList = dataobject.optJSONArray("masterCountList");
                                    if (masterCountList != null) {
                                        for (int l = 0; l < masterCountList.length(); l++) {
                                            JSONObject object = masterCountList.getJSONObject(l);
                                            String fld_ehs_ppe_issuance_tran2 = object.optString("fld_ehs_ppe_issuance_tran2");
                                            String fld_qty = object.optString("fld_qty");
                                            String fldDesc = object.optString("fld_desc");

                                            PPPMaster pppMaster = new PPPMaster();
                                            pppMaster.setId(fld_ehs_ppe_issuance_tran2);
                                            pppMaster.setValue(fld_qty);
                                            pppMaster.setName(fldDesc);


                                            masterlist.add(pppMaster);
                                        }
                                    }
                                    if (creatorImageArray != null) {
                                        for (int l = 0; l < creatorImageArray.length(); l++) {
                                            // PPE image URLs are flat under "ehs/ppe/" with no
                                            // record-id folder, unlike training attachments, so
                                            // file names must be unique across records.
                                            String imagePath = Constants.IMG_BASE_URL + "ehs/ppe/" + creatorImageArray.get(l).toString();
                                            Log.e(TAG, "image_path_for_assigned_to=" + imagePath);
                                            imgCreatedList.add(imagePath);
                                        }
                                    }
                                    JSONArray approvalImage = dataobject.optJSONArray("approvalImage");
                                    if (approvalImage != null) {
                                        for (int l = 0; l < approvalImage.length(); l++) {
                                            String imagePath = Constants.IMG_BASE_URL + "ehs/ppe/" + approvalImage.get(l).toString();
                                            Log.e(TAG, "image_path_for_assigned_to=" + imagePath);
                                            imgApprovedList.add(imagePath);
                                        }
                                    }
                                    JSONArray storedImage = dataobject.optJSONArray("storedImage");
                                    if (storedImage != null) {
                                        for (int l = 0; l < storedImage.length(); l++) {
                                            String imagePath = Constants.IMG_BASE_URL + "ehs/ppe/" + storedImage.get(l).toString();
                                            Log.e(TAG, "image_path_for_assigned_to=" + imagePath);
                                            imgApprovedList2.add(imagePath);
                                        }
                                    }

                                    PPPData ppdata = new PPPData();

                                    ppdata.setFldA2Remarks(fldA2Remarks);
                                    ppdata.setFldCRemarks(fldCRemarks);
                                    ppdata.setFldCreatedBy(fldCreatedBy);
                                    ppdata.setFldApprover1(fldApprover1);
                                    ppdata.setFldProgramName(fldProgramName);
                                    ppdata.setFldContractorName(fldContractorName);
                                    ppdata.setPpp_insuance_id(fldPPPIssuEid);
                                    ppdata.setFldA1Status(fldA1Status);
                                    ppdata.setFldApprover1_id(fldApprover1Id);
                                    ppdata.setFldApprover2_id(fldApprover2Id);
                                    ppdata.setFldApprover2(fldApprover2);
                                    ppdata.setFldCreatorImage(imgCreatedList);
                                    ppdata.setFldA1Attachment(imgApprovedList);
                                    ppdata.setFldA1Remarks(fldA1Remarks);
                                    ppdata.setFldA1Date(fldA1Date);
                                    ppdata.setFldA2Date(fldA2Date);
                                    ppdata.setFldA2Status(fldA2Status);
                                    ppdata.setCreated_date(fldCreatedDate);
                                    ppdata.setCreator_id(fldCreatedById);

                                    ppdata.setFldA2Attachment(imgApprovedList2);
                                    ppdata.setMasterCountList(masterlist);
                                    ppdata.setFldProgramId(fldProgramId);
                                    pppDataArraylist.add(ppdata);

                                    // The list is sorted again after every record; it is always
                                    // non-empty at this point, so the size check always passes.
                                    if (pppDataArraylist.size() > 0) {
                                        Collections.sort(pppDataArraylist, new Comparator<PPPData>() {
                                            @Override
                                            public int compare(PPPData e1, PPPData e2) {
                                                // Sorts newest first by comparing created dates as
                                                // strings, which matches date order only when the
                                                // format sorts lexically, for example "2023-01-05"
                                                // versus "2023-01-10". A null created date would
                                                // throw inside the sort and be reported by the catch
                                                // block.
                                                return e2.getCreated_date().compareTo(e1.getCreated_date());
                                            }
                                        });
                                    }

                                    // As with the training list, the adapter is replaced on each
                                    // record, and the last one shows the full sorted list.
                                    pppAdapter = new PPPStatusAapter(NotificationReceivedActivity.this, pppDataArraylist, onClickListenerPPE);
                                    activityRecycler.setAdapter(pppAdapter);
                                }
                                if (loadingDialog != null) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }
                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackBar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                // This method takes its colours from the activity context while
                                // the training fetch uses the application context; both resolve
                                // the same colour resources.
                                snackBar.getView().setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));
                                snackBar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });
                                snackBar.setActionTextColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.textWhite));
                                snackBar.show();
                            }
                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackBar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            snackBar.getView().setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));
                            snackBar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                            snackBar.setActionTextColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.textWhite));
                            snackBar.show();
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackBar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                        snackBar.getView().setBackgroundColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.NotStarted));
                        snackBar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        snackBar.setActionTextColor(ContextCompat.getColor(NotificationReceivedActivity.this, R.color.textWhite));
                        snackBar.show();
                        Log.e("VolleyError", error.toString());
                    }
                }
        );

        // Same per-call queue and cache clear as in the training fetch, so PPE results are never
        // served from an earlier cached response.
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        queue.add(stringRequest);
        queue.getCache().clear();
    }
}
