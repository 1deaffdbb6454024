/*
 * Shows one activity's site-lead update for approval. The user can edit each subcontractor's
 * labour count and quantity and pick a structure, layout, location and element, and the result is
 * then posted to the server. onCreate reads the extras and setData fills the views and row
 * adapters. getSubdivision starts a chain of requests in which each spinner selection loads the
 * next level and stores its id in a shared field. The totals that updateQty and updateLabourCount
 * write are read back by getActivityDetailsJSON. The update button validates the rows and ids
 * before updateActivity posts. The attachment icon asks for storage permission and then downloads
 * the file.
 */
package com.nortavex;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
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
import com.nortavex.Adapter.ActivityApprovalNewAdapter;
import com.nortavex.Models.ElementModel;
import com.nortavex.Models.LayoutModel;
import com.nortavex.Models.LocationModel;
import com.nortavex.Models.SubContractorApprovalModel;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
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
 * Extends BaseActivity: mDrawerLayout, loadingDialog, snackbar, tittleText and img_attach are used
 * here without being declared in this class, so they are inherited from it.
 */
public class ActivityApprovalNew extends BaseActivity {
    /**
     * BASE_URL comes from the "BASE_URL" extra and prefixes every request URL. DOWNLOAD_URL is set
     * in onCreate to the attachment's file URL, or left empty when there is no attachment.
     * downLoadFiles only starts a request when it is not empty.
     */
    String BASE_URL, DOWNLOAD_URL;
    TextView title, desc, updateHeading, status, starDate, endDate, leader, labourCount, qty, updatedLabourCount,
            monthlyPlan, dailyPlan, planTillDate, monthlyExecuted, monthlyPlanTxt, monthlyExecutedTxt, plannedQty,
            actualQty, balanceQty, remarks, lastUpdatedQty, programGroup,tv_approvalprint_qty,tv_view_more,manHoursLost, delayReason;
    ImageView attachmentBtn, backBtn;
    Spinner subdivisionSpinner, layoutSpinner,locaton_spinner,elementSpinner;
    RecyclerView activityApprovalRecyclerView, activityApprovalViewMorerecyclerView;
    LinearLayout activityRemarksLayout,manHourLayout, delayReasonLayout;
    CoordinatorLayout baseLayout;
    Button updateBtn;
    Users users;
    Projects projects;
    Permission permission;
    ActivityData activityData;
    Dialog downloadDialog;
    /**
     * Project id used in the structure, layout and location URLs. It is taken from the "projectId"
     * extra when the screen was opened with a "fromNotification" extra, otherwise from projects.
     */
    String projectId ="";
    /**
     * Spinner item lists. Each is rebuilt with a "(select)" placeholder at index 0, so the
     * server's row i ends up at spinner position i+1.
     */
    private ArrayList<Object> subdivisionList, layoutList;
    private List<LocationModel> locationList;
    private List<ElementModel> elementList;
    DismissDialog dismissDialog = new DismissDialog();
    /**
     * Request code passed to requestPermissions. onRequestPermissionsResult only acts on results
     * that carry this code.
     */
    final private static int WRITE_STORAGE_PERMISSION = 101;
    /**
     * Ids of the chosen structure, location and element, written by the spinner listeners. They
     * start empty, and the update button refuses to post while any of them is empty or "(select)".
     */
    String tower_id="",loc_id="",element_id="";
    private String layoutId="";
    /**
     * Spinner positions of the ids saved in activityData. Each is reset to 0 before its list is
     * reloaded, so when no server row matches, the placeholder stays selected.
     */
    int structure_pos=0, location_pos=0, element_pos=0;
    /**
     * Number of bytes read in each pass of the copy loop in downLoadFiles; a read of -1 ends the
     * loop.
     */
    int count;
    /**
     * Row adapters for the main and the extra subcontractor lists. setData creates each only when
     * its list is non-empty, so either may be null. Validation, getSubContractor and the total
     * methods all check for null first.
     */
    ActivityApprovalNewAdapter activityApprovalNewAdapter;
    ActivityApprovalNewAdapter activityApprovalNewAdapter2;
    private String TAG = this.getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the screen and inserts it as the first child of the inherited drawer layout, so
        // the findViewById calls below find its views.
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View activityView = inflater.inflate(R.layout.activity_approval_new, null, false);
        mDrawerLayout.addView(activityView, 0);
        // The extras carry the base URL and the serialized users, projects, permission and
        // activityData objects.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            BASE_URL = bundle.getString("BASE_URL");
            users = (Users) bundle.getSerializable("users");
            projects = (Projects) bundle.getSerializable("projects");
            permission = (Permission) bundle.getSerializable("permission");
            activityData = (ActivityData) bundle.getSerializable("activityData");
            // Only the presence of the "fromNotification" string matters, not its value. Without
            // it the id is read from projects, which must then be non-null.
            if (bundle.getString("fromNotification")!=null){
                projectId = bundle.getString("projectId");
            }else {
                projectId = projects.getProjectId();
            }
        }
        Log.e(TAG,BASE_URL);
        // activityData is used from here on without a null check, so the extras must contain it.
        Log.e(TAG, "size123==" +activityData.getSubContractorApprovalModelArrayList().size());

        manHoursLost = findViewById(R.id.approvalDetails_man_hour_lost);
        backBtn = findViewById(R.id.approvalDetails_back_btn);
        activityRemarksLayout= findViewById(R.id.ll_activity_remarks);
        attachmentBtn = findViewById(R.id.approvalDetails_attachment_btn);
        updateBtn = findViewById(R.id.approvalDetails_updateBtn);
        tv_view_more = findViewById(R.id.tv_view_more);
        tv_approvalprint_qty = findViewById(R.id.tv_approvalprint_qty);
        manHourLayout = findViewById(R.id.ll_labour_man_hour);
        status = findViewById(R.id.approvalDetails_status);
        delayReasonLayout = findViewById(R.id.ll_delay_reason);
        desc = findViewById(R.id.approvalDetails_desc);
        delayReason = findViewById(R.id.approvalDetails_delay_reason);
        activityApprovalRecyclerView = findViewById(R.id.activityApproval_recyclerView);
        // With nested scrolling off, neither row list dispatches nested scroll events to its
        // parents. A LinearLayoutManager with no arguments lays the rows out vertically.
        activityApprovalRecyclerView.setNestedScrollingEnabled(false);
        activityApprovalRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        programGroup = findViewById(R.id.approvalDetails_group);
        activityApprovalViewMorerecyclerView = findViewById(R.id.activityApproval_view_more_recyclerView);
        activityApprovalViewMorerecyclerView.setNestedScrollingEnabled(false);
        activityApprovalViewMorerecyclerView.setLayoutManager(new LinearLayoutManager(this));
        layoutSpinner = findViewById(R.id.layout_spinner);
        locaton_spinner = findViewById(R.id.location_spinner);
        subdivisionSpinner = findViewById(R.id.subdivison_spinner);
        elementSpinner = findViewById(R.id.element_spinner);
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

        // The download dialog is built once here and shown by downLoadFiles. Its window background
        // is made transparent so only the inflated layout is drawn, and requireNonNull fails at
        // once if the dialog has no window.
        downloadDialog = new Dialog(ActivityApprovalNew.this);
        downloadDialog.setContentView(R.layout.download_dialog_layout);
        Objects.requireNonNull(downloadDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // setData must run first so the views hold their values and the row adapters exist before
        // any listener reads them. getSubdivision then starts the asynchronous structure request;
        // its selection loads layouts, which in turn load locations and elements.
        setData();
        getSubdivision();

        // Tapping "+N more" reveals the second row list, which setData has already filled; with an
        // empty list the recycler is hidden instead. Further taps keep the same state rather than
        // toggling it back.
        tv_view_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (activityData.getContractorApprovalModelArrayList2().size()>0) {
                    activityApprovalViewMorerecyclerView.setVisibility(View.VISIBLE);
                } else {
                    activityApprovalViewMorerecyclerView.setVisibility(View.GONE);
                }
            }
        });

            // Tapping the description opens a bottom sheet with the full text and a cancel icon
            // that dismisses the sheet.
            desc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(ActivityApprovalNew.this);
                    View descView = getLayoutInflater().inflate(R.layout.activity_fullname_bottom_dialog, null);
                    TextView descBottomDialog = descView.findViewById(R.id.desc_bottomDialog);
                    descBottomDialog.setText(activityData.getActivityDesc());
                    // setJustificationMode exists only from API 26, so older devices show the text
                    // without inter-word justification.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        descBottomDialog.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
                    }
                    ImageView cancel = descView.findViewById(R.id.fullname_dialog_cancel);
                    cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            bottomSheetDialog.dismiss();
                        }
                    });
                    bottomSheetDialog.setContentView(descView);
                    bottomSheetDialog.show();
                }
            });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Each row of the first list is checked in order. A blank labour count is rejected,
               // and a row that has a labour count must also have an actual quantity. For example,
               // count "4" with quantity "" shows "Actual Quantity could not be blank!", while
               // count "" shows the labour message whatever the quantity. The loop stops at the
               // first bad row, so only one message appears.
               boolean isValid=true;
               if (activityApprovalNewAdapter!=null){
                   List<SubContractorApprovalModel> arrayList = activityApprovalNewAdapter.getArrayListData();
                   if (arrayList!=null&&arrayList.size()>0){
                       for (SubContractorApprovalModel model:arrayList) {
                           String workCount = model.getWorkmen_count();
                           String actQty = model.getQty();
                           if (workCount!=null&&!workCount.isEmpty()){
                               if (actQty==null||actQty.isEmpty()){
                                   isValid=false;
                                   Snackbar snackbar = Snackbar.make(baseLayout, "Actual Quantity could not be blank!", Snackbar.LENGTH_SHORT);
                                   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                       snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                   }
                                   snackbar.show();
                                   break;
                               }
                           }else {
                               isValid=false;
                               Snackbar snackbar = Snackbar.make(baseLayout, "Labour Count could not be blank!", Snackbar.LENGTH_SHORT);
                               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                   snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                               }
                               snackbar.show();
                               break;
                           }
                       }
                   }
               }
               // The second list gets the same checks, but only when the first list passed, so the
               // user never sees two messages at once.
               if (isValid&&activityApprovalNewAdapter2!=null){
                   List<SubContractorApprovalModel> arrayList = activityApprovalNewAdapter2.getArrayListData();
                   if (arrayList!=null&&arrayList.size()>0){
                       for (SubContractorApprovalModel model:arrayList) {
                           String workCount = model.getWorkmen_count();
                           String actQty = model.getQty();
                           if (workCount!=null&&!workCount.isEmpty()){
                               if (actQty==null||actQty.isEmpty()){
                                   isValid=false;
                                   Snackbar snackbar = Snackbar.make(baseLayout, "Actual Quantity could not be blank!", Snackbar.LENGTH_SHORT);
                                   if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                       snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                   }
                                   snackbar.show();
                                   break;
                               }
                           }else {
                               isValid=false;
                               Snackbar snackbar = Snackbar.make(baseLayout, "Labour Count could not be blank!", Snackbar.LENGTH_SHORT);
                               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                   snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                               }
                               snackbar.show();
                               break;
                           }
                       }
                   }
               }
                if (isValid){
                    // After the rows pass, structure, layout, location and element are checked in
                    // that order, and the first one missing is named. Each needs both its stored
                    // id and the spinner's selected text to be non-empty and not "(select)". The
                    // selected text is the item's toString, the same text ArrayAdapter shows in
                    // the spinner.
                    if (tower_id!=null&&!tower_id.isEmpty()&&!tower_id.equalsIgnoreCase("(select)")&&subdivisionSpinner.getSelectedItem().toString()!=null&&!subdivisionSpinner.getSelectedItem().toString().isEmpty()&&!subdivisionSpinner.getSelectedItem().toString().equalsIgnoreCase("(select)")){
                        if (layoutId!=null&&!layoutId.isEmpty()&&!layoutId.equalsIgnoreCase("(select)")&&layoutSpinner.getSelectedItem().toString()!=null&&!layoutSpinner.getSelectedItem().toString().isEmpty()&&!layoutSpinner.getSelectedItem().toString().equalsIgnoreCase("(select)")){
                            if (loc_id!=null&&!loc_id.isEmpty()&&!loc_id.equalsIgnoreCase("(select)")&&locaton_spinner.getSelectedItem().toString()!=null&&!locaton_spinner.getSelectedItem().toString().isEmpty()&&!locaton_spinner.getSelectedItem().toString().equalsIgnoreCase("(select)")){
                                if (element_id!=null&&!element_id.isEmpty()&&!element_id.equalsIgnoreCase("(select)")&&elementSpinner.getSelectedItem().toString()!=null&&!elementSpinner.getSelectedItem().toString().isEmpty()&&!elementSpinner.getSelectedItem().toString().equalsIgnoreCase("(select)")){
                                    // Reached only when every row and all four selections pass.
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

        DOWNLOAD_URL = "";
        // The attachment icon is shown only when activityData names a file other than "Image Not
        // Uploaded" and its URL is not just "/". That URL becomes DOWNLOAD_URL.
        if (!activityData.getFilneName().equalsIgnoreCase("Image Not Uploaded") && !activityData.getFileUrl().equalsIgnoreCase("/")) {
            img_attach.setVisibility(View.VISIBLE);
            DOWNLOAD_URL = activityData.getFileUrl();
        } else {
            img_attach.setVisibility(View.GONE);
        }

        // Tapping the icon goes through permissions. It downloads at once if storage access is
        // already granted, or asks for it first.
        img_attach.setOnClickListener(v -> {
            permissions();
        });
    }

    private void updateActivity() {
        loadingDialog.show();
        String URL= BASE_URL+"/SitePmUpdateActualQty";
        // getActivityDetailsJSON returns null when any value it reads or parses fails. In that
        // case nothing is posted and the else branch below shows an error. getSubContractor always
        // returns a JSON array string, which is "[]" when neither adapter exists.
        String json=getActivityDetailsJSON();
        String subContractorData = getSubContractor();
        loadingDialog.dismiss();
        if (json!=null){
            // POSTs the form fields from getParams. The reply must be JSON with a "status".
            // "success" in any case counts as done, and any other value shows "Activity not
            // Approved!". A reply that is not JSON or has no status lands in the catch.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObject =new JSONObject(response);
                        String status = jsonObject.getString("status");
                        if (status.equalsIgnoreCase("success")) {
                            loadingDialog.dismiss();
                            Snackbar snackbar = Snackbar.make(baseLayout, "Activity Updated!", Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.workInProgress));
                            }
                            snackbar.show();
                            Intent intent;
                            Bundle bundle = new Bundle();
                            // Where to go after success depends on how the screen was opened. From
                            // a notification it returns to NotificationReceivedActivity with the
                            // project id and "sitepm"; otherwise it returns to
                            // ActivityApprovalList. Both get projects, users, permission and the
                            // base URL. FLAG_ACTIVITY_CLEAR_TOP closes any screens above an
                            // existing instance of the target.
                            if (getIntent().hasExtra("fromNotification")){
                                intent=new Intent(getApplicationContext(), NotificationReceivedActivity.class);
                                bundle.putString("projectId",getIntent().getExtras().getString("projectId"));
                                bundle.putString("androidUrl","sitepm");
                            }
                            else {
                                intent=new Intent(getApplicationContext(), ActivityApprovalList.class);
                            }
                            bundle.putSerializable("projects", projects);
                            bundle.putSerializable("users", users);
                            bundle.putSerializable("permission", permission);
                            bundle.putString("BASE_URL", BASE_URL);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtras(bundle);
                            // The next screen starts only when the success message is dismissed,
                            // by timeout or by the user, so the message is seen first. Adding the
                            // callback after show still works because dismissal always comes
                            // later.
                            snackbar.addCallback(new Snackbar.Callback() {
                                @Override
                                public void onDismissed(Snackbar transientBottomBar, int event) {
                                    startActivity(intent);
                                }
                            });
                        } else {
                            loadingDialog.dismiss();
                            Snackbar snackbar = Snackbar.make(baseLayout, "Activity not Approved!", Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                        }
                    } catch (Exception e) {
                        loadingDialog.dismiss();
                        e.printStackTrace();
                        Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    loadingDialog.dismiss();
                    Log.e("VolleyError:::::::", error.toString());
                    Snackbar snackbar = Snackbar.make(baseLayout, "Network Error Occurred!", Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    params.put("activityDetails",json);
                    params.put("imagetext","");
                    params.put("layout_id",layoutId);
                    params.put("structure_id",tower_id);
                    params.put("location_id",loc_id);
                    params.put("element_id",element_id);
                    params.put("filePath", activityData.getFilePath());
                    params.put("fileName", activityData.getFilneName());
                    params.put("subconarray",subContractorData.toString());
                    System.out.println("params::::::::"+params);
                    return params;
                }
            };

            RequestQueue requestQueue = Volley.newRequestQueue(this);
            requestQueue.add(stringRequest);
        }else {
            snackbar = Snackbar.make(baseLayout, "An Error Occurred!", Snackbar.LENGTH_LONG);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
        }
    }

    /**
     * Collects the rows of the first list and then the second into one JSON array of objects with
     * actual_qty, labour_count, remarks and vendor_id. org.json drops a key whose value is null,
     * so a row with a null remark yields an object without "remarks". Two rows give a two-element
     * array. A JSONException loses only the row being built.
     */
    private String getSubContractor() {
        JSONArray jsonArray = new JSONArray();
        if (activityApprovalNewAdapter!=null){
            List<SubContractorApprovalModel> arrayList = activityApprovalNewAdapter.getArrayListData();
            if (arrayList!=null&&arrayList.size()>0){
                for (SubContractorApprovalModel model:arrayList) {
                    JSONObject jsonObject = new JSONObject();
                    String workCount = model.getWorkmen_count();
                    String actQty = model.getQty();
                    String remark = model.getRemark();
                    try {
                        jsonObject.put("actual_qty", actQty);
                        jsonObject.put("labour_count", workCount);
                        jsonObject.put("remarks", remark);
                        jsonObject.put("vendor_id", model.getSubcontractorid());
                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (activityApprovalNewAdapter2!=null){
            List<SubContractorApprovalModel> arrayList = activityApprovalNewAdapter2.getArrayListData();
            if (arrayList!=null&&arrayList.size()>0){
                for (SubContractorApprovalModel model:arrayList) {
                    JSONObject jsonObject = new JSONObject();
                    String workCount = model.getWorkmen_count();
                    String actQty = model.getQty();
                    String remark = model.getRemark();
                    try {
                        jsonObject.put("actual_qty", actQty);
                        jsonObject.put("labour_count", workCount);
                        jsonObject.put("remarks", remark);
                        jsonObject.put("vendor_id", model.getSubcontractorid());
                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return jsonArray.toString();
    }

    /**
     * Builds the activityDetails object that updateActivity posts. Any exception, such as a null
     * projects or a failed number parse, is caught and turned into a null return.
     */
    private String getActivityDetailsJSON(){
        try {
            JSONObject jsonObject = new JSONObject();
            // Taken from the "projectId" extra when a "fromNotification" extra exists, otherwise
            // from projects.
            jsonObject.put("pid",getIntent().hasExtra("fromNotification")?getIntent().getExtras().getString("projectId"):projects.getProjectId());
            jsonObject.put("snoid",activityData.getSerialNo());
            // remarks is the view that setData filled from activityData, so the text on screen is
            // what gets sent.
            jsonObject.put("remarks",remarks.getText().toString().trim());
            jsonObject.put("actionstatusid",activityData.getStatusId());
            jsonObject.put("actqty",activityData.getActualquantity());
            jsonObject.put("balqty",activityData.getBalanceQty());
            // The amounts are quantity times rate, so a quantity of 12.5 at a rate of 40 sends
            // 500.0. A blank or "null" actual quantity counts as 0, as in setData. A blank or
            // "null" balance quantity or rate makes parseDouble throw. The catch then returns
            // null, and updateActivity shows "An Error Occurred!" instead of posting.
            String actQtyText = activityData.getActualquantity();
            double actQtyValue = (actQtyText==null||actQtyText.trim().isEmpty()||actQtyText.trim().equalsIgnoreCase("null"))?0:Double.parseDouble(actQtyText);
            double actualAmount=(actQtyValue*Double.parseDouble(activityData.getRate()));
            double balanceAmount=(Double.parseDouble(activityData.getBalanceQty())* Double.parseDouble(activityData.getRate()));
            jsonObject.put("actamount",actualAmount);
            jsonObject.put("balamount",balanceAmount);
            jsonObject.put("programactionid", activityData.getActivityId());
            jsonObject.put("empid", users.getEmployee_id());
            jsonObject.put("followupid",activityData.getFollowupId());
            // labourCount and sitepmactualqty are read from views that updateLabourCount and
            // updateQty overwrite with the row totals. They carry the edited totals, or the
            // activity's saved labour count and last updated actual if neither method has run.
            jsonObject.put("labourCount",updatedLabourCount.getText().toString().trim());
            jsonObject.put("manHours",activityData.getLabourManHours());
            jsonObject.put("delayReason",activityData.getDelayReason());
            jsonObject.put("sitepmactualqty",lastUpdatedQty.getText().toString());
            // The approval status sent is always the constant "level 2", whatever the activity's
            // current status.
            jsonObject.put("approvalstatus","level 2");
            jsonObject.put("program_action_followup_id",activityData.getApprovalFollowUpId());
            System.out.println("activityDetailsJSON::"+"\n"+jsonObject.toString());
            return jsonObject.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writing to shared storage needs WRITE_EXTERNAL_STORAGE. If it is already granted, the
     * download starts now. Otherwise the system prompt is shown and the answer comes back through
     * onRequestPermissionsResult.
     */
    private void permissions() {
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(ActivityApprovalNew.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_STORAGE_PERMISSION);
        } else {
            downLoadFiles();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Downloads only when the answer is for this screen's request code and the first result is
        // a grant. A denial, or an empty result from a cancelled prompt, does nothing.
        if (requestCode == WRITE_STORAGE_PERMISSION && grantResults.length > 0) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downLoadFiles();
            }
        }
    }

    /**
     * This sums the quantities of both lists into the quantity field. Blank or null entries count
     * as zero. Entries may be decimals such as "2.5". The second list is
     * only added when the activity has extra subcontractor rows.
     */
    public void updateQty(){
        double total_qty=0;
        Log.e(TAG,"in qty count");
        if (activityApprovalNewAdapter!=null){
            List<SubContractorApprovalModel> arrayList = activityApprovalNewAdapter.getArrayListData();
            for (SubContractorApprovalModel model:arrayList) {
                // A value that is not a number makes parseDouble throw NumberFormatException,
                // which this method does not catch.
                if (model.getQty()!=null&&!model.getQty().isEmpty()){
                    total_qty = total_qty +Double.parseDouble(model.getQty());
                }
            }
        }
        if (activityData.getContractorApprovalModelArrayList2().size()>0){
            if (activityApprovalNewAdapter2!=null){
                List<SubContractorApprovalModel> arrayList2 = activityApprovalNewAdapter2.getArrayListData();
                for (SubContractorApprovalModel model:arrayList2) {
                    if (model.getQty()!=null&&!model.getQty().isEmpty()){
                        total_qty = total_qty +Double.parseDouble(model.getQty());
                    }
                }
            }
        }
        // "#.##" keeps at most two decimals and drops trailing zeros. Rows "2.5" and "3" show
        // "5.5", and rows "2" and "3" show "5". Rows "0.1" and "0.2" sum to 0.30000000000000004
        // and show "0.3".
        lastUpdatedQty.setText(new DecimalFormat("#.##").format(total_qty));
        Log.e(TAG,"total_qty="+total_qty);
    }

    /**
     * Sums the workmen counts the same way updateQty sums quantities and writes the total into
     * updatedLabourCount. Counts are parsed as doubles: "3" and "4.5" total "7.5", and 7.0 shows
     * as "7". Blank or null counts are skipped. The second list only counts when activityData has
     * extra rows and its adapter exists.
     */
    public void updateLabourCount(){
        double total_workman_count=0;
        Log.e(TAG,"in labour count");
        if (activityApprovalNewAdapter!=null){
            List<SubContractorApprovalModel> arrayList1 = activityApprovalNewAdapter.getArrayListData();
            for (SubContractorApprovalModel model:arrayList1) {
                if (model.getWorkmen_count()!=null&&!model.getWorkmen_count().isEmpty()){
                    total_workman_count = total_workman_count +Double.parseDouble(model.getWorkmen_count());
                }
            }
        }
        if (activityData.getContractorApprovalModelArrayList2().size()>0){
            if (activityApprovalNewAdapter2!=null){
                List<SubContractorApprovalModel> arrayList2 = activityApprovalNewAdapter2.getArrayListData();
                for (SubContractorApprovalModel model:arrayList2) {
                    if (model.getWorkmen_count()!=null&&!model.getWorkmen_count().isEmpty()){
                        total_workman_count = total_workman_count +Double.parseDouble(model.getWorkmen_count());
                    }
                }
            }
        }
        updatedLabourCount.setText(new DecimalFormat("#.##").format(total_workman_count));
        Log.e(TAG,"total_workman_count="+total_workman_count);
    }

    /**
     * Loads the project's structures into the first spinner and selects the one saved on the
     * activity. A row without fld_tower_id gets "0". If several rows carry the saved id, the last
     * one wins; with no match, position 0 stays selected.
     */
    private void getSubdivision() {
        structure_pos=0;
        subdivisionList = new ArrayList<>();
        subdivisionList.add(new Subdivision("","","(select)"));

        String STRUCTURE_URL = BASE_URL + "getSubDivisiobListByProjectId" + "?projectId=" + projectId;
        StringRequest request = new StringRequest(STRUCTURE_URL, response -> {
            try {
                JSONObject object = new JSONObject(response);
                if (object.getString("status").equalsIgnoreCase("success")) {
                    JSONArray jsonArray = object.getJSONArray("subDivisionList");
                    for(int i=0;i<jsonArray.length();i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        Subdivision subdivision = new Subdivision();
                        subdivision.setTowerId(jsonObject.optString("fld_tower_id", "0"));
                        subdivision.setTowerCode(jsonObject.optString("fld_tower_code", ""));
                        subdivision.setTowerName(jsonObject.optString("fld_tower_name", ""));
                        subdivision.setProjectId(jsonObject.optString("fld_project_id", ""));
                        if (activityData.getStructure_id().equalsIgnoreCase(jsonObject.optString("fld_tower_id", "0"))) {
                            structure_pos = i+1;
                        }
                        subdivisionList.add(subdivision);
                    }
                    // The placeholder keeps the list non-empty, so the spinner always gets an
                    // adapter, even when the server returns no structures.
                    if (subdivisionList.size() > 0) {
                        ArrayAdapter<Object> adapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item, subdivisionList);
                        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        subdivisionSpinner.setAdapter(adapter);
                        subdivisionSpinner.setSelection(structure_pos);
                        // Selecting a structure stores its id in tower_id and reloads the layouts
                        // for it. Spinner also reports the initial selection, so the saved
                        // structure's layouts load without a tap.
                        subdivisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                Subdivision subdivision = (Subdivision) parent.getItemAtPosition(position);
                                tower_id = subdivision.getTowerId();
                                getLayouts(tower_id);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                        subdivisionSpinner.setSelection(structure_pos);
                    }
                } else {
                    // A non-success status shows the server's respMessage. If that key is missing,
                    // getString throws and the catch below shows the exception message instead.
                    String errorMsg = object.getString("respMessage");
                    snackbar = Snackbar.make(baseLayout, "Error: " + errorMsg, Snackbar.LENGTH_SHORT);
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
        queue.add(request);
        queue.getCache().clear();
    }

    /**
     * Loads locations and elements for the chosen structure and layout with one request, whose
     * reply holds both an "element" and a "location" array. Both lists and both positions are
     * reset first, so a new layout never keeps entries from the previous one. The structure comes
     * from the tower_id field, not from a parameter.
     */
    private void getLocation(String layout){
        elementList = new ArrayList<>();
        element_pos=0;
        location_pos=0;
        elementList.add(new ElementModel("(select)", ""));
        locationList= new ArrayList<>();
        locationList.add(new LocationModel("(select)", ""));
        String LOCATION_URL = BASE_URL + "getFlooorXYAxis" + "?projectId=" + projectId + "&towerId=" + tower_id + "&layoutId=" + layout;
        StringRequest stringRequest = new StringRequest(LOCATION_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("element");
                        for(int i=0;i<jsonArray.length();i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            ElementModel elementModel = new ElementModel();
                            elementModel.setId(object.optString("element_id", "0"));
                            elementModel.setName(object.optString("element_name", ""));
                            elementModel.setLayoutId(object.optString("layout_id", ""));
                            elementModel.setProjectId(object.optString("project_id", ""));
                            elementModel.setTowerId(object.optString("tower_id", ""));
                            // As with structures, the saved element id selects position i+1, a
                            // missing element_id defaults to "0", and with no match the
                            // placeholder stays selected.
                            if (activityData.getElement_id().equalsIgnoreCase(object.optString("element_id", "0"))){
                                element_pos = i+1;
                            }
                            elementList.add(elementModel);
                        }
                        // Elements are parsed first. If the "location" array is missing,
                        // getJSONArray throws here and the catch shows an error, so neither
                        // spinner gets its new adapter even though elementList was filled.
                        JSONArray locationArray = jsonObject.getJSONArray("location");
                        for(int i=0;i<locationArray.length();i++) {
                            JSONObject locationObject = locationArray.getJSONObject(i);
                            LocationModel locationModel = new LocationModel();
                            locationModel.setId(locationObject.optString("floor_id", "0"));
                            locationModel.setName(locationObject.optString("floor_name", ""));
                            locationModel.setTowerId(locationObject.optString("tower_id", ""));
                            locationModel.setProjectId(locationObject.optString("project_id", ""));
                            if (activityData.getLocation_id().equalsIgnoreCase(locationObject.optString("floor_id", "0"))){
                                location_pos = i+1;
                            }
                            locationList.add(locationModel);
                        }
                        if (locationList.size() > 0) {
                            ArrayAdapter<LocationModel> adapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item, locationList);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            locaton_spinner.setAdapter(adapter);
                            locaton_spinner.setSelection(location_pos);
                        }
                        // Each selection, including the first one reported after the adapter is
                        // set, copies the chosen item's id into loc_id; elementSpinner below does
                        // the same for element_id. These ids are what the update button checks and
                        // getParams sends.
                        locaton_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                LocationModel locationModel = (LocationModel) locaton_spinner.getSelectedItem();
                                loc_id = locationModel.getId();
                            }
                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {
                            }
                        });
                        if (elementList.size() > 0) {
                            ArrayAdapter<ElementModel> adapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item, elementList);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            elementSpinner.setAdapter(adapter);
                            elementSpinner.setSelection(element_pos);
                        }
                        elementSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                ElementModel elementModel = (ElementModel) elementSpinner.getSelectedItem();
                                element_id = elementModel.getId();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> parent) {

                            }
                        });
                    } else {
                        String errorMsg = jsonObject.getString("respMessage");
                        snackbar = Snackbar.make(baseLayout, "Error: " + errorMsg, Snackbar.LENGTH_SHORT);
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
        queue.add(stringRequest);
        queue.getCache().clear();

    }

    int layout_pos=0;
    /**
     * Loads the layouts for one structure and selects the one saved on the activity. It uses the
     * same placeholder and i+1 position rule as the other lists. Here the placeholder is a
     * LayoutModel built from "0" and "(select)".
     */
    final void getLayouts(String towerId) {
        layout_pos=0;
        layoutList= new ArrayList<>();
        layoutList.add(new LayoutModel("0", "(select)"));
        String LAYOUT_URL = BASE_URL + "getMilestoneLayoutBySearchParam" + "?projectId=" + projectId + "&towerId=" + towerId;
        StringRequest request = new StringRequest(LAYOUT_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("layout");
                        for(int i=0;i<jsonArray.length();i++)
                        {
                            JSONObject object = jsonArray.getJSONObject(i);
                            LayoutModel layoutModel = new LayoutModel();
                            layoutModel.setId(object.optString("fld_layout_id", "0"));
                            layoutModel.setLayoutName(object.optString("fld_layout_name", ""));
                            layoutModel.setTowerId(object.optString("fld_tower_id", ""));
                            layoutModel.setProjectId(object.optString("fld_program_id", ""));
                            if (activityData.getLayout_id().equalsIgnoreCase(object.optString("fld_layout_id", "0"))){
                                layout_pos = i+1;
                            }
                            layoutList.add(layoutModel);

                        }
                        if (layoutList.size() > 0) {
                            ArrayAdapter<Object> adapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item, layoutList);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            layoutSpinner.setAdapter(adapter);
                            layoutSpinner.setSelection(layout_pos);
                            // Selecting a layout stores its id and reloads locations and elements,
                            // the last step of the chain that getSubdivision starts.
                            layoutSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                @Override
                                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                    LayoutModel layoutModel = (LayoutModel) layoutSpinner.getSelectedItem();
                                    layoutId = layoutModel.getId();
                                    getLocation(layoutId);
                                }
                                @Override
                                public void onNothingSelected(AdapterView<?> parent) {
                                }
                            });
                        }
                    } else {
                        String errorMsg = jsonObject.getString("respMessage");
                        snackbar = Snackbar.make(baseLayout, "Error: " + errorMsg, Snackbar.LENGTH_SHORT);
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
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        });
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        queue.add(request);
        queue.getCache().clear();
    }

    /**
     * Downloads the attachment and saves it in the NortaVex folder of shared storage, under
     * activityData's file name. The dialog stays up until a success or failure branch dismisses
     * it. On a network failure a RETRY action calls this method again.
     */
    public void downLoadFiles() {
        downloadDialog.show();
        if (!DOWNLOAD_URL.equals("")) {
            // DownloadFile delivers the body as a byte array, which is wrapped in a stream and
            // copied to the file in 1024-byte chunks.
            DownloadFile mWebRequest = new DownloadFile(Request.Method.GET, DOWNLOAD_URL, error -> {
                Log.e("VolleyError", error.toString());
                dismissDialog.dismissProgressDialog(downloadDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "File not Downloaded!", Snackbar.LENGTH_LONG);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.setAction("RETRY", view -> downLoadFiles());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.setActionTextColor(getColor(R.color.WhiteBg));
                }
                snackbar.show();
            }, response -> {
                Map<String, String> responseHeaders = new HashMap<>();
                if (response != null) {
                    try {
                        String content = activityData.getFilneName();
                        try {
                            Long.valueOf(response.length);
                            InputStream inputStream = new ByteArrayInputStream(response);
                            File root = new File(Environment.getExternalStorageDirectory() + "/NortaVex");
                            // mkdir creates only this one directory level when the folder is
                            // absent.
                            if (!root.exists()) {
                                root.mkdir();
                                Log.e("DownloadFile", "Directory Created.");
                            }
                            File file = new File(root, content);
                            // The file name comes from the activity data. Resolving it against the
                            // NortaVex folder and comparing canonical paths stops a name such as
                            // "../x" from writing outside that folder. The trailing separator in
                            // the prefix makes sure a sibling folder like "/NortaVex2" does not
                            // pass the check.
                            if (!file.getCanonicalPath().startsWith(root.getCanonicalPath() + File.separator)) {
                                throw new IllegalArgumentException("Invalid file name: " + content);
                            }
                            responseHeaders.put("resume_path", file.toString());
                            BufferedOutputStream output = new BufferedOutputStream(new FileOutputStream(file));
                            byte[] buffer = new byte[1024];
                            while ((count = inputStream.read(buffer)) != -1) {
                                output.write(buffer, 0, count);
                            }
                            output.flush();
                            output.close();
                            inputStream.close();
                            dismissDialog.dismissProgressDialog(downloadDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "File Saved at: /NortaVex/", Snackbar.LENGTH_LONG);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.workInProgress));
                            }
                            Intent intent = new Intent();
                            Context context = getApplicationContext();
                            // The file is offered through FileProvider under the
                            // "com.nortavex.provider" authority, which must match a provider
                            // declared in the manifest. getUriForFile throws
                            // IllegalArgumentException for a file outside the provider's
                            // configured paths. That lands in the catch and shows "File not
                            // Downloaded!" even though the file was already written.
                            Uri uri = FileProvider.getUriForFile(context, "com.nortavex.provider", file);
                            String mimeType = getContentResolver().getType(uri);
                            if (mimeType == null) {
                                mimeType = "*/*";
                            }
                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setDataAndType(uri, mimeType);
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
            // The timeout is 180000 ms with one retry. Volley adds timeout times multiplier on
            // each retry, so with 1.0 the retry waits up to 360000 ms.
            mWebRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
            // HurlStack makes this queue perform the request over HttpURLConnection.
            RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext(), new HurlStack());
            requestQueue.add(mWebRequest);
        }
    }

    /**
     * Fills the screen from activityData and creates the row adapters. Planned quantity and the
     * four plan figures are parsed with no blank check, so they must be numeric. Actual quantity
     * may be blank or "null".
     */
    private void setData() {
        if (activityData.getLabourManHours()!=null&&!activityData.getLabourManHours().trim().isEmpty()){
            manHoursLost.setText(activityData.getLabourManHours());
        }
        // The first adapter is created only for a non-empty list. Otherwise it stays null, and the
        // row checks and totals skip it.
        if (activityData.getSubContractorApprovalModelArrayList().size()>0){
            activityApprovalNewAdapter = new ActivityApprovalNewAdapter(ActivityApprovalNew.this,activityData.getSubContractorApprovalModelArrayList());
            activityApprovalRecyclerView.setAdapter(activityApprovalNewAdapter);
        }
        // Delay reason and man hours are shown or hidden together, depending only on whether a
        // delay reason name is present.
        if (activityData.getDelayReason_name()!=null&&!activityData.getDelayReason_name().trim().isEmpty()){
            delayReasonLayout.setVisibility(View.VISIBLE);
            manHourLayout.setVisibility(View.VISIBLE);
            delayReason.setText(activityData.getDelayReason_name());
        }else {
            manHourLayout.setVisibility(View.GONE);
            delayReasonLayout.setVisibility(View.GONE);
        }
        // With extra rows the link reads "+N more", so 3 rows give "+3 more". The list itself is
        // revealed only when that link is tapped.
        if (activityData.getContractorApprovalModelArrayList2().size()>0){
            tv_view_more.setVisibility(View.VISIBLE);
            tv_view_more.setText("+"+String.valueOf(activityData.getContractorApprovalModelArrayList2().size())+" more");
            activityApprovalNewAdapter2 = new ActivityApprovalNewAdapter(ActivityApprovalNew.this,activityData.getContractorApprovalModelArrayList2());
            activityApprovalViewMorerecyclerView.setAdapter(activityApprovalNewAdapter2);
        }else {
            tv_view_more.setVisibility(View.GONE);
        }

        tittleText.setText(activityData.getWbsCode() + " > " + activityData.getTransName());
        String statusId = activityData.getStatusId();
        // Status id "1" shows Not Started, "2" shows Work In Progress, and any other id, including
        // an empty one, shows Closed.
        if (statusId.equalsIgnoreCase("1")) {
            status.setText("Not Started");
        } else if (statusId.equalsIgnoreCase("2")) {
            status.setText("Work In Progress");
        } else {
            status.setText("Closed");
        }

        desc.setText(activityData.getActivityDesc());
        starDate.setText(activityData.getStartDate());
        endDate.setText(activityData.getEndDate());
        leader.setText(activityData.getLeaderName());
        plannedQty.setText(activityData.getPlannedquantity());
        actualQty.setText(activityData.getActualquantity());
        // Balance is planned minus actual, with at most two decimals: planned "100" and actual
        // "37.5" show "62.5". An actual of "" or "null" counts as 0, so planned "100" then shows
        // "100".
        double tempPQty = Double.parseDouble(activityData.getPlannedquantity());
        double tempAQty = 0;
        if (!activityData.getActualquantity().equalsIgnoreCase("") && !activityData.getActualquantity().equalsIgnoreCase("null"))
            tempAQty = Double.parseDouble(activityData.getActualquantity());
        DecimalFormat df = new DecimalFormat("#.##");
        balanceQty.setText(df.format(tempPQty - tempAQty));
        if (activityData.getRemarks()!=null&&!activityData.getRemarks().isEmpty()){
            activityRemarksLayout.setVisibility(View.VISIBLE);
            remarks.setText(activityData.getRemarks());
        }else {
            activityRemarksLayout.setVisibility(View.GONE);
        }

        // lastUpdatedQty and updatedLabourCount start from the saved values, but updateQty and
        // updateLabourCount overwrite them. qty and labourCount keep showing the saved values.
        lastUpdatedQty.setText(activityData.getLastUpdatedActual());
        qty.setText(activityData.getLastUpdatedActual());
        tv_approvalprint_qty.setText("Quantity \n("+activityData.getUnit()+"):");
        labourCount.setText(activityData.getLabourCount());
        updatedLabourCount.setText(activityData.getLabourCount());
        // Plan figures get the same two-decimal format followed by the unit, so "12.40" with unit
        // "m" shows "12.4 m".
        monthlyPlan.setText(df.format(Double.parseDouble(activityData.getMonthlyPlanQty())) + " "+activityData.getUnit());
        dailyPlan.setText(df.format(Double.parseDouble(activityData.getDailyPlanQty()))+ " "+activityData.getUnit());
        planTillDate.setText(df.format(Double.parseDouble(activityData.getPlanTillDate()))+ " "+activityData.getUnit());
        monthlyExecuted.setText(df.format(Double.parseDouble(activityData.getMonthlyExecuted()))+ " "+activityData.getUnit());
        Date date = new Date();
        // "MMM" gives the current month's short name in the default locale, such as "Mar" in
        // English. It prefixes both the plan and the executed labels.
        String date1 = new SimpleDateFormat("MMM").format(date);
        monthlyPlanTxt.setText(date1 + " Plan");
        monthlyExecutedTxt.setText(date1 + " Executed");

        // timestamp is "<date> <time>"; show the date and the time without seconds
        String timeStamp = activityData.getTimeStamp();
        // lastIndexOf(" ") splits the date from the time, and lastIndexOf(":") cuts off the
        // seconds, so a time part of "14:05:33" shows as "14:05". A value without a space or a
        // colon makes substring throw.
        updateHeading.setText("Site Lead Update       ( " + timeStamp.substring(0, timeStamp.lastIndexOf(" ")) + " at " + timeStamp.substring(timeStamp.lastIndexOf(" ") + 1, timeStamp.lastIndexOf(":")) + " )");
    }

    public void updateLabourCountForRecyclerview2(List<SubContractorApprovalModel> list) {

    }
}
