/*
 * Shows one safety observation passed in through the intent, and lets the assigned user record the
 * action taken with photos from the camera or gallery. The form is posted to BASE_URL plus
 * "updateObservationActionTaken" through Volley when a network is up; otherwise it is written to
 * the local database through dataBase.observationDao(). When the screen is created with a
 * connection, stored submissions are posted one at a time, and each stored row is deleted on
 * success before the next is sent. Each image added on screen is appended in step to
 * arr_image_string (Base64 for the online post), bitmapList and imgFile (file paths for offline
 * storage and zoom), so one index points to the same image in all three lists. The update controls
 * are hidden when the viewer created the observation or when an offline submission for this
 * follow-up is already stored.
 */
package com.nortavex;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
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
import com.droidnet.DroidListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.shreyaspatil.MaterialDialog.AbstractDialog;
import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;
import com.shreyaspatil.MaterialDialog.interfaces.DialogInterface;
import com.nortavex.Database.DataBase;
import com.nortavex.Models.ObservationFollowUpSubmitModel;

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

public class ObservationFormFollowUpActivity2 extends AppCompatActivity implements View.OnClickListener,DroidListener {

    /**
     * The projects, permission, users and project list extras are carried forward unchanged into
     * the screen opened after a successful online update.
     */
    Projects projects;
    Permission permission;
    Users users;
    /**
     * BASE_URL comes from the "BASE_URL" extra and keeps "" if that key is absent. UPDATE_URL is
     * rebuilt from it before each post.
     */
    String UPDATE_URL = "",BASE_URL = "";
    /**
     * Helper used to close loadingDialog after a post or image load ends.
     */
    DismissDialog dismissDialog = new DismissDialog();
    /**
     * Set to "3" on each update click and sent as the "status" parameter, or stored as the status
     * of an offline row.
     */
    String status_flag = "";
    Snackbar snackbar;
    Button update_btn;
    LinearLayout ll_file_upload;
    LinearLayout ll_processed_action_to_be_taken;
    ImageView capturepicture;
    LinearLayout imageThumbLayout;
    TextView tv_jobId,tv_created_by;
    /**
     * Stored submissions waiting to be posted. syncDataForOffline posts the head of this list and
     * removes it on success.
     */
    List<ObservationFollowUpSubmitModel> listObservationFollowUpSubmitDbModel;
    RecyclerView recycler_view_create,recycler_view_rejection;
    TextInputLayout action_taken_textInput;
    /**
     * Re-read from the text input on every update click.
     */
    String action_taken = "";
    String remarks = "";
    CoordinatorLayout baseLayout;
    Dialog loadingDialog;
    /**
     * Base64 PNG of each image added in this session. syncData sends only this list, not imgFile.
     */
    ArrayList<String> arr_image_string;
    ArrayList<Projects> projectList;
    ArrayList<Bitmap> bitmapList;
    ImageView camera;
    ImageView back_btn;
    TextView tv_job_code, tv_area_or_location, tv_other_location, tv_ehs_observation_date_time, tv_ehs_observation, tv_status, tv_floor, tv_hazard_type;
    TextView tv_exposure_type, tv_sub_category;
    TextView tv_date_expected_resolution, tv_time_expected_resolution, tv_assign_to, tv_project_manager, tv_vendor_name,tv_other_vendor_name, tv_process_action_to_be_taken;
    TextView tv_risk_probability_type, tv_risk_rating, tv_category, tv_risk_severity_type;
    TextView tv_observation_type;
    TextView tv_print_Rejection_images_text;
    BottomSheetMaterialDialog imageDialog;
    /**
     * Tag for the next thumbnail, which equals that image's index in imgFile. For example, after
     * two images the thumbnails carry tags 0 and 1 and this holds 2.
     */
    int img_tag =0;
    int view_img_tag =0;
    int view_img_for_rejection_tag =0;
    /**
     * Paths of images added on screen. They are stored with an offline submission and looked up by
     * thumbnail tag for zooming.
     */
    ArrayList<String> imgFile;
    /**
     * Read from the "transporterData" extra. onCreate dereferences it directly, so the screen
     * needs this extra to open.
     */
    ObservationListModel observationListModel = null;
    DataBase dataBase;
    /**
     * Path of the file the camera was told to write to. It is appended to imgFile only after the
     * capture result comes back and decodes.
     */
    String file_path = "";
    /**
     * The same camera target as a File. The capture branch of onActivityResult compresses whatever
     * file this points to at that time.
     */
    File outFile;
    String status = "";
    /**
     * Taken straight from the extras when opened from a notification, otherwise from
     * projects.getProjectId().
     */
    String projectId = "";
    /**
     * Scratch holder for the most recently encoded image, shared by the camera, gallery and
     * offline sync paths.
     */
    String image_string = "";
    /**
     * Images attached when the observation was created. onClickListenerForViewImg indexes this
     * list by view tag.
     */
    ArrayList<String> arrayList;
    /**
     * Images from the observation's EHS/rejection record. onClickListenerForRejectionViewImg
     * indexes this list by view tag.
     */
    ArrayList<String> arrayListForRejectedImages;
    /**
     * This is false when there is no active network, because onResume resets it before reading
     * the active network. onInternetConnectivityChanged can also update it.
     */
    private boolean isConnected;
    private String TAG=getClass().getSimpleName();
    /**
     * Only set when the screen is opened from a notification. It is passed back to
     * NotificationReceivedActivity after a successful update.
     */
    private String androidUrl="";

    /**
     * Binds the views, reads connectivity and may start the offline sync, then loads the extras
     * and fills the read-only fields from observationListModel. The order matters: baseLayout and
     * dataBase must be assigned before syncOfflineFollowUps, which uses both.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_observation_form_follow_up_activity);

        update_btn = findViewById(R.id.update_btn);
        tv_print_Rejection_images_text = findViewById(R.id.tv_print_Rejection_images_text);
        tv_created_by = findViewById(R.id.tv_created_by);
        recycler_view_create = findViewById(R.id.recycler_view_create);
        // Horizontal strip for the images attached at creation.
        recycler_view_create.setLayoutManager(new LinearLayoutManager(ObservationFormFollowUpActivity2.this, LinearLayoutManager.HORIZONTAL, false));
        tv_sub_category = findViewById(R.id.tv_sub_category);

        imgFile =new ArrayList<>();

        dataBase = DataBase.getDatabase(getApplicationContext());

        tv_vendor_name = findViewById(R.id.tv_vendor_name);
        tv_other_vendor_name = findViewById(R.id.tv_other_vendor_name);
        tv_category = findViewById(R.id.tv_category);
        tv_floor = findViewById(R.id.tv_floor);
        back_btn = findViewById(R.id.back_btn);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        ll_file_upload = findViewById(R.id.ll_file_upload);

        Intent intent = getIntent();

        imageThumbLayout = findViewById(R.id.imageLayout);

        recycler_view_rejection = findViewById(R.id.recycler_view_rejection);
        recycler_view_rejection.setLayoutManager(new LinearLayoutManager(ObservationFormFollowUpActivity2.this, LinearLayoutManager.HORIZONTAL, false));
        ll_processed_action_to_be_taken = findViewById(R.id.ll_processed_action_to_be_taken);
        tv_job_code = findViewById(R.id.tv_job_code);
        tv_assign_to = findViewById(R.id.tv_assign_to);
        camera = findViewById(R.id.capturepicture);
        tv_status = findViewById(R.id.tv_status);
        action_taken_textInput = findViewById(R.id.action_taken_textInput);
        arr_image_string = new ArrayList<>();
        baseLayout = findViewById(R.id.openActivity_baseLayout);
        loadingDialog = new Dialog(ObservationFormFollowUpActivity2.this);
        // Clears Glide's disk cache in the background each time this screen is created. A toast
        // appears when that succeeds.
        new ClearGlideCacheAsyncTask().execute();
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        // A transparent window background lets only the custom loading layout show.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        tv_project_manager = findViewById(R.id.tv_project_manager);
        tv_risk_rating = findViewById(R.id.tv_risk_rating);
        bitmapList =  new ArrayList<>();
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
        //check internet connectivity
        String cs = Context.CONNECTIVITY_SERVICE;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(cs);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network. In that case
        // isConnected keeps its field default of false and no sync starts.
        if (activeNetwork != null){
            isConnected = activeNetwork.isConnected();
            Log.e(TAG, "isConnected456="+isConnected);
        }

        // The offline backlog is pushed only here, at creation. onResume refreshes the flag but
        // does not start a sync.
        if (isConnected) {
            syncOfflineFollowUps();
        }

        //image dialog for capturing photo from camera or gallery
        imageDialog = new BottomSheetMaterialDialog.Builder(this).setTitle("Image Upload").setMessage("Click outside the box to cancel image upload.").setPositiveButton("Click", R.drawable.photocamera, new AbstractDialog.OnClickListener() {
            @Override
            public void onClick(@androidx.annotation.NonNull DialogInterface dialogInterface, int option) {
                permissions(1);
                imageDialog.dismiss();
            }
        }).setNegativeButton("Select", R.drawable.gallery, new AbstractDialog.OnClickListener() {
            @Override
            public void onClick(@androidx.annotation.NonNull DialogInterface dialogInterface, int option) {
                permissions(2);
                imageDialog.dismiss();
            }
        }).setAnimation("imageupload.json").setCancelable(true).build();

        tv_ehs_observation = findViewById(R.id.tv_ehs_observation);

        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageDialog.show();
            }
        });

        Bundle b = getIntent().getExtras();
        if (b != null) {
            BASE_URL = b.getString("BASE_URL", BASE_URL);
            projects = (Projects) b.getSerializable("projects");
            users = (Users) b.getSerializable("users");
            projectList = (ArrayList<Projects>) b.getSerializable("projectlist");
            permission = (Permission) b.getSerializable("permission");
            status = b.getString("status");
            // With a "fromNotification" extra, projects may be absent because projectId comes from
            // the extras. Without it, projects must be non-null since getProjectId is called on
            // it.
            if(b.getString("fromNotification") != null) {
                projectId = b.getString("projectId");
                androidUrl = b.getString("androidUrl");
            } else {
                projectId =projects.getProjectId();
            }
        }

        observationListModel = (ObservationListModel) intent.getSerializableExtra("transporterData");

        Log.e(TAG, "created by="+observationListModel.getCreated_by()+ ",user emp id="+users.getEmployee_id());

        // Looks up a stored offline submission for this follow-up id. A non-null result means the
        // action was already recorded on this device.
        ObservationFollowUpSubmitModel observationFollowUpSubmitDbModel = dataBase.observationDao().getObservationFollowUpList(observationListModel.getObservation_follow_up_id());

        Log.e(TAG, "observationFollowUpSubmitDbModel="+observationFollowUpSubmitDbModel);
        // The creator check ignores case, so "E12" and "e12" match. In that case, or when a stored
        // row exists, the button, action field and upload area are hidden.
        if(observationListModel.getCreated_by().equalsIgnoreCase(users.getEmployee_id()) || observationFollowUpSubmitDbModel != null) {
            update_btn.setVisibility(View.GONE);
            ll_processed_action_to_be_taken.setVisibility(View.GONE);
            ll_file_upload.setVisibility(View.GONE);
        }
        tv_assign_to.setText(observationListModel.getSite_engineer());
        tv_project_manager.setText(observationListModel.getProject_manager());
        tv_category.setText(observationListModel.getFld_category_name());
        tv_created_by.setText(observationListModel.getFld_created_by_name());
        tv_sub_category.setText(observationListModel.getFld_sub_category_name());
        tv_risk_rating.setText(observationListModel.getRisk_rate());
        tv_vendor_name.setText(observationListModel.getVendorName());
        tv_other_vendor_name.setText(observationListModel.getFld_other_vendor_name());

        // High uses the NotStarted colour and Medium uses orange. Any other non-empty rating uses
        // Closed, and a null or empty rating keeps the default text colour.
        if(observationListModel.getRisk_rate() != null && !observationListModel.getRisk_rate().isEmpty()) {
            if (observationListModel.getRisk_rate().equalsIgnoreCase("High"))
                tv_risk_rating.setTextColor(getResources().getColor(R.color.NotStarted));
            else if (observationListModel.getRisk_rate().equalsIgnoreCase("Medium"))
                tv_risk_rating.setTextColor(getResources().getColor(R.color.orange));
            else
                tv_risk_rating.setTextColor(getResources().getColor(R.color.Closed));
        }
        tv_date_expected_resolution.setText(observationListModel.getExpected_resolution_date());
        tv_time_expected_resolution.setText(observationListModel.getFld_expected_resolution_time());
        tv_area_or_location.setText(observationListModel.getLocation());
        tv_other_location.setText(observationListModel.getOther_location());
        tv_risk_severity_type.setText(observationListModel.getRisk_severity_type());
        tv_job_code.setText(observationListModel.getObservation_number());
        tv_floor.setText(observationListModel.getFld_floor_name());
        tv_hazard_type.setText(observationListModel.getHazard_type());
        tv_observation_type.setText(observationListModel.getObservation_type());
        // Binds to the same view id as tv_job_code, so the later setText writes the same view
        // again.
        tv_jobId = findViewById(R.id.tv_job_code);

        // Status "0" shows Open and "2" shows Rejected. Every other value shows Closed, and a null
        // status would throw here.
        if(observationListModel.getStatus().equalsIgnoreCase("0")) {
            tv_status.setText("Open");
        } else if(observationListModel.getStatus().equalsIgnoreCase("2")) {
            tv_status.setText("Rejected");
        } else {
            tv_status.setText("Closed");
        }

        tv_jobId.setText(observationListModel.getObservation_number());
        // For example, an exposure value of "5" displays as "5 person". A null or empty value
        // leaves the view unchanged.
        if(observationListModel.getExposure_type() != null  && !observationListModel.getExposure_type().isEmpty())
            tv_exposure_type.setText(observationListModel.getExposure_type()+" person");
        tv_risk_probability_type.setText(observationListModel.getProbability_type());
        tv_ehs_observation.setText(observationListModel.getEhs_observation());
        tv_process_action_to_be_taken.setText(observationListModel.getProcessed_action_to_be_taken());
        tv_ehs_observation_date_time.setText(observationListModel.getObservation_date_time());
        // Each image strip gets an adapter only when its list is non-null, so a null list leaves
        // that strip empty.
        arrayList = observationListModel.getImages();

        if(arrayList != null ) {
            FilePathAdapter filePathAdapter = new FilePathAdapter(ObservationFormFollowUpActivity2.this, arrayList);
            recycler_view_create.setAdapter(filePathAdapter);
        }

        arrayListForRejectedImages = observationListModel.getImagesForEHS();

        if(arrayListForRejectedImages != null) {
            FilePathAdapter filePathAdapter = new FilePathAdapter(ObservationFormFollowUpActivity2.this, arrayListForRejectedImages);
            recycler_view_rejection.setAdapter(filePathAdapter);
        }
    }

    /**
     * Re-reads connectivity each time the screen returns to the front, for example after the
     * camera or gallery closes. This decides whether the next update click posts or stores.
     */
    @Override
    public void onResume() {
        super.onResume();
        String cs = Context.CONNECTIVITY_SERVICE;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(cs);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        isConnected = false;
        if (activeNetwork != null){
            isConnected = activeNetwork.isConnected();
            Log.e(TAG, "isConnected456="+isConnected);
        }

    }

    /**
     * DroidListener callback that overwrites the connectivity flag read by button_click.
     */
    @Override
    public void onInternetConnectivityChanged(boolean isConnect) {
        this.isConnected = isConnect;
    }

    /**
     * An argument of 1 means camera, and any other value means gallery. When the needed
     * permissions are already granted the picker starts at once; otherwise only the permission
     * request is made, with request code 3200 or 3100.
     */
    private void permissions(int i) {
        if (i == 1) {
            // PERMISSION_GRANTED is 0 and a denied check is -1. The sum of the two checks
            // therefore equals PERMISSION_GRANTED only when both storage write and camera are
            // granted.
            if ((ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) + ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3200);
            } else {
                dispatchTakePictureIntent2();
            }
        } else {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3100);
            } else {
                dispatchSelectPictureIntent();
            }
        }
    }

    /**
     * Loads every stored submission and, if there is at least one, starts posting them in order
     * after a delay. The list returned by the DAO must be non-null because size() is called on it.
     */
    private void syncOfflineFollowUps() {
        listObservationFollowUpSubmitDbModel = new ArrayList<>();
        listObservationFollowUpSubmitDbModel = dataBase.observationDao().getObservFollowUpList();
        if(listObservationFollowUpSubmitDbModel.size() > 0) {
            snackbar = Snackbar.make(baseLayout, "You have offline data. Data synching please wait..", Snackbar.LENGTH_LONG);
            // The first post starts 5000 ms after the snackbar is shown. The Handler is created on
            // the main thread, so the post and its UI updates run there.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    syncDataForOffline(listObservationFollowUpSubmitDbModel.get(0),listObservationFollowUpSubmitDbModel);
                }
            }, 5000);
            snackbar.show();
        }
    }

    /**
     * Creates an empty file named by a fourteen-digit timestamp under the public
     * Pictures/BaseProductAllImage folder. Its content URI, built with authority packageName +
     * ".provider", is passed as EXTRA_OUTPUT so the camera writes the full image there. Two
     * captures in the same second share a name, and the existing file is reused.
     */
    private void dispatchTakePictureIntent2() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "BaseProductAllImage");
        String Timestamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        file_path =folder.getPath()+File.separator+Timestamp+".jpg";
        outFile = new File(folder.getPath()+File.separator+Timestamp+".jpg");
        if(!outFile.exists()){
            outFile.getParentFile().mkdirs();
            try {
                outFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        outFile.toString();
        // FileProvider must have a provider declared under that authority whose paths cover this
        // folder, or getUriForFile throws.
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", outFile));
        startActivityForResult(takePictureIntent, 3300);
    }

    /**
     * Opens the system image picker under request code 3000. Nothing starts if no app can handle
     * the pick intent.
     */
    private void dispatchSelectPictureIntent() {
        Intent pickPhoto = new Intent(Intent.ACTION_PICK,  MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (pickPhoto.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(pickPhoto, 3000);
        }
    }

    /**
     * Uses request code 3300, the same as dispatchTakePictureIntent2. Its result therefore goes
     * through the branch that reads outFile and file_path.
     */
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(takePictureIntent, 3300);
        }
    }

    /**
     * Validates the action text, then posts it online through syncData or stores it offline with
     * the image paths. Stored rows are sent later by syncDataForOffline.
     */
    private void button_click() throws JSONException {
        status_flag ="3";
        action_taken = action_taken_textInput.getEditText().getText().toString();
        // isEmpty does not trim, so text made only of spaces passes this check.
        if (action_taken !=null && !action_taken.isEmpty()) {
            if (isConnected == true) {
                syncData();
            } else {
                // The DAO insert takes a list, so the single submission is wrapped in a
                // one-element list.
                List<ObservationFollowUpSubmitModel> wasteSubmitList1 = new ArrayList<>();
                ObservationFollowUpSubmitModel wasteSubmitList = new ObservationFollowUpSubmitModel();
                wasteSubmitList.setAction_taken(action_taken);
                wasteSubmitList.setCreated_by(users.getEmployee_id());
                wasteSubmitList.setProjectId(projectId);
                wasteSubmitList.setStatus(status_flag);
                wasteSubmitList.setObservationFollowupId(observationListModel.getObservation_follow_up_id());
                // Only paths are stored, not Base64. The files must still exist at those paths
                // when syncDataForOffline re-reads them later.
                wasteSubmitList.setMultipleImage(imgFile);
                wasteSubmitList1.add(wasteSubmitList);
                dataBase.observationDao().insertObservationFollowUp(wasteSubmitList1);

                snackbar = Snackbar.make(baseLayout, "Data Saved Offline Successfully.", Snackbar.LENGTH_SHORT);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.Green));
                }
                snackbar.show();
            }
        } else {
            Snackbar snackbar = Snackbar.make(baseLayout, "Action Taken Could Not be empty!",Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
        }

    }

    /**
     * Posts the action taken with this session's images as a JSON array. For two images,
     * multipleImage is [{"imageText":"<b64>"},{"imageText":"<b64>"}]. A JSON body whose "status"
     * equals "success" (ignoring case) opens the next screen and finishes this one. Any other body
     * is shown as-is in a snackbar.
     */
    private void syncData() {
        JSONArray ImgjsonArray = new JSONArray();
        for (int i = 0; i <  arr_image_string.size(); i++) {
            JSONObject Imgobj = new JSONObject();
            try {

                Imgobj.put("imageText", arr_image_string.get(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ImgjsonArray.put(Imgobj);
        }
        loadingDialog.show();
        // The endpoint name is appended directly, so BASE_URL is expected to end with the path
        // separator.
        UPDATE_URL = BASE_URL + "updateObservationActionTaken";
        StringRequest postRequest = new StringRequest(Request.Method.POST, UPDATE_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // response
                        try {
                            Log.e(TAG, "response="+response);
                            System.out.println(UPDATE_URL);
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            if (status.equalsIgnoreCase("success")) {
                                Log.e(TAG, "response="+response);
                                Toast.makeText(ObservationFormFollowUpActivity2.this, "Saved Successfully", Toast.LENGTH_SHORT).show();
                                Bundle b = getIntent().getExtras();
                                Intent dashBoard = null;
                                Bundle in = new Bundle();
                                if (b!=null) {
                                    // When opened from a notification, the result goes back to
                                    // NotificationReceivedActivity with projectId and androidUrl.
                                    // Otherwise it opens the dashboard with NEW_TASK and CLEAR_TOP
                                    // so existing screens above it are cleared.
                                    if(b.getString("fromNotification") != null) {
                                        dashBoard = new Intent(ObservationFormFollowUpActivity2.this,NotificationReceivedActivity.class);
                                        in.putString("projectId", projectId);
                                        in.putString("androidUrl", androidUrl);
                                    } else {
                                        dashBoard = new Intent(ObservationFormFollowUpActivity2.this,ObservationDashboardActivity.class);
                                        dashBoard.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    }
                                }
                                if(loadingDialog !=null)
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                // These extras are added for both targets, so the next screen
                                // receives the same project, user and permission objects this one
                                // was given.
                                in.putSerializable("projects", projects);
                                in.putSerializable("users", users);
                                in.putSerializable("permission", permission);
                                in.putSerializable("projectlist", projectList);
                                in.putString("BASE_URL",BASE_URL);
                                dashBoard.putExtras(in);
                                startActivity(dashBoard);
                                finish();
                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                snackbar = Snackbar.make(baseLayout, response.toString(), Snackbar.LENGTH_SHORT);
                                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
                                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                }
                                snackbar.show();
                            }
                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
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
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("actionTaken", action_taken);
                params.put("observationFollowupId", observationListModel.getObservation_follow_up_id());
                params.put("multipleImage", ImgjsonArray.toString());
                params.put("createdBy", users.getEmployee_id());
                params.put("projectId", projectId);
                params.put("status", status_flag);

                System.out.println("Update PARAMS:::::::" + params.toString());
                return params;
            }
        };
        int socketTimeout = 180000;//3 minutes
        // With zero retries the POST is sent once. A 180000 ms timeout reports through
        // onErrorResponse and does not resend the update.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        postRequest.setRetryPolicy(policy);
        // A new request queue is created for each post rather than one shared per screen.
        RequestQueue queue = Volley.newRequestQueue(ObservationFormFollowUpActivity2.this);
        queue.add(postRequest);
        queue.getCache().clear();
    }

    /**
     * Re-reads each stored image path, compresses it and encodes it as Base64 PNG, then posts the
     * stored values. Success deletes the row by follow-up id and recurses on the next list head.
     * For a list of A, B and C: A succeeds and is deleted, B is then posted, and if B fails, B and
     * C stay stored for the next sync at creation.
     */
    private void syncDataForOffline(ObservationFollowUpSubmitModel observationFollowUpSubmitModel, List<ObservationFollowUpSubmitModel> listObservationFollowUpSubmitDbModel) {
        JSONArray ImgjsonArray = new JSONArray();
        for (int i = 0; i < observationFollowUpSubmitModel.getMultipleImage().size(); i++) {
            // creates a new file instance
            File casted_image = new File(observationFollowUpSubmitModel.getMultipleImage().get(i));
            Bitmap bitmap = Compressor.getDefault(getApplicationContext()).compressToBitmap(casted_image);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();

            // If a file can't be decoded, this slot is skipped, so no earlier image is sent again.
            if (bitmap != null) {

                // PNG is lossless, so the quality argument of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                byte[] byteArrayImage = baos.toByteArray();

                image_string = Base64.encodeToString(byteArrayImage, Base64.NO_WRAP);

            } else {
                continue;
            }
            JSONObject Imgobj = new JSONObject();
            try {

                Imgobj.put("imageText", image_string);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ImgjsonArray.put(Imgobj);

        }

        loadingDialog.show();
        UPDATE_URL = BASE_URL + "updateObservationActionTaken";
        StringRequest postRequest = new StringRequest(Request.Method.POST, UPDATE_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        // response
                        try {
                            Log.e(TAG, "response="+response);
                            System.out.println(UPDATE_URL);
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            if (status.equalsIgnoreCase("success")) {
                                Log.e(TAG, "response="+response);
                                dataBase.observationDao().deleteObservationFollowUpSendData(observationFollowUpSubmitModel.getObservationFollowupId());
                                // Removing index 0 keeps get(0) pointing at the next unsent row
                                // for the recursive call.
                                listObservationFollowUpSubmitDbModel.remove(0);
                                if(listObservationFollowUpSubmitDbModel.size() > 0) {
                                    // The next post starts only after the previous one succeeded,
                                    // so at most one offline request is in flight at a time.
                                    syncDataForOffline(listObservationFollowUpSubmitDbModel.get(0), listObservationFollowUpSubmitDbModel);
                                } else {
                                    Toast.makeText(ObservationFormFollowUpActivity2.this, "Saved Successfully", Toast.LENGTH_SHORT).show();
                                }
                                if(loadingDialog !=null)
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                snackbar = Snackbar.make(baseLayout, response.toString(), Snackbar.LENGTH_SHORT);
                                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
                                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                }
                                snackbar.show();
                            }
                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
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
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                // Every value comes from the stored row, not from the form currently on screen.
                params.put("actionTaken", observationFollowUpSubmitModel.getAction_taken());
                params.put("observationFollowupId", observationFollowUpSubmitModel.getObservationFollowupId());
                params.put("multipleImage", ImgjsonArray.toString());
                params.put("createdBy", observationFollowUpSubmitModel.getCreated_by());
                params.put("projectId", observationFollowUpSubmitModel.getProjectId());
                params.put("status", observationFollowUpSubmitModel.getStatus());

                System.out.println("Update PARAMS:::::::" + params.toString());
                return params;
            }
        };
        int socketTimeout = 180000;//3 minutes
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        postRequest.setRetryPolicy(policy);
        RequestQueue queue = Volley.newRequestQueue(ObservationFormFollowUpActivity2.this);
        queue.add(postRequest);
        queue.getCache().clear();
    }

    /**
     * Request 3300 (camera) and 3000 (gallery) both end by appending to arr_image_string,
     * bitmapList and imgFile in the same order and then adding a thumbnail. This keeps the three
     * lists and the thumbnail tags index-aligned.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled capture skips this branch, so nothing is added to the lists.
        if ((requestCode == 3300) && (resultCode == Activity.RESULT_OK)) {
            loadingDialog.show();
            // The captured file is read 3000 ms later on the main thread while the loading dialog
            // is shown.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // compressToBitmap scales the photo down before use. An OutOfMemoryError
                        // while decoding is caught below and reported as "Large Image".
                        Bitmap bitmap = Compressor.getDefault(getApplicationContext()).compressToBitmap(outFile);
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();

                        if (bitmap != null) {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                            byte[] byteArrayImage = baos.toByteArray();
                            image_string = Base64.encodeToString(byteArrayImage, Base64.NO_WRAP);


                            arr_image_string.add(image_string);
                            bitmapList.add(bitmap);
                            // The camera path adds file_path, the target chosen when the capture
                            // started.
                            imgFile.add(file_path);
                            showImage(bitmap);
                            if (loadingDialog != null)
                                dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                    } catch (OutOfMemoryError e) {
                        if (loadingDialog != null)
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        Toast.makeText(getApplicationContext(), "Large Image", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        if (loadingDialog != null)
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        e.printStackTrace();
                    }
                }
            }, 3000);
        }
        // Resolves a file path for the picked image. With no cursor it uses the URI's own path;
        // otherwise it takes the DATA column of the first row when that column exists. An empty or
        // null path adds nothing.
        if ((requestCode == 3000) && (resultCode == Activity.RESULT_OK) && (data != null)) {
            Uri selectedImage = data.getData();
            java.io.File file;

            Cursor returnCursor = getContentResolver().query(selectedImage, null, null, null, null);

            String path = null;
            if (returnCursor == null) {
                path = selectedImage.getPath();
            } else {
                if (returnCursor.moveToFirst()) {
                    // getColumnIndex returns -1 when the provider has no DATA column, leaving path
                    // null so the image is skipped.
                    int idx = returnCursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (idx >= 0) {
                        path = returnCursor.getString(idx);
                    }
                }
            }
            if (!TextUtils.isEmpty(path)) {
                file = new File(path);


                // This check only logs. Compression is attempted whether or not the file exists.
                if (file.exists()) {
                    Log.e("FileExist", "Files exists!!");
                } else {
                    Log.e("FileExist", "Files doesn't exist!!");
                }
                try {
                    Bitmap bitmap = Compressor.getDefault(getApplicationContext()).compressToBitmap(file);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();

                    if (bitmap != null) {

                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                        byte[] byteArrayImage = baos.toByteArray();
                        image_string = Base64.encodeToString(byteArrayImage, Base64.NO_WRAP);
                        arr_image_string.add(image_string);
                        bitmapList.add(bitmap);

                        imgFile.add(path);
                        showImage(bitmap);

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
     * Adds a thumbnail tagged with the current img_tag and then increments it. Because each caller
     * appends to imgFile just before calling this, the tag equals the image's index; for example,
     * the third image gets tag 2 and zooms imgFile.get(2).
     */
    private void showImage(Bitmap bitmap) {
        ImageView img = new ImageView(getApplicationContext());
        img.setTag(img_tag);
        img.setOnClickListener(onClickListenerImg);
        LinearLayout.LayoutParams para = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        para.gravity = Gravity.CENTER;
        para.setMargins(5, 5, 5, 5);
        // With MATCH_PARENT and weight 1, every thumbnail gets an equal share of the layout along
        // its orientation.
        para.weight = (float) 1.0;

        img.setLayoutParams(para);
        img.setImageBitmap(bitmap);

        imageThumbLayout.addView(img);

        img_tag++;


    }

    /**
     * Only the update button is routed through here. A JSONException from button_click is printed
     * and otherwise ignored.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.update_btn)
            try {
                button_click();
            } catch (JSONException e) {
                e.printStackTrace();
            }
    }

    /**
     * Opens ZoomActivity for a creation image. The view's tag must be an Integer index into
     * arrayList.
     */
    View.OnClickListener onClickListenerForViewImg = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof ImageView) {
                final int img_tag = (Integer) v.getTag();
                Intent myIntent = new Intent(ObservationFormFollowUpActivity2.this, ZoomActivity.class);
                myIntent.putExtra("image", arrayList.get(img_tag));

                startActivity(myIntent);
                Log.e(TAG, "img_tag=" + img_tag);

            }

        }
    };

    /**
     * Same as the creation-image listener, but it indexes arrayListForRejectedImages.
     */
    View.OnClickListener onClickListenerForRejectionViewImg = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof ImageView) {
                final int img_tag = (Integer) v.getTag();
                Intent myIntent = new Intent(ObservationFormFollowUpActivity2.this, ZoomActivity.class);
                myIntent.putExtra("image", arrayListForRejectedImages.get(img_tag));

                startActivity(myIntent);
                Log.e(TAG, "img_tag=" + img_tag);

            }

        }
    };

    /**
     * Attached by showImage. The tag is the image's index in imgFile, so the zoom screen receives
     * that image's file path.
     */
    View.OnClickListener onClickListenerImg = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof ImageView) {
                final int img_tag = (Integer) v.getTag();
                Intent myIntent = new Intent(ObservationFormFollowUpActivity2.this, ZoomActivity.class);
                myIntent.putExtra("image", imgFile.get(img_tag));

                startActivity(myIntent);
                Log.e(TAG, "img_tag=" + img_tag);

            }

        }
    };

    /**
     * Glide's clearDiskCache must run off the main thread, so it is called in doInBackground. The
     * toast is shown from onPostExecute on the main thread.
     */
    private class ClearGlideCacheAsyncTask extends AsyncTask<Void, Void, Boolean> {

        /**
         * Stays false when clearDiskCache throws, so no toast is shown.
         */
        private boolean result;

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                Glide.get(ObservationFormFollowUpActivity2.this).clearDiskCache();
                result = true;
            } catch (Exception e) {
            }
            return result;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);

            if (result) {
                Toast.makeText(ObservationFormFollowUpActivity2.this, "cache deleted", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
