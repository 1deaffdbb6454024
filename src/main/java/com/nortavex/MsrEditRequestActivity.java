/*
 * Shows one record as a three-level tree of parts, headers and sub-header answers, and lets the
 * user send the record back with a remark. onCreate reads the base URL, the record, the project,
 * user and permission objects and the project list from the extras, then initialize binds the
 * views and calls getMaster. getMaster fetches the tree with a GET and hands the built
 * MsrGrandParentModel list to the RecyclerView. The submit button calls button_click, which POSTs
 * to sendMsrBack and, on respCode 200, forwards the same objects to the next screen and finishes.
 * Both requests show loadingDialog first, and each of their callback paths dismisses it.
 */
package com.nortavex;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.MSRDashboardActivity;
import com.android.volley.AuthFailureError;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.nortavex.Adapter.MsrGrandParentViewAdapter;
import com.nortavex.Adapter.MsrParentViewAdapter;
import com.nortavex.Models.MsrGrandParentModel;
import com.nortavex.Models.MsrParentModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MsrEditRequestActivity extends BaseActivity {
    private String TAG = this.getClass().getSimpleName();
    TextInputEditText msr_remarks_editText;
    Button submit_btn;
    Context context;
    RecyclerView recyclerView;
    List<MSRChildModel> msrChildModelList;
    MSRChildModel msrChildModel;
    List<MsrParentModel> msrParentModelList;
    List<MsrGrandParentModel> msrGrandParentModelList;
    MsrGrandParentViewAdapter msrGrandParentViewAdapter;
    ArrayList<MSRChildModel> msrChildModelArrayList;
    LinearLayoutManager linearLayoutManager;
    MsrModel msrModel;
    Permission permission;
    /**
     * Holds the raw "fromNotification" extra; only the value "yes" (any case) makes onCreate take
     * projectId and androidUrl from the extras.
     */
    String from_notifi = "";
    /**
     * Every endpoint is built by appending a path to this value, so the "BASE_URL" extra must
     * already end where a path can follow.
     */
    String BASE_URL = "";
    Projects projects;
    Users users;
    ArrayList<Projects> projectList;
    /**
     * Stays "0" when the activity starts without extras.
     */
    String projectId = "0";
    String androidUrl = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.activity_msr_edit_request, null, false);
        mDrawerLayout.addView(v, 0);

        tittleText.setText("MSR Edit Request");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            from_notifi = bundle.getString("fromNotification");
            // The two-argument getString returns the current "" when the key is absent, so
            // BASE_URL is never replaced by null here.
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            msrModel = (MsrModel) bundle.getSerializable("data");
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");

            // Three outcomes: the extra present and equal to "yes" gives projectId and androidUrl
            // from the extras. The extra present with any other value, or absent, gives projectId
            // from the projects object.
            if (bundle.getString("fromNotification") != null) {
                if (from_notifi.equalsIgnoreCase("yes")) {
                    projectId = bundle.getString("projectId");
                    androidUrl = bundle.getString("androidUrl");
                } else {
                    projectId = projects.projectId;
                }
            } else {
                projectId = projects.projectId;
            }

        }
        // Must run before the listener is attached, because submit_btn is only assigned inside
        // initialize; it also starts the master fetch.
        initialize();


        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                button_click();
            }
        });
    }


    /**
     * Reads the remark once per click and posts it with the record ids; the remark is captured by
     * the request's getParams, so later edits to the field do not change a request already queued.
     */
    private void button_click() {
        String remarks = msr_remarks_editText.getText().toString();
        String UPDATE_URL = BASE_URL + "sendMsrBack";
        loadingDialog.show();

       StringRequest request = new StringRequest(StringRequest.Method.POST, UPDATE_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Log.e(TAG, "resP_code" + "=" + response);
                    System.out.println(UPDATE_URL);
                    loadingDialog.dismiss();
                    JSONObject jObject = new JSONObject(response);
                    String resp_code = jObject.getString("respCode");
                    // The code is read as a string and compared ignoring case, so "200" succeeds
                    // and any other value, such as "500", shows the "Activity not Updated"
                    // snackbar.
                    if (resp_code.equalsIgnoreCase("200")) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Intent intent = null;
                        Bundle b1 = getIntent().getExtras();
                        Bundle b = new Bundle();
                        // The destination depends on whether the "fromNotification" extra exists,
                        // not on its value. Any value, even "no", returns to
                        // NotificationReceivedActivity with projectId and androidUrl. With no such
                        // extra, the code opens the dashboard with NEW_TASK and CLEAR_TOP.
                        if (b1 != null) {
                            if (b1.getString("fromNotification") != null) {
                                intent = new Intent(MsrEditRequestActivity.this, NotificationReceivedActivity.class);
                                b.putString("projectId", projectId);
                                b.putString("androidUrl", androidUrl);
                            } else {
                                intent = new Intent(MsrEditRequestActivity.this, MSRDashboardActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            }
                        }
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        // Passes the same project, user, permission and list objects forward, so
                        // the next screen gets the context this one received.
                        b.putSerializable("projects", projects);
                        b.putSerializable("users", users);
                        b.putSerializable("permission", permission);
                        b.putSerializable("projectlist", projectList);
                        b.putString("BASE_URL", BASE_URL);
                        intent.putExtras(b);
                        startActivity(intent);
                        // Removes this screen so Back does not return to a request that has
                        // already been sent.
                        finish();
                        Toast.makeText(MsrEditRequestActivity.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        snackbar = Snackbar.make(baseLayout, "Activity not Updated", Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        snackbar.show();
                    }
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Log.e("VolleyError", error.toString());
                snackbar = Snackbar.make(baseLayout, "Server Error!", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("tran1Id", msrModel.getEhs_msr_tran1_id());
                params.put("status", "1");
                params.put("editStatus", "1");
                params.put("remarks", remarks);
                params.put("programId", msrModel.getProgram_id());
                params.put("createdBy", users.getEmployee_id());
                params.put("notificationCreatedBy", msrModel.getCreated_by_id());
                System.out.println("Update PARAMS:::::::" + params.toString());
                return params;
            }
        };

        // Each call creates its own queue; the queue's cache is cleared right after the request is
        // added.
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(request);
        queue.getCache().clear();
    }


    /**
     * Clears the three model lists, then GETs getMsrListArray for the record's tran1Id. The data
     * array becomes parts, each part's headerArray becomes headers, and each header's
     * subHeaderArray becomes answer rows. The result is shown through MsrGrandParentViewAdapter.
     */
    public void getMaster() {
        loadingDialog.show();
        // Fresh lists on each call, so a second call does not append to the tree from the first.
        msrGrandParentModelList = new ArrayList<>();
        msrParentModelList = new ArrayList<>();
        msrChildModelList = new ArrayList<>();
        final String MASTER_URL = BASE_URL + "getMsrListArray?tran1Id=" + msrModel.getEhs_msr_tran1_id();
        StringRequest stringRequest = new StringRequest(MASTER_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println("MASTER_URL:::::" + MASTER_URL);
                    JSONObject respObj = new JSONObject(response);
                    // getJSONArray throws if "data", "headerArray" or "subHeaderArray" is missing,
                    // which ends the parse in the catch block with the fetch-error snackbar. The
                    // optString fields instead fall back to "" when absent.
                    JSONArray jsonArray = respObj.getJSONArray("data");
                    for (int pos = 0; pos < jsonArray.length(); pos++) {
                        JSONObject object_data = jsonArray.getJSONObject(pos);
                        MsrGrandParentModel rModel_data = new MsrGrandParentModel();
                        rModel_data.setName(object_data.optString("fld_part_desc"));
                        rModel_data.setId(object_data.optString("fld_ehs_msr_part_master_id"));
                        JSONArray subtypeObj_Array = object_data.getJSONArray("headerArray");
                        msrParentModelList = new ArrayList<>();
                        for (int i = 0; i < subtypeObj_Array.length(); i++) {
                            JSONObject subObj_one = subtypeObj_Array.getJSONObject(i);
                            MsrParentModel mDModel = new MsrParentModel();
                            mDModel.setName(subObj_one.optString("fld_header_desc"));
                            mDModel.setId(subObj_one.optString("fld_ehs_msr_header_master_id"));
                            msrChildModelList = new ArrayList<>();
                            JSONArray subMr = subObj_one.getJSONArray("subHeaderArray");
                            for (int j = 0; j < subMr.length(); j++) {
                                JSONObject subObj_ = subMr.getJSONObject(j);
                                MSRChildModel msrChildModel = new MSRChildModel();
                                msrChildModel.setRemarks(subObj_.optString("fld_remarks"));
                                msrChildModel.setValue(subObj_.optString("fld_ans_text"));
                                msrChildModel.setInput_type_flag(subObj_.optString("fld_ehs_dsr_option_master_id"));
                                msrChildModel.setInput_type_flag_name(subObj_.optString("fld_option"));
                                msrChildModel.setDate(subObj_.optString("fld_ans_date"));
                                msrChildModel.setYear(subObj_.optString("fld_year_no"));
                                msrChildModel.setChild_name(subObj_.optString("fld_sub_header_desc"));
                                msrChildModel.setId(subObj_.optString("fld_ehs_msr_sub_header_master_id"));
                                msrChildModel.setTran2Id(subObj_.optString("tbl_ehs_msr_tran2_id"));
                                // Maps the stored number to a label: "0" gives "No", "1" gives
                                // "Yes", and anything else, including a missing field (""), gives
                                // an empty answer.
                                String ansNo = subObj_.optString("fld_ans_no");
                                if (ansNo.equalsIgnoreCase("0")) {
                                    msrChildModel.setAnswer("No");
                                } else if (ansNo.equalsIgnoreCase("1")) {
                                    msrChildModel.setAnswer("Yes");
                                } else {
                                    msrChildModel.setAnswer("");
                                }
                                msrChildModelList.add(msrChildModel);
                            }
                            mDModel.setModelArrayList(msrChildModelList);
                            msrParentModelList.add(mDModel);
                        }
                        rModel_data.setMsrParentModels(msrParentModelList);
                        msrGrandParentModelList.add(rModel_data);

                    }
                    // With an empty data array no adapter is set, so the list keeps whatever it
                    // showed before, blank on the first load.
                    if (msrGrandParentModelList.size() > 0) {
                        msrGrandParentViewAdapter = new MsrGrandParentViewAdapter(MsrEditRequestActivity.this, msrGrandParentModelList);
                        recyclerView.setAdapter(msrGrandParentViewAdapter);
                    }
                    dismissDialog.dismissProgressDialog(loadingDialog);
                } catch (Exception e) {
                    e.printStackTrace();
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error occurred in fetching data!", Snackbar.LENGTH_LONG);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.e("VolleyError", error.toString());
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "Could not connect to the Server!", Snackbar.LENGTH_LONG);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }
                snackbar.show();
            }
        });
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Resets every visible header row to the plain text colour on a white background. It hides the
     * answer list of each one whose index inside its part differs from position. The index is
     * compared within each part, so for position 2 the third header of every visible part keeps
     * its state. Rows off screen have no view holder and are left untouched.
     */
    public void expandAllViews(int position) {
        int first = linearLayoutManager.findFirstVisibleItemPosition();
        int last = linearLayoutManager.findLastVisibleItemPosition();
        for (int i = first; i <= last; i++) {
            // The cast relies on rows coming from MsrGrandParentViewAdapter, whose holder exposes
            // its own layout manager and nested recycler_view.
            MsrGrandParentViewAdapter.ViewHolder cpvh = (MsrGrandParentViewAdapter.ViewHolder) recyclerView.findViewHolderForAdapterPosition(i);
            if (cpvh == null) {
                continue;
            }
            int first1 = cpvh.linearLayoutManager.findFirstVisibleItemPosition();
            int last1 = cpvh.linearLayoutManager.findLastVisibleItemPosition();

            for (int j = first1; j <= last1; j++) {
                MsrParentViewAdapter.ViewHolder mViewHolder = (MsrParentViewAdapter.ViewHolder) cpvh.recycler_view.findViewHolderForAdapterPosition(j);
                if (mViewHolder == null) {
                    continue;
                }
                // Depends on the header row layout: a CardView whose first child is a LinearLayout
                // holding the heading LinearLayout, with its TextView first, and then the answer
                // RecyclerView.
                CardView cardView = (CardView) mViewHolder.itemView;
                LinearLayout parent = (LinearLayout) cardView.getChildAt(0);
                LinearLayout heading_ll = (LinearLayout) parent.getChildAt(0);
                RecyclerView recyclerView = (RecyclerView) parent.getChildAt(1);
                TextView textView = (TextView) heading_ll.getChildAt(0);
                textView.setTextColor(getResources().getColor(R.color.textColor));
                heading_ll.setBackgroundColor(getResources().getColor(R.color.white));
                if (position != j) {
                    if (recyclerView.getVisibility() == View.VISIBLE) {
                        recyclerView.setVisibility(View.GONE);
                    }
                }
            }
        }

    }

    /**
     * Appends three fixed answer rows, each with id "1", month "30" and value "34", to
     * msrChildModelArrayList, which must already exist, so this only works after initialize.
     */
    private void setData() {
        MSRChildModel msrChildModel = new MSRChildModel();
        msrChildModel.setChild_name("Total Man Hrs. Worked Employees/Staff");
        msrChildModel.setId("1");
        msrChildModel.setMonth("30");
        msrChildModel.setValue("34");
        msrChildModelArrayList.add(msrChildModel);

        MSRChildModel msrChildModel_ = new MSRChildModel();
        msrChildModel_.setChild_name("Total Man Hrs. Worked Workmen/Worker");
        msrChildModel_.setId("1");
        msrChildModel_.setMonth("30");
        msrChildModel_.setValue("34");
        msrChildModelArrayList.add(msrChildModel_);

        MSRChildModel msrChildModel__ = new MSRChildModel();
        msrChildModel__.setChild_name("Safe Man Hrs. Worked Employees/Staff");
        msrChildModel__.setId("1");
        msrChildModel__.setMonth("30");
        msrChildModel__.setValue("34");
        msrChildModelArrayList.add(msrChildModel__);
    }

    /**
     * Binds views and sets up the list before calling getMaster, which needs recyclerView to be
     * ready and msrModel to be set from the extras.
     */
    private void initialize() {
        context = this;
        msr_remarks_editText = findViewById(R.id.msr_remarks_editText);
        submit_btn = findViewById(R.id.submit_btn);

        linearLayoutManager = new LinearLayoutManager(context);
        msrChildModelArrayList = new ArrayList<>();
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The list sits in a scrolling parent, so nested scrolling is turned off and the outer
        // view does the scrolling.
        recyclerView.setNestedScrollingEnabled(false);
        getMaster();
    }

}
