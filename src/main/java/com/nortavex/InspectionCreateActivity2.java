/*
 * Lets a user fill in one inspection checklist for a project and either submit it as new or update
 * a saved one. onCreate reads the intent extras to choose create or edit mode and seeds the next
 * inspection date from the checklist frequency. It loads areas, floors and people from the server
 * through getAreaorLocationOfSite and then getEmployeeData, or from the local database when
 * offline. The checklist adapter reports answers through count, which sets the fit-for-use label
 * that button_click and update_click turn into flags. Offline creates are stored locally and
 * replayed one by one by sendOfflineData on a later connected launch, and photos are compressed,
 * Base64-encoded and kept in parallel lists.
 */
package com.nortavex;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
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
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.droidnet.DroidListener;
import com.droidnet.DroidNet;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.shreyaspatil.MaterialDialog.AbstractDialog;
import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;
import com.shreyaspatil.MaterialDialog.interfaces.DialogInterface;
import com.nortavex.Database.DataBase;
import com.nortavex.Models.FieldArea;
import com.nortavex.Models.FloorList;
import com.nortavex.Models.InspectionCreationModel;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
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

/**
 * Besides the lifecycle, the activity receives two callbacks. onInternetConnectivityChanged comes
 * from DroidNet and keeps isConnected current. count is the InspectionCountListener callback, and
 * this activity is passed as the last argument of every InspectionGrpAdapter it creates. Most
 * state lives in package-private fields that onCreate and the network responses fill in and the
 * submit methods later read, so the order in which those steps run matters.
 */
public class InspectionCreateActivity2 extends BaseActivity implements DroidListener, InspectionCountListener {
    private String TAG = getClass().getSimpleName();

    /**
     * Set only in the two create modes, from the "data" extra, and left null in edit mode. The
     * offline branch of button_click reads its name for the stored row, so that path relies on
     * create mode.
     */
    CheckListSubModel checkListSubModel;
    AutoCompleteTextView concern_person_hod_auto;
    TextInputLayout project_manager_til, next_inspection_date_til, ehs_incharge_til,
            description_til, remarks_til,
            area_or_location_of_site_for_others_textInput;

    RecyclerView recyclerView;
    /**
     * bitmapList, imgFile and arr_image_string each gain one entry per added photo in the same
     * step of onActivityResult, so the same index in each refers to the same photo.
     */
    ArrayList<Bitmap> bitmapList;
    LinearLayout  imageThumbLayout;
    /**
     * Request code compared in onActivityResult. The camera uses 3300 and the gallery picker 3000,
     * and only those two branches add a photo to the lists.
     */
    private static final int FILE_SELECT_CODE = 68;
    InspectionModel inspectionModel;
    /**
     * Both stay "0" unless the matching extras are present. Both online requests send them as
     * last_inspection_id and last_inspection_number, and each offline row stores them.
     */
    String str_old_inspection_id = "0",str_old_inspection_number = "0";
    /**
     * Assigned in onCreate in both the create branch and the edit branch. button_click and
     * update_click iterate its getItems() to read every answer.
     */
    InspectionGrpAdapter inspectionGrpAdapter = null;
    CoordinatorLayout baseLayout;
    ImageView back_btn;
    TextView title_txt, tv_check_if_fit_for_use;
    /**
     * imgFile holds each photo's file path, which is either the camera's output file or the
     * resolved path of the gallery file. The thumbnail click listener opens the entry whose index
     * matches the tapped view's tag. The offline save stores these paths so that sendOfflineData
     * can compress the files again later.
     */
    ArrayList<String> arrayListProjectManager, arrayListEhsIncharge, imgFile;
    LinearLayout ll_project_manager;
    Dialog loadingDialog;
    ArrayList<String> arrayListConcernPerson;
    /**
     * Base64 text of each compressed PNG, kept in the order the photos were added. Only the online
     * submit paths turn it into the creation_list JSON.
     */
    ArrayList<String> arr_image_string;
    ImageView camera;
    /**
     * Read from the "users" extra. Its employee id fills both inspected_by and inspected_by2 in
     * the live create and update requests, and it is stored with each offline row.
     */
    Users users;
    String from_notifi = "";
    DismissDialog dismissDialog = new DismissDialog();
    /**
     * Keeps the latest answer for each checklist row, keyed by the row's header text joined to its
     * description text. A repeated answer for the same row replaces the earlier one, so count
     * counts each row once.
     */
    Map<String, String> fitForUserMap;
    DataBase dataBase;
    ArrayList<InspectionCreationModel> inspectionCreationModels;
    ArrayList<InspectionGrpModel> inspectionGrpModelArrayList;
    ArrayList<InspectionChildModel> inspectionChildModelArrayList;
    BottomSheetMaterialDialog imageDialog;
    /**
     * Set by dispatchTakePictureIntent2 before the camera is launched and read back when result
     * 3300 arrives. The camera writes its photo into this file, so the file must not be replaced
     * between the launch and the result.
     */
    File outFile;
    /**
     * file_path is the same location as outFile, held as text, and is what goes into imgFile after
     * a capture. image_string is scratch space reused for every encoded photo; each new value is
     * copied into a list or a JSON object right after it is set.
     */
    String file_path, image_string = "";
    /**
     * Holds the date picked through the date listener, and updateLabel formats it into the next
     * inspection date field.
     */
    Calendar mCalendarForDate;
    /**
     * Backs the area spinner, so a spinner position is an index into this list. When the list is
     * loaded online, index 0 is the placeholder entry whose id and name are Constants.select.
     */
    ArrayList<FieldArea> fieldareaList;
    Spinner sp_area_or_location_of_site, floor_spinner;
    Permission permission;
    Projects projects;
    ImageView back;
    ArrayList<Projects> projectList;
    String status = "";
    String not_fit_for_use = "";
    Snackbar snackbar;
    List<ConcernHodModel> concernHodModelList;
    List<InspecctionEhsInchargeAndProjectManagerModel> inspecctionEhsInchargeAndProjectManagerModelList;
    /**
     * floorArrayList has to be the same list that backs floor_spinner's current adapter, because
     * the submit methods look up the selected floor by its spinner position in it. onItemSelected
     * replaces both together. floorOfflineArrayList gathers the floors of every area for the local
     * cache.
     */
    List<FloorList> floorArrayList,floorOfflineArrayList;
    TextView tv_current_date_time, tv_last_inspection_number;
    /**
     * Default next inspection date, computed in onCreate from type_name. It stays empty when
     * type_name is not one of the four handled frequencies.
     */
    String next_date = "";
    /**
     * "create" and "create_for_reminder" both select the create layout with the submit button. Any
     * other value is treated as editing the InspectionModel passed in the extras.
     */
    String create_or_edit_status = "";
    String checklist_type = "";
    List<InspectionPartBModel> inspectionPartBModelList;
    String projectId = "";
    private DroidNet mDroidNet;
    String androidUrl = "";
    /**
     * Tag for the next thumbnail. It goes up once per shown photo while imgFile gains one entry
     * per photo, so a thumbnail's tag is its index in imgFile.
     */
    int img_tag = 0;
    /**
     * Employee ids sent as concernedPersonHOD1 and concernedPersonHOD2. Each submit resets both to
     * "0" and then copies the selected person into one of them, chosen by the fit-for-use label.
     */
    String sel_concern_person_hod1 = "";
    String sel_concern_person_hod2 = "";
    String sel_floor_id = "";
    String sel_floor_name = "";
    /**
     * Sent as ehsInchargeName1 and ehsInchargeName2. As with the HOD pair, each submit resets both
     * to "0" and fills one slot from ehs_incharge_emp_id.
     */
    String ehs_incharge_1 = "";
    String ehs_incharge_2 = "";
    String type = "";
    String checklistId = "";
    String type_name = "";
    LinearLayout ll_rejection_remarks,ll_last_inspection_number,ll_camera_capture;
    Button submit_btn,update_btn;
    TextView tv_rejection_reason;
    String ehs_incharge_name1 = "";
    String ehs_incharge_name2 = "";
    /**
     * Filled from fieldareaList at the area spinner's selected position. Online, the id is sent as
     * location; offline, the name is also kept for display.
     */
    String area_or_location_of_Site_id = "";
    String area_or_location_of_Site_name = "";
    String next_inspection_date = "";
    String desc = "";
    /**
     * All three start each submit as the fit-for-use label text. fit_for_use and not_fit_for_use
     * are then replaced by "1" or "0" flags.
     */
    String fit_for_use_or_not = "";
    String CREATE_URL = "";
    String fit_for_use = "";
    /**
     * ehs_incharge_emp_id and projectManagerEmpID come from getEmployeeData when online and from
     * the cached row in showofflineData when offline. In edit mode they are also first prefilled
     * from the stored inspection.
     */
    String ehs_incharge_emp_id = "";
    String projectManagerEmpID = "";
    String ehs_incharge_name = "";
    String projectManagerName = "";
    String ehs_incharge1_name = "";
    String ehs_incharge2_name = "";
    /**
     * Server root put in front of every endpoint. It is read from the "BASE_URL" extra and passed
     * on to the next screen after a successful submit.
     */
    String BASE_URL = "";
    /**
     * sel_concern_person_emp_id is set only by the autocomplete's item click, and both submit
     * methods refuse to send while it is empty. In edit mode it is not restored from the stored
     * inspection, so the user has to pick a person again.
     */
    String sel_concern_person_emp_id = "";
    String concernedPersonHOD2_name = "";
    String concernedPersonHOD1_name = "";
    String sel_concern_person_name = "";
    /**
     * Stays false until onCreate or onResume finds a connected active network, or until DroidNet
     * reports a change. It decides whether floors come from live or cached data and which path
     * button_click takes.
     */
    private boolean isConnected = false;
    /**
     * Last computed share of "yes" answers, kept between count calls. It keeps its previous value
     * while no yes or no answer exists.
     */
    int percent_fit_or_not_fit = 0;
    boolean firstTime = true;

    /**
     * Writes the picked day into mCalendarForDate and then refreshes the date field. monthOfYear
     * is zero-based, which matches Calendar.MONTH.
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
     * Builds the screen in a fixed order: inflate and bind the views, check connectivity, wire the
     * spinner and the photo dialog, read the extras, load lookup data and replay stored
     * inspections, then set up the checklist for create or edit mode. checkDataConnection and
     * sendOfflineData need BASE_URL and projectId, so they run only after the extras block.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and inserted as the first child of mDrawerLayout from
        // BaseActivity, so any later children of that layout are drawn above it.
        View contentView = inflater.inflate(R.layout.inspection_builder_hoist, null, false);
        mDrawerLayout.addView(contentView, 0);

        baseLayout = findViewById(R.id.baseLayout);
        title_txt = findViewById(R.id.title_txt);
        imgFile = new ArrayList<>();
        fitForUserMap = new HashMap<>();
        tv_check_if_fit_for_use = findViewById(R.id.tv_check_if_fit_for_use);
        // Registered here and removed in onDestroy. DroidNet calls onInternetConnectivityChanged,
        // which keeps isConnected current.
        mDroidNet = DroidNet.getInstance();
        mDroidNet.addInternetConnectivityListener(this);

        inspectionPartBModelList = new ArrayList<>();
        inspectionCreationModels = new ArrayList<>();
        concernHodModelList = new ArrayList<>();
        dataBase = DataBase.getDatabase(getApplicationContext());
        bitmapList = new ArrayList<>();
        inspecctionEhsInchargeAndProjectManagerModelList = new ArrayList<>();
        fieldareaList = new ArrayList<>();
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
        // Today's date in dd-MM-yyyy, which is the same format both submit methods send as
        // inspection_date.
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
        // getActiveNetworkInfo returns null when there is no active network. isConnected then
        // keeps its false default, and the offline data path is taken below.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (null != activeNetwork) {
            isConnected = activeNetwork.isConnected();
            Log.e(TAG, "isConnected456=" + isConnected);
        }

        // Fills the floor spinner for the chosen area. Choosing the placeholder, or an area with a
        // null tower id, leaves the floor spinner as it was.
        sp_area_or_location_of_site.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                FieldArea fieldArea = (FieldArea) parent.getItemAtPosition(position);
                String towerId = fieldArea.getTower_id();
                if (towerId != null && !towerId.equalsIgnoreCase(Constants.select)) {
                    Log.e(TAG, "tower_id=" + towerId);
                    // Online, the floors are the ones parsed together with this area in
                    // getAreaorLocationOfSite. Offline, they are read from the local floor cache
                    // by tower id.
                    if (isConnected) {
                        floorArrayList = fieldArea.getFloorLists();
                    } else {
                        floorArrayList = dataBase.observationDao().getfloorList(towerId);
                    }
                    // A null floor list leaves the previous adapter in place. Otherwise
                    // floorArrayList and the new adapter hold the same list, which keeps positions
                    // aligned for the submit methods.
                    if (floorArrayList != null) {
                        ArrayAdapter<FloorList> dataAdapter = new ArrayAdapter<FloorList>(InspectionCreateActivity2.this, R.layout.layout_textview2, floorArrayList);
                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        floor_spinner.setAdapter(dataAdapter);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        // imageDialog is assigned a few lines below. A click can only arrive after onCreate
        // returns, so the dialog exists by then.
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
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Mode 1 is the camera. permissions either requests camera and storage
                        // access or launches the capture straight away.
                        permissions(1);
                        imageDialog.dismiss();
                    }
                })
                .setNegativeButton("Select", R.drawable.gallery, new AbstractDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Mode 2 is the gallery picker, which needs only read access to storage.
                        permissions(2);
                        imageDialog.dismiss();
                    }
                })
                .setAnimation("imageupload.json")
                .setCancelable(true)
                .build();



        inspectionGrpModelArrayList = new ArrayList<>();
        inspectionChildModelArrayList = new ArrayList<>();
        back_btn = findViewById(R.id.back_btn);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        arrayListProjectManager = new ArrayList<>();
        ll_project_manager = findViewById(R.id.ll_project_manager);

        // Shared by every request in this class. It is cancelable, so the user can close it with
        // back, and its window is made transparent so that only the layout's content shows.
        loadingDialog = new Dialog(this);
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        final ImageView logo = loadingDialog.findViewById(R.id.iv_logo);
        Constants.setLogoOnLoader(logo, BASE_URL, InspectionCreateActivity2.this);

        arrayListConcernPerson = new ArrayList<>();
        arrayListEhsIncharge = new ArrayList<>();
        // Without extras, every field read here keeps its default value.
        Bundle extras = getIntent().getExtras();
        if (null != extras) {
            BASE_URL = extras.getString("BASE_URL", BASE_URL);
            type = extras.getString("type");
            create_or_edit_status = getIntent().getStringExtra(Constants.create_or_edit_status);
            // Overwritten only when the extra is present, so otherwise the "0" defaults are sent.
            if (extras.getString(Constants.old_inspection_row_id) != null) {
                str_old_inspection_id = extras.getString(Constants.old_inspection_row_id);
            }
            // The last inspection number row is shown only when a previous inspection number was
            // passed in.
            if (extras.getString(Constants.old_inspection_number) != null) {
                str_old_inspection_number = extras.getString(Constants.old_inspection_number);
                tv_last_inspection_number.setText(str_old_inspection_number);
                ll_last_inspection_number.setVisibility(View.VISIBLE);
            }

            checklist_type = extras.getString("checklist_type");
            type_name = extras.getString("type_name");


            // The next inspection date defaults to today plus 1, 7, 15 or 30 days for daily,
            // weekly, fortnightly and monthly checklists, compared case-insensitively with string
            // resources. Calendar.add rolls over months and years, so a daily checklist opened on
            // a month's last day gets the first day of the next month. Any other type_name leaves
            // next_date empty, and submit then stops with the inspection date message.
            SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
            Calendar c = Calendar.getInstance();

            if (type_name.equalsIgnoreCase(getResources().getString(R.string.daily))) {
                c.setTime(new Date());
                c.add(Calendar.DAY_OF_YEAR, 1);  // number of days to add
                next_date = sdf.format(c.getTime());
            } else if (type_name.equalsIgnoreCase(getResources().getString(R.string.weekly))) {
                c.setTime(new Date());
                c.add(Calendar.DAY_OF_YEAR, 7);  // number of days to add
                next_date = sdf.format(c.getTime());
            } else if (type_name.equalsIgnoreCase(getResources().getString(R.string.fortnightly))) {
                c.setTime(new Date());
                c.add(Calendar.DAY_OF_YEAR, 15);  // number of days to add
                next_date = sdf.format(c.getTime());
            } else if (type_name.equalsIgnoreCase(getResources().getString(R.string.monthly))) {
                c.setTime(new Date());
                c.add(Calendar.DAY_OF_YEAR, 30);  // number of days to add
                next_date = sdf.format(c.getTime());
            }
            next_inspection_date_til.getEditText().setText(next_date);

            checklistId = extras.getString("checkListId");

            projects = (Projects) extras.getSerializable("projects");
            users = (Users) extras.getSerializable("users");

            from_notifi = extras.getString("fromNotification");

            // The two create modes are handled the same way: both take the checklist template from
            // the "data" extra, set the title and use its groups. Edit mode reads a saved
            // InspectionModel from the same key instead.
            if (create_or_edit_status.equalsIgnoreCase("create")) {
                checkListSubModel = (CheckListSubModel) extras.getSerializable("data");
                tittleText.setText(checkListSubModel.getCheck_sub_name());
                inspectionGrpModelArrayList = checkListSubModel.getInspectionGrpModelArrayList();
            } else if(create_or_edit_status.equalsIgnoreCase("create_for_reminder")){
                checkListSubModel = (CheckListSubModel) extras.getSerializable("data");
                tittleText.setText(checkListSubModel.getCheck_sub_name());
                inspectionGrpModelArrayList = checkListSubModel.getInspectionGrpModelArrayList();
            } else {
                inspectionModel = (InspectionModel) extras.getSerializable("data");
            }

            // projectList, permission, projects and users are not used to build the form. They are
            // passed straight on to the next screen after a successful submit.
            projectList = (ArrayList<Projects>) extras.getSerializable("projectlist");
            permission = (Permission) extras.getSerializable("permission");
            status = extras.getString("status");

            // projectId comes from the extras only when fromNotification is "yes", together with
            // androidUrl for the notification screen. In every other case, including when the
            // extra is absent, it is the id of the projects extra.
            if (extras.getString("fromNotification") != null) {
                if (from_notifi.equalsIgnoreCase("yes")) {

                    projectId = extras.getString("projectId");
                    androidUrl = extras.getString("androidUrl");

                } else {
                    projectId = projects.projectId;

                }
            } else {
                projectId = projects.projectId;
            }

        }

        // Stored offline inspections are read before the lookup data starts loading. When
        // connected, the area request and the replay in sendOfflineData both start here and share
        // loadingDialog, so a dismiss from any of their responses closes it even while the others
        // are still pending.
        List<InspectionCreationModel> inspectionCreationModelListDb = dataBase.inspectionDao().getInspectionCreationModelList();
        checkDataConnection(isConnected);
        if (isConnected && inspectionCreationModelListDb.size() > 0) {
            Snackbar snackbar = Snackbar.make(baseLayout, "Syncing data. Please Wait !!!", Snackbar.LENGTH_SHORT);
            View view = snackbar.getView();
            view.setBackgroundColor(ContextCompat.getColor(InspectionCreateActivity2.this, R.color.NotStarted));
            snackbar.show();
            sendOfflineData(inspectionCreationModelListDb);
        }


        // In create mode the checklist comes from the template and only the submit button is
        // shown. Nested scrolling is turned off so the list scrolls with the surrounding layout
        // rather than on its own.
        if (create_or_edit_status.equalsIgnoreCase("create")
                || create_or_edit_status.equalsIgnoreCase("create_for_reminder")) {
            recyclerView.setNestedScrollingEnabled(false);
            submit_btn.setVisibility(View.VISIBLE);
            update_btn.setVisibility(View.GONE);
            inspectionGrpAdapter = new InspectionGrpAdapter(InspectionCreateActivity2.this, inspectionGrpModelArrayList, InspectionCreateActivity2.this);
            recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            recyclerView.setAdapter(inspectionGrpAdapter);
            recyclerView.setHasFixedSize(true);
        } else {
            update_btn.setVisibility(View.VISIBLE);
            submit_btn.setVisibility(View.GONE);
            if (inspectionModel.getStatus().equalsIgnoreCase("2")) {
                ll_rejection_remarks.setVisibility(View.VISIBLE);
                tv_rejection_reason.setText(inspectionModel.getRemarks());
            }
            // The stored flags decide which EHS incharge fills the form: slot 1 for fit, slot 2
            // for not fit. If both flags were "1", the second block runs last and its values win.
            if (inspectionModel.getFit_for_use().equalsIgnoreCase("1")) {
                ehs_incharge_emp_id = inspectionModel.getEhsInchargeName1();
                ehs_incharge_name = inspectionModel.getEhsInchargeName1_name();
                tv_check_if_fit_for_use.setText(getResources().getString(R.string.yes));
                ehs_incharge_til.getEditText().setText(inspectionModel.getEhsInchargeName1_name());
            }
            if (inspectionModel.getNot_fit_for_use().equalsIgnoreCase("1")) {
                tv_check_if_fit_for_use.setText(getResources().getString(R.string.no));
                ehs_incharge_emp_id = inspectionModel.getEhsInchargeName2();
                ehs_incharge_name = inspectionModel.getEhsInchargeName2_name();
                ehs_incharge_til.getEditText().setText(inspectionModel.getEhsInchargeName2_name());
            }

            // Only the project manager's id is kept for sending; the text field is for display.
            // The concern person is not restored here.
            project_manager_til.getEditText().setText(inspectionModel.getPm_name());
            projectManagerEmpID = inspectionModel.getPm_id();
            description_til.getEditText().setText(inspectionModel.getDescription());
            area_or_location_of_site_for_others_textInput.getEditText().setText(inspectionModel.getOther());


            // This local list shadows the field of the same name. If the stored inspection has no
            // groups, an adapter over the empty list is still made, because update_click needs it.
            ArrayList<InspectionGrpModel> inspectionGrpModelArrayList = inspectionModel.getInspectionGrpModelArrayList();
            if (inspectionGrpModelArrayList.size() > 0) {
                recyclerView.setNestedScrollingEnabled(false);
                inspectionGrpAdapter = new InspectionGrpAdapter(InspectionCreateActivity2.this, inspectionGrpModelArrayList, InspectionCreateActivity2.this);
                recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
                recyclerView.setAdapter(inspectionGrpAdapter);
                recyclerView.setHasFixedSize(true);
            } else {
                inspectionGrpAdapter = new InspectionGrpAdapter(InspectionCreateActivity2.this, inspectionGrpModelArrayList, InspectionCreateActivity2.this);
            }

        }

        // The adapter items are ConcernHodModel objects, so a click gives the HOD's employee id
        // and name. Typing text without choosing an entry leaves the previous selection unchanged.
        concern_person_hod_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                sel_concern_person_emp_id = ((ConcernHodModel) parent.getItemAtPosition(position)).getHod_emp_id();
                sel_concern_person_name = ((ConcernHodModel) parent.getItemAtPosition(position)).getHod_name();
            }
        });

        next_inspection_date_til.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });


        // submit_btn is visible only in create mode and update_btn only in edit mode, so each one
        // reaches only its own submit path.
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                button_click();
            }
        });

        update_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                update_click();
            }
        });

    }

    /**
     * Online, loads areas and floors from the server, and that request then goes on to
     * getEmployeeData. Offline, fills the spinners and the people fields from the local cache.
     */
    private void checkDataConnection(boolean isConnected) {
        if (isConnected) {
            getAreaorLocationOfSite();

        } else {
            showofflineData();
        }
    }

    /**
     * Replays the first stored inspection and calls itself again after each success, so stored
     * rows reach the server one request at a time. A failed or rejected send stops the chain and
     * leaves that row and the rest in the database for a later connected launch. The list must not
     * be empty, because get(0) is read first. Example: with three stored rows, each success
     * deletes one row and sends the next, and the final toast appears after the third.
     */
    public void sendOfflineData(final List<InspectionCreationModel> inspectionCreationModelListDb) {
        final InspectionCreationModel inspectionCreationModel = inspectionCreationModelListDb.get(0);

        // The answers were saved as separate rows linked by the inspection's row id. This rebuilds
        // them into the same JSON shape the online submit sends as checklist_desc.
        final JSONArray descriptionJsonArray = fetchInspectionPartBFromDb(inspectionCreationModel.getId());
        final JSONArray ImgjsonArray = new JSONArray();
        // The stored image paths are compressed again here, on the calling thread, before the
        // request is queued. The Base64 strings are not kept in the database.
        for (int i = 0; i < inspectionCreationModel.getMultipleImg().size(); i++) {
            final JSONObject jsonObject = new JSONObject();

            File file = new File(inspectionCreationModel.getMultipleImg().get(i));
            Bitmap compressedImageBitmap = Compressor
                    .getDefault(getApplicationContext())
                    .compressToBitmap(file);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            if (compressedImageBitmap != null) {
                // PNG is lossless, so the quality argument has no effect. NO_WRAP keeps the Base64
                // text free of line breaks for the JSON field.
                compressedImageBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                byte[] imageBytes = baos.toByteArray();
                image_string = Base64.encodeToString(imageBytes, Base64.NO_WRAP);
            }
            try {
                jsonObject.put("imageText", image_string);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ImgjsonArray.put(jsonObject);
        }

        // CREATE_URL is a shared field that every request builder rewrites, so the response
        // handlers print whatever value it holds when they run.
        CREATE_URL = BASE_URL + "CreateInspectionCheckList";
        loadingDialog.show();

        StringRequest stringRequest = new StringRequest(Request.Method.POST, CREATE_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        String resP_code;
                        try {
                            resP_code = response;
                            Log.e(TAG, "resP_code=" + resP_code);
                            System.out.println(CREATE_URL);
                            // The dialog is dismissed before parsing, so an unreadable reply still
                            // clears it. The catch dismisses it again through dismissDialog.
                            loadingDialog.dismiss();

                            JSONObject result = new JSONObject(response);
                            // Only a "success" status counts. Any other status shows "Activity not
                            // Updated" and stops the replay, which leaves the row stored.
                            String status = result.getString("status");
                            if (status.equalsIgnoreCase("success")) {
                                dismissDialog.dismissProgressDialog(loadingDialog);

                                // The inspection row and its answer rows are deleted by the same
                                // id before the recursion. A row the server has accepted is
                                // therefore not sent again on the next launch.
                                dataBase.inspectionDao().deleteSendInspection(inspectionCreationModel.getId());
                                dataBase.inspectionDao().deleteSendInspectionPartB(inspectionCreationModel.getId());
                                // Removing index 0 moves the next stored row into place for the
                                // recursive call.
                                inspectionCreationModelListDb.remove(0);
                                if (inspectionCreationModelListDb.size() > 0) {
                                    sendOfflineData(inspectionCreationModelListDb);
                                } else {
                                    Toast.makeText(InspectionCreateActivity2.this, "Data Send Successfully", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                snackbar = Snackbar.make(baseLayout, "Activity not Updated", Snackbar.LENGTH_SHORT);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    View snackbarView = snackbar.getView();
                                    snackbarView.setBackgroundColor(getColor(R.color.NotStarted));
                                }
                                snackbar.show();
                            }
                        } catch (Exception e) {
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
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network error also ends the chain. This row and the remaining rows stay in the
                // database.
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
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Values come from the stored row rather than the form. status is sent as "0" and
                // name_of_site as empty text, the same as in the live create request.
                Map<String, String> params = new HashMap<>();
                params.put("typeId", inspectionCreationModel.getTypeId());
                params.put("floor", inspectionCreationModel.getFloor_id());
                params.put("checklistId", inspectionCreationModel.getChecklistId());
                params.put("remarks", inspectionCreationModel.getRemarks());
                params.put("project_code", inspectionCreationModel.getProject_code());
                params.put("location", inspectionCreationModel.getLocation());
                params.put("other", inspectionCreationModel.getOther());
                params.put("inspected_by", inspectionCreationModel.getInspected_by());
                params.put("inspection_date", inspectionCreationModel.getInspection_date());
                params.put("next_inspection_date", inspectionCreationModel.getNext_inspection_date());
                params.put("name_of_site", "");
                params.put("fit_for_use", inspectionCreationModel.getFitForUse());
                params.put("ehsInchargeName1", inspectionCreationModel.getEhsInchargeName1());
                params.put("concernedPersonHOD1", inspectionCreationModel.getConcernHod1());
                params.put("not_fit_for_use", inspectionCreationModel.getNot_fit_for_use());
                params.put("ehsInchargeName2", inspectionCreationModel.getEhsInchargeName2());
                params.put("concernedPersonHOD2", inspectionCreationModel.getConcernPersonHod2());
                params.put("pm_name", inspectionCreationModel.getPm_name());
                params.put("description", inspectionCreationModel.getDescription());
                params.put("inspected_by2", inspectionCreationModel.getInspected_by2());
                params.put("creation_list", ImgjsonArray.toString());
                params.put("checklist_desc", descriptionJsonArray.toString());
                params.put("status", "0");
                params.put("last_inspection_id", inspectionCreationModel.getLast_inspection_id());
                params.put("last_inspection_number", inspectionCreationModel.getLast_inspection_number());


                System.out.println("Update PARAMS:::::::" + params.toString());
                return params;
            }
        };
        // 180000 ms is three minutes for the single attempt. With zero retries the POST is sent
        // only once, and a timeout goes straight to the error listener instead of repeating the
        // create.
        int socketTimeout = 180000;// 3 minutes
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                0,
                1f);
        stringRequest.setRetryPolicy(policy);
        // A new queue is created for every request, and clearing its cache after add affects only
        // that queue.
        RequestQueue requestQueue = Volley.newRequestQueue(InspectionCreateActivity2.this);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Returns one JSON object per answer row stored for the given inspection row id, with
     * headingId, desc_id, remarks and choice. If there are no rows it returns an empty array. A
     * row whose fields fail to serialize is skipped, and the other rows are kept.
     */
    private JSONArray fetchInspectionPartBFromDb(int inspect_row_id) {
        JSONArray jsonArray = new JSONArray();
        List<InspectionPartBModel> inspectionPartBModelList = dataBase.inspectionDao().getinspectionPartbData(inspect_row_id);
        for (int i = 0; i < inspectionPartBModelList.size(); i++) {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("headingId", inspectionPartBModelList.get(i).getHeader_id());
                jsonObject.put("desc_id", inspectionPartBModelList.get(i).getDescription_id());
                jsonObject.put("remarks", inspectionPartBModelList.get(i).getRemarks());
                jsonObject.put("choice", inspectionPartBModelList.get(i).getAnswer());
                jsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        return jsonArray;

    }


    /**
     * Offline counterpart of getAreaorLocationOfSite and getEmployeeData: it fills the spinners
     * and the people fields from the local cache. The floor spinner gets only a placeholder here.
     * Real floors are loaded from the cache when an area is chosen.
     */
    private void showofflineData() {
        floorArrayList = new ArrayList<>();
        FloorList floors = new FloorList();
        floors.setFloor_name(Constants.select);
        floors.setTower_id(Constants.select);
        floors.setFloor_id(Constants.select);
        floorArrayList.add(floors);


        ArrayAdapter<FloorList> dataAdapter = new ArrayAdapter<FloorList>(InspectionCreateActivity2.this, R.layout.layout_textview2, floorArrayList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        floor_spinner.setAdapter(dataAdapter);

        // The cached areas are whatever getAreaorLocationOfSite last inserted, which includes its
        // leading placeholder entry, so the spinner again starts with the placeholder. When
        // nothing has been cached, the spinner is empty.
        fieldareaList = (ArrayList<FieldArea>) dataBase.inspectionDao().getFiledarea();

        final ArrayAdapter<FieldArea> adapter = new ArrayAdapter(
                InspectionCreateActivity2.this, R.layout.layout_textview2, fieldareaList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_area_or_location_of_site.setAdapter(adapter);

        List<InspecctionEhsInchargeAndProjectManagerModel> inspecctionEhsInchargeAndProjectManagerModelList = dataBase.inspectionDao().getPmAndEhs(projectId);
        // The first cached row is written only by a successful online getEmployeeData for the
        // project. Without it the manager and EHS fields are left empty.
        if (!inspecctionEhsInchargeAndProjectManagerModelList.isEmpty()) {
            projectManagerEmpID = inspecctionEhsInchargeAndProjectManagerModelList.get(0).getProjectMngrEmpId();
            projectManagerName = inspecctionEhsInchargeAndProjectManagerModelList.get(0).getProjectMngrName();
            ehs_incharge_name = inspecctionEhsInchargeAndProjectManagerModelList.get(0).getEhsInchargeName();
            ehs_incharge_emp_id = inspecctionEhsInchargeAndProjectManagerModelList.get(0).getEhsInchargeEmpId();


            project_manager_til.getEditText().setText(inspecctionEhsInchargeAndProjectManagerModelList.get(0).getProjectMngrName() + "(" + inspecctionEhsInchargeAndProjectManagerModelList.get(0).getProjectMngrUsername() + ")");
            ehs_incharge_til.getEditText().setText(inspecctionEhsInchargeAndProjectManagerModelList.get(0).getEhsInchargeName() + "(" + inspecctionEhsInchargeAndProjectManagerModelList.get(0).getEhsInchargeUsername() + ")");
        }

        // Cached HODs for this project feed the autocomplete. If the cache is empty there is
        // nothing to choose, and both submits then stop at the concern person check.
        List<ConcernHodModel> concernHodModelList = dataBase.inspectionDao().getConcernHodModel(projectId);
        ArrayAdapter<ConcernHodModel> concernHodModelArrayAdapter = new ArrayAdapter<ConcernHodModel>(this, android.R.layout.simple_selectable_list_item, concernHodModelList);
        concernHodModelArrayAdapter.setDropDownViewResource(android.R.layout.simple_selectable_list_item);
        concern_person_hod_auto.setAdapter(concernHodModelArrayAdapter);


    }

    /**
     * Checks the network again each time the screen comes back, so the next submit and floor load
     * see the current connection.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (null != activeNetwork) {
            isConnected = activeNetwork.isConnected();
            Log.e(TAG, "isConnected456=" + isConnected);
        }
    }

    /**
     * Resets the area and floor lists to a single placeholder and sets their adapters before the
     * request, so both spinners have content while it runs. The response parses each area with its
     * floors, replaces the area and floor caches in the database and fills the area spinner, and
     * then calls getEmployeeData. A parse exception skips getEmployeeData.
     */
    private void getAreaorLocationOfSite() {
        fieldareaList = new ArrayList<>();
        floorArrayList = new ArrayList<>();
        floorOfflineArrayList= new ArrayList<>();
        FieldArea fieldArea = new FieldArea();
        fieldArea.setTower_name(Constants.select);
        fieldArea.setTower_id(Constants.select);
        fieldareaList.add(fieldArea);
        ArrayAdapter<FieldArea> dataAdapter = new ArrayAdapter<FieldArea>(InspectionCreateActivity2.this, R.layout.layout_textview2, fieldareaList);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        sp_area_or_location_of_site.setAdapter(dataAdapter);
        FloorList floorlist = new FloorList();
        floorlist.setFloor_name(Constants.select);
        floorlist.setTower_id(Constants.select);
        floorlist.setFloor_id(Constants.select);
        floorArrayList.add(floorlist);
        floorOfflineArrayList.add(floorlist);
        ArrayAdapter<FloorList> dataAdapterFloor = new ArrayAdapter<FloorList>(InspectionCreateActivity2.this, R.layout.layout_textview2, floorArrayList);
        dataAdapterFloor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        floor_spinner.setAdapter(dataAdapterFloor);

        // The project id here comes from the projects extra, while getEmployeeData uses the
        // projectId field.
        final String URL = BASE_URL + "getFloorAndAreaLocation?projectId=" + projects.getProjectId();
        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        String status;
                        try {
                            System.out.println(URL);
                            JSONObject jsonObject = new JSONObject(response);
                            status = jsonObject.getString("status");
                            if (status.equalsIgnoreCase("success")) {
                                JSONArray responseArray = jsonObject.getJSONArray("area_or_location");
                                System.out.println(responseArray.length());
                                // Each area object carries its own floor array. A missing "floor"
                                // array throws JSONException and ends up in the catch, which also
                                // skips getEmployeeData.
                                for (int k = 0; k < responseArray.length(); k++) {
                                    JSONObject jsonObj = responseArray.getJSONObject(k);
                                    String tower_name = jsonObj.optString("tower_name");
                                    String tower_id = jsonObj.optString("tower_id");
                                    FieldArea fieldArea = new FieldArea();
                                    fieldArea.setTower_id(tower_id);
                                    fieldArea.setTower_name(tower_name);
                                    JSONArray floorArray = jsonObj.getJSONArray("floor");

                                    // A fresh list is made for each area, so every FieldArea keeps
                                    // only its own floors, while floorOfflineArrayList gathers
                                    // every floor for the cache. Example: two areas with 3 and 2
                                    // floors give fieldareaList 3 entries and
                                    // floorOfflineArrayList 6, each count including the
                                    // placeholder.
                                    floorArrayList = new ArrayList<>();

                                    for (int i = 0; i < floorArray.length(); i++) {

                                        FloorList floorsModel = new FloorList();
                                        JSONObject floor = floorArray.getJSONObject(i);
                                        String floorName = floor.optString("floorName");
                                        String floorId = floor.optString("floorId");
                                        floorsModel.setFloor_name(floorName);
                                        floorsModel.setTower_id(tower_id);
                                        floorsModel.setFloor_id(floorId);
                                        floorArrayList.add(floorsModel);
                                        floorOfflineArrayList.add(floorsModel);

                                    }
                                    fieldArea.setFloorLists(floorArrayList);
                                    fieldareaList.add(fieldArea);

                                }


                                // fieldareaList already holds the placeholder, so this branch runs
                                // even when the server sent no areas. The caches are then replaced
                                // with the placeholder alone.
                                if (fieldareaList.size() > 0) {
                                    // Delete then insert replaces each cache as a whole, so areas
                                    // or floors removed on the server do not remain offline.
                                    dataBase.inspectionDao().deleteAera();
                                    dataBase.inspectionDao().insertArea(fieldareaList);
                                    final ArrayAdapter<FieldArea> adapter = new ArrayAdapter(
                                            InspectionCreateActivity2.this, R.layout.layout_textview2, fieldareaList);
                                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    sp_area_or_location_of_site.setAdapter(adapter);

                                    dataBase.inspectionDao().deleteFloor();
                                    dataBase.inspectionDao().insertFloor(floorOfflineArrayList);
                                }

                            } else {
                                // A non-success status keeps the placeholder-only lists set before
                                // the request and leaves the cached areas and floors untouched.
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar.make(baseLayout, "No activity found in area/location!", Snackbar.LENGTH_SHORT);
                                View snackbarView = snackbar.getView();
                                snackbarView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                });
                                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                                snackbar.show();
                            }


                            // Runs after both a success and a non-success status, so the people
                            // fields start loading once the area request has answered.
                            getEmployeeData("");
                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            View snackbarView = snackbar.getView();
                            snackbarView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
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
                // A failed request leaves the placeholder lists and the caches as they were, and
                // getEmployeeData is not called. The people fields then stay empty while online.
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                View snackbarView = snackbar.getView();
                snackbarView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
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

        // This GET only reads data, so it keeps Volley's default retry count and backoff, unlike
        // the POSTs, which make a single attempt.
        int socketTimeout = 180000;// 3 minutes
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();


    }

    /**
     * Creates an empty file in a BaseProductAllImage folder under the public Pictures directory,
     * named by a yyyyMMddHHmmss stamp. It then asks the camera app to write into that file through
     * a FileProvider URI. Two captures within the same second map to the same name, and the
     * existing file is reused.
     */
    private void dispatchTakePictureIntent2() {

        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        File fileDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "BaseProductAllImage");
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());

        file_path = fileDir.getPath() + File.separator + timeStamp + ".jpg";

        outFile = new File(file_path);
        if (!outFile.exists()) {
            // mkdirs creates the folder on first use. createNewFile errors are only printed, and
            // the camera is launched anyway.
            outFile.getParentFile().mkdirs();
            try {
                outFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String filePath = outFile.toString();
        // The authority is the package name plus ".provider". It has to match the FileProvider
        // declared for the app, or getUriForFile throws.
        Uri outUri = FileProvider.getUriForFile(InspectionCreateActivity2.this, getApplicationContext().getPackageName() + ".provider", outFile);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, outUri);
        startActivityForResult(intent, 3300);

    }

    private void permissions(int mode) {

        if (mode == 1) {
            // checkSelfPermission returns 0 when a permission is granted and -1 when it is denied,
            // so the sum is nonzero if either storage write or camera access is missing. Example:
            // camera granted and storage denied give 0 + -1 = -1, and all three permissions are
            // requested.
            if ((ContextCompat.checkSelfPermission(InspectionCreateActivity2.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) + ContextCompat
                    .checkSelfPermission(InspectionCreateActivity2.this, Manifest.permission.CAMERA)
            ) != 0) {

                // Request code 3200. When permissions are requested, this call ends without
                // launching the camera.
                ActivityCompat.requestPermissions(InspectionCreateActivity2.this, new String[]
                        {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3200);

            } else {
                dispatchTakePictureIntent2();
            }

        } else {
            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                // Request code 3100. As with the camera, nothing is launched in this call when
                // read access is missing.
                ActivityCompat.requestPermissions(InspectionCreateActivity2.this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        3100);
            } else {
                dispatchSelectPictureIntent();

            }
        }

    }

    /**
     * Opens the system picker for images, and the result returns under request code 3000, where
     * the chosen item's file path is resolved and compressed.
     */
    private void dispatchSelectPictureIntent() {
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        photoPickerIntent.setType("image/*");
        photoPickerIntent.putExtra("return-data", true);
        startActivityForResult(photoPickerIntent, 3000);
    }

    /**
     * Only the camera (3300) and gallery (3000) branches add photos. Each successful add appends
     * to arr_image_string, bitmapList and imgFile and then shows a thumbnail, which keeps the
     * indexes in step. If compression returns null, nothing is added.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Resolves the picked item's path through the DATA column, falling back to the URI's own
        // path when there is no cursor. It only logs whether the file exists and does not change
        // the photo lists.
        if (requestCode == FILE_SELECT_CODE && resultCode == RESULT_OK && data != null) {

            Uri uri = data.getData();
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            String path = null;
            if (cursor == null) {
                path = uri.getPath();
            } else {
                if (cursor.moveToFirst()) {
                    int idx = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
                    if (idx >= 0) {
                        path = cursor.getString(idx);
                    }
                }
            }

            if (!TextUtils.isEmpty(path)) {
                File requestFile = new File(path);
                if (requestFile.exists()) {
                    Log.e("FileExist", "Files exists!!");
                } else {
                    Log.e("FileExist", "Files doesn't exist!!");
                }

            }

            if (null != uri) {
                try {
                    File file_q = new File(uri.getPath());
                    String extension_q = MimeTypeMap.getFileExtensionFromUrl(uri.toString());
                    Log.e(TAG, "file_path_q=" + extension_q + ",extension=");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Bundle extras = data.getExtras();
                String filePath = uri.getPath();
            }

        }
        if (resultCode == 15 && requestCode == RESULT_OK) {

            if (data != null) {

                Uri uri = data.getData();
                Log.e(TAG, "data=" + uri);

                Bundle extras = data.getExtras();
                Log.e(TAG, "bitmap=" + extras);


            }

        }
        // Compresses the file the camera wrote to outFile. An OutOfMemoryError is caught
        // separately and shows a short message instead of crashing. Any other exception is
        // printed, and nothing is added.
        if (requestCode == 3300 && resultCode == RESULT_OK) {
            try {

                Bitmap compressedImageBitmap = Compressor
                        .getDefault(getApplicationContext())
                        .compressToBitmap(outFile);

                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                if (compressedImageBitmap != null) {
                    compressedImageBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    byte[] imageBytes = baos.toByteArray();
                    image_string = Base64.encodeToString(imageBytes, Base64.NO_WRAP);
                    arr_image_string.add(image_string);
                    bitmapList.add(compressedImageBitmap);
                    imgFile.add(file_path);
                    showImage(compressedImageBitmap);
                }


            } catch (OutOfMemoryError e) {
                Toast.makeText(getApplicationContext(), "Large Image", Toast.LENGTH_SHORT).show();


            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (requestCode == 3000 && resultCode == RESULT_OK && data != null) {

            Uri uri = data.getData();
            // Without a cursor, the URI's own path is used. With a cursor, the DATA column gives
            // the file path. A missing column (index -1) or an empty cursor leaves path null, and
            // the pick is then ignored.
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            String path = null;


            if (cursor == null) {
                path = uri.getPath();
            } else {
                if (cursor.moveToFirst()) {

                    int idx = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);

                    if (idx >= 0) {
                        path = cursor.getString(idx);
                    }
                }

            }

            // The file is compressed even when the existence check fails; the log only records
            // which case occurred.
            if (!TextUtils.isEmpty(path)) {

                File requestFile = new File(path);
                if (requestFile.exists()) {
                    Log.e("FileExist", "Files exists!!");
                }
                else {
                    Log.e("FileExist", "Files doesn't exist!!");
                }
                try {

                    Bitmap compressedImageBitmap = Compressor
                            .getDefault(getApplicationContext())
                            .compressToBitmap(requestFile);

                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    if (compressedImageBitmap != null) {
                        compressedImageBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                        byte[] imageBytes = baos.toByteArray();
                        image_string = Base64.encodeToString(imageBytes, Base64.NO_WRAP);
                        arr_image_string.add(image_string);
                        bitmapList.add(compressedImageBitmap);
                        // The resolved file path is kept rather than the URI, so both the zoom
                        // view and a later offline replay read the file directly.
                        imgFile.add(path);
                        showImage(compressedImageBitmap);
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
     * Adds one thumbnail to imageThumbLayout. The tag takes img_tag before the increment, so the
     * first photo gets tag 0 and the second tag 1, matching their indexes in imgFile.
     */
    private void showImage(Bitmap compressedImageBitmap) {

        ImageView ivImage = new ImageView(getApplicationContext());
        ivImage.setTag(img_tag);
        ivImage.setOnClickListener(onClickListenerImg);
        // Every thumbnail gets weight 1, so they share the layout's space equally and each one
        // gets smaller as more are added. The margins are in pixels.
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        llp.gravity = Gravity.CENTER;

        llp.setMargins(5, 5, 5, 5);
        llp.weight = 1;
        ivImage.setLayoutParams(llp);
        ivImage.setImageBitmap(compressedImageBitmap);
        imageThumbLayout.addView(ivImage);
        img_tag++;

    }

    /**
     * Opens ZoomActivity with the file path of the tapped thumbnail. Example: tapping the third
     * thumbnail reads tag 2 and passes imgFile.get(2).
     */
    View.OnClickListener onClickListenerImg = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof ImageView) {
                int img_tag = (Integer) v.getTag();
                Intent intent = new Intent(InspectionCreateActivity2.this, ZoomActivity.class);
                intent.putExtra("image", imgFile.get(img_tag));
                startActivity(intent);
                Log.e(TAG, "img_tag=" + img_tag);
            }
        }
    };

    /**
     * Edit-mode counterpart of button_click. It collects the form, checks every answer and the
     * required fields in a fixed order, and then posts to UpdateInspectionChecklist with the
     * stored inspection's id as unique_id. There is no offline branch: without a network the
     * request fails, and its error listener shows "Server Error!".
     */
    private void update_click() {
        // Clears everything an earlier attempt may have set, so values from a failed validation do
        // not carry into the next try. Ids reset to "0" and names to empty text.
        sel_concern_person_hod1 = "0";
        sel_concern_person_hod2 = "0";
        concernedPersonHOD1_name = "";
        concernedPersonHOD2_name = "";
        next_inspection_date = "";
        area_or_location_of_Site_id = "";
        area_or_location_of_Site_name = "";
        fit_for_use_or_not = "";
        not_fit_for_use = "";
        fit_for_use = "";
        desc = "";
        ehs_incharge_1 = "0";
        ehs_incharge1_name = "";
        ehs_incharge2_name = "";

        // -1 means nothing is selected and keeps the previous floor values. The position indexes
        // floorArrayList, which has to be the list behind floor_spinner's current adapter.
        int selPos = floor_spinner.getSelectedItemPosition();
        if(selPos != -1) {
            sel_floor_id = floorArrayList.get(selPos).getFloor_id();
            sel_floor_name = floorArrayList.get(selPos).getFloor_name();
        }
        Log.e(TAG,"floor_id="+sel_floor_id);

        String remarks = remarks_til.getEditText().getText().toString();
        ehs_incharge_2 = "0";
        String inspection_date = Constants.getCurrentDateTime("dd-MM-yyyy");
        String other_location = area_or_location_of_site_for_others_textInput.getEditText().getText().toString();
        next_inspection_date = next_inspection_date_til.getEditText().getText().toString();
        desc = description_til.getEditText().getText().toString();
        // The label text is copied into both flag fields and converted below. An empty label stays
        // empty and is rejected by the fit-for-use check before anything is sent.
        fit_for_use_or_not = tv_check_if_fit_for_use.getText().toString();
        not_fit_for_use = fit_for_use_or_not;
        fit_for_use = fit_for_use_or_not;
        Log.e(TAG,"assigned_to_id="+sel_concern_person_emp_id);

        int selposition = sp_area_or_location_of_site.getSelectedItemPosition();
        if(selposition != -1) {
            // Online, position 0 is the placeholder with id Constants.select. The validation below
            // rejects it by comparing the selected item's text.
            area_or_location_of_Site_id = fieldareaList.get(selposition).getTower_id();
            area_or_location_of_Site_name = fieldareaList.get(selposition).getTower_name();
        }
        // Example: a "yes" label gives fit_for_use "1" and not_fit_for_use "0", puts the incharge
        // and the concern person in slot 1, and leaves the slot 2 ids at "0". A "no" label does
        // the mirror image into slot 2.
        if (fit_for_use.equalsIgnoreCase(getResources().getString(R.string.yes))) {
            fit_for_use = "1";
            not_fit_for_use = "0";
            ehs_incharge_1 = ehs_incharge_emp_id;
            ehs_incharge1_name = ehs_incharge_name;
            sel_concern_person_hod1 = sel_concern_person_emp_id;
            concernedPersonHOD1_name = sel_concern_person_name;

        } else if (fit_for_use.equalsIgnoreCase(getResources().getString(R.string.no))) {
            fit_for_use = "0";
            not_fit_for_use = "1";
            ehs_incharge_2 = ehs_incharge_emp_id;
            ehs_incharge2_name = ehs_incharge_name;
            sel_concern_person_hod2 = sel_concern_person_emp_id;
            concernedPersonHOD2_name = sel_concern_person_name;
        }


        // update_click needs an adapter, which onCreate always sets in edit mode.
        Log.e(TAG, "count=" + inspectionGrpAdapter.getItems().size());

        // This pass only logs every answer. The checks and the JSON are built in the next loop.
        for (InspectionGrpModel parent : inspectionGrpAdapter.getItems()) {

            for (InspectionChildModel child : parent.getArrayList()) {
                Log.e(TAG, "zzzname=" + child.getDescription());
                Log.e(TAG, "zzzheader_id=" + parent.getHeading());
                Log.e(TAG, "zzzans_remarks=" + child.getRemarks());
                Log.e(TAG, "zzzans_Ans=" + child.getAnswer());

            }


        }

        // jsonArray collects one object per valid answer. loopBreakFlag turns false at the first
        // invalid answer and then blocks the request.
        JSONArray jsonArray = new JSONArray();
        boolean loopBreakFlag = true;
        for (InspectionGrpModel parent : inspectionGrpAdapter.getItems()) {

            for (InspectionChildModel child : parent.getArrayList()) {
                Log.e(TAG, "name=" + child.getDescription());
                Log.e(TAG, "header=" + parent.getHeading());
                Log.e(TAG, "header_id=" + parent.getHeading_id());
                Log.e(TAG, "ans_Remarks=" + child.getRemarks());
                Log.e(TAG, "ans=" + child.getAnswer());


                String inner_header_id = parent.getHeading_id();
                String description_id = child.getDescription_id();
                String inner_ans_Remarks = child.getRemarks();
                String inner_ans = child.getAnswer();

                // An answer must be chosen, and a "no" or "na" answer must have remarks. break
                // leaves only the current group's loop, so later groups are still checked and may
                // show their own message; the flag stays false either way.
                if (inner_ans != null && !inner_ans.isEmpty()) {
                    if (inner_ans.equalsIgnoreCase(getResources().getString(R.string.no))) {
                        if (inner_ans_Remarks != null && !inner_ans_Remarks.isEmpty()) {

                        } else {
                            loopBreakFlag = false;

                            snackbar = Snackbar.make(baseLayout, "Remarks could not be empty for " + child.getDescription(), Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                View snackbarView = snackbar.getView();
                                snackbarView.setBackgroundColor(getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                            break;

                        }

                    } else if (inner_ans.equalsIgnoreCase(getResources().getString(R.string.na))) {
                        // button_click has no such branch, so only an update requires remarks for
                        // "na".
                        if (inner_ans_Remarks != null && !inner_ans_Remarks.isEmpty()) {

                        } else {
                            loopBreakFlag = false;
                            snackbar = Snackbar.make(baseLayout, "Remarks could not be empty for " + child.getDescription(), Snackbar.LENGTH_SHORT);

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                View snackbarView = snackbar.getView();
                                snackbarView.setBackgroundColor(getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                            break;

                        }
                    }

                    // Valid answers are added as soon as they pass. If a later answer fails, the
                    // partly built array is not sent.
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("headingId", inner_header_id);
                        jsonObject.put("desc_id", description_id);
                        jsonObject.put("remarks", inner_ans_Remarks);
                        jsonObject.put("choice", inner_ans);
                        jsonArray.put(jsonObject);


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {

                    loopBreakFlag = false;

                    snackbar = Snackbar.make(baseLayout, "Answer not selected for " + child.getDescription(), Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        View snackbarView = snackbar.getView();
                        snackbarView.setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                    break;

                }
            }


        }
        // The field checks run in this order: area, next inspection date, description, fit-for-use
        // label, concern person. Only the first failure is reported. Unlike button_click there is
        // no floor check here, and the floor id read above is sent as it is.
        if (loopBreakFlag) {
            if (sp_area_or_location_of_site.getSelectedItem().toString() != null && !sp_area_or_location_of_site.getSelectedItem().toString().isEmpty()) {
                if (!sp_area_or_location_of_site.getSelectedItem().toString().equalsIgnoreCase(Constants.select)) {
                                        if (next_inspection_date_til.getEditText().getText().toString() != null && !next_inspection_date_til.getEditText().getText().toString().isEmpty()) {
                                            if (description_til.getEditText().getText().toString() != null && !description_til.getEditText().getText().toString().isEmpty()) {
                                                if (tv_check_if_fit_for_use.getText().toString() != null && !tv_check_if_fit_for_use.getText().toString().isEmpty()) {
                                                    if (sel_concern_person_emp_id != null && !sel_concern_person_emp_id.isEmpty()) {
                                                        StringRequest stringRequest;
                                                        final JSONArray ImgjsonArray = new JSONArray();
                                                        // Only photos added while this screen was open are
                                                        // sent.
                                                        for (int i = 0; i < arr_image_string.size(); i++) {

                                                            final JSONObject jsonObject = new JSONObject();
                                                            try {
                                                                jsonObject.put("imageText", arr_image_string.get(i));
                                                            } catch (JSONException e) {
                                                                e.printStackTrace();
                                                            }
                                                            ImgjsonArray.put(jsonObject);
                                                        }


                                                        // The shared CREATE_URL field is reused here, now
                                                        // holding the update endpoint.
                                                        CREATE_URL = BASE_URL + "UpdateInspectionChecklist";
                                                        loadingDialog.show();

                                                        stringRequest = new StringRequest(Request.Method.POST, CREATE_URL,
                                                                new Response.Listener<String>() {
                                                                    @Override
                                                                    public void onResponse(String response) {
                                                                        String resP_code;
                                                                        try {
                                                                            resP_code = response;
                                                                            Log.e(TAG, "resP_code=" + resP_code);
                                                                            System.out.println(CREATE_URL);
                                                                            loadingDialog.dismiss();

                                                                            JSONObject result = new JSONObject(response);
                                                                            String status = result.getString("status");
                                                                            Intent intent = null;
                                                                            // On success, the next screen depends on whether a
                                                                            // fromNotification extra was present at all, not on
                                                                            // its value. With it, the notification screen
                                                                            // receives projectId and androidUrl. Without it, the
                                                                            // dashboard opens with NEW_TASK and CLEAR_TOP. The
                                                                            // shared extras are then added, and this screen
                                                                            // finishes.
                                                                            if (status.equalsIgnoreCase("success")) {
                                                                                dismissDialog.dismissProgressDialog(loadingDialog);
                                                                                Toast.makeText(InspectionCreateActivity2.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
                                                                                Bundle extras = getIntent().getExtras();
                                                                                Bundle mBudle = new Bundle();
                                                                                if (null != extras) {
                                                                                    if (extras.getString("fromNotification") != null) {
                                                                                        intent = new Intent(InspectionCreateActivity2.this, NotificationReceivedActivity.class);
                                                                                        mBudle.putString("projectId", projectId);
                                                                                        mBudle.putString("androidUrl", androidUrl);
                                                                                    } else {
                                                                                        intent = new Intent(InspectionCreateActivity2.this, InspectionDashboardActivity.class);
                                                                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                                                    }
                                                                                }

                                                                                dismissDialog.dismissProgressDialog(loadingDialog);
                                                                                mBudle.putSerializable("projects", projects);
                                                                                mBudle.putSerializable("users", users);
                                                                                mBudle.putSerializable("permission", permission);
                                                                                mBudle.putSerializable("projectlist", projectList);
                                                                                mBudle.putString("BASE_URL", BASE_URL);
                                                                                intent.putExtras(mBudle);
                                                                                startActivity(intent);
                                                                                finish();


                                                                            } else {
                                                                                dismissDialog.dismissProgressDialog(loadingDialog);
                                                                                snackbar = Snackbar.make(baseLayout, "Activity not Updated", Snackbar.LENGTH_SHORT);
                                                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                                                    View snackbarView = snackbar.getView();
                                                                                    snackbarView.setBackgroundColor(getColor(R.color.NotStarted));
                                                                                }
                                                                                snackbar.show();
                                                                            }
                                                                        } catch (Exception e) {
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
                                                                }, new Response.ErrorListener() {
                                                            @Override
                                                            public void onErrorResponse(VolleyError error) {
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
                                                            @Override
                                                            protected Map<String, String> getParams() throws AuthFailureError {
                                                                // Volley calls getParams when it builds the body,
                                                                // after update_click has returned, so the fields
                                                                // read here hold whatever they contain at that
                                                                // moment. remarks, inspection_date and
                                                                // other_location are effectively final locals
                                                                // captured when the request was made.
                                                                Map<String, String> params = new HashMap<>();
                                                                params.put("description", desc);
                                                                params.put("status", "0");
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
                                                                params.put("floor",sel_floor_id);
                                                                // unique_id ties the update to the stored
                                                                // inspection. inspectionModel is set only in edit
                                                                // mode, which is also the only mode that shows
                                                                // update_btn.
                                                                params.put("unique_id",inspectionModel.getInspection_id());
                                                                params.put("last_inspection_id",str_old_inspection_id);
                                                                params.put("last_inspection_number",str_old_inspection_number);


                                                                System.out.println("Update PARAMS:::::::" + params.toString());
                                                                return params;
                                                            }
                                                        };
                                                        // The same single-attempt, three-minute policy as
                                                        // the other POSTs.
                                                        int socketTimeout = 180000;// 3 minutes
                                                        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                                                                0,
                                                                1f);
                                                        stringRequest.setRetryPolicy(policy);
                                                        RequestQueue requestQueue = Volley.newRequestQueue(InspectionCreateActivity2.this);
                                                        requestQueue.add(stringRequest);
                                                        requestQueue.getCache().clear();

                                                    } else {
                                                        dismissDialog.dismissProgressDialog(loadingDialog);
                                                        Snackbar snackbar = Snackbar.make(baseLayout, "Please Select Concern Personnel.", Snackbar.LENGTH_SHORT);
                                                        View snackbarView = snackbar.getView();
                                                        snackbarView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                                        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                                                        snackbar.show();
                                                    }
                                                } else {
                                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                                    Snackbar snackbar = Snackbar.make(baseLayout, "Please Check if Fit For Use.", Snackbar.LENGTH_SHORT);
                                                    View snackbarView = snackbar.getView();
                                                    snackbarView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                                    snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                                                    snackbar.show();
                                                }
                                            } else {
                                                dismissDialog.dismissProgressDialog(loadingDialog);
                                                Snackbar snackbar = Snackbar.make(baseLayout, "Description Could Not Be Blank", Snackbar.LENGTH_SHORT);
                                                View snackbarView = snackbar.getView();
                                                snackbarView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                                                snackbar.show();
                                            }
                                        } else {
                                            dismissDialog.dismissProgressDialog(loadingDialog);
                                            Snackbar snackbar = Snackbar.make(baseLayout, "Please Select Inspection Date", Snackbar.LENGTH_SHORT);
                                            View snackbarView = snackbar.getView();
                                            snackbarView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                            snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                                            snackbar.show();
                                        }

                } else {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Please Select Area/Location of site", Snackbar.LENGTH_SHORT);
                    View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                    snackbar.show();
                }
            } else {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "Please Select Area/Location of site", Snackbar.LENGTH_SHORT);
                View snackbarView = snackbar.getView();
                snackbarView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                snackbar.show();
            }

        }

    }

    /**
     * Create-mode submit. It gathers the form as update_click does, and it also keeps each answer
     * as an InspectionPartBModel. After checking the answers, area, floor and the other required
     * fields, it either posts to CreateInspectionCheckList when connected or stores the inspection
     * and its answers locally for sendOfflineData.
     */
    private void button_click() {
        // Both lists are rebuilt on every click, so the offline insert holds only this submission
        // and its answers.
        inspectionCreationModels = new ArrayList<>();
        sel_concern_person_hod1 = "0";
        sel_concern_person_hod2 = "0";
        next_inspection_date = "";
        inspectionPartBModelList = new ArrayList<>();
        area_or_location_of_Site_id = "";
        area_or_location_of_Site_name = "";
        fit_for_use_or_not = "";
        not_fit_for_use = "";
        fit_for_use = "";
        desc = "";
        ehs_incharge_1 = "0";
        ehs_incharge1_name = "";
        ehs_incharge2_name = "";

        int selPos = floor_spinner.getSelectedItemPosition();
        if(selPos != -1) {
            sel_floor_id = floorArrayList.get(selPos).getFloor_id();
            sel_floor_name = floorArrayList.get(selPos).getFloor_name();
        }
        Log.e(TAG,"floor_id="+sel_floor_id);

        String remarks = remarks_til.getEditText().getText().toString();
        ehs_incharge_2 = "0";
        String inspection_date = Constants.getCurrentDateTime("dd-MM-yyyy");
        String other_location = area_or_location_of_site_for_others_textInput.getEditText().getText().toString();
        next_inspection_date = next_inspection_date_til.getEditText().getText().toString();
        desc = description_til.getEditText().getText().toString();
        fit_for_use_or_not = tv_check_if_fit_for_use.getText().toString();
        not_fit_for_use = fit_for_use_or_not;
        fit_for_use = fit_for_use_or_not;
        Log.e(TAG,"assigned_to_id="+sel_concern_person_emp_id);

        int selposition = sp_area_or_location_of_site.getSelectedItemPosition();
        if(selposition != -1) {
            area_or_location_of_Site_id = fieldareaList.get(selposition).getTower_id();
            area_or_location_of_Site_name = fieldareaList.get(selposition).getTower_name();
        }
        if (fit_for_use.equalsIgnoreCase(getResources().getString(R.string.yes))) {
            fit_for_use = "1";
            not_fit_for_use = "0";
            ehs_incharge_1 = ehs_incharge_emp_id;
            ehs_incharge1_name = ehs_incharge_name;
            sel_concern_person_hod1 = sel_concern_person_emp_id;
            concernedPersonHOD1_name = sel_concern_person_name;

        } else if (fit_for_use.equalsIgnoreCase(getResources().getString(R.string.no))) {
            fit_for_use = "0";
            ehs_incharge2_name = ehs_incharge_name;
            not_fit_for_use = "1";
            ehs_incharge_2 = ehs_incharge_emp_id;
            sel_concern_person_hod2 = sel_concern_person_emp_id;
            concernedPersonHOD2_name = sel_concern_person_name;
        }


        Log.e(TAG, "count=" + inspectionGrpAdapter.getItems().size());
        for (InspectionGrpModel parent : inspectionGrpAdapter.getItems()) {

            for (InspectionChildModel child : parent.getArrayList()) {
                Log.e(TAG, "zzzname=" + child.getDescription());
                Log.e(TAG, "zzzheader_id=" + parent.getHeading());
                Log.e(TAG, "zzzans_remarks=" + child.getRemarks());
                Log.e(TAG, "zzzans_Ans=" + child.getAnswer());

            }

        }

        JSONArray jsonArray = new JSONArray();
        boolean loopBreakFlag = true;
        for (InspectionGrpModel parent : inspectionGrpAdapter.getItems()) {

            for (InspectionChildModel child : parent.getArrayList()) {
                Log.e(TAG, "name=" + child.getDescription());
                Log.e(TAG, "header=" + parent.getHeading());
                Log.e(TAG, "header_id=" + parent.getHeading_id());
                Log.e(TAG, "ans_Remarks=" + child.getRemarks());
                Log.e(TAG, "ans=" + child.getAnswer());


                String inner_header_id = parent.getHeading_id();
                String description_id = child.getDescription_id();
                String inner_ans_Remarks = child.getRemarks();
                String inner_ans = child.getAnswer();
                String header_name=child.getHeader_name();
                String desc_name =child.getDescription();

                // Every answer is recorded, valid or not. The list is stored only when all checks
                // pass, so invalid answers never reach the database.
                InspectionPartBModel inspectionPartBModel = new InspectionPartBModel();
                inspectionPartBModel.setAnswer(inner_ans);
                inspectionPartBModel.setHeader_name(header_name);
                inspectionPartBModel.setDescription(desc_name);
                inspectionPartBModel.setRemarks(inner_ans_Remarks);
                inspectionPartBModel.setHeader_id(inner_header_id);
                inspectionPartBModel.setDescription_id(description_id);
                inspectionPartBModelList.add(inspectionPartBModel);


                // Here only a "no" answer needs remarks, and "na" is accepted without them, unlike
                // in update_click.
                if (inner_ans != null && !inner_ans.isEmpty()) {
                    if (inner_ans.equalsIgnoreCase(getResources().getString(R.string.no))) {
                        if (inner_ans_Remarks != null && !inner_ans_Remarks.isEmpty()) {

                        } else {
                            loopBreakFlag = false;

                            snackbar = Snackbar.make(baseLayout, "Remarks could not be empty for " + child.getDescription(), Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                View snackbarView = snackbar.getView();
                                snackbarView.setBackgroundColor(getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                            break;

                        }

                    }
                    try {
                        JSONObject jsonObject = new JSONObject();
                        jsonObject.put("headingId", inner_header_id);
                        jsonObject.put("desc_id", description_id);
                        jsonObject.put("remarks", inner_ans_Remarks);
                        jsonObject.put("choice", inner_ans);
                        jsonArray.put(jsonObject);


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {

                    loopBreakFlag = false;

                    snackbar = Snackbar.make(baseLayout, "Answer not selected for " + child.getDescription(), Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        View snackbarView = snackbar.getView();
                        snackbarView.setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                    break;

                }
            }


        }
        if (loopBreakFlag) {
            if (sp_area_or_location_of_site.getSelectedItem().toString() != null && !sp_area_or_location_of_site.getSelectedItem().toString().isEmpty()) {
                if (!sp_area_or_location_of_site.getSelectedItem().toString().equalsIgnoreCase(Constants.select)) {
                    // The floor checks come after the area checks. A null selected item, empty
                    // text or the placeholder each show the floor message.
                    if (floor_spinner.getSelectedItem() != null && floor_spinner.getSelectedItem().toString() != null && !floor_spinner.getSelectedItem().toString().isEmpty()) {
                        if (!floor_spinner.getSelectedItem().toString().equalsIgnoreCase(Constants.select)) {
                                        if (next_inspection_date_til.getEditText().getText().toString() != null && !next_inspection_date_til.getEditText().getText().toString().isEmpty()) {
                                            if (description_til.getEditText().getText().toString() != null && !description_til.getEditText().getText().toString().isEmpty()) {
                                                if (tv_check_if_fit_for_use.getText().toString() != null && !tv_check_if_fit_for_use.getText().toString().isEmpty()) {
                                                    if (sel_concern_person_emp_id != null && !sel_concern_person_emp_id.isEmpty()) {
                                                        StringRequest stringRequest;
                                                        final JSONArray ImgjsonArray = new JSONArray();
                                                        // isConnected chooses between a live POST and a
                                                        // local save that sendOfflineData sends on a later
                                                        // connected launch. Online, the images go as Base64
                                                        // from arr_image_string; offline, only the file
                                                        // paths in imgFile are kept.
                                                        if (isConnected) {
                                                            for (int i = 0; i < arr_image_string.size(); i++) {

                                                                final JSONObject jsonObject = new JSONObject();
                                                                try {
                                                                    jsonObject.put("imageText", arr_image_string.get(i));
                                                                } catch (JSONException e) {
                                                                    e.printStackTrace();
                                                                }
                                                                ImgjsonArray.put(jsonObject);
                                                            }


                                                            CREATE_URL = BASE_URL + "CreateInspectionCheckList";
                                                            loadingDialog.show();

                                                            stringRequest = new StringRequest(Request.Method.POST, CREATE_URL,
                                                                    new Response.Listener<String>() {
                                                                        @Override
                                                                        public void onResponse(String response) {
                                                                            String resP_code;
                                                                            try {
                                                                                resP_code = response;
                                                                                Log.e(TAG, "resP_code=" + resP_code);
                                                                                System.out.println(CREATE_URL);
                                                                                loadingDialog.dismiss();

                                                                                JSONObject result = new JSONObject(response);
                                                                                String status = result.getString("status");
                                                                                Intent intent = null;
                                                                                // Uses the same navigation as the update success
                                                                                // branch, and the toast is raised after finish().
                                                                                if (status.equalsIgnoreCase("success")) {
                                                                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                                                                    Bundle extras = getIntent().getExtras();
                                                                                    Bundle mBudle = new Bundle();
                                                                                    if (null != extras) {
                                                                                        if (extras.getString("fromNotification") != null) {
                                                                                            intent = new Intent(InspectionCreateActivity2.this, NotificationReceivedActivity.class);
                                                                                            mBudle.putString("projectId", projectId);
                                                                                            mBudle.putString("androidUrl", androidUrl);
                                                                                        } else {
                                                                                            intent = new Intent(InspectionCreateActivity2.this, InspectionDashboardActivity.class);
                                                                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                                                        }
                                                                                    }

                                                                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                                                                    mBudle.putSerializable("projects", projects);
                                                                                    mBudle.putSerializable("users", users);
                                                                                    mBudle.putSerializable("permission", permission);
                                                                                    mBudle.putSerializable("projectlist", projectList);
                                                                                    mBudle.putString("BASE_URL", BASE_URL);
                                                                                    intent.putExtras(mBudle);
                                                                                    startActivity(intent);
                                                                                    finish();

                                                                                    Toast.makeText(InspectionCreateActivity2.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
                                                                                } else {
                                                                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                                                                    snackbar = Snackbar.make(baseLayout, "Activity not Updated", Snackbar.LENGTH_SHORT);
                                                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                                                        View snackbarView = snackbar.getView();
                                                                                        snackbarView.setBackgroundColor(getColor(R.color.NotStarted));
                                                                                    }
                                                                                    snackbar.show();
                                                                                }
                                                                            } catch (Exception e) {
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
                                                                    }, new Response.ErrorListener() {
                                                                @Override
                                                                public void onErrorResponse(VolleyError error) {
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
                                                                @Override
                                                                protected Map<String, String> getParams() throws AuthFailureError {
                                                                    // Sends the same field names as the replay in
                                                                    // sendOfflineData, with values taken from the
                                                                    // current form instead of a stored row.
                                                                    Map<String, String> params = new HashMap<>();
                                                                    params.put("typeId", type);
                                                                    params.put("floor",sel_floor_id);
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
                                                                    params.put("checklist_desc", jsonArray.toString());
                                                                    params.put("status", "0");
                                                                    params.put("last_inspection_id",str_old_inspection_id);
                                                                    params.put("last_inspection_number",str_old_inspection_number);



                                                                    System.out.println("Update PARAMS:::::::" + params.toString());
                                                                    return params;
                                                                }
                                                            };
                                                            int socketTimeout = 180000;// 3 minutes
                                                            RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                                                                    0,
                                                                    1f);
                                                            stringRequest.setRetryPolicy(policy);
                                                            RequestQueue requestQueue = Volley.newRequestQueue(InspectionCreateActivity2.this);
                                                            requestQueue.add(stringRequest);
                                                            requestQueue.getCache().clear();
                                                        } else {

                                                            // Besides everything the create request needs, the
                                                            // stored row keeps display names such as the area,
                                                            // floor, checklist, inspector and people names.
                                                            InspectionCreationModel inspectionCreationModel = new InspectionCreationModel();
                                                            inspectionCreationModel.setTypeId(type);
                                                            inspectionCreationModel.setFloor_id(sel_floor_id);
                                                            inspectionCreationModel.setFloor(sel_floor_name);
                                                            inspectionCreationModel.setChecklistId(checklistId);
                                                            inspectionCreationModel.setRemarks(remarks);
                                                            inspectionCreationModel.setType_name(type_name);
                                                            inspectionCreationModel.setInspection_by_name(users.getName());
                                                            inspectionCreationModel.setChecklist_name(checkListSubModel.getCheck_sub_name());
                                                            inspectionCreationModel.setProject_code(projectId);
                                                            inspectionCreationModel.setLocation_name(area_or_location_of_Site_name);
                                                            inspectionCreationModel.setLocation(area_or_location_of_Site_id);
                                                            inspectionCreationModel.setOther(other_location);
                                                            inspectionCreationModel.setInspected_by(users.getEmployee_id());
                                                            inspectionCreationModel.setInspection_date(inspection_date);
                                                            inspectionCreationModel.setNext_inspection_date(next_inspection_date);
                                                            inspectionCreationModel.setName_of_site("");
                                                            inspectionCreationModel.setProjectManagerName(projectManagerName);
                                                            inspectionCreationModel.setFitForUse(fit_for_use);
                                                            inspectionCreationModel.setEhsInchargeName1_name(ehs_incharge1_name);
                                                            inspectionCreationModel.setEhsInchargeName2_name(ehs_incharge2_name);
                                                            inspectionCreationModel.setConcernedPersonHOD1_name(concernedPersonHOD1_name);
                                                            inspectionCreationModel.setConcernedPersonHOD2_name(concernedPersonHOD2_name);

                                                            inspectionCreationModel.setEhsInchargeName1(ehs_incharge_1);
                                                            inspectionCreationModel.setConcernHod1(sel_concern_person_hod1);
                                                            inspectionCreationModel.setNot_fit_for_use(not_fit_for_use);
                                                            inspectionCreationModel.setEhsInchargeName2(ehs_incharge_2);
                                                            inspectionCreationModel.setConcernPersonHod2(sel_concern_person_hod2);
                                                            inspectionCreationModel.setPm_name(projectManagerEmpID);
                                                            inspectionCreationModel.setDescription(desc);
                                                            inspectionCreationModel.setInspected_by2(users.getEmployee_id());
                                                            // Only paths are stored, and sendOfflineData reads
                                                            // these files again when it replays the row.
                                                            inspectionCreationModel.setMultipleImg(imgFile);
                                                            inspectionCreationModel.setStatus("0");
                                                            inspectionCreationModel.setLast_inspection_id(str_old_inspection_id);
                                                            inspectionCreationModel.setLast_inspection_number(str_old_inspection_number);

                                                            inspectionCreationModels.add(inspectionCreationModel);
                                                            // After the insert, the first row returned by
                                                            // getInspectionRowId is taken as this inspection's
                                                            // id and written into every answer row.
                                                            // fetchInspectionPartBFromDb and the deletes in
                                                            // sendOfflineData then find those rows by that id.
                                                            dataBase.inspectionDao().insertInspection(inspectionCreationModels);

                                                            List<InspectionCreationModel> unique_ids = dataBase.inspectionDao().getInspectionRowId();

                                                            int inspection_row_id = unique_ids.get(0).getId();
                                                            for (int i = 0; i < inspectionPartBModelList.size(); i++) {
                                                                inspectionPartBModelList.get(i).setInspection_row_id(inspection_row_id);
                                                            }
                                                            dataBase.inspectionDao().insertInspectionPartB(inspectionPartBModelList);
                                                            snackbar = Snackbar.make(baseLayout, "Data Saved Successfully.", Snackbar.LENGTH_SHORT);
                                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                                View snackbarView = snackbar.getView();
                                                                snackbarView.setBackgroundColor(getColor(R.color.Closed));
                                                            }
                                                            snackbar.show();
                                                            // The offline save ends by leaving the screen
                                                            // without any server reply; the snackbar is raised
                                                            // just before.
                                                            onBackPressed();
                                                        }

                                                    } else {
                                                        dismissDialog.dismissProgressDialog(loadingDialog);
                                                        Snackbar snackbar = Snackbar.make(baseLayout, "Please Select Concern Personnel.", Snackbar.LENGTH_SHORT);
                                                        View snackbarView = snackbar.getView();
                                                        snackbarView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                                        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                                                        snackbar.show();
                                                    }
                                                } else {
                                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                                    Snackbar snackbar = Snackbar.make(baseLayout, "Please Check if Fit For Use.", Snackbar.LENGTH_SHORT);
                                                    View snackbarView = snackbar.getView();
                                                    snackbarView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                                    snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                                                    snackbar.show();
                                                }
                                            } else {
                                                dismissDialog.dismissProgressDialog(loadingDialog);
                                                Snackbar snackbar = Snackbar.make(baseLayout, "Description Could Not Be Blank", Snackbar.LENGTH_SHORT);
                                                View snackbarView = snackbar.getView();
                                                snackbarView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                                                snackbar.show();
                                            }
                                        } else {
                                            dismissDialog.dismissProgressDialog(loadingDialog);
                                            Snackbar snackbar = Snackbar.make(baseLayout, "Please Select Inspection Date", Snackbar.LENGTH_SHORT);
                                            View snackbarView = snackbar.getView();
                                            snackbarView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                            snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                                            snackbar.show();
                                        }

                        } else {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "Please Select floor of site", Snackbar.LENGTH_SHORT);
                            View snackbarView = snackbar.getView();
                            snackbarView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                            snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                            snackbar.show();
                        }
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "Please Select floor of site", Snackbar.LENGTH_SHORT);
                        View snackbarView = snackbar.getView();
                        snackbarView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackbar.show();
                    }
                } else {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Please Select Area/Location of site", Snackbar.LENGTH_SHORT);
                    View snackbarView = snackbar.getView();
                    snackbarView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                    snackbar.show();
                }
            } else {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "Please Select Area/Location of site", Snackbar.LENGTH_SHORT);
                View snackbarView = snackbar.getView();
                snackbarView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                snackbar.show();
            }

        }



    }

    /**
     * Loads the HODs, EHS incharge and project manager for projectId, fills the autocomplete and
     * the two name fields, and caches the results for showofflineData. The only caller passes an
     * empty employeeId, so the incharge and manager block runs whenever the status is success. The
     * reply arrives after onCreate, so in edit mode it replaces the EHS and manager values
     * prefilled from the stored inspection.
     */
    private void getEmployeeData(String employeeId) {
        concernHodModelList = new ArrayList<>();
        inspecctionEhsInchargeAndProjectManagerModelList = new ArrayList<>();

        final String URL = BASE_URL + "GetInspectionPMandInchagreDetails?programid=" + projectId;

        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        String status;
                        try {
                            System.out.println(URL);

                            JSONObject jsonObject = new JSONObject(response);
                            status = jsonObject.getString("status");
                            if (status.equalsIgnoreCase("success")) {
                                JSONObject inchargeList = jsonObject.getJSONObject("inchargeList");
                                JSONArray hodList = inchargeList.getJSONArray("hodList");

                                for (int i = 0; i < hodList.length(); i++) {
                                    JSONObject hodlistobj = hodList.getJSONObject(i);
                                    // getString throws when a HOD entry lacks one of these keys.
                                    // The whole response then goes to the catch, and nothing from
                                    // it is cached.
                                    String hodEmpID = hodlistobj.getString("hodEmpID");
                                    String hodName = hodlistobj.getString("hodName");
                                    String hodUserName = hodlistobj.getString("hodUserName");
                                    ConcernHodModel concernHodModel = new ConcernHodModel();
                                    concernHodModel.setHod_emp_id(hodEmpID);
                                    concernHodModel.setHod_name(hodName);
                                    concernHodModel.setProject_id(projectId);
                                    concernHodModel.setHod_username(hodUserName);
                                    concernHodModel.setName_and_username(hodName + "(" + hodUserName + ")");

                                    concernHodModelList.add(concernHodModel);
                                }
                                // The cache and the adapter are replaced only when at least one
                                // HOD came back, so an empty list keeps the previous cache.
                                if (concernHodModelList.size() > 0) {
                                    dataBase.inspectionDao().deleteConcernHod();
                                    dataBase.inspectionDao().insertConcernHod(concernHodModelList);
                                    final ArrayAdapter<ConcernHodModel> adapter = new ArrayAdapter(InspectionCreateActivity2.this, android.R.layout.simple_selectable_list_item, concernHodModelList);
                                    adapter.setDropDownViewResource(android.R.layout.simple_selectable_list_item);
                                    concern_person_hod_auto.setAdapter(adapter);
                                }
                                if (employeeId == null || employeeId.isEmpty()) {
                                    if (inchargeList != null) {
                                        // optString returns empty text for a missing key. A reply
                                        // without a manager therefore shows just "()" in the field
                                        // and sends an empty pm_name.
                                        ehs_incharge_emp_id = inchargeList.optString("ehsInchargeEmpID");
                                        ehs_incharge_name = inchargeList.optString("ehsInchargeName");
                                        String ehsInchargeUserName = inchargeList.optString("ehsInchargeUserName");
                                        projectManagerEmpID = inchargeList.optString("projectManagerEmpID");
                                        projectManagerName = inchargeList.optString("projectManagerName");
                                        String projectManagerUserName = inchargeList.optString("projectManagerUserName");

                                        ehs_incharge_til.getEditText().setText(ehs_incharge_name + "(" + ehsInchargeUserName + ")");
                                        project_manager_til.getEditText().setText(projectManagerName + "(" + projectManagerUserName + ")");

                                        InspecctionEhsInchargeAndProjectManagerModel inspecctionEhsInchargeAndProjectManagerModel = new InspecctionEhsInchargeAndProjectManagerModel();
                                        inspecctionEhsInchargeAndProjectManagerModel.setEhsInchargeEmpId(ehs_incharge_emp_id);
                                        inspecctionEhsInchargeAndProjectManagerModel.setEhsInchargeName(ehs_incharge_name);
                                        inspecctionEhsInchargeAndProjectManagerModel.setEhsInchargeUsername(ehsInchargeUserName);
                                        inspecctionEhsInchargeAndProjectManagerModel.setProjectMngrEmpId(projectManagerEmpID);
                                        inspecctionEhsInchargeAndProjectManagerModel.setProjectId(projectId);
                                        inspecctionEhsInchargeAndProjectManagerModel.setProjectMngrName(projectManagerName);
                                        inspecctionEhsInchargeAndProjectManagerModel.setProjectMngrUsername(projectManagerUserName);

                                        inspecctionEhsInchargeAndProjectManagerModelList.add(inspecctionEhsInchargeAndProjectManagerModel);
                                    }

                                }

                                // The cached row is replaced as a whole, and showofflineData reads
                                // the first cached row for this project.
                                if (inspecctionEhsInchargeAndProjectManagerModelList.size() > 0) {
                                    dataBase.inspectionDao().deleteEhsInchargeAndPm();
                                    dataBase.inspectionDao().insertinspectionPmAndEhsIncharge(inspecctionEhsInchargeAndProjectManagerModelList);
                                }
                                if(loadingDialog != null) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }
                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar.make(baseLayout, "No activity found in employee data!", Snackbar.LENGTH_SHORT);
                                View snackbarView = snackbar.getView();
                                snackbarView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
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
                            View snackbarView = snackbar.getView();
                            snackbarView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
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
                // On a network error the people fields and the HOD cache keep their previous
                // contents.
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                View snackbarView = snackbar.getView();
                snackbarView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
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

        int socketTimeout = 180000;// 3 minutes
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();


    }

    /**
     * Formats the date with dd/MM/yyyy and Locale.US. The default next date written in onCreate
     * uses dd-MM-yyyy, and either way the field's text is sent unchanged.
     */
    private void updateLabel() {
        String myFormat = "dd/MM/yyyy";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        next_inspection_date_til.getEditText().setText(sdf.format(mCalendarForDate.getTime()));
    }

    /**
     * Called by DroidNet when connectivity changes. The next submit and the next floor lookup use
     * the new value.
     */
    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {
        this.isConnected = isConnected;

    }

    /**
     * Records the answer for one checklist row and recomputes the label over all rows answered so
     * far. Only "yes" and "no" answers count; "na" and any other value are ignored. Integer
     * division truncates, so 2 yes out of 3 gives 66 and the label reads yes, while 1 out of 2
     * gives 50 and the label reads no.
     */
    @Override
    public void count(String header, String description, String countStatus) {
        fitForUserMap.put(header + description, countStatus);
        int total = 0;
        int count = 0;


        // share of "yes" among all yes/no answers decides fit for use
        for (String values : fitForUserMap.values()) {

            System.out.println("values=" + values.trim());
            if (values.trim().equalsIgnoreCase(getResources().getString(R.string.yes))) {
                count = count + 1;
                total = total + 1;
            } else if (values.trim().equalsIgnoreCase(getResources().getString(R.string.no))) {
                total = total + 1;
            }
        }
        // With no yes or no answers, total is 0 and the percentage keeps its previous value. That
        // value starts at 0, so the label starts as no.
        if (total > 0) {
            percent_fit_or_not_fit = (count * 100) / total;
        }
        Log.e(TAG, "percent=" + percent_fit_or_not_fit);

        // 51 means more than half, so exactly 50 percent is not fit. The project manager row is
        // shown only when the result is not fit.
        if (percent_fit_or_not_fit >= 51) {
            tv_check_if_fit_for_use.setText(getResources().getString(R.string.yes));
            ll_project_manager.setVisibility(View.GONE);
        } else {
            tv_check_if_fit_for_use.setText(getResources().getString(R.string.no));
            ll_project_manager.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Removes the DroidNet listener added in onCreate so it stops calling back into this finished
     * screen.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mDroidNet.removeInternetConnectivityChangeListener(this);
    }


}
