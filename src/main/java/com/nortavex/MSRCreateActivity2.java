/*
 * Runs one MSR form screen: it loads a tree of parts, headers and sub-header questions into nested
 * RecyclerView adapters and saves the answers as a draft or as a validated submission. onCreate
 * copies the launch extras into fields, then initialize chooses getMaster (online create),
 * showofflineData (offline create, from tables getMaster cached) or getDataFilled (draft or edit).
 * The two server loaders chain into getbuData, which closes the loading dialog. Both save buttons
 * walk the adapter's tree into a JSON tran2 list and POST it with the shared tran1Id, status,
 * month and year, or store the same data locally when isConnected is false.
 */
package com.nortavex;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.MSRDashboardActivity;
import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.droidnet.DroidListener;
import com.droidnet.DroidNet;
import com.google.android.material.snackbar.Snackbar;
import com.nortavex.Adapter.MsrParentAdapter;
import com.nortavex.Models.DsrBuAndPmModel;
import com.nortavex.Models.MsrCreateModel;
import com.nortavex.Models.MsrGrandParentModel;
import com.nortavex.Models.MsrParentModel;
import com.nortavex.Models.MsrPartBCreateModel;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hosts the form inside the inherited drawer layout and registers itself with DroidNet as a
 * connectivity listener. The save paths and the create-mode load choice read only the isConnected
 * field, which this class sets from ConnectivityManager in onCreate and onResume.
 */
public class MSRCreateActivity2 extends BaseActivity implements DroidListener {
    RecyclerView recyclerView;
    TextView tv_year, tv_month, tv_pm_name, tv_project_name;
    Button submit_btn;
    Dialog dateDialog;
    /**
     * Working lists that the loaders rebuild. getDataFilled, getMaster and showofflineData
     * reassign msrChildModelList and msrParentModelList once per header and once per part, so
     * after a load they hold only the last group. The full tree lives in msrGrandParentModelList
     * and in the adapter.
     */
    List<MSRChildModel> msrChildModelList;
    /**
     * Filled only by getMaster: flat lists of every child and every parent across all parts, which
     * it writes to the child and parent cache tables for showofflineData to read back.
     */
    List<MSRChildModel> msrOfflineChildModelList;
    List<MsrParentModel> msrParentModelList, msrOfflineParentModelList;
    List<MsrGrandParentModel> msrGrandParentModelList;
    /**
     * The saved record passed in as the "data" extra. It is set only for edit or draft, and
     * initialize reads its program name and tran1 id in those two modes.
     */
    MsrModel msrModel = null;
    String month1 = "", from_notifi = "";
    LinearLayoutManager linearLayoutManager;
    private int monthSelected = 5, yearSelected = 1989;
    String BASE_URL = "";
    String projectId = "", androidUrl = "";
    /**
     * tran1Id identifies the saved header record: "0" for a new form, the record's id for draft or
     * edit, and the server's lastId after a successful online draft save. status is posted with
     * it, and each button overwrites it before sending.
     */
    String tran1Id = "0", status = "0", create_or_edit = "";
    private String TAG = getClass().getSimpleName();
    /**
     * Set only once a loader has built a tree. Both button handlers return at once while it is
     * null, so nothing can be saved before the form appears.
     */
    MsrGrandParentAdapter4 msrGrandParentAdapter4;
    String month = "";
    /**
     * Stays "0", and month stays empty, when neither the saved record nor the extras supply a
     * value. Both are shown in the header and posted unchanged with every save.
     */
    String year = "0";
    /**
     * Chooses between posting to the server and writing to the local database in both save
     * handlers. In create mode it also chooses between getMaster and showofflineData. It is false
     * whenever there is no active network.
     */
    boolean isConnected = false;
    Projects projects;
    Users users;
    Permission permission;
    ArrayList<Projects> projectList;
    /**
     * getbuData fills this with one manager row, and showofflineData fills it with whatever rows
     * the dsr cache table returns.
     */
    List<DsrBuAndPmModel> dsrBuAndPmModelList;
    private DroidNet mDroidNet;

    /**
     * Reads the launch extras into fields before calling initialize, because initialize branches
     * on create_or_edit and reads projects or msrModel. The two click listeners are attached
     * afterwards and read the shared fields at click time.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the form layout without a parent and inserts it as child 0 of the inherited
        // drawer layout, then sets the inherited title text.
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.activity_msr_create, null, false);
        mDrawerLayout.addView(v, 0);
        tittleText.setText("Create MSR");
        // Registers for DroidNet connectivity callbacks. The initial state is read directly below,
        // so isConnected is valid before initialize chooses a load path.
        mDroidNet = DroidNet.getInstance();
        mDroidNet.addInternetConnectivityListener(this);
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(this.CONNECTIVITY_SERVICE);
        NetworkInfo net=cm.getActiveNetworkInfo();
        // With no active network, getActiveNetworkInfo returns null and isConnected keeps its
        // false default.
        if(net!=null) {
            isConnected = net.isConnected();
            Log.e(TAG, "isConnected456=" + isConnected);
        }

        dateDialog = new Dialog(this);
        final Window window = dateDialog.getWindow();
        // A window feature has to be requested before setContentView, so the title bar is removed
        // first. The three-layer list layout is set next, and the window is stretched to fill the
        // screen.
        dateDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dateDialog.setContentView(R.layout.dialog_three_layer_recylerview_layout);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            // if activity opened from notification, get "fromNotification", "androidUrl", "projectId"
            from_notifi = bundle.getString("fromNotification");

            // Keeps the current empty value when the extra is absent. Every endpoint URL built
            // later starts with this base.
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            create_or_edit = bundle.getString(Constants.create_or_edit_status);
            // The draft icon is hidden only when editing. Create and draft modes keep it visible.
            if (create_or_edit.equalsIgnoreCase(getResources().getString(R.string.edit))) {
                iv_draft.setVisibility(View.GONE);
            } else {
                iv_draft.setVisibility(View.VISIBLE);
            }
            // Edit and draft both restore month and year from the saved record. Create takes them
            // from the "month" and "year" extras when present.
            if (create_or_edit.equalsIgnoreCase(getResources().getString(R.string.edit)) || create_or_edit.equalsIgnoreCase("draft")) {
                msrModel = (MsrModel) bundle.getSerializable("data");
                month = msrModel.getMonth();
                year = msrModel.getYear();
                try {
                    // Turns the stored month into the text shown in tv_month, using the patterns
                    // "M" and "MMMM". On a ParseException month1 stays empty and only the stack
                    // trace is printed.
                    month1 = Constants.convertDateFormat(month, "M", "MMMM");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            } else {
                // Each extra is read only when present, so a missing value keeps the field
                // default: an empty month and year "0".
                if (bundle.getString("month") != null) {
                    month = bundle.getString("month");
                    try {
                        month1 = Constants.convertDateFormat(month, "M", "MMMM");
                        Log.e(TAG, "month1=" + month1);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }
                if (bundle.getString("year") != null) {
                    year = bundle.getString("year");
                }

            }

            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            // projectId comes from the notification extras only when fromNotification equals
            // "yes", ignoring case. Any other value, or no such extra, uses the passed projects
            // object, which then has to be present.
            if (bundle.getString("fromNotification") != null) {
                if (from_notifi.equalsIgnoreCase("yes")) {
                    projectId = bundle.getString("projectId"); // get projectId from notification
                    androidUrl = bundle.getString("androidUrl"); // get androidUrl from notification
                } else {
                    projectId = projects.projectId;
                }
            } else {
                projectId = projects.projectId;
            }
        }


        initialize();
        // Draft save: walks the whole tree without validation, so incomplete answers are kept as
        // they are.
        iv_draft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<MsrCreateModel> msrCreateModelList = new ArrayList<>();
                List<MsrPartBCreateModel> msrPartBCreateModelList = new ArrayList<>();
                // Status "22" marks this save as a draft. Submit sets status back to the value
                // initialize chose: "0" for create or draft, "2" for edit.
                status = "22";
                // Built once per click and captured by getParams below. Volley calls getParams
                // when it sends the request, so the body holds the answers as they were at click
                // time, while tran1Id and status are read from the fields at send time.
                JSONArray jsonArray = new JSONArray();
                if (msrGrandParentAdapter4 == null) {
                    return;
                }
                List<MsrGrandParentModel> grandParentModelList = msrGrandParentAdapter4.getArrayListData();
                if (grandParentModelList != null) {
                    // Each sub-header becomes one JSON entry for the server and one
                    // MsrPartBCreateModel row for the offline tables. Each carries its header id
                    // and name and its part id and name.
                    for (MsrGrandParentModel grandParentModel : grandParentModelList) {
                        String grand_parent_id = grandParentModel.getId();
                        String grand_parent_name = grandParentModel.getName();
                        for (MsrParentModel msrParentModel : grandParentModel.getMsrParentModels()) {

                            String HeaderId = msrParentModel.getId();
                            String HeaderName = msrParentModel.getName();
                            for (MSRChildModel child : msrParentModel.getModelArrayList()) {
                                String subHeaderId = child.getId();
                                String subHeaderName = child.getChild_name();
                                Log.e(TAG, "name=" + child.getChild_name() + ",value=" + child.getYear());
                                try {
                                    JSONObject jsonObject = new JSONObject();
                                    // tran2Id is the saved answer-row id that getDataFilled reads
                                    // from tbl_ehs_msr_tran2_id. Children built by getMaster are
                                    // not given one.
                                    jsonObject.put("tran2Id", child.getTran2Id());
                                    jsonObject.put("headerId", HeaderId);
                                    jsonObject.put("subHeaderId", subHeaderId);
                                    jsonObject.put("remarks", child.getRemarks());
                                    jsonObject.put("yearNo", child.getYear());
                                    jsonObject.put("optionId", child.getInput_type_flag());
                                    MsrPartBCreateModel msrPartBCreateModel = new MsrPartBCreateModel();
                                    msrPartBCreateModel.setTran2Id(child.getTran2Id());
                                    msrPartBCreateModel.setHeaderId(HeaderId);
                                    msrPartBCreateModel.setPart_id(grand_parent_id);
                                    msrPartBCreateModel.setPart_name(grand_parent_name);
                                    msrPartBCreateModel.setHeaderName(HeaderName);
                                    msrPartBCreateModel.setSubHeaderName(subHeaderName);
                                    msrPartBCreateModel.setSubHeaderId(subHeaderId);
                                    msrPartBCreateModel.setRemarks(child.getRemarks());
                                    msrPartBCreateModel.setYearNo(child.getYear());
                                    msrPartBCreateModel.setOptionId(child.getInput_type_flag());
                                    // The answer text depends on the option id: "8" and "4" send
                                    // the month field, "9" sends the year field, and any other id
                                    // sends the value field. For example, a child with option "6"
                                    // and value "15" sends answerText "15".
                                    if (child.getInput_type_flag().equalsIgnoreCase("8") || child.getInput_type_flag().equalsIgnoreCase("4")) {
                                        jsonObject.put("answerText", child.getMonth());
                                        msrPartBCreateModel.setMonth(child.getMonth());
                                    } else if (child.getInput_type_flag().equalsIgnoreCase("9")) {
                                        jsonObject.put("answerText", child.getYear());
                                        msrPartBCreateModel.setYearNo(child.getYear());
                                    } else {
                                        jsonObject.put("answerText", child.getValue());
                                        msrPartBCreateModel.setValue(child.getValue());
                                    }
                                    // answerId is the raw answer string, such as the "0" or "1"
                                    // that getDataFilled reads from fld_ans_no.
                                    jsonObject.put("answerId", child.getAnswer());
                                    msrPartBCreateModel.setAnswer(child.getAnswer());
                                    // Dates are held as dd-MM-yyyy in the form and sent as
                                    // yyyy-MM-dd. If parsing fails, the entry is still added but
                                    // has no answerDate key and no date on its offline row.
                                    if (child.getDate() != null && !child.getDate().isEmpty()) {
                                        try {
                                            jsonObject.put("answerDate", Constants.convertDateFormat(child.getDate(), "dd-MM-yyyy", "yyyy-MM-dd"));
                                            msrPartBCreateModel.setDate(child.getDate());
                                        } catch (ParseException e) {
                                            e.printStackTrace();
                                        }
                                    } else {
                                        jsonObject.put("answerDate", "");
                                        msrPartBCreateModel.setDate(child.getDate());
                                    }
                                    msrPartBCreateModelList.add(msrPartBCreateModel);
                                    jsonArray.put(jsonObject);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }


                // Uses the connectivity state last read in onCreate or onResume; no fresh check is
                // made at click time.
                if (isConnected) {
                    final String CREATE_URL = BASE_URL + "createEditMsr";
                    loadingDialog.show();
                    StringRequest postRequest = new StringRequest(Request.Method.POST, CREATE_URL, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String resp_code) {
                            try {
                                Log.e(TAG, "resP_code=" + resp_code);
                                System.out.println(CREATE_URL);
                                loadingDialog.dismiss();
                                JSONObject object = new JSONObject(resp_code);
                                if (object.getString("respCode").equalsIgnoreCase("200")) {
                                    // Keeps the server's lastId so the next draft or submit posts
                                    // this id, then reloads the form from it. getDataFilled shows
                                    // the loading dialog again, and getbuData closes it at the end
                                    // of that chain.
                                    tran1Id = object.getString("lastId");
                                    getDataFilled(object.getString("lastId"));
                                }else{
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

                        // Form fields of the POST body. locationId is always "0" here, and
                        // tran2List is the text of the JSON array built above.
                        @Override
                        protected Map<String, String> getParams() throws AuthFailureError {
                            Map<String, String> params = new HashMap<String, String>();
                            params.put("tran1Id", tran1Id);
                            params.put("status", status);
                            params.put("programId", projectId);
                            params.put("locationId", "0");
                            params.put("month", month);
                            params.put("year", String.valueOf(year));
                            params.put("createdBy", users.getEmployee_id());
                            params.put("tran2List", jsonArray.toString());
                            System.out.println("Update PARAMS:::::::" + params.toString());
                            return params;

                        }
                    };

                    // Allows up to 180000 ms (three minutes) with zero retries, so Volley never
                    // sends a slow save a second time.
                    int socketTimeout = 180000;
                    RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
                    postRequest.setRetryPolicy(policy);
                    // A new queue is created for each request, and its cache is cleared right
                    // after the request is added.
                    RequestQueue requestQueue = Volley.newRequestQueue(MSRCreateActivity2.this);
                    requestQueue.add(postRequest);
                    requestQueue.getCache().clear();
                }else {
                    // Offline draft: stores one header row, then reads back a row id with getRowId
                    // and stamps it on every answer row. The header therefore has to be inserted
                    // before getRowId is called for the answer rows to link to it.
                    MsrCreateModel msrCreateModel = new MsrCreateModel();
                    msrCreateModel.setTran1Id(tran1Id);
                    msrCreateModel.setStatus(status);
                    msrCreateModel.setProgramId(projectId);
                    msrCreateModel.setLocationId("0");
                    msrCreateModel.setMonth(month);
                    msrCreateModel.setYear(year);
                    msrCreateModel.setCreatedBy(users.getEmployee_id());
                    msrCreateModelList.add(msrCreateModel);
                    dataBase.msrDao().insertMsrCreate(msrCreateModelList);
                    int row_id = dataBase.msrDao().getRowId();
                    for (int i = 0; i < msrPartBCreateModelList.size(); i++) {
                        msrPartBCreateModelList.get(i).setMsr_row_id(String.valueOf(row_id));
                    }
                    dataBase.msrDao().insertMsrPartbCreate(msrPartBCreateModelList);
                }
            }

        });
        // Submit: sets status from the mode and validates each answer. It then builds the same
        // payload as the draft save plus a partId per entry, and sends it only if every checked
        // answer passed.
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<MsrCreateModel> msrCreateModelList = new ArrayList<>();
                List<MsrPartBCreateModel> msrPartBCreateModelList = new ArrayList<>();
                boolean valid = true;
                // Create and draft submit with status "0"; any other mode, such as edit, submits
                // "2".
                status = create_or_edit.equalsIgnoreCase("create") || create_or_edit.equalsIgnoreCase("draft") ? "0" : "2";
                JSONArray jsonArray = new JSONArray();
                if (msrGrandParentAdapter4 == null) {
                    return;
                }
                List<MsrGrandParentModel> grandParentModelList = msrGrandParentAdapter4.getArrayListData();
                if (grandParentModelList != null) {
                    for (MsrGrandParentModel grandParentModel : grandParentModelList) {
                        // A break inside the child loop leaves only that loop, so these valid
                        // checks stop the header and part loops after the first failure. Entries
                        // built before it are discarded because nothing is sent.
                        if (valid) {
                            String grand_parent_id = grandParentModel.getId();
                            String grand_parent_name = grandParentModel.getName();
                            for (MsrParentModel msrParentModel : grandParentModel.getMsrParentModels()) {
                                if (valid) {

                                    String HeaderId = msrParentModel.getId();
                                    String HeaderName = msrParentModel.getName();
                                    for (MSRChildModel child : msrParentModel.getModelArrayList()) {
                                        String subHeaderId = child.getId();
                                        String subHeaderName = child.getChild_name();
                                        // Required-answer rules by option id: "5" needs an answer
                                        // that is neither empty nor "2", "8" needs a month, "6" a
                                        // value and "7" a date. Other ids pass unchecked, and only
                                        // the first failing child is reported.
                                        if (child.getInput_type_flag().equalsIgnoreCase("5") && (child.getAnswer() == null || child.getAnswer().isEmpty())) {
                                            Snackbar snackbar = Snackbar.make(baseLayout, "Please Select Yes/No for " + child.getChild_name(), Snackbar.LENGTH_SHORT);
                                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(MSRCreateActivity2.this, R.color.NotStarted));
                                            snackbar.show();
                                            valid = false;
                                            break;
                                        } else if (child.getInput_type_flag().equalsIgnoreCase("5") && child.getAnswer().equalsIgnoreCase("2")) {
                                            Snackbar snackbar = Snackbar.make(baseLayout, "Please Select Yes/No for " + child.getChild_name(), Snackbar.LENGTH_SHORT);
                                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(MSRCreateActivity2.this, R.color.NotStarted));
                                            snackbar.show();
                                            valid = false;
                                            break;
                                        } else if (child.getInput_type_flag().equalsIgnoreCase("8") && (child.getMonth() == null || child.getMonth().isEmpty())) {
                                            Snackbar snackbar = Snackbar.make(baseLayout, "Month cannot be blank for " + child.getChild_name(), Snackbar.LENGTH_SHORT);
                                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(MSRCreateActivity2.this, R.color.NotStarted));
                                            snackbar.show();
                                            valid = false;
                                            break;
                                        } else if (child.getInput_type_flag().equalsIgnoreCase("6") && (child.getValue() == null || child.getValue().isEmpty())) {
                                            Snackbar snackbar = Snackbar.make(baseLayout, "Value cannot be blank for " + child.getChild_name(), Snackbar.LENGTH_SHORT);
                                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(MSRCreateActivity2.this, R.color.NotStarted));
                                            snackbar.show();
                                            valid = false;
                                            break;
                                        } else if (child.getInput_type_flag().equalsIgnoreCase("7") && (child.getDate() == null || child.getDate().isEmpty())) {
                                            Snackbar snackbar = Snackbar.make(baseLayout, "Date cannot be blank for " + child.getChild_name(), Snackbar.LENGTH_SHORT);
                                            snackbar.getView().setBackgroundColor(ContextCompat.getColor(MSRCreateActivity2.this, R.color.NotStarted));
                                            snackbar.show();
                                            valid = false;
                                            break;
                                        }

                                        Log.e(TAG, "name=" + child.getChild_name() + ",value=" + child.getYear());
                                        try {
                                            JSONObject jsonObject = new JSONObject();
                                            jsonObject.put("tran2Id", child.getTran2Id());
                                            jsonObject.put("headerId", HeaderId);
                                            jsonObject.put("subHeaderId", subHeaderId);
                                            // partId is sent only by submit; the draft payload
                                            // omits it.
                                            jsonObject.put("partId", grand_parent_id);
                                            jsonObject.put("remarks", child.getRemarks());
                                            jsonObject.put("yearNo", child.getYear());
                                            jsonObject.put("optionId", child.getInput_type_flag());
                                            MsrPartBCreateModel msrPartBCreateModel = new MsrPartBCreateModel();
                                            msrPartBCreateModel.setTran2Id(child.getTran2Id());
                                            msrPartBCreateModel.setHeaderId(HeaderId);
                                            msrPartBCreateModel.setPart_id(grand_parent_id);
                                            msrPartBCreateModel.setPart_name(grand_parent_name);
                                            msrPartBCreateModel.setHeaderName(HeaderName);
                                            msrPartBCreateModel.setSubHeaderName(subHeaderName);
                                            msrPartBCreateModel.setSubHeaderId(subHeaderId);
                                            msrPartBCreateModel.setRemarks(child.getRemarks());
                                            msrPartBCreateModel.setYearNo(child.getYear());
                                            msrPartBCreateModel.setOptionId(child.getInput_type_flag());
                                            if (child.getInput_type_flag().equalsIgnoreCase("8") || child.getInput_type_flag().equalsIgnoreCase("4")) {
                                                jsonObject.put("answerText", child.getMonth());
                                                msrPartBCreateModel.setMonth(child.getMonth());
                                            } else if (child.getInput_type_flag().equalsIgnoreCase("9")) {
                                                jsonObject.put("answerText", child.getYear());
                                                msrPartBCreateModel.setYearNo(child.getYear());
                                            } else {
                                                jsonObject.put("answerText", child.getValue());
                                                msrPartBCreateModel.setValue(child.getValue());
                                            }

                                            jsonObject.put("answerId", child.getAnswer());
                                            msrPartBCreateModel.setAnswer(child.getAnswer());
                                            // Unlike the draft path, a missing date leaves the
                                            // offline row's date unset instead of copying the
                                            // empty value, while the JSON still gets an empty
                                            // answerDate.
                                            if (child.getDate() != null && !child.getDate().isEmpty()) {
                                                try {
                                                    jsonObject.put("answerDate", Constants.convertDateFormat(child.getDate(), "dd-MM-yyyy", "yyyy-MM-dd"));
                                                    msrPartBCreateModel.setDate(child.getDate());
                                                } catch (ParseException e) {
                                                    e.printStackTrace();
                                                }
                                            } else {
                                                jsonObject.put("answerDate", "");
                                            }

                                            msrPartBCreateModelList.add(msrPartBCreateModel);
                                            jsonArray.put(jsonObject);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                } else {
                                    break;
                                }
                            }
                        } else {
                            break;
                        }
                    }
                }

                // Nothing is sent or stored when any answer failed; the snackbar from the loop is
                // the only feedback.
                if (valid) {
                    if (isConnected) {
                        final String CREATE_URL = BASE_URL + "createEditMsr";
                        loadingDialog.show();
                        StringRequest postRequest = new StringRequest(Request.Method.POST, CREATE_URL, new Response.Listener<String>() {
                            @Override
                            public void onResponse(String resp_code) {
                                try {
                                    Log.e(TAG, "resP_code=" + resp_code);
                                    System.out.println(CREATE_URL);
                                    loadingDialog.dismiss();
                                    JSONObject object = new JSONObject(resp_code);
                                    // Success closes the loading dialog and moves to the next
                                    // screen, shows a toast and finishes this one. Any other
                                    // respCode keeps the user here with a snackbar.
                                    if (object.getString("respCode").equalsIgnoreCase("200")) {
                                        dismissDialog.dismissProgressDialog(loadingDialog);
                                        Intent intent = null;
                                        Bundle bundle = getIntent().getExtras();
                                        Bundle bundle1 = new Bundle();
                                        // The next screen depends on how this one was opened. A
                                        // fromNotification extra of any value routes to
                                        // NotificationReceivedActivity with projectId and
                                        // androidUrl; otherwise the dashboard opens with NEW_TASK
                                        // and CLEAR_TOP.
                                        if (bundle != null) {
                                            // check if activity opened from notification
                                            if (bundle.getString("fromNotification") != null) {
                                                intent = new Intent(MSRCreateActivity2.this, NotificationReceivedActivity.class);
                                                bundle1.putString("projectId", projectId); // set projectId
                                                bundle1.putString("androidUrl", androidUrl); // set androidUrl

                                            } else {
                                                intent = new Intent(MSRCreateActivity2.this, MSRDashboardActivity.class);
                                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                            }
                                        }
                                        dismissDialog.dismissProgressDialog(loadingDialog);
                                        // The session objects received at launch are passed on, so
                                        // the next screen gets the same projects, users,
                                        // permission, project list and base URL.
                                        bundle1.putSerializable("projects", projects);
                                        bundle1.putSerializable("users", users);
                                        bundle1.putSerializable("permission", permission);
                                        bundle1.putSerializable("projectlist", projectList);
                                        bundle1.putString("BASE_URL", BASE_URL);
                                        intent.putExtras(bundle1);
                                        startActivity(intent);
                                        // finish removes this form from the back stack after the
                                        // next screen is started.
                                        finish();
                                        Toast.makeText(MSRCreateActivity2.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();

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
                                Map<String, String> params = new HashMap<String, String>();
                                params.put("tran1Id", tran1Id);
                                // Unlike the draft request, submit also sends isNetworkAvailable
                                // as "1".
                                params.put("isNetworkAvailable", "1");
                                params.put("status", status);
                                params.put("programId", projectId);
                                params.put("locationId", "0");
                                params.put("month", month);
                                params.put("year", String.valueOf(year));
                                params.put("createdBy", users.getEmployee_id());
                                params.put("tran2List", jsonArray.toString());
                                System.out.println("Update PARAMS:::::::" + params.toString());
                                return params;

                            }
                        };

                        // Same three-minute timeout and zero retries as the draft save.
                        int socketTimeout = 180000;
                        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
                        postRequest.setRetryPolicy(policy);
                        RequestQueue requestQueue = Volley.newRequestQueue(MSRCreateActivity2.this);
                        requestQueue.add(postRequest);
                        requestQueue.getCache().clear();
                    } else {
                        // Offline submit stores the header and answer rows exactly like the
                        // offline draft, but with the submit status.
                        MsrCreateModel msrCreateModel = new MsrCreateModel();
                        msrCreateModel.setTran1Id(tran1Id);
                        msrCreateModel.setStatus(status);
                        msrCreateModel.setProgramId(projectId);
                        msrCreateModel.setLocationId("0");
                        msrCreateModel.setMonth(month);
                        msrCreateModel.setYear(year);
                        msrCreateModel.setCreatedBy(users.getEmployee_id());
                        msrCreateModelList.add(msrCreateModel);
                        dataBase.msrDao().insertMsrCreate(msrCreateModelList);
                        int row_id = dataBase.msrDao().getRowId();
                        for (int i = 0; i < msrPartBCreateModelList.size(); i++) {
                            msrPartBCreateModelList.get(i).setMsr_row_id(String.valueOf(row_id));
                        }
                        dataBase.msrDao().insertMsrPartbCreate(msrPartBCreateModelList);
                    }
                }
            }
        });

    }

    /**
     * Re-reads connectivity each time the screen returns to the foreground, so a change while it
     * was hidden decides where the next save goes. No active network means false.
     */
    @Override
    protected void onResume() {
        super.onResume();
        ConnectivityManager cm = (ConnectivityManager) this.getSystemService(this.CONNECTIVITY_SERVICE);
        NetworkInfo net=cm.getActiveNetworkInfo();
        isConnected = net != null && net.isConnected();
        if(net!=null) {
            Log.e(TAG, "isConnected456=" + isConnected);
        }
    }

    /**
     * Binds the views and picks the load path from create_or_edit: "create" loads the master form,
     * online or cached; "draft" and any other value load the saved record through getDataFilled.
     * It needs onCreate's extras: projects for create, msrModel otherwise.
     */
    private void initialize() {
        tv_year = (TextView) findViewById(R.id.tv_year);
        tv_month = (TextView) findViewById(R.id.tv_month);

        // The header shows the year and the converted month text prepared in onCreate.
        tv_year.setText(String.valueOf(year));
        tv_month.setText(month1);
        tv_pm_name = (TextView) findViewById(R.id.tv_pm_name);
        tv_project_name = (TextView) findViewById(R.id.tv_project_name);
        submit_btn = (Button) findViewById(R.id.submit_btn);
        msrChildModelList = new ArrayList<>();
        msrParentModelList = new ArrayList<>();
        linearLayoutManager = new LinearLayoutManager(this);
        msrGrandParentModelList = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view_checklist);
        recyclerView.setLayoutManager(linearLayoutManager);
        // status here is only the initial value; each button sets it again before saving.
        if (create_or_edit.equalsIgnoreCase("create")) {

            tv_project_name.setText(projects.getProjectname());
            checkDataConnection(isConnected);
            status = "0";
        } else if (create_or_edit.equalsIgnoreCase("draft")) {

            tv_project_name.setText(msrModel.getProgram_name());
            tran1Id = msrModel.getEhs_msr_tran1_id();
            status = "0";
            getDataFilled(msrModel.getEhs_msr_tran1_id());
        } else {
            tv_project_name.setText(msrModel.getProgram_name());
            tran1Id = msrModel.getEhs_msr_tran1_id();
            status = "2";
            getDataFilled(msrModel.getEhs_msr_tran1_id());
        }
    }

    /**
     * Fetches a saved record with a GET to getMsrListArray and rebuilds the form tree from its
     * data, headerArray and subHeaderArray levels. The tran1Id parameter shadows the field, which
     * is left unchanged. In this class it is called for draft and edit from initialize and after a
     * successful online draft save.
     */
    public void getDataFilled(String tran1Id) {
        loadingDialog.show();
        // Fresh lists, so a reload after a draft save does not mix with the previous tree.
        msrGrandParentModelList = new ArrayList<>();
        msrParentModelList = new ArrayList<>();
        msrChildModelList = new ArrayList<>();
        final String MASTER_URL = BASE_URL + "getMsrListArray?tran1Id=" + tran1Id;
        StringRequest postRequest = new StringRequest(MASTER_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String resp_code) {
                try {

                    System.out.println("MASTER_URL:::::" + MASTER_URL);
                    JSONArray jsonArray = new JSONObject(resp_code).getJSONArray("data");
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(j);

                        MsrGrandParentModel msrGrandParentModel = new MsrGrandParentModel();
                        msrGrandParentModel.setName(jsonObject.optString("fld_part_desc"));
                        msrGrandParentModel.setId(jsonObject.optString("fld_ehs_msr_part_master_id"));
                        JSONArray jsonArray1 = jsonObject.getJSONArray("headerArray");
                        // A new list per part and per header, so each model keeps its own
                        // children.
                        msrParentModelList = new ArrayList<>();
                        for (int k = 0; k < jsonArray1.length(); k++) {
                            JSONObject jsonObject2 = jsonArray1.getJSONObject(k);
                            MsrParentModel msrParentModel = new MsrParentModel();
                            msrParentModel.setName(jsonObject2.optString("fld_header_desc"));
                            msrParentModel.setId(jsonObject2.optString("fld_ehs_msr_header_master_id"));

                            msrChildModelList = new ArrayList<>();
                            JSONArray jsonArray2 = jsonObject2.getJSONArray("subHeaderArray");
                            for (int l = 0; l < jsonArray2.length(); l++) {
                                JSONObject jsonObject3 = jsonArray2.getJSONObject(l);

                                MSRChildModel msrChildModel = new MSRChildModel();
                                msrChildModel.setRemarks(jsonObject3.optString("fld_remarks"));

                                String input_type_flag_name_val = jsonObject3.optString("fld_ans_text");
                                msrChildModel.setInput_type_flag(jsonObject3.optString("fld_ehs_dsr_option_master_id"));
                                msrChildModel.setInput_type_flag_name(jsonObject3.optString("fld_option"));
                                String dateStr = jsonObject3.optString("fld_ans_date");
                                // The server date is turned from yyyy-MM-dd into dd-MM-yyyy, the
                                // form the save handlers convert back. A ParseException here
                                // aborts the whole parse into the catch below.
                                if(dateStr != null && !dateStr.isEmpty()){
                                    String dateStr1 = Constants.convertDateFormat(dateStr, "yyyy-MM-dd", "dd-MM-yyyy");
                                    msrChildModel.setDate(dateStr1);
                                }


                                // fld_year_no fills both year and last_year. For option "9", year
                                // is then overwritten from fld_ans_text below, while last_year
                                // keeps the stored number.
                                msrChildModel.setYear(jsonObject3.optString("fld_year_no"));
                                msrChildModel.setLast_year(jsonObject3.optString("fld_year_no"));

                                msrChildModel.setChild_name(jsonObject3.optString("fld_sub_header_desc"));
                                msrChildModel.setId(jsonObject3.optString("fld_ehs_msr_sub_header_master_id"));
                                msrChildModel.setTran2Id(jsonObject3.optString("tbl_ehs_msr_tran2_id"));
                                // The raw answer is stored as it is. state is 1 for "0", 0 for "1"
                                // and -1 for anything else, including an empty answer.
                                String answer = jsonObject3.optString("fld_ans_no");
                                if (answer.equalsIgnoreCase("0")) {
                                    msrChildModel.setState(1);
                                    msrChildModel.setAnswer(answer);
                                } else if (answer.equalsIgnoreCase("1")) {
                                    msrChildModel.setState(0);
                                    msrChildModel.setAnswer(answer);
                                } else {
                                    msrChildModel.setState(-1);
                                    msrChildModel.setAnswer(answer);
                                }
                                // fld_ans_text is routed by option id: "4" and "8" go to month
                                // ("8" also sets last_month_value, "0" when empty), "9" goes to
                                // year, and "6" and every other id go to value. This matches the
                                // fields the save handlers read the answer text back from.
                                if (msrChildModel.getInput_type_flag().equalsIgnoreCase("4")) {

                                    msrChildModel.setMonth(input_type_flag_name_val);
                                } else if (msrChildModel.getInput_type_flag().equalsIgnoreCase("8")) {
                                    msrChildModel.setMonth(input_type_flag_name_val);
                                    if(input_type_flag_name_val != null && !input_type_flag_name_val.isEmpty()){
                                        msrChildModel.setLast_month_value(input_type_flag_name_val);

                                    }else{
                                        msrChildModel.setLast_month_value("0");

                                    }

                                } else if (msrChildModel.getInput_type_flag().equalsIgnoreCase("6")) {
                                    msrChildModel.setValue(input_type_flag_name_val);
                                } else if (msrChildModel.getInput_type_flag().equalsIgnoreCase("9")) {
                                    msrChildModel.setYear(input_type_flag_name_val);
                                } else {
                                    msrChildModel.setValue(input_type_flag_name_val);
                                }
                                msrChildModelList.add(msrChildModel);
                            }

                            msrParentModel.setModelArrayList(msrChildModelList);
                            msrParentModelList.add(msrParentModel);
                        }
                        msrGrandParentModel.setMsrParentModels(msrParentModelList);
                        msrGrandParentModelList.add(msrGrandParentModel);
                    }
                    // An empty data array leaves the adapter untouched, so any previous form stays
                    // on screen.
                    if(msrGrandParentModelList.size() > 0){
                        msrGrandParentAdapter4 = new MsrGrandParentAdapter4(MSRCreateActivity2.this, msrGrandParentModelList);
                        recyclerView.setAdapter(msrGrandParentAdapter4);
                    }
                    // Chains the manager lookup; getbuData closes the loading dialog shown at the
                    // start of this method.
                    getbuData();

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


        // Uses Volley's default retry policy, unlike the two POSTs and getMaster, which set their
        // own.
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(postRequest);
        queue.getCache().clear();

    }

    /**
     * Fetches the manager details for projectId from getDsrEmployeeList, shows them under the form
     * and caches them in the dsr tables for showofflineData. It also ends the loading sequence
     * started by getMaster or getDataFilled, dismissing the dialog on success, on a parse error
     * and on a network error.
     */
    public void getbuData() {
        dsrBuAndPmModelList = new ArrayList<>();
        final String MASTER_URL = BASE_URL + "getDsrEmployeeList?pId=" + projectId;
        StringRequest postRequest = new StringRequest(MASTER_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String resp_code) {
                try {
                    dsrBuAndPmModelList = new ArrayList<>();
                    System.out.println("MASTER_URL:::::" + MASTER_URL);
                    JSONObject jsonObject = new JSONObject(resp_code).getJSONObject("pmData");

                    // All four values come from the two fld_project_manager keys of pmData. The
                    // label is written as name(username), with empty strings when the keys are
                    // missing.
                    String bu_head_name = jsonObject.optString("fld_project_manager_emp_name", "");
                    String bu_head_username = jsonObject.optString("fld_project_manager_user_name", "");
                    String pm_username = jsonObject.optString("fld_project_manager_user_name");
                    String pm_name = jsonObject.optString("fld_project_manager_emp_name");
                    tv_pm_name.setText(bu_head_name + "(" + bu_head_username + ")");
                    DsrBuAndPmModel dsrBuAndPmModel = new DsrBuAndPmModel();
                    dsrBuAndPmModel.setBu_head_name(bu_head_name);
                    dsrBuAndPmModel.setBu_head_username(bu_head_username);
                    dsrBuAndPmModel.setPm_name(pm_name);
                    dsrBuAndPmModel.setPm_username(pm_username);
                    dsrBuAndPmModelList.add(dsrBuAndPmModel);

                    if (dsrBuAndPmModelList.size() > 0) {
                        // Deletes the previous cached row before inserting, so the table holds
                        // only the latest fetch.
                        dataBase.dsrDao().deleteBuHeadAndPm();
                        dataBase.dsrDao().insertBuHeadAndPm(dsrBuAndPmModelList);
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

        RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(postRequest);
        queue.getCache().clear();

    }

    /**
     * Online create loads the master list from the server. Offline create builds the form from the
     * tables getMaster last saved.
     */
    private void checkDataConnection(boolean isConnected) {
        if(isConnected){
            getMaster();
        }else{
            showofflineData();
        }

    }

    /**
     * Rebuilds the form tree from the local tables. It reads parts first, then each part's headers
     * by the part id, then each header's children by the header id, relying on the parent and
     * grand parent ids getMaster stored. It also shows the cached manager name.
     */
    private void showofflineData() {
        dsrBuAndPmModelList = new ArrayList<>();
        // Each DAO getter is called twice: once for the null check and once for the value.
        if(dataBase.dsrDao().getBuAndPm() != null){
            dsrBuAndPmModelList = dataBase.dsrDao().getBuAndPm();
            if(dsrBuAndPmModelList.size() > 0){
                // Shows the first cached row's pm fields as name(username).
                tv_pm_name.setText(dsrBuAndPmModelList.get(0).getPm_name() + "("+dsrBuAndPmModelList.get(0).getPm_username()+")");
            }
        }
        msrGrandParentModelList = new ArrayList<>();
        if(dataBase.msrDao().getGrandParentData() != null){
            msrGrandParentModelList = dataBase.msrDao().getGrandParentData();
            for(int i = 0; i < msrGrandParentModelList.size(); i++){
                String grand_parent_id = msrGrandParentModelList.get(i).getId();
                msrParentModelList = new ArrayList<>();
                if(dataBase.msrDao().getParentData(grand_parent_id) != null){
                    msrParentModelList = dataBase.msrDao().getParentData(grand_parent_id);
                    Log.e(TAG, "msrParentModelList_size="+msrParentModelList.size() +",grand_parent_size="+ msrGrandParentModelList.size());
                    for(int j = 0; j < msrParentModelList.size(); j++){
                        String parent_id = msrParentModelList.get(j).getId();
                        msrChildModelList = new ArrayList<>();
                        if(dataBase.msrDao().getChildModelData(parent_id) != null){
                            msrChildModelList = dataBase.msrDao().getChildModelData(parent_id);
                            msrParentModelList.get(j).setModelArrayList(msrChildModelList);
                        }

                    }

                }
                // A part whose header query returned null still gets the new empty list, so the
                // loops below can read its size.
                msrGrandParentModelList.get(i).setMsrParentModels(msrParentModelList);
            }
        }
        // Debug log of every header and child name in the rebuilt tree.
        for(int i = 0; i < msrGrandParentModelList.size(); i++){
            for(int j = 0; j < msrGrandParentModelList.get(i).getMsrParentModels().size(); j++){
                for(int k = 0; k < msrGrandParentModelList.get(i).getMsrParentModels().get(j).getModelArrayList().size(); k++){
                    Log.e(TAG, "Parent_name="+msrGrandParentModelList.get(i).getMsrParentModels().get(j).getName()+",name="+msrGrandParentModelList.get(i).getMsrParentModels().get(j).getModelArrayList().get(k).getChild_name());
                }
            }
        }
        // The adapter is set even for an empty tree, so the save buttons no longer return early
        // and would send an empty tran2List.
        msrGrandParentAdapter4 = new MsrGrandParentAdapter4(this, msrGrandParentModelList);
        recyclerView.setAdapter(msrGrandParentAdapter4);
    }

    /**
     * Fetches the blank form for the project and period with a GET to getMsrMasterList and builds
     * the tree with the f_mtd and f_ytd figures. It caches all three levels in the local tables
     * for offline use, shows the tree and then calls getbuData.
     */
    public void getMaster() {
        loadingDialog.show();
        msrOfflineParentModelList = new ArrayList<>();
        msrOfflineChildModelList = new ArrayList<>();
        msrGrandParentModelList = new ArrayList<>();
        msrParentModelList = new ArrayList<>();
        msrChildModelList = new ArrayList<>();
        String isNetworkFlag = "1";
        String month_val = "0", year_val = "0";
        // When connected, the request carries the selected month and year with flag "1". Otherwise
        // it sends "0" for both with flag "2".
        if(isConnected){
            month_val = month;
            year_val = String.valueOf(year);
            isNetworkFlag = "1";
        }else{
            month_val = "0";
            year_val = "0";
            isNetworkFlag = "2";
        }
        final String MASTER_URL = BASE_URL + "getMsrMasterList?month="+month_val+"&year="+year_val+"&programId="+projectId+"&isNetworkAvailable="+isNetworkFlag;
        StringRequest postRequest = new StringRequest(MASTER_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String resp_code) {
                try {
                    // Pattern "##" prints whole numbers only. f_ytd is read with optInt, so a
                    // stored 12 is shown as "12".
                    DecimalFormat formatter = new DecimalFormat("##");
                    System.out.println("MASTER_URL:::::" + MASTER_URL);
                    JSONArray jsonArray = new JSONObject(resp_code).getJSONArray("data");
                    for (int j = 0; j < jsonArray.length(); j++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(j);
                        MsrGrandParentModel msrGrandParentModel = new MsrGrandParentModel();
                        msrGrandParentModel.setName(jsonObject.optString("fld_part_desc"));
                        msrGrandParentModel.setId(jsonObject.optString("fld_ehs_msr_part_master_id"));
                        JSONArray jsonArray1 = jsonObject.getJSONArray("headerMasterArray");
                        msrParentModelList = new ArrayList<>();
                        for (int k = 0; k < jsonArray1.length(); k++) {
                            JSONObject jsonObject2 = jsonArray1.getJSONObject(k);
                            MsrParentModel msrParentModel = new MsrParentModel();
                            msrParentModel.setName(jsonObject2.optString("fld_header_desc"));
                            msrParentModel.setId(jsonObject2.optString("fld_ehs_msr_header_master_id"));
                            msrChildModelList = new ArrayList<>();
                            JSONArray jsonArray2 = jsonObject2.getJSONArray("subHeaderMasterArray");
                            for (int l = 0; l < jsonArray2.length(); l++) {
                                JSONObject jsonObject3 = jsonArray2.getJSONObject(l);
                                MSRChildModel msrChildModel = new MSRChildModel();
                                // f_mtd goes into month. When f_ytd is present it fills both year
                                // and last_year; when it is missing, last_year is "0" and year is
                                // empty.
                                msrChildModel.setMonth(jsonObject3.optString("f_mtd"));
                                if(jsonObject3.optString("f_ytd") != null && !jsonObject3.optString("f_ytd").isEmpty()){
                                    msrChildModel.setYear(formatter.format(jsonObject3.optInt("f_ytd")));
                                    msrChildModel.setLast_year(formatter.format(jsonObject3.optInt("f_ytd")));
                                }else{
                                    msrChildModel.setLast_year("0");
                                    msrChildModel.setYear("");
                                }

                                msrChildModel.setChild_name(jsonObject3.optString("f_sub_header_desc"));
                                msrChildModel.setId(jsonObject3.optString("f_ehs_msr_sub_header_master_id"));
                                msrChildModel.setInput_type_flag(jsonObject3.optString("f_ehs_dsr_option_master_id"));
                                // The parent and grand parent ids let showofflineData regroup the
                                // flat cached rows into the tree.
                                msrChildModel.setParent_id(jsonObject2.optString("fld_ehs_msr_header_master_id"));
                                msrChildModel.setGrand_parent_id(jsonObject.optString("fld_ehs_msr_part_master_id"));
                                msrChildModelList.add(msrChildModel);
                                // Every child and parent is also added to a flat list for the
                                // cache tables.
                                msrOfflineChildModelList.add(msrChildModel);
                            }
                            msrParentModel.setModelArrayList(msrChildModelList);
                            msrParentModel.setGrand_parent_id(jsonObject.optString("fld_ehs_msr_part_master_id"));
                            msrParentModelList.add(msrParentModel);
                            msrOfflineParentModelList.add(msrParentModel);
                        }
                        msrGrandParentModel.setMsrParentModels(msrParentModelList);
                        msrGrandParentModelList.add(msrGrandParentModel);
                    }
                    // The cache is replaced only when the server returned at least one part, and
                    // each table is cleared just before its own insert. An empty response
                    // therefore keeps the previous offline copy.
                    if(msrGrandParentModelList.size() > 0){
                        dataBase.msrDao().deleteGrandParentMsr();
                        dataBase.msrDao().insertGrandParentMsrMaster(msrGrandParentModelList);
                        if(msrOfflineParentModelList.size() > 0) {
                            dataBase.msrDao().deleteParentMsr();
                            dataBase.msrDao().insertParentMsrMaster(msrOfflineParentModelList);
                        }
                        if(msrOfflineChildModelList.size() > 0) {
                            dataBase.msrDao().deleteChildMsr();
                            dataBase.msrDao().insertChildMsrMaster(msrOfflineChildModelList);
                        }
                        msrGrandParentAdapter4 = new MsrGrandParentAdapter4(MSRCreateActivity2.this, msrGrandParentModelList);
                        recyclerView.setAdapter(msrGrandParentAdapter4);
                    }
                    getbuData();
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
        // Ten-second timeout and no retries for the master load.
        int socketTimeout = 10000;
        RetryPolicy policy = new DefaultRetryPolicy(socketTimeout, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT);
        postRequest.setRetryPolicy(policy);
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(postRequest);
        queue.getCache().clear();

    }

    /**
     * For every visible part row, and every visible header row inside it, resets the header's text
     * color and background. It hides the header's child list unless the header's index within its
     * part equals position. Because position is compared within each part, the header at that
     * index keeps its state in every visible part.
     */
    public void expandAllViews(int position){
        int firstPos = linearLayoutManager.findFirstVisibleItemPosition();
        int lastPos = linearLayoutManager.findLastVisibleItemPosition();
        for (int k = firstPos; k <= lastPos; k++){
            if (recyclerView != null) {
                // findViewHolderForAdapterPosition returns null for rows that are not laid out,
                // and those rows are skipped.
                MsrGrandParentAdapter4.ViewHolder vh = (MsrGrandParentAdapter4.ViewHolder) recyclerView.findViewHolderForAdapterPosition(k);
                if(vh != null) {
                    if (vh.linearLayoutManager != null && vh.recycler_view != null) {
                        int firstPos1 = vh.linearLayoutManager.findFirstVisibleItemPosition();
                        int lastPos1 = vh.linearLayoutManager.findLastVisibleItemPosition();
                        for (int i = firstPos1; i <= lastPos1; i++) {
                            MsrParentAdapter.ViewHolder prentVh = (MsrParentAdapter.ViewHolder) vh.recycler_view.findViewHolderForAdapterPosition(i);
                            if (prentVh == null) {
                                continue;
                            }
                            // Depends on the header item layout: a CardView whose first child
                            // holds the title row at index 0, with the title TextView first, and
                            // the child RecyclerView at index 1. Any other structure makes these
                            // casts throw ClassCastException.
                            CardView cardView = (CardView) prentVh.itemView;
                            LinearLayout upper_layout = (LinearLayout) cardView.getChildAt(0);
                            LinearLayout rl = (LinearLayout) upper_layout.getChildAt(0);
                            RecyclerView recyclerView = (RecyclerView) upper_layout.getChildAt(1);
                            TextView tv = (TextView) rl.getChildAt(0);
                            tv.setTextColor(getResources().getColor(R.color.textColor));
                            rl.setBackgroundColor(getResources().getColor(R.color.white));
                            // Only an expanded list is hidden; the header at position is left as
                            // it was.
                            if (position != i) {
                                if (recyclerView.getVisibility() == View.VISIBLE) {
                                    recyclerView.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
