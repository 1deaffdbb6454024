/*
 * Shows a work permit's details, checklist and earlier approvers' photos so a site incharge can
 * approve it or send it back, then posts that decision to the server's level-four approval
 * endpoint. onCreate reads the permit, user, project list, permission and base URL from the
 * launching intent, fills the views and builds the approve/reject spinner, the image-source dialog
 * and the loading dialog. Each photo taken or picked is compressed in onActivityResult,
 * Base64-encoded into arr_image_string, and shown by showImage as a thumbnail that opens
 * ZoomActivity. button_click validates the choice, remarks and acknowledgement, sends everything
 * as Volley form parameters, and on success opens the next screen and finishes.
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
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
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
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseActivity, whose drawer layout and title view receive this screen's inflated content
 * in onCreate.
 */
public class WorkPermitApprovalfourBySiteIncharge extends BaseActivity {
    /**
     * Log tag taken from the runtime class name, so subclasses would log under their own name.
     */
    private String TAG = getClass().getSimpleName();
    DismissDialog dismissDialog = new DismissDialog();
    /**
     * Read-only fields showing the permit's stored values and the names and remarks of earlier
     * approvers; all are filled once in onCreate from workPermitModel.
     */
    TextView date_and_time_work_permit, tv_date_time, work_permit_no_txt, sub_activity_textview, permit_from_time_txt,
            permit_to_time_txt, description_textview, ehs_incharge_2_txt, activity_textview,
            no_of_person_performing_this_job_textview, created_by_txt, safe_closing_remark_permit_approval_3,
            area_of_site_textview, name_of_Agency_txt, other_contractor_txt, shift_textview, remark_approval_2_permit,
            edge_of_site_textview, floor_of_site_textview, permit_type_txt, remark_approval_1_permit,site_incharge_txt,
            ehs_incharge_txt, other_location_textview;
    /**
     * Container rows whose visibility or background depends on the permit data or on the spinner
     * choice.
     */
    LinearLayout workPermitLayout, ll_area_of_Site, ll_activity, ll_sub_activity, imageThumbLayout,
            edge_of_Site, ll_rejection_remarks, ll_approval_remarks;
    /**
     * BASE_URL comes from the intent extras and is the prefix for both the loader logo and the
     * submit endpoint; CREATE_URL is built from it on each submit.
     */
    String CREATE_URL = "", BASE_URL = "", status = "";
    Snackbar snackbar;
    /**
     * Spinner entries in a fixed order: index 0 is the Constants.select placeholder, then the
     * approve and reject strings, so a spinner position indexes this list directly.
     */
    ArrayList<String> approveRejectOption;
    /**
     * remarks is rebuilt on every submit from whichever remarks field matches the choice;
     * image_string holds only the most recently encoded photo.
     */
    String remarks = "", image_string = "",projectId="",androidUrl="";
    WorkPermitModel workPermitModel;
    Button submit_btn;
    Spinner approve_or_reject_spinner;
    /**
     * Base64 PNG strings of the photos attached on this screen, in capture order; button_click
     * wraps each as an imageText object in the uploaded JSON array.
     */
    ArrayList<String> arr_image_string;

    ImageView camera;
    CheckBox checkbox_approval;
    Dialog loadingDialog;
    Users users;
    ArrayList<Projects> projectList;
    Projects projects;
    Permission permission;
    TextInputLayout remarks_til, rejection_til;
    /**
     * Opens the full-size view of a photo attached on this screen; the view's tag is the index
     * that showImage assigned, which matches the same index in imgFile.
     */
    View.OnClickListener onClickListenerImg = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view instanceof ImageView) {
                int img_tag = (int) view.getTag();
                Intent intent = new Intent(WorkPermitApprovalfourBySiteIncharge.this, ZoomActivity.class);
                intent.putExtra("image", imgFile.get(img_tag));
                startActivity(intent);
                Log.e(TAG, "img_tag=" + img_tag);
            }
        }
    };
    /**
     * Same zoom behaviour for first-approver photos: the tag indexes arrayListApprover1, which is
     * only set when the permit has at least one such image.
     */
    View.OnClickListener onClickListenerAQpprovalOneViewImg = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view instanceof ImageView) {
                int img_tag = (int) view.getTag();
                Intent intent = new Intent(WorkPermitApprovalfourBySiteIncharge.this, ZoomActivity.class);
                intent.putExtra("image", arrayListApprover1.get(img_tag));
                startActivity(intent);
                Log.e(TAG, "img_tag=" + img_tag);
            }
        }
    };
    /**
     * Zoom handler for the permit creator's photos, with the tag used as an index into
     * creatorImages.
     */
    View.OnClickListener onClickListenerViewImg = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view instanceof ImageView) {
                int img_tag = (int) view.getTag();
                Intent intent = new Intent(WorkPermitApprovalfourBySiteIncharge.this, ZoomActivity.class);
                intent.putExtra("image", creatorImages.get(img_tag));
                startActivity(intent);
                Log.e(TAG, "img_tag=" + img_tag);
            }
        }
    };
    /**
     * Zoom handler for second-approver photos, with the tag used as an index into
     * arrayListApprover2.
     */
    View.OnClickListener onClickListenerAQpprovalTwoViewImg = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view instanceof ImageView) {
                int img_tag = (int) view.getTag();
                Intent intent = new Intent(WorkPermitApprovalfourBySiteIncharge.this, ZoomActivity.class);
                intent.putExtra("image", arrayListApprover2.get(img_tag));
                startActivity(intent);
                Log.e(TAG, "img_tag=" + img_tag);
            }
        }
    };
    /**
     * Horizontal photo strips for the creator and the three earlier approval levels, each filled
     * with a FilePathAdapter over the matching list.
     */
    RecyclerView recycler_view_create, recycler_view_approval_3, recycler_view_approval_2, recycler_view_approval_1;
    ArrayList<String> creatorImages, arrayListApprover1,arrayListApprover2,arrayListApprover3;
    /**
     * Zoom handler for third-approver photos, with the tag used as an index into
     * arrayListApprover3.
     */
    View.OnClickListener onClickListenerAQpprovalThreeViewImg = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view instanceof ImageView) {
                int img_tag = (int) view.getTag();
                Intent intent = new Intent(WorkPermitApprovalfourBySiteIncharge.this, ZoomActivity.class);
                intent.putExtra("image", arrayListApprover3.get(img_tag));
                startActivity(intent);
                Log.e(TAG, "img_tag=" + img_tag);
            }
        }
    };
    /**
     * Anchor for every Snackbar message this screen shows.
     */
    CoordinatorLayout baseLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout is inflated without a parent and inserted at index 0 of the inherited drawer
        // layout, so findViewById below resolves views from it.
        View contentView = inflater.inflate(R.layout.activity_work_permit_approval_by_site_incharge, null, false);
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("Site Incharge Approval");
        submit_btn = (Button) findViewById(R.id.submit_btn);
        // imgFile, arr_image_string and bitmapList must exist before any photo result arrives,
        // because onActivityResult appends to all three together.
        imgFile = new ArrayList<>();
        ll_activity = (LinearLayout) findViewById(R.id.ll_activity);
        activity_textview = (TextView) findViewById(R.id.activity_textview);
        sub_activity_textview = (TextView) findViewById(R.id.sub_activity_textview);
        ll_sub_activity = (LinearLayout) findViewById(R.id.ll_sub_activity);
        other_contractor_txt = (TextView) findViewById(R.id.other_contractor_txt);
        recycler_view_approval_3 = (RecyclerView) findViewById(R.id.recycler_view_approval_3);
        // The four image strips scroll horizontally; each needs a layout manager before an adapter
        // is set further down.
        recycler_view_approval_3.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler_view_approval_2 = (RecyclerView) findViewById(R.id.recycler_view_approval_2);
        recycler_view_approval_2.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler_view_approval_1 = (RecyclerView) findViewById(R.id.recycler_view_approval_1);
        recycler_view_approval_1.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        rejection_til = (TextInputLayout) findViewById(R.id.rejection_til);
        camera = (ImageView) findViewById(R.id.capturepicture);
        safe_closing_remark_permit_approval_3 = (TextView) findViewById(R.id.safe_closing_remark_permit_approval_3);
        recycler_view_create = (RecyclerView) findViewById(R.id.recycler_view_create);
        recycler_view_create.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        permit_type_txt = (TextView) findViewById(R.id.permit_type_txt);
        remark_approval_2_permit = (TextView) findViewById(R.id.remark_approval_2_permit);
        ll_rejection_remarks = (LinearLayout) findViewById(R.id.ll_rejection_remarks);
        imageThumbLayout = (LinearLayout) findViewById(R.id.imageLayout);
        ehs_incharge_2_txt = (TextView) findViewById(R.id.ehs_incharge_2_txt);
        remark_approval_1_permit = (TextView) findViewById(R.id.remark_approval_1_permit);
        site_incharge_txt = (TextView) findViewById(R.id.site_incharge_txt);
        ll_approval_remarks = (LinearLayout) findViewById(R.id.ll_approval_remarks);
        ehs_incharge_txt = (TextView) findViewById(R.id.ehs_incharge_txt);
        workPermitLayout = (LinearLayout) findViewById(R.id.workPermitLayout);
        arr_image_string = new ArrayList<>();
        bitmapList = new ArrayList<>();
        edge_of_Site = (LinearLayout) findViewById(R.id.edge_of_Site);
        ll_area_of_Site = (LinearLayout) findViewById(R.id.ll_area_of_Site);
        edge_of_site_textview = (TextView) findViewById(R.id.edge_of_site_textview);
        floor_of_site_textview = (TextView) findViewById(R.id.floor_of_site_textview);
        name_of_Agency_txt = (TextView) findViewById(R.id.name_of_Agency_txt);
        shift_textview = (TextView) findViewById(R.id.shift_textview);
        no_of_person_performing_this_job_textview = (TextView) findViewById(R.id.no_of_person_performing_this_job_textview);
        description_textview = (TextView) findViewById(R.id.description_textview);
        area_of_site_textview = (TextView) findViewById(R.id.area_of_site_textview);
        date_and_time_work_permit = (TextView) findViewById(R.id.date_and_time_work_permit);
        work_permit_no_txt = (TextView) findViewById(R.id.work_permit_no_txt);
        other_location_textview = (TextView) findViewById(R.id.other_location_textview);
        checkbox_approval = (CheckBox) findViewById(R.id.checkbox_approval);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // The permit arrives as a serializable extra under the key "transporterData"; its
            // getters feed the view bindings below.
            workPermitModel = (WorkPermitModel) getIntent().getSerializableExtra("transporterData");
            BASE_URL = extras.getString("BASE_URL", BASE_URL);
            users = (Users) extras.getSerializable("users");
            projectList = (ArrayList<Projects>) extras.getSerializable("projectlist");
            permission = (Permission) extras.getSerializable("permission");
            status = extras.getString("status");
            projects = (Projects) extras.getSerializable("projects");
            // A non-null "fromNotification" extra means the screen was opened from a notification:
            // the project id and androidUrl then come straight from extras and are passed on after
            // a successful submit.
            if (extras.getString("fromNotification")!=null){
                projectId = extras.getString("projectId");
                androidUrl = extras.getString("androidUrl");
            }else{
                // Otherwise the project id is taken from the Projects object passed by the caller.
                projectId=projects.projectId;
            }
        }
        permit_from_time_txt = (TextView) findViewById(R.id.permit_from_time_txt);
        permit_to_time_txt = (TextView) findViewById(R.id.permit_to_time_txt);
        created_by_txt = (TextView) findViewById(R.id.created_by_txt);
        permit_from_time_txt.setText(workPermitModel.getFrom_time());
        created_by_txt.setText(workPermitModel.getFld_permit_requisted_by_name());
        permit_to_time_txt.setText(workPermitModel.getTo_time());
        approve_or_reject_spinner = (Spinner) findViewById(R.id.approve_or_reject_spinner);
        // Switches the form between approve and reject modes; the placeholder at index 0 matches
        // neither branch, so picking it leaves the form as it was.
        approve_or_reject_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String spinnerSelect = approveRejectOption.get(i);
                if (spinnerSelect.equalsIgnoreCase(getResources().getString(R.string.approve))) {
                    // Approve mode shows the approval remarks box, clears any rejection text and
                    // resets the acknowledgement checkbox, which must be ticked again before
                    // submitting.
                    ll_approval_remarks.setVisibility(View.VISIBLE);
                    ll_rejection_remarks.setVisibility(View.GONE);
                    rejection_til.getEditText().setText("");
                    checkbox_approval.setChecked(false);
                    checkbox_approval.setVisibility(View.VISIBLE);
                    submit_btn.setText("Approved");
                } else if (spinnerSelect.equalsIgnoreCase(getResources().getString(R.string.reject))) {
                    // Reject mode shows the rejection reason box and hides the acknowledgement
                    // checkbox, since button_click does not need an acknowledgement for a reject.
                    ll_approval_remarks.setVisibility(View.GONE);
                    ll_rejection_remarks.setVisibility(View.VISIBLE);
                    // remarks_til is looked up later in onCreate; this listener reads it only when
                    // a selection event arrives, by which time it has been assigned.
                    remarks_til.getEditText().setText("");
                    checkbox_approval.setChecked(false);
                    submit_btn.setText("Send Back");
                    checkbox_approval.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // The dialog field is built just below; this click handler only reads it on a tap, after
        // onCreate has finished.
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageDialog.show();
            }
        });
        // Bottom-sheet chooser: the positive "Click" button goes to the camera path (flag 1) and
        // the negative "Select" button goes to the gallery path (flag 2), each after a permission
        // check.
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
        tv_date_time = (TextView) findViewById(R.id.tv_date_time);
        if (workPermitModel != null) {
            name_of_Agency_txt.setText(workPermitModel.getSubcontractor_name());
            other_location_textview.setText(workPermitModel.getFld_other_location());
            site_incharge_txt.setText(workPermitModel.getApproval_1_name());
            remark_approval_1_permit.setText(workPermitModel.getFld_issuing_1_remark());
            ehs_incharge_txt.setText(workPermitModel.getApproval_2_name());
            area_of_site_textview.setText(workPermitModel.getLocation());
            other_contractor_txt.setText(workPermitModel.getOther_vendor());
            shift_textview.setText(workPermitModel.getFld_shift());
            // Activity and sub-activity rows are shown only when the value is non-null and
            // non-empty, so a blank label never appears.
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
            ehs_incharge_2_txt.setText(workPermitModel.getIssuing_6_name());
            no_of_person_performing_this_job_textview.setText(workPermitModel.getNo_of_workers());
            description_textview.setText(workPermitModel.getDescription());
            safe_closing_remark_permit_approval_3.setText(workPermitModel.getSafe_closing_remark());
            remark_approval_2_permit.setText(workPermitModel.getFld_issuing_2_remark());
            edge_of_site_textview.setText(workPermitModel.getFld_direction_location_description());
            floor_of_site_textview.setText(workPermitModel.getFld_floor_name());
            date_and_time_work_permit.setText(workPermitModel.getDate_time());
            work_permit_no_txt.setText(workPermitModel.getFld_work_permit_code());
            permit_type_txt.setText(workPermitModel.getPermit_type());
            // The creator strip gets an adapter whenever the list is non-null, even if it is
            // empty; the approver strips below also require at least one image.
            if (workPermitModel.getCreatorimages() != null) {
                creatorImages = workPermitModel.getCreatorimages();
                FilePathAdapter adapter = new FilePathAdapter(WorkPermitApprovalfourBySiteIncharge.this, creatorImages);
                recycler_view_create.setAdapter(adapter);
            }
            if (workPermitModel.getApprover1images() != null && workPermitModel.getApprover1images().size() > 0) {
                arrayListApprover1 = workPermitModel.getApprover1images();
                FilePathAdapter adapter = new FilePathAdapter(WorkPermitApprovalfourBySiteIncharge.this, arrayListApprover1);
                recycler_view_approval_1.setAdapter(adapter);
            }
            if (workPermitModel.getApprover2images() != null && workPermitModel.getApprover2images().size() > 0) {
                arrayListApprover2 = workPermitModel.getApprover2images();
                FilePathAdapter adapter = new FilePathAdapter(WorkPermitApprovalfourBySiteIncharge.this, arrayListApprover2);
                recycler_view_approval_2.setAdapter(adapter);
            }
            if (workPermitModel.getApprover3images() != null && workPermitModel.getApprover3images().size() > 0) {
                arrayListApprover3 = workPermitModel.getApprover3images();
                FilePathAdapter adapter = new FilePathAdapter(WorkPermitApprovalfourBySiteIncharge.this, arrayListApprover3);
                recycler_view_approval_3.setAdapter(adapter);
            }

            // A highlight flag of "1" paints the area and edge rows yellow; the same flag makes
            // remarks mandatory in button_click.
            if (workPermitModel.getFld_is_highlight().equalsIgnoreCase("1")) {
                edge_of_Site.setBackgroundColor(getResources().getColor(R.color.yellow));
                ll_area_of_Site.setBackgroundColor(getResources().getColor(R.color.yellow));
            }
            Log.e(TAG, "users=" + workPermitModel.getFld_permit_requisted_by_name());
            // The checklist answers are rendered as extra rows under workPermitLayout.
            if (workPermitModel.getDescriptionModelArrayList() != null)
                addWorkPermit(workPermitModel.getDescriptionModelArrayList());
        }


        // Displays the current time as day-month-year with a 12-hour clock and AM/PM marker; the
        // submitted timestamps use different 24-hour formats.
        String currentDateTime = Constants.getCurrentDateTime("dd-MM-yyyy hh:mm:ss a");
        tv_date_time.setText(currentDateTime);
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                button_click();
            }
        });
        remarks_til = (TextInputLayout) findViewById(R.id.remarks_til);

        baseLayout = (CoordinatorLayout) findViewById(R.id.baseLayout);

        // Reusable progress dialog shown while the submit request is in flight; it is cancelable,
        // so the user can close it before the response arrives.
        loadingDialog = new Dialog(WorkPermitApprovalfourBySiteIncharge.this);
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ImageView imageView = (ImageView) loadingDialog.findViewById(R.id.iv_logo);
        // The loader's logo is loaded using the same base URL as the API calls.
        Constants.setLogoOnLoader(imageView, BASE_URL, WorkPermitApprovalfourBySiteIncharge.this);
        approveRejectOption = new ArrayList<>();
        approveRejectOption.add(Constants.select);
        approveRejectOption.add(getResources().getString(R.string.approve));
        approveRejectOption.add(getResources().getString(R.string.reject));
        // The adapter is set last, after the listener and every view it touches exist.
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(WorkPermitApprovalfourBySiteIncharge.this, R.layout.layout_textview2, approveRejectOption);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        approve_or_reject_spinner.setAdapter(dataAdapter);
    }

    /**
     * Checks permissions for the chosen image source and starts that source only when they are
     * already granted; otherwise it only requests them, with code 3200 for camera or 3100 for
     * gallery.
     */
    private void permissions(int flag) {
        if (flag == 1) {
            // The two checks are summed: PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so
            // the sum is 0 only when both are granted. For example, storage granted and camera
            // denied gives 0 + -1 = -1, which triggers the request.
            int permission_code = ContextCompat.checkSelfPermission(WorkPermitApprovalfourBySiteIncharge.this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) +
                    ContextCompat.checkSelfPermission(WorkPermitApprovalfourBySiteIncharge.this, Manifest.permission.CAMERA);
            if (permission_code != PackageManager.PERMISSION_GRANTED) {
                // We don't have permission so prompt the user
                ActivityCompat.requestPermissions(WorkPermitApprovalfourBySiteIncharge.this,
                        new String[]{Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3200);
            } else
                dispatchTakePictureIntent2();
        } else {
            int permission_code = ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE);
            if (permission_code != PackageManager.PERMISSION_GRANTED) {
                // We don't have permission so prompt the user
                ActivityCompat.requestPermissions(WorkPermitApprovalfourBySiteIncharge.this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3100);
            } else
                dispatchSelectPictureIntent();
        }
    }

    /**
     * Opens an image picker and returns its result under request code 3000, handled in
     * onActivityResult.
     */
    private void dispatchSelectPictureIntent() {
        Intent imageIntent = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        imageIntent.setType("image/*");
        imageIntent.putExtra("return-data", true);
        startActivityForResult(imageIntent, 3000);
    }

    /**
     * Creates a target file under the public Pictures directory in a BaseProductAllImage folder,
     * named from the current time to the second, and asks the camera app to write the photo there.
     */
    private void dispatchTakePictureIntent2() {
        Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "BaseProductAllImage");
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        // file_path and outFile are fields because onActivityResult reads them after the camera
        // returns, to compress the file and record its path.
        file_path = mediaStorageDir.getPath() + File.separator + timeStamp + ".jpg";
        outFile = new File(file_path);
        // The parent folders and an empty file are created only if the file does not already
        // exist; a creation failure is only printed and the intent is still sent.
        if (!outFile.exists()) {
            outFile.getParentFile().mkdirs(); // Create directories
            try {
                outFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        outFile.toString();
        // A FileProvider content URI under the package name plus ".provider" authority gives the
        // camera app access to the file; the result comes back with request code 3300.
        Uri photoURI = FileProvider.getUriForFile(WorkPermitApprovalfourBySiteIncharge.this, getApplicationContext().getPackageName() + ".provider", outFile);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        startActivityForResult(cameraIntent, 3300);
    }

    /**
     * Path of the photo most recently requested from the camera, set in
     * dispatchTakePictureIntent2.
     */
    String file_path = "";
    /**
     * Next thumbnail tag; it starts at 0 and increases by one per thumbnail, so it matches the
     * index of the same photo in imgFile.
     */
    int img_tag = 0;
    BottomSheetMaterialDialog imageDialog;
    /**
     * Paths of the photos attached on this screen, in the same order as arr_image_string and
     * bitmapList; the thumbnail zoom handler reads from it.
     */
    ArrayList<String> imgFile;
    int view_img_tag = 0;
    int view_approval_1_img_tag = 0;
    int view_approval_2_img_tag = 0;
    int view_approval_3_img_tag = 0;

    /**
     * Adds one weighted, centred thumbnail to the attachment row, tagged with the current img_tag
     * so a tap opens the matching imgFile entry.
     */
    private void showImage(Bitmap bitmap) {
        ImageView imageView = new ImageView(getApplicationContext());
        imageView.setTag(img_tag);
        imageView.setOnClickListener(onClickListenerImg);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        params.setMargins(5, 5, 5, 5);
        params.weight = 1.0f;
        imageView.setLayoutParams(params);
        imageView.setImageBitmap(bitmap);
        imageThumbLayout.addView(imageView);
        // Incremented after the tag is set, so the first thumbnail gets 0, the second 1, and so
        // on.
        img_tag++;
    }

    File outFile;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 15 && requestCode == RESULT_OK && data != null) {
            Uri selectedImage = data.getData();
            Log.e(TAG, "data=" + selectedImage);
            Bundle extras = data.getExtras();
            Log.e(TAG, "bitmap=" + extras);
        }
        // selectedImage and filePath are used only by the gallery branch; filePath stays empty
        // unless a path is found.
        Uri selectedImage;
        String filePath = "";
        // Camera result: the file written by the camera is compressed, re-encoded as a lossless
        // PNG and Base64 without line breaks, then recorded in all three parallel lists before its
        // thumbnail is added.
        if (requestCode == 3300 && resultCode == RESULT_OK) {
            try {
                Bitmap compressedImageBitmap = Compressor.getDefault(getApplicationContext()).compressToBitmap(outFile);
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                // A null bitmap records nothing, so the lists and thumbnail tags stay aligned.
                if (compressedImageBitmap != null) {
                    compressedImageBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                    image_string = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.NO_WRAP);
                    arr_image_string.add(image_string);
                    bitmapList.add(compressedImageBitmap);
                    imgFile.add(file_path);
                    showImage(compressedImageBitmap);
                }
            } catch (OutOfMemoryError e) {
                Toast.makeText(getApplicationContext(), "Large Image", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Gallery result: the content URI is turned into a file path before compression, since the
        // compressor works on a File.
        if (requestCode == 3000 && resultCode == RESULT_OK && data != null) {
            selectedImage = data.getData();
            Cursor cursor = getContentResolver().query(selectedImage, null, null, null, null);
            // With no cursor, the URI's own path is used; with a cursor, the path comes from the
            // first row's DATA column, and a missing column (index -1) leaves filePath empty so
            // the image is skipped.
            if (cursor == null) {
                filePath = selectedImage.getPath();
            } else {
                if (cursor.moveToFirst()) {
                    int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (idx >= 0) {
                        filePath = cursor.getString(idx);
                    }
                }
            }

            // File existence is only logged; compression is tried either way, and a failure is
            // caught below without changing any list.
            if (!TextUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                if (file.exists()) {
                    Log.e("FileExist", "Files exists!!");
                } else {
                    Log.e("FileExist", "Files doesn't exist!!");
                }
                try {
                    File imageFile = file;
                    Bitmap compressedImageBitmap = Compressor.getDefault(getApplicationContext()).compressToBitmap(imageFile);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    // Same encoding and bookkeeping as the camera branch, except that the path
                    // recorded is the one resolved from the picker.
                    if (compressedImageBitmap != null) {
                        compressedImageBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                        image_string = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.NO_WRAP);
                        arr_image_string.add(image_string);
                        bitmapList.add(compressedImageBitmap);
                        imgFile.add(filePath);
                        showImage(compressedImageBitmap);
                    }
                } catch (OutOfMemoryError e) {
                    Toast.makeText(getApplicationContext(), "Large Image", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    ArrayList<Bitmap> bitmapList;

    /**
     * Adds one numbered row per checklist item to workPermitLayout, built from the row layout,
     * appended in list order with numbering from 1.
     */
    private void addWorkPermit(ArrayList<WorkPermitChildModel> arrayList) {

        for (int i = 0; i < arrayList.size(); i++) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater != null) {
                final View view = inflater.inflate(R.layout.layout_view_work_permit, workPermitLayout, false);

                TextView number = view.findViewById(R.id.number);
                LinearLayout header_layout = view.findViewById(R.id.header_layout);
                TextView heading_txt = view.findViewById(R.id.heading_txt);
                TextView description_txt = view.findViewById(R.id.description_txt);
                TextView status_txt = view.findViewById(R.id.status_txt);
                TextView remarks_txt = view.findViewById(R.id.remarks_txt);
                TextView tv_status_view = view.findViewById(R.id.tv_status_view);
                LinearLayout ll_status = view.findViewById(R.id.ll_status);

                number.setText(i + 1 + ".");
                // The section heading is shown only when the item has a non-empty header name.
                if (arrayList.get(i).getHeader_name() != null && !arrayList.get(i).getHeader_name().isEmpty()) {
                    header_layout.setVisibility(View.VISIBLE);
                    heading_txt.setText(arrayList.get(i).getHeader_name());
                } else {
                    header_layout.setVisibility(View.GONE);
                }

                if (arrayList.get(i).getRemarks() != null && !arrayList.get(i).getRemarks().isEmpty()) {
                    remarks_txt.setVisibility(View.VISIBLE);
                } else {
                    remarks_txt.setVisibility(View.GONE);
                }

                description_txt.setText(arrayList.get(i).getDesciption());
                // Status text precedence: the answer is set first, a non-empty number replaces it,
                // and a non-empty text replaces either, so for an answer of "yes" with text "5 m"
                // the row shows "5 m".
                status_txt.setText(arrayList.get(i).getAnswer());
                if (arrayList.get(i).getNumber() != null && !arrayList.get(i).getNumber().isEmpty()) {
                    status_txt.setText(arrayList.get(i).getNumber());
                }
                if (arrayList.get(i).getText() != null && !arrayList.get(i).getText().isEmpty()) {
                    status_txt.setText(arrayList.get(i).getText());
                }
                // An answer equal to the "no" string, ignoring case, gets the NotStarted
                // background and white text, whatever value ended up displayed.
                if (arrayList.get(i).getAnswer().equalsIgnoreCase(getResources().getString(R.string.no))) {
                    ll_status.setBackgroundColor(getResources().getColor(R.color.NotStarted));
                    status_txt.setTextColor(getResources().getColor(R.color.textWhite));

                    tv_status_view.setTextColor(getResources().getColor(R.color.textWhite));
                }
                remarks_txt.setText(arrayList.get(i).getRemarks());
                workPermitLayout.addView(view);
            }
        }

    }

    /**
     * Kept as fields because getParams runs later, when Volley builds the request body;
     * button_click resets them on every tap so one submit's values never carry into the next.
     */
    String approval_status = "", date_time = "", acknowledge_status = "";
    String default_time = "";

    /**
     * Validates the form and, if it passes, posts the decision; the checks run in order: a real
     * option chosen, reject reason present, remarks present for a highlighted permit,
     * acknowledgement ticked for an approve.
     */
    private void button_click() {
        approval_status = "";
        date_time = "";
        remarks = "";
        // Acknowledgement defaults to "0" and becomes "1" only when the checkbox is ticked.
        acknowledge_status = "0";
        // Two clock readings are sent: a 24-hour time alone and a full year-month-day 24-hour
        // timestamp.
        default_time = Constants.getCurrentDateTime("HH:mm:ss");
        date_time = Constants.getCurrentDateTime("yyyy-MM-dd HH:mm:ss");
        // The spinner label is turned into a status code: approve becomes "1" with the approval
        // remarks, reject becomes "2" with the rejection reason; the placeholder keeps its label
        // and is caught by the check below.
        approval_status = approve_or_reject_spinner.getSelectedItem().toString();
        if (approval_status.trim().equalsIgnoreCase(getResources().getString(R.string.approve))) {
            approval_status = "1";
            remarks = remarks_til.getEditText().getText().toString();
        } else if (approval_status.trim().equalsIgnoreCase(getResources().getString(R.string.reject))) {
            approval_status = "2";
            remarks = rejection_til.getEditText().getText().toString();
        }
        if (checkbox_approval.isChecked()) {
            acknowledge_status = "1";
        }


        if (approve_or_reject_spinner.getSelectedItem().toString() != null && !approve_or_reject_spinner.getSelectedItem().toString().isEmpty()) {
            if (!approve_or_reject_spinner.getSelectedItem().toString().equalsIgnoreCase(Constants.select)) {

                // Parsed as (reason non-empty and reject) or approve, so an approve passes here
                // with empty remarks while a reject needs a reason.
                if (remarks != null && !remarks.isEmpty() && approval_status.equalsIgnoreCase("2") || approval_status.equalsIgnoreCase("1")) {
                    // Parsed as (remarks non-empty and highlighted) or not highlighted, so only a
                    // permit flagged "1" requires remarks, for either choice.
                    if (remarks != null && !remarks.isEmpty() && workPermitModel.getFld_is_highlight().equalsIgnoreCase("1") || !workPermitModel.getFld_is_highlight().equalsIgnoreCase("1")) {
                        // Parsed as (acknowledged and approve) or reject, so an approve needs the
                        // ticked checkbox and a reject passes without it.
                        if (acknowledge_status.equalsIgnoreCase("1") &&
                                approve_or_reject_spinner.getSelectedItem().toString().
                                        equalsIgnoreCase(getResources().getString(R.string.approve)) ||
                                approve_or_reject_spinner.getSelectedItem().toString().
                                        equalsIgnoreCase(getResources().getString(R.string.reject))) {

                            // Each attached photo becomes {"imageText": base64}; the array is sent
                            // as a single string parameter and is empty when no photo was
                            // attached.
                            JSONArray ImgjsonArray = new JSONArray();
                            for (int i = 0; i < arr_image_string.size(); i++) {
                                JSONObject obj = null;
                                try {
                                    obj = new JSONObject();
                                    obj.put("imageText", arr_image_string.get(i));
                                    ImgjsonArray.put(obj);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                Log.e(TAG, "img_size=" + ImgjsonArray.length() + ",arr_size=" + arr_image_string.size());
                            }

                            CREATE_URL = BASE_URL + "approvedWorkPermitlevel4";
                            // The loading dialog is shown just before the request is queued and is
                            // dismissed by every response and error path below.
                            loadingDialog.show();
                            StringRequest request = new StringRequest(com.android.volley.Request.Method.POST, CREATE_URL,
                                    new Response.Listener<String>() {
                                        @Override
                                        public void onResponse(String response) {
                                            try {
                                                Log.e(TAG, "resP_code=" + response);
                                                System.out.println(CREATE_URL);
                                                loadingDialog.dismiss();
                                                JSONObject j_obj = new JSONObject(response);
                                                // Only a "success" status in the JSON reply counts
                                                // as saved; any other status shows the raw response
                                                // text in a red snackbar and keeps the user on this
                                                // screen.
                                                if (j_obj.getString("status").equalsIgnoreCase("success")) {
                                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                                    Toast.makeText(WorkPermitApprovalfourBySiteIncharge.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
                                                    Intent intent = null;
                                                    Bundle extras = getIntent().getExtras();
                                                    Bundle bundle = new Bundle();

                                                    // Opened from a notification, the flow returns to
                                                    // NotificationReceivedActivity with the project id
                                                    // and androidUrl; otherwise it opens the work permit
                                                    // dashboard with NEW_TASK and CLEAR_TOP.
                                                    if (extras != null) {
                                                        if (extras.getString("fromNotification") != null) {
                                                            intent = new Intent(WorkPermitApprovalfourBySiteIncharge.this, NotificationReceivedActivity.class);
                                                            bundle.putString("projectId", projectId);
                                                            bundle.putString("androidUrl", androidUrl);

                                                        } else {

                                                            intent = new Intent(WorkPermitApprovalfourBySiteIncharge.this, WorkPermitDashboardActivity.class);
                                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                        }
                                                    }
                                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                                    // The session objects and base URL are passed
                                                    // forward so the next screen has the same context
                                                    // this one received.
                                                    bundle.putSerializable("projects", projects);
                                                    bundle.putSerializable("users", users);
                                                    bundle.putSerializable("permission", permission);
                                                    bundle.putSerializable("projectlist", projectList);
                                                    bundle.putString("BASE_URL", BASE_URL);
                                                    intent.putExtras(bundle);
                                                    startActivity(intent);
                                                    // Finishing removes this screen, so going back does
                                                    // not return to an already submitted approval.
                                                    finish();
                                                } else {
                                                    dismissDialog.dismissProgressDialog(loadingDialog);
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
                                    Map<String, String> params = new HashMap<String, String>();

                                    params.put("issuingApprovalTime", date_time);
                                    params.put("issuingDeflTime", default_time);
                                    params.put("issuingAcknowldge", acknowledge_status);
                                    params.put("approvar1Status", approval_status);
                                    params.put("ehsWorkPermitId", workPermitModel.getEhs_work_permit_db_id());
                                    params.put("remarks", remarks);
                                    params.put("createdBy", users.getEmployee_id());
                                    params.put("multipleImage", ImgjsonArray.toString());
                                    System.out.println("Update PARAMS:::::::" + params.toString());
                                    return params;
                                }
                            };
                            // One attempt with a three-minute timeout (3 × 60000 = 180000 ms) and
                            // no retries, so a slow upload is not sent twice.
                            request.setRetryPolicy(new DefaultRetryPolicy(3 * 60000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                            // A new request queue is created for each submit, and its cache is
                            // cleared right after the request is added.
                            RequestQueue queue = Volley.newRequestQueue(this);
                            queue.add(request);
                            queue.getCache().clear();
                        } else {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            // Reached when an approve is chosen without the acknowledgement
                            // checkbox ticked.
                            snackbar = Snackbar.make(baseLayout, "Please Acknowledge", Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                        }
                    } else {
                        // Reached when the permit is highlighted and the remarks for the chosen
                        // action are empty.
                        snackbar = Snackbar.make(baseLayout, "Remarks could not be blank for the Highlighted work permit.", Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }

                } else {
                    // Reached when reject is chosen with an empty reason.
                    snackbar = Snackbar.make(baseLayout, "Reason could not be blank for reject ", Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }

            } else {
                // Reached when the placeholder entry is still selected.
                dismissDialog.dismissProgressDialog(loadingDialog);
                snackbar = Snackbar.make(baseLayout, "Select Status", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        } else {
            dismissDialog.dismissProgressDialog(loadingDialog);
            snackbar = Snackbar.make(baseLayout, "Select Status", Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
        }
    }
}
