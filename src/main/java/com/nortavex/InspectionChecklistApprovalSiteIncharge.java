/*
 * Shows an inspection record passed in the launching intent so a site approver can review it,
 * attach photos, and post an approval or send-back to the server. onCreate fills read-only views
 * from the InspectionModel and sets the `fit` flag from its fit/not-fit answers. That flag decides
 * which remarks box, declaration checkbox and button label appear, and later which status
 * button_click sends. Photos from the camera or gallery first pass a permission check;
 * onActivityResult then compresses each one and records it in three parallel lists, and a tappable
 * thumbnail is added. On submit, the images become a JSON array inside a Volley form POST, and on
 * success the screen either goes back or reopens the inspection dashboard.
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
import android.widget.CheckBox;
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
 * Fills the drawer layout and title text inherited from BaseActivity instead of calling
 * setContentView.
 */
public class InspectionChecklistApprovalSiteIncharge extends BaseActivity {

  Snackbar snackbar;

  /**
   * Sent as the "acknowledgment" parameter; button_click resets it to "0" on every press and sets
   * "1" only when the declaration checkbox is ticked.
   */
  String acknowledge_status = "0";
  String approval_status = "";
  String closing_the_Work_time = "";
  String date_time = "";

  String safe_closing_permit = "";

  TextInputLayout remarks_til, rejection_til;
  Button submit_btn;
  String time_of_closing_the_Work = "";
  ImageView camera;
  String remarks = "";
  /**
   * Path given to the camera for the most recent capture; it is appended to imgFile only when that
   * capture returns RESULT_OK.
   */
  String file_path = "";
  String projectId = "";
  /**
   * File the camera writes into; the 3300 result branch compresses this same object, so it must
   * still refer to the latest capture when the result arrives.
   */
  File outFile;
  /**
   * Holds only the most recently encoded image; arr_image_string keeps all of them for upload.
   */
  String image_string;

  BottomSheetMaterialDialog imageDialog;
  CoordinatorLayout baseLayout;
  TextView date_and_time_txt, next_inspection_date_txt, tv_date_time, description_textview;
  TextView remarks_textview, others_txt, fit_for_use_txt, area_of_site_textview, concern_hod_txt,
      last_inspection_number_textview, created_by_txt,
      inspection_number_textview, ehs_incharge_textview, project_manager_textview;

  /**
   * recycler_view_create shows the inspector's images and recycler_view_concern_personnel the
   * approval images, both in horizontal strips.
   */
  RecyclerView recycler_view_concern_personnel, recycler_view_create;

  /**
   * Only one of the approval and rejection remark rows is visible at a time, chosen by fit in
   * onCreate.
   */
  LinearLayout ll_rejection_remarks, ll_approval_remarks, ll_last_inspection_number;

  //Activity elements
  LinearLayout inspectionLayout, imageThumbLayout;

  CheckBox checkbox_approval;
  /**
   * Filled only when the screen is opened with a "fromNotification" extra.
   */
  String androidUrl = "";

  Dialog loadingDialog;
  Projects projects;
  Users users;
  InspectionModel inspectionModel;
  Permission permission;
  /**
   * arr_image_string, bitmapList and imgFile each receive one entry per attached photo, in the
   * same order, so a thumbnail's tag indexes all three.
   */
  ArrayList<Projects> projectList;
  ArrayList<String> arrStatus, imgFile;
  ArrayList<String> arrayList, arr_image_string, arrayListForConcernPersonnel;
  ArrayList<Bitmap> bitmapList;
  /**
   * Empty until read from the intent extras; the endpoint name is appended to it in button_click.
   */
  String BASE_URL = "";
  private String TAG = this.getClass().getSimpleName();
  /**
   * Helper used to close loadingDialog from each branch of the network callbacks.
   */
  DismissDialog dismissDialog = new DismissDialog();

  /**
   * Read from the extras but not consulted anywhere else in this activity.
   */
  String status = "";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Reset so the null checks below treat a missing "data" extra as no record to show.
    inspectionModel = null;
    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    // The inflated content is inserted at index 0 of the inherited drawer layout, beneath any
    // views the base activity already placed there.
    View contentView = inflater.inflate(R.layout.activity_inspection_checklist_approval_site_incharge, null, false);
    mDrawerLayout.addView(contentView, 0);
    tittleText.setText("Inspection");

    inspectionLayout = findViewById(R.id.inspectionLayout);
    others_txt = findViewById(R.id.others_txt);
    recycler_view_create = findViewById(R.id.recycler_view_create);
    recycler_view_create.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
    recycler_view_concern_personnel = findViewById(R.id.recycler_view_concern_personnel);
    recycler_view_concern_personnel.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

    tv_date_time = findViewById(R.id.tv_date_time);
    remarks_textview = findViewById(R.id.remarks_textview);
    ll_last_inspection_number = findViewById(R.id.ll_last_inspection_number);
    created_by_txt = findViewById(R.id.created_by_txt);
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
    // 12-hour display format with an am/pm marker, shown to the user only; the server timestamp
    // uses a separate 24-hour format in button_click.
    String cur_date = Constants.getCurrentDateTime("dd-MM-yyyy hh:mm:ss a");
    tv_date_time.setText(cur_date);
    project_manager_textview = findViewById(R.id.project_manager_textview);
    ehs_incharge_textview = findViewById(R.id.ehs_incharge_textview);
    concern_hod_txt = findViewById(R.id.concern_hod_txt);
    description_textview = findViewById(R.id.description_textview);
    last_inspection_number_textview = findViewById(R.id.last_inspection_number_textview);
    area_of_site_textview = findViewById(R.id.area_of_site_textview);
    fit_for_use_txt = findViewById(R.id.fit_for_use_txt);
    next_inspection_date_txt = findViewById(R.id.next_inspection_date_txt);
    date_and_time_txt = findViewById(R.id.date_and_time_txt);

    // imageDialog is assigned just below, but this listener only reads it when the user taps, by
    // which time onCreate has finished building it.
    camera.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            imageDialog.show();
          }
        });

    // Bottom sheet with two routes: "Click" asks for permissions(1) and the camera, "Select" asks
    // for permissions(2) and the gallery; tapping outside cancels.
    imageDialog =
        new BottomSheetMaterialDialog.Builder(this)
            .setTitle("Image Upload")
            .setMessage("Click outside the box to cancel image upload.")
            .setPositiveButton(
                "Click",
                R.drawable.photocamera,
                new AbstractDialog.OnClickListener() {
                  @Override
                  public void onClick(DialogInterface dialogInterface, int which) {

                    permissions(1);
                    imageDialog.dismiss();
                  }
                })
            .setNegativeButton(
                "Select",
                R.drawable.gallery,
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

    baseLayout = findViewById(R.id.baseLayout);
    submit_btn = findViewById(R.id.submit_btn);
    submit_btn.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {

            button_click();
          }
        });

    // Cancelable, so a user can dismiss the spinner while a request is still running.
    loadingDialog = new Dialog(InspectionChecklistApprovalSiteIncharge.this);
    loadingDialog.setCancelable(true);
    loadingDialog.setContentView(R.layout.loadingdialog_layout);
    loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    // BASE_URL still holds its initial value at this point, because the extras are read further
    // down.
    Constants.setLogoOnLoader((ImageView) loadingDialog.findViewById(R.id.iv_logo), BASE_URL, InspectionChecklistApprovalSiteIncharge.this);
    description_textview = findViewById(R.id.description_textview);
    project_manager_textview = findViewById(R.id.project_manager_textview);

    Bundle bundle = getIntent().getExtras();
    if (bundle != null) {

      // Keeps the current value when the key is absent.
      BASE_URL = bundle.getString("BASE_URL", BASE_URL);
      projects = (Projects) bundle.getSerializable("projects");
      users = (Users) bundle.getSerializable("users");
      inspectionModel = (InspectionModel) bundle.getSerializable("data");
      projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
      permission = (Permission) bundle.getSerializable("permission");
      status = bundle.getString("status");
      String fromNotification = bundle.getString("fromNotification");

      // The presence of "fromNotification" decides where projectId comes from; the same key also
      // decides navigation after a successful submit.
      if (fromNotification != null) {

        projectId = bundle.getString("projectId");
        androidUrl = bundle.getString("androidUrl");
      } else {

        projectId = projects.projectId;
      }
    }

    // Every view fill below depends on the model; without it the views stay empty and fit keeps
    // its default of 0.
    if (inspectionModel != null) {

      others_txt.setText(inspectionModel.getOther());
      date_and_time_txt.setText(inspectionModel.getInspection_date());
      next_inspection_date_txt.setText(inspectionModel.getNext_inspection_date());
      area_of_site_textview.setText(inspectionModel.getLocationName());
      description_textview.setText(inspectionModel.getDescription());
      remarks_textview.setText(inspectionModel.getApproved_reject_remarks());
      created_by_txt.setText(inspectionModel.getInspected_by_name());

      // The last inspection row stays in its layout default state unless the number is non-null,
      // non-empty and not "0".
      if(inspectionModel.getLast_inspection_number() != null && !inspectionModel.getLast_inspection_number().isEmpty() && !inspectionModel.getLast_inspection_number().equalsIgnoreCase("0")) {

        ll_last_inspection_number.setVisibility(View.VISIBLE);
        last_inspection_number_textview.setText(inspectionModel.getLast_inspection_number());
      }
      inspection_number_textview.setText(inspectionModel.getInspection_number());
      project_manager_textview.setText(inspectionModel.getPm_name());


      // Kept as a field so onClickListenerForConcernPersonnelViewImg can look up an image by tag
      // position.
      arrayListForConcernPersonnel = inspectionModel.getApproval_img();
      if (arrayListForConcernPersonnel != null) {
        FilePathAdapter filePathAdapter = new FilePathAdapter(InspectionChecklistApprovalSiteIncharge.this, arrayListForConcernPersonnel);
        recycler_view_concern_personnel.setAdapter(filePathAdapter);

      }

      // fit_for_use "1" sets fit to 0 (approve path) and not_fit_for_use "1" sets fit to 1
      // (send-back path); if neither is "1", fit stays 0 and the approve path is used.
      if(inspectionModel.getFit_for_use().equalsIgnoreCase("1")) {

        ehs_incharge_textview.setText(inspectionModel.getEhsInchargeName1_name());
        concern_hod_txt.setText(inspectionModel.getConcernedPersonHOD1_name());
        fit = 0;
        fit_for_use_txt.setText("Yes");
        checkbox_approval.setText("Accepted, based on inspection & related findings found by person carried out the inspection");
      }
      else if(inspectionModel.getNot_fit_for_use().equalsIgnoreCase("1")) {

        ehs_incharge_textview.setText(inspectionModel.getEhsInchargeName2_name());
        concern_hod_txt.setText(inspectionModel.getConcernedPersonHOD2_name());
        fit_for_use_txt.setText("No");
        fit = 1;
        checkbox_approval.setText("Safety deviations, if any must be rectified before proceeding further.");
      }

      // Configures the form for the chosen path and clears the text in the hidden box, so only one
      // kind of remark can be submitted.
      if (fit == 0) {

        ll_approval_remarks.setVisibility(View.VISIBLE);
        ll_rejection_remarks.setVisibility(View.GONE);
        rejection_til.getEditText().setText("");
        submit_btn.setText("Approved");

        checkbox_approval.setChecked(false);
        checkbox_approval.setVisibility(View.VISIBLE);
      } else if (fit == 1) {

        ll_approval_remarks.setVisibility(View.GONE);
        checkbox_approval.setChecked(false);
        ll_rejection_remarks.setVisibility(View.VISIBLE);
        remarks_til.getEditText().setText("");
        submit_btn.setText("Send Back");

        // The declaration is hidden on the send-back path because button_click only requires it
        // when fit is 0.
        checkbox_approval.setVisibility(View.GONE);
      }

      // arrayList is assigned only here and is what onClickListenerViewImg indexes into.
      if (inspectionModel.getCreator_img() != null) {

        arrayList = inspectionModel.getCreator_img();
        if (arrayList != null) {
          FilePathAdapter filePathAdapter = new FilePathAdapter(InspectionChecklistApprovalSiteIncharge.this, arrayList);
          recycler_view_create.setAdapter(filePathAdapter);
        }
      }
    }

    // Each checklist item becomes a numbered row under inspectionLayout.
    if (inspectionModel != null && inspectionModel.getInspectionChildModelArrayList() != null) {

      addInspectionPermit(inspectionModel.getInspectionChildModelArrayList());
    }
  }

  /**
   * id 1 is the camera route and any other value is the gallery route; each starts its picker
   * directly only when access is already granted.
   */
  private void permissions(int id) {

    if (id == 1) {
      int WRITE_EXTERNAL_STORAGE = ContextCompat.checkSelfPermission(InspectionChecklistApprovalSiteIncharge.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
      int CAMERA = ContextCompat.checkSelfPermission(InspectionChecklistApprovalSiteIncharge.this,
          Manifest.permission.CAMERA
      );
      // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when both checks
      // pass; e.g. granted plus denied gives -1 and triggers the request.
      if (WRITE_EXTERNAL_STORAGE + CAMERA != PackageManager.PERMISSION_GRANTED) {

        // Asks for camera and storage access under request code 3200; the capture is not started
        // on this path, so the user taps Click again after granting.
        ActivityCompat.requestPermissions(
            InspectionChecklistApprovalSiteIncharge.this,
            new String[]{
                android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            },
            3200);
      } else {

        dispatchTakePictureIntent2();
      }
    } else {

      int READ_EXTERNAL_STORAGE =
          ContextCompat.checkSelfPermission(
              getApplicationContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE);
      // Request code 3100 is used for the gallery permission; as with the camera path, the picker
      // is not opened here after the request.
      if (READ_EXTERNAL_STORAGE != PackageManager.PERMISSION_GRANTED) {
        ActivityCompat.requestPermissions(
            this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 3100);

      } else {

        dispatchSelectPictureIntent();
      }
    }
  }

  private void dispatchSelectPictureIntent() {

    // The result is handled under request code 3000 in onActivityResult.
    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
    intent.setType("image/*");
    intent.putExtra("return-data", true);
    startActivityForResult(intent, 3000);
  }

  /**
   * Creates a timestamped empty file under the public Pictures folder and asks the camera app to
   * write the photo there through a content URI.
   */
  private void dispatchTakePictureIntent2() {

    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
    File photo =
        new File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
            "BaseProductAllImage");
    // Pattern gives a 14-digit name, to the second, so two captures in the same second would share
    // a path.
    String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
    file_path = photo.getPath() + File.separator + timeStamp + ".jpg";
    outFile = new File(file_path);
    // The parent folder and the empty file are created first so the FileProvider URI refers to an
    // existing file.
    if (!outFile.exists()) {
      outFile.getParentFile().mkdirs();
      try {
        outFile.createNewFile();
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
    outFile.toString();
    // The authority is the package name plus ".provider" and must match a FileProvider declared in
    // the manifest, otherwise getUriForFile throws IllegalArgumentException.
    intent.putExtra(
        MediaStore.EXTRA_OUTPUT,
        FileProvider.getUriForFile(
            this, getApplicationContext().getPackageName() + ".provider", outFile));

    // Request code 3300 routes the result to the capture branch of onActivityResult.
    startActivityForResult(intent, 3300);
  }

  /**
   * Adds one thumbnail to imageThumbLayout; callers append to imgFile before calling, so the tag
   * given here equals that photo's index in imgFile.
   */
  private void showImage(Bitmap result) {

    ImageView list_img;
    list_img = new ImageView(getApplicationContext());
    list_img.setTag(img_tag);
    list_img.setOnClickListener(onClickListenerImg);
    LinearLayout.LayoutParams thumbLayoutParams =
        new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
    thumbLayoutParams.gravity = Gravity.CENTER;
    thumbLayoutParams.setMargins(5, 5, 5, 5);
    thumbLayoutParams.weight = 1.0f;
    list_img.setLayoutParams(thumbLayoutParams);

    list_img.setImageBitmap(result);
    imageThumbLayout.addView(list_img);
    // Incremented only here, so the tag stays aligned with the number of photos shown.
    img_tag = img_tag + 1;
  }

  int img_tag = 0, view_img_tag = 0, view_img_concern_personnel_tag = 0;
  /**
   * Opens ZoomActivity with the entry of arrayList at the tapped view's Integer tag.
   */
  View.OnClickListener onClickListenerViewImg =
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (v instanceof ImageView) {
            Integer pos = (Integer) v.getTag();
            Intent intent = new Intent(InspectionChecklistApprovalSiteIncharge.this, ZoomActivity.class);
            intent.putExtra("image", arrayList.get(pos));
            startActivity(intent);
            Log.e(TAG, "img_tag=" + pos);
          }
        }
      };

  /**
   * Same zoom behaviour as above, but indexing the approval image list.
   */
  View.OnClickListener onClickListenerForConcernPersonnelViewImg =
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (v instanceof ImageView) {
            Integer pos = (Integer) v.getTag();
            Intent intent = new Intent(InspectionChecklistApprovalSiteIncharge.this, ZoomActivity.class);
            intent.putExtra("image", arrayListForConcernPersonnel.get(pos));
            startActivity(intent);
            Log.e(TAG, "img_tag=" + pos);
          }
        }
      };

  /**
   * Attached to each photo added on this screen; the tag from showImage selects the matching path
   * in imgFile to zoom.
   */
  View.OnClickListener onClickListenerImg =
      new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (v instanceof ImageView) {
            Integer pos = (Integer) v.getTag();
            Intent intent = new Intent(InspectionChecklistApprovalSiteIncharge.this, ZoomActivity.class);
            intent.putExtra("image", imgFile.get(pos));
            startActivity(intent);
            Log.e(TAG, "img_tag=" + pos);
          }
        }
      };

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == 15 && requestCode == Activity.RESULT_OK && data != null) {
      Uri proofUri = data.getData();
      Log.e(TAG, "data=" + proofUri);
      Bundle extras = data.getExtras();
      Log.e(TAG, "bitmap=" + extras);
    }

    // Camera result: outFile is compressed, encoded and recorded; a null bitmap adds nothing to
    // the lists.
    if (requestCode == 3300 && resultCode == RESULT_OK) {

      try {
        // The library's default compressor returns a scaled-down bitmap, which reduces memory use
        // before encoding.
        Bitmap bitmap = Compressor.getDefault(getApplicationContext()).compressToBitmap(outFile);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        if (bitmap != null) {

          // PNG is lossless, so the quality value of 100 has no effect; the PNG bytes are what get
          // uploaded.
          bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
          byte[] b = baos.toByteArray();
          // NO_WRAP leaves out line breaks, so each image is one continuous string inside the JSON
          // sent later.
          image_string = Base64.encodeToString(b, Base64.NO_WRAP);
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

    // Gallery result: the picked URI is resolved to a file path through the media store's DATA
    // column.
    if (requestCode == 3000) {

      if (resultCode == RESULT_OK && data != null) {

        Uri uri = data.getData();
        Cursor cursor = getContentResolver().query(uri, null, null, null, null);

        String filePath = null;
        // With no cursor the URI's own path is used; with a cursor lacking the DATA column, idx is
        // -1 and filePath stays null.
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
        // An empty or null path skips the image, so nothing is added to the three lists.
        if (!TextUtils.isEmpty(filePath)) {

          File file = new File(filePath);
          // Existence is only logged; compression is attempted either way and any failure is
          // caught below.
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
              byte[] b = baos.toByteArray();
              image_string = Base64.encodeToString(b, Base64.NO_WRAP);
              arr_image_string.add(image_string);
              bitmapList.add(bitmap);
              // The resolved path, not the URI, is stored, so ZoomActivity receives a file path
              // just as it does for camera captures.
              imgFile.add(filePath);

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
  }

  /**
   * Validates the form for the current fit value, then sends the decision and attached images in a
   * single POST.
   */
  private void button_click() {

    acknowledge_status = "0";
    approval_status = "";
    // Server timestamp in 24-hour form, captured at the moment of the press.
    date_time = Constants.getCurrentDateTime("yyyy-MM-dd HH:mm:ss");

    // The remark comes from whichever box is visible: approval remarks when fit is 0, rejection
    // remarks otherwise.
    if(fit == 0) {
      approval_status = "3";
      remarks = remarks_til.getEditText().getText().toString();
    } else {
      approval_status = "2";
      remarks = rejection_til.getEditText().getText().toString();
    }
    if (checkbox_approval.isChecked()) {
      acknowledge_status = "1";
    }

    // && binds tighter than ||, so this passes when fit is 0 or when a send-back has a non-empty
    // reason; e.g. fit 1 with empty remarks falls to the "Reason could not be blank" message.
    if ((remarks != null && !remarks.isEmpty()) && (fit == 1) || fit == 0) {
      // On the approve path the declaration must be ticked; a send-back skips this check.
      if ((acknowledge_status.equalsIgnoreCase("1") && (fit == 0)) || (fit == 1)) {

        // Each stored Base64 string becomes {"imageText": ...}; with no photos attached an empty
        // array "[]" is sent.
        final JSONArray ImgjsonArray = new JSONArray();

        for (int i = 0; i < arr_image_string.size(); i++) {
          JSONObject jsonObject = new JSONObject();
          try {
            jsonObject.put("imageText", arr_image_string.get(i));
            ImgjsonArray.put(jsonObject);
          } catch (JSONException e) {
            e.printStackTrace();
          }
        }

        CREATE_URL = BASE_URL + "updateEHSApprovalInspection";
        loadingDialog.show();

        // A form POST whose body fields come from getParams below; the listeners update the UI.
        StringRequest request =
            new StringRequest(
                Request.Method.POST,
                CREATE_URL,
                new Response.Listener<String>() {
                  @Override
                  public void onResponse(String s) {
                    try {

                      Log.e(TAG, "resP_code=" + s);
                      System.out.println(CREATE_URL);
                      // The loader is closed before parsing, so it does not stay open if the JSON
                      // is malformed.
                      loadingDialog.dismiss();
                      JSONObject jsonObject = new JSONObject(s);
                      // Only a "status" field equal to "success", ignoring case, counts as saved;
                      // a missing field throws and shows the generic error.
                      if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Toast.makeText(InspectionChecklistApprovalSiteIncharge.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();

                        // With "fromNotification" present the screen simply goes back; otherwise
                        // the dashboard is restarted with the same project, user and permission
                        // data.
                        Bundle bundle_base = getIntent().getExtras();
                        if (bundle_base != null) {

                          String fromNotification = bundle_base.getString("fromNotification");
                          if (fromNotification != null) {

                            onBackPressed();
                          } else {

                            Bundle bundle = new Bundle();
                            Intent intent = new Intent(InspectionChecklistApprovalSiteIncharge.this, InspectionDashboardActivity.class);
                            // CLEAR_TOP removes the activities above an existing dashboard
                            // instance, so the user does not come back to this form.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            bundle.putSerializable("projects", projects);
                            bundle.putSerializable("users", users);
                            bundle.putSerializable("permission", permission);
                            bundle.putSerializable("projectlist", projectList);
                            bundle.putString("BASE_URL", BASE_URL);
                            intent.putExtras(bundle);

                            startActivity(intent);
                            finish();
                          }
                        }
                        dismissDialog.dismissProgressDialog(loadingDialog);
                      } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        snackbar = Snackbar.make(baseLayout, "Activity not Updated", Snackbar.LENGTH_SHORT);

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                          snackbar.getView()
                              .setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                      }
                    } catch (Exception e) {
                      dismissDialog.dismissProgressDialog(loadingDialog);
                      snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView()
                            .setBackgroundColor(getColor(R.color.NotStarted));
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
                      snackbar.getView()
                          .setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                  }
                }) {

              @Override
              protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("acknowledgment", acknowledge_status);
                params.put("created_by", users.getEmployee_id());
                params.put("datetime", date_time);
                params.put("remarks", remarks);
                params.put("approval_list", ImgjsonArray.toString());
                // Identifies the inspection being decided; the model comes from the "data" extra
                // read in onCreate.
                params.put("unique_id", inspectionModel.getInspection_id());
                params.put("project_code", projectId);
                params.put("pm_name", inspectionModel.getPm_id());
                String fistatus, fit_use;

                // Same mapping as in button_click: fit 0 sends status "3" with "yes", anything
                // else sends "2" with "no".
                if (fit == 0){
                  fistatus = "3";
                  fit_use = "yes";
                } else {
                  fistatus = "2";
                  fit_use = "no";
                }

                params.put("status", fistatus);
                params.put("fit_for_use", fit_use);
                System.out.println("Update PARAMS:::::::" + params.toString());
                return params;
              }
            };
        // 3 * 60 * 1000 gives a 180000 ms (three minute) timeout with zero retries, since large
        // Base64 image bodies can upload slowly.
        request.setRetryPolicy(
            new DefaultRetryPolicy(
                3 * 60 * 1000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A fresh queue is created for each submit.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(request);
        // Clearing the cache does not cancel the request that was just queued.
        requestQueue.getCache().clear();
      } else {
        snackbar = Snackbar.make(baseLayout, "Please Acknowledge the declaration ", Snackbar.LENGTH_SHORT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
          snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
        }
        snackbar.show();
      }
    } else {
      snackbar = Snackbar.make(baseLayout, "Reason could not be blank for Not fit for Use ", Snackbar.LENGTH_SHORT);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
      }
      snackbar.show();
    }
  }

  /**
   * Builds one row per checklist item from layout_inspection and appends it to inspectionLayout in
   * list order.
   */
  private void addInspectionPermit(ArrayList<InspectionChildModel> inspectionChildModelArrayList) {

    for (int i = 0; i < inspectionChildModelArrayList.size(); i++) {
      LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      if (layoutInflater != null) {
        // Inflating with the parent but attachToRoot false applies the parent's layout params, and
        // the row is attached by addView below.
        View view = layoutInflater.inflate(R.layout.layout_inspection, inspectionLayout, false);

        TextView number = view.findViewById(R.id.number);
        TextView heading_txt = view.findViewById(R.id.heading_txt);
        TextView description_txt = view.findViewById(R.id.description_txt);
        TextView status_txt = view.findViewById(R.id.status_txt);
        TextView remarks_txt = view.findViewById(R.id.remarks_txt);

        TextView tv_status_view = view.findViewById(R.id.tv_status_view);
        LinearLayout ll_status = view.findViewById(R.id.ll_status);

        // Numbering is 1-based, so the first item reads "1.".
        number.setText((i + 1) + ".");
        heading_txt.setText(inspectionChildModelArrayList.get(i).getHeader_name());
        description_txt.setText(inspectionChildModelArrayList.get(i).getDescription());
        status_txt.setText(inspectionChildModelArrayList.get(i).getAnswer());

        // Answers that equal the "no" string resource, ignoring case, get the NotStarted
        // background and white text.
        if(inspectionChildModelArrayList.get(i).getAnswer().equalsIgnoreCase(getResources().getString(R.string.no))){
          ll_status.setBackgroundColor(getResources().getColor(R.color.NotStarted));
          status_txt.setTextColor(getResources().getColor(R.color.textWhite));
          tv_status_view.setTextColor(getResources().getColor(R.color.textWhite));
        }

        remarks_txt.setText(inspectionChildModelArrayList.get(i).getRemarks());

        inspectionLayout.addView(view);
      }
    }
  }

  /**
   * Assigned in button_click and read again in the response callback when logging.
   */
  String CREATE_URL = "";
  /**
   * 0 means the approve path and 1 the send-back path; it is set in onCreate and read by
   * button_click and getParams.
   */
  int fit = 0;
}
