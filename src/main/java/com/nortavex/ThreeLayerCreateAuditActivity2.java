/*
 * Lets a user fill in a scored audit checklist for a project, attach photos to it, and post both
 * to the server as a draft or a final submission. onCreate reads the launch extras into fields,
 * wires the buttons and the image dialog, then calls getImageMaster. Its callback chains into
 * getChecklistMaster for a saved audit or getMaster for a new one. Either builds the header,
 * description and score-option tree that AuditGrpAdapter shows. Draft and submit both end in
 * setDraft_btn, which posts the scores and then uploads the image rows one request at a time
 * through sendImg. Camera and gallery results become base64 AuditImgModel rows in the image
 * adapter. The status field set by each button decides the posted status and whether the screen
 * closes afterwards.
 */
package com.nortavex;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.droidnet.DroidListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.shreyaspatil.MaterialDialog.AbstractDialog;
import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;
import com.shreyaspatil.MaterialDialog.interfaces.DialogInterface;
import com.nortavex.Adapter.ThreeLayerAuditImgAdapter2;
import com.nortavex.DatabaseDAO.ImageData;
import com.nortavex.Models.AuditChildModel;
import com.nortavex.Models.AuditGrpModel;
import com.nortavex.Models.AuditImgModel;
import com.nortavex.Models.CreatorImgModel;
import com.nortavex.Models.MasterImgModel;
import com.nortavex.Models.ThreeLayerAuditModel;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements DroidListener only to keep the latest connectivity flag in isConnected. Everything
 * else comes from BaseActivity fields such as mDrawerLayout, loadingDialog, baseLayout, projects,
 * BASE_URL and permission, which onCreate fills from the extras.
 */
public class ThreeLayerCreateAuditActivity2 extends BaseActivity implements DroidListener {

    /**
     * Header list behind the checklist screen, and the list the submit check walks.
     * getChecklistMaster replaces it with a new list; getMaster and setData append to the one made
     * in initialize.
     */
    List<AuditGrpModel> auditGrpModelList;
    RecyclerView recyclerView;
    /**
     * Stays null until a checklist load or setData installs it. While it is null, setDraft_btn
     * posts an empty auditCheckList array.
     */
    AuditGrpAdapter auditAdapter;
    /**
     * Scratch list used only by setData to build its sample descriptions.
     */
    List<AuditChildModel> auditChildModelList;
    Context context;
    RecyclerView recycler_view_img_upload;
    LinearLayoutManager linearLayoutManager;
    /**
     * Holds the last value passed to onInternetConnectivityChanged.
     */
    private boolean isConnected = false;
    Button draft_btn,submit_btn;
    /**
     * Comes from the "users" extra; its employee id is sent as createdBy and empId, so it must be
     * set before any save.
     */
    Users user;
    /**
     * Rebuilt for each header during a checklist load, so every header gets its own description
     * list.
     */
    ArrayList<AuditChildModel> auditChildList;
    ArrayList<AuditGrpModel> auditGrpList;
    /**
     * Collects every description of every header during a load, across all headers.
     */
    ArrayList<AuditChildModel> auditOfflineChildList;
    /**
     * Taken from the "model" extra; its audit transaction id is both the auditTranId of the create
     * call and the key of the saved-checklist fetch.
     */
    ThreeLayerAuditModel threeLayerAuditModel;
    List<CreatorImgModel> creatorImgModelList;
    ImageView capturepicture;
    List<MasterImgModel> masterImgModelList;
    /**
     * Null until the first captured image or a server response with images; its rows are what
     * setDraft_btn validates and passes to sendImg.
     */
    ThreeLayerAuditImgAdapter2 threeLayerAuditImgAdapter = null;
    /**
     * Set from the extras or from projects in onCreate; getParams replaces an empty value with "0"
     * and writes it back here.
     */
    String projectId="";
    String androidUrl="";
    String fromNotification ="";
    /**
     * Chooses the loader after the image master call: true loads the saved audit, false loads the
     * blank template.
     */
    Boolean edit =false;
    /**
     * "1" for a draft and "2" for a submit, set by the click handlers just before setDraft_btn
     * runs. It is posted as the status field and, after a successful save, "2" closes the screen.
     */
    String status = "";
    /**
     * Path of the file the camera writes to; set before the capture intent starts and read again
     * when result 3300 arrives.
     */
    String file_path ="";
    File outFile;
    /**
     * These three lists grow by one entry for each image that is compressed, keeping the path,
     * base64 text and bitmap in the same order.
     */
    ArrayList<String> imgFile;
    ArrayList<String> arr_image_string;
    ArrayList<Bitmap> bitmapList;
    String image_string ="";
    /**
     * Shared by setDraft_btn and sendImg, each of which overwrites it with its own endpoint before
     * building a request.
     */
    String CREATE_URL = "";
    /**
     * Copied from the extras in onCreate and posted unchanged by setDraft_btn.
     */
    String project_start_date = "",project_completion_date = "",date_of_inspection = "",area_id = "";
    String audit_team_member_id = "";
    String site_ehs_representative = "";
    private String TAG=getClass().getSimpleName();
    /**
     * Bottom sheet with a camera button and a gallery button; built in onCreate and shown by the
     * capture icon.
     */
    BottomSheetMaterialDialog imageDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The screen layout is added at index 0 of the drawer layout inherited from BaseActivity,
        // so the base frame surrounds this content.
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity2_audit, null, false);
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("Audit");
        // When the intent has no extras, none of the fields below are filled, and BASE_URL, user
        // and threeLayerAuditModel keep whatever BaseActivity or the defaults gave them.
        Bundle extrass = getIntent().getExtras();
        if (extrass != null) {
            user = (Users) extrass.getSerializable("users");
            edit = extrass.getBoolean("edit");
            // A launch from a notification carries projectId and androidUrl directly; any other
            // launch takes the id from projects.
            if (extrass.getString("fromNotification") != null) {
                fromNotification = extrass.getString("fromNotification");
            }

            if (extrass.getString("fromNotification") != null) {
                projectId = extrass.getString("projectId");
                androidUrl = extrass.getString("androidUrl");
            } else {
                // At this point projects is still the value the inherited field already held; it
                // is replaced from the "projects" extra only a few lines further down.
                projectId = projects.getProjectId();
            }
            // The toolbar draft icon does the same as the draft button: it sets status "1" and
            // saves without the blank-value check.
            iv_draft.setVisibility(View.VISIBLE);
            iv_draft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    status = "1";
                    setDraft_btn();
                }
            });
            site_ehs_representative = extrass.getString(Constants.site_ehs_representative);
            threeLayerAuditModel = (ThreeLayerAuditModel) extrass.getSerializable("model");
            projects = (Projects) extrass.getSerializable("projects");
            projectList = (ArrayList<Projects>) extrass.getSerializable("projectlist");
            BASE_URL = extrass.getString("BASE_URL");
            project_start_date = extrass.getString(Constants.project_start_date);
            project_completion_date = extrass.getString(Constants.project_completion_date);
            date_of_inspection = extrass.getString(Constants.date_of_inspection);
            area_id = extrass.getString(Constants.area_id);
            audit_team_member_id = extrass.getString(Constants.audit_team_member);
            Log.e(TAG,"area_id=" + area_id );
            // permission is forwarded unchanged to the next screen after a submit.
            permission = (Permission) extrass.getSerializable("permission");
        }
        // Must run before the listeners below, because it finds the buttons, the capture icon and
        // the recycler views they use.
        initialize();

        draft_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A draft skips the completeness check, so partly scored checklists can be saved.
                status ="1";
                setDraft_btn();
            }
        });
        // Submit first checks that every description is either marked N/A or has a score, and
        // shows a snackbar naming the first one that is neither.
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Boolean flag = false;
                status = "2";
                if (auditGrpModelList != null && auditGrpModelList.size() > 0) {
                    for (AuditGrpModel auditGrpModel : auditGrpModelList) {
                        // Once a blank item is found, flag stops the outer loop from checking
                        // further headers, so only one snackbar appears.
                        if (!flag) {
                            String header_name = auditGrpModel.getName();
                            List<AuditChildModel> childList = auditGrpModel.getAuditChildModelList();
                            for (AuditChildModel auditChildModel : childList) {
                                Boolean selected = auditChildModel.isSelected();
                                String desc = auditChildModel.getDesciption();
                                String score_value = "";
                                List<AuditGrandChildModel> auditGrandChildModelList = auditChildModel.getAuditGrandChildModelList();
                                // Takes the state of the first option that is not -1. For options
                                // 0..2 with states -1, 1, -1, the first pass turns "-1" into ""
                                // and goes on, the second gives "1" and breaks, so the item
                                // passes. If all states are -1, score_value ends as "".
                                for (AuditGrandChildModel auditGrandChildModel : auditGrandChildModelList) {
                                    score_value = String.valueOf(auditGrandChildModel.getState());
                                    if(score_value.equalsIgnoreCase("-1")){
                                        score_value = "";
                                    }
                                    if(score_value !=null && !score_value.trim().isEmpty()){
                                        break;
                                    }
                                }

                                // A description counts as blank only when it is not selected as
                                // N/A and no option carries a score.
                                if (!selected && (score_value == null || score_value.isEmpty())) {
                                    flag = true;
                                    Log.e(TAG, "desc12345=" + desc);
                                    Snackbar snackbar = Snackbar.make(baseLayout, "Value cannot be blank for " + header_name + " and desc " + desc, Snackbar.LENGTH_SHORT);
                                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(ThreeLayerCreateAuditActivity2.this, R.color.NotStarted));
                                    snackbar.show();
                                    break;
                                }
                            }
                        }
                    }
                }
                // Only a checklist with no blank item reaches the save; the status stays "2"
                // either way.
                if(!flag){
                    setDraft_btn();
                }
            }
        });
        // Both buttons pass a code to permissions: 1 opens the camera, 2 the gallery. Each then
        // dismisses the sheet, and tapping outside it cancels without a choice.
        imageDialog = new BottomSheetMaterialDialog.Builder(ThreeLayerCreateAuditActivity2.this)
                .setTitle("Image Upload")
                .setMessage("Click outside the box to cancel image upload.")
                .setPositiveButton("Click", R.drawable.photocamera, new AbstractDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        permissions(1);
                        imageDialog.dismiss();
                    }
                })

                .setNegativeButton("Select", R.drawable.gallery, new AbstractDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        permissions(2);
                        imageDialog.dismiss();
                    }
                })
                .setAnimation("imageupload.json")
                .setCancelable(true)
                .build();
        capturepicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageDialog.show();
            }
        });
        // getImageMaster receives edit and decides in its own callback which checklist loader to
        // start, so the image category request is always sent first.
        if(edit){
            getImageMaster(edit);
        }
        else {
            getImageMaster(edit);
        }
    }

    /**
     * Serialises the checklist into one JSON object per description and checks that each new image
     * has a master and a checklist chosen. If they do, it posts the form to createEhsAudit. On
     * success it either hands the image rows to sendImg or finishes the save itself.
     */
    private void setDraft_btn() {
        // Starts true and turns false only when a new image row lacks a master or a checklist;
        // scores never block a save here.
        Boolean flag = true;
        JSONArray scoreJsonArray = new JSONArray();
        if (auditAdapter != null) {
            List<AuditGrpModel> arrayListData = auditAdapter.getArrayListData();
            for (AuditGrpModel grpModel : arrayListData) {
                String headerId = grpModel.getId();
                // The header and description N/A flags are ints turned into text, so they are sent
                // as "0" or "1" as the loader set them.
                String headerNaFlag = String.valueOf(grpModel.getCheck_status());
                List<AuditChildModel> auditChildModelList = grpModel.getAuditChildModelList();
                for (AuditChildModel childModel : auditChildModelList) {
                    String desc_id = childModel.getDesc_id();
                    String descNaFlag = String.valueOf(childModel.getCheck_status());
                    String remarks = childModel.getRemarks();
                    JSONObject jsonObject5;
                    List<AuditGrandChildModel> auditGrandChildModelList = childModel.getAuditGrandChildModelList();
                    // Score of the first selected option, or -1 when none is selected
                    String score_value = "-1";
                    // getState is an int, so its text is never empty and the first selected option
                    // always ends the loop. For options 0..3 where only option 2 is selected with
                    // state 2, the score is "2".
                    for (AuditGrandChildModel childModel2 : auditGrandChildModelList) {
                        Boolean check_na = childModel2.isSelected();
                        if(check_na){
                            score_value = String.valueOf(childModel2.getState());
                            if(score_value ==null || score_value.isEmpty()){
                                score_value = "-1";
                            } else {
                                break;
                            }
                        }else {
                            score_value = "-1";
                        }
                    }
                    // Each object pairs the header id and the description id with the chosen
                    // score, both N/A flags and the remarks the adapter holds.
                    jsonObject5 = new JSONObject();
                    try {
                        jsonObject5.put("checklistHeaderId",headerId);
                        jsonObject5.put("checklistDescId",desc_id);
                        jsonObject5.put("score",score_value);
                        jsonObject5.put("headerNaFlag",headerNaFlag);
                        jsonObject5.put("flag",descNaFlag);
                        jsonObject5.put("remarks",remarks);
                        scoreJsonArray.put(jsonObject5);

                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Rows with newData "1" were captured in this session. Rows loaded from the server carry
        // "0" and are not checked here.
        if(threeLayerAuditImgAdapter!=null){
            List<AuditImgModel> auditImgModels =threeLayerAuditImgAdapter.getArrayListData();
            for(AuditImgModel imgModel:auditImgModels){
                if(imgModel.getNewData().equalsIgnoreCase("1")){
                    String master_id = imgModel.getMaster_id();
                    String checklist_id = imgModel.getChecklist_id();
                    if(master_id ==null || master_id.isEmpty()) {
                        flag = false;
                        Snackbar snackbar = Snackbar.make(baseLayout, "Select Master ", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(ThreeLayerCreateAuditActivity2.this, R.color.NotStarted));
                        snackbar.show();
                        // The loop stops at the first incomplete image, so one snackbar is shown
                        // and the create request is not sent.
                        break;
                    }
                    else if(checklist_id==null || checklist_id.isEmpty()){
                        flag = false;
                        Snackbar snackbar = Snackbar.make(baseLayout, "Select Checklist ", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(ThreeLayerCreateAuditActivity2.this, R.color.NotStarted));
                        snackbar.show();
                        break;
                    }
                }
            }
        }
        if(flag) {
            // Only reached when every new image row is complete.
            CREATE_URL = BASE_URL + "createEhsAudit";
            // getParams runs inside an anonymous subclass, so the array is captured through this
            // final local.
            final JSONArray checklistJSONArray = scoreJsonArray;
            loadingDialog.show();
            StringRequest stringRequest = new StringRequest(Request.Method.POST, CREATE_URL,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                Log.e(TAG, "resP_code=" + response);
                                System.out.println(CREATE_URL);
                                // The spinner is closed before parsing. On the image path it is
                                // shown again just before sendImg starts.
                                loadingDialog.dismiss();
                                JSONObject jsonObject = new JSONObject(response);

                                String responsestatus = jsonObject.getString("status");
                                if (responsestatus.equalsIgnoreCase("success")) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                    // When the adapter has rows, the images are uploaded with the
                                    // lastId returned by this call, and the navigation and toast
                                    // move into sendImg. Rows loaded from the server are passed
                                    // too; sendImg posts an empty attachment array for them.
                                    if(threeLayerAuditImgAdapter !=null){
                                        List<AuditImgModel> auditImgModelList= threeLayerAuditImgAdapter.getArrayListData();
                                        if(auditImgModelList!=null){
                                            if(auditImgModelList.size()>0){
                                                loadingDialog.show();
                                                String lastId = jsonObject.getString("lastId");
                                                sendImg(lastId,auditImgModelList);
                                            }
                                            else {
                                                // After a submit the screen closes. A notification
                                                // launch returns to NotificationReceivedActivity
                                                // with the project id and url. Any other launch goes
                                                // to the dashboard with CLEAR_TOP and SINGLE_TOP, so
                                                // an existing dashboard instance is brought forward
                                                // instead of stacking a new one.
                                                if (status.equalsIgnoreCase("2")) {
                                                    Bundle b = getIntent().getExtras();
                                                    Intent intent = null;
                                                    Bundle bundle = new Bundle();
                                                    if (b != null) {
                                                        if (b.getString("fromNotification") != null) {
                                                            intent = new Intent(ThreeLayerCreateAuditActivity2.this, NotificationReceivedActivity.class);
                                                            bundle.putString("projectId", projectId);
                                                            bundle.putString("androidUrl", androidUrl);
                                                        } else {
                                                            intent = new Intent(ThreeLayerCreateAuditActivity2.this, ThreeLayerAuditDashboardActivity.class);
                                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                                        }
                                                    }
                                                    // Both targets receive the same project, user,
                                                    // permission, project list and base URL extras this
                                                    // screen was started with.
                                                    bundle.putSerializable("projects", projects);
                                                    bundle.putSerializable("users", user);
                                                    bundle.putSerializable("permission", permission);
                                                    bundle.putSerializable("projectlist", projectList);
                                                    bundle.putString("BASE_URL", BASE_URL);
                                                    intent.putExtras(bundle);
                                                    startActivity(intent);
                                                    finish();
                                                }
                                                // A draft stays on this screen; only the toast
                                                // confirms the save.
                                                dismissDialog.dismissProgressDialog(loadingDialog);
                                                Toast.makeText(context, "Data saved", Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    }
                                    else {
                                        // With no image adapter there is nothing to upload, so the
                                        // save finishes here with the same navigation as above.
                                        if (status.equalsIgnoreCase("2")) {
                                            Bundle b = getIntent().getExtras();
                                            Intent intent = null;
                                            Bundle bundle = new Bundle();
                                            if (b != null) {
                                                if (b.getString("fromNotification") != null) {
                                                    intent = new Intent(ThreeLayerCreateAuditActivity2.this, NotificationReceivedActivity.class);
                                                    bundle.putString("projectId", projectId);
                                                    bundle.putString("androidUrl", androidUrl);
                                                } else {
                                                    intent = new Intent(ThreeLayerCreateAuditActivity2.this, ThreeLayerAuditDashboardActivity.class);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                                }
                                            }
                                            bundle.putSerializable("projects", projects);
                                            bundle.putSerializable("users", user);
                                            bundle.putSerializable("permission", permission);
                                            bundle.putSerializable("projectlist", projectList);
                                            bundle.putString("BASE_URL", BASE_URL);
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                            finish();
                                        }
                                        dismissDialog.dismissProgressDialog(loadingDialog);
                                        Toast.makeText(context, "Data saved", Toast.LENGTH_SHORT).show();
                                    }

                                }
                                else {
                                    // Any status other than "success" leaves all data on screen so
                                    // the user can try again.
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                    snackbar = Snackbar.make(baseLayout, "Activity not Updated", Snackbar.LENGTH_SHORT);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                    }
                                    snackbar.show();
                                }
                            } catch (Exception e) {
                                // Malformed JSON, a missing status key, or a missing lastId on the
                                // image path all end here.
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                }
                                snackbar.show();
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Volley reports timeouts and HTTP error codes here. With zero retries
                            // configured below, one failure ends the attempt.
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
                    Map<String, String> hashMap = new HashMap<>();
                    hashMap.put("auditTranId",threeLayerAuditModel.getEhs_audit_tranr_r1_id());
                    // An empty project id is sent as "0", and the field keeps "0" for later
                    // requests.
                    if(projectId ==null || projectId.isEmpty()){
                        projectId="0";
                    }
                    hashMap.put("projectId",projectId);
                    hashMap.put("projectDate",project_start_date);
                    hashMap.put("projectCompletionDate",project_completion_date);
                    hashMap.put("dateOfInspection",date_of_inspection);
                    hashMap.put("areaId",area_id);
                    // The internal auditor and the site in-charge are always sent as fixed values
                    // from this screen.
                    hashMap.put("internalAuditorId","");
                    hashMap.put("siteInchargeId","0");
                    hashMap.put("siteEhsRepresentative",site_ehs_representative);
                    hashMap.put("status", status);
                    hashMap.put("auditorName", audit_team_member_id);
                    hashMap.put("createdBy", user.getEmployee_id());
                    // The whole score array travels as one JSON string in a single form field.
                    hashMap.put("auditCheckList", checklistJSONArray.toString());
                    System.out.println("Update PARAMS:::::::" + hashMap.toString());
                    return hashMap;
                }
            };
            // DefaultRetryPolicy takes an initial timeout of 18000 ms, a maximum of 0 retries and
            // the default backoff. A slow create is therefore never resent automatically.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    18000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // A new queue is created for every save, and its cache is cleared right after the
            // request is queued.
            RequestQueue rQueue = Volley.newRequestQueue(ThreeLayerCreateAuditActivity2.this);
            rQueue.add(stringRequest);
            rQueue.getCache().clear();
        }
    }

    /**
     * Uploads the list one row per request. It posts the first row, and on success removes it and
     * calls itself with the rest. The list must hold at least one row, because get(0) runs before
     * any check. A failed or non-success response stops the chain, and the rows not yet sent stay
     * in the list.
     */
    private void sendImg(final String lastId,  List<AuditImgModel> auditImgModelsList1) {
        AuditImgModel auditImgModel = auditImgModelsList1.get(0);
        JSONArray multipleAttachement=new JSONArray();
        // Only a row added in this session becomes an attachment. A server row still costs one
        // request, but with an empty "[]" array.
        if(auditImgModel.getNewData().equalsIgnoreCase("1")) {
            org.json.JSONObject jsonObject5 = new org.json.JSONObject();
            String master_id = auditImgModel.getMaster_id();
            String checklist_id = auditImgModel.getChecklist_id();
            String base_64 = auditImgModel.getBase64();
            String tran_img_id = auditImgModel.getAudit_tranr_image_id();
            String remarks = auditImgModel.getRemarks();
            String file_name = auditImgModel.getFile_name();
            try {
                jsonObject5.put("masterId", master_id);
                jsonObject5.put("headerCheckList", checklist_id);
                jsonObject5.put("remarks", remarks);
                jsonObject5.put("fileName", file_name);
                jsonObject5.put("auditTranrR1ImageId", tran_img_id);
                // file carries the PNG bytes as base64 without line breaks, encoded when the image
                // was added.
                jsonObject5.put("file", base_64);
            } catch (org.json.JSONException e) {
                e.printStackTrace();
            }
            multipleAttachement.put(jsonObject5);
        }

        // Overwrites the shared URL, so the log lines in both callbacks print this endpoint.
        CREATE_URL = BASE_URL + "saveEhsImageCreator";
        final JSONArray imgJSONArray = multipleAttachement;
        StringRequest stringRequest = new StringRequest(Request.Method.POST, CREATE_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.e(TAG, "resP_code_img=" + response);
                            System.out.println(CREATE_URL);
                            loadingDialog.dismiss();
                            org.json.JSONObject jsonObject = new org.json.JSONObject(response);

                            String responsestatus = jsonObject.getString("status");
                            if (responsestatus.equalsIgnoreCase("success")) {
                                // remove(0) shrinks the caller's list, which is what ends the
                                // recursion. With three rows, three requests run, and the third
                                // success leaves size 0 and finishes.
                                auditImgModelsList1.remove(0);
                                if(auditImgModelsList1.size()>0) {
                                    sendImg(lastId,auditImgModelsList1);
                                }
                                else {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                    Toast.makeText(context, "Data saved", Toast.LENGTH_SHORT).show();
                                    // On submit the screen closes exactly as in setDraft_btn. On a
                                    // draft it reloads the saved audit, so the uploaded images
                                    // come back as server rows.
                                    if (status.equalsIgnoreCase("2")) {
                                        Bundle b = getIntent().getExtras();
                                        Intent intent = null;
                                        Bundle bundle = new Bundle();
                                        if (b != null) {
                                            if (b.getString("fromNotification") != null) {
                                                intent = new Intent(ThreeLayerCreateAuditActivity2.this, NotificationReceivedActivity.class);
                                                bundle.putString("projectId", projectId);
                                                bundle.putString("androidUrl", androidUrl);
                                            } else {
                                                intent = new Intent(ThreeLayerCreateAuditActivity2.this, ThreeLayerAuditDashboardActivity.class);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                            }
                                        }
                                        bundle.putSerializable("projects", projects);
                                        bundle.putSerializable("users", user);
                                        bundle.putSerializable("permission", permission);
                                        bundle.putSerializable("projectlist", projectList);
                                        bundle.putString("BASE_URL", BASE_URL);
                                        intent.putExtras(bundle);
                                        startActivity(intent);
                                        finish();
                                    }
                                    else {
                                        // The reload uses the transaction id from
                                        // threeLayerAuditModel rather than lastId, and it rebuilds
                                        // both adapters from the server response.
                                        getChecklistMaster();
                                    }
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }


                            }
                            else {
                                // Stops the chain; the rows still in the list are not uploaded by
                                // this save.
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                snackbar = Snackbar.make(baseLayout, "Activity not Updated", Snackbar.LENGTH_SHORT);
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
                },
                new Response.ErrorListener() {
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
                Map<String, String> hashMap = new HashMap<>();
                // auditTranId here is the lastId returned by createEhsAudit, not the id from the
                // launch model.
                hashMap.put("auditTranId", lastId);
                hashMap.put("multipleAttachement", imgJSONArray.toString());
                hashMap.put("empId",  user.getEmployee_id());
                System.out.println("Update PARAMS:::::::" + hashMap.toString());
                return hashMap;
            }
        };
        // The upload uses the same 18000 ms timeout and no retries, so each image is sent at most
        // once per chain.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                18000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue rQueue = Volley.newRequestQueue(ThreeLayerCreateAuditActivity2.this);
        rQueue.add(stringRequest);
        rQueue.getCache().clear();
    }

    /**
     * which is 1 for the camera and 2 for the gallery, matching the two dialog buttons. When a
     * permission is missing, only the request is made, and onRequestPermissionsResult calls this
     * again once it is granted.
     */
    private void permissions(int which) {
        if (which == 1) {
            if (!ThreeLayerAuditFollowUpActivity.permissionsHeld(this, 3200)) {
                // Request code 3200 (camera) and 3100 (gallery) identify the permission result.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3200);

            } else {
                // Reached directly when the permissions are already held, or through
                // onRequestPermissionsResult after they are granted.
                dispatchTakePictureIntent2();

            }
        } else {
            // The gallery path needs only read access to external storage.
            int readExternalPermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
            if ((readExternalPermission)!= PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3100);

            }else
            {
                dispatchSelectPictureIntent();

            }

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if ((requestCode == 3200 || requestCode == 3100) && ThreeLayerAuditFollowUpActivity.permissionsHeld(this, requestCode)) permissions(requestCode == 3200 ? 1 : 2);
    }

    /**
     * Opens a picker over the internal media image store; the pick comes back to onActivityResult
     * under code 3000.
     */
    private void dispatchSelectPictureIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        intent.setType("image/*");
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3000);
    }
    /**
     * Creates a file named after the current time in yyyyMMddHHmmss format, inside a
     * "BaseProductAllImage" folder under the public Pictures directory. It passes the file to the
     * camera as EXTRA_OUTPUT and waits for result 3300. Two captures in the same second get the
     * same name and reuse the existing file.
     */
    private void dispatchTakePictureIntent2() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File src = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "BaseProductAllImage");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String currentDateandTime = sdf.format(new Date());
        file_path = src.getPath() + File.separator + currentDateandTime + ".jpg";
        outFile = new File(file_path);

        // The parent folders and an empty file are created first so FileProvider can map the path;
        // a failure here is only printed.
        if (!outFile.exists()) {
            outFile.getParentFile().mkdirs();
            try {
                outFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        file_path = outFile.toString();
        // The authority is the package name plus ".provider", so it must match the provider
        // declared for this app, or getUriForFile throws.
        Uri photoURI = FileProvider.getUriForFile(this,getApplicationContext().getPackageName() + ".provider",
                outFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        startActivityForResult(intent, 3300);
    }
    /**
     * Loads the saved audit for the model's transaction id, including scores, remarks, N/A flags
     * and the images already uploaded. Success is read from respCode "200" rather than a status
     * field. It replaces the header list and both adapters.
     */
    private void getChecklistMaster() {
        loadingDialog.show();
        // Reset before the request so that a reload after a draft starts from empty lists.
        auditGrpList = new ArrayList<>();
        auditChildList = new ArrayList<>();
        auditOfflineChildList = new ArrayList<>();
        // The transaction id goes in the query string of a GET request.
        String URL = BASE_URL + "getEhsAuditChecklistImages?auditTranId="+threeLayerAuditModel.getEhs_audit_tranr_r1_id();
        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            JSONObject jsonObject = new JSONObject(response);
                            String responsestatus = jsonObject.getString("respCode");
                            if (responsestatus.equalsIgnoreCase("200")) {

                                // Start from an empty list so a reload does not duplicate the headers
                                auditGrpModelList = new ArrayList<>();
                                JSONArray checklistAL = jsonObject.getJSONArray("checkListAL");
                                System.out.println(checklistAL.length());
                                for (int i = 0; i < checklistAL.length(); i++) {
                                    JSONObject listObject = checklistAL.getJSONObject(i);
                                    // A saved checklist identifies headers by
                                    // fld_ehs_chklist_header_id; the template in getMaster uses a
                                    // different key for the same role.
                                    String id = listObject.optString("fld_ehs_chklist_header_id");
                                    String name = listObject.optString("fld_desc");
                                    AuditGrpModel auditGrpModels = new AuditGrpModel();
                                    auditGrpModels.setId(id);
                                    auditGrpModels.setName(name);

                                    JSONArray descList = listObject.getJSONArray("checkListDescAL");
                                    auditChildList = new ArrayList<>();
                                    // Counted per header: done sums the saved scores and total
                                    // sums the maximum scores of the descriptions not marked N/A.
                                    int done_count = 0,total_count=0;
                                    for (int d = 0; d < descList.length(); d++) {
                                        JSONObject listObject1 = descList.getJSONObject(d);
                                        // The header N/A flag is repeated on each description row,
                                        // so the header ends up with the value of its last
                                        // description.
                                        String header_na_flag = listObject1.optString("fld_header_na_flag");
                                        String desc = listObject1.optString("fld_desc");
                                        String desc_id = listObject1.optString("fld_ehs_chklist_desc_id");
                                        String value = listObject1.optString("fld_score");
                                        // When the key is absent the description counts as
                                        // applicable.
                                        String desc_na = "0";
                                        if(listObject1.has("fld_desc_na_flag")){
                                            desc_na = listObject1.optString("fld_desc_na_flag");
                                        }
                                        // An empty saved score becomes "-1", which matches no
                                        // option, so nothing is preselected.
                                        if(value ==null || value.isEmpty()){
                                            value = "-1";
                                        }
                                        String remarks = listObject1.optString("fld_remarks");
                                        String max_score = listObject1.optString("fld_max_score");
                                        AuditChildModel auditChildModel = new AuditChildModel();
                                        // A description marked N/A adds nothing to total_count, so
                                        // it cannot lower the header percentage.
                                        if(desc_na.equalsIgnoreCase("1")){
                                            auditChildModel.setSelected(true);
                                            auditChildModel.setCheck_status(1);
                                        }
                                        else {
                                            // A non-numeric max score throws
                                            // NumberFormatException, which lands in the catch
                                            // below and shows the fetch error.
                                            total_count = total_count + Integer.valueOf(max_score);
                                            auditChildModel.setSelected(false);
                                            auditChildModel.setCheck_status(0);
                                        }
                                        if(header_na_flag.equalsIgnoreCase("1")){
                                            auditGrpModels.setSelected(true);
                                            // An empty header flag also throws
                                            // NumberFormatException here and aborts the whole
                                            // load.
                                            auditGrpModels.setCheck_status(Integer.valueOf(header_na_flag));
                                        }
                                        else {
                                            auditGrpModels.setSelected(false);
                                            auditGrpModels.setCheck_status(Integer.valueOf(header_na_flag));
                                        }
                                        List<AuditGrandChildModel> auditGrandChildModelList = new ArrayList<>();
                                        // Options run from 0 to the max score inclusive, so a max
                                        // of 3 gives four options labelled 0 to 3.
                                        for (int p = 0; p <= Integer.parseInt(max_score); p++) {
                                            AuditGrandChildModel auditGrandChildModel = new AuditGrandChildModel();
                                            auditGrandChildModel.setText(String.valueOf(p));
                                            // The selection set here is overwritten just below;
                                            // only check_na keeps the N/A mark.
                                            if(desc_na.equalsIgnoreCase("1")) {
                                                auditGrandChildModel.setSelected(true);
                                                auditGrandChildModel.setCheck_na(1);
                                            }
                                            else {
                                                auditGrandChildModel.setSelected(false);
                                                auditGrandChildModel.setCheck_na(0);
                                            }
                                            // Only the option whose number equals the saved score
                                            // gets that score as its state and is selected. Every
                                            // other option has state -1, which is what the submit
                                            // check and setDraft_btn read.
                                            if(p ==Integer.valueOf(value)){
                                                done_count = done_count +Integer.valueOf(value);
                                                auditGrandChildModel.setState(Integer.valueOf(value));
                                                auditGrandChildModel.setSelected(true);
                                            }else {
                                                auditGrandChildModel.setState(-1);
                                                auditGrandChildModel.setSelected(false);
                                            }
                                            auditGrandChildModelList.add(auditGrandChildModel);
                                        }
                                        auditChildModel.setAuditGrandChildModelList(auditGrandChildModelList);
                                        auditChildModel.setDesciption(desc);
                                        auditChildModel.setRemarks(remarks);
                                        auditChildModel.setValue(value);
                                        auditChildModel.setMax_score(max_score);
                                        auditChildModel.setDesc_id(desc_id);
                                        auditChildList.add(auditChildModel);
                                        auditOfflineChildList.add(auditChildModel);
                                    }

                                    // Integer division truncates: done 7 of total 10 gives 70, and
                                    // 2 of 3 gives 66. With every description N/A the total is 0
                                    // and the percentage stays 0.
                                    int percentage = 0;
                                    if(total_count>0){
                                        percentage = (done_count*100)/total_count;
                                    }
                                    auditGrpModels.setPercentage(percentage);
                                    auditGrpModels.setDone_count(done_count);
                                    auditGrpModels.setTotal_count(total_count);
                                    auditGrpModels.setAuditChildModelList(auditChildList);
                                    auditGrpModelList.add(auditGrpModels);

                                }
                                ArrayList<AuditImgModel> auditImgModelsList = new ArrayList<>();
                                JSONArray creatorImgList = jsonObject.getJSONArray("creatorImageAL");
                                if(creatorImgList !=null && creatorImgList.length()>0){
                                    for (int i = 0; i < creatorImgList.length(); i++) {
                                        JSONObject listObject = creatorImgList.getJSONObject(i);
                                        // The stored image name is turned into a full URL by
                                        // prefixing IMG_BASE_URL and "ehs/audit/".
                                        String fld_creator_image = Constants.IMG_BASE_URL+"ehs/audit/"+listObject.optString("fld_creator_image");
                                        String fld_flup_remarks = listObject.optString("fld_flup_remarks");
                                        String fld_creator_remarks = listObject.optString("fld_creator_remarks");
                                        String fld_header_checklist_id = listObject.optString("fld_header_checklist_id");
                                        String fld_header_checklist_name = listObject.optString("fld_header_checklist_name");
                                        String fld_ehs_audit_image_cat_master_id = listObject.optString("fld_ehs_audit_image_cat_master_id");
                                        String fld_ehs_audit_image_cat_master_desc = listObject.optString("fld_ehs_audit_image_cat_master_desc");
                                        String fld_ehs_audit_tranr_r1_image_id = listObject.optString("fld_ehs_audit_tranr_r1_image_id");

                                        AuditImgModel auditImgModel = new AuditImgModel();
                                        auditImgModel.setImage_path(fld_creator_image);
                                        // The creator remarks become the editable remarks, and the
                                        // follow-up remarks are kept separately.
                                        auditImgModel.setRemarks(fld_creator_remarks);
                                        // newData "0" marks a server row, so setDraft_btn skips
                                        // its validation and sendImg sends no attachment for it.
                                        auditImgModel.setNewData("0");
                                        auditImgModel.setChecklist_id(fld_header_checklist_id);
                                        auditImgModel.setChecklist_name(fld_header_checklist_name);
                                        auditImgModel.setAudit_tranr_image_id(fld_ehs_audit_tranr_r1_image_id);
                                        auditImgModel.setMaster_name(fld_ehs_audit_image_cat_master_desc);
                                        auditImgModel.setFlup_remarks(fld_flup_remarks);
                                        auditImgModel.setMaster_id(fld_ehs_audit_image_cat_master_id);
                                        auditImgModelsList.add(auditImgModel);
                                    }
                                }


                                // A new image adapter is installed only when the server returned
                                // images. Otherwise threeLayerAuditImgAdapter keeps whatever it
                                // held before.
                                if(auditImgModelsList.size()>0){
                                    // The adapter shares the image category list and the header
                                    // list with this screen.
                                    threeLayerAuditImgAdapter = new ThreeLayerAuditImgAdapter2(ThreeLayerCreateAuditActivity2.this,auditImgModelsList,masterImgModelList,auditGrpModelList);
                                    recycler_view_img_upload.setAdapter(threeLayerAuditImgAdapter);

                                }


                                if (auditGrpModelList.size() > 0) {
                                    // A new adapter replaces the old one, so expandAllViews and
                                    // setDraft_btn read the freshly loaded tree.
                                    auditAdapter = new AuditGrpAdapter(context, auditGrpModelList);
                                    recyclerView.setAdapter(auditAdapter);
                                }
                                if (loadingDialog != null) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }
                            } else {
                                // The RETRY action on this snackbar has an empty handler, so
                                // tapping it only closes the snackbar.
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar1 = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                snackbar1.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                snackbar1.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                });
                                snackbar1.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                                snackbar1.show();
                            }
                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar1 = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            snackbar1.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                            snackbar1.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                            snackbar1.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                            snackbar1.show();
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar1 = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                        snackbar1.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar1.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                        snackbar1.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackbar1.show();
                        Log.e("VolleyError", error.toString());
                    }
                });
        // The reads use a 180000 ms timeout and one retry, unlike the saves.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }
    /**
     * Loads the blank template for a new audit from getThreeLayerAuditMasterList. Every option
     * starts with state -1 and unselected, and done and percentage are 0. The headers are appended
     * to auditGrpModelList. For two descriptions with max scores 2 and 3, the header gets 3 and 4
     * options and a total of 5.
     */
    private void getMaster() {
        loadingDialog.show();
        auditGrpList = new ArrayList<>();
        auditChildList = new ArrayList<>();
        auditOfflineChildList = new ArrayList<>();
        String URL = BASE_URL + "getThreeLayerAuditMasterList";
        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            JSONObject jsonObject = new JSONObject(response);
                            String responsestatus = jsonObject.getString("status");
                            if (responsestatus.equalsIgnoreCase("success")) {

                                JSONArray checklistAL = jsonObject.getJSONArray("list");
                                System.out.println(checklistAL.length());
                                for (int i = 0; i < checklistAL.length(); i++) {
                                    JSONObject listObject = checklistAL.getJSONObject(i);
                                    // The template's master ids become the header and description
                                    // ids that setDraft_btn later posts.
                                    String id = listObject.optString("fld_ehs_audit_chl_lst_hdr_master_id");
                                    String name = listObject.optString("fld_desc");
                                    AuditGrpModel auditGrpModels = new AuditGrpModel();
                                    auditGrpModels.setId(id);
                                    auditGrpModels.setName(name);

                                    JSONArray descList = listObject.getJSONArray("descList");
                                    auditChildList = new ArrayList<>();
                                    int done_count = 0,total_count=0;
                                    for (int d = 0; d < descList.length(); d++) {
                                        JSONObject listObject1 = descList.getJSONObject(d);
                                        String desc = listObject1.optString("fld_desc");
                                        String desc_id = listObject1.optString("fld_ehs_audit_chl_lst_desc_master_id");
                                        // Only the template load records a target on each
                                        // description.
                                        String target = listObject1.optString("fld_target");
                                        String max_score = listObject1.optString("fld_max_score");
                                        AuditChildModel auditChildModel = new AuditChildModel();

                                        List<AuditGrandChildModel> auditGrandChildModelList = new ArrayList<>();
                                        for (int p = 0; p <= Integer.parseInt(max_score); p++) {
                                            AuditGrandChildModel auditGrandChildModel = new AuditGrandChildModel();
                                            auditGrandChildModel.setText(String.valueOf(p));
                                            auditGrandChildModel.setState(-1);
                                            auditGrandChildModel.setSelected(false);
                                            auditGrandChildModelList.add(auditGrandChildModel);
                                        }
                                        // Every template description counts toward the total,
                                        // since there are no N/A flags yet.
                                        total_count = total_count+Integer.valueOf(max_score);
                                        auditChildModel.setAuditGrandChildModelList(auditGrandChildModelList);
                                        auditChildModel.setDesciption(desc);
                                        auditChildModel.setTarget(target);
                                        auditChildModel.setMax_score(max_score);
                                        auditChildModel.setDesc_id(desc_id);
                                        auditChildList.add(auditChildModel);
                                        auditOfflineChildList.add(auditChildModel);
                                    }

                                    int percentage = 0;
                                    auditGrpModels.setPercentage(percentage);
                                    auditGrpModels.setDone_count(done_count);
                                    auditGrpModels.setTotal_count(total_count);
                                    auditGrpModels.setAuditChildModelList(auditChildList);
                                    auditGrpModelList.add(auditGrpModels);

                                }


                                if (auditGrpModelList.size() > 0) {
                                    auditAdapter = new AuditGrpAdapter(context, auditGrpModelList);
                                    recyclerView.setAdapter(auditAdapter);
                                }
                                if (loadingDialog != null) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }
                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar1 = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                snackbar1.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                snackbar1.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                });
                                snackbar1.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                                snackbar1.show();
                            }
                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar1 = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            snackbar1.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                            snackbar1.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                            snackbar1.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                            snackbar1.show();
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar1 = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                        snackbar1.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar1.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                        snackbar1.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackbar1.show();
                        Log.e("VolleyError", error.toString());
                    }
                });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Builds two fixed sample headers, "Grp 1" and "Grp 2", each with three descriptions flagged
     * input type "1", and installs them in a new adapter.
     */
    private void setData() {
        AuditGrpModel auditGrpModels = new AuditGrpModel();
        AuditChildModel auditChildModel = new AuditChildModel();
        auditChildModel.setDesciption("Manpower of Workers at Site");
        auditChildModel.setInput_type_flag("1");
        auditChildModelList.add(auditChildModel);

        AuditChildModel auditChildModel2 = new AuditChildModel();
        auditChildModel2.setDesciption("Manpower of Staffs");
        auditChildModel2.setInput_type_flag("1");
        auditChildModelList.add(auditChildModel2);

        AuditChildModel auditChildModel3 = new AuditChildModel();
        auditChildModel3.setDesciption("Extended Manhours");
        auditChildModel3.setInput_type_flag("1");
        auditChildModelList.add(auditChildModel3);


        auditGrpModels.setAuditChildModelList(auditChildModelList);
        auditGrpModels.setId("1");
        auditGrpModels.setName("Grp 1");
        auditGrpModelList.add(auditGrpModels);

        // A fresh list here keeps the second header from sharing the first header's description
        // list.
        auditChildModelList = new ArrayList<>();

        AuditGrpModel auditGrpModels2 = new AuditGrpModel();
        AuditChildModel auditChildModel4 = new AuditChildModel();
        auditChildModel4.setDesciption("Manpower of Workers at Site");
        auditChildModel4.setInput_type_flag("1");
        auditChildModelList.add(auditChildModel4);

        AuditChildModel auditChildModel5 = new AuditChildModel();
        auditChildModel5.setDesciption("Manpower of Staffs");
        auditChildModel5.setInput_type_flag("1");
        auditChildModelList.add(auditChildModel5);




        AuditChildModel auditChildModel6 = new AuditChildModel();
        auditChildModel6.setDesciption("Extended Manhours");
        auditChildModel6.setInput_type_flag("1");
        auditChildModelList.add(auditChildModel6);


        auditGrpModels2.setAuditChildModelList(auditChildModelList);
        auditGrpModels2.setId("2");
        auditGrpModels2.setName("Grp 2");
        auditGrpModelList.add(auditGrpModels2);



        auditAdapter = new AuditGrpAdapter(context, auditGrpModelList);
        recyclerView.setAdapter(auditAdapter);
    }

    /**
     * Runs over the header rows the layout manager reports as visible. For each one it resets the
     * title colour and header background, and collapses the nested description list of every row
     * except position. A position outside the visible range only resets colours.
     */
    public void expandAllViews(int position) {
        int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
        int x = 0;
        for (x = firstVisibleItem; x <= lastVisibleItem; x++) {
            // The casts rely on the row layout: a CardView whose first child is a LinearLayout
            // holding the header at index 0 and the description list at index 2. A change to that
            // item layout breaks these lookups.
            AuditGrpAdapter.ViewHolder viewHolder = (AuditGrpAdapter.ViewHolder) recyclerView.findViewHolderForAdapterPosition(x);
            CardView cardView = (CardView) viewHolder.itemView;
            LinearLayout linearLayout = (LinearLayout) cardView.getChildAt(0);
            LinearLayout linearLayout1 = (LinearLayout) linearLayout.getChildAt(0);
            // This local list shadows the recyclerView field inside the loop.
            RecyclerView recyclerView = (RecyclerView) linearLayout.getChildAt(2);
            TextView textView = (TextView) linearLayout1.getChildAt(0);
            textView.setTextColor(getResources().getColor(R.color.textColor));
            linearLayout1.setBackgroundColor(getResources().getColor(R.color.white));
            if (position != x && recyclerView.getVisibility() == View.VISIBLE) {
                recyclerView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Finds the views and creates the empty lists that the loaders and click handlers fill;
     * onCreate calls it before any listener is set.
     */
    private void initialize() {
        creatorImgModelList = new ArrayList<>();
        submit_btn = findViewById(R.id.submit_btn);
        masterImgModelList = new ArrayList<>();
        draft_btn = findViewById(R.id.draft_btn);
        recycler_view_img_upload =  findViewById(R.id.recycler_view_img_upload);
        recycler_view_img_upload.setNestedScrollingEnabled(false);
        // The image list gets its own layout manager, while linearLayoutManager is kept in a field
        // because expandAllViews reads its visible range.
        recycler_view_img_upload.setLayoutManager(new LinearLayoutManager(this));
        imgFile = new ArrayList<>();
        bitmapList = new ArrayList<>();
        arr_image_string = new ArrayList<>();
        capturepicture = findViewById(R.id.capturepicture);
        auditGrpModelList = new ArrayList<>();
        auditChildModelList = new ArrayList<>();
        // context is used by AuditGrpAdapter and by the save toasts.
        context = ThreeLayerCreateAuditActivity2.this;
        linearLayoutManager = new LinearLayoutManager(this);
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
    }
    /**
     * Fetches the image category list into a new masterImgModelList, then starts the checklist
     * loader chosen by edit. This method does not show the spinner itself.
     */
    private void getImageMaster(Boolean edit) {
        masterImgModelList = new ArrayList<>();
        String URL = BASE_URL + "getThreeLayerAuditImgMaster";
        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            JSONObject jsonObject = new JSONObject(response);
                            String responsestatus = jsonObject.getString("status");
                            // Each entry becomes a category with a description and an id;
                            // setDraft_btn later requires that every new image has one of these
                            // ids chosen.
                            if (responsestatus.equalsIgnoreCase("success")) {

                                JSONArray checklistAL = jsonObject.getJSONArray("list");
                                System.out.println(checklistAL.length());
                                for (int i = 0; i < checklistAL.length(); i++) {
                                    JSONObject listObject = checklistAL.getJSONObject(i);
                                    String name = listObject.optString("fld_desc");
                                    String id = listObject.optString("fld_ehs_audit_image_cat_master_id");

                                    MasterImgModel masterImgModel = new MasterImgModel();
                                    masterImgModel.setName(name);
                                    masterImgModel.setId(id);
                                    masterImgModelList.add(masterImgModel);
                                }

                                if (loadingDialog != null) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }
                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar1 = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                snackbar1.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                snackbar1.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {

                                    }
                                });
                                snackbar1.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                                snackbar1.show();
                            }
                            // Runs after both the success and the non-success branch. An exception
                            // or a network error skips it, and then no checklist is loaded.
                            if(edit){
                                getChecklistMaster();
                            }
                            else {
                                getMaster();
                            }
                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar1 = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            snackbar1.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                            snackbar1.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });
                            snackbar1.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                            snackbar1.show();
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar1 = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                        snackbar1.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar1.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {

                            }
                        });
                        snackbar1.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackbar1.show();
                        Log.e("VolleyError", error.toString());
                    }
                });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {
        this.isConnected = isConnected;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera result: the spinner is shown, and after a 6000 ms delay the captured file is
        // compressed and added as a new image row. A cancelled capture does nothing here.
        if (requestCode == 3300) {
            if (resultCode == RESULT_OK) {
                loadingDialog.show();
                // A Handler made without a looper on the main thread runs the compression on the
                // main thread once the delay ends.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Bitmap bitmap = Compressor.getDefault(getApplicationContext()).compressToBitmap(outFile);
                            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                            if (bitmap != null) {
                                // Re-encoding as PNG is lossless, so the quality of 100 has no
                                // effect. NO_WRAP keeps the base64 text on one line for the form
                                // field.
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                                byte[] b = byteArrayOutputStream.toByteArray();
                                image_string = Base64.encodeToString(b, Base64.NO_WRAP);
                                arr_image_string.add(image_string);
                                bitmapList.add(bitmap);
                                imgFile.add(file_path);
                                ImageData imageData = new ImageData();
                                imageData.setImagePath(file_path);
                                AuditImgModel ehsAuditImgModel;
                                ArrayList<AuditImgModel> auditImgModels = new ArrayList<>();
                                ehsAuditImgModel = new AuditImgModel();
                                ehsAuditImgModel.setImage_path(file_path);
                                ehsAuditImgModel.setFile_name(outFile.getName());
                                // newData "1" marks the row for validation and upload when the
                                // audit is next saved.
                                ehsAuditImgModel.setNewData("1");
                                ehsAuditImgModel.setBitmap(bitmap);
                                ehsAuditImgModel.setBase64(image_string);
                                auditImgModels.add(ehsAuditImgModel);
                                // The first image creates the adapter around a one-row list; later
                                // images are passed to updateList.
                                if (threeLayerAuditImgAdapter == null) {
                                    threeLayerAuditImgAdapter = new ThreeLayerAuditImgAdapter2(ThreeLayerCreateAuditActivity2.this, auditImgModels, masterImgModelList, auditGrpModelList);
                                    recycler_view_img_upload.setAdapter(threeLayerAuditImgAdapter);
                                } else {
                                    threeLayerAuditImgAdapter.updateList(ehsAuditImgModel);
                                }
                                if (loadingDialog != null) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }
                            }
                        } catch (OutOfMemoryError e) {
                            FirebaseCrashlytics.getInstance().log(e.getMessage());
                            if (loadingDialog != null) {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                            }
                            Toast.makeText(getApplicationContext(), "Large Image", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            if (loadingDialog != null) {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                            }
                            Toast.makeText(ThreeLayerCreateAuditActivity2.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                }, 6000);
            }


        }

        // Gallery result: the picked URI is resolved to a file path through the media DATA column,
        // then compressed and added like a camera image, but right away and without the spinner.
        if (requestCode == 3000) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    Uri uri = data.getData();
                    Log.e(TAG, "file_path=");
                    String filePath = null;
                    Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                    // Without a cursor the URI's own path is used. If the DATA column is missing,
                    // filePath stays null and nothing is added.
                    if (cursor == null) {
                        filePath = uri.getPath();
                    } else {
                        if (cursor.moveToFirst()) {
                            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                            if (idx >= 0) {
                                filePath = cursor.getString(idx);
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(filePath)) {
                        File imagefile = new File(filePath);
                        // Whether the file exists is only logged; compression is attempted either
                        // way, and any failure goes to the catch blocks below.
                        if (imagefile.exists()) {
                            Log.e("FileExist", "Files exists!!");
                        } else {
                            Log.e("FileExist", "Files doesn't exist!!");
                        }
                        try {
                            Bitmap bitmap = Compressor.getDefault(getApplicationContext()).compressToBitmap(imagefile);
                            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                            if (bitmap != null) {
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                                byte[] b = byteArrayOutputStream.toByteArray();
                                image_string = Base64.encodeToString(b, Base64.NO_WRAP);
                                arr_image_string.add(image_string);
                                bitmapList.add(bitmap);
                                // imgFile records the resolved gallery path, while the row's file
                                // name comes from the same file.
                                imgFile.add(filePath);
                                ImageData imageData = new ImageData();
                                imageData.setImagePath(file_path);
                                ArrayList<AuditImgModel> auditImgModels = new ArrayList<>();
                                AuditImgModel ehsAuditImgModel = new AuditImgModel();
                                ehsAuditImgModel.setImage_path(file_path);
                                ehsAuditImgModel.setFile_name(imagefile.getName());
                                ehsAuditImgModel.setBase64(image_string);
                                ehsAuditImgModel.setBitmap(bitmap);
                                ehsAuditImgModel.setNewData("1");
                                auditImgModels.add(ehsAuditImgModel);
                                if (threeLayerAuditImgAdapter == null) {
                                    threeLayerAuditImgAdapter = new ThreeLayerAuditImgAdapter2(ThreeLayerCreateAuditActivity2.this, auditImgModels, masterImgModelList, auditGrpModelList);
                                    recycler_view_img_upload.setAdapter(threeLayerAuditImgAdapter);
                                } else {
                                    threeLayerAuditImgAdapter.updateList(ehsAuditImgModel);
                                }
                            }
                        } catch (OutOfMemoryError e) {
                            // Unlike the camera path, an out-of-memory error here is shown only as
                            // a toast and not logged to Crashlytics.
                            Toast.makeText(getApplicationContext(), "Large Image", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            }
        }
    }
}
