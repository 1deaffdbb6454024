/*
 * Creates a scout record that assigns a visit purpose to an employee, either by posting it to a
 * server at once or by queueing it in a local database when offline. On creation the activity
 * reads the base URL, project and user from the launching intent, checks connectivity once, and
 * fills the employee dropdown from the server (online) or from the cached employee table
 * (offline). If it is online and queued scouts exist, it sends them one at a time, deleting each
 * row after the server confirms it. The submit button validates the form and then, depending on
 * the connectivity flag at click time, posts the scout or stores it locally. Connectivity
 * callbacks update that flag for the activity's lifetime.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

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
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputLayout;
import com.nortavex.Database.DataBase;
import com.nortavex.Models.ScoutCreationModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Hosts the scout form inside the base activity's drawer and implements the connectivity listener
 * so the online or offline choice on submit follows the latest network state.
 */
public class ScoutCreateWithoutLinkActivity extends BaseActivity implements DroidListener {
    private String TAG = getClass().getSimpleName();

    Button submit_btn;
    TextInputLayout purpose_of_visit_textInput;
    AutoCompleteTextView assigned_to_auto;
    /**
     * Filled by the dropdown item click, so an empty assigned_to_id means no employee has been
     * picked from the list; typing text alone leaves it empty.
     */
    String assigned_to_id = "", assigned_to_email = "", assigned_to_mobil_no = "", purpose_of_visit = "";
    /**
     * Shared by both POST paths; each rebuilds it from BASE_URL before sending, and the response
     * listeners read it for logging.
     */
    String UPDATE_URL = "";
    TextView tv_email_id, tv_mobile_no;
    String assigned_to_name = "";
    CoordinatorLayout baseLayout;
    /**
     * Starts false and becomes true only if an active network reports connected at creation; later
     * it is overwritten by onInternetConnectivityChanged.
     */
    boolean isConnected = false;

    DismissDialog dismissDialog = new DismissDialog();
    String BASE_URL = "";
    String status = "";

    Dialog loadingDialog;
    private DroidNet mDroidNet;
    Snackbar snackbar;
    Context context;
    Projects projects;
    Users users;
    ArrayList<Projects> projectList;
    Permission permission;

    /**
     * Scouts saved offline by this activity instance; each offline submit appends to it and the
     * whole list is passed to insertScout.
     */
    List<ScoutCreationModel> scoutCreationModelList;
    DataBase dataBase;
    ArrayList<EmployeeModel> employeeModelArrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The form layout is inflated without a parent and inserted at index 0 of the inherited
        // drawer, so it sits beneath the drawer's other children.
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_scout, null, false);
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("SCOUT");
        context = this;
        submit_btn = findViewById(R.id.submit_btn);
        purpose_of_visit_textInput = findViewById(R.id.purpose_of_visit_textInput);
        tv_email_id = findViewById(R.id.tv_email_id);
        dataBase = DataBase.getDatabase(getApplicationContext());
        scoutCreationModelList = new ArrayList<>();
        tv_mobile_no = findViewById(R.id.tv_mobile_no);
        loadingDialog = new Dialog(this);
        loadingDialog.setCancelable(true);
        mDroidNet = DroidNet.getInstance();
        mDroidNet.addInternetConnectivityListener(this);
        assigned_to_auto = findViewById(R.id.assigned_to_auto);
        baseLayout = findViewById(R.id.baseLayout);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Extras may be absent; then BASE_URL stays empty and projects and users stay null, while
        // getMasterdata and submit both need them.
        final Bundle extras = getIntent().getExtras();
        if (extras != null) {
            BASE_URL = extras.getString("BASE_URL", BASE_URL);
            projects = (Projects) extras.getSerializable("projects");
            users = (Users) extras.getSerializable("users");
            projectList = (ArrayList<Projects>) extras.getSerializable("projectlist");
            permission = (Permission) extras.getSerializable("permission");
            status = extras.getString("status");
        }
        // A null active network leaves isConnected false, so the activity starts on the offline
        // path and shows cached employees.
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        if (activeNetwork != null) {
            isConnected = activeNetwork.isConnected();
            Log.e(TAG, "isConnected456=" + isConnected);
        }
        // Queued scouts are read before the dropdown is loaded so the sync decision below uses the
        // queue as it was at startup.
        List<ScoutCreationModel> model = dataBase.scoutDao().getScoutCreationModel();
        checkDataConnection(isConnected);
        // Sync runs only when online with at least one queued row, which also meets
        // sendOfflineData's need for a non-empty list. Both this sync and getMasterdata show the
        // same loading dialog.
        if (isConnected && model.size() > 0) {
            Snackbar snackbar = Snackbar.make(baseLayout, "Syncing data. Please Wait !!!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(this, R.color.NotStarted));
            snackbar.show();
            sendOfflineData(model);
        }

        // Picking a suggestion is the only place the employee id is set; it also copies email and
        // phone into the text views that submit reads back.
        assigned_to_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                EmployeeModel employeeModel = (EmployeeModel) parent.getItemAtPosition(position);
                assigned_to_email = employeeModel.getEmail();
                assigned_to_id = employeeModel.getEmpId();
                tv_email_id.setText(assigned_to_email);
                assigned_to_mobil_no = employeeModel.getPhoneNo();
                tv_mobile_no.setText(assigned_to_mobil_no);
            }
        });
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                button_click();
            }
        });
    }

    /**
     * Posts the first queued scout and, on success, deletes it and calls itself with the rest, so
     * rows go strictly one after another in list order. Example with rows A, B, C: A succeeds and
     * is deleted, the list becomes B, C and B is sent; if B then fails, B and C stay in the
     * database for the next startup. The list must not be empty.
     */
    private void sendOfflineData(List<ScoutCreationModel> model) {

        // The head row is captured in a final local so getParams and the success handler refer to
        // the same row even after the list is shortened.
        ScoutCreationModel model1 = model.get(0);

        // The same endpoint as a live submit, so queued scouts reach the server in the same form
        // as online ones.
        UPDATE_URL = BASE_URL + "createPrimaryScout";

        loadingDialog.show();

        // The response is parsed as JSON and only a status of "success" (any letter case) counts
        // as accepted; anything else, including unparseable text, leaves the row queued.
        StringRequest updateActivitiesRequest = new StringRequest(Request.Method.POST, UPDATE_URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            Log.e(TAG, "resP_code=" + response);
                            System.out.println(UPDATE_URL);

                            loadingDialog.dismiss();
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            // Deletion happens only after the server confirms, so a failed or
                            // rejected request never loses a queued row.
                            if (status.equalsIgnoreCase("success")) {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                // Deletes by the row's stored id, so the model read from the DAO
                                // must carry its database id.
                                dataBase.scoutDao().deleteScout(model1.getId());
                                // Removing the head shifts the next unsent row to index 0, which
                                // is where the recursive call reads.
                                model.remove(0);
                                // The success toast is shown once, after the last row;
                                // intermediate successes stay silent.
                                if (model.size() > 0) {
                                    sendOfflineData(model);
                                } else {
                                    Toast.makeText(ScoutCreateWithoutLinkActivity.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
                                }

                            } else {

                                // A rejected row stops the chain; the remaining rows stay in the
                                // database and in the list until the activity is created again
                                // while online.
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                snackbar = Snackbar
                                        .make(baseLayout, "Activity not Updated", Snackbar.LENGTH_SHORT);
                                // Context.getColor(int) exists from API 23; on older devices the
                                // snackbar keeps its default background.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                }
                                snackbar.show();

                            }
                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            snackbar = Snackbar
                                    .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                            e.printStackTrace();
                        }

                    }
                },
                new Response.ErrorListener() {
                    // Network failure or timeout ends the chain the same way as a rejection:
                    // nothing is deleted.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Log.e("VolleyError", error.toString());
                        snackbar = Snackbar
                                .make(baseLayout, "Server Error!", Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }
                }) {
            // Volley sends these pairs form-encoded in the POST body. Every value comes from the
            // stored row, including createdBy, so a queued scout keeps the creator recorded when
            // it was saved.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("empId", model1.getEmpId());
                params.put("name", model1.getName());
                params.put("mobileNo", model1.getMobileNo());
                params.put("emailId", model1.getEmailId());
                params.put("purposeOfVisit", model1.getPurposeOfVisit());
                // The flag is sent as "0" on every path in this activity.
                params.put("flag", "0");
                params.put("createdBy", model1.getCreated_by());

                System.out.println("Update PARAMS:::::::" + params.toString());
                return params;
            }
        };
        // A 180000 ms timeout with zero retries, so the POST is sent once and a slow reply is
        // waited for rather than resent.
        updateActivitiesRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new request queue is built per request; clearing its cache after adding affects only
        // that fresh queue.
        RequestQueue updatequeue = Volley.newRequestQueue(this);
        updatequeue.add(updateActivitiesRequest);
        updatequeue.getCache().clear();


    }

    /**
     * Chooses the dropdown source once, at creation: server master list when online, cached
     * employees otherwise.
     */
    private void checkDataConnection(boolean isConnected) {

        if (isConnected) {
            getMasterdata();
        } else {
            //offline
            showOfflineData();
        }
    }

    /**
     * Uses whatever employees the last successful master-data load cached; if none were cached the
     * adapter is empty and no suggestions appear.
     */
    private void showOfflineData() {
        employeeModelArrayList = (ArrayList<EmployeeModel>) dataBase.scoutDao().getEmployee();
        ArrayAdapter<EmployeeModel> adp = new ArrayAdapter<>(
                ScoutCreateWithoutLinkActivity.this,
                android.R.layout.simple_selectable_list_item, employeeModelArrayList);
        adp.setDropDownViewResource(android.R.layout.simple_selectable_list_item);
        // A threshold of 1 makes suggestions appear after the first typed character.
        assigned_to_auto.setThreshold(1);
        assigned_to_auto.setAdapter(adp);
    }

    /**
     * Validates the form and then sends or stores one scout. Checks run in order: employee picked,
     * then purpose non-empty; the first failure shows its snackbar and nothing is sent or stored.
     */
    private void button_click() {
        // Email and phone are read back from the text views, which hold the values copied in by
        // the last dropdown pick.
        purpose_of_visit = purpose_of_visit_textInput.getEditText().getText().toString();
        assigned_to_name = assigned_to_auto.getText().toString();
        assigned_to_email = tv_email_id.getText().toString();
        assigned_to_mobil_no = tv_mobile_no.getText().toString();
        // The id rather than the typed name decides whether an employee is selected, since only a
        // dropdown pick sets it.
        if (assigned_to_id != null && !assigned_to_id.isEmpty()) {
            if (purpose_of_visit != null && !purpose_of_visit.isEmpty()) {

                // Reads the live flag, so a connection lost after startup sends this scout to the
                // local queue instead.
                if (isConnected) {
                    UPDATE_URL = BASE_URL + "createPrimaryScout";

                    loadingDialog.show();

                    // Same request shape as the offline sync, but built from the current form
                    // values instead of a stored row.
                    StringRequest updateActivitiesRequest = new StringRequest(Request.Method.POST, UPDATE_URL,
                            new Response.Listener<String>() {
                                @Override
                                public void onResponse(String response) {

                                    try {
                                        Log.e(TAG, "resP_code=" + response);
                                        System.out.println(UPDATE_URL);

                                        loadingDialog.dismiss();
                                        JSONObject jsonObject = new JSONObject(response);
                                        String status = jsonObject.getString("status");
                                        // On success the activity navigates back before the toast;
                                        // on any other status the form stays open with its values
                                        // so the user can resubmit.
                                        if (status.equalsIgnoreCase("success")) {
                                            dismissDialog.dismissProgressDialog(loadingDialog);

                                            // Leaves the form only after the server confirms, so a
                                            // failed post keeps the entered data on screen.
                                            onBackPressed();
                                            Toast.makeText(ScoutCreateWithoutLinkActivity.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();

                                        } else {
                                            dismissDialog.dismissProgressDialog(loadingDialog);
                                            snackbar = Snackbar
                                                    .make(baseLayout, "Activity not Updated", Snackbar.LENGTH_SHORT);
                                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                            }
                                            snackbar.show();

                                        }
                                    } catch (Exception e) {
                                        dismissDialog.dismissProgressDialog(loadingDialog);
                                        snackbar = Snackbar
                                                .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                        }
                                        snackbar.show();
                                        e.printStackTrace();
                                    }

                                }
                            },
                            new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                    Log.e("VolleyError", error.toString());
                                    snackbar = Snackbar
                                            .make(baseLayout, "Server Error!", Snackbar.LENGTH_SHORT);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                    }
                                    snackbar.show();
                                }
                            }) {
                        // createdBy comes from the users object passed in the intent, so submit
                        // relies on that extra being present.
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> params = new HashMap<>();
                            params.put("empId", assigned_to_id);
                            params.put("name", assigned_to_name);
                            params.put("mobileNo", assigned_to_mobil_no);
                            params.put("emailId", assigned_to_email);
                            params.put("purposeOfVisit", purpose_of_visit);
                            params.put("flag", "0");
                            params.put("createdBy", users.getEmployee_id());

                            System.out.println("Update PARAMS:::::::" + params.toString());
                            return params;
                        }
                    };
                    // Zero retries, as in the sync path, so one tap produces at most one POST.
                    updateActivitiesRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 0,
                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    RequestQueue updatequeue = Volley.newRequestQueue(this);
                    updatequeue.add(updateActivitiesRequest);
                    updatequeue.getCache().clear();
                } else {
                    // The offline record holds the same fields as the online params so that
                    // sendOfflineData can later replay it unchanged.
                    ScoutCreationModel model1 = new ScoutCreationModel();

                    model1.setEmpId(assigned_to_id);
                    model1.setName(assigned_to_name);
                    model1.setMobileNo(assigned_to_mobil_no);
                    model1.setEmailId(assigned_to_email);
                    model1.setPurposeOfVisit(purpose_of_visit);
                    model1.setFlag("0");
                    model1.setCreated_by(users.getEmployee_id());
                    // The whole accumulated list is passed to insertScout, so a second offline
                    // submit in the same activity passes the first scout again as well.
                    scoutCreationModelList.add(model1);
                    dataBase.scoutDao().insertScout(scoutCreationModelList);
                    Toast.makeText(ScoutCreateWithoutLinkActivity.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
                    onBackPressed();
                }
            } else {
                Snackbar snackbar = Snackbar
                        .make(baseLayout, "Purpose of Visit Could not be blank!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(
                        ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snackbar.show();
            }
        } else {
            Snackbar snackbar = Snackbar
                    .make(baseLayout, "Select Assigned To!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(
                    ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
        }

    }


    /**
     * Fetches the employee list for the current project, replaces the cached employee table with
     * it and binds it to the dropdown. Requires projects from the intent extras, since the project
     * id is part of the query string.
     */
    private void getMasterdata() {

        loadingDialog.show();
        employeeModelArrayList = new ArrayList<>();

        // A GET request carrying the project id as a query parameter; the string is concatenated
        // without URL encoding.
        String URL = BASE_URL + "getScoutMasterList?projectId=" + projects.getProjectId();
        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        EmployeeModel employeeModel;
                        try {

                            System.out.println(URL);
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            // Only a "success" status with an employeeAL array is parsed; a
                            // missing array throws and lands in the catch branch with the error
                            // snackbar.
                            if (status.equalsIgnoreCase("success")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("employeeAL");
                                System.out.println(jsonArray.length());
                                if (jsonArray.length() > 0) {

                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject explrObject = jsonArray.getJSONObject(i);
                                        // optString returns an empty string for missing keys, so
                                        // an entry without some field still becomes an employee
                                        // with that field blank.
                                        String empId = explrObject.optString("empId");
                                        String empName = explrObject.optString("empName");
                                        String userName = explrObject.optString("userName");
                                        String mobileNo = explrObject.optString("mobileNo");
                                        String empEmail = explrObject.optString("empEmail");
                                        // The last argument combines name and user name; for
                                        // empName "Emp" and userName "emp7" it is "Emp(emp7)".
                                        employeeModel = new EmployeeModel(empName, empEmail, mobileNo, empId, userName, empName + "(" + userName + ")");
                                        employeeModelArrayList.add(employeeModel);


                                    }

                                }
                                // The cache is cleared and refilled only when the server returned
                                // at least one employee, so an empty list keeps the previously
                                // cached employees for offline use.
                                if (employeeModelArrayList.size() > 0) {
                                    dataBase.scoutDao().deleteEmployee();
                                    dataBase.scoutDao().insertEmployee(employeeModelArrayList);
                                }

                                // With an empty list no adapter is set, leaving the dropdown
                                // without suggestions.
                                if (employeeModelArrayList.size() > 0) {
                                    ArrayAdapter<EmployeeModel> adp = new ArrayAdapter<>(ScoutCreateWithoutLinkActivity.this,
                                            android.R.layout.simple_selectable_list_item, employeeModelArrayList);
                                    adp.setDropDownViewResource(android.R.layout.simple_selectable_list_item);
                                    assigned_to_auto.setThreshold(1);
                                    assigned_to_auto.setAdapter(adp);

                                }

                                Log.e(TAG, "response");

                                if (loadingDialog != null) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }
                            } else {
                                // A non-success status leaves both the cached employees and the
                                // dropdown as they were.
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar
                                        .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                                snackbar.getView().setBackgroundColor(
                                        ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));

                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });

                                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                                snackbar.show();
                            }
                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);

                            Snackbar snackbar = Snackbar
                                    .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(
                                    ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));

                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            });

                            snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                            snackbar.show();
                            e.printStackTrace();

                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {

                        dismissDialog.dismissProgressDialog(loadingDialog);

                        Snackbar snackbar = Snackbar
                                .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(
                                ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));

                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });

                        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackbar.show();
                        Log.e("VolleyError", error.toString());

                    }
                });


        // Unlike the POST requests, this GET keeps Volley's default retry count, since repeating a
        // read creates no duplicate records.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();

    }


    /**
     * The listener is removed so connectivity callbacks stop reaching a destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mDroidNet.removeInternetConnectivityChangeListener(this);
    }

    /**
     * Only the flag changes here; a reconnect neither reloads the employee list nor starts the
     * queued sync, which happen only in onCreate.
     */
    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {
        this.isConnected = isConnected;
    }
}
