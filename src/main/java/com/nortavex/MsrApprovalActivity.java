/*
 * A screen for approving or rejecting one MSR record. onCreate reads the record and its project,
 * user and permission context from the intent extras and adds the screen's layout to the inherited
 * drawer. initialize binds the views, builds the approve/reject dropdown and then calls getMaster,
 * which loads the record's part, header and sub-header answers into a nested RecyclerView. Picking
 * an option sets the shared status field, and button_click posts it with the typed remarks. On
 * success it opens the notification or dashboard screen with the same context extras and closes
 * itself.
 */
package com.nortavex;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.MSRDashboardActivity;
import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.nortavex.Adapter.MsrGrandParentViewAdapter;
import com.nortavex.Adapter.MsrParentViewAdapter;
import com.nortavex.Adapter.MsrViewGrandParentAdapter;
import com.nortavex.Models.MsrGrandParentModel;
import com.nortavex.Models.MsrParentModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class MsrApprovalActivity extends BaseActivity {

    TextView edit_request_remarks_text;
    CardView card_view_edit_request;
    TextInputEditText msr_remarks_editText;

    Button submit_btn;
    Context context;
    /**
     * Stays empty unless the "BASE_URL" extra is present; every request URL is built by appending
     * an endpoint name to it.
     */
    String BASE_URL = "";
    RecyclerView recyclerView;
    List<MSRChildModel> msrChildModelList;
    List<NameAndIdModel> statusModelList;
    List<MsrGrandParentModel> msrGrandParentModelList;
    List<MsrParentModel> msrParentModelList;
    LinearLayoutManager linearLayoutManager;
    ArrayList<MSRChildModel> msrChildModelArrayList;
    MsrModel msrModel;
    MSRChildModel msrChildModel;
    MsrGrandParentViewAdapter msrGrandParentViewAdapter;
    MsrViewGrandParentAdapter msrViewGrandParentAdapter;

    Projects projects;
    Users users;
    Permission permission;
    ArrayList<Projects> projectList;
    AutoCompleteTextView status_auto;
    TextView tv_title_edit_request;
    /**
     * status stays "" until an option is picked in the dropdown, and button_click sends whatever
     * value it holds at that moment.
     */
    String status = "", from_notifi = "";
    /**
     * Defaults to "0" and is replaced from the extras or from projects in onCreate.
     */
    String projectId ="0";
    String androidUrl="";
    private String TAG = getClass().getSimpleName();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent, then added as child 0 of the drawer layout, so it becomes the
        // drawer's first child.
        View contentView = inflater.inflate(R.layout.activity_msr_approval, null, false);
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("MSR Approval");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            from_notifi = bundle.getString("fromNotification");
            // The two-argument getString keeps the current "" when the key is absent.
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            // initialize dereferences msrModel right away, so the "data" extra has to be a
            // MsrModel.
            msrModel = (MsrModel) bundle.getSerializable("data");
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");

            // fromNotification equal to "yes" (any case) takes the id and URL from the extras. Any
            // other value, or no value, reads projectId from projects, which must then be
            // non-null.
            if (bundle.getString("fromNotification")!= null) {
                if (from_notifi.equalsIgnoreCase("yes")) {
                    projectId = bundle.getString("projectId");
                    androidUrl = bundle.getString("androidUrl");
                }else
                {
                    projectId = projects.projectId;
                }
            }else
            {
                projectId = projects.projectId;
            }
        }

        // Must run before the listener is attached, since submit_btn is bound inside initialize.
        initialize();

        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                button_click();
            }
        });


    }

    private void button_click(){
        // The remarks are read once per click, and that value is sent in the request parameters.
        String remarks = msr_remarks_editText.getText().toString();
        String UPDATE_URL = BASE_URL + "approvedMsr";
        loadingDialog.show();

        // A POST with form parameters from getParams; the server reply is expected to be a JSON
        // object with a string respCode.
        StringRequest request = new StringRequest(Request.Method.POST, UPDATE_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    Log.e(TAG, "resP_code=" + response);
                    System.out.println(UPDATE_URL);
                    loadingDialog.dismiss();
                    JSONObject jsonObject = new JSONObject(response);
                    String respCode = jsonObject.getString("respCode");

                    // Only a respCode of "200" counts as success; any other code shows the "not
                    // updated" snackbar and keeps the screen open.
                    if (respCode.equalsIgnoreCase("200")) {

                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Intent intent = null;

                        Bundle bundle = getIntent().getExtras();
                        Bundle bundle1 = new Bundle();

                        // Return to the notification screen when opened from a notification, otherwise to the dashboard
                        if (bundle != null) {
                            // Any non-null fromNotification value takes this branch, including
                            // values other than "yes". Only this branch forwards projectId and
                            // androidUrl.
                            if (bundle.getString("fromNotification")!= null) {
                                intent = new Intent(MsrApprovalActivity.this , NotificationReceivedActivity.class);
                                bundle1.putString("projectId",projectId);
                                bundle1.putString("androidUrl",androidUrl);
                            }else {
                                intent = new Intent(MsrApprovalActivity.this , MSRDashboardActivity.class);
                                // CLEAR_TOP brings an existing dashboard instance forward and
                                // removes the screens above it, and NEW_TASK lets it start in a
                                // new task if needed.
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);

                            }
                        }


                        dismissDialog.dismissProgressDialog(loadingDialog);
                        // Both destinations get the same context extras, so the next screen can
                        // keep working with the same project, user and base URL.
                        bundle1.putSerializable("projects", projects);
                        bundle1.putSerializable("users", users);
                        bundle1.putSerializable("permission", permission);
                        bundle1.putSerializable("projectlist", projectList);
                        bundle1.putString("BASE_URL", BASE_URL);

                        intent.putExtras(bundle1);
                        startActivity(intent);
                        // Finishing removes this screen, so Back from the next screen does not
                        // return to an already submitted approval.
                        finish();

                        Toast.makeText(MsrApprovalActivity.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();

                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        snackbar = Snackbar.make(baseLayout, "Activity not Updated", Snackbar.LENGTH_SHORT);

                        // Context.getColor(int) exists only from API 23, so on older devices the
                        // snackbar keeps its default background.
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
                // status and approvalStatus carry the same code: "3" for approve, "4" for reject,
                // or "" if nothing was picked.
                params.put("status", status);
                params.put("approvalStatus", status);
                params.put("remarks", remarks);
                params.put("programId", msrModel.getProgram_id());
                params.put("createdBy", users.getEmployee_id());
                // The creator of the MSR record is sent so the server can address a notification
                // to them.
                params.put("notificationCreatedBy", msrModel.getCreated_by_id());


                System.out.println("Update PARAMS:::::::" + params.toString());
                return params;
            }
        };
        // Each call builds and starts its own Volley queue for this one request.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(request);
        requestQueue.getCache().clear();



    }



    /**
     * Fetches the record's answer tree with a GET request and shows it in the top-level
     * RecyclerView. Three nested loops turn the "data" array into grandparent, parent and child
     * models.
     */
    public void getMaster() {
        loadingDialog.show();
        msrGrandParentModelList = new ArrayList<>();
        msrParentModelList = new ArrayList<>();
        msrChildModelList = new ArrayList<>();

        // The tran1Id value is appended to the query string as it is, without URL encoding.
        String MASTER_URL = BASE_URL + "getMsrListArray?tran1Id=" + msrModel.getEhs_msr_tran1_id();

        StringRequest request = new StringRequest(MASTER_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println("MASTER_URL:::::" + MASTER_URL);
                    JSONObject jsonObject = new JSONObject(response);
                    // getJSONArray throws when "data", "headerArray" or "subHeaderArray" is
                    // missing. The whole load then fails into the catch block, and no partial tree
                    // is shown.
                    JSONArray dataArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < dataArray.length(); i++) {
                        JSONObject dataObject = dataArray.getJSONObject(i);

                        MsrGrandParentModel msrGrandParentModel = new MsrGrandParentModel();
                        msrGrandParentModel.setName(dataObject.optString("fld_part_desc"));
                        msrGrandParentModel.setId(dataObject.optString("fld_ehs_msr_part_master_id"));

                        JSONArray headerArray = dataObject.getJSONArray("headerArray");

                        // Each part gets a new header list, and each header gets a new child list,
                        // so the lists of models already built are not appended to by later
                        // iterations.
                        msrParentModelList = new ArrayList<>();
                        for (int k = 0; k < headerArray.length(); k++) {
                            JSONObject headerObject = headerArray.getJSONObject(k);


                            MsrParentModel msrParentModel = new MsrParentModel();
                            msrParentModel.setName(headerObject.optString("fld_header_desc"));
                            msrParentModel.setId(headerObject.optString("fld_ehs_msr_header_master_id"));

                            msrChildModelList = new ArrayList<>();
                            JSONArray subHeaderArray = headerObject.getJSONArray("subHeaderArray");
                            for (int j = 0; j < subHeaderArray.length(); j++) {
                                JSONObject subHeaderObject = subHeaderArray.getJSONObject(j);
                                MSRChildModel msrChildModel = new MSRChildModel();
                                msrChildModel.setRemarks(subHeaderObject.optString("fld_remarks"));
                                msrChildModel.setValue(subHeaderObject.optString("fld_ans_text"));
                                msrChildModel.setYear(subHeaderObject.optString("fld_year_no"));
                                // optString returns "" for a missing field, so absent values
                                // become empty strings rather than errors.
                                msrChildModel.setInput_type_flag(subHeaderObject.optString("fld_ehs_dsr_option_master_id"));
                                msrChildModel.setInput_type_flag_name(subHeaderObject.optString("fld_option"));
                                msrChildModel.setDate(subHeaderObject.optString("fld_ans_date"));
                                msrChildModel.setChild_name(subHeaderObject.optString("fld_sub_header_desc"));
                                msrChildModel.setId(subHeaderObject.optString("fld_ehs_msr_sub_header_master_id"));
                                msrChildModel.setTran2Id(subHeaderObject.optString("tbl_ehs_msr_tran2_id"));

                                String ans_no = subHeaderObject.optString("fld_ans_no");

                                // fld_ans_no maps "0" to "No" and "1" to "Yes". Anything else,
                                // such as "" for a missing field or "2", gives an empty answer.
                                if (ans_no.equalsIgnoreCase("0")) {
                                    msrChildModel.setAnswer("No");
                                } else if (ans_no.equalsIgnoreCase("1")) {
                                    msrChildModel.setAnswer("Yes");
                                } else {
                                    msrChildModel.setAnswer("");
                                }

                                msrChildModelList.add(msrChildModel);

                            }

                            msrParentModel.setModelArrayList(msrChildModelList);
                            msrParentModelList.add(msrParentModel);
                        }
                        msrGrandParentModel.setMsrParentModels(msrParentModelList);
                        msrGrandParentModelList.add(msrGrandParentModel);
                    }

                    // With an empty "data" array no adapter is set, and the list keeps whatever
                    // adapter it had before. The loading dialog is still dismissed below.
                    if (msrGrandParentModelList.size() > 0) {
                        msrGrandParentViewAdapter = new MsrGrandParentViewAdapter(MsrApprovalActivity.this, msrGrandParentModelList);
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
        requestQueue.add(request);
        requestQueue.getCache().clear();


    }

    /**
     * Resets the color of every header visible on screen and hides the sub-heading list of each
     * one except the header at index position. Rows are reached through the outer and then the
     * inner layout managers' visible ranges.
     */
    public void expandAllViews(int position) {
        int firstItem = linearLayoutManager.findFirstVisibleItemPosition();
        int lastItem = linearLayoutManager.findLastVisibleItemPosition();
        for (int k = firstItem; k <= lastItem; k++) {
            // findViewHolderForAdapterPosition returns null for a row not laid out, and -1 from
            // findFirstVisibleItemPosition on an empty list gives null too. Such rows are skipped.
            MsrGrandParentViewAdapter.ViewHolder childHolder = (MsrGrandParentViewAdapter.ViewHolder) recyclerView.findViewHolderForAdapterPosition(k);
            if (childHolder == null) {
                continue;
            }

            int firstItem1 = childHolder.linearLayoutManager.findFirstVisibleItemPosition();
            int lastItem1 = childHolder.linearLayoutManager.findLastVisibleItemPosition();

            // l is a header's index within its own part, and position is compared with it in every
            // part. With position 1 and two visible parts of headers 0 to 2, header 1 in both
            // parts keeps its list.
            for (int l = firstItem1; l <= lastItem1; l++) {
                MsrParentViewAdapter.ViewHolder childHolder2 = (MsrParentViewAdapter.ViewHolder) childHolder.recycler_view.findViewHolderForAdapterPosition(l);
                if (childHolder2 == null) {
                    continue;
                }
                // The casts depend on the row layout: a CardView whose first child is a
                // LinearLayout, which holds a header LinearLayout with the TextView first and then
                // the RecyclerView. Changing that layout makes these casts throw
                // ClassCastException.
                CardView cardView = (CardView) childHolder2.itemView;
                LinearLayout hg1 = (LinearLayout) cardView.getChildAt(0);
                LinearLayout header = (LinearLayout) hg1.getChildAt(0);
                RecyclerView subHeading11 = (RecyclerView) hg1.getChildAt(1);

                TextView heading = (TextView) header.getChildAt(0);


                heading.setTextColor(getResources().getColor(R.color.textColor));
                header.setBackgroundColor(getResources().getColor(R.color.white));
                // Collapse every other visible header section
                if (position != l) {
                    if (subHeading11.getVisibility() == View.VISIBLE) {
                        subHeading11.setVisibility(View.GONE);
                    }
                }

            }
        }


    }




    /**
     * Adds three fixed child rows to msrChildModelArrayList, which is created in initialize, so
     * this has to run after initialize.
     */
    private void setData() {
        MSRChildModel msrChildModel = new MSRChildModel();
        msrChildModel.setChild_name("Total Man Hrs. Worked Employees/Staff");
        msrChildModel.setId("1");
        msrChildModel.setMonth("30");
        msrChildModel.setValue("34");
        msrChildModelArrayList.add(msrChildModel);

        MSRChildModel msrChildModel1 = new MSRChildModel();
        msrChildModel1.setChild_name("Total Man Hrs. Worked Workmen/Worker");
        msrChildModel1.setId("1");
        msrChildModel1.setMonth("30");
        msrChildModel1.setValue("34");
        msrChildModelArrayList.add(msrChildModel1);

        MSRChildModel msrChildModel2 = new MSRChildModel();
        msrChildModel2.setChild_name("Safe Man Hrs. Worked Employees/Staff");
        msrChildModel2.setId("1");
        msrChildModel2.setMonth("30");
        msrChildModel2.setValue("34");
        msrChildModelArrayList.add(msrChildModel2);

    }

    /**
     * Binds the views and sets up the top-level list. Then it builds the status dropdown and
     * starts the network load, so the list and dropdown exist before any response or selection
     * arrives.
     */
    private void initialize() {
        edit_request_remarks_text=findViewById(R.id.edit_request_remarks_text);
        card_view_edit_request=findViewById(R.id.card_view_edit_request);
        tv_title_edit_request=findViewById(R.id.tv_title_edit_request);
        statusModelList=new ArrayList<>();
        status_auto=findViewById(R.id.status_auto);
        context = MsrApprovalActivity.this;
        msr_remarks_editText = findViewById(R.id.msr_remarks_editText);
        submit_btn = findViewById(R.id.submit_btn);
        linearLayoutManager = new LinearLayoutManager(context);
        msrChildModelArrayList = new ArrayList<>();
        recyclerView = findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Turns off nested scrolling for the list, so it does not take part in nested scrolling
        // with its parent.
        recyclerView.setNestedScrollingEnabled(false);
        // An edit_status of "1" shows the edit-request title and card with the record's edit
        // remark. Any other value hides both, and a null value would throw here.
        if(msrModel.getEdit_status().equalsIgnoreCase("1"))
        {
            edit_request_remarks_text.setText(msrModel.getEdit_remark());
            tv_title_edit_request.setVisibility(View.VISIBLE);
            card_view_edit_request.setVisibility(View.VISIBLE);



        }else
        {
            tv_title_edit_request.setVisibility(View.GONE);
            card_view_edit_request.setVisibility(View.GONE);
        }
        setStatus();
        getMaster();



    }
    /**
     * Fills statusModelList with two options, id "1" for approve and id "2" for reject, and
     * attaches them to the dropdown. Each call adds two more entries to the list.
     */
    private void setStatus(){

        NameAndIdModel approvelDTO = new NameAndIdModel();
        approvelDTO.setId("1");
        approvelDTO.setName(getResources().getString(R.string.approve));
        statusModelList.add(approvelDTO);


        NameAndIdModel rejectDTO = new NameAndIdModel();
        rejectDTO.setId("2");
        rejectDTO.setName(getResources().getString(R.string.reject));
        statusModelList.add(rejectDTO);

        // The default ArrayAdapter shows each item's toString() text in the autocomplete_custom
        // row layout.
        ArrayAdapter adapter1=new ArrayAdapter<NameAndIdModel>(getApplicationContext(), R.layout.autocomplete_custom,statusModelList);
        // With threshold 1, suggestions appear after a single typed character.
        status_auto.setThreshold(1);
        status_auto.setAdapter(adapter1);
        status_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NameAndIdModel nameAndIdModel = (NameAndIdModel) parent.getItemAtPosition(position);
                // An id of "1" sets status "3"; any other id sets "4". In both cases the submit
                // button is relabelled to match the choice.
                if(nameAndIdModel.getId().equalsIgnoreCase("1"))
                {
                    status="3";
                    submit_btn.setText(getResources().getString(R.string.approve));
                }else
                {
                    status="4";
                    submit_btn.setText(getResources().getString(R.string.reject));
                }

            }
        });


    }



}
