/*
 * Builds a form that schedules a layered audit: the user picks a layer, a date range and one or
 * more auditors, and the form posts the schedule to the server and then opens an email chooser
 * addressed to the approvers. Startup chooses between two paths based on the network state.
 * Online, getAuditorList fetches auditors and chains into getBuData, which downloads the division,
 * BU and project tree and caches it in Room. Offline, showofflineData reads divisions and auditors
 * back from Room. Choosing a layer in the spinner sets the shared fields layer, layer_type,
 * creator_by and project_id, and these are read later by the network calls, the auditor dialog and
 * button_click. Picking a division and then a BU narrows the lists with Room queries.
 */
package com.nortavex;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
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
import com.droidnet.DroidListener;
import com.droidnet.DroidNet;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.nortavex.Adapter.InternalAuditAdapter;
import com.nortavex.Database.DataBase;
import com.nortavex.Models.ProgramManger;
import com.nortavex.Models.ScoutBu;
import com.nortavex.Models.ScoutProjects;
import com.nortavex.Models.ThreeLayerAuditBu;
import com.nortavex.Models.ThreeLayerAuditDivision;
import com.nortavex.Models.ThreeLayerAuditEmployeeAdapter;
import com.nortavex.Models.ThreeLayerAuditProject;
import com.nortavex.Models.ThreeLayerAuditorModel;
import com.nortavex.Models.UsersData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ScheduleAuditFormActivity2 extends BaseActivity implements DroidListener {

    /**
     * Comes from the "users" intent extra; button_click reads its employee id for createdBy and
     * its name for the email body.
     */
    Users user;
    Projects projects;
    ArrayList<Projects> projectList;
    /**
     * The three sel_audit_team_member values are set when the user confirms in the auditor dialog.
     * The first is sent as creatersId, the plain names go into the email body, and the
     * name(username) form is shown in tv_auditor_team_member.
     */
    String BASE_URL,sel_audit_team_member="",sel_audit_team_member_name_username="",sel_audit_team_member_name="";
    Permission permission;
    TextInputEditText schedule_from_date_editText,schedule_to_date_editText,schedule_to_date_textInput;
    Calendar calendar;
    TextView tv_project_name12,tv_auditor_team_member,tv_auditee;
    LinearLayout ll_project,divisionSegmentProjectLayout,ll_auditee;
    CoordinatorLayout baseLayout;
    /**
     * Holds the status of the last schedule POST. onResume closes the screen once this equals
     * "success", which happens when the user returns from the email chooser.
     */
    String success="";
    DismissDialog dismissDialog = new DismissDialog();
    /**
     * layer is the raw spinner text and creator_by is the role phrase used in the email. Both are
     * set in the spinner listener and read at submit time.
     */
    String BU_LIST = "",CREATE_URL="",layer="",creator_by="",str_from_schedule_audit_date="",str_to_schedule_audit_date="";
    Dialog loadingDialog;
    Button submit_btn,audit_submit_btn;
    /**
     * Approver employee ids, joined with commas in getCreatorAndApproverList. A separator is added
     * only when the builder already holds text, so ids 11 and 12 become "11,12".
     */
    StringBuilder str_approver_id;
    StringBuilder str_creator_id,str_creator_name;
    Spinner layer_spinner;
    /**
     * Ids and names of the current division, BU and project picks. Each pick clears the levels
     * below it, so a stale project never goes with a new BU.
     */
    String bu_id = "",bu_name = "",project_id = "",project_name = "",div_id = "",div_name = "";
    ArrayList<String> layerList;
    AutoCompleteTextView bu_auto,project_auto,division_auto;
    List<ThreeLayerAuditBu> buList;
    ArrayAdapter<ScoutBu> buAdapter;
    List<ThreeLayerAuditProject> projList;
    ArrayAdapter<ScoutProjects> projAdapter;
    /**
     * Auditor list used for layers 2 and 3. It is filled from the server in getAuditorList or from
     * Room in showofflineData, and replaced by the adapter's list when the dialog is confirmed.
     */
    ArrayList<ThreeLayerAuditorModel> threeLayerAuditorModelArrayList;
    private ArrayList<ThreeLayerAuditDivision> divisionList;
    ArrayList<ThreeLayerAuditApproverModel> threeLayerAuditApproverModelArrayList;
    ArrayList<ThreeLayerAuditCreaterModel> threeLayerAuditCreaterModels;
    /**
     * Site leads for the current project, filled by getAreaGetEmployeeDetails and used as the
     * layer 1 auditor choices.
     */
    ArrayList<UsersData> engineerList;
    //Room data class
    DataBase dataBase;
    /**
     * Starts false, so the offline path is taken unless onCreate finds a connected active network.
     * onResume and the DroidNet callback keep it current, and button_click sends nothing while it
     * is false.
     */
    private boolean isConnected = false;

    /**
     * One dialog is shared by both auditor pickers. Each opener replaces the RecyclerView adapter
     * and the submit and search listeners, so the last opener decides what a confirm writes back.
     */
    Dialog employeedialog;
    RecyclerView employeerecyclerView;
    LinearLayoutManager mLayoutManager;
    ProgressBar progressBarn;
    SearchView searchview;
    ThreeLayerAuditEmployeeAdapter threeLayerAuditEmployeeAdapter;
    InternalAuditAdapter internalAuditAdapter;
    ThreeLayerAuditorAdapter threeLayerAuditorAdapter;
    /**
     * Server code for the chosen layer: "1", "2" or "3". It becomes part of the creator/approver
     * request URL, so it must be set before that request is built.
     */
    String layer_type="";
    private String TAG = getClass().getSimpleName();
    private DroidNet mDroidNet;

    //Writes the picked date into the from date field
    DatePickerDialog.OnDateSetListener schedule_from_date = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // Calendar.MONTH is zero-based like the picker's monthOfYear, so the value passes
            // straight through. For example, monthOfYear 2 prints as "03". button_click parses
            // this text back with the same "dd-MM-yyyy" pattern, so the two patterns must stay
            // equal.
            Calendar selectedDate = Calendar.getInstance();
            selectedDate.set(Calendar.YEAR, year);
            selectedDate.set(Calendar.MONTH, monthOfYear);
            selectedDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            schedule_from_date_editText.setText(new SimpleDateFormat("dd-MM-yyyy").format(selectedDate.getTime()));
        }
    };
    //Writes the picked date into the to date field
    DatePickerDialog.OnDateSetListener schedule_to_date = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // Same as the from date listener. The result is parsed back with "dd-MM-yyyy" in
            // button_click, so the patterns must match.
            Calendar selectedDate = Calendar.getInstance();
            selectedDate.set(Calendar.YEAR, year);
            selectedDate.set(Calendar.MONTH, monthOfYear);
            selectedDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            schedule_to_date_editText.setText(new SimpleDateFormat("dd-MM-yyyy").format(selectedDate.getTime()));
        }
    };

    /**
     * Wires the whole form. It inflates the content into the drawer layout, builds the shared
     * loading and auditor dialogs, reads the intent extras, attaches listeners to the spinner, the
     * date fields and the three cascading autocompletes, then loads auditors online or offline and
     * fills the layer spinner. The intent must carry the "projects" extra, because projects is
     * dereferenced right after the extras are read.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_schedule_audit_form, null, false);
        baseLayout = (CoordinatorLayout) contentView.findViewById(R.id.baseLayout);
        tittleText.setText(getResources().getString(R.string.schedule_form));
        // The approver and creator builders are created once here and only appended to afterwards.
        str_approver_id = new StringBuilder();
        str_creator_id = new StringBuilder();
        str_creator_name = new StringBuilder();
        schedule_to_date_textInput = (TextInputEditText) findViewById(R.id.schedule_to_date_textInput);
        calendar = Calendar.getInstance();
        mDrawerLayout.addView(contentView, 0);
        // One loading dialog is shared by every request on this screen. Whichever response handler
        // runs first dismisses it.
        loadingDialog = new Dialog(this);//Loading dialog
        threeLayerAuditCreaterModels = new ArrayList<>();
        loadingDialog.setCancelable(true);
        engineerList = new ArrayList<>();
        tv_auditor_team_member = (TextView)findViewById(R.id.tv_auditor_team_member);
        divisionSegmentProjectLayout = (LinearLayout)findViewById(R.id.ll_division_segment_project);
        // The auditor picker dialog is created once and shown again and again. Only its adapter
        // and listeners change between uses.
        employeedialog = new Dialog(ScheduleAuditFormActivity2.this);

        Window window = employeedialog.getWindow();
        // requestFeature has to be called before setContentView on a window, or Android throws.
        // That is why the title is removed first.
        employeedialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        employeedialog.setContentView(R.layout.dialog_three_layer_recylerview_layout);
        // The window is sized after the content is set so the picker fills the screen.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        employeerecyclerView = (RecyclerView)employeedialog.findViewById(R.id.serchpersonRecyler);
        audit_submit_btn = (Button)employeedialog.findViewById(R.id.submit_btn);
        employeedialog.setCancelable(true);
        progressBarn = (ProgressBar)employeedialog.findViewById(R.id.my_progresss);
        searchview = (SearchView)employeedialog.findViewById(R.id.searchView);
        //Recylerview linear layout manager
        mLayoutManager = new LinearLayoutManager(ScheduleAuditFormActivity2.this);
        employeerecyclerView.setLayoutManager(mLayoutManager);
        employeerecyclerView.setHasFixedSize(true);

        tv_project_name12 = (TextView)findViewById(R.id.tv_project_name1);
        tv_auditee = (TextView)findViewById(R.id.tv_auditee);
        // Tapping the auditor field opens the picker for the current layer. Layer 1 uses the
        // project's site leads, and any other layer uses the auditor master list. Nothing happens
        // while the matching list is empty, for example before its request has returned.
        tv_auditor_team_member.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(layer.equalsIgnoreCase(getResources().getString(R.string.layer_1))){
                    if(engineerList!=null && engineerList.size()>0){
                        showDialog();
                    }
                }else {
                    if(threeLayerAuditorModelArrayList!=null && threeLayerAuditorModelArrayList.size()>0){
                        showDialogForLayerTwoAndThree();
                    }
                }
            }
        });
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        layerList = new ArrayList<>();
        layer_spinner = (Spinner)findViewById(R.id.layer_spinner);
        layer_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // The spinner's text is compared case-insensitively with the layer strings. The
                // "Select" entry matches no branch, so the fields keep whatever the previous layer
                // set.
                layer = (String) adapterView.getItemAtPosition(position);
                // The auditor text is cleared on every layer change so an auditor picked from
                // another layer's list is not carried over. The sel_audit_team_member fields are
                // not cleared here.
                tv_auditor_team_member.setText("");
                // Layer 1 audits the project that came in the intent. The division/BU/project
                // pickers are hidden and its id and name are copied into project_id and
                // project_name.
                if(layer.equalsIgnoreCase(getResources().getString(R.string.layer_1))){
                    ll_project.setVisibility(View.VISIBLE);
                    creator_by = "EHS Incharge";
                    layer_type = "1";
                    // project_id has to be set before getAreaGetEmployeeDetails runs, because that
                    // request puts it in its URL.
                    project_id = projects.getProjectId();
                    project_name = projects.getProjectname();
                    divisionSegmentProjectLayout.setVisibility(View.GONE);
                    tv_auditor_team_member.setVisibility(View.VISIBLE);
                    tv_auditee.setVisibility(View.VISIBLE);
                    // Two requests run at once here. The employee request shows the loading
                    // dialog, and whichever response arrives first dismisses it.
                    getAreaGetEmployeeDetails();
                    getCreatorAndApproverList();
                }else if(layer.equalsIgnoreCase(getResources().getString(R.string.layer_2))){
                    ll_project.setVisibility(View.GONE);
                    creator_by = "RO and BU heads,Corp EHS";
                    layer_type = "2";
                    // layer_type was set just above, so the request URL carries "2".
                    getCreatorAndApproverList();
                    project_id = "";
                    project_name = "";
                    divisionSegmentProjectLayout.setVisibility(View.VISIBLE);
                    tv_auditee.setVisibility(View.VISIBLE);
                    tv_auditor_team_member.setVisibility(View.VISIBLE);
                }else if(layer.equalsIgnoreCase(getResources().getString(R.string.layer_3))){
                    ll_project.setVisibility(View.GONE);
                    creator_by = "Corp EHS";
                    layer_type = "3";
                    // layer_type was set just above, so the request URL carries "3".
                    getCreatorAndApproverList();
                    project_id = "";
                    project_name = "";
                    divisionSegmentProjectLayout.setVisibility(View.VISIBLE);
                    tv_auditee.setVisibility(View.VISIBLE);
                    tv_auditor_team_member.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        bu_auto = (AutoCompleteTextView) findViewById(R.id.bu_auto);
        threeLayerAuditorModelArrayList = new ArrayList<>();
        division_auto = (AutoCompleteTextView) findViewById(R.id.division_auto);
        submit_btn = (Button) findViewById(R.id.submit_btn);
        schedule_from_date_editText = (TextInputEditText) findViewById(R.id.schedule_from_date_editText);
        schedule_to_date_editText = (TextInputEditText) findViewById(R.id.schedule_to_date_editText);
        projList = new ArrayList<>();
        // Without extras these fields stay null, and the projects.getProjectname call below then
        // fails.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            user = (Users) b.getSerializable("users");
            projects = (Projects) b.getSerializable("projects");
            projectList = (ArrayList<Projects>) b.getSerializable("projectlist");
            BASE_URL = b.getString("BASE_URL");
            permission = (Permission) b.getSerializable("permission");
        }
        ll_project = (LinearLayout) findViewById(R.id.ll_project);
        // The intent project's name is shown in the layer 1 project row.
        String name = projects.getProjectname();
        Log.e(TAG,"name="+name);
        tv_project_name12.setText(name);
        schedule_from_date_editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on the day the activity was created, because calendar is never
                // updated.
                DatePickerDialog dialog = new DatePickerDialog(ScheduleAuditFormActivity2.this, schedule_from_date, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                // The minimum is set one second in the past, so today can still be chosen but
                // earlier days cannot.
                dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                dialog.show();
            }
        });
        schedule_to_date_editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The to date picker has the same minimum as the from picker. No rule here makes
                // the to date come after the from date.
                DatePickerDialog dialog = new DatePickerDialog(ScheduleAuditFormActivity2.this, schedule_to_date, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                dialog.getDatePicker().setMinDate(System.currentTimeMillis() - 1000);
                dialog.show();
            }
        });
        project_auto = (AutoCompleteTextView)findViewById(R.id.project_auto);
        dataBase = DataBase.getDatabase(getApplicationContext());
        //Check network connection
        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);

        // When there is no active network, isConnected keeps its false value and
        // checkDataConnection takes the offline path.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if(activeNetwork!=null){
            isConnected = activeNetwork.isConnected();
            Log.e(TAG,"isConnected456="+isConnected);
        }
        bu_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Picking a BU clears any project already chosen and rebuilds the project
                // suggestions from Room for that BU id.
                ThreeLayerAuditBu compliance_mann = (ThreeLayerAuditBu) adapterView.getItemAtPosition(i);
                bu_id = compliance_mann.getId();
                bu_name = compliance_mann.getName();
                project_id = "";
                project_name = "";
                project_auto.setText("");
                // The project list is read from the Room copy written by getBuData, so it reflects
                // the last successful download.
                projList = getProjectsFromDb(bu_id);
                projAdapter = new ArrayAdapter(ScheduleAuditFormActivity2.this,R.layout.autocomplete_custom,projList);
                project_auto.setThreshold(1);//will start working from first character
                project_auto.setAdapter(projAdapter);

            }
        });
        division_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The adapter item is the ThreeLayerAuditDivision placed in the list by getBuData
                // or showofflineData.
                ThreeLayerAuditDivision threeLayerAuditDivision = (ThreeLayerAuditDivision) adapterView.getItemAtPosition(i);
                div_id = threeLayerAuditDivision.getDiv_id();
                div_name = threeLayerAuditDivision.getDiv_id();
                // Picking a division rebuilds the BU list from Room and clears a BU or project
                // picked earlier.
                bu_id = "";
                bu_name = "";
                bu_auto.setText("");
                project_id = "";
                project_name = "";
                project_auto.setText("");
                buList = getBuDivisionWise(div_id);
                buAdapter = new ArrayAdapter(ScheduleAuditFormActivity2.this,R.layout.autocomplete_custom,buList);
                bu_auto.setThreshold(1);//will start working from first character
                bu_auto.setAdapter(buAdapter);
            }
        });

        //Project click listener
        project_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Stores the picked project. For layers 2 and 3 this id is sent as planPorjectId.
                ThreeLayerAuditProject compliance_proj = (ThreeLayerAuditProject) adapterView.getItemAtPosition(i);
                project_id = compliance_proj.getProjectId();
                project_name = compliance_proj.getProjectname();
                if(layer.equalsIgnoreCase(getResources().getString(R.string.select))){
                }
            }
        });
        //Check data connection
        checkDataConnection(isConnected);
        // DroidNet reports later connectivity changes to onInternetConnectivityChanged, which
        // keeps isConnected current for button_click.
        mDroidNet = DroidNet.getInstance();
        mDroidNet.addInternetConnectivityListener(this);
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                button_click();
            }
        });
        // The spinner adapter is set last, after every listener and field it may touch has been
        // created.
        setLayer();

    }

    //Function to get threeLayerAuditorModelArrayList
    private void getAuditorList(){
        // Fetches the auditor master list and caches it in Room, then calls getBuData. The loading
        // dialog shown here stays up through both requests on success, because only getBuData
        // dismisses it on that path.
        threeLayerAuditorModelArrayList =  new ArrayList<>();
        loadingDialog.show();
        // The URL has no query parameters, so the same full list is requested for every layer.
        final String URL = BASE_URL+"getAuditorMasterList";
        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            JSONObject jsonObj = new JSONObject(response);
                            String resp_code = jsonObj.getString("respCode");
                            // Only respCode "200" is read as success. Each entry becomes a
                            // ThreeLayerAuditorModel with name, employee id, username and auditor
                            // master id, and missing keys give empty strings through optString.
                            if(resp_code.equalsIgnoreCase("200")){
                                JSONArray jResults = jsonObj.getJSONArray("list"); // node name
                                System.out.println(jResults.length());
                                for (int i = 0; i < jResults.length(); i++) {
                                    JSONObject jsonObject = jResults.getJSONObject(i);
                                    String fld_emp_name = jsonObject.optString("fld_emp_name");
                                    String fld_emp_id = jsonObject.optString("fld_emp_id");
                                    String mTraining_id = jsonObject.optString("tbl_ehs_sys_audit_auditer_master_id");
                                    String fld_user_name = jsonObject.optString("fld_user_name");
                                    ThreeLayerAuditorModel scoutDistricts = new ThreeLayerAuditorModel();
                                    scoutDistricts.setName(fld_emp_name);
                                    scoutDistricts.setEmpId(fld_emp_id);
                                    scoutDistricts.setUsername(fld_user_name);
                                    scoutDistricts.setAuditor_id(mTraining_id);

                                    threeLayerAuditorModelArrayList.add(scoutDistricts);
                                }
                                // The Room table is wiped and rewritten only when the reply had
                                // entries, so an empty list keeps the earlier cached auditors for
                                // offline use.
                                if(threeLayerAuditorModelArrayList.size()>0){
                                    dataBase.threeLayerAuditDao().deleteThreeLayerAudit();
                                    dataBase.threeLayerAuditDao().insertThreeLayerAuditList(threeLayerAuditorModelArrayList);
                                }
                            }else {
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
                            // getBuData runs after both a 200 and a non-200 reply, so the division
                            // tree is still downloaded when the auditor list is refused. It does
                            // not run after a parse exception.
                            getBuData();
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

        // The timeout is 180000 ms with one retry and a backoff multiplier of 1.0, so the retry
        // also waits 180 s. A call can last about six minutes in total.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        // A new Volley queue is created for each call, and its cache is cleared right after the
        // request is added.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }
    //Function to get creatorList and approver list
    private void getCreatorAndApproverList(){
        // Fresh lists are created on each call, but the id and name StringBuilders keep what
        // earlier calls appended.
        threeLayerAuditCreaterModels = new ArrayList<>();
        threeLayerAuditApproverModelArrayList = new ArrayList<>();
        // The project id always comes from the intent project, even for layers 2 and 3. layer_type
        // picks the server's layer.
        final String URL = BASE_URL+"getEhsAuditEmployeeList?projectId="+ projects.getProjectId()+"&layer="+layer_type;
        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            JSONObject jsonObj = new JSONObject(response);
                            // The email array is sized from approverAL before respCode is checked.
                            // If that key is missing, getJSONArray throws and the catch shows the
                            // error snackbar.
                            emailIdsArray = new String[jsonObj.getJSONArray("approverAL").length()];
                            String resp_code = jsonObj.getString("respCode");
                            if(resp_code.equalsIgnoreCase("200")){
                                JSONArray jResults = jsonObj.getJSONArray("approverAL"); // node name
                                System.out.println(jResults.length());
                                int j=0;
                                for (int i = 0; i < jResults.length(); i++) {
                                    JSONObject jsonObject = jResults.getJSONObject(i);
                                    String fld_emp_name = jsonObject.optString("fld_emp_name");
                                    String fld_e_code = jsonObject.optString("fld_e_code");
                                    String fld_emp_id = jsonObject.optString("fld_emp_id");
                                    String fld_official_email = jsonObject.optString("fld_official_email");
                                    String fld_user_name = jsonObject.optString("fld_user_name");
                                    // Approver emails are stored in reply order. After a
                                    // successful save they become the email recipients in
                                    // button_click.
                                    emailIdsArray[j] = fld_official_email;
                                    j++;
                                    if (str_approver_id.length() > 0) {
                                        str_approver_id.append(",");
                                    }
                                    str_approver_id.append(fld_emp_id);
                                    ThreeLayerAuditApproverModel threeLayerAuditApproverModel = new ThreeLayerAuditApproverModel();
                                    threeLayerAuditApproverModel.setEmp_name(fld_emp_name);
                                    threeLayerAuditApproverModel.setEmp_code(fld_e_code);
                                    threeLayerAuditApproverModel.setEmp_id(fld_emp_id);
                                    threeLayerAuditApproverModel.setName_username(fld_emp_name+"("+fld_user_name+")");
                                    threeLayerAuditApproverModel.setEmail(fld_official_email);
                                    threeLayerAuditApproverModel.setUsername(fld_user_name);
                                    threeLayerAuditApproverModelArrayList.add(threeLayerAuditApproverModel);
                                }
                                // Creators are read after approvers in the same 200 reply. A
                                // missing creatorAL throws into the catch after the approvers have
                                // already been added.
                                JSONArray jResults1 = jsonObj.getJSONArray("creatorAL"); // node name
                                for (int ii = 0; ii < jResults1.length(); ii++) {
                                    JSONObject jsonObject = jResults1.getJSONObject(ii);
                                    String fld_emp_name = jsonObject.optString("fld_emp_name");
                                    String fld_e_code = jsonObject.optString("fld_e_code");
                                    String fld_emp_id = jsonObject.optString("fld_emp_id");
                                    String fld_official_email = jsonObject.optString("fld_official_email");
                                    String fld_user_name = jsonObject.optString("fld_user_name");
                                    if (str_creator_id.length() > 0) {
                                        str_creator_id.append(",");
                                    }
                                    str_creator_id.append(fld_emp_id);
                                    if (str_creator_name.length() > 0) {
                                        str_creator_name.append(",");
                                    }
                                    // Creator names are joined in the form name(username), comma
                                    // separated.
                                    str_creator_name.append(fld_emp_name+"("+fld_user_name+")");
                                    ThreeLayerAuditCreaterModel threeLayerAuditCreaterModel = new ThreeLayerAuditCreaterModel();
                                    threeLayerAuditCreaterModel.setEmp_name(fld_emp_name);
                                    threeLayerAuditCreaterModel.setEmp_code(fld_e_code);
                                    threeLayerAuditCreaterModel.setEmp_id(fld_emp_id);
                                    threeLayerAuditCreaterModel.setName_username(fld_emp_name+"("+fld_user_name+")");
                                    threeLayerAuditCreaterModel.setEmail(fld_official_email);
                                    threeLayerAuditCreaterModel.setUsername(fld_user_name);
                                    threeLayerAuditCreaterModels.add(threeLayerAuditCreaterModel);
                                }
                                // This request never shows the dialog itself. It dismisses the one
                                // opened by the employee or auditor request that is running
                                // alongside it.
                                if(loadingDialog!=null){
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }
                            }else {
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

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }
    /**
     * Fills the spinner in a fixed order: the select prompt at position 0, then layers 1 to 3. The
     * layer strings are read back from resources everywhere, so the labels must stay unique.
     */
    private void setLayer() {
        layerList.add(getResources().getString(R.string.select));
        layerList.add(getResources().getString(R.string.layer_1));
        layerList.add(getResources().getString(R.string.layer_2));
        layerList.add(getResources().getString(R.string.layer_3));
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this, R.layout.layout_textview2, layerList);
        arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        layer_spinner.setAdapter(arrayAdapter);
    }
    /**
     * Validates the form and posts the schedule. On success it opens an email chooser addressed to
     * the approvers. Dates are converted first, then each check shows a snackbar and returns at
     * the first failure, and the request is sent only while isConnected is true.
     */
    private void button_click() {
        str_from_schedule_audit_date = "";
        // The display text is converted from "dd-MM-yyyy" to "yyyy-MM-dd" for the server. A parse
        // failure leaves an empty string, and the blank checks below catch empty fields.
        try {
            str_from_schedule_audit_date = Constants.convertDateFormat(schedule_from_date_editText.getText().toString(), "dd-MM-yyyy", "yyyy-MM-dd");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        str_to_schedule_audit_date = "";
        try {
            str_to_schedule_audit_date = Constants.convertDateFormat(schedule_to_date_editText.getText().toString(), "dd-MM-yyyy", "yyyy-MM-dd");
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Division, BU and project are required for every layer except layer 1. The "Select" entry
        // is not layer 1, so with no layer chosen the division message appears before "Select
        // Layer!".
        if (!layer.equalsIgnoreCase(getResources().getString(R.string.layer_1))) {
            if (div_id == null || div_id.isEmpty() || division_auto.getText().toString() == null || division_auto.getText().toString().trim().isEmpty()) {
                Snackbar snackbar = Snackbar.make(baseLayout, "Division could not be blank!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snackbar.show();
                return;
            }
        }
        if (!layer.equalsIgnoreCase(getResources().getString(R.string.layer_1))) {
            if (bu_id == null || bu_id.isEmpty() || bu_auto.getText().toString() == null || bu_auto.getText().toString().isEmpty()) {
                Snackbar snackbar = Snackbar.make(baseLayout, "BU could not be blank!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snackbar.show();
                return;
            }
        }
        if (!layer.equalsIgnoreCase(getResources().getString(R.string.layer_1))) {
            if (project_id == null || project_id.isEmpty() || project_auto.getText().toString() == null || project_auto.getText().toString().isEmpty()) {
                Snackbar snackbar = Snackbar.make(baseLayout, "Project could not be blank!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snackbar.show();
                return;
            }
        }
        // Compares the selected text with Constants.select rather than the select resource string
        // used elsewhere.
        if (layer_spinner.getSelectedItem().toString().isEmpty() || layer_spinner.getSelectedItem().toString() == null || layer == null || layer.isEmpty() || layer_spinner.getSelectedItem().toString().equalsIgnoreCase(Constants.select)) {
            Snackbar snackbar = Snackbar.make(baseLayout, "Select Layer!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
            return;
        }
        if (schedule_from_date_editText.getText().toString() == null || schedule_from_date_editText.getText().toString().isEmpty()) {
            Snackbar snackbar = Snackbar.make(baseLayout, "From Date could not be blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
            return;
        }
        if (schedule_to_date_editText.getText().toString() == null || schedule_to_date_editText.getText().toString().isEmpty()) {
            Snackbar snackbar = Snackbar.make(baseLayout, "To Date could not be blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
            return;
        }
        // The auditor check reads the text view, which is filled only when the picker dialog is
        // confirmed.
        if (tv_auditor_team_member.getText().toString() == null || tv_auditor_team_member.getText().toString().trim().isEmpty() ) {
            Snackbar snackbar = Snackbar.make(baseLayout, "Auditor could not be blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
            return;
        }

        // When offline, validation can pass without any request or message, because only this
        // branch builds the POST.
        if (isConnected) {
            CREATE_URL = BASE_URL + "scheduleEhsAudit";
            loadingDialog.show();
            // The response handler parses "status". On "success" it stores the flag that onResume
            // uses to close the screen, then builds the email.
            StringRequest stringRequest = new StringRequest(Request.Method.POST, CREATE_URL,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String response) {
                            try {
                                Log.e(TAG,"resP_code="+response);
                                System.out.println(CREATE_URL);
                                loadingDialog.dismiss();
                                JSONObject jsonObject = new JSONObject(response);
                                success = jsonObject.getString("status");
                                if (success.equalsIgnoreCase("success")) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                    Toast.makeText(ScheduleAuditFormActivity2.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
                                    // The email body lists site, date range and auditors. The
                                    // logged-in user's name is added after the picked auditor
                                    // names.
                                    String site_name_duration = "Site :-"+project_name+" " + "\n Date :- " + schedule_from_date_editText.getText().toString() + " to  " + schedule_to_date_editText.getText().toString() + " \nAuditors :-"+sel_audit_team_member_name+","+user.getName() ;
                                    // The subject has the form "<creator_by> : <layer> EHS Audit
                                    // of <project> by <creator_by> from <from> to <to>". For layer
                                    // 3 and project P1, that gives "Corp EHS : <layer 3 text> EHS
                                    // Audit of P1 by Corp EHS from <from> to <to>".
                                    String emailsubject = creator_by + " : " + layer + " EHS Audit of " +project_name + " by "+ creator_by  + " from "+ schedule_from_date_editText.getText().toString() + " to " +schedule_to_date_editText.getText().toString();
                                    Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
                                    // ACTION_SEND with this type and EXTRA_EMAIL lets the chooser
                                    // offer mail apps with the approvers already filled in.
                                    emailIntent.setType("plain/text");
                                    emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, emailIdsArray);
                                    emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, emailsubject);
                                    emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Dear Sir, \n\nThis has reference to Corporate EHS guidelines & directives of our Group EHS Head," + " " + layer_spinner.getSelectedItem().toString() + " EHS  Audit  will be conducted at following site by "+ creator_by + " (Note : To be mentioned as per Layer Audit) as per schedule appended below: \n\n " + site_name_duration + " \n\n\n Please guide all key personnel & section/ functional heads to be available during the audit of their respective work zones/ functions.");
                                    // Launching the chooser pauses this activity. When it resumes,
                                    // success is "success" and onResume goes back.
                                    startActivity(Intent.createChooser(emailIntent, ""));
                                }else {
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
            })
            {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> getParams = new HashMap<>();
                    // projectId comes from the intent project and falls back to "0" when that id
                    // is null or blank.
                    if (projects.getProjectId() == null || projects.getProjectId().trim().isEmpty())
                        getParams.put("projectId", "0");
                    else
                        getParams.put("projectId", projects.getProjectId());

                    getParams.put("date",str_from_schedule_audit_date);
                    getParams.put("toDate",str_to_schedule_audit_date);
                    getParams.put("layer",layer);
                    // auditorName, status and approversId are always sent as "0". The chosen
                    // auditors travel in creatersId.
                    getParams.put("auditorName","0");
                    getParams.put("status","0");
                    // planPorjectId is the intent project for layer 1 and the picked project for
                    // layers 2 and 3.
                    getParams.put("planPorjectId",project_id);
                    getParams.put("approversId","0");
                    if (layer.equalsIgnoreCase(getResources().getString(R.string.layer_1))) {
                        // creatersId carries the ids from the auditor dialog's getData for every
                        // layer.
                        getParams.put("creatersId",sel_audit_team_member);
                    } else {
                        getParams.put("creatersId", sel_audit_team_member);
                    }
                    getParams.put("createdBy",user.getEmployee_id());

                    System.out.println("Update PARAMS:::::::" + getParams.toString());
                    return getParams;
                }
            };

            // The timeout is 18000 ms with no retries, so a timed-out POST is reported as "Server
            // Error!" and not sent again.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(18000, 0, 1.0f));
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            requestQueue.add(stringRequest);
            requestQueue.getCache().clear();
        }
    }


    /**
     * Opens the shared picker dialog over the layer 2/3 auditor list. Confirming copies the
     * adapter's list and its selected ids and names back into the activity fields.
     */
    public void showDialogForLayerTwoAndThree() {
         threeLayerAuditorAdapter = new ThreeLayerAuditorAdapter(ScheduleAuditFormActivity2.this, threeLayerAuditorModelArrayList);
        employeerecyclerView.setAdapter(threeLayerAuditorAdapter);
        audit_submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                employeedialog.dismiss();
                // The adapter's list replaces the activity's list, so a reopened dialog starts
                // from the adapter's returned state.
                threeLayerAuditorModelArrayList = (ArrayList<ThreeLayerAuditorModel>) threeLayerAuditorAdapter.getArrayListData();
                // getData gives the creatersId value, getSelectedName2 the names used in the
                // email, and getSelectedName the text shown on the form.
                sel_audit_team_member = threeLayerAuditorAdapter.getData();
                sel_audit_team_member_name = threeLayerAuditorAdapter.getSelectedName2();
                sel_audit_team_member_name_username = threeLayerAuditorAdapter.getSelectedName();
                Log.e(TAG,"sel_audit_team_member="+sel_audit_team_member);
                tv_auditor_team_member.setText(threeLayerAuditorAdapter.getSelectedName());
            }
        });

        searchview. setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                Log.e(TAG,"newText="+newText);
                if (threeLayerAuditEmployeeAdapter != null){
                    threeLayerAuditEmployeeAdapter.getFilter().filter(newText);
                }
                return false;
            }
        });
        employeedialog.show();

    }

    /**
     * Opens the shared picker dialog over layer 1's site leads. It works like
     * showDialogForLayerTwoAndThree, but with the employee adapter.
     */
    public void showDialog() {

        threeLayerAuditEmployeeAdapter = new ThreeLayerAuditEmployeeAdapter(ScheduleAuditFormActivity2.this, engineerList);
        employeerecyclerView.setAdapter(threeLayerAuditEmployeeAdapter);
        audit_submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                employeedialog.dismiss();
                // The adapter's list becomes engineerList, so reopening the dialog builds a new
                // adapter from the returned list.
                engineerList = (ArrayList<UsersData>) threeLayerAuditEmployeeAdapter.getArrayListData();
                sel_audit_team_member = threeLayerAuditEmployeeAdapter.getData();
                sel_audit_team_member_name = threeLayerAuditEmployeeAdapter.getSelectedName2();
                sel_audit_team_member_name_username = threeLayerAuditEmployeeAdapter.getSelectedName();
                Log.e(TAG,"sel_audit_team_member="+sel_audit_team_member);
                tv_auditor_team_member.setText(threeLayerAuditEmployeeAdapter.getSelectedName());
            }
        });

        searchview. setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                Log.e(TAG,"newText="+newText);
                // Each search text change filters the employee adapter created at the start of
                // this method.
                threeLayerAuditEmployeeAdapter.getFilter().filter(newText);
                return false;
            }
        });
        employeedialog.show();
    }
    /**
     * Called by DroidNet on connectivity changes. It only updates the flag; already loaded lists
     * are not refreshed.
     */
    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {
        this.isConnected = isConnected;
    }
    /**
     * Runs once from onCreate. It decides whether the lists come from the server or from the Room
     * cache.
     */
    private void checkDataConnection(boolean isNetworkAvailable) {
        if (isNetworkAvailable) {
            getAuditorList();//Get online auditor list
        } else {
            //Get offline auditor list
            showofflineData();
        }
    }

      /**
       * Offline path: fills the division autocomplete and the layer 2/3 auditor list from Room,
       * using what the last online run saved.
       */
      private void showofflineData() {
           divisionList = new ArrayList<>();

        // Divisions are loaded only when getScoutDivision returns non-null. Otherwise the division
        // autocomplete gets an empty adapter.
        if(dataBase.scoutDao().getScoutDivision() !=null){
            divisionList.addAll(dataBase.buDao().getThreeLayerDivisionList());
        }
        ArrayAdapter<ThreeLayerAuditDivision> divisionAdapter = new ArrayAdapter<ThreeLayerAuditDivision>(this,R.layout.autocomplete_custom,divisionList);
        division_auto.setThreshold(1);//will start working from first character
        division_auto.setAdapter(divisionAdapter);
        // The Room result is cast to ArrayList. This list is what the auditor field checks before
        // opening the layer 2/3 dialog.
        threeLayerAuditorModelArrayList = (ArrayList<ThreeLayerAuditorModel>) dataBase.threeLayerAuditDao().getThreeLayerAuditorList();

    }
    //Function for getDivisionWise bu
    public List<ThreeLayerAuditBu> getBuDivisionWise(String div_id) {
        // Returns the BUs that getBuData stored with this division id.
        return dataBase.buDao().getThreeLayerAuditBudivisionWise(div_id);
    }
    //In this fun we are fetching data from room database
     private List<ThreeLayerAuditProject> getProjectsFromDb(String buId) {
       System.out.println("buid:"+buId);
         // Returns the projects that getBuData stored with this BU id.
         return dataBase.projectDao().getThreeLayerAuditProjectWithBuId1(buId);
    }

    /**
     * Re-reads connectivity each time the screen returns. After a successful save, which is the
     * return from the email chooser, it leaves the form.
     */
    @Override
    protected void onResume() {
        super.onResume();
        NetworkInfo activeNetwork = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if(activeNetwork!=null){
            isConnected = activeNetwork.isConnected();
            Log.e(TAG,"isConnected456="+isConnected);
        }
        if (success.equalsIgnoreCase("success")) {
            onBackPressed();
        }
    }
    /**
     * Downloads the division tree and replaces the cached division, BU and project tables in Room,
     * then fills the division autocomplete. The nested loops flatten the tree, with each BU tagged
     * by its division id and each project by its BU id, so the later Room lookups can filter by
     * parent.
     */
    private void getBuData() {
        divisionList = new ArrayList<>();
        buList = new ArrayList<>();
        projList = new ArrayList<>();

        ArrayList<ScoutBu> buFilteredList = new ArrayList<>();
        ArrayList<ScoutProjects> prjFilteredList = new ArrayList<>();
        String divListUrl = BASE_URL + "getDivisionMasterList";
        BU_LIST = "";
        // The empId parameter is added with no value.
        BU_LIST = divListUrl + "?empId=";
        //Get division, BU and project list from server
        StringRequest stringRequest = new StringRequest(BU_LIST,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject resp = new JSONObject(response);
                            String status = resp.getString("status");
                            // Only status "success" is handled. On any other status nothing is
                            // parsed, Room is left as it was, and the dialog is not dismissed.
                            if (status.equalsIgnoreCase("success")) {
                                JSONArray JAResult = resp.getJSONArray("divList");
                                for (int i = 0; i < JAResult.length(); i++) {
                                    JSONObject jsonObject = JAResult.getJSONObject(i);
                                    String div_name = jsonObject.optString("fld_segment_name");
                                    String div_id = jsonObject.optString("fld_segment_master_id");
                                    ThreeLayerAuditDivision threeLayerAuditDivision = new ThreeLayerAuditDivision();
                                    threeLayerAuditDivision.setDiv_id(div_id);
                                    threeLayerAuditDivision.setDiv_name(div_name);
                                    divisionList.add(threeLayerAuditDivision);
                                    //Get BU array value:-
                                    JSONArray buAl = jsonObject.optJSONArray("buAL");
                                    // buAL is read with optJSONArray. If a division lacks it, buAl
                                    // is null, the loop throws, and the catch shows an error
                                    // before Room is changed.
                                    for (int j = 0; j < buAl.length(); j++) {
                                        ThreeLayerAuditBu scoutBu = new ThreeLayerAuditBu();
                                        JSONObject obj = buAl.getJSONObject(j);
                                        String fld_business_unit_name = obj.optString("fld_business_unit_name", "");
                                        // BUs named All, HO, BOT or AL (case-insensitive) are
                                        // skipped together with all their projects. For example, a
                                        // BU "ho" with three projects adds nothing.
                                        if (!(fld_business_unit_name.equalsIgnoreCase("All")) && !fld_business_unit_name.equalsIgnoreCase("HO") && !fld_business_unit_name.equalsIgnoreCase("BOT") && !fld_business_unit_name.equalsIgnoreCase("AL") ) {
                                            String fld_business_unit_id = obj.optString("fld_business_unit_id", "");
                                            scoutBu.setName(fld_business_unit_name);
                                            scoutBu.setId(fld_business_unit_id);
                                            scoutBu.setDiv_id(div_id);
                                            buList.add(scoutBu);
                                            //Get projectAL array value
                                            JSONArray programAl = obj.getJSONArray("projectAL");
                                            for (int k = 0; k < programAl.length(); k++) {
                                                JSONObject objp = programAl.getJSONObject(k);
                                                ThreeLayerAuditProject scoutProjects = new ThreeLayerAuditProject();
                                                String fld_program_name = objp.optString("fld_program_name", "");
                                                // Projects named All are left out of the list.
                                                if (!fld_program_name.equalsIgnoreCase("All")) {
                                                    String fld_program_id = objp.optString("fld_program_id", "");
                                                    scoutProjects.setProjectname(fld_program_name);
                                                    scoutProjects.setProjectId(fld_program_id);
                                                    scoutProjects.setBuId(fld_business_unit_id);
                                                    projList.add(scoutProjects);
                                                }
                                            }
                                        }
                                    }
                                }
                                // The three tables are cleared and refilled only after the whole
                                // reply has parsed, so a failed parse leaves the old cache
                                // untouched.
                                dataBase.buDao().deleteThreeLayerAuditDivision();
                                dataBase.buDao().deleteThreeLayerAuditBu();
                                dataBase.buDao().deleteThreeLayerAuditProject();
                                dataBase.buDao().insertThreeLayerAuditDivisionList(divisionList);
                                dataBase.buDao().insertThreeLayerAuditBu(buList);
                                dataBase.projectDao().insertThreeLayerAuditProject(projList);
                                // Division suggestions start after one typed character. Picking
                                // one triggers the Room BU lookup.
                                ArrayAdapter<ThreeLayerAuditDivision> divisionAdapter = new ArrayAdapter<ThreeLayerAuditDivision>(ScheduleAuditFormActivity2.this,R.layout.autocomplete_custom,divisionList);
                                division_auto.setThreshold(1);//will start working from first character
                                division_auto.setAdapter(divisionAdapter);
                                // On this path the dialog was opened by getAuditorList, and it is
                                // closed here.
                                if(loadingDialog!=null){
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }
                            }
                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT).show();
                Log.e("VolleyError", error.toString());
            }
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }
     String[] emailIdsArray;
     /**
      * Loads layer 1's site leads for project_id into engineerList, which the auditor field offers
      * in showDialog. It shows the loading dialog and replaces engineerList before the request, so
      * the old list is gone even if the call fails.
      */
     private void getAreaGetEmployeeDetails() {
         loadingDialog.show();//show loading dialog
         engineerList = new ArrayList<>();
         // project_id must already hold the intent project; the layer 1 branch sets it just before
         // calling.
         final String URL = BASE_URL+"getEmployeeListBySearchParam?projectId="+project_id;
        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            JSONObject jsonObj = new JSONObject(response);
                            String resp_code = jsonObj.getString("status");
                            // This endpoint reports success through "status" = "success", not
                            // respCode.
                            if(resp_code.equalsIgnoreCase("success")){
                                JSONArray jResults = jsonObj.getJSONArray("siteLeadList"); // node name
                                System.out.println(jResults.length());
                                JSONObject jsonObject;
                                for (int i = 0; i < jResults.length(); i++) {
                                    jsonObject = jResults.getJSONObject(i);
                                    String fld_emp_id = jsonObject.optString("fld_emp_id");
                                    String fld_emp_name = jsonObject.optString("fld_emp_name");
                                    String fld_e_code = jsonObject.optString("fld_e_code");
                                    UsersData complianceEngineer =  new UsersData();
                                    complianceEngineer.setName(fld_emp_name);
                                    complianceEngineer.setEmployee_id(fld_emp_id);
                                    // The employee code is stored as the username, and the display
                                    // text has the form name(code).
                                    complianceEngineer.setUsername(fld_e_code);
                                    complianceEngineer.setEmp_name_username(fld_emp_name+"("+fld_e_code+")");
                                    complianceEngineer.setproject_id(project_id);
                                    engineerList.add(complianceEngineer);
                                }
                                JSONArray jResults19 = jsonObj.getJSONArray("projectManagerList"); // node name

                                // Project managers are also parsed from the same reply. They are
                                // built as ProgramManger objects, and none of them is added to
                                // engineerList.
                                for (int ip = 0; ip < jResults19.length(); ip++) {
                                    JSONObject jsonObject1 = jResults19.getJSONObject(ip);
                                    String fld_emp_id = jsonObject1.optString("fld_emp_id");
                                    String fld_emp_name = jsonObject1.optString("fld_emp_name");
                                    String fld_e_code = jsonObject1.optString("fld_e_code");
                                    ProgramManger programManger = new ProgramManger();
                                    programManger.setName(fld_emp_name);

                                    // Integer.parseInt throws on an empty or non-numeric id. The
                                    // catch then shows the employee-details error, while
                                    // engineerList keeps the site leads already added.
                                    programManger.setEmp_ID(Integer.parseInt(fld_emp_id));
                                    programManger.setEmp_code(fld_e_code);
                                    programManger.setEmp_name_username(fld_emp_name + "(" + fld_e_code + ")");
                                    programManger.setProject_Id(project_id);
                                }
                                // Closes the dialog opened at the start of this method, unless the
                                // creator/approver response already closed it.
                                if(loadingDialog!=null){
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }
                            }else {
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
                            Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data in employee details!", Snackbar.LENGTH_SHORT);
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

        // This uses the same 180 s timeout with one retry as the other list requests.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }
}
