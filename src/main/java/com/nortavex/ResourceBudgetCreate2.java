/*
 * Lets a user record resource actuals for one project, split by vendor, and then either post them
 * to the server or store them in the local database when offline. The project, user, permission,
 * base URL and resource list come from the launching intent. On resume and on every connectivity
 * change, showlist rebuilds the form: it loads vendors from the web service or the local database
 * and adds one row through setData. Each row pairs a vendor field with one input per resource, so
 * vendor_actv_list and resourceActualList must stay in row-major step, because getActualsJSON and
 * submitSaveOffline read field k as row k / n, resource k % n. Submitting checks connectivity and
 * then either validates and posts (updateActuals) or writes locally (submitSaveOffline); both end
 * by opening ResourceBudget2 with an online_update flag.
 */
package com.nortavex;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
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

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.nortavex.Database.DataBase;
import com.nortavex.Models.MyApplication;
import com.nortavex.Models.NetworkConnectionReciever;
import com.nortavex.offlineModule.Resource;
import com.nortavex.offlineModule.ResourceBudget2;
import com.nortavex.offlineModule.SelectedVendor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements the connectivity listener so that MyApplication can call onNetworkConnectionChanged,
 * which rebuilds the rows for the new state.
 */
public class ResourceBudgetCreate2 extends BaseActivity implements NetworkConnectionReciever.ConnectivityReceiverListener {
    /**
     * Resources of the project, taken from the intent extras; their order fixes the order of input
     * fields in every row and of the entries sent or saved.
     */
    ArrayList<Resource> resourceList;
    /**
     * One actual-value field per resource per row, appended row by row, so with n resources the
     * row at index r owns indices r*n to r*n+n-1.
     */
    ArrayList<TextInputEditText> resourceActualList;
    /**
     * Vendor input of each row, at index r for the row labelled r+1.
     */
    ArrayList<AutoCompleteTextView> vendor_actv_list;
    EditText actualsDate;
    Button addBtn, removeBtn, submitBtn;
    Dialog loadingDialog;
    CoordinatorLayout baseLayout;
    LinearLayout details_ll;
    ImageView backBtn;
    TextInputEditText remarks;
    TextInputLayout remarks_til;

    TextView projectName;
    Users users;
    Projects projects;
    String BASE_URL;

    int year, month, day;
    Calendar calendar;
    /**
     * selectedDate holds the numeric dd-MM-yyyy form used in payloads and local rows;
     * currentDateTime is taken once at creation in yyyyMMddHHmmss and stamped on offline rows.
     */
    String selectedDate = "", currentDateTime = "";
    Permission permission;
    /**
     * Count of rows on screen and label of the newest one; removeData relies on it to find the
     * last row's index.
     */
    int rowNumber = 1;
    Webservice webservice;
    private DataBase dataBase;
    /**
     * Vendors the autocomplete offers and getVendorId searches; it is replaced on each rebuild,
     * from the web service when online or from the local database when offline.
     */
    ArrayList<Vendor> vendorList;
    private boolean isConnected;
    ArrayList<SelectedVendor> selectedVendorsList;
    /**
     * Both lists are filled by getActualsJSON; the second one is what gets written to the local
     * table during an online submit.
     */
    ArrayList<SelectedVendor2> selectedVendorsList2;
    DismissDialog dismissDialog = new DismissDialog();

    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_resource_budget_create, null, false);
        // The inflated content goes into the drawer layout inherited from BaseActivity, at index
        // 0.
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("Resource Budget Create");

        // All extras are read once here; projects is dereferenced a few lines below, so the
        // activity expects to be started with them.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            resourceList = new ArrayList<>();
            resourceList = (ArrayList<Resource>) bundle.getSerializable("resourceList");
            users = (Users) bundle.getSerializable("users");
            BASE_URL = bundle.getString("BASE_URL");
            projects = (Projects) bundle.getSerializable("projects");
            permission = (Permission) bundle.getSerializable("permission");
        }
        dataBase = DataBase.getDatabase(getApplicationContext());

        details_ll = findViewById(R.id.resBudCreate_details_layout);
        projectName = findViewById(R.id.resBudCreate_projectName);
        actualsDate = findViewById(R.id.resBudCreate_actualDate);
        addBtn = findViewById(R.id.resBudCreate_addBtn);
        removeBtn = findViewById(R.id.resBudCreate_removeBtn);
        submitBtn = findViewById(R.id.resBudCreate_submitBtn);
        remarks = findViewById(R.id.resBudCreate_remarks);
        remarks_til = findViewById(R.id.resBudCreate_remarks_til);

        baseLayout = findViewById(R.id.resBudCreate_baseLayout);
        backBtn = findViewById(R.id.resBudCreate_back_btn);
        projectName.setText(projects.getProjectname());

        webservice = new Webservice(BASE_URL, this);
        calendar = Calendar.getInstance();
        // These fields seed the date picker on each open and are not changed afterwards.
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        currentDateTime = Constants.getCurrentDateTime("yyyyMMddHHmmss");

        Date date = new Date();
        // The field shows the date with a month abbreviation, while selectedDate keeps the numeric
        // form that is sent and stored.
        String formattedDate = new SimpleDateFormat("dd-MMM-yyyy").format(date);

        actualsDate.setText(formattedDate);
        selectedDate = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        actualsDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                datePickerDialog = new DatePickerDialog(ResourceBudgetCreate2.this, dateSetListener, year, month, day);
                datePickerDialog.show();
            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count is incremented first so that setData labels the new row with its own
                // number.
                rowNumber++;
                setData();
            }
        });

        removeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // details_ll keeps a trailing child that rows are inserted before, so a count
                // above 1 means at least one row is present.
                if (details_ll.getChildCount() > 1) {
                    // removeData uses the current count to locate the last row, and only then is
                    // the count lowered.
                    removeData(rowNumber);
                    rowNumber--;
                }
            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission goes through the connectivity check, which picks the online or
                // offline path in showToast.
                checkConnection();
            }
        });

        remarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clears the required-remarks error that showToast sets, as soon as the text
                // changes.
                remarks_til.setErrorEnabled(false);
                Constants.getSize(remarks);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Created after all other setup; onResume runs after onCreate, so the dialog exists before
        // showlist hands it to getVendors.
        loadingDialog = new Dialog(this);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        Objects.requireNonNull(loadingDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

    }

    /**
     * Removes the last row: its view and vendor field at index rowNumber - 1, then its n actual
     * fields from the end of resourceActualList. toRemoveRes is the first index to drop: with 3
     * resources and 2 rows the list has 6 fields, toRemoveRes is 3, and indices 5, 4 and 3 are
     * removed, leaving 3.
     */
    private void removeData(int rowNumber) {
        details_ll.removeViewAt(rowNumber - 1);
        vendor_actv_list.remove(rowNumber - 1);
        int toRemoveRes = resourceActualList.size() - resourceList.size();
        System.out.println("resourceActualList.size():::::" + resourceActualList.size());
        System.out.println("items removed::::::" + toRemoveRes);
        // Walks backwards so that each removal never shifts an index still to be visited.
        for (int i = resourceActualList.size() - 1; i >= toRemoveRes; i--) {
            resourceActualList.remove(i);
        }
        System.out.println("resourceActualList.size():::::" + resourceActualList.size());

    }

    /**
     * Starts fresh field and vendor lists and passes a new vendorList to getVendors together with
     * the loading dialog and base layout, as showlist does in its online branch.
     */
    public void init() {
        resourceActualList = new ArrayList<>();
        vendor_actv_list = new ArrayList<>();
        vendorList = new ArrayList<>();
        webservice.getVendors(vendorList, loadingDialog, baseLayout, projects);
    }

    @SuppressLint("SetTextI18n")
    private void setData() {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (inflater != null) {
            @SuppressLint("InflateParams")
            View layoutView = inflater.inflate(R.layout.resource_details_ll, details_ll, false);
            AutoCompleteTextView vendorName = layoutView.findViewById(R.id.res_ll_vendor);
            TextView number = layoutView.findViewById(R.id.res_ll_number);
            number.setText(rowNumber + ". ");

            LinearLayout resource_ll = layoutView.findViewById(R.id.resourcedetails_linearLayout);
            // Two resources per line: size is n/2 rounded up, so 5 resources give 3 lines.
            int size = (int) Math.ceil(resourceList.size() / 2.0);
            System.out.println("size:::::::::;" + size);
            int prevValue = 0, value;
            // prevValue indexes the first resource of a line and value the second: with 5
            // resources the lines get indices 0 and 1, then 2 and 3, then 4 alone.
            for (int i = 0; i < size; i++) {
                value = prevValue + 1;
                if (value <= resourceList.size()) {
                    @SuppressLint("InflateParams")
                    View res_view = inflater.inflate(R.layout.resource_details_ll_resource, resource_ll, false);
                    TextInputEditText res_edit_1 = res_view.findViewById(R.id.res_ll_plan);
                    TextInputLayout res_layout_1 = res_view.findViewById(R.id.res_ll_plan_til);
                    TextInputEditText res_edit_2 = res_view.findViewById(R.id.res_ll_actual);
                    TextInputLayout res_layout_2 = res_view.findViewById(R.id.res_ll_actual_til);

                    Resource res = resourceList.get(prevValue);
                    // The hint capitalises only the first letter and lowercases the rest, so a
                    // name MASON reads Mason Actual.
                    res_layout_1.setHint(res.getName().substring(0, 1).toUpperCase() + res.getName().substring(1).toLowerCase() + " Actual");
                    // The left field of each line maps to resource prevValue, so fields are
                    // appended in the same order as resourceList.
                    resourceActualList.add(res_edit_1);
                    // On the final line of an odd count there is no second resource, so the
                    // right-hand input is hidden and not registered, which keeps exactly n fields
                    // per row.
                    if (i == size - 1 && resourceList.size() % 2 != 0) {
                        res_layout_2.setVisibility(View.GONE);
                        res_edit_2.setVisibility(View.GONE);
                    } else {
                        Resource res2 = resourceList.get(value);
                        res_layout_2.setHint(res2.getName().substring(0, 1).toUpperCase() + res2.getName().substring(1).toLowerCase() + " Actual");
                        resourceActualList.add(res_edit_2);
                    }
                    resource_ll.addView(res_view);
                    prevValue = prevValue + 2;
                }
            }

            // The adapter wraps the current vendorList object; a threshold of 1 shows suggestions
            // after one typed character.
            ArrayAdapter<Vendor> vendorAdapter = new ArrayAdapter<>(getApplicationContext(), R.layout.autocomplete_dropdown_list_layout, vendorList);
            vendorName.setThreshold(1);
            vendorName.setAdapter(vendorAdapter);
            vendor_actv_list.add(vendorName);

            // Inserted before the trailing child of details_ll, so that child stays last.
            details_ll.addView(layoutView, details_ll.getChildCount() - 1);
        }
    }


    /**
     * Builds both payloads and then posts them as the form parameters mainData and actualDetails.
     * Building actualDetails also replaces the project's local vendor rows, and that happens
     * before the request is sent.
     */
    private void updateActuals() {
        loadingDialog.show();
        String mainJSON = getMainDataJSON();
        String actualsJSON = getActualsJSON();
        // A null from either builder means a JSON or database step threw, and then no request is
        // made.
        if (mainJSON != null && actualsJSON != null) {
            String url = BASE_URL + "SaveResourceLabourActuals";

            StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject object = new JSONObject(response);
                        // The reply is parsed as a JSON object whose status field decides the
                        // branch; any value other than success is shown to the user as-is.
                        if (object.getString("status").equalsIgnoreCase("success")) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            submitBtn.setClickable(true);

                            Snackbar snackbar = Snackbar.make(baseLayout, "Actuals Created!", Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.workInProgress));
                            }
                            snackbar.show();

                            Bundle bundle = new Bundle();
                            Intent intent = new Intent(getApplicationContext(), ResourceBudget2.class);
                            bundle.putSerializable("projects", projects);
                            bundle.putSerializable("users", users);
                            bundle.putSerializable("permission", permission);
                            bundle.putString("BASE_URL", BASE_URL);
                            bundle.putBoolean("online_update", true);
                            // With CLEAR_TOP, an existing ResourceBudget2 in the task has the
                            // activities above it closed; online_update is passed as true.
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtras(bundle);

                            // Navigation waits until the snackbar is dismissed, so the
                            // confirmation is seen first.
                            snackbar.addCallback(new Snackbar.Callback() {
                                @Override
                                public void onDismissed(Snackbar snackbar, int event) {
                                    startActivity(intent);

                                }
                            });

                        } else {
                            submitBtn.setClickable(true);
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, object.getString("status"), Snackbar.LENGTH_LONG);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            }
                            snackbar.show();

                        }
                    } catch (Exception e) {
                        submitBtn.setClickable(true);
                        e.printStackTrace();
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "Error occurred in fetching Data!", Snackbar.LENGTH_LONG);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackbar.show();

                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network or HTTP failures re-enable the button so the user can submit again.
                    submitBtn.setClickable(true);

                    Log.e("VolleyError", error.toString());
                    dismissDialog.dismissProgressDialog(loadingDialog);

                    Snackbar snackbar = Snackbar.make(baseLayout, "Could not connect to the Server!", Snackbar.LENGTH_LONG);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();

                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> tagparams = new HashMap<>();

                    tagparams.put("mainData", mainJSON);
                    tagparams.put("actualDetails", actualsJSON);
                    System.out.println("tagparams:" + tagparams);
                    return tagparams;
                }
            };
            stringRequest.setShouldCache(false);
            // An 18-second timeout with zero retries, so a slow save is not sent a second time by
            // Volley.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(18000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // A new queue is created for each submit.
            RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
            requestQueue.add(stringRequest);
            requestQueue.getCache().clear();


        } else {
            submitBtn.setClickable(true);
            Snackbar snackbar = Snackbar.make(baseLayout, "Something went wrong!", Snackbar.LENGTH_LONG);
            // The RETRY action closes the screen rather than resubmitting.
            snackbar.setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
     * Header of the submission: project id, selected date in dd-MM-yyyy, remarks text and user id.
     * Returns null if building the object throws.
     */
    private String getMainDataJSON() {

        JSONObject object = new JSONObject();
        try {
            object.put("pId", projects.getProjectId());
            object.put("date", selectedDate);
            object.put("remarks", remarks.getText().toString());
            object.put("userId", users.getUserId());
            System.out.println("mainData JSON::::: " + object.toString());

            return object.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Builds one JSON entry per vendor row per resource, reading field k = row * n + resource, the
     * order setData used. With 2 vendor rows and 3 resources it emits 6 entries, with k running
     * from 0 to 5. The same values fill selectedVendorsList and selectedVendorsList2.
     */
    private String getActualsJSON() {

        selectedVendorsList = new ArrayList<>();
        selectedVendorsList2 = new ArrayList<>();
        JSONArray actualsArray = new JSONArray();
        JSONObject actualsObject;
        try {
            int k = 0;
            // One pass of the inner loops consumes rows times n fields, which equals the list size
            // when every row has n fields, so the outer loop ends after that pass.
            while (k < resourceActualList.size()) {
                for (int i = 0; i < vendor_actv_list.size(); i++) {
                    String vendor = vendor_actv_list.get(i).getText().toString();
                    // A vendor name not found in vendorList gives a null vendorId, which is put
                    // into the entry as it is.
                    String vendorId = getVendorId(vendor);

                    for (int j = 0; j < resourceList.size(); j++) {
                        actualsObject = new JSONObject();
                        Resource res = resourceList.get(j);
                        actualsObject.put("vendorId", vendorId);
                        actualsObject.put("resourceId", res.getId());
                        actualsObject.put("resourceName", res.getName());
                        actualsObject.put("plan", res.getPlanQty());
                        String actual = resourceActualList.get(k).getText().toString();
                        // Empty inputs are sent as 0, so untouched fields still produce an entry.
                        if (TextUtils.isEmpty(actual)) {
                            actual = "0";
                        }
                        actualsObject.put("actual", actual);
                        actualsArray.put(actualsObject);
                        SelectedVendor selectedVendor = new SelectedVendor();
                        selectedVendor.setDate(selectedDate);
                        selectedVendor.setRemark(remarks.getText().toString());
                        selectedVendor.setUid(users.getUserId());
                        selectedVendor.setVendorName(vendor); // vendor name
                        selectedVendor.setResourceId(res.getId()); // res id
                        selectedVendor.setVendorId(vendorId); // ven id
                        selectedVendor.setRes_plan(res.getPlanQty());
                        selectedVendor.setProjectId(res.getProjectId());
                        selectedVendor.setResourceName(res.getName()); // res name

                        // Also stamps the user id on the shared Resource object held in
                        // resourceList.
                        res.setUserId(users.getUserId());
                        selectedVendor.setActual(actual);
                        selectedVendorsList.add(selectedVendor);
                        SelectedVendor2 selectedVendor2 = new SelectedVendor2();
                        selectedVendor2.setDate(selectedDate);
                        selectedVendor2.setRemark(remarks.getText().toString());
                        selectedVendor2.setUid(users.getUserId());
                        selectedVendor2.setVendorName(vendor); // vendor name
                        selectedVendor2.setResourceId(res.getId()); // res id
                        selectedVendor2.setVendorId(vendorId); // ven id
                        selectedVendor2.setRes_plan(res.getPlanQty());
                        selectedVendor2.setProjectId(res.getProjectId());
                        selectedVendor2.setResourceName(res.getName()); // res name

                        res.setUserId(users.getUserId());
                        selectedVendor2.setActual(actual);
                        selectedVendorsList2.add(selectedVendor2);
                        k++;
                    }
                }
            }
            // The delete by project id runs before the insert, and both run before updateActuals
            // sends its request.
            dataBase.updateVendorDao().deletebyId(projects.getProjectId());
            dataBase.updateVendorDao().insertVendorUpdate(selectedVendorsList2);
            System.out.println("actualDetails.toString():::::: " + actualsArray.toString());

            return actualsArray.toString();

        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    /**
     * Case-insensitive lookup of the first vendor whose name equals the typed text; returns null
     * when none matches, which showToast reports as a missing vendor name.
     */
    private String getVendorId(String vendorName) {
        for (Vendor vendor : vendorList) {
            if (vendor.getVendorName().equalsIgnoreCase(vendorName)) {
                return vendor.getVendorId();
            }
        }
        return null;

    }

    @Override
    protected void onResume() {
        // Registers for connectivity callbacks and rebuilds the form each time the screen returns
        // to the foreground, which discards values typed earlier.
        super.onResume();
        MyApplication.getInstance().setConnectivityListener(this);
        checkruntimeConnection();
    }

    private void checkConnection() {

        // Reads the current state at submit time instead of relying on the cached isConnected
        // field.
        isConnected = NetworkConnectionReciever.isConnected();
        showToast(isConnected);
    }

    private void checkruntimeConnection() {

        isConnected = NetworkConnectionReciever.isConnected();
        showlist(isConnected);
    }

    /**
     * Called on every resume and connectivity change. It removes the existing rows, resets the
     * field and vendor lists and builds one fresh row.
     */
    private void showlist(boolean isConnected) {


        // Removes every row and keeps only the trailing child of details_ll.
        details_ll.removeViews(0, details_ll.getChildCount() - 1);
        rowNumber = 1;
        resourceActualList = new ArrayList<>();
        vendor_actv_list = new ArrayList<>();

        // Online, vendors are requested from the web service into a fresh list before the single
        // row is built.
        if (isConnected) {
            vendorList = new ArrayList<>();
            webservice.getVendors(vendorList, loadingDialog, baseLayout, projects);
            setData();

        } else {
            resourceActualList = new ArrayList<>();
            vendor_actv_list = new ArrayList<>();
            vendorList = new ArrayList<>();
            // Offline, the project's vendors come from the local database.
            vendorList = (ArrayList<Vendor>) dataBase.vendorDao().getallVendors(projects.getProjectId());
            setData();
        }
    }


    /**
     * Validates rows when online and then starts the upload; offline it goes straight to
     * submitSaveOffline. Rows are checked in order and the first failure stops the loop: an
     * unknown or empty vendor, New SubCon without remarks, or a vendor id already used by an
     * earlier row.
     */
    private void showToast(boolean isConnected) {
        boolean isValid = true;
        if (isConnected) {

            ArrayList<String> presentVendors = new ArrayList<>();
            for (int i = 0; i < vendor_actv_list.size(); i++) {
                String vendor = vendor_actv_list.get(i).getText().toString();
                String vendorId = getVendorId(vendor);
                if (vendorId != null && !vendorId.isEmpty()) {
                    // New SubCon is matched case-insensitively and requires remarks.
                    if (vendor.equalsIgnoreCase("New SubCon") && (this.remarks.getText().toString() == null || this.remarks.getText().toString().isEmpty())) {
                        this.remarks_til.setErrorEnabled(true);
                        this.remarks_til.setError("Remarks not entered!");
                        isValid = false;
                        break;
                    } else if (!presentVendors.contains(vendorId)) {
                        presentVendors.add(vendorId);
                    } else {
                        isValid = false;
                        Toast.makeText(this, "Same Vendor cannot be added again", Toast.LENGTH_SHORT).show();
                        break;
                    }
                } else {
                    isValid = false;
                    Toast.makeText(this, "Please enter vendor name", Toast.LENGTH_SHORT).show();
                    break;
                }
            }

            if (isValid) {
                // The button stays disabled until a response or error handler re-enables it, so
                // one tap sends one request.
                submitBtn.setClickable(false);
                updateActuals();
            }
        } else {

            submitSaveOffline();

        }
    }

    /**
     * Saves the form to the local table with the same row-major walk as getActualsJSON, adding
     * last_update_res set to currentDateTime. Only the New SubCon remarks rule is enforced on this
     * path; an unknown vendor name is saved with a null vendorId.
     */
    private void submitSaveOffline() {
        JSONArray actualsArray = new JSONArray();
        selectedVendorsList = new ArrayList<>();
        int k = 0;
        while (k < resourceActualList.size()) {
            for (int i = 0; i < vendor_actv_list.size(); i++) {
                String vendor = vendor_actv_list.get(i).getText().toString();
                String vendorId = getVendorId(vendor);
                // This return happens before any database write, so a rejected offline submit
                // stores nothing.
                if (vendor.toLowerCase().equalsIgnoreCase("new subcon") && remarks.getText().toString().isEmpty()) {
                    Toast.makeText(getApplicationContext(), "Remarks couldn't blnak", Toast.LENGTH_SHORT)
                            .show();
                    return;
                }

                for (int j = 0; j < resourceList.size(); j++) {
                    Resource resource = resourceList.get(j);
                    String actual = resourceActualList.get(k).getText().toString();
                    if (TextUtils.isEmpty(actual)) {
                        actual = "0";
                    }


                    SelectedVendor selectedVendor = new SelectedVendor();
                    selectedVendor.setDate(selectedDate);
                    selectedVendor.setRemark(remarks.getText().toString());
                    selectedVendor.setUid(users.getUserId());
                    selectedVendor.setVendorName(vendor); // vendor name
                    selectedVendor.setResourceId(resource.getId()); // res id
                    selectedVendor.setVendorId(vendorId); // ven id
                    selectedVendor.setRes_plan(resource.getPlanQty());
                    selectedVendor.setProjectId(resource.getProjectId());
                    selectedVendor.setResourceName(resource.getName()); // res name
                    selectedVendor.setLast_update_res(currentDateTime);
                    resource.setUserId(users.getUserId());
                    selectedVendor.setActual(actual);
                    selectedVendorsList.add(selectedVendor);
                    k++;
                }
            }
        }
        // updateStatus for the project runs before the new rows are inserted.
        dataBase.updateVendorDao().updateStatus(projects.getProjectId());
        dataBase.updateVendorDao().insertVendorAll(selectedVendorsList);
        submitBtn.setClickable(true);
        Snackbar snackbar = Snackbar.make(baseLayout, "Actuals Created & Saved Offline", Snackbar.LENGTH_SHORT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            snackbar.getView().setBackgroundColor(getColor(R.color.workInProgress));
        }
        snackbar.show();
        Bundle bundle = new Bundle();
        Intent intent = new Intent(getApplicationContext(), ResourceBudget2.class);
        bundle.putSerializable("projects", this.projects);
        bundle.putSerializable("users", this.users);
        bundle.putSerializable("permission", this.permission);
        bundle.putString("BASE_URL", this.BASE_URL);
        // online_update is false here, the value used for a save made without a connection.
        bundle.putBoolean("online_update", false);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtras(bundle);
        snackbar.addCallback(new Snackbar.Callback() {
            @Override
            public void onDismissed(Snackbar snackbar, int event) {
                startActivity(intent);
            }
        });
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        this.isConnected = isConnected;
        showlist(isConnected);
    }


    DatePickerDialog datePickerDialog;

    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            Calendar calender = Calendar.getInstance();
            calender.set(year, month, dayOfMonth);
            String dateString, selectedDateString;
            dateString = new SimpleDateFormat("dd-MMM-yyyy").format(calender.getTime());
            selectedDateString = new SimpleDateFormat("dd-MM-yyyy").format(calender.getTime());
            // The stored value uses the numeric form for payloads, while the field shows the month
            // abbreviation.
            selectedDate = selectedDateString;
            actualsDate.setText(dateString);

        }
    };
}
