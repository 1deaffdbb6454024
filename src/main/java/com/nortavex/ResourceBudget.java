/*
 * Shows the current month's resource budget for one project. onCreate reads the base URL, project,
 * user and permission from the launching intent's extras, wires the views and buttons, then calls
 * getResource. getResource fetches the budget rows with a Volley GET, fills resourceList, hands it
 * to ResourceBudgetAdapter and shows the upload timestamp taken from the first row. The create,
 * update and vendor screens are opened with the same extras. The create and vendor screens also
 * receive resourceList, which is filled only once a response has been parsed.
 */
package com.nortavex;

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
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Builds on BaseActivity, whose mDrawerLayout and tittleText fields onCreate uses to host this
 * screen's layout and title.
 */
public class ResourceBudget extends BaseActivity {

    /**
     * BASE_URL, projects, users and permission come from the launching extras and are passed on
     * unchanged to each screen opened from here.
     */
    String BASE_URL;
    CoordinatorLayout baseLayout;
    Intent actualsIntent;

    Button vendorBtn;

    TextView monthTxt, errorTxt, uploadDate_txt;
    ImageView backBtn;
    RecyclerView recyclerView;
    Snackbar snackbar;
    FloatingActionButton updateBtn;
    Dialog loadingDialog;
    ResourceBudgetAdapter resAdapter;
    ArrayList<Resource> resourceList;
    DismissDialog dismissDialog = new DismissDialog();
    TextView title;
    Projects projects;
    Users users;
    Permission permission;

    /**
     * Set from the first row of a successful response; if the array is empty it keeps its previous
     * value, and it is only shown when at least one row was parsed.
     */
    String uploadDate = "";
    /**
     * Output pattern for the upload label; it uses the default locale, while the month heading
     * forces English month names.
     */
    DateFormat sdf = new SimpleDateFormat("dd-MMMM-yyyy");


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.activity_resource_budget, null, false);
        // Inserting at index 0 places the inflated content before the drawer layout's other
        // children, so it is drawn beneath them.
        mDrawerLayout.addView(v, 0);
        tittleText.setText("Resource Budget");

        Bundle bundle = getIntent().getExtras();
        // Without extras these fields stay null, and getResource dereferences projects, so the
        // launching screen must supply them.
        if (bundle != null) {
            BASE_URL = bundle.getString("BASE_URL");
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            permission = (Permission) bundle.getSerializable("permission");
        }
        baseLayout = findViewById(R.id.resBudget_baseLayout);
        recyclerView = (RecyclerView) findViewById(R.id.resBudget_recyclerView);
        monthTxt = (TextView) findViewById(R.id.resBudget_monthTxt);
        errorTxt = (TextView) findViewById(R.id.resBudget_noActivityText);
        backBtn = (ImageView) findViewById(R.id.resBudget_back_btn);
        updateBtn = findViewById(R.id.resBudget_updateBtn);
        vendorBtn = findViewById(R.id.resBud_vendorBtn);
        uploadDate_txt = findViewById(R.id.resBudget_updateDate);

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Locale.ENGLISH keeps the month name in English whatever the device language, so the
        // heading reads "Resource Budget for <Month> <year>".
        SimpleDateFormat formatter1 = new SimpleDateFormat("MMMM yyyy", Locale.ENGLISH);
        String monthname = formatter1.format(new Date());
        monthTxt.setText("Resource Budget for " + monthname);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        loadingDialog = new Dialog(this);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        // The transparent window background leaves only the loading layout's own content visible;
        // requireNonNull fails fast if the dialog has no window.
        Objects.requireNonNull(loadingDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The request runs asynchronously, so until its response is parsed resourceList is an
        // empty list and the buttons below forward that empty list.
        getResource();

        // Each tap builds a fresh bottom sheet and extras bundle; both choices share that bundle,
        // but only the create choice adds resourceList to it.
        updateBtn.setOnClickListener(view1 -> {
            final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this, R.style.BottomSheetDialog);
            View bottomSheechView = getLayoutInflater().inflate(R.layout.resource_budget_popup_layout, null);
            LinearLayout createBudget = bottomSheechView.findViewById(R.id.resBud_popup_create);
            LinearLayout updateBudget = bottomSheechView.findViewById(R.id.resBud_popup_update);
            Bundle bundle1 = new Bundle();
            bundle1.putString("BASE_URL", BASE_URL);
            bundle1.putSerializable("users", users);
            bundle1.putSerializable("permission", permission);
            bundle1.putSerializable("projects", projects);

            createBudget.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actualsIntent = new Intent(getApplicationContext(), ResourceBudgetCreate.class);
                    // resourceList is read at click time, so it holds whatever rows the latest
                    // parsed response produced.
                    bundle1.putSerializable("resourceList", resourceList);
                    actualsIntent.putExtras(bundle1);
                    startActivity(actualsIntent);
                    // Closing the sheet after launching means it is not still open when the user
                    // comes back.
                    bottomSheetDialog.dismiss();
                }
            });

            updateBudget.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    actualsIntent = new Intent(getApplicationContext(), ResourceBudgetUpdate.class);
                    actualsIntent.putExtras(bundle1);
                    startActivity(actualsIntent);
                    bottomSheetDialog.dismiss();
                }
            });

            bottomSheetDialog.setContentView(bottomSheechView);
            bottomSheetDialog.show();
        });

        // Opens the vendor screen directly, without the sheet, with the same four extras plus
        // resourceList.
        vendorBtn.setOnClickListener(view1 -> {
            Intent i = new Intent(this, ResourceBudgetVendor.class);
            Bundle b = new Bundle();
            b.putSerializable("projects", projects);
            b.putSerializable("users", users);
            b.putSerializable("permission", permission);
            b.putString("BASE_URL", BASE_URL);
            b.putSerializable("resourceList", resourceList);
            i.putExtras(b);
            startActivity(i);
        });

    }

    /**
     * Shows the loading dialog, replaces resourceList with a new empty list and requests today's
     * rows for the project, with the date sent as dd-MM-yyyy; the outcome is handled in the
     * success or error callback below.
     */
    private void getResource() {
        loadingDialog.show();
        resourceList = new ArrayList<>();
        Date date = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat("dd-MM-yyyy");
        String mDate = formatter.format(date);
        // BASE_URL is concatenated directly, so its value must already include any separator
        // needed before CreateResourceLabour.
        final String RESOURCE_URL = BASE_URL + "CreateResourceLabour?programid=" + projects.getProjectId() + "&date=" + mDate;

        StringRequest stringRequest = new StringRequest(RESOURCE_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    System.out.println("RESOURCE_URL:::" + RESOURCE_URL);
                    JSONObject jsonObject = new JSONObject(response);
                    // A missing status key throws and falls into the catch block; any status other
                    // than success skips parsing, leaves the list empty and shows no message.
                    String message = jsonObject.getString("status");

                    if (message.equalsIgnoreCase("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("CreateResourceLabour");

                        // The upload date is only carried by the first entry
                        if (jsonArray.length() > 0) {
                            uploadDate = jsonArray.optJSONObject(0).optString("uploadDate", "15-July-2020");
                        }

                        // Required keys use getString, so one row missing resourceId, budget,
                        // year, monthlyPlan or resourceName aborts the whole parse; monthActual
                        // defaults to "0", while average and lastUpdate default to empty strings.
                        for (int x = 0; x < jsonArray.length(); x++) {
                            JSONObject jsonObject2 = jsonArray.getJSONObject(x);
                            Resource resource = new Resource();

                            resource.setId(jsonObject2.getString("resourceId"));
                            resource.setTotalBudget(jsonObject2.getString("budget"));
                            resource.setYear(jsonObject2.getString("year"));
                            resource.setPlanQty(jsonObject2.getString("monthlyPlan"));
                            resource.setActualQty(jsonObject2.optString("monthActual", "0"));
                            resource.setName(jsonObject2.getString("resourceName"));

                            resource.setAvgActual(jsonObject2.optString("average", ""));
                            resource.setLastUpdate(jsonObject2.optString("lastUpdate", ""));

                            resourceList.add(resource);
                        }
                        System.out.println("resourceList.size():::: " + resourceList.size());
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        // With no rows the adapter is not replaced, so the list keeps what it
                        // showed before and the upload label is left as it was.
                        if (resourceList.size() > 0) {
                            resAdapter = new ResourceBudgetAdapter(getApplicationContext(), resourceList);
                            recyclerView.setAdapter(resAdapter);
                            resAdapter.notifyDataSetChanged();

                            // uploadDate must match yyyy-MM-dd hh:mm:ss.SSS; text that does not
                            // parse throws ParseException, which the catch block turns into the
                            // error snackbar even though the rows are already shown.
                            if (!uploadDate.equals("")) {
                                @SuppressLint("SimpleDateFormat") SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss.SSS");
                                Date date2 = formatter2.parse(uploadDate);

                                if (date2 != null) {
                                    uploadDate_txt.setText("(As Updated on " + sdf.format(date2) + ")");
                                }
                            }
                        }
                    }
                    // Reached on every path that does not throw, including a non-success status,
                    // so the loading dialog closes in those cases too.
                    dismissDialog.dismissProgressDialog(loadingDialog);
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    snackbar = Snackbar
                            .make(baseLayout, "An Error Occurred!", Snackbar.LENGTH_LONG);
                    // Context.getColor needs API 23 (M), so older devices keep the default
                    // snackbar background.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        View sbView = snackbar.getView();
                        sbView.setBackgroundColor(ResourceBudget.this.getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network and HTTP failures arrive here after retries run out; resourceList stays
                // the empty list created before the request.
                dismissDialog.dismissProgressDialog(loadingDialog);
                Log.e("VolleyError:", error.toString());
                snackbar = Snackbar
                        .make(baseLayout, "Error connecting with the server!", Snackbar.LENGTH_LONG);
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(ResourceBudget.this.getColor(R.color.NotStarted));

                }
                snackbar.show();
            }
        });

        // Each attempt may wait 180000 ms, which is 180 seconds, before timing out, with Volley's
        // default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();

    }


}
