/*
 * A screen that shows one construction activity's planned and executed quantities and accepts a
 * daily progress update, or an edit of the last one, split across subcontractor rows. It reads the
 * session objects from the intent extras, then loads subdivision, layout, location and element
 * lists from the server one level after another, caching each in the local database and fitting it
 * into a spinner. getSubConJSON checks the subcontractor rows, packs them into JSON and writes
 * their summed quantity, labour count and hours into fields. savedata and editData read those
 * fields right after calling it. Submitting checks connectivity: online it posts with Volley and
 * returns home through goHome, offline it stores the update through saveSubConToDB.
 */
package com.nortavex;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Layout;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.hardik.clickshrinkeffect.ClickShrinkEffectKt;
import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;
import com.nortavex.Database.DataBase;
import com.nortavex.Models.ElementModel;
import com.nortavex.Models.LayoutModel;
import com.nortavex.Models.LocationModel;
import com.nortavex.Models.UpdateActivityModel;
import com.nortavex.Models.UpdateSubConModel;

import id.zelory.compressor.Compressor;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableMaybeObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The layout is added into the inherited mDrawerLayout and the title into tittleText, so
 * BaseActivity's onCreate must have built both first.
 */
public class ActivityDetails extends BaseActivity {

    /**
     * Log tag for this screen, taken from the runtime class name.
     */
    private final String TAG = getClass().getSimpleName();
    DataBase dataBase;
    TextView title, desc, quantity, actualqty, balqty, remarks, dailyPlan, monthlyPlan,
            monthlyExecuted, planTillDate, percentCompletion_txt, program_gp, monthlyPlanTxt,
            monthlyExecutedTxt, secStatus_txt, detailsTxt, history_txt, plnd_qty, updateText ;
    EditText creationDate ;
    ImageView back,camera,  mInfo ;
    LinearLayout imageLayout, subCon_ll, history_ll, imageThumbLayout;
    TextInputLayout actualQty_textinput, laborCount_textInput, laborManHrs_textInput ;
    TextInputEditText act_qty, chall, manHrs_editText, labour_editTxt ;
    Spinner updateStatus_spinner, delay_spinner ;
    ArrayList<String> spinnerList;
    List<Delay> delayLists;
    ArrayAdapter<Delay> delayAdapter ;
    CoordinatorLayout baseLayout ;
    Snackbar snackbar ;
    Users users ;
    Projects projects ;
    /**
     * Set in savedata to BASE_URL plus the update endpoint just before the post is built.
     */
    String UPDATE_URL = "" ;
    Dialog loadingDialog ;
    /**
     * Used on every outcome of a post, and on every failed check, to close loadingDialog.
     */
    DismissDialog dismissDialog = new DismissDialog();
    /**
     * image_string holds the Base64 PNG of the most recent picture, or "" when none was taken, and
     * is posted as imagetext. delay holds the last chosen delay id and stays "" until savedata
     * stores one.
     */
    String image_string = "", delay = "" ;
    ProgressBar progressBar ;
    Button updateBtn, editBtn;
    private HorizontalScrollView history_hsv;
    CardView secStatus_card ;
    List<String> historyList, colorList ;
    ActivityData activityData ;
    /**
     * Last position seen by the status spinner listener, so a snackbar appears only when the
     * position changes.
     */
    int currentStatusSelect ;
    ArrayList<Projects> projectList ;
    Webservice webservice ;
    /**
     * Starts at "0" and is replaced in onCreate by the saved shift, then posted or stored as
     * nightShift.
     */
    String shift = "0" ;
    /**
     * status comes from the intent and is handed back unchanged in goHome; statusId is worked out
     * in savedata from the status spinner.
     */
    String status ;
    String statusId ;
    BottomSheetMaterialDialog imageDialog ;
    ArrayList<Bitmap> bitmapList;
    Permission permission ;
    Calendar calendar;
    DatePickerDialog.OnDateSetListener Dialogsdate ;


    SwitchCompat editSwitch ;

    List<Subcontractor> subcontractorList ;
    List<Vendor> vendorList ;
    /**
     * Delay id that editData posts as delayReason.
     */
    String dId = "" ;
    List<LocationModel> locationList;
    List<ElementModel> elementList ;
    ArrayList<DPRSubconMaster> milestoneStatusList;
    ArrayList<SubcontractorLayout> subcontractorLayoutList ;
    List<Subdivision> subdivisionList ;
    List<LayoutModel> layoutList ;

    TextInputEditText noOfSubcon_editText, manHrs_lost_editText ;
    TextInputLayout manHrs_lost_textInput ;

    ArrayList<String> typeList;

    Spinner location_spinner, element_spinner, subDivision_spinner, layout_spinner, milestoneStatus_spinner;

    /**
     * Stays 0 until setSpinnerData has applied the activity's stored subdivision, layout, location
     * and element once; after that showSpinnerData stops preselecting on reload.
     */
    int  setDataFlag = 0 ;

    /**
     * towerId and layoutId follow the subdivision and layout spinners. creation_date is a
     * "yyyy-MM-dd HH:mm:ss" string. actualQty, labourCount and mHoursString are totals that
     * getSubConJSON writes. backDateEntry becomes "1" when a day other than today is picked.
     */
    String towerId = "", layoutId = "",  creation_date = "", actualQty = "", labourCount = "", mHoursString = "", backDateEntry = "0" ;

    /**
     * Filled from the current date late in onCreate.
     */
    int year, month, day ;

    String BASE_URL ;

    /**
     * Filled in onCreate with spellings of the placeholder subcontractor name.
     */
    ArrayList<String> subcoNameList = new ArrayList<>() ;

    /**
     * One instance reused by every offline save; saveSubConToDB overwrites its fields each time
     * before inserting it.
     */
    UpdateActivityModel updateModel = new UpdateActivityModel() ;

    /**
     * Rebuilt by saveSubConToDB; the update button compares its size with subcontractorLayoutList
     * to tell whether the offline save happened.
     */
    List<UpdateSubConModel> subConModels = new ArrayList<>() ;

    @SuppressLint("SimpleDateFormat")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first so the inherited drawer layout and title view exist before the content is
        // added to them.
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and then added at index 0, ahead of the drawer layout's existing
        // children.
        @SuppressLint("InflateParams") View baselayout = inflater.inflate(R.layout.activity_details, null, false);
        mDrawerLayout.addView(baselayout, 0);
        tittleText.setText("Activity Details");
        dataBase = DataBase.getDatabase(getApplicationContext()) ;

        // Later code uses activityData, projects, users and BASE_URL without null checks, so a
        // launch without these extras fails at their first use, such as the hint set below.
        Bundle bundle = getIntent().getExtras() ;
        if(bundle != null) {
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            activityData = (ActivityData) bundle.getSerializable("activityData");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectList");
            BASE_URL = bundle.getString("BASE_URL");
            permission = (Permission) bundle.getSerializable("permission") ;
            status = bundle.getString("status") ;
        }

        // Twelve entries go in, including a repeated one, in the order shown.
        subcoNameList.add("New SubCon") ;
        subcoNameList.add("New subcon") ;
        subcoNameList.add("New Subcon") ;
        subcoNameList.add("New SUBCON") ;
        subcoNameList.add("NEW SUBCON") ;
        subcoNameList.add("NEW SUBCON") ;

        subcoNameList.add("New SubCon-1") ;
        subcoNameList.add("New SubCon-2") ;
        subcoNameList.add("New SubCon-3") ;
        subcoNameList.add("New SubCon-4") ;
        subcoNameList.add("New SubCon-5") ;
        subcoNameList.add("New SubCon-6") ;

        baseLayout = (CoordinatorLayout) findViewById(R.id.activityDetails_baseLayout) ;
        // The dialog cannot be dismissed by the user; the post handlers close it through
        // dismissDialog.
        loadingDialog = new Dialog(this) ;
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.loadingdialog_layout) ;
        // Needs BASE_URL, projects and users from the extras, so it must follow the bundle read.
        // vendorList is handed to getVendors and later becomes the autocomplete source for the
        // subcontractor name fields.
        webservice = new Webservice(BASE_URL, projects, users, this);
        vendorList = new ArrayList<>() ;
        webservice.getVendors(vendorList, loadingDialog, baseLayout, projects);


        title = findViewById(R.id.activitydetailsTitle_txt);
        desc = findViewById(R.id.activitydetails_desc);
        quantity = findViewById(R.id.activitydetails_quantity);
        actualqty = findViewById(R.id.activitydetails_actualqty);

        balqty = findViewById(R.id.activitydetails_balancequantity);
        remarks = findViewById(R.id.activitydetails_remarks);
        progressBar = findViewById(R.id.activityDetails_ProgressBar);

        back = findViewById(R.id.back_btn);
        back.setOnClickListener(v -> finish());

        imageLayout = findViewById(R.id.activitydetails_imagelayout) ;
        program_gp= findViewById(R.id.activitydetails_group);
        percentCompletion_txt = findViewById(R.id.activitydetails_percentageCompletion_txt);
        monthlyPlan = findViewById(R.id.activitydetails_month_quantity);
        dailyPlan = findViewById(R.id.activitydetails_day_quantity);
        monthlyExecuted = findViewById(R.id.activitydetails_actualqty_monthly);
        planTillDate = findViewById(R.id.activitydetails_planTillDate);

        monthlyPlanTxt = findViewById(R.id.activitydetails_month_txt);
        monthlyExecutedTxt = findViewById(R.id.activitydetails_actualqty_month_txt);
        secStatus_txt = findViewById(R.id.activityDetails_statusCard_txt) ;
        secStatus_card = findViewById(R.id.activityDetails_statusCard) ;
        detailsTxt = findViewById(R.id.activityDetails_detailsText) ;
        subCon_ll = findViewById(R.id.activityDetails_subCon_ll) ;
        creationDate = findViewById(R.id.activityDetails_creationDate) ;
        history_ll = findViewById(R.id.updateActivity_history_ll) ;
        plnd_qty = findViewById(R.id.update_plannedqty) ;
        updateText = findViewById(R.id.activityDetails_updateText) ;
        editSwitch = findViewById(R.id.activityDetails_updateSwitch) ;

        imageThumbLayout = findViewById(R.id.imageLayout) ;

        // Update Activity Layout

        act_qty = findViewById(R.id.actualqty_edittext) ;
        chall = findViewById(R.id.challenges_edittext) ;
        camera = findViewById(R.id.capturepicture) ;
        updateStatus_spinner = findViewById(R.id.updatestatus_spinner) ;
        // Read before addSpinnerData gives the spinner an adapter; the status listener compares
        // new positions against this value.
        currentStatusSelect = updateStatus_spinner.getSelectedItemPosition() ;
        delay_spinner = findViewById(R.id.delayReason_spinner) ;
        history_hsv = findViewById(R.id.updateActivity_history_hsv) ;
        actualQty_textinput = findViewById(R.id.actualQty_textinput) ;
        laborCount_textInput = findViewById(R.id.laborCount_textinput) ;
        laborManHrs_textInput = findViewById(R.id.laborManHrs_textinput) ;
        labour_editTxt = findViewById(R.id.labour_edittext) ;
        manHrs_editText = findViewById(R.id.labourHRS_edittext) ;
        history_txt = findViewById(R.id.updateHistory_txt) ;
        history_ll = findViewById(R.id.updateActivity_history_ll) ;
        editBtn = findViewById(R.id.updateActivityEdit_btn) ;
        updateBtn = findViewById(R.id.submit_btn) ;
        mInfo = findViewById(R.id.iv_info) ;
        location_spinner = findViewById(R.id.location_spinner);
        element_spinner = findViewById(R.id.element_spinner) ;
        subDivision_spinner = findViewById(R.id.subdivison_spinner) ;
        layout_spinner = findViewById(R.id.layout_spinner) ;
        noOfSubcon_editText = findViewById(R.id.subCon_number_edittext) ;
        manHrs_lost_editText = findViewById(R.id.manHrs_lost_edittext) ;
        manHrs_lost_textInput = findViewById(R.id.manHrs_lost_textInput) ;

        milestoneStatus_spinner = findViewById(R.id.milestone_status_spinner) ;

        // The unit string from the activity is added to the hint, so the user knows which unit to
        // type.
        actualQty_textinput.setHint("Actual Quantity in " + activityData.getUnit());

        // Constants supplies the stored shift, which travels with updates as nightShift.
        shift = Constants.getSavedShift(getApplicationContext()) ;


        // The info icon opens a bottom sheet with a static layout and no listeners.
        mInfo.setOnClickListener(v -> {
            BottomSheetDialog dialog = new BottomSheetDialog(this) ;
            View view = getLayoutInflater().inflate(R.layout.filter_bottom_info_dialog, null) ;
            dialog.setContentView(view);
            dialog.show();
        });


        // Changing the font of texts.
        Typeface typeface = Typeface.createFromAsset(getAssets(),"font/OpenSans-Semibold.ttf") ;
        // The heading names the activity's unit, which showHistory's values are in.
        history_txt.setText("LAST 7 DAYS UPDATES (in "+ activityData.getUnit()+") :");
        history_txt.setTypeface(typeface);
        updateText.setTypeface(typeface);
        detailsTxt.setTypeface(typeface);

        // Updating the activity data.

        subcontractorList = new ArrayList<>() ;

        // init must come before showSubcontactors, because it builds typeList, which feeds every
        // row's type spinner. It also starts the subdivision request that drives the spinner
        // cascade.
        init();


        // The count TextWatcher is attached further down, so setting the count here does not fire
        // it. Rows are built directly with type 1 so they are filled from the stored
        // subcontractors.
        if(activityData.getSubcontractorList() != null) {

            subcontractorList = activityData.getSubcontractorList() ;
            if(subcontractorList.size() > 0) {
                noOfSubcon_editText.setText(String.valueOf(subcontractorList.size()));
                showSubcontactors(String.valueOf(subcontractorList.size()), 1);
            }
        }

        // showData and addSpinnerData run before the delay preselection below, which searches
        // delayLists.
        showData(activityData);

        addSpinnerData();

        showHistory();


        // Listeners
        manHrs_lost_editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                manHrs_lost_textInput.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Any delay other than the "(select)" placeholder reveals the man-hours-lost field, and
        // savedata then requires it.
        delay_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if(!adapterView.getSelectedItem().toString().equalsIgnoreCase("(select)")) {
                    manHrs_lost_textInput.setVisibility(View.VISIBLE);
                }
                else {
                    manHrs_lost_textInput.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // creation_date defaults to the current moment and the field shows the same day in
        // "dd-MMM-yyyy".
        calendar = Calendar.getInstance();

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        creation_date = sdf.format(calendar.getTime()) ;

        SimpleDateFormat sdf1= new SimpleDateFormat("dd-MMM-yyyy");

        creationDate.setText(sdf1.format(calendar.getTime()));

        // The chosen day keeps the current time of day, so picking today gives a moment no later
        // than now and is accepted. Picking another past day sets backDateEntry to "1" and stores
        // that day; a future day only shows a toast. backDateEntry is set before the future check,
        // and nothing here sets it back to "0".
        Dialogsdate = (view, year, monthOfYear, dayOfMonth) -> {

            Calendar calendar = Calendar.getInstance() ;
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            Date now = new Date() ;

            if(!(new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime())).equalsIgnoreCase
                    (new SimpleDateFormat("yyyy-MM-dd").format(now))) {
                backDateEntry = "1" ;
            }

            if(!calendar.getTime().after(now)) {
                creation_date = Constants.secondsDateFormat.format(calendar.getTime());
                creationDate.setText(Constants.readDateFormat.format(calendar.getTime()));
            }
            else {
                Toast.makeText(this, "Future date cannot be entered", Toast.LENGTH_SHORT).show();
            }
        };

        // The picker opens at the date held in the calendar field, which late in onCreate is the
        // current date, not the last day picked.
        creationDate.setOnClickListener(view ->
                new DatePickerDialog(ActivityDetails.this, Dialogsdate,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show());

        // For an editable activity the screen starts in edit mode: the switch is shown checked,
        // the edit button replaces the update button, and the fields are filled with the stored
        // edit values.
        if(activityData.getCanEdit().equalsIgnoreCase("Yes")) {
            if(editSwitch.getVisibility() != View.VISIBLE) {
                editSwitch.setVisibility(View.VISIBLE);
            }
            editSwitch.setChecked(true);
            updateText.setText("Activity Edit:");
            editBtn.setVisibility(View.VISIBLE);
            updateBtn.setVisibility(View.GONE);
            act_qty.setText(activityData.getEdit_actual());
            labour_editTxt.setText(activityData.getEdit_labourCount());
            manHrs_editText.setText(activityData.getEdit_labourManHrs());
        }
        else {
            editSwitch.setVisibility(View.GONE);
        }

        // Turning the switch off swaps back to the update button and empties the three fields, so
        // edit values are not posted as a new update.
        editSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {

            if(isChecked) {

                updateText.setText("Activity Edit:");
                editBtn.setVisibility(View.VISIBLE);
                updateBtn.setVisibility(View.GONE);

                act_qty.setText(activityData.getEdit_actual());
                labour_editTxt.setText(activityData.getEdit_labourCount());
                manHrs_editText.setText(activityData.getEdit_labourManHrs());
            }
            else {
                updateText.setText("Activity Update:");
                editBtn.setVisibility(View.GONE);
                updateBtn.setVisibility(View.VISIBLE);

                try {
                    act_qty.getText().clear();
                    labour_editTxt.getText().clear();
                    manHrs_editText.getText().clear();

                }catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });



        // Tapping the short description opens a bottom sheet with the full text, justified on
        // Android O and later.
        desc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                BottomSheetDialog dialog = new BottomSheetDialog(ActivityDetails.this);
                View view = getLayoutInflater().inflate(R.layout.activity_fullname_bottom_dialog, null);

                TextView descText = view.findViewById(R.id.desc_bottomDialog);
                descText.setText(activityData.getActivityDesc());

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    descText.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
                }

                ImageView cancel = view.findViewById(R.id.fullname_dialog_cancel);
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                dialog.setContentView(view);
                dialog.show();
            }
        });


        // Each non-empty change rebuilds the rows as blank (type 0), so typed row data is
        // discarded when the count changes. Clearing the field leaves the current rows in place.
        noOfSubcon_editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                if(!TextUtils.isEmpty(editable)) {
                    showSubcontactors(editable.toString(), 0);
                }
            }
        });


        // Position 0 is selected without animation before the listener is attached.
        updateStatus_spinner.setSelection(0, false);
        // A snackbar appears only when the position differs from currentStatusSelect, which is
        // then updated. Matches ignore case, so "Work In Progress" here matches the spinner's
        // "Work in Progress".
        updateStatus_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                String msg = "" ;
                if(currentStatusSelect != i) {

                    if(updateStatus_spinner.getSelectedItem().toString().equalsIgnoreCase("Not Started")) {
                        msg = "Not Started Selected" ;
                    }
                    else if(updateStatus_spinner.getSelectedItem().toString().equalsIgnoreCase("Work In Progress")) {
                        msg = "Work in Progress Selected" ;
                    }
                    else if(updateStatus_spinner.getSelectedItem().toString().equalsIgnoreCase("Closed")) {
                        msg = "Closed Selected" ;
                    }
                    else if(updateStatus_spinner.getSelectedItem().toString().equalsIgnoreCase("(select)")) {
                        Log.e(TAG, "status not");
                        msg = "Status not changed" ;
                    }

                    snackbar = Snackbar.make(baseLayout, msg, Snackbar.LENGTH_SHORT);
                    snackbar.show();
                }
                currentStatusSelect = i ;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The next three watchers clear each input's error as soon as the user types.
        act_qty.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                actualQty_textinput.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        labour_editTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                laborCount_textInput.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        manHrs_editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                laborManHrs_textInput.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // Holds the 400x400 camera thumbnails; gallery images are not added.
        bitmapList = new ArrayList<>() ;
        calendar = Calendar.getInstance() ;
        // year, month and day are taken from the fresh calendar instance, which the date picker
        // also opens at.
        year = calendar.get(Calendar.YEAR) ;
        month = calendar.get(Calendar.MONTH) ;
        day = calendar.get(Calendar.DAY_OF_MONTH) ;

        // Image click
        imageDialog = new BottomSheetMaterialDialog.Builder(this)
                .setTitle("Image Upload")
                .setMessage("Click outside the box to cancel image upload.")
                .setPositiveButton("Click", R.drawable.photocamera,
                        (dialogInterface, which) -> {
                            permissions(1);
                            imageDialog.dismiss();
                        })

                .setNegativeButton("Select", R.drawable.gallery,
                        (dialogInterface, which) -> {
                            permissions(2);
                            imageDialog.dismiss();
                        })
                .setAnimation("imageupload.json")
                .setCancelable(true)
                .build();


        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageDialog.show();
            }
        });


        // Looks up the stored delay id in delayLists as it stands now; -1 leaves the spinner where
        // it was.
        if(activityData.getCanEdit().equalsIgnoreCase("Yes")) {
            int delayIndex = getDelayName(activityData.getEdit_delay());
            if(delayIndex != -1 ) {
                delay_spinner.setSelection(delayIndex);
            }
        }

        // Clicks are turned off first so repeated taps cannot start a second submission; every
        // failed check in savedata turns them back on.
        updateBtn.setOnClickListener(v -> {

            updateBtn.setClickable(false);


            int updateCount = dataBase.updateActivityDao().getUpdatesNo(projects.getProjectId(), users.getEmployee_id()) ;

            // The check runs on the io scheduler and reports on the main thread because the
            // handler updates views.
            Constants.isConnected(getApplicationContext())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(@NotNull Disposable disposable) {

                        }

                        @Override
                        public void onNext(@NotNull Boolean connected) {

                            // A reachable network posts the update directly. Without a connection,
                            // the update and its subcontractor rows are stored locally through
                            // saveSubConToDB, for MainActivity to send later.
                            if(connected) {
                                savedata();
                            }
                            else {
                                saveSubConToDB();
                                // A saved update keeps the button off, so it is not stored twice.
                                boolean saved = subConModels.size() == subcontractorLayoutList.size();
                                updateBtn.setClickable(!saved);
                                snackbar = Snackbar.make(baseLayout,
                                        saved
                                                ? "Internet not connected! Update saved offline."
                                                : "Subcontractor Details Not Entered!",
                                        Snackbar.LENGTH_SHORT);
                                snackbar.show();
                            }
                        }

                        @Override
                        public void onError(@NotNull Throwable throwable) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });

        });

        // Edit mode submits through editData, which does its own checks and posts to the edit
        // endpoint.
        editBtn.setOnClickListener(v -> editData());
        ClickShrinkEffectKt.applyClickShrink(updateBtn);


        // Fires for programmatic selections too, so the first adapter set by getSubdivision starts
        // the layout request. The "(select)" placeholder carries an empty tower id, which then
        // goes into the layout query.
        subDivision_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                Subdivision subdivision = (Subdivision) adapterView.getSelectedItem() ;
                towerId = subdivision.getTowerId() ;
                getLayouts(towerId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Stores the layout id and reloads the location and element lists for it. The layout
        // placeholder's id is "0".
        layout_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                LayoutModel layoutModel = (LayoutModel) adapterView.getSelectedItem();
                layoutId = layoutModel.getId();

                getLocationData(layoutId);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void init() {

        // Milestone statuses are fixed, with ids "0" and "1", which getSubConJSON sends as
        // milstoneStatus.
        milestoneStatusList = new ArrayList<>() ;
        milestoneStatusList.add(new DPRSubconMaster("Work in Progress", "0"));
        milestoneStatusList.add(new DPRSubconMaster("Closed", "1"));


        // The order must stay "Item Rate" then "Labour", because showSubcontactors maps stored
        // types to positions 0 and 1.
        typeList = new ArrayList<>();
        typeList.add("Item Rate");
        typeList.add("Labour");

        ArrayAdapter statusAdapter = new ArrayAdapter<DPRSubconMaster>(getApplicationContext(),
                android.R.layout.simple_spinner_item, milestoneStatusList);
        statusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        milestoneStatus_spinner.setAdapter(statusAdapter);

        // Starts the subdivision → layout → location/element chain of requests.
        getSubdivision();
    }

    /**
     * Runs only for an activity that already has subcontractors. It selects the stored
     * subdivision, layout, location and element, falling back to the placeholder at position 0
     * when a value is not found. It then raises setDataFlag so later reloads keep the user's
     * choices.
     */
    private void setSpinnerData() {

        if(subcontractorList.size() > 0) {
            int tiSubDivisionIndex = 0, tiLayoutIndex = 0, tiLocationIndex = 0, tiElementIndex = 0;

            tiSubDivisionIndex = getItemNumber(1);
            if(tiSubDivisionIndex == -1) tiSubDivisionIndex = 0;
            subDivision_spinner.setSelection(tiSubDivisionIndex);

            tiLayoutIndex = getItemNumber(2);
            if(tiLayoutIndex == -1) tiLayoutIndex = 0;
            layout_spinner.setSelection(tiLayoutIndex);

            tiLocationIndex = getItemNumber(3);
            if(tiLocationIndex == -1) tiLocationIndex = 0;
            location_spinner.setSelection(tiLocationIndex);

            tiElementIndex = getItemNumber(4);
            if(tiElementIndex == -1) tiElementIndex = 0;
            element_spinner.setSelection(tiElementIndex);


            setDataFlag++;
        }
    }

    // tiType = 1 -> Tower ID
    //        = 2 -> Layout ID
    //        = 3 -> Location
    //        = 4 -> Element

    private int getItemNumber(int tiType) {

        // Returns the first position whose id matches the activity's stored value, ignoring case,
        // or -1 when nothing matches or tiType is unknown. Locations are matched by name instead.
        // For example, tower id "12" against towers ["", "7", "12"] gives 2.
        int flag = -1 ;
        switch (tiType) {
            case 1: // Tower ID
                for(int i = 0; i < subdivisionList.size(); i++) {
                    if(activityData.getTowerId().equalsIgnoreCase(subdivisionList.get(i).getTowerId())) {
                        return i ;
                    }
                }
                break;
            case 2: //Layout ID
                for(int i = 0; i < layoutList.size(); i++) {
                    if(activityData.getLayoutId().equalsIgnoreCase(layoutList.get(i).getId())) {
                        return i ;
                    }
                }
                break;
            case 3: // Location
                for(int i = 0; i < locationList.size(); i++) {
                    if(activityData.getLocation_Name().equalsIgnoreCase(locationList.get(i).getName())) {
                        return i ;
                    }
                }
                break;
            case 4: // Element
                for(int i = 0; i < elementList.size(); i++) {
                    if(activityData.getElementId().equalsIgnoreCase(elementList.get(i).getId())) {
                        return i ;
                    }
                }
                break;
        }

        return flag ;
    }

    /**
     * Rebuilds the subcontractor rows: n is the row count and type 1 fills each row from
     * subcontractorList. Each row's views are stored in order in subcontractorLayoutList, which
     * getSubConJSON, saveSubConToDB and addSubsInDB read.
     */
    private void showSubcontactors(String  n, int type) {

        // Old rows and their list entries are dropped, so earlier typed values are gone.
        subCon_ll.removeAllViews();
        subcontractorLayoutList = new ArrayList<>() ;
        // n must be an integer string; Integer.parseInt throws on anything else, and "0" builds no
        // rows.
        int number = Integer.parseInt(n) ;

        for(int i = 0; i < number; i++) {

            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            if (inflater != null) {
                @SuppressLint("InflateParams")
                View baseLayout = inflater.inflate(R.layout.subcontractor_layout, subCon_ll, false) ;

                SubcontractorLayout subLayout = new SubcontractorLayout() ;

                TextView subconTitle = baseLayout.findViewById(R.id.subconLayout_name) ;
                ImageView imageView = baseLayout.findViewById(R.id.subconLayout_imageView) ;
                TextInputLayout actualQty_textinput = baseLayout.findViewById(R.id.subconLayout_actualQty_textinput) ;
                TextInputEditText act_qty = baseLayout.findViewById(R.id.subconLayout_actualQty_edittext) ;
                TextInputLayout labourCount_textinput = baseLayout.findViewById(R.id.subconLayout_laborCount_textinput);
                TextInputEditText createdDate = baseLayout.findViewById(R.id.subconLayout_laborCount_edittext);
                TextInputLayout laborManHrs_textinput = baseLayout.findViewById(R.id.subconLayout_laborManHrs_textinput);
                TextInputEditText hours = baseLayout.findViewById(R.id.subconLayout_laborManHrs_edittext);
                TextInputLayout remarks_textinput = baseLayout.findViewById(R.id.subconLayout_remarks_textinput);
                TextInputEditText remarks = baseLayout.findViewById(R.id.subconLayout_remarks_edittext);
                CardView card = baseLayout.findViewById(R.id.subconLayout_baseCard) ;
                TextInputLayout name_textInput = baseLayout.findViewById(R.id.subconLayout_name_textinput) ;
                AutoCompleteTextView name_editText = baseLayout.findViewById(R.id.subconLayout_name_edittext) ;
                Spinner type_spinner = baseLayout.findViewById(R.id.subconLayout_type_spinner) ;
                LinearLayout spinner_ll = baseLayout.findViewById(R.id.subconLayout_spinner_ll) ;

                // Each row gets its own adapter over the shared typeList.
                ArrayAdapter typeAdapter = new ArrayAdapter<String>(getApplicationContext(), android.R.layout.simple_spinner_item, typeList);
                typeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                type_spinner.setAdapter(typeAdapter);

                // Row titles count from 1.
                subconTitle.setText("Subcontrator "+(i+1));
                actualQty_textinput.setHint("Actual Quantity in " + activityData.getUnit());

                View.OnClickListener listener ;
                // Tapping the card turns the arrow and toggles the row's inputs between shown and
                // hidden.
                card.setOnClickListener(listener = new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(actualQty_textinput.getVisibility() == View.GONE) {
                            imageView.animate().rotation(180f).setDuration(250) ;
                            actualQty_textinput.setVisibility(View.VISIBLE);
                            labourCount_textinput.setVisibility(View.VISIBLE);
                            name_textInput.setVisibility(View.VISIBLE);
                            spinner_ll.setVisibility(View.VISIBLE);
                            remarks_textinput.setVisibility(View.VISIBLE);
                        }
                        else {
                            imageView.animate().rotation(0f).setDuration(250) ;
                            actualQty_textinput.setVisibility(View.GONE);
                            labourCount_textinput.setVisibility(View.GONE);
                            laborManHrs_textinput.setVisibility(View.GONE);
                            name_textInput.setVisibility(View.GONE);
                            spinner_ll.setVisibility(View.GONE);
                            remarks_textinput.setVisibility(View.GONE);
                        }
                    }
                });


                // These watchers clear a field's error as the user types, undoing what
                // getSubConJSON sets.
                name_editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        name_textInput.setErrorEnabled(false);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                createdDate.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        labourCount_textinput.setErrorEnabled(false);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                hours.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        laborManHrs_textinput.setErrorEnabled(false);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                act_qty.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        actualQty_textinput.setErrorEnabled(false);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                remarks.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        remarks_textinput.setErrorEnabled(false);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });

                // Row i reads subcontractorList.get(i), so type 1 needs at least n stored
                // subcontractors; onCreate passes exactly their count.
                if(type == 1 && subcontractorList.size() != 0) {
                    Subcontractor subcontractor = subcontractorList.get(i) ;
                    name_editText.setText(subcontractor.getName());
                    act_qty.setText(subcontractor.getQty());
                    createdDate.setText(subcontractor.getLabourCount());
                    hours.setText(subcontractor.getManHours());
                    remarks.setText(subcontractor.getRemarks());

                    int spinnerPos = 0 ;
                    String type_str = subcontractor.getType() ;
                    // A type other than the two known ones keeps position 0, "Item Rate".
                    if(type_str.equalsIgnoreCase("Item Rate")) {
                        spinnerPos = 0 ;
                    }
                    else if(type_str.equalsIgnoreCase("Labour")) {
                        spinnerPos = 1 ;
                    }

                    type_spinner.setSelection(spinnerPos);
                }

                // Suggestions come from vendorList once the user types one character.
                ArrayAdapter<Vendor> arrayAdapter = new ArrayAdapter<Vendor>
                        (getApplicationContext(),
                                R.layout.autocomplete_dropdown_list_layout, vendorList);
                name_editText.setThreshold(1);
                name_editText.setAdapter(arrayAdapter);
                // This runs after the prefill, so the man-hours field of every row starts at "0",
                // including rows filled from stored data.
                hours.setText("0");

                // The row's layouts and inputs are kept so that validation can set errors on them
                // later.
                subLayout.setName__til(name_textInput);
                subLayout.setActualQty_til(actualQty_textinput);
                subLayout.setLaborCount_til(labourCount_textinput);
                subLayout.setLaborManHrs_til(laborManHrs_textinput);
                subLayout.setRemarks_til(remarks_textinput);
                subLayout.setName_editText(name_editText);
                subLayout.setActualQty_editText(act_qty);
                subLayout.setLaborCount_editText(createdDate);
                subLayout.setLaborManHrs_editText(hours);
                subLayout.setRemarks_editText(remarks);
                subLayout.setType_spinner(type_spinner);

                subcontractorLayoutList.add(subLayout) ;

                subCon_ll.addView(baseLayout);
            }
        }
    }

    private void editData() {

        // getSubConJSON must run first: it writes the row totals into the fields copied just
        // below. It returns null when any row fails its checks, and then nothing is posted.
        String subConJSON = getSubConJSON() ;
        String actualQty = this.actualQty;
        String labourCount = this.labourCount ;
        String mHoursString = this.mHoursString ;



        // Read before the checks; only used once they pass.
        Delay delay2 = (Delay) delay_spinner.getSelectedItem() ;

        if(noOfSubcon_editText.getText().toString().equalsIgnoreCase("0")) {
            snackbar = Snackbar.make(baseLayout, "Subcontractor Details Not Entered!", Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
        }
        else if(subDivision_spinner.getSelectedItem().toString().equalsIgnoreCase("(select)")) {
            dismissDialog.dismissProgressDialog(loadingDialog) ;
            updateBtn.setClickable(true);
            snackbar = Snackbar.make(baseLayout, "Subdivision Not Selected!", Snackbar.LENGTH_SHORT);
            snackbar.show();
        }
        else if(layout_spinner.getSelectedItem().toString().equalsIgnoreCase("(select)")) {
            dismissDialog.dismissProgressDialog(loadingDialog) ;
            updateBtn.setClickable(true);
            snackbar = Snackbar.make(baseLayout, "Layout Not Selected!", Snackbar.LENGTH_SHORT);
            snackbar.show();
        }
        else if(location_spinner.getSelectedItem().toString().equalsIgnoreCase("(select)")) {
            dismissDialog.dismissProgressDialog(loadingDialog) ;
            updateBtn.setClickable(true);
            snackbar = Snackbar.make(baseLayout, "Location Not Selected!", Snackbar.LENGTH_SHORT);
            snackbar.show();
        }
        else if(element_spinner.getSelectedItem().toString().equalsIgnoreCase("(select)")) {
            dismissDialog.dismissProgressDialog(loadingDialog) ;
            updateBtn.setClickable(true);
            snackbar = Snackbar.make(baseLayout, "Element Not Selected!", Snackbar.LENGTH_SHORT);
            snackbar.show();
        }
        else {
            if(subConJSON != null) {
                // A delay named "-" is sent as id "0"; any other keeps its own id, so the
                // "(select)" placeholder sends "".
                if(!delay2.getName().equalsIgnoreCase("-")) {
                    dId = delay2.getId();
                }
                else {
                    dId = "0" ;
                    loadingDialog.show();
                }

                String EDIT_URL = BASE_URL + "EditUpdateActivity";
                StringRequest stringRequest = new StringRequest(Request.Method.POST, EDIT_URL,
                        response -> {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // Only a "success" status returns home; any other reply, or a
                                // reply that is not JSON, shows an error snackbar.
                                if (jsonObject.getString("status").equalsIgnoreCase("success")) {

                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                    goHome("Edited Successfully!");
                                } else {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                    snackbar = Snackbar.make(baseLayout, "An Error Occurred!", Snackbar.LENGTH_SHORT);

                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                    }
                                    snackbar.show();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                snackbar = Snackbar.make(baseLayout, "An Error Occurred!", Snackbar.LENGTH_SHORT);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                }
                                snackbar.show();
                            }
                        },

                        error -> {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Log.e("VolleyError", error.toString());
                            snackbar = Snackbar.make(baseLayout, "Could not connect to the Server!", Snackbar.LENGTH_SHORT);

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            }
                            snackbar.show();

                        }) {
                    // Sends the follow-up id, the totals from getSubConJSON, the delay id and the
                    // whole subcontractor JSON.
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {

                        Map<String, String> params = new HashMap<>();
                        params.put("followupID", activityData.getFollowupId());
                        params.put("actualQty", actualQty);
                        params.put("labourManHrs", mHoursString);
                        params.put("labourCount", labourCount);
                        params.put("delayReason", dId);
                        params.put("pid", projects.getProjectId());
                        params.put("snoid", activityData.getSerialNo());
                        params.put("empid", users.getEmployee_id());
                        params.put("subConObj", subConJSON);

                        System.out.println("EDIT PARAMS:::::::" + params);
                        return params;
                    }
                };

                // A new queue is made for this request, and its cache is cleared after queuing.
                RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
                queue.add(stringRequest);
                queue.getCache().clear();
            }
        }
    }

    /**
     * Linear search of delayLists by id, ignoring case; -1 when nothing matches.
     */
    private int getDelayName(String delay) {
        for(int i = 0; i < delayLists.size(); i++) {
            if(delayLists.get(i).getId().equalsIgnoreCase(delay)) {
                return i ;
            }
        }
        return -1;
    }


    @SuppressLint("SetTextI18n")
    private void showData(ActivityData data) {

        title.setText(data.getTransName());


        // The current month's short name, in the default locale, labels the monthly plan and
        // executed figures.
        Date date = new Date() ;
        SimpleDateFormat format = new SimpleDateFormat("MMM") ;

        String mnt = format.format(date) ;

        monthlyPlanTxt.setText(mnt + " Plan");
        monthlyExecutedTxt.setText(mnt + " Executed");

        desc.setText(data.getActivityDesc());
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O){
            desc.setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        }

        quantity.setText(data.getPlannedquantity() + " " +data.getUnit());
        actualqty.setText(data.getActualquantity() + " " +data.getUnit());

        // A planned quantity that is not numeric makes parseDouble throw here.
        double pt, at, bt = 0.0, pct;

        pt =  Double.parseDouble(data.getPlannedquantity());

        // An empty or literal "null" actual quantity counts as 0.
        if(data.getActualquantity().equalsIgnoreCase("") ||
                data.getActualquantity().equalsIgnoreCase("null")) {
            at = 0 ;
        }
        else {
            at = Double.parseDouble(data.getActualquantity());
        }

        DecimalFormat df = new DecimalFormat("#.##") ;

        // For example, planned 200 and actual 37.456 give a balance of 162.544, shown as "162.54"
        // by the "#.##" format.
        bt = pt - at ;
        balqty.setText(df.format(bt));

        remarks.setText(data.getRemarks());
        // These figures are parsed and reformatted, so "12.50" shows as "12.5" and "3.0" as "3".
        monthlyPlan.setText(df.format(Double.parseDouble(data.getMonthlyPlanQty())) +
                " "+data.getUnit());
        dailyPlan.setText(df.format(Double.parseDouble(data.getDailyPlanQty())) + " "+data.getUnit());
        planTillDate.setText(df.format(Double.parseDouble(data.getPlanTillDate())) + " "+data.getUnit());
        monthlyExecuted.setText(df.format(Double.parseDouble(data.getMonthlyExecuted())) + " "+data.getUnit());



        // Guards the division when nothing is planned. Planned 200 and actual 50 give 25, shown as
        // "P.O.C: 25%".
        if(pt == 0) {
            pct = 0 ;
        }
        else {
            pct = ((at/pt) * 100);
        }

        // The text stops at 100%; actual 250 against 200 gives 125 and shows "P.O.C: 100%".
        if(pct > 100) {
            percentCompletion_txt.setText("P.O.C: 100%");
        }else {
            percentCompletion_txt.setText("P.O.C: " + (int)pct + "%");
        }

        // The progress bar gets the truncated percentage, animated on Android N and later.
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            progressBar.setProgress((int)pct, true);
        }
        else {
            progressBar.setProgress((int)pct);
        }

        Context context = getApplicationContext() ;
        // A missing secondary status hides the card. Status id "1" sets the not-started-delayed
        // colour first, and the matches below may replace it. For example, status "1" with "on
        // track" ends on the Closed colour, while an unmatched text keeps the first one.
        if(data.getSecondaryStatus() != null) {
            secStatus_txt.setText(data.getSecondaryStatus());
            if(data.getStatusId().equalsIgnoreCase("1") && !data.getSecondaryStatus().equalsIgnoreCase("not started delayed")) {
                secStatus_card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.NotStartedDelayed));
            }
            if(data.getSecondaryStatus().equalsIgnoreCase("not started delayed")) {
                secStatus_card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.NotStartedDelayed));
            }
            else if(data.getSecondaryStatus().equalsIgnoreCase("on track")) {
                secStatus_card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.Closed));
            }
            else if (data.getSecondaryStatus().equalsIgnoreCase("lagging")) {
                secStatus_card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.Lagging));
            }
            else if (data.getSecondaryStatus().equalsIgnoreCase("delayed")) {
                secStatus_card.setCardBackgroundColor(ContextCompat.getColor(context, R.color.Delayed));
            }
        }else {
            secStatus_card.setVisibility(View.GONE);
        }

        // Shows the raw monthly plan string without the "#.##" formatting used above.
        plnd_qty.setText(data.getMonthlyPlanQty() +" "+data.getUnit());
    }

    private void addSpinnerData() {

        // Position 0 is the placeholder; savedata maps it to the activity's current status.
        spinnerList = new ArrayList<>();
        spinnerList.add("(select)") ;
        spinnerList.add("Not Started") ;
        spinnerList.add("Work in Progress") ;
        spinnerList.add("Closed");

        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(ActivityDetails.this,
                android.R.layout.simple_spinner_item, spinnerList);
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        updateStatus_spinner.setAdapter(spinnerAdapter);

        // The placeholder "(select)" has id "". The list is handed to getDelay and then wrapped by
        // the adapter, which the delay lookups and savedata read through.
        delayLists = new ArrayList<Delay>() ;
        delayLists.add(new Delay("(select)", "")) ;
        new Webservice(BASE_URL, getApplicationContext()).getDelay(delayLists);

        delayAdapter = new ArrayAdapter<Delay>(this, android.R.layout.simple_spinner_item, delayLists) ;
        delayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        delay_spinner.setAdapter(delayAdapter);
    }

    @SuppressLint("SimpleDateFormat")
    private void showHistory() {

        // The two lists run in parallel: entry i is the quantity and colour for i days before
        // today, so colorList needs at least as many entries as historyList.
        historyList = activityData.getLastUpdated() ;
        colorList = activityData.getColorList() ;

        int size = historyList.size() ;

        for(int i = 0; i < size; i++) {

            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            @SuppressLint("InflateParams") View baseLayout = inflater.inflate(R.layout.last_actual_updates_layout, history_ll, false) ;
            CardView historyCard = baseLayout.findViewById(R.id.updateHistory_card);
            TextView date = baseLayout.findViewById(R.id.updateHistory_date);
            TextView qty = baseLayout.findViewById(R.id.updateHistory_qty);

            // Labels count back from today: i = 0 shows today and i = 2 two days earlier, in
            // "dd-MMM".
            SimpleDateFormat format = new SimpleDateFormat("dd-MMM") ;
            Calendar calendar = Calendar.getInstance() ;
            calendar.setTime(calendar.getTime());
            calendar.add(Calendar.DATE,-i) ;
            Date dateStr = calendar.getTime() ;

            String dateStr1 = format.format(dateStr) ;

            date.setText(dateStr1);

            DecimalFormat df = new DecimalFormat("#.##") ;

            // Each entry must be numeric, and is shown with at most two decimals.
            qty.setText(df.format(Double.parseDouble(historyList.get(i))));

            // An empty code or one of the two listed codes leaves the card white; any other code
            // is put after "#" and parsed, and Color.parseColor throws on a malformed one.
            if(colorList.get(i).equalsIgnoreCase("") ||
                    colorList.get(i).equalsIgnoreCase("000000") ||
                    colorList.get(i).equalsIgnoreCase("4FA600") ) {
                historyCard.setCardBackgroundColor(Color.parseColor("#ffffff"));
            }
            else historyCard.setCardBackgroundColor(Color.parseColor("#"+colorList.get(i)));

            history_ll.addView(baseLayout);
        }
    }

    /**
     * Type 1 takes the camera path and any other value the gallery path. When permission is
     * missing it is requested with a code that onRequestPermissionsResult matches to resume the
     * same path.
     */
    private void permissions(int type) {

        if(type == 1) {

            if(ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                        3200);
            }
            else {
                dispatchTakePictureIntent();
            }
        }
        else {
            if(ContextCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        3100);
            }
            else {
                dispatchSelectPictureIntent();
            }
        }

    }


    /**
     * The capture or pick starts only if the first result is granted; a denial just ends.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
        switch (requestCode) {
            case 3200:
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    dispatchTakePictureIntent();
                }
                break;
            case 3100:
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    dispatchSelectPictureIntent();
                }
                break;
        }
    }



    /**
     * The result comes back to onActivityResult under request code 3300.
     */
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(takePictureIntent, 3300);
        }
    }

    /**
     * Picks from the shared image collection; the result comes back under request code 3000.
     */
    private void dispatchSelectPictureIntent() {
        Intent selectPictureIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (selectPictureIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(selectPictureIntent, 3000);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Without an output URI the camera returns a small bitmap under "data". It is PNG-encoded,
        // where the quality value does not apply, and Base64 without line breaks. A new picture
        // replaces image_string, so only the latest is sent, though every thumbnail stays on
        // screen.
        if(requestCode == 3300 && resultCode == RESULT_OK) {

            if(data == null) {
                return;
            }

            Bitmap imageBitmap = null ;
            Bundle extras = data.getExtras() ;
            if(extras != null) {
                imageBitmap = (Bitmap) extras.get("data") ;

                ByteArrayOutputStream baos = new ByteArrayOutputStream() ;
                if(imageBitmap != null) {
                    imageBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                    image_string = Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
                    // Scaled to 400x400 without filtering, so the aspect ratio is not kept.
                    Bitmap reducedImage = Bitmap.createScaledBitmap(imageBitmap, 400, 400, false) ;
                    bitmapList.add(reducedImage) ;
                    showImage(reducedImage);
                }

            }
        }

        if(requestCode == 3000 && resultCode == RESULT_OK) {

            if(data == null) {
                return;
            }

            // Turns the picked URI into a file path through the DATA column, using the URI's own
            // path when the query returns no cursor. A missing column leaves the path "", and the
            // picture is skipped.
            Uri selectedImage = data.getData() ;
            String filePath = "";
            Cursor cursor = getContentResolver().query(selectedImage, null, null, null , null) ;

            if(cursor == null) {
                filePath = selectedImage.getPath() ;
            }
            else {
                if(cursor.moveToFirst()) {
                    int documentId = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if(documentId >= 0) {
                        filePath = cursor.getString(documentId) ;
                    }
                }
            }


            if (!TextUtils.isEmpty(filePath)) {
                File file = new File(filePath);

                // Existence is only logged; compression is tried either way, and its failures are
                // caught below.
                if(file.exists()) {
                    Log.e("FileExist", "Files exists!!");
                }
                else {
                    Log.e("FileExist", "Files doesn't exist!!");
                }

                try {
                    // The compressed bitmap replaces image_string and is shown, but is not added
                    // to bitmapList.
                    Bitmap compressedFile = Compressor.getDefault(getApplicationContext()).compressToBitmap(file) ;

                    ByteArrayOutputStream baos = new ByteArrayOutputStream() ;
                    if(compressedFile != null) {

                        compressedFile.compress(Bitmap.CompressFormat.PNG, 100, baos);
                        image_string = Base64.encodeToString(baos.toByteArray(), Base64.NO_WRAP);
                        showImage(compressedFile);
                    }
                } catch (OutOfMemoryError e) {
                    Toast.makeText(getApplicationContext(), "Large Image" , Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void showImage(Bitmap bitmap) {

        // Weight 1 with match_parent makes the thumbnails share the container's width equally.
        ImageView imageView = new ImageView(getApplicationContext());
        LinearLayout.LayoutParams imageViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        imageViewParams.gravity = Gravity.CENTER ;
        imageViewParams.setMargins(5,5,5,5);
        imageViewParams.weight = 1.0f;
        imageView.setLayoutParams(imageViewParams);
        imageView.setImageBitmap(bitmap);
        imageThumbLayout.addView(imageView);
    }

    final void savedata() {

        // Cleared so a failed check leaves no status from an earlier attempt.
        this.statusId = "";
        // A count of "0" or an empty count stops here, with the dialog closed and the button
        // usable again.
        if(noOfSubcon_editText.getText().toString().equalsIgnoreCase("0") || TextUtils.isEmpty(noOfSubcon_editText.getText().toString())) {
            dismissDialog.dismissProgressDialog(loadingDialog) ;
            updateBtn.setClickable(true);
            snackbar = Snackbar.make(baseLayout, "Subcontractor Details Not Entered!", Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
        }
        else {

            final Delay delay = (Delay) delay_spinner.getSelectedItem();
            // getSubConJSON runs before actualQty and labourCount are read, because it writes
            // them; null marks an invalid row.
            final String subConJSON = getSubConJSON() ;
            final String actualQty = this.actualQty;
            String remarksText = chall.getText().toString().trim() ;
            final String labourCount = this.labourCount ;
            // Man hours come from the activity's own field, not from the summed row hours.
            final String mHoursString = manHrs_editText.getText().toString().trim() ;

            // Checks run from subdivision down to element; the first unset level stops the
            // submission.
            if(subDivision_spinner.getSelectedItem().toString().equalsIgnoreCase("(select)")) {
                dismissDialog.dismissProgressDialog(loadingDialog) ;
                updateBtn.setClickable(true);
                snackbar = Snackbar.make(baseLayout, "Subdivision Not Selected!", Snackbar.LENGTH_SHORT);
                snackbar.show();
            }
            else if(layout_spinner.getSelectedItem().toString().equalsIgnoreCase("(select)")) {
                dismissDialog.dismissProgressDialog(loadingDialog) ;
                updateBtn.setClickable(true);
                snackbar = Snackbar.make(baseLayout, "Layout Not Selected!", Snackbar.LENGTH_SHORT);
                snackbar.show();
            }
            else if(location_spinner.getSelectedItem().toString().equalsIgnoreCase("(select)")) {
                dismissDialog.dismissProgressDialog(loadingDialog) ;
                updateBtn.setClickable(true);
                snackbar = Snackbar.make(baseLayout, "Location Not Selected!", Snackbar.LENGTH_SHORT);
                snackbar.show();
            }
            else if(element_spinner.getSelectedItem().toString().equalsIgnoreCase("(select)")) {
                dismissDialog.dismissProgressDialog(loadingDialog) ;
                updateBtn.setClickable(true);
                snackbar = Snackbar.make(baseLayout, "Element Not Selected!", Snackbar.LENGTH_SHORT);
                snackbar.show();
            }
            else if(!delay.getName().equalsIgnoreCase("(select)") && TextUtils.isEmpty(manHrs_lost_editText.getText().toString())) {
                manHrs_lost_textInput.setError("Enter Man Hours Lost");
                updateBtn.setClickable(true);
            }
            else {

                    // Rows that fail have already been marked by getSubConJSON, so this only
                    // closes the dialog and turns the button back on.
                    if(subConJSON != null) {

                        // Choosing "(select)" leaves this.delay as it was, so the last chosen id,
                        // or "", is sent.
                        if(!delay.getName().equalsIgnoreCase("(select)")) {
                            this.delay = delay.getId();
                        }

                        // Not Started, Work In Progress and Closed become "1", "2" and "3"; the
                        // placeholder keeps the activity's current status id.
                        if (updateStatus_spinner.getSelectedItem().toString().equalsIgnoreCase("Not Started")) {

                            statusId = "1" ;

                        } else if (updateStatus_spinner.getSelectedItem().toString().equalsIgnoreCase("Work In Progress")) {

                            statusId = "2" ;

                        } else if (updateStatus_spinner.getSelectedItem().toString().equalsIgnoreCase("Closed")) {

                            statusId = "3" ;

                        }
                        else {
                            statusId = activityData.getStatusId() ;
                        }


                        updateStatus_spinner.getSelectedItem().toString();
                        String currentStatusId = activityData.getStatusId();

                        // Staying at Not Started ("1" → "1") or Closed ("3" → "3") is refused,
                        // while "2" → "2" is allowed. For example, a closed activity with the
                        // placeholder selected resolves to "3" and is refused.
                        if (currentStatusId.equalsIgnoreCase("1") && statusId.equalsIgnoreCase("1")) {

                            dismissDialog.dismissProgressDialog(loadingDialog);
                            snackbar = Snackbar.make(baseLayout, "Change status first!", Snackbar.LENGTH_SHORT);
                            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                            updateBtn.setClickable(true);


                        } else if (currentStatusId.equalsIgnoreCase("3") && statusId.equalsIgnoreCase("3")) {

                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                    snackbar = Snackbar.make(baseLayout, "Change status first!", Snackbar.LENGTH_SHORT);
                                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                    }
                                    snackbar.show();
                                    updateBtn.setClickable(true);

                        } else {

                            // The loading dialog covers the second connectivity check and the
                            // post.
                            loadingDialog.show();

                            UPDATE_URL = BASE_URL + "UpdateActivity";

                            Constants.isConnected(this)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new Observer<Boolean>() {
                                        @Override
                                        public void onSubscribe(@NotNull Disposable disposable) {

                                        }

                                        @Override
                                        public void onNext(@NotNull Boolean connected) {
                                            if(connected) {
                                                StringRequest stringRequest = new StringRequest(Request.Method.POST, UPDATE_URL,
                                                        response -> {
                                                            try {
                                                                JSONObject jsonObject = new JSONObject(response);
                                                                // Only a "success" status goes home; other replies
                                                                // and unparseable replies turn the button back on.
                                                                if (jsonObject.getString("status").equalsIgnoreCase("success")) {

                                                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                                                    goHome("Successfully updated Activity");
                                                                } else {
                                                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                                                    snackbar = Snackbar.make(baseLayout, "Activity not Updated", Snackbar.LENGTH_SHORT);

                                                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                                                    }
                                                                    snackbar.show();
                                                                    updateBtn.setClickable(true);
                                                                }
                                                            } catch (Exception e) {
                                                                dismissDialog.dismissProgressDialog(loadingDialog);
                                                                snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                                                }
                                                                snackbar.show();
                                                                e.printStackTrace();
                                                                updateBtn.setClickable(true);
                                                            }
                                                        },
                                                        error -> {
                                                            dismissDialog.dismissProgressDialog(loadingDialog);
                                                            Log.e("VolleyError", error.toString());
                                                            snackbar = Snackbar.make(baseLayout, R.string.network_error_text, Snackbar.LENGTH_SHORT);

                                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                                            }
                                                            snackbar.show();
                                                            updateBtn.setClickable(true);

                                                        }) {
                                                    // The parameter keys are what the update endpoint
                                                    // receives. towerId and layoutId are the spinner
                                                    // fields, and creationDate, backDateEntry and
                                                    // nightShift carry the date and shift state.
                                                    @Override
                                                    protected Map<String, String> getParams() throws AuthFailureError {

                                                        Map<String, String> params = new HashMap<>();
                                                        params.put("programid", projects.getProjectId());
                                                        params.put("sno", activityData.getSerialNo());
                                                        params.put("remarks", remarksText);
                                                        params.put("actualqty", actualQty);
                                                        params.put("actionstatus", statusId);
                                                        params.put("labour", labourCount);
                                                        params.put("manHrs", mHoursString);
                                                        params.put("empId", users.getEmployee_id());
                                                        params.put("imagetext", image_string);
                                                        params.put("delay", ActivityDetails.this.delay);
                                                        params.put("subConObj", subConJSON);
                                                        params.put("towerId", towerId);
                                                        params.put("layoutId", layoutId);
                                                        params.put("creationDate", creation_date);
                                                        params.put("backDateEntry", backDateEntry);
                                                        params.put("nightShift", shift);

                                                        System.out.println("Update PARAMS:::::::" + params.toString());
                                                        return params;
                                                    }
                                                };

                                                // Caching is off. DefaultRetryPolicy here means an
                                                // 18000 ms timeout, zero retries and a multiplier of
                                                // 1.0, so there is one attempt of up to 18 seconds.
                                                stringRequest.setShouldCache(false);
                                                stringRequest.setRetryPolicy(new DefaultRetryPolicy(18000,
                                                        0,
                                                        1.0f));
                                                RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
                                                queue.add(stringRequest);
                                                queue.getCache().clear();
                                            }
                                            else {
                                                // Connectivity lost between the two checks leaves
                                                // the update unsent and the button usable, without
                                                // an offline save.
                                                dismissDialog.dismissProgressDialog(loadingDialog);
                                                updateBtn.setClickable(true);
                                                snackbar = Snackbar.make(baseLayout, "Internet not connected!", Snackbar.LENGTH_SHORT);

                                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                    snackbar.getView().setBackgroundColor(getColor(R.color.workInProgress));
                                                }
                                                snackbar.show();
                                            }
                                        }

                                        @Override
                                        public void onError(@NotNull Throwable throwable) {

                                        }

                                        @Override
                                        public void onComplete() {

                                        }
                                    });

                        }
                    }
                    else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        updateBtn.setClickable(true);
                    }

            }
        }
    }


    private void goHome(String msg) {

        // Re-enables the update button if it was disabled; the submit paths change clickability,
        // not enabled state.
        if(!updateBtn.isEnabled()) {
            updateBtn.setEnabled(true);
        }

        Intent intent = null ;

        // A launch that carried a "dashboard" extra returns to the dashboard; otherwise it returns
        // to OpenActivity.
        if(getIntent().hasExtra("dashboard")) {
            intent = new Intent(ActivityDetails.this, DashBoardActivity.class);
        }
        else {
            intent = new Intent(ActivityDetails.this, OpenActivity.class);
        }

        // The session objects go back under the same keys onCreate reads, so the next screen gets
        // the same project, user and server.
        Bundle bundle = new Bundle() ;
        bundle.putSerializable("projects", projects);
        bundle.putSerializable("users", users);
        bundle.putSerializable("projectList", projectList);
        bundle.putSerializable("permission", permission) ;
        bundle.putString("BASE_URL", BASE_URL);
        bundle.putString("status", status);

        intent.putExtras(bundle);
        // FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance of the target and removes the
        // screens above it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        snackbar = Snackbar.make(baseLayout, msg, Snackbar.LENGTH_SHORT) ;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            snackbar.getView().setBackgroundColor(getColor(R.color.workInProgress));
        }
        snackbar.show() ;
        Intent finalIntent = intent;
        // The next screen starts only when the snackbar is dismissed, by timeout or by swipe, so
        // the message stays readable.
        snackbar.addCallback(new Snackbar.Callback() {

            @Override
            public void onDismissed(Snackbar transientBottomBar, int event) {
                startActivity(finalIntent);
            }
        });
    }


    private void getSubdivision() {

        // The placeholder sits at index 0 with empty ids, so a failed or empty reply still leaves
        // "(select)" to choose.
        subdivisionList = new ArrayList<>() ;
        subdivisionList.add(new Subdivision("", "", "(select)"));
        String SUB_URL = BASE_URL + "getSubDivisiobListByProjectId?projectId="
                + projects.getProjectId() ;
        StringRequest stringRequest = new StringRequest(SUB_URL, response -> {

            try {

                JSONObject jsonObject = new JSONObject(response) ;
                if(jsonObject.getString("status").equalsIgnoreCase("success")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("subDivisionList") ;
                    for(int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject1 = jsonArray.getJSONObject(i) ;

                        Subdivision subdivision = new Subdivision() ;
                        // A row without a tower id gets "0"; the other fields default to "".
                        subdivision.setTowerId(jsonObject1.optString("fld_tower_id","0"));
                        subdivision.setTowerCode(jsonObject1.optString("fld_tower_code",""));
                        subdivision.setTowerName(jsonObject1.optString("fld_tower_name",""));
                        subdivision.setProjectId(jsonObject1.optString("fld_project_id",""));
                        subdivisionList.add(subdivision) ;
                    }
                    // The project's cached subdivisions are replaced, placeholder included, before
                    // the spinner is filled.
                    dataBase.subdivisionDao().deleteAll(projects.getProjectId());
                    dataBase.subdivisionDao().insertSubdivision(subdivisionList);
                    // Filling the spinner fires its listener, which requests the layouts for the
                    // selected tower.
                    showSpinnerData(1);
                }
                else {
                    // Any status other than "success" shows the server's respMessage.
                    String message = jsonObject.getString("respMessage");
                    snackbar = Snackbar.make(baseLayout, "Error: " + message, Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }

            } catch (Exception e) {
                e.printStackTrace();
                snackbar = Snackbar.make(baseLayout, "An error occurred " + e.getLocalizedMessage(), Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }},
            error -> {
                Log.e("VolleyError", error.toString());
                snackbar = Snackbar.make(baseLayout, "Could not connect to the Server!", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }) ;

        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        queue.add(stringRequest);
        queue.getCache().clear();
    }

    private void getLayouts(String tId) {

        // The layout placeholder uses id "0", unlike the empty id of the subdivision placeholder.
        layoutList = new ArrayList<>() ;
        layoutList.add(new LayoutModel("0", "(select)"));

        // The layout query is scoped to the project and the tower id passed in.
        String LAYOUT_URL = BASE_URL + "getMilestoneLayoutBySearchParam?projectId="
                +projects.getProjectId() + "&towerId=" +tId ;

        StringRequest stringRequest = new StringRequest(LAYOUT_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {


                try {
                    JSONObject jsonObject = new JSONObject(s) ;
                    if(jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("layout") ;
                        for(int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i) ;
                            LayoutModel layout = new LayoutModel() ;
                            layout.setId(jsonObject1.optString("fld_layout_id","0"));
                            layout.setLayoutName(jsonObject1.optString("fld_layout_name",""));
                            layout.setTowerId(jsonObject1.optString("fld_tower_id",""));
                            layout.setProjectId(jsonObject1.optString("fld_program_id",""));
                            layoutList.add(layout) ;
                        }
                        // The project's cached layouts are replaced before the spinner is filled,
                        // and filling it sets off the location request.
                        dataBase.layoutDao().deleteAll(projects.getProjectId());
                        dataBase.layoutDao().insertLayout(layoutList);
                        showSpinnerData(2);

                    }
                    else {
                        String message = jsonObject.getString("respMessage");
                        snackbar = Snackbar.make(baseLayout, "Error: " + message, Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    snackbar = Snackbar.make(baseLayout, "An error occurred " + e.getLocalizedMessage(), Snackbar.LENGTH_SHORT);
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
                snackbar = Snackbar.make(baseLayout, "Could not connect to the Server!", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        }) ;

        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        queue.add(stringRequest);
        queue.getCache().clear();
    }

    private void getLocationData(String layoutId) {

        // Both lists restart with their placeholders here, so getLocation appends the server rows
        // after them.
        locationList = new ArrayList<>() ;
        locationList.add(new LocationModel("(select)", ""));

        elementList = new ArrayList<>() ;
        elementList.add(new ElementModel("(select)", ""));

        getLocation(layoutId);
    }

    private void getLocation(String layoutId) {

        // The tower comes from the towerId field, and the layout from the parameter.
        final String LOC_URL = BASE_URL + "getFlooorXYAxis?projectId="
                + projects.getProjectId() + "&towerId=" +towerId
                + "&layoutId="+layoutId ;

        StringRequest stringRequest = new StringRequest(LOC_URL, response -> {

            try {
                JSONObject jsonObject = new JSONObject(response) ;

                if(jsonObject.getString("status").equalsIgnoreCase("success")) {

                    // The reply needs both "element" and "location" arrays; a missing one throws
                    // into the catch below with the lists partly filled.
                    JSONArray jsonArray = jsonObject.getJSONArray("element") ;
                    for(int i = 0; i < jsonArray.length(); i++) {

                        JSONObject object = jsonArray.getJSONObject(i) ;
                        ElementModel element = new ElementModel() ;
                        element.setId(object.optString("element_id","0"));
                        element.setName((object.optString("element_name","")));
                        element.setLayoutId(object.optString("layout_id",""));
                        element.setProjectId(object.optString("project_id",""));
                        element.setTowerId(object.optString("tower_id",""));
                        elementList.add(element);
                    }

                    jsonArray = jsonObject.getJSONArray("location") ;
                    for(int i = 0; i < jsonArray.length(); i++) {

                        JSONObject object = jsonArray.getJSONObject(i) ;
                        LocationModel location = new LocationModel() ;
                        location.setId(object.optString("floor_id","0"));
                        location.setName((object.optString("floor_name","")));
                        location.setTowerId(object.optString("tower_id",""));
                        location.setProjectId(object.optString("project_id",""));
                        locationList.add(location);
                    }

                    // Cached locations and elements for the project are replaced together,
                    // placeholders included.
                    dataBase.locationDao().deleteAll(projects.getProjectId());
                    dataBase.elementDao().deleteAll(projects.getProjectId());

                    dataBase.locationDao().insertLocation(locationList);
                    dataBase.elementDao().insertElements(elementList);
                    showSpinnerData(3);

                    // On the first load, for an activity with subcontractors, the stored
                    // selections are applied once; setSpinnerData then raises setDataFlag.
                    if(setDataFlag == 0 && subcontractorList.size() > 0) {
                        setSpinnerData();
                    }
                } else {
                    String message = jsonObject.getString("respMessage");
                    snackbar = Snackbar.make(baseLayout, "Error: " + message, Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
                snackbar = Snackbar.make(baseLayout, "An error occurred " + e.getLocalizedMessage(), Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        }, error -> {

            Log.e("VolleyError", error.toString());

            snackbar = Snackbar.make(baseLayout, "Could not connect to the Server!", Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
        }) ;

        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        queue.add(stringRequest);
        queue.getCache().clear();
    }


    private void loadLocation(String layoutId) {

            // Reads cached locations for the project and the current tower off the main thread and
            // then refills the spinner. An error or an empty result keeps the current list.
            dataBase.locationDao().getLayouts(projects.getProjectId(), towerId)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DisposableMaybeObserver<List<LocationModel>>() {
                        @Override
                        public void onSuccess(@NotNull List<LocationModel> locations) {
                            locationList = locations ;
                            showSpinnerData(3);
                        }

                        @Override
                        public void onError(@NotNull Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
    }


    public Observable<Boolean> checkisConnected (Context context) {
        // Emits one Boolean and never calls onComplete. The request needs a background scheduler,
        // because network use on the main thread throws, which here would simply yield false.
        return Observable.create(emitter -> {
            try {

            URL url = new URL("https://www.google.com");
            HttpURLConnection urlConnection = (HttpURLConnection)url.openConnection();
            urlConnection.setRequestProperty("User-Agent", "ConnectionTest");
            urlConnection.setRequestProperty("Connection", "close");
            // Only the connect step has a 2.5 second limit; no read timeout is set.
            urlConnection.setConnectTimeout(2500);
            urlConnection.connect();

                // Only HTTP 200 counts as connected; other codes and exceptions give false.
                if (urlConnection.getResponseCode() == 200) {
                    emitter.onNext(true);
                }
                else emitter.onNext(false);
            } catch (Exception e) {
                e.printStackTrace();
                emitter.onNext(false);
            }
        });
    }

    // tiType = 1 -> Subdivision
    //        = 2 -> Layout
    //        = 3 -> Location/Element

    private void showSpinnerData(int tiType) {

        // Each case puts a fresh adapter over its list. While setDataFlag is 0 it preselects the
        // activity's stored value, falling back to the placeholder, and that selection sets off
        // the next level's listener.
        ArrayAdapter adapter ;

        switch (tiType) {

            case 1:
                adapter = new ArrayAdapter<Subdivision>(getApplicationContext(), android.R.layout.simple_spinner_item, subdivisionList);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                subDivision_spinner.setAdapter(adapter);
                if(setDataFlag == 0) {
                    int tiIndex = getItemNumber(1);
                    if(tiIndex == -1) tiIndex = 0 ;
                    subDivision_spinner.setSelection(tiIndex);
                }

                break;
            case 2:
                adapter = new ArrayAdapter<LayoutModel>(getApplicationContext(), android.R.layout.simple_spinner_item, layoutList);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                layout_spinner.setAdapter(adapter);
                if(setDataFlag == 0) {
                    int tiIndex = getItemNumber(2);
                    if(tiIndex == -1) tiIndex = 0 ;
                    layout_spinner.setSelection(tiIndex);
                }
                break;
            // Both spinners are rebuilt together, because getLocation fills both lists from one
            // reply.
            case 3:
                adapter = new ArrayAdapter<LocationModel>(getApplicationContext(), android.R.layout.simple_spinner_item, locationList);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                location_spinner.setAdapter(adapter);

                adapter = new ArrayAdapter<ElementModel>(getApplicationContext(), android.R.layout.simple_spinner_item, elementList);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                element_spinner.setAdapter(adapter);
                if(setDataFlag == 0) {
                    int tiIndex = getItemNumber(3);
                    if(tiIndex == -1) tiIndex = 0 ;
                    location_spinner.setSelection(tiIndex);

                    tiIndex = getItemNumber(4);
                    if(tiIndex == -1) tiIndex = 0 ;
                    element_spinner.setSelection(tiIndex);
                }
                break;
        }
    }

    private String getSubConJSON() {

        // The header carries the selected location, element, tower, layout, milestone status and
        // lost man hours alongside the rows.
        JSONObject jsonObject = new JSONObject() ;
        try {

            // A spinner with nothing selected returns null here; the cast and getId then throw,
            // and the catch below makes the method return null.
            LocationModel location = (LocationModel) location_spinner.getSelectedItem() ;
            ElementModel element = (ElementModel) element_spinner.getSelectedItem() ;
            DPRSubconMaster dprSubconMaster = (DPRSubconMaster) milestoneStatus_spinner.getSelectedItem() ;

            String locationId = location.getId() ;
            String elementId = element.getId() ;
            String milestoneId = dprSubconMaster.getId() ;
            String manHrsLost = manHrs_lost_editText.getText().toString() ;
            jsonObject.put("location", locationId) ;
            jsonObject.put("element", elementId) ;
            jsonObject.put("towerId",towerId);
            jsonObject.put("layoutId",layoutId);
            jsonObject.put("milstoneStatus", milestoneId);
            jsonObject.put("manhrsLost", manHrsLost);


            JSONArray jsonArray = new JSONArray() ;
            // Running totals of quantity, labour count and hours across the valid rows.
            double Qtys = 0.0, counts = 0.0, Hrss = 0.0;

            String qty, count, hrs, remarks, name ;
            JSONObject jsonObject2 ;
            int flag = 0 ;

            for(int i = 0; i < subcontractorLayoutList.size(); i++) {

                jsonObject2 = new JSONObject() ;
                SubcontractorLayout subLayout = subcontractorLayoutList.get(i) ;
                TextInputEditText qty_editText = subLayout.getActualQty_editText() ;
                TextInputEditText count_editText = subLayout.getLaborCount_editText() ;
                TextInputEditText hrs_editText = subLayout.getLaborManHrs_editText() ;
                TextInputEditText remarks_editText = subLayout.getRemarks_editText() ;
                AutoCompleteTextView name_editText = subLayout.getName_editText() ;

                Spinner type_spinner = subLayout.getType_spinner() ;

                qty = qty_editText.getText().toString() ;
                count = count_editText.getText().toString() ;
                hrs = hrs_editText.getText().toString() ;
                remarks = remarks_editText.getText().toString() ;
                name =  name_editText.getText().toString() ;

                // getListSelection gives the highlighted dropdown position, -1 when nothing is
                // highlighted; it is only logged.
                int vendorId = name_editText.getListSelection();
                Log.e(TAG, "vendor_id123="+vendorId);

                String type = type_spinner.getSelectedItem().toString() ;


                // The quantity check sets flag to 1, and any later failed check clears it. For
                // example, quantity "5" with an empty labour count ends at 0, so the row is left
                // out.
                if(TextUtils.isEmpty(qty)) {
                    flag = 0 ;
                    subLayout.getActualQty_til().setErrorEnabled(true);
                    qty_editText.setError("Quantity cannot be empty!");
                }
                else {
                    flag = 1 ;
                }
                if(TextUtils.isEmpty(count)) {
                    flag = 0 ;
                    subLayout.getLaborCount_til().setErrorEnabled(true);
                    count_editText.setError("Labour Count cannot be empty!");
                }
                if(TextUtils.isEmpty(hrs)) {
                    flag = 0 ;
                    subLayout.getLaborManHrs_til().setErrorEnabled(true);
                    hrs_editText.setError("Man Hours cannot be empty!");
                }


                if(TextUtils.isEmpty(name)) {
                    flag = 0 ;
                    subLayout.getName__til().setErrorEnabled(true);
                    name_editText.setError("Contractor Name cannot be empty!");
                }

                // A name containing "new subcon" in any case, such as "New SubCon-3", also needs
                // remarks.
                if(name.toLowerCase().contains("new subcon")) {
                    if(TextUtils.isEmpty(remarks)) {
                        flag = 0;
                        subLayout.getRemarks_til().setErrorEnabled(true);
                        remarks_editText.setError("Remarks mandatory for New SubCon Entry!");
                    }
                }




                // The texts are parsed as doubles; non-numeric input throws, and the method then
                // returns null.
                if(flag == 1) {
                    Qtys += Double.parseDouble(qty) ;
                    counts += Double.parseDouble(count) ;
                    Hrss += Double.parseDouble(hrs) ;

                    jsonObject2.put("qty", qty) ;
                    jsonObject2.put("count", count) ;
                    jsonObject2.put("hrs", hrs) ;
                    jsonObject2.put("remarks", remarks) ;
                    jsonObject2.put("name", name) ;
                    jsonObject2.put("type", type) ;

                    jsonArray.put(jsonObject2) ;
                }

            }

            // Totals are written even when the method returns null. Rows with quantities "10" and
            // "2.5" and counts "3" and "4" give actualQty "12.5" and labourCount "7.0".
            actualQty = String.valueOf(Qtys) ;
            labourCount = String.valueOf(counts) ;
            mHoursString = String.valueOf(Hrss) ;

            // All or nothing: one left-out row makes the whole result null, so nothing partial is
            // sent.
            if(jsonArray.length() == subcontractorLayoutList.size()) {
                jsonObject.put("subConArray", jsonArray);
            }
            else {
                return null ;
            }

            return jsonObject.toString();



        }catch (Exception e) {
            e.printStackTrace();
        }

        return null ;
    }

    public void saveSubConToDB() {

        // Same header values as getSubConJSON, stored on updateModel instead of in JSON.
        LocationModel location = (LocationModel) location_spinner.getSelectedItem() ;
        ElementModel element = (ElementModel) element_spinner.getSelectedItem() ;
        DPRSubconMaster dprSubconMaster = (DPRSubconMaster) milestoneStatus_spinner.getSelectedItem() ;

        String locationId = location.getId() ;
        String elementId = element.getId() ;
        String milestoneId = dprSubconMaster.getId() ;
        String manHrsLost = manHrs_lost_editText.getText().toString() ;

        updateModel.setLocationId(locationId);
        updateModel.setElementId(elementId);
        updateModel.setTowerId(towerId);
        updateModel.setLayoutId(layoutId);
        updateModel.setManHours(manHrsLost);
        updateModel.setMilestoneStatus(milestoneId);

        // The values savedata posts online, so that MainActivity counts and sends this update.
        getSubConJSON();
        // A "(select)" delay stores the last chosen id held in this.delay.
        Delay delay = (Delay) delay_spinner.getSelectedItem();
        String status = updateStatus_spinner.getSelectedItem().toString();
        updateModel.setProjectId(projects.getProjectId());
        updateModel.setActivityId(activityData.getActivityId());
        updateModel.setEmpId(users.getEmployee_id());
        updateModel.setActualQty(actualQty);
        updateModel.setLabourCount(labourCount);
        updateModel.setRemarks(chall.getText().toString().trim());
        // Same status mapping as savedata, without its refusal to keep Not Started or Closed
        // unchanged.
        updateModel.setStatusId(status.equalsIgnoreCase("Not Started") ? "1" : status.equalsIgnoreCase("Work In Progress") ? "2"
                : status.equalsIgnoreCase("Closed") ? "3" : activityData.getStatusId());
        updateModel.setDelay(delay.getName().equalsIgnoreCase("(select)") ? this.delay : delay.getId());
        updateModel.setImageTxt(image_string);
        updateModel.setCreationDate(creation_date);
        updateModel.setBackDate(backDateEntry);
        updateModel.setNightShift(shift);

        // A new list for each save, so rows from an earlier attempt are not inserted again.
        subConModels = new ArrayList<>() ;

        String qty, count, hrs, remarks, name ;
        JSONObject jsonObject2 ;

        for(int i = 0; i < subcontractorLayoutList.size(); i++) {

            UpdateSubConModel subConModel = new UpdateSubConModel() ;

            jsonObject2 = new JSONObject() ;
            SubcontractorLayout subLayout = subcontractorLayoutList.get(i) ;
            TextInputEditText qty_editText = subLayout.getActualQty_editText() ;
            TextInputEditText count_editText = subLayout.getLaborCount_editText() ;
            TextInputEditText hrs_editText = subLayout.getLaborManHrs_editText() ;
            TextInputEditText remarks_editText = subLayout.getRemarks_editText() ;
            AutoCompleteTextView name_editText = subLayout.getName_editText() ;

            Spinner type_spinner = subLayout.getType_spinner() ;

            qty = qty_editText.getText().toString() ;
            count = count_editText.getText().toString() ;
            hrs = hrs_editText.getText().toString() ;
            remarks = remarks_editText.getText().toString() ;
            name =  name_editText.getText().toString() ;
            String type = type_spinner.getSelectedItem().toString() ;

            // flag2 starts at 1 and any failed check clears it, so a row is kept only when it
            // passes every check.
            int flag2 = 1 ;

            if(TextUtils.isEmpty(qty)) {
                flag2 = 0 ;
                subLayout.getActualQty_til().setErrorEnabled(true);
                qty_editText.setError("Quantity cannot be empty!");
            }
            if(TextUtils.isEmpty(count)) {
                flag2 = 0 ;
                subLayout.getLaborCount_til().setErrorEnabled(true);
                count_editText.setError("Labour Count cannot be empty!");
            }
            if(TextUtils.isEmpty(hrs)) {
                flag2 = 0 ;
                subLayout.getLaborManHrs_til().setErrorEnabled(true);
                hrs_editText.setError("Man Hours cannot be empty!");
            }
            if(TextUtils.isEmpty(name)) {
                flag2 = 0 ;
                subLayout.getName__til().setErrorEnabled(true);
                name_editText.setError("Contractor Name cannot be empty!");
            }

            if(name.toLowerCase().contains("new subcon")) {
                if(TextUtils.isEmpty(remarks)) {
                    flag2 = 0;
                    subLayout.getRemarks_til().setErrorEnabled(true);
                    remarks_editText.setError("Remarks mandatory for New SubCon Entry!");
                }
            }

            double per = 0.0, count2 = 0.0, hrs2 = 0.0 ;

            if(flag2 == 1) {

                // Values that are not numeric make these parses throw.
                per = Double.parseDouble(qty);
                count2 = Double.parseDouble(count);
                hrs2 = Double.parseDouble(hrs);

                subConModel.setActivityId(activityData.getActivityId());
                subConModel.setProjectId(projects.getProjectId());
                subConModel.setEmpId(users.getEmployee_id());
                subConModel.setQty(qty);
                subConModel.setLabourCount(count) ;
                subConModel.setHrs(hrs) ;
                subConModel.setRemarks(remarks) ;
                subConModel.setName(name) ;
                subConModel.setType(type) ;

                subConModels.add(subConModel) ;
            }

        }

        // Rows are written only when every subcontractor row was valid. The update model is
        // inserted first, and its subcontractor rows keep its row id as count_activity, by which
        // MainActivity sends them with it and then deletes them.
        if(subConModels.size() == subcontractorLayoutList.size()) {
            dataBase.updateActivityDao().insertUpdate(updateModel);

            // The id attached to the rows is taken from the last element of the list that getCount
            // returns.
            List<UpdateActivityModel> updates = dataBase.updateActivityDao().getCount() ;
            for(UpdateSubConModel subConModel : subConModels) subConModel.countActvity = updates.get(updates.size() - 1).getId() ;
            dataBase.updateSubconDao().insertSubcon(subConModels);
        }

    }

    public void updateActivityinDB(ActivityData activityData) {

        // Writes the given activity and then calls enterUpdate with its activity and project ids.
        dataBase.activityDao().updateActivity(activityData);
        dataBase.activityDao().enterUpdate(activityData.getActivityId(), activityData.getProjectId());

        // Stored subcontractors are looked up through the activityData field and deleted one by
        // one, so addSubsInDB replaces them with the current rows.
        List<Subcontractor> subcontractors = dataBase.subconDao().getSubcontractors(this.activityData.getActivityId(),
                projects.getProjectId());

        for(int i = 0; i < subcontractors.size(); i++) {
            dataBase.subconDao().deleteSubcon(subcontractors.get(i));
        }

        addSubsInDB() ;

        Date date = new Date();
        long days = 0;

        try {

            // Whole days since the creation date: 2 days and 5 hours ago gives 2, and history slot
            // 7 − 2 = 5. A parse failure leaves days at 0, so slot 7 is used.
            Date creationDate = Constants.secondsDateFormat.parse(creation_date) ;
            long difference = date.getTime() - creationDate.getTime() ;
            days = (difference / (1000 * 60 * 60 * 24)) % 365;
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Only an update less than seven days old changes the stored history, setting that day's
        // quantity and a fixed colour code.
        if(days < 7) {

            dataBase.historyDao().setQty(activityData.getEdit_actual(), activityData.getActivityId(),
                    projects.getProjectId(), 7 - days);

            dataBase.historyDao().setColor("ffc000", activityData.getActivityId(),
                    projects.getProjectId(), 7 - days);
        }

    }

    private void addSubsInDB() {

        // Every row is stored as typed, without checks, with id "0" and the current activity and
        // project ids.
        List<Subcontractor> subcontractors = new ArrayList<>() ;

        for(int i = 0; i < subcontractorLayoutList.size(); i++) {

            Subcontractor subcontractor = new Subcontractor() ;

            SubcontractorLayout subLayout = subcontractorLayoutList.get(i) ;
            TextInputEditText qty_editText = subLayout.getActualQty_editText() ;
            TextInputEditText count_editText = subLayout.getLaborCount_editText() ;
            TextInputEditText hrs_editText = subLayout.getLaborManHrs_editText() ;
            TextInputEditText remarks_editText = subLayout.getRemarks_editText() ;
            AutoCompleteTextView name_editText = subLayout.getName_editText() ;

            Spinner type_spinner = subLayout.getType_spinner() ;

            String qty = qty_editText.getText().toString() ;
            String count = count_editText.getText().toString() ;
            String hrs = hrs_editText.getText().toString() ;
            String remarks = remarks_editText.getText().toString() ;
            String name =  name_editText.getText().toString() ;
            String type = type_spinner.getSelectedItem().toString() ;

            subcontractor.setName(name);
            subcontractor.setLabourCount(count);
            subcontractor.setManHours(hrs);
            subcontractor.setRemarks(remarks);
            subcontractor.setQty(qty);
            subcontractor.setType(type);
            subcontractor.setId("0");
            subcontractor.setActivityId(activityData.getActivityId());
            subcontractor.setProjectId(projects.getProjectId());

            subcontractors.add(subcontractor) ;


        }

        dataBase.subconDao().insertSubcon(subcontractors);
    }


}
