/*
 * Builds and submits a new audit form, added into the layout that BaseActivity provides. On start
 * it loads three master lists in a chain (clauses, departments, the project's employees) under one
 * loading dialog, and fills the clause rows and the two autocomplete fields as each list arrives.
 * Each clause row lives in auditListLayouts, a list shared by reference with the row adapter,
 * which calls back for checklist loading (setChecklist) and photo picking (onItemClick, then
 * onActivityResult). On submit the rows become a JSON array that is posted with the header fields.
 * On success the activity hands its extras on to the audit dashboard and closes.
 */
package com.nortavex;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.snackbar.Snackbar;
import com.nbsp.materialfilepicker.MaterialFilePicker;
import com.nortavex.Adapter.AuditClasueAndChecklistAdpater;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Creates a QMS audit: the audited department and auditee, the audit dates, and one row per
 * clause with its checklist, remarks and photos (AuditClasueAndChecklistAdpater), posted to
 * "createQMSAudit". The audit then shows in the audit status list.
 */
public class QmsAuditActivity extends BaseActivity implements AuditClasueAndChecklistAdpater.OnItemClickListener {
    /**
     * Every endpoint is this prefix plus a path; it stays empty when the intent brings no extras.
     */
    String BASE_URL = "";
    /**
     * These come from the starting intent and are passed on unchanged to the dashboard after a
     * save; projects and users must be present, since the employee lookup and the submit read
     * their ids.
     */
    Projects projects;
    Users users;
    Permission permission;
    ArrayList<Projects> projectList;
    CoordinatorLayout baseLayout;
    AutoCompleteTextView department_auto, auditee_auto;
    TextView tv_date_time, start_date, end_date;
    Button add_clause_btn, submit_btn;
    RecyclerView recyclerView;
    Dialog loadingDialog;
    DismissDialog dismissDialog = new DismissDialog();
    /**
     * All three lists go to the adapter by reference. The adapter's rows are auditListLayouts,
     * which submit reads back, and checklistList is cleared and refilled in place so the adapter
     * keeps the same object.
     */
    List<AuditListLayout> auditListLayouts = new ArrayList<>();
    List<NameAndIdModel> checklistList = new ArrayList<>();
    List<ClauseModel> clauseList = new ArrayList<>();
    AuditClasueAndChecklistAdpater adapter;
    /**
     * Set only when a suggestion is picked from the dropdown; typing text alone leaves them empty,
     * and submit rejects an empty id.
     */
    String department_id = "", auditee_id = "";
    /**
     * The row whose photo button was tapped last, or -1 before any tap; it carries the row across
     * the round trip to the file picker.
     */
    int photo_row = -1;
    private static final int FILE_PICKER_REQUEST_CODE = 1;
    private String TAG = getClass().getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_qms_audit, null, false);
        // The form is inserted into mDrawerLayout at index 0 instead of being set as the content
        // view.
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("Audit Creation");

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
        }
        loadingDialog = new Dialog(this);
        // Cancelable, so the user can close the spinner while requests are still running; their
        // callbacks still run afterwards.
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        baseLayout = findViewById(R.id.baseLayout);
        department_auto = findViewById(R.id.department_auto);
        auditee_auto = findViewById(R.id.auditee_auto);
        tv_date_time = findViewById(R.id.tv_date_time);
        start_date = findViewById(R.id.start_date);
        end_date = findViewById(R.id.end_date);
        add_clause_btn = findViewById(R.id.add_clause_btn);
        submit_btn = findViewById(R.id.submit_btn);
        recyclerView = findViewById(R.id.clause_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setNestedScrollingEnabled(false);
        // Shows the current date and time for display only; this value is not part of the
        // submitted data.
        tv_date_time.setText(Constants.readDateTimeFormat.format(Calendar.getInstance().getTime()));

        adapter = new AuditClasueAndChecklistAdpater(this, auditListLayouts, checklistList, clauseList, this);
        recyclerView.setAdapter(adapter);
        // Adds the first row before any clause data has loaded, the same call the add-clause
        // button makes; clauseList is filled later and the adapter is then notified.
        adapter.addView();

        start_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(start_date);
            }
        });
        end_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDate(end_date);
            }
        });
        add_clause_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.addView();
            }
        });
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                button_click();
            }
        });
        department_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The id comes from the picked Department object; a department whose id was
                // missing in the server data holds "0", which counts as non-empty at submit.
                department_id = ((Department) adapterView.getItemAtPosition(i)).getFld_department_id();
            }
        });
        auditee_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The auditee is sent by employee id (fld_emp_id), not by the e-code kept in
                // user_id.
                auditee_id = ((UserModelNew) adapterView.getItemAtPosition(i)).getUser_employee_id();
            }
        });
        // Called last, after the adapter exists, because its first callback notifies that adapter.
        getClauseList();
    }

    /** Writes the picked date as dd-MM-yyyy into the field. */
    private void pickDate(final TextView field) {
        Calendar calendar = Calendar.getInstance();
        new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int year, int month, int day) {
                Calendar picked = Calendar.getInstance();
                // DatePicker reports the month zero-based and Calendar.set takes it the same way,
                // so no adjustment is needed; the formatter then prints it one-based, so month 0
                // prints as 01.
                picked.set(year, month, day);
                // This text is exactly what submit sends as the date.
                field.setText(new SimpleDateFormat("dd-MM-yyyy").format(picked.getTime()));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Loads the clauses, then the departments, then the project's employees; each list fills its
     * field when it arrives.
     */
    private void getClauseList() {
        // One dialog covers the whole chain: only the last step, or a failure inside getList,
        // dismisses it.
        loadingDialog.show();
        getList(BASE_URL + "getQMSAuditClauseList", new ListReader() {
            @Override
            public void read(JSONArray list) throws JSONException {
                // Entries are appended to the list the adapter already holds, and the adapter is
                // then told to redraw.
                for (int i = 0; i < list.length(); i++) {
                    ClauseModel clauseModel = new ClauseModel();
                    clauseModel.setClause_id(list.getJSONObject(i).optString("fld_clause_id"));
                    clauseModel.setClause(list.getJSONObject(i).optString("fld_clause"));
                    clauseList.add(clauseModel);
                }
                adapter.notifyDataSetChanged();
                // Each next request starts only inside the previous step's success callback, so a
                // failed step stops the chain and the later fields get no suggestions.
                getList(BASE_URL + "getDepartmentMasterList", new ListReader() {
                    @Override
                    public void read(JSONArray list) throws JSONException {
                        ArrayList<Department> departmentList = new ArrayList<>();
                        for (int i = 0; i < list.length(); i++) {
                            Department department = new Department();
                            // Missing keys fall back to "0" for the id and an empty name instead
                            // of failing the parse.
                            department.setFld_department_id(list.getJSONObject(i).optString("fld_department_id", "0"));
                            department.setFld_department_name(list.getJSONObject(i).optString("fld_department_name", ""));
                            departmentList.add(department);
                        }
                        // Suggestions appear after one typed character.
                        department_auto.setThreshold(1);
                        department_auto.setAdapter(new ArrayAdapter<>(getApplicationContext(), R.layout.autocomplete_custom, departmentList));
                        // projects must be set at this point; its id is appended to the query
                        // string as is.
                        getList(BASE_URL + "getEmloyeeListByProjectId?projectId=" + projects.getProjectId(), new ListReader() {
                            @Override
                            public void read(JSONArray list) throws JSONException {
                                ArrayList<UserModelNew> userModelList = new ArrayList<>();
                                for (int i = 0; i < list.length(); i++) {
                                    UserModelNew userModelNew = new UserModelNew();
                                    userModelNew.setEmp_name(list.getJSONObject(i).optString("fld_emp_name"));
                                    userModelNew.setUser_employee_id(list.getJSONObject(i).optString("fld_emp_id"));
                                    userModelNew.setUser_id(list.getJSONObject(i).optString("fld_e_code"));
                                    userModelList.add(userModelNew);
                                }
                                auditee_auto.setThreshold(1);
                                auditee_auto.setAdapter(new ArrayAdapter<>(getApplicationContext(), R.layout.autocomplete_custom, userModelList));
                                // On the success path the dialog closes only here, once all three
                                // lists are in.
                                dismissDialog.dismissProgressDialog(loadingDialog);
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Called by a clause row when its clause is picked: fills the shared checklist list with the
     * clause's checklist and notes it on the rows of that clause.
     */
    public void setChecklist(final String clause_id) {
        // No loading dialog is shown for this request; a failure is still reported through
        // getList's snackbar.
        getList(BASE_URL + "getQMSAuditChecklist?clauseId=" + clause_id, new ListReader() {
            @Override
            public void read(JSONArray list) throws JSONException {
                // The list is cleared before refilling, so it only ever holds the checklist of the
                // clause picked most recently, in whichever row it was picked.
                checklistList.clear();
                ArrayList<String> ids = new ArrayList<>(), names = new ArrayList<>();
                for (int i = 0; i < list.length(); i++) {
                    NameAndIdModel model = new NameAndIdModel(list.getJSONObject(i).optString("fld_checklist_id"),
                            list.getJSONObject(i).optString("fld_checklist"));
                    checklistList.add(model);
                    ids.add(model.getId());
                    names.add(model.getName());
                }
                // Every row with this clause id gets the full checklist, joined with commas in
                // server order. For ids 7 and 9 the row stores "7,9", and the names are joined the
                // same way. Rows with a different clause are left alone.
                for (AuditListLayout row : auditListLayouts) {
                    if (clause_id.equals(row.getClause_id())) {
                        row.setChecklist_id(TextUtils.join(",", ids));
                        row.setChecklist_name(TextUtils.join(",", names));
                    }
                }
                adapter.updateList(checklistList);
            }
        });
    }

    /**
     * Callback for a parsed list; a JSONException it throws is caught in getList and reported like
     * a malformed response.
     */
    private interface ListReader {
        void read(JSONArray list) throws JSONException;
    }

    /** GETs a master list answered as {"status":"success","list":[...]}. */
    private void getList(final String URL, final ListReader reader) {
        // Uses GET, the StringRequest default when no method is given.
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    // The status is compared ignoring case; a response without status or list
                    // throws and lands in the catch below.
                    if (jsonObject.getString("status").equalsIgnoreCase("success")) {
                        // The reader runs inside this try, so any exception while it parses or
                        // fills views is handled by the catch below.
                        reader.read(jsonObject.getJSONArray("list"));
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "Could not load data from the server!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.show();
                    }
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error Encountered!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Log.e("VolleyError", error.toString());
                Snackbar snackbar = Snackbar.make(baseLayout, "Problem Accessing the Server!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snackbar.show();
            }
        });
        // Each call builds a new request queue for this one request.
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(stringRequest);
    }

    /**
     * Uses the same snackbar styling as getList; the form checks and the submit callbacks report
     * through it.
     */
    private void showMessage(String message) {
        Snackbar snackbar = Snackbar.make(baseLayout, message, Snackbar.LENGTH_SHORT);
        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
        snackbar.show();
    }

    /**
     * Checks run in this order and stop at the first failure, whose message is the only one shown:
     * department, auditee, start date, end date, then each row's clause.
     */
    private void button_click() {
        if (department_id.isEmpty() || department_auto.getText().toString().isEmpty()) {
            showMessage("Department Could Not Be Blank!");
            return;
        } else if (auditee_id.isEmpty() || auditee_auto.getText().toString().isEmpty()) {
            showMessage("Auditee Could Not Be Blank!");
            return;
        } else if (start_date.getText().toString().isEmpty()) {
            showMessage("Start Date Could Not Be Blank!");
            return;
        } else if (end_date.getText().toString().isEmpty()) {
            showMessage("End Date Could Not Be Blank!");
            return;
        }
        final JSONArray details = new JSONArray();
        try {
            for (AuditListLayout row : auditListLayouts) {
                // One row without a clause aborts the whole submit, even if the other rows are
                // complete.
                if (row.getClause_id().isEmpty()) {
                    showMessage("Clause Could Not Be Blank!");
                    return;
                }
                JSONObject object = new JSONObject();
                object.put("clauseId", row.getClause_id());
                object.put("clause", row.getClause());
                object.put("checklistId", row.getChecklist_id());
                object.put("checklist", row.getChecklist_name());
                // The checklist id and name are the comma-joined strings that setChecklist wrote
                // for the row's clause.
                object.put("remarks", row.getRemark());
                JSONArray images = new JSONArray();
                if (row.getImgModelList() != null) {
                    for (Base64ImgModel img : row.getImgModelList()) {
                        JSONObject image = new JSONObject();
                        image.put("file", img.getBase_64());
                        // Each image gets a fresh name: employee id, then the current time as
                        // yyyyMMddHHmmss, then the picked file's own name, so repeated submits of
                        // the same file get different names.
                        image.put("fileName", users.getEmployee_id() + Constants.getCurrentDateTime("yyyyMMddHHmmss") + img.getFile_name());
                        images.put(image);
                    }
                }
                // Sent as an empty array when the row has no photos.
                object.put("multipleImage", images);
                details.put(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Catches the case of no rows at all, which the per-row clause check cannot detect.
        if (details.length() == 0) {
            showMessage("Clause Could Not Be Blank!");
            return;
        }
        final String URL = BASE_URL + "createQMSAudit";
        loadingDialog.show();
        StringRequest request = new StringRequest(Request.Method.POST, URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    // Dismissed before parsing, so the spinner closes on success and failure
                    // replies alike.
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    if (new JSONObject(response).getString("status").equalsIgnoreCase("success")) {
                        Toast.makeText(QmsAuditActivity.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(QmsAuditActivity.this, QMSAuditDashBoardActivity.class);
                        // CLEAR_TOP removes activities above an existing dashboard instance, and
                        // finish() closes this form so Back does not return to an audit already
                        // submitted.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("projects", projects);
                        bundle.putSerializable("users", users);
                        bundle.putSerializable("permission", permission);
                        bundle.putSerializable("projectlist", projectList);
                        bundle.putString("BASE_URL", BASE_URL);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        finish();
                    } else {
                        // A non-success reply is shown as the raw response text.
                        showMessage(response);
                    }
                } catch (Exception e) {
                    showMessage("An error occurred!");
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Log.e("VolleyError", error.toString());
                showMessage("Server Error!");
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Built when Volley sends the request, so the header fields are read at that
                // moment; auditDetails carries all rows as one JSON string among the form
                // parameters.
                Map<String, String> params = new HashMap<>();
                params.put("projectId", projects.getProjectId());
                params.put("createdBy", users.getEmployee_id());
                params.put("departmentId", department_id);
                params.put("auditeeId", auditee_id);
                params.put("startDate", start_date.getText().toString());
                params.put("endDate", end_date.getText().toString());
                params.put("auditDetails", details.toString());
                System.out.println("Update PARAMS:::::::" + params.toString());
                return params;
            }
        };
        // The timeout is 180000 ms, three minutes. With zero retries a post that times out is not
        // sent again, so the server is not asked twice to create the same audit.
        request.setRetryPolicy(new DefaultRetryPolicy(180000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(request);
        // Clears this new queue's cache right after the post is queued.
        requestQueue.getCache().clear();
    }

    /** A row's photo button: picks an image file for that row. */
    @Override
    public void onItemClick(View item) {
        // The clicked view sits inside a row; this finds that row's holder, or null when the view
        // is not part of this list.
        RecyclerView.ViewHolder holder = recyclerView.findContainingViewHolder(item);
        if (holder == null) {
            return;
        }
        // This may be RecyclerView.NO_POSITION (-1) if the row is changing; the range check in
        // onActivityResult then ignores the result.
        photo_row = holder.getAdapterPosition();
        // Without read permission only the permission is requested, and this method opens no
        // picker on that path.
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3100);
        } else {
            // Hidden files are listed and a close item is shown in the menu; the chosen path comes
            // back to onActivityResult under FILE_PICKER_REQUEST_CODE.
            new MaterialFilePicker().withActivity(this).withCloseMenu(true).withHiddenFiles(true)
                    .withRequestCode(FILE_PICKER_REQUEST_CODE).start();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is ignored unless it answers this picker, succeeded, and points at a row that
        // still exists.
        if (requestCode == FILE_PICKER_REQUEST_CODE && resultCode == RESULT_OK && photo_row >= 0 && photo_row < auditListLayouts.size()) {
            String file_path = data.getStringExtra("result_file_path");
            // A missing path or a file that no longer exists is dropped with no message.
            if (file_path == null || !new File(file_path).exists()) {
                return;
            }
            AuditListLayout row = auditListLayouts.get(photo_row);
            // The photo list is created on first use, so a row without photos keeps null, which
            // submit treats as no images.
            if (row.getImgModelList() == null) {
                row.setImgModelList(new ArrayList<Base64ImgModel>());
            }
            Base64ImgModel base64ImgModel = new Base64ImgModel();
            // The file's base64 text from Constants is kept in the row until submit.
            base64ImgModel.setBase_64(Constants.encodeFileToBase64Binary(new File(file_path)));
            base64ImgModel.setFile_name(new File(file_path).getName());
            row.getImgModelList().add(base64ImgModel);
            // Shows the row's running photo count, for example "2 photo(s) added" after the second
            // pick.
            Toast.makeText(this, row.getImgModelList().size() + " photo(s) added", Toast.LENGTH_SHORT).show();
        }
    }
}
