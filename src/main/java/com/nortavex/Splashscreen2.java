/*
 * Runs the launch screen: it checks connectivity, then either logs the user in again online from
 * stored credentials, logs them in offline from the local database, or sends them to the login
 * screen. When online, it first replays any pending challenge or activity request saved in
 * SharedPreferences, creates the notification channel and reports the push token. getdata posts
 * the stored credentials to the server and caches the returned users, projects and permission
 * flags, both in the database and in preferences, for later offline launches. checkCredentials
 * then opens either the notification screen or the main screen, passing the user, project list,
 * permission object and server root in the intent. The fields below are shared state that these
 * callbacks fill in before checkCredentials reads them.
 */
package com.nortavex;

import android.app.NotificationChannel;
import android.app.NotificationManager;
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

import androidx.annotation.Nullable;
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
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Splashscreen2 extends AppCompatActivity {
    LottieAnimationView splashAnimation;
    ImageView splashLogo;
    TextView splashBottomText;
    DataBase database;
    CoordinatorLayout baseLayout;
    TextView version_text;
    /**
     * Users to route with, filled either by getdata from the server reply or by the offline branch
     * from the local database; checkCredentials starts one screen per entry, so it must be set
     * before that call.
     */
    ArrayList<Users> list;
    /**
     * Projects handed to the next screen; getdata rebuilds it from the server reply, and the
     * offline branch loads it from the local database.
     */
    ArrayList<Projects> projectList;
    /**
     * Server root read from the "Login" preferences; getdata appends "userlogin" to it, and it is
     * forwarded to the next screen even when it is null.
     */
    String BASE_URL;
    /**
     * Push token taken on the online path and passed to Webservice.saveToken only when a server
     * root is known.
     */
    String token;
    /**
     * One shared reference; each new message replaces the previous snackbar object here.
     */
    Snackbar snackbar;
    /**
     * Permission flags built from the server reply in getdata or restored from preferences
     * offline; checkCredentials puts it in the intent as "permission".
     */
    Permission permission;
    final String URL = "http://notify-service.example/fcm_insert.php/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splashscreen);
        splashAnimation = findViewById(R.id.splashscreen_animation);
        splashLogo = findViewById(R.id.splash_logo);
        splashBottomText = findViewById(R.id.splash_text);
        // Fetched with the application context rather than the activity; it backs both the user
        // cache written in getdata and the offline lookup.
        database = DataBase.getDatabase(this.getApplicationContext());
        baseLayout = findViewById((R.id.splash_BaseLayout));
        version_text = findViewById(R.id.version_text);
        version_text.setText("v 3.4.21");
        /*
         * Check connection availability
         * */
        Constants.isConnected(this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    // Called on the main thread because of observeOn; true selects the online path
                    // with a server login, false selects the offline path that uses cached data.
                    @Override
                    public void onNext(Boolean isActive) {
                        if (isActive) {
                            // Loads the animation from an assets file by name, so the file must
                            // exist in the app's assets for the splash to animate.
                            splashAnimation.setAnimation("splashanimation.json");
                            splashAnimation.playAnimation();
                            splashLogo.setVisibility(View.VISIBLE);
                            splashBottomText.setVisibility(View.VISIBLE);
                            // Both replays start before the login request and run independently of
                            // it; their results appear only as snackbars and do not affect
                            // navigation.
                            updateChallenges();
                            updateActivity();
                            // Notification channels exist only from API 26 onward. Creating a
                            // channel whose ID already exists leaves it as it is, so repeating
                            // this on every launch has no further effect.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                NotificationManager notificationManager = getSystemService(NotificationManager.class);

                                if (notificationManager != null) {
                                    String CHANNEL_ID = "CHANNEL_ID_1";
                                    String CHANNEL_NAME = "Updates";
                                    notificationManager.createNotificationChannel(
                                            new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT));
                                }
                            }
                            // The token can be null if registration has not finished yet; it is
                            // printed and forwarded unchanged.
                            token = FirebaseInstanceId.getInstance().getToken();
                            System.out.println("TOKEN:::::::" + token);
                            // Extras are present when the app is opened from a notification; every
                            // key and value is logged before the specific fields are read.
                            Bundle extras = getIntent().getExtras();
                            if (extras != null) {
                                for (String key : extras.keySet()) {
                                    Object value = extras.get(key);
                                    Log.e("FCM:", "Extras received at onCreate:  Key: " + key + " Value: " + value);
                                    System.out.println("Extras received at onCreate:  Key: " + key + " Value: " + value);
                                }
                                // Title is read only for logging here.
                                String title = extras.getString("title");
                                Log.e("FCM: ", "Title: " + title);
                                String body = extras.getString("body");
                                // Body is removed from the intent once logged, so later reads of
                                // this intent, such as in checkCredentials, no longer see it.
                                if (body != null && body.length() > 0) {
                                    getIntent().removeExtra("body");
                                    Log.e("FCM: ", "Title: " + title);
                                    Log.e("FCM: ", "Body: " + body);
                                }
                            }

                            // Keys under "Login" are written by getdata after a successful login;
                            // "Pas" holds the output of AESEncryption.encrypt, which is why it is
                            // decrypted before use.
                            SharedPreferences sp = getSharedPreferences("Login", MODE_PRIVATE);
                            String username = sp.getString("Unm", null);
                            String password = sp.getString("Pas", null);
                            boolean isLogin = sp.getBoolean("isLogin", false);
                            BASE_URL = sp.getString("BASE_URL", null);
                            // Only a launch that follows an earlier successful login has a stored
                            // server root, so first launches skip the token upload.
                            if(BASE_URL!=null){
                                Webservice webservice= new Webservice(BASE_URL,getApplicationContext());
                                webservice.saveToken(token);
                            }

                            // Routing: a stored login goes through getdata, and anything else goes
                            // to the login screen after its delay.
                            if (isLogin) {
                                // With the login flag set but all three values missing, neither
                                // getdata nor goToLogin runs, so the splash stays on screen.
                                if (username == null && password == null && BASE_URL == null) {

                                } else {
                                    // getdata receives the plain password, encrypts it again for
                                    // storage and sends the plain form to the server.
                                    getdata(username, AESEncryption.decrypt(password), BASE_URL);
                                }

                            } else {
                                goToLogin();
                            }
                        } else {
                            // Offline path: it reads the same "Login" keys but validates against
                            // locally cached data instead of the server.
                            SharedPreferences sp = getSharedPreferences("Login", MODE_PRIVATE);
                            String username = sp.getString("Unm", null);
                            String password = sp.getString("Pas", null);
                            boolean isLogin = sp.getBoolean("isLogin", false);
                            BASE_URL = sp.getString("BASE_URL", null);
                            if (isLogin) {
                                // Looks the user up by name and decrypted password. An empty
                                // result leaves list empty, so checkCredentials starts nothing and
                                // the splash stays.
                                List<Users> userList = database.users().getUsers(username, AESEncryption.decrypt(password));
                                // Loads the project list that getdata last stored in the database.
                                projectList = (ArrayList<Projects>) database.projectDao().getAllProjects();
                                list = new ArrayList<>();
                                list = (ArrayList<Users>) userList;
                                ArrayList<Permission> permissions = new ArrayList<>();
                                List<Permission> permissionList = Constants.getPermissionList("save_permissions", getApplicationContext());

                                permissions = (ArrayList<Permission>) permissionList;

                                permission = new Permission();
                                // Restores the permission object under the same "permission_ref"
                                // key that getdata saves it with; changing either key breaks
                                // offline launches.
                                permission = Constants.getSavedPersmissionRef("permission_ref", getApplicationContext());
                                checkCredentials(projectList);
                            } else {
                                // Offline with no stored login: the indefinite snackbar is the
                                // only outcome, and no screen is started.
                                snackbar = Snackbar.make(baseLayout, "Oops you dont have previous login data! Please do login when u come in network.", Snackbar.LENGTH_INDEFINITE);
                                // Context.getColor(int) needs API 23, so the tint is applied only
                                // on Marshmallow and later; the same check guards every snackbar
                                // colour in this class.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                }
                                snackbar.show();
                            }
                        }
                    }

                    // An error from the connectivity check is swallowed, so neither path runs and
                    // no screen follows.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /*
     * Fetching data from server
     * */
    public void getdata(String username, String password, String BASE_URL) {
        // Resets both lists for this request, so data from an earlier attempt is not mixed in.
        list = new ArrayList<>();
        projectList = new ArrayList<>();
        // A placeholder with id "0" and name "(select)" always sits at index 0. Server projects
        // therefore start at index 1, and the placeholder is also written to the database with
        // them.
        projectList.add(new Projects("0", "(select)", "", ""));
        // The endpoint is the stored server root plus "userlogin", so the root must end with a
        // separator.
        String URL = BASE_URL + "userlogin";
        String inputUsername = username;
        String inputPassword = password;
        // The encrypted form is what gets stored as "Pas", matching the decrypt calls in onCreate.
        String encrypted = AESEncryption.encrypt(inputPassword);
        final String decrypted = AESEncryption.decrypt(encrypted);
        // Volley delivers this listener on the main thread, which allows the snackbars and
        // navigation below to touch views directly.
        StringRequest request = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    // The status check ignores case; a reply without "status" throws JSONException
                    // and lands in the catch with a RETRY snackbar.
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        //after successful entry save details

                        SharedPreferences sharedPreferences = Splashscreen2.this.getSharedPreferences("Login", MODE_PRIVATE);
                        // Credentials are saved before the rest of the reply is parsed, so a JSON
                        // failure further down still leaves the login flag set for the next
                        // launch.
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("Unm", username);
                        editor.putString("Pas", encrypted);
                        editor.putString("BASE_URL", BASE_URL);
                        editor.putBoolean("isLogin", true);

                        editor.apply();

                        // Each user object must carry every key read with getString, or parsing
                        // stops with JSONException; optString fields fall back to "" when missing.
                        JSONArray jsonArray = jsonObject.getJSONArray("users");
                        System.out.println("No. of users------->" + jsonArray.length());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject array = jsonArray.getJSONObject(i);
                            Users user = new Users();
                            user.setUsername(array.getString("fId_user_name"));
                            user.setUserId(array.getString("fId_user_id"));
                            user.setEmployee_id(array.getString("fld_user_employee_id"));
                            user.setName(array.getString("fld_emp_name"));
                            user.setEhsRoleName(array.getString("ehsRoleName"));
                            user.setEhsRoleId(array.getString("ehsRoleId"));
                            user.setEmpId(array.getString("empId"));
                            user.setEmpCode(array.getString("empCode"));
                            // optString without a fallback returns "" for a missing key in
                            // Android's org.json.
                            user.setPhoneNumber(array.optString("mobileNO"));
                            user.setRole(array.optString("jmcRoleName", ""));
                            user.setRoleId(array.optString("jmcRoleId", ""));
                            user.setPmRoleId(array.optString("pmRoleId", ""));
                            user.setPmRoleName(array.optString("pmRoleName", ""));
                            user.setQmsRoleId(array.optString("qmsRoleId", ""));
                            user.setQmsRoleName(array.optString("qmsRoleName", ""));
                            // Stores the plain password passed in; the offline branch queries
                            // getUsers with the decrypted password, so the two forms must stay
                            // equal.
                            user.setPassword(password);

                            list.add(user);

                            // Each user is written to the database as it is parsed, which lets the
                            // offline branch find it on a later launch.
                            database.users().insetUser(user);
                        }
                        // Each program becomes a Projects entry; a missing status defaults to "1"
                        // and a missing wbsId to "".
                        JSONArray projects = jsonObject.getJSONArray("program");
                        for (int i = 0; i < projects.length(); i++) {
                            JSONObject array = projects.getJSONObject(i);
                            Projects project = new Projects();
                            project.setProjectId(array.getString("programid"));
                            project.setProjectname(array.getString("programname"));
                            project.setProjectcode(array.getString("programcode"));
                            project.setProjectStatus(array.optString("programstatus", "1"));
                            project.setResource_wbsId(array.optString("wbsId", ""));
                            projectList.add(project);
                        }
                        // Only the first user's role decides the cache update. When it equals "8"
                        // (case-insensitive), the stored projects are left as they were; any other
                        // value, for example "08", replaces them.
                        if (!list.get(0).getRoleId().equalsIgnoreCase("8")) {
                            // Runs off the main thread; delete must come before insert so the
                            // table ends up holding exactly this reply's list, placeholder
                            // included.
                            new Thread(() -> {
                                database.projectDao().deleteProjects();
                                database.projectDao().insertProject(projectList);

                            }).start();
                        }

                        // A reply without "mobilePermission" throws here and ends in the RETRY
                        // snackbar, even though the login details were already saved.
                        JSONObject jsonObject1 = jsonObject.getJSONObject("mobilePermission");
                        permission = new Permission();
                        // Each setter takes the server key of the same name unless noted. Missing
                        // keys give "" in most groups and "no" in the groups that pass "no".
                        permission.setUpdateActionC(jsonObject1.optString("updateActionC", ""));
                        permission.setUpdateActionM(jsonObject1.optString("updateActionM", ""));
                        permission.setUpdateActionV(jsonObject1.optString("updateActionV", ""));
                        permission.setUpdateChallengesC(jsonObject1.optString("updateChallengesC", ""));
                        permission.setUpdateChallengesM(jsonObject1.optString("updateChallengesM", ""));
                        permission.setUpdateChallengesV(jsonObject1.optString("updateChallengesV", ""));
                        permission.setQualityAssuranceV(jsonObject1.optString("qualityAssuranceV", ""));
                        // Server keys prefixed "sitepm" fill the SiteApproval setters.
                        permission.setSiteApprovalC(jsonObject1.optString("sitepmApprovalC", ""));
                        permission.setSiteApprovalV(jsonObject1.optString("sitepmApprovalV", ""));
                        permission.setSiteApprovalM(jsonObject1.optString("sitepmApprovalM", ""));
                        // Server keys prefixed "qs" fill the QaApproval setters.
                        permission.setQaApprovalC(jsonObject1.optString("qsApprovalC", ""));
                        permission.setQaApprovalM(jsonObject1.optString("qsApprovalM", ""));
                        permission.setQaApprovalV(jsonObject1.optString("qsApprovalV", ""));
                        // Resource budget flags default to "no" rather than "" when the key is
                        // absent.
                        permission.setResourceBudC(jsonObject1.optString("resourceBudC", "no"));
                        permission.setResourceBudM(jsonObject1.optString("resourceBudM", "no"));
                        permission.setResourceBudV(jsonObject1.optString("resourceBudV", "no"));
                        // Server keys "mobilemomFollowUp*" fill the Mom setters.
                        permission.setMomC(jsonObject1.optString("mobilemomFollowUpC", "no"));
                        permission.setMomV(jsonObject1.optString("mobilemomFollowUpV", "no"));
                        permission.setMomM(jsonObject1.optString("mobilemomFollowUpM", "no"));

                        // The DSR and MSR groups below all default to "no" when absent.
                        permission.setDsrCreateC(jsonObject1.optString("dsrCreateC", "no"));
                        permission.setDsrCreateM(jsonObject1.optString("dsrCreateM", "no"));
                        permission.setDsrCreateV(jsonObject1.optString("dsrCreateV", "no"));

                        permission.setDsrSendbackC(jsonObject1.optString("dsrSendbackC", "no"));
                        permission.setDsrSendbackM(jsonObject1.optString("dsrSendbackM", "no"));
                        permission.setDsrSendbackV(jsonObject1.optString("dsrSendbackV", "no"));


                        permission.setDsrApprovalC(jsonObject1.optString("dsrApprovalC", "no"));
                        permission.setDsrApprovalM(jsonObject1.optString("dsrApprovalM", "no"));
                        permission.setDsrApprovalV(jsonObject1.optString("dsrApprovalV", "no"));


                        permission.setMsrCreateC(jsonObject1.optString("msrCreateC", "no"));
                        permission.setMsrCreateM(jsonObject1.optString("msrCreateM", "no"));
                        permission.setMsrCreateV(jsonObject1.optString("msrCreateV", "no"));

                        permission.setMsrEditRequestC(jsonObject1.optString("msrEditRequestC", "no"));
                        permission.setMsrEditRequestM(jsonObject1.optString("msrEditRequestM", "no"));
                        permission.setMsrEditRequestV(jsonObject1.optString("msrEditRequestV", "no"));


                        permission.setMsrEditRequestApprovalC(jsonObject1.optString("msrEditRequestApprovalC", "no"));
                        permission.setMsrEditRequestApprovalM(jsonObject1.optString("msrEditRequestApprovalM", "no"));
                        permission.setMsrEditRequestApprovalV(jsonObject1.optString("msrEditRequestApprovalV", "no"));

                        // System audit, EHS programme, audit, schedule, mobilization and
                        // demobilization flags default to "".
                        permission.setCreateSystemAuditC(jsonObject1.optString("createSystemAuditC", ""));
                        permission.setCreateSystemAuditM(jsonObject1.optString("createSystemAuditM", ""));
                        permission.setCreateSystemAuditV(jsonObject1.optString("createSystemAuditV", ""));

                        permission.setFollowupSystemAuditC(jsonObject1.optString("followupSystemAuditC", ""));
                        permission.setFollowupSystemAuditM(jsonObject1.optString("followupSystemAuditM", ""));
                        permission.setFollowupSystemAuditV(jsonObject1.optString("followupSystemAuditV", ""));
                        permission.setApprovesystemauditC(jsonObject1.optString("approvesystemauditC", ""));
                        permission.setApprovesystemauditM(jsonObject1.optString("approvesystemauditM", ""));
                        permission.setApprovesystemauditV(jsonObject1.optString("approvesystemauditV", ""));
                        permission.setCreateEhsProgrammeC(jsonObject1.optString("createEhsProgrammeC", ""));
                        permission.setCreateEhsProgrammeM(jsonObject1.optString("createEhsProgrammeM", ""));
                        permission.setCreateEhsProgrammeV(jsonObject1.optString("createEhsProgrammeV", ""));
                        permission.setApproveEhsProgrammeC(jsonObject1.optString("approveEhsProgrammeC", ""));
                        permission.setApproveEhsProgrammeM(jsonObject1.optString("approveEhsProgrammeM", ""));
                        permission.setApproveEhsProgrammeV(jsonObject1.optString("approveEhsProgrammeV", ""));
                        permission.setCreateAuditC(jsonObject1.optString("createAuditC", ""));
                        permission.setCreateAuditM(jsonObject1.optString("createAuditM", ""));
                        permission.setCreateAuditV(jsonObject1.optString("createAuditV", ""));
                        permission.setFollowupAuditC(jsonObject1.optString("followupAuditC", ""));
                        permission.setFollowupAuditM(jsonObject1.optString("followupAuditM", ""));
                        permission.setFollowupAuditV(jsonObject1.optString("followupAuditV", ""));
                        permission.setCreateScheduleC(jsonObject1.optString("createScheduleC", ""));
                        permission.setCreateScheduleM(jsonObject1.optString("createScheduleM", ""));
                        permission.setCreateScheduleV(jsonObject1.optString("createScheduleV", ""));
                        permission.setMobilizationFollowUpC(jsonObject1.optString("mobilizationFollowUpC", ""));
                        permission.setMobilizationFollowUpM(jsonObject1.optString("mobilizationFollowUpM", ""));
                        permission.setMobilizationFollowUpV(jsonObject1.optString("mobilizationFollowUpV", ""));
                        permission.setMobilizationChecklistC(jsonObject1.optString("mobilizationChecklistC", ""));
                        permission.setMobilizationChecklistM(jsonObject1.optString("mobilizationChecklistM", ""));
                        permission.setMobilizationChecklistV(jsonObject1.optString("mobilizationChecklistV", ""));
                        permission.setMobilizationCheckListReportC(jsonObject1.optString("mobilizationCheckListReportC", ""));
                        permission.setMobilizationCheckListReportM(jsonObject1.optString("mobilizationCheckListReportM", ""));
                        permission.setMobilizationCheckListReportV(jsonObject1.optString("mobilizationCheckListReportV", ""));
                        permission.setDemobilizationFollowUpC(jsonObject1.optString("demobilizationFollowUpC", ""));
                        permission.setDemobilizationFollowUpM(jsonObject1.optString("demobilizationFollowUpM", ""));
                        permission.setDemobilizationFollowUpV(jsonObject1.optString("demobilizationFollowUpV", ""));
                        permission.setDemobilizationChecklistC(jsonObject1.optString("demobilizationChecklistC", ""));
                        permission.setDemobilizationChecklistM(jsonObject1.optString("demobilizationChecklistM", ""));
                        permission.setDemobilizationChecklistV(jsonObject1.optString("demobilizationChecklistV", ""));
                        permission.setDemobilizationCheckListReportC(jsonObject1.optString("demobilizationCheckListReportC", ""));
                        permission.setDemobilizationCheckListReportM(jsonObject1.optString("demobilizationCheckListReportM", ""));
                        permission.setDemobilizationCheckListReportV(jsonObject1.optString("demobilizationCheckListReportV", ""));
                        permission.setObservationC(jsonObject1.optString("observationC", ""));
                        permission.setObservationM(jsonObject1.optString("observationM", ""));
                        permission.setObservationV(jsonObject1.optString("observationV", ""));
                        // The work permit setters are called in C, V, M order here, unlike most
                        // groups; the order has no effect because each call sets a separate field.
                        permission.setWorkPermitC(jsonObject1.optString("workPermitC", ""));
                        permission.setWorkPermitV(jsonObject1.optString("workPermitV", ""));
                        permission.setWorkPermitM(jsonObject1.optString("workPermitM", ""));

                        permission.setWorkPermitApproval1C(jsonObject1.optString("workPermitApproval1C", ""));
                        permission.setWorkPermitApproval1V(jsonObject1.optString("workPermitApproval1V", ""));
                        permission.setWorkPermitApproval1M(jsonObject1.optString("workPermitApproval1M", ""));
                        permission.setWorkPermitApproval2C(jsonObject1.optString("workPermitApproval2C", ""));
                        permission.setWorkPermitApproval2V(jsonObject1.optString("workPermitApproval2V", ""));
                        permission.setWorkPermitApproval2M(jsonObject1.optString("workPermitApproval2M", ""));
                        permission.setObservationC(jsonObject1.optString("observationC", ""));
                        permission.setObservationM(jsonObject1.optString("observationM", ""));
                        permission.setObservationV(jsonObject1.optString("observationV", ""));
                        permission.setIncidentC(jsonObject1.optString("incidentC", ""));
                        permission.setInvestigationC(jsonObject1.optString("investigationC", ""));
                        permission.setInvestigationV(jsonObject1.optString("investigationV", ""));
                        permission.setInspectionC(jsonObject1.optString("inspectionC", ""));
                        permission.setInspectionV(jsonObject1.optString("inspectionV", ""));
                        permission.setInspectionM(jsonObject1.optString("inspectionM", ""));
                        permission.setInspectionApproval1C(jsonObject1.optString("inspectionApproval1C", ""));
                        permission.setInspectionApproval1M(jsonObject1.optString("inspectionApproval1M", ""));
                        permission.setInspectionApproval1V(jsonObject1.optString("inspectionApproval1V", ""));
                        permission.setInspectionApproval2C(jsonObject1.optString("inspectionApproval2C", ""));
                        permission.setInspectionApproval2M(jsonObject1.optString("inspectionApproval2M", ""));
                        permission.setInspectionApproval2V(jsonObject1.optString("inspectionApproval2V", ""));
                        permission.setInspectionApproval3C(jsonObject1.optString("inspectionApproval3C", ""));
                        permission.setInspectionApproval3M(jsonObject1.optString("inspectionApproval3M", ""));
                        permission.setInspectionApproval3V(jsonObject1.optString("inspectionApproval3V", ""));
                        permission.setScoutC(jsonObject1.optString("scoutC", ""));
                        permission.setScoutV(jsonObject1.optString("scoutV", ""));
                        permission.setScoutM(jsonObject1.optString("scoutM", ""));
                        permission.setVisitorC(jsonObject1.optString("visitorC", ""));
                        permission.setVisitorV(jsonObject1.optString("visitorV", ""));
                        permission.setVisitorM(jsonObject1.optString("visitorM", ""));
                        // Key "pmV" feeds setPmv.
                        permission.setPmv(jsonObject1.optString("pmV", ""));
                        permission.setDailyLogC(jsonObject1.optString("dailyLogC", ""));
                        permission.setDailyLogV(jsonObject1.optString("dailyLogV", ""));
                        // Key "dailyLogM" feeds setDailyLogE.
                        permission.setDailyLogE(jsonObject1.optString("dailyLogM", ""));
                        permission.setDailyLogApprovalC(jsonObject1.optString("dailyLogApprovalC", ""));
                        permission.setDailyLogApprovalV(jsonObject1.optString("dailyLogApprovalV", ""));
                        permission.setFuelC(jsonObject1.optString("fuelC", ""));
                        permission.setFuelV(jsonObject1.optString("fuelV", ""));
                        permission.setFuelApproval1C(jsonObject1.optString("fuelApproval1C", ""));
                        permission.setFuelApproval1V(jsonObject1.optString("fuelApproval1V", ""));
                        permission.setFuelApproval2C(jsonObject1.optString("fuelApproval2C", ""));
                        permission.setFuelApproval2V(jsonObject1.optString("fuelApproval2V", ""));
                        permission.setMaintenanceC(jsonObject1.optString("maintenanceC", ""));
                        permission.setMaintenanceV(jsonObject1.optString("maintenanceV", ""));
                        permission.setMaintenanceM(jsonObject1.optString("maintenanceM", ""));
                        // Key "pmUsageGraphV" feeds setPmUsageGraph, and the "pmDash*" keys feed
                        // the dashboard setters; all of them default to "no".
                        permission.setPmUsageGraph(jsonObject1.optString("pmUsageGraphV", "no"));
                        permission.setPmDailyLogDashC(jsonObject1.optString("pmDashDailyC", "no"));
                        permission.setPmDailyLogDashM(jsonObject1.optString("pmDashDailyM", "no"));
                        permission.setPmDailyLogDashV(jsonObject1.optString("pmDashDailyV", "no"));
                        permission.setMainDashC(jsonObject1.optString("pmDashMainC", "no"));
                        permission.setMainDashM(jsonObject1.optString("pmDashMainM", "no"));
                        permission.setMainDashV(jsonObject1.optString("pmDashMainV", "no"));
                        permission.setFuelDashC(jsonObject1.optString("pmDashFuelC", "no"));
                        permission.setFuelDashM(jsonObject1.optString("pmDashFuelM", "no"));
                        permission.setFuelDashV(jsonObject1.optString("pmDashFuelV", "no"));
                        permission.setPmGraphC(jsonObject1.optString("pmGraphC", "no"));
                        permission.setPmGraphM(jsonObject1.optString("pmGraphM", "no"));
                        permission.setPmGraphV(jsonObject1.optString("pmGraphV", "no"));
                        // These calls have no fallback, which in Android's org.json also yields ""
                        // for a missing key.
                        permission.setDashProjectSummaryV(jsonObject1.optString("projectSummaryV"));
                        permission.setDashStatusV(jsonObject1.optString("statusGroupWiseV"));
                        permission.setDashPlanVsActualV(jsonObject1.optString("planVsActualQuantityV"));
                        permission.setDashPlanVsActualAmtV(jsonObject1.optString("planVsActualAmountV"));
                        permission.setGroupCompletionV(jsonObject1.optString("completionStatuGroupWiseV"));
                        permission.setProgramSummaryMonthlyV(jsonObject1.optString("programSummaryMonthlyV"));
                        permission.setResourceSummaryV(jsonObject1.optString("resourceSummaryV", ""));
                        permission.setPVA_amount_chartV(jsonObject1.optString("pvaAmountV", ""));
                        // Keys "constraints*" fill the NoticeBoard setters.
                        permission.setNoticeBoardV(jsonObject1.optString("constraintsV", ""));
                        permission.setNoticeBoardC(jsonObject1.optString("constraintsC", ""));
                        // Procurement flags (purchase requisition, RFQ, shipping notice, goods
                        // received and issued, stock register, vendor) use optString without a
                        // fallback, so a missing key gives "".
                        permission.setPrC(jsonObject1.optString("purchaseRequisitionC"));
                        permission.setPrV(jsonObject1.optString("purchaseRequisitionV"));
                        permission.setRfqC(jsonObject1.optString("requestForQuotationC"));
                        permission.setRfqV(jsonObject1.optString("requestForQuotationV"));
                        permission.setAsnC(jsonObject1.optString("advancedShippingNotificationC"));
                        permission.setAsnV(jsonObject1.optString("advancedShippingNotificationV"));
                        permission.setGrC(jsonObject1.optString("goodsReceivedC"));
                        permission.setGrV(jsonObject1.optString("goodsReceivedV"));
                        permission.setStockRegisterV(jsonObject1.optString("stockRegisterV"));
                        permission.setGiC(jsonObject1.optString("goodsIssuedC"));
                        permission.setGiV(jsonObject1.optString("goodsIssuedV"));
                        permission.setVendorC(jsonObject1.optString("vendorC"));
                        permission.setVendorV(jsonObject1.optString("vendorV"));
                        permission.setAmrCreationC(jsonObject1.optString("amrCreationC", ""));
                        permission.setAmrCreationM(jsonObject1.optString("amrCreationM", ""));
                        permission.setAmrCreationV(jsonObject1.optString("amrCreationV", ""));
                        permission.setAmrApprovalC(jsonObject1.optString("amrApprovalC", ""));
                        permission.setAmrApprovalM(jsonObject1.optString("amrApprovalM", ""));
                        permission.setAmrApprovalV(jsonObject1.optString("amrApprovalV", ""));
                        permission.setAmrFollowupC(jsonObject1.optString("amrFollowupC", ""));
                        permission.setAmrFollowupM(jsonObject1.optString("amrFollowupM", ""));
                        permission.setAmrFollowupV(jsonObject1.optString("amrFollowupV", ""));

                        // Keys "qmsNcr*" fill the Ncr setters, whose names use Creation, Modify
                        // and View instead of C, M and V.
                        permission.setNcrCreationC(jsonObject1.optString("qmsNcrC", ""));
                        permission.setNcrModifyM(jsonObject1.optString("qmsNcrM", ""));
                        permission.setNcrViewV(jsonObject1.optString("qmsNcrV", ""));

                        // Keys "qmsCustomerFeedback*" fill the Customer_satisfaction setters.
                        permission.setCustomer_satisfactionC(jsonObject1.optString("qmsCustomerFeedbackC", ""));
                        permission.setCustomer_satisfactionM(jsonObject1.optString("qmsCustomerFeedbackM", ""));
                        permission.setCustomer_satisfactionV(jsonObject1.optString("qmsCustomerFeedbackV", ""));

                        // Keys "ppeCreator*" feed setters spelled "PpeCreatior" in the model.
                        permission.setPpeCreatiorC(jsonObject1.optString("ppeCreatorC", ""));
                        permission.setPpeCreatiorM(jsonObject1.optString("ppeCreatorM", ""));
                        permission.setPpeCreatiorV(jsonObject1.optString("ppeCreatorV", ""));

                        permission.setPpeApprovalC(jsonObject1.optString("ppeApprovalC", ""));
                        permission.setPpeApprovalM(jsonObject1.optString("ppeApprovalM", ""));
                        permission.setPpeApprovalV(jsonObject1.optString("ppeApprovalV", ""));

                        permission.setPpeStoreApprovalC(jsonObject1.optString("ppeStoreApprovalC", ""));
                        permission.setPpeStoreApprovalM(jsonObject1.optString("ppeStoreApprovalM", ""));
                        permission.setPpeStoreApprovalV(jsonObject1.optString("ppeStoreApprovalV", ""));

                        permission.setEhsCreateTrainingOnlineC(jsonObject1.optString("createTrainingOnlineC", ""));
                        permission.setEhsCreateTrainingOnlineV(jsonObject1.optString("createTrainingOnlineV", ""));
                        permission.setEhsCreateTrainingOnlineM(jsonObject1.optString("createTrainingOnlineM", ""));

                        permission.setEhsConductTrainingOnlineC(jsonObject1.optString("conductedTrainingOnlineC", ""));
                        permission.setEhsConductTrainingOnlineV(jsonObject1.optString("conductedTrainingOnlineV", ""));
                        permission.setEhsConductTrainingOnlineM(jsonObject1.optString("conductedTrainingOnlineM", ""));

                        permission.setEhsCreateTrainingOnlineC(jsonObject1.optString("createTrainingOfflineC", ""));
                        permission.setEhsCreateTrainingOnlineV(jsonObject1.optString("createTrainingOfflineV", ""));
                        permission.setEhsCreateTrainingOnlineM(jsonObject1.optString("createTrainingOfflineM", ""));

                        permission.setEhsConductTrainingOfflineC(jsonObject1.optString("conductedTrainingOfflineC", ""));
                        permission.setEhsConductTrainingOfflineV(jsonObject1.optString("conductedTrainingOfflineV", ""));
                        permission.setEhsConductTrainingOfflineM(jsonObject1.optString("conductedTrainingOfflineM", ""));

                        // The object is saved in two forms: a single-element list under
                        // "save_permissions" and the object under "permission_ref". The offline
                        // branch reads both by those exact keys.
                        ArrayList<Permission> permsList = new ArrayList<>();
                        permsList.add(permission);
                        permission.setPermission(permission);
                        Constants.savePermissionRef(permission, "permission_ref", getApplicationContext());
                        Constants.saveArrayLists(permsList, "save_permissions", getApplicationContext());
                        // Routing starts as soon as parsing ends; the project database write may
                        // still be running on its thread at that point.
                        checkCredentials(projectList);
                    } else {
                        // The server's message is shown when present, and "An Error occurred"
                        // otherwise.
                        String message = jsonObject.optString("message", "An Error occurred");
                        snackbar = Snackbar.make(baseLayout, message, Snackbar.LENGTH_LONG);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        // This LENGTH_LONG snackbar is still visible during goToLogin's 3500 ms
                        // delay before the login screen opens.
                        snackbar.show();
                        /*
                         * Login rejected by the server
                         * */
                        goToLogin();
                    }
                } catch (JSONException e) {
                    /*
                     * error in response
                     * */
                    snackbar = Snackbar.make(baseLayout, "An Error Occurred!", Snackbar.LENGTH_INDEFINITE);
                    // A parse failure shows an indefinite snackbar; RETRY calls recreate, which
                    // runs onCreate again, including the connectivity check and the read of stored
                    // credentials.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    // Rebuilding the activity repeats the whole launch sequence rather than
                    // resending only this request.
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // restart the activity to retry
                            recreate();
                        }
                    });
                    snackbar.setActionTextColor(Color.WHITE);
                    snackbar.show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            // Network or HTTP failures after retries end here; the splash stays until the user
            // presses RETRY.
            @Override
            public void onErrorResponse(VolleyError error) {
                /*
                 * error in response
                 * */
                Log.e("VolleyError", error.toString());
                snackbar = Snackbar.make(baseLayout, "An Error Occurred!", Snackbar.LENGTH_INDEFINITE);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // restart the activity to retry
                        recreate();
                    }
                });
                snackbar.setActionTextColor(Color.WHITE);
                snackbar.show();
            }
        }) {
            // Volley form-encodes this map as the POST body; the values are the username and plain
            // password given to getdata.
            @Nullable
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> map = new HashMap<>();
                map.put("username", inputUsername);
                map.put("password", inputPassword);
                return map;
            }
        };
        // Worked example: the first attempt times out after 180000 ms (3 minutes). With Volley's
        // default of one retry and a backoff multiplier of 1, the retry waits 360000 ms, so a
        // silent server holds the splash for up to 9 minutes before the error listener runs.
        request.setRetryPolicy(new DefaultRetryPolicy(180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // A new queue is created for every call; clearing its cache after adding the request keeps
        // no earlier login reply around to be served.
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(request);
        queue.getCache().clear();

    }

    /**
     * Builds the launch intent for each entry in list and posts it; an empty list starts nothing.
     * The projectList argument and the permission and BASE_URL fields must already be filled in by
     * getdata or the offline branch.
     */
    private void checkCredentials(ArrayList<Projects> projectList) {
        if (list.size() != 0) {
            for (int i = 0; i < list.size(); i++) {
                Intent intent;
                Users user = list.get(i);
                Bundle extras = getIntent().getExtras();
                Bundle bundle = new Bundle();
                // The notification screen is chosen only when the incoming intent carries an
                // "androidUrl" extra; other notification extras alone lead to MainActivity.
                if (extras != null && getIntent().hasExtra("androidUrl")) {
                    System.out.println("From notification----------->");
                    intent = new Intent(Splashscreen2.this, NotificationReceivedActivity.class);
                    // Each optional key is copied, with "" in place of a missing value, so the
                    // receiving screen always finds a string under every key.
                    bundle.putString("pushnotification", "yes");
                    String androidUrl = extras.getString("androidUrl");
                    if (androidUrl != null) {
                        bundle.putString("androidUrl", androidUrl);
                    } else {
                        bundle.putString("androidUrl", "");

                    }
                    String inspection_row_id = extras.getString("inspection_row_id");
                    if (inspection_row_id != null) {
                        bundle.putString("inspection_row_id", inspection_row_id);
                    } else {
                        bundle.putString("inspection_row_id", "");

                    }
                    String projectId = extras.getString("projectId");
                    if (projectId != null) {
                        bundle.putString("projectId", projectId);
                    } else {
                        bundle.putString("projectId", "");

                    }
                } else {
                    // A normal launch goes to MainActivity with the same payload below.
                    intent = new Intent(Splashscreen2.this, MainActivity.class);
                }
                // The user, project list and permission travel as Serializable extras, so those
                // types must stay Serializable.
                bundle.putSerializable("user", user);
                bundle.putSerializable("projectlist", projectList);
                bundle.putSerializable("permission", permission);
                bundle.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle);
                final Intent finalIntent = intent;
                // The no-argument Handler binds to the main looper here. After 100 ms the next
                // screen starts and finish removes the splash from the back stack.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        startActivity(finalIntent);
                        finish();
                    }
                }, 100);
            }
        }
    }

    /**
     * Opens the login screen after 3500 ms, carrying the server root, which may be null, and the
     * push flag when one is present.
     */
    private void goToLogin() {
        //Go to login screen after particular delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Bundle bundle = new Bundle();
                bundle.putString("BASE_URL", BASE_URL);
                Intent intent = new Intent(Splashscreen2.this, LoginActivity3.class);
                // This checks a "pushnotification" extra on the incoming intent, which is a
                // different key from the "androidUrl" that checkCredentials looks for.
                if (getIntent().hasExtra("pushnotification")) {
                    intent.putExtra("pushnotification", "yes");
                }

                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }
        }, 3500);
    }

    /**
     * Replays a request that was saved for later, by sending a GET to the URL stored under
     * "UPDATE_CHALLENGE"; nothing happens unless the flag is true and a URL is present.
     */
    public void updateChallenges() {
        SharedPreferences sharedPreferences = getSharedPreferences("UPDATE_CHALLENGE", MODE_PRIVATE);
        if (sharedPreferences.getBoolean("hasChallenge", false)) {
            String CHALLENGE_URL = sharedPreferences.getString("CHALLENGE_URL", null);
            if (CHALLENGE_URL != null) {
                // The two-argument StringRequest constructor issues a GET to the stored URL as it
                // is.
                StringRequest request = new StringRequest(CHALLENGE_URL, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println("update challenge url::::::::" + CHALLENGE_URL);
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                                SharedPreferences sharedPreferences = getSharedPreferences("UPDATE_CHALLENGE", MODE_PRIVATE);
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                // Clearing both the flag and the URL stops a second replay. On any
                                // failure they stay set, so the request is sent again on the next
                                // online launch.
                                editor.putBoolean("hasChallenge", false);
                                editor.putString("CHALLENGE_URL", null);
                                editor.apply();
                                snackbar = Snackbar.make(baseLayout, "Pending Challenge updated!", Snackbar.LENGTH_LONG);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar.getView().setBackgroundColor(getColor(R.color.workInProgress));
                                }
                                snackbar.show();
                            } else {
                                snackbar = Snackbar.make(baseLayout, "Error serving Pending Request!", Snackbar.LENGTH_LONG);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                }
                                snackbar.show();
                            }
                        } catch (Exception e) {
                            snackbar = Snackbar.make(baseLayout, "An Error Occurred!", Snackbar.LENGTH_LONG);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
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
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                        Log.e("VolleyError:::", error.toString());
                    }
                });
                // Uses a fresh queue, and unlike updateActivity it leaves that queue's cache as it
                // is.
                Volley.newRequestQueue(this).add(request);
            }
        }
    }

    /**
     * Same replay scheme as updateChallenges, using the "REQUESTS" preferences with the
     * "hasRequest" and "REQUEST_URL" keys.
     */
    public void updateActivity() {
        SharedPreferences sharedPreferences = getSharedPreferences("REQUESTS", MODE_PRIVATE);
        if (sharedPreferences.getBoolean("hasRequest", false)) {
            String ACTIVITY_URL = sharedPreferences.getString("REQUEST_URL", null);
            if (ACTIVITY_URL != null) {
                StringRequest request = new StringRequest(ACTIVITY_URL, new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(ACTIVITY_URL);
                            JSONObject jsonObject = new JSONObject(response);
                            if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                                // Reuses the SharedPreferences instance captured from the
                                // enclosing method instead of fetching it again.
                                SharedPreferences.Editor editor = sharedPreferences.edit();
                                editor.putBoolean("hasRequest", false);
                                editor.putString("REQUEST_URL", null);
                                editor.apply();
                                snackbar = Snackbar.make(baseLayout, "Pending Activity Updated!", Snackbar.LENGTH_LONG);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar.getView().setBackgroundColor(getColor(R.color.workInProgress));
                                }
                                snackbar.show();
                            } else {
                                snackbar = Snackbar.make(baseLayout, "Error serving pending request!", Snackbar.LENGTH_LONG);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                }
                                snackbar.show();
                            }
                        } catch (JSONException e) {
                            snackbar = Snackbar.make(baseLayout, "An Error Occurred!", Snackbar.LENGTH_LONG);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    // Network failures are only logged here, with no snackbar, and the pending
                    // flag stays set for the next launch.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.e("VolleyError", error.toString());
                    }
                });
                // A fresh queue per call; its cache is cleared right after the request is added.
                RequestQueue queue = Volley.newRequestQueue(this);
                queue.add(request);
                queue.getCache().clear();
            }
        }
    }

}
