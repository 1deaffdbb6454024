/*
 * Lets a user enter actual resource quantities for a project and post them to the server, with one
 * input block per vendor. init fetches the project's existing actuals, remarks and vendors, and
 * setData builds one block for each vendor returned. The add and remove buttons append a block or
 * drop the last one. Every quantity field goes into one flat list in layout order, and
 * getActualsJSON later walks that list with a single index, so building, removing and serialising
 * blocks must all keep the same order. Submit checks the vendor names, then updateActuals sends
 * the date, remarks and actuals, and opens ResourceBudget on success.
 */
package com.nortavex;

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

import androidx.collection.ArraySet;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResourceBudgetUpdate extends BaseActivity {

    private String TAG = this.getClass().getSimpleName();
    TextView projectName;
    Button submitBtn;
    Button resetBtn;
    Button addBtn, removeBtn;
    ImageView backBtn;
    EditText actualsDate;
    TextInputLayout remarks_til;
    TextInputEditText remarks;
    CoordinatorLayout baseLayout;


    LinearLayout details_ll;
    /**
     * Every visible quantity field of every block, in the order the blocks and their rows were
     * built; getActualsJSON reads them by position, and removeData trims them from the end.
     */
    ArrayList<TextInputEditText> resourceActualList;
    /**
     * One vendor autocomplete per block, in block order; for blocks built from server data, index
     * x here lines up with index x in selectedVendorList.
     */
    ArrayList<AutoCompleteTextView> vendor_actv_list;
    /**
     * Number shown on the next block to be built, starting at 1; it is always one more than the
     * number of blocks, so vendorNumber - 1 is the number of the last block.
     */
    int vendorNumber = 1;
    /**
     * Distinct resource names from the server response; its size sets how many fields a blank
     * block gets and how many fields removeData drops.
     */
    ArraySet<String> arraySet;
    /**
     * Every vendor offered in the autocomplete lists; getVendorId searches it to turn a typed name
     * into an id.
     */
    ArrayList<Vendor> vendorList;

    Webservice webservice;
    Projects projects;
    Users users;
    Permission permission;
    String BASE_URL;
    Dialog loadingDialog;
    DismissDialog dismissDialog = new DismissDialog();
    /**
     * When true, setData skips the lines that blank the quantity fields; setData sets it back to
     * false after one build.
     */
    boolean fromVendor = false;
    /**
     * Resources from the server's actualsList, one entry per vendor-resource pair, consumed in
     * order by setData.
     */
    ArrayList<Resource> resourceList;
    /**
     * Vendors that already have actuals; the first blocks correspond to these one-to-one.
     */
    ArrayList<Vendor> selectedVendorList;

    DatePickerDialog datePickerDialog;
    Calendar calendar;
    int year, month, day;
    /**
     * Date sent to the server as dd-MM-yyyy, kept apart from the dd-MMM-yyyy text shown in
     * actualsDate.
     */
    String selectedDate;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_resource_budget_update, null, false);
        // Inserted at index 0, so the inflated screen becomes the first child of mDrawerLayout,
        // ahead of the views already there.
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("Resource Budget Update");

        // Without extras, projects and BASE_URL stay null and the projectName call below throws.
        Bundle bundle = getIntent().getExtras();
        arraySet = new ArraySet<>();
        if (bundle != null) {
            users = (Users) bundle.getSerializable("users");
            BASE_URL = bundle.getString("BASE_URL");
            fromVendor = bundle.getBoolean("fromVendor");
            projects = (Projects) bundle.getSerializable("projects");
            permission = (Permission) bundle.getSerializable("permission");
        }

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
        resetBtn = findViewById(R.id.resetBtn);


        projectName.setText(projects.getProjectname());
        webservice = new Webservice(BASE_URL, this);

        // Today's date seeds the picker; these fields are assigned only here, so the picker always
        // reopens on today.
        calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        remarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing clears the "Remarks not entered!" error set by the submit check.
                remarks_til.setErrorEnabled(false);
                Constants.getSize(remarks);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Today is formatted two ways: the readable form goes into the field and the numeric form
        // into selectedDate for the request.
        Date mydate = new Date();
        String formattedValue = new SimpleDateFormat("dd-MMM-yyyy").format(mydate);
        String fmt2 = new SimpleDateFormat("dd-MM-yyyy").format(mydate);
        selectedDate = fmt2;
        actualsDate.setText(formattedValue);
        actualsDate.setOnClickListener(v -> {
            datePickerDialog = new DatePickerDialog(this, dateSetListener, year, month, day);
            datePickerDialog.show();
        });

        backBtn.setOnClickListener(v -> finish());
        addBtn.setOnClickListener(view -> createViews());
        removeBtn.setOnClickListener(view -> {
            // The last child of details_ll is a fixed view that blocks are inserted ahead of and
            // that reset keeps, so a count of 1 means no vendor blocks remain.
            if (details_ll.getChildCount() > 1) {
                // vendorNumber - 1 is the number of the last block, so this button always drops
                // the newest block.
                removeData(vendorNumber - 1);
                vendorNumber--;
            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Holds the vendor ids seen so far in this pass, so the same vendor cannot appear
                // in two blocks.
                ArrayList<String> selectedItemList = new ArrayList<>();
                boolean value = true;

                // Blocks are checked in order and the first failure stops the loop, so only one
                // message shows per tap.
                for (int i = 0; i < vendor_actv_list.size(); i++) {

                    String vendor = vendor_actv_list.get(i).getText().toString();

                    // A name matching no entry in vendorList, including an empty field, gives null
                    // and is reported as not entered.
                    String vendorId = getVendorId(vendor);

                    if (vendorId != null && !vendorId.isEmpty()) {

                        // a "New SubCon" vendor requires remarks
                        if (vendor.toLowerCase().contains("New SubCon".toLowerCase())) {
                            // The check above is a case-insensitive substring test; if remarks are
                            // then empty, remarks_til shows the error and the submit is blocked.
                            if (remarks.getText().toString() == null || remarks.getText().toString().isEmpty()) {
                                remarks_til.setErrorEnabled(true);
                                remarks_til.setError("Remarks not entered!");
                                value = false;
                                break;
                            }
                        }
                        if (selectedItemList.contains(vendorId)) {
                            Toast.makeText(ResourceBudgetUpdate.this, "Same Vendor cannot be added again", Toast.LENGTH_SHORT).show();
                            value = false;
                            break;
                        } else {
                            selectedItemList.add(vendorId);
                        }
                    } else {
                        Toast.makeText(ResourceBudgetUpdate.this, "Please enter vendor name", Toast.LENGTH_SHORT).show();
                        value = false;
                        break;
                    }
                }
                if (value) {
                    // Further taps are ignored until a handler in updateActuals makes the button
                    // clickable again.
                    submitBtn.setClickable(false);
                    updateActuals();
                }
            }
        });

        // The loading dialog must exist before init runs, because getData shows it and getVendors
        // receives it.
        loadingDialog = new Dialog(this);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        Objects.requireNonNull(loadingDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        resetBtn.setOnClickListener(view -> {
            details_ll.getChildCount();
            // Removes every vendor block but keeps the trailing fixed child, then rebuilds the
            // blocks from selectedVendorList with fresh fields; resourceList and arraySet are
            // reused, not fetched again.
            details_ll.removeViews(0, details_ll.getChildCount() - 1);
            resourceActualList.clear();
            vendor_actv_list.clear();
            vendorNumber = 1;
            // Makes setData skip its blanking lines during the rebuild.
            fromVendor = true;
            setData();
        });

        init();
    }


    /**
     * Creates the shared lists before any block is built, then starts the vendor load and the
     * actuals request; setData runs later, from getData's response handler.
     */
    private void init() {
        resourceActualList = new ArrayList<>();
        vendor_actv_list = new ArrayList<>();
        vendorList = new ArrayList<>();

        webservice.getVendors(vendorList, loadingDialog, baseLayout, projects);

        getData();
    }

    /**
     * Builds one block per server vendor, taking resources from resourceList through fetchCount.
     * fetchCount is not reset between vendors, so block x gets the run of entries after block
     * x-1's. Each row holds up to two resources, left field then right, and each field used is
     * appended to resourceActualList in that order.
     */
    private void setData() {

        int fetchCount = 0;

        for (int x = 0; x < selectedVendorList.size(); x++) {

            Vendor vendor = selectedVendorList.get(x);

            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            if (layoutInflater != null) {
                View v = layoutInflater.inflate(R.layout.resource_details_ll, details_ll, false);

                AutoCompleteTextView ll_vendor = v.findViewById(R.id.res_ll_vendor);

                TextView textView_vendor_number = v.findViewById(R.id.res_ll_number);
                textView_vendor_number.setText("" + vendorNumber);

                LinearLayout resourcedetails_linearLayout = v.findViewById(R.id.resourcedetails_linearLayout);

                // Rows per block: integer division comes first, and the result is then halved and
                // rounded up. With 6 resources and 2 vendors, 6 / 2 = 3, and 3 / 2.0 = 1.5 rounds
                // up to 2 rows.
                int size = (int) Math.ceil(resourceList.size() / selectedVendorList.size() / 2.0);
                System.out.println("size:::::::::;" + size);

                int count = 0;
                // val1 counts the resources placed in the current block and is compared with the
                // per-block share to decide whether a right field gets filled.
                int val1 = 0;

                for (int i = 0; i < size; i++) {
                    System.out.println("count:" + count);
                    View view = layoutInflater.inflate(R.layout.resource_details_ll_resource, resourcedetails_linearLayout, false);

                    TextInputEditText plan = view.findViewById(R.id.res_ll_plan);
                    TextInputLayout plan_til = view.findViewById(R.id.res_ll_plan_til);
                    TextInputEditText actual = view.findViewById(R.id.res_ll_actual);
                    TextInputLayout actual_til = view.findViewById(R.id.res_ll_actual_til);


                    // The right field starts hidden and is shown only when a second resource is
                    // placed in this row.
                    actual.setVisibility(View.GONE);
                    actual_til.setVisibility(View.GONE);

                    Log.e(TAG, "val1=" + (val1 + x));

                    Resource resource = resourceList.get(fetchCount);

                    // The hint is the name with its first letter upper case and the rest lower, so
                    // "CEMENT" gives "Cement Actual"; an empty name throws
                    // StringIndexOutOfBoundsException.
                    plan_til.setHint(resource.getName().substring(0, 1).toUpperCase() + resource.getName().substring(1).toLowerCase() + " Actual");

                    Log.e(TAG, "getcount=" + val1 + ",x=" + x + ",fetchCount=" + fetchCount);
                    val1++;
                    fetchCount++;

                    if (resource.getActualQty() == null) {
                        resource.setActualQty("");
                    }

                    if (!fromVendor) {
                        plan.setText("");
                    }
                    resourceActualList.add(plan);

                    // On the last row, when the total size of resourceList is odd, the right field
                    // stays hidden.
                    if (i == size - 1 && resourceList.size() % 2 != 0) {

                        actual_til.setVisibility(View.GONE);
                        actual.setVisibility(View.GONE);

                    } else {
                        int check = (resourceList.size() / selectedVendorList.size()) % 2;
                        // A second resource is taken only while this block has room. With 6
                        // resources and 2 vendors, row 0 takes resources 0 and 1 (val1 becomes 2),
                        // and row 1 takes resource 2 (val1 becomes 3). Because 3 > 3 fails, row
                        // 1's right field stays hidden, and block 1 then starts at resource 3.
                        if ((resourceList.size() / selectedVendorList.size()) > val1) {
                            Log.e(TAG, "getcount1=" + val1 + ",x=" + x + ",fetchCount=" + fetchCount);

                            Resource resource2 = resourceList.get(fetchCount);
                            fetchCount++;
                            val1++;

                            actual.setVisibility(View.VISIBLE);
                            actual_til.setVisibility(View.VISIBLE);

                            if (resource2.getActualQty() == null) {
                                resource2.setActualQty("");
                            }

                            if (!fromVendor) {
                                actual.setText(resource2.getActualQty());
                            }
                            actual_til.setHint(resource2.getName().substring(0, 1).toUpperCase() + resource2.getName().substring(1).toLowerCase() + " Actual");
                            if (!fromVendor) {
                                actual.setText("");
                            }

                            resourceActualList.add(actual);

                        }
                    }
                    resourcedetails_linearLayout.addView(view);
                    count = count + 2;
                }

                // ArrayAdapter shows each Vendor through its toString(), and a threshold of 1
                // shows suggestions after one typed character. The field is prefilled with the
                // server vendor's name so getVendorId can resolve it on submit.
                ArrayAdapter<Vendor> adapter = new ArrayAdapter<>(getApplicationContext(), R.layout.autocomplete_dropdown_list_layout, vendorList);
                ll_vendor.setThreshold(1);
                ll_vendor.setAdapter(adapter);
                ll_vendor.setText(vendor.getVendorName());
                vendor_actv_list.add(ll_vendor);
                // Inserting before the last child keeps the fixed trailing view at the end.
                details_ll.addView(v, details_ll.getChildCount() - 1);
            }
            // The number advances even when no inflater was obtained.
            vendorNumber++;
        }
        fromVendor = false;


    }


    /**
     * Appends an empty block for an extra vendor, with one field per distinct resource name, laid
     * out two per row. Hints come from the first entries of resourceList, not from arraySet, so
     * they follow resourceList order.
     */
    private void createViews() {

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (layoutInflater != null) {
            View v = layoutInflater.inflate(R.layout.resource_details_ll, details_ll, false);

            AutoCompleteTextView ll_vendor = v.findViewById(R.id.res_ll_vendor);

            TextView textView_vendor_number = v.findViewById(R.id.res_ll_number);
            textView_vendor_number.setText("" + vendorNumber);
            int x = 0;
            LinearLayout resourcedetails_linearLayout = v.findViewById(R.id.resourcedetails_linearLayout);

            int size = arraySet.size();

            // With 3 distinct names, size1 is 2: row 0 gets resources 0 and 1, and row 1 gets
            // resource 2 and hides its right field.
            int size1 = (int) Math.ceil((double) size / 2);
            System.out.println("size:::::::::;" + size1);

            for (int i = 0; i < size1; i++) {

                // No row is added once x runs past resourceList, so a shorter resourceList yields
                // fewer fields than arraySet.size().
                if (x + 1 <= resourceList.size()) {
                    View view = layoutInflater.inflate(R.layout.resource_details_ll_resource, resourcedetails_linearLayout, false);

                    TextInputEditText plan = view.findViewById(R.id.res_ll_plan);
                    TextInputLayout plan_til = view.findViewById(R.id.res_ll_plan_til);
                    TextInputEditText actual = view.findViewById(R.id.res_ll_actual);
                    TextInputLayout actual_til = view.findViewById(R.id.res_ll_actual_til);

                    Resource resource = resourceList.get(x);
                    plan_til.setHint(resource.getName().substring(0, 1).toUpperCase() + resource.getName().substring(1).toLowerCase() + " Actual");

                    resourceActualList.add(plan);

                    if (i == size1 - 1 && size % 2 != 0) {
                        actual_til.setVisibility(View.GONE);
                        actual.setVisibility(View.GONE);

                    } else {
                        Resource resource2 = resourceList.get(x + 1);
                        actual_til.setHint(resource2.getName().substring(0, 1).toUpperCase() + resource2.getName().substring(1).toLowerCase() + " Actual");

                        resourceActualList.add(actual);

                    }
                    resourcedetails_linearLayout.addView(view);
                    x = x + 2;
                }
            }

            ArrayAdapter<Vendor> adapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_selectable_list_item, vendorList);
            ll_vendor.setThreshold(1);
            ll_vendor.setAdapter(adapter);
            vendor_actv_list.add(ll_vendor);
            // Uses the same insertion point as setData, keeping the trailing view last.
            details_ll.addView(v, details_ll.getChildCount() - 1);
            vendorNumber++;
        }
    }


    /**
     * Drops block number selection_number, which the remove button always passes as the last
     * block. If that block came from server data, the last selectedVendorList entry goes too, so
     * getActualsJSON stops emitting that vendor's resources.
     */
    private void removeData(int selection_number) {
        details_ll.removeViewAt(selection_number - 1);

        if ((selection_number - 1) < selectedVendorList.size()) {
            selectedVendorList.remove(selectedVendorList.size() - 1); //when vendor record removed
        }

        vendor_actv_list.remove(selection_number - 1);

        // Removes the last arraySet.size() fields, which assumes the dropped block held that many;
        // with 9 fields and 3 names, indices 8, 7 and 6 are removed.
        int val = resourceActualList.size() - arraySet.size();
        for (int i = resourceActualList.size() - 1; i >= val; i--) {
            resourceActualList.remove(i);
        }
    }

    /**
     * Loads the project's current actuals, remarks and vendors with one GET, filling resourceList,
     * arraySet and selectedVendorList before calling setData. A missing key read with getString,
     * or an empty mainlist, throws into the catch, which shows the error snackbar and builds no
     * blocks.
     */
    private void getData() {
        loadingDialog.show();
        resourceList = new ArrayList<>();
        selectedVendorList = new ArrayList<>();
        final String UPDATE_INFO_URL = BASE_URL + "ResourceLabourUpdateInfo?programid=" + projects.getProjectId() + "&userid=" + users.getUserId();
        StringRequest stringRequest = new StringRequest(UPDATE_INFO_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println("UPDATE_INFO_URL:::::::::::" + UPDATE_INFO_URL);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {

                        JSONArray jsonArray = jsonObject.getJSONArray("actualsList");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject(i);

                            Resource resource = new Resource();
                            resource.setId(jsonObject1.getString("resourceId"));
                            resource.setPlanQty(jsonObject1.getString("plan"));
                            resource.setActualQty(jsonObject1.getString("actual"));
                            resource.setVendorId(jsonObject1.getString("vendorId"));
                            resource.setName(jsonObject1.getString("resourceName"));

                            arraySet.add(resource.getName());
                            resourceList.add(resource);
                        }

                        JSONArray jsonArray1 = jsonObject.getJSONArray("mainlist");

                        // Only the first mainlist entry is read, and its remarks prefill the
                        // remarks field.
                        for (int i = 0; i < 1; i++) {
                            JSONObject jsonObject1 = jsonArray1.getJSONObject(i);

                            Resource resource = new Resource();
                            resource.setRemarks(jsonObject1.getString("remarks"));
                            remarks.setText(resource.getRemarks());
                        }

                        System.out.println("resourceList size:::::" + resourceList.size());
                        JSONArray jsonArray2 = jsonObject.getJSONArray("vendorList");

                        for (int i = 0; i < jsonArray2.length(); i++) {
                            JSONObject jsonObject1 = jsonArray2.getJSONObject(i);
                            Vendor vendor = new Vendor();
                            // The optString defaults keep a vendor with missing fields in the
                            // list, with an empty id and name.
                            vendor.setVendorId((jsonObject1.optString("vendorId", "")));
                            vendor.setVendorName((jsonObject1.optString("vendorName", "")));
                            selectedVendorList.add(vendor);
                        }
                        System.out.println("selectedVendorList:::::" + selectedVendorList.size());

                        dismissDialog.dismissProgressDialog(loadingDialog);

                        setData();

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching response from the server!", Snackbar.LENGTH_LONG);
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "Could not connect to the Server!", Snackbar.LENGTH_LONG);
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Sends both payloads as form parameters in one POST. If either builder returned null, no
     * request is made and the button is re-enabled with an error snackbar.
     */
    private void updateActuals() {
        loadingDialog.show();

        String mainData = getMainDataJSON();
        String actualDetails = getActualsJSON();

        if (mainData != null && actualDetails != null) {
            String UPDATE_URL = BASE_URL + "SaveResourceLabourActuals";
            StringRequest request = new StringRequest(Request.Method.POST, UPDATE_URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                            submitBtn.setClickable(true);
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "Actuals Updated!", Snackbar.LENGTH_SHORT);
                            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.workInProgress));
                            }
                            snackbar.show();
                            Bundle bundle = new Bundle();
                            Intent intent = new Intent(getApplicationContext(), ResourceBudget.class);
                            bundle.putSerializable("projects", projects);
                            bundle.putSerializable("users", users);
                            bundle.putSerializable("permission", permission);
                            bundle.putString("BASE_URL", BASE_URL);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtras(bundle);

                            // ResourceBudget opens only after the success snackbar is dismissed,
                            // so the message shows first; CLEAR_TOP closes the activities above an
                            // existing ResourceBudget in the task.
                            snackbar.addCallback(new Snackbar.Callback() {
                                @Override
                                public void onDismissed(Snackbar transientBottomBar, int event) {
                                    startActivity(intent);
                                }
                            });

                        } else {
                            submitBtn.setClickable(true);
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            // On a non-success status, the server's status text itself is shown.
                            Snackbar snackbar = Snackbar.make(baseLayout, jsonObject.getString("status"), Snackbar.LENGTH_LONG);
                            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                        }
                    } catch (Exception e) {
                        submitBtn.setClickable(true);
                        e.printStackTrace();
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "Error occurred in fetching Data!", Snackbar.LENGTH_LONG);
                        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    submitBtn.setClickable(true);
                    Log.e("VolleyError", error.toString());
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Could not connect to the Server!", Snackbar.LENGTH_LONG);
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
            }) {
                // Volley sends these entries as form-encoded fields in the POST body.
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> map = new HashMap<>();
                    map.put("mainData", mainData);
                    map.put("actualDetails", actualDetails);
                    return map;
                }
            };
            request.setShouldCache(false);
            // An 18-second timeout with zero retries, so a slow save is never sent a second time
            // automatically.
            request.setRetryPolicy(new DefaultRetryPolicy(18000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
            requestQueue.add(request);
            requestQueue.getCache().clear();
        } else {
            // Reached when getMainDataJSON or getActualsJSON returned null.
            submitBtn.setClickable(true);
            Snackbar snackbar = Snackbar.make(baseLayout, "Something went wrong!", Snackbar.LENGTH_LONG);
            // The RETRY action closes this screen rather than resending.
            snackbar.setAction("RETRY", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                snackbar.setActionTextColor(getColor(R.color.textWhite));
            }
            snackbar.show();
        }
    }

    /**
     * Builds the header object with the project id, the dd-MM-yyyy date, the remarks text and the
     * user id; returns null if building fails.
     */
    private String getMainDataJSON() {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("pId", projects.getProjectId());
            jsonObject.put("date", selectedDate);
            jsonObject.put("remarks", remarks.getText().toString());
            jsonObject.put("userId", users.getUserId());

            System.out.println("mainData JSON::::: " + jsonObject.toString());
            return jsonObject.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds one entry per quantity field, taking fields from resourceActualList by the running
     * index i. For a block backed by selectedVendorList, it emits every resource whose vendorId
     * matches that server vendor, in resourceList order. For an added block, it emits the first
     * resource of each distinct name. The vendorId written comes from the name currently in the
     * block's field, so changing a block's vendor sends the new id.
     */
    private String getActualsJSON() {
        JSONArray jsonArray = new JSONArray();
        try {
            Log.e(TAG, "selectedVendorList_size=" + selectedVendorList.size());

            // i advances only when an entry is written
            int i = 0;
            // The outer loop ends once a pass has used every field.
            while (i < resourceActualList.size()) {


                // The i-th field is paired with the i-th emitted resource. This matches the layout
                // when resourceList lists each server vendor's resources together and in
                // selectedVendorList order, the same order setData consumed them in through
                // fetchCount.
                for (int x = 0; x < vendor_actv_list.size(); x++) {
                    String selected_vendorName = vendor_actv_list.get(x).getText().toString();
                    String vendorId = getVendorId(selected_vendorName);
                    ArraySet<String> stringArraySet = new ArraySet<>();

                    for (int j = 0; j < resourceList.size(); j++) {
                        if (selectedVendorList.size() > x) {

                            // Vendor ids are compared ignoring case.
                            if (selectedVendorList.get(x).getVendorId().equalsIgnoreCase(resourceList.get(j).getVendorId())) {

                                JSONObject jsonObject = new JSONObject();

                                Resource resource = resourceList.get(j);
                                jsonObject.put("vendorId", vendorId);
                                jsonObject.put("resourceId", resource.getId());
                                jsonObject.put("resourceName", resource.getName());
                                jsonObject.put("plan", resource.getPlanQty());

                                // If more resources match than there are fields, get(i) throws and
                                // the method returns null, which updateActuals reports as an
                                // error.
                                String val = resourceActualList.get(i).getText().toString();
                                // An empty field is sent as "0".
                                if (TextUtils.isEmpty(val)) {
                                    val = "0";
                                }
                                jsonObject.put("actual", val);
                                jsonArray.put(jsonObject);
                                i++;
                            }
                        } else {
                            JSONObject jsonObject = new JSONObject();

                            Resource resource = resourceList.get(j);
                            // ArraySet.add returns false for a name already seen, so each name
                            // produces only one entry per added block.
                            if (stringArraySet.add(resource.getName())) {

                                jsonObject.put("vendorId", vendorId);
                                jsonObject.put("resourceId", resource.getId());
                                jsonObject.put("resourceName", resource.getName());
                                jsonObject.put("plan", resource.getPlanQty());

                                String val = resourceActualList.get(i).getText().toString();
                                if (TextUtils.isEmpty(val)) {
                                    val = "0";
                                }
                                jsonObject.put("actual", val);
                                jsonArray.put(jsonObject);
                                i++;
                            }
                        }


                    }
                }
            }
            System.out.println("actualDetails.toString():::::: " + jsonArray.toString());
            return jsonArray.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the id of the first vendor in vendorList whose name equals the text ignoring case,
     * or null if none does; duplicate names resolve to the first id.
     */
    private String getVendorId(String vendorName) {
        for (Vendor vendor : vendorList) {
            if (vendor.getVendorName().equalsIgnoreCase(vendorName)) {
                return vendor.getVendorId();
            }
        }
        return null;
    }

    /**
     * The picker passes the year, the zero-based month and the day; the date is stored in the same
     * two formats used at startup.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int i, int i1, int i2) {
            Calendar myCalendar = Calendar.getInstance();
            // Calendar.set takes the zero-based month as given, so no adjustment is needed.
            myCalendar.set(i, i1, i2);
            String mydate = new SimpleDateFormat("dd-MMM-yyyy").format(myCalendar.getTime());
            String fmt2 = new SimpleDateFormat("dd-MM-yyyy").format(myCalendar.getTime());
            selectedDate = fmt2;
            actualsDate.setText(mydate);
        }
    };
}
