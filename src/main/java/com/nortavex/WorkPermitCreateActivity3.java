/*
 * Shows a two-column grid of work permit categories for one project and opens the permit form for
 * the tapped category. When a network is connected at creation, getPermitdata downloads the
 * project's permit configuration, replaces the local database caches (EHS incharge, site
 * incharges, categories, groups and their description items) when the new data is non-empty, and
 * fills the grid. Offline, showofflineList fills the grid from the cached categories instead. The
 * click listener indexes into ehsCategoryArrayList, the list the current adapter was built on, and
 * forwards this screen's launch extras plus the chosen category's name and id to
 * HotWorkPermitActivity3, while a DroidNet listener refetches whenever the connection returns.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.HotWorkPermitActivity3;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.droidnet.DroidListener;
import com.droidnet.DroidNet;
import com.google.android.material.snackbar.Snackbar;
import com.nortavex.Database.DataBase;
import com.nortavex.Models.EHSInchargeModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extends BaseActivity, whose inherited drawer layout and title view receive this screen's
 * content, and implements DroidListener to follow connectivity changes.
 */
@SuppressWarnings({"ALL", "deprecation"})
public class WorkPermitCreateActivity3 extends BaseActivity implements DroidListener {

    // Server root read from the launching extras; the request URL and the loader logo both depend
    // on it.
    String BASE_URL;
    CoordinatorLayout baseLayout;
    Context context;
    RecyclerView open_close_recyclerView;
    Projects projects;
    Users users;
    EHSCategoryAdapter adapter;
    Dialog loadingDialog;
    ImageView backbtn;
    DismissDialog dismissDialog = new DismissDialog();
    CardView dateFromToCardview;
    Permission permission;
    // Received at launch and passed on unchanged to the permit form.
    ArrayList<Projects> projectList;
    // Keeps its empty-string default unless the launching intent carries the create_or_edit_status
    // extra; forwarded unchanged to the permit form.
    String create_or_edit_status = "";
    private DroidNet mDroidNet;
    private String TAG = this.getClass().getSimpleName();
    // Last known connectivity; decides at creation whether to fetch or read the cache, and in the
    // click handler whether the category list is reloaded from the database.
    private boolean isConnected = false;
    // True until the first DroidNet callback, so that callback passes without a refetch, since
    // onCreate has already chosen between fetching and the offline list.
    private boolean firstTime = true;
    // Categories behind the current grid; click positions index into this list, so it must hold
    // the same entries in the same order as the adapter's data.
    ArrayList<NameAndImgModel> ehsCategoryArrayList;
    //Database Objects
    private DataBase dataBase;
    String status;

    // Groups parsed from the last response: one untitled group with id "0" per permit type that
    // has direct descriptions, plus one group per subheading.
    private ArrayList<WorkPermitGrpModel> workPermitGrpModelArrayList;
    // Every description item of the last response in one flat list, each tagged with its permit
    // type and, when it belongs to one, its subheading.
    private ArrayList<WorkPermitChildModel> arrayList;
    private ArrayList<SiteInchargeModel> siteInchargeModelList;

    // Builds the screen, reads the launch extras, registers for connectivity changes and then
    // loads the categories once, from the server when a network is connected and from the database
    // otherwise.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and then added at index 0 of the inherited drawer layout,
        // placing it first among that layout's children.
        View myCustomView = inflater.inflate(R.layout.activity_work_permit_dashboard, null, false);
        mDrawerLayout.addView(myCustomView, 0);
        tittleText.setText("Work Permit");
        Bundle bundle = getIntent().getExtras();

        context = WorkPermitCreateActivity3.this;
        baseLayout = findViewById(R.id.baseLayout);
        loadingDialog = new Dialog(this);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        // The loader cannot be closed by back or an outside touch; only the response and error
        // paths close it.
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ImageView iv_logo = loadingDialog.findViewById(R.id.iv_logo);
        backbtn = findViewById(R.id.back_btn);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        if (bundle != null) {
            // The current field value is the default, so a bundle without BASE_URL leaves the
            // field unchanged.
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            // Unchecked cast; the launcher must put an ArrayList of Projects under this key.
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            status = bundle.getString("status");


        }
        // Runs after the extras are read because the logo location depends on BASE_URL.
        Constants.setLogoOnLoader(iv_logo, BASE_URL, context);

        open_close_recyclerView = findViewById(R.id.open_close_recyclerView);
        dateFromToCardview = findViewById(R.id.card_date_range);
        // Two columns; the same kind of manager is set again each time an adapter is attached.
        open_close_recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        open_close_recyclerView.setHasFixedSize(true);

        mDroidNet = DroidNet.getInstance();
        // Removed again in onDestroy; while registered, its callback can start a refetch.
        mDroidNet.addInternetConnectivityListener(this);

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // With no active network isConnected keeps its false default, so the offline list is
        // shown.
        if (activeNetwork != null) {

            isConnected = activeNetwork.isConnected();
            Log.e(TAG, "isConnected456=" + isConnected);

        }
        dataBase=DataBase.getDatabase(getApplicationContext());

        if (getIntent().getStringExtra(Constants.create_or_edit_status) != null)
            create_or_edit_status = getIntent().getStringExtra(Constants.create_or_edit_status);

        // Only one source is loaded here; later reconnections are handled by
        // onInternetConnectivityChanged.
        if (isConnected)
        getPermitdata();
        else
            showofflineList();
    }

    // Refreshes isConnected only and does not reload the grid; the value changes only when an
    // active network is reported.
    @Override
    protected void onResume() {
        super.onResume();

        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {

            isConnected = activeNetwork.isConnected();
            Log.e(TAG, "isConnected456=" + isConnected);

        }
    }

    // Fills the grid from the categories cached by an earlier successful fetch. The adapter is
    // replaced only when the cache has entries; with an empty cache a toast is shown and any grid
    // already on screen stays.
    private void showofflineList() {
        ehsCategoryArrayList=new ArrayList<>();
        // The DAO result is cast to the raw list type and becomes the list the click handler
        // indexes.
        ehsCategoryArrayList = (ArrayList)dataBase.observationDao().getEhsList();
        if (ehsCategoryArrayList.size()>0)
        {
            adapter = new EHSCategoryAdapter(this, ehsCategoryArrayList, onClickListener);
            open_close_recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
            open_close_recyclerView.setAdapter(adapter);
        }
        else
            Toast.makeText(getApplicationContext(),"No offline list found",Toast.LENGTH_SHORT).show();
    }

    /**
     * Click listener for permit category items
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // The adapter must set each item view's tag to its ViewHolder; the holder's adapter
            // position is the index into ehsCategoryArrayList.
            int pos = ((RecyclerView.ViewHolder) view.getTag()).getAdapterPosition();
            Intent intent = null;
            // Offline, the list is reloaded from the database so the tapped position is resolved
            // against the cached categories.
            if(!isConnected)
            {
                ehsCategoryArrayList = (ArrayList)dataBase.observationDao().getEhsList();
            }

            // Forwards the project, user, permission and project list received at launch, together
            // with create_or_edit_status and BASE_URL.
            intent = new Intent(WorkPermitCreateActivity3.this, HotWorkPermitActivity3.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putSerializable(Constants.create_or_edit_status, create_or_edit_status);
            // Name and id are read from the same list entry, so both describe the tapped category.
            bundle.putSerializable("permit_type", ehsCategoryArrayList.get(pos).getName());
            bundle.putSerializable("permit_type_id", ehsCategoryArrayList.get(pos).getId());
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    };




    // Downloads the project's permit configuration, replaces the local caches and rebuilds the
    // grid. The loader is shown first; each outcome (parsed success, non-success status, parse
    // failure, network error) dismisses it, and all but success show a snackbar.
    private void getPermitdata() {

        loadingDialog.show();
        // The lists are recreated on every call, so a refetch after reconnecting never appends to
        // the previous results. Categories are parsed into a local list that replaces the shown
        // one only together with the new adapter.
        siteInchargeModelList = new ArrayList<>();
        final ArrayList<NameAndImgModel> categoryList = new ArrayList<>();
        arrayList = new ArrayList<>();
        workPermitGrpModelArrayList = new ArrayList<>();
        // Sent as a GET; for a project id of 12 the URL is BASE_URL followed by
        // WorkPermit?projectId=12.
        String URL = BASE_URL + "WorkPermit?projectId=" + projects.getProjectId();
        Log.e(TAG, "url=" + URL);

        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            System.out.println(URL);
                            // A missing key read with getString, getJSONObject or getJSONArray
                            // throws and lands in the catch below, while optString reads fall back
                            // to an empty string.
                            JSONObject jsonObject = new JSONObject(response);

                            String status = jsonObject.getString("status");
                            if (status.equalsIgnoreCase("success")) {

                                // The EHS incharge arrives as three top-level strings and is
                                // wrapped in a one-element list so it fits the DAO's list insert.
                                String ehsInchargeName = jsonObject.getString("ehsInchargeName");
                                String ehsInchargeUserName = jsonObject.getString("ehsInchargeUserName");
                                String ehsInchargeEmpId = jsonObject.getString("ehsInchargeEMpId");

                                ArrayList<EHSInchargeModel> ehsInchargeModelList = new ArrayList<EHSInchargeModel>();
                                EHSInchargeModel ehsInchargeModel = new EHSInchargeModel();

                                ehsInchargeModel.setEhs_incharge_name(ehsInchargeName);
                                ehsInchargeModel.setEhs_incharge_user_name(ehsInchargeUserName);
                                ehsInchargeModel.setEhs_incharge(ehsInchargeEmpId);
                                ehsInchargeModelList.add(ehsInchargeModel);

                                JSONObject jsonObject1 = jsonObject.getJSONObject("siteInchargeDetails");

                                // These writes run before the remaining keys are read, so if a
                                // later key is missing the catch runs with the incharge cache
                                // already rewritten.
                                dataBase.observationDao().deleteEHSIncharge();
                                dataBase.observationDao().insertEhsIncharge(ehsInchargeModelList);

                                if (jsonObject1 != null) {
                                    JSONArray jsonArray = jsonObject1.getJSONArray("siteInchargedetails");

                                    // Site incharge fields use optString, so an entry missing one
                                    // of them is stored with an empty value instead of aborting
                                    // the parse.
                                    for (int j = 0; j < jsonArray.length(); j++) {
                                        JSONObject jsonObject2 = jsonArray.getJSONObject(j);
                                        String siteincharge_emp_name = jsonObject2.optString("siteincharge_emp_name");
                                        String siteincharge_user_id = jsonObject2.optString("siteincharge_user_id");
                                        String siteincharge_user_name = jsonObject2.optString("siteincharge_user_name");

                                        SiteInchargeModel siteInchargeModel = new SiteInchargeModel();
                                        siteInchargeModel.setEmpId(siteincharge_user_id);
                                        siteInchargeModel.setEmpName(siteincharge_emp_name);
                                        siteInchargeModel.setUser_name(siteincharge_user_name);
                                        siteInchargeModelList.add(siteInchargeModel);
                                    }

                                    // The cached site incharges are replaced only when the
                                    // response lists at least one, so an empty array keeps the
                                    // previous cache.
                                    if (siteInchargeModelList.size()>0) {
                                        dataBase.observationDao().deleteSiteIncharge();
                                        dataBase.observationDao().insertSiteIncharge(siteInchargeModelList);
                                    }

                                    // Each permit type becomes one grid category; its name
                                    // defaults to an empty string when name_heading is absent,
                                    // while a missing id_Heading aborts the whole parse.
                                    JSONArray jsonArray1 = jsonObject.getJSONArray("tbl_permit_type_master");
                                    System.out.println(jsonArray1.length());
                                    if (jsonArray1 != null && jsonArray1.length() > 0) {
                                        for (int i = 0; i < jsonArray1.length(); i++) {
                                            JSONObject jsonObject2 = jsonArray1.getJSONObject(i);
                                            String permit_name = "";
                                            if (jsonObject2.has("name_heading")) {
                                                permit_name = jsonObject2.getString("name_heading");
                                            }
                                            String id = jsonObject2.getString("id_Heading");
                                            Log.e(TAG, "permit_name=" + permit_name);
                                            // Every category gets the same icon; only the name and
                                            // id come from the server.
                                            NameAndImgModel nameAndImgModel = new NameAndImgModel(permit_name, R.drawable.ic_observation_status, id);
                                            categoryList.add(nameAndImgModel);
                                            // Both arrays are required on every permit type; if
                                            // either is missing, an exception is thrown and the
                                            // parse stops.
                                            JSONArray jsonArray2 = jsonObject2.getJSONArray("tbl_permit_desc_list");
                                            JSONArray jsonArray3 = jsonObject2.getJSONArray("tbl_permit_header");

                                            // Descriptions listed directly under the permit type
                                            // go into one untitled group with id "0", and their
                                            // items carry header id "0" and an empty header name.
                                            if (jsonArray2.length() > 0) {
                                                WorkPermitGrpModel workPermitGrpModel = new WorkPermitGrpModel();
                                                workPermitGrpModel.setHeading("");
                                                workPermitGrpModel.setId("0");
                                                workPermitGrpModel.setPermit_id(id);

                                                ArrayList<WorkPermitChildModel> grpChildList = new ArrayList<>();
                                                for (int k = 0; k < jsonArray2.length(); k++) {
                                                    JSONObject jsonObject3 = jsonArray2.getJSONObject(k);
                                                    String description = jsonObject3.optString("name_sub_desc");
                                                    String subdesc_id = jsonObject3.optString("id_sub_desc");
                                                    Log.e(TAG, "description=" + description + ",id=" + subdesc_id);

                                                    WorkPermitChildModel workPermitChildModel = new WorkPermitChildModel();
                                                    workPermitChildModel.setDesciption(description);
                                                    workPermitChildModel.setHeader_id("0");
                                                    workPermitChildModel.setHeader_name("");
                                                    workPermitChildModel.setId(subdesc_id);
                                                    workPermitChildModel.setPermit_id(id);
                                                    arrayList.add(workPermitChildModel);
                                                    grpChildList.add(workPermitChildModel);

                                                }
                                                workPermitGrpModel.setArrayList(grpChildList);
                                                workPermitGrpModelArrayList.add(workPermitGrpModel);
                                            }
                                            // Each subheading becomes its own group whose items
                                            // carry the subheading's id and name. Example: a type
                                            // with id "7", two direct descriptions and one
                                            // subheading of three gives two groups, with ids "0"
                                            // and the subheading id, and five items in the flat
                                            // list, all with permit id "7".
                                            if (jsonArray3.length() > 0) {
                                                for (int j = 0; j < jsonArray3.length(); j++) {
                                                    JSONObject jsonObject3 = jsonArray3.getJSONObject(j);
                                                    String heading = jsonObject3.optString("name_subHeading");
                                                    String id_grp_subHeading = jsonObject3.optString("id_grp_subHeading");

                                                    WorkPermitGrpModel workPermitGrpModel = new WorkPermitGrpModel();
                                                    workPermitGrpModel.setHeading(heading);
                                                    workPermitGrpModel.setId(id_grp_subHeading);
                                                    workPermitGrpModel.setPermit_id(id);
                                                    JSONArray jsonArray4 = jsonObject3.getJSONArray("tbl_permit_desc");
                                                    ArrayList<WorkPermitChildModel> grpChildList = new ArrayList<>();
                                                    Log.e(TAG, "json123=" + jsonArray4);
                                                    for (int k = 0; k < jsonArray4.length(); k++) {

                                                        JSONObject jsonObject4 = jsonArray4.getJSONObject(k);
                                                        Log.e(TAG, "json123=" + jsonObject4);
                                                        String heading_sub_desc = jsonObject4.optString("name_sub_desc");
                                                        String heading_sub_desc_id = jsonObject4.optString("id_sub_desc");
                                                        Log.e(TAG, "header_desc=" + heading_sub_desc + "header_desc_id=" + heading_sub_desc_id);

                                                        WorkPermitChildModel workPermitChildModel = new WorkPermitChildModel();
                                                        workPermitChildModel.setDesciption(heading_sub_desc);
                                                        workPermitChildModel.setHeader_id(id_grp_subHeading);
                                                        workPermitChildModel.setHeader_name(heading);
                                                        workPermitChildModel.setId(heading_sub_desc_id);
                                                        workPermitChildModel.setPermit_id(id);
                                                        arrayList.add(workPermitChildModel);
                                                        grpChildList.add(workPermitChildModel);
                                                    }
                                                    workPermitGrpModel.setArrayList(grpChildList);
                                                    workPermitGrpModelArrayList.add(workPermitGrpModel);
                                                }
                                            }
                                        }
                                    }

                                    // Each cache is replaced only when its new list is non-empty,
                                    // so a response without types, items or groups leaves the
                                    // earlier cached data in place.
                                    if (categoryList.size() > 0) {
                                        dataBase.observationDao().deleteEhsList();
                                        dataBase.observationDao().insertEhsList(categoryList);
                                    }

                                    if (arrayList.size()>0)
                                    {
                                        dataBase.observationDao().deleteWorkPermitChild();
                                        dataBase.observationDao().insertWorkPermit_Child(arrayList);
                                    }

                                    // The grid is rebuilt only here, so when no groups were parsed
                                    // the new categories are cached but the screen keeps what it
                                    // showed before.
                                    if (workPermitGrpModelArrayList.size() > 0) {

                                        dataBase.observationDao().deleteWorkPermitgrp();
                                        dataBase.observationDao().insertWorkPermitGrp(workPermitGrpModelArrayList);

                                        // The shown list and the adapter are switched together so
                                        // click positions match the new adapter's data.
                                        ehsCategoryArrayList = categoryList;
                                        adapter = new EHSCategoryAdapter(WorkPermitCreateActivity3.this, ehsCategoryArrayList, onClickListener);
                                        open_close_recyclerView.setLayoutManager(new GridLayoutManager(WorkPermitCreateActivity3.this, 2));
                                        open_close_recyclerView.setAdapter(adapter);
                                        open_close_recyclerView.setHasFixedSize(true);
                                    }
                                }
                                // Closes the loader after a successful parse, whether or not the
                                // grid was rebuilt.
                                if (loadingDialog != null)

                                    dismissDialog.dismissProgressDialog(loadingDialog);

                            } else {

                                // A status other than success, compared ignoring case, leaves
                                // every cache and the grid untouched.
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                View sbView = snackbar.getView();
                                sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                });
                                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                                snackbar.show();
                            }
                        } catch (Exception e) {
                            // Any exception thrown while parsing or writing lands here; database
                            // writes made before it stay in place.
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            View sbView = snackbar.getView();
                            sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                            snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                            snackbar.show();
                            e.printStackTrace();
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Called for network failures, timeouts and error HTTP responses; neither the
                // caches nor the grid change.
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                View sbView = snackbar.getView();
                sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                snackbar.show();
                // error
                Log.e("VolleyError", error.toString());
            }

        });

        // Each attempt may wait up to 180000 ms, three minutes, before timing out; the retry count
        // and backoff multiplier are Volley's defaults.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new queue is created on every fetch, so each reconnect refetch uses its own queue.
        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();

    }

    // Stores the new state for the click handler; when a connected state is reported after the
    // first callback, the data is fetched again and the grid rebuilt from the new response.
    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {

        this.isConnected = isConnected;

        if (isConnected && !firstTime) {

            getPermitdata();

        }
        // Cleared after the check, so the first callback, connected or not, never triggers a
        // fetch.
        firstTime = false;


    }

    // Unregisters from DroidNet so no connectivity callback reaches this activity after it is
    // destroyed.
    @Override
    public void onDestroy() {

        super.onDestroy();

        mDroidNet.removeInternetConnectivityChangeListener(this);

    }
}
