/*
 * Lets a user enter remarks, attach photos from the camera or gallery, and post an approval for
 * one audit record to the server, then leave for the next screen. onCreate builds the screen,
 * wires the image-source dialog and the submit button, and reads the session objects, base URL and
 * audit model from the launching intent's extras. Each chosen image goes through onActivityResult,
 * where it is compressed, turned into Base64 PNG text, appended to several parallel lists and
 * shown as a tappable thumbnail. On submit, button_click packs the attachments into a JSON array
 * and sends them with the remarks as one Volley POST. A success response opens either the
 * notification screen or the audit dashboard.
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
import com.shreyaspatil.MaterialDialog.AbstractDialog;
import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;
import com.shreyaspatil.MaterialDialog.interfaces.DialogInterface;
import com.nortavex.Models.AuditImgModel;
import com.nortavex.Models.ThreeLayerAuditModel;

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
 * Depends on BaseActivity for mDrawerLayout and tittleText, which onCreate uses before setting up
 * its own views.
 */
public class ThreeLayerAuditApprovalFormActivity extends BaseActivity {
    private String TAG = this.getClass().getSimpleName();
    LinearLayout workPermitLayout;
    TextInputEditText tie_remarks;
    ImageView camera;
    /**
     * auditImgModels, arr_image_string, bitmapList and imgFile all get one entry per accepted
     * image, appended in the same order. Only auditImgModels feeds the upload, and only imgFile is
     * read back by the thumbnail click handler.
     */
    ArrayList<AuditImgModel> auditImgModels;
    ArrayList<String> arr_image_string;
    ArrayList<Bitmap> bitmapList;
    BottomSheetMaterialDialog imageDialog;
    LinearLayout ll_edge, imageThumbLayout;
    String BASE_URL = "", status = "", CREATE_URL = "", projectId ="", androidUrl = "";
    ArrayList<Projects> projectList;
    CoordinatorLayout baseLayout;
    Permission permission;
    Dialog loadingDialog;
    Users users;
    TextView tv_date_time;
    Projects projects;
    /**
     * imgFile is indexed by a thumbnail's tag, so entry n must be the path of the n-th image
     * shown.
     */
    ArrayList<String> arrayList,arrayList1, imgFile;
    Snackbar snackbar;
    Button submit_btn;
    ThreeLayerAuditModel threeLayerAuditModel;
    /**
     * file_path and outFile hold the target of the latest camera capture. They are set just before
     * the camera opens and read when its result returns, so they must not change in between.
     */
    String file_path = "", image_string = "", acknowledge_status ="0", approval_status = "", date_time = "", remarks = "";
    File outFile;
    Calendar mCalendarApproval,mCalendarRejection;
    DismissDialog dismissDialog = new DismissDialog();
    /**
     * img_tag is the tag given to the next thumbnail, which makes it equal to the number of
     * thumbnails added so far.
     */
    int img_tag = 0, view_img_tag = 0;
    String level="", cancel_flag="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_three_layer_audit_approval_form, null, false);
        // The form's layout goes in at child index 0 of the drawer layout supplied by the base
        // activity, so it sits beneath any views the drawer already holds.
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("Audit");
        workPermitLayout = findViewById(R.id.workPermitLayout);
        arr_image_string = new ArrayList<>();
        bitmapList = new ArrayList<>();
        auditImgModels = new ArrayList<>();
        imgFile = new ArrayList<>();
        camera = findViewById(R.id.capturepicture);
        tie_remarks = findViewById(R.id.tie_remarks);
        ll_edge = findViewById(R.id.ll_edge);
        imageThumbLayout = findViewById(R.id.imageLayout);
        Log.e(TAG, TAG);

        // The listener refers to imageDialog, which is built further down. A click can only arrive
        // after onCreate returns, and by then the dialog exists.
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageDialog.show();
            }
        });
        imageDialog = new BottomSheetMaterialDialog.Builder(this)
                .setTitle("Image Upload")
                .setMessage("Click outside the box to cancel image upload.")
                .setPositiveButton("Click", R.drawable.photocamera, new AbstractDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Key 1 starts the camera path. The dialog is dismissed right after,
                        // whether or not a permission prompt appears.
                        permissions(1);
                        imageDialog.dismiss();
                    } })
                .setNegativeButton("Select", R.drawable.gallery, new AbstractDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Key 2 starts the gallery path.
                        permissions(2);
                        imageDialog.dismiss();
                    }
                })
                .setAnimation("imageupload.json")
                .setCancelable(true)
                .build();
        submit_btn = findViewById(R.id.submit_btn);
        tv_date_time = findViewById(R.id.tv_date_time);
        // get date and time
        String formatedate = "dd-MM-yyyy hh:mm:ss a";
        // This local variable hides the field of the same name, so it only fills the on-screen
        // label. The date_time field is set only in button_click, using a different 24-hour
        // format.
        String date_time = Constants.getCurrentDateTime(formatedate);
        tv_date_time.setText(date_time);

        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remarks = tie_remarks.getText().toString();
                if (remarks == null || remarks.isEmpty()) {
                    // A blank remarks field stops submission here and shows a coloured snackbar.
                    // Otherwise button_click runs, and it repeats the same check.
                    Snackbar snackbar = Snackbar.make(baseLayout, "Remarks Could Not Be Blank!", Snackbar.LENGTH_SHORT);
                    View snackBarView = snackbar.getView();
                    snackBarView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.show();
                }  else {
                    button_click();
                }
            }
        });
        // baseLayout is looked up after the submit listener is attached but before any click can
        // happen, so the snackbars always have a parent view.
        baseLayout = findViewById(R.id.baseLayout);
        mCalendarApproval = Calendar.getInstance();
        mCalendarRejection = Calendar.getInstance();
        loadingDialog = new Dialog(this);
        // The loading dialog can be cancelled by the user. Its window background is made
        // transparent so only the custom loading layout shows.
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));

        // Without extras, every field keeps its initial value: BASE_URL stays "" and the model and
        // session objects stay null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            users = (Users) bundle.getSerializable("users");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            status = bundle.getString("status");
            level = bundle.getString("level");
            cancel_flag = bundle.getString("flag");
            threeLayerAuditModel = (ThreeLayerAuditModel) bundle.getSerializable("model");
            projects = (Projects) bundle.getSerializable("projects");
            // When the screen is opened from a notification, the project id and return URL come
            // straight from the extras. Otherwise the project id is read from the Projects object,
            // which must then be present.
            if(bundle.getString("fromNotification")!=null){
                projectId = bundle.getString("projectId");
                androidUrl = bundle.getString("androidUrl");
            }
            else {
                projectId = projects.projectId;
            }
        }


        arrayList1 = new ArrayList<>();
        // Seeds the list with the Constants.select placeholder entry.
        arrayList1.add(Constants.select);
    }

    /**
     * Key 1 is the camera and any other value is the gallery. Request code 3200 is for camera
     * permissions and 3100 is for gallery permissions. After a grant, onRequestPermissionsResult
     * calls this again, which starts the pick or capture.
     */
    private void permissions(int key) {
        if(key == 1){
            // check permission for camera
            if (!ThreeLayerAuditFollowUpActivity.permissionsHeld(this, 3200)) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        3200);
            } else {
                dispatchTakePictureIntent2();
            }
        }else{
            // check permission for gallery
            if (ContextCompat.checkSelfPermission
                    (getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions
                        (this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3100);
            } else {
                dispatchSelectPictureIntent();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Maps the request code back to the key, 3200 to 1 and 3100 to 2, and re-enters
        // permissions. It first re-checks with the same helper, so a denial or an unrelated code
        // does nothing.
        if ((requestCode == 3200 || requestCode == 3100) && ThreeLayerAuditFollowUpActivity.permissionsHeld(this, requestCode)) permissions(requestCode == 3200 ? 1 : 2);
    }

    private void dispatchSelectPictureIntent() {
        // Opens a picker over the internal image store, filtered to image MIME types. The result
        // comes back to onActivityResult under request code 3000.
        Intent imageintent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        imageintent.setType("image/*");
        imageintent.putExtra("return-data", true);

        startActivityForResult(imageintent, 3000);
    }

    private void dispatchTakePictureIntent2() {
        Intent camIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File imagePathX = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "BaseProductAllImage");
        // The name has fourteen timestamp digits with one-second resolution. Two captures within
        // the same second therefore get the same path, and the existing file is reused.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        file_path = imagePathX.getPath() + File.separator + timeStamp + ".jpg";
        outFile = new File(file_path);
        // The parent folder and an empty file are created before the camera is launched. A failure
        // here is only printed, and the camera is still started.
        if (!outFile.exists()) {
            outFile.getParentFile().mkdirs();
            try {
                outFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        outFile.toString();
        // The camera writes the full-size picture into outFile through a FileProvider content URI.
        // The authority string, package name plus ".provider", must match a provider declared for
        // this app, or getUriForFile throws.
        camIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                FileProvider.getUriForFile(ThreeLayerAuditApprovalFormActivity.this,
                        getApplicationContext().getPackageName() + ".provider", outFile));
        startActivityForResult(camIntent, 3300);
    }

    /**
     * Each new thumbnail gets the current img_tag before the counter advances. Images are added to
     * imgFile in the same order, so tag n always refers to imgFile entry n.
     */
    private void showImage(Bitmap bitmap) {
        ImageView img_view_thumb = new ImageView(getApplicationContext());
        img_view_thumb.setTag(img_tag);
        img_view_thumb.setOnClickListener(onClickListenerImg);
        LinearLayout.LayoutParams viewImgLayParam = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );
        // Assign a layout_gravity
        viewImgLayParam.gravity = Gravity.CENTER;
        // Assign layout margins
        viewImgLayParam.setMargins(5, 5, 5, 5);
        // Assign layout weight
        viewImgLayParam.weight = 1;

        img_view_thumb.setLayoutParams(viewImgLayParam); // set Layout Params

        img_view_thumb.setImageBitmap(bitmap);
        imageThumbLayout.addView(img_view_thumb);
        img_tag++;
    }

    /**
     * Uses the tapped view's tag as an index into imgFile and opens ZoomActivity with that stored
     * path under the extra key "image".
     */
    View.OnClickListener onClickListenerImg = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof ImageView) {
                int tag = (int) v.getTag();
                int pos = tag;
                Intent intent = new Intent(ThreeLayerAuditApprovalFormActivity.this, ZoomActivity.class);
                intent.putExtra("image", imgFile.get(pos));
                startActivity(intent);
                Log.e(TAG, "img_tag=" + tag);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 15 && requestCode == RESULT_OK && null != data) {
            Uri selectedImage = data.getData();
            Log.e(TAG, "data=" + selectedImage);
            Bundle extras2 = data.getExtras();
            Log.e(TAG, "bitmap=" + extras2);
        }

        // The camera result carries no data, so the picture is read back from outFile. It is
        // compressed by Compressor, re-encoded as PNG (lossless, so the quality of 100 has no
        // effect), and Base64-encoded with NO_WRAP so the text has no line breaks when sent as a
        // form value.
        if (requestCode == 3300 && resultCode == RESULT_OK) { // camera
            try {
                Bitmap imageBitmap = Compressor.getDefault(getApplicationContext()).compressToBitmap(outFile);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                if (imageBitmap != null) {
                    imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    byte[] byteArray = stream.toByteArray();
                    image_string = Base64.encodeToString(byteArray, Base64.NO_WRAP);
                    // All four lists are extended together before the thumbnail is added. This
                    // keeps their indices and img_tag in step.
                    arr_image_string.add(image_string);
                    bitmapList.add(imageBitmap);
                    imgFile.add(file_path);
                    AuditImgModel auditImgModel = new AuditImgModel();
                    auditImgModel.setImage_path(file_path);
                    auditImgModel.setFile_name(outFile.getName());
                    auditImgModel.setNewData("1");
                    auditImgModel.setBitmap(imageBitmap);
                    auditImgModel.setBase64(image_string);
                    auditImgModels.add(auditImgModel);
                    showImage(imageBitmap);
                }
            }
            catch (OutOfMemoryError e) {
                Toast.makeText(getApplicationContext(), "Large Image", Toast.LENGTH_SHORT).show();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (requestCode == 3000 && resultCode == RESULT_OK && null != data) {
            // get bitmap from gallery
            String filePath = "";
            Uri selectedImage = data.getData();
            // Resolves the picked content URI to a file path by reading the DATA column of the
            // first row. If the query gives no cursor, the URI's own path is used instead.
            Cursor cursor = getContentResolver().query(
                    selectedImage,
                    null,
                    null,
                    null,
                    null
            );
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
            // If no row or no DATA column was found, filePath stays empty and the pick is silently
            // ignored.
            if (!TextUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                // The existence check only logs. Compression is attempted either way, and any
                // failure lands in the catch blocks below.
                if(file.exists())
                {
                    Log.e("FileExist","Files exists!!");
                }
                else
                {
                    Log.e("FileExist","Files doesn't exist!!");
                }
                try {
                    Bitmap imageBitmap = Compressor.getDefault(getApplicationContext()).compressToBitmap(file);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    if (imageBitmap != null) {
                        imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        byte[] byteArray = stream.toByteArray();
                        image_string = Base64.encodeToString(byteArray, Base64.NO_WRAP);
                        arr_image_string.add(image_string);
                        bitmapList.add(imageBitmap);
                        // The gallery path stored here is what the zoom screen later opens for
                        // this thumbnail.
                        imgFile.add(filePath);
                        AuditImgModel auditImgModel = new AuditImgModel();
                        auditImgModel.setImage_path(file_path);
                        auditImgModel.setFile_name(file.getName());
                        auditImgModel.setNewData("1");
                        auditImgModel.setBitmap(imageBitmap);
                        auditImgModel.setBase64(image_string);
                        auditImgModels.add(auditImgModel);
                        showImage(imageBitmap);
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
     * Runs the upload. It resets the status fields and stamps date_time in 24-hour yyyy-MM-dd
     * HH:mm:ss form, for example 14:05:09 rather than 02:05:09 PM.
     */
    private void button_click() {
        acknowledge_status = "0";
        approval_status = "";
                date_time = Constants.getCurrentDateTime("yyyy-MM-dd HH:mm:ss");
                if (remarks != null && !remarks.isEmpty()) {

                    // Builds one object per attachment, holding the file name, an empty remarks
                    // string and the Base64 image. If an object fails with JSONException, only the
                    // stack trace is printed and that image is left out of the array.
                    JSONArray ImgjsonArray = new JSONArray();
                    for (int i = 0; i < auditImgModels.size(); i++) {
                        JSONObject ImgObject = new JSONObject();
                        try {
                            ImgObject.put("fileName", auditImgModels.get(i).getFile_name());
                            ImgObject.put("remarks", "");
                            ImgObject.put("file", auditImgModels.get(i).getBase64());
                            ImgjsonArray.put(ImgObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // The endpoint name is appended directly to BASE_URL, so BASE_URL must already
                    // end with its own path separator.
                    CREATE_URL = BASE_URL + "approvedEhsAudit";
                    // show loading dialog
                    loadingDialog.show();
                    // build the request
                    StringRequest stringRequest = new StringRequest(Request.Method.POST, CREATE_URL,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {
                                    try {
                                        Log.e(TAG, "resP_code=" + response);
                                        System.out.println(CREATE_URL);
                                        loadingDialog.dismiss();
                                        // The body must be JSON with a "status" field, compared
                                        // without regard to case. A missing field or a non-JSON
                                        // body throws here and ends in the generic error snackbar
                                        // below.
                                        JSONObject jsonObject = new JSONObject(response);
                                        if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                                            // dismiss loading dialog
                                            dismissDialog.dismissProgressDialog(loadingDialog);
                                            Toast.makeText(ThreeLayerAuditApprovalFormActivity.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
                                            Intent intent = null;
                                            Bundle bundle1 = getIntent().getExtras();
                                            Bundle bundle = new Bundle();
                                            if (bundle1 != null) {
                                                // A screen opened from a notification returns to
                                                // NotificationReceivedActivity with the project id
                                                // and URL. Otherwise the dashboard opens with
                                                // CLEAR_TOP and SINGLE_TOP, so an existing dashboard
                                                // instance is reused and the screens above it are
                                                // removed.
                                                if(bundle1.getString("fromNotification")!=null){
                                                    intent = new Intent(ThreeLayerAuditApprovalFormActivity.this, NotificationReceivedActivity.class);
                                                    bundle.putString("projectId",projectId);
                                                    bundle.putString("androidUrl",androidUrl);
                                                }
                                                else {
                                                    intent = new Intent(ThreeLayerAuditApprovalFormActivity.this, ThreeLayerAuditDashboardActivity.class);
                                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                                            Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                                }
                                            }
                                            // dismiss loading dialog
                                            dismissDialog.dismissProgressDialog(loadingDialog);

                                            // The session objects and base URL are passed forward
                                            // so the next screen starts with the same context this
                                            // one received.
                                            bundle.putSerializable("projects", projects);
                                            bundle.putSerializable("users", users);
                                            bundle.putSerializable("permission", permission);
                                            bundle.putSerializable("projectlist", projectList);
                                            bundle.putString("BASE_URL", BASE_URL);
                                            intent.putExtras(bundle);
                                            startActivity(intent);
                                            finish();
                                        } else {
                                            // dismiss loading dialog
                                            dismissDialog.dismissProgressDialog(loadingDialog);
                                            // Any reply whose status is not "success" is shown to
                                            // the user verbatim as the snackbar text.
                                            snackbar = Snackbar.make(baseLayout, response.toString(), Snackbar.LENGTH_SHORT);
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                View snackbarView = snackbar.getView();
                                                snackbarView.setBackgroundColor(getColor(R.color.NotStarted));
                                            }
                                            snackbar.show();
                                        }
                                    } catch (Exception e) {
                                        // dismiss loading dialog
                                        dismissDialog.dismissProgressDialog(loadingDialog);

                                        snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            View snackbarView = snackbar.getView();
                                            snackbarView.setBackgroundColor(getColor(R.color.NotStarted));
                                        }
                                        snackbar.show();
                                        e.printStackTrace();
                                    }
                                }
                            }
                            , new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // dismiss loading dialog
                            dismissDialog.dismissProgressDialog(loadingDialog);

                            Log.e("VolleyError", error.toString());
                            snackbar = Snackbar.make(baseLayout, "Server Error!", Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                View snackbarView = snackbar.getView();
                                snackbarView.setBackgroundColor(getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                        }
                    }) {
                        // get parameters
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> params = new HashMap<>();
                            params.put("auditTranId", threeLayerAuditModel.getEhs_audit_tranr_r1_id());
                            params.put("status","3");
                            params.put("remarks", remarks);
                            params.put("approvedBy", users.getEmployee_id());
                            params.put("multipleAttachement", ImgjsonArray.toString());

                            System.out.println("Update PARAMS:::::::" + params.toString());

                            return params;
                        }
                    };
                    // set Retry Policy on RequestQueue
                    stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                            180000, // 180 seconds
                            0,
                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT
                    ));
                    // Add to our RequestQueue
                    RequestQueue requestQueue = Volley.newRequestQueue(this);
                    requestQueue.add(stringRequest);
                    requestQueue.getCache().clear();
                } else {
                    // Reached only when remarks is empty. The submit button checks this first, so
                    // this is a second guard.
                    snackbar = Snackbar.make(baseLayout, "Remarks could not be blank.", Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        View snackbarView = snackbar.getView();
                        snackbarView.setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
    }




    /**
     * Inflates one row per work-permit item into workPermitLayout. Each row shows a 1-based number
     * (item 0 is shown as "1."), the heading, description, answer and remarks.
     */
    private void addWorkPermit(ArrayList<WorkPermitChildModel> workPermitList) {
        for (int i = 0; i < workPermitList.size(); i++) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            if (inflater != null) {
                View workPermitView = inflater.inflate(R.layout.layout_view_work_permit, workPermitLayout, false);
                TextView tv_number;
                TextView heading_txt, description_txt, remarks_txt, status_txt;
                LinearLayout ll_status;
                TextView tv_status_view;
                tv_number = workPermitView.findViewById(R.id.number);
                heading_txt = workPermitView.findViewById(R.id.heading_txt);
                description_txt = workPermitView.findViewById(R.id.description_txt);
                status_txt = workPermitView.findViewById(R.id.status_txt);
                remarks_txt = workPermitView.findViewById(R.id.remarks_txt);
                tv_status_view = workPermitView.findViewById(R.id.tv_status_view);
                ll_status = workPermitView.findViewById(R.id.ll_status);
                tv_number.setText((i + 1) + ".");
                heading_txt.setText(workPermitList.get(i).getHeader_name());
                description_txt.setText(workPermitList.get(i).getDesciption());
                status_txt.setText(workPermitList.get(i).getAnswer());
                // An answer matching the "no" string resource, ignoring case, gets the NotStarted
                // background and white text. Every other answer keeps the layout's default
                // colours.
                if (workPermitList.get(i).getAnswer().equalsIgnoreCase(getResources().getString(R.string.no))) {
                    ll_status.setBackgroundColor(getResources().getColor(R.color.NotStarted));
                    status_txt.setTextColor(getResources().getColor(R.color.textWhite));
                    tv_status_view.setTextColor(getResources().getColor(R.color.textWhite));
                }
                remarks_txt.setText(workPermitList.get(i).getRemarks());
                workPermitLayout.addView(workPermitView);
            }
        }
    }
}
