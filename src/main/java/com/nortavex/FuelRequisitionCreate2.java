/*
 * Builds and submits a fuel requisition for one project, either posting it to the server or
 * storing it in the local database when offline. onCreate reads the project, user and base URL
 * from the intent. It then uploads any requisitions stored earlier and loads equipment and
 * approvers from the server, caching them, or from the cache when offline. Choosing equipment
 * fills the type, fuel, unit and previous reading. The submit button validates the form in a fixed
 * order and then hands off to saveData. isConnected is kept by the system check in onCreate and
 * onResume and by the DroidNet callback, which also reloads master data on reconnection.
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
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.droidnet.DroidListener;
import com.droidnet.DroidNet;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nortavex.Database.DataBase;
import com.nortavex.Models.FuelRequisitionApprovalOneModel;
import com.nortavex.Models.FuelRequisitionApprovalTwoModel;
import com.nortavex.Models.FuelRequisitionCreateModel;
import com.nortavex.Models.FuelRequisitionEquipmentModel;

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
 * Implements DroidListener so DroidNet can call onInternetConnectivityChanged; the listener is
 * registered in onCreate and removed in onDestroy.
 */
public class FuelRequisitionCreate2 extends BaseActivity implements DroidListener {

    /**
     * Shared form state. The equipment item click fills the equipment, fuel and selectedEquipment
     * values; onCreate and the date picker set date_txt; the time watcher keeps time; saveData
     * sets approver1 and approver1_name. Submit and saveData read these alongside the visible
     * text, so they change only when an item or date is actually chosen.
     */
    String  equipmentId="",equipmentType_txt="",fuelId="",fuelUnit="",fuelName="",
            date_txt="",equipmentCode="",approver1 = "",time="",approver1_name="",selectedEquipment="";
    TextView projectName;
    EditText date, equipmentType, fuelType, quantity, previousReading, currentReading, unit, remarks, cTime;
    Spinner approver1_spinner, approver2_spinner;
    AutoCompleteTextView equipment;
    Button submitBtn;
    ImageView backBtn;
    Users users;
    Permission permission;
    Projects projects;
    DataBase dataBase;
    Dialog loadingDialog;
    /**
     * These lists are replaced wholesale by getMasterData or showOfflineData and then bound to the
     * adapters by init; submit and saveData read their sizes.
     */
    List<FuelRequisitionApprovalTwoModel> approver2List;
    List<FuelRequisitionApprovalOneModel> approver1List;
    List<FuelRequisitionEquipmentModel> equipmentList;
    Date d1;
    Calendar calendar;
    CoordinatorLayout baseLayout;
    Snackbar snackbar;
    /**
     * BASE_URL comes from the intent extras and prefixes every request path; TAG labels the
     * connectivity log lines.
     */
    private String BASE_URL, TAG = getClass().getSimpleName();
    DismissDialog dismissDialog = new DismissDialog();
    /**
     * Decides in saveData whether a requisition is posted now or stored locally; it stays false
     * when no active network is found.
     */
    private boolean isConnected = false;
    Gson gson;
    private DroidNet mDroidNet;
    /**
     * doneOnce is set before the time filter is attached, so a pasted or restored time goes
     * through the full check instead of being cut to one character; firstTime makes the first
     * connectivity callback skip the master-data reload that onCreate already started.
     */
    boolean doneOnce = false,firstTime=true;

    /**
     * Calendar months are 0-based like the picker's month, so the values pass straight through.
     * The field shows the display format, while date_txt keeps yyyy-MM-dd, the form the submit
     * parse and the dateTime parameter use; picking 7 March 2024 gives month 2 and date_txt
     * 2024-03-07.
     */
    DatePickerDialog.OnDateSetListener datepicker = (view, years, month, dayOfMonth) -> {
        Calendar mCalendar =Calendar.getInstance();
        mCalendar.set(Calendar.YEAR,years);
        mCalendar.set(Calendar.MONTH, month);
        mCalendar.set(Calendar.DAY_OF_MONTH,dayOfMonth);
        date.setText(Constants.readDateFormat.format(mCalendar.getTime()));
        date_txt=new SimpleDateFormat("yyyy-MM-dd").format(mCalendar.getTime());
    };

    // Restricts the time field to a 24-hour HH:mm value
    public InputFilter timeFilter = new InputFilter() {
        // Returning null keeps the edit as typed and returning an empty string drops it. The check
        // builds the text the field would hold after the edit, the old text before dstart plus the
        // new characters plus the old text after dend, and tests it position by position.
        public CharSequence filter(CharSequence src, int start, int end, Spanned dst, int dstart, int dend) {
            // A source longer than one character is cut to its last character, but only while
            // doneOnce is false; onCreate sets doneOnce before attaching this filter. That
            // character is kept only if it is 0 to 2.
            if (src.length()>1 && !doneOnce){
                CharSequence cs=src.subSequence(src.length()-1, src.length());
                if ((cs.charAt(0) >= '0') && (cs.charAt(0) <= '2')) {
                    doneOnce=true;
                    return cs;
                } else {
                    return "";
                }

            }

            // An empty source is a deletion and is accepted without any check, so removing a
            // middle character can leave text such as 0915, which the submit parse then refuses.
            if (src.length() == 0){

                return null;
            }

            // Example: with 09:1 in the field and 5 typed at the end, dstart and dend are 4, so
            // str becomes 09:15 and every check below passes.
            String str = dst.toString().substring(0, dstart);
            str += src.toString().substring(start, end);
            str += dst.toString().substring(dend, dst.length());


            // Anything past the five characters of HH:mm is refused.
            if (str.length() > 5) {
                return "";
            }

            boolean ok = true;

            // Each check runs only for a position that already exists, so partial values such as 1
            // or 09: are accepted while typing.
            if (str.length() > 0) {
                ok &= (str.charAt(0) >= '0') && (str.charAt(0) <= '2');
            }

            if (str.length() > 1) {
                // The second hour digit depends on the first: after 0 or 1 any digit is allowed,
                // after 2 only 0 to 3, so 19 passes and 24 is refused.
                ok &= (str.charAt(0) == '0' || str.charAt(0) == '1') ? (str.charAt(1) >= '0') && (str.charAt(1) <= '9') : (str.charAt(1) >= '0') && (str.charAt(1) <= '3');
            }

            if (str.length() > 2) {
                // Position 2 must be the colon; the watcher's own append also passes through here,
                // for example 09 plus : gives 09:.
                ok &= (str.charAt(2) == ':');
            }

            if (str.length() > 3) {
                // The minutes tens digit must be 0 to 5, so 09:60 is refused here; the units digit
                // below may be any digit.
                ok &= (str.charAt(3) >= '0') && (str.charAt(3) <= '5');
            }

            if (str.length() > 4) {
                ok &= (str.charAt(4) >= '0') && (str.charAt(4) <= '9');
            }

            if (ok)
                return null;
            else
                return "";
        }

    };

    /**
     * Wires the form: reads the extras, prepares the loading dialog and views, starts the upload
     * of stored requisitions and the master-data load, then installs the equipment, date, time and
     * submit listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_fuel_requisition_create, null, false);
        // The form is added at index 0 of the base activity's drawer layout, so the findViewById
        // calls below find its views.
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("Create Requistion");

        // The extras carry the project, user, permission and base URL that the requests and goHome
        // use; the project name line below reads projects directly, so a caller must supply them.
        Bundle b = getIntent().getExtras();
        dataBase=DataBase.getDatabase(getApplicationContext());
        if (b!=null){
            projects=(Projects) b.getSerializable("projects");
            users=(Users) b.getSerializable("users");
            permission=(Permission) b.getSerializable("permission");
            BASE_URL=b.getString("BASE_URL");
        }
        // Takes the network state once here; onResume and the DroidNet callback refresh it later.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            isConnected = activeNetwork.isConnected();
            Log.e(TAG, "isConnected456=" + isConnected);
        }
        loadingDialog=new Dialog(FuelRequisitionCreate2.this);
        mDroidNet=DroidNet.getInstance();
        mDroidNet.addInternetConnectivityListener(this);
        // The user cannot cancel the dialog; the response and error handlers close it through
        // dismissDialog.
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.pmloading_dialog);
        //noinspection ConstantConditions
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        equipment=findViewById(R.id.FReqCreate_equipment_editText);
        projectName=findViewById(R.id.FReqCreate_project);
        equipmentType=findViewById(R.id.FReqCreate_equipmentType_editText);
        fuelType=findViewById(R.id.FReqCreate_fuel_editText);
        unit=findViewById(R.id.FReqCreate_unit_editText);
        baseLayout=findViewById(R.id.FReqCreate_baseLayout);
        quantity=findViewById(R.id.FReqCreate_qty_editText);
        previousReading=findViewById(R.id.FReqCreate_previousReading_editText);
        currentReading=findViewById(R.id.FReqCreate_currentReading_editText);
        approver1_spinner=findViewById(R.id.FReqCreate_approval_spinner);
        approver2_spinner=findViewById(R.id.FReqCreate_approval2_spinner);
        submitBtn=findViewById(R.id.FReqCreate_submit_btn);
        remarks=findViewById(R.id.FReqCreate_remarks_editText);
        backBtn=findViewById(R.id.FReqCreate_back_btn);
        date=findViewById(R.id.FReqCreate_date_editText);
        cTime=findViewById(R.id.FReqCreate_time_editText);

        // Gson reads any Date fields of the master-data models in this M/d/yy hh:mm a pattern.
        GsonBuilder builder = new GsonBuilder();
        builder.setDateFormat("M/d/yy hh:mm a");
        gson= builder.create();
        calendar=Calendar.getInstance();

        backBtn.setOnClickListener(view -> finish());

        projectName.setText(projects.getProjectname());
        date.setText(Constants.readDateFormat.format(calendar.getTime()));
        // date_txt starts at today, so a submit without opening the picker still has a date.
        date_txt = Constants.dateFormat3.format(calendar.getTime());

        // Stored requisitions are uploaded before the master data is requested; the two requests
        // run independently on separate queues.
        if (isConnected) {
            List<FuelRequisitionCreateModel> fuelRequisitionCreateModels = dataBase.fuelRequisitionDao().getFuelRequisitionCreated();
            if (fuelRequisitionCreateModels.size() > 0) {
                syncOfflineData(fuelRequisitionCreateModels);
            }
        }

        // Fills equipmentList and the approver lists from the server when connected, otherwise
        // from the local cache.
        checkDataConnection(isConnected);

        // Fills the dependent fields from the chosen equipment. If the user types text without
        // choosing an item, equipmentCode, fuelId and the other values keep their previous
        // contents, and submit refuses the text until an item is chosen.
        equipment.setOnItemClickListener((adapterView, view, i, l) -> {
            FuelRequisitionEquipmentModel equipmentModel= (FuelRequisitionEquipmentModel) adapterView
                    .getItemAtPosition(i);
            equipmentId=equipmentModel.getId();
            equipmentCode=equipmentModel.getCode();
            // The chosen text is kept so submit can compare it exactly, case included, with what
            // the field holds later.
            selectedEquipment=equipment.getText().toString();
            equipmentType_txt=equipmentModel.getType();
            equipmentType.setText(equipmentModel.getType());
            fuelType.setText(equipmentModel.getFuelName());
            fuelUnit=equipmentModel.getFuelUnit();
            fuelId=equipmentModel.getFuelId();
            fuelName=equipmentModel.getFuelName();
            previousReading.setText(equipmentModel.getPrevReading());
            unit.setText(equipmentModel.getFuelUnit());
            // Gives the field an extra line when the chosen name fills its current maximum.
            getSize(equipment);
        });


        // The picker always opens on today, not on the date already chosen.
        date.setOnClickListener(view -> {
            calendar=Calendar.getInstance();
            new DatePickerDialog(FuelRequisitionCreate2.this, datepicker, calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),calendar.get(Calendar.DAY_OF_MONTH)).show();
        });

       // Starts the time at the current HH:mm. This setText goes through the time filter below
       // only if the filter is already set, and here it is set afterwards, just below.
       time= Constants.hoursMinsFormat.format(calendar.getTime());
        cTime.setText(time);

        doneOnce=true;
        cTime.setFilters(new InputFilter[]{timeFilter});
        cTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Adds the colon once two hour digits are present; the append calls this watcher
                // again with length 3, so it does not repeat. time then holds the whole field
                // text, for example 09:15.
                if (s.length() == 2) s.append(":");
                time=s.toString();
            }
        });

        // Checks run in a fixed order; the first failure shows its message and stops, and saveData
        // runs only when all pass.
        submitBtn.setOnClickListener(view -> {
            LocalDateTime reqTime=null,currTime=null;
            try {
                // Builds an ISO local date-time, for example "2024-03-07T09:15:00". If date_txt or
                // time is malformed, the parse fails and the submit stops with a message.
                reqTime=LocalDateTime.parse(date_txt+"T"+time+":00");
                currTime=LocalDateTime.now(ZoneId.systemDefault());
            }catch (Exception e){
                e.printStackTrace();
                snackbar=Snackbar.make(baseLayout,R.string.invalid_time_format,Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                snackbar.show();
                return;
            }

            // Empty readings stay 0 here; the empty checks below report them before the comparison
            // uses these numbers.
            String prevReading=previousReading.getText().toString();
            String curReading=currentReading.getText().toString();
            double prevReading_txt=0,curReading_txt=0;
            try {
                if (!TextUtils.isEmpty(prevReading)){
                    // Double.parseDouble throws on text that is not a number; the catch below
                    // stops the submit with a message.
                    prevReading_txt=Double.parseDouble(prevReading);
                }
                if (!TextUtils.isEmpty(curReading)){
                    curReading_txt=Double.parseDouble(curReading);
                }
            }catch (NumberFormatException e){
                snackbar=Snackbar.make(baseLayout,"Invalid reading value",Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                snackbar.show();
                return;
            }

            // Any edit to the text after choosing an item makes it differ from selectedEquipment
            // and is refused here.
            if(equipment.getText().toString().equalsIgnoreCase("") || !equipment.getText().toString().equals(selectedEquipment)){//check if equipment is empty
                snackbar=Snackbar.make(baseLayout,R.string.equipment_empty,Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                snackbar.show();
            }else if(TextUtils.isEmpty(quantity.getText().toString())){
                snackbar=Snackbar.make(baseLayout,R.string.qty_empty,Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                snackbar.show();
            }else if(TextUtils.isEmpty(previousReading.getText().toString())){
                snackbar=Snackbar.make(baseLayout,R.string.prev_reading_empty,Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                snackbar.show();
            }else if(TextUtils.isEmpty(currentReading.getText().toString())){
                snackbar=Snackbar.make(baseLayout,R.string.cur_reading_empty,Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                snackbar.show();
            }else if(prevReading_txt>=curReading_txt){
                snackbar=Snackbar.make(baseLayout,R.string.curr_small,Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                snackbar.show();
            }else if(approver1List.size()==0 && approver2List.size()==0){
                snackbar=Snackbar.make(baseLayout,R.string.no_approver,Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                snackbar.show();
            }else if(reqTime!=null && reqTime.isAfter(currTime)){
                snackbar = Snackbar.make(baseLayout, "Date/Time cannot be greater than current Date/Time", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                snackbar.show();
            }else {
                saveData();
            }
        });
    }

    // Uploads the requisitions saved offline one after another
    private void syncOfflineData(List<FuelRequisitionCreateModel> fuelRequisitionCreateModels) {
        final FuelRequisitionCreateModel model = fuelRequisitionCreateModels.get(0);
        String url = BASE_URL + "FuelRequisitionCreation";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url,
                response -> {

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                            // The local row is deleted before moving on, so a row the server
                            // accepted is not sent again.
                            dataBase.fuelRequisitionDao().deleteFuelRequisition(model.getRow_id());
                            fuelRequisitionCreateModels.remove(0);
                            if (fuelRequisitionCreateModels != null) {
                                if (fuelRequisitionCreateModels.size() > 0) syncOfflineData(fuelRequisitionCreateModels);
                                else{
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                    snackbar = Snackbar.make(baseLayout, "Fuel Requisition Created Successfully!", Snackbar.LENGTH_SHORT);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                        snackbar.getView().setBackgroundColor(getColor(R.color.workInProgress));
                                    snackbar.show();
                                }

                            } else{
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                snackbar = Snackbar.make(baseLayout, "Fuel Requisition Created Successfully!", Snackbar.LENGTH_SHORT);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                    snackbar.getView().setBackgroundColor(getColor(R.color.workInProgress));
                                snackbar.show();
                            }
                        } else {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            snackbar = Snackbar.make(baseLayout, "Could not submit request!", Snackbar.LENGTH_SHORT);
                            Log.e("Error", jsonObject.getString("status"));
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            snackbar.show();
                        }


                    } catch (JSONException e) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        e.printStackTrace();
                        snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        snackbar.show();
                    }

                }, error -> {
            dismissDialog.dismissProgressDialog(loadingDialog);
            Log.e("VolleyError", error.toString());
            snackbar = Snackbar.make(baseLayout, "Could not submit!", Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            snackbar.show();
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("equipmentCode", model.getEquipment_code());
                params.put("equipmentName",model.getEquipment_name());
                params.put("fuelType",model.getFuel_type_id());
                params.put("dateTime", model.getDateTime());
                params.put("qty", model.getQuantity());
                params.put("previousReading",model.getPrevious_reading());
                params.put("currentReading",model.getCurrent_reading());
                params.put("approver1", model.getApprover1());
                params.put("approver2", model.getApprover2());
                params.put("projectId", model.getProject_id());
                params.put("userName", model.getUser_name());
                params.put("empName", model.getEmp_name());
                params.put("userId", model.getUser_id());
                // isOnline is 0 for rows that were stored offline, against 1 for direct submits in
                // saveData.
                params.put("isOnline", "0");
                params.put("empId", model.getEmp_id());
                // Remarks travel under the useridApprovalLevel2Remarks key, as in saveData.
                params.put("useridApprovalLevel2Remarks", model.getRemarks());
                return params;
            }
        };
        stringRequest.setShouldCache(false);
        // An 18-second timeout with no retries, so each POST is sent once; a timeout reaches the
        // error handler and ends the run.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(1000*18, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new request queue is created for each request.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }

    private void checkDataConnection(boolean isConnected) {
        if (isConnected) {
            getMasterData();
        } else {
            showOfflineData();
        }
    }

    /**
     * Uses the lists cached by the last successful getMasterData; if the cache holds no approvers,
     * submit reports that there is no approver.
     */
    private void showOfflineData() {
        equipmentList = dataBase.fuelRequisitionDao().getEquipmentList();
        approver1List = dataBase.fuelRequisitionDao().getApprovalOne();
        approver2List = dataBase.fuelRequisitionDao().getApprovalTwo();
        init(1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            isConnected = activeNetwork.isConnected();
            Log.e(TAG, "isConnected456=" + isConnected);
        }
    }

    private void checkTime() {
        try {
            Date d2 = Constants.readDateFormat.parse(date.getText().toString());
            d1 = Constants.hoursMinsFormat.parse(date.getText().toString());
            if (!TextUtils.isEmpty(cTime.getText().toString())) {
                if (d2 != null) {
                    date_txt=(d2)+cTime.getText().toString();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            Snackbar.make(baseLayout,R.string.invalid_time_format,BaseTransientBottomBar.LENGTH_LONG);
        }

    }

    /**
     * Loads equipment and both approver lists for the project in one GET, caches them locally and
     * binds them through init.
     */
    private void getMasterData() {
        loadingDialog.show();
        equipmentList = new ArrayList<>();
        approver1List=new ArrayList<>();
        approver2List=new ArrayList<>();

        // These placeholders are the list contents only until a successful response replaces each
        // list.
        approver1List.add(new FuelRequisitionApprovalOneModel("(select)","","","",""));
        approver2List.add(new FuelRequisitionApprovalTwoModel("(select)","","","",""));

        String URL = BASE_URL+"FuelRequisitionMaster?projectId="+projects.getProjectId();

        StringRequest request=new StringRequest(URL,
                response -> {
                    try {
                        JSONObject object=new JSONObject(response);
                        if(object.getString("status").equalsIgnoreCase("success")){
                            JSONArray jsonArray = object.getJSONArray("EquipmentList");
                            // Arrays.asList gives fixed-size lists backed by the parsed arrays.
                            equipmentList = Arrays.asList(gson.fromJson(jsonArray.toString(),
                                    FuelRequisitionEquipmentModel[].class));

                            JSONArray jsonArray1 = object.getJSONArray("approver1_DetailsList");
                            approver1List = Arrays.asList(gson.fromJson(jsonArray1.toString(),
                                    FuelRequisitionApprovalOneModel[].class));

                            JSONArray jsonArray2 = object.getJSONArray("approver2_DetailsList");
                            approver2List = Arrays.asList(gson.fromJson(jsonArray2.toString(),
                                    FuelRequisitionApprovalTwoModel[].class));

                            // Each cached table is cleared and refilled only when its server list
                            // is non-empty, so an empty list keeps the previous cache for offline
                            // use.
                            if (equipmentList.size() > 0) {
                                dataBase.fuelRequisitionDao().deleteEquipment();
                                dataBase.fuelRequisitionDao().insertEquipment(equipmentList);
                            }
                            if(approver1List.size()>0) {
                                dataBase.fuelRequisitionDao().deleteApprovalOne();
                                dataBase.fuelRequisitionDao().insertApprovalOne(approver1List);
                            }
                            if(approver2List.size()>0) {
                                dataBase.fuelRequisitionDao().deleteApprovalTwo();
                                dataBase.fuelRequisitionDao().insertApprovalTwo(approver2List);
                            }
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            // init runs only on success; on a non-success status or an error the
                            // adapters keep whatever was bound before.
                            init(1);
                        } else {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                    } catch (Exception e) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        e.printStackTrace();
                        Snackbar snackbar = Snackbar.make(baseLayout,
                                R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        snackbar.show();
                    }
                }, error -> {
                    Log.e("VolleyError",error.toString());
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout,
                            R.string.network_error_text, Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    snackbar.show();
                });

        // A three-minute timeout with one retry.
        request.setRetryPolicy(new DefaultRetryPolicy(60000*3,1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        queue.add(request);
    }

    /**
     * Binds the current lists to the equipment suggestions and the two approver spinners; each
     * ArrayAdapter shows its items by their toString, and suggestions appear after one typed
     * character.
     */
    private void init(int i){

        ArrayAdapter<FuelRequisitionEquipmentModel> equipmentAdapter = new ArrayAdapter<>
                (getApplicationContext(), R.layout.autocomplete_dropdown_list_layout,
                        equipmentList);
        equipment.setThreshold(1);
        equipment.setAdapter(equipmentAdapter);

        ArrayAdapter<FuelRequisitionApprovalOneModel> approver1Adapter = new ArrayAdapter<>
                (getApplicationContext(), android.R.layout.simple_spinner_item, approver1List);
        approver1Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        approver1_spinner.setAdapter(approver1Adapter);

        ArrayAdapter<FuelRequisitionApprovalTwoModel> approver2Adapter = new ArrayAdapter<>
                (getApplicationContext(), android.R.layout.simple_spinner_item, approver2List);
        approver2Adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        approver2_spinner.setAdapter(approver2Adapter);
    }


    /**
     * Collects the form into request values and either posts them now or stores them as one row
     * for syncOfflineData to upload later.
     */
    private void saveData() {
        String equipment_txt=equipment.getText().toString();
         // dateTime is date_txt, a space, then HH:mm and seconds, for example 2024-03-07 09:15:00
         // with a date from the picker.
         String  date_time_txt=date_txt+" "+time+":00";
         String  date=this.date.getText().toString();
        Log.d("date time",date_time_txt);
        String  fuelType_txt=fuelId;
        String fuelName_txt=fuelName;
        String  cTime_txt=cTime.getText().toString();
        // The spinner items are the approver models themselves, so the employee ids and names come
        // straight from them.
        FuelRequisitionApprovalOneModel approval1= (FuelRequisitionApprovalOneModel) approver1_spinner.getSelectedItem();
        FuelRequisitionApprovalTwoModel approval2=(FuelRequisitionApprovalTwoModel) approver2_spinner.getSelectedItem();
        String quantity_txt=quantity.getText().toString();
        String previousReading_txt = previousReading.getText().toString();
        String currentReading_txt = currentReading.getText().toString();
        String approver2, approver2_name;

        // The current user cannot be their own first approver
        if(approver1List.size()==0 || approval1==null){
            approver1="";
        }else if(approver1List.size()>0 && approval1.getEmployee_id()
                .equalsIgnoreCase(users.getEmployee_id())){
            approver1="";
            approver1_name="";
        }else {
            approver1 = approval1.getEmployee_id();
            approver1_name=approval1.getName();
        }

        // A missing second selection is sent as an empty string.
        approver2 = approval2 != null ? approval2.getEmployee_id() : "";
        approver2_name = approval2 != null ? approval2.getName() : "";

        // When isConnected is true the requisition is only posted; a post that fails shows an
        // error, keeps the form open and stores nothing.
        if (isConnected){
            loadingDialog.show();
            String url = BASE_URL + "FuelRequisitionCreation";
            StringRequest request = new StringRequest(Request.Method.POST, url,
                    response -> {
                        try {
                            JSONObject object = new JSONObject(response);
                            if (object.getString("status").equalsIgnoreCase("success")) {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                snackbar = Snackbar.make(baseLayout, "Fuel Requisition Created " +
                                        "Successfully!", Snackbar.LENGTH_SHORT);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                    snackbar.getView().setBackgroundColor(getColor(R.color.workInProgress));
                                snackbar.show();
                                // The home screen opens once the success message is dismissed, not
                                // right away.
                                snackbar.addCallback(new BaseTransientBottomBar.BaseCallback<Snackbar>() {
                                    @Override
                                    public void onDismissed(Snackbar transientBottomBar, int event) {
                                        goHome();
                                    }
                                });
                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                snackbar = Snackbar.make(baseLayout, "Could not submit request!", Snackbar.LENGTH_SHORT);
                                Log.e("Error", object.getString("status"));
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                snackbar.show();
                            }


                        } catch (JSONException e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            e.printStackTrace();
                            snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            snackbar.show();
                        }

                    }, error -> {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Log.e("VolleyError", error.toString());
                snackbar = Snackbar.make(baseLayout, "Could not submit!", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                snackbar.show();
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();

                    // equipmentCode, approver1, the project, the user and the remarks are read
                    // when Volley builds the body; the other values were copied when saveData ran.
                    params.put("equipmentCode", equipmentCode);
                    params.put("equipmentName",equipment_txt);
                    params.put("fuelType",fuelType_txt);
                    params.put("dateTime", date_time_txt);
                    params.put("qty", quantity_txt);
                    params.put("previousReading",previousReading_txt);
                    params.put("currentReading",currentReading_txt);
                    params.put("approver1", approver1);
                    params.put("approver2", approver2);
                    params.put("projectId", projects.getProjectId());
                    params.put("userName", users.getUsername());
                    params.put("empName", users.getName());
                    params.put("userId", users.getUserId());
                    params.put("isOnline", "1");
                    params.put("empId", users.getEmployee_id());
                    params.put("useridApprovalLevel2Remarks", remarks.getText().toString());
                    return params;
                }
            };
            request.setShouldCache(false);
            request.setRetryPolicy(new DefaultRetryPolicy(1000*18, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
            queue.add(request);
        }else {
            // The stored row also keeps display values, such as type, fuel name, unit, date, time
            // and approver names, beyond what syncOfflineData sends.
            List<FuelRequisitionCreateModel> fuelRequisitionCreateModels = new ArrayList<>();
            FuelRequisitionCreateModel model = new FuelRequisitionCreateModel();
            model.setEquipment_code(equipmentCode);
            model.setEquipment_name(equipment_txt);
            model.setEquipment_type(equipmentType_txt);
            model.setFuel_type_id(fuelType_txt);
            model.setFuel_name(fuelName_txt);
            model.setFuel_unit(fuelUnit);
            model.setDate(date);
            model.setTime(cTime_txt);
            model.setDateTime(date_time_txt);
            model.setQuantity(quantity_txt);
            model.setPrevious_reading(previousReading_txt);
            model.setCurrent_reading(currentReading_txt);
            model.setApprover1(approver1);
            model.setApprover2(approver2);
            model.setApprover1_name(approver1_name);
            model.setApprover2_name(approver2_name);
            model.setProject_id(projects.getProjectId());
            model.setUser_name(users.getUsername());
            model.setEmp_name(users.getName());
            model.setUser_id(users.getUserId());
            model.setEmp_id(users.getEmployee_id());
            model.setRemarks(remarks.getText().toString());
            fuelRequisitionCreateModels.add(model);
            // Stored as a one-element list; it is uploaded only when this screen is next created
            // with a connection.
            dataBase.fuelRequisitionDao().insertFuelRequisitionCreation(fuelRequisitionCreateModels);
            snackbar = Snackbar.make(baseLayout, "Data Saved Offline Successfully.", Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                snackbar.getView().setBackgroundColor(getColor(R.color.Green));
            snackbar.show();
            // Closes the form right after the row is stored.
            onBackPressed();
        }



    }

    /**
     * Returns to the fuel requisition home with the same project, user, base URL and permission;
     * FLAG_ACTIVITY_CLEAR_TOP removes activities above an existing instance of that screen in the
     * task.
     */
    final void goHome() {
        Intent intent = new Intent(getApplicationContext(), FuelRequisitionHomeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("projects", projects);
        bundle.putSerializable("users", users);
        bundle.putString("BASE_URL", BASE_URL);
        bundle.putSerializable("permission",permission);
        intent.putExtras(bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    // Lets the equipment field grow by a line when its text fills the current lines
    private void getSize(AutoCompleteTextView autoCompleteTextView) {
        // Example: with a maximum of 2 lines and a name wrapping onto 2, the maximum becomes 3.
        if (autoCompleteTextView.getLineCount() == autoCompleteTextView.getMaxLines()) {
            autoCompleteTextView.setMaxLines(autoCompleteTextView.getLineCount() + 1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops DroidNet from calling back into a destroyed activity.
        mDroidNet.removeInternetConnectivityChangeListener(this);
    }

    @Override
    public void onInternetConnectivityChanged(boolean isConnect) {
        isConnected=isConnect;
        if(isConnect && !firstTime){
            getMasterData();
        }
        firstTime=false;
    }
}
