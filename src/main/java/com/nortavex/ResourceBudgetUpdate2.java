/*
 * An Android screen for recording actual resource and labour quantities per vendor for one
 * project. onCreate reads the project, user, permission and base URL from the launching intent,
 * and onResume rebuilds the vendor blocks. When online, the data comes from webservice.getVendors
 * and the ResourceLabourUpdateInfo request; when offline, it comes from the local DataBase.
 * setData draws one block per loaded vendor and createViews adds blank ones, each appending its
 * fields to resourceActualList and vendor_actv_list, which getActualsJSON and updateOffline later
 * walk by position. Submitting posts mainData and actualDetails to SaveResourceLabourActuals when
 * connected, or stores SelectedVendor rows that submitData later sends through getOfflineData and
 * hitApi.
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
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.ArraySet;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nortavex.Database.DataBase;
import com.nortavex.Models.MyApplication;
import com.nortavex.Models.NetworkConnectionReciever;
import com.nortavex.offlineModule.ResourceBudget2;
import com.nortavex.offlineModule.SelectedVendor;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * onCreate registers this activity as the application's connectivity listener, so
 * onNetworkConnectionChanged keeps isConnected current between resumes; onResume also recomputes
 * it directly from ConnectivityManager.
 */
public class ResourceBudgetUpdate2 extends BaseActivity implements NetworkConnectionReciever.ConnectivityReceiverListener {
    /**
     * Container for the vendor blocks. New blocks are always inserted at getChildCount()-1, so
     * they sit before its last child, and every reset removes all children except that last one.
     */
    LinearLayout details_ll;
    TextView projectName;
    /**
     * Every vendor known for the project, used as autocomplete suggestions and as the only lookup
     * table for getVendorId. Online it is passed to webservice.getVendors; offline it is read from
     * vendorDao.
     */
    ArrayList<Vendor> vendorList;
    EditText actualsDate;
    Button addBtn, removeBtn, submitBtn;
    /**
     * One vendor name field per block, in block order. For blocks drawn by setData, index x lines
     * up with selectedVendorList index x, which getActualsJSON relies on.
     */
    ArrayList<AutoCompleteTextView> vendor_actv_list;
    /**
     * Every quantity input across all blocks in display order. getActualsJSON and updateOffline
     * consume it strictly by position, so its order must match the order in which resources are
     * walked.
     */
    ArrayList<TextInputEditText> resourceActualList;
    Projects projects;
    private String TAG = getClass().getSimpleName();
    Users users;
    Webservice webservice;
    String BASE_URL;
    Dialog loadingDialog;
    DatePickerDialog datePickerDialog;
    Calendar calendar;
    int year;
    int month;
    int day;
    /**
     * The picked date in dd-MM-yyyy form, which goes into the payloads, while actualsDate shows
     * the same day as dd-MMM-yyyy.
     */
    String selectedDate;
    ArrayList<SelectedVendor> selectedVendors;
    private ArrayList<SelectedVendor> selectedVendorsList;
    TextInputLayout remarks_til;
    TextInputEditText remarks;
    CoordinatorLayout baseLayout;
    /**
     * Flat list of resources loaded from the server or from stored offline rows. setData slices it
     * into consecutive per-vendor runs, and createViews reads it from the start.
     */
    ArrayList<com.nortavex.offlineModule.Resource> resourceList;
    /**
     * Vendors that arrived with loaded data. setData draws one block per entry, and removeData
     * trims its tail so its indices keep matching the blocks.
     */
    ArrayList<Vendor> selectedVendorList;
    ArrayList<SelectedVendor> list;
    Permission permission;
    private DataBase dataBase;
    private Snackbar snackbar;
    private boolean isConnected;
    ArraySet<String> arraySet;
    ImageView backBtn;
    /**
     * Timestamp in yyyyMMddHHmmss form, taken once in onCreate and stamped into every offline row
     * as last_update_res, so all rows saved from one screen share one value.
     */
    String currentDateTime = "";
    DismissDialog dismissDialog = new DismissDialog();
    Button resetBtn;
    /**
     * Builds the views and wires the listeners only. The first load happens in onResume, which
     * always runs after onCreate.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The screen's layout is inflated and inserted at index 0 of the inherited drawer layout
        // rather than set with setContentView.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View allocation = inflater.inflate(R.layout.activity_resource_budget_update, null, false);
        mDrawerLayout.addView(allocation, 0);
        tittleText.setText("Resource Budget Update");
        Bundle bundle = getIntent().getExtras();
        resourceList = new ArrayList<>();
        arraySet = new ArraySet<>();
        // Without extras, projects, users and BASE_URL stay null, and the projectName and
        // Webservice setup below depend on them.
        if(bundle!= null){
            resourceList = new ArrayList<>();
            users = (Users) getIntent().getExtras().getSerializable("users");
            BASE_URL = getIntent().getExtras().getString("BASE_URL");
            // Passed into setData: while it is false, setData blanks the fields it draws; after
            // each pass setData sets it back to false.
            fromVendor = getIntent().getExtras().getBoolean("fromVendor");
            projects = (Projects) getIntent().getExtras().getSerializable("projects");
           // Only forwarded in the bundles built for the next screens.
           permission = (Permission)  getIntent().getExtras().getSerializable("permission");
        }

        currentDateTime = Constants.getCurrentDateTime("yyyyMMddHHmmss");
        details_ll = findViewById(R.id.resBudUpdate_details_layout);
        projectName = findViewById(R.id.resBudUpdate_projectName);
        actualsDate = findViewById(R.id.resBudUpdate_actualDate);

        addBtn = findViewById(R.id.resBudUpdate_addBtn);
        removeBtn = findViewById(R.id.resBudUpdate_removeBtn);
        submitBtn = findViewById(R.id.resBudUpdate_submitBtn);

        remarks_til = findViewById(R.id.resBudCreate_remarks_til);
        remarks = findViewById(R.id.resBudUpdate_remarks);

        baseLayout = findViewById(R.id.resBudUpdate_baseLayout);
        backBtn = findViewById(R.id.resBudUpdate_back_btn);

        dataBase = DataBase.getDatabase(getApplicationContext());

        MyApplication.getInstance().setConnectivityListener(this);
        resetBtn = findViewById(R.id.resetBtn);

        projectName.setText(projects.getProjectname());
        webservice = new Webservice(BASE_URL,this);

        // Today's date is the initial selection of the picker. The picker opens on today each
        // time, because onDateSet writes only selectedDate and the text and does not change these
        // fields.
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        selectedVendors = new ArrayList<>();

        remarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Typing in remarks clears the "Remarks not entered!" error that submit validation
                // sets.
                remarks_til.setErrorEnabled(false);
                Constants.getSize(remarks);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // The shown date and selectedDate start as today in two formats. For a given day, the
        // first format gives a day-month-name-year text, and the second gives the same day with a
        // two-digit month for the server.
        DateFormat dateFormat_mmm = new SimpleDateFormat("dd-MMM-yyyy");
        Date date = new Date();
        String todayDate_mmm = dateFormat_mmm.format(date);
        actualsDate.setText(todayDate_mmm);

        DateFormat dateFormat_mm = new SimpleDateFormat("dd-MM-yyyy");
        Date date1 = new Date();
        selectedDate = dateFormat_mm.format(date1);
        actualsDate.setOnClickListener(v -> {
            datePickerDialog = new DatePickerDialog(this, dateSetListener, year, month, day);
            datePickerDialog.show();
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Each tap adds a blank block for a new vendor, with inputs sized as createViews decides.
        addBtn.setOnClickListener(v-> {
            createViews();
        });

        // Removes only while at least one block precedes the trailing child. itemNumber minus one
        // equals the number of blocks drawn. For example, two blocks leave itemNumber at 3, so
        // removeData(2) removes child index 1, the last block.
        removeBtn.setOnClickListener(v -> {
            if(details_ll.getChildCount()>1){
                removeData(itemNumber-1);
                itemNumber--;
            }
        });
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Online submit first checks for offline rows still stored for the project. If
                // there are any, it offers to sync them instead of sending the screen.
                if(isConnected) {
                    ArrayList<SelectedVendor> vendors = new ArrayList<>();
                    vendors = (ArrayList<SelectedVendor>) dataBase.updateVendorDao().getVendors(projects.getProjectId());
                    if (!(vendors.size() > 0)) {
                        boolean x = true;
                        ArrayList<String> vendor_arrayList = new ArrayList<>();
                        // Validation stops at the first failing block. Each name must resolve to
                        // an id in vendorList, a "New SubCon" vendor needs remarks, and the same
                        // vendor id may not appear twice.
                        for (int i = 0; i < vendor_actv_list.size(); i++) {
                            String vendorName = vendor_actv_list.get(i).getText().toString();
                            String vendorId = getVendorId(vendorName);
                            if (!TextUtils.isEmpty(vendorId)) {
                                // Worked cases: a block named "New SubCon" with empty remarks
                                // fails both sides and sets the error. "New SubCon 2" with empty
                                // remarks passes, because it is not equal to "New SubCon". Any
                                // other resolved name passes regardless of remarks.
                                if ((vendorName.toLowerCase().contains("New SubCon".toLowerCase()) && remarks.getText().toString() != null && !remarks.getText().toString().isEmpty()) || !vendorName.equalsIgnoreCase("New SubCon")) {
                                    if (!vendor_arrayList.contains(vendorId)) {
                                        vendor_arrayList.add(vendorId);
                                    } else {
                                        Toast.makeText(ResourceBudgetUpdate2.this, "Same Vendor cannot be added again", Toast.LENGTH_SHORT).show();
                                        x = false;
                                        break;
                                    }
                                } else {
                                    remarks_til.setErrorEnabled(true);
                                    remarks_til.setError("Remarks not entered!");
                                    x = false;
                                    break;
                                }
                            } else {
                                Toast.makeText(ResourceBudgetUpdate2.this, "Please enter vendor name", Toast.LENGTH_SHORT).show();
                                x = false;
                                break;
                            }
                        }
                        if (x) {
                            // Submit is disabled to stop repeat taps while the request runs.
                            // updateActuals re-enables it on every response path.
                            submitBtn.setClickable(false);
                            updateActuals();
                        }
                    } else {
                        // An indefinite snackbar stays up until its SYNC NOW action or a
                        // dismissal, so stored rows are sent only on request.
                        snackbar = Snackbar.make(baseLayout, "Update Saved Offline", Snackbar.LENGTH_INDEFINITE);
                        snackbar.setAction("SYNC NOW", view -> {
                            submitData();
                        });
                        snackbar.show();
                    }
                }else{
                    // Offline, the screen is saved locally, with the total field count as the
                    // starting rows-per-vendor figure.
                    updateOffline(resourceActualList.size());
                }
            }
        });
        loadingDialog = new Dialog(this);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        // Gives the loading dialog a transparent window background, so only its content layout
        // shows.
        Objects.requireNonNull(loadingDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Redraws the loaded vendors from the resourceList and selectedVendorList already in
        // memory, with no new fetch. Setting fromVendor keeps setData from blanking fields on this
        // pass, and itemNumber restarts at 1.
        resetBtn.setOnClickListener(view -> {
            int y = details_ll.getChildCount();
            details_ll.removeViews(0, details_ll.getChildCount()-1);
            resourceActualList.clear();
            vendor_actv_list.clear();
            itemNumber = 1;
            fromVendor = true;
            setData();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null)
            isConnected = activeNetwork.isConnected();
        else
            isConnected = false;
        // Keeps the trailing child of details_ll, which new blocks are inserted before.
        details_ll.removeViews(0, details_ll.getChildCount()-1);
        itemNumber = 1;
        showlist(isConnected);
    }

    @Override
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm != null ? cm.getActiveNetworkInfo() : null;
        return activeNetwork != null && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Every list is replaced first, so nothing from an earlier load survives. true loads from the
     * server; false loads from the local DataBase.
     */
    private void showlist(boolean flag) {
        resourceActualList = new ArrayList<>();
        vendor_actv_list = new ArrayList<>();
        vendorList = new ArrayList<>();
        selectedVendorList = new ArrayList<>();
        resourceList = new ArrayList<>();
        selectedVendorsList = new ArrayList<>();
        if (flag) {
            webservice.getVendors(vendorList, loadingDialog, baseLayout, projects);
            getData();
        } else {
            ArrayList<SelectedVendor2> selectedVendorsList_new = new ArrayList<>();

            // Offline suggestions come from the stored vendor table for this project.
            vendorList = (ArrayList<Vendor>) dataBase.vendorDao().getallVendors(projects.getProjectId());

            if (selectedVendorsList.size() > 0) {
                String last_update_res = dataBase.updateVendorDao().getLastRowData(projects.getProjectId()).get(0).getLast_update_res();
                selectedVendorsList = (ArrayList<SelectedVendor>) dataBase.updateVendorDao().getLastSubmittedData(last_update_res);
            }
            // Rows saved offline and not yet synced for this project.
            ArrayList<SelectedVendor2> selectedVendors2 = (ArrayList<SelectedVendor2>) dataBase.updateVendorDao().getVendors2(projects.getProjectId());
            if (selectedVendorsList.size() > 0 && selectedVendors2.size() == 0) {
                for (int i = 0; i < selectedVendorsList.size(); i++) {
                    com.nortavex.offlineModule.Resource value = new com.nortavex.offlineModule.Resource();
                    value.setId(selectedVendorsList.get(i).getResourceId());
                    value.setPlanQty(selectedVendorsList.get(i).getRes_plan());
                    value.setActualQty(selectedVendorsList.get(i).getActual());
                    value.setVendorId(selectedVendorsList.get(i).getVendorId());
                    value.setVendor(selectedVendorsList.get(i).getVendorName());
                    value.setName(selectedVendorsList.get(i).getResourceName());
                    value.setProjectId(selectedVendorsList.get(i).getProjectId());
                    resourceList.add(value);
                }

                for (int i = 0; i < resourceList.size(); i++) {
                    Vendor vendor = new Vendor();
                    vendor.setVendorName(resourceList.get(i).getVendor());
                    vendor.setVendorId(resourceList.get(i).getVendorId());
                    vendor.setProjectId(resourceList.get(i).getProjectId());
                    selectedVendorList.add(vendor);
                }

                Set<Vendor> set = new TreeSet<>(new Comparator<Vendor>() {
                    @Override
                    public int compare(Vendor vendor1, Vendor vendor2) {
                        if (vendor1.getVendorId().equalsIgnoreCase(vendor2.getVendorId())) {
                            return 0;
                        }
                        return 1;
                    }
                });
                set.addAll(selectedVendorList);
                final ArrayList list = new ArrayList(set);
                selectedVendorList.clear();
                selectedVendorList = list;
                setData();
            } else if (selectedVendors2.size() > 0) {
                for (int i = 0; i < selectedVendors2.size(); i++) {
                    com.nortavex.offlineModule.Resource value = new com.nortavex.offlineModule.Resource();
                    value.setId(selectedVendors2.get(i).getResourceId());
                    value.setPlanQty(selectedVendors2.get(i).getRes_plan());
                    value.setActualQty(selectedVendors2.get(i).getActual());
                    value.setVendorId(selectedVendors2.get(i).getVendorId());
                    value.setVendor(selectedVendors2.get(i).getVendorName());
                    value.setName(selectedVendors2.get(i).getResourceName());
                    value.setProjectId(selectedVendors2.get(i).getProjectId());
                    resourceList.add(value);
                }
                for (int i = 0; i < resourceList.size(); i++) {
                    Vendor vendor = new Vendor();
                    vendor.setVendorName(resourceList.get(i).getVendor());
                    vendor.setVendorId(resourceList.get(i).getVendorId());
                    vendor.setProjectId(resourceList.get(i).getProjectId());
                    selectedVendorList.add(vendor);
                }

                Set<Vendor> set = new TreeSet<>(new Comparator<Vendor>() {
                    @Override
                    public int compare(Vendor vendor1, Vendor vendor2) {
                        if (vendor1.getVendorId().equalsIgnoreCase(vendor2.getVendorId())) {
                            return 0;
                        }
                        return 1;
                    }
                });
                set.addAll(selectedVendorList);
                final ArrayList list = new ArrayList(set);
                selectedVendorList.clear();
                selectedVendorList = list;
                setData();
            }
        }
    }
    /**
     * Sends stored rows as two separate requests, one per DAO query result. Each group goes
     * through getOfflineData, which skips empty groups, so zero, one or two requests result.
     */
    private void submitData() {
        ArrayList<SelectedVendor> selectedVendors = new ArrayList<>();
        selectedVendors = (ArrayList<SelectedVendor>) dataBase.updateVendorDao().getOtherVendors(projects.getProjectId());
        getOfflineData(selectedVendors);

        ArrayList<SelectedVendor> selectedVendors_last = new ArrayList<>();
        selectedVendors_last = (ArrayList<SelectedVendor>) dataBase.updateVendorDao().getLastVendors(projects.getProjectId());
        getOfflineData(selectedVendors_last);

    }

    @Override
    public void getOfflineData(ArrayList<SelectedVendor> selectedVendors) {
        if (selectedVendors.size() > 0) {
            ArrayList<SelectedVendor> maindataJsonList = selectedVendors;
            JSONObject mainJsonobject = new JSONObject();
            try {
                mainJsonobject.put("pId", selectedVendors.get(0).getProjectId());
                mainJsonobject.put("date", selectedVendors.get(0).getDate());
                mainJsonobject.put("remarks", selectedVendors.get(0).getRemark());
                mainJsonobject.put("userId", selectedVendors.get(0).getUid());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JSONArray actualArray = new JSONArray();
            for (int i = 0; i < selectedVendors.size(); i++) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("vendorId", selectedVendors.get(i).getVendorId());
                    jsonObject.put("resourceId", selectedVendors.get(i).getResourceId());
                    jsonObject.put("resourceName", selectedVendors.get(i).getResourceName());
                    jsonObject.put("plan", selectedVendors.get(i).getRes_plan());
                    jsonObject.put("actual", selectedVendors.get(i).getActual());
                    actualArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            hitApi(mainJsonobject, actualArray, maindataJsonList);
        }
    }

    @Override
    public void hitApi(JSONObject mainJsonobject, JSONArray actualArray, ArrayList<SelectedVendor> maindataJsonList) {
        String REST_URL = BASE_URL + "SaveResourceLabourActuals";
        final StringRequest stringRequest = new StringRequest(StringRequest.Method.POST, REST_URL,
                new com.android.volley.Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar.make(baseLayout, "Actuals Created!", Snackbar.LENGTH_SHORT);
                                // Deletes the rows only after the server confirms them, so a
                                // failed send never loses data.
                                delteVender(maindataJsonList);
                                // getColor(int) on a Context needs API 23, hence the version check
                                // around every snackbar tint.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                    snackbar.getView().setBackgroundColor(getColor(R.color.workInProgress));
                                snackbar.show();
                                // After a successful sync, the input on the screen is validated
                                // and then either submitted or saved offline.
                                dataoffline();

                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar.make(baseLayout, jsonObject.getString("status"), Snackbar.LENGTH_LONG);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                snackbar.show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout,
                                    "Error occurred in fetching Data!", Snackbar.LENGTH_LONG);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            snackbar.show();
                        }
                    }
                }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout,
                        "Could not connect to the Server!", Snackbar.LENGTH_LONG);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                snackbar.show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> param = new HashMap<>();

                param.put("mainData", String.valueOf(mainJsonobject));
                param.put("actualDetails", String.valueOf(actualArray));
                System.out.println("RES_PARAMS:" + param);
                return param;
            }
        };
        // Together with the cache clear below, no cached response can stand in for a fresh one.
        // Each call builds a new RequestQueue.
        stringRequest.setShouldCache(false);
        // 18-second timeout and zero retries, so a slow server produces one error callback and no
        // duplicate posts.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(18000, 0, 1.0f));
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
        Cache cache = requestQueue.getCache();
        cache.clear();
    }
    /**
     * Repeats the submit validation on the current screen. If it passes, the screen is posted with
     * updateActuals. If it fails, the warning is shown and the screen is saved offline instead.
     */
    public void dataoffline(){
        boolean x = true;
        ArrayList<String> vendor_arrayList = new ArrayList<>();
        for (int i = 0; i < vendor_actv_list.size(); i++) {
            String vendorName = vendor_actv_list.get(i).getText().toString();
            String vendorId = getVendorId(vendorName);
            if (!TextUtils.isEmpty(vendorId)) {
                if ((vendorName.toLowerCase().contains("New SubCon".toLowerCase()) && remarks.getText().toString() != null && !remarks.getText().toString().isEmpty()) || !vendorName.equalsIgnoreCase("New SubCon")) {
                    if(!vendor_arrayList.contains(vendorId)){
                        vendor_arrayList.add(vendorId);
                    }else{
                        Toast.makeText(ResourceBudgetUpdate2.this, "Same Vendor cannot be added again",Toast.LENGTH_SHORT).show();
                        x = false;
                        break;
                    }
                } else {
                    remarks_til.setErrorEnabled(true);
                    remarks_til.setError("Remarks not entered!");
                    x = false;
                    break;
                }
            }
            else{
                Toast.makeText(ResourceBudgetUpdate2.this, "Please enter vendor name",Toast.LENGTH_SHORT).show();
                x = false;
                break;
            }
        }
        if (x) {
            submitBtn.setClickable(false);
            updateActuals();
        }else {
            updateOffline(resourceActualList.size());
        }
    }


    @Override
    public void delteVender(ArrayList<SelectedVendor> maindataJsonList){
        for(int i=0;i<maindataJsonList.size();i++){
            dataBase.updateVendorDao().delete(projects.getProjectId(),maindataJsonList.get(i).getVendorId());
        }
    }
    /**
     * Builds one SelectedVendor row per input field and stores them all, then returns to
     * ResourceBudget2. The outer while repeats full passes over the vendor blocks until index j
     * has used every field.
     */
    private void updateOffline(int rowsPerVendor) {
        JSONArray actualDetails = new JSONArray();
        List<SelectedVendor> list = new ArrayList<>();

        int j = 0;
        while (j < resourceActualList.size()){
            for (int k = 0; k < vendor_actv_list.size(); k++) {
                String vendorName = vendor_actv_list.get(k).getText().toString();
                String vendorId = getVendorId(vendorName);
                // A block named "new subcon" in any case with empty remarks stops the save with a
                // toast. This happens before the DAO calls, so nothing is stored.
                if ((vendorName.toLowerCase().equalsIgnoreCase("new subcon")) && remarks.getText().toString().isEmpty()){
                    Toast.makeText(getApplicationContext(),"Remarks couldn't blank",Toast.LENGTH_SHORT).show();
                    return;
                }

                // Its return value is discarded; the call only updates loopCount.
                showlist_in_chunk(resourceList);

                // If resourceList holds more rows than there are fields, the per-vendor count
                // becomes half the list. For example, 8 resources against 6 fields gives
                // rowsPerVendor=4.
                if(resourceList.size()>rowsPerVendor){
                    rowsPerVendor = resourceList.size()/2;
                }

                // Uses resourceList entries 0..rowsPerVendor-1 for every vendor. Each vendor is
                // stored against the first vendor's resources, each paired with its own next field
                // in order.
                for (int i = 0; i < rowsPerVendor; i++) {
                    com.nortavex.offlineModule.Resource val = resourceList.get(i);
                    // j is shared across vendors, so each vendor takes the next rowsPerVendor
                    // fields. For example, two vendors with rowsPerVendor 3 take fields 0-2 and
                    // 3-5.
                    String act = resourceActualList.get(j).getText().toString();
                    // Blank inputs are stored as "0" so every row carries a number.
                    if(act.isEmpty() || TextUtils.isEmpty(act)){
                        act = "0";
                    }
                    SelectedVendor value = new SelectedVendor();
                    value.setDate(selectedDate);
                    value.setRemark(remarks.getText().toString());
                    value.setUid(users.getUserId());
                    value.setVendorName(vendorName);
                    value.setResourceId(val.getId());
                    value.setVendorId(vendorId);
                    value.setRes_plan(val.getPlanQty());
                    value.setProjectId(val.getProjectId());
                    value.setResourceName(val.getName());
                    // Stamps the row with the timestamp taken when the screen was created.
                    value.setLast_update_res(currentDateTime);


                    val.setUserId(users.getUserId());
                    value.setActual(act);
                    list.add(value);
                    j++;
                }
            }
        }
        // The project flag is updated before the rows are inserted, and the submit button is
        // re-enabled because no request is pending.
        dataBase.updateVendorDao().updateResource(projects.getProjectId(),"1");
        dataBase.updateVendorDao().insertVendorAll(list);
        submitBtn.setClickable(true);
        Snackbar snackbar = Snackbar.make(baseLayout, "Actuals Created & Saved Offline", Snackbar.LENGTH_SHORT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            snackbar.getView().setBackgroundColor(getColor(R.color.workInProgress));
        snackbar.show();

        // ResourceBudget2 is told this was not an online update. FLAG_ACTIVITY_CLEAR_TOP reuses an
        // existing instance of it in the back stack.
        final Bundle bundle = new Bundle();
        final Intent intent = new Intent(getApplicationContext(), ResourceBudget2.class);
        bundle.putSerializable("projects", projects);
        bundle.putSerializable("users", users);
        bundle.putSerializable("permission", permission);
        bundle.putString("BASE_URL", BASE_URL);
        bundle.putBoolean("online_update",false);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);
        // Navigation waits for the snackbar to be dismissed, so the confirmation stays visible
        // first.
        snackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                startActivity(intent);
            }
        });
    }
    /**
     * Returns the list it was given. When the list is non-empty, it also sets the shared field
     * loopCount to list.size() / 7. For example, 15 resources give 2, and an empty or null list
     * leaves the previous value.
     */
    public List<com.nortavex.offlineModule.Resource> showlist_in_chunk(ArrayList<com.nortavex.offlineModule.Resource> list){
        if(list != null && list.size() >0){
            loopCount = list.size() / 7;
        }
        int j=0;
        for(int i=0;i<loopCount;i++){
            if(j<loopCount){
                if (j == 0) {
                    int c=0;
                    int d = 6;
                    for (int x = c; x < d; x++) {

                        if (x == d) {
                            c = d;
                            d = d + 7;
                            j++;
                        }
                    }
                }
                else {
                    int c=-7;
                    int d = 0;
                    for (int x = c; x < d; x++) {

                        if (x == d) {
                            c = d;
                            d = d + 7;
                            j++;
                        }
                    }
                }
            }else{
                if(j==loopCount){
                    int g = list.size() - 7;
                    int h = g-7;
                    for(int f=h;f<g;f++){

                    }
                }
            }
        }
        return list;
    }
    /**
     * Splits list into consecutive sublists of size elements, keeping their order, with a shorter
     * last sublist when the size does not divide evenly. For example, 7 items with size 3 give
     * sublists of 3, 3 and 1. An empty list gives an empty result.
     */
    public static <T> List<List<T>> chunk(List<T> list, int size) {
        // calculate size of list
        int sizeOfList = list.size();
        // number of chunks, used as initial capacity
        int chunkCount = (int) Math.ceil((double) sizeOfList / size);
        // chunk index -> chunk
        Map<Integer, List<T>> chunkedData = new HashMap<>(chunkCount);
        List<List<T>> result = new ArrayList<>(chunkCount);
        for (int i = 0; i < sizeOfList; i++) {
            // each element goes to the chunk at index i / size, created on first use
            chunkedData.computeIfAbsent(
                    i / size,
                    k -> {
                        List<T> tmp = new ArrayList<>();
                        // Chunks are added to result the first time their index is seen. Because i
                        // rises, result ends up in chunk-index order.
                        result.add(tmp);
                        return tmp;
                    }
            )
                    .add(list.get(i));
        }
        return result;
    }
    /**
     * Deletes stored rows for the project, one call per entry of the list field.
     */
    public void deleteVendor() {
        for (int i = 0; i < list.size(); i++) {
            dataBase.updateVendorDao().delete(projects.getProjectId(), list.get(i).getVendorId());
        }
    }
    /**
     * Sets up fresh input lists and loads from the server, as the online branch of showlist does,
     * but leaves the other lists untouched.
     */
    private void init(){
        resourceActualList = new ArrayList<>();
        vendor_actv_list = new ArrayList<>();
        vendorList = new ArrayList<>();
        webservice.getVendors(vendorList,loadingDialog,baseLayout,projects);
        getData();
    }
    /**
     * 1-based label for the next block. It goes up once per block drawn, so after n blocks it is
     * n+1; removeBtn and reset depend on this.
     */
    int itemNumber = 1;
    boolean fromVendor=false;
    /**
     * Draws one block per vendor in selectedVendorList. x walks resourceList across all vendors,
     * so vendor i gets the next resourceList.size()/selectedVendorList.size() entries. This
     * presumes resourceList is grouped by vendor in the same order.
     */
    private void setData(){
        int x = 0;
        for(int i=0;i<selectedVendorList.size();i++){
            int getcount = 0;
            Vendor vendor = selectedVendorList.get(i);
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if(inflater != null){
                View view = inflater.inflate(R.layout.resource_details_ll,details_ll,false);
                AutoCompleteTextView vendor_actv = view.findViewById(R.id.res_ll_vendor);
                TextView number = view.findViewById(R.id.res_ll_number);
                number.setText(itemNumber+". ");
                LinearLayout linearLayout = view.findViewById(R.id.resourcedetails_linearLayout);

                // Resources per vendor, using integer division. For example, 7 resources over 2
                // vendors give 3, and the seventh resource is never drawn.
                int resizeCount = resourceList.size()/selectedVendorList.size();

                // Each row holds two resources, plan and actual, so the row count rounds up. For
                // example, 3 resources per vendor give 2 rows.
                int s = (int) Math.ceil(resizeCount / 2.0);
                System.out.println("size:::::::::;"+s);
                int count = 0;

                for(int j=0;j<s;j++){
                    System.out.println("count:"+count);
                    View resourceView = inflater.inflate(R.layout.resource_details_ll_resource,linearLayout,false);
                    TextInputEditText plan, actual;
                    plan = resourceView.findViewById(R.id.res_ll_plan);

                    TextInputLayout plan_til, actual_til;
                    plan_til = resourceView.findViewById(R.id.res_ll_plan_til);
                    actual = resourceView.findViewById(R.id.res_ll_actual);
                    actual_til = resourceView.findViewById(R.id.res_ll_actual_til);
                    // The second input of a row stays hidden unless the row has a second resource,
                    // as decided below.
                    actual.setVisibility(View.GONE);
                    actual_til.setVisibility(View.GONE);
                    Log.e(TAG, "val1=" + (getcount + i));

                    com.nortavex.offlineModule.Resource resource = resourceList.get(x);

                    // Resource names must be non-empty, because substring(0,1) throws on an empty
                    // name. For example, "LABOUR" gets the hint "Labour Actual".
                    plan_til.setHint(resource.getName().substring(0,1).toUpperCase() + resource.getName().substring(1).toLowerCase() + " Actual");

                    Log.e(TAG, "getcount=" + getcount + ",x=" + i + ",fetchCount=" + x);
                    getcount++;
                    x++;
                    if(resource.getActualQty() == null){
                        resource.setActualQty("");
                    }
                    // A normal draw blanks the field. After reset, fromVendor is true, so the
                    // field is left as inflated.
                    if(!fromVendor) {
                        plan.setText("");
                    }
                    resourceActualList.add(plan);

                    // This checks the parity of the whole resourceList, not of the per-vendor
                    // count. For example, with 6 resources over 2 vendors, the parity is even, so
                    // the check below decides.
                    if(j == s-1 && (resourceList.size()%2 != 0)){
                        actual_til.setVisibility(View.GONE);
                        actual.setVisibility(View.GONE);
                    }else{
                        int resourcesPerVendor = resourceList.size()/selectedVendorList.size();
                        // The second input is shown only while this vendor still has resources
                        // left. Tracing 3 per vendor: row 0 takes x=0 and x=1, and row 1 takes
                        // x=2, after which getcount is 3, so its second input stays hidden.
                        if(resourcesPerVendor > getcount){
                            Log.e(TAG, "getcount1=" + getcount + ",x=" + i + ",fetchCount=" + x);
                            resource = resourceList.get(x);
                            x++;
                            getcount ++;
                            actual.setVisibility(View.VISIBLE);
                            actual_til.setVisibility(View.VISIBLE);
                            if(resource.getActualQty() == null){
                                resource.setActualQty("");
                            }
                            if(!fromVendor) {
                                actual.setText(resource.getActualQty());
                            }
                            actual_til.setHint(resource.getName().substring(0,1).toUpperCase() + resource.getName().substring(1).toLowerCase() + " Actual");
                            if(!fromVendor){
                                actual.setText("");
                            }
                            resourceActualList.add(actual);
                        }
                    }

                    linearLayout.addView(resourceView);
                    count+=2;
                }
                // Online blocks suggest every project vendor, while offline blocks suggest only
                // the vendors that came with loaded data. Threshold 1 shows suggestions after one
                // typed character.
                if(isConnected){
                    ArrayAdapter<Vendor> vendorAdapter = new ArrayAdapter<Vendor>(getApplicationContext(), R.layout.autocomplete_dropdown_list_layout, vendorList);
                    vendor_actv.setThreshold(1);
                    vendor_actv.setAdapter(vendorAdapter);
                    vendor_actv.setText(vendor.getVendorName());
                    vendor_actv_list.add(vendor_actv);
                    details_ll.addView(view,details_ll.getChildCount()-1);

                }else {
                    ArrayAdapter<Vendor> vendorAdapter = new ArrayAdapter<Vendor>(getApplicationContext(), R.layout.autocomplete_dropdown_list_layout, selectedVendorList);
                    vendor_actv.setThreshold(1);
                    vendor_actv.setAdapter(vendorAdapter);
                    vendor_actv.setText(vendor.getVendorName());
                    vendor_actv_list.add(vendor_actv);
                    details_ll.addView(view,details_ll.getChildCount()-1);
                }

            }
            // Counts the vendor even if the inflater was unavailable, so labels keep matching
            // selectedVendorList positions.
            itemNumber++;

        }
        // Ends any reset pass, so the next draw blanks its fields again.
        fromVendor=false;

    }
/**
 * Adds one blank block for a new vendor, with an empty name field that suggests from vendorList in
 * both modes.
 */
private void createViews(){
    LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    if(inflater != null){
        View view = inflater.inflate(R.layout.resource_details_ll,details_ll,false);
        AutoCompleteTextView vendor_actv = view.findViewById(R.id.res_ll_vendor);
        TextView number = view.findViewById(R.id.res_ll_number);
        number.setText(itemNumber+". ");
        LinearLayout linearLayout = view.findViewById(R.id.resourcedetails_linearLayout);

        int s=0;
        int resizeCount = 0;
        // Online, the block gets an input for every entry of resourceList. Offline, it gets the
        // per-vendor count. Offline with nothing loaded, s stays 0 and the block has only a vendor
        // field.
        if(isConnected){
            resizeCount = resourceList.size();
            s = (int) Math.ceil(resizeCount / 2.0);
        }else {
            if (resourceList.size() > 0 && selectedVendorList.size() > 0) {
                resizeCount = resourceList.size() / selectedVendorList.size();

                s = (int) Math.ceil(resizeCount / 2.0);
            }
        }

        int g=0;

        // g walks resourceList in pairs: row j uses entries g-1 and g. For example, with
        // resizeCount 5, s is 3, and the rows use entries 0 and 1, 2 and 3, then 4 alone, with the
        // last second input hidden because 5 is odd.
        for(int j=0;j<s;j++){
            g = g+1;
            if(g<=resourceList.size()){
                View resourceView = inflater.inflate(R.layout.resource_details_ll_resource,linearLayout,false);
                TextInputEditText plan, actual;
                plan = resourceView.findViewById(R.id.res_ll_plan);

                TextInputLayout plan_til, actual_til;
                plan_til = resourceView.findViewById(R.id.res_ll_plan_til);
                actual = resourceView.findViewById(R.id.res_ll_actual);
                actual_til = resourceView.findViewById(R.id.res_ll_actual_til);

                com.nortavex.offlineModule.Resource resource = resourceList.get(g-1);

                plan_til.setHint(resource.getName().substring(0,1).toUpperCase() + resource.getName().substring(1).toLowerCase() + " Actual");

                // Inputs are appended in row order, plan first, so this block's fields follow
                // every earlier block's fields in resourceActualList.
                resourceActualList.add(plan);

                if(j == s-1 && (resizeCount%2 != 0)){
                    actual_til.setVisibility(View.GONE);
                    actual.setVisibility(View.GONE);
                }else{
                    resource = resourceList.get(g);
                    actual_til.setHint(resource.getName().substring(0,1).toUpperCase() + resource.getName().substring(1).toLowerCase() + " Actual");
                    resourceActualList.add(actual);
                }
                linearLayout.addView(resourceView);
                g = g+1;
            }
        }
        ArrayAdapter<Vendor> vendorAdapter = new ArrayAdapter<Vendor>(getApplicationContext(), android.R.layout.simple_selectable_list_item, vendorList);
        vendor_actv.setThreshold(1);
        vendor_actv.setAdapter(vendorAdapter);
        vendor_actv_list.add(vendor_actv);
        details_ll.addView(view,details_ll.getChildCount()-1);
        itemNumber++;
    }
}
    /**
     * Removes the last block and its input fields. The fields dropped are the trailing ones that
     * sit inside the removed block.
     */
    private void removeData(int position){
        View block = details_ll.getChildAt(position-1);
        details_ll.removeViewAt(position-1);

        // The tail of selectedVendorList is dropped only when the removed block was one drawn from
        // loaded data. Blocks from createViews have no entry there, so the two lists stay
        // index-aligned.
        if(position-1<selectedVendorList.size()){
            selectedVendorList.remove(selectedVendorList.size()-1);
        }
        vendor_actv_list.remove(position-1);

        int start = resourceActualList.size();
        // Counts back from the end while the fields belong to the removed block. For example, with
        // 6 fields where the last 2 are inside it, start ends at 4 and fields 4 and 5 are removed.
        while (start > 0 && isInBlock(resourceActualList.get(start-1), block)) {
            start--;
        }

        for(int i=resourceActualList.size()-1;i>=start;i--){
            resourceActualList.remove(i);
        }
    }
    /**
     * Follows the parent chain from field upward. The loop ends when a parent is not a View, such
     * as the root's non-View parent or null, so a field that is not attached under block returns
     * false.
     */
    private boolean isInBlock(View field, View block) {
        for (Object v = field; v instanceof View; v = ((View) v).getParent()) {
            if (v == block) {
                return true;
            }
        }
        return false;
    }
    private void getData(){
        // The loading dialog stays up until a success response or a failure handler dismisses it.
        loadingDialog.show();
        resourceList = new ArrayList<>();
        selectedVendorList = new ArrayList<>();
        // GET request for the project and user, whose response provides resources with their
        // loaded actuals, the remarks, and the vendors that have data.
        String UPDATE_INFO_URL = BASE_URL+"ResourceLabourUpdateInfo?programid="+projects.getProjectId()+"&userid="+users.getUserId();
        StringRequest stringRequest = new StringRequest(UPDATE_INFO_URL, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println("UPDATE_INFO_URL:::::::::::"+UPDATE_INFO_URL);
                    JSONObject jsonObject = new JSONObject(response);

                    if(jsonObject.getString("status").equalsIgnoreCase("success")){
                        // Every actualsList entry becomes a Resource marked "update". A missing
                        // key makes getString throw, and the catch below shows the error snackbar.
                        JSONArray jsonArray = jsonObject.getJSONArray("actualsList");

                        for(int i=0;i<jsonArray.length();i++){
                            JSONObject object = jsonArray.getJSONObject(i);

                            com.nortavex.offlineModule.Resource res = new com.nortavex.offlineModule.Resource();
                            res.setId(object.getString("resourceId"));
                            res.setPlanQty(object.getString("plan"));
                            res.setActualQty(object.getString("actual"));
                            res.setVendorId(object.getString("vendorId"));
                            res.setName(object.getString("resourceName"));
                            res.setFlag_for_add_or_update("update");
                            resourceList.add(res);
                        }
                        // Only the first mainlist entry is read, and its remarks replace the
                        // remarks field text.
                        JSONObject object1 = jsonObject.getJSONArray("mainlist").getJSONObject(0);

                        Resource resource = new Resource();
                        resource.setRemarks(object1.getString("remarks"));
                        remarks.setText(resource.getRemarks());

                        System.out.println("resourceList size:::::"+resourceList.size());

                        // Vendor entries use optString, so a missing id or name becomes "" instead
                        // of failing the parse. Each entry is appended to selectedVendorList in
                        // response order, and that order decides the block order in setData.
                        JSONArray array = jsonObject.getJSONArray("vendorList");
                        for(int j=0;j<array.length();j++){
                            JSONObject object =  array.getJSONObject(j);
                            Vendor value1 = new Vendor();
                            SelectedVendor2 value = new SelectedVendor2();
                            value.setVendorId(object.optString("vendorId",""));
                            value.setVendorName(object.optString("vendorName",""));
                            value.setProjectId(projects.getProjectId());
                            value1.setVendorId(object.optString("vendorId",""));
                            value1.setProjectId(projects.getProjectId());
                            value1.setVendorName(object.optString("vendorName",""));
                            Set<Vendor> set = new TreeSet<>(new Comparator<Vendor>() {
                                @Override
                                public int compare(Vendor vendor, Vendor t1) {
                                    if (vendor.getVendorId().equalsIgnoreCase(t1.getVendorId())) {
                                        return 0;
                                    }
                                    return 1;
                                }
                            });
                            set.addAll(selectedVendorList);
                            final ArrayList list = new ArrayList(set);
                            selectedVendorList.clear();
                            selectedVendorList = list;
                            selectedVendorList.add(value1);
                        }

                        dismissDialog.dismissProgressDialog(loadingDialog);
                        // Blocks are drawn only after both lists are filled. setData splits
                        // resourceList by the vendor count found here.
                        setData();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching response from the server!", Snackbar.LENGTH_LONG);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    snackbar.show();
                }
            }
        }, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "Could not connect to the Server!", Snackbar.LENGTH_LONG);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                snackbar.show();
            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
        Cache cache = requestQueue.getCache();
        cache.clear();
    }
    /**
     * The picked day is formatted twice: once for display and once as selectedDate for the
     * payloads. Calendar.set takes the 0-based month that DatePicker reports, so no adjustment is
     * needed.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            Calendar calendar_new = Calendar.getInstance();
            calendar_new.set(year, month, dayOfMonth);
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy");
            String date_to_show = simpleDateFormat.format(calendar_new.getTime());

            SimpleDateFormat simpleDateFormat_mm = new SimpleDateFormat("dd-MM-yyyy");
            selectedDate = simpleDateFormat_mm.format(calendar_new.getTime());
            actualsDate.setText(date_to_show);
        }
    };
    /**
     * Set by showlist_in_chunk from the resource count divided by 7.
     */
    int loopCount = 0;
    /**
     * Both payload strings are built before any request. A null string means an exception was
     * caught while building it, and that path shows an error whose RETRY action closes the screen.
     */
    private void updateActuals() {
        loadingDialog.show();
        String mainData = getMainDataJSON();
        String actualDetails = getActualsJSON();
        if(mainData != null && actualDetails != null){
            String REST_URL = BASE_URL+"SaveResourceLabourActuals";
            StringRequest stringRequest = new StringRequest(StringRequest.Method.POST, REST_URL, new com.android.volley.Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);

                        // On success, the screen returns to ResourceBudget once the snackbar is
                        // dismissed. Every branch re-enables submit, which the validation step
                        // disabled.
                        if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                            submitBtn.setClickable(true);
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "Actuals Updated!", Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                snackbar.getView().setBackgroundColor(getColor(R.color.workInProgress));
                            snackbar.show();

                            final Bundle bundle = new Bundle();
                            final Intent intent = new Intent(getApplicationContext(), ResourceBudget.class);
                            bundle.putSerializable("projects", projects);
                            bundle.putSerializable("users", users);
                            bundle.putSerializable("permission", permission);
                            bundle.putString("BASE_URL", BASE_URL);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtras(bundle);
                            snackbar.addCallback(new Snackbar.Callback() {
                                @Override
                                public void onDismissed(Snackbar snackbar, int event) {
                                    startActivity(intent);
                                }
                            });
                        } else {
                            submitBtn.setClickable(true);
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, jsonObject.getString("status"), Snackbar.LENGTH_LONG);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            snackbar.show();
                        }
                    } catch (Exception e) {
                        submitBtn.setClickable(true);
                        e.printStackTrace();
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout,
                                "Error occurred in fetching Data!", Snackbar.LENGTH_LONG);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        snackbar.show();
                    }
                }
            }, new com.android.volley.Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    submitBtn.setClickable(true);
                    Log.e("VolleyError", error.toString());
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout,
                            "Could not connect to the Server!", Snackbar.LENGTH_LONG);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    snackbar.show();
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> param = new HashMap<>();
                    param.put("mainData", mainData);
                    param.put("actualDetails", actualDetails);
                    return param;
                }
            };
            stringRequest.setShouldCache(false);
            // Same policy as hitApi: 18-second timeout and no retries, so one tap produces at most
            // one post.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(18000, 0, 1.0f));
            RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
            requestQueue.add(stringRequest);
            Cache cache = requestQueue.getCache();
            cache.clear();
        }else {
            submitBtn.setClickable(true);
            Snackbar snackbar = Snackbar.make(baseLayout, "Something went wrong!", Snackbar.LENGTH_LONG);
            snackbar.setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                snackbar.setActionTextColor(getColor(R.color.textWhite));
            }
            snackbar.show();
        }
    }
    /**
     * Header object with project id, dd-MM-yyyy date, remarks and user id. Returns null only if
     * building it throws.
     */
    private String getMainDataJSON()  {
        JSONObject mainData = new JSONObject();
        try{
            mainData.put("pId",projects.getProjectId());
            mainData.put("date",selectedDate);
            mainData.put("remarks",remarks.getText().toString());
            mainData.put("userId",users.getUserId());
            System.out.println("mainData JSON::::: "+mainData.toString());
            return mainData.toString();
        }catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Matches input fields to resources by walking resourceActualList with one shared index i. For
     * blocks that came from the server or offline data, the resources of the block's loaded vendor
     * are sent under the vendor now entered. For vendors added with createViews (x past selectedVendorList), each distinct resource
     * name is sent once under that vendor. An empty actual is sent as "0".
     */
    private String getActualsJSON() {
        JSONArray actualDetails = new JSONArray();
        try {
            Log.e(TAG, "selectedVendorList_size=" + selectedVendorList.size());
            int i = 0;
            // This loops until every field is used. If there are more matches than fields, get(i)
            // throws, and the method returns null.
            while (i < resourceActualList.size()) {
                for (int x = 0; x < vendor_actv_list.size(); x++) {
                    // Submit validation runs before this call, so each entered name is expected to
                    // resolve. The id sent is the one typed now, not the loaded vendor's id.
                    String vendorId = getVendorId(vendor_actv_list.get(x).getText().toString());
                    ArraySet<String> list = new ArraySet<>();
                    for (com.nortavex.offlineModule.Resource res : resourceList) {
                        // For a loaded block, resources are matched by the loaded vendor's id. For
                        // example, with loaded vendors A and B of 2 resources each, A takes fields
                        // 0 and 1, B takes 2 and 3, and i reaches 4, which ends the loop.
                        if (selectedVendorList.size() > x) {
                            if (selectedVendorList.get(x).getVendorId().equalsIgnoreCase(res.getVendorId())) {
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("vendorId", vendorId);
                                jsonObject.put("resourceId", res.getId());
                                jsonObject.put("resourceName", res.getName());
                                jsonObject.put("plan", res.getPlanQty());
                                String actual = resourceActualList.get(i).getText().toString();
                                if (TextUtils.isEmpty(actual)) {
                                    actual = "0";
                                }
                                jsonObject.put("actual", actual);
                                actualDetails.put(jsonObject);
                                i++;
                            }
                        } else {
                            JSONObject jsonObject = new JSONObject();
                            // ArraySet.add returns false for a name already added in this block,
                            // so every name is sent only once per added vendor.
                            if (!list.add(res.getName())) {
                                continue;
                            }
                            jsonObject.put("vendorId", vendorId);
                            jsonObject.put("resourceId", res.getId());
                            jsonObject.put("resourceName", res.getName());
                            jsonObject.put("plan", res.getPlanQty());
                            String actual = resourceActualList.get(i).getText().toString();
                            if (TextUtils.isEmpty(actual)) {
                                actual = "0";
                            }
                            jsonObject.put("actual", actual);
                            actualDetails.put(jsonObject);
                            i++;
                        }
                    }
                }
            }
            System.out.println("actualDetails.toString():::::: " + actualDetails.toString());
            return actualDetails.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Case-insensitive match on the vendor name in vendorList; the first match wins. No match, or
     * an empty vendorList, gives null, which submit validation treats as a missing vendor.
     */
    private String getVendorId(String name){
        for (Vendor vendor : vendorList) {
            if(vendor.getVendorName().equalsIgnoreCase(name)){
                return vendor.getVendorId();
            }
        }
        return null;
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        this.isConnected = isConnected;
    }
}
