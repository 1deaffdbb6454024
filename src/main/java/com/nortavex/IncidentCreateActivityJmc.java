/*
 * Runs an incident reporting form. When online it is sent to a web API as a form POST; when
 * offline it is saved to the local database. Online, onCreate starts a request chain (areas with
 * floors, then master lists, then project manager and EHS incharge, then vendors), and each step
 * refreshes local tables and binds spinners. Offline, showofflineData binds the same spinners from
 * those tables. Reports saved offline are resent one at a time by sendOfflineData when the screen
 * opens online. report() copies the fields into shared string fields and submits only if no check
 * set flag; witness rows and photos sit in parallel lists whose indexes must line up.
 */
package com.nortavex;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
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
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.droidnet.DroidListener;
import com.droidnet.DroidNet;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.shreyaspatil.MaterialDialog.AbstractDialog;
import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;
import com.shreyaspatil.MaterialDialog.interfaces.DialogInterface;
import com.nortavex.Database.DataBase;
import com.nortavex.Models.BodyPartInjuryModel;
import com.nortavex.Models.FieldAreaIncidentModel;
import com.nortavex.Models.FloorIncidentModel;
import com.nortavex.Models.IncidentContractorModel;
import com.nortavex.Models.IncidentCreationModel;
import com.nortavex.Models.IncidentTypeModel;
import com.nortavex.Models.InjuryTypeModel;
import com.nortavex.Models.WorkActivityMasterModel;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers with DroidNet in onCreate as a connectivity listener, so onInternetConnectivityChanged
 * keeps isConnected current alongside the ConnectivityManager reads in onCreate and onResume. The
 * online and offline paths of both loading and submitting branch on that one field.
 */
public class IncidentCreateActivityJmc extends BaseActivity implements DroidListener {
    private String TAG = getClass().getSimpleName();
    /**
     * Holds the contractor chosen for each witness row, stored at the row's number minus one.
     * Slots are created lazily by the row's autocomplete listener, so the list can be shorter than
     * the witness lists or contain empty models. getWitnessJSON treats both cases as a missing
     * contractor.
     */
    List<IncidentContractorModel> incidentContractorModelList;
    CoordinatorLayout baseLayout;
    LinearLayout witnessLayout, imageThumbLayout;
    HorizontalScrollView image_hsv;
    /**
     * Set to false after the first connectivity callback. That first callback therefore never
     * reloads the area list, which onCreate has already loaded through checkDataConnection.
     */
    boolean firstTime = true;
    /**
     * Chooses between the network and the local database in the area listener, in
     * checkDataConnection and in report(). It only becomes true when an active network reports
     * itself connected, or when DroidNet says so.
     */
    private boolean isConnected = false;
    Snackbar snackbar;
    Button addBtn, removeBtn, reportBtn;
    ImageView photoBtn, back_btn;
    /**
     * Floors bound to the floor spinner. Online it ends up pointing at the floor list of whichever
     * area was parsed last or selected last; each area model keeps its own list.
     */
    List<FloorIncidentModel> floorArrayList;
    /**
     * Every floor of every area plus one leading placeholder, collected while parsing so that the
     * whole set can replace the local floor table in one insert.
     */
    List<FloorIncidentModel> floorOfflineArrayList;
    /**
     * Bound to the contractor spinner and to each witness row's autocomplete. init replaces it
     * with an empty list that getVendors then fills in place, so rows added afterwards see the
     * vendors.
     */
    List<IncidentContractorModel> vendorList;
    DismissDialog dismissDialog;
    ArrayList<String> contractorList;
    Projects project;
    Spinner bodyPart_spinner, injuryType_spinner, activity_spinner, location_spinner, incidentType_spinner, contractor_spinner, floor_spinner, hospital_spinner, govt_spinner, loss_spinner;
    List<IncidentTypeModel> incidentTypeModelList;
    List<InjuryTypeModel> injuryTypeList;
    List<WorkActivityMasterModel> workActivityMasterModelArrayList;
    List<BodyPartInjuryModel> bodyPartInjuryModelList;
    /**
     * Read from the launching intent's extras; every endpoint URL is this value followed by a path
     * such as CreateNewIncident.
     */
    String BASE_URL;
    String vendorId = "";
    String sel_floor_id = "";
    /**
     * Last Base64 image produced, overwritten by each encode in sendOfflineData and
     * onActivityResult; the per-image values live in the lists built from it.
     */
    String image_string = "";
    String sel_floor_name = "";
    String vendorName = "";
    String other_loc = "";
    TextInputLayout other_location_til;
    AutoCompleteTextView auto_status;
    Users users;
    File outFile;
    TextView reportingDate_txt;
    TextInputEditText reportedBy_et, desc_et, incidentDate_et, incidentTime_et, injuredName_et, injuryReason_et, designation_tet,
            firstAiderName_et, treatmentDate_et, treatment_til, manpowerLoss_til, totalLoss_til, productivityLoss_til, materialLoss_til,
            dob_tet, age_tet;
    RadioGroup rgp_on_duty, rgp_sex;
    TextInputEditText incidentDate_til, incidentTime_til, injuredName_til, injuryReason_til, firstAiderName_til,
            treatmentDate_til, desc_til, reportedBy_til;
    LinearLayout facLayout, damage_ll;
    List<FieldAreaIncidentModel> locationList;
    ArrayList<FieldAreaIncidentModel> fieldareaList;
    BottomSheetMaterialDialog imageDialog;
    private DroidNet mDroidNet;
    Webservice webservice;
    /**
     * Grows in step with arr_image_string and imgFile, one entry per image that decoded
     * successfully.
     */
    ArrayList<Bitmap> bitmapList;
    /**
     * Cleared only at the start of report(). Each failing check there, and in getWitnessJSON, sets
     * it, and a true value stops the submit.
     */
    boolean flag = false;
    /**
     * Base64 PNG text of each attached photo in attach order; getImageJSONArray wraps each entry
     * as an imageText object for the online POST.
     */
    ArrayList<String> arrTypeOfInjuryId, arrTypeOfInjuryName, arr_image_string;
    /**
     * One EditText per witness row, appended by addWitness and popped by removeWitness, so index i
     * in every list refers to the same row.
     */
    ArrayList<EditText> witnessNameList, witnessAgeList, witnessIdList, witnessTradeList, witnessOtherContractorName;
    /**
     * Next index to give a thumbnail; it equals the number of thumbnails shown, and therefore the
     * position of the next path in imgFile.
     */
    int img_tag = 0;
    DataBase dataBase;
    /**
     * File paths of attached photos in attach order. Offline reports store these paths and
     * sendOfflineData re-encodes them, while thumbnails open them in the zoom screen.
     */
    ArrayList<String> imgFile;
    List<com.nortavex.Models.WitnessModel> witnessModelList;
    Permission permission;
    ArrayList<String> yesNoList;
    ArrayList<NameAndIdModel> statusList;
    List<ProjectManagerAndEHSInchargeModel> projectManagerAndEHSInchargeModelList;
    Dialog loadingDialog;
    /**
     * Employee ids of the EHS incharge and project manager sent with each report. They are filled
     * from the server response or, offline, from the first cached row, and stay empty if neither
     * is available.
     */
    String ehsInchargeEmpID = "";
    String projectManagerEmpID = "";
    String ehs_incharge;
    TextInputLayout ehs_incharge_til, project_manager_til;
    TextInputEditText ehsIncharge_et, ehsIncharge_til, pm_et, pm_til;
    /**
     * Path of the file handed to the camera app; onActivityResult adds it to imgFile once that
     * file decodes.
     */
    String file_path = "";
    ArrayList<Projects> projectList;
    String sex = "";
    String sel_on_duty = "";
    String location = "";
    String loc_name = "";
    String incident_type = "";
    String incident_type_name = "";
    String incident_desc = "";
    String reported_by = "";
    /**
     * Sent as yyyy-MM-dd HH:mm:ss, while the screen shows the same moment as dd-MMM-yyyy,
     * HH:mm:ss.
     */
    String reporting_date_time = "";
    String incident_date = "";
    String incident_time = "";
    String incident_activity_type = "";
    String incident_activity_type_name = "";
    String injuredName = "";
    String designation = "";
    String age = "";
    String injuryType = "";
    String injuryTypeName = "";
    String dob = "";
    String injuryPart = "";
    String injuryPartName = "";
    String injuryReason = "";
    String treatment = "";
    String firstAiderName = "";
    String photoInjured = "";
    String photoFirstAider = "";
    String treatmentDate = "";
    String hospital = "";
    String reported = "";
    String damage = "";
    String materialLossDamage = "";
    String manpowerLoss = "";
    String productivityLoss = "";
    String totalLoss = "";
    String createdBy = "";
    String image_list = "";
    String witness_list = "";
    /**
     * Number of witness rows, raised before addWitness runs and lowered after removeWitness, so
     * the first row gets number 1 and contractor slot 0.
     */
    int witnessCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /* Inflate the page content into the drawer layout */
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View contentView = inflater.inflate(R.layout.activity_incident_create, null, false);
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("Incident Report");

        Bundle bundle = getIntent().getExtras();
        statusList = new ArrayList<>();
        incidentContractorModelList = new ArrayList<>();
        locationList = new ArrayList<>();
        arr_image_string = new ArrayList<>();
        injuryTypeList = new ArrayList<>();
        incidentTypeModelList = new ArrayList<>();
        bodyPartInjuryModelList = new ArrayList<>();
        dataBase = DataBase.getDatabase(getApplicationContext());
        imgFile = new ArrayList<>();
        projectManagerAndEHSInchargeModelList = new ArrayList<>();
        bitmapList = new ArrayList<>();

        if (bundle != null) {
            // Falls back to the field's current value, which is still null at this point, when the
            // extra is absent.
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            project = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
        }
        /* All components and initialization */
        baseLayout = findViewById(R.id.incidentCreate_baseLayout);
        witnessLayout = findViewById(R.id.incidentCreate_witnessLayout);
        addBtn = findViewById(R.id.incidentCreate_addWitness_btn);
        other_location_til = findViewById(R.id.incidentCreate_otherLocation_textInput);
        project_manager_til = findViewById(R.id.incidentCreate_pm_textInput);
        floor_spinner = findViewById(R.id.floor_spinner);
        dob_tet = findViewById(R.id.dob_tet);
        auto_status = findViewById(R.id.auto_status);
        rgp_on_duty = findViewById(R.id.rgp_on_duty);
        designation_tet = findViewById(R.id.designation_tet);
        rgp_sex = findViewById(R.id.rgp_sex);
        age_tet = findViewById(R.id.age_tet);
        ehs_incharge_til = findViewById(R.id.incidentCreate_ehsIncharge_textInput);
        removeBtn = findViewById(R.id.incidentCreate_removeWitness_btn);
        location_spinner = findViewById(R.id.incidentCreate_location_spinner);
        incidentType_spinner = findViewById(R.id.incidentCreate_type_spinner);

        back_btn = findViewById(R.id.back_btn);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Swapping the floor adapter here is what makes the floor choices follow the chosen area;
        // the placeholder area leaves the previous floor adapter in place.
        location_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                FieldAreaIncidentModel fieldAreaIncidentModel = (FieldAreaIncidentModel) adapterView.getItemAtPosition(i);
                final String tower_id = fieldAreaIncidentModel.getTower_id();
                Log.e(TAG, "tower_id=" + tower_id);
                if (tower_id != null) {
                    // Compares against the placeholder id that both getAreaorLocationOfSite and
                    // the offline cache put in the first spinner row.
                    if (!tower_id.equalsIgnoreCase(Constants.select)) {
                        Log.e(TAG, "tower_id=" + tower_id);
                        // Online areas carry their floors from the parsed response, but offline
                        // areas are looked up by tower id in the floor table, where
                        // getAreaorLocationOfSite stored every floor with its tower id.
                        if (isConnected) {
                            floorArrayList = fieldAreaIncidentModel.getFloorLists();
                        } else {
                            floorArrayList = dataBase.incidentDAO().getFloor(tower_id);
                        }
                        // The online per-area list has no placeholder row, so picking an area
                        // immediately selects its first floor.
                        ArrayAdapter arrayAdapter = new ArrayAdapter<>(IncidentCreateActivityJmc.this, R.layout.layout_textview2, floorArrayList);
                        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        floor_spinner.setAdapter(arrayAdapter);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        contractor_spinner = findViewById(R.id.incidentCreate_contractor_spinner);
        bodyPart_spinner = findViewById(R.id.incidentCreate_injuryPart_spinner);
        injuryType_spinner = findViewById(R.id.incidentCreate_injuryType_spinner);
        reportingDate_txt = findViewById(R.id.incidentCreate_reportingTime);
        facLayout = findViewById(R.id.incidentCreate_fac_ll);
        reportBtn = findViewById(R.id.incidentCreate_submit_btn);
        hospital_spinner = findViewById(R.id.incidentCreate_hospital_spinner);
        govt_spinner = findViewById(R.id.incidentCreate_govt_spinner);
        loss_spinner = findViewById(R.id.incidentCreate_damage_spinner);
        damage_ll = findViewById(R.id.incidentCreate_damageLayout);
        activity_spinner = findViewById(R.id.incidentCreate_activity_spinner);
        injuredName_et = findViewById(R.id.incidentCreate_injuredName_editText);
        injuryReason_et = findViewById(R.id.incidentCreate_injuryReason_editText);
        firstAiderName_et = findViewById(R.id.incidentCreate_injuredFirstAid_editText);
        desc_et = findViewById(R.id.incidentCreate_description_editText);
        reportedBy_et = findViewById(R.id.incidentCreate_reportedBy_editText);
        pm_et = findViewById(R.id.incidentCreate_pm_editText);
        ehsIncharge_et = findViewById(R.id.incidentCreate_ehsIncharge_editText);
        incidentDate_et = findViewById(R.id.incidentCreate_incidentDate_editText);
        incidentTime_et = findViewById(R.id.incidentCreate_incidentTime_editText);
        photoBtn = findViewById(R.id.incidentCreate_capturepicture);
        image_hsv = findViewById(R.id.incidentCreate_image_hsv);
        imageThumbLayout = findViewById(R.id.incidentCreate_imageLayout);
        treatmentDate_et = findViewById(R.id.incidentCreate_treatmentDate_editText);
        /* Loading Dialog */
        loadingDialog = new Dialog(IncidentCreateActivityJmc.this);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        Objects.requireNonNull(loadingDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dismissDialog = new DismissDialog();

        witnessAgeList = new ArrayList<>();
        witnessTradeList = new ArrayList<>();
        witnessNameList = new ArrayList<>();
        witnessIdList = new ArrayList<>();
        witnessOtherContractorName = new ArrayList<>();

        witnessCount = witnessNameList.size();
        System.out.println("witnessCount::::::" + witnessCount);
        // The count is raised before addWitness runs because addWitness uses it as the new row's
        // number and as the tag that gives its contractor slot.
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                witnessCount++;
                addWitness();
            }
        });
        removeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int childCount = witnessLayout.getChildCount();
                // Checking for more than one child keeps the final child, after which rows are
                // inserted, in the layout; with no witness rows nothing is removed and the count
                // is untouched.
                if (childCount > 1) {
                    removeWitness();
                    witnessCount--;
                }
            }
        });
        webservice = new Webservice(BASE_URL, IncidentCreateActivityJmc.this);
        mDroidNet = DroidNet.getInstance();
        // The listener must be removed again in onDestroy, since DroidNet is obtained as a shared
        // instance.
        mDroidNet.addInternetConnectivityListener(IncidentCreateActivityJmc.this);
        ConnectivityManager cm = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null with no network, leaving isConnected at its false
        // default.
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null) {
            isConnected = netInfo.isConnected();
            Log.e(TAG, "isConnected456=" + isConnected);
        }
        // Read before loading so that reports queued while offline can be pushed as soon as the
        // screen opens online.
        List<IncidentCreationModel> incidentCreate = dataBase.incidentDAO().getIncidentCreate();
        // Runs once at creation. Online it starts the request chain that ends in getVendors;
        // offline it binds every spinner from the local tables.
        checkDataConnection(isConnected);

        if (isConnected) {
            if (incidentCreate.size() > 0) {
                Snackbar snackbar = Snackbar.make(baseLayout, "Syncing data. Please Wait !!!", Snackbar.LENGTH_SHORT);
                View sbView = snackbar.getView();
                sbView.setBackgroundColor(ContextCompat.getColor(IncidentCreateActivityJmc.this, R.color.NotStarted));
                snackbar.show();
                // The list read from the database is consumed front to back; sendOfflineData
                // removes each entry after the server accepts it.
                sendOfflineData(incidentCreate);
            }
        }

        // The calendar is created once and never changed, so every picker opens at the date and
        // time the screen was created, not at the last value picked.
        final Calendar calendar = Calendar.getInstance();
        /* Date Picker Dialog */
        incidentDate_et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Each date field has its own listener (date, date_dob, date1) that writes only
                // into its own field.
                new DatePickerDialog(IncidentCreateActivityJmc.this, date, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        dob_tet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(IncidentCreateActivityJmc.this, date_dob, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        /* Treatment Date */
        treatmentDate_et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(IncidentCreateActivityJmc.this, date1, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        /* Time Picker Dialog */
        incidentTime_et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The final argument asks for a 24-hour clock, matching the HH:mm format written
                // by the time listener.
                new TimePickerDialog(IncidentCreateActivityJmc.this, time, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            }
        });
        incidentType_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                IncidentTypeModel selectedIncidentType = (IncidentTypeModel) adapterView.getSelectedItem();
                String incident_type_id = selectedIncidentType.getIncident_type_id();

                // Only these three type names, compared ignoring case, show the injury section;
                // report() uses that section's visibility to decide which injury fields are
                // required and which are cleared.
                if (selectedIncidentType.getIncident_type_name().equalsIgnoreCase("FAC/MTC")
                        || selectedIncidentType.getIncident_type_name().equalsIgnoreCase("LWC")
                        || selectedIncidentType.getIncident_type_name().equalsIgnoreCase("RWC")) {
                    facLayout.setVisibility(View.VISIBLE);
                } else {
                    facLayout.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        loss_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (adapterView.getSelectedItem().toString().equalsIgnoreCase("Yes")) {
                    damage_ll.setVisibility(View.GONE);
                } else {
                    damage_ll.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        /* Creating camera Dialog */
        imageDialog = new BottomSheetMaterialDialog.Builder(IncidentCreateActivityJmc.this)
                .setTitle("Image Upload")
                .setMessage("Click outside the box to cancel image upload.")
                .setPositiveButton("Click", R.drawable.photocamera, new AbstractDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Code 1 takes the camera path in permissions(); any other code takes the
                        // gallery path.
                        permissions(1);
                        imageDialog.dismiss();
                    }
                }).setNegativeButton("Select", R.drawable.gallery, new AbstractDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        permissions(2);
                        imageDialog.dismiss();
                    }
                }).setAnimation("imageupload.json")
                .setCancelable(true)
                .build();
        photoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageDialog.show();
            }
        });
        reportBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Everything happens in report(): validation, building the POST or the offline
                // row, and leaving the screen on success.
                report();
            }
        });

    }

    /**
     * Sends the first pending report and, on a success status, deletes it with its witnesses and
     * calls itself on the rest, so reports go out one at a time in list order. A failure status or
     * network error stops the run; the remaining rows stay in the database and are tried again the
     * next time the screen opens online.
     */
    private void sendOfflineData(final List<IncidentCreationModel> incidentCreationModels) {
        final IncidentCreationModel incidentCreationModel = incidentCreationModels.get(0);
        // Witnesses are stored in their own table keyed by the incident row id given to
        // saveWitness when the report was saved offline.
        final String witness_list = fetchWitnessFromDb(incidentCreationModel.getId());
        JSONArray ImgjsonArray = new JSONArray();
        // Stored rows hold file paths rather than image data, so each image is compressed and
        // Base64-encoded again here, on the calling thread, before the request is built.
        for (int i = 0; i < incidentCreationModel.getImgList().size(); i++) {
            JSONObject jsonObject = new JSONObject();
            File file = new File(incidentCreationModel.getImgList().get(i));

            // Images are stored as file paths and encoded at send time; one that fails to decode
            // is left out of the list.
            Bitmap bitmap = Compressor.getDefault(getApplicationContext()).compressToBitmap(file);
            if (bitmap == null) {
                continue;
            }
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            if (bitmap != null) {
                // PNG is lossless, so the quality argument of 100 has no effect; the size depends
                // on the bitmap Compressor returns.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                byte[] byte_arr = byteArrayOutputStream.toByteArray();
                // NO_WRAP leaves out line breaks, so the text fits in a single JSON string value.
                image_string = Base64.encodeToString(byte_arr, Base64.NO_WRAP);
            }
            try {
                jsonObject.put("imageText", image_string);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ImgjsonArray.put(jsonObject);
        }
        loadingDialog.show();
        // The same endpoint and parameter names as the online submit in report(), with values
        // taken from the stored model.
        final String CREATE_INCIDENT_URL = BASE_URL + "CreateNewIncident";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, CREATE_INCIDENT_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (loadingDialog != null) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                }
                try {
                    Log.e("IncidentCreation", response);
                    System.out.println("CREATE_INCIDENT_URL:::::::" + CREATE_INCIDENT_URL);
                    JSONObject jsonObject = new JSONObject(response);
                    // Only the status field is checked; any other value shows the server's error
                    // text and leaves this and the later reports in the database.
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        // Deleting by the stored id before recursing keeps a report that was
                        // already sent from going out again on a later start.
                        dataBase.incidentDAO().deleteIncidentData(incidentCreationModels.get(0).getId());
                        dataBase.incidentDAO().deleteWitnessData(incidentCreationModels.get(0).getId());
                        incidentCreationModels.remove(0);
                        if (incidentCreationModels.size() > 0) {
                            sendOfflineData(incidentCreationModels);
                        } else {
                            Snackbar snackbar = Snackbar.make(baseLayout, "Data Send Successfully", Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                View sbView = snackbar.getView();
                                sbView.setBackgroundColor(getColor(R.color.workInProgress));
                            }
                            snackbar.show();
                        }


                    } else {
                        Snackbar snackbar = Snackbar.make(baseLayout, "Error occurred " + jsonObject.optString("error"), Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            View sbView = snackbar.getView();
                            sbView.setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    if (loadingDialog != null) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (loadingDialog != null) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                }
                Log.e("VolleyError", error.toString());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("location", incidentCreationModel.getLocation_id());
                params.put("incident_type", incidentCreationModel.getIncident_type_id());
                params.put("incident_desc", incidentCreationModel.getIncident_desc());
                params.put("otherLocation", incidentCreationModel.getOther_location());
                params.put("vendorId", incidentCreationModel.getVendor_id());
                params.put("floor", incidentCreationModel.getFloor_id());
                params.put("ehsIncharge", incidentCreationModel.getEhs_incharge_emp_id());
                params.put("projectManager", incidentCreationModel.getProject_mngr_emp_id());
                params.put("reported_by", incidentCreationModel.getReported_by());
                params.put("reporting_date_time", incidentCreationModel.getReporting_date_time());
                params.put("incident_date", incidentCreationModel.getIncident_date());
                params.put("incident_time", incidentCreationModel.getIncident_time());
                params.put("incident_activity_type", incidentCreationModel.getIncident_activity_type());
                params.put("projectId", incidentCreationModel.getProjectId());
                params.put("injuredName", incidentCreationModel.getInjuredName());
                params.put("injuryType", incidentCreationModel.getInjuryType());
                params.put("injuryPart", incidentCreationModel.getInjuryPart());
                params.put("injuryReason", incidentCreationModel.getInjuryReason());
                params.put("treatment", incidentCreationModel.getTreatment());
                params.put("firstAiderName", incidentCreationModel.getFirstAiderName());
                params.put("photoInjured", incidentCreationModel.getPhotoInjured());
                params.put("photoFirstAider", incidentCreationModel.getPhotoFirstAider());
                params.put("treatmentDate", incidentCreationModel.getTreatmentDate());
                params.put("hospital", incidentCreationModel.getHospital());
                params.put("reported", incidentCreationModel.getReported());
                params.put("damage", incidentCreationModel.getDamage());
                params.put("materialLossDamage", incidentCreationModel.getMaterialLossDamage());
                params.put("manpowerLoss", incidentCreationModel.getManpowerLoss());
                params.put("productivityLoss", incidentCreationModel.getProductivityLoss());
                params.put("totalLoss", incidentCreationModel.getTotalLoss());
                params.put("createdBy", incidentCreationModel.getCreatedBy());
                params.put("image_list", ImgjsonArray.toString());
                params.put("witness_list", witness_list);
                params.put("dob", incidentCreationModel.getDob());
                params.put("age", incidentCreationModel.getAge());
                params.put("designation", incidentCreationModel.getDesignation());
                // onDuty holds "1" or "0" when report() matched the Yes or No resource text,
                // otherwise the radio button's own text or an empty string.
                params.put("onDuty", incidentCreationModel.getOnDuty());

                params.put("sex", incidentCreationModel.getSex());

                System.out.println("Params:::  " + params);
                return params;
            }

        };
        // A 180 000 ms timeout with zero retries, so Volley does not resend a POST that timed out.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new queue is created for each call.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }

    private void checkDataConnection(boolean isConnected) {
        if (isConnected) {
            // Online loading begins with areas and floors; the rest of the master data is
            // requested only from that response handler.
            getAreaorLocationOfSite();
        } else {
            showofflineData();
        }
    }

    /**
     * Binds every spinner from the local tables written by the online loaders, so the form offers
     * only what was cached during the last online session.
     */
    private void showofflineData() {
        // Same display format as init uses online, for example a reporting time shown as
        // dd-MMM-yyyy, HH:mm:ss with a three-letter month.
        @SuppressLint("SimpleDateFormat") DateFormat df = new SimpleDateFormat("dd-MMM-yyyy, HH:mm:ss", Locale.US);
        Date date = new Date();
        reportingDate_txt.setText(df.format(date));
//        OFFLINE Vendor
        vendorList = dataBase.incidentDAO().getVendor();
        ArrayAdapter<IncidentContractorModel> arrayAdapter2 = new ArrayAdapter<>(getApplicationContext(), R.layout.layout_textview2, vendorList);
        arrayAdapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        contractor_spinner.setAdapter(arrayAdapter2);
        // Shows name and username, but report() sends the employee id as reported_by.
        String nameDesi = users.getName() + " (" + users.getUsername() + " " + ")";
        reportedBy_et.setText(nameDesi);

//        OFFLINE Area Or Location
        locationList = new ArrayList<>();
        locationList = dataBase.incidentDAO().getArea();
        ArrayAdapter<FieldAreaIncidentModel> arrayAdapter3 = new ArrayAdapter<>(IncidentCreateActivityJmc.this, R.layout.layout_textview2, locationList);
        arrayAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        location_spinner.setAdapter(arrayAdapter3);

//        OFFLINE Floor
        floorArrayList = new ArrayList<>();
        FloorIncidentModel floorLists = new FloorIncidentModel();
        floorLists.setFloor_name(Constants.select);
        floorLists.setTower_id(Constants.select);
        floorLists.setFloor_id(Constants.select);
        floorArrayList.add(floorLists);
        ArrayAdapter<FloorIncidentModel> arrayAdapter4 = new ArrayAdapter<>(IncidentCreateActivityJmc.this, R.layout.layout_textview2, floorArrayList);
        arrayAdapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        floor_spinner.setAdapter(arrayAdapter4);

//        OFFLINE Incident Type
        incidentTypeModelList = new ArrayList<>();
        incidentTypeModelList = dataBase.incidentDAO().getIncidentType();
        ArrayAdapter<IncidentTypeModel> arrayAdapter5 = new ArrayAdapter<>(getApplicationContext(), R.layout.layout_textview2, incidentTypeModelList);
        arrayAdapter5.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        incidentType_spinner.setAdapter(arrayAdapter5);


//        OFFLINE  Work activity
        workActivityMasterModelArrayList = new ArrayList<>();
        workActivityMasterModelArrayList = dataBase.incidentDAO().getWorkActivity();
        ArrayAdapter<WorkActivityMasterModel> arrayAdapter6 = new ArrayAdapter<>(getApplicationContext(), R.layout.layout_textview2, workActivityMasterModelArrayList);
        arrayAdapter6.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        activity_spinner.setAdapter(arrayAdapter6);

//       OFFLINE  bodyPartInjury
        bodyPartInjuryModelList = new ArrayList<>();
        bodyPartInjuryModelList = dataBase.incidentDAO().getBodyPartInjury();
        ArrayAdapter<BodyPartInjuryModel> arrayAdapter7 = new ArrayAdapter<>(getApplicationContext(), R.layout.layout_textview2, bodyPartInjuryModelList);
        arrayAdapter7.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        bodyPart_spinner.setAdapter(arrayAdapter7);

//        OFFLINE Injury Type
        injuryTypeList = new ArrayList<>();
        injuryTypeList = dataBase.incidentDAO().getInjuryType();
        ArrayAdapter<InjuryTypeModel> arrayAdapter8 = new ArrayAdapter<>(getApplicationContext(), R.layout.layout_textview2, injuryTypeList);
        arrayAdapter8.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        injuryType_spinner.setAdapter(arrayAdapter8);

        // One two-item adapter serves three spinners, so none of them can be without a selection
        // once this runs.
        yesNoList = new ArrayList<>();
        yesNoList.add("Yes");
        yesNoList.add("No");
        ArrayAdapter<String> arrayAdapter9 = new ArrayAdapter<>(getApplicationContext(), R.layout.layout_textview2, yesNoList);
        arrayAdapter9.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        hospital_spinner.setAdapter(arrayAdapter9);
        govt_spinner.setAdapter(arrayAdapter9);
        loss_spinner.setAdapter(arrayAdapter9);


//        OFFLINE  Project manager and EHS incharge
        projectManagerAndEHSInchargeModelList = dataBase.incidentDAO().getProjectMngrAndeEhsIncharge();

        // Only the first cached row is used; it was stored by getProjectManagerAndEHSIncharge as a
        // single-row replacement.
        if (projectManagerAndEHSInchargeModelList.size() > 0) {
            ehsInchargeEmpID= projectManagerAndEHSInchargeModelList.get(0).getEhsInchargeEmpId();
            projectManagerEmpID=projectManagerAndEHSInchargeModelList.get(0).getProjectManagerEmpId();
            ehs_incharge_til.getEditText().setText(projectManagerAndEHSInchargeModelList.get(0).getEhsInchargeName() + "(" + projectManagerAndEHSInchargeModelList.get(0).getEhsInchargeUserName() + ")");
            project_manager_til.getEditText().setText(projectManagerAndEHSInchargeModelList.get(0).getProjectManagerName() + "(" + projectManagerAndEHSInchargeModelList.get(0).getProjectManagerUsername() + ")");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes isConnected on return to the screen but reloads nothing; only the DroidNet
        // callback reloads the areas.
        ConnectivityManager cm = (ConnectivityManager)
                getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null) {
            isConnected = netInfo.isConnected();
            Log.e(TAG, "isConnected456=" + isConnected);
        }
    }

    /**
     * Picker months are zero-based like Calendar.MONTH, so the value is passed through, and the MM
     * pattern prints it one-based, for example month index 2 on day 7 becomes "07-03-" followed by
     * the year.
     */
    DatePickerDialog.OnDateSetListener date_dob = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            String dateformat = "dd-MM-yyyy";
            @SuppressLint("SimpleDateFormat") DateFormat simpleDateFormat = new SimpleDateFormat(dateformat);
            dob_tet.setText(simpleDateFormat.format(calendar.getTime()));
        }
    };
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            String dateformat = "dd-MM-yyyy";
            @SuppressLint("SimpleDateFormat") DateFormat simpleDateFormat = new SimpleDateFormat(dateformat);
            incidentDate_et.setText(simpleDateFormat.format(calendar.getTime()));
        }
    };
    DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            String dateformat = "dd-MM-yyyy";
            @SuppressLint("SimpleDateFormat") DateFormat simpleDateFormat = new SimpleDateFormat(dateformat);
            treatmentDate_et.setText(simpleDateFormat.format(calendar.getTime()));
        }
    };
    /**
     * Only hour and minute are set, and HH:mm prints them zero-padded in 24-hour form, for example
     * 9 and 5 become "09:05".
     */
    TimePickerDialog.OnTimeSetListener time = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            String dateformat = "HH:mm";
            @SuppressLint("SimpleDateFormat") DateFormat simpleDateFormat = new SimpleDateFormat(dateformat);
            incidentTime_et.setText(simpleDateFormat.format(calendar.getTime()));

        }
    };


    /**
     * Loads areas with their floors for the project. It shows placeholder-only spinners first,
     * replaces them from the response, and writes both tables to the local database. getMasterData
     * is then called on any parseable response, whether or not its status is success, so the chain
     * continues even if there are no areas.
     */
    private void getAreaorLocationOfSite() {

        fieldareaList = new ArrayList<>();
        floorOfflineArrayList = new ArrayList<>();
        floorArrayList = new ArrayList<>();
        // The placeholder area is also written to the database with the real areas, so the offline
        // area spinner gets the same first row.
        FieldAreaIncidentModel areaModel = new FieldAreaIncidentModel();
        areaModel.setTower_name(Constants.select);
        areaModel.setTower_id(Constants.select);
        fieldareaList.add(areaModel);
        ArrayAdapter<FieldAreaIncidentModel> arrayAdapter3 = new ArrayAdapter<>(IncidentCreateActivityJmc.this, R.layout.layout_textview2, fieldareaList);
        arrayAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        location_spinner.setAdapter(arrayAdapter3);

        FloorIncidentModel floorLists = new FloorIncidentModel();
        floorLists.setFloor_name(Constants.select);
        floorLists.setTower_id(Constants.select);
        floorLists.setFloor_id(Constants.select);
        floorArrayList.add(floorLists);
        // The placeholder floor goes into the offline floor list too, keyed by the placeholder
        // tower id.
        floorOfflineArrayList.add(floorLists);
        ArrayAdapter<FloorIncidentModel> arrayAdapter4 = new ArrayAdapter<>(IncidentCreateActivityJmc.this, R.layout.layout_textview2, floorArrayList);
        arrayAdapter4.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        floor_spinner.setAdapter(arrayAdapter4);
        final String URL = BASE_URL + "getFloorAndAreaLocation?projectId=" + project.getProjectId();
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);

                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONArray areaArray = jsonObject.getJSONArray("area_or_location");
                        System.out.println(areaArray.length());
                        for (int i = 0; i < areaArray.length(); i++) {
                            JSONObject jsonObject1 = areaArray.getJSONObject(i);
                            String tower_name = jsonObject1.optString("tower_name");
                            String tower_id = jsonObject1.optString("tower_id");
                            FieldAreaIncidentModel areaModel = new FieldAreaIncidentModel();
                            areaModel.setTower_id(tower_id);
                            areaModel.setTower_name(tower_name);

                            JSONArray floorArray = jsonObject1.getJSONArray("floor");
                            // A fresh list per area keeps each area's floors separate on its
                            // model, while floorOfflineArrayList keeps collecting all of them.
                            floorArrayList = new ArrayList<>();
                            for (int j = 0; j < floorArray.length(); j++) {
                                JSONObject jsonObject2 = floorArray.getJSONObject(j);
                                String floor_name = jsonObject2.optString("floorName");
                                String floor_id = jsonObject2.optString("floorId");

                                FloorIncidentModel floorLists = new FloorIncidentModel();
                                floorLists.setFloor_name(floor_name);
                                floorLists.setTower_id(tower_id);
                                floorLists.setFloor_id(floor_id);
                                floorArrayList.add(floorLists);
                                floorOfflineArrayList.add(floorLists);

                            }
                            areaModel.setFloorLists(floorArrayList);
                            fieldareaList.add(areaModel);


                        }
                        // The list already holds the placeholder, so this is always true after a
                        // success status; the local tables are replaced even when the server sent
                        // no areas.
                        if (fieldareaList.size() > 0) {
                            dataBase.incidentDAO().deleteIncidentAera();
                            dataBase.incidentDAO().insertIncidentArea(fieldareaList);
                            ArrayAdapter<FieldAreaIncidentModel> arrayAdapter3 = new ArrayAdapter<>(IncidentCreateActivityJmc.this, R.layout.layout_textview2, fieldareaList);
                            arrayAdapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            location_spinner.setAdapter(arrayAdapter3);
                            dataBase.incidentDAO().deleteIncidentFloor();
                            dataBase.incidentDAO().insertIncidentFloor(floorOfflineArrayList);
                        }


                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar
                                .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackbar.show();

                    }
                    // Reached after either status branch but not after an exception or network
                    // error, so a failed parse or request stops the chain before master data,
                    // vendors and the PM/EHS lookup.
                    getMasterData();
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar
                            .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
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
                Snackbar snackbar = Snackbar
                        .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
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
        // A 180 000 ms timeout with one retry, which is harmless here because the request only
        // reads data.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Fetches the project manager and EHS incharge for the project and shows each as
     * name(username) in the read-only fields. It caches the result as one database row, then calls
     * init to bind the master spinners and request vendors.
     */
    private void getProjectManagerAndEHSIncharge() {
        final String URL = BASE_URL + "GetIncidentPMandInchagreDetails?programid=" + project.projectId + "&incidentType=0";


        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {

                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    // Cleared before parsing so that ids from an earlier response are not sent
                    // with a report when this one fails.
                    ehsInchargeEmpID = "";
                    projectManagerEmpID = "";
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONObject jsonObject1 = jsonObject.getJSONObject("detailsList");
                        if (jsonObject1 != null) {
                            String ehsInchargeUserName = jsonObject1.getString("ehsInchargeUserName");
                            String ehsInchargeName = jsonObject1.getString("ehsInchargeName");
                            String nameDesignation1 = ehsInchargeName + "(" + ehsInchargeUserName + ")";
                            ehs_incharge_til.getEditText().setText(nameDesignation1);
                            ehsInchargeEmpID = jsonObject1.getString("ehsInchargeEmpID");


                            String projectManagerName = jsonObject1.getString("projectManagerName");
                            projectManagerEmpID = jsonObject1.getString("projectManagerEmpID");
                            String projectManagerUserName = jsonObject1.getString("projectManagerUserName");
                            String nameDesignation2 = projectManagerName + "(" + projectManagerUserName + " )";
                            project_manager_til.getEditText().setText(nameDesignation2);
                            ProjectManagerAndEHSInchargeModel model = new ProjectManagerAndEHSInchargeModel();
                            model.setEhsInchargeUserName(ehsInchargeUserName);
                            model.setEhsInchargeName(ehsInchargeName);
                            model.setEhsInchargeNameAndUserName(nameDesignation1);
                            model.setEhsInchargeEmpId(ehsInchargeEmpID);
                            model.setProjectManagerName(projectManagerName);
                            model.setProjectManagerEmpId(projectManagerEmpID);
                            model.setProjectManagerUsername(projectManagerUserName);
                            model.setProjectManagerNameAndUsername(nameDesignation2);
                            // Appends to the list created in onCreate, so repeated calls within
                            // one screen add more rows; the table is still replaced with that
                            // whole list.
                            projectManagerAndEHSInchargeModelList.add(model);
                        }


                        if (projectManagerAndEHSInchargeModelList.size() > 0) {
                            dataBase.incidentDAO().deleteProjectMngrAndEhsIncharge();
                            dataBase.incidentDAO().insertProjectMngrAndEHSIncharge(projectManagerAndEHSInchargeModelList);
                        }

                        if (loadingDialog != null)
                            dismissDialog.dismissProgressDialog(loadingDialog);

                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar
                                .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackbar.show();

                    }
                    // init runs after both status branches because it binds the master lists that
                    // getMasterData has already filled.
                    init();


                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar
                            .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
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
                Snackbar snackbar = Snackbar
                        .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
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
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Adds one witness row above the layout's final child and registers its five text fields in
     * the witness lists. Its autocomplete writes the chosen contractor into
     * incidentContractorModelList at slot number minus one. The row number is read from
     * witnessCount, which the add button raises first.
     */
    private void addWitness() {

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        if (inflater != null) {
            final View view1 = inflater.inflate(R.layout.incident_create_witness_layout, witnessLayout, false);
            TextView number = view1.findViewById(R.id.witnessLayout_number);
            TextInputEditText witnessname_et = view1.findViewById(R.id.witnessLayout_name_editText);
            TextInputEditText witnessid_et = view1.findViewById(R.id.witnessLayout_id_editText);
            TextInputEditText witnessage_et = view1.findViewById(R.id.witnessLayout_age_editText);
            TextInputEditText witnessOtherContractor_et = view1.findViewById(R.id.witnessLayout_other_contractor_editText);
            TextInputEditText witnesstrade_et = view1.findViewById(R.id.witnessLayout_trade_editText);
            AutoCompleteTextView autoCompleteTextView = view1.findViewById(R.id.vendor_auto);
            // ArrayAdapter shows each vendor model by its toString text, so what the user types is
            // matched against that text.
            ArrayAdapter<IncidentContractorModel> arrayAdapter1 = new ArrayAdapter<>(getApplicationContext(), R.layout.autocomplete_custom, vendorList);

            // Suggestions appear after one typed character.
            autoCompleteTextView.setThreshold(1);
            // The tag fixes the row's contractor slot when the row is created; later removals do
            // not renumber existing rows.
            autoCompleteTextView.setTag(witnessCount);

            autoCompleteTextView.setAdapter(arrayAdapter1);
            autoCompleteTextView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    IncidentContractorModel incidentContractorModel = (IncidentContractorModel) adapterView.getItemAtPosition(i);
                    String vendor_name = incidentContractorModel.getVendor_name();
                    String vendor_id = incidentContractorModel.getVendor_id();
                    // For example, the second row added has tag 2 and writes slot 1.
                    int position = (int) autoCompleteTextView.getTag() - 1;

                    // Empty slots are added up to this row's index, so each row's contractor is
                    // stored at its own position; a contractor picked again overwrites its slot.
                    while (incidentContractorModelList.size() <= position) {
                        incidentContractorModelList.add(new IncidentContractorModel());
                    }
                    incidentContractorModelList.get(position).setVendor_id(vendor_id);
                    incidentContractorModelList.get(position).setVendor_name(vendor_name);
                    for (IncidentContractorModel contractorModel1 : incidentContractorModelList) {
                        Log.e(TAG, "vendor_name=" + contractorModel1.getVendor_name() + ",vendor_id=" + contractorModel1.getVendor_id() + ",position,tag==" + ((int) autoCompleteTextView.getTag() - 1));
                    }
                }
            });

            number.setText((witnessCount) + "");
            witnessNameList.add(witnessname_et);
            witnessAgeList.add(witnessage_et);
            witnessIdList.add(witnessid_et);
            witnessTradeList.add(witnesstrade_et);
            witnessOtherContractorName.add(witnessOtherContractor_et);
            // The new row goes in just before the last child, so the final child stays at the end
            // and rows appear in the order they were added.
            int witnessfield = witnessLayout.getChildCount();

            witnessLayout.addView(view1, witnessfield - 1);
        }
    }


    /**
     * Binds the master lists that getMasterData filled, sets the reporter name and reporting time,
     * and starts the vendor request. It must run after getMasterData has replaced those list
     * fields, since the adapters keep references to the lists they get here.
     */
    private void init() {
        Date date = new Date();
        String name = users.getName() + " (" + users.getUsername() + " " + ")";
        reportedBy_et.setText(name);
        ArrayAdapter incidentTypeAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.layout_textview2, incidentTypeModelList);
        incidentTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        incidentType_spinner.setAdapter(incidentTypeAdapter);

        ArrayAdapter bodyPartAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.layout_textview2, bodyPartInjuryModelList);
        bodyPartAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        bodyPart_spinner.setAdapter(bodyPartAdapter);
        ArrayAdapter injuryTypeAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.layout_textview2, injuryTypeList);
        injuryTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        injuryType_spinner.setAdapter(injuryTypeAdapter);

        ArrayAdapter activityAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.layout_textview2, workActivityMasterModelArrayList);
        activityAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        activity_spinner.setAdapter(activityAdapter);

        @SuppressLint("SimpleDateFormat") DateFormat df = new SimpleDateFormat("dd-MMM-yyyy, HH:mm:ss", Locale.US);
        reportingDate_txt.setText(df.format(date));
        yesNoList = new ArrayList<>();
        yesNoList.add("Yes");
        yesNoList.add("No");
        ArrayAdapter<String> arrayAdapter9 = new ArrayAdapter<>(getApplicationContext(), R.layout.layout_textview2, yesNoList);
        arrayAdapter9.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        hospital_spinner.setAdapter(arrayAdapter9);
        govt_spinner.setAdapter(arrayAdapter9);
        loss_spinner.setAdapter(arrayAdapter9);

        // The new empty list is both the field read by addWitness and the list getVendors fills,
        // so witness rows added after the response see the vendors.
        vendorList = new ArrayList<>();
        getVendors(vendorList, loadingDialog, baseLayout, project);

    }

    /**
     * Fills the given list from the project's vendor endpoint, replaces the local vendor table
     * when the list is non-empty, and binds the contractor spinner. The loading dialog shown here
     * is dismissed on every outcome. A vendor without an id gets "0" and one without a name gets
     * an empty string.
     */
    public void getVendors(final List<IncidentContractorModel> vendorList, final Dialog loadingDialog, final CoordinatorLayout baseLayout, final Projects projects) {

        loadingDialog.show();
        // The companyid value is fixed in the URL; only the project id varies.
        final String VENDOR_URL = BASE_URL + "Vendor?companyid=3&projectId=" + projects.getProjectId();
        final DismissDialog dismissDialog = new DismissDialog();


        StringRequest stringRequest = new StringRequest(VENDOR_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println("VENDOR_URL:::::" + VENDOR_URL);

                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONArray responseArray = jsonObject.getJSONArray("Vendor");
                        for (int i = 0; i < responseArray.length(); i++) {
                            JSONObject vendorData = responseArray.getJSONObject(i);
                            IncidentContractorModel model = new IncidentContractorModel();
                            model.setVendor_id(vendorData.optString("vendorId", "0"));
                            model.setVendor_name(vendorData.optString("name", ""));
                            model.setProject_id(projects.getProjectId());
                            vendorList.add(model);

                        }
                        // An empty response leaves the cached vendors untouched, so offline mode
                        // keeps the previous list.
                        if (vendorList.size() > 0) {
                            dataBase.incidentDAO().deleteVendor();
                            dataBase.incidentDAO().insertVendor(vendorList);
                        }
                        System.out.println("VendorList:::::" + vendorList.size());
                        if (vendorList.size() > 0) {
                            ArrayAdapter<IncidentContractorModel> adapter = new ArrayAdapter<>(getApplicationContext(), R.layout.layout_textview2, vendorList);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            contractor_spinner.setAdapter(adapter);
                        }
                        dismissDialog.dismissProgressDialog(loadingDialog);
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "Could not find Vendor Data!", Snackbar.LENGTH_LONG);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            View sbView = snackbar.getView();
                            sbView.setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error occurred in fetching data!", Snackbar.LENGTH_LONG);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor(getColor(R.color.NotStarted));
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
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        });
        // The queue is built from the activity itself, while the other loaders use the application
        // context.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }


    /* API call: fetch all master data needed for the incident reporting page */
    private void getMasterData() {
        // Each master list is replaced with a new empty list before the request, so the spinners
        // bound later in init never show entries from an earlier load.
        locationList = new ArrayList<>();
        incidentTypeModelList = new ArrayList<>();
        contractorList = new ArrayList<>();
        injuryTypeList = new ArrayList<>();
        workActivityMasterModelArrayList = new ArrayList<>();
        arrTypeOfInjuryName = new ArrayList<>();
        bodyPartInjuryModelList = new ArrayList<>();
        arrTypeOfInjuryId = new ArrayList<>();

        final String MASTER_URL = BASE_URL + "IncidentList?projectId=" + project.getProjectId();
        StringRequest stringRequest2 = new StringRequest(MASTER_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(":::" + MASTER_URL);

                    JSONObject jsonObject = new JSONObject(response);
                    // Each of the four tables is parsed in turn, and each replaces its local table
                    // only when non-empty. A missing array throws, skipping the later tables and
                    // the PM/EHS request, and the error is shown in a snackbar.
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {

                        JSONArray wokActivityArray = jsonObject.getJSONArray("tbl_work_activity_master");
                        for (int i = 0; i < wokActivityArray.length(); i++) {
                            JSONObject jsonObject1 = wokActivityArray.getJSONObject(i);
                            WorkActivityMasterModel model = new WorkActivityMasterModel();
                            model.setName(jsonObject1.optString("fld_body_part", ""));
                            model.setWork_id(jsonObject1.optString("id", ""));
                            workActivityMasterModelArrayList.add(model);
                        }
                        if (workActivityMasterModelArrayList.size() > 0) {

                            dataBase.incidentDAO().deleteWorkActivity();
                            dataBase.incidentDAO().insertWorkActivity(workActivityMasterModelArrayList);
                        }

                        // Body parts come from tbl_body_part_injury_master, with each entry's id
                        // and fld_body_part text.
                        JSONArray bodyPartArray = jsonObject.getJSONArray("tbl_body_part_injury_master");
                        for (int i = 0; i < bodyPartArray.length(); i++) {
                            JSONObject jsonObject1 = bodyPartArray.getJSONObject(i);
                            String fld_body_part = jsonObject1.optString("fld_body_part", "");
                            String id = jsonObject1.optString("id", "");
                            BodyPartInjuryModel model = new BodyPartInjuryModel();
                            model.setBody_id(id);
                            model.setBody_part(fld_body_part);
                            bodyPartInjuryModelList.add(model);
                        }
                        if (bodyPartInjuryModelList.size() > 0) {

                            dataBase.incidentDAO().deleteBodyPartInjury();
                            dataBase.incidentDAO().insertBodyPartInjury(bodyPartInjuryModelList);
                        }

                        injuryTypeList = new ArrayList<>();
                        System.out.println("workActivity.size()::::" + workActivityMasterModelArrayList.size());
                        JSONArray typeOfInjuryArray = jsonObject.getJSONArray("tbl_type_of_injury_master");
                        for (int i = 0; i < typeOfInjuryArray.length(); i++) {
                            JSONObject jsonObject1 = typeOfInjuryArray.getJSONObject(i);
                            InjuryTypeModel model = new InjuryTypeModel();
                            model.setType_of_injury_name(jsonObject1.optString("fld_type_of_injury", ""));
                            model.setType_of_injury_id(jsonObject1.optString("id", ""));
                            injuryTypeList.add(model);

                        }
                        if (injuryTypeList.size() > 0) {
                            dataBase.incidentDAO().deleteInjuryType();
                            dataBase.incidentDAO().insertInjuryType(injuryTypeList);
                        }

                        incidentTypeModelList = new ArrayList<>();
                        JSONArray incidentTypeArray = jsonObject.getJSONArray("tbl_incident_type_master");

                        for (int i = 0; i < incidentTypeArray.length(); i++) {
                            JSONObject jsonObject1 = incidentTypeArray.getJSONObject(i);
                            IncidentTypeModel model = new IncidentTypeModel();
                            model.setIncident_type_name(jsonObject1.optString("incident_type", ""));
                            model.setIncident_type_id(jsonObject1.optString("id", ""));
                            incidentTypeModelList.add(model);

                        }
                        if (incidentTypeModelList.size() > 0) {
                            dataBase.incidentDAO().deleteIncidentType();
                            dataBase.incidentDAO().insertIncidentType(incidentTypeModelList);
                        }
                        System.out.println("incidentTypeList.size()::::" + incidentTypeModelList.size());
                        locationList = new ArrayList<>();
                        // The next step in the chain; it ends in init, which binds the lists
                        // filled above.
                        getProjectManagerAndEHSIncharge();
                        System.out.println("locationList.size()::::" + locationList.size());


                    } else {
                        // A non-success status ends the chain here, so the PM/EHS lookup and
                        // vendors are not loaded.
                        snackbar = Snackbar.make(baseLayout, "Error in Server Response!", Snackbar.LENGTH_LONG);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            View sbView = snackbar.getView();
                            sbView.setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    snackbar = Snackbar.make(baseLayout, "Error: " + e.getLocalizedMessage(), Snackbar.LENGTH_LONG);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());
                Snackbar snackbar1 = Snackbar.make(baseLayout, error.toString(), Snackbar.LENGTH_LONG);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    View sbView = snackbar1.getView();
                    sbView.setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar1.show();
            }
        });
        RequestQueue requestQueue1 = Volley.newRequestQueue(getApplicationContext());
        requestQueue1.add(stringRequest2);

    }

    /* Validate the form, then send the incident to the API or save it offline */
    private void report() {
        // flag and the floor selection are reset at the start, so a previous failed attempt does
        // not block this one or supply its floor.
        flag = false;
        sel_floor_id = "";
        sel_floor_name = "";
        FloorIncidentModel selectedFloor = (FloorIncidentModel) floor_spinner.getSelectedItem();
        if (selectedFloor != null) {
            sel_floor_id = selectedFloor.getFloor_id();
            sel_floor_name = selectedFloor.getFloor_name();
            Log.e(TAG, "floor_id=" + sel_floor_id);
            // An empty floor spinner gives a null selection and skips this check entirely.
            if (sel_floor_id == null || sel_floor_id.isEmpty() || sel_floor_id.equalsIgnoreCase(getResources().getString(R.string.select))) {
                flag = true;
                Snackbar snackbar1 = Snackbar.make(baseLayout, "Floor spinner could not be blank.", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    View sbView = snackbar1.getView();
                    sbView.setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar1.show();
            }
        }

        // Runs before the other checks; it may set flag for an incomplete witness row, and later
        // checks only ever set flag further.
        witness_list = getWitnessJSON();
        other_loc = other_location_til.getEditText().getText().toString();
        Date date = new Date();
        @SuppressLint("SimpleDateFormat") DateFormat df2 = new SimpleDateFormat("dd-MMM-yyyy, HH:mm:ss", Locale.US);
        FieldAreaIncidentModel selectedAreaOrLocation = (FieldAreaIncidentModel) location_spinner.getSelectedItem();
        // An empty area spinner gives a null selection, which is treated as no area chosen; the
        // other master spinners below are handled the same way.
        if (selectedAreaOrLocation == null) {
            selectedAreaOrLocation = new FieldAreaIncidentModel();
        }
        location = selectedAreaOrLocation.getTower_id();
        loc_name = selectedAreaOrLocation.getTower_name();
        // Also catches the placeholder row, so the first area entry can never be submitted.
        if (location == null || location.isEmpty() || location.equalsIgnoreCase(getResources().getString(R.string.select))) {
            flag = true;
            Snackbar snackbar1 = Snackbar.make(baseLayout, "Area spinner could not be blank.", Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View sbView = snackbar1.getView();
                sbView.setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar1.show();
        }
        Log.e(TAG, "location_id=" + location);
        // A null incident type blocks submission, but its id and name are still read from an empty
        // model before the flag is acted on.
        IncidentTypeModel selectedIncidentType = (IncidentTypeModel) incidentType_spinner.getSelectedItem();
        if (selectedIncidentType == null) {
            flag = true;
            selectedIncidentType = new IncidentTypeModel();
        }
        incident_type = selectedIncidentType.getIncident_type_id();
        incident_type_name = selectedIncidentType.getIncident_type_name();

        if (!TextUtils.isEmpty(desc_et.getText().toString())) {
            incident_desc = desc_et.getText().toString();
        } else {
            flag = true;
            desc_et.setError("Description cannot be Empty");
            Snackbar snackbar1 = Snackbar.make(baseLayout, "Description cannot be Empty", Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View sbView = snackbar1.getView();
                sbView.setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar1.show();

        }
        // The contractor is optional. With no selection, vendorId and vendorName keep their last
        // values, and they are replaced with "0" and "" when the injury section is hidden.
        IncidentContractorModel selectedVendor = (IncidentContractorModel) contractor_spinner.getSelectedItem();
        if (selectedVendor != null) {
            vendorId = selectedVendor.getVendor_id();
            vendorName = selectedVendor.getVendor_name();
        }


        // Sent both as reported_by and as createdBy, even though the reporter field shows the
        // user's name.
        reported_by = users.getEmployee_id();
        // The display string formatted above is not sent; this yyyy-MM-dd HH:mm:ss form is what
        // the server and the offline row receive.
        reporting_date_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(date);

        if (!TextUtils.isEmpty(incidentDate_et.getText().toString())) {
            incident_date = incidentDate_et.getText().toString();
        } else {
            flag = true;
            Snackbar snackbar1 = Snackbar.make(baseLayout, "Select Incident Date", Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View sbView = snackbar1.getView();
                sbView.setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar1.show();
        }
        // The time check reuses the "Select Incident Date" message.
        if (!TextUtils.isEmpty(incidentTime_et.getText().toString())) {
            incident_time = incidentTime_et.getText().toString();
        } else {
            flag = true;
            Snackbar snackbar1 = Snackbar.make(baseLayout, "Select Incident Date", Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View sbView = snackbar1.getView();
                sbView.setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar1.show();
        }

        WorkActivityMasterModel selectedActivityType = (WorkActivityMasterModel) activity_spinner.getSelectedItem();
        if (selectedActivityType == null) {
            flag = true;
            selectedActivityType = new WorkActivityMasterModel();
        }
        incident_activity_type = selectedActivityType.getWork_id();
        incident_activity_type_name = selectedActivityType.getName();

        String name3 = selectedActivityType.getName();

        // The injury fields that follow are required only while the injury section is visible;
        // when it is hidden, empty values pass without a message.
        if (!TextUtils.isEmpty(injuredName_et.getText().toString())) {
            injuredName = injuredName_et.getText().toString();
        } else {
            if (facLayout.getVisibility() == View.VISIBLE) {
                flag = true;
                injuredName = "";
                injuredName_et.setError("Injured Name cannot be blank");
                Snackbar snackbar1 = Snackbar.make(baseLayout, "Injury Name cannot be blank", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    View sbView = snackbar1.getView();
                    sbView.setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar1.show();
            }
        }
        if (!TextUtils.isEmpty(dob_tet.getText().toString())) {
            dob = dob_tet.getText().toString();
        } else {
            if (facLayout.getVisibility() == View.VISIBLE) {
                flag = true;
                dob = "";
                dob_tet.setError("Date Of Birth cannot be blank");
                Snackbar snackbar1 = Snackbar.make(baseLayout, "Date Of Birth Cannot be Blank", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    View sbView = snackbar1.getView();
                    sbView.setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar1.show();
            }
        }
        if (!TextUtils.isEmpty(age_tet.getText().toString())) {
            age = age_tet.getText().toString();
            // Text that is not a number counts as out of range. Out of range (for example 17 or
            // 61) clears age, shows an error and, while the injury section is visible, sets flag.
            int ageValue;
            try {
                ageValue = Integer.parseInt(age);
            } catch (NumberFormatException e) {
                ageValue = -1;
            }
            if ((ageValue > 60) || (ageValue < 18)) {
                if (facLayout.getVisibility() == View.VISIBLE) {
                    flag = true;
                }
                age = "";
                age_tet.setError("Age must be between 18 to 60");
                Snackbar snackbar1 = Snackbar.make(baseLayout, "Age must be between 18 to 60 ", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    View sbView = snackbar1.getView();
                    sbView.setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar1.show();
            }

        } else {
            if (facLayout.getVisibility() == View.VISIBLE) {
                flag = true;
                age = "";
                age_tet.setError("Age cannot be blank");
                Snackbar snackbar1 = Snackbar.make(baseLayout, "Age Cannot be Blank", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    View sbView = snackbar1.getView();
                    sbView.setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar1.show();
            }
        }

        int selectedIdSex = rgp_sex.getCheckedRadioButtonId();

        // getCheckedRadioButtonId returns -1 with nothing checked, and findViewById then returns
        // null, which takes the else branch.
        if (findViewById(selectedIdSex) != null) {
            RadioButton defaultRadioButton = findViewById(selectedIdSex);
            if (!TextUtils.isEmpty(defaultRadioButton.getText().toString())) {
                sex = defaultRadioButton.getText().toString();
            } else {
                if (facLayout.getVisibility() == View.VISIBLE) {
                    flag = true;
                    sex = "";
                    Snackbar snackbar1 = Snackbar.make(baseLayout, "Please select gender", Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        View sbView = snackbar1.getView();
                        sbView.setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar1.show();
                }
            }
        } else {
            if (facLayout.getVisibility() == View.VISIBLE) {
                flag = true;
                sex = "";
                Snackbar snackbar1 = Snackbar.make(baseLayout, "Please select gender", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    View sbView = snackbar1.getView();
                    sbView.setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar1.show();
            }
        }


        if (!TextUtils.isEmpty(designation_tet.getText().toString())) {
            designation = designation_tet.getText().toString();
        } else {
            if (facLayout.getVisibility() == View.VISIBLE) {
                flag = true;
                designation = "";
                designation_tet.setError("Designation cannot be blank");
                Snackbar snackbar1 = Snackbar.make(baseLayout, "Designation Cannot be Blank", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    View sbView = snackbar1.getView();
                    sbView.setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar1.show();
            }
        }


        int selectedId = rgp_on_duty.getCheckedRadioButtonId();

        if (findViewById(selectedId) != null) {
            RadioButton defaultRadioButton = findViewById(selectedId);

            if (!TextUtils.isEmpty(defaultRadioButton.getText().toString())) {
                sel_on_duty = defaultRadioButton.getText().toString();
                // Yes and No are matched against string resources and mapped to "1" and "0"; any
                // other label is sent as its own text.
                if (sel_on_duty.equalsIgnoreCase(getResources().getString(R.string.yes))) {
                    sel_on_duty = "1";
                } else if (sel_on_duty.equalsIgnoreCase(getResources().getString(R.string.no))) {
                    sel_on_duty = "0";
                }
            } else {
                if (facLayout.getVisibility() == View.VISIBLE) {
                    flag = true;
                    sel_on_duty = "";
                    Snackbar snackbar1 = Snackbar.make(baseLayout, "Please select on duty", Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        View sbView = snackbar1.getView();
                        sbView.setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar1.show();
                }
            }
        } else {
            if (facLayout.getVisibility() == View.VISIBLE) {
                flag = true;
                sel_on_duty = "";
                Snackbar snackbar1 = Snackbar.make(baseLayout, "Please select on duty", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    View sbView = snackbar1.getView();
                    sbView.setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar1.show();
            }
        }


        InjuryTypeModel selectedInjuryType = (InjuryTypeModel) injuryType_spinner.getSelectedItem();
        if (selectedInjuryType == null) {
            if (facLayout.getVisibility() == View.VISIBLE) {
                flag = true;
            }
            selectedInjuryType = new InjuryTypeModel();
        }
        injuryType = selectedInjuryType.getType_of_injury_id();
        injuryTypeName = selectedInjuryType.getType_of_injury_name();

        BodyPartInjuryModel selectedBodyPart = (BodyPartInjuryModel) bodyPart_spinner.getSelectedItem();
        if (selectedBodyPart == null) {
            if (facLayout.getVisibility() == View.VISIBLE) {
                flag = true;
            }
            selectedBodyPart = new BodyPartInjuryModel();
        }
        injuryPart = selectedBodyPart.getBody_id();
        injuryPartName = selectedBodyPart.getBody_part();
        Log.e("asd", "bodypart=" + injuryPart + ",injury Type=" + injuryType);

        if (!TextUtils.isEmpty(injuryReason_et.getText().toString())) {
            injuryReason = injuryReason_et.getText().toString();
        } else {
            if (facLayout.getVisibility() == View.VISIBLE) {
                flag = true;
                injuryReason = "";
                injuryReason_et.setError("Injury Reason cannot be blank");
                Snackbar snackbar1 = Snackbar.make(baseLayout, "Injury Reason cannot be blank", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    View sbView = snackbar1.getView();
                    sbView.setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar1.show();
            }
        }
        if (!TextUtils.isEmpty(firstAiderName_et.getText().toString())) {
            firstAiderName = firstAiderName_et.getText().toString();
        } else {
            if (facLayout.getVisibility() == View.VISIBLE) {
                flag = true;
                firstAiderName = "";
                firstAiderName_et.setError("First Aider Name cannot be blank");
                Snackbar snackbar1 = Snackbar.make(baseLayout, "First Aider Name cannot be blank", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    View sbView = snackbar1.getView();
                    sbView.setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar1.show();
            }
        }
        if (!TextUtils.isEmpty(treatmentDate_et.getText().toString())) {
            treatmentDate = treatmentDate_et.getText().toString();
        } else {
            if (facLayout.getVisibility() == View.VISIBLE) {
                flag = true;
                treatmentDate = "";
                treatmentDate_et.setError("Select Treatment Date cannot be blank");
                Snackbar snackbar1 = Snackbar.make(baseLayout, "Select Treatment Date cannot be blank", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    View sbView = snackbar1.getView();
                    sbView.setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar1.show();
            }
        }
        // These three spinners share the Yes/No adapter, so each value is the literal "Yes" or
        // "No" text.
        hospital = hospital_spinner.getSelectedItem().toString();
        reported = govt_spinner.getSelectedItem().toString();
        damage = loss_spinner.getSelectedItem().toString();
        // An area with no floors leaves no selection, which skips this block.
        if (floor_spinner.getSelectedItem() != null && floor_spinner.getSelectedItem().toString().isEmpty()) {
            flag = true;
            if (floor_spinner.getSelectedItem().toString().equalsIgnoreCase(Constants.select)) {
                flag = true;
            }

        }
        createdBy = users.getEmployee_id();
        // Online submission sends the Base64 strings gathered here, while the offline row stores
        // imgFile paths instead.
        image_list = getImageJSONArray();

        // With the injury section hidden, injury, contractor, treatment and loss values are
        // cleared and the injury type, body part and vendor ids become "0". Date of birth, age,
        // sex, designation and on-duty keep what was entered.
        if (facLayout.getVisibility() == View.GONE) {
            injuredName = "";
            injuryType = "0";
            injuryPart = "0";
            injuryPartName = "";
            injuryReason = "";
            injuryTypeName = "";
            vendorId = "0";
            vendorName = "";
            treatment = "";
            firstAiderName = "";
            treatmentDate = "";
            hospital = "";
            reported = "";
            damage = "";
            materialLossDamage = "";
            manpowerLoss = "";
            productivityLoss = "";
            totalLoss = "";
        }


        if (!flag) {
            // isConnected decides between a POST and a local save; a POST that fails is not saved
            // offline.
            if (isConnected) {
                loadingDialog.show();
                final String CREATE_INCIDENT_URL = BASE_URL + "CreateNewIncident";
                StringRequest stringRequest = new StringRequest(Request.Method.POST, CREATE_INCIDENT_URL, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                        try {
                            Log.e("IncidentCreation", response);
                            System.out.println("CREATE_INCIDENT_URL:::::::" + CREATE_INCIDENT_URL);
                            JSONObject jsonObject = new JSONObject(response);
                            // On success the screen closes once the snackbar is dismissed; on an
                            // error status it stays open with the entered data for another try.
                            if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                                Snackbar snackbar1 = Snackbar.make(baseLayout, "Incident Successfully Reported at : " + reporting_date_time, Snackbar.LENGTH_SHORT);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    View sbView = snackbar1.getView();
                                    sbView.setBackgroundColor(getColor(R.color.workInProgress));
                                }
                                snackbar1.show();
                                snackbar1.addCallback(new Snackbar.Callback() {
                                    @Override
                                    public void onDismissed(Snackbar transientBottomBar, int event) {
                                        finish();
                                    }
                                });

                            } else {
                                Snackbar snackbar1 = Snackbar.make(baseLayout, "Error occurred " + jsonObject.optString("error"), Snackbar.LENGTH_SHORT);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    View sbView = snackbar1.getView();
                                    sbView.setBackgroundColor(getColor(R.color.NotStarted));
                                }
                                snackbar1.show();
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            if (loadingDialog != null) {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                        Log.e("VolleyError", error.toString());
                    }
                }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> params = new HashMap<>();
                        params.put("location", location);
                        params.put("incident_type", incident_type);
                        params.put("incident_desc", incident_desc);
                        params.put("otherLocation", other_loc);
                        params.put("vendorId", vendorId);
                        params.put("floor", sel_floor_id);
                        params.put("ehsIncharge", ehsInchargeEmpID);
                        params.put("projectManager", projectManagerEmpID);
                        params.put("reported_by", reported_by);
                        params.put("reporting_date_time", reporting_date_time);
                        params.put("incident_date", incident_date);
                        params.put("incident_time", incident_time);
                        params.put("incident_activity_type", incident_activity_type);
                        params.put("projectId", project.getProjectId());
                        params.put("injuredName", injuredName);
                        params.put("injuryType", injuryType);
                        params.put("injuryPart", injuryPart);
                        params.put("injuryReason", injuryReason);
                        params.put("treatment", treatment);
                        params.put("firstAiderName", firstAiderName);
                        params.put("photoInjured", photoInjured);
                        params.put("photoFirstAider", photoFirstAider);
                        params.put("treatmentDate", treatmentDate);
                        params.put("hospital", hospital);
                        params.put("reported", reported);
                        params.put("damage", damage);
                        params.put("materialLossDamage", materialLossDamage);
                        params.put("manpowerLoss", manpowerLoss);
                        params.put("productivityLoss", productivityLoss);
                        params.put("totalLoss", totalLoss);
                        // createdBy repeats reported_by; both hold the user's employee id.
                        params.put("createdBy", reported_by);
                        params.put("image_list", image_list);
                        params.put("witness_list", witness_list);

                        params.put("dob", dob);
                        params.put("age", age);
                        params.put("designation", designation);
                        params.put("onDuty", sel_on_duty);
                        params.put("sex", sex);

                        System.out.println("Params:::  " + params);
                        return params;
                    }

                };
                // Zero retries, so a slow server cannot receive the same incident twice from
                // Volley's own retry.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
                requestQueue.add(stringRequest);

            } else {

                // Builds one row with both ids and display names, so the stored report can be
                // shown and resent without master data.
                List<IncidentCreationModel> incidentCreationModels = new ArrayList<>();
                IncidentCreationModel creationModel = new IncidentCreationModel();
                creationModel.setLocation_id(location);
                creationModel.setVendor_name(vendorName);
                creationModel.setLocation_name(loc_name);
                creationModel.setIncident_type_name(incident_type_name);
                creationModel.setIncident_type_id(incident_type);
                creationModel.setIncident_desc(incident_desc);
                creationModel.setOther_location(other_loc);
                creationModel.setVendor_id(vendorId);
                creationModel.setReported_by_name(users.getName());
                creationModel.setFloor_name(sel_floor_name);
                creationModel.setFloor_id(sel_floor_id);
                creationModel.setEhs_incharge_emp_id(ehsInchargeEmpID);
                creationModel.setProject_mngr_emp_id(projectManagerEmpID);
                creationModel.setReported_by(reported_by);
                creationModel.setReporting_date_time(reporting_date_time);
                creationModel.setIncident_date(incident_date);
                creationModel.setIncident_time(incident_time);
                creationModel.setIncident_activity_type(incident_activity_type_name);
                creationModel.setIncident_activity_type(incident_activity_type);
                creationModel.setProjectId(project.getProjectId());
                creationModel.setInjuredName(injuredName);
                creationModel.setInjuryTypeName(injuryTypeName);
                creationModel.setInjuryType(injuryType);
                creationModel.setInjuryPart(injuryPart);
                creationModel.setInjuryPartName(injuryPartName);
                creationModel.setInjuryReason(injuryReason);
                creationModel.setTreatment(treatment);
                creationModel.setFirstAiderName(firstAiderName);
                creationModel.setPhotoInjured(photoInjured);
                creationModel.setPhotoFirstAider(photoFirstAider);
                creationModel.setTreatmentDate(treatmentDate);
                creationModel.setHospital(hospital);
                creationModel.setIncident_activity_type_name(incident_activity_type_name);
                creationModel.setReported(reported);
                creationModel.setDamage(damage);
                creationModel.setMaterialLossDamage(materialLossDamage);
                creationModel.setManpowerLoss(manpowerLoss);
                creationModel.setProductivityLoss(productivityLoss);
                creationModel.setTotalLoss(totalLoss);
                creationModel.setCreatedBy(createdBy);
                creationModel.setDob(dob);
                creationModel.setAge(age);
                // Stores the list of file paths; sendOfflineData re-encodes these files when it
                // sends the report.
                creationModel.setImgList(imgFile);
                creationModel.setDesignation(designation);
                creationModel.setOnDuty(sel_on_duty);
                creationModel.setSex(sex);
                incidentCreationModels.add(creationModel);
                dataBase.incidentDAO().submitIncident(incidentCreationModels);
                // The id read back right after the insert is written to each witness row, and
                // sendOfflineData later looks witnesses up by the incident's id.
                int incidentRowId = dataBase.incidentDAO().getIncidentRowId();
                witnessModelList = new ArrayList<>();
                // getWitnessJSON has already checked every row and would have set flag otherwise,
                // so here each row has a contractor slot.
                saveWitness(incidentRowId);
                snackbar = Snackbar.make(baseLayout, "Data Saved Offline Successfully.", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(getColor(R.color.Green));
                }
                snackbar.show();
                // Leaves the screen right after the save; the snackbar is shown on a layout that
                // is closing.
                onBackPressed();
            }
        }


    }

    /**
     * Copies each witness row into a model tied to the offline incident row and inserts them all
     * in one call. The rows are validated again as they are copied, and a failing row stops the
     * copy, so only the rows before it are inserted.
     */
    private String saveWitness(int incidentRowId) {
        JSONArray witnessArray = new JSONArray();
        try {
            for (int i = 0; i < witnessNameList.size(); i++) {
                JSONObject jsonObject = new JSONObject();
                String name = witnessNameList.get(i).getText().toString().trim();
                String age = witnessAgeList.get(i).getText().toString().trim();
                String id = witnessIdList.get(i).getText().toString().trim();
                String trade = witnessTradeList.get(i).getText().toString().trim();
                // Safe to index because getWitnessJSON has confirmed that a slot exists for every
                // row before report() gets here.
                String contractorId = incidentContractorModelList.get(i).getVendor_id();
                String contractorName = incidentContractorModelList.get(i).getVendor_name();
                String otherContractorName = witnessOtherContractorName.get(i).getText().toString();
                if (otherContractorName == null) otherContractorName = "";

                if (TextUtils.isEmpty(name)) {
                    flag = true;
                    witnessNameList.get(i).setError("Name cannot be blank");
                    break;
                }
                if (TextUtils.isEmpty(age)) {
                    flag = true;
                    witnessAgeList.get(i).setError("Age cannot be blank");
                    break;
                }
                if (TextUtils.isEmpty(id)) {
                    flag = true;
                    witnessIdList.get(i).setError("Id cannot be blank");
                    break;
                }
                if (TextUtils.isEmpty(trade)) {
                    flag = true;
                    witnessTradeList.get(i).setError("Trade cannot be blank");
                    break;
                }
                // TextUtils.isEmpty is true for null as well, so a placeholder slot whose
                // contractor was never set fails here.
                if (TextUtils.isEmpty(contractorId)) {
                    flag = true;
                    Toast.makeText(this, "Contractor Name Could Not Be Blank", Toast.LENGTH_SHORT).show();
                    break;
                }

                com.nortavex.Models.WitnessModel witnessModel = new com.nortavex.Models.WitnessModel();
                witnessModel.setIncident_row_id(incidentRowId);
                witnessModel.setAge(age);
                witnessModel.setContractorId(contractorId);
                witnessModel.setWitness_name(name);
                witnessModel.setId_number(id);
                witnessModel.setTrade(trade);
                witnessModel.setContractor_name_name(contractorName);
                witnessModel.setOther_contractor(otherContractorName);
                witnessModelList.add(witnessModel);
            }
            if (witnessModelList.size() > 0) {
                dataBase.incidentDAO().insertWitness(witnessModelList);
            }
            return witnessArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Wraps each stored Base64 string as an object with an imageText key, in attach order; with no
     * photos it returns an empty JSON array.
     */
    private String getImageJSONArray() {
        JSONArray imageArray = new JSONArray();
        JSONObject jsonObject;
        try {
            for (String list : arr_image_string) {
                jsonObject = new JSONObject();
                jsonObject.put("imageText", list);
                imageArray.put(jsonObject);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Error Occurred:" + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }
        System.out.println("imageArray:::: " + imageArray.toString());
        return imageArray.toString();
    }

    /**
     * Rebuilds the witness JSON for a stored incident with the same keys getWitnessJSON sends
     * online, so the server gets one shape from both paths.
     */
    private String fetchWitnessFromDb(int id) {
        JSONArray witnessArray = new JSONArray();
        JSONObject jsonObject;
        List<com.nortavex.Models.WitnessModel> witnessFromDb = dataBase.incidentDAO().getWitnessList(id);
        try {
            for (int i = 0; i < witnessFromDb.size(); i++) {
                jsonObject = new JSONObject();
                String name = witnessFromDb.get(i).getWitness_name().toString().trim();
                String age = witnessFromDb.get(i).getAge().toString().trim();
                String idNumber = witnessFromDb.get(i).getId_number().toString().trim();
                String trade = witnessFromDb.get(i).getTrade().toString().trim();
                String otherContractorName = witnessFromDb.get(i).getOther_contractor().toString().trim();
                // Under the contractorName key the contractor id is sent, just as getWitnessJSON
                // sends the vendor id under that key.
                String contractorName = witnessFromDb.get(i).getContractorId().toString().trim();
                jsonObject.put("name", name);
                jsonObject.put("age", age);
                jsonObject.put("id", idNumber);
                jsonObject.put("trade", trade);
                jsonObject.put("contractorName", contractorName);
                jsonObject.put("otherVendor", otherContractorName);
                witnessArray.put(jsonObject);
            }
            System.out.println("witnessArray" + witnessArray.toString());
            return witnessArray.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Checks each witness row in order and builds a JSON array of name, age, id, trade, contractor
     * id and other contractor name. The first incomplete row sets flag, marks the field or shows a
     * toast, and stops the loop, so the string returned then holds only the rows before it. With
     * no rows it returns an empty array.
     */
    private String getWitnessJSON() {
        JSONArray witnessArray = new JSONArray();
        JSONObject jsonObject;
        try {

            for (int i = 0; i < witnessNameList.size(); i++) {
                jsonObject = new JSONObject();
                String name = witnessNameList.get(i).getText().toString().trim();
                String age = witnessAgeList.get(i).getText().toString().trim();
                String id = witnessIdList.get(i).getText().toString().trim();
                String trade = witnessTradeList.get(i).getText().toString().trim();
                // A row whose contractor was never picked, and which has no later row with a pick,
                // has no slot at all; this check prevents an out-of-range read.
                if (incidentContractorModelList.size() <= i) {
                    flag = true;
                    Toast.makeText(this, "Contractor Name Could Not Be Blank", Toast.LENGTH_SHORT).show();
                    break;
                }
                String contractorName = incidentContractorModelList.get(i).getVendor_id();
                String otherVendor = witnessOtherContractorName.get(i).getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    flag = true;
                    witnessNameList.get(i).setError("Name cannot be blank");
                    break;
                }
                if (TextUtils.isEmpty(age)) {
                    flag = true;
                    witnessAgeList.get(i).setError("Age cannot be blank");
                    break;
                }
                if (TextUtils.isEmpty(id)) {
                    flag = true;
                    witnessIdList.get(i).setError("Id cannot be blank");
                    break;
                }
                if (TextUtils.isEmpty(trade)) {
                    flag = true;
                    witnessTradeList.get(i).setError("Trade cannot be blank");
                    break;
                }
                // Catches the empty slots created when a later row picked its contractor first,
                // for example rows 1 and 2 with only row 2 picked, which gives slots [empty, row
                // 2's vendor].
                if (TextUtils.isEmpty(contractorName)) {
                    flag = true;
                    Toast.makeText(this, "Contractor Name Could Not Be Blank", Toast.LENGTH_SHORT).show();
                    break;
                }
                jsonObject.put("name", name);
                jsonObject.put("age", age);
                jsonObject.put("id", id);
                jsonObject.put("trade", trade);
                jsonObject.put("contractorName", contractorName);
                jsonObject.put("otherVendor", otherVendor);
                witnessArray.put(jsonObject);
            }
            System.out.println("witnessArray" + witnessArray.toString());
            return witnessArray.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Removes the newest witness row view, found just before the final child, and pops the last
     * entry of each witness list and the last contractor slot. The caller lowers witnessCount only
     * afterwards, so the check below still sees the count before removal.
     */
    private void removeWitness() {

        if (witnessLayout.getChildAt(witnessLayout.getChildCount() - 2) != null) {

            witnessLayout.removeViewAt(witnessLayout.getChildCount() - 2);
        }
        if (witnessCount > 0) {
            witnessNameList.remove(witnessNameList.size() - 1);
            witnessAgeList.remove(witnessAgeList.size() - 1);
            witnessIdList.remove(witnessIdList.size() - 1);
            witnessTradeList.remove(witnessTradeList.size() - 1);
            witnessOtherContractorName.remove(witnessOtherContractorName.size() - 1);
            // The contractor list can be shorter than the rows when the last rows never picked a
            // contractor, and then this pops an earlier row's slot.
            if (incidentContractorModelList.size() > 0) {
                incidentContractorModelList.remove(incidentContractorModelList.size() - 1);
            }

        }
    }

    /* Capture a picture with the camera or pick one from the gallery */
    private void permissions(int requestCode) {
        // checkSelfPermission returns PERMISSION_GRANTED (0) or PERMISSION_DENIED (-1), so the sum
        // is 0 only when both storage write and camera are granted.
        if (requestCode == 1) {
            if (ContextCompat.checkSelfPermission(IncidentCreateActivityJmc.this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    + ContextCompat.checkSelfPermission(IncidentCreateActivityJmc.this,
                    Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                // Request code 3200 matches the case in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(IncidentCreateActivityJmc.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3200);
            } else {
                dispatchTakePictureIntent2();
            }
        } else {
            // The gallery path needs read access only; code 3100 lets the result handler open the
            // picker once access is granted.
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(IncidentCreateActivityJmc.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3100);
            } else {
                dispatchSelectPictureIntent();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            // The picker opens only if the first requested permission, read storage, was granted.
            case 3100:
                if ((grantResults.length > 0)
                        && (grantResults[0]
                        == PackageManager.PERMISSION_GRANTED)) {

                    dispatchSelectPictureIntent();
                }
                break;
            case 3200:
                if (grantResults.length > 0) {
                    int result = grantResults[0];
                }
                break;
            default:
                return;
        }
    }

    private void dispatchTakePictureIntent() {

        Intent pickImage = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        pickImage.setType("image/*");
        pickImage.putExtra("crop", "true");
        pickImage.putExtra("scale", true);
        pickImage.putExtra("outputX", 256);
        pickImage.putExtra("outputY", 256);
        pickImage.putExtra("aspectX", 1);
        pickImage.putExtra("aspectY", 1);
        pickImage.putExtra("return-data", true);
        startActivityForResult(pickImage, 3300);
    }

    /**
     * Creates an empty timestamped JPEG in a BaseProductAllImage folder under the public Pictures
     * directory. It hands the camera app a FileProvider URI to that file and keeps the file in
     * outFile and file_path, where onActivityResult reads them once the capture is done.
     */
    private void dispatchTakePictureIntent2() {
        Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File mediaStorageDir = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "BaseProductAllImage");

        // Timestamps have second resolution, so two captures within the same second get the same
        // file name.
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        file_path = mediaStorageDir.getPath() + File.separator
                + timeStamp + ".jpg";
        outFile = new File(file_path);
        if (!outFile.exists()) {
            outFile.getParentFile().mkdirs();
            try {
                outFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();

            }
        }
        String s = outFile.toString();
        // The authority is the app's package name plus ".provider", which must match a
        // FileProvider entry declared for the app.
        Uri uri = FileProvider.getUriForFile(IncidentCreateActivityJmc.this, getApplicationContext().getPackageName() + ".provider", outFile);
        pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(pictureIntent, 3300);
    }

    private void dispatchSelectPictureIntent() {

        Intent pickImage = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        pickImage.setType("image/*");
        pickImage.putExtra("return-data", true);
        // Result code 3000 takes the gallery branch of onActivityResult, which reads the returned
        // content URI.
        startActivityForResult(pickImage, 3000);
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // The camera writes into outFile and returns no image in the intent, so only the result
        // code is checked.
        if ((requestCode == 3300) && (resultCode == RESULT_OK)) {
            loadingDialog.show();
            // The decode runs 3000 ms later on the main thread while the loading dialog is shown.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    try {
                        Bitmap bitmap = Compressor.getDefault(getApplicationContext()).compressToBitmap(outFile);
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        if (bitmap != null) {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                            byte[] byte_arr = byteArrayOutputStream.toByteArray();
                            image_string = Base64.encodeToString(byte_arr, Base64.NO_WRAP);
                            // Appending to the three lists and then adding the thumbnail keeps
                            // image, path and thumbnail tag at the same index.
                            arr_image_string.add(image_string);
                            bitmapList.add(bitmap);
                            imgFile.add(file_path);
                            showImage(bitmap);
                            if (loadingDialog != null) {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                            }

                        }
                    } catch (OutOfMemoryError e) {
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                        Toast.makeText(getApplicationContext(), "Large Image", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                        e.printStackTrace();
                    }
                }
            }, 3000);
        }
        // For the gallery, a file path is recovered from the returned URI so the image can be
        // compressed and its path stored for offline reports.
        if ((requestCode == 3000) && (resultCode == RESULT_OK) && (intent != null)) {

            String wholeID = null;
            Uri selectedImage = intent.getData();
            Cursor cursor = getContentResolver().query(selectedImage, null, null, null, null);
            String filePath;
            // A null cursor falls back to the URI's own path. A cursor without the DATA column, or
            // an empty one, leaves the path null and the image is skipped.
            if (cursor == null) {
                filePath = selectedImage.getPath();
            } else {
                if (cursor.moveToFirst()) {
                    int idx = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (idx >= 0) {
                        wholeID = cursor.getString(idx);
                    }
                }
                filePath = wholeID;

            }

            if (!TextUtils.isEmpty(filePath)) {
                File f = new File(filePath);
                if (f.exists()) {
                    Log.e("FileExist", "Files exists!!");
                } else {
                    Log.e("FileExist", "Files doesn't exist!!");
                }
                try {
                    Bitmap bitmap = Compressor.getDefault(getApplicationContext()).compressToBitmap(f);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    if (bitmap != null) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                        byte[] byte_arr = byteArrayOutputStream.toByteArray();
                        image_string = Base64.encodeToString(byte_arr, Base64.NO_WRAP);
                        arr_image_string.add(image_string);
                        bitmapList.add(bitmap);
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

    /**
     * Adds a thumbnail tagged with its index and makes the scroller visible when the first image
     * arrives.
     */
    private void showImage(Bitmap bitmap) {
        ImageView imageView = new ImageView(getApplicationContext());
        // The tag is the image's index in imgFile
        imageView.setTag(img_tag);
        img_tag++;

        imageView.setOnClickListener(onClickListenerImg);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.setMargins(5, 5, 5, 5);
        // Equal weights share the row's width among all thumbnails, each with a margin of 5 on
        // every side.
        layoutParams.weight = 1;
        imageView.setLayoutParams(layoutParams);
        imageView.setImageBitmap(bitmap);
        imageThumbLayout.addView(imageView);
        if (image_hsv.getVisibility() != View.VISIBLE)
            image_hsv.setVisibility(View.VISIBLE);
    }

    View.OnClickListener onClickListenerImg = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (view instanceof ImageView) {
                // The tag matches the image's index in imgFile, so the zoom screen receives that
                // image's file path.
                int tag = (int) (view).getTag();
                Intent intent = new Intent(IncidentCreateActivityJmc.this, ZoomActivity.class);
                intent.putExtra("image", imgFile.get(tag));
                startActivity(intent);
                Log.e(TAG, "img_tag=" + tag);
            }
        }
    };

    /* Remove the connectivity listener when the activity is destroyed */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mDroidNet.removeInternetConnectivityChangeListener(this);
    }

    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {

        this.isConnected = isConnected;
        Log.e(TAG, "isConnected_onchange=" + isConnected);
        // Reconnecting reloads only the areas and floors, which then run the master data, PM/EHS
        // and vendor steps again; the first callback is skipped because onCreate already loaded.
        if (isConnected && !firstTime) {
            getAreaorLocationOfSite();
        }
        firstTime = false;
    }
}
