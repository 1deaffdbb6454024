/*
 * Lets a signed-in user choose a project, and for some roles a business unit and a work shift,
 * before opening the home screen. The user, initial project list, server base URL and permission
 * object arrive in the launching intent's extras. For the unit-capable roles, a server request
 * fills the unit spinner, and each unit selection fires a second request that rebuilds the project
 * spinner from that unit's projects. Both responses are written to the local database on
 * background threads. The shift and unit choices are kept in SharedPreferences, and the Go button
 * forwards the chosen project with the other extras to HomeActivity. Separately, a flexible Play
 * in-app update check runs, and a restart is offered once an update has downloaded.
 */
package com.nortavex;

import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.tasks.Task;
import com.hardik.clickshrinkeffect.ClickShrinkEffectKt;
import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;
import com.nortavex.Database.DataBase;
import com.nortavex.Models.BusinessUnit;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import static com.google.android.play.core.install.model.UpdateAvailability.UPDATE_AVAILABLE;

/**
 * Activity shown after login. It holds the selection state in fields shared between the view
 * listeners, the Volley callbacks and the update callbacks.
 */
public class ProjectSelection extends AppCompatActivity {

    LinearLayout bu_ll, shift_ll;
    TextView welcome_txt, projectName_txt;
    Spinner projectSpinner, groupSpinner, shiftSpinner, buSpinner;
    CoordinatorLayout baseLayout;
    Users user;
    /**
     * List passed in through the "projectlist" extra. getBuData appends every unit's nested
     * projects to it, and openMainActivity forwards it to HomeActivity.
     */
    ArrayList<Projects> projectList;
    ArrayList<DPRSubconMaster> shiftList;
    ImageView backBtn, logout, logoImage;
    Button go_btn, btn;
    Snackbar snackbar;
    /**
     * Last project spinner position seen, so the listener can tell a real change from the
     * selection being reported again.
     */
    int iCurrentProjSelection;
    String BASE_URL;
    BottomSheetMaterialDialog dialog;
    int count;
    DataBase dataBase;
    /**
     * Projects for the current unit. getProjects replaces this list on every call, and
     * setSpinner(1) binds it to the project spinner.
     */
    List<Projects> projList;
    ArrayAdapter<Projects> projAdapter;
    /**
     * Units shown in the unit spinner. getBuData replaces this list before each request.
     */
    List<BusinessUnit> buList;
    /**
     * Id and name of the unit last picked in buSpinner. They are saved to "save_bu" when the user
     * proceeds.
     */
    String buId;
    Permission permission;
    private String bu_name = "";

    /**
     * Created in checkIfUpdateAvailable. The listener is registered only when an update is
     * available, and is unregistered after a download, a cancel or failure, or onDestroy.
     */
    private AppUpdateManager appUpdateManager;
    private InstallStateUpdatedListener installStateUpdatedListener;

    /**
     * Not referenced in the code shown.
     */
    private static final int WRITE_STORAGE_PERMISSION = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_project_selection);

        // The extras below must be present: user and BASE_URL are dereferenced later in onCreate
        // without null checks.
        dataBase = DataBase.getDatabase(getApplicationContext());

        projList = new ArrayList<>();
        buList = new ArrayList<>();

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            user = (Users) bundle.getSerializable("user");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            BASE_URL = bundle.getString("BASE_URL");
            permission = (Permission) bundle.getSerializable("permission");
        }

        // The update info arrives asynchronously through the task's success listener. onCreate
        // does not wait for it.
        checkIfUpdateAvailable();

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
        // Hidden button that re-runs the unit request when made visible.
        btn.setVisibility(View.GONE);
        btn.setOnClickListener(v -> {
            getBuData();
        });

        // Only role id "2" sees the shift picker. For everyone else it stays hidden, and no shift
        // is saved from here.
        if (user.getRoleId().equalsIgnoreCase("2")) {
            shift_ll.setVisibility(View.VISIBLE);
        } else {
            shift_ll.setVisibility(View.GONE);
        }

        // The second argument is the id stored by saveSelection: "0" for day and "1" for night.
        shiftList = new ArrayList<>();
        shiftList.add(new DPRSubconMaster("Day Shift", "0"));
        shiftList.add(new DPRSubconMaster("Night Shift", "1"));

        ArrayAdapter<DPRSubconMaster> adapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item, shiftList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        shiftSpinner.setAdapter(adapter);
        shiftSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                DPRSubconMaster selected = (DPRSubconMaster) adapterView.getSelectedItem();
                // Every selection overwrites "shiftId" in the "shift_selected" preferences, so the
                // last one picked wins.
                saveSelection(selected.getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        Typeface tf = Typeface.createFromAsset(getAssets(), "font/OpenSans-Semibold.ttf");
        welcome_txt.setTypeface(tf);
        welcome_txt.setText(user.getName());

        // The company logo is not loaded for one fixed base URL. Otherwise Glide fetches the file
        // named by user.getLogo() from a fixed image host.
        if (!BASE_URL.equalsIgnoreCase("http://demo.app.example/ACMEDEV/")) {
            Glide.with(getApplicationContext())
                    .load("http://images-upload.example/companylogo/" + user.getLogo())
                    .fitCenter()
                    .into(logoImage);
        }

        // Role id 8 or 9, or EHS role id 6, 7 or 13, gets the unit picker. The same five-way test
        // appears again in openMainActivity and must stay in step with this one.
        if (user.getRoleId().equalsIgnoreCase("8")
                || user.getRoleId().equalsIgnoreCase("9")
                || user.getEhsRoleId().equalsIgnoreCase("6")
                || user.getEhsRoleId().equalsIgnoreCase("7")
                || user.getEhsRoleId().equalsIgnoreCase("13")) {
            bu_ll.setVisibility(View.VISIBLE);
            // getBuData first replaces buList, so setSpinner(0) binds the new list right away. The
            // spinner shows only the default unit entry, or nothing, until the response arrives
            // and rebinds it.
            getBuData();
            setSpinner(0);
        } else {
            bu_ll.setVisibility(View.GONE);
        }

        backBtn.setOnClickListener(view -> exit());

        // For role 8 this binds projList, which is still empty here, instead of the passed list.
        // That user sees no projects until a unit selection runs getProjects.
        addProjectData(projectList);

        buSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                BusinessUnit selected = (BusinessUnit) adapterView.getSelectedItem();
                buId = selected.getId();
                bu_name = selected.getName();

                // Every new adapter from setSpinner(0) reports a selection, so each unit reload
                // also triggers a project reload for the unit now selected.
                getProjects(buId);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        iCurrentProjSelection = projectSpinner.getSelectedItemPosition();
        projectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // A label update or warning happens only when the position actually changes. A
                // selection that is merely reported again, such as the one from setSpinner(1), is
                // ignored.
                if (iCurrentProjSelection != position) {
                    // An item whose text is "(select)", compared case-insensitively, counts as no
                    // project. It clears the label instead of showing a name.
                    if (projectSpinner.getSelectedItem().toString().equalsIgnoreCase("(select)")) {
                        Snackbar.make(baseLayout, "No Project Selected!", Snackbar.LENGTH_SHORT).show();
                        projectName_txt.setText("");
                    } else {
                        projectName_txt.setText(projectSpinner.getSelectedItem().toString());
                    }
                }
                iCurrentProjSelection = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                snackbar = Snackbar.make(baseLayout, "No Project Selected!", Snackbar.LENGTH_LONG);
                // Context.getColor(int) exists only from API 23, so older devices get the default
                // snackbar colour.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        });

        go_btn.setOnClickListener(view -> openMainActivity());

        // Adds the library's shrink animation to the Go button on press.
        ClickShrinkEffectKt.applyClickShrink(go_btn);

        // A bottom-sheet confirmation is built once and reused. Its positive button runs logout,
        // and the negative button only dismisses it.
        dialog = new BottomSheetMaterialDialog.Builder(ProjectSelection.this)
                .setTitle("Logout?")
                .setMessage("Are You sure you want to Logout?")
                .setPositiveButton("Logout", R.drawable.logout, (dialogInterface, i1) -> logout()).setNegativeButton("Cancel", R.drawable.cancel, (dialogInterface, i1) -> dialogInterface.dismiss())
                .setAnimation("logout.json")
                .build();

        logout.setOnClickListener(view -> dialog.show());
    }

    /**
     * Returns the stored projects whose unit id matches buid.
     */
    private List<Projects> getProjectsFromDb(String buid) {
        System.out.println("buid:" + buid);
        return dataBase.projectDao().getProjectWithBuId(buid);
    }

    private List<BusinessUnit> getBusFromDb() {
        return dataBase.buDao().getBus();
    }

    private void saveSelection(String shiftId) {
        SharedPreferences preferences = getSharedPreferences("shift_selected", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("shiftId", shiftId);
        editor.apply();
    }

    /**
     * Clears the saved credentials and base URL and marks the "Login" preferences as logged out.
     * It then opens LoginActivity2 and finishes this screen, so back does not return here.
     */
    public void logout() {
        SharedPreferences preferences = getApplicationContext().getSharedPreferences("Login", MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("Unm", null);
        editor.putString("Pas", null);
        editor.putString("BASE_URL", null);
        editor.putBoolean("isLogin", false);
        editor.apply();

        // Dismisses the dialog before the activity finishes.
        dialog.dismiss();

        startActivity(new Intent(getApplicationContext(), LoginActivity2.class));
        finish();
    }

    private void openMainActivity() {
        // The placeholder check runs before the cast below. A null selection skips the warning and
        // reaches the null check on projects, which does nothing.
        if (projectSpinner.getSelectedItem() != null && projectSpinner.getSelectedItem().toString().equalsIgnoreCase("(select)")) {
            snackbar = Snackbar.make(baseLayout, "No Project Selected!", Snackbar.LENGTH_LONG);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
        } else {
            Projects projects = (Projects) projectSpinner.getSelectedItem();

            if (projects != null) {

                // Only the unit-capable roles store unit id, unit name and project id. For
                // example, unit "12" with project "340" gives bu="12", buName set to the
                // selection, and project="340".
                if (user.getRoleId().equalsIgnoreCase("8")
                        || user.getRoleId().equalsIgnoreCase("9")
                        || user.getEhsRoleId().equalsIgnoreCase("6")
                        || user.getEhsRoleId().equalsIgnoreCase("7")
                        || user.getEhsRoleId().equalsIgnoreCase("13")) {
                    SharedPreferences sp = getSharedPreferences("save_bu", MODE_PRIVATE);
                    SharedPreferences.Editor editor = sp.edit();
                    editor.putString("bu", buId);
                    editor.putString("buName", bu_name);
                    editor.putString("project", projects.getProjectId());
                    editor.apply();
                }

                // This activity is not finished, so back from HomeActivity returns here.
                Intent intent = new Intent(this, HomeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("user", user);
                // Sent under the key "projectList". The key read in onCreate is "projectlist".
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
     * Sends the user to the launcher without finishing this activity. Back therefore leaves the
     * app here, and the task stays alive.
     */
    public void exit() {
        Intent a = new Intent(Intent.ACTION_MAIN);
        a.addCategory(Intent.CATEGORY_HOME);
        a.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(a);
    }

    /**
     * Called once from onCreate. Unit-capable users later have their adapter replaced by
     * setSpinner(1).
     */
    private void addProjectData(ArrayList<Projects> list) {

        if (user.getRoleId().equalsIgnoreCase("8")) {
            projAdapter = new ArrayAdapter<Projects>(getApplicationContext(), android.R.layout.simple_spinner_item, projList);
            projAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            projectSpinner.setAdapter(projAdapter);
            if (projList.size() > 1) {
                projectSpinner.setSelection(0, true);
            }
        } else {
            ArrayAdapter<Projects> projectsAdapter = new ArrayAdapter<Projects>(this, android.R.layout.simple_spinner_item, list);
            // This branch uses a different dropdown row layout from the other spinners.
            projectsAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);

            projectSpinner.setAdapter(projectsAdapter);
            // With two or more entries, the second entry (index 1) is preselected. With one entry,
            // the spinner's default first item is kept.
            if (list.size() > 1) {
                projectSpinner.setSelection(1, true);
            }
        }

    }

    /**
     * Only FLEXIBLE updates are requested. The app keeps running while the download happens in the
     * background.
     */
    public void checkIfUpdateAvailable() {
        final int APP_UPDATE_TYPE = AppUpdateType.FLEXIBLE;

        appUpdateManager = AppUpdateManagerFactory.create(getApplicationContext());

        // Task that delivers the current update info.
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        // Reacts only to the DOWNLOADED status. Other states, such as downloading or failed, pass
        // through without effect.
        installStateUpdatedListener = state -> {
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                popupSnackbarForCompleteUpdateAndUnregister();
            }
        };

        // Checks that the platform will allow the specified type of update.
        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            // Both conditions must hold. An available update that does not allow the flexible type
            // is ignored.
            if (appUpdateInfo.updateAvailability() == UPDATE_AVAILABLE
                    && appUpdateInfo.isUpdateTypeAllowed(APP_UPDATE_TYPE)) {
                appUpdateManager.registerListener(installStateUpdatedListener);
                startAppUpdateFlexible(appUpdateInfo);
            }
        });
    }

    private void startAppUpdateFlexible(AppUpdateInfo appUpdateInfo) {
        try {
            // Request code 135 links this flow to the result check in onActivityResult. The two
            // values must match.
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.FLEXIBLE, this, 135);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
            // If the flow cannot start, the listener registered just before is removed again.
            unregisterInstallStateUpdListener();
        }
    }

    /**
     * Displays the snackbar notification and call to action.
     * Needed only for Flexible app update
     */
    private void popupSnackbarForCompleteUpdateAndUnregister() {
        Snackbar snackbar = Snackbar.make(baseLayout, R.string.update, Snackbar.LENGTH_INDEFINITE);
        // completeUpdate installs the downloaded update and restarts the app. The indefinite
        // snackbar stays until the user acts on it.
        snackbar.setAction(R.string.restart, view -> appUpdateManager.completeUpdate());
        snackbar.setActionTextColor(getResources().getColor(R.color.textWhite));
        snackbar.show();

        // The listener is removed once the restart prompt is up, so a later DOWNLOADED event does
        // not stack a second prompt.
        unregisterInstallStateUpdListener();
    }


    /**
     * Needed only for FLEXIBLE update
     *
     * @param requestCode int
     * @param resultCode  int
     * @param data        Intent
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // RESULT_OK only means the user accepted the download, so nothing is done there. The
        // install listener then waits for DOWNLOADED.
        if (requestCode == 135) {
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

    /**
     * Needed only for FLEXIBLE update
     */
    private void checkNewAppVersionState() {
        // Catches a download that finished while the activity was in the background, when the
        // listener may already have been removed.
        appUpdateManager
                .getAppUpdateInfo()
                .addOnSuccessListener(appUpdateInfo -> {
                    if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                        popupSnackbarForCompleteUpdateAndUnregister();
                    }
                });
    }

    /**
     * Needed only for FLEXIBLE update
     */
    private void unregisterInstallStateUpdListener() {
        // Guards against calls before checkIfUpdateAvailable has run, such as onActivityResult
        // with another request code.
        if (appUpdateManager != null && installStateUpdatedListener != null)
            appUpdateManager.unregisterListener(installStateUpdatedListener);
    }

    @Override
    protected void onDestroy() {
        // Runs before super.onDestroy so the manager stops calling back into the activity being
        // destroyed.
        unregisterInstallStateUpdListener();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Offers the restart if an update finished downloading meanwhile.
        checkNewAppVersionState();
    }

    /**
     * Fetches the projects of unit id and rebuilds the project spinner. The request is
     * asynchronous, so the result appears only after the response.
     */
    private void getProjects(String id) {

        // A new list object is made before the request. The spinner keeps showing the old
        // adapter's list until setSpinner(1) binds this one.
        projList = new ArrayList<>();

        // Synthetic "ALL" entry with an empty id, always first. Server entries named "All" in any
        // case are skipped so it is not duplicated.
        projList.add(new Projects("", "ALL", "ALL", "1"));
        String url = BASE_URL + "getProjectListByBUId?buId=" + id;

        StringRequest request = new StringRequest(url, response -> {
            try {
                JSONObject object = new JSONObject(response);
                // Any status other than "success", or a JSON error, leaves the spinner unchanged.
                // Parse errors are only printed.
                if (object.getString("status").equalsIgnoreCase("success")) {
                    JSONArray projectsArray = object.getJSONArray("projectList");

                    for (int i = 0; i < projectsArray.length(); i++) {
                        Projects projects = new Projects();
                        JSONObject jo = projectsArray.getJSONObject(i);

                        String projectName = jo.optString("fld_program_name", "");
                        if (!projectName.equalsIgnoreCase("All")) {
                            projects.setProjectname(projectName);
                            projects.setProjectcode(projectName);
                            projects.setProjectStatus("1");

                            projects.setEmpId(user.getEmployee_id());
                            projects.setProjectId(jo.optString("fld_program_id", ""));
                            // Falls back to the requested id when the response item has no unit
                            // field.
                            projects.setBuId(jo.optString("fld_businesss_unit", id));

                            projList.add(projects);
                        }
                    }
                    // The database insert runs off the main thread. The spinner update below stays
                    // on the Volley callback thread, which is the main thread.
                    new Thread(() -> dataBase.projectDao().insertProject(projList)).start();
                    setSpinner(1);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> Log.e("VolleyError", error.toString()));

        // Timeout is 3 × 60000 = 180000 ms, or three minutes per attempt, with Volley's default
        // retry count and backoff.
        request.setRetryPolicy(new DefaultRetryPolicy(
                3 * 60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // Each call creates its own queue. The cache is cleared right after enqueuing, so this
        // response is not served from the cache next time.
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        queue.add(request);
        queue.getCache().clear();
    }

    /**
     * Loads the unit list, and each unit's nested project list, from the server, then rebinds the
     * unit spinner.
     */
    private void getBuData() {
        buList = new ArrayList<>();

        String url = BASE_URL + "getBusinessUnitMasterList";

        // Role 9 and EHS roles 7 and 13 get only the units for their employee id. The other unit
        // roles get every unit, with a fixed default unit of id "0" listed first.
        if (user.getRoleId().equalsIgnoreCase("9")
                || user.getEhsRoleId().equalsIgnoreCase("7")
                || user.getEhsRoleId().equalsIgnoreCase("13")) {
            url = url + "?empId=" + user.getEmployee_id();
        } else {
            buList.add(new BusinessUnit("ACME", "0"));
        }

        StringRequest request = new StringRequest(url, response -> {
            try {

                String empId = user.getEmployee_id();
                JSONObject object = new JSONObject(response);
                if (object.getString("status").equalsIgnoreCase("success")) {
                    // Stored units for this employee are deleted before the new ones are
                    // collected, so the table reflects only this response.
                    dataBase.buDao().deleteAll(empId);

                    JSONArray buArray = object.getJSONArray("buList");
                    for (int i = 0; i < buArray.length(); i++) {
                        BusinessUnit businessUnit = new BusinessUnit();
                        JSONObject jo1 = buArray.getJSONObject(i);
                        JSONArray projectArray = jo1.getJSONArray("fld_project_list");
                        // Local name shadowing the bu_name field. Assigning it here does not
                        // change the saved unit name.
                        String bu_name = jo1.optString("fld_business_unit_name", "");

                        // Units named All, BOT, HO or AL (any case) are left out of the spinner.
                        // Their nested projects are still added below.
                        if (!bu_name.equalsIgnoreCase("All")
                                && !bu_name.equalsIgnoreCase("BOT")
                                && !bu_name.equalsIgnoreCase("HO")
                                && !bu_name.equalsIgnoreCase("AL")) {
                            businessUnit.setName(bu_name);
                            businessUnit.setEmpId(empId);
                            businessUnit.setId(jo1.optString("fld_business_unit_id", ""));
                            buList.add(businessUnit);
                        }

                        for (int j = 0; j < projectArray.length(); j++) {
                            JSONObject jo2 = projectArray.getJSONObject(j);
                            Projects projects = new Projects();
                            projects.setProjectId(jo2.optString("fld_program_id"));
                            projects.setProjectname(jo2.optString("fld_program_name"));
                            projects.setProjectcode(jo2.optString("fld_program_code"));
                            projects.setBuId(jo2.optString("fld_businesss_unit"));

                            // Appends to the list received from the intent and forwarded to
                            // HomeActivity. Repeated calls add the same projects again.
                            projectList.add(projects);
                        }
                    }

                    new Thread(() -> {
                        dataBase.buDao().insertBuList(buList);
                        // Inserts the current projList, which comes from the last getProjects
                        // call, not the projects parsed above.
                        dataBase.projectDao().insertProject(projList);
                    }).start();

                    // The new adapter triggers buSpinner's selection listener, which sets buId and
                    // bu_name and requests the projects for the first unit.
                    setSpinner(0);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }, error -> Log.e("VolleyError", error.toString()));

        request.setRetryPolicy(new DefaultRetryPolicy(
                3 * 60000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        Volley.newRequestQueue(getApplicationContext()).add(request);
    }

    /**
     * 0 binds buList to the unit spinner, and 1 binds projList to the project spinner. Any other
     * value does nothing.
     */
    private void setSpinner(int i) {
        switch (i) {
            case 0:
                // The adapter wraps the list that is passed in. If buList is replaced later, this
                // adapter is not updated, so setSpinner must be called again.
                ArrayAdapter<BusinessUnit> adapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item, buList);
                adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                buSpinner.setAdapter(adapter);

                break;
            case 1:
                projAdapter = new ArrayAdapter<>(getApplicationContext(), android.R.layout.simple_spinner_item, projList);
                projAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                projectSpinner.setAdapter(projAdapter);
                break;
        }
    }

    /**
     * Reads every stored user and prints only the count.
     */
    private void getUsersFromDatabase() {
        List<Users> ar = DataBase.getDatabase(getApplicationContext()).users().getAllUsers();
        System.out.println("Users from db:" + ar.size());
    }
}
