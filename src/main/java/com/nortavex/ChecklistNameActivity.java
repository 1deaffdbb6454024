/*
 * Fetches the list of checklist headers from the server and shows them as a tappable list.
 * onCreate reads the base URL and context objects from the launching intent, then initialize sets
 * up the views and calls getcheckList. That method issues a Volley GET whose response fills
 * listrfi and attaches an InspectionCategoryAdapter. A tap comes back through getPos, which opens
 * RFICreation with the same context plus the chosen checklist id. onDestroy cancels and stops the
 * request queue.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChecklistNameActivity extends AppCompatActivity implements OnItemClickListener {

    /**
     * BASE_URL stays "" when no extra supplies it, which leaves the request URL as just
     * "RfiChecklistName".
     */
    String BASE_URL="",status ="";
    RecyclerView checklist_recyclerView;
    /**
     * Created in initialize, appended to by the response handler and indexed by getPos. Adapter
     * positions match its indexes because the adapter is built on this same list.
     */
    private ArrayList<CheckListModel> listrfi;
    /**
     * Tags every request so that onDestroy can cancel the pending ones by this value.
     */
    private String TAG = getClass().getSimpleName();
    InspectionCategoryAdapter inspectionCategoryAdapter;
    Dialog loadingDialog;
    CoordinatorLayout baseLayout;
    private RequestQueue requestQueue;

    Projects projects;
    Users users;
    Permission permission;
    ArrayList<Projects> projectList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inspection_category);

        Bundle bundle1=getIntent().getExtras();
        // Without extras, the context fields stay null and BASE_URL stays "".
        if (bundle1 != null) {
            // The default argument keeps "" when the key is missing, instead of null.
            BASE_URL= bundle1.getString("BASE_URL",BASE_URL);
            projects = (Projects) bundle1.getSerializable("projects");
            users = (Users) bundle1.getSerializable("users");
            projectList = (ArrayList<Projects>) bundle1.getSerializable("projectlist");
            permission = (Permission) bundle1.getSerializable("permission");
            status = bundle1.getString("status");
        }

        // Runs after the extras are read, because getcheckList builds its URL from BASE_URL.
        initialize();
    }

    private void initialize() {
        listrfi=new ArrayList<>();
        checklist_recyclerView = findViewById(R.id.checklist_recyclerView);
        checklist_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        checklist_recyclerView.setHasFixedSize(true);
        loadingDialog=new Dialog(this);
        baseLayout=findViewById(R.id.baseLayout);
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Issued last, after baseLayout is looked up, because every Snackbar in the callbacks is
        // anchored on that view.
        getcheckList();
    }

    /**
     * Required by OnItemClickListener; this screen takes no action on it.
     */
    @Override
    public void getName(String name, String status) {

    }

    /**
     * Forwards projects, users, permission, projectlist and BASE_URL, and adds the id of the
     * tapped entry; the status extra is not passed on.
     */
    @Override
    public void getPos(int position) {
        Intent intent = new Intent(this, RFICreation.class);
        Bundle bundle1 = new Bundle();
        bundle1.putSerializable("projects", projects);
        bundle1.putSerializable("users", users);
        bundle1.putSerializable("permission", permission);
        bundle1.putSerializable("projectlist", projectList);
        bundle1.putString("BASE_URL",BASE_URL);
        bundle1.putString("checklist_id",listrfi.get(position).getId() );
        intent.putExtras(bundle1);
        startActivity(intent);
    }

    @Override
    public void getChildAndGrpPos(int position, int child_pos) {

    }

    /**
     * Asynchronous; the callbacks run on the main thread while the Activity lives, and each call
     * sends the request again.
     */
    public void getcheckList() {
        // The base is joined as-is, so it must already end with any separator the server expects:
        // a base of "X/" gives "X/RfiChecklistName".
        final String URL =BASE_URL+ "RfiChecklistName";

        // Request a string response from the provided URL.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println("Vendor URL :::::::::::::" + URL);
                            // A body that is not a JSON object, or has no "status" key, throws;
                            // the catch below then shows "Error Encountered!".
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            // The status check ignores case, so "SUCCESS" also passes.
                            if (status.equalsIgnoreCase("success")) {

                                // The response must hold a "list" array; each element supplies a
                                // description and a header id.
                                JSONArray jsonArray = jsonObject.getJSONArray("list");

                                for (int i=0;i<jsonArray.length();i++) {

                                    JSONObject responseObj = jsonArray.getJSONObject(i);
                                    String checklist_name = "";
                                    // isNull is true both for a missing key and for a JSON null,
                                    // so either case leaves an empty string.
                                    if (!responseObj.isNull("fld_desc")){
                                        checklist_name = responseObj.getString("fld_desc");
                                    }
                                    String checklist_id="";
                                    if (!responseObj.isNull("fld_rfi_checklist_header_id")){
                                        checklist_id=responseObj.getString("fld_rfi_checklist_header_id");
                                    }

                                    // Every entry gets position 0.
                                    listrfi.add(new CheckListModel(checklist_id,checklist_name, 0));
                                }

                                // The adapter is attached only after the whole array parses; a
                                // failure partway through leaves the earlier rows in listrfi with
                                // no new adapter set.
                                inspectionCategoryAdapter = new InspectionCategoryAdapter(ChecklistNameActivity.this, listrfi,ChecklistNameActivity.this);
                                checklist_recyclerView.setAdapter(inspectionCategoryAdapter);

                            } else {
                                // Reached when the server answers with any status other than
                                // success.
                                Snackbar snackbar = Snackbar
                                        .make(baseLayout, "Could not load data from the server!", Snackbar.LENGTH_SHORT);
                                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                snackbar.show();

                            }
                        } catch (Exception e) {
                            // Catches parsing errors in the body and any other exception thrown
                            // while handling the response.
                            Snackbar snackbar = Snackbar
                                    .make(baseLayout, "Error Encountered!", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                            snackbar.show();
                            e.printStackTrace();

                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                // Network and HTTP failures arrive here instead of in the response handler.
                Log.e("VolleyError", volleyError.toString());
                Snackbar snackbar = Snackbar
                        .make(baseLayout, "Problem Accessing the Server!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snackbar.show();
            }
        });

        // Shares one request queue per Activity; it is stopped in onDestroy.
        if (requestQueue == null) {
            // Created lazily on the first call and reused by later calls.
            requestQueue = Volley.newRequestQueue(this);
        }
        stringRequest.setTag(TAG);
        requestQueue.add(stringRequest);
    }

    @Override
    protected void onDestroy() {
        // Cancelling by tag before super.onDestroy keeps Volley from delivering responses that
        // would touch views of a destroyed Activity.
        if (requestQueue != null) {
            requestQueue.cancelAll(TAG);
            requestQueue.stop();
        }
        super.onDestroy();
    }
}
