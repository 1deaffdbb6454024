/*
 * Shows the non-conformity items of one system audit that are still waiting for approval. The user
 * marks each item approved or rejected, adds comments, remarks and photos, and the decisions are
 * posted to the server one item at a time. getFilledMaster loads the checklist, filters it into
 * groups and hands them to the adapter. The submit button validates every item, works out the
 * overall status and starts the sendChecklist chain, which sends the next item only after the
 * previous one is accepted. When the last item goes through with no rejections, the audit report
 * is downloaded and offered through a share chooser, and onResume then moves on to the dashboard.
 */
package com.nortavex;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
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
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.shreyaspatil.MaterialDialog.AbstractDialog;
import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;
import com.shreyaspatil.MaterialDialog.interfaces.DialogInterface;
import com.nortavex.Adapter.SystemAuditGrpApprovalAdapter;
import com.nortavex.Models.SystemAuditChildModel;
import com.nortavex.Models.SystemAuditGrpModel;
import com.nortavex.Models.SystemAuditModel;

import id.zelory.compressor.Compressor;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on BaseActivity's mDrawerLayout, tittleText, baseLayout, loadingDialog, dismissDialog and
 * snackbar members, which are used here only after super.onCreate has returned.
 */
public class SystemAuditApprovalActivity extends BaseActivity {
    Context context;
    List<SystemAuditGrpModel> auditGrpModelList;
    ArrayList<SystemAuditChildModel> auditChildList;
    LinearLayoutManager linearLayoutManager;
    SystemAuditGrpApprovalAdapter auditAdapter;
    RequestQueue checklistQueue;
    Button submit_btn;
    /**
     * Holds the "status" value of the last update response, and is set to "success" again once the
     * report file has been written. onResume leaves the screen whenever it equals "success", which
     * is why permissions() clears it before asking for storage access.
     */
    String success = "";
    /**
     * Shared byte counter for the read loop in downLoadFiles; after the loop it holds only the
     * size of the last chunk read.
     */
    int count = 0;
    String BASE_URL = "";
    SystemAuditModel systemAuditModel;
    SystemAuditChildModel systemAuditChildModel;
    Users user;
    Permission permission;
    ArrayList<Projects> projectList;
    Projects projects;
    /**
     * Path of the file the camera app writes to; dispatchTakePictureIntent2 sets it and the 3300
     * branch of onActivityResult reads it back.
     */
    File outFile;
    String file_path="",CREATE_URL="";
    /**
     * Rewritten by each sendChecklist call from the current item's answer and read later in
     * getParams. This is consistent only because the next item is sent after the current response
     * arrives.
     */
    String answer="", nc_status_approval_flag="";
    /**
     * finalFlag is 1 only on the call whose counter equals total_count; pos and groupPos locate
     * the item that the next photo is attached to.
     */
    int finalFlag=0,counter=0,pos=0,groupPos=0;
    String fromNotification="",projectId="",androidUrl="";
    /**
     * Filled by the submit validation pass. approved_count counts every item whose answer is not
     * the reject string, and all three counts are sent unchanged with every item.
     */
    int total_count=0,approved_count=0,rejected_count=0;
    /**
     * Every captured or picked image is appended here as a thumbnail and as a Base64 string, in
     * addition to the per-item lists kept on the model.
     */
    ArrayList<Bitmap> bitmapList;
    private static final int WRITE_STORAGE_PERMISSION = 101;
    ArrayList<String> arr_image_string;
    RecyclerView recycler_view_checklist;
    Dialog downloadDialog;
    Uri uri;
    /**
     * Overall result sent with every item: "5" when no item is rejected and "4" otherwise,
     * recomputed on each submit tap.
     */
    String status="";
    private String TAG = this.getClass().getSimpleName();
    /**
     * Collects every item that passes the filter in getFilledMaster, across all groups, in load
     * order.
     */
    ArrayList<SystemAuditChildModel> auditOfflineChildList;
    BottomSheetMaterialDialog imageDialog;
    /**
     * Inflates this screen into BaseActivity's drawer, reads the session objects from the extras
     * and builds the image sheet. It then calls initialize(), which loads the items, and sets the
     * submit listener that validates them and starts posting.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_system_audit_followup2, null, false);
        // Adding at index 0 puts the content view first among the drawer's children, beneath the
        // drawer panel.
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("NC Details");
        // The extras come from the launching screen; BASE_URL is the prefix of every endpoint this
        // activity calls.
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            user = (Users) extras.getSerializable("users");
            systemAuditModel=(SystemAuditModel)extras.getSerializable("model");
            projects = (Projects) extras.getSerializable("projects");
            projectList = (ArrayList<Projects>) extras.getSerializable("projectlist");
            BASE_URL = extras.getString("BASE_URL");
            permission = (Permission) extras.getSerializable("permission");

            if (extras.getString("fromNotification") != null)
                fromNotification = extras.getString("fromNotification");

            // When the screen is opened from a notification, projectId and androidUrl come
            // straight from the extras and are passed back to NotificationReceivedActivity on
            // exit. Otherwise the id is read from the Projects extra, which must then be present.
            if (extras.getString("fromNotification") != null) {
                projectId = extras.getString("projectId");
                androidUrl = extras.getString("androidUrl");
            } else {
                projectId = projects.getProjectId();
            }
        }

        // Bottom sheet opened by getImageCameraDialog2. "Click" goes to permissions(1) for the
        // camera and "Select" goes to permissions(2) for the gallery; the sheet is dismissed in
        // both cases.
        imageDialog = new BottomSheetMaterialDialog.Builder(this)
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

        // Must run before the listener below is attached, because it assigns submit_btn; it also
        // starts the checklist fetch.
        initialize();

        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The validation pass walks every item of every group. An item needs an answer,
                // then MR comments, then remarks, and the first missing field shows a snackbar and
                // stops the walk. Example: an item answered approve with empty mr_comments shows
                // "Mr Comments cannot be blank for …" and sets isValid to false.
                Boolean isValid = true;
                // The counters are reset on each tap, so a second tap after a failed check does
                // not add to the old totals.
                total_count = 0;
                approved_count = 0;
                rejected_count = 0;
                // A null adapter means getFilledMaster found no pending items, so there is nothing
                // to submit.
                if (auditAdapter == null) return;
                List<SystemAuditGrpModel> systemAuditGrpModelList = auditAdapter.getArrayListData();
                if (systemAuditGrpModelList != null && systemAuditGrpModelList.size() > 0) {
                    for (int i = 0; i < systemAuditGrpModelList.size(); i++) {
                        if (isValid) {
                            List<SystemAuditChildModel> systemAuditChildModels = systemAuditGrpModelList.get(i).getSystemAuditChildModelList();
                            if (systemAuditChildModels != null && systemAuditChildModels.size() > 0) {
                                for (int j = 0; j < systemAuditChildModels.size(); j++) {
                                    SystemAuditChildModel childModel = systemAuditChildModels.get(j);
                                    String remarks = childModel.getRemarks();
                                    String mr_comments = childModel.getMr_comments();
                                    String header_name = childModel.getHeader_name();
                                    String status = childModel.getAnswer();
                                    String desciption = childModel.getDesciption();

                                    // The counting happens before the field checks. Example: items
                                    // answered approve, reject, approve give rejected_count 1,
                                    // approved_count 2 and total_count 3.
                                    if (status != null && status.equalsIgnoreCase(getResources().getString(R.string.reject))) {
                                        rejected_count++;
                                    } else {
                                        approved_count++;
                                    }
                                    total_count++;
                                    if (status != null && !status.isEmpty()) {
                                        if (mr_comments == null || mr_comments.isEmpty()) {
                                            Snackbar snackbar = Snackbar.make(baseLayout, "Mr Comments cannot be blank for  " + desciption + " in " + header_name, Snackbar.LENGTH_SHORT);
                                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(SystemAuditApprovalActivity.this, R.color.NotStarted));
                                            snackbar.show();
                                            isValid = false;
                                            // break leaves only the inner loop; the isValid check
                                            // at the top of the outer loop then skips the
                                            // remaining groups.
                                            break;
                                        }else if (remarks == null || remarks.isEmpty()) {
                                            Snackbar snackbar = Snackbar.make(baseLayout, "Remarks cannot be blank for " + desciption + " in " + header_name, Snackbar.LENGTH_SHORT);
                                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(SystemAuditApprovalActivity.this, R.color.NotStarted));
                                            snackbar.show();
                                            isValid = false;
                                            break;
                                        }

                                    } else {
                                        Snackbar snackbar = Snackbar.make(baseLayout, "Select Approved/Reject for  " + desciption + " in " + header_name, Snackbar.LENGTH_SHORT);
                                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(SystemAuditApprovalActivity.this, R.color.NotStarted));
                                        snackbar.show();
                                        isValid = false;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

                // The second pass only looks for a rejected answer. One reject anywhere makes the
                // overall status "4", and no reject gives "5". With approve, reject, approve the
                // result is "4".
                Boolean isApproved_flag = true;
                List<SystemAuditGrpModel> systemAuditGrpModelList1 = auditAdapter.getArrayListData();
                if (systemAuditGrpModelList1 != null && systemAuditGrpModelList1.size() > 0) {
                    for (int i = 0; i < systemAuditGrpModelList1.size(); i++) {
                        if (isApproved_flag) {
                            List<SystemAuditChildModel> systemAuditChildModels = systemAuditGrpModelList1.get(i).getSystemAuditChildModelList();
                            if (systemAuditChildModels != null && systemAuditChildModels.size() > 0) {
                                for (int j = 0; j < systemAuditChildModels.size(); j++) {
                                    SystemAuditChildModel childModel = systemAuditChildModels.get(j);
                                    String status = childModel.getAnswer();
                                    if (status != null && status.equalsIgnoreCase(getResources().getString(R.string.reject))) {
                                        isApproved_flag = false;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }

                if (isApproved_flag) {
                    status = "5";
                }else{
                    status = "4";
                }
                Log.e(TAG, "status=" + status);
                // Starts the chain with the first group's item list and the whole group list.
                // counter and finalFlag are reset first, so the call that reaches total_count is
                // the one flagged as last.
                if (isValid && auditAdapter != null) {
                    List<SystemAuditGrpModel> systemAuditGrpModels = auditAdapter.getArrayListData();
                    if (systemAuditGrpModels != null && systemAuditGrpModels.size() > 0) {
                        final SystemAuditGrpModel systemAuditGrpModel = systemAuditGrpModels.get(0);
                        if (systemAuditGrpModel != null) {
                            final List<SystemAuditChildModel> systemAuditChildModels = systemAuditGrpModel.getSystemAuditChildModelList();
                            if (systemAuditChildModels != null) {
                                loadingDialog.show();
                                // Reset here because sendChecklist increments counter before
                                // comparing it with total_count.
                                finalFlag = 0;
                                counter = 0;
                                Log.e(TAG, "total_count=" + total_count + ",approve_count=" + approved_count + ",rej_count=" + rejected_count);
                                sendChecklist(systemAuditChildModels, systemAuditGrpModels);
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Posts the first item of systemAuditChildModels. On a "success" reply it removes that item
     * and calls itself for the next one, moving to the next group when the current list is empty.
     * Each call increments counter, and the call where counter reaches total_count sets finalFlag
     * to 1. Example with total_count 3: the first and second calls send finalFlag 0 and the third
     * sends 1. The lists passed in are consumed by removal as the chain proceeds.
     */
    private void sendChecklist(final List<SystemAuditChildModel> systemAuditChildModels, final List<SystemAuditGrpModel> systemAuditGrpModelList) {
        counter = counter + 1;
        if (total_count == counter) {
            finalFlag = 1;
        }else {
            finalFlag = 0;
        }
        // Always index 0, because the response handler removes each item once the server accepts
        // it.
        SystemAuditChildModel systemAuditChildModel = systemAuditChildModels.get(0);
        final JSONObject params = new JSONObject();
        final String tran_r2_id = systemAuditChildModel.getTran_r2_id();
        final String remarks = systemAuditChildModel.getRemarks();
        final String mr_comments = systemAuditChildModel.getMr_comments();
        answer = systemAuditChildModel.getAnswer();
        // Only the approve string maps to answer "1" with nc_status "3". Any other answer,
        // including reject, is sent as answer "0" with nc_status "2".
        if (answer.equalsIgnoreCase(getResources().getString(R.string.approve))) {
            nc_status_approval_flag = "3";
            answer = "1";
        } else {
            nc_status_approval_flag = "2";
            answer = "0";
        }
        final ArrayList<String> arr_img_str = systemAuditChildModel.getArrFileName();
        final JSONArray imgJSONArray = new JSONArray();

            // Builds one JSON object per attached file name, pairing arrFileName[i] with the
            // Base64 image at the same index of creator_img. onActivityResult appends to both
            // lists together, so the indexes line up. A name with no image at its index yields an
            // object holding only fileName.
            if (arr_img_str != null) {
                for (int i = 0; i < arr_img_str.size(); i++) {
                    final JSONObject img_params = new JSONObject();
                    if (arr_img_str.size() > i) {
                        String img_arr = arr_img_str.get(i);
                        try {
                            img_params.put("fileName", img_arr);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    final ArrayList<String> creator_img_str = systemAuditChildModel.getCreator_img();
                    if (creator_img_str.size() > i) {
                        String str_image = creator_img_str.get(i);

                        try {
                            img_params.put("file", str_image);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    imgJSONArray.put(img_params);
                }
            }

        CREATE_URL = BASE_URL + "UpdateSystemAuditApproval";
        StringRequest postRequest = new StringRequest(Request.Method.POST, CREATE_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        // response
                        try {
                            Log.e(TAG, "resP_code_img=" + response);
                            System.out.println(CREATE_URL);
                            JSONObject obj = new JSONObject(response);
                            success = obj.getString("status");
                            // Only a "status" of "success" advances the chain. Any other value
                            // stops it with "Activity not Updated", and the items already accepted
                            // stay removed from the lists.
                            if (success.equalsIgnoreCase("success")) {
                                systemAuditChildModels.remove(0);
                                if (systemAuditChildModels.size() > 0) {
                                    sendChecklist(systemAuditChildModels, systemAuditGrpModelList);
                                } else {
                                    // The current group is finished. It is dropped, and any
                                    // following groups whose item list is null or empty are
                                    // skipped, so the next call gets a group that has items.
                                    systemAuditGrpModelList.remove(0);
                                    while (systemAuditGrpModelList.size() > 0 && systemAuditGrpModelList.get(0) != null
                                            && (systemAuditGrpModelList.get(0).getSystemAuditChildModelList() == null
                                            || systemAuditGrpModelList.get(0).getSystemAuditChildModelList().isEmpty())) {
                                        systemAuditGrpModelList.remove(0);
                                    }
                                    if (systemAuditGrpModelList.size() > 0) {
                                        SystemAuditGrpModel systemAuditGrpModel = systemAuditGrpModelList.get(0);
                                        if (systemAuditGrpModel != null) {
                                            List<SystemAuditChildModel> systemAuditChildModels = systemAuditGrpModel.getSystemAuditChildModelList();
                                            if (systemAuditChildModels != null) {
                                                if(systemAuditChildModels.size() > 0){
                                                    sendChecklist(systemAuditChildModels, systemAuditGrpModelList);
                                                }else{
                                                    systemAuditGrpModelList.remove(0);
                                                    List<SystemAuditGrpModel> systemAuditGrpModels = systemAuditGrpModelList;
                                                    if (systemAuditGrpModels != null) {
                                                        sendChecklist(systemAuditChildModels, systemAuditGrpModels);
                                                    }
                                                }
                                            }else{
                                                systemAuditGrpModelList.remove(0);
                                                List<SystemAuditGrpModel> systemAuditGrpModels = systemAuditGrpModelList;
                                                if (systemAuditGrpModels != null) {
                                                    sendChecklist(systemAuditChildModels, systemAuditGrpModels);
                                                }
                                            }
                                        }
                                    } else {
                                        // No groups remain, so every item has been posted. The
                                        // report download runs only when this last call carried
                                        // finalFlag 1 and the overall status is "5". Otherwise the
                                        // screen returns to the notification view or the system
                                        // audit dashboard with the same session extras.
                                        dismissDialog.dismissProgressDialog(loadingDialog);
                                        if (finalFlag == 1 && status.equalsIgnoreCase("5")) {
                                            permissions();
                                        } else {
                                            Intent intent = null;
                                            final Bundle extras = getIntent().getExtras();
                                            Bundle bundle = new Bundle();
                                            if (extras != null) {
                                                if (extras.getString("fromNotification") != null) {
                                                    intent = new Intent(SystemAuditApprovalActivity.this, NotificationReceivedActivity.class);
                                                    bundle.putString("projectId", projectId);
                                                    bundle.putString("androidUrl", androidUrl);
                                                } else {
                                                    intent = new Intent(SystemAuditApprovalActivity.this, SystemAuditDashboardActivity.class);
                                                    // CLEAR_TOP together with NEW_TASK reuses an
                                                    // existing dashboard instance and removes the
                                                    // activities above it.
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                                }
                                            }

                                            dismissDialog.dismissProgressDialog(loadingDialog);
                                            bundle.putSerializable("projects", projects);
                                            bundle.putSerializable("users", user);
                                            bundle.putSerializable("permission", permission);
                                            bundle.putSerializable("projectlist", projectList);
                                            bundle.putString("BASE_URL", BASE_URL);
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                            finish();
                                        }
                                    }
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
                            // Any parse failure, including a reply without a "status" key, ends
                            // the chain with a generic error.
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
                        // error
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Log.e("VolleyError", error.toString());
                        snackbar = Snackbar.make(baseLayout, "Server Error!", Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }
                }
        ) {

            // Volley calls this when it builds the POST body, after sendChecklist has returned.
            // The values therefore come from the fields set in that call and from the item
            // captured at its start. status and finalStaus both carry the overall "4" or "5", and
            // the three counts are the submit totals, identical for every item.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("remarks", remarks);
                params.put("mr_comments", mr_comments);
                //finding employee id
                params.put("empId", user.getEmployee_id());
                params.put("approveStatus", answer);
                params.put("trans_r1_id", systemAuditModel.getEhs_sys_audit_tran_r1_id());
                params.put("planId", systemAuditModel.getEhs_sys_audit_audit_plan_master_id());
                params.put("systemTran_r2_id", systemAuditChildModel.getTran_r2_id());
                params.put("status", status);
                params.put("nc_status", nc_status_approval_flag);
                params.put("finalFlag", String.valueOf(finalFlag));
                params.put("finalStaus", status);
                params.put("totalCount", String.valueOf(total_count));
                params.put("acceptedCount", String.valueOf(approved_count));
                params.put("rejectedCount", String.valueOf(rejected_count));
                params.put("multipleAttachedment", imgJSONArray.toString());
                System.out.println("Update PARAMS:::::::" + params.toString());
                return params;
            }
        };
        // 18000 ms timeout with zero retries, so a POST that times out is not sent a second time.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(
                18000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // The items share one request queue. The response cache is cleared right after adding
        // the request.
        if (checklistQueue == null) {
            checklistQueue = Volley.newRequestQueue(SystemAuditApprovalActivity.this);
        }
        RequestQueue queue = checklistQueue;
        queue.add(postRequest);
        queue.getCache().clear();
    }

    /**
     * Runs each time the screen comes back to the foreground. Once the report has been shared and
     * success is "success", it leaves for the notification view or
     * ThreeLayerAuditDashboardActivity and finishes. On first start success is empty, so nothing
     * happens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (success.equalsIgnoreCase("success")) {
            Intent intent = null;
            final Bundle extras = getIntent().getExtras();
            Bundle bundle = new Bundle();
            if (extras != null) {
                if (extras.getString("fromNotification") != null) {
                    intent = new Intent(SystemAuditApprovalActivity.this, NotificationReceivedActivity.class);
                    bundle.putString("projectId", projectId);
                    bundle.putString("androidUrl", androidUrl);
                } else {
                    intent = new Intent(SystemAuditApprovalActivity.this, ThreeLayerAuditDashboardActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                }
            }
            dismissDialog.dismissProgressDialog(loadingDialog);
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", user);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Checks both storage permissions by adding the two check results. PERMISSION_GRANTED is 0 and
     * PERMISSION_DENIED is -1, so any missing permission makes the sum non-zero. Example: write
     * granted (0) plus read denied (-1) gives -1, and the request is made. success is cleared
     * first so that onResume, which runs again after the system dialog closes, does not leave
     * before the download.
     */
    public void permissions() {
        boolean hasPermission = (ContextCompat.checkSelfPermission(SystemAuditApprovalActivity.this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) + ContextCompat
                .checkSelfPermission(SystemAuditApprovalActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED);
        if (hasPermission) {
            success = "";
            ActivityCompat.requestPermissions(SystemAuditApprovalActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    WRITE_STORAGE_PERMISSION);

        } else {
            downLoadFiles();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A reply to request 101 continues to downLoadFiles.
        if (requestCode == WRITE_STORAGE_PERMISSION) {
            downLoadFiles();
        }
    }

    /**
     * Fetches the report for this audit with flag=2. It writes the report to
     * Documents/NortaVex/finalSysAudit.pdf, overwriting the previous copy, then opens a share
     * chooser with the file attached through the FileProvider.
     */
    public void downLoadFiles() {
        downloadDialog.show();
        // Example: with a transaction id of 77 the URL becomes BASE_URL followed by
        // getSysAuditNrcReport?id=77&flag=2.
        String url = BASE_URL + "getSysAuditNrcReport" + "?id=" + systemAuditModel.getEhs_sys_audit_tran_r1_id() + "&flag=2";
        Log.e(TAG, "download=" + url);
        if (!url.equals("")) {
            DownloadFile downloadFile = new DownloadFile
                    (Request.Method.GET, url,
                            error -> {
                                Log.e("VolleyError", error.toString());
                                dismissDialog.dismissProgressDialog(downloadDialog);
                                Snackbar snackbar = Snackbar.make(baseLayout, "File not Downloaded!", Snackbar.LENGTH_LONG);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                }
                                snackbar.setAction("RETRY", view -> {
                                    // Call the function again
                                    downLoadFiles();
                                });
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar.setActionTextColor(getColor(R.color.WhiteBg));
                                }
                                snackbar.show();
                            },
                            response -> {
                                HashMap<String, Object> result = new HashMap<>();
                                if (response != null) {
                                    try {
                                        try {
                                            // response is the raw report as a byte array; it is
                                            // copied into the file in 1024-byte chunks.
                                            InputStream input = new ByteArrayInputStream(response);

                                            File path = new File(Environment.getExternalStoragePublicDirectory(
                                                    Environment.DIRECTORY_DOCUMENTS), "NortaVex");
                                            // mkdir creates only the NortaVex folder, not any
                                            // missing parent folders.
                                            if (!path.exists()) {
                                                path.mkdir();
                                                Log.e("DownloadFile", "Directory Created.");
                                            }
                                            File pdf1 = new File(path, "finalSysAudit" + ".pdf");
                                            if (!pdf1.exists()) {
                                                pdf1.createNewFile();
                                            }

                                            result.put("resume_path", pdf1.toString());
                                            BufferedOutputStream output = new BufferedOutputStream(new FileOutputStream(pdf1));
                                            byte data[] = new byte[1024];

                                            while ((count = input.read(data)) != -1) {
                                                output.write(data, 0, count);
                                            }

                                            output.flush();
                                            output.close();
                                            input.close();
                                            // The authority string must match a FileProvider entry
                                            // declared for the app. dispatchTakePictureIntent2
                                            // builds its authority from the package name instead.
                                            uri = FileProvider.getUriForFile(getApplicationContext(), "com.nortavex.provider", pdf1);
                                            Intent intentShareFile = new Intent(Intent.ACTION_SEND);
                                            intentShareFile.setType("*/*");
                                            // EXTRA_EMAIL is added only when the audit has at
                                            // least one publish address, which fills the
                                            // recipients in the chosen mail app.
                                            if (systemAuditModel.getStr_publish_email_id() != null && systemAuditModel.getStr_publish_email_id().length > 0)
                                                intentShareFile.putExtra(Intent.EXTRA_EMAIL, systemAuditModel.getStr_publish_email_id());
                                            intentShareFile.putExtra(Intent.EXTRA_SUBJECT,
                                                    "Audit Report");
                                            intentShareFile.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                            intentShareFile.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                                            intentShareFile.putExtra(Intent.EXTRA_STREAM, uri);
                                            intentShareFile.putExtra(Intent.EXTRA_TEXT, "Dear Team, \n\n We would appreciate and thanks the entire team of Project for taking corrective actions/compliances against audit findings. We request the project the team to sustain these corrective actions to keep the site safer. \n\n Note : if any deviations found against compliance then please add auditor points on the mail as below. \n\n During the review of compliance report it has been noticed that following points needs to be rechecked for taking appropriate corrective actions. (Hello) \n\n Regards,\nEHS");
                                            // Set before the chooser opens, so that onResume,
                                            // which runs when the user returns from the chooser,
                                            // moves on to the dashboard.
                                            success = "success";
                                            startActivity(Intent.createChooser(intentShareFile, ""));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            dismissDialog.dismissProgressDialog(downloadDialog);
                                            Snackbar snackbar = Snackbar.make(baseLayout, "File not Downloaded!", Snackbar.LENGTH_LONG);
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                            }
                                            snackbar.show();
                                        }
                                    } catch (Exception e) {
                                        Log.e("DownloadError", e.toString());
                                        e.printStackTrace();
                                        dismissDialog.dismissProgressDialog(downloadDialog);
                                        Snackbar snackbar = Snackbar.make(baseLayout, "File not Downloaded!", Snackbar.LENGTH_LONG);
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                        }
                                        snackbar.show();
                                    }
                                }
                            }, null);
            // 180-second timeout with one retry for the report, much longer than the 18 seconds
            // used for each update.
            downloadFile.setRetryPolicy(new DefaultRetryPolicy(
                    180000,
                    1,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            //Making request
            Volley.newRequestQueue(getApplicationContext(), new HurlStack()).add(downloadFile);
        }
    }

    /**
     * Walks the rows currently on screen, resets each header to the normal text and background
     * colour, and hides the nested item list of every row except position parent, tagging it with
     * the hide string. It expects each row to be a CardView whose first child is a LinearLayout
     * holding the header LinearLayout at index 0, with the title TextView first, and the
     * RecyclerView at index 1; any other layout breaks the casts. Example: with rows 0 to 4
     * visible and parent 2, rows 0, 1, 3 and 4 are collapsed if open, and row 2 keeps its state.
     */
    public void expandAllViews(int parent) {
        int firstVisiblePos = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisiblePos = linearLayoutManager.findLastVisibleItemPosition();
        for (int i = firstVisiblePos; i <= lastVisiblePos; i++) {
            RecyclerView.ViewHolder holder = recycler_view_checklist.findViewHolderForAdapterPosition(i);
            LinearLayout layout = (LinearLayout) ((CardView) holder.itemView).getChildAt(0);
            LinearLayout linearLayout = (LinearLayout) layout.getChildAt(0);
            RecyclerView recyclerView = (RecyclerView) layout.getChildAt(1);
            TextView group_name = (TextView) linearLayout.getChildAt(0);
            group_name.setTextColor(getResources().getColor(R.color.textColor));
            linearLayout.setBackgroundColor(getResources().getColor(R.color.white));
            if (parent != i && recyclerView.getVisibility() == View.VISIBLE) {
                recyclerView.setVisibility(View.GONE);
                recyclerView.setTag(getResources().getString(R.string.hide));
            }
        }
    }

    /**
     * A value of 1 means camera. Camera and write access must both be granted, using the same sum
     * test as permissions(); otherwise camera, read and write are requested under code 3200. Any
     * other value means gallery, which needs only read access and requests it under 3100. When
     * access is already there, the camera or picker opens at once.
     */
    private void permissions(int i) {
        if (i == 1) {
            boolean hasPermission = (ContextCompat.checkSelfPermission(SystemAuditApprovalActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) + ContextCompat
                    .checkSelfPermission(SystemAuditApprovalActivity.this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED);
            if (hasPermission) {
                ActivityCompat.requestPermissions(SystemAuditApprovalActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        3200);
            } else {
                dispatchTakePictureIntent2();
            }
        } else {
            int hasReadExternalStorage = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
            if (hasReadExternalStorage != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(SystemAuditApprovalActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3100);

            } else {
                dispatchSelectPictureIntent();
            }
        }
    }

    private void dispatchSelectPictureIntent() {
        Intent pickPhoto = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        pickPhoto.setType("image/*");
        pickPhoto.putExtra("return-data", true);
        startActivityForResult(pickPhoto, 3000);

    }

    /**
     * Creates an empty file named with a 14-digit yyyyMMddHHmmss timestamp under
     * Pictures/BaseProductAllImage, and keeps its path in file_path and outFile. The camera app is
     * asked to write the full photo there through a FileProvider URI, and the result returns with
     * code 3300.
     */
    private void dispatchTakePictureIntent2() {
        Intent i = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        String save_path = Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES) + "/" + "BaseProductAllImage";
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());

        file_path = save_path + File.separator + timeStamp + ".jpg";
        outFile = new File(file_path);

        if (!outFile.exists()) {
            // mkdirs creates the BaseProductAllImage folder and any missing parents before the
            // empty file is made.
            outFile.getParentFile().mkdirs();
            try {
                outFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        String local_file_path = outFile.toString();
        Uri outputFileUri = FileProvider.getUriForFile(
                SystemAuditApprovalActivity.this,
                getApplicationContext()
                        .getPackageName() + ".provider", outFile);
        i.putExtra(MediaStore.EXTRA_OUTPUT, outputFileUri);

        startActivityForResult(i, 3300);
    }

    /**
     * Records the target item and its child and group positions in fields, because the image
     * arrives later in onActivityResult, which updates exactly this item. Only one target is
     * pending at a time; opening the sheet for another item replaces it.
     */
    public void getImageCameraDialog2(int pos, SystemAuditChildModel systemAuditChildModelAuditItems, int grouppos) {
        systemAuditChildModel = systemAuditChildModelAuditItems;
        this.pos = pos;
        groupPos = grouppos;
        imageDialog.show();
    }

    /**
     * Fetches the checklist with its images for this audit transaction and rebuilds the groups.
     * Each header in checkListAL becomes a group. Each entry in checkListDescAL is kept only when
     * fld_nc_status is "1" and fld_approve_status is "0" or "10". A group with no kept entries is
     * dropped, and the adapter is created only when at least one group remains.
     */
    private void getFilledMaster() {
        loadingDialog.show();
        auditGrpModelList = new ArrayList<>();
        auditChildList = new ArrayList<>();
        auditOfflineChildList = new ArrayList<>();
        String URL = BASE_URL + "getEhsSysAuditChecklistImages?auditTranId=" + systemAuditModel.getEhs_sys_audit_tran_r1_id();
        // prepare the Request
        StringRequest jsonObjectRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            JSONObject obj = new JSONObject(response);
                            if (obj.getString("respCode").equalsIgnoreCase("200")) {
                                JSONArray jsonArray = obj.getJSONArray("checkListAL");
                                System.out.println(jsonArray.length());
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject childObj = jsonArray.getJSONObject(i);
                                    String fld_ehs_sys_chklist_header_id = childObj.optString("fld_ehs_sys_chklist_header_id");
                                    String fld_desc = childObj.optString("fld_desc");
                                    SystemAuditGrpModel systemAuditGroupModel = new SystemAuditGrpModel();
                                    systemAuditGroupModel.setId(fld_ehs_sys_chklist_header_id);
                                    systemAuditGroupModel.setName(fld_desc);
                                    JSONArray jsonArrayChild = childObj.getJSONArray("checkListDescAL");
                                    // A fresh list for each header, so every group owns its own
                                    // items while auditOfflineChildList gathers all of them.
                                    auditChildList = new ArrayList<>();
                                    for (int j = 0; j < jsonArrayChild.length(); j++) {
                                        JSONObject childObjChild = jsonArrayChild.getJSONObject(j);
                                        String fill_master_fld_desc = childObjChild.optString("fld_desc");
                                        String fill_master_id = childObjChild.optString("fld_ehs_sys_audit_chl_lst_desc_master_id");
                                        String clause = childObjChild.optString("fld_clause");
                                        String remarks = childObjChild.optString("fld_remarks");
                                        String tran_r2_id = childObjChild.optString("fld_ehs_sys_audit_tran_r2_id");
                                        String followup_remarks=childObjChild.optString("fld_flup_remarks");
                                        String obs=childObjChild.optString("fld_observation");
                                        String tran_nc_remark=childObjChild.optString("fld_nc_remarkm");
                                        String nc_flag=childObjChild.optString("fld_nc_status");
                                        String major_minor=childObjChild.optString("fld_nc_major_minor");
                                        String approve_status=childObjChild.optString("fld_approve_status");
                                        // Example: an entry with nc status "1" and approve status
                                        // "10" is kept, while one with nc status "1" and approve
                                        // status "1" is skipped.
                                        if(nc_flag.equalsIgnoreCase("1")&&(approve_status.equalsIgnoreCase("0")||approve_status.equalsIgnoreCase("10"))) {
                                            SystemAuditChildModel systemAuditChildModel=new SystemAuditChildModel();
                                            systemAuditChildModel.setDesciption(fill_master_fld_desc);
                                            systemAuditChildModel.setFollow_up_remarks(followup_remarks);
                                            systemAuditChildModel.setMajor_or_minor(major_minor);
                                            systemAuditChildModel.setCreator_remark(remarks);
                                            systemAuditChildModel.setTran_r2_id(tran_r2_id);
                                            systemAuditChildModel.setNc_remarks(tran_nc_remark);
                                            systemAuditChildModel.setValue(obs);
                                            // The filter above guarantees nc_flag is "1" here, so
                                            // Integer.valueOf gets "1" and the item is always
                                            // marked selected.
                                            systemAuditChildModel.setCheck_status(Integer.valueOf(nc_flag));
                                            if (nc_flag.equalsIgnoreCase("1"))
                                                systemAuditChildModel.setSelected(true);
                                            else
                                                systemAuditChildModel.setSelected(false);
                                            systemAuditChildModel.setHeader_id(fld_ehs_sys_chklist_header_id);
                                            systemAuditChildModel.setHeader_name(fld_desc);
                                            systemAuditChildModel.setDesc_id(fill_master_id);
                                            auditChildList.add(systemAuditChildModel);
                                            auditOfflineChildList.add(systemAuditChildModel);

                                            ArrayList<String> creator_img_view_path = new ArrayList<>();
                                            // getJSONArray throws when the key is missing, which
                                            // lands in the catch below and shows the fetch error.
                                            // Only images typed "CREATE" are kept, under the
                                            // ehs/sysaudit/ folder of IMG_BASE_URL.
                                            JSONArray creatorImageArray = childObjChild.getJSONArray("creatorImageAL");
                                            if (creatorImageArray != null && creatorImageArray.length() > 0) {
                                                for (int k = 0; k < creatorImageArray.length(); k++) {
                                                    JSONObject creatorImage = creatorImageArray.getJSONObject(k);
                                                    String image_path = creatorImage.optString("fld_image");
                                                    String image_type = creatorImage.optString("fld_image_type");
                                                    if (image_type.equalsIgnoreCase("CREATE")) {
                                                        creator_img_view_path.add(Constants.IMG_BASE_URL + "ehs/sysaudit/" + image_path);
                                                    }
                                                }
                                                systemAuditChildModel.setCreator_img_view_path(creator_img_view_path);
                                            }

                                            ArrayList<String> follow_up_img_view_path = new ArrayList<>();
                                            // Follow-up images are all kept whatever their type,
                                            // and their paths point to the ehs/audit/ folder.
                                            JSONArray followupImageArray = childObjChild.getJSONArray("followUpAL");
                                            if (followupImageArray != null && followupImageArray.length() > 0) {
                                                for (int k = 0; k < followupImageArray.length(); k++) {
                                                    JSONObject followupImage = followupImageArray.getJSONObject(k);
                                                    String image_path = followupImage.optString("fld_image");
                                                    String image_type = followupImage.optString("fld_image_type");
                                                    follow_up_img_view_path.add(Constants.IMG_BASE_URL + "ehs/audit/" + image_path);
                                                }
                                                systemAuditChildModel.setFollow_img_view_path(follow_up_img_view_path);
                                            }
                                        }
                                    }
                                    if (auditChildList.size() > 0) {
                                        systemAuditGroupModel.setSystemAuditChildModelList(auditChildList);
                                        auditGrpModelList.add(systemAuditGroupModel);
                                    }
                                }
                                // With no pending items the adapter stays null, which makes the
                                // submit button return at once.
                                if (auditGrpModelList.size() > 0) {
                                    auditAdapter = new SystemAuditGrpApprovalAdapter(context, auditGrpModelList);
                                    recycler_view_checklist.setAdapter(auditAdapter);
                                }
                                if (loadingDialog != null)
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                            } else {
                                // A respCode other than "200" ends loading with "No activity
                                // found!".
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar
                                        .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                // Add Action Button SnackBar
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
                            Snackbar snackbar = Snackbar
                                    .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                            // Add Action Button SnackBar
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
                        Snackbar snackbar = Snackbar
                                .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        // Add Action Button SnackBar
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackbar.show();
                        Log.e("VolleyError", error.toString());
                    }
                }
        );
        // 180-second timeout with one retry. A new queue is created for each fetch, and its cache
        // is cleared right after the request is added.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        //Making request
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        queue.add(jsonObjectRequest);
        queue.getCache().clear();
    }

    private void setData() {
        getFilledMaster();
    }

    /**
     * Builds the transparent download dialog and wires the RecyclerView to the shared
     * LinearLayoutManager, which expandAllViews also reads. It sets context for the adapter, then
     * starts the fetch through setData.
     */
    private void initialize() {
        downloadDialog = new Dialog(this);
        downloadDialog.setContentView(R.layout.download_dialog_layout);
        Objects.requireNonNull(downloadDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        submit_btn = findViewById(R.id.submit_btn);
        linearLayoutManager = new LinearLayoutManager(SystemAuditApprovalActivity.this);
        bitmapList = new ArrayList<>();
        arr_image_string = new ArrayList<>();
        recycler_view_checklist = findViewById(R.id.recycler_view_checklist);
        recycler_view_checklist.setLayoutManager(linearLayoutManager);
        recycler_view_checklist.setNestedScrollingEnabled(false);
        context = this;
        setData();
    }

    /**
     * Handles two results: 3300 after the camera has written outFile, and 3000 after a gallery
     * pick. Both compress the image and keep a 400x400 thumbnail and a Base64 PNG. They append
     * these, with the path and file name, to the four parallel lists of the item chosen in
     * getImageCameraDialog2, then redraw the item through updateChild.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, Intent data) {
        Log.e(TAG, "req_code=" + requestCode + ",result_code=" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3300 && resultCode == RESULT_OK) {
            loadingDialog.show();
            // The camera branch waits 4000 ms on a Handler before reading outFile, with the
            // loading dialog shown in the meantime.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmapInput = Compressor.getDefault(getApplicationContext()).compressToBitmap(outFile);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    if (bitmapInput != null) {
                        bitmapInput.compress(Bitmap.CompressFormat.PNG, 50, byteArrayOutputStream);
                        // NO_WRAP keeps the Base64 text on one line; it is sent as the "file"
                        // field of the attachment JSON in sendChecklist.
                        String encodedImage = android.util.Base64.encodeToString(byteArrayOutputStream.toByteArray(), android.util.Base64.NO_WRAP);
                        String img_file_name = outFile.getName();
                        arr_image_string.add(encodedImage);
                        // With filter false the bitmap is scaled to exactly 400 by 400 pixels,
                        // ignoring the aspect ratio; a 3000x4000 photo also becomes 400x400.
                        final Bitmap bitmap = Bitmap.createScaledBitmap(bitmapInput, 400, 400, false);
                        bitmapList.add(bitmap);
                        ArrayList<Bitmap> arrayListImgBitmap;
                        ArrayList<String> arrEncoded_img_str, arrFileName;
                        ArrayList<String> arrFilePath;
                        // The item's existing lists are reused when it already has bitmaps;
                        // otherwise four new lists are made. Appending at size() keeps index i of
                        // every list describing the same image, which the fileName and file
                        // pairing in sendChecklist relies on.
                        if (systemAuditChildModel.getArrayListImgBitmap() != null) {
                            arrayListImgBitmap = systemAuditChildModel.getArrayListImgBitmap();
                            arrEncoded_img_str = systemAuditChildModel.getCreator_img();
                            arrFilePath = systemAuditChildModel.getCreator_img_path();
                            arrFileName = systemAuditChildModel.getArrFileName();
                        } else {
                            arrayListImgBitmap = new ArrayList<>();
                            arrEncoded_img_str = new ArrayList<>();
                            arrFileName = new ArrayList<>();
                            arrFilePath = new ArrayList<>();
                        }
                        if (arrayListImgBitmap != null) {
                            arrayListImgBitmap.add(arrayListImgBitmap.size(), bitmap);
                            arrEncoded_img_str.add(arrEncoded_img_str.size(), encodedImage);
                            arrFilePath.add(arrFilePath.size(), file_path);
                            arrFileName.add(arrFileName.size(), img_file_name);
                        } else {
                            arrEncoded_img_str.add(0, encodedImage);
                            arrayListImgBitmap.add(0, bitmap);
                            arrFileName.add(0, img_file_name);
                            arrFilePath.add(0, file_path);
                        }
                        systemAuditChildModel.setArrayListImgBitmap(arrayListImgBitmap);
                        systemAuditChildModel.setArrFileName(arrFileName);
                        systemAuditChildModel.setCreator_img(arrEncoded_img_str);
                        systemAuditChildModel.setCreator_img_path(arrFilePath);
                        // Passes the positions stored by getImageCameraDialog2 so the adapter
                        // refreshes the right row.
                        auditAdapter.updateChild(systemAuditChildModel, pos, groupPos);
                        if (loadingDialog != null)
                            dismissDialog.dismissProgressDialog(loadingDialog);
                    }
                }
            }, 4000);
        }
        if (requestCode == 3000 && resultCode == RESULT_OK && data != null) {
            String path = null;

            Uri pickedImage = data.getData();
            // Let's read picked image path using content resolver
            Cursor cursor = getContentResolver().query(pickedImage, null, null, null, null);
            if (cursor == null) {
                path = pickedImage.getPath();
            } else {
                if (cursor.moveToFirst()) {
                    int columnIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (columnIndex >= 0) {
                        path = cursor.getString(columnIndex);
                    }
                }
            }
            // Existence is only logged. Compressor is still given the file, and any failure is
            // caught below.
            if (!TextUtils.isEmpty(path)) {
                File yourFile = new File(path);
                if (yourFile.exists()) {
                    Log.e("FileExist", "Files exists!!");
                } else {
                    Log.e("FileExist", "Files doesn't exist!!");
                }
                try {
                    final Bitmap bitmapInput = Compressor.getDefault(getApplicationContext()).compressToBitmap(yourFile);

                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    if (bitmapInput != null) {
                        bitmapInput.compress(Bitmap.CompressFormat.PNG, 50, byteArrayOutputStream);
                        String encodedImage = android.util.Base64.encodeToString(byteArrayOutputStream.toByteArray(), android.util.Base64.NO_WRAP);
                        String img_file_name = yourFile.getName();
                        arr_image_string.add(encodedImage);
                        final Bitmap bitmap = Bitmap.createScaledBitmap(bitmapInput, 400, 400, false);
                        bitmapList.add(bitmap);
                        ArrayList<Bitmap> arrayListImgBitmap;
                        ArrayList<String> arrEncoded_img_str = null, arrFileName = null;
                        ArrayList<String> arrFilePath = null;
                        if (systemAuditChildModel.getArrayListImgBitmap() != null) {
                            arrayListImgBitmap = systemAuditChildModel.getArrayListImgBitmap();
                            arrEncoded_img_str = systemAuditChildModel.getCreator_img();
                            arrFileName = systemAuditChildModel.getArrFileName();
                            arrFilePath = systemAuditChildModel.getCreator_img_path();
                        } else {
                            arrayListImgBitmap = new ArrayList<>();
                            arrEncoded_img_str = new ArrayList<>();
                            arrFileName = new ArrayList<>();
                            arrFilePath = new ArrayList<>();
                        }
                        if (arrayListImgBitmap != null) {
                            arrayListImgBitmap.add(arrayListImgBitmap.size(), bitmap);
                            arrEncoded_img_str.add(arrEncoded_img_str.size(), encodedImage);
                            arrFilePath.add(arrFilePath.size(), path);
                            arrFileName.add(arrFileName.size(), img_file_name);
                        } else {
                            arrayListImgBitmap.add(0, bitmap);
                            arrEncoded_img_str.add(0, encodedImage);
                            arrFilePath.add(0, path);
                            arrFileName.add(0, img_file_name);
                        }
                        systemAuditChildModel.setArrayListImgBitmap(arrayListImgBitmap);
                        systemAuditChildModel.setArrFileName(arrFileName);
                        systemAuditChildModel.setCreator_img(arrEncoded_img_str);
                        systemAuditChildModel.setCreator_img_path(arrFilePath);
                        auditAdapter.updateChild(systemAuditChildModel, pos, groupPos);
                    }
                } catch (OutOfMemoryError e) {
                    Toast.makeText(getApplicationContext(), "Large Image", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

}
