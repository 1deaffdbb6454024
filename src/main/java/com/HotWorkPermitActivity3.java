/*
 * Shows a work permit form for the permit type and mode given in the intent, and submits it.
 * Create mode starts blank, and edit mode fills the form from a WorkPermitModel and posts an edit.
 * Loading runs as a chain of Volley requests: getAreaorLocationOfSite, getdirectionData,
 * getVendors, getActivityMaster. Create mode starts the chain through getdata and edit mode starts
 * it directly. Each step fills a spinner or list and replaces local database rows that
 * showofflineData reads when offline. Submit code looks up each spinner's list by selected
 * position, so that list must stay the one behind the spinner's adapter.
 */
package com;

import android.Manifest;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.droidnet.DroidListener;
import com.droidnet.DroidNet;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.shreyaspatil.MaterialDialog.AbstractDialog;
import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;
import com.shreyaspatil.MaterialDialog.interfaces.DialogInterface;
import com.nortavex.BaseActivity;
import com.nortavex.Constants;
import com.nortavex.Database.DataBase;
import com.nortavex.DismissDialog;
import com.nortavex.Models.DataRadioPermit;
import com.nortavex.Models.DirectionData;
import com.nortavex.Models.EHSInchargeModel;
import com.nortavex.Models.FieldArea;
import com.nortavex.Models.FloorList;
import com.nortavex.Models.ObservationActivityModel;
import com.nortavex.Models.TotalPermitData;
import com.nortavex.NotificationReceivedActivity;
import com.nortavex.Permission;
import com.nortavex.Projects;
import com.nortavex.R;
import com.nortavex.SiteInchargeModel;
import com.nortavex.Users;
import com.nortavex.Vendor;
import com.nortavex.WorkPermitChildModel;
import com.nortavex.WorkPermitDashboardActivity;
import com.nortavex.WorkPermitGrpAdapter2;
import com.nortavex.WorkPermitGrpModel;
import com.nortavex.WorkPermitGrpModel2;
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

/**
 * The activity is registered for DroidNet connectivity callbacks in onCreate and removed in
 * onDestroy. Its form layout is inflated and added into the drawer layout inherited from
 * BaseActivity rather than set as the whole content view, so the base screen's drawer wraps this
 * form.
 */
public class HotWorkPermitActivity3 extends BaseActivity implements DroidListener {
    /**
     * The log tag is taken from the runtime class's simple name, so every Log call in this class
     * is tagged with the activity's own class name.
     */
    private String TAG = this.getClass().getSimpleName();
    /**
     * The project code is sent as projectCode and built into the master-data URLs. It comes from
     * the plain extras when the screen is opened from a notification, and from the Projects extra
     * otherwise.
     */
    String projectId = "";
    /**
     * This is filled only on the notification path. After a successful edit it is passed back to
     * NotificationReceivedActivity together with the project id.
     */
    String androidUrl = "";
    String activity_id = "";
    String activity_name = "";
    /**
     * The vendor id and name change only when the user picks an entry from the agency drop-down.
     * Typing text without picking keeps the earlier values; in edit mode the id is then the stored
     * contractor id.
     */
    String vendorId = "";
    String vendorName = "";
    Snackbar snackbar;
    /**
     * Collects the floor id of every tower in the order the area response lists them. It is
     * recreated empty at the start of each getAreaorLocationOfSite call.
     */
    ArrayList<String> arr_floor_id;
    /**
     * Backs the floor spinner. It is replaced when a tower is chosen or the area response is
     * parsed. Both submit methods read floor_id from this list at the floor spinner's selected
     * position, so the floor adapter has to be built from this same list object every time.
     */
    private ArrayList<FloorList> floorArrayList;
    /**
     * Set to the endpoint URL just before each POST so the response handlers can print the address
     * that was called.
     */
    String CREATE_URL = "";
    DataBase dataBase;
    /**
     * Floor id of the permit being edited. The tower listener uses it once, after the cached
     * floors of the selected tower load, to reselect that floor.
     */
    String sel_floor1 = "";
    ArrayList<Projects> projecqotList;
    private ArrayList<FloorList> floorOfflineArrayList;
    RecyclerView recyclerView;
    /**
     * Scratch list of checklist rows filled while one permit type is parsed in getdata. A new list
     * is made for each group so that groups never share row objects.
     */
    ArrayList<WorkPermitChildModel> arrayList;
    ArrayList<String> arrayList1;
    String BASE_URL = "";
    /**
     * Checklist groups parsed from the WorkPermit response. It is reset for every permit type
     * scanned, so after the loop it holds only the groups of the matching type, or nothing if no
     * type matched.
     */
    ArrayList<WorkPermitGrpModel> workPermitGrpModelArrayList;
    /**
     * Helper that closes the loading dialog. Each response, error and failure path calls it so the
     * loader does not stay on screen after a request ends.
     */
    DismissDialog dismissDialog = new DismissDialog();
    AutoCompleteTextView section_incharge_auto, name_of_agency_auto;
    List<SiteInchargeModel> siteInchargeModelList;
    /**
     * Target file of the camera intent. Only the latest capture's file is remembered, so the 3300
     * result always compresses the file made by the most recent dispatchTakePictureIntent2 call.
     */
    File outFile = null;
    String file_path = "";
    String name_of_blaster = "";
    TextInputEditText other_contractor_tet, sub_activity_tet;
    Spinner activity_spinner;
    /**
     * Local paths of the added photos, in the same order as arr_image_string and bitmapList. A
     * thumbnail's tag is an index into this list. The offline save stores this list so that sync
     * can read the files again.
     */
    ArrayList<String> imgFile;
    List<Vendor> vendorList;
    LinearLayout ll_rejection_remarks;
    /**
     * Request code that onActivityResult checks for a picked file. That branch only resolves and
     * logs the path and extension, and adds no photo.
     */
    private static final int FILE_SELECT_CODE = 68;
    Button update_btn;
    ImageView backBtn;
    ImageView camera;
    Spinner area1_location_of_site_spinner;
    /**
     * Backs the area or location spinner. When filled from the network, the select placeholder
     * comes first. The submit methods read the tower id and tower name at the spinner's selected
     * position.
     */
    ArrayList<FieldArea> fieldareaList;
    ArrayList<String> arr_floor_name;
    /**
     * Base64 PNG text of each added photo. Each entry is sent as one imageText object inside
     * multipleImage, in the order the photos were added.
     */
    ArrayList<String> arr_image_string;
    private ArrayList<Projects> projectList;
    /**
     * Adapter of checklist groups. Both submit methods read the answers entered in its rows
     * through getItems. It is built by getdata in create mode, from the model in edit mode, and
     * from the cache when offline.
     */
    WorkPermitGrpAdapter2
            workPermitGrpAdapter;
    Projects projects;
    Users users;
    LinearLayout ll_add_view;
    TextInputLayout permit_requested_by_til;
    Permission permission;
    WorkPermitModel workPermitModel;
    Button submit_btn;
    /**
     * Bottom sheet that offers the camera or the gallery. The camera icon opens it, and each of
     * its two buttons starts a permission check before launching the matching picker.
     */
    BottomSheetMaterialDialog imageDialog;
    TextInputLayout description_of_work_activity_til,
            name_of_person_performing_this_job_til, other_location_til, name_of_radiography_til, name_of_blaster_til;
    /**
     * Loading overlay shown while submits and syncs run. It is set cancelable, so the user can
     * close it while a request is still in progress.
     */
    Dialog loadingDialog;
    LinearLayout imageThumbLayout;
    Spinner area1_floor_of_site_spinner, shift_spinner;

    Spinner direction_of_site_spinner;
    /**
     * Backs the direction spinner, with the placeholder at index 0. arr_direction_id holds the ids
     * in the same order, so a stored direction id can be turned into a spinner position.
     */
    ArrayList<DirectionData> directionDataArrayList;
    ArrayList<String> arr_direction_id;
    String status = "";
    String permit_type = "";
    String radiography = "";
    String permit_type_id = "";
    /**
     * Employee ids of the two EHS in-charges and the site in-charge. They come from the WorkPermit
     * response, the offline cache, the edit model or a drop-down pick, and are sent as
     * ehsIncharge, ehsIncharge2 and siteIncharge.
     */
    String ehs_incharge_1 = "";
    String ehs_incharge_2 = "";
    String site_in_charge = "";
    /**
     * Read from the intent. The text create, in any letter case, selects create mode, and any
     * other value is handled as edit mode.
     */
    String create_or_edit_status = "";
    String ehs_incharge_name_1 = "";
    String ehs_incharge_name_2 = "";
    String site_in_charge_name = "";
    CoordinatorLayout baseLayout;
    /**
     * While the form is shown, these hold the 12-hour display text. During a submit they are
     * overwritten with 24-hour text before sending. For example, 02:30:00 PM becomes 14:30:00.
     */
    String from_time = "", to_time = "";
    TextInputLayout from_time_til, to_time_til;
    TextView tv_date_time, tv_ehs_incharge_1, tv_ehs_incharge_2, tv_rejection_reason;
    /**
     * These keep the last picked times so each picker reopens at the previous choice. Both start
     * at the time the screen was opened, including its seconds.
     */
    Calendar mCalendarFromTime;
    Calendar mCalendarToTime;
    /**
     * permit_id is the permit heading id sent as workPermitId. unique_work_permit_db_id is the
     * edited record's id, which only update_click sends, as fld_ehs_work_permit_id.
     */
    String permit_id = "", unique_work_permit_db_id = "";
    String sub_activity = "";
    /**
     * Filled from the spinners on each submit after being cleared. A spinner with no selection
     * therefore leaves its value empty instead of keeping an earlier attempt's value.
     */
    String area_or_location_of_Site_id = "";
    String area_or_location_of_Site_name = "";
    String floor_id = "";
    String floor_name = "";
    String direction_id = "";
    String direction_name = "";
    String shift = "";
    /**
     * Becomes 1 only when the acknowledgment box is ticked at submit time. Both submit methods
     * refuse to send unless it is 1.
     */
    String acknowledge_status = "0";
    /**
     * Shift choices in spinner order: placeholder, day, night. Edit mode finds the stored shift by
     * its text, so the stored value has to equal one of these strings to be reselected.
     */
    ArrayList<String> arrShift = new ArrayList<>();
    /**
     * The tower listener restores sel_floor1 only on its first call with a real tower. After that,
     * a tower change shows the new tower's floors from the top.
     */
    boolean isFirstTime = true;
    CheckBox checkbox_approval;
    /**
     * Backs the activity spinner. Both submit methods read the activity id and name at the
     * selected position. In every filled state, index 0 is the select placeholder.
     */
    List<ObservationActivityModel> observationActivityModelList;
    private DroidNet mDroidNet;
    /**
     * Stays false until a connected network is seen. onCreate and onResume read it from
     * ConnectivityManager, and DroidNet callbacks update it. It chooses between network and cached
     * loading in create mode, and between posting and storing a new permit.
     */
    private boolean isConnected;
    ArrayList<DirectionData> offlinedirectionDataArrayList;
    private boolean firstTime = true;
    /**
     * Tower names in the same order as fieldareaList, placeholder first. The location passed to
     * getAreaorLocationOfSite is looked up in this list, so preselection finds a position only
     * when that value equals a tower name.
     */
    List<String> arr_location_name;
    /**
     * Per-row values that the submit loops reuse on each iteration. Every row overwrites them, so
     * after a loop they hold the last row processed. permit_pd_id is also copied onto a permit
     * stored offline.
     */
    String header_id = "", description_id = "", remarks = "", answer = "", permit_pd_id = "";
    String value = "", text = "";
    /**
     * Option type of the last top-level checklist row that had a non-empty fld_option. It is not
     * reset per row or per call. A row without its own option therefore takes the previous row's
     * type: a yes/no row followed by a row with no option makes both yes/no.
     */
    private String fld_option_type = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_hot_work_permit_3, null, false);
        // The inflated form is added as the first child of the drawer layout from BaseActivity
        // instead of replacing the whole window content, so the base screen's drawer wraps the
        // form.
        mDrawerLayout.addView(contentView, 0);
        backBtn = (ImageView) findViewById(R.id.back_btn);
        update_btn = findViewById(R.id.update_btn);
        arr_direction_id = new ArrayList<>();
        vendorList = new ArrayList<>();
        other_contractor_tet = findViewById(R.id.other_contractor_tet);
        name_of_agency_auto = findViewById(R.id.name_of_agency_auto);
        sub_activity_tet = findViewById(R.id.sub_activity_tet);
        section_incharge_auto = findViewById(R.id.section_incharge_auto);
        tv_rejection_reason = findViewById(R.id.tv_rejection_reason);
        checkbox_approval = findViewById(R.id.checkbox_approval);
        activity_spinner = findViewById(R.id.activity_spinner);
        ll_rejection_remarks = findViewById(R.id.ll_rejection_remarks);
        camera = findViewById(R.id.capturepicture);
        directionDataArrayList = new ArrayList<>();
        offlinedirectionDataArrayList = new ArrayList<>();
        // Only a pick from the drop-down list updates the vendor fields. The picked item is cast
        // to Vendor, so the adapters set in getVendors and showofflineData must hold Vendor
        // objects.
        name_of_agency_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                Vendor vendor = (Vendor) parent.getItemAtPosition(i);
                vendorId = vendor.getVendorId();
                vendorName = vendor.getVendorName();
            }
        });
        // These lists must exist before any image result arrives, because onActivityResult appends
        // to all three when a photo is added.
        imgFile = new ArrayList<>();
        arr_image_string = new ArrayList<>();
        bitmapList = new ArrayList<>();
        imageThumbLayout = (LinearLayout) findViewById(R.id.imageLayout);
        shift_spinner = (Spinner) findViewById(R.id.shift_spinner);
        tv_ehs_incharge_1 = findViewById(R.id.tv_ehs_incharge_1);
        tv_ehs_incharge_2 = findViewById(R.id.tv_ehs_incharge_2);
        // Index 0 is the placeholder text that both submit methods reject, so the user has to
        // choose day or night before anything is sent.
        arrShift.add(Constants.select);
        arrShift.add(getResources().getString(R.string.day));
        arrShift.add(getResources().getString(R.string.night));
        ArrayAdapter aa1 = new ArrayAdapter(this, R.layout.layout_textview2, arrShift);
        aa1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        shift_spinner.setAdapter(aa1);
        direction_of_site_spinner = (Spinner) findViewById(R.id.direction_of_site_spinner);
        other_location_til = findViewById(R.id.other_location_til);
        name_of_blaster_til = findViewById(R.id.name_of_blaster_til);
        name_of_radiography_til= findViewById(R.id.name_of_radiography_til);
        area1_floor_of_site_spinner = findViewById(R.id.area1_floor_of_site_spinner);
        loadingDialog = new Dialog(this);
        tv_date_time = findViewById(R.id.tv_date_time);
        submit_btn = findViewById(R.id.submit_btn);
        description_of_work_activity_til = findViewById(R.id.description_of_work_activity_til);
        permit_requested_by_til = findViewById(R.id.permit_requested_by_til);
        name_of_person_performing_this_job_til = findViewById(R.id.name_of_person_performing_this_job_til);
        // Registering with DroidNet leads to onInternetConnectivityChanged calls. The first call
        // is skipped there, so it does not repeat the load started later in this method.
        mDroidNet = DroidNet.getInstance();
        mDroidNet.addInternetConnectivityListener(this);
        // Shown for display only. Each submit takes a fresh timestamp in yyyy-MM-dd HH:mm:ss
        // format as the dateTime it sends.
        String dateTime = Constants.getCurrentDateTime("dd-MM-yyyy hh:mm:ss a");


        tv_date_time.setText(dateTime);

        // The bottom sheet is assigned right after this listener. A click can only arrive after
        // onCreate returns, and by then imageDialog is set.
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageDialog.show();
            }
        });

        // Click leads to permissions(1), the camera path, and Select leads to permissions(2), the
        // gallery path. Each button dismisses the sheet after starting its check. Cancelable means
        // a tap outside closes it with no action.
        imageDialog = new BottomSheetMaterialDialog.Builder(HotWorkPermitActivity3.this)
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

        // Edit mode shows update_btn and create mode shows submit_btn. So within a mode only one
        // of update_click and button_click can be reached from the form.
        update_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                update_click();
            }
        });
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                button_click();
            }
        });
        from_time_til = findViewById(R.id.from_time_til);
        to_time_til = findViewById(R.id.to_time_til);
        loadingDialog.setCancelable(true);
        area1_location_of_site_spinner = (Spinner) findViewById(R.id.area1_location_of_site_spinner);
        baseLayout = findViewById(R.id.baseLayout);
        mCalendarFromTime = Calendar.getInstance();
        mCalendarToTime = Calendar.getInstance();
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        // The transparent window background lets only the loader layout show, without the default
        // dialog frame around it.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView iv_logo = loadingDialog.findViewById(R.id.iv_logo);
        Constants.setLogoOnLoader(iv_logo, BASE_URL, HotWorkPermitActivity3.this);

        // First connectivity reading. With no active network, isConnected keeps its false default,
        // which sends create mode to the cached data below.
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            isConnected = networkInfo.isConnected();
            Log.e(TAG, "isConnected456=" + isConnected);
        }

        dataBase = DataBase.getDatabase(getApplicationContext());

        // Setup data comes from the launching intent. projects and users are used later to read
        // the project id, the requester's name and the employee id, so the launching screen has to
        // supply them.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            BASE_URL = extras.getString("BASE_URL", BASE_URL);
            projects = (Projects) extras.getSerializable("projects");
            users = (Users) extras.getSerializable("users");
            workPermitModel = (WorkPermitModel) extras.getSerializable("transporterData");
            projectList = (ArrayList<Projects>) extras.getSerializable("projectlist");
            permission = (Permission) extras.getSerializable("permission");
            create_or_edit_status = getIntent().getStringExtra(Constants.create_or_edit_status);
            status = extras.getString("status");
            String fromNotification = extras.getString("fromNotification");
            // When opened from a notification, the project id and return URL come as plain extras.
            // Otherwise the project id is taken from the Projects object, which must then be
            // present.
            if (fromNotification != null) {
                projectId = extras.getString("projectId");
                androidUrl = extras.getString("androidUrl");
            } else {
                projectId = projects.getProjectId();
            }
            permit_type = extras.getString("permit_type");
            permit_type_id = extras.getString("permit_type_id");
            // These two exact type names show the blaster field or the radiography field. The same
            // strings decide whether those fields are required in both submit methods, so all of
            // these places must change together.
            if (permit_type.equalsIgnoreCase("Blasting Operation")){
                name_of_blaster_til.setVisibility(View.VISIBLE);
            }else if (permit_type.equalsIgnoreCase("Industrial Radiography Permit")){
                name_of_radiography_til.setVisibility(View.VISIBLE);
            }
        }
        // tittleText comes from BaseActivity. The permit type name from the intent becomes the
        // screen title.
        tittleText.setText(permit_type);
        // Shows the user as Name(username). The submit methods only check that this text is not
        // empty and send the user's employee id instead. In edit mode this text is replaced with
        // the original requester.
        permit_requested_by_til.getEditText().setText(users.getName() + "(" + users.getUsername() + ")");
        // The picker opens in 24-hour mode at the last chosen time. Its result is written back as
        // 12-hour text through the fromtime listener and updateLabelForFromTime.
        from_time_til.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TimePickerDialog(HotWorkPermitActivity3.this, fromtime, mCalendarFromTime.get(Calendar.HOUR_OF_DAY),

                        mCalendarFromTime.get(Calendar.MINUTE), true).show();
            }
        });
        to_time_til.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new TimePickerDialog(HotWorkPermitActivity3.this, totime, mCalendarToTime.get(Calendar.HOUR_OF_DAY),

                        mCalendarToTime.get(Calendar.MINUTE), true).show();
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Choosing a tower reloads the floor spinner from the cached floors of that tower. The
        // placeholder's tower id is the select text, so choosing the placeholder leaves the floor
        // list as it is.
        area1_location_of_site_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Holds floor ids in the same order as floorArrayList, so sel_floor1 can be turned
                // into a spinner position with indexOf.
                List<String> list = new ArrayList();
                FieldArea filedarea = (FieldArea) parent.getItemAtPosition(position);
                String tower_id = filedarea.getTower_id();
                if (tower_id != null && !tower_id.equalsIgnoreCase(Constants.select)) {
                    Log.e(TAG, "tower_id=" + tower_id);
                    floorArrayList = (ArrayList<FloorList>) dataBase.observationDao().getfloorList(tower_id);
                    for (FloorList data : floorArrayList) {
                        String floor_id = data.getFloor_id();
                        list.add(floor_id);
                    }
                    // floorArrayList is replaced before the adapter is built from it. This keeps
                    // the position lookup in the submit methods matched to what the floor spinner
                    // shows.
                    ArrayAdapter aa = new ArrayAdapter(HotWorkPermitActivity3.this, R.layout.layout_textview2, floorArrayList);
                    aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    area1_floor_of_site_spinner.setAdapter(aa);
                    // Setting the location adapter and its selection also fires this listener.
                    // Without this flag, every later tower change would try to reselect the edited
                    // permit's floor.
                    if (isFirstTime) {
                        if (sel_floor1 != null && !sel_floor1.isEmpty()) {
                            int pos = list.indexOf(sel_floor1);
                            area1_floor_of_site_spinner.setSelection(pos);
                        }
                        isFirstTime = false;
                    }
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        recyclerView
                = (RecyclerView) findViewById(R.id.recycler_view);
        // Nested scrolling is turned off so the checklist list scrolls together with the outer
        // form instead of inside its own area.
        recyclerView.setNestedScrollingEnabled(false);

        // In create mode, fresh master data is loaded when connected and cached data otherwise.
        // Edit mode always calls getdata with the stored site in-charge id. That fills in the
        // in-charge name and skips the checklist, which edit mode takes from the model.
        if (create_or_edit_status.equalsIgnoreCase("create")) {
            update_btn.setVisibility(View.GONE);
            submit_btn.setVisibility(View.VISIBLE);
            if (isConnected) {
                getdata("");
            } else {
                showofflineData();
                update_btn.setVisibility(View.GONE);
                submit_btn.setVisibility(View.VISIBLE);
            }
        } else {
            // Because the id is not empty, getdata loads only the in-charges. The location,
            // direction, vendor and activity lists are loaded by the getAreaorLocationOfSite call
            // at the end of this branch.
            getdata(workPermitModel.getFld_issuing_1_id());
            // Stored activity id. getActivityMaster compares it with each returned activity to
            // preselect the spinner, and update_click overwrites it with the current choice.
            activity_id = workPermitModel.getActivity_id();
            if (workPermitModel.getSub_activity() != null && !workPermitModel.getSub_activity().isEmpty()) {
                sub_activity_tet.setText(workPermitModel.getSub_activity());
            }

            String remarks = "";
            // For these two status codes, the rejection remark of the level the permit has reached
            // is shown. Level 3 matches but sets nothing, so the remark box stays hidden and the
            // text becomes empty.
            if (workPermitModel.getFld_cur_status().equalsIgnoreCase("2") || workPermitModel.getFld_cur_status().equalsIgnoreCase("5")) {
                if (workPermitModel.getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_1))) {
                    remarks = workPermitModel.getFld_issuing_1_remark();
                    ll_rejection_remarks.setVisibility(View.VISIBLE);
                } else if (workPermitModel.getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_2))) {
                    remarks = workPermitModel.getFld_issuing_2_remark();
                    ll_rejection_remarks.setVisibility(View.VISIBLE);
                } else if (workPermitModel.getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_3))) {

                } else if (workPermitModel.getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_4))) {
                    remarks = workPermitModel.getFld_issuing_4_remark();
                    ll_rejection_remarks.setVisibility(View.VISIBLE);
                } else if (workPermitModel.getFld_cur_status_level().equalsIgnoreCase(getResources().getString(R.string.level_5))) {
                    remarks = workPermitModel.getFld_issuing_5_remark();
                    ll_rejection_remarks.setVisibility(View.VISIBLE);
                }

                tv_rejection_reason.setText(remarks);
            }

            // Issuing 1 is the site in-charge, issuing 2 the first EHS in-charge and issuing 6 the
            // second. update_click sends the first two ids back and does not send the second EHS
            // id.
            site_in_charge = workPermitModel.getFld_issuing_1_id();
            ehs_incharge_1 = workPermitModel.getFld_issuing_2_id();
            ehs_incharge_2 = workPermitModel.getIssuing_6_id();
            // Record id of the permit being edited. update_click sends it back as
            // fld_ehs_work_permit_id next to the heading id in workPermitId.
            unique_work_permit_db_id = workPermitModel.getEhs_work_permit_db_id();

            update_btn.setVisibility(View.VISIBLE);
            submit_btn.setVisibility(View.GONE);
            other_location_til.getEditText().setText(workPermitModel.getFld_other_location());

            permit_id = workPermitModel.getFld_permit_id();
            // The stored contractor id is kept unless the user picks another vendor. The agency
            // field shows the stored subcontractor name as plain text, not as a picked entry.
            vendorId = workPermitModel.getAgency_contractor();
            name_of_agency_auto.setText(workPermitModel.getSubcontractor_name());

            // Position of the stored shift text in arrShift. For example, the night string gives
            // position 2, after the placeholder and day.
            int shift_pos = arrShift.indexOf(workPermitModel.getFld_shift());
            shift_spinner.setSelection(shift_pos);
            permit_requested_by_til.getEditText().setText(workPermitModel.getFld_permit_requisted_by_name() + "(" + workPermitModel.getFld_permit_requisted_by_user_name() + ")");
            // Stored times are 24-hour and are shown in 12-hour form. For example, 14:30:00
            // becomes 02:30:00 PM, and update_click converts it back. If parsing fails, the field
            // keeps its earlier value.
            try {
                from_time = Constants.convertDateFormat(workPermitModel.getFrom_time(), "HH:mm:ss", "hh:mm:ss a");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            from_time_til.getEditText().setText(from_time);
            tv_ehs_incharge_1.setText(workPermitModel.getApproval_2_name());
            try {
                to_time = Constants.convertDateFormat(workPermitModel.getTo_time(), "HH:mm:ss", "hh:mm:ss a");
            } catch (ParseException e) {
                e.printStackTrace();
            }
            to_time_til.getEditText().setText(to_time);
            ArrayList<WorkPermitGrpModel> gigDeta = workPermitModel.getWorkPermitGrpModelArrayList();
            // In edit mode the question adapter comes from the model. With no groups,
            // workPermitGrpAdapter stays null and update_click sends no answers.
            if (gigDeta.size() > 0) {
                workPermitGrpAdapter = new WorkPermitGrpAdapter2(HotWorkPermitActivity3.this, gigDeta);
                recyclerView.setLayoutManager(new LinearLayoutManager(HotWorkPermitActivity3.this, RecyclerView.VERTICAL, false));
                recyclerView.setAdapter(workPermitGrpAdapter);
                recyclerView.setHasFixedSize(true);

            }
            // This field shows the stored number of workers. Both submit methods send its text as
            // noOfPersonPerformingJob.
            name_of_person_performing_this_job_til.getEditText().setText(workPermitModel.getNo_of_workers());

            description_of_work_activity_til.getEditText().setText(workPermitModel.getDescription());

            // Saved before the location list loads, so the tower listener can reselect this floor
            // when the stored tower becomes selected.
            sel_floor1 = workPermitModel.getFld_floor_id();

            // The stored location and direction drive preselection once each list arrives. The
            // floor argument is passed along, but the floor is restored through sel_floor1 and the
            // tower listener.
            getAreaorLocationOfSite(workPermitModel.getLocation(), workPermitModel.getFld_floor_id(), workPermitModel.getFld_directio_location());
        }
        // Permits saved offline earlier are uploaded now if the screen starts with a connection.
        // The snackbar only announces the upload. sendSyncDataOnline starts with the first item,
        // so it is only called with a non-empty list.
        List<TotalPermitData> dataList = dataBase.observationDao().getfullDataPermit();
        if (isConnected && dataList.size() > 0) {
            final Snackbar snackbar = Snackbar.make(baseLayout, "Syncing data. Please Wait !!!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(HotWorkPermitActivity3.this, R.color.NotStarted));
            snackbar.show();
            sendSyncDataOnline(dataList);
        }
    }

    private void dispatchTakePictureIntent2() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Photos go into a subfolder of the shared public Pictures directory. The camera app
        // writes to that file through the FileProvider URI built below.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "BaseProductAllImage");
        // The file name is the capture time as yyyyMMddHHmmss followed by .jpg: fourteen digits,
        // then the extension.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        file_path = folder.getPath() + File.separator + timeStamp + ".jpg";
        outFile = new File(file_path);

        // When the file does not exist yet, its missing parent folders are made and an empty file
        // is created before its URI is handed out.
        if (!outFile.exists()) {
            outFile.getParentFile().mkdirs();

            try {
                outFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String file_path_dd = outFile.toString();
        // The authority is the package name plus .provider. It must match a FileProvider declared
        // for this app, or getUriForFile throws before the camera starts.
        Uri photoUri = FileProvider.getUriForFile(HotWorkPermitActivity3.this, getApplicationContext().getPackageName() + ".provider", outFile);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        // Request code 3300 routes the result to the branch that compresses outFile and adds it to
        // the photo lists.
        startActivityForResult(takePictureIntent, 3300);
    }

    private void permissions(int data) {
        // 1 selects the camera path. Any other value selects the gallery path.
        if (data == 1) {
            // checkSelfPermission returns 0 for granted and -1 for denied. The sum equals
            // PERMISSION_GRANTED, which is 0, only when both permissions are granted. One denial
            // gives -1 and two give -2.
            int permissionCheck2 = ContextCompat.checkSelfPermission(HotWorkPermitActivity3.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    + ContextCompat.checkSelfPermission(HotWorkPermitActivity3.this, Manifest.permission.CAMERA);

            if (permissionCheck2 != PackageManager.PERMISSION_GRANTED) {
                final String[] PERMISSIONS_STORAGE = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                // When a permission is missing, camera, read and write access are requested with
                // code 3200, and the camera is not started in this call.
                ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 3200);
            } else {
                dispatchTakePictureIntent2();
            }
        } else {
            // The gallery needs only read access. Without it, access is requested with code 3100;
            // otherwise the picker starts at once.
            if (ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                final String[] PERMISSIONS_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE};
                ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, 3100);
            } else {
                dispatchSelectPictureIntent();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Resolves a picked file's path and logs whether it exists and its extension. This branch
        // adds nothing to the photo lists.
        if (requestCode == FILE_SELECT_CODE && resultCode == RESULT_OK && data != null) {
            Uri uri2 = data.getData();
            String realPath = null;

            // A content URI is looked up in the media store's DATA column. If the resolver returns
            // no cursor, the URI's own path is used instead.
            Cursor cursor = this.getContentResolver().query(uri2, null, null, null, null);
            if (cursor == null) {
                realPath = uri2.getPath();
            } else {
                if (cursor.moveToFirst()) {
                    int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (idx >= 0) {
                        realPath = cursor.getString(idx);
                    }
                }
            }

            if (!TextUtils.isEmpty(realPath)) {
                File imgFile1 = new File(realPath);
                if (imgFile1.exists()) {
                    Log.e("FileExist", "Files exists!!");
                } else {
                    Log.e("FileExist", "Files doesn't exist!!");
                }
            }

            if (uri2 != null) {
                try {
                    new File(uri2.getPath());
                    String path = uri2.toString();
                    String extension = MimeTypeMap.getFileExtensionFromUrl(path);
                    Log.e(TAG, "file_path_q=" + extension + ",extension=");
                } catch (Exception e) {
                    e.printStackTrace();
                }

                data.getExtras();
                uri2.getPath();
            }
        }
        // Note: this compares the result code with 15 and the request code with RESULT_OK.
        if (resultCode == 15) {
            if (requestCode == RESULT_OK) {
                if (data != null) {
                    Uri uri = data.getData();
                    Log.e(TAG, "data=" + uri);
                    Bundle extras = data.getExtras();
                    Log.e(TAG, "bitmap=" + extras);

                }
            }
        }

        // Camera result. The photo was written to outFile through EXTRA_OUTPUT, so the returned
        // intent is not read here.
        if (requestCode == 3300 && resultCode == RESULT_OK) {

            try {
                // Compressor's default settings shrink the photo before it is kept. Any failure
                // other than running out of memory is only logged, and no photo is added.
                Bitmap capture_img_bitmap = Compressor.getDefault(getApplicationContext()).compressToBitmap(outFile);
                Log.e(TAG, "file=" + outFile);
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                if (capture_img_bitmap != null) {
                    // Re-encoded as PNG. PNG is lossless, so the quality argument of 100 does not
                    // change the output. NO_WRAP makes the Base64 text a single line with no line
                    // breaks inside a form field.
                    capture_img_bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    byte[] byteArray = stream.toByteArray();
                    image_string = Base64.encodeToString(byteArray, Base64.NO_WRAP);
                    // The three lists are appended in the same order, and showImage runs last, so
                    // the new thumbnail's tag equals the index just added. Skipping any one of
                    // these would make zoom open the wrong file.
                    arr_image_string.add(image_string);
                    bitmapList.add(capture_img_bitmap);
                    imgFile.add(file_path);
                    showImage(capture_img_bitmap);
                }
            } catch (OutOfMemoryError e) {
                // Out-of-memory is caught on its own, so a very large image ends with a short
                // message instead of stopping the screen.
                Toast.makeText(getApplicationContext(), "Large Image", Toast.LENGTH_SHORT).show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Gallery result from dispatchSelectPictureIntent. It is handled like the camera result
        // but uses the resolved file path, and nothing is added when no path can be resolved.
        if (requestCode == 3000 && resultCode == RESULT_OK && data != null) {
            Uri uri2 = data.getData();
            String realPath = null;

            Cursor cursor = this.getContentResolver().query(uri2, null, null, null, null);
            if (cursor == null) {
                realPath = uri2.getPath();
            } else {
                if (cursor.moveToFirst()) {
                    int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (idx >= 0) {
                        realPath = cursor.getString(idx);
                    }
                }
            }

            // Only a non-empty path leads to compression. Whether the file exists is logged, but
            // it is not required before Compressor reads the file.
            if (!TextUtils.isEmpty(realPath)) {
                File imgFile1 = new File(realPath);
                if (imgFile1.exists()) {
                    Log.e("FileExist", "Files exists!!");
                } else {
                    Log.e("FileExist", "Files doesn't exist!!");
                }

                Bitmap capture_img_bitmap = null;
                try {
                    capture_img_bitmap = Compressor.getDefault(getApplicationContext()).compressToBitmap(imgFile1);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    if (capture_img_bitmap != null) {
                        capture_img_bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        byte[] byteArray = stream.toByteArray();
                        image_string = Base64.encodeToString(byteArray, Base64.NO_WRAP);
                        arr_image_string.add(image_string);
                        bitmapList.add(capture_img_bitmap);
                        // The gallery file's own path is stored, so the zoom screen and a later
                        // offline sync read the original picked file.
                        imgFile.add(realPath);
                        showImage(capture_img_bitmap);
                    }
                } catch (OutOfMemoryError e) {
                    Toast.makeText(getApplicationContext(), "Large Image", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void dispatchSelectPictureIntent() {
        // Picks from the media store's internal images collection with an image type filter. The
        // result comes back with request code 3000.
        Intent selectPicturePrompt = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        selectPicturePrompt.setType("image/*");
        selectPicturePrompt.putExtra("return-data", true);
        startActivityForResult(selectPicturePrompt, 3000);
    }

    ArrayList<Bitmap> bitmapList;
    /**
     * Next thumbnail tag. It rises by one for each shown photo and is never reset here, so it
     * stays equal to the number of paths in imgFile.
     */
    int img_tag = 0;
    /**
     * Tapping a thumbnail opens ZoomActivity with the file path stored at the thumbnail's tag.
     */
    View.OnClickListener onClickListenerImg = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof ImageView) {
                // The tag was set by showImage as an int, so this cast matches. This local
                // variable hides the field of the same name.
                int img_tag = (int) v.getTag();
                Intent zoom = new Intent(HotWorkPermitActivity3.this, ZoomActivity.class);
                zoom.putExtra("image", imgFile.get(img_tag));
                startActivity(zoom);
                Log.e(TAG, "img_tag=" + img_tag);
            }
        }
    };
    /**
     * Holds the Base64 text of the most recently encoded photo. Capture, gallery pick and sync all
     * write to it.
     */
    String image_string = "";

    private void showImage(Bitmap capture_img_bitmap) {
        // Each added photo gets a new ImageView appended to the thumbnail row. The view is created
        // with the application context.
        ImageView child = new ImageView(getApplicationContext());
        child.setTag(img_tag);
        child.setOnClickListener(onClickListenerImg);
        // Each thumbnail has margins of 5 pixels on every side and a weight of 1, so the row gives
        // every thumbnail the same share of space.
        LinearLayout.LayoutParams lparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        lparams.gravity = Gravity.CENTER;
        lparams.setMargins(5, 5, 5, 5);
        lparams.weight = 1;
        child.setLayoutParams(lparams);
        child.setImageBitmap(capture_img_bitmap);
        imageThumbLayout.addView(child);
        // Incremented after tagging, so the first photo gets tag 0 and the second gets tag 1,
        // matching their indexes in imgFile and arr_image_string.
        img_tag++;
    }

    private void update_click() {
        // Edit path. These fields are cleared before the spinners are read, so an unselected
        // spinner sends an empty value instead of a previous attempt's value.
        area_or_location_of_Site_id = "";
        area_or_location_of_Site_name = "";
        floor_id = "";
        floor_name = "";
        direction_id = "";
        direction_name = "";
        sub_activity = sub_activity_tet.getText().toString();
        String other_contractor = other_contractor_tet.getText().toString();

        // Starts at 0 each time and becomes 1 only if the box is ticked now. Unticking after an
        // earlier attempt therefore blocks sending again.
        acknowledge_status = "0";
        shift = "";
        name_of_blaster="";
        if (checkbox_approval.isChecked()) {
            acknowledge_status = "1";
        }
        // The selected text is sent, not its index, so the shift goes out as the day or night
        // string, or as the placeholder if nothing was chosen.
        shift = shift_spinner.getSelectedItem().toString();
        name_of_blaster = name_of_blaster_til.getEditText().getText().toString();
        radiography = name_of_radiography_til.getEditText().getText().toString();
        String date_time = Constants.getCurrentDateTime("yyyy-MM-dd HH:mm:ss");
        String other_location = other_location_til.getEditText().getText().toString();
        // Floor id and name are read from floorArrayList at the spinner's position. This is
        // correct only while the floor adapter was built from that same list.
        int floor_pos = area1_floor_of_site_spinner.getSelectedItemPosition();
        if (floor_pos != -1) {
            floor_id = floorArrayList.get(floor_pos).getFloor_id();
            floor_name = floorArrayList.get(floor_pos).getFloor_name();
        }
        Log.e(TAG, "floor_id=" + floor_id);
        // Direction id and name are looked up the same way, from directionDataArrayList at the
        // direction spinner's selected position.
        int direction_pos = direction_of_site_spinner.getSelectedItemPosition();
        if (direction_pos != -1) {
            direction_id = directionDataArrayList.get(direction_pos).getId_direction();
            direction_name = directionDataArrayList.get(direction_pos).getDirection_name();
        }
        Log.e(TAG, "direction_id=" + direction_id);
        String no_of_person_performing_this_job = name_of_person_performing_this_job_til.getEditText().getText().toString();
        String description_of_work_activity = description_of_work_activity_til.getEditText().getText().toString();
        // The location id is the tower id at the selected position in fieldareaList, which
        // getAreaorLocationOfSite filled with the placeholder first.
        int area_location_pos = area1_location_of_site_spinner.getSelectedItemPosition();
        if (area_location_pos != -1) {
            area_or_location_of_Site_id = fieldareaList.get(area_location_pos).getTower_id();
            area_or_location_of_Site_name = fieldareaList.get(area_location_pos).getTower_name();
        }
        // The activity id and name come from observationActivityModelList at the selected
        // position. This replaces the activity id loaded from the edit model with the current
        // choice.
        int activity_pos = activity_spinner.getSelectedItemPosition();
        if (activity_pos != -1) {
            activity_id = observationActivityModelList.get(activity_pos).getActivity_id();
            activity_name = observationActivityModelList.get(activity_pos).getActivity_name();
        }
        String permit_requested_by = permit_requested_by_til.getEditText().getText().toString();
        // The 12-hour text shown in the form is converted to 24-hour before sending. If the field
        // is empty, parsing fails, the empty text stays, and the from time check below reports it.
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

        // This first pass over the checklist only writes each row to the log. It has no effect on
        // what is validated or sent.
        if (workPermitGrpAdapter != null) {
        Log.e(TAG, "count=" + workPermitGrpAdapter.getItems().size());
        for (WorkPermitGrpModel user : workPermitGrpAdapter.getItems()) {
            ArrayList<WorkPermitChildModel> workPermitChildModelArrayList = user.getArrayList();
            for (WorkPermitChildModel aemp : workPermitChildModelArrayList) {
                Log.e(TAG, "zzzname=" + aemp.getDesciption());
                Log.e(TAG, "zzzheader=" + aemp.getHeader_name());
                Log.e(TAG, "zzzheader_id=" + aemp.getHeader_id());
                Log.e(TAG, "zzzans_pos=" + aemp.getAnswer());
                Log.e(TAG, "zzzans=" + aemp.getAnswer());
            }
        }
        }
        // One JSON object per checklist row, collected in adapter order and sent as the
        // partJsonArray form field.
        JSONArray jsonArray = new JSONArray();
        boolean is_all_filled = true;

        // Validation stops at the first bad row of a group. But break leaves only that group's
        // loop, so later groups are still checked and may show their own message. is_all_filled
        // stays false either way.
        if (workPermitGrpAdapter != null)
        for (WorkPermitGrpModel user : workPermitGrpAdapter.getItems()) {
            ArrayList<WorkPermitChildModel> workPermitChildModelArrayList = user.getArrayList();
            for (WorkPermitChildModel aemp : workPermitChildModelArrayList) {
                Log.e(TAG, "name=" + aemp.getDesciption());
                Log.e(TAG, "header=" + aemp.getHeader_name());
                Log.e(TAG, "header_id=" + aemp.getHeader_id());
                Log.e(TAG, "ans_pos=" + aemp.getAnswer());
                Log.e(TAG, "ans=" + aemp.getAnswer());

                // These shared fields are overwritten for every row, and button_click reuses them,
                // so their values after this loop are those of the last row.
                value = aemp.getNumber();
                text = aemp.getText();
                header_id = aemp.getHeader_id();
                description_id = aemp.getId();
                remarks = aemp.getRemarks();
                permit_pd_id = aemp.getFld_ehs_work_permit_pb_id();
                answer = aemp.getAnswer();
                // The row's option type decides which input is required: an answer for yes/no, a
                // value for Number and Perc, and text for Edittext. Rows of other types are not
                // checked here.
                if (aemp.getFld_option().equalsIgnoreCase("yes/no")) {
                    if (answer == null || answer.isEmpty()) {
                        snackbar = Snackbar.make(baseLayout, "Answer not selected for "+ aemp.getDesciption(), Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(HotWorkPermitActivity3.this.getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                        is_all_filled = false;
                        break;
                    }

                } else if (aemp.getFld_option().equalsIgnoreCase("Number") || aemp.getFld_option().equalsIgnoreCase("Perc")) {
                    if(value == null || value.isEmpty()){
                        snackbar = Snackbar.make(baseLayout, "Value not enterted for "+ aemp.getDesciption(), Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(HotWorkPermitActivity3.this.getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                        is_all_filled = false;
                        break;
                    }


                }else if (aemp.getFld_option().equalsIgnoreCase("Edittext")) {
                    if(text == null || text.isEmpty()){
                        snackbar = Snackbar.make(baseLayout, "Text not enterted for "+ aemp.getDesciption(), Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(HotWorkPermitActivity3.this.getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                        is_all_filled = false;
                        break;
                    }


                }

                // Any row whose answer equals the app's no string, ignoring case, needs a
                // non-empty remark before the edit is sent.
                if (answer.equalsIgnoreCase(getResources().getString(R.string.no))) {
                    if (remarks == null || remarks.isEmpty()) {
                        snackbar = Snackbar.make(baseLayout, "Remarks could not be empty for "+ aemp.getDesciption(), Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(HotWorkPermitActivity3.this.getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                        is_all_filled = false;
                        break;
                    }
                }

                // Defaults are filled in before the row is serialized: a missing heading id
                // becomes 0, a missing number becomes 0, and missing text becomes an empty string.
                if (header_id == null || header_id.isEmpty()) {
                    header_id = "0";
                }
                if (text == null || text.isEmpty()) {
                    text = "";
                }
                if (value == null || value.isEmpty()) {
                    value = "0";
                }

                // Unlike button_click, each row here also carries workPermitPbId, the row's stored
                // record id taken from the model.
                try {
                    JSONObject filed_array = new JSONObject();
                    filed_array.put("headingId", header_id);
                    filed_array.put("descId", description_id);
                    filed_array.put("remarks", remarks);
                    filed_array.put("status", answer);
                    filed_array.put("number", value);
                    filed_array.put("text", text);
                    filed_array.put("workPermitPbId", permit_pd_id);
                    jsonArray.put(filed_array);


                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }
        }
        // The form checks run in a fixed order, and only the first failing one shows its message.
        // The order is shift, from time, to time, radiography or blaster name for those types,
        // person count, description, location, floor, direction, activity, requester and
        // acknowledgment.
        if (is_all_filled) {
            // Each spinner check rejects both empty text and the placeholder text
            // Constants.select, so index 0 of every list counts as nothing chosen.
            if (shift_spinner.getSelectedItem().toString() != null && !shift_spinner.getSelectedItem().toString().isEmpty()) {
                if (!shift_spinner.getSelectedItem().toString().equalsIgnoreCase(Constants.select)) {
                    if (from_time != null && !from_time.isEmpty()) {
                        if (to_time != null && !to_time.isEmpty()) {
                            // The radiography name is required only when the permit type is
                            // exactly the radiography type, ignoring case. For every other type
                            // this test passes.
                            if ((radiography != null && !radiography.isEmpty() && permit_type.equalsIgnoreCase("Industrial Radiography Permit")) || !permit_type.equalsIgnoreCase("Industrial Radiography Permit")) {
                                // The same rule applies to the blaster name, which is required
                                // only for the blasting operation type.
                                if ((name_of_blaster != null && !name_of_blaster.isEmpty() && permit_type.equalsIgnoreCase("Blasting Operation")) || !permit_type.equalsIgnoreCase("Blasting Operation")){
                                if (no_of_person_performing_this_job != null && !no_of_person_performing_this_job.isEmpty()) {
                                    if (description_of_work_activity != null && !description_of_work_activity.isEmpty()) {

                                        if (area1_location_of_site_spinner.getSelectedItem().toString() != null && !area1_location_of_site_spinner.getSelectedItem().toString().isEmpty()) {
                                            if (!area1_location_of_site_spinner.getSelectedItem().toString().equalsIgnoreCase(Constants.select)) {
                                                if (area1_floor_of_site_spinner.getSelectedItem().toString() != null && !area1_floor_of_site_spinner.getSelectedItem().toString().isEmpty()) {
                                                    if (!area1_floor_of_site_spinner.getSelectedItem().toString().equalsIgnoreCase(Constants.select)) {
                                                        if (direction_of_site_spinner.getSelectedItem().toString() != null && !direction_of_site_spinner.getSelectedItem().toString().isEmpty()) {
                                                            if (!direction_of_site_spinner.getSelectedItem().toString().equalsIgnoreCase(Constants.select)) {
                                                                if (activity_spinner.getSelectedItem().toString() != null && !activity_spinner.getSelectedItem().toString().isEmpty()) {
                                                                    if (!activity_spinner.getSelectedItem().toString().equalsIgnoreCase(Constants.select)) {

                                                                        if (permit_requested_by != null && !permit_requested_by.isEmpty()) {
                                                                            if (acknowledge_status.equalsIgnoreCase("1")) {
                                                                                JSONArray jsonarr = new JSONArray();
                                                                                // Every photo added in this session becomes one
                                                                                // imageText object. The array keeps the order in
                                                                                // which the photos were added.
                                                                                for (int i = 0; i < arr_image_string.size(); i++) {
                                                                                    try {
                                                                                        JSONObject filed_array = new JSONObject();
                                                                                        filed_array.put("imageText", arr_image_string.get(i));
                                                                                        jsonarr.put(filed_array);

                                                                                    } catch (JSONException e) {
                                                                                        e.printStackTrace();
                                                                                    }
                                                                                }

                                                                                // The endpoint name is appended directly to BASE_URL
                                                                                // from the intent, and the edit is sent as a form
                                                                                // POST.
                                                                                CREATE_URL = BASE_URL + "editWorkPermit";
                                                                                loadingDialog.show();
                                                                                // Volley delivers both listeners on the main thread,
                                                                                // so they can update views and start activities
                                                                                // directly.
                                                                                StringRequest stringRequestExe = new StringRequest(com.android.volley.Request.Method.POST, CREATE_URL,
                                                                                        new Response.Listener<String>() {

                                                                                            @Override
                                                                                            public void onResponse(String response) {
                                                                                                try {
                                                                                                    Log.e(TAG, "resP_code=" + response);
                                                                                                    System.out.println(CREATE_URL);
                                                                                                    loadingDialog.dismiss();
                                                                                                    // The reply must be JSON with a status field. Any
                                                                                                    // other reply ends in the catch block and shows a
                                                                                                    // general error message.
                                                                                                    JSONObject jsonObj = new JSONObject(response);
                                                                                                    String statusRes = jsonObj.getString("status");
                                                                                                    // On success the screen moves on. If it was opened
                                                                                                    // from a notification it returns to the notification
                                                                                                    // screen; otherwise it goes to the work permit
                                                                                                    // dashboard. Then this activity finishes.
                                                                                                    if (statusRes.equalsIgnoreCase("success")) {
                                                                                                        dismissDialog.dismissProgressDialog(loadingDialog);

                                                                                                        Toast.makeText(HotWorkPermitActivity3.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
                                                                                                        Toast.makeText(HotWorkPermitActivity3.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
                                                                                                        // The intent extras decide where to go. projects,
                                                                                                        // users, permission, the project list and the base
                                                                                                        // URL are passed along so the next screen gets the
                                                                                                        // same state.
                                                                                                        Bundle extras = getIntent().getExtras();
                                                                                                        Intent addAttendenceMain = null;
                                                                                                        Bundle Abundle = new Bundle();
                                                                                                        if (extras != null) {
                                                                                                            String fromNotification = extras.getString("fromNotification");
                                                                                                            if (fromNotification != null) {
                                                                                                                addAttendenceMain = new Intent(HotWorkPermitActivity3.this, NotificationReceivedActivity.class);
                                                                                                                Abundle.putString("projectId", projectId);
                                                                                                                Abundle.putString("androidUrl", androidUrl);
                                                                                                            } else {
                                                                                                                addAttendenceMain = new Intent(HotWorkPermitActivity3.this, WorkPermitDashboardActivity.class);
                                                                                                                // CLEAR_TOP with NEW_TASK brings back an existing
                                                                                                                // dashboard in the task and removes the screens
                                                                                                                // above it instead of stacking a second copy.
                                                                                                                addAttendenceMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                                                                            }

                                                                                                        }
                                                                                                        dismissDialog.dismissProgressDialog(loadingDialog);
                                                                                                        Abundle.putSerializable("projects", projects);
                                                                                                        Abundle.putSerializable("users", users);
                                                                                                        Abundle.putSerializable("permission", permission);
                                                                                                        Abundle.putSerializable("projectlist", projectList);
                                                                                                        Abundle.putString("BASE_URL", BASE_URL);
                                                                                                        addAttendenceMain.putExtras(Abundle);
                                                                                                        startActivity(addAttendenceMain);
                                                                                                        finish();


                                                                                                    } else {
                                                                                                        // A reply with any other status keeps the user on
                                                                                                        // the form with a general message. The reply text
                                                                                                        // itself is not shown.
                                                                                                        dismissDialog.dismissProgressDialog(loadingDialog);
                                                                                                        snackbar = Snackbar.make(baseLayout, "Activity not Updating. Please Check", Snackbar.LENGTH_SHORT);
                                                                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                                                                            snackbar.getView().setBackgroundColor(HotWorkPermitActivity3.this.getColor(R.color.NotStarted));
                                                                                                        }
                                                                                                        snackbar.show();

                                                                                                    }

                                                                                                } catch (Exception e) {
                                                                                                    // A reply that is not valid JSON, or has no status
                                                                                                    // field, ends here, and the filled form stays on
                                                                                                    // screen for another try.
                                                                                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                                                                                    snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                                                                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                                                                        snackbar.getView().setBackgroundColor(HotWorkPermitActivity3.this.getColor(R.color.NotStarted));
                                                                                                    }
                                                                                                    snackbar.show();
                                                                                                    e.printStackTrace();
                                                                                                }

                                                                                            }
                                                                                        }, new Response.ErrorListener() {
                                                                                    @Override
                                                                                    public void onErrorResponse(VolleyError error) {
                                                                                        // Network failures and timeouts end here. No retry
                                                                                        // is made, because the retry policy below allows
                                                                                        // none.
                                                                                        dismissDialog.dismissProgressDialog(loadingDialog);
                                                                                        Log.e("VolleyError", error.toString());
                                                                                        snackbar = Snackbar.make(baseLayout, "Server Error!", Snackbar.LENGTH_SHORT);
                                                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                                                            snackbar.getView().setBackgroundColor(HotWorkPermitActivity3.this.getColor(R.color.NotStarted));
                                                                                        }
                                                                                        snackbar.show();
                                                                                    }
                                                                                }) {

                                                                                    @Override
                                                                                    protected Map<String, String> getParams() throws AuthFailureError {
                                                                                        // getParams runs when Volley builds the request
                                                                                        // body. Fields such as projectId and permit_id are
                                                                                        // read at send time, while the locals used here were
                                                                                        // fixed when the button was pressed.
                                                                                        Map<String, String> params = new HashMap<String, String>();
                                                                                        params.put("projectCode", projectId);
                                                                                        params.put("workPermitId", permit_id);
                                                                                        params.put("activityId", activity_id);
                                                                                        params.put("subActivity", sub_activity);
                                                                                        params.put("dateTime", date_time);
                                                                                        params.put("fromTime", from_time);
                                                                                        params.put("otherVendor", other_contractor);
                                                                                        params.put("acknowlegment", acknowledge_status);
                                                                                        params.put("toTime", to_time);
                                                                                        params.put("nameOfAgencyContractor", vendorId);
                                                                                        params.put("noOfPersonPerformingJob", no_of_person_performing_this_job);
                                                                                        params.put("descriptionOfWorkActivity", description_of_work_activity);
                                                                                        params.put("nameOfBlaster", name_of_blaster);
                                                                                        params.put("nameOfRadioGraphy", radiography);
                                                                                        // The user's employee id is sent here, not the
                                                                                        // requester text that the form displays and
                                                                                        // validates.
                                                                                        params.put("permitRequestedBy", users.getEmployee_id());
                                                                                        params.put("permitRequired", "");
                                                                                        params.put("ehsIncharge", ehs_incharge_1);
                                                                                        params.put("siteIncharge", site_in_charge);
                                                                                        params.put("location", area_or_location_of_Site_id);
                                                                                        params.put("floorLocation", floor_id);
                                                                                        params.put("otherLocation", other_location);
                                                                                        params.put("directionLocation", direction_id);
                                                                                        params.put("shift", shift);
                                                                                        // Photos are sent as a JSON array string inside one
                                                                                        // form field, with each entry holding one Base64
                                                                                        // image.
                                                                                        params.put("multipleImage", jsonarr.toString());
                                                                                        params.put("fld_ehs_work_permit_id", unique_work_permit_db_id);
                                                                                        // Checklist answers are sent as one JSON array
                                                                                        // string, with rows in adapter order.
                                                                                        params.put("partJsonArray", jsonArray.toString());

                                                                                        System.out.println("12 Update PARAMS:::::::" + params.toString());
                                                                                        return params;
                                                                                    }
                                                                                };

                                                                                // The timeout is 180 000 ms, three minutes, and zero
                                                                                // retries are allowed, so a timed-out edit is not
                                                                                // repeated automatically.
                                                                                stringRequestExe.setRetryPolicy(
                                                                                        new DefaultRetryPolicy(180000,
                                                                                                0,
                                                                                                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                                                                                // A new request queue is made for each call, and its
                                                                                // cache is cleared right after the request is added.
                                                                                RequestQueue requestQueue = Volley.newRequestQueue(HotWorkPermitActivity3.this);
                                                                                requestQueue.add(stringRequestExe);
                                                                                requestQueue.getCache().clear();
                                                                            } else {
                                                                                snackbar = Snackbar.make(baseLayout, "Please Acknowledge ", Snackbar.LENGTH_SHORT);
                                                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                                                    snackbar.getView().setBackgroundColor(HotWorkPermitActivity3.this.getColor(R.color.NotStarted));
                                                                                }
                                                                                snackbar.show();
                                                                            }
                                                                        } else {
                                                                            snackbar = Snackbar.make(baseLayout, "Permit Requested By Could Not Be Blank ", Snackbar.LENGTH_SHORT);
                                                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                                                snackbar.getView().setBackgroundColor(HotWorkPermitActivity3.this.getColor(R.color.NotStarted));
                                                                            }
                                                                            snackbar.show();
                                                                        }
                                                                    } else {
                                                                        snackbar = Snackbar.make(baseLayout, "Select Activity", Snackbar.LENGTH_SHORT);
                                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                                            snackbar.getView().setBackgroundColor(HotWorkPermitActivity3.this.getColor(R.color.NotStarted));
                                                                        }
                                                                        snackbar.show();
                                                                    }
                                                                } else {
                                                                    snackbar = Snackbar.make(baseLayout, "Select Activity", Snackbar.LENGTH_SHORT);
                                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                                        snackbar.getView().setBackgroundColor(HotWorkPermitActivity3.this.getColor(R.color.NotStarted));
                                                                    }
                                                                    snackbar.show();
                                                                }
                                                            } else {
                                                                snackbar = Snackbar.make(baseLayout, "Direction  Could Not Be Blank ", Snackbar.LENGTH_SHORT);
                                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                                    snackbar.getView().setBackgroundColor(HotWorkPermitActivity3.this.getColor(R.color.NotStarted));
                                                                }
                                                                snackbar.show();
                                                            }
                                                        } else {
                                                            snackbar = Snackbar.make(baseLayout, "Direction  Could Not Be Blank ", Snackbar.LENGTH_SHORT);
                                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                                snackbar.getView().setBackgroundColor(HotWorkPermitActivity3.this.getColor(R.color.NotStarted));
                                                            }
                                                            snackbar.show();
                                                        }
                                                    } else {
                                                        snackbar = Snackbar.make(baseLayout, "Select Floor ", Snackbar.LENGTH_SHORT);
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                            snackbar.getView().setBackgroundColor(HotWorkPermitActivity3.this.getColor(R.color.NotStarted));
                                                        }
                                                        snackbar.show();
                                                    }
                                                } else {
                                                    snackbar = Snackbar.make(baseLayout, "Select Floor ", Snackbar.LENGTH_SHORT);
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                        snackbar.getView().setBackgroundColor(HotWorkPermitActivity3.this.getColor(R.color.NotStarted));
                                                    }
                                                    snackbar.show();
                                                }
                                            } else {
                                                snackbar = Snackbar.make(baseLayout, "Select Area of Location of site ", Snackbar.LENGTH_SHORT);
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                    snackbar.getView().setBackgroundColor(HotWorkPermitActivity3.this.getColor(R.color.NotStarted));
                                                }
                                                snackbar.show();
                                            }
                                        } else {
                                            snackbar = Snackbar.make(baseLayout, "Select Area of Location of site ", Snackbar.LENGTH_SHORT);
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                snackbar.getView().setBackgroundColor(HotWorkPermitActivity3.this.getColor(R.color.NotStarted));
                                            }
                                            snackbar.show();
                                        }
                                    } else {
                                        snackbar = Snackbar.make(baseLayout, "Description of work activity Could Not Be Blank ", Snackbar.LENGTH_SHORT);
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            snackbar.getView().setBackgroundColor(HotWorkPermitActivity3.this.getColor(R.color.NotStarted));
                                        }
                                        snackbar.show();
                                    }
                                } else {
                                    snackbar = Snackbar.make(baseLayout, "Number of person performing this job Could Not Be Blank ", Snackbar.LENGTH_SHORT);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        snackbar.getView().setBackgroundColor(HotWorkPermitActivity3.this.getColor(R.color.NotStarted));
                                    }
                                    snackbar.show();
                                }
                                } else {
                                    snackbar = Snackbar.make(baseLayout, "Name of Blaster Could Not Be Blank ", Snackbar.LENGTH_SHORT);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        snackbar.getView().setBackgroundColor(HotWorkPermitActivity3.this.getColor(R.color.NotStarted));
                                    }
                                    snackbar.show();
                                }
                            } else {
                                snackbar = Snackbar.make(baseLayout, "Name of radiography  Could Not Be Blank ", Snackbar.LENGTH_SHORT);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar.getView().setBackgroundColor(HotWorkPermitActivity3.this.getColor(R.color.NotStarted));
                                }
                                snackbar.show();
                            }
                        } else {
                            snackbar = Snackbar.make(baseLayout, "To Time Could Not Be Blank ", Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(HotWorkPermitActivity3.this.getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                        }
                    } else {
                        snackbar = Snackbar.make(baseLayout, "From Time Could Not Be Blank ", Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(HotWorkPermitActivity3.this.getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }
                } else {
                    snackbar = Snackbar.make(baseLayout, "Select Shift ", Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(HotWorkPermitActivity3.this.getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
            } else {
                snackbar = Snackbar.make(baseLayout, "Select Shift ", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(HotWorkPermitActivity3.this.getColor(R.color.NotStarted));
                }
                snackbar.show();
            }

        }
    }

    private void button_click() {
        // Create path. Like update_click, it clears the location fields and reads the form. It
        // also requires a site in-charge, and it saves the permit locally when there is no
        // connection.
        area_or_location_of_Site_id = "";
        area_or_location_of_Site_name = "";
        floor_id = "";
        sub_activity = sub_activity_tet.getText().toString();
        String other_contractor = other_contractor_tet.getText().toString();
        floor_name = "";
        direction_id = "";
        direction_name = "";
        acknowledge_status = "0";
        name_of_blaster="";
        // The names are read as typed. Each is required only for its matching permit type.
        name_of_blaster = name_of_blaster_til.getEditText().getText().toString();
        radiography = name_of_radiography_til.getEditText().getText().toString();
        if (checkbox_approval.isChecked()) {
            acknowledge_status = "1";
        }
        String date_time = Constants.getCurrentDateTime("yyyy-MM-dd HH:mm:ss");
        String other_location = other_location_til.getEditText().getText().toString();
        int floor_pos = area1_floor_of_site_spinner.getSelectedItemPosition();
        shift = shift_spinner.getSelectedItem().toString();
        // The floor and direction lookups are wrapped, so an error there is only logged and the
        // ids stay empty.
        try {
            // When the floor list is empty, the floor lookup is skipped and floor_id stays empty.
            if (floorArrayList.size() > 0) {
                if (floor_pos != -1) {
                    floor_id = floorArrayList.get(floor_pos).getFloor_id();
                    floor_name = floorArrayList.get(floor_pos).getFloor_name();
                }
                Log.e(TAG, "floor_id=" + floor_id);
            }


            int direction_pos = direction_of_site_spinner.getSelectedItemPosition();
            if (direction_pos != -1) {
                direction_id = directionDataArrayList.get(direction_pos).getId_direction();
                direction_name = directionDataArrayList.get(direction_pos).getDirection_name();
            }
            Log.e(TAG, "direction_id=" + direction_id);
        } catch (Exception e) {
            e.printStackTrace();
        }
        String no_of_person_performing_this_job = name_of_person_performing_this_job_til.getEditText().getText().toString();
        String description_of_work_activity = description_of_work_activity_til.getEditText().getText().toString();
        int area_location_pos = area1_location_of_site_spinner.getSelectedItemPosition();
        if (area_location_pos != -1) {
            area_or_location_of_Site_id = fieldareaList.get(area_location_pos).getTower_id();
            area_or_location_of_Site_name = fieldareaList.get(area_location_pos).getTower_name();
        }
        int activity_pos = activity_spinner.getSelectedItemPosition();
        if (activity_pos != -1) {
            activity_id = observationActivityModelList.get(activity_pos).getActivity_id();
            activity_name = observationActivityModelList.get(activity_pos).getActivity_name();
        }
        String permit_requested_by = permit_requested_by_til.getEditText().getText().toString();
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
        // This pass only logs the checklist. Both the adapter and its item list are checked for
        // null before use.
        if (workPermitGrpAdapter != null && workPermitGrpAdapter.getItems() != null) {
            for (WorkPermitGrpModel user : workPermitGrpAdapter.getItems()) {

                ArrayList<WorkPermitChildModel> workPermitChildModelArrayList = user.getArrayList();
                for (WorkPermitChildModel aemp : workPermitChildModelArrayList) {
                    Log.e(TAG, "zzzname=" + aemp.getDesciption());
                    Log.e(TAG, "zzzheader=" + aemp.getHeader_name());
                    Log.e(TAG, "zzzheader_id=" + aemp.getHeader_id());
                    Log.e(TAG, "zzzans_pos=" + aemp.getAnswer());
                    Log.e(TAG, "zzzans=" + aemp.getAnswer());
                }
            }
        }


        // Rows saved with the permit when it is stored offline. One entry is added for each
        // processed row, before that row is validated.
        ArrayList<DataRadioPermit> data_radio_permit = new ArrayList<>();
        JSONArray jsonArray = new JSONArray();
        boolean is_all_filled = true;
        if (workPermitGrpAdapter != null && workPermitGrpAdapter.getItems() != null) {
            mainloop:
            for (WorkPermitGrpModel user : workPermitGrpAdapter.getItems()) {
                ArrayList<WorkPermitChildModel> workPermitChildModelArrayList = user.getArrayList();
                for (WorkPermitChildModel aemp : workPermitChildModelArrayList) {
                    // Once a row fails, the next row of any later group ends the whole scan
                    // through the labeled break. So, unlike update_click, only the first failure's
                    // message is shown.
                    if (is_all_filled == false) {
                        break mainloop;
                    }


                    // Each option type clears the fields that do not apply to it. Number and Perc
                    // rows carry no answer or text, text rows send number 0, and yes/no rows send
                    // number 0. A row with any other option sends no value, text or answer.
                    if (aemp.getFld_option().equalsIgnoreCase("Number") || aemp.getFld_option().equalsIgnoreCase("Perc")) {
                        value = aemp.getNumber();
                        text = "";
                        answer = "";
                    } else if (aemp.getFld_option().equalsIgnoreCase("Edittext")) {
                        text = aemp.getText();
                        answer = "";
                        value = "0";
                    } else if (aemp.getFld_option().equalsIgnoreCase("yes/no")) {
                        answer = aemp.getAnswer();
                        text = "";
                        value = "0";
                    } else {
                        value = "";
                        text = "";
                        answer = "";
                    }


                    Log.e(TAG, "name=" + aemp.getDesciption());
                    Log.e(TAG, "header=" + aemp.getHeader_name());
                    Log.e(TAG, "header_id=" + aemp.getHeader_id());
                    Log.e(TAG, "ans_pos=" + aemp.getAnswer());
                    Log.e(TAG, "ans=" + aemp.getAnswer());
                    Log.e(TAG, "value=" + aemp.getNumber());
                    Log.e(TAG, "text=" + aemp.getText());
                    header_id = aemp.getHeader_id();
                    description_id = aemp.getId();
                    remarks = aemp.getRemarks();
                    String header_name = aemp.getHeader_name();
                    String Description_name = aemp.getDesciption();

                    // Each row keeps its text when it has any, otherwise its number. A Number row
                    // with value 5 stores number 5. A yes/no row stores number 0, because its
                    // value was set to 0 above.
                    DataRadioPermit dataRadioPermit = new DataRadioPermit();
                    dataRadioPermit.setDescription_id(description_id);
                    dataRadioPermit.setAnswer(answer);
                    if (text != null && !text.equalsIgnoreCase("")) {
                        dataRadioPermit.setText(text);
                    } else if (value != null && !value.equalsIgnoreCase("")) {
                        dataRadioPermit.setNumber(value);
                    }
                    dataRadioPermit.setDescription_name(Description_name);
                    dataRadioPermit.setHeader_name(header_name);
                    dataRadioPermit.setHeader_id(header_id);
                    dataRadioPermit.setRemarks(remarks);
                    data_radio_permit.add(dataRadioPermit);

                    // Same per-type checks as update_click. Because of the clearing above, an
                    // Edittext row is judged only on its text and a Number row only on its value.
                    if (aemp.getFld_option().equalsIgnoreCase("yes/no")) {
                        if (answer == null || answer.isEmpty()) {
                            snackbar = Snackbar.make(baseLayout, "Answer not selected for " + aemp.getDesciption(), Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(HotWorkPermitActivity3.this.getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                            is_all_filled = false;
                            break;
                        }

                    } else if (aemp.getFld_option().equalsIgnoreCase("Number") || aemp.getFld_option().equalsIgnoreCase("Perc")) {
                        if (value == null || value.isEmpty()) {
                            snackbar = Snackbar.make(baseLayout, "Value not enterted for " + aemp.getDesciption(), Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(HotWorkPermitActivity3.this.getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                            is_all_filled = false;
                            break;
                        }


                    } else if (aemp.getFld_option().equalsIgnoreCase("Edittext")) {
                        if (text == null || text.isEmpty()) {
                            snackbar = Snackbar.make(baseLayout, "Text not enterted for " + aemp.getDesciption(), Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(HotWorkPermitActivity3.this.getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                            is_all_filled = false;
                            break;
                        }


                    }

                    // Here the answer is checked for null first. Number, Perc and Edittext rows
                    // had their answer cleared to empty, so they never need a remark.
                    if (answer != null && answer.equalsIgnoreCase(getResources().getString(R.string.no))) {
                        if (remarks == null || remarks.isEmpty()) {
                            snackbar = Snackbar.make(baseLayout, "Remarks could not be empty for " + aemp.getDesciption(), Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(HotWorkPermitActivity3.this.getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                            is_all_filled = false;
                            break;
                        }
                    }
                    if (header_id == null || header_id.isEmpty()) {
                        header_id = "0";
                    }
                    if (text == null || text.isEmpty()) {
                        text = "";
                    }
                    if (value == null || value.isEmpty()) {
                        value = "0";
                    }
                    // Same row object as in update_click but without workPermitPbId. The rows go
                    // into partJsonArray in adapter order.
                    try {
                        JSONObject filed_array = new JSONObject();
                        filed_array.put("headingId", header_id);
                        filed_array.put("descId", description_id);
                        filed_array.put("remarks", remarks);
                        filed_array.put("number", value);
                        filed_array.put("text", text);
                        filed_array.put("status", answer);
                        jsonArray.put(filed_array);


                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }

        }

        // The form checks run in the same order as in update_click, with the site in-charge
        // checked first. Its text must be non-empty, and site_in_charge must hold an id, set by a
        // drop-down pick or by getdata finding a match.
        if (is_all_filled) {
            if (section_incharge_auto.getText().toString() != null && !section_incharge_auto.getText().toString().isEmpty()) {
                if (site_in_charge != null && !site_in_charge.isEmpty()) {
                    if (shift_spinner.getSelectedItem().toString() != null && !shift_spinner.getSelectedItem().toString().isEmpty()) {
                        if (!shift_spinner.getSelectedItem().toString().equalsIgnoreCase(Constants.select)) {
                            if (from_time != null && !from_time.isEmpty()) {
                                if (to_time != null && !to_time.isEmpty()) {
                                    if ((radiography != null && !radiography.isEmpty() && permit_type.equalsIgnoreCase("Industrial Radiography Permit")) || !permit_type.equalsIgnoreCase("Industrial Radiography Permit")) {
                                        if ((name_of_blaster != null && !name_of_blaster.isEmpty() && permit_type.equalsIgnoreCase("Blasting Operation")) || !permit_type.equalsIgnoreCase("Blasting Operation")) {
                                            if (no_of_person_performing_this_job != null && !no_of_person_performing_this_job.isEmpty()) {
                                                if (description_of_work_activity != null && !description_of_work_activity.isEmpty()) {

                                                    if (area1_location_of_site_spinner.getSelectedItem().toString() != null && !area1_location_of_site_spinner.getSelectedItem().toString().isEmpty()) {
                                                        if (!area1_location_of_site_spinner.getSelectedItem().toString().equalsIgnoreCase(Constants.select)) {
                                                            if (area1_floor_of_site_spinner.getSelectedItem().toString() != null && !area1_floor_of_site_spinner.getSelectedItem().toString().isEmpty()) {
                                                                if (!area1_floor_of_site_spinner.getSelectedItem().toString().equalsIgnoreCase(Constants.select)) {
                                                                    if (direction_of_site_spinner.getSelectedItem().toString() != null && !direction_of_site_spinner.getSelectedItem().toString().isEmpty()) {
                                                                        if (!direction_of_site_spinner.getSelectedItem().toString().equalsIgnoreCase(Constants.select)) {
                                                                            if (activity_spinner.getSelectedItem().toString() != null && !activity_spinner.getSelectedItem().toString().isEmpty()) {
                                                                                if (!activity_spinner.getSelectedItem().toString().equalsIgnoreCase(Constants.select)) {

                                                                                    if (permit_requested_by != null && !permit_requested_by.isEmpty()) {
                                                                                        if (acknowledge_status.equalsIgnoreCase("1")) {
                                                                                            JSONArray jsonarr = new JSONArray();
                                                                                            for (int i = 0; i < arr_image_string.size(); i++) {
                                                                                                try {
                                                                                                    JSONObject filed_array = new JSONObject();
                                                                                                    filed_array.put("imageText", arr_image_string.get(i));
                                                                                                    jsonarr.put(filed_array);

                                                                                                } catch (JSONException e) {
                                                                                                    e.printStackTrace();
                                                                                                }
                                                                                            }
                                                                                            // The connection state read earlier decides whether
                                                                                            // the permit is posted now or stored locally for
                                                                                            // sendSyncDataOnline.
                                                                                            if (isConnected) {
                                                                                                CREATE_URL = BASE_URL + "createWorkPermit";
                                                                                                loadingDialog.show();
                                                                                                StringRequest stringRequestExe = new StringRequest(com.android.volley.Request.Method.POST, CREATE_URL,
                                                                                                        new Response.Listener<String>() {

                                                                                                            @Override
                                                                                                            public void onResponse(String response) {
                                                                                                                try {
                                                                                                                    Log.e(TAG, "resP_code=" + response);
                                                                                                                    System.out.println(CREATE_URL);
                                                                                                                    loadingDialog.dismiss();
                                                                                                                    JSONObject jsonObj = new JSONObject(response);
                                                                                                                    String statusRes = jsonObj.getString("status");
                                                                                                                    // On success the form closes through onBackPressed,
                                                                                                                    // then the toast is shown. The toast uses this
                                                                                                                    // activity as its context.
                                                                                                                    if (statusRes.equalsIgnoreCase("success")) {
                                                                                                                        dismissDialog.dismissProgressDialog(loadingDialog);
                                                                                                                        onBackPressed();
                                                                                                                        Toast.makeText(HotWorkPermitActivity3.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();

                                                                                                                    } else {
                                                                                                                        dismissDialog.dismissProgressDialog(loadingDialog);
                                                                                                                        // A non-success reply is shown in the snackbar as
                                                                                                                        // the raw reply text.
                                                                                                                        snackbar = Snackbar.make(baseLayout, response.toString(), Snackbar.LENGTH_SHORT);
                                                                                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                                                                                            snackbar.getView().setBackgroundColor(HotWorkPermitActivity3.this.getColor(R.color.NotStarted));
                                                                                                                        }
                                                                                                                        snackbar.show();
                                                                                                                    }

                                                                                                                } catch (Exception e) {
                                                                                                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                                                                                                    snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                                                                                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                                                                                        snackbar.getView().setBackgroundColor(HotWorkPermitActivity3.this.getColor(R.color.NotStarted));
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
                                                                                                            snackbar.getView().setBackgroundColor(HotWorkPermitActivity3.this.getColor(R.color.NotStarted));
                                                                                                        }
                                                                                                        snackbar.show();
                                                                                                    }
                                                                                                }) {

                                                                                                    @Override
                                                                                                    protected Map<String, String> getParams() throws AuthFailureError {
                                                                                                        // Compared with update_click, this request also
                                                                                                        // sends ehsIncharge2 and has no
                                                                                                        // fld_ehs_work_permit_id. The other keys are the
                                                                                                        // same.
                                                                                                        Map<String, String> params = new HashMap<String, String>();
                                                                                                        params.put("projectCode", projectId);
                                                                                                        params.put("workPermitId", permit_id);
                                                                                                        params.put("dateTime", date_time);
                                                                                                        params.put("otherVendor", other_contractor);
                                                                                                        params.put("activityId", activity_id);
                                                                                                        params.put("subActivity", sub_activity);
                                                                                                        params.put("fromTime", from_time);
                                                                                                        params.put("toTime", to_time);
                                                                                                        params.put("nameOfAgencyContractor", vendorId);
                                                                                                        params.put("noOfPersonPerformingJob", no_of_person_performing_this_job);
                                                                                                        params.put("descriptionOfWorkActivity", description_of_work_activity);
                                                                                                        params.put("nameOfBlaster", name_of_blaster);
                                                                                                        params.put("nameOfRadioGraphy", radiography);
                                                                                                        params.put("permitRequestedBy", users.getEmployee_id());
                                                                                                        params.put("permitRequired", "");
                                                                                                        params.put("ehsIncharge2", ehs_incharge_2);
                                                                                                        params.put("acknowlegment", acknowledge_status);
                                                                                                        params.put("ehsIncharge", ehs_incharge_1);
                                                                                                        params.put("multipleImage", jsonarr.toString());
                                                                                                        params.put("siteIncharge", site_in_charge);
                                                                                                        params.put("location", area_or_location_of_Site_id);
                                                                                                        params.put("floorLocation", floor_id);
                                                                                                        params.put("otherLocation", other_location);
                                                                                                        params.put("directionLocation", direction_id);
                                                                                                        params.put("shift", shift);
                                                                                                        params.put("partJsonArray", jsonArray.toString());

                                                                                                        System.out.println("Update PARAMS:::::::" + params.toString());
                                                                                                        return params;
                                                                                                    }
                                                                                                };

                                                                                                // The timeout is 18 000 ms, eighteen seconds, a
                                                                                                // tenth of the edit timeout, with no retries.
                                                                                                stringRequestExe.setRetryPolicy(
                                                                                                        new DefaultRetryPolicy(18000,
                                                                                                                0,
                                                                                                                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                                                                                                RequestQueue requestQueue = Volley.newRequestQueue(HotWorkPermitActivity3.this);
                                                                                                requestQueue.add(stringRequestExe);
                                                                                                requestQueue.getCache().clear();
                                                                                            } else {
                                                                                                // The offline row keeps ids together with display
                                                                                                // names. For example, the vendor id is stored as the
                                                                                                // contractor id and the vendor name as the agency
                                                                                                // name. Sync later sends the contractor id.
                                                                                                ArrayList<TotalPermitData> totalPermitDataArrayList = new ArrayList<>();
                                                                                                TotalPermitData totalPermitData = new TotalPermitData();
                                                                                                totalPermitData.setProjectId(projectId);
                                                                                                // The permit type id is stored as the permit type,
                                                                                                // and sync sends it as workPermitId.
                                                                                                totalPermitData.setPermitType(permit_type_id);
                                                                                                totalPermitData.setDateTime(date_time);
                                                                                                totalPermitData.setContractor_id(vendorId);
                                                                                                totalPermitData.setPermit_type(permit_type);
                                                                                                totalPermitData.setLocation_name(area_or_location_of_Site_name);
                                                                                                totalPermitData.setFromTime(from_time);
                                                                                                totalPermitData.setActivity_name(activity_name);
                                                                                                totalPermitData.setOtherVendor(other_contractor);
                                                                                                totalPermitData.setEhs_incharge_emp_id_2(ehs_incharge_2);
                                                                                                totalPermitData.setEhs_incharge_name_2(ehs_incharge_name_2);
                                                                                                totalPermitData.setOtherLocation(other_location);
                                                                                                totalPermitData.setEhs_incharge_name(ehs_incharge_name_1);
                                                                                                totalPermitData.setToTime(to_time);
                                                                                                totalPermitData.setActivity_name(activity_name);
                                                                                                totalPermitData.setActivity_id(activity_id);
                                                                                                totalPermitData.setSub_activity(sub_activity);
                                                                                                totalPermitData.setNameOfAgencyContractor(vendorName);
                                                                                                totalPermitData.setNoOfPersonPerformingJob(no_of_person_performing_this_job);
                                                                                                totalPermitData.setDescriptionOfWorkActivity(description_of_work_activity);
                                                                                                totalPermitData.setNameOfBlaster(name_of_blaster);
                                                                                                totalPermitData.setNameOfRadioGraphy(radiography);
                                                                                                totalPermitData.setSite_in_charge_name(site_in_charge_name);
                                                                                                totalPermitData.setPermitRequestedBy(users.getEmployee_id());
                                                                                                totalPermitData.setPermitRequired("");
                                                                                                totalPermitData.setPermitRequestedByName(users.getName());
                                                                                                totalPermitData.setAcknowlegment(acknowledge_status);
                                                                                                totalPermitData.setEhsIncharge(ehs_incharge_1);
                                                                                                totalPermitData.setSiteIncharge(site_in_charge);
                                                                                                totalPermitData.setLocation(area_or_location_of_Site_id);
                                                                                                totalPermitData.setFloorLocation(floor_id);
                                                                                                totalPermitData.setOtherLocation(other_location);
                                                                                                totalPermitData.setFloor_name(floor_name);
                                                                                                totalPermitData.setDirection_name(direction_name);
                                                                                                totalPermitData.setDirectionLocation(direction_id);
                                                                                                totalPermitData.setShift(shift);
                                                                                                // button_click never assigns permit_pd_id, so the
                                                                                                // row stores whatever the shared field holds at this
                                                                                                // point.
                                                                                                totalPermitData.setPermit_pd_id(permit_pd_id);
                                                                                                // File paths are stored instead of Base64, so the
                                                                                                // photo files must still exist when sync runs.
                                                                                                totalPermitData.setMultipleImage(imgFile);
                                                                                                totalPermitDataArrayList.add(totalPermitData);
                                                                                                // The permit row is inserted before its checklist
                                                                                                // rows, so its row id can be read and linked to
                                                                                                // them.
                                                                                                dataBase.observationDao().insertPermitTotalData(totalPermitDataArrayList);

                                                                                                // The value from getRowId is written as text into
                                                                                                // each checklist row. sendSyncDataOnline later reads
                                                                                                // and deletes these rows using the saved permit's
                                                                                                // row id, so the two must match.
                                                                                                int primary_row_id = dataBase.observationDao().getRowId();
                                                                                                for (int i = 0; i < data_radio_permit.size(); i++) {
                                                                                                    data_radio_permit.get(i).setRow_id_of_permit_table(String.valueOf(primary_row_id));
                                                                                                }
                                                                                                dataBase.observationDao().insertWorkPermitPartB(data_radio_permit);

                                                                                                // The offline save ends the same way as an online
                                                                                                // success: the form closes and a saved message is
                                                                                                // shown.
                                                                                                onBackPressed();
                                                                                                Toast.makeText(HotWorkPermitActivity3.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
                                                                                            }

                                                                                        } else {
                                                                                            snackbar = Snackbar.make(baseLayout, "Please Acknowledge the declaration.", Snackbar.LENGTH_SHORT);
                                                                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                                                                snackbar.getView().setBackgroundColor(HotWorkPermitActivity3.this.getColor(R.color.NotStarted));
                                                                                            }
                                                                                            snackbar.show();
                                                                                        }
                                                                                    } else {
                                                                                        snackbar = Snackbar.make(baseLayout, "Permit Requested By Could Not Be Blank ", Snackbar.LENGTH_SHORT);
                                                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                                                            snackbar.getView().setBackgroundColor(HotWorkPermitActivity3.this.getColor(R.color.NotStarted));
                                                                                        }
                                                                                        snackbar.show();
                                                                                    }
                                                                                } else {
                                                                                    snackbar = Snackbar.make(baseLayout, "Activity Could Not Be Blank ", Snackbar.LENGTH_SHORT);
                                                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                                                        snackbar.getView().setBackgroundColor(HotWorkPermitActivity3.this.getColor(R.color.NotStarted));
                                                                                    }
                                                                                    snackbar.show();
                                                                                }
                                                                            } else {
                                                                                snackbar = Snackbar.make(baseLayout, "Activity Could Not Be Blank ", Snackbar.LENGTH_SHORT);
                                                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                                                    snackbar.getView().setBackgroundColor(HotWorkPermitActivity3.this.getColor(R.color.NotStarted));
                                                                                }
                                                                                snackbar.show();
                                                                            }
                                                                        } else {
                                                                            snackbar = Snackbar.make(baseLayout, "Direction  Could Not Be Blank ", Snackbar.LENGTH_SHORT);
                                                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                                                snackbar.getView().setBackgroundColor(HotWorkPermitActivity3.this.getColor(R.color.NotStarted));
                                                                            }
                                                                            snackbar.show();
                                                                        }
                                                                    } else {
                                                                        snackbar = Snackbar.make(baseLayout, "Direction  Could Not Be Blank ", Snackbar.LENGTH_SHORT);
                                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                                            snackbar.getView().setBackgroundColor(HotWorkPermitActivity3.this.getColor(R.color.NotStarted));
                                                                        }
                                                                        snackbar.show();
                                                                    }
                                                                } else {
                                                                    snackbar = Snackbar.make(baseLayout, "Select Floor ", Snackbar.LENGTH_SHORT);
                                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                                        snackbar.getView().setBackgroundColor(HotWorkPermitActivity3.this.getColor(R.color.NotStarted));
                                                                    }
                                                                    snackbar.show();
                                                                }
                                                            } else {
                                                                snackbar = Snackbar.make(baseLayout, "Select Floor ", Snackbar.LENGTH_SHORT);
                                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                                    snackbar.getView().setBackgroundColor(HotWorkPermitActivity3.this.getColor(R.color.NotStarted));
                                                                }
                                                                snackbar.show();
                                                            }
                                                        } else {
                                                            snackbar = Snackbar.make(baseLayout, "Select Area of Location of site ", Snackbar.LENGTH_SHORT);
                                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                                snackbar.getView().setBackgroundColor(HotWorkPermitActivity3.this.getColor(R.color.NotStarted));
                                                            }
                                                            snackbar.show();
                                                        }
                                                    } else {
                                                        snackbar = Snackbar.make(baseLayout, "Select Area of Location of site ", Snackbar.LENGTH_SHORT);
                                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                            snackbar.getView().setBackgroundColor(HotWorkPermitActivity3.this.getColor(R.color.NotStarted));
                                                        }
                                                        snackbar.show();
                                                    }
                                                } else {
                                                    snackbar = Snackbar.make(baseLayout, "Description of work activity Could Not Be Blank ", Snackbar.LENGTH_SHORT);
                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                        snackbar.getView().setBackgroundColor(HotWorkPermitActivity3.this.getColor(R.color.NotStarted));
                                                    }
                                                    snackbar.show();
                                                }
                                            } else {
                                                snackbar = Snackbar.make(baseLayout, "Number of person performing this job Could Not Be Blank ", Snackbar.LENGTH_SHORT);
                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                    snackbar.getView().setBackgroundColor(HotWorkPermitActivity3.this.getColor(R.color.NotStarted));
                                                }
                                                snackbar.show();
                                            }
                                        } else {
                                            snackbar = Snackbar.make(baseLayout, "Name of Blaster Could Not Be Blank ", Snackbar.LENGTH_SHORT);
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                snackbar.getView().setBackgroundColor(HotWorkPermitActivity3.this.getColor(R.color.NotStarted));
                                            }
                                            snackbar.show();
                                        }
                                    } else {
                                        snackbar = Snackbar.make(baseLayout, "Name of radiography  Could Not Be Blank ", Snackbar.LENGTH_SHORT);
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            snackbar.getView().setBackgroundColor(HotWorkPermitActivity3.this.getColor(R.color.NotStarted));
                                        }
                                        snackbar.show();
                                    }
                                } else {
                                    snackbar = Snackbar.make(baseLayout, "To Time Could Not Be Blank ", Snackbar.LENGTH_SHORT);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        snackbar.getView().setBackgroundColor(HotWorkPermitActivity3.this.getColor(R.color.NotStarted));
                                    }
                                    snackbar.show();
                                }
                            } else {
                                snackbar = Snackbar.make(baseLayout, "From Time Could Not Be Blank ", Snackbar.LENGTH_SHORT);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar.getView().setBackgroundColor(HotWorkPermitActivity3.this.getColor(R.color.NotStarted));
                                }
                                snackbar.show();
                            }
                        } else {
                            snackbar = Snackbar.make(baseLayout, "Select Shift ", Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(HotWorkPermitActivity3.this.getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                        }
                    } else {
                        snackbar = Snackbar.make(baseLayout, "Select Shift ", Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(HotWorkPermitActivity3.this.getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }
                } else {
                    // Reached when site_in_charge is empty. Typing a name without choosing it from
                    // the list leads here.
                    snackbar = Snackbar.make(baseLayout, "Select Site in charge ", Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(HotWorkPermitActivity3.this.getColor(R.color.NotStarted));
                    }
                    snackbar.show();

                }
            } else {
                snackbar = Snackbar.make(baseLayout, "Select Site in charge ", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(HotWorkPermitActivity3.this.getColor(R.color.NotStarted));
                }
                snackbar.show();

            }
        }
    }

    // Uploads the offline-stored permits one at a time; each success removes the head and recurses.
    public void sendSyncDataOnline(final List < TotalPermitData > myData) {
        // The list must not be empty. The permit at index 0 is sent, and its checklist rows are
        // read by its row id.
        final TotalPermitData totalPermitData = myData.get(0);
        List<DataRadioPermit> workPermitData = dataBase.observationDao().getWorkPermitData(String.valueOf(totalPermitData.getRow_id()));
        JSONArray jsonarr = new JSONArray();
        // Only paths were stored, so each photo file is read, compressed and Base64 encoded again,
        // just as when a photo is added.
        for (int i = 0; i < totalPermitData.getMultipleImage().size(); i++) {

            JSONObject filed_array = new JSONObject();
            File file = new File(totalPermitData.getMultipleImage().get(i));
            Bitmap capture_img_bitmap = Compressor.getDefault(getApplicationContext()).compressToBitmap(file);
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            if (capture_img_bitmap != null) {
                capture_img_bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                byte[] byteArray = stream.toByteArray();
                image_string = Base64.encodeToString(byteArray, Base64.NO_WRAP);
            }

            try {
                filed_array.put("imageText", image_string);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonarr.put(filed_array);
        }

        // Stored rows are sent in the same shape as a live submit, with an empty workPermitPbId.
        JSONArray jsonArray = new JSONArray();
        for (int i = 0; i < workPermitData.size(); i++) {
            try {
                JSONObject filed_array = new JSONObject();
                filed_array.put("headingId", workPermitData.get(i).getHeader_id());
                filed_array.put("descId", workPermitData.get(i).getDescription_id());
                filed_array.put("remarks", workPermitData.get(i).getRemarks());
                filed_array.put("status", workPermitData.get(i).getAnswer());
                filed_array.put("number", workPermitData.get(i).getNumber());
                filed_array.put("text", workPermitData.get(i).getText());
                filed_array.put("workPermitPbId", "");
                jsonArray.put(filed_array);
            } catch (JSONException e) {
                e.printStackTrace();
                Log.e(TAG, "error12344=" + e.getMessage());
            }
        }
        // Stored permits are posted to the same create endpoint that online submits use.
        CREATE_URL = BASE_URL + "createWorkPermit";
        loadingDialog.show();
        StringRequest stringRequest = new StringRequest(com.android.volley.Request.Method.POST, CREATE_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Log.e(TAG, "resP_code=" + response);
                            System.out.println(CREATE_URL);
                            loadingDialog.dismiss();
                            JSONObject jsonObj = new JSONObject(response);
                            String statusRes = jsonObj.getString("status");
                            // The local rows are deleted and the head removed only after a
                            // success. The next permit is sent from this response, so uploads run
                            // strictly one after another.
                            if (statusRes.equalsIgnoreCase("success")) {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                dataBase.observationDao().deletetotalDataPermit(totalPermitData.getRow_id());
                                dataBase.observationDao().deleteWorkPermitPartB(String.valueOf(totalPermitData.getRow_id()));
                                // The caller's list is changed in place, so it shrinks by one
                                // after each successful upload.
                                myData.remove(0);
                                if (myData.size() > 0) {
                                    sendSyncDataOnline(myData);

                                } else {
                                    Toast.makeText(HotWorkPermitActivity3.this, "Data Send Successfully", Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                // A failure stops the chain. The failed permit and the ones after
                                // it stay stored until the next start with a connection.
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                snackbar = Snackbar.make(baseLayout, response.toString(), Snackbar.LENGTH_SHORT);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar.getView().setBackgroundColor(HotWorkPermitActivity3.this.getColor(R.color.NotStarted));
                                }
                                snackbar.show();
                            }

                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(HotWorkPermitActivity3.this.getColor(R.color.NotStarted));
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
                    snackbar.getView().setBackgroundColor(HotWorkPermitActivity3.this.getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        }) {

            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // Every value comes from the stored row, not from the form. Syncing therefore does
                // not depend on what the screen currently shows.
                params.put("projectCode", totalPermitData.getProjectId());
                // The stored permit type id goes out as workPermitId. getdata puts the same value
                // into permit_id for that type online, up to surrounding spaces.
                params.put("workPermitId", totalPermitData.getPermitType());
                params.put("dateTime", totalPermitData.getDateTime());
                params.put("activityId", totalPermitData.getActivity_id());
                params.put("subActivity", totalPermitData.getSub_activity());
                params.put("fromTime", totalPermitData.getFromTime());
                params.put("toTime", totalPermitData.getToTime());
                // Offline rows keep the vendor name in nameOfAgencyContractor, so the stored
                // contractor id is sent, as the online path sends vendorId under the same key.
                params.put("nameOfAgencyContractor", totalPermitData.getContractor_id());
                params.put("noOfPersonPerformingJob", totalPermitData.getNoOfPersonPerformingJob());
                params.put("descriptionOfWorkActivity", totalPermitData.getDescriptionOfWorkActivity());
                params.put("nameOfBlaster", totalPermitData.getNameOfBlaster());
                params.put("nameOfRadioGraphy", totalPermitData.getNameOfRadioGraphy());
                params.put("permitRequestedBy", totalPermitData.getPermitRequestedBy());
                params.put("permitRequired", "");
                params.put("otherVendor", totalPermitData.getOtherVendor());
                params.put("ehsIncharge2", totalPermitData.getEhs_incharge_emp_id_2());
                params.put("acknowlegment", totalPermitData.getAcknowlegment());
                params.put("ehsIncharge", totalPermitData.getEhsIncharge());
                // The images encoded from the stored paths go into multipleImage in the order the
                // paths were saved.
                params.put("multipleImage", jsonarr.toString());
                params.put("siteIncharge", totalPermitData.getSiteIncharge());
                params.put("location", totalPermitData.getLocation());
                params.put("floorLocation", totalPermitData.getFloorLocation());
                params.put("otherLocation", totalPermitData.getOtherLocation());
                params.put("directionLocation", totalPermitData.getDirectionLocation());
                params.put("shift", totalPermitData.getShift());
                params.put("partJsonArray", jsonArray.toString());
                System.out.println("Update PARAMS:::::::" + params.toString());
                return params;
            }
        };

        // Each stored permit gets eighteen seconds and no retry, the same as an online create.
        stringRequest.setRetryPolicy(
                new DefaultRetryPolicy(
                        18000,
                        0,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Stores the chosen hour and minute. Seconds and date keep the calendar's earlier values,
     * which at first are those of the time the screen opened.
     */
    TimePickerDialog.OnTimeSetListener fromtime = new TimePickerDialog.OnTimeSetListener() {

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay,
                              int minute) {
            mCalendarFromTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
            mCalendarFromTime.set(Calendar.MINUTE, minute);

            // For example, picking 14:30 when the calendar's seconds are 17 shows 02:30:17 PM.
            updateLabelForFromTime();
        }

    };

    /**
     * Works like fromtime but for the end time. Only the to-time calendar and its field change.
     */
    TimePickerDialog.OnTimeSetListener totime = new TimePickerDialog.OnTimeSetListener() {

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay,
                              int minute) {
            mCalendarToTime.set(Calendar.HOUR_OF_DAY, hourOfDay);
            mCalendarToTime.set(Calendar.MINUTE, minute);

            updateLabelFortoTime();
        }

    };

    private void updateLabelForFromTime() {
        // The US locale keeps the AM and PM text in English whatever the device language, in the
        // hh:mm:ss a pattern that the submit methods convert back.
        SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm:ss a", Locale.US);
        from_time_til.getEditText().setText(outputFormat.format(mCalendarFromTime.getTime()));

    }

    private void updateLabelFortoTime() {
        SimpleDateFormat outputFormat = new SimpleDateFormat("hh:mm:ss a", Locale.US);
        to_time_til.getEditText().setText(outputFormat.format(mCalendarToTime.getTime()));
    }


    /**
     * Loads the towers and their floors for the project, caches them, preselects the stored
     * location and then calls getdirectionData. Create mode passes empty strings; edit mode passes
     * the model's values.
     */
    private void getAreaorLocationOfSite(final String sel_location, String floor_id, final String sel_direc) {
        // All the lists are recreated, so a repeated load does not add to old entries.
        arr_floor_id = new ArrayList<>();
        arr_location_name = new ArrayList<>();
        fieldareaList = new ArrayList<>();
        floorOfflineArrayList = new ArrayList<>();
        floorArrayList = new ArrayList<>();
        // Placeholder adapters are set before the request, so both spinners show the select text
        // while waiting. The placeholder tower's id is the select text, which the tower listener
        // ignores.
        FieldArea obs = new FieldArea();
        obs.setTower_name(Constants.select);
        obs.setTower_id(Constants.select);
        fieldareaList.add(obs);
        ArrayAdapter aa1 = new ArrayAdapter(this, R.layout.layout_textview2, fieldareaList);
        aa1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        area1_location_of_site_spinner.setAdapter(aa1);

        FloorList floor_o = new FloorList();
        floor_o.setFloor_name(Constants.select);
        floor_o.setTower_id(Constants.select);
        floor_o.setFloor_id(Constants.select);
        floorArrayList.add(floor_o);
        // The placeholder floor is also added to the list of floors written to the cache.
        floorOfflineArrayList.add(floor_o);
        // Kept at the same index as fieldareaList: both start with the placeholder and get one
        // entry per tower.
        arr_location_name.add(Constants.select);
        ArrayAdapter aa = new ArrayAdapter(this, R.layout.layout_textview2, floorArrayList);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        area1_floor_of_site_spinner.setAdapter(aa);
        // A plain GET request with the project id in the query string.
        final String URL = BASE_URL + "getFloorAndAreaLocation?projectId=" + projectId;
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObj = new JSONObject(response);
                    String statusRes = jsonObj.getString("status");
                    if (statusRes.equalsIgnoreCase("success")) {
                        JSONArray jsonArray = jsonObj.getJSONArray("area_or_location");
                        System.out.println(jsonArray.length());
                        // A floor list is built for each tower. floorArrayList points to each new
                        // list in turn, so after the loop it holds the last tower's floors until a
                        // tower is chosen.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String tower_name = jsonObject.optString("tower_name");
                            String tower_id = jsonObject.optString("tower_id");
                            FieldArea FieldArea = new FieldArea();
                            FieldArea.setTower_id(tower_id);
                            FieldArea.setTower_name(tower_name);
                            // getJSONArray throws when a tower has no floor key, which sends the
                            // whole reply to the catch branch.
                            JSONArray jsonArray_floor = jsonObject.getJSONArray("floor");
                            floorArrayList = new ArrayList<>();
                            for (int j = 0; j < jsonArray_floor.length(); j++) {
                                JSONObject jsonObject_floor = jsonArray_floor.getJSONObject(j);
                                String floor_name = jsonObject_floor.optString("floorName");
                                String floor_id = jsonObject_floor.optString("floorId");
                                FloorList floor = new FloorList();
                                floor.setFloor_name(floor_name);
                                floor.setTower_id(tower_id);
                                floor.setFloor_id(floor_id);
                                floorArrayList.add(floor);
                                // floorOfflineArrayList collects the floors of every tower for the
                                // cache. The per-tower lists are kept only on each FieldArea.
                                floorOfflineArrayList.add(floor);
                                arr_floor_id.add(floor_id);
                            }
                            arr_location_name.add(tower_name);
                            FieldArea.setFloorLists(floorArrayList);
                            fieldareaList.add(FieldArea);

                        }

                        // fieldareaList always holds at least the placeholder here, so the area
                        // and floor tables are replaced after every success reply.
                        if (fieldareaList.size() > 0) {
                            // Old cached areas are deleted first, so the table holds only this
                            // reply's towers plus the placeholder.
                            dataBase.observationDao().deleteAera();
                            dataBase.observationDao().insertArea(fieldareaList);
                            ArrayAdapter aa1 = new ArrayAdapter(HotWorkPermitActivity3.this, R.layout.layout_textview2, fieldareaList);
                            aa1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            area1_location_of_site_spinner.setAdapter(aa1);

                            dataBase.observationDao().deleteFloor();
                            dataBase.observationDao().insertFloor(floorOfflineArrayList);
                        }

                        // A stored location other than the select text is used as a tower id to
                        // load that tower's cached floors into the floor spinner.
                        if (sel_location != null && !sel_location.equalsIgnoreCase(Constants.select)) {
                            Log.e(TAG, "tower_id=" + sel_location);
                            floorArrayList = (ArrayList<FloorList>) dataBase.observationDao().getfloorList(sel_location);
                            ArrayAdapter aa = new ArrayAdapter(HotWorkPermitActivity3.this, R.layout.layout_textview2, floorArrayList);
                            aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            area1_floor_of_site_spinner.setAdapter(aa);
                        }

                        // The stored location is searched among the tower names. With the
                        // placeholder at 0, the second tower in the reply is position 2. Selecting
                        // it fires the tower listener, which restores sel_floor1.
                        if (sel_location != null && !sel_location.isEmpty()) {
                            int area_location_pos = arr_location_name.indexOf(sel_location);
                            Log.e(TAG, "loc_pos=" + area_location_pos);
                            area1_location_of_site_spinner.setSelection(area_location_pos);

                        }
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        final Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackbar.show();
                    }
                    // Runs for any reply that parses, success or not, so the chain continues to
                    // directions. A parse error or network error stops the chain here.
                    getdirectionData(sel_direc);

                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    final Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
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
                final Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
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

        // A three-minute timeout with one retry.
        stringRequest.setRetryPolicy(
                new DefaultRetryPolicy(
                        180000,
                        1,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Loads the direction master list, replaces the cached directions for the project, preselects
     * the stored direction id and then calls getVendors.
     */
    private void getdirectionData( final String sel_direction) {
        arr_direction_id = new ArrayList<>();
        directionDataArrayList = new ArrayList<>();
        offlinedirectionDataArrayList = new ArrayList<>();
        // The placeholder comes first, with the select text as both id and name, so index 0 is
        // rejected by the submit checks.
        DirectionData directionData = new DirectionData();
        directionData.setId_direction(Constants.select);
        directionData.setDirection_name(Constants.select);
        directionData.setProject_id(projectId);
        directionDataArrayList.add(directionData);
        arr_direction_id.add(Constants.select);
        offlinedirectionDataArrayList.add(directionData);

        if (directionDataArrayList.size() > 0) {
            ArrayAdapter aa3 = new ArrayAdapter(this, R.layout.layout_textview2, directionDataArrayList);
            aa3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            direction_of_site_spinner.setAdapter(aa3);
        }

        final String URL = BASE_URL + "getDirectionMasterList";
        StringRequest stringRequest2 = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObj = new JSONObject(response);
                    String statusRes = jsonObj.getString("status");
                    if (statusRes.equalsIgnoreCase("success")) {
                        JSONArray jsonArray = jsonObj.getJSONArray("directionList");
                        System.out.println(jsonArray.length());
                        // Each entry is added to the direction list and the id list in the same
                        // order, keeping a direction id's index equal to its spinner position.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String fld_description = jsonObject.optString("fld_description");
                            String fld_location_direction_master = jsonObject.optString("fld_location_direction_master");
                            DirectionData directionData = new DirectionData();
                            directionData.setId_direction(fld_location_direction_master);
                            directionData.setDirection_name(fld_description);
                            arr_direction_id.add(fld_location_direction_master);
                            directionData.setProject_id(projectId);
                            directionDataArrayList.add(directionData);
                        }

                        if (directionDataArrayList.size() > 0) {
                            ArrayAdapter aa_direction = new ArrayAdapter(HotWorkPermitActivity3.this, R.layout.layout_textview2, directionDataArrayList);
                            aa_direction.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            direction_of_site_spinner.setAdapter(aa_direction);
                        }

                        if (directionDataArrayList.size() > 0) {
                            // The cached directions of this project are replaced, including the
                            // placeholder, which carries the same project id.
                            dataBase.observationDao().deletedirection(projectId);
                            dataBase.observationDao().insertDirection(directionDataArrayList);
                        }


                        if (sel_direction != null && !sel_direction.isEmpty()) {
                            // For example, if the stored id is the third entry in the reply, its
                            // index is 3, with the placeholder at 0.
                            int floor_pos = arr_direction_id.indexOf(sel_direction);
                            direction_of_site_spinner.setSelection(floor_pos);
                        }

                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        final Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(HotWorkPermitActivity3.this, R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(HotWorkPermitActivity3.this, R.color.textWhite));
                        snackbar.show();
                    }
                    // Called after a success or a non-success status. A parse error or network
                    // error stops the chain here.
                    getVendors();
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    final Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(HotWorkPermitActivity3.this, R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(HotWorkPermitActivity3.this, R.color.textWhite));
                    snackbar.show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                final Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(HotWorkPermitActivity3.this, R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(HotWorkPermitActivity3.this, R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        stringRequest2.setRetryPolicy(
                new DefaultRetryPolicy(
                        180000,
                        1,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueue = Volley.newRequestQueue(HotWorkPermitActivity3.this);
        requestQueue.add(stringRequest2);
        requestQueue.getCache().clear();
    }

    /**
     * Loads vendors for the agency drop-down, writes them to two cache tables and then calls
     * getActivityMaster.
     */
    public void getVendors() {

        // companyid is a fixed value in the URL; only projectId changes between projects.
        final String VENDOR_URL = BASE_URL + "Vendor?companyid=3" + "&projectId=" + projectId;
        StringRequest stringRequestVendor = new StringRequest(VENDOR_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println("VENDOR_URL:::::" + VENDOR_URL);
                    JSONObject jsonObj = new JSONObject(response);
                    String status = jsonObj.getString("status");
                    if (status.equalsIgnoreCase("success")) {
                        JSONArray jsonArray = jsonObj.getJSONArray("Vendor");
                        // Entries are added to vendorList, which is created in onCreate and not
                        // cleared in this method.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            Vendor vendor = new Vendor();
                            // A missing id becomes 0 and a missing name becomes empty.
                            vendor.setVendorId(jsonObject.optString("vendorId", "0"));
                            vendor.setVendorName(jsonObject.optString("name", ""));
                            vendor.setProjectId(projectId);

                            vendorList.add(vendor);

                        }

                        // One cache table is emptied completely and refilled. The other table is
                        // replaced only for this project.
                        if (vendorList.size() > 0) {
                            dataBase.observationDao().deleteVendor();
                            dataBase.observationDao().insertVendor(vendorList);
                        }


                        if (vendorList.size() > 0) {
                            dataBase.vendorDao().deleteVendors(projectId);
                            dataBase.vendorDao().insertVendor(vendorList);

                            ArrayAdapter adapter = new ArrayAdapter(getApplicationContext(), R.layout.autocomplete_custom, vendorList);
                            // Suggestions appear after one typed character.
                            name_of_agency_auto.setThreshold(1);
                            name_of_agency_auto.setAdapter(adapter);

                        }

                        System.out.println("VendorList:::::" + vendorList.size());
                        dismissDialog.dismissProgressDialog(loadingDialog);
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "Could not find Vendor Data!", Snackbar.LENGTH_LONG);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(HotWorkPermitActivity3.this.getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error occurred in fetching data!", Snackbar.LENGTH_LONG);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(HotWorkPermitActivity3.this.getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
                // Called outside the try block, so activities load even after a failed status or a
                // parse error. Only a network error stops the chain.
                getActivityMaster();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "Could not connect to the Server!", Snackbar.LENGTH_LONG);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(HotWorkPermitActivity3.this.getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        });
        RequestQueue requestVendorQueue = Volley.newRequestQueue(this);
        requestVendorQueue.add(stringRequestVendor);
        requestVendorQueue.getCache().clear();

    }

    /**
     * Last step of the chain. It loads the project's activities, caches them and preselects the
     * one whose id equals activity_id.
     */
    public void getActivityMaster() {

        // A placeholder-only adapter shows while waiting. It is rebuilt in the response before the
        // real entries are added.
        observationActivityModelList = new ArrayList<>();
        ObservationActivityModel obs = new ObservationActivityModel();
        obs.setActivity_id(Constants.select);
        obs.setActivity_name(Constants.select);
        observationActivityModelList.add(obs);
        ArrayAdapter aa = new ArrayAdapter(this, R.layout.layout_textview2, observationActivityModelList);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        activity_spinner.setAdapter(aa);
        // The project id is sent in the query as programId.
        final String VENDOR_URL = BASE_URL + "getObservationActivityMaster?programId=" + projectId;
        StringRequest stringRequestVendor = new StringRequest(VENDOR_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println("VENDOR_URL:::::" + VENDOR_URL);
                    JSONObject jsonObj = new JSONObject(response);
                    observationActivityModelList = new ArrayList<>();
                    ObservationActivityModel obs1 = new ObservationActivityModel();
                    obs1.setActivity_id(Constants.select);
                    obs1.setActivity_name(Constants.select);
                    obs1.setProject_id(projectId);
                    observationActivityModelList.add(obs1);
                    ArrayAdapter aa4 = new ArrayAdapter(HotWorkPermitActivity3.this, R.layout.layout_textview2, observationActivityModelList);
                    aa4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    activity_spinner.setAdapter(aa4);
                    String status = jsonObj.getString("status");
                    if (status.equalsIgnoreCase("success")) {
                        JSONArray jsonArray = jsonObj.getJSONArray("list");
                        // -1 means no returned activity matched activity_id.
                        int pos = -1;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            ObservationActivityModel activity = new ObservationActivityModel();
                            activity.setActivity_id(jsonObject.optString("fld_ehs_activity_master_id", "0"));
                            activity.setActivity_name(jsonObject.optString("fld_ehs_activity_desc", ""));
                            activity.setProject_id(projectId);
                            // Matching ignores case and needs a non-empty activity_id. In create
                            // mode pos stays -1 unless an earlier submit already set activity_id.
                            if (activity_id != null && !activity_id.isEmpty() && activity_id.equalsIgnoreCase(jsonObject.optString("fld_ehs_activity_master_id", "0"))) {
                                Log.e(TAG, "activity_id3456=" + i);
                                pos = i;
                            }
                            observationActivityModelList.add(activity);

                        }

                        // Always true because of the placeholder, so the cached activity table is
                        // replaced with the placeholder included.
                        if (observationActivityModelList.size() > 0) {
                            dataBase.observationDao().deleteActivity();
                            dataBase.observationDao().insertActivity(observationActivityModelList);
                            ArrayAdapter aa1 = new ArrayAdapter(HotWorkPermitActivity3.this, R.layout.layout_textview2, observationActivityModelList);
                            aa1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            // With no match, pos is -1 and the selection becomes 0, the
                            // placeholder. A match at reply index 2 selects spinner position 3.
                            activity_spinner.setAdapter(aa1);

                            // +1 skips the "select" placeholder at index 0
                            activity_spinner.setSelection(pos + 1);

                        }
                        System.out.println("VendorList:::::" + vendorList.size());
                        dismissDialog.dismissProgressDialog(loadingDialog);
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "Could not find Vendor Data!", Snackbar.LENGTH_LONG);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(HotWorkPermitActivity3.this.getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error occurred in fetching data!", Snackbar.LENGTH_LONG);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(HotWorkPermitActivity3.this.getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "Could not connect to the Server!", Snackbar.LENGTH_LONG);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(HotWorkPermitActivity3.this.getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        });
        // No retry policy is set here, so Volley's default timeout and retry count apply.
        RequestQueue requestVendorQueue = Volley.newRequestQueue(this);
        requestVendorQueue.add(stringRequestVendor);
        requestVendorQueue.getCache().clear();

    }

    /**
     * Refreshes isConnected when the screen comes back. With no active network the previous value
     * stays, because only a non-null NetworkInfo is read.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            isConnected = networkInfo.isConnected();
            Log.e(TAG, "isConnected456=" + isConnected);
        }
    }

    /**
     * Loads create-mode master data from the network when connected and from the cache otherwise.
     */
    private void checkDataConnection(boolean isConnected) {
        if (isConnected) {
            getdata("");
        } else {
            showofflineData();
        }
    }


    /**
     * Builds the form only from cached tables, for create mode without a connection. Nothing is
     * fetched, and the floor list holds just its placeholder until a tower is chosen.
     */
    private void showofflineData() {

        fieldareaList = new ArrayList<>();
        floorOfflineArrayList = new ArrayList<>();
        floorArrayList = new ArrayList<>();
        floorArrayList = new ArrayList<>();
        directionDataArrayList = new ArrayList<>();
        offlinedirectionDataArrayList = new ArrayList<>();
        siteInchargeModelList = new ArrayList<>();
        observationActivityModelList = new ArrayList<>();

        observationActivityModelList = new ArrayList<>();
        // A placeholder adapter is set first and then replaced by the cached activities, so the
        // spinner ends up showing exactly what the cache holds.
        ObservationActivityModel ofile = new ObservationActivityModel();
        ofile.setActivity_name(Constants.select);
        ofile.setActivity_id(Constants.select);
        observationActivityModelList.add(ofile);
        ArrayAdapter aa_activity = new ArrayAdapter(this, R.layout.layout_textview2, observationActivityModelList);
        aa_activity.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        activity_spinner.setAdapter(aa_activity);
        // Reads the cache by the Projects object's id rather than by the projectId field.
        observationActivityModelList = dataBase.observationDao().getActivitydata(projects.getProjectId());
        ArrayAdapter aa_activity_1 = new ArrayAdapter(this, R.layout.layout_textview2, observationActivityModelList);
        aa_activity_1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        activity_spinner.setAdapter(aa_activity_1);

        // Only the first cached EHS in-charge is used, for both the shown name and the id that is
        // submitted.
        ArrayList<EHSInchargeModel> ehsInchargeModelArrayList = (ArrayList<EHSInchargeModel>) dataBase.observationDao().getehsInchargeData();
        if (ehsInchargeModelArrayList.size() > 0) {
            ehs_incharge_1 = ehsInchargeModelArrayList.get(0).getEhs_incharge();
            ehs_incharge_name_1 = ehsInchargeModelArrayList.get(0).getEhs_incharge_name();
            tv_ehs_incharge_1.setText(ehsInchargeModelArrayList.get(0).getEhs_incharge_name() + "(" + ehsInchargeModelArrayList.get(0).getEhs_incharge_user_name() + ")");
        }


        FloorList floor_o = new FloorList();
        floor_o.setFloor_name(Constants.select);
        floor_o.setTower_id(Constants.select);
        floor_o.setFloor_id(Constants.select);
        floorArrayList.add(floor_o);

        DirectionData directionData = new DirectionData();
        directionData.setId_direction(Constants.select);
        directionData.setDirection_name(Constants.select);
        directionDataArrayList.add(directionData);
        offlinedirectionDataArrayList.add(directionData);
        // The cached areas and directions replace these lists, so the placeholders added just
        // above are not part of them unless the cache holds one.
        fieldareaList = (ArrayList<FieldArea>) dataBase.observationDao().getFiledarea();
        directionDataArrayList = (ArrayList<DirectionData>) dataBase.observationDao().getDirectionList();

        // This spinner uses the platform's simple spinner item layout, while the other spinners
        // here use layout_textview2.
        ArrayAdapter aa2 = new ArrayAdapter(this, android.R.layout.simple_spinner_item, fieldareaList);
        aa2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        area1_location_of_site_spinner.setAdapter(aa2);

        ArrayAdapter aa_floor = new ArrayAdapter(this, R.layout.layout_textview2, floorArrayList);
        aa_floor.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        area1_floor_of_site_spinner.setAdapter(aa_floor);

        ArrayAdapter aa_direction = new ArrayAdapter(this, R.layout.layout_textview2, directionDataArrayList);
        aa_direction.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        direction_of_site_spinner.setAdapter(aa_direction);


        ArrayList<WorkPermitChildModel> usersList = new ArrayList<>();
        WorkPermitGrpModel2 workPermitGrpModel2 = new WorkPermitGrpModel2();
        // The checklist groups for this permit type come from the cache. Each group then gets its
        // rows by its permit id and group id.
        ArrayList<WorkPermitGrpModel> workPermitGrpModelArrayList = (ArrayList<WorkPermitGrpModel>) dataBase.observationDao().getWorkpermitGroupData(permit_type_id);
        for (int i = 0; i < workPermitGrpModelArrayList.size(); i++) {
            ArrayList<WorkPermitChildModel> workPermitChildModelArrayList = (ArrayList<WorkPermitChildModel>) dataBase.observationDao().getworkpermiChildlist(workPermitGrpModelArrayList.get(i).getPermit_id(), workPermitGrpModelArrayList.get(i).getId());
            workPermitGrpModelArrayList.get(i).setArrayList(workPermitChildModelArrayList);

        }

        // Without cached groups no adapter is made, and button_click then sends an empty
        // checklist.
        if (workPermitGrpModelArrayList.size() > 0) {
            workPermitGrpAdapter = new WorkPermitGrpAdapter2(HotWorkPermitActivity3.this, workPermitGrpModelArrayList);
            recyclerView.setLayoutManager(new LinearLayoutManager(HotWorkPermitActivity3.this, RecyclerView.VERTICAL, false));
            recyclerView.setAdapter(workPermitGrpAdapter);
            recyclerView.setHasFixedSize(true);
        }

        // The site in-charge drop-down is filled from the cache. Picking an entry sets the id that
        // button_click requires.
        siteInchargeModelList = dataBase.observationDao().getSiteincharge();
        if (siteInchargeModelList.size() > 0) {
            ArrayAdapter adapter = new ArrayAdapter(HotWorkPermitActivity3.this, android.R.layout.simple_selectable_list_item, siteInchargeModelList);
            section_incharge_auto.setThreshold(1);
            section_incharge_auto.setAdapter(adapter);
        }
        section_incharge_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                SiteInchargeModel siteInchargeModel = (SiteInchargeModel) parent.getItemAtPosition(i);
                site_in_charge = siteInchargeModel.getEmpId();
                site_in_charge_name = siteInchargeModel.getEmpName();
                siteInchargeModel.getUser_name();
            }
        });

        // Cached vendors replace vendorList and feed the agency drop-down, which suggests after
        // one character.
        vendorList = dataBase.observationDao().getVendorList();
        ArrayAdapter adapter = new ArrayAdapter(getApplicationContext(), R.layout.autocomplete_custom, vendorList);
        name_of_agency_auto.setThreshold(1);
        name_of_agency_auto.setAdapter(adapter);


    }

    /**
     * Loads the WorkPermit data for the project: EHS in-charges, the site in-charge list and, when
     * the argument is empty, this type's checklist, followed by the location chain. A non-empty
     * argument, used in edit mode, only restores the site in-charge.
     */
    private void getdata(String site_in_charge_id) {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        // Both lists are recreated, so a reload does not add to earlier results.
        siteInchargeModelList = new ArrayList<>();
        workPermitGrpModelArrayList = new ArrayList<>();
        final String URL = BASE_URL + "WorkPermit?projectId=" + projectId;
        Log.e(TAG, "url=" + URL);
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObj = new JSONObject(response);
                    String statusRes = jsonObj.getString("status");
                    if (statusRes.equalsIgnoreCase("success")) {

                        // getString throws when any of these keys is missing, which sends the
                        // reply to the catch branch before the checklist is built.
                        ehs_incharge_name_1 = jsonObj.getString("ehsInchargeName");
                        String ehsInchargeUserName_1 = jsonObj.getString("ehsInchargeUserName");
                        String ehsInchargeUserName_2 = jsonObj.getString("ehsInchargeUserName_2");
                        ehs_incharge_1 = jsonObj.getString("ehsInchargeEMpId");
                        ehs_incharge_2 = jsonObj.getString("ehsInchargeEMpId_2");
                        ehs_incharge_name_2 = jsonObj.getString("ehsInchargeName_2");
                        // Both EHS in-charges are shown as Name(username).
                        tv_ehs_incharge_1.setText(ehs_incharge_name_1+"("+ehsInchargeUserName_1+")");
                        tv_ehs_incharge_2.setText(ehs_incharge_name_2+"("+ehsInchargeUserName_2+")");


                        // The site in-charge data is nested one object deep, with its list under a
                        // second key.
                        JSONObject siteInchargeData = jsonObj.getJSONObject("siteInchargeDetails");
                        if (siteInchargeData != null) {
                            JSONArray jsonArrayInchargeData = siteInchargeData.getJSONArray("siteInchargedetails");

                            for (int i = 0; i < jsonArrayInchargeData.length(); i++) {
                                JSONObject jsonObject = jsonArrayInchargeData.getJSONObject(i);
                                String emp_name = jsonObject.optString("siteincharge_emp_name");
                                String emp_id = jsonObject.optString("siteincharge_user_id");
                                String user_name = jsonObject.optString("siteincharge_user_name");
                                SiteInchargeModel siteInchargeModel = new SiteInchargeModel();
                                siteInchargeModel.setEmpId(emp_id);
                                siteInchargeModel.setEmpName(emp_name);
                                siteInchargeModel.setUser_name(user_name);
                                siteInchargeModelList.add(siteInchargeModel);

                            }

                            if (siteInchargeModelList.size() > 0) {
                                ArrayAdapter adapter = new ArrayAdapter(HotWorkPermitActivity3.this, android.R.layout.simple_selectable_list_item, siteInchargeModelList);
                                section_incharge_auto.setThreshold(1);
                                section_incharge_auto.setAdapter(adapter);

                            }

                            // When the given id equals an entry's employee id, ignoring case, the
                            // id is kept in site_in_charge and the text shows Name(username).
                            for (int i = 0; i < siteInchargeModelList.size(); i++) {
                                if (site_in_charge_id.equalsIgnoreCase(siteInchargeModelList.get(i).getEmpId())) {
                                    site_in_charge = site_in_charge_id;
                                    section_incharge_auto.setText(siteInchargeModelList.get(i).getEmpName()+"("+siteInchargeModelList.get(i).getUser_name()+")");
                                }
                            }


                            // Picking a name stores its employee id, which button_click requires.
                            // Typing alone does not set it.
                            section_incharge_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
                                    SiteInchargeModel siteInchargeModel = (SiteInchargeModel) parent.getItemAtPosition(i);
                                    site_in_charge = siteInchargeModel.getEmpId();
                                    site_in_charge_name = siteInchargeModel.getEmpName();
                                    String user_name = siteInchargeModel.getUser_name();
                                }
                            });
                        }

                        // Create mode only: the checklist is built from the permit type master
                        // list in the reply.
                        if (site_in_charge_id.isEmpty() || site_in_charge_id == null) {
                            JSONArray jsonPermitTypeMasterArray = jsonObj.getJSONArray("tbl_permit_type_master");
                            System.out.println(jsonPermitTypeMasterArray.length());
                            if (jsonPermitTypeMasterArray != null && jsonPermitTypeMasterArray.length() > 0) {
                                for (int i = 0; i < jsonPermitTypeMasterArray.length(); i++) {
                                    JSONObject jsonObjectPermitTypeMaster = jsonPermitTypeMasterArray.getJSONObject(i);
                                    String permit_name = "";
                                    if (jsonObjectPermitTypeMaster.has("name_heading")) {
                                        permit_name = jsonObjectPermitTypeMaster.getString("name_heading");
                                    }
                                    // permit_id is set for every type scanned, and the loop breaks
                                    // at the match, so it ends as the matching id. If nothing
                                    // matches, it holds the last type's id.
                                    permit_id = jsonObjectPermitTypeMaster.getString("id_Heading");
                                    Log.e(TAG, "permit_name=" + permit_name);
                                    // Reset for every type, so only the matching type's groups
                                    // remain after the loop.
                                    workPermitGrpModelArrayList = new ArrayList<>();
                                    arrayList = new ArrayList<>();
                                    // Ids are compared after trimming spaces and ignoring case, so
                                    // " 7" matches "7".
                                    if (permit_id.trim().equalsIgnoreCase(permit_type_id.trim())) {
                                        JSONArray jsonPermitDescListArray = jsonObjectPermitTypeMaster.getJSONArray("tbl_permit_desc_list");
                                        JSONArray jsonheader_Array = jsonObjectPermitTypeMaster.getJSONArray("tbl_permit_header");

                                        // Rows that are not under a heading form one group with an
                                        // empty heading and id 0. That group is placed before the
                                        // headed groups.
                                        if (jsonPermitDescListArray.length() > 0) {
                                            WorkPermitGrpModel workPermitGrpModel = new WorkPermitGrpModel();
                                            workPermitGrpModel.setHeading("");
                                            workPermitGrpModel.setId("0");
                                            for (int perDescIndex = 0; perDescIndex < jsonPermitDescListArray.length(); perDescIndex++) {
                                                JSONObject jsonObjectDescArrayObj = jsonPermitDescListArray.getJSONObject(perDescIndex);
                                                String name = jsonObjectDescArrayObj.optString("name_sub_desc");
                                                String id = jsonObjectDescArrayObj.optString("id_sub_desc");
                                                // A missing or empty fld_option keeps the previous
                                                // row's type in fld_option_type.
                                                if (jsonObjectDescArrayObj.has("fld_option") && !jsonObjectDescArrayObj.isNull("fld_option") && !jsonObjectDescArrayObj.optString("fld_option").isEmpty()) {
                                                    fld_option_type = jsonObjectDescArrayObj.optString("fld_option");
                                                }

                                                Log.e(TAG, "description=" + name + ",id=" + id);
                                                WorkPermitChildModel childModel = new WorkPermitChildModel();
                                                childModel.setDesciption(name);
                                                childModel.setHeader_id("0");
                                                childModel.setHeader_name("");
                                                childModel.setFld_option(fld_option_type);
                                                childModel.setId(id);
                                                arrayList.add(childModel);

                                            }
                                            workPermitGrpModel.setArrayList(arrayList);
                                            workPermitGrpModelArrayList.add(workPermitGrpModel);
                                        }


                                        // Each heading becomes a group whose rows carry that
                                        // heading's id and name.
                                        if (jsonheader_Array.length() > 0) {
                                            for (int perDescIndex = 0; perDescIndex < jsonheader_Array.length(); perDescIndex++) {
                                                JSONObject jsonObjectDescArrayObj = jsonheader_Array.getJSONObject(perDescIndex);
                                                String header_name = jsonObjectDescArrayObj.optString("name_subHeading");
                                                String header_id = jsonObjectDescArrayObj.optString("id_grp_subHeading");

                                                WorkPermitGrpModel workPermitGrpModel = new WorkPermitGrpModel();
                                                workPermitGrpModel.setHeading(header_name);
                                                workPermitGrpModel.setId(header_id);
                                                JSONArray jsonArray_desc = jsonObjectDescArrayObj.getJSONArray("tbl_permit_desc");
                                                Log.e(TAG, "json123=" + jsonArray_desc);

                                                arrayList = new ArrayList<>();
                                                for (int jsonIndex = 0; jsonIndex < jsonArray_desc.length(); jsonIndex++) {
                                                    JSONObject jsonObject = jsonArray_desc.getJSONObject(jsonIndex);
                                                    Log.e(TAG, "json123=" + jsonObject);
                                                    String header_desc = jsonObject.optString("name_sub_desc");
                                                    String header_desc_id = jsonObject.optString("id_sub_desc");
                                                    // optString gives an empty string when the option is
                                                    // missing, so a headed row without an option gets an
                                                    // empty type instead of taking the previous row's
                                                    // type.
                                                    String fld_option = jsonObject.optString("fld_option");
                                                    Log.e(TAG, "header_desc=" + header_desc + "header_desc_id=" + header_desc_id);

                                                    if (jsonObject.has("fld_option") && !jsonObject.isNull("fld_option") && !jsonObject.optString("fld_option").isEmpty()) {
                                                        fld_option = jsonObject.optString("fld_option");
                                                    }

                                                    WorkPermitChildModel childModel = new WorkPermitChildModel();
                                                    childModel.setDesciption(header_desc);
                                                    childModel.setHeader_id(header_id);
                                                    childModel.setHeader_name(header_name);
                                                    childModel.setFld_option(fld_option);
                                                    childModel.setId(header_desc_id);
                                                    arrayList.add(childModel);

                                                }

                                                workPermitGrpModel.setArrayList(arrayList);
                                                workPermitGrpModelArrayList.add(workPermitGrpModel);
                                            }


                                        }
                                        // Stops at the first matching permit type, so later
                                        // entries in the master list are not read.
                                        break;
                                    }
                                }


                            }


                            // With no groups, the previous adapter, if any, stays in place.
                            if (workPermitGrpModelArrayList.size() > 0) {
                                workPermitGrpAdapter = new WorkPermitGrpAdapter2(HotWorkPermitActivity3.this, workPermitGrpModelArrayList);
                                recyclerView.setLayoutManager(new LinearLayoutManager(HotWorkPermitActivity3.this, RecyclerView.VERTICAL, false));
                                recyclerView.setAdapter(workPermitGrpAdapter);
                                recyclerView.setHasFixedSize(true);

                            }

                            // Create mode continues with the locations from here; edit mode starts
                            // that step from onCreate instead.
                            getAreaorLocationOfSite("", "", "");
                        }

                        if (loadingDialog != null)
                            dismissDialog.dismissProgressDialog(loadingDialog);
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        final Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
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
                    final Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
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
                final Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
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

        stringRequest.setRetryPolicy(
                new DefaultRetryPolicy(
                        180000,
                        1,
                        DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Besides reloading, this updates isConnected, which button_click reads to choose between
     * posting the permit and storing it.
     */
    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {
        this.isConnected = isConnected;
        // DroidNet reports the current state once when registered. firstTime skips that first
        // report, so data is not loaded twice at start-up. Later reconnects in create mode load
        // the create data again.
        if (isConnected && firstTime != true && "create".equalsIgnoreCase(create_or_edit_status)) {
            getdata("");
        }
        firstTime = false;
    }

    /**
     * Removes the DroidNet listener added in onCreate, so connectivity callbacks stop once the
     * screen is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mDroidNet.removeInternetConnectivityChangeListener(this);
    }

}
