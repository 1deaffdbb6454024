/*
 * Builds the app's sliding drawer from the user's permissions, routes each drawer pick to a
 * feature screen or an offline job, and keeps local activity, resource and vendor data in step
 * with the server through Volley requests to BASE_URL. onCreate reads user, project, permission
 * and BASE_URL from the launching intent and builds the web-service helpers from them. onResume
 * rebuilds the drawer and, when the save_bu preferences hold a user or project, replaces both from
 * storage and rebuilds the helpers. openMenuItem and getName2 reload the stored user and project
 * on every pick before starting a screen with them in a Bundle. Queued activity updates leave
 * through submitDataActivity one row at a time, and getActivityData rewrites the cached activity,
 * history and subcontractor tables that getDataFromDB reads back.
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
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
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
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.droidnet.DroidListener;
import com.droidnet.DroidNet;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.shreyaspatil.MaterialDialog.BottomSheetMaterialDialog;
import com.shreyaspatil.MaterialDialog.interfaces.DialogInterface;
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

public class BaseActivity extends AppCompatActivity implements OnItemClickListenerSlidingMenu, DroidListener, CustomSnackBar.CustomBarListener {

    private static final String TAG = MainActivity.class.getSimpleName();
    CoordinatorLayout baseLayout;
    Gson gson;
    private boolean first_time;
    private DroidNet mDroidNet;
    private ArrayList<String> groupList;
    private ArrayList<String> translist;
    private RelativeLayout drawerView;
    Users users;
    public Dialog languageDialog;
    public Dialog loadingDialog;
    public TextView notificationBadge;
    /**
     * Number of queued activity updates for the current project and employee, recomputed by
     * checkData. initViews passes its starting value of 0 to the custom snack bar before any count
     * has been taken.
     */
    private int pendingUpdates;
    Webservice2 webservice;
    /**
     * Last connectivity state reported through onInternetConnectivityChanged. It starts false, and
     * checkData does nothing at all while it is false, so no pending-data reminders appear until a
     * callback has reported a connection.
     */
    boolean isConnected;
    EHSWebservice ehsWebservice;
    EHSWebserviceKptl ehsWebserviceKptl;
    SendEHSWebservice sendEHSWebservice;
    SendEHSWebserviceKptl sendEHSWebservicekptl;
    private SendPandMService sendPandMService;
    /**
     * Raw JSON text of the saved user and project, read from the save_bu preferences by onResume
     * and again by each drawer click. An empty string means nothing is stored under that key,
     * which is what the isEmpty checks test.
     */
    private String json_user, json_proejct;
    DataBase dataBase;
    /**
     * Comes only from the launching intent and is passed on unchanged to the screens the drawer
     * opens; unlike user and projects it is never reloaded from preferences, so it stays null when
     * the intent had no projectlist extra.
     */
    ArrayList<Projects> projectList;
    Projects projects;
    PlantAndMachineryWebService plantAndMachineryWebService;
    private boolean doubleBackToExitPressedOnce = false;
    Dialog logginDialog;

    /**
     * Set when a save-offline dpr pick is handled. getResource reads it to choose between its
     * offline and its normal loading message, and clears it after a fetch that produced at least
     * one resource row.
     */
    private boolean clicked_offline;
    Button signout;
    ImageView searchbuttn, delete;
    String URL = "";
    public TextView tittleText;
    TextView itsm_history;

    ImageView notification, iv_edit, iv_pdf, iv_info, img_attach, iv_gmail, iv_draft, iv_whatsapp;
    ImageView iv_sliding_menu;
    protected DrawerLayout mDrawerLayout;
    public Toolbar toolbar;
    private SlidingMenuAdapter adapter;
    CustomSnackBar customSnackBar;
    private List<NameAndImgModel> drawerModuleList;
    private CircleImageView mainImageView;
    private TextView user_first_name_and_last_name_text_view,
            user_role_text_view,
            user_mobile_text_view,
            user_email_text_view;
    ImageView profile_image1;
    private RecyclerView drawerListView;
    private Users user;
    private TextView tv_logout;

    LinearLayout linearLayout_legend;
    public DismissDialog dismissDialog = new DismissDialog();
    private TextView tv_app_version_code;
    ArrayList<NameAndImgModel> dprCategoryList;
    String BASE_URL = "";
    /**
     * Permissions that decide which drawer items prepareDataList adds. onCreate falls back to the
     * saved permission_ref copy when the intent carries none, and prepareDataList calls getters on
     * it with no null check, so one of those two sources has to supply it before onResume runs.
     */
    Permission permission;
    private String msg = "";
    /**
     * Pending-data snackbar. checkData stores each reminder it shows here, getResource and the
     * upload handlers store their result messages here, and the send-offline branches dismiss
     * whatever it holds after starting their uploads. Local variables named snackbar in other
     * branches shadow this field and leave it untouched.
     */
    Snackbar snackbar;
    /**
     * Logout confirmation sheet, built afresh on each sign-out click. clearDatabase dismisses it
     * at the end, so clearDatabase expects that click to have built the sheet first.
     */
    BottomSheetMaterialDialog dialog;
    RecyclerView recyclerView_language;
    /**
     * Private and assigned only here, so it always holds "DPR" in this class; the status switch in
     * getDataFromDB therefore always takes its default branch.
     */
    private String status = "DPR";
    private List<com.nortavex.offlineModule.Resource> resourceList;

    /**
     * Created empty in initViews. getActivityData adds parsed server rows to it, while
     * getDataFromDB replaces it with the rows read back from the local activity table.
     */
    List<ActivityData> activityDataList;
    /**
     * Working copy of the queued activity updates, re-read from the database by submitDataActivity
     * on every call; only its first entry is sent per request.
     */
    List<UpdateActivityModel> updatedList;
    List<ActivityData> groupActivityList = new ArrayList<>();
    /**
     * no holds the number of distinct pending vendor names computed in checkData. The field flag
     * is set to 1 once the save-offline dpr jobs have been posted; getActivityData has a parameter
     * of the same name that shadows it inside that method.
     */
    private int no, flag = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call here or in initViews, since
        // every view lookup below searches this content view.
        setContentView(R.layout.activity_base);
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        iv_info =findViewById(R.id.iv_info);
        itsm_history=findViewById(R.id.itsm_history);
        FloatingActionButton fab = findViewById(R.id.fab);
        tittleText = findViewById(R.id.title_txt);
        iv_gmail=findViewById(R.id.iv_gmail);
        iv_draft=findViewById(R.id.iv_draft);
        iv_whatsapp=findViewById(R.id.iv_whatsapp);
        iv_pdf=findViewById(R.id.pdf_btn);
        iv_edit=findViewById(R.id.edit_btn);

        tittleText.setText("");
        // initViews assigns baseLayout, the drawer views and the local database. It has to run
        // before the helpers below are built, because each helper receives baseLayout and would
        // otherwise be handed null.
        initViews();
        // Extras are read before the services are built, so those services get the intent's
        // BASE_URL, project and user.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // the notification screen is started with "user", as MainActivity gets it
            user = (Users) extras.getSerializable(extras.containsKey("users") ? "users" : "user");
            projectList = (ArrayList<Projects>) extras.getSerializable("projectlist");
            BASE_URL = extras.getString("BASE_URL");
            permission = (Permission) extras.getSerializable("permission");
            projects =(Projects) extras.getSerializable("projects");
        }
        // With no extras at all, BASE_URL stays the empty string and projects and user stay null,
        // and every helper is built with those values until onResume finds stored ones.
        sendEHSWebservice=new SendEHSWebservice(BASE_URL, projects, user, BaseActivity.this, baseLayout);
        sendEHSWebservicekptl=new SendEHSWebserviceKptl(BASE_URL, projects, user, BaseActivity.this, baseLayout);
        ehsWebservice=new EHSWebservice(BASE_URL, projects, user, BaseActivity.this, baseLayout);
        ehsWebserviceKptl = new EHSWebserviceKptl(BASE_URL, projects, user, BaseActivity.this, baseLayout);
        sendPandMService=new SendPandMService(BASE_URL, projects, user, this, baseLayout);
        webservice=new Webservice2(BASE_URL, projects, user, this);
        plantAndMachineryWebService=new PlantAndMachineryWebService(BASE_URL, projects, user, BaseActivity.this, baseLayout);
        sendEHSWebservice=new SendEHSWebservice(BASE_URL, projects, user, BaseActivity.this, baseLayout);
        sendEHSWebservicekptl=new SendEHSWebserviceKptl(BASE_URL, projects, user, BaseActivity.this, baseLayout);
        ehsWebservice=new EHSWebservice(BASE_URL, projects, user, BaseActivity.this, baseLayout);
        ehsWebserviceKptl = new EHSWebserviceKptl(BASE_URL, projects, user, BaseActivity.this, baseLayout);
        // The notification badge and icon are looked up here and then hidden straight away below.
        notificationBadge = findViewById(R.id.activity_notification_txt);
        notification = findViewById(R.id.activity_notification_icon);
        delete = findViewById(R.id.logDetails_delete_btn);
        img_attach = findViewById(R.id.iv_attachment);
        linearLayout_legend=findViewById(R.id.legend_ll);

        notificationBadge.setVisibility(View.GONE);
        notification.setVisibility(View.GONE);
        // Covers launches whose intent has no permission extra. prepareDataList, called from
        // onResume, reads permission getters directly, so without this fallback the drawer build
        // would have nothing to read.
        if(permission==null)
            permission=Constants.getSavedPersmissionRef("permission_ref",getApplicationContext());
        // The shared DroidNet instance is kept so that onDestroy can remove this activity from its
        // connectivity listeners.
        mDroidNet = DroidNet.getInstance();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The four full-menu base URLs get the five-group drawer from prepareDataList. Any other
        // BASE_URL, including the empty string left when the intent had no extras, gets the
        // single-group drawer from prepareDataListForKptl.
        if(BASE_URL.equalsIgnoreCase("https://portal.example/Main/") ||BASE_URL.equalsIgnoreCase("https://portal.example/Site/")
                ||BASE_URL.equalsIgnoreCase("https://portal.example/SiteDev/") ||BASE_URL.equalsIgnoreCase("https://portal.example/SiteDev1/")) {
            prepareDataList();
        }else {

            prepareDataListForKptl();

        }
        // A local plain Gson is used here; it shadows the gson field that initViews configured
        // with a date pattern.
        Gson gson=new Gson();
        SharedPreferences preferences2 =getSharedPreferences("save_bu", MODE_PRIVATE);
        // getString returns "" when the key is absent, so the isEmpty checks below can tell a
        // stored value from a missing one.
        json_user = preferences2.getString("user", "");
        json_proejct = preferences2.getString("projects", "");

        // Either stored value is enough to refresh. When only one is present, the other is parsed
        // from an empty string, which Gson turns into null, so the matching field becomes null
        // before the helpers are rebuilt with it.
        if(!json_user.isEmpty() || !json_proejct.isEmpty()) {
            projects= gson.fromJson(json_proejct, Projects.class);
            user = gson.fromJson(json_user, Users.class);
            // The helpers are rebuilt rather than updated, so they receive the stored user as well
            // as the stored project; this is why a resume after a project change in storage
            // reaches every helper.
            sendEHSWebservicekptl=new SendEHSWebserviceKptl(BASE_URL, projects, user, BaseActivity.this, baseLayout);
            sendEHSWebservice=new SendEHSWebservice(BASE_URL, projects, user,BaseActivity.this, baseLayout);
            ehsWebservice=new EHSWebservice(BASE_URL, projects, user, BaseActivity.this, baseLayout);
            ehsWebserviceKptl = new EHSWebserviceKptl(BASE_URL, projects, user, BaseActivity.this, baseLayout);
            sendPandMService=new SendPandMService(BASE_URL, projects, user,BaseActivity.this, baseLayout);
            webservice=new Webservice2(BASE_URL, projects, user, this);
            plantAndMachineryWebService=new PlantAndMachineryWebService(BASE_URL, projects, user, BaseActivity.this, baseLayout);
            sendEHSWebservicekptl=new SendEHSWebserviceKptl(BASE_URL, projects, user, BaseActivity.this, baseLayout);
            sendEHSWebservice=new SendEHSWebservice(BASE_URL, projects, user, BaseActivity.this, baseLayout);
            ehsWebservice=new EHSWebservice(BASE_URL, projects, user, BaseActivity.this, baseLayout);
            ehsWebserviceKptl = new EHSWebserviceKptl(BASE_URL, projects, user, BaseActivity.this, baseLayout);
        }
        // The user is read on every resume when one came from extras or storage before this
        // point.
        if(user != null && user.getName() != null){
            // Html.fromHtml interprets any markup inside the stored name, so tags such as bold
            // show as formatting instead of as text in the drawer header.
            user_first_name_and_last_name_text_view.setText(Html.fromHtml(user.getName()));
        }


    }

    /**
     * Builds the reduced drawer used for base URLs outside the full-menu set. It has a single EHS
     * group, and its offline save and send items must use the same unique names that openMenuItem and
     * getName2 match.
     */
    public void prepareDataListForKptl() {
        // A single top-level group is created here, so every entry in this drawer, including the
        // offline save and send items, is a child of the ehs group.
        NameAndImgModel managementEHS1 = new NameAndImgModel();

        ArrayList<NameAndImgModel> ehsCategoryList = new ArrayList<>();
        drawerModuleList = new ArrayList<>();

        managementEHS1.setName(getString(R.string.ehs));
        managementEHS1.setFlag("0");
        managementEHS1.setImage(R.drawable.ic_helmet);
        managementEHS1.setChildNameAndImgList(ehsCategoryList);

        // Children are added in this order: observation, incident, work permit, inspection, scout,
        // then save offline and send offline, and the adapter receives them in that list order.
        NameAndImgModel managementPl = new NameAndImgModel();
        managementPl.setName(getString(R.string.observation));
        managementPl.setImage(R.drawable.ic_observation);
        ehsCategoryList.add(managementPl);

        // This incident entry has only its display name and no unique name, unlike the incident
        // entry of the full drawer, which carries the jmc key.
        NameAndImgModel managementQ = new NameAndImgModel();
        managementQ.setName(getString(R.string.incident_and_investigation));
        managementQ.setImage(R.drawable.ic_investigation);
        ehsCategoryList.add(managementQ);


        NameAndImgModel management7 = new NameAndImgModel();
        management7.setName(getString(R.string.work_permit));
        management7.setImage(R.drawable.ic_permission);
        ehsCategoryList.add(management7);

        NameAndImgModel management5 = new NameAndImgModel();
        management5.setName(getString(R.string.inspection_and_checklist));
        management5.setImage(R.drawable.ic_inspection);
        ehsCategoryList.add(management5);

        managementEHS1.setChildNameAndImgList(ehsCategoryList);
        NameAndImgModel management8 = new NameAndImgModel();
        management8.setName(getString(R.string.scout_and_feedback));
        management8.setImage(R.drawable.ic_scout);

        ehsCategoryList.add(management8);



        drawerModuleList.add(managementEHS1);

        // Save offline and send offline share their display names with items in other groups of
        // the full drawer, so the _ehs unique names are what keep the routing for these two apart.
        NameAndImgModel saveOfflineEhs = new NameAndImgModel();
        saveOfflineEhs.setName(getString(R.string.save_offline));
        saveOfflineEhs.setUniqe_name(getString(R.string.save_offline_ehs));
        saveOfflineEhs.setImage(R.drawable.save_offline);
        ehsCategoryList.add(saveOfflineEhs);

        NameAndImgModel sendOfflineEhs = new NameAndImgModel();
        sendOfflineEhs.setName(getString(R.string.send_offline_data));
        sendOfflineEhs.setUniqe_name(getString(R.string.send_offline_data_ehs));
        sendOfflineEhs.setImage(R.drawable.save_offline);
        ehsCategoryList.add(sendOfflineEhs);


        // drawerModuleList was replaced by a new list above, so rebuilding the adapter on each
        // onResume shows the new list instead of adding to the old one.
        setDrawerListViewAdapter();
    }

    /**
     * Builds the full drawer: the dpr, ehs, plant_machinery, qms and amr_text groups in that
     * order. Only some dpr children depend on permission flags; the ehs, pnm, qms and amr children
     * are added for every user. Items that share a display name, such as Dashboard, ITSM, Save
     * offline and Send offline, also get a distinct unique name, and openMenuItem compares against
     * those unique names. Each flag is compared case-insensitively with "yes", and any other value
     * leaves its item out.
     */
    public void prepareDataList() {

        NameAndImgModel managementEHS1 = new NameAndImgModel();
        ArrayList<NameAndImgModel> ehsCategoryList = new ArrayList<>();

        ArrayList<NameAndImgModel> resource = new ArrayList<>();
        ArrayList<NameAndImgModel> plantAndMachineryList = new ArrayList<>();
        ArrayList<NameAndImgModel> qms = new ArrayList<>();
        ArrayList<NameAndImgModel> AMR_List = new ArrayList<>();

        // A new list on every call, so repeated onResume calls do not stack duplicate groups in
        // the drawer.
        drawerModuleList = new ArrayList<>();

        NameAndImgModel management = new NameAndImgModel();
        management.setName(getString(R.string.dpr));
        management.setImage(R.drawable.ic_home);
        management.setFlag("0");
        management.setChildNameAndImgList(resource);

        drawerModuleList.add(management);

        managementEHS1.setName(getString(R.string.ehs));
        managementEHS1.setImage(R.drawable.ic_helmet);
        managementEHS1.setFlag("0");
        managementEHS1.setChildNameAndImgList(ehsCategoryList);
        drawerModuleList.add(managementEHS1);

        NameAndImgModel pandm = new NameAndImgModel();
        pandm.setName(getString(R.string.plant_machinery));
        pandm.setImage(R.drawable.ic_settings);
        pandm.setFlag("0");
        pandm.setChildNameAndImgList(plantAndMachineryList);
        drawerModuleList.add(pandm);


        NameAndImgModel qms1 = new NameAndImgModel();
        qms1.setName(getString(R.string.qms));
        qms1.setImage(R.drawable.icon_qms_new);
        qms1.setFlag("0");
        qms1.setChildNameAndImgList(qms);
        drawerModuleList.add(qms1);

        NameAndImgModel amr = new NameAndImgModel();
        amr.setName(getString(R.string.amr_text));
        amr.setImage(R.drawable.ic_full_kitting);
        amr.setFlag("0");
        amr.setChildNameAndImgList(AMR_List);
        drawerModuleList.add(amr);


        //// START MANAGEMNT
        if (permission.getDashProjectSummaryV().equalsIgnoreCase("yes") ||
                permission.getDashStatusV().equalsIgnoreCase("yes")
                || permission.getDashPlanVsActualV().equalsIgnoreCase("yes") ||
                permission.getDashPlanVsActualAmtV().equalsIgnoreCase("yes")
                || permission.getGroupCompletionV().equalsIgnoreCase("yes") ||
                permission.getProgramSummaryMonthlyV().equalsIgnoreCase("yes")
                || permission.getResourceSummaryV().equalsIgnoreCase("yes")
                || permission.getPVA_amount_chartV().equalsIgnoreCase("yes")) {
            // The dpr dashboard item appears when any one of the eight dashboard view flags above
            // is "yes"; with all eight set to anything else it is left out of the dpr group.
            NameAndImgModel managementDashboard = new NameAndImgModel();
            managementDashboard.setName(getString(R.string.dashboard));
            managementDashboard.setUniqe_name(getString(R.string.dpr_dashboard));
            managementDashboard.setImage(R.drawable.ic_dashboard_dpr);
            resource.add(managementDashboard);
        }

        if (permission.getUpdateActionV().equalsIgnoreCase("yes")) {
            // One flag, the update-action view flag, gates all three status lists: work in
            // progress, not started and closed appear together or not at all.
            NameAndImgModel workInProgress = new NameAndImgModel();
            workInProgress.setName(getString(R.string.work_in_progress));
            workInProgress.setImage(R.drawable.ic_work_in_progress);
            resource.add(workInProgress);


            NameAndImgModel notStarted = new NameAndImgModel();
            notStarted.setName(getString(R.string.not_started));
            notStarted.setImage(R.drawable.ic_not_started);
            resource.add(notStarted);


            NameAndImgModel closed = new NameAndImgModel();
            closed.setName(getString(R.string.closed));
            closed.setImage(R.drawable.ic_close);
            resource.add(closed);


        }

        if (permission.getResourceBudV().equalsIgnoreCase("yes")) {
            // Labour resource appears only with the resource budget view flag.
            NameAndImgModel platform25 = new NameAndImgModel();
            platform25.setName(getString(R.string.labour_resource));
            platform25.setImage(R.drawable.ic_resource);
            resource.add(platform25);
        }

        // Physical progress is added for every user, with no permission check.
        NameAndImgModel physicalProgess = new NameAndImgModel();
        physicalProgess.setName(getString(R.string.physical_progress));
        physicalProgess.setImage(R.drawable.physicsal_prg_icon);
        resource.add(physicalProgess);

        if (permission.getResourceBudV().equalsIgnoreCase("yes")) {
            // Save offline dpr shares the resource budget flag with labour resource, so both
            // appear or neither does; its save_offline_dpr unique name is what the routing methods
            // compare.
            NameAndImgModel saveOfflineDpr = new NameAndImgModel();
            saveOfflineDpr.setName(getString(R.string.save_offline));
            saveOfflineDpr.setUniqe_name(getString(R.string.save_offline_dpr));
            saveOfflineDpr.setImage(R.drawable.save_offline);
            resource.add(saveOfflineDpr);
        }
        try {
            // The approval flags are read inside try blocks. A failure here, such as a null flag
            // value, is printed and only this one item is dropped, while the rest of the drawer
            // still builds; the flags above this point have no such guard.
            if (permission.getSiteApprovalV().equalsIgnoreCase("yes")) {
                NameAndImgModel stamp = new NameAndImgModel();
                stamp.setName(getString(R.string.activity_approval));
                stamp.setImage(R.drawable.stamp2);

                resource.add(stamp);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            // Same guard for the pmg approval item: an exception while reading its flag skips only
            // this entry.
            if (permission.getQaApprovalV().equalsIgnoreCase("yes")) {
                NameAndImgModel stamp = new NameAndImgModel();
                stamp.setName(getString(R.string.pmg_approval));
                stamp.setImage(R.drawable.stamp2);

                resource.add(stamp);
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The amr_text group opens with its own dashboard; the dashboard_fullkitting unique name
        // keeps it apart from the dpr, ehs and pnm dashboards that share the same display name.
        NameAndImgModel fullkittingDashboard = new NameAndImgModel();
        fullkittingDashboard.setName(getString(R.string.dashboard));
        fullkittingDashboard.setUniqe_name(getString(R.string.dashboard_fullkitting));
        fullkittingDashboard.setImage(R.drawable.ic_dashboard_pnm);
        AMR_List.add(fullkittingDashboard);
        NameAndImgModel amrDashboard = new NameAndImgModel();
        amrDashboard.setName(getString(R.string.amr_dashboard));
        amrDashboard.setImage(R.drawable.ic_amr);
        AMR_List.add(amrDashboard);
        NameAndImgModel mobi = new NameAndImgModel();
        mobi.setName(getString(R.string.mobilisation));

        mobi.setImage(R.drawable.ic_mobilisation);
        AMR_List.add(mobi);

        NameAndImgModel demob = new NameAndImgModel();
        demob.setName(getString(R.string.demobilisation));

        demob.setImage(R.drawable.ic_demobilisation);
        AMR_List.add(demob);



        // fulkitting_itsm tells this ITSM entry apart from the other ITSM entries that show the
        // same display name in other groups.
        NameAndImgModel itssmAmr = new NameAndImgModel();
        itssmAmr.setName(getString(R.string.itsm));
        itssmAmr.setUniqe_name(getString(R.string.fulkitting_itsm));

        itssmAmr.setImage(R.drawable.ic_itsm);

        AMR_List.add(itssmAmr);


        // The dpr ITSM item is appended only after the amr_text block has been filled, so it ends
        // up as the last child of the dpr group.
        NameAndImgModel itssm1 = new NameAndImgModel();
        itssm1.setName(getString(R.string.itsm));
        itssm1.setUniqe_name(getString(R.string.dpr_itsm));

        itssm1.setImage(R.drawable.ic_itsm);

        resource.add(itssm1);


        //// START EHS
        NameAndImgModel managementEHS = new NameAndImgModel();
        // ehs_dashboard is the unique name the routing matches for this entry; the display name
        // alone is the same Dashboard text used in other groups.
        managementEHS.setName(getString(R.string.dashboard));
        managementEHS.setUniqe_name(getString(R.string.ehs_dashboard));
        managementEHS.setImage(R.drawable.ic_dashboard_pnm);
        ehsCategoryList.add(managementEHS);

        NameAndImgModel managementPln = new NameAndImgModel();
        managementPln.setName(getString(R.string.observation));
        managementPln.setImage(R.drawable.ic_observation);
        ehsCategoryList.add(managementPln);

        NameAndImgModel managementQ1 = new NameAndImgModel();
        managementQ1.setName(getString(R.string.incident_and_investigation));

        managementQ1.setImage(R.drawable.ic_investigation);

        // The unique name here is the "jmc" incident key. getName2 matches this key, while openMenuItem
        // matches the plain display name.
        managementQ1.setUniqe_name(getString(R.string.incident_and_investigation_jmc));
        ehsCategoryList.add(managementQ1);


        NameAndImgModel management5 = new NameAndImgModel();
        management5.setName(getString(R.string.work_permit));
        management5.setImage(R.drawable.ic_permission);
        ehsCategoryList.add(management5);

        NameAndImgModel management6 = new NameAndImgModel();
        management6.setName(getString(R.string.inspection_and_checklist));
        management6.setImage(R.drawable.ic_inspection);
        ehsCategoryList.add(management6);

        NameAndImgModel management7 = new NameAndImgModel();
        management7.setName(getString(R.string.scout_and_feedback));
        management7.setImage(R.drawable.ic_scout);

        ehsCategoryList.add(management7);


        NameAndImgModel audit = new NameAndImgModel();
        // The audit entry shows audit_menu as its label but is routed by its audite_ehs unique
        // name.
        audit.setName(getString(R.string.audit_menu));
        audit.setUniqe_name(getString(R.string.audite_ehs));
        audit.setImage(R.drawable.ic_scout);
        ehsCategoryList.add(audit);

        NameAndImgModel ehsTraining = new NameAndImgModel();
        // Training and awareness use the same string for both the display name and the unique
        // name.
        ehsTraining.setName(getString(R.string.ehs_training));
        ehsTraining.setUniqe_name(getString(R.string.ehs_training));
        ehsTraining.setImage(R.drawable.icon_training);
        ehsCategoryList.add(ehsTraining);

        NameAndImgModel awareness = new NameAndImgModel();
        awareness.setName(getString(R.string.ehs_awareness));
        awareness.setUniqe_name(getString(R.string.ehs_awareness));
        awareness.setImage(R.drawable.icon_training);
        ehsCategoryList.add(awareness);

        NameAndImgModel dailySafety = new NameAndImgModel();
        dailySafety.setName(getString(R.string.daily_safety_report));
        dailySafety.setImage(R.drawable.ic_daily_safety_report);
        ehsCategoryList.add(dailySafety);


        NameAndImgModel msr = new NameAndImgModel();
        msr.setName(getString(R.string.msr));
        msr.setImage(R.drawable.ic_calendar2);
        ehsCategoryList.add(msr);


        NameAndImgModel PPP_ISSUANCE_AND_RECONCILLATION = new NameAndImgModel();
        PPP_ISSUANCE_AND_RECONCILLATION.setName(getString(R.string.ppp_issuance_and_Reconcillation));
        PPP_ISSUANCE_AND_RECONCILLATION.setImage(R.drawable.ppe_icon);
        ehsCategoryList.add(PPP_ISSUANCE_AND_RECONCILLATION);


        NameAndImgModel saveOfflineEhs = new NameAndImgModel();
        // These two _ehs unique names are the ones openMenuItem and getName2 match for the EHS
        // offline download and upload, the same keys used by the reduced drawer.
        saveOfflineEhs.setName(getString(R.string.save_offline));
        saveOfflineEhs.setUniqe_name(getString(R.string.save_offline_ehs));
        saveOfflineEhs.setImage(R.drawable.save_offline);
        ehsCategoryList.add(saveOfflineEhs);

        NameAndImgModel sendOfflineEhs = new NameAndImgModel();
        sendOfflineEhs.setName(getString(R.string.send_offline_data));
        sendOfflineEhs.setUniqe_name(getString(R.string.send_offline_data_ehs));
        sendOfflineEhs.setImage(R.drawable.save_offline);
        ehsCategoryList.add(sendOfflineEhs);


        NameAndImgModel itssmEhs = new NameAndImgModel();
        itssmEhs.setName(getString(R.string.itsm));
        itssmEhs.setUniqe_name(getString(R.string.ehs_itsm));

        itssmEhs.setImage(R.drawable.ic_itsm);

        ehsCategoryList.add(itssmEhs);


        /// PANDM
        NameAndImgModel pandm1 = new NameAndImgModel();
        // pnm_dashboard is the unique name the routing compares for this entry.
        pandm1.setName(getString(R.string.dashboard));
        pandm1.setUniqe_name(getString(R.string.pnm_dashboard));
        pandm1.setImage(R.drawable.ic_dashboard_pnm);
        plantAndMachineryList.add(pandm1);


        NameAndImgModel dailyLog = new NameAndImgModel();
        dailyLog.setName(getString(R.string.daily_log));
        dailyLog.setImage(R.drawable.ic_pad);
        plantAndMachineryList.add(dailyLog);

        NameAndImgModel fuelRequisition = new NameAndImgModel();
        fuelRequisition.setName(getString(R.string.fuel_req));
        fuelRequisition.setImage(R.drawable.ic_gas_station);
        plantAndMachineryList.add(fuelRequisition);

        NameAndImgModel maintenance = new NameAndImgModel();
        maintenance.setName(getString(R.string.maintenance));
        maintenance.setImage(R.drawable.ic_maintenance);
        plantAndMachineryList.add(maintenance);
        NameAndImgModel saveOfflinePnm = new NameAndImgModel();
        // The pnm offline pair uses save_offline_pnm and send_offline_pnm as unique names;
        // openMenuItem runs the pnm downloads or uploads for them instead of opening a screen.
        saveOfflinePnm.setName(getString(R.string.save_offline));
        saveOfflinePnm.setUniqe_name(getString(R.string.save_offline_pnm));
        saveOfflinePnm.setImage(R.drawable.save_offline);

        plantAndMachineryList.add(saveOfflinePnm);

        NameAndImgModel sendOfflinePnm = new NameAndImgModel();
        sendOfflinePnm.setName(getString(R.string.send_offline_data));
        sendOfflinePnm.setUniqe_name(getString(R.string.send_offline_pnm));
        sendOfflinePnm.setImage(R.drawable.save_offline);

        plantAndMachineryList.add(sendOfflinePnm);

        NameAndImgModel itssm = new NameAndImgModel();
        itssm.setName(getString(R.string.itsm));
        itssm.setUniqe_name(getString(R.string.pnm_itsm));

        itssm.setImage(R.drawable.ic_itsm);

        plantAndMachineryList.add(itssm);

        /// QMS
        NameAndImgModel qms95 = new NameAndImgModel();
        // The qms children are added with no permission checks; only their ITSM entry carries a
        // unique name, qms_itsm.
        qms95.setName(getString(R.string.ncr_management));
        qms95.setImage(R.drawable.icon_ncr);
        qms.add(qms95);

        NameAndImgModel qms2 = new NameAndImgModel();
        qms2.setName(getString(R.string.m_o_m));
        qms2.setImage(R.drawable.icon_quality);
        qms.add(qms2);

        NameAndImgModel qms3 = new NameAndImgModel();
        qms3.setName(getString(R.string.customer_Feedback));
        qms3.setImage(R.drawable.icons_feedback);

        qms.add(qms3);


        NameAndImgModel itssm2 = new NameAndImgModel();
        itssm2.setName(getString(R.string.itsm));
        itssm2.setUniqe_name(getString(R.string.qms_itsm));

        itssm2.setImage(R.drawable.ic_itsm);

        qms.add(itssm2);

        setDrawerListViewAdapter();
    }


    /**
     * drawerListView is looked up in initViews, so this can only run after onCreate. Each call
     * creates a new adapter over the current drawerModuleList and replaces any adapter set before.
     */
    private void setDrawerListViewAdapter() {
        adapter = new SlidingMenuAdapter(this, drawerModuleList);
        drawerListView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Posts the close to the calling thread's looper instead of closing at once, so it runs after
     * the click handler that called it has returned, including any startActivity calls that
     * handler made.
     */
    private void closeDrawer() {
        (new Handler()).post(new Runnable() {
            @Override
            public void run() {
                mDrawerLayout.closeDrawer(Gravity.START);
            }
        });
    }

    private void initViews() {
        iv_sliding_menu = (ImageView) findViewById(R.id.iv_sliding_menu);
        iv_sliding_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDrawer();
            }
        });
        // The pattern uses hh, a 12-hour field paired with the a marker, so a Date at 14:30 is
        // written as 02:30 PM, with month and day unpadded before a two-digit year.
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setDateFormat("M/d/yy hh:mm a");
        gson = gsonBuilder.create();

        logginDialog=new Dialog(this);
        logginDialog.setContentView(R.layout.loggingdialog_layout);

        customSnackBar = (CustomSnackBar) findViewById(R.id.snack_bar_custom);
        customSnackBar.setListener(this);


        // The transparent window background lets only the layout's own shape show. The dialog
        // stays cancelable until submitDataActivity switches it off and swaps in the upload
        // layout.
        loadingDialog = new Dialog(this);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        loadingDialog.setCancelable(true);
        baseLayout = (CoordinatorLayout) findViewById(R.id.baseLayout);
        drawerView = (RelativeLayout) findViewById(R.id.drawerView);
        // The database handle is opened here, before onCreate builds any helper and before any
        // method that reads or writes local tables can run.
        dataBase = DataBase.getDatabase(this);
        // Starts empty so getActivityData can add parsed rows to it without a null check.
        activityDataList = new ArrayList<>();
        searchbuttn = (ImageView) findViewById(R.id.search_btn);
        mDrawerLayout = findViewById(R.id.drawer_layout);
        // These views live inside drawerView, so they are searched from it after drawerView itself
        // has been found.
        profile_image1 = drawerView.findViewById(R.id.profile_image1);
        user_first_name_and_last_name_text_view = drawerView.findViewById(R.id.user_first_name_and_last_name_text_view);
        drawerListView = drawerView.findViewById(R.id.drawer_list_view);

        // A linear layout manager lists the groups vertically; setHasFixedSize tells the
        // RecyclerView that its own size does not change with the adapter contents.
        drawerListView.setLayoutManager(new LinearLayoutManager(BaseActivity.this));
        drawerListView.setHasFixedSize(true);
        mainImageView = drawerView.findViewById(R.id.profile_image1);
        signout = drawerView.findViewById(R.id.logoutbtn);

        // pendingUpdates is still 0 at this point, since checkData has not yet counted anything.
        customSnackBar.setData(pendingUpdates, "No data Pending..");
        customSnackBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getApplicationContext(), "testing click", Toast.LENGTH_SHORT).show();
            }
        });

        signout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Logout runs only from the sheet's positive button; the negative button just
                // dismisses the sheet and changes nothing.
                dialog = new BottomSheetMaterialDialog.Builder(BaseActivity.this)
                        .setTitle("Logout?")
                        .setMessage("Are You sure you want to Logout?")
                        .setPositiveButton("Logout", R.drawable.logout, (dialogInterface, which) -> {
                            logout();
                        })
                        .setNegativeButton("Cancel", R.drawable.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int which) {
                                dialogInterface.dismiss();
                            }
                        })
                        .setAnimation("logout.json")
                        .build();
                dialog.show();
            }
        });

    }

    /**
     * Wipes every local table and both preference files, then starts LoginActivity3 and finishes
     * every activity of this task's affinity.
     */
    public void clearDatabase()
    {

        dataBase.clearAllTables();

        SharedPreferences settings = getSharedPreferences("save_bu", Context.MODE_PRIVATE);
        SharedPreferences loginpref = getSharedPreferences("Login", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = loginpref.edit();
        SharedPreferences.Editor project_data = settings.edit();
        // putString with a null value removes the key. At commit, SharedPreferences applies
        // clear() before the editor's puts whatever the call order, so afterwards the Login file
        // holds only isLogin set to false and the save_bu file is empty.
        editor.putString("Unm", null);
        editor.putString("Pas", null);
        editor.putString("BASE_URL", null);
        project_data.putString("user", null);

        editor.putBoolean("isLogin", false);

        editor.clear();
        project_data.clear();

        // commit writes synchronously, so the cleared values are on disk before LoginActivity3
        // starts.
        editor.commit();
        project_data.commit();
        // dialog is the sign-out sheet; this call assumes the sign-out click has already built it.
        dialog.dismiss();

        Intent instructIntent = new Intent(this, LoginActivity3.class);
        // CLEAR_TOP removes any activities above an existing LoginActivity3, and finishAffinity
        // then finishes this activity and the ones below it in the same affinity.
        instructIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(instructIntent);
        finishAffinity();

    }

    public void logout(){

        // Sign-out goes through this single method, so any extra sign-out step belongs in
        // clearDatabase, which it calls.
        clearDatabase();

    }


    public void openDrawer() {
        mDrawerLayout.openDrawer(Gravity.LEFT);
    }
    /**
     * Routes a drawer pick by comparing itemName, case-insensitively, with string resources. It
     * first reloads the saved user and project, then runs five separate checks: the dpr dashboard,
     * a connection-dependent chain, a chain of approval, offline and dpr ITSM items, a chain of
     * EHS screens, and a chain of pnm, NCR, RFI and QMS screens. A name is tested against every
     * chain, not just until the first match. Most matches start a screen with projects, user,
     * permission and BASE_URL in a Bundle, while offline items start downloads or uploads instead.
     */
    public void openMenuItem(String itemName) {
        getSharedPreferences("save_bu", MODE_PRIVATE);
        Gson gson=new Gson();
        SharedPreferences sp2 = getSharedPreferences("save_bu", Context.MODE_PRIVATE);

        //** getting the json data from shared preferece**//
        json_user = sp2.getString("user", "");
        json_proejct = sp2.getString("projects", "");
        // Both stored values empty means no project has been picked yet. The method returns before
        // any routing and before closeDrawer, so the drawer stays open after the toast.
        if (json_user.isEmpty() && json_proejct.isEmpty()) {

            Toast.makeText(getApplicationContext(), "Please Select any project..", Toast.LENGTH_SHORT).show();
            return;
        }

        // projects and user are overwritten from storage on every pick, so screens get the stored
        // values even when the launching intent supplied different ones.
        projects  = gson.fromJson(json_proejct, Projects.class);

        user = gson.fromJson(json_user, Users.class);


        // Checked outside the network branch, so the dpr dashboard opens with or without a
        // connection. DashboardHomeActivity receives the user under "user", while most screens
        // below get it under "users"; the key has to match what each target screen reads.
        if (itemName.equalsIgnoreCase(getResources().getString(R.string.dpr_dashboard))) {
            //Open Activity page
            Intent intent = new Intent(this, DashboardHomeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects",projects);
            bundle.putSerializable("user",user);
            bundle.putSerializable("projectlist",projectList);
            bundle.putSerializable("permission",permission);
            bundle.putString("BASE_URL",BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }

        // With a connection, the list screens open their online versions. Without one, only work
        // in progress, closed, not started, dashboard_fullkitting and labour resource are handled,
        // with OpenActivity2 and ResourceBudget2 for the lists; every other item of this block
        // then does nothing.
        if (isNetworkConnected()) {

            if (itemName.equalsIgnoreCase(getResources().getString(R.string.work_in_progress))) {
                //Open Activity page
                Intent intent = new Intent(this, OpenActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects",projects);
                bundle.putSerializable("users",user);
                bundle.putString("BASE_URL",BASE_URL);
                bundle.putSerializable("projectlist",projectList);
                bundle.putSerializable("permission",permission);
                // status goes straight onto the Intent rather than into the Bundle; putExtras then
                // merges the Bundle into the same extras, so the target reads both in one place.
                intent.putExtra("status", "Work in Progress");
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

            } else if(itemName.equalsIgnoreCase(getResources().getString(R.string.dashboard_fullkitting))){

                // dashboard_fullkitting is the amr_text group's dashboard, told apart from the
                // others by its unique name.
                Intent intent = new Intent(this, MobilisationDemobGraphDashboard.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects",projects);
                bundle.putSerializable("user",user);
                bundle.putSerializable("projectlist",projectList);
                bundle.putSerializable("permission",permission);
                bundle.putString("BASE_URL",BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

            }
            else if(itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.daily_safety_report))){

                // The daily safety report screen gets Constants.module set to the all string along
                // with the usual project, user and permission values.
                Intent intent = new Intent(this, DailySafetyReportHomeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects",projects);
                bundle.putSerializable("users",user);
                bundle.putString(Constants.module,getResources().getString(R.string.all));
                bundle.putSerializable("permission",permission);
                bundle.putSerializable("projectlist",projectList);
                bundle.putString("BASE_URL",BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);

            }

            else if(itemName.equalsIgnoreCase(getResources().getString(R.string.ppp_issuance_and_Reconcillation))){
                // The PPE issuance screen gets no project list, only projects, users, BASE_URL and
                // permission.
                Intent intent = new Intent(this, PPPIsuuance_ReconciallationActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects",projects);
                bundle.putSerializable("users",user);
                bundle.putString("BASE_URL",BASE_URL);
                bundle.putSerializable("permission",permission);
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
            else if(itemName.equalsIgnoreCase(getResources().getString(R.string.ehs_awareness))) {

                // The awareness entry is matched by the same string it uses as its display and
                // unique name.
                Intent intent = new Intent(this, EHSAwarenessDashboardActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects", projects);
                bundle.putSerializable("users", user);
                bundle.putString("BASE_URL",BASE_URL);
                bundle.putSerializable("permission",permission);
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }

            else if(itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.msr))){
                // This branch matches the msr string; the third chain below matches
                // monthly_safety_report and opens the same MSRDashboardActivity.
                Intent intent = new Intent(this, MSRDashboardActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects",projects);
                bundle.putSerializable("users",user);
                bundle.putString(Constants.module,getResources().getString(R.string.all));
                bundle.putSerializable("permission",permission);
                bundle.putSerializable("projectlist",projectList);
                bundle.putString("BASE_URL",BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
            }
            else if (itemName.equalsIgnoreCase(getResources().getString(R.string.physical_progress))) {

                // Physical progress is sent status "Closed" and uses the slide-up exit animation
                // of the closed list.
                Intent intent = new Intent(this, PhysicalProgressActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects",projects);
                bundle.putSerializable("users",user);
                bundle.putString("BASE_URL",BASE_URL);
                bundle.putSerializable("projectlist",projectList);
                intent.putExtra("status", "Closed");
                bundle.putSerializable("permission",permission);
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_up);

            }

            else if (itemName.equalsIgnoreCase(getResources().getString(R.string.ehs_training))) {


                // The training entry is matched by the same string it uses as its display and
                // unique name.
                Intent intent = new Intent(this, EHSTrainingDashboardActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects",projects);
                bundle.putSerializable("users",user);
                bundle.putString("BASE_URL",BASE_URL);
                bundle.putSerializable("permission",permission);
                intent.putExtras(bundle);

                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
            else if (itemName.equalsIgnoreCase(getResources().getString(R.string.closed))) {
                // Closed and not started reuse OpenActivity with a different status extra; without
                // a connection the same statuses go to OpenActivity2.
                Intent intent = new Intent(this, OpenActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects",projects);
                bundle.putSerializable("users",user);
                bundle.putString("BASE_URL",BASE_URL);
                bundle.putSerializable("projectlist",projectList);
                intent.putExtra("status", "Closed");
                bundle.putSerializable("permission",permission);
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_up);
            } else if (itemName.equalsIgnoreCase(getResources().getString(R.string.not_started))) {

                //Open not started Activity
                Intent intent = new Intent(this, OpenActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects",projects);
                bundle.putSerializable("users",user);
                bundle.putString("BASE_URL",BASE_URL);
                bundle.putSerializable("projectlist",projectList);
                bundle.putSerializable("permission",permission);
                intent.putExtra("status", "Not Started");
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
            else if (itemName.equalsIgnoreCase(getResources().getString(R.string.attendance))) {
                // The attendance screen gets the user under "user", the same key the dpr dashboard
                // uses.
                Intent intent = new Intent(this, AttendanceActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects",projects);
                bundle.putSerializable("user",user);
                bundle.putSerializable("projectlist",projectList);
                bundle.putSerializable("permission",permission);
                bundle.putString("BASE_URL",BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }

            else if(itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.mobilisation))){
                // Mobilisation, AMR dashboard and demobilisation open without a transition
                // animation, unlike most other screens here.
                Intent intent = new Intent(this, MobilsationDashBoard.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects",projects);
                bundle.putSerializable("users",user);
                bundle.putSerializable("permission",permission);
                bundle.putSerializable("projectlist",projectList);
                bundle.putString("BASE_URL",BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);

            }

            else if (itemName.equalsIgnoreCase(getResources().getString(R.string.fulkitting_itsm))) {
                    // ITSM screens learn their module through Constants.nortavex_module and
                    // Constants.nortavex_moduleid; the pairs used in this class are Fullkitting
                    // with 7, QMS with 6, dpr with 3, ehs with 2 and PLANTMACHINERY with 1.
                    Intent intent = new Intent(this, ItsmStatusActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projects",projects);
                    bundle.putSerializable("users",user);
                    bundle.putString("BASE_URL",BASE_URL);
                bundle.putString(Constants.nortavex_module,"Fullkitting");
                bundle.putString(Constants.nortavex_moduleid,"7");
                    bundle.putSerializable("permission",permission);
                    intent.putExtras(bundle);
                    startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                }
            else if (itemName.equalsIgnoreCase(getResources().getString(R.string.qms_itsm))) {
                Intent intent = new Intent(this, ItsmStatusActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects",projects);
                bundle.putSerializable("users",user);
                bundle.putString("BASE_URL",BASE_URL);
                bundle.putString(Constants.nortavex_module,"QMS");
                bundle.putString(Constants.nortavex_moduleid,"6");
                bundle.putSerializable("permission",permission );
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
            else if (itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.amr_dashboard))) {
                Intent intent = new Intent(this, AMRDashBoard.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects",projects);
                bundle.putSerializable("users",user);
                bundle.putSerializable("permission",permission);
                bundle.putSerializable("projectlist",projectList);
                bundle.putString("BASE_URL",BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
            }
            else if (itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.demobilisation))){

                Intent intent = new Intent(this, DemobilisationDashboard.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects",projects);
                bundle.putSerializable("users",user);
                bundle.putSerializable("permission",permission);
                bundle.putSerializable("projectlist",projectList);
                bundle.putString("BASE_URL",BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);

            }
            else if(itemName.equalsIgnoreCase(getResources().getString(R.string.audite_ehs))){
                // The audit screen is reached by the audite_ehs unique name; its display name
                // audit_menu is not compared.
                Intent intent = new Intent(this, AuditDashboardActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects",projects);
                bundle.putSerializable("users",user);
                bundle.putString("BASE_URL",BASE_URL );
                bundle.putSerializable("permission",permission);
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }

            else if (itemName.equalsIgnoreCase (MyApplication.resources.getString(R.string.send_offline_pnm))){

                    // This repeats the connection check already made for this branch, so the else
                    // part runs only if the connection drops between the two checks.
                    if (isNetworkConnected()) {
                        // Each of the three pnm queues is sent only when its DAO returns a
                        // non-empty list; null or empty lists are skipped, and the three uploads
                        // are started one after another without waiting for each other.
                        List<MaintenanceCreateModel> maintenanceOfflineList = dataBase.maintenanceDao().getMaintenanceCreate();
                        if(maintenanceOfflineList!= null && maintenanceOfflineList.size()>0)
                            sendPandMService.syncMaintenanceData( maintenanceOfflineList);
                        List<FuelRequisitionCreateModel> fuelOfflineList = dataBase.fuelRequisitionDao().getFuelRequisitionCreated();
                        if(fuelOfflineList!= null && fuelOfflineList.size()>0)
                            sendPandMService.syncFuelRequisitionData(fuelOfflineList);
                        List<DailyLogCreateModel> dailyOfflineList = dataBase.dailyLogDao().getDailyLogCreate();
                        if(dailyOfflineList!= null && dailyOfflineList.size()>0)
                            sendPandMService.syncPlantAndMachineryOfflineData(dailyOfflineList);
                            // Dismisses the pending-data snackbar stored by checkData; the uploads
                            // themselves finish later, inside sendPandMService.
                            if(snackbar!= null && snackbar.isShown()){
                                snackbar.dismiss();
                            }
                    } else {
                        // This local snackbar shadows the field, so the stored pending-data
                        // snackbar is left as it was.
                        Snackbar snackbar = Snackbar.make(baseLayout, "Please Check Your Internet Connection!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.show();
                    }

            }
            else if (itemName.equalsIgnoreCase(getResources().getString(R.string.labour_resource))) {
                // Online labour resource opens ResourceBudget; the offline branch sends the same
                // pick to ResourceBudget2.
                Intent intent = new Intent(this, ResourceBudget.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects",projects);
                bundle.putSerializable("users",user);
                bundle.putString("BASE_URL",BASE_URL);
                bundle.putSerializable("permission",permission );
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        } else {
            if (itemName.equalsIgnoreCase(getResources().getString(R.string.work_in_progress))) {
                // Offline list screens go to OpenActivity2 with the same status strings as the
                // online branch.
                Intent intent = new Intent(this, OpenActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects",projects);
                bundle.putSerializable("users",user);
                bundle.putString("BASE_URL",BASE_URL);
                bundle.putSerializable("projectlist",projectList);
                bundle.putSerializable("permission",permission);
                intent.putExtra("status", "Work in Progress");
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            } else if (itemName.equalsIgnoreCase(getResources().getString(R.string.closed))) {
                Intent intent = new Intent(this, OpenActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects",projects);
                bundle.putSerializable("users",user);
                bundle.putString("BASE_URL",BASE_URL);
                bundle.putSerializable("projectlist",projectList);
                intent.putExtra("status", "Closed");
                bundle.putSerializable("permission",permission);
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_up);
            } else if (itemName.equalsIgnoreCase(getResources().getString(R.string.not_started))) {
                Intent intent = new Intent(this, OpenActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects",projects);
                bundle.putSerializable("users",user);
                bundle.putString("BASE_URL",BASE_URL);
                bundle.putSerializable("projectlist",projectList);
                bundle.putSerializable("permission",permission);
                intent.putExtra("status", "Not Started");
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            } else if (itemName.equalsIgnoreCase(getResources().getString(R.string.dashboard_fullkitting))) {
                Intent intent = new Intent(this, MobilisationDemobGraphDashboard.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects",projects);
                bundle.putSerializable("user",user);
                bundle.putSerializable("projectlist",projectList);
                bundle.putSerializable("permission",permission);
                bundle.putString("BASE_URL",BASE_URL);
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }

            else if (itemName.equalsIgnoreCase(getResources().getString(R.string.labour_resource))) {
                Intent intent = new Intent(this, ResourceBudget2.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects",projects);
                bundle.putSerializable("users",user);
                bundle.putString("BASE_URL",BASE_URL);
                bundle.putSerializable("permission",permission);
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        }
        // This chain runs whatever the connection state; its offline jobs make their own
        // connection checks and show a red snackbar when there is none.
        if(itemName.equalsIgnoreCase(getResources().getString(R.string.activity_approval))){
            //Open Activity page
            Intent intent = new Intent(this, ActivityApprovalList.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects",projects);
            bundle.putSerializable("users",user);
            bundle.putString("BASE_URL",BASE_URL);
            bundle.putSerializable("permission",permission);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
        else if (itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.save_offline_pnm))){
            if (isNetworkConnected()) {
                // Save offline pnm starts plantAndMachineryWebService.getDefects and shows nothing
                // itself when it succeeds.
                plantAndMachineryWebService.getDefects();
            } else {

                Snackbar snackbar = Snackbar.make(baseLayout, "Please Check Your Internet Connection!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snackbar.show();
            }
        }
        else if (itemName.equalsIgnoreCase(getResources().getString(R.string.pmg_approval))) {
            //Open Activity page
            Intent intent = new Intent(this, QaActivityApprovalList.class);
            // The pmg approval screen opens without a transition animation.
            Bundle bundle = new Bundle();
            bundle .putSerializable("projects",projects);
            bundle .putSerializable("users",user);
            bundle.putString("BASE_URL",BASE_URL );
            bundle.putSerializable("permission",permission);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    else if (itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.send_offline_data_ehs))){
            if (isNetworkConnected()) {
                // Each EHS queue is read from the local database and sent only when it has rows.
                // The four full-menu URLs use sendEHSWebservice, and every other BASE_URL uses
                // sendEHSWebservicekptl.
                List<TotalData> data = dataBase.observationDao().getfullData();
                // size() is called with no null check, so getfullData is expected to return a list
                // that is empty when nothing is queued; the same holds for the incident,
                // inspection, scout and permit reads.
                if (data.size() > 0) {
                        if(BASE_URL.equalsIgnoreCase("https://portal.example/Main/") ||BASE_URL.equalsIgnoreCase("https://portal.example/Site/")
                                ||BASE_URL.equalsIgnoreCase("https://portal.example/SiteDev/") ||BASE_URL.equalsIgnoreCase("https://portal.example/SiteDev1/")) {
                            sendEHSWebservice.sendObservationOfflineData(data);
                    }else
                            sendEHSWebservicekptl.sendObservationOfflineData(data);

                }
                List<IncidentCreationModel> incidentCreationModels = dataBase.incidentDAO().getIncidentCreate();
                if (incidentCreationModels.size()>0){
                    if(BASE_URL.equalsIgnoreCase("https://portal.example/Main/") ||BASE_URL.equalsIgnoreCase("https://portal.example/Site/")
                            ||BASE_URL.equalsIgnoreCase("https://portal.example/SiteDev/") ||BASE_URL.equalsIgnoreCase("https://portal.example/SiteDev1/")) {
                        sendEHSWebservice.sendIncidentOfflineData(incidentCreationModels);

                    }else
                        sendEHSWebservicekptl.sendIncidentOfflineData(incidentCreationModels);

                }
                List<InspectionCreationModel> inspectionCreationModelList=dataBase.inspectionDao().getInspectionCreationModelList();
                if(inspectionCreationModelList.size()>0){
                    if (BASE_URL.equalsIgnoreCase("https://portal.example/Main/") ||BASE_URL.equalsIgnoreCase("https://portal.example/Site/")
                            ||BASE_URL.equalsIgnoreCase("https://portal.example/SiteDev/") ||BASE_URL.equalsIgnoreCase("https://portal.example/SiteDev1/")) {
                        sendEHSWebservice.sendInspectionData(inspectionCreationModelList);
                    }else {
                        sendEHSWebservicekptl.sendInspectionData(inspectionCreationModelList);


                    }


                }
                List<ScoutCreationModel> scoutCreationModelList=dataBase.scoutDao().getScoutCreationModel();
                if(scoutCreationModelList.size()>0){
                    if (BASE_URL.equalsIgnoreCase("https://portal.example/Main/") ||BASE_URL.equalsIgnoreCase("https://portal.example/Site/")
                            ||BASE_URL.equalsIgnoreCase("https://portal.example/SiteDev/") ||BASE_URL.equalsIgnoreCase("https://portal.example/SiteDev1/")) {
                        sendEHSWebservice.sendScoutData(scoutCreationModelList);
                    }else {
                        sendEHSWebservicekptl.sendScoutData(scoutCreationModelList);


                    }



                }

                List<DsrCreateModel>dsr=dataBase.dsrDao().getDsrCreate();
                // DSR rows go out only for the full-menu URLs; on any other BASE_URL they stay
                // queued.
                if(dsr!=null && dsr.size()>0 &&(BASE_URL.equalsIgnoreCase("https://portal.example/Main/") ||BASE_URL.equalsIgnoreCase("https://portal.example/Site/")
                        ||BASE_URL.equalsIgnoreCase("https://portal.example/SiteDev/") ||BASE_URL.equalsIgnoreCase("https://portal.example/SiteDev1/"))){
                    sendEHSWebservice.sendDsrOfflineData(dsr);
                }

                List<TotalPermitData> dataPermit = dataBase.observationDao().getfullDataPermit();
                if (dataPermit.size() > 0) {

                    if (BASE_URL.equalsIgnoreCase("https://portal.example/Main/") ||BASE_URL.equalsIgnoreCase("https://portal.example/Site/")
                            ||BASE_URL.equalsIgnoreCase("https://portal.example/SiteDev/") ||BASE_URL.equalsIgnoreCase("https://portal.example/SiteDev1/")) {
                        sendEHSWebservice.sendWorkPermitOffline(dataPermit);
                    }else {
                        sendEHSWebservicekptl.sendWorkPermitOffline(dataPermit);


                    }



                }

                // Training rows are read twice, once tagged "offline" and once "online", and each
                // set goes to its own send method, both only for the full-menu URLs. The casts
                // need the DAO to return ArrayList instances.
                List<TotalTrainingData> trainingTotalData=dataBase.trainingDao().getTrainingTotalData("offline");
                if (trainingTotalData!=null && trainingTotalData.size()>0 && (BASE_URL.equalsIgnoreCase("https://portal.example/Main/") ||
                        BASE_URL.equalsIgnoreCase("https://portal.example/Site/")
                        ||BASE_URL.equalsIgnoreCase("https://portal.example/SiteDev/") ||BASE_URL.equalsIgnoreCase("https://portal.example/SiteDev1/"))){
                    sendEHSWebservice.sendTrainingDataOffine((ArrayList<TotalTrainingData>) trainingTotalData);
                }
                List<TotalTrainingData> trainingTotalData1=dataBase.trainingDao().getTrainingTotalData("online");
                if (trainingTotalData1!=null && trainingTotalData1.size()>0&&(BASE_URL.equalsIgnoreCase("https://portal.example/Main/") ||BASE_URL.equalsIgnoreCase("https://portal.example/Site/")
                        ||BASE_URL.equalsIgnoreCase("https://portal.example/SiteDev/") ||BASE_URL.equalsIgnoreCase("https://portal.example/SiteDev1/"))) {
                    sendEHSWebservice.sendTrainingDataOffineOnline((ArrayList<TotalTrainingData>) trainingTotalData1);
                }

                // The second scout queue, from getScoutCreationModel2, goes through
                // syncScoutOfflineData on the sender matching BASE_URL.
                List<ScoutCreateModel> scoutCreationModelList2=dataBase.scoutDao().getScoutCreationModel2();
                if(scoutCreationModelList2!=null && scoutCreationModelList2.size()>0){
                    if (BASE_URL.equalsIgnoreCase("https://portal.example/Main/") ||BASE_URL.equalsIgnoreCase("https://portal.example/Site/")
                            ||BASE_URL.equalsIgnoreCase("https://portal.example/SiteDev/") ||BASE_URL.equalsIgnoreCase("https://portal.example/SiteDev1/")) {
                        sendEHSWebservice.syncScoutOfflineData(scoutCreationModelList2);
                    }else {
                        sendEHSWebservicekptl.syncScoutOfflineData(scoutCreationModelList2);


                    }

                }

                // Clears the stored pending-data snackbar once every upload has been started.
                if(snackbar!= null && snackbar.isShown()){
                    snackbar.dismiss();
                }
            }else {

                Snackbar snackbar = Snackbar.make(baseLayout, "Please Check Your Internet Connection!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snackbar.show();
            }
        }
        else if (itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.save_offline_ehs))) {
            if (isNetworkConnected()) {

                // The observation download runs through the full-menu or the kptl EHS helper,
                // chosen by BASE_URL.
                if(BASE_URL.equalsIgnoreCase("https://portal.example/Main/") ||BASE_URL.equalsIgnoreCase("https://portal.example/Site/")
                        ||BASE_URL.equalsIgnoreCase("https://portal.example/SiteDev/") ||BASE_URL.equalsIgnoreCase("https://portal.example/SiteDev1/")) {
                    ehsWebservice.getObservationdata();
                }

                else{
                    ehsWebserviceKptl.getObservationdata();

                }



            } else {

                Snackbar snackbar = Snackbar.make(baseLayout, "Please Check Your Internet Connection!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snackbar.show();
            }
        }

        else if (itemName.equalsIgnoreCase(getResources().getString(R.string.dpr_itsm))) {
            Intent intent = new Intent(this, ItsmStatusActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects",projects);
            bundle.putSerializable("users",user);
            bundle.putString("BASE_URL",BASE_URL);
            bundle.putString(Constants.nortavex_module,"dpr");
            bundle.putString(Constants.nortavex_moduleid,"3");
            bundle.putSerializable("permission",permission );
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
        else if (itemName.equalsIgnoreCase(getResources().getString(R.string.save_offline_dpr))) {
            // Marks the offline save so that getResource shows its offline loading message.
            clicked_offline = true;
            if (isNetworkConnected()) {
                // Passing 1 makes getActivityData empty the activity, history and subcontractor
                // tables before storing the fresh list.
                getActivityData(1);
                (new Handler()).post(new Runnable() {
                    @Override
                    public void run() {
                        // These run on a later pass of the main looper, after this click handler
                        // returns; they do not wait for the getActivityData response.
                        getResource();
                        projects.getProjectId();
                        webservice.getSubdivision(loadingDialog);


                    // Sets the flag field to 1 once the resource and subdivision calls have been
                    // started.
                    flag = 1;
                    }
                });
            } else {

                Snackbar snackbar = Snackbar.make(baseLayout, "Please Check Your Internet Connection!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snackbar.show();
            }
        }

        // Third chain: EHS screens, matched by display name for observation, work permit,
        // inspection and scout, and by unique name for the dashboard and ITSM entries.
        if(itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.observation))){


            Intent intent = new Intent(this, ObservationDashboardActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects",projects);
            bundle.putSerializable("users",user);
            bundle.putSerializable("permission",permission);
            bundle.putSerializable("projectlist",projectList);
            bundle.putString("BASE_URL",BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
        else if(itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.incident_and_investigation))){


            Intent intent = new Intent(this, IncidentHomeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects",projects);
            bundle.putSerializable("users",user);
            bundle.putSerializable("permission",permission);
            bundle.putSerializable("projectlist",projectList);
            bundle.putString("BASE_URL",BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
        else if(itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.work_permit))){

            Intent intent = new Intent(this, WorkPermitDashboardActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects",projects);
            bundle.putSerializable("users",user);
            bundle.putSerializable("permission",permission);
            bundle.putSerializable("projectlist",projectList);
            bundle.putString("BASE_URL",BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
        else if(itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.inspection_and_checklist))){
            Intent intent = new Intent(this, InspectionDashboardActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects",projects);
            bundle.putSerializable("users",user);
            bundle.putSerializable("permission",permission);
            bundle.putSerializable("projectlist",projectList);
            bundle.putString("BASE_URL",BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }else if(itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.inspection_and_checklist_jmc))){
            // The inspection_and_checklist_jmc key opens the same InspectionDashboardActivity as
            // the plain inspection name.
            Intent intent = new Intent(this, InspectionDashboardActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects",projects);
            bundle.putSerializable("users",user);
            bundle.putSerializable("permission",permission);
            bundle.putSerializable("projectlist",projectList);
            bundle.putString("BASE_URL",BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }


        else if(itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.scout_and_feedback))){
            Intent intent = new Intent(this, ScoutAndVisitorDashboardNew.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects",projects);
            bundle.putSerializable("users",user);
            bundle.putSerializable("permission",permission);
            bundle.putSerializable("projectlist",projectList);
            bundle.putString("BASE_URL",BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
        else if(itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.ehs_dashboard))){
            // ehs_dashboard, the unique name set by prepareDataList, is what matches here.
            Intent intent = new Intent(this, EHSDashboardActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects",projects);
            bundle.putSerializable("users",user);
            bundle.putString(Constants.module,getResources().getString(R.string.all));
            bundle.putSerializable("permission",permission);
            bundle.putSerializable("projectlist",projectList);
            bundle.putString("BASE_URL",BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }


        else if(itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.daily_safety_report))){
            Intent intent = new Intent(this, DailySafetyReportHomeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects",projects);
            bundle.putSerializable("users",user);
            bundle.putString(Constants.module,getResources().getString(R.string.all));
            bundle.putSerializable("permission",permission);
            bundle.putSerializable("projectlist",projectList);
            bundle.putString("BASE_URL",BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
        else if(itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.monthly_safety_report))){
            Intent intent = new Intent(this, MSRDashboardActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects",projects);
            bundle.putSerializable("users",user);
            bundle.putString(Constants.module,getResources().getString(R.string.all));
            bundle.putSerializable("permission",permission);
            bundle.putSerializable("projectlist",projectList);
            bundle.putString("BASE_URL",BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }

        else if(!itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.save_offline_ehs))&&itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.ehs_itsm))){
            // The first half of this condition never rules out an ehs_itsm pick, so any name equal
            // to ehs_itsm opens the EHS ITSM screen.
            Intent intent = new Intent(this, ItsmStatusActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects",projects);
            bundle.putSerializable("users",user);
            bundle.putString(Constants.nortavex_module,"ehs");
            bundle.putString(Constants.module,getResources().getString(R.string.all));
            bundle.putString(Constants.nortavex_moduleid,"2");

            bundle.putSerializable("permission",permission);
            bundle.putSerializable("projectlist",projectList);
            bundle.putString("BASE_URL",BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
        // Last chain: pnm, NCR, RFI, m_o_m and customer feedback screens, tested again whatever
        // matched in the chains above.
        if (itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.daily_log))){
            Intent intent = new Intent(this, DailyLogHomeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects",projects);
            bundle.putSerializable("users",user);
            bundle.putString("BASE_URL",BASE_URL);
            bundle.putSerializable("permission",permission);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        else if(itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.fuel_req))){
            Intent intent = new Intent(this, FuelRequisitionHomeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects",projects);
            bundle.putSerializable("users",user);
            bundle.putString("BASE_URL",BASE_URL);
            bundle.putSerializable("permission",permission);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        else if(itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.maintenance))){
            Intent intent = new Intent(this, MaintenanceHomeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects",projects);
            bundle.putSerializable("users",user);
            bundle.putString("BASE_URL",BASE_URL);
            bundle.putSerializable("permission",permission);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        else if(itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.pnm_dashboard))){
            // pnm_dashboard, the unique name, is what matches here.
            Intent intent = new Intent(this, PmDashboardHomeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects",projects);
            bundle.putSerializable("users",user);
            bundle.putString("BASE_URL",BASE_URL);
            bundle.putSerializable("permission",permission);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        else if(itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.pnm_itsm))) {
            Intent intent = new Intent(this, ItsmStatusActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects",projects);
            bundle.putSerializable("users",user);
            bundle.putString("BASE_URL",BASE_URL);
            bundle.putString(Constants.nortavex_module,"PLANTMACHINERY");
            bundle.putString(Constants.nortavex_moduleid,"1");
            bundle.putSerializable("permission",permission);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        else if(itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.ncr_management))) {
            // The NCR, RFI, m_o_m and customer feedback screens also receive the project list.
            Intent intent = new Intent(this, NCRHomeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects",projects);
            bundle.putSerializable("users",user);
            bundle.putSerializable("permission",permission);
            bundle.putSerializable("projectlist",projectList);
            bundle.putString("BASE_URL",BASE_URL );
            intent.putExtras(bundle);
            startActivity(intent);
        }
        else if(itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.rfi_management))) {

            Intent intent = new Intent(this, RFIDashbaord.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects",projects);
            bundle.putSerializable("users",user);
            bundle.putSerializable("permission",permission);
            bundle.putSerializable("projectlist",projectList);
            bundle.putString("BASE_URL",BASE_URL );
            intent.putExtras(bundle);
            startActivity(intent);
        }


        else if(itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.rfi_requester))) {

            Intent intent = new Intent(this, RFIRequesterActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects",projects);
            bundle.putSerializable("users",user);
            bundle.putSerializable("permission",permission);
            bundle.putSerializable("projectlist",projectList);
            bundle.putString("BASE_URL",BASE_URL );
            intent.putExtras(bundle);
            startActivity(intent);
        }
        else if(itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.m_o_m))) {

            Intent intent = new Intent(this, QualityMangementDashboard.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects",projects);
            bundle.putSerializable("users",user);
            bundle.putSerializable("permission",permission);
            bundle.putSerializable("projectlist",projectList);
            bundle.putString("BASE_URL",BASE_URL );
            intent.putExtras(bundle);
            startActivity(intent);
        }


        else if(itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.customer_Feedback))) {

            Intent intent = new Intent(this, CustomerFeedbacklistHomeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects",projects);
            bundle.putSerializable("users",user);
            bundle.putSerializable("permission",permission);
            bundle.putString(Constants.module,getResources().getString(R.string.all));

            bundle.putSerializable("projectlist",projectList);
            bundle.putString("BASE_URL",BASE_URL );
            intent.putExtras(bundle);
            startActivity(intent);
        }

        // Reached for every name once stored data was found, matched or not, so the drawer always
        // closes after a pick.
        closeDrawer();
    }

    /**
     * Position callbacks from the sliding menu are left empty; picks arrive by name through
     * getName2.
     */
    @Override
    public void getChildAndGrpPos2(int grp, int child_pos) {

    }

    @Override
    public void getPos2(int pos) {


    }

    /**
     * Does the same routing as openMenuItem, with a few differences: it uses the "jmc" incident key, does
     * not send DSR or training data, and shows no message when an offline DPR save is tried
     * without a connection.
     */
    @Override
    public void getName2(String itemName) {

        getSharedPreferences("save_bu", MODE_PRIVATE);
        Gson gson=new Gson();

        SharedPreferences sp2 = getSharedPreferences("save_bu", Context.MODE_PRIVATE);

        //** getting the json data from shared preferece**//
        json_user = sp2.getString("user", "");
        json_proejct = sp2.getString("projects", "");
        // Same early return as openMenuItem: with nothing stored the toast shows and the drawer
        // stays open.
        if (json_user.isEmpty() && json_proejct.isEmpty()) {

            Toast.makeText(getApplicationContext(), "Please Select any project..", Toast.LENGTH_SHORT).show();
            return;
        }

        // The stored project and user replace the current fields before routing, as in
        // openMenuItem.
        projects  = gson.fromJson(json_proejct, Projects.class);

        user = gson.fromJson(json_user, Users.class);

        if (itemName.equalsIgnoreCase(getResources().getString(R.string.dpr_dashboard))) {
            //Open Activity page
            Intent intent = new Intent(this, DashboardHomeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects",projects);
            bundle.putSerializable("user",user);
            bundle.putSerializable("projectlist",projectList);
            bundle.putSerializable("permission",permission);
            bundle.putString("BASE_URL",BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }

        // The online block covers only the three status lists, send offline pnm and labour
        // resource. Names such as dashboard_fullkitting, the PPE, awareness, training, audit, AMR,
        // mobilisation, qms and fullkitting ITSM entries, NCR and RFI have no match anywhere in
        // this method and only close the drawer.
        if (isNetworkConnected()) {
            if (itemName.equalsIgnoreCase(getResources().getString(R.string.work_in_progress))) {
                //Open Activity page
                Intent intent = new Intent(this, OpenActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects",projects);
                bundle.putSerializable("users",user);
                bundle.putString("BASE_URL",BASE_URL);
                bundle.putSerializable("projectlist",projectList);
                bundle.putSerializable("permission",permission);
                intent.putExtra("status", "Work in Progress");
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

            } else if (itemName.equalsIgnoreCase(getResources().getString(R.string.closed))) {
                Intent intent = new Intent(this, OpenActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects",projects);
                bundle.putSerializable("users",user);
                bundle.putString("BASE_URL",BASE_URL);
                bundle.putSerializable("projectlist",projectList);
                intent.putExtra("status", "Closed");
                bundle.putSerializable("permission",permission);
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_up);
            } else if (itemName.equalsIgnoreCase(getResources().getString(R.string.not_started))) {
                //Open not started Activity
                Intent intent = new Intent(this, OpenActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects",projects);
                bundle.putSerializable("users",user);
                bundle.putString("BASE_URL",BASE_URL);
                bundle.putSerializable("projectlist",projectList);
                bundle.putSerializable("permission",permission);
                intent.putExtra("status", "Not Started");
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

            }

            else if (itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.send_offline_pnm))){

                    if (isNetworkConnected()) {
                        List<MaintenanceCreateModel> maintenanceOfflineList = dataBase.maintenanceDao().getMaintenanceCreate();
                        if(maintenanceOfflineList!= null && maintenanceOfflineList.size()>0)
                            sendPandMService.syncMaintenanceData( maintenanceOfflineList);
                        List<FuelRequisitionCreateModel> fuelOfflineList = dataBase.fuelRequisitionDao().getFuelRequisitionCreated();
                        if(fuelOfflineList!= null && fuelOfflineList.size()>0)
                            sendPandMService.syncFuelRequisitionData(fuelOfflineList);
                        List<DailyLogCreateModel> dailyOfflineList = dataBase.dailyLogDao().getDailyLogCreate();
                        if(dailyOfflineList!= null && dailyOfflineList.size()>0)
                            sendPandMService.syncPlantAndMachineryOfflineData(dailyOfflineList);
                        if(snackbar!= null && snackbar.isShown()){
                            snackbar.dismiss();
                        }
                    } else {
                        Snackbar snackbar = Snackbar.make(baseLayout, "Please Check Your Internet Connection!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.show();
                    }

            }
            else if (itemName.equalsIgnoreCase(getResources().getString(R.string.labour_resource))) {
                Intent intent = new Intent(this, ResourceBudget.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects",projects);
                bundle.putSerializable("users",user);
                bundle.putString("BASE_URL",BASE_URL);
                bundle.putSerializable("permission",permission);
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        } else {

            // Without a connection only the three status lists and labour resource are handled;
            // dashboard_fullkitting has no offline case here.
            if (itemName.equalsIgnoreCase(getResources().getString(R.string.work_in_progress))) {
                Intent intent = new Intent(this, OpenActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects",projects);
                bundle.putSerializable("users",user);
                bundle.putString("BASE_URL",BASE_URL);
                bundle.putSerializable("projectlist",projectList);
                bundle.putSerializable("permission",permission);
                intent.putExtra("status", "Work in Progress");
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            } else if (itemName.equalsIgnoreCase(getResources().getString(R.string.closed))) {
                Intent intent = new Intent(this, OpenActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects",projects);
                bundle.putSerializable("users",user);
                bundle.putString("BASE_URL",BASE_URL);
                bundle.putSerializable("projectlist",projectList);
                intent.putExtra("status", "Closed");
                bundle.putSerializable("permission",permission);
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_up);
            } else if (itemName.equalsIgnoreCase(getResources().getString(R.string.not_started))) {
                Intent intent = new Intent(this, OpenActivity2.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects",projects);
                bundle.putSerializable("users",user);
                bundle.putString("BASE_URL",BASE_URL);
                bundle.putSerializable("projectlist",projectList);
                bundle.putSerializable("permission",permission);
                intent.putExtra("status", "Not Started");
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }

            else if (itemName.equalsIgnoreCase(getResources().getString(R.string.labour_resource))) {
                Intent intent = new Intent(this, ResourceBudget2.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("projects",projects);
                bundle.putSerializable("users",user);
                bundle.putString("BASE_URL",BASE_URL);
                bundle.putSerializable("permission",permission);
                intent.putExtras(bundle);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        }
        if(itemName.equalsIgnoreCase(getResources().getString(R.string.activity_approval))){
            //Open Activity page
            Intent intent = new Intent(this, ActivityApprovalList.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects",projects);
            bundle.putSerializable("users",user);
            bundle.putString("BASE_URL",BASE_URL);
            bundle.putSerializable("permission",permission);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
        else if (itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.save_offline_pnm))){
            if (isNetworkConnected()) {

            plantAndMachineryWebService.getDefects();
        } else {

            Snackbar snackbar = Snackbar.make(baseLayout, "Please Check Your Internet Connection!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
        }
        }
        else if (itemName.equalsIgnoreCase(getResources().getString(R.string.pmg_approval))) {
            //Open Activity page
            Intent intent = new Intent(this, QaActivityApprovalList.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects",projects);
            bundle.putSerializable("users",user);
            bundle.putString("BASE_URL",BASE_URL);
            bundle.putSerializable("permission",permission);
            intent.putExtras(bundle);
            startActivity(intent);
        }


        else if (itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.send_offline_data_ehs))){

             if (isNetworkConnected()) {
                // Sends the observation, incident, inspection, scout and work permit queues; the
                // second scout queue from getScoutCreationModel2 is not sent by this method.
                List<TotalData> data = dataBase.observationDao().getfullData();

                if (data.size() > 0) {
                     if(BASE_URL.equalsIgnoreCase("https://portal.example/Main/") ||BASE_URL.equalsIgnoreCase("https://portal.example/Site/")
                             ||BASE_URL.equalsIgnoreCase("https://portal.example/SiteDev/") ||BASE_URL.equalsIgnoreCase("https://portal.example/SiteDev1/")) {
                         sendEHSWebservice.sendObservationOfflineData(data);
                     }else

                         sendEHSWebservicekptl.sendObservationOfflineData(data);
                }
                List<IncidentCreationModel> incidentCreationModels = dataBase.incidentDAO().getIncidentCreate();

                if (incidentCreationModels.size()>0){
                     if(BASE_URL.equalsIgnoreCase("https://portal.example/Main/") ||BASE_URL.equalsIgnoreCase("https://portal.example/Site/")
                             ||BASE_URL.equalsIgnoreCase("https://portal.example/SiteDev/") ||BASE_URL.equalsIgnoreCase("https://portal.example/SiteDev1/")) {
                         sendEHSWebservice.sendIncidentOfflineData(incidentCreationModels);
                     }else

                         sendEHSWebservicekptl.sendIncidentOfflineData(incidentCreationModels);


                }
                List<InspectionCreationModel> inspectionCreationModelList=dataBase.inspectionDao().getInspectionCreationModelList();

                if(inspectionCreationModelList.size()>0){
                     if(BASE_URL.equalsIgnoreCase("https://portal.example/Main/") ||BASE_URL.equalsIgnoreCase("https://portal.example/Site/")
                             ||BASE_URL.equalsIgnoreCase("https://portal.example/SiteDev/") ||BASE_URL.equalsIgnoreCase("https://portal.example/SiteDev1/")) {

                         sendEHSWebservice.sendInspectionData(inspectionCreationModelList);
                     }else

                         sendEHSWebservicekptl.sendInspectionData(inspectionCreationModelList);
                }
                List<ScoutCreationModel> scoutCreationModelList=dataBase.scoutDao().getScoutCreationModel();

                if(scoutCreationModelList.size()>0){
                     if(BASE_URL.equalsIgnoreCase("https://portal.example/Main/") ||BASE_URL.equalsIgnoreCase("https://portal.example/Site/")
                             ||BASE_URL.equalsIgnoreCase("https://portal.example/SiteDev/") ||BASE_URL.equalsIgnoreCase("https://portal.example/SiteDev1/")) {

                         sendEHSWebservice.sendScoutData(scoutCreationModelList);
                     }else
                         sendEHSWebservicekptl.sendScoutData(scoutCreationModelList);


                }



                List<TotalPermitData> dataPermit = dataBase.observationDao().getfullDataPermit();

                if (dataPermit.size() > 0) {
                     if(BASE_URL.equalsIgnoreCase("https://portal.example/Main/") ||BASE_URL.equalsIgnoreCase("https://portal.example/Site/")
                             ||BASE_URL.equalsIgnoreCase("https://portal.example/SiteDev/") ||BASE_URL.equalsIgnoreCase("https://portal.example/SiteDev1/")) {
                         sendEHSWebservice.sendWorkPermitOffline(dataPermit);
                     }else
                         sendEHSWebservicekptl.sendWorkPermitOffline(dataPermit);


                }

                if(snackbar!= null && snackbar.isShown()){
                    snackbar.dismiss();
                }
            }else {

                Snackbar snackbar = Snackbar.make(baseLayout, "Please Check Your Internet Connection!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snackbar.show();
            }
        }

        else if (itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.save_offline_ehs))) {
            if (isNetworkConnected()) {
                if(BASE_URL.equalsIgnoreCase("https://portal.example/Main/") ||BASE_URL.equalsIgnoreCase("https://portal.example/Site/")
                        ||BASE_URL.equalsIgnoreCase("https://portal.example/SiteDev/") ||BASE_URL.equalsIgnoreCase("https://portal.example/SiteDev1/")) {
                    ehsWebservice.getObservationdata();
                }
                else{
                    ehsWebserviceKptl.getObservationdata();
                }


            } else {

                Snackbar snackbar = Snackbar.make(baseLayout, "Please Check Your Internet Connection!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snackbar.show();
            }
        }

        else if (itemName.equalsIgnoreCase(getResources().getString(R.string.dpr_itsm))) {
            Intent intent = new Intent(this, ItsmStatusActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects",projects);
            bundle.putSerializable("users",user);
            bundle.putString("BASE_URL",BASE_URL);
            bundle.putString(Constants.nortavex_module,"dpr");
            bundle.putString(Constants.nortavex_moduleid,"3");
            bundle.putSerializable("permission",permission );
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
        else if (itemName.equalsIgnoreCase(getResources().getString(R.string.save_offline_dpr))) {
            // clicked_offline is set even when there is no connection, and then nothing else
            // happens, so the next getResource call still shows the offline loading message.
            clicked_offline = true;
            if (isNetworkConnected()) {
                // As in openMenuItem, flag 1 clears the cached activity tables before the fresh
                // list is stored.
                getActivityData(1);
                (new Handler()).post(new Runnable() {
                    @Override
                    public void run() {
                        getResource();
                        projects.getProjectId();
                        webservice.getSubdivision(loadingDialog);


                        flag = 1;
                    }
                });
            }
        }

        // EHS screen chain; the incident entry here matches only incident_and_investigation_jmc,
        // so the plain incident name has no match.
        if(itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.observation))){


            Intent intent = new Intent(this, ObservationDashboardActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects",projects);
            bundle.putSerializable("users",user);
            bundle.putSerializable("permission",permission);
            bundle.putSerializable("projectlist",projectList);
            bundle.putString("BASE_URL",BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }


        else if(itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.incident_and_investigation_jmc))){


            Intent intent = new Intent(this, IncidentHomeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects",projects);
            bundle.putSerializable("users",user);
            bundle.putSerializable("permission",permission);
            bundle.putSerializable("projectlist",projectList);
            bundle.putString("BASE_URL",BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }

        else if(itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.inspection_and_checklist))){
            Intent intent = new Intent(this, InspectionDashboardActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects",projects);
            bundle.putSerializable("users",user);
            bundle.putSerializable("permission",permission);
            bundle.putSerializable("projectlist",projectList);
            bundle.putString("BASE_URL",BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }

        else if(itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.work_permit))){
            Intent intent = new Intent(this, WorkPermitDashboardActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects",projects);
            bundle.putSerializable("users",user);
            bundle.putSerializable("permission",permission);
            bundle.putSerializable("projectlist",projectList);
            bundle.putString("BASE_URL",BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
        else if(itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.inspection_and_checklist_jmc))){
            Intent intent = new Intent(this, InspectionDashboardActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects",projects);
            bundle.putSerializable("users",user);
            bundle.putSerializable("permission",permission);
            bundle.putSerializable("projectlist",projectList);
            bundle.putString("BASE_URL",BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }



        else if(itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.scout_and_feedback))){
            Intent intent = new Intent(this, ScoutAndVisitorDashboardNew.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects",projects);
            bundle.putSerializable("users",user);
            bundle.putSerializable("permission",permission);
            bundle.putSerializable("projectlist",projectList);
            bundle.putString("BASE_URL",BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }

        else if(itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.ehs_dashboard))){
            Intent intent = new Intent(this, EHSDashboardActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects",projects);
            bundle.putSerializable("users",user);
            bundle.putString(Constants.module,getResources().getString(R.string.all));
            bundle.putSerializable("permission",permission);
            bundle.putSerializable("projectlist",projectList);
            bundle.putString("BASE_URL",BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
        else if(itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.daily_safety_report))){
            Intent intent = new Intent(this, DailySafetyReportHomeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects",projects);
            bundle.putSerializable("users",user);
            bundle.putString(Constants.module,getResources().getString(R.string.all));
            bundle.putSerializable("permission",permission);
            bundle.putSerializable("projectlist",projectList);
            bundle.putString("BASE_URL",BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
        else if(itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.monthly_safety_report))){
            Intent intent = new Intent(this, MSRDashboardActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects",projects);
            bundle.putSerializable("users",user);
            bundle.putString(Constants.module,getResources().getString(R.string.all));
            bundle.putSerializable("permission",permission);
            bundle.putSerializable("projectlist",projectList);
            bundle.putString("BASE_URL",BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }

        else if(!itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.save_offline_ehs))&&itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.ehs_itsm))){
            Intent intent = new Intent(this, ItsmStatusActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects",projects);
            bundle.putSerializable("users",user);
            bundle.putString(Constants.nortavex_module,"ehs");
            bundle.putString(Constants.module,getResources().getString(R.string.all));
            bundle.putString(Constants.nortavex_moduleid,"2");

            bundle.putSerializable("permission",permission);
            bundle.putSerializable("projectlist",projectList);
            bundle.putString("BASE_URL",BASE_URL);
            intent.putExtras(bundle);
            startActivity(intent);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
        // Last chain: only the pnm screens and the pnm ITSM entry are matched here.
        if (itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.daily_log))){
            Intent intent = new Intent(this, DailyLogHomeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects",projects);
            bundle.putSerializable("users",user);
            bundle.putString("BASE_URL",BASE_URL);
            bundle.putSerializable("permission",permission);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        else if(itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.fuel_req))){
            Intent intent = new Intent(this, FuelRequisitionHomeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects",projects);
            bundle.putSerializable("users",user);
            bundle.putString("BASE_URL",BASE_URL);
            bundle.putSerializable("permission",permission);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        else if(itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.maintenance))){
            Intent intent = new Intent(this, MaintenanceHomeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects",projects);
            bundle.putSerializable("users",user);
            bundle.putString("BASE_URL",BASE_URL);
            bundle.putSerializable("permission",permission);
            intent.putExtras(bundle);
            startActivity(intent);
        }
        else if(itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.pnm_dashboard))){
            Intent intent = new Intent(this, PmDashboardHomeActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects",projects);
            bundle.putSerializable("users",user);
            bundle.putString("BASE_URL",BASE_URL);
            bundle.putSerializable("permission",permission);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        else if(itemName.equalsIgnoreCase(MyApplication.resources.getString(R.string.pnm_itsm))) {
            Intent intent = new Intent(this, ItsmStatusActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects",projects);
            bundle.putSerializable("users",user);
            bundle.putString("BASE_URL",BASE_URL);
            bundle.putString(Constants.nortavex_module,"PLANTMACHINERY");
            bundle.putString(Constants.nortavex_moduleid,"1");
            bundle.putSerializable("permission",permission);
            intent.putExtras(bundle);
            startActivity(intent);
        }

        // Runs for every name that got past the early return.
        closeDrawer();
    }

    /**
     * True only when the system reports an active network and that network is connected; a missing
     * ConnectivityManager or no active network counts as offline.
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo ni = cm != null ? cm.getActiveNetworkInfo() : null;
        return ni != null && cm.getActiveNetworkInfo().isConnected();
    }
    /**
     * Downloads every activity of the current project for the current employee from
     * getActivityList and stores them locally. With flag 1 it first empties the activity, history
     * and subcontractor tables; each activity then gets its seven-day history rows and
     * subcontractor rows written, a status and a secondary status worked out from its dates, and
     * is added to activityDataList. Once all rows are read, FilterAndInsertTask is posted with
     * this activity. Any failure leaves a retry snackbar that calls this method again with the
     * same flag.
     */
    public void getActivityData(int flag) {
        CustomDialog pDialog = new CustomDialog(this);
        String statusCode = "";
        switch (status) {
            case "Work in Progress":
                statusCode = "2";
                break;
            case "Not Started":
                statusCode = "1";
                break;
            case "Closed":
                statusCode = "3";
                break;
            default:
                statusCode = "";
                break;
        }

        String URL_Actvity = BASE_URL + "getActivityList";
        // The dialog is shown before the request is queued and hidden on every outcome: success, a
        // status other than success, a parse error or a network error.
        pDialog.showLoadingDialogWithMessage("Updating..");
        StringRequest strReq = new StringRequest(Request.Method.POST, URL_Actvity,
                response -> {

                    try {

                        pDialog.hideLoadingDialogWithMessage();
                        JSONObject jObj = new JSONObject(response);
                        // A missing status key throws JSONException, handled by the outer catch;
                        // any status other than success shows "No activity found!" with a retry
                        // action.
                        String status=jObj.getString("status");

                        // Check for error node in json
                        if (status.equalsIgnoreCase("success")) {
                            try {
                                JSONArray array = jObj.getJSONArray("data");

                                // The tables are emptied only after a successful response, so a
                                // failed refresh keeps the previously cached rows.
                                if(flag==1){
                                    dataBase.activityDao().deleteAll();
                                    dataBase.historyDao().deleteAll();
                                    dataBase.subconDao().deleteAll();
                                }

                                for (int i = 0; i < array.length(); i++) {


                                    JSONObject dataObj = array.getJSONObject(i);

                                    //Creating a person object
                                    ActivityData person = new ActivityData();
                                    // sno_id serves as serial number, as activity id and as the
                                    // key for this activity's history and subcontractor rows.
                                    String id = dataObj.getString("sno_id");


                                    person.setProjectId(projects.getProjectId());
                                    person.setActivityDesc(dataObj.getString("description"));

                                    person.setStartDate(dataObj.getString("startdate"));
                                    person.setEndDate(dataObj.getString("enddate"));
                                    person.setProgramGroup(dataObj.getString("sourcename"));
                                    person.setTransName(dataObj.getString("transname"));
                                    person.setLeaderName(dataObj.getString("empname"));
                                    // optString falls back to its default only when the key is
                                    // absent. The getString calls throw when their key is missing,
                                    // which sends the whole response to the retry path.
                                    person.setPlannedquantity(dataObj.optString("planqty","0"));




                                    String laggingPeriod=dataObj.getString("laggingPeriod");
                                    person.setLaggingPeriod(laggingPeriod);
                                    // For a JSON null, org.json's optString returns the text
                                    // "null", so that text is mapped to "0" here.
                                    String actualQty= dataObj.optString("actualqty", "0");
                                    if (actualQty.equalsIgnoreCase("null")) {
                                        person.setActualquantity("0");
                                    } else {
                                        person.setActualquantity(actualQty);
                                    }


                                    person.setRemarks( dataObj.optString("remarks",""));
                                    String statusId=dataObj.getString("actionstatus");
                                    person.setStatusId(statusId);
                                    // "1" becomes Not Started and "2" Work In Progress; any other
                                    // value, including "3" or an empty string, becomes Closed.
                                    if(statusId.equalsIgnoreCase("1")){
                                        person.setStatus("Not Started");
                                    } else if(statusId.equalsIgnoreCase("2")){
                                        person.setStatus("Work In Progress");
                                    } else{
                                        person.setStatus("Closed");
                                    }

                                    person.setSerialNo(dataObj.getString("sno_id"));
                                    person.setActivityId(dataObj.getString("sno_id"));
                                    person.setFollowupId(dataObj.optString("Fld_program_action_followup_id", ""));
                                    person.setRate(dataObj.optString("rate","0"));
                                    person.setMonthlyPlanQty(dataObj.optString("monthlyPlanQty","0"));
                                    person.setDailyPlanQty(dataObj.optString("dailyPlanQty","0"));
                                    person.setMonthlyExecuted(dataObj.optString("monthlyExecuted","0"));
                                    person.setPlanTillDate(dataObj.optString("planTillDate","0"));
                                    person.setUnit(dataObj.optString("unit",""));
                                    person.setWbsCode(dataObj.optString("wbsCode",""));
                                    person.setShift(dataObj.optString("night_shift","0"));





                                    List<String> lastUpdated = new ArrayList<>();
                                    ArrayList<String> colorlist = new ArrayList<>();
                                    List<DaysHistory> historyList;

                                    // ProgramID from the row, defaulting to "0", is the project id
                                    // stored on this activity's history and subcontractor rows.
                                    String projectId=dataObj.optString("ProgramID","0");

                                    // A missing lastUpdatedQty object leaves the lastUpdated and
                                    // color lists empty and writes no history rows.
                                    JSONObject lupObj = dataObj.optJSONObject("lastUpdatedQty");

                                    if(lupObj!=null) {
                                        String day7 = lupObj.optString("days_7", "0");
                                        String day6 = lupObj.optString("days_6", "0");
                                        String day5 = lupObj.optString("days_5", "0");
                                        String day4 = lupObj.optString("days_4", "0");
                                        String day3 = lupObj.optString("days_3", "0");
                                        String day2 = lupObj.optString("days_2", "0");
                                        String day1 = lupObj.optString("days_1", "0");

                                        // The display lists run days_7 first and days_1 last.
                                        lastUpdated.add(0, day7);
                                        lastUpdated.add(1, day6);
                                        lastUpdated.add(2, day5);
                                        lastUpdated.add(3, day4);
                                        lastUpdated.add(4, day3);
                                        lastUpdated.add(5, day2);
                                        lastUpdated.add(6, day1);

                                        historyList = new ArrayList<>();
                                        // The old history for this activity is deleted before the
                                        // seven new rows are inserted, so a refresh does not pile
                                        // up duplicates.
                                        dataBase.historyDao().deleteAll(projects.getProjectId(),id);
                                        // History rows are built the other way round, days_1 to
                                        // days_7, with day names "1" to "7". getCompleteData later
                                        // walks them from last to first, which gives back the
                                        // days_7-first order as long as the rows come back in
                                        // insert order.
                                        for (int s = 0; s < 7; s++) {
                                            DaysHistory daysHistory = new DaysHistory();
                                            daysHistory.setActivityId(id);
                                            String key = "days_" + (s + 1);

                                            String color_key = key + "_color";
                                            int n = s + 1;
                                            daysHistory.setDayName(String.valueOf(n));
                                            daysHistory.setQty(lupObj.optString(key, "0"));
                                            // A missing color key gives "000000".
                                            daysHistory.setColor(lupObj.optString(color_key, "000000"));
                                            daysHistory.setProjectId(projectId);

                                            historyList.add(daysHistory);
                                        }
                                        dataBase.historyDao().insertHistory(historyList);
                                    }
                                    person.setLastUpdated(lastUpdated);
                                    if(lupObj!=null) {
                                        colorlist.add(0, lupObj.optString("days_7_color", "000000"));
                                        colorlist.add(1, lupObj.optString("days_6_color", "000000"));
                                        colorlist.add(2, lupObj.optString("days_5_color", "000000"));
                                        colorlist.add(3, lupObj.optString("days_4_color", "000000"));
                                        colorlist.add(4, lupObj.optString("days_3_color", "000000"));
                                        colorlist.add(5, lupObj.optString("days_2_color", "000000"));
                                        colorlist.add(6, lupObj.optString("days_1_color", "000000"));}
                                    person.setColorList(colorlist);

                                    JSONObject lastObj = dataObj.optJSONObject("lastUpdate");
                                    if(lastObj!=null){

                                        // Edit values are copied only when canEdit equals "Yes",
                                        // ignoring case; any other value leaves them unset.
                                        String canEdit = lastObj.optString("canEdit","");
                                        person.setCanEdit(canEdit);
                                        if(canEdit.equalsIgnoreCase("Yes")){
                                            String totalQty = lastObj.optString("actualqty","");
                                            String labourMan = lastObj.optString("labourManHrs","");
                                            String labourCount = lastObj.optString("labourCount","");
                                            String delayReason = lastObj.optString("delayReason","");
                                            person.setEdit_actual(totalQty);
                                            person.setEdit_labourManHrs(labourMan);
                                            person.setEdit_labourCount(labourCount);
                                            person.setEdit_delay(delayReason);

                                        }
                                    }
                                    List<Subcontractor> subcontractorList = new ArrayList<>();
                                    // subConObj is required: getJSONObject throws when it is
                                    // missing, and the whole response then goes to the retry
                                    // snackbar.
                                    JSONObject subconObj = dataObj.getJSONObject("subConObj");

                                    JSONArray subconArray = subconObj.optJSONArray("subConArray");

                                    if(subconArray != null && subconArray.length()>0) {
                                        for (int k = 0; k < subconArray.length(); k++) {
                                            JSONObject subObj = subconArray.getJSONObject(k);

                                            Subcontractor subcontractor = new Subcontractor();
                                            subcontractor.setName(subObj.optString("name",""));
                                            subcontractor.setLabourCount(subObj.optString("count",""));
                                            subcontractor.setManHours(subObj.optString("hrs",""));
                                            subcontractor.setRemarks(subObj.optString("remarks",""));
                                            subcontractor.setQty(subObj.optString("qty",""));
                                            subcontractor.setType(subObj.optString("type",""));

                                            // Subcontractor rows get id "0" and are tied to their
                                            // activity through id and to ProgramID through
                                            // projectId.
                                            subcontractor.setId("0");
                                            subcontractor.setActivityId(id);
                                            subcontractor.setProjectId(projectId);


                                            subcontractorList.add(subcontractor);
                                        }
                                        if (subcontractorList.size()>0){
                                            dataBase.subconDao().insertSubcon(subcontractorList);
                                            person.setSubcontractorList(subcontractorList);
                                        }
                                    }
                                    // The count is "0" when subConArray is missing or empty.
                                    person.setNoSubcontractors(String.valueOf(subcontractorList.size()));


                                    person.setMilstoneStatus(subconObj.optString("milstoneStatus"));
                                    person.setLocation_Name(subconObj.optString("location_Name"));
                                    person.setElement_Name(subconObj.optString("element_Name"));
                                    person.setElementId(subconObj.optString("element_id"));
                                    person.setTowerId(subconObj.optString("tower_id"));
                                    person.setLayoutId(subconObj.optString("layout_id"));
                                    person.setFld_manhours_lost(subconObj.optString("fld_manhours_lost"));

                                    String ed =dataObj.getString("enddate");

                                    // Formatting today and parsing it back drops the time of day,
                                    // so d1 is today at midnight and compares with the end date by
                                    // calendar day.
                                    Date date = new Date();
                                    SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.ENGLISH);
                                    String strDate = sdf.format(date);
                                    Calendar calendar=Calendar.getInstance();
                                    Date d1 = sdf.parse(""+strDate);
                                    // enddate must be in dd-MMM-yyyy form with an English month
                                    // abbreviation; anything else throws ParseException, which is
                                    // caught below with a retry.
                                    Date d2=sdf.parse(""+ed);
                                    calendar.setTime(d2);

                                    // end date plus the lagging period marks where "lagging" turns into "delayed"
                                    calendar.add(Calendar.DATE,Integer.parseInt(laggingPeriod));

                                    // A non-numeric laggingPeriod makes parseInt throw
                                    // NumberFormatException, caught below. With a lagging period
                                    // of 0, d3 equals d2.
                                    Date d3 = calendar.getTime();
                                    // Example with laggingPeriod 3 and status "2": today before d2
                                    // gives on track, one or two days past d2 gives lagging, and
                                    // four or more days past gives delayed. On d2 itself and on d2
                                    // plus 3 none of the status-2 rules match, because before and
                                    // after are both false for equal dates. With status "1" on d2,
                                    // the result is not started.
                                    if (d1.after(d2) && statusId.equalsIgnoreCase("1")) {
                                        person.setSecondaryStatus("not started delayed");
                                    }
                                    if (!d1.after(d2) && statusId.equalsIgnoreCase("1")) {
                                        person.setSecondaryStatus("not started");
                                    }
                                    if (d1.before(d2) && statusId.equalsIgnoreCase("2")) {
                                        person.setSecondaryStatus("on track");
                                    }
                                    if (d1.after(d2) && d1.before(d3) && statusId.equalsIgnoreCase("2")) {

                                        person.setSecondaryStatus("lagging");
                                    }
                                    if (d1.after(d3) && statusId.equalsIgnoreCase("2")) {

                                        person.setSecondaryStatus("delayed");
                                    }



                                    // Closed activities count as on track whatever their dates.
                                    if (statusId.equalsIgnoreCase("3")) {

                                        person.setSecondaryStatus("on track");
                                    }

                                    // Each parsed row is added to the list already held in
                                    // activityDataList.
                                    activityDataList.add(person);
                                }

                                // Both dialogs are closed before FilterAndInsertTask is posted to
                                // the main looper, where it runs after this response handler
                                // returns.
                                if(pDialog!=null) {
                                    pDialog.hideLoadingDialogWithMessage();
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }
                                (new Handler()).post(new FilterAndInsertTask(BaseActivity.this));

                                msg ="Data updated sucessfully.";
                                Snackbar snackbar;
                                snackbar = Snackbar.make(baseLayout, "Data updated sucessfully.", Snackbar.LENGTH_SHORT);
                                if(!snackbar.isShown()) {
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.green500));
                                    }
                                    snackbar.show();
                                }

                            } catch (JSONException | ParseException | NumberFormatException e) {
                                if(pDialog!=null)
                                    pDialog.hideLoadingDialogWithMessage();
                                Snackbar snackbar= Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_INDEFINITE);
                                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                }

                                // Retry keeps the same flag, so a retried refresh still empties
                                // the tables first if the failed call would have.
                                snackbar.setAction("RETRY", view -> getActivityData(flag));

                                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                                snackbar.show();
                                // JSON error
                                e.printStackTrace();
                            }

                        } else {
                            if(pDialog!=null)
                                pDialog.hideLoadingDialogWithMessage();
                            Snackbar snackbar= Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_INDEFINITE);
                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                            }

                            snackbar.setAction("RETRY", view -> getActivityData(flag));

                            snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                            snackbar.show();
                        }

                    } catch (JSONException e) {
                        // Reached when the response is not JSON at all or has no status key.
                        if(pDialog!=null)
                            pDialog.hideLoadingDialogWithMessage();
                        Snackbar snackbar= Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_INDEFINITE);
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        }

                        snackbar.setAction("RETRY", view -> getActivityData(flag));

                        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackbar.show();
                        e.printStackTrace();
                        // JSON error

                    }

                }, error -> {
            // Volley errors, including timeouts after the retry, end here with the same retry
            // action.
            if(pDialog!=null)
                pDialog.hideLoadingDialogWithMessage();
            Snackbar snackbar= Snackbar.make(baseLayout, R.string.network_error_text, Snackbar.LENGTH_INDEFINITE);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            }

            snackbar.setAction("RETRY", view -> getActivityData(flag));

            snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
            snackbar.show();

            Log.e("VolleyError", error.toString());

        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                //parameters
                Map<String, String> params = new HashMap<>();

                // programStatusId is fixed at "1", limit and offset are sent as 0, and the text
                // filters and status go out empty.
                params.put("programStatusId","1");
                params.put("programId", projects.getProjectId());
                params.put("empId", user.getEmployee_id());
                params.put("limit",String.valueOf(0));
                params.put("offset",String.valueOf(0));

                params.put("activityName","");
                params.put("wbsLeve11","");
                params.put("wbsLevel2","");
                if(flag==0)
                    params.put("status","");
                else
                    params.put("status","");


                System.out.println("params:::"+params);

                return params;
            }
        };


        // Adding request to request queue
        int socketTimeout = 180000;//3 minutes
        // Volley waits 180000 ms on the first try and, with its default single retry and backoff
        // multiplier of 1, 360000 ms on the retry, so an unresponsive server can keep the dialog
        // up for about nine minutes.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);

        // A new request queue is created for each call.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(strReq);
        requestQueue.getCache().clear();
    }

    /**
     * Seeds both filter lists with "ALL" and hands them to webservice.getGroupData as its starting
     * lists.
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
     * Sends queued vendor actuals in two batches, first the other vendors and then the last
     * vendors of the current project.
     */
    private void submitDataResource() {
        ArrayList<SelectedVendor> vendorList = new ArrayList<>();
        ArrayList<SelectedVendor> lastVendorList = new ArrayList<>();
        vendorList = (ArrayList<SelectedVendor>) dataBase.updateVendorDao().getOtherVendors(projects.getProjectId());
        getOfflineData(vendorList);
        // getLastVendors is read after the first getOfflineData call has deleted and rewritten
        // this project's vendor rows, so it reads the rewritten table.
        lastVendorList = (ArrayList<SelectedVendor>) dataBase.updateVendorDao().getLastVendors(projects.getProjectId());
        getOfflineData(lastVendorList);
    }

    /**
     * Shows what is still queued once a connection has been reported. Pending vendors and activity
     * updates get a SYNC NOW snackbar; then the EHS and pnm queues get plain reminders. Each
     * snackbar is stored in the snackbar field, and showing a new one replaces the one on screen,
     * so when several kinds are pending only the last message stays visible.
     */
    private void checkData(){
        if (isConnected) {
            if(snackbar!=null)
                snackbar.dismiss();
            ArrayList<SelectedVendor> vendorList = new ArrayList<>();
            vendorList = (ArrayList<SelectedVendor>) dataBase.updateVendorDao().getVendors(projects.getProjectId());
            // pendingUpdates counts queued updates for this project and employee only.
            pendingUpdates = dataBase.updateActivityDao().getUpdatesNos(projects.getProjectId(), user.getEmployee_id());
            if(vendorList.size()>0)
                no = (int) (vendorList.stream().map(x -> x.getVendorName()).distinct().count());
            if(vendorList.size()==0)
                no = 0;
            // With both kinds pending, resources are sent at once and the activity queue 5000 ms
            // later, followed by a reload of the cached activities.
            if(no>0 && pendingUpdates>0) {
                snackbar = Snackbar.make(baseLayout, "You have pending data in Resource: " + no + "\nYou have pending data in Actvity: " + pendingUpdates, Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction("SYNC NOW", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitDataResource();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                submitDataActivity();
                                getDataFromDB();
                            }
                        },5000);

                    }
                });
                snackbar.show();
            }
            else if(no>0) {
                snackbar = Snackbar.make(baseLayout, "You have pending data in Resource: " + no, Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction("SYNC NOW", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitDataResource();
                        // After the resource sync, getResource refreshes the stored resource
                        // budget rows from the server.
                        getResource();
                    }
                });
                snackbar.show();
            }
            else if(pendingUpdates>0){
                snackbar = Snackbar.make(baseLayout,"You have pending data in activity: "+pendingUpdates, Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction("SYNC NOW", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        submitDataActivity();

                    }
                });
                snackbar.show();
                // The cached activities are reloaded from the database in every branch.
                getDataFromDB();
            }
            else {
                getDataFromDB();
            }

            List<TotalData> data = new ArrayList<>();
            List<IncidentCreationModel> incidentCreationModels = new ArrayList<>();
            List<InspectionCreationModel> inspectionCreationModelList=new ArrayList<>();
            List<ScoutCreationModel> scoutCreationModelList=new ArrayList<>();
            List<DsrCreateModel>listdsro=new ArrayList<>();
            List<ScoutCreateModel> scoutCreationModelList2=new ArrayList<>();


            List<TotalPermitData> dataPermit = new ArrayList<>();

            // The lists start empty so the size tests below still work when a DAO check is false
            // and its read is skipped.
            if (dataBase.observationDao().getfullDataPermit() != null)
                dataPermit = dataBase.observationDao().getfullDataPermit();

            if (dataBase.observationDao() != null)
                data = dataBase.observationDao().getfullData();

            if (dataBase.incidentDAO() != null)
                incidentCreationModels = dataBase.incidentDAO().getIncidentCreate();

            if (dataBase.scoutDao() != null) {
                scoutCreationModelList = dataBase.scoutDao().getScoutCreationModel();
                scoutCreationModelList2 = dataBase.scoutDao().getScoutCreationModel2();
            }

            if(dataBase.dsrDao() != null)
                listdsro=dataBase.dsrDao().getDsrCreate();

            if(dataBase.inspectionDao()!=null)
                inspectionCreationModelList=dataBase.inspectionDao().getInspectionCreationModelList();



            // Any one non-empty EHS queue, including DSR and the second scout list, is enough to
            // show the reminder.
            if (data.size() > 0 || incidentCreationModels.size() > 0 || inspectionCreationModelList.size()>0
                    || scoutCreationModelList.size()>0 || dataPermit.size() > 0 || scoutCreationModelList2.size()>0 || listdsro.size()>0) {
                snackbar = Snackbar.make(baseLayout,"You have pending updates to sync. Click on Send Offline Data.!", Snackbar.LENGTH_INDEFINITE);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));

                snackbar.show();
            }


            List<MaintenanceCreateModel> maintenanceCreateModelList = new ArrayList<>();
            List<FuelRequisitionCreateModel> fuelRequisitionModels = new ArrayList<>();
            List<DailyLogCreateModel> dailyLogModels = new ArrayList<>();
            if (dataBase.maintenanceDao().getMaintenanceCreate() != null)
                maintenanceCreateModelList = dataBase.maintenanceDao().getMaintenanceCreate();
            if (dataBase.fuelRequisitionDao().getFuelRequisitionCreated() != null)
                fuelRequisitionModels = dataBase.fuelRequisitionDao().getFuelRequisitionCreated();
            if (dataBase.dailyLogDao().getDailyLogCreate() != null)
                dailyLogModels = dataBase.dailyLogDao().getDailyLogCreate();


            // Any non-empty pnm queue shows its own reminder, which replaces the EHS one if both
            // apply.
            if (maintenanceCreateModelList.size() > 0|| fuelRequisitionModels.size()>0|| dailyLogModels.size()>0)
            {

                snackbar = Snackbar.make(baseLayout,"You have pending updated to sync. Click on Save Offline.!", Snackbar.LENGTH_INDEFINITE);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));

                snackbar.show();
            }
        }
    }
    /**
     * Downloads resource labour rows for the current project and today's date and, when the
     * response holds rows, replaces the stored rows for this project and user.
     */
    private void getResource() {
        CustomDialog pDialog = new CustomDialog(BaseActivity.this);
        if (clicked_offline) {
            pDialog.showLoadingDialogWithMessage("Saving Reosurce Offline..");
        } else
            pDialog.showLoadingDialogWithMessage("Updating Resource..");


        resourceList = new ArrayList<>();

        Date date = new Date();
        String pattern = "dd-MM-yyyy";
        // Today's date in dd-MM-yyyy form is sent as the date query value.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        String strDate = simpleDateFormat.format(date);
        String RESOURCE_URL = BASE_URL + "CreateResourceLabour?programid=" + projects.getProjectId() + "&date=" + strDate;


        // A StringRequest built without a method argument is a GET.
        StringRequest stringRequest = new StringRequest(RESOURCE_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    resourceList.clear();

                    System.out.println("RESOURCE_URL:::"+RESOURCE_URL);
                    JSONObject object = new JSONObject(response);
                    String error = object.getString("status");

                    if (error.equalsIgnoreCase("success")) {
                        JSONArray data = object.getJSONArray("CreateResourceLabour");


                        // With an empty CreateResourceLabour array, head is null and the next line
                        // throws, so the catch shows "An Error Occurred!".
                        JSONObject head = data.optJSONObject(0);
                        String uploadDate = head.optString("uploadDate", "15-July-2020");

                        for (int i = 0; i < data.length(); i++) {
                            JSONObject json = data.getJSONObject(i);


                            com.nortavex.offlineModule.Resource resource = new com.nortavex.offlineModule.Resource();
                            //*** setting the values ***//
                            resource.setId(json.getString("resourceId"));
                            resource.setTotalBudget(json.getString("budget"));
                            resource.setYear(json.getString("year"));
                            resource.setPlanQty(json.getString("monthlyPlan"));
                            resource.setActualQty(json.optString("monthActual", "0"));
                            resource.setName(json.getString("resourceName"));
                            resource.setAvgActual(json.optString("average",""));
                            resource.setLastUpdate(json.optString("lastUpdate",""));
                            resource.setUserId(user.getUserId());

                            resource.setProjectId(projects.getProjectId());


                            resourceList.add(resource);

                        }
                        pDialog.hideLoadingDialogWithMessage();
                        System.out.println("resourceList.size():::: "+resourceList.size());


                        if (resourceList.size() > 0) {

                            // clicked_offline is cleared only here, so only a fetch that produced
                            // rows ends the offline loading message.
                            clicked_offline = false;
                            (new Handler()).post(new Runnable() {
                                @Override
                                public void run() {
                                    // The delete and the insert run in one posted runnable, delete
                                    // first, so this project's and user's rows are replaced rather
                                    // than added to.
                                    dataBase.resourceBudgetDao().deleteAll(projects.getProjectId(),user.getUserId() );
                                    dataBase.resourceBudgetDao().insertAllResource(resourceList);
                                }
                            });

                            Log.d("datatest", "dataoff:" + dataBase.resourceBudgetDao().getallResourceBudgetData());

                        }


                    }

                    // The dialog is hidden on every path, including a status other than success,
                    // which shows no message at all.
                    pDialog.hideLoadingDialogWithMessage();
                } catch (Exception e) {
                    e.printStackTrace();
                    pDialog.hideLoadingDialogWithMessage();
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

                pDialog.hideLoadingDialogWithMessage();
                Log.e("VolleyError:", error.toString());
                snackbar = Snackbar.make(baseLayout, "Error connecting with the server!", Snackbar.LENGTH_LONG);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getApplicationContext().getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        });
        // Adding request to request queue
        int socketTimeout = 180000;//3 minutes
        // Same 180000 ms timeout with one retry as getActivityData.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        stringRequest.setRetryPolicy(policy);

        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);

        requestQueue.getCache().clear();
    }


    /**
     * Reloads activities for the current project from the local table and attaches their
     * subcontractors and history. With status fixed at "DPR", the switch below takes its default
     * branch and the query receives an empty status id.
     */
    public void getDataFromDB(){

        String statusId = "";
        switch (status) {
            case "Work in Progress":
                statusId = "2";
                break;
            case "Not Started":
                statusId = "1";
                break;
            case "Closed":
                statusId = "3";
                break;
            default:
                statusId = "";
                break;
        }
        activityDataList = dataBase.activityDao().getActivityByProject(projects.getProjectId(), statusId);
        getCompleteData(activityDataList);
    }

    /**
     * For each activity, reads its subcontractor and history rows by activity id and project id.
     * History is walked from the last row to the first, so rows stored days_1 to days_7 give lists
     * starting with days_7, the same order getActivityData builds.
     */
    private void getCompleteData(List<ActivityData> activityDataList) {
        for(int i=0;i<activityDataList.size();i++) {
            ActivityData pojo = activityDataList.get(i);

            String id = pojo.getActivityId();
            String projectId = pojo.getProjectId();

            List<Subcontractor> subcontractorList = dataBase.subconDao().getSubcontractors(id, projectId);
            pojo.setSubcontractorList(subcontractorList);
            List<DaysHistory> history = dataBase.historyDao().getHistory(id, projectId);

            List<String> l1 = new ArrayList<>();
            ArrayList<String> l2 = new ArrayList<>();
            for (int j = history.size() - 1; j >= 0; j--) {
                DaysHistory daysHistory = history.get(j);
                l1.add(daysHistory.getQty());
                l2.add(daysHistory.getColor());
            }
            pojo.setLastUpdated(l1);
            pojo.setColorList(l2);
        }
    }



    /**
     * Sends queued activity updates one request at a time. It takes the first row returned by
     * getCount, attaches that row's subcontractor rows as JSON and posts it to UpdateActivity. On
     * success it deletes that row and its subcontractor rows, marks the cached activity, and calls
     * itself again while rows remain, then refreshes with getActivityData(1). A rejected or failed
     * update stops the chain and leaves the row queued. Example: three queued rows give three
     * POSTs in turn and one refresh.
     */
    public void submitDataActivity() {

        loadingDialog.setCancelable(false);
        // Replaces the loading dialog's content with the upload layout; the dialog keeps this
        // layout for any later show as well.
        loadingDialog.setContentView(R.layout.uploading_activity_dialog);
        loadingDialog.show();
        String url = BASE_URL + "UpdateActivity";

        updatedList = new ArrayList<>();

        String projectId= projects.getProjectId();
        String empId=user.getEmployee_id();
        // The queue is read fresh from the database on every call, including the recursive ones.
        updatedList = dataBase.updateActivityDao().getCount();

        if(updatedList.size()>0){
            UpdateActivityModel m = updatedList.get(0);
            final String sno = m.getActivityId();
            int updateId = m.getId();

            // Subcontractor rows are keyed by the update row's numeric id as a string, not by the
            // activity id.
            List<UpdateSubConModel> subccombylist = dataBase.updateSubconDao ().getSubConByActivityId(String.valueOf(updateId));

            final String subConObj = getSubConJSONFromDB(subccombylist,m);
            // A null JSON skips the upload for this call, and the row stays queued.
            if(subConObj != null){

            final String actualQty=m.getActualQty();
            final String r=m.getRemarks();
            final String labour=m.getLabourCount();
            final String manHr=m.getManHours();
            final String programId=m.getProjectId();
            final String empId2=m.getEmpId();
            final String creation_date= m.getCreationDate();
            final String delay = m.getDelay();
            final String image_string = m.getImageTxt();
            final String statusId=m.getStatusId();
            final String towerId = m.getTowerId();
            final String layoutId = m.getLayoutId();
            final String backDateEntry = m.getBackDate();
            final String shift = m.getNightShift();


            final StringRequest updateRequest1 = new StringRequest(Request.Method.POST, url,
                    response -> {
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String error = jsonObject.getString("status");
                            if (error.equalsIgnoreCase("success")) {


                                // Row cleanup happens only after the server reports success.
                                dataBase.updateActivityDao().deleteUpdate(updatedList.get(0).getId());
                                dataBase.activityDao().updateStatus(sno,projectId);
                                dataBase.updateSubconDao().deleteFromDb(updatedList.get(0).getId());
                                Log.d("size final subcon", String.valueOf(subccombylist.size()));

                                // Removing the first entry only decides whether to recurse; the
                                // recursive call reads the table again.
                                updatedList.remove(0);

                                if(updatedList.size()>0)
                                    submitDataActivity();
                                else
                                   getActivityData(1);

                                // The success snackbar appears after the next upload or the
                                // refresh has already been queued.
                                snackbar = Snackbar.make(baseLayout, "Successfully updated Activity", Snackbar.LENGTH_SHORT);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                                    snackbar.getView().setBackgroundColor(getApplicationContext().getColor(R.color.workInProgress));
                                }

                                snackbar.show();

                            } else {
                                // On any other status the row stays queued and the chain stops
                                // here.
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

                    params.put("programid", programId);

                    params.put("sno", sno);
                    params.put("remarks", r);
                    params.put("actualqty", actualQty);
                    params.put("actionstatus", statusId);
                    params.put("labour", labour);
                    params.put("manHrs", manHr);
                    params.put("empId", empId2);
                    params.put("imagetext", image_string);
                    params.put("delay", delay);
                    params.put("subConObj", subConObj);
                    params.put("towerId", towerId);
                    params.put("layoutId", layoutId);
                    params.put("creationDate", creation_date);
                    params.put("backDateEntry", backDateEntry);
                    params.put("nightShift",shift);
                    System.out.println("Update PARAMS"+0+":::::::"+params.toString());

                    return params;

                }
            };
            updateRequest1.setShouldCache(false);
            int socketTimeout1 = 18000;//18 seconds
            // 18000 ms with zero retries means one attempt only, so Volley never re-sends an
            // update that timed out.
            RetryPolicy policy1 = new DefaultRetryPolicy(socketTimeout1, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
            updateRequest1.setRetryPolicy(policy1);
            RequestQueue requestQueue1 = Volley.newRequestQueue(getApplicationContext());
            requestQueue1.add(updateRequest1);
            requestQueue1.getCache().clear();

            }
    }
        // Runs as soon as the request is queued, so the upload dialog closes before the response
        // arrives; it also closes it at once when nothing was queued.
        dismissDialog.dismissProgressDialog(loadingDialog);

    }

    /**
     * Same two-step vendor upload as submitDataResource, with the same order of reading after the
     * first batch has rewritten the table.
     */
    private void submitData() {
        ArrayList<SelectedVendor> vendorList = new ArrayList<>();
        ArrayList<SelectedVendor> lastVendorList = new ArrayList<>();
        vendorList = (ArrayList<SelectedVendor>) dataBase.updateVendorDao().getOtherVendors(projects.getProjectId());
        getOfflineData(vendorList);
        lastVendorList = (ArrayList<SelectedVendor>) dataBase.updateVendorDao().getLastVendors(projects.getProjectId());
        getOfflineData(lastVendorList);
    }

    /**
     * Uploads one vendor list for the current project. The header fields come from the first row
     * and each row becomes one entry of actualArray; the same rows are then stored again as
     * SelectedVendor2 under the current user before hitApi posts them. An empty list does nothing.
     * Example: two rows give a header from row 0 and a two-entry actualDetails array.
     */
    public void getOfflineData(ArrayList<SelectedVendor> maindataList) {

        if (maindataList.size() > 0) {
            JSONObject mainJsonobject = new JSONObject();
            try {

                mainJsonobject.put("pId", maindataList.get(0).getProjectId());
                 mainJsonobject.put("date", maindataList.get(0).getDate());
                mainJsonobject.put("remarks", maindataList.get(0).getRemark());
                mainJsonobject.put("userId", maindataList.get(0).getUid());

            } catch (JSONException e) {
                // A failed put is printed, and the header is sent with whatever fields were added
                // before it.
                e.printStackTrace();
            }
            JSONArray actualArray = new JSONArray();
            for (int i = 0; i < maindataList.size(); i++) {
                try {
                    JSONObject actualJson = new JSONObject();
                    actualJson.put("vendorId", maindataList.get(i).getVendorId());
                    actualJson.put("resourceId", maindataList.get(i).getResourceId());
                    actualJson.put("resourceName", maindataList.get(i).getResourceName());
                    actualJson.put("plan", maindataList.get(i).getRes_plan());
                    actualJson.put("actual", maindataList.get(i).getActual());
                    actualArray.put(actualJson);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }


            ArrayList<SelectedVendor2> dataList = new ArrayList<>();
            for (int i = 0; i < maindataList.size(); i++) {
                SelectedVendor2 data = new SelectedVendor2();

                data.setDate(maindataList.get(i).getDate());
                data.setRemark(maindataList.get(i).getRemark());
                // uid is the current user's id, not the row's own uid that went into the header.
                data.setUid(user.getUserId() );

                data.setVendorName(maindataList.get(i).getVendorName());
                data.setResourceId(maindataList.get(i).getResourceId());
                data.setVendorId(maindataList.get(i).getVendorId());
                data.setRes_plan(maindataList.get(i).getRes_plan());
                data.setProjectId(maindataList.get(i).getProjectId());
                data.setResourceName(maindataList.get(i).getResourceName());
                data.setActual(maindataList.get(i).getActual());
                dataList.add(data);
            }


            // Deletes every vendor update row of the project and then stores this list, so only it
            // remains queued until hitApi succeeds and removes its vendors.
            dataBase.updateVendorDao().deletebyId(projects.getProjectId());
            dataBase.updateVendorDao().insertVendorUpdate(dataList);

            hitApi(mainJsonobject, actualArray, maindataList);

        }

    }
    /**
     * Removes queued vendor rows for the current project, one vendor id at a time; a repeated id
     * just repeats a delete. An empty list does nothing.
     */
    public void delteVender(ArrayList<SelectedVendor> maindataList){
        if (maindataList.size() > 0) {
            for (int i=0; i<maindataList.size();i++){
                dataBase.updateVendorDao().delete(projects.getProjectId(), maindataList.get(i).getVendorId());
            }

        }
    }
    /**
     * Posts the header and details as two JSON strings to SaveResourceLabourActuals. Only a
     * success status removes the sent vendors from the queue; any other status is shown as
     * snackbar text and the rows stay queued.
     */
    public void hitApi(JSONObject mainJsonobject, JSONArray actualArray, ArrayList<SelectedVendor> maindataJsonList) {

        String url = BASE_URL + "SaveResourceLabourActuals";
        StringRequest strReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {

            @Override
            public void onResponse(String Response) {
                try {

                    JSONObject jsonObject = new JSONObject(Response);
                    String error = jsonObject.getString("status");

                    if (error.equalsIgnoreCase("success")) {

                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar= Snackbar.make(baseLayout,"Actuals Created!",Snackbar.LENGTH_SHORT);
                        delteVender(maindataJsonList);
                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                                snackbar.getView().setBackgroundColor(getApplicationContext().getColor(R.color.workInProgress));
                            }
                        snackbar.show();
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        // The server's status text is used as the message.
                        Snackbar snackbar= Snackbar.make(baseLayout,jsonObject.getString("status"),Snackbar.LENGTH_LONG);
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                            snackbar.getView().setBackgroundColor(getApplicationContext().getColor(R.color.NotStarted));
                        }
                        snackbar.show();

                    }
                } catch (Exception e) {

                    e.printStackTrace();
                        dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar= Snackbar.make(baseLayout,"Error occurred in fetching Data!",Snackbar.LENGTH_LONG);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                        snackbar.getView().setBackgroundColor(getApplicationContext().getColor(R.color.NotStarted));
                    }
                    snackbar.show();

                }

            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError volleyError) {

                Log.e("VolleyError", volleyError.toString());

                            dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar= Snackbar.make(baseLayout,"Could not connect to the Server!",Snackbar.LENGTH_LONG);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    snackbar.getView().setBackgroundColor(getApplicationContext().getColor(R.color.NotStarted));
                }
                snackbar.show();

            }

        }) {
            @Override
            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<>();

                params.put("mainData", String.valueOf(mainJsonobject));
                params.put("actualDetails", String.valueOf(actualArray));

                System.out.println("RES_PARAMS:"+params);
                return params;
            }
        };

        strReq.setShouldCache(false);
        int socketTimeout = 18000;//18 seconds
        // One 18000 ms attempt with no retry, as in submitDataActivity.
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        strReq.setRetryPolicy(policy);
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());

        requestQueue.add(strReq);
        requestQueue.getCache().clear();

    }

    /**
     * Builds the subConObj text sent with an activity update: location, element, tower, layout and
     * milestone from the update row, manhrsLost from its man hours, and one subConArray entry per
     * subcontractor row with qty, count, hrs, remarks, name and type. Each loop pass adds one
     * entry, so a finished loop makes the counts match and the JSON text is returned; null comes
     * back only when a put throws. An empty subcontractor list gives an empty subConArray.
     */
    private String getSubConJSONFromDB(List<UpdateSubConModel> subccombylist, UpdateActivityModel m) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("location", m.getLocationId());
            jsonObject.put("element", m.getElementId());
            jsonObject.put("towerId", m.getTowerId());
            jsonObject.put("layoutId", m.getLayoutId());
            jsonObject.put("milstoneStatus", m.getMilestoneStatus());
            jsonObject.put("manhrsLost", m.getManHours());

            JSONArray subArray = new JSONArray();
            for (int i = 0; i < subccombylist.size(); i++) {
                UpdateSubConModel subSpinModel = subccombylist.get(i);
                JSONObject subJson = new JSONObject();
                subJson.put("qty", subSpinModel.getQty());
                subJson.put("count", subSpinModel.getLabourCount());
                subJson.put("hrs", subSpinModel.getHrs());
                subJson.put("remarks", subSpinModel.getRemarks());
                subJson.put("name", subSpinModel.getName());
                subJson.put("type", subSpinModel.getType());


                subArray.put(subJson);
            }
            if (subArray.length() == subccombylist.size()) {
                jsonObject.put("subConArray", subArray);
                return jsonObject.toString();
            }
            else
                return null;

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;

    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes this activity from DroidNet's connectivity listeners when it is destroyed.
        mDroidNet.removeInternetConnectivityChangeListener(this);
    }

    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {

        // Stores the latest state for checkData, which does nothing while it is false.
        this.isConnected = isConnected;

        first_time = false;

    }

    /**
     * Pushes the new project to the services that take one, so later calls use it.
     * ehsWebserviceKptl is not given the new project, and sendEHSWebservice is rebuilt with it.
     */
    public void updateProjects(Projects projects) {

        // openMenuItem and getName2 reload projects from the saved preferences on every drawer
        // pick, so the value set here on the activity lasts only until the next pick.
        this.projects=projects;
        sendEHSWebservice=new SendEHSWebservice(BASE_URL, projects, user, BaseActivity.this, baseLayout);
        plantAndMachineryWebService.setProjects(projects);
        ehsWebservice.setProjects(projects);
        sendPandMService.setProjects(projects);
        sendEHSWebservicekptl.setProjects(projects);
        webservice.setProjects(projects);
    }

    @Override
    public void onClick() {
        // Listener callback from the custom snack bar: shows a toast and hides that snack bar.
        Toast.makeText(getApplicationContext(),"clicked sync",Toast.LENGTH_SHORT).show();
        customSnackBar.setVisibility(View.GONE);
    }
}
