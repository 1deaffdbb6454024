/*
 * Shows the details of one nonconformity report (NCR) passed in the launching Intent and lets the
 * user approve and close it or reject it, with optional photos, then posts that decision to the
 * server. onCreate reads the extras, then initialize binds the views and calls setData to fill
 * them from the NCRStatusModel. Picking from the status dropdown sets approval_status, and the
 * submit button runs button_click. Photos come from the camera or the gallery through permissions,
 * the two dispatch methods and onActivityResult, which compress each image, Base64-encode it and
 * append it to arr_image_string. button_click sends that list as JSON and, on success, opens the
 * next screen and finishes.
 */
package com.nortavex;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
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
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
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
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends BaseActivity and relies on its mDrawerLayout and tittleText, which onCreate uses to host
 * this screen's layout and set its title.
 */
public class NcrMakerActivity extends BaseActivity {

    RecyclerView recyclerView_file_path, recyclerView_checker, recyclerView_creator;
    CoordinatorLayout baseLayout;
    /**
     * Rebuilt in onActivityResult each time a photo is added, so it always shows the full
     * arrFilePath list.
     */
    FilePathAdapter filePathAdapter;
    ScoutAndFeedbackImgViewAdapter scoutAndFeedbackImgViewAdapter;
    Snackbar snackbar;

    /**
     * arrFilePath holds local paths of photos added on this screen, for display only.
     * imgCreatedList and imgCheckerList are replaced in setData by the model's creator and checker
     * image lists.
     */
    ArrayList<String> arrFilePath, arrStatus, imgCreatedList, imgCheckerList;
    LinearLayout ll_other_vendor, ll_vendor;
    AutoCompleteTextView status_auto, assign_auto;
    Button submit_btn;
    ImageView capturepicture;
    /**
     * outFile is the file the camera writes into. It is set in dispatchTakePictureIntent2 and read
     * back when result 3300 arrives, so a second capture started before the first result would
     * overwrite it.
     */
    File file;
    File outFile;
    /**
     * Shared progress dialog, shown before each network call or image processing step and
     * dismissed in every response, error and catch path through dismissDialog.
     */
    Dialog loadingDialog;
    /**
     * One entry per added photo, holding its Base64 PNG data and file name. It grows in the same
     * step as arrFilePath, so index i in both lists refers to the same photo. button_click turns
     * it into the multipleAttachement parameter.
     */
    List<Base64ImgModel> arr_image_string;
    TextInputEditText observation_remarks_tet;
    private static final int FILE_PICKER_REQUEST_CODE = 1;
    TextInputLayout observation_remarks_textInput;
    BottomSheetMaterialDialog imageDialog;
    TextView tv_non_confirmity_related_to, tv_subcontractor, tv_non_confirmity_ref_to, tv_other_subcontractor,
    tv_non_confirmity_recorded_by, tv_area_or_location, tv_floor, tv_description, tv_root_cause, tv_ncr_risk,
    tv_last_status_date_and_time, tv_status, tv_assign_to, tv_reviewer_one, tv_reviewer_two, tv_ncr_raised_type,
    tv_ncr_number, tv_other_location, tv_activity, tv_date_time, tv_action_to_prevent_recurrence,
    tv_description_of_corrective_action, tv_action_attempt_no, tv_subactivity;
    Users users;
    Projects projects;
    Permission permission;
    /**
     * file_path holds the full path of the pending camera capture and is appended to arrFilePath
     * when the capture succeeds. observation_remarks is read from the remarks field at submit
     * time. approval_status stays empty until a status is picked, and button_click refuses to
     * submit while it is empty.
     */
    String BASE_URL = "", file_string= "", observation_remarks = "", CREATE_URL = "",
            file_path="",
            status = "", approval_status = "";
    /**
     * Carries every value shown by setData and the ncrTransId sent on submit, so it must be
     * present in the extras under "data" before initialize runs.
     */
    NCRStatusModel ncrStatusModel;

    /**
     * Helper used to close loadingDialog from callbacks. Every response path calls it, so the
     * dialog does not stay on screen after a request or image step ends.
     */
    DismissDialog dismissDialog = new DismissDialog();
    ArrayList<Projects> projectList;
    private List<Object> userModelList;
    private String TAG = this.getClass().getSimpleName();
    /**
     * projectId and androidUrl come from the notification extras when the screen is opened from a
     * notification and are passed back to NotificationReceivedActivity after a save.
     * assign_to_emp_id is sent as assignTo and stays "0" unless an employee is picked in the
     * assign dropdown.
     */
    private String projectId = "", androidUrl = "", assign_to_emp_id = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated and inserted at index 0 of the drawer layout, so it sits beneath
        // the drawer view that BaseActivity supplies.
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_ncr_maker, null, false);
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("NCR Auditor");

        // Extras are read before initialize because setData, called from initialize, dereferences
        // ncrStatusModel.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");

            status = bundle.getString("status");
            ncrStatusModel = (NCRStatusModel) bundle.getSerializable("data");

            // With the "fromNotification" extra, the project id and androidUrl come straight from
            // the extras. Otherwise projectId is taken from the Projects object, which must then
            // be non-null.
            if (bundle.getString("fromNotification") != null) {
                projectId = bundle.getString("projectId");
                androidUrl = bundle.getString("androidUrl");
            } else {
                projectId = projects.projectId;
            }
        }
        // initialize binds status_auto and submit_btn, so the adapter and listeners below can only
        // be attached after it returns.
        initialize();

        // The dropdown offers exactly two choices, and the click listener below maps them to the
        // status codes sent to the server.
        arrStatus = new ArrayList<>();
        arrStatus.add(getResources().getString(R.string.approve_close));
        arrStatus.add(getResources().getString(R.string.reject));

        if (arrStatus.size() > 0) {
            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.autocomplete_custom, arrStatus);
            // A threshold of 1 starts showing suggestions after one typed character.
            status_auto.setThreshold(1);
            status_auto.setAdapter(arrayAdapter);
        }

        // "3" approves and closes the NCR, "2" rejects it and requires remarks
        status_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                String seleted_item = (String) parent.getItemAtPosition(position);
                // Only the approve-and-close text is matched, and any other item, here only the
                // reject item, takes the else branch.
                if (seleted_item.equalsIgnoreCase(getResources().getString(R.string.approve_close))) {
                    approval_status = "3";
                    observation_remarks_textInput.setVisibility(View.GONE);
                } else {
                    approval_status = "2";
                    observation_remarks_textInput.setVisibility(View.VISIBLE);
                }
            }
        });

        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                button_click();
            }
        });
    }

    /**
     * Binds every view, builds the image source dialog and the loading dialog, sets up the three
     * horizontal image lists, then fills the screen through setData. setData runs last because it
     * writes into the views bound above.
     */
    private void initialize() {
        tv_activity = findViewById(R.id.tv_activity);
        tv_subactivity = findViewById(R.id.tv_subactivity);
        tv_action_attempt_no = findViewById(R.id.tv_action_attempt_no);
        loadingDialog = new Dialog(this);
        loadingDialog.setCancelable(true);
        ll_other_vendor = findViewById(R.id.ll_other_vendor);
        ll_vendor = findViewById(R.id.ll_vendor);
        capturepicture = findViewById(R.id.capturepicture);
        observation_remarks_textInput = findViewById(R.id.observation_remarks_textInput);
        // Bottom sheet with two actions: the positive button goes down the camera path (code 1)
        // and the negative button down the gallery path (code 2). Each action dismisses the sheet
        // after starting its permission check.
        imageDialog = new BottomSheetMaterialDialog.Builder(this)
                .setTitle("Image Upload")
                .setMessage("Click outside the box to cancel image upload.")
                .setPositiveButton("Click", R.drawable.photocamera, new AbstractDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        permissions(1);
                        imageDialog.dismiss();
                    }
                }).setNegativeButton("Select", R.drawable.gallery, new AbstractDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        permissions(2);
                        imageDialog.dismiss();
                    }
                }).setAnimation("imageupload.json").setCancelable(true)
                .build();
        capturepicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageDialog.show();
            }
        });
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        // ColorDrawable(0) is fully transparent ARGB, so only the loadingdialog_layout content is
        // visible and no default window background shows.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        arrFilePath = new ArrayList<>();
        submit_btn = findViewById(R.id.submit_btn);
        imgCreatedList = new ArrayList<>();

        recyclerView_file_path = findViewById(R.id.recyclerView_file_path);
        // Nested scrolling is turned off so these horizontal lists don't take scroll events from
        // the parent scroll container.
        recyclerView_file_path.setNestedScrollingEnabled(false);
        recyclerView_file_path.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        imgCheckerList = new ArrayList<>();

        arr_image_string = new ArrayList<>();
        status_auto = findViewById(R.id.status_auto);
        observation_remarks_tet = findViewById(R.id.observation_remarks_tet);
        tv_date_time = findViewById(R.id.tv_date_time);
        tv_action_to_prevent_recurrence = findViewById(R.id.tv_action_to_prevent_recurrence);
        tv_description_of_corrective_action = findViewById(R.id.tv_description_of_corrective_action);
        recyclerView_creator = findViewById(R.id.recyclerView_creator);
        baseLayout = findViewById(R.id.baseLayout);
        recyclerView_creator.setNestedScrollingEnabled(false);
        recyclerView_creator.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        tv_ncr_number = findViewById(R.id.tv_ncr_number);
        tv_assign_to = findViewById(R.id.tv_assign_to);
        tv_reviewer_one = findViewById(R.id.tv_reviewer_one);
        tv_reviewer_two = findViewById(R.id.tv_reviewer_two);
        tv_ncr_raised_type = findViewById(R.id.tv_ncr_raised_type);
        tv_subcontractor = findViewById(R.id.tv_subcontractor);
        tv_non_confirmity_related_to = findViewById(R.id.tv_non_confirmity_related_to);
        tv_non_confirmity_ref_to = findViewById(R.id.tv_non_confirmity_ref_to);
        tv_other_subcontractor = findViewById(R.id.tv_other_subcontractor);
        tv_non_confirmity_recorded_by = findViewById(R.id.tv_non_confirmity_recorded_by);
        tv_area_or_location = findViewById(R.id.tv_area_or_location);
        tv_floor = findViewById(R.id.tv_floor);
        tv_other_location = findViewById(R.id.tv_other_location);
        tv_description = findViewById(R.id.tv_description);
        tv_root_cause = findViewById(R.id.ncr_root_cause);
        tv_ncr_risk = findViewById(R.id.tv_ncr_risk);
        recyclerView_checker = findViewById(R.id.recyclerView_checker);
        assign_auto = findViewById(R.id.assigned_to_auto);
        recyclerView_checker.setNestedScrollingEnabled(false);
        recyclerView_checker.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tv_last_status_date_and_time = findViewById(R.id.tv_last_status_date_and_time);
        tv_status = findViewById(R.id.tv_status);

        // Must stay after every findViewById above, because setData writes into those views.
        setData();

    }

    /**
     * Fetches the project's employees and fills the assign dropdown. Each list item becomes a
     * UserModelNew, and choosing one stores its employee id in assign_to_emp_id for the assignTo
     * parameter.
     */
    private void getAuditee() {
        loadingDialog.show();
        userModelList = new ArrayList<>();
        // The project id here comes from the Projects object, not the projectId field, so projects
        // must be non-null.
        final String URL = BASE_URL + "getEmloyeeListByProjectId?projectId=" + projects.getProjectId();

        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response_SR) {
                try {
                    System.out.println(URL);
                    JSONObject object = new JSONObject(response_SR);
                    String status = object.getString("status");
                    if (status.equalsIgnoreCase("success")) {
                        JSONArray list_array = object.getJSONArray("list");
                        System.out.println(list_array.length() + "");

                        for (int i = 0; i < list_array.length(); i++) {
                            JSONObject jsonObject = list_array.getJSONObject(i);
                            // optString returns an empty string for a missing key, so an entry
                            // without a name or id is still added to the list.
                            String emp_name = jsonObject.optString("fld_emp_name");
                            String emp_id = jsonObject.optString("fld_emp_id");
                            String emp_code = jsonObject.optString("fld_e_code");

                            UserModelNew userModel = new UserModelNew();
                            userModel.setEmp_name(emp_name);
                            userModel.setUser_employee_id(emp_id);
                            userModel.setUser_id(emp_code);
                            userModelList.add(userModel);
                        }
                        if (userModelList.size() > 0) {
                            // ArrayAdapter shows each item through its toString, so the dropdown
                            // text is whatever UserModelNew.toString returns.
                            ArrayAdapter<Object> arrayAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.autocomplete_custom, userModelList);
                            assign_auto.setThreshold(1);
                            assign_auto.setAdapter(arrayAdapter);
                        }
                        // The listener is attached only on a "success" response. Before that,
                        // assign_to_emp_id keeps its default "0".
                        assign_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                UserModelNew userModel = (UserModelNew) parent.getItemAtPosition(position);
                                assign_to_emp_id = userModel.getUser_employee_id();
                            }
                        });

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
        }, new Response.ErrorListener() {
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
        // The timeout is 30 * 6000 = 180000 ms, which is three minutes per attempt, with Volley's
        // default retry count and backoff.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                30 * 6000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new queue is built for each call. Clearing its cache after adding the request drops
        // any cached response for this URL.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Routes the image dialog's choice: code 1 is the camera, any other code is the gallery. When
     * a permission is missing it only requests permissions (codes 3200 or 3100) and does not start
     * the picker or camera in this call.
     */
    private void permissions(int typeCode) {
        if (typeCode == 1) {
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when both
            // are granted. For example 0 + (-1) = -1 leads to the request.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) + ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3200);
            } else {
                dispatchTakePictureIntent2();
            }
        } else {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3100);
            } else {
                dispatchSelectPictureIntent();
            }
        }
    }

    /**
     * Opens an image picker and returns through onActivityResult with request code 3000, where the
     * chosen image's path is resolved and processed.
     */
    private void dispatchSelectPictureIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        intent.setType("image/*");
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3000);
    }

    /**
     * Prepares a dated .jpg in a subfolder of the public Pictures directory and asks the camera
     * app to write the full-size photo there. The result comes back as request code 3300, which
     * reads outFile.
     */
    private void dispatchTakePictureIntent2() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "BaseProductAllImage");

        // The name has millisecond resolution, so each capture gets its own path,
        // e.g. 20240101123000000.jpg.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        String timestamp = dateFormat.format(new Date());
        file_path = mediaStorageDir.getPath() + File.separator + timestamp + ".jpg";
        outFile = new File(file_path);
        // The empty file and its folders are created up front so FileProvider can build a content
        // Uri for a path that exists.
        if (!outFile.exists()) {
            outFile.getParentFile().mkdirs();
            try {
                outFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        outFile.toString();
        // The camera app gets a content Uri from the FileProvider whose authority is the package
        // name plus ".provider", which must match a provider declared for the app.
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this,
                getApplicationContext().getPackageName() + ".provider", outFile));
        startActivityForResult(takePictureIntent, 3300);
    }

    /**
     * Copies fields from ncrStatusModel into the text views and shows the creator and checker
     * images. It runs once from initialize, and ncrStatusModel must be non-null.
     */
    private void setData() {
        tv_activity.setText(ncrStatusModel.getActivity_name());
        tv_subactivity.setText(ncrStatusModel.getSub_activity_name());
        // Name and code are joined as "Name(Code)" with no space before the parenthesis.
        tv_assign_to.setText(ncrStatusModel.getFldNcrAssignedToName() + "(" + ncrStatusModel.getFldNcrAssignedToCode() + ")");
        tv_reviewer_one.setText(ncrStatusModel.getFldReviwer1Name() + "(" + ncrStatusModel.getFldReviwer1Code() + ")");
        tv_reviewer_two.setText(ncrStatusModel.getFldReviwer2Name() + "(" + ncrStatusModel.getFldReviwer2Name() + ")");
        tv_ncr_raised_type.setText(ncrStatusModel.getFldNcrRaisedTypeDesc());
        tv_action_attempt_no.setText(ncrStatusModel.getFldAttemptNo());
        // The other-vendor and vendor rows are hidden when their value is null or empty, so blank
        // rows are never shown.
        if (ncrStatusModel.getOther_vendor() != null && !ncrStatusModel.getOther_vendor().isEmpty()) {
            ll_other_vendor.setVisibility(View.VISIBLE);
            tv_other_subcontractor.setText(ncrStatusModel.getOther_vendor());
        } else {
            ll_other_vendor.setVisibility(View.GONE);
        }
        tv_non_confirmity_related_to.setText(ncrStatusModel.getFldNonConformityRelatedToDesc());
        if (ncrStatusModel.getFldVendorName() != null && !ncrStatusModel.getFldVendorName().isEmpty()) {
            tv_subcontractor.setText(ncrStatusModel.getFldVendorName());
            ll_vendor.setVisibility(View.VISIBLE);
        } else {
            ll_vendor.setVisibility(View.GONE);
        }
        // No else branch: with no other location, tv_other_location keeps whatever text the layout
        // gives it.
        if (ncrStatusModel.getOther_location() != null && !ncrStatusModel.getOther_location().isEmpty()) {
            tv_other_location.setText(ncrStatusModel.getOther_location());
        }
        tv_ncr_number.setText(ncrStatusModel.getNcrNumber());
        tv_non_confirmity_recorded_by.setText(ncrStatusModel.getFfldCreatedByName());
        tv_floor.setText(ncrStatusModel.getFloor_name());
        tv_area_or_location.setText(ncrStatusModel.getLoc_name());
        tv_description.setText(ncrStatusModel.getFldNcrDescription());
        tv_root_cause.setText(ncrStatusModel.getNcr_root_cause());
        tv_ncr_risk.setText(ncrStatusModel.getPriority_name());
        tv_last_status_date_and_time.setText(ncrStatusModel.getFldNcrLastStatusDateTime());
        tv_non_confirmity_ref_to.setText(ncrStatusModel.getNon_confirmity_ref());
        tv_description_of_corrective_action.setText(ncrStatusModel.getFldNcrActionTakenDesc());
        tv_action_to_prevent_recurrence.setText(ncrStatusModel.getFldNcrActionToPreventRecurrence());

        // Shows the current device time in 12-hour format with AM/PM. The value actually sent to
        // the server is taken separately in button_click.
        String date_time = Constants.getCurrentDateTime("dd-MM-yyyy hh:mm a");
        tv_date_time.setText(date_time);

        // The model's lists replace the empty lists made in initialize. A null list leaves its
        // RecyclerView with no adapter, so it shows nothing.
        imgCreatedList = ncrStatusModel.getCreaterImage();
        if(imgCreatedList != null){
            FilePathAdapter filePathAdapter = new FilePathAdapter(NcrMakerActivity.this, imgCreatedList);
            recyclerView_creator.setAdapter(filePathAdapter);
        }

        imgCheckerList = ncrStatusModel.getCheckerImage();
        if(imgCheckerList != null){
            FilePathAdapter filePathAdapter = new FilePathAdapter(NcrMakerActivity.this, imgCheckerList);
            recyclerView_checker.setAdapter(filePathAdapter);
        }
    }


    /**
     * Checks the form, then posts the maker's decision to updateNcrByMaker as form parameters. It
     * fails when no status was picked, or when the status is reject ("2") and the remarks are
     * blank. Approve ("3") needs no remarks. On a "success" reply it opens the next screen and
     * finishes this one. Otherwise it shows the reply text.
     */
    private void button_click() {
        boolean flag = false;
        // Taken at click time in 24-hour "yyyy-MM-dd HH:mm" form and captured by getParams as
        // observationDateTime.
        String submit_dateTime = Constants.getCurrentDateTime("yyyy-MM-dd HH:mm");
        observation_remarks = observation_remarks_tet.getText().toString();
        // Both approval_status and the visible text are checked: the code is set only by picking
        // an item, while the text could be typed by hand.
        if (approval_status == null || approval_status.isEmpty() || status_auto.getText().toString() == null || status_auto.getText().toString().isEmpty()) {
            Snackbar snackbar = Snackbar.make(baseLayout, "Status Could not be blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
            snackbar.show();
        }
        else if((observation_remarks == null || observation_remarks.isEmpty()) && approval_status.equalsIgnoreCase("2")) {
            Snackbar snackbar = Snackbar.make(baseLayout, "Observation Remarks Could not be blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
            snackbar.show();
        }
        else {
            flag = true;
        }
        if (flag == true) {
            // Each added photo becomes {"file": base64, "fileName": name}. With no photos the
            // array is empty and is sent as "[]".
            JSONArray ImgjsonArray = new JSONArray();
            for (int i = 0; i < arr_image_string.size(); i++) {
                JSONObject ImgjsonObject = new JSONObject();
                try {
                    ImgjsonObject.put("file", arr_image_string.get(i).getBase_64());
                    ImgjsonObject.put("fileName", arr_image_string.get(i).getFile_name());
                    ImgjsonArray.put(ImgjsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            CREATE_URL = BASE_URL + "updateNcrByMaker";
            loadingDialog.show();

            StringRequest stringRequest = new StringRequest(Request.Method.POST, CREATE_URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response_SR) {
                    try {
                        Log.e(TAG, "resP_code=" + response_SR);
                        System.out.println(CREATE_URL);
                        // The dialog is closed before parsing, so it is already gone when the JSON
                        // parse below throws.
                        loadingDialog.dismiss();

                        JSONObject object = new JSONObject(response_SR);
                        String status = object.getString("status");
                        if (status.equalsIgnoreCase("success")) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Toast.makeText(NcrMakerActivity.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
                            // The next screen depends on the original extras: from a notification
                            // it goes back to NotificationReceivedActivity with projectId and
                            // androidUrl, and otherwise to NCRHomeActivity with the activity stack
                            // cleared above it.
                            Intent intent = null;
                            Bundle bundle = NcrMakerActivity.this.getIntent().getExtras();
                            Bundle args = new Bundle();
                            if (bundle != null) {
                                if (bundle.getString("fromNotification") != null) {
                                    intent = new Intent(NcrMakerActivity.this, NotificationReceivedActivity.class);
                                    args.putString("projectId", projectId);
                                    args.putString("androidUrl", androidUrl);
                                } else {
                                    intent = new Intent(NcrMakerActivity.this, NCRHomeActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                }
                            }
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            // The session objects and BASE_URL are passed along so the next screen
                            // gets the same context this one received.
                            args.putSerializable("projects", projects);
                            args.putSerializable("users", users);
                            args.putSerializable("permission", permission);
                            args.putSerializable("projectlist", projectList);
                            args.putString("BASE_URL", BASE_URL);
                            intent.putExtras(args);
                            startActivity(intent);
                            NcrMakerActivity.this.finish();
                        } else {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            // A non-success reply is shown as its raw response text.
                            snackbar = Snackbar.make(baseLayout, response_SR.toString(), Snackbar.LENGTH_SHORT);
                            // Context.getColor needs API 23 (M), so older devices keep the default
                            // snackbar background.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(NcrMakerActivity.this.getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                        }
                    } catch (Exception e) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(NcrMakerActivity.this.getColor(R.color.NotStarted));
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
                        snackbar.getView().setBackgroundColor(NcrMakerActivity.this.getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("ncrTransId", ncrStatusModel.getFldNcrTranId());
                    params.put("projectId", projectId);
                    params.put("observationDateTime", submit_dateTime);
                    params.put("observationRemarks", observation_remarks);
                    params.put("approvalOfCorrectiveAction", "");
                    params.put("assignTo", assign_to_emp_id);
                    params.put("status", approval_status);
                    params.put("createdBy", users.getEmployee_id());
                    params.put("multipleAttachement", ImgjsonArray.toString());
                    System.out.println("Update PARAMS:::::::" + params.toString());
                    return params;
                }
            };
            // 30 * 6000 = 180000 ms timeout. With 0 retries the POST is sent once, and a timeout
            // goes straight to the error listener.
            int socketTime = 30 * 6000;
            RetryPolicy retryPolicy = new DefaultRetryPolicy(socketTime, 0, 1);
            stringRequest.setRetryPolicy(retryPolicy);
            RequestQueue requestQueue = Volley.newRequestQueue(NcrMakerActivity.this);
            requestQueue.add(stringRequest);
            requestQueue.getCache().clear();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3000 && resultCode == RESULT_OK) {
            loadingDialog.show();
            // The Runnable runs on the main thread after a fixed 3000 ms delay, while the loading
            // dialog is showing.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    File file = null;
                    Uri uri = data.getData();
                    String path = "";
                    // The file path is taken from the MediaStore DATA column. With no cursor, the
                    // Uri's own path is used, and with a missing column or empty cursor the path
                    // stays empty and nothing is added.
                    Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                    if (cursor == null) {
                        path = uri.getPath();
                    } else {
                        if (cursor.moveToFirst()) {
                            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                            if (idx >= 0) {
                                path = cursor.getString(idx);
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(path)) {
                        file = new File(path);
                        if (file.exists()) {
                            Log.e("FileExist", "Files exists!!");
                        } else {
                            Log.e("FileExist", "Files doesn't exist!!");
                        }
                        Bitmap bitmap;
                        try {
                            // Compressor shrinks the image into a bitmap, and that bitmap is then
                            // written as PNG and Base64-encoded with NO_WRAP, which gives a single
                            // line with no newlines for the JSON field.
                            bitmap = Compressor.getDefault(getApplicationContext()).compressToBitmap(file);
                            Log.e(TAG, "file_name=" + file.getName());
                            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                            if (bitmap != null) {
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                                byte[] arr_img = byteArrayOutputStream.toByteArray();
                                file_string = Base64.encodeToString(arr_img, Base64.NO_WRAP);
                                Base64ImgModel base64ImgModel = new Base64ImgModel();
                                base64ImgModel.setBase_64(file_string);
                                base64ImgModel.setFile_name(file.getName());
                                // Both lists are appended in the same step so their indexes stay
                                // paired. The adapter is rebuilt with the full list each time.
                                arr_image_string.add(base64ImgModel);
                                arrFilePath.add(path);
                                filePathAdapter = new FilePathAdapter(NcrMakerActivity.this, arrFilePath);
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
                }
            }, 3000);
        } else if (requestCode == 3300 && resultCode == RESULT_OK) {
            loadingDialog.show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Reads the file the camera wrote into the path chosen by
                        // dispatchTakePictureIntent2. file_path below is that same path, as a
                        // String.
                        Bitmap bitmap = Compressor.getDefault(getApplicationContext()).compressToBitmap(outFile);
                        Log.e(TAG, "file_name=" + outFile.getName());
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        if (bitmap != null) {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                            byte[] arr_img = byteArrayOutputStream.toByteArray();
                            file_string = Base64.encodeToString(arr_img, Base64.NO_WRAP);
                            Base64ImgModel base64ImgModel = new Base64ImgModel();
                            base64ImgModel.setBase_64(file_string);
                            base64ImgModel.setFile_name(outFile.getName());
                            arr_image_string.add(base64ImgModel);
                            arrFilePath.add(file_path);
                            filePathAdapter = new FilePathAdapter(NcrMakerActivity.this, arrFilePath);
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
        }
    }
}
