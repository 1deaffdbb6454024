/*
 * Runs a two-stage sign-in against remote endpoints. First the typed user name is posted to a
 * central endpoint that returns the companies the user belongs to, and a bottom-sheet spinner lets
 * the user pick one, which sets BASE_URL. Then the login is posted to BASE_URL + "userlogin", and
 * a success stores credentials and the URL in the "Login" preferences, saves users and projects
 * through DataBase, and builds a Permission object from the response and persists it through
 * Constants. checkCredentials then hands the user, the project list, the permissions and BASE_URL
 * to the next activity. The fields list, projectList, permission, BASE_URL and phoneNumber carry
 * state between these Volley callbacks, so getdata2 must finish before getdata, and getdata before
 * checkCredentials or the OTP path can work.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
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
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.hardik.clickshrinkeffect.ClickShrinkEffectKt;
import com.nortavex.Database.DataBase;
import com.nortavex.Models.ComapnyData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity3 extends AppCompatActivity {
    /**
     * The typed credentials; their errors are shown on the TextInputLayouts below, not on the
     * EditTexts themselves.
     */
    EditText username;
    EditText password;
    TextInputLayout username_textInput;
    TextInputLayout password_textInput;
    /**
     * gotoc is bound to next_btn and starts the company lookup after checking only the username;
     * loginBtn starts the same lookup but gates it on the password field.
     */
    Button gotoc,loginBtn;
    /**
     * Modal shown while either network call runs; every response path of getdata2 and getdata
     * dismisses it, and checkCredentials dismisses it again before navigating.
     */
    Dialog logginDialog;
    CoordinatorLayout baseLayout;
    /**
     * Set in getdata from each user's mobileNO in turn, so after the loop it holds the last user's
     * number, or "" when the key is absent; getOTP reads it.
     */
    String phoneNumber;
    /**
     * Shared by getdata2 and getdata and overwritten by each, so the value the response listeners
     * print is whichever request was built last.
     */
    String URL;
    private String TAG=this.getClass().getSimpleName();
    String inputUsername;
    String inputPassword;
    /**
     * Logo string of the currently chosen company, mirrored into the "Login" preferences under
     * "logo" each time it changes.
     */
    String base64IMg="";
    /**
     * Users parsed by getdata; checkCredentials reads this field through this.list, not through
     * its parameter.
     */
    ArrayList<Users> list;
    /**
     * getdata always seeds this with a placeholder "(select)" entry with id "0", so its size is
     * the number of programs plus one.
     */
    ArrayList<Projects> projectList;
    DataBase database;
    Permission permission;
    OTPDialogFragment otpDialog;
    FragmentManager fm;
    /**
     * Begun once in onCreate and reused later by showDialogBox rather than being created per
     * dialog.
     */
    FragmentTransaction ft;
    /**
     * Set to the central endpoint by getdata2, then replaced by the spinner's selection; getdata
     * appends "userlogin" to it, saves it to preferences and passes it to the next activity.
     */
    public String BASE_URL;
    TextView title_txt;
    AutoCompleteTextView company_auto;
    /**
     * Rebuilt on every getdata2 call; the spinner adapter wraps this list and onItemSelected
     * indexes it by position, so both must see the same instance.
     */
    private ArrayList<ComapnyData> company_list;
    TextInputLayout company_textInput;
    Spinner companySpinner;
    int currentCompanySelected;
    private Bitmap decode_bitmp;
    /**
     * Filled from the "data" object in getdata2 with optString, so a missing key leaves "" rather
     * than throwing.
     */
    private String user_name = "";
    private String user_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_3);
        //username and password Edit text
        username = findViewById(R.id.username_inputText);
        password = findViewById(R.id.password_inputText);
        //textInputLayouts for username and password
        username_textInput = findViewById(R.id.username_inputLayout);
        password_textInput = findViewById(R.id.pass_inputLayout);
        gotoc = findViewById(R.id.next_btn);
        loginBtn = findViewById(R.id.login_btn);
        baseLayout = findViewById(R.id.login_baseLayout);
        // One dialog is created per activity and reused for every request; the transparent window
        // background leaves only the inflated layout visible.
        logginDialog = new Dialog(this);
        logginDialog.setContentView(R.layout.loggingdialog_layout);
        // getWindow on a freshly constructed Dialog is expected to be non-null; requireNonNull
        // throws a NullPointerException here instead of failing later.
        Objects.requireNonNull(logginDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Any edit to the field clears its error, so an "Enter username first" message does not
        // linger once the user starts typing.
        username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                username_textInput.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same error-clearing rule for the password field.
        password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                password_textInput.setErrorEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //DialogFragment
        fm = getSupportFragmentManager();
        // This transaction is not committed in onCreate; showDialogBox later queues a removal and
        // a back-stack entry on it.
        ft = fm.beginTransaction();
        // Login button: validates both fields, then starts the company lookup rather than the
        // login itself; the password is only read later in getdata.
        loginBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The two checks are independent and only the password check decides whether the
                // call happens: an empty username with password "x" shows the username error and
                // still calls getdata2.
                if (TextUtils.isEmpty(username.getText().toString())) {
                    username_textInput.setErrorEnabled(true);
                    username_textInput.setError("Enter username first");
                }
                if (TextUtils.isEmpty(password.getText().toString())) {
                    password_textInput.setErrorEnabled(true);
                    password_textInput.setError("Enter Password first");
                } else {
                    getdata2();
                }
            }
        });
        // Adds a shrink animation on press; it does not change the click handling above.
        ClickShrinkEffectKt.applyClickShrink(loginBtn);

        // The next button needs only a username because getdata2 sends nothing else.
        gotoc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(username.getText().toString())) {
                    username_textInput.setErrorEnabled(true);
                    username_textInput.setError("Enter username first");
                } else {
                    // With a username present this runs the lookup even if the password is empty;
                    // getdata will then post an empty password.
                    getdata2();
                }
            }
        });
        ClickShrinkEffectKt.applyClickShrink(gotoc);
    }
    /**
     * Requests a one-time code by SMS for phoneNumber through a plain GET and, on a "Success"
     * status, opens the code-entry dialog with the returned "Details" value. phoneNumber is only
     * set by getdata, so this depends on a prior successful login response.
     */
    private void getOTP(){
        // Copied to a final local so the anonymous listener can capture it; the snackbar and
        // dialog then use the same number the request was built with.
        final String phone=phoneNumber;
        if(!TextUtils.isEmpty(phone)){
            final String OTP_URL = "https://2factor.in/API/V1/YOUR_2FACTOR_API_KEY/SMS/+91"+phone+"/AUTOGEN";
            StringRequest stringRequest = new StringRequest(OTP_URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try{
                        System.out.println("OTP_URL:::"+OTP_URL);
                        JSONObject object=new JSONObject(response);
                        // Any other Status value falls through silently: no snackbar and no
                        // dialog. A missing "Status" or "Details" key throws and lands in the
                        // catch below.
                        if(object.getString("Status").equalsIgnoreCase("Success")){
                            Snackbar snackbar=Snackbar.make(baseLayout, "OTP Sent successfully to "+phone, Snackbar.LENGTH_SHORT);
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.workInProgress));
                            }
                            snackbar.show();
                            String details=object.getString("Details");
                            // The "Details" string is passed to the dialog unchanged along with
                            // the phone number.
                            showDialogBox(details, phone);
                        }
                    }catch (Exception ex){
                        ex.printStackTrace();
                        Snackbar snackbar=Snackbar.make(baseLayout, "OTP not send!", Snackbar.LENGTH_SHORT);
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    Snackbar snackbar=Snackbar.make(baseLayout, "OTP not send!", Snackbar.LENGTH_SHORT);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                    Log.e("VolleyError",error.toString());
                }
            });
            // A new queue is created and started for each call; nothing else holds a reference to
            // it.
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            requestQueue.add(stringRequest);
        }else {
            // TextUtils.isEmpty is true for both null and "", so a user without a mobileNO, or
            // getOTP before any login, ends here.
            Snackbar snackbar=Snackbar.make(baseLayout, "Phone Number not registered! Check on Web", Snackbar.LENGTH_SHORT);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
        }
    }

    /**
     * Replaces any dialog tagged "OTPDialog" with a new OTPDialogFragment, then waits for it to be
     * dismissed and only continues to checkCredentials when the activity's intent reports success.
     */
    private void showDialogBox(String details, String phoneNumber){
        Fragment prev = getSupportFragmentManager().findFragmentByTag("OTPDialog");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);
        otpDialog=new OTPDialogFragment(phoneNumber, details, baseLayout);
        otpDialog.show(fm, "OTPDialog");
        // show queues a transaction; running it now makes the fragment create its Dialog, so
        // getDialog below returns it instead of null, which requireNonNull would turn into an
        // exception.
        fm.executePendingTransactions();
        Objects.requireNonNull(otpDialog.getDialog()).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The outcome is read from this activity's own launch intent extras under
                // "otpStatus"; a missing bundle or key, or any value other than "success" ignoring
                // case, leaves the user on this screen.
                Bundle bundle = getIntent().getExtras();
                if (bundle != null) {
                    if (bundle.containsKey("otpStatus")) {
                        String s = bundle.getString("otpStatus");
                        // requireNonNull throws if the key exists but holds a null value.
                        if (Objects.requireNonNull(s).equalsIgnoreCase("success")) {
                            checkCredentials(projectList);
                        }
                    }
                }
            }
        });
    }

    // function to set Company list on Spinner here
    public void setCompanyData(){
        // Binds company_list to companySpinner; both must already be set, which getdata2 does by
        // filling the list and finding the spinner in the bottom sheet before calling this.
        // ArrayAdapter shows each entry through its toString.
        ArrayAdapter<ComapnyData> adapter = new ArrayAdapter<ComapnyData>(this,
                android.R.layout.simple_spinner_item,company_list);
        adapter.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        companySpinner.setAdapter(adapter);
        // Android spinners normally report the initial item once laid out, so position 0's URL and
        // logo are usually applied even if the user never opens the list; a later pick overwrites
        // them.
        companySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The URL already carries the trailing slash added in getdata2, so getdata can
                // append "userlogin" directly.
                BASE_URL=company_list.get(position).getFldUrl();
                base64IMg=company_list.get(position).getFldCompanyLogo();
                // apply writes asynchronously; the in-memory preference value is updated at once.
                getSharedPreferences("Login", MODE_PRIVATE).edit().putString("logo", base64IMg).apply();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    /**
     * The parameter is the project list, while the users come from the field this.list. For every
     * user an intent is built, the dialog dismissed, the activity started and finish called; an
     * empty user list does nothing at all.
     */
    private void checkCredentials(ArrayList<Projects> list) {
        if (this.list.size() != 0) {
            for (int i = 0; i < this.list.size(); i++) {
                Users user = this.list.get(i);
                Intent mainIntent;
                // Only the presence of the "pushnotification" extra on the launch intent matters,
                // not its value.
                if(getIntent().hasExtra("pushnotification")){
                    mainIntent = new Intent(LoginActivity3.this, NotificationReceivedActivity.class);
                }else{
                    mainIntent = new Intent(LoginActivity3.this, MainActivity.class);
                }
                // The user, the project list (placeholder included), the Permission object and
                // BASE_URL are passed as extras for the next screen.
                Bundle bundle = new Bundle();
                bundle.putSerializable("user", user);
                bundle.putSerializable("projectlist", list);
                bundle.putSerializable("permission", permission);
                bundle.putString("BASE_URL",BASE_URL);
                mainIntent.putExtras(bundle);
                logginDialog.dismiss();
                startActivity(mainIntent);
                // Removes this login screen from the back stack so Back from the next screen does
                // not return here.
                finish();
            }
        }
    }

    /**
     * Company lookup: posts the trimmed username to the central endpoint, fills company_list and
     * opens a bottom sheet whose next button calls getdata. On failure it shows a snackbar and
     * dismisses the logging dialog.
     */
    public void getdata2() {
        logginDialog.show();
        // A fresh list per call keeps entries from a previous attempt out of the spinner.
        company_list=new ArrayList<>();
        inputUsername = username.getText().toString().trim();
        // Reset on every lookup, which discards any earlier spinner choice until the spinner sets
        // it again.
        BASE_URL="https://jmc.nortavex.com/CENTRALLOGIN/";
        // The username is appended as is and companyCode is left empty; this request has no
        // getParams override, so the POST carries no form fields.
        URL=BASE_URL+"getCompanyDetails?userName="+inputUsername+"&companyCode=";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    // Three outcomes: a status other than "success" shows "message" or its
                    // default; success with an empty "data" object shows the top-level
                    // "respMessage"; success with data builds the company list.
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        JSONObject jsonObject1=jsonObject.getJSONObject("data");
                        // length counts the keys of the data object, so {} takes the respMessage
                        // branch.
                        if(jsonObject1.length()>0){
                            user_name = jsonObject1.optString("fld_user_name");
                            user_id = jsonObject1.optString("fld_user_details_id");
                            // getJSONArray throws when "fld_company_list" is missing or not an
                            // array, which ends in the "Could not connect" snackbar from the
                            // catch.
                            JSONArray jsonArray=jsonObject1.getJSONArray("fld_company_list");
                            for(int i=0;i<jsonArray.length();i++){
                                JSONObject companyObject=jsonArray.getJSONObject(i);
                                ComapnyData data =new ComapnyData();
                                data.setFldServerType(companyObject.optString("fld_server_type"));
                                data.setFldCompanyLogo(companyObject.optString("fld_company_logo"));
                                data.setFldCompanyName(companyObject.optString("fld_company_name"));
                                data.setFldCompanyDetailsId(companyObject.optString("fld_company_details_id"));
                                data.setFldCCode(companyObject.optString("fld_c_code"));
                                // A slash is appended to every URL; for fld_url "abc" this stores
                                // "abc/", which getdata turns into "abc/userlogin". A missing key
                                // gives "" and therefore "/".
                                data.setFldUrl(companyObject.optString("fld_url")+"/");
                                company_list.add(data);
                            }
                            // Dismissed before the sheet is shown so the two do not overlap.
                            logginDialog.dismiss();
                                if (company_list.size() > 0) {
                                    // Finds the first company with a non-empty name; every unnamed
                                    // entry before it shows its own "no project" snackbar. For
                                    // [unnamed, A, B] one snackbar appears, then the sheet opens
                                    // with all three entries in the spinner and A's logo stored.
                                    for (int i=0; i<company_list.size(); i++) {
                                        if(company_list.get(i).getFldCompanyName()!=null && !company_list.get(i).getFldCompanyName().isEmpty()){

                                            // A new bottom sheet is built per lookup; the layout
                                            // is inflated with a null parent because
                                            // setContentView attaches it below.
                                            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(LoginActivity3.this);
                                            View view = getLayoutInflater().inflate(R.layout.filter_server_selection, null);
                                            //SELECT SERVER SCREEn
                                            view.findViewById(R.id.selectServer_nextBtn).setOnClickListener(v->{
                                                bottomSheetDialog.dismiss();
                                                getdata();
                                            });
                                            //-------------------------------COMPANY SPINNER--------------------------------
                                            bottomSheetDialog.setContentView(view);
                                            // The spinner lives in the inflated sheet, so it can
                                            // only be found after inflation and must be set before
                                            // setCompanyData.
                                            companySpinner=view.findViewById(R.id.companySpinner);
                                            setCompanyData();
                                            bottomSheetDialog.show();
                                            // Stores the first named company's logo now; the
                                            // spinner's selection listener may overwrite it with
                                            // the chosen company's logo.
                                            base64IMg=company_list.get(i).getFldCompanyLogo();
                                            SharedPreferences.Editor editor = getSharedPreferences("Login", MODE_PRIVATE).edit();
                                            editor.putString("logo", base64IMg);
                                            editor.apply();
                                            // Stops the scan so only one sheet is opened per
                                            // lookup.
                                            break;
                                        }else{
                                            Snackbar snackbar=Snackbar.make(baseLayout, "Sorry! You have no project assigned..", Snackbar.LENGTH_SHORT);
                                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                            }snackbar.show();
                                        }
                                    }
                                }else{
                                    // An empty company array gets the same "no project" message
                                    // and no sheet.
                                    Snackbar snackbar=Snackbar.make(baseLayout, "Sorry! You have no project assigned..", Snackbar.LENGTH_SHORT);
                                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                    }snackbar.show();
                                }
                        }else{

                            // respMessage is read from the outer object, not from the empty data
                            // object; optString gives "" when it is absent.
                            String respMessage=jsonObject.optString("respMessage");
                            Snackbar snackbar=Snackbar.make(baseLayout, respMessage, Snackbar.LENGTH_LONG);
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            }snackbar.show();
                            if(logginDialog!=null){
                                logginDialog.dismiss();
                            }
                        }
                    }else{
                        String message=jsonObject.optString("message","An Error occurred");
                        Snackbar snackbar=Snackbar.make(baseLayout, message, Snackbar.LENGTH_LONG);
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        }snackbar.show();
                        if(logginDialog!=null){
                            logginDialog.dismiss();
                        }
                    }
            }catch(JSONException e){
                // Catches both an unparsable body and any missing required key such as "status",
                // "data" or "fld_company_list".
                Snackbar snackbar=Snackbar.make(baseLayout, "Could not connect to the server!", Snackbar.LENGTH_SHORT);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
                e.printStackTrace();
                if(logginDialog!=null){
                    logginDialog.dismiss();
                }
            }
        }
    }, new Response.ErrorListener() {
        public void onErrorResponse(VolleyError error) {
            // The indefinite snackbar stays until acted on; RETRY reruns the whole lookup,
            // rereading the username at that moment.
            Snackbar snackbar=Snackbar.make(baseLayout, "Could not connect to the server!", Snackbar.LENGTH_INDEFINITE)
                    .setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getdata2();
                        }
                    });

            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                snackbar.setActionTextColor(getColor(R.color.textWhite));
            }
            snackbar.show();
            Log.e("VolleyError",error.toString());

            if(logginDialog!=null){
                logginDialog.dismiss();
            }
        }
    });

    // Timeout 180000 ms, one retry, multiplier 1: Volley grows the timeout by itself times the
    // multiplier, so the retry waits up to 360000 ms and a dead server takes up to 540000 ms
    // before the error listener runs.
    stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1f));
    // Each call builds and starts its own queue; the cache of that new queue is cleared right
    // after the request is added.
    RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
}


    /**
     * Real login: posts username and password to BASE_URL + "userlogin", then on success saves
     * preferences, users, projects and permissions before navigating through checkCredentials.
     * BASE_URL must already hold the chosen company URL with its trailing slash.
     */
    public void getdata() {
        logginDialog.show();
        // Users from an earlier attempt are dropped before the request is sent.
        list = new ArrayList<>();

        projectList = new ArrayList<>();
        // The placeholder always comes first, so it is also written to the database and passed to
        // the next activity.
        projectList.add(new Projects("0", "(select)", "",""));
        inputUsername = username.getText().toString().trim();
        inputPassword = password.getText().toString().trim();
        // The encrypted form is what goes into preferences; the request itself sends the plain
        // trimmed password.
        String encrypt = AESEncryption.encrypt(inputPassword);
        String decrypt = AESEncryption.decrypt(encrypt);
        URL=BASE_URL+"userlogin";
        StringRequest stringRequest = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    // Preferences are written before the arrays are parsed, so they are already
                    // saved even if a later required key is missing and the catch block runs.
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        SharedPreferences.Editor editor = getSharedPreferences("Login", MODE_PRIVATE).edit();
                        // "Unm" holds the plain username, "Pas" the encrypted password, "isLogin"
                        // true and "BASE_URL" the company endpoint used for this login.
                        editor.putString("Unm", inputUsername);
                        editor.putString("Pas", encrypt);
                        editor.putBoolean("isLogin", true);
                        editor.putString("BASE_URL",BASE_URL);
                        editor.apply();
                        JSONArray jsonArray = jsonObject.getJSONArray("users");
                        System.out.println("No. of users------->" + jsonArray.length());
                        // Name, id and role-code keys use getString and throw on absence, sending
                        // the whole response to the catch; mobile number and role names use
                        // optString and default to "".
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject object = jsonArray.getJSONObject(i);
                            Users user = new Users();
                            user.setUsername(object.getString("fId_user_name"));
                            user.setUserId(object.getString("fId_user_id"));
                            user.setEmployee_id(object.getString("fld_user_employee_id"));
                            user.setName(object.getString("fld_emp_name"));

                            user.setEmpId(object.getString("empId"));
                            user.setEmpCode(object.getString("empCode"));
                            user.setEhsRoleName(object.getString("ehsRoleName"));
                            user.setEhsRoleId(object.getString("ehsRoleId"));
                            user.setPhoneNumber(object.optString("mobileNO"));
                            phoneNumber=object.optString("mobileNO");
                            user.setRole(object.optString("jmcRoleName",""));
                            user.setRoleId(object.optString("jmcRoleId",""));
                            user.setPmRoleId(object.optString("pmRoleId",""));
                            user.setPmRoleName(object.optString("pmRoleName",""));
                            user.setQmsRoleId(object.optString("qmsRoleId",""));
                            user.setQmsRoleName(object.optString("qmsRoleName",""));

                            user.setPassword(inputPassword);
                            list.add(user);
                            // The database handle is obtained inside the loop, and each user is
                            // inserted as soon as it is parsed.
                            database = DataBase.getDatabase(getApplicationContext());
                            database.users().insetUser(user);
                        }
                        // "program" is required; a missing array throws, while an empty one is
                        // allowed and handled after the permissions are saved.
                        JSONArray jsonArray1 = jsonObject.getJSONArray("program");
                        if (jsonArray1.length() > 0) {
                            for (int i = 0; i < jsonArray1.length(); i++) {
                                JSONObject jsonObject2 = jsonArray1.getJSONObject(i);
                                Projects project = new Projects();
                                project.setProjectId(jsonObject2.getString("programid"));
                                project.setProjectname(jsonObject2.getString("programname"));
                                project.setProjectcode(jsonObject2.getString("programcode"));
                                // Program status defaults to "1" and the WBS id to "" when absent;
                                // id, name and code are required.
                                project.setProjectStatus(jsonObject2.optString("programstatus","1"));
                                project.setResource_wbsId(jsonObject2.optString("wbsId",""));
                                projectList.add(project);
                            }
                        }
                        // Existing projects are deleted before inserting, so the local table
                        // matches this response plus the placeholder.
                        database.projectDao().deleteProjects();
                        database.projectDao().insertProject(projectList);

                        // "mobilePermission" is required; getJSONObject throws when it is missing.
                        JSONObject permission_object = jsonObject.getJSONObject("mobilePermission");
                            permission = new Permission();
                            //Mobile Permissions Below
                            permission.setUpdateActionC(permission_object.optString("updateActionC",""));
                            permission.setUpdateActionM(permission_object.optString("updateActionM",""));
                            permission.setUpdateActionV(permission_object.optString("updateActionV",""));
                            permission.setUpdateChallengesC(permission_object.optString("updateChallengesC",""));
                            permission.setUpdateChallengesM(permission_object.optString("updateChallengesM",""));
                            permission.setUpdateChallengesV(permission_object.optString("updateChallengesV",""));
                            permission.setQualityAssuranceV(permission_object.optString("qualityAssuranceV",""));
                            //site approval permissions
                            permission.setSiteApprovalC(permission_object.optString("sitepmApprovalC",""));
                            permission.setSiteApprovalV(permission_object.optString("sitepmApprovalV",""));
                            permission.setSiteApprovalM(permission_object.optString("sitepmApprovalM",""));
                            //qa approval permissions
                            permission.setQaApprovalC(permission_object.optString("qsApprovalC",""));
                            permission.setQaApprovalM(permission_object.optString("qsApprovalM",""));
                            permission.setQaApprovalV(permission_object.optString("qsApprovalV",""));
                            //resource budget
                            permission.setResourceBudC(permission_object.optString("resourceBudC","no"));
                            permission.setResourceBudM(permission_object.optString("resourceBudM","no"));
                            permission.setResourceBudV(permission_object.optString("resourceBudV","no"));
                            //setting minutes of meeting permissions
                            permission.setMomC(permission_object.optString("mobilemomFollowUpC","no"));
                            permission.setMomV(permission_object.optString("mobilemomFollowUpV","no"));
                            permission.setMomM(permission_object.optString("mobilemomFollowUpM","no"));
                            //setting DSR Permissions;
                            permission.setDsrCreateC(permission_object.optString("dsrCreateC","no"));
                            permission.setDsrCreateM(permission_object.optString("dsrCreateM","no"));
                            permission.setDsrCreateV(permission_object.optString("dsrCreateV","no"));
                            permission.setDsrSendbackC(permission_object.optString("dsrSendbackC","no"));
                            permission.setDsrSendbackM(permission_object.optString("dsrSendbackM","no"));
                            permission.setDsrSendbackV(permission_object.optString("dsrSendbackV","no"));
                            permission.setDsrApprovalC(permission_object.optString("dsrApprovalC","no"));
                            permission.setDsrApprovalM(permission_object.optString("dsrApprovalM","no"));
                            permission.setDsrApprovalV(permission_object.optString("dsrApprovalV","no"));
                            //Material Requisition Permissions
                            permission.setMsrCreateC(permission_object.optString("msrCreateC","no"));
                            permission.setMsrCreateM(permission_object.optString("msrCreateM","no"));
                            permission.setMsrCreateV(permission_object.optString("msrCreateV","no"));

                            permission.setMsrEditRequestC(permission_object.optString("msrEditRequestC","no"));
                            permission.setMsrEditRequestM(permission_object.optString("msrEditRequestM","no"));
                            permission.setMsrEditRequestV(permission_object.optString("msrEditRequestV","no"));

                            permission.setMsrEditRequestApprovalC(permission_object.optString("msrEditRequestApprovalC","no"));
                            permission.setMsrEditRequestApprovalM(permission_object.optString("msrEditRequestApprovalM","no"));
                            permission.setMsrEditRequestApprovalV(permission_object.optString("msrEditRequestApprovalV","no"));

                            //ehs permission
                            permission.setObservationC(permission_object.optString("observationC",""));
                            permission.setObservationM(permission_object.optString("observationM",""));
                            permission.setObservationV(permission_object.optString("observationV",""));
                            permission.setIncidentC(permission_object.optString("incidentC",""));
                            permission.setInvestigationC(permission_object.optString("investigationC",""));
                            permission.setInvestigationV(permission_object.optString("investigationV",""));
                            permission.setCreateEhsProgrammeC(permission_object.optString("createEhsProgrammeC",""));
                            permission.setCreateEhsProgrammeM(permission_object.optString("createEhsProgrammeM",""));
                            permission.setCreateEhsProgrammeV(permission_object.optString("createEhsProgrammeV",""));
                            permission.setApproveEhsProgrammeC(permission_object.optString("approveEhsProgrammeC",""));
                            permission.setApproveEhsProgrammeM(permission_object.optString("approveEhsProgrammeM",""));
                            permission.setApproveEhsProgrammeV(permission_object.optString("approveEhsProgrammeV",""));
                            permission.setCreateAuditC(permission_object.optString("createAuditC",""));
                            permission.setCreateAuditM(permission_object.optString("createAuditM",""));
                            permission.setCreateAuditV(permission_object.optString("createAuditV",""));
                            permission.setFollowupAuditC(permission_object.optString("followupAuditC",""));
                            permission.setFollowupAuditM(permission_object.optString("followupAuditM",""));
                            permission.setFollowupAuditV(permission_object.optString("followupAuditV",""));
                            permission.setCreateScheduleC(permission_object.optString("createScheduleC",""));
                            permission.setCreateScheduleM(permission_object.optString("createScheduleM",""));
                            permission.setCreateScheduleV(permission_object.optString("createScheduleV",""));
                            permission.setCreateSystemAuditC(permission_object.optString("createSystemAuditC",""));
                            permission.setCreateSystemAuditM(permission_object.optString("createSystemAuditM",""));
                            permission.setCreateSystemAuditV(permission_object.optString("createSystemAuditV",""));
                            permission.setFollowupSystemAuditC(permission_object.optString("followupSystemAuditC",""));
                            permission.setFollowupSystemAuditM(permission_object.optString("followupSystemAuditM",""));
                            permission.setFollowupSystemAuditV(permission_object.optString("followupSystemAuditV",""));
                            permission.setApprovesystemauditC(permission_object.optString("approvesystemauditC",""));
                            permission.setApprovesystemauditM(permission_object.optString("approvesystemauditM",""));
                            permission.setApprovesystemauditV(permission_object.optString("approvesystemauditV",""));
                            //ehs permit
                            permission.setWorkPermitC(permission_object.optString("workPermitC",""));
                            permission.setWorkPermitV(permission_object.optString("workPermitV",""));
                            permission.setWorkPermitM(permission_object.optString("workPermitM",""));
                            permission.setWorkPermitApproval1C(permission_object.optString("workPermitApproval1C",""));
                            permission.setWorkPermitApproval1V(permission_object.optString("workPermitApproval1V",""));
                            permission.setWorkPermitApproval1M(permission_object.optString("workPermitApproval1M",""));
                            permission.setWorkPermitApproval2C(permission_object.optString("workPermitApproval2C",""));
                            permission.setWorkPermitApproval2V(permission_object.optString("workPermitApproval2V",""));
                            permission.setWorkPermitApproval2M(permission_object.optString("workPermitApproval2M",""));
                            //plant and machinery
                            permission.setInspectionC(permission_object.optString("inspectionC",""));
                            permission.setInspectionV(permission_object.optString("inspectionV",""));
                            permission.setInspectionM(permission_object.optString("inspectionM",""));

                            permission.setMobilizationFollowUpC(permission_object.optString("mobilizationFollowUpC",""));
                            permission.setMobilizationFollowUpM(permission_object.optString("mobilizationFollowUpM",""));
                            permission.setMobilizationFollowUpV(permission_object.optString("mobilizationFollowUpV",""));

                            permission.setMobilizationChecklistC(permission_object.optString("mobilizationChecklistC",""));
                            permission.setMobilizationChecklistM(permission_object.optString("mobilizationChecklistM",""));
                            permission.setMobilizationChecklistV(permission_object.optString("mobilizationChecklistV",""));

                            permission.setMobilizationCheckListReportC(permission_object.optString("mobilizationCheckListReportC",""));
                            permission.setMobilizationCheckListReportM(permission_object.optString("mobilizationCheckListReportM",""));
                            permission.setMobilizationCheckListReportV(permission_object.optString("mobilizationCheckListReportV",""));

                            permission.setDemobilizationFollowUpC(permission_object.optString("demobilizationFollowUpC",""));
                            permission.setDemobilizationFollowUpM(permission_object.optString("demobilizationFollowUpM",""));
                            permission.setDemobilizationFollowUpV(permission_object.optString("demobilizationFollowUpV",""));

                            permission.setDemobilizationChecklistC(permission_object.optString("demobilizationChecklistC",""));
                            permission.setDemobilizationChecklistM(permission_object.optString("demobilizationChecklistM",""));
                            permission.setDemobilizationChecklistV(permission_object.optString("demobilizationChecklistV",""));

                            permission.setDemobilizationCheckListReportC(permission_object.optString("demobilizationCheckListReportC",""));
                            permission.setDemobilizationCheckListReportM(permission_object.optString("demobilizationCheckListReportM",""));
                            permission.setDemobilizationCheckListReportV(permission_object.optString("demobilizationCheckListReportV",""));

                            permission.setInspectionApproval1C(permission_object.optString("inspectionApproval1C",""));
                            permission.setInspectionApproval1M(permission_object.optString("inspectionApproval1M",""));
                            permission.setInspectionApproval1V(permission_object.optString("inspectionApproval1V",""));

                            permission.setInspectionApproval2C(permission_object.optString("inspectionApproval2C",""));
                            permission.setInspectionApproval2M(permission_object.optString("inspectionApproval2M",""));
                            permission.setInspectionApproval2V(permission_object.optString("inspectionApproval2V",""));

                            permission.setInspectionApproval3C(permission_object.optString("inspectionApproval3C",""));
                            permission.setInspectionApproval3M(permission_object.optString("inspectionApproval3M",""));
                            permission.setInspectionApproval3V(permission_object.optString("inspectionApproval3V",""));
                            //ehs visitor
                            permission.setScoutC(permission_object.optString("scoutC",""));
                            permission.setScoutV(permission_object.optString("scoutV",""));
                            permission.setScoutM(permission_object.optString("scoutM",""));
                            permission.setVisitorC(permission_object.optString("visitorC",""));
                            permission.setVisitorV(permission_object.optString("visitorV",""));
                            permission.setVisitorM(permission_object.optString("visitorM",""));
                            //pm dashboard permissions
                            permission.setDashProjectSummaryV(permission_object.optString("projectSummaryV"));
                            permission.setDashStatusV(permission_object.optString("statusGroupWiseV"));
                            permission.setDashPlanVsActualV(permission_object.optString("planVsActualQuantityV"));
                            permission.setDashPlanVsActualAmtV(permission_object.optString("planVsActualAmountV"));
                            // The server key is spelled "completionStatuGroupWiseV"; the lookup
                            // must match it exactly.
                            permission.setGroupCompletionV(permission_object.optString("completionStatuGroupWiseV"));
                            permission.setProgramSummaryMonthlyV(permission_object.optString("programSummaryMonthlyV"));
                            // resource summary permissions
                            permission.setResourceSummaryV(permission_object.optString("resourceSummaryV",""));
                            //PVA amount graph view permission
                            permission.setPVA_amount_chartV(permission_object.optString("pvaAmountV",""));
                            //notice board permission
                            permission.setNoticeBoardV(permission_object.optString("constraintsV",""));
                            permission.setNoticeBoardC(permission_object.optString("constraintsC",""));
                            //Project Manager Concern Permission
                            permission.setPmv(permission_object.optString("pmV",""));
                            //DailyLogPermission
                            permission.setDailyLogC(permission_object.optString("dailyLogC",""));
                            permission.setDailyLogV(permission_object.optString("dailyLogV",""));
                            // The setter ending in E is filled from the server's "dailyLogM" key.
                            permission.setDailyLogE(permission_object.optString("dailyLogM",""));
                            permission.setDailyLogApprovalC(permission_object.optString("dailyLogApprovalC",""));
                            permission.setDailyLogApprovalV(permission_object.optString("dailyLogApprovalV",""));
                            //Fuel Approval Permission
                            permission.setFuelC(permission_object.optString("fuelC",""));
                            permission.setFuelV(permission_object.optString("fuelV",""));
                            permission.setFuelApproval1C(permission_object.optString("fuelApproval1C",""));
                            permission.setFuelApproval1V(permission_object.optString("fuelApproval1V",""));
                            permission.setFuelApproval2C(permission_object.optString("fuelApproval2C",""));
                            permission.setFuelApproval2V(permission_object.optString("fuelApproval2V",""));
                            //Maintenance Section
                            permission.setMaintenanceC(permission_object.optString("maintenanceC",""));
                            permission.setMaintenanceV(permission_object.optString("maintenanceV",""));
                            permission.setMaintenanceM(permission_object.optString("maintenanceM",""));
                            //usage graph
                            permission.setPmUsageGraph(permission_object.optString("pmUsageGraphV","no"));
                            //PM Dashboard Reports Permissions
                                //Daily Log Tab
                                permission.setPmDailyLogDashC(permission_object.optString("pmDashDailyC","no"));
                                permission.setPmDailyLogDashM(permission_object.optString("pmDashDailyM","no"));
                                permission.setPmDailyLogDashV(permission_object.optString("pmDashDailyV","no"));
                                //Main Tab
                                permission.setMainDashC(permission_object.optString("pmDashMainC","no"));
                                permission.setMainDashM(permission_object.optString("pmDashMainM","no"));
                                permission.setMainDashV(permission_object.optString("pmDashMainV","no"));
                                //Fuel Tab
                                permission.setFuelDashC(permission_object.optString("pmDashFuelC","no"));
                                permission.setFuelDashM(permission_object.optString("pmDashFuelM","no"));
                                permission.setFuelDashV(permission_object.optString("pmDashFuelV","no"));
                                //Graph Tab
                                permission.setPmGraphC(permission_object.optString("pmGraphC","no"));
                                permission.setPmGraphM(permission_object.optString("pmGraphM","no"));
                                permission.setPmGraphV(permission_object.optString("pmGraphV","no"));

                            //Procurement Permissions
                                //Purchase Requisition
                                permission.setPrC(permission_object.optString("purchaseRequisitionC",""));
                                permission.setPrV(permission_object.optString("purchaseRequisitionV",""));
                                //request for quotation
                                permission.setRfqC(permission_object.optString("requestForQuotationC",""));
                                permission.setRfqV(permission_object.optString("requestForQuotationV",""));
                                //Advanced Shipping Notification
                                permission.setAsnC(permission_object.optString("advancedShippingNotificationC",""));
                                permission.setAsnV(permission_object.optString("advancedShippingNotificationV",""));
                                //Goods Received
                                permission.setGrC(permission_object.optString("goodsReceivedC",""));
                                permission.setGrV(permission_object.optString("goodsReceivedV",""));
                                //Stock Register
                                permission.setStockRegisterV(permission_object.optString("stockRegisterV",""));
                                //Goods Issued
                                permission.setGiC(permission_object.optString("goodsIssuedC",""));
                                permission.setGiV(permission_object.optString("goodsIssuedV",""));
                                //Vendor Registration
                                permission.setVendorC(permission_object.optString("vendorC",""));
                                permission.setVendorV(permission_object.optString("vendorV",""));
                            //QMS Permissions
                                //ncr create
                                permission.setNcrCreationC(permission_object.optString("qmsNcrC",""));
                                permission.setNcrModifyM(permission_object.optString("qmsNcrM",""));
                                permission.setNcrViewV(permission_object.optString("qmsNcrV",""));
                                //customer satisfaction
                                permission.setCustomer_satisfactionC(permission_object.optString("qmsCustomerFeedbackC",""));
                                permission.setCustomer_satisfactionM(permission_object.optString("qmsCustomerFeedbackM",""));
                                permission.setCustomer_satisfactionV(permission_object.optString("qmsCustomerFeedbackV",""));

                            //AMR Permission
                                //AmrCreation
                                permission.setAmrCreationC(permission_object.optString("amrCreationC",""));
                                permission.setAmrCreationM(permission_object.optString("amrCreationM",""));
                                permission.setAmrCreationV(permission_object.optString("amrCreationV",""));
                                //AmrApproval
                                permission.setAmrApprovalC(permission_object.optString("amrApprovalC",""));
                                permission.setAmrApprovalM(permission_object.optString("amrApprovalM",""));
                                permission.setAmrApprovalV(permission_object.optString("amrApprovalV",""));
                                //AmrFollowUp
                                permission.setAmrFollowupC(permission_object.optString("amrFollowupC",""));
                                permission.setAmrFollowupM(permission_object.optString("amrFollowupM",""));
                                permission.setAmrFollowupV(permission_object.optString("amrFollowupV",""));

                            //Ppe Permissions
                                //Ppe creation
                                permission.setPpeCreatiorC(permission_object.optString("ppeCreatorC",""));
                                permission.setPpeCreatiorM(permission_object.optString("ppeCreatorM",""));
                                permission.setPpeCreatiorV(permission_object.optString("ppeCreatorV",""));
                                //ppe approval
                                permission.setPpeApprovalC(permission_object.optString("ppeApprovalC",""));
                                permission.setPpeApprovalM(permission_object.optString("ppeApprovalM",""));
                                permission.setPpeApprovalV(permission_object.optString("ppeApprovalV",""));
                                permission.setPpeStoreApprovalC(permission_object.optString("ppeStoreApprovalC",""));
                                permission.setPpeStoreApprovalM(permission_object.optString("ppeStoreApprovalM",""));
                                permission.setPpeStoreApprovalV(permission_object.optString("ppeStoreApprovalV",""));
                            //EHS Training Permissions
                                //Create Training Online
                                permission.setEhsCreateTrainingOnlineC(permission_object.optString("createTrainingOnlineC",""));
                                permission.setEhsCreateTrainingOnlineV(permission_object.optString("createTrainingOnlineV",""));
                                permission.setEhsCreateTrainingOnlineM(permission_object.optString("createTrainingOnlineM",""));
                                //Conduct Training Online
                                permission.setEhsConductTrainingOnlineC(permission_object.optString("conductedTrainingOnlineC",""));
                                permission.setEhsConductTrainingOnlineV(permission_object.optString("conductedTrainingOnlineV",""));
                                permission.setEhsConductTrainingOnlineM(permission_object.optString("conductedTrainingOnlineM",""));

                                //Create Training Offline
                                permission.setEhsCreateTrainingOnlineC(permission_object.optString("createTrainingOfflineC",""));
                                permission.setEhsCreateTrainingOnlineV(permission_object.optString("createTrainingOfflineV",""));
                                permission.setEhsCreateTrainingOnlineM(permission_object.optString("createTrainingOfflineM",""));
                                //Conduct Training OFFline
                                permission.setEhsConductTrainingOfflineC(permission_object.optString("conductedTrainingOfflineC",""));
                                permission.setEhsConductTrainingOfflineV(permission_object.optString("conductedTrainingOfflineV",""));
                                permission.setEhsConductTrainingOfflineM(permission_object.optString("conductedTrainingOfflineM",""));

//permissions methods end
                        ArrayList<Permission> permissions=new ArrayList<Permission>();
                            permissions.add(permission);
                        Constants.saveArrayLists(permissions, "save_permissions", getApplicationContext());
                        permission.setPermission(permission);
                        Constants.savePermissionRef(permission, "permission_ref", getApplicationContext());
                        // Dismissed before either navigating or showing the no-project message.
                        logginDialog.dismiss();

                        // The decision uses the raw program array rather than projectList, which
                        // always has at least the placeholder; zero programs gives projectList
                        // size 1 and shows the snackbar, leaving the user here.
                        if (jsonArray1.length() > 0) {
                            checkCredentials(projectList);
                        } else {
                            Snackbar snackbar=Snackbar.make(baseLayout, "Sorry! You have no project assigned..", Snackbar.LENGTH_SHORT);
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            }snackbar.show();
                        }
                    }else{
                        // A non-success status shows the server's "message", or "An Error
                        // occurred" when absent, and saves nothing.
                        String message=jsonObject.optString("message","An Error occurred");
                        Snackbar snackbar=Snackbar.make(baseLayout, message, Snackbar.LENGTH_LONG);
                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        }snackbar.show();
                        if(logginDialog!=null){
                            logginDialog.dismiss();
                        }
                    }
                } catch(JSONException e){
                    // Covers an unparsable body and any missing required key in the users, program
                    // or permission data; by then preferences may already be written.
                    Snackbar snackbar=Snackbar.make(baseLayout, "Could not connect to the server!", Snackbar.LENGTH_SHORT);
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                    e.printStackTrace();
                    if(logginDialog!=null){
                        logginDialog.dismiss();
                    }
                }
            }
        }, new Response.ErrorListener() {
            public void onErrorResponse(VolleyError error) {
                // RETRY reruns getdata with the current BASE_URL and rereads both fields from the
                // screen.
                Snackbar snackbar=Snackbar.make(baseLayout, "Could not connect to the server!", Snackbar.LENGTH_INDEFINITE)
                        .setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getdata();
                            }
                        });

                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                    snackbar.setActionTextColor(getColor(R.color.textWhite));
                }
                snackbar.show();
                Log.e("VolleyError",error.toString());

                if(logginDialog!=null){
                    logginDialog.dismiss();
                }
            }
        }){
            // Sent as form fields; the values come from the inputUsername and inputPassword fields
            // at the moment Volley builds the body.
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("username", inputUsername);
                params.put("password", inputPassword);
                return params;
            }
        };

        // Same timing as the lookup: up to 180000 ms, then one retry of up to 360000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1f));
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }


    @Override
    public void onBackPressed() {
        // Back sends the user to the home screen instead of calling super, so this activity stays
        // alive in the background rather than finishing.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }
}
