/*
 * Runs the app's main screen: a navigation drawer of module menus, a project-selection fragment, a
 * notification bell and the upload of work saved offline. onCreate reads the user, project list,
 * base URL and permission from the launching intent, falling back to saved preferences and the
 * local database, and shows the project selection fragment. onResume rebuilds the drawer menu and,
 * once the "save_bu" preferences hold a chosen project and user, calls def() and init(). def()
 * rebuilds the web service helpers, replays stored pending requests and runs checkData(), which
 * counts unsent rows and offers sync snackbars, while init() loads notifications. Drawer taps
 * reach openMenuItem or getName2, which start the matching screen with a Bundle of project, user,
 * permission, project list and BASE_URL, and the fields projects, user, BASE_URL, isConnected,
 * snackbar and loadingDialog are read and overwritten by lifecycle methods and Volley callbacks
 * alike.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.DailySafetyReportHomeActivity;
import com.MSRDashboardActivity;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.droidnet.DroidListener;
import com.droidnet.DroidNet;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;
import com.nortavex.Database.DataBase;
import com.nortavex.Models.CustomSnackBar;
import com.nortavex.Models.DailyLogCreateModel;
import com.nortavex.Models.DaysHistory;
import com.nortavex.Models.DsrCreateModel;
import com.nortavex.Models.FuelRequisitionCreateModel;
import com.nortavex.Models.IncidentCreationModel;
import com.nortavex.Models.InspectionCreationModel;
import com.nortavex.Models.MaintenanceCreateModel;
import com.nortavex.Models.MyApplication;
import com.nortavex.Models.ScoutCreateModel;
import com.nortavex.Models.ScoutCreationModel;
import com.nortavex.Models.TotalData;
import com.nortavex.Models.TotalPermitData;
import com.nortavex.Models.UpdateActivityModel;
import com.nortavex.Models.UpdateSubConModel;
import com.nortavex.offlineModule.OpenActivity2;
import com.nortavex.offlineModule.ResourceBudget2;
import com.nortavex.offlineModule.SelectedVendor;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements OnItemClickListenerSlidingMenu, DroidListener {
    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Custom snack bar that onCreate makes visible and fills with activityUpdateCount and a
     * no-pending message.
     */
    CustomSnackBar customSnackBar;
    /**
     * Parent view for every Snackbar this class shows; it is bound in initViews.
     */
    CoordinatorLayout baseLayout;
    /**
     * Holds the sync or status snackbar made most recently by checkData, notificationClicked,
     * getResource or submitDataActivity. checkData and the send-offline menu items dismiss
     * whatever is stored here, so storing a new one drops the reference to the earlier one.
     */
    Snackbar snackbar;
    //Views of the side bar
    private ImageView iv_sliding_menu, profile_image1;
    private RelativeLayout drawerView;
    private RecyclerView drawerListView;
    protected DrawerLayout mDrawerLayout;
    /**
     * Activities parsed by getActivityData are appended here. getDataFromDB replaces the whole
     * list with the rows read from the database for the current project.
     */
    List<ActivityData> activityDataList;
    /**
     * Pending activity updates read from the database by submitDataActivity; its first element is
     * the one being uploaded.
     */
    private List<UpdateActivityModel> updatedList;

    Button signout;
    /**
     * Top-level drawer groups. prepareDataList or prepareDataListForKptl rebuilds it from scratch
     * and hands it to a new SlidingMenuAdapter.
     */
    List<NameAndImgModel> drawerModuleList;
    private SlidingMenuAdapter adapter;

    /**
     * Raw JSON of the chosen user and project as read from the "save_bu" preferences. Each method
     * that needs them reads them again before parsing.
     */
    private String json_user, json_proejct;
    ImageView back;
    private int flag = 0;
    /**
     * Private and never reassigned, so the status switches in getActivityData and getDataFromDB
     * always fall to their default and pick an empty status id.
     */
    private String status = "DPR";
    /**
     * Helper built from BASE_URL, project and user. def() creates a new one, updateProjects passes
     * it the new project, and filterData and the save-offline DPR item call it.
     */
    Webservice2 webservice;
    /**
     * Closes loadingDialog from request callbacks.
     */
    DismissDialog dismissDialog = new DismissDialog();
    /**
     * doubleBackToExitPressedOnce marks a first back press at the root screen and is cleared two
     * seconds later; first_time starts false and is only ever assigned false.
     */
    private boolean doubleBackToExitPressedOnce, first_time;
    /**
     * Number of pending activity updates for the current project and employee, as counted by
     * checkData. onCreate displays it before any count has run, so it shows 0 there.
     */
    private int activityUpdateCount;
    Gson gson;
    ArrayList<NameAndImgModel> dprCategoryList;
    public Dialog languageDialog;
    /**
     * Projects available to the user, taken from the intent extra or, when that is absent, every
     * project in the local database. It is passed on to most screens under "projectlist".
     */
    ArrayList<Projects> projectList;
    /**
     * Connectivity flag read by checkData and by the offline send and save menu items. def() sets
     * it from isNetworkConnected, and DroidNet callbacks update it.
     */
    boolean isConnected;
    /**
     * Local database handle obtained in initViews. onCreate needs it already set when it loads the
     * stored project list.
     */
    DataBase dataBase;
    Context context;
    /**
     * Progress dialog shared by several requests. submitDataActivity swaps its content to the
     * upload layout and makes it non-cancelable, and those settings stay for every later use.
     */
    Dialog loadingDialog;
    private String msg = "";
    Dialog logginDialog;
    /**
     * Logout confirmation sheet. Its positive button runs logout(), and clearDatabase dismisses it
     * again.
     */
    BottomSheetMaterialDialog dialog;
    RecyclerView recyclerView_language;
    /**
     * Chosen user, project and permission. onResume, init, openMenuItem and getName2 re-parse
     * projects and user from the "save_bu" preferences, so the stored copies win over values set
     * directly.
     */
    Users user;
    Projects projects;
    Permission permission;
    /**
     * Services that send offline EHS data. The plain classes serve the four fixed base URLs and
     * the Kptl classes serve any other.
     */
    SendEHSWebservice sendEHSWebservice;
    SendEHSWebserviceKptl sendEHSWebserviceKptl;
    /**
     * Sends the offline plant and machinery rows: maintenance, fuel requisition and daily log.
     */
    SendPandMService sendPandMService;
    private Date date_new;
    //Service for Plant and Machinery
    PlantAndMachineryWebService plantAndMachineryWebService;
    /**
     * Downloads observation data for offline EHS use, again split between the plain and Kptl
     * variants by base URL.
     */
    EHSWebservice ehsWebservice;
    EHSWebserviceKptl ehsWebserviceKptl;
    /**
     * filterData seeds both lists with "ALL" before the group data request.
     */
    private ArrayList<String> groupList, translist;
    /**
     * Resource rows parsed by getResource, which then writes them to the resource budget table.
     */
    private List<com.nortavex.offlineModule.Resource> resourceList;
    /**
     * Count of distinct resources that have pending vendor updates, computed by checkData; it is 0
     * when there are none.
     */
    int no;
    private TextView tv_app_version_code;
    private TextView user_first_name_and_last_name_text_view;
    private TextView user_role_text_view;
    private TextView user_mobile_text_view;
    private TextView user_email_text_view;
    private TextView tv_logout;
    private CircleImageView mainImageView;
    String URL = "";
    TextView noActivityText, projectTitle_txt;
    /**
     * Picks the loading message in getResource. The save-offline DPR item sets it, and getResource
     * clears it once a non-empty resource list arrives.
     */
    private boolean clicked_offline;
    /**
     * Connectivity monitor, registered in onCreate and unregistered in onDestroy.
     */
    private DroidNet mDroidNet;
    List<ActivityData> groupActivityList = new ArrayList<>();

    //Notification updates
    private ImageView notification;
    private TextView notificationBadge;
    /**
     * Bottom sheet listing notifications. It is rebuilt on each bell tap and dismissed before a
     * notification screen opens.
     */
    private BottomSheetDialog notificationDialog;
    /**
     * Endpoint that marks a notification as viewed; notificationClicked sets it from BASE_URL.
     */
    private String UPDATE_URL = "";

    //Notification model list
    private ArrayList<Notification> notificationList;
    /**
     * Number of fetched notifications whose fld_is_viewed is "0". This count, not the size of
     * notificationList, is what the badge shows. notificationList holds the notifications from the
     * last successful fetch, minus the two skipped androidUrl kinds, and a tapped row's adapter
     * position indexes it.
     */
    private int notificationCount;
    /**
     * Base address for every request, each built as BASE_URL plus an endpoint name. It starts
     * empty and is replaced by the intent extra. Whether it equals one of four fixed URLs decides
     * between the full menu with the plain services and the EHS-only menu with the Kptl services.
     */
    String BASE_URL = "";

    /**
     * Builds the logout sheet, sets the drawer layout, creates views and helpers, then reads the
     * launching intent's extras. It fills a missing permission and project list from storage and,
     * on a fresh start, shows the project selection fragment. The steps run in this order because
     * later ones need what earlier ones create.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;

        // Built here so the sheet exists from the start. The sign-out button in initViews builds
        // an identical one again on each tap.
        dialog = new BottomSheetMaterialDialog.Builder(this)
                .setTitle("Logout?")
                .setMessage("Are You sure you want to Logout?")
                .setPositiveButton("Logout", R.drawable.logout, (dialogInterface, which) -> logout())
                .setNegativeButton("Cancel", R.drawable.cancel, (dialogInterface, which) -> dialogInterface.dismiss())
                .setAnimation("logout.json")
                .build();

        // The layout must be set before initViews, which looks up the drawer and its child views.
        setContentView(R.layout.activity_sliding_drawer);

        // initViews must run before the code below. It creates loadingDialog and dataBase, and
        // both are read later in this method.
        initViews();
        initListener();
        // The extras have not been read yet, so BASE_URL is empty and projects and user are null
        // here. def() builds all seven of these helpers again once a project is known.
        sendEHSWebservice = new SendEHSWebservice(BASE_URL, projects, user, context, baseLayout);
        sendEHSWebserviceKptl = new SendEHSWebserviceKptl(BASE_URL, projects, user, context, baseLayout);
        ehsWebservice = new EHSWebservice(BASE_URL, projects, user, context, baseLayout);
        ehsWebserviceKptl = new EHSWebserviceKptl(BASE_URL, projects, user, context, baseLayout);
        customSnackBar = new CustomSnackBar(MainActivity.this);

        sendPandMService = new SendPandMService(BASE_URL, projects, user, context, baseLayout);
        webservice = new Webservice2(BASE_URL, projects, user, this);
        plantAndMachineryWebService = new PlantAndMachineryWebService(BASE_URL, projects, user, context, baseLayout);
        sendEHSWebservice = new SendEHSWebservice(BASE_URL, projects, user, context, baseLayout);
        sendEHSWebserviceKptl = new SendEHSWebserviceKptl(BASE_URL, projects, user, context, baseLayout);
        ehsWebservice = new EHSWebservice(BASE_URL, projects, user, context, baseLayout);
        ehsWebserviceKptl = new EHSWebserviceKptl(BASE_URL, projects, user, context, baseLayout);

        // Badge text and bell icon for notifications; init() makes the bell visible.
        notificationBadge = findViewById(R.id.activity_notification_txt);
        notification = findViewById(R.id.activity_notification_icon);

        // Extras come from the screen that started this one. With no extras, every field below
        // keeps its default, so BASE_URL stays empty.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            user = (Users) bundle.getSerializable("user");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            BASE_URL = bundle.getString("BASE_URL");
            permission = (Permission) bundle.getSerializable("permission");
        }

        // loadingDialog already has its layout from initViews, so its logo view can be found and
        // set for the current base URL.
        ImageView iv_logo = loadingDialog.findViewById(R.id.iv_logo);
        Constants.setLogoOnLoader(iv_logo, BASE_URL, this);

        // Falls back to the permission saved under "permission_ref" when the intent carried none.
        if (permission == null) {
            permission = Constants.getSavedPersmissionRef("permission_ref", getApplicationContext());
        }

        // With no project list in the intent, every project stored in the local database is used
        // instead.
        if (projectList == null) {
            projectList = (ArrayList<Projects>) dataBase.projectDao().getAllProjects();
        }

        // This runs only on a first creation. After recreation the fragment manager restores the
        // fragment it had, and adding another here would stack a second copy on top.
        if (savedInstanceState == null) {
            // The fragment gets the same user, project list, permission and base URL this activity
            // received.
            ProjectSelectionFragmentNew psf = new ProjectSelectionFragmentNew();
            Bundle arguments = new Bundle();
            arguments.putSerializable("user", user);
            arguments.putSerializable("projectlist", projectList);
            arguments.putSerializable("permission", permission);
            arguments.putString("BASE_URL", BASE_URL);
            psf.setArguments(arguments);
            Constants.changeFragmentWithoutBackStack( getSupportFragmentManager(), psf);
        }

        // Connectivity changes arrive in onInternetConnectivityChanged; onDestroy removes this
        // listener.
        mDroidNet = DroidNet.getInstance();
        mDroidNet.addInternetConnectivityListener(this);

        // checkData has not run yet, so activityUpdateCount is still 0 and this shows a count of 0
        // with the no-pending message.
        customSnackBar.setVisibility(View.VISIBLE);
        customSnackBar.setData(activityUpdateCount, "No data Pending..");
    }

    /**
     * Logging out consists entirely of clearDatabase, which also leaves for the login screen.
     */
    public void logout(){
        clearDatabase();
    }

    /**
     * Wipes every local table, clears the "Login" and "save_bu" preference files, closes the
     * logout sheet and starts the login screen as the only activity left.
     */
    public void clearDatabase(){
        dataBase.clearAllTables();
        SharedPreferences sharedPreferencesbusd = getSharedPreferences("save_bu", MODE_PRIVATE);
        SharedPreferences.Editor editor = getSharedPreferences("Login", MODE_PRIVATE).edit();
        SharedPreferences.Editor editor1 = sharedPreferencesbusd.edit();
        // On commit, an editor applies clear() first, whatever the call order, and applies the
        // puts afterwards. Null strings remove their keys. As a result "Login" ends up holding
        // only isLogin=false, and "save_bu" ends up empty.
        editor.putString("Unm", null);
        editor.putString("Pas", null);
        editor.putString("BASE_URL", null);
        editor1.putString("user", null);
        editor.putBoolean("isLogin", false);
        editor.clear();
        editor1.clear();
        // commit() writes synchronously, so both files are cleared before the login screen starts
        // and reads them.
        editor.commit();
        editor1.commit();

        // dialog may be the sheet built by the sign-out button rather than the one from onCreate;
        // whichever sheet is in the field is dismissed.
        dialog.dismiss();
        Intent intent = new Intent(MainActivity.this,LoginActivity3.class);
        // CLEAR_TOP together with finishAffinity closes this task's activities, so pressing back
        // on the login screen does not return here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finishAffinity();
    }

    /**
     * Binds the drawer views and sign-out button, builds the field Gson and the two dialogs, and
     * opens the local database. onCreate depends on loadingDialog and dataBase being set here.
     */
    private void initViews(){

        iv_sliding_menu = (ImageView) findViewById(R.id.iv_sliding_menu);
        // The menu icon opens the drawer. It closes through closeDrawer after a menu choice or
        // through back.
        iv_sliding_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDrawer();
            }
        });

        // The field gson parses dates in the "M/d/yy hh:mm a" pattern. onResume, init,
        // openMenuItem and getName2 build their own plain Gson instead.
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setDateFormat("M/d/yy hh:mm a");
        gson = gsonBuilder.create();
        logginDialog=new Dialog(MainActivity.this);
        logginDialog.setContentView(R.layout.loggingdialog_layout);
        // The transparent window background leaves only the dialog's own layout visible. The
        // dialog is cancelable until submitDataActivity turns that off.
        loadingDialog=new Dialog(MainActivity.this);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(true);
        baseLayout = findViewById(R.id.baseLayout);

        //initialize drawer layout
        drawerView = (RelativeLayout) findViewById(R.id.drawerView);
        dataBase = DataBase.getDatabase(MainActivity.this);
        activityDataList = new ArrayList<>();
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // profile_image1 and mainImageView are bound to the same view id, so both fields refer to
        // one view.
        profile_image1 = (ImageView) drawerView.findViewById(R.id.profile_image1);
        user_first_name_and_last_name_text_view = (TextView) drawerView.findViewById(R.id.user_first_name_and_last_name_text_view);

        drawerListView = (RecyclerView) drawerView.findViewById(R.id.drawer_list_view);
        drawerListView.setLayoutManager(new LinearLayoutManager(this));
        drawerListView.setHasFixedSize(true);
        mainImageView = (CircleImageView) drawerView.findViewById(R.id.profile_image1);
        signout = (Button) drawerView.findViewById(R.id.logoutbtn);

        // Each tap builds a fresh confirmation sheet and stores it in dialog, where clearDatabase
        // dismisses it.
        signout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog = new BottomSheetMaterialDialog.Builder(MainActivity.this)
                        .setTitle("Logout?")
                        .setMessage("Are You sure you want to Logout?")
                        .setPositiveButton("Logout", R.drawable.logout, (dialogInterface, which) -> logout())
                        .setNegativeButton("Cancel", R.drawable.cancel, (dialogInterface, which) -> dialogInterface.dismiss())
                        .setAnimation("logout.json")
                        .build();
                dialog.show();

            }
        });
    }

    /**
     * Runs on every return to this screen. It rebuilds the drawer menu, reloads the chosen project
     * and user from the "save_bu" preferences and, if both exist, calls def() and init(). Every
     * resume therefore repeats the pending-request replays, the pending-data check and the
     * notification fetch.
     */
    @Override
    public void onResume() {
        super.onResume();

        // The four fixed base URLs get the full menu of five modules. Any other base URL,
        // including the empty one, gets the EHS-only menu. For example, an activity started
        // without extras keeps BASE_URL empty and shows the EHS-only menu.
        if (BASE_URL.equalsIgnoreCase("https://portal.example/Main/") || BASE_URL.equalsIgnoreCase("https://portal.example/Prod/")
                || BASE_URL.equalsIgnoreCase("https://portal.example/Dev/") || BASE_URL.equalsIgnoreCase("https://portal.example/Dev1/")) {
            prepareDataList();
        } else {
            prepareDataListForKptl();
        }


        Gson gson = new Gson();
        SharedPreferences sharedPreferencesbusd = getSharedPreferences("save_bu", MODE_PRIVATE);
        json_user = sharedPreferencesbusd.getString("user", "");
        json_proejct = sharedPreferencesbusd.getString("projects", "");
        Log.v("Activity user", "user cyalling from actvity");
        // Only one of the two strings needs to be set to pass this test. Gson returns null for an
        // empty string, so when either is missing its object stays null and the check below skips
        // def().
        if (!json_user.isEmpty() || !json_proejct.isEmpty()) {
            projects = gson.fromJson(json_proejct, Projects.class);
            user = gson.fromJson(json_user, Users.class);
            if (projects != null && user != null) {
                def();
            }
        }
        // This uses the fields as they are now. A user from the intent with no stored project
        // skips init() until a project is chosen.
        if (user != null && projects != null) {
            init();
        }
    }

    /**
     * Rebuilds all seven service helpers around the current BASE_URL, project and user. When
     * online, it then updates the daily flag in preferences, replays stored pending requests,
     * reloads the saved permission, wires the notification bell and runs checkData(). When offline
     * it only clears isConnected.
     */
    public void def() {

        sendEHSWebserviceKptl = new SendEHSWebserviceKptl(BASE_URL, projects, user, context, baseLayout);
        sendEHSWebservice = new SendEHSWebservice(BASE_URL, projects, user, context, baseLayout);
        ehsWebservice = new EHSWebservice(BASE_URL, projects, user, context, baseLayout);
        ehsWebserviceKptl = new EHSWebserviceKptl(BASE_URL, projects, user, context, baseLayout);
        sendPandMService = new SendPandMService(BASE_URL, projects, user, context, baseLayout);
        webservice = new Webservice2(BASE_URL, projects, user, this);
        plantAndMachineryWebService = new PlantAndMachineryWebService(BASE_URL, projects, user, context, baseLayout);
        sendEHSWebservice = new SendEHSWebservice(BASE_URL, projects, user, context, baseLayout);
        sendEHSWebserviceKptl = new SendEHSWebserviceKptl(BASE_URL, projects, user, context, baseLayout);
        ehsWebservice = new EHSWebservice(BASE_URL, projects, user, context, baseLayout);
        ehsWebserviceKptl = new EHSWebserviceKptl(BASE_URL, projects, user, context, baseLayout);
        if (projects != null) {

            if (isNetworkConnected()) {
                // Today is formatted as day-month-year and parsed back, which yields today's date
                // at midnight. Comparing midnights makes the check below turn over once per
                // calendar day.
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault());
                String currentDateandTime = sdf.format(new Date());
                SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
                SimpleDateFormat pre_format = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
                try {
                    date_new = pre_format.parse(currentDateandTime);

                    // First run: today is stored and the daily dialog is marked as not yet shown.
                    if (sharedPreferences.getString("c_date", null) == null) {
                        sharedPreferences.edit().putString("c_date", pre_format.format(date_new)).apply();
                        sharedPreferences.edit().putBoolean("dialog_showed", false).apply();
                    } else {
                        Date shared_pre_date = pre_format.parse(sharedPreferences.getString("c_date", ""));
                        // A new day since the stored one resets the flag and stores today. For
                        // example, if the stored day is yesterday, today is after it, so
                        // dialog_showed goes back to false and c_date becomes today; a second
                        // resume on the same day changes neither.
                        if (date_new.after(shared_pre_date)) {
                            sharedPreferences.edit().putBoolean("dialog_showed", false).apply();
                            sharedPreferences.edit().putString("c_date", pre_format.format(date_new)).apply();
                        }
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // Marks today's dialog as shown, so later resumes on the same day find the flag
                // already true.
                if (!sharedPreferences.getBoolean("dialog_showed", false)) {
                    sharedPreferences.edit().putBoolean("dialog_showed", true).apply();
                }
                // isConnected must be true before checkData() below, which does nothing while the
                // flag is false.
                isConnected = true;
                updateChallenges();
                updateActivity();
                // When a saved permission list exists, its first entry replaces the permission
                // from the intent or from "permission_ref".
                List<Permission> list = Constants.getPermissionList("save_permissions", context);
                if (list != null) {
                    permission = list.get(0);
                }
                // Each bell tap builds a new bottom sheet from the current notificationList. With
                // no notifications, the list is hidden and the error text is shown. Otherwise an
                // adapter receives notificationClickListener, which maps a tapped row back to its
                // notification.
                notification.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        notificationDialog = new BottomSheetDialog(MainActivity.this.context);
                        View view = MainActivity.this.getLayoutInflater().inflate(R.layout.notification_bottom_popup,null);
                        RecyclerView pop_recycler = view.findViewById(R.id.notificationPopUp_recycler);
                        TextView mTextView = view.findViewById(R.id.notification_error_txt);
                        if(MainActivity.this.notificationList.size() > 0){
                            NotificationAdapter mNotificationAdapter = new NotificationAdapter(getApplicationContext(),MainActivity.this.notificationList,MainActivity.this.notificationClickListener);
                            pop_recycler.setLayoutManager(new LinearLayoutManager(MainActivity.this.getApplicationContext()));
                            pop_recycler.setHasFixedSize(true);
                            pop_recycler.setAdapter(mNotificationAdapter);

                        }else {
                            pop_recycler.setVisibility(View.GONE);
                            mTextView.setVisibility(View.VISIBLE);
                        }
                        notificationDialog.setContentView(view);
                        notificationDialog.show();
                    }
                });
                // projects is already known to be non-null here. The user check guards
                // checkData(), which reads the employee id.
                if (projects != null && user != null) {
                    checkData();
                }
            } else {
                // checkData() acts only while isConnected is true, so this branch sets the flag
                // and otherwise has no effect.
                isConnected = false;
                if (projects != null && user != null) {
                    checkData();
                }
            }
        }
    }

    /**
     * Re-reads project and user from "save_bu", shows the bell, empties the notification list and
     * starts a fresh fetch. onResume and updateProjects call it after def(), so the stored values
     * overwrite whatever those fields held.
     */
    private void init(){
        Gson gson = new Gson();
        SharedPreferences sharedPreferencesbusd = getSharedPreferences("save_bu", MODE_PRIVATE);
        json_user = sharedPreferencesbusd.getString("user", "");
        json_proejct = sharedPreferencesbusd.getString("projects", "");
        Log.v("Activity user", "user calling from actvity");
        projects = gson.fromJson(json_proejct, Projects.class);
        user=gson.fromJson(json_user, Users.class);
        notification.setVisibility(View.VISIBLE);
        notificationList = new ArrayList<>();
        getNotificationData();
    }
    /**
     * Fetches the user's notifications with a GET to getNotificationByUserid, keyed by username,
     * after resetting the badge to 0. On a "success" status it rebuilds notificationList, counts
     * unviewed entries and updates the badge. Any other status, a parse failure or a network error
     * hides the badge.
     */
    public void getNotificationData(){
        notificationCount = 0;
        notificationBadge.setText(" " + String.valueOf(notificationCount) + " ");
        String NOTIFICATION_DATA_URL = BASE_URL + "getNotificationByUserid" +"?userId="+ user.getUsername();
        StringRequest request = new StringRequest(NOTIFICATION_DATA_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // Count and list are reset on each response, so a second fetch does not add to
                    // the first.
                    notificationCount = 0;
                    MainActivity.this.notificationList = new ArrayList<>();
                    System.out.println("NOTIFICATION_DATA_URL:::"+NOTIFICATION_DATA_URL);
                    JSONObject jsonObject = new JSONObject(response);
                    if(jsonObject.getString("status").equalsIgnoreCase("success")){
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        JSONObject object;

                        for(int i = 0;i <jsonArray.length();i++){
                            object = jsonArray.getJSONObject(i);
                            // Entries whose androidUrl is "momchaireman" or "Freeflow", in any
                            // letter case, are skipped entirely: they are neither listed nor
                            // counted.
                            if(!object.getString("androidUrl").equalsIgnoreCase("momchaireman")){
                                if(!object.getString("androidUrl").equalsIgnoreCase("Freeflow")){
                                    Notification mNotification = new Notification();
                                    // optString tolerates a missing fld_sno_two or projectId.
                                    // Every field read with getString must be present, or the
                                    // whole response goes to the catch and the badge is hidden.
                                    mNotification.setSsnoTwo(object.optString("fld_sno_two"));
                                    mNotification.setId(object.getString("id"));
                                    mNotification.setTitle(object.getString("title"));
                                    mNotification.setBody(object.getString("body"));
                                    mNotification.setCreationTime(object.getString("creatdAt"));
                                    mNotification.setIs_viewed(object.getString("fld_is_viewed"));
                                    mNotification.setSsno(object.getString("ssno"));
                                    // A JSON null androidUrl or fld_current_status is stored as an
                                    // empty string, and notificationClicked later sends that value
                                    // as it is.
                                    if(object.isNull("androidUrl")){
                                        mNotification.setAndroidUrl("");
                                    }else {
                                        mNotification.setAndroidUrl(object.getString("androidUrl"));
                                    }
                                    if(object.isNull("fld_current_status")){
                                        mNotification.setCurr_status("");
                                    }else {
                                        mNotification.setCurr_status(object.getString("fld_current_status"));
                                    }
                                    mNotification.setWork_permit_level(object.getString("fld_work_permit_level"));
                                    mNotification.setProjectId(object.optString("projectId",""));
                                    // Only entries whose fld_is_viewed is exactly "0" count toward
                                    // the badge, but every kept entry is listed either way.
                                    if(object.optString("fld_is_viewed").equalsIgnoreCase("0"))
                                        ++notificationCount;
                                    MainActivity.this.notificationList.add(mNotification);
                                }
                            }
                        }
                        System.out.println("No of notifications:::::" +MainActivity.this.notificationList.size());
                        // Padding depends on the list size, not the unviewed count. For example,
                        // 12 listed with 3 unviewed shows "3", while 4 listed with 3 unviewed
                        // shows " 3 ".
                        if(MainActivity.this.notificationList.size() > 0){
                            MainActivity.this.notificationBadge.setVisibility(View.VISIBLE);
                            if(MainActivity.this.notificationList.size() < 10){
                                MainActivity.this.notificationBadge.setText(" " + String.valueOf(MainActivity.this.notificationCount) + " ");
                            }else {
                                MainActivity.this.notificationBadge.setText(String.valueOf(MainActivity.this.notificationCount));
                            }
                        }else {
                            // No listed notifications hides the badge, even though the request
                            // succeeded.
                            MainActivity.this.notificationBadge.setVisibility(View.INVISIBLE);
                        }
                    }
                    else {
                        // A non-success status shows an error snackbar and hides the badge.
                        // notificationList is already empty because of the reset above.
                        Snackbar.make(MainActivity.this.baseLayout,"Error Occurred!", Snackbar.LENGTH_LONG).show();
                        MainActivity.this.notificationBadge.setVisibility(View.INVISIBLE);
                    }
                }catch(Exception e)
                {        MainActivity.this.notificationBadge.setVisibility(View.INVISIBLE);
                    e.printStackTrace();
                    Snackbar.make(MainActivity.this.baseLayout,"Error Occurred!", Snackbar.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Network failures hide the badge without telling the user.
                Log.e("VolleyError",error.toString());
                MainActivity.this.notificationBadge.setVisibility(View.INVISIBLE);
            }
        });
        RequestQueue queue = Volley.newRequestQueue(context);
        queue.add(request);
        queue.getCache().clear();
    }

    /**
     * The tapped row's tag must hold its RecyclerView.ViewHolder, or the cast throws. The holder's
     * adapter position indexes notificationList, the list the adapter was built from.
     */
    View.OnClickListener notificationClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final int position = ((RecyclerView.ViewHolder) v.getTag()).getAdapterPosition();
            Notification notification = MainActivity.this.notificationList.get(position);
            notificationClicked(String.valueOf(notification.getId()),notification);

        }
    };
    /**
     * Marks a notification as viewed with a POST to UpdateNotificationViewid. Only on a "success"
     * reply does it open NotificationReceivedActivity with the context that screen needs. The
     * loading dialog is shown first and closed on every outcome: success, non-success status,
     * parse failure and network error.
     */
    private void notificationClicked(String notification_id,Notification notification) {
        if(loadingDialog != null)
            loadingDialog.show();
        UPDATE_URL = BASE_URL + "UpdateNotificationViewid";
        StringRequest request = new StringRequest(Request.Method.POST, UPDATE_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    String status;

                    Log.e(TAG,"response="+response);
                    System.out.println(UPDATE_URL);
                    JSONObject jsonObject = new JSONObject(response);
                    status = jsonObject.getString("status");
                    if(status.equalsIgnoreCase("success")){
                        Log.e(TAG,"response="+response);
                        // The bundle mixes sources. User, permission, project list and BASE_URL
                        // come from this activity. Row ids, status, androidUrl, title and the
                        // target project id come from the notification. projectIdforScout is the
                        // currently chosen project.
                        Intent openNotification = new Intent(MainActivity.this.context,NotificationReceivedActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("user", MainActivity.this.user);
                        bundle.putSerializable("permission", MainActivity.this.permission);
                        bundle.putSerializable("projectlist", MainActivity.this.projectList);
                        bundle.putSerializable("BASE_URL", MainActivity.this.BASE_URL);
                        bundle.putString("curr_status",notification.getCurr_status());
                        bundle.putSerializable("rowId",notification.getSsno());
                        bundle.putSerializable("rowId2",notification.getSsnoTwo());
                        bundle.putSerializable("inspection_row_id",notification.getSsno());
                        bundle.putSerializable("projectIdforScout",MainActivity.this.projects.getProjectId());
                        bundle.putSerializable("projectId",notification.getProjectId());
                        bundle.putSerializable("androidUrl",notification.getAndroidUrl());
                        bundle.putSerializable("title",notification.getTitle());
                        openNotification.putExtras(bundle);
                        // The sheet is closed before the new screen starts, so it is gone when the
                        // user comes back.
                        if(MainActivity.this.notificationDialog != null)
                            MainActivity.this.notificationDialog.dismiss();
                        MainActivity.this.startActivity(openNotification);
                        if(MainActivity.this.loadingDialog != null)
                            MainActivity.this.dismissDialog.dismissProgressDialog(MainActivity.this.loadingDialog);
                    } else{
                        if(MainActivity.this.loadingDialog != null)
                            MainActivity.this.dismissDialog.dismissProgressDialog(MainActivity.this.loadingDialog);
                        // A non-success reply is shown as its raw response text.
                        MainActivity.this.snackbar = Snackbar.make(MainActivity.this.baseLayout,response.toString(),Snackbar.LENGTH_SHORT);
                        // Context.getColor needs API 23 (M); on older devices the snackbar keeps
                        // its default color. The same guard appears around every colored snackbar
                        // in this class.
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                            MainActivity.this.snackbar.getView().setBackgroundColor(MainActivity.this.getApplicationContext().getColor(R.color.NotStarted));
                        MainActivity.this.snackbar.show();
                    }
                }catch(Exception e)
                {
                    if(MainActivity.this.loadingDialog != null)
                        MainActivity.this.dismissDialog.dismissProgressDialog(MainActivity.this.loadingDialog);
                    MainActivity.this.snackbar = Snackbar.make(MainActivity.this.baseLayout,"An error occurred!",Snackbar.LENGTH_SHORT);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        MainActivity.this.snackbar.getView().setBackgroundColor(MainActivity.this.getApplicationContext().getColor(R.color.NotStarted));
                    MainActivity.this.snackbar.show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(MainActivity.this.loadingDialog != null)
                    MainActivity.this.dismissDialog.dismissProgressDialog(MainActivity.this.loadingDialog);
                Log.e("VolleyError",error.toString());
                MainActivity.this.snackbar = Snackbar.make(MainActivity.this.baseLayout,"Server Error!",Snackbar.LENGTH_SHORT);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    MainActivity.this.snackbar.getView().setBackgroundColor(MainActivity.this.getApplicationContext().getColor(R.color.NotStarted));
                MainActivity.this.snackbar.show();
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put("fldid",notification_id);
                params.put("androidUrl",notification.getAndroidUrl());
                params.put("currentStatus",notification.getCurr_status());
                System.out.println("Update PARAMS:::::::" + params.toString());
                return params;
            }
        };
        // A 180-second timeout with no retries means the mark-as-viewed POST is sent once per tap.
        request.setRetryPolicy(new DefaultRetryPolicy(180000,0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(request);
        requestQueue.getCache().clear();
    }

    /**
     * Replays one stored GET request kept in the "UPDATE_CHALLENGE" preferences. The flag and URL
     * are cleared only when the reply's status is "success". Any other status, a parse failure or
     * a network error shows a toast and keeps both, so the next def() call tries again.
     */
    private void updateChallenges(){
        SharedPreferences sPref = getSharedPreferences("UPDATE_CHALLENGE",MODE_PRIVATE);
        if(sPref.getBoolean("hasChallenge",false)){
            String CHALLENGE_URL = sPref.getString("CHALLENGE_URL",null);
            if(CHALLENGE_URL != null){
                StringRequest request = new StringRequest(Request.Method.GET,CHALLENGE_URL, response -> {
                            try{
                                System.out.println("update challenge url::::::::"+CHALLENGE_URL);
                                JSONObject jsonObject = new JSONObject(response);
                                if(jsonObject.getString("status").equalsIgnoreCase("success")){
                                    SharedPreferences.Editor editor = getSharedPreferences("UPDATE_CHALLENGE",MODE_PRIVATE).edit();
                                    editor.putBoolean("hasChallenge",false);
                                    editor.putString("CHALLENGE_URL",null);
                                    editor.apply();
                                    Toast.makeText(getApplicationContext(),"Pending Challenge updated!",Toast.LENGTH_SHORT).show();
                                }else {
                                    Toast.makeText(getApplicationContext(),"Error serving Pending Request",Toast.LENGTH_SHORT).show();
                                }
                            }catch(Exception e){
                                Toast.makeText(getApplicationContext(),"Error serving Pending Request",Toast.LENGTH_SHORT).show();
                                e.printStackTrace();
                            }
                        },
                        new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                Toast.makeText(getApplicationContext(),"Error serving Pending Request",Toast.LENGTH_SHORT).show();
                                Log.e("VolleyError:::",error.toString());
                            }
                        });
                Volley.newRequestQueue(getApplicationContext()).add(request);
            }
        }
    }

    /**
     * Replays one pending activity request. Like updateChallenges, the stored flag and URL are
     * cleared only on a "success" status.
     */
    private void updateActivity(){
        SharedPreferences sharedPreferences = getSharedPreferences("REQUESTS",MODE_PRIVATE);
        if(sharedPreferences.getBoolean("hasRequest",false)){
            String ACTIVITY_URL = sharedPreferences.getString("REQUEST_URL",null);
            if(ACTIVITY_URL != null){
                StringRequest request = new StringRequest(Request.Method.GET,ACTIVITY_URL, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try{
                            System.out.println(ACTIVITY_URL);
                            JSONObject jsonObject = new JSONObject(response);
                            if(jsonObject.getString("status").equalsIgnoreCase("success")){
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putBoolean("hasRequest",false);
                                editor.putString("REQUEST_URL",null);
                                editor.apply();
                                Toast.makeText(MainActivity.this.context, "Pending Activity Updated!", Toast.LENGTH_SHORT).show();
                            }else {
                                Toast.makeText(MainActivity.this.context, "Could not serve pending request, please try again later!", Toast.LENGTH_SHORT).show();
                            }
                        }catch(JSONException e){
                            Toast.makeText(MainActivity.this.context, "Could not serve pending request, please try again later!", Toast.LENGTH_SHORT).show();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        // A network failure is only logged, with no toast, and the stored request
                        // stays for the next attempt.
                        Log.e("VolleyError",error.toString());
                    }
                });
                RequestQueue queue = Volley.newRequestQueue(context);
                queue.add(request);
                queue.getCache().clear();
            }
        }
    }

    /**
     * Builds the drawer menu for base URLs other than the four fixed ones: a single EHS group
     * whose children are, in order, observation, work permit, incident, inspection, scout, save
     * offline and send offline data. It then hands the menu to a new adapter.
     */
    public void prepareDataListForKptl() {
        ArrayList<NameAndImgModel> ehsCategoryList = new ArrayList<>();
        drawerModuleList = new ArrayList<>();
        NameAndImgModel ehsModel = new NameAndImgModel();
        NameAndImgModel mNameAndImgModel;

        //EHS
        ehsModel.setName(getString(R.string.ehs));
        ehsModel.setFlag("0");
        ehsModel.setImage(R.drawable.ic_helmet);
        ehsModel.setChildNameAndImgList(ehsCategoryList);

        //EHS Category Observation
        mNameAndImgModel = new NameAndImgModel();
        mNameAndImgModel.setName(getString(R.string.observation));
        mNameAndImgModel.setImage(R.drawable.ic_observation);
        ehsCategoryList.add(mNameAndImgModel);

        //EHS Category Work Permits
        mNameAndImgModel = new NameAndImgModel();
        mNameAndImgModel.setName(getString(R.string.work_permit));
        mNameAndImgModel.setImage(R.drawable.ic_permission);
        ehsCategoryList.add(mNameAndImgModel);

        //EHS Category Incident & Investigation
        mNameAndImgModel = new NameAndImgModel();
        mNameAndImgModel.setName(getString(R.string.incident_and_investigation));
        mNameAndImgModel.setImage(R.drawable.ic_investigation);
        ehsCategoryList.add(mNameAndImgModel);

        //EHS Category Inspection & Checklist
        mNameAndImgModel = new NameAndImgModel();
        mNameAndImgModel.setName(getString(R.string.inspection_and_checklist));
        mNameAndImgModel.setImage(R.drawable.ic_inspection);
        ehsCategoryList.add(mNameAndImgModel);

        ehsModel.setChildNameAndImgList(ehsCategoryList);
        //EHS Category Scout
        mNameAndImgModel = new NameAndImgModel();
        mNameAndImgModel.setName(getString(R.string.scout_and_feedback));
        mNameAndImgModel.setImage(R.drawable.ic_scout);
        ehsCategoryList.add(mNameAndImgModel);

        // The group is added before its last two children. They are still appended to the same
        // ehsCategoryList object the group was given.
        drawerModuleList.add(ehsModel);

        //EHS Category Save Offline
        mNameAndImgModel = new NameAndImgModel();
        // Both offline items carry a unique name besides their shared label. openMenuItem and
        // getName2 route on save_offline_ehs and send_offline_data_ehs.
        mNameAndImgModel.setName(getString(R.string.save_offline));
        mNameAndImgModel.setUniqe_name(getString(R.string.save_offline_ehs));
        mNameAndImgModel.setImage(R.drawable.save_offline);
        ehsCategoryList.add(mNameAndImgModel);


        //EHS Category Send Offline Data
        mNameAndImgModel = new NameAndImgModel();
        mNameAndImgModel.setName(getString(R.string.send_offline_data));
        mNameAndImgModel.setUniqe_name(getString(R.string.send_offline_data_ehs));
        mNameAndImgModel.setImage(R.drawable.save_offline);
        ehsCategoryList.add(mNameAndImgModel);

        setDrawerListViewAdapter();

    }

    /**
     * Builds the full drawer menu for the four fixed base URLs: five groups in the order DPR, EHS,
     * plant and machinery, QMS and full kitting. Each group gets an empty child list that is
     * filled further down. Items that share a label, such as the dashboards, ITSM and save offline
     * entries, carry distinct unique names for the menu handlers to route on.
     */
    public void prepareDataList() {
        ArrayList<NameAndImgModel> dprCategoryList = new ArrayList<>();
        drawerModuleList = new ArrayList<>();
        ArrayList<NameAndImgModel> fullkittingCategoryList = new ArrayList<>();
        // One variable is reused for every item. Each item is a new object, so reassigning the
        // variable does not change earlier entries.
        NameAndImgModel mNameAndImgModel = new NameAndImgModel();
        ArrayList<NameAndImgModel> ehsCategoryList = new ArrayList<>();
        ArrayList<NameAndImgModel> plantAndMachineryList = new ArrayList<>();
        ArrayList<NameAndImgModel> qmsCategoryList = new ArrayList<>();


        //DPR Category Open
        mNameAndImgModel.setName(getString(R.string.dpr));
        mNameAndImgModel.setFlag("0");
        mNameAndImgModel.setImage(R.drawable.ic_home);
        mNameAndImgModel.setChildNameAndImgList(dprCategoryList);
        drawerModuleList.add(mNameAndImgModel);

        //EHS
        mNameAndImgModel = new NameAndImgModel();
        mNameAndImgModel.setName(getString(R.string.ehs));
        mNameAndImgModel.setFlag("0");
        mNameAndImgModel.setImage(R.drawable.ic_helmet);
        mNameAndImgModel.setChildNameAndImgList(ehsCategoryList);
        drawerModuleList.add(mNameAndImgModel);

        //Plant And Machinery
        mNameAndImgModel = new NameAndImgModel();
        mNameAndImgModel.setName(getString(R.string.plant_machinery));
        mNameAndImgModel.setFlag("0");
        mNameAndImgModel.setImage(R.drawable.ic_settings);
        mNameAndImgModel.setChildNameAndImgList(plantAndMachineryList);
        drawerModuleList.add(mNameAndImgModel);

        //QMS
        mNameAndImgModel = new NameAndImgModel();
        mNameAndImgModel.setName(getString(R.string.qms));
        mNameAndImgModel.setFlag("0");
        mNameAndImgModel.setImage(R.drawable.icon_qms_new);
        mNameAndImgModel.setChildNameAndImgList(qmsCategoryList);
        drawerModuleList.add(mNameAndImgModel);

        //DPR Category Full Kitting
        mNameAndImgModel = new NameAndImgModel();
        mNameAndImgModel.setName(getString(R.string.amr_text));
        mNameAndImgModel.setFlag("0");
        mNameAndImgModel.setImage(R.drawable.ic_full_kitting);
        mNameAndImgModel.setChildNameAndImgList(fullkittingCategoryList);
        drawerModuleList.add(mNameAndImgModel);
		
		// The DPR dashboard item appears when any of the eight dashboard view permissions is "yes"
		// in any letter case. This test reads permission directly, so permission must be non-null
		// here, unlike the approval items below, which sit in try blocks.
		if (permission.getDashProjectSummaryV().equalsIgnoreCase("yes") || permission.getDashStatusV().equalsIgnoreCase("yes") || permission.getDashPlanVsActualV().equalsIgnoreCase("yes") || permission.getDashPlanVsActualAmtV().equalsIgnoreCase("yes") || permission.getGroupCompletionV().equalsIgnoreCase("yes") || permission.getProgramSummaryMonthlyV().equalsIgnoreCase("yes") || permission.getResourceSummaryV().equalsIgnoreCase("yes") || permission.getPVA_amount_chartV().equalsIgnoreCase("yes") ) {

            //DPR Category Dashboard
            mNameAndImgModel = new NameAndImgModel();
            mNameAndImgModel.setName(getString(R.string.dashboard));
            mNameAndImgModel.setUniqe_name(getString(R.string.dpr_dashboard));
            mNameAndImgModel.setImage(R.drawable.ic_dashboard_dpr);
            dprCategoryList.add(mNameAndImgModel);

        }

        //DPR Category Work in progress
        mNameAndImgModel = new NameAndImgModel();
        mNameAndImgModel.setName(getString(R.string.work_in_progress));
        mNameAndImgModel.setImage(R.drawable.ic_work_in_progress);
        dprCategoryList.add(mNameAndImgModel);

        //DPR Category Not Started
        mNameAndImgModel = new NameAndImgModel();
        mNameAndImgModel.setName(getString(R.string.not_started));
        mNameAndImgModel.setImage(R.drawable.ic_not_started);
        dprCategoryList.add(mNameAndImgModel);

        //DPR Category Closed
        mNameAndImgModel = new NameAndImgModel();
        mNameAndImgModel.setName(getString(R.string.closed));
        mNameAndImgModel.setImage(R.drawable.ic_close);
        dprCategoryList.add(mNameAndImgModel);

        //DPR Category Physical Progress
        mNameAndImgModel = new NameAndImgModel();
        mNameAndImgModel.setName(getString(R.string.physical_progress));
        mNameAndImgModel.setImage(R.drawable.physicsal_prg_icon);
        dprCategoryList.add(mNameAndImgModel);



        //DPR Save offline Dpr
        mNameAndImgModel = new NameAndImgModel();
        mNameAndImgModel.setName(getString(R.string.save_offline));
        mNameAndImgModel.setUniqe_name(getString(R.string.save_offline_dpr));
        mNameAndImgModel.setImage(R.drawable.save_offline);
        dprCategoryList.add(mNameAndImgModel);



        // Labour resource item. openMenuItem opens ResourceBudget2 for it both online and offline.
        mNameAndImgModel = new NameAndImgModel();
        mNameAndImgModel.setName(getString(R.string.labour_resource));
        mNameAndImgModel.setImage(R.drawable.ic_resource);
        dprCategoryList.add(mNameAndImgModel);

        //DPR Category Activity Approval
        try{
            // A null permission or a null flag throws inside the try, and the approval item is
            // left out while the rest of the menu is still built.
            if(permission.getSiteApprovalV().equalsIgnoreCase("yes")){
                mNameAndImgModel = new NameAndImgModel();
                mNameAndImgModel.setName(getString(R.string.activity_approval));
                mNameAndImgModel.setImage(R.drawable.stamp2);
                dprCategoryList.add(mNameAndImgModel);
            }
        }catch(Exception e){
            e.printStackTrace();
        }

        // The PMG approval item gets the same handling and depends on the QA approval flag.
        try{
            if(permission.getQaApprovalV().equalsIgnoreCase("yes")){
                mNameAndImgModel = new NameAndImgModel();
                mNameAndImgModel.setName(getString(R.string.pmg_approval));
                mNameAndImgModel.setImage(R.drawable.stamp2);
                dprCategoryList.add(mNameAndImgModel);
            }
        }catch(Exception e){
            e.printStackTrace();
        }


        //DPR Category ITSM
        mNameAndImgModel = new NameAndImgModel();
        // Each module's ITSM item has its own unique name. openMenuItem opens ItsmStatusActivity
        // with a module name and id per unique name: dpr "3", ehs "2", plant and machinery "1",
        // QMS "6" and full kitting "7".
        mNameAndImgModel.setName(getString(R.string.itsm));
        mNameAndImgModel.setUniqe_name(getString(R.string.dpr_itsm));
        mNameAndImgModel.setImage(R.drawable.ic_itsm);
        dprCategoryList.add(mNameAndImgModel);

        //EHS Category Dashboard
        mNameAndImgModel = new NameAndImgModel();
        mNameAndImgModel.setName(getString(R.string.dashboard));
        mNameAndImgModel.setUniqe_name(getString(R.string.ehs_dashboard));
        mNameAndImgModel.setImage(R.drawable.ic_dashboard_pnm);
        ehsCategoryList.add(mNameAndImgModel);

        //EHS Category Observation
        mNameAndImgModel = new NameAndImgModel();
        mNameAndImgModel.setName(getString(R.string.observation));
        mNameAndImgModel.setImage(R.drawable.ic_observation);
        ehsCategoryList.add(mNameAndImgModel);

        //EHS Category Incident & Investigation
        mNameAndImgModel = new NameAndImgModel();
        mNameAndImgModel.setName(getString(R.string.incident_and_investigation));
        mNameAndImgModel.setImage(R.drawable.ic_investigation);
        ehsCategoryList.add(mNameAndImgModel);

        //EHS Category Work Permits
        mNameAndImgModel = new NameAndImgModel();
        mNameAndImgModel.setName(getString(R.string.work_permit));
        mNameAndImgModel.setImage(R.drawable.ic_permission);
        ehsCategoryList.add(mNameAndImgModel);

        //EHS Category Inspection & Checklist
        mNameAndImgModel = new NameAndImgModel();
        mNameAndImgModel.setName(getString(R.string.inspection_and_checklist));
        mNameAndImgModel.setImage(R.drawable.ic_inspection);
        ehsCategoryList.add(mNameAndImgModel);

        //EHS Category Scout
        mNameAndImgModel = new NameAndImgModel();
        mNameAndImgModel.setName(getString(R.string.scout_and_feedback));
        mNameAndImgModel.setImage(R.drawable.ic_scout);
        ehsCategoryList.add(mNameAndImgModel);

        //EHS audit
        mNameAndImgModel = new NameAndImgModel();
        mNameAndImgModel.setName(getString(R.string.audit_menu));
        mNameAndImgModel.setUniqe_name(getString(R.string.audite_ehs));
        mNameAndImgModel.setImage(R.drawable.ic_audit);
        ehsCategoryList.add(mNameAndImgModel);

        //PPE Issuance & Reconciliation
        mNameAndImgModel = new NameAndImgModel();
        mNameAndImgModel.setName(getString(R.string.ppp_issuance_and_Reconcillation));
        mNameAndImgModel.setImage(R.drawable.ppe_icon);
        ehsCategoryList.add(mNameAndImgModel);

        //EHS Category Training
        mNameAndImgModel = new NameAndImgModel();
        // Training and awareness use their own label string as their unique name, so a match on
        // that string routes them.
        mNameAndImgModel.setName(getString(R.string.ehs_training));
        mNameAndImgModel.setUniqe_name(getString(R.string.ehs_training));
        mNameAndImgModel.setImage(R.drawable.icon_training);
        ehsCategoryList.add(mNameAndImgModel);

        //EHS Category Awareness programme (handled in openMenuItem)
        mNameAndImgModel = new NameAndImgModel();
        mNameAndImgModel.setName(getString(R.string.ehs_awareness));
        mNameAndImgModel.setUniqe_name(getString(R.string.ehs_awareness));
        mNameAndImgModel.setImage(R.drawable.icon_training);
        ehsCategoryList.add(mNameAndImgModel);

        //EHS Category Daily Safety Report
        mNameAndImgModel = new NameAndImgModel();
        mNameAndImgModel.setName(getString(R.string.daily_safety_report));
        mNameAndImgModel.setImage(R.drawable.ic_daily_safety_report);
        ehsCategoryList.add(mNameAndImgModel);

        //EHS Category Monthly Safety Report
        mNameAndImgModel = new NameAndImgModel();
        mNameAndImgModel.setName(getString(R.string.msr));
        mNameAndImgModel.setImage(R.drawable.ic_calendar2);
        ehsCategoryList.add(mNameAndImgModel);

        //EHS Category Save Offline
        mNameAndImgModel = new NameAndImgModel();
        mNameAndImgModel.setName(getString(R.string.save_offline));
        mNameAndImgModel.setUniqe_name(getString(R.string.save_offline_ehs));
        mNameAndImgModel.setImage(R.drawable.save_offline);
        ehsCategoryList.add(mNameAndImgModel);


        //EHS Category Send Offline Data
        mNameAndImgModel = new NameAndImgModel();
        mNameAndImgModel.setName(getString(R.string.send_offline_data));
        mNameAndImgModel.setUniqe_name(getString(R.string.send_offline_data_ehs));
        mNameAndImgModel.setImage(R.drawable.save_offline);
        ehsCategoryList.add(mNameAndImgModel);

        //EHS Category ITSM
        mNameAndImgModel = new NameAndImgModel();
        mNameAndImgModel.setName(getString(R.string.itsm));
        mNameAndImgModel.setUniqe_name(getString(R.string.ehs_itsm));
        mNameAndImgModel.setImage(R.drawable.ic_itsm);
        ehsCategoryList.add(mNameAndImgModel);

        //Plant And Machinery Category Dashboard
        mNameAndImgModel = new NameAndImgModel();
        mNameAndImgModel.setName(getString(R.string.dashboard));
        mNameAndImgModel.setUniqe_name(getString(R.string.pnm_dashboard));
        mNameAndImgModel.setImage(R.drawable.ic_dashboard_pnm);
        plantAndMachineryList.add(mNameAndImgModel);

        //Plant And Machinery Category Daily Log
        mNameAndImgModel = new NameAndImgModel();
        mNameAndImgModel.setName(getString(R.string.daily_log));
        mNameAndImgModel.setImage(R.drawable.ic_pad);
        plantAndMachineryList.add(mNameAndImgModel);

        //Plant And Machinery Category Fuel Requisition
        mNameAndImgModel = new NameAndImgModel();
        mNameAndImgModel.setName(getString(R.string.fuel_req));
        mNameAndImgModel.setImage(R.drawable.ic_gas_station);
        plantAndMachineryList.add(mNameAndImgModel);

        //Plant And Machinery Category Maintenance
        mNameAndImgModel = new NameAndImgModel();
        mNameAndImgModel.setName(getString(R.string.maintenance));
        mNameAndImgModel.setImage(R.drawable.ic_maintenance);
        plantAndMachineryList.add(mNameAndImgModel);

        //Plant And Machinery ITSM
        mNameAndImgModel = new NameAndImgModel();
        mNameAndImgModel.setName(getString(R.string.itsm));
        mNameAndImgModel.setUniqe_name(getString(R.string.pnm_itsm));
        mNameAndImgModel.setImage(R.drawable.ic_itsm);
        plantAndMachineryList.add(mNameAndImgModel);

        //Plant And Machinery Save Offline
        mNameAndImgModel = new NameAndImgModel();
        mNameAndImgModel.setName(getString(R.string.save_offline));
        mNameAndImgModel.setUniqe_name(getString(R.string.save_offline_pnm));
        mNameAndImgModel.setImage(R.drawable.save_offline);
        plantAndMachineryList.add(mNameAndImgModel);


        //Plant And Machinery Send Offline Data
        mNameAndImgModel = new NameAndImgModel();
        mNameAndImgModel.setName(getString(R.string.send_offline_data));
        mNameAndImgModel.setUniqe_name(getString(R.string.send_offline_pnm));
        mNameAndImgModel.setImage(R.drawable.save_offline);
        plantAndMachineryList.add(mNameAndImgModel);

        mNameAndImgModel = new NameAndImgModel();
        mNameAndImgModel.setName(getString(R.string.ncr_management));
        mNameAndImgModel.setImage(R.drawable.icon_ncr);
        qmsCategoryList.add(mNameAndImgModel);

        mNameAndImgModel = new NameAndImgModel();
        // openMenuItem tests m_o_m for the quality screen, while getName2 tests quality_waalkdown
        // instead.
        mNameAndImgModel.setName(getString(R.string.m_o_m));
        mNameAndImgModel.setImage(R.drawable.icon_quality);
        qmsCategoryList.add(mNameAndImgModel);

        mNameAndImgModel = new NameAndImgModel();
        mNameAndImgModel.setName(getString(R.string.customer_Feedback));
        mNameAndImgModel.setImage(R.drawable.icons_feedback);
        qmsCategoryList.add(mNameAndImgModel);

        mNameAndImgModel = new NameAndImgModel();
        mNameAndImgModel.setName(getString(R.string.rfi_management));
        mNameAndImgModel.setImage(R.drawable.ic_inspection);
        qmsCategoryList.add(mNameAndImgModel);

        mNameAndImgModel = new NameAndImgModel();
        mNameAndImgModel.setName(getString(R.string.audite_qms));
        mNameAndImgModel.setImage(R.drawable.ic_audit);
        qmsCategoryList.add(mNameAndImgModel);

        mNameAndImgModel = new NameAndImgModel();
        mNameAndImgModel.setName(getString(R.string.itsm));
        mNameAndImgModel.setUniqe_name(getString(R.string.qms_itsm));
        mNameAndImgModel.setImage(R.drawable.ic_itsm);
        qmsCategoryList.add(mNameAndImgModel);


        //Full Kitting dashboard
        mNameAndImgModel = new NameAndImgModel();
        // Full kitting children: dashboard, AMR dashboard, mobilisation, demobilisation and ITSM.
        // The group's top label is amr_text.
        mNameAndImgModel.setName(getString(R.string.dashboard));
        mNameAndImgModel.setUniqe_name(getString(R.string.dashboard_fullkitting));
        mNameAndImgModel.setImage(R.drawable.ic_dashboard_pnm);
        fullkittingCategoryList.add(mNameAndImgModel);

        //Full Kitting AMR dashboard
        mNameAndImgModel = new NameAndImgModel();
        mNameAndImgModel.setName(getString(R.string.amr_dashboard));
        mNameAndImgModel.setImage(R.drawable.ic_amr);
        fullkittingCategoryList.add(mNameAndImgModel);

        //Full Kitting mobilisations
        mNameAndImgModel = new NameAndImgModel();
        mNameAndImgModel.setName(getString(R.string.mobilisation));
        mNameAndImgModel.setImage(R.drawable.ic_mobilisation);
        fullkittingCategoryList.add(mNameAndImgModel);

        //Full Kitting Demobilisations
        mNameAndImgModel = new NameAndImgModel();
        mNameAndImgModel.setName(getString(R.string.demobilisation));
        mNameAndImgModel.setImage(R.drawable.ic_demobilisation);
        fullkittingCategoryList.add(mNameAndImgModel);

        //Full Kitting category ITSM
        mNameAndImgModel = new NameAndImgModel();
        mNameAndImgModel.setName(getString(R.string.itsm));
        mNameAndImgModel.setUniqe_name(getString(R.string.fulkitting_itsm));
        mNameAndImgModel.setImage(R.drawable.ic_itsm);
        fullkittingCategoryList.add(mNameAndImgModel);

        setDrawerListViewAdapter();

    }



    /**
     * A new adapter replaces the old one on every menu rebuild, which onResume triggers on each
     * return to this screen.
     */
    private void setDrawerListViewAdapter() {
        adapter = new SlidingMenuAdapter(this, drawerModuleList);
        drawerListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * The close is posted to the main thread's queue instead of run inline, so it happens after
     * the menu callback that called it has returned.
     */
    private void closeDrawer() {
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                mDrawerLayout.closeDrawer(GravityCompat.START);
            }
        });
    }

    private void initListener() {

    }

    /**
     * Opens the drawer on the left edge; closing uses GravityCompat.START.
     */
    public void openDrawer() {
        mDrawerLayout.openDrawer(Gravity.LEFT);
    }

    /**
     * Every result is passed on to the fragment currently in main_sliding_container, so results of
     * requests started through this activity reach it. The container must hold a fragment at that
     * moment.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.e(TAG, "Activity onActivityResult " + requestCode + " " + resultCode);

        getSupportFragmentManager().findFragmentById(R.id.main_sliding_container).onActivityResult(requestCode, resultCode, data);

    }

    /**
     * Back first closes an open drawer, then pops the fragment back stack. Only at the root does
     * it need two presses within 2000 ms to leave. For example, a press at 0 s arms the flag and a
     * press at 1.5 s exits, while a press at 2.5 s arms the flag again. The first press shows no
     * message.
     */
    @Override
    public void onBackPressed() {
        if (mDrawerLayout.isDrawerOpen(GravityCompat.START)) {
            mDrawerLayout.closeDrawer(GravityCompat.START);
        } else if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            if (doubleBackToExitPressedOnce) {
                super.onBackPressed();
                return;
            }

            this.doubleBackToExitPressedOnce = true;
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    doubleBackToExitPressedOnce = false;
                }
            }, 2000);
        }
    }

    /**
     * Reports the active network's connected state at the moment of the call. A missing
     * connectivity service or no active network gives false.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm != null ? cm.getActiveNetworkInfo() : null;
        return ni != null && cm.getActiveNetworkInfo().isConnected();
    }



    /**
     * Downloads the full activity list for the current project with a POST to getActivityList,
     * under an "Updating.." dialog. With flag 1, the activity, history and subcontractor tables
     * are emptied first. Each activity becomes an ActivityData with seven days of quantities and
     * colors, edit details, subcontractors and a secondary status, and is appended to
     * activityDataList. FilterAndSaveTask then runs on the main thread. Every failure path offers
     * RETRY, which repeats the call with the same flag.
     */
    public void getActivityData(int flag) {
        CustomDialog customDialog = new CustomDialog(MainActivity.this);
        String stId;
        switch (status){
            case "Not Started" :
                stId = "1";
                break;
            case "Work in Progress" :
                stId = "2";
                break;
            case "Closed" :
                stId = "3";
                break;
            default:
                stId = "";
        }

        String URL = BASE_URL + "getActivityList";
        customDialog.showLoadingDialogWithMessage("Updating..");
        StringRequest request = new StringRequest(Request.Method.POST, URL,new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    customDialog.hideLoadingDialogWithMessage();
                    JSONObject data_object;
                    JSONArray data_array;
                    // Inside this callback, the local status shadows the status field.
                    data_object = new JSONObject(response);
                    String status = data_object.getString("status");
                    if (status.equalsIgnoreCase("success")) {

                        data_array = data_object.getJSONArray("data");

                        // flag 1 clears the three tables, so only rows from this reply remain.
                        // flag 0 leaves the tables as they are.
                        if (flag == 1) {
                            dataBase.activityDao().deleteAll();
                            dataBase.historyDao().deleteAll();
                            dataBase.subconDao().deleteAll();
                        }

                        for (int i = 0; i < data_array.length(); i++) {

                            data_object = data_array.getJSONObject(i);
                            // sno_id serves as both activity id and serial number, and it keys the
                            // history and subcontractor rows written below.
                            String id=data_object.getString("sno_id");
                            ActivityData data = new ActivityData();
                            data.setProjectId(projects.getProjectId());
                            data.setActivityDesc(data_object.getString("description"));
                            data.setStartDate(data_object.getString("startdate"));
                            data.setEndDate(data_object.getString("enddate"));
                            data.setProgramGroup(data_object.getString("sourcename"));
                            data.setTransName(data_object.getString("transname"));
                            data.setLeaderName(data_object.getString("empname"));
                            // optString supplies defaults for optional fields. The getString
                            // fields (description, startdate, enddate, sourcename, transname,
                            // empname, laggingPeriod, actionstatus, sno_id) must be present, or
                            // the whole reply ends in the retry snackbar.
                            data.setPlannedquantity(data_object.optString("planqty","0"));
                            String laggingPeriod = data_object.getString("laggingPeriod");
                            data.setLaggingPeriod(laggingPeriod);
                            String actualQty = data_object.optString("actualqty","0");
                            // A value that reads as the text "null" is stored as "0".
                            if(actualQty.equalsIgnoreCase("null"))
                                data.setActualquantity("0");
                            else
                                data.setActualquantity(actualQty);
                            data.setRemarks(data_object.optString("remarks",""));
                            String statusId = data_object.getString("actionstatus");
                            data.setStatusId(statusId);
                            // actionstatus "1" maps to Not Started and "2" to Work In Progress.
                            // Every other value, such as "3" or "7", becomes Closed.
                            if (statusId.equalsIgnoreCase("1")) {
                                data.setStatus("Not Started");
                            } else if (statusId.equalsIgnoreCase("2")) {
                                data.setStatus("Work In Progress");
                            } else {
                                data.setStatus("Closed");
                            }
                            data.setSerialNo(data_object.getString("sno_id"));
                            data.setActivityId(data_object.getString("sno_id"));
                            data.setFollowupId(data_object.optString("Fld_program_action_followup_id",""));
                            data.setRate(data_object.optString("rate","0"));

                            data.setMonthlyPlanQty(data_object.optString("monthlyPlanQty","0"));
                            data.setDailyPlanQty(data_object.optString("dailyPlanQty","0"));
                            data.setMonthlyExecuted(data_object.optString("monthlyExecuted","0"));
                            data.setPlanTillDate(data_object.optString("planTillDate","0"));
                            data.setUnit(data_object.optString("unit",""));
                            data.setWbsCode(data_object.optString("wbsCode",""));
                            data.setShift(data_object.optString("night_shift","0"));

                            //LAST UPDATED
                            ArrayList<String> updatedQtyList = new ArrayList<>();
                            ArrayList<String> colorList = new ArrayList<>();

                            // ProgramID from the row, "0" by default, becomes the project id on
                            // the history and subcontractor rows. The activity itself gets the
                            // chosen project's id.
                            String projectId = data_object.optString("ProgramID","0");
                            JSONObject dayWiseUpdates = data_object.optJSONObject("lastUpdatedQty");

                            //List of history dates
                            if(dayWiseUpdates != null){
                                // The display list puts days_7 at index 0 and days_1 at index 6.
                                updatedQtyList.add(0,dayWiseUpdates.optString("days_7", "0"));
                                updatedQtyList.add(1,dayWiseUpdates.optString("days_6", "0"));
                                updatedQtyList.add(2,dayWiseUpdates.optString("days_5", "0"));
                                updatedQtyList.add(3,dayWiseUpdates.optString("days_4", "0"));
                                updatedQtyList.add(4,dayWiseUpdates.optString("days_3", "0"));
                                updatedQtyList.add(5,dayWiseUpdates.optString("days_2", "0"));
                                updatedQtyList.add(6,dayWiseUpdates.optString("days_1", "0"));

                                List<DaysHistory> historyList = new ArrayList<>();

                                // Earlier history for this activity and project is removed first,
                                // so refetches do not pile up rows.
                                dataBase.historyDao().deleteAll(projects.getProjectId(), id);

                                // Rows are stored from days_1 to days_7, the reverse of the
                                // display list. getCompleteData walks them backwards, which
                                // rebuilds days_7-first order when the database returns them in
                                // insertion order.
                                for (int j = 0;j<7;j++){
                                    DaysHistory historyObj = new DaysHistory();
                                    historyObj.setActivityId(id);
                                    String key = "days_" + (j+1);
                                    historyObj.setDayName(String.valueOf(j+1));
                                    historyObj.setQty(dayWiseUpdates.optString(key, "0"));
                                    // A missing color falls back to "000000".
                                    historyObj.setColor(dayWiseUpdates.optString(key + "_color", "000000"));
                                    historyObj.setProjectId(projectId);
                                    historyList.add(historyObj);
                                }

                                dataBase.historyDao().insertHistory(historyList);
                            }
                            data.setLastUpdated(updatedQtyList);

                            // Without lastUpdatedQty, both the quantity and color lists stay empty
                            // and no history rows are written.
                            if(dayWiseUpdates!=null){
                                //List of last updated days color
                                colorList.add(0,dayWiseUpdates.optString("days_7_color", "000000"));
                                colorList.add(1,dayWiseUpdates.optString("days_6_color", "000000"));
                                colorList.add(2,dayWiseUpdates.optString("days_5_color", "000000"));
                                colorList.add(3,dayWiseUpdates.optString("days_4_color", "000000"));
                                colorList.add(4,dayWiseUpdates.optString("days_3_color", "000000"));
                                colorList.add(5,dayWiseUpdates.optString("days_2_color", "000000"));
                                colorList.add(6,dayWiseUpdates.optString("days_1_color", "000000"));
                            }
                            data.setColorList(colorList);
                            //LAST UPDATE EDIT DETAILS
                            JSONObject lastupdate = data_object.optJSONObject("lastUpdate");
                            // Edit values are copied only when canEdit is "Yes" in any letter
                            // case. Otherwise the activity keeps just the canEdit text, which is
                            // empty when lastUpdate has no such key.
                            if(lastupdate != null){
                                String canEdit = lastupdate.optString("canEdit","");
                                data.setCanEdit(canEdit);
                                if(canEdit.equalsIgnoreCase("Yes")){
                                    data.setEdit_actual(lastupdate.optString("actualqty",""));
                                    data.setEdit_labourManHrs(lastupdate.optString("labourManHrs",""));
                                    data.setEdit_labourCount(lastupdate.optString("labourCount",""));
                                    data.setEdit_delay(lastupdate.optString("delayReason",""));
                                }
                            }

                            //FETCH SUBCONTRACTOR
                            ArrayList<Subcontractor> subcontractorList = new ArrayList<>();
                            // subConObj is required: if it is absent, getJSONObject throws and the
                            // whole reply ends in the retry snackbar. Its subConArray is optional.
                            JSONObject subConObject = data_object.getJSONObject("subConObj");
                            JSONArray subconArray = subConObject.optJSONArray("subConArray");
                            if(subconArray != null && subconArray.length()>0){
                                for(int k = 0; k<subconArray.length();k++){
                                    JSONObject subObject = subconArray.getJSONObject(k);
                                    Subcontractor subcontractor = new Subcontractor();
                                    subcontractor.setName(subObject.optString("name",""));
                                    subcontractor.setLabourCount(subObject.optString("count",""));
                                    subcontractor.setManHours(subObject.optString("hrs",""));
                                    subcontractor.setRemarks(subObject.optString("remarks",""));
                                    subcontractor.setQty(subObject.optString("qty",""));
                                    subcontractor.setType(subObject.optString("type",""));
                                    subcontractor.setId("0");
                                    subcontractor.setActivityId(id);
                                    subcontractor.setProjectId(projectId);
                                    subcontractorList.add(subcontractor);
                                }
                                // Rows are inserted only when at least one subcontractor was read.
                                // Otherwise the activity's subcontractor list is not set and the
                                // count below is "0".
                                if (subcontractorList.size()>0){
                                    dataBase.subconDao().insertSubcon(subcontractorList);
                                    data.setSubcontractorList(subcontractorList);
                                }
                            }
                            data.setNoSubcontractors(String.valueOf(subcontractorList.size()));
                            // Location, element, tower, layout, milestone and lost man hours come
                            // from subConObj, not from the activity row. optString gives an empty
                            // string when a key is absent.
                            data.setMilstoneStatus(subConObject.optString("milstoneStatus"));
                            data.setLocation_Name(subConObject.optString("location_Name"));
                            data.setElement_Name(subConObject.optString("element_Name"));
                            data.setElementId(subConObject.optString("element_id"));
                            data.setTowerId(subConObject.optString("tower_id"));
                            data.setLayoutId(subConObject.optString("layout_id"));
                            data.setFld_manhours_lost(subConObject.optString("fld_manhours_lost"));

                            String enddate=data_object.getString("enddate");
                            // The English locale lets the month abbreviations in the server dates
                            // parse whatever the device language is.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                            Calendar cal = Calendar.getInstance();
                            Date date = new Date();
                            // Formatting now and parsing it back drops the time, so date3 is today
                            // at midnight and the comparisons below work in whole days.
                            Date date3 = simpleDateFormat.parse(simpleDateFormat.format(cal.getTime()));
                            Date date2 = simpleDateFormat.parse(enddate);
                            cal.setTime(date2);
                            // The lag limit is the end date plus laggingPeriod days. An end date
                            // on day 10 with laggingPeriod "5" gives a limit on day 15. A
                            // laggingPeriod that is not an integer throws NumberFormatException,
                            // which ends in the retry snackbar.
                            cal.add(Calendar.DATE,Integer.parseInt(laggingPeriod));
                            Date date1 = cal.getTime();
                            // Secondary status compares today with the end date and the lag limit.
                            // Example: end day 20, laggingPeriod "3", limit day 23. Not started:
                            // after day 20 gives "not started delayed", otherwise "not started".
                            // In progress: before day 20 "on track", days 21 and 22 "lagging",
                            // after day 23 "delayed"; on exactly day 20 or day 23 no branch
                            // matches and nothing is set. Closed ("3") always gives "on track",
                            // and other status ids get none.
                            if(date3.after(date2) && statusId.equalsIgnoreCase("1")){
                                data.setSecondaryStatus("not started delayed");
                            }
                            if(!date3.after(date2) && statusId.equalsIgnoreCase("1")){
                                data.setSecondaryStatus("not started");
                            }
                            if(date3.before(date2) && statusId.equalsIgnoreCase("2")){
                                data.setSecondaryStatus("on track");
                            }
                            if(date3.after(date2) && date3.before(date1) && statusId.equalsIgnoreCase("2")){
                                data.setSecondaryStatus("lagging");
                            }
                            if(date3.after(date1) && statusId.equalsIgnoreCase("2")){
                                data.setSecondaryStatus("delayed");
                            }
                            if(statusId.equalsIgnoreCase("3")){
                                data.setSecondaryStatus("on track");
                            }
                            activityDataList.add(data);
                        }
                    } else {
                        // A non-success status ends with an indefinite "No activity found!"
                        // snackbar and returns before FilterAndSaveTask and the success message.
                        if (customDialog != null) {
                            customDialog.hideLoadingDialogWithMessage();
                        }
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_INDEFINITE);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        }
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getActivityData(flag);
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackbar.show();
                        return;
                    }
                    // Closes the shared loadingDialog along with this call's own dialog.
                    if (customDialog != null) {
                        customDialog.hideLoadingDialogWithMessage();
                        dismissDialog.dismissProgressDialog(loadingDialog);
                    }
                    // FilterAndSaveTask is posted rather than run inline, so it runs on the main
                    // thread after this callback returns, with activityDataList already complete.
                    new Handler().post(new FilterAndSaveTask(MainActivity.this));
                    msg = "Data updated sucessfully.";
                    Snackbar snackbar = Snackbar.make(baseLayout, msg, Snackbar.LENGTH_SHORT);
                    if (!snackbar.isShown()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.green500));
                        }
                        snackbar.show();
                    }
                } catch (JSONException | ParseException | NumberFormatException e) {
                    // Malformed JSON or an unparseable end date also lands here. The dialog closes
                    // and an indefinite RETRY snackbar repeats the call with the same flag.
                    if (customDialog != null) {
                        customDialog.hideLoadingDialogWithMessage();
                    }
                    Snackbar snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_INDEFINITE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    }
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getActivityData(flag);
                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                    snackbar.show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (customDialog != null) {
                    customDialog.hideLoadingDialogWithMessage();
                }

                // Network errors get the same indefinite RETRY snackbar with a different message.
                Snackbar snackbar = Snackbar.make(baseLayout, R.string.network_error_text, Snackbar.LENGTH_INDEFINITE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                }
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getActivityData(flag);
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Every request asks for programStatusId "1" with limit and offset 0 and empty
                // name and WBS filters. status is the empty string for both flag values.
                HashMap<String, String> map = new HashMap<>();
                map.put("programStatusId","1");
                map.put("programId",projects.getProjectId());
                map.put("empId",user.getEmployee_id());
                map.put("limit", String.valueOf(0));
                map.put("offset", String.valueOf(0));
                map.put("activityName", "");
                map.put("wbsLeve11", "");
                map.put("wbsLevel2", "");
                if (flag == 0)
                    map.put("status", "");
                else
                    map.put("status", "");
                System.out.println("params:::" + map);
                return map;
            }
        };
        // A 180-second timeout with Volley's default of one retry means a slow list may be
        // requested a second time.
        request.setRetryPolicy(new DefaultRetryPolicy(180000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(request);
        requestQueue.getCache().clear();
    }

    /**
     * Seeds both filter lists with "ALL" and passes them to webservice.getGroupData.
     */
    public void filterData() {
        groupList = new ArrayList<>();
        translist = new ArrayList<>();
        groupList.add("ALL");
        translist = new ArrayList<>();
        translist.add("ALL");
        webservice.getGroupData(groupList, translist);
    }

    /**
     * Uploads pending vendor resource entries for the current project in two batches: the "other"
     * vendors first, then the "last" vendors. Each non-empty batch becomes one
     * SaveResourceLabourActuals POST through getOfflineData.
     */
    private void submitDataResource(){
        ArrayList<SelectedVendor> other_and_presented_vendors_list = new ArrayList<>();
        other_and_presented_vendors_list = (ArrayList<SelectedVendor>) dataBase.updateVendorDao().getOtherVendors(projects.getProjectId());
        getOfflineData(other_and_presented_vendors_list);
        ArrayList<SelectedVendor> selected_vendors_list = new ArrayList<>();
        selected_vendors_list = (ArrayList<SelectedVendor>) dataBase.updateVendorDao().getLastVendors(projects.getProjectId());
        getOfflineData(selected_vendors_list);
    }

    /**
     * Acts only while isConnected is true. It counts pending vendor resources and pending activity
     * updates and shows an indefinite snackbar whose SYNC NOW action uploads what is pending. It
     * then checks the EHS and plant and machinery offline tables and shows a red reminder if any
     * hold rows. Snackbars show one at a time, so a reminder shown later takes the place of the
     * sync snackbar.
     */
    private void checkData() {
        if (isConnected) {
            // Any earlier sync snackbar is closed before a new one may be made.
            if(snackbar != null)
                snackbar.dismiss();
            ArrayList<SelectedVendor> updated_vendor_list = new ArrayList<>();
            updated_vendor_list = (ArrayList<SelectedVendor>) dataBase.updateVendorDao().getVendors(projects.getProjectId());
            activityUpdateCount = dataBase.updateActivityDao().getUpdatesNos(projects.getProjectId(), user.getEmployee_id());
            if(updated_vendor_list.size() > 0){
                // number of distinct resources with pending updates
                no = (int) updated_vendor_list.stream().map(SelectedVendor::getLast_update_res).distinct().count();
            }
            // An empty list resets the count; a non-empty list was counted above.
            if (updated_vendor_list.size() == 0) {
                no = 0;
            }
            // With both kinds pending, SYNC NOW uploads resources at once and, 5000 ms later,
            // starts the activity upload chain and reloads activities from the database.
            if (no > 0 && activityUpdateCount > 0) {
                snackbar = Snackbar.make(baseLayout, "You have pending data in Resource: " + no + "\n" + "You have pending data in Actvity: " + activityUpdateCount, Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction("SYNC NOW", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitDataResource();
                        final android.os.Handler handler = new android.os.Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                submitDataActivity();
                                getDataFromDB();
                            }
                        }, 5000);
                    }
                });
                snackbar.show();
            } else if (no > 0) {
                // With only resources pending, the tap uploads them and then fetches the resource
                // budget again with getResource.
                snackbar = Snackbar.make(baseLayout, "You have pending data in Resource: " + no, Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction("SYNC NOW", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitDataResource();
                        getResource();
                    }
                });
                snackbar.show();
            } else if (activityUpdateCount > 0) {
                // With only activities pending, the tap starts the upload chain, while activities
                // are loaded from the database right away whether or not the tap happens.
                snackbar = Snackbar.make(baseLayout, "You have pending data in activity: " + activityUpdateCount, Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction("SYNC NOW", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitDataActivity();
                    }
                });
                snackbar.show();
                getDataFromDB();
            } else {
                // With nothing pending in either, activities are just loaded from the database.
                getDataFromDB();
            }
            List<TotalData> observation = new ArrayList<>();
            List<IncidentCreationModel> incidentCreate = new ArrayList<>();
            List<InspectionCreationModel> inspectionCreationModels = new ArrayList<>();
            List<ScoutCreationModel> scoutCreationModels = new ArrayList<>();
            List<DsrCreateModel> dsrCreateModels = new ArrayList<>();
            List<ScoutCreateModel> scoutCreateModel2 = new ArrayList<>();
            List<TotalPermitData> permitData = new ArrayList<>();
            // Each list defaults to empty. The permit list is replaced only when the query returns
            // non-null; the other lists are replaced whenever their DAO exists.
            if (dataBase.observationDao().getfullDataPermit() != null) {
                permitData = dataBase.observationDao().getfullDataPermit();
            }
            if (dataBase.observationDao() != null) {
                observation = dataBase.observationDao().getfullData();
            }
            if (dataBase.incidentDAO() != null) {
                incidentCreate = dataBase.incidentDAO().getIncidentCreate();
            }

            if (dataBase.scoutDao() != null) {
                scoutCreationModels = dataBase.scoutDao().getScoutCreationModel();
                scoutCreateModel2 = dataBase.scoutDao().getScoutCreationModel2();
            }
            if (dataBase.dsrDao() != null) {
                dsrCreateModels = dataBase.dsrDao().getDsrCreate();
            }

            if (dataBase.inspectionDao() != null) {
                inspectionCreationModels = dataBase.inspectionDao().getInspectionCreationModelList();
            }
            Log.e(TAG, "observ123=" + observation.size() + ",incid=" + incidentCreate.size() + ",inspec=" +
                    inspectionCreationModels.size() + ",scout=" + scoutCreationModels.size() + ",scout2=" + scoutCreateModel2.size() + ",permit=" + permitData.size());
            // Any unsent row of the seven EHS kinds, DSR included, shows a red indefinite reminder
            // pointing to Send Offline Data.
            if (observation.size() > 0 || incidentCreate.size() > 0 || inspectionCreationModels.size() > 0 || scoutCreationModels.size() > 0 || permitData.size() > 0 || scoutCreateModel2.size() > 0 || dsrCreateModels.size() > 0) {
                Log.e(TAG, "observ12345=" + observation.size() + ",incid=" + incidentCreate.size() + ",inspec=" +
                        inspectionCreationModels.size() + ",scout=" + scoutCreationModels.size() + ",scout2=" + scoutCreateModel2.size() + ",permit=" + permitData.size());
                snackbar = Snackbar.make(baseLayout, "You have pending updates to sync. Click on Send Offline Data.!", Snackbar.LENGTH_INDEFINITE);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                snackbar.show();
            }


            List<MaintenanceCreateModel> maintenanceCreateList = new ArrayList<>();
            List<FuelRequisitionCreateModel> fuelRequisitionList = new ArrayList<>();
            List<DailyLogCreateModel> dailyLogCreateList = new ArrayList<>();
            if (dataBase.maintenanceDao().getMaintenanceCreate() != null) {
                maintenanceCreateList = dataBase.maintenanceDao().getMaintenanceCreate();
            }
            if (dataBase.fuelRequisitionDao().getFuelRequisitionCreated() != null) {
                fuelRequisitionList = dataBase.fuelRequisitionDao().getFuelRequisitionCreated();
            }
            if (dataBase.dailyLogDao().getDailyLogCreate() != null) {
                dailyLogCreateList = dataBase.dailyLogDao().getDailyLogCreate();
            }
            // Unsent maintenance, fuel requisition or daily log rows show a similar red reminder,
            // which takes the place of any snackbar shown above.
            if (maintenanceCreateList.size() > 0 || fuelRequisitionList.size() > 0 || dailyLogCreateList.size() > 0) {
                snackbar = Snackbar.make(baseLayout, "You have pending updated to sync. Click on Save Offline.!", Snackbar.LENGTH_INDEFINITE);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                snackbar.show();

            }
        }
    }
    /**
     * Fetches labour resource figures for the current project with a GET to CreateResourceLabour,
     * passing today's date as day-month-year. A non-empty reply replaces this project and user's
     * rows in the resource budget table, and failures show a snackbar. The dialog text depends on
     * clicked_offline.
     */
    private void getResource() {
        CustomDialog customDialog = new CustomDialog(MainActivity.this);
        if (clicked_offline) {
            customDialog.showLoadingDialogWithMessage("Saving Reosurce Offline..");
        } else {
            customDialog.showLoadingDialogWithMessage("Updating Resource..");
        }

        resourceList = new ArrayList<>();
        Date date = new Date();
        SimpleDateFormat form = new SimpleDateFormat("dd-MM-yyyy");
        String Date_time = form.format(date);

        String RESOURCE_URL = BASE_URL + "CreateResourceLabour?programid=" + projects.getProjectId() + "&date=" + Date_time;
        StringRequest request = new StringRequest(RESOURCE_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    resourceList.clear();
                    System.out.println("RESOURCE_URL:::" + RESOURCE_URL);
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("CreateResourceLabour");
                        JSONObject jsonObject1 = jsonArray.optJSONObject(0);
                        jsonObject1.optString("uploadDate", "15-July-2020");
                        JSONObject object;
                        // resourceId, budget, year, monthlyPlan and resourceName are required; a
                        // missing one throws into the catch and nothing is written.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            object = jsonArray.getJSONObject(i);
                            com.nortavex.offlineModule.Resource resource = new com.nortavex.offlineModule.Resource();
                            resource.setId(object.getString("resourceId"));
                            resource.setTotalBudget(object.getString("budget"));
                            resource.setYear(object.getString("year"));
                            resource.setPlanQty(object.getString("monthlyPlan"));
                            resource.setActualQty(object.optString("monthActual", "0"));
                            resource.setName(object.getString("resourceName"));
                            resource.setAvgActual(object.optString("average", ""));
                            resource.setLastUpdate(object.optString("lastUpdate",""));
                            resource.setUserId(user.getUserId());
                            resource.setProjectId(projects.getProjectId());
                            resourceList.add(resource);
                        }
                        customDialog.hideLoadingDialogWithMessage();
                        System.out.println("resourceList.size():::: " + resourceList.size());
                        if (resourceList.size() > 0) {
                            // clicked_offline is reset only after a non-empty list, so an empty or
                            // failed fetch keeps the saving message for the next call.
                            clicked_offline = false;
                            // The delete and insert are posted to the main thread. Once the
                            // runnable runs, the table holds exactly the fetched rows for this
                            // project and user.
                            new Handler().post(new Runnable() {
                                @Override
                                public void run() {
                                    dataBase.resourceBudgetDao().deleteAll(projects.getProjectId(), user.getUserId());
                                    dataBase.resourceBudgetDao().insertAllResource(resourceList);
                                }
                            });
                            // The posted replace has not run when this logs, so the log shows the
                            // rows from before it.
                            Log.d("datatest", "dataoff:" + dataBase.resourceBudgetDao().getallResourceBudgetData());
                        }
                    }
                    // Also reached on a non-success status, which otherwise shows nothing to the
                    // user.
                    customDialog.hideLoadingDialogWithMessage();
                } catch (Exception e) {
                    e.printStackTrace();
                    customDialog.hideLoadingDialogWithMessage();
                    snackbar = Snackbar.make(baseLayout, "An Error Occurred!", Snackbar.LENGTH_LONG);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getApplicationContext().getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                customDialog.hideLoadingDialogWithMessage();
                Log.e("VolleyError:", error.toString());
                snackbar = Snackbar.make(baseLayout, "Error connecting with the server!", Snackbar.LENGTH_LONG);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getApplicationContext().getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        });
        request.setRetryPolicy(new DefaultRetryPolicy(180000,DefaultRetryPolicy.DEFAULT_MAX_RETRIES,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(request);
        requestQueue.getCache().clear();
    }
    /**
     * Loads the current project's activities from the database, filtered by a status id derived
     * from the status field, then fills in their subcontractors and history. Because status is
     * fixed at "DPR", the id passed is the empty string.
     */
    public void getDataFromDB() {
        String stId;
        switch (status){
            case "Not Started" :
                stId = "1";
                break;
            case "Work in Progress" :
                stId = "2";
                break;
            case "Closed" :
                stId = "3";
                break;
            default:
                stId = "";
        }
        activityDataList = dataBase.activityDao().getActivityByProject(projects.getProjectId(), stId);
        getCompleteData(activityDataList);
    }

    /**
     * For each activity, attaches its stored subcontractors and rebuilds the last-updated quantity
     * and color lists from its history rows, reading them from last to first.
     */
    private void getCompleteData(List<ActivityData> activityList){
        for (int i = 0; i<activityList.size();i++){
            ActivityData data = activityList.get(i);

            String activityId = data.getActivityId();
            String projectId = data.getProjectId();

            //fetch subcontractor data
            data.setSubcontractorList(dataBase.subconDao().getSubcontractors(activityId,projectId));

            //Set History for each data
            List<DaysHistory> history = dataBase.historyDao().getHistory(activityId,projectId);
            List<String> updatedQty = new ArrayList<>();
            ArrayList<String> colors = new ArrayList<>();
            for (int k = history.size()-1; k >= 0 ;k--){
                DaysHistory eachDay = history.get(k);
                updatedQty.add(eachDay.getQty());
                colors.add(eachDay.getColor());
            }
            data.setLastUpdated(updatedQty);
            data.setColorList(colors);
        }
    }


    /**
     * Uploads the first pending activity update with a POST to UpdateActivity. On a "success"
     * reply it deletes that update and its subcontractor rows, marks the activity, and calls
     * itself for the next update; after the last one it refreshes with getActivityData(1). For
     * example, three pending updates give three POSTs one after another, then one full refresh.
     * Any failure stops the chain and leaves the current update stored for the next SYNC NOW.
     */
    public void submitDataActivity() {
        // The shared dialog is switched to the upload layout and made non-cancelable, and these
        // changes persist for its later uses.
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.uploading_activity_dialog);
        loadingDialog.show();
        String url = BASE_URL + "UpdateActivity";
        updatedList = new ArrayList<>();
        final String id = projects.getProjectId();
        final String empId = user.getEmployee_id();

        // The list is reloaded from the database on every call, so the row deleted after the
        // previous success is no longer first.
        updatedList = dataBase.updateActivityDao().getCount();
        if(updatedList.size()>0) {

            UpdateActivityModel activity = updatedList.get(0);
            String activityId = activity.getActivityId();
            int deleteid = activity.getId();

            // Subcontractor rows belong to the update row's numeric id, passed as a string, not to
            // the activity id.
            final List<UpdateSubConModel> subconList = dataBase.updateSubconDao().getSubConByActivityId(String.valueOf(deleteid));
            final String subConObj = getSubConJSONFromDB(subconList, activity);

            // A null JSON string from getSubConJSONFromDB means nothing is sent and the dialog is
            // simply closed.
            if (subConObj != null) {
                //ACTUAL
                final String actual = activity.getActualQty();

                //Remark
                final String remarks = activity.getRemarks();

                //labour Count
                final String labCount = activity.getLabourCount();

                //manHrs
                final String manHrs = activity.getManHours();

                final String porjectId = activity.getProjectId();

                final String empID = activity.getEmpId();

                final String TB_ActivityId = activity.getActivityId();

                final String creation_date = activity.getCreationDate();
                final String delay = activity.getDelay();
                final String image_string = activity.getImageTxt();

                final String actionStatus = activity.getStatusId();

                // Tower, layout, back date and night shift come from the stored update row and are
                // sent as towerId, layoutId, backDateEntry and nightShift.
                final String tower_id = activity.getTowerId();
                final String layout_id = activity.getLayoutId();
                final String back_date_entry = activity.getBackDate();
                String shift = activity.getNightShift();
                StringRequest request;

                request = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {

                    @Override
                    public void onResponse(String response) {
                        try {
                            JSONObject jsonObject;
                            jsonObject = new JSONObject(response);
                            if (jsonObject.getString("status").equalsIgnoreCase("success")) {

                                // The update and its subcontractor rows are deleted, and the
                                // activity is marked, before the next call reads the table again.
                                dataBase.updateActivityDao().deleteUpdate(updatedList.get(0).getId());
                                dataBase.activityDao().updateStatus(TB_ActivityId, id);
                                dataBase.updateSubconDao().deleteFromDb(updatedList.get(0).getId());
                                Log.d("size final subcon", String.valueOf(subconList.size()));
                                updatedList.remove(0);
                                if(updatedList.size() > 0){
                                    submitDataActivity();
                                }else {
                                    getActivityData(1);
                                }
                                snackbar = Snackbar.make(baseLayout, "Successfully updated Activity", Snackbar.LENGTH_SHORT);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar.getView().setBackgroundColor(getApplicationContext().getColor(R.color.workInProgress));
                                }
                                snackbar.show();
                            } else {
                                // A non-success status keeps the update row, so it is sent again
                                // on the next sync, and the chain stops here.
                                snackbar = Snackbar.make(baseLayout, "Activity not Updated", Snackbar.LENGTH_SHORT);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar.getView().setBackgroundColor(getApplicationContext().getColor(R.color.NotStarted));
                                }
                                snackbar.show();
                            }
                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getApplicationContext().getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                            e.printStackTrace();
                        }
                    }
                }, error -> {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Log.e("VolleyError", error.toString());
                    snackbar = Snackbar.make(baseLayout, R.string.network_error_text, Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getApplicationContext().getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }) {
                    @Override
                    protected Map<String, String> getParams() throws AuthFailureError {

                        Map<String, String> params = new HashMap<>();
                        // These are the upload's form fields. subConObj is the JSON string from
                        // getSubConJSONFromDB; its manhrsLost and the manHrs field carry the same
                        // stored man hours.
                        params.put("programid", porjectId);
                        params.put("sno", TB_ActivityId);
                        params.put("remarks", remarks);
                        params.put("actualqty", actual);
                        params.put("actionstatus", actionStatus);
                        params.put("labour", labCount);
                        params.put("manHrs", manHrs);
                        params.put("empId", empID);
                        params.put("imagetext", image_string);
                        params.put("delay", delay);
                        params.put("subConObj", subConObj);

                        params.put("towerId", tower_id);
                        params.put("layoutId", layout_id);
                        params.put("creationDate", creation_date);
                        params.put("backDateEntry", back_date_entry);
                        params.put("nightShift", shift);
                        System.out.println("Update PARAMS0:::::::" + params.toString());
                        return params;
                    }
                };

                request.setShouldCache(false);
                // An 18-second timeout with no retries means a slow or failed upload is not resent
                // automatically, and the row stays for the next sync.
                request.setRetryPolicy(new DefaultRetryPolicy(18000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

                RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
                queue.add(request);
                queue.getCache().clear();
            }
        }
        // This runs right after the request is queued, not when it finishes, so the dialog closes
        // before the server answers. Each chained call opens and closes it the same way.
        dismissDialog.dismissProgressDialog(loadingDialog);
    }

    /**
     * Performs the same two-batch vendor upload as submitDataResource, other vendors first and
     * then last vendors.
     */
    private void submitData(){
        ArrayList<SelectedVendor> other_and_presented_vendors_list = new ArrayList<>();
        other_and_presented_vendors_list = (ArrayList<SelectedVendor>) dataBase.updateVendorDao().getOtherVendors(projects.getProjectId());
        getOfflineData(other_and_presented_vendors_list);
        ArrayList<SelectedVendor> selected_vendors_list = new ArrayList<>();
        selected_vendors_list = (ArrayList<SelectedVendor>) dataBase.updateVendorDao().getLastVendors(projects.getProjectId());
        getOfflineData(selected_vendors_list);
    }

    /**
     * Turns one batch of pending vendor rows into a SaveResourceLabourActuals upload; an empty
     * batch does nothing. The header (pId, date, remarks, userId) comes from the first row only,
     * and each row adds one vendor entry with its resource, plan and actual. Before sending, the
     * project's stored vendor update rows are replaced with copies of this batch.
     */
    public void getOfflineData(ArrayList<SelectedVendor> maindataJsonList){
        if(maindataJsonList.size()>0){
            // Rows whose project, date or remarks differ from the first row's are still sent under
            // the first row's values.
            JSONObject mainJsonobject = new JSONObject();
            try {
                //put programID
                mainJsonobject.put("pId",maindataJsonList.get(0).getProjectId());
                //put date
                mainJsonobject.put("date", maindataJsonList.get(0).getDate());
                //put remarks
                mainJsonobject.put("remarks",maindataJsonList.get(0).getRemark());
                //put userId
                mainJsonobject.put("userId",maindataJsonList.get(0).getUid());
            } catch (JSONException e) {
                e.printStackTrace();
            }

            JSONArray actualArray = new JSONArray();

            //put json in actualArray
            for (int i = 0; i<maindataJsonList.size();i++) try {
                // Each item has its own try, so a JSONException drops only that item from
                // actualDetails.
                JSONObject j1 = new JSONObject();
                j1.put("vendorId", maindataJsonList.get(i).getVendorId());
                j1.put("resourceId", maindataJsonList.get(i).getResourceId());
                j1.put("resourceName", maindataJsonList.get(i).getResourceName());
                j1.put("plan", maindataJsonList.get(i).getRes_plan());
                j1.put("actual", maindataJsonList.get(i).getActual());



                actualArray.put(j1);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            ArrayList<SelectedVendor2> selectedVendor2List = new ArrayList<>();
            for (int j = 0;j<maindataJsonList.size();j++){
                SelectedVendor2 vendor2 = new SelectedVendor2();
                vendor2.setDate(maindataJsonList.get(j).getDate());
                vendor2.setRemark(maindataJsonList.get(j).getRemark());
                // The copies take the current user's id, not the row's own uid.
                vendor2.setUid(user.getUserId());
                vendor2.setVendorName(maindataJsonList.get(j).getVendorName());
                vendor2.setResourceId(maindataJsonList.get(j).getResourceId());
                vendor2.setVendorId(maindataJsonList.get(j).getVendorId());
                vendor2.setRes_plan(maindataJsonList.get(j).getRes_plan());
                vendor2.setProjectId(maindataJsonList.get(j).getProjectId());
                vendor2.setResourceName(maindataJsonList.get(j).getResourceName());
                vendor2.setActual(maindataJsonList.get(j).getActual());
                selectedVendor2List.add(vendor2);
            }
            // The project's stored vendor updates are replaced before the server has answered.
            dataBase.updateVendorDao().deletebyId(projects.getProjectId());
            dataBase.updateVendorDao().insertVendorUpdate(selectedVendor2List);

            hitApi(mainJsonobject, actualArray, maindataJsonList);
        }
    }

    /**
     * Deletes each vendor in the batch from the stored updates for the current project, one delete
     * per vendorId. hitApi calls it after a successful upload.
     */
    public void delteVender(ArrayList<SelectedVendor> maindataJsonList){

        if (maindataJsonList.size()>0){
            for(int i= 0;i<maindataJsonList.size();i++){
                dataBase.updateVendorDao().delete(projects.getProjectId(),maindataJsonList.get(i).getVendorId());
            }
        }
    }

    /**
     * POSTs the header and the vendor array as two JSON-string form fields, mainData and
     * actualDetails. On "success" the batch's vendors are deleted locally. Any other status is
     * shown as its raw text and the rows stay. Timeout is 18 seconds with no retries.
     */
    public void hitApi(JSONObject mainJsonobject, JSONArray actualArray, ArrayList<SelectedVendor> maindataJsonList) {
        String url1 = BASE_URL + "SaveResourceLabourActuals";
        StringRequest request = new StringRequest(Request.Method.POST, url1,new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    JSONObject jsonObject = new JSONObject(response);
                    if (jsonObject.getString("status").equalsIgnoreCase("success")){

                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar=Snackbar.make(baseLayout,"Actuals Created!",Snackbar.LENGTH_SHORT);
                        delteVender(maindataJsonList);
                        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M)
                            snackbar.getView().setBackgroundColor(getApplicationContext().getColor(R.color.workInProgress));
                        snackbar.show();
                    }else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar=Snackbar.make(baseLayout,jsonObject.getString("status"),Snackbar.LENGTH_LONG);
                        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M){
                            snackbar.getView().setBackgroundColor(getApplicationContext().getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }
                }catch (Exception e){
                    e.printStackTrace();

                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar=Snackbar.make(baseLayout,"Error occurred in fetching Data!",Snackbar.LENGTH_LONG);
                    if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M)
                        snackbar.getView().setBackgroundColor(getApplicationContext().getColor(R.color.NotStarted));
                    snackbar.show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError",error.toString());
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar=Snackbar.make(baseLayout,"Could not connect to the Server!",Snackbar.LENGTH_LONG);
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.M)
                    snackbar.getView().setBackgroundColor(getApplicationContext().getColor(R.color.NotStarted));
                snackbar.show();
            }
        }){
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> map = new HashMap<>();
                // String.valueOf gives the compact JSON text of each object.
                map.put("mainData",String.valueOf(mainJsonobject));
                map.put("actualDetails",String.valueOf(actualArray));
                System.out.println("RES_PARAMS:"+map);
                return map;
            }
        };
        request. setShouldCache(false);
        request.setRetryPolicy(new DefaultRetryPolicy(18000,0,DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        queue.add(request);
        queue.getCache().clear();
    }

    /**
     * Builds the subConObj string sent with an activity update. Location, element, tower, layout
     * and milestone status come from the update row, manhrsLost comes from its man hours, and each
     * subcontractor adds a subConArray entry with qty, count, hrs, remarks, name and type. An
     * empty subcontractor list gives an empty array, and any exception gives null, which stops the
     * upload.
     */
    private String getSubConJSONFromDB(List<UpdateSubConModel> subcontractorList, UpdateActivityModel model){
        JSONObject subJsonobject = new JSONObject();
        try {
            subJsonobject.put("location", model.getLocationId());
            subJsonobject.put("element",  model.getElementId());
            subJsonobject.put("towerId", model.getTowerId());
            subJsonobject.put("layoutId", model.getLayoutId());
            subJsonobject.put("milstoneStatus", model.getMilestoneStatus());
            subJsonobject.put("manhrsLost", model.getManHours());
            JSONArray tempArr1 = new JSONArray();
            for(int i=0;i<subcontractorList.size();i++){
                JSONObject j1 = new JSONObject();
                UpdateSubConModel model1 = subcontractorList.get(i);
                j1.put("qty", model1.getQty());
                j1.put("count", model1.getLabourCount());
                j1.put("hrs", model1.getHrs());
                j1.put("remarks", model1.getRemarks());
                j1.put("name", model1.getName());
                j1.put("type",model1.getType());
                tempArr1.put(j1);
            }
            if(tempArr1.length() == subcontractorList.size()){
                subJsonobject.put("subConArray", tempArr1);
            }else {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return subJsonobject.toString();
    }

    /**
     * Stops DroidNet callbacks into this activity once it is destroyed, pairing with the
     * registration in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mDroidNet.removeInternetConnectivityChangeListener(this);
    }

    /**
     * Keeps isConnected current and re-runs checkData() on each connect while a project and user
     * are chosen. Since first_time is never true, every connect event qualifies.
     */
    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {
        this.isConnected = isConnected;
        if (isConnected && !first_time && projects != null && user != null) {
            checkData();
        }
        first_time = false;
    }

    /**
     * Switches to another project. It stores the project and user, passes the project to the
     * existing helpers, shows the user's name, then calls def() and init(). init() overwrites
     * projects and user with the copies in the "save_bu" preferences, so those must already hold
     * the new project or the fields revert to the stored one. def() also rebuilds the helpers that
     * were just given the new project.
     */
    public void updateProjects(Projects projects,Users user){
        this.projects = projects;
        this.user = user;
        plantAndMachineryWebService.setProjects(projects);
        ehsWebservice.setProjects(projects);
        ehsWebserviceKptl.setProjects(projects);
        sendPandMService.setProjects(projects);

        sendEHSWebservice.setProjects(projects);
        sendEHSWebserviceKptl.setProjects(projects);
        webservice.setProjects(projects);

        // The name is read as HTML, so entities and tags in it are rendered rather than shown
        // literally.
        user_first_name_and_last_name_text_view.setText(Html.fromHtml(this.user.getName()));
        def();
        init();
    }

    /**
     * Routes a drawer choice, given as a label or unique name string, to its screen or sync
     * action, then closes the drawer. Project and user are first re-read from "save_bu", and only
     * when both are empty does the method stop with a toast. The checks run as separate if-chains:
     * one with no network test, one split on isNetworkConnected, and three more, so each item is
     * tested in every chain.
     */
    public void openMenuItem(String itemName) {
        Gson gson = new Gson();
        SharedPreferences sharedPreferencesbusd = getSharedPreferences("save_bu", MODE_PRIVATE);
        json_user = sharedPreferencesbusd.getString("user", "");
        json_proejct = sharedPreferencesbusd.getString("projects", "");

        // Only both strings empty stops here. If just one is set, the other parses to null and the
        // chosen screen receives a null project or user.
        if (json_user.isEmpty() && json_proejct.isEmpty()) {
            Toast.makeText(getApplicationContext(), "Please Select any project..", Toast.LENGTH_SHORT).show();
            return;
        } else {
            projects = gson.fromJson(json_proejct, Projects.class);
            user = gson.fromJson(json_user, Users.class);
        }

        if(itemName.equalsIgnoreCase(getResources().getString(R.string.dpr_dashboard))){
            // This screen and the next two receive the user under "user"; every other screen in
            // this method receives it under "users".
            Intent intent = new Intent(MainActivity.this, DashboardHomeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("user", user);
            bundle.putSerializable("projectlist", projectList);
            bundle.putSerializable("permission", permission);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }else if(itemName.equalsIgnoreCase(getResources().getString(R.string.attendance))){
            Intent intent = new Intent(MainActivity.this, AttendanceActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("user", user);
            bundle.putSerializable("projectlist", projectList);
            bundle.putSerializable("permission", permission);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        }else if(itemName.equalsIgnoreCase(getResources().getString(R.string.dashboard_fullkitting))){
            Intent intent = new Intent(MainActivity.this, MobilisationDemobGraphDashboard.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("user", user);
            bundle.putSerializable("projectlist", projectList);
            bundle.putSerializable("permission", permission);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }else if (itemName.equalsIgnoreCase(getResources().getString(R.string.ehs_training))) {
            Intent intent = new Intent(MainActivity.this, EHSTrainingDashboardActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", user);
            bundle.putString("BASE_URL", BASE_URL);
            bundle.putSerializable("permission", permission);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
        // These items depend on connectivity. Online and offline both open OpenActivity2 for the
        // three status items and ResourceBudget2 for labour resource. Only the online side handles
        // physical progress, mobilisation, demobilisation, audit, awareness, the two safety
        // reports and the plant and machinery send action.
        if(isNetworkConnected()){
            if(itemName.equalsIgnoreCase(getResources().getString(R.string.work_in_progress))){
                Intent intent = new Intent(MainActivity.this, OpenActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", user);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("projectlist", projectList);
                bundle.putSerializable("permission", permission);
                // The status extra carries one of "Work in Progress", "Closed" or "Not Started".
                intent.putExtra("status", "Work in Progress");
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
            else if(itemName.equalsIgnoreCase(getResources().getString(R.string.closed))){
                Intent intent = new Intent(MainActivity.this, OpenActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", user);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("projectlist", projectList);
                intent.putExtra("status", "Closed");
                bundle.putSerializable("permission", permission);
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_up);
            } else if(itemName.equalsIgnoreCase(getResources().getString(R.string.physical_progress))){
                // Physical progress also receives the "Closed" status extra.
                Intent intent = new Intent(MainActivity.this, PhysicalProgressActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", user);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("projectlist", projectList);
                intent.putExtra("status", "Closed");
                bundle.putSerializable("permission", permission);
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_up);
            }
            else if(itemName.equalsIgnoreCase(getResources().getString(R.string.not_started))){
                Intent intent = new Intent(MainActivity.this, OpenActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", user);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("projectlist", projectList);
                bundle.putSerializable("permission", permission);
                intent.putExtra("status", "Not Started");
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
            else if(itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.mobilisation))){
                Intent intent = new Intent(MainActivity.this, MobilsationDashBoard.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", user);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
            } else if(itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.demobilisation))){
                Intent intent = new Intent(MainActivity.this, DemobilisationDashboard.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", user);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
            }
            else if(itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.send_offline_pnm))){
                // This tests isConnected, the flag kept by def() and DroidNet, not
                // isNetworkConnected. Each non-empty offline list goes to sendPandMService, and a
                // showing sync snackbar is dismissed afterwards.
                if(isConnected){
                    List<MaintenanceCreateModel> maintenanceCreateList = dataBase.maintenanceDao().getMaintenanceCreate();
                    if(maintenanceCreateList != null && maintenanceCreateList.size() > 0){
                        sendPandMService.syncMaintenanceData(maintenanceCreateList);
                    }
                    List<FuelRequisitionCreateModel> fuelRequisitionList = dataBase.fuelRequisitionDao().getFuelRequisitionCreated();
                    if(fuelRequisitionList != null && fuelRequisitionList.size() > 0){
                        sendPandMService.syncFuelRequisitionData(fuelRequisitionList);
                    }
                    List<DailyLogCreateModel> dailyLogCreateList = dataBase.dailyLogDao().getDailyLogCreate();
                    if(dailyLogCreateList != null && dailyLogCreateList.size() > 0){
                        sendPandMService.syncPlantAndMachineryOfflineData(dailyLogCreateList);
                    }
                    if(snackbar != null)
                        if(snackbar.isShown())
                            snackbar.dismiss();
                }else
                {
                    Snackbar snackbar=Snackbar.make(baseLayout,"Please Check Your Internet Connection!",Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                    snackbar.show();
                }

            }
            else if(itemName.equalsIgnoreCase(getResources().getString(R.string.audite_ehs))){
                Intent intent = new Intent(MainActivity.this, AuditDashboardActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", user);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("permission", permission);
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
            else if(itemName.equalsIgnoreCase(getResources().getString(R.string.ehs_awareness))){
                Intent intent = new Intent(MainActivity.this, EHSAwarenessDashboardActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", user);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("permission", permission);
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
            else if(itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.daily_safety_report))){
               Intent intent = new Intent(MainActivity.this, DailySafetyReportHomeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", user);
                bundle.putString(Constants.module, getResources().getString(R.string.all));
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
            }
            else if(itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.msr))){
                Intent intent = new Intent(MainActivity.this, MSRDashboardActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", user);
                bundle.putString(Constants.module, getResources().getString(R.string.all));
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
            }else if(itemName.equalsIgnoreCase(getResources().getString(R.string.labour_resource))){
                Intent intent = new Intent(MainActivity.this, ResourceBudget2.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", user);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("permission", permission);
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

            }

        }else
        {
            // When offline, only the status lists and labour resource open; other
            // connectivity-dependent items do nothing.
            if(itemName.equalsIgnoreCase(getResources().getString(R.string.work_in_progress))){
                Intent intent = new Intent(MainActivity.this, OpenActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", user);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("projectlist", projectList);
                bundle.putSerializable("permission", permission);
                intent.putExtra("status", "Work in Progress");
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
            else if(itemName.equalsIgnoreCase(getResources().getString(R.string.closed))){
                Intent intent = new Intent(MainActivity.this, OpenActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", user);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("projectlist", projectList);
                intent.putExtra("status", "Closed");
                bundle.putSerializable("permission", permission);
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_up);
            }
            else if(itemName.equalsIgnoreCase(getResources().getString(R.string.not_started))){
                Intent intent = new Intent(MainActivity.this, OpenActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", user);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("projectlist", projectList);
                bundle.putSerializable("permission", permission);
                intent.putExtra("status", "Not Started");
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            } else if(itemName.equalsIgnoreCase(getResources().getString(R.string.labour_resource))){
                Intent intent = new Intent(MainActivity.this, ResourceBudget2.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", user);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("permission", permission);
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        }
        // This chain is tested whatever the network state: approvals, the plant and machinery
        // offline save, EHS send and save, ITSM and PPE screens, and the DPR offline save.
        if(itemName.equalsIgnoreCase(getResources().getString(R.string.activity_approval))){
            Intent intent = new Intent(MainActivity.this, ActivityApprovalList.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", user);
            bundle.putString("BASE_URL", BASE_URL);
            bundle.putSerializable("permission", permission);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
        else if(itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.save_offline_pnm))){
            // save_offline_pnm downloads defects for offline use only while isConnected; otherwise
            // a short red snackbar asks the user to check the connection.
            if(isConnected){
                plantAndMachineryWebService.getDefects();
            }
            else
            {
                Snackbar snackbar=Snackbar.make(baseLayout,"Please Check Your Internet Connection!",Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                snackbar.show();
            }
        }
        else if(itemName.equalsIgnoreCase(getResources().getString(R.string.pmg_approval))){
            Intent intent = new Intent(MainActivity.this, QaActivityApprovalList.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", user);
            bundle.putString("BASE_URL", BASE_URL);
            bundle.putSerializable("permission", permission);
            intent.putExtras(bundle);
            startActivity(intent);
        }else if(itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.send_offline_data_ehs))){
            // Sends every non-empty EHS offline table. Observations, incidents, inspections,
            // scouts, work permits and scout-2 rows go through the plain service for the four
            // fixed URLs and through the Kptl service otherwise. Training (offline and online
            // lists) and DSR rows are sent only for the four fixed URLs; elsewhere they stay
            // stored.
            if(isConnected){
                List<TotalData> observation = new ArrayList<>();
                List<IncidentCreationModel> incidentCreate = new ArrayList<>();
                List<InspectionCreationModel> inspectionCreationModels = new ArrayList<>();
                List<ScoutCreationModel> scoutCreationModels = new ArrayList<>();
                List<TotalPermitData> permitData = new ArrayList<>();
                List<DsrCreateModel> dsrCreateModels = new ArrayList<>();

                observation = dataBase.observationDao().getfullData();
                if(observation.size() > 0){
                    if(BASE_URL.equalsIgnoreCase("https://portal.example/Main/") || BASE_URL.equalsIgnoreCase("https://portal.example/Prod/")
                            || BASE_URL.equalsIgnoreCase("https://portal.example/Dev/") || BASE_URL.equalsIgnoreCase("https://portal.example/Dev1/")){
                        sendEHSWebservice.sendObservationOfflineData(observation);
                    }else {
                        sendEHSWebserviceKptl.sendObservationOfflineData(observation);
                    }
                }
                incidentCreate = dataBase.incidentDAO().getIncidentCreate();
                if(incidentCreate.size() > 0){
                    if(BASE_URL.equalsIgnoreCase("https://portal.example/Main/") || BASE_URL.equalsIgnoreCase("https://portal.example/Prod/")
                            || BASE_URL.equalsIgnoreCase("https://portal.example/Dev/") || BASE_URL.equalsIgnoreCase("https://portal.example/Dev1/")){
                        sendEHSWebservice.sendIncidentOfflineData(incidentCreate);
                    }else {
                        sendEHSWebserviceKptl.sendIncidentOfflineData(incidentCreate);
                    }
                }
                inspectionCreationModels = dataBase.inspectionDao().getInspectionCreationModelList();
                if(inspectionCreationModels.size() > 0){
                    if(BASE_URL.equalsIgnoreCase("https://portal.example/Main/") || BASE_URL.equalsIgnoreCase("https://portal.example/Prod/")
                            || BASE_URL.equalsIgnoreCase("https://portal.example/Dev/") || BASE_URL.equalsIgnoreCase("https://portal.example/Dev1/")){
                        sendEHSWebservice.sendInspectionData(inspectionCreationModels);
                    }else {
                        sendEHSWebserviceKptl.sendInspectionData(inspectionCreationModels);
                    }
                }
                scoutCreationModels = dataBase.scoutDao().getScoutCreationModel();
                if(scoutCreationModels.size() > 0){
                    if(BASE_URL.equalsIgnoreCase("https://portal.example/Main/") || BASE_URL.equalsIgnoreCase("https://portal.example/Prod/")
                            || BASE_URL.equalsIgnoreCase("https://portal.example/Dev/") || BASE_URL.equalsIgnoreCase("https://portal.example/Dev1/")){
                        sendEHSWebservice.sendScoutData(scoutCreationModels);
                    }else {
                        sendEHSWebserviceKptl.sendScoutData(scoutCreationModels);
                    }

                }
                permitData = dataBase.observationDao().getfullDataPermit();
                if(permitData.size() > 0){
                    if(BASE_URL.equalsIgnoreCase("https://portal.example/Main/") || BASE_URL.equalsIgnoreCase("https://portal.example/Prod/")
                            || BASE_URL.equalsIgnoreCase("https://portal.example/Dev/") || BASE_URL.equalsIgnoreCase("https://portal.example/Dev1/")){
                        sendEHSWebservice.sendWorkPermitOffline(permitData);
                    }else {
                        sendEHSWebserviceKptl.sendWorkPermitOffline(permitData);
                    }

                }

                List<ScoutCreateModel> scoutCreateModelList = dataBase.scoutDao().getScoutCreationModel2();
                if(scoutCreateModelList != null && scoutCreateModelList.size() > 0){
                    if(BASE_URL.equalsIgnoreCase("https://portal.example/Main/") || BASE_URL.equalsIgnoreCase("https://portal.example/Prod/")
                            || BASE_URL.equalsIgnoreCase("https://portal.example/Dev/") || BASE_URL.equalsIgnoreCase("https://portal.example/Dev1/")){
                        sendEHSWebservice.syncScoutOfflineData(scoutCreateModelList);
                    }else {
                        sendEHSWebserviceKptl.syncScoutOfflineData(scoutCreateModelList);
                    }
                }
                // Training rows are fetched under the "offline" and "online" keys and sent by two
                // different calls.
                List<TotalTrainingData> Totaldata = dataBase.trainingDao().getTrainingTotalData("offline");
                if(Totaldata != null && Totaldata.size() > 0){
                    if(BASE_URL.equalsIgnoreCase("https://portal.example/Main/") || BASE_URL.equalsIgnoreCase("https://portal.example/Prod/")
                            || BASE_URL.equalsIgnoreCase("https://portal.example/Dev/") || BASE_URL.equalsIgnoreCase("https://portal.example/Dev1/"))
                        sendEHSWebservice.sendTrainingDataOffine((ArrayList<TotalTrainingData>) Totaldata);
                }
                List<TotalTrainingData> Totaldata1 = dataBase.trainingDao().getTrainingTotalData("online");
                if(Totaldata1 != null && Totaldata1.size() > 0){
                    if(BASE_URL.equalsIgnoreCase("https://portal.example/Main/") || BASE_URL.equalsIgnoreCase("https://portal.example/Prod/")
                            || BASE_URL.equalsIgnoreCase("https://portal.example/Dev/") || BASE_URL.equalsIgnoreCase("https://portal.example/Dev1/"))
                        sendEHSWebservice.sendTrainingDataOffineOnline((ArrayList<TotalTrainingData>) Totaldata1);
                }
                dsrCreateModels = dataBase.dsrDao().getDsrCreate();
                if(dsrCreateModels != null && dsrCreateModels.size() > 0){
                    if(BASE_URL.equalsIgnoreCase("https://portal.example/Main/") || (BASE_URL.equalsIgnoreCase("https://portal.example/Prod/")
                            || BASE_URL.equalsIgnoreCase("https://portal.example/Dev/") || BASE_URL.equalsIgnoreCase("https://portal.example/Dev1/")))
                        sendEHSWebservice.sendDsrOfflineData(dsrCreateModels);
                }

                // Closes the pending-data snackbar once the sends have been started.
                if(snackbar != null)
                    if(snackbar.isShown())
                        snackbar.dismiss();
            }
            else
            {
                Snackbar snackbar=Snackbar.make(baseLayout,"Please Check Your Internet Connection!",Snackbar.LENGTH_SHORT);

                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                snackbar.show();
            }
        }
        else if(itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.save_offline_ehs))){
            // save_offline_ehs downloads observation data through the plain or Kptl service,
            // chosen by base URL.
            if(isConnected){
                if(BASE_URL.equalsIgnoreCase("https://portal.example/Main/") || BASE_URL.equalsIgnoreCase("https://portal.example/Prod/")
                        || BASE_URL.equalsIgnoreCase("https://portal.example/Dev/") || BASE_URL.equalsIgnoreCase("https://portal.example/Dev1/")){
                    ehsWebservice.getObservationdata();
                }else {
                    ehsWebserviceKptl.getObservationdata();
                }
            } else {
                Snackbar snackbar=Snackbar.make(baseLayout,"Please Check Your Internet Connection!",Snackbar.LENGTH_SHORT);

                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                snackbar.show();
            }
        }
        else if(itemName.equalsIgnoreCase(getResources().getString(R.string.dpr_itsm))){
            // ITSM screens receive a module name and id pair, here "dpr" with "3". QMS uses "6",
            // full kitting "7", EHS "2" and plant and machinery "1".
            Intent intent = new Intent(MainActivity.this, ItsmStatusActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", user);
            bundle.putString("BASE_URL", BASE_URL);
            bundle.putString(Constants.nortavex_module, "dpr");
            bundle.putString(Constants.nortavex_moduleid, "3");
            bundle.putSerializable("permission", permission);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }else if(itemName.equalsIgnoreCase(getResources().getString(R.string.ppp_issuance_and_Reconcillation))){
            Intent intent = new Intent(MainActivity.this, PPPIsuuance_ReconciallationActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", user);
            bundle.putString("BASE_URL", BASE_URL);
            bundle.putSerializable("permission", permission);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
        else if(itemName.equalsIgnoreCase(getResources().getString(R.string.qms_itsm))){
            Intent intent = new Intent(MainActivity.this, ItsmStatusActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", user);
            bundle.putString("BASE_URL", BASE_URL);
            bundle.putString(Constants.nortavex_module, "QMS");
            bundle.putString(Constants.nortavex_moduleid, "6");
            bundle.putSerializable("permission", permission);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (itemName.equalsIgnoreCase(getResources().getString(R.string.fulkitting_itsm))) {
            Intent intent = new Intent(MainActivity.this, ItsmStatusActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", user);
            bundle.putString("BASE_URL", BASE_URL);
            bundle.putString(Constants.nortavex_module, "Fullkitting");
            bundle.putString(Constants.nortavex_moduleid, "7");
            bundle.putSerializable("permission", permission);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }else if(itemName.equalsIgnoreCase(getResources().getString(R.string.save_offline_dpr))){
            // The DPR offline save marks clicked_offline. Only when online does it reload all
            // activities with a table wipe (flag 1) and post the resource fetch and subdivision
            // load to run after this method returns. Offline nothing is fetched, but
            // clicked_offline stays true.
            clicked_offline = true;
            if(isNetworkConnected()){
                getActivityData(1);

                // The posted Runnable runs after the activity request is already queued, so both
                // downloads are in flight together.
                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        getResource();
                        final String projectId = projects.getProjectId();
                        webservice.getSubdivision(loadingDialog);
                        flag = 1;
                    }
                });
            }
        }
        // This chain holds the EHS screens that open whatever the network state.
        if(itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.observation))){
            Intent intent = new Intent(MainActivity.this, ObservationDashboardActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", user);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
        else if(itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.incident_and_investigation))){
            Intent intent = new Intent(MainActivity.this, IncidentHomeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", user);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
        else if(itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.work_permit))){
            Intent intent = new Intent(MainActivity.this, WorkPermitDashboardActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", user);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
        else if(itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.inspection_and_checklist))){
            Intent intent = new Intent(MainActivity.this, InspectionDashboardActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", user);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
        else if(itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.scout_and_feedback))){
            Intent intent = new Intent(MainActivity.this, ScoutAndVisitorDashboardNew.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", user);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
        else if(itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.ehs_dashboard))){
            Intent intent = new Intent(MainActivity.this, EHSDashboardActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", user);
            bundle.putString(Constants.module, getResources().getString(R.string.all));
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        }
        else if(itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.daily_safety_report))){
                Intent intent = new Intent(MainActivity.this, DailySafetyReportHomeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", user);
                bundle.putString(Constants.module, getResources().getString(R.string.all));
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
        else if(itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.monthly_safety_report))){
            Intent intent = new Intent(MainActivity.this, MSRDashboardActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", user);
            bundle.putString(Constants.module, getResources().getString(R.string.all));
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        }else if(!itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.save_offline_ehs))
                && itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.ehs_itsm))){
            // EHS ITSM passes module "ehs" and id "2", plus the "all" module extra.
            Intent intent = new Intent(MainActivity.this, ItsmStatusActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", user);
            bundle.putString(Constants.nortavex_module, "ehs");
            bundle.putString(Constants.module, getResources().getString(R.string.all));
            bundle.putString(Constants.nortavex_moduleid, "2");
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
        // This chain holds the plant and machinery, QMS and full kitting screens, each receiving
        // the same five extras.
        if(itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.daily_log))){
            Intent intent = new Intent(MainActivity.this, DailyLogHomeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", user);
            bundle.putString("BASE_URL", BASE_URL);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            intent.putExtras(bundle);
            startActivity(intent);
        }else if(itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.fuel_req))){
            Intent intent = new Intent(MainActivity.this, FuelRequisitionHomeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", user);
            bundle.putString("BASE_URL", BASE_URL);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            intent.putExtras(bundle);
            startActivity(intent);
        }else if(itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.maintenance))){
            Intent intent = new Intent(MainActivity.this, MaintenanceHomeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", user);
            bundle.putString("BASE_URL", BASE_URL);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            intent.putExtras(bundle);
            startActivity(intent);
        }else if(itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.pnm_dashboard))){
            Intent intent = new Intent(MainActivity.this, PmDashboardHomeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", user);
            bundle.putString("BASE_URL", BASE_URL);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            intent.putExtras(bundle);
            startActivity(intent);
        }else if(itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.pnm_itsm))){
            Intent intent = new Intent(MainActivity.this, ItsmStatusActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", user);
            bundle.putString("BASE_URL", BASE_URL);
            bundle.putString(Constants.nortavex_module, "PLANTMACHINERY");
            bundle.putString(Constants.nortavex_moduleid, "1");
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        else if(itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.ncr_management))){
            Intent intent = new Intent(MainActivity.this, NCRHomeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", user);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        else if(itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.amr_dashboard))){
            Intent intent = new Intent(MainActivity.this, AMRDashBoard.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", user);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        else if(itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.rfi_management))){
            Intent intent = new Intent(MainActivity.this, RFIDashbaord.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", user);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        else if(itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.rfi_requester))){
            Intent intent = new Intent(MainActivity.this, RFIRequesterActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", user);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        else if(itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.m_o_m))){
            Intent intent = new Intent(MainActivity.this, QualityMangementDashboard.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", user);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        else if(itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.customer_Feedback))){
            Intent intent = new Intent(MainActivity.this, CustomerFeedbacklistHomeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", user);
            bundle.putSerializable("permission", permission);
            bundle.putString(Constants.module, getResources().getString(R.string.all));
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        else if(itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.audite_qms))){

                Intent intent = new Intent(MainActivity.this, QMSAuditDashBoardActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", user);
                bundle.putSerializable("permission", permission);
                bundle.putString(Constants.module, getResources().getString(R.string.all));
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);

        }
        // The drawer closes after every call, including when no item matched.
        closeDrawer();
    }


    /**
     * Listener variant of openMenuItem. Online it opens OpenActivity and ResourceBudget, offline
     * OpenActivity2 and ResourceBudget2. It matches the *_jmc labels and quality_waalkdown for
     * inspection, scout and quality.
     */
    @Override
    public void getName2(String itemName) {

        Gson gson = new Gson();
        SharedPreferences sharedPreferencesbusd = getSharedPreferences("save_bu", MODE_PRIVATE);
        json_user = sharedPreferencesbusd.getString("user", "");
        json_proejct = sharedPreferencesbusd.getString("projects", "");

        if (json_user.isEmpty() && json_proejct.isEmpty()) {
            Toast.makeText(getApplicationContext(), "Please Select any project..", Toast.LENGTH_SHORT).show();
            return;
        } else {
            projects = gson.fromJson(json_proejct, Projects.class);
            user = gson.fromJson(json_user, Users.class);
        }

        // Items such as attendance, physical progress, training, audit, awareness, PPE, the QMS
        // and full kitting ITSM, the AMR dashboard and QMS audit have no test in this method, so
        // choosing them here only closes the drawer.
        if(itemName.equalsIgnoreCase(getResources().getString(R.string.dpr_dashboard))){
            Intent intent = new Intent(MainActivity.this, DashboardHomeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("user", user);
            bundle.putSerializable("projectlist", projectList);
            bundle.putSerializable("permission", permission);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }

        if (isNetworkConnected()) {
            if (itemName.equalsIgnoreCase(getResources().getString(R.string.work_in_progress))) {
                Intent intent = new Intent(MainActivity.this, OpenActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", user);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("projectlist", projectList);
                bundle.putSerializable("permission", permission);
                intent.putExtra("status", "Work in Progress");
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            } else if (itemName.equalsIgnoreCase(getResources().getString(R.string.closed))) {
                Intent intent = new Intent(MainActivity.this, OpenActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", user);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("projectlist", projectList);
                intent.putExtra("status", "Closed");
                bundle.putSerializable("permission", permission);
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_up);
            } else if (itemName.equalsIgnoreCase(getResources().getString(R.string.not_started))) {
                Intent intent = new Intent(MainActivity.this, OpenActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", user);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("projectlist", projectList);
                bundle.putSerializable("permission", permission);
                intent.putExtra("status", "Not Started");
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            } else if (itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.mobilisation))) {
                Intent intent = new Intent(MainActivity.this, MobilsationDashBoard.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", user);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.demobilisation))) {
                Intent intent = new Intent(MainActivity.this, DemobilisationDashboard.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", user);
                bundle.putSerializable("permission", permission);
                bundle.putSerializable("projectlist", projectList);
                bundle.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.send_offline_pnm))) {
                if(isConnected){
                    List<MaintenanceCreateModel> maintenanceCreateList = dataBase.maintenanceDao().getMaintenanceCreate();
                    if(maintenanceCreateList != null && maintenanceCreateList.size() > 0){
                        sendPandMService.syncMaintenanceData(maintenanceCreateList);
                    }
                    List<FuelRequisitionCreateModel> fuelRequisitionList = dataBase.fuelRequisitionDao().getFuelRequisitionCreated();
                    if(fuelRequisitionList != null && fuelRequisitionList.size() > 0){
                        sendPandMService.syncFuelRequisitionData(fuelRequisitionList);
                    }
                    List<DailyLogCreateModel> dailyLogCreateList = dataBase.dailyLogDao().getDailyLogCreate();
                    if(dailyLogCreateList != null && dailyLogCreateList.size() > 0){
                        sendPandMService.syncPlantAndMachineryOfflineData(dailyLogCreateList);
                    }
                    if(snackbar != null)
                        if(snackbar.isShown())
                            snackbar.dismiss();
                }else
                {
                    Snackbar snackbar=Snackbar.make(baseLayout,"Please Check Your Internet Connection!",Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                    snackbar.show();
                }
            } else if (itemName.equalsIgnoreCase(getResources().getString(R.string.labour_resource))) {
                Intent intent = new Intent(MainActivity.this, ResourceBudget.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", user);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("permission", permission);
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

            }

        } else {
            if (itemName.equalsIgnoreCase(getResources().getString(R.string.work_in_progress))) {
                Intent intent = new Intent(MainActivity.this, OpenActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", user);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("projectlist", projectList);
                bundle.putSerializable("permission", permission);
                intent.putExtra("status", "Work in Progress");
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            } else if (itemName.equalsIgnoreCase(getResources().getString(R.string.closed))) {
                Intent intent = new Intent(MainActivity.this, OpenActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", user);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("projectlist", projectList);
                intent.putExtra("status", "Closed");
                bundle.putSerializable("permission", permission);
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_up);
            } else if (itemName.equalsIgnoreCase(getResources().getString(R.string.not_started))) {
                Intent intent = new Intent(MainActivity.this, OpenActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", user);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("projectlist", projectList);
                bundle.putSerializable("permission", permission);
                intent.putExtra("status", "Not Started");
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }  else if (itemName.equalsIgnoreCase(getResources().getString(R.string.labour_resource))) {
                Intent intent = new Intent(MainActivity.this, ResourceBudget2.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", user);
                bundle.putString("BASE_URL", BASE_URL);
                bundle.putSerializable("permission", permission);
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        }
        if (itemName.equalsIgnoreCase(getResources().getString(R.string.activity_approval))) {
            Intent intent = new Intent(MainActivity.this, ActivityApprovalList.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", user);
            bundle.putString("BASE_URL", BASE_URL);
            bundle.putSerializable("permission", permission);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.save_offline_pnm))) {
            if (isConnected) {
                plantAndMachineryWebService.getDefects();
            } else {
                Snackbar snackbar = Snackbar.make(baseLayout, "Please Check Your Internet Connection!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                snackbar.show();
            }
        } else if (itemName.equalsIgnoreCase(getResources().getString(R.string.pmg_approval))) {
            Intent intent = new Intent(MainActivity.this, QaActivityApprovalList.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", user);
            bundle.putString("BASE_URL", BASE_URL);
            bundle.putSerializable("permission", permission);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.send_offline_data_ehs))) {
            // This send path covers only observations, incidents, inspections, scouts and permits.
            // Unlike openMenuItem, it leaves scout-2, training and DSR rows stored.
            if (isConnected) {
                List<TotalData> observation = new ArrayList<>();
                List<IncidentCreationModel> incidentCreate = new ArrayList<>();
                List<InspectionCreationModel> inspectionCreationModels = new ArrayList<>();
                List<ScoutCreationModel> scoutCreationModels = new ArrayList<>();
                List<TotalPermitData> permitData = new ArrayList<>();

                observation = dataBase.observationDao().getfullData();
                if (observation.size() > 0) {
                    if (BASE_URL.equalsIgnoreCase("https://portal.example/Main/") || BASE_URL.equalsIgnoreCase("https://portal.example/Prod/")
                            || BASE_URL.equalsIgnoreCase("https://portal.example/Dev/") || BASE_URL.equalsIgnoreCase("https://portal.example/Dev1/")) {
                        sendEHSWebservice.sendObservationOfflineData(observation);
                    } else {
                        sendEHSWebserviceKptl.sendObservationOfflineData(observation);
                    }
                }
                incidentCreate = dataBase.incidentDAO().getIncidentCreate();
                if (incidentCreate.size() > 0) {
                    if (BASE_URL.equalsIgnoreCase("https://portal.example/Main/") || BASE_URL.equalsIgnoreCase("https://portal.example/Prod/")
                            || BASE_URL.equalsIgnoreCase("https://portal.example/Dev/") || BASE_URL.equalsIgnoreCase("https://portal.example/Dev1/")) {
                        sendEHSWebservice.sendIncidentOfflineData(incidentCreate);
                    } else {
                        sendEHSWebserviceKptl.sendIncidentOfflineData(incidentCreate);
                    }
                }
                inspectionCreationModels = dataBase.inspectionDao().getInspectionCreationModelList();
                if (inspectionCreationModels.size() > 0) {
                    if (BASE_URL.equalsIgnoreCase("https://portal.example/Main/") || BASE_URL.equalsIgnoreCase("https://portal.example/Prod/")
                            || BASE_URL.equalsIgnoreCase("https://portal.example/Dev/") || BASE_URL.equalsIgnoreCase("https://portal.example/Dev1/")) {
                        sendEHSWebservice.sendInspectionData(inspectionCreationModels);
                    } else {
                        sendEHSWebserviceKptl.sendInspectionData(inspectionCreationModels);
                    }
                }
                scoutCreationModels = dataBase.scoutDao().getScoutCreationModel();
                if (scoutCreationModels.size() > 0) {
                    if (BASE_URL.equalsIgnoreCase("https://portal.example/Main/") || BASE_URL.equalsIgnoreCase("https://portal.example/Prod/")
                            || BASE_URL.equalsIgnoreCase("https://portal.example/Dev/") || BASE_URL.equalsIgnoreCase("https://portal.example/Dev1/")) {
                        sendEHSWebservice.sendScoutData(scoutCreationModels);
                    } else {
                        sendEHSWebserviceKptl.sendScoutData(scoutCreationModels);
                    }
                }
                permitData = dataBase.observationDao().getfullDataPermit();
                if (permitData.size() > 0) {
                    if (BASE_URL.equalsIgnoreCase("https://portal.example/Main/") || BASE_URL.equalsIgnoreCase("https://portal.example/Prod/")
                            || BASE_URL.equalsIgnoreCase("https://portal.example/Dev/") || BASE_URL.equalsIgnoreCase("https://portal.example/Dev1/")) {
                        sendEHSWebservice.sendWorkPermitOffline(permitData);
                    } else {
                        sendEHSWebserviceKptl.sendWorkPermitOffline(permitData);
                    }

                }
                if (snackbar != null)
                    if (snackbar.isShown())
                        snackbar.dismiss();
            } else {
                Snackbar snackbar = Snackbar.make(baseLayout, "Please Check Your Internet Connection!", Snackbar.LENGTH_SHORT);

                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                snackbar.show();
            }
        } else if (itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.save_offline_ehs))) {
            if (isConnected) {
                if (BASE_URL.equalsIgnoreCase("https://portal.example/Main/") || BASE_URL.equalsIgnoreCase("https://portal.example/Prod/")
                        || BASE_URL.equalsIgnoreCase("https://portal.example/Dev/") || BASE_URL.equalsIgnoreCase("https://portal.example/Dev1/")) {
                    ehsWebservice.getObservationdata();
                } else {
                    ehsWebserviceKptl.getObservationdata();
                }
            } else {
                Snackbar snackbar = Snackbar.make(baseLayout, "Please Check Your Internet Connection!", Snackbar.LENGTH_SHORT);

                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                snackbar.show();
            }
        } else if (itemName.equalsIgnoreCase(getResources().getString(R.string.dpr_itsm))) {
            Intent intent = new Intent(MainActivity.this, ItsmStatusActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", user);
            bundle.putString("BASE_URL", BASE_URL);
            bundle.putString(Constants.nortavex_module, "dpr");
            bundle.putString(Constants.nortavex_moduleid, "3");
            bundle.putSerializable("permission", permission);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (itemName.equalsIgnoreCase(getResources().getString(R.string.save_offline_dpr))) {
            // Same DPR offline save as in openMenuItem: flag 1 reload, then the resource fetch and
            // subdivision load posted after it.
            clicked_offline = true;
            if (isNetworkConnected()) {
                getActivityData(1);

                new Handler().post(new Runnable() {
                    @Override
                    public void run() {
                        getResource();
                        final String projectId = projects.getProjectId();
                        webservice.getSubdivision(loadingDialog);
                        flag = 1;
                    }
                });
            }
        }
        if (itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.observation))) {
            Intent intent = new Intent(MainActivity.this, ObservationDashboardActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", user);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.incident_and_investigation))) {
            Intent intent = new Intent(MainActivity.this, IncidentHomeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", user);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.work_permit))) {
            Intent intent = new Intent(MainActivity.this, WorkPermitDashboardActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", user);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.inspection_and_checklist_jmc))) {
            Intent intent = new Intent(MainActivity.this, InspectionDashboardActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", user);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.scout_and_feedback_jmc))) {
            Intent intent = new Intent(MainActivity.this, ScoutAndVisitorDashboardNew.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", user);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.ehs_dashboard))) {
            Intent intent = new Intent(MainActivity.this, EHSDashboardActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", user);
            bundle.putString(Constants.module, getResources().getString(R.string.all));
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        } else if (itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.daily_safety_report))) {
            Intent intent = new Intent(MainActivity.this, DailySafetyReportHomeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", user);
            bundle.putString(Constants.module, getResources().getString(R.string.all));
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        } else if (itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.monthly_safety_report))) {
            Intent intent = new Intent(MainActivity.this, MSRDashboardActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", user);
            bundle.putString(Constants.module, getResources().getString(R.string.all));
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

        } else if (!itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.save_offline_ehs))
                && itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.ehs_itsm))) {
            Intent intent = new Intent(MainActivity.this, ItsmStatusActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", user);
            bundle.putString(Constants.nortavex_module, "ehs");
            bundle.putString(Constants.module, getResources().getString(R.string.all));
            bundle.putString(Constants.nortavex_moduleid, "2");
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }

        if (itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.daily_log))) {
            Intent intent = new Intent(MainActivity.this, DailyLogHomeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", user);
            bundle.putString("BASE_URL", BASE_URL);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.fuel_req))) {
            Intent intent = new Intent(MainActivity.this, FuelRequisitionHomeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", user);
            bundle.putString("BASE_URL", BASE_URL);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.maintenance))) {
            Intent intent = new Intent(MainActivity.this, MaintenanceHomeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", user);
            bundle.putString("BASE_URL", BASE_URL);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.pnm_dashboard))) {
            Intent intent = new Intent(MainActivity.this, PmDashboardHomeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", user);
            bundle.putString("BASE_URL", BASE_URL);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.pnm_itsm))) {
            Intent intent = new Intent(MainActivity.this, ItsmStatusActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", user);
            bundle.putString("BASE_URL", BASE_URL);
            bundle.putString(Constants.nortavex_module, "PLANTMACHINERY");
            bundle.putString(Constants.nortavex_moduleid, "1");
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.ncr_management))) {
            Intent intent = new Intent(MainActivity.this, NCRHomeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", user);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);

        } else if (itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.rfi_management))) {
            Intent intent = new Intent(MainActivity.this, RFIDashbaord.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", user);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.rfi_requester))) {
            Intent intent = new Intent(MainActivity.this, RFIRequesterActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", user);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.quality_waalkdown))) {
            Intent intent = new Intent(MainActivity.this, QualityMangementDashboard.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", user);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
        } else if (itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.customer_Feedback))) {
            Intent intent = new Intent(MainActivity.this, CustomerFeedbacklistHomeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", user);
            bundle.putSerializable("permission", permission);
            bundle.putString(Constants.module, getResources().getString(R.string.all));
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        closeDrawer();
    }
    /**
     * Ignores the position; a tap reported this way only closes the drawer.
     */
    @Override
    public void getPos2(int position) {


        closeDrawer();


    }

    /**
     * Restarts this screen as a new instance and finishes the current one. The new intent has no
     * extras, so onCreate keeps BASE_URL empty and uses the saved permission and the stored
     * project list, and onResume then builds the EHS-only menu.
     */
    public void createAgain() {
        startActivity(new Intent(MainActivity.this, MainActivity.class));
        finish();
    }


    /**
     * Shows the child and group positions in a toast, with no navigation.
     */
    @Override
    public void getChildAndGrpPos2(int childPosition, int groupPosition) {
        Toast.makeText(getApplicationContext(), "Child Pos:-" + childPosition + "\n" + "Parent Pos;-" + groupPosition, Toast.LENGTH_SHORT).show();
    }

    /**
     * The tag must hold the row's RecyclerView.ViewHolder; the adapter position is only shown in a
     * toast.
     */
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final int position = ((RecyclerView.ViewHolder)v.getTag()).getAdapterPosition();
            Toast.makeText(MainActivity.this.getApplicationContext(), "Position=" + position, Toast.LENGTH_SHORT).show();
        }
    };

}
