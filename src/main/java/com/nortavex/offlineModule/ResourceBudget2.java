/*
 * Loads the current month's labour resources for one project and shows them in a list. onCreate
 * reads the base URL, project, user and permission from the intent extras. It then fills
 * resourceList from the CreateResourceLabour endpoint when the network is up, or from the local
 * DataBase rows for this project and user when it is not. Both paths end in showList, which gives
 * the adapter plain com.nortavex.Resource copies built by getShownList. The floating button and
 * the vendor button start the other screens, each with a fresh bundle from getExtras carrying the
 * same four values.
 */
package com.nortavex.offlineModule;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.nortavex.BaseActivity;
import com.nortavex.Database.DataBase;
import com.nortavex.DismissDialog;
import com.nortavex.Permission;
import com.nortavex.Projects;
import com.nortavex.R;
import com.nortavex.ResourceBudgetAdapter;
import com.nortavex.ResourceBudgetCreate2;
import com.nortavex.ResourceBudgetUpdate2;
import com.nortavex.ResourceBudgetVendor;
import com.nortavex.Users;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

/**
 * The labour resource budget the drawer opens, online and offline: the current month's resources
 * of the project from CreateResourceLabour when connected, from the saved offline copy when not.
 * Its create and update screens (ResourceBudgetCreate2/ResourceBudgetUpdate2) save offline too and
 * come back here.
 */
public class ResourceBudget2 extends BaseActivity {

    /**
     * Prefix of every request URL; it stays null if the intent had no extras.
     */
    String BASE_URL;
    CoordinatorLayout baseLayout;
    TextView monthTxt, errorTxt, uploadDate_txt;
    RecyclerView recyclerView;
    FloatingActionButton updateBtn;
    Button vendorBtn;
    ImageView backBtn;
    Dialog loadingDialog;
    /**
     * The project, user and permission come from the intent; both loading paths call
     * projects.getProjectId() and users.getUserId() without a null check, so the starting screen
     * must supply them.
     */
    Projects projects;
    Users users;
    Permission permission;
    /**
     * Replaced, never cleared, by each load; it holds the offline subclass so every row keeps its
     * project and user ids.
     */
    ArrayList<Resource> resourceList = new ArrayList<>();
    DataBase dataBase;
    DismissDialog dismissDialog = new DismissDialog();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.activity_resource_budget, null, false);
        // The screen's layout is inflated with no parent and inserted at index 0 of BaseActivity's
        // mDrawerLayout, ahead of that layout's existing children.
        mDrawerLayout.addView(v, 0);
        tittleText.setText("Resource Budget");

        // With no extras, every field read below stays null.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            BASE_URL = bundle.getString("BASE_URL");
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            permission = (Permission) bundle.getSerializable("permission");
        }
        dataBase = DataBase.getDatabase(getApplicationContext());
        baseLayout = findViewById(R.id.resBudget_baseLayout);
        recyclerView = findViewById(R.id.resBudget_recyclerView);
        monthTxt = findViewById(R.id.resBudget_monthTxt);
        errorTxt = findViewById(R.id.resBudget_noActivityText);
        uploadDate_txt = findViewById(R.id.resBudget_updateDate);
        backBtn = findViewById(R.id.resBudget_back_btn);
        updateBtn = findViewById(R.id.resBudget_updateBtn);
        vendorBtn = findViewById(R.id.resBud_vendorBtn);

        backBtn.setOnClickListener(view -> finish());
        // Locale.ENGLISH keeps the month name in English whatever the device language is.
        monthTxt.setText("Resource Budget for " + new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH).format(new Date()));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        loadingDialog = new Dialog(this);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        // The transparent window background leaves only the loading layout's own drawing visible;
        // requireNonNull throws if the dialog has no window.
        Objects.requireNonNull(loadingDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Offline, the DAO rows are copied into a new ArrayList for the same project and user ids
        // that getResource stamps on each fetched row.
        if (isNetworkConnected()) {
            getResource();
        } else {
            resourceList = new ArrayList<>(dataBase.resourceBudgetDao().getResourceBudgetData(projects.getProjectId(), users.getUserId()));
            showList();
        }

        // A new bottom sheet is built on each tap, so its listeners always see the current
        // resourceList.
        updateBtn.setOnClickListener(view1 -> {
            final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
            View sheetView = getLayoutInflater().inflate(R.layout.resource_budget_popup_layout, null);
            LinearLayout createBudget = sheetView.findViewById(R.id.resBud_popup_create);
            LinearLayout updateBudget = sheetView.findViewById(R.id.resBud_popup_update);
            createBudget.setOnClickListener(view -> {
                Intent intent = new Intent(getApplicationContext(), ResourceBudgetCreate2.class);
                // Only the create screen also receives the raw resourceList, still as the offline
                // subclass; the update screen gets just the four shared extras.
                Bundle extras = getExtras();
                extras.putSerializable("resourceList", resourceList);
                intent.putExtras(extras);
                startActivity(intent);
                bottomSheetDialog.dismiss();
            });
            updateBudget.setOnClickListener(view -> {
                Intent intent = new Intent(getApplicationContext(), ResourceBudgetUpdate2.class);
                intent.putExtras(getExtras());
                startActivity(intent);
                bottomSheetDialog.dismiss();
            });
            bottomSheetDialog.setContentView(sheetView);
            bottomSheetDialog.show();
        });

        vendorBtn.setOnClickListener(view1 -> {
            Intent intent = new Intent(this, ResourceBudgetVendor.class);
            Bundle extras = getExtras();
            // The vendor screen gets the converted copy from getShownList, not resourceList
            // itself.
            extras.putSerializable("resourceList", getShownList());
            intent.putExtras(extras);
            startActivity(intent);
        });
    }

    /**
     * A new Bundle on every call, so the list added for one screen never reaches another.
     */
    private Bundle getExtras() {
        Bundle bundle = new Bundle();
        bundle.putString("BASE_URL", BASE_URL);
        bundle.putSerializable("users", users);
        bundle.putSerializable("permission", permission);
        bundle.putSerializable("projects", projects);
        return bundle;
    }

    /**
     * The list is emptied before the request goes out, so a failed or non-success response leaves
     * it empty.
     */
    private void getResource() {
        loadingDialog.show();
        resourceList = new ArrayList<>();
        // Today's date as day-month-year, using the device's default locale because none is
        // passed; it is appended with the project id as the programid and date query parameters.
        String mDate = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        final String RESOURCE_URL = BASE_URL + "CreateResourceLabour?programid=" + projects.getProjectId() + "&date=" + mDate;
        // Volley runs this callback on the main thread, so the views below can be updated
        // directly.
        StringRequest stringRequest = new StringRequest(RESOURCE_URL, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // Any status other than success skips both the parsing and showList; only the
                // loading dialog is dismissed, and the screen keeps whatever it showed before.
                if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                    JSONArray jsonArray = jsonObject.getJSONArray("CreateResourceLabour");
                    for (int x = 0; x < jsonArray.length(); x++) {
                        JSONObject object = jsonArray.getJSONObject(x);
                        Resource resource = new Resource();
                        // resourceId, budget, year, monthlyPlan and resourceName are required:
                        // getString throws on a missing key, and the catch then reports an error
                        // without calling showList. The optional fields fall back to "0" for
                        // monthActual and "" for average and lastUpdate.
                        resource.setId(object.getString("resourceId"));
                        resource.setTotalBudget(object.getString("budget"));
                        resource.setYear(object.getString("year"));
                        resource.setPlanQty(object.getString("monthlyPlan"));
                        resource.setActualQty(object.optString("monthActual", "0"));
                        resource.setName(object.getString("resourceName"));
                        resource.setAvgActual(object.optString("average", ""));
                        resource.setLastUpdate(object.optString("lastUpdate", ""));
                        resource.setUserId(users.getUserId());
                        resource.setProjectId(projects.getProjectId());
                        resourceList.add(resource);
                    }
                    // The upload date is read from the first row only; an empty array or a missing
                    // key gives "", and the label then keeps its layout text.
                    String uploadDate = jsonArray.length() > 0 ? jsonArray.getJSONObject(0).optString("uploadDate", "") : "";
                    if (!uploadDate.equals("")) {
                        // The server value is parsed with the pattern yyyy-MM-dd hh:mm:ss.SSS and
                        // shown as dd-MMMM-yyyy; a parse failure jumps to the catch, so showList
                        // is skipped even though the rows were read.
                        uploadDate_txt.setText("(As Updated on " + new SimpleDateFormat("dd-MMMM-yyyy").format(new SimpleDateFormat("yyyy-MM-dd hh:mm:ss.SSS").parse(uploadDate)) + ")");
                    }
                    showList();
                }
                // Reached on both the success and the non-success status, so the dialog never
                // stays up after a parsed reply.
                dismissDialog.dismissProgressDialog(loadingDialog);
            } catch (Exception e) {
                e.printStackTrace();
                dismissDialog.dismissProgressDialog(loadingDialog);
                showError("An Error Occurred!");
            }
        }, error -> {
            dismissDialog.dismissProgressDialog(loadingDialog);
            Log.e("VolleyError:", error.toString());
            showError("Error connecting with the server!");
        });
        // A 180000 ms timeout, which is three minutes per attempt, with Volley's default retry
        // count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new request queue is created on every load, and its cache is cleared right after the
        // request is added.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * The resources as the list rows and the vendor screen read them.
     */
    private ArrayList<com.nortavex.Resource> getShownList() {
        // Each row is copied field by field into a new base-class object; idr, projectId and
        // userId are not copied.
        ArrayList<com.nortavex.Resource> shown = new ArrayList<>();
        for (Resource resource : resourceList) {
            com.nortavex.Resource r = new com.nortavex.Resource();
            r.setId(resource.getId());
            r.setName(resource.getName());
            r.setTotalBudget(resource.getTotalBudget());
            r.setYear(resource.getYear());
            r.setPlanQty(resource.getPlanQty());
            r.setActualQty(resource.getActualQty());
            r.setAvgActual(resource.getAvgActual());
            r.setLastUpdate(resource.getLastUpdate());
            shown.add(r);
        }
        return shown;
    }

    @SuppressLint("NotifyDataSetChanged")
    private void showList() {
        // With no rows, the old adapter stays attached but the list is hidden and the empty-state
        // text is shown.
        if (resourceList.size() > 0) {
            recyclerView.setAdapter(new ResourceBudgetAdapter(getApplicationContext(), getShownList()));
            recyclerView.setVisibility(View.VISIBLE);
            errorTxt.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            errorTxt.setVisibility(View.VISIBLE);
        }
    }

    private void showError(String message) {
        // The snackbar is anchored to the coordinator layout, so it appears at the bottom of this
        // screen.
        Snackbar snackbar = Snackbar.make(baseLayout, message, Snackbar.LENGTH_LONG);
        // Context.getColor(int) exists only from API 23 (M), so older devices show the snackbar's
        // default background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
        }
        snackbar.show();
    }
}
