/*
 * Builds an observation form with hazard and risk fields, and posts it to the server. onCreate
 * reads the project, the user and the server prefix from the intent and wires the widgets. getdata
 * then starts a chain of GET requests in which each success handler fills its spinners and starts
 * the next step: master lists, sites, employees, categories and finally vendors, after which the
 * loading dialog is dismissed. Most lookups are parallel name and id lists that share a leading
 * Constants.select entry, so a spinner position indexes straight into the matching id list.
 * Choosing severity and probability, or a hazard named IDLH, fetches a risk rating whose hour
 * count drives the expected resolution date and time. Camera or gallery images become Base64 PNG
 * strings that button_click validates and posts with every other field to createObservation,
 * unless saveOffline returns true.
 */
package com.nortavex;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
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
import android.os.Handler;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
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
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.shreyaspatil.MaterialDialog.AbstractDialog;
import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;
import com.shreyaspatil.MaterialDialog.interfaces.DialogInterface;
import com.nortavex.Models.ObservationCategoryModel;
import com.nortavex.Models.ObservationSubCategoryModel;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.URISyntaxException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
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
 * Acts as the submit button's click listener through onClick, and as the OnItemClickListener
 * passed to the sub-category adapter in getCategory. All server traffic goes through Volley
 * StringRequests whose callbacks run on the main thread and write the fields below directly.
 */
public class ObservationFormActivity extends BaseActivity implements View.OnClickListener, OnItemClickListener {

    /**
     * Prefix for every request; each method appends an endpoint name such as getMasterList or
     * createObservation. It is set only in onCreate from the BASE_URL extra, and at that point the
     * field itself is the fallback value.
     */
    String BASE_URL;
    Permission permission;
    ArrayList<Projects> projectList;
    /**
     * Current project. Its id is put into the site, floor, employee and vendor URLs and into the
     * projectId form parameter. Some calls use getProjectId() and others read the projectId field
     * directly.
     */
    Projects projects;
    /**
     * Logged-in user; only employee_id is read, and it is sent as createdBy when the observation
     * is posted.
     */
    Users users;
    Button submit_btn;
    CoordinatorLayout baseLayout;
    /**
     * jobCodeTextview must hold non-empty text or submission stops at the first check.
     * tv_risk_rating shows the label returned by either rating request and is posted as
     * riskRating. currentDateTime is refreshed every time a rating response arrives.
     */
    TextView jobCodeTextview, tv_risk_rating, currentDateTime;
    Snackbar snackbar;
    /**
     * Target file for a full-size camera capture. dispatchTakePictureIntent2 sets it, and the
     * request-code 3300 result handler reads it back after a delay, so it must still point at the
     * last capture when that handler runs.
     */
    File outFile;
    /**
     * locationSpinner and areaLocationOfSiteSpinner are looked up by the same view id, so both
     * names refer to one widget. floor_spinner is filled by getFloordata each time a site is
     * picked.
     */
    Spinner project_manager_spinner, riskSeverityTypeSpinner, riskProbabilityTypeSpinner, sectionInChargeIdSpinner,
            sectionInChargeSpinner, areaLocationOfSiteSpinner, riskExposureTypeSpinner, observationTypeSpinner, locationSpinner,
            hazardTypeSpinner, floor_spinner;
    /**
     * Parallel lists: each *_name list and its *_id list are rebuilt together, both start with
     * Constants.select, and row i of one matches row i of the other. A spinner position therefore
     * indexes the id list directly. The *_id_name lists hold display labels that include an
     * employee code, and an exact indexOf match on such a label recovers the id.
     */
    ArrayList<String> arr_permit_type_name, arr_permit_type_id, arr_hazard_type_name, arr_hazard_type_id, arr_project_manager_name, arr_project_manager_id,
            arr_project_manager_name_id, arr_risk_severity_name, arr_risk_severity_id, arr_site_engg_name, arr_site_engg_id,
            arr_site_engg_id_name, arr_location_name, arr_location_id, arr_floor_name, arr_floor_id,
            arr_probability_type_name, arr_probability_type_id, arr_exposure_name, arr_exposure_id, arr_observation_type_name, arr_observation_type_id;
    Gson gson;
    /**
     * vendorId is set only when a suggestion is picked from vendor_auto. sel_floor_id is cleared
     * and recomputed on every submit. other_vendor_name is copied from the other-sub-contractor
     * field at submit time.
     */
    String status = "", sel_floor_id = "", vendorId = "", other_vendor_name = "";
    TextInputLayout areaOrLocationOfSiteForOthersTextInputLayout, processActionToBeTakenTextInputLayout,
            expectedResolutionDateTextInputLayout, expectedResolutionTimeTextInputLayout;
    /**
     * Request code for showFileChooser; onActivityResult compares the returned code with it to
     * select the file branch.
     */
    private static final int FILE_SELECT_CODE = 68;
    LinearLayout ll_camera_capture, imageThumbLayout;
    /**
     * bitmapList, imgFile and arr_image_string receive one entry each per accepted image, in the
     * same order. Index i in all three therefore describes the same picture, and it equals the tag
     * of the i-th thumbnail.
     */
    ArrayList<Bitmap> bitmapList;
    String file_path = "";
    BottomSheetMaterialDialog imageDialog;
    ArrayList<String> imgFile;
    ImageView camera, back_btn, back;
    AutoCompleteTextView assigned_to_auto, vendor_auto;
    TextInputLayout ehs_observation_textInput, ehs_other_sub_contractor_til;
    List<Vendor> vendorList;
    /**
     * Base64 text of the most recently encoded image. The full set that is posted lives in
     * arr_image_string.
     */
    String image_string = "";
    ArrayList<String> arr_image_string;
    /**
     * Numeric risk level posted as riskRatingNo. It stays "0" until getRiskRating stores the
     * server value, and both the IDLH rating and an IDLH submit force it back to "0".
     */
    String riskLeveNo = "0";
    /**
     * Tag for the next thumbnail, incremented once per showImage call. Because showImage runs only
     * after the three image lists are appended, the tag equals that image's index in imgFile.
     */
    int img_tag = 0;
    String assigned_to_id = "";
    String project_manager_id = "";
    String area_or_location_of_Site_id = "";
    String hazard_type_id = "";
    String observation_type_id = "";
    String exposure_type_id = "";
    String severity_type_id = "", risk_probability_id = "";
    /**
     * URL of the create request. It is assigned just before the POST and printed again in the
     * response handler.
     */
    String UPDATE_URL = "";
    Spinner observation_category_spinner, observation_sub_category_spinner;
    private String TAG = this.getClass().getSimpleName();
    Dialog loadingDialog;
    /**
     * Helper object that every response and error path calls to close loadingDialog.
     */
    DismissDialog dismissDialog = new DismissDialog();
    /**
     * onCreate assigns one Calendar instance to both names, so a change through either field is
     * seen by the other. updateLabelForTime formats the time field.
     */
    Calendar mCalendarForDate, mCalendarForTime;
    /**
     * Hours from now until the expected resolution. Either rating response sets it, an IDLH hazard
     * resets it to 0 before its own request, and button_click adds it to the observation time to
     * get the submitted resolution date and time.
     */
    int hour = 0;
    /**
     * observation_date_time is stamped at submit time in yyyy-MM-dd HH:mm:ss. The other two hold
     * the server-format resolution date and time that button_click computes.
     */
    String observation_date_time = "", expected_resolution_date_ = "", expected_resolution_time = "";
    /**
     * Category and sub-category ids posted with the observation. They start at "0", the spinner
     * listeners in getCategory update them, and button_click reads them again from the current
     * selections.
     */
    String category_id = "0", sub_cat_id = "0";
    List<ObservationCategoryModel> observationCategoryModelArrayList;

    List<ObservationSubCategoryModel> observationSubCategoryModelList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // BaseActivity supplies mDrawerLayout and tittleText. The form layout is inflated without
        // a parent and inserted as the drawer's first child, so it sits beneath the drawer's other
        // children.
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.activity_ehs_category_form, null, false);
        mDrawerLayout.addView(view, 0);
        tittleText.setText("Create Observation");
        camera = (ImageView) findViewById(R.id.capturepicture);
        vendorList = new ArrayList<>();
        baseLayout = (CoordinatorLayout) findViewById(R.id.openActivity_baseLayout);
        vendor_auto = (AutoCompleteTextView) findViewById(R.id.vendor_auto);
        observation_sub_category_spinner = (Spinner) findViewById(R.id.observation_sub_category_spinner);
        observation_category_spinner = (Spinner) findViewById(R.id.observation_category_spinner);
        ehs_other_sub_contractor_til = findViewById(R.id.ehs_other_sub_contractor_til);
        back_btn = (ImageView) findViewById(R.id.back_btn);
        floor_spinner = (Spinner) findViewById(R.id.floor_spinner);
        assigned_to_auto = (AutoCompleteTextView) findViewById(R.id.assigned_to_auto);

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The date pattern matters only for Date fields in the category JSON, which getCategory
        // parses with this Gson instance.
        GsonBuilder builder = new GsonBuilder();
        builder.setDateFormat("M/d/yy hh:mm a");
        gson = builder.create();
        tv_risk_rating = (TextView) findViewById(R.id.tv_risk_rating);
        jobCodeTextview = (TextView) findViewById(R.id.job_code_txt);
        ll_camera_capture = (LinearLayout) findViewById(R.id.ll_camera_capture);
        arr_permit_type_id = new ArrayList<String>();
        arr_permit_type_name = new ArrayList<String>();
        arr_image_string = new ArrayList<String>();
        processActionToBeTakenTextInputLayout = (TextInputLayout) findViewById(R.id.process_action_to_be_taken_textInput);
        currentDateTime = findViewById(R.id.tv_current_date_time);
        ehs_observation_textInput = (TextInputLayout) findViewById(R.id.ehs_observation_textInput);
        // Chained assignment: both calendar fields now hold the same object.
        mCalendarForDate = mCalendarForTime = Calendar.getInstance();
        submit_btn = (Button) findViewById(R.id.submit_btn);
        submit_btn.setOnClickListener(this);
        // The dialog can be cancelled by the user. The request callbacks still run afterwards and
        // then call dismissProgressDialog on it.
        loadingDialog = new Dialog(this);
        loadingDialog.setCancelable(true);
        // Without extras, BASE_URL, projects and users keep their initial values. Every request
        // and the submit read them, so the activity depends on being started with these extras.
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            // The default argument is the field's own value, which has not been assigned yet at
            // this point.
            BASE_URL = extra.getString("BASE_URL", BASE_URL);
            projects = (Projects) extra.getSerializable("projects");
            users = (Users) extra.getSerializable("users");
            projectList = (ArrayList<Projects>) extra.getSerializable("projectlist");
            permission = (Permission) extra.getSerializable("permission");
            status = extra.getString("status");
        }
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        project_manager_spinner = (Spinner) findViewById(R.id.project_manager_spinner);
        riskSeverityTypeSpinner = (Spinner) findViewById(R.id.risk_severity_type_spinner);
        riskProbabilityTypeSpinner = (Spinner) findViewById(R.id.risk_probability_type_spinner);
        imageThumbLayout = (LinearLayout) findViewById(R.id.imageLayout);
        expectedResolutionTimeTextInputLayout = findViewById(R.id.expected_resolution_time_textInput);
        expectedResolutionDateTextInputLayout = findViewById(R.id.expected_resolution_date_textInput);
        locationSpinner = (Spinner) findViewById(R.id.area_location_of_site_spinner);
        expectedResolutionTimeTextInputLayout.getEditText().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The listener is attached before getdata sets any adapter. When the adapter arrives and
        // position 0 is selected, the listener sees the Constants.select id and sends no rating
        // request.
        riskProbabilityTypeSpinner.setSelection(0, false);
        riskProbabilityTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Looks up the probability id by position and the severity id by the severity
                // spinner's displayed text. If two severities share a label, indexOf returns the
                // first one's id. getRiskRating is called only when both ids are real choices; for
                // example, probability position 2 with severity text found at index 3 calls
                // getRiskRating(arr_risk_severity_id[3], arr_probability_type_id[2]).
                String prob_id = arr_probability_type_id.get(position);
                String severity = riskSeverityTypeSpinner.getSelectedItem().toString();
                int index = arr_risk_severity_name.indexOf(severity);
                if (index != -1) {
                    String severity_id = arr_risk_severity_id.get(index);
                    if (!severity_id.equalsIgnoreCase(Constants.select) && !prob_id.equalsIgnoreCase(Constants.select)) {
                        getRiskRating(severity_id, prob_id);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        // Mirror of the probability listener: the severity id comes from the position and the
        // probability id from the other spinner's text. Changing either spinner therefore
        // re-requests the rating with the current pair.
        riskSeverityTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String severity_id = arr_risk_severity_id.get(position);
                String probab = riskProbabilityTypeSpinner.getSelectedItem().toString();
                int index = arr_probability_type_name.indexOf(probab);
                if (index != -1) {
                    String prob_id = arr_probability_type_id.get(index);
                    if (!severity_id.equalsIgnoreCase(Constants.select) && !prob_id.equalsIgnoreCase(Constants.select)) {
                        getRiskRating(severity_id, prob_id);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        riskExposureTypeSpinner = (Spinner) findViewById(R.id.risk_exposure_type_spinner);
        observationTypeSpinner = (Spinner) findViewById(R.id.observation_type_spinner);
        hazardTypeSpinner = (Spinner) findViewById(R.id.hazard_type_spinner);
        // Only real hazards change the form; selecting the placeholder leaves the risk spinners in
        // whatever enabled state they already have.
        hazardTypeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!arr_hazard_type_name.get(position).equalsIgnoreCase("select")) {
                    // For a hazard named IDLH, in any letter case, the four risk spinners are
                    // reset to their placeholders and disabled, hour is cleared, and a fixed
                    // rating is fetched. The reset selections reach the probability and severity
                    // listeners as placeholders, so they send no ordinary rating request of their
                    // own.
                    if (arr_hazard_type_name.get(position).equalsIgnoreCase("IDLH")) {

                        hour = 0;

                        riskProbabilityTypeSpinner.setSelection(0, false);
                        riskExposureTypeSpinner.setSelection(0, false);
                        observationTypeSpinner.setSelection(0, false);
                        riskSeverityTypeSpinner.setSelection(0, false);

                        riskExposureTypeSpinner.setEnabled(false);
                        observationTypeSpinner.setEnabled(false);
                        riskSeverityTypeSpinner.setEnabled(false);
                        riskProbabilityTypeSpinner.setEnabled(false);
                        getRiskRatingforIDLH();

                    } else {
                        // Any other real hazard re-enables the spinners but leaves their current
                        // selections and the last rating as they were.
                        riskExposureTypeSpinner.setEnabled(true);
                        observationTypeSpinner.setEnabled(true);
                        riskSeverityTypeSpinner.setEnabled(true);
                        riskProbabilityTypeSpinner.setEnabled(true);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        areaOrLocationOfSiteForOthersTextInputLayout = (TextInputLayout) findViewById(R.id.area_or_location_of_site_for_others_textInput);
        sectionInChargeIdSpinner = (Spinner) findViewById(R.id.section_in_charge_id);
        sectionInChargeSpinner = (Spinner) findViewById(R.id.section_in_charge_spinner);
        areaLocationOfSiteSpinner = (Spinner) findViewById(R.id.area_location_of_site_spinner);
        // Starts the load chain getdata, getAreaorLocationOfSite, getAreaGetEmployeeDetails,
        // getCategory, getVendors. getdata shows the loading dialog, and getVendors dismisses it
        // on success.
        getdata();

        String currentDateTime1 = Constants.getCurrentDateTime("dd-MM-yyyy hh:mm:ss a");
        currentDateTime.setText(currentDateTime1);

        bitmapList = new ArrayList<>();
        imgFile = new ArrayList<>();
        // imageDialog is assigned just below; a click can only arrive after onCreate returns, and
        // by then the dialog exists.
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                imageDialog.show();
            }
        });
        // Bottom sheet with two choices: the positive button leads to the camera path through
        // permissions(1), and the negative button to the gallery path through permissions(2). Each
        // button also closes the sheet.
        imageDialog = new BottomSheetMaterialDialog.Builder(this)
                .setTitle("Image Upload")
                .setMessage("Click outside the box to cancel image upload.")
                .setPositiveButton("Click", R.drawable.photocamera, new AbstractDialog.OnClickListener() {
                    @SuppressLint("ResourceAsColor")
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        permissions(1);
                        imageDialog.dismiss();
                    }
                })
                .setNegativeButton("Select", R.drawable.gallery, new AbstractDialog.OnClickListener() {
                    @SuppressLint("ResourceAsColor")
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        permissions(2);
                        imageDialog.dismiss();
                    }
                })
                .setAnimation("imageupload.json")
                .setCancelable(true)
                .build();

    }

    /**
     * Starts the camera without EXTRA_OUTPUT, and only if some app handles the intent. Its result
     * arrives under request code 3300, whose handler reads the image from outFile rather than from
     * the returned data.
     */
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(takePictureIntent, 3300);
        }
    }


    /**
     * Fourth step of the load chain. It seeds the category list with a placeholder whose
     * sub-category list holds a single placeholder sub-category, so the category spinner always
     * has a "select" first row. It then fetches the server categories, binds both category
     * spinners and starts getVendors.
     */
    private void getCategory() {
        observationCategoryModelArrayList = new ArrayList<ObservationCategoryModel>();
        observationSubCategoryModelList = new ArrayList<ObservationSubCategoryModel>();
        ObservationSubCategoryModel observationSubCategoryModel = new ObservationSubCategoryModel();
        observationSubCategoryModel.setSubCategoryId(Constants.select);
        observationSubCategoryModel.setSubCategoryName(Constants.select);
        observationSubCategoryModelList.add(observationSubCategoryModel);

        ObservationCategoryModel observationCategoryModel = new ObservationCategoryModel();
        observationCategoryModel.setSubCategoryModelArrayList(observationSubCategoryModelList);
        observationCategoryModel.setCategoryId(Constants.select);
        observationCategoryModel.setCategoryName(Constants.select);

        observationCategoryModelArrayList.add(observationCategoryModel);

        // Plain GET. The response must carry status "success" and a "list" array of category
        // objects, each with its own sub-category list.
        String URL = BASE_URL + "getObservationCategorySubCategoryList";

        StringRequest postRequest = new StringRequest(URL,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String reso) {
                        // response
                        try {
                            System.out.println(URL);
                            JSONObject jobj = new JSONObject(reso);
                            if (jobj.getString("status").equalsIgnoreCase("success")) {
                                JSONArray list = jobj.getJSONArray("list");
                                if (list != null && list.length() > 0) {

                                    // Gson maps each JSON element onto ObservationCategoryModel,
                                    // including the nested sub-category array that the selection
                                    // listener uses below.
                                    observationCategoryModelArrayList.addAll(Arrays.asList(gson.fromJson(list.toString(), ObservationCategoryModel[].class)));

                                }
                                // Always true because of the placeholder added above, so the
                                // adapter is set even when the server returns no categories.
                                if (observationCategoryModelArrayList.size() > 0) {
                                    ArrayAdapter<ObservationCategoryModel> adapter = new ArrayAdapter<ObservationCategoryModel>(ObservationFormActivity.this, R.layout.layout_textview2, observationCategoryModelArrayList);
                                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    observation_category_spinner.setAdapter(adapter);
                                }

                                // Listeners are attached only after a successful response. Until
                                // then, selections on these spinners change neither category_id
                                // nor sub_cat_id.
                                observation_category_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {
                                        // Choosing a category stores its id and replaces the
                                        // sub-category spinner's contents with that category's own
                                        // list. Switching categories therefore drops the previous
                                        // sub-category choice, and the sub-category spinner's
                                        // listener sets sub_cat_id again from the new list.
                                        ObservationCategoryModel observationCategoryModel = (ObservationCategoryModel) adapter.getItemAtPosition(position);
                                        category_id = observationCategoryModel.getCategoryId();
                                        observationSubCategoryModelList = observationCategoryModel.getSubCategoryModelArrayList();

                                        checkBoxAdapter dataAdapter = new checkBoxAdapter(ObservationFormActivity.this, 0, observationSubCategoryModelList, ObservationFormActivity.this);
                                        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                        observation_sub_category_spinner.setAdapter(dataAdapter);
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }
                                });

                                observation_sub_category_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> adapter, View v, int position, long id) {
                                        // Records the chosen sub-category id; button_click reads
                                        // the selected item again before posting.
                                        ObservationSubCategoryModel observationSubCategoryModel = (ObservationSubCategoryModel) adapter.getItemAtPosition(position);
                                        sub_cat_id = observationSubCategoryModel.getSubCategoryId();


                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }
                                });

                                // Only on success does the chain continue, so vendors are fetched
                                // last and their handler closes the loading dialog.
                                getVendors();

                            } else {
                                // On a non-success status the chain stops here: the dialog is
                                // closed, and vendors are not loaded.
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar
                                        .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view1) {

                                    }
                                });

// Changing action button text color
                                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                                snackbar.show();
                            }
                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar
                                    .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view1) {

                                }
                            });

// Changing action button text color
                            snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                            snackbar.show();
                            e.printStackTrace();

                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar
                                .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view1) {

                            }
                        });

// Changing action button text color
                        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackbar.show();
                        Log.e("VolleyError", error.toString());
                    }
                }
        );

        // 180000 ms timeout, zero retries and a backoff multiplier of 1, so the request is sent
        // once and waits up to three minutes.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 0, 1f));
        // Each call builds and starts its own RequestQueue; the cache is cleared right after the
        // request is queued.
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        queue.add(postRequest);
        queue.getCache().clear();
    }

    /**
     * Camera capture to a file. The path is Pictures/BaseProductAllImage/<yyyyMMddHHmmss>.jpg in
     * public external storage. The name has one-second resolution, so two captures within the same
     * second share a file.
     */
    private void dispatchTakePictureIntent2() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //create a file to write bitmap data
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "BaseProductAllImage");
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());

        file_path = file.getPath() + File.separator + timeStamp + ".jpg";

        // The parent folders and an empty file are created first. An IOException is only logged,
        // and the camera is launched in any case.
        outFile = new File(file_path);
        if (!outFile.exists()) {
            outFile.getParentFile().mkdirs();
            try {
                outFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // The camera app receives a content Uri from FileProvider rather than a file path. The
        // authority is the package name plus ".provider", and it has to match a provider declared
        // for this app.
        Uri cameraPictureUri = FileProvider.getUriForFile(ObservationFormActivity.this, getApplicationContext().getPackageName() + ".provider", outFile);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraPictureUri);
        // No resolveActivity check is made here. The result arrives under request code 3300, and
        // file_path and outFile are read again when it does.
        startActivityForResult(takePictureIntent, 3300);


    }

    /**
     * Opens a picker over external MediaStore files with request code 58, and only if some app can
     * handle it.
     */
    private void dispatchSelectPictureIntent1() {
        Intent selectIntent = new Intent(Intent.ACTION_PICK, MediaStore.Files.getContentUri("external"));
        if (selectIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(selectIntent, 58);
        }
    }


    /**
     * Gallery picker for images. The result returns under request code 3000, where the chosen file
     * is compressed and added to the image lists.
     */
    private void dispatchSelectPictureIntent() {
        Intent selectIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (selectIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(selectIntent, 3000);
        }
    }

    /**
     * Accepts any MIME type. If no app can handle ACTION_GET_CONTENT, a toast is shown instead of
     * letting the exception escape.
     */
    private void showFileChooser() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");

        try {
            startActivityForResult(intent, FILE_SELECT_CODE);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(this, "Please install a File Manager.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Formats the shared calendar's time into the resolution-time field in Locale.US. The pattern
     * uses a 24-hour hour with an AM/PM marker, so 14:30 is shown as "14:30 PM".
     */
    private void updateLabelForTime() {
        String myFormat = "HH:mm a";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        expectedResolutionTimeTextInputLayout.getEditText().setText(sdf.format(mCalendarForTime.getTime()));
    }

    /**
     * check 1 takes the camera path and any other value takes the gallery path. For the camera,
     * the two permission results are summed: PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1,
     * so the sum equals GRANTED only when both are granted. For example, storage denied and camera
     * granted gives -1 + 0 = -1, which triggers request code 3200 for camera plus both storage
     * permissions.
     */
    private void permissions(int check) {
        if (check == 1) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) + ContextCompat
                    .checkSelfPermission(
                            this,
                            Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        3200);
            } else {
                dispatchTakePictureIntent2();
            }
        } else {
            // The gallery path needs only read access to storage; if it is missing, request code
            // 3100 asks for it, and otherwise the picker opens at once.
            if (ContextCompat.checkSelfPermission(
                    getApplicationContext(),
                    Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {

                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        3100);
            } else {
                dispatchSelectPictureIntent();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The branches are separate ifs, not else-ifs, so each one tests the request and result
        // codes independently.
        super.onActivityResult(requestCode, resultCode, data);
        Uri filePath1;
        // File-chooser result. A path is taken from the DATA column of the content Uri, or from
        // the Uri itself when the resolver returns no cursor, and whether that file exists is
        // logged. This branch only logs; no entry is added to the image lists.
        if (requestCode == FILE_SELECT_CODE) {
            if (resultCode == RESULT_OK && data != null) {
                filePath1 = data.getData();
                Cursor cursor = getContentResolver().query(filePath1, null, null, null, null);
                String path = null;
                if (cursor == null) {
                    path = filePath1.getPath();
                } else {
                    if (cursor.moveToFirst()) {
                        int idx = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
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
                }


                if (filePath1 != null) {
                    try {
                        File imageFile = new File(filePath1.getPath());

                        String extension = MimeTypeMap.getFileExtensionFromUrl(filePath1.toString());

                        Log.e(TAG, "file_path_q=" + extension + ",extension=");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Bundle extras = data.getExtras();
                    String extension = filePath1.getPath();

                }
            }

        }
        if (resultCode == 15) {
            if (requestCode == RESULT_OK) {
                if (data != null) {
                    Uri selectedImage = data.getData();
                    Log.e(TAG, "data=" + selectedImage);
                    Bundle extras = data.getExtras();

                    Log.e(TAG, "bitmap=" + extras);
                }
            }
        }
        // Camera result. The loading dialog is shown, and the compression runs 3000 ms later
        // through a Handler bound to the main thread, reading from outFile.
        if (requestCode == 3300) {
            if (resultCode == RESULT_OK) {
                loadingDialog.show();
                new Handler().postDelayed(
                        new Runnable() {
                            @Override
                            public void run() {
                                try {

                                    // Compressor shrinks the captured file into a Bitmap. The
                                    // bitmap is then written as PNG, which is lossless, so the
                                    // quality value of 100 has no effect. NO_WRAP keeps the Base64
                                    // text on one line, and that text goes into the JSON image
                                    // array. The three lists and the thumbnail are updated
                                    // together to keep their indexes aligned.
                                    Bitmap thumbnail = Compressor.getDefault(getApplicationContext()).compressToBitmap(outFile);
                                    if (thumbnail != null) {
                                        ByteArrayOutputStream bs = new ByteArrayOutputStream();
                                        thumbnail.compress(Bitmap.CompressFormat.PNG, 100, bs);
                                        byte[] b = bs.toByteArray();
                                        image_string = Base64.encodeToString(b, Base64.NO_WRAP);
                                        arr_image_string.add(image_string);
                                        bitmapList.add(thumbnail);
                                        imgFile.add(file_path);
                                        showImage(thumbnail);
                                        if (loadingDialog != null)
                                            dismissDialog.dismissProgressDialog(loadingDialog);
                                    }

                                } catch (OutOfMemoryError ofm) {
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
        }
        // Gallery result. The file path is resolved the same way as in the file-chooser branch.
        // Then, without any delay, the file is compressed, encoded and recorded exactly as a
        // camera capture, with the resolved path stored in imgFile.
        if (requestCode == 3000 && resultCode == RESULT_OK) {
            if (data != null) {
                Uri selectedImage = data.getData();
                Cursor cursor = getContentResolver().query(selectedImage, null, null, null, null);
                String path = null;
                if (cursor == null) {
                    path = selectedImage.getPath();
                } else {
                    if (cursor.moveToFirst()) {
                        int idx = cursor.getColumnIndex(MediaStore.Files.FileColumns.DATA);
                        if (idx >= 0) {
                            path = cursor.getString(idx);
                        }
                    }
                }
                // If no path could be resolved, for example because the provider has no DATA
                // column, the pick is dropped without a message.
                if (!TextUtils.isEmpty(path)) {
                    File file = new File(path);
                    if (file.exists()) {
                        Log.e("FileExist", "Files exists!!");
                    } else {
                        Log.e("FileExist", "Files doesn't exist!!");
                    }

                    try {
                        Bitmap thumbnail = Compressor.getDefault(getApplicationContext()).compressToBitmap(file);
                        if (thumbnail != null) {
                            ByteArrayOutputStream bs = new ByteArrayOutputStream();
                            thumbnail.compress(Bitmap.CompressFormat.PNG, 100, bs);
                            byte[] b = bs.toByteArray();
                            image_string = Base64.encodeToString(b, Base64.NO_WRAP);
                            arr_image_string.add(image_string);
                            bitmapList.add(thumbnail);
                            imgFile.add(path);
                            showImage(thumbnail);
                        }

                    } catch (OutOfMemoryError ofm) {
                        Toast.makeText(getApplicationContext(), "Large Image", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    }

    /**
     * The tag of each thumbnail is its index in imgFile. For example, tapping the third thumbnail
     * (tag 2) opens ZoomActivity with imgFile.get(2) as the "image" extra.
     */
    View.OnClickListener onClickListenerImg = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof ImageView) {
                int position = (Integer) v.getTag();
                Intent intent = new Intent(ObservationFormActivity.this, ZoomActivity.class);
                intent.putExtra("image", imgFile.get(position));
                startActivity(intent);

                Log.e(TAG, "img_tag=" + position);
            }
        }
    };

    /**
     * Appends one thumbnail to imageThumbLayout. With MATCH_PARENT, weight 1 and 5 px margins on
     * each side, thumbnails split the row's space equally, so each one shrinks as more are added.
     */
    private void showImage(Bitmap thumbnail) {

        ImageView imageView = new ImageView(getApplicationContext());
        // The tag must be set before img_tag is incremented, so that it equals this image's index
        // in the three lists.
        imageView.setTag(img_tag);

        imageView.setOnClickListener(onClickListenerImg);

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.setMargins(5,
                5, 5, 5);
        layoutParams.weight = 1;
        imageView.setLayoutParams(layoutParams);
        imageView.setImageBitmap(thumbnail);
        imageThumbLayout.addView(imageView);
        img_tag++;
    }

    /**
     * Get a file path from a Uri. Reads the _data column for content Uris
     * and the path for file Uris.
     *
     * @param context The context.
     * @param uri     The Uri to query.
     */
    @SuppressLint("NewApi")
    public static String getPath(final Context context, final Uri uri) throws URISyntaxException {

        if ("content".equalsIgnoreCase(uri.getScheme())) {
            String[] projection = {
                    MediaStore.Images.Media.DATA
            };
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver()
                        .query(uri, projection, null, null, null);
                int column_index = cursor
                        .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                if (cursor.moveToFirst()) {
                    return cursor.getString(column_index);
                }
            } catch (Exception e) {
            }
        } else if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }

        return null;
    }

    /**
     * Loads the floors of one site (tower). The floor lists are rebuilt with a fresh placeholder
     * first, so floors of a previously chosen site do not remain. Every site selection, including
     * the placeholder row, triggers this request with the matching id.
     */
    void getFloordata(String towerId) {

        loadingDialog.show();
        arr_floor_id = new ArrayList<String>();
        arr_floor_name = new ArrayList<String>();

        arr_floor_id.add(Constants.select);
        arr_floor_name.add(Constants.select);
        // The same master-list endpoint is queried with projectId and towerId. Only the
        // "floorList" array feeds the floor spinner.
        String URL = BASE_URL + "getWorkPermitMasterList?projectId=" + projects.getProjectId() + "&towerId=" + towerId;

        StringRequest postRequest = new StringRequest(URL,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String resp) {
                        // response
                        try {
                            System.out.println(URL);
                            JSONObject jobj = new JSONObject(resp);
                            if (jobj.getString("status").equalsIgnoreCase("success")) {
                                JSONArray memArray = jobj.getJSONArray("floorList");
                                System.out.println(memArray.length());
                                if (memArray != null && memArray.length() > 0) {
                                    // Each floor row must have fld_floor_name and fld_floor_id.
                                    // getString throws when one is missing, and the catch below
                                    // then shows the fetch error.
                                    for (int i = 0; i < memArray.length(); i++) {
                                        JSONObject obj = memArray.getJSONObject(i);
                                        String name = obj.getString("fld_floor_name");
                                        String id = obj.getString("fld_floor_id");


                                        arr_floor_id.add(id);
                                        arr_floor_name.add(name);
                                    }

                                }

                                JSONArray emmArray = jobj.getJSONArray("directionList");
                                System.out.println(emmArray.length());
                                if (emmArray != null && emmArray.length() > 0) {
                                    for (int i = 0; i < emmArray.length(); i++) {
                                        JSONObject obj = emmArray.getJSONObject(i);
                                        String directionName = obj.getString("fld_description");
                                        String directionId = obj.getString("fld_location_direction_master");

                                    }
                                }

                                if (arr_floor_name.size() > 0) {
                                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(ObservationFormActivity.this, R.layout.layout_textview2, arr_floor_name);
                                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    floor_spinner.setAdapter(adapter);
                                }

                                // This request shows the loading dialog itself, so it closes the
                                // dialog on success as well.
                                if (loadingDialog != null) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }

                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar
                                        .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // RETRY calls getdata, which reloads the whole chain from
                                        // the master lists, not only the floors.
                                        getdata();
                                    }
                                });
                                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                                snackbar.show();
                            }
                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar
                                    .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    getdata();
                                }
                            });
                            snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                            snackbar.show();
                            e.printStackTrace();
                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar
                                .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getdata();
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackbar.show();
                        Log.e("VolleyError", error.toString());
                    }
                }
        );

        // Zero retries: one attempt with a three-minute timeout.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 0, 1f));
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        queue.add(postRequest);
        queue.getCache().clear();
    }

    /**
     * First step of the load chain. It shows the loading dialog, fetches getMasterList and fills
     * the probability, permit, exposure, observation-type, hazard and severity lists, then calls
     * getAreaorLocationOfSite. Every failure path offers RETRY, which calls this method again.
     */
    void getdata() {

        loadingDialog.show();
        String URL = BASE_URL + "getMasterList";
        StringRequest postRequest = new StringRequest(URL,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String resp) {
                        // response
                        try {
                            System.out.println(URL);
                            JSONObject jobj = new JSONObject(resp);
                            if (jobj.getString("status").equalsIgnoreCase("success")) {
                                // getJSONArray throws if a key is missing. The catch then stops
                                // the chain, and spinners filled before the missing key keep their
                                // new adapters.
                                JSONArray probArray = jobj.getJSONArray("riskProbabilityType");
                                System.out.println(probArray.length());
                                // Each list is replaced, not cleared, so adapters set on an
                                // earlier run keep their own list objects. The placeholder is
                                // added to both lists of a pair before any server row.
                                arr_probability_type_name = new ArrayList<String>();
                                arr_probability_type_id = new ArrayList<String>();

                                arr_probability_type_name.add(Constants.select);
                                arr_probability_type_id.add(Constants.select);
                                for (int i = 0; i < probArray.length(); i++) {
                                    JSONObject obj = probArray.getJSONObject(i);

                                    // optString returns "" for a missing key, so an incomplete row
                                    // still adds one entry to both the name and id lists, and the
                                    // lists stay the same length.
                                    String typeName = obj.optString("fld_risk_probability_type");
                                    String typeId = obj.optString("fld_risk_probability_idn");
                                    arr_probability_type_name.add(typeName);
                                    arr_probability_type_id.add(typeId);

                                }

                                if (arr_probability_type_name.size() > 0) {
                                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(ObservationFormActivity.this, R.layout.layout_textview2, arr_probability_type_name);
                                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    // Setting the adapter selects position 0, which the
                                    // probability listener treats as the placeholder.
                                    riskProbabilityTypeSpinner.setAdapter(adapter);

                                }

                                // The permit types are stored in their own pair of lists; no
                                // spinner is bound to them here.
                                JSONArray permitArray = jobj.getJSONArray("permitType");
                                System.out.println(permitArray.length());
                                arr_permit_type_id = new ArrayList<String>();
                                arr_permit_type_name = new ArrayList<String>();

                                arr_permit_type_id.add(Constants.select);
                                arr_permit_type_name.add(Constants.select);

                                for (int i = 0; i < permitArray.length(); i++) {
                                    JSONObject obj = permitArray.getJSONObject(i);

                                    String typeName = obj.optString("fld_permit_type");
                                    String typeId = obj.optString("fld_permit_id");
                                    arr_permit_type_name.add(typeName);
                                    arr_permit_type_id.add(typeId);

                                }

                                arr_exposure_name = new ArrayList<String>();
                                arr_exposure_id = new ArrayList<String>();

                                arr_exposure_name.add(Constants.select);
                                arr_exposure_id.add(Constants.select);
                                JSONArray exposureArray = jobj.getJSONArray("riskExposure");
                                for (int i = 0; i < exposureArray.length(); i++) {
                                    JSONObject obj = exposureArray.getJSONObject(i);

                                    String typeName = obj.optString("fld_risk_exposure_from");
                                    String typeId = obj.optString("fld_risk_exposure_id");
                                    // The exposure label gets " person" appended, and rows with an
                                    // empty name are left out of both lists.
                                    if (typeName != null && !typeName.isEmpty()) {
                                        arr_exposure_name.add(typeName + " person");
                                        arr_exposure_id.add(typeId);
                                    }

                                }
                                if (arr_exposure_name.size() > 0) {
                                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(ObservationFormActivity.this, R.layout.layout_textview2, arr_exposure_name);
                                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    riskExposureTypeSpinner.setAdapter(adapter);

                                }

                                JSONArray observationTypeArray = jobj.getJSONArray("observationType");
                                System.out.println(observationTypeArray.length());
                                arr_observation_type_name = new ArrayList<String>();
                                arr_observation_type_id = new ArrayList<String>();

                                arr_observation_type_name.add(Constants.select);
                                arr_observation_type_id.add(Constants.select);
                                for (int i = 0; i < observationTypeArray.length(); i++) {
                                    JSONObject obj = observationTypeArray.getJSONObject(i);

                                    String typeName = obj.optString("fld_Observation_type");
                                    String typeId = obj.optString("fld_observation_id");
                                    arr_observation_type_name.add(typeName);
                                    arr_observation_type_id.add(typeId);

                                }

                                if (arr_observation_type_name.size() > 0) {
                                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(ObservationFormActivity.this, R.layout.layout_textview2, arr_observation_type_name);
                                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    observationTypeSpinner.setAdapter(adapter);

                                }

                                // The JSON key is "hazarType". Hazard names are compared with
                                // "select" and "IDLH" by the hazard listener, so those exact
                                // labels decide which path a selection takes.
                                JSONArray hazardObject = jobj.getJSONArray("hazarType");
                                System.out.println(hazardObject.length());
                                arr_hazard_type_name = new ArrayList<String>();
                                arr_hazard_type_id = new ArrayList<String>();

                                arr_hazard_type_name.add(Constants.select);
                                arr_hazard_type_id.add(Constants.select);
                                for (int i = 0; i < hazardObject.length(); i++) {
                                    JSONObject obj = hazardObject.getJSONObject(i);
                                    String id = obj.optString("fld_hazard_id");
                                    String name = obj.optString("fld_hazard_type");


                                    arr_hazard_type_name.add(name);
                                    arr_hazard_type_id.add(id);

                                }

                                if (arr_hazard_type_name.size() > 0) {
                                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(ObservationFormActivity.this, R.layout.layout_textview2, arr_hazard_type_name);
                                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    hazardTypeSpinner.setAdapter(adapter);

                                }

                                // Severity labels are matched again by text in the probability
                                // listener, so the display list must keep the same order as the id
                                // list.
                                JSONArray sevArray = jobj.getJSONArray("riskSeverityType");
                                System.out.println(sevArray.length());
                                arr_risk_severity_name = new ArrayList<String>();
                                arr_risk_severity_id = new ArrayList<String>();

                                arr_risk_severity_name.add(Constants.select);
                                arr_risk_severity_id.add(Constants.select);
                                for (int i = 0; i < sevArray.length(); i++) {
                                    JSONObject obj = sevArray.getJSONObject(i);

                                    String typeName = obj.optString("fld_risk_severity_type");
                                    String typeId = obj.optString("fld_risk_severity_id");
                                    arr_risk_severity_name.add(typeName);
                                    arr_risk_severity_id.add(typeId);

                                }

                                if (arr_risk_severity_name.size() > 0) {
                                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(ObservationFormActivity.this, R.layout.layout_textview2, arr_risk_severity_name);
                                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    riskSeverityTypeSpinner.setAdapter(adapter);

                                }


                                // Continues the chain only after all master lists parsed without
                                // an exception.
                                getAreaorLocationOfSite();

                            } else {

                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar
                                        .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view1) {
                                        getdata();
                                    }
                                });

// Changing action button text color
                                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                                snackbar.show();
                            }
                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar
                                    .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view1) {
                                    getdata();
                                }
                            });

// Changing action button text color
                            snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                            snackbar.show();
                            e.printStackTrace();

                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar
                                .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view1) {
                                getdata();
                            }
                        });

// Changing action button text color
                        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackbar.show();
                        Log.e("VolleyError", error.toString());
                    }
                }
        );

        // One retry here, unlike most other requests in this class, so a timed-out master-list
        // request is sent a second time.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1f));
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        queue.add(postRequest);
        queue.getCache().clear();
    }

    /**
     * Second step of the load chain. It fetches the project's subdivisions, which are filled as
     * sites from the tower fields, and binds the site spinner. It does not show the dialog itself;
     * the dialog opened by getdata stays up until later steps close it.
     */
    private void getAreaorLocationOfSite() {

        String URL = BASE_URL + "getSubDivisiobListByProjectId?projectId=" + projects.projectId;
        StringRequest postRequest = new StringRequest(URL,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String resp) {
                        // response
                        try {
                            System.out.println(URL);
                            JSONObject jobj = new JSONObject(resp);
                            if (jobj.getString("status").equalsIgnoreCase("success")) {
                                JSONArray memArray = jobj.getJSONArray("subDivisionList");
                                System.out.println(memArray.length());
                                arr_location_name = new ArrayList<String>();
                                arr_location_id = new ArrayList<String>();

                                arr_location_name.add(Constants.select);
                                arr_location_id.add(Constants.select);
                                for (int i = 0; i < memArray.length(); i++) {
                                    JSONObject obj = memArray.getJSONObject(i);

                                    String name = obj.optString("fld_tower_name");
                                    String id = obj.optString("fld_tower_id");
                                    String tower_code = obj.optString("fld_tower_code");
                                    // Name and id go into parallel lists behind the placeholder,
                                    // so the spinner position maps to arr_location_id.
                                    arr_location_name.add(name);
                                    arr_location_id.add(id);

                                }

                                if (arr_location_name.size() > 0) {
                                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(ObservationFormActivity.this, R.layout.layout_textview2, arr_location_name);
                                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    areaLocationOfSiteSpinner.setAdapter(adapter);

                                }

                                // Each selection loads that site's floors through getFloordata.
                                // Binding the adapter selects position 0, which sends a floor
                                // request with Constants.select as the tower id.
                                areaLocationOfSiteSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                        String tower_id = arr_location_id.get(position);
                                        Log.e(TAG, "tower_id=" + tower_id);
                                        getFloordata(tower_id);
                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> parent) {

                                    }
                                });


                                // Third step: the employee lists are loaded next.
                                getAreaGetEmployeeDetails();


                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar
                                        .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view1) {
                                        getdata();
                                    }
                                });

// Changing action button text color
                                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                                snackbar.show();
                            }
                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar
                                    .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view1) {
                                    getdata();
                                }
                            });

// Changing action button text color
                            snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                            snackbar.show();
                            e.printStackTrace();

                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar
                                .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view1) {
                                getdata();
                            }
                        });

// Changing action button text color
                        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackbar.show();
                        Log.e("VolleyError", error.toString());
                    }
                }
        );

        postRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1f));
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        queue.add(postRequest);
        queue.getCache().clear();
    }

    /**
     * Last step of the load chain. It appends the project's vendors to vendorList, binds them as
     * autocomplete suggestions and closes the loading dialog. It keeps Volley's default retry
     * policy instead of the three-minute one used elsewhere. The list is not cleared first, so
     * each call adds to existing entries.
     */
    public void getVendors() {
        final String VENDOR_URL = BASE_URL + "Vendor?companyid=3&projectId=" + projects.getProjectId();

        StringRequest strReq = new StringRequest(VENDOR_URL, new Response.Listener<String>() {


            @Override
            public void onResponse(String resp) {
                try {
                    System.out.println("VENDOR_URL:::::" + VENDOR_URL);
                    JSONObject jobj = new JSONObject(resp);
                    if (jobj.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArray = jobj.getJSONArray("Vendor");


                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject vendorObj = jsonArray.getJSONObject(j);
                            Vendor vendor = new Vendor();

                            // Missing fields fall back to vendor id "0" and an empty name, so a
                            // malformed row still appears in the list.
                            vendor.setVendorId(vendorObj.optString("vendorId", "0"));
                            vendor.setVendorName(vendorObj.optString("name", ""));

                            vendorList.add(vendor);
                        }
                        if (vendorList.size() > 0) {
                            ArrayAdapter<Vendor> adapter = new ArrayAdapter<Vendor>(getApplicationContext(), R.layout.autocomplete_custom, vendorList);
                            // A threshold of 1 shows suggestions after a single typed character.
                            vendor_auto.setThreshold(1);
                            vendor_auto.setAdapter(adapter);
                        }
                        // Only picking a suggestion sets vendorId. Typing a name without picking
                        // one leaves vendorId as it was, and an empty vendorId stops submission.
                        vendor_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> adapter, View v, int position, long id) {
                                Vendor vendor = (Vendor) adapter.getItemAtPosition(position);
                                vendorId = vendor.getVendorId();
                                String vendorName = vendor.getVendorName();


                            }
                        });
                        System.out.println("VendorList:::::" + vendorList.size());
                        // Success path of the final step: the loading dialog opened by getdata is
                        // closed here.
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

        // Adding request to request queue
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(strReq);
        queue.getCache().clear();
    }

    /**
     * Third step of the load chain. It fills the assigned-to suggestions from "siteLeadList" and
     * the project-manager spinner from "projectManagerList", then calls getCategory.
     */
    private void getAreaGetEmployeeDetails() {

        String URL = BASE_URL + "getEmployeeListBySearchParam?projectId=" + projects.projectId;
        StringRequest postRequest = new StringRequest(URL,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String resp) {
                        // response
                        try {
                            System.out.println(URL);
                            JSONObject jobj = new JSONObject(resp);
                            if (jobj.getString("status").equalsIgnoreCase("success")) {
                                JSONArray memArray = jobj.getJSONArray("siteLeadList");
                                System.out.println(memArray.length());
                                arr_site_engg_name = new ArrayList<String>();
                                arr_site_engg_id = new ArrayList<String>();
                                arr_site_engg_id_name = new ArrayList<String>();
                                arr_site_engg_name.add(Constants.select);
                                arr_site_engg_id.add(Constants.select);
                                arr_site_engg_id_name.add(Constants.select);
                                for (int i = 0; i < memArray.length(); i++) {
                                    JSONObject obj = memArray.getJSONObject(i);

                                    String id = obj.optString("fld_emp_id");

                                    String name = obj.optString("fld_emp_name");
                                    String code = obj.optString("fld_e_code");


                                    arr_site_engg_name.add(name);
                                    arr_site_engg_id.add(id);
                                    // Assigned-to labels have the form "name (code)", with a
                                    // space. For example, name N and code 7 give "N (7)".
                                    // button_click needs an exact match on such a label to find
                                    // the employee id.
                                    arr_site_engg_id_name.add(name + " (" + code + ")");

                                }

                                if (arr_site_engg_name.size() > 0) {
                                    // Suggestions show the labels that include the code, not the
                                    // bare names, so the text the user picks can be looked up in
                                    // arr_site_engg_id_name.
                                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(ObservationFormActivity.this, R.layout.autocomplete_custom, arr_site_engg_id_name);
                                    assigned_to_auto.setThreshold(1);
                                    assigned_to_auto.setAdapter(adapter);
                                }
                                JSONArray probMgr = jobj.getJSONArray("projectManagerList");
                                arr_project_manager_id = new ArrayList<String>();
                                arr_project_manager_name = new ArrayList<String>();
                                arr_project_manager_name_id = new ArrayList<String>();

                                arr_project_manager_name.add(Constants.select);
                                arr_project_manager_id.add(Constants.select);
                                arr_project_manager_name_id.add(Constants.select);
                                for (int i = 0; i < probMgr.length(); i++) {
                                    JSONObject obj = probMgr.getJSONObject(i);

                                    String id = obj.optString("fld_emp_id");
                                    String name = obj.optString("fld_emp_name");
                                    String code = obj.optString("fld_e_code");
                                    arr_project_manager_id.add(id);
                                    arr_project_manager_name.add(name);
                                    // Project-manager labels have no space before the bracket,
                                    // "name(code)". The spinner shows these labels, and its
                                    // position indexes arr_project_manager_id directly.
                                    arr_project_manager_name_id.add(name + "(" + code + ")");

                                }

                                if (arr_project_manager_name.size() > 0) {
                                    ArrayAdapter<String> adapter = new ArrayAdapter<String>(ObservationFormActivity.this, R.layout.layout_textview2, arr_project_manager_name_id);
                                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                                    project_manager_spinner.setAdapter(adapter);

                                }


                                // Fourth step: categories are loaded next.
                                getCategory();
                            } else {

                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar
                                        .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view1) {
                                        getdata();
                                    }
                                });

// Changing action button text color
                                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                                snackbar.show();
                            }
                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar
                                    .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view1) {
                                    getdata();
                                }
                            });

// Changing action button text color
                            snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                            snackbar.show();
                            e.printStackTrace();

                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar
                                .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view1) {
                                getdata();
                            }
                        });

// Changing action button text color
                        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackbar.show();
                        Log.e("VolleyError", error.toString());
                    }
                }
        );

        postRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1f));
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        queue.add(postRequest);
        queue.getCache().clear();
    }


    /**
     * Rating for an IDLH hazard: asks getHazardTypeMasterByType with severity and probability both
     * "0". It reads fld_risk_rate and fld_hours, sets riskLeveNo to "0", and derives the displayed
     * resolution date and time the same way getRiskRating does.
     */
    void getRiskRatingforIDLH() {

        String URL = BASE_URL + "getHazardTypeMasterByType?severityId=" + "0" + "&probilityId=" + "0";
        StringRequest postRequest = new StringRequest(URL,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String resp) {
                        // response
                        try {
                            System.out.println(URL);
                            JSONObject jobj = new JSONObject(resp);
                            if (jobj.getString("status").equalsIgnoreCase("success")) {

                                String risk_level = jobj.getString("fld_risk_rate");
                                riskLeveNo = "0";
                                // getInt throws if fld_hours is missing or not numeric, and the
                                // catch then shows the fetch error with the hour value unchanged.
                                hour = jobj.getInt("fld_hours");

                                tv_risk_rating.setText(risk_level);

                                String currentDateTime = Constants.getCurrentDateTime("dd-MM-yyyy hh:mm:ss a");
                                ObservationFormActivity.this.currentDateTime.setText(currentDateTime);
                                SimpleDateFormat dateFormat = new SimpleDateFormat(
                                        "dd-MM-yyyy hh:mm:ss a");
                                Date oneWayTripDate = null;

                                // Formatting now and parsing it back drops the milliseconds before
                                // the hours are added.
                                String setTime = dateFormat.format(new Date());
                                oneWayTripDate = dateFormat.parse(setTime);
                                Calendar c = Calendar.getInstance();
                                c.setTime(oneWayTripDate);
                                // Adding to Calendar.HOUR moves the time forward by that many
                                // hours and rolls the date when needed. For example, 10:15:30 PM
                                // plus 4 hours gives 02:15:30 AM on the next day's date.
                                c.add(Calendar.HOUR, hour); //number of hours to add
                                String expected_resolution_date = new SimpleDateFormat("dd-MM-yyyy").format(c.getTime());

                                String expected_time = new SimpleDateFormat("hh:mm:ss a").format(c.getTime());
                                System.out.println(expected_time);
                                expectedResolutionDateTextInputLayout.getEditText().setText(expected_resolution_date);
                                expectedResolutionTimeTextInputLayout.getEditText().setText(expected_time);

                                if (loadingDialog != null)
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                            } else {

                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar
                                        .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view1) {
                                        getdata();
                                    }
                                });

// Changing action button text color
                                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                                snackbar.show();
                            }
                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar
                                    .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view1) {
                                    getdata();
                                }
                            });

// Changing action button text color
                            snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                            snackbar.show();
                            e.printStackTrace();

                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar
                                .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view1) {
                                getdata();
                            }
                        });

// Changing action button text color
                        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackbar.show();
                        Log.e("VolleyError", error.toString());
                    }
                }
        );

        postRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1f));
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        queue.add(postRequest);
        queue.getCache().clear();
    }

    /**
     * Asks the server for the risk level of a severity and probability pair. It stores the label
     * in tv_risk_rating, the number in riskLeveNo and the hour count in hour, then shows now plus
     * that many hours as the expected resolution date and time. Either risk listener can call it,
     * and each response overwrites these values, so the last response to arrive decides what is
     * submitted.
     */
    void getRiskRating(String severity_id, String prob_id) {

        // The probability id goes into riskProbabilityType and the severity id into
        // riskSeverityId, in the reverse order of this method's parameters.
        String URL = BASE_URL + "getRiskLevelBySearchParam?riskProbabilityType=" + prob_id + "&riskSeverityId=" + severity_id;
        StringRequest postRequest = new StringRequest(URL,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String resp) {
                        // response
                        try {
                            System.out.println(URL);
                            JSONObject jobj = new JSONObject(resp);
                            if (jobj.getString("status").equalsIgnoreCase("success")) {

                                String risk_level = jobj.getString("riskLevel");
                                riskLeveNo = jobj.getString("riskLeveNo");
                                hour = jobj.getInt("riskHour");

                                tv_risk_rating.setText(risk_level);

                                String currentDateTime = Constants.getCurrentDateTime("dd-MM-yyyy hh:mm:ss a");
                                ObservationFormActivity.this.currentDateTime.setText(currentDateTime);
                                SimpleDateFormat dateFormat = new SimpleDateFormat(
                                        "dd-MM-yyyy hh:mm:ss a");
                                Date oneWayTripDate = null;

                                String setTime = dateFormat.format(new Date());
                                oneWayTripDate = dateFormat.parse(setTime);
                                Calendar c = Calendar.getInstance();
                                c.setTime(oneWayTripDate);
                                // For example, a response with riskHour 6 received at 09:40:00 AM
                                // shows 03:40:00 PM and the same day's date in the two resolution
                                // fields.
                                c.add(Calendar.HOUR, hour); //number of hours to add
                                String expected_resolution_date = new SimpleDateFormat("dd-MM-yyyy").format(c.getTime());

                                String expected_time = new SimpleDateFormat("hh:mm:ss a").format(c.getTime());
                                System.out.println(expected_time);
                                expectedResolutionDateTextInputLayout.getEditText().setText(expected_resolution_date);
                                expectedResolutionTimeTextInputLayout.getEditText().setText(expected_time);
                                if (loadingDialog != null)
                                    dismissDialog.dismissProgressDialog(loadingDialog);

                            } else {

                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar
                                        .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view1) {
                                        getdata();
                                    }
                                });

// Changing action button text color
                                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                                snackbar.show();
                            }
                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar
                                    .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view1) {
                                    getdata();
                                }
                            });

// Changing action button text color
                            snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                            snackbar.show();
                            e.printStackTrace();

                        }
                    }
                },
                new com.android.volley.Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // error
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar
                                .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view1) {
                                getdata();
                            }
                        });

// Changing action button text color
                        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackbar.show();
                        Log.e("VolleyError", error.toString());
                    }
                }
        );

        // Zero retries: a failed rating leaves the previous rating, number and hour in place.
        postRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 0, 1f));
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        queue.add(postRequest);
        queue.getCache().clear();
    }


    /**
     * Maps a risk label, compared case-insensitively, to an hour count. "High" gives 4, "Medium"
     * gives 6, and any other label gives 0.
     */
    private int get_date_acc_to_risk(String risk_level) {
        if (risk_level.equalsIgnoreCase("High")) {
            return 4;
        } else if (risk_level.equalsIgnoreCase("Medium")) {
            return 6;
        } else if (risk_level.equalsIgnoreCase("High")) {
            return 12;
        } else {
            return 0;
        }

    }

    /**
     * Submit handler. It first recomputes every id from the current widget state, then runs the
     * checks in a fixed order. The first failing check shows its snackbar and ends the method;
     * only when all checks pass and saveOffline returns false is the POST sent.
     */
    private void button_click() {
        // Both ids are cleared first so that values from an earlier attempt cannot pass
        // validation.
        sel_floor_id = "";
        String code = jobCodeTextview.getText().toString();
        String risk_rating = tv_risk_rating.getText().toString();
        other_vendor_name = ehs_other_sub_contractor_til.getEditText().getText().toString();
        assigned_to_id = "";
        // These casts run only once getCategory has set the adapters. Before that, the spinners
        // have no selected item.
        if (observation_category_spinner.getSelectedItem() != null)
            category_id = ((ObservationCategoryModel) observation_category_spinner.getSelectedItem()).getCategoryId();
        if (observation_sub_category_spinner.getSelectedItem() != null)
            sub_cat_id = ((ObservationSubCategoryModel) observation_sub_category_spinner.getSelectedItem()).getSubCategoryId();
        // getSelectedItemPosition returns -1 when the spinner has no items. Otherwise the position
        // indexes arr_floor_id, and position 0 yields Constants.select, which is rejected below.
        int pos = floor_spinner.getSelectedItemPosition();
        if (pos != -1) {
            sel_floor_id = arr_floor_id.get(pos);
        }
        Log.e(TAG, "floor_id=" + sel_floor_id);


        String assigned_to = assigned_to_auto.getText().toString();


        // The typed text has to match a label in arr_site_engg_id_name exactly, with the same
        // case. Any other text leaves assigned_to_id empty, and submission stops with "Assigned To
        // Not Selected!".
        if (assigned_to != null && !assigned_to.isEmpty()) {
            int ind = arr_site_engg_id_name.indexOf(assigned_to);
            if (ind != -1) {
                assigned_to_id = arr_site_engg_id.get(ind);
            }
        }

        Log.e(TAG, "assigned_to_id=" + assigned_to_id);
        // The date field is converted from dd-MM-yyyy to yyyy-MM-dd, and on a parse error the raw
        // text remains. Both resolution values are overwritten further down from the observation
        // time plus hour, so the posted values come from hour and not from these fields.
        String expected_resolution_date = expected_resolution_date_ = expectedResolutionDateTextInputLayout.getEditText().getText().toString();
        try {
            expected_resolution_date_ = Constants.convertDateFormat(expected_resolution_date, "dd-MM-yyyy", "yyyy-MM-dd");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        String expected_res_time = expected_resolution_time = expectedResolutionTimeTextInputLayout.getEditText().getText().toString();
        try {
            expected_resolution_time = Constants.convertDateFormat(expected_res_time, "hh:mm:ss a", "HH:mm:ss");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        int pos_proj_mgr = project_manager_spinner.getSelectedItemPosition();
        if (pos_proj_mgr != -1)
            project_manager_id = arr_project_manager_id.get(pos_proj_mgr);


        int pos_hazard_type = hazardTypeSpinner.getSelectedItemPosition();
        if (pos_hazard_type != -1) {
            hazard_type_id = arr_hazard_type_id.get(pos_hazard_type);
        }

        exposure_type_id = "";
        int pos_exposure_type = riskExposureTypeSpinner.getSelectedItemPosition();
        if (pos_exposure_type != -1) {


            // For an IDLH hazard the exposure id is sent as "0", which passes the placeholder
            // checks, and riskLeveNo is forced to "0" as well.
            if (!hazardTypeSpinner.getSelectedItem().toString().equalsIgnoreCase(Constants.idlh)) {
                exposure_type_id = arr_exposure_id.get(pos_exposure_type);
            } else {
                exposure_type_id = "0";
                riskLeveNo = "0";
            }

        }

        int pos_area = areaLocationOfSiteSpinner.getSelectedItemPosition();
        if (pos_area != -1)
            area_or_location_of_Site_id = arr_location_id.get(pos_area);

        risk_probability_id = "";
        int pos_prob_type = riskProbabilityTypeSpinner.getSelectedItemPosition();
        if (pos_prob_type != -1) {


            // IDLH sends probability "0"; otherwise the probability id at the selected position is
            // used.
            if (!hazardTypeSpinner.getSelectedItem().toString().equalsIgnoreCase(Constants.idlh)) {
                risk_probability_id = arr_probability_type_id.get(pos_prob_type);
            } else {
                risk_probability_id = "0";
            }
        }


        String process_action_to_be_taken = processActionToBeTakenTextInputLayout.getEditText().getText().toString();
        // The observation time is stamped now and parsed back into a Date, so the same second
        // serves as the base for the resolution time.
        observation_date_time = Constants.getCurrentDateTime("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat dfSource = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date oneWayTripDate = null;
        try {
            oneWayTripDate = dfSource.parse(observation_date_time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        Calendar c = Calendar.getInstance();
        c.setTime(oneWayTripDate);
        // For example, an observation at 09:40:00 with hour 6 gives a resolution time of 15:40:00
        // on the same date. With hour 0, for instance after an IDLH reset before its rating
        // arrives, both fields equal the observation time.
        c.add(Calendar.HOUR, hour); //number of hours to add
        expected_resolution_date_ = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());

        expected_resolution_time = new SimpleDateFormat("HH:mm:ss").format(c.getTime());


        observation_type_id = "";
        int pos_obs_type = observationTypeSpinner.getSelectedItemPosition();
        if (pos_obs_type != -1) {


            // The observation-type and severity ids are replaced by "0" for IDLH, matching the
            // disabled spinners that were reset to their placeholders.
            if (!hazardTypeSpinner.getSelectedItem().toString().equalsIgnoreCase(Constants.idlh)) {
                observation_type_id = arr_observation_type_id.get(pos_obs_type);
            } else {
                observation_type_id = "0";
            }
        }

        severity_type_id = "";
        int pos_severity_type = riskSeverityTypeSpinner.getSelectedItemPosition();
        if (pos_severity_type != -1) {

            if (!hazardTypeSpinner.getSelectedItem().toString().equalsIgnoreCase(Constants.idlh)) {
                severity_type_id = arr_risk_severity_id.get(pos_severity_type);
            } else {
                severity_type_id = "0";
            }


        }
        String other_area_of_location = areaOrLocationOfSiteForOthersTextInputLayout.getEditText().getText().toString();
        String ehs_observation = ehs_observation_textInput.getEditText().getText().toString();

        Log.e(TAG, "assigned_to=" + assigned_to);
        // Validation order: job code, assigned-to, project manager, site, floor, category,
        // sub-category, vendor text, vendorId, hazard, observation type, exposure, severity,
        // probability. Ids equal to Constants.select fail in the same way as empty ids.
        if (code == null || code.isEmpty()) {
            Snackbar snackbar = Snackbar
                    .make(baseLayout, "Job Code Not found!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
        } else if (assigned_to_id == null || assigned_to_id.isEmpty()) {
            Snackbar snackbar = Snackbar
                    .make(baseLayout, "Assigned To Not Selected!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
        } else if (arr_site_engg_id_name.indexOf(assigned_to_auto.getText().toString()) == -1) {
            Snackbar snackbar = Snackbar
                    .make(baseLayout, "Assigned To Not Selected!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
        } else if (project_manager_id == null || project_manager_id.isEmpty()) {
            Snackbar snackbar = Snackbar
                    .make(baseLayout, "Project Manager Not Selected!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
        } else if (project_manager_id.equalsIgnoreCase(Constants.select)) {
            Snackbar snackbar = Snackbar
                    .make(baseLayout, "Project Manager Not Selected!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
        } else if (area_or_location_of_Site_id == null || area_or_location_of_Site_id.isEmpty()) {
            Snackbar snackbar = Snackbar
                    .make(baseLayout, "Area/Location Of Site Not Selected!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
        } else if (area_or_location_of_Site_id.equalsIgnoreCase(Constants.select)) {
            Snackbar snackbar = Snackbar
                    .make(baseLayout, "Area/Location Of Site Not Selected!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
        } else if (sel_floor_id == null || sel_floor_id.isEmpty()) {
            Snackbar snackbar = Snackbar
                    .make(baseLayout, "Floor Not Selected!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
        } else if (sel_floor_id.equalsIgnoreCase(Constants.select)) {
            Snackbar snackbar = Snackbar
                    .make(baseLayout, "Floor Not Selected!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
        } else if (observation_category_spinner.getSelectedItem() == null || observation_category_spinner.getSelectedItem().toString().isEmpty()) {
            Snackbar snackbar = Snackbar
                    .make(baseLayout, "Please Select Category Spinner!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
        } else if (observation_category_spinner.getSelectedItem().toString().equalsIgnoreCase(Constants.select)) {
            Snackbar snackbar = Snackbar
                    .make(baseLayout, "Please Select Category Spinner!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
        } else if (observation_sub_category_spinner.getSelectedItem().toString() == null || observation_sub_category_spinner.getSelectedItem().toString().isEmpty()) {
            Snackbar snackbar = Snackbar
                    .make(baseLayout, "Sub Category Not Selected!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
        } else if (observation_sub_category_spinner.getSelectedItem().toString().equalsIgnoreCase(Constants.select)) {
            Snackbar snackbar = Snackbar
                    .make(baseLayout, "Sub Category Not Selected!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
        } else if (vendor_auto.getText().toString().trim() == null || vendor_auto.getText().toString().isEmpty()) {

            Snackbar snackbar = Snackbar
                    .make(baseLayout, "Sub Contractor Not Selected!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
        } else if (vendorId == null || vendorId.isEmpty()) {

            Snackbar snackbar = Snackbar
                    .make(baseLayout, "Sub Contractor Not Selected!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
        } else if (hazard_type_id == null || hazard_type_id.isEmpty()) {

            Snackbar snackbar = Snackbar
                    .make(baseLayout, "Hazard Type Not Selected!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
        } else if (hazard_type_id.equalsIgnoreCase(Constants.select)) {

            Snackbar snackbar = Snackbar
                    .make(baseLayout, "Hazard Type Not Selected!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
        } else if (observation_type_id == null || observation_type_id.isEmpty()) {

            Snackbar snackbar = Snackbar
                    .make(baseLayout, "Observation Type Not Selected!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
        } else if (observation_type_id.equalsIgnoreCase(Constants.select)) {

            Snackbar snackbar = Snackbar
                    .make(baseLayout, "Observation Type Not Selected!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
        } else if (exposure_type_id == null || exposure_type_id.isEmpty()) {

            Snackbar snackbar = Snackbar
                    .make(baseLayout, "Risk Exposure Type Not Selected!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
        } else if (exposure_type_id.equalsIgnoreCase(Constants.select)) {

            Snackbar snackbar = Snackbar
                    .make(baseLayout, "Risk Exposure Type Not Selected!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
        } else if (severity_type_id == null || severity_type_id.isEmpty()) {

            Snackbar snackbar = Snackbar
                    .make(baseLayout, "Risk Severity Type Not Selected!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
        } else if (severity_type_id.equalsIgnoreCase(Constants.select)) {

            Snackbar snackbar = Snackbar
                    .make(baseLayout, "Risk Severity Type Not Selected!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
        } else if (risk_probability_id == null || risk_probability_id.isEmpty()) {

            Snackbar snackbar = Snackbar
                    .make(baseLayout, "Risk Probability Type Not Selected!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
        } else if (risk_probability_id.equalsIgnoreCase(Constants.select)) {

            Snackbar snackbar = Snackbar
                    .make(baseLayout, "Risk Probability Type Not Selected!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
        } else if (!saveOffline()) {
            JSONArray ImgjsonArray = new JSONArray();


            // Each image becomes an object of the form {"imageText": base64}. The array keeps the
            // order of arr_image_string, which is the order in which the pictures were taken or
            // picked.
            for (int i = 0; i < arr_image_string.size(); i++) {
                JSONObject imgObj = new JSONObject();
                try {
                    imgObj.put("imageText", arr_image_string.get(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ImgjsonArray.put(imgObj);
            }

            // POST to createObservation with form-encoded parameters; the loading dialog stays up
            // until the response or the error arrives.
            UPDATE_URL = BASE_URL + "createObservation";

            loadingDialog.show();
            StringRequest strReq = new StringRequest(Request.Method.POST, UPDATE_URL, new Response.Listener<String>() {

                @Override
                public void onResponse(String response) {

                    try {

                        Log.e(TAG, "resP_code=" + response);
                        System.out.println(UPDATE_URL);
                        loadingDialog.dismiss();
                        JSONObject jobj = new JSONObject(response);
                        // On success the activity goes back first and then shows the toast. On any
                        // other status, the raw response body is shown in the snackbar.
                        if (jobj.getString("status").equalsIgnoreCase("success")) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            onBackPressed();

                            Toast.makeText(ObservationFormActivity.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
                        } else {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            snackbar = Snackbar.make(baseLayout, response.toString(), Snackbar.LENGTH_SHORT);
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
            }

            ) {

                /**
                 * Form parameters of the observation to create.
                 */
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {

                    // getParams runs when Volley builds the request body. Fields such as
                    // assigned_to_id are read at that moment, while risk_rating, the text-field
                    // values and the image array were captured as locals when the request was
                    // created.
                    Map<String, String> params = new HashMap<String, String>();

                    // createdBy comes from the users extra, so users must be set when a submit
                    // reaches this point.
                    params.put("createdBy", users.employee_id);
                    params.put("siteEngEmpId", assigned_to_id);
                    params.put("floorId", sel_floor_id);
                    params.put("projectManagerEmpId", project_manager_id);
                    params.put("area", area_or_location_of_Site_id);

                    params.put("otherLocation", other_area_of_location);
                    params.put("ehsObservation", ehs_observation);
                    params.put("observationDateTime", observation_date_time);
                    params.put("hazardTypeId", hazard_type_id);
                    params.put("observationTypeId", observation_type_id);
                    params.put("riskExposureTypeId", exposure_type_id);
                    params.put("riskSeverityTypeId", severity_type_id);
                    params.put("riskProbabilityTypeId", risk_probability_id);
                    params.put("riskRating", risk_rating);
                    // The resolution date and time sent here are the values computed from the
                    // observation time plus hour, in yyyy-MM-dd and HH:mm:ss.
                    params.put("dateExpectedResolution", expected_resolution_date_);

                    params.put("timeExpectedResolution", expected_resolution_time);
                    params.put("processedActionToBeTaken", process_action_to_be_taken);
                    // riskRatingNo is the numeric level from the last rating response, or "0" for
                    // IDLH.
                    params.put("riskRatingNo", riskLeveNo);
                    params.put("vendorId", vendorId);
                    params.put("otherVendorName", other_vendor_name);
                    params.put("permitType", "1");
                    params.put("projectId", projects.getProjectId());
                    params.put("categoryId", category_id);
                    params.put("subCategoryId", sub_cat_id);

                    // All images travel as one JSON string field, so the request body grows with
                    // every attached picture.
                    params.put("multipleImage", ImgjsonArray.toString());

                    System.out.println("Update PARAMS:::::::" + params.toString());
                    return params;
                }

            };

            // One attempt with a three-minute timeout. A timeout shows "Server Error!", and the
            // observation is not sent again automatically.
            strReq.setRetryPolicy(new DefaultRetryPolicy(180000, 0, 1f));
            // Adding request to request queue
            RequestQueue queue = Volley.newRequestQueue(this);
            queue.add(strReq);
            queue.getCache().clear();

        }
    }

    /**
     * Called once every check of button_click has passed, before the observation is posted. A form
     * that keeps the observation on the device instead (ObservationFormActivity3 with no network)
     * stores it there and returns true; this one always posts.
     */
    boolean saveOffline() {
        return false;
    }

    /**
     * Empty implementation of the OnItemClickListener callback. The sub-category id is taken from
     * the spinner selection in getCategory and button_click instead.
     */
    @Override
    public void getPos(int position) {

    }

    /**
     * Empty implementation required by OnItemClickListener; no group or child positions are used
     * by this form.
     */
    @Override
    public void getChildAndGrpPos(int groupPos, int childPosititon) {

    }

    /**
     * Empty implementation required by OnItemClickListener; names and codes reach this form only
     * through the autocomplete adapters.
     */
    @Override
    public void getName(String name, String code) {

    }

    /**
     * Only submit_btn registers this activity as its click listener in onCreate, so the switch has
     * a single case; other ids fall through with no effect.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit_btn:
                button_click();
                break;
        }
    }

    private void submit_data() {

    }
}
