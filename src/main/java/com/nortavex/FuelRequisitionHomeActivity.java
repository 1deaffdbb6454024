/*
 * Shows a two-column grid of fuel requisition tiles, and each tile opens another screen with the
 * project, user, permission and BASE_URL extras this activity received. onCreate inflates the
 * layout into the drawer and reads those extras. On every resume, getData rebuilds the tiles from
 * the permission flags. When a view-approval flag is set, it also starts getCount, a Volley
 * request whose later response adds the approval tile and rebuilds the adapter with the number of
 * pending requisitions. The field count and the list pmCategoryList are shared between the
 * synchronous build in getData and that response.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FuelRequisitionHomeActivity extends BaseActivity {

    /**
     * Tiles shown in the grid. getData replaces it with a new list on each call, and the getCount
     * response appends to it.
     */
    ArrayList<NameAndImgModel> pmCategoryList;
    NameAndImgAdapter adapter;
    RecyclerView recyclerView;
    CoordinatorLayout baseLayout;

    Context context;
    Permission permission;
    String BASE_URL;

    ImageView backBtn;
    TextView errorTxt;
    Dialog loadingDialog;
    DismissDialog dismissDialog = new DismissDialog();

    Projects projects;
    Users users;

    /**
     * Number of requisitions in the last successful getCount response. getCount resets it to 0
     * when it starts, and every adapter built here receives it.
     */
    int count = 0;

    /**
     * Created on the first getCount call and reused after that. onDestroy stops and releases it.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LayoutInflater inflater = (LayoutInflater)
                getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_fuel_requisition_home, null, false);
        // Index 0 places the inflated content as the first child of mDrawerLayout.
        mDrawerLayout.addView(contentView, 0);

        tittleText.setText("Fuel Requisition");

        Bundle bundl = getIntent().getExtras();

        loadingDialog = new Dialog(this);
        loadingDialog.setContentView(R.layout.pmloading_dialog);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // getData reads permission on every resume, so these extras must be present for the screen
        // to work.
        if (bundl != null) {
            projects = (Projects) bundl.getSerializable("projects");
            users = (Users) bundl.getSerializable("users");
            permission = (Permission) bundl.getSerializable("permission");
            BASE_URL = bundl.getString("BASE_URL");
        }

        baseLayout = (CoordinatorLayout) findViewById(R.id.FReqHome_baseLayout);
        recyclerView = (RecyclerView) findViewById(R.id.FReqHome_recyclerView);
        backBtn = (ImageView) findViewById(R.id.FReqHome_back_btn);
        errorTxt = (TextView) findViewById(R.id.FReqHome_noActivityText);

        backBtn.setOnClickListener(v -> finish());

        // Two tiles per row.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        recyclerView.setHasFixedSize(true);
    }

    /**
     * Only getName acts. A tapped tile's label is matched case-insensitively against three string
     * resources, and a null or empty label is ignored.
     */
    OnItemClickListener onClickListener = new OnItemClickListener() {
        @Override
        public void getPos(int pos) {

        }

        @Override
        public void getName(String Str, String Item) {
            if (Str != null && !Str.isEmpty()) {

                if (Str.equalsIgnoreCase(getResources().getString(R.string.fuel_req_create))) {

                    // Each branch passes on the same four extras this activity was started with.
                    Intent intent = new Intent(getApplicationContext(), FuelRequisitionCreate2.class);
                    Bundle bundl = new Bundle();
                    bundl.putSerializable("projects", projects);
                    bundl.putSerializable("users", users);
                    bundl.putString("BASE_URL", BASE_URL);
                    bundl.putSerializable("permission", permission);
                    intent.putExtras(bundl);
                    startActivity(intent);
                } else if (Str.equalsIgnoreCase(getResources().getString(R.string.fuel_req_list))) {

                    Intent intent = new Intent(getApplicationContext(), FuelRequisitionView.class);
                    Bundle bundl = new Bundle();
                    bundl.putSerializable("projects", projects);
                    bundl.putSerializable("users", users);
                    bundl.putString("BASE_URL", BASE_URL);
                    bundl.putSerializable("permission", permission);
                    intent.putExtras(bundl);
                    startActivity(intent);
                } else if (Str.equalsIgnoreCase(getResources().getString(R.string.fuel_req_list_approval))) {

                    Intent intent = new Intent(getApplicationContext(), FuelRequisitionApproval.class);
                    Bundle bundl = new Bundle();
                    bundl.putSerializable("projects", projects);
                    bundl.putSerializable("users", users);
                    bundl.putString("BASE_URL", BASE_URL);
                    bundl.putSerializable("permission", permission);
                    intent.putExtras(bundl);
                    startActivity(intent);
                }
            }
        }

        @Override
        public void getChildAndGrpPos(int position, int childPosition) {

        }


    };

    /**
     * Runs getData each time the screen becomes visible again, so the tiles and pending count are
     * rebuilt after a started screen closes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    @Override
    public void onDestroy() {
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    /**
     * Fetches status=1 requisitions for the current project and employee at the user's approval
     * level. On success it appends the approval tile carrying that count.
     */
    private void getCount() {
        loadingDialog.show();
        count = 0;
        String reqFlag = "0";
        // A first-level create or view flag gives "1"; otherwise a second-level flag gives "2";
        // otherwise the value stays "0". A user who has both levels is queried as level 1.
        if (permission.getFuelApproval1C().equalsIgnoreCase("yes")
                || permission.getFuelApproval1V().equalsIgnoreCase("yes"))
            reqFlag = "1";
        else if (permission.getFuelApproval2C().equalsIgnoreCase("yes")
                || permission.getFuelApproval2V().equalsIgnoreCase("yes"))
            reqFlag = "2";

        // fromDate and toDate are sent with empty values.
        String URL = BASE_URL + "FuelRequisitionList?projectId=" + projects.getProjectId() +
                "&empId=" + users.getEmployee_id() + "&fromDate=&toDate=&userId=" + users.getUserId() +
                "&reqFlag=" + reqFlag + "&status=1";
        StringRequest request = new StringRequest(URL, response -> {
            try {
                JSONObject object = new JSONObject(response);
                // optString returns "" for a missing status, so that case takes the else branch
                // instead of throwing.
                if (object.optString("status").equalsIgnoreCase("success")) {
                    JSONArray jsonArray = object.getJSONArray("FuelRequisitionList");
                    // For example, a list of 3 entries sets count to 3, and the new adapter
                    // receives that value along with the approval tile.
                    count = jsonArray.length();
                    // The approval tile is added only here, after the response arrives, so it
                    // appears last and only when the request succeeds.
                    pmCategoryList.add(new NameAndImgModel(getResources().getString(R.string.fuel_req_list_approval), R.drawable.ic_fuel_approval, 1));
                    // This replaces the adapter from getData, which was built while count was
                    // still 0 from the reset above.
                    adapter = new NameAndImgAdapter(getApplicationContext(), pmCategoryList, onClickListener, count);
                    adapter.notifyDataSetChanged();
                    recyclerView.setAdapter(adapter);

                    if (pmCategoryList.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        errorTxt.setVisibility(View.GONE);
                    } else {
                        recyclerView.setVisibility(View.GONE);
                        errorTxt.setVisibility(View.VISIBLE);
                    }
                } else {
                    Snackbar snackbar = Snackbar.make(baseLayout, getResources().getString(R.string.network_else_text), Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    snackbar.show();
                }
                dismissDialog.dismissProgressDialog(loadingDialog);
            } catch (Exception e) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                e.printStackTrace();
                Snackbar snackbar = Snackbar.make(baseLayout, getResources().getString(R.string.network_exception_text), Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                snackbar.show();
            }
        }, error -> {
            dismissDialog.dismissProgressDialog(loadingDialog);
            Log.e("VolleyError", error.toString());
            Snackbar snackbar = Snackbar.make(baseLayout, getResources().getString(R.string.network_error_text), Snackbar.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
            snackbar.show();
        });

        // Allows 180000 ms (three minutes) per attempt, with one retry and a backoff multiplier of
        // 1, so the retry gets the same timeout.
        request.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1));
        if (requestQueue == null)
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(request);
    }

    /**
     * Rebuilds the tile list from scratch. The create and list tiles depend on the fuel create and
     * view flags, and the approval tile is left to the getCount response.
     */
    private void getData() {
        pmCategoryList = new ArrayList<>();

        if (permission.getFuelC().equalsIgnoreCase("yes"))
            pmCategoryList.add(new NameAndImgModel(getResources().getString(R.string.fuel_req_create), R.drawable.ic_create_fuel));
        if (permission.getFuelV().equalsIgnoreCase("yes"))
            pmCategoryList.add(new NameAndImgModel(getResources().getString(R.string.fuel_req_list), R.drawable.ic_fuel_list));
        if (permission.getFuelApproval1V().equalsIgnoreCase("yes")
                || permission.getFuelApproval2V().equalsIgnoreCase("yes")) {

            // getCount runs synchronously up to queuing the request, so the loading dialog is
            // showing and count is already 0 when the adapter below is built.
            getCount();
        }

        // count is 0 whenever getCount was just started. Otherwise it keeps the value from an
        // earlier response.
        adapter = new NameAndImgAdapter(getApplicationContext(), pmCategoryList, onClickListener, count);
        adapter.notifyDataSetChanged();
        recyclerView.setAdapter(adapter);

        // With neither create nor view permission the list is empty here, so the error text shows
        // until a getCount response adds the approval tile.
        if (pmCategoryList.size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            errorTxt.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.GONE);
            errorTxt.setVisibility(View.VISIBLE);
        }

    }
}
