/*
 * Shows one scout record for approval and posts the approver's ratings, remarks and photos to the
 * server. onCreate reads the record and its context objects from the intent extras, fills the
 * header rows, gives the record's item list to ScoutAndFeedbackApprovalAdapter and loads the
 * creator's photos from URLs. Photos return through onActivityResult under four request codes.
 * Codes 3000 and 3300 come from imageDialog and attach to the item last chosen through
 * getImageCameraDialog2; codes 3001 and 3301 come from imageDialog2 and feed a screen-wide image
 * list, which the item photos also join. button_click requires a rating on every item, packs items
 * and images as JSON, posts them to BASE_URL plus "approvedScout" and goes back on success.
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
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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

public class ScoutAndFeedbackApprovalActivity extends BaseActivity implements OnItemClickListener {
    /**
     * Log tag taken from the runtime class's simple name, so a subclass would log under its own
     * name.
     */
    private String TAG = getClass().getSimpleName();
    /**
     * Holds the display form "dd-MM-yyyy hh:mm:ss a" after onCreate; button_click overwrites it
     * with the "yyyy-MM-dd HH:mm:ss" form before building the request.
     */
    String current_date_time = "";
    /**
     * Set to BASE_URL + "approvedScout" just before each submit; the response listener prints it.
     */
    String CREATE_URL = "";
    /**
     * Creator photo URLs from the record. The tag on each thumbnail in viewimageLayout is an index
     * into this list, so the list must keep its order once showImage has run.
     */
    ArrayList<String> arrayList;
    ArrayList<String> arr_location_name;
    ArrayList<String> arr_location_id;
    /**
     * Running tag for creator thumbnails. It starts at 0 and rises by one per image, so tags equal
     * positions in arrayList only because showImage(ArrayList) is called once, with arrayList
     * itself.
     */
    int view_img_tag = 0;
    ImageView capturepicture;
    LinearLayout ll_image_capture;
    ArrayList<Projects> projectList;
    Projects projects;
    Users users;
    Permission permission;
    Snackbar snackbar;
    CoordinatorLayout baseLayout;
    RecyclerView recyclerView;

    /*button save*/
    Button submit_btn;
    /**
     * Base64 text of the most recent picked or captured image; each result handler sets it and
     * then appends it to the list it belongs to.
     */
    String image_string = "";
    /*Bitmap*/
    ArrayList<Bitmap> bitmapList;
    /**
     * Receives the creator photos loaded by Glide; showImage makes it visible only when it gets at
     * least one URL.
     */
    LinearLayout viewimageLayout;
    /**
     * Receives the thumbnails of approver images added through showImage(Bitmap); it is shown only
     * when the record's flag is "2".
     */
    LinearLayout imageThumbLayout;
    Dialog loadingDialog;
    DismissDialog dismissDialog = new DismissDialog();
    String pmEmpId = "";
    String ehsEmpId = "";
    /**
     * Base64 images sent as "multipleImages". The 3001 and 3301 handlers fill it, and so do the
     * 3000 and 3300 item handlers. It is created near the end of onCreate, so no result may be
     * added before that point.
     */
    ArrayList<String> arr_image_string;
    LinearLayout ll_other_loc, ll_purpose_of_visit, ll_area_of_Site;
    TextView tv_date_time, tv_project_manager, tv_reported_by, tv_ehs_incharge, tv_other_location, tv_area_or_location, tv_purpose_of_visit, tv_remarks;
    String BASE_URL = "";
    /**
     * imageDialog sends results to the current item (codes 3000 and 3300); imageDialog2 sends them
     * to the screen-wide list (codes 3001 and 3301).
     */
    BottomSheetMaterialDialog imageDialog, imageDialog2;
    /**
     * Record under approval, read from the "data" extra. When it is null, no adapter, list or
     * creator images are set up.
     */
    ScoutAndFeedbackModel scoutAndFeedbackModel;
    ArrayList<ScoutFeedbackModel> scoutFeedbackModelArrayList;
    TextInputLayout remarks_textInput;
    /**
     * Created only when the record is present; button_click and the 3000 and 3300 handlers read
     * items back through it.
     */
    ScoutAndFeedbackApprovalAdapter scoutAndFeedbackApprovalAdapter;
    String status = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and inserted at index 0, since DrawerLayout expects its main
        // content as the first child, ahead of the drawer panels.
        View contentView = inflater.inflate(R.layout.scout_feedback_approval, null, false);
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("Scout");

        tv_remarks = (TextView) findViewById(R.id.tv_remarks);
        tv_date_time = (TextView) findViewById(R.id.tv_date_time);
        ll_other_loc = (LinearLayout) findViewById(R.id.ll_other_loc);
        imageThumbLayout = (LinearLayout) findViewById(R.id.imageLayout);
        ll_purpose_of_visit = (LinearLayout) findViewById(R.id.ll_purpose_of_visit);
        ll_area_of_Site = (LinearLayout) findViewById(R.id.ll_area_of_Site);
        tv_purpose_of_visit = (TextView) findViewById(R.id.tv_purpose_of_visit);
        viewimageLayout = (LinearLayout) findViewById(R.id.viewimageLayout);
        remarks_textInput = (TextInputLayout) findViewById(R.id.remarks_textInput);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        ll_image_capture = (LinearLayout) findViewById(R.id.ll_image_capture);
        capturepicture = (ImageView) findViewById(R.id.capturepicture);
        tv_project_manager = (TextView) findViewById(R.id.tv_project_manager);
        tv_reported_by = (TextView) findViewById(R.id.tv_reported_by);
        tv_ehs_incharge = (TextView) findViewById(R.id.tv_ehs_incharge);
        tv_other_location = (TextView) findViewById(R.id.tv_other_location);
        tv_area_or_location = (TextView) findViewById(R.id.tv_area_or_location);

        baseLayout = (CoordinatorLayout) findViewById(R.id.baseLayout);

        /*SUBMIT BUTTON*/
        submit_btn = (Button) findViewById(R.id.submit_btn);
        //loading init
        loadingDialog = new Dialog(ScoutAndFeedbackApprovalActivity.this);
        // The loader can be cancelled with back while a request runs; the network callbacks still
        // dismiss it again when they finish.
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        // The transparent window background leaves only the loader layout visible.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        ImageView iv_logo = (ImageView) loadingDialog.findViewById(R.id.iv_logo);
        Constants.setLogoOnLoader(iv_logo, BASE_URL, ScoutAndFeedbackApprovalActivity.this);
        // Every extra is optional. BASE_URL keeps its current value when its key is missing, while
        // getString without a default gives null for "status".
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            BASE_URL = extras.getString("BASE_URL", BASE_URL);
            projects = (Projects) extras.getSerializable("projects");
            users = (Users) extras.getSerializable("users");
            projectList = (ArrayList<Projects>) extras.getSerializable("projectlist");
            permission = (Permission) extras.getSerializable("permission");
            scoutAndFeedbackModel = (ScoutAndFeedbackModel) extras.getSerializable("data");
            status = extras.getString("status");
        }

        /*START DATE FETCH*/
        current_date_time = Constants.getCurrentDateTime("dd-MM-yyyy hh:mm:ss a");
        tv_date_time.setText(current_date_time);

        /*BUTTON CLICK*/
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validates ratings and, if all items have one, submits the approval.
                button_click();
            }
        });
        capturepicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // imageDialog2 is built later in this method; a click can only arrive after
                // onCreate returns, so the dialog exists by then.
                imageDialog2.show();
            }
        });
        if (scoutAndFeedbackModel != null) {
            pmEmpId = scoutAndFeedbackModel.getPm_emp_id();
            ehsEmpId = scoutAndFeedbackModel.getEhs_emp_id();
            tv_project_manager.setText(scoutAndFeedbackModel.getPm_emp_name());
            tv_ehs_incharge.setText(scoutAndFeedbackModel.getFld_ehs_emp_name());
            tv_reported_by.setText(scoutAndFeedbackModel.getCreatedby_emp_name());
            // A null or blank tower name hides the whole area row instead of showing an empty
            // value.
            if (scoutAndFeedbackModel.getTower_name()==null || scoutAndFeedbackModel.getTower_name().trim().isEmpty()){
                ll_area_of_Site.setVisibility(View.GONE);

            }else {
                ll_area_of_Site.setVisibility(View.VISIBLE);
                tv_area_or_location.setText(scoutAndFeedbackModel.getTower_name());

            }
            if (scoutAndFeedbackModel.getOther_location()==null || scoutAndFeedbackModel.getOther_location().trim().isEmpty() ){
                ll_other_loc.setVisibility(View.GONE);

            }else {
                // An other-location value of "0" is treated like an empty one and hides the row.
                if (!scoutAndFeedbackModel.getOther_location().equalsIgnoreCase("0")){
                    tv_other_location.setText(scoutAndFeedbackModel.getOther_location());
                    ll_other_loc.setVisibility(View.VISIBLE);
                }else {
                    ll_other_loc.setVisibility(View.GONE);
                }

            }
            if (scoutAndFeedbackModel.getPurpose_of_visit()==null || scoutAndFeedbackModel.getPurpose_of_visit().trim().isEmpty()){
                ll_purpose_of_visit.setVisibility(View.GONE);

            }else {
                tv_purpose_of_visit.setText(scoutAndFeedbackModel.getPurpose_of_visit());
                ll_purpose_of_visit.setVisibility(View.VISIBLE);

            }
            // getFlag() is read without a null check, so the record must carry a flag. "2" turns
            // on the approver inputs (photo capture, thumbnails, remarks); any other value hides
            // them.
            if (scoutAndFeedbackModel.getFlag().equalsIgnoreCase("2")) {
                ll_image_capture.setVisibility(View.VISIBLE);
                imageThumbLayout.setVisibility(View.VISIBLE);
                tv_remarks.setVisibility(View.VISIBLE);
                remarks_textInput.setVisibility(View.VISIBLE);

            }else {
                ll_image_capture.setVisibility(View.GONE);
                imageThumbLayout.setVisibility(View.GONE);
                remarks_textInput.setVisibility(View.GONE);
                remarks_textInput.setVisibility(View.GONE);

            }
            // button_click later reads the items back through the adapter's
            // getScoutFeedbackModelArrayList, so ratings and photos set on rows reach the request
            // that way.
            scoutFeedbackModelArrayList = scoutAndFeedbackModel.getScoutFeedbackModelArrayList();
            scoutAndFeedbackApprovalAdapter = new ScoutAndFeedbackApprovalAdapter(ScoutAndFeedbackApprovalActivity.this, scoutFeedbackModelArrayList, this);
            recyclerView.setLayoutManager(new LinearLayoutManager(ScoutAndFeedbackApprovalActivity.this, LinearLayoutManager.VERTICAL, false));

            recyclerView.setAdapter(scoutAndFeedbackApprovalAdapter);
            // Tells RecyclerView that adapter changes will not resize the view itself, so it can
            // skip a full relayout on item updates.
            recyclerView.setHasFixedSize(true);
            arrayList = scoutAndFeedbackModel.getArrScoutCreatorImg();
            // Creator photos go to viewimageLayout, and tapping one opens ZoomActivity.
            showImage(arrayList);

        }
        /*IMAGE INIT*/
        arr_image_string = new ArrayList<>();
        bitmapList = new ArrayList<>();
        // Opened by getImageCameraDialog and getImageCameraDialog2. "Click" checks the camera
        // permission and "Select" checks storage, both with isOtherDialog false, so results arrive
        // as 3300 or 3000 and land on the current item.
        imageDialog = new BottomSheetMaterialDialog.Builder(ScoutAndFeedbackApprovalActivity.this)
                .setTitle("Image Upload")
                .setMessage("Click outside the box to cancel image upload.")
                .setPositiveButton("Click", R.drawable.photocamera, new AbstractDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // The dialog closes after the permission call. If permission was missing,
                        // only the request is made, and the user must tap again once it is
                        // granted.
                        permissions(1, false);
                        imageDialog.dismiss();
                    }
                })
                .setNegativeButton("Select", R.drawable.gallery, new AbstractDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        permissions(2, false);
                        imageDialog.dismiss();
                    }
                })
                .setAnimation("imageupload.json")
                .setCancelable(true)
                .build();
        // Same choices as imageDialog, but with isOtherDialog true, so results arrive as 3301 or
        // 3001 and go to the screen-wide image list.
        imageDialog2 = new BottomSheetMaterialDialog.Builder(ScoutAndFeedbackApprovalActivity.this)
                .setTitle("Image Upload")
                .setMessage("Click outside the box to cancel image upload.")
                .setPositiveButton("Click", R.drawable.photocamera, new AbstractDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        permissions(1, true);
                        imageDialog2.dismiss();
                    }
                })
                .setNegativeButton("Select", R.drawable.gallery, new AbstractDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        permissions(2, true);
                        imageDialog2.dismiss();
                    }
                })
                .setAnimation("imageupload.json")
                .setCancelable(true)
                .build();
    }

    ArrayList<ScoutFeedbackModel> bitmapArrayListNew;

    /**
     * Records the tapped position and opens imageDialog. The 3300 and 3000 handlers read
     * scoutFeedbackModel, which only getImageCameraDialog2 sets.
     */
    public void getImageCameraDialog(int pos, ArrayList<ScoutFeedbackModel> bitmapArrayList) {
        bitmapArrayListNew = bitmapArrayList;
        this.pos = pos;
        imageDialog.show();
    }

    /**
     * Item position passed to getUpdateList2 after an item photo arrives. Both dialog entry points
     * write it, so the most recent call decides which row is updated.
     */
    int pos;
    ScoutFeedbackModel scoutFeedbackModel;

    /**
     * Remembers the item and its position, then opens imageDialog. The next 3300 or 3000 result
     * appends to this model's lists and calls getUpdateList2(model, pos).
     */
    public void getImageCameraDialog2(int pos, ScoutFeedbackModel scoutFeedbackModel) {
        this.scoutFeedbackModel = scoutFeedbackModel;
        this.pos = pos;
        imageDialog.show();
    }

    private void dispatchSelectPictureIntent(boolean isOtherDialog) {
        Intent photoPickerIntent = new Intent(
                Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        photoPickerIntent.setType("image/*");
        photoPickerIntent.putExtra("return-data", true);
        if (!isOtherDialog) {
            startActivityForResult(photoPickerIntent, 3000);
        } else {
            startActivityForResult(photoPickerIntent, 3001);
        }

    }

    @SuppressWarnings("MissingPermission")
    private void dispatchTakePictureIntent(boolean isOtherDialog) {
        // No EXTRA_OUTPUT is set, so the camera app returns only a small thumbnail Bitmap in the
        // "data" extra, which the 3300 and 3301 handlers read.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            if (!isOtherDialog) {
                startActivityForResult(takePictureIntent, 3300);
            } else {
                startActivityForResult(takePictureIntent, 3301);
            }
        }
    }

    /**
     * Target file for the full-size capture started by dispatchTakePictureIntent2.
     */
    File outFile;
    /**
     * Makes a timestamped .jpg under the public Pictures/BaseProductAllImage folder, creating the
     * folder and an empty file, and passes its FileProvider URI as the capture output. The
     * authority is the package name plus ".provider" and must match a declared provider. The
     * result arrives under 3300, the item handler.
     */
    private void dispatchTakePictureIntent2() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        File myDir = new File(root + "/BaseProductAllImage");
        // The name has one-second resolution, so two captures within the same second share one
        // file and the second skips creation.
        String fname = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        file_path = myDir.getPath() + File.separator + fname + ".jpg";
        outFile = new File(file_path);
        if (!outFile.exists()) {
            // The mkdirs result is not checked. A createNewFile failure only prints a stack trace,
            // and the capture intent still starts.
            outFile.getParentFile().mkdirs();
            try {
                outFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        file_path = outFile.toString();
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(ScoutAndFeedbackApprovalActivity.this, getApplicationContext().getPackageName() + ".provider", outFile));
        startActivityForResult(takePictureIntent, 3300);
    }

    /*CAMERA / STORAGE PERMISSION*/
    private void permissions(int val, boolean isOtherDialog) {
        if (val == 1) {
            if (ContextCompat.checkSelfPermission(this.getApplicationContext(),
                    Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(ScoutAndFeedbackApprovalActivity.this,
                        new String[]{Manifest.permission.CAMERA},
                        3200);
            } else {
                dispatchTakePictureIntent(isOtherDialog);
            }
        } else {
            if (ContextCompat.checkSelfPermission(this.getApplicationContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(ScoutAndFeedbackApprovalActivity.this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        3100);
            } else {
                dispatchSelectPictureIntent(isOtherDialog);
            }
        }

    }

    /**
     * Written only by dispatchTakePictureIntent2 and read by the 3300 handler, which stores
     * whatever value it holds at that moment in the item's path list.
     */
    String file_path = "";

    /*VIEW ALLOCATE IMAGE*/
    private void showImage(ArrayList<String> imglist) {
        if (imglist == null) {
            return;
        }
        if (imglist.isEmpty()) {
            return;
        }
        for (int i = 0; i < imglist.size(); i++) {
            viewimageLayout.setVisibility(View.VISIBLE);
            ImageView imageViewThumbnail = new ImageView(getApplicationContext());
            // The tag is set before view_img_tag is incremented, so for three URLs the views get
            // tags 0, 1 and 2 on the first call.
            imageViewThumbnail.setTag(view_img_tag);
            Log.e(TAG, "img=" + imglist.get(i));
            imageViewThumbnail.setOnClickListener(onClickListenerViewImg);
            LinearLayout.LayoutParams thumbnailParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            thumbnailParams.gravity = Gravity.CENTER;
            thumbnailParams.setMargins(5, 5, 5, 5);
            // Weight 1.0 with zero margins beyond 5px gives each thumbnail an equal share of the
            // layout along its orientation, so more images make each one smaller.
            thumbnailParams.weight = 1.0f;

            Glide.with(ScoutAndFeedbackApprovalActivity.this)
                    .load(imglist.get(i))
                    .apply(new RequestOptions().override(600, 200))
                    .into(imageViewThumbnail);
            imageViewThumbnail.setLayoutParams(thumbnailParams);
            viewimageLayout.addView(imageViewThumbnail);
            view_img_tag++;
        }
    }

    /**
     * Opens the tapped creator photo full-screen. For example, tapping the view tagged 1 sends
     * arrayList.get(1) as the "image" extra. Only showImage(ArrayList) attaches this listener, and
     * it always sets an Integer tag, so the cast holds.
     */
    View.OnClickListener onClickListenerViewImg = new View.OnClickListener() {
        public void onClick(View v) {
            if (v instanceof ImageView) {
                int img_tag = (Integer) v.getTag();
                Intent intent = new Intent(ScoutAndFeedbackApprovalActivity.this, ZoomActivity.class);
                intent.putExtra("image", arrayList.get(img_tag));
                startActivity(intent);
                Log.e(TAG, "img_tag=" + img_tag);
            }
        }
    };

    /*CHECKLIST BUTTON CLICK*/
    private void button_click() {
        current_date_time = Constants.getCurrentDateTime("yyyy-MM-dd HH:mm:ss");
        boolean check = true;
        JSONArray descriptionJsonArray = new JSONArray();
        // The adapter is null only when no record was passed. The loop is then skipped, check
        // stays true, and partB goes out as an empty array.
        if (scoutAndFeedbackApprovalAdapter != null && scoutAndFeedbackApprovalAdapter.getScoutFeedbackModelArrayList() != null) {
            for (ScoutFeedbackModel bean : scoutAndFeedbackApprovalAdapter.getScoutFeedbackModelArrayList()) {
                ArrayList<String> img_arraylist = new ArrayList<>();
                // An item with no approver images gets an empty image array rather than being
                // skipped.
                if (bean.getApprover_img() != null) {
                    img_arraylist = bean.getApprover_img();
                }
                JSONArray jsonArray = new JSONArray();
                for (int j = 0; j < img_arraylist.size(); j++) {
                    try {
                        JSONObject MyData = new JSONObject();
                        // Each Base64 image is wrapped as an object with a single "imageText" key.
                        MyData.put("imageText", img_arraylist.get(j));
                        jsonArray.put(MyData);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                Log.e(TAG, "name=" + bean.getName_after());
                Log.e(TAG, "name_id=" + bean.getName_id());
                Log.e(TAG, "ans=" + bean.getRating_sel());
                Log.e(TAG, "scout_trans_pb_id=" + bean.getEhs_scout_tran_pb_id());
                String scoutTypeId = bean.getName_id();
                String ScoutPBTransId = bean.getEhs_scout_tran_pb_id();
                String descriptionId = bean.getObservation_after();
                String remarksId = bean.getRemarks_after();
                String ScoutFeedbackTransId = bean.getRating_sel();

                // The rating_sel value is both the rating sent and the completeness check: null or
                // empty blocks the submit.
                if (ScoutFeedbackTransId != null && !ScoutFeedbackTransId.isEmpty()) {
                    try {
                        JSONObject dataItem = new JSONObject();
                        dataItem.put("scoutTypeId", scoutTypeId);
                        dataItem.put("scoutTranPbId", ScoutPBTransId);
                        dataItem.put("description", descriptionId);
                        dataItem.put("remarks", remarksId);
                        dataItem.put("rating", ScoutFeedbackTransId);
                        // Stored as a JSON string, not a nested array. An item with one image is
                        // sent as "multipleImage":"[{\"imageText\":\"...\"}]" inside partB, so the
                        // server must parse it twice.
                        dataItem.put("multipleImage", jsonArray.toString());
                        descriptionJsonArray.put(dataItem);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Breaking at the first unrated item shows exactly one snackbar, and the
                    // objects already packed are discarded because no request follows.
                    check = false;
                    snackbar = Snackbar.make(baseLayout, "Fill rating for " + bean.getName_after(), Snackbar.LENGTH_SHORT);
                    // Context.getColor(int) exists from API 23, so older devices keep the default
                    // snackbar color.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                    break;
                }
            }
        }
        if (check) {
            JSONArray jsonArray = new JSONArray();
            // The screen-wide images use the same {"imageText": ...} shape, but they are sent as
            // the top-level "multipleImages" field.
            for (int j = 0; j < arr_image_string.size(); j++) {
                JSONObject MyData = new JSONObject();
                try {
                    MyData.put("imageText", arr_image_string.get(j));
                    jsonArray.put(MyData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // BASE_URL is joined directly, so it must already end with the path separator.
            CREATE_URL = BASE_URL + "approvedScout";
            // Shown before the request is queued; the success, failure, parse-error and
            // network-error paths each dismiss it.
            loadingDialog.show();
            StringRequest stringRequest = new StringRequest(Request.Method.POST, CREATE_URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        Log.e(TAG, "resP_code=" + response);
                        System.out.println(CREATE_URL);
                        loadingDialog.dismiss();
                        // A body that is not JSON, or one without a "status" key, throws and lands
                        // in the catch, which shows the generic error.
                        JSONObject obj = new JSONObject(response);
                        if (obj.getString("status").equalsIgnoreCase("success")) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            // Leaves the screen first, then confirms with a toast.
                            onBackPressed();
                            Toast.makeText(ScoutAndFeedbackApprovalActivity.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
                        } else {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            snackbar = Snackbar.make(baseLayout, "Activity not Updated", Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                View sbView = snackbar.getView();
                                sbView.setBackgroundColor(getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                        }
                    } catch (Exception e) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            View sbView = snackbar.getView();
                            sbView.setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Called for network failures, non-success HTTP codes and the 18-second
                    // timeout.
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Log.e("VolleyError", error.toString());
                    snackbar = Snackbar.make(baseLayout, "Server Error!", Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
            }) {

                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    // This runs when Volley builds the body; scoutAndFeedbackModel must be
                    // non-null or it throws. descriptionJsonArray and jsonArray are effectively
                    // final captures of the lists built above. remarks is taken from the remarks
                    // field on screen.
                    params.put("primaryId", scoutAndFeedbackModel.getEhs_scout_tran_id());
                    params.put("partB", descriptionJsonArray.toString());
                    params.put("remarks", remarks_textInput.getEditText() != null
                            ? remarks_textInput.getEditText().getText().toString() : "");
                    params.put("multipleImages", jsonArray.toString());

                    System.out.println("Update PARAMS:::::::" + params.toString());
                    return params;
                }
            };

            // 18000 ms timeout with 0 retries, so the POST is sent at most once; the backoff
            // multiplier has no effect when there are no retries.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    18000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // A new queue, with its own dispatcher threads, is created for each submit.
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            requestQueue.add(stringRequest);
            requestQueue.getCache().clear();
        }
    }

    /**
     * Left empty; this screen takes no action on this callback.
     */
    @Override
    public void getChildAndGrpPos(int childPos, int grpPos) {

    }

    /**
     * Left empty; this screen takes no action on this callback.
     */
    @Override
    public void getName(String name, String project_id) {

    }

    /**
     * Left empty; this screen takes no action on this callback.
     */
    @Override
    public void getPos(int pos) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The camera thumbnail for the screen-wide list is encoded, stored and shown in
        // imageThumbLayout.
        if (requestCode == 3301) {
            if (resultCode == RESULT_OK) {
                Bundle extras = data.getExtras();
                if (extras != null) {
                    Bitmap imageBitmap = (Bitmap) extras.get("data");
                    if (imageBitmap != null) {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        // PNG is lossless, so the quality argument of 50 has no effect and the
                        // output is full PNG.
                        imageBitmap.compress(Bitmap.CompressFormat.PNG, 50, baos);
                        byte[] imageBytes = baos.toByteArray();
                        // NO_WRAP keeps the Base64 text on one line, so no newlines end up inside
                        // the JSON strings.
                        image_string = Base64.encodeToString(imageBytes, Base64.NO_WRAP);
                        arr_image_string.add(image_string);
                        Bitmap bitmap1 = imageBitmap;
                        if (bitmap1 != null) {
                            // Scales to exactly 400x400 without keeping the aspect ratio, so a
                            // 160x120 thumbnail is stretched to a square. Filtering is off, so
                            // pixels are sampled without smoothing.
                            bitmap1 = Bitmap.createScaledBitmap(bitmap1, 400, 400, false);
                        }

                        bitmapList.add(bitmap1);
                        showImage(bitmap1);
                    }
                }
            }
        }
        // Handles an item camera result. It is appended to arr_image_string but is not added to
        // imageThumbLayout.
        if (requestCode == 3300 && resultCode == RESULT_OK && data != null) {

            Bundle extras = data.getExtras();
            if (extras != null) {
                Bitmap imageBitmap = (Bitmap) extras.get("data");
                if (imageBitmap != null) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    imageBitmap.compress(Bitmap.CompressFormat.PNG, 50, baos);
                    byte[] imageBytes = baos.toByteArray();
                    image_string = Base64.encodeToString(imageBytes, Base64.NO_WRAP);
                    arr_image_string.add(image_string);
                    Bitmap bitmap1 = imageBitmap;
                    if (bitmap1 != null) {
                        bitmap1 = Bitmap.createScaledBitmap(bitmap1, 400, 400, false);
                    }

                    bitmapList.add(bitmap1);
                    ArrayList<Bitmap> localArrBitmap;
                    ArrayList<String> localArrImgPath;
                    ArrayList<String> localArrImgPath1;

                    // The item holds three parallel lists in which index i describes one photo:
                    // the bitmap, its Base64 text in approver_img, and its file path in
                    // approver_img_path. If the bitmap list exists, its siblings are reused (a
                    // null approver_img is replaced by a new list), and approver_img_path must
                    // then be non-null.
                    if (scoutFeedbackModel.getArrayListImgBitmap() != null) {
                        localArrBitmap = scoutFeedbackModel.getArrayListImgBitmap();
                        localArrImgPath = scoutFeedbackModel.getApprover_img() != null
                                ? scoutFeedbackModel.getApprover_img() : new ArrayList<String>();
                        localArrImgPath1 = scoutFeedbackModel.getApprover_img_path();
                    } else {
                        localArrBitmap = new ArrayList<Bitmap>();
                        localArrImgPath = new ArrayList<String>();
                        localArrImgPath1 = new ArrayList<String>();
                    }

                    if (localArrBitmap != null) {

                        // add(size, x) appends. An item holding 2 photos gets the new one at index
                        // 2 in each list, which keeps the lists aligned.
                        localArrBitmap.add(localArrBitmap.size(), bitmap1);
                        localArrImgPath.add(localArrImgPath.size(), image_string);
                        localArrImgPath1.add(localArrImgPath1.size(), file_path);
                    } else {
                        localArrBitmap.add(0, bitmap1);
                        localArrImgPath.add(0, image_string);
                        localArrImgPath1.add(0, file_path);
                    }
                    // The lists are written back to the model, and the model and pos are passed to
                    // the adapter's getUpdateList2.
                    scoutFeedbackModel.setArrayListImgBitmap(localArrBitmap);
                    scoutFeedbackModel.setApprover_img_path(localArrImgPath1);
                    scoutFeedbackModel.setApprover_img(localArrImgPath);

                    scoutAndFeedbackApprovalAdapter.getUpdateList2(scoutFeedbackModel, pos);
                }
            }
        }
        // Handles a gallery pick for the screen-wide list. The file is compressed, encoded and
        // shown in imageThumbLayout.
        if (requestCode == 3001 && resultCode == RESULT_OK && data != null && data != null) {
            Uri uri = data.getData();
            // Resolves the picked content URI to a file path through the DATA column. Without a
            // cursor, the raw URI path is used. An empty cursor leaves the path null, and the
            // cursor is never closed.
            Cursor cursor = getContentResolver().query(uri,
                    null, null, null, null);
            String path = null;
            if (cursor == null) {
                path = uri.getPath();
            } else {
                if (cursor.moveToFirst()) {
                    int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    // getColumnIndex returns -1 if DATA is absent, and the path then stays null.
                    if (idx >= 0) {
                        path = cursor.getString(idx);
                    }
                }
            }
            // A null or empty path ends handling with no message to the user.
            if (!TextUtils.isEmpty(path)) {
                File file = new File(path);
                // Existence is only logged; a missing file still goes to Compressor, and its
                // failure lands in the catch below.
                if (file.exists()) {
                    Log.e("FileExist", "Files exists!!");
                } else {
                    Log.e("FileExist", "Files doesn't exist!!");
                }
                try {
                    // Compressor reads the file and returns a smaller bitmap, which keeps the
                    // Base64 payload down before the PNG step.
                    Bitmap compressedImageBitmap = Compressor.getDefault(this.getApplicationContext()).compressToBitmap(file);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    if (compressedImageBitmap != null) {
                        compressedImageBitmap.compress(Bitmap.CompressFormat.PNG, 50, baos);
                        byte[] imageBytes = baos.toByteArray();
                        image_string = Base64.encodeToString(imageBytes, Base64.NO_WRAP);
                        arr_image_string.add(image_string);
                        Bitmap bitma = compressedImageBitmap;
                        if (bitma != null) {
                            bitma = Bitmap.createScaledBitmap(bitma, 400, 400, false);
                        }
                        bitmapList.add(bitma);
                        showImage(bitma);
                    }
                } catch (OutOfMemoryError e) {
                    Toast.makeText(getApplicationContext(), "Large Image", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Handles a gallery pick for the current item, with the same path resolution and
        // compression as 3001. The image joins arr_image_string and the item's lists, and it is
        // also shown in imageThumbLayout.
        if (requestCode == 3000 && resultCode == RESULT_OK && data != null && data != null) {
            Uri uri = data.getData();
            Cursor cursor = getContentResolver().query(uri,
                    null, null, null, null);
            String path = null;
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
                File file = new File(path);
                if (file.exists()) {
                    Log.e("FileExist", "Files exists!!");
                } else {
                    Log.e("FileExist", "Files doesn't exist!!");
                }
                try {
                    Bitmap compressedImageBitmap = Compressor.getDefault(this.getApplicationContext()).compressToBitmap(file);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    if (compressedImageBitmap != null) {
                        compressedImageBitmap.compress(Bitmap.CompressFormat.PNG, 50, baos);
                        byte[] imageBytes = baos.toByteArray();
                        image_string = Base64.encodeToString(imageBytes, Base64.NO_WRAP);
                        arr_image_string.add(image_string);
                        Bitmap bitma = compressedImageBitmap;
                        if (bitma != null) {
                            bitma = Bitmap.createScaledBitmap(bitma, 400, 400, false);
                        }
                        bitmapList.add(bitma);
                        // When the bitmap list exists, approver_img and approver_img_path are used
                        // as they are and must be non-null. The path stored is the resolved
                        // gallery path, not file_path.
                        if (scoutFeedbackModel.getArrayListImgBitmap() != null) {
                            ArrayList<Bitmap> localArrBitmap = scoutFeedbackModel.getArrayListImgBitmap();
                            ArrayList<String> localArrImgPath = scoutFeedbackModel.getApprover_img();
                            ArrayList<String> localArrImgPathMain = scoutFeedbackModel.getApprover_img_path();
                            localArrBitmap.add(localArrBitmap.size(), bitma);
                            localArrImgPath.add(localArrImgPath.size(), image_string);
                            localArrImgPathMain.add(localArrImgPathMain.size(), path);
                            scoutFeedbackModel.setArrayListImgBitmap(localArrBitmap);
                            scoutFeedbackModel.setApprover_img(localArrImgPath);
                            scoutFeedbackModel.setApprover_img_path(localArrImgPathMain);
                            scoutAndFeedbackApprovalAdapter.getUpdateList2(scoutFeedbackModel, pos);
                            showImage(bitma);
                        } else {
                            ArrayList<Bitmap> localArrBitmap = new ArrayList<Bitmap>();
                            ArrayList<String> localArrImgPath = new ArrayList<String>();
                            ArrayList<String> localArrImgPathMain = new ArrayList<String>();
                            localArrBitmap.add(0, bitma);
                            localArrImgPath.add(0, image_string);
                            localArrImgPathMain.add(0, path);
                            scoutFeedbackModel.setArrayListImgBitmap(localArrBitmap);
                            scoutFeedbackModel.setApprover_img(localArrImgPath);
                            scoutFeedbackModel.setApprover_img_path(localArrImgPathMain);
                            scoutAndFeedbackApprovalAdapter.getUpdateList2(scoutFeedbackModel, pos);
                            showImage(bitma);
                        }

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
     * Adds a decoded thumbnail to imageThumbLayout with the same layout parameters as the creator
     * thumbnails. It sets no tag and no click listener, so these images cannot be opened in
     * ZoomActivity.
     */
    private void showImage(Bitmap bitmap) {

            ImageView imageViewThumbnail = new ImageView(getApplicationContext());
            LinearLayout.LayoutParams thumbnailParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);
            thumbnailParams.gravity = Gravity.CENTER;
            thumbnailParams.setMargins(5, 5, 5, 5);
            thumbnailParams.weight = 1.0f;

            imageViewThumbnail.setLayoutParams(thumbnailParams);
            imageViewThumbnail.setImageBitmap(bitmap);
            imageThumbLayout.addView(imageViewThumbnail);

    }
}
