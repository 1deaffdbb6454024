/*
 * Shows one stored maintenance record for editing. The user can change its status, commission date
 * and time, nature of defect and material quantities, then post the result back or ask the server
 * to delete the record. onCreate reads the project, user, permission, base URL and maintenance
 * from the launching intent and starts two GET requests: getMasterData fills the material, type
 * and process lists and then, through init, the two-entry status spinner, while getDefects fills
 * the defect dropdown. setData copies the stored record into the fields and builds one quantity
 * row per material through addMaterials, whose watchers write typed quantities back into
 * selectedList. The update button checks Completed entries and calls saveData, which serialises
 * selectedList with getMaterialArrayJSON and POSTs it with the other fields. deleteEntry runs
 * behind a confirmation sheet, and both requests end on success with a snackbar whose dismissal
 * leaves the screen.
 */
package com.nortavex;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.aminography.primedatepicker.picker.PrimeDatePicker;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;
import com.nortavex.Models.NatureofDefect;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds on BaseActivity, whose drawer layout, title text and delete icon are filled in and wired
 * up in onCreate.
 */
public class MaintenanceDetails2 extends BaseActivity {

    CoordinatorLayout baseLayout;
    BottomSheetMaterialDialog deleteDialog;
    ImageView materialName_image;
    RelativeLayout materialName_rl;
    /**
     * Distinct non-empty material group names, in the order they first appear in the master
     * product list.
     */
    ArrayList<String> materialGroupList;
    LinearLayout material_ll;
    MaterialsAdapter adapter;
    /**
     * One quantity input layout per built material row, in row order, so index i is read as the
     * layout for selectedList entry i.
     */
    ArrayList<TextInputLayout> qtyTilList;
    ArrayList<DPRSubconMaster> typeList;
    /**
     * Product list parsed from the master data response; getMaterialArrayJSON compares its size
     * with qtyTilList.
     */
    ArrayList<Materials> materialList;
    /**
     * Materials of this record, replaced in setData by the record's own list; quantity watchers
     * edit these objects in place.
     */
    ArrayList<Materials> selectedList = new ArrayList<>();
    AutoCompleteTextView defect;
    List<NatureofDefect> defectList;

    TextInputEditText
            date,
            cDate,
            equipmentType,
            bTime,
            comTime,
            MDetails_process_type_editText,
            MDetails_maintenance_editText,
            material_et;

    PrimeDatePicker datePicker;

    /**
     * Sent as is unless Completed is selected, in which case saveData overwrites it with the
     * picked date and typed time.
     */
    String dateOfCommission = "0000-00-00 00:00:00";
    /**
     * Set only by datepicker1 in yyyy-MM-dd form, so it stays empty until a date is picked, even
     * when cDate shows the stored date.
     */
    String comissionDateTxt = "";
    String flag = "";
    String breakdownTime = "", cTime = "";
    Calendar calendar;

    /**
     * Starts from the record, is reset when the defect list loads, changes when a dropdown item is
     * picked, and is sent by saveData.
     */
    String defectId = "";

    TextInputLayout material_til;
    Button updateBtn;
    FloatingActionButton filterBtn;
    Spinner status_spinner;
    ArrayList<DPRSubconMaster> processList;
    ArrayList<DPRSubconMaster> statusList;
    Projects projects;
    Users users;
    String BASE_URL;
    TextView projectName;
    Snackbar snackbar;
    Maintenance maintenance;
    Permission permission;
    DismissDialog dismissDialog = new DismissDialog();
    AutoCompleteTextView equipment;
    ImageView deleteBtn;
    /**
     * Shared by every request on this screen: getMasterData and saveData show it, and each
     * listener closes it through dismissDialog.
     */
    Dialog loadingDialog;
    Dialog dialog;
    ImageView backBtn;
    Gson gson;



    /**
     * DatePickerDialog passes a zero-based month, which matches Calendar.MONTH, so it is set
     * unchanged; the time of day stays at now but is never formatted.
     */
    DatePickerDialog.OnDateSetListener datepicker1 = (view, year, month, dayOfMonth) -> {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        cDate.setText(Constants.readDateFormat.format(c.getTime()));
        // Keeps a machine form for the request, while cDate shows the display form from
        // readDateFormat.
        SimpleDateFormat toFormat = new SimpleDateFormat("yyyy-MM-dd");
        comissionDateTxt = toFormat.format(c.getTime());
    };

    /**
     * Only the hour and minute are used; the date part stays today and is dropped by
     * readTimeFormat.
     */
    TimePickerDialog.OnTimeSetListener timePicker = (view, hourOfDay, minute) -> {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hourOfDay);
        c.set(Calendar.MINUTE, minute);
        breakdownTime = Constants.readTimeFormat.format(c.getTime());
        bTime.setText(breakdownTime);
    };

    TimePickerDialog.OnTimeSetListener timePicker2 = (view, hourOfDay, minute) -> {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hourOfDay);
        c.set(Calendar.MINUTE, minute);
        cTime = Constants.readTimeFormat.format(c.getTime());
        comTime.setText(cTime);
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Places the screen's layout first in the inherited drawer layout instead of calling
        // setContentView.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_maintenance_details, null, false);
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("Details");

        // The extras must carry maintenance and projects, because later lines call methods on both
        // without a null check.
        Bundle b = getIntent().getExtras();
        MDetails_process_type_editText = findViewById(R.id.MDetails_process_type_editText);
        MDetails_maintenance_editText = findViewById(R.id.MDetails_maintenance_editText);

        if (b != null) {
            projects = (Projects) b.getSerializable("projects");
            users = (Users) b.getSerializable("users");
            permission = (Permission) b.getSerializable("permission");
            BASE_URL = b.getString("BASE_URL");
            maintenance = (Maintenance) b.getSerializable("maintenance");
        }

        gson = new GsonBuilder().create();

        // Not cancelable, so only a dismissProgressDialog call from a request listener closes it.
        loadingDialog = new Dialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.pmloading_dialog);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        material_ll = findViewById(R.id.mDetails_material_ll);
        projectName = findViewById(R.id.MDetails_project);
        materialName_rl = findViewById(R.id.MDetails_materialName_rl);
        materialName_image = findViewById(R.id.MDetails_materialName_image);
        baseLayout = findViewById(R.id.MDetails_baseLayout);
        material_et = findViewById(R.id.MDetails_materials_editText);
        material_til = findViewById(R.id.MDetails_materials_textInput);
        date = findViewById(R.id.MDetails_date_editText);
        cDate = findViewById(R.id.MDetails_dateC_editText);
        updateBtn = findViewById(R.id.MDetails_submit_btn);
        status_spinner = findViewById(R.id.MDetails_status_spinner);
        status_spinner = findViewById(R.id.MDetails_status_spinner);
        equipment = findViewById(R.id.MDetails_equipment_editText);
        equipmentType = findViewById(R.id.MDetails_equipmentType_editText);
        bTime = findViewById(R.id.MCreate_bTime_editText);
        comTime = findViewById(R.id.MCreate_cTime_editText);
        backBtn = findViewById(R.id.MDetails_back_btn);
        deleteBtn = findViewById(R.id.MDetails_delete_btn);
        defect = findViewById(R.id.MCreate_defect_editText);

        calendar = Calendar.getInstance();

        TextInputEditText et = findViewById(R.id.creator_et);
        et.setText(maintenance.getCreatorName());

        // getMasterData returns at once and its response arrives later, so setData fills the
        // fields from the record while the status spinner is still empty.
        getMasterData();

        setData();

        delete.setVisibility(View.VISIBLE);

        // Confirming runs deleteEntry and closes the sheet; cancelling only closes it.
        deleteDialog = new BottomSheetMaterialDialog.Builder(this)
                .setTitle("Move this Entry to the bin?")
                .setMessage("Caution: Your entry will remain in the bin for 7 days.\nAfter that your data will be lost forever, this action is irreversible! ")
                .setPositiveButton("Delete", R.drawable.ic_baseline_delete_forever_24, (dialogInterface, which) -> {
                    deleteEntry();
                    deleteDialog.dismiss();
                })
                .setNegativeButton("Cancel", R.drawable.ic_close_white_24dp, (dialogInterface, which) -> {
                    deleteDialog.dismiss();
                })
                .setAnimation("delete.json")
                .setCancelable(true)
                .build();

        delete.setOnClickListener(v -> deleteDialog.show());



        // Before init has filled the spinner there is no selected item and the click does nothing;
        // with Under Maintenance selected a snackbar blocks the picker, otherwise it opens on
        // today.
        cDate.setOnClickListener(v -> {
            if (status_spinner.getSelectedItem() == null) {
                return;
            }
            if (status_spinner.getSelectedItem().toString().equalsIgnoreCase("Under Maintenance")) {
                Snackbar.make(baseLayout,"Under Maintenance Machine cannot be Commissioned!", Snackbar.LENGTH_SHORT).show();
            } else {
                calendar = Calendar.getInstance();
                DatePickerDialog datePickerDialog = new DatePickerDialog(MaintenanceDetails2.this, datepicker1, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
            }
        });

        // doneOnce is set before the filter is attached, so every input to comTime goes through
        // timeFilter's full HH:mm check.
        doneOnce = true;
        comTime.setFilters(new InputFilter[] { timeFilter });
        comTime.addTextChangedListener(new TextWatcher() {
            // Records whether the last edit shrank the text, so afterTextChanged knows if the user
            // is deleting.
            boolean deleting = false;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                deleting = after < count;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int editableLength = editable.length();
                // Typing the second hour digit adds the colon, for example "09" becomes "09:".
                // Backspacing from "09:" to "09" sets deleting, so the colon is not put back.
                if (editableLength == 2 && !deleting) {
                    editable.append(":");
                }
            }
        });

        // Toggles the material rows and the count field together; the arrow turns to 180 degrees
        // when collapsed and back to 0 when expanded.
        materialName_rl.setOnClickListener(v -> {

            if (material_ll.getVisibility() == View.VISIBLE) {
                material_ll.setVisibility(View.GONE);
                material_til.setVisibility(View.GONE);
                materialName_image.animate().rotation(180).setDuration(250);
            } else {
                material_ll.setVisibility(View.VISIBLE);
                material_til.setVisibility(View.VISIBLE);
                materialName_image.animate().rotation(0).setDuration(250);

            }

        });

        // Status "2" is the Completed id used in init. Such records show their stored commission
        // date and lose the update button.
        if (maintenance.getStatus().equalsIgnoreCase("2")) {
            String date = "";
            try {
                // On a parse failure or null result, cDate is set to an empty string.
                java.util.Date parsedDate = Constants.secondsDateFormat.parse(maintenance.getDateOfCommision());
                if (parsedDate != null) {
                    date = Constants.readDateFormat.format(parsedDate);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            cDate.setText(date);
            updateBtn.setVisibility(View.GONE);
        }

        // As with cDate, a click before the spinner is filled does nothing. Under Maintenance
        // saves without date or time checks.
        updateBtn.setOnClickListener(v -> {

            if (status_spinner.getSelectedItem() == null) {
                return;
            }
            // Completed needs both a picked commission date and a typed commission time before
            // saveData runs.
            if (TextUtils.isEmpty(cDate.getText().toString()) && status_spinner.getSelectedItem().toString().equalsIgnoreCase("Completed")) {
                Snackbar.make(baseLayout, "Enter Commission Date First!", Snackbar.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(comTime.getText().toString()) && status_spinner.getSelectedItem().toString().equalsIgnoreCase("Completed")) {
                Snackbar.make(baseLayout, "Enter Commission Time First!", Snackbar.LENGTH_SHORT).show();
            } else {
                saveData();
            }
        });
        // getDefects sets this again from the record when its list loads, so picking a defect only
        // counts after that response.
        defectId = maintenance.getDefectId();
        getDefects();

        backBtn.setOnClickListener(v -> finish());

        projectName.setText(projects.getProjectname());

        // The lambda parameter named defect hides the field, so the field is reached as
        // this.defect.
        defect.setOnItemClickListener((parent, view, position, l) -> {

            NatureofDefect defect = (NatureofDefect) parent.getItemAtPosition(position);
            defectId = defect.getId();
            String name = defect.getName();
            this.defect.setText(name);
            getSize(this.defect);
        });

    }

    /**
     * Loads the nature-of-defect list, binds it to the dropdown and restores the record's defect
     * name and id. The exception and error listeners also close the loading dialog that
     * getMasterData opened.
     */
    private void getDefects() {
        defectList = new ArrayList<>();

        String url = BASE_URL + "NatureOfDefectList";

        StringRequest request = new StringRequest(url, response -> {
            try {

                JSONObject object = new JSONObject(response);
                String status = object.getString("status");
                if (status.equalsIgnoreCase("success")) {
                    JSONArray jsonArray = object.getJSONArray("list");
                    // Gson maps the JSON array to NatureofDefect objects; Arrays.asList wraps them
                    // in a fixed-size list.
                    defectList = Arrays.asList(gson.fromJson(jsonArray.toString(), NatureofDefect[].class));

                    // ArrayAdapter shows each item through its toString text.
                    ArrayAdapter<NatureofDefect> adapter = new ArrayAdapter<>(getApplicationContext(), R.layout.autocomplete_dropdown_list_layout, defectList);
                    // Suggestions appear after one typed character.
                    defect.setThreshold(1);
                    defect.setAdapter(adapter);
                    // Setting the text and id here overwrites any pick made before the response
                    // arrived.
                    defect.setText(maintenance.getDefectName());
                    defectId = maintenance.getDefectId();
                    dismissDialog.dismissProgressDialog(loadingDialog);
                }
            } catch (Exception e) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                e.printStackTrace();
                Snackbar snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        }, error -> {
            Log.e("VolleyError", error.toString());
            dismissDialog.dismissProgressDialog(loadingDialog);
            Snackbar snackbar = Snackbar.make(baseLayout, R.string.network_error_text, Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
        });

        // Allows 180000 ms per attempt, with Volley's default retry count and backoff.
        request.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Each request on this screen builds its own queue through Volley.newRequestQueue.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(request);

    }

    /**
     * Sends a GET with the record id and employee id in the query string. On success it shows a
     * snackbar and, once that is dismissed, returns to the maintenance list.
     */
    private void deleteEntry() {

        String maintenanceId, empId;

        maintenanceId = maintenance.getmaintenanceId();
        empId = users.getEmployee_id();

        String url = BASE_URL + "deleteMaintenance?maintenanceId="+maintenanceId+"&empId="+empId;

        StringRequest request = new StringRequest(url, response -> {
            try {
                JSONObject object = new JSONObject(response);

                String status = object.getString("status");

                if (status.equalsIgnoreCase("success")) {
                    snackbar = Snackbar.make(baseLayout, "Maintenance Successfully Deleted!", Snackbar.LENGTH_SHORT);
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.workInProgress));
                    }
                    snackbar.show();

                    // goHome runs only after the snackbar leaves the screen, so the user sees the
                    // message first.
                    snackbar.addCallback(new Snackbar.Callback() {
                        @Override
                        public void onDismissed(Snackbar transientBottomBar, int event) {
                            goHome();
                        }
                    });
                } else {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    snackbar = Snackbar.make(baseLayout, "Could not delete entry!", Snackbar.LENGTH_SHORT);
                    Log.e("Error:", object.getString("status"));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
            } catch (JSONException e) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                e.printStackTrace();
                snackbar = Snackbar.make(baseLayout, "An error occurred in processing request!", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }

        }, error -> {
            dismissDialog.dismissProgressDialog(loadingDialog);
            snackbar = Snackbar.make(baseLayout, "Error in Server connection!", Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
        });

        // With zero retries, a timeout after 18000 ms goes straight to the error listener and the
        // request is not sent again.
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(
                18000,
                0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(request);

    }

    /**
     * Opens the loading dialog, builds the material JSON and, only if every row has a quantity,
     * POSTs the edit. Otherwise it closes the dialog, leaving the row errors or toast from
     * getMaterialArrayJSON.
     */
    private void saveData() {
        loadingDialog.show();

        String materialArray = getMaterialArrayJSON();
        // Null means at least one row lacks a quantity or building the JSON threw.
        if (materialArray != null) {
            String equipmentId = maintenance.getEquipmentId();
            String dateOfBreakdown = maintenance.getDateofBreakdown();
            String maintenanceName = maintenance.getmaintenanceType();
            String processName = maintenance.getProcessType();
            // Spinner items are DPRSubconMaster entries from init, so the id is "1" or "2".
            DPRSubconMaster statusObj = (DPRSubconMaster) status_spinner.getSelectedItem();
            String status = statusObj.getId();
            // For example, a picked date in yyyy-MM-dd form and time "14:30" give "<date>
            // 14:30:00".
            if (status_spinner.getSelectedItem().toString().equalsIgnoreCase("Completed")) {
                dateOfCommission = comissionDateTxt + " " + comTime.getText().toString() + ":00";
            }
            String empId = users.getEmployee_id();
            String maintenanceId = maintenance.getmaintenanceId();

            String url = BASE_URL + "editMaintenance";

            // Equipment, breakdown date, maintenance type and process type are resent from the
            // stored record; this screen never changes them.
            StringRequest request = new StringRequest(Request.Method.POST, url, response -> {
                try {
                    JSONObject object = new JSONObject(response);

                    String status1 = object.getString("status");

                    if (status1.equalsIgnoreCase("success")) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        snackbar = Snackbar.make(baseLayout, "Maintenance Created Successfully!", Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.workInProgress));
                        }
                        snackbar.show();
                        // If the launching intent carried a "flag" extra the screen just closes;
                        // otherwise it returns to the list through goHome.
                        snackbar.addCallback(new Snackbar.Callback() {
                            @Override
                            public void onDismissed(Snackbar transientBottomBar, int event) {
                                if (getIntent().hasExtra("flag")) {
                                    finish();
                                } else {
                                    goHome();
                                }

                            }
                        });
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        snackbar = Snackbar.make(baseLayout, R.string.network_else_text, Snackbar.LENGTH_SHORT);
                        Log.e("Error", object.getString("status"));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }
                } catch (JSONException e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    e.printStackTrace();
                    snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }

            }, error -> {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Log.e("VolleyError", error.toString());
                snackbar = Snackbar.make(baseLayout, R.string.network_error_text, Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    params.put("projectId", projects.getProjectId());
                    params.put("equipmentId", equipmentId);
                    params.put("date", dateOfBreakdown);
                    params.put("maintenanceType", maintenanceName);
                    params.put("processType", processName);
                    params.put("status", status);
                    params.put("dateOfCommission", dateOfCommission);
                    params.put("materialArray", materialArray);
                    params.put("createdby", empId);
                    params.put("defectId", defectId);
                    params.put("maintainenceId", maintenanceId);
                    return params;
                }
            };
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(
                    18000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
            requestQueue.add(request);
        } else {
            dismissDialog.dismissProgressDialog(loadingDialog);
        }
    }

    /**
     * Opens the maintenance list with the project, user, base URL and permission. The maintenance
     * record is not passed.
     */
    final void goHome() {
        Intent intent = new Intent(getApplicationContext(), MaintenanceList.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("projects", projects);
        bundle.putSerializable("users", users);
        bundle.putString("BASE_URL", BASE_URL);
        bundle.putSerializable("permission", permission);
        intent.putExtras(bundle);
        // CLEAR_TOP reuses a MaintenanceList already in the back stack and finishes the activities
        // above it, this screen included.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Loads products, maintenance types and processes into fresh lists, then calls init to fill
     * the status spinner. Any status other than success also reaches init; an exception or a
     * network error does not.
     */
    private void getMasterData() {

        loadingDialog.show();

        materialList = new ArrayList<>();
        processList = new ArrayList<>();
        materialGroupList = new ArrayList<>();
        typeList = new ArrayList<>();

        // Index 0 of both lists is a "(select)" entry with an empty id, ahead of the server items.
        processList.add(new DPRSubconMaster("(select)", ""));
        typeList.add(new DPRSubconMaster("(select)", ""));

        String url = BASE_URL + "getMaintenanceMasterList";

        StringRequest request = new StringRequest(url, response -> {
            try {

                JSONObject object = new JSONObject(response);
                String status = object.getString("status");
                if (status.equalsIgnoreCase("success")) {
                    JSONArray jsonArray = object.getJSONArray("productList");

                    // Missing product keys become empty strings through optString, so each product
                    // still yields a Materials object.
                    for (int i = 0; i < jsonArray.length(); i++) {

                        Materials m = new Materials();

                        JSONObject obj = jsonArray.getJSONObject(i);

                        String code = obj.optString("fld_material_code", "");
                        String name = obj.optString("fld_material_desc", "");
                        String id = obj.optString("fld_material_id", "");
                        String uom = obj.optString("fld_material_uom", "");
                        String groupName;
                        groupName = obj.optString("fld_material_group_name", "");
                        String partNo = obj.optString("fld_material_part_no", "");
                        String groupId = obj.optString("fld_material_group", "");

                        m.setMaterialCode(code);
                        m.setMaterialName(name);
                        m.setMaterialId(id);
                        m.setUnit(uom);
                        m.setGroupName(groupName);
                        m.setPartNo(partNo);
                        m.setGroupId(groupId);

                        materialList.add(m);

                        // For example, group names "A", "", "A", "B" give ["A", "B"]: blanks and
                        // repeats are skipped.
                        if (!materialGroupList.contains(groupName) && !groupName.equalsIgnoreCase("")) {
                            materialGroupList.add(groupName);
                        }
                    }

                    JSONArray arr = object.getJSONArray("maintanceList");
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject obj = arr.getJSONObject(i);
                        DPRSubconMaster master = new DPRSubconMaster();
                        // A missing id falls back to "0" and a missing name to an empty string;
                        // the same holds for processes below.
                        master.setId(obj.optString("fld_maintenance_master_id", "0"));
                        master.setName(obj.optString("fld_maintenance_type", ""));
                        typeList.add(master);
                    }

                    JSONArray pArr = object.getJSONArray("processList");
                    for (int i = 0; i < pArr.length(); i++) {
                        JSONObject obj = pArr.getJSONObject(i);
                        DPRSubconMaster master = new DPRSubconMaster();
                        master.setId(obj.optString("fld_process_master_id", "0"));
                        master.setName(obj.optString("fld_process_desc", ""));
                        processList.add(master);
                    }

                    dismissDialog.dismissProgressDialog(loadingDialog);

                    // init runs after a "success" response. On any other status the loading
                    // dialog is dismissed and init still runs, since the status list is fixed.
                    init();
                } else {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    init();
                }

            } catch (Exception e) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                e.printStackTrace();
                Snackbar snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }

        }, error -> {
            Log.e("VolleyError", error.toString());
            dismissDialog.dismissProgressDialog(loadingDialog);
            Snackbar snackbar = Snackbar.make(baseLayout, R.string.network_error_text, Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
        });

        request.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(request);

    }

    /**
     * Fills the spinner with the two fixed statuses, ids "1" and "2", which saveData sends as the
     * status parameter.
     */
    private void init() {

        statusList = new ArrayList<>();

        statusList.add(new DPRSubconMaster("Under Maintenance", "1"));
        statusList.add(new DPRSubconMaster("Completed", "2"));

        ArrayAdapter<DPRSubconMaster> statusAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item, statusList);
        statusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        status_spinner.setAdapter(statusAdapter);
        // The spinner always starts on Under Maintenance, whatever the record's stored status.
        status_spinner.setSelection(0);

    }

    /**
     * Copies the stored record into the form: the material rows and count, the breakdown date and
     * time, equipment, process, maintenance type and equipment type.
     */
    private void setData() {
        selectedList = new ArrayList<>();
        // When the record has no material list, selectedList is null and no rows or count are
        // shown.
        selectedList = maintenance.getMaterialArray();

        if (selectedList != null) {

            material_et.setText(String.valueOf(selectedList.size()));
            addMaterials();

        }
        try {
            // On success the same parsed value fills both the date and the time fields through the
            // two display formats.
            Date date = Constants.secondsDateFormat.parse(maintenance.getDateofBreakdown());
            if (date != null) {
                this.date.setText(Constants.readDateFormat.format(date));
                bTime.setText(Constants.readTimeFormat.format(date));
            }
        } catch (ParseException e) {
            e.printStackTrace();
            // On a parse failure the raw stored string goes into the date field and the breakdown
            // time stays blank.
            this.date.setText(maintenance.getDateofBreakdown());
        }

        equipment.setText(maintenance.getEquipmentName());
        getSize(equipment);
        MDetails_process_type_editText.setText(maintenance.getProcessName());
        MDetails_maintenance_editText.setText(maintenance.getmaintenanceName());
        equipmentType.setText(maintenance.getEquipmentType());

    }

    /**
     * Rebuilds one row per selected material, with name, code, stored quantity and unit. A fresh
     * qtyTilList is filled in the same order as the rows.
     */
    public void addMaterials() {

        material_ll.removeAllViews();
        qtyTilList = new ArrayList<>();
        for (int i = 0; i < selectedList.size(); i++) {
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater != null) {

                final Materials m = selectedList.get(i);

                @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.material_layout, material_ll, false);

                TextView materialQty_textView = view.findViewById(R.id.material_ll_number);

                EditText materialName_editText = view.findViewById(R.id.material_ll_materialsName_editText);
                EditText materials_editText = view.findViewById(R.id.material_ll_materials_editText);
                EditText material_qty_editText = view.findViewById(R.id.material_ll_qty_editText);
                final TextInputLayout material_qty_til = view.findViewById(R.id.material_ll_qty_textInput);
                EditText material_uom_editText = view.findViewById(R.id.material_ll_uom_editText);

                materialName_editText.setText(m.getMaterialName());
                materials_editText.setText(m.getMaterialCode());
                // The quantity is set before the watcher is added, so filling it in does not call
                // setQuantity.
                material_qty_editText.setText(m.getQuantity());
                material_uom_editText.setText(m.getUnit());

                // Rows are numbered from 1, for example "1. ", "2. ".
                materialQty_textView.setText(String.valueOf(i + 1) + ". ");

                material_qty_editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        // Typing into a row clears the error that getMaterialArrayJSON may have
                        // put on it.
                        material_qty_til.setErrorEnabled(false);
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Each edit writes the whole field text back into the same Materials
                        // object in selectedList, which getMaterialArrayJSON later reads.
                        m.setQuantity(s.toString());
                    }
                });

                qtyTilList.add(material_qty_til);

                material_ll.addView(view);
            }
        }

    }

    /**
     * Builds the same rows as addMaterials, but leaves the quantity fields empty, widens the name
     * fields through getSize, and empties materialList, which getMaterialArrayJSON compares with
     * qtyTilList.
     */
    public void addMaterials2() {

        material_ll.removeAllViews();
        qtyTilList.clear();
        materialList.clear();
        qtyTilList = new ArrayList<>();
        materialList = new ArrayList<>();
        for (int i = 0; i < selectedList.size(); i++) {
            final Materials m = selectedList.get(i);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (inflater != null) {
                @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.material_layout, material_ll, false);

                EditText materials_editText = view.findViewById(R.id.material_ll_materials_editText);
                TextView materialQty_textView = view.findViewById(R.id.material_ll_number);
                EditText materialName_editText = view.findViewById(R.id.material_ll_materialsName_editText);
                EditText material_qty_editText = view.findViewById(R.id.material_ll_qty_editText);
                final TextInputLayout material_qty_til = view.findViewById(R.id.material_ll_qty_textInput);
                EditText material_uom_editText = view.findViewById(R.id.material_ll_uom_editText);

                materials_editText.setText(m.getMaterialCode());
                materialName_editText.setText(m.getMaterialName());
                getSize(materialName_editText);
                material_uom_editText.setText(m.getUnit());

                materialQty_textView.setText(String.valueOf(i + 1) + ". ");

                material_qty_editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        material_qty_til.setErrorEnabled(false);
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        m.setQuantity(s.toString());
                    }
                });

                qtyTilList.add(material_qty_til);

                material_ll.addView(view);
            }
        }
    }

    /**
     * Turns selectedList into a JSON array of objects holding materialId, materialUsed and, when
     * present, materialQty. A null or empty list gives "[]", and any row without a quantity makes
     * it return null.
     */
    private String getMaterialArrayJSON() {

        String materialArray = null;
        try {

            int done = 1;
            JSONArray array = new JSONArray();
            // The null check sits in the loop condition, so a null selectedList skips the loop and
            // yields an empty array.
            for (int i = 0; selectedList != null && i < selectedList.size(); i++) {
                Materials m = selectedList.get(i);

                JSONObject object = new JSONObject();
                object.put("materialId", m.getMaterialId());
                object.put("materialUsed", m.getMaterialUsed());
                String qty = m.getQuantity();
                // A missing quantity marks the result as failed, but the loop goes on so that
                // every empty row is flagged in one pass. For example, quantities "5" and ""
                // return null and flag only the second row.
                if (qty == null || TextUtils.isEmpty(qty)) {
                    done = 0;
                    // When materialList and qtyTilList are the same size, the error goes on the
                    // matching row's layout; otherwise a toast is shown instead.
                    if (materialList.size() == qtyTilList.size()) {
                        TextInputLayout til = qtyTilList.get(i);
                        til.setErrorEnabled(true);
                        til.setError("Enter Quantity!");
                    } else {
                        Toast.makeText(getApplicationContext(), "Qty not entered!", Toast.LENGTH_SHORT).show();
                    }

                } else {
                    object.put("materialQty", qty);
                }
                array.put(object);
            }
            // The string is built only when no row failed, so the caller receives either the whole
            // array or null.
            if (done != 0) {
                materialArray = array.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return materialArray;
    }

    // Adds one more visible line when the text already fills all allowed lines.
    private void getSize(AutoCompleteTextView materials_editText) {

        int lineCount = 0;

        lineCount = materials_editText.getLineCount();
        int maxLines = materials_editText.getMaxLines();
        if (lineCount == maxLines) {
            materials_editText.setMaxLines(lineCount + 1);
        }

    }

    /**
     * Matches adapter items case-insensitively: flag 1 checks name or code, flag 2 checks group
     * name, and any other flag matches nothing. For example, "bolt" with flag 1 matches a material
     * named "Hex Bolt".
     */
    private void filter(String text, int flag) {
        List<Materials> filterList = new ArrayList<>();

        List<Materials> materialsList = adapter.getList();

        for (int i = 0; i < materialsList.size(); i++) {
            Materials m = materialsList.get(i);
            if (flag == 1) {
                if (m.getMaterialName().toLowerCase().contains(text.toLowerCase()) || m.getMaterialCode().toLowerCase().contains(text.toLowerCase())) {
                    filterList.add(m);
                }
            } else if (flag == 2) {
                if (m.getGroupName().toLowerCase().contains(text.toLowerCase())) {
                    filterList.add(m);
                }
            }
        }
        // With no matches the adapter keeps its current list rather than becoming empty.
        if (filterList.size() > 0) {
            adapter.updateList(filterList);
        }

    }

    /**
     * Same rule as the AutoCompleteTextView version: if the text fills all allowed lines, for
     * example 2 of 2, the limit becomes 3; otherwise nothing changes.
     */
    private void getSize(EditText materials_et) {

        int lineCount = 0;

        lineCount = materials_et.getLineCount();
        int maxLines = materials_et.getMaxLines();
        if (lineCount == maxLines) {
            materials_et.setMaxLines(lineCount + 1);
        }

    }

    /**
     * Read and set by timeFilter; onCreate sets it to true before the filter is attached.
     */
    boolean doneOnce = false;
    // Only lets the field hold a 24-hour HH:mm time.
    public InputFilter timeFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // This applies only while doneOnce is false; onCreate sets doneOnce before attaching
            // this filter, so an autofill or paste goes through the full check below.
            if (source.length() > 1 && !doneOnce) {
                // This keeps only the last character of a multi-character insertion, accepts it
                // only if it is 0 to 2, and after that switches to the full check.
                CharSequence input = source.subSequence(source.length() - 1, source.length());
                if (input.charAt(0) < '0' || input.charAt(0) > '2') {
                    return "";
                } else {
                    doneOnce = true;
                    return input;
                }
            }
            // An empty source is a deletion, which is always accepted; for example, backspacing
            // from "14:3" leaves "14:".
            if (source.length() == 0)
                return null;
            // Builds the resulting text from the part of dest before dstart, the inserted slice,
            // and the part of dest after dend. For example, dest "1" with "4" typed at the end
            // gives "14".
            String sourceString = "" + dest.toString().substring(0, dstart);
            sourceString += source.toString().substring(start, end);
            sourceString += dest.toString().substring(dend, dest.length());
            // Anything longer than "HH:mm" is refused, for example a sixth character after
            // "12:30".
            if (sourceString.length() > 5)
                return "";
            boolean isValid = true;
            if (sourceString.length() > 0) {
                // The first hour digit must be 0, 1 or 2.
                isValid = (sourceString.charAt(0) >= '0' && sourceString.charAt(0) <= '2');
            }
            if (sourceString.length() > 1) {
                // After 0 or 1 the second digit may be 0 to 9, after 2 only 0 to 3. So "19" and
                // "23" pass, while "24" is refused.
                if (sourceString.charAt(0) == '0' || sourceString.charAt(0) == '1')
                    isValid = isValid && (sourceString.charAt(1) >= '0' && sourceString.charAt(1) <= '9');
                else
                    isValid = isValid && (sourceString.charAt(1) >= '0' && sourceString.charAt(1) <= '3');

            }
            // The third character must be the colon, which the watcher inserts after two typed
            // digits; "12:" passes through here too.
            if (sourceString.length() > 2)
                isValid = isValid && (sourceString.charAt(2) == ':');
            // Minutes run from 00 to 59: the tens digit is 0 to 5 and the units digit 0 to 9, so
            // "12:60" is refused.
            if (sourceString.length() > 3)
                isValid = isValid && (sourceString.charAt(3) >= '0' && sourceString.charAt(3) <= '5');
            if (sourceString.length() > 4)
                isValid = isValid && (sourceString.charAt(4) >= '0' && sourceString.charAt(4) <= '9');
            if (isValid) {
                return null;
            } else {
                return "";
            }
        }
    };

}
