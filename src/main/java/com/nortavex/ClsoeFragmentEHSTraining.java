/*
 * Loads training records for the current project and user from the server, turns each JSON record
 * into a TrainingModel, and shows them in a RecyclerView with a running count. onCreateView reads
 * its inputs from the host activity's intent extras (base URL, project, user, permission, mode).
 * It checks connectivity and, when connected, starts getOfflinStatusData. The response handler
 * appends to traningArraylist and swaps the adapter. onClickListener later reads that same list by
 * adapter position to open a detail activity chosen by mode. The loaders rely on onCreateView
 * having built loadingDialog and filled projects and users first.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import com.droidnet.DroidListener;
import com.droidnet.DroidNet;
import com.google.android.material.snackbar.Snackbar;
import com.nortavex.Adapter.TrainingStatusAapter;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements DroidListener so the DroidNet singleton can push connectivity changes into
 * isConnected while the listener is registered.
 */
public class ClsoeFragmentEHSTraining extends Fragment implements DroidListener {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    /**
     * Static, so every instance in the process shares it; onCreateView overwrites it from the
     * intent, and a later instance whose intent lacks the key keeps the last value. While it is
     * still empty, request URLs are only the relative path.
     */
    private static String BASE_URL = "";
    RFIListAapter adapter;
    CoordinatorLayout baseLayout;
    /**
     * Backing list for both the adapter and the click handler, so item positions here must match
     * adapter positions. It is created in onCreateView and only appended to afterwards, so running
     * a loader twice on the same list adds the records a second time.
     */
    ArrayList<TrainingModel> traningArraylist;
    /**
     * Replaced with a fresh list for each record in the load loop. Each TrainingModel keeps its
     * own list, and this field ends up pointing at the last record's list.
     */
    ArrayList<ParticipantsModel> masterlist;
    /**
     * Worker rows for the record being parsed, also replaced for each record so that no two
     * TrainingModels share a list.
     */
    ArrayList<ParticipantsModel> participantsModelArrayList;
    Calendar calendar;
    Calendar calendar_target_date;
    Calendar calendar_quality_time;
    TextView total_count_txt, tv_current_date_time;
    LinearLayout imageThumbLayout;
    LinearLayoutManager mLayoutManager;
    int firstVisibleItem;
    int visibleItemCount;
    int totalItemCount;
    int savedPosition;
    int limit = 20;
    int offset = 0;
    int visibleThreshold = 10;
    /**
     * Helper used on every outcome of a request (success, non-success status, parse failure,
     * network error) to close loadingDialog.
     */
    DismissDialog dismissDialog = new DismissDialog();
/**
 * Built in onCreateView and shown at the start of each request. It is cancelable, so the user can
 * close it with back while a request is still running.
 */
Dialog loadingDialog;
    /**
     * Starts false and is set from ConnectivityManager in onCreateView and onResume and from
     * DroidNet callbacks. When there is no active network it keeps its previous value. Only
     * onCreateView reads it, to decide the first load.
     */
    private boolean isConnected;
    private DroidNet mDroidNet;
    private String mParam1, masterCountList;
    private String mParam2;
    Projects projects;
    Users users;
    Permission permission;
    private ArrayList<Projects> projectList;
    private boolean loading = true;
    String file_path = "";
    String status = "", flag = "0";
    ArrayList<String> imgCreatedList, attendiesArrayList;
    ArrayList<String> imgApprovedList, imgApprovedList2;
    private RecyclerView open_close_recyclerView;
    /**
     * Simple class name used as the log tag for connectivity and image-path logs.
     */
    private String TAG = this.getClass().getSimpleName();
    /**
     * Adapter that the loader creates and attaches again after each parsed record.
     */
    private TrainingStatusAapter trainingStatusAapter;
    private Object OnItemClickListener;
    private String buSaved = "", projectSaved = "", divSaved = "";
    /**
     * This field has the same name as the adapter class. Java resolves a bare simple name that
     * could be either to the variable, so only type positions such as "new
     * TrainingStatusAapter(...)" mean the class here.
     */
    private TrainingStatusAapter TrainingStatusAapter;
    /**
     * Filled from the "mode" extra. "online", in any case, sends taps to the online training
     * screen, and anything else goes to the conduct screen. It stays "" when the intent has no
     * extras at all.
     */
    private String mode = "";
    private boolean firstTime = true;

    /**
     * Fragments need a public no-argument constructor so the framework can re-create them after a
     * configuration change or process death.
     */
    public ClsoeFragmentEHSTraining() {
    }


    public ClsoeFragmentEHSTraining(Projects projects, Users users, ArrayList<Projects> projectList, String status, Context context, Permission permission, String mode) {
    }

    /**
     * Stores the two strings in the arguments bundle, which survives re-creation, rather than in
     * fields. onCreate reads them back into mParam1 and mParam2.
     */
    public static ClsoeFragmentEHSTraining newInstance(String param1, String param2) {
        ClsoeFragmentEHSTraining fragmentEHSTraining = new ClsoeFragmentEHSTraining();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragmentEHSTraining.setArguments(args);
        return fragmentEHSTraining;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are absent when the fragment is built with a constructor instead of
        // newInstance; the two params then stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_paas, container, false);
        mDroidNet = DroidNet.getInstance();
        mDroidNet.addInternetConnectivityListener(this);
        mLayoutManager = new LinearLayoutManager(getActivity());
        open_close_recyclerView = (RecyclerView) view.findViewById(R.id.open_close_recyclerView);
        open_close_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Tells RecyclerView that content changes do not change its own size, so it can skip a
        // full layout pass when items change.
        open_close_recyclerView.setHasFixedSize(true);
        total_count_txt = (TextView) view.findViewById(R.id.total_count_txt);
        traningArraylist = new ArrayList<>();
        baseLayout = (CoordinatorLayout) view.findViewById(R.id.baseLayout);
        loadingDialog = new Dialog(getActivity());
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        // A transparent window background leaves only the loading layout visible instead of the
        // default dialog frame.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Inputs come from the host activity's intent, not from the fragment arguments, so the
        // activity must have been started with these extras.
        Intent intent = getActivity().getIntent();
        Bundle extras = intent.getExtras();
        mDroidNet = DroidNet.getInstance();
        mDroidNet.addInternetConnectivityListener(this);
        if (extras != null) {
            // Passing the current value as the default keeps the previous static URL when the key
            // is missing.
            BASE_URL = extras.getString("BASE_URL", BASE_URL);
            projects = (Projects) extras.getSerializable("projects");
            users = (Users) extras.getSerializable("users");
            projectList = (ArrayList<Projects>) extras.getSerializable("projectlist");
            permission = (Permission) extras.getSerializable("permission");
            status = extras.getString("status");
            mode = extras.getString("mode");
            // When extras exist, users and each of its three role getters must be non-null here,
            // or this check throws. The listed role ids in any of the three role fields select
            // values saved in the "save_bu" preferences. All other users take the project id from
            // the passed Projects object. The request URLs below read projects directly, not these
            // saved strings.
            if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13") || users.getQmsRoleId().equalsIgnoreCase("21") || users.getQmsRoleId().equalsIgnoreCase("22")) {
                SharedPreferences sharedPreferences = getActivity().getSharedPreferences("save_bu", Context.MODE_PRIVATE);
                buSaved = sharedPreferences.getString("bu", "");
                projectSaved = sharedPreferences.getString("project", "");
                divSaved = sharedPreferences.getString("division", "");
            } else {
                projectSaved = projects.getProjectId();
            }
        }
        // getActiveNetworkInfo returns null when no network is active. In that case isConnected is
        // left as it was, which on first creation is false.
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            isConnected = activeNetwork.isConnected();
            Log.e(TAG, "isConnected456=" + isConnected);
        }
        // Data is fetched only when a network was active at view creation. Offline, the list stays
        // empty and total_count_txt keeps its layout text until something else triggers a load.
        if (isConnected) {
                getOfflinStatusData();
        }

        // The adapter wraps the same list object the loader appends to and receives
        // onClickListener, so row taps reach the detail screens.
        TrainingStatusAapter = new TrainingStatusAapter(getActivity(), traningArraylist,onClickListener);
        // After a load, the adapter attached here is replaced by the one the loader creates for
        // each record.
        open_close_recyclerView.setAdapter(trainingStatusAapter);
        return view;
    }



    /**
     * Builds the URL BASE_URL + "getTrainingOffline?project=<project id>&user_id=<employee
     * id>&tran_id=" with an empty tran_id. For project "P1" and employee "E7" the query is
     * "project=P1&user_id=E7&tran_id=". The values are concatenated without URL encoding. Volley
     * delivers the callbacks on the main thread, so the handlers may touch views directly.
     */
    public void getOfflinStatusData() {
        loadingDialog.show();
        String URL = BASE_URL + "getTrainingOffline?project=" + projects.getProjectId() + "&user_id=" + users.getEmployee_id() + "&tran_id=";
        StringRequest requestOnline = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    // The body must be a JSON object with a "status" key. A missing key makes
                    // getString throw, which lands in the catch branch with "Error fetching
                    // activity data!". Any status other than "success" shows "No activity found!"
                    // instead.
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        System.out.println(jsonArray.length());
                        // Each element of "data" becomes one TrainingModel. optString returns ""
                        // for a missing key, so absent scalar fields do not abort the loop.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Fresh lists for every record keep one record's attachments and
                            // participants out of the next record.
                            imgCreatedList = new ArrayList<>();
                            imgApprovedList = new ArrayList<>();
                            masterlist = new ArrayList<>();
                            participantsModelArrayList = new ArrayList<>();
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            String created_by_name = jsonObject1.optString("fld_created_by_name");
                            String create_by_id = jsonObject1.optString("fld_created_by_id");
                            String program_id = jsonObject1.optString("fld_program_id");
                            String tran_id = jsonObject1.optString("fld_ehs_training_tran_id");
                            String program_name = jsonObject1.optString("fld_program_name");
                            String fldcreated_date = jsonObject1.optString("fld_created_date");
                            String fldtraining_date = jsonObject1.optString("fld_training_date");
                            String fldtraining_desc = jsonObject1.optString("fld_training_desc");
                            String fldtraining_name = jsonObject1.optString("fld_training_name");
                            String fldtraining_to = jsonObject1.optString("fld_training_to");
                            String fldtraining_from = jsonObject1.optString("fld_training_from");
                            String staff_type = jsonObject1.optString("fld_staff_type");
                            String acknowledgement = jsonObject1.optString("fld_partpnt_acknowledgement");
                            String fld_digital_sig = jsonObject1.optString("fld_digital_sig");
                            String fld_training_as_planned = jsonObject1.optString("fld_training_as_planned");


                            // optJSONArray returns null when the key is missing or is not an
                            // array. That is why each of the three arrays is null-checked before
                            // looping.
                            JSONArray participant_attendance = jsonObject1.optJSONArray("participantList");
                            JSONArray workersList = jsonObject1.optJSONArray("workersList");
                            JSONArray attachment = jsonObject1.optJSONArray("attachments");
                            if (attachment != null) {
                                for (int k = 0; k < attachment.length(); k++) {
                                    // Attachment names are turned into full URLs under a folder
                                    // per transaction. For tran_id "42" and file "a.jpg" this
                                    // gives IMG_BASE_URL + "ehs/Training/Attachment/42/a.jpg".
                                    String image_path_for_assigned_to = Constants.IMG_BASE_URL + "ehs/Training/Attachment/" + tran_id + "/" + attachment.get(k).toString();
                                    Log.e(TAG, "image_path_for_assigned_to=" + image_path_for_assigned_to);
                                    imgCreatedList.add(image_path_for_assigned_to);
                                }
                            }
                            // Participant rows fill masterlist with employee id, participant row
                            // id and display name (through setName).
                            if (participant_attendance != null) {
                                for (int k = 0; k < participant_attendance.length(); k++) {
                                    JSONObject jsonObject2 = participant_attendance.getJSONObject(k);
                                    String emp_id = jsonObject2.optString("fld_participant_emp_id");
                                    String id = jsonObject2.optString("fld_ehs_training_tran_participant_id");
                                    String name = jsonObject2.optString("fld_participant_name");
                                    ParticipantsModel participantsModel = new ParticipantsModel();
                                    participantsModel.setEmp_id(emp_id);
                                    participantsModel.setId_master(id);
                                    participantsModel.setName(name);
                                    masterlist.add(participantsModel);
                                }
                            }
                            // Worker rows fill a separate list. Here the sub-contractor id goes
                            // into the emp_id slot and the name goes through setName_worker, with
                            // trade and both contractor names added.
                            if (workersList != null) {
                                for (int k = 0; k < workersList.length(); k++) {
                                    JSONObject jsonObject2 = workersList.getJSONObject(k);
                                    String emp_id = jsonObject2.optString("fld_sub_contractor_id");
                                    String id = jsonObject2.optString("fld_ehs_training_tran_offline_participants_t1_id");
                                    String name = jsonObject2.optString("fld_participant_name");
                                    String trade = jsonObject2.optString("fld_trade_id");
                                    String other_name = jsonObject2.optString("fld_other_contractor");
                                    String contractor_name = jsonObject2.optString("fld_sub_contractor_name");
                                    ParticipantsModel participantsModel = new ParticipantsModel();
                                    participantsModel.setEmp_id(emp_id);
                                    participantsModel.setId_master(id);
                                    participantsModel.setName_worker(name);
                                    participantsModel.setTrade(trade);
                                    participantsModel.setContractor_name(contractor_name);
                                    participantsModel.setOther_name(other_name);
                                    participantsModelArrayList.add(participantsModel);
                                }
                            }
                            TrainingModel trainingModel = new TrainingModel();
                            trainingModel.setFldCreatedByName(created_by_name);
                            trainingModel.setFldCreatedById(create_by_id);
                            trainingModel.setFldProgramName(program_name);
                            trainingModel.setFldProgramId(program_id);
                            trainingModel.setAcknowledged_person(acknowledgement);
                            trainingModel.setFldEhsTrainingTranId(tran_id);
                            trainingModel.setFldTrainingAsPlanned(fld_training_as_planned);
                            trainingModel.setFldTrainingDesc(fldtraining_desc);
                            trainingModel.setFldTrainingTo(fldtraining_to);
                            trainingModel.setFldTrainingFrom(fldtraining_from);
                            // A non-empty signature file name becomes a full URL under
                            // "ehs/Training/DigitalSignature/<tran_id>/". Otherwise the model gets
                            // "", so screens can test for an empty string.
                            if (!fld_digital_sig.equalsIgnoreCase("") && fld_digital_sig != null){
                                trainingModel.setFldDigitalSig(Constants.IMG_BASE_URL + "ehs/Training/DigitalSignature/" + tran_id + "/" + fld_digital_sig);
                            }else {
                                trainingModel.setFldDigitalSig("");
                            }

                            trainingModel.setAttachments(imgCreatedList);
                            trainingModel.setMasterCountList(masterlist);
                            trainingModel.setParticipantsModelList(participantsModelArrayList);
                            trainingModel.setFldTrainingName(fldtraining_name);
                            trainingModel.setFldCreatedDate(fldcreated_date);
                            trainingModel.setStaff_type(staff_type);
                            trainingModel.setFldTrainingDate(fldtraining_date);
                            traningArraylist.add(trainingModel);
                            if (traningArraylist.size() > 0) {
                                // Updated after every append, so the count shows the full list
                                // size, including records from any earlier load into the same
                                // list.
                                total_count_txt.setText(String.valueOf(traningArraylist.size()));
                            }
                            // A new adapter is created and attached for every record. With three
                            // records, three adapters are built and the last one, holding all
                            // three, stays attached.
                            trainingStatusAapter = new TrainingStatusAapter(getActivity(), traningArraylist,onClickListener);
                            open_close_recyclerView.setAdapter(trainingStatusAapter);
                        }
                        // Reached after the loop even when "data" is empty. The list is then left
                        // unchanged and the dialog closes with no message.
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                    } else {
                        // The server answered but did not report success. The dialog is closed
                        // before the snackbar is shown.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        View sbView = snackbar.getView();
                        // getActivity and getContext return null once the fragment is detached, so
                        // these colour lookups need the fragment to still be attached when the
                        // response arrives.
                        sbView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(getContext(), R.color.textWhite));
                        snackbar.show();
                    }

                } catch (Exception e) {
                    // Any exception while parsing ends here, including JSON errors. Records added
                    // before the failure stay in the list and in the attached adapter.
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(getActivity(), R.color.textWhite));
                    snackbar.show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures and non-2xx responses come here instead of onResponse. The
                // dialog is closed and a generic message is shown.
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                View sbView = snackbar.getView();
                sbView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(getActivity(), R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        // Each call creates and starts its own request queue rather than sharing one across calls.
        RequestQueue requestQueue = Volley.newRequestQueue(getContext());
        requestQueue.add(requestOnline);
        requestQueue.getCache().clear();
    }


    /**
     * Calls the same endpoint without the tran_id parameter and reads approval-style fields
     * (approvers, statuses, remarks, contractor) and three image arrays. It uses the same dialog
     * and snackbar handling as getOfflinStatusData but does not change traningArraylist or the
     * adapter, so on screen only the dialog and messages change.
     */
    public void getOlineStatusData() {
        loadingDialog.show();
        String URL = BASE_URL + "getTrainingOffline?project=" + projects.getProjectId() + "&user_id=" + users.getEmployee_id();
        StringRequest requestOnline = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        System.out.println(jsonArray.length());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            imgCreatedList = new ArrayList<>();
                            imgApprovedList = new ArrayList<>();
                            imgApprovedList2 = new ArrayList<>();
                            masterlist = new ArrayList<>();
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                            jsonObject1.optString("fld_created_by_name");
                            String create_by_id = jsonObject1.optString("fld_created_by_id");
                            String program_id = jsonObject1.optString("fld_program_id");
                            String tran_id = jsonObject1.optString("fld_ehs_training_tran_id");
                            String program_name = jsonObject1.optString("fld_program_name");
                            String fldtraining_date = jsonObject1.optString("fld_training_date");
                            String fldcreated_date = jsonObject1.optString("fld_created_date");
                            // Reads the same key as fldcreated_date, so both variables always hold
                            // the same value.
                            String approved_date = jsonObject1.optString("fld_created_date");
                            String approver1 = jsonObject1.optString("fld_approver1");
                            String approver2 = jsonObject1.optString("fld_approver2");
                            String a1status = jsonObject1.optString("fld_a1_status");
                            String a2status = jsonObject1.optString("fld_a2_status");
                            String c_remarks = jsonObject1.optString("fld_c_remarks");
                            String contractor_name = jsonObject1.optString("fld_contractor_name");
                            String a1_remarks = jsonObject1.optString("fld_a1_remarks");
                            String a2_remarks = jsonObject1.optString("fld_a2_remarks");
                            String approver1_id = jsonObject1.optString("fld_approver1_id");
                            String approver2_id = jsonObject1.optString("fld_approver2_id");

                            JSONArray creatorImage = jsonObject1.optJSONArray("creatorImage");
                            JSONArray masterCountList = jsonObject1.optJSONArray("masterCountList");
                            // Each row maps fld_ehs_ppe_issuance_tran2 to id, fld_qty to value and
                            // fld_desc to name on a PPPMaster.
                            if (masterCountList != null) {
                                for (int k = 0; k < masterCountList.length(); k++) {
                                    JSONObject jsonObject2 = masterCountList.getJSONObject(k);
                                    String id = jsonObject2.optString("fld_ehs_ppe_issuance_tran2");
                                    String value = jsonObject2.optString("fld_qty");
                                    String name = jsonObject2.optString("fld_desc");
                                    PPPMaster participantsModel = new PPPMaster();
                                    participantsModel.setId(id);
                                    participantsModel.setValue(value);
                                    participantsModel.setName(name);
                                }
                            }

                            if (creatorImage != null) {
                                for (int k = 0; k < creatorImage.length(); k++) {
                                    // These images sit directly under "ehs/ppe/" with no
                                    // transaction folder. A name "b.png" gives IMG_BASE_URL +
                                    // "ehs/ppe/b.png".
                                    String image_path_for_assigned_to = Constants.IMG_BASE_URL + "ehs/ppe/" + creatorImage.get(k).toString();
                                    Log.e(TAG, "image_path_for_assigned_to=" + image_path_for_assigned_to);
                                    imgCreatedList.add(image_path_for_assigned_to);
                                }
                            }


                            JSONArray approvalImage = jsonObject1.optJSONArray("approvalImage");
                            if (approvalImage != null) {
                                for (int k = 0; k < approvalImage.length(); k++) {
                                    String image_path_for_assigned_to = Constants.IMG_BASE_URL + "ehs/ppe/" + approvalImage.get(k).toString();
                                    Log.e(TAG, "image_path_for_assigned_to=" + image_path_for_assigned_to);
                                    imgApprovedList.add(image_path_for_assigned_to);
                                }
                            }

                            JSONArray storedimage = jsonObject1.optJSONArray("storedImage");
                            if (storedimage != null) {
                                for (int k = 0; k < storedimage.length(); k++) {
                                    String image_path_for_assigned_to = Constants.IMG_BASE_URL + "ehs/ppe/" + storedimage.get(k).toString();
                                    Log.e(TAG, "image_path_for_assigned_to=" + image_path_for_assigned_to);
                                    imgApprovedList2.add(image_path_for_assigned_to);
                                }
                            }
                            // The mapping is not one to one by name: the training date becomes the
                            // A1 date, and the creation date becomes both the A2 date and
                            // created_date. The creator, approval and stored image lists become
                            // the creator, A1 and A2 attachments.
                            PPPData pppData = new PPPData();
                            pppData.setFldA2Remarks(a2_remarks);
                            pppData.setFldCRemarks(c_remarks);
                            pppData.setFldCreatedBy(create_by_id);
                            pppData.setFldApprover1(approver1);
                            pppData.setFldProgramName(program_name);
                            pppData.setFldContractorName(contractor_name);
                            pppData.setPpp_insuance_id(tran_id);
                            pppData.setFldA1Status(a1status);
                            pppData.setFldApprover1_id(approver1_id);
                            pppData.setFldApprover2_id(approver2_id);
                            pppData.setFldApprover2(approver2);
                            pppData.setFldCreatorImage(imgCreatedList);
                            pppData.setFldA1Attachment(imgApprovedList);
                            pppData.setFldA1Remarks(a1_remarks);
                            pppData.setFldA1Date(fldtraining_date);
                            pppData.setFldA2Date(fldcreated_date);
                            pppData.setFldA2Status(a2status);
                            pppData.setCreated_date(approved_date);
                            pppData.setFldA2Attachment(imgApprovedList2);
                            pppData.setFldProgramId(program_id);
                        }
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(getContext(), R.color.textWhite));
                        snackbar.show();
                    }

                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(getActivity(), R.color.textWhite));
                    snackbar.show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                View sbView = snackbar.getView();
                sbView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(getActivity(), R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(getContext());
        requestQueue.add(requestOnline);
        requestQueue.getCache().clear();
    }

    /**
     * Expects the adapter to store each row's ViewHolder as the clicked view's tag. A view without
     * that tag fails the cast. The position must be a valid index into traningArraylist.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int position = ((RecyclerView.ViewHolder) view.getTag()).getAdapterPosition();
            Intent intent = null;
            Bundle bundle = new Bundle();
            // Both branches pass the same extras: projects, users, permission, projectlist,
            // BASE_URL and the tapped record as "training_model". Only the target activity
            // differs. mode must not be null here, which holds when the intent had no extras or
            // had a "mode" extra.
            if (mode.equalsIgnoreCase("online")) {
                intent = new Intent(getActivity(), ConductedOnlineTraningActivity.class);
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putSerializable("training_model", traningArraylist.get(position));
                bundle.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                intent = new Intent(getActivity(), ConductTrainingActivity.class);
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putSerializable("training_model", traningArraylist.get(position));
                bundle.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
            }

        }
    };

    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {
        // Only records the new state. A change here starts no reload and stops no running request.
        this.isConnected = isConnected;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is also removed in onStop. onResume does not register it again, so after a
        // stop connectivity is refreshed only by the polling in onResume.
        mDroidNet.removeInternetConnectivityChangeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the active network each time the fragment resumes so that isConnected stays
        // current after DroidNet callbacks stop. It does not start a reload.
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            isConnected = activeNetwork.isConnected();
            Log.e(TAG, "isConnected456=" + isConnected);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removing the listener here stops DroidNet callbacks for as long as the fragment is not
        // visible.
        mDroidNet.removeInternetConnectivityChangeListener(this);
    }
}
