/*
 * Shows one maintenance record passed in the launching intent and lets the user change its status,
 * commission date and time, defect and material quantities, then sends the edit or a delete
 * request to the server. onCreate reads the extras and binds the views. It fills the status
 * spinner through init, starts the master-data and defect downloads only when a network is active,
 * and fills the fields through setData. Listeners write defectId, comissionDateTxt and the
 * quantities inside selectedList, and saveData and getMaterialArrayJSON read them later. After a
 * successful save or delete the user goes to MaintenanceList with the same project, user,
 * permission and base URL extras.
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
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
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
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.droidnet.DroidListener;
import com.droidnet.DroidNet;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.BaseTransientBottomBar;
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
 * Implements DroidListener so the connectivity library can update isConnected while the screen is
 * open; the listener is added in onCreate and removed in onDestroy.
 */
public class MaintenanceDetails  extends BaseActivity implements DroidListener {
    CoordinatorLayout baseLayout;
    Users users;
    Permission permission;
    Projects projects;
    TextView projectName;
    TextInputEditText date,
            equipmentType,
            bTime,
            comTime,
            cDate;
    AutoCompleteTextView equipment,
            defect;
    MaterialsAdapter adapter;
    /**
     * Materials attached to this record. setData replaces this list with the record's own material
     * array, and each quantity row writes its text back into the matching object here, which
     * getMaterialArrayJSON later reads.
     */
    ArrayList<Materials> selectedList = new ArrayList<>();
    /**
     * Filled by getMasterData from the server's productList. getMaterialArrayJSON compares its
     * size with qtyTilList to decide between a per-row error and a toast.
     */
    ArrayList<Materials> materialList;
    String BASE_URL;
    Spinner status_spinner;
    Calendar calendar;
    PrimeDatePicker datePicker;
    /**
     * One quantity layout per material row, added in the same order as selectedList, so index i in
     * both lists refers to the same material.
     */
    ArrayList<TextInputLayout> qtyTilList;
    ArrayList<String> materialGroupList;
    ArrayList<DPRSubconMaster> processList, typeList, statusList;
    /**
     * Sent as the commission value unless saveData finds the status "Completed", in which case it
     * is rebuilt from the picked date and typed time.
     */
    String dateOfCommission = "0000-00-00 00:00:00";
    private DroidNet mDroidNet;
    /**
     * Set from the active network in onCreate and updated by onInternetConnectivityChanged, but
     * only read once, in onCreate, to decide whether to download master data and defects.
     */
    private boolean isConnected = false;
    /**
     * "O", compared case-insensitively in onCreate, opens the screen read-only by hiding the
     * update button, the status row, the commission date/time row and the delete control.
     */
    String click_type = "";
    String TAG = this.getClass().getSimpleName();
    Gson gson;
    Maintenance maintenance;
    TextInputLayout material_til;
    LinearLayout material_ll, ll_status, ll_commission_date_time;
    RelativeLayout materialName_rl;
    Dialog loadingDialog;
    Snackbar snackbar;
    /**
     * Commission date in yyyy-MM-dd form, written by datepicker1 and joined with the typed time in
     * saveData.
     */
    String comissionDateTxt = "";
    String flag = "";
    String breakdownTime = "";
    String cTime = "";
    ImageView backBtn, deleteBtn, materialName_image, delete_btn;
    /**
     * Id of the selected nature of defect, sent as "defectId". It starts from the record and
     * changes when an item is picked from the defect dropdown.
     */
    String defectId = "";
    List<NatureofDefect> defectList;
    BottomSheetMaterialDialog deleteDialog;
    FloatingActionButton filterBtn;
    Button updateBtn;
    Dialog dialog;
    DismissDialog dismissDialog = new DismissDialog();

    /**
     * Builds a Calendar from the picked day and writes it twice: in readDateFormat for display in
     * cDate, and as yyyy-MM-dd in comissionDateTxt for the request. The picker's month is
     * zero-based, as Calendar.MONTH is, so it is passed through unchanged.
     */
    DatePickerDialog.OnDateSetListener
            datepicker1 = (view, year, month, dayOfMonth) -> {
        Calendar date = Calendar.getInstance();
        date.set(Calendar.YEAR, year);
        date.set(Calendar.MONTH, month);
        date.set(Calendar.DAY_OF_MONTH, dayOfMonth);

        cDate.setText( Constants.readDateFormat.format(date.getTime()));
        comissionDateTxt = new SimpleDateFormat("yyyy-MM-dd").format(date.getTime());
    };

    /**
     * Stores the picked breakdown time in readTimeFormat in breakdownTime and shows it in bTime.
     * Only hour and minute are set, so the date part comes from the current day.
     */
    TimePickerDialog.OnTimeSetListener timePicker = (view, hourOfDay, minute) -> {
        Calendar date = Calendar.getInstance();
        date.set(Calendar.HOUR_OF_DAY, hourOfDay);
        date.set(Calendar.MINUTE, minute);
        breakdownTime = Constants.readTimeFormat.format(date.getTime());
        bTime.setText(breakdownTime);
    };
    /**
     * Same as timePicker but for the commission time. The text set on comTime also passes through
     * timeFilter, because input filters apply to setText as well as to typing.
     */
    TimePickerDialog.OnTimeSetListener timePicker2 = (view, hourOfDay, minute) -> {
        Calendar date = Calendar.getInstance();
        date.set(Calendar.HOUR_OF_DAY, hourOfDay);
        date.set(Calendar.MINUTE, minute);
        cTime = Constants.readTimeFormat .format(date.getTime());
        comTime.setText(cTime);
    };

    @SuppressLint("UseRequireInsteadOfGet")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen's layout is inflated without a parent and added to mDrawerLayout at index 0,
        // so it sits behind any views added to that layout later.
        final LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View contentView = inflater.inflate(R.layout.activity_maintenance_details, null, false);
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("Details");

        Bundle bundle = getIntent().getExtras();


        ll_status = (LinearLayout)  findViewById(R.id.ll_status);
        delete_btn =  findViewById(R.id.MDetails_delete_btn);
        ll_commission_date_time = (LinearLayout)  findViewById(R.id.ll_commission_date_time);
        MDetails_process_type_editText = findViewById(R.id.MDetails_process_type_editText);
        MDetails_maintenance_editText = findViewById(R.id.MDetails_maintenance_editText);


        // All later code reads projects, users, maintenance and BASE_URL from these extras. The
        // keys must match those put by the launching screen and by goHome.
        if (bundle != null) {
            projects = (Projects) getIntent().getExtras().getSerializable("projects");
            users = (Users) getIntent().getExtras().getSerializable("users");
            permission = (Permission) getIntent().getExtras().getSerializable("permission");
            BASE_URL =  getIntent().getExtras().getString("BASE_URL");
            click_type = getIntent().getExtras().getString("click_type");
            maintenance = (Maintenance)  getIntent().getExtras().getSerializable("maintenance");
        }

        updateBtn = (Button) findViewById(R.id.MDetails_submit_btn);
        mDroidNet = DroidNet.getInstance();
        mDroidNet.addInternetConnectivityListener(this);
        // Reads the current network state once, so isConnected has a value before any DroidNet
        // callback. With no active network it stays false.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            isConnected = activeNetwork.isConnected();
            Log.e(TAG, "isConnected456=".concat(String.valueOf(isConnected)));
        }
        gson = new GsonBuilder().create();
        // A non-cancelable loading dialog with a transparent window. getMasterData and saveData
        // show it, and each of their callbacks dismisses it through dismissDialog.
        loadingDialog = new Dialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.pmloading_dialog);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        material_ll =  findViewById(R.id.mDetails_material_ll);
        projectName = findViewById(R.id.MDetails_project);
        materialName_rl = findViewById(R.id.MDetails_materialName_rl);
        materialName_image = findViewById(R.id.MDetails_materialName_image);

        baseLayout =  findViewById(R.id.MDetails_baseLayout);
        material_et = findViewById(R.id.MDetails_materials_editText);
        material_til = findViewById(R.id.MDetails_materials_textInput);
        date = findViewById(R.id.MDetails_date_editText);
        cDate = findViewById(R.id.MDetails_dateC_editText);
        status_spinner = findViewById(R.id.MDetails_status_spinner);
        status_spinner = findViewById(R.id.MDetails_status_spinner);
        equipment = findViewById(R.id.MDetails_equipment_editText);
        equipmentType = findViewById(R.id.MDetails_equipmentType_editText);
        bTime = findViewById(R.id.MCreate_bTime_editText);
        comTime = findViewById(R.id.MCreate_cTime_editText);
        backBtn =  findViewById(R.id.MDetails_back_btn);
        deleteBtn =  findViewById(R.id.MDetails_delete_btn);
        defect =  findViewById(R.id.MCreate_defect_editText);
        calendar = Calendar.getInstance();

        TextInputEditText creatorName = findViewById(R.id.creator_et);
        creatorName.setText(maintenance.getCreatorName());

        // init must run before the listeners below are used, since the commission date and update
        // handlers call status_spinner.getSelectedItem(), which needs the adapter to be set.
        init();

        // Without a connection neither request is made, so the defect dropdown gets no adapter and
        // materialList stays null.
        if (isConnected) {
            getMasterData();
            getDefects();
        }

        // A null click_type falls to the else branch, so the delete control is shown.
        if (click_type != null && click_type.equalsIgnoreCase("O")) {
            updateBtn.setVisibility(View.INVISIBLE);
            ll_status.setVisibility(View.GONE);
            ll_commission_date_time.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
        } else {
            delete.setVisibility(View.VISIBLE);
        }

        setData();

        // Confirmation sheet for moving the entry to the bin: Delete calls deleteEntry and closes
        // the sheet, Cancel only closes it.
        deleteDialog = new BottomSheetMaterialDialog.Builder(this)
                .setTitle("Move this Entry to the bin?")
                .setMessage("Caution: Your entry will remain in the bin for 7 days.\nAfter that your data will be lost forever, this action is irreversible! ")
                .setPositiveButton("Delete", R.drawable.ic_baseline_delete_forever_24, (dialogInterface, which) -> {
                    deleteEntry();
                    deleteDialog.dismiss();
                })
                .setNegativeButton("Cancel", R.drawable.ic_close_white_24dp, (dialogInterface, which) -> deleteDialog.dismiss()).setAnimation("delete.json").setCancelable(true)
                .build();

        delete.setOnClickListener(v->{

            deleteDialog.show();

        });

        // A commission date can only be picked when the spinner is not on "Under Maintenance". The
        // picker opens on today's date because calendar is re-read on each click.
        cDate.setOnClickListener(v-> {
            if (!status_spinner.getSelectedItem().toString().equalsIgnoreCase("Under Maintenance")) {
                calendar = Calendar.getInstance();
                new DatePickerDialog(this, datepicker1,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();
            } else {
                Snackbar.make(baseLayout, "Under Maintenance Machine cannot be Commissioned!", Snackbar.LENGTH_SHORT).show();
            }

        });

        doneOnce = true;
        comTime.setFilters(new InputFilter[]{timeFilter});

        comTime.addTextChangedListener(new TextWatcher() {
            boolean deleting = false;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // i1 is the number of characters being replaced and i2 the number replacing them,
                // so a backspace (i1 = 1, i2 = 0) sets deleting. afterTextChanged then skips the
                // colon.
                deleting = i2 < i1;
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // When the text reaches two characters (the hours, e.g. "14"), a colon is appended
                // to give "14:", so the user only types digits. Deleting back to two characters
                // does not append it again.
                if (editable.length() == 2 && !deleting) {
                    // The appended colon goes through timeFilter too. For "14" the result "14:"
                    // has ':' at position 2, which the filter allows. The second afterTextChanged
                    // call sees length 3, so it does not append again.
                    editable.append(":");
                }
            }
        });


        // Collapses or expands the material rows and their count field together. The arrow turns
        // to 180 degrees when hidden and back to 0 when shown, over 250 ms.
        materialName_rl.setOnClickListener(v-> {
            if(material_ll.getVisibility() == View.VISIBLE) {
                material_ll.setVisibility(View.GONE);
                material_til.setVisibility(View.GONE);
                materialName_image.animate().rotation(180f).setDuration(250);

            } else {
                material_ll.setVisibility(View.VISIBLE);
                material_til.setVisibility(View.VISIBLE);
                materialName_image.animate().rotation(0f).setDuration(250);

            }

        });

        // Status "2" is the id init gives "Completed". For such records the stored commission
        // timestamp is reformatted for display and the update button is removed. If parsing fails,
        // cDate is set to an empty string.
        if (maintenance.getStatus().equalsIgnoreCase("2")) {
            String dateCommision = "";
            try {
                Date date = Constants.secondsDateFormat.parse(maintenance.getDateOfCommision());
                if (date != null) {
                    dateCommision = Constants.readDateFormat.format(date);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            cDate.setText(dateCommision);
            updateBtn.setVisibility(View.GONE);
        }

        // With "Completed" selected, both a commission date and a time must be present before
        // saveData runs. With "Under Maintenance" neither is checked.
        updateBtn.setOnClickListener(v-> {
            if (TextUtils.isEmpty(cDate.getText().toString()) && status_spinner.getSelectedItem().toString().equalsIgnoreCase("Completed")) {
                Snackbar.make(baseLayout, "Enter Commission Date First!", Snackbar.LENGTH_SHORT).show();
            } else if (TextUtils.isEmpty(comTime.getText().toString()) && status_spinner.getSelectedItem().toString().equalsIgnoreCase("Completed")) {
                Snackbar.make(baseLayout, "Enter Commission Time First!", Snackbar.LENGTH_SHORT).show();
            } else {
                saveData();
            }
        });

        // Shows the record's defect and keeps its id, so an unchanged defect is sent back as is.
        // getDefects sets both again when its list arrives.
        defect.setText(maintenance.getDefectName());
        defectId = maintenance.getDefectId();
        backBtn.setOnClickListener(v->{
            finish();
        });

        projectName.setText(projects.getProjectname());

        // Picking a suggestion replaces defectId with that item's id. getSize then gives the field
        // one more line if its text already fills maxLines.
        defect.setOnItemClickListener((adapterView, view, position, l) -> {
            NatureofDefect natureofDefect = (NatureofDefect) adapterView.getItemAtPosition(position);
            defectId = natureofDefect.getId();
            String name = natureofDefect.getName();
            defect.setText(name);
            getSize(defect);
        });

    }

    /**
     * GETs NatureOfDefectList. On status "success" it maps "list" through Gson into NatureofDefect
     * objects and attaches them to the defect field, with suggestions appearing after one typed
     * character. Any other status leaves defectList empty. A parse failure or a network error
     * dismisses the loading dialog and shows a snackbar coloured with NotStarted on API 23 and
     * above.
     */
    private void getDefects() {
        defectList = new ArrayList<>();
        String URL = BASE_URL + "NatureOfDefectList";
        StringRequest request = new StringRequest(URL, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("list");
                    // Arrays.asList gives a fixed-size list backed by the array, so items cannot
                    // be added to or removed from defectList afterwards.
                    defectList = Arrays.asList(gson.fromJson(jsonArray.toString(), NatureofDefect[].class));
                    ArrayAdapter arrayAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.autocomplete_dropdown_list_layout, defectList);
                    defect.setThreshold(1);
                    defect.setAdapter(arrayAdapter);
                    defect.setText(maintenance.getDefectName());
                    defectId = maintenance.getDefectId();
                    dismissDialog.dismissProgressDialog(loadingDialog);
                }
            } catch (Exception ex) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                ex.printStackTrace();
                Snackbar snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        },  error -> {
            Log.e("VolleyError", error.toString());
            dismissDialog.dismissProgressDialog(loadingDialog);
            Snackbar snackbar = Snackbar.make(baseLayout, R.string.network_error_text, Snackbar.LENGTH_SHORT);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
        });
        // 180000 ms (180 s) initial timeout with Volley's default retry count and backoff
        // multiplier.
        request.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new request queue is created for each call rather than shared across the activity.
        Volley.newRequestQueue(getApplicationContext()).add(request);
    }

    /**
     * Sends a GET to deleteMaintenance with the record id and the employee id in the query string.
     * On "success" it shows a snackbar and calls goHome only after that snackbar is dismissed. Any
     * other status, a JSON error or a network error leaves the user on this screen with an error
     * snackbar.
     */
    private void deleteEntry() {

        // The ids are concatenated as they are, without URL encoding.
        String URL = BASE_URL + "deleteMaintenance?maintenanceId=" + maintenance.getmaintenanceId() + "&empId=" + users.getEmployee_id();

        StringRequest request = new StringRequest(URL, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                    snackbar = Snackbar.make(baseLayout, "Maintenance Successfully Deleted!", Snackbar.LENGTH_SHORT);
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.workInProgress));
                    }
                    snackbar.show();
                    snackbar.addCallback(new BaseTransientBottomBar.BaseCallback<Snackbar>() {
                        @Override
                        public void onDismissed(Snackbar snackbar, int event) {
                            goHome();
                        }
                    });
                } else {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    snackbar = Snackbar.make(baseLayout, "Could not delete entry!", Snackbar.LENGTH_SHORT);
                    Log.e("Error:", jsonObject.getString("status"));
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
            } catch (JSONException e) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                e.printStackTrace();
                snackbar = Snackbar.make(baseLayout, "An error occurred in processing request!", Snackbar.LENGTH_SHORT);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        }, error -> {
            dismissDialog.dismissProgressDialog(loadingDialog);
            snackbar = Snackbar.make(baseLayout, "Error in Server connection!", Snackbar.LENGTH_SHORT);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
        });
        // The response is kept out of Volley's cache. The 18000 ms timeout with 0 retries means a
        // slow server causes one failure and no repeat request.
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(18000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        Volley.newRequestQueue(getApplicationContext()).add(request);

    }


    /**
     * Validates the material quantities first. A null from getMaterialArrayJSON (a missing
     * quantity or a JSON error) closes the loading dialog and sends nothing. Otherwise it POSTs to
     * editMaintenance, sending the record's own equipment, breakdown date, type and process
     * together with the edited status, commission time, materials and defect.
     */
    private void saveData() {

        loadingDialog.show();
        String materialArray = getMaterialArrayJSON();
        if (materialArray != null) {
            String eId = maintenance.getEquipmentId();
            String date = maintenance.getDateofBreakdown();
            DPRSubconMaster statusitem = (DPRSubconMaster) status_spinner.getSelectedItem();
            String maintenanceType = maintenance.getmaintenanceType();
            String processType = maintenance.getProcessType();
            String status = statusitem.getId();
            // For "Completed" the commission value is comissionDateTxt + " " + the typed time +
            // ":00". For a typed "09:45" it becomes "<yyyy-MM-dd> 09:45:00". For other statuses
            // dateOfCommission keeps whatever value it already holds.
            if (status_spinner.getSelectedItem().toString().equalsIgnoreCase("Completed")) {
                dateOfCommission = comissionDateTxt.concat(" ").concat(comTime.getText().toString()).concat(":00");
            }
            String createdby = users.getEmployee_id();
            String maintainenceId = maintenance.getmaintenanceId();

            String URL = BASE_URL + "editMaintenance";

            // Values are copied into locals first because the anonymous request reads them later
            // in getParams, and Java requires captured locals to be effectively final.
            StringRequest request = new StringRequest(Request.Method.POST, URL, response -> {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        snackbar = Snackbar.make(baseLayout, "Maintenance Created Successfully!",Snackbar.LENGTH_SHORT);
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.workInProgress));
                        }
                        snackbar.show();
                        snackbar.addCallback(new BaseTransientBottomBar.BaseCallback<Snackbar>() {
                            @Override
                            public void onDismissed(Snackbar snackbar, int event) {
                                // When the intent carried a "flag" extra, the screen just closes
                                // back to its caller. Otherwise goHome opens MaintenanceList.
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
                        Log.e("Error", jsonObject.getString("status"));
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }
                } catch (JSONException e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    e.printStackTrace();
                    snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
            }, error -> {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Log.e("VolleyError", error.toString());
                snackbar = Snackbar.make(baseLayout, R.string.network_error_text, Snackbar.LENGTH_SHORT);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    params.put("projectId", projects.getProjectId());
                    params.put("equipmentId", eId);
                    params.put("date", date);
                    params.put("maintenanceType", maintenanceType);
                    params.put("processType", processType);
                    params.put("status", status);
                    params.put("dateOfCommission", dateOfCommission);
                    params.put("materialArray", materialArray);
                    params.put("createdby", createdby);
                    params.put("defectId", defectId);
                    params.put("maintainenceId", maintainenceId);
                    return params;
                }
            };
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(18000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            Volley.newRequestQueue(getApplicationContext()).add(request);
        } else {
            dismissDialog.dismissProgressDialog(loadingDialog);
        }

    }
    /**
     * Opens MaintenanceList with the same extras this screen received (except click_type and
     * maintenance). FLAG_ACTIVITY_CLEAR_TOP means that if a MaintenanceList is already in the
     * task, the activities above it, this one included, are cleared.
     */
    final void goHome() {
        Intent intent = new Intent(getApplicationContext(), MaintenanceList.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("projects", projects);
        bundle.putSerializable("users", users);
        bundle.putString("BASE_URL", BASE_URL);
        bundle.putSerializable("permission", permission);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Initial value only; onCreate sets it to true before attaching timeFilter.
     */
    boolean doneOnce = false;

    /**
     * GETs getMaintenanceMasterList and fills three lists from one response: materials from
     * "productList", maintenance types from "maintanceList" and processes from "processList". The
     * type and process lists start with a "(select)" entry with an empty id, so real entries begin
     * at index 1. Missing ids default to "0" and missing text fields to "". The loading dialog is
     * dismissed on every path.
     */
    private void getMasterData() {
        loadingDialog.show();
        materialList = new ArrayList<>();
        processList = new ArrayList<>();
        materialGroupList = new ArrayList<>();
        typeList = new ArrayList<>();

        processList.add(new DPRSubconMaster("(select)", ""));
        typeList.add(new DPRSubconMaster("(select)", ""));

        String URL = BASE_URL + "getMaintenanceMasterList";

        StringRequest request = new StringRequest(URL, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                    JSONArray productList = jsonObject.getJSONArray("productList");
                    for (int i = 0; i < productList.length(); i++) {
                        Materials materials = new Materials();
                        JSONObject object = productList.getJSONObject(i);
                        materials.setMaterialCode(object.optString("fld_material_code", ""));
                        materials.setMaterialName(object.optString("fld_material_desc", ""));
                        materials.setMaterialId(object.optString("fld_material_id", ""));
                        materials.setUnit(object.optString("fld_material_uom", ""));
                        String materialGroup = object.optString("fld_material_group_name", "");
                        materials.setGroupName(materialGroup);
                        materials.setPartNo(object.optString("fld_material_part_no", ""));
                        materials.setGroupId(object.optString("fld_material_group", ""));
                        materialList.add(materials);
                        // Collects each distinct, non-empty group name once. contains is
                        // case-sensitive, so "Pumps" and "pumps" would both be kept.
                        if (!materialGroupList.contains(materialGroup) && !materialGroup.equalsIgnoreCase("")) {
                            materialGroupList.add(materialGroup);
                        }
                    }

                    JSONArray maintenancelist = jsonObject.getJSONArray("maintanceList");
                    for (int i = 0; i < maintenancelist.length(); i++) {
                        JSONObject object = maintenancelist.getJSONObject(i);
                        DPRSubconMaster product = new DPRSubconMaster();
                        product.setId(object.optString("fld_maintenance_master_id", "0"));
                        product.setName(object.optString("fld_maintenance_type", ""));
                        typeList.add(product);
                    }

                    // This local name hides the processList field, which is why entries are added
                    // through this.processList.
                    JSONArray processList = jsonObject.getJSONArray("processList");
                    for (int i = 0; i < processList.length(); i++) {
                        JSONObject object = processList.getJSONObject(i);
                        DPRSubconMaster product = new DPRSubconMaster();
                        product.setId(object.optString("fld_process_master_id", "0"));
                        product.setName(object.optString("fld_process_desc", ""));
                        this.processList.add(product);
                    }

                    dismissDialog.dismissProgressDialog(loadingDialog);
                } else {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                }
            } catch (Exception ex) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                ex.printStackTrace();
                Snackbar snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        },  error -> {
            Log.e("VolleyError", error.toString());
            dismissDialog.dismissProgressDialog(loadingDialog);
            Snackbar snackbar = Snackbar.make(baseLayout, R.string.network_error_text, Snackbar.LENGTH_SHORT);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
        });
        request.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Volley.newRequestQueue(getApplicationContext()).add(request);
    }

    public InputFilter timeFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // This applies only while doneOnce is false; onCreate sets doneOnce before attaching
            // this filter, so text restored or pasted in one go goes through the per-position
            // checks below.
            if (source.length() > 1 && !doneOnce) {
                // Keeps only the last character of a multi-character input, and only if it is '0'
                // to '2'; anything else is dropped.
                CharSequence c = source.subSequence(source.length() - 1, source.length());
                if (c.charAt(0) >= '0' && c.charAt(0) <= '2') {
                    doneOnce = true;
                    return c;
                }
                return "";
            }

            // An empty source means characters are being removed, and null tells Android to apply
            // the change unaltered.
            if (source.length() == 0) return null;/* deleting, keep original editing */
            String result = "";
            // Builds the text as it would be after the edit: the part before the change, the
            // inserted characters, then the part after. Inserting "4" at position 1 into "1" gives
            // "14".
            result += dest.toString().substring(0, dstart);
            result += source.toString().substring(start, end);
            result += dest.toString().substring(dend, dest.length());

            // Returning "" discards the inserted characters, so the field can never hold more than
            // the five characters of HH:mm.
            if (result.length() > 5) return ""; /* don't allow users to add more than 5 chars */
            boolean allowEdit = true;
            char c;
            // Checks each position of HH:mm in turn. The first digit must be 0-2. The second may
            // be 0-9 after 0 or 1 but only 0-3 after 2, so 23 is the highest hour and "24" is
            // refused. Then comes ':', minutes tens 0-5 and minutes units 0-9; "19:6" fails at
            // position 3.
            if (result.length() > 0) {
                c = result.charAt(0);
                allowEdit &= (c >= '0' && c <= '2');
            }
            if (result.length() > 1) {
                c = result.charAt(1);
                if (result.charAt(0) == '0' || result.charAt(0) == '1') {
                    allowEdit &= (c >= '0' && c <= '9');
                } else {
                    allowEdit &= (c >= '0' && c <= '3');
                }
            }
            if (result.length() > 2) {
                c = result.charAt(2);
                allowEdit &= (c == ':');
            }
            if (result.length() > 3) {
                c = result.charAt(3);
                allowEdit &= (c >= '0' && c <= '5');
            }
            if (result.length() > 4) {
                c = result.charAt(4);
                allowEdit &= (c >= '0' && c <= '9');
            }
            // null accepts the edit as typed; "" rejects the whole insertion.
            return allowEdit ? null : "";
        }
    };

    /**
     * Offers two statuses, "Under Maintenance" with id "1" and "Completed" with id "2". The other
     * listeners compare getSelectedItem().toString() with these names and send the id as "status".
     */
    private void init() {
        statusList = new ArrayList<>();
        statusList.add(new DPRSubconMaster("Under Maintenance", "1"));
        statusList.add(new DPRSubconMaster("Completed", "2"));

        ArrayAdapter statusAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item, statusList);
        statusAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        status_spinner.setAdapter(statusAdapter);
        // The spinner always starts on "Under Maintenance", whatever status the record has.
        status_spinner.setSelection(0);
    }

    TextInputEditText
            MDetails_process_type_editText,
            MDetails_maintenance_editText,
            material_et;

    /**
     * Copies the record into the form. selectedList becomes the record's own list, so quantity
     * edits change the material objects held by maintenance. The breakdown timestamp is split into
     * a date and a time. If parsing fails, the raw text goes in the date field and the time stays
     * empty.
     */
    private void setData() {

                selectedList = new ArrayList<>();
        ArrayList<Materials> mArray = maintenance.getMaterialArray();
        if (mArray != null) {
            selectedList = mArray;
            // The material field shows the number of attached materials, not their names.
            material_et.setText(String.valueOf(mArray.size()));
            addMaterials();
        }

        try {
            Date date = Constants.secondsDateFormat.parse(maintenance.getDateofBreakdown());
            if (date != null) {
                this.date.setText(Constants.readDateFormat.format(date));
                bTime.setText(Constants.readTimeFormat.format(date));
            }
        } catch (ParseException e) {
            e.printStackTrace();
            this.date.setText(maintenance.getDateofBreakdown());
        }
        equipment.setText(maintenance.getEquipmentName());
        getSize(equipment);
        MDetails_process_type_editText.setText(maintenance.getProcessName());
        MDetails_maintenance_editText.setText(maintenance.getmaintenanceName());
        equipmentType.setText(maintenance.getEquipmentType());

    }

    /**
     * Rebuilds one numbered row per material in selectedList, starting at "1. ", with its name,
     * code, quantity and unit. Typing in a quantity clears that row's error and writes the text
     * straight into the material's quantity. Each row's layout is added to qtyTilList in the same
     * order, so getMaterialArrayJSON can mark row i.
     */
    public void addMaterials() {
        material_ll.removeAllViews();
        qtyTilList = new ArrayList<>();
        for (int i = 0; i < selectedList.size(); i++) {
            LayoutInflater inflater = (LayoutInflater) this.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
            if(inflater != null) {
                final Materials materials = selectedList.get(i);
                View view = inflater.inflate(R.layout.material_layout, material_ll, false);
                TextView materialNumber = view.findViewById(R.id.material_ll_number);
                EditText materialcodeEt = view.findViewById(R.id.material_ll_materials_editText);
                EditText materialNameEt = view.findViewById(R.id.material_ll_materialsName_editText);
                EditText materialQtyEt = view.findViewById(R.id.material_ll_qty_editText);
                TextInputLayout material_ll_qty_textInput = view.findViewById(R.id.material_ll_qty_textInput);
                EditText materialUnitEt = view.findViewById(R.id.material_ll_uom_editText);

                materialNameEt.setText(materials.getMaterialName());
                materialcodeEt.setText(materials.getMaterialCode());
                materialQtyEt.setText(materials.getQuantity());
                materialUnitEt.setText(materials.getUnit());
                materialNumber.setText(String.valueOf(i + 1) + ". ");
                materialQtyEt.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        material_ll_qty_textInput.setErrorEnabled(false);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        materials.setQuantity(s.toString());
                    }
                });

                qtyTilList.add(material_ll_qty_textInput);
                material_ll.addView(view);
            }
        }
    }

    /**
     * Works like addMaterials but also empties materialList, leaves quantity fields blank and lets
     * the name field grow. It calls clear on qtyTilList and materialList, so both must already
     * exist, that is, addMaterials and getMasterData must have run.
     */
    public void addMaterials2 () {
        material_ll.removeAllViews();
        qtyTilList.clear();
        materialList.clear();
        qtyTilList = new ArrayList<>();
        materialList = new ArrayList<>();

        for(int i = 0; i < selectedList.size(); i++) {

            final Materials materials = selectedList.get(i);

            LayoutInflater inflater = (LayoutInflater) this.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
            if(inflater != null) {

                View view = inflater.inflate(R.layout.material_layout,  material_ll, false);

                EditText materialcodeEt = view.findViewById(R.id.material_ll_materials_editText);
                TextView materialNumber = view.findViewById(R.id.material_ll_number);
                EditText materialNameEt = view.findViewById(R.id.material_ll_materialsName_editText);
                EditText materialQtyEt = view.findViewById(R.id.material_ll_qty_editText);
                TextInputLayout material_ll_qty_textInput = view.findViewById(R.id.material_ll_qty_textInput);
                EditText materialUnitEt = view.findViewById(R.id.material_ll_uom_editText);
                materialcodeEt.setText(materials.getMaterialCode());
                materialNameEt.setText(materials.getMaterialName());
                getSize(materialNameEt);
                materialUnitEt.setText(materials.getUnit());
                materialNumber.setText(String.valueOf(i + 1) + ". ");
                materialQtyEt.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        material_ll_qty_textInput.setErrorEnabled(false);
                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        materials.setQuantity(s.toString());
                    }
                });

                qtyTilList.add(material_ll_qty_textInput);
                material_ll.addView(view);

            }

        }

    }

    /**
     * Turns selectedList into a JSON array of objects with materialId, materialUsed and, when
     * present, materialQty. A missing quantity marks that row "Enter Quantity!" when materialList
     * and qtyTilList have the same size, and shows a toast otherwise. The loop still goes on so
     * every row is checked. Any missing quantity or exception gives null. An empty selectedList
     * gives "[]". With two materials and the second left blank, row 2 is marked and null is
     * returned.
     */
    private String getMaterialArrayJSON() {
        String materialArray = null;
        try {

            JSONArray jsonArray = new JSONArray();
            boolean allOk = true;
            for(int i = 0; i < selectedList.size(); i++) {
                Materials materials = selectedList.get(i);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("materialId", materials.getMaterialId());
                jsonObject.put("materialUsed", materials.getMaterialUsed());
                String materialQty = materials.getQuantity();
                if (materialQty == null || TextUtils.isEmpty(materialQty)) {
                    if (materialList.size() == qtyTilList.size()) {
                        TextInputLayout textInputLayout = qtyTilList.get(i);
                        textInputLayout.setErrorEnabled(true);
                        textInputLayout.setError("Enter Quantity!");
                    } else {
                        Toast.makeText(getApplicationContext(), "Qty not entered!", Toast.LENGTH_SHORT).show();
                    }
                    allOk = false;
                } else {
                    jsonObject.put("materialQty", materialQty);
                }
                jsonArray.put(jsonObject);
            }

            if (allOk) {
                materialArray = jsonArray.toString();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            materialArray = null;
        }
        return materialArray;
    }


    /**
     * Allows one more line when the text already uses all allowed lines. With maxLines 2 and two
     * lines shown, maxLines becomes 3. Otherwise nothing changes.
     */
    private void getSize(AutoCompleteTextView editText) {
        if (editText.getLineCount() == editText.getMaxLines()) {
            editText.setMaxLines(editText.getLineCount() + 1);
        }
    }

    /**
     * Filter type 1 keeps materials whose name or code contains the text, and type 2 those whose
     * group name does. Both ignore case. When nothing matches, the adapter keeps its current list
     * instead of showing an empty one.
     */
    private void filter(String text, int filterType) {
        List<Materials> filterList = new ArrayList<>();
        List<Materials> currentList = adapter.getList();
        for (int i = 0; i < currentList.size(); i++) {
            Materials materials = currentList.get(i);
            if (filterType == 1) {
                if (materials.getMaterialName().toLowerCase().contains(text.toLowerCase()) || materials.getMaterialCode().toLowerCase().contains(text.toLowerCase())) {
                    filterList.add(materials);
                }
            } else if (filterType == 2) {
                if (materials.getGroupName().toLowerCase().contains(text.toLowerCase())) {
                    filterList.add(materials);
                }
            }
        }

        if (filterList.size() > 0) {
            adapter.updateList(filterList);
        }
    }

    /**
     * Same rule as the AutoCompleteTextView overload, for plain EditText fields such as the
     * material name rows.
     */
    private void getSize(EditText editText) {
        if (editText.getLineCount() == editText.getMaxLines()) {
            editText.setMaxLines(editText.getLineCount() + 1);
        }
    }

    /**
     * Only records the new state; downloads that were skipped at start are not started again when
     * the connection returns.
     */
    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {
        this.isConnected = isConnected;
    }

    /**
     * Removes the listener added in onCreate, so the DroidNet instance stops calling this activity
     * after it is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mDroidNet.removeInternetConnectivityChangeListener(this);
    }

}
