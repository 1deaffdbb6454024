/*
 * Shows a two-column grid of monthly safety report actions for one project and sends each tap
 * either to the create flow or to the status list. onCreate reads the base URL, project, user,
 * project list, permission and status from the launching intent, then getData builds the tiles
 * from the permission object. Tapping the create tile opens a month/year picker. When the device
 * counts as connected, checkMsr asks the server whether a report already exists for that program,
 * month and year before opening MSRCreateActivity; otherwise the create screen opens at once. The
 * isConnected flag is shared state, set from ConnectivityManager in onCreate and onResume and from
 * DroidNet callbacks.
 */
package com;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.droidnet.DroidListener;
import com.droidnet.DroidNet;
import com.nortavex.BaseActivity;
import com.nortavex.Constants;
import com.nortavex.DismissDialog;
import com.nortavex.MSRCreateActivity;
import com.nortavex.MonthYearPickerDialog;
import com.nortavex.MonthlySafetyReportStatusActivity;
import com.nortavex.NameAndImgAdapter;
import com.nortavex.NameAndImgModel;
import com.nortavex.ObservationListModel;
import com.nortavex.OnItemClickListener;
import com.nortavex.Permission;
import com.nortavex.Projects;
import com.nortavex.R;
import com.nortavex.Users;

import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements OnItemClickListener so the tile adapter reports taps through getName, and
 * DroidListener so connectivity changes reach onInternetConnectivityChanged.
 */
public class MSRDashboardActivity  extends BaseActivity implements OnItemClickListener, DroidListener {

    /**
     * Server root that endpoint paths are appended to; it stays null when the intent has no
     * "BASE_URL" extra, because the lookup falls back to this field's own value.
     */
    String BASE_URL;
    RecyclerView open_close_recyclerView;
    ImageView back_btn;
    ArrayList<NameAndImgModel> ehsCategoryArrayList;
    CardView dateFromToCardview;
    ArrayList<Projects> projectList;
    Projects projects;
    Users users;
    NameAndImgAdapter adapter;
    ArrayList<ObservationListModel> observationListModelArrayList;
    String status;
    Dialog loadingDialog;
    Permission permission;
    boolean isConnected = false;
    /**
     * Period sent to the server and forwarded to the create screen; onCreate sets it to the
     * current period and each picker selection overwrites it.
     */
    String year = "0";
    String month = "";
    /**
     * Helper used by the request callbacks to close loadingDialog.
     */
    DismissDialog dismissDialog= new DismissDialog();
    private DroidNet mDroidNet;
    private String TAG = this.getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) getSystemService(
                LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent so it can be inserted as the first child of the drawer layout
        // that BaseActivity provides.
        View contentView = inflater.inflate(R.layout.activity_dsr, null, false);

        Calendar calendar = Calendar.getInstance();
        year = String.valueOf(calendar.get(Calendar.YEAR));
        month = Constants.getCurrentDateTime("M");

        // Registers this activity so DroidNet reports later connectivity changes through
        // onInternetConnectivityChanged.
        mDroidNet = DroidNet.getInstance();
        mDroidNet.addInternetConnectivityListener(this);

        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when no network is active; isConnected then keeps its
        // previous value, which is false on first creation.
        if (info != null) {
            isConnected = info.isConnected();
            Log.e(TAG,"isConnected456="+isConnected);
        }

        // Adding our layout to parent class frame layout.
        mDrawerLayout.addView(contentView, 0);

        // Cancelable progress dialog with a transparent window background, so only the layout's
        // own content is drawn.
        loadingDialog = new Dialog(this);
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        ehsCategoryArrayList = new ArrayList<>();

        tittleText.setText("MSR");

        back_btn = findViewById(R.id.back_btn);

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // Without extras, permission stays null and getData dereferences it, so this screen must
        // be started with a "permission" extra.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            // Unchecked cast; the extra must really hold an ArrayList of Projects.
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            status = bundle.getString("status");
        }

        open_close_recyclerView = findViewById(R.id.open_close_recyclerView);
        dateFromToCardview = findViewById(R.id.card_date_range);

        open_close_recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        open_close_recyclerView.setHasFixedSize(true);

        // getData runs once per creation, so the tiles reflect the permissions passed in at that
        // time.
        getData();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reads connectivity again, since it may have changed while another screen was in front.
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        if (info != null) {
            isConnected = info.isConnected();
            Log.e(TAG,"isConnected456="+isConnected);
        }
    }

    /**
     * The create tile is added once if any of MsrCreateC, MsrCreateM or MsrCreateV is anything
     * other than "no" (ignoring case); the else-if chain stops at the first match, so C="no",
     * M="yes" still gives a single create tile. The status tile is always appended after it,
     * giving one or two tiles. The list is not cleared first, so each call appends.
     */
    public void getData() {

        if (!permission.getMsrCreateC().equalsIgnoreCase("no")) {
            NameAndImgModel createform = new NameAndImgModel(getResources().getString(R.string.msr_create_form),
                    R.drawable.ic_observation_form);
            ehsCategoryArrayList.add(createform);
        }
        else  if (!permission.getMsrCreateM().equalsIgnoreCase("no")) {
            NameAndImgModel createform = new NameAndImgModel(getResources().getString(R.string.msr_create_form),
                    R.drawable.ic_observation_form);
            ehsCategoryArrayList.add(createform);
        }
        else  if (!permission.getMsrCreateV().equalsIgnoreCase("no")) {
            NameAndImgModel createform = new NameAndImgModel(getResources().getString(R.string.msr_create_form),
                    R.drawable.ic_observation_form);
            ehsCategoryArrayList.add(createform);
        }

            NameAndImgModel msr_status = new NameAndImgModel(getResources().getString(R.string.msr_status),
                    R.drawable.ic_observation_status);
            ehsCategoryArrayList.add(msr_status);


        // The adapter calls back into this activity, whose getName picks the action by comparing
        // the tile title with the same string resources used here.
        adapter = new NameAndImgAdapter(this, ehsCategoryArrayList, this);
        open_close_recyclerView.setAdapter(adapter);

    }

    /**
     * Shows the loading dialog and GETs getCheckMsrFilledForMonthAndYear for the current project,
     * month and year. With respCode "200", each entry of "data" is read: filled "0" opens the
     * create screen, anything else shows a toast. Another respCode closes the dialog with "No data
     * found", and a network failure goes to the error listener.
     */
    private void checkMsr() {
        loadingDialog.show();
        Log.e(TAG,"month="+month+",year="+year);
        // Built by plain concatenation, e.g. project id 12 and month "3" give
        // "...?programId=12&month=3&year=" followed by the year string.
        String URL = BASE_URL + "getCheckMsrFilledForMonthAndYear?programId=" + projects.getProjectId() +"&month="+month+"&year="+year;
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    System.out.println(URL);
                    JSONObject jObj = new JSONObject(response);
                    // optString turns a numeric respCode into text as well, so 200 sent as a
                    // number also matches.
                    if (jObj.optString("respCode").equalsIgnoreCase("200")) {

                        JSONArray jArray = jObj.getJSONArray("data");
                        System.out.println(jArray.length());

                        // Every entry in "data" is handled on its own: each one closes the dialog
                        // and acts on its own "filled" value.
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject jsonObject = jArray.getJSONObject(i);
                            String filled = jsonObject.optString("filled");

                            dismissDialog.dismissProgressDialog(loadingDialog);
                            // "0" means nothing is filed for that month. The create screen gets
                            // this screen's extras plus create mode and the chosen period, and
                            // finish() removes the dashboard from the back stack.
                            if (filled.equalsIgnoreCase("0")) {
                                Intent msrIntent = new Intent(MSRDashboardActivity.this, MSRCreateActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putSerializable("projects",projects);
                                bundle.putSerializable("users",users);
                                bundle.putString(Constants.create_or_edit_status, "create");
                                bundle.putSerializable("permission", permission);
                                bundle.putSerializable("projectlist",projectList);
                                bundle.putString("BASE_URL",BASE_URL);
                                bundle.putString("month",month);
                                bundle.putString("year",year);
                                msrIntent.putExtras(bundle);
                                startActivity(msrIntent);
                                finish();
                            } else {
                                Toast.makeText(getApplicationContext(), "Already MSR created for selected month.", Toast.LENGTH_SHORT).show();

                            }

                        }

                    } else {

                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Toast.makeText(getApplicationContext(), "No data found", Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception ex) {
                    // Reached on malformed JSON or when "data" is missing or not an array, since
                    // getJSONArray throws in that case.
                    Toast.makeText(getApplicationContext(), "Error fetching data", Toast.LENGTH_SHORT).show();

                }
            }
        }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Toast.makeText(getApplicationContext(), "An error occured", Toast.LENGTH_SHORT).show();

            }
        });


        // 180000 ms gives each attempt a three-minute timeout, with Volley's default retry count
        // and backoff multiplier.
        int socketTimeout = 180000;
        RetryPolicy policy = null;
        policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);

        stringRequest.setRetryPolicy(policy);
        // Each check creates its own RequestQueue, and its cache is cleared right after the
        // request is queued.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();

    }


    /**
     * Required by OnItemClickListener; this grid reacts only through getName.
     */
    @Override
    public void getPos(int position) {

    }

    @Override
    public void getChildAndGrpPos(int groupPosition, int childPosition) {

    }

    /**
     * Chooses the action by tile title, so the titles set in getData must match these string
     * resources, ignoring case.
     */
    @Override
    public void getName(String categoryName, String url) {
        if (categoryName.equalsIgnoreCase(getResources().getString(R.string.msr_create_form))) {

            MonthYearPickerDialog pd = new MonthYearPickerDialog();
            pd.setListener(new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int selectedYear, int monthOfYear, int dayOfMonth) {

                    // The picker's values are stored as given and used for both the server check
                    // and the create screen's extras.
                    month=String.valueOf(monthOfYear);
                    year=String.valueOf(selectedYear);

                    if (isConnected){
                        checkMsr();
                    }
                    else {
                        // Offline, the create screen opens without the server check, carrying the
                        // same extras as the online path.
                        Intent msrIntent = new Intent(MSRDashboardActivity.this, MSRCreateActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("projects",projects);
                        bundle.putSerializable("users",users);
                        bundle.putString(Constants.create_or_edit_status, "create");
                        bundle.putSerializable("permission", permission);
                        bundle.putSerializable("projectlist",projectList);
                        bundle.putString("BASE_URL",BASE_URL);
                        bundle.putString("month",month);
                        bundle.putString("year",year);
                        msrIntent.putExtras(bundle);
                        startActivity(msrIntent);
                        finish();
                    }

                    // Runs after either branch, because finish() does not stop this callback.
                    Log.e(TAG,"month="+month+",year="+year);
                }
            });

            pd.show(getSupportFragmentManager(), "MonthYearPickerDialog");

        }
        else if (categoryName.equalsIgnoreCase(getResources().getString(R.string.msr_status))) {
            // The status screen gets no month, year or create-mode extras, and this dashboard
            // stays on the back stack beneath it.
            Intent msrIntent = new Intent(MSRDashboardActivity.this, MonthlySafetyReportStatusActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects",projects);
            bundle.putSerializable("users",users);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL",BASE_URL);
            msrIntent.putExtras(bundle);
            startActivity(msrIntent);
        }
    }

    /**
     * DroidNet's value replaces the one read from ConnectivityManager; the picker callback reads
     * the flag at the moment a month is chosen.
     */
    @Override
    public void onInternetConnectivityChanged(boolean isConnected) {
        this.isConnected = isConnected;
    }
}
