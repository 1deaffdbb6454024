/*
 * Signs a user in against a server picked at login time, then hands the result to the next screen.
 * A tap on the login button checks both fields and opens a bottom sheet with a server spinner.
 * Confirming a real server calls getdata, which posts the credentials to that server's userlogin
 * endpoint through Volley. A successful reply is parsed into users, projects and a permission set,
 * which are saved to shared preferences, the local database and the permission store, and
 * openHomeScreen then starts the next activity with them as extras. BASE_URL, list, projectList
 * and permission are shared between these steps and must be filled before openHomeScreen runs.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.hardik.clickshrinkeffect.ClickShrinkEffectKt;
import com.nortavex.Database.DataBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the whole login state in fields so the click handlers, the Volley callbacks and
 * openHomeScreen can reach the same values without passing them around.
 */
public class LoginActivity extends AppCompatActivity {

    /**
     * Resolves at runtime to the class's simple name, which here is LoginActivity.
     */
    private String TAG = this.getClass().getSimpleName();
    EditText username, password;
    TextInputLayout username_textInput, password_textInput;
    Button loginBtn;
    /**
     * Trimmed copies of the two fields taken at the start of getdata; getParams reads them when
     * Volley builds the request body, so they always hold the values from the most recent getdata
     * call.
     */
    String inputUsername, inputPassword;
    /**
     * Rebuilt on every getdata call as BASE_URL plus "userlogin" and printed again when the reply
     * arrives.
     */
    String URL;
    /**
     * Users parsed from the latest successful login reply; getdata recreates it empty on each
     * attempt, and openHomeScreen does nothing while it is empty.
     */
    ArrayList<Users> list;
    CoordinatorLayout baseLayout;
    /**
     * Starts with a placeholder project whose id is "0" and name "(select)", followed by the
     * server's programs, so real programs begin at index 1.
     */
    ArrayList<Projects> projectList;
    /**
     * Progress dialog shown when getdata starts; each outcome (success, error status, parse
     * failure, network error) dismisses it.
     */
    Dialog logginDialog;
    Spinner companySpinner;
    /**
     * Last spinner position seen by the listener; BASE_URL is only changed when a callback reports
     * a position different from this one.
     */
    int currentCompanySelected;
    Button gotoc;
    TextView title_txt;
    /**
     * Mobile number of the last user parsed from the login reply, empty when the key is missing;
     * getOTP reads it.
     */
    String phoneNumber;
    DataBase database;
    Permission permission;
    /**
     * Root of the server to talk to; setCompanyData seeds it, the spinner listener changes it,
     * getdata appends "userlogin", and it is saved in preferences and passed on to the next
     * screen.
     */
    public String BASE_URL;
    OTPDialogFragment otpDialog;
    FragmentManager fragmentManager;
    /**
     * Begun once in onCreate and kept; showDialogBox adds its remove and back stack steps to this
     * same transaction.
     */
    FragmentTransaction fragmentTransaction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_2);

        username = (EditText) findViewById(R.id.username_inputText);
        password = (EditText) findViewById(R.id.password_inputText);
        username_textInput = (TextInputLayout) findViewById(R.id.username_inputLayout);
        password_textInput = (TextInputLayout) findViewById(R.id.pass_inputLayout);
        loginBtn = (Button) findViewById(R.id.login_btn);
        baseLayout = (CoordinatorLayout) findViewById(R.id.login_baseLayout);
        logginDialog = new Dialog(this);
        logginDialog.setContentView(R.layout.loggingdialog_layout);
        // A transparent window background lets only the layout's own content show instead of the
        // default dialog frame; requireNonNull throws if the dialog has no window.
        Objects.requireNonNull(logginDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // Turning the error off on every change removes the message set by the login check as soon
        // as the user edits the field.
        username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence seq, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence seq, int i, int i1, int i2) {
                // remove error on start writing
                username_textInput.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        // Same pattern for the password field; the two watchers are independent, so typing in one
        // field leaves the other field's error showing.
        password.addTextChangedListener(new TextWatcher() {

            public void beforeTextChanged(CharSequence seq, int i, int i1, int i2) {
            }

            public void onTextChanged(CharSequence seq, int i, int i1, int i2) {
                //remove error on start writing
                password_textInput.setErrorEnabled(false);
            }

            public void afterTextChanged(Editable editable) {
            }
        });

        fragmentManager = getSupportFragmentManager();
        // The transaction is not committed here; it is held for showDialogBox to extend later.
        fragmentTransaction = fragmentManager.beginTransaction();


        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Username is checked before password, so at most one error shows per tap.
                // TextUtils.isEmpty only rejects a zero-length string, so a field holding "   "
                // passes here and becomes "" after the trim in getdata.
                if (TextUtils.isEmpty(username.getText().toString())) {
                    username_textInput.setErrorEnabled(true);
                    username_textInput.setError("Enter username first");
                } else if (TextUtils.isEmpty(password.getText().toString())) {
                    password_textInput.setErrorEnabled(true);
                    password_textInput.setError("Enter Password first");
                } else {
                    // A new bottom sheet and spinner are inflated on every valid tap, so the
                    // companySpinner field always points at the spinner of the latest sheet.
                    BottomSheetDialog stlNextFilter = new BottomSheetDialog(LoginActivity.this);
                    View view1 = getLayoutInflater().inflate(R.layout.filter_server_selection, null);
                    Button next = (Button) view1.findViewById(R.id.selectServer_nextBtn);
                    // The lambda runs only when Next is tapped, by which time companySpinner has
                    // been assigned further down; picking the placeholder entry shows a warning
                    // and leaves the sheet open.
                    next.setOnClickListener(v -> {
                        if (companySpinner.getSelectedItem().toString().equalsIgnoreCase("SELECT SERVER")) {
                            Snackbar snackbar = Snackbar.make(baseLayout, "Server is not Selected!", Snackbar.LENGTH_SHORT);
                            // Context.getColor(int) exists from API 23, so older devices show the
                            // snackbar in its default colour; the same guard is used for every
                            // snackbar in this class.
                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                            return;
                        } else {
                            // The sheet is dismissed before getdata shows the loading dialog, so
                            // the two never overlap.
                            stlNextFilter.dismiss();
                            getdata();
                        }
                    });

                    companySpinner = (Spinner) view1.findViewById(R.id.companySpinner);
                    // setCompanyData calls setAdapter on companySpinner, so it must run after the
                    // findViewById above; it selects position 1, so currentCompanySelected reads 1
                    // right after.
                    setCompanyData();
                    currentCompanySelected = companySpinner.getSelectedItemPosition();
                    companySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

                        @Override
                        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                            // The spinner reports its initial position 1 once after layout;
                            // because that equals currentCompanySelected, the URL set by
                            // setCompanyData stays. Choosing position 2 sets the development URL,
                            // and position 0 matches no label, so BASE_URL keeps its previous
                            // value.
                            if (currentCompanySelected != position) {
                                if (companySpinner.getSelectedItem().toString().equalsIgnoreCase("NortaVex")) {
                                    BASE_URL = "http://203.0.113.10:8080/app/";

                                } else if (companySpinner.getSelectedItem().toString().equalsIgnoreCase("ACIL")) {
                                    BASE_URL = "http://server-a.example/app/";

                                } else if (companySpinner.getSelectedItem().toString().equalsIgnoreCase("JMC - Production Server")) {
                                    BASE_URL = "https://server-b.example/prod/";

                                } else if (companySpinner.getSelectedItem().toString().equalsIgnoreCase("JMC - Development Server")) {
                                    BASE_URL = "https://server-b.example/dev/";

                                }
                            }
                            // Updated after the comparison so the next callback compares against
                            // this selection.
                            currentCompanySelected = position;
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {
                        }
                    });

                    stlNextFilter.setContentView(view1);
                    stlNextFilter.show();
                }

            }
        });


        // Adds the library's shrink-on-press animation to the login button.
        ClickShrinkEffectKt.applyClickShrink(loginBtn);
    }

    /**
     * Asks an SMS code service by GET to send a code to phoneNumber. On a reply whose Status
     * equals "Success" ignoring case, the Details value is passed to showDialogBox as the session
     * id. Any other status shows nothing, while an unparseable reply or a network error shows "OTP
     * not send!".
     */
    private void getOTP() {
        String phone = phoneNumber;
        // TextUtils.isEmpty is true for both null and "", so a user without a mobile number in the
        // login reply lands in the else branch.
        if (!TextUtils.isEmpty(phone)) {
            final String OTP_URL = "https://2factor.in/API/V1/YOUR_2FACTOR_API_KEY/SMS/+91" + phone + "/AUTOGEN";
            StringRequest stringRequest = new StringRequest(Request.Method.GET, OTP_URL,
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {

                            try {
                                System.out.println("OTP_URL:::" + OTP_URL);
                                JSONObject mainObject = new JSONObject(s);

                                if (mainObject.getString("Status").equalsIgnoreCase("Success")) {
                                    Snackbar snackbar = Snackbar.make(baseLayout, "OTP Sent successfully to " + phone, Snackbar.LENGTH_SHORT);
                                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                                        snackbar.getView().setBackgroundColor(getColor(R.color.workInProgress));
                                    }
                                    snackbar. show();
                                    // The session id from Details goes to the dialog together with
                                    // the phone number.
                                    String sessionID = mainObject.getString("Details");

                                    showDialogBox(sessionID, phone);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Snackbar snackbar = Snackbar.make(baseLayout, "OTP not send!", Snackbar.LENGTH_SHORT);
                                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                }
                                snackbar.show();
                            }
                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Snackbar snackbar = Snackbar.make(baseLayout, "OTP not send!", Snackbar.LENGTH_SHORT);
                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            }
                            snackbar.show();

                            Log.e("VolleyError", error.toString());
                        }
                    }
            );
            // A fresh request queue is built for this single request.
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            requestQueue.add(stringRequest);
        } else {
            Snackbar snackbar = Snackbar.make(baseLayout, "Phone Number not registered! Check on Web", Snackbar.LENGTH_SHORT);
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
        }
    }

    /**
     * Shows the OTP dialog fragment and continues to openHomeScreen only when the activity's
     * intent reports a successful check.
     */
    private void showDialogBox(String sessionID, String phone) {
        // Any earlier fragment tagged "OTPDialog" is queued for removal on the held transaction.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("OTPDialog");
        if (fragment != null) {
            fragmentTransaction.remove(fragment);
        }
        fragmentTransaction.addToBackStack(null);

        otpDialog = new OTPDialogFragment(phone, sessionID, baseLayout);

        otpDialog.show(fragmentManager, "OTPDialog");
        // Running pending transactions now pushes the show through the fragment lifecycle, so
        // getDialog on the next line returns the created dialog rather than null.
        fragmentManager.executePendingTransactions();
        otpDialog.getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // The status is read from this activity's intent extras, not from the fragment.
                // Only a value equal to "success" ignoring case opens the home screen;
                // requireNonNull throws if the key is present but mapped to null.
                Bundle bundle = getIntent().getExtras();

                if (bundle != null && bundle.containsKey("otpStatus")) {
                    String otpStatus = bundle.getString("otpStatus");
                    if (Objects.requireNonNull(otpStatus).equalsIgnoreCase("success")) {
                        openHomeScreen(projectList);
                    }

                }
            }
        });

    }

    /**
     * Fills the spinner with a placeholder at index 0 and two server entries, then selects index 1
     * and sets BASE_URL to match, so the URL and the shown selection agree before the user touches
     * the spinner.
     */
    public void setCompanyData() {
        ArrayList<String> categories = new ArrayList<>();
        categories.add("SELECT SERVER");
        categories.add("JMC - Production Server");
        categories.add("JMC - Development Server");

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, categories);
        dataAdapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        companySpinner.setAdapter(dataAdapter);

        companySpinner.setSelection(1);
        BASE_URL = "https://server-b.example/prod/";
    }

    /**
     * Chooses NotificationReceivedActivity when this activity was launched with a
     * "pushnotification" extra, otherwise MainActivity, and passes the user, project list,
     * permission and BASE_URL as extras. putSerializable requires Users, the project list and
     * Permission to be Serializable.
     */
    private void openHomeScreen(ArrayList<Projects> projectList) {
        // With no parsed users nothing happens and no screen is started.
        if (list.size() != 0) {
            int pos = 0;
            for (int i = pos; i < list.size(); i++) {
                Users users = list.get(i);
                Intent intent;
                if (getIntent().hasExtra("pushnotification")) {
                    intent = new Intent(LoginActivity.this, NotificationReceivedActivity.class);
                } else {
                    intent = new Intent(LoginActivity.this, MainActivity.class);
                }
                Bundle bundle1 = new Bundle();
                bundle1.putSerializable("user", users);
                bundle1.putSerializable("projectlist", projectList);
                bundle1.putSerializable("permission", permission);
                bundle1.putString("BASE_URL", BASE_URL);
                intent.putExtras(bundle1);
                // The dialog is dismissed before finish so its window does not outlive the
                // activity.
                logginDialog.dismiss();
                startActivity(intent);
                // finish removes the login screen from the back stack, so pressing back on the
                // next screen does not return here.
                finish();
            }
        }
    }

    /**
     * Sends the login request to BASE_URL and, on success, stores and parses the reply before
     * moving on. Each call resets list and projectList, so a retry starts from empty state.
     */
    public void getdata() {
        logginDialog.show();
        list = new ArrayList<>();
        projectList = new ArrayList<>();
        projectList.add(new Projects("0", "(select)", "", ""));
        inputUsername = username.getText().toString().trim();
        inputPassword = password.getText().toString().trim();
        // the plain password is what gets sent; the encrypted one is what gets stored
        String encrypt = AESEncryption.encrypt(inputPassword);

        // The base URLs in this class end with a slash, so appending "userlogin" yields a path one
        // level below the chosen base.
        URL = BASE_URL + "userlogin";


        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String s) {

                try {
                    System.out.println(URL);
                    JSONObject mainObject = new JSONObject(s);
                    // The status is compared ignoring case; any other value, including a missing
                    // key that throws, leaves this branch.
                    if (mainObject.getString("status").equalsIgnoreCase("success")) {

                        // Credentials, the login flag and BASE_URL are written before the arrays
                        // are parsed, so a later JSONException still leaves these values stored.
                        // apply writes the file in the background.
                        SharedPreferences sharedPreferences = getSharedPreferences("Login", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("Unm", inputUsername);
                        editor.putString("Pas", encrypt);
                        editor.putBoolean("isLogin", true);
                        editor.putString("BASE_URL", BASE_URL);
                        editor.apply();
                        JSONArray jsonArray = mainObject.getJSONArray("users");
                        System.out.println("No. of users------->" + jsonArray.length());
                        for (int x = 0; x < jsonArray.length(); x++) {
                            JSONObject obj = jsonArray.getJSONObject(x);
                            Users users = new Users();
                            // getString makes these user fields required: one missing key throws
                            // JSONException, which the catch below reports as a connection
                            // failure. The optString fields fall back to "" instead.
                            users.setUsername(obj.getString("fId_user_name"));
                            users.setUserId(obj.getString("fId_user_id"));
                            users.setEmployee_id(obj.getString("fld_user_employee_id"));
                            users.setName(obj.getString("fld_emp_name"));
                            users.setEmpId(obj.getString("empId"));
                            users.setEmpCode(obj.getString("empCode"));
                            users.setEhsRoleName(obj.getString("ehsRoleName"));
                            users.setEhsRoleId(obj.getString("ehsRoleId"));
                            users.setPhoneNumber(obj.optString("mobileNO"));
                            // Overwritten on every loop pass, so with several users the last one's
                            // number is kept.
                            phoneNumber = obj.optString("mobileNO");
                            users.setRole(obj.optString("jmcRoleName", ""));
                            users.setRoleId(obj.optString("jmcRoleId", ""));
                            users.setPmRoleId(obj.optString("pmRoleId", ""));
                            users.setPmRoleName(obj.optString("pmRoleName", ""));
                            users.setLogo(obj.optString("logo", ""));
                            users.setPassword(inputPassword);
                            list.add(users);
                            // The database handle obtained here is reused for the project insert
                            // below.
                            database = DataBase.getDatabase(getApplicationContext());
                            database.users().insetUser(users);


                        }


                        // The program array is required, while a missing programstatus defaults to
                        // "1".
                        JSONArray jsonArray1 = mainObject.getJSONArray("program");
                        for (int x = 0; x < jsonArray1.length(); x++) {
                            JSONObject obj = jsonArray1.getJSONObject(x);
                            Projects projects = new Projects();
                            projects.setProjectId(obj.getString("programid"));
                            projects.setProjectname(obj.getString("programname"));
                            projects.setProjectcode(obj.getString("programcode"));
                            projects.setProjectStatus(obj.optString("programstatus", "1")); // select default 1
                            projects.setResource_wbsId(obj.optString("wbsId", ""));
                            projectList.add(projects);
                        }

                        // The insert runs on a new thread and includes the "(select)" placeholder
                        // at index 0; this callback does not wait for it, so the next screen can
                        // start before the insert finishes.
                        new Thread(() -> database.projectDao().insertProject(projectList)).start();



                        /*Permissions Part...*/
                        JSONObject jsonObject = mainObject.getJSONObject("mobilePermission");
                        // getJSONObject makes mobilePermission required. Each flag uses optString,
                        // so a missing key reads as the given default rather than throwing. Some
                        // setters read keys with other names, e.g. setSiteApprovalC reads
                        // "sitepmApprovalC", setQaApprovalC reads "qsApprovalC".
                        permission = new Permission();
                        permission.setUpdateActionC(jsonObject.optString("updateActionC", ""));
                        permission.setUpdateActionM(jsonObject.optString("updateActionM", ""));
                        permission.setUpdateActionV(jsonObject.optString("updateActionV", ""));
                        permission.setUpdateChallengesC(jsonObject.optString("updateChallengesC", ""));
                        permission.setUpdateChallengesM(jsonObject.optString("updateChallengesM", ""));
                        permission.setUpdateChallengesV(jsonObject.optString("updateChallengesV", ""));
                        permission.setQualityAssuranceV(jsonObject.optString("qualityAssuranceV", ""));
                        permission.setSiteApprovalC(jsonObject.optString("sitepmApprovalC",""));
                        permission.setSiteApprovalV(jsonObject.optString("sitepmApprovalV",""));
                        permission.setSiteApprovalM(jsonObject.optString("sitepmApprovalM",""));
                        permission.setQaApprovalC(jsonObject.optString("qsApprovalC",""));
                        permission.setQaApprovalM(jsonObject.optString("qsApprovalM",""));
                        permission.setQaApprovalV(jsonObject.optString("qsApprovalV",""));
                        // The resource budget and follow-up flags default to "no", not "".
                        permission.setResourceBudC(jsonObject.optString("resourceBudC", "no"));
                        permission.setResourceBudM(jsonObject.optString("resourceBudM", "no"));
                        permission.setResourceBudV(jsonObject.optString("resourceBudV", "no"));
                        permission.setMomC(jsonObject.optString("mobilemomFollowUpC", "no"));
                        permission.setMomV(jsonObject.optString("mobilemomFollowUpV", "no"));
                        permission.setMomM(jsonObject.optString("mobilemomFollowUpM", "no"));
                        permission.setObservationC(jsonObject.optString("observationC", ""));
                        permission.setObservationM(jsonObject.optString("observationM", ""));
                        permission.setObservationV(jsonObject.optString("observationV", ""));
                        permission.setIncidentC(jsonObject.optString("incidentC", ""));
                        permission.setInvestigationC(jsonObject.optString("investigationC", ""));
                        permission.setInvestigationV(jsonObject.optString("investigationV", ""));
                        permission.setAmrCreationC(jsonObject.optString("amrCreationC", ""));
                        permission.setAmrCreationM(jsonObject.optString("amrCreationM", ""));
                        permission.setAmrCreationV(jsonObject.optString("amrCreationV", ""));
                        permission.setAmrApprovalC(jsonObject.optString("amrApprovalC", ""));
                        permission.setAmrApprovalM(jsonObject.optString("amrApprovalM", ""));
                        permission.setAmrApprovalV(jsonObject.optString("amrApprovalV", ""));
                        permission.setAmrFollowupC(jsonObject.optString("amrFollowupC", ""));
                        permission.setAmrFollowupM(jsonObject.optString("amrFollowupM", ""));
                        permission.setAmrFollowupV(jsonObject.optString("amrFollowupV", ""));
                        permission.setCreateAuditC(jsonObject.optString("createAuditC", ""));
                        permission.setCreateAuditM(jsonObject.optString("createAuditM", ""));
                        permission.setCreateAuditV(jsonObject.optString("createAuditV", ""));
                        permission.setFollowupAuditC(jsonObject.optString("followupAuditC", ""));
                        permission.setFollowupAuditM(jsonObject.optString("followupAuditM", ""));
                        permission.setFollowupAuditV(jsonObject.optString("followupAuditV", ""));
                        permission.setMobilizationFollowUpC(jsonObject.optString("mobilizationFollowUpC", ""));
                        permission.setMobilizationFollowUpM(jsonObject.optString("mobilizationFollowUpM", ""));
                        permission.setMobilizationFollowUpV(jsonObject.optString("mobilizationFollowUpV", ""));
                        permission.setMobilizationChecklistC(jsonObject.optString("mobilizationChecklistC", ""));
                        permission.setMobilizationChecklistM(jsonObject.optString("mobilizationChecklistM", ""));
                        permission.setMobilizationChecklistV(jsonObject.optString("mobilizationChecklistV", ""));
                        permission.setMobilizationCheckListReportC(jsonObject.optString("mobilizationCheckListReportC", ""));
                        permission.setMobilizationCheckListReportM(jsonObject.optString("mobilizationCheckListReportM", ""));
                        permission.setMobilizationCheckListReportV(jsonObject.optString("mobilizationCheckListReportV", ""));
                        permission.setDemobilizationFollowUpC(jsonObject.optString("demobilizationFollowUpC", ""));
                        permission.setDemobilizationFollowUpM(jsonObject.optString("demobilizationFollowUpM", ""));
                        permission.setDemobilizationFollowUpV(jsonObject.optString("demobilizationFollowUpV", ""));
                        permission.setDemobilizationChecklistC(jsonObject.optString("demobilizationChecklistC", ""));
                        permission.setDemobilizationChecklistM(jsonObject.optString("demobilizationChecklistM", ""));
                        permission.setDemobilizationChecklistV(jsonObject.optString("demobilizationChecklistV", ""));
                        permission.setDemobilizationCheckListReportC(jsonObject.optString("demobilizationCheckListReportC", ""));
                        permission.setDemobilizationCheckListReportM(jsonObject.optString("demobilizationCheckListReportM", ""));
                        permission.setDemobilizationCheckListReportV(jsonObject.optString("demobilizationCheckListReportV", ""));
                        permission.setWorkPermitC(jsonObject.optString("workPermitC", ""));
                        permission.setWorkPermitV(jsonObject.optString("workPermitV", ""));
                        permission.setWorkPermitM(jsonObject.optString("workPermitM", ""));
                        permission.setWorkPermitApproval1C(jsonObject.optString("workPermitApproval1C", ""));
                        permission.setWorkPermitApproval1V(jsonObject.optString("workPermitApproval1V", ""));
                        permission.setWorkPermitApproval1M(jsonObject.optString("workPermitApproval1M", ""));
                        permission.setWorkPermitApproval2C(jsonObject.optString("workPermitApproval2C", ""));
                        permission.setWorkPermitApproval2V(jsonObject.optString("workPermitApproval2V", ""));
                        permission.setWorkPermitApproval2M(jsonObject.optString("workPermitApproval2M", ""));
                        permission.setInspectionC(jsonObject.optString("inspectionC", ""));
                        permission.setInspectionV(jsonObject.optString("inspectionV", ""));
                        permission.setInspectionM(jsonObject.optString("inspectionM", ""));
                        permission.setInspectionApproval1C(jsonObject.optString("inspectionApproval1C", ""));
                        permission.setInspectionApproval1M(jsonObject.optString("inspectionApproval1M", ""));
                        permission.setInspectionApproval1V(jsonObject.optString("inspectionApproval1V", ""));
                        permission.setInspectionApproval2C(jsonObject.optString("inspectionApproval2C", ""));
                        permission.setInspectionApproval2M(jsonObject.optString("inspectionApproval2M", ""));
                        permission.setInspectionApproval2V(jsonObject.optString("inspectionApproval2V", ""));
                        permission.setInspectionApproval3C(jsonObject.optString("inspectionApproval3C", ""));
                        permission.setInspectionApproval3M(jsonObject.optString("inspectionApproval3M", ""));
                        permission.setInspectionApproval3V(jsonObject.optString("inspectionApproval3V", ""));
                        permission.setScoutC(jsonObject.optString("scoutC", ""));
                        permission.setScoutV(jsonObject.optString("scoutV", ""));
                        permission.setScoutM(jsonObject.optString("scoutM", ""));
                        permission.setVisitorC(jsonObject.optString("visitorC", ""));
                        permission.setVisitorV(jsonObject.optString("visitorV", ""));
                        permission.setVisitorM(jsonObject.optString("visitorM", ""));
                        // The one-argument optString returns "" for a missing key, the same as an
                        // explicit "" default.
                        permission.setDashProjectSummaryV(jsonObject.optString("projectSummaryV"));
                        permission.setDashStatusV(jsonObject.optString("statusGroupWiseV"));
                        permission.setDashPlanVsActualV(jsonObject.optString("planVsActualQuantityV"));
                        permission.setDashPlanVsActualAmtV(jsonObject.optString("planVsActualAmountV"));
                        permission.setGroupCompletionV(jsonObject.optString("completionStatuGroupWiseV"));
                        permission.setProgramSummaryMonthlyV(jsonObject.optString("programSummaryMonthlyV"));
                        permission.setResourceSummaryV(jsonObject.optString("resourceSummaryV", ""));
                        permission.setPVA_amount_chartV(jsonObject.optString("pvaAmountV", ""));
                        // The notice board flags are read from the "constraints" keys.
                        permission.setNoticeBoardV(jsonObject.optString("constraintsV", ""));
                        permission.setNoticeBoardC(jsonObject.optString("constraintsC", ""));
                        permission.setPmv(jsonObject.optString("pmV", ""));
                        permission.setDailyLogC(jsonObject.optString("dailyLogC", ""));
                        permission.setDailyLogV(jsonObject.optString("dailyLogV", ""));
                        // setDailyLogE is filled from the "dailyLogM" key.
                        permission.setDailyLogE(jsonObject.optString("dailyLogM", ""));
                        permission.setDailyLogApprovalC(jsonObject.optString("dailyLogApprovalC", ""));
                        permission.setDailyLogApprovalV(jsonObject.optString("dailyLogApprovalV", ""));
                        permission.setFuelC(jsonObject.optString("fuelC", ""));
                        permission.setFuelV(jsonObject.optString("fuelV", ""));
                        permission.setFuelApproval1C(jsonObject.optString("fuelApproval1C", ""));
                        permission.setFuelApproval1V(jsonObject.optString("fuelApproval1V", ""));
                        permission.setFuelApproval2C(jsonObject.optString("fuelApproval2C", ""));
                        permission.setFuelApproval2V(jsonObject.optString("fuelApproval2V", ""));
                        permission.setMaintenanceC(jsonObject.optString("maintenanceC", ""));
                        permission.setMaintenanceV(jsonObject.optString("maintenanceV", ""));
                        permission.setMaintenanceM(jsonObject.optString("maintenanceM", ""));
                        // The equipment dashboard and graph flags default to "no" when absent.
                        permission.setPmUsageGraph(jsonObject.optString("pmUsageGraphV", "no"));
                        permission.setPmDailyLogDashC(jsonObject.optString("pmDashDailyC", "no"));
                        permission.setPmDailyLogDashM(jsonObject.optString("pmDashDailyM", "no"));
                        permission.setPmDailyLogDashV(jsonObject.optString("pmDashDailyV", "no"));
                        permission.setMainDashC(jsonObject.optString("pmDashMainC", "no"));
                        permission.setMainDashM(jsonObject.optString("pmDashMainM", "no"));
                        permission.setMainDashV(jsonObject.optString("pmDashMainV", "no"));
                        permission.setFuelDashC(jsonObject.optString("pmDashFuelC", "no"));
                        permission.setFuelDashM(jsonObject.optString("pmDashFuelM", "no"));
                        permission.setFuelDashV(jsonObject.optString("pmDashFuelV", "no"));
                        permission.setPmGraphC(jsonObject.optString("pmGraphC", "no"));
                        permission.setPmGraphM(jsonObject.optString("pmGraphM", "no"));
                        permission.setPmGraphV(jsonObject.optString("pmGraphV", "no"));
                        // Procurement keys map to short setter names: purchaseRequisition to Pr,
                        // requestForQuotation to Rfq, advancedShippingNotification to Asn,
                        // goodsReceived to Gr, goodsIssued to Gi.
                        permission.setPrC(jsonObject.optString("purchaseRequisitionC", ""));
                        permission.setPrV(jsonObject.optString("purchaseRequisitionV", ""));
                        permission.setRfqC(jsonObject.optString("requestForQuotationC", ""));
                        permission.setRfqV(jsonObject.optString("requestForQuotationV", ""));
                        permission.setAsnC(jsonObject.optString("advancedShippingNotificationC", ""));
                        permission.setAsnV(jsonObject.optString("advancedShippingNotificationV", ""));
                        permission.setGrC(jsonObject.optString("goodsReceivedC", ""));
                        permission.setGrV(jsonObject.optString("goodsReceivedV", ""));
                        permission.setStockRegisterV(jsonObject.optString("stockRegisterV", ""));
                        permission.setGiC(jsonObject.optString("goodsIssuedC", ""));
                        permission.setGiV(jsonObject.optString("goodsIssuedV", ""));
                        permission.setVendorC(jsonObject.optString("vendorC", ""));
                        permission.setVendorV(jsonObject.optString("vendorV", ""));



                        // The permission is stored as a one-element list under "save_permissions"
                        // and also sent to the next screen through openHomeScreen.
                        ArrayList<Permission> arrayList = new ArrayList<>();
                        arrayList.add(permission);
                       Constants.saveArrayLists(arrayList,"save_permissions",getApplicationContext());
                        logginDialog.dismiss();
                        openHomeScreen(projectList);


                    } else {

                        // Shows the server's message field, or "An Error occurred" when the reply
                        // has none, for the long snackbar duration.
                        String error_message = mainObject.optString("message", "An Error occurred");
                        Snackbar snackbar = Snackbar.make(baseLayout, error_message, Snackbar.LENGTH_LONG);
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                        if (logginDialog != null) {
                            logginDialog.dismiss();
                        }
                    }
                } catch (JSONException e) {
                    // A body that is not JSON and a reply missing a required field both end here
                    // and show the same connection message.
                    Snackbar snackbar = Snackbar.make(baseLayout, "Could not connect to the server!", Snackbar.LENGTH_SHORT);
                    if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                    e.printStackTrace();
                    if (logginDialog != null) {
                        logginDialog.dismiss();
                    }
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The indefinite snackbar stays until acted on; RETRY calls getdata again, which
                // reads the current field text and BASE_URL.
                Snackbar snackbar = Snackbar.make(baseLayout, "Could not connect to the server!", Snackbar.LENGTH_INDEFINITE);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getdata();
                    }
                });
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                    snackbar.setActionTextColor(getColor(R.color.textWhite));
                }
                snackbar.show();
                Log.e("VolleyError", error.toString());
                if (logginDialog != null) {
                    logginDialog.dismiss();
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<String, String>();
                params.put("username", inputUsername);
                params.put("password", inputPassword);
                return params;
            }
        };
        // In milliseconds, so 180000 is a 180 s first timeout. With one retry and backoff
        // multiplier 1, Volley's second attempt gets 180000 + 180000 × 1 = 360000 ms, so up to 540
        // s can pass before the error listener runs.
        int socketTimeOut = 180000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeOut, 1, 1f);
        stringRequest.setRetryPolicy(policy);
        // A new queue is created per call, and its cache is cleared right after the request is
        // added.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Back sends the user to the home screen rather than finishing, and super is not called, so
     * this activity stays in its task.
     */
    @Override
    public void onBackPressed() {
        Intent a = new Intent(Intent.ACTION_MAIN);
        a.addCategory(Intent.CATEGORY_HOME);
        a.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(a);
    }

}
