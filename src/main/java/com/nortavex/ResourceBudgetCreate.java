/*
 * Collects per-vendor actual quantities for each resource of a project and posts them to the
 * server. onCreate reads the resource list, user, project and base URL from the intent extras,
 * then init starts loading vendors into vendorList and setData adds the first vendor row. Each row
 * holds a vendor autocomplete and one input per resource; add and remove keep details_ll,
 * vendor_actv_list and resourceActualList in step, with resourceActualList holding
 * resourceList.size() inputs per row, in row order. Submit checks the vendor names, then
 * updateActuals sends two JSON strings and, on success, returns to ResourceBudget.
 */
package com.nortavex;

import android.app.DatePickerDialog;
import android.app.Dialog;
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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResourceBudgetCreate extends BaseActivity {

    /**
     * Resources passed in by the caller; every row gets one actual input per entry, and
     * getActualsJSON pairs them by index.
     */
    ArrayList<Resource> resourceList = new ArrayList<>();
    CoordinatorLayout baseLayout;
    ImageView backBtn;
    Users users;
    String BASE_URL;
    Projects projects;
    Permission permission;
    LinearLayout details_ll;
    Button addBtn, removeBtn, submitBtn;
    TextView projectName;
    TextInputEditText remarks;
    TextInputLayout remarks_til;
    EditText actualsDate;
    /**
     * Date sent to the server, in dd-MM-yyyy form, while the field shows dd-MMM-yyyy; it starts as
     * today.
     */
    String selectedDate = "";

    DatePickerDialog datePickerDialog;
    Calendar calendar;
    /**
     * Captured once in onCreate, so the picker always opens at the creation date, not at the last
     * date picked.
     */
    int year, month, day;

    /**
     * Number of vendor rows, also shown as the row's serial number; it starts at 1 for the row
     * built in onCreate.
     */
    int rowCount = 1;
    /**
     * Flat list of actual inputs in the order they were built: for 3 resources, row 2's inputs are
     * at indices 3, 4 and 5.
     */
    ArrayList<TextInputEditText> resourceActualList;
    ArrayList<Vendor> vendorList;
    /**
     * One autocomplete per row, in row order, read by submit validation and by getActualsJSON.
     */
    ArrayList<AutoCompleteTextView> vendor_actv_list;
    Webservice webservice;
    DismissDialog dismissDialog = new DismissDialog();
    Dialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View activity_view = inflater.inflate(R.layout.activity_resource_budget_create, null, false);
        mDrawerLayout.addView(activity_view, 0);
        tittleText.setText("Resource Budget Create");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            resourceList = (ArrayList<Resource>) bundle.getSerializable("resourceList");
            users = (Users) bundle.getSerializable("users");
            BASE_URL = bundle.getString("BASE_URL");
            projects = (Projects) bundle.getSerializable("projects");
            permission = (Permission) bundle.getSerializable("permission");

        }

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
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);

        // Default the actuals date to today
        java.util.Date in_cal = new java.util.Date();
        actualsDate.setText((new SimpleDateFormat("dd-MMM-yyyy").format(in_cal)));
        selectedDate = (new SimpleDateFormat("dd-MM-yyyy").format(new java.util.Date()));
        actualsDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calendar months are zero-based, matching what DatePickerDialog expects.
                datePickerDialog = new DatePickerDialog(ResourceBudgetCreate.this, dateSetListener, year, month, day);
                datePickerDialog.show();
            }
        });


        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        addBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // rowCount is raised before setData so the new row shows its own serial number.
                rowCount = rowCount + 1;
                setData();
            }
        });

        removeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removal only happens while the layout has more than one child, and the count
                // drops only after removeData has used it to find the last row.
                if (details_ll.getChildCount() > 1){
                    removeData(rowCount);
                    rowCount = rowCount - 1;
                }
            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each row's vendor must match a loaded vendor by name, a vendor whose name
                // contains "new subcon" needs remarks, and no vendor id may appear twice; the
                // first failure stops the loop and blocks submission.
                boolean proceed = true;
                ArrayList<String> vendorDetails= new ArrayList<String>();
                for (int i = 0; i < vendor_actv_list.size(); i++){

                    String vendorName = vendor_actv_list.get(i).getText().toString();
                    String vendorId = getVendorId(vendorName);

                    if (vendorId == null || vendorId.isEmpty()) {
                        proceed = false;
                        Toast.makeText(ResourceBudgetCreate.this, "Please enter vendor name", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    else if (vendorName.toLowerCase().contains("new subcon")){
                        if (remarks.getText().toString() == null || remarks.getText().toString().isEmpty()){
                            proceed = false;
                            remarks_til.setErrorEnabled(true);
                            remarks_til.setError("Remarks not entered!");
                            break;
                        }
                    }

                    if (!vendorDetails.contains(vendorId)){
                        vendorDetails.add(vendorId);
                    }
                    else {
                        proceed = false;
                        Toast.makeText(ResourceBudgetCreate.this, "Same Vendor cannot be added again", Toast.LENGTH_SHORT).show();
                        break;
                    }
                }

                if (proceed){
                    // Submit stays unclickable until updateActuals gets a reply, so a second tap
                    // cannot send the same actuals again.
                    submitBtn.setClickable(false);
                    updateActuals();
                }
            }
        });

        remarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Typing in remarks clears the error that submit sets when it requires remarks.
                remarks_til.setErrorEnabled(false);
                Constants.getSize(remarks);
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The loading dialog must exist before init, which passes it to getVendors.
        loadingDialog = new Dialog(this);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        Objects.requireNonNull(loadingDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // init must run before setData because setData appends to the lists that init creates and
        // builds its adapter over vendorList.
        init();
        setData();

    }



    /**
     * Removes the newest row: its view at index row_count - 1, its autocomplete, and the trailing
     * block of actual inputs that belongs to it.
     */
    private void removeData(int row_count) {

        details_ll.removeViewAt(row_count - 1);
        vendor_actv_list.remove(row_count - 1);

        System.out.println("resourceActualList.size():::::" + resourceActualList.size());

        // Since each row holds resourceList.size() inputs, this is the index where the last row's
        // inputs begin; with 2 rows of 3 resources it is 6 - 3 = 3, so indices 5, 4 and 3 are
        // removed.
        int itemsRemoved = resourceActualList.size() - resourceList.size();
        System.out.println("items removed::::::" + itemsRemoved);

        for (int k = resourceActualList.size()-1; k>=itemsRemoved; k--){
            resourceActualList.remove(k);
        }

        System.out.println("resourceActualList.size():::::" + resourceActualList.size());
    }

    public void init(){
        resourceActualList = new ArrayList<>();
        vendor_actv_list = new ArrayList<AutoCompleteTextView>();
        vendorList = new ArrayList<>();
        webservice.getVendors(vendorList, loadingDialog, baseLayout, projects);
    }

    /**
     * Builds one vendor row: inputs are laid out two per line, ceil(n / 2) lines, and each is
     * added to resourceActualList so the row contributes exactly n inputs.
     */
    private void setData() {

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        if (inflater != null) {

            View llView = inflater.inflate(R.layout.resource_details_ll, details_ll, false);
            AutoCompleteTextView vendor_actv = llView.findViewById(R.id.res_ll_vendor);
            TextView s_no = llView.findViewById(R.id.res_ll_number);
            s_no.setText(rowCount + "");
            LinearLayout resourcedetails_linearLayout = llView.findViewById(R.id.resourcedetails_linearLayout);

            // For 5 resources this gives 3 lines; j takes 0, 2 and 4, the first resource on each
            // line.
            int length = (int) Math.ceil((double) resourceList.size()/2);
            System.out.println("size:::::::::;" + length);

            for (int i = 0, j = 0; i < length; i++, j = j + 2){

                if (j+1 <= resourceList.size()) {

                    View childView = inflater.inflate(R.layout.resource_details_ll_resource, resourcedetails_linearLayout, false);
                    TextInputEditText resActual_til = childView.findViewById(R.id.res_ll_plan);
                    TextInputLayout resActual_layout = childView.findViewById(R.id.res_ll_plan_til);
                    TextInputEditText resActual_til2 = childView.findViewById(R.id.res_ll_actual);
                    TextInputLayout resActual_layout2 = childView.findViewById(R.id.res_ll_actual_til);

                        Resource resource = resourceList.get(j);
                        // The hint is the resource name with only its first letter upper case plus
                        // " Actual", so "LABOUR" becomes "Labour Actual".
                        resActual_layout.setHint(resource.getName().substring(0,1).toUpperCase() + resource.getName().substring(1).toLowerCase() + " Actual");
                        resourceActualList.add(resActual_til);

                    // On the last line of an odd count there is no second resource, so the
                    // right-hand input is hidden and not added to resourceActualList; with 5
                    // resources the line for j = 4 adds one input.
                    if (i == length-1 && resourceList.size()%2 != 0) {
                        resActual_layout2.setVisibility(View.GONE);
                        resActual_til2.setVisibility(View.GONE);
                    } else {
                            Resource resource2 = resourceList.get(j + 1);
                            resActual_layout2.setHint(resource2.getName().substring(0,1).toUpperCase() + resource2.getName().substring(1).toLowerCase() + " Actual");
                            resourceActualList.add(resActual_til2);
                    }

                    resourcedetails_linearLayout.addView(childView);

                }
            }

            // The adapter is built over the same vendorList instance that init hands to
            // getVendors, and suggestions start after one typed character.
            ArrayAdapter<Vendor> arrayAdapter=new ArrayAdapter<Vendor>(getApplicationContext(), R.layout.autocomplete_dropdown_list_layout, vendorList);

            vendor_actv.setThreshold(1);
            vendor_actv.setAdapter(arrayAdapter);

            vendor_actv_list.add(vendor_actv);

            // Inserts the row just before the layout's current last child, so that child stays at
            // the end and rows sit at indices 0 to rowCount - 1.
            details_ll.addView(llView, details_ll.getChildCount() - 1);
        }
    }

    /**
     * Builds both payloads, posts them as form parameters to SaveResourceLabourActuals, and
     * re-enables submit and shows a snackbar on every reply path.
     */
    private void updateActuals(){

        loadingDialog.show();

        final String mainData = getMainDataJSON();
        final String actualDetails = getActualsJSON();

        // A null payload means building its JSON threw, so nothing is sent and the user is offered
        // RETRY, which closes this screen.
        if (mainData != null && actualDetails != null) {
            String url = BASE_URL + "SaveResourceLabourActuals";

            StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject responseJSON = new JSONObject(response);

                        // Only a status of "success", in any letter case, counts as saved; any
                        // other status text is shown to the user as the message.
                        if (responseJSON.getString("status").equalsIgnoreCase("success")) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            submitBtn.setClickable(true);

                            Snackbar snackbar = Snackbar.make(baseLayout, "Actuals Created!", Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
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
                            // Navigation waits until the snackbar is dismissed so the confirmation
                            // is seen first; FLAG_ACTIVITY_CLEAR_TOP brings back the
                            // ResourceBudget screen with the same project, user, permission and
                            // base URL.
                            snackbar.addCallback(new Snackbar.Callback() {
                                @Override
                                public void onDismissed(Snackbar transientBottomBar, int event) {
                                    startActivity(intent);
                                }
                            });

                        } else {
                            submitBtn.setClickable(true);
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, responseJSON.getString("status"), Snackbar.LENGTH_LONG);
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
                    submitBtn.setClickable(true);
                    Log.e("VolleyError", error.toString());

                    dismissDialog.dismissProgressDialog(loadingDialog);

                    Snackbar snackbar;
                    snackbar = Snackbar.make(baseLayout, "Could not connect to the Server!", Snackbar.LENGTH_LONG);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
            }) {
                // Volley form-encodes these two fields as the POST body.
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("mainData", mainData);
                    params.put("actualDetails", actualDetails);
                    return params;
                }
            };

            stringRequest.setShouldCache(false);
            // An 18-second timeout with zero retries, so a slow save is reported as a connection
            // failure rather than sent again.
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                    18000,
                    0,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            // A new queue is created for each submission; caching is turned off on the request and
            // the queue cache is cleared, so the reply always comes from the server.
            RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
            requestQueue.add(stringRequest);
            requestQueue.getCache().clear();
        } else {
            submitBtn.setClickable(true);
            final Snackbar snackbar = Snackbar.make(baseLayout, "Something went wrong!", Snackbar.LENGTH_LONG);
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
     * Header of the save: project id, chosen date, remarks and user id. Any exception gives null,
     * which updateActuals treats as a failure.
     */
    private String getMainDataJSON(){

        JSONObject mainData = new JSONObject();
        try {
            mainData.put("pId", projects.getProjectId());
            mainData.put("date", selectedDate);
            mainData.put("remarks", remarks.getText().toString());
            mainData.put("userId", users.getUserId());

            System.out.println("mainData JSON::::: " + mainData.toString());
            return mainData.toString();
        } catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Builds one entry per vendor row and resource, in row order, pairing entry number k with
     * resourceActualList.get(k); with 2 vendors and 3 resources it makes 6 entries, and row 2's
     * second resource reads index 4.
     */
    private String getActualsJSON(){

        int k =0;
        JSONArray actualDetails = new JSONArray();

        try {
            // One pass over all rows moves k forward by rows times resources, which equals the
            // size of resourceActualList when the lists are in step, so the while loop ends after
            // that pass.
            while (k < resourceActualList.size()){
                for (int i = 0; i < vendor_actv_list.size(); i++){

                    String vendorName = vendor_actv_list.get(i).getText().toString();
                    // Null when the typed name matches no vendor; submit validation rejects that
                    // case before this runs.
                    String vendorId = getVendorId(vendorName);

                    for (int j = 0; j < resourceList.size(); j++){

                        JSONObject vendorResourceDetails = new JSONObject();
                        Resource resource = resourceList.get(j);

                        vendorResourceDetails.put("vendorId", vendorId);
                        vendorResourceDetails.put("resourceId", resource.getId());
                        vendorResourceDetails.put("resourceName", resource.getName());
                        vendorResourceDetails.put("plan", resource.getPlanQty());
                        String actual = resourceActualList.get(k).getText().toString();
                        // A blank input is sent as "0" so every resource has an actual value.
                        if (TextUtils.isEmpty(actual)){
                            actual = "0";
                        }
                        vendorResourceDetails.put("actual", actual);

                        actualDetails.put(vendorResourceDetails);
                        k = k + 1;
                    }

                }
            }

            System.out.println("actualDetails.toString():::::: " + actualDetails.toString());
            return actualDetails.toString();

        } catch (Exception e){
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns the id of the first vendor whose name equals the text, ignoring case, or null when
     * none matches.
     */
    private String getVendorId(String vendorName){
        for (Vendor vendor : vendorList){
            if (vendor.getVendorName().equalsIgnoreCase(vendorName)){
                return vendor.getVendorId();
            }
        }
        return null;
    }

    /**
     * Formats the picked date twice: a readable dd-MMM-yyyy text for the field and dd-MM-yyyy for
     * selectedDate, which is what is sent.
     */
    DatePickerDialog.OnDateSetListener dateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker datePicker, int year, int month, int day) {
            Calendar in_cal = Calendar.getInstance();
            in_cal.set(year, month, day);
            String hs_date = new SimpleDateFormat("dd-MMM-yyyy").format(in_cal.getTime());

            selectedDate = new SimpleDateFormat("dd-MM-yyyy").format(in_cal.getTime());
            actualsDate.setText(hs_date);
        }
    };

}
