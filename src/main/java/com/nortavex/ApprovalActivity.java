/*
 * Shows one quality walk-down record received through intent extras and lets the user approve or
 * reject it, with an observation, remarks and optional photos, then posts the decision to the
 * server. onCreate reads the extras and calls initialize, which binds the views, builds the
 * Approve/Reject dropdown and then calls setdata to fill the read-only fields and wire the submit
 * button and image dialog. Photos flow from the image dialog through permissions to the camera or
 * gallery intent, and come back in onActivityResult, which compresses and Base64-encodes each one
 * into shared lists. button_click validates the form, turns those lists into a JSON array, sends a
 * form POST and, on success, opens the next screen and finishes.
 */
package com.nortavex;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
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
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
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
 * Screen for the approval step of a quality walk-down item; it expects a QualityData under
 * "qualityModel" and reads it throughout setdata and button_click.
 */
public class ApprovalActivity extends BaseActivity {

    private TextView tv_mom_title;
    /**
     * Holds the status code sent to the server: "3" after Approve is picked, "2" after any other
     * pick; it stays empty until the dropdown is used, which blocks submission.
     */
    String approval_status = "";
    TextView tv_activity, tv_subactivity, tv_date_time, tv_floor_location_details, tv_site_location_details,
            tv_other_location, tv_area_in_charge, tv_remarks, tv_target_date, tv_observation_or_quality_risk,
            tv_action_taken, tv_action_date_and_time, tv_action_remarks,tv_current_date_time;

    TextView tv_mom_number;
    TextView tv_qw_date_and_time;
    TextInputEditText observation_tet, remarks_tet;
    TextInputLayout observation_til;
    RecyclerView recyclerView, recyclerView_approved;
    ImageView capturepicture;
    /**
     * Base64 payloads of the attached photos, one entry per image added in onActivityResult;
     * button_click serialises every entry into the "multipleImages" parameter.
     */
    List<Base64ImgModel> arr_image_string;
    /**
     * Decoded thumbnails kept in step with arr_image_string and imgFile: each accepted image
     * appends exactly one item to all three, and the thumbnail adapter reads bitmapList and
     * imgFile together.
     */
    ArrayList<Bitmap> bitmapList;
    ScoutAndFeedbackImageAdapter scoutAndFeedbackImageAdapter;
    RecyclerView imageThumbLayout;
    BottomSheetMaterialDialog imageDialog;
    ArrayList<String> imgFile;
    Button submit_btn;
    String observation_taken = "";
    String observation_remarks = "";

    ArrayList<String> imgCreatedList;
    ScoutAndFeedbackImgViewAdapter scoutAndFeedbackImgViewAdapter;
    Calendar calendar, calendar_target_date;
    Snackbar snackbar;
    CoordinatorLayout baseLayout;
    /**
     * Set to BASE_URL plus the endpoint name just before the POST, and printed again when the
     * response arrives.
     */
    String CREATE_URL = "";Projects projects;
    Users users;
    DismissDialog dismissDialog = new DismissDialog();
    TextView attendiesName;
    ArrayList<Projects> projectList;
    Permission permission;
    QualityData qualityData;
    /**
     * projectId comes from the "projectId" extra when the screen is opened from a notification,
     * otherwise from the passed Projects object; androidUrl is only filled in the notification
     * case and is passed back to the notification screen after saving.
     */
    TextView tv_other_name; String projectId = "",androidUrl="";
    /**
     * Request codes used to tell the camera and gallery results apart in onActivityResult.
     */
    private static final int CAMERA_CAPTURE_IMAGE_REQUEST_CODE2 = 3300,GALLERY_REQUEST_CODE=3000;

    /**
     * Target file for the camera capture; dispatchTakePictureIntent2 sets both outFile and
     * file_path before launching the camera, and the camera branch of onActivityResult reads them
     * afterwards, so a capture must be started from that method.
     */
    File outFile;
    String file_path = "", image_string = "";
    /**
     * Follow-up images already attached to the record, shown read-only in recyclerView_approved.
     */
    ArrayList<String> imgApprovedList;

    ScoutAndFeedbackImgViewAdapter scoutAndFeedbackImgViewAdapter2;
    Dialog loadingDialog;

    String BASE_URL = "",status="";
    private String TAG = this.getClass().getSimpleName();

    AutoCompleteTextView status_auto;
    ArrayList<String> arrStatus;
    /**
     * Inflates the approval layout into the base drawer, unpacks the extras and then builds the
     * screen; the dropdown listener is attached after initialize because status_auto is only bound
     * there.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_approval2, null, false);
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("Approval");
         Bundle extras=getIntent().getExtras();
         if(extras!=null){
             BASE_URL=extras.getString("BASE_URL",BASE_URL);
             projects= (Projects) extras.getSerializable("projects");
             users= (Users) extras.getSerializable("users");
             projectList= (ArrayList<Projects>) extras.getSerializable("projectlist");
             permission= (Permission) extras.getSerializable("permission");
             status= extras.getString("status");
             qualityData=(QualityData)extras.getSerializable("qualityModel");
             // Choosing the projectId source by the "fromNotification" extra: when it is absent,
             // the Projects extra must be present, since its projectId is read directly.
             if(extras.getString("fromNotification")!=null)
             {
                projectId=extras.getString("projectId");
                androidUrl=extras.getString("androidUrl");
             }
             else {
                 projectId=projects.projectId;
            }
        }
        initialize();

        // Maps the picked dropdown text to a status code: Approve gives "3" and hides the
        // observation input, anything else gives "2" and shows it, because an observation is
        // required only when rejecting.
        status_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
               String status = (String) parent.getItemAtPosition(position);

               if(status.equalsIgnoreCase(getResources().getString(R.string.approve))){
                    approval_status = "3";
                  observation_til.setVisibility(View.GONE);
               }else{
                  approval_status = "2";
                  observation_til.setVisibility(View.VISIBLE);
               }
            }
        });
    }

    /**
     * Validates the form, then uploads the decision. Checks run in order and only the first
     * failure is shown: observation (only when status is "2"), remarks, then status. For example,
     * rejecting with empty remarks shows "Remarks Could not be blank!" and sends nothing.
     */
    private void button_click() {
        int valid = 0;
        // Timestamp is taken at click time, before the request is built, so the server receives
        // when the user pressed submit rather than when the request was sent.
        String submit_dateTime = Constants.getCurrentDateTime("yyyy-MM-dd HH:mm:ss");
        observation_taken = observation_tet.getText().toString();
        observation_remarks = remarks_tet.getText().toString();

        // An empty observation is accepted for approvals, because approval_status is "3" and the
        // second half of the condition is false.
        if (observation_taken == null || (observation_taken.isEmpty() && approval_status.equalsIgnoreCase("2"))) {
            Snackbar snackbar2 = Snackbar
                    .make(baseLayout, "Observation Taken Could not be blank!", Snackbar.LENGTH_SHORT);
            snackbar2.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar2.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
            snackbar2.show();
        }else if (observation_remarks == null || observation_remarks.isEmpty()) {
            Snackbar snackbar2 = Snackbar
                    .make(baseLayout, "Remarks Could not be blank!", Snackbar.LENGTH_SHORT);
            snackbar2.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar2.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
            snackbar2.show();
        }
        else if (approval_status == null || approval_status.isEmpty() || status_auto.getText().toString()==null ||
                status_auto.getText().toString().isEmpty()) {
            Snackbar snackbar2 = Snackbar
                    .make(baseLayout, "Status Could not be blank!", Snackbar.LENGTH_SHORT);
            snackbar2.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar2.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
            snackbar2.show();
        } else {
            valid = 1;
        }

        if (valid != 0) {

            // Builds one JSON object per attached image with "file" (Base64 data) and "fileName";
            // a failure on one image only skips that entry, and the rest are still sent.
            JSONArray ImgjsonArray = new JSONArray();

            for (int j = 0; j < arr_image_string.size(); j++) {

                JSONObject jsonParam_img = new JSONObject();
                try {
                    jsonParam_img.put("file", arr_image_string.get(j).getBase_64());
                    jsonParam_img.put("fileName", arr_image_string.get(j).getFile_name());
                    ImgjsonArray.put(jsonParam_img);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            CREATE_URL = BASE_URL + "approvedQualityWalkDown";
            // The loading dialog stays up until the success, failure or error path dismisses it.
            loadingDialog.show();

            StringRequest request = new StringRequest(Request.Method.POST, CREATE_URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    try {

                        Log.e(TAG, "resP_code=" + response);
                        System.out.println(CREATE_URL);
                        loadingDialog.dismiss();
                        // The response must be a JSON object with a "status" field; anything else
                        // throws, and the catch below shows the generic error message.
                        JSONObject object = new JSONObject(response);
                        String status = object.getString("status");

                        // On "success", the next screen depends on the original extras: a
                        // notification launch returns to NotificationReceivedActivity with
                        // projectId and androidUrl, otherwise the quality dashboard opens with
                        // NEW_TASK|CLEAR_TOP so it is reused from the back stack. The session
                        // objects and BASE_URL are forwarded in both cases, and this screen
                        // finishes.
                        if (status.equalsIgnoreCase("success")) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Toast.makeText(ApprovalActivity.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
                            Intent intent = null;
                            Bundle extras = getIntent().getExtras();
                            Bundle bundle = new Bundle();
                            if (extras != null) {
                               if(extras.getString("fromNotification")!=null){
                                    intent = new Intent(ApprovalActivity.this, NotificationReceivedActivity.class);
                                   bundle.putString("projectId",projectId);
                                   bundle.putString("androidUrl",androidUrl);
                                }
                                else {
                                    intent = new Intent(ApprovalActivity.this, QualityMangementDashboard.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                            Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                }
                            }
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            bundle.putSerializable("projects",projects);
                            bundle.putSerializable("users",users);
                            bundle.putSerializable("permission",permission);
                            bundle.putSerializable("projectlist", projectList);
                            bundle.putString("BASE_URL",BASE_URL);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            finish();
                        } else {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            snackbar = Snackbar
                                    .make(baseLayout, response.toString(), Snackbar.LENGTH_SHORT);
                            // View.getColor(int) needs API 23, so older devices keep the default
                            // snackbar background.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                        }
                    } catch (Exception ex) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        snackbar = Snackbar
                                .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                        ex.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Log.e("VolleyError", error.toString());
                    snackbar = Snackbar
                            .make(baseLayout, "Server Error!", Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("qwTranId", qualityData.getQw_tran_id());
                    params.put("observationDateTime", submit_dateTime);
                    params.put("observationTaken", observation_taken);
                    params.put("observationRemarks", observation_remarks);
                    params.put("status", approval_status);
                    params.put("projectId", projectId);
                    params.put("createdBy", users.getEmployee_id());
                    params.put("multipleImages", ImgjsonArray.toString());

                    System.out.println("Update PARAMS:::::::" + params.toString());
                    return params;
                }
            };


            // Timeout of 180000 ms with zero retries and a backoff multiplier of 1.0, so each
            // submit is a single attempt that may wait up to three minutes for the large Base64
            // body to upload.
            request.setRetryPolicy(new DefaultRetryPolicy(180000, 0, 1.0f));
            // A new request queue is created for every submit, and its cache is cleared right
            // after the request is queued.
            RequestQueue queue = Volley.newRequestQueue(this);
            queue.add(request);
            queue.getCache().clear();
        }
    }

    /**
     * Binds the views and creates the empty image lists, then calls setdata last, because setdata
     * writes into the views found here.
     */
    private void initialize() {
        tv_action_taken = (TextView) findViewById(R.id.tv_action_taken);
        tv_activity = (TextView) findViewById(R.id.tv_activity);
        status_auto = (AutoCompleteTextView) findViewById(R.id.status_auto);
        tv_subactivity = (TextView) findViewById(R.id.tv_subactivity);
        observation_til= findViewById(R.id.observation_til);
        attendiesName = findViewById(R.id.attenddiest_list);

        // The dropdown lists Approve first and Reject second; the listener in onCreate compares
        // the picked text against the Approve string, so changing these resources affects which
        // code is sent.
        arrStatus = new ArrayList<>();
        arrStatus.add(getResources().getString(R.string.approve));
        arrStatus.add(getResources().getString(R.string.reject));

        if (arrStatus.size() > 0) {
            ArrayAdapter<String> autoComplete_adapter = new ArrayAdapter<String>(getApplicationContext(),
                    R.layout.autocomplete_custom, arrStatus);
            // With a threshold of 1, suggestions appear once a single character has been typed.
            status_auto.setThreshold(1);
            status_auto.setAdapter(autoComplete_adapter);
        }

        recyclerView_approved = (RecyclerView) findViewById(R.id.recyclerView_approved);
        recyclerView_approved.setNestedScrollingEnabled(false);
        recyclerView_approved.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        remarks_tet = (TextInputEditText) findViewById(R.id.remarks_tet);
        capturepicture = (ImageView) findViewById(R.id.capturepicture);
        observation_tet = (TextInputEditText) findViewById(R.id.observation_tet);
        tv_action_date_and_time = (TextView) findViewById(R.id.tv_action_date_and_time);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        tv_action_remarks = (TextView) findViewById(R.id.tv_action_remarks);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Fresh lists for each new screen, so images from an earlier visit are never resubmitted.
        arr_image_string = new ArrayList<Base64ImgModel>();
        bitmapList = new ArrayList<Bitmap>();
        submit_btn = (Button) findViewById(R.id.submit_btn);
        imgCreatedList = new ArrayList<>();
        tv_other_name = (TextView) findViewById(R.id.other_name_txt);
        tv_other_location = (TextView) findViewById(R.id.tv_floor_location_location);
        imgFile = new ArrayList<>();

        // The camera icon only opens the bottom-sheet chooser; permission checks happen after a
        // button in it is pressed.
        capturepicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageDialog.show();
            }
        });
        imageThumbLayout = (RecyclerView) findViewById(R.id.imageLayout);
        imageThumbLayout.setNestedScrollingEnabled(false);
        imageThumbLayout.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        loadingDialog = new Dialog(this);
        // Cancelable, so back or a tap outside can close the loading dialog while a request or
        // image job is still running.
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        tv_date_time = (TextView) findViewById(R.id.tv_date_time);
        baseLayout = (CoordinatorLayout) findViewById(R.id.baseLayout);
        calendar = Calendar.getInstance();
        calendar_target_date = Calendar.getInstance();
        tv_current_date_time = (TextView) findViewById(R.id.tv_current_date_time);
        tv_qw_date_and_time = (TextView) findViewById(R.id.tv_qw_date_and_time);
        tv_site_location_details = (TextView) findViewById(R.id.tv_site_location_details);
        tv_floor_location_details = (TextView) findViewById(R.id.tv_floor_location_details);
        tv_observation_or_quality_risk = (TextView) findViewById(R.id.tv_observation_or_quality_risk);
        tv_area_in_charge = (TextView) findViewById(R.id.tv_area_in_charge);
        tv_target_date = (TextView) findViewById(R.id.tv_target_date);
        tv_remarks = (TextView) findViewById(R.id.tv_remarks);
        tv_mom_title = findViewById(R.id.tv_mom_title);
        tv_mom_number = (TextView) findViewById(R.id.tv_mom_ref_number);

        setdata();
    }

    /**
     * sourceId 1 means camera, any other value means gallery. For the camera, the two checks are
     * added: PERMISSION_GRANTED is 0 and DENIED is -1, so the sum is 0 only when both are granted;
     * for example, storage granted (0) plus camera denied (-1) gives -1, and permissions are
     * requested instead of opening the camera.
     */
    private void permissions(int sourceId) {
        if (sourceId == 1) {
            int permissionCheck = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) + ContextCompat.checkSelfPermission(this,
                    Manifest.permission.CAMERA);
            if (permissionCheck != 0) {

                // Request code 3200 asks for camera plus read and write storage together; when
                // permissions are missing, this call only shows the prompt and does not launch the
                // camera.
                ActivityCompat.requestPermissions(this, new String[]
                        {Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3200);
            } else {
                dispatchTakePictureIntent2();
            }

        }else {
            int permissionCheck = ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            if (permissionCheck != 0) {
                // Gallery access needs only read storage and uses request code 3100.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        3100);
            } else {
                dispatchSelectPictureIntent();
            }
        }

    }

    /**
     * Opens a picker over the internal image store filtered to images; the chosen item's URI comes
     * back under GALLERY_REQUEST_CODE.
     */
    private void dispatchSelectPictureIntent() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        photoPickerIntent.setType("image/*");
        photoPickerIntent.putExtra("return-data", true);
        startActivityForResult(photoPickerIntent, GALLERY_REQUEST_CODE);
    }


    /**
     * Creates an empty file under the public Pictures directory and hands the camera a
     * FileProvider URI for it, so the full-size photo is written there rather than returned in the
     * intent.
     */
    private void dispatchTakePictureIntent2() {

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "BaseProductAllImage");
        // The file name is the capture time down to the second, so two captures within the same
        // second resolve to the same path and the existing file is reused.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date();
        String time = dateFormat.format(date);

        file_path = dir.getPath() + File.separator + time + ".jpg";
        outFile = new File(file_path);

        // Parent directories and the empty file are created before the URI is built; an
        // IOException is only logged, and the camera is launched anyway.
        if (!outFile.exists()) {
            File parent = outFile.getParentFile();
            parent.mkdirs();
            try {
                outFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        String savePath = outFile.toString();

        // The authority is the package name plus ".provider", which must match the provider
        // declared for this app.
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(
                ApprovalActivity.this, getApplicationContext().getPackageName() + ".provider", outFile));

        startActivityForResult(takePictureIntent, CAMERA_CAPTURE_IMAGE_REQUEST_CODE2);

    }

    /**
     * Wires the submit button and image chooser, then copies the QualityData fields into the
     * read-only views. Each date conversion sits in its own try block, so one bad value leaves
     * that view unchanged without stopping the rest.
     */
    private void setdata() {

        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                button_click();
            }
        });

        tv_activity.setText(qualityData.getActivity_name());
        tv_subactivity.setText(qualityData.getSub_activity_name());

        try{
            // Items of type "For Info" have no corrective action, so all three action fields show
            // "NA"; otherwise each field shows its value or "NA" when empty.
            if(qualityData.getAction_type().equalsIgnoreCase("For Info")){
                tv_action_taken.setText("NA");
                tv_action_remarks.setText("NA");
                tv_action_date_and_time.setText("NA");
            }else{
                if (!qualityData.getFld_action_taken().equalsIgnoreCase("")) {
                    tv_action_taken.setText(qualityData.getFld_action_taken());
                } else {
                    tv_action_taken.setText("NA");
                }

                // The action remark is shown only when an action was actually taken, keyed on the
                // action-taken text rather than on the remark itself.
                if (qualityData.getFld_action_taken() != null && !qualityData.getFld_action_taken().isEmpty()) {
                    tv_action_remarks.setText(qualityData.getAction_taken_remark());
                } else {
                    tv_action_remarks.setText("NA");
                }

                if (!qualityData.getFld_action_date_time().equalsIgnoreCase("")) {
                    // Converts the stored "yyyy-MM-dd HH:mm" value to "dd-MM-yyyy hh:mm a", for
                    // example "2023-05-04 14:30" becomes "04-05-2023 02:30 PM".
                    tv_action_date_and_time.setText(Constants.convertDateFormat(qualityData.getFld_action_date_time(), "yyyy-MM-dd HH:mm", "dd-MM-yyyy hh:mm a"));
                } else {
                    tv_action_date_and_time.setText("NA");
                }

            }

        }catch(Exception e){
            e.printStackTrace();
        }



       //images
        loadingDialog = new Dialog(this);

        // Bottom-sheet chooser: "Click" starts the camera path through permissions(1) and "Select"
        // the gallery path through permissions(2); each closes the sheet right after starting its
        // request.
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
                }).setAnimation("imageupload.json")
                .setCancelable(true)
                .build();

        // Images attached when the item was created; the list is replaced by the model's, and no
        // adapter is set when it is null.
        imgCreatedList = qualityData.getImgCreatedList();

        if (imgCreatedList != null) {
            scoutAndFeedbackImgViewAdapter = new ScoutAndFeedbackImgViewAdapter(ApprovalActivity.this, imgCreatedList);
            recyclerView.setAdapter(scoutAndFeedbackImgViewAdapter);
        }

        imgApprovedList = qualityData.getArr_follow_up_img();
        if (imgApprovedList != null) {
            scoutAndFeedbackImgViewAdapter2 = new ScoutAndFeedbackImgViewAdapter(ApprovalActivity.this, imgApprovedList);
            recyclerView_approved.setAdapter(scoutAndFeedbackImgViewAdapter2);
        }
        // Attendee names are joined with ", ", for example ["A", "B"] becomes "A, B"; the view
        // keeps its layout text when the list is null or empty.
        if(qualityData.getArr_attendies()!=null&&qualityData.getArr_attendies().size()>0)
        {
            String attendies = TextUtils.join(", ", qualityData.getArr_attendies());
            attendiesName.setText(attendies);
        }

        // Shows the time this screen was opened, which can differ from the submit time sent by
        // button_click.
        String currentDateTime = Constants.getCurrentDateTime("dd-MM-yyyy hh:mm a");
        tv_current_date_time.setText(currentDateTime);

        try{
            tv_date_time.setText(Constants.convertDateFormat(qualityData.getFld_date_time(),"yyyy-MM-dd","dd-MM-yyyy"));
        }
        catch (ParseException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try{
            tv_qw_date_and_time.setText(Constants.convertDateFormat(qualityData.getQw_date_time(), "yyyy-MM-dd HH:mm", "dd-MM-yyyy hh:mm a"));
        }catch (ParseException e) {
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        }

        tv_site_location_details.setText(qualityData.getFld_tower_name());
        tv_floor_location_details.setText(qualityData.getFld_floor_name());
        tv_observation_or_quality_risk.setText(qualityData.getFld_observation());
        tv_area_in_charge.setText(qualityData.getFld_area_incharge_name());
        tv_mom_title.setText(qualityData.getMom_title());
        try{
            // An empty value or the all-zero date "0000-00-00" is displayed as that literal text
            // without conversion.
            if(qualityData.getFld_target_date()!=null && !qualityData.getFld_target_date().isEmpty() && !qualityData.getFld_target_date().equalsIgnoreCase("0000-00-00")) {
                tv_target_date.setText(Constants.convertDateFormat(qualityData.getFld_target_date(),"yyyy-MM-dd","dd-MM-yyyy"));
            }
            else
            {
                tv_target_date.setText("0000-00-00");
            }
        }catch (ParseException e) {
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        }
        tv_remarks.setText(qualityData.getCreater_remarks());

        // The other-name view is only overwritten when a name is present.
        if (qualityData.getOtherName() != null && !qualityData.getOtherName().isEmpty()) {
            tv_other_name.setText(qualityData.getOtherName());
        }
        tv_other_location.setText(qualityData.getOther_location());
        tv_mom_number.setText(qualityData.getMom_number());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled captures are ignored, so the empty file created before launching the camera
        // stays on disk but is never attached.
        if (requestCode == CAMERA_CAPTURE_IMAGE_REQUEST_CODE2 && resultCode ==RESULT_OK) {
            loadingDialog.show();
            // Compression is delayed by 3000 ms on the main thread with the loading dialog shown,
            // giving the camera time to finish writing outFile before it is read.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    try {
                        Bitmap thumbnail = Compressor.getDefault(getApplicationContext()).compressToBitmap(outFile);
                        Base64ImgModel base64ImgModel=new Base64ImgModel();
                        Log.e(TAG, "file_name=" + outFile.getName());
                            ByteArrayOutputStream b = new ByteArrayOutputStream();
                            if (thumbnail != null) {
                                // PNG is lossless, so the quality value 100 has no effect; the
                                // Base64 string is the compressed bitmap, not the original JPEG
                                // bytes.
                                thumbnail.compress(Bitmap.CompressFormat.PNG, 100, b);
                                byte[] imageBytes = b.toByteArray();
                                image_string = Base64.encodeToString(imageBytes, Base64.NO_WRAP);
                                base64ImgModel.setBase_64(image_string);
                                base64ImgModel.setFile_name(outFile.getName());
                                arr_image_string.add(base64ImgModel);
                                bitmapList.add(thumbnail);
                                imgFile.add(file_path);

                        // A new adapter is built over the whole lists for each image, so all
                        // thumbnails, including earlier ones, are redrawn.
                        scoutAndFeedbackImageAdapter = new ScoutAndFeedbackImageAdapter(ApprovalActivity.this, bitmapList,imgFile);
                        imageThumbLayout.setAdapter(scoutAndFeedbackImageAdapter);
                        if(loadingDialog!=null)
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                    } catch (java.lang.OutOfMemoryError e) {
                        if(loadingDialog!=null)
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        Toast.makeText(getApplicationContext(), "Large Image", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        if(loadingDialog!=null)
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        e.printStackTrace();
                    }
                }
            }, 3000);
        }

        // Gallery results are processed immediately with no delay, since the file already exists.
        if (requestCode ==GALLERY_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            Uri selectedImage = data.getData();
            // Resolves the picked URI to a filesystem path: if the provider returns no cursor, the
            // URI's own path is used; otherwise the DATA column of the first row is read. A
            // missing column or empty cursor leaves the path empty and the pick is ignored.
            Cursor returnCursor = getContentResolver().query(selectedImage, null, null, null, null);
            String filePath = "";
            if (returnCursor == null) {
                filePath = selectedImage.getPath();
            } else {
                // Read the file path from the first row of the cursor.
                if (returnCursor.moveToFirst()) {
                    int filePathIndex = returnCursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (filePathIndex >= 0) {
                        filePath = returnCursor.getString(filePathIndex);
                    }
                }
            }

            if (!TextUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                // Whether the file exists is only logged; compression is still attempted, and any
                // failure falls into the catch blocks below.
                if (file.exists()) {
                    Log.e("FileExist", "Files exists!!");
                }else {
                    Log.e("FileExist", "Files doesn't exist!!");
                }

                try {
                    Bitmap thumbnail = Compressor.getDefault(getApplicationContext()).compressToBitmap(file);
                    Base64ImgModel base64ImgModel=new Base64ImgModel();
                    ByteArrayOutputStream b = new ByteArrayOutputStream();
                    if (thumbnail != null) {
                        thumbnail.compress(Bitmap.CompressFormat.PNG, 100, b);
                        byte[] imageBytes = b.toByteArray();
                        image_string = Base64.encodeToString(imageBytes, Base64.NO_WRAP);
                        base64ImgModel.setBase_64(image_string);
                        // The uploaded fileName is the picked file's own name, while imgFile keeps
                        // the full path for the thumbnail adapter.
                        base64ImgModel.setFile_name(file.getName());
                        arr_image_string.add(base64ImgModel);
                        bitmapList.add(thumbnail);
                        imgFile.add(filePath);

                        scoutAndFeedbackImageAdapter = new ScoutAndFeedbackImageAdapter(ApprovalActivity.this, bitmapList,imgFile);
                        imageThumbLayout.setAdapter(scoutAndFeedbackImageAdapter);
                    }
                } catch (java.lang.OutOfMemoryError e) {
                    Toast.makeText(getApplicationContext(), "Large Image", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
