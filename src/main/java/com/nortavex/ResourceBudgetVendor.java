/*
 * Shows a project's resource budget grouped by vendor. onCreate reads the base URL, project, user,
 * permission and resource list from the launching intent, builds the screen inside the inherited
 * drawer layout, and then calls getData once. getData fetches the vendor summary with Volley, maps
 * the "vendorList" array to ResourceVendor objects with Gson, and passes them to
 * ResourceBudgetVendorAdapter. A loading dialog stays up for the whole request and is dismissed on
 * success, on parse failure and on network failure; both failures also show a snackbar. The update
 * button opens a bottom sheet that forwards the same extras to the create or update budget
 * screens.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;

public class ResourceBudgetVendor extends BaseActivity {

    String BASE_URL;
    Snackbar snackbar;
    RecyclerView recyclerView;
    TextView errorTxt;
    CoordinatorLayout baseLayout;
    /**
     * Resource list received from the caller; it is only passed on to the create screen and is not
     * shown here.
     */
    ArrayList<Resource> rList;
    Projects projects;
    Users users;
    Permission permission;
    ResourceBudgetVendorAdapter adapter;
    /**
     * Vendors parsed from the last response; on success it is replaced by the fixed-size list that
     * Arrays.asList returns.
     */
    List<ResourceVendor> resourceList;
    DismissDialog dismissDialog = new DismissDialog();
    Dialog loadingDialog;
    FloatingActionButton updateBtn;
    Intent actualsIntent;
    ImageView back;
    GsonBuilder builder;
    Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_resource_budget_vendor, null, false);
        // Index 0 puts the content before the drawer layout's existing children, so those children
        // draw over it.
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("Vendor Summary");

        loadingDialog = new Dialog(ResourceBudgetVendor.this);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        // A transparent window background leaves only the loading layout visible; requireNonNull
        // fails at once if the dialog has no window.
        Objects.requireNonNull(loadingDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        builder = new GsonBuilder();
        gson = builder.create();

        Bundle bundle = getIntent().getExtras();
        // getData dereferences projects and users and builds its URL from BASE_URL, so the
        // launching intent must supply "BASE_URL", "projects" and "users".
        if(bundle != null){
            BASE_URL =bundle.getString("BASE_URL");
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            permission = (Permission) bundle.getSerializable("permission");
            rList = (ArrayList<Resource>) bundle.getSerializable("resourceList");
        }

        recyclerView = findViewById(R.id.resBudget_recyclerView);
        errorTxt = findViewById(R.id.resBudget_noActivityText);
        baseLayout = findViewById(R.id.baseLayout);
        updateBtn = findViewById(R.id.resBudget_updateBtn);
        back = findViewById(R.id.resBudget_back_btn);

        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setHasFixedSize(true);

        back.setOnClickListener(v -> finish());

        updateBtn.setOnClickListener(v -> {
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(ResourceBudgetVendor.this);
            View sheetView = getLayoutInflater().inflate(R.layout.resource_budget_popup_layout, null);
            LinearLayout create = sheetView.findViewById(R.id.resBud_popup_create);
            LinearLayout update = sheetView.findViewById(R.id.resBud_popup_update);

            // Both options in one sheet share this bundle, and each adds its own extra before
            // starting its screen.
            Bundle bundle1 = new Bundle();
            bundle1.putString("BASE_URL", BASE_URL);
            bundle1.putSerializable("users", users);
            bundle1.putSerializable("permission", permission);
            bundle1.putSerializable("projects", projects);

            create.setOnClickListener(view -> {
                actualsIntent = new Intent(getApplicationContext(), ResourceBudgetCreate.class);
                // Only the create screen receives the resource list.
                bundle1.putSerializable("resourceList", rList);
                actualsIntent.putExtras(bundle1);
                startActivity(actualsIntent);
                bottomSheetDialog.dismiss();
            });

            update.setOnClickListener(view ->{
                actualsIntent = new Intent(getApplicationContext(), ResourceBudgetUpdate.class);
                // Sets "fromVendor" to true for the update screen; the create path never sets it.
                bundle1.putBoolean("fromVendor", true);
                actualsIntent.putExtras(bundle1);
                startActivity(actualsIntent);
                bottomSheetDialog.dismiss();
            });

            bottomSheetDialog.setContentView(sheetView);
            bottomSheetDialog.show();
        });

        // Runs on each creation of the activity, so a configuration change such as rotation
        // fetches the data again.
        getData();
    }

    /**
     * Builds the URL by plain concatenation. For a BASE_URL ending in "/", project 7 and employee
     * 42 give BASE_URL + "resourceVendorSummary?projectId=7&empId=42", so BASE_URL must end with
     * the path separator.
     */
    private void getData(){

        if(loadingDialog != null)
            loadingDialog.show();

        String VENDOR_SUMMARY_URL = BASE_URL + "resourceVendorSummary?projectId=" + projects.getProjectId() + "&empId=" + users.getEmployee_id();
        // Reset before the request, so a failed fetch leaves an empty list and not the earlier
        // data.
        resourceList = new ArrayList<>();

        StringRequest stringRequest = new StringRequest(VENDOR_SUMMARY_URL, response -> {

            try {
                System.out.println("VENDOR_SUMMARY_URL:::" + VENDOR_SUMMARY_URL);

                org.json.JSONObject jsonObject = new org.json.JSONObject(response);
                // Any status other than "success" (case-insensitive) skips the list update but
                // still dismisses the dialog below; a missing "status" key throws and goes to the
                // catch.
                if (jsonObject.getString("status").equalsIgnoreCase("success")) {

                    JSONArray jsonArray = jsonObject.getJSONArray("vendorList");
                    // The array is re-serialised to text so Gson can map each element to a
                    // ResourceVendor; an empty array gives an empty list.
                    resourceList =  Arrays.asList(gson.fromJson(jsonArray.toString(), ResourceVendor[].class));
                    System.out.println("resourceList.size():::: "+resourceList.size());

                    // With no vendors, the recycler and the error text keep their current
                    // visibility.
                    if (resourceList != null && resourceList.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        // Each successful response gets a fresh adapter; no existing adapter is
                        // updated.
                        adapter = new ResourceBudgetVendorAdapter(getApplicationContext(), resourceList);
                        adapter.notifyDataSetChanged();
                        recyclerView.setAdapter(adapter);

                        errorTxt.setVisibility(View.GONE);
                    }
                }

                if(loadingDialog != null){
                    dismissDialog.dismissProgressDialog(loadingDialog);}
            }catch (Exception e) {
                e.printStackTrace();
                if(loadingDialog != null){
                    dismissDialog.dismissProgressDialog(loadingDialog);}
                snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_LONG);
                // Context.getColor(int) exists only from API 23, so older devices keep the default
                // snackbar colour.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    View view = snackbar.getView();
                    view.setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        }, volleyError -> {
            if(loadingDialog != null)
                dismissDialog.dismissProgressDialog(loadingDialog);

            Log.e("VolleyError:", volleyError.toString());
            snackbar = Snackbar.make(baseLayout, R.string.network_error_text, Snackbar.LENGTH_LONG);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                View view = snackbar.getView();
                view.setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
        });

        // The first try has a 180 000 ms timeout and there is one retry. With Volley's default
        // backoff multiplier of 1, the retry allows 360 000 ms, so a stalled request can keep the
        // dialog up for about nine minutes in total.
        int socketTimeout = 180000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 1,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);
        // Each call creates a new request queue; no queue is shared between calls.
        RequestQueue rQueue = Volley.newRequestQueue(getApplicationContext());
        rQueue.add(stringRequest);
        rQueue.getCache().clear();
    }

}
