/*
 * Drives one screen for raising a new hot work permit or editing an existing one, chosen by the
 * create_or_edit_status extra. onCreate fills the form, then getdata loads the EHS and site
 * incharge details. In create mode getdata also loads the checklist for permit_type_id and then
 * calls getAreaorLocationOfSite, whose spinner listener calls getFloordata, so location, floor and
 * direction lists load in that order. Photos from the camera or gallery are compressed, kept as
 * Base64 strings in arr_image_string and shown as tappable thumbnails. button_click and
 * update_click validate the shared fields, build the checklist JSON and POST the form with Volley
 * to createWorkPermit or editWorkPermit.
 */
package com;

import android.Manifest;
import android.annotation.SuppressLint;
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
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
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
import com.shreyaspatil.MaterialDialog.AbstractDialog;
import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;
import com.shreyaspatil.MaterialDialog.interfaces.DialogInterface;
import com.nortavex.BaseActivity;
import com.nortavex.Constants;
import com.nortavex.DismissDialog;
import com.nortavex.NotificationReceivedActivity;
import com.nortavex.Permission;
import com.nortavex.Projects;
import com.nortavex.R;
import com.nortavex.SiteInchargeModel;
import com.nortavex.Users;
import com.nortavex.WorkPermitChildModel;
import com.nortavex.WorkPermitDashboardActivity;
import com.nortavex.WorkPermitGrpAdapter;
import com.nortavex.WorkPermitGrpModel;
import com.nortavex.WorkPermitModel;
import com.nortavex.ZoomActivity;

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
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HotWorkPermitActivity extends BaseActivity {
    /**
     * Log tag taken from the runtime class name, so a subclass would log under its own name rather
     * than this one.
     */
    private String TAG = this.getClass().getSimpleName();
    /**
     * Permit being edited, read from the "transporterData" extra. Only the edit branch of onCreate
     * reads it, and its ids, times and checklist seed the fields that update_click later posts.
     */
    WorkPermitModel workPermitModel;

    CoordinatorLayout baseLayout;
    Button update_btn;
    ImageView backBtn;

    TextView title_txt, tv_rejection_reason;
    CheckBox checkbox_approval;
    LinearLayout ll_rejection_remarks;

    /**
     * Shared progress dialog. getdata and both submit methods show it, and their response and
     * error paths close it through dismissDialog. It is made cancelable in onCreate, so the user
     * can also close it while a request is still pending.
     */
    Dialog loadingDialog;
    List<SiteInchargeModel> siteInchargeModelList;
    Users users;
    Projects projects;
    Snackbar snackbar;
    Permission permission;
    /**
     * projectId comes either from the notification extras or from projects and is part of every
     * query. BASE_URL is the prefix for every endpoint. CREATE_URL is rebuilt on each submit and
     * printed from the response handler.
     */
    String projectId = "", androidUrl = "", CREATE_URL = "", BASE_URL = "";
    DismissDialog dismissDialog = new DismissDialog();

    ArrayList<Projects> projectList;
    AutoCompleteTextView section_incharge_auto;

    TextInputLayout permit_requested_by_til, name_of_person_performing_this_job_til,
            to_time_til, from_time_til, description_of_work_activity_til, name_of_blaster_til, name_of_radiography_til, other_location_til;

    TextView tv_ehs_incharge, tv_date_time;
    Button submit_btn;
    Calendar mCalendarFromTime, mCalendarToTime;

    Spinner area1_location_of_site_spinner, shift_spinner, area1_floor_of_site_spinner, direction_of_site_spinner;

    /**
     * Parallel lists: for each spinner, the name at index i and the id at index i describe the
     * same entry, and index 0 of both holds Constants.select. A spinner position can therefore be
     * used directly as an index into its id list. arr_image_string holds one Base64 PNG per
     * attached image.
     */
    ArrayList<String> arr_floor_name, arr_direction_name, arr_direction_id,
            arr_floor_id, arr_location_name, arr_location_id, arr_image_string;
    ArrayList<WorkPermitChildModel> arrayList;
    ArrayList<String> arrayList1;

    /**
     * bitmapList, imgFile and arr_image_string are appended together for each accepted image, so
     * one index names the same picture in all three. The thumbnail tags set by showImage rely on
     * that alignment.
     */
    ArrayList<Bitmap> bitmapList;
    ArrayList<String> imgFile;

    private final static int FILE_SELECT_CODE = 68;
    ImageView camera;
    /**
     * Target file for the camera capture. dispatchTakePictureIntent2 sets it before launching the
     * camera, and onActivityResult reads it back for request code 3300, so it must not be replaced
     * between those two calls.
     */
    File outFile = null;

    WorkPermitGrpAdapter workPermitGrpAdapter;
    ArrayList<WorkPermitGrpModel> workPermitGrpModelArrayList;
    RecyclerView recyclerView;
    String file_path = "", name_of_blaster = "", image_string = "";

    /**
     * Tag for the next thumbnail. It starts at 0 and rises by one per showImage call, so it equals
     * the number of thumbnails shown, and each tag is that image's index in imgFile.
     */
    int img_tag = 0;
    /**
     * site_in_charge and ehs_incharge hold employee ids posted as siteIncharge and ehsIncharge.
     * permit_id is sent as workPermitId. from_time and to_time end up holding the 24-hour strings
     * sent to the server.
     */
    String status = "", permit_type = "", radiography = "", permit_type_id = "", ehs_incharge = "", site_in_charge = "";
    String create_or_edit_status = "", from_time = "", to_time = "", permit_id = "", unique_work_permit_db_id = "";
    /**
     * acknowledge_status becomes "1" only when the declaration checkbox is ticked at submit time,
     * and both submit methods refuse to send while it is "0".
     */
    String area_or_location_of_Site_id = "", floor_id = "", direction_id = "", shift = "", acknowledge_status = "0";

    /**
     * Shift choices: Constants.select at position 0, then the day and night strings. A selection
     * at position 0 is rejected with "Select Shift" by both submit methods.
     */
    ArrayList<String> arrShift = new ArrayList<>();
    LinearLayout imageThumbLayout;
    /**
     * Bottom sheet built in onCreate that offers camera or gallery; a click on the camera icon
     * shows it.
     */
    BottomSheetMaterialDialog imageDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The screen layout is inflated and inserted at index 0 of mDrawerLayout, which is
        // inherited from BaseActivity, so this form becomes the drawer's first child. tittleText
        // is another inherited view.
        LayoutInflater inflater = (LayoutInflater) this
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        @SuppressLint("ResourceType") View contentView = inflater.inflate(
                R.layout.activity_hot_work_permit, null, false);

        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("Hot Work Permit");

        backBtn = findViewById(R.id.back_btn);
        title_txt = findViewById(R.id.title_txt);
        update_btn = findViewById(R.id.update_btn);
        section_incharge_auto = findViewById(R.id.section_incharge_auto);
        tv_rejection_reason = findViewById(R.id.tv_rejection_reason);
        checkbox_approval = findViewById(R.id.checkbox_approval);
        ll_rejection_remarks = findViewById(R.id.ll_rejection_remarks);

        camera = findViewById(R.id.capturepicture);

        imgFile = new ArrayList<>();
        arr_image_string = new ArrayList<>();
        bitmapList = new ArrayList<>();
        imageThumbLayout = findViewById(R.id.imageLayout);

        shift_spinner = findViewById(R.id.shift_spinner);
        tv_ehs_incharge = findViewById(R.id.tv_ehs_incharge);
        arrShift.add(Constants.select);

        arrShift.add(getResources().getString(R.string.day));
        arrShift.add(getResources().getString(R.string.night));

        // The adapter reads arrShift directly, so spinner positions match list indices: 0 is
        // Select, 1 is day, 2 is night.
        ArrayAdapter<String> shift_adapter = new ArrayAdapter<>(HotWorkPermitActivity.this, android.R.layout.simple_spinner_item, arrShift);
        shift_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        shift_spinner.setAdapter(shift_adapter);

        direction_of_site_spinner = findViewById(R.id.direction_of_site_spinner);
        other_location_til = findViewById(R.id.other_location_til);
        name_of_blaster_til = findViewById(R.id.name_of_blaster_til);
        name_of_radiography_til = findViewById(R.id.name_of_radiography_til);
        area1_floor_of_site_spinner = findViewById(R.id.area1_floor_of_site_spinner);

        loadingDialog = new Dialog(HotWorkPermitActivity.this);
        tv_date_time = findViewById(R.id.tv_date_time);
        submit_btn = findViewById(R.id.submit_btn);
        description_of_work_activity_til = findViewById(R.id.description_of_work_activity_til);
        permit_requested_by_til = findViewById(R.id.permit_requested_by_til);
        name_of_person_performing_this_job_til = findViewById(R.id.name_of_person_performing_this_job_til);

        // Display-only timestamp. The value sent as dateTime is taken fresh at submit time in
        // "yyyy-MM-dd HH:mm:ss" and is never read from this label.
        String date_time_template = "dd-MM-yyyy hh:mm:ss a";
        String currentDateTime = Constants.getCurrentDateTime(date_time_template);
        tv_date_time.setText(currentDateTime);

        // The listener refers to imageDialog, which is only assigned a few lines below. This works
        // because no click can arrive before onCreate has returned.
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageDialog.show();
            }
        });
        // The positive button "Click" goes through permissions(1) to the camera, and the negative
        // button "Select" goes through permissions(2) to the gallery. Both dismiss the sheet right
        // afterwards, whether or not a permission request was made instead.
        imageDialog = new BottomSheetMaterialDialog.Builder(HotWorkPermitActivity.this)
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
                .setCancelable(true)
                .build();

        update_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                update_click();
            }
        });

        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                button_click();
            }
        });

        from_time_til = findViewById(R.id.from_time_til);
        to_time_til = findViewById(R.id.to_time_til);
        loadingDialog.setCancelable(true);
        area1_location_of_site_spinner = findViewById(R.id.area1_location_of_site_spinner);
        baseLayout = findViewById(R.id.baseLayout);
        mCalendarFromTime = Calendar.getInstance();
        mCalendarToTime = Calendar.getInstance();
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        // A transparent window background lets only the content of loadingdialog_layout show.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The extras carry the session objects (projects, users, permission, projectlist) and
        // BASE_URL, which update_click passes on when it navigates away. users is read
        // unconditionally below, so this screen expects to be opened with these extras.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            workPermitModel = (WorkPermitModel) bundle.getSerializable("transporterData");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            create_or_edit_status = this.getIntent().getStringExtra(Constants.create_or_edit_status);

            status = bundle.getString("status");
            // When opened from a notification, projectId and androidUrl come from the extras and
            // are handed back to NotificationReceivedActivity after a successful edit. Otherwise
            // projectId comes from the projects object.
            if (bundle.getString("fromNotification") != null) {
                projectId = bundle.getString("projectId");
                androidUrl = bundle.getString("androidUrl");
            } else {
                projectId = projects.getProjectId();
            }
            permit_type = bundle.getString("permit_type");
            permit_type_id = bundle.getString("permit_type_id");
            // At most one of the two optional name fields is revealed, matched case-insensitively
            // on permit_type. The submit checks for nameOfBlaster and nameOfRadioGraphy test the
            // same literal strings, so renaming a permit type here means changing it there too.
            if (permit_type.equalsIgnoreCase("Blasting Operation")) {
                name_of_blaster_til.setVisibility(View.VISIBLE);
            } else if (permit_type.equalsIgnoreCase("Industrial Radiography Permit")) {
                name_of_radiography_til.setVisibility(View.VISIBLE);
            }
        }

        title_txt.setText(permit_type);

        tittleText.setText(permit_type);

        // The requester label is "name(username)" of the signed-in user, and in edit mode it is
        // replaced with the stored requester. Only the emptiness of this text is checked. The
        // value posted as permitRequestedBy is users.getEmployee_id().
        permit_requested_by_til.getEditText().setText(users.getName() + "(" + users.getUsername() + ")");

        // The time pickers run in 24-hour mode and open at the hour and minute held in the
        // matching calendar. That calendar starts at the time the screen was created and then
        // keeps the last pick.
        from_time_til.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                new TimePickerDialog(HotWorkPermitActivity.this, fromtime,
                        mCalendarFromTime.get(Calendar.HOUR_OF_DAY),
                        mCalendarFromTime.get(Calendar.MINUTE),
                        true).show();
            }
        });

        to_time_til.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new TimePickerDialog(HotWorkPermitActivity.this, totime,
                        mCalendarToTime.get(Calendar.HOUR_OF_DAY),
                        mCalendarToTime.get(Calendar.MINUTE),
                        true).show();
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();

            }
        });

        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setNestedScrollingEnabled(false);

        // Any value other than "create" (case-insensitive) takes the edit branch, which
        // dereferences workPermitModel, so edit launches must supply "transporterData".
        if (create_or_edit_status.equalsIgnoreCase("create")) {
            // The empty id tells getdata to load the checklist and then the location list, and it
            // means no site incharge is preselected.
            getdata("");
            update_btn.setVisibility(View.GONE);
            submit_btn.setVisibility(View.VISIBLE);
        } else {

            // With a non-empty id, getdata only loads the EHS and site incharge data and
            // preselects the stored incharge. The checklist and location list are filled by this
            // branch instead.
            getdata(workPermitModel.getFld_issuing_1_id());

            // Status "2" or "5" shows the rejection panel with the remark of the level named in
            // fld_cur_status_level. Level 3, and any level that matches none of the five, leave
            // remarks empty and the panel untouched.
            if ((workPermitModel.getFld_cur_status().equalsIgnoreCase("2"))
                    || (workPermitModel.getFld_cur_status().equalsIgnoreCase("5"))) {
                String remarks = "";
                if ((workPermitModel.getFld_cur_status_level()).equalsIgnoreCase(getResources().getString(R.string.level_1))) {
                    remarks = workPermitModel.getFld_issuing_1_remark();
                    ll_rejection_remarks.setVisibility(View.VISIBLE);
                } else if ((workPermitModel.getFld_cur_status_level()).equalsIgnoreCase(getResources().getString(R.string.level_2))) {
                    remarks = workPermitModel.getFld_issuing_2_remark();
                    ll_rejection_remarks.setVisibility(View.VISIBLE);
                } else if ((workPermitModel.getFld_cur_status_level()).equalsIgnoreCase(getResources().getString(R.string.level_3))) {

                } else if ((workPermitModel.getFld_cur_status_level()).equalsIgnoreCase(getResources().getString(R.string.level_4))) {
                    remarks = workPermitModel.getFld_issuing_4_remark();
                    ll_rejection_remarks.setVisibility(View.VISIBLE);
                } else if ((workPermitModel.getFld_cur_status_level()).equalsIgnoreCase(getResources().getString(R.string.level_5))) {
                    remarks = workPermitModel.getFld_issuing_5_remark();
                    ll_rejection_remarks.setVisibility(View.VISIBLE);
                }

                tv_rejection_reason.setText(remarks);
            }

            // These ids are posted back unchanged by update_click unless the user picks another
            // site incharge. Picking one overwrites site_in_charge in the autocomplete click
            // handler set up by getdata.
            site_in_charge = workPermitModel.getFld_issuing_1_id();
            ehs_incharge = workPermitModel.getFld_issuing_2_id();
            unique_work_permit_db_id = workPermitModel.getEhs_work_permit_db_id();
            update_btn.setVisibility(View.VISIBLE);
            submit_btn.setVisibility(View.GONE);

            other_location_til.getEditText().setText(workPermitModel.getFld_other_location());

            permit_id = workPermitModel.getFld_permit_id();

            // Shift is matched by exact text against arrShift, so the stored value must equal the
            // day or night resource string, including case.
            int index = arrShift.indexOf(workPermitModel.getFld_shift());
            shift_spinner.setSelection(index);


            permit_requested_by_til.getEditText().setText(workPermitModel.getFld_permit_requisted_by_name() + "(" + workPermitModel.getFld_permit_requisted_by_user_name() + ")");
            // Stored times are 24-hour "HH:mm:ss" and are shown as "hh:mm:ss a", the same pattern
            // the time pickers write and update_click parses back. For example, "14:30:00" becomes
            // "02:30:00 PM". On a parse failure from_time keeps its previous value, which is "" on
            // first load.
            try {
                from_time = Constants.convertDateFormat(workPermitModel.getFrom_time(), "HH:mm:ss", "hh:mm:ss a");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            from_time_til.getEditText().setText(from_time);

            tv_ehs_incharge.setText(workPermitModel.getApproval_2_name());


            try {
                to_time = Constants.convertDateFormat(workPermitModel.getTo_time(), "HH:mm:ss", "hh:mm:ss a");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            to_time_til.getEditText().setText(to_time);
            // Edit mode uses the checklist saved with the permit, not the master list from
            // getdata. An empty list leaves workPermitGrpAdapter null, and update_click then sends
            // an empty partJsonArray.
            ArrayList<WorkPermitGrpModel> model_size = workPermitModel.getWorkPermitGrpModelArrayList();
            if (model_size.size() > 0) {
                workPermitGrpAdapter = new WorkPermitGrpAdapter(HotWorkPermitActivity.this, model_size);
                recyclerView.setLayoutManager(new LinearLayoutManager(HotWorkPermitActivity.this, LinearLayoutManager.VERTICAL, false));
                recyclerView.setAdapter(workPermitGrpAdapter);
                recyclerView.setHasFixedSize(true);
            }
            name_of_person_performing_this_job_til.getEditText().setText(workPermitModel.getNo_of_workers());
            description_of_work_activity_til.getEditText().setText(workPermitModel.getDescription());

            // Location is matched by name, while floor and direction are matched by id once
            // getFloordata runs. Each value is preselected only when it appears in the loaded
            // lists.
            getAreaorLocationOfSite(workPermitModel.getLocation(), workPermitModel.getFld_floor_id(), workPermitModel.getFld_directio_location());

        }
    }

    /**
     * Creates an empty, timestamped JPEG in the public Pictures/BaseProductAllImage folder and
     * gives the camera app a FileProvider URI for it as EXTRA_OUTPUT. The full-size photo is
     * written to that file rather than returned in the intent. The result arrives in
     * onActivityResult under request code 3300.
     */
    private void dispatchTakePictureIntent2() {
        Intent picture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File travelGalleri = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "BaseProductAllImage");
        // The name is the current time to the second; a capture at 14:05:09 ends in 140509.jpg.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        file_path = travelGalleri.getPath() + File.separator + timeStamp + ".jpg";
        outFile = new File(file_path);

        // Parent folders are created and the file is pre-created, so getUriForFile has a concrete
        // file to map. An IOException is only printed, and the intent is still sent.
        if (!outFile.exists()) {
            outFile.getParentFile().mkdirs();
            try {
                outFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        outFile.toString();

        // The authority is the package name plus ".provider". It must match a FileProvider
        // declared in the app manifest whose paths cover this folder.
        Uri photoUri = FileProvider.getUriForFile(HotWorkPermitActivity.this, getApplicationContext().getPackageName() + ".provider", outFile);
        picture.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(picture, 3300);

    }


    /**
     * Stage 1 leads to the camera and any other stage to the gallery. If the needed permissions
     * are already granted, the picker is launched at once. Otherwise a runtime permission request
     * is made with code 3200 (camera) or 3100 (gallery), and no picker is launched in this call.
     */
    private void permissions(int stage) {

        if (stage == 1) {
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when both
            // write storage and camera are granted. One denial gives -1 and two give -2, and
            // either result triggers the request. Read storage is requested as well but not
            // checked here.
            if ((ContextCompat.checkSelfPermission(HotWorkPermitActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) +
                    ContextCompat.checkSelfPermission(
                            HotWorkPermitActivity.this,
                            Manifest.permission.CAMERA))
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                        HotWorkPermitActivity.this,
                        new String[]{
                                Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE

                        },
                        3200
                );
            } else {
                dispatchTakePictureIntent2();
            }
        } else {
            // Gallery access checks and requests only read storage.
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(HotWorkPermitActivity.this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        3100);

            } else {
                dispatchSelectPictureIntent();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case FILE_SELECT_CODE:
                if (resultCode == RESULT_OK && data != null) {
                    // Get the Uri of the selected file
                    Uri uri = data.getData();
                    Cursor returnCursor =
                            getContentResolver().query(uri, null, null, null, null);
                    String fpath = "";
                    if (returnCursor == null) {
                        fpath = uri.getPath();
                    } else {
                        if (returnCursor.moveToFirst()) {
                            int idx = returnCursor.getColumnIndex(MediaStore.Images.Media.DATA);
                            if (idx >= 0) {
                                fpath = returnCursor.getString(idx);
                            }
                        }
                    }

                    if (!TextUtils.isEmpty(fpath)) {
                        File folder = new File(fpath);
                        if (folder.exists()) {
                            String message = "Files exists!!";
                            Log.e("FileExist", message);
                        } else {
                            String message = "Files doesn't exist!!";
                            Log.e("FileExist", message);
                        }
                    }
                    String path = null;
                    try {
                        if (uri != null) {
                            File file = new File(uri.getPath());
                            String file_path_q = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                            Log.e(TAG, "file_path_q=" + file_path_q + ",extension=");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    path = uri.getPath();

                }

                break;

        }

        if (resultCode == 15 && requestCode == -1
                && null != data) {
            Uri selectedImage = data.getData();
            Log.e(TAG, "data=" + selectedImage);
            Bundle bundle = data.getExtras();
            Log.e(TAG, "bitmap=" + bundle);
        }

        // Camera result: the file written by the camera app is read through Compressor, which
        // returns a reduced bitmap, and that bitmap is re-encoded as PNG. PNG is lossless, so the
        // quality value 100 has no effect. NO_WRAP keeps the Base64 text on one line for the JSON
        // image list.
        if (requestCode == 3300 && resultCode == RESULT_OK) {
            try {
                Bitmap bitmap = Compressor.getDefault(getApplicationContext()).compressToBitmap(outFile);
                Log.e(TAG, "file=" + outFile);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                if (bitmap != null) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    byte[] imageBytes = baos.toByteArray();
                    image_string = android.util.Base64.encodeToString(imageBytes, Base64.NO_WRAP);
                    // The three lists and the thumbnail are updated together, and only when a
                    // bitmap was produced, so indexes stay aligned with the thumbnail tags.
                    arr_image_string.add(image_string);
                    bitmapList.add(bitmap);
                    imgFile.add(file_path);
                    showImage(bitmap);

                }


            } catch (OutOfMemoryError e) {
                // An image too large to decode leaves all lists unchanged; the user sees only a
                // short "Large Image" toast.
                Toast.makeText(getApplicationContext(), "Large Image", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Gallery result: the content URI is queried for the MediaStore DATA column to get a file
        // path, because Compressor works on a File. A null cursor falls back to the URI's own
        // path. A missing column or an empty cursor leaves fpath empty, and the image is then
        // ignored.
        if (requestCode == 3000 && resultCode == RESULT_OK && data != null) {


            Uri uri = data.getData();
            Cursor returnCursor =
                    getContentResolver().query(uri, null, null, null, null);
            String fpath = "";
            if (returnCursor == null) {
                fpath = uri.getPath();
            } else {
                if (returnCursor.moveToFirst()) {
                    int idx = returnCursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (idx >= 0) {
                        fpath = returnCursor.getString(idx);
                    }
                }
            }

            if (!TextUtils.isEmpty(fpath)) {
                File folder = new File(fpath);
                if (folder.exists()) {
                    String message = "Files exists!!";
                    Log.e("FileExist", message);
                } else {
                    String message = "Files doesn't exist!!";
                    Log.e("FileExist", message);
                }
                try {
                    // Same encode-and-append sequence as the camera branch. Here imgFile stores
                    // the resolved gallery path, so ZoomActivity opens the original picked file.
                    Bitmap bitmap = Compressor.getDefault(getApplicationContext()).compressToBitmap(folder);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    if (bitmap != null) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                        byte[] imageBytes = baos.toByteArray();

                        image_string = android.util.Base64.encodeToString(imageBytes, Base64.NO_WRAP);
                        arr_image_string.add(image_string);
                        bitmapList.add(bitmap);
                        imgFile.add(fpath);
                        showImage(bitmap);
                    }
                } catch (OutOfMemoryError e2) {

                    Toast.makeText(getApplicationContext(), "Large Image", Toast.LENGTH_SHORT).show();

                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

        }
    }

    /**
     * Opens the system picker over external images with request code 3000. When no app can handle
     * ACTION_PICK, nothing is launched and no message is shown.
     */
    private void dispatchSelectPictureIntent() {
        Intent selectPictureIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (selectPictureIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(selectPictureIntent, 3000);
        }
    }

    /**
     * Adds one thumbnail to imageThumbLayout. Each view gets weight 1 with MATCH_PARENT size, so
     * the thumbnails share the row equally. With three images, each takes about a third of the
     * width, minus its 5 px margins.
     */
    private void showImage(Bitmap myBitmap) {
        final ImageView imageView = new ImageView(getApplicationContext());
        // The tag is this image's index in imgFile and is read back by onClickListenerImg.
        imageView.setTag(img_tag);
        imageView.setOnClickListener(onClickListenerImg);
        LinearLayout.LayoutParams lprms = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        lprms.gravity = Gravity.CENTER;
        lprms.setMargins(5, 5, 5, 5);
        lprms.weight = 1.0f;
        imageView.setLayoutParams(lprms);


        imageView.setImageBitmap(myBitmap);
        imageThumbLayout.addView(imageView);
        img_tag++;
    }

    /**
     * Shared click handler for all thumbnails. The tag set by showImage picks the file path from
     * imgFile, which ZoomActivity receives as the "image" extra. For example, the second image
     * added has tag 1 and opens imgFile.get(1).
     */
    View.OnClickListener onClickListenerImg = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            if (view instanceof ImageView) {
                int i = (int) view.getTag();
                Intent intent = new Intent(HotWorkPermitActivity.this, ZoomActivity.class);
                intent.putExtra("image", imgFile.get(i));
                startActivity(intent);
                Log.e(TAG, "img_tag=" + i);
            }
        }
    };

    /**
     * Validates and sends an edit of an existing permit. The checklist is read from
     * workPermitGrpAdapter when it is set, and the floor, direction and location id lists must
     * have been filled by the edit-mode loads.
     */
    private void update_click() {

        // All location ids and the acknowledgement are reset on each attempt, so values from an
        // earlier failed attempt are not posted.
        area_or_location_of_Site_id = "";
        floor_id = "";
        direction_id = "";
        name_of_blaster = "";

        shift = "";
        acknowledge_status = "0";

        if (checkbox_approval.isChecked()) {
            acknowledge_status = "1";
        }

        // The raw spinner text is kept as shift; Constants.select is rejected later in the
        // validation chain.
        shift = shift_spinner.getSelectedItem().toString();

        name_of_blaster = name_of_blaster_til.getEditText().getText().toString();
        radiography = name_of_radiography_til.getEditText().getText().toString();

        // The server timestamp is taken at click time in 24-hour form, separate from the 12-hour
        // label shown on screen.
        final String date_time = Constants.getCurrentDateTime("yyyy-MM-dd HH:mm:ss");

        String other_location = other_location_til.getEditText().getText().toString();

        // Floor of site
        int pos1 = area1_floor_of_site_spinner.getSelectedItemPosition();
        // A spinner position indexes arr_floor_id directly. Example: names [Select, Ground, First]
        // with ids [Select, 11, 12]; choosing First gives position 2 and floor_id "12". Position 0
        // yields the placeholder, which the spinner-text check below rejects. A position past the
        // end of the list shows "Select Floor" and stops.
        if (pos1 != AdapterView.INVALID_POSITION) {
            if (pos1 >= arr_floor_id.size()) {
                showFieldMessage("Select Floor ");
                return;
            }
            floor_id = arr_floor_id.get(pos1);
        }
        Log.e(TAG, "floor_id=" + floor_id);

        // Direction follows the same position-to-id rule using arr_direction_id. With no
        // selection, direction_id stays empty and the later text check decides.
        int pos2 = direction_of_site_spinner.getSelectedItemPosition();
        if (pos2 != AdapterView.INVALID_POSITION) {
            if (pos2 >= arr_direction_id.size()) {
                showFieldMessage("Direction  Could Not Be Blank ");
                return;
            }
            direction_id = arr_direction_id.get(pos2);
        }
        Log.e(TAG, "direction_id=" + direction_id);

        final String number_of_person_performing_this_job = name_of_person_performing_this_job_til.getEditText().getText().toString();
        final String description_of_work_activity = description_of_work_activity_til.getEditText().getText().toString();

        // Location of site
        int pos = area1_location_of_site_spinner.getSelectedItemPosition();
        // Location has no range check: the position goes straight into arr_location_id, which
        // getAreaorLocationOfSite builds in step with the spinner's adapter. With no selection,
        // the method stops here with a message.
        if (pos != AdapterView.INVALID_POSITION) {
            area_or_location_of_Site_id = arr_location_id.get(pos);
        } else {
            showFieldMessage("Select Area of Location of site ");
            return;
        }

        final String permit_requested_by = permit_requested_by_til.getEditText().getText().toString();

        // The picker label is converted back to 24-hour form; for example, "02:30:00 PM" becomes
        // "14:30:00". If parsing fails, the assignment is skipped and from_time keeps the raw
        // field text. An empty field therefore stays empty and is caught by the blank check.
        from_time = from_time_til.getEditText().getText().toString();

        try {
            from_time = Constants.convertDateFormat(from_time, "hh:mm:ss a", "HH:mm:ss");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        to_time = to_time_til.getEditText().getText().toString();

        try {
            to_time = Constants.convertDateFormat(to_time, "hh:mm:ss a", "HH:mm:ss");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The first pass over the checklist only logs each item. With no adapter, an empty list is
        // iterated and count is 0.
        boolean hasGroups = workPermitGrpAdapter != null;
        int count = hasGroups ? workPermitGrpAdapter.getItems().size() : 0;
        Log.e(TAG, "count=" + count);
        for (WorkPermitGrpModel pp : hasGroups ? workPermitGrpAdapter.getItems() : new ArrayList<WorkPermitGrpModel>()) {

            for (WorkPermitChildModel rr : pp.getArrayList()) {
                Log.e(TAG, "zzzname=" + rr.getDesciption());
                Log.e(TAG, "zzzheader=" + rr.getHeader_name());
                Log.e(TAG, "zzzheader_id=" + rr.getHeader_id());
                Log.e(TAG, "zzzans_pos=" + rr.getAnswer());
                Log.e(TAG, "zzzans=" + rr.getAnswer());
            }
        }

        // is_Valid gates the send. Each item needs an answer, and an answer equal to the "no"
        // string also needs remarks. A failure shows a message, sets is_Valid to false and breaks
        // out of the current group only. Later groups are still scanned, but nothing is posted.
        boolean is_Valid = true;

        JSONArray descriptionJsonArray = new JSONArray();

        for (WorkPermitGrpModel pp : hasGroups ? workPermitGrpAdapter.getItems() : new ArrayList<WorkPermitGrpModel>()) {
            for (WorkPermitChildModel rr : pp.getArrayList()) {

                Log.e(TAG, "name=" + rr.getDesciption());
                Log.e(TAG, "header=" + rr.getHeader_name());
                Log.e(TAG, "header_id=" + rr.getHeader_id());
                Log.e(TAG, "ans_pos=" + rr.getAnswer());
                Log.e(TAG, "ans=" + rr.getAnswer());

                /*PartJsonObject header jsonobject and add to array */
                String header_id = rr.getHeader_id();
                String desc_id = rr.getId();
                String rem = rr.getRemarks();
                String workPermitPbId = rr.getFld_ehs_work_permit_pb_id();
                String ans = rr.getAnswer();


                if (ans == null || (ans.isEmpty())) {
                    snackbar = Snackbar.make(baseLayout, "Answer not selected for " + rr.getDesciption(), Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                    is_Valid = false;
                    break;
                } else {
                    if (ans.equalsIgnoreCase(getResources().getString(R.string.no))) {
                        if ((rem == null) || (rem.isEmpty())) {
                            snackbar = Snackbar.make(baseLayout, "Remarks could not be empty for " + rr.getDesciption(), Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                            is_Valid = false;
                            break;
                        } else {

                            // A missing header id is sent as "0", the id that getdata gives to
                            // items outside any heading. Each record here also carries
                            // workPermitPbId from the saved item, a key the create path does not
                            // send.
                            if (header_id == null || (header_id.isEmpty())) {
                                header_id = "0";
                            }
                            try {
                                JSONObject recordptjsonObject = new JSONObject();
                                recordptjsonObject.put("headingId", header_id);
                                recordptjsonObject.put("descId", desc_id);
                                recordptjsonObject.put("remarks", rem);
                                recordptjsonObject.put("status", ans);
                                recordptjsonObject.put("workPermitPbId", workPermitPbId);
                                descriptionJsonArray.put(recordptjsonObject);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    } else {

                        // Any answer other than "no" is recorded with whatever remarks it has.
                        // JSONObject.put with a null value removes the name, so a null remark
                        // simply leaves the remarks key out.
                        if (header_id == null || (header_id.isEmpty())) {
                            header_id = "0";
                        }
                        try {
                            JSONObject recordptjsonObject = new JSONObject();
                            recordptjsonObject.put("headingId", header_id);
                            recordptjsonObject.put("descId", desc_id);
                            recordptjsonObject.put("remarks", rem);
                            recordptjsonObject.put("status", ans);
                            recordptjsonObject.put("workPermitPbId", workPermitPbId);
                            descriptionJsonArray.put(recordptjsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

            }
        }
        // Field checks run in a fixed order, and the first failure shows its message and ends the
        // attempt. Spinner checks compare the visible text to Constants.select, which is how a
        // placeholder choice at position 0 is rejected. Unlike button_click, the site incharge is
        // not checked here.
        if (is_Valid) {
            if ((shift_spinner.getSelectedItem().toString() == null) || (shift_spinner.getSelectedItem().toString().isEmpty())) {
                snackbar = Snackbar.make(baseLayout, "Select Shift ", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            } else if (shift_spinner.getSelectedItem().toString().equalsIgnoreCase(Constants.select)) {
                snackbar = Snackbar.make(baseLayout, "Select Shift ", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            } else if ((from_time == null) || (from_time.isEmpty())) {
                snackbar = Snackbar.make(baseLayout, "From Time Could Not Be Blank ", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            } else if ((to_time == null) || (to_time.isEmpty())) {
                snackbar = Snackbar.make(baseLayout, "To Time Could Not Be Blank ", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            } else if (((radiography == null) || (radiography.isEmpty())) && ((permit_type.equalsIgnoreCase("Industrial Radiography Permit")))) {
                snackbar = Snackbar.make(baseLayout, "Name of radiography  Could Not Be Blank ", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            } else if (((name_of_blaster == null) || (name_of_blaster.isEmpty())) && (permit_type.equalsIgnoreCase("Blasting Operation"))) {
                snackbar = Snackbar.make(baseLayout, "Name of Blaster Could Not Be Blank ", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            } else if (((number_of_person_performing_this_job == null) || (number_of_person_performing_this_job.isEmpty()))) {
                snackbar = Snackbar.make(baseLayout, "Number of person performing this job Could Not Be Blank ", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            } else if (((description_of_work_activity == null) || (description_of_work_activity.isEmpty()))) {
                snackbar = Snackbar.make(baseLayout, "Description of work activity Could Not Be Blank ", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            } else if (((area1_location_of_site_spinner.getSelectedItem().toString() == null) || (area1_location_of_site_spinner.getSelectedItem().toString().isEmpty()))) {
                snackbar = Snackbar.make(baseLayout, "Select Area of Location of site ", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            } else if ((area1_location_of_site_spinner.getSelectedItem().toString().equalsIgnoreCase(Constants.select))) {
                snackbar = Snackbar.make(baseLayout, "Select Area of Location of site ", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            } else if (((area1_floor_of_site_spinner.getSelectedItem().toString() == null) || (area1_floor_of_site_spinner.getSelectedItem().toString().isEmpty()))) {
                snackbar = Snackbar.make(baseLayout, "Select Floor ", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            } else if ((area1_floor_of_site_spinner.getSelectedItem().toString().equalsIgnoreCase(Constants.select))) {
                snackbar = Snackbar.make(baseLayout, "Select Floor ", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            } else if (((direction_of_site_spinner.getSelectedItem().toString() == null) || (direction_of_site_spinner.getSelectedItem().toString().isEmpty()))) {
                snackbar = Snackbar.make(baseLayout, "Direction  Could Not Be Blank ", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            } else if ((direction_of_site_spinner.getSelectedItem().toString().equalsIgnoreCase(Constants.select))) {
                snackbar = Snackbar.make(baseLayout, "Direction  Could Not Be Blank ", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            } else if (((permit_requested_by == null) || (permit_requested_by.isEmpty()))) {
                snackbar = Snackbar.make(baseLayout, "Permit Requested By Could Not Be Blank ", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            } else {
                // The declaration checkbox must be ticked; otherwise "Please Acknowledge" is shown
                // and nothing is sent.
                if (acknowledge_status.equalsIgnoreCase("1")) {

                    // Each image added on this screen becomes {"imageText": base64}, in the order
                    // the images were added.
                    JSONArray ImgjsonArray = new JSONArray();


                    for (int i = 0; i < arr_image_string.size(); i++) {
                        try {
                            JSONObject recordImgjsonObject = new JSONObject();
                            recordImgjsonObject.put("imageText", arr_image_string.get(i));
                            ImgjsonArray.put(recordImgjsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }


                    // POST to editWorkPermit as form fields. getParams runs when Volley builds the
                    // body, reading the final locals and the activity fields set earlier in this
                    // call.
                    CREATE_URL = BASE_URL + "editWorkPermit";
                    loadingDialog.show();
                    final String finalOther_location = other_location;
                    StringRequest request = new StringRequest(Request.Method.POST, CREATE_URL, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                Log.e(TAG, "resP_code=" + response);
                                System.out.println(CREATE_URL);
                                loadingDialog.dismiss();
                                // A "status" of "success" leads to navigation, and any other
                                // status shows a generic message. A non-JSON body or a missing
                                // status key lands in the catch block.
                                JSONObject jsonObject = new JSONObject(response);
                                String status1 = jsonObject.getString("status");

                                if (status1.equalsIgnoreCase("success")) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);

                                    Toast.makeText(HotWorkPermitActivity.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
                                    Toast.makeText(HotWorkPermitActivity.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();

                                    // After a successful edit, a notification launch returns to
                                    // NotificationReceivedActivity with projectId and androidUrl.
                                    // Otherwise the dashboard is started with CLEAR_TOP and
                                    // NEW_TASK, clearing the activities above it. In both cases
                                    // the session extras are copied into bundle2 and this screen
                                    // finishes.
                                    Intent intent1 = null;
                                    final Bundle bundle = HotWorkPermitActivity.this.getIntent().getExtras();
                                    Bundle bundle2 = new Bundle();
                                    if (bundle != null) {

                                        if (bundle.getString("fromNotification") != null) {
                                            bundle2.putString("projectId", projectId);
                                            bundle2.putString("androidUrl", androidUrl);
                                            intent1 = new Intent(HotWorkPermitActivity.this, NotificationReceivedActivity.class);
                                        } else {
                                            intent1 = new Intent(HotWorkPermitActivity.this, WorkPermitDashboardActivity.class);
                                            intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                        }
                                    }

                                    dismissDialog.dismissProgressDialog(loadingDialog);

                                    bundle2.putSerializable("projects", projects);
                                    bundle2.putSerializable("users", users);
                                    bundle2.putSerializable("permission", permission);
                                    bundle2.putSerializable("projectlist", projectList);
                                    bundle2.putString("BASE_URL", BASE_URL);

                                    intent1.putExtras(bundle2);
                                    startActivity(intent1);
                                    finish();
                                } else {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                    snackbar = Snackbar.make(baseLayout, "Activity not Updating. Please Check", Snackbar.LENGTH_SHORT);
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
                        public void onErrorResponse(VolleyError error) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Log.e("VolleyError", error.toString());
                            snackbar = Snackbar.make(baseLayout, "Server Error!", Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                        }


                    }) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            // These keys are the server's field names. nameOfAgencyContractor and
                            // permitRequired are sent as empty strings. fld_ehs_work_permit_id
                            // carries the stored database id of the permit being edited.
                            Map<String, String> params_loc = new HashMap<String, String>();
                            params_loc.put("projectCode", projectId);
                            params_loc.put("workPermitId", permit_id);
                            params_loc.put("dateTime", date_time);
                            params_loc.put("fromTime", from_time);
                            params_loc.put("acknowlegment", acknowledge_status);
                            params_loc.put("toTime", to_time);
                            params_loc.put("nameOfAgencyContractor", "");
                            params_loc.put("noOfPersonPerformingJob", number_of_person_performing_this_job);
                            params_loc.put("descriptionOfWorkActivity", description_of_work_activity);
                            params_loc.put("nameOfBlaster", name_of_blaster);
                            params_loc.put("nameOfRadioGraphy", radiography);
                            params_loc.put("permitRequestedBy", users.getEmployee_id());
                            params_loc.put("permitRequired", "");
                            params_loc.put("ehsIncharge", ehs_incharge);
                            params_loc.put("siteIncharge", site_in_charge);
                            params_loc.put("location", area_or_location_of_Site_id);
                            params_loc.put("floorLocation", floor_id);
                            params_loc.put("otherLocation", finalOther_location);
                            params_loc.put("directionLocation", direction_id);
                            params_loc.put("shift", shift);
                            params_loc.put("multipleImage", ImgjsonArray.toString());
                            params_loc.put("fld_ehs_work_permit_id", unique_work_permit_db_id);
                            params_loc.put("partJsonArray", descriptionJsonArray.toString());


                            System.out.println("12 Update PARAMS:::::::" + params_loc.toString());

                            return params_loc;
                        }
                    };
                    // 180000 ms is a three-minute timeout, and 0 retries means a slow edit is not
                    // posted twice. The create request uses 18000 ms, eighteen seconds.
                    request.setRetryPolicy(new DefaultRetryPolicy(180000,
                            0,
                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                    // A new request queue is made for each submit, and its cache is cleared right
                    // after queuing.
                    RequestQueue requestQueue = Volley.newRequestQueue(HotWorkPermitActivity.this);
                    requestQueue.add(request);
                    requestQueue.getCache().clear();
                } else {
                    snackbar = Snackbar.make(baseLayout, "Please Acknowledge ", Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
            }
        }
    }

    /**
     * Validates and sends a new permit. Like update_click, it tolerates a missing checklist
     * adapter; in that case an empty partJsonArray is sent.
     */
    private void button_click() {

        // Same reset as update_click; shift and the ids are read fresh below.
        area_or_location_of_Site_id = "";
        floor_id = "";
        direction_id = "";
        acknowledge_status = "0";
        name_of_blaster = "";
        name_of_blaster = name_of_blaster_til.getEditText().getText().toString();
        radiography = name_of_radiography_til.getEditText().getText().toString();

        if (checkbox_approval.isChecked()) {
            acknowledge_status = "1";
        }
        final String date_time = Constants.getCurrentDateTime("yyyy-MM-dd HH:mm:ss");
        String other_location = "";
        other_location = other_location_til.getEditText().getText().toString();

        int pos1 = area1_floor_of_site_spinner.getSelectedItemPosition();
        shift = shift_spinner.getSelectedItem().toString();
        // Failures while reading the floor or direction ids, for instance before getFloordata has
        // filled the lists, are printed and leave the ids empty. The spinner text checks below
        // then decide whether to continue.
        try {

            // Only the create path guards against an empty floor list. Positions are checked
            // against the parallel id lists before they are read.
            if (arr_floor_id.size() > 0) {

                if (pos1 != AdapterView.INVALID_POSITION) {
                    if (pos1 >= arr_floor_id.size()) {
                        showFieldMessage("Select Floor ");
                        return;
                    }
                    floor_id = arr_floor_id.get(pos1);
                }
                Log.e(TAG, "floor_id=" + floor_id);

            }
            int pos2 = direction_of_site_spinner.getSelectedItemPosition();
            if (pos2 != AdapterView.INVALID_POSITION) {
                if (pos2 >= arr_direction_id.size()) {
                    showFieldMessage("Direction  Could Not Be Blank ");
                    return;
                }
                direction_id = arr_direction_id.get(pos2);
            }
            Log.e(TAG, "direction_id=" + direction_id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        final String number_of_person_performing_this_job = name_of_person_performing_this_job_til.getEditText().getText().toString();
        final String description_of_work_activity = description_of_work_activity_til.getEditText().getText().toString();
        // Location of site
        int pos = area1_location_of_site_spinner.getSelectedItemPosition();
        // The location position maps straight into arr_location_id, as in update_click.
        if (pos != AdapterView.INVALID_POSITION) {
            area_or_location_of_Site_id = arr_location_id.get(pos);
        } else {
            showFieldMessage("Select Area of Location of site ");
            return;
        }

        final String permit_requested_by = permit_requested_by_til.getEditText().getText().toString();
        from_time = from_time_til.getEditText().getText().toString();

        try {
            from_time = Constants.convertDateFormat(from_time, "hh:mm:ss a", "HH:mm:ss");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        to_time = to_time_til.getEditText().getText().toString();

        try {
            to_time = Constants.convertDateFormat(to_time, "hh:mm:ss a", "HH:mm:ss");
        } catch (ParseException e) {
            e.printStackTrace();
        }


        // This pass only logs the checklist items.
        if (workPermitGrpAdapter != null) {
            if (workPermitGrpAdapter.getItems() != null) {
                for (WorkPermitGrpModel pp : workPermitGrpAdapter.getItems()) {

                    for (WorkPermitChildModel rr : pp.getArrayList()) {
                        Log.e(TAG, "zzzname=" + rr.getDesciption());
                        Log.e(TAG, "zzzheader=" + rr.getHeader_name());
                        Log.e(TAG, "zzzheader_id=" + rr.getHeader_id());
                        Log.e(TAG, "zzzans_pos=" + rr.getAnswer());
                        Log.e(TAG, "zzzans=" + rr.getAnswer());


                    }
                }
            }
        }


        boolean is_Valid = true;

        JSONArray descriptionJsonArray = new JSONArray();
        // Builds partJsonArray like update_click, with two differences: the outer loop stops at
        // the next group once is_Valid is false, and the records carry no workPermitPbId key.
        if (workPermitGrpAdapter != null) {
            if (workPermitGrpAdapter.getItems() != null) {
                for (WorkPermitGrpModel pp : workPermitGrpAdapter.getItems()) {
                    if (!is_Valid) {
                        break;
                    }
                    for (WorkPermitChildModel rr : pp.getArrayList()) {

                        Log.e(TAG, "name=" + rr.getDesciption());
                        Log.e(TAG, "header=" + rr.getHeader_name());
                        Log.e(TAG, "header_id=" + rr.getHeader_id());
                        Log.e(TAG, "ans_pos=" + rr.getAnswer());
                        Log.e(TAG, "ans=" + rr.getAnswer());

                        /*PartJsonObject header jsonobject and add to array */
                        String header_id = rr.getHeader_id();
                        String desc_id = rr.getId();
                        String rem = rr.getRemarks();
                        String ans = rr.getAnswer();


                        if (ans == null || (ans.isEmpty())) {
                            snackbar = Snackbar.make(baseLayout, "Answer not selected for " + rr.getDesciption(), Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                            is_Valid = false;
                            break;
                        } else {
                            if (ans.equalsIgnoreCase(getResources().getString(R.string.no))) {
                                if ((rem == null) || (rem.isEmpty())) {
                                    snackbar = Snackbar.make(baseLayout, "Remarks could not be empty for " + rr.getDesciption(), Snackbar.LENGTH_SHORT);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                    }
                                    snackbar.show();
                                    is_Valid = false;
                                    break;
                                } else {

                                    if (header_id == null || (header_id.isEmpty())) {
                                        header_id = "0";
                                    }
                                    try {
                                        JSONObject recordptjsonObject = new JSONObject();
                                        recordptjsonObject.put("headingId", header_id);
                                        recordptjsonObject.put("descId", desc_id);
                                        recordptjsonObject.put("remarks", rem);
                                        recordptjsonObject.put("status", ans);
                                        descriptionJsonArray.put(recordptjsonObject);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            } else {
                                if (header_id == null || (header_id.isEmpty())) {
                                    header_id = "0";
                                }
                                try {
                                    JSONObject recordptjsonObject = new JSONObject();
                                    recordptjsonObject.put("headingId", header_id);
                                    recordptjsonObject.put("descId", desc_id);
                                    recordptjsonObject.put("remarks", rem);
                                    recordptjsonObject.put("status", ans);
                                    descriptionJsonArray.put(recordptjsonObject);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }


        if (is_Valid) {
            // The site incharge needs both text in the autocomplete and an id in site_in_charge.
            // Typing a name without choosing a suggestion leaves site_in_charge empty, because
            // only the item click handler in getdata sets it, so "Select Site in charge" is shown.
            if ((section_incharge_auto.getText().toString() == null) || (section_incharge_auto.getText().toString().isEmpty())) {
                snackbar = Snackbar.make(baseLayout, "Select Site in charge ", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            } else if ((site_in_charge == null) || (site_in_charge.isEmpty())) {
                snackbar = Snackbar.make(baseLayout, "Select Site in charge ", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            } else if ((shift_spinner.getSelectedItem().toString() == null) || (shift_spinner.getSelectedItem().toString().isEmpty())) {
                snackbar = Snackbar.make(baseLayout, "Select Shift ", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            } else if (shift_spinner.getSelectedItem().toString().equalsIgnoreCase(Constants.select)) {
                snackbar = Snackbar.make(baseLayout, "Select Shift ", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            } else if ((from_time == null) || (from_time.isEmpty())) {
                snackbar = Snackbar.make(baseLayout, "From Time Could Not Be Blank ", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            } else if ((to_time == null) || (to_time.isEmpty())) {
                snackbar = Snackbar.make(baseLayout, "To Time Could Not Be Blank ", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            } else if (((radiography == null) || (radiography.isEmpty())) && ((permit_type.equalsIgnoreCase("Industrial Radiography Permit")))) {
                snackbar = Snackbar.make(baseLayout, "Name of radiography  Could Not Be Blank ", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            } else if (((name_of_blaster == null) || (name_of_blaster.isEmpty())) && (permit_type.equalsIgnoreCase("Blasting Operation"))) {
                snackbar = Snackbar.make(baseLayout, "Name of Blaster Could Not Be Blank ", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            } else if (((number_of_person_performing_this_job == null) || (number_of_person_performing_this_job.isEmpty()))) {
                snackbar = Snackbar.make(baseLayout, "Number of person performing this job Could Not Be Blank ", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            } else if (((description_of_work_activity == null) || (description_of_work_activity.isEmpty()))) {
                snackbar = Snackbar.make(baseLayout, "Description of work activity Could Not Be Blank ", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            } else if (((area1_location_of_site_spinner.getSelectedItem().toString() == null) || (area1_location_of_site_spinner.getSelectedItem().toString().isEmpty()))) {
                snackbar = Snackbar.make(baseLayout, "Select Area of Location of site ", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            } else if ((area1_location_of_site_spinner.getSelectedItem().toString().equalsIgnoreCase(Constants.select))) {
                snackbar = Snackbar.make(baseLayout, "Select Area of Location of site ", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            } else if (((area1_floor_of_site_spinner.getSelectedItem().toString() == null) || (area1_floor_of_site_spinner.getSelectedItem().toString().isEmpty()))) {
                snackbar = Snackbar.make(baseLayout, "Select Floor ", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            } else if ((area1_floor_of_site_spinner.getSelectedItem().toString().equalsIgnoreCase(Constants.select))) {
                snackbar = Snackbar.make(baseLayout, "Select Floor ", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            } else if (((direction_of_site_spinner.getSelectedItem().toString() == null) || (direction_of_site_spinner.getSelectedItem().toString().isEmpty()))) {
                snackbar = Snackbar.make(baseLayout, "Direction  Could Not Be Blank ", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            } else if ((direction_of_site_spinner.getSelectedItem().toString().equalsIgnoreCase(Constants.select))) {
                snackbar = Snackbar.make(baseLayout, "Direction  Could Not Be Blank ", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            } else if (((permit_requested_by == null) || (permit_requested_by.isEmpty()))) {
                snackbar = Snackbar.make(baseLayout, "Permit Requested By Could Not Be Blank ", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            } else {

                // The declaration must be ticked before anything is sent.
                if (acknowledge_status.equalsIgnoreCase("1")) {

                    JSONArray ImgjsonArray = new JSONArray();


                    for (int i = 0; i < arr_image_string.size(); i++) {
                        try {
                            JSONObject recordImgjsonObject = new JSONObject();
                            recordImgjsonObject.put("imageText", arr_image_string.get(i));
                            ImgjsonArray.put(recordImgjsonObject);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // POST to createWorkPermit; workPermitId is the permit_id left behind by
                    // getdata's permit type loop.
                    CREATE_URL = BASE_URL + "createWorkPermit";
                    loadingDialog.show();
                    final String finalOther_location = other_location;
                    StringRequest request = new StringRequest(Request.Method.POST, CREATE_URL, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                Log.e(TAG, "resP_code=" + response);
                                System.out.println(CREATE_URL);
                                loadingDialog.dismiss();
                                JSONObject jsonObject = new JSONObject(response);
                                String status1 = jsonObject.getString("status");

                                // On success the screen backs out first and then shows the toast.
                                // On any other status the raw response text is shown in the
                                // snackbar.
                                if (status1.equalsIgnoreCase("success")) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                    HotWorkPermitActivity.this.onBackPressed();
                                    Toast.makeText(HotWorkPermitActivity.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();

                                } else {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                    snackbar = Snackbar.make(baseLayout, String.valueOf(response), Snackbar.LENGTH_SHORT);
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
                        public void onErrorResponse(VolleyError error) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Log.e("VolleyError", error.toString());
                            snackbar = Snackbar.make(baseLayout, "Server Error!", Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                        }


                    }) {
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            // Same field set as the edit request, minus fld_ehs_work_permit_id.
                            // acknowlegment is "1" here, because the request is built only after
                            // that check passes.
                            Map<String, String> params_loc = new HashMap<String, String>();
                            params_loc.put("projectCode", projectId);
                            params_loc.put("workPermitId", permit_id);
                            params_loc.put("dateTime", date_time);
                            params_loc.put("fromTime", from_time);
                            params_loc.put("toTime", to_time);
                            params_loc.put("nameOfAgencyContractor", "");
                            params_loc.put("noOfPersonPerformingJob", number_of_person_performing_this_job);
                            params_loc.put("descriptionOfWorkActivity", description_of_work_activity);
                            params_loc.put("nameOfBlaster", name_of_blaster);
                            params_loc.put("nameOfRadioGraphy", radiography);
                            params_loc.put("permitRequestedBy", users.getEmployee_id());
                            params_loc.put("permitRequired", "");
                            params_loc.put("acknowlegment", acknowledge_status);
                            params_loc.put("ehsIncharge", ehs_incharge);
                            params_loc.put("multipleImage", ImgjsonArray.toString());
                            params_loc.put("siteIncharge", site_in_charge);
                            params_loc.put("location", area_or_location_of_Site_id);
                            params_loc.put("floorLocation", floor_id);
                            params_loc.put("otherLocation", finalOther_location);
                            params_loc.put("directionLocation", direction_id);
                            params_loc.put("shift", shift);
                            params_loc.put("partJsonArray", descriptionJsonArray.toString());
                            System.out.println("Update PARAMS:::::::" + params_loc.toString());

                            return params_loc;
                        }
                    };
                    // Eighteen-second timeout with no retry.
                    request.setRetryPolicy(new DefaultRetryPolicy(18000,
                            0,
                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                    RequestQueue requestQueue = Volley.newRequestQueue(HotWorkPermitActivity.this);
                    requestQueue.add(request);
                    requestQueue.getCache().clear();
                } else {
                    snackbar = Snackbar.make(baseLayout, "Please Acknowledge the declaration.", Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
            }
        }

    }

    /**
     * Writes the from calendar into the field as "hh:mm:ss a" with Locale.US, so the AM/PM marker
     * is the English one the submit methods parse. The picker sets only hour and minute, so the
     * seconds come from when the calendar was created; picking 09:05 may show "09:05:42 AM".
     */
    private void updateLabelForFromTime() {
        String myFormat = "hh:mm:ss a";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        from_time_til.getEditText().setText(sdf.format(mCalendarFromTime.getTime()));
    }


    /**
     * Red snackbar used by the position checks that return early from the submit methods. The
     * colour is applied only on API 23 and later, where getColor(int) exists.
     */
    private void showFieldMessage(String message) {
        snackbar = Snackbar.make(baseLayout, message, Snackbar.LENGTH_SHORT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
        }
        snackbar.show();
    }

    /**
     * Same formatting as updateLabelForFromTime, applied to the to field.
     */
    private void updateLabelFortoTime() {
        String myFormat = "hh:mm:ss a";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        to_time_til.getEditText().setText(sdf.format(mCalendarToTime.getTime()));
    }


    /**
     * Stores the picked hour and minute in mCalendarFromTime, so the next picker opens there, then
     * refreshes the label.
     */
    TimePickerDialog.OnTimeSetListener fromtime = new TimePickerDialog.OnTimeSetListener() {

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            mCalendarFromTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
            mCalendarFromTime.set(Calendar.MINUTE, minute);
            updateLabelForFromTime();
        }
    };

    /**
     * Counterpart for the to time, kept in mCalendarToTime.
     */
    TimePickerDialog.OnTimeSetListener totime = new TimePickerDialog.OnTimeSetListener() {

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            mCalendarToTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
            mCalendarToTime.set(Calendar.MINUTE, minute);
            updateLabelFortoTime();
        }
    };

    /**
     * Fetches the project's sub-divisions, shown in the location spinner, and then lets that
     * spinner's selection drive getFloordata. sel_location is matched against names. sel_flor and
     * sel_direc are passed to every getFloordata call, so re-choosing a location in edit mode
     * reselects the stored floor and direction whenever the new lists contain those ids.
     */
    private void getAreaorLocationOfSite(final String sel_location, final String sel_flor, final String sel_direc) {
        final String URL = BASE_URL + "getSubDivisiobListByProjectId?projectId=" + projectId;
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {


                try {
                    System.out.println(URL);


                    JSONObject jsonObject = new JSONObject(response);

                    String status = jsonObject.getString("status");


                    if (status.equalsIgnoreCase("success")) {


                        JSONArray jsonArray = jsonObject.getJSONArray("subDivisionList");
                        System.out.println(jsonArray.length());

                        // The lists are rebuilt with the Constants.select placeholder at index 0
                        // in both, keeping names and ids aligned. optString turns a missing name
                        // or id into an empty string instead of failing the parse.
                        arr_location_name = new ArrayList<>();
                        arr_location_id = new ArrayList<>();
                        arr_location_name.add(Constants.select);
                        arr_location_id.add(Constants.select);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jo = jsonArray.getJSONObject(i);
                            String location_name = jo.optString("fld_tower_name");
                            String location_id = jo.optString("fld_tower_id");
                            jo.optString("fld_tower_code");
                            arr_location_name.add(location_name);
                            arr_location_id.add(location_id);
                        }
                        if (arr_location_name.size() > 0) {
                            ArrayAdapter<String> spinnerArray = new ArrayAdapter<String>(
                                    HotWorkPermitActivity.this, android.R.layout.simple_spinner_item, arr_location_name);
                            spinnerArray.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            area1_location_of_site_spinner.setAdapter(spinnerArray);
                        }
                        // The location is preselected by name only for a non-empty value. Create
                        // mode passes "", so the placeholder stays selected.
                        if (sel_location != null) {
                            if (!sel_location.isEmpty()) {
                                int index = arr_location_name.indexOf(sel_location);
                                area1_location_of_site_spinner.setSelection(index);
                            }
                        }
                        // Because the listener is set after the adapter, the spinner's initial
                        // selection, reported once it is laid out, also triggers a floor load, so
                        // floors and directions appear without user action. Selecting the
                        // placeholder passes Constants.select as the tower id.
                        area1_location_of_site_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            public void onItemSelected(AdapterView<?> parent, View view, int pos, long id) {
                                // Load floors and directions for the selected location
                                String tower_id = arr_location_id.get(pos);
                                Log.e(TAG, "tower_id=" + tower_id);
                                getFloordata(tower_id, sel_flor, sel_direc);
                            }

                            public void onNothingSelected(AdapterView<?> arg0) {
                            }
                        });
                    } else {
                        // A non-success status leaves the location spinner as it was and shows "No
                        // location found!".
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "No location found!", Snackbar.LENGTH_SHORT);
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

        // GET requests use a 180000 ms timeout with Volley's default retry count, unlike the
        // submits, which use 0 retries.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Loads floors and directions for one tower. The four lists are replaced with placeholder-only
     * lists before the request is queued, so a submit made during the request sees only index 0.
     * Floor and direction entries are read with getString, so a missing key aborts the whole parse
     * and shows the error message.
     */
    private void getFloordata(String selected_sub_div, final String sel_floor, final String sel_direction) {
        arr_floor_id = new ArrayList<>();
        arr_floor_name = new ArrayList<>();
        arr_direction_id = new ArrayList<>();
        arr_direction_name = new ArrayList<>();
        arr_floor_id.add(Constants.select);
        arr_floor_name.add(Constants.select);

        arr_direction_name.add(Constants.select);
        arr_direction_id.add(Constants.select);

        // towerId is the id picked in the location spinner, or Constants.select when the
        // placeholder is chosen.
        final String URL = BASE_URL + "getWorkPermitMasterList?projectId=" + projectId + "&towerId=" + selected_sub_div;
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {


                try {
                    System.out.println(URL);


                    JSONObject jsonObject = new JSONObject(response);

                    String status = jsonObject.getString("status");


                    if (status.equalsIgnoreCase("success")) {


                        JSONArray jsonArray = jsonObject.getJSONArray("floorList");
                        System.out.println(jsonArray.length());

                        // Example: floorList [{fld_floor_name: "G", fld_floor_id: "7"}] makes
                        // arr_floor_name [Select, G] and arr_floor_id [Select, 7], so spinner
                        // position 1 maps to "7".
                        if ((jsonArray != null) && (jsonArray.length() > 0)) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jo = jsonArray.getJSONObject(i);
                                String fld_floor_name = jo.getString("fld_floor_name");
                                String fld_floor_id = jo.getString("fld_floor_id");

                                arr_floor_id.add(fld_floor_id);
                                arr_floor_name.add(fld_floor_name);
                            }

                        }
                        // directionList must be present even when floorList is empty; otherwise
                        // getJSONArray throws and both spinners keep their previous adapters.
                        JSONArray jsonArray_1 = jsonObject.getJSONArray("directionList");
                        System.out.println(jsonArray_1.length());

                        if ((jsonArray_1 != null) && (jsonArray_1.length() > 0)) {
                            for (int i = 0; i < jsonArray_1.length(); i++) {
                                JSONObject jo = jsonArray_1.getJSONObject(i);
                                String fld_description = jo.getString("fld_description");
                                String fld_location_direction_master = jo.getString("fld_location_direction_master");


                                arr_direction_id.add(fld_location_direction_master);
                                arr_direction_name.add(fld_description);

                            }

                        }

                        if (arr_floor_name.size() > 0) {
                            ArrayAdapter<String> spinnerArray = new ArrayAdapter<String>(
                                    HotWorkPermitActivity.this, android.R.layout.simple_spinner_item, arr_floor_name);
                            spinnerArray.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            area1_floor_of_site_spinner.setAdapter(spinnerArray);
                        }

                        // Floor and direction are preselected by id, unlike location, which is
                        // matched by name.
                        if (sel_floor != null) {
                            if (!sel_floor.isEmpty()) {
                                int index = arr_floor_id.indexOf(sel_floor);
                                area1_floor_of_site_spinner.setSelection(index);
                            }
                        }

                        if (arr_direction_name.size() > 0) {
                            ArrayAdapter<String> spinnerArray = new ArrayAdapter<String>(
                                    HotWorkPermitActivity.this, android.R.layout.simple_spinner_item, arr_direction_name);
                            spinnerArray.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

                            direction_of_site_spinner.setAdapter(spinnerArray);
                        }
                        if (sel_direction != null) {
                            if (!sel_direction.isEmpty()) {
                                int index = arr_direction_id.indexOf(sel_direction);
                                direction_of_site_spinner.setSelection(index);
                            }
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

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Loads the EHS incharge and the site incharge list for the project. When site_in_charge_id is
     * empty, it also loads the checklist for permit_type_id and then the location list. A
     * non-empty id is preselected in the autocomplete and skips the checklist, which edit mode
     * fills itself.
     */
    private void getdata(final String site_in_charge_id) {
        // The lists are recreated before the request, so a second call does not append to old
        // data.
        loadingDialog.show();
        siteInchargeModelList = new ArrayList<>();
        workPermitGrpModelArrayList = new ArrayList<>();
        final String URL = BASE_URL + "WorkPermit?projectId=" + projectId;
        Log.e(TAG, "url=" + URL);
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {


                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");

                    if (status.equalsIgnoreCase("success")) {
                        // The EHS incharge comes as a single entry per project. Its employee id
                        // goes to ehs_incharge and is posted as ehsIncharge, and only the
                        // name(username) label is shown.
                        String ehsInchargeName = jsonObject.getString("ehsInchargeName");
                        String ehsInchargeUserName = jsonObject.getString("ehsInchargeUserName");
                        ehs_incharge = jsonObject.getString("ehsInchargeEMpId");
                        tv_ehs_incharge.setText(ehsInchargeName + "(" + ehsInchargeUserName + ")");

                        // getJSONObject throws on a missing key, so the response must contain
                        // siteInchargeDetails. Each entry becomes a SiteInchargeModel keyed by
                        // siteincharge_user_id.
                        JSONObject jsonObject1 = jsonObject.getJSONObject("siteInchargeDetails");
                        if (jsonObject1 != null) {
                            JSONArray jsonArray = jsonObject1.getJSONArray("siteInchargedetails");

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                                String emp_name = jsonObject2.optString("siteincharge_emp_name");
                                String user_id = jsonObject2.optString("siteincharge_user_id");
                                String user_name = jsonObject2.optString("siteincharge_user_name");

                                SiteInchargeModel siteInchargeModel = new SiteInchargeModel();
                                siteInchargeModel.setEmpId(user_id);
                                siteInchargeModel.setEmpName(emp_name);
                                siteInchargeModel.setUser_name(user_name);
                                siteInchargeModelList.add(siteInchargeModel);

                            }
                            if (siteInchargeModelList.size() > 0) {
                                // ArrayAdapter shows each SiteInchargeModel through its toString.
                                // A threshold of 1 means suggestions appear after one typed
                                // character.
                                ArrayAdapter<SiteInchargeModel> adapter = new ArrayAdapter<SiteInchargeModel>(HotWorkPermitActivity.this, android.R.layout.simple_selectable_list_item, siteInchargeModelList);

                                section_incharge_auto.setThreshold(1);
                                section_incharge_auto.setAdapter(adapter);
                            }
                            // Preselects the stored incharge by case-insensitive id match, setting
                            // both the display text and site_in_charge. When no id matches,
                            // nothing is preselected.
                            for (int j = 0; j < siteInchargeModelList.size(); j++) {
                                if (site_in_charge_id.equalsIgnoreCase(siteInchargeModelList.get(j).getEmpId())) {

                                    site_in_charge = site_in_charge_id;
                                    section_incharge_auto.setText(siteInchargeModelList.get(j).getEmpName() + "(" + siteInchargeModelList.get(j).getUser_name() + ")");
                                }
                            }

                            // After load, choosing a suggestion is the only way site_in_charge
                            // changes; the chosen item's employee id replaces it.
                            section_incharge_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View arg1, int position, long arg3) {
                                    final SiteInchargeModel vn = (SiteInchargeModel) parent.getItemAtPosition(position);
                                    site_in_charge = vn.getEmpId();
                                    vn.getEmpName();
                                    vn.getUser_name();

                                }
                            });
                        }

                        // Checklist branch, reached in create mode.
                        if (site_in_charge_id.isEmpty() || site_in_charge_id == null) {

                            JSONArray jsonArray = jsonObject.getJSONArray("tbl_permit_type_master");
                            System.out.println(jsonArray.length());

                            if ((jsonArray != null) && (jsonArray.length() > 0)) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jo = jsonArray.getJSONObject(i);


                                    String permit_name = "";
                                    if (jo.has("name_heading")) {
                                        permit_name = jo.getString("name_heading");
                                    }

                                    // permit_id is overwritten for every entry. After the loop it
                                    // holds the matching heading id, or the last entry's id when
                                    // none matches permit_type_id.
                                    permit_id = jo.getString("id_Heading");

                                    Log.e(TAG, "permit_name=" + permit_name);

                                    // Both lists are reset for every entry, so only the matching
                                    // entry's groups survive the break. When nothing matches, the
                                    // last reset leaves an empty list and no adapter is created.
                                    workPermitGrpModelArrayList = new ArrayList<WorkPermitGrpModel>();
                                    arrayList = new ArrayList<WorkPermitChildModel>();
                                    if ((permit_id.trim()).equalsIgnoreCase(permit_type_id.trim())) {

                                        JSONArray jsonArray1 = jo.getJSONArray("tbl_permit_desc_list");
                                        JSONArray jsonArray2 = jo.getJSONArray("tbl_permit_header");
                                        // Descriptions listed directly under the permit type form
                                        // one untitled group with id "0", and their items carry
                                        // header id "0".
                                        if (jsonArray1.length() > 0) {
                                            WorkPermitGrpModel workPermitGrpModel = new WorkPermitGrpModel();
                                            workPermitGrpModel.setHeading("");
                                            workPermitGrpModel.setId("0");
                                            for (int j = 0; j < jsonArray1.length(); j++) {
                                                JSONObject descObject = jsonArray1.getJSONObject(j);

                                                String desc_name = descObject.optString("name_sub_desc");
                                                String desc_id = descObject.optString("id_sub_desc");
                                                Log.e(TAG, "description=" + desc_name + ",id=" + desc_id);
                                                WorkPermitChildModel workPermitChildModel = new WorkPermitChildModel();
                                                workPermitChildModel.setDesciption(desc_name);
                                                workPermitChildModel.setHeader_id("0");
                                                workPermitChildModel.setHeader_name("");
                                                workPermitChildModel.setId(desc_id);
                                                arrayList.add(workPermitChildModel);
                                            }
                                            workPermitGrpModel.setArrayList(arrayList);
                                            workPermitGrpModelArrayList.add(workPermitGrpModel);

                                        }


                                        // Each header becomes a titled group whose items carry
                                        // that header's id and name; the id is later sent as
                                        // headingId.
                                        if (jsonArray2.length() > 0) {
                                            for (int j = 0; j < jsonArray2.length(); j++) {
                                                JSONObject headerObject = jsonArray2.getJSONObject(j);

                                                String heading_name = headerObject.optString("name_subHeading");
                                                String heading_id = headerObject.optString("id_grp_subHeading");

                                                WorkPermitGrpModel workPermitGrpModel = new WorkPermitGrpModel();
                                                workPermitGrpModel.setHeading(heading_name);
                                                workPermitGrpModel.setId(heading_id);


                                                JSONArray json = headerObject.getJSONArray("tbl_permit_desc");
                                                Log.e(TAG, "json123=" + json);

                                                arrayList = new ArrayList<WorkPermitChildModel>();
                                                for (int k = 0; k < json.length(); k++) {
                                                    JSONObject jo2 = json.getJSONObject(k);
                                                    Log.e(TAG, "json123=" + jo2);
                                                    String header_desc = jo2.optString("name_sub_desc");
                                                    String header_desc_id = jo2.optString("id_sub_desc");

                                                    Log.e(TAG, "header_desc=" + header_desc + "header_desc_id=" + header_desc_id);
                                                    WorkPermitChildModel workPermitChildModel = new WorkPermitChildModel();
                                                    workPermitChildModel.setDesciption(header_desc);
                                                    workPermitChildModel.setHeader_id(heading_id);
                                                    workPermitChildModel.setHeader_name(heading_name);
                                                    workPermitChildModel.setId(header_desc_id);
                                                    arrayList.add(workPermitChildModel);
                                                }
                                                workPermitGrpModel.setArrayList(arrayList);
                                                workPermitGrpModelArrayList.add(workPermitGrpModel);

                                            }
                                        }

                                        // Stops at the first matching permit type.
                                        break;
                                    }
                                }

                            }

                            // The adapter is created only when at least one group exists, and
                            // button_click then validates its items.
                            if (workPermitGrpModelArrayList.size() > 0) {
                                workPermitGrpAdapter = new WorkPermitGrpAdapter(HotWorkPermitActivity.this, workPermitGrpModelArrayList);
                                recyclerView.setLayoutManager(new LinearLayoutManager(HotWorkPermitActivity.this, LinearLayoutManager.VERTICAL, false));
                                recyclerView.setAdapter(workPermitGrpAdapter);
                                recyclerView.setHasFixedSize(true);
                            }
                            // In create mode, location loading starts only after the checklist; in
                            // edit mode, onCreate starts it with the stored values.
                            getAreaorLocationOfSite("", "", "");
                        }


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

        // Same three-minute GET timeout with default retries as the other loads.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

}
