/*
 * Shows one ITSM ticket passed in the launching intent and lets the user re-open or close it with
 * remarks and optional attachments. onCreate reads the serialized ticket and the session objects
 * from the extras and fills the read-only fields and image strips. It also wires the status
 * dropdown, the three-way attachment sheet and the history button. Each attachment from the
 * camera, gallery or file picker is Base64-encoded into arr_image_string, while its path goes into
 * arrFilePath for display. button_click validates the input, posts everything to
 * updateItsmStatusByJMC and, on success, hands the session objects to the next screen. Separate
 * Volley calls fetch the ticket history into a full-screen dialog and download an attachment to
 * shared storage once write permission is granted.
 */
package com.nortavex;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentResolver;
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
import android.view.ViewGroup;
import android.view.Window;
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
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Screen where the JMC side reviews an ITSM ticket, sees the nortavex team's reply and images,
 * then re-opens or closes it with remarks and optional attachments. It expects the "data" extra to
 * hold an ItsmModel, and most of onCreate reads it without a null check.
 */
public class ItsmJmcUpdateStatusActivity extends BaseActivity {
    /**
     * Serialized permission object taken from the extras; this screen only forwards it unchanged
     * to the screen opened after a successful update.
     */
    Permission permission;
    CoordinatorLayout baseLayout;
    ImageView back_btn;
    Button  submit_btn;
    Gson gson;
    /**
     * Holds the most recent Base64 string produced in onActivityResult; each new attachment
     * overwrites it, and a copy is stored in its own Base64ImgModel.
     */
    String file_string = "";
    ArrayList<NameAndIdModel> statusModelArraylist;
    /**
     * Attachments waiting for upload, one entry per successful camera, gallery or document pick,
     * kept in the same order as arrFilePath; button_click turns each entry into one JSON object of
     * the multipleAttachement parameter.
     */
    private ArrayList<Base64ImgModel> arr_image_string;
    TextInputEditText remarks_tet;
    AutoCompleteTextView status_auto;
    /**
     * recycler_view_nortavex_img and recycler_view_tc_img are both bound to
     * R.id.recycler_view_tc_img in onCreate, so they refer to the same view.
     */
    RecyclerView recycler_view_img_upload,recycler_view_nortavex_img,recycler_view_create_img,recyclerView,recycler_view_tc_img;
    String UPDATE_URL = "";
    DismissDialog dismissDialog = new DismissDialog();
    File file;
    /**
     * Path of the file handed to the camera by dispatchTakePictureIntent2; onActivityResult reads
     * it for request code 3300 and adds it to arrFilePath.
     */
    String file_path = "";
    /**
     * Either "3" or "4", set only when the user taps an item in the status dropdown; typing text
     * into the field leaves it empty, and button_click refuses to submit while it is empty.
     */
    String status_id = "";
    Dialog loadingDialog,downloadDialog;
    /**
     * History dialog built by showHistoryDialog; downloadfile closes it after a download is saved,
     * if one has been built.
     */
    private Dialog dialog;
    /**
     * Camera output file; the capture result branch compresses this file, so it has to be set
     * before the camera returns.
     */
    File outFile;
    Snackbar snackbar;
    Projects projects;
    Users users;
    ItsmModel itsmModel;
    /**
     * Passed back out on success; nortavex_moduleid is replaced there by the ticket's module
     * master id when a ticket is present.
     */
    String  nortavex_module = "",nortavex_moduleid = "";
    LinearLayout traccostLayout,ll_documents, ll_camera, ll_gallery;
    /**
     * Rebuilt from the server response on every getHistory call and shared with the adapter built
     * in showHistoryDialog.
     */
    private List<ITSMHistory> historyList;
    FilePathAdapter filePathAdapter;
    ArrayList<Projects> projectList;
    /**
     * Only this request code is acted on in onRequestPermissionsResult; after a grant for the pick
     * requests (3100 and 3200) the user has to choose the attachment source again.
     */
    private static final int WRITE_STORAGE_PERMISSION = 101;
    /**
     * Remembers the attachment path while the storage prompt is open, because the permission
     * callback does not receive it.
     */
    private String downloadDocName = "";
    private String TAG = getClass().getSimpleName();
    String BASE_URL = "";
    TextView tv_module,tv_sub_module,tv_ticket_type,tv_issue,tv_priority,tv_dev_resolved_by,tv_tc_remarks,tv_tc_status;
    String status="";
    ImageView camera;
    ArrayList<String> arrFilePath;
    BottomSheetDialog fileDialog;
    ArrayList<String> tracecostimagelist,createrImagelist,jmcImagelist;
    private static final int FILE_SELECT_CODE = 100;
    /**
     * Request code given to MaterialFilePicker; the matching branch in onActivityResult reads the
     * chosen path from the result intent.
     */
    private static final int FILE_PICKER_REQUEST_CODE = 1;
    /**
     * Filled from the extras when the screen comes from a notification, otherwise from projects;
     * both are forwarded to NotificationReceivedActivity after a successful update.
     */
    private String projectId = "";
    private String androidUrl = "";
    /**
     * Number of bytes read by the last chunk of the download loop in downloadfile.
     */
    private int count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View contentView = inflater.inflate(R.layout.activity_itsm_jmc_update_status, null, false);
        // Adds this screen's layout as the first child of the drawer layout inherited from
        // BaseActivity, so every findViewById below searches this content.
        mDrawerLayout.addView(contentView, 0);
        tittleText.setText("ITSM");
        baseLayout =  findViewById(R.id.baseLayout);
        tv_dev_resolved_by = findViewById(R.id.tv_dev_resolved_by);
        tv_tc_remarks = findViewById(R.id.tv_tc_remarks);
        tv_tc_status = findViewById(R.id.tv_tc_status);
        recycler_view_tc_img = findViewById(R.id.recycler_view_tc_img);
        // The history button comes from the base layout; its click handler is attached at the end
        // of onCreate.
        itsm_history.setVisibility(View.VISIBLE);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycler_view_tc_img.setLayoutManager(layoutManager);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // When the extra is absent, BASE_URL keeps its empty default and every request URL
            // then starts with just the endpoint name.
            BASE_URL = extras.getString("BASE_URL", BASE_URL);
            projects = (Projects) extras.getSerializable("projects");
            users = (Users) extras.getSerializable("users");
            nortavex_module = extras.getString(Constants.nortavex_module);
            nortavex_moduleid = extras.getString(Constants.nortavex_moduleid);
            projectList = (ArrayList<Projects>) extras.getSerializable("projectlist");
            permission = (Permission) extras.getSerializable("permission");
            status= extras.getString("status");
            itsmModel = (ItsmModel) extras.getSerializable("data");

            // Any non-null value marks a launch from a notification, which then must also carry
            // projectId and androidUrl; otherwise the project id comes from projects, which must
            // not be null on this path.
            String notificationFlag = extras.getString("fromNotification");
            if(notificationFlag != null) {
                this.projectId = extras.getString("projectId");
                this.androidUrl = extras.getString("androidUrl");
            }
            else{
                this.projectId = projects.getProjectId();
            }
         }

        // Bottom sheet with three attachment sources; each row passes its index to
        // permissions(int), where 0 means document, 1 camera and 2 gallery.
        fileDialog = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.filter_bottom_info_file_upload, null);

        ll_documents = view.findViewById(R.id.ll_documents);
        ll_camera = view.findViewById(R.id.ll_camera);
        ll_gallery = view.findViewById(R.id.ll_gallery);

        fileDialog.setContentView(view);
        ll_documents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the sheet before the permission prompt or the picker is started.
                if (fileDialog != null && fileDialog.isShowing()) {
                    fileDialog.dismiss();
                }

                // Index 0 leads to the document picker once read permission is granted.
                permissions(0);
            }
        });
        ll_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fileDialog != null && fileDialog.isShowing()) {
                    fileDialog.dismiss();
                }

                // Index 1 leads to the camera once camera and storage permissions are granted.
                permissions(1);
            }
        });
        ll_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fileDialog != null && fileDialog.isShowing()) {
                    fileDialog.dismiss();
                }

                // Index 2 leads to the gallery picker once read permission is granted.
                permissions(2);
            }
        });
        // Must exist before setStatus runs further down, because setStatus adds the two options to
        // this list.
        statusModelArraylist = new ArrayList<>();
        downloadDialog = new Dialog(this);
        downloadDialog.setContentView(R.layout.download_dialog_layout);
        // requireNonNull makes a missing dialog window fail here instead of at the first download.
        Objects.requireNonNull(downloadDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        tv_module = findViewById(R.id.tv_module);
        tv_sub_module = findViewById(R.id.tv_sub_module);
        tv_priority = findViewById(R.id.tv_priority);
        tv_ticket_type = findViewById(R.id.tv_ticket_type);
        tv_issue = findViewById(R.id.tv_issue);
        historyList = new ArrayList<>();
        createrImagelist = new ArrayList<>();
        jmcImagelist = new ArrayList<>();
        tracecostimagelist = new ArrayList<>();
        traccostLayout = findViewById(R.id.nortavex_layout);

        arrFilePath = new ArrayList<>();

        loadingDialog = new Dialog(this);
        // Cancelable, so the user can close the spinner with back while a request is still
        // running; the request itself keeps going.
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        gson = new GsonBuilder().create();

        arr_image_string = new ArrayList<>();
        recycler_view_create_img=findViewById(R.id.recycler_view_create_img);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycler_view_create_img.setLayoutManager(layoutManager2);

        // Same view id as recycler_view_tc_img above, so this replaces the layout manager set
        // earlier on that same view.
        recycler_view_nortavex_img=findViewById(R.id.recycler_view_tc_img);
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycler_view_nortavex_img.setLayoutManager(layoutManager1);

        remarks_tet = findViewById(R.id.remarks_tet);
        status_auto = findViewById(R.id.status_auto);
        submit_btn = findViewById(R.id.submit_btn);
        back_btn = findViewById(R.id.back_btn);

        // Runs after status_auto has been found and the option list created, since it uses both.
        setStatus();

        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        status_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter holds NameAndIdModel items, so the tapped row gives the id to send
                // as "status".
                NameAndIdModel  member = (NameAndIdModel) parent.getItemAtPosition(position);
                status_id =  member.getId();
            }
        });
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                button_click();
            }
        });
        camera = findViewById(R.id.capturepicture);
        recycler_view_img_upload=findViewById(R.id.recycler_view_img_upload);
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        recycler_view_img_upload.setLayoutManager(layoutManager3);
        // itsmModel is read without a null check, so the "data" extra is required; a launch
        // without it stops onCreate here.
        tv_module.setText(itsmModel.getModule());
        tv_dev_resolved_by.setText(itsmModel.getDesc_resolved_by());
        tv_sub_module.setText(itsmModel.getSub_module());
        tv_ticket_type.setText(itsmModel.getTicket_type());
        tv_priority.setText(itsmModel.getPriority());
        tv_issue.setText(itsmModel.getIssues());
        tv_tc_remarks.setText(itsmModel.getDev_remarks());

        // Maps the numeric status code to text, e.g. "2" shows the resolved string; any other code
        // leaves the view with its layout text, and a null status throws.
        if (itsmModel.getTc_status().equalsIgnoreCase("0")){
            tv_tc_status.setText(getResources().getString(R.string.created));
        }
        else if (itsmModel.getTc_status().equalsIgnoreCase("1")){
            tv_tc_status.setText(getResources().getString(R.string.work_in_progress));
        }
        else if (itsmModel.getTc_status().equalsIgnoreCase("2")){
            tv_tc_status.setText(getResources().getString(R.string.resolved));
        }
        else if (itsmModel.getTc_status().equalsIgnoreCase("3")){
            tv_tc_status.setText(getResources().getString(R.string.reopen));
        }

        // Replaces the raw value set a few lines above with a label, e.g. "3" becomes "High";
        // codes outside 1 to 4 keep the raw value.
        if (itsmModel.getPriority().equalsIgnoreCase("1"))
        {
            tv_priority.setText("Low");
        }
        else if (itsmModel.getPriority().equalsIgnoreCase("2"))
        {
            tv_priority.setText("Medium");
        }

        else if (itsmModel.getPriority().equalsIgnoreCase("3"))
        {
            tv_priority.setText("High");
        }

        else if (itsmModel.getPriority().equalsIgnoreCase("4"))
        {
            tv_priority.setText("Critical");
        }

        // The nortavex reply block is shown only when developer remarks exist. A null or empty
        // value hides it.
        if (itsmModel.getDev_remarks()!=null && !itsmModel.getDev_remarks().equalsIgnoreCase("")){
            traccostLayout.setVisibility(View.VISIBLE);
        }else {
            traccostLayout.setVisibility(View.GONE);
        }

        // The strip gets an adapter only when the ticket has at least one creator image; otherwise
        // it stays empty.
        if (itsmModel.getArrCreatorImg()!=null && itsmModel.getArrCreatorImg().size()>0){
            FilePathAdapter filePathAdapter1=new FilePathAdapter(this,itsmModel.getArrCreatorImg());
            recycler_view_create_img.setAdapter(filePathAdapter1);
        }

        // Same rule for the reply images, which go into the shared tc image strip.
        if (itsmModel.getArrtraceCostImg()!=null && itsmModel.getArrtraceCostImg().size()>0){
            FilePathAdapter filePathAdapter1=new FilePathAdapter(this,itsmModel.getArrtraceCostImg());
            recycler_view_nortavex_img.setAdapter(filePathAdapter1);
        }
            // The camera icon opens the sheet rather than the camera itself, so the user can also
            // pick a document or a gallery image.
            camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    fileDialog.show();
                }
            });

            itsm_history.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a transaction id the history request is not sent and the tap does
                    // nothing.
                    if (itsmModel.getItsm_tran_id()!=null) {
                        getHistory(itsmModel.getItsm_tran_id());
                    }

                }
            });

    }

    /**
     * Clears the image and history lists, requests BASE_URL + getItsmHistory for one transaction
     * id, turns each entry of "list" into an ITSMHistory, and then opens showHistoryDialog on the
     * main thread when the response arrives.
     */
    private void getHistory(String itsm_tran_id) {
        loadingDialog.show();
        tracecostimagelist.clear();
        createrImagelist.clear();
        jmcImagelist.clear();
        historyList.clear();
        final String URL = BASE_URL+"getItsmHistory?itsmTranId="+itsm_tran_id;

        StringRequest jsonObjectRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(@NonNull String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject1 = new JSONObject(response);
                    // Both checks must pass, ignoring case: status "success" and respMessage
                    // "Fetch successfully"; any other pair ends in the no-record snackbar.
                    if (jsonObject1.getString("status").equalsIgnoreCase("success") && jsonObject1.getString("respMessage").equalsIgnoreCase("Fetch successfully")){
                        JSONArray jsonArray=jsonObject1.getJSONArray("list");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            ITSMHistory history = new ITSMHistory();
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // optString gives an empty string for a missing key, so an entry with
                            // absent fields still produces a history row.
                            String dev_resolved_by=jsonObject.optString("fld_dec_resolved_by");
                            String issue_created_date=jsonObject.optString("fld_issue_created_date");
                            String jmc_remarks=jsonObject.optString("fld_jmc_remark");
                            String tc_remarks=jsonObject.optString("fld_dev_remarks");
                            String tc_created_by=jsonObject.optString("fld_emp_name_nortavex");
                            String program_name=jsonObject.optString("fld_program_name");
                            String tc_status=jsonObject.optString("fld_tc_status");
                            String jmc_status=jsonObject.optString("fld_jmc_status");
                            String module=jsonObject.optString("fld_module");
                            String issueDesc=jsonObject.optString("fld_issue_desc");
                            String priority=jsonObject.optString("fld_priority");
                            String subModule=jsonObject.optString("fld_sub_module");
                            // optJSONArray gives null when the key is missing or is not an array;
                            // the null checks below treat that like an empty list.
                            JSONArray createrImage = jsonObject.optJSONArray("createrImage");
                            JSONArray nortavexImage = jsonObject.optJSONArray("nortavexImage");
                            JSONArray jmcImage = jsonObject.optJSONArray("jmcImage");
                            // Fresh lists for each entry, so every ITSMHistory owns its own image
                            // lists; clearing and refilling shared lists would leave all entries
                            // pointing at the last entry's images.
                            tracecostimagelist=new ArrayList<>();
                            createrImagelist=new ArrayList<>();
                            jmcImagelist=new ArrayList<>();

                            if (createrImage != null && createrImage.length() > 0) {
                                for (int j = 0; j < createrImage.length(); j++) {
                                    String file_name = createrImage.optString(j);
                                    createrImagelist.add(file_name);
                                }
                            }
                            if (nortavexImage != null && nortavexImage.length() > 0) {
                                for (int j = 0; j < nortavexImage.length(); j++) {
                                    String file_name = nortavexImage.optString(j);
                                    tracecostimagelist.add(file_name);
                                }
                            }
                            if (jmcImage != null && jmcImage.length() > 0) {
                                for (int j = 0; j < jmcImage.length(); j++) {
                                    String file_name = jmcImage.optString(j);
                                    jmcImagelist.add(file_name);
                                }
                            }
                            history.setFldIssueDesc(issueDesc);
                            history.setFldDevRemarks(tc_remarks);
                            history.setFldIssueCreatedDate(issue_created_date);
                            history.setFldJmcRemark(jmc_remarks);
                            history.setFldJmcStatus(jmc_status);
                            history.setFldTcStatus(tc_status);
                            history.setFldProgramName(program_name);
                            history.setFldModule(module);
                            history.setFldPriority(priority);
                            history.setFldSubModule(subModule);
                            history.setCreaterImage(createrImagelist);
                            history.setNortavexImage(tracecostimagelist);
                            history.setJmcImage(jmcImagelist);
                            historyList.add(history);
                        }
                        // The spinner is closed before the dialog opens, so it cannot stay on top
                        // of the history list.
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                        showHistoryDialog();

                    }
                    else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "No reocrd found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackbar.show();
                    }

                } catch (Exception e) {
                    // Reached when the body is not JSON or lacks "status", "respMessage" or
                    // "list", since getString and getJSONArray throw for missing keys.
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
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
            public void onErrorResponse(@NonNull VolleyError error) {
                // Network failures and HTTP error statuses arrive here, after the retry policy has
                // run out.
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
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

        // 180000 ms gives each attempt up to three minutes, with Volley's default retry count and
        // backoff.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(
                180000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new queue is created for every call; its cache is cleared right after the request is
        // added.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(jsonObjectRequest);
        requestQueue.getCache().clear();
    }
    /**
     * Builds a new full-screen dialog on each call and binds it to the shared historyList, which
     * getHistory has just filled.
     */
    public void showHistoryDialog() {
        dialog = new Dialog(this);
        List<ITSMHistory> arr = new ArrayList<>();
        Window window = dialog.getWindow();
        // requestFeature must run before setContentView, because Android rejects feature requests
        // once content has been set.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_fragmentlayout);
        // Window size is set after the content so the dialog fills the whole screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        final Button close_btn = dialog.findViewById(R.id.close_btn);
        recyclerView = dialog.findViewById(R.id.history_recylerview);
        recyclerView.setHasFixedSize(true);
        // use a linear layout manager
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The click callbacks below are empty, so taps inside the history list do not reach this
        // activity through them.
        ItsmHistoryAdapter historyAdapter = new ItsmHistoryAdapter(this, historyList,this,new OnItemClickListener() {
            @Override
            public void getChildAndGrpPos(int position, int childPosition) {

            }

            @Override
            public void getPos(int position) {

            }

            @Override
            public void getName(String groupName, String childName) {

            }
        });
        recyclerView.setAdapter(historyAdapter);
        close_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only closes the dialog; historyList keeps its content until the next getHistory
                // call.
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Fills the dropdown with exactly two choices whose ids are the status codes sent to the
     * server: "3" for re-open and "4" for close.
     */
    private void setStatus() {
        NameAndIdModel nameAndIdModel = new NameAndIdModel("3",getResources().getString(R.string.reopen)); //----3 = re-open
        statusModelArraylist.add(nameAndIdModel);

        NameAndIdModel nameAndIdModel1 = new NameAndIdModel("4",getResources().getString(R.string.closed)); //----4 = close
        statusModelArraylist.add(nameAndIdModel1);
        ArrayAdapter<NameAndIdModel> adapter = new ArrayAdapter<>(getApplicationContext(), R.layout.autocomplete_custom,statusModelArraylist);
        // With threshold 1, suggestions appear after one typed character; choosing one of them
        // sets status_id.
        status_auto.setThreshold(1);
        status_auto.setAdapter(adapter);
    }
    /**
     * Checks remarks, then the status text, then the chosen status id, and shows one snackbar for
     * the first check that fails; only when all pass does it build the attachment array and post
     * the update.
     */
    private void button_click() {
        String remarks = remarks_tet.getText().toString();
        // Whitespace-only remarks pass this check because this text is not trimmed, unlike the
        // status text checked next.
        if (remarks != null && !remarks.isEmpty()) {
            if (status_auto.getText().toString() != null && !status_auto.getText().toString().trim().isEmpty()) {
                // The field can hold typed text while status_id is still empty, since only a
                // tapped suggestion sets it; that case shows the same blank-status message.
                if (status_id != null && !status_id.isEmpty()) {
                    JSONArray ImgjsonArray = new JSONArray();
                    // One JSON object per queued attachment; with nothing attached the array is
                    // empty and is sent as "[]".
                    for (int i = 0; i < arr_image_string.size(); i++) {
                        JSONObject ImgjsonObject = new JSONObject();
                        try {
                            ImgjsonObject.put("file",arr_image_string.get(i).getBase_64());
                            // The upload name is the employee id, then a 14-digit timestamp taken
                            // at submit time, then the original file name.
                            ImgjsonObject.put("fileName",users.getEmployee_id()+Constants.getCurrentDateTime("yyyyMMddHHmmss")+arr_image_string.get(i).getFile_name());
                        } catch (JSONException e) {
                            // If a put fails, the partly filled object is still added to the
                            // array.
                            e.printStackTrace();
                        }
                        ImgjsonArray.put(ImgjsonObject);
                    }

                    // Final copy so the anonymous request class can read the remarks when Volley
                    // asks for the parameters.
                    final String finalRemarks = remarks;
                    UPDATE_URL =BASE_URL+"updateItsmStatusByJMC";

                    loadingDialog.show();
                    StringRequest stringRequest = new StringRequest(Request.Method.POST, UPDATE_URL, new Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {
                            try {
                                Log.e(TAG, "resP_code=" + s);
                                System.out.println(UPDATE_URL);
                                // The spinner is closed as soon as any response arrives; the
                                // dismissDialog calls below run on an already closed dialog.
                                loadingDialog.dismiss();
                                JSONObject jsonObject1 = new JSONObject(s);
                                // Only the status field decides success; respMessage is not
                                // checked here.
                                if (jsonObject1.getString("status").equalsIgnoreCase("success")) {

                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                    Intent intent=null;
                                    Bundle extras = getIntent().getExtras();
                                    Bundle bundle = new Bundle();
                                    if (extras != null) {
                                        String notificationFlag = extras.getString("fromNotification");
                                        if(notificationFlag != null) {
                                            // A notification launch returns to
                                            // NotificationReceivedActivity with the project id and
                                            // Android URL; a normal launch goes to
                                            // ItsmStatusActivity.
                                            intent = new Intent(ItsmJmcUpdateStatusActivity.this, NotificationReceivedActivity.class);
                                            bundle.putString("projectId", projectId);
                                            bundle.putString("androidUrl", androidUrl);
                                        }

                                        else{
                                            intent = new Intent(ItsmJmcUpdateStatusActivity.this, ItsmStatusActivity.class);
                                            // CLEAR_TOP brings an existing ItsmStatusActivity
                                            // forward and closes the activities above it, this
                                            // screen included, instead of stacking a new copy.
                                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        }
                                    }
                                    if (itsmModel!= null) {
                                        // The outgoing module id is taken from the ticket, so it
                                        // replaces any value that came in with the extras.
                                        nortavex_moduleid = itsmModel.getItsm_module_master_id();
                                    }
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                    bundle.putSerializable("projects",projects);
                                    bundle.putSerializable("users", users);
                                    bundle.putSerializable("permission", permission);
                                    bundle.putSerializable("projectlist", projectList);
                                    bundle.putString(Constants.nortavex_module, nortavex_module);
                                    bundle.putString(Constants.nortavex_moduleid, nortavex_moduleid);
                                    bundle.putString("BASE_URL",BASE_URL);
                                    intent.putExtras(bundle);
                                    // This activity is not finished here, so in the notification
                                    // branch it stays on the back stack under the new screen.
                                    startActivity(intent);
                                    Toast.makeText(ItsmJmcUpdateStatusActivity.this,"Data Saved Successfully", Toast.LENGTH_SHORT).show();

                                }  else{
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                    snackbar = Snackbar.make(baseLayout, "Activity not Updated" , Snackbar.LENGTH_SHORT);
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
                        public void onErrorResponse(@NonNull VolleyError volleyError) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Log.e("VolleyError", volleyError.toString());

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
                            params.put("itsmTranId", itsmModel.getItsm_tran_id());
                            params.put("jmcRemarks", finalRemarks);
                            params.put("status", status_id);
                            params.put("projectId", itsmModel.getProgram_id());
                            params.put("ticketTypeId", itsmModel.getTicket_type_id());
                            params.put("createdBy", users.getEmpId());
                            // The notification recipient is sent as a fixed user name on every
                            // update.
                            params.put("notificationSendToUserName", "administrator");
                            // All attachments go as a single JSON string in one form field, each
                            // entry holding the Base64 data and the upload name.
                            params.put("multipleAttachement", ImgjsonArray.toString());
                            params.put("moduleId", itsmModel.getItsm_module_master_id());
                            params.put("subModuleId", itsmModel.getItsm_sub_module_master_id());
                            params.put("issue", itsmModel.getIssues());
                            params.put("priorityId", itsmModel.getPriority());
                            System.out.println("Update PARAMS:::::::" + params.toString());
                            return params;
                        }
                    };
                    // Zero retries means a POST that times out after three minutes is not sent a
                    // second time, so one tap cannot apply the update twice.
                    stringRequest.setRetryPolicy(new DefaultRetryPolicy(
                            180000,
                            0,
                            DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
                    // This queue uses the activity as its context, while getHistory uses the
                    // application context.
                    RequestQueue requestQueue = Volley.newRequestQueue(this);
                    requestQueue.add(stringRequest);
                    requestQueue.getCache().clear();
                } else {
                    Snackbar snackbar = Snackbar.make(baseLayout, "Status Could Not Be Blank!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.show();

                }
            } else {
                Snackbar snackbar = Snackbar.make(baseLayout, "Status Could Not Be Blank!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snackbar.show();
            }
        }
        else {
            Snackbar snackbar = Snackbar.make(baseLayout, "Remarks Could Not Be Blank!", Snackbar.LENGTH_SHORT);
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar.show();
        }
    }

    /**
     * Checks the permissions that the chosen source needs, then either shows the system prompt or
     * starts the source at once.
     */
    private void permissions(int index) {
        if (index == 1) {
            // The two check results are added: granted is 0 and denied is -1, so the sum equals
            // granted only when both are granted; e.g. camera granted and storage denied gives -1
            // and shows the prompt.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    + ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                // The prompt also asks for read storage, although only write storage and camera
                // are checked above.
                ActivityCompat.requestPermissions(ItsmJmcUpdateStatusActivity.this, new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE}, 3200);
            } else {
                dispatchTakePictureIntent2();
            }
        }
        else if (index == 0){
            // Index 0 opens the document picker; the branch below covers index 2 and any other
            // value with the gallery picker.
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(ItsmJmcUpdateStatusActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3100);
            } else {
                dispatchSelectPictureIntentfordocument();
            }
        } else {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(ItsmJmcUpdateStatusActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 3100);
            } else {
                dispatchSelectPictureIntent();
            }
        }
    }

    /**
     * Opens the gallery for one image and waits for result 3000; if no app can handle the pick
     * intent, nothing happens.
     */
    private void dispatchSelectPictureIntent() {
        Intent i = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (i.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(i, 3000);
        }

    }
    /**
     * The picker shows hidden files too and returns the chosen path in the "result_file_path"
     * extra, which onActivityResult reads for FILE_PICKER_REQUEST_CODE.
     */
    private void dispatchSelectPictureIntentfordocument() {
        new MaterialFilePicker()
                .withActivity(this)
                .withCloseMenu(true)
                .withHiddenFiles(true)
                .withRequestCode(FILE_PICKER_REQUEST_CODE)
                .start();
    }

    /**
     * Creates an empty timestamped .jpg under the public Pictures folder, gives the camera a
     * content URI for it and waits for result 3300; the full-size photo is written to that file.
     */
    private void dispatchTakePictureIntent2() {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        File outFileLocation = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "BaseProductAllImage");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        Date d = new Date();
        String datetime = dateFormat.format(d);
        // Stored in the field so the result branch can add the same path to arrFilePath once the
        // camera returns.
        file_path = outFileLocation.getPath() + File.separator + datetime + ".jpg";
        outFile = new File(file_path);
        if (!outFile.exists()) {
            // Creates the folder on first use; a failed createNewFile is only logged and the
            // camera is still started.
            outFile.getParentFile().mkdirs();
            try {
                outFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String file_path = this.outFile.toString();
        // A FileProvider URI with the package name plus ".provider" as authority is used because
        // the camera app cannot be handed a raw file path.
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + ".provider", this.outFile));
        startActivityForResult(cameraIntent, 3300);
    }

    /**
     * Entry point for downloading an attachment. It asks for storage write first, and after a
     * grant onRequestPermissionsResult downloads the attachment that was tapped.
     */
    public void permissions(String filepath) {
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // Stored only when a prompt is needed; a grant then resumes the download through
            // onRequestPermissionsResult.
            downloadDocName = filepath;
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    WRITE_STORAGE_PERMISSION);
        } else {
            downloadfile(filepath);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the download request code is handled, and only the first result is checked, which
        // is the single permission asked for.
        if (requestCode == WRITE_STORAGE_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadfile(downloadDocName);
            }
        }
    }

    /**
     * Builds the address from a fixed host, the "itsm/" folder and the given path, shows the
     * download spinner and fetches the raw bytes with a GET request.
     */
    private void downloadfile(String url) {
        String createUrl = "https://images-upload.example/"+"itsm/"+url;
        downloadDialog.show();
        if (!createUrl.equals("")) {
            DownloadFile downloadRequest = new DownloadFile(Request.Method.GET,
                    createUrl, error -> {
                dismissDialog.dismissProgressDialog(downloadDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "File not Downloaded!", Snackbar.LENGTH_LONG);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }snackbar.setAction("RETRY", view -> {downloadfile(url);});
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.setActionTextColor(getColor(R.color.WhiteBg));
                }
                snackbar.show();
            }, new Response.Listener<byte[]>() {
                @Override
                public void onResponse(byte[] response) {
                    HashMap<String, String> result = new HashMap<String, String>();
                    if (response != null) {
                        try {
                            // The saved name is the text after the last slash, e.g. a path
                            // "42/report.pdf" is stored as "report.pdf".
                            String filename = createUrl.substring(createUrl.lastIndexOf("/") + 1);
                            try {
                                Long parse = Long.valueOf(response.length);
                                final InputStream inputs = new ByteArrayInputStream(response);
                                // Files go into an "Itsm" folder at the root of external storage;
                                // mkdir creates only that one level.
                                File folder = new File(Environment.getExternalStorageDirectory() + "/Itsm");
                                boolean success = true;
                                if (!folder.exists()) {
                                    success = folder.mkdir();
                                    Log.e("DownloadFile", "Directory Created.");
                                }
                                byte data[] = new byte[1024];
                                long total = 0;
                                File filePath = new File(folder, filename);
                                result.put("resume_path", filePath.toString());
                                // Writing an existing name replaces the earlier file.
                                BufferedOutputStream output = new BufferedOutputStream(new FileOutputStream(filePath));
                                // Copies in 1024-byte chunks until read returns -1, e.g. a
                                // 2500-byte response gives chunks of 1024, 1024 and 452, so total
                                // ends at 2500.
                                while ((count = inputs.read(data)) != -1) {
                                    total += count;
                                    output.write(data, 0, count);
                                }
                                output.flush();
                                output.close();
                                inputs.close();
                                if (downloadDialog != null) {
                                    dismissDialog.dismissProgressDialog(downloadDialog);
                                }
                                // Also closes the history dialog, if one has been built.
                                if (dialog != null) {
                                    dialog.dismiss();
                                }
                                Snackbar snackbar = Snackbar.make(baseLayout, "File Saved at: /Itsm/", Snackbar.LENGTH_LONG);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar.getView().setBackgroundColor(getColor(R.color.workInProgress));
                                }
                                Intent intent = new Intent();
                                // A content URI from FileProvider is used so another app can open
                                // the saved file.
                                Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.nortavex.provider", filePath);
                                ContentResolver cR = getContentResolver();
                                String mime = cR.getType(uri);
                                if (mime == null) {
                                    mime = "*/*";
                                }
                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setDataAndType(uri, mime);
                                // Gives the chosen viewer read access to this one URI.
                                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                                snackbar.setAction("OPEN", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                      startActivity(intent);
                                    }
                                });
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar.setActionTextColor(getColor(R.color.WhiteBg));
                                }
                                snackbar.show();
                            } catch (final Exception e) {
                                e.printStackTrace();
                                dismissDialog.dismissProgressDialog(downloadDialog);
                                Snackbar snackbar = Snackbar.make(baseLayout, "File not Downloaded!", Snackbar.LENGTH_LONG);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                                }
                                snackbar.show();
                            }
                        }
                        catch (final Exception e){
                            Log.e("DownloadError", e.toString());
                            e.printStackTrace();
                            dismissDialog.dismissProgressDialog(downloadDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "File not Downloaded!", Snackbar.LENGTH_LONG);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                        }
                    }
                }
            }, null);
            /* Add the request to the RequestQueue.*/
            downloadRequest.setRetryPolicy(new DefaultRetryPolicy(
                    180000,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // A fresh queue on a HurlStack sends this request; the shared queues above are not
            // used for downloads.
            Volley.newRequestQueue(getApplicationContext(), new HurlStack()).add(downloadRequest);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 3300 && resultCode == RESULT_OK) {
            loadingDialog.show();
            // The compression is posted with a 3000 ms delay on this thread's handler, so it runs
            // on the main thread three seconds after the camera returns.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // Compressor shrinks the captured file to a bitmap; if it returns null,
                        // nothing is added.
                        Bitmap bitmap = Compressor.getDefault(getApplicationContext()).compressToBitmap(outFile);

                        Log.e(TAG, "file_name=" + outFile.getName());
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        if (bitmap != null) {
                            // PNG is lossless, so the quality value of 100 has no effect, and the
                            // data is stored as PNG even though the file name ends in .jpg.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                            byte[] newByte = baos.toByteArray();
                            file_string = Base64.encodeToString(newByte, Base64.NO_WRAP);
                            Base64ImgModel objModel = new Base64ImgModel();
                            objModel.setBase_64(file_string);
                            objModel.setFile_name(outFile.getName());
                            // Both lists grow together so positions match; the adapter is rebuilt
                            // over the whole path list so the new item appears.
                            arr_image_string.add(objModel);
                            arrFilePath.add(file_path);
                            filePathAdapter =new FilePathAdapter(ItsmJmcUpdateStatusActivity.this,arrFilePath);
                            recycler_view_img_upload.setAdapter(filePathAdapter);
                            if (loadingDialog != null) {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                            }

                        }
                    } catch (OutOfMemoryError oom) {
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
        } else if (requestCode == FILE_PICKER_REQUEST_CODE && resultCode == RESULT_OK) {
            // The picker's result extra holds a file path; a null path or a missing file adds
            // nothing.
            String filePath = data.getStringExtra("result_file_path");
            if (filePath != null) {
                file = new File(filePath);
                if (file.exists()) {
                    try {
                        Log.e(TAG, "file_path=" + filePath);
                        // Only png, jpg and jpeg files, in any case, are compressed first; other
                        // documents are encoded as picked.
                        if (Constants.getExt(filePath).equalsIgnoreCase("png") || Constants.getExt(filePath).equalsIgnoreCase("jpg") || Constants.getExt(filePath).equalsIgnoreCase("jpeg")) {
                             file = Compressor.getDefault(getApplicationContext()).compressToFile(file);
                        }
                        file_string = Constants.encodeFileToBase64Binary(file);
                        Base64ImgModel objModel = new Base64ImgModel();
                        objModel.setBase_64(file_string);
                        // The name comes from the file after compression, while arrFilePath keeps
                        // the path that was picked.
                        objModel.setFile_name(file.getName());
                        arr_image_string.add(objModel);
                        arrFilePath.add(filePath);
                        filePathAdapter =new FilePathAdapter(ItsmJmcUpdateStatusActivity.this,arrFilePath);
                        recycler_view_img_upload.setAdapter(filePathAdapter);

                    } catch (OutOfMemoryError oom) {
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
            }

        } else if (requestCode == 3000 && resultCode == RESULT_OK && null != data) {
            Uri imagePath = data.getData();
            String filePath = "";
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            // A null projection returns all columns; with no cursor at all, the URI's own path is
            // used as the file path.
            Cursor cursor = getContentResolver().query(imagePath, null, null, null, null);
            if (cursor == null) {
                filePath = imagePath.getPath();
            } else {
                // The MediaStore DATA column gives a file system path. If the column or the row is
                // absent, no path is read and no image is added.
                if (cursor.moveToFirst()) {
                    int idx = cursor.getColumnIndex(filePathColumn[0]);
                    if (idx >= 0) {
                        filePath = cursor.getString(idx);
                    }
                }
            }
            // An empty path, from a missing column or row, leaves the attachment lists unchanged.
            if (!TextUtils.isEmpty(filePath)) {
                File file1 = new File(filePath);
                // Existence is only logged; compression is tried either way, and a failure is
                // caught below.
                if (file1.exists()) {

                    Log.e("FileExist", "Files exists!!");
                } else {
                    Log.e("FileExist", "Files doesn't exist!!");
                }


                try {
                    Bitmap bitmap = Compressor.getDefault(getApplicationContext()).compressToBitmap(file1);
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    if (bitmap != null) {
                        // The gallery image is also stored as PNG under its original file name.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                        byte[] newByte = baos.toByteArray();
                        file_string = Base64.encodeToString(newByte, Base64.NO_WRAP);
                        Base64ImgModel objModel = new Base64ImgModel();
                        objModel.setBase_64(file_string);
                        objModel.setFile_name(file1.getName());
                        arr_image_string.add(objModel);
                        arrFilePath.add(filePath);
                        filePathAdapter =new FilePathAdapter(ItsmJmcUpdateStatusActivity.this,arrFilePath);
                        recycler_view_img_upload.setAdapter(filePathAdapter);
                    }
                } catch (OutOfMemoryError oom) {

                    // No loading dialog is open in this branch, so only the toast is shown.
                    Toast.makeText(getApplicationContext(), "Large Image", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
