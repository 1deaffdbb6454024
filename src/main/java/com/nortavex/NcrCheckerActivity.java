/*
 * Shows one NCR record, received through intent extras, as read-only detail. It lets the user
 * enter a corrective action, a preventive action and a root cause, attach images from the camera
 * or the gallery, and post everything to the server's updateNcrByChecker endpoint. onCreate reads
 * the extras and binds the views, then init fills the read-only fields from the ncr model and
 * starts mirroring the root-cause text. onActivityResult converts each chosen image to Base64 and
 * adds it to arr_image_string, which getJSON turns into the attachment array that submitData
 * posts. On success the screen opens either the notification screen or the NCR home screen,
 * depending on whether a fromNotification extra was present.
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
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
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
 * The screen's layout is inflated into the inherited mDrawerLayout, and its title goes into the
 * inherited tittleText, so both must be ready once super.onCreate returns.
 */
public class NcrCheckerActivity extends BaseActivity {
    LinearLayout ll_vendor;
    LinearLayout ll_other_vendor;
    TextView tv_project_manager;
    TextView tv_reviewer_2;
    TextInputEditText root_cause;
    TextView tv_recorded_by;
    TextView tv_location;
    TextView tv_area_or_location;
    TextView tv_floor;
    TextView tv_description;
    private  boolean flag;
    TextView tv_other_location;
    TextView tv_last_date_time;
    TextView tv_root_cause;
    TextView tv_subcontractor;
    TextView tv_subcontractor_others;

    TextView tv_ncr_raised_type;
    TextView tv_ncr_relatedTo;
    TextView tv_nonconirmity_ref;
    TextView tv_ncr_risk;
    TextView tv_approval_of_corrective_action;
    TextView txt_obs_remrks;
    /**
     * Filled from ncr.getMakerImage in init and shown in makerImg; this screen only reads it.
     */
    ArrayList<String> imgMakerList;
    /**
     * Filled from ncr.getCreaterImage in init and shown in recyclerView_creator when non-empty.
     */
    ArrayList<String> imgCheckerList;
    RecyclerView recyclerView_creator;
    RecyclerView recyclerView_file_path;
    LinearLayout ll_obs_remark;
    LinearLayout ll_observation_remarks;
    RecyclerView makerImg;
    FilePathAdapter filePathAdapter;
    TextInputEditText correctiveDesc_et;
    TextInputEditText preventiveAction_et;
    ImageView capturepicture;
    CoordinatorLayout baseLayout;
    /**
     * One entry per attached image, holding its Base64 data and file name; getJSON reads it in
     * insertion order to build the upload array.
     */
    ArrayList<Base64ImgModel> arr_image_string;
    /**
     * Parallel to arr_image_string: each image appends to both lists together, so index i in
     * either list refers to the same image. This list feeds only the preview adapter.
     */
    ArrayList<String> arrFilePath;
    File file;
    /**
     * Camera target file, set in dispatchTakePictureIntent2 and read back when request 3300
     * returns, so it must outlive the trip to the camera app.
     */
    File outFile;
    Calendar calendar;
    TextView time;
    Button submitBtn;
    TextView tv_ncrNumber,tv_assign_to;
    Snackbar snackbar;
    BottomSheetMaterialDialog imageDialog;
    DismissDialog dismissDialog = new DismissDialog();
    Dialog loadingDialog;
    /**
     * Copy of the root-cause text kept by the TextWatcher in init and sent as rootCause; it stays
     * null until the user edits the field.
     */
    String root_txt;
    NCRStatusModel ncr;
    Projects projects;
    Users users;
    Permission permission;
    private String TAG = getClass().getSimpleName();
    TextView tv_activity, tv_sub_activity, tv_remark;
    String BASE_URL;
    ArrayList<Projects> projectList;
    /**
     * file_path holds the path of the latest camera target, and file_string the Base64 text of the
     * latest processed image; each new image overwrites both.
     */
    String file_path = "", file_string = "";
    private static final int FILE_PICKER_REQUEST_CODE = 1;
    /**
     * Taken from the projectId extra when the screen is opened from a notification, otherwise from
     * projects.projectId. It is sent with the update and passed back on the notification path.
     */
    private String projectId ="";
    /**
     * Only set on the notification path, and only forwarded to NotificationReceivedActivity after
     * a successful save.
     */
    private String androidUrl ="";
    @SuppressLint("MissingInflatedId")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view is inflated without a parent and inserted at index 0 of the drawer layout, so
        // it sits beneath whatever the drawer layout already holds.
        LayoutInflater inflater =
                (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //  Inflate the view from a predefined XML layout
        @SuppressLint("InflateParams") View contentView = inflater.inflate(R.layout.activity_ncr_checker, null, false);
        // add to mDrawerLayout at index position 0
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("NCR Auditee");
        // One non-cancelable dialog with a transparent window serves both the upload and image
        // processing, so the user cannot interact while work is pending.
        loadingDialog = new Dialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.pmloading_dialog);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // These extra keys are the same ones submitData puts back into the bundle for the next
        // screen.
        final Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            permission = (Permission) bundle.getSerializable("permission");
            ncr = (NCRStatusModel) bundle.getSerializable("ncr");
            BASE_URL = bundle.getString("BASE_URL");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            String from_Notification = bundle.getString("fromNotification");
            // Only the presence of the fromNotification key matters, not its value; submitData
            // repeats the same test to pick the screen to return to.
            if (from_Notification != null) {
                projectId = bundle.getString("projectId");
                androidUrl = bundle.getString("androidUrl");
            } else {
                // On this branch the projects extra must be non-null, or reading projectId throws.
                projectId = projects.projectId;
            }
        }
        // Both lists start empty, so a submit with no attachments sends the JSON text "[]".
        arr_image_string = new ArrayList<>();
        arrFilePath = new ArrayList<>();
        submitBtn = findViewById(R.id.submit_btn);
        ll_observation_remarks = findViewById(R.id.ll_observation_remarks);
        tv_remark = findViewById(R.id.tv_remark);
        tv_activity = findViewById(R.id.tv_activity);
        tv_sub_activity = findViewById(R.id.tv_sub_activity);
        ll_obs_remark = findViewById(R.id.obs_remarks_layout);
        root_cause = findViewById(R.id.root_causetxt);
        ll_vendor = findViewById(R.id.ll_vendor);
        ll_other_vendor = findViewById(R.id.ll_other_vendor);
        makerImg = findViewById(R.id.recyclerView_maker);
        // The image lists scroll horizontally, one thumbnail row each.
        makerImg.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tv_approval_of_corrective_action = findViewById(R.id.tv_approval_of_corrective_action);
        time = findViewById(R.id.tv_date_time);
        correctiveDesc_et = findViewById(R.id.corrective_action_desc_textinouteditText);
        preventiveAction_et = findViewById(R.id.action_to_prevent_recurrence_textinouteditText);
        capturepicture = findViewById(R.id.capturepicture);
        baseLayout = findViewById(R.id.openActivity_baseLayout);
        tv_ncrNumber = findViewById(R.id.tv_jobId);
        tv_assign_to = findViewById(R.id.tv_assign_to);
        tv_project_manager = findViewById(R.id.tv_project_manager);
        ll_obs_remark = findViewById(R.id.obs_remarks_layout);
        txt_obs_remrks = findViewById(R.id.tv_obs_remarks);
        tv_reviewer_2 = findViewById(R.id.tv_reviewer_2);
        recyclerView_creator = findViewById(R.id.recyclerView_creator);
        recyclerView_creator.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tv_ncr_risk = findViewById(R.id.tv_risk);
        tv_ncr_raised_type = findViewById(R.id.tv_ncr_raised_type);
        tv_ncr_relatedTo = findViewById(R.id.tv_ncr_relatedTo);
        tv_nonconirmity_ref = findViewById(R.id.tv_ncr_refTo);
        tv_subcontractor = findViewById(R.id.tv_subcontractor);
        tv_subcontractor_others = findViewById(R.id.tv_subcontractor_others);
        tv_recorded_by = findViewById(R.id.tv_recorded_by);
        tv_location = findViewById(R.id.tv_location);
        tv_area_or_location = findViewById(R.id.tv_area_or_location);
        tv_floor = findViewById(R.id.tv_floor);
        tv_other_location = findViewById(R.id.tv_other_location);
        tv_description = findViewById(R.id.tv_description);
        tv_last_date_time = findViewById(R.id.tv_last_date_time);
        tv_root_cause = findViewById(R.id.tv_root_cause);
        recyclerView_file_path = findViewById(R.id.recyclerView_file_path);
        recyclerView_file_path.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // init runs after every findViewById, because it writes into these views and reads ncr
        // from the extras.
        init();
        // The fields are checked in order, and only the first empty one is reported. The check is
        // on the raw text, so a value made only of spaces passes here even though the request
        // trims it.
        submitBtn.setOnClickListener(view -> {

            if (correctiveDesc_et.getText().toString().isEmpty()) {
                snackbar = Snackbar.make(baseLayout, "Corrective Action Description Empty!", Snackbar.LENGTH_SHORT);
                snackbar.show();
            } else if (preventiveAction_et.getText().toString().isEmpty()) {
                snackbar = Snackbar.make(baseLayout, "Preventive Action Empty!", Snackbar.LENGTH_SHORT);
                snackbar.show();
            } else if (root_cause.getText().toString().isEmpty()) {
                snackbar = Snackbar.make(baseLayout, "NCR Root Cauase Empty!", Snackbar.LENGTH_SHORT);
                // Only the root-cause message gets the NotStarted background color; the other two
                // use the default Snackbar style.
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snackbar.show();
            } else {
                submitData();
            }
        });
        // The sheet is built once and reused. "Click" starts the camera path through
        // permissions(1), "Select" starts the gallery path through permissions(2), and each button
        // closes the sheet after starting its check.
        imageDialog = new BottomSheetMaterialDialog.Builder(this)
                .setTitle("Image Upload")
                .setMessage("Click outside the box to cancel image upload.")
                .setPositiveButton("Click", R.drawable.photocamera,
                        new AbstractDialog.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                permissions(1);
                                imageDialog.dismiss();
                            }
                        })
                .setNegativeButton("Select", R.drawable.gallery,
                        new AbstractDialog.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                permissions(2);
                                imageDialog.dismiss();
                            }
                        })

                .setAnimation("imageupload.json")
                .setCancelable(true)

                .build();
        // Tapping the camera icon only opens the chooser sheet; the permission checks happen from
        // the sheet's buttons.
        capturepicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                imageDialog.show();


            }
        });

    }

    /**
     * Fills the read-only views from ncr and sets show-or-hide state for optional sections. The
     * time view shows the current device time in Constants.readDateFormatwithoutSecond format, not
     * a time taken from the record.
     */
    private void init() {
        calendar = Calendar.getInstance();
        time.setText(Constants.readDateFormatwithoutSecond.format(calendar.getTime()));
        // Both the location and the area views show the same loc_name value.
        tv_location.setText(ncr.getLoc_name());
        tv_area_or_location.setText(ncr.getLoc_name());
        tv_floor.setText(ncr.getFloor_name());

        // The other-vendor row is hidden for a null or empty value, so the record's text is only
        // set when it will be visible.
        if (ncr.getOther_vendor() == null || ncr.getOther_vendor().isEmpty()) {
            ll_other_vendor.setVisibility(View.GONE);
        } else {
            ll_other_vendor.setVisibility(View.VISIBLE);
            tv_subcontractor_others.setText(ncr.getOther_vendor());
        }
        tv_activity.setText(ncr.getActivity_name());
        tv_sub_activity.setText(ncr.getSub_activity_name());
        tv_other_location.setText(ncr.getOther_location());
        // The same observation remark drives two layouts, ll_observation_remarks with tv_remark
        // and obs_remarks_layout with txt_obs_remrks, so both are shown or hidden together.
        if (ncr.getFldNcrObsRemark() == null || ncr.getFldNcrObsRemark().isEmpty()) {
            ll_observation_remarks.setVisibility(View.GONE);
        } else {
            ll_observation_remarks.setVisibility(View.VISIBLE);
            tv_remark.setText(ncr.getFldNcrObsRemark());
        }
        if (ncr.getFldNcrObsRemark() == null || ncr.getFldNcrObsRemark().isEmpty()) {
            ll_obs_remark.setVisibility(View.GONE);
        } else {
            ll_obs_remark.setVisibility(View.VISIBLE);
            txt_obs_remrks.setText(ncr.getFldNcrObsRemark());
        }
        tv_approval_of_corrective_action.setText(ncr.getFldNcrObsApprovalOfAction());
        tv_assign_to.setText(ncr.getFldNcrAssignedToName());
        tv_ncr_risk.setText(ncr.getPriority_name());
        imgMakerList = ncr.getMakerImage();

        // With a null list the maker row gets no adapter. Unlike the creator row, there is no size
        // check and no visibility change here.
        if (imgMakerList != null) {

            FilePathAdapter makerAdapter = new FilePathAdapter(NcrCheckerActivity.this, imgMakerList);
            makerImg.setAdapter(makerAdapter);
        }

        tv_description.setText(ncr.getFldNcrDescription());
        tv_last_date_time.setText(ncr.getFldNcrLastStatusDateTime());
        tv_ncr_raised_type.setText(ncr.getFldNcrRaisedTypeDesc());
        tv_ncr_relatedTo.setText(ncr.getFldNonConformityRelatedToDesc());
        tv_nonconirmity_ref.setText(ncr.getNon_confirmity_ref());
        tv_ncrNumber.setText(ncr.getNcrNumber());
        tv_project_manager.setText(ncr.getFldReviwer1Name());
        tv_reviewer_2.setText(ncr.getFldReviwer2Name());
        tv_recorded_by.setText(ncr.getFfldCreatedByName());
        tv_root_cause.setText(ncr.getFldNcrRootCause());


        imgCheckerList = ncr.getCreaterImage();

        // The creator row is made visible only for a non-empty list; otherwise its visibility
        // stays as the layout sets it.
        if (imgCheckerList != null) {
            if (imgCheckerList.size() > 0) {
                recyclerView_creator.setVisibility(View.VISIBLE);
                FilePathAdapter creatorAdapter = new FilePathAdapter(NcrCheckerActivity.this, imgCheckerList);

                recyclerView_creator.setAdapter(creatorAdapter);
            }
        }


        // The vendor section is shown only for a non-empty vendor name, and hidden for null or
        // empty.
        if (ncr.getFldVendorName() != null && !ncr.getFldVendorName().isEmpty()) {
            tv_subcontractor.setText(ncr.getFldVendorName());
            ll_vendor.setVisibility(View.VISIBLE);
        } else {
            ll_vendor.setVisibility(View.GONE);
        }

        // Every edit copies the full current text into root_txt, which is the value submitData
        // sends, instead of reading root_cause again at send time.
        root_cause.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    root_txt = s.toString();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    /**
     * Builds the attachment JSON once, before the request exists; getParams later reads that
     * captured string, so images attached after the click are not included. The form is posted to
     * BASE_URL plus "updateNcrByChecker".
     */
    private void submitData() {
        loadingDialog.show();
        String attachmentJSONString = getJSON();
        String url = BASE_URL + "updateNcrByChecker";
        StringRequest postRequest = new StringRequest(Request.Method.POST, url,
                response -> {
                    try {
                        System.out.println(url);
                        loadingDialog.dismiss();
                        JSONObject jsonObject = new JSONObject(response);
                        // A response whose status is "success", in any letter case, counts as
                        // saved. Any other status shows the raw response body in a Snackbar. A
                        // body that is not JSON, or has no status key, throws and reaches the
                        // catch below.
                        if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Toast.makeText(NcrCheckerActivity.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
                            Intent intent = null;
                            Bundle extras = getIntent().getExtras();
                            Bundle bundle = new Bundle();
                            if (extras != null) {
                                String fromNotification = extras.getString("fromNotification");
                                // From a notification, the next screen is
                                // NotificationReceivedActivity with projectId and androidUrl.
                                // Otherwise it is NCRHomeActivity with NEW_TASK and CLEAR_TOP,
                                // which clears the screens above an existing home instance in its
                                // task.
                                if (fromNotification != null) {
                                    intent = new Intent(NcrCheckerActivity.this, NotificationReceivedActivity.class);
                                    bundle.putString("projectId", projectId);
                                    bundle.putString("androidUrl", androidUrl);
                                } else {
                                    intent = new Intent(NcrCheckerActivity.this, NCRHomeActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                }
                            }
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            // The session objects are forwarded on both paths, so the next screen
                            // gets the same extras this one was started with.
                            bundle.putSerializable("projects", projects);
                            bundle.putSerializable("users", users);
                            bundle.putSerializable("permission", permission);
                            bundle.putSerializable("projectlist", projectList);
                            bundle.putString("BASE_URL", BASE_URL);

                            intent.putExtras(bundle);
                            startActivity(intent);
                            // Finishing keeps Back from returning to an NCR that has already been
                            // submitted.
                            finish();
                        } else {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            snackbar = Snackbar.make(baseLayout, response.toString(), Snackbar.LENGTH_SHORT);
                            // Activity.getColor(int) exists only from API 23, so older devices
                            // keep the default Snackbar color.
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
                },
                error -> {
                    // Reached for network failures, timeouts and non-2xx HTTP responses, which
                    // Volley reports here instead of in the success listener.
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Log.e("VolleyError", error.toString());
                    snackbar = Snackbar.make(baseLayout, "Server Error!", Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }) {
            // Volley sends these fields form-encoded as the POST body. correctiveAction is sent
            // empty and status fixed at "1"; the typed texts are trimmed, but rootCause is sent as
            // typed.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("projectId", projectId);
                params.put("ncrTransId", ncr.getFldNcrTranId());
                params.put("correctiveAction", "");
                params.put("descCorrectiveAction", correctiveDesc_et.getText().toString().trim());
                params.put("actionToPreventRecurrence", preventiveAction_et.getText().toString().trim());
                params.put("status", "1");
                params.put("createdBy", users.getEmployee_id());
                params.put("rootCause", root_txt);
                params.put("multipleAttachement", attachmentJSONString);

                System.out.println("Update PARAMS:::::::" + params.toString());
                return params;
            }
        };
        // Sets a 180000 ms (three minute) timeout with zero retries, so Volley sends the update at
        // most once, even for large Base64 payloads.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new queue is created for each submit, and its cache is cleared right after the request
        // is added.
        final RequestQueue queue = Volley.newRequestQueue(NcrCheckerActivity.this);
        queue.add(postRequest);
        queue.getCache().clear();
    }

    /**
     * Turns each attached image into an object holding "file" (the Base64 data) and "fileName".
     * For example, two attachments give a two-element array in the order they were attached. An
     * entry whose put throws is skipped, and the rest are still sent.
     */
    private String getJSON() {
        String str;
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < arr_image_string.size(); i++) {
            JSONObject object = new JSONObject();
            try {
                object.put("file", arr_image_string.get(i).getBase_64());
                // The file name is the employee id, then a minute-resolution timestamp taken when
                // this line runs, then the original file name. Entries built on either side of a
                // minute change get different timestamps.
                object.put("fileName", users.getEmployee_id() + Constants.getCurrentDateTime("yyyyMMddHHmm") + arr_image_string.get(i).getFile_name());
                jsonArray.put(object);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        str = jsonArray.toString();
        System.out.println("ImgjsonArray.toString():::" + jsonArray.toString());
        return str;
    }

    /**
     * An argument of 1 starts the camera path; any other value starts the gallery path. When
     * permission is missing, this call only sends a request and does not open the picker.
     */
    private void permissions(int i) {
        if (i == 1) {
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is non-zero, and
            // permissions are requested, whenever either the storage or the camera permission is
            // denied.
            if (ContextCompat.checkSelfPermission(NcrCheckerActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    + ContextCompat
                    .checkSelfPermission(NcrCheckerActivity.this,
                            Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat
                        .requestPermissions(NcrCheckerActivity.this, new String[]{
                                        Manifest.permission.CAMERA,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE},
                                3200);
            } else {
                dispatchTakePictureIntent2();
            }
        } else {

            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        3100);
            } else {
                dispatchSelectPictureIntent();
            }
        }


    }

    /**
     * Creates an empty, timestamped .jpg under the public Pictures/BaseProductAllImage directory
     * and asks the camera app to write the full-size photo into it. The result comes back as
     * request code 3300.
     */
    private void dispatchTakePictureIntent2() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File path = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "BaseProductAllImage");
        // The name has millisecond resolution, so separate captures map to separate paths.
        SimpleDateFormat s = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String format = s.format(new Date());
        file_path = path.getPath() + File.separator + format + ".jpg";

        // Create the file and its storage directory if they do not exist
        outFile = new File(file_path);
        if (!outFile.exists()) {
            // mkdirs creates any missing directories on the path. If createNewFile fails, the
            // error is only logged and the camera is still launched.
            outFile.getParentFile().mkdirs();
            try {
                outFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        outFile.toString();
        // The content URI comes from the FileProvider whose authority is the package name plus
        // ".provider", which has to match a provider declared for the app. The camera writes
        // through this URI, so the result intent's data is never read.
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(NcrCheckerActivity.this, getApplicationContext().getPackageName() + ".provider", outFile));
        // start the camera to capture the full image into outFile
        startActivityForResult(takePictureIntent, 3300);
    }


    /**
     * Opens a picker over the internal image content URI, restricted to image types; the result
     * comes back as request code 3000.
     */
    private void dispatchSelectPictureIntent() {
        Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        i.setType("image/*");
        i.putExtra("return-data", true);
        startActivityForResult(i, 3000);
    }


    /**
     * Handles gallery picks (3000) and camera captures (3300). Each waits 3000 ms on a main-thread
     * Handler with the loading dialog shown, then compresses the image, re-encodes it as PNG,
     * stores its Base64 text, appends it to both image lists and rebuilds the preview adapter.
     */
    @SuppressLint("HandlerLeak")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3000 && resultCode == RESULT_OK) {
            loadingDialog.show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // When the provider returns no cursor, the URI's own path is used. Otherwise
                    // the file path comes from the DATA column of the first row, if that column
                    // exists.
                    Uri selectedImage = data.getData();
                    Cursor returnCursor =
                            getContentResolver().query(selectedImage, null, null, null, null);
                    String picturePath = null;
                    if (null == returnCursor) {
                        picturePath = selectedImage.getPath();
                    } else {
                        if (returnCursor.moveToFirst()) {
                            int columnIndex = returnCursor.getColumnIndex(MediaStore.Images.Media.DATA);
                            if (columnIndex >= 0) {
                                picturePath = returnCursor.getString(columnIndex);
                            }
                        }
                    }
                    // On this early return the loading dialog shown above is dismissed first.
                    if (TextUtils.isEmpty(picturePath)) {       //Something went bad
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        return;
                    }

                    File file = new File(picturePath);


                    // Whether the file exists is only logged. Processing continues either way, and
                    // a failure while reading is caught below.
                    if (file.exists()) {
                        Log.e("FileExist", "Files exists!!");
                    } else {
                        Log.e("FileExist", "Files doesn't exist!!");
                    }
                    try {
                        // The compressed bitmap is re-encoded as PNG. PNG is lossless, so the
                        // quality argument of 100 has no effect on the output.
                        Bitmap smallBitmap = Compressor.getDefault(getApplicationContext()).compressToBitmap(file);
                        Log.e(TAG, "file_name=" + file.getName());
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // A null bitmap adds nothing to either list.
                        if (smallBitmap != null) {
                            smallBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);

                            byte[] byte_arr = stream.toByteArray();
                            file_string = Base64.encodeToString(byte_arr, Base64.NO_WRAP);
                            //image_str of base64
                            Base64ImgModel imgModel = new Base64ImgModel();
                            imgModel.setBase_64(file_string);
                            imgModel.setFile_name(file.getName());

                            // Both lists are appended together to keep their indexes aligned. The
                            // preview lists file paths, while the upload uses the Base64 entries.
                            arr_image_string.add(imgModel);
                            arrFilePath.add(picturePath);
                            // A fresh adapter over the whole path list replaces the old one each
                            // time, so the preview redraws with every image so far.
                            filePathAdapter = new FilePathAdapter(NcrCheckerActivity.this, arrFilePath);
                            recyclerView_file_path.setAdapter(filePathAdapter);
                            if (loadingDialog != null) {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                            }

                        }
                    } catch (OutOfMemoryError e) {
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                        Toast.makeText(getApplicationContext(), "Large Image", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                        e.printStackTrace();
                    }


                }
            }, 3000);
        } else if (requestCode == 3300) {
            // Only a successful capture is processed; a cancelled capture changes neither list.
            if (resultCode == RESULT_OK) {
                loadingDialog.show();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The camera has written its photo into outFile, so the image is read
                            // from there rather than from the result intent.
                            Bitmap smallBitmap=  Compressor.getDefault(getApplicationContext()).compressToBitmap(outFile);
                            Log.e(TAG, "file_name=" + outFile.getName());
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            if (smallBitmap != null) {
                                smallBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                                byte[] byte_arr = stream.toByteArray();
                                file_string = Base64.encodeToString(byte_arr, Base64.NO_WRAP);
                                //image_str of base64
                                Base64ImgModel imgModel = new Base64ImgModel();
                                imgModel.setBase_64(file_string);
                                imgModel.setFile_name(outFile.getName());
                                arr_image_string.add(imgModel);
                                // file_path is the same path outFile was built from, so the
                                // preview shows the file that was just encoded.
                                arrFilePath.add(file_path);
                                FilePathAdapter adapter = new FilePathAdapter(NcrCheckerActivity.this, arrFilePath);
                                recyclerView_file_path.setAdapter(adapter);
                                if (loadingDialog != null) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }
                            }
                        } catch (OutOfMemoryError e) {
                            if (loadingDialog != null) {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                            }
                            Toast.makeText(getApplicationContext(), "Large Image", Toast.LENGTH_SHORT).show();
                        } catch (Exception e) {
                            if (loadingDialog != null) {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                            }
                            e.printStackTrace();
                        }
                    }
                }, 3000);
            }
        }


    }

}
