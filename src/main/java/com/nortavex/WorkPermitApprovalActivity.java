/*
 * Shows one work permit so a site-level user can approve or reject it, and posts that decision
 * with optional photos to the server. onCreate reads the permit and session objects from the
 * launching intent, fills the read-only fields and checklist rows, and builds a status spinner
 * whose choices depend on the level passed in. Photos come from the camera or the gallery through
 * onActivityResult, which compresses each one and appends it to parallel lists that stay in step
 * with the thumbnail tags. button_click checks the spinner, remarks and acknowledgement checkbox,
 * then sends a form POST built from fields it has just set. On success it opens the notification
 * or dashboard screen and finishes.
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
import com.android.volley.Cache;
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
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on BaseActivity for mDrawerLayout and tittleText; the approval screen is added into that
 * shared frame rather than set as the content view.
 */
public class WorkPermitApprovalActivity extends BaseActivity {
    private String TAG = this.getClass().getSimpleName();
    LinearLayout workPermitLayout, ll_activity, ll_sub_activity, ll_edge;
    /**
     * BASE_URL has the endpoint name appended directly in button_click, so it has to end with its
     * own path separator. time_approval_or_rejection holds only the clock time of the latest
     * submit tap.
     */
    String BASE_URL = "", status = "", time_approval_or_rejection = "";
    String CREATE_URL = "";
    String projectId = "";
    String androidUrl = "";
    /**
     * arrayList holds the creator's image paths from the permit model. arrayList1 holds the
     * spinner entries in adapter order, so a spinner position indexes straight into it.
     */
    ArrayList<String> arrayList, arrayList1;
    /**
     * Paths of photos added on this screen. Entry n belongs to the thumbnail tagged n and to entry
     * n of arr_image_string and bitmapList.
     */
    ArrayList<String> imgFile;
    Snackbar snackbar;
    Projects projects;
    Users users;
    Permission permission;
    ArrayList<Projects> projectList;
    WorkPermitModel workPermitModel;
    Spinner approve_or_reject_spinner;
    ImageView camera;
    Button submit_btn;
    RecyclerView recycler_view;
    TextView work_permit_no_txt, created_by_txt, activity_textview, sub_activity_textview, permit_from_time_txt, permit_to_time_txt, status_txt, ehs_incharge_2_txt, site_incharge_txt, ehs_incharge_txt,
            name_of_Agency_txt, no_of_person_performing_this_job_textview, description_textview,
            area_of_site_textview, date_and_time_work_permit, shift_txt, permit_Type_txt, other_contractor_txt,
            floor_textview, edge_textview, other_location_textview, tv_date_time;
    LinearLayout ll_area_of_Site, imageThumbLayout, ll_approval_remarks, ll_rejection_remarks;
    TextInputLayout remarks_til, rejection_til;
    CoordinatorLayout baseLayout;
    CheckBox checkbox_approval;
    Calendar mCalendarApproval, mCalendarRejection;

    /**
     * Base64 PNG payloads sent as multipleImage, one per added photo, in the order the photos were
     * added.
     */
    ArrayList<String> arr_image_string;
    /**
     * Decoded bitmaps kept alongside the paths and payloads; each successful capture or pick adds
     * exactly one.
     */
    ArrayList<Bitmap> bitmapList;
    String image_string = "";
    String file_path = "";
    Dialog loadingDialog;
    File outFile;
    /**
     * All four are rewritten on every submit tap and read later by getParams when Volley builds
     * the body, so the request reflects the last tap. acknowledge_status is "1" only when the
     * declaration checkbox was ticked.
     */
    String acknowledge_status = "0", approval_status = "", date_time = "", remarks = "";
    DismissDialog dismissDialog = new DismissDialog();
    BottomSheetMaterialDialog imageDialog;
    /**
     * Next tag to give a new thumbnail. It equals the number of thumbnails added so far, so tag n
     * always points at imgFile entry n.
     */
    int img_tag = 0;
    int view_img_tag = 0;
    /**
     * level decides which spinner choices exist. cancel_flag equal to "cancel" turns a rejection
     * into status code 5 and relabels the submit button.
     */
    String level = "", cancel_flag = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        final View contentView = inflater.inflate(R.layout.activity_work_permit_approval, null, false);
        // The inflated layout is inserted at index 0 of the drawer layout, ahead of the drawer's
        // other children.
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("Site Incharge Approval");
        ll_activity = (LinearLayout) findViewById(R.id.ll_activity);
        workPermitLayout = (LinearLayout) findViewById(R.id.workPermitLayout);
        rejection_til = (TextInputLayout) findViewById(R.id.rejection_til);
        ll_sub_activity = (LinearLayout) findViewById(R.id.ll_sub_activity);
        other_contractor_txt = (TextView) findViewById(R.id.other_contractor_txt);
        work_permit_no_txt = (TextView) findViewById(R.id.work_permit_no_txt);
        created_by_txt = (TextView) findViewById(R.id.created_by_txt);
        activity_textview = (TextView) findViewById(R.id.activity_textview);
        sub_activity_textview = (TextView) findViewById(R.id.sub_activity_textview);
        permit_from_time_txt = (TextView) findViewById(R.id.permit_from_time_txt);
        permit_to_time_txt = (TextView) findViewById(R.id.permit_to_time_txt);
        recycler_view = (RecyclerView) findViewById(R.id.recycler_view);
        // Horizontal list that later shows the creator's images.
        recycler_view.setLayoutManager(new LinearLayoutManager(WorkPermitApprovalActivity.this, LinearLayoutManager.HORIZONTAL, false));
        status_txt = (TextView) findViewById(R.id.status_txt);
        ehs_incharge_2_txt = (TextView) findViewById(R.id.ehs_incharge_2_txt);
        arr_image_string = new ArrayList<String>();
        site_incharge_txt = (TextView) findViewById(R.id.site_incharge_txt);
        ehs_incharge_txt = (TextView) findViewById(R.id.ehs_incharge_txt);
        bitmapList = new ArrayList<>();
        permit_Type_txt = (TextView) findViewById(R.id.permit_Type_txt);
        imgFile = new ArrayList<String>();
        other_location_textview = (TextView) findViewById(R.id.other_location_textview);
        camera = (ImageView) findViewById(R.id.capturepicture);
        ll_approval_remarks = (LinearLayout) findViewById(R.id.ll_approval_remarks);
        ll_rejection_remarks = (LinearLayout) findViewById(R.id.ll_rejection_remarks);
        remarks_til = (TextInputLayout) findViewById(R.id.remarks_til);
        ll_edge = (LinearLayout) findViewById(R.id.ll_edge);
        shift_txt = (TextView) findViewById(R.id.shift_txt);
        imageThumbLayout = (LinearLayout) findViewById(R.id.imageLayout);
        Log.e(TAG, TAG);

        floor_textview = (TextView) findViewById(R.id.floor_textview);
        edge_textview = (TextView) findViewById(R.id.edge_textview);
        ll_area_of_Site = (LinearLayout) findViewById(R.id.ll_area_of_Site);
        approve_or_reject_spinner = (Spinner) findViewById(R.id.approve_or_reject_spinner);

        // The camera icon only opens the bottom sheet. imageDialog is assigned just below, which
        // is fine because a click cannot arrive before onCreate returns.
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageDialog.show();
            }
        });
        // "Click" checks camera and storage permissions for a new photo, and "Select" checks read
        // permission for the gallery. Each button dismisses the sheet after starting its path.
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
        submit_btn = (Button) findViewById(R.id.submit_btn);
        tv_date_time = (TextView) findViewById(R.id.tv_date_time);
        // The on-screen time uses a 12-hour display format. The timestamps sent to the server are
        // taken again at submit time in 24-hour formats.
        String currentDateTime = Constants.getCurrentDateTime("dd-MM-yyyy hh:mm:ss a");
        tv_date_time.setText(currentDateTime);
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                button_click();
            }
        });
        baseLayout = (CoordinatorLayout) findViewById(R.id.baseLayout);
        checkbox_approval = (CheckBox) findViewById(R.id.checkbox_approval);
        mCalendarApproval = Calendar.getInstance();
        mCalendarRejection = Calendar.getInstance();
        // Loader shown while the POST is in flight. It is cancelable, so a back press can hide it,
        // but the queued request still runs.
        loadingDialog = new Dialog(this);
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView view = (ImageView) loadingDialog.findViewById(R.id.iv_logo);
        Constants.setLogoOnLoader(view,BASE_URL,this);

        // Extras carry the session objects and the permit itself. Everything below dereferences
        // workPermitModel, so the screen expects transporterData to be present.
        Bundle args = this.getIntent().getExtras();
        if (args != null) {
            this.BASE_URL = args.getString("BASE_URL", BASE_URL);
            this.users = (Users) args.getSerializable("users");
            this.projectList = (ArrayList<Projects>) args.getSerializable("projectlist");
            this.permission = (Permission) args.getSerializable("permission");
            this.status = args.getString("status");
            this.workPermitModel = (WorkPermitModel) getIntent().getSerializableExtra("transporterData");
            this.level = args.getString("level");
            this.cancel_flag = args.getString("flag");
            this.projects = (Projects) args.getSerializable("projects");
            String fromNotification= args.getString("fromNotification");
            // When opened from a notification, the project id and url come straight from extras
            // and are handed back to NotificationReceivedActivity after a successful submit.
            // Otherwise the id comes from the projects object.
            if(fromNotification!=null) {
                projectId = args.getString("projectId");
                androidUrl = args.getString("androidUrl");
            }else {
                projectId = projects.projectId;
            }
        }
        // Switches between the approval and rejection forms. Each branch clears the other form's
        // text and unticks the checkbox, so input typed under the other choice is not sent. The
        // placeholder entry matches neither branch and leaves the form as it was.
        approve_or_reject_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // This local status shadows the field of the same name. It is the spinner text,
                // not a server code.
                String status = arrayList1.get(position);
                if (status.equalsIgnoreCase(getResources().getString(R.string.approve))) {
                    ll_approval_remarks.setVisibility(View.VISIBLE);
                    ll_rejection_remarks.setVisibility(View.GONE);
                    rejection_til.getEditText().setText("");
                    submit_btn.setText("Approved");
                    checkbox_approval.setChecked(false);
                    checkbox_approval.setVisibility(View.VISIBLE);
                } else if (status.equalsIgnoreCase(getResources().getString(R.string.reject))) {
                    ll_approval_remarks.setVisibility(View.GONE);
                    checkbox_approval.setChecked(false);
                    ll_rejection_remarks.setVisibility(View.VISIBLE);
                    remarks_til.getEditText().setText("");
                    // In a cancellation flow the button reads "Rejection due to Violation",
                    // matching status code 5 chosen in button_click.
                    if (cancel_flag.equalsIgnoreCase("cancel")) {
                        submit_btn.setText("Rejection due to Violation");
                    } else {
                        submit_btn.setText("Send Back");
                    }
                    // The checkbox is hidden for rejections because button_click accepts a
                    // rejection without acknowledgement.
                    checkbox_approval.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // Entry 0 is always the placeholder, which button_click treats as "no status chosen".
        arrayList1 = new ArrayList<String>();
        arrayList1.add(Constants.select);
        // Only level 0 may approve. A level 0 permit gets [select, approve, reject]; any other
        // level gets [select, reject].
        if (level.equalsIgnoreCase(getResources().getString(R.string.level_0))) {
            arrayList1.add(getResources().getString(R.string.approve));
            arrayList1.add(getResources().getString(R.string.reject));
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(WorkPermitApprovalActivity.this, R.layout.layout_textview2, arrayList1);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            approve_or_reject_spinner.setAdapter(adapter);
        } else {
            arrayList1.add(getResources().getString(R.string.reject));
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(WorkPermitApprovalActivity.this, R.layout.layout_textview2, arrayList1);
            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            approve_or_reject_spinner.setAdapter(adapter);
            // Position 1 is reject here, so non-level-0 screens open with the rejection form
            // already shown through the listener.
            approve_or_reject_spinner.setSelection(1);
        }
        // Optional rows are hidden when the model value is null or empty, instead of showing a
        // blank label.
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
        // The verb comes from the current status code and level. "0" gives "Created by ". "1" at
        // level 2 or 5 gives "Verified by ", and "1" at level 1 or 4 gives "Approved by ". "2" or
        // "5" gives "Rejected by ". Any other combination leaves it empty.
        String statusString = "";
        if (workPermitModel.getFld_cur_status().equalsIgnoreCase("0")) {
            statusString = "Created by ";
        } else if (workPermitModel.getFld_cur_status().equalsIgnoreCase("1")
                && ((workPermitModel.getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_2)))
                || workPermitModel.getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_5)))) {
            statusString = "Verified by ";
        } else if (workPermitModel.getFld_cur_status().equalsIgnoreCase("1")
                && ((workPermitModel.getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_1)))
                || workPermitModel.getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_4)))) {
            statusString = "Approved by ";
        } else if (workPermitModel.getFld_cur_status().equalsIgnoreCase("2") || workPermitModel.getFld_cur_status().equalsIgnoreCase("5")) {
            statusString = "Rejected by ";
        }
        // The level decides whose name follows the verb. For example, status "1" at level 2 shows
        // "Verified by " plus the approval 2 name plus "(Approval Level 2)". A level that matches
        // none of these branches leaves status_txt unchanged.
        if (workPermitModel.getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_0))) {
            String statusString1 = statusString;
            String employeeName = workPermitModel.getFld_permit_requisted_by_name();
            status_txt.setText(statusString1 + employeeName);
        } else if (workPermitModel.getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_1))) {
            String statusString1 = statusString;
            String employeeName = workPermitModel.getApproval_1_name();
            status_txt.setText(statusString1 + employeeName + "(Approval Level 1)");
        } else if (workPermitModel.getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_2))) {
            String statusString1 = statusString;
            String employeeName = workPermitModel.getApproval_2_name();
            status_txt.setText(statusString1 + employeeName + "(Approval Level 2)");
        } else if (workPermitModel.getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_3))) {
            // Levels 3 and 5 ignore the verb and always read "Closed By". Level 3 names the
            // creator and level 5 the approval 2 user.
            String employeeName = workPermitModel.getFld_permit_requisted_by_name();
            status_txt.setText("Closed By " + employeeName + " (Creator)");
        } else if (workPermitModel.getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_4))) {
            String statusString1 = statusString;
            String employeeName = workPermitModel.getApproval_1_name();
            status_txt.setText(statusString1 + employeeName + "(Approval Level 4)");
        } else if (workPermitModel.getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_5))) {
            String employeeName = workPermitModel.getApproval_2_name();
            status_txt.setText("Closed By " + employeeName + "(Approval Level 5)");
        }


        name_of_Agency_txt = (TextView) findViewById(R.id.name_of_Agency_txt);
        no_of_person_performing_this_job_textview = (TextView) findViewById(R.id.no_of_person_performing_this_job_textview);
        description_textview = (TextView) findViewById(R.id.description_textview);
        area_of_site_textview = (TextView) findViewById(R.id.area_of_site_textview);
        date_and_time_work_permit = (TextView) findViewById(R.id.date_and_time_work_permit);


        // Plain copies of model values. Null values end up as empty text in the TextViews.
        permit_from_time_txt.setText(workPermitModel.getFrom_time());
        created_by_txt.setText(workPermitModel.getFld_permit_requisted_by_name());
        permit_to_time_txt.setText(workPermitModel.getTo_time());
        ehs_incharge_txt.setText(workPermitModel.getApproval_2_name());
        site_incharge_txt.setText(workPermitModel.getApproval_1_name());
        ehs_incharge_2_txt.setText(workPermitModel.getIssuing_6_name());
        other_contractor_txt.setText(workPermitModel.getOther_vendor());
        name_of_Agency_txt.setText(workPermitModel.getSubcontractor_name());
        no_of_person_performing_this_job_textview.setText(workPermitModel.getNo_of_workers());
        description_textview.setText(workPermitModel.getDescription());
        date_and_time_work_permit.setText(workPermitModel.getDate_time());
        shift_txt.setText(workPermitModel.getFld_shift());
        work_permit_no_txt.setText(workPermitModel.getFld_work_permit_code());
        permit_Type_txt.setText(workPermitModel.getPermit_type());
        floor_textview.setText(workPermitModel.getFld_floor_name());
        other_location_textview.setText(workPermitModel.getFld_other_location());
        area_of_site_textview.setText(workPermitModel.getLocation());

        // Creator images are shown in the horizontal list and also kept in arrayList, which
        // onClickListenerViewImg indexes by tag.
        if (workPermitModel.getCreatorimages() != null) {
            FilePathAdapter adapter = new FilePathAdapter(WorkPermitApprovalActivity.this, workPermitModel.getCreatorimages());
            recycler_view.setAdapter(adapter);
            arrayList = workPermitModel.getCreatorimages();
        }

        edge_textview.setText(workPermitModel.getFld_direction_location_description());
        // A value of "1" marks a highlighted permit. Both location rows turn yellow, and
        // button_click then requires remarks whichever status is chosen.
        if (workPermitModel.getFld_is_highlight().equalsIgnoreCase("1")) {
            ll_edge.setBackgroundColor(getResources().getColor(R.color.yellow));
            ll_area_of_Site.setBackgroundColor(getResources().getColor(R.color.yellow));
        }
        Log.e(TAG, "users=" + workPermitModel.getFld_permit_requisted_by_name());
        // Adds one checklist row per child model; skipped when the model has no list.
        if(workPermitModel.getDescriptionModelArrayList()!=null){
            addWorkPermit(workPermitModel.getDescriptionModelArrayList());
        }
    }

    /**
     * tag 1 is the camera path; any other value is the gallery path. When a permission is missing,
     * this only requests it, with code 3200 or 3100, and does not start a picker in the same call.
     */
    private void permissions(int tag) {
        if (tag == 1) {
            int WritePermission2 = ContextCompat.checkSelfPermission(WorkPermitApprovalActivity.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int CameraPermission = ContextCompat.checkSelfPermission(WorkPermitApprovalActivity.this,
                    Manifest.permission.CAMERA);
            // checkSelfPermission returns 0 for granted and -1 for denied. The sum is 0 only when
            // both are granted: one denial gives -1 and two give -2.
            if (WritePermission2 + CameraPermission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(WorkPermitApprovalActivity.this, new String[]
                        {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        }, 3200);
            } else {
                dispatchTakePictureIntent2();
            }
        } else {
            // The gallery path needs only read access, checked against the application context.
            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(WorkPermitApprovalActivity.this, new String[]
                        {Manifest.permission.READ_EXTERNAL_STORAGE
                        }, 3100);
            } else {
                dispatchSelectPictureIntent();
            }
        }
    }

    /**
     * The picked image comes back in onActivityResult under request code 3000.
     */
    private void dispatchSelectPictureIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        intent.setType("image/*");
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3000);
    }

    /**
     * The camera writes the full-size photo into a file prepared here instead of returning a small
     * thumbnail. outFile and file_path are kept in fields because onActivityResult reads them for
     * request code 3300.
     */
    private void dispatchTakePictureIntent2() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File vFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "BaseProductAllImage");
        // File names follow the yyyyMMddHHmmss pattern (14 digits plus .jpg), so two captures
        // within the same second reuse one name.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        file_path = vFolder.getPath() + File.separator + timeStamp + ".jpg";

        outFile = new File(file_path);
        // The parent folder is created on first use. A failure to create the empty file is only
        // logged, and the intent is still sent.
        if (!outFile.exists()) {
            outFile.getParentFile().mkdirs();
            try {
                outFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String efilePath = outFile.toString();
        // The file is handed to the camera app as a content Uri from FileProvider. Its authority
        // is the package name plus ".provider" and must match the provider the app declares.
        Uri photoURI = FileProvider.getUriForFile(WorkPermitApprovalActivity.this, getApplicationContext().getPackageName() + ".provider", outFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
        startActivityForResult(intent, 3300);
    }

    /**
     * Each thumbnail has weight 1, so all thumbnails share imageThumbLayout's width evenly. The
     * tag is set from img_tag before the increment, so it is the thumbnail's index.
     */
    private void showImage(Bitmap decoded) {
        ImageView imageView = new ImageView(getApplicationContext());
        imageView.setTag(img_tag);
        imageView.setOnClickListener(onClickListenerImg);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.setMargins(5, 5, 5, 5);
        layoutParams.weight = 1.0f;
        imageView.setLayoutParams(layoutParams);
        imageView.setImageBitmap(decoded);
        imageThumbLayout.addView(imageView);
        img_tag++;
    }

    /**
     * Opens ZoomActivity with the stored path of the tapped new photo. This works only while
     * thumbnails and imgFile grow together.
     */
    View.OnClickListener onClickListenerImg = new View.OnClickListener() {
        public void onClick(View v) {
            if (v instanceof ImageView) {
                int v_img = (int) v.getTag();
                Intent intent = new Intent(WorkPermitApprovalActivity.this, ZoomActivity.class);
                // The tag was stored as an Integer in showImage, so the cast back to int recovers
                // the list index.
                intent.putExtra("image", imgFile.get(v_img));
                startActivity(intent);
                Log.e(TAG, "img_tag=" + v_img);
            }
        }
    };

    /**
     * Same pattern as onClickListenerImg, but the tag indexes arrayList, the creator's images.
     */
    View.OnClickListener onClickListenerViewImg = new View.OnClickListener() {
        public void onClick(View v) {
            if (v instanceof ImageView) {
                int v_img = (int) v.getTag();
                Intent intent = new Intent(WorkPermitApprovalActivity.this, ZoomActivity.class);
                intent.putExtra("image", arrayList.get(v_img));
                startActivity(intent);
                Log.e(TAG, "img_tag=" + v_img);
            }
        }
    };

    /**
     * Handles request codes 3300 (camera) and 3000 (gallery). Each success adds a Base64 string, a
     * bitmap, a path and a thumbnail in one step, so the collections keep matching indexes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == 15) {
            if (requestCode == RESULT_OK) {
                if (data != null) {
                    // Get the Uri of the selected file
                    Uri uri = data.getData();
                    Log.e(TAG, "data=" + uri);
                    Bundle bundle = data.getExtras();
                    Log.e(TAG, "bitmap=" + bundle);
                }
            }
        }
        // The camera result has no data to read; the image is taken from outFile, which was
        // prepared before the camera started.
        if (requestCode == 3300 && resultCode == RESULT_OK) {
            Bitmap bm = null;
            try {
                // Compressor reads the file and returns a downscaled bitmap. A null bitmap adds
                // nothing to any list.
                bm = Compressor.getDefault(getApplicationContext()).compressToBitmap(outFile);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                if (bm != null) {
                    // PNG is lossless, so the quality value 100 has no effect. The bytes sent are
                    // the downscaled bitmap re-encoded, not the original file.
                    bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    byte[] b = baos.toByteArray();
                    // NO_WRAP keeps the Base64 text on one line, so it fits inside a JSON string
                    // value without line breaks.
                    image_string = Base64.encodeToString(b, Base64.NO_WRAP);
                    // The path is added before showImage, so the new thumbnail's tag already has a
                    // matching entry when it is tapped.
                    imgFile.add(file_path);
                    arr_image_string.add(image_string);
                    bitmapList.add(bm);
                    showImage(bm);
                }
            } catch (OutOfMemoryError e) {
                Toast.makeText(getApplicationContext(), "Large Image", Toast.LENGTH_SHORT).show();
                bm = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Gallery result: the picked content Uri is resolved to a file path before compressing.
        if (requestCode == 3000 && resultCode == RESULT_OK) {
            if (data != null) {
                Uri contentURI = data.getData();
                File file;
                // With a cursor, the path comes from the DATA column of its first row when that
                // column exists. Without a cursor, the Uri's own path is used as is.
                Cursor returnCursor = getContentResolver().query(contentURI, null, null, null, null);
                String filePath = null;
                if (returnCursor == null) {
                    filePath = contentURI.getPath();
                } else {
                    if (returnCursor.moveToFirst()) {
                        int idx = returnCursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        if (idx >= 0) {
                            filePath = returnCursor.getString(idx);
                        }
                    }
                }
                // When no path was found, the pick is dropped without any message.
                if (!TextUtils.isEmpty(filePath)) {
                    file = new File(filePath);

                    // The existence check is only logged and does not change the flow. Any failure
                    // to read the file is caught below.
                    if (file.exists()) {
                        Log.e("FileExist", "Files exists!!");
                    } else {
                        Log.e("FileExist", "Files doesn't exist!!");
                    }
                    Bitmap bm = null;
                    try {
                        bm = Compressor.getDefault(getApplicationContext()).compressToBitmap(file);
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        if (bm != null) {
                            bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
                            byte[] b = baos.toByteArray();
                            image_string = Base64.encodeToString(b, Base64.NO_WRAP);
                            arr_image_string.add(image_string);
                            bitmapList.add(bm);
                            imgFile.add(filePath);
                            showImage(bm);
                        }
                    } catch (OutOfMemoryError e) {
                        Toast.makeText(getApplicationContext(), "Large Image", Toast.LENGTH_SHORT).show();
                        bm = null;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Maps the spinner choice to a status code and remarks, then runs the checks in order. The
     * first failing check shows a snackbar and nothing is sent.
     */
    private void button_click() {
        // Reset on each tap so a value from an earlier tap cannot carry into this one.
        acknowledge_status = "0";
        approval_status = "";
        date_time = Constants.getCurrentDateTime("yyyy-MM-dd HH:mm:ss");
        approval_status = approve_or_reject_spinner.getSelectedItem().toString();
        // Spinner text becomes a server code. Approve becomes "1" with the approval remarks.
        // Reject becomes "5" in a cancellation flow, or "2" otherwise, with the rejection remarks.
        // The placeholder keeps its text.
        if (approval_status.trim().equalsIgnoreCase(getResources().getString(R.string.approve))) {
            approval_status = "1";
            remarks = remarks_til.getEditText().getText().toString();
        } else if (approval_status.trim().equalsIgnoreCase(getResources().getString(R.string.reject))) {
            if (cancel_flag.equalsIgnoreCase("cancel")) {
                approval_status = "5";
            } else {
                approval_status = "2";
            }
            remarks = rejection_til.getEditText().getText().toString();
        }
        // Sent as issuingDeflTime, separately from the full date and time in date_time.
        time_approval_or_rejection = Constants.getCurrentDateTime("HH:mm:ss");
        Log.e(TAG, "time_approval_or_rejection=" + time_approval_or_rejection);
        // The checkbox is read even for rejections, where it is hidden and unticked, so those send
        // "0".
        if (checkbox_approval.isChecked()) {
            acknowledge_status = "1";
        }
        if (approval_status == null || approval_status.isEmpty()) {
            snackbar = Snackbar.make(baseLayout, "Select Status ", Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
        } else if (approval_status.equalsIgnoreCase(Constants.select)) {
            snackbar = Snackbar.make(baseLayout, "Select Status ", Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
        } else if (!((remarks != null && !remarks.isEmpty()) && approval_status.equalsIgnoreCase("2") ||
                (remarks != null && !remarks.isEmpty()) && approval_status.equalsIgnoreCase("5")
                || approval_status.equalsIgnoreCase("1"))
        ) {
            snackbar = Snackbar.make(baseLayout, "Reason could not be blank for reject ", Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
        } else if ((remarks == null || remarks.isEmpty()) && workPermitModel.getFld_is_highlight().equalsIgnoreCase("1")) {
            snackbar = Snackbar.make(baseLayout, "Remarks could not be blank for the Highlighted work permit.", Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
        } else {
            // Java's && binds tighter than ||, so this reads (acknowledged and approve) or reject.
            // An approval without the ticked checkbox falls to the acknowledgement message.
            if (acknowledge_status.equalsIgnoreCase("1") && approve_or_reject_spinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.approve)) || approve_or_reject_spinner.getSelectedItem().toString().equalsIgnoreCase(getResources().getString(R.string.reject))) {
                // One JSON object per photo, each of the form {"imageText": base64}. With no
                // photos, the array is empty and is sent as "[]".
                JSONArray ImgjsonArray = new JSONArray();
                for (int i = 0; i < arr_image_string.size(); i++) {
                    JSONObject jsonobj = new JSONObject();
                    try {
                        jsonobj.put("imageText", arr_image_string.get(i));
                        ImgjsonArray.put(jsonobj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // The endpoint is rebuilt on every tap from the BASE_URL received in the extras.
                CREATE_URL = BASE_URL + "approvedWorkPermitBySiteIncharge";
                loadingDialog.show();

                // Volley delivers both listeners on the main thread, so they can update the dialog
                // and snackbar and start activities directly.
                StringRequest strRequest = new StringRequest(com.android.volley.Request.Method.POST, CREATE_URL, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            String status;
                            Log.e(TAG, "resP_code=" + response);
                            System.out.println(CREATE_URL);
                            loadingDialog.dismiss();
                            // Success depends only on a "status" of "success" in the JSON body.
                            // Any other status shows the raw response text, and a body that does
                            // not parse lands in the catch.
                            JSONObject obj = new JSONObject(response);
                            status = obj.getString("status");
                            if (status.equalsIgnoreCase("success")) {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Toast.makeText(WorkPermitApprovalActivity.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
                                Intent intent = null;
                                Bundle bundle = new Bundle();
                                // The next screen is chosen the same way as in onCreate: from the
                                // presence of fromNotification in the original extras.
                                Bundle args = getIntent().getExtras();
                                if (args != null) {
                                    String fromNotification= args.getString("fromNotification");
                                    if(fromNotification!=null) {
                                        intent = new Intent(WorkPermitApprovalActivity.this, NotificationReceivedActivity.class);
                                        bundle.putString("projectId", projectId);
                                        bundle.putString("androidUrl", androidUrl);

                                    }else{
                                        // CLEAR_TOP goes back to an existing dashboard instance
                                        // instead of stacking another one on top.
                                        intent = new Intent(WorkPermitApprovalActivity.this, WorkPermitDashboardActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    }
                                }
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                // The same session objects this screen received are passed on, so
                                // the next screen keeps the user, project and permissions.
                                bundle.putSerializable("projects", projects);
                                bundle.putSerializable("users", users);
                                bundle.putSerializable("permission", permission);
                                bundle.putSerializable("projectlist", projectList);
                                bundle.putString("BASE_URL", BASE_URL);
                                intent.putExtras(bundle);
                                startActivity(intent);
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
                    // Volley calls this when it builds the form body, so every value is read from
                    // the fields at send time rather than captured at tap time.
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> params = new HashMap<String, String>();
                        params.put("issuingApprovalTime", date_time);
                        params.put("issuingDeflTime", time_approval_or_rejection);
                        params.put("issuingAcknowldge", acknowledge_status);
                        params.put("approvar1Status", approval_status);
                        params.put("safeClosingRemark", remarks);
                        // The whole image array travels as a single JSON string in one form field.
                        params.put("multipleImage", ImgjsonArray.toString());
                        params.put("ehsWorkPermitId", workPermitModel.getEhs_work_permit_db_id());
                        // Identifies the acting user by employee id from the users object passed
                        // in the extras.
                        params.put("createdBy", users.getEmployee_id());
                        System.out.println("Update PARAMS:::::::" + params.toString());
                        return params;
                    }
                };
                // A 180000 ms (3 minute) timeout with zero retries, so a slow upload of several
                // Base64 images is never sent twice.
                strRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                // Each submit creates a new queue, and that queue's cache is cleared right after
                // the request is added.
                RequestQueue requestQueue = Volley.newRequestQueue(this);
                requestQueue.add(strRequest);
                Cache cache = requestQueue.getCache();
                cache.clear();
            } else {
                snackbar = Snackbar.make(baseLayout, "Please Acknowledge the declaration ", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        }
    }

    /**
     * Inflates one checklist row per child model into workPermitLayout, numbered from 1, with its
     * header, description, status and remarks.
     */
    private void addWorkPermit(ArrayList<WorkPermitChildModel> workPermitChildModelArrayList) {
        for (int i = 0; i < workPermitChildModelArrayList.size(); i++) {
            final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater != null) {
                View customView = inflater.inflate(R.layout.layout_view_work_permit, workPermitLayout, false);
                TextView number = (TextView) customView.findViewById(R.id.number);
                TextView heading = (TextView) customView.findViewById(R.id.heading_txt);
                TextView description = (TextView) customView.findViewById(R.id.description_txt);
                TextView status = (TextView) customView.findViewById(R.id.status_txt);
                TextView remarks = (TextView) customView.findViewById(R.id.remarks_txt);
                TextView tv_status_view = (TextView) customView.findViewById(R.id.tv_status_view);
                LinearLayout ll_status = (LinearLayout) customView.findViewById(R.id.ll_status);
                LinearLayout header_layout = (LinearLayout) customView.findViewById(R.id.header_layout);
                // Java evaluates left to right, so i + 1 is added as ints before the string is
                // joined: i = 0 gives "1.".
                number.setText(i + 1 + ".");

                // The header strip appears only for rows with a non-empty header name.
                if (workPermitChildModelArrayList.get(i).getHeader_name() != null && !workPermitChildModelArrayList.get(i).getHeader_name().isEmpty()) {
                    header_layout.setVisibility(View.VISIBLE);
                    heading.setText(workPermitChildModelArrayList.get(i).getHeader_name());
                } else {
                    header_layout.setVisibility(View.GONE);
                }
                // The remarks line is hidden when empty; its text is still set further down.
                if (workPermitChildModelArrayList.get(i).getRemarks() != null && !workPermitChildModelArrayList.get(i).getRemarks().isEmpty()) {
                    remarks.setVisibility(View.VISIBLE);
                } else {
                    remarks.setVisibility(View.GONE);
                }
                // Status text precedence: answer first, then number when non-empty, then text when
                // non-empty. For example, an answer of "Yes", an empty number and a text of "3 m"
                // shows "3 m".
                description.setText(workPermitChildModelArrayList.get(i).getDesciption());
                status.setText(workPermitChildModelArrayList.get(i).getAnswer());
                if(workPermitChildModelArrayList.get(i).getNumber()!=null && !workPermitChildModelArrayList.get(i).getNumber().isEmpty()){
                    status.setText(workPermitChildModelArrayList.get(i).getNumber());
                }
                if(workPermitChildModelArrayList.get(i).getText()!=null && !workPermitChildModelArrayList.get(i).getText().isEmpty()){
                    status.setText(workPermitChildModelArrayList.get(i).getText());
                }
                // An answer equal to the "no" string gives the status block the NotStarted
                // background and white text, even when number or text replaced the shown value.
                if (workPermitChildModelArrayList.get(i).getAnswer().equalsIgnoreCase(getResources().getString(R.string.no))) {
                    ll_status.setBackgroundColor(getResources().getColor(R.color.NotStarted));
                    status.setTextColor(getResources().getColor(R.color.textWhite));
                    tv_status_view.setTextColor(getResources().getColor(R.color.textWhite));
                }
                remarks.setText(workPermitChildModelArrayList.get(i).getRemarks());
                // Rows are appended after any existing children, in list order.
                workPermitLayout.addView(customView);
            }
        }
    }
}
