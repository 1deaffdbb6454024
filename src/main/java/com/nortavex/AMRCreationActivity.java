/*
 * Works in one of two modes, chosen in onCreate from the intent extras. In create mode an adapter
 * edits amrLayoutList. Four GETs fill its choices, getprojectListbyBU and the person dialog fill
 * per-row choices, and submitAmr checks the rows and posts them in one form request. In read mode
 * the fields of amrData are shown, its history is fetched into a dialog, and permissions and
 * downloadfile save an attached file. BASE_URL prefixes every request, and users is read in both
 * modes, so the caller must pass it.
 */
package com.nortavex;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nortavex.Adapter.AddLayoutRecyleraAdapter;
import com.nortavex.Adapter.AmrHistoryAdapter;
import com.nortavex.Adapter.RecylerPageAdapter;
import com.nortavex.Models.AMRData;
import com.nortavex.Models.BusinessUnit;
import com.nortavex.Models.DivisionModel;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Creates AMRs: one row of AddLayoutRecyleraAdapter per AMR (division, business unit, project, function,
 * priority, person responsible, target date, action to be taken, moderator remarks); submit sends them all
 * to createAMR and returns to the status list named by the "title" extra. Opened from a status list with
 * mode "read" and the "amrModel" extra, it shows that AMR and its history instead.
 */
public class AMRCreationActivity extends BaseActivity implements AddLayoutRecyleraAdapter.OnlayoutClickListerner {
    /**
     * Request code for the storage permission, checked again in onRequestPermissionsResult.
     */
    private static final int WRITE_STORAGE_PERMISSION = 101;
    /**
     * Prefix of every request URL; it stays empty unless the extras give BASE_URL.
     */
    private String BASE_URL = "";
    Projects projects;
    Users users;
    Permission permission;
    ArrayList<Projects> projectList;
    /**
     * Passed on unchanged to OpenClosedAMRActivity after a save; it defaults to "Creation Status"
     * when extras exist without it.
     */
    String title = "";
    /**
     * Set only from the amrModel extra; read mode and downloadfile rely on it.
     */
    AMRData amrData;
    CoordinatorLayout baseLayout;
    Snackbar snackbar;
    Dialog loadingDialog;
    /**
     * Shown while downloadfile runs and dismissed on both of its outcomes.
     */
    Dialog downloadDialog;
    /**
     * The last person or history dialog opened; each open replaces it, and a finished download
     * dismisses it.
     */
    Dialog dialog;
    DismissDialog dismissDialog = new DismissDialog();
    Gson gson;
    /**
     * Created only in create mode, so the response callbacks that use it run only there.
     */
    AddLayoutRecyleraAdapter adapter;
    /**
     * The rows submitAmr sends; it starts with one empty row, and updatezList can replace it.
     */
    List<AMRListLayout> amrLayoutList = new ArrayList<>();
    /**
     * The same list object the adapter holds, so getPriorityList refills it in place and only has
     * to notify the adapter.
     */
    List<PriorityModel> priorityModels = new ArrayList<>();
    /**
     * Filled by getHistory just before showHistoryDialog reads it.
     */
    List<AMRHistory> historyList;
    /**
     * Keeps the requested file name across the permission request, whose result callback does not
     * carry it.
     */
    private String fileName = "";
    /**
     * Created lazily by get and shared by all its requests; onDestroy stops it.
     */
    private RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The screen is inflated without a parent and added as the first child of mDrawerLayout.
        View contentView = inflater.inflate(R.layout.activity_a_m_r_creation, null, false);
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("AMR Creation");
        gson = new GsonBuilder().create();
        baseLayout = findViewById(R.id.baseLayout);
        loadingDialog = new Dialog(this);
        // Cancelable, so Back closes the loading dialog while its request goes on.
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        downloadDialog = new Dialog(this);
        downloadDialog.setContentView(R.layout.download_dialog_layout);
        downloadDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The serializable extras are cast without checks; a wrong type in the intent throws
        // ClassCastException here.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            BASE_URL = extras.getString("BASE_URL", BASE_URL);
            projects = (Projects) extras.getSerializable("projects");
            users = (Users) extras.getSerializable("users");
            projectList = (ArrayList<Projects>) extras.getSerializable("projectlist");
            permission = (Permission) extras.getSerializable("permission");
            title = extras.getString("title", "Creation Status");
            amrData = (AMRData) extras.getSerializable("amrModel");
        }
        ((ImageView) findViewById(R.id.back_btn)).setOnClickListener(view -> finish());
        ((TextView) findViewById(R.id.amr_initiator_text)).setText(users.getName());

        // Read mode needs both mode "read", in any case, and an amrModel; without the model the
        // screen falls back to create mode.
        if (extras != null && "read".equalsIgnoreCase(extras.getString("mode")) && amrData != null) {
            showAmr();
        } else {
            // Create mode hides the read-only fields.
            findViewById(R.id.amr_read_layout).setVisibility(View.GONE);
            RecyclerView recyclerView = findViewById(R.id.amr_recyclerView);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            // The list starts with one empty row, so the form is never empty at first.
            amrLayoutList.add(new AMRListLayout());
            // Of the lists handed over, only priorityModels belongs to this activity; the others
            // start empty, and later responses pass their data through the adapter's update
            // methods.
            adapter = new AddLayoutRecyleraAdapter(this, amrLayoutList, new ArrayList<>(), new ArrayList<>(), new ArrayList<>(),
                    priorityModels, new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), this);
            recyclerView.setAdapter(adapter);
            findViewById(R.id.res_addBtn).setOnClickListener(view -> adapter.addView());
            findViewById(R.id.submit_btn).setOnClickListener(view -> submitAmr());
            // These four GETs run in parallel and may answer in any order; each response refreshes
            // the adapter on its own, so none depends on another.
            getDivisionList();
            getFunctionList();
            getPriorityList();
            getModeratorRemarks();
        }
    }

    /**
     * Read mode: the AMR's own fields, and its history on demand.
     */
    private void showAmr() {
        // The create form and its buttons are hidden; the read layout stays as inflated.
        findViewById(R.id.amr_recyclerView).setVisibility(View.GONE);
        findViewById(R.id.amr_create_buttons).setVisibility(View.GONE);
        ((TextView) findViewById(R.id.amr_initiator_text)).setText(amrData.getFldInitiatedByName());
        ((TextView) findViewById(R.id.amr_no_text)).setText(amrData.getAmr_dataSeries());
        ((TextView) findViewById(R.id.amr_project_text)).setText(amrData.getFldProjectName());
        ((TextView) findViewById(R.id.amr_function_text)).setText(amrData.getFldFunctionName());
        ((TextView) findViewById(R.id.amr_priority_text)).setText(amrData.getFldPriorityName());
        ((TextView) findViewById(R.id.amr_person_text)).setText(amrData.getPerson_responsible_empName());
        ((TextView) findViewById(R.id.amr_target_text)).setText(amrData.getFldTargetDate());
        ((TextView) findViewById(R.id.amr_action_text)).setText(amrData.getFld_sub_function());
        ((TextView) findViewById(R.id.amr_moderator_text)).setText(amrData.getModerator_status());
        ((TextView) findViewById(R.id.amr_remarks_text)).setText(amrData.getModerator_remarks_name());
        // History is fetched only when asked for, by the AMR's id.
        findViewById(R.id.history_btn).setOnClickListener(view -> getHistory(amrData.getFld_amr_id()));
    }

    /**
     * A GET whose answer goes to listener; a failed request shows the usual snackbar.
     */
    private void get(String url, Response.Listener<String> listener) {
        // The error listener also dismisses the loading dialog, which getHistory shows before its
        // request.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, listener, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                showSnackbar("An error occurred!", R.color.NotStarted);
                Log.e("VolleyError", error.toString());
            }
        });
        // 3-minute timeout with one retry. With backoff 1.0 the retry waits 180000 + 180000 × 1.0
        // = 360000 ms, so a request can take up to nine minutes before the error listener runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(3 * 60 * 1000, 1, 1.0f));
        // One queue serves all GETs; it is made on first use, and again if onDestroy has cleared
        // it.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    @Override
    public void onDestroy() {
        // Stopping the queue ends its handling of pending GETs; the queues made by submitAmr and
        // downloadfile are separate and are not stopped here.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    /**
     * colour is a colour resource id, resolved through ContextCompat.
     */
    private void showSnackbar(String message, int colour) {
        snackbar = Snackbar.make(baseLayout, message, Snackbar.LENGTH_SHORT);
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), colour));
        snackbar.show();
    }

    /**
     * The divisions and business units assigned to the user, for the rows' division and business unit
     * fields.
     */
    private void getDivisionList() {
        get(BASE_URL + "getDivSegmentAssignedToEmployee?empId=" + users.getEmployee_id(), response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                // A status other than success leaves the divisions unchanged without a message; a
                // missing divList or buAL throws and shows the error snackbar.
                if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                    List<DivisionModel> divisionList = new ArrayList<>();
                    JSONArray divArray = jsonObject.getJSONArray("divList");
                    for (int i = 0; i < divArray.length(); i++) {
                        JSONObject divObject = divArray.getJSONObject(i);
                        DivisionModel divisionModel = new DivisionModel();
                        // optString gives an empty string for a missing field instead of throwing.
                        divisionModel.setDiv_id(divObject.optString("fld_segment_master_id"));
                        divisionModel.setDiv_name(divObject.optString("fld_segment_name"));
                        List<BusinessUnit> buList = new ArrayList<>();
                        JSONArray buArray = divObject.getJSONArray("buAL");
                        for (int j = 0; j < buArray.length(); j++) {
                            JSONObject buObject = buArray.getJSONObject(j);
                            BusinessUnit businessUnit = new BusinessUnit(buObject.optString("fld_business_unit_name"), buObject.optString("fld_business_unit_id"));
                            // Each business unit carries its division's id, which links it back to
                            // the division it came under.
                            businessUnit.setDivId(divisionModel.getDiv_id());
                            buList.add(businessUnit);
                        }
                        divisionModel.setBumodel2(buList);
                        divisionList.add(divisionModel);
                    }
                    // The whole division list is passed on at once, after both levels are parsed.
                    adapter.updateDivision(divisionList);
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                showSnackbar("Error fetching activity data!", R.color.NotStarted);
                e.printStackTrace();
            }
        });
    }

    /**
     * The projects of the user in the business unit a row has picked.
     */
    public void getprojectListbyBU(String buId) {
        get(BASE_URL + "programDetailsByEmpId?empId=" + users.getEmployee_id() + "&buId=" + buId, response -> {
            try {
                JSONObject jsonObject = new JSONObject(response);
                if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                    // Each answer is a fresh list handed to updateProject, so the projects shown
                    // follow the business unit whose answer came last.
                    List<Projects> buProjects = new ArrayList<>();
                    JSONArray jsonArray = jsonObject.getJSONArray("data");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject project = jsonArray.getJSONObject(i);
                        // The business unit id is read from the key businesss_unit_id, spelled so
                        // in the response; the two middle arguments are left empty.
                        buProjects.add(new Projects(project.optString("program_id"), project.optString("program_name"), "", "",
                                project.optString("businesss_unit_id")));
                    }
                    adapter.updateProject(buProjects);
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                showSnackbar("Error fetching activity data!", R.color.NotStarted);
                e.printStackTrace();
            }
        });
    }

    /**
     * Gson maps the list array straight onto FunctionModel objects, so its keys must match
     * FunctionModel's fields.
     */
    private void getFunctionList() {
        get(BASE_URL + "getFucntionSubfucntion", response -> {
            try {
                JSONObject obj = new JSONObject(response);
                if (obj.getString("status").equalsIgnoreCase("success")) {
                    adapter.updateFunction(Arrays.asList(gson.fromJson(obj.getJSONArray("list").toString(), FunctionModel[].class)));
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                showSnackbar("Error fetching activity data!", R.color.NotStarted);
                e.printStackTrace();
            }
        });
    }

    private void getPriorityList() {
        get(BASE_URL + "getPriorityList", response -> {
            try {
                JSONObject obj = new JSONObject(response);
                if (obj.getString("status").equalsIgnoreCase("success")) {
                    JSONArray arr = obj.getJSONArray("list");
                    // Clearing first keeps a repeated call from duplicating the priorities.
                    priorityModels.clear();
                    for (int i = 0; i < arr.length(); i++) {
                        // Each priority pairs fld_risk_hour_id with its label fld_risk.
                        priorityModels.add(new PriorityModel(arr.getJSONObject(i).optString("fld_risk_hour_id"), arr.getJSONObject(i).optString("fld_risk")));
                    }
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                showSnackbar("Error fetching activity data!", R.color.NotStarted);
                e.printStackTrace();
            }
        });
    }

    /**
     * The URL ends with ? and carries no parameters.
     */
    private void getModeratorRemarks() {
        get(BASE_URL + "getModeratorRemarks?", response -> {
            try {
                JSONObject obj = new JSONObject(response);
                if (obj.getString("status").equalsIgnoreCase("success")) {
                    JSONArray arr = obj.getJSONArray("list");
                    List<NameAndIdModel> remarks = new ArrayList<>();
                    for (int i = 0; i < arr.length(); i++) {
                        // Each remark pairs fld_remarks_id with its text fld_remarks; submitAmr
                        // later sends a row's chosen remark id.
                        remarks.add(new NameAndIdModel(arr.getJSONObject(i).optString("fld_remarks_id"), arr.getJSONObject(i).optString("fld_remarks")));
                    }
                    adapter.updateModeratorRemarks(remarks);
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                showSnackbar("Error fetching activity data!", R.color.NotStarted);
                e.printStackTrace();
            }
        });
    }

    /**
     * A row was removed: the adapter's list is the one this screen submits.
     */
    public void updatezList(List<AMRListLayout> list) {
        // The reference itself is replaced, so from then on submitAmr reads the list passed in.
        amrLayoutList = list;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onpersonClick(View view, int pos) {
        showPersonDialog(pos);
    }

    /**
     * This and the remaining callbacks of the listener interface are empty; those clicks get no
     * response from this activity.
     */
    @Override
    public void ontargetDateClick(View view, int pos) {
    }

    @Override
    public void onamrCatClick(View view, int pos) {
    }

    @Override
    public void onbuClick(View view, int pos, BusinessUnit businessUnit) {
    }

    @Override
    public void onprojectClick(View view, int pos) {
    }

    @Override
    public void onendDateClick(View view, int pos) {
    }

    @Override
    public void onPriorityClick(View view, int pos) {
    }

    @Override
    public void onActionClick(View view, int pos) {
    }

    @Override
    public void onCrossfunctionClick(View view, int pos) {
    }

    @Override
    public void onActvityClick(View view, int pos) {
    }

    /**
     * Searches the employees by name; the one tapped becomes the person responsible of row pos.
     */
    private void showPersonDialog(int pos) {
        dialog = new Dialog(this);
        Window window = dialog.getWindow();
        // requestFeature has to come before setContentView, or the platform throws.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_recylerview_layout);
        // Sized after setContentView so the dialog fills the screen.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        RecyclerView recyclerView = dialog.findViewById(R.id.serchpersonRecyler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The progress view is never shown in this dialog.
        dialog.findViewById(R.id.my_progresss).setVisibility(View.GONE);
        SearchView searchView = dialog.findViewById(R.id.searchView);
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Every change of the query sends a new search for the first 20 matches; the
                // dialog shows whichever answer arrives last.
                getPersonResponsibleList(recyclerView, newText, pos);
                return false;
            }
        });
        // An empty query lists the first 20 employees as soon as the dialog opens.
        getPersonResponsibleList(recyclerView, "", pos);
        dialog.show();
    }

    private void getPersonResponsibleList(RecyclerView recyclerView, String empName, int pos) {
        get(BASE_URL + "getPersonResponsible?limit=20&offset=0&empName=" + Uri.encode(empName), response -> {
            try {
                JSONObject obj = new JSONObject(response);
                // Both status success and respCode "200" are required; anything else leaves the
                // dialog's list as it was, with no message.
                if (obj.getString("status").equalsIgnoreCase("success") && obj.getString("respCode").equalsIgnoreCase("200")) {
                    List<PersonModel> personModelList = Arrays.asList(gson.fromJson(obj.getJSONArray("list").toString(), PersonModel[].class));
                    // A new adapter is made for each answer. A tap writes the username and
                    // employee name into row pos, the row the dialog was opened for, and closes
                    // the dialog.
                    recyclerView.setAdapter(new RecylerPageAdapter(this, new ArrayList<>(personModelList), (model, position, view) -> {
                        adapter.updateSelPersonResponsible(model.getFld_user_name(), model.getFld_emp_name(), pos);
                        dialog.dismiss();
                    }));
                }
            } catch (Exception e) {
                showSnackbar("Error fetching activity data!", R.color.NotStarted);
                e.printStackTrace();
            }
        });
    }

    /**
     * Checks every row, the first blank field of the first incomplete row is reported, then sends them all.
     */
    private void submitAmr() {
        // An empty list happens after every row has been removed.
        if (amrLayoutList.isEmpty()) {
            showSnackbar("Add at least one AMR!", R.color.NotStarted);
            return;
        }
        JSONArray rows = new JSONArray();
        for (AMRListLayout row : amrLayoutList) {
            // Fields are checked in this order, and the first blank field of the first incomplete
            // row stops the whole submit before anything is sent. For example, row 1 complete and
            // row 2 without a priority gives "Priority Could Not Be Blank!" and no request.
            // Division, business unit, function id and moderator remarks are not checked.
            String blank = row.getProjectId().isEmpty() ? "Project Could Not Be Blank!"
                    : row.getFunction().isEmpty() ? "Function name Could Not Be Blank!"
                    : row.getPriorityId().isEmpty() ? "Priority Could Not Be Blank!"
                    : row.getTargetDate().isEmpty() ? "Target date Could Not Be Blank!"
                    : row.getActiontobeTaken().isEmpty() ? "Action to be taken could not be blank!"
                    : row.getPersonResponsible_username().isEmpty() ? "Person responsible Could Not Be Blank!" : null;
            if (blank != null) {
                showSnackbar(blank, R.color.NotStarted);
                return;
            }
            try {
                // These keys name each row's fields inside the jsonArray form parameter.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("division_id", row.getDiv_id());
                jsonObject.put("bu_id", row.getBuId());
                jsonObject.put("projectId", row.getProjectId());
                jsonObject.put("function_&_subFunction", row.getFunction());
                jsonObject.put("function_&_subFunction_id", row.getFunction_id());
                jsonObject.put("priorityid", row.getPriorityId());
                jsonObject.put("target_date", row.getTargetDate());
                jsonObject.put("cross_fucntional_activity", row.getActiontobeTaken());
                jsonObject.put("personResponsible", row.getPersonResponsible_username());
                jsonObject.put("moderator_remarks", row.getModer_remarks_id());
                rows.put(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Shown only once every row has passed; both listeners dismiss it.
        loadingDialog.show();
        StringRequest sr = new StringRequest(Request.Method.POST, BASE_URL + "createAMR", response -> {
            try {
                dismissDialog.dismissProgressDialog(loadingDialog);
                JSONObject obj = new JSONObject(response);
                // On success the next screen opens after a 3-second delay so the snackbar can be
                // seen; any other status shows the raw response text.
                if (obj.getString("status").equalsIgnoreCase("success")) {
                    showSnackbar("Data Saved Successfully", R.color.green500);
                    new Handler().postDelayed(() -> {
                        Bundle bundle = new Bundle();
                        Intent intent = new Intent(AMRCreationActivity.this, OpenClosedAMRActivity.class);
                        // CLEAR_TOP, with the extras this screen received plus title, returns to
                        // the status list, and finish removes this screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        bundle.putSerializable("projects", projects);
                        bundle.putSerializable("users", users);
                        bundle.putSerializable("permission", permission);
                        bundle.putSerializable("projectlist", projectList);
                        bundle.putString("BASE_URL", BASE_URL);
                        bundle.putString("title", title);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    }, 3000);
                } else {
                    showSnackbar(response, R.color.NotStarted);
                }
            } catch (Exception e) {
                showSnackbar("An error occurred!", R.color.NotStarted);
                e.printStackTrace();
            }
        }, error -> {
            dismissDialog.dismissProgressDialog(loadingDialog);
            Log.e("VolleyError", error.toString());
            showSnackbar("Server Error!", R.color.NotStarted);
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                params.put("empId", users.getEmployee_id());
                params.put("empName", users.getName());
                params.put("initiator_id", users.getUserId());
                params.put("initiated_by", users.getUsername());
                params.put("jsonArray", rows.toString());
                return params;
            }
        };
        // Zero retries, so a slow POST is not sent a second time.
        sr.setRetryPolicy(new DefaultRetryPolicy(3 * 60 * 1000, 0, 1.0f));
        // Each submit uses a queue of its own rather than requestQueue.
        RequestQueue queue = Volley.newRequestQueue(this);
        queue.add(sr);
        queue.getCache().clear();
    }

    private void getHistory(String amrId) {
        // The loading dialog shown here is dismissed by the success path or by get's error
        // listener.
        loadingDialog.show();
        get(BASE_URL + "getAMRHistory?amr_Id=" + amrId, response -> {
            try {
                dismissDialog.dismissProgressDialog(loadingDialog);
                JSONObject obj = new JSONObject(response);
                // A failed parse, including a missing AMRHistory array, shows the error snackbar
                // instead.
                if (obj.getString("status").equalsIgnoreCase("success")) {
                    historyList = Arrays.asList(gson.fromJson(obj.getJSONArray("AMRHistory").toString(), AMRHistory[].class));
                    showHistoryDialog();
                } else {
                    showSnackbar("No activity found!", R.color.NotStarted);
                }
            } catch (Exception e) {
                showSnackbar("Error fetching activity data!", R.color.NotStarted);
                e.printStackTrace();
            }
        });
    }

    public void showHistoryDialog() {
        dialog = new Dialog(this);
        Window window = dialog.getWindow();
        window.requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_fragmentlayout);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        RecyclerView recyclerView = dialog.findViewById(R.id.history_recylerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayout.VERTICAL, false));
        // Reads historyList, so getHistory must have set it first.
        recyclerView.setAdapter(new AmrHistoryAdapter(this, historyList, null, this));
        ((Button) dialog.findViewById(R.id.close_btn)).setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Downloads a file of the AMR's history, asking for storage permission first when it is missing.
     */
    public void permissions(String filename) {
        // Saved before the request so onRequestPermissionsResult can resume with it.
        fileName = filename;
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // When asked, the download waits for the result callback; when already granted, it
            // starts at once.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_STORAGE_PERMISSION);
        } else {
            downloadfile(filename);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked; a denial or another request code does nothing and
        // shows no message.
        if (requestCode == WRITE_STORAGE_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            downloadfile(fileName);
        }
    }

    /**
     * Saves the file under /NortaVex on external storage and offers to open it.
     */
    private void downloadfile(String filename) {
        // The URL joins the storage host, the AMR's upload path and the file name; upload path
        // docs/12 and file a.pdf give a URL ending in /docs/12/a.pdf.
        String url = "https://storage.example" + "/" + amrData.getFld_upload_file_path() + "/" + filename;
        downloadDialog.show();
        // DownloadFile gets the method, the URL, the error listener, then the success listener,
        // whose body is written to the file as it is.
        DownloadFile downloadFile = new DownloadFile(Request.Method.GET, url, error -> {
            Log.e("VolleyError", error.toString());
            dismissDialog.dismissProgressDialog(downloadDialog);
            showSnackbar("File not Downloaded!", R.color.NotStarted);
        }, response -> {
            try {
                // The folder /NortaVex under external storage is made on first use.
                File dir = new File(Environment.getExternalStorageDirectory() + "/NortaVex");
                if (!dir.exists()) {
                    dir.mkdir();
                }
                // The saved name is the URL after its last /, so a.pdf above is saved as
                // /NortaVex/a.pdf, replacing any file of that name.
                File file = new File(dir, url.substring(url.lastIndexOf("/") + 1));
                OutputStream output = new BufferedOutputStream(new FileOutputStream(file));
                output.write(response);
                output.flush();
                output.close();
                dismissDialog.dismissProgressDialog(downloadDialog);
                // A history dialog still open is closed once the file is saved.
                if (dialog != null) {
                    dialog.dismiss();
                }
                Intent intent = new Intent();
                // The authority has to match a FileProvider declared in the app's manifest, and
                // the file must lie in a path that provider shares, or getUriForFile throws.
                Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.nortavex.provider", file);
                String type = getContentResolver().getType(uri);
                intent.setAction(Intent.ACTION_VIEW);
                intent.setDataAndType(uri, type == null ? "*/*" : type);
                // The app that opens the file is granted read access to the URI.
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                snackbar = Snackbar.make(baseLayout, "File Saved at: /NortaVex/", Snackbar.LENGTH_LONG);
                // getColor(int) exists on Context only from API 23, so older devices keep the
                // default snackbar colours.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.workInProgress));
                    snackbar.setActionTextColor(getColor(R.color.WhiteBg));
                }
                // OPEN hands the view intent to AMRCreationActivityOpenListener.
                snackbar.setAction("OPEN", new AMRCreationActivityOpenListener(AMRCreationActivity.this, intent));
                snackbar.show();
            } catch (Exception e) {
                e.printStackTrace();
                dismissDialog.dismissProgressDialog(downloadDialog);
                showSnackbar("File not Downloaded!", R.color.NotStarted);
            }
        }, null);
        // As in get, a download can take up to 180000 + 360000 ms before the error listener runs.
        downloadFile.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        // Each download gets a new queue on the URL-connection stack, separate from requestQueue.
        Volley.newRequestQueue(getApplicationContext(), new HurlStack()).add(downloadFile);
    }
}
