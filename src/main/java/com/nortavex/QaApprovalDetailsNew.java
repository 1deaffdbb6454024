/*
 * Shows one activity's quality-approval details and lets a reviewer correct subcontractor
 * quantities and labour counts, choose the structure, layout, location and element, and post the
 * update to the server. onCreate reads the project, user, permission and activity data from the
 * intent extras, fills the read-only fields through setData, and starts a chain of server lookups:
 * choosing a structure loads its layouts, and choosing a layout loads its locations and elements,
 * with each spinner preselected from the activity's stored ids. The chosen ids live in shared
 * fields that the update button validates before updateActivity sends them, together with the rows
 * of both subcontractor adapters, as one JSON form parameter. updateQty and updateLabourCount
 * recompute the two totals that are sent with the update. An attached file, when present, is
 * downloaded once the storage permission is granted, saved under the NortaVex folder and offered
 * for opening.
 */
package com.nortavex;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.Layout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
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
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.nortavex.Adapter.QaApprovalNewAdapter;
import com.nortavex.Models.ElementModel;
import com.nortavex.Models.LayoutModel;
import com.nortavex.Models.LocationModel;
import com.nortavex.Models.SubContractorApprovalModel;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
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
 * Extends BaseActivity, and uses its drawer layout, loading dialog, header title text, attachment
 * icon and shared snackbar field without declaring them here.
 */
public class QaApprovalDetailsNew extends BaseActivity {
    /*
    * QA APPROVAL DETAILS FOR AN ACTIVITY
    * IT CONTAINS A VIEW MORE BUTTON TO SEE SUBCONTRACTOR ENTERED QUANTITY AND LABOUR COUNT
    * */


    //  VIEW MORE TEXTVIEW
    TextView tv_view_more;

    // SUB DIVISION , LAYOUT , LOCATION AND ELEEMENT
    Spinner subdivisionSpinner, layoutSpinner, locaton_spinner, elementSpinner;

    RecyclerView activityApprovalRecyclerView;
    /**
     * Labels filled by setData. lastUpdatedQty and updatedLabourCount are the only ones whose text
     * is later rewritten, by updateQty and updateLabourCount, and read back into the update JSON
     * as sitepmactualqty and labourCount.
     */
    TextView desc,manHoursLost, programGroup,delayReason, status, leader, starDate, endDate, plannedQty, actualQty, lastUpdatedQty, monthlyPlan,monthlyExecutedTxt,
            monthlyExecuted, dailyPlan, planTillDate,balanceQty, remarks, qty, labourCount, updatedLabourCount,monthlyPlanTxt,updateHeading;
    /**
     * URL of the attached file. It stays empty unless onCreate finds a real upload, and
     * downLoadFiles sends no request while it is empty.
     */
    String DOWNLOAD_URL;
    /**
     * Sections that setData hides when their value is blank.
     */
    LinearLayout activityRemarksLayout,manHourLayout,delayReasonLayout;
    /**
     * Serializable extras from the calling screen. projects, users and permission are passed on
     * unchanged to the screen opened after a successful update.
     */
    Projects projects;
    Users users;
    Permission permission;
    /**
     * Activity under review. Every display field, the preselected spinner ids and most of the
     * update payload come from it, so the extras must carry it.
     */
    ActivityData activityData;
    /**
     * Server root taken from the extras. Each request URL is built by appending a path and query
     * to it.
     */
    String BASE_URL;
    ImageView backBtn, attachmentBtn;
    TextView title;
    Button updateBtn;
    CoordinatorLayout baseLayout;
    /**
     * Request code that links the permission request in permissions to its answer in
     * onRequestPermissionsResult.
     */
    private static final int WRITE_STORAGE_PERMISSION = 101;
    /**
     * Progress dialog shown by downLoadFiles and closed through dismissDialog when the download
     * succeeds or fails.
     */
    Dialog downloadDialog;
    /**
     * Length of the latest chunk read while the downloaded bytes are copied to disk.
     */
    int count;
    /**
     * Project id used in the lookup URLs. It comes from the extras when the screen is opened from
     * a notification, and from projects otherwise.
     */
    String projectId="";
    private String TAG = this.getClass().getSimpleName();
    TextView tv_print_qty;

    //ADAPTRES
    QaApprovalNewAdapter qaApprovalNewAdapter,qaApprovalNewAdapter2;

    //REVER VIEW FOR VIEW MORE
    RecyclerView activityApprovalViewMorerecyclerView;

    /**
     * Spinner contents. Each list starts with a "(select)" placeholder at index 0, so the server
     * item at index i sits at spinner position i + 1.
     */
    private ArrayList<Object> layoutList;
    private ArrayList<Object> subdivisionList;
    private List<LocationModel> locationList;
    private List<ElementModel> elementList;
    /**
     * Id of the chosen layout. The layout spinner sets it, and it is sent as layout_id.
     */
    private String layoutId = "";

    public void updateLabourCountForRecyclerview2(List<SubContractorApprovalModel> subContractorApprovalModelList){
        // intentionally empty
    }

    // ON CREATE
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // The screen layout is inflated without a parent and added as the first child of the base
        // activity's drawer layout.
        View contentView = inflater.inflate(R.layout.qa_approval_new, null, false);
        mDrawerLayout.addView(contentView, 0);
        // A missing extras bundle leaves activityData null, and the code below dereferences it, so
        // callers must always pass extras.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            BASE_URL = bundle.getString("BASE_URL");
            users = (Users) bundle.getSerializable("users");
            projects = (Projects) bundle.getSerializable("projects");
            permission = (Permission) bundle.getSerializable("permission");
            activityData = (ActivityData) bundle.getSerializable("activityData");
            // The notification path carries its own projectId extra. Any other caller must pass
            // projects instead.
            if (bundle.getString("fromNotification")!=null){
                projectId = bundle.getString("projectId");
            }else {
                projectId = projects.getProjectId();
            }
        }
        Log.e(TAG,BASE_URL);
        activityRemarksLayout = findViewById(R.id.ll_activity_remarks);
        Log.e(TAG,"size123=="+activityData.getDelayReason_name());
        manHoursLost = findViewById(R.id.approvalDetails_man_hour_lost);
        backBtn = findViewById(R.id.approvalDetails_back_btn);
        tv_print_qty = (TextView)findViewById(R.id.tv_print_qty);
        attachmentBtn = findViewById(R.id.approvalDetails_attachment_btn);
        updateBtn = findViewById(R.id.approvalDetails_updateBtn);
        tv_view_more = (TextView)findViewById(R.id.tv_view_more);
        manHourLayout = findViewById(R.id.ll_labour_man_hour);
        status = findViewById(R.id.approvalDetails_status);
        delayReasonLayout = findViewById(R.id.ll_delay_reason);
        desc = findViewById(R.id.approvalDetails_desc);
        delayReason = findViewById(R.id.approvalDetails_delay_reason);

        //QA APPROVAL RECYCLERVIEW
        activityApprovalRecyclerView = findViewById(R.id.activityApproval_recyclerView);
        activityApprovalRecyclerView.setNestedScrollingEnabled(false);
        activityApprovalRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        programGroup = findViewById(R.id.approvalDetails_group);
        
        // RECYCERVIEW FOR SHOWING LIST ON VIEW MORE CLICK
        activityApprovalViewMorerecyclerView = findViewById(R.id.activityApproval_view_more_recyclerView);
        activityApprovalViewMorerecyclerView.setNestedScrollingEnabled(false);
        activityApprovalViewMorerecyclerView.setLayoutManager(new LinearLayoutManager(this));


        // Cascading selectors: the structure feeds layouts, and the layout feeds locations and
        // elements.
        layoutSpinner = (Spinner)findViewById(R.id.layout_spinner);
        locaton_spinner = (Spinner)findViewById(R.id.location_spinner);
        subdivisionSpinner = (Spinner)findViewById(R.id.subdivison_spinner);
        elementSpinner = (Spinner)findViewById(R.id.element_spinner);


        leader = findViewById(R.id.approvalDetails_leader);
        starDate = findViewById(R.id.approvalDetails_start);
        endDate = findViewById(R.id.approvalDetails_end);
        plannedQty = findViewById(R.id.approvalDetails_quantity);
        actualQty = findViewById(R.id.approvalDetails_actualQty);
        balanceQty = findViewById(R.id.approvalDetails_balanceQuantity);
        remarks = findViewById(R.id.approvalDetails_remarks);
        lastUpdatedQty = findViewById(R.id.update_numQty);
        qty = findViewById(R.id.approvalDetail_Qty);
        labourCount = findViewById(R.id.approvalDetails_labourCount);
        updatedLabourCount = findViewById(R.id.approvalDetails_update_labour_count);
        monthlyPlan = findViewById(R.id.approvalDetails_month_quantity);
        dailyPlan = findViewById(R.id.approvalDetails_day_quantity);
        monthlyExecuted = findViewById(R.id.approvalDetails_actualqty_monthly);
        planTillDate = findViewById(R.id.approvalDetails_planTillDate);
        monthlyPlanTxt = findViewById(R.id.approvalDetails_month_txt);
        monthlyExecutedTxt = findViewById(R.id.approvalDetails_actualqty_month_txt);
        updateHeading = findViewById(R.id.approvalDetails_updateHeading);
        baseLayout = findViewById(R.id.approvalDetails_baseLayout);
        // The download dialog is built once here with a transparent window background and reused
        // for each download. requireNonNull stops the screen at once if the dialog has no window.
        downloadDialog = new Dialog(this);
        downloadDialog.setContentView(R.layout.download_dialog_layout);
        Objects.requireNonNull(downloadDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // setData creates qaApprovalNewAdapter and qaApprovalNewAdapter2 only when their lists are
        // non-empty, and the validation and totals below treat a missing adapter as having no
        // rows. getSubdivision then starts the structure, layout, location and element lookup
        // chain.
        setData();
        getSubdivision();

        // Reveals the second list only when it has rows. The link itself stays visible, so later
        // taps change nothing.
        tv_view_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activityData.getContractorApprovalModelArrayList2().size()>0){
                    activityApprovalViewMorerecyclerView.setVisibility(View.VISIBLE);
                }else{
                    activityApprovalViewMorerecyclerView.setVisibility(View.GONE);
                }
            }
        });

        // Tapping the description opens a bottom sheet with the full text. Inter-word
        // justification is applied only on API 26 and above, where TextView offers it.
        desc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final BottomSheetDialog dialog1 = new BottomSheetDialog(QaApprovalDetailsNew.this);
                View dialogView = getLayoutInflater().inflate(R.layout.activity_fullname_bottom_dialog, null);

                TextView textBottomDialog = (TextView) dialogView.findViewById(R.id.desc_bottomDialog);
                ImageView exit_Btn = (ImageView) dialogView.findViewById(R.id.fullname_dialog_cancel);

                textBottomDialog.setText(activityData.getActivityDesc());

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    textBottomDialog.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
                }

                exit_Btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog1.dismiss();
                    }
                });

                dialog1.setContentView(dialogView);
                dialog1.show();
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Validation runs in a fixed order and stops at the first failure, showing one red
        // snackbar: rows of the main list, rows of the second list, then structure, layout,
        // location and element. updateActivity is called only when every check passes.
        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Each row needs a non-blank labour count first, then a non-blank actual quantity.
                // A missing adapter or a null row list counts as nothing to check.
                boolean isReady = true;
                if (qaApprovalNewAdapter != null) {
                    List<SubContractorApprovalModel> data = qaApprovalNewAdapter.getArrayListData();
                    if (data!=null){
                        // break ends the scan at the first blank field, so only one message is
                        // shown.
                        for (SubContractorApprovalModel item:data){
                            String labourCount = item.getWorkmen_count();
                            String actualQty = item.getQty();
                            if (labourCount==null || labourCount.isEmpty()){
                                Snackbar snackbar = Snackbar.make(baseLayout, "Labour Count could not be blank!", Snackbar.LENGTH_SHORT);

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                }
                                snackbar.show();
                                isReady = false;
                                break;
                            }else if (actualQty==null || actualQty.isEmpty()){
                                Snackbar snackbar = Snackbar.make(baseLayout, "Actual Quantity could not be blank!", Snackbar.LENGTH_SHORT);

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                }
                                snackbar.show();
                                isReady = false;
                                break;
                            }
                        }
                    }
                }
                // The second list is checked only when the first one passed, which also keeps the
                // message single.
                if (isReady && qaApprovalNewAdapter2!= null) {
                    List<SubContractorApprovalModel> data = qaApprovalNewAdapter2.getArrayListData();
                    if (data!=null){
                        for (SubContractorApprovalModel item:data){
                            String labourCount = item.getWorkmen_count();
                            String actualQty = item.getQty();
                            if (labourCount==null || labourCount.isEmpty()){
                                Snackbar snackbar = Snackbar.make(baseLayout, "Labour Count could not be blank!", Snackbar.LENGTH_SHORT);

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                }
                                snackbar.show();
                                isReady = false;
                                break;
                            }else if (actualQty==null || actualQty.isEmpty()){
                                Snackbar snackbar = Snackbar.make(baseLayout, "Actual Quantity could not be blank!", Snackbar.LENGTH_SHORT);

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                }
                                snackbar.show();
                                isReady = false;
                                break;
                            }
                        }
                    }
                }
                if (isReady){
                    // Each level needs a stored id that is neither blank nor "(select)", and a
                    // selected spinner item whose text is not "(select)". Only the spinner
                    // listeners write these ids, so a level whose lookup never answered keeps its
                    // empty default and fails here.
                    if (tower_id != null && !tower_id.isEmpty() && !tower_id.equalsIgnoreCase("(select)") && subdivisionSpinner.getSelectedItem().toString() != null && !subdivisionSpinner.getSelectedItem().toString().isEmpty() && !subdivisionSpinner.getSelectedItem().toString().equalsIgnoreCase("(select)") ){
                        if(layoutId!= null && !layoutId.isEmpty() && !layoutId.equalsIgnoreCase("(select)") && layoutSpinner.getSelectedItem().toString() != null && !layoutSpinner.getSelectedItem().toString().isEmpty() && !layoutSpinner.getSelectedItem().toString().equalsIgnoreCase("(select)")  ){
                            if(loc_id!= null && !loc_id.isEmpty() && !loc_id.equalsIgnoreCase("(select)") && locaton_spinner.getSelectedItem().toString() != null && !locaton_spinner.getSelectedItem().toString().isEmpty() && !locaton_spinner.getSelectedItem().toString().equalsIgnoreCase("(select)") ){
                                if(element_id!= null && !element_id.isEmpty() && !element_id.equalsIgnoreCase("(select)") && elementSpinner.getSelectedItem().toString() != null && !elementSpinner.getSelectedItem().toString().isEmpty() && !elementSpinner.getSelectedItem().toString().equalsIgnoreCase("(select)")){
                                    updateActivity();
                                }else {
                                    Snackbar snackbar = Snackbar.make(baseLayout, "Select Element!", Snackbar.LENGTH_SHORT);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                    }
                                    snackbar.show();
                                }
                            }else {
                                Snackbar snackbar = Snackbar.make(baseLayout, "Select Location!", Snackbar.LENGTH_SHORT);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                }
                                snackbar.show();
                            }
                        }else {
                            Snackbar snackbar = Snackbar.make(baseLayout, "Select Layout!", Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                        }
                    }else {
                        Snackbar snackbar = Snackbar.make(baseLayout, "Select Structure!", Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }
                }
            }
        });



        // The attachment icon and DOWNLOAD_URL are set only for a real upload: the file name must
        // differ from "Image Not Uploaded" and the URL must differ from "/". Both getters must
        // return non-null values.
        DOWNLOAD_URL = "";
        if (!activityData.getFilneName().equalsIgnoreCase("Image Not Uploaded") && !activityData.getFileUrl().equalsIgnoreCase("/")) {
            img_attach.setVisibility(View.VISIBLE);
            DOWNLOAD_URL = activityData.getFileUrl();
        } else {
            img_attach.setVisibility(View.GONE);
        }
        // Tapping the icon goes through the permission check, which either downloads at once or
        // asks for the permission first.
        img_attach.setOnClickListener(view -> {
            permissions();
        });
    }

    //UPDATE ACTIVITY
    private void updateActivity() {
        // Posts the activity JSON to QaUpdateActualQty. The loading dialog is shown first and
        // dismissed in each of the request's success, rejection, parse-error and network-error
        // handlers.
        loadingDialog.show();
        String url = BASE_URL + "/QaUpdateActualQty";
        // getActivityDetailsJSON returns null after showing its own error snackbar, and in that
        // case no request is made.
        String activityDetails = getActivityDetailsJSON();

        if (activityDetails != null) {
            // Volley delivers this listener on the main thread, so it can touch views and the
            // snackbar directly.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        // Only a JSON status of "success" counts as saved. Any other status shows
                        // "Activity Not Updated!", and text that does not parse as JSON falls to
                        // the catch.
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("status");
                        if (status.equalsIgnoreCase("success")) {
                            loadingDialog.dismiss();
                            snackbar = Snackbar.make(baseLayout, "Activity Updated!", Snackbar.LENGTH_LONG);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.workInProgress));
                            }
                            snackbar.show();
                            // The next screen depends on how this one was opened. The notification
                            // path returns to NotificationReceivedActivity with the project id and
                            // the "qaapproval" route, and any other path returns to
                            // QaActivityApprovalList. Both receive projects, users, permission and
                            // BASE_URL.
                            Bundle bundle = new Bundle();
                            Intent intent;
                            if (getIntent().hasExtra("fromNotification")){
                                intent = new Intent(getApplicationContext(), NotificationReceivedActivity.class);
                                bundle.putString("projectId",getIntent().getExtras().getString("projectId"));
                                bundle.putString("androidUrl","qaapproval");
                            }else {
                                intent = new Intent(getApplicationContext(), QaActivityApprovalList.class);
                            }
                            bundle.putSerializable("projects", projects);
                            bundle.putSerializable("users", users);
                            bundle.putSerializable("permission", permission);
                            bundle.putString("BASE_URL", BASE_URL);
                            // If the target already runs in this task, CLEAR_TOP closes every
                            // activity above it, this screen included.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtras(bundle);
                            // Navigation waits until the "Activity Updated!" snackbar is
                            // dismissed, so the confirmation stays on screen for its LONG duration
                            // or until it is closed.
                            snackbar.addCallback(new Snackbar.Callback() {
                                @Override
                                public void onDismissed(Snackbar snackbar, int event) {
                                    startActivity(intent);
                                }
                            });
                        } else {
                            loadingDialog.dismiss();
                            snackbar = Snackbar.make(baseLayout, "Activity Not Updated!", Snackbar.LENGTH_LONG);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                        }
                    } catch (Exception e) {
                        loadingDialog.dismiss();
                        e.printStackTrace();
                        snackbar = Snackbar.make(baseLayout, "An Error Occurred!", Snackbar.LENGTH_LONG);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A network failure also leaves the user here, with the rows and selections
                    // unchanged, so the update can be sent again.
                    loadingDialog.dismiss();
                    snackbar = Snackbar.make(baseLayout, "Network Error!", Snackbar.LENGTH_LONG);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                    Log.e("VolleyError:::::::", error.toString());
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    params.put("activityDetails", activityDetails);
                    params.put("imagetext", "");
                    System.out.println("UPDATE PARAMS::" + params);
                    return params;
                }
            };
            // A new Volley queue is created for this one request.
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            requestQueue.add(stringRequest);

        }
    }

    // GET DATA IN JSON
    private String getActivityDetailsJSON() {
        try {
            // Builds the update payload from the chosen ids, the subcontractor rows, the
            // activity's stored values and the two totals on screen. Any exception, including a
            // number that fails to parse, is caught below, and the method returns null.
            JSONObject jsonObject = new JSONObject();
            String pid ="";
            // Project id chosen by the same notification rule as in onCreate, here by testing
            // whether the extra is present.
            if (getIntent().hasExtra("fromNotification")){
                pid = getIntent().getExtras().getString("projectId");
            }else {
                pid = projects.getProjectId();
            }
            // subconarray holds the JSON array text from getSubContractor, nested as a string
            // inside this object rather than as an array.
            String subArray = getSubContractor();
            jsonObject.put("layout_id", layoutId);
            jsonObject.put("structure_id", tower_id);
            jsonObject.put("location_id", loc_id);
            jsonObject.put("element_id", element_id);
            jsonObject.put("subconarray", subArray.toString());
            jsonObject.put("pid", pid);
            // Serial number, status id, actual quantity and balance quantity are sent as the
            // activity already stored them, not as edited on this screen.
            jsonObject.put("snoid", activityData.getSerialNo());
            jsonObject.put("remarks", remarks.getText().toString().trim());
            jsonObject.put("actionstatusid", activityData.getStatusId());
            jsonObject.put("actqty", activityData.getActualquantity());
            jsonObject.put("balqty", activityData.getBalanceQty());

            // A blank or "null" actual quantity counts as 0, as in setData. The balance quantity
            // and rate must parse as doubles. A failure lands in the catch below, and the method
            // then returns null, so no update request is sent.
            String actQtyText = activityData.getActualquantity();
            double actQtyValue = (actQtyText == null || actQtyText.trim().isEmpty() || actQtyText.trim().equalsIgnoreCase("null")) ? 0 : Double.parseDouble(actQtyText);
            // actamount is the stored actual quantity times the rate: for example 4 x 12.5 gives
            // 50.0, and a blank actual quantity gives 0.
            double actAmt = actQtyValue * Double.parseDouble(activityData.getRate());
            double balAmt = Double.parseDouble(activityData.getBalanceQty()) * Double.parseDouble(activityData.getRate());
            DecimalFormat format = new DecimalFormat("#.##");
            // Only the balance amount is rounded, by formatting to two decimals and parsing back
            // with the same format, whatever the locale's decimal separator. For example,
            // 2.5 x 3.333 = 8.3325 is sent as 8.33, while actamount is sent unrounded.
            double bal = format.parse(format.format(balAmt)).doubleValue();

            jsonObject.put("actamount", actAmt);
            jsonObject.put("balamount", bal);
            jsonObject.put("programactionid", activityData.getActivityId());
            jsonObject.put("empid", users.getEmployee_id());
            jsonObject.put("followupid", activityData.getFollowupId());
            // labourCount and sitepmactualqty take the text shown in updatedLabourCount and
            // lastUpdatedQty. setData fills both from the stored values, and updateLabourCount and
            // updateQty replace them with recalculated totals.
            jsonObject.put("labourCount", updatedLabourCount.getText().toString().trim());
            jsonObject.put("manHours", activityData.getLabourManHours());
            jsonObject.put("delayReason", activityData.getDelayReason());
            jsonObject.put("sitepmactualqty", lastUpdatedQty.getText().toString().trim());
            // This screen always sends the fixed approval status "level 3".
            jsonObject.put("approvalstatus", "level 3");
            jsonObject.put("program_action_followup_id", activityData.getApprovalFollowUpId());

            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
            snackbar = Snackbar.make(baseLayout, "An Error Occurred!", Snackbar.LENGTH_LONG);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();

        }
        return null;
    }

    // GET SUBCONTRACTOR DATA
    private String getSubContractor() {
        // Collects one object per row, main list first and second list after, each with
        // actual_qty, labour_count, remarks and vendor_id. With no adapters or no rows the result
        // is "[]".
        JSONArray jsonArray = new JSONArray();
        JSONObject jsonObject;

        //ONLY IN CASE VALID DATA IS AVAILABLE
        if(qaApprovalNewAdapter!=null) {
            List<SubContractorApprovalModel> items = qaApprovalNewAdapter.getArrayListData();
            if (items != null) {
                for (SubContractorApprovalModel item : items) {
                    jsonObject = new JSONObject();
                    String labourCount = item.getWorkmen_count();
                    String actualQty = item.getQty();
                    String rem = item.getRemark();

                    try {
                        jsonObject.put("actual_qty", actualQty);
                        jsonObject.put("labour_count", labourCount);
                        jsonObject.put("remarks", rem);
                        // Android's JSONObject.put removes the key when the value is null, so a
                        // row with a null count, quantity or remark is sent without that key.
                        jsonObject.put("vendor_id", item.getSubcontractorid());

                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        //ONLY IN CASE VALID DATA IS AVAILABLE
        if(qaApprovalNewAdapter2!=null) {
            List<SubContractorApprovalModel> items = qaApprovalNewAdapter2.getArrayListData();
            if (items != null) {
                for (SubContractorApprovalModel item : items) {
                    jsonObject = new JSONObject();
                    String labourCount = item.getWorkmen_count();
                    String actualQty = item.getQty();
                        String rem = item.getRemark();

                    try {
                        jsonObject.put("actual_qty", actualQty);
                        jsonObject.put("labour_count", labourCount);
                        jsonObject.put("remarks", rem);
                        jsonObject.put("vendor_id", item.getSubcontractorid());

                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return jsonArray.toString();
    }

    //CHECK PERMISSION TO STORE IN DIRECTORY
    private void permissions() {
        // WRITE_EXTERNAL_STORAGE is checked against the app context. When it is granted the
        // download starts at once. Otherwise the system prompt opens and the answer arrives in
        // onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_STORAGE_PERMISSION);
        } else {
            downLoadFiles();
        }
    }

    //ON PERMISSION GRANTED
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // A denied request does nothing further.
            case WRITE_STORAGE_PERMISSION:
                // Only the first result is read, since one permission was requested. An empty
                // array, which the system returns when the request is interrupted, counts as not
                // granted.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downLoadFiles();
                }
                break;
        }
    }

//UPDATE QTY ON SUBCONTRACTOR ASKING UPDATION
    public void updateQty(){
        // Recomputes the quantity total from the current rows of both adapters and shows it in
        // lastUpdatedQty, the value later sent as sitepmactualqty. For rows "2.5", "" and "1.333"
        // the total is 3.833, shown as "3.83". Any non-blank text must parse as a double.
        double total_qty = 0;
        Log.e(TAG,"in qty count");
        if(qaApprovalNewAdapter!=null) {
            List<SubContractorApprovalModel> items = qaApprovalNewAdapter.getArrayListData();
            for (SubContractorApprovalModel item : items) {
                if (item.getQty()!=null&&!item.getQty().isEmpty()) {
                        // Blank quantities are skipped; others may be decimals such as "2.5".
                        double qty = Double.parseDouble(item.getQty());
                        total_qty = total_qty + qty;
                }
            }
        }
        // The second adapter is added only when the activity's second list is non-empty, the same
        // condition under which setData created it.
        if(activityData.getContractorApprovalModelArrayList2().size()>0) {
            if(qaApprovalNewAdapter2!=null) {
                List<SubContractorApprovalModel> items = qaApprovalNewAdapter2.getArrayListData();
                for (SubContractorApprovalModel item : items) {
                    if (item.getQty()!=null&&!item.getQty().isEmpty()) {
                        double qty = Double.parseDouble(item.getQty());
                        total_qty = total_qty + qty;
                    }
                }
            }
        }
        // DecimalFormat "#.##" keeps at most two decimals and drops trailing zeros, so 5.0 shows
        // as "5".
        lastUpdatedQty.setText(new DecimalFormat("#.##").format(total_qty));
        Log.e(TAG,"total_qty="+total_qty);
    }

    //UPDATE LABOUR COUNT
    public void updateLabourCount(){
        // Same summation as updateQty, applied to workmen counts and written to
        // updatedLabourCount, which is sent as labourCount. Counts are parsed as doubles, so "3"
        // and "2" show as "5", and a value such as "1.5" is accepted.
        double total_workman_count = 0;
        Log.e(TAG,"in labour count");
        if(qaApprovalNewAdapter!=null) {
            List<SubContractorApprovalModel> items = qaApprovalNewAdapter.getArrayListData();
            for (SubContractorApprovalModel item : items) {
                if (item.getWorkmen_count()!=null&&!item.getWorkmen_count().isEmpty()) {
                    // Labour counts follow the same rule as quantities: blank values are skipped.
                    double workman_count = Double.parseDouble(item.getWorkmen_count());

                    total_workman_count = total_workman_count + workman_count;
                }
            }
        }
        if(activityData.getContractorApprovalModelArrayList2().size()>0){
            if(qaApprovalNewAdapter2!=null) {
                List<SubContractorApprovalModel> items = qaApprovalNewAdapter2.getArrayListData();
                for (SubContractorApprovalModel item : items) {
                    if (item.getWorkmen_count()!=null&&!item.getWorkmen_count().isEmpty()) {
                        double workman_count = Double.parseDouble(item.getWorkmen_count());

                        total_workman_count = total_workman_count + workman_count;
                    }
                }
            }
        }
        updatedLabourCount.setText(new DecimalFormat("#.##").format(total_workman_count));
        Log.e(TAG,"total_workman_count="+total_workman_count);
    }

    /**
     * Spinner positions to preselect, found by matching the activity's stored ids. A value of 0
     * selects the placeholder when no server item matches.
     */
    int structure_pos = 0, layout_pos = 0, location_pos = 0, element_pos = 0;
    /**
     * Helper that closes downloadDialog when a download finishes or fails.
     */
    DismissDialog dismissDialog = new DismissDialog();
    /**
     * Currently chosen ids. Only the spinner listeners write them, and the update validation and
     * getActivityDetailsJSON read them. They start empty, so a level that was never chosen fails
     * validation.
     */
    String tower_id = "", loc_id = "", element_id = "";

    //GET SUBDIVISION
    private void getSubdivision() {
        // Loads the project's structures into the first spinner. The placeholder Subdivision goes
        // in first, so server items start at position 1.
        structure_pos = 0;
        subdivisionList = new ArrayList<>();
        Subdivision subdivision = new Subdivision("","","(select)");
        subdivisionList.add(subdivision);
        String url = BASE_URL + "getSubDivisiobListByProjectId?projectId=" + projectId;
        StringRequest subdivisionRequest = new StringRequest(url, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                String status = jsonObject.getString("status");
                if (status.equalsIgnoreCase("success")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("subDivisionList");
                    // Each server item becomes a Subdivision through optString defaults, "0" for a
                    // missing tower id and "" for the other fields, so an absent field does not
                    // throw here.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jo = jsonArray.getJSONObject(i);
                        Subdivision createdSubdivision = new Subdivision();
                        createdSubdivision.setTowerId(jo.optString("fld_tower_id", "0"));
                        createdSubdivision.setTowerCode(jo.optString("fld_tower_code", ""));
                        createdSubdivision.setTowerName(jo.optString("fld_tower_name", ""));
                        createdSubdivision.setProjectId(jo.optString("fld_project_id", ""));
                        // Position i + 1 makes room for the placeholder: if the activity's
                        // structure id matches the third server item (i = 2), position 3 is
                        // preselected. Ids are compared ignoring case, and if several match, the
                        // last one wins.
                        if (activityData.getStructure_id().equalsIgnoreCase(jo.optString("fld_tower_id", "0"))) {
                            structure_pos = i+1;
                        }
                        subdivisionList.add(createdSubdivision);
                    }
                    // The size check always passes because the placeholder is already in the list,
                    // so the spinner is filled even when the server returns no structures.
                    if (subdivisionList.size() > 0) {
                        ArrayAdapter<Object> dataAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item, subdivisionList);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        subdivisionSpinner.setAdapter(dataAdapter);
                        subdivisionSpinner.setSelection(structure_pos);
                        // Each structure selection, including the preselected one once the spinner
                        // reports it, stores that entry's tower id and reloads the layouts for it.
                        subdivisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                Subdivision subdivision = (Subdivision) adapterView.getItemAtPosition(i);
                                tower_id = subdivision.getTowerId();

                               getLayouts(tower_id);
                            }


                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {
                            }
                        });
                        subdivisionSpinner.setSelection(structure_pos);
                    }
                } else {
                    // A non-success status shows the server's respMessage. A response without that
                    // key or without a required array falls to the catch and shows the exception
                    // message.
                    String resMsg = jsonObject.getString("respMessage");
                    snackbar = Snackbar.make(baseLayout, "Error: " + resMsg, Snackbar.LENGTH_SHORT);

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                snackbar = Snackbar.make(baseLayout, "An error occurred " + e.getLocalizedMessage(), Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        }, error -> {
            Log.e("VolleyError", error.toString());
            snackbar = Snackbar.make(baseLayout, "Could not connect to the Server!", Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
        });
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        queue.add(subdivisionRequest);
        queue.getCache().clear();
    }

    //GET LOCATION
    private void getLocation(String layout_id) {
        // Resets both lists and both positions to the placeholder before each lookup, so entries
        // from a previously chosen layout never remain.
        locationList = new ArrayList<>();
        elementList = new ArrayList<>();
        element_pos = 0;
        location_pos = 0;
        ElementModel model1 = new ElementModel("(select)","");
        elementList.add(model1);
        LocationModel locationModel = new LocationModel("(select)","");
        locationList.add(locationModel);
        // tower_id here is the field set by the structure spinner, while the layout id comes from
        // the argument.
        String LOCATION_URL = BASE_URL + "getFlooorXYAxis?projectId=" + projectId + "&towerId=" + tower_id + "&layoutId=" + layout_id;
        StringRequest locationRequest = new StringRequest(LOCATION_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jobj = new JSONObject(response);
                    String status = jobj.getString("status");
                    if (status.equalsIgnoreCase("success")) {
                        // Both the "element" and "location" arrays are required. If either key is
                        // missing, getJSONArray throws before any spinner is filled.
                        JSONArray jsonArray = jobj.getJSONArray("element");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jo = jsonArray.getJSONObject(i);
                            ElementModel elementModel = new ElementModel();
                            elementModel.setId(jo.optString("element_id", "0"));
                            elementModel.setName(jo.optString("element_name", ""));
                            elementModel.setLayoutId(jo.optString("layout_id", ""));
                            elementModel.setProjectId(jo.optString("project_id", ""));
                            elementModel.setTowerId(jo.optString("tower_id", ""));
                            // Elements and locations are preselected with the same i + 1 offset as
                            // structures, and location ids are read from floor_id.
                            if (activityData.getElement_id().equalsIgnoreCase(jo.optString("element_id", "0"))) {
                                element_pos = i+1;
                            }
                            elementList.add(elementModel);
                        }
                        JSONArray jsonArray1 = jobj.getJSONArray("location");
                        for (int i = 0; i < jsonArray1.length(); i++) {
                            JSONObject jo = jsonArray1.getJSONObject(i);
                            LocationModel cLoc = new LocationModel();
                            cLoc.setId(jo.optString("floor_id", "0"));
                            cLoc.setName(jo.optString("floor_name", ""));
                            cLoc.setTowerId(jo.optString("tower_id", ""));
                            cLoc.setProjectId(jo.optString("project_id", ""));
                            if (activityData.getLocation_id().equalsIgnoreCase(jo.optString("floor_id", "0"))) {
                                location_pos = i+1;
                            }
                            locationList.add(cLoc);
                        }
                        // Both size checks always pass because of the placeholders.
                        if (locationList.size()>0){
                            ArrayAdapter<LocationModel> loc_adapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item, locationList);
                            loc_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            locaton_spinner.setAdapter(loc_adapter);
                            locaton_spinner.setSelection(location_pos);
                        }
                        // The location and element listeners only store the chosen id, and nothing
                        // further is loaded from them.
                        locaton_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                LocationModel locationModel1 = (LocationModel) adapterView.getSelectedItem();
                                loc_id = locationModel1.getId();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {
                            }
                        });
                        if (elementList.size()>0){
                            ArrayAdapter<ElementModel> element_adapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item, elementList);
                            element_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            elementSpinner.setAdapter(element_adapter);
                            elementSpinner.setSelection(element_pos);
                        }
                        elementSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                {
                                    ElementModel elementModel1 = (ElementModel) adapterView.getSelectedItem();
                                    element_id = elementModel1.getId();
                                }
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                    } else {
                        String resMsg = jobj.getString("respMessage");
                        snackbar = Snackbar.make(baseLayout, "Error: " + resMsg, Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    snackbar = Snackbar.make(baseLayout, "An error occurred " + e.getLocalizedMessage(), Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
            }
        }, error -> {
            Log.e("VolleyError", error.toString());
            snackbar = Snackbar.make(baseLayout, "Could not connect to the Server!", Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
        });
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        queue.add(locationRequest);
        queue.getCache().clear();
    }

   // GET LAYOUT
    final void getLayouts(String tower_id) {
        // Loads the layouts of the given structure, starting the list with a "(select)"
        // placeholder so that server layouts begin at position 1 and layout_pos can be found as i
        // + 1.
        layout_pos = 0;
        layoutList = new ArrayList<>();
        LayoutModel createdSubdivision1 = new LayoutModel("0","(select)");
        layoutList.add(createdSubdivision1);
        // The tower id comes from the argument, which the structure listener passes.
        String LAYOUT_URL = BASE_URL + "getMilestoneLayoutBySearchParam?projectId=" + projectId + "&towerId=" + tower_id;
        StringRequest layoutRequest = new StringRequest(LAYOUT_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jobj = new JSONObject(response);
                    String status = jobj.getString("status");
                    if (status.equalsIgnoreCase("success")) {
                        JSONArray jsonArray = jobj.getJSONArray("layout");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jo = jsonArray.getJSONObject(i);
                            LayoutModel createdSubdivision = new LayoutModel();
                            createdSubdivision.setId(jo.optString("fld_layout_id", "0"));
                            createdSubdivision.setLayoutName(jo.optString("fld_layout_name", ""));
                            createdSubdivision.setTowerId(jo.optString("fld_tower_id", ""));
                            createdSubdivision.setProjectId(jo.optString("fld_program_id", ""));

                            // Preselects the activity's stored layout. With no match, layout_pos
                            // stays 0 and the placeholder is shown.
                            if (activityData.getLayout_id().equalsIgnoreCase(jo.optString("fld_layout_id", "0"))) {
                                layout_pos = i+1;
                            }
                            layoutList.add(createdSubdivision);
                        }
                        if (layoutList.size() > 0) {
                            ArrayAdapter<Object> dataAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item, layoutList);
                            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            layoutSpinner.setAdapter(dataAdapter);
                            layoutSpinner.setSelection(layout_pos);
                            // Choosing a layout stores its id in layoutId and reloads locations
                            // and elements for it. When the screen opens, the structure, layout
                            // and location lookups therefore run one after another.
                            layoutSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                    LayoutModel createdSubdivision = (LayoutModel) adapterView.getSelectedItem();
                                    layoutId = createdSubdivision.getId();
                                   getLocation(layoutId);
                                }

                                @Override
                                public void onNothingSelected(AdapterView<?> adapterView) {
                                }
                            });
                        }
                    } else {
                        String resMsg = jobj.getString("respMessage");
                        snackbar = Snackbar.make(baseLayout, "Error: " + resMsg, Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    snackbar = Snackbar.make(baseLayout, "An error occurred " + e.getLocalizedMessage(), Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());
                snackbar = Snackbar.make(baseLayout, "Could not connect to the Server!", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        });
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        queue.add(layoutRequest);
        queue.getCache().clear();
    }

    // DOWNLOAD IMAGE IF EXIST IN ACTIVITY FOLLOW UP
    public void downLoadFiles() {
        // Downloads DOWNLOAD_URL as raw bytes and writes them into the NortaVex folder of external
        // storage under the activity's file name, then offers an OPEN action.
        downloadDialog.show();
        if (!DOWNLOAD_URL.equals("")) {
            // DownloadFile receives the error listener first and the response listener second, and
            // that listener handles the response as a byte array.
            DownloadFile downloadFile = new DownloadFile(Request.Method.GET, DOWNLOAD_URL, error -> {
                Log.e("VolleyError", error.toString());
                dismissDialog.dismissProgressDialog(downloadDialog);
                Snackbar snackbarmsg = Snackbar.make(baseLayout, "File not Downloaded!", Snackbar.LENGTH_LONG);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbarmsg.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                // RETRY calls this method again, which shows the dialog and repeats the whole
                // request.
                snackbarmsg.setAction("RETRY", view -> downLoadFiles());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbarmsg.setActionTextColor(getColor(R.color.WhiteBg));
                }
                snackbarmsg.show();
            }, response -> {
                HashMap<String, String> headers = new HashMap<String, String>();
                // A null response ends the handler without writing anything.
                if (response != null) {
                    try {
                        // The saved file takes the activity's file name, the same value checked in
                        // onCreate before the icon was shown.
                        String filename = activityData.getFilneName();
                        //writing files in your directory
                        try {
                            Long lengthOfFile = Long.valueOf(response.length);
                            InputStream inputStream = new ByteArrayInputStream(response);
                            //storing file in external storage
                            File direct = new File(Environment.getExternalStorageDirectory() + "/NortaVex");
                            // If mkdir fails, opening the FileOutputStream below throws, and the
                            // inner catch reports "File not Downloaded!".
                            if (!direct.exists()) {
                                direct.mkdir();
                                Log.e("DownloadFile", "Directory Created.");
                            }
                            File file = new File(direct, filename);
                            // The file name comes from the activity data. The canonical-path check
                            // keeps the written file inside the NortaVex directory, so names such
                            // as "../x" are rejected.
                            if (!file.getCanonicalPath().startsWith(direct.getCanonicalPath() + File.separator)) {
                                throw new IOException("Invalid file name: " + filename);
                            }
                            headers.put("resume_path", file.toString());
                            OutputStream outputStream = new BufferedOutputStream(new FileOutputStream(file));
                            // The bytes already in memory are copied in 1024-byte chunks. read
                            // returns -1 at the end, and count holds each chunk's length.
                            byte[] data = new byte[1024];
                            while ((count = inputStream.read(data)) != -1) {
                                outputStream.write(data, 0, count);
                            }
                            outputStream.flush();
                            outputStream.close();
                            inputStream.close();
                            //Storing completed.
                            dismissDialog.dismissProgressDialog(downloadDialog);
                            // The success snackbar is built only after both streams are closed and
                            // the dialog is dismissed.
                            Snackbar snackbar = Snackbar.make(baseLayout, "File Saved at: /NortaVex/", Snackbar.LENGTH_LONG);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.workInProgress));
                            }
                            //Opening files after storing
                            final Intent intent = new Intent();
                            // The saved file is shared through the "com.nortavex.provider"
                            // FileProvider authority, so the viewer gets a content URI instead of
                            // a file path. getUriForFile throws if that provider is not set up for
                            // this folder.
                            Uri path = FileProvider.getUriForFile(getApplicationContext(), "com.nortavex.provider", file);
                            String mime = getContentResolver().getType(path);
                            if (mime == null)
                                mime = "*/*";
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setDataAndType(path, mime);
                            // FLAG_GRANT_READ_URI_PERMISSION lets the chosen viewer read the
                            // content URI.
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            snackbar.setAction("OPEN", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    startActivity(intent);
                                }
                            });
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.setActionTextColor(getColor(R.color.WhiteBg));
                            }
                            snackbar.show();
                            //Opening files complete.
                        } catch (Exception e) {
                            e.printStackTrace();
                            dismissDialog.dismissProgressDialog(downloadDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "File not Downloaded!", Snackbar.LENGTH_LONG);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                        }
                        //Storing and opening file completed in your directory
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
            // The timeout is 180000 ms, three minutes, with Volley's default retry count and
            // backoff multiplier.
            downloadFile.setRetryPolicy(new DefaultRetryPolicy(
                    180000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // The download uses its own request queue, built on an HttpURLConnection-based
            // HurlStack.
            Volley.newRequestQueue(getApplicationContext(), new HurlStack()).add(downloadFile);
        }
    }
    /**
     * Fills the read-only fields from activityData and creates the row adapters. It requires
     * non-null list getters, status id, planned quantity, plan figures, unit and timestamp, and
     * plan figures that parse as doubles.
     */
    private void setData(){

        // The delay-reason block below sets the man-hour row's visibility again, so in the end
        // that row shows only when a delay reason name is present.
        if (activityData.getLabourManHours()!=null&&!activityData.getLabourManHours().trim().isEmpty()){
            manHourLayout.setVisibility(View.VISIBLE);
            manHoursLost.setText(activityData.getLabourManHours());
        }
        else{
            manHourLayout.setVisibility(View.GONE);
        }
        // When the activity has subcontractor rows, the two totals are made non-clickable and
        // non-focusable, because updateQty and updateLabourCount derive them from the rows.
        // Without rows they stay clickable and focusable.
        if(activityData.getSubContractorApprovalModelArrayList().size()>0){
            lastUpdatedQty.setClickable(false);
            lastUpdatedQty.setFocusable(false);
            updatedLabourCount.setClickable(false);
            updatedLabourCount.setFocusable(false);
            qaApprovalNewAdapter = new QaApprovalNewAdapter(this, activityData.getSubContractorApprovalModelArrayList());
            activityApprovalRecyclerView.setAdapter(qaApprovalNewAdapter);
        }
        else{
            lastUpdatedQty.setClickable(true);
            lastUpdatedQty.setFocusable(true);
            updatedLabourCount.setClickable(true);
            updatedLabourCount.setFocusable(true);
        }
        if (activityData.getDelayReason_name()!=null&&!activityData.getDelayReason_name().trim().isEmpty()){
            delayReasonLayout.setVisibility(View.VISIBLE);
            manHourLayout.setVisibility(View.VISIBLE);
            delayReason.setText(activityData.getDelayReason_name());
        }
        else{
            manHourLayout.setVisibility(View.GONE);
            delayReasonLayout.setVisibility(View.GONE);
        }
        // The second list gets an adapter only when it is non-empty. The link then reads "+N
        // more", for example "+3 more" for three rows, and a tap reveals the list.
        if(activityData.getContractorApprovalModelArrayList2().size()>0){
            tv_view_more.setVisibility(View.VISIBLE);
            tv_view_more.setText("+"+String.valueOf(activityData.getContractorApprovalModelArrayList2().size())+" more");
            qaApprovalNewAdapter2 = new QaApprovalNewAdapter(this, activityData.getContractorApprovalModelArrayList2());
            activityApprovalViewMorerecyclerView.setAdapter(qaApprovalNewAdapter2);
        }
        else{
            tv_view_more.setVisibility(View.GONE);
        }
        // The inherited header shows the WBS code and the trans name joined by " > ".
        tittleText.setText(activityData.getWbsCode() + " > " + activityData.getTransName());
        // Status id "1" shows Not Started, "2" shows Work In Progress, and any other value shows
        // Closed.
        String code = activityData.getStatusId();
        if (code.equalsIgnoreCase("1")) status.setText("Not Started");
        else if (code.equalsIgnoreCase("2")) status.setText("Work In Progress");
        else status.setText("Closed");
        desc.setText(activityData.getActivityDesc());
        starDate.setText(activityData.getStartDate());
        endDate.setText(activityData.getEndDate());
        leader.setText(activityData.getLeaderName());
        plannedQty.setText(activityData.getPlannedquantity());
        actualQty.setText(activityData.getActualquantity());
        // The planned quantity must parse as a double, and an actual quantity of "" or "null"
        // counts as 0. The balance is planned minus actual: 100 - 37.456 = 62.544 is shown as
        // "62.54".
        double pqty = Double.parseDouble(activityData.getPlannedquantity()), aqty=0;

        if(!activityData.getActualquantity().equalsIgnoreCase("")&&!activityData.getActualquantity().equalsIgnoreCase("null"))aqty = Double.parseDouble(activityData.getActualquantity());

        DecimalFormat format = new DecimalFormat("#.##");

        balanceQty.setText(format.format(pqty-aqty));
        // The remarks section shows only for non-blank remarks. This text also seeds the remarks
        // field that getActivityDetailsJSON sends.
        if (activityData.getRemarks()!=null&&!activityData.getRemarks().trim().isEmpty()){
            activityRemarksLayout.setVisibility(View.VISIBLE);
            remarks.setText(activityData.getRemarks());
        }
        else{
            activityRemarksLayout.setVisibility(View.GONE);
        }
        // lastUpdatedQty and updatedLabourCount start with the stored values, which updateQty and
        // updateLabourCount later overwrite, while qty and labourCount keep the stored values.
        lastUpdatedQty.setText(activityData.getLastUpdatedActual());
        qty.setText(activityData.getLastUpdatedActual());
        // The quantity label puts the unit in brackets on a new line after "Quantity".
        tv_print_qty.setText("Quantity\n("+activityData.getUnit()+"):");
        labourCount.setText(activityData.getLabourCount());
        updatedLabourCount.setText(activityData.getLabourCount());
        // The plan and executed figures are shown with at most two decimals, followed by the unit.
        monthlyPlan.setText(format.format(Double.parseDouble(activityData.getMonthlyPlanQty()))+" "+activityData.getUnit());
        dailyPlan.setText(format.format(Double.parseDouble(activityData.getDailyPlanQty()))+" "+activityData.getUnit());
        planTillDate.setText(format.format(Double.parseDouble(activityData.getPlanTillDate()))+" "+activityData.getUnit());
        monthlyExecuted.setText(format.format(Double.parseDouble(activityData.getMonthlyExecuted()))+" "+activityData.getUnit());
        Date d1 = new Date();
        // The month label is the current month's short name in the device's default locale, so the
        // labels read, for example, "Mar Plan" and "Mar Executed".
        String date = new SimpleDateFormat("MMM").format(d1);
        monthlyPlanTxt.setText(date+" Plan");
        monthlyExecutedTxt.setText(date+" Executed");
        String timeStamp = activityData.getTimeStamp();
        // The timestamp is split at its last space and its last colon: for "<day> 14:35:20" the
        // heading shows "<day> at 14:35". The timestamp needs a space with a colon after it, or
        // substring throws.
        updateHeading.setText("Const. Mgr. Update       ( "+timeStamp.substring(0,timeStamp.lastIndexOf(" "))+" at "+timeStamp.substring(timeStamp.lastIndexOf(" ")+1,timeStamp.lastIndexOf(":"))+" )");
    }
}
