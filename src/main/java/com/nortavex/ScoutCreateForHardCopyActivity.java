/*
 * Collects a visitor's name, email, mobile number, purpose of visit and optional photos for a
 * project, then posts them to the server's createVisitorScout endpoint. On creation it reads
 * BASE_URL, the project and the user from the launching intent, then fetches the project manager
 * and EHS employee ids that are later sent with the form. Photos come from the camera (request
 * 3300) or the gallery (request 3000). Each photo is compressed, PNG-encoded and turned into
 * Base64. It is then appended to three parallel lists, and a tappable thumbnail is added whose tag
 * is its list index. Submitting validates the fields in order and sends the Base64 images as a
 * JSON array.
 */
package com.nortavex;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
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
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Extends BaseActivity, whose inherited mDrawerLayout receives this screen's layout and whose
 * tittleText shows the title, so both must exist before onCreate continues past super.onCreate.
 */
public class ScoutCreateForHardCopyActivity extends BaseActivity {
    private String TAG = getClass().getSimpleName();
    CoordinatorLayout baseLayout;
    BottomSheetMaterialDialog imageDialog;

    ImageView iv_gmail,iv_whatsapp,capturepicture;
    Button submit_btn;
    Users users;
    /**
     * Shared helper used by every request callback to close loadingDialog, so one dialog instance
     * serves both the PM/EHS fetch and the submit request.
     */
    DismissDialog dismissDialog = new DismissDialog();
    Permission permission;
    /**
     * Tag given to the next thumbnail and incremented after each one is added. It stays equal to
     * the thumbnail's index in imgFile because every successful image adds to imgFile exactly once
     * before showImage runs; the first photo gets tag 0 and maps to imgFile.get(0).
     */
    int img_tag = 0;
    /**
     * pmEmpId and ehsEmpId start as "0" and are sent unchanged if the fetch fails, returns a
     * non-success status or returns empty arrays.
     */
    String BASE_URL = "", status = "",pmEmpId = "0",ehsEmpId = "0";
    Projects projects;
    ArrayList<Projects> projectList;
    ArrayList<Bitmap> bitmapList;
    ArrayList<EmployeeModel> employeeModelArrayList;
    ArrayList<String> arrEmpName;
    /**
     * Target file the camera writes into. It is set by dispatchTakePictureIntent2 and read back by
     * the 3300 branch of onActivityResult, so only the most recent capture path is kept.
     */
    File outFile;
    Dialog loadingDialog;
    String url = "", file_path = "",image_string = "" ;
    /**
     * arr_image_string and imgFile grow in step with bitmapList: index i in each refers to the
     * same photo, which is what lets a thumbnail tag look up its path.
     */
    ArrayList<String> arr_image_string,imgFile;
    Snackbar snackbar;
    LinearLayout imageThumbLayout;
    TextInputLayout email_id_textInputlayout,phone_til,purpose_of_visit_textInput,name_textInput;
    String assigned_to_id = "",assigned_to_email = "",assigned_to_mobil_no = "",purpose_of_visit = "",
            UPDATE_URL = "",assigned_to_name = "";
    /**
     * Request code handled by the first switch branch in onActivityResult; results with this code
     * only have their path resolved and logged, and no image is added from them.
     */
    private static final int FILE_SELECT_CODE = 68;

    String emailPattern = "[a-zA-Z0-9._-]+@[a-zA-Z0-9-]+(\\.[a-zA-Z0-9-]+)+";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Adding at index 0 makes this content the first child of the drawer layout, the position
        // a DrawerLayout expects for its main content.
        View view = inflater.inflate(R.layout.acitivity_scout_create_for_hard_copy, null, false);
        mDrawerLayout.addView(view, 0);
        tittleText.setText("Scout");

        capturepicture = findViewById(R.id.capturepicture);
        imageThumbLayout = findViewById(R.id.imageLayout);
        imgFile = new ArrayList<>();
        arr_image_string = new ArrayList<>();
        bitmapList = new ArrayList<>();

        // The lambda reads the imageDialog field only at click time, so it works even though the
        // dialog is built on the next statement.
        capturepicture.setOnClickListener(view1 -> imageDialog.show());

        // The positive "Click" button takes the camera path through permissions(1), and the
        // negative "Select" button takes the gallery path through permissions(2); both dismiss the
        // sheet right after.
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
                .setCancelable(true).build();


        iv_gmail = findViewById(R.id.iv_gmail);
        iv_whatsapp = findViewById(R.id.iv_whatsapp);

        // Shares `url` as plain text through an ACTION_SEND intent restricted to one fixed
        // package, with a "jid" extra built from the mobile number typed at tap time plus a fixed
        // suffix. Any exception while launching, including the target package being absent, ends
        // in the "not installed" toast.
        iv_whatsapp.setOnClickListener(view12 -> {
            try {

                String mobile = phone_til.getEditText().getText().toString();

                Intent sendIntent = new Intent(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");

                sendIntent.putExtra(Intent.EXTRA_TEXT,url);
                sendIntent.putExtra("jid", mobile + "@s.whatsapp.net");
                sendIntent.setPackage("com.whatsapp");
                if (getIntent().resolveActivity(getPackageManager()) == null) {
                    Toast.makeText(ScoutCreateForHardCopyActivity.this, "Error", Toast.LENGTH_SHORT).show();
                    return;
                }
                startActivity(sendIntent);
            } catch(Exception e) {
                e.printStackTrace();
                Toast.makeText(ScoutCreateForHardCopyActivity.this,"Whatsapp not installed",Toast.LENGTH_SHORT).show();
            }

        });

        // Opens a mailto: URI addressed to the email typed at tap time, with a fixed subject and
        // `url` as the body. If no app handles the intent, the ActivityNotFoundException is
        // swallowed and nothing is shown.
        iv_gmail.setOnClickListener(view1 -> {

            try {
                Intent i = new Intent(Intent.ACTION_VIEW);
                String emailId = email_id_textInputlayout.getEditText().getText().toString();
                Uri data = Uri.parse("mailto:" + emailId);
                i.setData(data);

                i.putExtra(Intent.EXTRA_SUBJECT, "Link for creating scout");
                i.putExtra(Intent.EXTRA_TEXT, url);
                startActivity(i);
            }
            catch(ActivityNotFoundException e){
                // no mail app available
            }
        });
        // The "projects" and "users" extras are required in practice: getPmAndEhsincharge and the
        // submit params call methods on them, so a launch without them fails with a null
        // dereference.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            Permission permissionExtra = (Permission) bundle.getSerializable("permission");
            status = bundle.getString("status");
        }
        purpose_of_visit_textInput = findViewById(R.id.purpose_of_visit_textInput);
        email_id_textInputlayout = findViewById(R.id.email_id_textInputlayout);
        phone_til = findViewById(R.id.phone_til);

        submit_btn = findViewById(R.id.submit_btn);

        // Cancelable loading dialog with a transparent window background, shown around both
        // network requests and closed through dismissDialog.
        loadingDialog = new Dialog(this);
        name_textInput = findViewById(R.id.name_textInput);
        loadingDialog.setCancelable(true);
        baseLayout = findViewById(R.id.baseLayout);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        // Must run after loadingDialog, baseLayout and the extras are set, because the fetch shows
        // the dialog, builds its URL from BASE_URL and projects, and anchors its snackbars to
        // baseLayout.
        getPmAndEhsincharge();

        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                button_click();
            }
        });

    }



    /**
     * Launches a camera capture without EXTRA_OUTPUT, and only if some activity can handle the
     * intent; its result uses the same request code 3300 as dispatchTakePictureIntent2.
     */
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(takePictureIntent, 3300);
        }
    }

    /**
     * GETs the PM/EHS list for the current project and keeps only the first entry's empId from
     * each of the two arrays. Volley delivers responses on the main thread, so the fields and
     * views can be touched directly in the callbacks.
     */
    private void getPmAndEhsincharge() {
        loadingDialog.show();
        String URL = BASE_URL + "getObservationScoutPMEHSList?projectId="+projects.getProjectId();
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>()
        {
            @Override
            public void onResponse(String ServerResponse) {
                try {
                    System.out.println(URL);
                    JSONObject object = new JSONObject(ServerResponse);
                    // getJSONArray throws if a key is missing, which jumps to the catch block. Ids
                    // assigned before the throw stay set: if "ehsManagerAL" exists but
                    // "projectManager" is missing, ehsEmpId is updated while pmEmpId remains "0".
                    if (object.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArray = object.getJSONArray("ehsManagerAL");
                        System.out.println(jsonArray.length());
                        if (jsonArray.length() > 0) {

                            // Only index 0 is used even when the server returns several entries.
                            // optString yields "" for a missing key, so an entry without empId
                            // replaces the "0" default with an empty string.
                            JSONObject jo = jsonArray.getJSONObject(0);

                            ehsEmpId = jo.optString("empId");
                            String empName = jo.optString("empName");
                            String empUserName = jo.optString("empUserName");

                        }

                        JSONArray jsonArray1 = object.getJSONArray("projectManager");

                        System.out.println(jsonArray1.length());
                        if (jsonArray1.length() > 0) {

                                JSONObject jo = jsonArray1.getJSONObject(0);

                                pmEmpId = jo.optString("empId");
                                String empName = jo.optString("empName");
                                String empUserName = jo.optString("empUserName");

                        }
                        if (loadingDialog != null)
                            dismissDialog.dismissProgressDialog(loadingDialog);
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        final Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackbar.show();

                    }
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    final Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                    snackbar.show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                final Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", volleyError.toString());
            }
        });
        // Arguments are timeout in ms, max retries and backoff multiplier: one attempt that may
        // wait up to 180 seconds before the error listener fires.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 0, 1));
        // A fresh queue is created for each call; clearing its cache after adding the request
        // keeps a cached copy from being reused on a later run.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }


    /**
     * Creates an empty JPEG file in the public Pictures/BaseProductAllImage folder, named with a
     * yyyyMMddHHmmss timestamp such as 20240101093015.jpg. It then passes a content URI for it to
     * the camera through EXTRA_OUTPUT. Two captures in the same second map to the same name.
     */
    private void dispatchTakePictureIntent2() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File sdCardDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "BaseProductAllImage");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String date = dateFormat.format(new Date());
        file_path = sdCardDir.getPath() + File.separator + date + ".jpg";
        outFile = new File(file_path);
        if (!outFile.exists()) {
            outFile.getParentFile().mkdirs();
            try {
                outFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The authority must equal the package name plus ".provider" and match a FileProvider
        // declared in the manifest whose paths cover this folder; otherwise getUriForFile throws
        // IllegalArgumentException and no capture starts.
        Uri photoUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", outFile);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(takePictureIntent, 3300);

    }

    /**
     * Gatekeeper for both image sources. When the needed permission is missing, this call only
     * requests it (3200 for camera, 3100 for gallery) and does not open the picker, so the user
     * taps again after granting. Case 1 checks only CAMERA but requests write storage too, and ids
     * other than 1 or 2 do nothing.
     */
    private void permissions(int id) {
        switch (id) {
            case 1:
                int cameraPermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA);
                if (cameraPermission != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3200);
                } else {
                    dispatchTakePictureIntent2();
                }
                break;
            case 2:
                int writePermission = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
                if (writePermission != PackageManager.PERMISSION_GRANTED)
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3100);
                else {
                    dispatchSelectPictureIntent();
                }
                break;
        }
    }

    /**
     * Opens the system image picker over external images; the chosen item comes back as a content
     * URI under request code 3000.
     */
    private void dispatchSelectPictureIntent() {
        Intent pickPhotoIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (pickPhotoIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(pickPhotoIntent, 3000);
        }
    }

    /**
     * Thumbnail tap handler: the Integer tag set in showImage is used as an index into imgFile,
     * and that photo's file path is passed to ZoomActivity under the "image" extra.
     */
    View.OnClickListener onClickListenerImg = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof ImageView) {
                int tag = (int) v.getTag();
                Intent intent = new Intent(ScoutCreateForHardCopyActivity.this, ZoomActivity.class);
                intent.putExtra("image", imgFile.get(tag));
                startActivity(intent);
                Log.e(TAG, "img_tag=" + tag);
            }
        }
    };

    /**
     * Reads all fields first, then checks them in a fixed order: name, email (blank, then
     * pattern), mobile and purpose. The first failure shows a snackbar and returns, so later
     * problems are reported only on the next tap.
     */
    private void button_click() {
        purpose_of_visit = purpose_of_visit_textInput.getEditText().getText().toString();

        // The empId sent with the form is always "0" on this screen; only the typed name, email
        // and mobile identify the visitor.
        assigned_to_id = "0";
        assigned_to_name = name_textInput.getEditText().getText().toString();
        assigned_to_email = email_id_textInputlayout.getEditText().getText().toString();
        assigned_to_mobil_no = phone_til.getEditText().getText().toString();
        // Emptiness checks do not trim, so a value of only spaces passes. The email pattern is
        // tested against the trimmed text, but the untrimmed text is what gets sent.
        if (assigned_to_name == null || assigned_to_name.isEmpty()) {
            Snackbar snackbar = Snackbar.make(baseLayout, "Name Could Not Be Blank", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
            return;
        }
        if (assigned_to_email == null || assigned_to_email.isEmpty()) {
            Snackbar snackbar = Snackbar.make(baseLayout, "Email Could Not Be Blank", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
            return;
        }
       else if (!assigned_to_email.trim().matches(emailPattern)){
            Snackbar snackbar = Snackbar.make(baseLayout, "Enter Valid Email Addressd", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
            return;
        }
        if (assigned_to_mobil_no == null || assigned_to_mobil_no.isEmpty()) {
            Snackbar snackbar = Snackbar.make(baseLayout, "Mobile No Could Not Be Blank", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
            return;
        }

        if (purpose_of_visit == null || purpose_of_visit.isEmpty()) {
            Snackbar snackbar = Snackbar.make(baseLayout, "Purpose of Visit Could not be blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
            return;
        }





        // Wraps each Base64 image as {"imageText": ...} in capture order. With no photos this
        // yields "[]", which is still sent under multipleImages.
        JSONArray ImgjsonArray = new JSONArray();
        for (int i = 0; i < arr_image_string.size(); i++) {
            JSONObject object = new JSONObject();
            try {
                object.put("imageText", arr_image_string.get(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ImgjsonArray.put(object);
        }

        // Volley calls getParams when it builds the POST body, so the fields above are read at
        // send time and form-encoded, including the potentially large image JSON.
        UPDATE_URL = BASE_URL + "createVisitorScout";
        loadingDialog.show();
        StringRequest updateRequest = new StringRequest(Request.Method.POST, UPDATE_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.e(TAG, "resP_code=" + response);
                            System.out.println(UPDATE_URL);
                            // The dialog is dismissed directly and then again through
                            // dismissDialog in each branch below.
                            loadingDialog.dismiss();
                            JSONObject object = new JSONObject(response);
                            String status = object.getString("status");
                            if (status.equalsIgnoreCase("success")) {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                // On success the activity is closed through onBackPressed before
                                // the confirmation toast is shown; the toast uses the
                                // application-level display and still appears after the screen
                                // closes.
                                onBackPressed();
                                Toast.makeText(ScoutCreateForHardCopyActivity.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                snackbar = Snackbar.make(baseLayout, "Activity not Updated", Snackbar.LENGTH_SHORT);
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
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Log.e("VolleyError", volleyError.toString());
                        snackbar = Snackbar.make(baseLayout, "Server Error!", Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackbar.show();

                    }
                }
        ) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("projectManagerEmpId", pmEmpId);
                params.put("ehsInchargeEmpId", ehsEmpId);
                params.put("empId", assigned_to_id);
                params.put("name",assigned_to_name);
                params.put("mobileNo", assigned_to_mobil_no);
                params.put("emailId",assigned_to_email);
                params.put("purposeOfVisit",purpose_of_visit);
                params.put("flag", "2");
                params.put("projectId", projects.getProjectId());
                params.put("multipleImages", ImgjsonArray.toString());
                params.put("createdBy", users.getEmployee_id());

                System.out.println("Update PARAMS:::::::" + params.toString());
                return params;
            }
        };
        // A new queue per submit, using Volley's default retry policy rather than the 180-second
        // single attempt used by the fetch.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(updateRequest);
        requestQueue.getCache().clear();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only FILE_SELECT_CODE is handled by the switch; the camera and gallery results are
        // handled by the separate if blocks after it, which run regardless of the switch.
        switch (requestCode) {
            case FILE_SELECT_CODE:
                if (resultCode == RESULT_OK) {
                    if (data != null) {
                        Uri uri = data.getData();
                        // Resolves a filesystem path from the MediaStore DATA column when a cursor
                        // is returned, falling back to the URI's own path when the query gives
                        // null. The path is used only for logging here.
                        Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                        String file_path_q = "";
                        if (cursor == null) {
                            file_path_q = uri.getPath();
                        } else {
                            if (cursor.moveToFirst()) {
                                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                                if (idx >= 0) {
                                    file_path_q = cursor.getString(idx);
                                }
                            }
                        }
                        if (!TextUtils.isEmpty(file_path_q)) {
                            File file2 = new File(file_path_q);
                            if (file2.exists()) {
                                Log.e("FileExist", "Files exists!!");
                            } else {
                                Log.e("FileExist", "Files doesn't exist!!");
                            }
                        }
                        if (uri != null) {
                            try {
                                File file = new File(uri.getPath());
                                String extension = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                                Log.e(TAG, "file_path_q=" + extension + ",extension=");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            Bundle bundle = data.getExtras();
                            String pdfPath = uri.getPath();
                        }
                    }
                }
                break;
        }
        if (resultCode == 15 && requestCode == -1 && data != null) {
            Uri selectedImage = data.getData();
            Log.e(TAG, "data=" + selectedImage);
            Bundle extras = data.getExtras();
            Log.e(TAG, "bitmap=" + extras);
        }
        // Camera result: the photo is read from outFile, the file EXTRA_OUTPUT pointed at, not
        // from the returned intent, which may be null in this mode. Compressor shrinks it before
        // it is re-encoded.
        if (requestCode == 3300 && resultCode == RESULT_OK) {
            Bitmap bitmap;
            try {
                bitmap = Compressor.getDefault(getApplicationContext()).compressToBitmap(outFile);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                if (bitmap != null) {
                    // PNG is lossless, so the quality value 100 is ignored. NO_WRAP keeps the
                    // Base64 free of line breaks so it fits in a single JSON string value.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    byte[] imageBytes1 = baos.toByteArray();
                    image_string = Base64.encodeToString(imageBytes1, Base64.NO_WRAP);
                    // The three lists are appended before showImage so the new thumbnail's tag
                    // equals the index of this photo; if compression fails or memory runs out,
                    // nothing is added and the lists stay aligned.
                    arr_image_string.add(image_string);
                    bitmapList.add(bitmap);
                    imgFile.add(file_path);
                    showImage(bitmap);

                }
            } catch (OutOfMemoryError o) {
                Toast.makeText(getApplicationContext(), "Large Image", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Gallery result: the picked content URI is turned into a file path before compression,
        // because Compressor works on a File.
        if (requestCode == 3000 && resultCode == RESULT_OK && data != null) {

            Uri imageUri = data.getData();
            Cursor cursor = getContentResolver().query(imageUri, null, null, null, null);
            String selectedImagePath = "";
            if (cursor == null) {
                selectedImagePath = imageUri.getPath();
            } else {
                if (cursor.moveToFirst()) {
                    // getColumnIndex returns -1 when the provider has no DATA column; then the
                    // path stays empty and the whole block below is skipped, so that pick adds
                    // nothing.
                    int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (idx >= 0) {
                        selectedImagePath = cursor.getString(idx);
                    }
                }
            }
            if (!TextUtils.isEmpty(selectedImagePath)) {
                File file = new File(selectedImagePath);
                if (file.exists()) {
                    Log.e("FileExist", "Files exists!!");
                } else {
                    Log.e("FileExist", "Files doesn't exist!!");

                }
                Bitmap bitmap;
                try {
                    // Compression is attempted even when the existence check above failed. A
                    // missing file ends in the caught exception, and no image is added.
                    bitmap = Compressor.getDefault(getApplicationContext()).compressToBitmap(file);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    if (bitmap != null) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                        byte[] imageBytes1 = baos.toByteArray();
                        image_string = Base64.encodeToString(imageBytes1, Base64.NO_WRAP);
                        arr_image_string.add(image_string);
                        bitmapList.add(bitmap);
                        imgFile.add(selectedImagePath);
                        showImage(bitmap);

                    }
                } catch (OutOfMemoryError o) {
                    Toast.makeText(getApplicationContext(), "Large Image", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Adds one thumbnail per photo to imageThumbLayout. MATCH_PARENT with weight 1 makes the
     * thumbnails share the layout's space equally, so each shrinks as more are added. Margins are
     * raw pixels, and img_tag is incremented only after the tag is set so the next image gets the
     * next index.
     */
    private void showImage(Bitmap bitmap) {
        ImageView image = new ImageView(getApplicationContext());
        image.setTag(img_tag);
        image.setOnClickListener(onClickListenerImg);
        LinearLayout.LayoutParams imgParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        imgParams.gravity = Gravity.CENTER;
        imgParams.setMargins(5, 5, 5, 5);
        imgParams.weight = 1;
        image.setLayoutParams(imgParams);
        image.setImageBitmap(bitmap);
        imageThumbLayout.addView(image);
        img_tag++;

    }
}
