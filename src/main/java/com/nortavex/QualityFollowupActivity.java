/*
 * Shows one quality walk-down record handed in through the launching intent and lets the user post
 * a follow-up for it. onCreate reads the extras, then initialize binds the views and calls
 * setdata, which fills them from the QualityData record and wires the submit button and the image
 * bottom sheet. Photos taken with the camera or picked from the gallery come back through
 * onActivityResult, where each is compressed, encoded as Base64 PNG and appended to three parallel
 * lists that feed the thumbnail strip. button_click sends the action text, remarks and encoded
 * images as one form POST and, on a success status, opens the next screen and finishes.
 */
package com.nortavex;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.shreyaspatil.MaterialDialog.AbstractDialog;
import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;
import com.shreyaspatil.MaterialDialog.interfaces.DialogInterface;
import com.nortavex.Models.QualityData;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The screen is not set with setContentView; its layout is inflated and added into the drawer
 * container inherited from BaseActivity, and all shared state lives in the fields below.
 */
public class QualityFollowupActivity extends BaseActivity {

    TextView tv_activity, tv_subactivity;
    LinearLayout ll_observation;
    TextView tv_observation,tv_remarks_approved;
    RecyclerView imageLayout_approved;
    CardView card_view_reject;
    RecyclerView recyclerView;
    TextInputEditText remarkedit;
    Button submit_btn;
    /**
     * BASE_URL is the prefix every endpoint is appended to; status is stored from the extras,
     * while the response handler in button_click reads its own local of the same name.
     */
    String BASE_URL = "", status = "";
    /**
     * image_string only ever holds the Base64 text of the most recently processed image; each new
     * image overwrites it after its copy is stored in arr_image_string.
     */
    String area_in_charge_emp_id = "", image_string = "";
    /**
     * file_path and outFile name the file the camera is told to write to; they are set in
     * dispatchTakePictureIntent2 and read back in onActivityResult, so only the latest capture
     * target is remembered.
     */
    String file_path = "";
    /**
     * CREATE_URL is rebuilt on each submit; projectId comes from the notification extras or from
     * projects, depending on how the screen was opened.
     */
    String CREATE_URL = "", projectId = "", androidUrl = "";
    ScoutAndFeedbackImgViewAdapter scoutAndFeedbackImgViewAdapter, scoutAndFeedbackImgViewAdapter3;
    ArrayList<String> imgCreatedList;
    Dialog loadingDialog;
    Projects projects;
    Users users;
    ArrayList<Projects> projectList;
    Permission permission;
    TextView attendiesName, tv_other_location;
    /**
     * imgFile, arr_image_string and bitmapList are appended together for every accepted image, so
     * index i in each refers to the same picture; onClickListenerImg relies on that alignment when
     * it reads imgFile by position.
     */
    ArrayList<String> imgFile;
    ImageView capturepicture;
    RecyclerView imageThumbLayout;
    List<Base64ImgModel> arr_image_string;
    ArrayList<Bitmap> bitmapList;
    ScoutAndFeedbackImageAdapter scoutAndFeedbackImageAdapter;
    TextView tv_date_time;
    CoordinatorLayout baseLayout;
    File outFile;
    Calendar calendar,calendar_target_date;
    TextInputEditText action_taken_editText;
    TextView tv_current_date_time, tv_qw_date_and_time, tv_site_location_details,
            tv_floor_location_details, tv_observation_or_quality_risk,
            tv_area_in_charge, tv_other_name, tv_remarks, tv_mom_number;
    private TextView tv_mom_title;
    TextView tv_target_date;
    Snackbar snackbar;
    List<UserModelNew> userModelList;
    BottomSheetMaterialDialog imageDialog;
    /**
     * Log tag taken from the runtime class name.
     */
    private String TAG = this.getClass().getSimpleName();
    int img_tag = 0;
    DismissDialog dismissDialog = new DismissDialog();
    /**
     * Filled from the two input fields at submit time and read again when Volley asks getParams
     * for the request body.
     */
    String action_taken = "",remark="";
    /**
     * The record being followed up; setdata dereferences it and several of its getters without
     * null checks, so the intent must carry it under "qualityModel".
     */
    QualityData qualityData;
    ArrayList<String> imgApprovalList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflating with a null parent and adding at index 0 makes this screen the first child of
        // the container, so children added earlier or later by the base layout are drawn above it.
        final LayoutInflater layoutInflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View rootView = layoutInflater.inflate(R.layout.activity_quality_followup, null, false);


        mDrawerLayout.addView(rootView, 0);

        tittleText.setText("Details");

        // Cancelable dialog with a transparent window background, shown while the upload request
        // or a camera image is being processed.
        loadingDialog = new Dialog(QualityFollowupActivity.this);
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Bundle bundle = getIntent().getExtras();

        // Without extras every field keeps its empty default and qualityData stays null, which
        // setdata does not expect.
        if (bundle != null) {

            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            status = bundle.getString("status");
            qualityData = (QualityData) bundle.getSerializable("qualityModel");
            // A notification launch supplies projectId and androidUrl directly; otherwise projects
            // must be present, because its projectId is read without a check.
            if (bundle.getString("fromNotification") != null) {
                projectId = bundle.getString("projectId");
                androidUrl = bundle.getString("androidUrl");
            } else {
                projectId = projects.projectId;
            }

        }


        // Must run before the listener below is attached, since initialize is what binds
        // capturepicture and, through setdata, builds imageDialog.
        initialize();

        capturepicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageDialog.show();
            }
        });

    }


    /**
     * Tag 1 means camera capture, any other value means gallery pick; each branch either asks for
     * the missing permissions or starts the matching intent straight away.
     */
    private void permissions(int tag) {
        if (tag == 1) {
            // Both check results are added; PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1,
            // so the sum equals PERMISSION_GRANTED only when storage write and camera are both
            // granted.
            int write_permission = ContextCompat.checkSelfPermission(QualityFollowupActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    + ContextCompat.checkSelfPermission(QualityFollowupActivity.this, Manifest.permission.CAMERA);

            if (write_permission != PackageManager.PERMISSION_GRANTED) {
                // Request code 3200 groups camera and both storage permissions; this call only
                // asks and does not start the capture itself.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        },3200
                );
            }else{
                dispatchTakePictureIntent2();
            }
        } else {
            // Gallery path needs only read access; a denied result triggers request code 3100
            // instead of opening the picker.
            int read_permission = ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            if (read_permission != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        3100
                );
            }else{
                dispatchSelectPictureIntent();
            }
        }
    }

    /**
     * Opens a picker for images; the chosen item returns to onActivityResult with request code
     * 3000 and its content URI in the result data.
     */
    private void dispatchSelectPictureIntent() {
        Intent pictureActionIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        pictureActionIntent.setType("image/*");
        pictureActionIntent.putExtra("return-data", true);
        startActivityForResult(pictureActionIntent, 3000);

    }

    /**
     * Reserves a new file under the public Pictures directory in the "BaseProductAllImage" folder
     * and hands the camera a FileProvider URI for it, so the full-size photo is written there
     * rather than returned in the intent.
     */
    private void dispatchTakePictureIntent2() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "BaseProductAllImage");
        // The stamp runs from year to second, so two captures inside the same second map to the
        // same file name.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        file_path = storageDir.getPath() + File.separator + timeStamp + ".jpg";
        outFile = new File(file_path);
        // Missing parent folders are created first; a failure of createNewFile is only printed and
        // the intent is still sent.
        if (!outFile.exists()) {
            outFile.getParentFile().mkdirs();
            try {
                outFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        outFile.toString();
        // The authority is the package name plus ".provider" and has to match a FileProvider
        // declared for the app, otherwise getUriForFile throws.
        Uri fileProvider = FileProvider.getUriForFile(QualityFollowupActivity.this, getApplicationContext().getPackageName() + ".provider", outFile);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileProvider);
        // The camera result arrives as request code 3300, which onActivityResult pairs with
        // outFile.
        startActivityForResult(takePictureIntent, 3300);

    }

    /**
     * Binds every view, configures the three horizontal image strips and resets the image lists;
     * it ends by calling setdata, which needs all of these bound.
     */
    private void initialize() {
        tv_activity = findViewById(R.id.tv_activity);
        tv_subactivity = findViewById(R.id.tv_subactivity);
        ll_observation = findViewById(R.id.ll_observation);
        tv_observation = findViewById(R.id.tv_observation);
        tv_remarks_approved = findViewById(R.id.tv_remarks_approved);
        imageLayout_approved = findViewById(R.id.imageLayout_approved);
        // Each strip scrolls sideways with nested scrolling turned off, so vertical drags are left
        // to the enclosing scroll container.
        imageLayout_approved.setNestedScrollingEnabled(false);
        imageLayout_approved.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        card_view_reject = findViewById(R.id.card_view_reject);
         recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        imageLayout_approved = (RecyclerView) findViewById(R.id.imageLayout_approved);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        // The pending-upload lists start empty each time the screen is created; nothing is
        // restored from a saved state.
        arr_image_string = new ArrayList<>();
        bitmapList = new ArrayList<>();
        remarkedit = findViewById(R.id.remarkedit);
        submit_btn = findViewById(R.id.submit_btn);
        imgCreatedList = new ArrayList<>();
        attendiesName = findViewById(R.id.attenddiest_list);
        tv_other_location = findViewById(R.id.tv_floor_location_location);
        imgFile = new ArrayList<>();
        capturepicture = findViewById(R.id.capturepicture);
        imageThumbLayout = findViewById(R.id.imageLayout);
        imageThumbLayout.setNestedScrollingEnabled(false);
        imageThumbLayout.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        tv_date_time = findViewById(R.id.tv_date_time);
        baseLayout = findViewById(R.id.baseLayout);
        calendar = Calendar.getInstance();
        calendar_target_date = Calendar.getInstance();
        action_taken_editText = findViewById(R.id.action_taken_editText);
        tv_current_date_time = findViewById(R.id.tv_current_date_time);
        tv_qw_date_and_time = findViewById(R.id.tv_qw_date_and_time);
        tv_site_location_details = findViewById(R.id.tv_site_location_details);
        tv_floor_location_details = findViewById(R.id.tv_floor_location_details);
        tv_observation_or_quality_risk = findViewById(R.id.tv_observation_or_quality_risk);
        tv_area_in_charge = findViewById(R.id.tv_area_in_charge);
        tv_mom_title = findViewById(R.id.tv_mom_title);
        tv_target_date = findViewById(R.id.tv_target_date);
        tv_other_name = findViewById(R.id.other_name_txt);
        tv_remarks = findViewById(R.id.tv_remarks);
        tv_mom_number = findViewById(R.id.tv_mom_ref_number);

        // Called last because setdata writes into the views found above.
        setdata();

    }

    /**
     * Validates the action text, packs the pending images into JSON and posts everything to the
     * follow-up endpoint; nothing is sent when validation fails.
     */
    private void button_click() {
        // The action timestamp is taken when the button is tapped, before validation, in the
        // server-style pattern with seconds.
        String submit_dateTime = Constants.getCurrentDateTime("yyyy-MM-dd HH:mm:ss");

        // count acts as a flag: it becomes 1 only when Action Taken is non-empty; remarks may be
        // left blank.
        int count = 0;
        action_taken = action_taken_editText.getText().toString();
        remark = remarkedit.getText().toString();
        if (action_taken != null && !action_taken.isEmpty()) {
            count = 1;
        } else {
            Snackbar snackbar = Snackbar.make(baseLayout, "Action Taken Could not be blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
            snackbar.show();
        }

        if (count != 0) {
            JSONObject obj = null;
            // Each image becomes one object with "file" and "fileName"; two pending images give an
            // array of two objects, sent later as a single string in the multipleImages form
            // field.
            JSONArray ImgjsonArray = new JSONArray();
            for (int i = 0; i < arr_image_string.size(); i++) {
                 obj = new JSONObject();
                try {
                    obj.put("file", arr_image_string.get(i).getBase_64());
                    obj.put("fileName", arr_image_string.get(i).getFile_name());
                    ImgjsonArray.put(obj);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // The endpoint name is appended directly, so BASE_URL has to end with its own
            // separator.
            CREATE_URL = BASE_URL + "qualityWalkDownFallowup";
            // Shown before the request is queued and dismissed in every response and error branch
            // below.
            loadingDialog.show();

            // Volley calls both listeners on the main thread; the body is expected to be a JSON
            // object carrying a "status" string.
            StringRequest str = new StringRequest(com.android.volley.Request.Method.POST, CREATE_URL,
                    new com.android.volley.Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {

                            try {
                                Log.e(TAG, "resP_code=" + response);
                                System.out.println(CREATE_URL);
                                loadingDialog.dismiss();
                                JSONObject jsonObject = new JSONObject(response);
                                String status = jsonObject.getString("status");

                                // Only a case-insensitive "success" counts as saved; any other
                                // status shows the raw response text in a snackbar.
                                if (status.equalsIgnoreCase("success")) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);

                                    Toast.makeText(QualityFollowupActivity.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
                                    Bundle bundle_dummy = getIntent().getExtras();
                                    Intent intent = null;
                                    Bundle bundle = new Bundle();
                                    if (bundle_dummy != null) {
                                        // A notification launch returns to the notification screen
                                        // with the project id and URL; otherwise the dashboard is
                                        // opened with clear-top and new-task flags so it is reused
                                        // instead of stacked again.
                                        if (bundle_dummy.getString("fromNotification") != null) {
                                            intent = new Intent(QualityFollowupActivity.this, NotificationReceivedActivity.class);
                                            bundle.putString("projectId", projectId);
                                            bundle.putString("androidUrl", androidUrl);
                                        } else {
                                            intent = new Intent(QualityFollowupActivity.this, QualityMangementDashboard.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        }
                                    }
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                    // These are the same keys onCreate reads, so the next screen
                                    // receives the user, project, permission and base URL context.
                                    bundle.putSerializable("projects", projects);
                                    bundle.putSerializable("users", users);
                                    bundle.putSerializable("permission", permission);
                                    bundle.putSerializable("projectlist", projectList);
                                    bundle.putString("BASE_URL", BASE_URL);
                                    intent.putExtras(bundle);
                                    startActivity(intent);

                                    // Finishing removes this screen, so Back from the next screen
                                    // does not return to a submitted form.
                                    finish();
                                } else {
                                    dismissDialog.dismissProgressDialog(loadingDialog);

                                    snackbar = Snackbar.make(baseLayout, response.toString(), Snackbar.LENGTH_SHORT);
                                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                    }
                                    snackbar.show();
                                }

                            } catch (Exception e) {
                                dismissDialog.dismissProgressDialog(loadingDialog);

                                snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                }
                                snackbar.show();
                                e.printStackTrace();

                            }
                        }

                    }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    dismissDialog.dismissProgressDialog(loadingDialog);

                    Log.e("VolleyError", error.toString());
                    snackbar = Snackbar.make(baseLayout, "Server Error!", Snackbar.LENGTH_SHORT);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();

                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                        params.put("qwTranId", qualityData.getQw_tran_id());
                    params.put("actionDateTime", submit_dateTime);
                    params.put("actionTaken", action_taken);
                    params.put("actionRemarks", remark);
                    params.put("projectId", projectId);
                    params.put("status", "1");
                    params.put("createdBy", users.getEmployee_id());
                    params.put("multipleImages", ImgjsonArray.toString());


                    System.out.println("Update PARAMS:::::::" + params.toString());
                    return params;
                }

            };

            // Timeout is 180000 ms, three minutes, with zero retries, so a slow image upload is
            // never sent a second time; the backoff multiplier has no effect with no retries.
            str.setRetryPolicy(new DefaultRetryPolicy(180000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // A fresh queue is created for every submit, and its cache is cleared right after the
            // request is added.
            RequestQueue requestQueue = Volley.newRequestQueue(QualityFollowupActivity.this);
            requestQueue.add(str);
            requestQueue.getCache().clear();


        }

    }


    /**
     * Wires the submit button and image dialog, then copies the fields of qualityData into the
     * views; it assumes qualityData is set and that getStatus and getFld_observation_remarks are
     * non-null.
     */
    private void setdata() {

        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                button_click();
            }
        });
        // Status "2", compared case-insensitively, reveals the rejection card; every other value
        // hides it.
        if (qualityData.getStatus().equalsIgnoreCase("2")){
            card_view_reject.setVisibility(View.VISIBLE);
        }else {
            card_view_reject.setVisibility(View.GONE);
        }
        tv_activity.setText(qualityData.getActivity_name());
        tv_subactivity.setText(qualityData.getSub_activity_name());
        // From here on loadingDialog refers to this new Dialog, and the one configured in onCreate
        // is no longer referenced.
        loadingDialog = new Dialog(this);
        // "Click" goes to permissions(1) for the camera and "Select" to permissions(2) for the
        // gallery; each closes the sheet after the call, and tapping outside cancels without any
        // action.
        imageDialog = new BottomSheetMaterialDialog.Builder(this)
                .setTitle("Image Upload")
                .setMessage("Click outside the box to cancel image upload.")
                .setPositiveButton("Click", R.drawable.photocamera, new AbstractDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int option) {
                        permissions(1);
                        imageDialog.dismiss();
                    }

                })
                .setNegativeButton("Select", R.drawable.gallery, new AbstractDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int option) {
                        permissions(2);
                        imageDialog.dismiss();
                    }
                })
                .setAnimation("imageupload.json")
                .setCancelable(true)
                .build();
        // Images already on the record fill two read-only strips; a null list leaves that strip
        // with no adapter.
        imgCreatedList = qualityData.getImgCreatedList();
        if (imgCreatedList != null) {
            scoutAndFeedbackImgViewAdapter = new ScoutAndFeedbackImgViewAdapter(QualityFollowupActivity.this, imgCreatedList);
            recyclerView.setAdapter(scoutAndFeedbackImgViewAdapter);
        }
        imgApprovalList = qualityData.getArr_approval_img();
        if (imgApprovalList != null) {
            scoutAndFeedbackImgViewAdapter3 = new ScoutAndFeedbackImgViewAdapter(QualityFollowupActivity.this, imgApprovalList);
            imageLayout_approved.setAdapter(scoutAndFeedbackImgViewAdapter3);
        }

        // Attendee names are joined with a comma and space, so ["A", "B"] becomes "A, B"; a null
        // or empty list leaves the layout's text.
        if (qualityData.getArr_attendies() != null) {
            if (qualityData.getArr_attendies().size() > 0) {
                String commaSeparatedAttendiesName = TextUtils.join(", ", qualityData.getArr_attendies());
                attendiesName.setText(commaSeparatedAttendiesName);
            }
        }
        // Current moment in day-month-year with a 12-hour clock and AM/PM marker.
        String currentDateTime = Constants.getCurrentDateTime("dd-MM-yyyy hh:mm a");
        tv_current_date_time.setText(currentDateTime);
        try {
            // The record date arrives as yyyy-MM-dd and is shown as dd-MM-yyyy; if parsing fails
            // setText is skipped and the view keeps its previous text.
            tv_date_time.setText(Constants.convertDateFormat(qualityData.getFld_date_time(), "yyyy-MM-dd", "dd-MM-yyyy"));
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // Converts a 24-hour stamp to a 12-hour one, so a time of 14:30 is shown as 02:30 PM
            // with the date reordered to day first.
            tv_qw_date_and_time.setText(Constants.convertDateFormat(qualityData.getQw_date_time(), "yyyy-MM-dd HH:mm", "dd-MM-yyyy hh:mm a"));
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        tv_site_location_details.setText(qualityData.getFld_tower_name());
        tv_floor_location_details.setText(qualityData.getFld_floor_name());
        tv_observation_or_quality_risk.setText(qualityData.getFld_observation());
        tv_area_in_charge.setText(qualityData.getFld_area_incharge_name());
        // The observation-taken section appears only when that text is non-null and non-empty.
        if (qualityData.getFld_observation_taken() != null && !qualityData.getFld_observation_taken().isEmpty()) {
            ll_observation.setVisibility(View.VISIBLE);
            tv_observation.setText(qualityData.getFld_observation_taken());
        } else {
            ll_observation.setVisibility(View.GONE);
        }
        // The remark "For Info", in any letter case, is shown as "NA"; every other remark is shown
        // as it is.
        if (!qualityData.getFld_observation_remarks().equalsIgnoreCase("For Info")) {
            tv_remarks_approved.setText(qualityData.getFld_observation_remarks());
        } else {
            tv_remarks_approved.setText("NA");
        }
        try {
            // Null, empty or the all-zero placeholder date is shown literally as "0000-00-00";
            // anything else is reformatted, and only ParseException is caught here.
            if (qualityData.getFld_target_date() != null && !qualityData.getFld_target_date().isEmpty() && !qualityData.getFld_target_date().equalsIgnoreCase("0000-00-00")) {
                tv_target_date.setText(Constants.convertDateFormat(qualityData.getFld_target_date(), "yyyy-MM-dd", "dd-MM-yyyy"));
            }else{
                tv_target_date.setText("0000-00-00");
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        tv_remarks.setText(qualityData.getCreater_remarks());
        // An empty other-name leaves the layout's default text in place.
        if (qualityData.getOtherName() != null && !qualityData.getOtherName().isEmpty()) {
            tv_other_name.setText(qualityData.getOtherName());
        }
        tv_mom_title.setText(qualityData.getMom_title());
        tv_other_location.setText(qualityData.getOther_location());
        tv_mom_number.setText(qualityData.getMom_number());


    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 3300: camera capture, 3000: gallery pick
        if (requestCode == 3300 && resultCode == RESULT_OK) {
            // The dialog stays up while the captured file is processed; the work is posted on the
            // main thread's handler and runs after a 3000 ms delay.
            loadingDialog.show();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Compressor reads the captured file and returns a reduced Bitmap, which
                        // is then re-encoded as PNG; PNG is lossless, so the quality value of 100
                        // is ignored.
                        Compressor compressor = Compressor.getDefault(getApplicationContext());
                        Bitmap compressedImageFile = compressor.compressToBitmap(outFile);

                        Log.e(TAG, "file_name=" + outFile.getName());

                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        if (compressedImageFile != null) {
                            compressedImageFile.compress(Bitmap.CompressFormat.PNG, 100, baos);
                            byte[] byteArrayImage = baos.toByteArray();
                            // NO_WRAP keeps the Base64 text on one line, so it can sit inside the
                            // JSON string without embedded newlines.
                            image_string = Base64.encodeToString(byteArrayImage, Base64.NO_WRAP);
                            Base64ImgModel base64ImgModel = new Base64ImgModel();
                            base64ImgModel.setBase_64(image_string);
                            // The upload name is the timestamp name given to outFile when the
                            // capture was prepared.
                            base64ImgModel.setFile_name(outFile.getName());

                            // The three lists are appended together to keep their indexes aligned,
                            // and a new adapter is built over the whole list each time.
                            arr_image_string.add(base64ImgModel);
                            bitmapList.add(compressedImageFile);
                            imgFile.add(file_path);

                            scoutAndFeedbackImageAdapter = new ScoutAndFeedbackImageAdapter(QualityFollowupActivity.this, bitmapList, imgFile);
                            imageThumbLayout.setAdapter(scoutAndFeedbackImageAdapter);

                            if (loadingDialog != null) {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                            }
                        }
                    } catch (OutOfMemoryError error) {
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

        // Gallery results are processed at once on the main thread, without the loading dialog or
        // delay used for the camera.
        if (requestCode == 3000 && resultCode == RESULT_OK) {

            if (data != null) {
                Uri selectedImageURI = data.getData();
                String selectedImagePath = "";

                // A null cursor falls back to the URI's own path; otherwise the file path comes
                // from the DATA column of the first row, and a missing column leaves the path
                // empty.
                Cursor cursor = getContentResolver().query(selectedImageURI,
                        null, null, null, null);
                if (cursor == null) {
                    selectedImagePath = selectedImageURI.getPath();
                } else {

                    if (cursor.moveToFirst()) {
                        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        if (idx >= 0) {
                            selectedImagePath = cursor.getString(idx);
                        }
                    }
                }
                // An empty path skips the image entirely; whether the file exists is only logged,
                // and compression is attempted either way with failures caught below.
                if (!TextUtils.isEmpty(selectedImagePath)) {
                    File imgFile1 = new File(selectedImagePath);
                    if (imgFile1.exists()) {
                        Log.e("FileExist", "Files exists!!");
                    } else {
                        Log.e("FileExist", "Files doesn't exist!!");
                    }


                    try {
                        Compressor compressor = Compressor.getDefault(getApplicationContext());
                        Bitmap compressedImageFile = compressor.compressToBitmap(imgFile1);

                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        if (compressedImageFile != null) {
                            compressedImageFile.compress(Bitmap.CompressFormat.PNG, 100, baos);
                            byte[] byteArrayImage = baos.toByteArray();
                            image_string = Base64.encodeToString(byteArrayImage, Base64.NO_WRAP);
                            Base64ImgModel base64ImgModel = new Base64ImgModel();
                            base64ImgModel.setBase_64(image_string);
                            base64ImgModel.setFile_name(imgFile1.getName());

                            arr_image_string.add(base64ImgModel);
                            bitmapList.add(compressedImageFile);
                            // The resolved file path is kept so the zoom screen can later open the
                            // full image.
                            imgFile.add(selectedImagePath);

                            scoutAndFeedbackImageAdapter = new ScoutAndFeedbackImageAdapter(QualityFollowupActivity.this, bitmapList, imgFile);
                            imageThumbLayout.setAdapter(scoutAndFeedbackImageAdapter);
                        }
                    } catch (OutOfMemoryError error) {
                        Toast.makeText(getApplicationContext(), "Large Image", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        }
    }

    /**
     * Expects the clicked ImageView's tag to hold an Integer position into imgFile and opens
     * ZoomActivity with that path under "image"; clicks on views that are not ImageViews are
     * ignored.
     */
    View.OnClickListener onClickListenerImg = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (v instanceof ImageView) {

                int position = (int) v.getTag();
                Intent intent = new Intent(QualityFollowupActivity.this, ZoomActivity.class);
                intent.putExtra("image", imgFile.get(position));
                startActivity(intent);
                Log.e(TAG, "img_tag=" + position);

            }
        }
    };
}
