/*
 * Shows a two-column grid of Daily Safety Report options for the project passed in the launching
 * intent, and routes each tap to the matching screen. Tapping create first looks in the local
 * database for an entry for today and this project. If there is none, it either asks the server
 * whether today's report is already filled, when online, or opens the form directly, when offline.
 * The online flag is a snapshot taken in onCreate and onResume, kept current between those by
 * DroidNet callbacks. The projects, users, permission, project list and base URL extras are
 * forwarded unchanged to each screen this one opens.
 */
package com;

import android.annotation.SuppressLint;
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
import com.nortavex.DailySafetyReportActivity2;
import com.nortavex.DailySafetyReportStatusActivity;
import com.nortavex.Database.DataBase;
import com.nortavex.DismissDialog;
import com.nortavex.NameAndImgAdapter;
import com.nortavex.NameAndImgModel;
import com.nortavex.ObservationListModel;
import com.nortavex.OnItemClickListener;
import com.nortavex.Permission;
import com.nortavex.Projects;
import com.nortavex.R;
import com.nortavex.Users;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class DailySafetyReportHomeActivity extends BaseActivity implements OnItemClickListener, DroidListener {

    Projects projects;
    Users users;
    Permission permission;
    /**
     * Null unless the launching intent supplies "BASE_URL", and it is prefixed to every server URL
     * built here.
     */
    String BASE_URL;
    ArrayList<Projects> projectList;
    ArrayList<NameAndImgModel> ehsCategoryArrayList;
    RecyclerView open_close_recyclerView;
    NameAndImgAdapter adapter;
    CardView dateFromToCardview;
    ArrayList<ObservationListModel> observationListModelArrayList;
    Dialog loadingDialog;
    ImageView back_btn;
    String status;
    /**
     * Starts false and stays false when no active network exists at a snapshot. It decides between
     * the server check and the offline form path.
     */
    private boolean isConnected = false;
    boolean firstTime = true;
    DismissDialog dismissDialog = new DismissDialog();
    private DroidNet mDroidNet;
    DataBase database;
    private String filled = "";
    /**
     * Uses the runtime class's simple name, so log lines carry this activity's name.
     */
    private String TAG = getClass().getSimpleName();

    @SuppressLint("InflateParams")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // mDrawerLayout and tittleText, used below, are not declared in this class, so they come
        // from BaseActivity. This call runs before they are touched.
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        @SuppressLint("InflateParams") View contentView = inflater.inflate(R.layout.activity_dsr, null, false);
        // Index 0 inserts the inflated screen as the first child of the inherited drawer layout,
        // ahead of any children already there.
        mDrawerLayout.addView(contentView, 0);

        ehsCategoryArrayList = new ArrayList<>();
        loadingDialog = new Dialog(this);

        //Internet Connectivity Change Listener
        mDroidNet = DroidNet.getInstance();
        // The database handle is needed by getName for the local duplicate check.
        database = DataBase.getDatabase(getApplicationContext());
        // Registers for connectivity changes. The listener is removed again in both onStop and
        // onDestroy.
        mDroidNet.addInternetConnectivityListener(this);

        // Takes an immediate network snapshot because the DroidNet callback only reports changes.
        // With no active network the flag keeps its false default.
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        if (netInfo != null) {
            isConnected = netInfo.isConnected();
            Log.e(TAG, "isConnected456=" + isConnected);
        }

        // A cancelable dialog can be dismissed with back while a request is still pending.
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        // A transparent window background leaves only the loading layout visible.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        tittleText.setText("Daily Safety Report");
        back_btn = findViewById(R.id.back_btn);
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Without extras every field below stays null. getData then dereferences permission, so a
        // launcher must always pass "permission".
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The fallback passed here is the field's current value, which is still null at this
            // point.
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            status = bundle.getString("status");
        }

        open_close_recyclerView = findViewById(R.id.open_close_recyclerView);
        dateFromToCardview = findViewById(R.id.card_date_range);

        // Two columns give the two option tiles one row when both are shown.
        int noOfColumn = 2;
        open_close_recyclerView.setLayoutManager(new GridLayoutManager(this, noOfColumn));
        open_close_recyclerView.setHasFixedSize(true);
        // Builds the tiles only after the extras are read, because the create tile depends on
        // permission.
        getData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        // Resets to false before re-reading, so a network lost while paused is seen as offline.
        isConnected = false;
        if (netInfo != null) {
            isConnected = netInfo.isConnected();
            Log.e(TAG, "isConnected456=" + isConnected);
        }
    }

    /**
     * Asks the server whether today's report exists for the current project, and opens the create
     * form only when the answer is "0". The loading dialog stays up until the response or error
     * handler dismisses it.
     */
    private void checkDsr() {
        loadingDialog.show();
        // Formats today's device-local date with the pattern yyyy-MM-dd for the query string.
        SimpleDateFormat serverDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String date = serverDateFormat.format(Calendar.getInstance().getTime());
        final String URL = BASE_URL + "getCheckDsrFilledForProgramAndDate?programId=" + projects.getProjectId() + "&date=" + date;
        @SuppressLint("SetTextI18n") StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            JSONObject jsonObject = new JSONObject(response);
                            // optString returns "" when respCode is absent, so a missing code goes
                            // to the "No data found" branch, the same as a non-200 code.
                            if (jsonObject.optString("respCode").equalsIgnoreCase("200")) {
                                // getJSONArray throws if "data" is missing or not an array, which
                                // lands in the catch block and shows "Error fetching data".
                                JSONArray jsonArray = jsonObject.getJSONArray("data");
                                System.out.println(jsonArray.length());
                                // Every element is handled, so several elements can open several
                                // forms or toasts. An empty array runs nothing here, so the
                                // loading dialog is not dismissed on that path.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    // This local shadows the field of the same name. optString
                                    // gives "" when the key is absent, and "" is not "0", so that
                                    // case shows the already-filled toast.
                                    String filled = jsonObject1.optString("filled");
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                    if (filled.equalsIgnoreCase("0")) {
                                        Intent createForm = new Intent(DailySafetyReportHomeActivity.this, DailySafetyReportActivity2.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putSerializable("projects", projects);
                                        bundle.putSerializable("users", users);
                                        bundle.putString(Constants.create_or_edit_status, "create");
                                        bundle.putSerializable("permission", permission);
                                        bundle.putSerializable("projectlist", projectList);
                                        bundle.putString("BASE_URL", BASE_URL);
                                        createForm.putExtras(bundle);
                                        startActivity(createForm);
                                    } else {
                                        Toast.makeText(getApplicationContext(), "Already filled for current date.", Toast.LENGTH_SHORT).show();
                                    }
                                }
                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Toast.makeText(getApplicationContext(), "No data found", Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Toast.makeText(getApplicationContext(),
                                    "Error fetching data", Toast.LENGTH_SHORT).show();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Toast.makeText(getApplicationContext(), "An error occured", Toast.LENGTH_SHORT).show();
            }
        });
        // 180000 ms is three minutes for the first attempt. The third argument is the backoff
        // multiplier Volley applies to the timeout on each retry.
        int socketTimeout = 180000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1.0f);
        stringRequest.setRetryPolicy(policy);
        // A new queue is created on every check, so nothing is shared between checks.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Fills the grid, with the create tile added only when at least one of the three DSR create
     * permission flags is not "no", ignoring case. For example, C "yes" with M and V both "no"
     * still shows the tile, while all three "no" hide it. The status tile is always added after
     * it. A null flag would throw here.
     */
    public void getData() {
        if (!(permission.getDsrCreateC().equalsIgnoreCase("no") && permission.getDsrCreateM().equalsIgnoreCase("no")
                && permission.getDsrCreateV().equalsIgnoreCase("no"))) {
            NameAndImgModel nameAndImgModel = new NameAndImgModel(getResources().getString(R.string.dsr_create_form), R.drawable.ic_observation_form);
            ehsCategoryArrayList.add(nameAndImgModel);
        }

        NameAndImgModel nameAndImgModel = new NameAndImgModel(getResources().getString(R.string.dsr_status), R.drawable.ic_observation_status);
        ehsCategoryArrayList.add(nameAndImgModel);
        // Passing this as the click listener routes taps back to getName.
        adapter = new NameAndImgAdapter(this, ehsCategoryArrayList, this);
        open_close_recyclerView.setAdapter(adapter);
    }

    @Override
    public void getName(String from, String colorHex) {
        if (from.equalsIgnoreCase(getResources().getString(R.string.dsr_create_form))) {
            // Today's date, formatted with the day-only pattern and converted back to
            // milliseconds, becomes the key for the local lookup together with the project id.
            long currentMilli = Constants.dateInMillisecond(Constants.getCurrentDateTime("dd-MM-yyyy"), "dd-MM-yyyy");
            // The local check runs first, so a report saved on the device for today blocks
            // creation even when the server has none.
            if (database.dsrDao().getCurrentDateAndProjectDataExist(currentMilli, projects.getProjectId()).size() == 0) {
                // Online goes through the server check, while offline opens the form directly with
                // the same extras checkDsr would send.
                if (isConnected) {
                    checkDsr();
                } else {
                    Intent createForm = new Intent(this, DailySafetyReportActivity2.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("projects", projects);
                    bundle.putSerializable("users", users);
                    bundle.putString(Constants.create_or_edit_status, "create");
                    bundle.putSerializable("permission", permission);
                    bundle.putSerializable("projectlist", projectList);
                    bundle.putString("BASE_URL", BASE_URL);
                    createForm.putExtras(bundle);
                    startActivity(createForm);
                }
            } else {
                Toast.makeText(getApplicationContext(), "Already filled for current date in local Db.", Toast.LENGTH_SHORT).show();
            }
        } else if (from.equalsIgnoreCase(getResources().getString(R.string.dsr_status))) {
            Intent createForm = new Intent(this, DailySafetyReportStatusActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("projects", projects);
            bundle.putSerializable("users", users);
            bundle.putSerializable("permission", permission);
            bundle.putSerializable("projectlist", projectList);
            bundle.putString("BASE_URL", BASE_URL);
            createForm.putExtras(bundle);
            startActivity(createForm);
        }
    }

    @Override
    public void getPos(int pos) {

    }

    @Override
    public void getChildAndGrpPos(int groupPos, int childPos) {

    }

    @Override
    public void onInternetConnectivityChanged(boolean isConnect) {
        isConnected = isConnect;
    }

    @Override
    protected void onStop() {
        // Deregisters here and again in onDestroy, so no callback reaches the activity once it is
        // stopped.
        super.onStop();
        mDroidNet.removeInternetConnectivityChangeListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mDroidNet.removeInternetConnectivityChangeListener(this);
    }
}
