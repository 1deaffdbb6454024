/*
 * Shows the follow-up step of a compliance audit: it loads the checklist image rows and remarks of
 * one audit transaction from the server into a RecyclerView adapter, lets the user attach photos
 * from the camera or the gallery to a chosen row, and saves each row's follow-up remarks and first
 * attached photo. Rows are posted one request at a time to saveEhsImageFallowup, and each success
 * drops the first row and posts the next until the list is empty. The status field decides the
 * outcome: "9" from the draft icon saves and then reloads the list, while "5" from the submit
 * button first requires remarks on every row and ends by opening the dashboard or the notification
 * screen. Photo capture goes through a permission check, a camera or gallery intent and
 * onActivityResult, which appends the compressed image to the row recorded by
 * getImageCameraDialog2 and refreshes that row in the adapter.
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
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.droidnet.DroidListener;
import com.google.android.material.snackbar.Snackbar;
import com.shreyaspatil.MaterialDialog.AbstractDialog;
import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;
import com.shreyaspatil.MaterialDialog.interfaces.DialogInterface;
import com.nortavex.Adapter.ThreeLayerAuditApprovalImgAdapter;
import com.nortavex.Models.ApproverImgModel;
import com.nortavex.Models.AuditChildModel;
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
 * The drawer layout, title text, draft icon, loading dialog, dismissDialog helper, snackbar,
 * baseLayout, BASE_URL, projects, projectList and permission are used here without being declared
 * in this class, so they are inherited from BaseActivity. DroidListener supplies the connectivity
 * callback at the end of the class.
 */
public class ThreeLayerAuditFollowUpActivity extends BaseActivity implements DroidListener {
    Context context;
    Button submit_btn;
    ThreeLayerAuditApprovalImgAdapter threeLayerAuditApprovalImgAdapter = null;
    ThreeLayerAuditModel threeLayerAuditModel;
    /**
     * Taken from the extras when the screen was opened from a notification, otherwise from the
     * Projects object. When leaving after a submit, it is passed on only to
     * NotificationReceivedActivity.
     */
    String projectId = "";
    String androidUrl = "";
    List<MasterImgModel> masterImgModelList;
    BottomSheetMaterialDialog imageDialog;
    ArrayList<String> imgFile;
    /**
     * bitmapList and arr_image_string collect every processed picture for the whole screen,
     * whatever row it belongs to. The per-row lists that are actually uploaded live on each
     * AuditImgModel instead.
     */
    ArrayList<Bitmap> bitmapList;
    ArrayList<String> arr_image_string;
    ArrayList<String> arr_approver_img;
    /**
     * Path of the file the camera is asked to write into. dispatchTakePictureIntent2 sets it, and
     * the camera result stores it as the row's picture path.
     */
    String file_path = "";
    String image_string = "";
    List<CreatorImgModel> creatorImgModelList;
    private boolean isConnected = false;
    String project_start_date = "";
    String project_completion_date = "";
    String date_of_inspection = "";
    String area_id = "";
    String audit_team_member_id = "";
    String site_ehs_representative = "";
    /**
     * "5" marks a submit and "9" a draft. The buttons set it before saving, getParams reads it
     * when Volley builds each request body, and the success handler reads it again to choose
     * between leaving the screen and reloading.
     */
    String status = "5";
    private String TAG = this.getClass().getSimpleName();
    Users user;
    LinearLayoutManager linearLayoutManager;
    /**
     * Camera output file. onActivityResult compresses whatever this points at, so it must still
     * refer to the latest capture when that result arrives.
     */
    File outFile;
    /**
     * pos and auditImgModel name the row that an incoming picture is attached to.
     * getImageCameraDialog2 sets both before the picker opens and onActivityResult reads them, so
     * only one pending pick per screen is tracked at a time.
     */
    int pos = 0;
    AuditImgModel auditImgModel;
    RecyclerView recycler_view_img_upload;
    ArrayList<AuditChildModel> auditChildList;
    ArrayList<AuditChildModel> auditOfflineChildList;
    String fromNotification = "";
    /**
     * Shared by both save methods and rewritten each time a request is built, so the println in a
     * response prints the most recently built URL.
     */
    String CREATE_URL = "";

    /**
     * Remembers which row and adapter position the next picture belongs to, then opens the
     * camera/gallery choice dialog. The dialog buttons lead through permissions() to
     * onActivityResult, which writes the picture back into this row.
     */
    public void getImageCameraDialog2(int pos, AuditImgModel auditImgModel) {
        this.auditImgModel = auditImgModel;
        this.pos = pos;
        imageDialog.show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The screen's layout is inflated without a parent and inserted at index 0 of the
        // inherited drawer layout, so it becomes the drawer's first child rather than replacing
        // the activity content.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity2_three_layer_audit_follow_up, null, false);
        mDrawerLayout.addView(contentView, 0);

        tittleText.setText("Compliance Audit");
       iv_draft.setVisibility(View.VISIBLE);

        // The extras carry the user, the audit model, the project objects, the base URL and the
        // permission object. getChecklistMaster, the save requests and the final navigation all
        // read these fields, so the screen expects to be started with these extras.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            user = (Users) bundle.getSerializable("users");
            site_ehs_representative = bundle.getString(Constants.site_ehs_representative);
            threeLayerAuditModel = (ThreeLayerAuditModel) bundle.getSerializable("model");
            projects = (Projects) bundle.getSerializable("projects");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            BASE_URL = bundle.getString("BASE_URL");
            project_start_date = bundle.getString(Constants.project_start_date);
            project_completion_date = bundle.getString(Constants.project_completion_date);
            date_of_inspection = bundle.getString(Constants.date_of_inspection);
            area_id = bundle.getString(Constants.area_id);
            audit_team_member_id = bundle.getString(Constants.audit_team_member);
            permission = (Permission) bundle.getSerializable("permission");
            // fromNotification is copied only when the extra is present, so otherwise the field
            // keeps its empty default. The same presence test then decides where projectId comes
            // from.
            if (bundle.getString("fromNotification") != null) {
                fromNotification = bundle.getString("fromNotification");
            }
            // Launched from a notification: projectId and androidUrl come straight from the
            // extras, and projects is not read in this branch.
            if (bundle.getString("fromNotification") != null) {
                projectId = bundle.getString("projectId");
                androidUrl = bundle.getString("androidUrl");
            } else {
                projectId = projects.getProjectId();
            }


        }

        // Must run before the listeners below, because it looks up submit_btn and sets up the
        // RecyclerView that getChecklistMaster fills.
        initialize();
       iv_draft.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View v) {
               // Draft save: with status "9", setDraft_btn posts rows even when their remarks are
               // blank, and after the last row it reloads the list instead of leaving the screen.
               status = "9";
               loadingDialog.show();

               setDraft_btn();
           }
       });
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset to "5" on every tap, because an earlier draft tap leaves the field at "9".
                status = "5";
                boolean submit = true;
                // Rows come from the adapter, which exists only after getChecklistMaster has
                // loaded at least one row.
                List<AuditImgModel> auditImgModelList = threeLayerAuditApprovalImgAdapter.getArrayListData();

                // Checks the rows in order and stops at the first one whose follow-up remarks are
                // null or empty. For example, with rows A, B and C where only B is blank, the
                // snackbar names B's master name and nothing is sent.
                for (int i = 0; i < auditImgModelList.size(); i++) {
                    AuditImgModel auditImgModel = auditImgModelList.get(i);
                    String flupRemarks = auditImgModel.getFlup_remarks();
                    String check_name = auditImgModel.getMaster_name();
                    if (flupRemarks != null && !flupRemarks.isEmpty()) {
                        String chechList_id = auditImgModel.getMaster_id();
                        String flupImg = "";
                        String flupImg_path = "";
                        if (auditImgModel.getCreator_img() != null && auditImgModel.getCreator_img().size() > 0) {
                            flupImg = auditImgModel.getCreator_img().get(0);
                            flupImg_path = auditImgModel.getCreator_img_path().get(0);
                        }
                        String audit_tranr_img_id = auditImgModel.getAudit_tranr_image_id();
                        JSONObject imgObj = new JSONObject();


                    } else {
                        Snackbar snackbar = Snackbar.make(baseLayout, "Remarks could not be blank for " + check_name, Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(ThreeLayerAuditFollowUpActivity.this, R.color.NotStarted));
                        snackbar.show();

                        // Clearing submit and breaking means a single blank row blocks the whole
                        // save, and only the first blank row is reported.
                        submit = false;
                        break;
                    }
                }

                // The loading dialog opens and the row-by-row save starts only when every row
                // passed. setDraft_btn checks the first row's remarks again on each round.
                if (submit) {
                    loadingDialog.show();

                    setDraft_btn();
                }


            }
        });
        // Built once here and reused: each call to getImageCameraDialog2 shows this same dialog.
        // It is cancelable, so tapping outside closes it without starting any picker.
        imageDialog = new BottomSheetMaterialDialog.Builder(this)
                .setTitle("Image Upload")
                .setMessage("Click outside the box to cancel image upload.")
                .setPositiveButton("Click", R.drawable.photocamera, new AbstractDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Camera path: permissions(1) opens the camera at once if the permissions
                        // are held. Otherwise it requests them, and onRequestPermissionsResult
                        // opens the camera after they are granted.
                        permissions(1);
                        imageDialog.dismiss();

                    }
                })
                .setNegativeButton("Select", R.drawable.gallery, new AbstractDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Gallery path: the same flow, using request code 3100 for storage read
                        // access.
                        permissions(2);
                        imageDialog.dismiss();
                    }
                })
                .setAnimation("imageupload.json")
                .setCancelable(true)
                .build();
        // First load of the rows. It needs threeLayerAuditModel from the extras for the
        // transaction id, and initialize() must already have set up the RecyclerView.
        getChecklistMaster();
    }

    /**
     * Saves one row per call. It takes the first row of the adapter's list, posts that row's
     * follow-up remarks and first picture, and on success removes the row and calls itself again.
     * Three rows therefore mean three requests in sequence, never in parallel. If the second
     * request fails, the first row stays saved on the server and the chain stops with a snackbar.
     */
    private void setDraft_btn() {
        boolean isValid = true;
        // Read afresh on every call. Because index 0 is always the row that gets sent, the chain
        // moves forward only if each call receives the same list that the previous success
        // shortened.
        List<AuditImgModel> auditImgModelList = threeLayerAuditApprovalImgAdapter.getArrayListData();
        JSONArray imgJSONArray = new JSONArray();
            // Only index 0 is read, so the list must hold at least one row whenever this runs.
            AuditImgModel auditImgModel = auditImgModelList.get(0);
            String chechList_id = auditImgModel.getMaster_id();
            String flupImg = "";
            String flupImg_path = "";
            // Only the first attached picture is sent: file holds its Base64 text and fileName its
            // local path, both taken from index 0 of the row's index-aligned lists. A row with no
            // pictures sends empty strings for both.
            if (auditImgModel.getCreator_img() != null && auditImgModel.getCreator_img().size() > 0) {
                flupImg = auditImgModel.getCreator_img().get(0);
                flupImg_path = auditImgModel.getCreator_img_path().get(0);
            }
            String audit_tranr_img_id = auditImgModel.getAudit_tranr_image_id();
            String flupRemarks = auditImgModel.getFlup_remarks();
            JSONObject imgObj = new JSONObject();
            // The object pairs the row's image id with its remarks and picture, and becomes the
            // single element of the multipleAttachement array.
            try {
                imgObj.put("auditTranrR1ImageId", auditImgModel.getAudit_tranr_image_id());
                imgObj.put("remarks", flupRemarks);
                imgObj.put("fileName", flupImg_path);
                imgObj.put("file", flupImg);
                imgJSONArray.put(imgObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }


        // Blank remarks block only a submit, so a draft row is still posted. With a null remarks
        // value, org.json's put removes the key, so the row object then has no remarks entry at
        // all.
        if ((flupRemarks == null || flupRemarks.isEmpty()) && status.equalsIgnoreCase("5")) {
            Snackbar snackbar = Snackbar.make(baseLayout, "Remarks could not be blank ", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(ThreeLayerAuditFollowUpActivity.this, R.color.NotStarted));
            snackbar.show();
            isValid = false;
        }


        if (isValid) {
            CREATE_URL = BASE_URL + "saveEhsImageFallowup";

            // POST with form fields supplied by getParams. The success listener drives the row
            // chain and the final navigation.
            StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, CREATE_URL,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                Log.e(TAG, "resP_code=" + response);
                                System.out.println(CREATE_URL);
                                JSONObject jsonObject = new JSONObject(response);

                                // getString throws when status is missing from the response, which
                                // lands in the catch below and shows "An error occurred!".
                                String respStatus = jsonObject.getString("status");
                                Intent intent = null;
                                if (respStatus.equalsIgnoreCase("success")) {

                                    Bundle bundle;
                                    if (threeLayerAuditApprovalImgAdapter != null) {
                                        // Each row is saved by its own request; drop the saved one and continue
                                        auditImgModelList.remove(0);
                                        // Once the list is empty, the chain ends and the submit or
                                        // draft outcome below takes over.
                                        if (auditImgModelList != null) {
                                            if (auditImgModelList.size() > 0) {
                                                setDraft_btn();
                                            } else {
                                                // End of a submit chain: go to the notification
                                                // screen if the launch came from a notification,
                                                // otherwise to the dashboard, then finish this
                                                // screen.
                                                if (status.equalsIgnoreCase("5")) {
                                                    bundle = getIntent().getExtras();
                                                    Bundle b = new Bundle();
                                                    if (bundle != null) {
                                                        // Decided from the launch extras again rather than
                                                        // from the fromNotification field. Both give the
                                                        // same answer, because the field is only set when
                                                        // that extra exists.
                                                        if (bundle.getString("fromNotification") != null) {
                                                            intent = new Intent(ThreeLayerAuditFollowUpActivity.this, NotificationReceivedActivity.class);
                                                            // Only the notification screen gets projectId and
                                                            // androidUrl back, matching where onCreate took them
                                                            // from.
                                                            b.putString("projectId", ThreeLayerAuditFollowUpActivity.this.projectId);
                                                            b.putString("androidUrl", ThreeLayerAuditFollowUpActivity.this.androidUrl);
                                                        } else {
                                                            intent = new Intent(ThreeLayerAuditFollowUpActivity.this, ThreeLayerAuditDashboardActivity.class);
                                                            // NEW_TASK together with CLEAR_TASK replaces the
                                                            // whole task, so pressing back on the dashboard does
                                                            // not return to this audit.
                                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                                        }
                                                    }
                                                    ThreeLayerAuditFollowUpActivity.this.dismissDialog.dismissProgressDialog(ThreeLayerAuditFollowUpActivity.this.loadingDialog);
                                                    // Both destinations receive the same project, user,
                                                    // permission, project list and base URL extras this
                                                    // screen was started with.
                                                    b.putSerializable("projects", ThreeLayerAuditFollowUpActivity.this.projects);
                                                    b.putSerializable("users", ThreeLayerAuditFollowUpActivity.this.user);
                                                    b.putSerializable("permission", ThreeLayerAuditFollowUpActivity.this.permission);
                                                    b.putSerializable("projectlist", ThreeLayerAuditFollowUpActivity.this.projectList);
                                                    b.putString("BASE_URL", ThreeLayerAuditFollowUpActivity.this.BASE_URL);
                                                    intent.putExtras(b);
                                                    startActivity(intent);
                                                    finish();


                                                } else {
                                                    // Draft end: every row was saved, and a yellow
                                                    // snackbar with black text confirms it. The colors
                                                    // are set only on API 23 and above, because
                                                    // Context.getColor(int) needs that level.
                                                    snackbar = Snackbar.make(baseLayout, "Data saved as draft.", Snackbar.LENGTH_SHORT);
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                        snackbar.setTextColor(getColor(R.color.black));
                                                        snackbar.getView().setBackgroundColor(getColor(R.color.yellow600));
                                                    }
                                                    snackbar.show();
                                                    // Reloads from the server so the adapter is rebuilt
                                                    // from saved data. getChecklistMaster shows the
                                                    // shared loading dialog again and dismisses it when
                                                    // its response arrives.
                                                    getChecklistMaster();
                                                }

                                            }
                                        }
                                    } else {
                                        bundle = getIntent().getExtras();
                                        Bundle b = new Bundle();
                                        if (bundle != null) {
                                            if (bundle.getString("fromNotification") != null) {
                                                intent = new Intent(ThreeLayerAuditFollowUpActivity.this, NotificationReceivedActivity.class);
                                            } else {
                                                intent = new Intent(ThreeLayerAuditFollowUpActivity.this, ThreeLayerAuditDashboardActivity.class);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                            }
                                        }
                                        ThreeLayerAuditFollowUpActivity.this.dismissDialog.dismissProgressDialog(ThreeLayerAuditFollowUpActivity.this.loadingDialog);
                                        b.putSerializable("projects", ThreeLayerAuditFollowUpActivity.this.projects);
                                        b.putSerializable("users", ThreeLayerAuditFollowUpActivity.this.user);
                                        b.putSerializable("permission", ThreeLayerAuditFollowUpActivity.this.permission);
                                        b.putSerializable("projectlist", ThreeLayerAuditFollowUpActivity.this.projectList);
                                        b.putString("BASE_URL", ThreeLayerAuditFollowUpActivity.this.BASE_URL);
                                        intent.putExtras(b);
                                        startActivity(intent);
                                        finish();
                                    }

                                } else {
                                    // The server answered with a status other than success. The
                                    // chain stops at this row, and rows posted before it stay
                                    // saved.
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                    snackbar = Snackbar.make(baseLayout, "Activity not Updated", Snackbar.LENGTH_SHORT);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                    }
                                    snackbar.show();
                                }
                            } catch (Exception e) {
                                // Catches an unparsable response and any exception thrown while
                                // handling it, including one during navigation.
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
                            // Network failure or timeout. With zero retries set below, a single
                            // failed attempt is final.
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Log.e("VolleyError", error.toString());
                            snackbar = Snackbar.make(baseLayout, "Server Error!", Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            }
                            snackbar.show();

                        }
                    }) {
                // Volley calls this when it builds the request body, so status and the employee id
                // are read at send time, not when the request object is created.
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    params.put("empId", user.getEmployee_id());
                    params.put("status", status);

                    // tranId is the same audit transaction id that getChecklistMaster used to load
                    // the rows.
                    params.put("tranId", threeLayerAuditModel.getEhs_audit_tranr_r1_id());


                    // The JSON array travels as the text of one form field and holds the single
                    // row object built above.
                    params.put("multipleAttachement", imgJSONArray.toString());

                    System.out.println("Update PARAMS:::::::" + params.toString());

                    return params;
                }
            };
            // An 18 s timeout, no retries and a backoff multiplier of 1.0 give a slow server
            // exactly one attempt of up to 18 000 ms.
            int socketTimeout = 18 * 1000;
            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1.0f);
            stringRequest.setRetryPolicy(policy);
            // A new queue is created for every request, and the cache clear after add affects only
            // that queue's cache.
            RequestQueue queue = Volley.newRequestQueue(this);
            queue.add(stringRequest);
            queue.getCache().clear();
        }


    }


    /**
     * Posts rows to saveEhsImageCreator one at a time, like setDraft_btn. Here, though, the list
     * is passed in and shortened directly, so each recursive call sees the previous removal. A row
     * is serialized only when its newData is "1"; rows built by getChecklistMaster carry "0", so
     * for those an empty array is sent.
     */
    private void sendImg(String audit_tran_id, List<AuditImgModel> auditImgModelsList) {

        // The list must be non-empty on each call. The recursion below continues only while rows
        // remain.
        AuditImgModel auditImgModel2 = auditImgModelsList.get(0);
        JSONArray imgJSONArray = new JSONArray();
        // Requires newData to be set on the row, because the comparison is called on the flag
        // itself.
        if (auditImgModel2.getNewData().equalsIgnoreCase("1")) {
            JSONObject imgObj = new JSONObject();
            String master_id = auditImgModel2.getMaster_id();
            String flupImg = auditImgModel2.getBase64();
            String auditTranrId = auditImgModel2.getAudit_tranr_image_id();
            String remarks = auditImgModel2.getRemarks();
            String file_name = auditImgModel2.getFile_name();
            try {
                imgObj.put("masterId", master_id);
                imgObj.put("remarks", remarks);
                imgObj.put("fileName", file_name);
                imgObj.put("auditTranrR1ImageId", auditTranrId);
                imgObj.put("file", flupImg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            imgJSONArray.put(imgObj);
        }


        CREATE_URL = BASE_URL + "saveEhsImageCreator";

        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, CREATE_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.e(TAG, "resP_code_img=" + response);
                            System.out.println(CREATE_URL);
                            // The loading dialog is closed as soon as any response arrives, before
                            // parsing, and the branches below dismiss it again.
                            loadingDialog.dismiss();
                            JSONObject jsonObject = new JSONObject(response);

                            // This local status shadows the activity's status field inside the
                            // listener.
                            String status = jsonObject.getString("status");
                            if (status.equalsIgnoreCase("success")) {
                                // Removing from the passed list is what moves the chain forward.
                                // The recursive call reuses audit_tran_id unchanged.
                                auditImgModelsList.remove(0);
                                if (auditImgModelsList.size() > 0) {
                                    sendImg(audit_tran_id, auditImgModelsList);
                                } else {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                    Intent intent = null;
                                    Bundle bundle = getIntent().getExtras();
                                    Bundle b = new Bundle();
                                    if (bundle != null) {
                                        if (bundle.getString("fromNotification") != null) {
                                            intent = new Intent(ThreeLayerAuditFollowUpActivity.this, NotificationReceivedActivity.class);

                                        } else {
                                            intent = new Intent(ThreeLayerAuditFollowUpActivity.this, ThreeLayerAuditDashboardActivity.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        }
                                    }
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                    b.putSerializable("projects", projects);
                                    b.putSerializable("users", user);
                                    b.putSerializable("permission", permission);
                                    b.putSerializable("projectlist", projectList);
                                    b.putString("BASE_URL", BASE_URL);
                                    intent.putExtras(b);

                                    startActivity(intent);
                                    finish();
                                }


                            } else {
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
                Map<String, String> params = new HashMap<>();
                // Here the transaction id is named auditTranId, whereas the follow-up save sends
                // it as tranId.
                params.put("auditTranId", audit_tran_id);
                params.put("multipleAttachement", imgJSONArray.toString());


                params.put("empId", user.getEmployee_id());

                System.out.println("Update PARAMS:::::::" + params.toString());

                return params;
            }
        };
        // Same single-attempt, 18 000 ms policy as the follow-up save.
        int socketTimeout = 18 * 1000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1.0f);
        stringRequest.setRetryPolicy(policy);
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(stringRequest);
        queue.getCache().clear();

    }

    /**
     * Request code 1 means camera and any other value means gallery. The camera needs camera
     * access, plus storage write below Android 11, and the gallery needs storage read. When
     * something is missing, permission is requested and onRequestPermissionsResult calls this
     * method again.
     */
    private void permissions(int reqCode) {
        if (reqCode == 1) {
            // The request below still lists all three permissions, but only what permissionsHeld
            // checks decides whether the camera opens.
            if (!permissionsHeld(ThreeLayerAuditFollowUpActivity.this, 3200)) {

                // Permission is not granted
                ActivityCompat.requestPermissions(ThreeLayerAuditFollowUpActivity.this,
                        new String[]{Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3200);

            } else {

                dispatchTakePictureIntent2();
            }
        } else {
            // Uses the same read permission that permissionsHeld checks for 3100, so both checks
            // agree on whether the gallery may open.
            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                // Permission is not granted
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        3100);

            } else {
                dispatchSelectPictureIntent();
            }
        }
    }

    /**
     * Whether what request code 3200 (camera) or 3100 (gallery) asks for is held. From Android 11
     * storage write counts as held, since that permission is no longer given there.
     */
    static boolean permissionsHeld(Context context, int requestCode) {
        // Any code other than 3100 is treated as the camera set.
        if (requestCode == 3100) {
            return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
        }
        // The SDK test short-circuits, so on R and above the write permission is never queried.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
                || ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // grantResults is ignored and the actual permission state is checked instead. If the user
        // denied, nothing happens, and the dialog has to be opened again.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Maps 3200 back to permissions(1) and 3100 to permissions(2), which now passes its check
        // and launches the picker.
        if ((requestCode == 3200 || requestCode == 3100) && permissionsHeld(this, requestCode)) permissions(requestCode == 3200 ? 1 : 2);
    }

    /**
     * Opens a picker for images. The chosen item comes back in onActivityResult under request code
     * 3000 as a content URI in the result's data.
     */
    private void dispatchSelectPictureIntent() {
        Intent galleryIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        galleryIntent.setType("image/*");
        galleryIntent.putExtra("return-data", true);

        startActivityForResult(galleryIntent, 3000);

    }

    /**
     * Prepares a file in the public Pictures folder and gives the camera a FileProvider content
     * URI for it, so the camera writes the full image to that file. The result comes back under
     * request code 3300.
     */
    private void dispatchTakePictureIntent2() {
        Intent cameraIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);

        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "BaseProductAllImage");

        // A timestamp to the second: the pattern yields a 14-digit name followed by .jpg. Two
        // captures within the same second reuse one file name.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        String format1 = format.format(new Date());
        // Create a media file name
        file_path = file.getPath() + File.separator + format1 + ".jpg";
        outFile = new File(file_path);
        // mkdirs creates the BaseProductAllImage folder on first use, and createNewFile makes an
        // empty file for the camera to fill. An IOException here is only printed.
        if (!outFile.exists()) {
            File file1 = outFile.getParentFile();
            file1.mkdirs();
            try {
                outFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        String uri = outFile.toString();
        // The authority is the package name plus ".provider". It must match a FileProvider
        // declared for this app whose paths cover this folder, otherwise getUriForFile throws.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this,
                getApplicationContext().getPackageName() + ".provider", outFile));

        startActivityForResult(cameraIntent, 3300);
    }

    /**
     * Loads the audit's checklist image rows and approver images, rebuilds the adapter from the
     * creator rows and then dismisses the loading dialog. It runs on start and again after a draft
     * save.
     */
    private void getChecklistMaster() {
        loadingDialog.show();

        auditChildList = new ArrayList<>();
        auditOfflineChildList = new ArrayList<>();
        // The transaction id is sent in the query string as auditTranId.
        final String URL = BASE_URL + "getEhsAuditChecklistImages?auditTranId=" + threeLayerAuditModel.getEhs_audit_tranr_r1_id();
        StringRequest stringGETRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                        System.out.println(URL);

                        JSONObject jsonObject = new JSONObject(response);
                        // Success is signalled by respCode "200" in the body, not by the HTTP
                        // status. Any other code shows "No activity found!".
                        String status = jsonObject.getString("respCode");

                        if (status.equalsIgnoreCase("200")) {
                            ArrayList<AuditImgModel> checklistAddModels = new ArrayList<>();
                            // getJSONArray throws when creatorImageAL is absent, which ends in the
                            // catch with "Error fetching activity data!". An empty array simply
                            // yields no rows.
                            JSONArray jsonArray = jsonObject.getJSONArray("creatorImageAL");
                            if (jsonArray != null && jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    ArrayList<String> arrayList = new ArrayList<>();
                                    JSONObject object = jsonArray.getJSONObject(i);

                                    // optString returns an empty string for a missing key, so a
                                    // row without fld_creator_image gets a URL ending in
                                    // ehs/audit/.
                                    String creator_img = Constants.IMG_BASE_URL + "ehs/audit/" + object.optString("fld_creator_image");

                                    String creator_id = object.optString("fld_created_by");
                                    String flup_remarks = object.optString("fld_flup_remarks");
                                    String creator_remarks = object.optString("fld_creator_remarks");
                                    String fldEhsChecklistMasterId =
                                            object.optString("fld_ehs_audit_image_cat_master_id");
                                    String fldcheckListMasterDesc = object.optString("fld_ehs_audit_image_cat_master_desc");

                                    String creator_date = object.optString("fld_creator_img_date");
                                    String flup_img_url = object.optString("fld_flup_image");
                                    String flup_img_date = object.optString("fld_flup_img_date");
                                    String checklist_id = object.optString("fld_header_checklist_id");
                                    String checklist_name = object.optString("fld_header_checklist_name");
                                    String audit_tranr_image_id = object.optString("fld_ehs_audit_tranr_r1_image_id");

                                    AuditImgModel viewAuditLogModel = new AuditImgModel();
                                    viewAuditLogModel.setImage_path(creator_img);
                                    // The creator image URL is stored as a one-item
                                    // arr_creation_img list. This is separate from the creator_img
                                    // lists that onActivityResult appends to and setDraft_btn
                                    // uploads.
                                    arrayList.add(creator_img);
                                    viewAuditLogModel.setChecklist_id(checklist_id);
                                    viewAuditLogModel.setChecklist_name(checklist_name);
                                    viewAuditLogModel.setFlup_img_path(flup_img_url);
                                    viewAuditLogModel.setArr_creation_img(arrayList);
                                    viewAuditLogModel.setRemarks(creator_remarks);
                                    // "0" marks a row loaded from the server; sendImg serializes
                                    // only rows marked "1".
                                    viewAuditLogModel.setNewData("0");
                                    viewAuditLogModel.setAudit_tranr_image_id(audit_tranr_image_id);
                                    viewAuditLogModel.setMaster_name(fldcheckListMasterDesc);
                                    // Existing follow-up remarks are preloaded, so a row saved
                                    // earlier as a draft passes the submit check without being
                                    // retyped.
                                    viewAuditLogModel.setFlup_remarks(flup_remarks);
                                    viewAuditLogModel.setMaster_id(fldEhsChecklistMasterId);
                                    checklistAddModels.add(viewAuditLogModel);


                                }

                            }
                            // The adapter is replaced only when at least one row came back. With
                            // no rows, any previous adapter stays, and the submit and draft
                            // buttons keep using its rows.
                            if (checklistAddModels.size() > 0) {
                                threeLayerAuditApprovalImgAdapter = new ThreeLayerAuditApprovalImgAdapter(ThreeLayerAuditFollowUpActivity.this, checklistAddModels);
                                recycler_view_img_upload.setAdapter(threeLayerAuditApprovalImgAdapter);
                            }

                            ArrayList<ApproverImgModel> approverImgModels = new ArrayList<>();
                            JSONArray jsonArray2 = jsonObject.getJSONArray("approverImageAL");
                            if (jsonArray2 != null && jsonArray2.length() > 0) {
                                for (int i = 0; i < jsonArray2.length(); i++) {
                                    JSONObject object2 = jsonArray2.getJSONObject(i);

                                    String approver_img = Constants.IMG_BASE_URL + "ehs/audit/" + object2.optString("fld_image");
                                    String remarks = object2.optString("fld_remarks");
                                    String created_by = object2.optString("fld_created_by");
                                    String appr_img_id = object2.optString("fld_ehs_audit_tranr_r4_arrrove_image");
                                    String created_date = object2.optString("fld_created_date");


                                    // Approver image URLs are appended to arr_approver_img, which
                                    // initialize creates once and which this method does not
                                    // clear.
                                    arr_approver_img.add(approver_img);

                                    ApproverImgModel approverImgModel = new ApproverImgModel();
                                    approverImgModel.setFile_path(approver_img);
                                    approverImgModel.setRemarks(remarks);
                                    approverImgModel.setCreated_by(created_by);
                                    approverImgModel.setApprover_img_id(appr_img_id);
                                    approverImgModel.setCreated_date(created_date);
                                    approverImgModels.add(approverImgModel);


                                }
                            }

                            if (loadingDialog != null) {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                            }
                        } else {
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
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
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
                        Log.e("VolleyError", error.toString());
                    }
                });
        // A three-minute timeout with one retry. DefaultRetryPolicy grows the timeout by 180 000 ×
        // 1.0 for the retry, to 360 000 ms, so a dead connection can keep the loading dialog up
        // for 540 000 ms (nine minutes) before the error snackbar appears.
        int socketTimeout = 180000; // 3 minutes
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1, 1.0f);
        stringGETRequest.setRetryPolicy(policy);
        // This queue is built on the application context, whereas the save requests build theirs
        // on the activity.
        RequestQueue queue2 = Volley.newRequestQueue(getApplicationContext());
        queue2.add(stringGETRequest);
        queue2.getCache().clear();
    }

    /**
     * Creates the screen-wide lists and finds the views. It must run before any picture result or
     * load response touches these fields.
     */
    private void initialize() {

        arr_approver_img = new ArrayList<>();
        creatorImgModelList = new ArrayList<>();
        submit_btn = findViewById(R.id.submit_btn);
        masterImgModelList = new ArrayList<>();
        recycler_view_img_upload = findViewById(R.id.recycler_view_img_upload);
        // Turning nested scrolling off lets the list scroll together with the layout around it,
        // and the linear manager makes the list vertical.
        recycler_view_img_upload.setNestedScrollingEnabled(false);
        recycler_view_img_upload.setLayoutManager(new LinearLayoutManager(this));
        imgFile = new ArrayList<>();
        bitmapList = new ArrayList<>();
        arr_image_string = new ArrayList<>();
        context = this;
        linearLayoutManager = new LinearLayoutManager(this);


    }



    /**
     * DroidListener callback, which only records the latest connectivity state in isConnected.
     */
    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {
        this.isConnected = isConnected;

    }

    /**
     * Two results feed the same per-row append: 3300 (camera) reads outFile, and 3000 (gallery)
     * resolves the picked URI to a file path. Both compress the image, keep a Base64 PNG and a
     * 400x400 thumbnail, add them to the row saved by getImageCameraDialog2 and refresh that row
     * in the adapter.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        Log.e(TAG, "req_code=" + requestCode + "," + "result_code=" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful capture is handled; a cancelled camera leaves the row unchanged.
        if (requestCode == 3300 && resultCode == RESULT_OK) {
            loadingDialog.show();
            // A Handler created on the main thread runs this 4000 ms later on that same thread,
            // with the loading dialog shown in the meantime.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Compressor reduces the captured file to a smaller bitmap before it is
                    // re-encoded.
                    Bitmap selectedImage = Compressor.getDefault(getApplicationContext()).compressToBitmap(outFile);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    if (selectedImage != null) {
                        // PNG is lossless, so the quality value 50 is ignored. The Base64 text of
                        // these PNG bytes is what setDraft_btn uploads for the row.
                        selectedImage.compress(Bitmap.CompressFormat.PNG, 50, baos);
                        byte[] imageBytes = baos.toByteArray();
                        // NO_WRAP keeps the Base64 on one line without newline characters, so it
                        // can go into the JSON string as it is.
                        image_string = Base64.encodeToString(imageBytes, Base64.NO_WRAP);
                        arr_image_string.add(image_string);

                        // A fixed 400x400 thumbnail made without filtering. The aspect ratio is
                        // not kept: for example, a 1200x900 bitmap is squeezed to 400x400.
                        Bitmap bitmap = Bitmap.createScaledBitmap(selectedImage, 400, 400, false);
                        bitmapList.add(bitmap);

                        ArrayList<Bitmap> arrayList_img;
                        ArrayList<String> arrayList_imgPath;
                        ArrayList<String> arrayList_imgPathOnly;
                        // The bitmap list stands in for all three lists: when it exists, the row's
                        // creator_img and creator_img_path are reused with it, otherwise three new
                        // lists are created together. Handling them as a group keeps index i of
                        // each list pointing at the same picture.
                        if (auditImgModel.getArrayListImgBitmap() != null) {
                            arrayList_img = auditImgModel.getArrayListImgBitmap();
                            arrayList_imgPath = auditImgModel.getCreator_img();
                            arrayList_imgPathOnly = auditImgModel.getCreator_img_path();

                        } else {
                            arrayList_imgPath = new ArrayList<>();
                            arrayList_img = new ArrayList<>();
                            arrayList_imgPathOnly = new ArrayList<>();
                        }

                        if (arrayList_img != null) {
                            // Adding at index size() appends, so the newest picture goes last and
                            // index 0 stays the first picture attached, which is the one
                            // setDraft_btn sends.
                            arrayList_img.add(arrayList_img.size(), bitmap);
                            arrayList_imgPath.add(arrayList_imgPath.size(), image_string);
                            arrayList_imgPathOnly.add(arrayList_imgPathOnly.size(), file_path);
                        } else {
                            arrayList_img.add(0, bitmap);
                            arrayList_imgPath.add(0, image_string);
                            arrayList_imgPathOnly.add(0, file_path);
                        }
                        // Writes the lists back onto the row, which matters when new lists were
                        // created just above.
                        auditImgModel.setArrayListImgBitmap(arrayList_img);
                        auditImgModel.setCreator_img(arrayList_imgPath);
                        auditImgModel.setCreator_img_path(arrayList_imgPathOnly);

                        // updateChild refreshes the row at pos using the model that now holds the
                        // new picture.
                        threeLayerAuditApprovalImgAdapter.updateChild(auditImgModel, pos);

                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }

                    }

                }
            }, 4000);

        }
        // Gallery result. The data intent is null-checked because its URI is the only source of
        // the picked image.
        if (requestCode == 3000 && resultCode == RESULT_OK && data != null) {


            Uri contentURI = data.getData();
            // The file path is read from the _data column of the provider's first row; a provider
            // without that column leaves path null, and the pick is ignored. When there is no
            // cursor at all, the URI's own path is used.
            Cursor cursor = getContentResolver().query(contentURI, null, null, null, null);
            String path = null;
            if (cursor == null) {
                path = contentURI.getPath();
            } else {
                if (cursor.moveToFirst()) {
                    int idx = cursor.getColumnIndex("_data");
                    if (idx >= 0) {
                        path = cursor.getString(idx);
                    }
                }
            }

            // Without a usable path, no picture is added and no message is shown.
            if (!TextUtils.isEmpty(path)) {

                File file = new File(path);
                // Whether the file exists is only logged. Compressor is called regardless, and any
                // failure is caught below.
                if (file.exists()) {
                    Log.e("FileExist", "Files exists!!");
                } else {
                    Log.e("FileExist", "Files doesn't exist!!");

                }
                try {
                    // Unlike the camera path, there is no delay and no loading dialog here; the
                    // work runs directly in this callback.
                    Bitmap bitmap = Compressor.getDefault(getApplicationContext()).compressToBitmap(file);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();

                    if (bitmap != null) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 50, baos);
                        byte[] imageBytes1 = baos.toByteArray();


                        image_string = Base64.encodeToString(imageBytes1, Base64.NO_WRAP);
                        arr_image_string.add(image_string);
                        Bitmap bitmap_small = Bitmap.createScaledBitmap(bitmap, 400, 400, false);

                        bitmapList.add(bitmap_small);

                        ArrayList<Bitmap> arrayList_img;
                        ArrayList<String> arrayList_imgPath;
                        ArrayList<String> arrayList_imgPathOnly;
                        if (auditImgModel.getArrayListImgBitmap() != null) {
                            arrayList_img = auditImgModel.getArrayListImgBitmap();
                            arrayList_imgPath = auditImgModel.getCreator_img();
                            arrayList_imgPathOnly = auditImgModel.getCreator_img_path();

                        } else {
                            arrayList_img = new ArrayList<>();
                            arrayList_imgPath = new ArrayList<>();
                            arrayList_imgPathOnly = new ArrayList<>();

                        }

                        if (arrayList_img != null) {
                            arrayList_img.add(arrayList_img.size(), bitmap_small);
                            arrayList_imgPath.add(arrayList_imgPath.size(), image_string);
                            // The gallery file path resolved above is stored here instead of
                            // file_path, so each row records the local source of each of its
                            // pictures.
                            arrayList_imgPathOnly.add(arrayList_imgPathOnly.size(), path);
                        } else {
                            arrayList_img.add(0, bitmap_small);
                            arrayList_imgPath.add(0, image_string);
                            arrayList_imgPathOnly.add(0, path);
                        }
                        auditImgModel.setArrayListImgBitmap(arrayList_img);
                        auditImgModel.setCreator_img(arrayList_imgPath);
                        auditImgModel.setCreator_img_path(arrayList_imgPathOnly);

                        threeLayerAuditApprovalImgAdapter.updateChild(auditImgModel, pos);
                    }

                } catch (OutOfMemoryError e) {
                    // OutOfMemoryError is an Error, not an Exception, so it needs its own catch.
                    // The user sees "Large Image", while other failures are only printed.
                    Toast.makeText(getApplicationContext(), "Large Image", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

}
