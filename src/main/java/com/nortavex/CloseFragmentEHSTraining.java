/*
 * Fetches training records with status 2 for the current project and user from the
 * "getTrainingOnline" endpoint and parses each one into a TrainingModel that holds its
 * participants and their pre- and post-question answers. The records are shown in a RecyclerView
 * through TrainingStatusAapter, and a tap opens one of two activities depending on the "mode"
 * extra. onCreateView must run first: it reads BASE_URL, projects, users and the other extras from
 * the host activity's intent and builds the loading dialog. getStatusData uses all of these, and
 * it runs only when a network connection is seen. Connectivity is tracked both by polling
 * ConnectivityManager and through the DroidNet listener callback.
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
import com.nortavex.Adapter.PPPStatusAapter;
import com.nortavex.Adapter.TrainingStatusAapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements DroidListener so that DroidNet can push connectivity changes. The listener is
 * registered in onCreateView and removed in both onStop and onDestroy.
 */
public class CloseFragmentEHSTraining extends Fragment implements DroidListener {

    /**
     * Bundle keys shared by newInstance, which writes them, and onCreate, which reads them back
     * into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    RFIListAapter  adapter;
    int limit = 20, offset=0;
    int totalItemCount, visibleItemCount, firstVisibleItem;
    int visibleThreshold = 10;
    Users users;
    private ArrayList<Projects> projectList;
    private boolean loading = true;
    int savedPosition;
    Projects projects;
    /**
     * Used in every response path of getStatusData (success, non-success status, parse exception
     * and network error) to close loadingDialog.
     */
    DismissDialog dismissDialog = new DismissDialog();
    TextView total_count_txt;
    LinearLayoutManager mLayoutManager;
    TextView tv_current_date_time;
    private String mParam1;
    private String mParam2;
    private DroidNet mDroidNet;
    private RecyclerView open_close_recyclerView;
    private TrainingStatusAapter trainingStatusAapter;
    /**
     * Backing list for the adapter. It is created in onCreateView and appended to in
     * getStatusData, and the click listener indexes into it by adapter position, so its order must
     * match the order of the adapter rows.
     */
    private  ArrayList<TrainingModel> traningArraylist;
    private  ArrayList<ParticipantsModel> masterlist2;
    CoordinatorLayout baseLayout;
    Dialog loadingDialog;
    Permission permission;
    Context context;
    String file_path = "";
    String status = "";
    String flag = "0";
    /**
     * Log tag taken from the runtime class's simple name.
     */
    private String TAG = getClass().getSimpleName();
    /**
     * Starts false and is set from ConnectivityManager in onCreateView and onResume, and from the
     * DroidNet callback. It is read only in onCreateView to decide whether to fetch.
     */
    private boolean isConnected;
    /**
     * For the listed roles these are filled from the "save_bu" preferences. Otherwise only
     * projectSaved is set, to the id of the projects extra.
     */
    private String buSaved = "", projectSaved = "", divSaved = "";
    Calendar calendar,  calendar_target_date, calendar_quality_time;
    private String mode = "";
    private ArrayList<PostQuestionModel> list_post;
    private ArrayList<PreQuestionModel> list_pre;
    ArrayList<ParticipantsModel> masterlist;
    ArrayList<ParticipantsModel> masterlist3;
    ArrayList<ParticipantsModel> masterlist4;
    LinearLayout imageThumbLayout;
    ArrayList<String> imgCreatedList,imgApprovedList,imgApprovedList2,attendiesArrayList;
    /**
     * Static, so it is shared by all instances. Each onCreateView overwrites it with the
     * "BASE_URL" extra and passes the current value as the default, so a missing extra keeps the
     * last URL seen.
     */
    private static String BASE_URL = "";
    private PPPStatusAapter qualityAapter;
    /**
     * No-argument constructor, which the fragment framework needs in order to re-create the
     * fragment from saved state.
     */
    public CloseFragmentEHSTraining() {
    }


    public CloseFragmentEHSTraining(Projects projects, Users users, ArrayList<Projects> projectList, String checklist_type, Context context, Permission permission, String home_status) {
    }

    /**
     * Builds an OpenFragmentEHSTraining instance, not an instance of this class, and attaches the
     * two strings under the ARG_PARAM keys.
     */
    public static OpenFragmentEHSTraining newInstance(String param1, String param2) {
        OpenFragmentEHSTraining fragment = new OpenFragmentEHSTraining();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built through a constructor, and then mParam1
        // and mParam2 stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        View vi=inflater.inflate(R.layout.fragment_paas, container, false);
        // Cached because the adapter and the Snackbar colour lookups in the Volley callbacks need
        // a Context after onCreateView returns.
        context = getActivity();
        mDroidNet = DroidNet.getInstance();
        // Must be paired with the removal in onStop and onDestroy, otherwise DroidNet keeps a
        // reference to this fragment.
        mDroidNet.addInternetConnectivityListener(this);

        mLayoutManager = new LinearLayoutManager(getActivity());

        open_close_recyclerView = vi.findViewById(R.id.open_close_recyclerView);
        open_close_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // Tells RecyclerView that its own size does not change when adapter contents change, so
        // layout passes can be skipped on updates.
        open_close_recyclerView.setHasFixedSize(true);
        total_count_txt = (TextView) vi.findViewById(R.id.total_count_txt);
        traningArraylist = new ArrayList<>();

        baseLayout = vi.findViewById(R.id.baseLayout);

        // Cancelable, so the back key can close the dialog while a request is still pending. The
        // transparent background leaves only the inflated loading layout visible.
        loadingDialog = new Dialog(getActivity());
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Reads the host activity's intent extras, not this fragment's arguments. When the bundle
        // is null, projects and users stay unset and getStatusData cannot build its URL.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            status = bundle.getString("status");
            mode = bundle.getString("mode");
            // Requires the "users" extra whenever a bundle is present. Role ids 8 or 9, EHS role
            // ids 6, 7 or 13, and QMS role ids 21 or 22 load the saved business unit, project and
            // division from preferences; any other role takes the project id from the projects
            // extra.
            if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") ||users.getEhsRoleId().equalsIgnoreCase("13") || users.getQmsRoleId().equalsIgnoreCase("21") || users.getQmsRoleId().equalsIgnoreCase("22")) {
                SharedPreferences preferences = getActivity().getSharedPreferences("save_bu", Context.MODE_PRIVATE);
                buSaved = preferences.getString("bu", "");
                projectSaved = preferences.getString("project", "");
                divSaved = preferences.getString("division", "");
            } else {
                projectSaved = projects.getProjectId();
            }
        }
        // getActiveNetworkInfo returns null when there is no active network, and in that case
        // isConnected keeps its previous value.
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            isConnected = activeNetwork.isConnected();
            Log.e(TAG, "isConnected456=" + isConnected);
        }
        // Without a connection no request is made and no message is shown, so the list stays
        // empty.
        if (isConnected) {


            getStatusData();
        }


        return vi;
    }

    /**
     * Refreshes isConnected only; returning to the fragment does not fetch the data again.
     */
    @Override
    public void onResume() {
        super.onResume();
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            isConnected = activeNetwork.isConnected();
            Log.e(TAG, "isConnected456=" + isConnected);
        }
    }

    /**
     * Handles row taps. The adapter must store each row's ViewHolder as the clicked view's tag,
     * because the position comes from that holder and is used to index traningArraylist.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
            int pos = holder.getAdapterPosition();
            Bundle arg = new Bundle();
            // The "mode" extra must be present, since equalsIgnoreCase is called on it. "online"
            // opens ConductedOnlineTraningActivity with the extra flags and participant list; any
            // other value opens ConductTrainingActivity with only the core objects and the tapped
            // training.
            if(mode.equalsIgnoreCase("online")){
                Intent intent = new Intent(getActivity(), ConductedOnlineTraningActivity.class);
                arg.putSerializable("projects", projects);
                arg.putSerializable("users", users);
                arg.putSerializable("permission", permission);
                arg.putSerializable("projectlist", projectList);
                arg.putString("user_admin", "false");
                arg.putString("status_training", "close");
                // Passes the participant list that getStatusData stored on this training
                // (masterlist at parse time), so each row carries its own participants.
                arg.putSerializable("masterList", (Serializable) traningArraylist.get(pos).getMasterCountList());
                arg.putSerializable("training_model", traningArraylist.get(pos));
                arg.putString("BASE_URL", BASE_URL);
                intent.putExtras(arg);
                startActivity(intent);
            }else {
                Intent intent = new Intent(getActivity(),ConductTrainingActivity.class);
                arg.putSerializable("projects", projects);
                arg.putSerializable("users", users);
                arg.putSerializable("permission", permission);
                arg.putSerializable("projectlist", projectList);
                arg.putSerializable("training_model", traningArraylist.get(pos));
                arg.putString("BASE_URL", BASE_URL);
                intent.putExtras(arg);
                startActivity(intent);
            }

        }
    };


    /**
     * Shows the loading dialog and sends a Volley GET request. Volley delivers the listener
     * callbacks on the main thread, so they can update views directly, and the dialog is closed on
     * every outcome.
     */
    public void getStatusData() {

        loadingDialog.show();
        // The values are concatenated without URL-encoding. For example, project id "P1" and
        // employee id "E7" give BASE_URL +
        // "getTrainingOnline?project=P1&user_id=E7&status=2&tran_id=".
        final String URL = BASE_URL + "getTrainingOnline?project=" + projects.getProjectId() + "&user_id=" + users.getEmployee_id() + "&status=2&tran_id=";

        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    System.out.println(URL);


                    JSONObject jsonObject_job = new JSONObject(response);
                    String status_t = jsonObject_job.getString("status");
                    // getString throws JSONException when "status" is missing, which leads to the
                    // catch block. Any value other than "success", in any letter case, shows the
                    // "No activity found!" Snackbar.
                    if (status_t.equalsIgnoreCase("success")) {

                        // A missing "data" array throws here as well, so no rows are added and the
                        // error Snackbar appears.
                        JSONArray array = jsonObject_job.getJSONArray("data");
                        System.out.println(array.length());

                        // New lists are made for each training, so every TrainingModel keeps its
                        // own participant lists. After the loop, the masterlist field points to
                        // the last training's list; the online click passes the tapped training's.
                        for (int k = 0; k < array.length(); k++) {
                            list_pre = new ArrayList<>();
                            list_post = new ArrayList<>();
                            masterlist = new ArrayList<>();
                            masterlist2 = new ArrayList<>();

                            masterlist3 = new ArrayList<>();
                            masterlist4 = new ArrayList<>();

                            // optString returns an empty string for absent keys, so a missing
                            // field becomes "" on the model instead of throwing.
                            JSONObject jsonObject1 = array.getJSONObject(k);
                            String fld_created_by_name = jsonObject1.optString("fld_created_by_name");
                            String fld_created_by_id = jsonObject1.optString("fld_created_by_id");
                            String fld_program_id = jsonObject1.optString("fld_program_id");
                            String fld_ehs_training_tran_id = jsonObject1.optString("fld_ehs_training_tran_id");
                            String fld_program_name = jsonObject1.optString("fld_program_name");
                            String fld_created_date = jsonObject1.optString("fld_created_date");
                            String fld_training_date = jsonObject1.optString("fld_training_date");
                            String fld_training_type_name = jsonObject1.optString("fld_training_type_name");
                            String fld_training_desc = jsonObject1.optString("fld_training_desc");
                            String fld_ehs_training_type_master_id = jsonObject1.optString("fld_ehs_training_type_master_id");
                            String participant_attempted_name = jsonObject1.optString("attemptedParticipantNames");
                            String fld_training_as_planned = jsonObject1.optString("fld_training_as_planned");
                            // optJSONArray returns null when "participantList" is absent, and the
                            // training is then added with empty participant lists.
                            JSONArray status_array2 = jsonObject1.optJSONArray("participantList");
                            if (status_array2 != null) {
                                for (int p = 0; p < status_array2.length(); p++) {
                                    JSONObject jsonObject5 = status_array2.getJSONObject(p);
                                    // These three reads are strict. If any participant lacks
                                    // "postQuestionList", "preQuestionList" or "videoLinkList", a
                                    // JSONException stops parsing at that point. "videoLinkList"
                                    // is read only to require that it is present.
                                    JSONArray jsonArray_postQuestionList = jsonObject5.getJSONArray("postQuestionList");
                                    JSONArray jsonArray_preQuestionList = jsonObject5.getJSONArray("preQuestionList");
                                    jsonObject5.getJSONArray("videoLinkList");
                                    // New pre and post lists are made for each participant, so
                                    // every ParticipantsModel owns its own answers.
                                    list_pre = new ArrayList<>();
                                    list_post = new ArrayList<>();

                                    if (jsonArray_postQuestionList.length() > 0) {
                                        for (int i = 0; i < jsonArray_postQuestionList.length(); i++) {
                                            JSONObject jsonObject = jsonArray_postQuestionList.getJSONObject(i);
                                            String fld_ans = jsonObject.optString("fld_ans");
                                            String fld_post_ques_attempted = jsonObject.optString("fld_post_ques_attempted");
                                            String fld_post_ans = jsonObject.optString("fld_post_ans");
                                            String fld_ehs_training_tran_offline_participants_t3_id = jsonObject.optString("fld_ehs_training_tran_offline_participants_t3_id");
                                            String fld_ehs_training_post_que_id = jsonObject.optString("fld_ehs_training_post_que_id");
                                            String fld_post_question = jsonObject.optString("fld_post_question");
                                            PostQuestionModel postQuestionModel = new PostQuestionModel();
                                            postQuestionModel.setAns(fld_ans);
                                            postQuestionModel.setPost_ans(fld_post_ans);
                                            postQuestionModel.setEhs_training_tran_offline_participants_t3_id(fld_ehs_training_tran_offline_participants_t3_id);
                                            postQuestionModel.setPost_ques_attempted(fld_post_ques_attempted);
                                            postQuestionModel.setPost_question(fld_post_question);
                                            postQuestionModel.setFld_ehs_training_post_que_id(fld_ehs_training_post_que_id);
                                            list_post.add(postQuestionModel);
                                        }
                                    }

                                    if (jsonArray_preQuestionList.length() > 0) {
                                        for (int j = 0; j < jsonArray_preQuestionList.length(); j++) {
                                            JSONObject jsonObject = jsonArray_preQuestionList.getJSONObject(j);
                                            String fld_ans = jsonObject.optString("fld_ans");
                                            // The attempted flag for pre questions is read from
                                            // the "fld_post_ques_attempted" key of each
                                            // pre-question object.
                                            String fld_post_ques_attempted = jsonObject.optString("fld_post_ques_attempted");
                                            String fld_pre_ans = jsonObject.optString("fld_pre_ans");
                                            String fld_ehs_training_tran_offline_participants_t3_id = jsonObject.optString("fld_ehs_training_tran_offline_participants_t3_id");
                                            String fld_ehs_training_pre_que_id = jsonObject.optString("fld_ehs_training_pre_que_id");
                                            String fld_pre_question = jsonObject.optString("fld_pre_question");
                                            PreQuestionModel preQuestionModel1 = new PreQuestionModel();
                                            preQuestionModel1.setAns(fld_ans);
                                            preQuestionModel1.setPre_ans(fld_pre_ans);
                                            preQuestionModel1.setEhs_training_tran_offline_participants_t3_id(fld_ehs_training_tran_offline_participants_t3_id);
                                            preQuestionModel1.setPre_ques_attempted(fld_post_ques_attempted);
                                            preQuestionModel1.setPre_question(fld_pre_question);
                                            preQuestionModel1.setFld_ehs_training_pre_que_id(fld_ehs_training_pre_que_id);
                                            list_pre.add(preQuestionModel1);
                                        }
                                    }
                                    String fld_participant_emp_id = jsonObject5.optString("fld_participant_emp_id");
                                    String fld_ehs_training_tran_participant_id = jsonObject5.optString("fld_ehs_training_tran_participant_id");
                                    String fld_participant_name = jsonObject5.optString("fld_participant_name");
                                    ParticipantsModel child_partcipants = new ParticipantsModel();
                                    child_partcipants.setEmp_id(fld_participant_emp_id);
                                    child_partcipants.setId_master(fld_ehs_training_tran_participant_id);
                                    child_partcipants.setName(fld_participant_name);
                                    child_partcipants.setList_pre_question(list_pre);
                                    child_partcipants.setList_post_question(list_post);
                                    masterlist2.add(child_partcipants);
                                    masterlist.add(child_partcipants);
                                    final String sCurrentLine = participant_attempted_name;
                                    // Splits on bare commas with no trimming. "Ann,Bob" gives
                                    // "Ann" and "Bob", but "Ann, Bob" gives " Bob", which does not
                                    // match the name "Bob". An empty string yields one empty part.
                                    String[] parts = sCurrentLine.split(",");

                                    // masterlist3: participants who attempted; masterlist4: those that are also the current user
                                    for(int i=0;i<parts.length;i++)
                                    {

                                        // Each matching part adds the participant again, so a name
                                        // listed twice in the attempted string, as in "Ann,Ann",
                                        // adds the same participant twice to masterlist3.
                                        if (parts[i].equalsIgnoreCase(fld_participant_name)) {
                                            masterlist3.add(child_partcipants);
                                        }
                                        // A participant goes into masterlist4 only when the part
                                        // equals both the participant's name and the logged-in
                                        // user's name, ignoring case.
                                        if (parts[i].equalsIgnoreCase(fld_participant_name) && parts[i].equalsIgnoreCase(users.getName())) {
                                            masterlist4.add(child_partcipants);
                                        }
                                    }

                                }
                            }

                            // Bundles the training fields with the three participant lists built
                            // for this training. Each list is a fresh instance from the top of the
                            // loop, so the models do not share lists.
                            TrainingModel trainingModel = new TrainingModel();
                            trainingModel.setFldCreatedByName(fld_created_by_name);
                            trainingModel.setFldCreatedById(fld_created_by_id);
                            trainingModel.setFldProgramName(fld_program_name);
                            trainingModel.setFldProgramId(fld_program_id);
                            trainingModel.setFldEhsTrainingTranId(fld_ehs_training_tran_id);
                            trainingModel.setFldTrainingAsPlanned(fld_training_as_planned);
                            trainingModel.setFldTrainingDesc(fld_training_desc);
                            trainingModel.setFldEhsTrainingTypeMasterId(fld_ehs_training_type_master_id);
                            trainingModel.setFldTrainingName(fld_training_type_name);
                            trainingModel.setParticipant_attempted_name(participant_attempted_name);
                            trainingModel.setMasterCountList(masterlist);
                            trainingModel.setMasterCountList3(masterlist3);
                            trainingModel.setMasterCountList4(masterlist4);
                            trainingModel.setFldCreatedDate(fld_created_date);
                            trainingModel.setFldTrainingDate(fld_training_date);
                            traningArraylist.add(trainingModel);
                            // The count label shows the number of trainings parsed so far and is
                            // updated on every pass.
                            if (traningArraylist.size() > 0) {
                                total_count_txt.setText(String.valueOf(traningArraylist.size()));
                            }
                            // A new adapter is set on every pass, so the rows shown track
                            // traningArraylist as it grows. If a later record throws, the rows
                            // already added stay visible while the error Snackbar appears.
                            trainingStatusAapter = new TrainingStatusAapter(context, traningArraylist, onClickListener);
                            open_close_recyclerView.setAdapter(trainingStatusAapter);
                        }
                        // The dialog is closed once, after all records have been parsed.
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);

                        }
                    } else {

                        // Reached when the server answers with a status other than "success".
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
                    // Catches JSONException from strict reads and any runtime exception raised
                    // during parsing, then closes the dialog and reports a generic error.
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

        }, new Response.ErrorListener() {

            // Called by Volley for network failures, timeouts and HTTP error responses. None of
            // the success-path parsing runs.
            @Override
            public void onErrorResponse(VolleyError error) {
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

        // A new queue is created and started on every call. After the request is queued, the
        // queue's cache is cleared.
        RequestQueue requestQueue = Volley.newRequestQueue(getContext());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Updates isConnected from DroidNet. The value is read only on the next onCreateView, so a
     * change here does not by itself start a fetch.
     */
    @Override
    public void onInternetConnectivityChanged(boolean b) {

        this.isConnected = b;
    }

    /**
     * Unregisters from DroidNet. Registration happens only in onCreateView, so after a stop and
     * restart without a new view, isConnected is refreshed only by onResume.
     */
    @Override
    public void onStop() {
        super.onStop();
        mDroidNet.removeInternetConnectivityChangeListener(this);
    }

    /**
     * Removes the listener again, covering destruction paths that did not pass through onStop.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mDroidNet.removeInternetConnectivityChangeListener(this);
    }
}
