/*
 * Shows one three-layer audit, passed in as a serialized model, as a read-only summary, and routes
 * the current user on to a publish, follow-up or acknowledge screen. onCreate reads the extras and
 * calls initialize, which binds the views. initialize then calls setData, which fills in the
 * header fields and lists and starts the checklist request, and finally calls showBtn, which
 * decides whether the next button is visible. getChecklistMaster fetches per-item checklist scores
 * and observation images from the server and builds the group and image adapters from them. The
 * next button's click handler repeats the role and status tests that showBtn uses. It forwards the
 * same extras bundle that started this screen, topped up with the current values.
 */
package com.nortavex;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.nortavex.Adapter.ApproverAdapter;
import com.nortavex.Adapter.AreaListAdapter;
import com.nortavex.Adapter.AuditTeamMemberAdapter;
import com.nortavex.Adapter.InternalAuditAdapter;
import com.nortavex.Adapter.ThreeLayerAuditApprovalGrpAdapter;
import com.nortavex.Adapter.ThreeLayerAuditImgViewAdapter;
import com.nortavex.Models.AuditChildModel;
import com.nortavex.Models.AuditGrpModel;
import com.nortavex.Models.AuditImgModel;
import com.nortavex.Models.MasterImgModel;
import com.nortavex.Models.MyApplication;
import com.nortavex.Models.ThreeLayerAuditModel;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Has no data source of its own: every value shown comes either from the ThreeLayerAuditModel in
 * the launching intent or from the checklist response. It relies on BaseActivity for the drawer,
 * title text, loading dialog and snackbar anchor.
 */
public class ThreeLayerAuditApprovalActivity extends BaseActivity {
    TextView remark_publish,remark_acknowledge_txt,audit_scheduled_by_txt,inspection_date_to_txt,tv_heading_followup,tv_heading_acknowledge,tv_heading_publish,layer_txt,start_date_txt,completion_date_txt,inspection_date_txt,site_ehs_representative_txt;
    Users user;
    AreaListAdapter areaListAdapter;
    Permission permission;
    RecyclerView recycler_view_img,recycler_view_area,recycler_view_audit_team_member,recycler_view_internal_audit_name,recycler_view_checklist;
    Button next_btn;
    CardView card_view_publish,card_view_acknowledge;
    /**
     * Audit record taken from the "model" extra. Almost every method dereferences it, so it must
     * be present before initialize runs.
     */
    ThreeLayerAuditModel threeLayerAuditModel;
    AuditTeamMemberAdapter auditTeamMemberAdapter;
    InternalAuditAdapter internalAuditAdapter;
    /**
     * Stays null until a checklist response arrives with at least one creator image.
     */
    ThreeLayerAuditImgViewAdapter threeLayerAuditImgViewAdapter=null;
    LinearLayoutManager linearLayoutManager;
    /**
     * Created empty in initialize and handed to the image adapter alongside the fetched images.
     */
    List<MasterImgModel> masterImgModelList;
    /**
     * Default to empty strings, so keys that were absent from the extras are forwarded as ""
     * rather than null, except where the bundle overwrites them.
     */
    String projectId="",androidUrl ="",fromNotification="",BASE_URL="";
    ThreeLayerAuditApprovalGrpAdapter threeLayerAuditApprovalGrpAdapter;
    Context context;
    /**
     * Rebuilt on every checklist fetch. It holds one AuditGrpModel per checklist header, in server
     * order, and backs the checklist adapter.
     */
    List<AuditGrpModel> auditGrpModelList;
    Projects projects;
    ArrayList<Projects> projectList;
    ArrayList<AuditGrpModel> auditGrpList;
    /**
     * auditChildList is replaced for each group, so each group keeps its own list.
     * auditOfflineChildList accumulates every item across all groups of one fetch.
     */
    ArrayList<AuditChildModel> auditChildList,auditOfflineChildList;
    private String TAG =getClass().getSimpleName();
    ApproverAdapter approverAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity layout is inflated by hand and inserted at index 0 of the drawer layout
        // from BaseActivity, rather than set with setContentView.
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View activityView = layoutInflater.inflate(R.layout.activity_three_layer_audit_approval, null, false);
        mDrawerLayout.addView(activityView, 0);
        tittleText.setText("Audit");
        // The bundle object kept here is the one later extended with extra keys and passed on to
        // the next screen by the click handler.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            user = (Users) bundle.getSerializable("users");
            threeLayerAuditModel = (ThreeLayerAuditModel) bundle.getSerializable("model");
            projects = (Projects) bundle.getSerializable("projects");
            projectList= (ArrayList<Projects>) bundle.getSerializable("projectlist");
            BASE_URL= bundle.getString("BASE_URL");
            permission= (Permission) bundle.getSerializable("permission");
            // fromNotification keeps its "" default when the key is absent.
            if (bundle.getString("fromNotification") != null) {
                fromNotification = bundle.getString("fromNotification");
            }
            // When launched from a notification, projectId and androidUrl come from the extras.
            // Otherwise projectId is read from the Projects object and androidUrl stays "".
            if (bundle.getString("fromNotification") != null) {
                projectId = bundle.getString("projectId");
                androidUrl = bundle.getString("androidUrl");
            } else {
                projectId = projects.getProjectId();
            }

        }
        // Must run before the listener is attached, because initialize is what assigns next_btn.
        initialize();
        next_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Membership tests by employee id, ignoring case. isAuditor is true if the user
                // appears among the auditors. isInternalAudit becomes 1 if the user appears among
                // the audit creators.
                Boolean isAuditor=false;
                for (int i = 0; i < threeLayerAuditModel.getAuditorModelList().size(); i++) {
                    if (threeLayerAuditModel.getAuditorModelList().get(i).getEmp_id().equalsIgnoreCase(user.getEmployee_id())) {
                        isAuditor=true;
                        break;
                    }
                }
                int isInternalAudit=0;
                for (int i = 0; i < threeLayerAuditModel.getThreeLayerAuditCreaterModelList().size(); i++) {
                    if (threeLayerAuditModel.getThreeLayerAuditCreaterModelList().get(i).getEmp_id().equalsIgnoreCase(user.getEmployee_id())) {
                        isInternalAudit=1;
                        break;
                    }
                }
                // Publish route: publish_status "10", status one of "2", "6", "9" or "5", and the
                // user is either the scheduler or a creator. The acknowledge test further down
                // requires publish_status other than "10", and the follow-up test excludes status
                // "5", so at most one screen opens per click.
                if (threeLayerAuditModel.getPublish_status().equalsIgnoreCase("10")&&(threeLayerAuditModel.getStatus().equalsIgnoreCase("2")||threeLayerAuditModel.getStatus().equalsIgnoreCase("6")||threeLayerAuditModel.getStatus().equalsIgnoreCase("9")||threeLayerAuditModel.getStatus().equalsIgnoreCase("5"))&&(threeLayerAuditModel.getShcedular_id().equalsIgnoreCase(user.getEmployee_id())||isInternalAudit==1)) {
                    //publish screen
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // On Android 11 and later, publishing needs all-files access. Without it
                        // the user is only sent to the system settings page for this package and
                        // must tap the button again afterwards.
                        if (!Environment.isExternalStorageManager()){
                            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                        else {
                            // Publishing is allowed only when the create-audit permission equals
                            // "yes", ignoring case. Any other value shows a "no permission"
                            // snackbar instead.
                            if (permission.getCreateAuditC().equalsIgnoreCase("yes")) {
                                Intent gotoPublish = new Intent(ThreeLayerAuditApprovalActivity.this, ThreeLayerAuditPublishActivity.class);
                                // Adds to the incoming bundle rather than a fresh one, so any
                                // other launch extras are forwarded unchanged. "edit" is set to
                                // true for the publish screen.
                                bundle.putSerializable("projects", projects);
                                bundle.putSerializable("users", user);
                                bundle.putBoolean("edit", true);
                                if (fromNotification != null && !fromNotification.trim().isEmpty()) {
                                    bundle.putString("fromNotification", fromNotification);
                                }
                                bundle.putString("projectId", projectId);
                                bundle.putString("androidUrl", androidUrl);
                                bundle.putSerializable("model", threeLayerAuditModel);
                                bundle.putSerializable("permission", permission);
                                bundle.putSerializable("projectlist", projectList);
                                bundle.putString("BASE_URL", BASE_URL);
                                gotoPublish.putExtras(bundle);
                                startActivity(gotoPublish);
                            }
                            else {
                                // The background colour is applied only on API 23 and above. Older
                                // devices show the snackbar's default styling.
                                Snackbar mySnackbar = Snackbar.make(baseLayout,
                                        "You dont have permission.", Snackbar.LENGTH_SHORT);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                    mySnackbar.getView().setBackgroundColor(MyApplication.resources.getColor(R.color.NotStarted));
                                mySnackbar.show();
                            }


                        }
                    }else {
                        // Same publish launch as the Android 11 branch, without the storage-access
                        // check, for devices below Android 11.
                        if (permission.getCreateAuditC().equalsIgnoreCase("yes")) {
                            Intent gotoPublish = new Intent(ThreeLayerAuditApprovalActivity.this, ThreeLayerAuditPublishActivity.class);
                            bundle.putSerializable("projects", projects);
                            bundle.putSerializable("users", user);
                            bundle.putBoolean("edit", true);
                            if (fromNotification != null && !fromNotification.trim().isEmpty()) {
                                bundle.putString("fromNotification", fromNotification);
                            }
                            bundle.putString("projectId", projectId);
                            bundle.putString("androidUrl", androidUrl);
                            bundle.putSerializable("model", threeLayerAuditModel);
                            bundle.putSerializable("permission", permission);
                            bundle.putSerializable("projectlist", projectList);
                            bundle.putString("BASE_URL", BASE_URL);
                            gotoPublish.putExtras(bundle);
                            startActivity(gotoPublish);
                        }
                        else {
                            Snackbar mySnackbar = Snackbar.make(baseLayout,
                                    "You dont have permission.", Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                mySnackbar.getView().setBackgroundColor(MyApplication.resources.getColor(R.color.NotStarted));
                            mySnackbar.show();
                        }

                    }

                } else if (isAuditor&&(threeLayerAuditModel.getStatus().equalsIgnoreCase("2")||threeLayerAuditModel.getStatus().equalsIgnoreCase("6")||threeLayerAuditModel.getStatus().equalsIgnoreCase("9"))) {
                    // Follow-up route: the user is an auditor, the status is "2", "6" or "9", and
                    // the follow-up permission is "yes". Unlike the publish path, no storage check
                    // is made.
                    if (permission.getFollowupAuditC().equalsIgnoreCase("yes")) {
                        // follow up activity.
                        Intent gotofollowup = new Intent(ThreeLayerAuditApprovalActivity.this, ThreeLayerAuditFollowUpActivity.class);
                        // The "edit" flag is not added on this path, so the follow-up screen
                        // receives whatever value the incoming bundle already held, if any.
                        bundle.putSerializable("projects", projects);
                        bundle.putSerializable("users", user);
                        bundle.putSerializable("model", threeLayerAuditModel);
                        bundle.putSerializable("permission", permission);
                        if (fromNotification != null && !fromNotification.trim().isEmpty()) {
                            bundle.putString("fromNotification", fromNotification);
                        }
                        bundle.putString("projectId", projectId);
                        bundle.putString("androidUrl", androidUrl);
                        bundle.putSerializable("projectlist", projectList);
                        bundle.putString("BASE_URL", BASE_URL);
                        gotofollowup.putExtras(bundle);
                        startActivity(gotofollowup);
                    }
                    else {
                        Snackbar mySnackbar = Snackbar.make(baseLayout,
                                "You dont have permission.", Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                            mySnackbar.getView().setBackgroundColor(MyApplication.resources.getColor(R.color.NotStarted));
                        mySnackbar.show();
                    }

                }
                // Acknowledge route: publish_status is not "10", status is "5", and the user is
                // the scheduler or a creator. No permission flag is checked on this path.
                if (!threeLayerAuditModel.getPublish_status().equalsIgnoreCase("10")&&threeLayerAuditModel.getStatus().equalsIgnoreCase("5")&&(threeLayerAuditModel.getShcedular_id().equalsIgnoreCase(user.getEmployee_id())||isInternalAudit==1)) {
                    //Acknowledge screen

                    Intent gotoAcknowledge = new Intent(ThreeLayerAuditApprovalActivity.this, ThreeLayerAcknowledgeActivity.class);
                    // Forwards the same set of keys as the publish path, including "edit" set to
                    // true.
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", user);
                    bundle.putBoolean("edit", true);
                    if (fromNotification != null && !fromNotification.trim().isEmpty()) {
                        bundle.putString("fromNotification", fromNotification);
                    }
                    bundle.putString("projectId", projectId);
                    bundle.putString("androidUrl", androidUrl);
                    bundle.putSerializable("model", threeLayerAuditModel);
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                    gotoAcknowledge.putExtras(bundle);
                    startActivity(gotoAcknowledge);
                }
            }
        });
    }

    /**
     * Fetches scores and images for this audit transaction. It fills the checklist group list and
     * the image list, sets an adapter on each non-empty one, and always dismisses the loading
     * dialog, whether the outcome is success, a non-200 code, a parsing failure or a network
     * error.
     */
    private void getChecklistMaster(){
        loadingDialog.show();
        // All four lists are recreated up front, so a repeated call never appends to results from
        // an earlier fetch.
        auditGrpList = new ArrayList<>();
        auditChildList = new ArrayList<>();
        auditOfflineChildList=new ArrayList<>();
        auditGrpModelList=new ArrayList<>();

        // Only the transaction id from the model is sent, as a query parameter. The base URL comes
        // from the launching extras.
        String URL = BASE_URL + "getEhsAuditChecklistImages?auditTranId=" + threeLayerAuditModel.getEhs_audit_tranr_r1_id();
        StringRequest request = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    // respCode is compared as a string. Any value other than "200" takes the "No
                    // activity found!" branch, and nothing is parsed.
                    if (jsonObject.getString("respCode").equalsIgnoreCase("200")) {
                        AuditGrpModel auditGrpModel;
                        AuditChildModel auditChildModel;
                        // value, remark and na_status are declared outside the loops but assigned
                        // again for every item, so no value carries over from one item to the
                        // next.
                        String desc_id, maxScore,desc, header_id, headerName, value = "", remark = "", na_status = "0";
                        JSONArray checkListAL = jsonObject.getJSONArray("checkListAL");
                        System.out.println(checkListAL.length());
                        for (int i = 0; i < checkListAL.length(); i++) {
                            //add group
                            int done_count = 0, total_count = 0;
                            // Each checkListAL entry becomes one group: its header id and
                            // description, plus its item list.
                            JSONObject childObject = checkListAL.getJSONObject(i);
                            header_id = childObject.optString("fld_ehs_chklist_header_id");
                            headerName = childObject.optString("fld_desc");
                            auditGrpModel = new AuditGrpModel();
                            auditGrpModel.setId(header_id);
                            auditGrpModel.setName(headerName);

                            // getJSONArray throws if a header has no checkListDescAL array. That
                            // ends all parsing in the catch block, where the error snackbar is
                            // shown.
                            JSONArray checkListDescAL = childObject.getJSONArray("checkListDescAL");

                            auditChildList = new ArrayList<>();
                            for (int j = 0; j < checkListDescAL.length(); j++) {
                                JSONObject secondchildObject = checkListDescAL.getJSONObject(j);
                                desc=secondchildObject.optString("fld_desc");
                                desc_id = secondchildObject.optString("fld_ehs_chklist_desc_id");
                                value = secondchildObject.optString("fld_score");
                                // The NA flag defaults to "0" when the key is absent.
                                if (secondchildObject.has("fld_desc_na_flag")) {
                                    na_status = secondchildObject.optString("fld_desc_na_flag");
                                } else {
                                    na_status = "0";
                                }
                                // A score of "-1" is shown as blank and adds nothing to
                                // done_count.
                                if (value.equalsIgnoreCase("-1")) {
                                    value = "";
                                }
                                // Scores are summed for every item, NA or not. A non-numeric score
                                // throws NumberFormatException and lands in the catch block.
                                if (value != null && !value.isEmpty()) {
                                    done_count = done_count + Integer.valueOf(value);
                                }
                                remark = secondchildObject.optString("fld_remarks");
                                maxScore = secondchildObject.optString("fld_max_score");
                                // Only items that are not NA add their max score to the group
                                // total. Example: max scores 5 and 5, with the second item NA,
                                // give total_count 5.
                                if (na_status.equalsIgnoreCase("0")) {
                                    total_count = total_count + Integer.valueOf(maxScore);
                                }

                                auditChildModel = new AuditChildModel();
                                // The NA flag drives both the selected state and check_status: "1"
                                // gives true and 1, while any other value gives false and 0.
                                if (na_status.equalsIgnoreCase("1")) {
                                    auditChildModel.setSelected(true);
                                    auditChildModel.setCheck_status(1);
                                } else {
                                    auditChildModel.setSelected(false);
                                    auditChildModel.setCheck_status(0);
                                }

                                auditChildModel.setDesciption(desc);
                                auditChildModel.setRemarks(remark);
                                auditChildModel.setValue(value);
                                auditChildModel.setMax_score(maxScore);
                                auditChildModel.setDesc_id(desc_id);

                                // The same child object is placed in both the per-group list and
                                // the cross-group list.
                                auditChildList.add(auditChildModel);
                                auditOfflineChildList.add(auditChildModel);

                            }

                            // Integer percentage, truncated, and 0 when nothing counts toward the
                            // total. Example: done 7 of total 10 gives 70, and done 2 of total 3
                            // gives 66.
                            int percentage = 0;
                            if (total_count == 0) {
                                percentage = 0;
                            } else {
                                percentage = (done_count * 100) / total_count;
                            }
                            auditGrpModel.setDone_count(done_count);
                            auditGrpModel.setPercentage(percentage);
                            auditGrpModel.setTotal_count(total_count);
                            auditGrpModel.setAuditChildModelList(auditChildList);
                            auditGrpModelList.add(auditGrpModel);
                        }


                        String imgPath,remarks,followUpRemarks, checklist_id, checklist_name, observationImageDate,followup_img_date,followupImgPath,masterId,masterName,tranImgId;
                        ArrayList<AuditImgModel> auditImgModelArrayList = new ArrayList<>();
                        // getJSONArray throws when creatorImageAL is missing, so a response
                        // without that key ends in the error snackbar even though the checklist
                        // groups were already built.
                        JSONArray jsonArray = jsonObject.getJSONArray("creatorImageAL");
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                // Image paths are built as Constants.IMG_BASE_URL plus
                                // "ehs/audit/" plus the stored file name.
                                imgPath = Constants.IMG_BASE_URL + "ehs/audit/" + jsonObject1.optString("fld_creator_image");
                                followUpRemarks=jsonObject1.optString("fld_flup_remarks");
                                remarks = jsonObject1.optString("fld_creator_remarks");
                                masterId=jsonObject1.optString("fld_ehs_audit_image_cat_master_id");
                                masterName=jsonObject1.optString("fld_ehs_audit_image_cat_master_desc");
                                observationImageDate = jsonObject1.optString("fld_creator_img_date");
                                followupImgPath = jsonObject1.optString("fld_flup_image");
                                checklist_id = jsonObject1.optString("fld_header_checklist_id");
                                // The follow-up image gets the same prefix only when a file name
                                // is present, so an empty follow-up path stays empty.
                                if(followupImgPath!=null&&!followupImgPath.isEmpty()){
                                    followupImgPath = Constants.IMG_BASE_URL + "ehs/audit/" + jsonObject1.optString("fld_flup_image");
                                }

                                checklist_name = jsonObject1.optString("fld_header_checklist_name");
                                followup_img_date = jsonObject1.optString("fld_flup_img_date");
                                tranImgId= jsonObject1.optString("fld_ehs_audit_tranr_r1_image_id");
                                AuditImgModel observationImageModel = new AuditImgModel();
                                observationImageModel.setImage_path(imgPath);
                                observationImageModel.setRemarks(remarks);
                                observationImageModel.setChecklist_id(checklist_id);
                                observationImageModel.setChecklist_name(checklist_name);
                                // NewData "0" marks these images as loaded from the server.
                                observationImageModel.setNewData("0");
                                observationImageModel.setAudit_tranr_image_id(tranImgId);
                                observationImageModel.setMaster_name(masterName);
                                observationImageModel.setFlup_remarks(followUpRemarks);
                                observationImageModel.setFlup_img_path(followupImgPath);
                                observationImageModel.setMaster_id(masterId);
                                auditImgModelArrayList.add(observationImageModel);
                            }
                        }
                        // Adapters are set only for non-empty results. With no images or no
                        // groups, that RecyclerView keeps no adapter and shows nothing.
                        if (auditImgModelArrayList.size() > 0) {
                            threeLayerAuditImgViewAdapter = new ThreeLayerAuditImgViewAdapter(ThreeLayerAuditApprovalActivity.this, auditImgModelArrayList,masterImgModelList);
                            recycler_view_img.setAdapter(threeLayerAuditImgViewAdapter);
                        }
                        if (auditGrpModelList.size() > 0) {
                            // Uses the context field, which initialize sets to this activity
                            // before setData starts the request.
                            threeLayerAuditApprovalGrpAdapter= new ThreeLayerAuditApprovalGrpAdapter(context, auditGrpModelList);
                            recycler_view_checklist.setAdapter(threeLayerAuditApprovalGrpAdapter);
                        }


                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }

                    } else {
                        // A non-200 response shows a snackbar with a RETRY action whose click
                        // handler has an empty body.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackbar.show();


                    }
                } catch (Exception e) {
                    // Catches JSON errors and number-format errors raised during parsing. Anything
                    // already built in the lists stays in memory but is not bound to an adapter.
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                    snackbar.show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Network or HTTP failure: the loading dialog is dismissed, a snackbar is shown
                // and the error is logged.
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", volleyError.toString());
            }
        });
        // Timeout is 3 × 60000 = 180000 ms per attempt, with Volley's default retry count and
        // backoff multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(3*60000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new request queue is created for each call, and its cache is cleared just after the
        // request is queued.
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        queue.add(request);
        queue.getCache().clear();
    }

    /**
     * Collapses every visible checklist group except the one at adapter position i. It also resets
     * each visible group's title colour and header background, including position i. Only
     * positions between the first and last visible items are touched, so rows scrolled off screen
     * keep their state.
     */
    public void expandAllViews(int i) {
        int firstVisibleItem, lastVisibleItem;
        firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
        lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
        for (int j = firstVisibleItem; j <= lastVisibleItem; j++) {
            // Assumes every position in the visible range has a bound holder of the group
            // adapter's ViewHolder type.
            ThreeLayerAuditApprovalGrpAdapter.ViewHolder holder = (ThreeLayerAuditApprovalGrpAdapter.ViewHolder) recycler_view_checklist.findViewHolderForAdapterPosition(j);
            CardView cardView = (CardView) holder.itemView;

            // Reaches into a fixed view tree inside each card. The card's first child is a
            // LinearLayout whose child 0 is the header row, with the title as its child 0, and
            // whose child 2 is the item list. Changing the item layout order would break these
            // casts.
            LinearLayout ll1 = (LinearLayout) cardView.getChildAt(0);
            LinearLayout linearLayout = (LinearLayout) ll1.getChildAt(0);
            RecyclerView recyclerView = (RecyclerView) ll1.getChildAt(2);
            TextView tv_check_list_title = (TextView) linearLayout.getChildAt(0);
            tv_check_list_title.setTextColor(getResources().getColor(R.color.textColor));
            linearLayout.setBackgroundColor(getResources().getColor(R.color.white));


            // The group at position i keeps its current visibility. The others are hidden only if
            // they were showing.
            if (i != j) {
                if ((recyclerView.getVisibility() == View.VISIBLE)) {

                    recyclerView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Shows the next button exactly when one of the three routes in the click handler could apply:
     * publish, follow-up or acknowledge. It hides the button otherwise. It uses the same
     * membership and status tests as the handler, with the status values listed in a different
     * order.
     */
    public void showBtn() {
        Boolean isAuditor=false;
        for (int i = 0; i < threeLayerAuditModel.getAuditorModelList().size(); i++) {
            if (threeLayerAuditModel.getAuditorModelList().get(i).getEmp_id().equalsIgnoreCase(user.getEmployee_id())) {
                isAuditor=true;
                break;
            }
        }
        int isInternalAudit=0;
        for (int i = 0; i < threeLayerAuditModel.getThreeLayerAuditCreaterModelList().size(); i++) {
            if (threeLayerAuditModel.getThreeLayerAuditCreaterModelList().get(i).getEmp_id().equalsIgnoreCase(user.getEmployee_id())) {
                isInternalAudit=1;
                break;
            }
        }
        // Same condition as the publish route in the click handler. The permission check and the
        // storage check happen only on click, so the button can be visible while the click still
        // shows "no permission".
        if (threeLayerAuditModel.getPublish_status().equalsIgnoreCase("10")&&(threeLayerAuditModel.getStatus().equalsIgnoreCase("2")||threeLayerAuditModel.getStatus().equalsIgnoreCase("9")||threeLayerAuditModel.getStatus().equalsIgnoreCase("6")||threeLayerAuditModel.getStatus().equalsIgnoreCase("5"))&&(threeLayerAuditModel.getShcedular_id().equalsIgnoreCase(user.getEmployee_id())||isInternalAudit==1)) {
            next_btn.setVisibility(View.VISIBLE);

        } else if (isAuditor&&(threeLayerAuditModel.getStatus().equalsIgnoreCase("2")||threeLayerAuditModel.getStatus().equalsIgnoreCase("6")||threeLayerAuditModel.getStatus().equalsIgnoreCase("9"))) {
            // Auditor with status "2", "6" or "9".
            next_btn.setVisibility(View.VISIBLE);
        }else if (!threeLayerAuditModel.getPublish_status().equalsIgnoreCase("10")&&threeLayerAuditModel.getStatus().equalsIgnoreCase("5")&&(threeLayerAuditModel.getShcedular_id().equalsIgnoreCase(user.getEmployee_id())||isInternalAudit==1)) {
            next_btn.setVisibility(View.VISIBLE);
        }
        else {
            // Any other mix of role and status hides the button completely, so no click can
            // happen.
            next_btn.setVisibility(View.GONE);
        }
    }

    /**
     * Binds every view, sets layout managers, then fills data and sets the button state. setData
     * and showBtn need the views bound first, so they run last.
     */
    private void initialize() {
        remark_acknowledge_txt = findViewById(R.id.remark_acknowledge);
        tv_heading_acknowledge = findViewById(R.id.tv_heading_acknowledge);
        audit_scheduled_by_txt = findViewById(R.id.audit_scheduled_by_txt);
        inspection_date_to_txt = findViewById(R.id.inspection_date_to_txt);
        tv_heading_followup = findViewById(R.id.tv_heading_followup);

        // Created before the checklist request is started, so the image adapter never receives a
        // null master list.
        masterImgModelList= new ArrayList<>();
        recycler_view_img = findViewById(R.id.recycler_view_img);
        recycler_view_img.setLayoutManager(new LinearLayoutManager(this));


        remark_publish = findViewById(R.id.remark_publish);
        tv_heading_publish = findViewById(R.id.tv_heading_publish);
        card_view_publish = findViewById(R.id.card_view_approval_publish);
        card_view_acknowledge = findViewById(R.id.card_view_acknowledge);

        // The checklist layout manager is kept in a field because expandAllViews reads its visible
        // range.
        linearLayoutManager=new LinearLayoutManager(context);
        recycler_view_checklist = findViewById(R.id.recycler_view_checklist);
        recycler_view_checklist.setLayoutManager(linearLayoutManager);
        // Nested scrolling is disabled on the lists, so they scroll with the outer page instead of
        // on their own.
        recycler_view_checklist.setNestedScrollingEnabled(false);



        layer_txt = findViewById(R.id.layer_txt);

        next_btn = findViewById(R.id.next_btn);


        // context is set here, after the checklist layout manager was already built, and before
        // the adapters in setData use it.
        context = this;
        recycler_view_area = findViewById(R.id.recycler_view_area);
        recycler_view_area.setLayoutManager(new LinearLayoutManager(context));
        recycler_view_area.setNestedScrollingEnabled(false);

        start_date_txt = findViewById(R.id.start_date_txt);
        completion_date_txt = findViewById(R.id.completion_date_txt);
        inspection_date_txt = findViewById(R.id.inspection_date_txt);
        site_ehs_representative_txt = findViewById(R.id.site_ehs_representative_txt);
        recycler_view_audit_team_member = findViewById(R.id.recycler_view_audit_team_member);
        recycler_view_internal_audit_name = findViewById(R.id.recycler_view_internal_audit_name);
        recycler_view_internal_audit_name.setLayoutManager(new LinearLayoutManager(context));
        recycler_view_audit_team_member.setLayoutManager(new LinearLayoutManager(context));
        // setData also starts the network request, so the request begins before showBtn has run.
        setData();
        showBtn();
    }

    /**
     * Copies model fields into the views, attaches the three adapters built from the model's
     * lists, and finally starts the checklist fetch.
     */
    private void setData() {
        // Shown as the scheduler name followed by the scheduler code in parentheses.
        audit_scheduled_by_txt.setText(threeLayerAuditModel.getShcedular_name() + "(" + threeLayerAuditModel.getShcedular_code() + ")");
        // The publish remarks card is hidden when publish_status is "10" and shown for any other
        // value.
        if (threeLayerAuditModel.getPublish_status().equalsIgnoreCase("10")) {
            tv_heading_publish.setVisibility(View.GONE);
            card_view_publish.setVisibility(View.GONE);
        } else {
            card_view_publish.setVisibility(View.VISIBLE);
            tv_heading_publish.setVisibility(View.VISIBLE);
        }
        // The acknowledge card is shown only for status "7".
        if (threeLayerAuditModel.getStatus().equalsIgnoreCase("7")) {
            tv_heading_acknowledge.setVisibility(View.VISIBLE);
            card_view_acknowledge.setVisibility(View.VISIBLE);
        } else {
            tv_heading_acknowledge.setVisibility(View.GONE);
            card_view_acknowledge.setVisibility(View.GONE);
        }
        remark_acknowledge_txt.setText(threeLayerAuditModel.getAcknowladge_remarks());
        // Dates are converted from yyyy-MM-dd to dd-MM-yyyy. If parsing fails, the stack trace is
        // printed and that view keeps its layout default text.
        try {
            inspection_date_to_txt.setText(Constants.convertDateFormat(threeLayerAuditModel.getSchedule_to_date(),"yyyy-MM-dd","dd-MM-yyyy"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        remark_publish.setText(threeLayerAuditModel.getPublish_remarks());
        layer_txt.setText(threeLayerAuditModel.getLayer());
        // The three list adapters receive null as their third argument.
        internalAuditAdapter = new InternalAuditAdapter(context,threeLayerAuditModel.getThreeLayerAuditCreaterModelList(), null);
        recycler_view_internal_audit_name.setAdapter(internalAuditAdapter);
        auditTeamMemberAdapter = new AuditTeamMemberAdapter(context,threeLayerAuditModel.getAuditorModelList(), null);
        recycler_view_audit_team_member.setAdapter(auditTeamMemberAdapter);
        site_ehs_representative_txt.setText(threeLayerAuditModel.getEhs_inc_emp_name());
        areaListAdapter = new AreaListAdapter(context,threeLayerAuditModel.getFieldAreaList(), null);
        recycler_view_area.setAdapter(areaListAdapter);

        try {
            start_date_txt.setText(Constants.convertDateFormat(threeLayerAuditModel.getProject_start_date(), "yyyy-MM-dd", "dd-MM-yyyy"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            completion_date_txt.setText(Constants.convertDateFormat(threeLayerAuditModel.getProject_end_date(), "yyyy-MM-dd", "dd-MM-yyyy"));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            inspection_date_txt.setText(Constants.convertDateFormat(threeLayerAuditModel.getDate_of_inspection(), "yyyy-MM-dd", "dd-MM-yyyy"));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Runs last, so the header fields are already filled in while the checklist and images are
        // still loading.
        getChecklistMaster();

    }
}
