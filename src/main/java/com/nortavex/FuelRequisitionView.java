/*
 * Fetches and lists the project's fuel requisitions of every status. onCreate reads the context
 * extras and sets up the views. onResume then calls getData on each return, which asks for the
 * list at the approval level that the permissions give. The response is parsed with Gson, and a
 * new adapter is built on every load. A tap opens FuelRequisitionDetails with the tapped item and
 * the same context extras.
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
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

/**
 * The fuel requisitions of the project, every status, opened from the "list" tile of
 * FuelRequisitionHomeActivity. Tapping one opens FuelRequisitionDetails.
 */
public class FuelRequisitionView extends BaseActivity {

    CoordinatorLayout baseLayout;
    RecyclerView reqRecyclerView;
    FuelRequisitionAdapter reqAdapter;
    List<FuelRequisition> reqList;
    TextView errorTxt;
    ImageView backBtn;
    Dialog loadingDialog;
    /**
     * Closes the loading dialog on every success, parse-failure and network-error path, so the
     * non-cancelable dialog never stays stuck.
     */
    DismissDialog dismissDialog = new DismissDialog();
    Gson gson;
    Projects projects;
    Users users;
    Permission permission;
    String BASE_URL;

    /**
     * Depends on the adapter tagging each row view with its ViewHolder; the item is taken from the
     * current adapter, which is rebuilt on every load.
     */
    View.OnClickListener onClickListener = v -> {
        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
        FuelRequisition item = reqAdapter.getItem(holder.getAdapterPosition());
        Intent intent = new Intent(FuelRequisitionView.this, FuelRequisitionDetails.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("projects", projects);
        bundle.putSerializable("users", users);
        bundle.putSerializable("permission", permission);
        bundle.putSerializable("fuelRequisition", item);
        bundle.putString("BASE_URL", BASE_URL);
        intent.putExtras(bundle);
        startActivity(intent);
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_fuel_requisition_view, null, false);
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("Fuel Requisition");

        Bundle b = getIntent().getExtras();
        if (b != null) {
            projects = (Projects) b.getSerializable("projects");
            users = (Users) b.getSerializable("users");
            permission = (Permission) b.getSerializable("permission");
            BASE_URL = b.getString("BASE_URL");
        }
        gson = new GsonBuilder().create();
        // Not cancelable, so the user waits for the request to end; the transparent window
        // background leaves only the pmloading_dialog layout visible.
        loadingDialog = new Dialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.pmloading_dialog);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        baseLayout = findViewById(R.id.FReqList_baseLayout);
        reqRecyclerView = findViewById(R.id.FReqList_Recycler);
        errorTxt = findViewById(R.id.FReqList_notFound_txt);
        backBtn = findViewById(R.id.FReqList_back_btn);
        backBtn.setOnClickListener(v -> finish());
        reqRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        reqRecyclerView.setHasFixedSize(true);
    }

    /**
     * Reloads on every return, so a requisition approved or rejected in the details screen shows
     * its new status when the user comes back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    /**
     * Loads the requisitions of every status. An approver asks as its level, like the approval
     * screen, and sees the status of that level (status1 for level 1, status2 otherwise).
     */
    private void getData() {
        loadingDialog.show();
        // Level 1 wins when the user holds both: for example, FuelApproval1V "Yes" with
        // FuelApproval2C "yes" gives "1". A user with neither permission gives "0". The match
        // ignores case.
        String reqFlag = "0";
        if (permission.getFuelApproval1C().equalsIgnoreCase("yes") || permission.getFuelApproval1V().equalsIgnoreCase("yes")) {
            reqFlag = "1";
        } else if (permission.getFuelApproval2C().equalsIgnoreCase("yes") || permission.getFuelApproval2V().equalsIgnoreCase("yes")) {
            reqFlag = "2";
        }
        // The same level as an int, passed to the adapter so it shows status1 or status2.
        final int flag = Integer.parseInt(reqFlag);
        // The project id is appended right after FUEL_LIST_URL, so that constant has to end with
        // the query key for it; an empty fromDate, toDate and status ask for every date and
        // status.
        String url = BASE_URL + Constants.FUEL_LIST_URL + projects.getProjectId() + "&empId=" + users.getEmployee_id()
                + "&fromDate=&toDate=&userId=" + users.getUserId() + "&reqFlag=" + reqFlag + "&status=";
        StringRequest stringRequest = new StringRequest(url, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // Reset before the status check, so an answer other than "success" shows an empty
                // list and the not-found text.
                reqList = new ArrayList<>();
                if (jsonObject.optString("status").equalsIgnoreCase("success")) {
                    // Arrays.asList gives a fixed-size list, so the adapter must not add or remove
                    // items from it.
                    reqList = Arrays.asList(gson.fromJson(jsonObject.getJSONArray("FuelRequisitionList").toString(), FuelRequisition[].class));
                }
                // Built with the application context; 0 and flag are passed through as the
                // adapter's extra arguments, with flag choosing the level's status.
                reqAdapter = new FuelRequisitionAdapter(getApplicationContext(), reqList, onClickListener, 0, flag);
                reqRecyclerView.setAdapter(reqAdapter);
                reqRecyclerView.setVisibility(reqList.size() > 0 ? View.VISIBLE : View.GONE);
                errorTxt.setVisibility(reqList.size() > 0 ? View.GONE : View.VISIBLE);
                dismissDialog.dismissProgressDialog(loadingDialog);
            } catch (Exception e) {
                e.printStackTrace();
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                // getColor(int) exists only from API 23, so older devices keep the default
                // snackbar colour.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        }, error -> {
            Log.e("VolleyError", error.toString());
            dismissDialog.dismissProgressDialog(loadingDialog);
            Snackbar snackbar = Snackbar.make(baseLayout, R.string.network_error_text, Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            }
            snackbar.show();
        });
        // Volley's DefaultRetryPolicy with a 180000 ms timeout, one retry and backoff 1 grows the
        // timeout to 360000 ms for the retry, so one load can take up to 540000 ms.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1f));
        // A new request queue is created on every call.
        Volley.newRequestQueue(getApplicationContext()).add(stringRequest);
    }
}
