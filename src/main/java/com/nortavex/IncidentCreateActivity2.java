package com.nortavex;

import android.Manifest;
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
import android.widget.RadioGroup;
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
import com.android.volley.toolbox.HurlStack;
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
import com.nortavex.Models.ObservationActivityModel;
import com.nortavex.Models.ReasonOfInjuryModel;
import com.nortavex.Models.WorkActivityMasterModel;

import id.zelory.compressor.Compressor;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DateFormat;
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
 * The screen's layout is added into the drawer layout supplied by BaseActivity, and its title goes
 * into the base title view. As a DroidListener it receives connectivity changes from DroidNet.
 * Those changes update isConnected and can trigger a reload of the location lists.
 */
public class IncidentCreateActivity2 extends BaseActivity implements DroidListener {
    private String TAG = this.getClass().getSimpleName();

    /**
     * Lists the injured-person rows. Each add or remove builds a new InjuredPersonAdapter over
     * injuredPersonModelList and the current master lists, so the rows always see the latest
     * vendor, injury-type, body-part and reason lists.
     */
    RecyclerView rec_injured_person_name;
    /**
     * Cleared after the first onInternetConnectivityChanged call. Only later callbacks that report
     * a connection reload the area list, because onCreate has already chosen online or offline
     * loading through checkDataConnection.
     */
    boolean firstTime = true;
    CoordinatorLayout baseLayout;
    Projects project;
    BottomSheetMaterialDialog imageDialog;
    /**
     * Set in onCreate and onResume from the active network, and in the DroidNet callback. report()
     * reads it to choose between the POST and the offline insert. The location listener reads it
     * to choose between server-supplied floors and the cached floor table.
     */
    private boolean isConnected = false;
    private DroidNet mDroidNet;
    Spinner contractor_spinner, bodyPart_spinner, reason_of_injury_spinner;
    Snackbar snackbar;
    ArrayList<String> arrTypeOfInjuryId, arrTypeOfInjuryName;
    /**
     * Sent as the vendorId form parameter and stored in offline records. report() resets it to "0"
     * whenever the first-aid section is hidden, so a non-injury incident carries the default id.
     */
    String vendorId = "0";
    ArrayList<String> contractorList;
    /**
     * Backs the floor spinner. During the location parse it is replaced for each tower, so each
     * FieldAreaIncidentModel keeps its own list of floors.
     */
    List<FloorIncidentModel> floorArrayList;
    /**
     * Accumulates the placeholder floor plus every floor of every tower during
     * getAreaorLocationOfSite. It replaces the cached floor table, which the offline location
     * listener then queries by tower id.
     */
    List<FloorIncidentModel> floorOfflineArrayList;
    ArrayList<NameAndIdModel> statusList;
    /**
     * Base64 PNG text of each attached image, in the order the images were attached. It is
     * parallel to bitmapList and imgFile. getImageJSONArray wraps each entry as an imageText
     * object for the online POST.
     */
    ArrayList<String> arr_image_string;
    Spinner location_spinner;
    Spinner incidentType_spinner;
    Spinner floor_spinner;
    Spinner activity_spinner;
    String sel_floor_id = "";
    /**
     * Holds the most recently encoded image. The camera, gallery and offline-send paths all reuse
     * it as scratch space before copying the value into a list or JSON object.
     */
    String image_string = "";
    String sel_floor_name = "";
    String vendorName = "";
    Spinner injuryType_spinner;
    Spinner hospital_spinner, govt_spinner, loss_spinner;
    LinearLayout imageThumbLayout, damage_ll;
    HorizontalScrollView image_hsv;
    List<InjuredPersonModel> injuredPersonModelList;
    Button reportBtn, addBtn, removeBtn, addInjuredPerson, removeInjuredPerson;

    ArrayList<FieldAreaIncidentModel> fieldareaList;
    TextInputEditText desc_et,
            pm_et,
            ehsIncharge_et,
            reportedBy_et,
            incidentDate_et,
            incidentTime_et,
            injuredName_til,
            injuryReason_et,
            desc_til, reportedBy_til, ehsIncharge_til, pm_til, incidentDate_til, incidentTime_til,
            injuryReason_til, firstAiderName_et, firstAiderName_til, treatment_til, treatmentDate_til, totalLoss_til, immediateCorrectiveAction_editText,
            manpowerLoss_til, materialLoss_til, productivityLoss_til, rootCause_editText;
    String other_loc = "";
    String rootCause = "";
    String immediateCorrectiveAction = "";
    TextInputLayout other_location_til, project_manager_til, ehs_incharge_til;
    ImageView back_btn;
    LinearLayout witnessLayout;
    /**
     * Rebuilt as an empty list just before saveWitness, which fills it with the witness rows that
     * pass its checks and inserts them for the offline record.
     */
    List<com.nortavex.Models.WitnessModel> witnessModelList;
    /**
     * Parallel lists of the witness EditTexts, all indexed by witness position. addWitness appends
     * one entry to each, and removeWitness drops the last entry of each. getWitnessJSON and
     * saveWitness walk them together with incidentContractorModelList using the same index.
     */
    ArrayList<EditText> witnessNameList, witnessIdList, witnessAgeList, witnessOtherContractorName;
    ArrayList<EditText> witnessTradeList;
    boolean flag = false;
    /**
     * Receives the byte count of each read while the downloaded report is copied to disk. The copy
     * loop writes exactly that many bytes from the buffer on each pass.
     */
    int count;
    ArrayList<Bitmap> bitmapList;
    /**
     * Stored as the tag of each thumbnail ImageView. onClickListenerImg reads the tag back as an
     * index into imgFile to choose which path it opens.
     */
    int img_tag = 0;
    String ehs_incharge;
    /**
     * These two ids are filled from the server by getProjectManagerAndEHSIncharge, or from the
     * first cached row by showofflineData. They are sent as ehsIncharge and projectManager, and
     * stored in offline records.
     */
    String ehsInchargeEmpID = "";
    String projectManagerEmpID = "";
    Permission permission;
    ImageView photoBtn;
    /**
     * outFile and file_path name the file that the camera writes into. dispatchTakePictureIntent2
     * creates them before launching the camera. The camera result branch compresses outFile and
     * records file_path in imgFile.
     */
    File outFile;
    String file_path = "";
    Users users;
    /**
     * File paths of attached images, in attachment order. Offline records store this list instead
     * of Base64 text, so sendOfflineData can reread and re-encode the files. The thumbnail click
     * handler opens the path at a thumbnail's tag.
     */
    ArrayList<String> imgFile;
    Webservice webservice;
    ArrayList<Projects> projectList;
    LinearLayout facLayout;
    TextView reportingDate_txt;
    Dialog loadingDialog;
    DismissDialog dismissDialog;
    RadioGroup rgp_on_duty;
    AutoCompleteTextView auto_status;
    String sex = "";
    String sel_on_duty = "";
    List<ProjectManagerAndEHSInchargeModel> projectManagerAndEHSInchargeModelList;
    List<IncidentTypeModel> incidentTypeModelList;
    String location = "";
    String loc_name = "";
    String incident_type = "";
    String incident_type_name = "";
    String incident_desc = "";
    String reported_by = "";
    String reporting_date_time = "";
    String incident_date = "";
    String incident_time = "";
    String incident_activity_type = "";
    String incident_activity_type_name = "";
    String injuredName = "";
    String designation = "";
    String age = "";
    /**
     * The injury defaults use "0" for ids and "" for names. report() restores these values when
     * the first-aid section is hidden.
     */
    String injuryType = "0";
    String injuryTypeName = "";
    String dob = "";
    String injuryPart = "0";
    String injuryPartName = "";
    List<InjuryTypeModel> injuryTypeList;
    List<BodyPartInjuryModel> bodyPartInjuryModelList;
    String injuryReason = "";
    String treatment = "";
    String firstAiderName = "";
    String photoInjured = "";
    String photoFirstAider = "";
    String dateOfJoinedTheOrganization = "";
    String hospital = "";
    String reported = "";
    String damage = "";
    Dialog downloadDialog;
    String materialLossDamage = "";
    String manpowerLoss = "";
    String productivityLoss = "";
    String totalLoss = "";
    String createdBy = "";
    String image_list = "";
    String witness_list = "";
    String injuredList = "";
    /**
     * Overwritten on every report() from the reason spinner. It becomes "0" when the placeholder
     * is chosen while the first-aid section is visible. It is sent both as injuryReason and as
     * reason_of_injury_id.
     */
    String reason_of_injury_id = "0";
    String reason_of_injury_name = "";
    String BASE_URL;
    List<ObservationActivityModel> observationActivityModelList;
    /**
     * One-based number of the most recently added witness. The add button increments it before
     * addWitness, so the new row shows that number and uses it as its contractor tag. For example,
     * the third add makes it 3, and that witness's contractor lands at index 2.
     */
    int witnessCount = 0;
    /**
     * Request code for the storage permission used by the report download.
     * onRequestPermissionsResult matches it, alongside 3100 for gallery access and 3200 for camera
     * access.
     */
    private static final int WRITE_STORAGE_PERMISSION = 101;
    List<ReasonOfInjuryModel> reasonOfInjuryModelList;

    DatePickerDialog.OnDateSetListener date_dob = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            Calendar myCalendar = Calendar.getInstance();
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        }
    };
    /**
     * Formats the picked date as dd-MM-yyyy into the incident date field. monthOfYear is
     * zero-based, so picking day 5 of the third month produces "05-03-" followed by the four-digit
     * year. report() later sends this text unchanged as incident_date.
     */
    DatePickerDialog.OnDateSetListener date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            Calendar myCalendar = Calendar.getInstance();
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            String myFormat = "dd-MM-yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
            incidentDate_et.setText(sdf.format(myCalendar.getTime()));

        }

    };
    /**
     * Only the hour and minute are set, on a calendar that otherwise holds the current moment. The
     * HH:mm pattern then gives 24-hour text, so 9:05 in the evening becomes "21:05" in the
     * incident time field.
     */
    TimePickerDialog.OnTimeSetListener time = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            Calendar myCalendar = Calendar.getInstance();
            myCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            myCalendar.set(Calendar.MINUTE, minute);
            String myFormat = "HH:mm";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
            incidentTime_et.setText(sdf.format(myCalendar.getTime()));

        }
    };
    DataBase dataBase;
    List<IncidentContractorModel> incidentContractorModelList;
    List<IncidentContractorModel> vendorList;
    InjuredPersonAdapter injuredPersonAdapter;
    List<FieldAreaIncidentModel> locationList;
    /**
     * Opens ZoomActivity for a tapped thumbnail. It passes the imgFile path at the index stored in
     * the view's tag. Taps on any view that is not an ImageView are ignored.
     */
    View.OnClickListener onClickListenerImg = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof ImageView) {
                int tag = (int) v.getTag();
                Intent intent = new Intent(IncidentCreateActivity2.this, ZoomActivity.class);
                intent.putExtra("image", imgFile.get(tag));
                startActivity(intent);
                Log.e(TAG, "img_tag=" + tag);
            }

        }
    };

    /**
     * Order matters in this method. The extras must be read before BASE_URL is used by the loader
     * logo, Webservice and every request. Views must be bound before checkDataConnection fills
     * them. Any offline sync starts only after the screen's own loading has been requested.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_incident_create2, null, false);
        injuredPersonModelList = new ArrayList<>();
        // Inserts the inflated screen at index 0 of the base drawer layout, so it sits beneath any
        // drawer children that are already there.
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("Incident Report");
        Bundle bundle = getIntent().getExtras();
        statusList = new ArrayList<>();
        downloadDialog = new Dialog(this);
        downloadDialog.setContentView(R.layout.download_dialog_layout);
        // A transparent window background leaves only the dialog layout's own content visible
        // around the loader.
        downloadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        incidentContractorModelList = new ArrayList<>();
        locationList = new ArrayList<>();
        arr_image_string = new ArrayList<>();
        reason_of_injury_spinner = findViewById(R.id.incidentCreate_reason_of_injury_spinner);
        rec_injured_person_name = findViewById(R.id.rec_injured_person_name);

        rec_injured_person_name.setLayoutManager(new LinearLayoutManager(this));
        rec_injured_person_name.setNestedScrollingEnabled(false);
        injuryTypeList = new ArrayList<>();
        incidentTypeModelList = new ArrayList<>();
        bodyPartInjuryModelList = new ArrayList<>();
        dataBase = DataBase.getDatabase(getApplicationContext());
        imgFile = new ArrayList<>();
        projectManagerAndEHSInchargeModelList = new ArrayList<>();
        bitmapList = new ArrayList<>();


        // BASE_URL keeps its current value when the extra is missing. Later methods dereference
        // project and users directly, so the launching Intent must supply the projects and users
        // extras.
        if (bundle != null) {
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            project = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
        }

        removeInjuredPerson = findViewById(R.id.incidentCreate_removeInjuredPerson_btn);
        addInjuredPerson = findViewById(R.id.incidentCreate_addInjuredPerson_btn);
        rootCause_editText = findViewById(R.id.incidentCreate_rootCause_editText);
        immediateCorrectiveAction_editText = findViewById(R.id.incidentCreate_immediateCorrectiveAction_editText);
        baseLayout = findViewById(R.id.incidentCreate_baseLayout);
        witnessLayout = findViewById(R.id.incidentCreate_witnessLayout);
        addBtn = findViewById(R.id.incidentCreate_addWitness_btn);
        other_location_til = findViewById(R.id.incidentCreate_otherLocation_textInput);
        project_manager_til = findViewById(R.id.incidentCreate_pm_textInput);
        floor_spinner = findViewById(R.id.floor_spinner);
        auto_status = findViewById(R.id.auto_status);
        rgp_on_duty = findViewById(R.id.rgp_on_duty);
        ehs_incharge_til = findViewById(R.id.incidentCreate_ehsIncharge_textInput);
        removeBtn = findViewById(R.id.incidentCreate_removeWitness_btn);
        location_spinner = findViewById(R.id.incidentCreate_location_spinner);
        incidentType_spinner = findViewById(R.id.incidentCreate_type_spinner);

        back_btn = findViewById(R.id.back_btn);


        // Appends a blank injured person with state -1 and empty text fields, then rebuilds the
        // adapter. Creating the adapter here is what later lets report() build the injured-person
        // JSON; until the first add, report() sends an empty array.
        addInjuredPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InjuredPersonModel injuredPersonModel = new InjuredPersonModel();
                injuredPersonModel.setName_of_injured_person("");
                injuredPersonModel.setAge("");
                injuredPersonModel.setDate_of_birth("");
                injuredPersonModel.setDesignation("");
                injuredPersonModel.setState(-1);
                injuredPersonModel.setAnswer("");
                injuredPersonModelList.add(injuredPersonModel);
                injuredPersonAdapter = new InjuredPersonAdapter(IncidentCreateActivity2.this, injuredPersonModelList, vendorList, injuryTypeList, bodyPartInjuryModelList, reasonOfInjuryModelList);
                rec_injured_person_name.setAdapter(injuredPersonAdapter);
            }
        });
        // Takes the adapter's current list, which carries any edits made in the rows, drops the
        // last person and rebuilds the adapter. Nothing happens when no adapter exists yet or when
        // the list is empty.
        removeInjuredPerson.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (injuredPersonAdapter != null) {
                    injuredPersonModelList = injuredPersonAdapter.getArrayListData();
                    if (injuredPersonAdapter.getArrayListData() != null && !injuredPersonModelList.isEmpty()) {
                        injuredPersonModelList.remove(injuredPersonModelList.size() - 1);
                        injuredPersonAdapter = new InjuredPersonAdapter(IncidentCreateActivity2.this, injuredPersonModelList, vendorList, injuryTypeList, bodyPartInjuryModelList, reasonOfInjuryModelList);
                        rec_injured_person_name.setAdapter(injuredPersonAdapter);
                    }

                }

            }
        });


        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // Skips the placeholder tower. Online, the floors come from the list embedded in the
        // selected model by the location parse. Offline, they come from the cached floor table
        // queried by tower id. Either way, the floor spinner is rebound to the new list.
        location_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                FieldAreaIncidentModel fieldAreaIncidentModel = (FieldAreaIncidentModel) parent.getItemAtPosition(position);
                String tower_id = fieldAreaIncidentModel.getTower_id();
                Log.e(TAG, "tower_id=" + tower_id);
                if (tower_id != null && !tower_id.equalsIgnoreCase(Constants.select)) {
                    Log.e(TAG, "tower_id=" + tower_id);
                    if (isConnected) {
                        floorArrayList = fieldAreaIncidentModel.getFloorLists();
                    } else {
                        floorArrayList = dataBase.incidentDAO().getFloor(tower_id);
                    }
                    ArrayAdapter adapter = new ArrayAdapter<>(IncidentCreateActivity2.this, R.layout.layout_textview2, floorArrayList);
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    floor_spinner.setAdapter(adapter);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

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
        loadingDialog = new Dialog(this);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Constants.setLogoOnLoader(loadingDialog.findViewById(R.id.iv_logo), BASE_URL, this);
        dismissDialog = new DismissDialog();
        witnessAgeList = new ArrayList<>();
        witnessTradeList = new ArrayList<>();
        witnessNameList = new ArrayList<>();
        witnessIdList = new ArrayList<>();
        witnessOtherContractorName = new ArrayList<>();
        // Starts at zero because the witness lists were just created empty. The add and remove
        // buttons keep it in step with the number of witness rows.
        witnessCount = witnessNameList.size();
        System.out.println("witnessCount::::::" + witnessCount);
        // Incrementing before addWitness matters: addWitness reads witnessCount both for the
        // displayed number and for the contractor tag of the new row.
        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                witnessCount++;
                addWitness();
            }
        });
        // The last child of witnessLayout stays in place as the insertion point, because
        // addWitness inserts each row just before it. Removal therefore needs at least two
        // children, which means at least one witness row.
        removeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (witnessLayout.getChildCount() > 1) {
                    removeWitness();
                    witnessCount--;
                }
            }
        });
        webservice = new Webservice(BASE_URL, this);
        mDroidNet = DroidNet.getInstance();
        mDroidNet.addInternetConnectivityListener(this);
        // With no active network, isConnected keeps its false initial value, and the screen loads
        // from the local database.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        if (activeNetwork != null) {
            this.isConnected = activeNetwork.isConnected();
            Log.e(TAG, "isConnected456=" + isConnected);
        }

        // Offline-saved incidents are pushed to the server once a connection is available
        List<IncidentCreationModel> incidentCreate = dataBase.incidentDAO().getIncidentCreate();
        // Chooses the loading path first, then checks the saved incidents. The sync runs only when
        // connected and at least one offline incident is stored.
        checkDataConnection(isConnected);
        if (this.isConnected && incidentCreate.size() > 0) {
            Snackbar snackbar = Snackbar.make(baseLayout, "Syncing data. Please Wait !!!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(this, R.color.NotStarted));
            snackbar.show();
            sendOfflineData(incidentCreate);
        }

        // Captured once here, so both pickers always open at the date and time when onCreate ran,
        // not at the last value picked.
        final Calendar myCalendar = Calendar.getInstance();
        incidentDate_et.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new DatePickerDialog(IncidentCreateActivity2.this, date, myCalendar
                        .get(Calendar.YEAR), myCalendar.get(Calendar.MONTH),
                        myCalendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        incidentTime_et.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new TimePickerDialog(IncidentCreateActivity2.this, time
                        , myCalendar
                        .get(Calendar.HOUR_OF_DAY), myCalendar.get(Calendar.MINUTE), true).show();
            }
        });

        // Shows the first-aid section for six incident type names, compared without regard to
        // case. Its visibility then decides which extra fields report() requires and which it
        // clears before sending.
        incidentType_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                IncidentTypeModel incidentTypeModel = (IncidentTypeModel) parent.getSelectedItem();
                String incidentId = incidentTypeModel.getIncident_type_id();

                if (incidentTypeModel.getIncident_type_name().equalsIgnoreCase("First Aid") || incidentTypeModel.getIncident_type_name().equalsIgnoreCase("Natural calamities")
                        || incidentTypeModel.getIncident_type_name().equalsIgnoreCase("Dangerous occurrence") || incidentTypeModel.getIncident_type_name().equalsIgnoreCase("MTC")
                        || incidentTypeModel.getIncident_type_name().equalsIgnoreCase("LWC") || incidentTypeModel.getIncident_type_name().equalsIgnoreCase("RWC")

                ) {
                    facLayout.setVisibility(View.VISIBLE);
                } else {
                    facLayout.setVisibility(View.GONE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        loss_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String selectedPolicyHolder = parent.getSelectedItem().toString();
                if (selectedPolicyHolder.equalsIgnoreCase("Yes")) {
                    damage_ll.setVisibility(View.GONE);
                } else {
                    damage_ll.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // The positive button starts the camera path through permissions(1), and the negative
        // button starts the gallery path through permissions(2). The dialog is dismissed after
        // either choice. Tapping outside simply cancels.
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
                .setAnimation("imageupload.json").setCancelable(true)
                .build();
        photoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageDialog.show();
            }
        });

        reportBtn.setOnClickListener(view -> report());


    }

    /**
     * Sends only the first record in the list. On success, it deletes that record's incident,
     * witness and injured-person rows, removes it from the list, and calls itself with the rest.
     * Records therefore go out one at a time, in list order. An error response, a failure status
     * or a parse exception stops the chain and leaves the remaining rows stored for a later start.
     */
    private void sendOfflineData(List<IncidentCreationModel> incidentCreationModels
    ) {
        IncidentCreationModel incidentCreationModel = incidentCreationModels.get(0);

        // Both lists are rebuilt from the database rows that carry this incident's id. That id is
        // the one report() read back after its offline insert.
        String witness_lis = fetchWitnessFromDb(incidentCreationModel.getId());
        String injured_person_list = fetchInjuredPersonFromDb(incidentCreationModel.getId());

        JSONArray ImgjsonArray = new JSONArray();

        // Each stored path is reread from disk, compressed with Compressor, re-encoded as PNG and
        // converted to Base64 with NO_WRAP. NO_WRAP keeps line breaks out of the form value. The
        // quality of 100 has no effect on PNG output, which is lossless.
        for (int i = 0; i < incidentCreationModel.getImgList().size(); i++) {
            JSONObject jsnobject = new JSONObject();
            File file = new File(incidentCreationModel.getImgList().get(i));
            Bitmap bitmap = Compressor.getDefault(getApplicationContext()).compressToBitmap(file);
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            if (bitmap != null) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                byte[] imageArray = baos.toByteArray();
                image_string = Base64.encodeToString(imageArray, Base64.NO_WRAP);
            }
            try {

                jsnobject.put("imageText", image_string);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ImgjsonArray.put(jsnobject);
        }


        loadingDialog.show();
        String CREATE_INCIDENT_URL = BASE_URL + "CreateNewIncident";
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
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        // All three deletes use the id of the record that was just accepted. Its
                        // witnesses and injured persons go with it, so a retry never resends them
                        // under another incident.
                        dataBase.incidentDAO().deleteIncidentData(incidentCreationModels.get(0).getId());
                        dataBase.incidentDAO().deleteWitnessData(incidentCreationModels.get(0).getId());
                        dataBase.incidentDAO().deleteInjuredPersonData(incidentCreationModels.get(0).getId());
                        incidentCreationModels.remove(0);
                        if (incidentCreationModels.size() > 0) {
                            sendOfflineData(incidentCreationModels);
                        } else {
                            Snackbar snackbar = Snackbar.make(baseLayout, "Data Send Successfully", Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.workInProgress));
                            }
                            snackbar.show();
                        }

                    } else {
                        Snackbar snackbar = Snackbar.make(baseLayout, "Error occurred " + jsonObject.optString("error"), Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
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
            public void onErrorResponse(VolleyError e) {
                if (loadingDialog != null) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                }
                Log.e("VolleyError", e.toString());

            }
        }) {
            // The map is built from the stored model when Volley prepares the body. injuryReason
            // and reason_of_injury_id both carry the stored injury reason value.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> param = new HashMap<>();

                param.put("location", incidentCreationModel.getLocation_id());
                param.put("incident_type", incidentCreationModel.getIncident_type_id());
                param.put("incident_desc", incidentCreationModel.getIncident_desc());
                param.put("otherLocation", incidentCreationModel.getOther_location());
                param.put("vendorId", incidentCreationModel.getVendor_id());
                param.put("floor", incidentCreationModel.getFloor_id());
                param.put("ehsIncharge", incidentCreationModel.getEhs_incharge_emp_id());
                param.put("projectManager", incidentCreationModel.getProject_mngr_emp_id());
                param.put("reported_by", incidentCreationModel.getReported_by());
                param.put("reporting_date_time", incidentCreationModel.getReporting_date_time());
                param.put("incident_date", incidentCreationModel.getIncident_date());
                param.put("incident_time", incidentCreationModel.getIncident_time());
                param.put("incident_activity_type", incidentCreationModel.getIncident_activity_type());
                param.put("projectId", incidentCreationModel.getProjectId());
                param.put("injuredName", incidentCreationModel.getInjuredName());
                param.put("injuryType", incidentCreationModel.getInjuryType());
                param.put("injuryPart", incidentCreationModel.getInjuryPart());
                param.put("injuryReason", incidentCreationModel.getInjuryReason());
                param.put("treatment", incidentCreationModel.getTreatment());
                param.put("firstAiderName", incidentCreationModel.getFirstAiderName());
                param.put("photoInjured", incidentCreationModel.getPhotoInjured());
                param.put("photoFirstAider", incidentCreationModel.getPhotoFirstAider());
                param.put("treatmentDate", incidentCreationModel.getTreatmentDate());
                param.put("hospital", incidentCreationModel.getHospital());
                param.put("reported", incidentCreationModel.getReported());
                param.put("damage", incidentCreationModel.getDamage());
                param.put("materialLossDamage", incidentCreationModel.getMaterialLossDamage());
                param.put("manpowerLoss", incidentCreationModel.getManpowerLoss());
                param.put("productivityLoss", incidentCreationModel.getProductivityLoss());
                param.put("totalLoss", incidentCreationModel.getTotalLoss());
                param.put("createdBy", incidentCreationModel.getCreatedBy());

                param.put("image_list", ImgjsonArray.toString());
                param.put("witness_list", witness_lis);
                param.put("dob", incidentCreationModel.getDob());
                param.put("age", incidentCreationModel.getAge());
                param.put("injured_per_details", injured_person_list);
                param.put("designation", incidentCreationModel.getDesignation());
                param.put("onDuty", incidentCreationModel.getOnDuty());
                param.put("sex", incidentCreationModel.getSex());
                param.put("activity", incidentCreationModel.getIncident_activity_type());
                try {
                    // Turns a day-first joining date into year-first text. If parsing throws a
                    // ParseException, the doj key is left out of the map and the rest of the
                    // parameters are still sent.
                    param.put("doj", Constants.convertDateFormat(incidentCreationModel.getDateOfJoinedTheOrganization(), "dd-MM-yyyy", "yyyy-MM-dd"));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                param.put("root_cause", incidentCreationModel.getRootCause());
                param.put("immediate_corrective_action", incidentCreationModel.getImmediateCorrectiveAction());

                param.put("reason_of_injury_id", incidentCreationModel.getInjuryReason());
                System.out.println("Params:::  " + param);
                return param;
            }
        };

        // Allows three minutes (180000 ms) for the response and zero retries, so Volley never
        // sends the same create request a second time.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Volley.newRequestQueue(this.getApplicationContext()).add(stringRequest);

    }

    /**
     * Online, it starts the server loading chain at the location request. Offline, it fills every
     * spinner and field from the cached tables instead.
     */
    private void checkDataConnection(boolean isConnected) {
        if (isConnected) {
            getAreaorLocationOfSite();
        } else {
            showofflineData();
        }
    }

    /**
     * Builds the whole form from cached data, with no network. The reporting time uses the
     * "dd-MMM-yyyy, HH:mm:ss" pattern in the US locale, so the month appears as an English
     * abbreviation such as "Mar". report() sends a separate yyyy-MM-dd value.
     */
    private void showofflineData() {
        Date c = new Date();
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy, HH:mm:ss", Locale.US);
        String formattedDate = df.format(c);
        reportingDate_txt.setText(formattedDate);

        // These four lists are assigned here because the injured-person adapter and the witness
        // contractor autocomplete read them when rows are added.
        vendorList = dataBase.incidentDAO().getVendor();
        bodyPartInjuryModelList = dataBase.incidentDAO().getBodyPartInjury();
        injuryTypeList = dataBase.incidentDAO().getInjuryType();
        reasonOfInjuryModelList = dataBase.incidentDAO().getReasonOfInjury();
        ArrayAdapter<ReasonOfInjuryModel> arrayAdapter = new ArrayAdapter<>(IncidentCreateActivity2.this, R.layout.layout_textview2, reasonOfInjuryModelList);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        reason_of_injury_spinner.setAdapter(arrayAdapter);
        reportedBy_et.setText(users.getName() + " (" + users.getUsername() + " )");

        locationList = new ArrayList<>();
        locationList = dataBase.incidentDAO().getArea();
        ArrayAdapter adapter = new ArrayAdapter<>(IncidentCreateActivity2.this, R.layout.layout_textview2, locationList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        location_spinner.setAdapter(adapter);

        // Until a location is picked, the floor spinner holds only the placeholder. The location
        // listener replaces it with the cached floors of the chosen tower.
        floorArrayList = new ArrayList<>();
        FloorIncidentModel floorIncidentModel = new FloorIncidentModel();
        floorIncidentModel.setFloor_name(Constants.select);
        floorIncidentModel.setTower_id(Constants.select);
        floorIncidentModel.setFloor_id(Constants.select);
        floorArrayList.add(floorIncidentModel);
        ArrayAdapter<FloorIncidentModel> adapter1 = new ArrayAdapter<>(IncidentCreateActivity2.this, R.layout.layout_textview2, floorArrayList);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        floor_spinner.setAdapter(adapter1);

        incidentTypeModelList = new ArrayList<>();
        incidentTypeModelList = dataBase.incidentDAO().getIncidentType();
        ArrayAdapter arrayAdapter1 = new ArrayAdapter<>(getApplicationContext(), R.layout.layout_textview2, incidentTypeModelList);
        arrayAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        incidentType_spinner.setAdapter(arrayAdapter1);

        // The placeholder adapter is immediately replaced by the cached activity list. When
        // getActivityMaster filled that cache, it stored the placeholder row first, so the offline
        // spinner still opens on the placeholder.
        observationActivityModelList = new ArrayList<>();
        ObservationActivityModel observation = new ObservationActivityModel();
        observation.setActivity_name(Constants.select);
        observation.setActivity_id(Constants.select);
        observationActivityModelList.add(observation);
        ArrayAdapter<ObservationActivityModel> adapter3 = new ArrayAdapter<>(this, R.layout.layout_textview2, observationActivityModelList);
        adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        activity_spinner.setAdapter(adapter3);

        observationActivityModelList = dataBase.observationDao().getActivitydata(projects.getProjectId());
        ArrayAdapter<ObservationActivityModel> adapter2 = new ArrayAdapter<>(this, R.layout.layout_textview2, observationActivityModelList);
        adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        activity_spinner.setAdapter(adapter2);


        // One Yes/No list backs the hospital, government-report and loss spinners. report() reads
        // each selection as the text "Yes" or "No".
        yesNoList = new ArrayList<>();
        yesNoList.add("Yes");
        yesNoList.add("No");
        ArrayAdapter staus = new ArrayAdapter<>(getApplicationContext(), R.layout.layout_textview2, yesNoList);
        staus.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        hospital_spinner.setAdapter(staus);
        govt_spinner.setAdapter(staus);
        loss_spinner.setAdapter(staus);

        // Uses the first cached row. When the table is empty, the two employee ids stay "" and the
        // two text fields are left blank.
        projectManagerAndEHSInchargeModelList = dataBase.incidentDAO().getProjectMngrAndeEhsIncharge();
        if (projectManagerAndEHSInchargeModelList.size() > 0) {


            ehsInchargeEmpID = projectManagerAndEHSInchargeModelList.get(0).getEhsInchargeEmpId();
            projectManagerEmpID = projectManagerAndEHSInchargeModelList.get(0).getProjectManagerEmpId();

            ehs_incharge_til.getEditText().setText(projectManagerAndEHSInchargeModelList.get(0).getEhsInchargeName() + "("  +   projectManagerAndEHSInchargeModelList.get(0).getEhsInchargeUserName() +  ")");
            project_manager_til.getEditText().setText(projectManagerAndEHSInchargeModelList.get(0).getProjectManagerName() + "("  +   projectManagerAndEHSInchargeModelList.get(0).getProjectManagerUsername() + ")" );
        }
    }

    /**
     * Refreshes isConnected on return to the screen. It reloads nothing, so a change in connection
     * only affects which path the next report() takes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        if (activeNetwork != null) {
            this.isConnected = activeNetwork.isConnected();
            Log.e(TAG, "isConnected456=" + isConnected);
        }
    }

    /**
     * Binds placeholder-only adapters first, so both spinners have an item while the request runs.
     * The response fills the towers and their floors and replaces both cached tables. It then
     * calls getMasterData when the status is success and also when it is not, but not after an
     * exception or a network error.
     */
    private void getAreaorLocationOfSite() {
        fieldareaList = new ArrayList<>();
        floorOfflineArrayList = new ArrayList<>();
        floorArrayList = new ArrayList<>();
        FieldAreaIncidentModel areamodel = new FieldAreaIncidentModel();
        areamodel.setTower_name(Constants.select);
        areamodel.setTower_id(Constants.select);

        fieldareaList.add(areamodel);
        ArrayAdapter<FieldAreaIncidentModel> arrayAdapter = new ArrayAdapter<>(IncidentCreateActivity2.this, R.layout.layout_textview2, fieldareaList);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        location_spinner.setAdapter(arrayAdapter);

        FloorIncidentModel floorModel = new FloorIncidentModel();
        floorModel.setFloor_name(Constants.select);
        floorModel.setTower_id(Constants.select);
        floorModel.setFloor_id(Constants.select);
        floorArrayList.add(floorModel);
        floorOfflineArrayList.add(floorModel);
        ArrayAdapter<FloorIncidentModel> adapter1 = new ArrayAdapter<>(IncidentCreateActivity2.this, R.layout.layout_textview2, floorArrayList);
        adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        floor_spinner.setAdapter(adapter1);

        String URL = BASE_URL + "getFloorAndAreaLocation?projectId=" + project.getProjectId();
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArr_locations = jsonObject.getJSONArray("area_or_location");
                        System.out.println(jsonArr_locations.length());

                        // For each tower a new floor list is created and attached to that tower's
                        // model. The same floors are also appended to floorOfflineArrayList, which
                        // ends up holding every tower's floors after the placeholder.
                        for (int i_loc = 0; i_loc < jsonArr_locations.length(); i_loc++) {
                            JSONObject jsonObj_loc = jsonArr_locations.getJSONObject(i_loc);
                            String towerName = jsonObj_loc.optString("tower_name");
                            String tower_id = jsonObj_loc.optString("tower_id");
                            FieldAreaIncidentModel fieldAreaModel = new FieldAreaIncidentModel();
                            fieldAreaModel.setTower_id(tower_id);
                            fieldAreaModel.setTower_name(towerName);

                            JSONArray jsonArrFloor = jsonObj_loc.getJSONArray("floor");
                            floorArrayList = new ArrayList<>();
                            for (int i_floor = 0; i_floor < jsonArrFloor.length(); i_floor++) {
                                JSONObject jsonObjFloor = jsonArrFloor.getJSONObject(i_floor);
                                String floorName = jsonObjFloor.optString("floorName");
                                String floor_id = jsonObjFloor.optString("floorId");
                                FloorIncidentModel floorModel = new FloorIncidentModel();
                                floorModel.setFloor_name(floorName);
                                floorModel.setTower_id(tower_id);
                                floorModel.setFloor_id(floor_id);
                                floorArrayList.add(floorModel);
                                floorOfflineArrayList.add(floorModel);

                            }
                            fieldAreaModel.setFloorLists(floorArrayList);
                            fieldareaList.add(fieldAreaModel);
                        }
                        // The list already holds the placeholder, so this test is always true.
                        // Both cached tables are therefore replaced even when the server returns
                        // no towers, and the placeholder rows are stored with them.
                        if (fieldareaList.size() > 0) {
                            dataBase.incidentDAO().deleteIncidentAera();
                            dataBase.incidentDAO().insertIncidentArea(fieldareaList);
                            ArrayAdapter<FieldAreaIncidentModel> arrayAdapter = new ArrayAdapter<>(IncidentCreateActivity2.this, R.layout.layout_textview2, fieldareaList);
                            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            location_spinner.setAdapter(arrayAdapter);
                            dataBase.incidentDAO().deleteIncidentFloor();
                            dataBase.incidentDAO().insertIncidentFloor(floorOfflineArrayList);

                        }
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(IncidentCreateActivity2.this.getApplicationContext(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(IncidentCreateActivity2.this.getApplicationContext(), R.color.textWhite));
                        snackbar.show();
                    }
                    getMasterData();
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(IncidentCreateActivity2.this.getApplicationContext(), R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(IncidentCreateActivity2.this.getApplicationContext(), R.color.textWhite));
                    snackbar.show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(IncidentCreateActivity2.this.getApplicationContext(), R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(IncidentCreateActivity2.this.getApplicationContext(), R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        // Three-minute timeout with one retry and a backoff multiplier of 1.0, so the retry gets
        // the same three minutes.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        RequestQueue requestQueue = Volley.newRequestQueue(this.getApplicationContext());
        requestQueue.add(stringRequest);
        // Clears the cache of the queue just created. Each call makes its own queue, so this
        // affects only that queue.
        requestQueue.getCache().clear();
    }

    /**
     * The incident type is fixed at 0 in the query. The response fills both text fields and the
     * two employee ids, then appends a model and replaces the cached table. init() and
     * getActivityMaster() follow whether the status was success or not, but not after an exception
     * or a network error.
     */
    private void getProjectManagerAndEHSIncharge() {
        String URL = BASE_URL + "GetIncidentPMandInchagreDetails?programid=" + project.projectId + "&incidentType=0";
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    // Both ids are cleared before parsing, so a failure status sends empty ids
                    // rather than values from an earlier load.
                    ehsInchargeEmpID = "";
                    projectManagerEmpID = "";
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONObject detailsListJsonObject = jsonObject.getJSONObject("detailsList");
                        if (detailsListJsonObject != null) {
                            String ehsInchargeUserName = detailsListJsonObject.getString("ehsInchargeUserName");
                            String ehsInchargeName = detailsListJsonObject.getString("ehsInchargeName");
                            ehs_incharge_til.getEditText().setText(ehsInchargeName + "(" + ehsInchargeUserName + ")");
                            ehsInchargeEmpID = detailsListJsonObject.getString("ehsInchargeEmpID");
                            String projectManagerName = detailsListJsonObject.getString("projectManagerName");
                            projectManagerEmpID = detailsListJsonObject.getString("projectManagerEmpID");
                            String projectManagerUserName = detailsListJsonObject.getString("projectManagerUserName");
                            project_manager_til.getEditText().setText(projectManagerName + "(" + projectManagerUserName + " )");

                            ProjectManagerAndEHSInchargeModel model = new ProjectManagerAndEHSInchargeModel();
                            model.setEhsInchargeUserName(ehsInchargeUserName);
                            model.setEhsInchargeName(ehsInchargeName);
                            model.setEhsInchargeNameAndUserName(ehsInchargeName + "(" + ehsInchargeUserName + ")");
                            model.setEhsInchargeEmpId(ehsInchargeEmpID);

                            model.setProjectManagerName(projectManagerName);
                            model.setProjectManagerEmpId(projectManagerEmpID);
                            model.setProjectManagerUsername(projectManagerUserName);
                            model.setProjectManagerNameAndUsername(projectManagerName + "(" + projectManagerUserName + " )");
                            projectManagerAndEHSInchargeModelList.add(model);
                        }


                        if (projectManagerAndEHSInchargeModelList.size() > 0) {
                            dataBase.incidentDAO().deleteProjectMngrAndEhsIncharge();
                            dataBase.incidentDAO().insertProjectMngrAndEHSIncharge(projectManagerAndEHSInchargeModelList);
                        }
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(IncidentCreateActivity2.this.getApplicationContext(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(IncidentCreateActivity2.this.getApplicationContext(), R.color.textWhite));
                        snackbar.show();
                    }
                    // init() binds incidentTypeModelList, which getMasterData has filled by now,
                    // and starts the vendor request. getActivityMaster then starts the activity
                    // and reason requests. Running both after this response keeps the master-data
                    // order intact.
                    init();
                    getActivityMaster();
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(IncidentCreateActivity2.this.getApplicationContext(), R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(IncidentCreateActivity2.this.getApplicationContext(), R.color.textWhite));
                    snackbar.show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(IncidentCreateActivity2.this.getApplicationContext(), R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(IncidentCreateActivity2.this.getApplicationContext(), R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        RequestQueue requestQueue = Volley.newRequestQueue(this.getApplicationContext());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Binds a placeholder-only adapter first. The response rebuilds the list with the placeholder
     * at index 0, stamps each entry with the project id, and stores the whole list, placeholder
     * included, as the cached activity table. getReasonOfInjuryMaster runs after every response,
     * whether it succeeded, failed or threw, but not after a network error.
     */
    public void getActivityMaster() {
        observationActivityModelList = new ArrayList<>();
        ObservationActivityModel observation = new ObservationActivityModel();
        observation.setActivity_id(Constants.select);
        observation.setActivity_name(Constants.select);
        observationActivityModelList.add(observation);
        ArrayAdapter<ObservationActivityModel> arrayAdapter = new ArrayAdapter<>(this, R.layout.layout_textview2, observationActivityModelList);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        activity_spinner.setAdapter(arrayAdapter);

        String VENDOR_URL = BASE_URL + "getObservationActivityMaster?programId=" + projects.getProjectId();
        StringRequest stringRequest = new StringRequest(VENDOR_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println("VENDOR_URL:::::" + VENDOR_URL);
                    JSONObject jsonObject = new JSONObject(response);
                    observationActivityModelList = new ArrayList<>();
                    ObservationActivityModel observation = new ObservationActivityModel();
                    observation.setActivity_id(Constants.select);
                    observation.setActivity_name(Constants.select);
                    observation.setProject_id(projects.getProjectId());
                    observationActivityModelList.add(observation);
                    ArrayAdapter<ObservationActivityModel> arrayAdapter = new ArrayAdapter<>(IncidentCreateActivity2.this, R.layout.layout_textview2, observationActivityModelList);
                    arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    activity_spinner.setAdapter(arrayAdapter);

                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONArray vendorJsonArray = jsonObject.getJSONArray("list");
                        for (int i = 0; i < vendorJsonArray.length(); i++) {
                            JSONObject jsonObject1 = vendorJsonArray.getJSONObject(i);
                            ObservationActivityModel entity = new ObservationActivityModel();
                            // A missing id falls back to "0" and a missing description to "", so
                            // every parsed activity has non-null text for the spinner and the
                            // cache.
                            entity.setActivity_id(jsonObject1.optString("fld_ehs_activity_master_id", "0"));
                            entity.setActivity_name(jsonObject1.optString("fld_ehs_activity_desc", ""));
                            entity.setProject_id(projects.getProjectId());
                            observationActivityModelList.add(entity);

                        }

                        if (observationActivityModelList.size() > 0) {
                            dataBase.observationDao().deleteActivity();
                            dataBase.observationDao().insertActivity(observationActivityModelList);
                            ArrayAdapter<ObservationActivityModel> observationDataArrayAdapter = new ArrayAdapter<>(IncidentCreateActivity2.this, R.layout.layout_textview2, observationActivityModelList);
                            observationDataArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            activity_spinner.setAdapter(observationDataArrayAdapter);
                        }
                        // vendorList is non-null here because init() assigned a fresh list before
                        // this request was queued.
                        System.out.println("VendorList:::::" + vendorList.size());
                        dismissDialog.dismissProgressDialog(loadingDialog);
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "Could not find Vendor Data!", Snackbar.LENGTH_LONG);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error occurred in fetching data!", Snackbar.LENGTH_LONG);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }

                getReasonOfInjuryMaster();
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "Could not connect to the Server!", Snackbar.LENGTH_LONG);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Follows the same pattern as getActivityMaster: a placeholder adapter at once, then a rebuilt
     * list with the placeholder first. The response replaces the cached reasons of injury only
     * when the list is non-empty, which holds whenever the status is success because the
     * placeholder is always present.
     */
    public void getReasonOfInjuryMaster() {
        reasonOfInjuryModelList = new ArrayList<>();
        ReasonOfInjuryModel observation = new ReasonOfInjuryModel();
        observation.setReason_of_injury_id(Constants.select);
        observation.setReason_of_injury_name(Constants.select);
        observation.setProject_id(project.getProjectId());
        reasonOfInjuryModelList.add(observation);
        ArrayAdapter<ReasonOfInjuryModel> arrayAdapter = new ArrayAdapter<>(this, R.layout.layout_textview2, reasonOfInjuryModelList);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        reason_of_injury_spinner.setAdapter(arrayAdapter);

        String REASON_INJURY_URL = BASE_URL + "getReasonOfInjury";
        StringRequest stringRequest = new StringRequest(REASON_INJURY_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println("REASON_INJURY_URL:::::" + REASON_INJURY_URL);
                    JSONObject jsonObject = new JSONObject(response);
                    reasonOfInjuryModelList = new ArrayList<>();
                    ReasonOfInjuryModel observation = new ReasonOfInjuryModel();
                    observation.setReason_of_injury_id(Constants.select);
                    observation.setReason_of_injury_name(Constants.select);
                    observation.setProject_id(projects.getProjectId());
                    reasonOfInjuryModelList.add(observation);

                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONArray vendorJsonArray = jsonObject.getJSONArray("list");
                        for (int i = 0; i < vendorJsonArray.length(); i++) {
                            JSONObject jsonObject1 = vendorJsonArray.getJSONObject(i);
                            ReasonOfInjuryModel entity = new ReasonOfInjuryModel();
                            entity.setReason_of_injury_id(jsonObject1.optString("fld_ehs_reason_of_inj_master_id", "0"));
                            entity.setReason_of_injury_name(jsonObject1.optString("fld_injury_reason", ""));
                            entity.setProject_id(projects.getProjectId());
                            reasonOfInjuryModelList.add(entity);

                        }

                        if (reasonOfInjuryModelList.size() > 0) {
                            ArrayAdapter<ReasonOfInjuryModel> observationDataArrayAdapter = new ArrayAdapter<>(IncidentCreateActivity2.this, R.layout.layout_textview2, reasonOfInjuryModelList);
                            observationDataArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            reason_of_injury_spinner.setAdapter(observationDataArrayAdapter);

                            dataBase.observationDao().deleteReasonOfInjury();
                            dataBase.observationDao().insertReasonOfInjury(reasonOfInjuryModelList);
                        }

                        System.out.println("VendorList:::::" + vendorList.size());
                        dismissDialog.dismissProgressDialog(loadingDialog);
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "Could not find Vendor Data!", Snackbar.LENGTH_LONG);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error occurred in fetching data!", Snackbar.LENGTH_LONG);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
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
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }


    /**
     * Inflates one witness row. It wires the row's contractor autocomplete, records its EditTexts
     * in the parallel lists, and inserts the row into witnessLayout. The caller must already have
     * incremented witnessCount, because the row's number and contractor tag come from it.
     */
    private void addWitness() {
        LayoutInflater inflater = (LayoutInflater) IncidentCreateActivity2.this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (inflater != null) {
            View thisView = inflater.inflate(R.layout.incident_create_witness_layout, witnessLayout, false);
            TextView witnessNumber = thisView.findViewById(R.id.witnessLayout_number);
            TextInputEditText name_txt = thisView.findViewById(R.id.witnessLayout_name_editText);
            TextInputEditText id_txt = thisView.findViewById(R.id.witnessLayout_id_editText);
            TextInputEditText age_txt = thisView.findViewById(R.id.witnessLayout_age_editText);
            TextInputEditText other_contractor_name_et = thisView.findViewById(R.id.witnessLayout_other_contractor_editText);
            TextInputEditText trade_txt = thisView.findViewById(R.id.witnessLayout_trade_editText);
            AutoCompleteTextView contractor_name_txt = thisView.findViewById(R.id.vendor_auto);


            // Suggestions come from vendorList and appear after one typed character. The text
            // shown for each vendor comes from IncidentContractorModel's toString.
            ArrayAdapter adapter = new ArrayAdapter(getApplicationContext(), R.layout.autocomplete_custom, vendorList);
            contractor_name_txt.setThreshold(1);
            // The tag holds the 1-based witness number used to index the contractor list
            contractor_name_txt.setTag(witnessCount);
            contractor_name_txt.setAdapter(adapter);

            contractor_name_txt.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view1, int position, long id) {
                    IncidentContractorModel contractorModel = (IncidentContractorModel) parent.getItemAtPosition(position);
                    String selectedVendorName = contractorModel.getVendor_name();
                    String selectedVendorId = contractorModel.getVendor_id();

                    // The tag is the one-based witness number, so subtracting one gives the list
                    // index. For example, when witness 3 picks first, the index is 2. The list of
                    // size 0 is padded with two empty models, and the pick is appended at index 2.
                    int position1 = (int) contractor_name_txt.getTag() - 1;

                    // The append branch first fills any lower indexes with empty entries, so the
                    // new entry lands at the witness index even when witnesses pick out of order.
                    if (incidentContractorModelList.size() > position1) {

                        incidentContractorModelList.get(position1).setVendor_id(selectedVendorId);
                        incidentContractorModelList.get(position1).setVendor_name(selectedVendorName);

                    } else {
                        while (incidentContractorModelList.size() < position1) {
                            incidentContractorModelList.add(new IncidentContractorModel());
                        }
                        IncidentContractorModel incidentContractorModel = new IncidentContractorModel();
                        incidentContractorModel.setVendor_id(selectedVendorId);
                        incidentContractorModel.setVendor_name(selectedVendorName);
                        incidentContractorModelList.add(incidentContractorModel);
                    }
                    for (IncidentContractorModel incidentContractorModel : incidentContractorModelList) {
                        Log.e(TAG, "vendor_name=" + incidentContractorModel.getVendor_name() + ",vendor_id=" + incidentContractorModel.getVendor_id() + ",position,tag==" + ((int) contractor_name_txt.getTag() - 1));
                    }

                }
            });


            // The displayed number equals the count at insertion time. Removing a middle row is
            // not possible, so the numbers stay consecutive.
            witnessNumber.setText("" + witnessCount);
            witnessNameList.add(name_txt);
            witnessAgeList.add(age_txt);
            witnessIdList.add(id_txt);
            witnessTradeList.add(trade_txt);
            witnessOtherContractorName.add(other_contractor_name_et);

            // Inserting at childCount - 1 keeps the layout's final child at the end. removeWitness
            // relies on that when it removes the second-to-last child.
            witnessLayout.addView(thisView, witnessLayout.getChildCount() - 1);


        }
    }

    /**
     * Runs after getMasterData and the manager request have finished. It binds the incident types,
     * stamps the current reporting time, binds the three Yes/No spinners and starts the vendor
     * request. The fresh vendorList is filled in place by getVendors when its response arrives.
     */
    private void init() {

        Date c = new Date();
        reportedBy_et.setText(users.getName() + " (" + users.getUsername() + " )");
        ArrayAdapter arrayAdapter1 = new ArrayAdapter<>(getApplicationContext(), R.layout.layout_textview2, incidentTypeModelList);
        arrayAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        incidentType_spinner.setAdapter(arrayAdapter1);


        DateFormat df = new SimpleDateFormat("dd-MMM-yyyy, HH:mm:ss", Locale.US);
        String formattedDate = df.format(c);
        reportingDate_txt.setText(formattedDate);

        yesNoList = new ArrayList<>();
        yesNoList.add("Yes");
        yesNoList.add("No");
        ArrayAdapter staus = new ArrayAdapter<>(getApplicationContext(), R.layout.layout_textview2, yesNoList);
        staus.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        hospital_spinner.setAdapter(staus);
        govt_spinner.setAdapter(staus);
        loss_spinner.setAdapter(staus);


        vendorList = new ArrayList<>();
        getVendors(vendorList, loadingDialog, baseLayout, project);




    }

    /**
     * The parameters shadow the fields of the same names, and a local DismissDialog closes the
     * loader. Vendors are appended to the list that was passed in. The cached vendor table is
     * replaced only when at least one vendor arrived, so an empty success keeps the earlier cache.
     * companyid is fixed at 3 in the query.
     */
    public void getVendors(List<IncidentContractorModel> vendorList, Dialog loadingDialog, CoordinatorLayout baseLayout, Projects projects) {

        loadingDialog.show();
        DismissDialog dismissDialog = new DismissDialog();
        String VENDOR_URL = BASE_URL + "Vendor?companyid=3&projectId=" + projects.getProjectId();
        StringRequest stringRequest = new StringRequest(VENDOR_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println("VENDOR_URL:::::" + VENDOR_URL);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONArray vendorJsonArray = jsonObject.getJSONArray("Vendor");
                        for (int i = 0; i < vendorJsonArray.length(); i++) {
                            JSONObject jsonObject1 = vendorJsonArray.getJSONObject(i);
                            IncidentContractorModel entity = new IncidentContractorModel();
                            entity.setVendor_id(jsonObject1.optString("vendorId", "0"));
                            entity.setVendor_name(jsonObject1.optString("name", ""));
                            entity.setProject_id(projects.getProjectId());
                            vendorList.add(entity);

                        }

                        if (vendorList.size() > 0) {
                            dataBase.incidentDAO().deleteVendor();
                            dataBase.incidentDAO().insertVendor(vendorList);
                        }
                        System.out.println("VendorList:::::" + vendorList.size());
                        dismissDialog.dismissProgressDialog(loadingDialog);
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "Could not find Vendor Data!", Snackbar.LENGTH_LONG);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error occurred in fetching data!", Snackbar.LENGTH_LONG);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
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
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(IncidentCreateActivity2.this);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    ArrayList<String> yesNoList;

    /**
     * A single request returns several master tables. Body parts, injury types and incident types
     * are each parsed into fresh lists, and each cached table is replaced only when its list is
     * non-empty. On success it continues the chain with getProjectManagerAndEHSIncharge. On a
     * failure status, an exception or a network error, the chain ends with a Snackbar.
     */
    private void getMasterData() {
        locationList = new ArrayList<>();
        incidentTypeModelList = new ArrayList<>();
        contractorList = new ArrayList<>();
        injuryTypeList = new ArrayList<>();
        arrTypeOfInjuryName = new ArrayList<>();
        bodyPartInjuryModelList=new ArrayList<>();
        arrTypeOfInjuryId = new ArrayList<>();
        String MASTER_URL = BASE_URL + "IncidentList?projectId=" + project.getProjectId();
        StringRequest stringRequest = new StringRequest(MASTER_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(":::" + MASTER_URL);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArray2 = jsonObject.getJSONArray("tbl_work_activity_master");

                        for (int j = 0; j < jsonArray2.length(); j++) {
                            JSONObject jsonObject1 = jsonArray2.getJSONObject(j);
                            WorkActivityMasterModel model = new WorkActivityMasterModel();
                            model.setName(jsonObject1.optString("fld_body_part", ""));
                            model.setWork_id(jsonObject1.optString("id", ""));
                        }


                        // getJSONArray throws when a key is missing. A response lacking any of
                        // these arrays therefore goes to the exception Snackbar and never reaches
                        // the manager request.
                        JSONArray jsonArray3 = jsonObject.getJSONArray("tbl_body_part_injury_master");

                        for (int j = 0; j < jsonArray3.length(); j++) {
                            JSONObject jsonObject1 = jsonArray3.getJSONObject(j);
                            String body_part_injury_name = jsonObject1.optString("fld_body_part", "");
                            String body_part_injury_id = jsonObject1.optString("id", "");
                            BodyPartInjuryModel model = new BodyPartInjuryModel();
                            model.setBody_id(body_part_injury_id);
                            model.setBody_part(body_part_injury_name);
                            bodyPartInjuryModelList.add(model);
                        }
                        if (bodyPartInjuryModelList.size() > 0) {
                            dataBase.incidentDAO().deleteBodyPartInjury();
                            dataBase.incidentDAO().insertBodyPartInjury(bodyPartInjuryModelList);
                        }
                        injuryTypeList = new ArrayList<>();
                        JSONArray jsonArray4 = jsonObject.getJSONArray("tbl_type_of_injury_master");

                        for (int j = 0; j < jsonArray4.length(); j++) {
                            JSONObject jsonObject1 = jsonArray4.getJSONObject(j);
                            InjuryTypeModel injuryTypeModel = new InjuryTypeModel();
                            injuryTypeModel.setType_of_injury_name(jsonObject1.optString("fld_type_of_injury", ""));
                            injuryTypeModel.setType_of_injury_id(jsonObject1.optString("id", ""));
                            injuryTypeList.add(injuryTypeModel);
                        }
                        if (injuryTypeList.size() > 0) {
                            dataBase.incidentDAO().deleteInjuryType();
                            dataBase.incidentDAO().insertInjuryType(injuryTypeList);
                        }

                        incidentTypeModelList = new ArrayList<>();
                        JSONArray jsonArray1 = jsonObject.getJSONArray("tbl_incident_type_master");
                        for (int i = 0; i < jsonArray1.length(); i++) {
                            JSONObject jsonObject2 = jsonArray1.getJSONObject(i);
                            IncidentTypeModel model = new IncidentTypeModel();
                            model.setIncident_type_name(jsonObject2.optString("incident_type", ""));
                            model.setIncident_type_id(jsonObject2.optString("id", ""));
                            incidentTypeModelList.add(model);
                        }
                        if (incidentTypeModelList.size() > 0) {
                            dataBase.incidentDAO().deleteIncidentType();
                            dataBase.incidentDAO().insertIncidentType(incidentTypeModelList);
                        }

                        System.out.println("incidentTypeList.size()::::" + incidentTypeModelList.size());

                        locationList = new ArrayList<>();

                        getProjectManagerAndEHSIncharge();
                        System.out.println("locationList.size()::::" + locationList.size());
                    } else {
                        snackbar = Snackbar.make(baseLayout, "Error in Server Response!", Snackbar.LENGTH_LONG);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    snackbar = Snackbar.make(baseLayout, "Error: " + e.getLocalizedMessage(), Snackbar.LENGTH_LONG);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());
                Snackbar snackbar = Snackbar.make(baseLayout, error.toString(), Snackbar.LENGTH_LONG);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        });
        Volley.newRequestQueue(getApplicationContext()).add(stringRequest);
    }


    /**
     * Validates top to bottom into shared fields. Every failed check sets flag and shows its
     * message, and later checks still run, so several problems can surface in one tap. The
     * selection-derived fields are reset at the start so values from an earlier attempt do not
     * carry over.
     */
    private void report() {
        flag = false;
        sel_floor_id = "";
        sel_floor_name = "";
        rootCause = "";
        reason_of_injury_id = "";
        reason_of_injury_name = "";
        immediateCorrectiveAction = "";


        // A null selection skips the floor check entirely. Otherwise an empty, null or placeholder
        // floor id fails, with the placeholder compared against the select string resource.
        FloorIncidentModel spinnerFloorModel = (FloorIncidentModel) floor_spinner.getSelectedItem();
        if (spinnerFloorModel != null) {
            sel_floor_id = spinnerFloorModel.getFloor_id();
            sel_floor_name = spinnerFloorModel.getFloor_name();

            Log.e(TAG, "floor_id=" + sel_floor_id);
            if (sel_floor_id == null || sel_floor_id.isEmpty() || sel_floor_id.equalsIgnoreCase(getResources().getString(R.string.select))) {
                flag = true;
                Snackbar snackbar = Snackbar.make(baseLayout, "Floor spinner could not be blank.", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        }

        // Without an adapter, meaning no injured person was ever added, the list is an empty JSON
        // array. getInjuredPersonJSON returns null when any row fails its checks, and that null is
        // turned into a failed report here.
        if (injuredPersonAdapter != null) {
            injuredList = getInjuredPersonJSON();
        } else {
            injuredList = new JSONArray().toString();
        }

        if (injuredList == null) {
            flag = true;

        }

        // getWitnessJSON sets flag itself when a witness row is incomplete. It stops at the first
        // bad row and gives that row's field an error.
        witness_list = getWitnessJSON();


        other_loc = other_location_til.getEditText().getText().toString();
        Date dNow = new Date();
        SimpleDateFormat ft = new SimpleDateFormat("dd-MMM-yyyy, HH:mm:ss", Locale.US);
        // A missing location becomes a placeholder model, so the check below reports it as blank
        // instead of throwing.
        FieldAreaIncidentModel fieldAreaModel = (FieldAreaIncidentModel) location_spinner.getSelectedItem();
        // Offline with nothing cached the location spinner has no item; that counts as the
        // placeholder, as do the empty activity and reason spinners below.
        if (fieldAreaModel == null) {
            fieldAreaModel = new FieldAreaIncidentModel();
            fieldAreaModel.setTower_id(Constants.select);
            fieldAreaModel.setTower_name(Constants.select);
        }
        location = fieldAreaModel.getTower_id();
        loc_name = fieldAreaModel.getTower_name();

        if (location == null || location.isEmpty() || location.equalsIgnoreCase(getResources().getString(R.string.select))) {
            flag = true;
            Snackbar snackbar = Snackbar.make(baseLayout, "Area spinner could not be blank.", Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
        }

        Log.e(TAG, "location_id=" + location);


        IncidentTypeModel incidentTypeModel = (IncidentTypeModel) incidentType_spinner.getSelectedItem();
        if (incidentTypeModel != null) {
            incident_type = incidentTypeModel.getIncident_type_id();
            incident_type_name = incidentTypeModel.getIncident_type_name();
        } else {
            flag = true;
            Snackbar snackbar = Snackbar.make(baseLayout, "Incident Type could not be blank.", Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
        }

        if (!TextUtils.isEmpty(desc_et.getText().toString())) {
            incident_desc = desc_et.getText().toString();
        } else {
            flag = true;
            desc_et.setError("Description cannot be Empty");
            Snackbar snackbar = Snackbar.make(baseLayout, "Description cannot be Empty", Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
        }

        // reported_by is the employee id. reporting_date_time uses yyyy-MM-dd HH:mm:ss, which
        // differs from the day-first text shown on screen. The success Snackbar repeats this
        // server-form value.
        reported_by = users.getEmployee_id();
        reporting_date_time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(dNow);
        if (!TextUtils.isEmpty(incidentDate_et.getText().toString())) {
            incident_date = incidentDate_et.getText().toString();
        } else {
            flag = true;
            Snackbar snackbar = Snackbar.make(baseLayout, "Select Incident Date", Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
        }


        if (!TextUtils.isEmpty(incidentTime_et.getText().toString())) {
            incident_time = incidentTime_et.getText().toString();
        } else {
            flag = true;
            Snackbar snackbar = Snackbar.make(baseLayout, "Select Incident Time", Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
        }

        ObservationActivityModel observationDataModel = (ObservationActivityModel) activity_spinner.getSelectedItem();
        if (observationDataModel == null) {
            observationDataModel = new ObservationActivityModel();
            observationDataModel.setActivity_id(Constants.select);
            observationDataModel.setActivity_name(Constants.select);
        }
        incident_activity_type = observationDataModel.getActivity_id();
        incident_activity_type_name = observationDataModel.getActivity_name();

        // The placeholder is detected by name. When it is selected, the activity id sent is "0"
        // and the report fails.
        if (incident_activity_type_name.toString().equalsIgnoreCase(Constants.select)) {
            flag = true;
            incident_activity_type = "0";

            Snackbar snackbar = Snackbar.make(baseLayout, "Activity Name cannot be blank", Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
        }

        // A placeholder reason counts as missing only while the first-aid section is visible. With
        // the section hidden, the placeholder id passes here and is then replaced by "0" in the
        // clearing block below.
        ReasonOfInjuryModel reasonOfInjuryModel = (ReasonOfInjuryModel) reason_of_injury_spinner.getSelectedItem();
        if (reasonOfInjuryModel == null) {
            reasonOfInjuryModel = new ReasonOfInjuryModel();
            reasonOfInjuryModel.setReason_of_injury_id(Constants.select);
            reasonOfInjuryModel.setReason_of_injury_name(Constants.select);
        }
        reason_of_injury_id = reasonOfInjuryModel.getReason_of_injury_id();
        reason_of_injury_name = reasonOfInjuryModel.getReason_of_injury_name();

        if (!reason_of_injury_id.toString().equalsIgnoreCase(Constants.select)) {
            reason_of_injury_id = reason_of_injury_id;
        } else {
            if (facLayout.getVisibility() == View.VISIBLE) {
                flag = true;
                reason_of_injury_id = "0";

                Snackbar snackbar = Snackbar.make(baseLayout, "Reason of injury cannot be blank", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        }
        // Root cause, immediate corrective action and first aider name are each required only
        // while the first-aid section is visible.
        if (!TextUtils.isEmpty(rootCause_editText.getText().toString())) {
            rootCause = rootCause_editText.getText().toString();
        } else {
            if (facLayout.getVisibility() == View.VISIBLE) {
                flag = true;
                rootCause = "";
                rootCause_editText.setError("Root Cause cannot be blank");
                Snackbar snackbar = Snackbar.make(baseLayout, "Root Cause cannot be Blank", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();

            }
        }
//immediate corrective action
        if (!TextUtils.isEmpty(immediateCorrectiveAction_editText.getText().toString())) {
            immediateCorrectiveAction = immediateCorrectiveAction_editText.getText().toString();
        } else {
            if (facLayout.getVisibility() == View.VISIBLE) {
                flag = true;
                rootCause = "";
                immediateCorrectiveAction_editText.setError("Immediate Corrective Action cannot be blank");
                Snackbar snackbar = Snackbar.make(baseLayout, "Immediate Corrective Action cannot be Blank", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();

            }
        }
        //first aid

        if (!TextUtils.isEmpty(firstAiderName_et.getText().toString())) {
            firstAiderName = firstAiderName_et.getText().toString();
        } else {
            if (facLayout.getVisibility() == View.VISIBLE) {
                flag = true;
                firstAiderName = "";
                firstAiderName_et.setError("First Aider Name cannot be blank");
                Snackbar snackbar = Snackbar.make(baseLayout, "First Aider Name cannot be blank", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();

            }
        }

        // These read the selected text of the Yes/No spinners. The clearing block below blanks
        // them again when the first-aid section is hidden.
        hospital = hospital_spinner.getSelectedItem().toString();
        reported = govt_spinner.getSelectedItem().toString();
        damage = loss_spinner.getSelectedItem().toString();

        if (floor_spinner.getSelectedItem() != null && floor_spinner.getSelectedItem().toString().isEmpty()) {
            flag = true;
            if (floor_spinner.getSelectedItem().toString().equalsIgnoreCase(Constants.select)) {
                flag = true;
            }
        }
        // createdBy and reported_by both come from the same employee id. The online POST sends
        // reported_by in the createdBy slot, and the offline record stores createdBy.
        createdBy = users.getEmployee_id();
        image_list = getImageJSONArray();


        // A non-injury incident sends "0" for every injury id and "" for every injury and loss
        // text field, whatever was typed or selected before the section was hidden.
        if (facLayout.getVisibility() == View.GONE) {
            injuredName = "";
            injuryType = "0";
            injuryPart = "0";
            injuryPartName = "";
            reason_of_injury_id = "0";
            injuryReason = "0";
            injuryTypeName = "";
            vendorId = "0";
            vendorName = "";
            treatment = "";
            firstAiderName = "";
            dateOfJoinedTheOrganization = "";
            hospital = "";
            rootCause = "";
            immediateCorrectiveAction = "";
            reported = "";
            damage = "";
            materialLossDamage = "";
            manpowerLoss = "";
            productivityLoss = "";
            totalLoss = "";

        }

        // Nothing is sent or saved when any check failed. The messages already shown are the only
        // result.
        if (!flag) {
            if (isConnected) {
                loadingDialog.show();

                String CREATE_INCIDENT_URL = BASE_URL + "CreateNewIncident";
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
                            if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                                // The activity finishes only when the success Snackbar is
                                // dismissed, so the reporting time stays visible for its short
                                // duration first.
                                Snackbar snackbar1 = Snackbar.make(baseLayout, "Incident Successfully Reported at : " + reporting_date_time, Snackbar.LENGTH_SHORT);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar1.getView().setBackgroundColor(getColor(R.color.workInProgress));
                                }
                                snackbar1.show();
                                snackbar1.addCallback(new Snackbar.Callback() {
                                    @Override
                                    public void onDismissed(Snackbar snackbar, int event) {
                                        IncidentCreateActivity2.this.finish();
                                    }
                                });
                            } else {
                                Snackbar snackbar1 = Snackbar.make(baseLayout, "Error occurred " + jsonObject.optString("error"), Snackbar.LENGTH_SHORT);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar1.getView().setBackgroundColor(getColor(R.color.NotStarted));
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
                    public void onErrorResponse(VolleyError e) {
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                        Log.e("VolleyError", e.toString());

                    }
                }) {
                    // The map is built when Volley prepares the body, so it reads the field values
                    // that report() has just set. treatmentDate is always sent as "".
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> param = new HashMap<>();

                        param.put("location", location);
                        param.put("incident_type", incident_type);
                        param.put("incident_desc", incident_desc);
                        param.put("otherLocation", other_loc);
                        param.put("vendorId", vendorId);
                        param.put("floor", sel_floor_id);
                        param.put("ehsIncharge", ehsInchargeEmpID);
                        param.put("projectManager", projectManagerEmpID);
                        param.put("reported_by", reported_by);
                        param.put("reporting_date_time", reporting_date_time);
                        param.put("incident_date", incident_date);
                        param.put("incident_time", incident_time);
                        param.put("incident_activity_type", incident_activity_type);
                        param.put("projectId", project.getProjectId());
                        param.put("injuredName", injuredName);
                        param.put("injuryType", injuryType);
                        param.put("injured_per_details", injuredList);
                        param.put("injuryPart", injuryPart);
                        param.put("injuryReason", reason_of_injury_id);
                        param.put("treatment", treatment);
                        param.put("firstAiderName", firstAiderName);
                        param.put("photoInjured", photoInjured);
                        param.put("photoFirstAider", photoFirstAider);
                        param.put("treatmentDate", "");
                        param.put("hospital", hospital);
                        param.put("reported", reported);
                        param.put("damage", damage);
                        param.put("materialLossDamage", materialLossDamage);
                        param.put("manpowerLoss", manpowerLoss);
                        param.put("productivityLoss", productivityLoss);
                        param.put("totalLoss", totalLoss);
                        param.put("createdBy", reported_by);
                        param.put("image_list", image_list);
                        param.put("witness_list", witness_list);
                        param.put("dob", dob);
                        param.put("age", age);
                        param.put("designation", designation);
                        param.put("onDuty", sel_on_duty);
                        param.put("sex", sex);
                        param.put("activity", incident_activity_type);
                        param.put("reason_of_injury_id", reason_of_injury_id);


                        try {
                            // Converts the joining date from day-first to year-first. On a
                            // ParseException the doj key is left out of the map.
                            param.put("doj", Constants.convertDateFormat(dateOfJoinedTheOrganization, "dd-MM-yyyy", "yyyy-MM-dd"));
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                        param.put("root_cause", rootCause);
                        param.put("immediate_corrective_action", immediateCorrectiveAction);

                        System.out.println("Params:::  " + param);
                        return param;
                    }
                };

                // The timeout is three minutes with no retry, the same policy as the offline
                // replay. A slow create therefore fails instead of being posted twice.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                Volley.newRequestQueue(this.getApplicationContext()).add(stringRequest);
            } else {
                // Offline, the report becomes one IncidentCreationModel. Images are stored as the
                // file paths in imgFile rather than Base64, and sendOfflineData re-encodes them
                // later. Names such as the location, floor and reason are stored alongside the
                // ids.
                List<IncidentCreationModel> incidentCreationModelList = new ArrayList<>();
                IncidentCreationModel incidentCreationModel = new IncidentCreationModel();
                incidentCreationModel.setLocation_id(location);
                incidentCreationModel.setVendor_name(vendorName);
                incidentCreationModel.setLocation_name(loc_name);
                incidentCreationModel.setIncident_type_name(incident_type_name);
                incidentCreationModel.setIncident_type_id(incident_type);
                incidentCreationModel.setIncident_desc(incident_desc);
                incidentCreationModel.setOther_location(other_loc);
                incidentCreationModel.setDateOfJoinedTheOrganization(dateOfJoinedTheOrganization);
                incidentCreationModel.setRootCause(rootCause);
                incidentCreationModel.setImmediateCorrectiveAction(immediateCorrectiveAction);
                incidentCreationModel.setInjuryReasonName(reason_of_injury_name);
                incidentCreationModel.setVendor_id(vendorId);
                incidentCreationModel.setReported_by_name(users.getName());
                incidentCreationModel.setFloor_name(sel_floor_name);
                incidentCreationModel.setFloor_id(sel_floor_id);
                incidentCreationModel.setEhs_incharge_emp_id(ehsInchargeEmpID);
                incidentCreationModel.setProject_mngr_emp_id(projectManagerEmpID);
                incidentCreationModel.setReported_by(reported_by);
                incidentCreationModel.setReporting_date_time(reporting_date_time);
                incidentCreationModel.setIncident_date(incident_date);
                incidentCreationModel.setIncident_time(incident_time);
                incidentCreationModel.setIncident_activity_type(incident_activity_type_name);
                incidentCreationModel.setIncident_activity_type(incident_activity_type);
                incidentCreationModel.setProjectId(project.getProjectId());
                incidentCreationModel.setInjuredName(injuredName);
                incidentCreationModel.setInjuryTypeName(injuryTypeName);
                incidentCreationModel.setInjuryType(injuryType);
                incidentCreationModel.setInjuryPart(injuryPart);
                incidentCreationModel.setInjuryPartName(injuryPartName);
                incidentCreationModel.setInjuryReason(reason_of_injury_id);
                incidentCreationModel.setTreatment(treatment);
                incidentCreationModel.setFirstAiderName(firstAiderName);
                incidentCreationModel.setPhotoInjured(photoInjured);
                incidentCreationModel.setPhotoFirstAider(photoFirstAider);
                incidentCreationModel.setTreatmentDate("");
                incidentCreationModel.setHospital(hospital);
                incidentCreationModel.setIncident_activity_type_name(incident_activity_type_name);
                incidentCreationModel.setReported(reported);
                incidentCreationModel.setDamage(damage);
                incidentCreationModel.setMaterialLossDamage(materialLossDamage);
                incidentCreationModel.setManpowerLoss(manpowerLoss);
                incidentCreationModel.setProductivityLoss(productivityLoss);
                incidentCreationModel.setTotalLoss(totalLoss);
                incidentCreationModel.setCreatedBy(createdBy);
                incidentCreationModel.setDob(dob);
                incidentCreationModel.setAge(age);
                incidentCreationModel.setImgList(imgFile);
                incidentCreationModel.setDesignation(designation);
                incidentCreationModel.setOnDuty(sel_on_duty);
                incidentCreationModel.setSex(sex);
                incidentCreationModelList.add(incidentCreationModel);
                dataBase.incidentDAO().submitIncident(incidentCreationModelList);

                // The id read back here is stored as incident_row_id on every witness and injured
                // person saved next. sendOfflineData later uses the same id to find and delete
                // them.
                int id = dataBase.incidentDAO().getIncidentRowId();

                witnessModelList = new ArrayList<>();
                saveWitness(id);
                saveInjuredPerson(id);

                snackbar = Snackbar.make(baseLayout, "Data Saved Offline Successfully.", Snackbar.LENGTH_SHORT);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.Green));
                }
                snackbar.show();
                // Leaves the screen right after the offline save. The saved incident waits in the
                // database until a later connected start.
                onBackPressed();


            }
        }
    }

    /**
     * report() reaches this only after getWitnessJSON accepted every row, so each index has a
     * contractor entry. The same checks run again, and the loop stops at the first failing row.
     * Rows collected before that point are still inserted. The returned text is an empty JSON
     * array on success and null after an exception.
     */
    private String saveWitness(int id) {

        JSONArray wArray = new JSONArray();
        try {
            for (int i = 0; i < witnessNameList.size(); i++) {
                JSONObject wObj = new JSONObject();
                String name = witnessNameList.get(i).getText().toString().trim();
                String age = witnessAgeList.get(i).getText().toString().trim();
                String id_no = witnessIdList.get(i).getText().toString().trim();
                String trade = witnessTradeList.get(i).getText().toString().trim();
                String contractorId = incidentContractorModelList.get(i).getVendor_id();
                String vendorName = incidentContractorModelList.get(i).getVendor_name();
                String other_txt = witnessOtherContractorName.get(i).getText().toString();
                if (other_txt == null) {
                    other_txt = "";
                }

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
                if (TextUtils.isEmpty(id_no)) {
                    flag = true;
                    witnessIdList.get(i).setError("Id cannot be blank");
                    break;
                }
                if (TextUtils.isEmpty(trade)) {
                    flag = true;
                    witnessTradeList.get(i).setError("Trade cannot be blank");
                    break;
                }
                if (TextUtils.isEmpty(contractorId)) {
                    flag = true;
                    Toast.makeText(this, "Contractor Name Could Not Be Blank", Toast.LENGTH_SHORT).show();
                    break;
                }

                com.nortavex.Models.WitnessModel witnessModel = new com.nortavex.Models.WitnessModel();
                witnessModel.setIncident_row_id(id);
                witnessModel.setAge(age);
                witnessModel.setContractorId(contractorId);
                witnessModel.setWitness_name(name);
                witnessModel.setId_number(id_no);
                witnessModel.setTrade(trade);
                witnessModel.setContractor_name_name(vendorName);
                witnessModel.setOther_contractor(other_txt);
                witnessModelList.add(witnessModel);

            }
            if (witnessModelList.size() > 0) {
                dataBase.incidentDAO().insertWitness(witnessModelList);
            }
            return wArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads injuredPersonModelList and stops at the first row missing a required value. Rows
     * collected before that point are still inserted. An empty contractor name, injury type name
     * or body part name becomes "", while a missing contractor or on-duty answer is not replaced.
     */
    private String saveInjuredPerson(int id) {
        JSONArray wArray = new JSONArray();
        List<InjuredPersonModel> list = new ArrayList<>();
        try {
            for (int i = 0; i < injuredPersonModelList.size(); i++) {
                JSONObject wObj = new JSONObject();
                String name = injuredPersonModelList.get(i).getName_of_injured_person();
                String age = injuredPersonModelList.get(i).getAge();
                String dob = injuredPersonModelList.get(i).getDate_of_birth();
                String gender = injuredPersonModelList.get(i).getAnswer();
                String designation = injuredPersonModelList.get(i).getDesignation();
                String date_of_join = injuredPersonModelList.get(i).getDate_of_joining();
                String contractor = injuredPersonModelList.get(i).getContractor_id();
                String contractor_name = injuredPersonModelList.get(i).getContractor_name();
                String on_duty = injuredPersonModelList.get(i).getAnswer_on_duty();
                String typeOfInjuryID = injuredPersonModelList.get(i).getType_of_injury_id();
                String typeOfInjury_name = injuredPersonModelList.get(i).getType_of_injury_name();
                String bodyPartID = injuredPersonModelList.get(i).getBody_part_injured_id();
                String bodyPart_name = injuredPersonModelList.get(i).getBody_part_injured_name();

                if (TextUtils.isEmpty(name)) {
                    flag = true;
                    witnessNameList.get(i).setError("Name cannot be blank");
                    break;
                }
                if (TextUtils.isEmpty(dob)) {
                    flag = true;
                    witnessAgeList.get(i).setError("Date of birth cannot be blank");
                    break;
                }
                if (TextUtils.isEmpty(age)) {
                    flag = true;
                    witnessIdList.get(i).setError("Age cannot be blank");
                    break;
                }
                if (TextUtils.isEmpty(gender)) {
                    flag = true;
                    witnessTradeList.get(i).setError("Gender cannot be blank");
                    break;
                }
                if (TextUtils.isEmpty(designation)) {
                    flag = true;
                    Toast.makeText(this, "Designation Could Not Be Blank", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (TextUtils.isEmpty(date_of_join)) {
                    flag = true;
                    Toast.makeText(this, "Date of joining Could Not Be Blank", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (TextUtils.isEmpty(contractor_name)) {
                    contractor_name = "";
                }
                if (TextUtils.isEmpty(on_duty)) {
                    flag = true;
                    Toast.makeText(this, "On Duty Could Not Be Blank", Toast.LENGTH_SHORT).show();
                    break;
                }
                if (TextUtils.isEmpty(typeOfInjury_name)) {
                    typeOfInjury_name = "";
                }
                if (TextUtils.isEmpty(bodyPart_name)) {
                    bodyPart_name = "";
                }
                InjuredPersonModel injuredPersonModel = new InjuredPersonModel();
                injuredPersonModel.setName_of_injured_person(name);
                injuredPersonModel.setIncident_row_id(id);
                injuredPersonModel.setDate_of_birth(dob);
                injuredPersonModel.setAge(age);
                injuredPersonModel.setAnswer(gender);
                injuredPersonModel.setDesignation(designation);
                injuredPersonModel.setContractor_id(contractor);
                injuredPersonModel.setContractor_name(contractor_name);
                injuredPersonModel.setOn_duty(on_duty);
                injuredPersonModel.setDate_of_joining(date_of_join);
                injuredPersonModel.setType_of_injury_id(typeOfInjuryID);
                injuredPersonModel.setType_of_injury_name(typeOfInjury_name);
                injuredPersonModel.setBody_part_injured_id(bodyPartID);
                injuredPersonModel.setBody_part_injured_name(bodyPart_name);
                list.add(injuredPersonModel);

            }
            if (list.size() > 0) {
                dataBase.incidentDAO().insertInjuredPerson(list);
            }

            return list.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Wraps each Base64 string as an object with the key imageText. With no photos attached, the
     * result is "[]".
     */
    private String getImageJSONArray() {
        JSONArray imageArray = new JSONArray();
        try {
            for (String image_string : arr_image_string) {
                JSONObject imageObj = new JSONObject();
                imageObj.put("imageText", image_string);
                imageArray.put(imageObj);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Error Occurred:" + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }
        System.out.println("imageArray:::: " + imageArray.toString());
        return imageArray.toString();
    }


    /**
     * Rebuilds the injured-person array from the stored rows using the same keys as
     * getInjuredPersonJSON, so replayed reports match live ones. A JSON or date-parse error on any
     * row discards the whole array and returns null.
     */
    private String fetchInjuredPersonFromDb(int id) {
        JSONArray wArray = new JSONArray();
        List<InjuredPersonModel> injuredPersonModelList = dataBase.incidentDAO().getInjuredPersonList(id);
        try {
            for (int i = 0; i < injuredPersonModelList.size(); i++) {
                JSONObject wObj = new JSONObject();
                String injuredPersonName = injuredPersonModelList.get(i).getName_of_injured_person().toString().trim();
                String injuredPersonDob = injuredPersonModelList.get(i).getDate_of_birth().toString().trim();
                String injuredPersonAge = injuredPersonModelList.get(i).getAge().toString().trim();
                String injuredPersonGender = injuredPersonModelList.get(i).getAnswer().toString().trim();
                String injuredPersonDesignation = injuredPersonModelList.get(i).getDesignation().toString().trim();

                String date_of_join = injuredPersonModelList.get(i).getDate_of_joining().toString();
                String contractor_id = injuredPersonModelList.get(i).getContractor_id().toString();
                String on_duty = injuredPersonModelList.get(i).getAnswer_on_duty().toString();
                String typeOfInjuryID = injuredPersonModelList.get(i).getType_of_injury_id();
                String bodyPartID = injuredPersonModelList.get(i).getBody_part_injured_id();


                wObj.put("date_of_join", Constants.convertDateFormat(date_of_join, "dd-MM-yyyy", "yyyy-MM-dd"));
                wObj.put("contractor_id", contractor_id);
                wObj.put("other_contractor", "");
                wObj.put("on_duty", on_duty);
                wObj.put("type_of_injury", typeOfInjuryID);
                wObj.put("body_part_injured", bodyPartID);
                wObj.put("injured_person_name", injuredPersonName);
                // The date of birth is stored as dd-MM-yyyy and sent as yyyy-MM-dd, matching the
                // online path. The joining date is converted the same way.
                wObj.put("dob", Constants.convertDateFormat(injuredPersonDob, "dd-MM-yyyy", "yyyy-MM-dd"));
                wObj.put("age", injuredPersonAge);
                wObj.put("gender", injuredPersonGender);
                wObj.put("designation", injuredPersonDesignation);
                wArray.put(wObj);
            }
            System.out.println("witnessArray" + wArray.toString());
            return wArray.toString();
        } catch (JSONException | ParseException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Produces the same keys as getWitnessJSON. The contractorName key carries the contractor id
     * and otherVendor the free-text contractor, as on the live path. A JSON error returns null for
     * the whole list.
     */
    private String fetchWitnessFromDb(int id) {
        JSONArray wArray = new JSONArray();
        List<com.nortavex.Models.WitnessModel> witnessModelList1 = dataBase.incidentDAO().getWitnessList(id);
        try {
            for (int i = 0; i < witnessModelList1.size(); i++) {
                JSONObject wObj = new JSONObject();
                String name = witnessModelList1.get(i).getWitness_name().toString().trim();
                String age = witnessModelList1.get(i).getAge().toString().trim();
                String id_Value = witnessModelList1.get(i).getId_number().toString().trim();
                String trade = witnessModelList1.get(i).getTrade().toString().trim();
                String concerned = witnessModelList1.get(i).getOther_contractor().toString().trim();
                String contractorId = witnessModelList1.get(i).getContractorId().toString().trim();
                wObj.put("name", name);
                wObj.put("age", age);
                wObj.put("id", id_Value);
                wObj.put("trade", trade);
                wObj.put("contractorName", contractorId);
                wObj.put("otherVendor", concerned);
                wArray.put(wObj);
            }
            System.out.println("witnessArray" + wArray.toString());
            return wArray.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Checks run in this order for each row: contractor present, name, age, id, trade, contractor
     * id. The loop breaks at the first failure with a Toast, so the partial array returned is
     * ignored because flag is set. For example, if witnesses 1 and 3 picked a contractor but
     * witness 2 did not, the padded empty model at index 1 has no vendor id and fails.
     */
    private String getWitnessJSON() {
        JSONArray wArray = new JSONArray();
        try {
            for (int i = 0; i < witnessNameList.size(); i++) {
                JSONObject wObj = new JSONObject();
                String name = witnessNameList.get(i).getText().toString().trim();
                String age = witnessAgeList.get(i).getText().toString().trim();
                String id = witnessIdList.get(i).getText().toString().trim();
                String trade = witnessTradeList.get(i).getText().toString().trim();
                // Catches witnesses whose contractor autocomplete was never used, because
                // incidentContractorModelList only grows when a contractor item is clicked.
                if (incidentContractorModelList.size() <= i) {
                    flag = true;
                    Toast.makeText(this, "Witness Contractor Name Could Not Be Blank", Toast.LENGTH_SHORT).show();
                    break;
                }
                String contractorId = incidentContractorModelList.get(i).getVendor_id();

                String concerned = witnessOtherContractorName.get(i).getText().toString().trim();
                if (TextUtils.isEmpty(name)) {
                    flag = true;
                    Toast.makeText(this, " Witness Name Could Not Be Blank", Toast.LENGTH_SHORT).show();
                    witnessNameList.get(i).setError("Name cannot be blank");
                    break;
                }
                if (TextUtils.isEmpty(age)) {
                    flag = true;
                    Toast.makeText(this, " Witness age Could Not Be Blank", Toast.LENGTH_SHORT).show();
                    witnessAgeList.get(i).setError("Age cannot be blank");
                    break;
                }
                if (TextUtils.isEmpty(id)) {
                    flag = true;
                    Toast.makeText(this, " Witness id Could Not Be Blank", Toast.LENGTH_SHORT).show();
                    witnessIdList.get(i).setError("Id cannot be blank");
                    break;
                }
                if (TextUtils.isEmpty(trade)) {
                    flag = true;
                    Toast.makeText(this, " Witness trade Could Not Be Blank", Toast.LENGTH_SHORT).show();
                    witnessTradeList.get(i).setError("Trade cannot be blank");
                    break;
                }
                if (TextUtils.isEmpty(contractorId)) {
                    flag = true;
                    Toast.makeText(this, "Witness Contractor Name Could Not Be Blank", Toast.LENGTH_SHORT).show();
                    break;
                }

                wObj.put("name", name);
                wObj.put("age", age);
                wObj.put("id", id);
                wObj.put("trade", trade);
                wObj.put("contractorName", contractorId);
                wObj.put("otherVendor", concerned);
                wArray.put(wObj);
            }
            System.out.println("witnessArray" + wArray.toString());
            return wArray.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Reads the adapter's list, converts the joining date before the checks, and stops at the
     * first incomplete person with a Snackbar. flag is shared with report(), so any earlier
     * failure there, such as a blank floor, also makes this return null. report() treats that null
     * as one more failure.
     */
    private String getInjuredPersonJSON() {
        JSONArray injuredPerson = new JSONArray();
        List<InjuredPersonModel> list = injuredPersonAdapter.getArrayListData();
        try {
            for (int i = 0; i < list.size(); i++) {
                JSONObject wObj = new JSONObject();
                String injuredPersonName = list.get(i).getName_of_injured_person().toString();
                String injuredPersonDob = list.get(i).getDate_of_birth();
                String injuredPersonAge = list.get(i).getAge();
                String injuredPersonDesignation = list.get(i).getDesignation();
                String injuredPersonGender = list.get(i).getAnswer();
                String injuredPersonDateOfJoin = "";
                // A missing joining date stays "", which the check below rejects. A present one is
                // reordered from day-first to year-first before it is sent.
                if (list.get(i).getDate_of_joining() != null && !list.get(i).getDate_of_joining().isEmpty()) {
                    injuredPersonDateOfJoin = Constants.convertDateFormat(list.get(i).getDate_of_joining(), "dd-MM-yyyy", "yyyy-MM-dd");
                }
                String injuredPersonContractor = list.get(i).getContractor_id();
                String injuredPersonOnDuty = list.get(i).getAnswer_on_duty();
                String injuredPersonTypeOfInjury = list.get(i).getType_of_injury_id();
                String injuredPersonBodyPart = list.get(i).getBody_part_injured_id();


                if (TextUtils.isEmpty(injuredPersonName)) {
                    flag = true;
                    Snackbar snackbar = Snackbar.make(baseLayout, "Injured Person Name could not be blank.", Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                    break;

                }
                if (TextUtils.isEmpty(injuredPersonDob)) {
                    flag = true;
                    Snackbar snackbar = Snackbar.make(baseLayout, "Date of birth could not be blank.", Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                    break;

                }
                if (TextUtils.isEmpty(injuredPersonAge)) {
                    flag = true;
                    Snackbar snackbar = Snackbar.make(baseLayout, "Age could not be blank.", Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                    break;

                }
                if (TextUtils.isEmpty(injuredPersonGender)) {
                    flag = true;
                    Snackbar snackbar = Snackbar.make(baseLayout, "Gender could not be blank.", Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                    break;

                }
                if (TextUtils.isEmpty(injuredPersonDesignation)) {
                    flag = true;
                    Snackbar snackbar = Snackbar.make(baseLayout, "Designation list could not be blank.", Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                    break;

                }
                if (TextUtils.isEmpty(injuredPersonDateOfJoin)) {
                    flag = true;

                    Snackbar snackbar = Snackbar.make(baseLayout, "Date of joining could not be blank.", Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                    break;
                }

                wObj.put("injured_person_name", injuredPersonName);
                wObj.put("dob", Constants.convertDateFormat(injuredPersonDob, "dd-MM-yyyy", "yyyy-MM-dd"));
                wObj.put("age", injuredPersonAge);
                wObj.put("gender", injuredPersonGender);
                wObj.put("designation", injuredPersonDesignation);
                wObj.put("date_of_join", injuredPersonDateOfJoin);
                wObj.put("contractor_id", injuredPersonContractor);
                wObj.put("other_contractor", "");
                wObj.put("on_duty", injuredPersonOnDuty);
                wObj.put("type_of_injury", injuredPersonTypeOfInjury);
                wObj.put("body_part_injured", injuredPersonBodyPart);
                injuredPerson.put(wObj);

            }
            System.out.println("injured_per_details" + injuredPerson.toString());
            if (flag) {
                return null;
            }
            return injuredPerson.toString();
        } catch (JSONException | ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Option 1 is the camera path and option 2 the gallery path. The camera check adds the two
     * permission results, and since PERMISSION_GRANTED is 0 and a denial is -1, the sum is 0 only
     * when both are granted. The gallery path requests read access with code 3100, and a grant for
     * that code opens the picker.
     */
    private void permissions(int i) {
        if (i == 1) {
            //get permission for camera
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    + ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3200);
            } else {
                dispatchTakePictureIntent2();
            }
        } else {
            //get permission for gallery
            if (!(ContextCompat.checkSelfPermission(getApplicationContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED)) {
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 3100);
            } else {
                dispatchSelectPictureIntent();
            }
        }
    }

    /**
     * The download first checks write access to storage. A grant for code 101 in
     * onRequestPermissionsResult calls downLoadFiles.
     */
    public void permissions() {
        if (!(ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED)) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    WRITE_STORAGE_PERMISSION);
        } else {
            downLoadFiles();
        }
    }

    /**
     * Downloads the project's audit report into Documents/NortaVex and offers an OPEN action
     * through the FileProvider authority.
     */
    public void downLoadFiles() {
        // The download dialog stays visible until the error handler, the save step or a save
        // failure dismisses it.
        downloadDialog.show();
        String url = BASE_URL+ "getThreeLayerAuditReport?id=" + project.getProjectId();
        Log.e(TAG, "download=" + url);

        if (!url.equals("")) {
            DownloadFile downloadFile = new DownloadFile(Request.Method.GET, url, error -> {
                Log.e("VolleyError", error.toString());
                dismissDialog.dismissProgressDialog(downloadDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "File not Downloaded!", Snackbar.LENGTH_LONG);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.setAction("RETRY", view -> downLoadFiles());
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.setActionTextColor(getColor(R.color.WhiteBg));
                }
                snackbar.show();
            }, response -> {
                OutputStream output;
                HashMap<String, String> result = new HashMap<>();
                if (response != null) {
                    try {
                        // The saved name is everything after the last slash of the request URL,
                        // query included. The file is therefore named getThreeLayerAuditReport?id=
                        // followed by the project id.
                        String filename = url.substring(url.lastIndexOf("/") + 1);

                        try {
                            Long size = (long) response.length;
                            InputStream input = new ByteArrayInputStream(response);
                            // Creates the folder with mkdir, which builds only the last level.
                            // That is enough because the public Documents directory is its parent.
                            File exportDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "NortaVex");
                            if (!exportDir.exists()) {
                                exportDir.mkdir();
                                Log.e("DownloadFile", "Directory Created.");
                            }
                            File localFile = new File(exportDir, filename);

                            result.put("resume_path", localFile.toString());
                            output = new BufferedOutputStream(new FileOutputStream(localFile));

                            byte[] data = new byte[1024];

                            // Copies the response in 1024-byte chunks. A 2500-byte report is
                            // written as 1024, 1024 and 452 bytes before read returns -1.
                            while ((count = input.read(data)) != -1) {
                                output.write(data, 0, count);
                            }
                            output.flush();
                            output.close();
                            input.close();
                            dismissDialog.dismissProgressDialog(downloadDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "File Saved at: " + "/NortaVex/", Snackbar.LENGTH_LONG);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.workInProgress));
                            }
                            Intent intentOpen = new Intent();
                            Uri contentUri = FileProvider.getUriForFile(getApplicationContext(), "com.nortavex.provider", localFile);
                            String mimeType = getContentResolver().getType(contentUri);
                            if (mimeType == null) {
                                //get default type if not able to get from the FileProvider
                                mimeType = "*/*";
                            }
                            intentOpen.setAction(android.content.Intent.ACTION_VIEW);
                            intentOpen.setDataAndType(contentUri, mimeType);
                            intentOpen.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            snackbar.setAction("OPEN", view -> startActivity(intentOpen));
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.setActionTextColor(getColor(R.color.WhiteBg));
                            }
                            snackbar.show();
                        } catch (Exception e) {
                            e.printStackTrace();
                            dismissDialog.dismissProgressDialog(downloadDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "File not Downloaded!", Snackbar.LENGTH_LONG);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                        }
                    } catch (Exception e) {
                        Log.e("DownloadError", e.toString());
                        e.printStackTrace();
                        dismissDialog.dismissProgressDialog(downloadDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "File not Downloaded!", Snackbar.LENGTH_LONG);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }
                }
            }, null);

            downloadFile.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
            // Uses a separate queue built on HurlStack, with a three-minute timeout and one retry.
            RequestQueue rq = Volley.newRequestQueue(getApplicationContext(), new HurlStack());
            rq.add(downloadFile);
        }
    }

    /**
     * Code 101 restarts the download once write access is granted. Code 3100 opens the gallery
     * once read access is granted. In each case only the first grant result is examined.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case WRITE_STORAGE_PERMISSION: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    downLoadFiles();
                }
                break;
            }
            case 3100: {
                if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    dispatchSelectPictureIntent();
                }
                break;
            }
            case 3200:
                if (grantResults.length > 0) {
                    int permCam = grantResults[0];
                }
                break;
        }
    }

    private void dispatchTakePictureIntent() {
        Intent pictureIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        pictureIntent.setType("image/*");
        pictureIntent.putExtra("crop", "true");
        pictureIntent.putExtra("scale", true);
        pictureIntent.putExtra("outputX", 256);
        pictureIntent.putExtra("outputY", 256);
        pictureIntent.putExtra("aspectX", 1);
        pictureIntent.putExtra("aspectY", 1);
        pictureIntent.putExtra("return-data", true);
        startActivityForResult(pictureIntent, 3300);
    }

    /**
     * Names the photo file with a yyyyMMddHHmmss timestamp under a folder in the public Pictures
     * directory, and creates it empty beforehand. The FileProvider URI passed as EXTRA_OUTPUT
     * tells the camera to write the full image there. The result arrives with code 3300, and the
     * handler reads outFile rather than the returned Intent.
     */
    private void dispatchTakePictureIntent2() {
        Intent pictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File outDirFinal = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "BaseProductAllImage");
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        file_path = outDirFinal.getPath() + File.separator + timeStamp + ".jpg";
        outFile = new File(file_path);
        if (!outFile.exists()) {
            outFile.getParentFile().mkdirs();
            try {
                outFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        String perform = outFile.toString();
        String authorities = getApplicationContext().getPackageName() + ".provider";
        Uri photoURI = FileProvider.getUriForFile(this, authorities, outFile);
        pictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);

        startActivityForResult(pictureIntent, 3300);
    }

    /**
     * Opens a picker over images with code 3000. The result handler resolves the chosen item to a
     * file path before compressing it.
     */
    private void dispatchSelectPictureIntent() {
        Intent selectIntent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        selectIntent.setType("image/*");
        selectIntent.putExtra("return-data", true);
        startActivityForResult(selectIntent, 3000);
    }

    /**
     * Both branches compress the image, encode it as Base64 PNG, and append to arr_image_string,
     * bitmapList and imgFile together, so the three lists stay index-aligned before the thumbnail
     * is shown. The camera branch runs on the main thread after a 3000 ms delay, under the loader.
     * An OutOfMemoryError produces a "Large Image" Toast and adds nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3300 && resultCode == RESULT_OK) {
            loadingDialog.show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        Bitmap bitmap = Compressor.getDefault(getApplicationContext())
                                .compressToBitmap(outFile);

                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        if (bitmap != null) {

                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                            byte[] imageArray = baos.toByteArray();
                            image_string = Base64.encodeToString(imageArray, Base64.NO_WRAP);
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
        // The file path comes from the DATA column of the chosen item. When the query returns no
        // cursor, the path part of the URI is used instead. A path that cannot be found leaves
        // path null, and nothing is added.
        if (requestCode == 3000 && resultCode == RESULT_OK && data != null) {
            Uri targetUri = data.getData();
            String path = null;
            Cursor returnCursor = getContentResolver().query(targetUri, null, null, null, null);
            if (returnCursor == null) {
                path = targetUri.getPath();
            } else {
                //Fetch the file information
                if (returnCursor.moveToFirst()) {
                    int pathIndex = returnCursor.getColumnIndex(MediaStore.MediaColumns.DATA);
                    if (pathIndex >= 0) {
                        path = returnCursor.getString(pathIndex);
                    }
                }
            }
            if (!TextUtils.isEmpty(path)) {
                File selected_file = new File(path);
                if (selected_file.exists()) {
                    Log.e("FileExist", "Files exists!!");
                } else {
                    Log.e("FileExist", "Files doesn't exist!!");
                }

                try {
                    Bitmap getbitmap = Compressor.getDefault(getApplicationContext()).compressToBitmap(selected_file);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    if (getbitmap != null) {
                        getbitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                        byte[] imageArray = baos.toByteArray();
                        image_string = Base64.encodeToString(imageArray, Base64.NO_WRAP);
                        arr_image_string.add(image_string);
                        bitmapList.add(getbitmap);
                        imgFile.add(path);
                        showImage(getbitmap);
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
     * Adds a weighted, centred thumbnail to the horizontal strip and shows the strip the first
     * time an image arrives. Each thumbnail opens its image through onClickListenerImg.
     */
    private void showImage(Bitmap getbitmap) {

        ImageView imageView = new ImageView(getApplicationContext());
        imageView.setTag(img_tag);
        imageView.setOnClickListener(onClickListenerImg);
        LinearLayout.LayoutParams thisLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        thisLayoutParams.gravity = Gravity.CENTER;
        thisLayoutParams.setMargins(5, 5, 5, 5);
        thisLayoutParams.weight = 1;
        imageView.setLayoutParams(thisLayoutParams);
        imageView.setImageBitmap(getbitmap);
        imageThumbLayout.addView(imageView);
        if (image_hsv.getVisibility() != View.VISIBLE) {
            image_hsv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Removes the second-to-last child of witnessLayout, because the last child stays as the
     * insertion point. It then drops the last entry from each parallel list. The contractor list
     * is trimmed only when it holds an entry.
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
            if (incidentContractorModelList.size() > 0) {
                incidentContractorModelList.remove(incidentContractorModelList.size() - 1);
            }

        }

    }

    /**
     * Unregisters from DroidNet so connectivity callbacks stop reaching this finished activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mDroidNet.removeInternetConnectivityChangeListener(this);
    }

    /**
     * Always records the new state for report() and the location listener. After the first
     * callback, each change to a connected state rebuilds the location lists, which also re-runs
     * the rest of the master-data chain.
     */
    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {

        this.isConnected = isConnected;
        Log.e(TAG, "isConnected_onchange=" + isConnected);

        if (isConnected && !firstTime) {
            getAreaorLocationOfSite();

        }
        firstTime = false;
    }

}
