/*
 * Launch screen that checks connectivity, then either shows an offline animation with a retry
 * action, or replays queued challenge and activity requests, registers the push token and signs
 * the stored user back in. Values in the "Login" preferences choose the path: without the isLogin
 * flag, control passes to goToLogin after a delay; with it, getdata posts the credentials, parses
 * users, programs and the mobilePermission object, stores them, and checkCredentials forwards them
 * to the next screen. The fields list, projectList, permission and BASE_URL are filled along this
 * path and read later by checkCredentials and goToLogin, so getdata must finish parsing before
 * checkCredentials runs. Every outcome is reported through the shared snackbar field, which each
 * branch reassigns.
 */
package com.nortavex;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.iid.FirebaseInstanceId;
import com.nortavex.Database.DataBase;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Splashscreen extends AppCompatActivity {

    CoordinatorLayout baseLayout;
    LottieAnimationView splashAnimation;
    ImageView splashLogo;
    TextView splashBottomText,version_text;
    /**
     * Rebuilt by each getdata call: a placeholder entry first, then one entry per program in the
     * response; checkCredentials receives this list as its argument.
     */
    ArrayList<Projects> projectList;
    /**
     * Users parsed from the login response; checkCredentials posts one screen launch for each
     * entry, and getdata reads its first entry to decide whether projects are stored.
     */
    ArrayList<Users> list;
    /**
     * Shared by every callback in this class; each message replaces the reference with a newly
     * built Snackbar.
     */
    Snackbar snackbar;
    /**
     * Obtained once in onCreate; getdata inserts each parsed user and, on a background thread, the
     * project list.
     */
    DataBase database;
    /**
     * token comes from Firebase in onCreate and is sent only when a base URL is stored; BASE_URL
     * is read from preferences in onCreate and later copied into the bundles built by
     * checkCredentials and goToLogin.
     */
    String token , BASE_URL ;
    /**
     * A single instance created in onCreate; getdata fills it in place, saves it, and
     * checkCredentials serializes that same object into the next screen's bundle.
     */
    Permission permission;
    final String URL = "http://push-service.example/fcm_insert.php/";

    /**
     * Views are bound and the Permission object is created before the connectivity subscription
     * starts, because the online branch can reach getdata, which writes into those fields.
     */
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);


        // Database handle built from the application context, so it is not tied to this activity
        // instance.
        database = DataBase.getDatabase(getApplicationContext());

        splashAnimation = findViewById(R.id.splashscreen_animation);
        splashLogo = findViewById(R.id.splash_logo);
        splashBottomText = findViewById(R.id.splash_text);
        baseLayout = findViewById(R.id.splash_BaseLayout);
        version_text = findViewById(R.id.version_text);
        permission = new Permission();

        String Version = "3.4.21";
        version_text.setText("v "+Version);

        // The connectivity check is subscribed on the io scheduler and observed on the main
        // thread, so onNext can touch views directly; onSubscribe, onError and onComplete do
        // nothing, so an error in the check leaves the layout as inflated with neither animation
        // started.
        Constants.isConnected(this).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Boolean aBoolean) {

                // Online branch: starts the splash animation, replays pending requests, prepares
                // notifications, then chooses between automatic sign-in and the login screen.
                if (aBoolean) {
                    splashAnimation.setAnimation("splashanimation.json");
                    splashAnimation.playAnimation();
                    splashLogo.setVisibility(View.VISIBLE);
                    splashBottomText.setVisibility(View.VISIBLE);

                    // Both replays queue their own requests and return at once; their results
                    // arrive later and may show snackbars at the same time as the sign-in flow.
                    updateChallenges();
                    updateActivity();


                    // Notification channels exist only from API 26; creating a channel whose id
                    // already exists does not add a second one, so calling this on every launch is
                    // harmless.
                    if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        NotificationManager notificationManager = getSystemService(NotificationManager.class);
                        if (notificationManager != null) {
                            notificationManager.createNotificationChannel(new NotificationChannel("CHANNEL_ID_1", "Updates",NotificationManager.IMPORTANCE_DEFAULT));
                        }
                    }

                    // The token is kept in the field and sent below only when a base URL is
                    // already stored.
                    token = FirebaseInstanceId.getInstance().getToken();
                    System.out.println("TOKEN:::::::"+token);

                    // Extras are present when the launching intent carried data, such as from a
                    // notification; each key and value is logged before specific keys are read.
                    Bundle extras = getIntent().getExtras();
                    if(extras != null)
                    {
                        for (String key : extras.keySet()) {

                            Object value = extras.get(key);
                            Log.e("FCM:","Extras received at onCreate:  Key: " + key
                                    + " Value: " + value);
                            System.out.println("Extras received at onCreate:  Key: " + key
                                    + " Value: " + value);

                        }

                        String title = extras.getString("title");
                        Log.e("FCM: ", "Title: " + title);


                        // When a non-empty body is present it is removed from the launching
                        // intent, so later reads of getIntent(), including the RETRY relaunch
                        // below, no longer see it; title and the other keys stay.
                        String body = extras.getString("body");
                        if (body != null && body.length() > 0)
                        {
                            getIntent().removeExtra("body");
                            Log.e("FCM: ", "Title: " + title);
                            Log.e("FCM: ", "Body: " + body);
                        }

                    }

                    // These keys are written by getdata after a successful login: Unm holds the
                    // username, Pas the encrypted password, and BASE_URL the server base used for
                    // that login.
                    SharedPreferences sharedPreferences = getSharedPreferences("Login", Context.MODE_PRIVATE);
                    String username = sharedPreferences.getString("Unm", null);
                    String password = sharedPreferences.getString("Pas", null);
                    boolean isLogin = sharedPreferences.getBoolean("isLogin", false);
                    BASE_URL = sharedPreferences.getString("BASE_URL",null);

                    // Token registration needs the server base, so on a first launch with nothing
                    // stored the token is not sent from here.
                    if (BASE_URL != null)
                    {
                        new Webservice(BASE_URL,getApplicationContext()).saveToken(token);
                    }
                    // isLogin defaults to false, so a first launch or cleared preferences goes
                    // straight to goToLogin.
                    if (isLogin) {

                        // The call runs when at least one of the three stored values is non-null;
                        // Pas holds the encrypted form written by getdata, so it is decrypted
                        // before being posted again.
                        if (username != null || password != null || BASE_URL != null) {

                            getdata(username, AESEncryption.decrypt(password),BASE_URL);

                        }

                    }
                    else
                    {
                        goToLogin();
                    }

                }
                else {
                    // Offline branch: swaps in the no-internet animation and hides the logo and
                    // bottom text.
                    splashAnimation.setAnimation("no_internet.json");
                    splashAnimation.playAnimation();
                    splashLogo.setVisibility(View.GONE);
                    splashBottomText.setVisibility(View.GONE);
                    // The snackbar stays until acted on; RETRY finishes this instance and
                    // relaunches its own intent with NEW_TASK and CLEAR_TASK, so onCreate and the
                    // connectivity check run again from a fresh task.
                    snackbar = Snackbar.make(baseLayout,"Not Connected!",Snackbar.LENGTH_INDEFINITE)
                            .setAction("RETRY", view -> {
                                Intent intent = getIntent();
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                finish();
                                startActivity(intent);
                            });

                    snackbar.show();
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });


    }

    /**
     * Posts the username and plain password to BASE_URL + "userlogin", so a base ending in a slash
     * such as "x/api/" yields "x/api/userlogin". A success status stores credentials, users,
     * programs and permission flags, then calls checkCredentials. Any other status shows the
     * server message and goes to login. A JSON error or a network error shows an indefinite
     * snackbar whose RETRY recreates the activity.
     */
    public void getdata(String inputUsername,String inputPassword,String BASE_URL)
    {

        // Both lists are replaced on every call, and projectList always starts with a placeholder
        // whose id is "0"; if the server returns two programs, the list forwarded later holds
        // three entries.
        list = new ArrayList<>();
        projectList = new ArrayList<>();
        projectList.add(new Projects("0","(select)","",""));
        String URL = BASE_URL + "userlogin";

        // The encrypted form is what is saved under Pas on success, matching the decrypt call in
        // onCreate on the next launch.
        String inputEncryptedPassword=AESEncryption.encrypt(inputPassword);
        String decryptedPassword =AESEncryption.decrypt(inputEncryptedPassword);
        // Volley delivers both listeners on the main thread, so the snackbar and database calls
        // inside run there.
        StringRequest request = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject reader = new JSONObject(response);
                    // getString throws JSONException when status is missing, which lands in the
                    // catch block below and shows the RETRY snackbar.
                    String status = reader.getString("status");

                    // The comparison ignores case, so "SUCCESS" and "Success" both count as
                    // success.
                    if (status.equalsIgnoreCase("success")) {
                        SharedPreferences sharedPreferences = getSharedPreferences("Login", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();

                        // Credentials are persisted only after the server accepts them, so
                        // onCreate signs in automatically on the next launch; apply writes to disk
                        // asynchronously.
                        editor.putString("Unm", inputUsername);
                        editor.putString("Pas", inputEncryptedPassword);
                        editor.putString("BASE_URL", BASE_URL);
                        editor.putBoolean("isLogin", true);
                        editor.apply();

                        // Keys read with getString are required, and a missing one aborts parsing
                        // into the catch block; keys read with optString fall back to an empty
                        // string, including mobileNO, whose optString with no default also yields
                        // "".
                        JSONArray jsonArray = reader.getJSONArray("users");
                        System.out.println("No. of users------->"+jsonArray.length());
                        for (int i = 0; i < jsonArray.length(); i++) {

                            JSONObject userJson = jsonArray.getJSONObject(i);
                            Users users = new Users();
                            users.setUsername(userJson.getString("fId_user_name"));
                            users.setUserId(userJson.getString("fId_user_id"));
                            users.setEmployee_id(userJson.getString("fld_user_employee_id"));
                            users.setName(userJson.getString("fld_emp_name"));
                            users.setEhsRoleName(userJson.getString("ehsRoleName"));
                            users.setEhsRoleId(userJson.getString("ehsRoleId"));
                            users.setEmpId(userJson.getString("empId"));
                            users.setEmpCode(userJson.getString("empCode"));
                            users.setPhoneNumber(userJson.optString("mobileNO"));
                            users.setRole(userJson.optString("jmcRoleName",""));
                            users.setRoleId(userJson.optString("jmcRoleId",""));
                            users.setPmRoleId(userJson.optString("pmRoleId",""));
                            users.setPmRoleName(userJson.optString("pmRoleName",""));
                            users.setQmsRoleId(userJson.optString("qmsRoleId", ""));
                            users.setQmsRoleName(userJson.optString("qmsRoleName", ""));
                            // The password stored on each user object is the plain input, not the
                            // encrypted form saved in preferences.
                            users.setPassword(inputPassword);
                            users.setLogo(userJson.optString("logo",""));

                            list.add(users);

                            // Each user is inserted on the calling thread as it is parsed, unlike
                            // the project insert below, which uses its own thread.
                            database.users().insetUser(users);
                        }

                        // programid, programname and programcode are required; programstatus
                        // defaults to "1" and wbsId to "" when absent.
                        JSONArray resourcesJsonArray= reader.getJSONArray("program");
                        for (int j = 0;j<resourcesJsonArray.length(); j++)
                        {
                            JSONObject resourceObject = resourcesJsonArray.getJSONObject(j);
                            Projects projects = new Projects();

                            projects.setProjectId(resourceObject.getString("programid"));
                            projects.setProjectname(resourceObject.getString("programname"));
                            projects.setProjectcode(resourceObject.getString("programcode"));
                            projects.setProjectStatus(resourceObject.optString("programstatus","1"));
                            projects.setResource_wbsId(resourceObject.optString("wbsId",""));
                            projectList.add(projects);
                        }
                        // Projects are saved on a new background thread unless the first user's
                        // role id equals "8", ignoring case; reading list.get(0) requires the
                        // users array to contain at least one entry.
                        if(!list.get(0).getRoleId().equalsIgnoreCase("8"))
                            new Thread( () -> database.projectDao().insertProject(projectList)).start();

                        // mobilePermission is required, so its absence aborts into the catch
                        // block; every flag below is copied as a string with a fallback when its
                        // key is missing.
                        JSONObject permissionObject =reader.getJSONObject("mobilePermission");

                        // Keys follow the pattern feature plus a C, M or V suffix, copied to the
                        // setter with the same suffix; most groups fall back to "" when a key is
                        // absent.
                        permission.setUpdateActionC(permissionObject.optString("updateActionC",""));
                        permission.setUpdateActionM(permissionObject.optString("updateActionM",""));
                        permission.setUpdateActionV(permissionObject.optString("updateActionV",""));

                        permission.setUpdateChallengesC(permissionObject.optString("updateChallengesC",""));
                        permission.setUpdateChallengesM(permissionObject.optString("updateChallengesM",""));
                        permission.setUpdateChallengesV(permissionObject.optString("updateChallengesV",""));

                        permission.setQualityAssuranceV(permissionObject.optString("qualityAssuranceV",""));


                        // Server key names differ from the setters here: the sitepmApproval keys
                        // fill the site approval flags and the qsApproval keys fill the QA
                        // approval flags.
                        permission.setSiteApprovalC(permissionObject.optString("sitepmApprovalC",""));
                        permission.setSiteApprovalV(permissionObject.optString("sitepmApprovalV",""));
                        permission.setSiteApprovalM(permissionObject.optString("sitepmApprovalM",""));

                        permission.setQaApprovalC(permissionObject.optString("qsApprovalC",""));
                        permission.setQaApprovalM(permissionObject.optString("qsApprovalM",""));
                        permission.setQaApprovalV(permissionObject.optString("qsApprovalV",""));
                        
                        
                        // These groups fall back to "no" instead of "", so code reading them sees
                        // "no" when the server omits the key; the mobilemomFollowUp keys fill the
                        // Mom flags.
                        permission.setResourceBudC(permissionObject.optString("resourceBudC","no"));
                        permission.setResourceBudM(permissionObject.optString("resourceBudM","no"));
                        permission.setResourceBudV(permissionObject.optString("resourceBudV","no"));
                        
                        permission.setMomC(permissionObject.optString("mobilemomFollowUpC","no"));
                        permission.setMomV(permissionObject.optString("mobilemomFollowUpV","no"));
                        permission.setMomM(permissionObject.optString("mobilemomFollowUpM","no"));






                        //EHS
                        permission.setObservationC(permissionObject.optString("observationC",""));
                        permission.setObservationM(permissionObject.optString("observationM",""));
                        permission.setObservationV(permissionObject.optString("observationV",""));

                        permission.setAmrCreationC(permissionObject.optString("amrCreationC",""));
                        permission.setAmrCreationM(permissionObject.optString("amrCreationM",""));
                        permission.setAmrCreationV(permissionObject.optString("amrCreationV",""));

                        permission.setAmrApprovalC(permissionObject.optString("amrApprovalC",""));
                        permission.setAmrApprovalM(permissionObject.optString("amrApprovalM",""));
                        permission.setAmrApprovalV(permissionObject.optString("amrApprovalV",""));

                        permission.setAmrFollowupC(permissionObject.optString("amrFollowupC",""));
                        permission.setAmrFollowupM(permissionObject.optString("amrFollowupM",""));
                        permission.setAmrFollowupV(permissionObject.optString("amrFollowupV",""));

                        permission.setWorkPermitC(permissionObject.optString("workPermitC",""));
                        permission.setWorkPermitV(permissionObject.optString("workPermitV",""));
                        permission.setWorkPermitM(permissionObject.optString("workPermitM",""));

                        permission.setWorkPermitApproval1C(permissionObject.optString("workPermitApproval1C",""));
                        permission.setWorkPermitApproval1V(permissionObject.optString("workPermitApproval1V",""));
                        permission.setWorkPermitApproval1M(permissionObject.optString("workPermitApproval1M",""));

                        permission.setWorkPermitApproval2C(permissionObject.optString("workPermitApproval2C",""));
                        permission.setWorkPermitApproval2V(permissionObject.optString("workPermitApproval2V",""));
                        permission.setWorkPermitApproval2M(permissionObject.optString("workPermitApproval2M",""));


                        permission.setObservationC(permissionObject.optString("observationC",""));
                        permission.setObservationM(permissionObject.optString("observationM",""));
                        permission.setObservationV(permissionObject.optString("observationV",""));

                        permission.setIncidentC(permissionObject.optString("incidentC",""));

                        permission.setInvestigationC(permissionObject.optString("investigationC",""));
                        permission.setInvestigationV(permissionObject.optString("investigationV",""));

                        permission.setMobilizationFollowUpC(permissionObject.optString("mobilizationFollowUpC",""));
                        permission.setMobilizationFollowUpM(permissionObject.optString("mobilizationFollowUpM",""));
                        permission.setMobilizationFollowUpV(permissionObject.optString("mobilizationFollowUpV",""));


                        permission.setMobilizationChecklistC(permissionObject.optString("mobilizationChecklistC",""));
                        permission.setMobilizationChecklistM(permissionObject.optString("mobilizationChecklistM",""));
                        permission.setMobilizationChecklistV(permissionObject.optString("mobilizationChecklistV",""));
                        permission.setMobilizationCheckListReportC(permissionObject.optString("mobilizationCheckListReportC",""));
                        permission.setMobilizationCheckListReportM(permissionObject.optString("mobilizationCheckListReportM",""));
                        permission.setMobilizationCheckListReportV(permissionObject.optString("mobilizationCheckListReportV",""));

                        permission.setDemobilizationFollowUpC(permissionObject.optString("demobilizationFollowUpC",""));
                        permission.setDemobilizationFollowUpM(permissionObject.optString("demobilizationFollowUpM",""));
                        permission.setDemobilizationFollowUpV(permissionObject.optString("demobilizationFollowUpV",""));

                        permission.setDemobilizationChecklistC(permissionObject.optString("demobilizationChecklistC",""));
                        permission.setDemobilizationChecklistM(permissionObject.optString("demobilizationChecklistM",""));
                        permission.setDemobilizationChecklistV(permissionObject.optString("demobilizationChecklistV",""));
                        permission.setDemobilizationCheckListReportC(permissionObject.optString("demobilizationCheckListReportC",""));
                        permission.setDemobilizationCheckListReportM(permissionObject.optString("demobilizationCheckListReportM",""));
                        permission.setDemobilizationCheckListReportV(permissionObject.optString("demobilizationCheckListReportV",""));


                        permission.setInspectionC(permissionObject.optString("inspectionC",""));
                        permission.setInspectionV(permissionObject.optString("inspectionV",""));
                        permission.setInspectionM(permissionObject.optString("inspectionM",""));

                        permission.setInspectionApproval1C(permissionObject.optString("inspectionApproval1C",""));
                        permission.setInspectionApproval1M(permissionObject.optString("inspectionApproval1M",""));
                        permission.setInspectionApproval1V(permissionObject.optString("inspectionApproval1V",""));

                        permission.setInspectionApproval2C(permissionObject.optString("inspectionApproval2C",""));
                        permission.setInspectionApproval2M(permissionObject.optString("inspectionApproval2M",""));
                        permission.setInspectionApproval2V(permissionObject.optString("inspectionApproval2V",""));

                        permission.setInspectionApproval3C(permissionObject.optString("inspectionApproval3C",""));
                        permission.setInspectionApproval3M(permissionObject.optString("inspectionApproval3M",""));
                        permission.setInspectionApproval3V(permissionObject.optString("inspectionApproval3V",""));

                        permission.setScoutC(permissionObject.optString("scoutC",""));
                        permission.setScoutV(permissionObject.optString("scoutV",""));
                        permission.setScoutM(permissionObject.optString("scoutM",""));

                        permission.setVisitorC(permissionObject.optString("visitorC",""));
                        permission.setVisitorV(permissionObject.optString("visitorV",""));
                        permission.setVisitorM(permissionObject.optString("visitorM",""));

                        permission.setMobilizationFollowUpC(permissionObject.optString("mobilizationFollowUpC",""));
                        permission.setMobilizationFollowUpM(permissionObject.optString("mobilizationFollowUpM",""));
                        permission.setMobilizationFollowUpV(permissionObject.optString("mobilizationFollowUpV",""));

                        permission.setMobilizationChecklistC(permissionObject.optString("mobilizationChecklistC",""));
                        permission.setMobilizationChecklistM(permissionObject.optString("mobilizationChecklistM",""));
                        permission.setMobilizationChecklistV(permissionObject.optString("mobilizationChecklistV",""));
                        permission.setMobilizationCheckListReportC(permissionObject.optString("mobilizationCheckListReportC",""));
                        permission.setMobilizationCheckListReportM(permissionObject.optString("mobilizationCheckListReportM",""));
                        permission.setMobilizationCheckListReportV(permissionObject.optString("mobilizationCheckListReportV",""));

                        permission.setDemobilizationFollowUpC(permissionObject.optString("demobilizationFollowUpC",""));
                        permission.setDemobilizationFollowUpM(permissionObject.optString("demobilizationFollowUpM",""));
                        permission.setDemobilizationFollowUpV(permissionObject.optString("demobilizationFollowUpV",""));
                        permission.setDemobilizationChecklistC(permissionObject.optString("demobilizationChecklistC",""));
                        permission.setDemobilizationChecklistM(permissionObject.optString("demobilizationChecklistM",""));
                        permission.setDemobilizationChecklistV(permissionObject.optString("demobilizationChecklistV",""));
                        permission.setDemobilizationCheckListReportC(permissionObject.optString("demobilizationCheckListReportC",""));
                        permission.setDemobilizationCheckListReportM(permissionObject.optString("demobilizationCheckListReportM",""));
                        permission.setDemobilizationCheckListReportV(permissionObject.optString("demobilizationCheckListReportV",""));

                        // pmV fills setPmv, and the dailyLogM key fills setDailyLogE, so the daily
                        // log flags mix C, V and E suffixes on the setter side.
                        permission.setPmv(permissionObject.optString("pmV",""));
                        permission.setDailyLogC(permissionObject.optString("dailyLogC",""));
                        permission.setDailyLogV(permissionObject.optString("dailyLogV",""));
                        permission.setDailyLogE(permissionObject.optString("dailyLogM",""));
                        permission.setDailyLogApprovalC(permissionObject.optString("dailyLogApprovalC",""));
                        permission.setDailyLogApprovalV(permissionObject.optString("dailyLogApprovalV",""));
                        permission.setFuelC(permissionObject.optString("fuelC",""));
                        permission.setFuelV(permissionObject.optString("fuelV",""));
                        permission.setFuelApproval1C(permissionObject.optString("fuelApproval1C",""));
                        permission.setFuelApproval1V(permissionObject.optString("fuelApproval1V",""));
                        permission.setFuelApproval2C(permissionObject.optString("fuelApproval2C",""));
                        permission.setFuelApproval2V(permissionObject.optString("fuelApproval2V",""));
                        permission.setMaintenanceC(permissionObject.optString("maintenanceC",""));
                        permission.setMaintenanceV(permissionObject.optString("maintenanceV",""));
                        permission.setMaintenanceM(permissionObject.optString("maintenanceM",""));

                        // The pmDash keys fill the daily log, main and fuel dashboard flags, and
                        // pmUsageGraphV fills setPmUsageGraph; all of them fall back to "no".
                        permission.setPmUsageGraph(permissionObject.optString("pmUsageGraphV","no"));
                        permission.setPmDailyLogDashC(permissionObject.optString("pmDashDailyC","no"));
                        permission.setPmDailyLogDashM(permissionObject.optString("pmDashDailyM","no"));
                        permission.setPmDailyLogDashV(permissionObject.optString("pmDashDailyV","no"));

                        permission.setMainDashC(permissionObject.optString("pmDashMainC","no"));
                        permission.setMainDashM(permissionObject.optString("pmDashMainM","no"));
                        permission.setMainDashV(permissionObject.optString("pmDashMainV","no"));

                        permission.setFuelDashC(permissionObject.optString("pmDashFuelC","no"));
                        permission.setFuelDashM(permissionObject.optString("pmDashFuelM","no"));
                        permission.setFuelDashV(permissionObject.optString("pmDashFuelV","no"));

                        permission.setPmGraphC(permissionObject.optString("pmGraphC","no"));
                        permission.setPmGraphM(permissionObject.optString("pmGraphM","no"));
                        permission.setPmGraphV(permissionObject.optString("pmGraphV","no"));
                        
                        // optString without a fallback returns "" when the key is absent, so these
                        // behave the same as the "" fallbacks elsewhere.
                        permission.setDashProjectSummaryV(permissionObject.optString("projectSummaryV"));

                        permission.setDashStatusV(permissionObject.optString("statusGroupWiseV"));

                        permission.setDashPlanVsActualV(permissionObject.optString("planVsActualQuantityV"));
                        permission.setDashPlanVsActualAmtV(permissionObject.optString("planVsActualAmountV"));
                        // completionStatuGroupWiseV is read exactly as spelled here; changing the
                        // key string would stop matching the server's field.
                        permission.setGroupCompletionV(permissionObject.optString("completionStatuGroupWiseV"));

                        permission.setProgramSummaryMonthlyV(permissionObject.optString("programSummaryMonthlyV"));

                        permission.setResourceSummaryV(permissionObject.optString("resourceSummaryV",""));

                        permission.setPVA_amount_chartV(permissionObject.optString("pvaAmountV",""));

                        // The constraints keys fill the notice board flags.
                        permission.setNoticeBoardV(permissionObject.optString("constraintsV",""));
                        permission.setNoticeBoardC(permissionObject.optString("constraintsC",""));

                        // Procurement flags: purchaseRequisition fills Pr, requestForQuotation
                        // fills Rfq, advancedShippingNotification fills Asn, goodsReceived fills
                        // Gr and goodsIssued fills Gi.
                        permission.setPrC(permissionObject.optString("purchaseRequisitionC",""));
                        permission.setPrV(permissionObject.optString("purchaseRequisitionV",""));

                        permission.setRfqC(permissionObject.optString("requestForQuotationC",""));
                        permission.setRfqV(permissionObject.optString("requestForQuotationV",""));

                        permission.setAsnC(permissionObject.optString("advancedShippingNotificationC",""));
                        permission.setAsnV(permissionObject.optString("advancedShippingNotificationV",""));

                        permission.setGrC(permissionObject.optString("goodsReceivedC",""));
                        permission.setGrV(permissionObject.optString("goodsReceivedV",""));

                        permission.setStockRegisterV(permissionObject.optString("stockRegisterV",""));

                        permission.setGiC(permissionObject.optString("goodsIssuedC",""));
                        permission.setGiV(permissionObject.optString("goodsIssuedV",""));

                        permission.setVendorC(permissionObject.optString("vendorC",""));
                        permission.setVendorV(permissionObject.optString("vendorV",""));



                        // The permission object is saved as a one-element list under
                        // "save_permissions" through Constants, and the same object is also passed
                        // in the bundle built by checkCredentials.
                        ArrayList<Permission> permissions = new ArrayList<>();
                        permissions.add(permission);
                        Constants.saveArrayLists(permissions,"save_permissions",getApplicationContext());

                        // Hand-off happens only after users, projects and permissions are fully
                        // parsed, because checkCredentials reads the list and permission fields.
                        checkCredentials(projectList);

                    }
                    else
                    {
                        // The server's message is shown when present, otherwise "An Error
                        // occurred".
                        String message = reader.optString("message","An Error occurred");
                        snackbar = Snackbar.make(baseLayout, message, Snackbar.LENGTH_LONG);

                         // Context.getColor(int) exists only from API 23, so older devices keep
                         // the default snackbar background.
                         if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                             snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                         }
                         snackbar.show();
                        // goToLogin waits 3500 ms before leaving, so the failure message has time
                        // on screen before the login screen opens.
                        goToLogin();
                    }

                } catch (JSONException e) {
                    snackbar = Snackbar.make(baseLayout, "An Error Occurred!", Snackbar.LENGTH_INDEFINITE);
                    if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                        snackbar.getView().setBackgroundColor(Splashscreen.this.getColor(R.color.NotStarted));
                    }
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Splashscreen.this.recreate();
                        }
                    });
                    snackbar.setActionTextColor(Color.WHITE);
                    snackbar.show();
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            // Covers timeouts, connection failures and error status codes; the message is generic
            // and the error detail goes only to the log.
            @Override
            public void onErrorResponse(VolleyError error) {

                Log.e("VolleyError",error.toString());
                snackbar = Snackbar.make(baseLayout, "An Error Occurred!", Snackbar.LENGTH_INDEFINITE);
                if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    snackbar.getView().setBackgroundColor(Splashscreen.this.getColor(R.color.NotStarted));
                }
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Splashscreen.this.recreate();
                    }
                });
                snackbar.setActionTextColor(Color.WHITE);
                snackbar.show();

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("username",inputUsername);
                params.put("password",inputPassword);
                return params;
            }
        };
        // 180000 ms timeout with one retry and a backoff multiplier of 1.0: the retry's timeout
        // grows to 180000 + 180000 × 1.0 = 360000 ms, so a silent server can hold the splash
        // screen for up to nine minutes before the error listener runs.
        request.setRetryPolicy(new DefaultRetryPolicy(180000,1,1.0f));
        // A new queue is built for every call and started by Volley.newRequestQueue; the cache is
        // cleared right after the request is added.
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(request);
        queue.getCache().clear();

    }

    /**
     * The parameter is the project list, while this.list holds the parsed users. For each user,
     * this method builds an intent carrying that user, the projects, the permission flags and
     * BASE_URL, then posts a delayed launch that also finishes this screen.
     */
    private void checkCredentials(ArrayList<Projects> list) {

        // With no parsed users nothing is launched, and the splash screen stays as it is.
        if(this.list.size() != 0)
        {
            for (int i = 0; i<this.list.size(); i++)
            {
                Users users = this.list.get(i);

                Bundle extras = getIntent().getExtras();
                final Intent intent;
                Bundle bundle = new Bundle();
                // Only the androidUrl key decides the notification route; when it is present,
                // NotificationReceivedActivity opens instead of MainActivity.
                if(extras != null && getIntent().hasExtra("androidUrl")) {

                    System.out.println("From notification----------->");
                    intent = new Intent(Splashscreen.this, NotificationReceivedActivity.class);

                    // androidUrl, inspection_row_id and projectId are each copied from the extras,
                    // with "" used for any that is missing, so the receiving screen always finds
                    // all three keys.
                    bundle.putString("pushnotification","yes");
                    String androidUrl = extras.getString("androidUrl");
                    if (androidUrl!=null) {
                        bundle.putString("androidUrl", androidUrl);
                    } else {
                        bundle.putString("androidUrl", "");
                    }
                    String inspection_row_id = extras.getString("inspection_row_id");
                    if (inspection_row_id!=null) {
                        bundle.putString("inspection_row_id", inspection_row_id);
                    } else {
                        bundle.putString("inspection_row_id", "");
                    }
                    String projectId = extras.getString("projectId");
                    if (projectId!=null) {
                        bundle.putString("projectId", projectId);
                    } else {
                        bundle.putString("projectId", "");
                    }

                }
                else
                {
                    intent = new Intent(Splashscreen.this, MainActivity.class);
                }


                // User, project list and permission must be Serializable to go into the bundle;
                // BASE_URL comes from the field set in onCreate, which holds the same base that
                // onCreate passed to getdata.
                bundle.putSerializable("user",users);
                bundle.putSerializable("projectlist",list);
                bundle.putSerializable("permission",permission);
                bundle.putString("BASE_URL",this.BASE_URL);
                intent.putExtras(bundle);


                // The no-argument Handler binds to the current thread's looper, here the main
                // thread, so startActivity and finish run there after 100 ms.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {

                        startActivity(intent);
                        finish();
                    }
                },100);
            }
        }
    }


    /**
     * After 3500 ms, opens LoginActivity with the stored BASE_URL, which is null when none was
     * saved, and finishes this screen. It is used both for a fresh launch without a login and for
     * a rejected stored login.
     */
    private void goToLogin() {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                bundle.putString("BASE_URL",BASE_URL);
                Intent intent = new Intent(Splashscreen.this,LoginActivity.class);
                // Only the presence of the pushnotification key is checked, and the flag is
                // forwarded as "yes" whatever its original value.
                if(getIntent().hasExtra("pushnotification"))
                    intent.putExtra("pushnotification","yes");
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }
        },3500);
    }

    /**
     * Replays one pending challenge request when the "UPDATE_CHALLENGE" preferences mark one. A
     * success status clears the flag and URL so the request is not sent again. A failure status, a
     * parse error or a network error leaves both in place, so the next launch retries it.
     */
    public void updateChallenges()
    {
       SharedPreferences sharedPreferences = getSharedPreferences("UPDATE_CHALLENGE",Context.MODE_PRIVATE);
       boolean hasChallenge = sharedPreferences.getBoolean("hasChallenge",false);

       // hasChallenge defaults to false, so with nothing pending no request is queued.
       if (hasChallenge)
       {
           String CHALLENGE_URL = sharedPreferences.getString("CHALLENGE_URL",null);
           if (CHALLENGE_URL != null)
           {
               // The two-argument StringRequest constructor issues a GET to the stored URL as-is,
               // with Volley's default retry policy.
               StringRequest request = new StringRequest(CHALLENGE_URL, new Response.Listener<String>() {
                   @Override
                   public void onResponse(String response) {
                       try {
                           System.out.println("update challenge url::::::::"+CHALLENGE_URL);
                           JSONObject object = new JSONObject(response);
                           // A missing status throws, and the broad catch below reports it like
                           // any other parse failure.
                           String status = object.getString("status");

                           if (status.equalsIgnoreCase("success"))
                           {
                               SharedPreferences sharedPreferences = getSharedPreferences("UPDATE_CHALLENGE",Context.MODE_PRIVATE);
                               SharedPreferences.Editor editor = sharedPreferences.edit();
                               editor.putBoolean("hasChallenge",false);
                               // Putting a null string removes the key, so a later getString with
                               // a null default returns null and no request is built.
                               editor.putString("CHALLENGE_URL",null);
                               editor.apply();

                                snackbar = Snackbar.make(baseLayout, "Pending Challenge updated!", Snackbar.LENGTH_LONG);

                                 if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                                     snackbar.getView().setBackgroundColor(getColor(R.color.workInProgress));
                                 }
                                 snackbar.show();
                           }
                           else
                           {
                               snackbar = Snackbar.make(baseLayout, "Error serving Pending Request!", Snackbar.LENGTH_LONG);
                               if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                                   snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                               }
                               snackbar.show();
                           }
                       } catch (Exception e) {
                           snackbar = Snackbar.make(baseLayout, "An Error Occurred!", Snackbar.LENGTH_LONG);
                           if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                               snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                           }
                           snackbar.show();
                           e.printStackTrace();
                       }
                   }
               }, new Response.ErrorListener() {
                   @Override
                   public void onErrorResponse(VolleyError error) {
                       snackbar = Snackbar.make(baseLayout, "An Error Occurred!", Snackbar.LENGTH_LONG);
                       if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                           snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                       }
                       snackbar.show();
                       Log.e("VolleyError:::",error.toString());
                   }
               });
               // A fresh queue per call; unlike getdata and updateActivity, this queue's cache is
               // not cleared.
               RequestQueue queue = Volley.newRequestQueue(this);
               queue.add(request);
           }

       }
    }

    /**
     * Same replay pattern for the "REQUESTS" preferences: the hasRequest flag and REQUEST_URL are
     * cleared only on a success status. A network error is only logged, with no snackbar, and
     * leaves the request pending for the next launch.
     */
    public void updateActivity()
    {
         SharedPreferences sharedPreferences = getSharedPreferences("REQUESTS",Context.MODE_PRIVATE);
         boolean hasRequest = sharedPreferences.getBoolean("hasRequest",false);
         if (hasRequest){

             String ACTIVITY_URL = sharedPreferences.getString("REQUEST_URL",null);
             if (ACTIVITY_URL != null)
             {
                 StringRequest request = new StringRequest(ACTIVITY_URL, new Response.Listener<String>() {
                     @Override
                     public void onResponse(String response) {
                         try {
                             System.out.println(ACTIVITY_URL);
                             JSONObject reader = new JSONObject(response);
                             String status = reader.getString("status");

                             if (status.equalsIgnoreCase("success"))
                             {
                                 // Reuses the preferences object captured from the enclosing
                                 // method, which points to the same "REQUESTS" file.
                                 SharedPreferences.Editor editor = sharedPreferences.edit();
                                 editor.putBoolean("hasRequest",false);
                                 editor.putString("REQUEST_URL",null);
                                 editor.apply();
                                 snackbar = Snackbar.make(baseLayout, "Pending Activity Updated!", Snackbar.LENGTH_LONG);

                                  if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                                      snackbar.getView().setBackgroundColor(getColor(R.color.workInProgress));
                                  }
                                  snackbar.show();
                             }
                             else {
                                 snackbar = Snackbar.make(baseLayout, "Error serving pending request!", Snackbar.LENGTH_LONG);
                                 if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                                     snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                 }
                                 snackbar.show();
                             }

                         } catch (JSONException e) {
                             snackbar = Snackbar.make(baseLayout, "An Error Occurred!", Snackbar.LENGTH_LONG);
                             if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                                 snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                             }
                             snackbar.show();
                             e.printStackTrace();
                         }

                     }
                 }, new Response.ErrorListener() {
                     @Override
                     public void onErrorResponse(VolleyError error) {
                         Log.e("VolleyError",error.toString());

                     }
                 });
                 // The request uses Volley's default retry policy, and the new queue's cache is
                 // cleared right after the request is added.
                 RequestQueue queue = Volley.newRequestQueue(this);
                 queue.add(request);
                 queue.getCache().clear();
             }
         }
    }

}
