/*
 * Shows a reported incident read-only and collects its investigation, then posts the whole record
 * as form fields to the addIncident endpoint under BASE_URL. onCreate reads the incident, user,
 * project and base URL from the launching intent's extras, fills the read-only fields and witness
 * cards, and calls getdata, whose response fills the incident-type and cause spinners and the
 * investigator name suggestions. Photos come from the camera or the gallery through
 * onActivityResult, which appends to three parallel lists in step: Base64 text for upload,
 * bitmaps, and file paths for the zoom view. Root-cause why rows are inserted before the trailing
 * child of main_ll or other_ll and removed from just before it. button_click checks the form in a
 * fixed order, shows the first failure as a snackbar, and after a success reply opens the
 * notification or incident home screen and finishes.
 */
package com.nortavex;

import android.Manifest;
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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.shreyaspatil.MaterialDialog.AbstractDialog;
import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;
import com.shreyaspatil.MaterialDialog.interfaces.DialogInterface;
import com.nortavex.Models.WitnessModel;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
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

public class InvestigationCreateActivity extends BaseActivity {
    private static final int FILE_SELECT_CODE = 68;
    /**
     * Labels filled once in onCreate from the passed incident, except investigationDate_txt, which
     * init sets to the current time and button_click later splits into the investigation date and
     * time it sends.
     */
    TextView investigationDate_txt, reporting_time_txt, incident_date_txt, location_txt,
            incident_time_txt, reported_by_txt, incident_type_txt, investigation_number, incident_description, tv_print_witness, tv_print_images_text;
    /**
     * Loss amounts, read as raw text at submit and sent unchanged, so no numeric check is made on
     * them. They must be non-empty only when the loss spinner holds an entry other than the
     * placeholder and the no string; with no selected they are still sent, possibly empty.
     */
    TextInputEditText incidentDate_inv_editText, incidentTime_inv_editText, materialLoss_et, manpowerLoss_et, totalLoss_et, productivityLoss_et;
    /**
     * Wrappers read through getEditText() at submit. The incident date and time layouts hold the
     * text written by the pickers, dd-MMM-yyyy and HH:mm, which button_click converts before
     * sending; the short and long term action layouts must both be non-empty.
     */
    TextInputLayout shortTermActionTextinputlayout, longTermActionTextinputlayout, incidentDateTextInputLayout, incidentTimeTextInputLayout;
    /**
     * Free text of comma-separated names with suggestions from arrSiteEhsInchargeName. At submit
     * each trimmed name is looked up in that list and replaced by the id at the same index; names
     * not in the list are dropped, and if none match, the submit is refused as blank.
     */
    MultiAutoCompleteTextView investigatedBy_matv;
    /**
     * incidentType_spinner and cause_spinner have no adapter until getdata succeeds, so their
     * selected position stays -1 and button_click refuses to submit. loss_spinner is filled in
     * onCreate from yesNoList.
     */
    Spinner incidentType_spinner, cause_spinner, loss_spinner;
    /**
     * Bottom sheet offering camera or gallery. It is built in onCreate after the camera icon's
     * listener is set; the listener only reads it when tapped, by which time it is assigned.
     */
    BottomSheetMaterialDialog imageDialog;
    /**
     * main_ll and other_ll each end in one trailing child that the why-row logic skips: addWhy
     * inserts before it, removeWhy deletes the child just before it, and button_click reads all
     * children but the last, so that child must stay last. damage_ll holds the loss inputs toggled
     * by loss_spinner; imageThumbLayout receives new photo thumbnails.
     */
    LinearLayout main_ll, other_ll, witnessLayout, damage_ll, imageThumbLayout;
    Snackbar snackbar;
    Button addMainBtn, otherAddBtn, removeMainBtn, otherRemoveBtn, submitBtn;
    /**
     * Several of these lists are read in parallel by index: arrSiteEhsInchargeName with
     * arrSiteEHSInchargeId and arrEhsInchargeEmpCode, incidentTypeName with incidentTypeId, and
     * causeOfIncidentName with causeOfIncidentId. arr_image_string and imgFile grow by one per
     * added photo, together with bitmapList, while arrayListForImg holds the images already
     * attached to the incident.
     */
    ArrayList<String> arrSiteEhsInchargeName, arrSiteEHSInchargeId, causeOfIncidentName, causeOfIncidentId, arrEhsInchargeEmpCode, incidentTypeName,
            incidentTypeId, arrayListForImg, imgFile, yesNoList, arr_image_string;
    /**
     * Incident being investigated, taken from the investigation extra. onCreate and getParams call
     * it without a null check, so the activity has to be started with that extra.
     */
    Investigation investigation;
    Projects projects;
    /**
     * Signed-in user; its employee id decides whether the submit button is shown and is sent as
     * createdBy.
     */
    Users users;
    /**
     * Passed on unchanged to the screen opened after a successful save, along with projects, users
     * and permission.
     */
    ArrayList<Projects> projectList;
    ArrayList<Bitmap> bitmapList;
    CoordinatorLayout baseLayout;
    HorizontalScrollView hori_images;
    /**
     * Requests append endpoint names straight onto BASE_URL, as in BASE_URL +
     * "IncidentList?projectId=" + projectId, so it must end where a name can follow. file_path is
     * the camera output path; onSaveInstanceState stores it so a recreated activity can still find
     * the photo.
     */
    String BASE_URL = "", status = "", file_path = "";
    /**
     * img_tag is the tag for the next thumbnail. It starts at 0 and rises by one per thumbnail,
     * and each caller of showImage appends the photo's path to imgFile just before, so tag n names
     * imgFile.get(n).
     */
    int view_img = 0, img_tag = 0;
    /**
     * projectId comes straight from the extras when the screen was opened from a notification,
     * otherwise from projects. androidUrl is set only in the notification case and is handed back
     * to NotificationReceivedActivity after a save.
     */
    String projectId = "", androidUrl = "";
    /**
     * Camera target file. The captured photo is read from this file, not from the result intent,
     * so it must point at the same path handed to the camera.
     */
    File outFile;
    /**
     * Progress dialog built in onCreate and shown while a camera photo is processed and while the
     * submit request runs.
     */
    Dialog loadingDialog;
    /**
     * Horizontal list of the incident's existing images, fed by FilePathAdapter with
     * arrayListForImg.
     */
    RecyclerView recycler_view_create;
    /**
     * Received from the extras and only passed on to the next screen after a save.
     */
    Permission permission;
    TextView floor_txt, name_of_injured_person_txt, other_loc_txt;
    /**
     * Optional rows that onCreate hides when the incident has no other location or no injured
     * person name.
     */
    LinearLayout ll_other_loc, nameOfInjuredPersonLayout, dateOfBirthLayout;
    ImageView camera, back;
    CardView card_view_witness;
    /**
     * image_string holds only the latest encoded photo; the full set is in arr_image_string. The
     * four loss strings are copied from their edit texts on each submit and read by getParams when
     * the request body is built.
     */
    String image_string = "", totalLoss = "", productivityLoss = "",
            manpowerLoss = "", materialLossDamage = "";

    /**
     * Helper that closes the progress dialog from the photo, response and error paths.
     */
    DismissDialog dismissDialog = new DismissDialog();
    //Input Values
    String short_corrective_action = "", long_corrective_action = "", reporting_date = "", reporting_time = "";
    /**
     * Holds the typed names first, then button_click overwrites it with the comma-joined ids that
     * are sent; like the input strings above, it is reset from the views on every submit.
     */
    String investigated_by = "";
    /**
     * current_date and current_time are split from the timestamp init put in
     * investigationDate_txt, as yyyy-MM-dd and HH:mm:ss.
     */
    String current_date = "";
    String current_time = "";
    /**
     * Submit address, rebuilt as BASE_URL + "addIncident" on each submit that passes every check.
     */
    String UPDATE_URL = "";
    private String TAG = getClass().getSimpleName();
    /**
     * Shared by both pickers: each dialog opens at this calendar's current fields and writes its
     * choice back, so picking a time keeps the date chosen earlier and the reverse. Only the
     * formatted text in the edit texts is read at submit, not the calendar.
     */
    Calendar calendar = Calendar.getInstance();

    /**
     * Setup order matters: the saved camera path is restored first, the layout is added to the
     * drawer from the base activity, and the extras are read before any field uses investigation,
     * users or projects. getdata starts before the listeners are set, but Volley delivers its
     * reply on a later main-thread turn, after onCreate has returned, so every view and listener
     * exists by then.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the activity is recreated while a capture is pending, the path saved in
        // onSaveInstanceState rebuilds outFile, so the 3300 result can still load the photo. An
        // empty or missing value leaves outFile unset.
        if (savedInstanceState != null && !TextUtils.isEmpty(savedInstanceState.getString("file_path"))) {
            file_path = savedInstanceState.getString("file_path");
            outFile = new File(file_path);
        }
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.activity_investigation_create, null, false);
        // Inflating with a null parent drops the root's layout attributes; addView then gives it
        // the drawer's default params. Index 0 makes it the first child of mDrawerLayout.
        mDrawerLayout.addView(rootView, 0);
        tittleText.setText("Investigation");
        Log.e(TAG, "Investigation Create");
        shortTermActionTextinputlayout = findViewById(R.id.investigationCreate_short_textInput);
        damage_ll = findViewById(R.id.incidentCreate_damageLayout);
        imgFile = new ArrayList<>();
        card_view_witness = findViewById(R.id.card_view_witness);
        dateOfBirthLayout = findViewById(R.id.ll_date_of_birth);
        name_of_injured_person_txt = findViewById(R.id.investigationCreate_nameOfInjuredPerson);
        nameOfInjuredPersonLayout = findViewById(R.id.ll_name_of_injured_person);
        other_loc_txt = findViewById(R.id.investigationCreate_other_loc);
        floor_txt = findViewById(R.id.investigationCreate_floor);
        tv_print_witness = findViewById(R.id.tv_print_witness);
        ll_other_loc = findViewById(R.id.ll_other_loc);
        recycler_view_create = findViewById(R.id.recycler_view_create);
        // Existing incident images scroll sideways in one row.
        recycler_view_create.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        loss_spinner = findViewById(R.id.incidentCreate_damage_spinner);
        tv_print_images_text = findViewById(R.id.tv_print_images_text);
        /*Select spinner**/
        yesNoList = new ArrayList<>();
        // Built in display order: position 0 the select placeholder, 1 yes, 2 no. button_click
        // turns the selected position back into the text at that index and compares it with the
        // same resources, so the order and strings must stay in step with the adapter.
        yesNoList = new ArrayList<>();
        yesNoList.add(getResources().getString(R.string.select));
        yesNoList.add(getResources().getString(R.string.yes));
        yesNoList.add(getResources().getString(R.string.no));
        ArrayAdapter<String> arrayAdapter1 = new ArrayAdapter<>
                (getApplicationContext(), R.layout.layout_textview2, yesNoList);
        arrayAdapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        loss_spinner.setAdapter(arrayAdapter1);
        longTermActionTextinputlayout = findViewById(R.id.investigationCreate_long_textInput);
        incidentDateTextInputLayout = findViewById(R.id.investigationCreate_invest_incidentDate_textInput);
        incidentTimeTextInputLayout = findViewById(R.id.investigationCreate_invest_incidentTime_textInput);
        materialLoss_et = findViewById(R.id.incidentCreate_materialLoss_editText);
        manpowerLoss_et = findViewById(R.id.incidentCreate_manpowerLoss_editText);
        productivityLoss_et = findViewById(R.id.incidentCreate_productivityLoss_editText);
        totalLoss_et = findViewById(R.id.incidentCreate_totalLoss_editText);
        camera = findViewById(R.id.capturepicture);
        imageThumbLayout = findViewById(R.id.imageLayout);
        loss_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // The damage inputs appear only when the selected text equals "Yes" ignoring case;
                // the placeholder, no, or any other text hides them. The comparison is against
                // this literal, not the yes string resource used to fill the list.
                if (adapterView.getSelectedItem().toString().equalsIgnoreCase("Yes")) {
                    damage_ll.setVisibility(View.VISIBLE);
                } else {
                    damage_ll.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        // One bitmap per added photo, kept in step with arr_image_string and imgFile.
        bitmapList = new ArrayList<Bitmap>();
        arr_image_string = new ArrayList<String>();
        // Opens the camera-or-gallery sheet; imageDialog is assigned a few lines below, before any
        // tap can arrive.
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageDialog.show();
            }
        });
        // The positive Click button leads to the camera through permissions(1), the negative
        // Select button to the gallery through permissions(2); each dismisses the sheet right
        // after. Being cancelable, a tap outside closes it with neither action.
        imageDialog = new BottomSheetMaterialDialog.Builder(InvestigationCreateActivity.this)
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
        // All later setup reads from these extras. Callers must pass at least investigation and
        // users, and projects unless fromNotification is set, since each is used below without a
        // null check.
        Bundle intent = getIntent().getExtras();
        if (intent != null) {
            investigation = (Investigation) intent.getSerializable("investigation");
            BASE_URL = intent.getString("BASE_URL", BASE_URL);
            projects = (Projects) intent.getSerializable("projects");
            users = (Users) intent.getSerializable("users");
            projectList = (ArrayList<Projects>) intent.getSerializable("projectlist");
            permission = (Permission) intent.getSerializable("permission");
            status = intent.getString("status");
            // A non-null fromNotification string, whatever its value, selects the notification
            // path: projectId and androidUrl come from the extras instead of projects. The same
            // test picks the destination after a save.
            if (intent.getString("fromNotification") != null) {
                projectId = intent.getString("projectId");
                androidUrl = intent.getString("androidUrl");
            } else {
                projectId = projects.getProjectId();
            }
        }
        investigatedBy_matv = findViewById(R.id.investigationCreate_invesstigatedBy_editText);
        cause_spinner = findViewById(R.id.investigationCreate_cause_spinner);
        investigationDate_txt = findViewById(R.id.investigationCreate_investigationTime);
        main_ll = findViewById(R.id.investigationCreate_mainBranch_ll);
        reporting_time_txt = findViewById(R.id.investigationCreate_reportingTime);
        incident_date_txt = findViewById(R.id.incident_date_textview);
        location_txt = findViewById(R.id.investigationCreate_location);
        incident_time_txt = findViewById(R.id.incident_time_textview);
        reported_by_txt = findViewById(R.id.reported_by_textview);
        incident_type_txt = findViewById(R.id.investigationCreate_incidentType);
        investigation_number = findViewById(R.id.investigation_number_txt);
        other_ll = findViewById(R.id.investigationCreate_otherBranch_ll);
        addMainBtn = findViewById(R.id.investigationCreate_add_mainBtn);
        incident_description = findViewById(R.id.incident_description);
        otherAddBtn = findViewById(R.id.investigationCreate_add_otherBtn);
        removeMainBtn = findViewById(R.id.investigationCreate_remove_mainBtn);
        otherRemoveBtn = findViewById(R.id.investigationCreate_remove_otherBtn);
        incidentDate_inv_editText = findViewById(R.id.investigationCreate_invest_incidentDate_editText);
        incidentTime_inv_editText = findViewById(R.id.investigationCreate_invest_incidentTime_editText);
        submitBtn = findViewById(R.id.investigationCreate_submit_btn);
        baseLayout = findViewById(R.id.investigationCreate_baseLayout);
        incidentType_spinner = findViewById(R.id.investigationCreate_type_spinner);
        witnessLayout = findViewById(R.id.investigationCreate_witnessLayout);
        location_txt.setText(investigation.getLocation());
        // Cancelable, so Back can hide the dialog while a request is still running; the request is
        // not cancelled and its callbacks still dismiss the dialog afterwards.
        loadingDialog = new Dialog(this);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(true);
        Log.e(TAG, "emp_id=" + users.name + ",reported_by=" + investigation.getReported_by());
        arrayListForImg = new ArrayList<>();
        // The empty list created just above is replaced by the incident's own image list, which
        // may be null; then no adapter is set and the recycler stays empty.
        arrayListForImg = investigation.getImages();
        if (arrayListForImg != null) {
            FilePathAdapter filePathAdapter = new FilePathAdapter(InvestigationCreateActivity.this, arrayListForImg);
            recycler_view_create.setAdapter(filePathAdapter);
        }
        // The submit button is shown only when the user's employee id equals, ignoring case, the
        // incident's EHS or PM employee id. For anyone else the fields stay editable but nothing
        // can be sent.
        if (investigation.getEhs_emp_id().equalsIgnoreCase(users.getEmployee_id()) ||
                investigation.getPm_emp_id().equalsIgnoreCase(users.getEmployee_id())
        ) {
            submitBtn.setVisibility(View.VISIBLE);
        } else {
            submitBtn.setVisibility(View.GONE);
        }
        floor_txt.setText(investigation.getFloor_name());
        // The other-location and injured-person rows appear only for values that are non-null and
        // not blank after trimming; a value of only spaces hides the row.
        if (investigation.getOther_loc_name() != null && !investigation.getOther_loc_name().trim().isEmpty()) {
            ll_other_loc.setVisibility(View.VISIBLE);
            other_loc_txt.setText(investigation.getOther_loc_name());
        } else {
            ll_other_loc.setVisibility(View.GONE);
        }
        if (investigation.getInjuredName() != null && !investigation.getInjuredName().trim().isEmpty()) {
            nameOfInjuredPersonLayout.setVisibility(View.VISIBLE);
            name_of_injured_person_txt.setText(investigation.getInjuredName());
        } else {
            nameOfInjuredPersonLayout.setVisibility(View.GONE);
        }
        incident_type_txt.setText(investigation.getIncident_type());
        incident_description.setText(investigation.getIncident_desc());
        reported_by_txt.setText(investigation.getReported_by());
        incident_date_txt.setText(investigation.getIncident_date());
        investigation_number.setText(investigation.getIncident_number());
        incident_time_txt.setText(investigation.getIncident_time());
        reporting_time_txt.setText(investigation.getReporting_date_time());
        // Witness cards and their heading are made visible only when the incident carries at least
        // one witness; otherwise their visibility is left as the layout sets it.
        if (investigation.getWitnessModelArrayList() != null && !investigation.getWitnessModelArrayList().isEmpty()) {
            if (investigation.getWitnessModelArrayList() != null && investigation.getWitnessModelArrayList().size() > 0) {
                tv_print_witness.setVisibility(View.VISIBLE);
                card_view_witness.setVisibility(View.VISIBLE);
                addWitnessData(investigation.getWitnessModelArrayList());
            }
        }
        Date date = new Date();
        DateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy, HH:mm:ss", Locale.US);
        // Each edit re-runs getSize, which lets the field gain a line whenever the text fills its
        // current line limit.
        investigatedBy_matv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                getSize();
            }
        });
        // This loads the spinner masters and the EHS name list asynchronously. Until the response
        // arrives, incidentTypeId, causeOfIncidentId and arrSiteEhsInchargeName hold either
        // nothing or only the placeholder, so button_click refuses a submit until they have loaded.
        getdata();
        // These buttons pass 0 for the main branch and 1 for the second branch; addWhy and
        // removeWhy read the same codes.
        addMainBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addWhy(0);
            }
        });

        otherAddBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addWhy(1);
            }
        });
        removeMainBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeWhy(0);
            }
        });
        otherRemoveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeWhy(1);
            }
        });
        incidentDate_inv_editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens at the shared calendar's current date, today until a date has been picked;
                // dateSetListener writes the choice back and formats it.
                new DatePickerDialog(InvestigationCreateActivity.this, dateSetListener,
                        calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
        incidentTime_inv_editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens in 24-hour mode at the calendar's hour and minute, matching the HH:mm text
                // the listener writes.
                new TimePickerDialog(InvestigationCreateActivity.this, time,
                        calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();
            }
        });
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A ParseException escaping button_click is only printed; no snackbar is shown,
                // and since the request is queued as the method's last step, none is sent for that
                // tap.
                try {
                    button_click();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The tag must be an Integer index into arrayListForImg, the incident's existing
            // images; that entry is handed to ZoomActivity as the image extra. Views that are not
            // ImageViews are ignored.
            if (v instanceof ImageView) {
                int tag = (int) v.getTag();
                Intent intent = new Intent(InvestigationCreateActivity.this, ZoomActivity.class);
                intent.putExtra("image", arrayListForImg.get(tag));
                startActivity(intent);
                Log.e(TAG, "img_tag=" + tag);
            }
        }
    };

    View.OnClickListener onClickListenerImg = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Same as the listener above but indexes imgFile, the paths of photos added on this
            // screen. showImage tags thumbnails 0, 1, 2 in the order their paths were appended, so
            // the third photo added opens imgFile.get(2).
            if (v instanceof ImageView) {
                int tag = (int) v.getTag();
                Intent intent = new Intent(InvestigationCreateActivity.this, ZoomActivity.class);
                intent.putExtra("image", imgFile.get(tag));
                startActivity(intent);
                Log.e(TAG, "img_tag=" + tag);
            }
        }
    };

    /**
     * Adds one thumbnail for a just-added photo to imageThumbLayout. Callers append the photo's
     * path to imgFile first, so the tag given here lines up with that path.
     */
    private void showImage(Bitmap bitmap) {
        ImageView imageView = new ImageView(getApplicationContext());
        // Tag is the index of this image in imgFile
        imageView.setTag(img_tag++);
        imageView.setOnClickListener(onClickListenerImg);
        // MATCH_PARENT both ways with weight 1: in a horizontal container the thumbnails share the
        // width equally and each shrinks as more are added. setMargins takes pixels, so the 5 is
        // not scaled by screen density.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        params.setMargins(5, 5, 5, 5);
        params.weight = 1;
        imageView.setLayoutParams(params);
        imageView.setImageBitmap(bitmap);
        imageThumbLayout.addView(imageView);
    }

    /**
     * ch 1 means camera, any other value the gallery. When the needed permissions are held the
     * capture or pick intent starts at once; otherwise only the runtime permission request is
     * made, with code 3200 for camera and 3100 for gallery.
     */
    private void permissions(int ch) {
        if (ch == 1) {
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum is 0 only when both
            // write storage and camera are granted; one denial gives -1 and leads to the request.
            // The request also asks for read storage, which this sum does not test.
            if ((ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) +
                    ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3200);
            } else {
                dispatchTakePictureIntent2();
            }
        } else {
            if ((ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3100);
            } else {
                dispatchSelectPictureIntent();
            }
        }
    }

    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // The chosen day is stored in the shared calendar and shown as two-digit day,
            // three-letter US month and four-digit year, the form button_click converts to
            // yyyy-MM-dd.
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            incidentDate_inv_editText.setText(new SimpleDateFormat("dd-MMM-yyyy", Locale.US).format(calendar.getTime()));
        }
    };
    TimePickerDialog.OnTimeSetListener time = new TimePickerDialog.OnTimeSetListener() {

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            // The hour is stored in 24-hour form and shown as HH:mm, so five past two in the
            // afternoon reads 14:05; button_click later adds seconds to give 14:05:00.
            calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            calendar.set(Calendar.MINUTE, minute);
            incidentTime_inv_editText.setText(new SimpleDateFormat("HH:mm", Locale.US).format(calendar.getTime()));
        }
    };

    /**
     * Handles two request codes: 3300 for a camera capture into outFile and 3000 for a gallery
     * pick. Both paths compress the image, encode it as Base64 PNG, and append it to
     * arr_image_string, bitmapList and imgFile before showing a thumbnail, so the three lists keep
     * the same length.
     */
    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result intent is not read for a capture; the photo is loaded from outFile, which
        // onCreate rebuilds if the activity was recreated meanwhile.
        if (requestCode == 3300 && resultCode == RESULT_OK) {
            loadingDialog.show();
            // The work runs 3000 ms later on the main thread's looper, with the loading dialog up
            // in the meantime; the compression itself also runs on that thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Compressor scales and recompresses the captured file into a bitmap; a
                        // null result adds nothing to the lists.
                        final Bitmap yourImg = Compressor.getDefault(getApplicationContext()).compressToBitmap(outFile);
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        if (yourImg != null) {
                            // PNG is lossless, so the quality argument of 100 has no effect, and
                            // the encoded text can be larger than the compressed source file.
                            yourImg.compress(Bitmap.CompressFormat.PNG, 100, baos);
                            byte[] imageByte = baos.toByteArray();
                            // NO_WRAP keeps the Base64 text on one line, so it sits in a JSON
                            // string without embedded line breaks.
                            image_string = Base64.encodeToString(imageByte, Base64.NO_WRAP);
                            arr_image_string.add(image_string);
                            bitmapList.add(yourImg);
                            // The camera path is appended before showImage so the thumbnail's tag
                            // indexes this entry.
                            imgFile.add(file_path);
                            showImage(yourImg);
                            if (loadingDialog != null)
                                dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                    } catch (OutOfMemoryError error) {
                        if (loadingDialog != null)
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        Toast.makeText(getApplicationContext(), "Large Image", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        if (loadingDialog != null)
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        e.printStackTrace();
                    }
                }
            }, 3000);
        }
        // Gallery pick: the content URI is turned into a file path through the DATA column,
        // because the image is then loaded from a File.
        if (requestCode == 3000 && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            String filePath = null;
            // With no cursor, the URI's own path is used as the file path.
            if (cursor == null) {
                filePath = uri.getPath();
            } else {
                // With no row or no DATA column (getColumnIndex returns -1), the path stays null
                // and the image is skipped.
                if (cursor.moveToFirst()) {
                    int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (idx >= 0) {
                        filePath = cursor.getString(idx);
                    }
                }
            }
            // An empty or null path skips the image with no message.
            if (!TextUtils.isEmpty(filePath)) {
                File file = new File(filePath);
                // Existence is only logged; a missing file still goes to the compressor, and any
                // failure there ends in the catch below.
                if (file.exists()) {
                    Log.e("FileExist", "Files exists!!");
                } else {
                    Log.e("FileExist", "Files doesn't exist!!");
                }
                try {
                    // Same encoding and list updates as the camera path, but done at once rather
                    // than after a delay, and without the loading dialog.
                    final Bitmap bitmap = Compressor.getDefault(getApplicationContext()).compressToBitmap(file);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    if (bitmap != null) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                        byte[] imageByte = baos.toByteArray();
                        image_string = Base64.encodeToString(imageByte, Base64.NO_WRAP);
                        arr_image_string.add(image_string);
                        bitmapList.add(bitmap);
                        imgFile.add(filePath);
                        showImage(bitmap);
                    }
                } catch (OutOfMemoryError error) {
                    Toast.makeText(getApplicationContext(), "Large Image", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Saves the camera output path so onCreate can rebuild outFile after recreation; an empty path
     * is stored as is and ignored on restore.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("file_path", file_path);
    }

    /**
     * Starts the system picker for images with request code 3000, handled in onActivityResult.
     */
    private void dispatchSelectPictureIntent() {
        Intent i = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        i.setType("image/*");
        i.putExtra("return-data", true);
        startActivityForResult(i, 3000);
    }

    /**
     * Prepares a file in a BaseProductAllImage folder under the public Pictures directory and asks
     * the camera to write there. The name is the current time as yyyyMMddHHmmss, fourteen digits,
     * plus .jpg.
     */
    private void dispatchTakePictureIntent2() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File f = new File(Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_PICTURES), "BaseProductAllImage");
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss");
        Date now = new Date();
        String fileName = formatter.format(now);
        // Stored in the field before the camera starts, so onSaveInstanceState can keep it if the
        // activity is recreated during capture.
        file_path = f.getPath() + File.separator + "" + fileName + ".jpg";
        outFile = new File(file_path);
        // Parent folders and an empty file are created up front when the path is new; an
        // IOException is only printed and the capture still starts.
        if (!outFile.exists()) {
            outFile.getParentFile().mkdirs();
            try {
                outFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        outFile.toString();
        // The authority must match a FileProvider declared as the package name plus .provider;
        // getUriForFile throws IllegalArgumentException if outFile lies outside that provider's
        // configured paths.
        Uri fileUri = FileProvider.getUriForFile(InvestigationCreateActivity.this, getApplicationContext().getPackageName() + ".provider", outFile);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        startActivityForResult(takePictureIntent, 3300);
    }

    /**
     * Starts a capture under request code 3300 only when some app can handle the intent, and
     * passes no output location.
     */
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(takePictureIntent, 3300);
        }
    }

    /**
     * Gathers every input, converts names to ids and builds the JSON payloads first, then
     * validates in a fixed order and sends only if all checks pass. The first failing check shows
     * one red snackbar and stops; each tap rebuilds everything from the views.
     */
    private void button_click() throws ParseException {
        ArrayList<String> incidentTypeIdData = new ArrayList<String>();
        // arrSiteEhsInchargeName stays null until getdata's parse reaches the EHS list, and a
        // spinner with no adapter reports position -1, so this refuses a submit made before the
        // masters have loaded.
        if (arrSiteEhsInchargeName == null || incidentType_spinner.getSelectedItemPosition() < 0
                || cause_spinner.getSelectedItemPosition() < 0) {
            Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
            return;
        }
        investigated_by = investigatedBy_matv.getText().toString();
        Log.e(TAG, "investigated by=" + investigated_by);
        // split drops trailing empty pieces, and each piece is trimmed before lookup. The comma
        // tokenizer leaves text like "A, B, ", which splits into "A", " B" and " "; the blank
        // piece is ignored unless some EHS entry has an empty name, so the ids of A and B are
        // kept.
        String[] arraySplit = investigated_by.split(",");

        for (int i = 0; i < arraySplit.length; i++) {
            // indexOf returns the first exact, case-sensitive match, so among duplicate names the
            // first id wins, and a name typed twice adds its id twice.
            int j = arrSiteEhsInchargeName.indexOf(arraySplit[i].trim());
            if (j != -1) {
                String id = arrSiteEHSInchargeId.get(j);
                Log.e(TAG, "name=" + arraySplit[i] + ",id=" + id);
                incidentTypeIdData.add(id);
            }
        }
        materialLossDamage = materialLoss_et.getText().toString();
        manpowerLoss = manpowerLoss_et.getText().toString();
        productivityLoss = productivityLoss_et.getText().toString();
        totalLoss = totalLoss_et.getText().toString();

        // For ids 12 and 7 the list prints "[12, 7]" and becomes "12,7"; with no matched names it
        // prints "[]" and becomes empty, which the investigated-by check below rejects.
        String csv = incidentTypeIdData.toString();                   // Converting Array to String
        csv = csv.substring(1, csv.length() - 1).replace(", ", ",");  // Removing brackets and spaces after commas
        investigated_by = csv;                                        // Final CSV string
        Log.e(TAG, "csv=" + investigated_by);

        int incidentType = incidentType_spinner.getSelectedItemPosition();
        // The spinner position maps straight into the id list, so the name and id lists must stay
        // in step, placeholder included. A submit before getdata has filled the lists is refused
        // above.
        String incident_type_id = incidentTypeId.get(incidentType);
        // Same position-to-id mapping for causes; position 0 gives the placeholder id
        // Constants.select, which the checks below reject.
        int causeOfIncident = cause_spinner.getSelectedItemPosition();
        String cause_of_incident_id = causeOfIncidentId.get(causeOfIncident);
        // The value sent as damage_to_any_loss_or_environment is the displayed text at this
        // position, not an index, and the loss checks below compare that text.
        int loss = loss_spinner.getSelectedItemPosition();
        String str_loss_of_damage_to_property = yesNoList.get(loss);
        // Each added photo becomes an object with one imageText key holding its Base64 text; the
        // array is empty when no photo was added, and the incident's existing images are not
        // included.
        JSONArray ImgjsonArray = new JSONArray();
        for (int i = 0; i < arr_image_string.size(); i++) {
            JSONObject jsonObject = new JSONObject();
            Log.e(TAG, "imageText=" + arr_image_string.get(i));
            try {
                jsonObject.put("imageText", arr_image_string.get(i));
                ImgjsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        JSONArray root_cause_analysis_mainArray = new JSONArray();
        // Every child but the trailing one is read: with two why rows main_ll has three children,
        // so i runs over 0 and 1. Each answer is sent with its field's hint as the question, and a
        // child without whyLayout_editText is skipped.
        Log.e(TAG, "child count=" + (main_ll.getChildCount() - 1));
        for (int i = 0; i < main_ll.getChildCount() - 1; i++) {
            TextInputEditText value1 = main_ll.getChildAt(i).findViewById(R.id.whyLayout_editText);
            JSONObject rootCause_1 = new JSONObject();
            if (value1 != null) {
                if (value1 != null) {
                    Log.e(TAG, "value1=" + value1.getText().toString() +
                            ",ques1=" + value1.getHint());
                }
                String value1_ans = value1.getText().toString();
                String value1_ques = value1.getHint().toString();
                try {
                    rootCause_1.put("ans", value1_ans);
                    rootCause_1.put("ques", value1_ques);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                root_cause_analysis_mainArray.put(rootCause_1);
            }
        }

        JSONArray root_cause_analysis_2_mainArray = new JSONArray();
        // The second branch reads the same kind of rows but sends the fixed question "why" instead
        // of the hint; every child but the trailing one must contain whyLayout_editText.
        for (int i = 0; i < other_ll.getChildCount() - 1; i++) {
            TextInputEditText value1 = other_ll.getChildAt(i).findViewById(R.id.whyLayout_editText);
            JSONObject rootCause_2 = new JSONObject();
            String value1_ans = value1.getText().toString();
            try {
                rootCause_2.put("ans", value1_ans);
                rootCause_2.put("ques", "why");
                root_cause_analysis_2_mainArray.put(rootCause_2);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Read through the wrapping layouts, whose getEditText() returns the edit text each one
        // holds.
        short_corrective_action = shortTermActionTextinputlayout.getEditText().getText().toString();
        long_corrective_action = longTermActionTextinputlayout.getEditText().getText().toString();
        reporting_date = incidentDateTextInputLayout.getEditText().getText().toString();
        Log.e(TAG, "reporting_date=" + reporting_time);
        reporting_time = incidentTimeTextInputLayout.getEditText().getText().toString();
        // Timestamp text set by init in dd-MMM-yyyy, HH:mm:ss form; it is split into date and time
        // just before sending.
        String date_time = investigationDate_txt.getText().toString();

        // Checks run in this order: incident type, cause, loss selection, then the four loss
        // amounts when loss is not no, then a why row in each branch, investigated by, short and
        // long term action, reporting date and time. The placeholder's id equals Constants.select,
        // so leaving a spinner at position 0 fails here.
        if (incident_type_id != null && !incident_type_id.isEmpty()) {
            if (!incident_type_id.equalsIgnoreCase(Constants.select)) {
                if (cause_of_incident_id != null && !cause_of_incident_id.isEmpty()) {
                    if (!cause_of_incident_id.equalsIgnoreCase(Constants.select)) {
                        if (str_loss_of_damage_to_property != null && !str_loss_of_damage_to_property.isEmpty()) {
                            if (!str_loss_of_damage_to_property.equalsIgnoreCase(Constants.select)) {
                                // Any text but the no string lands in this branch, so the four
                                // loss amounts are required. This branch and the else branch below
                                // build the same request; a change to the payload or its handling
                                // must be made in both.
                                if (!str_loss_of_damage_to_property.equalsIgnoreCase(getResources().getString(R.string.no))) {
                                    if (materialLossDamage == null || materialLossDamage.isEmpty()) {
                                        Snackbar snackbar = Snackbar.make(baseLayout, "Loss of damage to material could not be blank !", Snackbar.LENGTH_SHORT);
                                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                        snackbar.show();
                                    } else {
                                        if (!str_loss_of_damage_to_property.equalsIgnoreCase(getResources().getString(R.string.no))) {
                                            if (manpowerLoss == null || manpowerLoss.isEmpty()) {
                                                Snackbar snackbar = Snackbar.make(baseLayout, "Man power loss could not be blank !", Snackbar.LENGTH_SHORT);
                                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                                snackbar.show();
                                            } else {
                                                if (!str_loss_of_damage_to_property.equalsIgnoreCase(getResources().getString(R.string.no))) {
                                                    if (productivityLoss == null || productivityLoss.isEmpty()) {
                                                        Snackbar snackbar = Snackbar.make(baseLayout, "Productivity loss could not be blank !", Snackbar.LENGTH_SHORT);
                                                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                                        snackbar.show();
                                                    } else {
                                                        if (!str_loss_of_damage_to_property.equalsIgnoreCase(getResources().getString(R.string.no))) {
                                                            if (totalLoss == null || totalLoss.isEmpty()) {
                                                                Snackbar snackbar = Snackbar.make(baseLayout, "Total loss could not be blank !", Snackbar.LENGTH_SHORT);
                                                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                                                snackbar.show();
                                                            }else if (main_ll != null && main_ll.getChildCount() > 1) {
                                                                // More than one child means at least one why row
                                                                // besides the trailing child; only the count is
                                                                // checked, so empty answers pass.
                                                                if (other_ll != null && other_ll.getChildCount() > 1) {
                                                                    // investigated_by here is the joined id list, so
                                                                    // names that were typed but not found in the EHS
                                                                    // list count as blank.
                                                                    if (investigated_by != null && !investigated_by.isEmpty()) {
                                                                        if (short_corrective_action != null && !short_corrective_action.isEmpty()) {
                                                                            if (long_corrective_action != null && !long_corrective_action.isEmpty()) {
                                                                                if (reporting_date != null && !reporting_date.isEmpty()) {
                                                                                    if (reporting_time != null && !reporting_time.isEmpty()) {
                                                                                        // Conversions to the server's form: reporting date
                                                                                        // from dd-MMM-yyyy to yyyy-MM-dd, reporting time
                                                                                        // from HH:mm to HH:mm:ss, and the init timestamp
                                                                                        // split into its date and time. Each submit re-reads
                                                                                        // the raw inputs before this, so converting these
                                                                                        // fields in place does not stack across retries.
                                                                                        reporting_date = Constants.convertDateFormat(reporting_date, "dd-MMM-yyyy", "yyyy-MM-dd");
                                                                                        reporting_time = Constants.convertDateFormat(reporting_time, "HH:mm", "HH:mm:ss");
                                                                                        current_date = Constants.convertDateFormat(date_time, "dd-MMM-yyyy, HH:mm:ss", "yyyy-MM-dd");
                                                                                        current_time = Constants.convertDateFormat(date_time, "dd-MMM-yyyy, HH:mm:ss", "HH:mm:ss");
                                                                                        Log.e(TAG, "short_corrective_action=" + short_corrective_action);
                                                                                        Log.e(TAG, "long_corrective_Action=" + long_corrective_action);
                                                                                        Log.e(TAG, "reporting_date=" + reporting_date);
                                                                                        Log.e(TAG, "reporting_time=" + reporting_time);
                                                                                        Log.e(TAG, "date=" + current_date);
                                                                                        Log.e(TAG, "time=" + current_time);
                                                                                        UPDATE_URL = BASE_URL + "addIncident";
                                                                                        loadingDialog.show();
                                                                                        // POST with form fields; Volley calls getParams when
                                                                                        // it builds the body, not here.
                                                                                        StringRequest back = new StringRequest(Request.Method.POST, UPDATE_URL,
                                                                                                new Response.Listener<String>() {
                                                                                                    @Override
                                                                                                    public void onResponse(String response) {
                                                                                                        try {
                                                                                                            Log.e(TAG, "resP_code=" + response);
                                                                                                            // The dialog is closed before parsing, so a reply
                                                                                                            // that is not JSON still shows the error snackbar
                                                                                                            // below on a usable screen.
                                                                                                            loadingDialog.dismiss();
                                                                                                            JSONObject jsonObject = new JSONObject(response);
                                                                                                            // Only a status of success, ignoring case, counts as
                                                                                                            // saved; any other status keeps the user on this
                                                                                                            // form with their input.
                                                                                                            if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                                                                                                                dismissDialog.dismissProgressDialog(loadingDialog);
                                                                                                                Intent intent = null;
                                                                                                                // The destination follows how this screen was
                                                                                                                // opened: the fromNotification extra leads back to
                                                                                                                // NotificationReceivedActivity with the project id
                                                                                                                // and URL, otherwise IncidentHomeActivity starts
                                                                                                                // with NEW_TASK and CLEAR_TOP, which closes the
                                                                                                                // screens above it if it is already in the task.
                                                                                                                Bundle bundle2 = getIntent().getExtras();
                                                                                                                Bundle bundle = new Bundle();
                                                                                                                if (bundle2 != null) {
                                                                                                                    if (bundle2.getString("fromNotification") != null) {
                                                                                                                        intent = new Intent(InvestigationCreateActivity.this, NotificationReceivedActivity.class);
                                                                                                                        bundle.putString("projectId", projectId);
                                                                                                                        bundle.putString("androidUrl", androidUrl);
                                                                                                                    } else {
                                                                                                                        intent = new Intent(InvestigationCreateActivity.this, IncidentHomeActivity.class);
                                                                                                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                                                                                    }
                                                                                                                }
                                                                                                                // The session objects and base URL received at start
                                                                                                                // are handed on to the next screen.
                                                                                                                bundle.putSerializable("projects", projects);
                                                                                                                bundle.putSerializable("users", users);
                                                                                                                bundle.putSerializable("permission", permission);
                                                                                                                bundle.putSerializable("projectlist", projectList);
                                                                                                                bundle.putString("BASE_URL", BASE_URL);
                                                                                                                intent.putExtras(bundle);
                                                                                                                startActivity(intent);
                                                                                                                // finish removes this form from the back stack, so
                                                                                                                // Back from the next screen does not return to the
                                                                                                                // submitted form.
                                                                                                                finish();
                                                                                                                Toast.makeText(InvestigationCreateActivity.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
                                                                                                            } else {
                                                                                                                dismissDialog.dismissProgressDialog(loadingDialog);
                                                                                                                snackbar = Snackbar.make(baseLayout, "Activity not Updated", Snackbar.LENGTH_SHORT);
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
                                                                                            // Network failure or timeout: the dialog closes and
                                                                                            // a generic server snackbar shows; the inputs remain
                                                                                            // for another try.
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
                                                                                            // Keys expected by addIncident. The root-cause
                                                                                            // branches and images go as JSON array text,
                                                                                            // investigated_by as comma-joined ids, and the loss
                                                                                            // amounts as typed.
                                                                                            @Override
                                                                                            protected Map<String, String> getParams() throws AuthFailureError {
                                                                                                Map<String, String> params = new HashMap<String, String>();
                                                                                                params.put("createdBy", users.getEmployee_id());
                                                                                                params.put("incident_id", investigation.getIncident_id());
                                                                                                params.put("incident_number", investigation.getIncident_number());
                                                                                                params.put("root_cause_analysis_main", root_cause_analysis_mainArray.toString());
                                                                                                params.put("root_cause_analysis_2", root_cause_analysis_2_mainArray.toString());
                                                                                                params.put("investigated_by", investigated_by);
                                                                                                params.put("short_term_action", short_corrective_action);
                                                                                                params.put("long_term_action", long_corrective_action);
                                                                                                params.put("incident_type", incident_type_id);
                                                                                                params.put("cause_of_incident", cause_of_incident_id);
                                                                                                params.put("investigation_date", current_date);
                                                                                                params.put("investigation_time", current_time);
                                                                                                params.put("reporting_date", reporting_date);
                                                                                                params.put("reporting_time", reporting_time);
                                                                                                params.put("image_string", ImgjsonArray.toString());
                                                                                                params.put("projectId", projectId);
                                                                                                params.put("materialLossDamage", materialLossDamage);
                                                                                                params.put("manpowerLoss", manpowerLoss);
                                                                                                params.put("productivityLoss", productivityLoss);
                                                                                                params.put("totalLoss", totalLoss);
                                                                                                params.put("damage_to_any_loss_or_environment", str_loss_of_damage_to_property);
                                                                                                System.out.println("Update PARAMS:::::::" + params.toString());
                                                                                                return params;
                                                                                            }
                                                                                        };
                                                                                        // 180000 ms timeout, 0 retries and backoff 1: one
                                                                                        // attempt that waits up to three minutes before the
                                                                                        // error listener runs.
                                                                                        back.setRetryPolicy(new DefaultRetryPolicy(180000, 0, 1));
                                                                                        // A new queue is started for this request; the cache
                                                                                        // clear only touches that new queue's cache.
                                                                                        RequestQueue requestQueue = Volley.newRequestQueue(this);
                                                                                        requestQueue.add(back);
                                                                                        requestQueue.getCache().clear();
                                                                                    } else {
                                                                                        Snackbar snackbar = Snackbar.make(baseLayout, "Reporting Time Could not be blank", Snackbar.LENGTH_SHORT);
                                                                                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                                                                        snackbar.show();
                                                                                    }
                                                                                } else {
                                                                                    Snackbar snackbar = Snackbar.make(baseLayout, "Reporting Date Could not be blank", Snackbar.LENGTH_SHORT);
                                                                                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                                                                    snackbar.show();
                                                                                }
                                                                            } else {
                                                                                Snackbar snackbar = Snackbar.make(baseLayout, "Long Corrective Action Could not be blank", Snackbar.LENGTH_SHORT);
                                                                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                                                                snackbar.show();
                                                                            }
                                                                        } else {
                                                                            Snackbar snackbar = Snackbar.make(baseLayout, "Short Corrective Action Could not be blank", Snackbar.LENGTH_SHORT);
                                                                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                                                            snackbar.show();
                                                                        }
                                                                    } else {
                                                                        Snackbar snackbar = Snackbar.make(baseLayout, "Investigated By Could not be blank", Snackbar.LENGTH_SHORT);
                                                                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                                                        snackbar.show();
                                                                    }
                                                                } else {
                                                                    Snackbar snackbar = Snackbar.make(baseLayout, "Second Branch Root Cause Could not be blank", Snackbar.LENGTH_SHORT);
                                                                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                                                    snackbar.show();
                                                                }
                                                            } else {
                                                                Snackbar snackbar = Snackbar.make(baseLayout, "Main Branch Root Cause Could not be blank", Snackbar.LENGTH_SHORT);
                                                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                                                snackbar.show();
                                                            }

                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } else {
                                    // The no case: the four loss amounts are not required but are
                                    // still sent as typed, possibly empty.
                                    if (main_ll != null && main_ll.getChildCount() > 1) {
                                        if (other_ll != null && other_ll.getChildCount() > 1) {
                                            if (investigated_by != null && !investigated_by.isEmpty()) {
                                                if (short_corrective_action != null && !short_corrective_action.isEmpty()) {
                                                    if (long_corrective_action != null && !long_corrective_action.isEmpty()) {
                                                        if (reporting_date != null && !reporting_date.isEmpty()) {
                                                            if (reporting_time != null && !reporting_time.isEmpty()) {
                                                                reporting_date = Constants.convertDateFormat(reporting_date, "dd-MMM-yyyy", "yyyy-MM-dd");
                                                                reporting_time = Constants.convertDateFormat(reporting_time, "HH:mm", "HH:mm:ss");
                                                                current_date = Constants.convertDateFormat(date_time, "dd-MMM-yyyy, HH:mm:ss", "yyyy-MM-dd");
                                                                current_time = Constants.convertDateFormat(date_time, "dd-MMM-yyyy, HH:mm:ss", "HH:mm:ss");
                                                                Log.e(TAG, "short_corrective_action=" + short_corrective_action);
                                                                Log.e(TAG, "long_corrective_Action=" + long_corrective_action);
                                                                Log.e(TAG, "reporting_date=" + reporting_date);
                                                                Log.e(TAG, "reporting_time=" + reporting_time);
                                                                Log.e(TAG, "date=" + current_date);
                                                                Log.e(TAG, "time=" + current_time);
                                                                UPDATE_URL = BASE_URL + "addIncident";
                                                                loadingDialog.show();
                                                                // Same request as in the loss branch above, with
                                                                // identical response handling and parameters.
                                                                StringRequest back = new StringRequest(Request.Method.POST, UPDATE_URL,
                                                                        new Response.Listener<String>() {
                                                                            @Override
                                                                            public void onResponse(String response) {
                                                                                try {
                                                                                    Log.e(TAG, "resP_code=" + response);
                                                                                    loadingDialog.dismiss();
                                                                                    JSONObject jsonObject = new JSONObject(response);
                                                                                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                                                                                        dismissDialog.dismissProgressDialog(loadingDialog);
                                                                                        Intent intent = null;
                                                                                        Bundle bundle2 = getIntent().getExtras();
                                                                                        Bundle bundle = new Bundle();
                                                                                        if (bundle2 != null) {
                                                                                            if (bundle2.getString("fromNotification") != null) {
                                                                                                intent = new Intent(InvestigationCreateActivity.this, NotificationReceivedActivity.class);
                                                                                                bundle.putString("projectId", projectId);
                                                                                                bundle.putString("androidUrl", androidUrl);
                                                                                            } else {
                                                                                                intent = new Intent(InvestigationCreateActivity.this, IncidentHomeActivity.class);
                                                                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                                                            }
                                                                                        }
                                                                                        bundle.putSerializable("projects", projects);
                                                                                        bundle.putSerializable("users", users);
                                                                                        bundle.putSerializable("permission", permission);
                                                                                        bundle.putSerializable("projectlist", projectList);
                                                                                        bundle.putString("BASE_URL", BASE_URL);
                                                                                        intent.putExtras(bundle);
                                                                                        startActivity(intent);
                                                                                        finish();
                                                                                        Toast.makeText(InvestigationCreateActivity.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
                                                                                    } else {
                                                                                        dismissDialog.dismissProgressDialog(loadingDialog);
                                                                                        snackbar = Snackbar.make(baseLayout, "Activity not Updated", Snackbar.LENGTH_SHORT);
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
                                                                        Map<String, String> params = new HashMap<String, String>();
                                                                        params.put("createdBy", users.getEmployee_id());
                                                                        params.put("incident_id", investigation.getIncident_id());
                                                                        params.put("incident_number", investigation.getIncident_number());
                                                                        params.put("root_cause_analysis_main", root_cause_analysis_mainArray.toString());
                                                                        params.put("root_cause_analysis_2", root_cause_analysis_2_mainArray.toString());
                                                                        params.put("investigated_by", investigated_by);
                                                                        params.put("short_term_action", short_corrective_action);
                                                                        params.put("long_term_action", long_corrective_action);
                                                                        params.put("incident_type", incident_type_id);
                                                                        params.put("cause_of_incident", cause_of_incident_id);
                                                                        params.put("investigation_date", current_date);
                                                                        params.put("investigation_time", current_time);
                                                                        params.put("reporting_date", reporting_date);
                                                                        params.put("reporting_time", reporting_time);
                                                                        params.put("image_string", ImgjsonArray.toString());
                                                                        params.put("projectId", projectId);
                                                                        params.put("materialLossDamage", materialLossDamage);
                                                                        params.put("manpowerLoss", manpowerLoss);
                                                                        params.put("productivityLoss", productivityLoss);
                                                                        params.put("totalLoss", totalLoss);
                                                                        params.put("damage_to_any_loss_or_environment", str_loss_of_damage_to_property);
                                                                        System.out.println("Update PARAMS:::::::" + params.toString());
                                                                        return params;
                                                                    }
                                                                };
                                                                // Same single-attempt, three-minute policy as the
                                                                // loss branch.
                                                                back.setRetryPolicy(new DefaultRetryPolicy(180000, 0, 1));
                                                                RequestQueue requestQueue = Volley.newRequestQueue(this);
                                                                requestQueue.add(back);
                                                                requestQueue.getCache().clear();
                                                            } else {
                                                                Snackbar snackbar = Snackbar.make(baseLayout, "Reporting Time Could not be blank", Snackbar.LENGTH_SHORT);
                                                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                                                snackbar.show();
                                                            }
                                                        } else {
                                                            Snackbar snackbar = Snackbar.make(baseLayout, "Reporting Date Could not be blank", Snackbar.LENGTH_SHORT);
                                                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                                            snackbar.show();
                                                        }
                                                    } else {
                                                        Snackbar snackbar = Snackbar.make(baseLayout, "Long Corrective Action Could not be blank", Snackbar.LENGTH_SHORT);
                                                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                                        snackbar.show();
                                                    }
                                                } else {
                                                    Snackbar snackbar = Snackbar.make(baseLayout, "Short Corrective Action Could not be blank", Snackbar.LENGTH_SHORT);
                                                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                                    snackbar.show();
                                                }
                                            } else {
                                                Snackbar snackbar = Snackbar.make(baseLayout, "Investigated By Could not be blank", Snackbar.LENGTH_SHORT);
                                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                                snackbar.show();
                                            }
                                        } else {
                                            Snackbar snackbar = Snackbar.make(baseLayout, "Second Branch Root Cause Could not be blank", Snackbar.LENGTH_SHORT);
                                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                            snackbar.show();
                                        }
                                    } else {
                                        Snackbar snackbar = Snackbar.make(baseLayout, "Main Branch Root Cause Could not be blank", Snackbar.LENGTH_SHORT);
                                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                        snackbar.show();
                                    }

                                }
                            } else {
                                // The loss spinner is still on the placeholder.
                                Snackbar snackbar = Snackbar.make(baseLayout, "Select is there any loss/damage to any Property/Environment !", Snackbar.LENGTH_SHORT);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                snackbar.show();
                            }


                        } else {
                            Snackbar snackbar = Snackbar.make(baseLayout, "Loss of damage to material could not be blank !", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                            snackbar.show();
                        }
                    } else {
                        // The cause spinner is still on the placeholder.
                        Snackbar snackbar = Snackbar.make(baseLayout, "Cause of Incident Type Not Selected!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.show();
                    }
                } else {
                    // The cause id is empty, as optString gives for a master row without an id.
                    Snackbar snackbar = Snackbar.make(baseLayout, "Cause if Incident Type Not Selected!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.show();
                }
            } else {
                // The incident type spinner is still on the placeholder.
                Snackbar snackbar = Snackbar.make(baseLayout, "Incident Type Not Selected!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snackbar.show();
            }
        } else {
            // The incident type id is empty, as optString gives for a master row without an id.
            Snackbar snackbar = Snackbar.make(baseLayout, "Incident Type Not Selected!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
        }
    }

    /**
     * Loads this project's masters with a GET to IncidentList and fills the cause and type
     * spinners and the investigator names. The type and cause lists are recreated empty on each
     * call, so a second call starts clean rather than appending.
     */
    private void getdata() {
        incidentTypeName = new ArrayList<String>();
        incidentTypeId = new ArrayList<String>();
        causeOfIncidentName = new ArrayList<String>();
        causeOfIncidentId = new ArrayList<String>();
        // projectId is appended without encoding, giving for example BASE_URL +
        // "IncidentList?projectId=12".
        final String MASTER_URL = BASE_URL + "IncidentList?projectId=" + projectId;
        Log.e(TAG, "url=" + MASTER_URL);
        StringRequest request = new StringRequest(MASTER_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject, data;
                    String emp_id, empcode, empname, incident_type, cause_of_incident;
                    System.out.println(MASTER_URL);
                    JSONObject obj = new JSONObject(response);
                    // Any other status sets no adapter and leaves the EHS list null, with no
                    // message, so button_click keeps refusing to submit.
                    if (obj.getString("status").equalsIgnoreCase("success")) {
                        JSONArray array_data1 = obj.getJSONArray("tbl_cause_of_incident_master");
                        // The placeholder goes into both lists at index 0 so spinner positions map
                        // to ids: with causes X and Y, position 2 selects Y's id. Missing keys
                        // become empty strings through optString.
                        causeOfIncidentId.add(Constants.select);
                        causeOfIncidentName.add(Constants.select);
                        for (int i = 0; i < array_data1.length(); i++) {
                            jsonObject = array_data1.getJSONObject(i);
                            cause_of_incident = jsonObject.optString("fld_cause_of_incident");
                            String id = jsonObject.optString("id");
                            causeOfIncidentName.add(cause_of_incident);
                            causeOfIncidentId.add(id);
                        }
                        // Always true once the placeholder is added, so the adapter is set even
                        // when the server sends no causes.
                        if (causeOfIncidentName.size() > 0) {
                            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>
                                    (InvestigationCreateActivity.this, R.layout.layout_textview2,
                                            causeOfIncidentName);
                            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            cause_spinner.setAdapter(arrayAdapter);
                        }
                        // The EHS lists get no placeholder, so index i in the names matches index
                        // i in ids and codes. Missing fields default to empty text.
                        arrEhsInchargeEmpCode = new ArrayList<String>();
                        arrSiteEHSInchargeId = new ArrayList<String>();
                        arrSiteEhsInchargeName = new ArrayList<String>();
                        //site ehs incharge details array
                        JSONArray site_ehs_incharge = obj.getJSONArray("site_ehs_incharge_details");
                        for (int j = 0; j < site_ehs_incharge.length(); j++) {
                            data = site_ehs_incharge.getJSONObject(j);
                            emp_id = data.optString("id", "");
                            arrSiteEHSInchargeId.add(emp_id);
                            empcode = data.optString("empcode", "");
                            arrEhsInchargeEmpCode.add(empcode);
                            empname = data.optString("empname", "");
                            arrSiteEhsInchargeName.add(empname);
                        }
                        // Incident types follow the same placeholder rule as causes.
                        JSONArray array_data = obj.getJSONArray("tbl_incident_type_master");
                        incidentTypeName.add(Constants.select);
                        incidentTypeId.add(Constants.select);
                        for (int i = 0; i < array_data.length(); i++) {
                            jsonObject = array_data.getJSONObject(i);
                            incident_type = jsonObject.optString("incident_type");
                            String id = jsonObject.optString("id");
                            incidentTypeName.add(incident_type);
                            incidentTypeId.add(id);
                        }
                        if (incidentTypeName.size() > 0) {
                            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>
                                    (InvestigationCreateActivity.this, R.layout.layout_textview2,
                                            incidentTypeName);
                            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            incidentType_spinner.setAdapter(arrayAdapter);
                        }
                        // init runs only after the EHS names are filled, since it builds the
                        // suggestion adapter from them; it also stamps the investigation time at
                        // this moment, not when the screen opened.
                        init();
                    }
                } catch (Exception e) {
                    // A malformed body or a missing array arrives here. Lists filled before the
                    // failure keep their entries, and init has not run.
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(InvestigationCreateActivity.this, R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(InvestigationCreateActivity.this, R.color.textWhite));
                    snackbar.show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Request failure after the retry policy gives up; the masters stay unloaded.
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(InvestigationCreateActivity.this, R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        // Timeout 180000 ms with one retry and multiplier 1.0: Volley adds timeout times
        // multiplier on a retry, so the second attempt may wait 360000 ms, about nine minutes in
        // all.
        request.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(request);
        requestQueue.getCache().clear();
    }

    /**
     * Inflates one card per witness into witnessLayout, numbered from 1 in list order. Inflating
     * with witnessLayout as parent but without attaching keeps the card's own layout params, and
     * addView attaches it afterwards.
     */
    private void addWitnessData(ArrayList<WitnessModel> witnessModelArrayLists) {
        for (int j = 0; j < witnessModelArrayLists.size(); j++) {
            LayoutInflater inflater1 = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            if (inflater1 != null) {
                View witness_view = inflater1.inflate(R.layout.incident_view_witness_layout, witnessLayout, false);
                TextView number = witness_view.findViewById(R.id.witnessLayout_number);
                TextView name_txt = witness_view.findViewById(R.id.witness_name_txt);
                TextView id_card_txt = witness_view.findViewById(R.id.id_card_number_txt);
                TextView age_txt = witness_view.findViewById(R.id.age_txt);
                TextView other_contracter_txt = witness_view.findViewById(R.id.other_contractor_txt);

                TextView trade_txt = witness_view.findViewById(R.id.trade_txt);
                TextView contracter_txt = witness_view.findViewById(R.id.contractor_txt);
                number.setText("" + (j + 1));
                name_txt.setText(witnessModelArrayLists.get(j).getWitness_name());
                id_card_txt.setText(witnessModelArrayLists.get(j).getId_number());
                age_txt.setText(witnessModelArrayLists.get(j).getAge());
                trade_txt.setText(witnessModelArrayLists.get(j).getTrade());
                other_contracter_txt.setText(witnessModelArrayLists.get(j).getOther_contractor());
                contracter_txt.setText(witnessModelArrayLists.get(j).getContractor_name_name());
                witnessLayout.addView(witness_view);
            }
        }
    }

    /**
     * Raises the line limit by one whenever the text reaches it, so the field grows instead of
     * scrolling: at a limit of 2, reaching a second line lifts it to 3.
     */
    private void getSize() {
        if (investigatedBy_matv.getLineCount() == investigatedBy_matv.getMaxLines()) {
            investigatedBy_matv.setMaxLines(investigatedBy_matv.getLineCount() + 1);
        }
    }

    /**
     * Wires the investigator field to the EHS names and stamps investigationDate_txt. Threshold 1
     * shows suggestions after one typed character, and the comma tokenizer ends each picked name
     * with a comma and space, which button_click splits on. The timestamp uses dd-MMM-yyyy,
     * HH:mm:ss in US locale, the pattern button_click passes when splitting it.
     */
    private void init() {
        ArrayAdapter<String> adapter = new ArrayAdapter<String>
                (getApplicationContext(), R.layout.layout_textview2, arrSiteEhsInchargeName);
        investigatedBy_matv.setAdapter(adapter);
        investigatedBy_matv.setThreshold(1);
        investigatedBy_matv.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());
        Date date = new Date();
        DateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy, HH:mm:ss", Locale.US);
        String dateText = dateFormat.format(date);
        investigationDate_txt.setText(dateText);
    }

    /**
     * Inflates a why row and inserts it just before the trailing child. With only that child
     * present, getChildCount() - 1 is 0, so the first row goes to the top and later rows follow in
     * order. main_ll serves as the inflation parent for both branches only to resolve layout
     * params; codes other than 0 or 1 add nothing.
     */
    private void addWhy(int js) {
        LayoutInflater inflater1 = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        if (inflater1 != null) {
            View why_view = inflater1.inflate(R.layout.why_layout, main_ll, false);
            if (js == 0) {
                main_ll.addView(why_view, main_ll.getChildCount() - 1);
            } else if (js == 1) {
                other_ll.addView(why_view, other_ll.getChildCount() - 1);
            }
        }

    }

    /**
     * Removes the last why row, the child just before the trailing one. With only the trailing
     * child the index is -1, for which getChildAt returns null, so a toast shows instead; with
     * three children, index 1 is removed.
     */
    private void removeWhy(int j) {
        if (j == 0) {
            if (main_ll.getChildAt(main_ll.getChildCount() - 2) != null) {
                main_ll.removeViewAt(main_ll.getChildCount() - 2);
            } else {
                Toast.makeText(InvestigationCreateActivity.this, "No views to remove!", Toast.LENGTH_SHORT).show();
            }
        } else if (j == 1) {
            if (other_ll.getChildAt(other_ll.getChildCount() - 2) != null) {
                other_ll.removeViewAt(other_ll.getChildCount() - 2);
            } else {
                Toast.makeText(InvestigationCreateActivity.this, "No views to remove!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
