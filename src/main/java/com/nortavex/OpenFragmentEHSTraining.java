/*
 * Loads the open training records for the current project and user from a web service, turns the
 * JSON reply into training models with their participants and pre/post question lists, and shows
 * them in a list with a running total. Project, user, permission and base URL come from the
 * hosting activity's intent extras in onCreateView, and they must be read before getStatusData
 * runs because the request URL is built from them. The response handler fills traningArraylist.
 * The click listener then reads that same list by adapter position to open one of two activities,
 * chosen by the mode extra. Connectivity is tracked both by polling ConnectivityManager and by
 * DroidNet callbacks.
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

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements DroidListener so the DroidNet singleton can push connectivity changes into
 * isConnected while this fragment is registered.
 */
public class OpenFragmentEHSTraining extends Fragment implements DroidListener {
    /**
     * Log tag taken from the runtime class's simple name, so a subclass would log under its own
     * name.
     */
    private String TAG = this.getClass().getSimpleName();

    RFIListAapter adapter;
    CoordinatorLayout baseLayout;
    private DroidNet mDroidNet;
    int visibleThreshold = 10;
    int visibleItemCount;
    int totalItemCount;
    int firstVisibleItem;
    int savedPosition;
    private boolean loading = true;
    LinearLayoutManager mLayoutManager;
    ArrayList<String> attendiesArrayList;
    private boolean isConnected;
    Projects projects;
    Permission permission;
    Context context;
    Users users;
    private ArrayList<Projects> projectList;
    private Object OnItemClickListener;
    /**
     * Static, so the value is shared by every instance and outlives any one fragment; onCreateView
     * passes the current value as the default when reading the BASE_URL extra, so a missing extra
     * keeps whatever an earlier instance stored.
     */
    private static String BASE_URL = "";
    private RecyclerView open_close_recyclerView;
    private TrainingStatusAapter trainingStatusAapter;
    /**
     * Created in onCreateView before the fetch; the response handler appends to it and the click
     * listener indexes it by adapter position, so list order must stay identical to the order the
     * adapter shows.
     */
    private ArrayList<TrainingModel> traningArraylist;
    private ArrayList<PreQuestionModel> list_pre;
    private ArrayList<PostQuestionModel> list_post;
    TextView total_count_txt;
    ArrayList<ParticipantsModel> masterlist;
    /**
     * Rebuilt for every training record: masterlist2 gets every participant, masterlist3 those
     * named in the attempted list, masterlist4 those who are also the signed-in user.
     */
    private ArrayList<ParticipantsModel> masterlist2,masterlist3,masterlist4;
    /**
     * Filled from the save_bu preferences or from the project id depending on the user's roles;
     * empty string until then.
     */
    private String buSaved = "";
    private String projectSaved = "";
    private String divSaved = "";
    /**
     * Chooses which activity the click listener opens; compared case-insensitively against online.
     */
    private String mode = "";
    private PPPStatusAapter qualityAapter;
    ArrayList<PPPData> pppDataArraylist;
    Dialog loadingDialog;
    /**
     * Helper used by every response path to close loadingDialog.
     */
    DismissDialog dismissDialog = new DismissDialog();
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private String mParam1;
    private String mParam2;
    private boolean firstTime = true;
    String file_path = "";
    String status = "";
    String flag = "0";
    Calendar calendar_quality_time,calendar,calendar_target_date;
    ArrayList<String> imgApprovedList,imgApprovedList2,imgCreatedList;
    TextView tv_current_date_time;
    LinearLayout imageThumbLayout;
    /**
     * Public no-argument constructor, which the fragment framework needs to recreate the fragment
     * after a configuration change or process restore.
     */
    public OpenFragmentEHSTraining() {
    }

    public OpenFragmentEHSTraining(Projects projects, Users users, ArrayList<Projects> projectlist, String status,
                                   Context context, Permission permission, String mode) {}


    /**
     * Packs the two strings into the arguments bundle rather than fields, so they survive
     * recreation; onCreate reads them back under the same keys.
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
        // Arguments are null when the fragment was built with a constructor instead of
        // newInstance, in which case both params stay null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }
    int limit = 20;
    int offset = 0;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_paas, container, false);
        // Cached so the asynchronous Volley callbacks can build the adapter and resolve colours
        // without calling getActivity again.
        context = getActivity();

        // Registers with the DroidNet singleton; the matching removal happens in both onStop and
        // onDestroy.
        mDroidNet = DroidNet.getInstance();
        mDroidNet.addInternetConnectivityListener(OpenFragmentEHSTraining.this);

        mLayoutManager = new LinearLayoutManager(getActivity());
        open_close_recyclerView = view.findViewById(R.id.open_close_recyclerView);
        open_close_recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false));
        // Tells the RecyclerView its own size does not depend on adapter contents, so changing
        // items need not trigger a full relayout.
        open_close_recyclerView.setHasFixedSize(true);
        total_count_txt = view.findViewById(R.id.total_count_txt);


        // Must exist before getStatusData is called, since the response handler only appends to
        // it.
        traningArraylist = new ArrayList<>();

        baseLayout = view.findViewById(R.id.baseLayout);

        loadingDialog = new Dialog(getActivity());
        // Cancelable, so the user can dismiss the spinner with back while a slow request is still
        // in flight.
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        // Transparent window background so only the inflated spinner layout is visible;
        // requireNonNull throws at once if the dialog has no window.
        Objects.requireNonNull(loadingDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Reads the hosting activity's intent extras, not the fragment arguments; getStatusData
        // dereferences projects and users, so the fetch depends on these extras being present.
        Bundle bundle = getActivity().getIntent().getExtras();
        if (bundle != null) {
            // Uses the current static value as the default, so an absent extra leaves BASE_URL
            // unchanged.
            BASE_URL = bundle.getString("BASE_URL",BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            status = bundle.getString("status");
            mode = bundle.getString("mode");
            // If any of the user's role id, EHS role id or QMS role id matches one of the listed
            // values, the saved selection is restored from preferences; every other user falls
            // back to the project passed in the extras.
            if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9")
                    || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7")
                    || users.getEhsRoleId().equalsIgnoreCase("13") || users.getQmsRoleId().equalsIgnoreCase("21") || users.getQmsRoleId().equalsIgnoreCase("22")) {
                // Private preferences file save_bu; each key defaults to an empty string when
                // nothing was saved.
                SharedPreferences pref = getActivity().getSharedPreferences("save_bu", Context.MODE_PRIVATE);
                buSaved = pref.getString("bu", "");
                projectSaved = pref.getString("project", "");
                divSaved = pref.getString("division", "");
            } else {
                projectSaved = projects.getProjectId();
            }
        }
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // When there is no active network, getActiveNetworkInfo returns null and isConnected keeps
        // its previous value, which is false on a fresh instance.
        if (networkInfo != null) {
            isConnected = networkInfo.isConnected();
            Log.e(TAG, "isConnected456=" + isConnected);
        }

        // The list is fetched once, here; later connectivity changes only update the flag and do
        // not start a fetch.
        if (isConnected) {
            getStatusData();
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the connectivity flag each time the fragment resumes; it does not reload the
        // list.
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            isConnected = networkInfo.isConnected();
            Log.e(TAG, "isConnected456=" + isConnected);
        }
    }

    /**
     * Shows the spinner, sends one GET request and parses the reply into TrainingModel objects.
     * Every outcome (success, non-success status, parse exception, network error) dismisses the
     * spinner, and all but success show a snackbar.
     */
    public void getStatusData() {
        loadingDialog.show();
        // For example, project id P1 and employee id E2 give BASE_URL +
        // getTrainingOnline?project=P1&user_id=E2&status=1&tran_id= with tran_id left empty; the
        // project comes from projects, not from projectSaved.
        final String URL = BASE_URL + "getTrainingOnline" + "?project=" + projects.getProjectId() + "&user_id=" + users.getEmployee_id() + "&status=1&tran_id=";

        // The three-argument StringRequest constructor issues a GET and hands the raw body string
        // to the listener.
        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            System.out.println(URL);
                            JSONObject jsonObject = new JSONObject(response);
                            // Only a status of success in any letter case is parsed; anything else
                            // shows the no-activity snackbar.
                            if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                System.out.println(jsonArray.length());
                                // Each element of data becomes one TrainingModel; the participant
                                // lists are created fresh here so no two records share a list.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    list_pre = new ArrayList<>();
                                    list_post = new ArrayList<>();
                                    masterlist = new ArrayList<>();
                                    masterlist2 = new ArrayList<>();
                                    masterlist3 = new ArrayList<>();
                                    masterlist4 = new ArrayList<>();
                                    JSONObject dataObj = jsonArray.getJSONObject(i);
                                    // optString returns an empty string for a missing key, so
                                    // absent fields become empty strings instead of throwing.
                                    String fld_created_by_name = dataObj.optString("fld_created_by_name");
                                    String fld_created_by_id = dataObj.optString("fld_created_by_id");
                                    String fld_program_id = dataObj.optString("fld_program_id");
                                    String fld_ehs_training_tran_id = dataObj.optString("fld_ehs_training_tran_id");
                                    String fld_program_name = dataObj.optString("fld_program_name");
                                    String fld_created_date = dataObj.optString("fld_created_date");
                                    String fld_training_date = dataObj.optString("fld_training_date");
                                    String fld_training_type_name = dataObj.optString("fld_training_type_name");
                                    String fld_training_desc = dataObj.optString("fld_training_desc");
                                    dataObj.optString("fld_participant_status");
                                    String fld_ehs_training_type_master_id = dataObj.optString("fld_ehs_training_type_master_id");
                                    String attemptedParticipantNames = dataObj.optString("attemptedParticipantNames");
                                    String fld_training_as_planned = dataObj.optString("fld_training_as_planned");

                                    // optJSONArray yields null when participantList is absent or
                                    // not an array; the record is then still added, with empty
                                    // participant lists.
                                    JSONArray participantArray = dataObj.optJSONArray("participantList");
                                    if (participantArray != null) {
                                        for (int j = 0; j < participantArray.length(); j++) {
                                            JSONObject jsonObject1 = participantArray.getJSONObject(j);
                                            String emp_id = jsonObject1.optString("fld_participant_emp_id");
                                            String id_master = jsonObject1.optString("fld_ehs_training_tran_participant_id");
                                            String name = jsonObject1.optString("fld_participant_name");
                                            ParticipantsModel participantsModel = new ParticipantsModel();

                                            // getJSONArray throws when a key is missing; the outer
                                            // catch then stops parsing, but records already added
                                            // and set on the adapter stay on screen.
                                            JSONArray postarray = jsonObject1.getJSONArray("postQuestionList");
                                            JSONArray prearray = jsonObject1.getJSONArray("preQuestionList");
                                            jsonObject1.getJSONArray("videoLinkList");
                                            // New lists per participant, so each ParticipantsModel
                                            // owns its own question lists.
                                            list_pre = new ArrayList<>();
                                            list_post = new ArrayList<>();
                                            if (postarray.length() > 0) {
                                                for (int k = 0; k < postarray.length(); k++) {
                                                    JSONObject jsonObject2 = postarray.getJSONObject(k);
                                                    String ans = jsonObject2.optString("fld_ans");
                                                    String post_ques_attempted = jsonObject2.optString("fld_post_ques_attempted");
                                                    String post_ans = jsonObject2.optString("fld_post_ans");
                                                    String ehs_training_tran_offline_participants_t3_id = jsonObject2.optString("fld_ehs_training_tran_offline_participants_t3_id");
                                                    String fld_ehs_training_post_que_id = jsonObject2.optString("fld_ehs_training_post_que_id");
                                                    String post_question = jsonObject2.optString("fld_post_question");
                                                    // Copies each post-question field from the JSON
                                                    // entry onto a new PostQuestionModel in server
                                                    // order.
                                                    PostQuestionModel pre_options = new PostQuestionModel();
                                                    pre_options.setAns(ans);
                                                    pre_options.setPost_ans(post_ans);
                                                    pre_options.setEhs_training_tran_offline_participants_t3_id(ehs_training_tran_offline_participants_t3_id);
                                                    pre_options.setPost_ques_attempted(post_ques_attempted);
                                                    pre_options.setPost_question(post_question);
                                                    pre_options.setFld_ehs_training_post_que_id(fld_ehs_training_post_que_id);
                                                    list_post.add(pre_options);
                                                }
                                            }

                                            if (prearray.length() > 0) {
                                                for (int k = 0; k < prearray.length(); k++) {
                                                    JSONObject jsonObject2 = prearray.getJSONObject(k);
                                                    String ans = jsonObject2.optString("fld_ans");
                                                    String pre_ques_attempted = jsonObject2.optString("fld_post_ques_attempted");
                                                    String pre_ans = jsonObject2.optString("fld_pre_ans");
                                                    String ehs_training_tran_offline_participants_t3_id = jsonObject2.optString("fld_ehs_training_tran_offline_participants_t3_id");
                                                    String fld_ehs_training_pre_que_id = jsonObject2.optString("fld_ehs_training_pre_que_id");
                                                    String pre_question = jsonObject2.optString("fld_pre_question");
                                                    // Same mapping for pre-questions onto a new
                                                    // PreQuestionModel.
                                                    PreQuestionModel pre_options = new PreQuestionModel();
                                                    pre_options.setAns(ans);
                                                    pre_options.setPre_ans(pre_ans);
                                                    pre_options.setEhs_training_tran_offline_participants_t3_id(ehs_training_tran_offline_participants_t3_id);
                                                    pre_options.setPre_ques_attempted(pre_ques_attempted);
                                                    pre_options.setPre_question(pre_question);
                                                    pre_options.setFld_ehs_training_pre_que_id(fld_ehs_training_pre_que_id);
                                                    list_pre.add(pre_options);
                                                }
                                            }

                                            participantsModel.setEmp_id(emp_id);
                                            participantsModel.setId_master(id_master);
                                            participantsModel.setName(name);
                                            participantsModel.setList_pre_question(list_pre);
                                            participantsModel.setList_post_question(list_post);
                                            // Exact, case-insensitive match against each
                                            // comma-separated name. For attempted x, y with
                                            // participant y, the second piece is " y" with a
                                            // leading space and does not match; for x,y with
                                            // participant Y and signed-in user y, the participant
                                            // goes into both masterlist3 and masterlist4. A name
                                            // listed twice is added twice, and an empty attempted
                                            // string splits into one empty piece.
                                            String[] splitattempted = attemptedParticipantNames.split(",");
                                            for (int m = 0; m < splitattempted.length; m++) {
                                                if (splitattempted[m].equalsIgnoreCase(name)) {
                                                    masterlist3.add(participantsModel);
                                                }
                                                if (splitattempted[m].equalsIgnoreCase(name) && splitattempted[m].equalsIgnoreCase(users.getName()))
                                                    masterlist4.add(participantsModel);
                                            }
                                            // Every participant lands in masterlist2 and
                                            // masterlist, whether or not they attempted.
                                            masterlist2.add(participantsModel);
                                            masterlist.add(participantsModel);
                                        }
                                    }

                                    // Assembles the record; masterlist2, masterlist3 and
                                    // masterlist4 are handed over by reference and are not reused,
                                    // since the next record gets new lists.
                                    final TrainingModel audit_detailModel = new TrainingModel();
                                    audit_detailModel.setFldCreatedByName(fld_created_by_name);
                                    audit_detailModel.setFldCreatedById(fld_created_by_id);
                                    audit_detailModel.setFldProgramName(fld_program_name);
                                    audit_detailModel.setFldProgramId(fld_program_id);
                                    audit_detailModel.setFldEhsTrainingTranId(fld_ehs_training_tran_id);
                                    audit_detailModel.setFldTrainingAsPlanned(fld_training_as_planned);
                                    audit_detailModel.setFldTrainingDesc(fld_training_desc);
                                    audit_detailModel.setFldEhsTrainingTypeMasterId(fld_ehs_training_type_master_id);
                                    audit_detailModel.setFldTrainingName(fld_training_type_name);
                                    audit_detailModel.setParticipant_attempted_name(attemptedParticipantNames);
                                    audit_detailModel.setMasterCountList(masterlist2);
                                    audit_detailModel.setMasterCountList3(masterlist3);
                                    audit_detailModel.setMasterCountList4(masterlist4);
                                    audit_detailModel.setFldCreatedDate(fld_created_date);
                                    audit_detailModel.setFldTrainingDate(fld_training_date);
                                    traningArraylist.add(audit_detailModel);

                                    // Inside the loop the size is always at least one. With an
                                    // empty data array the loop never runs, so the count label
                                    // keeps its old text and no adapter is set.
                                    if (traningArraylist.size() > 0) {
                                        total_count_txt.setText(String.valueOf(traningArraylist.size()));
                                    }
                                    // A new adapter is built after every record, so the final one
                                    // holds all records; the shared list is passed by reference
                                    // with onClickListener for row taps.
                                    trainingStatusAapter = new TrainingStatusAapter(context, traningArraylist,
                                            onClickListener);
                                    open_close_recyclerView.setAdapter(trainingStatusAapter);

                                }
                                // Runs once after all records are parsed.
                                if (loadingDialog != null)
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                            } else {

                                // Reached when status is not success, for example when the server
                                // has no open trainings for this project and user.
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar mSnackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                View mView = mSnackbar.getView();
                                mView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                                mSnackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });
                                mSnackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                                mSnackbar.show();
                            }
                        } catch (Exception e) {
                            // Catches any exception from parsing or view updates, including a
                            // missing required array or a non-JSON body.
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar mSnackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            View mView = mSnackbar.getView();
                            mView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                            mSnackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                            mSnackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                            mSnackbar.show();
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Called for network failures, timeouts and HTTP error responses; only the
                        // error's string form is logged.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar mSnackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                        View mView = mSnackbar.getView();
                        mView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                        mSnackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        mSnackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                        mSnackbar.show();
                        Log.e("VolleyError", String.valueOf(error));
                    }
                }
        );
        // A new request queue is created for each call; the cache is cleared right after the
        // request is queued.
        RequestQueue requestQueue = Volley.newRequestQueue(getContext());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Handed to the adapter; it expects each row view's tag to be its ViewHolder and uses that
     * holder's adapter position as the index into traningArraylist.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            RecyclerView.ViewHolder vh = (RecyclerView.ViewHolder) view.getTag();
            int pos = vh.getAdapterPosition();
            Bundle bundle = new Bundle();
            // In online mode it opens the online activity and also passes user_admin as false and
            // status_training as open. Any other mode opens ConductTrainingActivity without those
            // two extras.
            if (mode.equalsIgnoreCase("online")) {
                Intent intent = new Intent(getActivity(), ConductedOnlineTraningActivity.class);
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("user_admin", "false");
                bundle.putString("status_training", "open");
                // The tapped TrainingModel travels as a Serializable extra, so the next activity
                // gets its participants and question lists along with it.
                bundle.putSerializable("training_model", traningArraylist.get(pos));
                bundle.putString("BASE_URL",BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), ConductTrainingActivity.class);
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putSerializable("training_model", traningArraylist.get(pos));
                bundle.putString("BASE_URL",BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    };

    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {
        // Only stores the flag; a reconnect does not reload the list.
        this.isConnected = isConnected;
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregisters when the fragment stops, so connectivity callbacks no longer reach it while
        // it is not visible.
        mDroidNet.removeInternetConnectivityChangeListener(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the listener again on destroy, covering any registration that happened after
        // onStop.
        mDroidNet.removeInternetConnectivityChangeListener(this);
    }
}
