/*
 * Builds a three-step picker in which a division narrows the BUs and a BU narrows the projects,
 * then starts the audit-creation screen with the chosen BU and project. onCreate reads the extras,
 * checks connectivity once and either downloads the nested division, BU and project tree or fills
 * the lists from stored rows. The download parses the whole tree, replaces the three local tables
 * and fills only the division list. Each later division or BU pick reads its child list back from
 * the database, not from the response in memory. The selected ids live in fields that every
 * higher-level pick resets, and the submit handler checks all three before moving on.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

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
import com.nortavex.Models.ScoutBu;
import com.nortavex.Models.ScoutDivision;
import com.nortavex.Models.ScoutProjects;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Lets the user pick a division, then a BU in that division, then a project in that BU, and passes
 * the chosen BU and project on to SystemCreateAuditActivity. Online it refreshes the local tables
 * from the server; offline it fills the division and BU lists from the database.
 */
public class SystemAuditDivisionBuAndProjectSelectionActivity extends BaseActivity implements DroidListener {
    ArrayList<Projects> projectList;
    AutoCompleteTextView bu_auto, division_auto;
    CoordinatorLayout baseLayout;
    Button submit_btn;
    Users user;
    List<ScoutBu> buList;
    List<ScoutProjects> projList;
    DismissDialog dismissDialog = new DismissDialog() ;
    /**
     * Selected ids and names start as empty strings, and the submit check treats an empty id as
     * nothing picked; BU_LIST holds the request URL that getBuData builds.
     */
    String BU_LIST = "", bu_id = "",bu_name="", project_id = "", project_name = "", BASE_URL, div_id = "", div_name = "";
    ArrayAdapter<ScoutBu> buAdapter;
    DataBase dataBase;
    ArrayAdapter<ScoutProjects> projAdapter;
    /**
     * Refreshed in onResume and by the connectivity callback, but only its value in onCreate
     * decides between the online and offline loads.
     */
    private boolean isConnected = false;
    Dialog loadingDialog;
    private DroidNet mDroidNet;
    AutoCompleteTextView project_auto;

    Permission permission ;
    Projects projects ;
    private String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_audit_bu_and_project_selection, null, false);
        baseLayout = contentView.findViewById(R.id.baseLayout);
        tittleText.setText("Audit Form");
        mDrawerLayout.addView(contentView, 0);

        bu_auto = (AutoCompleteTextView) findViewById(R.id.bu_auto);
        division_auto = (AutoCompleteTextView) findViewById(R.id.division_auto);
        submit_btn = (Button) findViewById(R.id.submit_btn);

        // Cancelable so the user can back out of a load that never dismisses it; the transparent
        // window background leaves only the layout's own content visible.
        loadingDialog = new Dialog(this);
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        projList = new ArrayList<>();
        // Extras are read only when present; user, projects, projectList, permission and BASE_URL
        // are passed on unchanged by the submit handler, and getBuData needs user and BASE_URL to
        // build its request.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            user = (Users) bundle.getSerializable("users");
            projects = (Projects) bundle.getSerializable("projects");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            BASE_URL = bundle.getString("BASE_URL");
            permission = (Permission) bundle.getSerializable("permission");
        }

        project_auto = (AutoCompleteTextView) findViewById(R.id.project_auto);
        dataBase = DataBase.getDatabase(getApplicationContext());
        // getActiveNetworkInfo returns null when there is no active network, in which case
        // isConnected keeps its false default and the offline path is taken.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            isConnected = activeNetwork.isConnected();
            Log.e(TAG, "isConnected456=" + isConnected);
        }

        // Picking a BU rebuilds the project list from the database for that BU id and clears a
        // project picked earlier.
        bu_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                ScoutBu scoutBu = (ScoutBu) parent.getItemAtPosition(position);
                bu_id = scoutBu.getId();
                bu_name = scoutBu.getName();
                project_id = "";
                project_name = "";
                project_auto.setText("");
                projList = getProjectsFromDb(bu_id);
                projAdapter = new ArrayAdapter<ScoutProjects>(SystemAuditDivisionBuAndProjectSelectionActivity.this, R.layout.autocomplete_custom, projList);
                project_auto.setThreshold(1);
                project_auto.setAdapter(projAdapter);
            }
        });

        // Picking a division reloads the BU list from the database for that division, so the
        // network response must already be stored before this runs; a BU and project picked
        // earlier are cleared.
        division_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                ScoutDivision scoutDiv = (ScoutDivision) parent.getItemAtPosition(position);
                div_id = scoutDiv.getDiv_id();
                div_name = scoutDiv.getDiv_name();
                bu_id = "";
                bu_name = "";
                bu_auto.setText("");
                project_id = "";
                project_name = "";
                project_auto.setText("");
                buList = getBuDivisionWise(div_id);
                buAdapter = new ArrayAdapter<ScoutBu>(SystemAuditDivisionBuAndProjectSelectionActivity.this, R.layout.autocomplete_custom, buList);
                bu_auto.setThreshold(1);
                bu_auto.setAdapter(buAdapter);
            }
        });

        // Only stores the id and name; typing into the field without picking leaves project_id
        // empty, so the submit check rejects it.
        project_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                ScoutProjects scoutProjects = (ScoutProjects) parent.getItemAtPosition(position);
                project_id = scoutProjects.getProjectId();
                project_name = scoutProjects.getProjectname();

            }
        });

        // Runs once, after the pick listeners are attached and dataBase is obtained, since both
        // the online response and the offline path fill adapters from the database.
        checkDataConnection(isConnected);
        mDroidNet = DroidNet.getInstance();
        // Registers this activity for connectivity changes, which only update isConnected.
        mDroidNet.addInternetConnectivityListener(this);
        submit_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                button_click();
            }
        } );

    }

    /**
     * Checks division, then BU, then project, and shows a snackbar for the first one missing; each
     * needs both a picked id and non-empty field text, with only the division text trimmed.
     * Example: after picking a division and then a new one, the BU field was cleared, so submit
     * shows "BU could not be blank!". When all pass, the next screen gets the original extras plus
     * the BU id, project id and project name.
     */
    private void button_click() {
        if (div_id != null && !div_id.isEmpty() && division_auto.getText().toString() != null && !division_auto.getText().toString().trim().isEmpty()) {
            if (bu_id != null && !bu_id.isEmpty() && bu_auto.getText().toString() != null && !bu_auto.getText().toString().isEmpty()) {
                if (project_id != null && !project_id.isEmpty() && project_auto.getText().toString() != null && !project_auto.getText().toString().isEmpty()) {
                    Intent intent = new Intent(this, SystemCreateAuditActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projects",projects);
                    bundle.putSerializable("users", user);
                    bundle.putString(Constants.buId, bu_id);
                    bundle.putString(Constants.project_id, project_id);
                    bundle.putSerializable("permission", permission);
                    bundle.putString(Constants.project_name, project_name);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    Snackbar snackbar = Snackbar.make(baseLayout, "Project could not be blank!", Snackbar.LENGTH_SHORT);
                    View sbView = snackbar.getView();
                    sbView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.show();
                }

            } else {
                Snackbar snackbar = Snackbar.make(baseLayout, "BU could not be blank!", Snackbar.LENGTH_SHORT);
                View sbView = snackbar.getView();
                sbView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snackbar.show();

            }
        }else{
            Snackbar snackbar = Snackbar.make(baseLayout, "Division could not be blank!", Snackbar.LENGTH_SHORT);
            View sbView = snackbar.getView();
            sbView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
        }





    }

    /**
     * True downloads and stores fresh data; false reads only what an earlier online load stored.
     */
    private void checkDataConnection(boolean boo) {
        if (boo) {
            getBuData();
        } else {
            showofflineData();
        }
    }

    /**
     * The offline division list holds the divisions an online load stored on the device; picking
     * one replaces the BU list with that division's stored BUs. Until then the offline BU list
     * starts with a fixed "JMC" entry with id "0", ahead of the stored BUs.
     */
    private void showofflineData() {
        divisionList = new ArrayList<>(dataBase.scoutDao().getScoutDivision());
        ArrayAdapter<ScoutDivision> divisionAdapter = new ArrayAdapter<ScoutDivision>(this, R.layout.autocomplete_custom, divisionList);
        division_auto.setThreshold(1);
        division_auto.setAdapter(divisionAdapter);
        buList = new ArrayList<>();
        buList.add(new ScoutBu("JMC","0"));
        buList.addAll(dataBase.buDao().getScoutBus());
        ArrayAdapter<ScoutBu> adapter = new ArrayAdapter<ScoutBu>(this, R.layout.autocomplete_custom, buList);
        bu_auto.setThreshold(1);
        bu_auto.setAdapter(adapter);
    }


    /**
     * Returns the stored BUs whose division id matches; each stored BU gets that id from its
     * enclosing division in getBuData.
     */
    public List<ScoutBu> getBuDivisionWise(String  div){
        return dataBase.buDao().getScoutBudivisionWise(div);
    }


    /**
     * Looks up stored projects by the BU id that getBuData copied onto each project row.
     */
    private List<ScoutProjects> getProjectsFromDb(String bu_id) {
        System.out.println("buid:" + bu_id);
        List<ScoutProjects> projList = dataBase.projectDao().getProjectWithBuId1(bu_id);
        return projList;
    }


    @Override
    protected void onResume() {
        // Updates the flag only; the lists are not reloaded when the activity resumes.
        super.onResume();
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            isConnected = activeNetwork.isConnected();
            Log.e(TAG, "isConnected456=" + isConnected);
        }
    }
    private ArrayList<ScoutDivision> divisionList;
    /**
     * Downloads the full division, BU and project tree in one request, flattens it into three
     * lists linked by ids, writes them to the database and shows the divisions. The three lists
     * are rebuilt empty first, so rows from an earlier call are not carried over.
     */
    private void getBuData() {

        divisionList = new ArrayList<>();
        buList = new ArrayList<>();
        projList = new ArrayList<>();
        BU_LIST = BASE_URL + "getDivisionMasterList";
        BU_LIST = "";
        // For role ids "7" or "13" the request carries the user's employee id; for any other role
        // empId is sent with an empty value.
        if (user.getEhsRoleId().equalsIgnoreCase("7") || user.getEhsRoleId().equalsIgnoreCase("13")) {
            BU_LIST = BASE_URL + "getDivisionMasterList" + "?empId=" + user.getEmployee_id();
        } else {
            BU_LIST = BASE_URL + "getDivisionMasterList" + "?empId=";
        }

        // The dialog is dismissed on a "success" response, a parse error or a Volley error. On a
        // different status it stays up, though the user can cancel it.
        loadingDialog.show();
        StringRequest stringRequest = new StringRequest(BU_LIST, new Response.Listener<String>() {

            @Override
            public void onResponse(String response) {

                try {
                    JSONObject joBu = new JSONObject(response);
                    if (joBu.getString("status").equalsIgnoreCase("success")) {

                        JSONArray jaBuList = joBu.getJSONArray("divList");


                        // Each division entry gives one ScoutDivision, with its nested BUs and
                        // their projects collected in the same pass.
                        for (int i=0; i<jaBuList.length(); i++) {
                            JSONObject object=jaBuList.getJSONObject(i);

                            String div_name=object.optString("fld_segment_name");
                            String fld_segment_master_id=object.optString("fld_segment_master_id");

                            ScoutDivision div=new ScoutDivision();
                            div.setDiv_id(fld_segment_master_id);
                            div.setDiv_name(div_name);
                            divisionList.add(div);

                            // A division without a "buAL" array, or a BU without "projectAL",
                            // raises an exception that lands in the catch below.
                            JSONArray array1 = object.optJSONArray("buAL");
                            for (int j=0; j< array1.length(); j++){

                                ScoutBu bu=new ScoutBu();

                                JSONObject object2=array1.getJSONObject(j);
                                String bu_name=object2.optString("fld_business_unit_name","");
                                // Names are matched without case, so "ho" or "All" are dropped
                                // too; a skipped BU's projects are never read, so they are not
                                // stored either.
                                if (bu_name.equalsIgnoreCase("All") || bu_name.equalsIgnoreCase("HO") ||
                                        bu_name.equalsIgnoreCase("BOT") || bu_name.equalsIgnoreCase("AL")){
                                    continue;
                                }
                                String bu_id = object2.optString("fld_business_unit_id","");
                                bu.setName(bu_name);
                                bu.setId(bu_id);
                                bu.setDiv_id(fld_segment_master_id);

                                buList.add(bu);

                                // A parse failure anywhere in the tree jumps to the catch before
                                // the delete calls, so the previously stored tables stay as they
                                // were.
                                JSONArray array2 = object2.getJSONArray("projectAL");
                                for (int k=0; k<array2.length(); k++){

                                    JSONObject object3=array2.getJSONObject(k);
                                    ScoutProjects project=new ScoutProjects();

                                    String projectname=object3.optString("fld_program_name","");
                                    // Projects named "All" in any case are left out of the stored
                                    // list.
                                    if (projectname.equalsIgnoreCase("All")){
                                        continue;
                                    }

                                    String projectid=object3.optString("fld_program_id","");

                                    project.setProjectname(projectname);
                                    project.setProjectId(projectid);
                                    // Uses the enclosing BU's id, which is the key
                                    // getProjectsFromDb filters on when that BU is picked.
                                    project.setBuId(bu_id);
                                    projList.add(project);
                                }
                            }

                        }


                        // The stored tables are cleared before the new lists are inserted, so they
                        // always mirror the latest successful response rather than merging with
                        // older rows.
                        dataBase.buDao().deleteDivision();
                        dataBase.buDao().deleteBu2();
                        dataBase.buDao().deleteproject2();
                        dataBase.buDao().deleteDivision();
                        dataBase.buDao().insertScoutDivisionList(divisionList);
                        dataBase.buDao().insertBuList2(buList);
                        dataBase.projectDao().insertProject2(projList);

                        // Only the division list is set here; BU and project lists appear after a
                        // division pick reads them back from the tables just written.
                        ArrayAdapter<ScoutDivision> adapter = new ArrayAdapter<ScoutDivision>(SystemAuditDivisionBuAndProjectSelectionActivity.this, R.layout.autocomplete_custom, divisionList);
                        division_auto.setThreshold(1);
                        division_auto.setAdapter(adapter);
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }

                    }


                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT).show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT).show();
                Log.e("VolleyError", error.toString());
            }
        });
        // Allows 180000 ms, three minutes, per attempt, with Volley's default retry count and
        // backoff.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new request queue is created on every call to getBuData.
        RequestQueue mRequestQueue = Volley.newRequestQueue(this);
        mRequestQueue.add(stringRequest);
    }


    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {
        // Stores the new state only; no reload is triggered when connectivity returns.
        this.isConnected = isConnected;
    }

}
