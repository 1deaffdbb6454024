/*
 * Shows a project's work-permit types in a grid and opens the permit form for the type that is
 * tapped. onCreate reads the launch extras and checks the active network, then either calls
 * getPermitdata, which loads the project's permit setup from the server with Volley, or
 * showofflineList, which reads the permit types cached in the local database. getPermitdata turns
 * the response into EHS-incharge, site-incharge, permit-type, group and child rows, replaces the
 * matching database tables and installs a new adapter. The isConnected flag is shared by onCreate,
 * onResume, the DroidNet callback and the click handler.
 */
package com.nortavex;

import android.annotation.SuppressLint;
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

import com.HotWorkPermitActivity;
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
 * Screen that lists work-permit types as a two-column grid; tapping a type opens
 * HotWorkPermitActivity for it. Data comes from the server when a network is up at creation,
 * otherwise from the local database cache that a previous online load filled.
 */
public class WorkPermitCreateActivity2 extends BaseActivity implements DroidListener {

    CardView dateFromToCardview;
    RecyclerView open_close_recyclerView;
    EHSCategoryAdapter adapter;
    Dialog loadingDialog;
    DismissDialog dismissDialog = new DismissDialog();
    Context context;
    CoordinatorLayout baseLayout;
    ImageView backbtn;
    Users users;
    /**
     * create_or_edit_status starts as an empty string, so the next screen gets "" rather than null
     * when the launching intent has no such extra.
     */
    String status,create_or_edit_status="";
    ArrayList<Projects> projectList;
    Projects projects;
    Permission permission;
    private String TAG = this.getClass().getSimpleName();
    private DroidNet mDroidNet;
    /**
     * isConnected decides in the click handler whether the list is reloaded from the database.
     * firstTime lets the connectivity callback skip its first notification.
     */
    private boolean isConnected = false, firstTime = true;
    private DataBase dataBase;
    private ArrayList<SiteInchargeModel> siteInchargeModelList;
    /**
     * This is the list the grid is showing. The click handler uses a tapped row's adapter position
     * as an index into it, so it must be replaced together with the adapter.
     */
    ArrayList<NameAndImgModel> ehsCategoryArrayList;
    private ArrayList<WorkPermitGrpModel> workPermitGrpModelArrayList;
    private ArrayList<WorkPermitChildModel> arrayList;
    /**
     * BASE_URL is the server root, and "WorkPermit?projectId=..." is appended to it directly, so
     * it has to end with the path separator. It is also passed on to the next screen.
     */
    String BASE_URL;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View view = inflater.inflate(R.layout.activity_work_permit_dashboard, null, false);
        // The dashboard layout is inflated without a parent and put at index 0 of the inherited
        // drawer layout, which places it beneath the drawer's other children.
        mDrawerLayout.addView(view, 0);
        tittleText.setText("Work Permit");
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        context = this;
        baseLayout = findViewById(R.id.baseLayout);
        // This is a non-cancelable loading dialog with a transparent window background.
        // getPermitdata shows it, and each of the three outcomes of the request dismisses it.
        loadingDialog = new Dialog(this);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        backbtn = findViewById(R.id.back_btn);
        backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        if (bundle != null) {
            // getString with a default keeps the current BASE_URL, which is null at this point,
            // when the extras have no "BASE_URL" key.
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            // getPermitdata reads projects.getProjectId(), so an online start needs the "projects"
            // extra. Users, the project list and the permission are only forwarded to the next
            // screen.
            projects=(Projects) bundle.getSerializable("projects");
            users=(Users) bundle.getSerializable("users");
            projectList=(ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            status=bundle.getString("status");
        }




        open_close_recyclerView = findViewById(R.id.open_close_recyclerView);
        dateFromToCardview = findViewById(R.id.card_date_range);
        open_close_recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        open_close_recyclerView.setHasFixedSize(true);
        mDroidNet = DroidNet.getInstance();
        // Registering here starts the DroidNet callbacks in onInternetConnectivityChanged.
        // onDestroy removes this registration.
        mDroidNet.addInternetConnectivityListener(this);
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network. In that case
        // isConnected stays false and the screen takes the offline path.
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork != null) {
            isConnected = activeNetwork.isConnected();
            Log.e(TAG, "isConnected456=" + isConnected);
        }

         // The database is opened before the branch below because both the online and offline
         // loads write to it or read from it.
         dataBase = DataBase.getDatabase(getApplicationContext());

        if (getIntent().getStringExtra(Constants.create_or_edit_status)!=null){
            create_or_edit_status=getIntent().getStringExtra(Constants.create_or_edit_status);
        }


        // The choice is made once, at creation. A reconnect later on reaches getPermitdata through
        // the DroidNet callback instead.
        if (isConnected){
            getPermitdata();

        }else {
            showofflineList();

        }

    }

    @Override
    protected void onResume() {
        super.onResume();

        // onResume refreshes the flag when the user comes back to this screen. The click handler
        // then knows whether to read the permit types from the database again.
        ConnectivityManager connectivityManager = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if(activeNetwork != null) {
            isConnected = activeNetwork.isConnected();
            Log.e(TAG,"isConnected456="+isConnected);

        }
    }

    /**
     * showofflineList shows the permit types from the last online load that parsed at least one
     * type. It shows a toast instead of a grid when the table is empty.
     */
    private void showofflineList() {

        ehsCategoryArrayList = new ArrayList<>();
        // The DAO result replaces the empty list created above. The size check then decides
        // between building the grid and showing the toast.
        ehsCategoryArrayList = (ArrayList<NameAndImgModel>) dataBase.observationDao().getEhsList();
        if (ehsCategoryArrayList.size() > 0) {
            adapter = new EHSCategoryAdapter(WorkPermitCreateActivity2.this, ehsCategoryArrayList, onClickListener);
            open_close_recyclerView.setLayoutManager(new GridLayoutManager(WorkPermitCreateActivity2.this, 2));
            open_close_recyclerView.setAdapter(adapter);

        } else {
            Toast.makeText(getApplicationContext(), "No offline list found", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * getPermitdata sends one GET request for the project's permit setup. The response is parsed
     * on Volley's main-thread callback, which also writes the database and rebuilds the grid.
     */
    private void getPermitdata() {

        loadingDialog.show();
        // All lists are recreated, so a reload after reconnecting starts from empty lists instead
        // of adding to the previous results. Permit types are parsed into a local list that
        // replaces the displayed one only together with the new adapter.
        siteInchargeModelList = new ArrayList<>();
        final ArrayList<NameAndImgModel> permitTypeList = new ArrayList<>();
        arrayList = new ArrayList<>();
        workPermitGrpModelArrayList = new ArrayList<>();

        String URL = BASE_URL + "WorkPermit?projectId=" + projects.getProjectId();
        Log.e(TAG, "url=" + URL);
        StringRequest jsonArrayRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(final String r) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(r);
                    // The status check ignores case. Any value other than "success" dismisses the
                    // dialog and shows the "No activity found!" snackbar without touching the
                    // cache.
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {

                        // These getString calls throw when a key is missing. The catch block then
                        // shows the "Error fetching activity data!" snackbar and nothing further
                        // is written.
                        String ehsInchargeName = jsonObject.getString("ehsInchargeName");
                        String ehsInchargeUserName = jsonObject.getString("ehsInchargeUserName");
                        String ehsInchargeEMpId = jsonObject.getString("ehsInchargeEMpId");
                        ArrayList<EHSInchargeModel> list = new ArrayList<>();
                        EHSInchargeModel ehsInchargeModel = new EHSInchargeModel();
                        ehsInchargeModel.setEhs_incharge_name(ehsInchargeName);
                        ehsInchargeModel.setEhs_incharge_user_name(ehsInchargeUserName);
                        ehsInchargeModel.setEhs_incharge(ehsInchargeEMpId);
                        list.add(ehsInchargeModel);

                        JSONObject jsonObject2 = jsonObject.getJSONObject("siteInchargeDetails");
                        // The EHS incharge table is cleared and refilled with exactly one row
                        // built from the three top-level fields.
                        dataBase.observationDao().deleteEHSIncharge();
                        dataBase.observationDao().insertEhsIncharge(list);

                        if (jsonObject2 != null) {
                            JSONArray jsonArray1 = jsonObject2.getJSONArray("siteInchargedetails");
                            for (int i = 0; i < jsonArray1.length(); i++) {
                                JSONObject jsonObject3 = jsonArray1.getJSONObject(i);
                                String siteincharge_emp_name = jsonObject3.optString("siteincharge_emp_name");
                                String siteincharge_user_id = jsonObject3.optString("siteincharge_user_id");
                                String siteincharge_user_name = jsonObject3.optString("siteincharge_user_name");
                                SiteInchargeModel siteInchargeModel = new SiteInchargeModel();
                                siteInchargeModel.setEmpId(siteincharge_user_id);
                                siteInchargeModel.setEmpName(siteincharge_emp_name);
                                siteInchargeModel.setUser_name(siteincharge_user_name);
                                siteInchargeModelList.add(siteInchargeModel);

                            }
                            // The site-incharge table is replaced only when at least one entry
                            // arrived. An empty "siteInchargedetails" array therefore keeps the
                            // rows that were cached earlier.
                            if (siteInchargeModelList.size() > 0) {
                                dataBase.observationDao().deleteSiteIncharge();
                                dataBase.observationDao().insertSiteIncharge(siteInchargeModelList);
                            }
                            // "tbl_permit_type_master" is read from the top-level object, not from
                            // siteInchargeDetails. Each element is one permit type and becomes one
                            // grid cell.
                            JSONArray jsonArray = jsonObject.getJSONArray("tbl_permit_type_master");
                            System.out.println(jsonArray.length());
                            if (jsonArray != null && jsonArray.length() > 0) {
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject3 = jsonArray.getJSONObject(i);
                                    String name;
                                    // "name_heading" is optional and falls back to "".
                                    // "id_Heading" is required, and a missing one aborts the parse
                                    // through the catch block.
                                    if (jsonObject3.has("name_heading")) {
                                        name = jsonObject3.getString("name_heading");
                                    } else {
                                        name = "";
                                    }
                                    String id = jsonObject3.getString("id_Heading");
                                    Log.e(TAG, "permit_name=" + name);
                                    // Every permit type gets the same icon. The id stored here
                                    // becomes "permit_type_id" when the cell is tapped.
                                    NameAndImgModel model = new NameAndImgModel(name, R.drawable.ic_observation_status, id);
                                    permitTypeList.add(model);

                                    // Both arrays must be present on every permit type, even when
                                    // they are empty. Otherwise getJSONArray throws, and the
                                    // incharge tables written above stay updated while the permit
                                    // tables keep their old contents.
                                    JSONArray listArry = jsonObject3.getJSONArray("tbl_permit_desc_list");
                                    JSONArray jsonArray2 = jsonObject3.getJSONArray("tbl_permit_header");
                                    // Descriptions that are not under a header are collected into
                                    // one synthetic group with id "0" and an empty heading. For
                                    // example, 2 plain descriptions and 1 header holding 3
                                    // descriptions give 2 groups and 5 child rows.
                                    if (listArry.length() > 0) {
                                        WorkPermitGrpModel workPermitGrpModel = new WorkPermitGrpModel();
                                        workPermitGrpModel.setHeading("");
                                        workPermitGrpModel.setId("0");
                                        workPermitGrpModel.setPermit_id(id);
                                        ArrayList<WorkPermitChildModel> childList = new ArrayList<>();
                                        for (int j = 0; j < listArry.length(); j++) {
                                            JSONObject jsonObject4 = listArry.getJSONObject(j);
                                            String desc = jsonObject4.optString("name_sub_desc");
                                            String desc_id = jsonObject4.optString("id_sub_desc");
                                            Log.e(TAG, "description=" + desc + ",id=" + desc_id);
                                            WorkPermitChildModel workPermitChildModel = new WorkPermitChildModel();
                                            workPermitChildModel.setDesciption(desc);
                                            // Header id "0" and an empty header name tie these
                                            // children to the synthetic group built above.
                                            workPermitChildModel.setHeader_id("0");
                                            workPermitChildModel.setHeader_name("");
                                            workPermitChildModel.setId(desc_id);
                                            workPermitChildModel.setPermit_id(id);
                                            // Each child goes into two lists: the flat arrayList
                                            // that is cached as its own table, and the child list
                                            // of its group.
                                            arrayList.add(workPermitChildModel);
                                            childList.add(workPermitChildModel);
                                        }
                                        workPermitGrpModel.setArrayList(childList);
                                        workPermitGrpModelArrayList.add(workPermitGrpModel);

                                    }
                                    // Each header becomes its own group keyed by
                                    // "id_grp_subHeading". Its children carry that id and name as
                                    // header_id and header_name, so they can be matched to the
                                    // group.
                                    if (jsonArray2.length() > 0) {
                                        for (int k = 0; k < jsonArray2.length(); k++) {
                                            JSONObject jsonObject5 = jsonArray2.getJSONObject(k);
                                            String name2 = jsonObject5.optString("name_subHeading");
                                            String id2 = jsonObject5.optString("id_grp_subHeading");
                                            WorkPermitGrpModel workPermitGrpModel = new WorkPermitGrpModel();
                                            workPermitGrpModel.setHeading(name2);
                                            workPermitGrpModel.setId(id2);
                                            workPermitGrpModel.setPermit_id(id);
                                            ArrayList<WorkPermitChildModel> childList = new ArrayList<>();
                                            JSONArray jsonArray3 = jsonObject5.getJSONArray("tbl_permit_desc");
                                            Log.e(TAG, "json123=" + jsonArray3);
                                            for (int p = 0; p < jsonArray3.length(); p++) {
                                                JSONObject jsonObject6 = jsonArray3.getJSONObject(p);
                                                Log.e(TAG, "json123=" + jsonObject6);
                                                String header_desc = jsonObject6.optString("name_sub_desc");
                                                String header_desc_id = jsonObject6.optString("id_sub_desc");
                                                Log.e(TAG, "header_desc=" + header_desc + "header_desc_id=" + header_desc_id);
                                                WorkPermitChildModel workPermitChildModel = new WorkPermitChildModel();
                                                workPermitChildModel.setDesciption(header_desc);
                                                workPermitChildModel.setHeader_id(id2);
                                                workPermitChildModel.setHeader_name(name2);
                                                workPermitChildModel.setId(header_desc_id);
                                                workPermitChildModel.setPermit_id(id);
                                                arrayList.add(workPermitChildModel);
                                                childList.add(workPermitChildModel);
                                            }
                                            workPermitGrpModel.setArrayList(childList);
                                            workPermitGrpModelArrayList.add(workPermitGrpModel);
                                        }
                                    }
                                }
                            }
                            // Each cached table is cleared just before its insert, and only when
                            // the new list is non-empty. A response without permit types leaves
                            // the earlier cache in place for offline use.
                            if (permitTypeList.size() > 0){
                                dataBase.observationDao().deleteEhsList();
                                dataBase.observationDao().insertEhsList(permitTypeList);
                            }
                            if (arrayList.size() > 0){
                                dataBase.observationDao().deleteWorkPermitChild();
                                dataBase.observationDao().insertWorkPermit_Child(arrayList);
                            }
                            // The grid is rebuilt only when at least one group was parsed. When
                            // there are permit types but no descriptions or headers, the types are
                            // cached while the grid keeps its previous adapter.
                            if (workPermitGrpModelArrayList.size() > 0){
                                dataBase.observationDao().deleteWorkPermitgrp();
                                dataBase.observationDao().insertWorkPermitGrp(workPermitGrpModelArrayList);
                                // The parsed list becomes the field at the same moment the adapter
                                // is created. This keeps the click handler's index lookups aligned
                                // with the cells on screen.
                                ehsCategoryArrayList = permitTypeList;
                                adapter = new EHSCategoryAdapter(WorkPermitCreateActivity2.this, ehsCategoryArrayList, onClickListener);
                                open_close_recyclerView.setLayoutManager(new GridLayoutManager(WorkPermitCreateActivity2.this, 2));
                                open_close_recyclerView.setAdapter(adapter);
                                open_close_recyclerView.setHasFixedSize(true);

                            }

                        }
                        // Even when the grid was not rebuilt, the dialog is dismissed here once
                        // parsing finishes.
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }


                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!",
                                Snackbar.LENGTH_SHORT);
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
                } catch (Exception ex) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!",
                            Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                    snackbar.show();
                    ex.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!",
                        Snackbar.LENGTH_SHORT);
                View sbView = snackbar.getView();
                sbView.setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        // Volley's initial timeout is given in milliseconds, so each attempt may wait 180 seconds.
        // The default retry count and backoff multiplier still apply.
        jsonArrayRequest.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new request queue is created on every call, so each reload runs on its own queue.
        RequestQueue requestQueue = Volley.newRequestQueue(this.context);
        requestQueue.add(jsonArrayRequest);
        requestQueue.getCache().clear();
    }


    /**
     * The adapter gets this listener, and the cast requires each tapped view's tag to be its
     * RecyclerView.ViewHolder. The adapter position then picks the permit type to open.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            RecyclerView.ViewHolder viewHolder = (RecyclerView.ViewHolder) v.getTag();
            int index = viewHolder.getAdapterPosition();
            // Offline, the list is read from the database again so that the index refers to the
            // cached order that showofflineList displayed.
            if (!isConnected) {
                ehsCategoryArrayList = (ArrayList<NameAndImgModel>) dataBase.observationDao().getEhsList();
            }
            // Nothing happens when the list is null or empty. Otherwise the project context, the
            // chosen type's name and id, and the server root are forwarded to
            // HotWorkPermitActivity.
            if (ehsCategoryArrayList != null && ehsCategoryArrayList.size() > 0) {
                Intent intent = new Intent(WorkPermitCreateActivity2.this, HotWorkPermitActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", users);
                bundle.putSerializable(Constants.create_or_edit_status, create_or_edit_status);
                bundle.putSerializable("permit_type", ehsCategoryArrayList.get(index).getName());
                bundle.putSerializable("permit_type_id", ehsCategoryArrayList.get(index).getId());
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    };

    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {
        this.isConnected = isConnected;
        if (isConnected) {
            if (!firstTime) {
                getPermitdata();
            }
        }
        firstTime = false;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the listener stops connectivity changes from calling getPermitdata on this
        // finished screen.
        mDroidNet.removeInternetConnectivityChangeListener(this);
    }
}
