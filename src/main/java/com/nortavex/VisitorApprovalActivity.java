/*
 * Shows one visitor record passed in the launching intent, lets the approver add remarks, ratings
 * and photos to each description row, and posts the result to the server's approvedVisitor
 * endpoint. onCreate reads the extras, fills the header views and hands the row list to
 * VisitorApprovalAdapter. getImageCameraDialog2 records a row model and its index and opens a
 * bottom sheet; from there permissions() starts a camera or gallery intent. onActivityResult
 * encodes the returned image as Base64 PNG, appends it to that row model and gives the row back to
 * the adapter. button_click requires remarks on every row, builds a JSON array, sends it with
 * Volley and leaves the screen on success.
 */
package com.nortavex;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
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
import androidx.recyclerview.widget.OrientationHelper;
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
 * Extends BaseActivity, whose mDrawerLayout and tittleText fields onCreate uses to host this
 * screen's layout and title.
 */
public class VisitorApprovalActivity extends BaseActivity implements OnItemClickListener {
    /**
     * Log tag taken from the runtime class name, so a subclass would log under its own name.
     */
    private String TAG = this.getClass().getSimpleName();
    RecyclerView recyclerView;

    TextView tv_date_time, tv_ehs_incharge, tv_reported_by,
            tv_area_or_location, tv_other_location,
            tv_purpose_of_visit, tv_project_manager;
    TextInputLayout remarks_textInput;

    /**
     * Set in onCreate to the displayed timestamp; button_click overwrites it with a 24-hour format
     * string.
     */
    String current_date_time = "";

    /**
     * Built in button_click as BASE_URL plus "approvedVisitor"; kept as a field so the response
     * listener can print it.
     */
    String CREATE_URL = "";
    ArrayList<Projects> projectList;
    Projects projects;
    Users users;
    VisitorModel visitorModel;
    CoordinatorLayout baseLayout;
    Button submit_btn;
    Dialog loadingDialog;
    Snackbar snackbar;
    /**
     * Read from the extras when the screen is opened from a notification, otherwise from
     * projects.projectId; handed back to NotificationReceivedActivity after a successful save.
     */
    String projectId = "";
    String androidUrl = "";

    /**
     * The row list the adapter is built with; button_click reads the rows back through the
     * adapter's getter, not through this field.
     */
    ArrayList<VisitorDescriptionModel> scoutFeedbackModelArrayList;
    VisitorApprovalAdapter visitorApprovalAdapter;
    /**
     * Base64 text of the most recently returned image; each new camera or gallery result
     * overwrites it before it is appended to the row model.
     */
    String image_string = "";
    /**
     * Collects every encoded image from all rows while this screen lives; the images for each row
     * are kept in that row's VisitorDescriptionModel.
     */
    ArrayList<String> arr_image_string;
    LinearLayout imageThumbLayout;
    DismissDialog dismissDialog = new DismissDialog();

//    Image upload -----
    ArrayList<Bitmap> bitmapList;
    /**
     * Set only by getImageCameraDialog; the result handler writes into visitorDescriptionModel,
     * not into this list.
     */
    ArrayList<VisitorDescriptionModel> bitmapArrayListNew;
    /**
     * The row that the next camera or gallery result is attached to; it must be set through
     * getImageCameraDialog2 before an image comes back, since onActivityResult dereferences it.
     */
    VisitorDescriptionModel visitorDescriptionModel;

    Permission permission;
    BottomSheetMaterialDialog imageDialog;
    /**
     * Adapter index of that row, passed with the updated model to getUpdateList2.
     */
    int pos;

    /**
     * Target file created by dispatchTakePictureIntent2, which also sets file_path to its path.
     */
    File outFile;
    String remarks = "";
    String pmEmpId = "", ehsEmpId = "";
    String BASE_URL = "";
    /**
     * Read from the extras; the response listener declares its own local status for the server
     * reply, which hides this field inside that block.
     */
    String status = "";

    String file_path = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and inserted at index 0, the first-child position that
        // DrawerLayout treats as main content.
        View contentView = inflater.inflate(R.layout.visitor_feedback_approval,null, false);
        mDrawerLayout.addView(contentView,0);
        tittleText.setText("Visitor Approval");

        tv_date_time = (TextView)findViewById(R.id.tv_date_time);
        tv_purpose_of_visit = (TextView)findViewById(R.id.tv_purpose_of_visit);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        tv_project_manager = (TextView) findViewById(R.id.tv_project_manager);
        tv_reported_by = (TextView) findViewById(R.id.tv_reported_by);
        tv_ehs_incharge = (TextView) findViewById(R.id.tv_ehs_incharge);
        remarks_textInput = (TextInputLayout) findViewById(R.id.remarks_textInput);
        tv_other_location = (TextView)findViewById(R.id.tv_other_location);
        tv_area_or_location = (TextView)findViewById(R.id.tv_area_or_location);
        baseLayout = (CoordinatorLayout)findViewById(R.id.baseLayout);
        submit_btn = (Button)findViewById(R.id.submit_btn);

        loadingDialog = new Dialog(this);
        // Cancelable, so back press can close the loader while a request is still running; the
        // request carries on and its listeners dismiss the dialog again.
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        ImageView iv_logo = (ImageView)loadingDialog.findViewById(R.id.iv_logo);
        Constants.setLogoOnLoader(iv_logo, BASE_URL, this);

        Bundle extras = getIntent().getExtras();
        // Without extras every model field stays null and projectId stays empty.
        if(extras!=null){
            BASE_URL = extras.getString("BASE_URL",BASE_URL);
            projects = (Projects) extras.getSerializable("projects");
            users = (Users) extras.getSerializable("users");
            projectList = (ArrayList<Projects>) extras.getSerializable("projectlist");
            permission = (Permission)extras.getSerializable("permission");
            visitorModel = (VisitorModel) extras.getSerializable("data");
            status = extras.getString("status");

            // A non-null fromNotification string, whatever its value, selects the notification
            // path; the same test picks the destination screen after a save. The else branch needs
            // projects to be present, or reading projects.projectId throws.
            if(extras.getString("fromNotification")!=null){
                projectId = extras.getString("projectId");
                androidUrl = extras.getString("androidUrl");
            }else{
                projectId = projects.projectId;
            }
        }

        // 12-hour clock with AM/PM marker for display only; button_click switches to 24-hour
        // yyyy-MM-dd HH:mm:ss.
        current_date_time = Constants.getCurrentDateTime("dd-MM-yyyy hh:mm:ss a");

        tv_date_time.setText(current_date_time);

        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                button_click();
            }
        });

        // The adapter is built only when a VisitorModel was passed; without one, button_click
        // skips the row loop because visitorApprovalAdapter is null.
        if (visitorModel != null){
            pmEmpId = visitorModel.getPm_emp_id();
            ehsEmpId = visitorModel.getEhs_emp_id();
            tv_project_manager.setText(visitorModel.getProgram_name());
            tv_ehs_incharge.setText(visitorModel.getFld_ehs_emp_name());
            tv_reported_by.setText(visitorModel.getCreatedby_emp_name());
            tv_area_or_location.setText(visitorModel.getTower_name());
            tv_other_location.setText(visitorModel.getOther_location());
            tv_purpose_of_visit.setText(visitorModel.getPurpose_of_visit());
            scoutFeedbackModelArrayList = visitorModel.getVisitorDescriptionModelArrayList();

            visitorApprovalAdapter = new VisitorApprovalAdapter(this, scoutFeedbackModelArrayList, this);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
            recyclerView.setAdapter(visitorApprovalAdapter);
            // Tells RecyclerView that changes to the items do not alter its own size, so it can
            // skip re-measuring itself.
            recyclerView.setHasFixedSize(true);
        }


//        --- Image upload-------------------------
        arr_image_string = new ArrayList<>();
        imageThumbLayout = (LinearLayout)findViewById(R.id.imageLayout);
        bitmapList = new ArrayList<>();

        // The positive "Click" button takes the camera route (type 1) and the negative "Select"
        // button takes the gallery route (type 2); each dismisses the sheet right after calling
        // permissions(). Tapping outside closes the sheet with no image.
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
    }

    /**
     * Required by OnItemClickListener; the body is empty, so callbacks arriving here change
     * nothing on this screen.
     */
    @Override
    public void getChildAndGrpPos(int prntPos, int chldPos) {

    }

    @Override
    public void getName(String name, String id) {

    }

    @Override
    public void getPos(int position) {

    }

//    -- Image upload ------------------
public void getImageCameraDialog(int pos, ArrayList<VisitorDescriptionModel> arrayListImgBitmap) {
    // Stores the list and the index, then shows the sheet; visitorDescriptionModel, which the
    // result handler uses, is not set here.
    bitmapArrayListNew = arrayListImgBitmap;
    this.pos = pos;
    imageDialog.show();
}

//    -- Image Upload Per Position------------------
public void getImageCameraDialog2(int pos, VisitorDescriptionModel visitorDescriptionModel2) {
    // Stores the row model and index that onActivityResult will append the new image to, then
    // opens the sheet.
    visitorDescriptionModel = visitorDescriptionModel2;
    this.pos = pos;
    imageDialog.show();
}

    // ----- Pick Image from Gallery   ---
    private void dispatchSelectPictureIntent() {
        // Result returns under request code 3000, which onActivityResult resolves to a file path
        // and a compressed bitmap.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        intent.setType("image/*");
        intent.putExtra("return-data", true);

        startActivityForResult(intent, 3000);
    }

    // ---- Click Image from Camera -----
    private void dispatchTakePictureIntent() {
    // Without EXTRA_OUTPUT the camera app returns a small thumbnail Bitmap in the result's "data"
    // extra, which the 3300 case reads; if no app can handle the intent, nothing is started.
    Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
    if (intent.resolveActivity(getPackageManager()) != null) {
        startActivityForResult(intent, 3300);
    }
}

    // ---- Camera capture into a file under the public pictures directory -----
    private void dispatchTakePictureIntent2() {
        Intent intent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        // Places a full-size capture in folder BaseProductAllImage under the public Pictures
        // directory, named by a seconds-resolution yyyyMMddHHmmss timestamp plus ".jpg"; two
        // captures in the same second map to the same file.
        File rootImagePath = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "BaseProductAllImage");
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        file_path = rootImagePath.getPath() + File.separator + timeStamp + ".jpg";
        outFile = new File(file_path);
        // Creates missing parent folders and an empty file; a failed createNewFile is only
        // printed, and the intent is still sent.
        if (!outFile.exists()) {
            outFile.getParentFile().mkdirs();
            try {
                outFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String outUriStr = outFile.toString();
        // FileProvider turns the file into a content URI whose authority is the package name plus
        // ".provider"; a provider with that authority, whose paths cover this folder, must be
        // declared, otherwise getUriForFile throws IllegalArgumentException.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(
                this,
                getApplicationContext().getPackageName() + ".provider", outFile));

        startActivityForResult(intent, 3300);
    }

    /**
     * Type 1 asks for CAMERA and any other value asks for READ_EXTERNAL_STORAGE. When permission
     * is already granted, the matching intent starts at once. Otherwise only the system request is
     * made, under code 3200 or 3100, and this method launches no intent.
     */
    private void permissions(int type) {
        if (type == 1) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat
                        .requestPermissions(
                                this,
                                new String[]{Manifest.permission.CAMERA},
                                3200);
            } else {
                dispatchTakePictureIntent();
            }
        } else {
            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat
                        .requestPermissions(
                                this,
                                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                                3100);
            } else {
                dispatchSelectPictureIntent();
            }
        }
    }

    /**
     * Checks and submits the approval. Each adapter row becomes one JSON object in jArray; a row
     * with null or empty remarks ends the loop, shows a snackbar naming that row and blocks the
     * request. Example: rows A (remarks "ok") and B (remarks "") add A, then B shows "Fill remarks
     * for B" and nothing is posted.
     */
    private void button_click() {

        // This 24-hour stamp replaces the display value but is not put into the posted params.
        current_date_time = Constants.getCurrentDateTime("yyyy-MM-dd HH:mm:ss");
        // The overall remarks may be empty; only the remarks on each row are required.
        remarks = remarks_textInput.getEditText().getText().toString();

        JSONArray jArray = new JSONArray();
        boolean valueSave = true;

        if(visitorApprovalAdapter!=null && visitorApprovalAdapter.getScoutFeedbackModelArrayList()!=null){

            for(VisitorDescriptionModel scoutModel : visitorApprovalAdapter.getScoutFeedbackModelArrayList()){
                // A row with no approver images still gets an empty array, so its multipleImage is
                // sent as "[]".
                ArrayList<String> approver_img = new ArrayList<>();
                if(scoutModel.getApprover_img()!=null){
                    approver_img = scoutModel.getApprover_img();
                }
                JSONArray multipleImageArray = new JSONArray();

                // Each Base64 string becomes {"imageText": ...}, so two images give a two-element
                // array.
                for (int i = 0; i < approver_img.size(); i++) {
                    JSONObject jsonObject = null;
                    try {
                        jsonObject = new JSONObject();
                        jsonObject.put("imageText", approver_img.get(i));
                        multipleImageArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                Log.e(TAG,"name="+scoutModel.getName_after());
                Log.e(TAG,"name_id="+scoutModel.getName_id());
                Log.e(TAG,"ans="+scoutModel.getRating_sel());
                Log.e(TAG,"remarks="+scoutModel.getRemarks_after());
                Log.e(TAG,"scout_trans_pb_id="+scoutModel.getEhs_scout_tran_pb_id());
                String typeId = scoutModel.getName_id();
                String tranPbId = scoutModel.getEhs_scout_tran_pb_id();
                String descAns = scoutModel.getName_id();
                String remarksAns = scoutModel.getRemarks_after();
                String ratingVal = scoutModel.getRating_sel();

                if(remarksAns!=null && !remarksAns.isEmpty()){
                    JSONObject jobj = null;
                    try {
                        jobj = new JSONObject();
                        jobj.put("scoutTypeId", typeId);
                        jobj.put("scoutTranPbId", tranPbId);
                        jobj.put("remarks", remarksAns);
                        jobj.put("rating", ratingVal);
                        jobj.put("description", "");
                        // multipleImage holds the array's string form, so partB carries it as a
                        // quoted string, not as a nested array. description is always empty. A
                        // null rating removes the key, because JSONObject.put with a null value
                        // drops the mapping.
                        jobj.put("multipleImage", multipleImageArray.toString());
                        jArray.put(jobj);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }else{

                    snackbar = Snackbar.make(baseLayout, "Fill remarks for " + scoutModel.getName_after(), Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) snackbar.getView().setBackgroundColor(this.getColor(R.color.NotStarted));
                    snackbar.show();
                    valueSave = false;
                    // Leaves the remaining rows unchecked, so only the first row missing remarks
                    // is reported.
                    break;
                }
            }
        }

        // Also true when the adapter or its list is null, in which case partB is an empty array.
        if (valueSave==true) {
            CREATE_URL = BASE_URL + "approvedVisitor";
            loadingDialog.show();

            StringRequest postRequest = new StringRequest(Request.Method.POST, CREATE_URL,
                    new Response.Listener<String>()
                    {
                        @Override
                        public void onResponse(String response) {
                            try {

                                Log.e(TAG,"resP_code="+response);
                                System.out.println(CREATE_URL);

                                loadingDialog.dismiss();
                                // A reply that is not JSON, or that has no status key, throws
                                // JSONException; the catch below turns it into "An error
                                // occurred!".
                                JSONObject jsonObject = new JSONObject(response);
                                String status = jsonObject.getString("status");

                                // The match ignores case, so "SUCCESS" also counts; any other
                                // value keeps the user here with "Activity not Updated".
                                if (status.equalsIgnoreCase("success")){
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                    Toast.makeText(VisitorApprovalActivity.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();

                                    Intent intent = null;
                                    Bundle extras = getIntent().getExtras();
                                    Bundle mBundle = new Bundle();

                                    // Notification launches return to NotificationReceivedActivity
                                    // with projectId and androidUrl. Other launches go to the
                                    // dashboard with NEW_TASK and CLEAR_TOP, which removes
                                    // activities above an existing dashboard instance in its task.
                                    if(extras!=null){
                                        if(extras.getString("fromNotification")!=null){
                                            intent = new Intent(VisitorApprovalActivity.this,NotificationReceivedActivity.class);
                                            mBundle.putString("projectId", projectId);
                                            mBundle.putString("androidUrl", androidUrl);
                                        }else{
                                            intent = new Intent(VisitorApprovalActivity.this,VisitorFeedbackDashboard.class);
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        }
                                    }

                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                    // Both destinations get the same models and BASE_URL this
                                    // screen was started with; finish() then takes this screen off
                                    // the back stack.
                                    mBundle.putSerializable("projects", projects);
                                    mBundle.putSerializable("users", users);
                                    mBundle.putSerializable("permission", permission);
                                    mBundle.putSerializable("projectlist", projectList);
                                    mBundle.putString("BASE_URL",BASE_URL);
                                    intent.putExtras(mBundle);
                                    startActivity(intent);
                                    finish();
                                }else{
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                    snackbar = Snackbar.make(baseLayout, "Activity not Updated", Snackbar.LENGTH_SHORT);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) snackbar.getView().setBackgroundColor(VisitorApprovalActivity.this.getColor(R.color.NotStarted));
                                    snackbar.show();
                                }
                            } catch (Exception e) {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) snackbar.getView().setBackgroundColor(VisitorApprovalActivity.this.getColor(R.color.NotStarted));
                                snackbar.show();
                                e.printStackTrace();
                            }
                        }
                    },
                    new Response.ErrorListener()
                    {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Covers network failures and timeouts; under the retry policy below,
                            // a single timed-out attempt already ends here.
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Log.e("VolleyError", error.toString());
                            snackbar = Snackbar.make(baseLayout, "Server Error!", Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) snackbar.getView().setBackgroundColor(VisitorApprovalActivity.this.getColor(R.color.NotStarted));
                            snackbar.show();
                        }
                    }
            ) {

                @Override
                protected Map<String, String> getParams() throws AuthFailureError
                {
                    // Volley calls this while building the form-encoded body, after button_click
                    // has returned; it reads the remarks field as it is at that moment.
                    // visitorModel must be non-null to supply primaryId.
                    Map<String, String> params = new HashMap<>();
                    params.put("remarks", remarks);
                    params.put("primaryId", visitorModel.getFld_ehs_visitor_tran_id());
                    params.put("partB", jArray.toString());

                    System.out.println("Update PARAMS:::::::" + params.toString());
                    return params;
                }
            };

            // 18000 ms timeout, 0 retries and backoff multiplier 1.0, so a slow server gets
            // exactly one 18-second attempt and the request is not resent.
            postRequest.setRetryPolicy(new DefaultRetryPolicy(18000, 0, 1.0f));
            // A new request queue is created on every submit.
            RequestQueue queue = Volley.newRequestQueue(this);
            queue.add(postRequest);
            queue.getCache().clear();
        }
    }

    // Get Image from Camera and Gallery   ---
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both branches attach the image to visitorDescriptionModel and keep three parallel lists
        // aligned: the scaled bitmap, the Base64 string and a file path are appended at the same
        // index.
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 3300:
                if (resultCode == RESULT_OK && data != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        Bitmap bitmap = null;

                        bitmap = (Bitmap) bundle.get("data");

                        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                        if (bitmap != null) {
                            // PNG is lossless, so the quality value 50 has no effect; NO_WRAP
                            // yields one Base64 line without newline characters.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 50, bytes);
                            image_string = Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
                            arr_image_string.add(image_string);

                            // Scaled to exactly 400 by 400 without filtering, so the aspect ratio
                            // is not kept; a 160x120 thumbnail is widened 2.5 times and heightened
                            // about 3.3 times.
                            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, 400, 400, false);
                            bitmapList.add(scaled);


                            ArrayList<Bitmap> arrayListImgBitmap;
                            ArrayList<String> image, image_path_new;

                            // When the row has no bitmap list yet, all three lists are created
                            // fresh; otherwise the row's own lists are reused, so approver_img and
                            // approver_img_path must be non-null whenever the bitmap list is.
                            if(visitorDescriptionModel.getArrayListImgBitmap() != null) {
                                arrayListImgBitmap = visitorDescriptionModel.getArrayListImgBitmap();
                                image = visitorDescriptionModel.getApprover_img();
                                image_path_new = visitorDescriptionModel.getApprover_img_path();
                            }else {
                                arrayListImgBitmap = new ArrayList<>();
                                image = new ArrayList<>();
                                image_path_new = new ArrayList<>();
                            }

                            if (arrayListImgBitmap != null) {
                                // Adding at size() appends, so a row that already holds two images
                                // gets the new one at index 2.
                                arrayListImgBitmap.add(arrayListImgBitmap.size(), scaled);
                                image.add(image.size(), image_string);
                                // file_path is set only by dispatchTakePictureIntent2, so after
                                // the thumbnail route this entry is the field's current value,
                                // empty unless that method ran.
                                image_path_new.add(image_path_new.size(), file_path);
                            } else {
                                arrayListImgBitmap.add(0, scaled);
                                image.add(0, image_string);
                                image_path_new.add(0, file_path);
                            }

                            visitorDescriptionModel.setArrayListImgBitmap(arrayListImgBitmap);
                            visitorDescriptionModel.setApprover_img_path(image_path_new);
                            visitorDescriptionModel.setApprover_img(image);
                            // Gives the updated row and its index back to the adapter so that
                            // row's display can change.
                            visitorApprovalAdapter.getUpdateList2(visitorDescriptionModel, pos);
                        }
                    }
                }

                break;

            case 3000:

                if (resultCode == RESULT_OK && data != null) {
                    if (data != null) {
                        final Uri uri = data.getData();
                        File file;
                        Cursor c = getContentResolver().query(uri, null, null, null, null);
                        String filePath = null;
                        // Without a cursor the URI's own path is used, which names a real file
                        // only for file-scheme URIs.
                        if (c == null) {
                            filePath = uri.getPath();
                        } else {
                            if (c.moveToFirst()) {
                                // If the DATA column is missing, the index is -1 and filePath
                                // stays null; the isEmpty check below then drops the pick.
                                int idx = c.getColumnIndex(MediaStore.Images.ImageColumns.DATA);

                                if (idx >= 0) {
                                    filePath = c.getString(idx);
                                }
                            }
                        }

                        if (!TextUtils.isEmpty(filePath)) {
                            file = new File(filePath);


                            // Existence is only logged; the compressor runs either way, and any
                            // failure falls into the catch blocks.
                            if(file.exists()){
                                Log.e("FileExist", "Files exists!!");
                            }else
                            {
                                Log.e("FileExist", "Files doesn't exist!!");
                            }

                            try {

                                Bitmap bitmap = null;
                                // Compress the picked image before encoding it
                                bitmap = Compressor.getDefault(getApplicationContext()).compressToBitmap(file);

                                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                                if (bitmap != null) {
                                    bitmap.compress(Bitmap.CompressFormat.PNG, 50, bytes);
                                    image_string = Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
                                    arr_image_string.add(image_string);

                                    Bitmap scaled = Bitmap.createScaledBitmap(bitmap, 400, 400, false);
                                    bitmapList.add(scaled);


                                    ArrayList<Bitmap> arrayListImgBitmap;
                                    ArrayList<String> approver_img, approver_img_path;

                                    if(visitorDescriptionModel.getArrayListImgBitmap() != null) {
                                        arrayListImgBitmap = visitorDescriptionModel.getArrayListImgBitmap();
                                        approver_img = visitorDescriptionModel.getApprover_img();
                                        approver_img_path = visitorDescriptionModel.getApprover_img_path();
                                    }else {
                                        arrayListImgBitmap = new ArrayList<>();
                                        approver_img = new ArrayList<>();
                                        approver_img_path = new ArrayList<>();
                                    }

                                    if (arrayListImgBitmap != null) {
                                        arrayListImgBitmap.add(arrayListImgBitmap.size(), scaled);
                                        approver_img.add(approver_img.size(), image_string);
                                        // Unlike the camera branch, this records the picked file's
                                        // own path.
                                        approver_img_path.add(approver_img_path.size(), filePath);
                                    } else {
                                        arrayListImgBitmap.add(0, scaled);
                                        approver_img.add(0, image_string);
                                        approver_img_path.add(0, filePath);
                                    }

                                    visitorDescriptionModel.setArrayListImgBitmap(arrayListImgBitmap);
                                    visitorDescriptionModel.setApprover_img(approver_img);
                                    visitorDescriptionModel.setApprover_img_path(approver_img_path);
                                    visitorApprovalAdapter.getUpdateList2(visitorDescriptionModel, pos);

                                    // Only the gallery branch adds a thumbnail to
                                    // imageThumbLayout; camera results show up only through the
                                    // adapter.
                                    showImage(scaled);
                                }
                            } catch (OutOfMemoryError e) {
                                Toast.makeText(getApplicationContext(), "Large Image", Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }
                break;
        }
    }

    /**
     * Each call adds another ImageView, so thumbnails pile up across all rows. Weight 1 gives each
     * an equal share along the layout's orientation. setMargins takes pixels, so the 5-pixel gap
     * looks smaller on denser screens.
     */
    private void showImage(Bitmap bitmap) {
        ImageView iv = new ImageView(getApplicationContext());
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        imageParams.gravity = Gravity.CENTER;
        imageParams.setMargins(5, 5, 5, 5);
        imageParams.weight = 1.0f;
        iv.setLayoutParams(imageParams);
        iv.setImageBitmap(bitmap);
        imageThumbLayout.addView(iv);
    }

}
