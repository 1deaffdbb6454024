/*
 * Shows one recorded training session from a serialized training model passed in the launching
 * intent, and lets a listed staff participant acknowledge it. onCreate reads the extras (base URL,
 * user, project, permission and model), binds the views, and then calls setdata. setdata fills the
 * text fields, the attachment grid, the staff and worker lists and the signature image, and it
 * decides whether the acknowledgement controls are shown. While walking the staff list it also
 * stores the current user's participant id and name in fields. With the checkbox ticked, the
 * submit button calls submitAck, which posts those fields with the project and training ids and,
 * on success, either goes back or reopens the training list screen.
 */
package com.nortavex;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.bumptech.glide.Glide;
import com.droidnet.DroidListener;
import com.google.android.material.snackbar.Snackbar;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ConductTrainingActivity extends BaseActivity implements DroidListener {

    RecyclerView recyclerView;
    ImageView img_sign;
    ImageView add_staff, remove_staff;
    ImageView add_worker, remove_worker;
    LinearLayout staff_add_layout, worker_add_layout, staff_visible_gone_ll, worker_visible_gone_ll;
    CardView card_staff, card_workers;
    private TextView tv_no_of_particaipnts2;
    Snackbar snackbar;
    private Projects projects;
    TrainingModel train_model;
    TextView tv_proj_name, tv_training_date, tv_description_training, tv_training_conduct_as, tv_name_of_participants, tv_name_of_participants2, tv_no_of_particaipnts, tv_duration, tv_staff_type;
    Calendar calendar, calendar_quality_time, calendar_target_date;
    /**
     * status is only filled from the "status" extra in the shown code; file_path keeps its empty
     * default.
     */
    String file_path="",status="";
    StringBuilder sb,sb2;
    LinearLayout layout_attachment,layout_sign;
    Users users;
    String flag = "0";
    private String TAG;
    private ArrayList<Projects> projectList;
    private String buSaved = "";
    private String projectSaved = "";
    private String divSaved = "";
    private String mode = "";
    private String projectId = "";
    private String androidUrl = "";
    private String CREATE_URL = "";
    CheckBox check_ack;
    Button submit_ack;
    LinearLayout ll_acknowledgement;
    TextView ack_text;
    LinearLayout witnessLayout;
    /**
     * Filled by setdata when a staff entry's employee id matches the current user; it stays empty
     * otherwise and is then posted empty by submitAck.
     */
    String particpant_id = "";
    String  participant_name = "";
    TextView worker_lable;
    private Object OnItemClickListener;
    /**
     * Static, so the value outlives this activity instance and is shared by every instance of it.
     */
    private static String BASE_URL = "";
    private boolean loading = true;
    Permission permission;
    private ScoutAndFeedbackImgViewAdapter scoutAndFeedbackImgViewAdapter;

    public ConductTrainingActivity() {
        // TAG is the runtime simple class name, so a subclass would log under its own name.
        TAG = this.getClass().getSimpleName();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The screen is inflated without a parent and then inserted as child 0 of the drawer
        // layout supplied by the base activity, so any drawer panel added later stays above it.
        View contentView = inflater.inflate(R.layout.activity_conduct_training, null, false);
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText(getResources().getString(R.string.traing_conducted));

        Bundle bundle = getIntent().getExtras();

        // View binding, listeners and setdata all run only when extras are present; without extras
        // the screen shows the bare layout and its buttons do nothing.
        if (bundle != null) {

            // The current static value is the default, so a launch without "BASE_URL" keeps
            // whatever an earlier launch stored.
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) getIntent().getExtras().getSerializable("permission");
            status = bundle.getString("status");
            train_model = (TrainingModel) getIntent().getExtras().getSerializable("training_model");

            // Users with any of the listed ids in the platform, EHS or QMS role fields take
            // business unit, project and division from the "save_bu" preferences, defaulting to
            // empty strings; all other users take the project from the passed project.
            if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9")
                    || users.getEhsRoleId().equalsIgnoreCase("6") || users.getEhsRoleId().equalsIgnoreCase("7")
                    || users.getEhsRoleId().equalsIgnoreCase("13")
                    || users.getQmsRoleId().equalsIgnoreCase("21") || users.getQmsRoleId().equalsIgnoreCase("22")) {

                SharedPreferences sharedPref = getSharedPreferences("save_bu", Context.MODE_PRIVATE);
                buSaved = sharedPref.getString("bu", "");
                projectSaved = sharedPref.getString("project", "");
                divSaved = sharedPref.getString("division", "");

            } else {
                projectSaved = projects.getProjectId();
            }


            // Opened from a notification: project and url come from the extras
            String fromNotification = bundle.getString("fromNotification");
            // projectId is the value submitAck sends as "project", so a notification launch posts
            // the id from the notification extras rather than the passed project's id.
            if (fromNotification != null) {
                projectId = bundle.getString("projectId");

                androidUrl = bundle.getString("androidUrl");

            } else {
                projectId = projects.getProjectId();
            }
            // Both builders must exist before setdata, which appends the staff names to sb and the
            // worker names to sb2.
            sb=new StringBuilder();
            sb2=new StringBuilder();

            tv_proj_name = findViewById(R.id.tv_proejct_txt);
            tv_training_date = findViewById(R.id.date_training_txt);
            tv_description_training = findViewById(R.id.tv_description);
            tv_training_conduct_as = findViewById(R.id.tv_traing_raised_type);
            tv_name_of_participants = findViewById(R.id.name_of_particaipnts_txt);
            tv_name_of_participants2 = findViewById(R.id.name_of_particaipnts_txt1);
            tv_no_of_particaipnts = findViewById(R.id.no_of_particiapnts);
            tv_no_of_particaipnts2 = findViewById(R.id.no_of_particiapnts1);
            tv_duration = findViewById(R.id.tv_training_duration);
            recyclerView = findViewById(R.id.recyclerView_img);
            img_sign = findViewById(R.id.digital_sign);
            tv_staff_type = findViewById(R.id.staff_type);
            recyclerView.setNestedScrollingEnabled(false);
            layout_sign=findViewById(R.id.ll_sign);
            layout_attachment = findViewById(R.id.ll_attachment);

            check_ack = findViewById(R.id.check_ack);
            submit_ack = findViewById(R.id.submit_btn);

            card_staff = findViewById(R.id.card_pre);
            card_workers = findViewById(R.id.card_workers);
            ll_acknowledgement = findViewById(R.id.ll_ack_type);
            ack_text = findViewById(R.id.ack_by);
            witnessLayout = findViewById(R.id.worklist_layout);
            worker_lable = findViewById(R.id.workers_label);

            staff_add_layout = findViewById(R.id.staff_layout);
            worker_add_layout = findViewById(R.id.ll_workers_layout);

            staff_visible_gone_ll = findViewById(R.id.id_staff_gone_visible);
            worker_visible_gone_ll = findViewById(R.id.id_workers_gone_visible);

            add_staff = findViewById(R.id.add_clause);
            remove_staff = findViewById(R.id.remove_clause);

            add_worker = findViewById(R.id.add_worker);
            remove_worker = findViewById(R.id.remove_worker);

            // Attachment thumbnails are laid out two per row.
            recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            // Called only after every view above is bound, because setdata writes into them and
            // sets their visibility.
            setdata();

           //expand or collapse the staff section
            staff_add_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The visibility of the remove icon serves as the expanded flag: when it is
                    // visible, a tap collapses the staff block and shows the add icon, and
                    // otherwise it expands the block.
                    if (remove_staff.getVisibility() == View.VISIBLE) {
                        remove_staff.setVisibility(View.GONE);
                        add_staff.setVisibility(View.VISIBLE);
                        staff_visible_gone_ll.setVisibility(View.GONE);
                    } else {
                        add_staff.setVisibility(View.GONE);
                        remove_staff.setVisibility(View.VISIBLE);
                        staff_visible_gone_ll.setVisibility(View.VISIBLE);
                    }
                }
            });

            // Same toggle for the worker block, using the visibility of remove_worker as the
            // state.
            worker_add_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (remove_worker.getVisibility() == View.VISIBLE) {
                        remove_worker.setVisibility(View.GONE);
                        add_worker.setVisibility(View.VISIBLE);
                        worker_visible_gone_ll.setVisibility(View.GONE);
                    } else {
                        remove_worker.setVisibility(View.VISIBLE);
                        add_worker.setVisibility(View.GONE);
                        worker_visible_gone_ll.setVisibility(View.VISIBLE);
                    }
                }
            });
            submit_ack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Nothing is sent unless the checkbox is ticked; an unticked box only gives a
                    // toast.
                    if (check_ack.isChecked()) {

                        submitAck();

                    } else {
                        Toast.makeText(getApplicationContext(),"Please select checkbox before submit ack.. ",Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }


    }

    /**
     * Posts the acknowledgement form and handles four outcomes: "status" equal to success
     * (case-insensitive) gives a toast and navigation, any other status shows the raw response in
     * a snackbar, an unparsable body shows "An error occurred!", and a network failure shows
     * "Server Error!".
     */
    private void submitAck() {

        // Stored in a field rather than a local so that the response listener can print it.
        CREATE_URL = BASE_URL + "ParticipantAcknowledgementOffline";
        loadingDialog.show();
        StringRequest strRequest = new StringRequest(Request.Method.POST, CREATE_URL,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.e("TAG", "resP_code=" + response);
                            System.out.println(CREATE_URL);
                            loadingDialog.dismiss();

                            // A missing "status" key makes getString throw, and the catch below
                            // then shows the generic error snackbar.
                            JSONObject obj_res = new JSONObject(response);
                            if (obj_res.getString("status").equalsIgnoreCase("success")) {

                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Toast.makeText(ConductTrainingActivity.this, "Acknknowledgement sent successfully", Toast.LENGTH_SHORT).show();
                                Bundle bundle = getIntent().getExtras();
                                Bundle knbundle = new Bundle();
                                if (bundle != null) {

                                    // Opened from a notification: just go back
                                    String fromNotification = bundle.getString("fromNotification");
                                    // A notification launch returns to the previous screen. Any
                                    // other launch starts the training list screen with the same
                                    // project, user, permission, project list and base URL plus
                                    // mode "offline", and then finishes this activity.
                                    if (fromNotification != null) {
                                        onBackPressed();

                                    } else {
                                        Intent obsintent = new Intent(ConductTrainingActivity.this, OpenCloseEHSTrainingActivity.class);
                                        // CLEAR_TOP removes any activities sitting above an
                                        // existing instance of the list screen, so the user lands
                                        // on it rather than on a second copy.
                                        obsintent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        knbundle.putSerializable("projects", projects);
                                        knbundle.putSerializable("users", users);
                                        knbundle.putSerializable("permission", permission);
                                        knbundle.putSerializable("projectlist", projectList);
                                        knbundle.putString("BASE_URL", BASE_URL);
                                        knbundle.putString("mode", "offline");

                                        obsintent.putExtras(knbundle);
                                        startActivity(obsintent);
                                        finish();
                                    }

                                }
                                dismissDialog.dismissProgressDialog(loadingDialog);

                            } else {

                                dismissDialog.dismissProgressDialog(loadingDialog);
                                snackbar = Snackbar.make(baseLayout, response.toString(), Snackbar.LENGTH_SHORT);
                                // getColor(int) on Context needs API 23, so on older devices the
                                // snackbar keeps its default background.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                }
                                snackbar.show();
                            }
                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);

                            snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            }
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
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {

                // Volley calls this when it builds the POST body, so the participant fields are
                // read at send time, after setdata has filled them.
                Map<String, String> params = new HashMap<String, String>();
                params.put("project", projectId);
                params.put("training_tran_id", train_model.getFldEhsTrainingTranId());
                params.put("createdBy", train_model.getFldCreatedById());
                params.put("participant_id", particpant_id);
                params.put("participant_name", participant_name);

                System.out.println("Update PARAMS:::::::" + params.toString());
                return params;
            }
        };

        // The timeout is 60 * 3 * 1000 = 180000 ms, or three minutes, with zero retries, so Volley
        // makes only one attempt at the acknowledgement.
        strRequest.setRetryPolicy(new DefaultRetryPolicy(60 * 3 * 1000,
                0,
                1.0f));
        // A new queue is created for each submission, and its cache is cleared right after the
        // request is queued.
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(strRequest);
        queue.getCache().clear();
    }

    /**
     * Every view write is guarded by the null check on train_model; the acknowledgement-visibility
     * rules after that block read train_model and users directly.
     */
    private void setdata() {

        if (train_model != null){
            tv_proj_name.setText(train_model.getFldProgramName());
            tv_description_training.setText(train_model.getFldTrainingDesc());
            tv_training_conduct_as.setText(train_model.getFldTrainingAsPlanned());

            if (train_model.getFldTrainingDate() != null && !train_model.getFldTrainingDate().equalsIgnoreCase("")){
                try {
                    // The stored yyyy-MM-dd value is shown as dd-MM-yyyy; on a ParseException the
                    // date view keeps its layout text.
                    tv_training_date.setText(Constants.convertDateFormat(train_model.getFldTrainingDate(), "yyyy-MM-dd", "dd-MM-yyyy"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
            // Shown as "<from> to <to>", using the raw strings from the model.
            tv_duration.setText(train_model.getFldTrainingFrom() + " to " + train_model.getFldTrainingTo());
            // The attachment section is shown only for a non-empty list; otherwise the whole block
            // is hidden.
            if (train_model.getAttachments() != null && train_model.getAttachments().size() > 0) {
                layout_attachment.setVisibility(View.VISIBLE);
                scoutAndFeedbackImgViewAdapter = new ScoutAndFeedbackImgViewAdapter(this, train_model.getAttachments());
                recyclerView.setAdapter(scoutAndFeedbackImgViewAdapter);
            } else {
                layout_attachment.setVisibility(View.GONE);
            }
            Log.d("name_of1","particpants"+train_model.getParticiapnt_single_name());

            if (train_model.getMasterCountList() != null && train_model.getMasterCountList().size() > 0) {

                // Joins the staff names with a trailing comma each and picks out the entry whose
                // employee id equals the user's, ignoring case; if several entries match, the last
                // one wins.
                for (ParticipantsModel model : train_model.getMasterCountList()) {

                    sb.append(model.getName() + ",");

                    if (model.getEmp_id().equalsIgnoreCase(users.getEmployee_id())){
                        participant_name = model.getName();
                        particpant_id = model.getEmp_id();
                    }
                }
                worker_lable.setVisibility(View.GONE);
                // The list is non-empty here, so a comma always exists: for example, "A,B,"
                // becomes "A,B".
                sb.deleteCharAt(sb.lastIndexOf(","));

                // A ready-made single-name string from the model takes priority; the joined list
                // is the fallback when that string is empty.
                if (!train_model.getParticiapnt_single_name().isEmpty()){
                    String data=train_model.getParticiapnt_single_name();
                    tv_name_of_participants.setText(data);
                    Log.d("name_of2","particpants"+train_model.getParticiapnt_single_name());
                }else {
                    tv_name_of_participants.setText(sb.toString());
                }

                // The count is the number of staff entries, not the number of names in the
                // displayed string.
                tv_no_of_particaipnts.setText(train_model.getMasterCountList().size() + "");
                card_staff.setVisibility(View.VISIBLE);
            } else {
                card_staff.setVisibility(View.GONE);
            }
            if (train_model.getParticipantsModelList() != null && train_model.getParticipantsModelList().size() > 0) {

                for (ParticipantsModel model : train_model.getParticipantsModelList()) {

                    // Each worker is named by name_worker, falling back to the general name when
                    // name_worker is empty.
                    if (model.getName_worker().isEmpty()) {
                        sb2.append(model.getName() + ",");
                    } else {
                        sb2.append(model.getName_worker() + ",");
                    }
                }
                sb2.deleteCharAt(sb2.lastIndexOf(","));
                // As with staff, a precomputed worker-name string from the model is preferred when
                // it is non-null and non-empty.
                if (train_model.getParticiapnt_worker_name() != null && !train_model.getParticiapnt_worker_name().isEmpty()){
                    String data1=train_model.getParticiapnt_worker_name();
                    tv_name_of_participants2.setText(data1);
                    Log.d("name_of2","particpants"+train_model.getParticiapnt_worker_name());
                }else {
                    tv_name_of_participants2.setText(sb2.toString());
                }
                worker_lable.setVisibility(View.VISIBLE);

                tv_no_of_particaipnts2.setText(train_model.getParticipantsModelList().size() + "");
                worker_add_layout.setVisibility(View.VISIBLE);
                card_workers.setVisibility(View.VISIBLE);
                // Besides the joined line, each worker also gets its own detail row.
                addWitnessData((ArrayList<ParticipantsModel>) train_model.getParticipantsModelList());
            } else {
                card_workers.setVisibility(View.GONE);
            }

            if (train_model.getFldDigitalSig() != null && !train_model.getFldDigitalSig().isEmpty()) {
                // A signature value containing "https" is loaded by Glide as a URL; any other
                // non-empty value is decoded as Base64 and loaded as bitmap bytes.
                if (train_model.getFldDigitalSig().contains("https") && (train_model.getFldDigitalSig().contains("http") || train_model.getFldDigitalSig().isEmpty())) {
                    Glide.with(this)
                            .load(train_model.getFldDigitalSig())
                            .into(img_sign);
                }else {
                    // signature sent as a Base64 encoded image
                    byte[] img = Base64.decode(train_model.getFldDigitalSig(), Base64.DEFAULT);
                    if (img != null){
                        // Glide is bound to the application context here, so this load follows the
                        // application's lifecycle rather than the activity's.
                        Glide.with(getApplicationContext())
                                .asBitmap()
                                .load(img)
                                .placeholder(R.drawable.gallery)
                                .into(img_sign);
                    }
                }

                layout_sign.setVisibility(View.VISIBLE);
                // The raw signature string, whether a URL or Base64 text, is passed to the zoom
                // screen as the "image" extra.
                img_sign.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v)
                    {
                        Intent intent = new Intent(ConductTrainingActivity.this, ZoomActivity.class);
                        intent.putExtra("image",train_model.getFldDigitalSig());
                        startActivity(intent);
                    }
                });


            } else {
                layout_sign.setVisibility(View.GONE);
            }


            // Both lists non-empty gives "Staff & Worker", and only one gives its own label; with
            // neither list present, the label keeps its layout text.
            if (train_model.getMasterCountList() != null && train_model.getMasterCountList().size() > 0 && train_model.getParticipantsModelList() != null && train_model.getParticipantsModelList().size() > 0) {
                tv_staff_type.setText("Staff & Worker");
            } else if (train_model.getMasterCountList() != null && train_model.getMasterCountList().size() > 0) {
                tv_staff_type.setText("Staff");
            } else if (train_model.getParticipantsModelList() != null && train_model.getParticipantsModelList().size() > 0) {
                tv_staff_type.setText("Worker");
            }
        }
        // The acknowledgement controls are offered only when staff participants exist and the
        // current user is not the training's creator.
        if (train_model.getMasterCountList() != null && train_model.getMasterCountList().size() > 0 && !users.getEmployee_id().equalsIgnoreCase(train_model.getFldCreatedById())) {
            submit_ack.setVisibility(View.VISIBLE);
            check_ack.setVisibility(View.VISIBLE);
        } else {
            submit_ack.setVisibility(View.GONE);
            check_ack.setVisibility(View.GONE);

        }

        // This hides the controls again once the user has acknowledged. The check uses contains on
        // the acknowledged-person text, so it is a substring match on the user's name.
        if (train_model.getAcknowledged_person() != null && !train_model.getAcknowledged_person().isEmpty() && !train_model.getFldCreatedById().equalsIgnoreCase(users.getEmployee_id()) && train_model.getAcknowledged_person().contains(users.getName())) {

            submit_ack.setVisibility(View.GONE);
            check_ack.setVisibility(View.GONE);
        }

        // Only the creator sees who has acknowledged, and only when that text is non-empty.
        if (train_model.getAcknowledged_person() != null && !train_model.getAcknowledged_person().isEmpty() && users.getEmployee_id().equalsIgnoreCase(train_model.getFldCreatedById())) {
            ll_acknowledgement.setVisibility(View.VISIBLE);
            ack_text.setText(train_model.getAcknowledged_person());
        }
    }

    /**
     * Adds one inflated row per worker to witnessLayout, numbered from 1 (the first row reads
     * "1."), with name, other name and trade from the worker entry.
     */
    private void addWitnessData(ArrayList<ParticipantsModel> list) {
        for (int i = 0; i < list.size(); i++) {
            LayoutInflater vi = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (vi != null) {
                View newLayout = vi.inflate(R.layout.training_view_particiapant_layout, witnessLayout, false);
                TextView sequence_no_txt = newLayout.findViewById(R.id.witnessLayout_number);
                TextView witness_person_name = newLayout.findViewById(R.id.witness_name_txt);
                TextView trade_txt = newLayout.findViewById(R.id.trade_txt);
                TextView other_txt = newLayout.findViewById(R.id.other_contractor_txt);
                TextView contractor_txt=newLayout.findViewById(R.id.contractor_txt);

                sequence_no_txt.setText((i + 1) + ".");
                witness_person_name.setText(list.get(i).getName_worker());
                other_txt.setText(list.get(i).getOther_name());
                trade_txt.setText(list.get(i).getTrade());
                // When the model carries a contractor list, the contractor for row i is taken from
                // that list at the same index i as the worker; otherwise it comes from the worker
                // entry itself.
                if (train_model.getContractorlist()!=null && train_model.getContractorlist().size()>0){
                    contractor_txt.setText(train_model.getContractorlist().get(i));
                }else {
                    contractor_txt.setText(list.get(i).getContractor_name());

                }
                witnessLayout.addView(newLayout);

            }
        }
    }

}
