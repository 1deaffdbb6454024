/*
 * Shows the work-permit types of one project as a list and opens the permit form for the chosen
 * type. onCreate places the layout in the inherited drawer and reads the base URL, project, user,
 * project list, permission and status from the intent extras. It then shows a loading dialog and
 * calls getdata. getdata fetches the types with Volley, fills ehsCategoryArrayList and binds it to
 * the RecyclerView, and offers a retry on failure. The row click listener indexes that same list
 * by adapter position and forwards it, with the received extras, to HotWorkPermitActivity.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.HotWorkPermitActivity;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class WorkPermitCreateActivity extends BaseActivity {


    CoordinatorLayout baseLayout;
    /**
     * Permit types parsed from the server; the row click listener reads entries by adapter
     * position, so this must be the list the adapter was built with.
     */
    ArrayList<NameAndImgModel> ehsCategoryArrayList;
    EHSCategoryAdapter adapter;
    RecyclerView open_close_recyclerView;
    CardView dateFromToCardview;
    Dialog loadingDialog;
    /**
     * Closes loadingDialog on every outcome of getdata: success, a non-success status, a parse
     * error and a network error.
     */
    DismissDialog dismissDialog = new DismissDialog();
    /**
     * Stays empty unless the intent carries Constants.create_or_edit_status, and is passed on to
     * the next screen unchanged.
     */
    String create_or_edit_status = "";
    ImageView backbtn;
    Users users;
    Projects projects;
    String status;
    String BASE_URL;
    Permission permission;
    private String TAG = this.getClass().getSimpleName();
    ArrayList<Projects> projectList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_work_permit_dashboard, null, false);
        // Index 0 makes the inflated content the first child of the drawer layout supplied by
        // BaseActivity.
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("Work Permit");

        Bundle extras = getIntent().getExtras();
        baseLayout = findViewById(R.id.baseLayout);
        loadingDialog = new Dialog(this);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.setCancelable(true);
        loadingDialog.setCancelable(true);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        backbtn = findViewById(R.id.back_btn);
        backbtn.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                onBackPressed();
            }
        });
        if (extras != null) {
            // The fallback is the field's current value, still null here, so a missing key leaves
            // BASE_URL null.
            BASE_URL = extras.getString("BASE_URL", BASE_URL);
            projects = (Projects) extras.getSerializable("projects");
            users = (Users) extras.getSerializable("users");
            projectList = (ArrayList<Projects>) extras.getSerializable("projectlist");
            permission = (Permission) extras.getSerializable("permission");
            status = extras.getString("status");


        }
        open_close_recyclerView = findViewById(R.id.open_close_recyclerView);
        dateFromToCardview = findViewById(R.id.card_date_range);
        open_close_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        open_close_recyclerView.setHasFixedSize(true);
        if (getIntent().getStringExtra(Constants.create_or_edit_status) != null) {
            create_or_edit_status = getIntent().getStringExtra(Constants.create_or_edit_status);
        }
        // Shown before the request starts; each callback path in getdata dismisses it.
        loadingDialog.show();
        getdata();
    }


    private void getdata() {


        // A fresh list on each call, so a retry starts from an empty list instead of appending
        // duplicates.
        ehsCategoryArrayList = new ArrayList<>();

        // Needs projects from the extras; for projectId 7 this yields BASE_URL followed by
        // "WorkPermit?projectId=7".
        final String URL = BASE_URL + "WorkPermit" + "?projectId=" + projects.getProjectId();
        Log.e(TAG, "url=" + URL);
        final StringRequest jsonObjectRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    System.out.println(URL);
                    //getting the whole json object from the response
                    JSONObject re = new JSONObject(response);
                    // Only a status of "success", in any letter case, is read as data; a missing
                    // status key throws and lands in the catch block.
                    if (re.getString("status").equalsIgnoreCase("success")) {
                        JSONArray jsonArray = re.getJSONArray("tbl_permit_type_master");
                        System.out.println(jsonArray.length());
                        // An empty array leaves the list empty, so no adapter is set and the
                        // dialog closes with no message.
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(i);

                                String permit_name = "";
                                // name_heading is optional and defaults to "", but a missing
                                // id_Heading throws and sends control to the catch block.
                                if (jsonObject.has("name_heading")) {
                                    permit_name = jsonObject.getString("name_heading");
                                }
                                String permit_type_id =jsonObject.getString("id_Heading");
                                Log.e(TAG, "permit_name=" + permit_name);
                                // Every row gets the same icon; only the name and id differ.
                                NameAndImgModel model = new NameAndImgModel(
                                        permit_name, R.drawable.ic_observation_status,permit_type_id
                                );
                                ehsCategoryArrayList.add(model);
                            }
                        }

                        // The adapter receives onClickListener, which handles taps on each row.
                        if (ehsCategoryArrayList.size() > 0) {
                            // specify an adapter
                            adapter = new EHSCategoryAdapter(WorkPermitCreateActivity.this, ehsCategoryArrayList, onClickListener);
                            open_close_recyclerView.setLayoutManager(new LinearLayoutManager(WorkPermitCreateActivity.this, LinearLayoutManager.VERTICAL, false));
                            open_close_recyclerView.setAdapter(adapter);
                            open_close_recyclerView.setHasFixedSize(true);
                        }
                        dismissDialog.dismissProgressDialog(loadingDialog);
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                getdata();
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackbar.show();
                    }
                } catch (Exception e) {
                    // Reached on malformed JSON or a missing key; the dialog is still dismissed so
                    // the screen does not stay blocked.
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getdata();
                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                    snackbar.show();
                    e.printStackTrace();
                }

            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Called for network failures, HTTP error codes and timeouts; like the other
                // failure paths, it offers a retry through getdata.
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        getdata();
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });


        // Sets a 180000 ms timeout with one retry; a backoff multiplier of 1.0 keeps the retry at
        // the same 180 s.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));

        // A new queue is created on each call; clearing the cache after add keeps later calls from
        // reusing a stored response.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(jsonObjectRequest);
        requestQueue.getCache().clear();

    }

    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Relies on the adapter storing each row's ViewHolder as its view tag; otherwise this
            // cast or the position lookup fails.
            RecyclerView.ViewHolder vh = (RecyclerView.ViewHolder) view.getTag();
            int position = vh.getAdapterPosition();

            Intent intent = new Intent(WorkPermitCreateActivity.this, HotWorkPermitActivity.class);
            Bundle b = new Bundle();
            b.putSerializable("projects", projects);
            b.putSerializable("users", users);
            b.putSerializable(Constants.create_or_edit_status, create_or_edit_status);
            // The name and id of the tapped type become permit_type and permit_type_id for the
            // permit form.
            b.putSerializable("permit_type", ehsCategoryArrayList.get(position).getName());
            b.putSerializable("permit_type_id", ehsCategoryArrayList.get(position).getId());
            b.putSerializable("permission", permission);
            b.putSerializable("projectlist", projectList);
            // BASE_URL goes as a plain string, while the rest travel as Serializable values, so
            // the next screen gets the same project, user and permission context.
            b.putString("BASE_URL", BASE_URL);
            intent.putExtras(b);
            startActivity(intent);
        }
    };
}
