/*
 * Loads the project's maintenance records for the current employee and shows them through
 * MaintenanceAdapter with type 0. Each onResume sends one Volley GET while a non-cancelable
 * loading dialog is up. The JSON "list" is parsed with Gson into Maintenance objects, and a new
 * adapter replaces the previous one. Tapping a row reads the ViewHolder from the view's tag, maps
 * its position to a record, and opens MaintenanceDetails with that record and the same context
 * extras this screen received.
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
 * The maintenance records of the project, opened from the "list" tile of MaintenanceHomeActivity and
 * reopened by MaintenanceDetails when an edit or delete is done. Tapping one opens MaintenanceDetails.
 */
public class MaintenanceList extends BaseActivity {

    CoordinatorLayout baseLayout;
    RecyclerView recyclerView;
    MaintenanceAdapter adapter;
    List<Maintenance> mList;
    TextView errorTxt;
    ImageView backBtn;
    Dialog loadingDialog;
    DismissDialog dismissDialog = new DismissDialog();
    Gson gson;
    Projects projects;
    Users users;
    Permission permission;
    String BASE_URL;

    /**
     * The tag is the ViewHolder that MaintenanceAdapter set, and its adapter position indexes the
     * adapter's current list.
     */
    View.OnClickListener onClickListener = v -> {
        RecyclerView.ViewHolder holder = (RecyclerView.ViewHolder) v.getTag();
        Maintenance item = adapter.getItem(holder.getAdapterPosition());
        Intent intent = new Intent(MaintenanceList.this, MaintenanceDetails.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("projects", projects);
        bundle.putSerializable("users", users);
        bundle.putSerializable("permission", permission);
        bundle.putSerializable("maintenance", item);
        bundle.putString("BASE_URL", BASE_URL);
        intent.putExtras(bundle);
        startActivity(intent);
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_maintenance_list, null, false);
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("Maintenance");

        Bundle b = getIntent().getExtras();
        if (b != null) {
            projects = (Projects) b.getSerializable("projects");
            users = (Users) b.getSerializable("users");
            permission = (Permission) b.getSerializable("permission");
            BASE_URL = b.getString("BASE_URL");
        }
        // A single Gson instance is reused for every load.
        gson = new GsonBuilder().create();
        // Not cancelable, so the user cannot act on a half-loaded list; every path of getData
        // dismisses it.
        loadingDialog = new Dialog(this);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.pmloading_dialog);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        baseLayout = findViewById(R.id.MList_baseLayout);
        recyclerView = findViewById(R.id.MList_Recycler);
        errorTxt = findViewById(R.id.MList_notFound_txt);
        backBtn = findViewById(R.id.MList_back_btn);
        backBtn.setOnClickListener(v -> finish());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
    }

    @Override
    protected void onResume() {
        // Reloading on each resume makes edits and deletes made in MaintenanceDetails show up once
        // the user returns here.
        super.onResume();
        getData();
    }

    private void getData() {
        loadingDialog.show();
        // The project id is appended directly after MAINTENANCE_LIST_URL, so that constant must
        // end where the id belongs; the employee id follows as a separate query parameter.
        String url = BASE_URL + Constants.MAINTENANCE_LIST_URL + projects.getProjectId() + "&empId=" + users.getEmployee_id();
        StringRequest stringRequest = new StringRequest(url, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // Starts empty, so a reply whose status is not "success" shows the not-found text
                // and not an error.
                mList = new ArrayList<>();
                if (jsonObject.optString("status").equalsIgnoreCase("success")) {
                    // Arrays.asList returns a fixed-size list backed by the array, so adding to or
                    // removing from mList throws. A missing "list" key throws a JSONException,
                    // which is handled by the catch below.
                    mList = Arrays.asList(gson.fromJson(jsonObject.getJSONArray("list").toString(), Maintenance[].class));
                }
                // Type 0 makes the adapter draw maintenance records rather than breakdowns.
                adapter = new MaintenanceAdapter(getApplicationContext(), onClickListener, mList, 0);
                recyclerView.setAdapter(adapter);
                // Exactly one of the list and errorTxt is visible, depending on whether any
                // records came back.
                recyclerView.setVisibility(mList.size() > 0 ? View.VISIBLE : View.GONE);
                errorTxt.setVisibility(mList.size() > 0 ? View.GONE : View.VISIBLE);
                dismissDialog.dismissProgressDialog(loadingDialog);
            } catch (Exception e) {
                e.printStackTrace();
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, R.string.network_exception_text, Snackbar.LENGTH_SHORT);
                // Context.getColor(int) exists only from API 23 onward; on older versions the
                // snackbar keeps its default background.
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
        // The first attempt waits up to 180 seconds, and one retry is allowed. With multiplier 1,
        // Volley adds the current timeout to itself for that retry, so the retry waits up to 360
        // seconds.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1f));
        // A new request queue is created on every load.
        Volley.newRequestQueue(getApplicationContext()).add(stringRequest);
    }
}
