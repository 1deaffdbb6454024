/*
 * Builds the first screen of a three-layer audit form: it reads the launching extras, fills the
 * plan and inspection fields (and saved values in edit mode), loads choices from the server, then
 * hands a validated bundle to ThreeLayerCreateAuditActivity2. Loading is a chain of three Volley
 * GET requests, each started from the response callback of the one before unless parsing throws or
 * the request fails: site areas fill the area spinner, the EHS incharge fills the representative
 * field and ehsInchargeEmpID, and the employee list fills engineerList for the auditor picker
 * dialog. Selection state lives in shared fields: area picks are read back from locationAdapter,
 * and auditor picks go from threeLayerAuditEmployeeAdapter into sel_audit_team_member. The Next
 * button only reads that state, so it works from whatever the requests and dialogs have stored by
 * the time it is pressed.
 */
package com.nortavex;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.droidnet.DroidListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.nortavex.Adapter.LocationAdapter;
import com.nortavex.Models.AuditorModel;
import com.nortavex.Models.FieldArea;
import com.nortavex.Models.ProgramManger;
import com.nortavex.Models.ThreeLayerAuditEmployeeAdapter;
import com.nortavex.Models.ThreeLayerAuditModel;
import com.nortavex.Models.UsersData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Acts as its own DroidListener for connectivity and is also the OnItemClickListener handed to
 * each LocationAdapter it builds.
 */
public class ThreeLayerCreateAuditActivity extends BaseActivity
        implements DroidListener, OnItemClickListener {

    /**
     * Date fields hold text as dd-MM-yyyy; Next converts them to yyyy-MM-dd before passing them
     * on, and the model's stored yyyy-MM-dd values are converted back for display.
     */
    TextInputEditText project_start_date_editText, project_completion_date_editText,
            from_date_of_inspection_editText,to_date_of_inspection_editText;
    /**
     * submit_btn and progressBarn belong to the employee dialog and are rebound each time that
     * dialog is built.
     */
    Button next_btn,submit_btn;
    ProgressBar progressBarn;
    LinearLayoutManager mLayoutManager;
    Spinner  layer_spinner,area_spinner;
    RecyclerView recycler_view,recycler_view_internal_audit,employeerecyclerView;
    Dialog employeedialog;
    ThreeLayerAuditEmployeeAdapter threeLayerAuditEmployeeAdapter;
    ThreeLayerAuditModel threeLayerAuditModel;
    /**
     * Employees from the third request, each flagged selected when it matches an auditor already
     * on the model; after the dialog's submit it is replaced by the adapter's list, so earlier
     * picks survive reopening the picker.
     */
    ArrayList<UsersData> engineerList;
     TextView tv_project_plan,tv_auditor_team_member,tv_internal_auditor_name,tv_site_ehs_representative;
     LocationAdapter locationAdapter;
     /**
      * fieldareaList is the spinner's data, a placeholder row first and then the server rows;
      * selFieldareaList holds the saved areas used only to preselect rows, and it must be set
      * before the area request is answered.
      */
     List<FieldArea> fieldareaList,selFieldareaList;
        /**
         * Rebuilt on every Next press from the adapter's selected rows as comma-joined text; both
         * are cleared first so an earlier press leaves nothing behind.
         */
        StringBuilder area_id_str,area_name_str;
     ArrayList<String> layerList;
    Users user;
    private boolean isConnected = false;
    /**
     * ehsInchargeEmpID stays empty until the incharge request succeeds; sel_audit_team_member
     * stays empty until edit mode or the picker's submit sets it, and Next refuses to continue
     * while it is empty.
     */
    String ehsInchargeEmpID ="",sel_audit_team_member="";

    private String TAG = this.getClass().getSimpleName();
    /**
     * True only when the launching extras say so, because Bundle.getBoolean returns false for a
     * missing key.
     */
    Boolean edit = false;
    String projectId="",fromNotification="";
    String androidUrl="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_audit, null, false);
        // The inflated screen is inserted at index 0, ahead of any children the container already
        // has.
        mDrawerLayout.addView(contentView, 0);
        Bundle bundle = getIntent().getExtras();
        // initialize reads threeLayerAuditModel unconditionally, so the launching intent must
        // carry the "model" extra for this screen to build.
        if (bundle != null) {
            user  = (Users) bundle.getSerializable("users");
            threeLayerAuditModel = (ThreeLayerAuditModel) bundle.getSerializable("model");
            projects = (Projects) bundle.getSerializable("projects");
            projectList = (ArrayList) bundle.getSerializable("projectlist");
            BASE_URL = bundle.getString("BASE_URL");
            if (bundle.getString("fromNotification")!=null) {
                fromNotification = bundle.getString("fromNotification");
            }
            permission = (Permission) bundle.getSerializable("permission");
            edit = bundle.getBoolean("edit");
            // When coming from a notification, the project id and androidUrl are taken straight
            // from the extras; otherwise the id is taken from projects, which must then be
            // present.
            if (bundle.getString("fromNotification") != null) {
                projectId = bundle.getString("projectId");
                androidUrl = bundle.getString("androidUrl");
            } else {
                projectId =  projects.getProjectId();
            }
        }

        // Must run before any listener is attached, since it binds the views that the following
        // lines use.
        initialize();

        // Tapping the auditor label opens the employee picker; outside edit mode, that picker's
        // submit is the only place sel_audit_team_member is set.
        tv_auditor_team_member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
            }
        });

        // Each pick snaps the spinner back to its first row, so the closed spinner always shows
        // the placeholder. Which areas are chosen is read from the rows' selected flags in
        // locationAdapter, not from the spinner position.
        area_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapter, View view, int i, long l) {
                area_spinner.setSelection(0);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Taken once here, so every date dialog opens on the day the screen was created, not on
        // the date already in the field.
        Calendar mcurrentDate = Calendar.getInstance();
        // Writes back through the start_date listener below; that listener is a field initialised
        // with the activity, so it already exists when this click can occur.
        project_start_date_editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(ThreeLayerCreateAuditActivity.this,
                        start_date,
                        mcurrentDate.get(Calendar.YEAR),
                        mcurrentDate.get(Calendar.MONTH),
                        mcurrentDate.get(Calendar.DAY_OF_MONTH))
                        .show();
            }

        });

        // Same pattern as the start date, but the result is written through completion_date.
        project_completion_date_editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(ThreeLayerCreateAuditActivity.this,
                        completion_date,
                        mcurrentDate.get(Calendar.YEAR),
                        mcurrentDate.get(Calendar.MONTH),
                        mcurrentDate.get(Calendar.DAY_OF_MONTH))
                        .show();
            }

        });

        from_date_of_inspection_editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


            }

        });

        tittleText.setText("3L EHS Audit");

        next_btn = findViewById(R.id.next_btn);
        next_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // All four fields are read as text, but only the start and completion dates are
                // checked for blankness below.
                String start_date = project_start_date_editText.getText().toString();
                String comp_date = project_completion_date_editText.getText().toString();
                String date_of_inspction =from_date_of_inspection_editText.getText().toString();
                String date_of_inspction_to =to_date_of_inspection_editText.getText().toString();

                // Worked example: selected rows with ids 12 and 15 and names A and B give
                // area_id_str "12,15" and area_name_str "A,B"; a comma is added only when the
                // builder already has content.
                area_id_str.setLength(0);
                area_name_str.setLength(0);
                if (locationAdapter != null) {

                    for (FieldArea fieldArea : locationAdapter.getListState()) {
                        if (fieldArea.isSelected()) {
                            // If any selected row carries the R.string.select text as its name,
                            // both builders are emptied and scanning stops. The "Select Area!"
                            // check below then fires, even if real areas were also ticked.
                            if (fieldArea.getTower_name().equalsIgnoreCase(getResources().getString(R.string.select))) {
                                area_id_str.setLength(0);
                                area_name_str.setLength(0);
                                break;
                            }
                            if (area_id_str.length() > 0)
                                area_id_str.append(",");
                            if (area_name_str.length() > 0)
                                area_name_str.append(",");

                            area_name_str.append(fieldArea.getTower_name());
                            area_id_str.append(fieldArea.getTower_id());

                        }
                    }
                }

                // Checks run in this order and only the first failure shows a Snackbar; nothing is
                // launched until all of them pass.
                if (start_date.isEmpty() || start_date == null) {
                    Snackbar snackbar = Snackbar.make(baseLayout, "Start Date could not be blank!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.show();
                } else if (comp_date.isEmpty() || comp_date == null) {
                    Snackbar snackbar = Snackbar.make(baseLayout, "Completion Date could not be blank!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.show();
                }
                else if (locationAdapter == null) {
                    Snackbar snackbar = Snackbar.make(baseLayout, "Area/Location could not be blank!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.show();
                } else if (area_id_str.length() == 0) {
                    Snackbar snackbar = Snackbar.make(baseLayout, "Select Area!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.show();
                } else if ( sel_audit_team_member==null || sel_audit_team_member.isEmpty()  ){
                    Snackbar snackbar = Snackbar.make(baseLayout,"Audit Team Member could not be blank!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.show();
                } else {

                    // The next screen receives the caller's context extras again, plus every value
                    // gathered here, with dates as yyyy-MM-dd and areas as the comma-joined id
                    // list.
                    Intent go = new Intent(ThreeLayerCreateAuditActivity.this, ThreeLayerCreateAuditActivity2.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users",user);
                    // Only a non-blank notification marker is forwarded, so the next screen sees
                    // this key only when this one had a meaningful value.
                    if (fromNotification!=null && !fromNotification.trim().isEmpty()) {
                        bundle.putString("fromNotification", fromNotification);
                    }
                    bundle.putString("projectId",projectId);
                    bundle.putString("androidUrl",androidUrl);
                    bundle.putBoolean("edit",edit);
                    // Still empty if the incharge request has not succeeded by the time Next is
                    // pressed.
                    bundle.putString(Constants.site_ehs_representative,ehsInchargeEmpID);
                    bundle.putSerializable("model", threeLayerAuditModel);
                    // Each date is converted on its own, turning day-month-year text into
                    // year-month-day with the same fields. A ParseException only prints a stack
                    // trace and leaves that one key absent; the other keys and the launch still go
                    // ahead.
                    try {
                        bundle.putString(Constants.project_start_date, Constants.convertDateFormat(start_date, "dd-MM-yyyy", "yyyy-MM-dd"));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    try {
                        bundle.putString(Constants.project_completion_date, Constants.convertDateFormat(comp_date, "dd-MM-yyyy", "yyyy-MM-dd" ));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    try {
                        bundle.putString(Constants.date_of_inspection, Constants.convertDateFormat(date_of_inspction, "dd-MM-yyyy", "yyyy-MM-dd"));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    try {
                        bundle.putString(Constants.to_date_of_inspection, Constants.convertDateFormat(date_of_inspction_to, "dd-MM-yyyy", "yyyy-MM-dd"));
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // Only the comma-joined ids are placed in the bundle for the areas.
                    bundle.putString(Constants.area_id, area_id_str.toString());

                    bundle.putString(Constants.audit_team_member,sel_audit_team_member);

                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                    go.putExtras(bundle);
                    startActivity(go);
                }
            }
        });
        // Starts empty so a new audit preselects no areas; edit mode replaces it with the saved
        // list before the area request is sent.
        selFieldareaList = new ArrayList<>();

        // With a model present, the plan name and the scheduled inspection range are shown; the
        // stored yyyy-MM-dd dates appear as dd-MM-yyyy.
        if (threeLayerAuditModel != null){
            tv_project_plan.setText(threeLayerAuditModel.getPlan_program_name());

            try {
                from_date_of_inspection_editText.setText(Constants.convertDateFormat(threeLayerAuditModel.getSchedule_date(),"yyyy-MM-dd","dd-MM-yyyy"));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            try {
                to_date_of_inspection_editText.setText(Constants.convertDateFormat(threeLayerAuditModel.getSchedule_to_date(),"yyyy-MM-dd","dd-MM-yyyy"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // Edit mode reads threeLayerAuditModel without its own check, so edit must come with a
        // model. Saved auditors, areas and project dates replace the defaults, and the inspection
        // fields set just above are overwritten.
        if (edit) {
        sel_audit_team_member = threeLayerAuditModel.getAll_auditor_id();
            tv_auditor_team_member.setText(threeLayerAuditModel.getAuditor_name1());
        // Its ids decide which rows come back preselected when the area request answers.
        selFieldareaList = threeLayerAuditModel.getFieldAreaList();
            try {
                project_start_date_editText.setText(Constants.convertDateFormat(threeLayerAuditModel.getProject_start_date(), "yyyy-MM-dd", "dd-MM-yyyy"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                project_completion_date_editText.setText(Constants.convertDateFormat(threeLayerAuditModel.getProject_end_date(), "yyyy-MM-dd", "dd-MM-yyyy"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
            try {
                from_date_of_inspection_editText.setText(Constants.convertDateFormat(threeLayerAuditModel.getDate_of_inspection(), "yyyy-MM-dd", "dd-MM-yyyy"));
            } catch (ParseException e) {
                e.printStackTrace();
            }

            try {
                to_date_of_inspection_editText.setText(Constants.convertDateFormat(threeLayerAuditModel.getDate_of_inspection(), "yyyy-MM-dd", "dd-MM-yyyy"));
            } catch (ParseException e) {
                e.printStackTrace();
            }
          // Shown as name(code); if the incharge request succeeds later, the server's name(user
          // name) replaces this text.
          tv_site_ehs_representative.setText(threeLayerAuditModel.getSite_inc_emp_name() + "(" + threeLayerAuditModel.getSite_inc_emp_code() +")");
          tv_auditor_team_member.setText(threeLayerAuditModel.getAuditor_name1());
        }
        // Starts the three-request chain. It is called last so that selFieldareaList and the
        // edit-mode values are already in place when responses are matched against them.
        getAreaorLocationOfSite();


    }

    /**
     * Binds the views and creates the area builders; threeLayerAuditModel must already have been
     * read from the extras, because the creator name is taken from it here.
     */
    private void initialize() {
        tv_project_plan = findViewById(R.id.tv_project_plan);
        tv_auditor_team_member = findViewById(R.id.tv_auditor_team_member);
        tv_internal_auditor_name = findViewById(R.id.tv_internal_auditor_name);
        area_id_str = new StringBuilder();
        area_name_str = new StringBuilder();
        tv_site_ehs_representative = findViewById(R.id.tv_site_ehs_representative);
        area_spinner =  findViewById(R.id.area_spinner);
        from_date_of_inspection_editText = findViewById(R.id.from_date_of_inspection_editText);
        to_date_of_inspection_editText = findViewById(R.id.to_date_of_inspection_editText);
        project_start_date_editText =  findViewById(R.id.project_start_date_editText);
        project_completion_date_editText =  findViewById(R.id.project_completion_date_editText);
        layer_spinner = findViewById(R.id.layer_spinner);
       Constants.getCurrentDateTime("dd-MM-yyyy hh:mm:ss a");
       tv_internal_auditor_name.setText(threeLayerAuditModel.getAll_creator_name());

        layerList = new ArrayList<>();


    }

    /**
     * Shows the spinner at once with only a placeholder row, then requests the project's areas and
     * rebuilds the adapter with the placeholder followed by each returned area.
     */
    private void getAreaorLocationOfSite() {
        // Stays up across the chain; it is dismissed by the incharge request on success, or by
        // whichever step reports an error.
        loadingDialog.show();

        fieldareaList = new ArrayList<>();
        FieldArea fieldArea = new FieldArea();
        // In edit mode the placeholder shows the saved area name, otherwise the Constants.select
        // label; its id is Constants.select in both cases.
        if (edit){
            fieldArea.setTower_name(threeLayerAuditModel.getTower_name1());
            fieldArea.setTower_id(Constants.select);
        } else {
            fieldArea.setTower_name(Constants.select);
            fieldArea.setTower_id(Constants.select);
        }
        fieldareaList.add(fieldArea);
        locationAdapter = new LocationAdapter(this, 0, fieldareaList,this);
        area_spinner.setAdapter(locationAdapter);
        // The project is identified by the model's plan program id, not by projectId from the
        // extras.
        String URL = BASE_URL + "getFloorAndAreaLocation?projectId="+threeLayerAuditModel.getPlan_program_id();

        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String resp) {

                        try {
                            System.out.println(URL);
                            JSONObject jsonObject = new JSONObject(resp);
                            // A status other than success (compared ignoring case) dismisses the
                            // loader and shows "No activity found!", yet the chain still moves on
                            // to the incharge request below.
                            if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                                JSONArray areaorlocation = jsonObject.getJSONArray("area_or_location");
                                System.out.println(areaorlocation.length());
                                for (int i = 0; i < areaorlocation.length(); i++) {
                                    JSONObject obj = areaorlocation.getJSONObject(i);
                                    String tower_name = obj.optString("tower_name");
                                    String tower_id = obj.optString("tower_id");
                                    FieldArea fieldArea = new FieldArea();
                                    fieldArea.setTower_id(tower_id);
                                    fieldArea.setTower_name(tower_name);


                                    // A returned area is preselected when its tower_id matches any
                                    // saved area id, ignoring case; with an empty saved list,
                                    // nothing is preselected.
                                    for (int savedIndex = 0; savedIndex < selFieldareaList.size();savedIndex++){
                                        if (selFieldareaList.get(savedIndex).getTower_id().equalsIgnoreCase(tower_id))
                                            fieldArea.setSelected(true);
                                    }
                                    fieldareaList.add(fieldArea);
                                }
                                // The list always holds the placeholder, so this is true even when
                                // the server returns no areas, and the adapter is rebuilt anyway.
                                if (fieldareaList.size() > 0) {
                                    locationAdapter = new LocationAdapter(ThreeLayerCreateAuditActivity.this, 0, fieldareaList,ThreeLayerCreateAuditActivity.this);
                                    area_spinner.setAdapter(locationAdapter);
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

                            // Reached after either status branch, so the next request is skipped
                            // only when parsing throws.
                            getProjectManagerAndEHSIncharge();
                        } catch (Exception ex) {
                            // A malformed body, a missing key or a missing status lands here; the
                            // loader is dismissed and the chain stops.
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data in location!", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });

                            snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                            snackbar.show();
                            ex.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // A network or HTTP failure after Volley's retries dismisses the loader,
                        // logs the error and makes no further request.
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
        // 180000 ms gives each attempt a three-minute timeout, with Volley's default retry count
        // and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A fresh queue is built for each request, and its cache is cleared right after the
        // request is queued.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
        Cache cache = requestQueue.getCache();
        cache.clear();

    }

    /**
     * Second link in the chain: it fetches the site EHS incharge for the plan program, shows it as
     * name(user name), keeps the employee id for the bundle, then starts the employee request.
     */
    private void getProjectManagerAndEHSIncharge() {

        // incidentType is fixed at 0 in the query.
        String URL = BASE_URL + "GetIncidentPMandInchagreDetails?programid="+threeLayerAuditModel.getPlan_program_id()+"&incidentType=0";



        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String resp) {

                        try {
                             System.out.println(URL);
                            JSONObject jsonObject = new JSONObject(resp);
                            // All three fields are read with getString, so a missing one throws,
                            // is reported through the catch below, and stops the chain.
                            if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                                JSONObject jsonObject1 = jsonObject.getJSONObject("detailsList");
                                if (jsonObject1!=null){
                                    String ehsInchargeUserName = jsonObject1.getString("ehsInchargeUserName");
                                    String ehsInchargeName = jsonObject1.getString("ehsInchargeName");
                                    tv_site_ehs_representative.setText(ehsInchargeName +"("+ehsInchargeUserName+")");
                                    ehsInchargeEmpID = jsonObject1.getString("ehsInchargeEmpID");


                                    ProjectManagerAndEHSInchargeModel projectManagerAndEHSInchargeModel = new ProjectManagerAndEHSInchargeModel();
                                    projectManagerAndEHSInchargeModel.setEhsInchargeUserName(ehsInchargeUserName);
                                    projectManagerAndEHSInchargeModel.setEhsInchargeName(ehsInchargeName);
                                    projectManagerAndEHSInchargeModel.setEhsInchargeNameAndUserName(ehsInchargeName +"(" + ehsInchargeUserName+")");
                                    projectManagerAndEHSInchargeModel.setEhsInchargeEmpId(ehsInchargeEmpID);


                                }

                                // A fully successful load dismisses the loader here; the employee
                                // request that follows runs without it.
                                if (loadingDialog!= null )
                                    dismissDialog.dismissProgressDialog(loadingDialog);



                            } else {
                                // A non-success status leaves ehsInchargeEmpID as it was, and the
                                // employee request still follows.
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
                            // Runs after either status branch, so the auditor list is fetched even
                            // when no incharge came back.
                            getAreaGetEmployeeDetails();

                        } catch (Exception ex) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data in project manager!", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });

                            snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                            snackbar.show();
                            ex.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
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
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
        Cache cache = requestQueue.getCache();
        cache.clear();

    }

    /**
     * Last link in the chain: it fetches the project's employees into engineerList for the auditor
     * picker. Each entry carries the employee id, name and code, shown as name(code), and is
     * marked selected when it matches an auditor already on the model.
     */
    private void getAreaGetEmployeeDetails() {
        // Replaced here, before the request returns; opening the picker earlier shows whatever
        // this list holds at that moment.
        engineerList = new ArrayList<>();


        String URL = BASE_URL + "getEmployeeListBySearchParam?projectId="+threeLayerAuditModel.getPlan_program_id();

        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String resp) {

                        try {
                            System.out.println(URL);
                            JSONObject jsonObject = new JSONObject(resp);
                            if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                                // A missing siteLeadList throws and is reported through the catch;
                                // missing fields inside an entry read as empty strings through
                                // optString.
                                JSONArray siteleadlist = jsonObject.getJSONArray("siteLeadList");
                                System.out.println(siteleadlist.length());
                                for (int i = 0; i < siteleadlist.length(); i++) {
                                    JSONObject obj = siteleadlist.getJSONObject(i);
                                    String fld_emp_id = obj.optString("fld_emp_id");
                                    String fld_emp_name = obj.optString("fld_emp_name");
                                    String fld_e_code = obj.optString("fld_e_code");
                                    UsersData user = new UsersData();
                                    user.setName(fld_emp_name);
                                    user.setEmployee_id(fld_emp_id);
                                    user.setUsername(fld_e_code);
                                    user.setEmp_name_username(fld_emp_name+"(" +fld_e_code + ")");
                                    // Each employee is tagged with the model's program id.
                                    user.setproject_id(threeLayerAuditModel.getProgram_id());

                                    // Requires the model's auditor list to be non-null. An id
                                    // match, ignoring case, marks the employee; further matches
                                    // just set the same flag again.
                                    if (threeLayerAuditModel.getAuditorModelList().size() > 0) {
                                        for (int auditorIndex = 0; auditorIndex < threeLayerAuditModel.getAuditorModelList().size(); auditorIndex++) {
                                            if (threeLayerAuditModel.getAuditorModelList().get(auditorIndex).getEmp_id().
                                                    equalsIgnoreCase(fld_emp_id)) {
                                                user.setSelected(true);
                                            }
                                        }
                                    }

                                    engineerList.add(user);
                                }


                                JSONArray projectmanagerlist = jsonObject.getJSONArray("projectManagerList");
                                for (int i = 0; i < projectmanagerlist.length(); i++) {
                                    JSONObject obj = projectmanagerlist.getJSONObject(i);
                                    String fld_emp_id = obj.optString("fld_emp_id");
                                    String fld_emp_name = obj.optString("fld_emp_name");
                                    String fld_e_code = obj.optString("fld_e_code");
                                    ProgramManger programManger = new ProgramManger();
                                    programManger.setName(fld_emp_name);
                                    // A non-numeric id makes parseInt throw, which shows the
                                    // employee-details error even though engineerList has already
                                    // been filled by then.
                                    programManger.setEmp_ID(Integer.parseInt(fld_emp_id));
                                    programManger.setEmp_code(fld_e_code);
                                    programManger.setEmp_name_username(fld_emp_name+ "(" +fld_e_code + ")");
                                    programManger.setProject_Id(threeLayerAuditModel.getProgram_id());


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

                        } catch (Exception ex) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data in employee details!", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            });

                            snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                            snackbar.show();
                            ex.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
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
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
        Cache cache = requestQueue.getCache();
        cache.clear();

    }

    /**
     * Builds a new full-screen dialog on every call, listing engineerList in a searchable,
     * selectable adapter; submit copies the adapter's picks back into this screen's fields.
     */
    public void showDialog() {
        employeedialog = new Dialog(ThreeLayerCreateAuditActivity.this);
        Window window = employeedialog.getWindow();
        // Window features must be requested before content is set, so this call has to stay ahead
        // of setContentView.
        employeedialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        employeedialog.setContentView(R.layout.dialog_three_layer_recylerview_layout);
        // Makes the dialog fill the screen in both directions.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        employeerecyclerView = employeedialog.findViewById(R.id.serchpersonRecyler);
        submit_btn = employeedialog.findViewById(R.id.submit_btn);
        employeedialog.setCancelable(true);
        progressBarn = employeedialog.findViewById(R.id.my_progresss);
        SearchView searchView = employeedialog.findViewById(R.id.searchView);


        mLayoutManager = new LinearLayoutManager(ThreeLayerCreateAuditActivity.this);
        employeerecyclerView.setLayoutManager(mLayoutManager);
        employeerecyclerView.setHasFixedSize(true);
        threeLayerAuditEmployeeAdapter = new ThreeLayerAuditEmployeeAdapter(ThreeLayerCreateAuditActivity.this,engineerList);
        employeerecyclerView.setAdapter(threeLayerAuditEmployeeAdapter);

        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                employeedialog.dismiss();
                // Keeping the adapter's list, with its selected flags, means the next call to
                // showDialog starts from these picks.
                engineerList = (ArrayList) threeLayerAuditEmployeeAdapter.getArrayListData();
                // Next checks this value and forwards it as the audit team member, while the label
                // shows the matching names.
                sel_audit_team_member = threeLayerAuditEmployeeAdapter.getData();
                tv_auditor_team_member.setText(threeLayerAuditEmployeeAdapter.getSelectedName());

            }
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                Log.e(TAG, "newText=" + newText);

                // Filters on every keystroke; returning false in both callbacks leaves the
                // SearchView's own handling in place.
                threeLayerAuditEmployeeAdapter.getFilter().filter(newText);



                return false;
            }
        });

        employeedialog.show();


    }


    /**
     * DatePickerDialog gives a zero-based month, matching Calendar.MONTH, and SimpleDateFormat
     * prints it one-based: monthOfYear 0 with dayOfMonth 5 is written as 05-01 followed by the
     * year.
     */
    DatePickerDialog.OnDateSetListener completion_date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // Starting from the current instant keeps today's time of day, which the dd-MM-yyyy
            // pattern then drops.
            Calendar myCalendar = Calendar.getInstance();
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            String myFormat = "dd-MM-yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
            project_completion_date_editText.setText(sdf.format(myCalendar.getTime()));

        }
    };

    /**
     * Works the same way as completion_date but writes into the start date field, in the
     * dd-MM-yyyy form that Next later converts.
     */
    DatePickerDialog.OnDateSetListener start_date = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            Calendar myCalendar = Calendar.getInstance();
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            String myFormat = "dd-MM-yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
            project_start_date_editText.setText(sdf.format(myCalendar.getTime()));

        }
    };

    DatePickerDialog.OnDateSetListener date_of_inspection = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            Calendar myCalendar = Calendar.getInstance();
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            String myFormat = "dd-MM-yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
            from_date_of_inspection_editText.setText(sdf.format(myCalendar.getTime()));

        }
    };

    /**
     * Stores the latest connectivity state reported through DroidListener.
     */
    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {
        this.isConnected = isConnected;
    }



    /**
     * Required by OnItemClickListener; this screen takes no action on these callbacks.
     */
    @Override
    public void getChildAndGrpPos(int i, int childPos) {

    }

    @Override
    public void getName(String siteId, String siteName) {


    }

    @Override
    public void getPos(int pos) {

    }
}
