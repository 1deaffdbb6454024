/*
 * Shows one work permit for review, lets the current approver approve it or send it back, and
 * posts that decision with any attached photos to the server. onCreate reads the permit, user and
 * project objects from the launching intent. It fills the read-only fields and checklist rows and
 * builds the spinner choices from the approval level. Photos from the camera or gallery come back
 * through onActivityResult, where each is compressed, Base64-encoded and appended to parallel
 * lists that also drive the thumbnail strip. button_click resets and refills the request fields,
 * validates them, and sends one POST; on success it forwards the same extras to the next screen
 * and finishes.
 */
package com.nortavex;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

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
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.shreyaspatil.MaterialDialog.AbstractDialog;
import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;
import com.shreyaspatil.MaterialDialog.interfaces.DialogInterface;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * mDrawerLayout and tittleText are not declared here, so they come from BaseActivity, and onCreate
 * fills them. Most fields are set once in onCreate. The image lists and the request fields are
 * rewritten each time onActivityResult or button_click runs.
 */
public class WorkPermitApprovalActivity2 extends BaseActivity {
    private String TAG = getClass().getSimpleName();
    Spinner approve_or_reject_spinner;
    Button submit_btn;
    /**
     * arrayList1 holds the spinner entries and always has Constants.select at index 0. Both the
     * selection listener and button_click compare its entries against the approve and reject
     * strings. arrayListApprover1 is assigned only when the permit carries approver-1 images, and
     * onClickListenerAQpprovalOneViewImg reads it by index.
     */
    ArrayList<String> arrayList, arrayList1,arrayListApprover1;
    /**
     * Incremented once per ImageView built in showApproval1Image. Because it starts at zero, each
     * tag equals the list index that onClickListenerAQpprovalOneViewImg later reads.
     */
    int view_approval_1_img_tag = 0;
    String remarks = "";
    String level = "";
    /**
     * dispatchTakePictureIntent2 assigns this and file_path before the camera starts.
     * onActivityResult reads them for request 3300, so they only ever describe the most recent
     * capture.
     */
    File outFile;
    /**
     * Holds only the most recent Base64 image; arr_image_string keeps all of them in the order
     * they were added.
     */
    String image_string = "";
    CoordinatorLayout baseLayout;
    Snackbar snackbar;
    LinearLayout ll_approval_remarks, ll_rejection_remarks;
    TextInputLayout remarks_til, rejection_til;
    WorkPermitModel workPermitModel;
    Calendar mCalendar, mCalendarRejection;
    /**
     * cancel_flag comes from the "flag" extra. When it equals "cancel", a reject is sent as status
     * "5" with the button labelled "Rejection due to Violation"; otherwise a reject is sent as "2"
     * with the label "Send Back". BASE_URL is the prefix that the endpoint name is appended to.
     */
    String cancel_flag = "", BASE_URL = "", status = "";
    /**
     * projectId and androidUrl are filled from extras only when the activity was opened from a
     * notification. After a successful submit they are passed back to
     * NotificationReceivedActivity.
     */
    String time_approval_or_rejection = "",CREATE_URL="",projectId="",androidUrl="";
    Dialog loadingDialog;
    Users users;
    ArrayList<Projects> projectList;
    TextView tv_date_time, ehs_incharge_txt, permit_to_time_txt, site_incharge_txt, created_by_txt, other_contractor_txt,
            name_of_Agency_txt, no_of_person_performing_this_job_textview, description_textview, area_of_site_textview,
            permit_from_time_txt, activity_textview, sub_activity_textview,ehs_incharge_2_txt,
            date_and_time_work_permit, floor_textview, edge_textview, permit_type_txt, other_location_textview, remark_approval_1_permit, status_txt,
            shift_txt, work_permit_no_txt;
    Permission permission;
    BottomSheetMaterialDialog imageDialog;
    LinearLayout imageThumbLayout, ll_area_of_Site;
    ImageView camera;
    /**
     * img_tag counts thumbnails added by showImage. Each thumbnail is added right after its
     * entries are appended to arr_image_string, bitmapList and imgFile, so a thumbnail's tag is
     * its index in all three lists.
     */
    int img_tag = 0;
    int view_img_tag = 0;
    String file_path = "";
    ArrayList<Bitmap> bitmapList;
    ArrayList<String> arr_image_string;
    ArrayList<String> imgFile;
    RecyclerView recycler_view_create, recycler_view_approval_1;
    LinearLayout workPermitLayout;
    LinearLayout ll_edge, ll_activity, ll_sub_activity;
    Projects projects;
    CheckBox checkbox_approval;
    /**
     * acknowledge_status is "0" unless checkbox_approval is ticked at submit time. approval_status
     * ends as "1" for approve, "2" for reject, or "5" for reject when cancel_flag is "cancel".
     */
    String acknowledge_status = "0", approval_status = "";
    String date_time = "";
    DismissDialog dismissDialog = new DismissDialog();

    /**
     * Opens ZoomActivity with the entry of arrayList at the index stored in the tapped view's tag.
     * The tag must be an Integer that is a valid index of arrayList, or the cast or get throws.
     */
    View.OnClickListener onClickListenerViewImg = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view instanceof ImageView) {
                int index = (Integer) view.getTag();
                Intent intent = new Intent(WorkPermitApprovalActivity2.this, ZoomActivity.class);
                intent.putExtra("image", arrayList.get(index));
                startActivity(intent);
                Log.e(TAG, "img_tag=" + index);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, so the root's layout params are not applied until it is added
        // to the drawer layout. Adding it at index 0 places it before the drawer's other children.
        @SuppressLint("InflateParams") View contentView = inflater.inflate(R.layout.activity_work_permit_approval2, null, false);
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("Work Permit Approval ");
        recycler_view_create = findViewById(R.id.recycler_view_create);
        recycler_view_create.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        workPermitLayout = findViewById(R.id.workPermitLayout);
        ehs_incharge_2_txt = findViewById(R.id.ehs_incharge_2_txt);
        sub_activity_textview = findViewById(R.id.sub_activity_textview);
        ll_sub_activity = findViewById(R.id.ll_sub_activity);
        ll_activity = findViewById(R.id.ll_activity);
        activity_textview = findViewById(R.id.activity_textview);
        other_contractor_txt = findViewById(R.id.other_contractor_txt);
        recycler_view_approval_1 = findViewById(R.id.recycler_view_approval_1);
        recycler_view_approval_1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ll_area_of_Site = findViewById(R.id.ll_area_of_Site);
        remark_approval_1_permit = findViewById(R.id.remark_approval_1_permit);
        permit_from_time_txt = findViewById(R.id.permit_from_time_txt);
        permit_to_time_txt = findViewById(R.id.permit_to_time_txt);
        created_by_txt = findViewById(R.id.created_by_txt);
        site_incharge_txt = findViewById(R.id.site_incharge_txt);
        other_location_textview = findViewById(R.id.other_location_textview);
        work_permit_no_txt = findViewById(R.id.work_permit_no_txt);
        status_txt = findViewById(R.id.status_txt);
        rejection_til = findViewById(R.id.rejection_til);
        arr_image_string = new ArrayList<>();
        imgFile = new ArrayList<>();
        permit_type_txt = findViewById(R.id.permit_type_txt);
        mCalendarRejection = Calendar.getInstance();
        camera = findViewById(R.id.capturepicture);
        imageThumbLayout = findViewById(R.id.imageLayout);
        ll_edge = findViewById(R.id.ll_edge);
        ehs_incharge_txt = findViewById(R.id.ehs_incharge_txt);
        ll_approval_remarks = findViewById(R.id.ll_approval_remarks);
        ll_rejection_remarks = findViewById(R.id.ll_rejection_remarks);
        shift_txt = findViewById(R.id.shift_txt);
        remarks_til = findViewById(R.id.remarks_til);
        floor_textview = findViewById(R.id.floor_textview);
        edge_textview = findViewById(R.id.edge_textview);
        approve_or_reject_spinner = findViewById(R.id.approve_or_reject_spinner);
        submit_btn = findViewById(R.id.submit_btn);
        tv_date_time = findViewById(R.id.tv_date_time);
        // The displayed time uses a 12-hour clock with an AM/PM marker. The time sent on submit is
        // formatted separately in button_click with a 24-hour pattern.
        String currentDateTimeString = Constants.getCurrentDateTime("dd-MM-yyyy hh:mm:ss a");
        tv_date_time.setText(currentDateTimeString);
        // imageDialog is assigned a few lines below. Clicks cannot arrive until onCreate has
        // finished, so the field is set by the time this runs.
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageDialog.show();
            }
        });
        // The positive "Click" button goes to permissions(1), which is the camera path. The
        // negative "Select" button goes to permissions(2), which is the gallery path. Both dismiss
        // the sheet after starting their path, and tapping outside cancels it because it is
        // cancelable.
        imageDialog = new BottomSheetMaterialDialog.Builder(WorkPermitApprovalActivity2.this)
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

        // Index 0 (Constants.select) matches neither branch, so choosing it leaves the panels as
        // they were. Each branch clears the text of the remark box it hides, because button_click
        // reads only the box that belongs to the chosen option. checkbox_approval is assigned
        // further down, but it is read only when this callback fires.
        approve_or_reject_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                String intitatorroletpye = arrayList1.get(position);
                if (intitatorroletpye.equalsIgnoreCase(getResources().getString(R.string.approve))) {
                    ll_approval_remarks.setVisibility(View.VISIBLE);
                    ll_rejection_remarks.setVisibility(View.GONE);
                    rejection_til.getEditText().setText("");
                    submit_btn.setText("Verified");
                    // The declaration box is unticked every time the choice changes, so an
                    // approval always needs a fresh tick before submit.
                    checkbox_approval.setChecked(false);
                    checkbox_approval.setVisibility(View.VISIBLE);
                } else if (intitatorroletpye.equalsIgnoreCase(getResources().getString(R.string.reject))) {
                    ll_approval_remarks.setVisibility(View.GONE);
                    ll_rejection_remarks.setVisibility(View.VISIBLE);
                    remarks_til.getEditText().setText("");
                    checkbox_approval.setChecked(false);
                    checkbox_approval.setVisibility(View.GONE);
                    // Only the button label differs here; the status code that matches each label
                    // is chosen in button_click from the same cancel_flag.
                    if (cancel_flag.equalsIgnoreCase("cancel")) {
                        submit_btn.setText("Rejection due to Violation");
                    } else {
                        submit_btn.setText("Send Back");
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                button_click();
            }
        });
        baseLayout = findViewById(R.id.baseLayout);
        checkbox_approval = findViewById(R.id.checkbox_approval);

        mCalendar = Calendar.getInstance();
        // The dialog is cancelable, so the user can dismiss it while a request is still in flight.
        // The transparent window background leaves only the loader layout visible.
        loadingDialog = new Dialog(this);
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        ImageView imageView = loadingDialog.findViewById(R.id.iv_logo);
        Constants.setLogoOnLoader(imageView, BASE_URL,this);

        // The rest of onCreate dereferences workPermitModel, level and the permit's status fields.
        // The launching intent must therefore carry "transporterData", "level" and the status
        // values; without them onCreate throws.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            BASE_URL = extras.getString("BASE_URL", BASE_URL);
            users = (Users) extras.getSerializable("users");
            cancel_flag = extras.getString("flag");
            projectList = (ArrayList<Projects>) extras.getSerializable("projectlist");
            permission = (Permission) extras.getSerializable("permission");
            status = extras.getString("status");
            level = extras.getString("level");
            // The permit model is read under the key "transporterData" straight from the intent
            // rather than from the extras bundle.
            workPermitModel = (WorkPermitModel) getIntent().getSerializableExtra("transporterData");
            projects = (Projects) extras.getSerializable("projects");
            // A non-null "fromNotification" extra marks a launch from a notification, where
            // projectId and androidUrl arrive as extras. Any other launch must supply a "projects"
            // object, because its projectId is read unconditionally.
            if(extras.getString("fromNotification") != null){
                projectId = extras.getString("projectId");
                androidUrl = extras.getString("androidUrl");
            }else{
                projectId = projects.projectId;
            }

        }

        // At level_1 the list is [select, approve, reject]. At any other level it is [select,
        // reject], and setSelection(1) preselects reject so the listener switches to the rejection
        // layout without user input.
        arrayList1 = new ArrayList<>();
        arrayList1.add(Constants.select);
        if (level.equalsIgnoreCase(getResources().getString(R.string.level_1))) {
            arrayList1.add(getResources().getString(R.string.approve));
            arrayList1.add(getResources().getString(R.string.reject));
            ArrayAdapter kAdapter = new ArrayAdapter(WorkPermitApprovalActivity2.this, R.layout.layout_textview2, arrayList1);
            kAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            approve_or_reject_spinner.setAdapter(kAdapter);
        } else {
            arrayList1.add(getResources().getString(R.string.reject));
            ArrayAdapter kAdapter = new ArrayAdapter(WorkPermitApprovalActivity2.this, R.layout.layout_textview2, arrayList1);
            kAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            approve_or_reject_spinner.setAdapter(kAdapter);
            approve_or_reject_spinner.setSelection(1);
        }


        Log.e(TAG, "status=" + workPermitModel.getFld_cur_status()+",level="+workPermitModel.getFld_cur_status_level());

        // The activity and sub-activity rows are hidden when the value is null or empty, so blank
        // labels never appear.
        if (workPermitModel.getActivity_name() != null && !workPermitModel.getActivity_name().isEmpty()) {
            activity_textview.setText(workPermitModel.getActivity_name());
            ll_activity.setVisibility(View.VISIBLE);
        } else {
            ll_activity.setVisibility(View.GONE);
        }

        if (workPermitModel.getSub_activity() != null && !workPermitModel.getSub_activity().isEmpty()) {
            sub_activity_textview.setText(workPermitModel.getSub_activity());
            ll_sub_activity.setVisibility(View.VISIBLE);
        } else {
            ll_sub_activity.setVisibility(View.GONE);
        }


        // Builds the verb for the status line from the current status code and level. For example,
        // status "1" at level_2 or level_5 gives "Verified by ", status "1" at level_1 or level_4
        // gives "Approved by ", and status "2" or "5" at any level gives "Rejected by ". Any other
        // combination leaves the prefix empty.
        String updbyIssuingLevel = "";
        if (workPermitModel.getFld_cur_status().equalsIgnoreCase("0")) {
            updbyIssuingLevel = "Created by ";
        } else if (workPermitModel.getFld_cur_status().equalsIgnoreCase("1") && (workPermitModel.getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_2))
                || workPermitModel.getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_5))
        )) {
            updbyIssuingLevel = "Verified by ";
        } else if (workPermitModel.getFld_cur_status().equalsIgnoreCase("1") && (workPermitModel.getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_1))
                                                                                || workPermitModel.getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_4))            )) {
            updbyIssuingLevel = "Approved by ";
        } else if (workPermitModel.getFld_cur_status().equalsIgnoreCase("2") ||
                                                                 workPermitModel.getFld_cur_status().equalsIgnoreCase("5")) {
            updbyIssuingLevel = "Rejected by ";
        }

        //set approver 1 images
        if (workPermitModel.getApprover1images() != null && workPermitModel.getApprover1images().size() > 0) {
            arrayListApprover1 = workPermitModel.getApprover1images();
            FilePathAdapter adapter = new FilePathAdapter(this, arrayListApprover1);
            recycler_view_approval_1.setAdapter(adapter);
        }

        permit_from_time_txt.setText(workPermitModel.getFrom_time());

        created_by_txt.setText(workPermitModel.getFld_permit_requisted_by_name());
        permit_to_time_txt.setText(workPermitModel.getTo_time());
        ehs_incharge_2_txt.setText(workPermitModel.getIssuing_6_name());
        other_contractor_txt.setText(workPermitModel.getOther_vendor());
        remark_approval_1_permit.setText(workPermitModel.getFld_issuing_1_remark());
        site_incharge_txt.setText(workPermitModel.getApproval_1_name());
        ehs_incharge_txt.setText(workPermitModel.getApproval_2_name());


        // Appends the person who matches the level to the prefix computed above. For example,
        // status "1" at level_2 yields "Verified by " + approval 2 name + "(Approval Level 2)".
        // Levels 3 and 5 ignore the prefix and use fixed wording, and a level outside 0 to 5
        // leaves status_txt untouched.
        if (workPermitModel.getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_0))) {
            String permitName = workPermitModel.getFld_permit_requisted_by_name();
            status_txt.setText(updbyIssuingLevel + permitName);
        } else if (workPermitModel.getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_1))) {
            String appname = workPermitModel.getApproval_1_name();
            status_txt.setText(updbyIssuingLevel + appname + "(Approval Level 1" + ")");
        } else if (workPermitModel.getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_2))) {
            String appname = workPermitModel.getApproval_2_name();
            status_txt.setText(updbyIssuingLevel + appname + "(Approval Level 2)");
        } else if (workPermitModel.getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_3))) {
            String permitName = workPermitModel.getFld_permit_requisted_by_name();
            status_txt.setText("Updated By " + permitName + " (Creator)");
        } else if (workPermitModel.getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_4))) {
            String appname = workPermitModel.getApproval_1_name();
            status_txt.setText(updbyIssuingLevel + appname + "(Approval Level 4" + ")");
        } else if (workPermitModel.getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_5))) {
            String appname = workPermitModel.getApproval_2_name();
            status_txt.setText("Closed By " + appname + "(Approval Level 5)");
        }
        bitmapList = new ArrayList<>();
        name_of_Agency_txt = findViewById(R.id.name_of_Agency_txt);
        no_of_person_performing_this_job_textview = findViewById(R.id.no_of_person_performing_this_job_textview);
        description_textview = findViewById(R.id.description_textview);
        area_of_site_textview = findViewById(R.id.area_of_site_textview);
        date_and_time_work_permit = findViewById(R.id.date_and_time_work_permit);

        name_of_Agency_txt.setText(workPermitModel.getSubcontractor_name());
        other_location_textview.setText(workPermitModel.getFld_other_location());
        no_of_person_performing_this_job_textview.setText(workPermitModel.getNo_of_workers());
        description_textview.setText(workPermitModel.getDescription());
        date_and_time_work_permit.setText(workPermitModel.getDate_time());
        floor_textview.setText(workPermitModel.getFld_floor_name());
        area_of_site_textview.setText(workPermitModel.getLocation());
        permit_type_txt.setText(workPermitModel.getPermit_type());
        shift_txt.setText(workPermitModel.getFld_shift());
        work_permit_no_txt.setText(workPermitModel.getFld_work_permit_code());
        // Only a null check guards the creator images; an empty list still gets an adapter and
        // simply shows nothing.
        if (workPermitModel.getCreatorimages() != null) {
            FilePathAdapter adapter = new FilePathAdapter(this, workPermitModel.getCreatorimages());
            recycler_view_create.setAdapter(adapter);
        }
        edge_textview.setText(workPermitModel.getFld_direction_location_description());
        // When the permit is flagged with "1", the edge and area-of-site rows are painted yellow.
        // fld_is_highlight must be non-null here and again in button_click, where a flagged permit
        // also requires a remark.
        if (workPermitModel.getFld_is_highlight().equalsIgnoreCase("1")) {
            ll_edge.setBackgroundColor(getResources().getColor(R.color.yellow));
            ll_area_of_Site.setBackgroundColor(getResources().getColor(R.color.yellow));
        }
        Log.e(TAG, "users=" + workPermitModel.getFld_permit_requisted_by_name());


        // Appends one row per checklist item to workPermitLayout; a null list adds no rows.
        if (workPermitModel.getDescriptionModelArrayList() != null) {
            addWorkPermit(workPermitModel.getDescriptionModelArrayList());
        }
    }

    /**
     * For each URL it builds an ImageView, tags it with the running counter, wires it to
     * onClickListenerAQpprovalOneViewImg, and has Glide load the image resized to 600 by 200
     * pixels. A null or empty list returns before anything is created.
     */
    private void showApproval1Image(ArrayList<String> arrayList) {
        if (arrayList == null || arrayList.isEmpty()) {
            return;
        }
        for (int i = 0; i < arrayList.size(); i++) {
            Log.e(TAG, "img234=" + arrayList.get(i));
            ImageView imageView = new ImageView(getApplicationContext());
            imageView.setTag(view_approval_1_img_tag);
            imageView.setOnClickListener(onClickListenerAQpprovalOneViewImg);
            LinearLayout.LayoutParams params =
                    new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.CENTER;
            params.setMargins(5, 5, 5, 5);
            params.weight = 1;
            Glide.with(this).load(arrayList.get(i)).apply(new RequestOptions().override(600, 200)).into(imageView);
            imageView.setLayoutParams(params);
            view_approval_1_img_tag++;
        }
    }

    /**
     * Resolves the tapped thumbnail through its Integer tag into arrayListApprover1. That list
     * must be non-null and long enough for the tag, or this throws.
     */
    View.OnClickListener onClickListenerAQpprovalOneViewImg = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view instanceof ImageView) {
                int index = (Integer) view.getTag();
                Intent intent = new Intent(WorkPermitApprovalActivity2.this, ZoomActivity.class);
                intent.putExtra("image", arrayListApprover1.get(index));
                startActivity(intent);
                Log.e(TAG, "img_tag=" + index);
            }
        }
    };

    /**
     * Validates the form and posts the decision. Every request field is reset first so nothing
     * from an earlier failed attempt carries over. Validation stops at the first failing check and
     * shows a snackbar; only a form that passes every check reaches the network call.
     */
    private void button_click() {
        acknowledge_status = "0";
        approval_status = "";
        remarks = "";
        time_approval_or_rejection = "";
        date_time =  Constants.getCurrentDateTime("yyyy-MM-dd HH:mm:ss");
        // The selected label is turned into a status code below. If the label is the Select entry,
        // it matches neither branch and stays as the label text, which the check further down
        // rejects.
        approval_status = approve_or_reject_spinner.getSelectedItem().toString();
        if(approval_status.trim().equalsIgnoreCase(getResources().getString(R.string.approve))){
            approval_status = "1";
            remarks = remarks_til.getEditText().getText().toString();
        }else if(approval_status.trim().equalsIgnoreCase(getResources().getString(R.string.reject))){
            if (cancel_flag.equalsIgnoreCase("cancel")){
                approval_status = "5";
            }else{
                approval_status = "2";
            }
            remarks = rejection_til.getEditText().getText().toString();
        }
        // Recomputed on every submit with a 24-hour pattern. It is sent as issuingDeflTime
        // alongside the full timestamp in date_time.
        time_approval_or_rejection = Constants.getCurrentDateTime("HH:mm:ss");

        if (checkbox_approval.isChecked()){
            acknowledge_status = "1";
        }
        if (approval_status == null || approval_status.isEmpty()) {
            snackbar = Snackbar.make(baseLayout, "Select Status ", Snackbar.LENGTH_SHORT);
            // Context.getColor exists only from API 23, so older devices keep the default snackbar
            // colour. Every snackbar in this class follows the same rule.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
            return;
        }else{
            if(approval_status.equalsIgnoreCase(Constants.select)){
                snackbar = Snackbar.make(baseLayout, "Select Status ", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
                return;
            }
        }
        if (time_approval_or_rejection == null || time_approval_or_rejection.isEmpty()) {
            snackbar = Snackbar.make(baseLayout, "Time Could Not Be Blank ", Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
            return;
        }
        // a rejection needs a reason; a highlighted permit needs one for any status
        if ((remarks != null && !remarks.isEmpty()) && approval_status.equalsIgnoreCase("2") ||
                (remarks != null && !remarks.isEmpty()) && approval_status.equalsIgnoreCase("5")
                || approval_status.equalsIgnoreCase("1")
        ) {
            // Reached by any approval, or by a rejection that has a remark. The empty branch
            // passes when the permit is not highlighted or a remark exists. Tracing one case: an
            // approval with an empty remark on a permit flagged "1" fails both tests and lands in
            // the else branch.
            if ((remarks != null && !remarks.isEmpty()) && workPermitModel.getFld_is_highlight().equalsIgnoreCase("1") ||
                    !workPermitModel.getFld_is_highlight().equalsIgnoreCase("1")){

            }else{
                snackbar = Snackbar.make(baseLayout, "Reason could not be blank for the Highlighted work permit.", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
                return;
            }
        } else {
            // Reached only by status "2" or "5" with an empty rejection remark, because status "1"
            // always satisfies the outer test.
            snackbar = Snackbar.make(baseLayout, "Reason could not be blank for reject ", Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
            return;
        }


        // Passes when the choice is approve and the box is ticked, or whenever the choice is
        // reject. For example, an approval with acknowledge_status "0" falls through to the
        // warning, while a rejection never needs the tick.
        if (acknowledge_status.equalsIgnoreCase("1") && approve_or_reject_spinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.approve))  ||
                approve_or_reject_spinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.reject))) {
        }
        else{
            snackbar = Snackbar.make(baseLayout, "Please Acknowledge the declaration ", Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
            return;
        }
        // Each encoded image becomes {"imageText": <Base64>} in the order it was added. With two
        // photos the array has two objects; with none it serialises as "[]".
        final JSONArray ImgjsonArray = new JSONArray();
        for (int i = 0; i < arr_image_string.size(); i++) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("imageText", arr_image_string.get(i));
                ImgjsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        // The endpoint name is appended directly, so BASE_URL must already end with whatever
        // separator the server path needs.
        CREATE_URL = BASE_URL+"approvedWorkPermitByEHSIncharge";

        loadingDialog.show();
        // Volley delivers both listeners on the main thread, so they can touch views and start
        // activities directly.
        StringRequest requestpost = new StringRequest(Request.Method.POST, CREATE_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.e(TAG, "resP_code=" + response);
                            System.out.println(CREATE_URL);
                            loadingDialog.dismiss();
                            JSONObject obj = new JSONObject(response);
                            // The body must be a JSON object with a "status" key. A non-JSON body
                            // or a missing key throws into the catch below and shows the generic
                            // error instead.
                            String code= (obj.getString("status"));
                            if (code.equalsIgnoreCase("success")) {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Toast.makeText(WorkPermitApprovalActivity2.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
                                Intent mainIntent = null;
                                // A notification launch returns to NotificationReceivedActivity
                                // with its projectId and androidUrl. Any other launch returns to
                                // the dashboard with NEW_TASK and CLEAR_TOP, so an existing
                                // dashboard instance is brought forward and the activities above
                                // it are cleared.
                                Bundle arg = getIntent().getExtras();
                                Bundle b = new Bundle();
                                if (arg != null) {
                                    if(arg.getString("fromNotification") != null){
                                        mainIntent = new Intent(WorkPermitApprovalActivity2.this, NotificationReceivedActivity.class);
                                        b.putString("projectId", projectId);
                                        b.putString("androidUrl", androidUrl);
                                    }else{
                                        mainIntent = new Intent(WorkPermitApprovalActivity2.this, WorkPermitDashboardActivity.class);
                                        mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    }

                                }
                                dismissDialog.dismissProgressDialog(loadingDialog);

                                // The same project, user, permission, project list and base URL
                                // that opened this screen are passed on, so the next screen starts
                                // with the same context.
                                b.putSerializable("projects", projects);
                                b.putSerializable("users", users);
                                b.putSerializable("permission", permission);
                                b.putSerializable("projectlist", projectList);
                                b.putString("BASE_URL", BASE_URL);
                                mainIntent.putExtras(b);
                                startActivity(mainIntent);
                                // Finishing removes this screen, so Back from the next activity
                                // does not reopen the submitted permit.
                                finish();
                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                // Any status other than "success" shows the raw response body as
                                // the message and keeps the screen open for another attempt.
                                snackbar = Snackbar.make(baseLayout, response.toString(), Snackbar.LENGTH_SHORT);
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
                        // Network failures, timeouts and HTTP error codes arrive here. The dialog
                        // is closed and the form stays as entered, so the user can submit again.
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
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();

                params.put("issuingApprovalTime", date_time);
                params.put("issuingDeflTime", time_approval_or_rejection);
                params.put("issuingAcknowldge", acknowledge_status);
                params.put("approvar1Status", approval_status);
                params.put("safeClosingRemark", remarks);
                params.put("ehsWorkPermitId", workPermitModel.getEhs_work_permit_db_id());
                params.put("createdBy", users.getEmployee_id());
                params.put("multipleImage",ImgjsonArray.toString());

                System.out.println("Update PARAMS:::::::" +params.toString());
                return params;
            }
        };

        //adding the string request to request queue
        int socketTimeout = 180000;
        // A 180000 ms (three minute) timeout, 0 retries and a backoff multiplier of 1. The request
        // is sent once and gives up if no response arrives within three minutes.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, 1);
        requestpost.setRetryPolicy(policy);
        // A new queue is created for every submit rather than reused across submits.
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(requestpost);
        queue.getCache().clear();
    }

    /**
     * Type 1 takes the camera path and every other value takes the gallery path. When the
     * permission is missing, this method only requests it and launches nothing in that branch.
     */
    private void permissions(int type) {

        if (type == 1) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

                // The decision rests on the CAMERA grant alone, although the request also asks for
                // write access to external storage.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        3200);

            } else {
                dispatchTakePictureIntent2();
            }
        } else {

            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        3100);

            } else {
                dispatchSelectPictureIntent();
            }
        }
    }

    /**
     * Opens the picker for images in the internal media store under request code 3000. The
     * selected image is read back through its content URI in onActivityResult.
     */
    private void dispatchSelectPictureIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        intent.setType("image/*");
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3000);
    }

    /**
     * Creates the target file first and hands the camera a content URI to it, so the full-size
     * photo is written to that file rather than returned in the intent. The path is kept in
     * file_path and outFile for the 3300 result.
     */
    private void dispatchTakePictureIntent2() {
        Uri photoURI;
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);


        File photoDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "BaseProductAllImage");
        // The file name is fourteen timestamp digits plus ".jpg", unique per second. Two captures
        // within the same second reuse one path.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        file_path = photoDir.getPath() + File.separator + timeStamp + ".jpg";
        outFile = new File(file_path);
        // Parent folders and an empty file are created only when the file is absent. A failure to
        // create it is printed and the camera still starts.
        if (!outFile.exists()) {
            outFile.getParentFile().mkdirs();
            try {
                outFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String fileName = outFile.toString();
        // The authority is the package name plus ".provider". It has to match a FileProvider
        // declared for the app, and the file has to lie under one of that provider's configured
        // paths, or getUriForFile throws.
        photoURI = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", outFile);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

        startActivityForResult(takePictureIntent, 3300);
    }

    /**
     * Adds a thumbnail that expands to the strip's height and shares its width equally with the
     * others through weight 1. The tag is set from img_tag before the increment, so it matches the
     * image's index in imgFile.
     */
    private void showImage(Bitmap bitmap) {
        ImageView imageView = new ImageView(getApplicationContext());
        imageView.setTag(img_tag);
        imageView.setOnClickListener(onClickListenerImg);
        LinearLayout.LayoutParams params =
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        params.setMargins(5, 5, 5, 5);
        params.weight = 1;
        imageView.setLayoutParams(params);
        imageView.setImageBitmap(bitmap);
        imageThumbLayout.addView(imageView);
        img_tag++;
    }

    /**
     * Opens ZoomActivity with the stored file path of the tapped thumbnail, looked up in imgFile
     * through the tag set by showImage.
     */
    View.OnClickListener onClickListenerImg = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view instanceof ImageView) {
                int index = (Integer) view.getTag();
                Intent intent = new Intent(WorkPermitApprovalActivity2.this, ZoomActivity.class);
                intent.putExtra("image", imgFile.get(index));
                startActivity(intent);
                Log.e(TAG, "img_tag=" + index);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 15 && requestCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            Log.e(TAG, "data=" + uri);
            Bundle extras = data.getExtras();
            Log.e(TAG, "bitmap=" + extras);
        }
        Bitmap bitmapImg;

        // Handles a finished camera capture. The photo is read from outFile, which
        // dispatchTakePictureIntent2 set before launching the camera, because the capture intent
        // returns no data.
        if (requestCode == 3300 && resultCode == RESULT_OK) {
            try {
                // Compressor scales and compresses the file into a smaller bitmap. A null result
                // adds nothing, so the parallel lists stay the same length.
                bitmapImg = Compressor.getDefault(getApplicationContext()).compressToBitmap(outFile);
                ByteArrayOutputStream s = new ByteArrayOutputStream();
                if (bitmapImg == null) {
                } else {
                    // PNG is lossless, so the quality argument of 100 has no effect. NO_WRAP keeps
                    // the Base64 text on a single line for the JSON field.
                    bitmapImg.compress(Bitmap.CompressFormat.PNG, 100, s);
                    byte[] b = s.toByteArray();
                    image_string = Base64.encodeToString(b, Base64.NO_WRAP);
                    // All three lists are appended before showImage runs, so the thumbnail's tag
                    // lines up with the same index in each list.
                    arr_image_string.add(image_string);
                    bitmapList.add(bitmapImg);
                    imgFile.add(file_path);
                    showImage(bitmapImg);
                }
            } catch (OutOfMemoryError e) {
                Toast.makeText(getApplicationContext(), "Large Image", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Handles a gallery pick. A null intent ends the method, and the rest resolves the content
        // URI to a file path that Compressor can read.
        if (requestCode == 3000 && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            Uri selectedImage = data.getData();
            // When the resolver returns no cursor, the URI's own path is used as a fallback. A
            // cursor without the DATA column, or with no rows, leaves imagePath null and no image
            // is added.
            Cursor cursor = getContentResolver().query(selectedImage, null, null, null, null);
            String imagePath = null;
            if (cursor == null) {
                imagePath = selectedImage.getPath();

            } else {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index >= 0) {
                        imagePath = cursor.getString(index);
                    }
                }
                cursor.close();
            }

            if (!TextUtils.isEmpty(imagePath)) {
                File file = new File(imagePath);
                // Existence is only logged; compression runs either way, and a missing file ends
                // in the exception handlers below.
                if (file.exists()) {
                    Log.e("FileExist", "Files exists!!");
                } else {
                    Log.e("FileExist", "Files doesn't exist!!");
                }

                try {
                    bitmapImg = Compressor.getDefault(getApplicationContext()).compressToBitmap(file);
                    ByteArrayOutputStream s = new ByteArrayOutputStream();
                    if (bitmapImg == null) {
                    } else {
                        bitmapImg.compress(Bitmap.CompressFormat.PNG, 100, s);
                        byte[] b = s.toByteArray();
                        image_string = Base64.encodeToString(b, Base64.NO_WRAP);
                        arr_image_string.add(image_string);
                        bitmapList.add(bitmapImg);
                        imgFile.add(imagePath);
                        showImage(bitmapImg);
                    }
                } catch (OutOfMemoryError e) {
                    Toast.makeText(getApplicationContext(), "Large Image", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Inflates one row per checklist item and appends it to workPermitLayout in list order. Items
     * are numbered from 1, so the third item shows "3.".
     */
    private void addWorkPermit(ArrayList<WorkPermitChildModel> descriptionModelArrayList) {
        for (int i = 0; i < descriptionModelArrayList.size(); i++) {
            LayoutInflater inflater = (LayoutInflater) this
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater != null) {
                // Passing the parent with false gives the row layout params that fit
                // workPermitLayout without attaching it; addView at the end of the loop does the
                // attaching.
                @SuppressLint("InflateParams") View view = inflater.inflate(
                        R.layout.layout_view_work_permit,
                        workPermitLayout, false);
                TextView numberEd = view
                        .findViewById(R.id.number);
                TextView tv_status_view = view
                        .findViewById(R.id.tv_status_view);
                LinearLayout header_layout = view
                        .findViewById(R.id.header_layout);
                TextView heading_txt = view
                        .findViewById(R.id.heading_txt);
                TextView description_txt = view
                        .findViewById(R.id.description_txt);
                TextView status_txt = view
                        .findViewById(R.id.status_txt);
                TextView remarks_txt = view
                        .findViewById(R.id.remarks_txt);
                TextView tv_status = view
                        .findViewById(R.id.tv_status_view);
                LinearLayout ll_status = view
                        .findViewById(R.id.ll_status);
                // i + 1 is evaluated first and then concatenated, so the label reads "1.", "2."
                // and so on rather than "01.".
                numberEd.setText(i + 1 + ".");
                tv_status_view.setText("Value/Status");


                if (descriptionModelArrayList.get(i).getHeader_name() != null && !descriptionModelArrayList.get(i).getHeader_name().isEmpty()) {
                    header_layout.setVisibility(View.VISIBLE);
                    heading_txt.setText(descriptionModelArrayList.get(i).getHeader_name());
                } else {
                    header_layout.setVisibility(View.GONE);
                }


                // The remarks line is hidden when empty, but its text is still set at the end of
                // the loop body.
                if ((descriptionModelArrayList.get(i).getRemarks() == null || descriptionModelArrayList.get(i).getRemarks().isEmpty())) {
                    remarks_txt.setVisibility(View.GONE);
                } else {
                    remarks_txt.setVisibility(View.VISIBLE);
                }


                // The value shown follows a fixed precedence: the answer first, then the number if
                // non-empty, then the text if non-empty. For example, an answer of "Yes", a number
                // of "3" and an empty text shows "3".
                description_txt.setText(descriptionModelArrayList.get(i).getDesciption());
                status_txt.setText(descriptionModelArrayList.get(i).getAnswer());


                if (descriptionModelArrayList.get(i).getNumber() != null && !descriptionModelArrayList.get(i).getNumber().isEmpty()) {
                    status_txt.setText(descriptionModelArrayList.get(i).getNumber());
                }

                if (descriptionModelArrayList.get(i).getText() != null && !descriptionModelArrayList.get(i).getText().isEmpty()) {
                    status_txt.setText(descriptionModelArrayList.get(i).getText());
                }


                // The red background follows the answer even when a number or text value has
                // replaced it on screen. getAnswer must be non-null here, or the comparison
                // throws.
                if (descriptionModelArrayList.get(i).getAnswer().equalsIgnoreCase(getResources().getString(R.string.no))) {
                    ll_status.setBackgroundColor(getResources().getColor(R.color.NotStarted));
                    status_txt.setTextColor(getResources().getColor(R.color.textWhite));
                    tv_status.setTextColor(getResources().getColor(R.color.textWhite));
                }

                remarks_txt.setText(descriptionModelArrayList.get(i).getRemarks());
                workPermitLayout.addView(view);
            }
        }
    }
}
