/*
 * Lets the signed-in user pick a business unit, a project and a shift, then opens HomeActivity
 * with that choice. onCreate reads the user, project list, base URL and permission from the
 * launching intent and shows or hides the shift and business-unit rows by role id. Business units
 * come from the server when a network is up, or from the local database when it is not. Picking a
 * business unit reloads the project spinner from the database; the GO button validates the project
 * and forwards everything in a bundle. Logout, the Home-screen back action and a flexible Play
 * in-app update flow complete the screen.
 */
package com.nortavex;

import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.OnSuccessListener;
import com.google.android.play.core.tasks.Task;
import com.hardik.clickshrinkeffect.ClickShrinkEffectKt;
import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;
import com.nortavex.Database.DataBase;
import com.nortavex.Models.BusinessUnit;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Relies on BaseActivity for mDrawerLayout and tittleText, and overrides its logout, clearDatabase
 * and isNetworkConnected hooks.
 */
public class ProjectSelection2 extends BaseActivity {
    TextView welcome_txt, projectName_txt;
    ImageView logout, backBtn, logoImage;
    Button go_btn, btn;
    Spinner projectSpinner, shiftSpinner;
    LinearLayout bu_ll, shift_ll;
    CoordinatorLayout baseLayout;
    String BASE_URL;

    /**
     * Project list received from the launching intent; it is forwarded unchanged to HomeActivity,
     * and getBuData appends fetched projects to it before storing it in the database.
     */
    ArrayList<Projects> projectList;
    ArrayList<DPRSubconMaster> shiftList;
    BottomSheetMaterialDialog dialog;
    Snackbar snackbar;
    private AppUpdateManager appUpdateManager;
    private InstallStateUpdatedListener installStateUpdatedListener;
    Users user;
    Permission permission;

    Spinner groupSpinner;
    Spinner buSpinner;
    List<BusinessUnit> buList;
    /**
     * List bound to the project spinner for role id 8 and refilled from the database whenever a
     * business unit is picked.
     */
    List<Projects> projList;
    /**
     * Set only by the business-unit spinner's listener; openMainActivity stores it in preferences,
     * as null if that listener never ran.
     */
    String buId;
    int count;
    ArrayAdapter<Projects> projAdapter;

    DataBase dataBase;
    /**
     * Last project position the listener has seen, so a callback that repeats the current position
     * changes nothing.
     */
    int iCurrentProjSelection;

    private static final int WRITE_STORAGE_PERMISSION = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater =
                (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.activity_project_selection, null, false);
        // Index 0 makes the screen the drawer's first child, the position DrawerLayout treats as
        // main content.
        mDrawerLayout.addView(view, 0);
        tittleText.setText("My Project");

        dataBase = DataBase.getDatabase(getApplicationContext());
        projList = new ArrayList<>();
        buList = new ArrayList<>();

        // The extras must carry user and BASE_URL, because both are dereferenced further down
        // without null checks.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            user = (Users) b.getSerializable("user");
            projectList = (ArrayList<Projects>) b.getSerializable("projectlist");
            BASE_URL = b.getString("BASE_URL");
            permission = (Permission) b.getSerializable("permission");
        }

        baseLayout = findViewById(R.id.projectSelection_baseLayout);
        welcome_txt = findViewById(R.id.welcome_txt);
        projectName_txt = findViewById(R.id.projectName_txt);
        projectSpinner = findViewById(R.id.project_spinner);
        bu_ll = findViewById(R.id.buSpinner_ll);
        groupSpinner = findViewById(R.id.group_spinner);
        buSpinner = findViewById(R.id.bu_spinner);
        backBtn = findViewById(R.id.back_btn);
        go_btn = findViewById(R.id.go_btn);
        logout = findViewById(R.id.logout_btn);
        shift_ll = findViewById(R.id.nightShift_ll);
        shiftSpinner = findViewById(R.id.shift_spinner);
        logoImage = findViewById(R.id.logo_imageView);

        btn = findViewById(R.id.btn);
        // Button hidden at start; its click would repeat the business-unit download.
        btn.setVisibility(View.GONE);
        btn.setOnClickListener(view1 -> {
            getBuData();
        });

        // The shift row is shown only for role id "2"; for other roles it is hidden, but the
        // spinner is still filled and its listener still stores a choice.
        if (user.getRoleId().equalsIgnoreCase("2")){
            shift_ll.setVisibility(View.VISIBLE);
        } else {
            shift_ll.setVisibility(View.GONE);
        }

        shiftList = new ArrayList<>();

        // Day shift carries id "0" and night shift id "1"; these ids are what saveSelection
        // writes.
        DPRSubconMaster day = new DPRSubconMaster("Day Shift","0");
        DPRSubconMaster night = new DPRSubconMaster("Night Shift","1");
        shiftList.add(day);
        shiftList.add(night);
        ArrayAdapter<DPRSubconMaster> shiftAdapter = new ArrayAdapter(getApplicationContext(), android.R.layout.simple_spinner_item, shiftList);
        shiftAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        shiftSpinner.setAdapter(shiftAdapter);

        // A Spinner reports its initial item once laid out, so Day Shift's "0" is written even
        // when the user never touches the spinner.
        shiftSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                DPRSubconMaster item = (DPRSubconMaster) adapterView.getSelectedItem();
                saveSelection(item.getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        Typeface defaultFont = Typeface.createFromAsset(getAssets(), "font/OpenSans-Semibold.ttf");
        welcome_txt.setTypeface(defaultFont);
        welcome_txt.setText(user.getName());

        // With the fixed demo base URL this whole block is skipped, so the business-unit row keeps
        // its layout visibility and nothing is fetched.
        if (!BASE_URL.equalsIgnoreCase("http://demo.server.example/DEV/")) {
            if (isNetworkConnected()) {
                // The business-unit row is shown only for role id 8 or 9, or EHS role id 6, 7 or
                // 13; every other combination hides it.
                if (!user.getRoleId().equalsIgnoreCase("8") && !user.getRoleId().equalsIgnoreCase("9") &&
                        !user.getEhsRoleId().equalsIgnoreCase("6") && !user.getEhsRoleId().equalsIgnoreCase("7") &&
                        !user.getEhsRoleId().equalsIgnoreCase("13")){
                    bu_ll.setVisibility(View.GONE);
                }else {
                    bu_ll.setVisibility(View.VISIBLE);
                    // Binds the adapter to buList right away; getBuData fills that list
                    // asynchronously and rebinds the spinner when its database writes finish.
                    getBuData();
                    setSpinner(0);
                }
            } else {
                if (!user.getRoleId().equalsIgnoreCase("8") && !user.getRoleId().equalsIgnoreCase("9") &&
                        !user.getEhsRoleId().equalsIgnoreCase("6") && !user.getEhsRoleId().equalsIgnoreCase("7") &&
                        !user.getEhsRoleId().equalsIgnoreCase("13")){
                    bu_ll.setVisibility(View.GONE);
                }else {
                    bu_ll.setVisibility(View.VISIBLE);
                    // Offline, the business units saved by the last successful download are read
                    // synchronously on the UI thread.
                    buList = getBusFromDb();
                    setSpinner(0);
                }
            }
        }

        backBtn.setOnClickListener(view1 -> {
            exit();
        });

        // First fill of the project spinner, from the intent list or, for role id 8, from the
        // rules in addProjectData.
        addProjectData(projectList);

        // Each business-unit pick loads that unit's projects from the database and refills the
        // project spinner, so projects depend on the BU chosen.
        buSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                BusinessUnit buSelected = (BusinessUnit) adapterView.getSelectedItem();
                buId = buSelected.getId();
                projList = getProjectsFromDb(buId);
                addProjectData((ArrayList<Projects>) projList);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // Captured after addProjectData chose a position: for example, with three projects the
        // spinner sits at 1, so the first automatic callback with i = 1 is ignored and only a
        // user's move to 2 updates the project name text.
        iCurrentProjSelection = projectSpinner.getSelectedItemPosition();
        projectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                if (iCurrentProjSelection != i) {
                    // The match is on the display text, so any entry whose toString is "(select)",
                    // in any letter case, counts as no project.
                    if (projectSpinner.getSelectedItem().toString().equalsIgnoreCase("(select)")) {
                        Snackbar.make(baseLayout, "No Project Selected!", Snackbar.LENGTH_SHORT).show();
                        projectName_txt.setText("");
                    } else {
                        projectName_txt.setText(projectSpinner.getSelectedItem().toString());
                    }
                }
                iCurrentProjSelection = i;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // Fires only when the selection disappears, for example when an empty adapter is
                // bound; the background is tinted only on API 23 and up, where getColor(int)
                // exists.
                snackbar = Snackbar.make(baseLayout, "No Project Selected!", Snackbar.LENGTH_LONG);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        });

        go_btn.setOnClickListener(v -> openMainActivity());

        ClickShrinkEffectKt.applyClickShrink(go_btn);

        // Built once here so that clearDatabase can dismiss it after the positive button leads
        // there.
        dialog = new BottomSheetMaterialDialog.Builder(this)
                .setTitle("Logout?")
                .setMessage("Are You sure you want to Logout?")
                .setPositiveButton("Logout", R.drawable.logout, (dialogInterface, which) -> logout())
                .setNegativeButton("Cancel", R.drawable.cancel, (dialogInterface, which) -> dialogInterface.dismiss())
                .setAnimation("logout.json")
                .build();
        logout.setOnClickListener(view1 -> {
            dialog.show();
        });
    }

    @Override
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager or no active network both count as offline.
        NetworkInfo networkInfo = cm != null ? cm.getActiveNetworkInfo() : null;
        return networkInfo != null && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Synchronous Room query on the caller's thread; both callers run on the UI thread.
     */
    private List<Projects> getProjectsFromDb(String buId) {
        System.out.println("buid:"+buId);
        return dataBase.projectDao().getProjectWithBuId(buId);
    }

    private List<BusinessUnit> getBusFromDb() {
        return dataBase.buDao().getBus();
    }

    /**
     * Each pick overwrites one key, so only the latest shift id is kept.
     */
    private void saveSelection(String shiftId) {
        SharedPreferences preferences = getSharedPreferences("shift_selected",MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("shiftId",shiftId);
        editor.apply();
    }

    @Override
    public void logout() {
        clearDatabase();
    }

    @Override
    public void clearDatabase() {
        // Called from the UI thread, so the Runnable runs immediately and all tables are cleared
        // before the preferences below are reset.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dataBase.clearAllTables();
            }
        });
        // Removes the stored credentials and base URL and sets isLogin to false, so the login
        // screen is what opens after this.
        SharedPreferences shrd=getApplicationContext().getSharedPreferences("Login", MODE_PRIVATE);
        SharedPreferences.Editor editor=shrd.edit();
        editor.putString("Unm",null);
        editor.putString("Pas",null);
        editor.putString("BASE_URL",null);
        editor.putBoolean("isLogin",false);
        editor.apply();
        dialog.dismiss();
        // Finishing this activity keeps Back on the login screen from returning here.
        Intent i = new Intent(getApplicationContext(),LoginActivity3.class);
        startActivity(i);
        finish();
    }

    private void openMainActivity() {
        // Blocks navigation only when the selected item's text is "(select)"; a null selection
        // falls through to the null check below.
        if (projectSpinner.getSelectedItem() != null &&
                projectSpinner.getSelectedItem().toString().equalsIgnoreCase("(select)")) {
            snackbar = Snackbar.make(baseLayout, "No Project Selected!", Snackbar.LENGTH_LONG);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
        } else {
            // Null when the project adapter is empty, in which case the click does nothing.
            Projects projects = (Projects) projectSpinner.getSelectedItem();
            if (projects != null) {
                // These role ids, including QMS 21 and 22, also save the business unit and project
                // id so another screen can read them back from the save_bu preferences.
                if (user.getRoleId().equalsIgnoreCase("8") ||
                        user.getRoleId().equalsIgnoreCase("9") ||
                        user.getEhsRoleId().equalsIgnoreCase("6") ||
                        user.getEhsRoleId().equalsIgnoreCase("7") ||
                        user.getEhsRoleId().equalsIgnoreCase("13") ||
                        user.getQmsRoleId().equalsIgnoreCase("21") ||
                        user.getQmsRoleId().equalsIgnoreCase("22") ){

                    SharedPreferences preferences = getSharedPreferences("save_bu", MODE_PRIVATE);
                    SharedPreferences.Editor editor = preferences.edit();
                    editor.putString("bu", buId);
                    editor.putString("project", projects.getProjectId());
                    editor.apply();
                }
                // HomeActivity receives the chosen project plus the same user, project list, base
                // URL and permission this screen was given.
                Intent intent = new Intent(this, HomeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("user", user);
                bundle.putSerializable("projectList", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("permission", permission);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    /**
     * Sends the user to the Home screen in a new task instead of finishing, so the activity stays
     * in the back stack.
     */
    public void exit() {
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);
    }

    private void addProjectData(ArrayList<Projects> list) {
        // The role id 8 branch builds from projList and projectList, not from the argument; each
        // case-insensitive "All" name in projectList appends one synthetic ALL entry and rebinds
        // the spinner, so two such names give two ALL entries.
        if (user.getRoleId().equalsIgnoreCase("8")) {
            // add an ALL option to the spinner for every "All" entry in the project list
            for (int i = 0; i < projectList.size(); i++) {
                if (projectList.get(i).getProjectname().equalsIgnoreCase("All")) {
                    Projects projAll = new Projects();
                    projAll.setProjectname("ALL");
                    projAll.setBuId("0");
                    projAll.setProjectcode("ALL");
                    projAll.setProjectId("");
                    projList.add(projAll);
                    projAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item, projList);
                    projAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                    projectSpinner.setAdapter(projAdapter);
                    if (projList.size() > 0) {
                        projectSpinner.setSelection(0, true);
                    }
                }
            }
            // Final rebind for role id 8; position 0 is forced only with two or more entries.
            if (projList.size() > 0) {
                projAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item, projList);
                projAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                projectSpinner.setAdapter(projAdapter);
                if (projList.size() > 1) {
                    projectSpinner.setSelection(0, true);
                }
            }
        } else {
            // Other roles show the passed list as is; with more than one entry the second one,
            // index 1, is preselected, and with a single entry position 0 stays.
            ArrayAdapter<Projects> projectAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, list);
            projectAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
            projectSpinner.setAdapter(projectAdapter);
            if (list.size() > 1) {
                projectSpinner.setSelection(1, true);
            }
        }
    }

    //region APP_UPDATE
    public void checkIfUpdateAvailable() {
        // Creates the update manager and listener here, so unregisterInstallStateUpdListener and
        // checkNewAppVersionState depend on this having run first.
        appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());

        Task<AppUpdateInfo> task = appUpdateManager.getAppUpdateInfo();

        // Waits for the flexible download to finish, then asks the user to restart.
        installStateUpdatedListener = new com.google.android.play.core.install.InstallStateUpdatedListener() {
            @Override
            public void onStateUpdate(InstallState state) {
                if (state.installStatus() == InstallStatus.DOWNLOADED) {
                    popupSnackbarForCompleteUpdateAndUnregister();
                }
            }
        };

        // The listener is registered only when an update exists and flexible mode is allowed, so
        // no listener is left registered otherwise.
        task.addOnSuccessListener((OnSuccessListener<AppUpdateInfo>) appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                appUpdateManager.registerListener(installStateUpdatedListener);
                startAppUpdateFlexible(appUpdateInfo);
            }
        });
    }

    private void startAppUpdateFlexible(AppUpdateInfo appUpdateInfo) {
        try {
            // The update dialog's result returns to onActivityResult under
            // APP_UPDATE_REQUEST_CODE; if the flow cannot start, the listener is removed at once.
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this, Constants.APP_UPDATE_REQUEST_CODE);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
            unregisterInstallStateUpdListener();
        }
    }

    private void popupSnackbarForCompleteUpdateAndUnregister() {
        // Stays visible until the user acts, because the installation waits on completeUpdate.
        Snackbar snackbar = Snackbar.make(baseLayout, R.string.update, Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.restart, view -> {
            appUpdateManager.completeUpdate();
        });
        snackbar.setActionTextColor(getResources().getColor(R.color.textWhite));

        snackbar.show();
        // Unregistering after the snackbar appears stops later DOWNLOADED states from stacking
        // more snackbars.
        unregisterInstallStateUpdListener();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a non-OK result is handled: cancel and failure get different messages, and both
        // remove the listener, since no download will follow.
        if (requestCode == Constants.APP_UPDATE_REQUEST_CODE) {
            if (resultCode != RESULT_OK) {
                if (resultCode == RESULT_CANCELED) {
                    Snackbar.make(baseLayout, R.string.update_cancel, Snackbar.LENGTH_SHORT).show();
                } else {
                    Snackbar.make(baseLayout, "App Update failed", Snackbar.LENGTH_SHORT).show();
                }
                unregisterInstallStateUpdListener();
            }
        }
    }

    private void checkNewAppVersionState() {
        appUpdateManager
                .getAppUpdateInfo()
                .addOnSuccessListener(appUpdateInfo -> {
                    // Picks up a download that finished while no listener was active, such as
                    // after the activity came back.
                    if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                        popupSnackbarForCompleteUpdateAndUnregister();
                    }
                });
    }

    private void unregisterInstallStateUpdListener() {
        // Both fields stay null until checkIfUpdateAvailable runs, so this check lets onDestroy
        // and error paths call it at any time.
        if (appUpdateManager != null && installStateUpdatedListener != null)
            appUpdateManager.unregisterListener(installStateUpdatedListener);
    }

    @Override
    public void onDestroy() {
        // Removing the listener before destruction keeps update callbacks from reaching a dead
        // activity.
        unregisterInstallStateUpdListener();
        super.onDestroy();
    }

    //endregion

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getProjects(String buId) {
        // Starts a new list whose first item is a synthetic ALL project, so the spinner always
        // offers it ahead of server results.
        projList = new ArrayList<>();
        projList.add(new Projects("", "ALL", "ALL", "1",""));
        // The business-unit id is appended unencoded as the buId query parameter.
        String url = BASE_URL + "getProjectListByBUId?buId=" + buId;
        StringRequest stringRequest = new StringRequest(url, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                    JSONArray projectsArray = jsonObject.getJSONArray("projectList");
                    for (int i = 0; i < projectsArray.length(); i++) {
                        Projects pr = new Projects();
                        JSONObject proObj = projectsArray.getJSONObject(i);
                        String projName = proObj.optString("fld_program_name", "");
                        // Server entries named "All", in any case, are dropped so the synthetic
                        // entry above is not repeated.
                        if (!projName.equalsIgnoreCase("All")) {
                            pr.setProjectname(projName);
                            pr.setProjectcode(projName);
                            pr.setProjectStatus("1");
                            pr.setEmpId(user.getEmployee_id());
                            pr.setProjectId(proObj.optString("fld_program_id", ""));
                            pr.setBuId(proObj.optString("fld_businesss_unit", ""));
                            projList.add(pr);
                        }
                    }
                    // Binds the spinner only after a success status; errors and parse failures
                    // leave the previous adapter in place.
                    setSpinner(1);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }, error -> Log.e("VolleyError", error.toString()));

        // DefaultRetryPolicy's first argument is the initial timeout in milliseconds, so each
        // attempt waits up to 180 seconds.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
        // Runs right after the request is queued, on the new queue's own cache.
        requestQueue.getCache().clear();
    }

    private void getBuData() {
        // Replaces buList, so the adapter bound earlier still holds the old list until
        // setSpinner(0) rebinds the new one.
        buList = new ArrayList<>();
        String url = BASE_URL + "getBusinessUnitMasterList";
        // Role id 9 and EHS role ids 7 and 13 get a list filtered by employee id; every other role
        // gets the full list plus one fixed leading entry added here.
        if (user.getRoleId().equalsIgnoreCase("9")|| user.getEhsRoleId().equalsIgnoreCase("7") || user.getEhsRoleId().equalsIgnoreCase("13")){
            url += "?empId="+user.getEmployee_id();
        } else {
            BusinessUnit pr = new BusinessUnit("Acme","0");
            buList.add(pr);
        }
        StringRequest stringRequest = new StringRequest(url, response -> {
            try {
                // A synthetic ALL project is appended before the parsed ones, so it is saved in
                // the project table with them.
                projectList.add(new Projects("", "ALL", "ALL", "1","0"));
                String empId = user.getEmployee_id();
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                    JSONArray buListArray = jsonObject.getJSONArray("buList");
                    for (int i = 0; i < buListArray.length(); i++) {
                        BusinessUnit bu = new BusinessUnit();
                        JSONObject buObj = buListArray.getJSONObject(i);
                        JSONArray projectsArray = buObj.getJSONArray("fld_project_list");
                        String buName = buObj.optString("fld_business_unit_name", "");

                        // Units named All, BOT, HO or AL, in any letter case, are skipped together
                        // with all of their projects.
                        if (!(buName.equalsIgnoreCase("All") ||
                                buName.equalsIgnoreCase("BOT") ||
                                buName.equalsIgnoreCase("HO") ||
                                buName.equalsIgnoreCase("AL")
                        )) {
                            bu.setName(buName);
                            bu.setEmpId(empId);
                            bu.setId(buObj.optString("fld_business_unit_id", ""));
                            buList.add(bu);

                            // Projects are flattened into one list, each keeping its business-unit
                            // id, so getProjectsFromDb can later filter them by unit.
                            for (int j = 0; j < projectsArray.length(); j++) {
                                JSONObject projObj = projectsArray.getJSONObject(j);
                                Projects projects = new Projects();
                                projects.setProjectId(projObj.optString("fld_program_id"));
                                projects.setProjectname(projObj.optString("fld_program_name"));
                                projects.setProjectcode(projObj.optString("fld_program_code"));
                                projects.setBuId(projObj.optString("fld_businesss_unit"));
                                projectList.add(projects);
                            }
                        }
                    }
                    // Database writes run on a background thread, deleting before inserting so
                    // each table holds only this response.
                    new Thread(() -> {
                        dataBase.buDao().deleteBu();
                        dataBase.buDao().insertBuList(buList);

                        dataBase.projectDao().deleteProjects();
                        dataBase.projectDao().insertProject(projectList);
                        // Rebinding after the writes finish keeps the selection callback from
                        // reading the tables mid-update; the spinner shows the in-memory buList.
                        runOnUiThread(() -> setSpinner(0));
                    }).start();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }, error -> Log.e("VolleyError", error.toString()));
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
    }

    private void setSpinner(int i) {
        // 0 binds buList to the BU spinner and 1 binds projList to the project spinner; any other
        // value does nothing. ArrayAdapter wraps the list it is given, so a later change to the
        // list shows only after a rebind or notify.
        switch (i) {
            case 0:
                //bu
                ArrayAdapter<BusinessUnit> buAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item, buList);
                buAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                buSpinner.setAdapter(buAdapter);
                break;

            case 1:
                //projects
                projAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item, projList);
                projAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                projectSpinner.setAdapter(projAdapter);
                break;
        }
    }

    private void getUsersFromDatabase(){
        // Synchronous read of every stored user; only the count is logged.
        List<Users> usersList = DataBase.getDatabase(getApplicationContext()).users().getAllUsers();
        System.out.println("Users from db:"+usersList.size());
    }
}
