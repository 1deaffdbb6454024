/*
 * Shows one work permit, passed in the "transporterData" extra, as read-only details with its
 * checklist and the image strips of its creator and approvers. The user can attach photos from the
 * camera or gallery, pick a closing time and tick an acknowledgement, then submit a level-3
 * approval as a form POST to BASE_URL plus "approvedWorkPermitLevel3". Each added photo is
 * appended in step to arr_image_string, bitmapList and imgFile, and its thumbnail's tag is its
 * index in those lists. The camera flow stores the target file in outFile and file_path before
 * launching, and onActivityResult reads them back when request 3300 returns. On a "success" reply
 * the screen opens either the notification list or the dashboard, depending on how it was started,
 * and finishes.
 */
package com.nortavex;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.TimePickerDialog;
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
import android.widget.TimePicker;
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
import com.shreyaspatil.MaterialDialog.interfaces.DialogInterface;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses mDrawerLayout and tittleText from BaseActivity to host the inflated layout and set the
 * screen title.
 */
public class WorkPermitCreatorApprovalActivity3  extends BaseActivity {

     /**
      * Taken from the runtime class, so a subclass logs under its own simple name.
      */
     private String TAG = getClass().getSimpleName();
     CoordinatorLayout baseLayout;
     RecyclerView recycler_view_create,recycler_view_approval_1,recycler_view_approval_2;
     /**
      * Creator image paths; onClickListenerViewImg reads from it using a view's Integer tag as the
      * index.
      */
     ArrayList<String> arrayList;
     /**
      * Image paths of the first and second approvers, indexed by view tag in the two approval
      * click listeners.
      */
     ArrayList<String> arrayListApprover1;
     ArrayList<String> arrayListApprover2;
     TextView activity_textview,work_permit_no_txt,sub_activity_textview,other_location_textview,tv_date_time,tv_rejection_reason,no_of_person_performing_this_job_textview
            ,description_textview,area_of_site_textview,other_contractor_txt,remark_approval_1_permit,site_incharge_txt,ehs_incharge_2_txt,
            remark_approval_2_permit,date_and_time_work_permit,created_by_txt,permit_from_time_txt,permit_to_time_txt,ehs_incharge_txt,permit_type_txt
            ,floor_textview,edge_textview;
     BottomSheetMaterialDialog imageDialog;
     ImageView camera;
     /**
      * Base64 PNG text of every photo added on this screen, sent as the "multipleImage" JSON
      * array. It stays index-aligned with bitmapList and imgFile because each of them is appended
      * only in the same block.
      */
     ArrayList<String> arr_image_string;
     /**
      * acknowledge_status is "1" only when the checkbox is ticked at submission. approval_status
      * is set inside button_click before validation.
      */
     String acknowledge_status = "0",approval_status="",image_string = "";
     ArrayList<Bitmap> bitmapList;
     /**
      * closing_the_Work_time holds the closing time reformatted to "HH:mm:ss" for the server.
      * date_time is the submission timestamp.
      */
     String closing_the_Work_time = "",date_time = "";
     Button submit_btn;
     TextInputLayout   safe_closing_permit_til;
     String projectId = "";
     String androidUrl = "";
     Calendar mCalendar;
     CheckBox checkbox_approval;
     /**
      * Target file for the camera app's full-size output; dispatchTakePictureIntent2 sets it and
      * the 3300 result reads it back.
      */
     File outFile;
     ArrayList<Projects> projectList;
     Snackbar snackbar;
     Projects projects;
     TextInputLayout time_of_closing_the_work_til;
     /**
      * file_path is the same path as outFile, kept as a string so it can be stored in imgFile for
      * zooming.
      */
     String safe_closing_permit = "",time_of_closing_the_Work = "",file_path="";
     Dialog loadingDialog;
     TextView name_of_Agency_txt;
     Users users;
     /**
      * Local path of each added photo. A thumbnail's tag indexes this list when the thumbnail is
      * tapped.
      */
     ArrayList<String> imgFile;
     Permission permission;
     LinearLayout ll_sub_activity,workPermitLayout,ll_activity,ll_area_of_Site,ll_edge;
     LinearLayout imageThumbLayout,ll_rejection_remarks;
     /**
      * img_tag counts thumbnails added so far. Each new thumbnail takes the current count as its
      * tag, so after two photos the third gets tag 2 and maps to imgFile.get(2).
      */
     int img_tag=0,view_img_tag=0,view_approval_1_img_tag=0,view_approval_2_img_tag=0;
     /**
      * Empty until onCreate reads the "BASE_URL" extra; the submit URL is built from it.
      */
     String BASE_URL = "";
     String status = "";
     WorkPermitModel workPermitModel;
     /**
      * Helper used to close loadingDialog in the response and error handlers.
      */
     DismissDialog dismissDialog = new DismissDialog();
     String CREATE_URL = "";
     @Override
     protected void onCreate(Bundle savedInstanceState) {
          super.onCreate(savedInstanceState);
          LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
          // Inflated with no parent and attachToRoot false, then added at index 0 so it comes
          // before any children the drawer already holds.
          View contentView = inflater.inflate(R.layout.activity2_work_permit_approval, null, false);
          mDrawerLayout.addView(contentView, 0);
          sub_activity_textview = (TextView)findViewById(R.id.sub_activity_textview);
          tittleText.setText("Work Permit ");
          activity_textview=(TextView)findViewById(R.id.activity_textview);
          workPermitLayout=(LinearLayout)findViewById(R.id.workPermitLayout);
          ll_sub_activity=(LinearLayout)findViewById(R.id.ll_sub_activity);
          baseLayout =  (CoordinatorLayout)findViewById(R.id.baseLayout);
          ll_activity=(LinearLayout)findViewById(R.id.ll_activity);
          other_contractor_txt=(TextView)findViewById(R.id.other_contractor_txt);
          ehs_incharge_2_txt=(TextView)findViewById(R.id.ehs_incharge_2_txt);
          recycler_view_create = (RecyclerView)findViewById(R.id.recycler_view_create);
          // Horizontal layout managers lay each image list out as a strip that scrolls sideways.
          recycler_view_create.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
          tv_rejection_reason=(TextView)findViewById(R.id.tv_rejection_reason);
          recycler_view_approval_1 = (RecyclerView)findViewById(R.id.recycler_view_approval_1);
          recycler_view_approval_1.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
          remark_approval_2_permit=(TextView)findViewById(R.id.remark_approval_2_permit);
          recycler_view_approval_2 = (RecyclerView)findViewById(R.id.recycler_view_approval_2);
          recycler_view_approval_2.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
          ll_rejection_remarks=(LinearLayout)findViewById(R.id.ll_rejection_remarks);
          work_permit_no_txt=(TextView)findViewById(R.id.work_permit_no_txt);
          ehs_incharge_txt=(TextView)findViewById(R.id.ehs_incharge_txt);
          site_incharge_txt=(TextView)findViewById(R.id.site_incharge_txt);
          imgFile = new ArrayList<>();
          other_location_textview =(TextView)findViewById(R.id.other_location_textview);
          imageThumbLayout=(LinearLayout)findViewById(R.id.imageLayout);
          remark_approval_1_permit=(TextView)findViewById(R.id.remark_approval_1_permit);
          camera = (ImageView)findViewById(R.id.capturepicture);
          arr_image_string = new ArrayList<>();
          bitmapList = new ArrayList<>();
          permit_type_txt=(TextView)findViewById(R.id.permit_type_txt);
          floor_textview=(TextView)findViewById(R.id.floor_textview);
          ll_area_of_Site=(LinearLayout)findViewById(R.id.ll_area_of_Site);
          submit_btn = (Button)findViewById(R.id.submit_btn);
          edge_textview=(TextView)findViewById(R.id.edge_textview);
          ll_edge=(LinearLayout)findViewById(R.id.ll_edge);
          permit_from_time_txt=(TextView)findViewById(R.id.permit_from_time_txt);
          permit_to_time_txt=(TextView)findViewById(R.id.permit_to_time_txt);
          created_by_txt=(TextView)findViewById(R.id.created_by_txt);
          tv_date_time = (TextView)findViewById(R.id.tv_date_time);
          // Shown in 12-hour form with seconds and an AM/PM marker; this label is display only,
          // and the value sent to the server is taken afresh in button_click.
          String currTime = Constants.getCurrentDateTime("dd-MM-yyyy hh:mm:ss a");
          tv_date_time.setText(currTime);

          // imageDialog is built a few lines below. The listener only runs after onCreate returns,
          // so the field is set by the time the camera icon is tapped.
          camera.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View v) {
                    imageDialog.show();
               }
          });

          // "Click" leads to the camera path (request code 1) and "Select" to the gallery path
          // (request code 2). The sheet is dismissed right after either choice.
          imageDialog = new BottomSheetMaterialDialog.Builder(this)
                  .setTitle("Image Upload")
                  .setMessage("Click outside the box to cancel image upload.")
                  .setPositiveButton("Click",R.drawable.photocamera,new com.shreyaspatil.MaterialDialog.interfaces.DialogInterface.OnClickListener() {
                       @Override
                       public void onClick(DialogInterface dialogInterface, int which) {
                            permissions(1);
                            imageDialog.dismiss();
                       }
                  })
                  .setNegativeButton("Select", R.drawable.gallery, new com.shreyaspatil.MaterialDialog.interfaces.DialogInterface.OnClickListener() {
                       @Override
                       public void onClick(DialogInterface dialogInterface, int which) {
                            permissions(2);
                            imageDialog.dismiss();
                       }
                  })
                  .setAnimation("imageupload.json")
                  .setCancelable(true)
                  .build();

          submit_btn.setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                    button_click();
               }
          });


          checkbox_approval=(CheckBox)findViewById(R.id.checkbox_approval);
          mCalendar = Calendar.getInstance();
          time_of_closing_the_work_til = (TextInputLayout)findViewById(R.id.time_of_closing_the_work_til);
          time_of_closing_the_work_til.getEditText().setOnClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                    // Opens a 24-hour picker seeded from mCalendar, which holds the last time
                    // picked, or the creation time if nothing has been picked yet.
                    new TimePickerDialog(WorkPermitCreatorApprovalActivity3.this, fromtime,
                            mCalendar.get(Calendar.HOUR_OF_DAY),
                            mCalendar.get(Calendar.MINUTE), true).show();
               }
          });
          safe_closing_permit_til = (TextInputLayout)findViewById(R.id.safe_closing_permit_til);

          // Cancelable progress dialog with a transparent window background, shown while the
          // approval request is in flight.
          loadingDialog = new Dialog(this);
          loadingDialog.setCancelable(true);
          loadingDialog.setContentView(R.layout.loadingdialog_layout);
          loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
          ImageView iv_logo = loadingDialog.findViewById(R.id.iv_logo);
          Constants.setLogoOnLoader(iv_logo,BASE_URL,this);

          // When "fromNotification" is present, projectId and androidUrl come straight from the
          // extras. Otherwise projectId is read from the "projects" object, which then has to be
          // non-null.
          Bundle b = getIntent().getExtras();
          if(b!=null){
               BASE_URL = b.getString("BASE_URL",BASE_URL);
               users = (Users) b.getSerializable("users");
               projectList = (ArrayList<Projects>) b.getSerializable("projectlist");
               permission = (Permission) b.getSerializable("permission");
               status=b.getString("status");
               projects = (Projects) b.getSerializable("projects");
               if(b.getString("fromNotification")!=null){
                    projectId=b.getString("projectId");
                    androidUrl=b.getString("androidUrl");
               }else{
                    projectId = projects.projectId;
               }
          }

          name_of_Agency_txt = (TextView)findViewById(R.id.name_of_Agency_txt);
          no_of_person_performing_this_job_textview=(TextView)findViewById(R.id.no_of_person_performing_this_job_textview);
          description_textview=(TextView)findViewById(R.id.description_textview);
          area_of_site_textview=(TextView)findViewById(R.id.area_of_site_textview);
          date_and_time_work_permit=(TextView)findViewById(R.id.date_and_time_work_permit);
          // Every setter below dereferences this model, so the "transporterData" extra must be
          // present.
          workPermitModel =(WorkPermitModel) getIntent().getSerializableExtra("transporterData");
          permit_type_txt.setText(workPermitModel.getPermit_type());
          ehs_incharge_2_txt.setText(workPermitModel.getIssuing_6_name());
          name_of_Agency_txt.setText(workPermitModel.getSubcontractor_name());
          remark_approval_1_permit.setText(workPermitModel.getFld_issuing_1_remark());
          work_permit_no_txt.setText(workPermitModel.getFld_work_permit_code());
          remark_approval_2_permit.setText(workPermitModel.getFld_issuing_2_remark());
          no_of_person_performing_this_job_textview.setText(workPermitModel.getNo_of_workers());
          description_textview.setText(workPermitModel.getDescription());
          other_contractor_txt.setText(workPermitModel.getOther_vendor());
          date_and_time_work_permit.setText(workPermitModel.getDate_time());
          ehs_incharge_txt.setText(workPermitModel.getApproval_2_name());
          // The activity and sub-activity rows are hidden entirely when their value is null or
          // empty, rather than shown blank.
          if(workPermitModel.getActivity_name()!=null&&!workPermitModel.getActivity_name().isEmpty()){
               activity_textview.setText(workPermitModel.getActivity_name());
               ll_activity.setVisibility(View.VISIBLE);
          }else {
               ll_activity.setVisibility(View.GONE);
          }
          if(workPermitModel.getSub_activity()!=null&&!workPermitModel.getSub_activity().isEmpty()){
               sub_activity_textview.setText(workPermitModel.getSub_activity());
               ll_sub_activity.setVisibility(View.VISIBLE);
          }else {
               ll_sub_activity.setVisibility(View.GONE);
          }
          site_incharge_txt.setText(workPermitModel.getApproval_1_name());
          other_location_textview.setText(workPermitModel.getFld_other_location());
          // An approver's strip gets an adapter only when that approver has at least one image.
          // Otherwise the RecyclerView has no adapter and shows nothing.
          if(workPermitModel.getApprover1images()!=null&&workPermitModel.getApprover1images().size()>0){
               arrayListApprover1 = workPermitModel.getApprover1images();
               FilePathAdapter filePathAdapter = new FilePathAdapter(this,arrayListApprover1);
               recycler_view_approval_1.setAdapter(filePathAdapter);
          }
          if(workPermitModel.getApprover2images()!=null&&workPermitModel.getApprover2images().size()>0) {
               arrayListApprover2 = workPermitModel.getApprover2images();
               FilePathAdapter filePathAdapter = new FilePathAdapter(this, arrayListApprover2);
               recycler_view_approval_2.setAdapter(filePathAdapter);
          }
          permit_from_time_txt.setText(workPermitModel.getFrom_time());
          created_by_txt.setText(workPermitModel.getFld_permit_requisted_by_name());
          permit_to_time_txt.setText(workPermitModel.getTo_time());
          // For a permit with status "2" or "5", the rejection remark is chosen by the level
          // string it was stopped at. For level 1 the first issuer's remark is shown, and levels
          // 2, 4 and 5 work the same way. Level 3 gives an empty remark and leaves the rejection
          // row's visibility unchanged. Both getFld_cur_status and getFld_cur_status_level must be
          // non-null here.
          if(workPermitModel.getFld_cur_status().equalsIgnoreCase("2")||
                  workPermitModel.getFld_cur_status().equalsIgnoreCase("5")){
               String rejected_remark = "";
               if(workPermitModel.getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_1))){
                    rejected_remark=workPermitModel.getFld_issuing_1_remark();
                    ll_rejection_remarks.setVisibility(View.VISIBLE);
               }else if(workPermitModel.getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_2))){
                    rejected_remark=workPermitModel.getFld_issuing_2_remark();
                    ll_rejection_remarks.setVisibility(View.VISIBLE);
               }else if(workPermitModel.getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_3))){
                    rejected_remark="";
               }else if(workPermitModel.getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_4))){
                    rejected_remark=workPermitModel.getFld_issuing_4_remark();
                    ll_rejection_remarks.setVisibility(View.VISIBLE);
               }else if(workPermitModel.getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_5))){
                    rejected_remark=workPermitModel.getFld_issuing_5_remark();
                    ll_rejection_remarks.setVisibility(View.VISIBLE);
               }
               tv_rejection_reason.setText(rejected_remark);
          }
          // Unlike the approver strips, the creator strip gets an adapter whenever the list is
          // non-null, even when it is empty.
          if(workPermitModel.getCreatorimages()!=null) {
               arrayList = workPermitModel.getCreatorimages();
               FilePathAdapter filePathAdapter = new FilePathAdapter(this, arrayList);
               recycler_view_create.setAdapter(filePathAdapter);
          }
          floor_textview.setText(workPermitModel.getFld_floor_name());
          area_of_site_textview.setText(workPermitModel.getLocation());
          edge_textview.setText(workPermitModel.getFld_direction_location_description());
          //Highlighted
          if(workPermitModel.getFld_is_highlight().equalsIgnoreCase("1")){
               ll_edge.setBackgroundColor(getResources().getColor(R.color.yellow));
               ll_area_of_Site.setBackgroundColor(getResources().getColor(R.color.yellow));
          }
          // Appends one checklist row per child model under workPermitLayout.
          if(workPermitModel.getDescriptionModelArrayList()!=null) {
               addWorkPermit(workPermitModel.getDescriptionModelArrayList());
          }
     }


     /**
      * Writes mCalendar in "hh:mm:ss a" with Locale.US, so the AM/PM marker is in English,
      * matching the pattern button_click passes when reformatting. The picker sets only hour and
      * minute, so the seconds are those left from Calendar.getInstance(). Picking 14:05 therefore
      * gives "02:05:ss PM".
      */
     private void updateLabelForFromTime() {
          String myFormat = "hh:mm:ss a";
          SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
          time_of_closing_the_work_til.getEditText().setText(sdf.format(mCalendar.getTime()));
     }

     /**
      * Updates only the hour and minute of mCalendar, then refreshes the closing-time field.
      */
     TimePickerDialog.OnTimeSetListener fromtime = new TimePickerDialog.OnTimeSetListener(){
          @Override
          public void onTimeSet(TimePicker timePicker, int hourOfDay, int minute) {
               mCalendar.set(Calendar.HOUR_OF_DAY,hourOfDay);
               mCalendar.set(Calendar.MINUTE,minute);
               updateLabelForFromTime();
          }
     };




     /**
      * Code 1 takes the camera path; any other value takes the gallery path. If a permission is
      * missing, this call only requests it (codes 3200 or 3100) and opens nothing, so the user
      * taps again after granting.
      */
     private void permissions(int request_code){
          if (request_code==1){
               // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum equals
               // PERMISSION_GRANTED only when both storage write and camera are granted.
               if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                       + ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this,
                            new String[]{Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                            3200);
               } else {
                    dispatchTakePictureIntent2();
               }
          }else{
               if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3100);
               } else {
                    dispatchSelectPictureIntent();
               }
          }
     }


     private void dispatchSelectPictureIntent() {
          // Picks from MediaStore's internal images collection. The result returns under request
          // code 3000 and is handled in onActivityResult.
          Intent pictureIntent = new Intent(				Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.INTERNAL_CONTENT_URI);
          pictureIntent.setType("image/*");
          pictureIntent.putExtra("return-data", true);
          startActivityForResult(pictureIntent, 3000);
     }





     private void dispatchTakePictureIntent2() {
          Intent takePictureIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
          // Builds the target path Pictures/BaseProductAllImage/<yyyyMMddHHmmss>.jpg in public
          // storage, so two captures within the same second share a file name.
          File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "BaseProductAllImage");
          String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new java.util.Date());
          file_path=file.getPath() + File.separator + timeStamp + ".jpg";
          outFile = new File(file_path);
          // Creates the parent folders and an empty file when the path is new. A failed
          // createNewFile is only logged, and the URI is still built.
          if (!outFile.exists()) {
               outFile.getParentFile().mkdirs();
               try {
                    outFile.createNewFile();
               } catch (IOException e) {
                    e.printStackTrace();
               }
          }

          outFile.toString();
          // The authority is the package name plus ".provider" and must match a FileProvider entry
          // declared for this app, or getUriForFile throws.
          Uri photoURI = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", outFile);

          // With EXTRA_OUTPUT set, the camera app writes the full image into outFile instead of
          // returning a thumbnail in the result intent.
          takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                  photoURI);
          startActivityForResult(takePictureIntent, 3300);
     }

     /**
      * Each thumbnail has MATCH_PARENT size and weight 1, so all thumbnails share the row's width
      * equally. Its tag is the index used by onClickListenerImg to find its path in imgFile.
      */
     private void showImage(Bitmap photo) {
          ImageView imageView = new ImageView(getApplicationContext());
          imageView.setTag(img_tag);
          imageView.setOnClickListener(onClickListenerImg);
          LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
          params.gravity = Gravity.CENTER;
          params.setMargins(5, 5, 5, 5);
          params.weight=1;
          imageView.setLayoutParams(params);
          imageView.setImageBitmap(photo);
          imageThumbLayout.addView(imageView);
          img_tag++;
     }



     @Override
     protected void onActivityResult(int requestCode, int resultCode, Intent data) {
          super.onActivityResult(requestCode, resultCode, data);
          // Only logs the returned URI and extras; nothing is stored in this block.
          if (resultCode == 15) {
               if (requestCode == Activity.RESULT_OK) {
                    if (data != null) {
                         // Get the URI of the selected file
                         final Uri uri = data.getData();
                         Log.e(TAG,"data="+uri);
                         Bundle extras = data.getExtras();
                         Log.e(TAG,"bitmap="+extras);
                    }
               }
          }
          // Camera result: compresses the file at outFile, then re-encodes it as PNG. PNG is
          // lossless, so the quality value 100 has no effect. The bytes are turned into
          // single-line Base64 (NO_WRAP) so they fit in one form field.
          if (requestCode == 3300 && resultCode == Activity.RESULT_OK) {
               try {
                    Bitmap imageBitmap = Compressor.getDefault(getApplicationContext()).compressToBitmap(outFile);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    if (imageBitmap != null) {
                         imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                         byte[] imageBytes = baos.toByteArray();
                         image_string = Base64.encodeToString(imageBytes, Base64.NO_WRAP);
                         // The three lists and the thumbnail are updated together, only when a
                         // bitmap was produced, which keeps their indexes aligned.
                         arr_image_string.add(image_string);
                         bitmapList.add(imageBitmap);
                         imgFile.add(file_path);
                         showImage(imageBitmap);
                    }
               } catch (OutOfMemoryError oome) {
                    Toast.makeText(getApplicationContext(), "Large Image", Toast.LENGTH_SHORT).show();
               } catch (Exception ex) {
                    ex.printStackTrace();
               }

          }
          // Gallery result: resolves a file path from the returned URI, falling back to the URI's
          // own path when the resolver returns no cursor.
          if (requestCode == 3000 && resultCode == Activity.RESULT_OK) {
               if (data != null) {
                    Uri selectedImageUri = data.getData();
                    String selectedImagePath = null;

                    Cursor cursor = getContentResolver().query(selectedImageUri, null, null, null, null);

                    if (cursor == null) {
                         selectedImagePath = selectedImageUri.getPath();
                    } else {
                         if (cursor.moveToFirst()) {
                              // The path comes from the DATA column of the first row. If that
                              // column is absent, selectedImagePath stays null and the image is
                              // skipped.
                              int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                              if (idx >= 0) {
                                   selectedImagePath = cursor.getString(idx);
                              }
                         }
                    }
                    if (!TextUtils.isEmpty(selectedImagePath)) {
                         // This local File shadows the imgFile field, so the path list below is
                         // reached through this.imgFile.
                         File imgFile = new  File(selectedImagePath);
                         // Existence is only logged. Compression is still tried, and any failure
                         // falls into the catch blocks below.
                         if(imgFile.exists()){
                              Log.e("FileExist", "Files exists!!");
                         }else{
                              Log.e("FileExist", "Files doesn't exist!!");
                         }
                         try {
                              Bitmap myBitmap = Compressor.getDefault(getApplicationContext()).compressToBitmap(imgFile);
                              ByteArrayOutputStream baos = new ByteArrayOutputStream();
                              if (myBitmap != null) {
                                   myBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                                   byte[] imageBytes = baos.toByteArray();
                                   image_string = Base64.encodeToString(imageBytes, Base64.NO_WRAP);
                                   arr_image_string.add(image_string);
                                   bitmapList.add(myBitmap);
                                   // Stores the resolved filesystem path, not the content URI, so
                                   // ZoomActivity receives a path.
                                   this.imgFile.add(selectedImagePath);
                                   showImage(myBitmap);
                              }
                         } catch (OutOfMemoryError oome) {
                              Toast.makeText(getApplicationContext(), "Large Image", Toast.LENGTH_SHORT).show();
                         } catch (Exception ex) {
                              ex.printStackTrace();
                         }
                    }
               }
          }
     }
     View.OnClickListener onClickListenerImg = new View.OnClickListener() {
          @Override
          public void onClick(View v) {
               // The tag set in showImage is an Integer index into imgFile, and its path is handed
               // to ZoomActivity under "image".
               if(v instanceof  ImageView){
                    int img_tag = (int)v.getTag();
                    Intent i = new Intent(WorkPermitCreatorApprovalActivity3.this, ZoomActivity.class);
                    i.putExtra("image",imgFile.get(img_tag));
                    startActivity(i);
                    Log.e(TAG,"img_tag="+img_tag);
               }
          }
     };
     View.OnClickListener onClickListenerViewImg = new View.OnClickListener() {
          @Override
          public void onClick(View v) {
               // Expects an Integer tag that indexes arrayList, the creator image paths.
               if(v instanceof  ImageView){
                    int img_tag = (int)v.getTag();
                    Intent i = new Intent(WorkPermitCreatorApprovalActivity3.this, ZoomActivity.class);
                    i.putExtra("image",arrayList.get(img_tag));
                    startActivity(i);
                    Log.e(TAG,"img_tag="+img_tag);
               }
          }
     };
     View.OnClickListener onClickListenerAQpprovalOneViewImg = new View.OnClickListener() {
          @Override
          public void onClick(View v) {
               // Expects an Integer tag that indexes arrayListApprover1.
               if(v instanceof  ImageView){
                    int img_tag = (int)v.getTag();
                    Intent i = new Intent(WorkPermitCreatorApprovalActivity3.this, ZoomActivity.class);
                    i.putExtra("image",arrayListApprover1.get(img_tag));
                    startActivity(i);
                    Log.e(TAG,"img_tag="+img_tag);
               }
          }
     };
     View.OnClickListener onClickListenerAQpprovalTwoViewImg = new View.OnClickListener() {
          @Override
          public void onClick(View v) {
               // Expects an Integer tag that indexes arrayListApprover2.
               if(v instanceof  ImageView){
                    int img_tag = (int)v.getTag();
                    Intent i = new Intent(WorkPermitCreatorApprovalActivity3.this, ZoomActivity.class);
                    i.putExtra("image",arrayListApprover2.get(img_tag));
                    startActivity(i);
                    Log.e(TAG,"img_tag="+img_tag);
               }
          }
     };
     /**
      * Reads the form, checks it, and if it is valid sends the level-3 approval. Each failed check
      * shows a snackbar and sends nothing.
      */
     private void button_click(){
          acknowledge_status ="0";
          // Server timestamp taken at click time in 24-hour "yyyy-MM-dd HH:mm:ss".
          date_time = Constants.getCurrentDateTime("yyyy-MM-dd HH:mm:ss");
          safe_closing_permit = safe_closing_permit_til.getEditText().getText().toString();
          time_of_closing_the_Work = time_of_closing_the_work_til.getEditText().getText().toString();
          closing_the_Work_time = time_of_closing_the_work_til.getEditText().getText().toString();
          // Reformats the picked label using the pattern updateLabelForFromTime wrote it with and
          // a 24-hour pattern. If a ParseException is thrown, the raw label text stays in
          // closing_the_Work_time.
          try {
               closing_the_Work_time = Constants.convertDateFormat(closing_the_Work_time,"hh:mm:ss a","HH:mm:ss");
          } catch (ParseException e) {
               e.printStackTrace();
          }
          approval_status="1";
          if(checkbox_approval.isChecked()){
               acknowledge_status = "1";
          }
          // A blank closing time stops submission here, before any other check.
          if(time_of_closing_the_Work==null||time_of_closing_the_Work.isEmpty()){
               snackbar = Snackbar.make(baseLayout, "Time of closing the work Could Not Be Blank ", Snackbar.LENGTH_SHORT);
               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
               }
               snackbar.show();
          }
          else if((safe_closing_permit==null||safe_closing_permit.isEmpty()||!approval_status.equalsIgnoreCase("2"))&&
                  (safe_closing_permit==null||safe_closing_permit.isEmpty()||!approval_status.equalsIgnoreCase("5"))
                  &&!approval_status.equalsIgnoreCase("1")) {
               snackbar = Snackbar.make(baseLayout, "Remarks could not be blank for reject ", Snackbar.LENGTH_SHORT);
               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
               }
               snackbar.show();
          }else if((safe_closing_permit!=null&&!safe_closing_permit.isEmpty())&&workPermitModel.getFld_is_highlight().equalsIgnoreCase("1") ||
                  !workPermitModel.getFld_is_highlight().equalsIgnoreCase("1")) {
               // Reached when the permit is not highlighted, or when it is highlighted and a
               // safe-closing remark was entered. Submission then also requires the
               // acknowledgement checkbox.
               if (acknowledge_status.equalsIgnoreCase("1")) {
                    // Wraps each Base64 string as {"imageText": ...}. With no photos the array is
                    // sent as "[]". A JSONException skips only that image.
                    JSONArray img_JsonArray = new JSONArray();
                    for (int i = 0; i < arr_image_string.size(); i++) {
                         try {
                              JSONObject jsonObject = new JSONObject();
                              jsonObject.put("imageText", arr_image_string.get(i));
                              img_JsonArray.put(jsonObject);
                         } catch (JSONException e) {
                              e.printStackTrace();
                         }
                    }
                    // Rebuilt on every submission from the BASE_URL read in onCreate.
                    CREATE_URL   = BASE_URL+"approvedWorkPermitLevel3";
                    loadingDialog.show();
                    StringRequest stringRequest = new StringRequest(Request.Method.POST, CREATE_URL, new Response.Listener<String>() {
                         @Override
                         public void onResponse(String response) {
                              try {
                                   Log.e(TAG,"resP_code="+response);
                                   System.out.println(CREATE_URL);
                                   loadingDialog.dismiss();
                                   // The reply must be JSON with a "status" field. A non-JSON body
                                   // or a missing field lands in the catch block and shows "An
                                   // error occurred!".
                                   JSONObject object = new JSONObject(response);
                                   String status = object.getString("status");
                                   if(status.equalsIgnoreCase("success")){
                                        dismissDialog.dismissProgressDialog(loadingDialog);
                                        Toast.makeText(WorkPermitCreatorApprovalActivity3.this,"Data Saved Successfully",Toast.LENGTH_SHORT).show();
                                        Bundle bundle1 = new Bundle();
                                        // Goes back to the notification list, carrying projectId
                                        // and androidUrl, when started from a notification.
                                        // Otherwise it opens the dashboard with NEW_TASK and
                                        // CLEAR_TOP, so an existing dashboard is brought forward
                                        // and the activities above it are cleared.
                                        Intent intmain=null;
                                        Bundle	bun=getIntent().getExtras();
                                        if(bun!=null){
                                             if(bun.getString("fromNotification")!=null){
                                                  intmain= new Intent(WorkPermitCreatorApprovalActivity3.this, NotificationReceivedActivity.class);
                                                  bundle1.putString("projectId", projectId);
                                                  bundle1.putString("androidUrl", androidUrl);
                                             }else{
                                                  intmain= new Intent(WorkPermitCreatorApprovalActivity3.this, WorkPermitDashboardActivity.class);
                                                  intmain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                             }
                                        }
                                        dismissDialog.dismissProgressDialog(loadingDialog);
                                        // The next screen receives the same project, user,
                                        // permission, project list and BASE_URL, so the session
                                        // carries over.
                                        bundle1.putSerializable("projects",projects);
                                        bundle1.putSerializable("users", users);
                                        bundle1.putSerializable("permission", permission);
                                        bundle1.putSerializable("projectlist", projectList);
                                        bundle1.putString("BASE_URL", BASE_URL);
                                        intmain.putExtras(bundle1);
                                        startActivity(intmain);
                                        // Finishing removes this screen so Back does not return to
                                        // a permit that has already been submitted.
                                        finish();
                                   }else {
                                        dismissDialog.dismissProgressDialog(loadingDialog);
                                        // Any status other than "success" shows the raw reply text
                                        // in the snackbar.
                                        snackbar = Snackbar.make(baseLayout, response.toString(), Snackbar.LENGTH_SHORT);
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
                    }, new Response.ErrorListener() {
                         @Override
                         public void onErrorResponse(VolleyError volleyError) {
                              // Network errors and HTTP failures only close the loader and show
                              // "Server Error!"; the form stays filled so the user can retry.
                              dismissDialog.dismissProgressDialog(loadingDialog);
                              Log.e("VolleyError", volleyError.toString());
                              snackbar = Snackbar.make(baseLayout, "Server Error!", Snackbar.LENGTH_SHORT);
                              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                   snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                              }
                              snackbar.show();
                         }
                    }) {
                         @Override
                         protected Map<String, String> getParams() throws AuthFailureError {
                              Map<String, String> parameter = new HashMap<>();
                              parameter.put("issuingApprovalTime", date_time);
                              parameter.put("issuingDeflTime", closing_the_Work_time);
                              parameter.put("issuingAcknowldge", acknowledge_status);
                              parameter.put("approvar1Status", approval_status);
                              parameter.put("ehsWorkPermitId", workPermitModel.getEhs_work_permit_db_id());
                              parameter.put("safeClosingRemark", safe_closing_permit);
                              parameter.put("deflClosingTime", closing_the_Work_time);
                              parameter.put("closedAcknowldge", acknowledge_status);
                              parameter.put("createdBy", users.getEmployee_id());
                              parameter.put("multipleImage", img_JsonArray.toString());
                              System.out.println("Update PARAMS:::::::" + parameter.toString());
                              return parameter;
                         }
                    };
                    // A 180000 ms (three minute) timeout with zero retries, so a slow upload with
                    // many Base64 images is sent once and not repeated.
                    stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    // Creates a new request queue for each submission, then clears that queue's
                    // cache after adding the request.
                    RequestQueue requestQueue = Volley.newRequestQueue(WorkPermitCreatorApprovalActivity3.this);
                    requestQueue.add(stringRequest);
                    requestQueue.getCache().clear();
               } else {
                    // An unticked acknowledgement blocks submission even when every other field is
                    // valid.
                    snackbar = Snackbar.make(baseLayout, "Please Acknowledge the declaration ", Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                         snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();

               }
          } else {
               // Highlighted work permit with a blank safe closing remark
               snackbar = Snackbar.make(baseLayout, "Remarks could not be blank for the Highlighted work permit.", Snackbar.LENGTH_SHORT);
               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
               }
               snackbar.show();
          }
     }

     /**
      * Adds one numbered row per checklist item, starting at 1. The status text is set from the
      * answer, replaced by the number if it is non-empty, then by the text if that is non-empty,
      * so the last non-empty one wins. For example, answer "Yes", number "" and text "3 m" shows
      * "3 m".
      */
     private void addWorkPermit(ArrayList<WorkPermitChildModel> descriptionModelArrayList) {
          for (int i = 0; i < descriptionModelArrayList.size(); i++) {
               // If the inflater service is unavailable, that item's row is skipped; the others
               // are still tried.
               LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
               if (inflater != null) {
                    // Inflated with workPermitLayout as parent only to get the right layout
                    // params. attachToRoot is false because the row is added explicitly at the end
                    // of the loop.
                    View view = inflater.inflate(R.layout.layout_view_work_permit, workPermitLayout, false);
                    TextView numberTxt = view.findViewById(R.id.number);
                    LinearLayout headerLayout = view.findViewById(R.id.header_layout);
                    TextView headingTxt = view.findViewById(R.id.heading_txt);
                    TextView descTxt = view.findViewById(R.id.description_txt);
                    TextView statusTxt = view.findViewById(R.id.status_txt);
                    TextView remarksTxt = view.findViewById(R.id.remarks_txt);
                    TextView text = view.findViewById(R.id.tv_status_view);
                    LinearLayout ll_status = view.findViewById(R.id.ll_status);
                    numberTxt.setText(String.valueOf((i+1)) + ".");
                    if (descriptionModelArrayList.get(i).getHeader_name()!=null&&!descriptionModelArrayList.get(i).getHeader_name().isEmpty()) {
                         headerLayout.setVisibility(View.VISIBLE);
                         headingTxt.setText(descriptionModelArrayList.get(i).getHeader_name());
                    }else{
                         headerLayout.setVisibility(View.GONE);
                    }
                    // The remarks line is hidden when the item's remark is null or empty, and its
                    // text is set further down either way.
                    if (descriptionModelArrayList.get(i).getRemarks()!=null&&!descriptionModelArrayList.get(i).getRemarks().isEmpty()) {
                         remarksTxt.setVisibility(View.VISIBLE);
                    }else{
                         remarksTxt.setVisibility(View.GONE);
                    }
                    descTxt.setText(descriptionModelArrayList.get(i).getDesciption());
                    statusTxt.setText(descriptionModelArrayList.get(i).getAnswer());
                    if (descriptionModelArrayList.get(i).getNumber()!=null&&!descriptionModelArrayList.get(i).getNumber().isEmpty()) {
                         statusTxt.setText(descriptionModelArrayList.get(i).getNumber());
                    }
                    if (descriptionModelArrayList.get(i).getText()!=null&&!descriptionModelArrayList.get(i).getText().isEmpty()) {
                         statusTxt.setText(descriptionModelArrayList.get(i).getText());
                    }
                    // getAnswer must be non-null. An answer equal to the R.string.no text turns
                    // the status strip to the NotStarted colour with white text, even when number
                    // or text replaced what is displayed.
                    if(descriptionModelArrayList.get(i).getAnswer().equalsIgnoreCase(getResources().getString(R.string.no))){
                         ll_status.setBackgroundColor(getResources().getColor(R.color.NotStarted));
                         statusTxt.setTextColor(getResources().getColor(R.color.textWhite));
                         text.setTextColor(getResources().getColor(R.color.textWhite));
                    }
                    remarksTxt.setText(descriptionModelArrayList.get(i).getRemarks());
                    workPermitLayout.addView(view);
               }
          }
     }
}
