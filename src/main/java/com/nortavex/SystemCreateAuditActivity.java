/*
 * Runs the first step of a system audit form. It fills the form from the SystemAuditModel passed
 * in the launch Intent, collects an audit date, a set of areas, a yes/no "as per schedule" choice
 * and a functional head, then passes them to SystemAuditCreateActivity2. onCreate reads the extras
 * and calls initialize(), which binds views, pre-fills fields and starts two chained network
 * loads. getAreaorLocationOfSite fills the area spinner, and once its response parses without
 * exception it calls getAreaGetEmployeeDetails to build engineerList. showDialog opens a
 * searchable picker over that list, and its submit writes back the chosen ids and name. The Next
 * button checks the fields in a fixed order and shows a Snackbar for the first one that fails.
 */
package com.nortavex;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.nortavex.Models.FieldArea;
import com.nortavex.Models.FunctionalHeadModel;
import com.nortavex.Models.SystemAuditModel;
import com.nortavex.Models.UsersData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements DroidListener so connectivity changes are pushed into isConnected; the drawer, title,
 * base URL, project fields and loading dialog it uses all come from BaseActivity.
 */
public class SystemCreateAuditActivity extends BaseActivity implements DroidListener {

    TextView tv_project_name;
    RadioButton rbtn_yes, rbtn_no;
    TextInputEditText audit_date_editText;
    RadioGroup rgp_audit_as_per_schedule;
    TextView tv_functional_head_or_office, tv_auditor;
    RecyclerView employeerecyclerView;
    LinearLayoutManager mLayoutManager;
    SystemAuditEmployeeAdapter systemAuditEmployeeAdapter;
    LocationAdapter locationAdapter;
    /**
     * Rebuilt from scratch on every Next press as comma-joined tower ids and names of the ticked
     * areas; they are created in initialize(), so Next must not run before it.
     */
    StringBuilder area_id_str, area_name_str;
    Spinner area_spinner;
    Button next_btn, submit_btn;
    Calendar calendar;
    private boolean isConnected = false;
    /**
     * Holds the functional head value sent to the next screen. It stays empty until the picker
     * dialog is submitted or edit mode pre-fills it, and Next refuses to continue while it is
     * empty.
     */
    String sel_functional_head_or_office = "";
    SystemAuditModel systemAuditModel;
    ProgressBar progressBarn;
    Users user;
    Dialog employeedialog;
    /**
     * Read with getBoolean, so a missing "edit" extra means create mode (false).
     */
    Boolean edit = false;
    /**
     * Stays null until getAreaGetEmployeeDetails runs after the area request. After that it is
     * replaced by the employee response and again by the picker's list on each dialog submit.
     */
    ArrayList<UsersData> engineerList;
    /**
     * selFieldareaList holds the areas already saved on the model in edit mode; the area loader
     * ticks every server row whose tower id matches one of them.
     */
    List<FieldArea> fieldareaList, selFieldareaList;
    /**
     * Ends up as "1" for the Yes label or "0" for the No label. If the checked label matches
     * neither string resource, the raw label text is kept.
     */
    String sel_audit_as_per_schedule = "";
    private final String TAG = getClass().getSimpleName();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The screen's layout is inflated into the drawer layout at index 0 so it sits beneath the
        // drawer content supplied by BaseActivity.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_system_audit, null, false);
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("Audit");

        // These extras feed everything below: initialize() dereferences systemAuditModel, and the
        // base URL is prefixed to both network requests.
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            user = (Users) bd.getSerializable("users");
            systemAuditModel = (SystemAuditModel) bd.getSerializable("model");
            projects = (Projects) bd.getSerializable("projects");
            projectList = (ArrayList<Projects>) bd.getSerializable("projectlist");
            BASE_URL = bd.getString("BASE_URL");
            edit = bd.getBoolean("edit");
            permission = (Permission) bd.getSerializable("permission");

        }

        // Must run after the extras are read, because it branches on edit and reads the model to
        // pre-fill the form.
        initialize();

        tv_functional_head_or_office.setOnClickListener(view -> {
            showDialog();
        });

        audit_date_editText.setOnClickListener(v -> {
        });

        next_btn.setOnClickListener(view -> {

            // getCheckedRadioButtonId returns -1 when nothing is checked, and findViewById(-1)
            // yields null, so selectedRadioButton stays null and the schedule check below reports
            // it.
            int selectedId = rgp_audit_as_per_schedule.getCheckedRadioButtonId();
            RadioButton selectedRadioButton = null;
            if (findViewById(selectedId) != null) {
                // get selected radio button from radioGroup
                selectedRadioButton = (RadioButton) findViewById(selectedId);
                if (!TextUtils.isEmpty(selectedRadioButton.getText().toString())) {
                    sel_audit_as_per_schedule = selectedRadioButton.getText().toString();
                    // The label is compared case-insensitively with the yes/no string resources
                    // and mapped to the code the server expects: the Yes label becomes "1" and the
                    // No label becomes "0".
                    if (sel_audit_as_per_schedule.equalsIgnoreCase(getResources().getString(R.string.yes))) {
                        sel_audit_as_per_schedule = "1";
                    } else if (sel_audit_as_per_schedule.equalsIgnoreCase(getResources().getString(R.string.no))) {
                        sel_audit_as_per_schedule = "0";
                    }
                }
            }

            String auditDate = audit_date_editText.getText().toString();
            // Clearing both builders first keeps repeated Next presses from appending the same ids
            // again.
            area_id_str.setLength(0);
            area_name_str.setLength(0);
            if (locationAdapter != null) {
                // Area choice is read from the adapter's per-item selected flags, not from the
                // spinner's current position.
                for (FieldArea fieldArea : locationAdapter.getListState()) {
                    if (fieldArea.isSelected()) {
                        // If a ticked row carries the "select" placeholder name, both strings are
                        // emptied and the loop stops. The Next press then fails with "Select
                        // Area!".
                        if (fieldArea.getTower_name().equalsIgnoreCase(getResources().getString(R.string.select))) {
                            area_id_str.setLength(0);
                            area_name_str.setLength(0);
                            break;
                        } else {
                            // Commas go only between entries. For example, ticked rows with ids 3
                            // and 7 give area_id_str "3,7".
                            if (area_id_str.length() > 0)
                                area_id_str.append(",");
                            if (area_name_str.length() > 0)
                                area_name_str.append(",");
                            area_name_str.append(fieldArea.getTower_name());
                            area_id_str.append(fieldArea.getTower_id());
                        }
                    }
                }
            }

            // Checks run in this order: date, adapter present, at least one area, schedule choice,
            // functional head. Only the first failing check shows its Snackbar.
            if (auditDate != null && !auditDate.isEmpty()) {
                if (locationAdapter == null) {
                    Snackbar snackbar = Snackbar.make(baseLayout, "Select Area!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.show();
                } else if (area_id_str.length() == 0) {
                    Snackbar snackbar = Snackbar.make(baseLayout, "Select Area!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.show();
                } else if (selectedRadioButton == null) {
                    Snackbar snackbar = Snackbar.make(baseLayout, "Select audit as per schedule!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.show();
                } else if (findViewById(selectedId) == null) {
                    Snackbar snackbar = Snackbar.make(baseLayout, "Select audit as per schedule!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.show();
                } else if (TextUtils.isEmpty(selectedRadioButton.getText().toString())) {
                    Snackbar snackbar = Snackbar.make(baseLayout, "Select audit as per schedule!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.show();
                } else if (sel_functional_head_or_office != null && !sel_functional_head_or_office.isEmpty()) {
                    Intent intent = new Intent(SystemCreateAuditActivity.this, SystemAuditCreateActivity2.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", user);
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                    bundle.putBoolean("edit", edit);
                    bundle.putSerializable("model", systemAuditModel);
                    try {
                        // Converts the form's day-month-year text into year-month-day for the next
                        // screen. On a ParseException the audit_date key is simply left out and
                        // navigation still goes ahead.
                        String audit_date = Constants.convertDateFormat(
                                auditDate, "dd-MM-yyyy", "yyyy-MM-dd");
                        bundle.putString(Constants.audit_date, audit_date);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    bundle.putString(Constants.area_id, area_id_str.toString());
                    bundle.putString(Constants.audit_as_per_schedule, sel_audit_as_per_schedule);
                    bundle.putString(Constants.functional_head_of_site_or_office, sel_functional_head_or_office);
                    // The auditors value comes straight from the model; this screen only displays
                    // it and never edits it.
                    bundle.putString(Constants.auditors, systemAuditModel.getAll_auditor_id());
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Snackbar snackbar = Snackbar.make(baseLayout, "Functional Head of Site/ Office could not be blank!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.show();
                }
            } else {
                Snackbar snackbar = Snackbar.make(baseLayout, "Audit Date could not be blank!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snackbar.show();
            }
        });
    }

    /**
     * Each call builds a fresh dialog and adapter, so state carries over between openings only
     * through engineerList and the flags stored on its items.
     */
    public void showDialog() {
        employeedialog = new Dialog(this);
        Window win = employeedialog.getWindow();
        // The no-title feature has to be requested before setContentView; Android rejects
        // requestFeature once content has been added.
        employeedialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        employeedialog.setContentView(R.layout.dialog_three_layer_recylerview_layout);
        // Setting the window layout after the content is set makes the picker fill the screen.
        win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        employeerecyclerView = employeedialog.findViewById(R.id.serchpersonRecyler);
        submit_btn = employeedialog.findViewById(R.id.submit_btn);
        employeedialog.setCancelable(true);
        progressBarn = employeedialog.findViewById(R.id.my_progresss);
        SearchView searchView = employeedialog.findViewById(R.id.searchView);

        mLayoutManager = new LinearLayoutManager(SystemCreateAuditActivity.this);
        employeerecyclerView.setLayoutManager(mLayoutManager);
        employeerecyclerView.setHasFixedSize(true);

        // The adapter wraps engineerList as it stands now. If the employee request has not
        // finished, the list is null or still filling.
        systemAuditEmployeeAdapter = new SystemAuditEmployeeAdapter(SystemCreateAuditActivity.this, engineerList);
        employeerecyclerView.setAdapter(systemAuditEmployeeAdapter);

        submit_btn.setOnClickListener(view -> {
            employeedialog.dismiss();
            // Storing the adapter's list back into engineerList keeps the ticked entries when the
            // dialog is opened again.
            engineerList = (ArrayList<UsersData>) systemAuditEmployeeAdapter.getArrayListData();
            // getData supplies the value sent as the functional head, and getSelectedName supplies
            // the text shown on the form.
            sel_functional_head_or_office = systemAuditEmployeeAdapter.getData();
            tv_functional_head_or_office.setText(systemAuditEmployeeAdapter.getSelectedName());
        });

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                Log.e(TAG, "newText=" + newText);
                // Filters the adapter on every keystroke; returning false leaves SearchView's
                // default handling in place.
                systemAuditEmployeeAdapter.getFilter().filter(newText);
                return false;
            }
        });

        employeedialog.show();
    }

    private void initialize() {
        tv_project_name = findViewById(R.id.tv_project_name);
        rbtn_no = findViewById(R.id.rbtn_no);
        rbtn_yes = findViewById(R.id.rbtn_yes);
        rgp_audit_as_per_schedule = findViewById(R.id.rgp_audit_as_per_schedule);
        area_id_str = new StringBuilder();
        area_name_str = new StringBuilder();
        calendar = Calendar.getInstance();
        audit_date_editText = findViewById(R.id.audit_date_editText);
        tv_functional_head_or_office = findViewById(R.id.tv_functional_head_or_office);
        tv_auditor = findViewById(R.id.tv_auditor);
        next_btn = findViewById(R.id.next_btn);

        // The listener below resets the spinner to position 0 on every pick, so the closed spinner
        // always shows the first row and the chosen areas live only in the item flags.
        area_spinner = (Spinner) findViewById(R.id.area_spinner);
        area_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parentView, View selectedItemView, int position, long id) {
                area_spinner.setSelection(0);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {

            }

        });

        // Starts empty so that, in create mode, the pre-tick loop in the area loader matches
        // nothing.
        selFieldareaList = new ArrayList<>();

        try {
            // The model's "yyyy-MM-dd HH:mm:ss" schedule value is shown as "dd-MM-yyyy", the same
            // format Next parses later. If parsing fails, the field stays empty.
            String date = Constants.convertDateFormat(
                    systemAuditModel.getShcedule_date(), "yyyy-MM-dd HH:mm:ss", "dd-MM-yyyy");
            audit_date_editText.setText(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        tv_auditor.setText(systemAuditModel.getAll_auditor_name());


        // In edit mode, any saved schedule value other than "1" checks No. The saved areas and
        // functional head are loaded so Next can pass without reopening the picker.
        if (edit) {
            sel_audit_as_per_schedule = systemAuditModel.getSys_audit_as_per_schedule();
            if (sel_audit_as_per_schedule.equalsIgnoreCase("1")) {
                rgp_audit_as_per_schedule.check(R.id.rbtn_yes);
            } else {
                rgp_audit_as_per_schedule.check(R.id.rbtn_no);
            }
            selFieldareaList = systemAuditModel.getFieldAreaList();
            sel_functional_head_or_office = systemAuditModel.getAll_functional_head_id();
            tv_functional_head_or_office.setText(systemAuditModel.getAll_functional_head_name());
        }

        tv_project_name.setText(systemAuditModel.getProgram_name());
        // Called last so that edit, the model and selFieldareaList are all set before the requests
        // read them.
        getAreaorLocationOfSite();


    }

    /**
     * Writes the picked date as "dd-MM-yyyy", matching what Next converts. DatePicker's
     * monthOfYear is zero-based, like Calendar.MONTH, so it is set directly.
     */
    DatePickerDialog.OnDateSetListener start_date = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            Calendar myCalendar = Calendar.getInstance();
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            String myFormat = "dd-MM-yyyy";
            SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
            String calDate = sdf.format(myCalendar.getTime());
            audit_date_editText.setText(calDate);
        }

    };

    /**
     * Builds engineerList for the picker from the employees returned for the model's project id.
     */
    private void getAreaGetEmployeeDetails() {
        // The list is replaced before the request is sent, so a dialog opened while the request is
        // in flight sees an empty list that fills as the response is parsed.
        engineerList = new ArrayList<>();
        String URL = BASE_URL + "getEmployeeListBySearchParam" + "?" + "projectId=" + systemAuditModel.getProgram_id();
        StringRequest jor = new StringRequest(URL, response -> {
            try {
                System.out.println(URL);
                JSONObject jsonObject = new JSONObject(response);
                String status = jsonObject.getString("status");
                if (status.equalsIgnoreCase("success")) {
                    JSONArray area = jsonObject.getJSONArray("siteLeadList");
                    System.out.println(area.length());
                    for (int i = 0; i < area.length(); i++) {
                        JSONObject class_data = area.getJSONObject(i);
                        String empId = class_data.optString("fld_emp_id");
                        String empName = class_data.optString("fld_emp_name");
                        String eCode = class_data.optString("fld_e_code");
                        UsersData usersData = new UsersData();
                        usersData.setName(empName);
                        usersData.setEmployee_id(empId);
                        usersData.setUsername(eCode);
                        // The picker label joins name and code, giving "name(code)".
                        usersData.setEmp_name_username(empName + "(" + eCode + ")");
                        usersData.setproject_id(systemAuditModel.getProgram_id());
                        // An employee starts ticked when its id matches, case-insensitively, any
                        // functional head already on the model. Edit mode therefore opens the
                        // picker with its saved heads selected.
                        if (systemAuditModel.getFunctionalHeadModelArrayList().size() > 0) {
                            for (int j = 0; j < systemAuditModel.getFunctionalHeadModelArrayList().size(); j++) {
                                if (systemAuditModel.getFunctionalHeadModelArrayList().get(j).getEmp_id().equalsIgnoreCase(empId)) {
                                    usersData.setSelected(true);
                                }
                            }
                        }
                        engineerList.add(usersData);
                    }
                    // On success this is where the loading dialog started by
                    // getAreaorLocationOfSite is normally dismissed, which ends the chained
                    // loading state.
                    if (loadingDialog != null) dismissDialog.dismissProgressDialog(loadingDialog);
                } else {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.setAction("RETRY", v -> {
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                    snackbar.show();
                }
            } catch (Exception exe) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data in employee details!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snackbar.setAction("RETRY", v -> {
                });
                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                snackbar.show();
                exe.printStackTrace();
            }
        }, erroe -> {
            dismissDialog.dismissProgressDialog(loadingDialog);
            Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.setAction("RETRY", v -> {
            });
            snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
            snackbar.show();
            Log.e("VolleyError", erroe.toString());

        });
        // 180000 ms (three minutes) per attempt, one retry, and a backoff multiplier of 1.0, so
        // the retry keeps the same timeout.
        jor.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        // A new request queue is created on each call, and its cache is cleared right after the
        // request is queued.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(jor);
        requestQueue.getCache().clear();
    }

    /**
     * Fills the area spinner for the model's project and then hands off to the employee load. It
     * shows the shared loading dialog, which a later dismiss call closes.
     */
    private void getAreaorLocationOfSite() {
        loadingDialog.show();
        fieldareaList = new ArrayList<>();
        // A placeholder row always comes first. In edit mode it is labelled with the model's saved
        // tower name, otherwise with the select constant; its id is the select constant in both
        // cases.
        FieldArea fieldArea = new FieldArea();
        if (edit) {
            fieldArea.setTower_name(systemAuditModel.getTower_name1());
            fieldArea.setTower_id(Constants.select);
        } else {
            fieldArea.setTower_name(Constants.select);
            fieldArea.setTower_id(Constants.select);
        }

        fieldareaList.add(fieldArea);
        // Installing the placeholder adapter at once makes the spinner usable and gives Next a
        // non-null adapter before any response arrives.
        locationAdapter = new LocationAdapter(SystemCreateAuditActivity.this, 0, fieldareaList, null);
        area_spinner.setAdapter(locationAdapter);

        String URL = BASE_URL + "getFloorAndAreaLocation" + "?" + "projectId=" + systemAuditModel.getProgram_id();
        StringRequest jor = new StringRequest(URL, response -> {
            try {
                System.out.println(URL);
                JSONObject jsonObject = new JSONObject(response);
                String status = jsonObject.getString("status");
                if (status.equalsIgnoreCase("success")) {
                    JSONArray area = jsonObject.getJSONArray("area_or_location");
                    System.out.println(area.length());
                    for (int i = 0; i < area.length(); i++) {
                        JSONObject class_data = area.getJSONObject(i);
                        String tower_name = class_data.optString("tower_name");
                        String tower_id = class_data.optString("tower_id");
                        FieldArea fieldArea1 = new FieldArea();
                        fieldArea1.setTower_id(tower_id);
                        fieldArea1.setTower_name(tower_name);
                        // Ticks the server row when its tower id matches any saved area,
                        // case-insensitively. For example, saved ids {5} tick only the row with
                        // tower_id "5".
                        for (int k = 0; k < selFieldareaList.size(); k++) {
                            if (selFieldareaList.size() > 0) {
                                if (selFieldareaList.get(k).getTower_id().equalsIgnoreCase(tower_id)) {
                                    fieldArea1.setSelected(true);
                                }
                            }
                        }
                        fieldareaList.add(fieldArea1);
                    }
                    if (fieldareaList.size() > 0) {
                        // The rebuilt adapter lists the placeholder at position 0, followed by the
                        // server rows in response order.
                        locationAdapter = new LocationAdapter(SystemCreateAuditActivity.this, 0, fieldareaList, null);
                        area_spinner.setAdapter(locationAdapter);
                    }
                } else {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.setAction("RETRY", v -> {
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                    snackbar.show();
                }

                // Runs after both the success and non-success branches, so the employee list still
                // loads when the area status is not "success". It is skipped only when parsing
                // throws.
                getAreaGetEmployeeDetails();

            } catch (Exception exe) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data in location!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snackbar.setAction("RETRY", v -> {
                });
                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                snackbar.show();
                exe.printStackTrace();
            }
        }, erroe -> {
            dismissDialog.dismissProgressDialog(loadingDialog);
            Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.setAction("RETRY", v -> {
            });
            snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
            snackbar.show();
            Log.e("VolleyError", erroe.toString());

        });
        // Uses the same three-minute timeout, single retry and fresh, cache-cleared queue as the
        // employee request.
        jor.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(jor);
        requestQueue.getCache().clear();
    }

    /**
     * DroidListener callback that records the latest connectivity state in isConnected.
     */
    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {
        this.isConnected = isConnected;
    }

}
