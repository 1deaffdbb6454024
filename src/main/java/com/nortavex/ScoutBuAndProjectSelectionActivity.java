/*
 * Lets the user pick a division, then a business unit, then a project from three linked
 * autocomplete fields, and opens a feedback-creation screen with the chosen ids. On creation, a
 * live connection triggers a server fetch of the whole division, BU and project tree. That tree is
 * flattened into three lists, written over the local tables, and used to fill the division field.
 * Without a connection, or when the request fails, the division field is filled from the stored
 * table instead. BU and project suggestions always come from the database, filtered by the
 * division or BU just picked. Each higher-level pick clears the lower ones, so the ids held in the
 * fields stay consistent.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;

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

public class ScoutBuAndProjectSelectionActivity extends BaseActivity implements DroidListener {
    AutoCompleteTextView bu_auto;
    Projects projects;
    ArrayList<Projects> projectList;
    Users user;
    String BASE_URL;
    Button submit_btn;
    String BU_LIST = "";
    /**
     * Selection state filled by the item-click listeners and read by button_click. Empty means
     * nothing is picked at that level.
     */
    String bu_id = "", bu_name = "", project_id = "", project_name = "", div_id = "",div_name = "";
    List<ScoutBu> buList;
    AutoCompleteTextView division_auto,project_auto;
    ArrayAdapter<ScoutBu> buAdapter;
    ArrayAdapter<ScoutProjects>  projAdapter;
    List<ScoutProjects> projList;
    Dialog loadingDialog;
    CoordinatorLayout baseLayout;
    DataBase dataBase;
    /**
     * Set from the active network at creation and resume, and later by the connectivity callback.
     * Only its value during onCreate decides between the online and offline load.
     */
    private boolean isConnected = false;
    private DroidNet mDroidNet;
    private String TAG = this.getClass().getSimpleName();
    private ArrayList<ScoutDivision> divisionList;
    /**
     * Used by the request callbacks to close loadingDialog.
     */
    DismissDialog dismissDialog = new DismissDialog();
    Permission permission;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        // The screen layout is inflated on its own and placed at index 0 of the drawer layout, so
        // baseLayout is looked up on the inflated view and later anchors the snackbars.
        View inflatedLayout = inflater.inflate(R.layout.activity_scout_bu_and_project_selection, null, false);
        baseLayout = inflatedLayout.findViewById(R.id.baseLayout);
        tittleText.setText("SCOUT Form");
        mDrawerLayout.addView(inflatedLayout,0);
        loadingDialog = new Dialog(this);
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bu_auto = findViewById(R.id.bu_auto);
        division_auto = findViewById(R.id.division_auto);
        submit_btn = findViewById(R.id.submit_btn);
        projList = new ArrayList<>();
        // Without extras, user, BASE_URL and the other inputs stay null. getBuData reads user and
        // BASE_URL, and button_click reads BASE_URL.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            user = (Users) bundle.getSerializable("users");
            projects = (Projects) bundle.getSerializable("projects");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            BASE_URL = bundle.getString("BASE_URL");
            permission = (Permission) bundle.getSerializable("permission");
        }
        ImageView iv_logo = loadingDialog.findViewById(R.id.iv_logo);
        Constants.setLogoOnLoader(iv_logo, BASE_URL, ScoutBuAndProjectSelectionActivity.this);
        project_auto = findViewById(R.id.project_auto);
        dataBase = DataBase.getDatabase(getApplicationContext());
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network leaves isConnected false, which sends the screen down the offline
        // path.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            isConnected = activeNetwork.isConnected();
            Log.e(TAG, "isConnected456=" + isConnected);
        }
        bu_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                ScoutBu auditors = (ScoutBu) adapterView.getItemAtPosition(pos);
                bu_id = auditors.getId();
                bu_name = auditors.getName();
                project_id = "";
                project_name = "";
                project_auto.setText("");
                // The project list is rebuilt from the database each time a BU is picked. A
                // project chosen earlier is cleared, so project_id always belongs to the
                // chosen BU.
                projList = getProjectsFromDb(bu_id);
                projAdapter = new ArrayAdapter<ScoutProjects>(ScoutBuAndProjectSelectionActivity.this, R.layout.autocomplete_custom, projList);
                project_auto.setThreshold(1);
                project_auto.setAdapter(projAdapter);
            }
        });
        // Picking a division resets both the BU and the project, text and ids. A stale BU or
        // project from another division can then never reach submit.
        division_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                ScoutDivision auditors = (ScoutDivision) adapterView.getItemAtPosition(pos);
                div_id = auditors.getDiv_id();
                div_name = auditors.getDiv_name();
                bu_id = "";
                bu_name = "";
                bu_auto.setText("");
                project_id = "";
                project_name = "";
                project_auto.setText("");
                // The cast needs the DAO to return an ArrayList. Choosing a new division replaces
                // the BU adapter and clears bu_id and project_id.
                buList = getBuDivisionWise(div_id);
                buAdapter = new ArrayAdapter<ScoutBu>(ScoutBuAndProjectSelectionActivity.this, R.layout.autocomplete_custom, buList);
                bu_auto.setThreshold(1);
                bu_auto.setAdapter(buAdapter);
            }
        });


        // Only this listener sets project_id. Typing a project name without choosing a suggestion
        // leaves it empty and fails validation.
        project_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int pos, long l) {
                ScoutProjects auditors = (ScoutProjects) adapterView.getItemAtPosition(pos);
                project_id = auditors.getProjectId();
                project_name = auditors.getProjectname();
            }
        });
        // The online-or-offline load runs only once, here. Later connectivity changes just update
        // the flag.
        checkDataConnection(isConnected);
        mDroidNet = DroidNet.getInstance();
        mDroidNet.addInternetConnectivityListener(this);
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                button_click();
            }
        });
    }

    /**
     * Submit button click
     */
    private void button_click() {
        // Checks run in order (division, BU, project) and only the first failure is shown. A level
        // passes only when its id was set by a pick and its field still has text. The division
        // text is trimmed, but the BU and project texts are not, so whitespace alone counts as
        // filled for those two.
        if (div_id == null || div_id.isEmpty() || division_auto.getText().toString() == null || division_auto.getText().toString().trim().isEmpty()) {
            Snackbar snackbar = Snackbar.make(baseLayout, "Division could not be blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
        } else if(bu_id == null || bu_id.isEmpty() || bu_auto.getText().toString() == null || bu_auto.getText().toString().isEmpty()){
            Snackbar snackbar = Snackbar.make(baseLayout, "BU could not be blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
        }else if (project_id == null || project_id.isEmpty() || project_auto.getText().toString() == null || project_auto.getText().toString().isEmpty()) {
            Snackbar snackbar = Snackbar.make(baseLayout, "Project could not be blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
        }  else {
            Intent intent;
            // The target screen depends only on BASE_URL. A case-insensitive match with any of the
            // three listed addresses opens ScoutFeedbackCreate, and every other address opens
            // ScoutFeedbackCreateKptl.
            if (BASE_URL.equalsIgnoreCase("https://portal.example/AppOne/") || BASE_URL.equalsIgnoreCase("https://portal.example/AppTwo/") || BASE_URL.equalsIgnoreCase("https://portal.example/AppTwoDev/")) {
                        intent = new Intent(ScoutBuAndProjectSelectionActivity.this, ScoutFeedbackCreate.class);
            }else {
                intent = new Intent(ScoutBuAndProjectSelectionActivity.this, ScoutFeedbackCreateKptl.class);
            }
            // The chosen ids and project name travel with the incoming user, projects,
            // projectlist, permission and BASE_URL extras, so the next screen gets the same
            // context this one received.
            Bundle bundle1 = new Bundle();
            bundle1.putSerializable("projects", projects);
            bundle1.putSerializable("users", user);
            bundle1.putString(Constants.buId, bu_id);
            bundle1.putString(Constants.project_id, project_id);
            bundle1.putSerializable("permission", permission);
            bundle1.putString(Constants.project_name, project_name);
            bundle1.putSerializable("projectlist", projectList);
            bundle1.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle1);
            startActivity(intent);
        }
    }

    /**
     * Check data connection
     */
    private void checkDataConnection(boolean isConnected) {
        // The true branch loads from the server. The false branch reads only the local tables,
        // which may be empty if no fetch has succeeded yet.
        if (isConnected){
            getBuData();
        }else {
            showofflineData();
        }
    }

    /**
     * Show data in offline mode
     */
    private void showofflineData() {
        divisionList = new ArrayList<>();
        // The DAO is queried twice, once for the null check and once for the data. A null result
        // leaves the field with an empty adapter.
        if (dataBase.scoutDao().getScoutDivision()!=null){
            divisionList.addAll(dataBase.scoutDao().getScoutDivision());
        }
        ArrayAdapter adapter2 = new ArrayAdapter(this, R.layout.autocomplete_custom, divisionList);
        division_auto.setThreshold(1);
        division_auto.setAdapter(adapter2);
    }

    /**
     * Get list of BU
     */
    public List<ScoutBu> getBuDivisionWise(String division_id) {
        // Returns the BUs stored with the given division id, as written by getBuData.
        return dataBase.buDao().getScoutBudivisionWise(division_id);
    }

    /**
     * get projects from DB
     */
    private List<ScoutProjects> getProjectsFromDb(String buId) {
        System.out.println("buid:" + buId);
        // Returns the projects stored under the given BU id, using the BU id each project was
        // saved with in getBuData.
        return dataBase.projectDao().getProjectWithBuId1(buId);
    }


    @Override
    protected void onResume() {
        super.onResume();
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        if (activeNetwork != null) {
            // Only the flag is refreshed here. Returning to the screen does not reload the lists.
            isConnected = activeNetwork.isConnected();
            Log.e(TAG, "isConnected456=" + isConnected);
        }
    }

    private void getBuData() {
        // The three lists are created anew for each fetch, so a second call does not add to the
        // results of the first.
        divisionList = new ArrayList<>();
        buList = new ArrayList<>();
        projList = new ArrayList<>();
        ArrayList<String> buIdList = new ArrayList<>();
        ArrayList<String> segmentIdList=new ArrayList<>();
        String str_url = BASE_URL + "getDivisionMasterList";
        BU_LIST = "";
        // Only role ids "7" and "13" send their employee id. All other roles send the empId
        // parameter with an empty value.
        if (!user.getEhsRoleId().equalsIgnoreCase("7") && !user.getEhsRoleId().equalsIgnoreCase("13")) {
            BU_LIST = str_url + "?empId=";
        } else {
            BU_LIST = str_url + "?empId=" + user.getEmployee_id();
        }
        // The dialog is dismissed on a successful parse or an error response. On a non-success
        // status or an exception it stays up, though it can be cancelled.
        loadingDialog.show();
        StringRequest stringRequest = new StringRequest(BU_LIST,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // Any status other than "success" writes nothing, leaves the dialog up
                            // and leaves the fields unfilled.
                            if (object.getString("status").equalsIgnoreCase("success")) {
                                JSONArray divArrayList = object.getJSONArray("divList");
                                for (int k =0;k<divArrayList.length();k++){
                                    JSONObject segmentObject = divArrayList.getJSONObject(k);
                                    String fld_segment_name = segmentObject.optString("fld_segment_name");
                                    String division_id = segmentObject.optString("fld_segment_master_id");
                                    ScoutDivision division = new ScoutDivision();
                                    division.setDiv_id(division_id);
                                    division.setDiv_name(fld_segment_name);
                                    divisionList.add(division);
                                    // optJSONArray returns null when "buAL" is absent. length()
                                    // then throws, and the catch below ends the parse before
                                    // anything is stored.
                                    JSONArray jsonArray = segmentObject.optJSONArray("buAL");
                                    for (int i =0; i < jsonArray.length(); i++) {
                                        ScoutBu buObj = new ScoutBu();
                                        JSONObject busnessObject = jsonArray.getJSONObject(i);
                                        String bu_name = busnessObject.optString("fld_business_unit_name", "");
                                        // BU names equal to any of these four strings, ignoring
                                        // case, are dropped together with all their projects. For
                                        // example, a division holding BUs "HO" and "North" keeps
                                        // only "North".
                                        boolean str_bu_name = bu_name.equalsIgnoreCase("All") || bu_name.equalsIgnoreCase("HO") || bu_name.equalsIgnoreCase("BOT") || bu_name.equalsIgnoreCase("AL");
                                        if (!str_bu_name) {
                                            String bu_id = busnessObject.optString("fld_business_unit_id", "");
                                            buObj.setName(bu_name);
                                            buObj.setId(bu_id);
                                            buObj.setDiv_id(division_id);
                                            buList.add(buObj);
                                            // Unlike "buAL", a missing "projectAL" throws at once
                                            // through getJSONArray and ends the whole parse.
                                            JSONArray projects = busnessObject.getJSONArray("projectAL");
                                            for (int m = 0; m < projects.length(); m++) {
                                                JSONObject objects = projects.getJSONObject(m);
                                                ScoutProjects proj = new ScoutProjects();
                                                String fld_program_name = objects.optString("fld_program_name", "");
                                                // Projects named "All" are skipped. A BU with
                                                // projects "All" and "P1" stores only "P1", tagged
                                                // with this BU's id.
                                                if (!fld_program_name.equalsIgnoreCase("All")) {
                                                    String project_id = objects.optString("fld_program_id", "");
                                                    proj.setProjectname(fld_program_name);
                                                    proj.setProjectId(project_id);
                                                    // This is the local bu_id declared above, which
                                                    // shadows the field, so each project is linked to
                                                    // the BU being parsed and not to the user's
                                                    // selection.
                                                    proj.setBuId(bu_id);
                                                    projList.add(proj);
                                                }
                                            }
                                        }
                                    }
                                }
                                // The stored tables are emptied before the new lists are inserted,
                                // so they hold exactly the last successful response. The offline
                                // path and the BU and project lookups read these rows.
                                dataBase.buDao().deleteDivision();
                                dataBase.buDao().deleteBu2();
                                dataBase.buDao().deleteproject2();
                                dataBase.buDao().deleteDivision();
                                dataBase.buDao().insertScoutDivisionList(divisionList);
                                dataBase.buDao().insertBuList2(buList);
                                dataBase.projectDao().insertProject2(projList);
                                // The division field is filled from the list just parsed, not
                                // re-read from the database.
                                ArrayAdapter adapter2 = new ArrayAdapter(ScoutBuAndProjectSelectionActivity.this, R.layout.autocomplete_custom, divisionList);
                                division_auto.setThreshold(1);
                                division_auto.setAdapter(adapter2);
                                if (loadingDialog!=null){
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A failed request closes the dialog and falls back to whatever the local tables
                // hold from an earlier fetch.
                Log.e("VolleyError", error.toString());
                if (loadingDialog!=null){
                    dismissDialog.dismissProgressDialog(loadingDialog);
                }
                showofflineData();
            }
        });
        // Each attempt may wait 180000 ms, with one retry. Volley grows the timeout by the
        // multiplier, so the retry waits 180000 + 180000 × 1.0 = 360000 ms. A dead server can keep
        // the dialog up for about nine minutes before the error listener runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000,
                1, 1.0f));
        // A new request queue is created on every call, not shared across fetches.
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(stringRequest);
    }



    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {
        // The flag is stored but nothing is refetched. A connection gained after creation has no
        // effect until the screen is opened again.
        this.isConnected=isConnected;
    }

}
