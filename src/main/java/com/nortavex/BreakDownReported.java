/*
 * Lists breakdown reports for the current project and employee, and opens one in
 * MaintenanceCreate2 when tapped. onCreate reads projects, users, permission and BASE_URL from the
 * launching intent, builds a non-cancelable loading dialog, and then calls getData. getData sends
 * a Volley GET, parses each returned item into a Maintenance, and installs a MaintenanceAdapter
 * wired to onClickListener. A tap forwards the same extras plus the chosen Maintenance. Every
 * response path dismisses the loading dialog: success, failed status, parse exception and network
 * error.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class BreakDownReported extends BaseActivity {

    CoordinatorLayout baseLayout;
    RecyclerView recyclerView;
    ImageView backBtn, searchBtn;
    Dialog loadingDialog;
    Users users;
    Projects projects;
    Permission permission;
    Gson gson;
    private String BASE_URL;
    TextView errorTxt, fromAndToDate;
    DismissDialog dismissDialog = new DismissDialog();
    List<Maintenance> mList;
    MaintenanceAdapter adapter;
    private static final String PICKER_TAG = "MaintenanceDetailsDatePicker";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Added to the base activity's drawer layout as its first child.
        View contentView = inflater.inflate(R.layout.activity_break_down_reported, null, false);
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("Breakdown Reported");

        // These extras are required, because getData runs at the end of onCreate and immediately
        // reads projects, users and BASE_URL to build its URL.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            projects = (Projects) b.getSerializable("projects");
            users = (Users) b.getSerializable("users");
            permission = (Permission) b.getSerializable("permission");
            BASE_URL = b.getString("BASE_URL");

        }
        gson = new GsonBuilder().create();
        // The dialog must exist before getData, which shows it first. It is non-cancelable, so the
        // user cannot dismiss it while the request is pending.
        loadingDialog = new Dialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        baseLayout = findViewById(R.id.MBreakdown_baseLayout);
        recyclerView = findViewById(R.id.MBreakdown_recyclerView);
        backBtn = findViewById(R.id.MBreakdown_back_btn);
        searchBtn = findViewById(R.id.MBreakdown_search_btn);
        errorTxt = findViewById(R.id.MBreakdown_noActivityText);
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setHasFixedSize(true);
        // Called last, after every view that the response handlers touch has been looked up.
        getData("","");
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Expects the tapped view's tag to hold its ViewHolder. The adapter position then
            // picks the Maintenance from the adapter's list.
            int position = ((RecyclerView.ViewHolder) view.getTag()).getAdapterPosition();
            Maintenance maintenance = adapter.getItem(position);

            Intent intent = new Intent(getApplicationContext(), MaintenanceCreate2.class);
            Bundle b = new Bundle();
            b.putSerializable("projects", projects);
            b.putSerializable("users", users);
            b.putString("BASE_URL", BASE_URL);
            b.putSerializable("permission", permission);
            b.putSerializable("maintenance", maintenance);
            b.putSerializable("fromBreakdown", "yes");
            intent.putExtras(b);
            startActivity(intent);
        }
    };

    private void getData(String firstDate, String secondDate) {
        loadingDialog.show();
        // A fresh list on each call. projectId 5 and empId 9 give BASE_URL +
        // "getBreakDownReportedList?projectId=5&empId=9".
        mList = new ArrayList<>();
        String url = BASE_URL + "getBreakDownReportedList?projectId=" + projects.getProjectId() + "&empId=" + users.getEmployee_id();

        StringRequest stringRequest = new StringRequest(url, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                String status = jsonObject.optString("status");

                // Any other status leaves the views as they are. optString returns "" for a
                // missing status, so that case is treated as a failed status.
                if(status.equalsIgnoreCase("success")){
                    // getJSONArray throws when "list" is missing or is not an array, which sends
                    // control to the catch block. Each field falls back to "", except the time and
                    // log id, which fall back to "0".
                    JSONArray listArray = jsonObject.getJSONArray("list");
                    for(int i=0;i<listArray.length();i++){
                        Maintenance logs = new Maintenance();
                        JSONObject m = listArray.getJSONObject(i);
                        logs.setEquipmentName(m.optString("fld_asset_type_desc",""));
                        logs.setEquipmentType(m.optString("fld_asset_type_name",""));
                        logs.setCreatorId(m.optString("fld_creater_id",""));
                        logs.setEquipmentCode(m.optString("fld_asset_type_code",""));
                        logs.setEquipmentId(m.optString("fld_asset_type_id",""));
                        logs.setDateofBreakdown(m.optString("fld_date_of_breakdown",""));
                        logs.setCreatorName(m.optString("fld_created_by_name",""));
                        logs.setBreakdownTime(m.optString("fld_time_start","0"));
                        logs.setLogId(m.optString("fld_pm_id","0"));
                        mList.add(logs);
                    }
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    // With no items, the views stay as they were set after queuing: the list
                    // hidden and the empty-state text shown.
                    if(mList.size()>0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        errorTxt.setVisibility(View.GONE);
                    }
                    System.out.println("mList.size()"+mList.size());
                    // A new adapter is installed on every successful load, even when the list is
                    // empty.
                    adapter = new MaintenanceAdapter(getApplicationContext(),onClickListener,mList,1);
                    adapter.notifyDataSetChanged();
                    recyclerView.setAdapter(adapter);
                } else {
                    // non-cancelable dialog must not stay open on a failed status
                    dismissDialog.dismissProgressDialog(loadingDialog);
                }

            } catch (Exception e){
                e.printStackTrace();
                // Any parse failure, including a body that is not JSON, shows the
                // network-exception text. Transport failures below show the network-error text
                // instead.
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                // Context.getColor needs API 23, so on older devices the snackbar keeps its
                // default background.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }

        }, error -> {
            // Volley routes timeouts, connection failures and non-2xx responses here.
            Log.e("VolleyError", error.toString());
            dismissDialog.dismissProgressDialog(loadingDialog);

            Snackbar snackbar = Snackbar.make(baseLayout, R.string.network_error_text, Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
        });

        // Sets a 180000 ms (three minute) timeout, at most one retry, and a backoff multiplier of
        // 1.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1f));
        // Each call builds a new request queue. Volley delivers the responses on the main thread,
        // so the handlers can update views directly.
        Volley.newRequestQueue(getApplicationContext()).add(stringRequest);

        // Runs right after the request is queued and before any response is delivered, so mList is
        // still the empty list created above. The success handler later switches to the list once
        // items arrive.
        if(mList.size() == 0){
            recyclerView.setVisibility(View.GONE);
            errorTxt.setVisibility(View.VISIBLE);
            }else{
            recyclerView.setVisibility(View.VISIBLE);
            errorTxt.setVisibility(View.GONE);
        }

    }

}
