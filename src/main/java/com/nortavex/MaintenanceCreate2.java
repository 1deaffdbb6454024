/*
 * Drives a form for recording an equipment maintenance entry against a project, either as a new
 * entry or prefilled from a reported breakdown passed in the intent. When a connection is detected
 * at start, entries queued in the local database are replayed first, one at a time. The master
 * lists (materials, maintenance types, process types), the nature-of-defect list and the equipment
 * list are then loaded from the server, or read from the local database when offline. The user
 * picks equipment, defect, type, process, status, times and materials, and submitData either posts
 * the entry to createMaintenance or, when offline, stores it and its materials locally. A server
 * "conflict" reply opens a sheet that can open the clashing entry.
 */
package com.nortavex;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.droidnet.DroidListener;
import com.droidnet.DroidNet;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;
import com.nortavex.Database.DataBase;
import com.nortavex.Models.MaintenanceCreateModel;
import com.nortavex.Models.MaintenanceTypeModel;
import com.nortavex.Models.MaterialQtyCreateModel;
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
 * Implements DroidListener so the activity can register itself with DroidNet in onCreate and have
 * onInternetConnectivityChanged update isConnected while the screen is open.
 */
public class MaintenanceCreate2 extends BaseActivity implements DroidListener{

    /**
     * bTime and comTime take typed HH:mm text checked by timeFilter, while date and cDate show
     * picked dates in readable form. The values actually sent are built from date_txt,
     * comissionDateTxt and the two time fields' text.
     */
    EditText equipmentType, bTime, material_et, date, comTime, cDate;
    TextInputLayout material_til;

    CoordinatorLayout baseLayout;
    LinearLayout material_ll;
    TextView projectName;
    Spinner process_spinner, type_spinner,status_spinner;
    ImageView backBtn, materialName_image, deleteBtn;
    Button submitBtn;
    RelativeLayout materialName_rl;
    AutoCompleteTextView equipment, defect;

    /**
     * processList and typeList start with a "(select)" placeholder when getData builds them, and
     * the submit checks compare the spinner selection against that text.
     */
    List<MaintenanceProcessModel> processList;
    ArrayList<DPRSubconMaster> statusList;
    List<MaintenanceTypeModel> typeList;
    List<NatureofDefect> defectList;
    List<Equipment> equipmentList;
    /**
     * selectedList starts as an empty list so addMaterials and getMaterialArrayJSON can run before
     * the material popup is ever opened; the popup's select button later replaces it with the
     * adapter's selection.
     */
    List<Materials> materialList, selectedList = new ArrayList<>();
    ArrayList<String> materialGroupList;
    /**
     * qtyTilList holds one quantity TextInputLayout per material row, in the same order as
     * selectedList, so getMaterialArrayJSON can flag the row at the same index as a missing
     * quantity.
     */
    ArrayList<TextInputLayout> qtyTilList;

    Snackbar snackbar;
    BottomSheetDialog conflictDialog;
    Permission permission;
    /**
     * isConnected is read in onCreate and onResume and updated by the DroidNet callback;
     * submitData reads it to choose between posting and saving offline.
     */
    private boolean isConnected = false;
    private DroidNet mDroidNet;
    /**
     * firstTime makes the first connectivity callback only clear the flag, so getData is rerun on
     * later reconnects and not on that first call.
     */
    boolean firstTime = true;
    private String TAG = getClass().getSimpleName();
    Projects projects;
    Users users;
    Dialog dialog, loadingDialog;
    DataBase dataBase;
    MaterialsAdapter adapter;
    String BASE_URL;
    Gson gson;
    Maintenance maintenance;
    BottomSheetMaterialDialog deleteDialog;
    /**
     * All of these start as empty strings. equipmentId and defectId stay empty until a suggestion
     * is picked, and the submit checks treat an empty value as "not selected".
     */
    String date_txt = "", comissionDateTxt = "", equipmentId = "", equipment_code = "",
            equipment_desc = "", equipmentType_txt = "", breakdownTime = "", cTime = "",
            defectId = "", defect_txt = "";
    Calendar calendar;
    DismissDialog dismissDialog = new DismissDialog();
    /**
     * materialQtyCreateModelList is rebuilt by each getMaterialArrayJSON call and is what the
     * offline branch of submitData writes to the local database.
     */
    List<MaterialQtyCreateModel> materialQtyCreateModelList;

    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is inflated into the drawer layout that BaseActivity provides, at index 0,
        // and the shared title text is set for this screen.
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_maintenance_create, null, false);
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText(" Create Maintenance");

        // projects, users, permission and BASE_URL come from the launching intent; goHome and
        // initDialog pass the same four values on to the next screen.
        Bundle extras = getIntent().getExtras();
        dataBase = DataBase.getDatabase(getApplicationContext());
        if (extras != null) {
            projects = (Projects) extras.getSerializable("projects");
            users = (Users) extras.getSerializable("users");
            permission = (Permission) extras.getSerializable("permission");
            BASE_URL = extras.getString("BASE_URL");
        }

        // The listener added here is removed in onDestroy.
        mDroidNet = DroidNet.getInstance();
        mDroidNet.addInternetConnectivityListener(this);
        // The initial connectivity state comes from the active network; when there is no active
        // network, isConnected keeps its false default.
        ConnectivityManager conn = (ConnectivityManager)
                getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = conn.getActiveNetworkInfo();
        if (networkInfo != null) {
            isConnected = networkInfo.isConnected();
            Log.e(TAG, "isConnected456=" + isConnected);
        }

        calendar = Calendar.getInstance();

        // A single non-cancelable loading dialog is shared by every network call here; each
        // response or error handler hands it to dismissProgressDialog.
        loadingDialog = new Dialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.pmloading_dialog);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        gson = new GsonBuilder().create();

        deleteBtn = findViewById(R.id.MCreate_del_btn);
        material_ll = findViewById(R.id.MCreate_material_ll);
        baseLayout = findViewById(R.id.MCreate_baseLayout);
        material_et = findViewById(R.id.MCreate_materials_editText);
        projectName = findViewById(R.id.MCreate_project);
        date = findViewById(R.id.MCreate_date_editText);
        cDate = findViewById(R.id.MCreate_dateC_editText);
        submitBtn = findViewById(R.id.MCreate_submit_btn);
        process_spinner = findViewById(R.id.MCreate_pType_spinner);
        type_spinner = findViewById(R.id.MCreate_mtype_spinner);
        status_spinner = findViewById(R.id.MCreate_status_spinner);
        equipment = findViewById(R.id.MCreate_equipment_editText);
        defect = findViewById(R.id.MCreate_defect_editText);
        materialName_rl = findViewById(R.id.MCreate_materialName_rl);
        materialName_image = findViewById(R.id.MCreate_materialName_image);
        equipmentType = findViewById(R.id.MCreate_equipmentType_editText);
        bTime = findViewById(R.id.MCreate_bTime_editText);
        material_til = findViewById(R.id.MCreate_materials_textInput);
        comTime = findViewById(R.id.MCreate_cTime_editText);
        backBtn = findViewById(R.id.MCreate_back_btn);
        backBtn.setOnClickListener(v -> finish());

        // In breakdown mode the reported breakdown time is copied into bTime as-is and the delete
        // button is shown; a new entry gets no delete button.
        if (getIntent().hasExtra("fromBreakdown") && extras != null) {
            maintenance = (Maintenance) extras.getSerializable("maintenance");
            if (maintenance != null) {
                breakdownTime = maintenance.getBreakdownTime();
                bTime.setText(breakdownTime);
                deleteBtn.setVisibility(View.VISIBLE);
            }
        } else {
            // For a new entry, breakdownTime and bTime default to the current time; submitData
            // later rebuilds breakdownTime from bTime's text, so the text field is what counts.
            breakdownTime = Constants.readTimeFormat.format(calendar.getTime());
            bTime.setText(Constants.hoursMinsFormat.format(calendar.getTime()));
        }

        // Queued offline entries are replayed before any list is loaded. syncOfflineData shows the
        // loading dialog and chains itself until the queue is empty or a request fails.
        if (isConnected) {
            List<MaintenanceCreateModel> dataList = dataBase.maintenanceDao().getMaintenanceCreate();
            if (dataList != null && dataList.size() > 0) {
                syncOfflineData(dataList);
            }
        }

        // A new entry defaults to today's date, shown in readable form and kept in date_txt as
        // yyyy-MM-dd for the request.
        calendar = Calendar.getInstance();
        if (!getIntent().hasExtra("fromBreakdown")) {
            date.setText(Constants.readDateFormat.format(calendar.getTime()));
            date_txt = new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
        }

        qtyTilList = new ArrayList<>();
        // Breakdown mode fills equipment fields from the passed entry. The breakdown date is
        // parsed and reformatted with shortYearDateFormat for date_txt; on a ParseException, date
        // and date_txt stay unset, since the today default above was skipped.
        if (getIntent().hasExtra("fromBreakdown") && extras != null) {
            maintenance = (Maintenance) extras.getSerializable("maintenance");
            if (maintenance != null) {
                equipmentId = maintenance.getEquipmentId();
                equipmentType_txt = maintenance.getEquipmentType();
                equipmentType.setText(equipmentType_txt);
                equipment.setText(maintenance.getEquipmentName() + " - " + maintenance.getEquipmentCode());
                try {
                    Date date2 = Constants.shortYearDateFormat.parse(maintenance.getDateofBreakdown());
                    if (date2 != null) {
                        date_txt = Constants.shortYearDateFormat.format(date2);
                        date.setText(Constants.readDateFormat.format(date2));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }


        // The delete confirmation is built once here and reused. Its positive button calls
        // deleteRecord, which needs maintenance, and the button that shows it is visible only in
        // breakdown mode with a non-null maintenance.
        deleteDialog = new BottomSheetMaterialDialog.Builder(this)
                .setTitle("Permanently Delete this entry?")
                .setMessage("Caution: Your data will be lost forever, this action is irreversible! ")
                .setPositiveButton("Delete", R.drawable.ic_baseline_delete_forever_24,
                        (dialogInterface, which) -> {
                            deleteRecord();
                            deleteDialog.dismiss();
                        })
                .setNegativeButton("Cancel", R.drawable.ic_close_white_24dp,
                        (dialogInterface, which) -> {
                            deleteDialog.dismiss();
                        })
                .setAnimation("delete.json")
                .setCancelable(true)
                .build();

        deleteBtn.setOnClickListener(view -> deleteDialog.show());

        // projectName shows the project passed in the extras.
        projectName.setText(projects.getProjectname());


        // In breakdown mode, offline, checkDataConnection loads nothing, so the spinners and
        // suggestion lists stay empty; a new entry offline falls back to the cached lists.
        if (getIntent().hasExtra("fromBreakdown") && extras != null) {
            checkDataConnection(isConnected, true);
        } else {
            checkDataConnection(isConnected, false);
        }

        // Each tap builds a fresh popup dialog and a new MaterialsAdapter over the full
        // materialList and the current selectedList, so earlier choices appear already selected.
        material_et.setOnClickListener(view -> {
            dialog = new Dialog(MaintenanceCreate2.this);
            LayoutInflater layoutInflater =
                    (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            if (layoutInflater != null) {
                @SuppressLint("InflateParams") View view1 =
                        layoutInflater.inflate(R.layout.material_popup_layout, baseLayout, false);

                RecyclerView recyclerView = view1.findViewById(R.id.material_popup_recycler);
                Button selectBtn = view1.findViewById(R.id.material_popup_selectBtn);
                EditText material_popup_search_et = view1.findViewById(R.id.material_popup_search_et);
                TextInputLayout material_popup_search_til = view1.findViewById(R.id.material_popup_search_til);
                TextInputLayout material_popup_group_til = view1.findViewById(R.id.material_popup_group_til);
                AutoCompleteTextView material_group_search_et = view1.findViewById(R.id.material_group_search_et);
                TextView material_popup_title = view1.findViewById(R.id.material_popup_title);
                ImageView material_popup_search = view1.findViewById(R.id.material_popup_search);
                recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                adapter = new MaterialsAdapter(getApplicationContext(), materialList, selectedList);
                adapter.notifyDataSetChanged();
                recyclerView.setAdapter(adapter);

                // The group field suggests from materialGroupList after one typed character.
                ArrayAdapter<String> filterAdapter =
                        new ArrayAdapter<>(getApplicationContext(),
                                android.R.layout.simple_selectable_list_item,
                                materialGroupList);
                material_group_search_et.setThreshold(1);
                material_group_search_et.setAdapter(filterAdapter);


                // The chosen materials replace selectedList, and their count is written into
                // material_et. That text change fires the watcher below, which rebuilds the
                // quantity rows.
                selectBtn.setOnClickListener(view2 -> {
                    selectedList = adapter.getSelectedList();
                    if (selectedList != null) {
                        material_et.setText(String.valueOf(selectedList.size()));
                    }
                    dialog.dismiss();
                });

                // The search icon swaps the popup title for the name and group search fields.
                material_popup_search.setOnClickListener(view2 -> {
                    material_popup_title.setVisibility(View.GONE);
                    material_popup_search_til.setVisibility(View.VISIBLE);
                    material_popup_group_til.setVisibility(View.VISIBLE);
                    material_popup_search.setVisibility(View.GONE);
                });

                // Closing the search hides both fields, clears the group text and restores the
                // adapter to the full material list.
                material_popup_search_til.setEndIconOnClickListener(view2 -> {
                    material_popup_title.setVisibility(View.VISIBLE);
                    material_popup_search_til.setVisibility(View.GONE);
                    material_popup_group_til.setVisibility(View.GONE);
                    material_popup_search.setVisibility(View.VISIBLE);
                    material_group_search_et.getText().clear();
                    adapter.updateList(materialList);
                });

                // Typing in the name search filters by name or code (mode 1); clearing the text
                // restores the full list.
                material_popup_search_et.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count,
                                                  int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        if (editable.toString().equalsIgnoreCase("")) {
                            adapter.updateList(materialList);
                        } else {
                            filter(editable.toString(), 1);
                        }
                    }
                });

                // Picking a group filters the list by group name (mode 2) and replaces any name
                // filter.
                material_group_search_et.setOnItemClickListener((adapterView, view2, i, l) -> {
                    String selected = (String) adapterView.getItemAtPosition(i);
                    filter(selected, 2);
                });

                dialog.setContentView(view1);
                dialog.show();
            }
        });

        // material_et holds only the count of selected materials; every change to it rebuilds the
        // quantity rows from selectedList through addMaterials.
        material_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                addMaterials();
            }
        });

        // The date picker opens on today's date; its listener, datepicker, sets both the shown
        // date and date_txt.
        date.setOnClickListener(view -> {
            calendar = Calendar.getInstance();
            new DatePickerDialog(MaintenanceCreate2.this, datepicker, calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
        });

        // Setting doneOnce here, before timeFilter is attached to either time field, means the
        // filter's first branch is skipped and every edit goes through the full HH:mm check.
        doneOnce = true;
        bTime.setFilters(new InputFilter[]{timeFilter});
        // deleting is true when the edit removes characters. Typing "0" then "9" gives "09", so
        // ":" is appended to make "09:"; a backspace from "09:" to "09" sets deleting, so the
        // colon is not re-added.
        bTime.addTextChangedListener(new TextWatcher() {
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
                // The colon is added right after the second hour digit so the timeFilter check at
                // index 2 passes. Deleting back to two characters does not append it again.
                if (editable.length() == 2 && !deleting) {
                    editable.append(":");
                }
            }
        });

        comTime.setFilters(new InputFilter[]{timeFilter});
        comTime.addTextChangedListener(new TextWatcher() {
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
                // This does the same for comTime.
                if (editable.length() == 2 && !deleting) {
                    editable.append(":");
                }
            }
        });

        cDate.setOnClickListener(view -> {
            // A commission date can be picked only after the status is moved off "Under
            // Maintenance". Before the status list loads, getSelectedItem is null.
            if (status_spinner.getSelectedItem() != null && !(status_spinner.getSelectedItem().toString().equalsIgnoreCase("Under Maintenance"))) {
                // The commission picker opens on today's date and its listener, datepicker1, sets
                // both cDate and comissionDateTxt.
                calendar = Calendar.getInstance();
                new DatePickerDialog(MaintenanceCreate2.this, datepicker1, calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
            } else {
                Toast.makeText(getApplicationContext(), "Change status first!", Toast.LENGTH_SHORT).show();
            }
        });

        // The header toggles the material section. When hidden, the arrow rotates to 180 degrees;
        // when shown again, it returns to 0, both over 250 ms.
        materialName_rl.setOnClickListener(view -> {
            if (material_ll.getVisibility() == View.VISIBLE) {
                material_ll.setVisibility(View.GONE);
                material_til.setVisibility(View.GONE);
                materialName_image.animate().rotation(180).setDuration(250);
            } else {
                material_til.setVisibility(View.VISIBLE);
                material_ll.setVisibility(View.VISIBLE);
                materialName_image.animate().rotation(0).setDuration(250);
            }
        });

        // Picking an equipment suggestion is the only place here that sets equipmentId,
        // equipment_desc and equipment_code for a new entry; typing text without picking leaves
        // them unchanged.
        equipment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                Equipment equipment1 = (Equipment) adapterView.getItemAtPosition(i);
                equipmentId = equipment1.getId();
                equipment_desc = equipment1.getDesc();
                equipment_code = equipment1.getCode();
                equipmentType_txt = equipment1.getType();
                equipmentType.setText(equipment1.getType());
                // getSize lets the field grow by one line when its text already fills its maximum
                // line count.
                getSize(equipment);
            }
        });

        // Picking a defect suggestion sets defectId, which the submit check requires, and rewrites
        // the field with just the defect name.
        defect.setOnItemClickListener((adapterView, view, i, l) -> {
            NatureofDefect natureofDefect = (NatureofDefect) adapterView.getItemAtPosition(i);
            defectId = natureofDefect.getId();
            defect_txt = natureofDefect.getName();
            defect.setText(natureofDefect.getName());
            getSize(defect);
        });

        // Checks run in a fixed order: equipment, maintenance type, process type, then defect, and
        // only the first failing check is reported. Status is not checked, as init(1) always gives
        // it a selection.
        submitBtn.setOnClickListener(view -> {
            if (!(equipmentId.equalsIgnoreCase("")) && !(equipment.getText().toString().equalsIgnoreCase(""))) {
                if (type_spinner.getSelectedItem() != null && !(type_spinner.getSelectedItem().toString().equalsIgnoreCase("(select)"))) {
                    if (process_spinner.getSelectedItem() != null && !(process_spinner.getSelectedItem().toString().equalsIgnoreCase("(select)"))) {
                        if (!(defectId.equalsIgnoreCase(""))) {
                            submitData();
                        } else {
                            Snackbar.make(baseLayout,
                                    "Nature of Defect not Selected!", Snackbar.LENGTH_SHORT).show();
                        }
                    } else {
                        Snackbar.make(baseLayout,
                                "Process Type not Selected!", Snackbar.LENGTH_SHORT).show();
                    }
                } else {
                    Snackbar.make(baseLayout,
                            "Maintenance Type not Selected!", Snackbar.LENGTH_SHORT).show();
                }
            } else {
                Snackbar.make(baseLayout,
                        "Equipment not Selected!", Snackbar.LENGTH_SHORT).show();
            }
        });

    }


    /**
     * Connectivity is re-read on each resume, so returning from another screen after the network
     * changed updates isConnected before a submit.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ConnectivityManager conn = (ConnectivityManager)
                getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = conn.getActiveNetworkInfo();
        if (networkInfo != null) {
            isConnected = networkInfo.isConnected();
            Log.e(TAG, "isConnected456=" + isConnected);
        }
    }

    /**
     * Deletes the breakdown entry by its log id with a GET. On "success", the snackbar's dismissal
     * callback returns to the home screen; any other status, bad JSON or a network error shows a
     * message and stays here.
     */
    private void deleteRecord() {
        String url = BASE_URL + "deleteBreakdownReported?fldPmid=" + maintenance.getLogId();
        StringRequest request =
                new StringRequest(Request.Method.GET, url, response -> {
                    try {
                        JSONObject object = new JSONObject(response);
                        if (object.getString("status").equalsIgnoreCase("success")) {
                            snackbar = Snackbar.make(baseLayout,
                                    "Entry Deleted!", Snackbar.LENGTH_SHORT);
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().
                                        setBackgroundColor(getColor(R.color.workInProgress));
                            }
                            snackbar.show();
                            snackbar.addCallback(new Snackbar.Callback() {
                                @Override
                                public void onDismissed(Snackbar transientBottomBar, int event) {
                                    super.onDismissed(transientBottomBar, event);
                                    goHome();
                                }
                            });
                        } else {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            snackbar = Snackbar.make(baseLayout,
                                    "Could not delete request!", Snackbar.LENGTH_SHORT);
                            Log.e("Error", object.getString("status"));
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().
                                        setBackgroundColor(getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                        }
                    } catch (JSONException e) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        e.printStackTrace();
                        snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().
                                    setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }
                }, error -> {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    snackbar = Snackbar.make(baseLayout, "Error in Server connection!",
                            Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().
                                setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                });
        // Responses are not cached, and the policy gives an 18-second timeout with no retries, so
        // a slow delete reports an error instead of being sent twice.
        request.setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(18000, 0,
                1.0f));
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        queue.add(request);
    }

    /**
     * Loads the nature-of-defect list into the defect suggestions and refreshes its local cache.
     * getData is started from here before this request is queued.
     */
    private void getDefects() {
        loadingDialog.show();
        defectList = new ArrayList<>();
        String url = BASE_URL + "NatureOfDefectList";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                    JSONArray list = jsonObject.getJSONArray("list");
                    // Gson parses the JSON array into an array of NatureofDefect, wrapped as a
                    // fixed-size list.
                    defectList = Arrays.asList(gson.fromJson(list.toString(),
                            NatureofDefect[].class));
                    ArrayAdapter<NatureofDefect> mDeptAdapter =
                            new ArrayAdapter<>(getApplicationContext(), R.layout.autocomplete_dropdown_list_layout, defectList);
                    defect.setThreshold(1);
                    defect.setAdapter(mDeptAdapter);
                    // The cached defects are replaced only when the server list is non-empty, so
                    // an empty reply keeps the previous cache for offline use.
                    if (defectList.size() > 0) {
                        dataBase.maintenanceDao().deleteNatureOfDefect();
                        dataBase.maintenanceDao().insertNatureOfDefect(defectList);
                    }
                    dismissDialog.dismissProgressDialog(loadingDialog);
                }
            } catch (Exception e) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                e.printStackTrace();
                Snackbar snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().
                            setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        }, error -> {
            Log.e("VolleyError", error.toString());
            dismissDialog.dismissProgressDialog(loadingDialog);
            Snackbar snackbar = Snackbar.make(baseLayout, R.string.network_error_text, Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().
                        setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
        });
        // Calls run getEquip, then getDefects, then getData, but each queues its own request only
        // after the call it makes returns, so the requests are queued as master list, defects,
        // equipment, on separate RequestQueues.
        getData();
        // Lookups use a 180-second timeout with one retry, unlike the submit and delete calls.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }

    /**
     * Replays queued offline entries one per request. It sends the first row of dataList with its
     * stored materials, and on success deletes that row and its materials, removes it from the
     * list and calls itself with the rest.
     */
    private void syncOfflineData(List<MaintenanceCreateModel> dataList) {
        JSONArray materialArray = new JSONArray();
        // The local materialList here holds the stored material rows for this entry's row id and
        // hides the field of the same name.
        MaintenanceCreateModel model = dataList.get(0);
        List<MaterialQtyCreateModel> materialList =
                dataBase.maintenanceDao().getMaterialCreatedList(String.valueOf(model.getRow_id()));
        for (int i = 0; i < materialList.size(); i++) {
            JSONObject obj = new JSONObject();
            try {
                obj.put("materialId", materialList.get(i).getMaterial_id());
                obj.put("materialQty", materialList.get(i).getMaterial_qty());
                materialArray.put(obj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        loadingDialog.show();
        //submit form
        String url = BASE_URL + "createMaintenance";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                response -> {
                    Log.e(TAG, "response=" + response);
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                            // Both the entry row and its material rows are deleted before the next
                            // call, so a later start does not send them again.
                            dataBase.maintenanceDao().
                                    deleteMaintenanceRowData(model.getRow_id());
                            dataBase.maintenanceDao().
                                    deleteMaterialRow(String.valueOf(model.getRow_id()));
                            dataList.remove(0);
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            if (model != null) {
                                if (dataList.size() > 0) {
                                    syncOfflineData(dataList);
                                } else {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                    snackbar = Snackbar.make(baseLayout,
                                            "Maintenance Created Successfully!", Snackbar.LENGTH_SHORT);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        snackbar.getView().
                                                setBackgroundColor(getColor(R.color.workInProgress));
                                    }
                                    snackbar.show();

                                }
                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                snackbar = Snackbar.make(baseLayout,
                                        "Maintenance Created Successfully!", Snackbar.LENGTH_SHORT);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar.getView().
                                            setBackgroundColor(getColor(R.color.workInProgress));
                                }
                                snackbar.show();
                            }
                        } else {
                            // Any non-success status, bad JSON or network error stops the chain;
                            // the remaining rows stay in the database and are retried the next
                            // time the screen starts online.
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            snackbar = Snackbar.make(baseLayout,
                                    R.string.network_else_text, Snackbar.LENGTH_SHORT);
                            Log.e("Error", jsonObject.getString("status"));
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().
                                        setBackgroundColor(getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                        }
                    } catch (JSONException e) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        e.printStackTrace();
                        snackbar = Snackbar.make(baseLayout,
                                R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().
                                    setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }
                }, error -> {
            dismissDialog.dismissProgressDialog(loadingDialog);
            Log.e("VolleyError", error.toString());
            snackbar = Snackbar.make(baseLayout, R.string.network_error_text, Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().
                        setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
        }) {
            // isOnline is "0" for replayed entries. pmId is the stored log id, which the offline
            // save sets to an empty string.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("projectId", projects.getProjectId());
                params.put("equipmentId", model.getEquipment_id());
                params.put("date", model.getBreakdown_date_time());
                params.put("maintenanceType", model.getType_of_maintenance_id());
                params.put("processType", model.getProcess_type_id());
                params.put("status", model.getStatus());
                params.put("dateOfCommission", model.getDate_of_commission());
                params.put("materialArray", materialArray.toString());
                params.put("createdby", model.getCreated_by_emp_id());
                params.put("defectId", model.getNature_of_defect_id());
                params.put("isOnline", "0");
                params.put("pmId", model.getLog_id());
                return params;
            }
        };

        stringRequest.setShouldCache(false);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(18000, 0,
                1.0f));
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        queue.add(stringRequest);
    }

    /**
     * Builds the request values from the form and either posts them or, offline, saves a new entry
     * locally. When getMaterialArrayJSON returns null because a quantity is missing, nothing is
     * sent and the loading dialog is dismissed.
     */
    private void submitData() {
        String materialArrayString = getMaterialArrayJSON();
        if (materialArrayString != null) {
            // These locals take the field values at submit time, so the request parameters, built
            // later when Volley calls getParams, do not follow edits made while the request waits.
            String equipmentId = this.equipmentId;
            String equipment_desc = this.equipment_desc;
            String equipment_code = this.equipment_code;
            String equipmentType_txt = this.equipmentType_txt;
            String defect_txt = this.defect_txt;
            // bTime holds HH:mm, so "09:30" becomes "09:30:00"; with a date_txt value the
            // breakdown date-time is that date, a space, and "09:30:00".
            breakdownTime = bTime.getText().toString() + ":00";
            String date = date_txt + " " + breakdownTime;
            // With no commission date picked, the commission value equals the breakdown date-time.
            // With a date but an empty comTime, it is that date plus breakdownTime; with comTime
            // "17:45", it is that date plus "17:45:00".
            String commissionDate = comissionDateTxt.equalsIgnoreCase("") ? date
                    : comissionDateTxt + " " + (comTime.getText().toString().equalsIgnoreCase("")
                    ? breakdownTime : comTime.getText().toString() + ":00");

            // The spinner items are cast to their model classes to read ids and names. The status
            // id is "1" or "2" from the two entries init(1) adds.
            MaintenanceTypeModel maintenanceTypeModel =
                    (MaintenanceTypeModel) type_spinner.getSelectedItem();
            MaintenanceProcessModel maintenanceProcessModel =
                    (MaintenanceProcessModel) process_spinner.getSelectedItem();
            DPRSubconMaster dprSubconMasterStatus =
                    (DPRSubconMaster)status_spinner.getSelectedItem();
            String maintenanceType = maintenanceTypeModel.getMaintenance_id();
            String maintenanceName = maintenanceTypeModel.getMaintenance_name();
            String processType = maintenanceProcessModel.getProcess_id();
            String processName = maintenanceProcessModel.getProcess_name();
            String status = dprSubconMasterStatus.getId();
            String createdBy = users.getEmployee_id();

            // Online submits show the loading dialog and post the form to createMaintenance;
            // offline submits never show it.
            if (isConnected) {
                loadingDialog.show();
                //submit form
                String url = BASE_URL + "createMaintenance";
                StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                        response -> {
                            try {
                                JSONObject jsonObject = new JSONObject(response);
                                // On success the snackbar's dismissal callback returns to the home
                                // screen; the other replies keep the user on this form.
                                if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                    snackbar = Snackbar.make(baseLayout,
                                            "Maintenance Created Successfully!", Snackbar.LENGTH_SHORT);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        snackbar.getView().
                                                setBackgroundColor(getColor(R.color.workInProgress));
                                    }
                                    snackbar.show();
                                    snackbar.addCallback(new Snackbar.Callback() {
                                        @Override
                                        public void onDismissed(Snackbar transientBottomBar,
                                                                int event) {
                                            super.onDismissed(transientBottomBar, event);
                                            goHome();
                                        }
                                    });
                                } else if (jsonObject.getString("status").equalsIgnoreCase("conflict")) {
                                    Log.e("E", "Conflict occurred");
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                    String message = jsonObject.
                                            optString("message", "");
                                    Maintenance json = new Maintenance();

                                    JSONObject jsonObject1 = jsonObject.
                                            optJSONObject("maintenance");
                                    if (jsonObject1 != null) {
                                        json = gson.fromJson(jsonObject1.toString(), Maintenance.class);
                                        initDialog(message, json);
                                    } else {
                                        Toast.makeText(MaintenanceCreate2.this, "Error", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                    snackbar = Snackbar.make(baseLayout,
                                            R.string.network_else_text, Snackbar.LENGTH_SHORT);
                                    Log.e("Error", jsonObject.getString("status"));
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        snackbar.getView().
                                                setBackgroundColor(getColor(R.color.NotStarted));
                                    }
                                    snackbar.show();
                                }
                            } catch (JSONException e) {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                e.printStackTrace();
                                snackbar = Snackbar.make(baseLayout,
                                        R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar.getView().
                                            setBackgroundColor(getColor(R.color.NotStarted));
                                }
                                snackbar.show();
                            }
                        }, error -> {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Log.e("VolleyError", error.toString());
                    snackbar = Snackbar.make(baseLayout, R.string.network_error_text, Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().
                                setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {
                        Map<String, String> params = new HashMap<>();
                        params.put("projectId", projects.getProjectId());
                        params.put("equipmentId", equipmentId);
                        params.put("date", date);
                        params.put("maintenanceType", maintenanceType);
                        params.put("processType", processType);
                        params.put("status", status);
                        // The date of commission is the picked commission date and time, or the
                        // breakdown date/time when no commission date was picked.
                        params.put("dateOfCommission", commissionDate);
                        params.put("materialArray", materialArrayString);
                        params.put("createdby", createdBy);
                        params.put("defectId", defectId);
                        // isOnline is "1" for live submits, and pmId is sent only in breakdown
                        // mode with a maintenance, which links the new entry to the reported
                        // breakdown.
                        params.put("isOnline", "1");
                        if (getIntent().hasExtra("fromBreakdown") && maintenance != null) {
                            params.put("pmId", maintenance.getLogId());
                        }
                        return params;
                    }
                };

                stringRequest.setShouldCache(false);
                // Submits use an 18-second timeout and no retries, so a slow server is reported as
                // an error and the entry is not posted twice.
                stringRequest.setRetryPolicy(new DefaultRetryPolicy(18000, 0,
                        1.0f));
                RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
                queue.add(stringRequest);
            } else {
                // When the device is offline, only new entries are queued locally. Submitting a
                // breakdown edit offline shows a message instead.
                if (!(getIntent().hasExtra("fromBreakdown"))) {
                    // The offline entry copies the same values the online request would send, plus
                    // the display names for equipment, defect, type, process and creator.
                    List<MaintenanceCreateModel> createModelList = new ArrayList<>();
                    MaintenanceCreateModel model = new MaintenanceCreateModel();
                    model.setProject_id(projects.getProjectId());
                    model.setEquipment_id(equipmentId);
                    model.setEquipment_code(equipment_code);
                    model.setEquipment_type(equipmentType_txt);
                    model.setEquipment_name(equipment_desc);
                    model.setBreakdown_date_time(date);
                    model.setNature_of_defect_id(defectId);
                    model.setNature_of_defect_name(this.defect_txt);
                    model.setNature_of_defect_name(defect_txt);
                    model.setStatus("1");
                    model.setType_of_maintenance_id(maintenanceType);
                    model.setType_of_maintenance_name(maintenanceName);
                    model.setProcess_type_id(processType);
                    model.setProcess_type_name(processName);
                    // The final status value stored is the id of the status spinner's selection.
                    model.setStatus(status);
                    model.setDate_of_commission(commissionDate);
                    model.setCreated_by_emp_id(createdBy);
                    model.setCreated_by_name(users.getName());
                    if (getIntent().hasExtra("fromBreakdown")) {
                        if (maintenance != null) {
                            model.setLog_id(maintenance.getLogId());
                        } else {
                            model.setLog_id("");
                        }
                    } else {
                        model.setLog_id("");
                    }

                    // The entry is inserted first and the newest row is read back to get its
                    // generated row id, which links the material rows to it.
                    createModelList.add(model);
                    dataBase.maintenanceDao().insertCreateMaintenance(createModelList);
                    List<MaintenanceCreateModel> dataList = dataBase.maintenanceDao().getMaintenanceLastRowId();
                    int rowId = dataList.get(0).getRow_id();

                    // Each material row from getMaterialArrayJSON is stamped with that row id;
                    // syncOfflineData later reads the materials back by it.
                    for (int i = 0; i < materialQtyCreateModelList.size(); i++) {
                        materialQtyCreateModelList.get(i).setMaintenance_row_id(String.valueOf(rowId));
                    }
                    dataBase.maintenanceDao().insertCreateMaterial(materialQtyCreateModelList);
                    snackbar = Snackbar.make(baseLayout, "Data Saved Offline Successfully.",
                            Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().
                                setBackgroundColor(getColor(R.color.Green));
                    }
                    snackbar.show();
                    // After saving offline the screen closes, and the queued entry is sent the
                    // next time this screen starts with a connection.
                    onBackPressed();
                } else {
                    snackbar = Snackbar.make(baseLayout, "Please Check Your Internet Connection!",
                            Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().
                                setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
            }
        } else {
            // The null material array path also dismisses the shared loading dialog.
            dismissDialog.dismissProgressDialog(loadingDialog);
        }
    }

    @SuppressLint("SetTextI18n")
    private void initDialog(String message, Maintenance json) {
        conflictDialog = new BottomSheetDialog(this);
        View bottomSheetView = getLayoutInflater().inflate(R.layout.conflict_bottom_dialog, null);
        TextView conflict_text = bottomSheetView.findViewById(R.id.conflict_text);
        Button conflict_viewBtn = bottomSheetView.findViewById(R.id.conflict_viewBtn);
        conflict_text.setText(getResources().getString(R.string.conflict_popup) + " " + message);
        conflict_viewBtn.setOnClickListener(view -> {
            Intent intent = new Intent(MaintenanceCreate2.this, MaintenanceDetails.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putString("BASE_URL", BASE_URL);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("maintenance", json);
            bundle.putString("flag", "1");
            intent.putExtras(bundle);
            conflictDialog.dismiss();
            startActivity(intent);
        });
        conflictDialog.setContentView(bottomSheetView);
        conflictDialog.show();

    }

    /**
     * Builds the materials JSON array and materialQtyCreateModelList from selectedList. It returns
     * null if any selected material has no quantity; an empty selection returns "[]".
     */
    private String getMaterialArrayJSON() {
        materialQtyCreateModelList = new ArrayList<>();
        boolean isSuccess = true;
        String materialArrayString = null;
        try {
            JSONArray materialArray = new JSONArray();
            for (int i = 0; i < selectedList.size(); i++) {
                Materials materials = selectedList.get(i);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("materialId", materials.getMaterialId());
                String materialQty = materials.getQuantity();
                if (materialQty != null && !TextUtils.isEmpty(materialQty)) {
                    jsonObject.put("materialQty", materialQty);
                } else {
                    isSuccess = false;
                    // The error goes on the row's input layout only when qtyTilList matches
                    // selectedList in size, so the index points at the right row. For three
                    // materials with the second blank, row 2 shows "Enter Quantity!" and the
                    // result is null.
                    if (selectedList.size() == qtyTilList.size()) {
                        TextInputLayout textInputLayout = qtyTilList.get(i);
                        textInputLayout.setErrorEnabled(true);
                        textInputLayout.setError("Enter Quantity!");
                    } else {
                        Toast.makeText(getApplicationContext(),
                                "Qty not entered!", Toast.LENGTH_SHORT).show();
                    }
                }
                // Every material is still added to the array and to the model list even when its
                // quantity is missing; the isSuccess flag alone decides whether the string is
                // returned.
                materialArray.put(jsonObject);
                MaterialQtyCreateModel model = new MaterialQtyCreateModel();
                model.setMaterial_id(materials.getMaterialId());
                model.setMaterial_code(materials.getMaterialCode());
                model.setMaterial_name(materials.getMaterialName());
                model.setUnit(materials.getUnit());
                model.setMaterial_qty(materials.getQuantity());
                materialQtyCreateModelList.add(model);
            }
            if (isSuccess) {
                materialArrayString = materialArray.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return materialArrayString;
    }

    // Filters the material list by name/code (n == 1) or by group (n == 2)
    final void filter(String text, int n) {
        // new array list that will hold the filtered data
        List<Materials> materialsList = new ArrayList<>();

        // full material list
        List<Materials> materials = materialList;

        // Each pass starts from the full materialList, so a new search or group replaces the
        // previous filter instead of narrowing it. Any n other than 1 or 2 yields an empty list.
        for (int i = 0; i < materials.size(); i++) {
            Materials list = materials.get(i);

            if (n == 1) {
                // compare in lower case so the search is case-insensitive
                if (list.getMaterialName().toLowerCase().contains(text.toLowerCase()) || list.getMaterialCode().toLowerCase().contains(text.toLowerCase())) {
                    materialsList.add(list);
                }
            } else if (n == 2) {
                if (list.getGroupName().toLowerCase().contains(text.toLowerCase())) {
                    materialsList.add(list);
                }
            }
        }

        // pass the filtered list to the adapter
        adapter.updateList(materialsList);

    }

    /**
     * Loads the project's equipment for this employee and hands it to init(2) for the equipment
     * suggestions. getDefects is called from here, which also starts getData.
     */
    private void getEquip() {
        loadingDialog.show();
        equipmentList = new ArrayList<>();
        String url = BASE_URL + "DailyLogList?projectId=" + projects.getProjectId() + "&empId=" + users.getEmployee_id();
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                            JSONArray alist = jsonObject.getJSONArray("EquipmentList");
                            for (int i = 0; i < alist.length(); i++) {
                                JSONObject jsonObject1 = alist.getJSONObject(i);
                                Equipment equipment = new Equipment();
                                // Each equipment takes its id, description, code and type from the
                                // fields of one EquipmentList entry; a missing field becomes an
                                // empty string.
                                equipment.setId(jsonObject1.optString("fld_asset_type_id"));
                                equipment.setDesc(jsonObject1.optString("fld_asset_type_desc"));
                                equipment.setCode(jsonObject1.optString("fld_asset_type_code"));
                                equipment.setType(jsonObject1.optString("fld_asset_type_name"));
                                equipmentList.add(equipment);
                            }
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            init(2);
                        }
                    } catch (Exception e) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        e.printStackTrace();
                        Snackbar snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().
                                    setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }
                }, error -> {
            Log.e("VolleyError", error.toString());
            dismissDialog.dismissProgressDialog(loadingDialog);
            Snackbar snackbar = Snackbar.make(baseLayout, R.string.network_error_text, Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().
                        setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
        });
        getDefects();
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }

    /**
     * Fetches the maintenance master data in one call: materials, maintenance types and process
     * types. It rebuilds every list from scratch and fills the type and process spinners through
     * init(1).
     */
    private void getData() {
        loadingDialog.show();
        materialList = new ArrayList<>();
        materialGroupList = new ArrayList<>();
        processList = new ArrayList<>();
        typeList = new ArrayList<>();
        // The placeholders sit at index 0, which is what the submit checks compare against and
        // what getPosition falls back to when its match is absent.
        processList.add(new MaintenanceProcessModel("(select)", ""));
        typeList.add(new MaintenanceTypeModel("(select)", ""));
        String url = BASE_URL + "getMaintenanceMasterList";
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url,
                response -> {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                            JSONArray productList = jsonObject.getJSONArray("productList");
                            for (int i = 0; i < productList.length(); i++) {
                                Materials materials = new Materials();
                                JSONObject jsonObject1 = productList.getJSONObject(i);
                                materials.setMaterialCode(jsonObject1.optString("fld_material_code",
                                        ""));
                                materials.setMaterialName(jsonObject1.optString("fld_material_desc",
                                        ""));
                                materials.setMaterialId(jsonObject1.optString("fld_material_id",
                                        ""));
                                materials.setUnit(jsonObject1.optString("fld_material_uom",
                                        ""));
                                String groupName = jsonObject1.optString("fld_material_group_name",
                                        "");
                                materials.setGroupName(groupName);
                                materials.setPartNo(jsonObject1.optString("fld_material_part_no",
                                        ""));
                                materials.setGroupId(jsonObject1.optString("fld_material_group",
                                        ""));
                                materialList.add(materials);
                                // Group names are collected without duplicates and without empty
                                // names, in the order they first appear, for the popup's group
                                // suggestions.
                                if (!(materialGroupList.contains(groupName)) &&
                                        !(groupName.equalsIgnoreCase(""))) {
                                    materialGroupList.add(groupName);
                                }
                            }

                            JSONArray maintanceList = jsonObject.getJSONArray("maintanceList");
                            for (int i = 0; i < maintanceList.length(); i++) {
                                JSONObject jsonObject1 = maintanceList.getJSONObject(i);
                                MaintenanceTypeModel typeModel = new MaintenanceTypeModel();
                                // A missing type or process id defaults to "0" and a missing name
                                // to an empty string.
                                typeModel.setMaintenance_id(jsonObject1.optString("fld_maintenance_master_id",
                                        "0"));
                                typeModel.setMaintenance_name(jsonObject1.optString("fld_maintenance_type",
                                        ""));
                                typeList.add(typeModel);
                            }

                            // typeList always holds at least the placeholder, so the cached
                            // maintenance types, which showOfflineData reads back, include the
                            // "(select)" entry.
                            if (typeList.size() > 0) {
                                dataBase.maintenanceDao().deleteMaintenanceType();
                                dataBase.maintenanceDao().insertMaintenanceType(typeList);
                            }

                            JSONArray processList1 = jsonObject.getJSONArray("processList");
                            for (int i = 0; i < processList1.length(); i++) {
                                JSONObject jsonObject1 = processList1.getJSONObject(i);
                                MaintenanceProcessModel processModel = new MaintenanceProcessModel();
                                processModel.setProcess_id(jsonObject1.optString("fld_process_master_id",
                                        "0"));
                                processModel.setProcess_name(jsonObject1.optString("fld_process_desc",
                                        ""));
                                processList.add(processModel);
                            }
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            // init(1) runs only after all three lists are parsed, so the spinners
                            // never show a partly filled list.
                            init(1);
                        } else {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, R.string.network_else_text, Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().
                                        setBackgroundColor(getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                        }
                    } catch (Exception e) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        e.printStackTrace();
                        Snackbar snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().
                                    setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }
                }, error -> {
            Log.e("VolleyError", error.toString());
            dismissDialog.dismissProgressDialog(loadingDialog);
            Snackbar snackbar = Snackbar.make(baseLayout, R.string.network_error_text, Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().
                        setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
        });

        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }

    /**
     * Case 1 fills the status, type and process spinners; case 2 fills the equipment suggestions.
     * Both read the list fields as they stand when called.
     */
    private void init(int n) {
        switch (n) {
            case 1: {
                statusList = new ArrayList<>();
                // Status has two fixed entries with ids "1" and "2". Index 0, "Under Maintenance",
                // is selected, which keeps the commission date picker blocked until the user
                // changes it.
                statusList.add(new DPRSubconMaster("Under Maintenance","1"));
                statusList.add(new DPRSubconMaster("Completed","2"));
                ArrayAdapter<DPRSubconMaster> statusArrayAdapter =
                        new ArrayAdapter<>(getApplicationContext(),
                                android.R.layout.simple_spinner_item, statusList);
                statusArrayAdapter.setDropDownViewResource(
                        android.R.layout.simple_spinner_dropdown_item);
                status_spinner.setAdapter(statusArrayAdapter);
                status_spinner.setSelection(0);

                ArrayAdapter<MaintenanceTypeModel> dataAdapter =
                        new ArrayAdapter<>(getApplicationContext(),
                                android.R.layout.simple_spinner_item, typeList);
                dataAdapter.setDropDownViewResource(
                        android.R.layout.simple_spinner_dropdown_item);
                type_spinner.setAdapter(dataAdapter);
                // The type spinner starts on the "BREAKDOWN" entry and the process spinner on
                // "Internal", when present.
                type_spinner.setSelection(getPosition(1));

                ArrayAdapter<MaintenanceProcessModel> dataAdapter1 =
                        new ArrayAdapter<>(getApplicationContext(),
                                android.R.layout.simple_spinner_item, processList);
                dataAdapter1.setDropDownViewResource(
                        android.R.layout.simple_spinner_dropdown_item);
                process_spinner.setAdapter(dataAdapter1);
                process_spinner.setSelection(getPosition(2));
                break;
            }
            case 2: {
                // The adapter is set two message-loop turns later: one post to the main looper,
                // then a second post from inside that run on the same thread.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    public void run() {
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                ArrayAdapter<Equipment> mDeptAdapter =
                                        new ArrayAdapter<Equipment>(getApplicationContext(),
                                                R.layout.autocomplete_dropdown_list_layout,
                                                equipmentList);
                                equipment.setThreshold(1);
                                equipment.setAdapter(mDeptAdapter);
                                Log.d("UI thread", "I am the UI" +
                                        " threadlist size-" + equipmentList.size());
                            }
                        });
                    }
                });
                break;
            }
        }
    }

    /**
     * Returns the index of the first "BREAKDOWN" type (n == 1) or "Internal" process (any other
     * n), ignoring case, or 0 when none matches. With "BREAKDOWN" at index 2 after the
     * placeholder, it returns 2.
     */
    private int getPosition(int n) {
        int p = 0;
        if (n == 1) {
            for (int i = 0; i < typeList.size(); i++) {
                if (typeList.get(i).getMaintenance_name().equalsIgnoreCase("BREAKDOWN")) {
                    p = i;
                    break;
                }
            }
        } else {
            for (int i = 0; i < processList.size(); i++) {
                if ("Internal".equalsIgnoreCase(processList.get(i).getProcess_name())) {
                    p = i;
                    break;
                }
            }
        }
        return p;
    }

    /**
     * Clears and rebuilds one row per selected material, along with qtyTilList. Rows are numbered
     * from 1 and show code, name, unit and any quantity already entered.
     */
    @SuppressLint("SetTextI18n")
    public void addMaterials() {
        material_ll.removeAllViews();
        qtyTilList.clear();
        for (int i = 0; i < selectedList.size(); i++) {
            Materials materials = selectedList.get(i);

            LayoutInflater layoutInflater =
                    (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            if (layoutInflater != null) {
                @SuppressLint("InflateParams") View view1 =
                        layoutInflater.inflate(R.layout.material_layout, material_ll, false);
                EditText material_code = view1.findViewById(R.id.material_ll_materials_editText);
                TextView number = view1.findViewById(R.id.material_ll_number);
                EditText material_name = view1.findViewById(R.id.material_ll_materialsName_editText);
                EditText qty = view1.findViewById(R.id.material_ll_qty_editText);
                TextInputLayout qty_til = view1.findViewById(R.id.material_ll_qty_textInput);
                EditText uom = view1.findViewById(R.id.material_ll_uom_editText);

                material_code.setText(materials.getMaterialCode());
                material_name.setText(materials.getMaterialName());
                getSize(material_name);
                uom.setText(materials.getUnit());
                // Restoring the stored quantity keeps typed values when the rows are rebuilt after
                // another popup selection.
                qty.setText(materials.getQuantity());
                number.setText((i + 1) + ". ");
                // Quantity edits are written straight into the Materials object in selectedList,
                // which is where getMaterialArrayJSON reads them; any edit also clears the row's
                // error.
                qty.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        qty_til.setErrorEnabled(false);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // The Materials object here is the same object held in selectedList.
                        materials.setQuantity(editable.toString());
                    }
                });
                qtyTilList.add(qty_til);
                material_ll.addView(view1);
            }
        }
    }

    /**
     * Sets the breakdown date from the picker, shown in readable form and stored in date_txt with
     * dateFormat3. The time of day on calendar1 is unused.
     */
    DatePickerDialog.OnDateSetListener datepicker = (view, year, month, dayOfMonth) -> {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.set(Calendar.YEAR, year);
        calendar1.set(Calendar.MONTH, month);
        calendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        date.setText(Constants.readDateFormat.format(calendar1.getTime()));
        date_txt = Constants.dateFormat3.format(calendar1.getTime());
    };

    /**
     * Sets the commission date the same way into cDate and comissionDateTxt, which submitData
     * reads when building the commission value.
     */
    DatePickerDialog.OnDateSetListener datepicker1 = (view, year, month, dayOfMonth) -> {
        Calendar calendar1 = Calendar.getInstance();
        calendar1.set(Calendar.YEAR, year);
        calendar1.set(Calendar.MONTH, month);
        calendar1.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        cDate.setText(Constants.readDateFormat.format(calendar1.getTime()));
        comissionDateTxt = Constants.dateFormat3.format(calendar1.getTime());
    };

    /**
     * Formats a picked hour and minute with readTimeFormat into breakdownTime and bTime.
     */
    TimePickerDialog.OnTimeSetListener timePicker = (timePicker1, hour, min) -> {
        Calendar calendar3 = Calendar.getInstance();
        calendar3.set(Calendar.HOUR_OF_DAY, hour);
        calendar3.set(Calendar.MINUTE, min);
        breakdownTime = Constants.readTimeFormat.format(calendar3.getTime());
        bTime.setText(breakdownTime);
    };

    /**
     * Formats a picked hour and minute into cTime and comTime.
     */
    TimePickerDialog.OnTimeSetListener timePicker2 = (timePicker1, hour, min) -> {
        Calendar calendar3 = Calendar.getInstance();
        calendar3.set(Calendar.HOUR_OF_DAY, hour);
        calendar3.set(Calendar.MINUTE, min);
        cTime = Constants.readTimeFormat.format(calendar3.getTime());
        comTime.setText(cTime);
    };

    /**
     * doneOnce starts false when the activity is constructed, and onCreate sets it to true before
     * attaching timeFilter.
     */
    boolean doneOnce = false;

    /**
     * Returns to the maintenance home screen with the same session extras. FLAG_ACTIVITY_CLEAR_TOP
     * closes any activities above an existing home screen in the task.
     */
    final void goHome() {
        Intent intent = new Intent(getApplicationContext(), MaintenanceHomeActivity.class);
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
     * When the text already fills the field's maximum line count, the maximum rises by one. For
     * example, 2 lines with a maximum of 2 becomes a maximum of 3.
     */
    private void getSize(AutoCompleteTextView autoCompleteTextView) {
        int lineCount = autoCompleteTextView.getLineCount();
        int maxLines = autoCompleteTextView.getMaxLines();
        if (lineCount == maxLines) {
            autoCompleteTextView.setMaxLines(autoCompleteTextView.getLineCount() + 1);
        }
    }

    /**
     * Online loads everything from the server through getEquip. Offline falls back to the cache
     * only when flag is false; breakdown mode passes true.
     */
    private void checkDataConnection(boolean isConnected, boolean flag) {
        if (isConnected) {
            getEquip();
        } else {
            if (!flag) {
                showOfflineData();
            }
        }
    }

    /**
     * Offline, every list comes from the local database, including the type list with its cached
     * placeholder. Neither getPosition search depends on a network call.
     */
    private void showOfflineData() {
        processList = dataBase.maintenanceDao().getMaintenanceProcess();
        materialList = dataBase.maintenanceDao().getMaterialList();
        defectList = dataBase.maintenanceDao().getNatureOfDefect();
        ArrayAdapter<NatureofDefect> mDeptAdapter =
                new ArrayAdapter<>(getApplicationContext(),
                        R.layout.autocomplete_dropdown_list_layout,
                        defectList);
        defect.setThreshold(1);
        defect.setAdapter(mDeptAdapter);

        typeList = dataBase.maintenanceDao().getMaintenanceType();
        init(1);
        equipmentList = dataBase.maintenanceDao().getEquipment();
        init(2);
    }

    // Accepts only text that forms a valid HH:mm (24-hour) time
    public InputFilter timeFilter = new InputFilter() {

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // This applies only while doneOnce is false; onCreate sets doneOnce before attaching
            // this filter to either time field, so a paste goes through the full check below.
            if ((source.length() > 1) && (!doneOnce)) {
                CharSequence lastByte = source.subSequence(source.length() - 1, source.length());
                if (lastByte.charAt(0) >= '0' && lastByte.charAt(0) <= '2') {
                    doneOnce = true;
                    return lastByte;
                }
                return "";
            }

            if (source.length() == 0)
                return null;

            // The text the field would hold after the edit is built from the kept prefix, the
            // inserted text and the kept suffix. Typing "5" after "12:3" gives "12:35".
            String allText = "";
            allText += dest.toString().substring(0, dstart);
            allText += source.toString().substring(start, end);
            allText += dest.toString().substring(dend, dest.length());

            // Anything longer than HH:mm is rejected outright.
            if (allText.length() > 5)
                return "";

            boolean valid = true;

            // Each position is checked as far as the text goes, so partial input such as "2" or
            // "23:" passes. "24" fails because a first digit of 2 limits the second to 0 to 3, and
            // returning "" drops the typed text.
            if (allText.length() > 0)
                valid = valid && (allText.charAt(0) >= '0' && allText.charAt(0) <= '2');
            if (allText.length() > 1)
                if ((allText.charAt(0) == '0') || (allText.charAt(0) == '1'))
                    valid = valid && (allText.charAt(1) >= '0' && allText.charAt(1) <= '9');
                else
                    valid = valid && (allText.charAt(1) >= '0' && allText.charAt(1) <= '3');
            if (allText.length() > 2)
                valid = valid && (allText.charAt(2) == ':');
            if (allText.length() > 3)
                valid = valid && (allText.charAt(3) >= '0' && allText.charAt(3) <= '5');
            if (allText.length() > 4)
                valid = valid && (allText.charAt(4) >= '0' && allText.charAt(4) <= '9');

            return valid ? null : "";
        }

    };

    /**
     * Same growth rule as the AutoCompleteTextView version, used for the material name in each
     * row.
     */
    private void getSize(EditText editText) {
        int lineCount = editText.getLineCount();
        int maxLines = editText.getMaxLines();
        if (lineCount == maxLines) {
            editText.setMaxLines(editText.getLineCount() + 1);
        }
    }

    /**
     * Removes the DroidNet listener added in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mDroidNet.removeInternetConnectivityChangeListener(this);
    }

    /**
     * Tracks each connectivity change for submitData. After the first callback, a reconnect reruns
     * getData to reload the materials and the type and process spinners; equipment and defects are
     * not reloaded.
     */
    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {
        this.isConnected = isConnected;
        if (isConnected) {
            if (!firstTime) {
                getData();
            }
        }
        firstTime = false;
    }
}
