/*
 * Shows a ticket form inside the inherited drawer layout, fills its module, sub-module, priority
 * and ticket-type dropdowns from server lookups, and posts the ticket to createItsm for a new
 * record or to editItsmJmc for an edit. Loading runs as a chain: onCreate calls getModuledata,
 * whose response handler calls getPrioritydata, which calls getTicketTypedata, which in edit mode
 * "1" calls getSubModuledata. Each step tries to restore the ids taken from the ItsmModel extra.
 * The sel_* id fields are the state these methods share: lookups and dropdown clicks set them, and
 * both submit methods validate and send them. Attachments from the camera, gallery or file picker
 * come back through onActivityResult and build up as Base64 entries, which each submit sends as
 * one JSON string, while a history dialog and a document download with its own permission path
 * hang off the same screen.
 */
package com.nortavex;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.textfield.TextInputEditText;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nbsp.materialfilepicker.MaterialFilePicker;
import com.nortavex.Adapter.ItsmHistoryAdapter;
import com.nortavex.Models.ITSMHistory;

import id.zelory.compressor.Compressor;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Relies on BaseActivity for mDrawerLayout, into which onCreate adds the form, and for tittleText,
 * which it sets to the screen title. Volley delivers every response and error callback below on
 * the main thread, so the sel_* fields and list fields are read and written from one thread.
 */
public class CreateItsmActivity extends BaseActivity {

    /**
     * Request code passed to MaterialFilePicker; onActivityResult matches it to read the picked
     * path from the result_file_path extra.
     */
    private static final int FILE_PICKER_REQUEST_CODE = 1;
    private static final int FILE_SELECT_CODE = 100;
    /**
     * The only request code that onRequestPermissionsResult acts on: a grant for it resumes the
     * download named by downloadDocName. The camera and gallery permission codes below also reach
     * that method but match no branch there.
     */
    private static final int WRITE_STORAGE_PERMISSION = 101;
    /**
     * Bottom sheet with three rows, documents, camera and gallery, each of which dismisses the
     * sheet and calls permissions(int) with 0, 1 or 2.
     */
    BottomSheetDialog fileDialog;
    LinearLayout ll_documents, ll_camera, ll_gallery;
    Button update_btn, submit_btn;
    Context context;
    ImageView back_btn, capturepicture;
    /**
     * Lookup lists behind the four dropdowns. Each fetch method assigns a new list before its
     * request, so an adapter built earlier keeps pointing at the old list until the response
     * installs a new adapter.
     */
    ArrayList<NameAndIdModel> moduleList, subModuleList, priorityList, ticketTypeList;
    /**
     * Attachments to upload, one entry per file, holding the Base64 text and the file name.
     * arrFilePath below grows in step with it, one local path per entry, for the thumbnail strip;
     * nothing in this activity removes entries, so both lists keep every pick until the activity
     * ends.
     */
    private ArrayList<Base64ImgModel> arr_image_string;
    ArrayList<String> arrFilePath;
    TextInputEditText issue_tet;
    FilePathAdapter filePathAdapter;
    AutoCompleteTextView module_auto, sub_module_auto, priority_auto, ticket_type_auto;
    RecyclerView recycler_view_img_upload;
    /**
     * Runtime permission request codes: 3200 for camera plus storage, 3100 for storage before the
     * gallery or the document picker.
     */
    private static final int WRITE_STORAGE_PERMISSION_CUSTOM = 3200;
    private static final int WRITE_STORAGE_PERMISSION_CUSTOM1 = 3100;
    /**
     * Activity result codes: 3300 for a camera capture written to outFile, 3000 for a gallery pick
     * whose Uri comes back in the result intent.
     */
    private static final int REQUEST_IMAGE_CAPTURE1 = 3300;
    private static final int REQUEST_IMAGE_CAPTURE = 3000;
    Permission permission;
    DismissDialog dismissDialog;
    /**
     * Record being viewed or edited, passed under "data". When non-null its ids seed the sel_*
     * fields; update_click reads its transaction id, getSubModuledata copies its issue text on a
     * match, and the history button passes its transaction id.
     */
    ItsmModel itsmModel ;
    /**
     * Endpoint names are appended to BASE_URL with no separator, so it must already end where a
     * path segment can start. The sel_* fields hold the chosen module, sub-module and ticket-type
     * ids; validation treats null or empty as not chosen, and only item clicks and lookup matches
     * change them, never typed text.
     */
    String BASE_URL = "", sel_mod_id = "", sel_sub_module_id = "", file_string = "", sel_ticket_id = "";
    /**
     * Camera target file, set by dispatchTakePictureIntent2 and read back in onActivityResult when
     * the capture returns.
     */
    File outFile;
    File file;
    /**
     * file_path is the same camera path as a string, added to arrFilePath after encoding.
     * sel_priority holds the priority id. nortavex_module, when non-empty, selects the module by
     * name and also limits the module dropdown to that name.
     */
    String file_path = "",sel_priority = "", nortavex_module = "", nortavex_moduleid  = "";
    Projects projects;
    ArrayList<Projects> projectList;
    Users users;
    /**
     * History dialog, replaced each time showHistoryDialog runs; downloadfile dismisses it, if it
     * is showing, before starting a download.
     */
    private Dialog dialog;
    TextView historyTxtBtn;
    private RecyclerView recyclerView;
    /**
     * Parsed history entries; cleared at the start of getHistory and handed to the adapter in
     * showHistoryDialog.
     */
    private List<ITSMHistory> historyList;
    Gson gson;
    ArrayList<String> createrImagelist;
    ArrayList<String> tracecostimagelist;
    ArrayList<String> jmcImagelist;
    Snackbar snackbar;
    private String TAG = getClass().getSimpleName();
    Dialog loadingDialog;
    /**
     * Mode flag from extras. Any value other than "0" shows the update and history controls, while
     * only "1" makes the ticket-type lookup also fetch sub-modules. UPDATE_URL is rewritten by
     * each submit before its request.
     */
    String isEdited = "0",UPDATE_URL = "";
    CoordinatorLayout baseLayout;
    /**
     * On a notification launch these come from extras and are forwarded back to
     * NotificationReceivedActivity after a save; on other launches projectId is taken from
     * projects.
     */
    private String projectId = "", androidUrl = "";
    /**
     * Document name kept across the storage permission prompt so onRequestPermissionsResult can
     * start the download after a grant.
     */
    private String downloadDocName = "";

    /**
     * Builds the screen and starts loading. The sel_* seeds from itsmModel must be in place before
     * the last line, because getModuledata receives them as the saved ids that each lookup tries
     * to match and restore into its dropdown.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_create_itsm, null, false);
        // Index 0 puts the form first among the drawer layout's children, ahead of the drawer
        // views.
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("ITSM");
        dismissDialog = new DismissDialog();
        context = this;

        back_btn = (ImageView) findViewById(R.id.back_btn);
        update_btn = (Button) findViewById(R.id.update_btn);
        submit_btn = (Button) findViewById(R.id.submit_btn);
        capturepicture = (ImageView) findViewById(R.id.capturepicture);
        historyTxtBtn = (TextView)findViewById(R.id.itsm_history);
        baseLayout = (CoordinatorLayout) findViewById(R.id.baseLayout);
        ticket_type_auto = findViewById(R.id.ticket_type_auto);
        loadingDialog = new Dialog(this);

        // When the bundle is null every field keeps its default, including BASE_URL as an empty
        // string.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            projects = (Projects) bundle.getSerializable("projects");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectList");
            users = (Users) bundle.getSerializable("users");
            itsmModel = (ItsmModel) bundle.getSerializable("data");
            permission = (Permission) bundle.getSerializable("permission");
            BASE_URL = bundle.getString("BASE_URL");
            isEdited = bundle.getString("isEdited");
            nortavex_module = bundle.getString(Constants.nortavex_module);
            nortavex_moduleid = bundle.getString(Constants.nortavex_moduleid);
            // A non-null fromNotification extra, whatever its value, marks a notification launch.
            // projectId and androidUrl then come from extras instead of projects, and the success
            // handlers route back to NotificationReceivedActivity.
            if(bundle.getString("fromNotification") != null) {
                projectId = bundle.getString("projectId");
                androidUrl = bundle.getString("androidUrl");
            }else {
                projectId = projects.getProjectId();
            }
        }

        gson = new GsonBuilder().create();

        // Without a record the sel_* fields keep their initial values, so the lookups have no
        // record ids to restore and the form starts blank, apart from a module picked through
        // nortavex_module.
        if(itsmModel != null) {
            //if edit is 0 it will show submit btn and hide history and edit btn
            //if edit is 1 it will hide submit btn and show history and edit btn
            if (isEdited.equalsIgnoreCase("0")){
                update_btn.setVisibility(View.GONE);
                submit_btn.setVisibility(View.VISIBLE);
                historyTxtBtn.setVisibility(View.GONE);
            }else {
                update_btn.setVisibility(View.VISIBLE);
                submit_btn.setVisibility(View.GONE);
                historyTxtBtn.setVisibility(View.VISIBLE);
            }

            // These ids are only seeds. Each lookup sets its sel_* field again when it finds the
            // matching row, and the dropdown texts are filled only then.
            sel_mod_id = itsmModel.getItsm_module_master_id();
            sel_sub_module_id = itsmModel.getItsm_sub_module_master_id();
            sel_ticket_id = itsmModel.getTicket_type_id();
            sel_priority = itsmModel.getPriority();
        }




        update_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                update_click();

            }
        });

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        historyTxtBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // itsmModel is read at click time; the history control is made visible only inside
                // the itsmModel check above.
                getHistory(itsmModel.getItsm_tran_id());
            }
        });

        submit_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                button_click();

            }
        });


        capturepicture.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // fileDialog is assigned further down in onCreate. That is enough, because a click
                // can only arrive after onCreate has returned.
                fileDialog.show();
            }
        });


        moduleList = new ArrayList<>();
        arr_image_string = new ArrayList<>();
        arrFilePath = new ArrayList<>();
        // Loading overlay shared by all requests. Each flow shows it once, and the last callback
        // of that flow dismisses it.
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        // Transparent window background so only the layout's own content shows around the progress
        // view.
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        recycler_view_img_upload = findViewById(R.id.recycler_view_img_upload);
        // Horizontal strip of attached files; its adapter is rebuilt from arrFilePath after every
        // new attachment.
        recycler_view_img_upload.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler_view_img_upload.setNestedScrollingEnabled(false);

        module_auto = findViewById(R.id.module_auto);
        sub_module_auto = findViewById(R.id.sub_module_auto);
        historyList = new ArrayList<>();
        createrImagelist = new ArrayList<>();
        tracecostimagelist = new ArrayList<>();
        jmcImagelist = new ArrayList<>();


        issue_tet = findViewById(R.id.issue_tet);
        capturepicture = findViewById(R.id.capturepicture);
        priority_auto = findViewById(R.id.priority_auto);

        fileDialog = new BottomSheetDialog(this);
        // The sheet's view is inflated separately so its three rows can be looked up before the
        // view is attached to the dialog.
        View dialogFileView = getLayoutInflater().inflate(R.layout.filter_bottom_info_file_upload, null);
        ll_documents = dialogFileView.findViewById(R.id.ll_documents);
        ll_camera = dialogFileView.findViewById(R.id.ll_camera);
        ll_gallery = dialogFileView.findViewById(R.id.ll_gallery);
        fileDialog.setContentView(dialogFileView);

        ll_documents.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                if (fileDialog != null && fileDialog.isShowing()) {
                    fileDialog.dismiss();

                }
                // Mode 0: documents through the file picker, after a storage read check.
                permissions(0);
            }
        });

        ll_camera.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {


                if (fileDialog != null && fileDialog.isShowing()) {
                    fileDialog.dismiss();

                }
                // Mode 1: camera capture, which needs camera and storage permissions.
                permissions(1);
            }
        });

        ll_gallery.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {

                if (fileDialog != null && fileDialog.isShowing()) {
                    fileDialog.dismiss();

                }
                // Mode 2: image pick from the gallery, after a storage read check.
                permissions(2);
            }
        });
        // Starts the lookup chain: modules, then priorities, then ticket types, and in mode "1"
        // sub-modules, each started from the previous response handler.
        getModuledata(sel_mod_id, sel_priority,sel_ticket_id,sel_sub_module_id);
    }

    //Get History of ITSM to display in dialog
    private void getHistory(String itsmTranID) {
        // The list fields are cleared before the request so a second open does not append to the
        // first result; the dialog is built only after the whole response is parsed.
        historyList.clear();
        createrImagelist.clear();
        tracecostimagelist.clear();
        jmcImagelist.clear();

        loadingDialog.show();
        // The transaction id is appended as a raw query value, with no URL encoding.
        String URL = BASE_URL + "getItsmHistory?itsmTranId=" + itsmTranID;
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws when status is absent, which sends the flow to the catch
                    // below and its error snackbar.
                    String status = jsonObject.getString("status");
                    // Both checks must pass. A success status with any other respMessage text is
                    // shown as no record found, the same as a failure status.
                    if (status.equalsIgnoreCase("success") && jsonObject.getString("respMessage").equalsIgnoreCase("Fetch successfully")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            ITSMHistory history = new ITSMHistory();
                            JSONObject jsonobject = jsonArray.getJSONObject(i);

                            // optString yields an empty string for a missing key, so absent fields
                            // reach the history entry as empty text instead of failing the parse.
                            String fldDecResolvedBy  = jsonobject.optString("fld_dec_resolved_by");
                            String fldIssueCreatedDate = jsonobject.optString("fld_issue_created_date");
                            String fldJmcRemark = jsonobject.optString("fld_jmc_remark");
                            String fldDevRemarks  = jsonobject.optString("fld_dev_remarks");
                            String fldEmpNameNortavex  = jsonobject.optString("fld_emp_name_nortavex");
                            String fldProgramName  = jsonobject.optString("fld_program_name");
                            String fldTcStatus  = jsonobject.optString("fld_tc_status");
                            String fldTicketType  = jsonobject.optString("fld_ticket_type");
                            String fldJmcStatus  = jsonobject.optString("fld_jmc_status");
                            String fldModule  = jsonobject.optString("fld_module");
                            String fldIssueDesc  = jsonobject.optString("fld_issue_desc");
                            String fldPriority = jsonobject.optString("fld_priority");
                            String fldSubModule= jsonobject.optString("fld_sub_module");


                            // optJSONArray gives null when the key is absent or is not an array;
                            // the null checks below turn that into an empty list.
                            JSONArray createrImage = jsonobject.optJSONArray("createrImage");
                            JSONArray nortavexImage = jsonobject.optJSONArray("nortavexImage");
                            JSONArray jmcImage = jsonobject.optJSONArray("jmcImage");

                            // New list objects for each record, so each history entry owns its own
                            // lists; the clear calls at the top only reset the instances from the
                            // previous run.
                            createrImagelist = new ArrayList<>();
                            tracecostimagelist = new ArrayList<>();
                            jmcImagelist = new ArrayList<>();
                            if (createrImage != null && createrImage.length() > 0) {
                                for (int creater = 0; creater < createrImage.length(); creater++) {
                                    String filename = createrImage.optString(creater);
                                    createrImagelist.add(filename);
                                }
                            }

                            if (nortavexImage != null && nortavexImage.length() > 0) {
                                for (int trace = 0; trace < nortavexImage.length(); trace++) {
                                    String nortavex = nortavexImage.optString(trace);
                                    tracecostimagelist.add(nortavex);
                                }
                            }
                            if (jmcImage != null && jmcImage.length() > 0) {
                                for (int jmc = 0; jmc < jmcImage.length(); jmc++) {
                                    String jmcfile = jmcImage.optString(jmc);
                                    jmcImagelist.add(jmcfile);
                                }
                            }

                            history.setFldIssueDesc(fldIssueDesc);
                            history.setFldDevRemarks(fldDevRemarks);
                            history.setFldIssueCreatedDate(fldIssueCreatedDate);
                            history.setFldJmcRemark(fldJmcRemark);
                            history.setFldJmcStatus(fldJmcStatus);
                            history.setFldTcStatus(fldTcStatus);
                            history.setFldProgramName(fldProgramName);
                            history.setFldModule(fldModule);
                            history.setFldPriority(fldPriority);
                            history.setFldTicketType(fldTicketType);
                            history.setFldSubModule(fldSubModule);
                            // Each history entry receives the lists built for it in this pass of
                            // the loop.
                            history.setCreaterImage(createrImagelist);
                            history.setNortavexImage(tracecostimagelist);
                            history.setNortavexImage(jmcImagelist);
                            historyList.add(history);
                        }
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                        // Shown only after the loop, so the adapter receives the full historyList.
                        showHistoryDialog();
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar
                                .make(baseLayout, "No reocrd found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        // The RETRY action has an empty body; tapping it only closes the snackbar
                        // and does not repeat the request.
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackbar.show();
                    }
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar
                            .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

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
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar
                        .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });

        // Timeout 180000 ms with one retry. With the default backoff multiplier of 1, Volley adds
        // the current timeout to itself before retrying, so the second attempt waits 360000 ms: up
        // to nine minutes in total before the error listener runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // A new request queue is created for every call, and the cache clear runs right after the
        // request is enqueued.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    //When clicking to submit button
    private void button_click() {

        // Read once before validation and kept final so the anonymous getParams below can capture
        // it; edits to the field after this line do not change what is sent.
        final String issue_desc = issue_tet.getText().toString();

        //check module field null or not
        if (module_auto.getText().toString() == null || module_auto.getText().toString().isEmpty()) {
            // Each field is checked twice, first its visible text and then the id behind it,
            // because typing changes only the text; the id changes through an item click or a
            // lookup match. The checks run in form order and stop at the first failure, so only
            // one message is shown.
            Snackbar snackbar = Snackbar
                    .make(baseLayout, "Module  Could Not Be Blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
            return;
        }
        //check sel_mod_id null or not
        if (sel_mod_id == null || sel_mod_id.isEmpty()) {
            Snackbar snackbar = Snackbar
                    .make(baseLayout, "Module  Could Not Be Blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
            return;
        }
        //check sub_module field null or not
        if (sub_module_auto.getText().toString() == null || sub_module_auto.getText().toString().isEmpty()) {
            Snackbar snackbar = Snackbar
                    .make(baseLayout, "Sub module  Could Not Be Blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
            return;
        }
        //check sel_sub_module_id null or not
        if (sel_sub_module_id == null || sel_sub_module_id.isEmpty()) {
            Snackbar snackbar = Snackbar
                    .make(baseLayout, "Sub module  Could Not Be Blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
            return;
        }

        //check ticket_type_auto field null or not
        if (ticket_type_auto.getText().toString() == null || ticket_type_auto.getText().toString().isEmpty()) {
            Snackbar snackbar = Snackbar
                    .make(baseLayout, "Ticket Type Could Not Be Blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
            return;
        }
        //check sel_ticket_id null or not
        if (sel_ticket_id == null || sel_ticket_id.isEmpty()) {
            Snackbar snackbar = Snackbar
                    .make(baseLayout, "Ticket Type Could Not Be Blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
            return;
        }
        //check issue_tet input field null or not
        if (issue_tet.getText().toString() == null || issue_tet.getText().toString().isEmpty()) {
            Snackbar snackbar = Snackbar
                    .make(baseLayout, "Issue Description Could Not Be Blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
            return;
        }
        //check priority_auto field null or not
        if (priority_auto.getText().toString() == null || priority_auto.getText().toString().isEmpty()) {
            Snackbar snackbar = Snackbar
                    .make(baseLayout, "Priority Could Not Be Blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
            return;
        }
        //check sel_priority null or not
        if (sel_priority == null || sel_priority.isEmpty()) {
            Snackbar snackbar = Snackbar
                    .make(baseLayout, "Priority Could Not Be Blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
            return;
        }


        //Converting list of images to json which can be sent to server
        JSONArray ImgjsonArray = new JSONArray();
        // One JSON object per attachment, in arr_image_string order. An empty list yields an empty
        // array, which is still sent.
        for (int i = 0; i < arr_image_string.size(); i++) {
            // declaring json object
            JSONObject obj = new JSONObject();
            //stored image Base_64 and file name in jsonobject
            try {
                obj.put("file", arr_image_string.get(i).getBase_64());
                // The upload name joins the employee id, a 14-digit yyyyMMddHHmmss timestamp and
                // the stored file name with no separators. The timestamp is taken inside the loop,
                // so attachments handled within the same second share it and differ only by their
                // own names.
                obj.put("fileName", users.getEmployee_id() + Constants.getCurrentDateTime("yyyyMMddHHmmss") + arr_image_string.get(i).getFile_name());
            } catch (JSONException e) {
                // On a JSONException the object is still appended, holding whatever keys were set
                // before the failure.
                e.printStackTrace();
            }
            ImgjsonArray.put(obj);//assigning the json object

        }



        // Same shared UPDATE_URL field that update_click writes; the response handler prints it,
        // so it shows the latest submit.
        UPDATE_URL = BASE_URL + "createItsm";
        loadingDialog.show();
        //consuming api through volley
        StringRequest submitRequest = new StringRequest(Request.Method.POST, UPDATE_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Log.e(TAG, "resP_code=" + response);
                    System.out.println(UPDATE_URL);
                    // The overlay is dismissed before parsing, so a malformed response still
                    // clears it; the later dismiss calls go through DismissDialog.
                    loadingDialog.dismiss();
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    // Only the status field decides success; any other value shows the not-updated
                    // snackbar and keeps the user on the form.
                    if (status.equalsIgnoreCase("success"))//if the status is success then intent back
                    {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Intent intent = null;
                        Bundle extra = getIntent().getExtras();
                        Bundle bundle = new Bundle();
                        // Destination depends on how this screen was opened. A notification launch
                        // returns to NotificationReceivedActivity with projectId and androidUrl;
                        // any other launch opens ItsmStatusActivity with CLEAR_TOP, which removes
                        // activities above an existing instance in the task. This screen is not
                        // finished here.
                        if(extra != null) {
                            if (extra.getString("fromNotification") != null) {
                                intent = new Intent(CreateItsmActivity.this, NotificationReceivedActivity.class);
                                bundle.putString("projectId", projectId);
                                bundle.putString("androidUrl", androidUrl);
                            } else {
                                intent = new Intent(CreateItsmActivity.this, ItsmStatusActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            }
                        }

                        dismissDialog.dismissProgressDialog(loadingDialog);
                        // Shared extras for either destination. The project list goes under the
                        // key "projectlist", which differs in case from the "projectList" key this
                        // activity reads on start.
                        bundle.putSerializable("projects", projects);
                        bundle.putSerializable("users", users);
                        bundle.putSerializable("permission", permission);
                        bundle.putSerializable("projectlist", projectList);
                        bundle.putString(Constants.nortavex_module, nortavex_module);
                        bundle.putString(Constants.nortavex_moduleid, nortavex_moduleid);
                        bundle.putString("BASE_URL", BASE_URL);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        Toast.makeText(CreateItsmActivity.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        snackbar = Snackbar.make(baseLayout, "Activity not Updated", Snackbar.LENGTH_SHORT);
                        // Context.getColor(int) needs API 23, so older devices keep the default
                        // snackbar colour.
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
                // Create takes the project id from the projects object, not from the projectId
                // field, so projects has to be present in the extras for this call.
                params.put("projectId", projects.getProjectId());
                params.put("moduleId", sel_mod_id);
                params.put("subModuleId", sel_sub_module_id);
                params.put("ticketTypeId", sel_ticket_id);
                params.put("issue", issue_desc);
                params.put("priorityId", sel_priority);
                // Both create and edit send status "0" and nortavexStatusCreateBy "2" as fixed
                // values.
                params.put("status", "0");
                params.put("nortavexStatusCreateBy", "2");
                params.put("createdBy", users.getEmpId());
                // All attachments travel as one JSON string in a form field, not as multipart
                // parts.
                params.put("multipleAttachement", ImgjsonArray.toString());
                System.out.println("Update PARAMS:::::::" + params.toString());
                return params;
            }

        };
        // Zero retries, so a slow create is sent once and its timeout goes to the error listener
        // instead of posting the same ticket again.
        submitRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(submitRequest);
        requestQueue.getCache().clear();

    }


    //When editing the submitted ITSM
    private void update_click() {

        // Same validation order and attachment encoding as button_click. The two differ in
        // endpoint, in where the project id comes from, and in the extra params that identify the
        // record.
        final String issue_desc = issue_tet.getText().toString();

        if (module_auto.getText().toString() == null || module_auto.getText().toString().isEmpty()) {
            Snackbar snackbar = Snackbar
                    .make(baseLayout, "Module  Could Not Be Blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
            return;
        }
        if (sel_mod_id == null || sel_mod_id.isEmpty()) {
            Snackbar snackbar = Snackbar
                    .make(baseLayout, "Module  Could Not Be Blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
            return;
        }
        if (sub_module_auto.getText().toString() == null || sub_module_auto.getText().toString().isEmpty()) {
            Snackbar snackbar = Snackbar
                    .make(baseLayout, "Sub module  Could Not Be Blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
            return;
        }
        if (sel_sub_module_id == null || sel_sub_module_id.isEmpty()) {
            Snackbar snackbar = Snackbar
                    .make(baseLayout, "Sub module  Could Not Be Blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
            return;
        }


        if (ticket_type_auto.getText().toString() == null || ticket_type_auto.getText().toString().isEmpty()) {
            Snackbar snackbar = Snackbar
                    .make(baseLayout, "Ticket Type Could Not Be Blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
            return;
        }
        if (sel_ticket_id == null || sel_ticket_id.isEmpty()) {
            Snackbar snackbar = Snackbar
                    .make(baseLayout, "Ticket Type Could Not Be Blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
            return;
        }

        if (issue_tet.getText().toString() == null || issue_tet.getText().toString().isEmpty()) {
            Snackbar snackbar = Snackbar
                    .make(baseLayout, "Issue Description Could Not Be Blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
            return;
        }


        if (priority_auto.getText().toString() == null || priority_auto.getText().toString().isEmpty()) {
            Snackbar snackbar = Snackbar
                    .make(baseLayout, "Priority Could Not Be Blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
            return;
        }
        if (sel_priority == null || sel_priority.isEmpty()) {
            Snackbar snackbar = Snackbar
                    .make(baseLayout, "Priority Could Not Be Blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
            return;
        }


        // Attachments are encoded again from arr_image_string, so only files picked on this screen
        // since it opened go with the edit.
        JSONArray ImgjsonArray = new JSONArray();
        for (int i = 0; i < arr_image_string.size(); i++) {
            //declaring json object
            JSONObject obj = new JSONObject();
            //stored image Base_64 and file name in jsonobject
            try {
                obj.put("file", arr_image_string.get(i).getBase_64());
                obj.put("fileName", users.getEmployee_id() + Constants.getCurrentDateTime("yyyyMMddHHmmss") + arr_image_string.get(i).getFile_name());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ImgjsonArray.put(obj);//assigning the json object

        }

        // editItsmJmc receives the edit; the success handling below follows the create flow.
        UPDATE_URL = BASE_URL + "editItsmJmc";
        loadingDialog.show();
        //calling api through volley
        StringRequest updateRequest = new StringRequest(Request.Method.POST, UPDATE_URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    Log.e(TAG, "resP_code=" + response);
                    System.out.println(UPDATE_URL);
                    loadingDialog.dismiss();
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    if (status.equalsIgnoreCase("success"))//if success then intent back
                    {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Intent intent = null;
                        Bundle extra = getIntent().getExtras();
                        Bundle bundle = new Bundle();
                        if(extra != null) {
                            if (extra.getString("fromNotification") != null) {
                                intent = new Intent(CreateItsmActivity.this, NotificationReceivedActivity.class);
                                bundle.putString("projectId", projectId);
                                bundle.putString("androidUrl", androidUrl);
                            } else {
                                intent = new Intent(CreateItsmActivity.this, ItsmStatusActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            }
                        }
// Before forwarding, nortavex_moduleid is replaced with the record's module id, so the next screen
// receives the edited record's module rather than the one this screen was opened with.
if(itsmModel != null) {
    nortavex_moduleid = itsmModel.getItsm_module_master_id();
}
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        bundle.putSerializable("projects", projects);
                        bundle.putSerializable("users", users);
                        bundle.putSerializable("permission", permission);
                        bundle.putSerializable("projectlist", projectList);
                        bundle.putString(Constants.nortavex_module, nortavex_module);
                        bundle.putString(Constants.nortavex_moduleid, nortavex_moduleid);
                        bundle.putString("BASE_URL", BASE_URL);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        Toast.makeText(CreateItsmActivity.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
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
                // Edit uses the projectId field, which comes from extras on a notification launch
                // and from projects otherwise.
                params.put("projectId", projectId);
                params.put("moduleId", sel_mod_id);
                params.put("subModuleId", sel_sub_module_id);
                params.put("ticketTypeId", sel_ticket_id);
                params.put("issue", issue_desc);
                params.put("nortavexStatusCreateBy", "2");
                params.put("priorityId", sel_priority);
                params.put("status", "0");
                // Edit differs from create by sending itsmTranId, which identifies the record, and
                // a fixed nortavexUserName.
                params.put("itsmTranId", itsmModel.getItsm_tran_id());
                params.put("nortavexUserName", "administrator");
                params.put("createdBy", users.getEmpId());
                params.put("multipleAttachement", ImgjsonArray.toString());
                System.out.println("Update PARAMS:::::::" + params.toString());
                return params;
            }

        };
        // Zero retries, as for create, so an edit is posted at most once per click.
        updateRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 0, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue(this);
        requestQueue.add(updateRequest);
        requestQueue.getCache().clear();

    }


    /**
     * Routes an attachment source after a permission check: 1 for camera, 0 for documents, any
     * other value for the gallery. When a permission is missing it only requests it, and the
     * permission result does not reopen the chooser.
     */
    private void permissions(int i) {
        if (i == 1) {
            // The two results are summed. PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so
            // the sum is 0 only when both are granted; for example, storage granted and camera
            // denied give 0 + -1 = -1, which leads to the request.
            int permission1 = ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permission1 += ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);

            if (permission1 != PackageManager.PERMISSION_GRANTED) {
                // The request also asks for read storage, which the check above did not test.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        WRITE_STORAGE_PERMISSION_CUSTOM);
            } else {
                dispatchTakePictureIntent2();
            }
        } else if (i == 0) {
            // Documents and gallery share request code 3100 and the same read-storage check.
            int permission1 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
            if (permission1 != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        WRITE_STORAGE_PERMISSION_CUSTOM1);
            } else {

                dispatchSelectPictureIntentForDocument();
            }
        } else {
            int permission1 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
            if (permission1 != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        WRITE_STORAGE_PERMISSION_CUSTOM1);
            } else {
                dispatchSelectPictureIntent();
            }
        }
    }

    /**
     * Opens the gallery picker for images. Its result returns under REQUEST_IMAGE_CAPTURE (3000)
     * and is read in the last branch of onActivityResult through the Uri in the result intent.
     */
    private void dispatchSelectPictureIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.INTERNAL_CONTENT_URI);
        intent.setType("image/*");
        intent.putExtra("return-data", true);
        startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
    }

    /**
     * MaterialFilePicker lists files, hidden ones included, and returns the chosen absolute path
     * in the result_file_path extra under FILE_PICKER_REQUEST_CODE.
     */
    private void dispatchSelectPictureIntentForDocument() {
        new MaterialFilePicker()
                .withActivity(this)
                .withCloseMenu(true)
                .withHiddenFiles(true)
                .withRequestCode(FILE_PICKER_REQUEST_CODE)
                .start();
    }

    /**
     * Prepares a capture into a file under the public Pictures directory and passes its content
     * Uri as EXTRA_OUTPUT, so the camera app writes the full image there rather than returning a
     * thumbnail.
     */
    private void dispatchTakePictureIntent2() {

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File imgFolder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "BaseProductAllImage");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmss");

        String currentDateandTime = sdf.format(new Date());

        // The name is the capture time, giving Pictures/BaseProductAllImage/ followed by 14 digits
        // and .jpg. Two captures within the same second get the same path and so share one file.
        file_path = imgFolder.getPath() + File.separator + currentDateandTime + ".jpg";

        outFile = new File(file_path);

        // mkdirs creates the whole folder chain on first use; createNewFile leaves an empty file
        // that the camera app fills through the Uri.
        if (!outFile.exists()) {
            outFile.getParentFile().mkdirs();
            try {
                outFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        String photoAllimages = outFile.toString();

        // The FileProvider authority is the package name plus ".provider". It must match a
        // provider declared in the manifest, or getUriForFile throws.
        Uri imageUri = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", outFile);
        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // outFile and file_path stay in fields because onActivityResult reads them after the
        // camera returns.
        startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE1);

    }

    //Get detail of ITSM module
    private void getModuledata(String saved_mod_id, String saved_priority_id,String saved_ticket_id,String saved_sub_mod_id) {
        // Shows the overlay that the whole chain shares. This method does not dismiss it on
        // success and leaves that to the priority step or the sub-module step.
        loadingDialog.show();
        moduleList = new ArrayList<>();

        String URL = BASE_URL + "getModuleList";
        Log.e(TAG,"url="+URL);

        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    if (status.equalsIgnoreCase("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        System.out.println(jsonArray.length());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonobject = jsonArray.getJSONObject(i);
                            String fld_module = jsonobject.optString("fld_module");
                            // fld_itsm_module_master_id is the id sent as moduleId, and fld_module
                            // is the text shown.
                            String fld_id = jsonobject.optString("fld_itsm_module_master_id");

                            // A nortavex_module handed in by the caller takes precedence over the
                            // saved module id. The saved id is matched only when no module name
                            // was passed.
                            if(nortavex_module != null && !nortavex_module.isEmpty()){
                                if(fld_module.equalsIgnoreCase(nortavex_module)){
                                    sel_mod_id = fld_id;
                                    module_auto.setText(fld_module);
                                }
                            }else{
                                // Without a module name, a row is selected when its id equals the
                                // saved id, ignoring case.
                                if (saved_mod_id.equalsIgnoreCase(fld_id)) {
                                    sel_mod_id = fld_id;
                                    module_auto.setText(fld_module);
                                }
                            }

                            NameAndIdModel model = new NameAndIdModel();
                            model.setId(fld_id);
                            model.setName(fld_module);
                            // Only the module whose name matches nortavex_module goes into the
                            // dropdown list. If no name was passed, or nothing matches, the list
                            // stays empty and no adapter is attached.
                            if(fld_module.equalsIgnoreCase(nortavex_module)){
                                moduleList.add(model);
                            }

                        }
                        if (moduleList.size() > 0) {
                            ArrayAdapter<NameAndIdModel> userAdapter = new ArrayAdapter<NameAndIdModel>(getApplicationContext(), R.layout.autocomplete_custom, moduleList);
                            // A threshold of 1 makes suggestions appear after a single typed
                            // character.
                            module_auto.setThreshold(1);
                            module_auto.setAdapter(userAdapter);
                        }
                        // Picking a module stores its id and, once a ticket type is also chosen,
                        // reloads sub-modules for that pair, passing the saved sub-module id so a
                        // matching row is selected again.
                        module_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                NameAndIdModel model = (NameAndIdModel) parent.getItemAtPosition(position);
                                sel_mod_id = model.getId();
                                if (sel_mod_id != null && !sel_mod_id.isEmpty() && sel_ticket_id != null && !sel_ticket_id.isEmpty()) {
                                    getSubModuledata(sel_mod_id,sel_ticket_id,saved_sub_mod_id);
                                }

                            }
                        });

                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar
                                .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getModuledata(saved_mod_id, saved_priority_id,saved_ticket_id,saved_sub_mod_id);
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                        snackbar.show();
                    }
                    // Called after both a success and a non-success status, so priorities still
                    // load when modules fail; only an exception skips it, and RETRY then restarts
                    // from modules.
                    getPrioritydata(saved_priority_id,saved_ticket_id,saved_sub_mod_id);
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar
                            .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getModuledata(saved_mod_id, saved_priority_id,saved_ticket_id,saved_sub_mod_id);
                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                    snackbar.show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar
                        .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getModuledata(saved_mod_id, saved_priority_id,saved_ticket_id,saved_sub_mod_id);
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        // Same retry policy as the other lookups: 180000 ms and one retry.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();

    }

    //Get sub module detail from server using selected ite module and ticket type
    private void getSubModuledata(String module_id,String sel_ticket_id,String saved_sub_module_id) {
        // The parameter sel_ticket_id shadows the field of the same name, so the URL and the RETRY
        // actions use the value passed in, not the field.
        loadingDialog.show();
        subModuleList = new ArrayList<>();

        // Both ids go into the query string with no URL encoding.
        String URL = BASE_URL + "getSubModuleList?moduleId="+module_id+ "&ticketTypeId="+sel_ticket_id;
        Log.e(TAG,"url="+URL);

        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    if (status.equalsIgnoreCase("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        System.out.println(jsonArray.length());
                        // A success status with an empty list takes the else branch below instead
                        // of an error snackbar.
                        if(jsonArray.length() > 0) {

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonobject = jsonArray.getJSONObject(i);
                                String fld_modulename = jsonobject.optString("fld_sub_module");
                                String fld_id = jsonobject.optString("fld_itsm_sub_module_master_id");


                                // A row matching the saved id becomes the selection, and the
                                // record's issue text is copied into issue_tet. This reads
                                // itsmModel, so a match here depends on a record having been
                                // passed in.
                                if (saved_sub_module_id.equalsIgnoreCase(fld_id)) {
                                    sel_sub_module_id = fld_id;
                                    sub_module_auto.setText(fld_modulename);
                                    issue_tet.setText(itsmModel.getIssues());
                                }


                                NameAndIdModel model = new NameAndIdModel();
                                model.setId(fld_id);
                                model.setName(fld_modulename);
                                // Every row is added, unlike the filtered module list, so the full
                                // sub-module set is offered.
                                subModuleList.add(model);

                            }
                            if (subModuleList.size() > 0) {
                                ArrayAdapter<NameAndIdModel> userAdapter = new ArrayAdapter<NameAndIdModel>(getApplicationContext(), R.layout.autocomplete_custom, subModuleList);
                                sub_module_auto.setThreshold(1);
                                sub_module_auto.setAdapter(userAdapter);
                            }
                            // Picking a sub-module only updates its id; no further request
                            // follows.
                            sub_module_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                    NameAndIdModel model = (NameAndIdModel) parent.getItemAtPosition(position);
                                    sel_sub_module_id = model.getId();


                                }
                            });


                            if (loadingDialog != null) {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                            }
                        }else {
                            // Empty list: the text is cleared and an empty adapter is installed so
                            // suggestions for the previous module disappear. sel_sub_module_id
                            // keeps its earlier value.
                            if(loadingDialog != null) {
                                sub_module_auto.setText("");
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                subModuleList.clear();
                                ArrayAdapter<NameAndIdModel> userAdapter = new ArrayAdapter<NameAndIdModel>(getApplicationContext(), R.layout.autocomplete_custom, subModuleList);
                                sub_module_auto.setThreshold(1);
                                sub_module_auto.setAdapter(userAdapter);
                            }
                        }
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar
                                .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getSubModuledata(module_id,sel_ticket_id,saved_sub_module_id);
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                        snackbar.show();
                    }
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar
                            .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getSubModuledata(module_id,sel_ticket_id,saved_sub_module_id);
                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                    snackbar.show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar
                        .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getSubModuledata(module_id,sel_ticket_id,saved_sub_module_id);
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    //dialog to show ITSM history details
    public void showHistoryDialog() {
        // A new dialog on each call; the field keeps the latest one so downloadfile can dismiss
        // it.
        dialog = new Dialog(this);
        ArrayList<String> itsmimagesList = new ArrayList<>();
        Window window = dialog.getWindow();
        // requestFeature has to run before setContentView, because a window refuses feature
        // requests once content has been added.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_fragmentlayout);
        // The size is set after the content, so the dialog fills the screen.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        Button closeBtn = dialog.findViewById(R.id.close_btn);

        recyclerView = (RecyclerView) dialog.findViewById(R.id.history_recylerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // The adapter receives the historyList field and this activity; the three click callbacks
        // have empty bodies.
        ItsmHistoryAdapter adapter = new ItsmHistoryAdapter(this, historyList, this, new OnItemClickListener() {
            @Override
            public void getName(String name, String id) {

            }

            @Override
            public void getPos(int position) {

            }

            @Override
            public void getChildAndGrpPos(int grp_pos, int child_pos) {

            }
        });
        recyclerView.setAdapter(adapter);
        closeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    //API to get Priority Details and fill them in priority dropdown
    private void getPrioritydata(String saved_priority_id,String saved_ticket_type_id,String  save_sub_mod_id) {
        // Does not show the overlay itself; it runs inside the chain started by getModuledata,
        // which has already shown it.
        priorityList = new ArrayList<>();

        String URL = BASE_URL + "getPriorityList";
        Log.e(TAG,"url="+URL);


        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    if (status.equalsIgnoreCase("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        System.out.println(jsonArray.length());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonobject = jsonArray.getJSONObject(i);
                            String fld_id = jsonobject.optString("fld_risk_hour_id");
                            // fld_risk_hour_id is the id later sent as priorityId, and fld_risk is
                            // the text shown.
                            String fld_priority = jsonobject.optString("fld_risk");
                            // A row whose id equals the saved priority id, ignoring case, becomes
                            // the selection and fills the text.
                            if (saved_priority_id.equalsIgnoreCase(fld_id)) {
                                sel_priority = fld_id;
                                priority_auto.setText(fld_priority);
                            }

                            NameAndIdModel model = new NameAndIdModel();
                            model.setId(fld_id);
                            model.setName(fld_priority);
                            priorityList.add(model);

                        }
                        if (priorityList.size() > 0) {
                            ArrayAdapter<NameAndIdModel> userAdapter2 = new ArrayAdapter<NameAndIdModel>(getApplicationContext(), R.layout.autocomplete_custom, priorityList);
                            priority_auto.setThreshold(1);
                            priority_auto.setAdapter(userAdapter2);
                        }
                        // Picking a priority only records its id; no lookup depends on priority.
                        priority_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                NameAndIdModel model = (NameAndIdModel) parent.getItemAtPosition(position);
                                sel_priority = model.getId();


                            }
                        });

                        // Dismisses the chain's overlay after priorities, even though ticket types
                        // are fetched next without showing it again.
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }

                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar
                                .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getPrioritydata(saved_priority_id,saved_ticket_type_id,save_sub_mod_id);
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                        snackbar.show();
                    }
                    // Ticket types load after both a success and a non-success status, as in the
                    // module step; an exception skips them until RETRY.
                    getTicketTypedata(saved_ticket_type_id,save_sub_mod_id);
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar
                            .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getPrioritydata(saved_priority_id,saved_ticket_type_id,save_sub_mod_id);
                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                    snackbar.show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar
                        .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPrioritydata(saved_priority_id,saved_ticket_type_id,save_sub_mod_id);
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    //To Download the Document user selected
    public void permissions(String docName) {
        // Download entry point, an overload of permissions(int) chosen by parameter type. With
        // write storage already granted it downloads at once; otherwise it stores the name in
        // downloadDocName and asks, and onRequestPermissionsResult starts the download after a
        // grant.
        int permission1 = ContextCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE);

        if (permission1 != PackageManager.PERMISSION_GRANTED) {
            downloadDocName = docName;
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    WRITE_STORAGE_PERMISSION);
        } else {
            downloadfile(docName);
        }
    }

    /**
     * Checks only the first result of the write-storage request; a denial, or any other request
     * code, ends here with no action.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == WRITE_STORAGE_PERMISSION && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            downloadfile(downloadDocName);
        }
    }

    private void downloadfile(String docname) {


        // The history dialog is closed first so the result snackbar shows on the main screen.
        if(dialog != null){
            if(dialog.isShowing()){
                dialog.dismiss();
            }
        }
        // The document name is appended to a fixed storage prefix without encoding; BASE_URL plays
        // no part in downloads.
        String Resume_Url = "https://storage.example/itsm/"+docname;
        Log.e(TAG,"download="+Resume_Url);

        if(!Resume_Url.equals("")) {
            // DownloadFile is a GET request whose body arrives as bytes in the second listener;
            // failures go to the first listener, which offers RETRY with the same name.
            DownloadFile downloadFile = new DownloadFile(Request.Method.GET, Resume_Url, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            Snackbar snackbar = Snackbar
                                    .make(baseLayout, "File not Downloaded!", Snackbar.LENGTH_LONG);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            }
                            snackbar.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    downloadfile(docname);
                                }
                            });
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.setActionTextColor(getColor(R.color.WhiteBg));
                            }
                            snackbar.show();
                        }
                    }, new Response.Listener<byte[]>() {
                @Override
                public void onResponse(byte[] response) {
                    Map<String, Object> map = new HashMap<String, Object>();
                    if (response != null) {
                        try {
                            long DataLength = response.length;
                            // The saved file's name is the text after the last slash; for example,
                            // a docname of reports/a.pdf is saved as a.pdf.
                            String FileNamePath = Resume_Url.substring(Resume_Url.lastIndexOf('/') + 1);
                            try {
                                InputStream input = new ByteArrayInputStream(response);
                                BufferedOutputStream output = null;
                                // Files go to an Itsm folder at the external storage root; mkdir
                                // creates only that one level.
                                File fileDir = new File(Environment.getExternalStorageDirectory() + "/Itsm");
                                if (!fileDir.exists()) {
                                    fileDir.mkdir();
                                    Log.e("DownloadFile", "Directory Created.");

                                }
                                // FileOutputStream truncates an existing file, so downloading the
                                // same name twice replaces the earlier copy.
                                File file = new File(fileDir, FileNamePath);
                                map.put("resume_path", file.toString());
                                output = new BufferedOutputStream(new FileOutputStream(file));
                                // Copies in 1024-byte chunks; a 2500-byte body is written as 1024,
                                // 1024 and 452 bytes, after which read returns -1.
                                byte data[] = new byte[1024];
                                int count;
                                while ((count = input.read(data)) != -1) {
                                    output.write(data, 0, count);
                                }
                                output.flush();
                                output.close();
                                input.close();
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                Snackbar snackbar = Snackbar
                                        .make(baseLayout, "File Saved at: /Itsm/", Snackbar.LENGTH_LONG);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar.getView().setBackgroundColor(getColor(R.color.workInProgress));
                                }

                                Intent viewIntent = new Intent();
                                // This authority is fixed as "com.nortavex.provider", unlike the
                                // package-based one used for the camera. Both resolve to the same
                                // provider only while the package name is com.nortavex.
                                Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.nortavex.provider", file);
                                String mimeType = getContentResolver().getType(uri);
                                if (mimeType == null) {
                                    mimeType = "*/*";
                                }
                                viewIntent.setAction(Intent.ACTION_VIEW);
                                viewIntent.setDataAndType(uri, mimeType);
                                // The read grant lets the receiving app open the content Uri
                                // without a storage permission of its own.
                                viewIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                snackbar.setAction("OPEN", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(viewIntent);
                                    }
                                });
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar.setActionTextColor(getColor(R.color.WhiteBg));
                                }
                                snackbar.show();

                            } catch (Exception e) {
                                e.printStackTrace();
                                Snackbar snackbar = Snackbar
                                        .make(baseLayout, "File not Downloaded!", Snackbar.LENGTH_LONG);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                }
                                snackbar.show();
                            }
                        } catch (Exception e) {
                            Log.e("DownloadError", e.toString());
                            e.printStackTrace();
                            Snackbar snackbar = Snackbar
                                    .make(baseLayout, "File not Downloaded!", Snackbar.LENGTH_LONG);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                        }
                    }
                }
            }, null);

            // One retry with a 180000 ms timeout, on a new queue over HurlStack for each download.
            downloadFile.setRetryPolicy(new DefaultRetryPolicy(180000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            Volley.newRequestQueue(getApplicationContext(), new HurlStack())
                    .add(downloadFile);
        }
    }

    //Api to fetch Ticket type details
    private void getTicketTypedata(String saved_ticket_id,String  save_sub_mod_id) {
        // Like the priority step, relies on the overlay shown by getModuledata. It dismisses that
        // overlay at the end unless mode "1" hands over to the sub-module request.
        ticketTypeList = new ArrayList<>();

        String URL = BASE_URL + "getTicketTypeList";
        Log.e(TAG,"url="+URL);


        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {

                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    if (status.equalsIgnoreCase("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        System.out.println(jsonArray.length());
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonobject = jsonArray.getJSONObject(i);
                            // fld_ticket_type_id is the id sent as ticketTypeId and also used in
                            // the sub-module query, and fld_ticket_type is the text shown.
                            String fld_id = jsonobject.optString("fld_ticket_type_id");
                            String fld_ticket_type = jsonobject.optString("fld_ticket_type");
                            // A row whose id equals the saved ticket id, ignoring case, becomes
                            // the selection; sub-modules can then load for the module and
                            // ticket-type pair.
                            if (saved_ticket_id.equalsIgnoreCase(fld_id)) {
                                sel_ticket_id = fld_id;
                                ticket_type_auto.setText(fld_ticket_type);
                            }

                            NameAndIdModel model = new NameAndIdModel();
                            model.setId(fld_id);
                            model.setName(fld_ticket_type);
                            ticketTypeList.add(model);

                        }
                        if (ticketTypeList.size() > 0) {
                            ArrayAdapter<NameAndIdModel> userAdapter3 = new ArrayAdapter<NameAndIdModel>(getApplicationContext(), R.layout.autocomplete_custom, ticketTypeList);
                            ticket_type_auto.setThreshold(1);
                            ticket_type_auto.setAdapter(userAdapter3);
                        }
                        // Changing the ticket type reloads sub-modules for the current module, or
                        // clears the sub-module text when no module is chosen yet;
                        // sel_sub_module_id is not changed in that case.
                        ticket_type_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                NameAndIdModel model = (NameAndIdModel) parent.getItemAtPosition(position);
                                sel_ticket_id = model.getId();

                                if (sel_mod_id != null && !sel_mod_id.isEmpty() && sel_ticket_id != null && !sel_ticket_id.isEmpty()) {
                                    getSubModuledata(sel_mod_id,sel_ticket_id,save_sub_mod_id);
                                } else {
                                    sub_module_auto.setText("");
                                }

                            }
                        });

                        // In mode "1" the record's sub-modules are fetched using sel_mod_id as set
                        // by the module lookup and the saved ticket id, and that request shows and
                        // then dismisses the overlay. In other modes the overlay is dismissed
                        // here.
                        if (isEdited.equalsIgnoreCase("1"))
                            getSubModuledata(sel_mod_id,saved_ticket_id,save_sub_mod_id);
                        else {
                            if (loadingDialog != null) {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                            }
                        }
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar
                                .make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getTicketTypedata(saved_ticket_id,save_sub_mod_id);
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                        snackbar.show();
                    }
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar
                            .make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getTicketTypedata(saved_ticket_id,save_sub_mod_id);
                        }
                    });
                    snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                    snackbar.show();
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar
                        .make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(context, R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getTicketTypedata(saved_ticket_id,save_sub_mod_id);
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(context, R.color.textWhite));
                snackbar.show();
                Log.e("VolleyError", error.toString());
            }
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        RequestQueue requestQueue = Volley.newRequestQueue(context);
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    //Response when user Select the file or pick photo from gallery or take new photo form camera
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent resultIntentData) {
        // Handles all three attachment sources. Each successful branch appends to arr_image_string
        // and arrFilePath together, which keeps the two lists index-aligned.
        super.onActivityResult(requestCode, resultCode, resultIntentData);

        // Camera result: the overlay is shown, and the file is compressed 3000 ms later on the
        // main thread by a Handler bound to this thread's looper.
        if (requestCode == REQUEST_IMAGE_CAPTURE1 && resultCode == RESULT_OK) {
            loadingDialog.show();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {


                        // Compressor's default settings shrink the image in outFile into a bitmap,
                        // which is then written as PNG. PNG is lossless, so the quality argument
                        // of 100 has no effect, and NO_WRAP keeps the Base64 text on one line.
                        final Bitmap bitmap = Compressor.getDefault(getApplicationContext()).compressToBitmap(outFile);

                        Log.e(TAG,"file_name="+outFile.getName());
                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                        if(bitmap != null){
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                            byte[] b = byteArrayOutputStream.toByteArray();
                            file_string = Base64.encodeToString(b, Base64.NO_WRAP);

                            Base64ImgModel base64ImgModel = new Base64ImgModel();
                            base64ImgModel.setBase_64(file_string);
                            // The name recorded is the capture file's own name; each submit later
                            // prefixes it with the employee id and a timestamp.
                            base64ImgModel.setFile_name(outFile.getName());
                            arr_image_string.add(base64ImgModel);
                            arrFilePath.add(file_path);
                            // A new adapter over the whole path list replaces the old one on each
                            // addition.
                            filePathAdapter = new FilePathAdapter(CreateItsmActivity.this, arrFilePath);
                            recycler_view_img_upload.setAdapter(filePathAdapter);
                            if (loadingDialog != null) {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                            }
                        }

                    } catch (OutOfMemoryError e) {
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                        Toast.makeText(getApplicationContext(), "Large Image", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                        e.printStackTrace();
                    }
                }
            }, 3000);
        }else if (requestCode == FILE_PICKER_REQUEST_CODE && resultCode == RESULT_OK){


            // Picker result: the path arrives as a string extra; nothing is attached if it is null
            // or the file no longer exists.
            String result_file_path = resultIntentData.getStringExtra("result_file_path");
            if(result_file_path != null){
                file = new File(result_file_path);
                if(file.exists()){
                    try {
                        Log.e(TAG,"file_path="+result_file_path);
                        // Only png, jpg and jpeg files are compressed, into a new file that
                        // replaces file; other types are encoded unchanged through Constants.
                        if(Constants.getExt(result_file_path).equalsIgnoreCase("png") ||Constants.getExt(result_file_path).equalsIgnoreCase("jpg") || Constants.getExt(result_file_path).equalsIgnoreCase("jpeg")){
                            file = Compressor.getDefault(getApplicationContext()).compressToFile(file);
                        }
                        file_string = Constants.encodeFileToBase64Binary(file);

                        Base64ImgModel base64ImgModel = new Base64ImgModel();
                        base64ImgModel.setBase_64(file_string);
                        // For images the recorded name comes from the compressed file, while
                        // arrFilePath keeps the originally picked path.
                        base64ImgModel.setFile_name(file.getName());
                        arr_image_string.add(base64ImgModel);
                        arrFilePath.add(result_file_path);
                        filePathAdapter = new FilePathAdapter(CreateItsmActivity.this, arrFilePath);
                        recycler_view_img_upload.setAdapter(filePathAdapter);
                    } catch (OutOfMemoryError e) {
                        // This branch does not show the overlay itself, so these dismiss calls
                        // only close one that is already up.
                        if(loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                        Toast.makeText(getApplicationContext(),"Large Image",Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        if(loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                        e.printStackTrace();
                    }

                }
            }
        }


        else if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK && resultIntentData != null) {
            // Gallery result: the Uri is resolved to a file path through the DATA column; when the
            // resolver returns no cursor, the Uri's own path is used instead.
            Uri fileUri = resultIntentData.getData();
            String filePath = null;
            String selectedImagePath = null;

            Cursor cursor = getContentResolver().query(fileUri, null, null, null, null);
            if (cursor == null) {
                selectedImagePath = fileUri.getPath();
            } else {
                if (cursor.moveToFirst()) {
                    int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    // getColumnIndex returns -1 when the provider has no DATA column, which leaves
                    // the path null and the pick ignored.
                    if (idx >= 0) {
                        selectedImagePath = cursor.getString(idx);
                    }
                }
            }
            if (!TextUtils.isEmpty(selectedImagePath)) {
                filePath = selectedImagePath;

                File sourceFile = new File(filePath);

                // Existence is only logged; a missing file still goes to the compressor and ends
                // in the catch below.
                if (sourceFile.exists())
                    Log.e("FileExist", "Files exists!!");
                else
                    Log.e("FileExist", "Files doesn't exist!!");

                try {
                    Bitmap compressedImageBitmap = Compressor.getDefault(getApplicationContext()).compressToBitmap(sourceFile);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                    if(compressedImageBitmap != null){
                        // Same PNG and Base64 encoding as the camera branch; arrFilePath receives
                        // the resolved path.
                        compressedImageBitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                        byte[] b = byteArrayOutputStream.toByteArray();
                        file_string = Base64.encodeToString(b, Base64.NO_WRAP);

                        Base64ImgModel base64ImgModel = new Base64ImgModel();
                        base64ImgModel.setBase_64(file_string);
                        base64ImgModel.setFile_name(sourceFile.getName());
                        arr_image_string.add(base64ImgModel);
                        arrFilePath.add(selectedImagePath);
                        filePathAdapter = new FilePathAdapter(CreateItsmActivity.this, arrFilePath);
                        recycler_view_img_upload.setAdapter(filePathAdapter);
                    }

                } catch (OutOfMemoryError e) {
                    // This branch shows no overlay, so its catches only report or log.
                    Toast.makeText(getApplicationContext(),"Large Image",Toast.LENGTH_SHORT).show();
                }  catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
