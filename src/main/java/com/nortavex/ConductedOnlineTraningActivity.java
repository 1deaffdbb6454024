/*
 * Shows one conducted online EHS training and lets a participant of an open training answer its
 * pre and post questions and submit them. onCreate reads the training, user and project from the
 * intent extras, binds the views, wires the expand/collapse headers and then calls setdata.
 * setdata fills the header labels and picks which cards are visible from the training status and
 * from whether the current user created the training. For an open training seen by someone other
 * than its creator, getQuestionMaster fetches the questions and video links, and senddata posts
 * the checked answers. status, the two question adapters and participant_master_id are shared
 * between these steps.
 */
package com.nortavex;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.OpenCloseEHSTrainingActivity;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.nortavex.Adapter.TrainingNameattemptedGrpAdapter;
import com.nortavex.Adapter.VideoAdapter;
import com.nortavex.Models.QuestionGrandChildModel;
import com.nortavex.Models.QuestionGrpModel;
import com.nortavex.Models.QuestionGrpModel2;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields used here but not declared in this class, such as users, projectList, permission,
 * mDrawerLayout, tittleText, loadingDialog, dismissDialog, baseLayout and snackbar, are inherited
 * from BaseActivity.
 */
public class ConductedOnlineTraningActivity extends BaseActivity {
    /**
     * recyclerView_pre holds the pre questions, recyclerView_video the video links, and
     * recyclerView_attmepted the list of participants who already attempted the training.
     */
    RecyclerView recyclerView_pre,recyclerView_video,recyclerView_attmepted;
    TrainingGrpAdapter trainingGrpAdapter;
    TextView tv_proj_name,tv_training_type,tv_video,tv_no_of_particaipnts,
            tv_description_training,tv_training_conduct_as,tv_attended_by,
            tv_name_of_participants,tv_duration,tv_training_date;
    ImageView pre_plus,pre_minus,video_plus,video_minus ,plus_all,minus_all;
    /**
     * Training record passed in the extras; setdata and both network methods read its creator id,
     * type id and participant lists.
     */
    TrainingModel train_model;
    /**
     * Static, so the value read from the extras outlives this instance; when the extra is absent,
     * getString falls back to whatever value the field already holds.
     */
    private static String BASE_URL = "";
    private ConductedOnlineTraningActivity context;
    ArrayList<PreQuestionModel> list_pre_child ;
    LinearLayout video_layout,ll_attempted_person;
    LinearLayout layout_pre,layout_video,layout_all,layout_post;
    private Projects projects;
    Button submit;
    LinearLayoutManager linearLayoutManager,linearLayoutManager2,linearLayoutManager3,
            linearLayoutManager4;
    /**
     * Training type id copied from train_model in setdata, before getQuestionMaster puts it into
     * the request URL.
     */
    private  String type_id="";
    String flag="0";
    private ArrayList<ParticipantsModel> masterList;
    private String TAG = getClass().getSimpleName();
    ImageView post_plus,post_minus;
    private String buSaved="";
    private String projectSaved="";
    private String divSaved="";
    private String mode="";
    private String status="";
    private String projectId="";
    private String androidUrl="";
    private String CREATE_URL ="";
    /**
     * Filled while getQuestionMaster parses post answers and sent as trainingParticipantId; it
     * stays empty when there are no post answers or when the user's employee id is not in the
     * master list.
     */
    private String participant_master_id="";
    private String user_check = "";
    /**
     * Collects participant names as "name," pairs in setdata, so two participants A and B give
     * "A,B," with a trailing comma.
     */
    private StringBuilder sb;
    CardView card_pre,card_post,card_all;
    RecyclerView recyclerView_post;
    ArrayList<PostQuestionModel> list_post_child;
    ArrayList<VideoModel> list_video;
    ArrayList<NameAndIdModel> listquesPre = new ArrayList<>();

    TrainingGrpAdapter2 trainingGrpAdapter2;
    ArrayList<QuestionGrpModel2> _list_post;
    ArrayList<String> status_arraylist,status_arraylist2;
    /**
     * Parsed pre question groups; TrainingGrpAdapter renders them and senddata later reads them
     * back through that adapter.
     */
    ArrayList<QuestionGrpModel> list_pre;
    /**
     * Video links parsed from videoLinkListAL and shown by VideoAdapter; the list is created once
     * in onCreate.
     */
    private ArrayList<NameAndIdModel> video_arraylist;
    private String status_question="";
    private String status_question1;
    /**
     * In an open training these gates force the order pre questions, then video, then post
     * questions; each is set on the first tap of its header, whether that tap expands or
     * collapses.
     */
    private boolean flag_pre = false;
    private boolean flag_video=false;

    /**
     * Reads the extras, lays out the screen, attaches the header toggles and the submit action,
     * then fills the data through setdata.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_conducted_online_traning, null, false);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The current static value is the default, so a launch without this extra keeps the
            // previous base URL.
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            status = bundle.getString("status_training");
            train_model = (TrainingModel) bundle.getSerializable("training_model");
            user_check = bundle.getString("user_admin");
            masterList = (ArrayList<ParticipantsModel>) bundle.getSerializable("masterList");
            // Users with these role ids take their business unit, project and division from the
            // "save_bu" preferences; all other users take the project from the passed Projects
            // object.
            if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9") || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7") || users.getEhsRoleId().equalsIgnoreCase("13") || users.getQmsRoleId().equalsIgnoreCase("21") || users.getQmsRoleId().equalsIgnoreCase("22")) {
                SharedPreferences sharedPref = getSharedPreferences("save_bu", this.MODE_PRIVATE);
                buSaved = sharedPref.getString("bu", "");
                projectSaved = sharedPref.getString("project", "");
                divSaved = sharedPref.getString("division", "");
            } else {
                projectSaved = projects.getProjectId();
            }
            // A launch from a notification carries its own projectId, status and androidUrl;
            // senddata later uses androidUrl to return to the notification screen.
            if (bundle.getString("fromNotification") != null) {
                projectId = bundle.getString("projectId");
                status = bundle.getString("status_training");
                androidUrl = bundle.getString("androidUrl");
            } else {
                projectId = projects.getProjectId();
            }
        }
        // Must exist before setdata runs, because setdata appends participant names to it.
        sb=new StringBuilder();
        // Added as child 0, the position DrawerLayout treats as main content, so the drawer stays
        // above it.
        mDrawerLayout.addView(contentView, 0);
        pre_plus=findViewById(R.id.add_clause);
        pre_minus=findViewById(R.id.remove_clause);
        tv_proj_name=findViewById(R.id.tv_proejct_txt);
        tv_training_date=findViewById(R.id.date_training_txt);
        tv_description_training=findViewById(R.id.tv_description);
        tv_training_conduct_as=findViewById(R.id.tv_traing_raised_type);
        tv_name_of_participants=findViewById(R.id.name_of_particaipnts_txt);
        tv_training_type=findViewById(R.id.tv_training_type);
        tv_video=findViewById(R.id.video_txt);
        tv_no_of_particaipnts=findViewById(R.id.no_of_particiapnts);
        video_plus=findViewById(R.id.expand_btn);
        video_minus=findViewById(R.id.collaspe_btn);
        post_plus=findViewById(R.id.expand_btn3);
        post_minus=findViewById(R.id.collaspe_btn3);
        layout_pre=findViewById(R.id.preassment_layout);
        layout_video=findViewById(R.id.new_video_link_layout);
        layout_all=findViewById(R.id.question_layout);
        tv_attended_by=findViewById(R.id.training_attended_by);
        ll_attempted_person=findViewById(R.id.ll_attempted_person);
        plus_all=findViewById(R.id.add_question);
        minus_all=findViewById(R.id.remove_question);
        layout_post=findViewById(R.id.new_post_layout);
        submit=findViewById(R.id.submit_btn);
        list_video=new ArrayList<>();
        _list_post=new ArrayList<>();
        // Only the exact value "close" hides submit here (ignoring case), while setdata also
        // treats "closed" as a closed training.
        if (status.equalsIgnoreCase("close")){
            submit.setVisibility(View.GONE);
        }


        QuestionGrandChildModel pendingTaskQues= new QuestionGrandChildModel();
        pendingTaskQues.setAnswer("oneee");
        pendingTaskQues.setText("text");
        ArrayList<QuestionGrandChildModel> list = new ArrayList<>();
        list.add(pendingTaskQues);
        recyclerView_pre =findViewById(R.id.recyclerView_creator);
        recyclerView_video =findViewById(R.id.recyclerView_video);
        recyclerView_post=findViewById(R.id.recyclerView_post);
        recyclerView_attmepted=findViewById(R.id.recyclerView_attempted);
        context = this;

        // Each RecyclerView needs its own LayoutManager, since one manager cannot be attached to
        // two views at once.
        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager3 = new LinearLayoutManager(this);
        linearLayoutManager4 = new LinearLayoutManager(this);
        recyclerView_video.setLayoutManager(linearLayoutManager3);
        recyclerView_video.setHasFixedSize(true);
        recyclerView_video.setNestedScrollingEnabled(true);
        video_arraylist=new ArrayList<>();

        // The attempted list has setHasFixedSize(false), while the question and video lists use
        // true.
        recyclerView_pre.setLayoutManager(linearLayoutManager);
        recyclerView_pre.setHasFixedSize(true);
        recyclerView_post.setNestedScrollingEnabled(false);

        recyclerView_attmepted.setLayoutManager(linearLayoutManager4);
        recyclerView_attmepted.setNestedScrollingEnabled(false);
        recyclerView_attmepted.setHasFixedSize(false);
        status_arraylist=new ArrayList<>();
        status_arraylist2=new ArrayList<>();

        recyclerView_post.setLayoutManager(linearLayoutManager2);
        recyclerView_post.setHasFixedSize(true);
        card_pre=findViewById(R.id.card_pre);
        card_post=findViewById(R.id.card_post);
        card_all=findViewById(R.id.card_all);
        video_layout=findViewById(R.id.video_layout);
        // In an open training the question and video lists start collapsed until the user taps
        // their headers; in any other status they start expanded.
        if (status.equalsIgnoreCase("open")){
            recyclerView_pre.setVisibility(View.GONE);
            recyclerView_video.setVisibility(View.GONE);
            recyclerView_post.setVisibility(View.GONE);
        }else{
            recyclerView_pre.setVisibility(View.VISIBLE);
            recyclerView_video.setVisibility(View.VISIBLE);
            recyclerView_post.setVisibility(View.VISIBLE);
        }


        // The visibility of the minus icon serves as the expanded state of the pre section, and
        // setting flag_pre here unlocks the video header in an open training.
        layout_pre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag_pre=true;
                if (pre_minus.getVisibility() == View.VISIBLE) {
                    pre_plus.setVisibility(View.VISIBLE);
                    pre_minus.setVisibility(View.GONE);
                    recyclerView_pre.setVisibility(View.GONE);

                } else {
                    pre_minus.setVisibility(View.VISIBLE);
                    pre_plus.setVisibility(View.GONE);
                    recyclerView_pre.setVisibility(View.VISIBLE);


                }
            }
        });

        // flag_video is set before the status and flag_pre checks, so it becomes true even on a
        // tap that the pre gate refuses.
        layout_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                flag_video=true;
                if (status.equalsIgnoreCase("open")){
                    // In an open training the video is only reachable after the pre questions were opened
                    if (flag_pre){

                        if (video_minus.getVisibility() == View.VISIBLE) {
                            video_plus.setVisibility(View.VISIBLE);
                            video_minus.setVisibility(View.GONE);
                            recyclerView_video.setVisibility(View.GONE);

                        } else {
                            video_minus.setVisibility(View.VISIBLE);
                            video_plus.setVisibility(View.GONE);
                            recyclerView_video.setVisibility(View.VISIBLE);


                        }
                    }else {
                        Toast.makeText(getApplicationContext(),"Please tap and select prequestions",Toast.LENGTH_SHORT).show();
                    }
                } else if (video_minus.getVisibility() == View.VISIBLE) {
                    video_plus.setVisibility(View.VISIBLE);
                    video_minus.setVisibility(View.GONE);
                    recyclerView_video.setVisibility(View.GONE);

                } else {
                    video_minus.setVisibility(View.VISIBLE);
                    video_plus.setVisibility(View.GONE);
                    recyclerView_video.setVisibility(View.VISIBLE);


                }
            }
        });

        // The attempted-participants header toggles freely in every status.
        layout_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (minus_all.getVisibility() == View.VISIBLE) {
                    plus_all.setVisibility(View.VISIBLE);
                    minus_all.setVisibility(View.GONE);
                    recyclerView_attmepted.setVisibility(View.GONE);

                } else {
                    plus_all.setVisibility(View.GONE);
                    minus_all.setVisibility(View.VISIBLE);
                    recyclerView_attmepted.setVisibility(View.VISIBLE);

                }
            }
        });

        // In an open training the post list opens only once flag_video is set; in any other status
        // it toggles like the other headers.
        layout_post.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (status.equalsIgnoreCase("open")){
                    // In an open training the post questions are only reachable after the video link was opened
                    if (flag_video){
                        if (post_minus.getVisibility() == View.VISIBLE) {
                            post_plus.setVisibility(View.VISIBLE);
                            post_minus.setVisibility(View.GONE);
                            recyclerView_post.setVisibility(View.GONE);

                        } else {
                            post_minus.setVisibility(View.VISIBLE);
                            post_plus.setVisibility(View.GONE);
                            recyclerView_post.setVisibility(View.VISIBLE);


                        }
                    }else {
                        Toast.makeText(getApplicationContext(),"Please tap on video link",Toast.LENGTH_SHORT).show();
                    }
                }else {
                    if (post_minus.getVisibility() == View.VISIBLE) {
                        post_plus.setVisibility(View.VISIBLE);
                        post_minus.setVisibility(View.GONE);
                        recyclerView_post.setVisibility(View.GONE);

                    } else {
                        post_minus.setVisibility(View.VISIBLE);
                        post_plus.setVisibility(View.GONE);
                        recyclerView_post.setVisibility(View.VISIBLE);


                    }
                }

            }
        });

        tittleText.setText(getResources().getString(R.string.conduct_online_training));

        // Called after every view and layout manager is bound, because setdata may start
        // getQuestionMaster, whose callback attaches adapters to those views.
        setdata();


        // All validation and the upload happen in senddata; if validation fails it only shows a
        // toast.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                   senddata();

            }
        });
    }
    /**
     * Fills the labels from train_model and then chooses the visible cards. A closed training
     * shows the attempted list: the creator sees masterCountList3, and another user sees
     * masterCountList4 when it is non-empty. In an open training, a non-creator with earlier
     * attempts sees the attempted list and no submit, while the creator sees masterCountList3 with
     * the question cards and submit hidden.
     */
    private void setdata(){
        if (train_model!=null){
            tv_proj_name.setText(train_model.getFldProgramName());
            tv_description_training.setText(train_model.getFldTrainingDesc());
            tv_training_conduct_as.setText(train_model.getFldTrainingAsPlanned());
            type_id=  train_model.getFldEhsTrainingTypeMasterId();
            tv_training_type.setText(train_model.getFldTrainingName());
            // The "attended by" row is shown only to the creator, and only when the
            // attempted-names text is non-null and non-empty.
            if (train_model.getFldCreatedById().equalsIgnoreCase(users.getEmployee_id()) && train_model.getParticipant_attempted_name() != null && !train_model.getParticipant_attempted_name().isEmpty()) {
                ll_attempted_person.setVisibility(View.VISIBLE);
                tv_attended_by.setText(train_model.getParticipant_attempted_name());
            }else {
                ll_attempted_person.setVisibility(View.GONE);
            }
            // Starts an asynchronous fetch; when its response arrives it can override the card
            // visibility that the later blocks of this method set.
            if (status.equalsIgnoreCase("open") && !train_model.getFldCreatedById().equalsIgnoreCase(users.getEmployee_id())) {
                getQuestionMaster();
            }
            // Converts a yyyy-MM-dd date to dd-MM-yyyy for display; on a ParseException the label
            // keeps its layout text.
            if (train_model.getFldTrainingDate() != null && !train_model.getFldTrainingDate().equalsIgnoreCase("")) {
                    try {

                            tv_training_date.setText(Constants.convertDateFormat(train_model.getFldTrainingDate(),
                                    "yyyy-MM-dd", "dd-MM-yyyy"));

                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

            // The participant label prefers the single-name text and otherwise uses the comma list
            // in sb; the count label is the list size, so three entries show "3".
            if (train_model.getMasterCountList()!=null){
                for (ParticipantsModel participantsModel:train_model.getMasterCountList()
                ) {
                    sb
                            .append(participantsModel.getName()+",");
                }
                // getParticiapnt_single_name must be non-null here because isEmpty is called on it
                // directly.
                if (!train_model.getParticiapnt_single_name().isEmpty()){

                    String participntname=train_model.getParticiapnt_single_name();
                    tv_name_of_participants.setText(participntname);
                    Log.d("name_of2",""+"particpants"+train_model.getParticiapnt_single_name());
                }else {
                    tv_name_of_participants.setText(sb.toString());
                }
                tv_no_of_particaipnts.setText(""+train_model.getMasterCountList().size());
            }
        }
        // Both "close" and "closed" count as closed here, and train_model must be non-null for the
        // creator check.
        if (status.equalsIgnoreCase("close")|| status.equalsIgnoreCase("closed")) {
            if (users.getEmployee_id().equalsIgnoreCase(train_model.getFldCreatedById())) {
                card_post.setVisibility(View.GONE);
                card_pre.setVisibility(View.GONE);
                video_layout.setVisibility(View.GONE);
                card_all.setVisibility(View.VISIBLE);
                recyclerView_attmepted.setVisibility(View.VISIBLE);
                // masterCountList3 is dereferenced without a null check in this branch, so it must
                // be non-null for a closed training seen by its creator.
                if (train_model.getMasterCountList3().size()>0){
                    TrainingNameGrpAdapter adapter = new TrainingNameGrpAdapter(this,train_model.getMasterCountList3(),"","");
                    recyclerView_attmepted.setAdapter(adapter);

                }
            }else {
                // Unless masterCountList4 has entries, a non-creator of a closed training keeps
                // the default layout visibility.
                if (train_model.getMasterCountList4().size()>0){

                    card_post.setVisibility(View.GONE);
                    card_pre.setVisibility(View.GONE);
                    card_all.setVisibility(View.VISIBLE);
                    video_layout.setVisibility(View.GONE);
                    TrainingNameattemptedGrpAdapter adapter = new TrainingNameattemptedGrpAdapter(this,train_model.getMasterCountList4(),users.getName());
                    recyclerView_attmepted.setAdapter(adapter);
                }
            }


        }
        // An open training whose non-creator viewer already has attempt entries goes straight to
        // the attempted list, with submit hidden so no second submission starts from here.
        if (status.equalsIgnoreCase("open") && !users.getEmployee_id().equalsIgnoreCase(train_model.getFldCreatedById())){
            if (train_model.getMasterCountList4().size() > 0) {
                card_post.setVisibility(View.GONE);
                card_pre.setVisibility(View.GONE);
                card_all.setVisibility(View.VISIBLE);
                video_layout.setVisibility(View.GONE);
                TrainingNameattemptedGrpAdapter adapter = new TrainingNameattemptedGrpAdapter(this, train_model.getMasterCountList4(), users.getName());
                recyclerView_attmepted.setAdapter(adapter);
                submit.setVisibility(View.GONE);
            }
        }
        // The creator of an open training only monitors it: the question cards and submit are
        // hidden and, when masterCountList3 has entries, the adapter is also given the attempted
        // names and status.
        if (status.equalsIgnoreCase("open") && users.getEmployee_id().equalsIgnoreCase(train_model.getFldCreatedById())) {
            card_post.setVisibility(View.GONE);
            card_pre.setVisibility(View.GONE);
            video_layout.setVisibility(View.GONE);
            submit.setVisibility(View.GONE);
            card_all.setVisibility(View.VISIBLE);
            if (train_model.getMasterCountList3()!=null&&train_model.getMasterCountList3().size()>0){
                TrainingNameGrpAdapter adapter = new TrainingNameGrpAdapter(this,train_model.getMasterCountList3(),train_model.getParticipant_attempted_name(),status);
                recyclerView_attmepted.setAdapter(adapter);
            }
        }

    }

    /**
     * Fetches the questions for the training type with a GET request and builds video_arraylist,
     * the post groups (_list_post) and the pre groups (list_pre) from the response. It reveals the
     * question cards and attaches the question adapters only for a non-creator of an open training
     * whose name is not in the attempted text. It then attaches the video adapter, and every
     * response path dismisses the progress dialog.
     */
    public void getQuestionMaster() {
        list_pre=new ArrayList<>();
        // For example, type_id "5" gives BASE_URL + "getTrainingTypeMasterQuestion?&typeId=5".
        String training_TYPE_URL = BASE_URL + "getTrainingTypeMasterQuestion?" + "&typeId=" +  type_id;
        StringRequest stringRequest = new StringRequest(training_TYPE_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            System.out.println("training_TYPE_URL:::::"+training_TYPE_URL);
                            JSONObject jsonObject = new JSONObject(response);
                            // This local status shadows the activity field, which is why the
                            // visibility check further down reaches the field through
                            // ConductedOnlineTraningActivity.this.status.
                            String status = jsonObject.getString("status");
                            if (status.equalsIgnoreCase("success")) {
                                // getJSONArray throws when a key is absent, so all four arrays
                                // must be present or the catch block shows the fetch error.
                                JSONArray _post_question_array = jsonObject.getJSONArray("postQuestionListAL");
                                 JSONArray _pre_question_array = jsonObject.getJSONArray("preQuestionListAL");
                                 JSONArray _video_link = jsonObject.getJSONArray("videoLinkListAL");
                                 JSONArray videoURLListAL = jsonObject.getJSONArray("videoURLListAL");
                                // Appends to the list created in onCreate without clearing it
                                // first, so each call adds its links again.
                                for (int i = 0; i < _video_link.length(); i++) {
                                    JSONObject videoList = _video_link.getJSONObject(i);
                                    String link = videoList.optString("fld_link");
                                    String vendor_id = videoList.optString("tbl_ehs_training_video_id");
                                    NameAndIdModel model=new NameAndIdModel();
                                    model.setName(link);
                                    model.setId(vendor_id);
                                    video_arraylist.add(model);


                                }
                                // tv_video is overwritten on each iteration, so the last URL in
                                // the array is the one displayed; an empty array leaves the label
                                // unchanged.
                                for (int i = 0; i < videoURLListAL.length(); i++) {
                                    JSONObject videoList = videoURLListAL.getJSONObject(i);
                                    String link = videoList.optString("fld_url");
                                    String vendor_id = videoList.optString("tbl_ehs_training_video_id");
                                    tv_video.setText(link);

                                }


                                // Fresh lists on each response, so the adapters built below see
                                // only this response's questions.
                                list_pre = new ArrayList<>();
                                _list_post=new ArrayList<>();


                                for (int i = 0; i < _post_question_array.length(); i++) {
                                    JSONObject postArr = _post_question_array.getJSONObject(i);
                                    String questionTitle = postArr.optString("fld_question", "");
                                    String pre_que_id = postArr.optString("fld_ehs_training_post_que_id", "");
                                    QuestionGrpModel2 auditParentModel = new QuestionGrpModel2();
                                    auditParentModel.setId(pre_que_id);
                                    auditParentModel.setQuestion_tittle(questionTitle);
                                    // Each post question gets its own answer list; the field ends
                                    // up holding the list of the last question.
                                    list_post_child = new ArrayList<>();
                                    JSONArray ansList = postArr.getJSONArray("AnswerList");
                                    for (int j = 0; j < ansList.length(); j++) {
                                        JSONObject ansarr = ansList.getJSONObject(j);
                                        String _ans = ansarr.optString("fld_ans", "");
                                        String _post_id = ansarr.optString("fld_ehs_training_post_que_ans_id", "");
                                        PostQuestionModel sifinalAuditChildModel = new PostQuestionModel();
                                        sifinalAuditChildModel.setPost_ansId(_post_id);
                                        sifinalAuditChildModel.setAns(_ans);

                                        // The lookup runs once for every post answer and always
                                        // finds the same result: the id_master of the last master
                                        // entry whose emp_id matches the user's employee id.
                                        if (train_model.getMasterCountList().size() > 0) {
                                            for (int k = 0; k < train_model.getMasterCountList().size(); k++) {

                                                if (users.getEmployee_id().equalsIgnoreCase(train_model.getMasterCountList().get(k).getEmp_id())) {
                                                    participant_master_id = train_model.getMasterCountList().get(k).getId_master();
                                                    Log.e("employ_participant", "employ_id: " + participant_master_id);
                                                }
                                            }
                                        }

                                        list_post_child.add(sifinalAuditChildModel);
                                    }
                                    auditParentModel.setList_postChild(list_post_child);
                                    _list_post.add(auditParentModel);
                                }
                                // Pre questions use the same question/AnswerList shape as post
                                // questions, but with pre-specific id keys.
                                for (int i = 0; i < _pre_question_array.length(); i++) {
                                    JSONObject auditQuestionObject = _pre_question_array.getJSONObject(i);
                                    String questionTitle = auditQuestionObject.optString("fld_question", "");
                                    String pre_que_id = auditQuestionObject.optString("fld_ehs_training_pre_que_id", "");
                                    QuestionGrpModel auditParentModel = new QuestionGrpModel();
                                    auditParentModel.setId(pre_que_id);
                                    auditParentModel.setQuestion_tittle(questionTitle);
                                    list_pre_child = new ArrayList<>();
                                    JSONArray ansList = auditQuestionObject.getJSONArray("AnswerList");
                                    for (int j = 0; j < ansList.length(); j++) {
                                        JSONObject ansarr = ansList.getJSONObject(j);
                                        String _ans = ansarr.optString("fld_ans", "");
                                        String fld_ehs_training_pre_que_ans_id = ansarr.optString("fld_ehs_training_pre_que_ans_id", "");
                                        PreQuestionModel sifinalAuditChildModel = new PreQuestionModel();
                                        sifinalAuditChildModel.setPre_ansId(fld_ehs_training_pre_que_ans_id);
                                        sifinalAuditChildModel.setAns(_ans);
                                        list_pre_child.add(sifinalAuditChildModel);
                                    }
                                    auditParentModel.setAuditChildModelList(list_pre_child);
                                    list_pre.add(auditParentModel);
                                }
                                // Only a non-creator of an open training who is not yet listed as
                                // attempted gets the answerable cards and submit.
                                if (ConductedOnlineTraningActivity.this.status.equalsIgnoreCase("open") && !users.getEmployee_id().equalsIgnoreCase(train_model.getFldCreatedById())) {
                                    // This is a substring test on the attempted-names text, so any
                                    // occurrence of the user's name inside that text counts as
                                    // already attempted.
                                    if (train_model.getParticipant_attempted_name() == null || !train_model.getParticipant_attempted_name().contains(users.getName())) {
                                        card_all.setVisibility(View.GONE);
                                        card_pre.setVisibility(View.VISIBLE);
                                        video_layout.setVisibility(View.VISIBLE);
                                        card_post.setVisibility(View.VISIBLE);
                                        submit.setVisibility(View.VISIBLE);
                                        // With no pre questions, trainingGrpAdapter stays null and
                                        // senddata skips the pre checks entirely; the same holds
                                        // for post questions and trainingGrpAdapter2.
                                        if (list_pre.size() > 0) {
                                            card_pre.setVisibility(View.VISIBLE);
                                            video_layout.setVisibility(View.VISIBLE);

                                            trainingGrpAdapter = new TrainingGrpAdapter(ConductedOnlineTraningActivity.this, list_pre);
                                            recyclerView_pre.setAdapter(trainingGrpAdapter);
                                        }

                                        if (_list_post.size()>0){
                                            trainingGrpAdapter2 = new TrainingGrpAdapter2(ConductedOnlineTraningActivity.this, _list_post);
                                            recyclerView_post.setAdapter(trainingGrpAdapter2);
                                        }
                                    }
                                }


                                // The video adapter is attached whatever the visibility outcome,
                                // using the accumulated video_arraylist.
                                VideoAdapter adapter = new VideoAdapter(ConductedOnlineTraningActivity.this, video_arraylist);
                                recyclerView_video.setAdapter(adapter);
                                System.out.println("VendorList:::::"+list_pre.size());
                                dismissDialog.dismissProgressDialog(loadingDialog);
                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar.make(baseLayout, "Could not find Data!", Snackbar.LENGTH_LONG);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                snackbar.show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "Error occurred in fetching data!", Snackbar.LENGTH_LONG);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            snackbar.show();
                        }

                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "Could not connect to the Server!", Snackbar.LENGTH_LONG);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                snackbar.show();

            }
        });
        // Each call builds a new Volley queue; the cache is cleared after the request is queued.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }
    /**
     * Walks the pre adapter and then the post adapter. Every question must be marked selected, and
     * each checked answer becomes one JSON object. If any question is not selected, a toast is
     * shown and nothing is sent. Otherwise both arrays are POSTed to ApprovedTrainingModual, and
     * on success the screen returns to the caller. For example, pre question q1 with answer a1
     * checked and a2 unchecked gives [{"preQuesId":"q1","preAnsId":"a1","preQuesAttempted":"1"}].
     */
    private void senddata(){
        boolean flag=true;
        JSONArray checklistJSONArray = new JSONArray();
        JSONArray checklistJSONArray2 = new JSONArray();
        if (trainingGrpAdapter!=null) {
            List<QuestionGrpModel> hodList = trainingGrpAdapter.getArrayListData();
            for (QuestionGrpModel dataModel : hodList) {
                String question_id = dataModel.getId();
                List<PreQuestionModel> auditChildModelList = dataModel.getAuditChildModelList();
                // The selected check sits inside the answer loop, so a question with an empty
                // answer list is never checked and adds nothing.
                for (PreQuestionModel audit_ChildModelList : auditChildModelList) {
                    String ansId = audit_ChildModelList.getPre_ansId();
                    String ansString = String.valueOf(audit_ChildModelList.getPre_ans());
                    if (dataModel.isSelcted()) {

                        JSONObject checklistJSONObject = new JSONObject();
                        try {
                            // Only checked answers are added; if several answers of one question
                            // are checked, each produces its own entry.
                            if (audit_ChildModelList.isIschecked()) {
                                checklistJSONObject.put("preQuesId", question_id);
                                checklistJSONObject.put("preAnsId", ansId);
                                checklistJSONObject.put("preQuesAttempted", "1");

                                checklistJSONArray.put(checklistJSONObject);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        Toast.makeText(getApplicationContext(), "Please attempt all pre questions!", Toast.LENGTH_SHORT).show();
                        flag = false;
                        // break leaves only the answer loop; the question loop goes on, so the
                        // toast can appear once for each unselected question.
                        break;
                    }


                }
            }


        }
        // Post answers follow the same rules as the pre answers, under postQuesId, postAnsId and
        // postQuesAttempted keys.
        if (trainingGrpAdapter2!=null) {
            List<QuestionGrpModel2> hodList = trainingGrpAdapter2.getArrayListData();
            for (QuestionGrpModel2 dataModel : hodList) {
                String question_id = dataModel.getId();
                List<PostQuestionModel> auditChildModelList = dataModel.getList_postChild();
                for (PostQuestionModel audit_ChildModelList : auditChildModelList) {
                    String ansId = audit_ChildModelList.getPost_ansId();
                    String ansString = String.valueOf(audit_ChildModelList.getPost_ans());
                    if (dataModel.isSelcted()) {

                        JSONObject checklistJSONObject = new JSONObject();
                        try {
                            if (audit_ChildModelList.isIschecked()) {
                                checklistJSONObject.put("postQuesId", question_id);
                                checklistJSONObject.put("postAnsId", ansId);
                                checklistJSONObject.put("postQuesAttempted", "1");

                                checklistJSONArray2.put(checklistJSONObject);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        Toast.makeText(getApplicationContext(), "Please attempt all post question!", Toast.LENGTH_SHORT).show();
                        flag = false;
                        break;
                    }


                }
            }


        }

        // flag stays true only when every question with answers in both adapters was selected, or
        // when neither adapter exists.
        if (flag) {

            CREATE_URL = BASE_URL + "ApprovedTrainingModual";

            // Shown before the request starts; every callback path below dismisses it.
            loadingDialog.show();
            StringRequest stringRequest = new StringRequest(Request.Method.POST, CREATE_URL,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            try {
                                Log.e("TAG", "resP_code=" + response);
                                System.out.println(CREATE_URL);
                                loadingDialog.dismiss();
                                JSONObject jsonObject = new JSONObject(response);
                                String status = jsonObject.getString("status");
                                // On "success" the user is sent back to the screen that opened
                                // this one, with the session extras, and this activity finishes so
                                // Back does not return to the answered form.
                                if (status.equalsIgnoreCase("success")) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                    Toast.makeText(ConductedOnlineTraningActivity.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
                                    Bundle bundle = new Bundle();
                                    Intent intent;
                                    // A notification launch returns to
                                    // NotificationReceivedActivity with projectId and androidUrl;
                                    // otherwise OpenCloseEHSTrainingActivity opens with CLEAR_TOP
                                    // | NEW_TASK, which clears any activities above an existing
                                    // instance.
                                    if (getIntent().getStringExtra("fromNotification") != null) {
                                        intent = new Intent(ConductedOnlineTraningActivity.this, NotificationReceivedActivity.class);
                                        bundle.putString("projectId", projects.getProjectId());
                                        bundle.putString("androidUrl", androidUrl);
                                    } else {
                                        intent = new Intent(ConductedOnlineTraningActivity.this, OpenCloseEHSTrainingActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                                Intent.FLAG_ACTIVITY_NEW_TASK);
                                    }
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                    // These extras are common to both targets, with mode fixed to
                                    // "online".
                                    bundle.putSerializable("projects", projects);
                                    bundle.putSerializable("users", users);
                                    bundle.putSerializable("permission", permission);
                                    bundle.putSerializable("projectlist", projectList);
                                    bundle.putString("BASE_URL", BASE_URL);
                                    bundle.putString("mode", "online");
                                    intent.putExtras(bundle);
                                    startActivity(intent);
                                    finish();

                                } else {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                    // Any reply that is not "success" is shown raw in the
                                    // snackbar.
                                    snackbar = Snackbar.make(baseLayout, response.toString(), Snackbar.LENGTH_SHORT);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                    snackbar.show();
                                }

                            } catch (Exception e) {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                snackbar.show();
                                e.printStackTrace();
                            }
                        }
                    }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Log.e("VolleyError", error.toString());
                    snackbar = Snackbar.make(baseLayout, "Server Error!", Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    snackbar.show();
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {


                    HashMap<String, String> params = new HashMap<String, String>();

                    // projectId is the notification's id or the Projects id chosen in onCreate,
                    // while projectName always comes from the Projects object.
                    params.put("projectId", projectId);
                    params.put("projectName", projects.getProjectname());
                    params.put("trainingTranId", train_model.getFldEhsTrainingTranId());
                    // Sent as "1" on every submission, whether or not the video section was
                    // opened.
                    params.put("videoViewed", "1");
                    params.put("userId", users.getEmployee_id());
                    params.put("creatorId", train_model.getFldCreatedById());
                    // Status 2 when both pre and post answers are sent, otherwise 1
                    if (checklistJSONArray.length()>0&&checklistJSONArray2.length()>0){
                        params.put("status", "2");
                    }else {
                        params.put("status", "1");
                    }
                    // Sent as JSON text; an empty array gives "[]".
                    params.put("preQueIdAnsIdArray", checklistJSONArray.toString());
                    params.put("postQueIdAnsIdArray", checklistJSONArray2.toString());
                    // Empty string when getQuestionMaster found no matching master entry or parsed
                    // no post answers.
                    params.put("trainingParticipantId", participant_master_id);

                    System.out.println("Update PARAMS:::::::" + params.toString());
                    return params;
                }
            };
            // A 180-second timeout with zero retries, so the POST is attempted only once and a
            // slow server is not sent the answers twice.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(180 * 1000, 0, 1f));
            // As in getQuestionMaster, each submission uses a new queue and clears its cache after
            // queuing the request.
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            requestQueue.add(stringRequest);
            requestQueue.getCache().clear();
        }
    }

}
