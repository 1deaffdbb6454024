/*
 * Shows one safety observation passed in through the launching intent and lets the assigned person
 * record the action taken, with optional photos, before sending it to the server. onCreate binds
 * the views, reads the session objects and the observation model from the extras, and fills the
 * read-only fields and three image strips. Photos come from the camera or the gallery through a
 * bottom-sheet dialog and a permission check. onActivityResult then compresses each picture,
 * Base64-encodes it and keeps it in parallel lists alongside an on-screen thumbnail. Pressing
 * update posts the text, the encoded images and the status from followUpStatus with Volley, then
 * on success opens the notification screen or the dashboard and finishes.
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
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.shreyaspatil.MaterialDialog.AbstractDialog;
import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;
import com.shreyaspatil.MaterialDialog.interfaces.DialogInterface;
import com.nortavex.Adapter.ObservationSubCategoryAdapter;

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

public class ObservationFormFollowUpActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Decoded thumbnails, appended in the same step as arr_image_string and imgFile, so index n of
     * each refers to the same picture.
     */
    ArrayList<Bitmap> bitmapList;
    /**
     * Base64 PNG strings of every picked or captured picture, in pick order; button_click wraps
     * each in an object under "imageText" for the request.
     */
    ArrayList<String> arr_image_string;
    /**
     * UPDATE_URL is rebuilt from BASE_URL on each submit; BASE_URL starts empty and is replaced
     * from the extras in onCreate.
     */
    String UPDATE_URL = "", BASE_URL = "";
    BottomSheetMaterialDialog imageDialog;
    DismissDialog dismissDialog = new DismissDialog();
    /**
     * Holds the status sent with the update; it is filled by button_click just before the request
     * is built.
     */
    String status_flag = "";
    LinearLayout imageThumbLayout, ll_processed_action_to_be_taken, ll_inspection_name, ll_activity_name, ll_file_upload,ll_sub_category;
    LinearLayout ll_observation_type, ll_observation_category, ll_category_if_others;
    /**
     * img_tag is the index given to the next thumbnail and rises by one in showImage.
     */
    int img_tag = 0, view_img_tag = 0, view_img_for_rejection_tag = 0;
    /**
     * Target file for the camera, set by dispatchTakePictureIntent2 and read back in
     * onActivityResult, so a capture result can only be processed after that method has run.
     */
    File outFile;
    TextInputLayout action_taken_textInput;
    TextView tv_observation_type, tv_category_if_others, tv_created_by, tv_jobId, tv_job_code, tv_assign_to, tv_inspection_name, tv_status, tv_category, tv_activity_name, tv_ehs_observation, tv_unsafe_act_or_condition, tv_project_manager, tv_risk_rating, tv_date_expected_resolution, tv_time_expected_resolution, tv_area_or_location, tv_risk_severity_type, tv_exposure_type, tv_risk_probability_type, tv_process_action_to_be_taken, tv_hazard_type, tv_ehs_observation_date_time;
    TextView tv_print_compliance_img, tv_print_Rejection_images_text, tv_other_location, tv_floor, tv_vendor_name, tv_print_ehs_rejected_img, tv_other_vendor_name;
    RecyclerView recycler_view_compliance_img, recycler_view_ehs_approval_img, recycler_view_create, recycler_view_rejection,recycler_view_sub_category;
    String action_taken = "", remarks = "";
    ObservationListModel observationListModel = null;
    /**
     * Path of outFile as a string; it is stored in imgFile when the capture is processed.
     */
    String file_path = "";
    Permission permission;
    String status = "";
    String projectId = "";
    /**
     * Source paths of the added pictures, indexed by thumbnail tag so onClickListenerImg can open
     * the right one.
     */
    ArrayList<String> imgFile;
    /**
     * Image references from the model for the three strips: creation images, assigned-person
     * images and EHS images.
     */
    ArrayList<String> arrayList, arrayListForAssignTo, arrayListForRejectedImages;
    CoordinatorLayout baseLayout;
    /**
     * Last encoded image; arr_image_string keeps all of them.
     */
    String image_string = "";
    Projects projects;
    Users users;
    ArrayList<Projects> projectList;
    ImageView camera, capturepicture, back_btn;
    Button update_btn;
    Snackbar snackbar;
    Dialog loadingDialog;

    private String TAG = getClass().getSimpleName();
    ObservationSubCategoryAdapter observationSubCategoryAdapter;
    /**
     * Set only when the screen is opened from a notification, and passed on to
     * NotificationReceivedActivity after a successful save.
     */
    private String androidUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_observation_form_follow_up_activity, null, false);
        // The layout is inflated into the drawer from BaseActivity at index 0, so base views such
        // as tittleText exist and this content sits beneath the drawer's other children.
        mDrawerLayout.addView(contentView, 0);

        Log.e(TAG, "in observationformfollowup");
        tv_print_ehs_rejected_img = findViewById(R.id.tv_print_ehs_rejected_img);
        tv_inspection_name = findViewById(R.id.tv_inspection_name);
        ll_activity_name = findViewById(R.id.ll_activity_name);
        ll_sub_category = findViewById(R.id.ll_sub_category);
        ll_inspection_name = findViewById(R.id.ll_inspection_name);
        ll_observation_type = findViewById(R.id.ll_observation_type);
        ll_observation_category = findViewById(R.id.ll_observation_category);
        ll_category_if_others = findViewById(R.id.ll_category_if_others);
        tv_category_if_others = findViewById(R.id.tv_category_if_others);

        recycler_view_ehs_approval_img = findViewById(R.id.recycler_view_ehs_approval_img);
        // The image strips scroll horizontally; the sub-category list below uses the default
        // vertical orientation.
        recycler_view_ehs_approval_img.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        tittleText.setText("Observation");
        tv_print_compliance_img = findViewById(R.id.tv_print_compliance_img);
        update_btn = findViewById(R.id.update_btn);
        tv_activity_name = findViewById(R.id.tv_activity_name);
        recycler_view_compliance_img = findViewById(R.id.recycler_view_compliance_img);
        recycler_view_compliance_img.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        tv_print_Rejection_images_text = findViewById(R.id.tv_print_Rejection_images_text);
        tv_unsafe_act_or_condition = findViewById(R.id.tv_unsafe_act_or_condition);
        tv_created_by = findViewById(R.id.tv_created_by);
        recycler_view_create = findViewById(R.id.recycler_view_create);
        recycler_view_create.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recycler_view_sub_category = findViewById(R.id.recycler_view_sub_category);
        recycler_view_sub_category.setLayoutManager(new LinearLayoutManager(this));
        imgFile = new ArrayList<>();
        tv_vendor_name = findViewById(R.id.tv_vendor_name);
        tv_other_vendor_name = findViewById(R.id.tv_other_vendor_name);
        tv_category = findViewById(R.id.tv_category);
        tv_floor = findViewById(R.id.tv_floor);
        back_btn = findViewById(R.id.back_btn);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ll_file_upload = findViewById(R.id.ll_file_upload);
        Intent intent = getIntent();
        imageThumbLayout = findViewById(R.id.imageLayout);
        recycler_view_rejection = findViewById(R.id.recycler_view_rejection);
        recycler_view_rejection.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        ll_processed_action_to_be_taken = findViewById(R.id.ll_processed_action_to_be_taken);
        tv_job_code = findViewById(R.id.tv_job_code);
        tv_assign_to = findViewById(R.id.tv_assign_to);
        camera = findViewById(R.id.capturepicture);
        tv_status = findViewById(R.id.tv_status);
        action_taken_textInput = findViewById(R.id.action_taken_textInput);
        arr_image_string = new ArrayList<>();

        baseLayout = findViewById(R.id.openActivity_baseLayout);
        loadingDialog = new Dialog(this);
        // Clears Glide's disk cache on a background thread each time the screen is created; the
        // result toast comes from ClearGlideCacheAsyncTask.onPostExecute.
        new ObservationFormFollowUpActivity.ClearGlideCacheAsyncTask().execute();
        // The loader can be dismissed with back, so a pending request keeps running even after the
        // user closes it.
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView iv_logo = loadingDialog.findViewById(R.id.iv_logo);
        Constants.setLogoOnLoader(iv_logo, BASE_URL, this);
        tv_project_manager = findViewById(R.id.tv_project_manager);
        tv_risk_rating = findViewById(R.id.tv_risk_rating);
        bitmapList = new ArrayList<>();
        tv_date_expected_resolution = findViewById(R.id.tv_date_expected_resolution);
        tv_area_or_location = findViewById(R.id.tv_area_or_location);
        tv_other_location = findViewById(R.id.tv_other_location);
        tv_risk_severity_type = findViewById(R.id.tv_risk_severity_type);
        tv_hazard_type = findViewById(R.id.tv_hazard_type);
        tv_time_expected_resolution = findViewById(R.id.tv_time_expected_resolution);
        tv_exposure_type = findViewById(R.id.tv_exposure_type);
        tv_process_action_to_be_taken = findViewById(R.id.tv_process_action_to_be_taken);
        tv_risk_probability_type = findViewById(R.id.tv_risk_probability_type);
        tv_observation_type = findViewById(R.id.tv_observation_type);
        update_btn.setOnClickListener(this);
        tv_ehs_observation_date_time = findViewById(R.id.tv_ehs_observation_date_time);
        //Image Upload Dialog
        imageDialog = new BottomSheetMaterialDialog.Builder(this)
                .setTitle("Image Upload")
                .setMessage("Click outside the box to cancel image upload.")
                .setPositiveButton("Click", R.drawable.photocamera, new AbstractDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // 1 selects the camera path in permissions; any other value selects the
                        // gallery path.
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

        tv_ehs_observation = findViewById(R.id.tv_ehs_observation);
        //Dialog click listener
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageDialog.show();
            }
        });
// receive Data from bundle
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // BASE_URL keeps its current value when the key is absent.
            BASE_URL = extras.getString("BASE_URL", BASE_URL);
            projects = (Projects) extras.getSerializable("projects");
            users = (Users) extras.getSerializable("users");
            projectList = (ArrayList<Projects>) extras.getSerializable("projectlist");
            permission = (Permission) extras.getSerializable("permission");
            status = extras.getString("status");
            // A non-null "fromNotification" extra marks a launch from a notification, and the
            // project id then comes straight from the extras; otherwise it is taken from the
            // projects object, which must be present.
            if (extras.getString("fromNotification") != null) {
                projectId = extras.getString("projectId");
                androidUrl = extras.getString("androidUrl");
            } else {
                projectId = projects.getProjectId();
            }
        }
        // The observation model is required, because every field shown below is read from it.
        observationListModel = (ObservationListModel) intent.getSerializableExtra("transporterData");
        Log.e(TAG, "created by=" + observationListModel.getCreated_by() + ",user emp id=" + users.getEmployee_id());
        // When the signed-in employee created this observation, the update button, the proposed
        // action section and the upload section are hidden, so the creator only views it here.
        if (observationListModel.getCreated_by().equalsIgnoreCase(users.getEmployee_id())) {
            update_btn.setVisibility(View.GONE);
            ll_processed_action_to_be_taken.setVisibility(View.GONE);
            ll_file_upload.setVisibility(View.GONE);
        }
        // Optional rows are shown only when their value is non-null and non-empty;
        // category-if-others also treats blank-only text as empty because of the trim.
        if (observationListModel.getInspection_name() != null && !observationListModel.getInspection_name().isEmpty()) {
            tv_inspection_name.setText(observationListModel.getInspection_name());
            ll_inspection_name.setVisibility(View.VISIBLE);
        } else {
            ll_inspection_name.setVisibility(View.GONE);
        }
        if (observationListModel.getActivity_name() != null && !observationListModel.getActivity_name().isEmpty()) {
            tv_activity_name.setText(observationListModel.getActivity_name());
            ll_activity_name.setVisibility(View.VISIBLE);
        } else {
            ll_activity_name.setVisibility(View.GONE);
        }
        if (observationListModel.getCategory_if_others() != null && !observationListModel.getCategory_if_others().trim().isEmpty()) {
            tv_category_if_others.setText(observationListModel.getCategory_if_others());
            ll_category_if_others.setVisibility(View.VISIBLE);
        } else {
            ll_category_if_others.setVisibility(View.GONE);
        }
        tv_assign_to.setText(observationListModel.getSite_engineer());
        tv_project_manager.setText(observationListModel.getProject_manager());
        tv_unsafe_act_or_condition.setText(observationListModel.getUnsafe_act());
        if (observationListModel.getFld_category_name() != null && !observationListModel.getFld_category_name().isEmpty()) {
            tv_category.setText(observationListModel.getFld_category_name());
            ll_observation_category.setVisibility(View.VISIBLE);
        } else {
            ll_observation_category.setVisibility(View.GONE);
        }
        tv_created_by.setText(observationListModel.getFld_created_by_name());
        // Sub-category names arrive as one comma-separated string: "A,B" gives two rows in the
        // vertical list, while an empty string leaves the section at its layout's default
        // visibility.
        if (observationListModel.getFld_sub_category_name().length() > 0) {
            String[] subCategoryArray = observationListModel.getFld_sub_category_name().split(",");
            if (subCategoryArray != null && subCategoryArray.length > 0) {
                ll_sub_category.setVisibility(View.VISIBLE);
                observationSubCategoryAdapter = new ObservationSubCategoryAdapter(ObservationFormFollowUpActivity.this, subCategoryArray);
                recycler_view_sub_category.setAdapter(observationSubCategoryAdapter);
            }
        }
        tv_risk_rating.setText(observationListModel.getRisk_rate());
        tv_vendor_name.setText(observationListModel.getVendorName());
        tv_other_vendor_name.setText(observationListModel.getFld_other_vendor_name());
        if (observationListModel.getRisk_rate() != null && !observationListModel.getRisk_rate().isEmpty()) {
            // Colours are compared without case: "High" uses NotStarted, "Medium" orange, and any
            // other non-empty rating Closed; an empty rating keeps the default colour.
            if (observationListModel.getRisk_rate().equalsIgnoreCase("High"))
                tv_risk_rating.setTextColor(getResources().getColor(R.color.NotStarted));
            else if (observationListModel.getRisk_rate().equalsIgnoreCase("Medium")) {
                tv_risk_rating.setTextColor(getResources().getColor(R.color.orange));
            } else {
                tv_risk_rating.setTextColor(getResources().getColor(R.color.Closed));
            }
        }
        tv_date_expected_resolution.setText(observationListModel.getExpected_resolution_date());
        tv_time_expected_resolution.setText(observationListModel.getFld_expected_resolution_time());
        tv_area_or_location.setText(observationListModel.getLocation());
        tv_other_location.setText(observationListModel.getOther_location());
        tv_risk_severity_type.setText(observationListModel.getRisk_severity_type());
        tv_job_code.setText(observationListModel.getObservation_number());
        tv_floor.setText(observationListModel.getFld_floor_name());
        tv_hazard_type.setText(observationListModel.getHazard_type());
        if (observationListModel.getObservation_type() != null && !observationListModel.getObservation_type().isEmpty()) {
            ll_observation_type.setVisibility(View.VISIBLE);
            tv_observation_type.setText(observationListModel.getObservation_type());
        } else {
            ll_observation_type.setVisibility(View.GONE);
        }

        // tv_jobId is looked up by the same id as tv_job_code, so both refer to one view and the
        // later setText writes the same number again.
        tv_jobId = findViewById(R.id.tv_job_code);


        // Status codes: "0" shows Open, "2" shows Rejected, and any other value, for example "3",
        // shows Closed.
        if (observationListModel.getStatus().equalsIgnoreCase("0")) {
            tv_status.setText("Open");
        } else if (observationListModel.getStatus().equalsIgnoreCase("2")) {
            tv_status.setText("Rejected");
        } else {
            tv_status.setText("Closed");
        }

        tv_jobId.setText(observationListModel.getObservation_number());
        if (observationListModel.getExposure_type() != null && !observationListModel.getExposure_type().isEmpty()) {
            // The count is suffixed with " person", so "5" is shown as "5 person"; an empty value
            // leaves the field as laid out.
            tv_exposure_type.setText(observationListModel.getExposure_type() + " person");
        }

        tv_risk_probability_type.setText(observationListModel.getProbability_type());
        tv_ehs_observation.setText(observationListModel.getEhs_observation());
        tv_process_action_to_be_taken.setText(observationListModel.getProcessed_action_to_be_taken());
        tv_ehs_observation_date_time.setText(observationListModel.getObservation_date_time());
        arrayList = observationListModel.getImages();
        // Each strip gets a FilePathAdapter only when its list is non-empty; the compliance and
        // EHS strips also reveal their captions only then.
        if (arrayList != null && arrayList.size() > 0) {
            FilePathAdapter filePathAdapter = new FilePathAdapter(this, arrayList);
            recycler_view_create.setAdapter(filePathAdapter);
        }
        arrayListForAssignTo = observationListModel.getImagesForAssignedTo();
        if (arrayListForAssignTo != null && arrayListForAssignTo.size() > 0) {
            tv_print_compliance_img.setVisibility(View.VISIBLE);
            FilePathAdapter filePathAdapter = new FilePathAdapter(this, arrayListForAssignTo);
            recycler_view_compliance_img.setAdapter(filePathAdapter);
        }
        arrayListForRejectedImages = observationListModel.getImagesForEHS();
        if (arrayListForRejectedImages != null && arrayListForRejectedImages.size() > 0) {
            tv_print_ehs_rejected_img.setVisibility(View.VISIBLE);
            FilePathAdapter filePathAdapter = new FilePathAdapter(this, arrayListForRejectedImages);
            recycler_view_rejection.setAdapter(filePathAdapter);
        }
    }

//Permissions check for Camera, Read & Write permissions ::::::::::
    private void permissions(int value) {
        // checkSelfPermission returns 0 for granted and -1 for denied, so the sum of the two
        // checks is 0 only when both storage write and camera are granted. Any denial requests all
        // three permissions with code 3200 instead of opening the camera.
        if (value == 1) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    + ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3200);
            } else {
                dispatchTakePictureIntent2();

            }
        } else {
            // The gallery needs only read access; without it a request with code 3100 is made and
            // nothing opens yet.
            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE}, 3100);
            } else {
                dispatchSelectPictureIntent();
            }
        }
    }

    //Image Capture
    private void dispatchTakePictureIntent2() {
        // Starts the camera with an output file, so the full picture is written to outFile rather
        // than returned in the result intent.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //Create a file to store the image
        File file = new File(Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "BaseProductAllImage");
        // The file name is the time to the second, so two captures in the same second reuse one
        // path; the existing file is then kept and written over by the camera.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        file_path = file.getPath() + File.separator + timeStamp + ".jpg";
        outFile = new File(file_path);
        if (!outFile.exists()) {
            // Creates the folder chain and an empty file; a failure is only printed, and the
            // intent still starts.
            outFile.getParentFile().mkdirs();
            try {
                outFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String path = outFile.toString();
        // The authority is the package name plus ".provider" and must match the FileProvider
        // declared for the app, or getUriForFile throws.
        Uri fileUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", outFile);
        intent.putExtra(android.provider.MediaStore.EXTRA_OUTPUT, fileUri);
        // 3300 is the code that onActivityResult matches for a capture.
        startActivityForResult(intent, 3300);

    }

    //Image Select
    private void dispatchSelectPictureIntent() {
        Intent pickAttachIntent;
        // Picks an image with code 3000; the returned URI is resolved to a file path in
        // onActivityResult.
        pickAttachIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        pickAttachIntent.setType("image/*");
        pickAttachIntent.putExtra("return-data", true);
        startActivityForResult(pickAttachIntent, 3000);
    }

    private void dispatchTakePictureIntent() {
        // Opens the camera only when some activity can handle the intent, and passes no output
        // file, unlike dispatchTakePictureIntent2.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, 3300);
        }
    }

    /**
     * The status the update is sent with: "3", action taken. The creator's screen
     * (ObservationCreatorUpdateActivity) sends its own decision instead.
     */
    String followUpStatus() {
        return "3";
    }

    /**
     * Checks the action text, builds the images JSON and posts the update; the JSONException can
     * only come from building the image objects.
     */
    private void button_click() throws JSONException {
        status_flag = followUpStatus();
        // action_taken is kept in a field because getParams runs later, when Volley builds the
        // body, and reads it from there.
        action_taken = action_taken_textInput.getEditText().getText().toString();
        // An empty action stops the submit with a red snackbar, and no request is sent and no
        // loader is shown.
        if (action_taken == null || action_taken.isEmpty()) {
            Snackbar snackbar = Snackbar
                    .make(baseLayout, "Action Taken Could Not be empty!", Snackbar.LENGTH_SHORT);
            View view = snackbar.getView();
            view.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
        } else {

            // The image array is built once at click time, so pictures added while the request is
            // in flight are not part of it; with no pictures the parameter becomes "[]".
            JSONArray ImgjsonArray = new JSONArray();
            for (int i = 0; i < arr_image_string.size(); i++) {
                JSONObject imageJsonObject = new JSONObject();
                imageJsonObject.put("imageText", arr_image_string.get(i));
                ImgjsonArray.put(imageJsonObject);
            }
            loadingDialog.show();
            UPDATE_URL = BASE_URL + "updateObservationActionTaken";
            StringRequest sr = new StringRequest(Request.Method.POST, UPDATE_URL,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                Log.e(TAG, "response=" + response);
                                System.out.println(UPDATE_URL);
                                // The reply must be JSON with a "status" key; a missing key or a
                                // non-JSON reply lands in the catch and shows the generic error.
                                JSONObject jsonObject = new JSONObject(response);
                                String status = jsonObject.getString("status");
                                // Any status other than "success", compared without case, shows
                                // the raw reply in a red snackbar and leaves the screen open for
                                // another try.
                                if (status.equalsIgnoreCase("success")) {
                                    Log.e(TAG, "response=" + response);
                                    Toast.makeText(ObservationFormFollowUpActivity.this, "Saved Successfully", Toast.LENGTH_SHORT).show();
                                    //redirect to the next screen
                                    Intent i = null;
                                    Bundle b = getIntent().getExtras();
                                    Bundle newBundle = new Bundle();
                                    // After a notification launch the next screen is
                                    // NotificationReceivedActivity with the project id and URL;
                                    // otherwise the dashboard opens with CLEAR_TOP, so activities
                                    // above an existing dashboard in the task are removed.
                                    if (b != null) {
                                        if (b.getString("fromNotification") != null) {
                                            i = new Intent(ObservationFormFollowUpActivity.this, NotificationReceivedActivity.class);
                                            newBundle.putString("projectId", projectId);
                                            newBundle.putString("androidUrl", androidUrl);
                                        } else {
                                            i = new Intent(ObservationFormFollowUpActivity.this, ObservationDashboardActivity.class);
                                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        }
                                    }
                                    if (loadingDialog != null) {
                                        dismissDialog.dismissProgressDialog(loadingDialog);
                                    }
                                    // The session objects and BASE_URL are forwarded so the next
                                    // screen can rebuild its state the same way this one did.
                                    newBundle.putSerializable("projects", projects);
                                    newBundle.putSerializable("users", users);
                                    newBundle.putSerializable("permission", permission);
                                    newBundle.putSerializable("projectlist", projectList);
                                    newBundle.putString("BASE_URL", BASE_URL);
                                    i.putExtras(newBundle);
                                    startActivity(i);

                                    // finish removes this form, so back does not return to an
                                    // update that has already been submitted.
                                    finish();
                                } else {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                    snackbar = Snackbar.make(baseLayout, response.toString(), Snackbar.LENGTH_SHORT);
                                    // The colour is set only from API 23, because
                                    // Context.getColor(int) does not exist on earlier versions.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        View view = snackbar.getView();
                                        view.setBackgroundColor(getColor(R.color.NotStarted));
                                    }
                                    snackbar.show();
                                }
                            } catch (Exception e) {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    View view = snackbar.getView();
                                    view.setBackgroundColor(getColor(R.color.NotStarted));
                                }
                                snackbar.show();
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Network and HTTP errors close the loader and show "Server Error!";
                            // the form keeps the text and pictures for a retry.
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Log.e("VolleyError", error.toString());

                            snackbar = Snackbar.make(baseLayout, "Server Error!", Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                View view = snackbar.getView();
                                view.setBackgroundColor(getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                        }
                    }
            ) {

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    params.put("actionTaken", action_taken);
                    params.put("observationFollowupId", observationListModel.getObservation_follow_up_id());
                    // multipleImage is a JSON array string such as [{"imageText":"<base64>"}],
                    // with one object per picture.
                    params.put("multipleImage", ImgjsonArray.toString());
                    params.put("createdBy", users.getEmployee_id());
                    params.put("projectId", projectId);
                    // status_flag is set from followUpStatus() by button_click before it builds the
                    // request.
                    params.put("status", status_flag);
                    System.out.println("Update PARAMS:::::::" + params.toString());

                    return params;
                }


            };
            // A 180000 ms timeout with zero retries gives a slow upload three minutes and never
            // sends it twice.
            sr.setRetryPolicy(new DefaultRetryPolicy(
                    180000, 0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            //Clear the volley cache
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            requestQueue.add(sr);
            requestQueue.getCache().clear();
        }

    }

    //on Activity Result :::::::::::::::::::::::::::::::::::::::::::::::::::::::
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent result) {

        super.onActivityResult(requestCode, resultCode, result);
        // Capture result: the picture is read from outFile, which dispatchTakePictureIntent2 set
        // before the camera started.
        if (requestCode == 3300 && resultCode == RESULT_OK) {
            loadingDialog.show();
            // The Handler is created on the main thread, so run, including compression, executes
            // on the UI thread after the delay while the loader is shown.
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    //Compress the captured image after 3000ms
                    try {
                        // Compressor shrinks the file to a bitmap, which is then written as PNG;
                        // the quality value 100 has no effect, since PNG is lossless.
                        Bitmap bitmap = Compressor.getDefault(getApplicationContext()).compressToBitmap(outFile);
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        if (bitmap != null) {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);

                            byte[] byteArrayImage = baos.toByteArray();
                            // NO_WRAP keeps the Base64 text on one line, so it stays a single JSON
                            // string value.
                            image_string = android.util.Base64.encodeToString(byteArrayImage, android.util.Base64.NO_WRAP);
                            // The three lists and the thumbnail are updated together, keeping
                            // index n the same picture in each.
                            arr_image_string.add(image_string);
                            bitmapList.add(bitmap);
                            imgFile.add(file_path);

                            showImage(bitmap);
                            if (loadingDialog != null) {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                            }

                        }
                    } catch (OutOfMemoryError outOfMemoryError) {
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                        Toast.makeText(getApplicationContext(), "Large Image", Toast.LENGTH_SHORT).show();
                    } catch (Exception ex) {
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                        ex.printStackTrace();
                    }
                }
            }, 3000);
        }
        //for select image
        if (requestCode == 3000 && resultCode == RESULT_OK) {
            // Gallery result, handled at once without a delay or loader.
            if (result != null) {
                Context context = getApplicationContext();

                //resolve the file path of the selected image
                Uri uri = result.getData();
                // Resolves the picked URI to a file path: with no cursor the URI path is used,
                // otherwise the DATA column of the first row. If that column is missing, the path
                // stays null and the pick is ignored.
                Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                String filePath = null;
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

                //Make a file object for the selected path
                if (!TextUtils.isEmpty(filePath)) {
                    File file = new File(filePath);
                    // Existence is only logged; compressing a missing file throws, and the catch
                    // prints it.
                    if (file.exists()) {
                        Log.e("FileExist", "Files exists!!");
                    } else {
                        Log.e("FileExist", "Files doesn't exist!!");
                    }
                    try {
                        // Same compression, encoding and list steps as the capture branch, but
                        // filePath is stored instead of file_path.
                        Bitmap bitmap = Compressor.getDefault(context).compressToBitmap(file);
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        if (bitmap != null) {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                            byte[] byteArrayImage = baos.toByteArray();
                            image_string = android.util.Base64.encodeToString(byteArrayImage, android.util.Base64.NO_WRAP);
                            arr_image_string.add(image_string);
                            bitmapList.add(bitmap);
                            imgFile.add(filePath);
                            showImage(bitmap);
                        }
                    } catch (OutOfMemoryError outOfMemoryError) {
                        Toast.makeText(getApplicationContext(), "Large Image", Toast.LENGTH_SHORT).show();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }
    }

    private void showImage(Bitmap bitmap) {
        // Each thumbnail is tagged with the current img_tag, which matches its index in imgFile
        // because both grow in the same step; the first picture gets tag 0 and opens
        // imgFile.get(0).
        ImageView iv = new ImageView(getApplicationContext());
        iv.setTag(img_tag);
        iv.setOnClickListener(onClickListenerImg);
        LinearLayout.LayoutParams layoutparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutparams.gravity = Gravity.CENTER;
        layoutparams.setMargins(5, 5, 5, 5);
        // Weight 1 splits the strip width evenly, so each new thumbnail narrows the others.
        layoutparams.weight = 1.0f;
        iv.setLayoutParams(layoutparams);
        iv.setImageBitmap(bitmap);
        imageThumbLayout.addView(iv);
        img_tag++;
    }

    /**
     * Opens a creation-image strip item in ZoomActivity, using the view tag as an index into
     * arrayList.
     */
    View.OnClickListener onClickListenerForViewImg = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof ImageView) {
                int img_tag = (Integer) v.getTag();
                Intent intent = new Intent(ObservationFormFollowUpActivity.this, ZoomActivity.class);
                intent.putExtra("image", arrayList.get(img_tag));
                startActivity(intent);
                Log.e(TAG, "img_tag=" + img_tag);
            }
        }
    };
    /**
     * Same as the listener above, but indexes arrayListForAssignTo, the compliance images.
     */
    View.OnClickListener onClickListenerForRejectionViewImg = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof ImageView) {
                int img_tag = (Integer) v.getTag();
                Intent intent = new Intent(ObservationFormFollowUpActivity.this, ZoomActivity.class);
                intent.putExtra("image", arrayListForAssignTo.get(img_tag));
                startActivity(intent);
                Log.e(TAG, "img_tag=" + img_tag);
            }
        }
    };

    /**
     * Opens a picked picture in ZoomActivity by passing its source path from imgFile.
     */
    View.OnClickListener onClickListenerImg = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof ImageView) {
                int img_tag = (Integer) v.getTag();
                Intent intent = new Intent(ObservationFormFollowUpActivity.this, ZoomActivity.class);
                intent.putExtra("image", (imgFile.get(img_tag)));
                startActivity(intent);
                Log.e(TAG, "img_tag=" + img_tag);
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Only the update button is handled; a JSONException while building the image array is
        // printed and nothing is sent.
        if (v.getId() == R.id.update_btn) {
            try {
                button_click();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Glide.clearDiskCache must not run on the main thread, so it is called in doInBackground.
     */
    private class ClearGlideCacheAsyncTask extends AsyncTask<Void, Void, Boolean> {
        /**
         * Stays false when clearing throws, so onPostExecute then shows no toast.
         */
        private boolean result;

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                Glide.get(ObservationFormFollowUpActivity.this).clearDiskCache();
                result = true;
            } catch (Exception e) {
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean bool) {
            super.onPostExecute(bool);
            if (bool) {
                Toast.makeText(ObservationFormFollowUpActivity.this, "cache deleted", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
