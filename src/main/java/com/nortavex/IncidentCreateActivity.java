/*
 * Collects an incident report on one screen and posts it to the server as form parameters.
 * onCreate reads BASE_URL, the project and the user from the launching intent, binds the views and
 * calls getMasterData. When that reply parses, init fills the spinners, selecting a location loads
 * its floors, and getVendors fills the contractor spinner. Picking an incident type fetches the
 * project manager and EHS in-charge and shows or hides the injury section (facLayout). Photos from
 * the camera or gallery are compressed, Base64-encoded and queued. report() validates into the
 * shared flag field and sends CreateNewIncident only while flag stays false.
 */
package com.nortavex;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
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
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.google.android.material.textfield.TextInputEditText;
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
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IncidentCreateActivity extends BaseActivity {
    private String TAG = this.getClass().getSimpleName();
    /**
     * One progress dialog shared by every network call and by photo processing. Each call shows it
     * and later hands it to dismissDialog.dismissProgressDialog.
     */
    Dialog loadingDialog;

    DismissDialog dismissDialog;
    /**
     * Project taken from the intent extras. Its id goes into the floor, manager, vendor and
     * master-data URLs and into the projectId form parameter, so it must be non-null before
     * getMasterData runs.
     */
    Projects project;
    /**
     * Logged-in user from the intent extras. It supplies the "Reported by" display text and the
     * employee id sent as reported_by and createdBy.
     */
    Users users;
    Permission permission;
    ArrayList<Projects> projectList;
    /**
     * Prefix for every endpoint in this screen. It is read from the "BASE_URL" extra with itself
     * as the default, so it stays null when the extra is absent.
     */
    String BASE_URL;

    /*Master Data*/
    ArrayList<NameAndIdModel> locationList;
    /**
     * Incident types from the master data. The incident type spinner's adapter wraps this list,
     * and each selection triggers the manager/in-charge lookup.
     */
    ArrayList<NameAndIdModel> incidentTypeList;
    ArrayList<NameAndIdModel> workActivity;
    /**
     * Two fixed entries, "Yes" then "No", built in init and shared by the hospital,
     * government-report and loss spinners.
     */
    ArrayList<String> yesNoList;

    ArrayList<String> contractorList;
    /**
     * Id of the Vendor selected in the contractor spinner at submit time. It is "" when the
     * spinner has no adapter or no selection.
     */
    String vendorId = "";

    /**
     * Work-activity spinner; report() sends the id of its selected NameAndIdModel as
     * incident_activity_type.
     */
    Spinner activity_spinner;
    /**
     * Body parts for the injury spinner; report() sends the selected id as injuryPart unless the
     * injury section is hidden.
     */
    ArrayList<NameAndIdModel> bodyPartList;
    ArrayList<NameAndIdModel> injuryTypeList;

    //arraylist for floor name
    ArrayList<String> arr_floor_name;
    //arraylist for floor id
    ArrayList<String> arr_floor_id;

    /**
     * Floor id chosen at submit time, looked up in arr_floor_id at the floor spinner's selected
     * position.
     */
    String sel_floor_id = "";

    //imageview for photo
    ImageView photoBtn;
    //image encoded in string
    String image_string = "";
    // image encoded string in array list
    ArrayList<String> arr_image_string;
    /**
     * Bitmaps of the attached photos, appended in the same order as arr_image_string and imgFile.
     */
    ArrayList<Bitmap> bitmapList;
    /**
     * File the camera app writes into. dispatchTakePictureIntent2 creates it, and the
     * CAMERA_REQUEST result handler compresses it.
     */
    File outFile;

    //animation dialog for image
    BottomSheetMaterialDialog imageDialog;

    /*Report Page View*/
    TextInputEditText dob_tet;
    RadioGroup rgp_sex, rgp_on_duty;
    AutoCompleteTextView auto_status;
    TextInputEditText designation_tet;
    /**
     * The floor, body-part, injury-type and incident-type spinners get NameAndIdModel adapters in
     * init, and the floor spinner gets a String adapter in getFloordata. The contractor spinner is
     * the exception: it gets a Vendor adapter in getVendors.
     */
    Spinner floor_spinner, bodyPart_spinner, injuryType_spinner, incidentType_spinner, contractor_spinner, location_spinner;
    /**
     * Injury section. It is visible only for the FAC/MTC, LWC and RWC incident types, and its
     * visibility decides which person fields report() treats as mandatory.
     */
    LinearLayout facLayout;
    TextInputEditText injuredName_et, injuryReason_et;
    TextInputLayout ehs_incharge_til, project_manager_til;
    TextInputEditText ehsIncharge_et, pm_et, pm_til;
    TextInputEditText reportedBy_til, reportedBy_et;
    TextInputLayout other_location_til;
    TextInputEditText desc_til, desc_et;
    TextInputEditText incidentDate_til, incidentDate_et, incidentTime_til, incidentTime_et;
    TextInputEditText injuredName_til, injuryReason_til, firstAiderName_til, firstAiderName_et, treatment_til;
    TextInputEditText treatmentDate_til, treatmentDate_et;
    TextInputEditText manpowerLoss_til, materialLoss_til, productivityLoss_til, totalLoss_til, ehsIncharge_til;
    TextInputEditText age_tet;
    Spinner hospital_spinner, govt_spinner, loss_spinner;
    Button reportBtn, addBtn, removeBtn;
    ImageView back_btn;
    TextView reportingDate_txt;
    HorizontalScrollView image_hsv;
    LinearLayout imageThumbLayout;
    LinearLayout damage_ll;
    LinearLayout witnessLayout;
    CoordinatorLayout baseLayout;
    Snackbar snackbar;
    ArrayList<NameAndIdModel> statusList;

    /**
     * Employee ids filled by getProjectManagerAndEHSIncharge and posted as ehsIncharge and
     * projectManager. Both are reset to "" when each reply arrives.
     */
    String ehsInchargeEmpID = "", projectManagerEmpID = "";
    /**
     * sex holds the checked radio button's text, and sel_on_duty ends up "1" or "0" when the text
     * matches the yes/no string resources.
     */
    String file_path = "", sex = "", sel_on_duty = "";
    //all the required string for creating POST parameters required to "CreateNewIncident"

    ArrayList<EditText> witnessNameList, witnessAgeList, witnessTradeList, witnessIdList, witnessContractorName;
    /**
     * Values captured by report() and read by the request's getParams. treatment, photoInjured,
     * photoFirstAider, materialLossDamage, manpowerLoss, productivityLoss and totalLoss are not
     * set from any view here, so they are posted as empty strings.
     */
    String location = "", incident_type = "", incident_desc = "",
            reported_by = "", reporting_date_time = "", incident_date = "", incident_time = "", incident_activity_type = "", injuredName = "",
            designation = "",age="",
            injuryType = "", dob = "", injuryPart = "",
            injuryReason = "", treatment = "", firstAiderName = "", photoInjured = "", photoFirstAider = "", treatmentDate = "",
            hospital = "", reported = "", damage = "", materialLossDamage = "", manpowerLoss = "", productivityLoss = "",
            totalLoss = "", createdBy = "", image_list = "", witness_list = "";

    /**
     * Request codes kept distinct so onActivityResult and onRequestPermissionsResult can tell the
     * flows apart. MY_CAMERA_PERMISSION_CODE_1 is the code used when asking for storage permission
     * before opening the gallery.
     */
    private static final int SELECT_PHOTO = 3000;
    private static final int CAMERA_REQUEST = 3300;
    private static final int MY_CAMERA_PERMISSION_CODE = 3200;
    private static final int MY_CAMERA_PERMISSION_CODE_1 = 3100;
    Webservice webservice;
    //other location string
    String other_loc = "";
    //boolean variable to decide whether validation has been successful or not
    boolean flag = false;
    /**
     * Counter that tags each thumbnail. It rises by one per shown image, in step with imgFile, so
     * a tag is that image's index, e.g. the third photo gets tag 2.
     */
    int img_tag = 0;
    ArrayList<String> arrTypeOfInjuryName, arrBodyPartInjuryId, arrBodyPartInjuryName, arrTypeOfInjuryId;
    /**
     * Number printed on the next witness row. The add button increments it before addWitness and
     * the remove button decrements it before removeWitness, so labels run 1., 2., 3. as rows are
     * added.
     */
    int witnessCount = 0;
    /**
     * File path for each attached image, parallel to arr_image_string and bitmapList.
     * onClickListenerImg reads it by tag to open the zoom view.
     */
    ArrayList<String> imgFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_incident_create, null, false);
        // The inflated form is added at index 0 of mDrawerLayout, inherited from BaseActivity, so
        // it sits underneath the drawer's other children.
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("Create Incident");
        /*Intent*/
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();

        statusList = new ArrayList<>();
        arr_image_string = new ArrayList<>();
        imgFile = new ArrayList<>();
        bitmapList = new ArrayList<>();
        // Without extras, BASE_URL and project stay null, and getMasterData later dereferences
        // project.
        if (bundle != null) {
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            project = (Projects) bundle.getSerializable("projects");
            // users, projectList and permission come from the same extras through the intent
            // rather than the bundle reference.
            users = (Users) intent.getSerializableExtra("users");
            projectList = (ArrayList<Projects>) intent.getSerializableExtra("projectlist");
            permission = (Permission) intent.getSerializableExtra("permission");
        }

        baseLayout = findViewById(R.id.incidentCreate_baseLayout);
        witnessLayout = findViewById(R.id.incidentCreate_witnessLayout);
        addBtn = findViewById(R.id.incidentCreate_addWitness_btn);

        other_location_til = findViewById(R.id.incidentCreate_otherLocation_textInput);
        project_manager_til = findViewById(R.id.incidentCreate_pm_textInput);
        floor_spinner = findViewById(R.id.floor_spinner);
        //dob
        dob_tet = findViewById(R.id.dob_tet);

        auto_status = findViewById(R.id.auto_status);
        //on duty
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
            public void onClick(View v) {
                onBackPressed();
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

        loadingDialog = new Dialog(IncidentCreateActivity.this);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        // A transparent window background leaves only the loading layout's own content visible
        // around the dialog.
        Objects.requireNonNull(loadingDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dismissDialog = new DismissDialog();

        witnessAgeList = new ArrayList<>();
        witnessTradeList = new ArrayList<>();
        witnessNameList = new ArrayList<>();
        witnessIdList = new ArrayList<>();
        witnessContractorName = new ArrayList<>();

        // The witness lists were just created, so this starts the counter at 0.
        witnessCount = witnessNameList.size();
        System.out.println("witnessCount::::::" + witnessCount);
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                witnessCount++;
                addWitness();
            }
        });
        removeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // addWitness always inserts rows before the layout's final child, so that child is
                // fixed. A child count of 1 means there is no witness row left to remove.
                if (witnessLayout.getChildCount()>1)
                {
                    witnessCount--;
                    removeWitness();
                }
            }
        });
        webservice = new Webservice(BASE_URL, this);
        // Starts the data chain. The spinners stay without adapters until this reply parses and
        // calls init.
        getMasterData();

        // Captured once at creation, so every picker opens on this moment rather than on the value
        // picked earlier.
        final Calendar calendar = Calendar.getInstance();

        //setting text to date calendar
        incidentDate_et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker's result lands in the date listener, which writes dd-MM-yyyy into
                // incidentDate_et.
                new DatePickerDialog(IncidentCreateActivity.this, date, calendar
                        .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        //for dob calendar
        dob_tet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(IncidentCreateActivity.this, date_dob, calendar
                        .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        //setting text to date calendar
        treatmentDate_et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new DatePickerDialog(IncidentCreateActivity.this, date1, calendar
                        .get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        //setting text for time
        incidentTime_et.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The final true opens the picker in 24-hour mode, matching the HH:mm text written
                // by the time listener.
                new TimePickerDialog(IncidentCreateActivity.this, time, calendar
                        .get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            }
        });

        // A Spinner reports its initial selection too, so once init sets the adapter the first
        // type's manager and in-charge are fetched without any user action.
        incidentType_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                NameAndIdModel incidentMaster = (NameAndIdModel) adapterView.getSelectedItem();
                String incidenttype_id = incidentMaster.getId();
                getProjectManagerAndEHSIncharge(incidenttype_id);
                // The names are compared ignoring case. Any other type hides the injury section,
                // and report() then blanks the injury values it would send.
                if (incidentMaster.getName().equalsIgnoreCase("FAC/MTC") || incidentMaster.getName().equalsIgnoreCase("LWC") || incidentMaster.getName().equalsIgnoreCase("RWC")) {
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

        // Bottom sheet offering the two photo sources. "Click" runs permissions(1) for the camera
        // and "Select" runs permissions(2) for the gallery, and each button then closes the sheet.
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
                report();
            }
        });
    }

    /**
     * Loads the floors of one tower into floor_spinner. It rebuilds the name and id lists, which
     * stay aligned by position.
     */
    private void getFloordata(String id) {
        loadingDialog.show();
        // Fresh lists on every call drop the previous tower's floors. Both lists start with
        // Constants.select, so spinner position p maps to arr_floor_id.get(p). For example, floors
        // A (id 7) and B (id 9) give names [select, A, B] and ids [select, 7, 9], and picking B
        // yields "9".
        arr_floor_id = new ArrayList<>();
        arr_floor_name = new ArrayList<>();
        arr_floor_id.add(Constants.select);
        arr_floor_name.add(Constants.select);
        String URL = BASE_URL + "getWorkPermitMasterList?projectId=" + project.getProjectId() + "&towerId=" + id;
        StringRequest serviceRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArray_floorList = jsonObject.getJSONArray("floorList");
                        System.out.println(jsonArray_floorList.length());
                        if (jsonArray_floorList != null && jsonArray_floorList.length() > 0) {
                            for (int i = 0; i < jsonArray_floorList.length(); i++) {
                                JSONObject object = jsonArray_floorList.getJSONObject(i);
                                String floor_name = object.getString("fld_floor_name");
                                String floor_id = object.getString("fld_floor_id");
                                arr_floor_id.add(floor_id);
                                arr_floor_name.add(floor_name);
                            }
                        }

                        // The direction entries are read and discarded. A missing key or array
                        // still throws and sends the reply to the catch branch.
                        JSONArray JArray_directionList = jsonObject.getJSONArray("directionList");
                        System.out.println(JArray_directionList.length());
                        if (JArray_directionList != null && JArray_directionList.length() > 0) {
                            for (int i = 0; i < JArray_directionList.length(); i++) {
                                JSONObject object = JArray_directionList.getJSONObject(i);
                                object.getString("fld_description");
                                object.getString("fld_location_direction_master");
                            }
                        }


                        // Both lists always contain the placeholder, so the adapter is replaced on
                        // every successful reply, even when the tower has no floors.
                        if (arr_floor_name.size() > 0) {
                            ArrayAdapter<String> adapter = new ArrayAdapter<String>(IncidentCreateActivity.this, R.layout.layout_textview2, arr_floor_name);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            floor_spinner.setAdapter(adapter);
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
        // Each attempt may wait up to 180 000 ms before Volley's default retry count and backoff
        // apply.
        serviceRequest.setRetryPolicy(new DefaultRetryPolicy(180 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Each call builds its own RequestQueue, and its cache is cleared right after the request
        // is queued.
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        queue.add(serviceRequest);
        queue.getCache().clear();
    }

    private void getProjectManagerAndEHSIncharge(String incidenttype_id) {
        // The project id is passed under the parameter name programid, with the selected incident
        // type's id.
        String URL = BASE_URL + "GetIncidentPMandInchagreDetails?programid=" + project.projectId + "&incidentType=" + incidenttype_id;
        Log.e(TAG, "url=" + URL);
        StringRequest serviceRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    // Clearing before the status check means a failed or partial reply leaves the
                    // ids empty, and report() then posts empty ehsIncharge and projectManager
                    // values.
                    ehsInchargeEmpID = "";
                    projectManagerEmpID = "";
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONObject object = jsonObject.getJSONObject("detailsList");
                        if (object != null) {
                            String incharge_username = object.getString("ehsInchargeUserName");
                            String incharge_name = object.getString("ehsInchargeName");
                            // The fields show "name(username)" for display only. Just the two
                            // EmpID values are kept for submission.
                            ehs_incharge_til.getEditText().setText(incharge_name + "(" + incharge_username + ")");
                            ehsInchargeEmpID = object.getString("ehsInchargeEmpID");
                            String pm_empname = object.getString("projectManagerName");
                            projectManagerEmpID = object.getString("projectManagerEmpID");
                            String pm_username = object.getString("projectManagerUserName");
                            project_manager_til.getEditText().setText(pm_empname + "(" + pm_username + " )");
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
        serviceRequest.setRetryPolicy(new DefaultRetryPolicy(180 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        queue.add(serviceRequest);
        queue.getCache().clear();
    }

    /**
     * Writes the picked birth date as dd-MM-yyyy. monthOfYear is zero-based, so month index 2
     * becomes "03".
     */
    DatePickerDialog.OnDateSetListener date_dob = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            Calendar cal1 = Calendar.getInstance();
            cal1.set(Calendar.YEAR, year);
            cal1.set(Calendar.MONTH, monthOfYear);
            cal1.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
            dob_tet.setText(dateFormat.format(cal1.getTime()));
        }
    };
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            Calendar cal = Calendar.getInstance();
            cal.set(Calendar.YEAR, year);
            cal.set(Calendar.MONTH, monthOfYear);
            cal.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
            incidentDate_et.setText(dateFormat.format(cal.getTime()));
        }
    };


    /**
     * Same dd-MM-yyyy conversion as the other date listeners, written into treatmentDate_et.
     */
    DatePickerDialog.OnDateSetListener date1 = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            Calendar cal1 = Calendar.getInstance();
            cal1.set(Calendar.YEAR, year);
            cal1.set(Calendar.MONTH, monthOfYear);
            cal1.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy");
            treatmentDate_et.setText(dateFormat.format(cal1.getTime()));
        }
    };

    /**
     * Formats the picked hour and minute as HH:mm, e.g. 9 and 5 give "09:05".
     */
    TimePickerDialog.OnTimeSetListener time = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker timePicker, int i, int i1) {
            Calendar c = Calendar.getInstance();
            c.set(Calendar.HOUR_OF_DAY, i);
            c.set(Calendar.MINUTE, i1);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm");
            incidentTime_et.setText(simpleDateFormat.format(c.getTime()));
        }
    };

    /**
     * Opens ZoomActivity for a tapped thumbnail. The view's tag indexes imgFile, and that path is
     * passed as the "image" extra.
     */
    View.OnClickListener onClickListenerImg = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof ImageView) {
                final int img_tag = (Integer) v.getTag();
                Intent intent = new Intent(IncidentCreateActivity.this, ZoomActivity.class);
                intent.putExtra("image", imgFile.get(img_tag));
                startActivity(intent);
                Log.e(TAG, "img_tag=" + img_tag);
            }
        }
    };

    /**
     * Inflates one witness row, labels it with witnessCount (e.g. "3. " after three adds), and
     * registers its four fields. Each of the witness field lists grows by one, so index i in any
     * of them belongs to the same row.
     */
    private void addWitness() {
        LayoutInflater inflater3 = (LayoutInflater) getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        if (inflater3 != null) {
            // attachToRoot is false so the row gets witnessLayout's layout params but can be
            // inserted at a chosen position.
            View view1 = inflater3.inflate(R.layout.incident_create_witness_layout, witnessLayout, false);
            TextView numb_tv = view1.findViewById(R.id.witnessLayout_number);
            TextInputEditText witnessName_edt = view1.findViewById(R.id.witnessLayout_name_editText);
            TextInputEditText witnessId_edt = view1.findViewById(R.id.witnessLayout_id_editText);
            TextInputEditText witnessAge_edt = view1.findViewById(R.id.witnessLayout_age_editText);
            TextInputEditText witnessTrade_edt = view1.findViewById(R.id.witnessLayout_trade_editText);
            numb_tv.setText(witnessCount + ". ");
            witnessNameList.add(witnessName_edt);
            witnessAgeList.add(witnessAge_edt);
            witnessIdList.add(witnessId_edt);
            witnessTradeList.add(witnessTrade_edt);

            // Inserting at childCount - 1 keeps the layout's last child at the end, below all
            // witness rows.
            witnessLayout.addView(view1, witnessLayout.getChildCount() - 1);
        }
    }

    /**
     * Called only from the master-data reply, after all lists are rebuilt, because each adapter
     * wraps one of those lists.
     */
    private void init() {
        reportedBy_et.setText(users.getName() + " (" + users.getUsername() + " )");
        //-----------------locationList--------------------------//
        ArrayAdapter<NameAndIdModel> adapter = new ArrayAdapter<NameAndIdModel>(getApplicationContext(), R.layout.layout_textview2, locationList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        location_spinner.setAdapter(adapter);
        // Position i indexes locationList directly because the adapter wraps that same list. The
        // initial selection fires too, so the first location's floors load right away.
        location_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                String tower_id = locationList.get(i).getId();
                Log.e(TAG, "tower_id=" + tower_id);
                getFloordata(tower_id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });

        //-----------------incidentTypeList--------------------------//
        ArrayAdapter<NameAndIdModel> incidentType_adapter = new ArrayAdapter<NameAndIdModel>(getApplicationContext(), R.layout.layout_textview2, incidentTypeList);
        incidentType_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        incidentType_spinner.setAdapter(incidentType_adapter);
        //-----------------incidentTypeList--------------------------//

        //-----------------body part--------------------------//
        ArrayAdapter<NameAndIdModel> bodypart_adapter = new ArrayAdapter<NameAndIdModel>(getApplicationContext(), R.layout.layout_textview2, bodyPartList);
        bodypart_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        bodyPart_spinner.setAdapter(bodypart_adapter);

        //-----------------injury type--------------------------//
        ArrayAdapter<NameAndIdModel> injureType_adapter = new ArrayAdapter<NameAndIdModel>(getApplicationContext(), R.layout.layout_textview2, injuryTypeList);
        injureType_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        injuryType_spinner.setAdapter(injureType_adapter);

        //-----------------work activity--------------------------//
        ArrayAdapter<NameAndIdModel> workActivity_adapter = new ArrayAdapter<NameAndIdModel>(getApplicationContext(), R.layout.layout_textview2, workActivity);
        workActivity_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        activity_spinner.setAdapter(workActivity_adapter);

        //-----------------reported at--------------------------//
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy, HH:mm:ss", Locale.US);
        String date_convert = simpleDateFormat.format(date);
        reportingDate_txt.setText(date_convert);

        yesNoList = new ArrayList<>();
        yesNoList.add("Yes");
        yesNoList.add("No");

        // One adapter serves three spinners. Each starts on "Yes", and report() posts the chosen
        // text as is.
        ArrayAdapter<String> hospitalAdapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.layout_textview2, yesNoList);
        hospitalAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        hospital_spinner.setAdapter(hospitalAdapter);
        govt_spinner.setAdapter(hospitalAdapter);
        loss_spinner.setAdapter(hospitalAdapter);

        // The new list is stored in the field and also passed in, so the parameter and vendorList
        // are the same object.
        getVendors(vendorList = new ArrayList<>(), loadingDialog, baseLayout, project);
    }

    ArrayList<Vendor> vendorList;

    /**
     * Fills contractor_spinner from the Vendor endpoint. The parameters shadow the fields of the
     * same names, and a local DismissDialog closes the dialog passed in.
     */
    public void getVendors(ArrayList<Vendor> vendorList, Dialog loadingDialog, CoordinatorLayout baseLayout, Projects projects) {
        loadingDialog.show();
        DismissDialog dismissDialog = new DismissDialog();
        String VENDOR_URL = BASE_URL + "Vendor?companyid=3&projectId=" + projects.getProjectId();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, VENDOR_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println("VENDOR_URL:::::" + VENDOR_URL);
                    JSONObject responseObject = new JSONObject(response);
                    if (responseObject.getString("status").equalsIgnoreCase("success")) {
                        JSONArray vendorarray = responseObject.getJSONArray("Vendor");
                        for (int i = 0; i < vendorarray.length(); i++) {
                            JSONObject object = vendorarray.getJSONObject(i);
                            Vendor vendor = new Vendor();
                            // A vendor without vendorId gets "0" and one without name gets "".
                            vendor.setVendorId(object.optString("vendorId", "0"));
                            vendor.setVendorName(object.optString("name", ""));
                            vendorList.add(vendor);
                        }
                        System.out.println("VendorList:::::" + vendorList.size());
                        // With zero vendors no adapter is set, getSelectedItem returns null, and
                        // report() then posts an empty vendorId.
                        if (vendorList.size() > 0) {
                            ArrayAdapter<Vendor> itemArrayAdapter = new ArrayAdapter<Vendor>(getApplicationContext(), R.layout.layout_textview2, vendorList);
                            itemArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            contractor_spinner.setAdapter(itemArrayAdapter);
                        }

                        dismissDialog.dismissProgressDialog(loadingDialog);
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "Could not find Vendor Data!", Snackbar.LENGTH_LONG);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        snackbar.show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error occurred in fetching data!", Snackbar.LENGTH_LONG);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    snackbar.show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "Could not connect to the Server!", Snackbar.LENGTH_LONG);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                snackbar.show();
            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Rebuilds every master list and fetches all of them in one IncidentList call. init runs only
     * after every array has parsed.
     */
    private void getMasterData() {
        locationList = new ArrayList<>();
        incidentTypeList = new ArrayList<>();
        contractorList = new ArrayList<>();
        bodyPartList = new ArrayList<>();
        injuryTypeList = new ArrayList<>();
        workActivity = new ArrayList<>();
        arrTypeOfInjuryName = new ArrayList<>();
        arrBodyPartInjuryId = new ArrayList<>();
        arrBodyPartInjuryName = new ArrayList<>();
        arrTypeOfInjuryId = new ArrayList<>();

        String MASTER_URL = BASE_URL + "IncidentList?projectId=" + project.getProjectId();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, MASTER_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println("MASTER_URL:::" + MASTER_URL);
                    JSONObject responseObject = new JSONObject(response);
                    if (responseObject.getString("status").equalsIgnoreCase("success")) {
                        //work activity
                        JSONArray workArray = responseObject.getJSONArray("tbl_work_activity_master");
                        for (int i = 0; i < workArray.length(); i++) {
                            JSONObject object = workArray.getJSONObject(i);
                            NameAndIdModel incidentMaster = new NameAndIdModel();
                            incidentMaster.setName(object.optString("fld_body_part", ""));
                            incidentMaster.setId(object.optString("id", ""));
                            workActivity.add(incidentMaster);
                        }
                        // Fills the parallel body-part name and id lists from the same array that
                        // bodyPartList is built from below.
                        JSONArray BPIArray = responseObject.getJSONArray("tbl_body_part_injury_master");
                        for (int i = 0; i < BPIArray.length(); i++) {
                            JSONObject object = BPIArray.getJSONObject(i);
                            String bodyParts = object.optString("fld_body_part", "");
                            String bodyPartsId = object.optString("id", "");
                            arrBodyPartInjuryName.add(bodyParts);
                            arrBodyPartInjuryId.add(bodyPartsId);
                        }
                        //type of injury
                        injuryTypeList = new ArrayList<>();
                        System.out.println("workActivity.size()::::" + workActivity.size());
                        JSONArray typeOfInjuryArray = responseObject.getJSONArray("tbl_type_of_injury_master");
                        for (int i = 0; i < typeOfInjuryArray.length(); i++) {
                            JSONObject object = typeOfInjuryArray.getJSONObject(i);
                            NameAndIdModel incidentMaster = new NameAndIdModel();
                            incidentMaster.setName(object.optString("fld_type_of_injury", ""));
                            incidentMaster.setId(object.optString("id", ""));
                            injuryTypeList.add(incidentMaster);
                        }
                        bodyPartList = new ArrayList<>();
                        System.out.println("injuryTypeList.size()::::" + injuryTypeList.size());
                        //body part injury
                        JSONArray bodyPartInjuryArray = responseObject.getJSONArray("tbl_body_part_injury_master");
                        for (int i = 0; i < bodyPartInjuryArray.length(); i++) {
                            JSONObject object = bodyPartInjuryArray.getJSONObject(i);
                            NameAndIdModel incidentMaster = new NameAndIdModel();
                            incidentMaster.setName(object.optString("fld_body_part", ""));
                            incidentMaster.setId(object.optString("id", ""));
                            bodyPartList.add(incidentMaster);
                        }
                        System.out.println("bodyPartList.size()::::" + bodyPartList.size());
                        //incident type
                        incidentTypeList = new ArrayList<>();
                        JSONArray incidentTypeArray = responseObject.getJSONArray("tbl_incident_type_master");
                        for (int i = 0; i < incidentTypeArray.length(); i++) {
                            JSONObject object = incidentTypeArray.getJSONObject(i);
                            NameAndIdModel incidentMaster = new NameAndIdModel();
                            incidentMaster.setName(object.optString("incident_type", ""));
                            incidentMaster.setId(object.optString("id", ""));
                            incidentTypeList.add(incidentMaster);
                        }
                        System.out.println("incidentTypeList.size()::::" + incidentTypeList.size());
                        //locationList
                        locationList = new ArrayList<>();
                        JSONArray towerMasterArray = responseObject.getJSONArray("tbl_tower_master");
                        for (int i = 0; i < towerMasterArray.length(); i++) {
                            JSONObject object = towerMasterArray.getJSONObject(i);
                            NameAndIdModel incidentMaster = new NameAndIdModel();
                            incidentMaster.setName(object.optString("location_name", ""));
                            incidentMaster.setId(object.optString("id", ""));
                            locationList.add(incidentMaster);
                        }
                        // A missing array throws JSONException before this point, so init is
                        // skipped and the spinners stay empty while the error snackbar shows.
                        init();
                        System.out.println("locationList.size()::::" + locationList.size());
                    } else {
                        snackbar = Snackbar.make(baseLayout,
                                "Error in Server Response!", Snackbar.LENGTH_LONG);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        snackbar.show();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    snackbar = Snackbar.make(baseLayout,
                            "Error: " + ex.getLocalizedMessage(), Snackbar.LENGTH_LONG);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    snackbar.show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());
                Snackbar snackbar = Snackbar.make(baseLayout,
                        error.toString(), Snackbar.LENGTH_LONG);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                snackbar.show();
            }
        });
        // No retry policy is set, so Volley's default applies, and unlike the other calls this one
        // does not show the loading dialog.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }

    /**
     * Gathers and validates every field, then posts the incident. Each failed check sets flag and
     * shows its own message, so several messages can appear in one tap.
     */
    private void report() {
        // Reset on each tap. getWitnessJSON and every check below may set it, and the request is
        // sent only if it is still false at the end.
        flag = false;
        //get the selected floor from floor selection spinner
        sel_floor_id = "";
        //to get pos
        int pos = floor_spinner.getSelectedItemPosition();
        if (pos != -1) {
            // arr_floor_id is aligned with the spinner entries, so this yields the placeholder
            // when nothing past position 0 is chosen.
            sel_floor_id = arr_floor_id.get(pos);
        }
        Log.e(TAG, "floor_id=" + sel_floor_id);
        // Gets the witnessList from the linear layout as a String.
        witness_list = getWitnessJSON();
        //Gets text value of other location.
        other_loc = other_location_til.getEditText().getText().toString();
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy, HH:mm:ss", Locale.US);
        // The spinner items are NameAndIdModel objects from init, and only their ids are posted.
        location = ((NameAndIdModel) location_spinner.getSelectedItem()).getId();
        incident_type = ((NameAndIdModel) incidentType_spinner.getSelectedItem()).getId();
        if (!TextUtils.isEmpty(desc_et.getText().toString())) {
            incident_desc = desc_et.getText().toString();
        } else {
            flag = true;
            desc_et.setError("Description cannot be Empty");
            Snackbar snackbar = Snackbar.make(baseLayout, "Description cannot be Empty", Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            snackbar.show();
        }
        Vendor selectedVendor = (Vendor) contractor_spinner.getSelectedItem();
        vendorId = selectedVendor != null ? selectedVendor.getVendorId() : "";
        reported_by = users.getEmployee_id();
        // Submit timestamp such as "2000-01-31 14:05:09" in the form yyyy-MM-dd HH:mm:ss, which is
        // also echoed in the success message.
        SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        reporting_date_time = simpleDateFormat1.format(date);

        // Incident date and time are required whether or not the injury section is visible.
        if (!TextUtils.isEmpty(incidentDate_et.getText().toString())) {
            incident_date = incidentDate_et.getText().toString();
        } else {
            flag = true;
            Snackbar snackbar = Snackbar.make(baseLayout, "Select Incident Date", Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            snackbar.show();
        }
        if (!TextUtils.isEmpty(incidentTime_et.getText().toString())) {
            incident_time = incidentTime_et.getText().toString();
        } else {
            flag = true;
            Snackbar snackbar = Snackbar.make(baseLayout, "Select Incident Time", Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            snackbar.show();
        }
        NameAndIdModel incidentMaster = (NameAndIdModel) activity_spinner.getSelectedItem();
        incident_activity_type = incidentMaster.getId();
        String selected_activity = incidentMaster.getName();
        // The person fields below block submission only while the injury section is visible. When
        // it is hidden an empty value passes, and the block after these checks blanks the injury
        // values anyway.
        if (!TextUtils.isEmpty(injuredName_et.getText().toString())) {
            injuredName = injuredName_et.getText().toString();
        } else {
            if (facLayout.getVisibility() == View.VISIBLE) {
                flag = true;
                injuredName = "";
                injuredName_et.setError("Injured Name cannot be blank");
                Snackbar snackbar = Snackbar.make(baseLayout, "Injury Name cannot be blank", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                snackbar.show();
            }
        }
        if (!TextUtils.isEmpty(dob_tet.getText().toString())) {
            dob = dob_tet.getText().toString();
        } else {
            if (facLayout.getVisibility() == View.VISIBLE) {
                flag = true;
                dob = "";
                dob_tet.setError("Date Of Birth cannot be blank");
                Snackbar snackbar = Snackbar.make(baseLayout, "Date Of Birth Cannot be Blank", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                snackbar.show();
            }
        }
        if (!TextUtils.isEmpty(age_tet.getText().toString())) {
            age = age_tet.getText().toString();
            // The accepted range is 18 to 60 inclusive; any other value, or text that is not a
            // number, empties age and marks the field.
            int ageValue;
            try {
                ageValue = Integer.parseInt(age);
            } catch (NumberFormatException e) {
                ageValue = -1;
            }
            // "17" and "61" fail while "18" and "60" pass. flag is set only while the injury
            // section is visible, so elsewhere the message shows but the emptied age is still
            // posted.
            if (ageValue> 60 || ageValue< 18)
            {
                if (facLayout.getVisibility() == View.VISIBLE) {
                    flag = true;
                }
                age= "";
                age_tet.setError("Age must be between 18 to 60");
                Snackbar snackbar = Snackbar.make(baseLayout, "Age must be between 18 to 60 " , Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                 snackbar.show();
            }
        }
        else {
            if (facLayout.getVisibility() == View.VISIBLE) {
                flag = true;
                age= "";
                age_tet.setError("Age cannot be blank");
                Snackbar snackbar = Snackbar.make(baseLayout, "Age Cannot be Blank", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                 snackbar.show();
            }
        }
        // getCheckedRadioButtonId returns -1 when nothing is checked, findViewById(-1) finds no
        // view, and the else branch handles it.
        int selectedId = rgp_sex.getCheckedRadioButtonId();
        if (findViewById(selectedId)!= null) {
            RadioButton radiobutton = findViewById(selectedId);
            if (!TextUtils.isEmpty(radiobutton.getText().toString())) {
                sex = radiobutton.getText().toString();
            }
            else {
                if (facLayout.getVisibility() == View.VISIBLE) {
                    flag = true;
                    sex = "";
                    Snackbar snackbar = Snackbar.make(baseLayout, "Please select gender", Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    snackbar.show();
                }
            }
        }
        else {
                if (facLayout.getVisibility() == View.VISIBLE) {
                    flag = true;
                    sex = "";
                    Snackbar snackbar = Snackbar.make(baseLayout, "Please select gender", Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    snackbar.show();
                }
            }


        if (!TextUtils.isEmpty(designation_tet.getText().toString())) {
            designation = designation_tet.getText().toString();
        } else {
            if (facLayout.getVisibility() == View.VISIBLE) {
                flag = true;
                designation = "";
                designation_tet.setError("Designation cannot be blank");
                Snackbar snackbar = Snackbar.make(baseLayout, "Designation Cannot be Blank", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                 snackbar.show();
            }
        }
        int LId = rgp_on_duty.getCheckedRadioButtonId();
        if (findViewById(LId)!= null) {
            RadioButton radioBtn = findViewById(LId);
            if (!TextUtils.isEmpty(radioBtn.getText().toString()))
            {
                sel_on_duty = radioBtn.getText().toString();

                // The on-duty text is compared with the yes/no string resources and turned into
                // "1" or "0". Any other text is posted unchanged.
                if (sel_on_duty.equalsIgnoreCase(getResources().getString(R.string.yes)))
                {
                    sel_on_duty = "1";
                }
                else if (sel_on_duty.equalsIgnoreCase(getResources().getString(R.string.no)))
                {
                    sel_on_duty = "0";
                }
            }
            else {
                if (facLayout.getVisibility() == View.VISIBLE) {
                    flag = true;
                    sel_on_duty= "";
                    Snackbar snackbar = Snackbar.make(baseLayout, "Please select on duty", Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                     snackbar.show();
                }
            }
        }
        else {
            if (facLayout.getVisibility() == View.VISIBLE) {
                flag = true;
                sel_on_duty= "";
                Snackbar snackbar = Snackbar.make(baseLayout, "Please select on duty", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                snackbar.show();
            }
        }
            // The injury type and body part ids are read whatever the section's visibility. The
            // hidden-section block below replaces them with "0".
            injuryType = ((NameAndIdModel) injuryType_spinner.getSelectedItem()).getId();
        injuryPart = ((NameAndIdModel) bodyPart_spinner.getSelectedItem()).getId();
        Log.e("asd", "bodypart=" + injuryPart + ",injury Type=" + injuryType);
        if (!TextUtils.isEmpty(injuryReason_et.getText().toString())) {
            injuryReason = injuryReason_et.getText().toString();
        } else {
            if (facLayout.getVisibility() == View.VISIBLE) {
                flag = true;
                injuryReason = "";
                injuryReason_et.setError("Injury Reason cannot be blank");
                Snackbar snackbar = Snackbar.make(baseLayout, "Injury Reason cannot be blank", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                 snackbar.show();
            }
        }
  
        if (!TextUtils.isEmpty(firstAiderName_et.getText().toString())) {
            firstAiderName = firstAiderName_et.getText().toString();
        } else {
            if (facLayout.getVisibility() == View.VISIBLE) {
                flag = true;
                firstAiderName = "";
                firstAiderName_et.setError("First Aider Name cannot be blank");
                Snackbar snackbar = Snackbar.make(baseLayout, "First Aider Name cannot be blank", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                 snackbar.show();
            }
        }
        if (!TextUtils.isEmpty(treatmentDate_et.getText().toString())) {
            treatmentDate = treatmentDate_et.getText().toString();
        } else {
            if (facLayout.getVisibility() == View.VISIBLE) {
                flag = true;
                treatmentDate = "";
                treatmentDate_et.setError("Select Treatment Date cannot be blank");
                Snackbar snackbar = Snackbar.make(baseLayout, "Select Treatment Date cannot be blank", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                 snackbar.show();
            }
        }
        // The hospital, government-report and damage answers are posted as the literal spinner
        // text, "Yes" or "No".
        hospital = hospital_spinner.getSelectedItem().toString();
        reported = govt_spinner.getSelectedItem().toString();
        damage = loss_spinner.getSelectedItem().toString();

        if (floor_spinner.getSelectedItem().toString() == null && floor_spinner.getSelectedItem().toString().isEmpty()) {
            flag = true;
            if (floor_spinner.getSelectedItem().toString().equalsIgnoreCase(Constants.select)) {
                flag = true;
            }
        }

        createdBy = users.getEmployee_id();
        // The images are serialised at submit time, so every photo attached so far is sent.
        image_list = getImageJSONArray();

        // A hidden injury section posts "0" for the two id fields and "" for the rest. dob, age,
        // designation, sex and onDuty are not cleared here.
        if (facLayout.getVisibility() == View.GONE) {

            injuredName = "";

            injuryType = "0";

            injuryPart = "0";

            injuryReason = "";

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
            loadingDialog.show();
            String CREATE_INCIDENT_URL = BASE_URL + "CreateNewIncident";
            StringRequest stringRequest = new StringRequest(Request.Method.POST, CREATE_INCIDENT_URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    // The dialog is closed before parsing, so it is gone even when the reply is
                    // not valid JSON.
                    if (loadingDialog != null) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                    }
                    try {

                        Log.e("IncidentCreation", response);
                        System.out.println("CREATE_INCIDENT_URL:::::::" + CREATE_INCIDENT_URL);
                        JSONObject obj = new JSONObject(response);
                        if (obj.getString("status").equalsIgnoreCase("success")) {
                            Snackbar snackbar1 = Snackbar.make(baseLayout, "Incident Successfully Reported at : " + reporting_date_time, Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                snackbar1.getView().setBackgroundColor(getColor(R.color.workInProgress));
                            snackbar1.show();
                            // The screen finishes only after the success snackbar is dismissed, so
                            // the confirmation stays visible first.
                            snackbar1.addCallback(new Snackbar.Callback() {
                                @Override
                                public void onDismissed(Snackbar snackbar, int event) {
                                    finish();
                                }
                            });
                        } else {
                            // optString yields "" when the reply has no "error" key.
                            Snackbar snackbar1 = Snackbar.make(baseLayout, "Error occurred " + obj.optString("error"), Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                snackbar1.getView().setBackgroundColor(getColor(R.color.NotStarted));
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
                    // A network failure only closes the dialog and logs the error. The form stays
                    // filled for another attempt.
                    if (loadingDialog != null) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                    }
                    Log.e("VolleyError", error.toString());
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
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
            // A retry count of 0 sends the create request once, with a 180 s timeout.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(180 * 1000, 0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            Volley.newRequestQueue(getApplicationContext()).add(stringRequest);
        }
    }

    /**
     * Wraps each Base64 image as {"imageText": ...} in a JSON array string. With no photos the
     * result is "[]".
     */
    private String getImageJSONArray() {
        JSONArray jsonArray = new JSONArray();
        try {
            for (String image : arr_image_string) {
                JSONObject object = new JSONObject();
                object.put("imageText", image);
                jsonArray.put(object);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Error Occurred:" + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }
        System.out.println("imageArray:::: " + jsonArray.toString());
        return jsonArray.toString();
    }

    /**
     * Builds the witness JSON array and validates each row in order. The first blank name, age, id
     * or trade gets an error and sets flag, and the loop stops there. For example, with row 1
     * complete and row 2 missing its age, the array holds only row 1 and submission is blocked.
     * null is returned only if a JSONException occurs.
     */
    private String getWitnessJSON() {
        JSONArray jsonArray = new JSONArray();
        try {
            for (int i = 0; i < witnessNameList.size(); i++) {
                JSONObject object = new JSONObject();
                String name = witnessNameList.get(i).getText().toString().trim();
                String age = witnessAgeList.get(i).getText().toString().trim();
                String id = witnessIdList.get(i).getText().toString().trim();
                String trade = witnessTradeList.get(i).getText().toString().trim();
                // witnesses without a contractor name field send an empty value
                String contractorName = i < witnessContractorName.size()
                        ? witnessContractorName.get(i).getText().toString().trim() : "";
                if (TextUtils.isEmpty(name)) {
                    flag = true;
                    witnessNameList.get(i).setError("Name cannot be blank");
                    break;
                } else if (TextUtils.isEmpty(age)) {
                    flag = true;
                    witnessAgeList.get(i).setError("Age cannot be blank");
                    break;
                } else if (TextUtils.isEmpty(id)) {
                    flag = true;
                    witnessIdList.get(i).setError("Id cannot be blank");
                    break;
                } else if (TextUtils.isEmpty(trade)) {
                    flag = true;
                    witnessTradeList.get(i).setError("Trade cannot be blank");
                    break;
                } else {
                    object.put("name", name);
                    object.put("age", age);
                    object.put("id", id);
                    object.put("trade", trade);
                    object.put("contractorName", contractorName);
                    jsonArray.put(object);
                }
            }
            System.out.println("witnessArray" + jsonArray.toString());
            return jsonArray.toString();

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 1 means camera, anything else means gallery. With the permission already granted the picker
     * opens at once, otherwise the result arrives in onRequestPermissionsResult under the matching
     * code.
     */
    private void permissions(int permission) {
        if (permission == 1) {
            if (ContextCompat.checkSelfPermission(getApplicationContext()
                    , android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA},
                        MY_CAMERA_PERMISSION_CODE);
            } else {
                dispatchTakePictureIntent2();
            }
        } else {
            if (ContextCompat.checkSelfPermission(getApplicationContext()
                    , android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        MY_CAMERA_PERMISSION_CODE_1);
            } else {
                dispatchSelectPictureIntent();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A grant for the storage code opens the gallery, and a grant for the camera code starts
        // dispatchTakePictureIntent. A denial does nothing.
        switch (requestCode) {
            case MY_CAMERA_PERMISSION_CODE_1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    dispatchSelectPictureIntent();
                }
                break;
            case MY_CAMERA_PERMISSION_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    dispatchTakePictureIntent();
                }
        }
    }

    /**
     * Starts the capture app only if one resolves the intent. It passes no EXTRA_OUTPUT, and its
     * result arrives under CAMERA_REQUEST.
     */
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(takePictureIntent, CAMERA_REQUEST);
        }
    }

    private void dispatchTakePictureIntent2() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The photo goes to Pictures/BaseProductAllImage under a 14-digit yyyyMMddHHmmss name plus
        // ".jpg". file_path and outFile keep it for the result handler.
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "BaseProductAllImage");
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        file_path = storageDir.getPath() + File.separator + timeStamp + ".jpg";
        outFile = new File(file_path);
        // The parent folder and an empty file are created up front so the capture app has a target
        // to write into.
        if (!outFile.exists()) {
            outFile.getParentFile().mkdirs();
            try {
                outFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        outFile.toString();
        // getUriForFile needs a FileProvider registered under the package name plus ".provider"
        // that covers this folder, otherwise it throws.
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(
                this,
                getApplicationContext().getPackageName() + ".provider",
                outFile));
        startActivityForResult(takePictureIntent, CAMERA_REQUEST);

    }

    private void dispatchSelectPictureIntent() {
        Intent pickPhotoIntent = new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (pickPhotoIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(pickPhotoIntent, SELECT_PHOTO);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Compression runs 3000 ms later on the main thread's handler, and the loading dialog
        // covers the wait. The result is a Base64 PNG of outFile.
        if (requestCode == CAMERA_REQUEST && resultCode == Activity.RESULT_OK) {
            loadingDialog.show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        Bitmap bitmap = Compressor.getDefault(getApplicationContext()).compressToBitmap(outFile);
                        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                        if (bitmap != null) {
                            // PNG is lossless, so the quality argument of 100 has no effect.
                            // NO_WRAP keeps the Base64 text on a single line.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                            byte[] byteArray = outputStream.toByteArray();
                            image_string = Base64.encodeToString(byteArray, Base64.NO_WRAP);
                            // The three lists are appended together with the file path, so the
                            // next thumbnail tag indexes the same photo in each of them.
                            arr_image_string.add(image_string);
                            bitmapList.add(bitmap);
                            imgFile.add(file_path);
                            showImage(bitmap);
                            if (loadingDialog != null) {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                            }
                        }
                    } catch (OutOfMemoryError ex) {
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
        // Resolves the picked image's file path from the DATA column. When the query returns no
        // cursor it falls back to the URI's own path.
        if (requestCode == SELECT_PHOTO && resultCode == Activity.RESULT_OK && data != null) {
            Uri uri = data.getData();
            String picturePath = "";
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            if (cursor == null) {
                picturePath = uri.getPath();
            } else {
                if (cursor.moveToFirst()) {
                    int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (idx >= 0) {
                        picturePath = cursor.getString(idx);
                    }
                }
            }
            // An empty path adds nothing and shows nothing.
            if (!TextUtils.isEmpty(picturePath)) {
                File imagePath = new File(picturePath);
                // Existence is only logged. Compression is attempted either way, and a failure
                // ends in the catch branches.
                if (imagePath.exists()) {
                    Log.e("FileExist", "Files exists!!");
                } else {
                    Log.e("FileExist", "Files doesn't exist!!");
                }
                try {
                    Bitmap bitmap = Compressor.getDefault(getApplicationContext()).compressToBitmap(imagePath);
                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    if (bitmap != null) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                        byte[] byteArray = outputStream.toByteArray();
                        image_string = Base64.encodeToString(byteArray, Base64.NO_WRAP);
                        arr_image_string.add(image_string);
                        bitmapList.add(bitmap);
                        imgFile.add(picturePath);
                        showImage(bitmap);
                    }
                } catch (OutOfMemoryError ex) {
                    Toast.makeText(getApplicationContext(), "Large Image", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Adds a thumbnail to the horizontal strip and reveals the strip on the first image. Weight 1
     * with MATCH_PARENT makes the thumbnails share the strip's width.
     */
    private void showImage(Bitmap bitmap) {
        ImageView imageView = new ImageView(getApplicationContext());
        // the tag is the image's index in imgFile
        imageView.setTag(img_tag++);
        imageView.setOnClickListener(onClickListenerImg);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams3.gravity = Gravity.CENTER;
        layoutParams3.setMargins(5, 5, 5, 5);
        layoutParams3.weight = 1;
        imageView.setLayoutParams(layoutParams3);
        imageView.setImageBitmap(bitmap);
        imageThumbLayout.addView(imageView);

        if (image_hsv.getVisibility() != View.VISIBLE) {
            image_hsv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Removes the newest witness row and trims every field list from its end, keeping index i
     * aligned with row i for getWitnessJSON.
     */
    private void removeWitness() {
        //remove the last witness view, the (n-2)th child
        if (witnessLayout.getChildAt(witnessLayout.getChildCount() - 2) != null) {
            witnessLayout.removeViewAt(witnessLayout.getChildCount() - 2);
        }
        // The contractor list is trimmed only when it has entries, so it can be shorter than the
        // other lists. getWitnessJSON allows for that shortfall.
        if (!witnessNameList.isEmpty()) {
            witnessNameList.remove(witnessNameList.size() - 1);
            witnessAgeList.remove(witnessAgeList.size() - 1);
            witnessIdList.remove(witnessIdList.size() - 1);
            witnessTradeList.remove(witnessTradeList.size() - 1);
            if (!witnessContractorName.isEmpty()) {
                witnessContractorName.remove(witnessContractorName.size() - 1);
            }
        }
    }
}
