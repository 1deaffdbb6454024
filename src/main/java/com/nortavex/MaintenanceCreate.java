/*
 * Lets a user record a maintenance entry for a project's equipment and post it to the server.
 * onCreate reads the session from intent extras, prefills from a breakdown record when the
 * fromBreakdown extra is present, and starts three loads whose responses fill the defect dropdown,
 * the spinners and the equipment dropdown. Choosing materials in a popup updates selectedList and
 * a count field, and that field's watcher redraws one quantity row per material. Submit checks the
 * selections, turns the materials into a JSON array and posts createMaintenance. Success returns
 * to the home screen, and a conflict reply opens a sheet pointing at the existing record; a
 * breakdown record can also be deleted through deleteBreakdownReported.
 */
package com.nortavex;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;
import com.nortavex.Database.DataBase;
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

public class MaintenanceCreate extends BaseActivity {


    ImageView materialName_image, backBtn, deleteBtn;
    RelativeLayout materialName_rl;
    CoordinatorLayout baseLayout;
    AutoCompleteTextView equipment, defect;

    /**
     * Full material catalogue filled by getData. The selection popup's adapter and filter both
     * start from it, and closing the popup's search box restores it.
     */
    List<Materials> materialList;
    List<Equipment> equipmentList;
    DataBase dataBase;
    /**
     * Each date or time field pairs with a string. The EditText shows a readable form, while
     * date_txt, comissionDateTxt, breakdownTime and cTime hold the values that submitData formats
     * for the server.
     */
    EditText date, material_et, cDate, equipmentType, bTime, comTime;
    TextInputLayout material_til;
    Spinner process_spinner, type_spinner, status_spinner;
    Button submitBtn;
    Projects projects;
    Users users;
    Permission permission;
    LinearLayout material_ll;
    /**
     * processList and typeList start with a "(select)" entry at index 0, which submit treats as no
     * choice; statusList holds two fixed entries built in init(1).
     */
    ArrayList<DPRSubconMaster> processList, typeList, statusList;
    /**
     * Materials picked in the popup. The adapter's selected list replaces it on Select,
     * addMaterials draws it as rows and getMaterialArrayJSON serializes it; typed quantities are
     * stored on these Materials objects.
     */
    List<Materials> selectedList = new ArrayList<>();
    Calendar calendar;
    TextView projectName;
    Snackbar snackbar;
    Gson gson;
    MaterialsAdapter adapter;
    /**
     * Quantity layouts kept in the same order as selectedList and rebuilt by addMaterials, so
     * index i lets getMaterialArrayJSON mark the row whose quantity is missing.
     */
    ArrayList<TextInputLayout> qtyTilList;
    /**
     * Distinct non-empty group names, in order of first appearance, offered in the popup's group
     * search.
     */
    ArrayList<String> materialGroupList;
    Dialog dialog, loadingDialog;
    /**
     * Set only when the screen opens with the fromBreakdown extra. Its log id drives deleteRecord
     * and is sent as pmId on submit.
     */
    Maintenance maintenance;
    BottomSheetDialog conflictDialog;
    /**
     * An empty string means nothing has been chosen yet. Submit rejects an empty equipmentId, and
     * an empty comissionDateTxt makes submitData reuse the breakdown date and time.
     */
    String date_txt = "", comissionDateTxt = "", equipmentId = "", equipmentType_txt = "", breakdownTime = "", cTime = "";
    /**
     * Filled only by picking an entry from the defect dropdown; typing text alone leaves defectId
     * empty, which blocks submit.
     */
    String defectId = "", defect_txt = "";

    List<NatureofDefect> defectList;

    BottomSheetMaterialDialog deleteDialog;


    /**
     * Lets the field wrap one more line once its text fills the current cap: with maxLines 2 and
     * two lines shown, the cap becomes 3. It grows by one step per call, and only when the two
     * counts are equal.
     */
    private void getSize(AutoCompleteTextView equipment) {
        if (equipment.getLineCount() == equipment.getMaxLines()) {
            equipment.setMaxLines(equipment.getLineCount() + 1);
        }
    }

    /**
     * Same growth rule for plain EditTexts, used on the material name in each row.
     */
    private void getSize(EditText editText) {
        if (editText.getLineCount() == editText.getMaxLines()) {
            editText.setMaxLines(editText.getLineCount() + 1);
        }
    }

    /**
     * Helper that each response path calls to close loadingDialog.
     */
    DismissDialog dismissDialog = new DismissDialog();
    /**
     * DatePicker months are zero-based and go straight into Calendar.MONTH, so they need no
     * adjustment. The picked day is written twice: a readable form for the field and the
     * dateFormat3 form kept in date_txt for submit.
     */
    DatePickerDialog.OnDateSetListener datepicker = (datePicker, i, i1, i2) -> {
        Calendar myCalendar = Calendar.getInstance();
        myCalendar.set(Calendar.YEAR, i);
        myCalendar.set(Calendar.MONTH, i1);
        myCalendar.set(Calendar.DAY_OF_MONTH, i2);

        date.setText(Constants.readDateFormat.format(myCalendar.getTime()));
        date_txt = Constants.dateFormat3.format(myCalendar.getTime());

    };
    /**
     * Commission-date twin of datepicker, writing cDate and comissionDateTxt. cDate opens it only
     * once the status is no longer Under Maintenance.
     */
    DatePickerDialog.OnDateSetListener datepicker1 = (datePicker, i, i1, i2) -> {
        Calendar myCalendar = Calendar.getInstance();
        myCalendar.set(Calendar.YEAR, i);
        myCalendar.set(Calendar.MONTH, i1);
        myCalendar.set(Calendar.DAY_OF_MONTH, i2);

        cDate.setText(Constants.readDateFormat.format(myCalendar.getTime()));
        comissionDateTxt = Constants.dateFormat3.format(myCalendar.getTime());

    };
    /**
     * Formats the picked hour and minute with readTimeFormat and puts the same string in both
     * breakdownTime and the field.
     */
    TimePickerDialog.OnTimeSetListener timePicker = (timePicker, i, i1) -> {
        Calendar myCalendar = Calendar.getInstance();
        myCalendar.set(Calendar.HOUR_OF_DAY, i);
        myCalendar.set(Calendar.MINUTE, i1);

        breakdownTime = Constants.readTimeFormat.format(myCalendar.getTime());
        bTime.setText(breakdownTime);

    };

    /**
     * Same as timePicker, but for the commission time, writing cTime and comTime.
     */
    TimePickerDialog.OnTimeSetListener timePicker2 = (timePicker, i, i1) -> {
        Calendar myCalendar = Calendar.getInstance();
        myCalendar.set(Calendar.HOUR_OF_DAY, i);
        myCalendar.set(Calendar.MINUTE, i1);

        cTime = Constants.readTimeFormat.format(myCalendar.getTime());
        comTime.setText(cTime);

    };

    /**
     * Server prefix taken from the launching intent. Each endpoint name and query string is
     * appended to it directly, e.g. BASE_URL + "createMaintenance".
     */
    String BASE_URL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // The inflated form is added as the first child of the drawer layout inherited from
        // BaseActivity, which also supplies tittleText.
        View v = inflater.inflate(R.layout.activity_maintenance_create, null, false);

        mDrawerLayout.addView(v, 0);
        tittleText.setText("Maintainence Create");
        Bundle bundle = getIntent().getExtras();
        dataBase = DataBase.getDatabase(getApplicationContext());
        // projects, users, permission and BASE_URL come only from these extras. Later code calls
        // projects and users without null checks, so the launching intent must supply them.
        if (bundle != null) {
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            permission = (Permission) bundle.getSerializable("permission");

            BASE_URL = bundle.getString("BASE_URL");

        }


        calendar = Calendar.getInstance();


        // One non-cancelable loading dialog is shared by getData, getEquip and submitData, and
        // each of their response paths closes it through dismissDialog.
        loadingDialog = new Dialog(MaintenanceCreate.this);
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
        backBtn.setOnClickListener(view -> {
            finish();
        });

        // A screen opened from a breakdown keeps that record's breakdown time and shows the delete
        // button; a new entry starts at the current time. submitData later rereads bTime's text,
        // so whatever is in the field at that point is what gets sent.
        if (getIntent().hasExtra("fromBreakdown")) {

            if (bundle != null) {
                maintenance = (Maintenance) bundle.getSerializable("maintenance");
                if (maintenance != null) {
                    bTime.setText(maintenance.getBreakdownTime());
                    breakdownTime = maintenance.getBreakdownTime();

                    deleteBtn.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // breakdownTime and the field use different formats here (readTimeFormat and
            // hoursMinsFormat); the field's text is what submit uses.
            breakdownTime = Constants.readTimeFormat.format(calendar.getTime());
            bTime.setText(Constants.hoursMinsFormat.format(calendar.getTime()));

        }


        // A new entry defaults to today, with date_txt in yyyy-MM-dd. The breakdown case skips
        // this step and takes the date from the record below.
        calendar = Calendar.getInstance();
        if (!getIntent().hasExtra("fromBreakdown")) {
            date.setText(Constants.readDateFormat.format(calendar.getTime()));
            SimpleDateFormat dbDate = new SimpleDateFormat("yyyy-MM-dd");
            date_txt = dbDate.format(calendar.getTime());
        }


        qtyTilList = new ArrayList<>();
        // Prefills the equipment from the breakdown record so that submit's equipmentId check
        // passes without reselecting. The field shows the name and code joined by " - ".
        if (getIntent().hasExtra("fromBreakdown")) {

            if (bundle != null) {
                maintenance = (Maintenance) bundle.getSerializable("maintenance");
                if (maintenance != null) {
                    equipmentId = maintenance.getEquipmentId();
                    equipmentType_txt = maintenance.getEquipmentType();

                    equipmentType.setText(equipmentType_txt);
                    equipment.setText(maintenance.getEquipmentName() + " - " + maintenance.getEquipmentCode());
                    try {
                        // dateofBreakdown is parsed and formatted with the same
                        // shortYearDateFormat, so date_txt keeps the record's format. If parsing
                        // fails, both date and date_txt stay empty, because this branch set
                        // neither earlier.
                        final Date parseDate = Constants.shortYearDateFormat.parse(maintenance.getDateofBreakdown());
                        if (parseDate != null) {
                            date_txt = Constants.shortYearDateFormat.format(parseDate);

                            date.setText(Constants.readDateFormat.format(parseDate));
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Confirmation sheet for deletion: only Delete calls deleteRecord, and either button
        // closes the sheet.
        deleteDialog = new BottomSheetMaterialDialog.Builder(MaintenanceCreate.this)
                .setTitle("Permanently Delete this entry?")
                .setMessage("Caution: Your data will be lost forever, this action is irreversible! ")
                .setPositiveButton("Delete", R.drawable.ic_baseline_delete_forever_24,
                        (dialogInterface, which) -> {
                            deleteRecord();
                            deleteDialog.dismiss();
                        }
                )
                .setNegativeButton("Cancel", R.drawable.ic_close_white_24dp,
                        (dialogInterface, which) -> {
                            deleteDialog.dismiss();
                        })
                .setAnimation("delete.json")
                .setCancelable(true)
                .build();



        // The button is visible only when a breakdown record was passed in, which deleteRecord
        // needs for its log id.
        deleteBtn.setOnClickListener(view -> {
            deleteDialog.show();
        });

        projectName.setText(projects.getProjectname());


        // All three loads start at once and can finish in any order. getDefects never shows
        // loadingDialog but still dismisses it, so the shared dialog is closed by whichever
        // response path runs.
        getDefects();
        getData();
        getEquip();


        // Each tap builds a new dialog and a new MaterialsAdapter over the full catalogue, passing
        // the current selectedList in with it.
        material_et.setOnClickListener(view -> {


            dialog = new Dialog(MaintenanceCreate.this);
            LayoutInflater inflater1 = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

            if (inflater1 != null) {
                @SuppressLint("InflateParams") View v1 = inflater1.inflate(R.layout.material_popup_layout, baseLayout, false);
                RecyclerView recyclerView = v1.findViewById(R.id.material_popup_recycler);
                Button selectBtn = v1.findViewById(R.id.material_popup_selectBtn);
                EditText searchEt = v1.findViewById(R.id.material_popup_search_et);
                TextInputLayout searchTil = v1.findViewById(R.id.material_popup_search_til);
                TextInputLayout groupTil = v1.findViewById(R.id.material_popup_group_til);
                AutoCompleteTextView autoCompleteTextView = v1.findViewById(R.id.material_group_search_et);
                TextView titleTv = v1.findViewById(R.id.material_popup_title);
                ImageView search = v1.findViewById(R.id.material_popup_search);

                recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                adapter = new MaterialsAdapter(getApplicationContext(), materialList, selectedList);
                adapter.notifyDataSetChanged();
                recyclerView.setAdapter(adapter);

                // This local adapter of group names shadows the adapter field, so the listeners
                // below reach the materials adapter through MaintenanceCreate.this.adapter.
                ArrayAdapter<String> adapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_selectable_list_item, materialGroupList);
                // With threshold 1, suggestions appear from the first typed character.
                autoCompleteTextView.setThreshold(1);
                autoCompleteTextView.setAdapter(adapter);

                // Select replaces selectedList with the adapter's list. Writing the count into
                // material_et fires its text watcher, which calls addMaterials to redraw the rows,
                // so the count and the rows stay in step.
                selectBtn.setOnClickListener(view12 -> {
                    selectedList = MaintenanceCreate.this.adapter.getSelectedList();

                    if (selectedList != null) {
                        material_et.setText(String.valueOf(selectedList.size()));
                    }

                    dialog.dismiss();
                });

                // Switches the header from title mode to search mode by showing the name and group
                // search fields.
                search.setOnClickListener(view1 -> {
                    titleTv.setVisibility(View.GONE);
                    searchTil.setVisibility(View.VISIBLE);
                    groupTil.setVisibility(View.VISIBLE);
                    search.setVisibility(View.GONE);

                });
                // Closing the search returns to the title, clears the group text and restores the
                // full catalogue, undoing any filter.
                searchTil.setEndIconOnClickListener(view13 -> {
                    titleTv.setVisibility(View.VISIBLE);
                    searchTil.setVisibility(View.GONE);
                    groupTil.setVisibility(View.GONE);
                    search.setVisibility(View.VISIBLE);
                    autoCompleteTextView.getText().clear();
                    MaintenanceCreate.this.adapter.updateList(materialList);
                });

                searchEt.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                        // Runs on each keystroke as a name or code search (type 1).
                        filter(editable.toString(), 1);


                    }
                });

                autoCompleteTextView.setOnItemClickListener((adapterView, view1, i, l) -> {
                    String body = (String) adapterView.getItemAtPosition(i);
                    // Picking a group suggestion filters by group name (type 2).
                    filter(body, 2);
                });


                dialog.setContentView(v1);
                dialog.show();
            }
        });


        material_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Any change to the count text redraws the material rows from selectedList.
                addMaterials();
            }
        });


        date.setOnClickListener(view -> {
            // The picker opens on today's date each time, not on the date already chosen.
            calendar = Calendar.getInstance();
            new DatePickerDialog(MaintenanceCreate.this,
                    datepicker,
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)).show();

        });


        doneOnce = true;
        // The filter rejects any edit that would not keep the text a valid prefix of HH:mm.
        bTime.setFilters(new InputFilter[]{timeFilter});
        // Typing 1 then 2 gives "12", and the watcher then appends a colon. That append passes
        // through timeFilter as "12:" and is accepted; the nested watcher call sees length 3 and
        // does nothing.
        bTime.addTextChangedListener(new TextWatcher() {
            // True when the edit just removed characters, detected by after < count; e.g. a
            // backspace gives count 1 and after 0.
            boolean deleting;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                deleting = after < count;
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable edit) {
                // This runs after every edit, but skips deletions so that deleting back to two
                // characters does not re-add the colon. timeFilter only accepts a colon at index 2.
                if (edit.length() == 2 && !deleting) edit.append(":");
            }
        });


        // The commission time uses the same HH:mm filter.
        comTime.setFilters(new InputFilter[]{timeFilter});
        comTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable edit) {
                // Appends a colon whenever the text becomes exactly two characters long;
                // timeFilter accepts a colon at index 2.
                if (edit.length() == 2) edit.append(":");
            }
        });


        cDate.setOnClickListener(view -> {

            // Compares the selected item's toString text. With the two statuses from init(1), the
            // picker opens only while Completed is selected; a null selection, before getData
            // succeeds, also shows the toast.
            if (status_spinner.getSelectedItem() != null && !status_spinner.getSelectedItem().toString().equalsIgnoreCase("Under Maintenance")) {

                calendar = Calendar.getInstance();
                new DatePickerDialog(MaintenanceCreate.this,
                        datepicker1,
                        calendar.get(Calendar.YEAR),
                        calendar.get(Calendar.MONTH),
                        calendar.get(Calendar.DAY_OF_MONTH)).show();

            } else {
                Toast.makeText(getApplicationContext(), "Change status first!", Toast.LENGTH_SHORT).show();
            }
        });

        // Toggles the material section. Collapsing turns the arrow to 180 degrees and expanding
        // returns it to 0, each over 250 ms.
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


        equipment.setOnItemClickListener((adapterView, view, i, l) -> {
            // Only choosing a suggestion sets equipmentId and the type; free typing changes the
            // text but leaves the last id in place.
            Equipment selectedEquipment = (Equipment) adapterView.getItemAtPosition(i);

            equipmentId = selectedEquipment.getId();
            equipmentType_txt = selectedEquipment.getType();
            equipmentType.setText(selectedEquipment.getType());

            getSize(equipment);
        });
        defect.setOnItemClickListener((adapterView, view, i, l) -> {
            // Stores the defect id and writes the defect name back into the field.
            NatureofDefect natureofDefect = (NatureofDefect) adapterView.getItemAtPosition(i);
            defectId = natureofDefect.getId();
            defect_txt = natureofDefect.getName();

            defect.setText(defect_txt);
            getSize(defect);
        });

        submitBtn.setOnClickListener(view -> {
            // Checks run in order, and only the first failing one is shown. Equipment needs both
            // an id and non-empty text, and both spinners must have left their "(select)"
            // placeholder. Status is not checked because both of its entries are valid.
            if (equipmentId.equalsIgnoreCase("") || equipment.getText().toString().equalsIgnoreCase("")) {
                Snackbar.make(baseLayout, "Equipment not Selected!", Snackbar.LENGTH_SHORT).show();

            } else if (type_spinner.getSelectedItem() == null || type_spinner.getSelectedItem().toString().equalsIgnoreCase("(select)")) {
                Snackbar.make(baseLayout, "Maintenance Type not Selected!", Snackbar.LENGTH_SHORT).show();
            } else if (process_spinner.getSelectedItem() == null || process_spinner.getSelectedItem().toString().equalsIgnoreCase("(select)")) {
                Snackbar.make(baseLayout, "Process Type not Selected!", Snackbar.LENGTH_SHORT).show();
            } else if (defectId.equalsIgnoreCase("")) {
                Snackbar.make(baseLayout, "Nature of Defect not Selected!", Snackbar.LENGTH_SHORT).show();
            } else {
                submitData();
            }
        });
    }

    private void deleteRecord() {
        // Sends a GET request (the StringRequest default) naming the breakdown log to remove, so
        // maintenance must be set.
        final String url = BASE_URL + "deleteBreakdownReported?fldPmid=" + maintenance.getLogId();
        StringRequest stringRequest = new StringRequest(url,
                response -> {

                    try {
                        JSONObject object = new JSONObject(response);
                        // The server answers with JSON carrying a status string, and only
                        // "success" counts as done.
                        if (object.getString("status").equalsIgnoreCase("success")) {

                            snackbar = Snackbar.make(baseLayout, "Entry Deleted!", Snackbar.LENGTH_SHORT);
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(MaintenanceCreate.this.getColor(R.color.workInProgress));
                            }
                            snackbar.show();

                            // Navigation waits until the snackbar is dismissed, so the
                            // confirmation is visible before the home screen returns.
                            snackbar.addCallback(new Snackbar.Callback() {
                                @Override
                                public void onDismissed(Snackbar transientBottomBar, int event) {
                                    Intent intent = new Intent(getApplicationContext(), MaintenanceHomeActivity.class);
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("projects", projects);
                                    bundle.putSerializable("users", users);
                                    bundle.putString("BASE_URL", BASE_URL);
                                    bundle.putSerializable("permission", permission);
                                    // makeCall "1" is passed to the home screen here; goHome does
                                    // not add it.
                                    bundle.putSerializable("makeCall", "1");

                                    intent.putExtras(bundle);
                                    // CLEAR_TOP returns to an existing home activity in the back
                                    // stack and removes the activities above it.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                    startActivity(intent);
                                }
                            });

                        } else {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            snackbar = Snackbar.make(baseLayout, "Could not delete request!", Snackbar.LENGTH_SHORT);
                            Log.e("Error", object.getString("status"));
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(MaintenanceCreate.this.getColor(R.color.NotStarted));
                            }
                            snackbar.show();

                        }


                    } catch (JSONException e) {
                        // A reply that is not valid JSON, or that lacks a status, ends here.
                        dismissDialog.dismissProgressDialog(loadingDialog);

                        e.printStackTrace();
                        snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(MaintenanceCreate.this.getColor(R.color.NotStarted));
                        }
                        snackbar.show();

                    }
                }
                ,
                error -> {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    snackbar = Snackbar.make(baseLayout, "Error in Server connection!", Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(MaintenanceCreate.this.getColor(R.color.NotStarted));
                    }
                    snackbar.show();

                });

// Add the request to the RequestQueue.
        stringRequest.setShouldCache(false);
        // Caching is off and the 18-second timeout allows zero retries, so a timed-out delete is
        // not sent again.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(18000, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        Volley.newRequestQueue(getApplicationContext()).add(stringRequest);
    }

    private void getDefects() {
        // Reset first, so the field is never null even when the request fails.
        defectList = new ArrayList<>();

        final String url = BASE_URL + "NatureOfDefectList";
        StringRequest stringRequest = new StringRequest(url,
                response -> {

                    try {
                        JSONObject object = new JSONObject(response);
                        // A status other than success changes nothing on screen.
                        if (object.getString("status").equalsIgnoreCase("success")) {


                            JSONArray jsonArray = object.getJSONArray("list");


                            // Gson maps each list entry onto NatureofDefect, and Arrays.asList
                            // wraps the resulting array as a fixed-size list.
                            defectList = Arrays.asList(gson.fromJson(jsonArray.toString(), NatureofDefect[].class));

                            // The dropdown shows each defect in the custom row layout and starts
                            // matching from the first typed character.
                            ArrayAdapter<NatureofDefect> adapter = new ArrayAdapter<>(getApplicationContext(),
                                    R.layout.autocomplete_dropdown_list_layout, defectList);
                            defect.setThreshold(1);
                            defect.setAdapter(adapter);
                            dismissDialog.dismissProgressDialog(loadingDialog);


                        }
                    } catch (Exception e) {
                        // Catching Exception covers Gson mapping errors as well as JSON errors.
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        e.printStackTrace();
                        Snackbar snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(MaintenanceCreate.this.getColor(R.color.NotStarted));
                        }
                        snackbar.show();

                    }
                }
                ,
                error -> {
                    Log.e("VolleyError", error.toString());
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, R.string.network_error_text, Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(MaintenanceCreate.this.getColor(R.color.NotStarted));
                    }
                    snackbar.show();

                });
// Add the request to the RequestQueue.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Read-only loads wait up to 180 seconds and retry once, unlike create and delete.
        Volley.newRequestQueue(getApplicationContext()).add(stringRequest);
    }


    private void submitData() {
        // The loader is shown before validation, so the null branch at the end has to close it
        // again.
        loadingDialog.show();


        final String arrayJSON = getMaterialArrayJSON();
        // Null means a quantity is missing (its rows are already marked) or building the JSON
        // failed; in either case no request is sent.
        if (arrayJSON != null) {

            final String eId = equipmentId;

            // The field's HH:mm text gets seconds appended (09:30 becomes 09:30:00), and date
            // joins date_txt with it.
            breakdownTime = bTime.getText().toString() + ":00";
            final String date = date_txt + " " + breakdownTime;
            // With no commission date, the breakdown date and time are sent. With a date but an
            // empty comTime, the breakdown time is used; otherwise the typed time plus :00 is
            // used, e.g. comTime 14:05 gives comissionDateTxt + " 14:05:00".
            final String commissionDate = comissionDateTxt.equalsIgnoreCase("") ? date
                    : comissionDateTxt + " " + (comTime.getText().toString().equalsIgnoreCase("")
                    ? breakdownTime : comTime.getText().toString() + ":00");
            // Spinner items are DPRSubconMaster objects. Submit's checks make type and process
            // non-null, and their ids are what gets sent.
            final DPRSubconMaster selectedItem = (DPRSubconMaster) type_spinner.getSelectedItem();
            final DPRSubconMaster selectedItem1 = (DPRSubconMaster) process_spinner.getSelectedItem();
            final DPRSubconMaster selectedItem2 = (DPRSubconMaster) status_spinner.getSelectedItem();
            final String maintenanceType = selectedItem.getId();
            final String processType = selectedItem1.getId();
            final String status = selectedItem2.getId();
            // Values are captured in finals because getParams runs later, when Volley builds the
            // request body.
            final String arrayJSON1 = arrayJSON;
            final String createdby = users.getEmployee_id();

            final String url = BASE_URL + "createMaintenance";
            StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                    response -> {

                        try {
                            JSONObject object = new JSONObject(response);
                            // On success, the snackbar's dismissal triggers goHome.
                            if (object.getString("status").equalsIgnoreCase("success")) {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                snackbar = Snackbar.make(baseLayout, "Maintenance Created Successfully!", Snackbar.LENGTH_SHORT);

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar.getView().setBackgroundColor(MaintenanceCreate.this.getColor(R.color.workInProgress));
                                }
                                snackbar.show();

                                snackbar.addCallback(new Snackbar.Callback() {
                                    @Override
                                    public void onDismissed(Snackbar transientBottomBar, int event) {
                                        goHome();
                                    }
                                });
                            } else if (object.getString("status").equalsIgnoreCase("conflict")) {
                                // A conflict reply carries a message and possibly the existing
                                // record. With a record the conflict sheet opens; without one a
                                // plain error toast appears.
                                Log.e("E", "Conflict occurred");

                                dismissDialog.dismissProgressDialog(loadingDialog);
                                final String message = object.optString("message", "");
                                // This local maintenance shadows the field only inside this
                                // handler; getParams still uses the field.
                                Maintenance maintenance = new Maintenance();

                                final JSONObject object1 = object.optJSONObject("maintenance");
                                if (object1 != null) {

                                    maintenance = gson.fromJson(object1.toString(), Maintenance.class);
                                    initDialog(message, maintenance);
                                } else {
                                    Toast.makeText(MaintenanceCreate.this, "Error", Toast.LENGTH_SHORT).show();
                                }

                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                snackbar = Snackbar.make(baseLayout, R.string.network_else_text, Snackbar.LENGTH_SHORT);
                                Log.e("Error", object.getString("status"));
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar.getView().setBackgroundColor(MaintenanceCreate.this.getColor(R.color.NotStarted));
                                }
                                snackbar.show();

                            }


                        } catch (JSONException e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);

                            e.printStackTrace();
                            snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(MaintenanceCreate.this.getColor(R.color.NotStarted));
                            }
                            snackbar.show();

                        }
                    }
                    ,
                    error -> {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Log.e("VolleyError", error.toString());
                        snackbar = Snackbar.make(baseLayout, R.string.network_error_text, Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(MaintenanceCreate.this.getColor(R.color.NotStarted));
                        }
                        snackbar.show();

                    }) {
                // Volley calls this to build the form body from the captured values plus defectId,
                // read at that moment.
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    params.put("projectId", projects.getProjectId());
                    params.put("equipmentId", eId);
                    params.put("date", date);
                    params.put("maintenanceType", maintenanceType);
                    params.put("processType", processType);
                    params.put("status", status);
                    // The date of commission is the picked commission date and time, or the
                    // breakdown date/time when no commission date was picked.
                    params.put("dateOfCommission", commissionDate);
                    params.put("materialArray", arrayJSON1);
                    params.put("createdby", createdby);

                    params.put("defectId", defectId);
                    // pmId is added only for a breakdown record, which links the new entry to it;
                    // other entries omit it.
                    if (getIntent().hasExtra("fromBreakdown")) {
                        if (maintenance != null) {
                            params.put("pmId", maintenance.getLogId());
                        }
                    }
                    return params;
                }
            };
            // Add the request to the RequestQueue.
            stringRequest.setShouldCache(false);
            // Same single-attempt policy as deleteRecord: an 18-second timeout, no retries and no
            // cache.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(18000, 0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            Volley.newRequestQueue(getApplicationContext()).add(stringRequest);

        } else {
            dismissDialog.dismissProgressDialog(loadingDialog);

        }
    }

    private void initDialog(String message, Maintenance maintenance) {
        // A new sheet is built on each conflict.
        conflictDialog = new BottomSheetDialog(MaintenanceCreate.this);


        View view = this.getLayoutInflater().inflate(R.layout.conflict_bottom_dialog, null, false);


        TextView conflictText = view.findViewById(R.id.conflict_text);
        Button viewBtn = view.findViewById(R.id.conflict_viewBtn);
        // The server's message is appended after the conflict_popup string.
        conflictText.setText("" + getResources().getString(R.string.conflict_popup) + " " + message);
        // Opens the conflicting record in MaintenanceDetails with the session extras, an empty
        // click_type and flag "1". The sheet is dismissed before the new screen starts.
        viewBtn.setOnClickListener(v -> {

            Intent intent = new Intent(MaintenanceCreate.this, MaintenanceDetails.class);

            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putString("BASE_URL", BASE_URL);
            bundle.putString("click_type", "");
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("maintenance", maintenance);
            bundle.putString("flag", "1");


            intent.putExtras(bundle);
            conflictDialog.dismiss();
            startActivity(intent);
        });

        conflictDialog.setContentView(view);

        conflictDialog.show();

    }

    private String getMaterialArrayJSON() {

        // Stays null unless every selected material has a quantity.
        String array = null;

        try {

            boolean isValid = true;
            JSONArray jsonArray = new JSONArray();
            // The loop does not stop at the first gap, so every row missing a quantity is marked.
            // Example: two materials with quantities 5 and empty give row 2 the error and return
            // null; with no materials, it returns "[]".
            for (int i = 0; i < selectedList.size(); i++) {
                Materials materials = selectedList.get(i);

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("materialId", materials.getMaterialId());

                String quantity = materials.getQuantity();
                if (quantity == null || TextUtils.isEmpty(quantity)) {
                    // Rows can be marked only when qtyTilList matches selectedList one to one;
                    // otherwise a toast is shown.
                    if (selectedList.size() == qtyTilList.size()) {
                        TextInputLayout textInputLayout = qtyTilList.get(i);
                        textInputLayout.setErrorEnabled(true);
                        textInputLayout.setError("Enter Quantity!");
                    } else {
                        Toast.makeText(getApplicationContext(), "Qty not entered!", Toast.LENGTH_SHORT).show();
                    }

                    isValid = false;

                } else {
                    jsonObject.put("materialQty", quantity);
                }


                // Entries without a quantity are still added, but the whole array is dropped
                // because isValid is false.
                jsonArray.put(jsonObject);
            }


            if (isValid) {
                array = jsonArray.toString();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        return array;
    }


    /**
     * Filters the full material list by name or code when type is 1, or by group name when type
     * is 2, and shows the matches.
     */
    final void filter(String text, int type) {
        // Always starts from the full catalogue, so each search replaces the previous filter
        // instead of narrowing it. Matching is a case-insensitive substring test: empty text
        // matches every material, and any type other than 1 or 2 matches none. For example, "bo"
        // matches code "BOLT-10".
        List<Materials> temp = new ArrayList<>();
        List<Materials> materials = materialList;


        for (int i = 0; i < materials.size(); i++) {
            Materials value = materials.get(i);

            if (type == 1) {
                //type 1: search materials
                if (value.getMaterialName().toLowerCase().contains(text.toLowerCase()) || value.getMaterialCode().toLowerCase().contains(text.toLowerCase())) {
                    temp.add(value);
                }

            } else if (type == 2) {
                //type 2: search group
                if (value.getGroupName().toLowerCase().contains(text.toLowerCase())) {
                    temp.add(value);
                }

            }
        }
        // adapter is the one built when the popup opened; filter is reached only from that popup's
        // listeners.
        adapter.updateList(temp);


    }


    private void getEquip() {
        // Shows the shared loader and rebuilds the equipment list from scratch on each call.
        loadingDialog.show();

        equipmentList = new ArrayList<>();
        // Equipment is fetched per project and per employee.
        final String url = BASE_URL + "DailyLogList?projectId=" + projects.getProjectId() + "&empId=" + users.getEmployee_id();
        StringRequest stringRequest = new StringRequest(url,
                response -> {

                    try {
                        JSONObject object = new JSONObject(response);
                        if (object.getString("status").equalsIgnoreCase("success")) {


                            final JSONArray equipmentArray = object.getJSONArray("EquipmentList");
                            for (int i = 0; i < equipmentArray.length(); i++) {
                                JSONObject jsonObjectEquip = equipmentArray.getJSONObject(i);

                                Equipment equipment = new Equipment();

                                // Missing keys become empty strings through optString.
                                equipment.setId(jsonObjectEquip.optString("fld_asset_type_id"));
                                equipment.setDesc(jsonObjectEquip.optString("fld_asset_type_desc"));
                                equipment.setCode(jsonObjectEquip.optString("fld_asset_type_code"));
                                equipment.setType(jsonObjectEquip.optString("fld_asset_type_name"));

                                equipmentList.add(equipment);

                            }
                            // The local equipment table is replaced only when the server returned
                            // rows, so an empty list keeps the cached ones.
                            if (equipmentList.size() > 0) {
                                dataBase.maintenanceDao().deleteEquipment();
                                dataBase.maintenanceDao().insertEquipment(equipmentList);
                            }

                            dismissDialog.dismissProgressDialog(loadingDialog);

                            // The dropdown is filled only on success; otherwise it stays without
                            // an adapter.
                            init(2);
                        }
                    } catch (Exception e) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        e.printStackTrace();
                        Snackbar snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(MaintenanceCreate.this.getColor(R.color.NotStarted));
                        }
                        snackbar.show();

                    }
                }
                ,
                error -> {
                    Log.e("VolleyError", error.toString());
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, R.string.network_error_text, Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(MaintenanceCreate.this.getColor(R.color.NotStarted));
                    }
                    snackbar.show();

                });
// Add the request to the RequestQueue.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Volley.newRequestQueue(getApplicationContext()).add(stringRequest);

    }

    private void getData() {
        loadingDialog.show();

        // Lists are recreated on each call, and the two spinner lists get their "(select)"
        // placeholder first, so it always sits at index 0.
        materialList = new ArrayList<>();
        materialGroupList = new ArrayList<>();
        processList = new ArrayList<>();
        typeList = new ArrayList<>();
        processList.add(new DPRSubconMaster("(select)", ""));
        typeList.add(new DPRSubconMaster("(select)", ""));

        final String url = BASE_URL + "getMaintenanceMasterList";
        StringRequest stringRequest = new StringRequest(url,
                response -> {

                    try {
                        JSONObject object = new JSONObject(response);
                        if (object.getString("status").equalsIgnoreCase("success")) {


                            // productList becomes the material catalogue, and absent fields
                            // default to empty strings.
                            final JSONArray productsArray = object.getJSONArray("productList");
                            for (int i = 0; i < productsArray.length(); i++) {
                                Materials materials = new Materials();
                                final JSONObject jsonObjectProducts = productsArray.getJSONObject(i);
                                materials.setMaterialCode(jsonObjectProducts.optString("fld_material_code", ""));
                                materials.setMaterialName(jsonObjectProducts.optString("fld_material_desc", ""));
                                materials.setMaterialId(jsonObjectProducts.optString("fld_material_id", ""));
                                materials.setUnit(jsonObjectProducts.optString("fld_material_uom", ""));
                                String name = jsonObjectProducts.optString("fld_material_group_name", "");
                                materials.setGroupName(name);
                                materials.setPartNo(jsonObjectProducts.optString("fld_material_part_no", ""));
                                materials.setGroupId(jsonObjectProducts.optString("fld_material_group", ""));

                                materialList.add(materials);

                                // Group names are deduplicated exactly (contains is
                                // case-sensitive) and blank ones are skipped; e.g. groups A, B, A
                                // and empty give [A, B].
                                if (!materialGroupList.contains(name) && !name.equalsIgnoreCase("")) {
                                    materialGroupList.add(name);
                                }
                            }


                            // Maintenance types and process types are appended after the
                            // placeholder, and an entry without an id gets "0".
                            final JSONArray maintenanceArray = object.getJSONArray("maintanceList");
                            for (int i = 0; i < maintenanceArray.length(); i++) {
                                JSONObject jsonObjectMaintenance = maintenanceArray.getJSONObject(i);
                                DPRSubconMaster subconMaster = new DPRSubconMaster();
                                subconMaster.setId(jsonObjectMaintenance.optString("fld_maintenance_master_id", "0"));
                                subconMaster.setName(jsonObjectMaintenance.optString("fld_maintenance_type", ""));
                                typeList.add(subconMaster);

                            }

                            final JSONArray processArray = object.getJSONArray("processList");
                            for (int i = 0; i < processArray.length(); i++) {
                                JSONObject jsonObjectProcess = processArray.getJSONObject(i);
                                DPRSubconMaster subconMaster = new DPRSubconMaster();
                                subconMaster.setId(jsonObjectProcess.optString("fld_process_master_id", "0"));
                                subconMaster.setName(jsonObjectProcess.optString("fld_process_desc", ""));
                                processList.add(subconMaster);

                            }
                            dismissDialog.dismissProgressDialog(loadingDialog);

                            // Spinners are filled only after all three arrays are parsed. A
                            // missing array throws into the catch and leaves them without
                            // adapters.
                            init(1);
                        }
                    } catch (Exception e) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        e.printStackTrace();
                        Snackbar snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(MaintenanceCreate.this.getColor(R.color.NotStarted));
                        }
                        snackbar.show();

                    }
                }
                ,
                error -> {
                    Log.e("VolleyError", error.toString());
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, R.string.network_error_text, Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(MaintenanceCreate.this.getColor(R.color.NotStarted));
                    }
                    snackbar.show();

                });
// Add the request to the RequestQueue.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Volley.newRequestQueue(getApplicationContext()).add(stringRequest);
    }

    /**
     * Fills the widgets for one finished load: 1 sets up the three spinners after getData, and 2
     * sets up the equipment dropdown after getEquip.
     */
    private void init(int positon) {
        switch (positon) {
            case 1:
                // The status list is fixed here. The spinner starts on Under Maintenance, which
                // keeps cDate's picker closed until the status changes.
                statusList = new ArrayList<>();
                statusList.add(new DPRSubconMaster("Under Maintenance", "1"));
                statusList.add(new DPRSubconMaster("Completed", "2"));
                ArrayAdapter<DPRSubconMaster> status_adapter =
                        new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item, statusList);
                status_adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                status_spinner.setAdapter(status_adapter);
                status_spinner.setSelection(0);

                ArrayAdapter<DPRSubconMaster> spinnerAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item, typeList);
                spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                type_spinner.setAdapter(spinnerAdapter);

                //set default position to breakdown
                type_spinner.setSelection(getPosition(1));

                ArrayAdapter<DPRSubconMaster> processAdapter =
                        new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item, processList);
                processAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                process_spinner.setAdapter(processAdapter);

                //set default to internal
                process_spinner.setSelection(getPosition(2));

                break;

            case 2:
                ArrayAdapter<Equipment> adapter = new ArrayAdapter<>(getApplicationContext(),
                        R.layout.autocomplete_dropdown_list_layout, equipmentList);

                equipment.setThreshold(1);
                equipment.setAdapter(adapter);

                break;
        }

    }

    /**
     * Returns the index of the first entry whose name equals BREAKDOWN (for 1) or Internal (for
     * 2), ignoring case. With no match, or with any other argument, it returns 0, the "(select)"
     * placeholder, which submit rejects.
     */
    private int getPosition(int adapterType) {
        int position = 0;
        switch (adapterType) {
            case 1:
                for (int i = 0; i < typeList.size(); i++) {
                    DPRSubconMaster master = typeList.get(i);
                    if (master.getName().equalsIgnoreCase("BREAKDOWN")) {
                        position = i;
                        break;
                    }
                }
                break;

            case 2:
                for (int i = 0; i < processList.size(); i++) {
                    DPRSubconMaster master = processList.get(i);
                    if (master.getName().equalsIgnoreCase("Internal")) {
                        position = i;
                        break;
                    }
                }
                break;
        }

        return position;
    }


    public void addMaterials() {

        // Every rebuild clears all rows and their quantity layouts. Quantities stay on the
        // Materials objects and are put back into the new fields.
        material_ll.removeAllViews();
        qtyTilList.clear();
        // Each row is numbered i + 1, so the first reads "1. ".
        for (int i = 0; i < selectedList.size(); i++) {


            final Materials materials = selectedList.get(i);
            LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            if (inflater != null) {
                @SuppressLint("InflateParams") View v = inflater.inflate(R.layout.material_layout, material_ll, false);

                final EditText materialNameEt = v.findViewById(R.id.material_ll_materials_editText);
                TextView number = v.findViewById(R.id.material_ll_number);

                final EditText materialName_txt = v.findViewById(R.id.material_ll_materialsName_editText);
                final EditText qty_editText = v.findViewById(R.id.material_ll_qty_editText);
                final TextInputLayout qty_textInput = v.findViewById(R.id.material_ll_qty_textInput);
                final EditText uom_editText = v.findViewById(R.id.material_ll_uom_editText);


                materialNameEt.setText(materials.getMaterialCode());
                materialName_txt.setText(materials.getMaterialName());
                getSize(materialName_txt);
                uom_editText.setText(materials.getUnit());
                // The saved quantity is written before the watcher is attached, so filling the
                // field does not write back into the object.
                qty_editText.setText(materials.getQuantity());


                int j = i + 1;
                number.setText(String.valueOf(j) + ". ");


                qty_editText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // Any edit clears an error left by getMaterialArrayJSON.
                        qty_textInput.setErrorEnabled(false);
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                        // Every change is stored on the Materials object, which survives the next
                        // rebuild.
                        materials.setQuantity(editable.toString());
                    }
                });

                // Added in row order so that the indexes line up with selectedList.
                qtyTilList.add(qty_textInput);


                material_ll.addView(v);
            }


        }


    }

    /**
     * Returns to the maintenance home screen with the session extras and clears the activities
     * above it.
     */
    final void goHome() {
        Intent intent = new Intent(getApplicationContext(), MaintenanceHomeActivity.class);
        Bundle bundle1 = new Bundle();
        bundle1.putSerializable("projects", projects);
        bundle1.putSerializable("users", users);
        bundle1.putString("BASE_URL", BASE_URL);

        bundle1.putSerializable("permission", permission);
        intent.putExtras(bundle1);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    // Accepts only input that forms a valid HH:mm time
    public InputFilter timeFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // This applies only while doneOnce is false; onCreate sets doneOnce before attaching
            // this filter, so autofill or a paste goes through the full check below.
            if (source.length() > 1 && !doneOnce) {
                // Keeps only the last character of the insertion, and only if that character is 0
                // to 2.
                CharSequence source2 = source.subSequence(source.length() - 1, source.length());
                if (source2.charAt(0) < '0' || source2.charAt(0) > '2') {
                    return "";
                } else {
                    doneOnce = true;
                    return source2;
                }
            }

            // An empty source is a deletion, which is always allowed.
            if (source.length() == 0) return null;
            // Builds the text as it would read after the edit: the part of dest before dstart, the
            // inserted source range, and the part of dest after dend.
            String dtxt = "" + dest.toString().substring(0, dstart);
            dtxt += source.toString().substring(start, end);
            dtxt += dest.toString().substring(dend, dest.length());
            // Returning "" rejects the edit, and returning null (below) accepts it unchanged. More
            // than five characters cannot form HH:mm.
            if (dtxt.length() > 5) return "";
            boolean good = true;
            // Each position is checked only once it exists, so any valid prefix passes, e.g. "1",
            // "13" and "13:4".
            if (dtxt.length() > 0) {
                char c = dtxt.charAt(0);
                good &= (c >= '0' && c <= '2');
            }
            if (dtxt.length() > 1) {
                char c = dtxt.charAt(1);
                // Second hour digit: 0 to 9 after 0 or 1, but only 0 to 3 after 2, so hours run 00
                // to 23 and "24" is rejected.
                good &= (
                              (dtxt.charAt(0) != '0' && 
                        dtxt.charAt(0) != '1') 
                        ? (c >= '0' && c <= '3') 
                                : (c >= '0' && c <= '9')
                );
            }
            if (dtxt.length() > 2) good &= (dtxt.charAt(2) == ':');
            // Minutes: the first digit is 0 to 5 and the second 0 to 9, giving 00 to 59.
            if (dtxt.length() > 3) {
                char c = dtxt.charAt(3);
                good &= (c >= '0' && c <= '5');
            }
            if (dtxt.length() > 4) {
                char c = dtxt.charAt(4);
                good &= (c >= '0' && c <= '9');
            }

            if (good) return null;

            return "";
        }
    };

    /**
     * Shared with timeFilter. onCreate sets it to true before attaching the filter, and the
     * filter's first branch also sets it.
     */
    boolean doneOnce = false;
}
