/*
 * Shows one inspection record passed in through the intent and lets the user acknowledge it,
 * attach photos if they wish, and post the approval to the server. onCreate binds the views, fills
 * them from the InspectionModel extra and renders its checklist rows through addInspectionPermit.
 * Photos come from the camera or the gallery by way of permissions, the two dispatch methods and
 * onActivityResult. That method compresses each photo and appends it to parallel lists that
 * showImage and the thumbnail click handler also use. button_click reads the checkbox and remarks,
 * builds a Volley form request from those lists and fields, and on success goes back or to the
 * inspection dashboard.
 */
package com.nortavex;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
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
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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
import com.google.android.material.textfield.TextInputLayout;
import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;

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
 * Screen state lives in fields: view references bound once in onCreate, values read from the
 * launching intent's extras, and lists that grow as photos are added; nothing is read back from
 * savedInstanceState.
 */
public class InspectionAndCheckListApprovalNewActivity extends BaseActivity
{
    //    Inspection
    LinearLayout inspectionLayout, ll_last_inspection_number, imageThumbLayout;
    TextView others_txt, date_and_time_txt, created_by_txt, next_inspection_date_txt, description_textview, area_of_site_textview, inspection_number_textview,
            fit_for_use_txt, project_manager_textview, ehs_incharge_textview, concern_hod_txt, last_inspection_number_textview,tv_date_time;
    /**
     * getClass() gives the runtime class, so a subclass would log under its own name.
     */
    private String TAG = getClass().getSimpleName();
    RelativeLayout ll_approval_remarks;
    ImageView camera;
    CheckBox checkbox_approval;
    /**
     * arr_image_string, imgFile and bitmapList are appended together, so index i in each refers to
     * the same attached photo; this is what lets a thumbnail's tag look up its file path.
     */
    ArrayList<String> arrStatus, imgFile, arr_image_string;
    ArrayList<Bitmap> bitmapList;
    /**
     * acknowledge_status starts at "0" and is reset on every submit; file_path holds the target of
     * the most recent camera capture until its result arrives; BASE_URL is replaced from the
     * extras and prefixes the endpoint name.
     */
    String acknowledge_status = "0", approval_status = "", closing_the_Work_time = "", date_time = "", safe_closing_permit = "", time_of_closing_the_Work = "", remarks = "", file_path = "", projectId = "", androidUrl = "", BASE_URL = "";
    //    Snackbar
    CoordinatorLayout baseLayout;
    Snackbar snackbar;
    /**
     * img_tag counts the thumbnails shown so far and becomes the next thumbnail's tag, so the
     * first photo gets 0 and matches index 0 of imgFile.
     */
    int img_tag = 0, view_img_tag = 0;
    Button submit_btn;
    //    Urls
    String CREATE_URL = "", status = "";
    Dialog loadingDialog;
    DismissDialog dismissDialog = new DismissDialog();
    RecyclerView recycler_view_create;
    /**
     * Camera output file shared between dispatchTakePictureIntent2 and the request 3300 branch of
     * onActivityResult; each new capture replaces it.
     */
    File outFile;
    BottomSheetMaterialDialog imageDialog;
    Projects projects;
    Users users;
    /**
     * Stays null when the intent has no "data" extra, and onCreate then leaves the detail views as
     * the layout defines them.
     */
    InspectionModel inspectionModel = null;
    String image_string;
    /**
     * Creator image entries from the model; the horizontal list shows them and
     * onClickListenerViewImg indexes into them.
     */
    ArrayList<String> arrayList;

    ArrayList<Projects> projectList;
    Permission permission;
    TextInputLayout remarks_til, rejection_til;
    LinearLayout ll_rejection_remarks;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and then added as the first child of the drawer layout that
        // BaseActivity provides.
        View activityView = layoutInflater.inflate(R.layout.activity_inspection_and_checklist_approval_new, null, false);
        // Adding View to this layout.
        mDrawerLayout.addView(activityView, 0);
        tittleText.setText("Inspection");
        inspectionLayout = findViewById(R.id.inspectionLayout);
        recycler_view_create = findViewById(R.id.recycler_view_create);
        // Horizontal orientation, so the creator images scroll sideways in a single row.
        recycler_view_create.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        others_txt = findViewById(R.id.others_txt);
        tv_date_time = findViewById(R.id.tv_date_time);
        created_by_txt = findViewById(R.id.created_by_txt);
        ll_last_inspection_number = findViewById(R.id.ll_last_inspection_number);
        inspection_number_textview = findViewById(R.id.inspection_number_textview);
        arr_image_string = new ArrayList<>();
        ll_approval_remarks = findViewById(R.id.ll_approval_remarks);
        checkbox_approval = findViewById(R.id.checkbox_approval);
        arrStatus = new ArrayList<>();
        imgFile = new ArrayList<>();
        bitmapList = new ArrayList<>();
        remarks_til = findViewById(R.id.remarks_til);
        ll_rejection_remarks = findViewById(R.id.ll_rejection_remarks);
        imageThumbLayout = findViewById(R.id.imageLayout);
        rejection_til = findViewById(R.id.rejection_til);
        camera = findViewById(R.id.capturepicture);
        // The display pattern uses a 12-hour clock with an AM/PM marker, so 14:05 shows as
        // 02:05:00 PM; the datetime sent by button_click uses a 24-hour pattern instead.
        String date = Constants.getCurrentDateTime("dd-MM-yyyy hh:mm:ss a");
        tv_date_time.setText(date);
        project_manager_textview = findViewById(R.id.project_manager_textview);
        ehs_incharge_textview = findViewById(R.id.ehs_incharge_textview);
        concern_hod_txt = findViewById(R.id.concern_hod_txt);
        description_textview = findViewById(R.id.description_textview);
        last_inspection_number_textview = findViewById(R.id.last_inspection_number_textview);

        area_of_site_textview = findViewById(R.id.area_of_site_textview);

        fit_for_use_txt = findViewById(R.id.fit_for_use_txt);
        next_inspection_date_txt = findViewById(R.id.next_inspection_date_txt);
        date_and_time_txt = findViewById(R.id.date_and_time_txt);
        // The lambda reads imageDialog when the view is tapped, not when the listener is set, so
        // the dialog can be built later in onCreate.
        camera.setOnClickListener(v -> imageDialog.show());
        submit_btn = findViewById(R.id.submit_btn);


        // The screen always starts in approval mode: approval remarks shown, rejection remarks
        // hidden and cleared, and the acknowledgement box unchecked.
        ll_approval_remarks.setVisibility(View.VISIBLE);
        ll_rejection_remarks.setVisibility(View.GONE);
        rejection_til.getEditText().setText("");

        submit_btn.setText("VERIFIED");
        checkbox_approval.setChecked(false);
        checkbox_approval.setVisibility(View.VISIBLE);
        // "Click" routes to the camera path (request 1) and "Select" to the gallery path (request
        // 2) in permissions; each button dismisses the sheet right after starting that path.
        imageDialog = new BottomSheetMaterialDialog.Builder(this)
                .setTitle("Image Upload")
                .setMessage("Click outside the box to cancel image upload.")
                .setPositiveButton("Click", R.drawable.photocamera, (dialogInterface, which) -> {
                    permissions(1);
                    imageDialog.dismiss();
                })
                .setNegativeButton("Select", R.drawable.gallery, (dialogInterface, which) -> {
                    permissions(2);
                    imageDialog.dismiss();
                })
                .setAnimation("imageupload.json")
                .setCancelable(true)
                .build();

        arrStatus.add(Constants.select);
        arrStatus.add(getResources().getString(R.string.approve));
        arrStatus.add(getResources().getString(R.string.reject));
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, arrStatus);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        baseLayout = findViewById(R.id.baseLayout);
        submit_btn.setOnClickListener(v -> button_click());
        // Cancelable loading dialog shown while the submit request is in flight; each response
        // path dismisses it through DismissDialog.
        loadingDialog = new Dialog(this);
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Constants.setLogoOnLoader(loadingDialog.findViewById(R.id.iv_logo), BASE_URL, this);
        description_textview = findViewById(R.id.description_textview);
        project_manager_textview = findViewById(R.id.project_manager_textview);
        // When "fromNotification" is present, the project id and url come straight from the
        // extras; otherwise the project id is read from the Projects extra.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            inspectionModel = (InspectionModel) bundle.getSerializable("data");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            status = bundle.getString("status");
            if (bundle.getString("fromNotification") != null) {
                projectId = bundle.getString("projectId");
                androidUrl = bundle.getString("androidUrl");
            } else {
                projectId = projects.projectId;
            }


        }

        if (inspectionModel != null) {
            others_txt.setText(inspectionModel.getOther());
            date_and_time_txt.setText(inspectionModel.getInspection_date());
            next_inspection_date_txt.setText(inspectionModel.getNext_inspection_date());
            area_of_site_textview.setText(inspectionModel.getLocationName());
            description_textview.setText(inspectionModel.getDescription());
            created_by_txt.setText(inspectionModel.getInspected_by_name());
            // The last inspection row is made visible only for a non-empty value other than "0";
            // in every other case it keeps the visibility the layout gives it.
            if (inspectionModel.getLast_inspection_number() != null && !inspectionModel.getLast_inspection_number().isEmpty() && !inspectionModel.getLast_inspection_number().equalsIgnoreCase("0")) {
                ll_last_inspection_number.setVisibility(View.VISIBLE);
                last_inspection_number_textview.setText(inspectionModel.getLast_inspection_number());
            }
            inspection_number_textview.setText(inspectionModel.getInspection_number());
            project_manager_textview.setText(inspectionModel.getPm_name());
            // The flags pick which names are shown: fit_for_use "1" selects the first EHS
            // in-charge and HOD pair, otherwise not_fit_for_use "1" selects the second pair; if
            // neither is "1", these views and the checkbox text keep their layout values.
            if (inspectionModel.getFit_for_use().equalsIgnoreCase("1")) {
                ehs_incharge_textview.setText(inspectionModel.getEhsInchargeName1_name());
                concern_hod_txt.setText(inspectionModel.getConcernedPersonHOD1_name());
                fit_for_use_txt.setText("Yes");
                checkbox_approval.setText("Accepted, based on inspection & related findings found by person carried out the inspection");

            } else if (inspectionModel.getNot_fit_for_use().equalsIgnoreCase("1")) {
                ehs_incharge_textview.setText(inspectionModel.getEhsInchargeName2_name());
                concern_hod_txt.setText(inspectionModel.getConcernedPersonHOD2_name());
                fit_for_use_txt.setText("No");
                checkbox_approval.setText("Safety deviations, if any must be rectified before proceeding further.");

            }

            // Kept in arrayList so the creator-image click handler indexes the same list the
            // adapter displays.
            if (inspectionModel.getCreator_img() != null) {
                arrayList = inspectionModel.getCreator_img();
                FilePathAdapter petPlantAddImageNewDetailAdapter = new FilePathAdapter(this, arrayList);
                recycler_view_create.setAdapter(petPlantAddImageNewDetailAdapter);
            }

            // One checklist row is appended under inspectionLayout for each child entry.
            if (inspectionModel.getInspectionChildModelArrayList() != null) {
                addInspectionPermit(inspectionModel.getInspectionChildModelArrayList());
            }
        }

    }


    /**
     * request 1 is the camera path and any other value the gallery path. When a permission is
     * missing, this only asks for it with code 3200 or 3100 and returns without opening the camera
     * or the picker.
     */
    private void permissions(int request)
    {
        if (request == 1) {
            // Each check returns PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1), so the sum
            // equals PERMISSION_GRANTED only when both write storage and camera are granted; a
            // granted camera with denied storage gives -1 and triggers the request.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) +
                    ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        3200);
            } else {
                dispatchTakePictureIntent2();
            }
        } else {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        3100);
            } else {
                dispatchSelectPictureIntent();
            }
        }

    }

    private void dispatchSelectPictureIntent()
    {
        // Gallery pick restricted to image types; the result comes back under request code 3000,
        // with the chosen item's URI in the result data.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        intent.setType("image/*");
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 3000);
    }

    /**
     * Prepares a file for the camera app to write into and launches the capture under request code
     * 3300; onActivityResult then reads the picture back from outFile.
     */
    private void dispatchTakePictureIntent2()
    {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "BaseProductAllImage");


        // The 14-digit timestamp names the file, so a capture at 14:05:09 gets a name ending in
        // 140509.jpg; two captures in the same second share a name and the existing file is
        // reused.
        @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        String imageFileName = timeStamp + ".jpg";
        file_path = folder.getPath() + File.separator + imageFileName;

        outFile = new File(file_path);
        // The parent folder and an empty file are created so the provider has a real file to map;
        // if creation throws, the stack trace is printed and the intent is still sent.
        if (!outFile.exists()) {

            File parent = outFile.getParentFile();

            parent.mkdirs();

            try {
                outFile.createNewFile();      // create empty file.
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String s = outFile.toString();

        // The authority is the package name plus ".provider"; it has to match a FileProvider
        // declared in the manifest, or getUriForFile throws IllegalArgumentException.
        Uri uri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", outFile);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(takePictureIntent, 3300);
    }

    /**
     * Adds one thumbnail per attached photo. Its tag is the current img_tag, which equals that
     * photo's index in imgFile because both callers append the path before calling here. Every
     * thumbnail gets the same weight of 1 and a 5-pixel margin on each side.
     */
    private void showImage(Bitmap bm)
    {

        ImageView ivImage = new ImageView(getApplicationContext());
        ivImage.setTag(img_tag);

        ivImage.setOnClickListener(onClickListenerImg);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.setMargins(5, 5, 5, 5);
        layoutParams.weight = 1.0f;
        ivImage.setLayoutParams(layoutParams);
        ivImage.setImageBitmap(bm);
        imageThumbLayout.addView(ivImage);
        img_tag++;
    }

    /**
     * Opens ZoomActivity with the local file path of the tapped thumbnail, using the tag set in
     * showImage as the index into imgFile.
     */
    View.OnClickListener onClickListenerImg = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof ImageView) {

                int img_tag = (int) v.getTag();

                Intent i = new Intent(InspectionAndCheckListApprovalNewActivity.this, ZoomActivity.class);
                i.putExtra("image", imgFile.get(img_tag));
                startActivity(i);
                Log.e(TAG, "img_tag=" + img_tag);
            }
        }
    };

    /**
     * Same zoom behaviour for creator images, taking the entry at the view's tag index from
     * arrayList.
     */
    View.OnClickListener onClickListenerViewImg = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof ImageView) {

                int img_tag = (int) v.getTag();

                Intent i = new Intent(InspectionAndCheckListApprovalNewActivity.this, ZoomActivity.class);

                i.putExtra("image", arrayList.get(img_tag));
                startActivity(i);
                Log.e(TAG, "img_tag=" + img_tag);
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 15) {
            if (requestCode == RESULT_OK && null != data) {
                Uri selectedImage = data.getData();
                Log.e(TAG, "data=" + selectedImage);
                // retrieve data on return
                Bundle bundle = data.getExtras();
                Log.e(TAG, "bitmap=" + bundle);
            }
        }

        // Camera result: the file the camera wrote is compressed, then re-encoded as PNG (the
        // quality value has no effect for PNG) and as Base64 with NO_WRAP, so the form field holds
        // no line breaks. The three lists and the thumbnail are updated in one place, and only
        // when a bitmap is produced, so their indexes stay in step.
        if (requestCode == 3300 && resultCode == Activity.RESULT_OK) {
            try {
                Bitmap bitmap;


                Compressor compressor = Compressor.getDefault(getApplicationContext());
                bitmap = compressor.compressToBitmap(outFile);

                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();

                if (null != bitmap) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                    byte[] imageBytes = byteArrayOutputStream.toByteArray();
                    image_string = Base64.encodeToString(imageBytes, Base64.NO_WRAP);
                    arr_image_string.add(image_string);
                    bitmapList.add(bitmap);
                    imgFile.add(file_path);

                    showImage(bitmap);

                }
            } catch (OutOfMemoryError e) {
                Toast.makeText(getApplicationContext(), "Large Image", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Gallery result: processed the same way as the camera branch, except that the file path
        // is resolved from the picked URI.
        if (requestCode == 3000 && resultCode == RESULT_OK && null != data) {
            String path = null;
            Uri selectedImage_uri = data.getData();
            // The MediaStore DATA column gives a file path for the picked row. With no cursor, the
            // URI path is used directly. If the column or the row is missing, the path stays null
            // and the image is skipped.
            Cursor cursor = getContentResolver().query(selectedImage_uri, null, null, null, null);
            if (cursor == null) {
                path = selectedImage_uri.getPath();
            } else {
                if (cursor.moveToFirst()) {
                    int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (idx >= 0) {
                        path = cursor.getString(idx);
                    }
                }
            }
            // A null or empty path skips the image without any message.
            if (!TextUtils.isEmpty(path)) {
                Bitmap bitmap;
                File file = new File(path);
                // Whether the file exists is only logged; compression is tried either way, and any
                // failure lands in the catch below.
                if (file.exists()) {
                    Log.e("FileExist", "Files exists!!");
                } else {
                    Log.e("FileExist", "Files doesn't exist!!");
                }
                try {
                    Compressor compressor = Compressor.getDefault(getApplicationContext());
                    bitmap = compressor.compressToBitmap(file);

                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    if (null != bitmap) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                        byte[] imageBytes = byteArrayOutputStream.toByteArray();
                        image_string = Base64.encodeToString(imageBytes, Base64.NO_WRAP);
                        arr_image_string.add(image_string);
                        bitmapList.add(bitmap);
                        // The resolved file path is stored, and the zoom screen receives it when
                        // this thumbnail is tapped.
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
     * Submits the approval. Nothing is sent unless the declaration checkbox is ticked; then the
     * photos are packed into a JSON array and posted as form fields to the
     * ApproveOrRejectInspection endpoint under BASE_URL.
     */
    private void button_click()
    {
        // Reset on each tap, so a box ticked at an earlier submit does not carry over into this
        // one.
        acknowledge_status = "0";
        approval_status = "1";

        remarks = remarks_til.getEditText().getText().toString();

        // 24-hour timestamp sent as the datetime field.
        date_time = Constants.getCurrentDateTime("yyyy-MM-dd HH:mm:ss");

        if (checkbox_approval.isChecked()) {
            acknowledge_status = "1";
        }

        if (acknowledge_status.equalsIgnoreCase("1")) {


            // Each attached photo becomes {"imageText": base64}; with two photos the field holds a
            // two-element array, and with none it is the string [].
            JSONArray ImgjsonArray = new JSONArray();
            for (int i = 0; i < arr_image_string.size(); i++) {

                JSONObject obj = new JSONObject();
                try {
                    obj.put("imageText", arr_image_string.get(i));
                    ImgjsonArray.put(obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
            // The endpoint name is appended to BASE_URL with no separator added.
            CREATE_URL = BASE_URL + "ApproveOrRejectInspection";
            loadingDialog.show();
            StringRequest stringRequest = new StringRequest(Request.Method.POST, CREATE_URL, new Response.Listener<String>()
            {
                @Override
                public void onResponse(String response)
                {
                    try
                    {
                        Log.e(TAG, "resP_code=" + response);
                        System.out.println(CREATE_URL);
                        loadingDialog.dismiss();
                        // The body has to be a JSON object with a "status" string; a non-JSON body
                        // or a missing key throws and shows the generic error snackbar.
                        JSONObject jE = new JSONObject(response);

                        if (jE.getString("status").equalsIgnoreCase("success"))
                        {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Toast.makeText(InspectionAndCheckListApprovalNewActivity.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();

                            Bundle bundle = getIntent().getExtras();
                            Bundle bundle1 = new Bundle();
                            // Opened from a notification, the screen simply goes back; otherwise
                            // it opens the dashboard with the project context, clearing activities
                            // above it.
                            if (bundle != null) {

                                if (bundle.getString("fromNotification") != null) {
                                    onBackPressed();
                                } else {
                                    Intent intent = new Intent(InspectionAndCheckListApprovalNewActivity.this, InspectionDashboardActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    bundle1.putSerializable("projects", projects);
                                    bundle1.putSerializable("users", users);
                                    bundle1.putSerializable("permission", permission);
                                    bundle1.putSerializable("projectlist", projectList);
                                    bundle1.putString("BASE_URL", BASE_URL);

                                    intent.putExtras(bundle1);
                                    startActivity(intent);
                                    // finish removes this screen, so pressing back on the
                                    // dashboard does not return here.
                                    finish();
                                }


                            }
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                        else
                            {
                            // Any status other than success leaves the user on this screen with
                            // the entered data still in place.
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            snackbar = Snackbar.make(baseLayout, "Activity not Updated", Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                        }
                    } catch (Exception e)
                    {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener()
            {
                @Override
                public void onErrorResponse(VolleyError e)
                {
                    // Network and HTTP failures, including the timeout, end here with a Server
                    // Error snackbar.
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Log.e("VolleyError", e.toString());
                    snackbar = Snackbar.make(baseLayout, "Server Error!", Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
            })
            {
                //Pass Your Parameters here
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {

                    Map<String, String> params = new HashMap<>();
                    params.put("status", "1");
                    params.put("acknowledgment", acknowledge_status);
                    params.put("created_by", users.getEmployee_id());
                    params.put("datetime", date_time);
                    params.put("remarks", remarks);

                    if (inspectionModel.getFit_for_use().equalsIgnoreCase("1")){
                        params.put("ehsIncharge", inspectionModel.getEhsInchargeName1());
                    }else {
                        params.put("ehsIncharge", inspectionModel.getEhsInchargeName2());
                    }
                    params.put("approval_list", ImgjsonArray.toString());
                    // unique_id identifies the inspection being approved, and project_code is the
                    // id resolved in onCreate from the extras.
                    params.put("unique_id", inspectionModel.getInspection_id());
                    params.put("project_code", projectId);
                    System.out.println("Update PARAMS approval one:::::::" + params.toString());
                    return params;
                }
            };


            // One attempt with a 180-second timeout; zero retries means Volley does not resend the
            // POST after a timeout.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy
                    (180000, 0, 1.0f));
            // A new request queue is created for each submit.
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            requestQueue.add(stringRequest);
            requestQueue.getCache().clear();

        }
        else
            {

            // Shown when the declaration box is unticked; no request is made.
            snackbar = Snackbar.make(baseLayout, "Please Acknowledge the declaration ", Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
        }
    }

    /**
     * Renders each checklist child as an inflated row numbered from 1. Heading and remarks
     * sections are hidden when their text is null or empty. A row whose answer matches the No
     * string, ignoring case, gets a highlighted status strip with white text.
     */
    private void addInspectionPermit(ArrayList<InspectionChildModel> list)
    {
        for (int i = 0; i < list.size(); i++) {
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            if (layoutInflater != null) {


                // Inflated against inspectionLayout only for its layout params; the row is
                // attached by the addView at the end of the loop body.
                View view1 = layoutInflater.inflate(R.layout.layout_inspection, inspectionLayout, false);
                TextView t1 = view1.findViewById(R.id.number);
                LinearLayout ll_remarks = view1.findViewById(R.id.ll_remarks);
                TextView heading_txt = view1.findViewById(R.id.heading_txt);
                LinearLayout ll_heading = view1.findViewById(R.id.ll_heading);
                TextView description_txt = view1.findViewById(R.id.description_txt);
                TextView status_txt = view1.findViewById(R.id.status_txt);
                TextView remarks_txt = view1.findViewById(R.id.remarks_txt);
                TextView tv_status_view = view1.findViewById(R.id.tv_status_view);
                LinearLayout ll_status = view1.findViewById(R.id.ll_status);
                t1.setText("" + (i + 1));
                if (list.get(i).getHeader_name() != null && !list.get(i).getHeader_name().isEmpty()) {
                    heading_txt.setText(list.get(i).getHeader_name());
                    ll_heading.setVisibility(View.VISIBLE);
                } else {
                    ll_heading.setVisibility(View.GONE);
                }
                if (list.get(i).getRemarks() != null && !list.get(i).getRemarks().isEmpty()) {
                    remarks_txt.setText(list.get(i).getRemarks());
                    ll_remarks.setVisibility(View.VISIBLE);
                }else {
                    ll_remarks.setVisibility(View.GONE);
                }
                heading_txt.setText(list.get(i).getHeader_name());
                description_txt.setText(list.get(i).getDescription());
                status_txt.setText(list.get(i).getAnswer());
                if (list.get(i).getAnswer().equalsIgnoreCase(getResources().getString(R.string.no))) {
                    ll_status.setBackgroundColor(getResources().getColor(R.color.NotStarted));
                    status_txt.setTextColor(getResources().getColor(R.color.textWhite));
                    tv_status_view.setTextColor(getResources().getColor(R.color.textWhite));
                }
                remarks_txt.setText(list.get(i).getRemarks());
                inspectionLayout.addView(view1);
            }

        }

    }


}
