/*
 * Shows a form for creating a fuel requisition for one project, then posts it to the server.
 * onCreate reads the project, user and server URL from the launching intent, wires the views and
 * calls getMasterData; a successful load fills the equipment and approver lists and binds them in
 * init. Picking an equipment fills its details and stores equipmentCode and fuelId, which any
 * later edit of that text clears again. The submit handler checks the fields in a fixed order and
 * calls saveData only when all checks pass; a successful save returns to the home screen once its
 * snackbar is dismissed. date_txt and time are shared by the date picker, the time field, the
 * submit check and saveData, which all combine them into one timestamp.
 */
package com.nortavex;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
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
import android.widget.Spinner;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.text.SimpleDateFormat;
import java.time.LocalDateTime;
import java.time.ZoneId;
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
 * Hosts its layout inside BaseActivity's mDrawerLayout and sets the title through tittleText, both
 * used in onCreate.
 */
public class FuelRequisitionCreate extends BaseActivity {
    CoordinatorLayout baseLayout;
    Dialog loadingDialog;
    DismissDialog dismissDialog = new DismissDialog();
    ImageView backBtn;
    Permission permission;
    Projects projects;
    Users users;
    private String BASE_URL;
    TextView projectName;
    EditText equipmentType;
    EditText fuelType;
    EditText unit;
    EditText quantity;
    EditText previousReading;
    EditText currentReading;
    Spinner approver1_spinner;
    Spinner approver2_spinner;
    Button submitBtn;
    EditText remarks;
    AutoCompleteTextView equipment;
    EditText date;
    EditText cTime;

    /**
     * getMasterData fills these lists. Before its response they are empty, or hold a single
     * "(select)" placeholder for approvers. On success they become fixed-size lists built by
     * Arrays.asList.
     */
    List<Equipment> equipmentList;
    List<Users> approver1List;
    List<Users> approver2List;

    /**
     * equipmentId, equipmentCode and fuelId are set only when an item is picked from the dropdown,
     * and any later edit of the equipment text resets them. Submit rejects an empty equipmentCode,
     * so a name typed by hand never passes.
     */
    String equipmentId="";
    String equipmentType_txt="";
    String fuelId="";
    /**
     * Holds the chosen date in the form the submit parse and saveData expect, while the date field
     * itself shows Constants.readDateFormat.
     */
    String date_txt="";
    String equipmentCode = "";
    String approver1 = "";
    /**
     * Mirrors the time field's text after every change. The submit check and saveData append ":00"
     * to it.
     */
    String time="";
    Date d1;
    Calendar calendar;
    Snackbar snackbar;
    private String TAG = getClass().getSimpleName();

    /**
     * Starts from the current instant and overwrites only year, month and day. The month arrives
     * zero-based from DatePickerDialog, which is what Calendar.MONTH takes. The visible text and
     * date_txt are refreshed together, so the shown date and the sent date match.
     */
    DatePickerDialog.OnDateSetListener datepicker = (view, year, month, dayOfMonth) -> {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, year);
        c.set(Calendar.MONTH, month);
        c.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        date.setText(Constants.readDateFormat.format(c.getTime()));
        date_txt = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
    };
    /**
     * timeFilter's shortcut branch can only set this to true, never back to false.
     */
    boolean doneOnce = false;
    // Accepts only input that keeps the field a valid HH:mm (24h) time
    public InputFilter timeFilter = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            boolean res = true;
            // This applies only while doneOnce is false; onCreate sets doneOnce before attaching
            // this filter, so a paste or a restored value goes through the full check below.
            if (source.length() > 1 && !doneOnce){
                CharSequence sub = source.subSequence(source.length() -1,source.length());

                if (((sub.charAt(0) >= '0'  && sub.charAt(0) <= '2'))) {
                    doneOnce = true;
                    return sub;
                }
                return "";
            }
            // An empty source is a deletion, and returning null accepts it unchanged, so
            // characters can always be erased.
            if (source.length() == 0) {
                return null;
            }
            // These chars start as 0 to 4 and first act as length thresholds in the checks below.
            // Each one is then overwritten with the character at that index.
            char sourceForFirstChar = 0, sourceForSecondChar = 1, sourceForThirdChar = 2, sourceForFourthChar = 3, sourceForFifthChar = 4;
            String current = "";
            // current is the text the field would hold if this edit were accepted: the untouched
            // prefix, the inserted slice, then the untouched suffix.
            current = current + dest.toString().substring(0, dstart);
            current = current + source.toString().substring(start, end);
            current = current + dest.toString().substring(dend, dest.length());
            // More than five characters can't fit HH:mm, so the edit is refused.
            if (current.length() > 5) {
                return "";
            }
            if (current.length() > sourceForFirstChar) {
                sourceForFirstChar = current.charAt(0);
                res = res & (((sourceForFirstChar >= '0') && (sourceForFirstChar <= '2')));
            }
            if (current.length() > sourceForSecondChar) {
                sourceForSecondChar = current.charAt(1);
                // After '0' or '1' the second hour digit may be 0-9; after '2' it may only be 0-3.
                // For example, typing '4' after "2" builds "24" and is refused, while "19" is
                // accepted.
                res = res & ((current.charAt(0) == '0' || current.charAt(0) == '1') ? (sourceForSecondChar >= '0') && (sourceForSecondChar <= '9') : (sourceForSecondChar >= '0') && (sourceForSecondChar <= '3'));
            }
            if (current.length() > sourceForThirdChar) {
                sourceForThirdChar = current.charAt(2);
                // The colon is normally added by the time field's text watcher once two digits are
                // present. That append also passes through this filter, as the text "HH:".
                res = res & (sourceForThirdChar == ':');
            }
            if (current.length() > sourceForFourthChar) {
                sourceForFourthChar = current.charAt(3);
                // The tens digit of the minutes may be 0-5, and the units digit below 0-9, which
                // keeps the minutes within 00-59.
                res = res & (((sourceForFourthChar >= '0') && (sourceForFourthChar <= '5')));
            }
            if (current.length() > sourceForFifthChar) {
                sourceForFifthChar = current.charAt(4);
                res = res & (((sourceForFifthChar >= '0') && (sourceForFifthChar <= '9')));
            }
            // null keeps the source as typed. An empty string discards the whole insertion and
            // leaves the field unchanged.
            return res ? null : "";
        }
    };

    Gson gson;

    /**
     * Builds the form, starts the master-data load and installs every listener. The submit click
     * is the only path that reaches saveData.
     */
    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View contentView = inflater.inflate(R.layout.activity_fuel_requisition_create, null, false);
        // Index 0 places the inflated form first among mDrawerLayout's children.
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("Create Requistion");

        // projectName, getMasterData, saveData and goHome read projects, users and BASE_URL from
        // these extras later.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            projects = (Projects) b.getSerializable("projects");
            users = (Users) b.getSerializable("users");
            permission = (Permission) b.getSerializable("permission");
            BASE_URL = b.getString("BASE_URL");
        }

        // The master-data load and the save share this one non-cancelable dialog, and each of
        // their response paths dismisses it through dismissDialog.
        loadingDialog = new Dialog(FuelRequisitionCreate.this);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.pmloading_dialog);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        //initialise components
        equipment = findViewById(R.id.FReqCreate_equipment_editText);
        projectName = findViewById(R.id.FReqCreate_project);
        equipmentType = findViewById(R.id.FReqCreate_equipmentType_editText);
        fuelType = findViewById(R.id.FReqCreate_fuel_editText);
        unit = findViewById(R.id.FReqCreate_unit_editText);
        baseLayout = findViewById(R.id.FReqCreate_baseLayout);
        quantity = findViewById(R.id.FReqCreate_qty_editText);
        previousReading = findViewById(R.id.FReqCreate_previousReading_editText);
        currentReading = findViewById(R.id.FReqCreate_currentReading_editText);
        approver1_spinner = findViewById(R.id.FReqCreate_approval_spinner);
        approver2_spinner = findViewById(R.id.FReqCreate_approval2_spinner);
        submitBtn = findViewById(R.id.FReqCreate_submit_btn);
        remarks = findViewById(R.id.FReqCreate_remarks_editText);
        backBtn = findViewById(R.id.FReqCreate_back_btn);
        date = findViewById(R.id.FReqCreate_date_editText);
        cTime = findViewById(R.id.FReqCreate_time_editText);

        GsonBuilder gsonBuilder = new GsonBuilder();
        // Gson reads any Date fields of the parsed Equipment and Users objects with this pattern.
        gsonBuilder.setDateFormat("M/d/yy hh:mm a");
        gson = gsonBuilder.create();

        calendar = Calendar.getInstance();

        backBtn.setOnClickListener(v->FuelRequisitionCreate.this.finish());


        projectName.setText(projects.getProjectname());

        // The form opens on today's date. Here date_txt is seeded with Constants.dateFormat3,
        // while the picker later writes it as yyyy-MM-dd.
        date.setText(Constants.readDateFormat.format(calendar.getTime()));
        date_txt = Constants.dateFormat3.format(calendar.getTime());

        getMasterData();

        // Copies the picked item's code, fuel id, type, fuel name, unit and previous reading into
        // the fields and form. The previous reading can still be edited before submitting.
        equipment.setOnItemClickListener((parent, arg1, pos, id) -> {
            Equipment selectedEquipment = (Equipment)parent.getItemAtPosition(pos);
            equipmentId = selectedEquipment.getId();
            equipmentCode = selectedEquipment.getCode();
            equipmentType_txt = selectedEquipment.getType();
            equipmentType.setText(selectedEquipment.getType());
            fuelType.setText(selectedEquipment.getFuelName());
            fuelId = selectedEquipment.getFuelId();
            previousReading.setText(selectedEquipment.getPrevReading());
            unit.setText(selectedEquipment.getFuelUnit());
            getSize(equipment);
        });
        equipment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every text change, so typing after a pick empties the stored ids. The
                // next submit then fails the equipment check until an item is picked again.
                equipmentId = "";
                equipmentCode = "";
                fuelId = "";
            }
        });
        // Each click reads today's date as the picker's initial selection. The picked value
        // reaches the form only through the datepicker listener.
        date.setOnClickListener(v -> {
            calendar = Calendar.getInstance();
            new DatePickerDialog(FuelRequisitionCreate.this, datepicker, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
        });

        // The time field starts at the hour and minute of the calendar created above, in
        // Constants.hoursMinsFormat.
        time = (Constants.hoursMinsFormat.format(calendar.getTime()));
        cTime.setText(time);
        doneOnce = true;
        // setFilters replaces any filters set on the view before, so timeFilter becomes the only
        // input filter on this field.
        cTime.setFilters(new InputFilter[]{timeFilter});
        cTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // As soon as two characters are present, a colon is appended. For example, typing
                // "0" then "9" yields "09:". The append runs this watcher again with length 3, so
                // nothing more is added.
                if (editable.length() == 2) {
                    editable.append(":");
                }
                time = editable.toString();
            }
        });

        submitBtn.setOnClickListener(v->{
            // The text parses only as ISO yyyy-MM-ddTHH:mm:ss. For example, time "09:30" gives
            // T09:30:00, while "9:30" or "09:" throws, is caught, and leaves dt2 null for the
            // invalid-time check below.
            LocalDateTime dt2 = null;
            LocalDateTime current = null;
            try {
                dt2 = LocalDateTime.parse(date_txt + "T" + time + ":00");
                current = LocalDateTime.now(ZoneId.systemDefault());
            } catch (Exception e) {
                e.printStackTrace();
            }

            String prevReading = previousReading.getText().toString();
            String currReading = currentReading.getText().toString();
            // A blank reading stays 0 here, and the emptiness checks below report it. A
            // non-numeric value ends the handler at once with its own message.
            double previous = 0, current_ = 0;
            try {
                if (!TextUtils.isEmpty(prevReading))
                    previous = Double.parseDouble(previousReading.getText().toString());
                if (!TextUtils.isEmpty(currReading))
                    current_ = Double.parseDouble(currentReading.getText().toString());
            } catch (NumberFormatException e) {
                snackbar = Snackbar.make(baseLayout, "Invalid reading value", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) // HERE Build.VERSION_CODES.M is nothing but a INT constant = 23
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                snackbar.show();
                return;
            }

            // The checks run in this order and only the first failure is shown.
            if (equipment.getText().toString().equalsIgnoreCase("") || TextUtils.isEmpty(equipmentCode)){
                snackbar = Snackbar.make(baseLayout, R.string.equipment_empty, Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) // HERE Build.VERSION_CODES.M is nothing but a INT constant = 23
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                snackbar.show();
            } else if (TextUtils.isEmpty(quantity.getText().toString())){
                snackbar = Snackbar.make(baseLayout, R.string.qty_empty, Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) // HERE Build.VERSION_CODES.M is nothing but a INT constant = 23
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                snackbar.show();
            } else if (TextUtils.isEmpty(previousReading.getText().toString())){
                snackbar = Snackbar.make(baseLayout, R.string.prev_reading_empty, Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) // HERE Build.VERSION_CODES.M is nothing but a INT constant = 23
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                snackbar.show();
            } else if (TextUtils.isEmpty(currentReading.getText().toString())){
                snackbar = Snackbar.make(baseLayout, R.string.cur_reading_empty, Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) // HERE Build.VERSION_CODES.M is nothing but a INT constant = 23
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                snackbar.show();
            } else if (previous >= current_){
                snackbar = Snackbar.make(baseLayout, R.string.curr_small, Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) // HERE Build.VERSION_CODES.M is nothing but a INT constant = 23
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                snackbar.show();
            } else if (approver1List.size()==0 && approver2List.size()==0) {
                snackbar = Snackbar.make(baseLayout, R.string.no_approver, Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) // HERE Build.VERSION_CODES.M is nothing but a INT constant = 23
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                snackbar.show();
            } else if (dt2 == null) {
                snackbar = Snackbar.make(baseLayout, R.string.invalid_time_format, Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) // HERE Build.VERSION_CODES.M is nothing but a INT constant = 23
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                snackbar.show();
            } else if (dt2.isAfter(current)) {
                snackbar = Snackbar.make(baseLayout, "Date/Time cannot be greater than current Date/Time", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) // HERE Build.VERSION_CODES.M is nothing but a INT constant = 23
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                snackbar.show();
            } else {
                saveData();
            }

        });

    }

    private void checkTime() {
        try {
            Date d = Constants.readDateFormat.parse(date.getText().toString());
            d1 = Constants.hoursMinsFormat.parse(date.getText().toString());

            if (!TextUtils.isEmpty(cTime.getText().toString()) && d != null) {
                date_txt = d + cTime.getText().toString();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
            Snackbar.make(baseLayout, R.string.invalid_time_format, Snackbar.LENGTH_LONG);
        }
    }

    /**
     * Sends a GET for the project's master data. Volley delivers both callbacks on the main
     * thread, so they can update views directly.
     */
    private  void getMasterData(){
        loadingDialog.show();
        equipmentList = new ArrayList<>();
        approver1List = new ArrayList<>();
        approver2List = new ArrayList<>();

        // These placeholders are what the approver lists hold until a successful response replaces
        // them.
        approver1List.add(new Users("(select)","","","",""));
        approver2List.add(new Users("(select)","","","",""));

        String url = BASE_URL + "FuelRequisitionMaster?projectId=" + projects.getProjectId();

        StringRequest stringRequest = new StringRequest(url, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // When the status is anything other than "success", the loading dialog is
                // dismissed and an error is shown.
                if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("EquipmentList");
                    // Each array is parsed by Gson and wrapped by Arrays.asList, which yields
                    // fixed-size lists.
                    equipmentList = Arrays.asList(gson.fromJson(jsonArray.toString(), Equipment[].class));

                    JSONArray jsonArray1 = jsonObject.getJSONArray("approver1_DetailsList");
                    approver1List = Arrays.asList(gson.fromJson(jsonArray1.toString(), Users[].class));

                    JSONArray jsonArray2 = jsonObject.getJSONArray("approver2_DetailsList");
                    approver2List = Arrays.asList(gson.fromJson(jsonArray2.toString(), Users[].class));

                    dismissDialog.dismissProgressDialog(loadingDialog);
                    // init runs only on success. After a failed load no adapter is set, so no
                    // equipment can be picked and submit stops at the equipment check.
                    init(1);
                } else {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT).show();
                }
            } catch (Exception e) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                e.printStackTrace();
                Snackbar snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) // HERE Build.VERSION_CODES.M is nothing but a INT constant = 23
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                snackbar.show();
            }
        }, error -> {
            Log.e("VolleyError", error.toString());
            dismissDialog.dismissProgressDialog(loadingDialog);
            Snackbar snackbar = Snackbar.make(baseLayout, R.string.network_error_text, Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) // HERE Build.VERSION_CODES.M is nothing but a INT constant = 23
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            snackbar.show();
        });
        // Allows 180000 ms, that is 180 seconds, per attempt, with Volley's default retry count
        // and backoff.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        Volley.newRequestQueue(getApplicationContext()).add(stringRequest);
    }

    /**
     * Binds the three loaded lists to their views. ArrayAdapter shows each item's toString() text,
     * so that is what the dropdown and spinners display.
     */
    private void init(int id){
        ArrayAdapter<Equipment> equipmentArrayAdapter = new ArrayAdapter<>(getApplicationContext(),R.layout.autocomplete_dropdown_list_layout, equipmentList);
        // A threshold of 1 shows suggestions as soon as one character is typed.
        equipment.setThreshold(1);
        equipment.setAdapter(equipmentArrayAdapter);

        ArrayAdapter<Users> approver1ArrayAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item, approver1List);
        approver1ArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        approver1_spinner.setAdapter(approver1ArrayAdapter);

        ArrayAdapter<Users> approver2ArrayAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item, approver2List);
        approver2ArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        approver2_spinner.setAdapter(approver2ArrayAdapter);

    }

    /**
     * Posts the requisition as form parameters. Most values are copied into locals here, while
     * equipmentCode, approver1, the remarks text and the user and project details are read when
     * Volley calls getParams.
     */
    private void saveData(){
        loadingDialog.show();
        String equipmentName = equipment.getText().toString();
        // With time "09:30" this appends a space, "09:30" and ":00" to date_txt, giving seconds as
        // the server format here expects.
        String dateTime = date_txt + " " + time + ":00";
        Log.d("date time",dateTime);
        String fuelType = fuelId;
        Users approvar2 = (Users) approver1_spinner.getSelectedItem();
        Users approvar3 = (Users) approver2_spinner.getSelectedItem();
        String qty = quantity.getText().toString();
        String previousReading_txt = previousReading.getText().toString();
        String currentReading_txt = currentReading.getText().toString();

        // The first approver is sent empty when the list is empty, nothing is selected, or the
        // selection has the current user's employee id. For example, a user who picks themselves
        // sends approver1 as "". Otherwise the selection's employee id is sent.
        if (approver1List.size()==0 || approvar2 == null)
            approver1 = "";
        else if (approver1List.size()>0 && approvar2.getEmployee_id().equalsIgnoreCase(users.getEmployee_id())) {
            approver1 = "";
        } else {
            approver1 = approvar2.getEmployee_id();
        }
        // The second approver is sent without the self check applied to the first.
        String approver2 = approvar3 == null ? "" : approvar3.getEmployee_id();

        String url = BASE_URL+"FuelRequisitionCreation";

        StringRequest stringRequest = new StringRequest(Request.Method.POST,
                url,
                response -> {
                    try {
                        //converting response to json object
                        JSONObject obj = new JSONObject(response);

                        //if no error in response
                        if (obj.getString("status").equalsIgnoreCase("success")) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            snackbar = Snackbar.make(baseLayout, "Fuel Requisition Created Successfully!", Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) // HERE Build.VERSION_CODES.M is nothing but a INT constant = 23
                                snackbar.getView().setBackgroundColor(getColor(R.color.workInProgress));
                            snackbar.show();
                            // Navigation waits for the success snackbar to close, so the
                            // confirmation is visible before the home screen opens.
                            snackbar.addCallback(new Snackbar.Callback() {
                                @Override
                                public void onDismissed(Snackbar transientBottomBar, int event) {
                                    goHome();
                                }
                            });

                        } else {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            snackbar = Snackbar.make(baseLayout, "Could not submit request!", Snackbar.LENGTH_SHORT);
                            Log.e("Error", obj.getString("status"));
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) // HERE Build.VERSION_CODES.M is nothing but a INT constant = 23
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            snackbar.show();
                        }
                    } catch (JSONException e) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        e.printStackTrace();
                        snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) // HERE Build.VERSION_CODES.M is nothing but a INT constant = 23
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        snackbar.show();
                    }
                }, error -> {
                    dismissDialog.dismissProgressDialog(loadingDialog);
            Log.e("VolleyError", error.toString());
            snackbar = Snackbar.make(baseLayout, "Could not submit!", Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) // HERE Build.VERSION_CODES.M is nothing but a INT constant = 23
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            snackbar.show();
        }) {

            // For a POST, Volley encodes this map as a URL-encoded form body.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("equipmentCode", equipmentCode);
                params.put("equipmentName", equipmentName);
                params.put("fuelType", fuelType);
                params.put("dateTime", dateTime);
                params.put("qty", qty);
                params.put("previousReading", previousReading_txt);
                params.put("currentReading", currentReading_txt);
                params.put("approver1", approver1);
                params.put("approver2", approver2);
                params.put("projectId", projects.getProjectId());
                params.put("userName", users.getUsername());
                params.put("empName", users.getName());
                params.put("userId", users.getUserId());
                params.put("empId", users.getEmployee_id());
                params.put("useridApprovalLevel2Remarks", remarks.getText().toString());

                return params;
            }
        };
        stringRequest.setShouldCache(false);
        // An 18-second timeout with zero retries sends the creation once. A timeout goes to the
        // error branch instead of resending the post.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(18000, 0, 1));
        Volley.newRequestQueue(getApplicationContext()).add(stringRequest);
    }

    /**
     * Reopens the requisition home screen with the same project, user, permission and URL extras
     * this screen received.
     */
    final void goHome() {
        Intent intent = new Intent(getApplicationContext(), FuelRequisitionHomeActivity.class);
        Bundle extras = new Bundle();
        extras.putSerializable("projects",projects);
        extras.putSerializable("users",users);
        extras.putString("BASE_URL",BASE_URL);
        extras.putSerializable("permission", permission);
        intent.putExtras(extras);
        // If the home activity is already in the task, CLEAR_TOP finishes the activities above it,
        // including this form.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    /**
     * Lets the dropdown text grow by one line when it reaches its current maximum. For example,
     * maxLines 2 with 2 lines in use becomes 3.
     */
    private void getSize(AutoCompleteTextView menu) {
        if(menu.getLineCount() == menu.getMaxLines()){
            menu.setMaxLines(menu.getLineCount()+1);
        }
    }

}
