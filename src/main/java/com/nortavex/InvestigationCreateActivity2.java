/*
 * Shows an incident passed in through the Intent extras and collects its investigation: incident
 * type and cause, three root-cause levels, two branches of why rows, loss figures, investigators,
 * corrective and preventive action rows and photos. Everything is posted as form fields to
 * BASE_URL plus addIncident. onCreate fills the read-only sections and calls getdata, whose
 * response fills the spinners and investigator names and then calls init. Photos go from
 * imageDialog through permissions and the camera or gallery into onActivityResult, which appends
 * Base64 strings that button_click sends. showDialog1 stores a row position in posi, and
 * selEmpList writes the chosen employee into that row.
 */
package com.nortavex;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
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
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MultiAutoCompleteTextView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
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
import com.nortavex.Models.CorrectiveAndPreventiveActionModel;
import com.nortavex.Models.ProgramManger;
import com.nortavex.Models.UsersData;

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
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The screen relies on the inherited members mDrawerLayout, tittleText and dataBase, which are
 * used here but not declared in this class. Most fields below are plain view references bound in
 * onCreate. The ones worth care are the parallel lists, whose indexes must stay aligned with
 * spinner positions or with each other.
 */
public class InvestigationCreateActivity2 extends BaseActivity {

    CoordinatorLayout baseLayout;
    ImageView camera;
    private static final int FILE_SELECT_CODE = 68;
    LinearLayout imageThumbLayout;
    LinearLayout damage_ll;
    HorizontalScrollView hori_images;
    Spinner incidentType_spinner, cause_spinner, loss_spinner;
    LinearLayout witnessLayout, injuredPersonLayout;
    TextView reporting_time_txt, incident_date_txt, reported_by_txt, incident_time_txt, incident_type_txt, investigationDate_txt, incident_description, investigation_number, subcontractor_txt, other_loc_txt, activity_type_txt, floor_txt, designation_txt, root_cause_txt, age_txt, date_of_joined_the_organization, location_txt,
            treatment_date_txt, type_of_injury_txt, body_part_injury_txt, reason_of_injury_txt, immediate_corrective_action_txt, dob_txt, name_of_injured_person_txt;
    AwardeeEmpAdapter awardeeEmpAdapter;
    CorrectiveAndPreventiveActionAdapter correctiveAndPreventiveActionAdapter;
    LinearLayout main_ll, other_ll;
    Button submit_btn, submitBtn, remove_corrective_preventive_action_btn, addMainBtn, otherAddBtn, removeMainBtn, otherRemoveBtn,addCorrectivePreventiveActionBtn;
    /**
     * Endpoint names such as getEmployeeListBySearchParam, IncidentList and addIncident are
     * appended straight onto this prefix with no separator added. onCreate replaces the empty
     * default with the BASE_URL extra, and this value is also forwarded to the next screen after a
     * successful submit.
     */
    String BASE_URL = "";
    /**
     * These lists come in index-aligned pairs. causeOfIncidentName/Id and incidentTypeName/Id both
     * start with a Constants.select placeholder, so spinner position n maps to Id entry n.
     * arrSiteEhsInchargeName, arrSiteEHSInchargeId and arrEhsInchargeEmpCode have no placeholder,
     * and button_click relies on name index n matching id index n. yesNoList holds the
     * placeholder, yes and no at positions 0, 1 and 2.
     */
    ArrayList<String> causeOfIncidentName, causeOfIncidentId, incidentTypeName, incidentTypeId, yesNoList, arr_site_engg_id, imgFile, arr_site_engg_id_name, arrEhsInchargeEmpCode, arrSiteEHSInchargeId, arrSiteEhsInchargeName;
    /**
     * Rows of the corrective and preventive action table. The add and remove buttons edit this
     * list and then build a new adapter around it; the remove button first takes the adapter's own
     * list back, so text typed into rows is kept.
     */
    ArrayList<CorrectiveAndPreventiveActionModel> preventiveActionModelList;
    /**
     * Filled only by getAreaGetEmployeeDetails, so it stays null until showDialog1 has run at
     * least once. It is handed to every CorrectiveAndPreventiveActionAdapter and, after a
     * successful load, replaces the employee rows cached in the local database.
     */
    ArrayList<UsersData> engineerList;
    ArrayList<ProgramManger> prgmangerList;
    ProgressBar progressBarn;
    String status = "";
    TextInputEditText incidentDate_inv_editText, incidentTime_inv_editText, materialLoss_et, manpowerLoss_et, productivityLoss_et, totalLoss_et;
    TextInputLayout incidentDateTextInputLayout, incidentTimeTextInputLayout;
    MultiAutoCompleteTextView investigatedBy_matv;
    Dialog employeedialog, loadingDialog;
    List<String> arr_site_engg_name;
    RecyclerView employeerecyclerView, recycler_view_create;
    LinearLayoutManager mLayoutManager;
    Users users;
    Projects projects;
    BottomSheetMaterialDialog imageDialog;
    /**
     * outFile and file_path name the file the camera app writes into. onSaveInstanceState stores
     * the path and onCreate restores both fields, so a camera result that arrives after the
     * activity was recreated still finds the image to compress.
     */
    File outFile;
    String file_path = "";
    int view_img = 0;
    /**
     * Base64 PNG strings, one per attached photo, appended in step with bitmapList and imgFile.
     * button_click wraps each one as an imageText object in the image_string parameter.
     */
    ArrayList<String> arr_image_string;
    ArrayList<Bitmap> bitmapList;
    int img_tag = 0;
    /**
     * Corrective action row that the employee picker is working for. showDialog1 sets it, and
     * selEmpList passes it to the adapter's updateList once a name is chosen.
     */
    int posi = 0;
    String projectId = "";
    String androidUrl = "";
    TextView tv_print_witness, tv_print_images_text;
    Permission permission;
    ArrayList<Projects> projectList;
    Investigation investigation;
    String image_string = "", totalLoss = "", productivityLoss = "", manpowerLoss = "", materialLossDamage = "";
    DismissDialog dismissDialog = new DismissDialog();
    Snackbar snackbar;
    String short_corrective_action = "", long_corrective_action = "",
            reporting_date = "", reporting_time = "",
            investigated_by = "", current_date = "",
            current_time = "",UPDATE_URL = "";
    private String TAG = this.getClass().getSimpleName();
    LinearLayout ll_treatment_date, ll_reason_of_injury, ll_activity_type, ll_other_loc,
            ll_immediate_corrective_action, ll_type_of_injury, ll_body_part_injury, ll_contractor, ll_designation, ll_age, ll_date_of_birth,
            ll_name_of_injured_person, ll_date_of_joined_the_organization;
    LinearLayout ll_root_cause, ll_floor;
    LinearLayout ll_name_of_first_aider;
    TextView name_of_first_aider_txt;
    /**
     * Shared by both picker listeners and used as the starting value of both picker dialogs.
     * Because only the date fields or only the time fields are set, choosing a date keeps the
     * earlier time and the reverse. Until the user picks something, it holds the moment this
     * activity instance was created.
     */
    Calendar calendar = Calendar.getInstance();
    /**
     * DatePicker months are zero-based, as are Calendar.MONTH values, so mn can be set directly.
     * For example, day 5 with mn 0 is written as 05-Jan followed by the four-digit year. Locale.US
     * keeps the month abbreviation in English whatever the device language, and the dd-MMM-yyyy
     * pattern is the one button_click passes to convertDateFormat for reporting_date.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int y, int mn, int day_of_month) {
            calendar.set(Calendar.YEAR, y);
            calendar.set(Calendar.MONTH, mn);
            calendar.set(Calendar.DAY_OF_MONTH, day_of_month);

            String myFormat = "dd-MMM-yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

            incidentDate_inv_editText.setText(sdf.format(calendar.getTime()));
        }
    };
     /**
      * i is the hour from 0 to 23 and i1 the minute. For example, 9 and 5 become "09:05".
      * button_click later turns this HH:mm text into HH:mm:ss for the reporting_time parameter.
      */
     TimePickerDialog.OnTimeSetListener time = new TimePickerDialog.OnTimeSetListener() {

        @Override
        public void onTimeSet(TimePicker timePicker, int i, int i1) {
            calendar.set(Calendar.HOUR_OF_DAY, i);
            calendar.set(Calendar.MINUTE, i1);

            String myFormat = "HH:mm";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

            incidentTime_inv_editText.setText(sdf.format(calendar.getTime()));
        }
    };
    /**
     * The three root-cause inputs are read at submit time, and each must be non-empty or
     * button_click stops with its own message.
     */
    TextInputLayout main_root_cause_TextLayout, intermediate_root_cause_TextLayout, immediate_root_cause_TextLayout;
    /**
     * The first three are overwritten from their inputs in button_click.
     * corrective_preventive_action and responsible_person are not reassigned anywhere in this
     * class, so they go out as "" and "0". The table rows are sent separately as the
     * correctiveAndPreventiveAction array.
     */
    private String immediate_root_cause = "", inter_mediate_root_cause = "", main_root_cause = "",
            corrective_preventive_action = "", responsible_person = "0";
    ArrayList<String> arr_project_manager_name, arr_project_manager_name_id;
    ArrayList<String> arr_permit_type_id, arr_permit_type_name;
    /**
     * Images already attached to the incident. onCreate replaces this list with
     * investigation.getImages() and shows it through FilePathAdapter only when that result is
     * non-null. onClickListener indexes into it by view tag.
     */
    ArrayList<String> arrayListForImg;
    RecyclerView recycler_view_corrective_preventive_action;
    /**
     * Loads site leads and project managers for the current project and fills the picker dialog's
     * list. Both result lists are reset before the request is sent, so between the call and the
     * response engineerList is empty. On success the name lists get a Constants.select entry at
     * index 0, while engineerList gets none. The employees are attached to employeerecyclerView
     * and replace this project's cached rows. The manager list, placeholder included, replaces the
     * cached managers.
     */
    private void getAreaGetEmployeeDetails() {
        engineerList = new ArrayList<>();
        prgmangerList = new ArrayList<>();

        // projectId is concatenated without URL encoding, so it is sent exactly as stored.
        String  URL = BASE_URL + "getEmployeeListBySearchParam?projectId=" + projectId;

        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);

                    // The status value is compared ignoring case. Any other status goes to the "No
                    // activity found!" snackbar, and the lists already built earlier stay as they
                    // were.
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {

                        JSONArray jsonArray = jsonObject.getJSONArray("siteLeadList");
                        System.out.println(jsonArray.length());
                        arr_site_engg_name = new ArrayList<>();
                        arr_site_engg_id = new ArrayList<>();
                        arr_site_engg_id_name = new ArrayList<>();
                        arr_site_engg_name.add(Constants.select);
                        arr_site_engg_id.add(Constants.select);
                        arr_site_engg_id_name.add(Constants.select);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject obj = jsonArray.getJSONObject(i);

                            String emp_id = obj.optString("fld_emp_id", "");
                            String emp_name = obj.optString("fld_emp_name", "");
                            String e_code = obj.optString("fld_e_code", "");
                            arr_site_engg_name.add(emp_name);
                            arr_site_engg_id.add(emp_id);
                            // The display form here has a space before the bracket, "name (code)".
                            // UsersData.setEmp_name_username and selEmpList use "name(code)" with
                            // no space, so the two forms do not compare equal.
                            arr_site_engg_id_name.add(emp_name + " (" + e_code + ")");
                            UsersData usersData = new UsersData();
                            usersData.setName(emp_name);
                            usersData.setEmployee_id(emp_id);
                            usersData.setEng_code(e_code);
                            usersData.setUsername(e_code);
                            usersData.setEmp_name_username(emp_name + "(" + e_code + ")");
                            usersData.setproject_id(projectId);
                            engineerList.add(usersData);
                        }
                        // With no site leads returned, no adapter is attached and the cached
                        // employees for this project are left untouched.
                        if (engineerList.size() > 0) {
                            awardeeEmpAdapter = new AwardeeEmpAdapter(InvestigationCreateActivity2.this, engineerList);
                            employeerecyclerView.setAdapter(awardeeEmpAdapter);
                            // Deleting before inserting replaces the cache instead of merging, so
                            // employees dropped on the server also leave the local store.
                            dataBase.observationDao().deleteAll(projectId);
                            dataBase.observationDao().insertEmploy(engineerList);
                        }

                        JSONArray jsonArray1 = jsonObject.getJSONArray("projectManagerList");
                        arr_project_manager_name = new ArrayList<>();
                        arr_project_manager_name_id = new ArrayList<>();
                        arr_project_manager_name.add(Constants.select);
                        // Placeholder manager with Emp_ID 0, added before the real managers so the
                        // cached list starts with a select entry just like the name lists.
                        ProgramManger programManger = new ProgramManger();
                        programManger.setName(Constants.select);
                        programManger.setEmp_ID(0);
                        programManger.setProject_Id(projectId);
                        programManger.setEmp_name_username(Constants.select);
                        prgmangerList.add(programManger);
                        for (int i = 0; i < jsonArray1.length(); i++) {
                            JSONObject obj = jsonArray1.getJSONObject(i);

                            String emp_id = obj.optString("fld_emp_id", "");
                            String emp_name = obj.optString("fld_emp_name", "");
                            String e_code = obj.optString("fld_e_code", "");

                            ProgramManger programManger1 = new ProgramManger();
                            programManger1.setName(emp_name);
                            // Integer.parseInt throws on an empty or non-numeric fld_emp_id. The
                            // outer catch then shows "Error fetching activity data!", but the
                            // employee list has already been attached and cached by that point,
                            // and the manager cache is not replaced.
                            programManger1.setEmp_ID(Integer.parseInt(emp_id));
                            programManger1.setEmp_code(e_code);
                            programManger1.setEmp_name_username(emp_name + "(" + e_code + ")");
                            programManger1.setProject_Id(projectId);
                            prgmangerList.add(programManger1);
                        }
                        // The placeholder added above makes the size at least 1, so on a success
                        // response the manager cache is always replaced, even when the server
                        // sends no managers.
                        if (prgmangerList.size() > 0) {

                            dataBase.observationDao().deleteProjectManager(projectId);
                            dataBase.observationDao().insertincharge(prgmangerList);
                        }
                    } else {
                        // Only the non-success branch and the catch and error handlers dismiss
                        // loadingDialog. This method never shows it, and the success path leaves
                        // it as it is.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackbar.show();
                    }
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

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

                //This indicates that the request has either timed out or there is no connection
                dismissDialog.dismissProgressDialog(loadingDialog);
                snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());

            }
        });

        // Each attempt waits up to 180000 ms, which is three minutes, before timing out. The
        // backoff multiplier of 1 keeps that timeout the same on retries, and the retry count is
        // Volley's default.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1));

        // Adding the string request to the queue
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }
    /**
     * Called with the employee picked in the dialog. It closes the dialog and writes "name(code)"
     * plus the id into row posi of the corrective action adapter. For example, name A and code 7
     * become "A(7)". The adapter must already exist, which happens once a corrective action row
     * has been added.
     */
    public void selEmpList(String name, String id, String empCode) {
        if (employeedialog != null) {
            employeedialog.dismiss();
        }
        correctiveAndPreventiveActionAdapter.updateList(name+"("+empCode+")", id, posi);
    }
    /**
     * Builds a new full-screen picker dialog on each call and remembers which corrective action
     * row asked for it. The employee list is fetched again every time and attached only when the
     * response arrives. Until then the search box has nothing to filter.
     */
    public void showDialog1(int position) {
        this.posi = position;
        employeedialog = new Dialog(this);
        Window window = employeedialog.getWindow();
        // Android requires requestFeature before any content is set, so removing the title has to
        // come before setContentView.
        employeedialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        employeedialog.setContentView(R.layout.dialog_awardee_recylerview_layout);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        employeerecyclerView = employeedialog.findViewById(R.id.serchpersonRecyler);
        submit_btn = employeedialog.findViewById(R.id.submit_btn);
        employeedialog.setCancelable(true);
        progressBarn=employeedialog.findViewById(R.id.my_progresss);
        SearchView search = employeedialog.findViewById(R.id.searchView);
        mLayoutManager = new LinearLayoutManager(this);
        employeerecyclerView.setLayoutManager(mLayoutManager);
        employeerecyclerView.setHasFixedSize(true);
        // The request is sent before the dialog is shown. Its success handler attaches the adapter
        // to the employeerecyclerView assigned just above, so the fields must be assigned before
        // this call.
        getAreaGetEmployeeDetails();
        search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {

                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                Log.e(TAG, "newText=" + newText);
                // Typing can start before the response arrives, when awardeeEmpAdapter may be null
                // or still the adapter from an earlier dialog. The guard avoids a crash in the
                // first case.
                if (awardeeEmpAdapter != null && awardeeEmpAdapter.getFilter() != null) {
                    awardeeEmpAdapter.getFilter().filter(newText);
                }
                return false;
            }
        });
        employeedialog.show();
    }
    ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Restoring the path here, before anything else, lets onActivityResult find the camera
        // image when the activity was destroyed while the camera app was open.
        if (savedInstanceState != null && !TextUtils.isEmpty(savedInstanceState.getString("file_path"))) {
            file_path = savedInstanceState.getString("file_path");
            outFile = new File(file_path);
        }

        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_investigation_create2, null, false);
        // Index 0 makes the form the first child of the inherited drawer layout, so it sits in the
        // content position beneath the drawer's other children.
        mDrawerLayout.addView(contentView, 0);

        tittleText.setText("Investigation");

        remove_corrective_preventive_action_btn = findViewById(R.id.remove_corrective_preventive_action_btn);
        recycler_view_corrective_preventive_action =findViewById(R.id.recycler_view_corrective_preventive_action);
        recycler_view_corrective_preventive_action.setLayoutManager(new LinearLayoutManager(this));
        recycler_view_corrective_preventive_action.setNestedScrollingEnabled(false);


        addCorrectivePreventiveActionBtn = findViewById(R.id.incidentCreate_addInjuredPerson_btn);
        preventiveActionModelList = new ArrayList<>();
        // Each tap appends a blank row, with empty target date, person and action text, and builds
        // a new adapter over the whole list. engineerList is passed as it is at that moment, which
        // is null until the employee picker has loaded once.
        addCorrectivePreventiveActionBtn.setOnClickListener(v ->{
                    CorrectiveAndPreventiveActionModel model =new CorrectiveAndPreventiveActionModel();
                    model.setTarget_date("");
                    model.setPerson_responsible_id("");
                    model.setPerson_responsible_name("");
                    model.setCorrective_preventive("");
                    preventiveActionModelList.add(model);
                    correctiveAndPreventiveActionAdapter = new CorrectiveAndPreventiveActionAdapter(this,engineerList, preventiveActionModelList);
                    recycler_view_corrective_preventive_action.setAdapter(correctiveAndPreventiveActionAdapter);

                });
        // The adapter's list is taken back first so edits made inside the rows survive. Then the
        // last row is dropped and a new adapter is built. With no adapter or an empty list, the
        // tap does nothing.
        remove_corrective_preventive_action_btn.setOnClickListener(v -> {
            if(correctiveAndPreventiveActionAdapter!=null){
                preventiveActionModelList = (ArrayList<CorrectiveAndPreventiveActionModel>) correctiveAndPreventiveActionAdapter.getArrayListData();
                if(correctiveAndPreventiveActionAdapter.getArrayListData()!=null && !preventiveActionModelList.isEmpty()){
                    preventiveActionModelList.remove(preventiveActionModelList.size()-1);
                    correctiveAndPreventiveActionAdapter = new CorrectiveAndPreventiveActionAdapter(this,engineerList, preventiveActionModelList);
                    recycler_view_corrective_preventive_action.setAdapter(correctiveAndPreventiveActionAdapter);
                }
            }
        });

        ll_name_of_injured_person = findViewById(R.id.ll_name_of_injured_person);
        ll_date_of_joined_the_organization = findViewById(R.id.ll_date_of_joined_the_organization);
        other_loc_txt = findViewById(R.id.investigationCreate_other_loc);
        ll_other_loc = findViewById(R.id.ll_other_loc);
        activity_type_txt = findViewById(R.id.investigationCreate_activityType);
        ll_root_cause = findViewById(R.id.ll_root_cause);
        injuredPersonLayout = findViewById(R.id.investigationCreate_injuredPersonLayout);
        ll_activity_type = findViewById(R.id.ll_activity_type);
        root_cause_txt = findViewById(R.id.investigationCreate_rootcause);
        ll_immediate_corrective_action = findViewById(R.id.ll_immediate_corrective_action);
        ll_reason_of_injury = findViewById(R.id.ll_reason_of_injury);
        ll_body_part_injury = findViewById(R.id.ll_body_part_injury);
        ll_floor = findViewById(R.id.ll_floor);
        immediate_corrective_action_txt = findViewById(R.id.investigationCreate_immediate_corrective_action);
        reason_of_injury_txt = findViewById(R.id.investigationCreate_reason_of_injury);
        ll_treatment_date = findViewById(R.id.ll_treatment_date);
        ll_name_of_first_aider = findViewById(R.id.ll_name_of_first_aider);
        name_of_first_aider_txt = findViewById(R.id.investigationCreate_name_of_first_aider);
        body_part_injury_txt = findViewById(R.id.investigationCreate_bodyPartInjury);
        ll_type_of_injury = findViewById(R.id.ll_type_of_injury);
        ll_contractor = findViewById(R.id.ll_contractor);
        treatment_date_txt = findViewById(R.id.investigationCreate_treatment_date);
        subcontractor_txt = findViewById(R.id.investigationCreate_nameOfContractor);
        ll_designation = findViewById(R.id.ll_designation);
        designation_txt = findViewById(R.id.investigationCreate_designation);
        ll_age = findViewById(R.id.ll_age);
        type_of_injury_txt = findViewById(R.id.investigationCreate_typeOfInjury);
        age_txt = findViewById(R.id.investigationCreate_age);
        ll_date_of_birth = findViewById(R.id.ll_date_of_birth);
        dob_txt = findViewById(R.id.investigationCreate_dob);
        name_of_injured_person_txt = findViewById(R.id.investigationCreate_nameOfInjuredPerson);
        date_of_joined_the_organization = findViewById(R.id.investigationCreate_date_of_joined_the_organization);
        floor_txt = findViewById(R.id.investigationCreate_floor);
        damage_ll = findViewById(R.id.incidentCreate_damageLayout);
        imgFile = new ArrayList<>();

        tv_print_witness = findViewById(R.id.tv_print_witness);

        recycler_view_create = findViewById(R.id.recycler_view_create);
        recycler_view_create.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        loss_spinner = findViewById(R.id.incidentCreate_damage_spinner);
        tv_print_images_text = findViewById(R.id.tv_print_images_text);
        // The order matters: button_click reads yesNoList by the spinner position, and the
        // placeholder at 0 is rejected there.
        yesNoList = new ArrayList<>();
        yesNoList = new ArrayList<>();
        yesNoList.add(getResources().getString(R.string.select)); //0
        yesNoList.add(getResources().getString(R.string.yes)); //1
        yesNoList.add(getResources().getString(R.string.no)); //2

        ArrayAdapter adapter_loss;
        adapter_loss = new ArrayAdapter(getApplicationContext(), R.layout.layout_textview2, yesNoList);
        adapter_loss.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        loss_spinner.setAdapter(adapter_loss);

        immediate_root_cause_TextLayout = findViewById(R.id.immediate_root_cause_TextLayout);
        intermediate_root_cause_TextLayout = findViewById(R.id.intermediate_root_cause_TextLayout);
        main_root_cause_TextLayout = findViewById(R.id.main_root_cause_TextLayout);
        incidentDateTextInputLayout = findViewById(R.id.investigationCreate_invest_incidentDate_textInput);
        incidentTimeTextInputLayout = findViewById(R.id.investigationCreate_invest_incidentTime_textInput);
        materialLoss_et = findViewById(R.id.incidentCreate_materialLoss_editText);
        manpowerLoss_et = findViewById(R.id.incidentCreate_manpowerLoss_editText);
        productivityLoss_et = findViewById(R.id.incidentCreate_productivityLoss_editText);
        totalLoss_et = findViewById(R.id.incidentCreate_totalLoss_editText);
        camera = findViewById(R.id.capturepicture);
        imageThumbLayout = findViewById(R.id.imageLayout);

        // The chosen text is compared with the literal "Yes", ignoring case. Any other choice,
        // including the placeholder, hides the loss fields. Their text is still read and sent at
        // submit time.
        loss_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position,
                                       long id) {
                String select_val_str = parent.getSelectedItem().toString();
                if (select_val_str.equalsIgnoreCase("Yes")) {
                    damage_ll.setVisibility(View.VISIBLE);
                } else {
                    damage_ll.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        bitmapList = new ArrayList<>();
        arr_image_string = new ArrayList<>();
        // imageDialog is assigned by the next statement. A click can only be handled after
        // onCreate returns, so the field is set by the time this lambda runs.
        camera.setOnClickListener(view -> imageDialog.show());
        // The positive button, "Click", goes to permissions(1) for the camera. The negative
        // button, "Select", goes to permissions(2) for the gallery. The sheet closes in both
        // cases.
        imageDialog = new BottomSheetMaterialDialog.Builder(this)
                .setTitle("Image Upload")
                .setMessage("Click outside the box to cancel image upload.")
                .setPositiveButton("Click", R.drawable.photocamera, new AbstractDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        permissions(1);
                        imageDialog.dismiss();
                    }
                })
                .setNegativeButton("Select", R.drawable.gallery, new AbstractDialog.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        permissions(2);
                        imageDialog.dismiss();
                    }
                })
                .setAnimation("imageupload.json")
                .setCancelable(true)
                .build();

        // The investigation, users and projects extras are read as serialized objects. When
        // fromNotification is present, projectId and androidUrl come from the extras and projects
        // is not used for the id. Otherwise projectId comes from the projects extra, which must
        // then be present.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            investigation = (Investigation) b.getSerializable("investigation");
            BASE_URL = b.getString("BASE_URL", BASE_URL);
            projects = (Projects) b.getSerializable("projects");
            users = (Users) b.getSerializable("users");
            projectList = (ArrayList<Projects>) b.getSerializable("projectlist");
            permission = (Permission) b.getSerializable("permission");
            status = b.getString("status");
            String fromNotification = b.getString("fromNotification");
            if (fromNotification != null) {
                projectId = b.getString("projectId");
                androidUrl = b.getString("androidUrl");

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

        // From here on investigation and users are used without null checks, so the launching
        // Intent must carry both extras.
        location_txt.setText(investigation.getLocation());

        // Shared progress dialog for the camera processing and the submit request. It is
        // cancelable, so the user can close it while work is still running.
        loadingDialog = new Dialog(this);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(true);
        final ImageView logo = (ImageView) loadingDialog.findViewById(R.id.iv_logo);
        Constants.setLogoOnLoader(logo, BASE_URL, InvestigationCreateActivity2.this);

        Log.e(TAG, "emp_id=" + users.name + "," + "reported_by=" + investigation.getReported_by());

        arrayListForImg = new ArrayList<>();
        arrayListForImg = investigation.getImages();
        if (arrayListForImg != null) {
            FilePathAdapter filePathAdapter = new FilePathAdapter(InvestigationCreateActivity2.this, arrayListForImg);
            recycler_view_create.setAdapter(filePathAdapter);
        }

        // Each optional section follows the same rule. It is shown with its value only when the
        // value is non-null and non-empty, and is otherwise removed from the layout. Most checks
        // trim first, so blank text counts as empty. The immediate corrective action, injury
        // reason, treatment date and first aider checks do not trim, so whitespace-only values are
        // shown.
        if (investigation.getInjuredName() != null && !investigation.getInjuredName().trim().isEmpty()) {
            ll_name_of_injured_person.setVisibility(View.VISIBLE);
            name_of_injured_person_txt.setText(investigation.getInjuredName());
        } else {
            ll_name_of_injured_person.setVisibility(View.GONE);
        }
        // Besides being empty, a date of birth equal to "00-00-0000" also hides the row.
        if (investigation.getDob()!= null && !investigation.getDob().trim().isEmpty() && !investigation.getDob().trim().equalsIgnoreCase("00-00-0000")) {
            dob_txt.setText(investigation.getDob());
            ll_date_of_birth.setVisibility(View.VISIBLE);
        } else {
            ll_date_of_birth.setVisibility(View.GONE);
        }
        if (investigation.getDesignation() != null && !investigation.getDesignation().trim().isEmpty()) {
            ll_designation.setVisibility(View.VISIBLE);
            designation_txt.setText(investigation.getDesignation());
        } else {
            ll_designation.setVisibility(View.GONE);
        }
        if (investigation.getRoot_cause() != null && !investigation.getRoot_cause().trim().isEmpty()) {
            ll_root_cause.setVisibility(View.VISIBLE);
            root_cause_txt.setText(investigation.getRoot_cause());
        } else {
            ll_root_cause.setVisibility(View.GONE);
        }
        if (investigation.getImmediate_corrective_action() != null && !investigation.getImmediate_corrective_action().isEmpty()) {
            ll_immediate_corrective_action.setVisibility(View.VISIBLE);
            immediate_corrective_action_txt.setText(investigation.getImmediate_corrective_action());
        } else {
            ll_immediate_corrective_action.setVisibility(View.GONE);
        }

        if (investigation.getInjuryReason() != null && !investigation.getInjuryReason().isEmpty()) {
            reason_of_injury_txt.setText(investigation.getInjuryReason());
            ll_reason_of_injury.setVisibility(View.VISIBLE);
        } else {
            ll_reason_of_injury.setVisibility(View.GONE);
        }
        if (investigation.getWork_activityname() != null && !investigation.getWork_activityname().trim().isEmpty()) {
            ll_activity_type.setVisibility(View.VISIBLE);
            activity_type_txt.setText(investigation.getWork_activityname());
        } else {
            ll_activity_type.setVisibility(View.GONE);
        }
        if (investigation.getTreatmentDate() != null && !investigation.getTreatmentDate().isEmpty()) {
            ll_treatment_date.setVisibility(View.VISIBLE);
            treatment_date_txt.setText(investigation.getTreatmentDate());
        } else {
            ll_treatment_date.setVisibility(View.GONE);
        }
        if (investigation.getAge() != null && !investigation.getAge().trim().isEmpty()) {
            age_txt.setText(investigation.getAge());
            ll_age.setVisibility(View.VISIBLE);
        } else {
            ll_age.setVisibility(View.GONE);
        }
        if (investigation.getVendor_name() != null && !investigation.getVendor_name().trim().isEmpty()) {
            ll_contractor.setVisibility(View.VISIBLE);
            subcontractor_txt.setText(investigation.getVendor_name());
        } else {
            ll_contractor.setVisibility(View.GONE);
        }
        if (investigation.getInjurytypename()!= null && !investigation.getInjurytypename().trim().isEmpty()) {
            ll_type_of_injury.setVisibility(View.VISIBLE);
            type_of_injury_txt.setText(investigation.getInjurytypename());
        } else {
            ll_type_of_injury.setVisibility(View.GONE);
        }
        if (investigation.getInjuryPartName() != null && !investigation.getInjuryPartName().trim().isEmpty()) {
            body_part_injury_txt.setText(investigation.getInjuryPartName());
            ll_body_part_injury.setVisibility(View.VISIBLE);
        } else {
            ll_body_part_injury.setVisibility(View.GONE);
        }
        // The first aider row is also hidden when the value is "Not Uploaded" in any letter case.
        if (investigation.getFirstAiderName() != null && !investigation.getFirstAiderName().isEmpty() && !investigation.getFirstAiderName().equalsIgnoreCase("Not Uploaded")) {
            name_of_first_aider_txt.setText(investigation.getFirstAiderName());
            ll_name_of_first_aider.setVisibility(View.VISIBLE);
        } else {
            ll_name_of_first_aider.setVisibility(View.GONE);
        }
        if (investigation.getDate_of_joined_the_organization() != null && !investigation.getDate_of_joined_the_organization().trim().isEmpty()) {
            ll_date_of_joined_the_organization.setVisibility(View.VISIBLE);
            date_of_joined_the_organization.setText(investigation.getDate_of_joined_the_organization());
        } else {
            ll_date_of_joined_the_organization.setVisibility(View.GONE);
        }
        if (investigation.getFloor_name() != null && !investigation.getFloor_name().trim().isEmpty()) {
            ll_floor.setVisibility(View.VISIBLE);
            floor_txt.setText(investigation.getFloor_name());
        } else {
            ll_floor.setVisibility(View.GONE);
        }
        if (investigation.getOther_loc_name() != null && !investigation.getOther_loc_name().trim().isEmpty()) {
            ll_other_loc.setVisibility(View.VISIBLE);
            other_loc_txt.setText(investigation.getOther_loc_name());
        } else {
            ll_other_loc.setVisibility(View.GONE);
        }

        // Only the EHS in-charge or the project manager of this incident may submit
        if (!investigation.getEhs_emp_id().equalsIgnoreCase(users.getEmployee_id())) {
            // The employee ids are compared as strings, ignoring case. A match with the EHS id or
            // the project manager id shows the button; otherwise it is removed from the layout.
            if (!investigation.getPm_emp_id().equalsIgnoreCase(users.getEmployee_id())) {
                submitBtn.setVisibility(View.GONE);
            } else {
                submitBtn.setVisibility(View.VISIBLE);
            }
        } else {
            submitBtn.setVisibility(View.VISIBLE);
        }

        incident_type_txt.setText(investigation.getIncident_type());
        incident_description.setText(investigation.getIncident_desc());
        reported_by_txt.setText(investigation.getReported_by());
        incident_date_txt.setText(investigation.getIncident_date());
        investigation_number.setText(investigation.getIncident_number());
        incident_time_txt.setText(investigation.getIncident_time());
        reporting_time_txt.setText(investigation.getReporting_date_time());

        // Both the injured person list and the witness list make the same tv_print_witness heading
        // visible, so it appears when either one has entries.
        if (investigation.getInjuredPersonModelArrayList() != null) {
            if (!investigation.getInjuredPersonModelArrayList().isEmpty()) {
                if (investigation.getInjuredPersonModelArrayList() != null) {
                    if (investigation.getInjuredPersonModelArrayList().size() > 0) {
                        tv_print_witness.setVisibility(View.VISIBLE);
                        addInjuredPersonData(investigation.getInjuredPersonModelArrayList());
                    }
                }
            }
        }
        if (investigation.getWitnessModelArrayList() != null) {
            if (!investigation.getWitnessModelArrayList().isEmpty()) {
                if (investigation.getWitnessModelArrayList() != null) {
                    if (investigation.getWitnessModelArrayList().size() > 0) {
                        tv_print_witness.setVisibility(View.VISIBLE);
                        addWitnessData(investigation.getWitnessModelArrayList());
                    }
                }
            }
        }

        Date date = new Date();
        DateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy, HH:mm:ss", Locale.US);

        // Each edit calls getSize so the investigators field can grow by a line when its text
        // fills the current limit.
        investigatedBy_matv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable editable) {
                getSize();//call the method to expand
            }
        });

        // The spinners, the investigator suggestions and the investigation timestamp are all
        // filled asynchronously by this call. Submit stays blocked with "Data not loaded yet!"
        // until its success response has been handled.
        getdata();

        // Argument 0 targets the main root-cause branch and 1 the second branch. Adding inserts a
        // why row above the branch's button row, and removing drops the row just above it.
        addMainBtn.setOnClickListener(v -> addWhy(0));
        otherAddBtn.setOnClickListener(v -> addWhy(1));
        removeMainBtn.setOnClickListener(v -> removeWhy(0));
        otherRemoveBtn.setOnClickListener(v -> removeWhy(1));
        incidentDate_inv_editText.setOnClickListener(v -> {
            new DatePickerDialog(InvestigationCreateActivity2.this, dateSetListener, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)).show();
        });
        incidentTime_inv_editText.setOnClickListener(v -> {
            // The final true selects 24-hour mode, which matches the HH:mm pattern the time
            // listener writes.
            new TimePickerDialog(InvestigationCreateActivity2.this, time, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show();

        });

        // A ParseException from button_click is only printed, so the user sees no message for it.
        submitBtn.setOnClickListener(view -> {
            try {
                button_click();
            } catch (ParseException e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Adds a thumbnail for a new photo to imageThumbLayout. Weight 1 with MATCH_PARENT makes the
     * thumbnails share the row width equally, and the tag is the index onClickListenerImg uses to
     * look up the file path in imgFile.
     */
    private void showImage(android.graphics.Bitmap bitmap) {
        ImageView imageView = new ImageView(getApplicationContext());
        imageView.setTag(img_tag);
        imageView.setOnClickListener(onClickListenerImg);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.setMargins(5, 5, 5, 5);
        layoutParams.weight = 1;
        imageView.setLayoutParams(layoutParams);
        imageView.setImageBitmap(bitmap);
        imageThumbLayout.addView(imageView);
    }

    /**
     * Opens an already attached incident image in ZoomActivity, using the tapped view's integer
     * tag as its index in arrayListForImg.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof ImageView) {
                final int idx = (int) v.getTag();
                Intent intent = new Intent(InvestigationCreateActivity2.this, ZoomActivity.class);
                intent.putExtra("image", arrayListForImg.get(idx));
                startActivity(intent);
                Log.e(TAG, "img_tag=" + idx);
            }
        }
    };
    /**
     * Same as above for new photos, but the tag indexes imgFile, the local paths added in
     * onActivityResult.
     */
    View.OnClickListener onClickListenerImg = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof ImageView) {
                final int idx = (int) v.getTag();
                Intent intent = new Intent(InvestigationCreateActivity2.this, ZoomActivity.class);
                intent.putExtra("image", imgFile.get(idx));
                startActivity(intent);
                Log.e(TAG, "img_tag=" + idx);
            }
        }
    };

    /**
     * s equal to 1 means the camera; any other value means the gallery. When a needed permission
     * is missing this only asks for it and returns, so the picker is not launched in that call.
     */
    private void permissions(int s) {
        if(s==1){
            // checkSelfPermission returns 0 when granted and -1 when denied, so the sum is 0 only
            // when both are granted. For example, write granted and camera denied gives 0 + -1 =
            // -1, which triggers the request.
            if((ContextCompat.checkSelfPermission(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE)+ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA))!=0){
                ActivityCompat.requestPermissions(InvestigationCreateActivity2.this,
                        new String[]{
                                Manifest.permission.CAMERA,Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE
                        } ,3200);

            }else{
                dispatchTakePictureIntent2();
            }
        } else {
            // Any result other than 0, which is PERMISSION_GRANTED, triggers the request with code
            // 3100.
            if ((ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != 0)) {
                ActivityCompat.requestPermissions( InvestigationCreateActivity2.this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},3100);
            } else {
                dispatchSelectPictureIntent();
            }
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 3300 && resultCode == RESULT_OK ) {

            loadingDialog.show();
            // A new Handler created here uses the main looper, so the compression runs on the UI
            // thread after a fixed 3000 ms wait while the loading dialog is showing.
            new Handler().postDelayed(() -> {

                try {
                    // The camera app wrote into the file behind the FileProvider URI, so outFile
                    // already holds the image. After a recreation it is the instance restored in
                    // onCreate.
                    Bitmap imgbyte = Compressor.getDefault(getApplicationContext()).compressToBitmap(outFile);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();

                    if (imgbyte != null) {
                        // PNG is lossless, so the quality argument of 100 has no effect. NO_WRAP
                        // gives the Base64 text without line breaks, so it can go into a JSON
                        // string as it is.
                        imgbyte.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        byte[] byte_arr = stream.toByteArray();
                        image_string = Base64.encodeToString(byte_arr, Base64.NO_WRAP);
                        // The three lists grow together, so index n in each refers to the same
                        // photo. onClickListenerImg and the image_string parameter depend on that
                        // alignment.
                        arr_image_string.add(image_string);
                        bitmapList.add(imgbyte);
                        imgFile.add(file_path);
                        showImage(imgbyte);

                        if(loadingDialog!=null){
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                    }
                } catch (OutOfMemoryError ignored) {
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

            }, 3000);

        }
        // The file path comes from the content resolver. When the query gives no cursor, the URI
        // path is used as it is; otherwise the DATA column of the first row is read. An empty path
        // means nothing is added.
        if (requestCode == 3000 && resultCode == RESULT_OK && data != null) {

            String path = "";

            Uri uri = data.getData();

            Cursor cursor = getContentResolver().query(uri, null, null, null, null);

            if (cursor == null) {
                path = uri.getPath();
            } else {
                // If the DATA column is missing, getColumnIndex returns -1 and the path stays
                // empty.
                if (cursor.moveToFirst()) {
                    int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (idx >= 0) {
                        path = cursor.getString(idx);
                    }
                }
            }

            // The existence check is only logged. Compression is tried in both cases, and a
            // failure lands in the catch blocks below.
            if (!TextUtils.isEmpty(path)) {
                File actualImage = new File(path);
                if (actualImage.exists()) {
                    Log.e("FileExist", "Files exists!!");
                }else{
                    Log.e("FileExist", "Files doesn't exist!!");
                }
                try {
                    // Unlike the camera branch, this runs at once with no loading dialog, and an
                    // OutOfMemoryError only shows the toast.
                    Bitmap bitmap = Compressor.getDefault(getApplicationContext()).compressToBitmap(actualImage);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();

                    if (bitmap != null) {
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        byte[] byte_arr = stream.toByteArray();
                        image_string = Base64.encodeToString(byte_arr, Base64.NO_WRAP);
                        arr_image_string.add(image_string);
                        bitmapList.add(bitmap);
                        imgFile.add(path);
                        showImage(bitmap);
                    }
                } catch (OutOfMemoryError ignored) {
                    Toast.makeText(getApplicationContext(), "Large Image", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("file_path", file_path);
    }

    /**
     * Opens the gallery restricted to image types. The pick comes back to onActivityResult under
     * request code 3000.
     */
    private void dispatchSelectPictureIntent() {
        // Implicitly allow the user to select a particular kind of data
        Intent pictureIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        // The MIME data type filter
        pictureIntent.setType("image/*");
        pictureIntent.putExtra("return-data", true);
        startActivityForResult(pictureIntent, 3000);
    }
    /**
     * Creates a file in the public Pictures folder under BaseProductAllImage, named from a
     * 14-digit yyyyMMddHHmmss timestamp plus .jpg. It is shared with the camera app through a
     * FileProvider, and the result comes back under code 3300. Two captures within the same second
     * map to the same name, so the second reuses the existing file.
     */
    private void dispatchTakePictureIntent2()
    {
        Intent i = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);

        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),"BaseProductAllImage");
        String jobId = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        file_path = folder.getPath() + File.separator + jobId + ".jpg";
        outFile = new File(file_path);
        if (!outFile.exists()) {
            // The results of mkdirs and createNewFile are not checked, and an IOException is only
            // printed. The camera intent is started either way.
            boolean mkdirs = outFile.getParentFile().mkdirs();
            try {
                boolean newFile = outFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String string = outFile.toString();
        // getUriForFile throws IllegalArgumentException unless a provider with the authority
        // packageName + ".provider" is declared and covers this folder.
        Uri imageUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", outFile);
        i.putExtra(MediaStore.EXTRA_OUTPUT,imageUri);
        startActivityForResult(i,3300);
    }
    /**
     * Starts a camera capture without EXTRA_OUTPUT, and only if some app can handle it. Its result
     * also arrives under 3300, where it is processed through outFile.
     */
    private void dispatchTakePictureIntent() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {

            startActivityForResult(takePictureIntent, 3300);
        }
    }

    /**
     * Collects every input, builds the JSON arrays, then checks the fields in a fixed order. The
     * first failure shows a snackbar and stops. When all checks pass, it posts the form to
     * addIncident and, on a success status, moves to the calling screen and finishes.
     */
    private void button_click() throws ParseException {

        // arrSiteEhsInchargeName is assigned only inside a successful getdata response, so null
        // means the master lists are not ready. The spinner lookups below would fail without them.
        if (arrSiteEhsInchargeName == null) {
            snackbar = Snackbar.make(baseLayout, "Data not loaded yet!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
            return;
        }
        ArrayList<String> str_select_incharge_id = new ArrayList<>();
        investigated_by = investigatedBy_matv.getText().toString();
        Log.e(TAG, "investigated by=" + investigated_by);
        // Each comma-separated name is trimmed and looked up. Names not in the list are dropped
        // without a message. For example, "A, B, " with A at index 2 and B unknown keeps only
        // arrSiteEHSInchargeId.get(2); the empty last token left by the comma tokenizer is dropped
        // the same way.
        String[] str_investigated_by = investigated_by.split(",");
        for (int i = 0; i < str_investigated_by.length; i++) {
            // indexOf returns the first match, so two investigators with the same name both
            // resolve to the first one's id.
            int number = arrSiteEhsInchargeName.indexOf(str_investigated_by[i].trim());
            if (number != -1) {
                String id = arrSiteEHSInchargeId.get(number);
                Log.e(TAG, "name=" + str_investigated_by[i] + "," + "id=" + id);
                str_select_incharge_id.add(id);
            }
        }

        materialLossDamage = materialLoss_et.getText().toString();
        manpowerLoss = manpowerLoss_et.getText().toString();
        productivityLoss = productivityLoss_et.getText().toString();
        totalLoss = totalLoss_et.getText().toString();

        // List.toString yields something like "[3, 7]". Removing the brackets and ", " gives
        // "3,7". An empty list gives "[]", which becomes "" and later fails the "Investigated By"
        // check.
        String str_incharge_ids = str_select_incharge_id.toString();
        investigated_by = str_incharge_ids.substring(1, str_incharge_ids.length() - 1).replace(", ", ",");
        Log.e(TAG, "csv=" + investigated_by);

        int pos_incident_type = incidentType_spinner.getSelectedItemPosition();
        int pos_cause_of_incident = cause_spinner.getSelectedItemPosition();
        int pos_loss_of_damage_to_property = loss_spinner.getSelectedItemPosition();

        // Spinner position 0 is the placeholder, so these lookups give Constants.select for an
        // untouched spinner.
        String incident_type_id = incidentTypeId.get(pos_incident_type);
        String cause_of_incident = causeOfIncidentId.get(pos_cause_of_incident);
        String str_loss_of_damage_to_property = yesNoList.get(pos_loss_of_damage_to_property);

        JSONArray correctiveAndPreventiveActionJsonArray = new JSONArray();
        // Each corrective action row needs action text, a responsible person id and a target date,
        // checked in that order. The first incomplete row sets the flag false, shows its message
        // and stops the loop, and that blocks the whole submit further down. Complete rows convert
        // their target date from dd-MM-yyyy to yyyy-MM-dd. With no adapter the array stays empty
        // and still counts as valid.
        boolean isValidDataCorrectiveAndPreventiveActionJsonArray = true;
        if(correctiveAndPreventiveActionAdapter!=null){
            List<CorrectiveAndPreventiveActionModel> correctiveAndPreventiveActionModels = correctiveAndPreventiveActionAdapter.getArrayListData();
            if(correctiveAndPreventiveActionAdapter.getArrayListData()!=null){
                for(CorrectiveAndPreventiveActionModel model1 : correctiveAndPreventiveActionModels){
                    String target_date = model1.getTarget_date();
                    String person_responsible_id = model1.getPerson_responsible_id();
                    String corrective_preventive = model1.getCorrective_preventive();
                    if(corrective_preventive!=null && !corrective_preventive.isEmpty()){
                        if(person_responsible_id!=null && !person_responsible_id.isEmpty()){
                            if(target_date!=null && !target_date.isEmpty()){
                                JSONObject object = new JSONObject();
                                try {
                                    object.put("correctiveAndPreventiveAction", corrective_preventive);
                                    object.put("personResponsibleId", person_responsible_id);
                                    object.put("targetDate", Constants.convertDateFormat(target_date,"dd-MM-yyyy","yyyy-MM-dd"));
                                    correctiveAndPreventiveActionJsonArray.put(object);
                                }  catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                isValidDataCorrectiveAndPreventiveActionJsonArray = false;
                                snackbar = Snackbar.make(baseLayout, "Select target date!", Snackbar.LENGTH_SHORT);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                snackbar.show();
                                break;
                            }
                        } else {
                            isValidDataCorrectiveAndPreventiveActionJsonArray = false;
                            snackbar = Snackbar.make(baseLayout, "Select Person Responsible!", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                            snackbar.show();
                            break;
                        }
                    } else {
                        isValidDataCorrectiveAndPreventiveActionJsonArray = false;
                        snackbar = Snackbar.make(baseLayout, "Corrective And Preventive Action Could not be blank!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.show();
                        break;
                    }
                }
            }
        }

        // Every attached photo goes into the array as {"imageText": base64}, in the order added.
        // This happens before validation but is sent only when validation passes.
        JSONArray ImgjsonArray = new JSONArray();
        for (int a = 0; a < arr_image_string.size(); a++) {
            JSONObject jsonObject = new JSONObject();
            Log.e(TAG, "imageText=" + arr_image_string.get(a));
            try {
                jsonObject.put("imageText", arr_image_string.get(a));
                ImgjsonArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        JSONArray root_cause_analysis_mainArray = new JSONArray();
        Log.e(TAG, "child count=" + (main_ll.getChildCount() - 1));
        // The loop stops one short of the child count because the last child is the add and remove
        // button row. For example, 3 children give 2 why entries. Each entry pairs the typed
        // answer with the input's hint as the question, and children without a why input are
        // skipped.
        for (int i = 0; i < main_ll.getChildCount() - 1; i++) {
            View view = main_ll.getChildAt(i);
            TextInputEditText why_et = view.findViewById(R.id.whyLayout_editText);
            JSONObject jsonObject = new JSONObject();
            if (why_et != null) {
                if (why_et != null) Log.e(TAG, "value1=" + why_et.getText().toString() + "," + "ques1=" + why_et.getHint());
                String text_str = why_et.getText().toString();
                String ques = why_et.getHint().toString();
                try {
                    jsonObject.put("ans", text_str);
                    jsonObject.put("ques", ques);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                root_cause_analysis_mainArray.put(jsonObject);
            }
        }
        JSONArray root_cause_analysis_2_mainArray = new JSONArray();
        // Rows in the second branch all get the fixed question "why". There is no null check here,
        // so every child except the last must contain a whyLayout_editText.
        for (int i = 0; i < other_ll.getChildCount() - 1; i++) {
            View view = other_ll.getChildAt(i);
            TextInputEditText why_et = view.findViewById(R.id.whyLayout_editText);
            JSONObject jsonObject = new JSONObject();
            String text_str = why_et.getText().toString();
            try {
                jsonObject.put("ans", text_str);
                jsonObject.put("ques", "why");
                root_cause_analysis_2_mainArray.put(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        reporting_date = incidentDateTextInputLayout.getEditText().getText().toString();
        immediate_root_cause = immediate_root_cause_TextLayout.getEditText().getText().toString();
        inter_mediate_root_cause = intermediate_root_cause_TextLayout.getEditText().getText().toString();
        main_root_cause = main_root_cause_TextLayout.getEditText().getText().toString();
        Log.e(TAG, "reporting_date=" + reporting_time);
        reporting_time = incidentTimeTextInputLayout.getEditText().getText().toString();
        // This is the stamp init wrote in dd-MMM-yyyy, HH:mm:ss format. It is split into
        // investigation_date and investigation_time when the form is sent.
        String date_and_time = investigationDate_txt.getText().toString();

        // After the corrective action rows pass, the checks run in this order: incident type
        // chosen, immediate, intermediate and main root causes filled, loss choice made, total
        // loss when the choice is not No, at least one why row in each branch, at least one known
        // investigator, then reporting date and time.
        if(isValidDataCorrectiveAndPreventiveActionJsonArray){

            if (incident_type_id != null && !incident_type_id.isEmpty()) {
                if (!incident_type_id.equalsIgnoreCase(Constants.select)) {
                            if (immediate_root_cause != null && !immediate_root_cause.isEmpty()) {
                                if (inter_mediate_root_cause != null && !inter_mediate_root_cause.isEmpty()) {
                                    if (main_root_cause != null && !main_root_cause.isEmpty()) {
                                        if (str_loss_of_damage_to_property != null && !str_loss_of_damage_to_property.isEmpty()) {
                                            if (!str_loss_of_damage_to_property.equalsIgnoreCase(Constants.select)) {
                                                // The placeholder was rejected above, so this block
                                                // applies when the choice is Yes. Unlike the spinner
                                                // listener, it compares with the "no" string
                                                // resource, and it returns at once when total loss
                                                // is empty.
                                                if (!str_loss_of_damage_to_property.equalsIgnoreCase(getResources().getString(R.string.no))) {
                                                    if (totalLoss == null || totalLoss.isEmpty()) {
                                                        snackbar = Snackbar.make(baseLayout, "Total loss could not be blank !", Snackbar.LENGTH_SHORT);
                                                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                                        snackbar.show();
                                                        return;
                                                    }
                                                }
                                                if (main_ll != null) {
                                                    // A branch always holds its button row, so a count
                                                    // of 1 means no why rows. The same message is shown
                                                    // whether the layout is missing or empty.
                                                    if (main_ll.getChildCount() > 1) {
                                                        if (other_ll != null) {
                                                            if (other_ll.getChildCount() > 1) {
                                                                if (investigated_by != null && !investigated_by.isEmpty()) {
                                                                    if (reporting_date != null && !reporting_date.isEmpty()) {
                                                                        if (reporting_time != null && !reporting_time.isEmpty()) {
                                                                            // For example, a time of "09:05" becomes "09:05:00",
                                                                            // and the dd-MMM-yyyy date becomes yyyy-MM-dd. The
                                                                            // investigation stamp is parsed twice, once for its
                                                                            // date part and once for its time part.
                                                                            reporting_date =  Constants.convertDateFormat(reporting_date, "dd-MMM-yyyy","yyyy-MM-dd");
                                                                            reporting_time = Constants.convertDateFormat(reporting_time,"HH:mm","HH:mm:ss");
                                                                            current_date = Constants.convertDateFormat(date_and_time,"dd-MMM-yyyy, HH:mm:ss","yyyy-MM-dd");
                                                                            current_time = Constants.convertDateFormat(date_and_time,"dd-MMM-yyyy, HH:mm:ss","HH:mm:ss");

                                                                            Log.e(TAG, "short_corrective_action=" + short_corrective_action);
                                                                            Log.e(TAG, "long_corrective_Action=" + long_corrective_action);
                                                                            Log.e(TAG, "reporting_date=" + reporting_date);
                                                                            Log.e(TAG, "reporting_time=" + reporting_time);
                                                                            Log.e(TAG, "date=" + current_date);
                                                                            Log.e(TAG, "time=" + current_time);
                                                                            UPDATE_URL = BASE_URL + "addIncident";
                                                                            loadingDialog.show();

                                                                            // The response handler treats a status of success,
                                                                            // in any case, as saved. Any other status shows
                                                                            // "Activity not Updated", and unparsable JSON shows
                                                                            // "An error occurred!".
                                                                            StringRequest stringRequest = new StringRequest(Request.Method.POST, UPDATE_URL, new Response.Listener<String>() {
                                                                                @Override
                                                                                public void onResponse(String response) {
                                                                                    Log.e(TAG, "resP_code=" + response);
                                                                                    try {
                                                                                        loadingDialog.dismiss();
                                                                                        JSONObject jsonObj = new JSONObject(response);

                                                                                        // The launch extras are read again to choose the
                                                                                        // destination. Opened from a notification, it
                                                                                        // returns to NotificationReceivedActivity with
                                                                                        // projectId and androidUrl. Otherwise it goes to
                                                                                        // IncidentHomeActivity, clearing the activities
                                                                                        // above it. Both get the projects, users,
                                                                                        // permission, project list and BASE_URL extras, and
                                                                                        // finish removes this screen from the back stack.
                                                                                        if (jsonObj.getString("status").equalsIgnoreCase("success")) {
                                                                                            dismissDialog.dismissProgressDialog(loadingDialog);
                                                                                            Intent source_activity = null;
                                                                                            Bundle b = getIntent().getExtras();

                                                                                            Bundle args = new Bundle();
                                                                                            if (b != null) {
                                                                                                String fromnotification = b.getString("fromNotification");
                                                                                                if (fromnotification != null) {
                                                                                                    source_activity = new Intent(InvestigationCreateActivity2.this, NotificationReceivedActivity.class);
                                                                                                    args.putString("projectId", projectId);
                                                                                                    args.putString("androidUrl", androidUrl);

                                                                                                } else {
                                                                                                    source_activity = new Intent(InvestigationCreateActivity2.this, IncidentHomeActivity.class);
                                                                                                    source_activity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                                                                                }
                                                                                            }
                                                                                            args.putSerializable("projects", projects);
                                                                                            args.putSerializable("users", users);
                                                                                            args.putSerializable("permission", permission);
                                                                                            args.putSerializable("projectlist", projectList);
                                                                                            args.putString("BASE_URL", BASE_URL);
                                                                                            source_activity.putExtras(args);
                                                                                            startActivity(source_activity);
                                                                                            finish();
                                                                                            Toast.makeText(InvestigationCreateActivity2.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();

                                                                                        } else {
                                                                                            dismissDialog.dismissProgressDialog(loadingDialog);
                                                                                            snackbar = Snackbar.make(baseLayout, "Activity not Updated", Snackbar.LENGTH_SHORT);
                                                                                            // Context.getColor exists only from API 23, the M
                                                                                            // release, so older devices show the snackbar in its
                                                                                            // default color.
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
                                                                                    Map<String, String> params = new HashMap<>();
                                                                                    params.put("createdBy", users.getEmployee_id());
                                                                                    params.put("incident_id", investigation.getIncident_id());
                                                                                    params.put("incident_number", investigation.getIncident_number());
                                                                                    params.put("root_cause_analysis_main", root_cause_analysis_mainArray.toString());
                                                                                    params.put("root_cause_analysis_2", root_cause_analysis_2_mainArray.toString());
                                                                                    params.put("investigated_by", investigated_by);
                                                                                    params.put("short_term_action", short_corrective_action);
                                                                                    params.put("long_term_action", long_corrective_action);
                                                                                    params.put("incident_type", incident_type_id);
                                                                                    params.put("cause_of_incident", cause_of_incident);
                                                                                    params.put("investigation_date", current_date);
                                                                                    params.put("investigation_time", current_time);
                                                                                    params.put("reporting_date", reporting_date);
                                                                                    params.put("reporting_time", reporting_time);
                                                                                    params.put("image_string", ImgjsonArray.toString());
                                                                                    params.put("projectId", projectId);
                                                                                    params.put("immediate_root_cause", immediate_root_cause);
                                                                                    params.put("intermediate_root_cause", inter_mediate_root_cause);
                                                                                    params.put("main_root_cause", main_root_cause);
                                                                                    params.put("corrective_preventive_action", corrective_preventive_action);
                                                                                    params.put("responsible_person", responsible_person);
                                                                                    params.put("materialLossDamage", materialLossDamage);
                                                                                    params.put("manpowerLoss", manpowerLoss);
                                                                                    params.put("productivityLoss", productivityLoss);
                                                                                    params.put("totalLoss", totalLoss);
                                                                                    params.put("correctiveAndPreventiveAction", correctiveAndPreventiveActionJsonArray.toString());
                                                                                    params.put("damage_to_any_loss_or_environment", str_loss_of_damage_to_property);
                                                                                    System.out.println("Update PARAMS:::::::" + params.toString());
                                                                                    return params;
                                                                                }
                                                                            };

                                                                            // With zero retries, a POST that reaches the
                                                                            // three-minute timeout goes straight to the error
                                                                            // listener and is not sent again.
                                                                            stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 0, 1));

                                                                            RequestQueue mRequestQueue = Volley.newRequestQueue(InvestigationCreateActivity2.this);
                                                                            mRequestQueue.add(stringRequest);
                                                                            mRequestQueue.getCache().clear();
                                                                        } else {
                                                                            snackbar = Snackbar.make(baseLayout, "Reporting Time Could not be blank", Snackbar.LENGTH_SHORT);
                                                                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                                                            snackbar.show();
                                                                        }
                                                                    } else {
                                                                        snackbar = Snackbar.make(baseLayout, "Reporting Date Could not be blank", Snackbar.LENGTH_SHORT);
                                                                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                                                        snackbar.show();
                                                                    }
                                                                } else {
                                                                    snackbar = Snackbar.make(baseLayout, "Investigated By Could not be blank", Snackbar.LENGTH_SHORT);
                                                                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                                                    snackbar.show();
                                                                }
                                                            } else {
                                                                snackbar = Snackbar.make(baseLayout, "Second Branch Root Cause Could not be blank", Snackbar.LENGTH_SHORT);
                                                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                                                snackbar.show();
                                                            }
                                                        } else {
                                                            snackbar = Snackbar.make(baseLayout, "Second Branch Root Cause Could not be blank", Snackbar.LENGTH_SHORT);
                                                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                                            snackbar.show();
                                                        }
                                                    } else {
                                                        snackbar = Snackbar.make(baseLayout, "Main Branch Root Cause Could not be blank", Snackbar.LENGTH_SHORT);
                                                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                                        snackbar.show();
                                                    }
                                                } else {
                                                    snackbar = Snackbar.make(baseLayout, "Main Branch Root Cause Could not be blank", Snackbar.LENGTH_SHORT);
                                                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                                    snackbar.show();
                                                }
                                            } else {
                                                snackbar = Snackbar.make(baseLayout, "Select is there any loss/damage to any Property/Environment !", Snackbar.LENGTH_SHORT);
                                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                                snackbar.show();
                                            }

                                        } else {
                                            snackbar = Snackbar.make(baseLayout, "Loss of damage to material could not be blank !", Snackbar.LENGTH_SHORT);
                                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                            snackbar.show();
                                        }
                                    } else {
                                        snackbar = Snackbar.make(baseLayout, "Main root cause could not be blank!", Snackbar.LENGTH_SHORT);
                                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                        snackbar.show();
                                    }
                                } else {
                                    snackbar = Snackbar.make(baseLayout, "Intermediate root cause could not be blank!", Snackbar.LENGTH_SHORT);
                                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                    snackbar.show();
                                }
                            } else {
                                snackbar = Snackbar.make(baseLayout, "Immediate root cause could not be blank!", Snackbar.LENGTH_SHORT);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                snackbar.show();
                            }
                } else {
                    snackbar = Snackbar.make(baseLayout, "Incident Type Not Selected!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.show();
                }
            } else {
                snackbar = Snackbar.make(baseLayout, "Incident Type Not Selected!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snackbar.show();
            }
        }
    }

    /**
     * Loads the cause, EHS in-charge and incident type master lists for the project. The lists are
     * replaced at the start of each call, and a response whose status is not success changes
     * nothing else, so init never runs. The cause and type lists start with the placeholder, while
     * the in-charge lists do not, so a name's index equals its id's index.
     */
    private void getdata() {
        incidentTypeName = new ArrayList<>();
        incidentTypeId = new ArrayList<>();
        causeOfIncidentName = new ArrayList<>();
        causeOfIncidentId = new ArrayList<>();

        String MASTER_URL = BASE_URL + "IncidentList?projectId=" + projectId;
        Log.e(TAG,"url="+MASTER_URL);
        StringRequest stringRequest = new StringRequest(MASTER_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    System.out.println(MASTER_URL);
                    JSONObject jsonObject = new JSONObject(response);

                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {

                        JSONArray causeOfIncidentMasterArray = jsonObject.getJSONArray("tbl_cause_of_incident_master");
                        causeOfIncidentId.add(Constants.select);
                        causeOfIncidentName.add(Constants.select);
                        for (int i = 0; i < causeOfIncidentMasterArray.length(); i++) {
                            JSONObject obj = causeOfIncidentMasterArray.getJSONObject(i);
                            String cause_of_incident = obj.optString("fld_cause_of_incident", "");
                            String cause_id = obj.optString("id", "");
                            causeOfIncidentName.add(cause_of_incident);
                            causeOfIncidentId.add(cause_id);
                        }

                        // The placeholder makes the size at least 1, so the adapter is always set
                        // after a success response, even when the server sends no causes.
                        if(causeOfIncidentName.size() >0){
                            ArrayAdapter adapter;
                            adapter = new ArrayAdapter(InvestigationCreateActivity2.this, R.layout.layout_textview2,causeOfIncidentName);
                            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            cause_spinner.setAdapter(adapter);
                        }
                        arrEhsInchargeEmpCode = new ArrayList<>();
                        arrSiteEHSInchargeId = new ArrayList<>();
                        arrSiteEhsInchargeName = new ArrayList<>();
                        // The three in-charge lists are filled in step from each record, keeping
                        // name, id and employee code at the same index for the lookup in
                        // button_click.
                        JSONArray site_ehs_incharge_masterArray = jsonObject.getJSONArray("site_ehs_incharge_details");
                        for (int i = 0; i < site_ehs_incharge_masterArray.length(); i++) {
                            JSONObject obj = site_ehs_incharge_masterArray.getJSONObject(i);
                            String site_ehs_incharge_id = obj.optString("id", "");
                            String empcode = obj.optString("empcode", "");
                            String ehs_incharge_name = obj.optString("empname", "");
                            arrSiteEHSInchargeId.add(site_ehs_incharge_id);
                            arrEhsInchargeEmpCode.add(empcode);
                            arrSiteEhsInchargeName.add(ehs_incharge_name);
                        }

                        JSONArray incident_type_masterArray = jsonObject.getJSONArray("tbl_incident_type_master");
                        incidentTypeName.add(Constants.select);
                        incidentTypeId.add(Constants.select);
                        for (int i = 0; i < incident_type_masterArray.length(); i++) {
                            JSONObject obj = incident_type_masterArray.getJSONObject(i);
                            String incident_type_name = obj.optString("incident_type", "");
                            String incident_type_id = obj.optString("id", "");

                            incidentTypeName.add(incident_type_name);
                            incidentTypeId.add(incident_type_id);

                        }
                        if(incidentTypeName.size() >0){
                            ArrayAdapter adapter1;
                            adapter1 = new ArrayAdapter(InvestigationCreateActivity2.this, R.layout.layout_textview2,incidentTypeName);
                            adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            incidentType_spinner.setAdapter(adapter1);
                        }
                        // init() runs only after a successful load, because the investigated-by
                        // suggestions need arrSiteEhsInchargeName. Until then button_click stops
                        // with a message.
                        init();
                    }
                } catch (Exception e) {
                    // A parse failure part way through can leave some lists filled and others
                    // empty. init is skipped, and a snackbar offers the user a RETRY label.
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(InvestigationCreateActivity2.this, R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(InvestigationCreateActivity2.this, R.color.textWhite));
                    snackbar.show();
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                //This indicates that the request has either timed out or there is no connection
                dismissDialog.dismissProgressDialog(loadingDialog);
                snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(InvestigationCreateActivity2.this, R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());

            }
        });

        // Same three-minute per-attempt timeout and default retry count as the employee lookup.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1));

        // Adding the string request to the queue
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Adds one read-only row per injured person to injuredPersonLayout, numbered "1.", "2." and so
     * on. Rows are inflated against the parent for its layout parameters but attached by hand. On
     * duty is shown as Yes only for the value "1"; any other value shows No.
     */
    private void addInjuredPersonData(ArrayList<InjuredPersonModel> injuredPersonModelArrayList) {

        for (int i = 0; i < injuredPersonModelArrayList.size(); i++) {
            LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (inflater != null) {
                View view_injured = inflater.inflate(R.layout.incident_view_injured_person_layout, injuredPersonLayout, false);
                TextView number_txt = view_injured.findViewById(R.id.witnessLayout_number);
                TextView name_of_injured_person_txt = view_injured.findViewById(R.id.name_of_injured_person_txt);
                TextView dob_txt = view_injured.findViewById(R.id.dob_txt);
                TextView age_txt = view_injured.findViewById(R.id.age_txt);
                TextView gender_txt = view_injured.findViewById(R.id.gender_txt);
                TextView designation_txt = view_injured.findViewById(R.id.designation_txt);
                TextView doj_txt = view_injured.findViewById(R.id.doj_txt);
                TextView contractor_txt = view_injured.findViewById(R.id.contractor_txt);
                TextView on_duty_txt = view_injured.findViewById(R.id.on_duty_txt);
                TextView type_of_injury_txt = view_injured.findViewById(R.id.type_of_injury_txt);
                TextView body_part_injured_txt = view_injured.findViewById(R.id.body_part_injured_txt);

                number_txt.setText(i + 1 + ".");
                name_of_injured_person_txt.setText(injuredPersonModelArrayList.get(i).getName_of_injured_person());
                dob_txt.setText(injuredPersonModelArrayList.get(i).getDate_of_birth());
                age_txt.setText(injuredPersonModelArrayList.get(i).getAge());
                gender_txt.setText(injuredPersonModelArrayList.get(i).getAnswer());
                designation_txt.setText(injuredPersonModelArrayList.get(i).getDesignation());
                doj_txt.setText(injuredPersonModelArrayList.get(i).getDate_of_joining());
                contractor_txt.setText(injuredPersonModelArrayList.get(i).getContractor_name());
                if (injuredPersonModelArrayList.get(i).getOn_duty().equalsIgnoreCase("1")) {
                    on_duty_txt.setText("Yes");
                } else {
                    on_duty_txt.setText("No");
                }
                type_of_injury_txt.setText(injuredPersonModelArrayList.get(i).getType_of_injury_name());
                body_part_injured_txt.setText(injuredPersonModelArrayList.get(i).getBody_part_injured_name());
                injuredPersonLayout.addView(view_injured);
            }
        }
    }

    /**
     * Adds one read-only row per witness to witnessLayout, numbered "1", "2" and so on without a
     * dot, showing name, id number, age, trade and contractor fields.
     */
    private void addWitnessData(ArrayList<com.nortavex.Models.WitnessModel> witnessModelArrayList) {
        for (int i = 0; i < witnessModelArrayList.size(); i++) {
            LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (inflater != null) {
                View view = inflater.inflate(R.layout.incident_view_witness_layout, witnessLayout, false);
                TextView witnessLayout_number = view.findViewById(R.id.witnessLayout_number);
                TextView witness_name_txt = view.findViewById(R.id.witness_name_txt);
                TextView id_card_number_txt = view.findViewById(R.id.id_card_number_txt);
                TextView age_txt = view.findViewById(R.id.age_txt);
                TextView other_contractor_txt = view.findViewById(R.id.other_contractor_txt);
                TextView trade_txt = view.findViewById(R.id.trade_txt);
                TextView contractor_txt = view.findViewById(R.id.contractor_txt);

                witnessLayout_number.setText("" + (i + 1));

                witness_name_txt.setText(witnessModelArrayList.get(i).getWitness_name());
                id_card_number_txt.setText(witnessModelArrayList.get(i).getId_number());
                age_txt.setText(witnessModelArrayList.get(i).getAge());
                trade_txt.setText(witnessModelArrayList.get(i).getTrade());
                other_contractor_txt.setText(witnessModelArrayList.get(i).getOther_contractor());
                contractor_txt.setText(witnessModelArrayList.get(i).getContractor_name_name());
                witnessLayout.addView(view);
            }
        }
    }

    /**
     * Lets the investigators field grow one line at a time. For example, when the text reaches 2
     * lines with a limit of 2, the limit becomes 3.
     */
    private void getSize() {
        if (investigatedBy_matv.getLineCount() == investigatedBy_matv.getMaxLines()) {
            investigatedBy_matv.setMaxLines(investigatedBy_matv.getLineCount() + 1);
        }
    }

    /**
     * Runs only after a successful master load. It attaches the in-charge names as suggestions,
     * which appear after the first typed character, and uses the comma tokenizer so chosen names
     * are separated by commas, the separator button_click splits on. It also stamps the
     * investigation time with the current moment in the format parsed at submit.
     */
    private void init() {

        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getApplicationContext(), R.layout.layout_textview2, arrSiteEhsInchargeName);
        investigatedBy_matv.setAdapter(adapter);
        investigatedBy_matv.setThreshold(1);
        investigatedBy_matv.setTokenizer(new MultiAutoCompleteTextView.CommaTokenizer());

        Date date = new Date();
        DateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy, HH:mm:ss", Locale.US);
        investigationDate_txt.setText(dateFormat.format(date));

    }

    /**
     * Both branches inflate against main_ll only for layout parameters, which works because both
     * are LinearLayouts. A new row goes in just before the last child. For example, with 3
     * children it is inserted at index 2 and the button row moves to the end. Values other than 0
     * and 1 add nothing.
     */
    private void addWhy(int i) {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (inflater != null) {
            View why_view = inflater.inflate(R.layout.why_layout, main_ll, false);

            // New rows go before the last child, which holds the add/remove buttons
            if (i == 0) {
                main_ll.addView(why_view, main_ll.getChildCount() - 1);
            } else if (i == 1) {
                other_ll.addView(why_view, other_ll.getChildCount() - 1);
            }
        }
    }

    /**
     * Removes the child just before the button row. When only the button row is left, the index is
     * -1, getChildAt returns null for it, and the toast is shown instead.
     */
    private void removeWhy(int i) {
        if (i == 0) {
            if (main_ll.getChildAt(main_ll.getChildCount() - 2) != null) {
                main_ll.removeViewAt(main_ll.getChildCount() - 2);
            } else {
                Toast.makeText(this, "No views to remove!", Toast.LENGTH_SHORT).show();
            }
        } else if (i == 1) {
            if (other_ll.getChildAt(other_ll.getChildCount() - 2) != null) {
                other_ll.removeViewAt(other_ll.getChildCount() - 2);
            } else {
                Toast.makeText(this, "No views to remove!", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
