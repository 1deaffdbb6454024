/*
 * Shows a project picker screen and hands the chosen project to the hosting MainActivity. For
 * users with role id 8 or 9, or EHS role id 6, 7 or 13, a division spinner narrows a business-unit
 * spinner, which in turn narrows the project spinner. All three are filled from the local
 * database, which is refreshed from a JSON endpoint when the device is online. Other users pick
 * from the project list passed in the activity's intent extras. A chosen project is written as
 * JSON to the "save_bu" preferences before MainActivity.updateProjects is called. The class also
 * handles logout and an in-app flexible update flow.
 */
package com.nortavex;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.google.android.play.core.tasks.Task;
import com.google.gson.Gson;
import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;
import com.nortavex.Database.DataBase;
import com.nortavex.Models.BusinessUnit;
import com.nortavex.Models.DivisionModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The selection listeners chain the spinners together. A division selection loads that division's
 * business units, a business-unit selection loads its projects, and a project selection calls
 * openMainActivity. The setSpinner codes 0 to 3 decide which adapter gets rebuilt.
 */
public class ProjectSelectionFragmentNew extends Fragment {

    /**
     * Keys under which newInstance stores its two string arguments in the fragment's argument
     * bundle.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    CoordinatorLayout baseLayout;
    private AppUpdateManager appUpdateManager;
    private InstallStateUpdatedListener installStateUpdatedListener;
    TextView welcome_txt;
    TextView projectName_txt;
    Spinner buSpinner, projectSpinner, shiftSpinner;
    Spinner divSpinner;
    Snackbar snackbar;

    private String mParam1;
    private String mParam2;

    private Context context;

    Users user;
    private Users users;
    ArrayList<Projects> projectList;
    ArrayList<DPRSubconMaster> shiftList;

    BottomSheetMaterialDialog dialog;
    private final static int WRITE_STORAGE_PERMISSION = 101;
    DataBase dataBase;
    LinearLayout bu_ll, shift_ll, layoutDivision;
    String BASE_URL;
    ArrayAdapter<Projects> projAdapter;

    /**
     * Full business-unit list from the server, used by setSpinner(0); getBuData and getBuData1
     * replace it on each load.
     */
    List<BusinessUnit> buList;
    /**
     * Every project across all business units, with one "ALL" entry per unit, built by getBuData
     * and used as the project adapter for scoped roles.
     */
    List<Projects> projList ;
    /**
     * Projects of the business unit picked in the BU spinner, read from the database and shown
     * through setSpinner(1).
     */
    List<Projects> projListBuWise ;

    int iCurrentProjSelection;
    Button go_btn, btn;

    ImageView backBtn, logoImage, logout,logo_image;
    /**
     * Start positions used when the BU and division adapters are rebuilt in setSpinner; each
     * begins at 0, the first entry.
     */
    int previousProjSelection = 0, previousBUSelection = 0, previousDivisionSelection = 0;
    Permission permission;
    /**
     * Id and name of the current business unit, taken from the BU spinner and written to "save_bu"
     * by openMainActivity.
     */
    String buId = "";
    private String bu_name = "";
    List<BusinessUnit> bulistdivisonwise;
    private ArrayList<DivisionModel> divisionList;
    int count;
    String BU_LIST = "";
    /**
     * divSaved holds the division id picked in the division spinner and is stored under "division"
     * when a project is chosen.
     */
    private String divSaved="", buSaved="", projectSaved="";
    Spinner groupSpinner;
    private Projects projects;

    public ProjectSelectionFragmentNew() {
    }


    /**
     * Builds the fragment and attaches param1 and param2 as string arguments under ARG_PARAM1 and
     * ARG_PARAM2.
     */
    public static ProjectSelectionFragmentNew newInstance(String param1, String param2) {
        ProjectSelectionFragmentNew fragment = new ProjectSelectionFragmentNew();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Reads the user, project list, base URL and permission from the host activity's intent, then
     * wires the spinners. When the device is online, scoped roles trigger a server refresh; when
     * offline, they use stored divisions. The project spinner is seeded last, so its listener sees
     * a filled adapter.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_project_selection_new, container, false);
        // The database handle is needed by every loader below (getProjectsFromDb, getDivisionDb,
        // getBuDivisionWise and the server callbacks), so it is fetched before any spinner is
        // wired.
        dataBase = dataBase.getDatabase(getContext());

        projList = new ArrayList<>();
        buList = new ArrayList<>();

        // Extras come from the activity, not from this fragment's arguments. The later calls that
        // use user and BASE_URL expect the host to have put "user" and "BASE_URL" there.
        Bundle extras = getActivity().getIntent().getExtras();
        if (extras != null)
        {
            user =(Users) extras.getSerializable("user");
            projectList = (ArrayList<Projects>) extras.getSerializable("projectlist");
            BASE_URL = extras.getString("BASE_URL");
            permission = (Permission) extras.getSerializable("permission");
        }

        logo_image = v.findViewById(R.id.logo_image);
        SharedPreferences logosharedPreferences = getActivity().getSharedPreferences("Login", Context.MODE_PRIVATE);

        // A logo saved as a Base64 string under "logo" in the "Login" preferences takes priority.
        // Otherwise the drawable is chosen by comparing BASE_URL, ignoring case, against fixed
        // server addresses, with a default drawable when none match.
        if(logosharedPreferences.getString("logo",null)!=null){
            String stringBitmap=logosharedPreferences.getString("logo",null);
            // Flag 0 is Base64.DEFAULT. The decoded bytes are turned straight into a bitmap for
            // the logo view.
            byte[] decodedBytes = Base64.decode(stringBitmap, 0);
            Bitmap logobitmap=BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.length);
            logo_image.setImageBitmap(logobitmap);
        } else if(BASE_URL.equalsIgnoreCase("https://portal.example/prod/") ||
                BASE_URL.equalsIgnoreCase("https://portal.example/dev/")) {
            logo_image.setImageDrawable(getResources().getDrawable(R.drawable.jmc_logo));
        } else if(BASE_URL.equalsIgnoreCase("https://portal.example/main/")) {
            logo_image.setImageDrawable(getResources().getDrawable(R.drawable.nortavex_logo_white));
        } else {
            logo_image.setImageDrawable(getResources().getDrawable(R.drawable.kal));
        }

        baseLayout = v.findViewById(R.id.projectSelection_baseLayout);
        welcome_txt = v.findViewById(R.id.welcome_txt);
        projectName_txt = v.findViewById(R.id.projectName_txt);
        projectSpinner = v.findViewById(R.id.project_spinner);
        bu_ll = v.findViewById(R.id.buSpinner_ll);
        groupSpinner = v.findViewById(R.id.group_spinner);
        layoutDivision = v.findViewById(R.id.divSpinner_ll);

        buSpinner = v.findViewById(R.id.bu_spinner);

        divSpinner = v.findViewById(R.id.div_spinner);
        // Picking a division looks up that division's business units in the database and rebuilds
        // the BU spinner with them through setSpinner(3). That in turn triggers the BU listener
        // and a project reload.
        divSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DivisionModel divisionModel =(DivisionModel) parent.getSelectedItem();
                divSaved = divisionModel.getDiv_id();
                bulistdivisonwise = getBuDivisionWise(divSaved);

                setSpinner(3);
                Log.e("CHECK SPINNER", "SPINNER CALIING");

            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        shift_ll = v.findViewById(R.id.nightShift_ll);
        shiftSpinner = v.findViewById(R.id.shift_spinner);
        logoImage = v.findViewById(R.id.logo_imageView);
        // The day or night shift picker is shown only to users whose role id is "2".
        if(user.getRoleId().equalsIgnoreCase("2")) {
            shift_ll.setVisibility(View.VISIBLE);
        } else {
            shift_ll.setVisibility(View.GONE);
        }

        // Shift choices pair a label with the id stored on selection: "Day Shift" maps to "0" and
        // "Night Shift" maps to "1".
        shiftList = new ArrayList<>();
        shiftList.add(new DPRSubconMaster("Day Shift", "0"));
        shiftList.add(new DPRSubconMaster("Night Shift", "1"));

        getActivity().getSharedPreferences("save_bu", Context.MODE_PRIVATE);

        ArrayAdapter<DPRSubconMaster> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, shiftList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        shiftSpinner.setAdapter(adapter);
        // Each shift selection, including the first automatic one for position 0, writes its id to
        // the "shift_selected" preferences through saveSelection.
        shiftSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                DPRSubconMaster data = (DPRSubconMaster) parent.getSelectedItem();
                saveSelection(data.getId());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Gives the welcome text, which shows the user's name, the semibold font loaded from
        // assets.
        Typeface tf = Typeface.createFromAsset(getActivity().getAssets(), "font/OpenSans-Semibold.ttf");
        welcome_txt.setTypeface(tf);
        welcome_txt.setText(user.getName());
        // All role-based BU and division loading is skipped when BASE_URL equals one fixed
        // address. In that case only the project spinner from addProjectData is set up.
        if(!BASE_URL.equalsIgnoreCase("http://demo.example/dev/")) {
            if (isNetworkConnected()) {
                // Online path for scoped roles: the BU row is shown and getBuData starts the
                // network load. setSpinner(0) then binds the BU spinner right away to buList,
                // which getBuData has just reset to a list that is empty or holds one seeded "ALL"
                // entry. The full list arrives in the response callback.
                if (user.getRoleId().equalsIgnoreCase("8") || user.getRoleId().equalsIgnoreCase("9") ||
                        user.getEhsRoleId().equalsIgnoreCase("6") || user.getEhsRoleId().equalsIgnoreCase("7") ||
                        user.getEhsRoleId().equalsIgnoreCase("13")) {
                    bu_ll.setVisibility(View.VISIBLE);
                    getBuData();
                    setSpinner(0);
                } else {
                    bu_ll.setVisibility(View.GONE);
                    layoutDivision.setVisibility(View.GONE);
                }
            }else {
                // Offline path for scoped roles: only stored divisions are loaded. The BU and
                // project spinners are filled later when the division listener fires for the first
                // division.
                if (user.getRoleId().equalsIgnoreCase("8") || user.getRoleId().equalsIgnoreCase("9") ||
                        user.getEhsRoleId().equalsIgnoreCase("6") || user.getEhsRoleId().equalsIgnoreCase("7") ||
                        user.getEhsRoleId().equalsIgnoreCase("13")) {
                    bu_ll.setVisibility(View.VISIBLE);
                    divisionList = (ArrayList<DivisionModel>) getDivisionDb();
                    setSpinner(2);
                } else {
                    bu_ll.setVisibility(View.GONE);
                    layoutDivision.setVisibility(View.GONE);
                }
            }
        }

        // Scoped roles bind projList here. For non-scoped roles, this can open MainActivity at
        // once when the intent list has more than one entry.
        addProjectData(projectList);

        // Picking a business unit records its id and name for openMainActivity, then loads that
        // unit's projects by BU id from the database into the project spinner (setSpinner(1)).
        buSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                BusinessUnit positionOfbu = (BusinessUnit) parent.getSelectedItem();
                buId=positionOfbu.getId();
                bu_name = positionOfbu.getName();
                projListBuWise = getProjectsFromDb(buId);

                setSpinner(1);

            }


            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Position read once, right after addProjectData has set the project adapter.
        iCurrentProjSelection = projectSpinner.getSelectedItemPosition();

        // A "(select)" entry only clears the project name label. Any other entry shows its text
        // and goes through openMainActivity, so each new adapter's first automatic selection can
        // also open a project.
        projectSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.e("ProjectSelection", "project spinner is calleeeed");
                if (projectSpinner.getSelectedItem().toString().equalsIgnoreCase("(select)")) {
                    projectName_txt.setText("");
                }
                else {
                    projectName_txt.setText(projectSpinner.getSelectedItem().toString());
                    openMainActivity();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Logout confirmation sheet: the positive button runs logout, which clears stored data and
        // returns to the login screen. The negative button only dismisses the sheet.
        dialog = new BottomSheetMaterialDialog.Builder(getActivity())
                .setTitle("Logout?")
                .setMessage("Are You sure you want to Logout?")
                .setPositiveButton("Logout", R.drawable.logout, (dialogInterface, which) -> {
                    logout();
                })
                .setNegativeButton("Cancel", R.drawable.cancel, (dialogInterface, which) -> dialogInterface.dismiss())
                .setAnimation("logout.json")
                .build();

        return v;
    }

    /**
     * Returns the stored projects whose BU id matches. The empty id used by the "ALL" entries
     * matches the entries stored with an empty BU id.
     */
    private List<Projects> getProjectsFromDb(String buId) {
        System.out.println("buid:"+buId);
        return dataBase.projectDao().getProjectWithBuId(buId);
    }

    public void logout() {
        clearDatabase();
    }


    /**
     * Loads divisions, business units and projects from getDivisionMasterList and replaces the
     * stored copies. Role id 9 and EHS role ids 7 and 13 send their employee id and get no "ALL"
     * entries. Other roles send an empty empId and get a "Company" division plus an "ALL" unit in
     * each division. Example for a non-scoped user with one division holding units "North" and
     * "HO": buList becomes Company ALL, the division's ALL, then North. projList becomes ALL, ALL
     * for North, then North's projects.
     */
    private void getBuData() {
        divisionList = new ArrayList<DivisionModel>();
        buList = new ArrayList<BusinessUnit>();
        projList = new ArrayList<Projects>();
        // The first project entry, "ALL" with an empty BU id, is always at position 0 of projList.
        projList.add(new Projects("", "ALL", "ALL", "1", ""));
        List<Permission> permissionList = new ArrayList<Permission>();

        String emp_id = user.getEmployee_id();
        String url = BASE_URL + "getDivisionMasterList";
        BU_LIST = "";

        // Scope rule: only these three role values send the employee id, so the server narrows the
        // result for them. Role 8 and EHS role 6 reach this screen too, but take the else branch.
        if (user.getEhsRoleId().equalsIgnoreCase("7") || user.getEhsRoleId().equalsIgnoreCase("13") ||
                user.getRoleId().equalsIgnoreCase("9")) {
            BU_LIST = url + "?empId=" + emp_id;

        } else {
            // Seeds a "Company" division with empty id and a matching "ALL" business unit with
            // empty id and empty division id. These appear before any server entries.
            BU_LIST = url+"?empId=";
            DivisionModel divisionModel = new DivisionModel();
            divisionModel.setDiv_id("");
            divisionModel.setDiv_name("Company");
            BusinessUnit obj = new BusinessUnit();
            obj.setId("");
            obj.setName("ALL");
            obj.setDivId("");
            buList.add(obj);
            List<BusinessUnit> bumodel2 = new ArrayList<>();
            bumodel2.add(obj);
            divisionModel.setBumodel2(buList);
            divisionList.add(divisionModel);

        }

        // Runs on response: parses status and divList. Any JSON error, such as a missing "status"
        // or "projectAL", is caught and only printed. Because the database writes come after all
        // parsing, a failed parse leaves the previously stored data in place.
        StringRequest stringRequest = new StringRequest(BU_LIST, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject object = new JSONObject(response);
                    String status = object.getString("status");
                    if (status.equalsIgnoreCase("success")) {
                        JSONArray divArray = object.getJSONArray("divList");
                        // Each divList entry gives a division id and name from the fld_segment
                        // fields, and holds a nested "buAL" array of business units.
                        for (int i = 0; i < divArray.length(); i++) {
                            JSONObject divObject = divArray.getJSONObject(i);
                            String divName = divObject.optString("fld_segment_name");
                            String divId = divObject.optString("fld_segment_master_id");
                            DivisionModel divisionModel = new DivisionModel();
                            divisionModel.setDiv_id(divId);
                            divisionModel.setDiv_name(divName);
                            // Scoped roles get plain divisions. Other roles also get an "ALL" unit
                            // with empty id tagged with this division's id, so the division-wise
                            // BU list starts with "ALL".
                            if (user.getRoleId().equalsIgnoreCase("9") || user.getEhsRoleId().equalsIgnoreCase("7") ||
                                    user.getEhsRoleId().equalsIgnoreCase("13")) {
                                divisionList.add(divisionModel);
                            } else {
                                BusinessUnit obj1 = new BusinessUnit();
                                obj1.setId("");
                                obj1.setDivId(divId);
                                obj1.setName("ALL");
                                buList.add(obj1);
                                divisionList.add(divisionModel);
                                }

                            // Units named "All", "HO", "BOT" or "AL", compared ignoring case, are
                            // dropped together with their projects. Every other unit adds itself,
                            // a per-unit "ALL" project and its own projects.
                            JSONArray buArray = divObject.optJSONArray("buAL");
                            for (int j = 0; j < buArray.length(); j++) {
                                BusinessUnit obj = new BusinessUnit();
                                JSONObject jsonObject = buArray.getJSONObject(j);
                                String businessUnitName = jsonObject.optString("fld_business_unit_name", "");
                                if (!businessUnitName.equalsIgnoreCase("All") && !businessUnitName.equalsIgnoreCase("HO") &&
                                        !businessUnitName.equalsIgnoreCase("BOT") && !businessUnitName.equalsIgnoreCase("AL")) {
                                    String id = jsonObject.optString("fld_business_unit_id", "");
                                    obj.setName(businessUnitName);
                                    obj.setId(id);
                                    obj.setDivId(divId);
                                    buList.add(obj);
                                    // This per-unit "ALL" project carries the unit id, so
                                    // getProjectsFromDb(id) lists it first for that unit.
                                    projList.add(new Projects("", "ALL", "ALL", "1", id));
                                    JSONArray projectArray = jsonObject.getJSONArray("projectAL");
                                        for (int k = 0; k < projectArray.length(); k++) {

                                            JSONObject projectObject = projectArray.getJSONObject(k);
                                            Projects projects = new Projects();
                                            String projectName = projectObject.optString("fld_program_name", "");
                                            // Projects named "All" are skipped, because the
                                            // per-unit "ALL" entry above already covers that
                                            // choice. Each kept project is tagged with its unit's
                                            // id.
                                            if (!projectName.equalsIgnoreCase("All")){
                                                String projectid = projectObject.optString("fld_program_id", "");
                                                projects.setProjectname(projectName);
                                                projects.setProjectId(projectid);
                                                projects.setBuId(id);
                                                projList.add(projects);
                                            }
                                        }
                                    }
                                }
                        }
                        {
                            // Stored data is replaced as a whole: businesses, projects and
                            // divisions are deleted, then the freshly built lists are inserted.
                            // Any entries absent from this response disappear.
                            dataBase.buDao().deleteBu();
                            dataBase.projectDao().deleteProjects();
                            dataBase.buDao().deleteDivision();
                            dataBase.buDao().insertDivisionList(divisionList);
                            dataBase.buDao().insertBuList(buList);
                            dataBase.projectDao().insertProject(projList);
                            // The division adapter is rebuilt first and the full BU adapter
                            // second. When the division listener then reports its selection, it
                            // swaps in the division-wise BU list through setSpinner(3).
                            setSpinner(2);
                            setSpinner(0);
                        }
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
        // Allows 180000 ms (3 minutes) for the first attempt, with the library's default retry
        // count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // A new request queue is created for each call rather than shared.
        RequestQueue queue = Volley.newRequestQueue(getContext());
        queue.add(stringRequest);
    }

    /**
     * Logout: clears all database tables, erases the stored username, password and base URL, and
     * sets isLogin to false. It then dismisses the confirmation sheet, opens LoginActivity2 and
     * finishes every activity in this task with finishAffinity.
     */
    public void clearDatabase() {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                dataBase.clearAllTables();
            }
        });
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("Login", Context.MODE_PRIVATE);
        SharedPreferences.Editor myEdit = sharedPreferences.edit();
        myEdit.putString("Unm", null);
        myEdit.putString("Pas", null);
        myEdit.putString("BASE_URL", null);
        // apply writes the preferences in the background, so the login screen started next may
        // open before the write reaches disk.
        myEdit.putBoolean("isLogin", false);
        myEdit.apply();
        dialog.dismiss();
        startActivity(new Intent(getContext(), LoginActivity2.class));
        getActivity().finishAffinity();
    }

    /**
     * True only when an active network exists and reports itself connected. A missing
     * ConnectivityManager or no active network gives false.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm != null ? cm.getActiveNetworkInfo() : null;
        return ni != null && cm.getActiveNetworkInfo().isConnected();
    }

    /**
     * Divisions as last saved by getBuData, used on the offline path.
     */
    private List<DivisionModel> getDivisionDb() {
        List<DivisionModel> list = dataBase.buDao().getDivisionList();
        return list;
    }

    private List<BusinessUnit> getBusFromDb() {
        List<BusinessUnit> list = dataBase.buDao().getBus();
        return list;
    }

    /**
     * Business units whose division id equals divSaved. For non-scoped roles this includes the
     * division's "ALL" entry, and an empty id matches the seeded "ALL" unit of the "Company"
     * division.
     */
    public List<BusinessUnit> getBuDivisionWise(String divSaved) {
        List<BusinessUnit> list = dataBase.buDao().getBudivisionWise(divSaved);
        return list;
    }

    /**
     * Writes the shift id, "0" or "1", under "shiftId" in "shift_selected". apply makes the write
     * asynchronous.
     */
    private void saveSelection(String id) {

        SharedPreferences sharedPreferences = getContext().getSharedPreferences("shift_selected", Context.MODE_PRIVATE);
        SharedPreferences.Editor myEdit = sharedPreferences.edit();
        myEdit.putString("shiftId", id);
        myEdit.apply();
    }

    /**
     * Saves the chosen project and user, then passes both to the hosting MainActivity. The host
     * must be a MainActivity, or the cast fails. Scoped roles also save the BU id and name,
     * division id, project id and project name. Every role saves the "projects" and "user" JSON.
     */
    private void openMainActivity() {
        if (!(projectSpinner.getSelectedItem().toString().equalsIgnoreCase("(select)"))
                || (projectSpinner.getSelectedItem().toString() == null)) {
            // The selected item is the Projects object itself. Its text is what the "(select)"
            // check compares.
            Projects projects = (Projects) projectSpinner.getSelectedItem();
            if (projects != null) {
                // Same role set as in onCreateView. Only these users have BU and division choices
                // worth saving for later reads of "save_bu".
                if (user.getRoleId().equalsIgnoreCase("8") || user.getRoleId().equalsIgnoreCase("9") ||
                        user.getEhsRoleId().equalsIgnoreCase("6") || user.getEhsRoleId().equalsIgnoreCase("7")||
                        user.getEhsRoleId().equalsIgnoreCase("13")) {
                    SharedPreferences sharedPreferences = getContext().getSharedPreferences("save_bu", Context.MODE_PRIVATE);
                    SharedPreferences.Editor myEdit = sharedPreferences.edit();

                    myEdit.putString("bu", buId);
                    myEdit.putString("division",divSaved);
                    myEdit.putString("buName", bu_name);
                    Gson gson1 = new Gson();
                    String json1 = gson1.toJson(projects);
                    Gson gson2 = new Gson();
                    String json2 = gson2.toJson(user);
                    myEdit.putString("projects", json1);
                    myEdit.putString("user", json2);
                    myEdit.putString("project", projects.getProjectId());
                    myEdit.putString("project_name", projects.getProjectname());
                    // commit writes synchronously, so the values are on disk before updateProjects
                    // runs below.
                    myEdit.commit();
                    Log.e("ProjectSelectionNew", "proj_name="+projects.getProjectname());
                    Log.v("Infragment user", "user calling from fragment");
                }

                // Writes "projects" and "user" for every role, so non-scoped users get them too.
                // For scoped roles it rewrites the same values.
                SharedPreferences sharedPreferences = getContext().getSharedPreferences("save_bu", Context.MODE_PRIVATE);

                SharedPreferences.Editor myEdit = sharedPreferences.edit();

                Gson gson1 = new Gson();
                String json1 = gson1.toJson(projects);
                Gson gson2 = new Gson();
                String json2 = gson2.toJson(user);
                myEdit.putString("projects", json1);
                myEdit.putString("user", json2);
                myEdit.commit();

                // Hands the project and user to the host activity, which decides what the project
                // choice changes there.
                if (projects != null) {
                    ((MainActivity) getActivity()).updateProjects(projects, user);
                }
            }
        }

    }
    /**
     * Sends the user to the home screen with a MAIN/HOME intent in a new task, without finishing
     * this activity.
     */
    public void exit() {
        Intent startMain = new Intent(Intent.ACTION_MAIN);
        startMain.addCategory(Intent.CATEGORY_HOME);
        startMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(startMain);
    }


    /**
     * Binds the project spinner. Scoped roles get projList, which holds only the seeded "ALL"
     * entry after getBuData and is empty offline, so no selection is forced. Other roles get the
     * intent's list. With more than one entry, position 1 is selected and openMainActivity runs at
     * once. For example, a list of "(select)" plus two projects opens the first real project.
     */
    private void addProjectData(ArrayList<Projects> projects) {
        if(user.getRoleId().equalsIgnoreCase("8") || user.getRoleId().equalsIgnoreCase("9") ||
                user.getEhsRoleId().equalsIgnoreCase("6") || user.getEhsRoleId().equalsIgnoreCase("7") ||
                user.getEhsRoleId().equalsIgnoreCase("13")) {
            projAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, projList);
            projAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            projectSpinner.setAdapter(projAdapter);
            // Selecting 0 with animate=true is forced only when the list has more than one entry.
            if(projList.size() > 1) {
                projectSpinner.setSelection(0, true);
            }
        } else {
            ArrayAdapter<Projects> adapter6 =
                    new ArrayAdapter<Projects>(getContext(),
                            android.R.layout.simple_spinner_item, projects);
            adapter6.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
            projectSpinner.setAdapter(adapter6);
            if(projects.size() > 1) {
                // Position 1 is the first entry after the one at index 0, so more than one entry
                // is required before selecting it.
                projectSpinner.setSelection(1, true);
                openMainActivity();
            }
        }
    }
    /**
     * Asks Play Core for update info. When an update is available and the flexible type is
     * allowed, the install-state listener is registered and the flexible flow starts. The listener
     * shows the restart snackbar once the download finishes.
     */
    public void checkIfUpdateAvailable() {
        appUpdateManager = AppUpdateManagerFactory.create(getContext());

        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();
        // The listener is created before the info task returns, so startAppUpdateFlexible and the
        // unregister helpers can refer to it.
        installStateUpdatedListener = state -> {
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                // After the update is downloaded, show a notification
                // and request user confirmation to restart the app.
                popupSnackbarForCompleteUpdateAndUnregister();
            }
        };

        // The listener is registered only when the flow is started, and every end path of the flow
        // unregisters it again.
        appUpdateInfoTask.addOnSuccessListener((AppUpdateInfo info) -> {
            // Start a flexible update when one is available.
            if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                if (info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
                    appUpdateManager.registerListener(installStateUpdatedListener);
                    startAppUpdateFlexible(info);
                }
            }
        });
    }


    /**
     * Launches the flexible update dialog with request code 135, which onActivityResult matches.
     * If the intent cannot be sent, the install listener is removed, because no download will
     * report progress.
     */
    private void startAppUpdateFlexible(AppUpdateInfo appUpdateInfo) {
        try {
            appUpdateManager.startUpdateFlowForResult(
                    appUpdateInfo,
                    AppUpdateType.FLEXIBLE,
                    getActivity(),
                    135);
        } catch (IntentSender.SendIntentException e) {
            e.printStackTrace();
            unregisterInstallStateUpdListener();
        }
    }

    /**
     * Shows an indefinite snackbar whose restart action calls completeUpdate to install the
     * downloaded update, then stops listening, since the download is done.
     */
    private void popupSnackbarForCompleteUpdateAndUnregister() {
        com.google.android.material.snackbar.Snackbar snackbar =
                com.google.android.material.snackbar.Snackbar.make(
                        baseLayout,
                        R.string.update,
                        com.google.android.material.snackbar.Snackbar.LENGTH_INDEFINITE);
        snackbar.setAction(R.string.restart, view -> appUpdateManager.completeUpdate());
        snackbar.setActionTextColor(getResources().getColor(R.color.textWhite));
        snackbar.show();

        unregisterInstallStateUpdListener();
    }

    /**
     * For request code 135, any result other than RESULT_OK shows a cancel or failure message and
     * removes the install listener. RESULT_OK leaves the listener registered to wait for the
     * download.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == 135) {
            if (resultCode != Activity.RESULT_OK) {
                if (resultCode == Activity.RESULT_CANCELED) {
                    Snackbar.make(baseLayout, R.string.update_cancel, Snackbar.LENGTH_SHORT).show();
                } else {
                    Snackbar.make(baseLayout, "App Update failed", Snackbar.LENGTH_SHORT).show();
                }
                unregisterInstallStateUpdListener();
            }
        }
    }

    /**
     * Checks whether an update finished downloading while the user was away and, if so, offers the
     * restart snackbar. appUpdateManager must already be created by checkIfUpdateAvailable.
     */
    private void checkNewAppVersionState() {
        appUpdateManager
                .getAppUpdateInfo()
                .addOnSuccessListener(
                        appUpdateInfo -> {
                            // If the update is downloaded but not installed,
                            // notify the user to complete the update.
                            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                                popupSnackbarForCompleteUpdateAndUnregister();
                            }
                        });
    }

    /**
     * The null checks let this run before checkIfUpdateAvailable has created the manager or the
     * listener.
     */
    private void unregisterInstallStateUpdListener() {
        if (appUpdateManager != null && installStateUpdatedListener != null)
            appUpdateManager.unregisterListener(installStateUpdatedListener);
    }


    /**
     * Loads business units and their projects from getBusinessUnitMasterList. It fills buList and
     * the projectList field rather than projList, and tags the project list's first "ALL" entry
     * and the non-scoped "ALL" unit with id "0". The same three role values as in getBuData send
     * the employee id.
     */
    private void getBuData1() {
            buList = new ArrayList<BusinessUnit>();
            projectList = new ArrayList<Projects>();
            projectList.add(new Projects("", "ALL", "ALL", "1", "0"));
            StringRequest stringRequest = null;

            String emp_id = user.getEmployee_id();
            String url = BASE_URL + "getBusinessUnitMasterList";
            if (user.getRoleId().equalsIgnoreCase("9") || user.getEhsRoleId().equalsIgnoreCase("7") ||
                    user.getEhsRoleId().equalsIgnoreCase("13")) {
                url += "?empId=" + emp_id;

            } else {
                buList.add(new BusinessUnit("ALL", "0"));
            }
            // On success it deletes stored units for this employee id before inserting. A parse
            // error after that delete leaves the units removed and the new list not yet inserted.
            stringRequest = new StringRequest(url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        String emp_id = user.getEmployee_id();
                        JSONObject object = new JSONObject(response);
                        String status = object.getString("status");
                        if (status.equalsIgnoreCase("success")) {
                            dataBase.buDao().deleteAll(emp_id);

                            String businessUnitName;
                            JSONArray buArray = object.getJSONArray("buList");
                            for (int i = 0; i < buArray.length(); i++) {
                                BusinessUnit obj = new BusinessUnit();
                                JSONObject jsonObject = buArray.getJSONObject(i);
                                JSONArray projectArray = jsonObject.getJSONArray("fld_project_list");
                                businessUnitName = jsonObject.optString("fld_business_unit_name", "");
                                // The same four names are skipped for the unit list. Projects
                                // under a skipped unit are still added, because the project loop
                                // below runs for every unit.
                                if (!businessUnitName.equalsIgnoreCase("All") && !businessUnitName.equalsIgnoreCase("BOT") && !businessUnitName.equalsIgnoreCase("HO") && !businessUnitName.equalsIgnoreCase("AL")) {
                                    obj.setName(businessUnitName);
                                    obj.setEmpId(emp_id);
                                    obj.setId(jsonObject.optString("fld_business_unit_id", ""));
                                    projectList.add(new Projects("", "ALL", "ALL", "1", jsonObject.optString("fld_business_unit_id", "")));
                                    buList.add(obj);

                                }

                                for (int k = 0; k < projectArray.length(); k++) {
                                    JSONObject projectObject = projectArray.getJSONObject(k);
                                    Projects obj1 = new Projects();
                                    obj1.setProjectId(projectObject.optString("fld_program_id"));
                                    obj1.setProjectname(projectObject.optString("fld_program_name"));
                                    obj1.setProjectcode(projectObject.optString("fld_program_code"));
                                    // Each project's BU id comes from the project object's own
                                    // field, not from the enclosing unit.
                                    obj1.setBuId(projectObject.optString("fld_businesss_unit"));
                                    projectList.add(obj1);
                                }
                            }

                            dataBase.buDao().insertBuList(buList);
                            dataBase.projectDao().insertProject(projectList);

                            setSpinner(0);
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
            stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            RequestQueue queue = Volley.newRequestQueue(getContext());
            queue.add(stringRequest);

    }
    /**
     * Rebuilds one spinner adapter. Code 0 sets BU from buList, 1 sets projects from
     * projListBuWise, 2 sets divisions from divisionList, and 3 sets BU from bulistdivisonwise.
     * Any other code does nothing. Codes 0 and 2 also restore the previous selection index.
     * Setting an adapter leads to a selection callback, which continues the division to BU to
     * project chain.
     */
    private void setSpinner(int code) {

        switch (code) {
            case 0:
                ArrayAdapter<BusinessUnit> adapter1 = new ArrayAdapter<BusinessUnit>(getContext(), android.R.layout.simple_spinner_item, buList);
                adapter1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                buSpinner.setAdapter(adapter1);
                buSpinner.setSelection(previousBUSelection);
                break;
            case 1:
                projAdapter = new ArrayAdapter<Projects>(getContext(), android.R.layout.simple_spinner_item, projListBuWise);
                projAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                projectSpinner.setAdapter(projAdapter);
                break;
            case 2:
                ArrayAdapter<DivisionModel> adapter3 = new ArrayAdapter<DivisionModel>(getContext(), android.R.layout.simple_spinner_item,divisionList);
                adapter3.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                divSpinner.setAdapter(adapter3);
                divSpinner.setSelection(previousDivisionSelection);
                break;
            case 3:
                ArrayAdapter<BusinessUnit> adapter2 = new ArrayAdapter<BusinessUnit>(getActivity(), android.R.layout.simple_spinner_item, bulistdivisonwise);
                adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                buSpinner.setAdapter(adapter2);
                break;
        }

    }
    /**
     * Reads every stored user and prints the count to standard output.
     */
    private void getUsersFromDatabase() {
        List<Users> users = DataBase.getDatabase(getContext()).users().getAllUsers();
        System.out.println("Users from db:"+users.size());
    }
}
