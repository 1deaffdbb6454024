/*
 * Hosts a three-tab dashboard (Info, Graphs, Usage) inside the base activity's drawer and rebuilds
 * the tabs whenever the chosen project changes. Users with role id "8" or "9" get a cascade of
 * division, business-unit and project spinners: getBuData fetches divisions with their business
 * units, a division pick fills the BU spinner, a BU pick calls getProjects, and a project pick
 * calls setUpTabs. Other users pick from the project list passed in the intent extras, and a
 * change there also calls setUpTabs. Saved ids from the "save_bu" preferences become spinner
 * positions during parsing, and the counters buFLAG and divFlag limit restoring them to the first
 * automatic selections.
 */
package com.nortavex;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.nortavex.Models.DivisionModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class DashboardHomeActivity extends BaseActivity {

    TabLayout tabLayout;
    ViewPager viewPager;
    Projects projects;
    TabAdapter2 tabAdapter;
    BottomNavigationView navigationView;
    ImageView backBtn;
    ArrayList<Projects> projectList;
    Users users;
    String BASE_URL;
    /**
     * Position of the plain project spinner last handled; its listener compares against this so
     * the spinner's own initial callback does not rebuild the tabs.
     */
    int current;
    Spinner spinner;
    Spinner projectSpinner, buSpinner,divisionSpinner;
    LinearLayout spinnerLayout;
    Dialog loadingDialog;
    Permission permission;
    TextView projectTxt;
    /**
     * buId stays "-1" until the BU spinner reports a selection; pId is the project id handed to
     * the tab fragments.
     */
    String buId = "-1", pId = "0";
    /**
     * Filled from preferences only for role ids "8" and "9"; otherwise they stay empty.
     */
    String buSaved = "", projectSaved = "";
    Context context = this;
    ArrayList<Projects> projList,buList;
    ArrayAdapter<Projects> projAdapter;
    ArrayAdapter<DivisionModel> divAdapter;
    int projSelection;
    /**
     * Spinner positions derived from the saved ids while server data is parsed; they stay 0 when
     * no saved id matches.
     */
    int previousBUSelection = 0, previousProjSelection = 0;
    /**
     * Counts every BU spinner callback, including automatic ones after a new adapter is set. The
     * division listener restores the saved BU only while this is 0, and setSpinner(1) restores the
     * saved project only while it is at most 1.
     */
    int buFLAG = 0;
    int buSelection = 0, divSelection = 0;
    /**
     * Tab position captured before the tabs are rebuilt, so setUpTabs can reselect the same tab.
     */
    int selectedTab = 0;
    DismissDialog dismissDialog = new DismissDialog();
    private String TAG = getClass().getSimpleName();

    private String BU_LIST, divSaved = "";
    private RequestQueue requestQueue;
    /**
     * divFlag counts division changes seen by the division listener; setSpinner(2) applies the
     * saved division position only while it is 0.
     */
    private int previousDivisionSelection,divFlag;
    /**
     * Index matches the division spinner's positions, because the division listener reads this
     * list with the spinner's pos.
     */
    ArrayList<DivisionModel> divisionList;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService
                (Context.LAYOUT_INFLATER_SERVICE);
        //Inflate the Layout
        @SuppressLint("InflateParams") View contentView = inflater.inflate(R.layout.activity_dashboard_home, null, false);
        // The content view is inflated without a parent and then inserted as child 0 of the base
        // activity's drawer layout.
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("Dashboard");
        loadingDialog = new Dialog(context);
        loadingDialog.setContentView(R.layout.dpr_loadingdialog);
        // A transparent window background leaves only the dialog layout visible.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        tabLayout = findViewById(R.id.home_tablayout);
        viewPager = findViewById(R.id.home_viewpager);
        navigationView = findViewById(R.id.navigation_bar);
        backBtn = findViewById(R.id.dashboardHome_back_btn);
        projectTxt = findViewById(R.id.dashboardHome_projectTxt);
        spinner = findViewById(R.id.project_spinner_dash);
        spinnerLayout = findViewById(R.id.management_spinner_ll);
        buSpinner = findViewById(R.id.bu_spinner);
        divisionSpinner=findViewById(R.id.division_spinner);
        // These read the positions before any adapter is set, so they are
        // AdapterView.INVALID_POSITION (-1). The first division callback at position 0 therefore
        // counts as a change.
        divSelection=divisionSpinner.getSelectedItemPosition();
        buSelection = buSpinner.getSelectedItemPosition();
        // Acts only when the position differs from the last one seen. It then records the division
        // id, rebuilds the BU spinner from that division's BU list, and falls back to an empty
        // list when the division has none.
        divisionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {

                if(divSelection!=pos){
                    divFlag++;
                DivisionModel div_id = (DivisionModel) adapterView.getSelectedItem();
                divSaved = div_id.getDiv_id();
                ArrayList<Projects> bulist1=new ArrayList<>();
                if (divisionList.get(pos).getBuModel() != null) {
                    bulist1 = divisionList.get(pos).getBuModel();
                }
                ArrayAdapter<Projects> buAdapter = new ArrayAdapter<>(context, R.layout.layout_textview, bulist1);
                buAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                // Setting a new adapter makes the BU spinner report a selection again, which
                // triggers getProjects for the new division's first or restored BU.
                buSpinner.setAdapter(buAdapter);
                    // A buFLAG of 0 means no BU callback has run yet, so the saved BU position is
                    // applied only on the first fill.
                    if (buFLAG == 0) {
                        Log.e(TAG,"division called");
                        buSpinner.setSelection(previousBUSelection);
                    }
                }
                // Updated even when nothing changed, so a repeated callback at the same position
                // is ignored next time.
                divSelection=pos;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        // Every BU callback fetches the project list for the selected BU's id, which lives in the
        // Projects id field. Picking "All" gives an empty id.
        buSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                Log.e(TAG,"buSel="+buSelection+",pos="+pos);
                buFLAG++;
                Projects item = (Projects) adapterView.getSelectedItem();
                buId = item.getProjectId();
                getProjects(buId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        projectSpinner = findViewById(R.id.project_spinner);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The current field value, null at this point, is the fallback when the extra is
            // absent. users and projects are dereferenced below without checks, so the intent must
            // supply them.
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("user");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
        }
        if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9")) {
            // Defaults of "0" are used when nothing has been saved yet.
            SharedPreferences preferences = getSharedPreferences("save_bu", MODE_PRIVATE);
            buSaved = preferences.getString("bu", "0");
            projectSaved = preferences.getString("project", "0");
            divSaved=preferences.getString("division","0");
            projectTxt.setVisibility(View.GONE);
            spinner.setVisibility(View.GONE);
            spinnerLayout.setVisibility(View.VISIBLE);
            // Starts the division, BU and project cascade; the BU and project spinners fill only
            // after the response arrives.
            getBuData();
        } else {
            // The plain project spinner is shown only for more than two projects. Otherwise the
            // spinner is hidden and the project text stays visible.
            if (projectList.size() > 2) {
                spinner.setVisibility(View.VISIBLE);
                projectTxt.setVisibility(View.GONE);
            } else {
                spinner.setVisibility(View.GONE);
            }
            spinnerLayout.setVisibility(View.GONE);
        }
        projectTxt.setText("Project: " + projects.getProjectname());
        if (projectList != null) {
            ArrayAdapter<Projects> arrayAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item, projectList);
            arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(arrayAdapter);
            // getPosition finds the intent's project in the list and falls back to position 1 when
            // there is no match.
            spinner.setSelection(getPosition());
            // Read after setSelection, so the spinner's first callback at this position is treated
            // as no change.
            current = spinner.getSelectedItemPosition();
        }
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                if (pos != current) {
                    selectedTab = tabLayout.getSelectedTabPosition();
                    Projects item = (Projects) adapterView.getSelectedItem();
                    pId = item.getProjectId();
                    setUpTabs(item);
                }
                current = pos;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        projSelection = projectSpinner.getSelectedItemPosition();
        // Rebuilds the tabs on every callback, including the one after setSpinner(1) installs a
        // new adapter. It passes a copy of the chosen item with status "1" and the WBS id looked
        // up from projectList.
        projectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {

                selectedTab = tabLayout.getSelectedTabPosition();
                Projects item = (Projects) projectSpinner.getSelectedItem();
                pId = item.getProjectId();
                Projects item2 = new Projects();
                item2.setProjectcode(item.getProjectcode());
                item2.setProjectId(item.getProjectId());
                item2.setProjectname(item.getProjectname());
                item2.setProjectStatus("1");
                // For the "All" entry pId is "", so the lookup returns "" unless projectList holds
                // an entry whose id is also "".
                String wbsString=getWBSString(0,pId,projectList);
                item2.setResource_wbsId(wbsString);
                Log.e(TAG,"wbsString="+wbsString);
                setUpTabs(item2);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
        backBtn.setOnClickListener(view -> finish());
        // Initial tabs use the intent's project. The BU listener and the division response have
        // not run yet during onCreate, so for role ids "8" and "9" buId is still "-1" here.
        tabAdapter = new TabAdapter2(getSupportFragmentManager());
        String buId1 = "-1";
        if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9")) {
            buId1 = buId;
            tabAdapter.addFragment(new DashboardManagementInfoFragment(projects, users, BASE_URL, context, permission,buId1,pId,divSaved), "Info");
            tabAdapter.addFragment(new DashboardManagementGraphFragment(projects, BASE_URL, projects, users, context, permission,buId,pId,divSaved), "Graphs");
        } else {
            // Non-management users always work on the intent's project, so pId is taken from it
            // rather than from a spinner.
            pId = projects.getProjectId();
            tabAdapter.addFragment(new DashboardInfoFragment(projects, users, BASE_URL, context, permission), "Info");
            tabAdapter.addFragment(new DashboardGraphFragment(projects, users, BASE_URL, context, permission, "-1", pId), "Graphs");
        }
        System.out.println("DashboardGraphFragment sent"+buId1);
        System.out.println("DashboardGraphFragment sent"+pId);
        // The Usage tab is added for both branches; for users without role id "8" or "9", buId1
        // stays "-1".
        tabAdapter.addFragment(new DashboardUsageFragment(projects, users, BASE_URL, context, permission,buId1,pId,divSaved), "Usage");
        viewPager.setAdapter(tabAdapter);
        viewPager.setOffscreenPageLimit(0);
        tabLayout.setupWithViewPager(viewPager);
    }
    /**
     * A linear scan in which the last entry whose id equals projectId wins; it returns "" when
     * none matches.
     */
    private String getWBSString(int counter,String projectId,ArrayList<Projects> projectList){
        String wbsString="";
        for(int j=0;j<projectList.size();j++){
            Projects projectsModel=projectList.get(j);
            if(projectsModel.getProjectId().equals(projectId)){
                wbsString=projectsModel.getResource_wbsId();
            }
        }
        System.out.println("WBSID::::::::"+wbsString);
        return wbsString;
    }
    /**
     * Compares ids ignoring case and returns the first match. When there is no match it returns 1,
     * not 0, so the second entry is selected.
     */
    private int getPosition() {
        for (int i = 0; i < projectList.size(); i++) {
            Projects projects1 = projectList.get(i);
            if (projects.getProjectId().equalsIgnoreCase(projects1.getProjectId())) {
                return i;
            }
        }
        return 1;
    }

    /**
     * Builds a fresh adapter with three new fragments for item, installs it on the ViewPager and
     * re-links the TabLayout. It then reselects selectedTab, which callers set before calling. The
     * management Graphs fragment also receives the intent's original project as a third argument.
     */
    public void setUpTabs(Projects item) {
        tabAdapter = new TabAdapter2(getSupportFragmentManager());
        String buId1 = "-1";
        if (users.getRoleId().equalsIgnoreCase("8") || users.getRoleId().equalsIgnoreCase("9")) {
            buId1 = buId;
            tabAdapter.addFragment(new DashboardManagementInfoFragment(item, users, BASE_URL, context, permission,buId1,item.getProjectId(),divSaved), "Info");
            tabAdapter.addFragment(new DashboardManagementGraphFragment(item, BASE_URL, projects, users, context, permission,buId,item.getProjectId(),divSaved), "Graphs");
        } else {
            tabAdapter.addFragment(new DashboardInfoFragment(item, users, BASE_URL, context, permission), "Info");
            tabAdapter.addFragment(new DashboardGraphFragment(item, users, BASE_URL, context, permission, "-1", item.getProjectId()), "Graphs");
        }
        tabAdapter.addFragment(new DashboardUsageFragment(item, users, BASE_URL, context, permission,buId1,item.getProjectId(),divSaved), "Usage");
        tabAdapter.notifyDataSetChanged();
        viewPager.setAdapter(tabAdapter);
        tabLayout.setupWithViewPager(viewPager);
        TabLayout.Tab tab = tabLayout.getTabAt(selectedTab);
        tabLayout.selectTab(tab);
    }

    /**
     * Starts a new project list seeded with an "All" entry whose id is "", requests that BU's
     * projects, and hands the result to setSpinner(1).
     */
    private void getProjects(String buId) {
        projList = new ArrayList<>();
        projList = new ArrayList<>();
        // Keeps the identity of the list this request started. If BU A and then BU B are chosen
        // quickly, A's response sees that projList is now B's list and returns, so stale results
        // never reach the spinner.
        final ArrayList<Projects> requestList = projList;
        Projects allProject = new Projects();
        allProject.setProjectId("");
        allProject.setProjectname("All");
        projList.add(allProject);
        String URL = BASE_URL + "getProjectListByBUId" + "?buId=" + buId;
        StringRequest request = new StringRequest(URL, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (requestList != projList) {
                    return;
                }
                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArray = object.getJSONArray("projectList");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            Projects projects = new Projects();
                            JSONObject itemObject = jsonArray.getJSONObject(i);
                            String projectname = itemObject.optString("fld_program_name", "");
                            // The server's own "All" row is dropped because an "All" entry is
                            // already at index 0.
                            if (projectname.equalsIgnoreCase("All")) {
                                continue;
                            }
                            String projectID = itemObject.optString("fld_program_id", "");
                            String currentBuId = DashboardHomeActivity.this.buId;
                            // When the current BU id is empty (the "All" BU), no server projects
                            // are added, so only the leading "All" entry remains.
                            if (currentBuId == null || currentBuId.isEmpty()) {

                            } else {
                                projects.setProjectname(projectname);
                                projects.setProjectId(projectID);
                                projList.add(projects);
                            }
                            // The position is the index of the last added entry. With "All" at 0,
                            // a saved project that is the second one added gets position 2.
                            if (projectSaved.equalsIgnoreCase(projectID)) {
                                previousProjSelection = projList.size() - 1;
                            }
                        }
                        setSpinner(1);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, error -> Log.e("VolleyError", error.toString()));
        // 180-second timeout, one retry, backoff multiplier 1.0.
        request.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(request);
        requestQueue.getCache().clear();
    }
    /**
     * Builds divisionList, each division carrying its BU list, then fills the division spinner and
     * the project spinner. For role id "8" a synthetic first division with id "" and only an "All"
     * BU is added before the request. Its presence shifts server divisions by one position, as the
     * comments below describe.
     */
    private void getBuData() {
        divisionList = new ArrayList<>();
        buList = new ArrayList<>();
        projList=new ArrayList<>();
        ArrayList<Projects> projectallList=new ArrayList<>();
        BU_LIST = BASE_URL + "getDivisionMasterList";
        BU_LIST = "";
        // Role id "9" requests divisions for its own employee id; otherwise empId is sent empty.
        if (users.getRoleId().equalsIgnoreCase("9")) {
            BU_LIST = BASE_URL + "getDivisionMasterList" + "?empId=" +users.getEmployee_id();
        } else {
            BU_LIST = BASE_URL + "getDivisionMasterList" + "?empId=";
            DivisionModel allDivision=new DivisionModel();
            allDivision.setDiv_id("");
            allDivision.setDiv_name("Acme");
            Projects allBu = new Projects();
            allBu.setProjectId("");
            allBu.setProjectname("All");
            buList.add(allBu);
            projectallList.add(allBu);
            // The response assigns buList a new list for each division, so this list stays with
            // the synthetic division only.
            allDivision.setBuModel(buList);
            divisionList.add(allDivision);
        }
        StringRequest request = new StringRequest(BU_LIST, new com.android.volley.Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject object = new JSONObject(response);
                    if (object.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArray = object.getJSONArray("divList");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            String div_name = jsonObject.optString("fld_segment_name");
                            String div_id = jsonObject.optString("fld_segment_master_id");
                            DivisionModel divisionModel=new DivisionModel();
                            divisionModel.setDiv_id(div_id);
                            divisionModel.setDiv_name(div_name);
                            // Role id "9" gets no leading "All" BU, so its BU positions start with
                            // the first kept server BU.
                            if (users.getRoleId().equalsIgnoreCase("9")) {
                                buList=new ArrayList<>();
                            }
                            else{
                                buList = new ArrayList<>();
                                Projects allBu = new Projects();
                                allBu.setProjectId("");
                                allBu.setProjectname("All");
                                buList.add(allBu);
                            }
                            String bu_id="";
                            JSONArray array=jsonObject.optJSONArray("buAL");
                            for(int k=0;k<array.length();k++){
                                Projects projects = new Projects();
                                JSONObject object1 = array.getJSONObject(k);
                                String bu_name = object1.optString("fld_business_unit_name", "");
                                // BUs with these names are skipped. They get no spinner entry and
                                // do not count toward saved positions.
                                if (bu_name.equalsIgnoreCase("All") || bu_name.equalsIgnoreCase("HO") || bu_name.equalsIgnoreCase("BOT")
                                        || bu_name.equalsIgnoreCase("AL")) {
                                    continue;
                                }
                                bu_id = object1.optString("fld_business_unit_id", "");
                                    projects.setProjectname(bu_name);
                                projects.setProjectId(bu_id);
                                buList.add(projects);
                                // Each kept BU also appends one "All" entry to projList, which
                                // setSpinner(1) shows until a BU callback replaces projList.
                                projList.add(new Projects("","All","All", "1",bu_id));
                                    // setBuModel is called only inside this loop, so a division
                                    // whose BUs are all skipped, or that has none, gets no BU
                                    // model here. The division listener then falls back to an
                                    // empty list.
                                    divisionModel.setBuModel(buList);
                                // The saved division's spinner position is i for role "9".
                                // Otherwise it is i + 1 to step over the synthetic
                                // division at index 0. For example, saved as the third server row
                                // (i = 2), it is position 3.
                                if (divSaved.equalsIgnoreCase(div_id)) {
                                    // This check sits inside the BU loop, so only a division with
                                    // at least one kept BU can match the saved division id.
                                    if(users.getRoleId().equalsIgnoreCase("9")){
                                        Log.e(TAG,"divSaved="+divSaved+"div_id=" +div_id+",k="+i);
                                        previousDivisionSelection = i;
                                    }
                                    else{
                                        previousDivisionSelection = i + 1;
                                        Log.e("RECEIVED SAVED:","division at number: "+previousDivisionSelection);
                                    }
                                    Log.e(TAG,"divSaved="+divSaved+"div_id=" +div_id+",k="+i);
                                    Log.e("RECEIVED SAVED:","division at number: "+previousDivisionSelection);
                                }
                                // The saved BU's position is its index in buList, which includes
                                // the leading "All" BU where present and excludes rows skipped
                                // above.
                                if (buSaved.equalsIgnoreCase(bu_id)) {
                                    if(users.getRoleId().equalsIgnoreCase("9")||users.getEhsRoleId().equalsIgnoreCase("7")||users.getEhsRoleId().equalsIgnoreCase("13")){
                                        previousBUSelection = buList.size() - 1;
                                        Log.e(TAG,"divSaved="+divSaved+"div_id=" +div_id+",k="+i);
                                    }
                                    else{
                                        previousBUSelection = buList.size() - 1;
                                        Log.e("RECEIVED SAVED:","division at number: "+previousDivisionSelection);
                                    }
                                }
                            }
                            divisionList.add(divisionModel);
                        }
                        // The division spinner is filled first. Its callback then fills the BU
                        // spinner, whose callback fetches that BU's projects; meanwhile
                        // setSpinner(1) shows the per-BU "All" entries.
                        setSpinner(2);
                        setSpinner(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());
            }
        });
        // Same timeout and retry settings as getProjects.
        request.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1f));
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(request);
    }
    /**
     * Case 1 binds projList to the project spinner and case 2 binds divisionList to the division
     * spinner. Each new adapter makes its spinner report a selection, which drives the next step
     * of the cascade.
     */
    private void setSpinner(int i) {
        switch (i) {
            case 1:
                projAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item, projList);
                projAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                projectSpinner.setAdapter(projAdapter);
                // Example: getBuData calls this with buFLAG 0. The first automatic BU callback
                // raises it to 1, and its getProjects response still restores the saved project. A
                // later user pick raises it to 2, so the new list keeps the spinner's default
                // selection.
                if(buFLAG<=1) {
                    projectSpinner.setSelection(previousProjSelection);
                }
                break;
            case 2:
                divAdapter=new ArrayAdapter<>(getApplicationContext(),android.R.layout.simple_spinner_item,divisionList);
                divAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                divisionSpinner.setAdapter(divAdapter);
                // The saved division is applied only before the division listener has counted any
                // change. That holds when getBuData's response arrives, because the listener runs
                // only after a spinner has an adapter.
                if(divFlag==0){
                    divisionSpinner.setSelection(previousDivisionSelection);
                }

        }
    }

    @Override
    public void onDestroy() {
        // The queue is created lazily by the first request, so it may still be null here.
        if (requestQueue != null) {
            requestQueue.stop();
        }
        super.onDestroy();
    }
}
