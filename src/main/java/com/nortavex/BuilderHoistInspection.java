/*
 * Runs an inspection checklist screen that either creates a new inspection or updates a saved one,
 * chosen by the create_or_edit_status extra. onCreate reads the launch extras, builds the
 * checklist adapter and starts getAreaorLocationOfSite. That reply starts getEmployeeData and
 * installs a spinner listener that calls getFloordata. These callbacks fill parallel id and name
 * lists, which button_click and update_click read later, so both submit paths rely on those
 * replies having arrived. The adapter reports each answer through count, which recomputes the
 * fit-for-use verdict. Camera or gallery photos are kept as Base64 strings and sent with the
 * answers in one form POST.
 */
package com.nortavex;

import android.Manifest;
import android.app.DatePickerDialog;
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
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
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
import com.android.volley.RetryPolicy;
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
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements InspectionCountListener because the checklist adapter is given this activity as its
 * listener and reports answer changes through count. State lives in package-private fields that
 * onCreate, the Volley callbacks and the two submit methods all share, so the order in which the
 * callbacks fill them matters.
 */
public class BuilderHoistInspection extends AppCompatActivity implements InspectionCountListener {

    CoordinatorLayout baseLayout;
    TextInputLayout description_til, project_manager_til, area_or_location_of_site_for_others_textInput, next_inspection_date_til,
            ehs_incharge_til, remarks_til;
    TextView tv_current_date_time, tv_check_if_fit_for_use, title_txt,
            tv_last_inspection_number,
            tv_rejection_reason;
    /**
     * Server prefix taken from the BASE_URL extra. Every request here appends an endpoint name,
     * and for GETs a query string, directly to it. It stays empty when the extra is missing.
     */
    String BASE_URL = "";
    /**
     * Holds the date chosen through the date listener. updateLabel formats it into the
     * next-inspection field.
     */
    Calendar mCalendarForDate;
    Button update_btn, submit_btn;
    /**
     * Default next-inspection date that onCreate computes from type_name, formatted dd-MM-yyyy. It
     * stays empty when type_name matches none of the four frequency strings.
     */
    String next_date = "";
    /*************
     * User Details
     ****************/
    Users users;
    /**
     * Passed back unchanged in the bundle to the next screen after a successful save, together
     * with projects, users and projectList.
     */
    Permission permission;
    String status = "";
    String from_notifi = "";
    Projects projects;
    String type_name = "";
    /**
     * The values "create" and "create_for_reminder" select the create path and the submit button.
     * Any other value selects edit mode, which reads an InspectionModel from the "data" extra.
     */
    String create_or_edit_status = "";
    private String TAG = this.getClass().getSimpleName();
    Dialog loadingDialog;
    /**
     * Set only in edit mode. update_click reads its inspection id for unique_id, and its group
     * list when the adapter is still null.
     */
    InspectionModel inspectionModel;
    RecyclerView recyclerView;
    ArrayList<InspectionGrpModel> inspectionGrpModelArrayList;
    ArrayList<InspectionChildModel> inspectionChildModelArrayList;
    int total_count_fit_and_fit_for_use = 0;
    int total_yes = 0;
    DismissDialog dismissDialog = new DismissDialog();
    CheckListSubModel checkListSubModel;
    /**
     * Base64 text of the most recently encoded photo. Every encoded photo is also appended to
     * arr_image_string, which is what the requests send.
     */
    String image_string = "";
    ImageView camera;
    ArrayList<Projects> projectList;
    ImageView back;
    File outFile;
    ImageView back_btn;
    /**
     * Previous inspection row id and number. Both default to "0" and are sent as
     * last_inspection_id and last_inspection_number when the extras are absent.
     */
    String str_old_inspection_id = "0", str_old_inspection_number = "0";
    LinearLayout ll_project_manager, ll_rejection_remarks, ll_last_inspection_number;
    AutoCompleteTextView concern_person_hod_auto;
    ArrayList<String> arrayListProjectManager;
    /**
     * Flag strings sent to the server. The submit methods first copy the verdict text into them,
     * then replace it with "1" or "0" when the text equals the yes or no resource.
     */
    String not_fit_for_use;
    /**
     * CREATE_URL holds the endpoint of the current POST and is rebuilt on each submit. androidUrl
     * is filled only when launched from a notification and is handed back to
     * NotificationReceivedActivity on success.
     */
    String CREATE_URL = "", fit_for_use = "", androidUrl = "";
    String checklist_type = "";
    /**
     * Tag given to the next thumbnail. It rises by one for each shown image, so a thumbnail's tag
     * equals that image's index in imgFile.
     */
    int img_tag = 0;
    /**
     * Base64 PNG of each attached photo, in the order attached. Each entry becomes one imageText
     * object in the creation_list parameter.
     */
    ArrayList<String> arr_image_string;
    LinearLayout ll_camera_capture;
    BottomSheetMaterialDialog imageDialog;
    /**
     * Path of the file the camera app is told to write. It is set just before the capture intent
     * and added to imgFile when the capture succeeds.
     */
    String file_path;
    LinearLayout imageThumbLayout;
    /**
     * File paths of attached photos, parallel to arr_image_string and bitmapList. A thumbnail
     * click opens ZoomActivity with the entry at that thumbnail's tag.
     */
    ArrayList<String> imgFile;
    /**
     * Null until onCreate builds it. In edit mode it stays null when the saved group list is
     * empty, and update_click then builds one from inspectionModel.
     */
    InspectionGrpAdapter inspectionGrpAdapter = null;
    ArrayList<Bitmap> bitmapList;
    Snackbar snackbar;
    String projectId = "";
    String type = "";
    /**
     * EHS in-charge id sent in slot 1 or slot 2, depending on the verdict. Edit mode takes it from
     * the saved inspection; create mode takes it from getEmployeeData's reply.
     */
    String ehs_incharge_emp_id = "";
    /**
     * Sent as pm_name. It is filled from the saved inspection in edit mode, or from
     * getEmployeeData when no concern-person id is passed.
     */
    String projectManagerEmpID = "";
    /**
     * Request code for the file-chooser branch of onActivityResult. The other codes are written
     * inline: 3000 for gallery pick, 3300 for camera capture, and 3100 and 3200 for permission
     * requests.
     */
    private static final int FILE_SELECT_CODE = 68;
    /**
     * Latest drop-down answer per key; count builds each key from the answer text plus its
     * remarks. Its values alone decide the fit-for-use percentage.
     */
    Map<String, String> fitForUserMap;
    /**
     * Share of yes answers among yes and no answers, 0 to 100, truncated to an integer by count.
     */
    int percent_fit_or_not_fit = 0;
    String checklistId = "";
    Spinner floor_spinner;
    /**
     * Parallel floor lists rebuilt by getFloordata. Index 0 holds Constants.select in both, so a
     * spinner position indexes the matching floor id.
     */
    ArrayList<String> arr_floor_id, arr_floor_name;
    Spinner sp_area_or_location_of_site;
    ArrayList<String> arrayListEhsIncharge, arrayListConcernPerson;
    /**
     * Employee id of the person typed in concern_person_hod_auto. It stays empty unless the text
     * equals an entry of arrHodNameAndUserName exactly.
     */
    String sel_concern_person_emp_id = "";
    /**
     * Parallel lists rebuilt by getEmployeeData. The same index gives an employee's id, username,
     * name and the "name(username)" label shown in the auto-complete.
     */
    ArrayList<String> arrhodUserName, arrhodEmpId, arrhodName, arrHodNameAndUserName;
    /**
     * Parallel location lists with Constants.select at index 0 in both. The submit methods read
     * area_or_location_of_Site_id from the id list at the spinner position.
     */
    ArrayList<String> arr_location_name, arr_location_id;
    String area_or_location_of_Site_id = "";
    /**
     * Concern-person ids for the fit slot (1) and the not-fit slot (2). Each submit resets both to
     * "0" and fills only the slot matching the verdict.
     */
    String sel_concern_person_hod1 = "";
    String sel_concern_person_hod2 = "";
    String sel_floor_id = "";
    /**
     * EHS in-charge ids for the two slots. Like the concern-person ids, each submit resets them to
     * "0" and fills only the slot matching the verdict.
     */
    String ehs_incharge_1 = "";
    String ehs_incharge_2 = "";
    String next_inspection_date = "";
    String desc = "";
    String fit_for_use_or_not = "";

    /**
     * Copies the chosen year, zero-based month and day into mCalendarForDate, then rewrites the
     * next-inspection field through updateLabel.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            mCalendarForDate.set(Calendar.YEAR, year);
            mCalendarForDate.set(Calendar.MONTH, monthOfYear);
            mCalendarForDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateLabel();
        }
    };

    /**
     * Steps run in order: bind views, read the launch extras, fill the form and adapter in the
     * create or edit branch, then attach the button listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inspection_builder_hoist);
        baseLayout = findViewById(R.id.baseLayout);
        title_txt = findViewById(R.id.title_txt);
        imgFile = new ArrayList<>();
        bitmapList = new ArrayList<>();
        fitForUserMap = new HashMap<>();
        tv_check_if_fit_for_use = findViewById(R.id.tv_check_if_fit_for_use);
        recyclerView = findViewById(R.id.recycler_view);
        arr_image_string = new ArrayList<>();
        tv_last_inspection_number = findViewById(R.id.tv_last_inspection_number);
        floor_spinner = findViewById(R.id.floor_spinner);
        tv_rejection_reason = findViewById(R.id.tv_rejection_reason);
        ll_rejection_remarks = findViewById(R.id.ll_rejection_remarks);
        ll_last_inspection_number = findViewById(R.id.ll_last_inspection_number);
        ll_camera_capture = findViewById(R.id.ll_camera_capture);
        ehs_incharge_til = findViewById(R.id.ehs_incharge_til);
        submit_btn = findViewById(R.id.submit_btn);
        camera = findViewById(R.id.capturepicture);
        update_btn = findViewById(R.id.update_btn);
        remarks_til = findViewById(R.id.remarks_til);
        tv_current_date_time = findViewById(R.id.tv_current_date_time);
        // Shows today's date with the dd-MM-yyyy pattern; the submit methods send the same pattern
        // as inspection_date.
        tv_current_date_time.setText(Constants.getCurrentDateTime("dd-MM-yyyy"));
        concern_person_hod_auto = findViewById(R.id.concern_person_hod_auto);
        project_manager_til = findViewById(R.id.project_manager_til);
        mCalendarForDate = Calendar.getInstance();
        description_til = findViewById(R.id.description_til);
        project_manager_til = findViewById(R.id.project_manager_til);
        area_or_location_of_site_for_others_textInput = findViewById(R.id.area_or_location_of_site_for_others_textInput);
        next_inspection_date_til = findViewById(R.id.next_inspection_date_til);
        imageThumbLayout = findViewById(R.id.imageLayout);
        sp_area_or_location_of_site = findViewById(R.id.area_location_of_site_spinner);
        //====imagePickDialog=====//
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageDialog.show();
            }
        });
        // Bottom sheet with a camera choice, permissions(1), and a gallery choice, permissions(2).
        // Each button dismisses the sheet after starting its permission check; tapping outside
        // cancels.
        imageDialog = new BottomSheetMaterialDialog.Builder(this)
                .setTitle("Image Upload")
                .setMessage("Click outside the box to cancel image upload.")
                .setPositiveButton("Click", R.drawable.photocamera, new AbstractDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        BuilderHoistInspection.this.permissions(1);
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
        /**
         * RecyclerView
         */
        inspectionGrpModelArrayList = new ArrayList<>();
        inspectionChildModelArrayList = new ArrayList<>();
        //===========Back Button=============//
        back_btn = findViewById(R.id.back_btn);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        /*************************
         * ArrayList
         **********************/
        arrayListProjectManager = new ArrayList<>();
        ll_project_manager = findViewById(R.id.ll_project_manager);
        // =================progressdialog=================//
        loadingDialog = new Dialog(this);
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        arrayListConcernPerson = new ArrayList<>();
        arrayListEhsIncharge = new ArrayList<>();
        /*****************
         * Bundles
         */
        Bundle bundle = getIntent().getExtras();
        // Every piece of launch data comes from these extras; without them the fields keep their
        // defaults.
        if (bundle != null) {
            // Keeps the empty default when the BASE_URL extra is missing.
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            type = bundle.getString("type");
            create_or_edit_status = getIntent().getStringExtra(Constants.create_or_edit_status);
            // The old inspection id and number replace their "0" defaults only when present. A
            // present number is also shown, and the last-inspection row is made visible.
            if (bundle.getString(Constants.old_inspection_row_id) != null) {
                str_old_inspection_id = bundle.getString(Constants.old_inspection_row_id);
            }
            if (bundle.getString(Constants.old_inspection_number) != null) {
                str_old_inspection_number = bundle.getString(Constants.old_inspection_number);
                tv_last_inspection_number.setText(str_old_inspection_number);
                ll_last_inspection_number.setVisibility(View.VISIBLE);
            }
            checklist_type = bundle.getString("checklist_type");
            type_name = bundle.getString("type_name");
            //Convert java.util.Date to String
            SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
            Calendar c = Calendar.getInstance();
            if (type_name.equalsIgnoreCase(getResources().getString(R.string.daily))) {
                c.setTime(new Date());
                c.add(Calendar.DAY_OF_YEAR, 1);
                next_date = formatter.format(c.getTime());
            } else if (type_name.equalsIgnoreCase(getResources().getString(R.string.weekly))) {
                c.setTime(new Date());
                c.add(Calendar.DAY_OF_YEAR, 7);
                next_date = formatter.format(c.getTime());
            } else if (type_name.equalsIgnoreCase(getResources().getString(R.string.fortnightly))) {
                c.setTime(new Date());
                c.add(Calendar.DAY_OF_YEAR, 15);
                next_date = formatter.format(c.getTime());
            } else if (type_name.equalsIgnoreCase(getResources().getString(R.string.monthly))) {
                c.setTime(new Date());
                c.add(Calendar.DAY_OF_YEAR, 30);
                next_date = formatter.format(c.getTime());
            }
            // Prefills the next-inspection field. The field is left empty when no frequency
            // matched.
            next_inspection_date_til.getEditText().setText(next_date);
            checklistId = bundle.getString("checkListId");
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            from_notifi = bundle.getString("fromNotification");
            // Both create statuses take the checklist groups and title from the CheckListSubModel.
            // Edit mode instead takes the whole saved inspection from the same "data" key.
            if (create_or_edit_status.equalsIgnoreCase("create")) {
                checkListSubModel = (CheckListSubModel) bundle.getSerializable("data");
                title_txt.setText(checkListSubModel.getCheck_sub_name());
                inspectionGrpModelArrayList = checkListSubModel.getInspectionGrpModelArrayList();
            } else if (create_or_edit_status.equalsIgnoreCase("create_for_reminder")) {
                checkListSubModel = (CheckListSubModel) bundle.getSerializable("data");
                title_txt.setText(checkListSubModel.getCheck_sub_name());
                inspectionGrpModelArrayList = checkListSubModel.getInspectionGrpModelArrayList();
            } else {
                inspectionModel = (InspectionModel) bundle.getSerializable("data");
            }
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            status = bundle.getString("status");
            // projectId comes from the extras only when fromNotification equals "yes", ignoring
            // case. In every other case, including an absent extra, it is read from the Projects
            // object.
            if (bundle.getString("fromNotification") != null) {
                if (from_notifi.equalsIgnoreCase("yes")) {
                    projectId = bundle.getString("projectId");
                    androidUrl = bundle.getString("androidUrl");
                } else {
                    projectId = projects.projectId;
                }
            } else {
                projectId = projects.projectId;
            }
        }
        // The statuses "create" and "create_for_reminder" build the adapter in this branch. Every
        // other value takes the edit branch below and reads inspectionModel.
        if (create_or_edit_status.equalsIgnoreCase("create") || create_or_edit_status.equalsIgnoreCase("create_for_reminder")) {
            // Empty arguments mean there is no saved concern person, location or floor.
            // getEmployeeData therefore fills the EHS in-charge and project manager from the
            // server reply.
            getAreaorLocationOfSite("", "", "");
            recyclerView.setNestedScrollingEnabled(false);
            submit_btn.setVisibility(View.VISIBLE);
            update_btn.setVisibility(View.GONE);
            // The third argument registers this activity as the InspectionCountListener, so answer
            // changes come back through count.
            inspectionGrpAdapter = new InspectionGrpAdapter(BuilderHoistInspection.this, inspectionGrpModelArrayList, BuilderHoistInspection.this);
            RecyclerView.LayoutManager horizontalLayoutManagaer
                    = new LinearLayoutManager(BuilderHoistInspection.this, LinearLayoutManager.VERTICAL, false);
            recyclerView.setLayoutManager(horizontalLayoutManagaer);
            recyclerView.setAdapter(inspectionGrpAdapter);
            recyclerView.setHasFixedSize(true);
        } else {
            update_btn.setVisibility(View.VISIBLE);
            submit_btn.setVisibility(View.GONE);
            // Status "2" reveals the rejection row and shows the stored remarks in it.
            if (inspectionModel.getStatus().equalsIgnoreCase("2")) {
                ll_rejection_remarks.setVisibility(View.VISIBLE);
                tv_rejection_reason.setText(inspectionModel.getRemarks());
            }
            // A fit flag of "1" restores the yes verdict with the slot-1 people, and a not-fit
            // flag of "1" restores no with the slot-2 people. Each match starts its own location
            // request carrying the saved HOD id, location id and floor.
            if (inspectionModel.getFit_for_use().equalsIgnoreCase("1")) {
                ehs_incharge_emp_id = inspectionModel.getEhsInchargeName1();
                tv_check_if_fit_for_use.setText(getResources().getString(R.string.yes));
                getAreaorLocationOfSite(inspectionModel.getConcernedPersonHOD1(), inspectionModel.getLocation(), inspectionModel.getFloor());
                ehs_incharge_til.getEditText().setText(inspectionModel.getEhsInchargeName1_name());
            }
            if (inspectionModel.getNot_fit_for_use().equalsIgnoreCase("1")) {
                tv_check_if_fit_for_use.setText(getResources().getString(R.string.no));
                ehs_incharge_emp_id = inspectionModel.getEhsInchargeName2();
                getAreaorLocationOfSite(inspectionModel.getConcernedPersonHOD2(), inspectionModel.getLocation(), inspectionModel.getFloor());
                ehs_incharge_til.getEditText().setText(inspectionModel.getEhsInchargeName2_name());
            }
            // The saved project manager id is kept so update_click sends it back unchanged as
            // pm_name.
            project_manager_til.getEditText().setText(inspectionModel.getPm_name());
            projectManagerEmpID = inspectionModel.getPm_id();
            // Restores the description and the "other" location text exactly as saved.
            description_til.getEditText().setText(inspectionModel.getDescription());
            area_or_location_of_site_for_others_textInput.getEditText().setText(inspectionModel.getOther());
            // This local list shadows the field, so the field keeps the empty list from above in
            // edit mode. An empty saved list leaves the adapter null.
            ArrayList<InspectionGrpModel> inspectionGrpModelArrayList = inspectionModel.getInspectionGrpModelArrayList();
            if (inspectionGrpModelArrayList.size() > 0) {
                recyclerView.setNestedScrollingEnabled(false);
                inspectionGrpAdapter = new InspectionGrpAdapter(BuilderHoistInspection.this, inspectionGrpModelArrayList, BuilderHoistInspection.this);
                RecyclerView.LayoutManager horizontalLayoutManagaer
                        = new LinearLayoutManager(BuilderHoistInspection.this, LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(horizontalLayoutManagaer);
                recyclerView.setAdapter(inspectionGrpAdapter);
                recyclerView.setHasFixedSize(true);
            }
        }
        next_inspection_date_til.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        //========submit btn click=========//
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                button_click();
            }
        });
        //========update btn click=========//
        update_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                update_click();
            }
        });
    }

    /**
     * Creates an empty .jpg named with the yyyyMMddHHmmss timestamp under the public Pictures
     * directory. It asks the camera app to write there through a FileProvider URI whose authority
     * is the package name plus ".provider". outFile and file_path stay set so onActivityResult can
     * read the photo under code 3300.
     */
    private void dispatchTakePictureIntent2() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + File.separator + "BaseProductAllImage";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");
        String format = sdf.format(new Date());
        file_path = dir + File.separator + format + ".jpg";
        outFile = new File(file_path);
        // Creates the parent folders and the empty file first. An IOException is only printed, and
        // the intent is still sent.
        if (!outFile.exists()) {
            outFile.getParentFile().mkdirs();
            try {
                outFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String uri = outFile.toString();
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(BuilderHoistInspection.this, getApplicationContext().getPackageName() + ".provider", outFile));
        // Result code 3300 routes the capture to the camera branch of onActivityResult.
        startActivityForResult(takePictureIntent, 3300);
    }

    /**
     * Loads floors for one tower into new parallel lists headed by Constants.select, installs them
     * in floor_spinner and preselects saved by name. The lists are replaced at call time, so a
     * submit before the reply sees only the placeholder entry.
     */
    private void getFloordata(String towerId, String saved) {
        loadingDialog.show();
        arr_floor_id = new ArrayList<>();
        arr_floor_name = new ArrayList<>();
        arr_floor_id.add(Constants.select);
        arr_floor_name.add(Constants.select);
        String URL = BASE_URL + "getWorkPermitMasterList?projectId=" + projectId + "&towerId=" + towerId;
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
                        // A missing floorList key makes getJSONArray throw, which the catch turns
                        // into the error snackbar. An empty array leaves only the placeholder in
                        // the lists.
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject obj = jsonArray.getJSONObject(i);
                                String floor_name = obj.getString("fld_floor_name");
                                String floor_id = obj.getString("fld_floor_id");
                                // Ids and names are appended together so that index i refers to
                                // the same floor in both lists.
                                arr_floor_id.add(floor_id);
                                arr_floor_name.add(floor_name);
                            }
                        }
                        // Always true because of the placeholder, so every success installs a
                        // fresh adapter and resets the selection.
                        if (arr_floor_name.size() > 0) {
                            ArrayAdapter dataAdapter = new ArrayAdapter(BuilderHoistInspection.this, android.R.layout.simple_spinner_item, arr_floor_name);
                            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            floor_spinner.setAdapter(dataAdapter);
                        }
                        // saved is matched against floor names, not ids; in edit mode it is the
                        // floor value stored in the inspection.
                        if (saved != null && !saved.isEmpty()) {
                            int indexOf = arr_floor_name.indexOf(saved);
                            floor_spinner.setSelection(indexOf);
                        }

                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snack = Snackbar
                                .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snack.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snack.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                        snack.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snack.show();
                    }
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snack = Snackbar
                            .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snack.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snack.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                    snack.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                    snack.show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snack = Snackbar
                        .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snack.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snack.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                snack.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                snack.show();
                Log.e("VolleyError", error.toString());
            }
        });
        // Each attempt gets a 180000 ms timeout, with the library's default retry count and
        // backoff multiplier. The POSTs below use zero retries instead.
        int socketTime = 180000; // 3 minutes
        RetryPolicy policy = new DefaultRetryPolicy(socketTime, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        // A new queue is built for each request, and its cache is cleared right after the request
        // is queued.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Mode 1 is camera capture; any other value is gallery pick. Each check returns 0 when granted
     * and -1 when denied, so the sum equals PERMISSION_GRANTED (0) only when both are granted. For
     * example, a denied camera gives -1 and triggers a request with code 3200. Whenever a request
     * is made, no intent is started here.
     */
    private void permissions(int i) {
        if (i == 1) {
            int externalStorage = ContextCompat.checkSelfPermission(BuilderHoistInspection.this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int camera = ContextCompat.checkSelfPermission(BuilderHoistInspection.this, Manifest.permission.CAMERA);
            if (externalStorage + camera != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(BuilderHoistInspection.this,
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        3200);
            } else {
                dispatchTakePictureIntent2();
            }
        } else {
            // Gallery access needs only read permission, requested with code 3100.
            int readExternalStorage = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
            if (readExternalStorage != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(BuilderHoistInspection.this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        3100);

            } else {
                dispatchSelectPictureIntent();
            }
        }
    }

    /**
     * Opens a picker over external images with code 3000. If no app resolves ACTION_PICK, nothing
     * happens.
     */
    private void dispatchSelectPictureIntent() {
        Intent takePictureIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(takePictureIntent, 3000);
        }
    }

    /**
     * The branches are independent checks on request and result codes. Only 3300 (camera) and 3000
     * (gallery) change state, and each appends to arr_image_string, bitmapList and imgFile
     * together before adding a thumbnail.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Based on Open Intent chooser for file
        if (requestCode == FILE_SELECT_CODE && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            String file_path_q = "";

            if (cursor == null) {
                file_path_q = uri.getPath();
            } else {
                if (cursor.moveToFirst()) {
                    // getColumnIndex returns -1 when the provider has no DATA column, which leaves
                    // the path empty.
                    int column_index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (column_index >= 0) {
                        file_path_q = cursor.getString(column_index);
                    }
                }
            }
            if (!TextUtils.isEmpty(file_path_q)) {
                //To check the file path is exist or not
                File file = new File(file_path_q);
                if (file.exists())
                    Log.e("FileExist", "Files exists!!");
                else
                    Log.e("FileExist", "Files doesn't exist!!");
            }
            if (uri != null) {
                try {
                    File f = new File(uri.getPath());
                    file_path_q = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                    Log.e(TAG, "file_path_q=" + file_path_q + "," + "extension=");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (resultCode == 15) {
            if (requestCode == RESULT_OK) {
                if (data != null) {
                    Uri imageUri = data.getData();
                    Log.e(TAG, "data=" + imageUri);
                    Bundle bundle = data.getExtras();
                    Log.e(TAG, "bitmap=" + bundle);
                }
            }
        }
        // Camera result: compresses the file written by dispatchTakePictureIntent2 and re-encodes
        // it as PNG. Base64 uses NO_WRAP, so the string has no line breaks inside its JSON value.
        if (requestCode == 3300 && resultCode == RESULT_OK) {
            try {
                Bitmap bitmap = Compressor.getDefault(getApplicationContext()).compressToBitmap(outFile);

                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                // A null bitmap attaches nothing, which keeps the three image lists and img_tag in
                // step.
                if (bitmap != null) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    image_string = Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP);
                    arr_image_string.add(image_string);
                    bitmapList.add(bitmap);
                    imgFile.add(file_path);
                    showImage(bitmap);
                }
            } catch (OutOfMemoryError ex) {
                Toast.makeText(getApplicationContext(), "Large Image",
                        Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Gallery result: a null cursor falls back to the URI path, and an empty resolved path
        // skips the image entirely.
        if (requestCode == 3000 && resultCode == RESULT_OK && data != null) {
            String file_path_q = "";
            Uri uri = data.getData();
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            if (cursor == null) {
                file_path_q = uri.getPath();
            } else {
                if (cursor.moveToFirst()) {
                    int column_index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (column_index >= 0) {
                        file_path_q = cursor.getString(column_index);
                    }
                }
            }
            if (!TextUtils.isEmpty(file_path_q)) {
                //To check the file path is exist or not
                File file = new File(file_path_q);
                if (file.exists())
                    Log.e("FileExist", "Files exists!!");
                else
                    Log.e("FileExist", "Files doesn't exist!!");
                try {
                    // The picked file is compressed from its resolved path, and that same path is
                    // stored in imgFile for zooming.
                    Bitmap bitmap = Compressor.getDefault(getApplicationContext()).compressToBitmap(file);

                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    if (bitmap != null) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        image_string = Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP);
                        arr_image_string.add(image_string);
                        bitmapList.add(bitmap);
                        imgFile.add(file_path_q);
                        showImage(bitmap);
                    }
                } catch (OutOfMemoryError ex) {
                    Toast.makeText(getApplicationContext(), "Large Image",
                            Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Appends a weighted thumbnail to imageThumbLayout, tagged with the current img_tag. Callers
     * add to imgFile just before calling, so the tag equals the image's index there. For example,
     * the third photo gets tag 2 and opens imgFile.get(2).
     */
    private void showImage(Bitmap bitmap) {
        ImageView imageView = new ImageView(getApplicationContext());
        imageView.setTag(img_tag);
        imageView.setOnClickListener(onClickListenerImg);
        // MATCH_PARENT with weight 1 lets the thumbnails share the row width equally, each with
        // 5-pixel margins.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        params.setMargins(5, 5, 5, 5);
        params.weight = 1f;
        imageView.setLayoutParams(params);
        imageView.setImageBitmap(bitmap);
        imageThumbLayout.addView(imageView);
        img_tag++;
    }

    /**
     * Opens ZoomActivity with the file path at the clicked thumbnail's tag. The cast unboxes the
     * Integer tag set in showImage.
     */
    View.OnClickListener onClickListenerImg = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view instanceof ImageView) {
                ImageView iv = (ImageView) view;
                int index = (int) iv.getTag();
                Intent intent = new Intent(BuilderHoistInspection.this, ZoomActivity.class);
                intent.putExtra("image", imgFile.get(index));
                startActivity(intent);
                Log.e(TAG, "img_tag=" + index);
            }
        }
    };

    /**
     * Follows the same steps as button_click but posts to UpdateInspectionChecklist. It skips the
     * floor checks, also requires remarks for N/A answers, and adds unique_id from the saved
     * inspection. Fields are reset first so values from an earlier attempt do not carry into this
     * request.
     */
    private void update_click() {
        sel_concern_person_hod1 = "0";
        sel_concern_person_hod2 = "0";
        next_inspection_date = "";
        area_or_location_of_Site_id = "";
        fit_for_use_or_not = "";
        not_fit_for_use = "";
        fit_for_use = "";
        desc = "";
        ehs_incharge_1 = "0";
        // The position is -1 only when the spinner has nothing selected; otherwise it indexes
        // arr_floor_id. sel_floor_id is not reset, so with no selection it keeps its previous
        // value.
        int floor_pos = floor_spinner.getSelectedItemPosition();
        if (floor_pos != -1) {
            sel_floor_id = arr_floor_id.get(floor_pos);
        }
        Log.e(TAG, "floor_id=" + sel_floor_id);
        String remarks = remarks_til.getEditText().getText().toString();
        ehs_incharge_2 = "0";
        // inspection_date is always today in dd-MM-yyyy, in both create and edit mode.
        String inspection_date = Constants.getCurrentDateTime("dd-MM-yyyy");
        String other_location = area_or_location_of_site_for_others_textInput.getEditText().getText().toString();
        next_inspection_date = next_inspection_date_til.getEditText().getText().toString();
        desc = description_til.getEditText().getText().toString();
        // The verdict text is copied into both flags here and mapped to "1" or "0" below.
        fit_for_use_or_not = tv_check_if_fit_for_use.getText().toString();
        not_fit_for_use = fit_for_use_or_not;
        fit_for_use = fit_for_use_or_not;
        String sel_concern_person = concern_person_hod_auto.getText().toString();
        int ehs_incharge = 0;
        sel_concern_person_emp_id = "";
        // The typed text must equal a "name(username)" label exactly. The matching index then
        // gives the employee id from the parallel arrhodEmpId.
        if (sel_concern_person != null && !sel_concern_person.isEmpty()) {
            ehs_incharge = arrHodNameAndUserName.indexOf(sel_concern_person);

            if(ehs_incharge!=-1){
                sel_concern_person_emp_id=arrhodEmpId.get(ehs_incharge);
            }
        }
        Log.e(TAG, "assigned_to_id=" + sel_concern_person_emp_id);
        // Position 0 yields the Constants.select placeholder as the id; the validation below
        // rejects it.
        int sp_pos = sp_area_or_location_of_site.getSelectedItemPosition();
        if (sp_pos != -1) {
            area_or_location_of_Site_id = arr_location_id.get(sp_pos);
        }
        // A yes verdict gives fit_for_use "1" and not_fit_for_use "0", with the people in slot 1;
        // a no verdict gives the reverse, in slot 2. For example, yes with EHS id E and concern id
        // C sends ehsInchargeName1=E and concernedPersonHOD1=C, and "0" for both slot-2 ids.
        if (fit_for_use.equalsIgnoreCase(getResources().getString(R.string.yes))) {
            fit_for_use = "1";
            not_fit_for_use = "0";
            ehs_incharge_1 = ehs_incharge_emp_id;
            sel_concern_person_hod1 = sel_concern_person_emp_id;
        } else if (fit_for_use.equalsIgnoreCase(getResources().getString(R.string.no))) {
            fit_for_use = "0";
            not_fit_for_use = "1";
            ehs_incharge_2 = ehs_incharge_emp_id;
            sel_concern_person_hod2 = sel_concern_person_emp_id;
        }

        // Edit mode leaves the adapter null when the saved group list was empty. Building one here
        // gives getItems a list to walk.
        if (inspectionGrpAdapter == null) {
            inspectionGrpAdapter = new InspectionGrpAdapter(BuilderHoistInspection.this, inspectionModel.getInspectionGrpModelArrayList(), BuilderHoistInspection.this);
        }
        // This first pass over the groups only logs each item; the validation pass follows.
        int count = inspectionGrpAdapter.getItems().size();
        Log.e(TAG, "count=" + count);
        for (InspectionGrpModel grpModel : inspectionGrpAdapter.getItems()) {
            String header = grpModel.getHeading();
            for (InspectionChildModel childModel : grpModel.getArrayList()) {
                String name = childModel.getDescription();
                String ans_Remarks = childModel.getRemarks();
                String ans = childModel.getAnswer();
                Log.e(TAG, "zzzname=" + name);
                Log.e(TAG, "zzzheader_id=" + header);
                Log.e(TAG, "zzzans_remarks=" + ans_Remarks);
                Log.e(TAG, "zzzans_Ans=" + ans);
            }
        }
        // Builds one object with headingId, desc_id, remarks and choice for each valid item. The
        // first invalid item in a group sets can_continue to false and stops that group. Later
        // groups are still walked and may show their own snackbar, but nothing is sent.
        JSONArray jsonArray = new JSONArray();
        boolean can_continue = true;
        for (InspectionGrpModel grpModel : inspectionGrpAdapter.getItems()) {
            String header = grpModel.getHeading();
            for (InspectionChildModel childModel : grpModel.getArrayList()) {
                String name = childModel.getDescription();
                Log.e(TAG, "name=" + name);
                Log.e(TAG, "header=" + header);

                String header_id = grpModel.getHeading_id();
                Log.e(TAG, "header_id=" + header_id);

                String desc_id = childModel.getDescription_id();
                String ans_Remarks = childModel.getRemarks();
                Log.e(TAG, "ans_Remarks=" + ans_Remarks);
                String ans = childModel.getAnswer();
                Log.e(TAG, "ans=" + ans);
                // An answer is required. Answers equal to the no or na string resources also
                // require non-empty remarks.
                if (ans == null || ans.isEmpty()) {
                    can_continue = false;
                    snackbar = Snackbar
                            .make(baseLayout, "Answer not selected for " + childModel.getDescription(), Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                    break;
                } else if (ans.equalsIgnoreCase(getResources().getString(R.string.no)) && (ans_Remarks == null || ans_Remarks.isEmpty())) {
                    can_continue = false;
                    snackbar = Snackbar
                            .make(baseLayout, "Remarks could not be empty for " + childModel.getDescription(), Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                    break;
                } else if (ans.equalsIgnoreCase(getResources().getString(R.string.na)) && (ans_Remarks == null || ans_Remarks.isEmpty())) {
                    can_continue = false;
                    snackbar = Snackbar
                            .make(baseLayout, "Remarks could not be empty for " + childModel.getDescription(), Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                    break;
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("headingId", header_id);
                        jsonObject.put("desc_id", desc_id);
                        jsonObject.put("remarks", ans_Remarks);
                        jsonObject.put("choice", ans);
                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // The form checks run in order and stop at the first failure, each closing the dialog and
        // showing a snackbar. The request is built only when every check passes.
        if (can_continue) {
            if (sp_area_or_location_of_site.getSelectedItem().toString() == null || sp_area_or_location_of_site.getSelectedItem().toString().isEmpty()) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snack = Snackbar
                        .make(baseLayout, "Please Select Area/Location of site", Snackbar.LENGTH_SHORT);
                snack.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snack.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                snack.show();
            } else if (sp_area_or_location_of_site.getSelectedItem().toString().equalsIgnoreCase(Constants.select)) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snack = Snackbar
                        .make(baseLayout, "Please Select Area/Location of site", Snackbar.LENGTH_SHORT);
                snack.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snack.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                snack.show();
            } else if (next_inspection_date_til.getEditText().getText().toString() == null || next_inspection_date_til.getEditText().getText().toString().isEmpty()) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snack = Snackbar
                        .make(baseLayout, "Please Select Inspection Date", Snackbar.LENGTH_SHORT);
                snack.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snack.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                snack.show();
            } else if (description_til.getEditText().getText().toString() == null || description_til.getEditText().getText().toString().isEmpty()) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snack = Snackbar
                        .make(baseLayout, "Description Could Not Be Blank", Snackbar.LENGTH_SHORT);
                snack.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snack.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                snack.show();
            } else if (tv_check_if_fit_for_use.getText().toString() == null || tv_check_if_fit_for_use.getText().toString().isEmpty()) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snack = Snackbar
                        .make(baseLayout, "Please Check if Fit For Use.", Snackbar.LENGTH_SHORT);
                snack.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snack.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                snack.show();
            } else if (sel_concern_person_emp_id == null || sel_concern_person_emp_id.isEmpty()) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snack = Snackbar
                        .make(baseLayout, "Please Select Concern Personnel.", Snackbar.LENGTH_SHORT);
                snack.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snack.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                snack.show();
            } else {
                // Checks again that the typed label is in the list just before the request is
                // built.
                int selected_concern_personnel = arrHodNameAndUserName.indexOf(concern_person_hod_auto.getText().toString());
                if (selected_concern_personnel != -1) {
                    // Each Base64 photo becomes an imageText object in creation_list; with no
                    // photos, an empty array is sent.
                    JSONArray ImgjsonArray = new JSONArray();
                    for (int i = 0; i < arr_image_string.size(); i++) {
                        JSONObject jo = new JSONObject();
                        try {
                            jo.put("imageText", arr_image_string.get(i));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ImgjsonArray.put(jo);
                    }
                    // Status "0" is sent in the form. The response handler declares its own status
                    // for the server's reply.
                    String status = "0";
                    CREATE_URL = BASE_URL + "UpdateInspectionChecklist";
                    loadingDialog.show();
                    // On a "success" status the screen opens NotificationReceivedActivity when the
                    // launch extras held fromNotification with any value. Otherwise it opens
                    // InspectionDashboardActivity with NEW_TASK and CLEAR_TOP. Either way, the
                    // shared objects and BASE_URL go along and this activity finishes. Other
                    // statuses, or bodies that fail to parse, show a snackbar and keep the form.
                    StringRequest stringRequest = new StringRequest(Request.Method.POST, CREATE_URL, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String ServerResponse) {
                            try {
                                Log.e(TAG, "resP_code=" + ServerResponse);
                                System.out.println(CREATE_URL);
                                loadingDialog.dismiss();
                                JSONObject response = new JSONObject(ServerResponse);
                                String status = response.getString("status");
                                if (status.equalsIgnoreCase("success")) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                    Toast.makeText(BuilderHoistInspection.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();

                                    Intent i = null;
                                    Bundle extras = getIntent().getExtras();
                                    Bundle bundle = new Bundle();
                                    if (extras != null) {
                                        if (extras.getString("fromNotification") != null) {
                                            i = new Intent(BuilderHoistInspection.this, NotificationReceivedActivity.class);
                                            bundle.putString("projectId", projectId);
                                            bundle.putString("androidUrl", androidUrl);
                                        } else {
                                            i = new Intent(BuilderHoistInspection.this, InspectionDashboardActivity.class);
                                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        }
                                    }
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                    bundle.putSerializable("projects", projects);
                                    bundle.putSerializable("users", users);
                                    bundle.putSerializable("permission", permission);
                                    bundle.putSerializable("projectlist", projectList);
                                    bundle.putString("BASE_URL", BASE_URL);
                                    i.putExtras(bundle);
                                    startActivity(i);
                                    finish();
                                } else {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                    snackbar = Snackbar
                                            .make(baseLayout, "Activity not Updated", Snackbar.LENGTH_SHORT);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                    }
                                    snackbar.show();
                                }

                            } catch (Exception e) {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                snackbar = Snackbar
                                        .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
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
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Log.e("VolleyError", volleyError.toString());
                            snackbar = Snackbar
                                    .make(baseLayout, "Server Error!", Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                        }
                    }) {
                        // Volley calls getParams when it builds the body, after update_click has
                        // returned. Locals are captured at click time, but fields such as desc and
                        // fit_for_use are read at that later moment.
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> params = new HashMap<>();
                            params.put("description", desc);
                            params.put("status", status);
                            params.put("project_code", projectId);
                            params.put("location", area_or_location_of_Site_id);
                            params.put("other", other_location);
                            params.put("inspected_by", users.getEmployee_id());
                            params.put("inspection_date", inspection_date);
                            params.put("next_inspection_date", next_inspection_date);
                            params.put("name_of_site", "");
                            params.put("fit_for_use", fit_for_use);
                            params.put("ehsInchargeName1", ehs_incharge_1);
                            params.put("concernedPersonHOD1", sel_concern_person_hod1);
                            params.put("not_fit_for_use", not_fit_for_use);
                            params.put("ehsInchargeName2", ehs_incharge_2);
                            params.put("concernedPersonHOD2", sel_concern_person_hod2);
                            params.put("pm_name", projectManagerEmpID);
                            params.put("remarks", remarks);
                            params.put("inspected_by2", users.getEmployee_id());
                            params.put("checklist_desc", jsonArray.toString());
                            params.put("typeId", type);
                            params.put("checklistId", checklistId);
                            params.put("creation_list", ImgjsonArray.toString());
                            params.put("floor", sel_floor_id);
                            // unique_id names the saved inspection being updated; it is the only
                            // parameter that the create request does not send.
                            params.put("unique_id", inspectionModel.getInspection_id());
                            params.put("last_inspection_id", str_old_inspection_id);
                            params.put("last_inspection_number", str_old_inspection_number);
                            System.out.println("Update PARAMS:::::::" + params.toString());
                            return params;
                        }
                    };
                    int socketTime = 180000; // 3 minutes
                    // Zero retries: the request waits up to 180000 ms, and a failed POST is
                    // reported through the error listener rather than sent again.
                    RetryPolicy policy = new DefaultRetryPolicy(socketTime, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
                    stringRequest.setRetryPolicy(policy);
                    RequestQueue requestQueue = Volley.newRequestQueue(BuilderHoistInspection.this);
                    requestQueue.add(stringRequest);
                    requestQueue.getCache().clear();
                } else {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snack = Snackbar
                            .make(baseLayout, "Please Select Concern Personnel.", Snackbar.LENGTH_SHORT);
                    snack.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snack.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                    snack.show();
                }
            }
        }
    }

    /**
     * Create path: the same field reset, verdict mapping and checklist walk as update_click, then
     * a POST to CreateInspectionCheckList. It uses the adapter onCreate built for the create
     * statuses, and it also checks the floor spinner.
     */
    private void button_click() {
        sel_concern_person_hod1 = "0";
        sel_concern_person_hod2 = "0";
        next_inspection_date = "";
        area_or_location_of_Site_id = "";
        fit_for_use_or_not = "";
        not_fit_for_use = "";
        fit_for_use = "";
        desc = "";
        ehs_incharge_1 = "0";
        // Reads the floor id at the spinner position from the parallel arr_floor_id that
        // getFloordata filled.
        int floor_pos = floor_spinner.getSelectedItemPosition();
        if (floor_pos != -1) {
            sel_floor_id = arr_floor_id.get(floor_pos);
        }
        Log.e(TAG, "floor_id=" + sel_floor_id);
        String remarks = remarks_til.getEditText().getText().toString();
        ehs_incharge_2 = "0";
        String inspection_date = Constants.getCurrentDateTime("dd-MM-yyyy");
        String other_location = area_or_location_of_site_for_others_textInput.getEditText().getText().toString();
        next_inspection_date = next_inspection_date_til.getEditText().getText().toString();
        desc = description_til.getEditText().getText().toString();
        fit_for_use_or_not = tv_check_if_fit_for_use.getText().toString();
        not_fit_for_use = fit_for_use_or_not;
        fit_for_use = fit_for_use_or_not;
        String sel_concern_person = concern_person_hod_auto.getText().toString();
        int ehs_incharge = 0;
        sel_concern_person_emp_id = "";
        if (sel_concern_person != null && !sel_concern_person.isEmpty()) {
            ehs_incharge = arrHodNameAndUserName.indexOf(sel_concern_person);

            if(ehs_incharge!=-1){
                sel_concern_person_emp_id=arrhodEmpId.get(ehs_incharge);
            }
        }
        Log.e(TAG, "assigned_to_id=" + sel_concern_person_emp_id);
        int sp_pos = sp_area_or_location_of_site.getSelectedItemPosition();
        if (sp_pos != -1) {
            area_or_location_of_Site_id = arr_location_id.get(sp_pos);
        }
        // Same mapping as in update_click: yes fills slot 1 with "1"/"0" flags, no fills slot 2,
        // and the unused slot keeps "0".
        if (fit_for_use.equalsIgnoreCase(getResources().getString(R.string.yes))) {
            fit_for_use = "1";
            not_fit_for_use = "0";
            ehs_incharge_1 = ehs_incharge_emp_id;
            sel_concern_person_hod1 = sel_concern_person_emp_id;
        } else if (fit_for_use.equalsIgnoreCase(getResources().getString(R.string.no))) {
            fit_for_use = "0";
            not_fit_for_use = "1";
            ehs_incharge_2 = ehs_incharge_emp_id;
            sel_concern_person_hod2 = sel_concern_person_emp_id;
        }

        int count = inspectionGrpAdapter.getItems().size();
        Log.e(TAG, "count=" + count);
        for (InspectionGrpModel grpModel : inspectionGrpAdapter.getItems()) {
            String header = grpModel.getHeading();
            for (InspectionChildModel childModel : grpModel.getArrayList()) {
                String name = childModel.getDescription();
                String ans_Remarks = childModel.getRemarks();
                String ans = childModel.getAnswer();
                Log.e(TAG, "zzzname=" + name);
                Log.e(TAG, "zzzheader_id=" + header);
                Log.e(TAG, "zzzans_remarks=" + ans_Remarks);
                Log.e(TAG, "zzzans_Ans=" + ans);
            }
        }
        JSONArray jsonArray = new JSONArray();
        boolean can_continue = true;
        // Same walk as in update_click, one JSON object per valid item, and can_continue blocks
        // the request after any invalid one.
        for (InspectionGrpModel grpModel : inspectionGrpAdapter.getItems()) {
            String header = grpModel.getHeading();
            for (InspectionChildModel childModel : grpModel.getArrayList()) {
                String name = childModel.getDescription();
                Log.e(TAG, "name=" + name);
                Log.e(TAG, "header=" + header);

                String header_id = grpModel.getHeading_id();
                Log.e(TAG, "header_id=" + header_id);

                String desc_id = childModel.getDescription_id();
                String ans_Remarks = childModel.getRemarks();
                Log.e(TAG, "ans_Remarks=" + ans_Remarks);
                String ans = childModel.getAnswer();
                Log.e(TAG, "ans=" + ans);
                if (ans == null || ans.isEmpty()) {
                    can_continue = false;
                    snackbar = Snackbar
                            .make(baseLayout, "Answer not selected for " + childModel.getDescription(), Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                    break;
                } else if (ans.equalsIgnoreCase(getResources().getString(R.string.no)) && (ans_Remarks == null || ans_Remarks.isEmpty())) {
                    can_continue = false;
                    snackbar = Snackbar
                            .make(baseLayout, "Remarks could not be empty for " + childModel.getDescription(), Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                    break;
                } else {
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("headingId", header_id);
                        jsonObject.put("desc_id", desc_id);
                        jsonObject.put("remarks", ans_Remarks);
                        jsonObject.put("choice", ans);
                        jsonArray.put(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        if (can_continue) {
            if (sp_area_or_location_of_site.getSelectedItem().toString() == null || sp_area_or_location_of_site.getSelectedItem().toString().isEmpty()) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snack = Snackbar
                        .make(baseLayout, "Please Select Area/Location of site", Snackbar.LENGTH_SHORT);
                snack.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snack.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                snack.show();
            } else if (sp_area_or_location_of_site.getSelectedItem().toString().equalsIgnoreCase(Constants.select)) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snack = Snackbar
                        .make(baseLayout, "Please Select Area/Location of site", Snackbar.LENGTH_SHORT);
                snack.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snack.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                snack.show();
            } else if (floor_spinner.getSelectedItem().toString() == null || floor_spinner.getSelectedItem().toString().isEmpty()) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snack = Snackbar
                        .make(baseLayout, "Please Select floor of site", Snackbar.LENGTH_SHORT);
                snack.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snack.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                snack.show();
            } else if (floor_spinner.getSelectedItem().toString().equalsIgnoreCase(Constants.select)) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snack = Snackbar
                        .make(baseLayout, "Please Select floor of site", Snackbar.LENGTH_SHORT);
                snack.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snack.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                snack.show();
            } else if (next_inspection_date_til.getEditText().getText().toString() == null || next_inspection_date_til.getEditText().getText().toString().isEmpty()) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snack = Snackbar
                        .make(baseLayout, "Please Select Inspection Date", Snackbar.LENGTH_SHORT);
                snack.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snack.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                snack.show();
            } else if (description_til.getEditText().getText().toString() == null || description_til.getEditText().getText().toString().isEmpty()) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snack = Snackbar
                        .make(baseLayout, "Description Could Not Be Blank", Snackbar.LENGTH_SHORT);
                snack.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snack.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                snack.show();
            } else if (tv_check_if_fit_for_use.getText().toString() == null || tv_check_if_fit_for_use.getText().toString().isEmpty()) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snack = Snackbar
                        .make(baseLayout, "Please Check if Fit For Use.", Snackbar.LENGTH_SHORT);
                snack.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snack.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                snack.show();
            } else if (sel_concern_person_emp_id == null || sel_concern_person_emp_id.isEmpty()) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snack = Snackbar
                        .make(baseLayout, "Please Select Concern Personnel.", Snackbar.LENGTH_SHORT);
                snack.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snack.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                snack.show();
            } else {
                // Checks again that the typed label is in the list just before the request is
                // built.
                int selected_concern_personnel = arrHodNameAndUserName.indexOf(concern_person_hod_auto.getText().toString());
                if (selected_concern_personnel != -1) {
                    JSONArray ImgjsonArray = new JSONArray();
                    for (int i = 0; i < arr_image_string.size(); i++) {
                        JSONObject jo = new JSONObject();
                        try {
                            jo.put("imageText", arr_image_string.get(i));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        ImgjsonArray.put(jo);
                    }
                    String status = "0";
                    // Create endpoint; the parameters match the update request except that
                    // unique_id is absent.
                    CREATE_URL = BASE_URL + "CreateInspectionCheckList";
                    loadingDialog.show();
                    // Same navigation as the update handler on "success", with the toast raised
                    // after finish(). Other statuses and unparsable bodies show a snackbar and
                    // keep the form.
                    StringRequest stringRequest = new StringRequest(Request.Method.POST, CREATE_URL, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String ServerResponse) {
                            try {
                                Log.e(TAG, "resP_code=" + ServerResponse);
                                System.out.println(CREATE_URL);
                                loadingDialog.dismiss();
                                JSONObject response = new JSONObject(ServerResponse);
                                String status = response.getString("status");
                                if (status.equalsIgnoreCase("success")) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);

                                    Intent i = null;
                                    Bundle extras = getIntent().getExtras();
                                    Bundle bundle = new Bundle();
                                    if (extras != null) {
                                        if (extras.getString("fromNotification") != null) {
                                            i = new Intent(BuilderHoistInspection.this, NotificationReceivedActivity.class);
                                            bundle.putString("projectId", projectId);
                                            bundle.putString("androidUrl", androidUrl);
                                        } else {
                                            i = new Intent(BuilderHoistInspection.this, InspectionDashboardActivity.class);
                                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        }
                                    }
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                    bundle.putSerializable("projects", projects);
                                    bundle.putSerializable("users", users);
                                    bundle.putSerializable("permission", permission);
                                    bundle.putSerializable("projectlist", projectList);
                                    bundle.putString("BASE_URL", BASE_URL);
                                    i.putExtras(bundle);
                                    startActivity(i);
                                    finish();
                                    Toast.makeText(BuilderHoistInspection.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
                                } else {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                    snackbar = Snackbar
                                            .make(baseLayout, "Activity not Updated", Snackbar.LENGTH_SHORT);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                    }
                                    snackbar.show();
                                }

                            } catch (Exception e) {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                snackbar = Snackbar
                                        .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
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
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Log.e("VolleyError", volleyError.toString());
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
                            // A HashMap carries the form fields, so the order of the puts has no
                            // effect on the body.
                            Map<String, String> params = new HashMap<>();
                            params.put("typeId", type);
                            params.put("floor", sel_floor_id);
                            params.put("checklistId", checklistId);
                            params.put("remarks", remarks);
                            params.put("project_code", projectId);
                            params.put("location", area_or_location_of_Site_id);
                            params.put("other", other_location);
                            params.put("inspected_by", users.getEmployee_id());
                            params.put("inspection_date", inspection_date);
                            params.put("next_inspection_date", next_inspection_date);
                            params.put("name_of_site", "");
                            params.put("fit_for_use", fit_for_use);
                            params.put("ehsInchargeName1", ehs_incharge_1);
                            params.put("concernedPersonHOD1", sel_concern_person_hod1);
                            params.put("not_fit_for_use", not_fit_for_use);
                            params.put("ehsInchargeName2", ehs_incharge_2);
                            params.put("concernedPersonHOD2", sel_concern_person_hod2);
                            params.put("pm_name", projectManagerEmpID);
                            params.put("description", desc);
                            params.put("inspected_by2", users.getEmployee_id());
                            params.put("creation_list", ImgjsonArray.toString());
                            // checklist_desc carries the answers array built above, and
                            // creation_list carries the photos.
                            params.put("checklist_desc", jsonArray.toString());
                            params.put("status", status);
                            params.put("last_inspection_id", str_old_inspection_id);
                            params.put("last_inspection_number", str_old_inspection_number);
                            System.out.println("Update PARAMS:::::::" + params.toString());
                            return params;
                        }
                    };
                    int socketTime = 180000; // 3 minutes
                    // Zero retries, as in the update request, so a failed create is reported
                    // rather than sent again.
                    RetryPolicy policy = new DefaultRetryPolicy(socketTime, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
                    stringRequest.setRetryPolicy(policy);
                    RequestQueue requestQueue = Volley.newRequestQueue(this);
                    requestQueue.add(stringRequest);
                    requestQueue.getCache().clear();
                } else {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snack = Snackbar
                            .make(baseLayout, "Please Select Concern Personnel.", Snackbar.LENGTH_SHORT);
                    snack.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snack.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                    snack.show();
                }
            }
        }
    }

    /**
     * Loads the project's towers as locations into parallel name and id lists headed by
     * Constants.select, installs them in the location spinner and preselects loc_id by id. It then
     * attaches the listener that loads floors, passing saved along as the floor name to preselect,
     * and calls getEmployeeData with concern_person. The employee lists are therefore requested
     * only after a successful location reply.
     */
    private void getAreaorLocationOfSite(String concern_person, String loc_id, String saved) {
        String URL = BASE_URL + "getSubDivisiobListByProjectId?projectId=" + projectId;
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
                        arr_location_name = new ArrayList<>();
                        arr_location_id = new ArrayList<>();
                        arr_location_name.add(Constants.select);
                        arr_location_id.add(Constants.select);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);
                            // optString yields "" for a missing key, so a tower without a name or
                            // id still adds entries at the same index in both lists.
                            String tower_name = obj.optString("fld_tower_name");
                            String tower_id = obj.optString("fld_tower_id");
                            String tower_code = obj.optString("fld_tower_code");
                            arr_location_name.add(tower_name);
                            arr_location_id.add(tower_id);
                        }
                        if (arr_location_name.size() > 0) {
                            ArrayAdapter dataAdapter = new ArrayAdapter(BuilderHoistInspection.this, android.R.layout.simple_spinner_item, arr_location_name);
                            dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            sp_area_or_location_of_site.setAdapter(dataAdapter);
                        }
                        // loc_id is matched against ids, whereas saved in getFloordata is matched
                        // against names.
                        if (loc_id != null && !loc_id.isEmpty()) {
                            int indexOf = arr_location_id.indexOf(loc_id);
                            sp_area_or_location_of_site.setSelection(indexOf);
                        }
                        // Attached after the preselection. Each selection reloads floors for the
                        // tower id at that position, including position 0, whose id is the
                        // Constants.select placeholder.
                        sp_area_or_location_of_site.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                                String tower_id = arr_location_id.get(pos);
                                Log.e(TAG, "tower_id=" + tower_id);
                                getFloordata(tower_id, saved);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                        // Chained here so the concern-person list loads only after the location
                        // list succeeds.
                        getEmployeeData(concern_person);
                    } else {
                        // A non-success reply stops the chain here: neither the location listener
                        // nor getEmployeeData is set up.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snack = Snackbar
                                .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snack.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snack.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                        snack.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snack.show();
                    }
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snack = Snackbar
                            .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snack.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snack.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                    snack.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                    snack.show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snack = Snackbar
                        .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snack.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snack.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                snack.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                snack.show();
                Log.e("VolleyError", error.toString());
            }
        });
        int socketTime = 180000; // 3 minutes
        RetryPolicy policy = new DefaultRetryPolicy(socketTime, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Fetches the project's HOD list together with the EHS in-charge and project manager, then
     * fills the four parallel HOD lists and the auto-complete. It then either shows the saved
     * concern person or, when none is given, fills the EHS in-charge and project manager fields
     * and ids.
     */
    private void getEmployeeData(String concern_person_emp_id) {
        // The lists are replaced before the request. Until the reply arrives they are empty, and
        // any submit finds no concern-person match.
        arrhodEmpId = new ArrayList<>();
        arrhodUserName = new ArrayList<>();
        arrhodName = new ArrayList<>();
        arrHodNameAndUserName = new ArrayList<>();
        String URL = BASE_URL + "GetInspectionPMandInchagreDetails?programid=" + projectId;
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    if (status.equalsIgnoreCase("success")) {
                        // getJSONObject and getJSONArray throw when the key is missing, which
                        // sends control to the catch and its error snackbar.
                        JSONObject obj = jsonObject.getJSONObject("inchargeList");
                        JSONArray jsonArray = obj.getJSONArray("hodList");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject2 = jsonArray.getJSONObject(i);
                            final String hod_emp_id = jsonObject2.getString("hodEmpID");
                            final String hod_name = jsonObject2.getString("hodName");
                            final String hod_username = jsonObject2.getString("hodUserName");
                            arrhodEmpId.add(hod_emp_id);
                            arrhodName.add(hod_name);
                            // The label format "name(username)" must stay identical to the text
                            // that the submit methods look up with indexOf.
                            arrHodNameAndUserName.add(hod_name + "(" + hod_username + ")");
                            arrhodUserName.add(hod_username);
                        }
                        if (arrhodName.size() > 0) {
                            ArrayAdapter dataAdapter = new ArrayAdapter(BuilderHoistInspection.this, android.R.layout.simple_selectable_list_item, arrHodNameAndUserName);
                            dataAdapter.setDropDownViewResource(android.R.layout.simple_selectable_list_item);
                            concern_person_hod_auto.setAdapter(dataAdapter);
                        }
                        // In edit mode the saved employee id is mapped to its label. An id not in
                        // the list gives index -1, get throws, and the catch below shows the error
                        // snackbar.
                        if (concern_person_emp_id != null && !concern_person_emp_id.isEmpty()) {
                            int indexOf = arrhodEmpId.indexOf(concern_person_emp_id);
                            concern_person_hod_auto.setText(arrHodNameAndUserName.get(indexOf));
                        }
                        // The EHS in-charge and project manager are taken from the reply only when
                        // no concern person was given; edit mode keeps the values restored in
                        // onCreate. optString returns "" for missing keys, so a missing name shows
                        // as "()".
                        if ((concern_person_emp_id == null || concern_person_emp_id.isEmpty()) && obj != null) {
                            ehs_incharge_emp_id = obj.optString("ehsInchargeEmpID");
                            String ehs_incharge_name = obj.optString("ehsInchargeName");
                            String ehs_incharge_username = obj.optString("ehsInchargeUserName");
                            projectManagerEmpID = obj.optString("projectManagerEmpID");
                            String project_manager_name = obj.optString("projectManagerName");
                            String project_manager_username = obj.optString("projectManagerUserName");
                            ehs_incharge_til.getEditText().setText(ehs_incharge_name + "(" + ehs_incharge_username + ")");
                            project_manager_til.getEditText().setText(project_manager_name + "(" + project_manager_username + ")");
                        }

                        // Closes the dialog that getFloordata or a submit may have shown.
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snack = Snackbar
                                .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snack.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snack.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                        snack.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snack.show();
                    }
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snack = Snackbar
                            .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snack.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snack.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                    snack.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                    snack.show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snack = Snackbar
                        .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snack.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snack.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                snack.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                snack.show();
                Log.e("VolleyError", error.toString());
            }
        });
        int socketTime = 180000; // 3 minutes
        RetryPolicy policy = new DefaultRetryPolicy(socketTime, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Writes the calendar date with pattern dd/MM/yyyy in the US locale, so the digits do not
     * depend on the device locale.
     */
    private void updateLabel() {
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        next_inspection_date_til.getEditText().setText(sdf.format(mCalendarForDate.getTime()));
    }

    /**
     * Called by the adapter when an answer changes. It stores ans_dropDown under the key ans plus
     * ans_remarks, so a repeated key replaces its earlier value. It then counts yes and no values,
     * trimmed and compared case-insensitively; other values such as N/A count toward neither.
     */
    @Override
    public void count(String ans, String ans_remarks, String ans_dropDown) {
        fitForUserMap.put(ans + ans_remarks, ans_dropDown);
        // These locals shadow the total_yes field, which this method leaves unchanged.
        int total_count = 0, total_yes = 0;
        for (String i : fitForUserMap.values()) {
            System.out.println("values=" + i.trim());
            if (i.trim().equalsIgnoreCase(getResources().getString(R.string.yes))) {
                total_yes++;
                total_count++;
            } else if (i.trim().equalsIgnoreCase(getResources().getString(R.string.no))) {
                total_count++;
            }
        }
        // Integer division: 2 yes out of 3 gives 200/3 = 66, and 1 out of 2 gives 50. With no yes
        // or no values the zero guard gives 0 instead of dividing by zero.
        percent_fit_or_not_fit = total_count > 0 ? total_yes * 100 / total_count : 0;
        Log.e(TAG, "percent=" + percent_fit_or_not_fit);
        // At 51 percent or more the verdict is yes and the project manager row hides; otherwise
        // the verdict is no and the row shows. So 66 gives yes and 50 gives no. The submit methods
        // read this text to set the fit flags.
        if (percent_fit_or_not_fit >= 51) {
            tv_check_if_fit_for_use.setText(getResources().getString(R.string.yes));
            ll_project_manager.setVisibility(View.GONE);
        } else {
            tv_check_if_fit_for_use.setText(getResources().getString(R.string.no));
            ll_project_manager.setVisibility(View.VISIBLE);
        }
    }
}
