/*
 * Shows one ITSM ticket received in the "data" extra and collects a developer name, remarks, a
 * status and optional attachments, which it posts as form fields to the server's
 * updateItsmStatusByNortavex endpoint. onCreate wires the views and a bottom sheet whose three
 * choices go through permissions(int) to the document picker, the camera or the gallery.
 * onActivityResult turns each result into a Base64 string kept in arr_image_string, with its path
 * in arrFilePath for the thumbnail list. button_click validates the form, sends the collected
 * attachments as one JSON array, and on success opens the next screen with the incoming extras
 * carried forward. The toolbar history button loads past entries for the ticket into historyList
 * and shows them in a full-screen dialog, and permissions(String) with downloadfile saves a named
 * attachment under the Itsm folder of external storage.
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
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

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
import java.io.OutputStream;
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
 * Screen where the nortavex side updates one ITSM ticket. It shows the ticket passed in the
 * "data" extra, lets the user attach photos or files, and posts the new status, the remarks and
 * the attachments to the server.
 */
public class ItsmNortavexUpdateStatusActivity extends BaseActivity {
    /**
     * Input for the developer name. Its text is sent as developerName, and button_click refuses to
     * submit while it is empty.
     */
    TextInputEditText dev_resolve_by_tet;

    /**
     * Holds the Base64 text of the most recently encoded attachment. Each result handler
     * overwrites it before copying it into a Base64ImgModel, so earlier attachments live only in
     * arr_image_string, not here.
     */
    String file_string = "";
    TextView tv_module, tv_sub_module,tv_priority,tv_ticket_type,tv_dev_resolved_by,tv_tc_status,
            tv_issue,developer_remark,tv_tc_remarks,tv_jmc_remark;
    LinearLayout layout_nortavex,remarklayout,jmc_layout;
    /**
     * file holds the document chosen through the file picker, replaced by its compressed copy when
     * it is an image. outFile is the camera target created by dispatchTakePictureIntent2 and read
     * back when request 3300 returns.
     */
    File file, outFile;
    Button submit_btn;
    Snackbar snackbar;
    /**
     * Per-row image path lists used while parsing the history response. getHistory assigns fresh
     * lists for each row, so every ITSMHistory gets its own set.
     */
    ArrayList<String> createrImagelist,tracecostimagelist,jmcImagelist;
    /**
     * Built from BASE_URL in button_click just before the update request is queued; the response
     * listener only prints it.
     */
    String UPDATE_URL = "";
    DismissDialog dismissDialog = new DismissDialog();
    /**
     * Set to the camera output path by dispatchTakePictureIntent2.
     */
    String file_path = "";
    /**
     * Id of the status picked from status_auto's suggestions, "1" or "2" as built by setStatus. It
     * stays empty if the user only types text, and button_click then refuses to submit even though
     * the text field is filled.
     */
    String status_id = "";
    private String TAG = getClass().getSimpleName();
    TextInputEditText remarks_tet;
    /**
     * Adapter for the attachments added on this screen. Each new attachment replaces it with a
     * fresh adapter over the whole arrFilePath list.
     */
    FilePathAdapter filePathAdapter;
    AutoCompleteTextView status_auto;
    RecyclerView recycler_view_img_upload, recycler_view_create_img,recycler_view_nortavex_img,
            recyclerView,recycler_view_jmc_img;
    /**
     * Server prefix taken from the "BASE_URL" extra. Both endpoint URLs are formed by appending a
     * path to it, and it is passed on to the next screen after a successful update.
     */
    String BASE_URL = "";
    CoordinatorLayout baseLayout;
    ImageView back_btn, camera;
    String status = "";
    /**
     * Progress dialog shown while downloadfile waits for the attachment bytes; every download
     * outcome dismisses it through dismissDialog.
     */
    Dialog downloadDialog;
    /**
     * Local paths of attachments added here, used only for the thumbnail list. It grows in step
     * with arr_image_string, one entry in each per successful result, so index i in both refers to
     * the same attachment.
     */
    ArrayList<String> arrFilePath;
    /**
     * Status options filled once by setStatus and shown as suggestions in status_auto.
     */
    ArrayList<NameAndIdModel> statusModelArraylist;
    Projects projects;
    Users users;
    ArrayList<Projects> projectList;
    /**
     * Bottom sheet with three rows: documents (type 0), camera (type 1) and gallery (type 2), each
     * routed through permissions(int).
     */
    BottomSheetDialog fileDialog;
    LinearLayout ll_documents, ll_camera, ll_gallery;
    private static final int FILE_SELECT_CODE = 100;
    /**
     * Request code given to MaterialFilePicker and matched in onActivityResult; the gallery and
     * camera use the literal codes 3000 and 3300 instead.
     */
    private static final int FILE_PICKER_REQUEST_CODE = 1;
    /**
     * The only permission request code onRequestPermissionsResult acts on; it is used by the
     * download path in permissions(String).
     */
    private static final int WRITE_STORAGE_PERMISSION = 101;
    /**
     * Remembers the name given to permissions(String) while the storage permission dialog is open,
     * so that a grant in onRequestPermissionsResult can resume that same download.
     */
    private String downloadDocName = "";
    /**
     * Attachments to upload, in the order they were added. button_click turns every entry into one
     * {file, fileName} object of the multipleAttachement parameter.
     */
    private ArrayList<Base64ImgModel> arr_image_string;
    Permission permission;
    /**
     * When the screen is launched from a notification, projectId and androidUrl come from the
     * extras and are handed to NotificationReceivedActivity after a successful update; otherwise
     * projectId comes from the projects extra.
     */
    private String projectId = "";
    private String androidUrl = "";
    Dialog loadingDialog;
    Gson gson;
    String nortavex_module = "";
    /**
     * Read from the extras, then replaced by the ticket's module master id just before it is
     * forwarded on a successful update.
     */
    private String nortavex_moduleid = "";
    /**
     * Ticket shown and updated here, taken from the "data" extra. onCreate reads it without a null
     * check, so that extra is required for the screen to open.
     */
    ItsmModel itsmModel;
    /**
     * Rows parsed by getHistory. The same list object is handed to the history adapter, and it is
     * cleared at the start of every fetch.
     */
    private List<ITSMHistory> historyList ;
    /**
     * Full-screen history dialog created by showHistoryDialog; downloadfile closes it before a
     * download starts and again once the file is saved.
     */
    private Dialog dialog;
    /**
     * Length of the last read in downloadfile's copy loop; a value of -1 ends that loop.
     */
    private int count;

    /**
     * Builds the screen inside the base activity's drawer, reads the launch extras, prepares the
     * dialogs and lists, then fills the read-only ticket section from itsmModel. Everything after
     * the extras block dereferences itsmModel, and the non-notification branch reads projects, so
     * a normal launch needs both the "data" and the "projects" extras.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.activity_itsm_nortavex_update_status, null, false);
        // DrawerLayout expects its main content as the first child, so the inflated layout is
        // inserted at index 0 rather than appended after the drawer views.
        mDrawerLayout.addView(contentView, 0);
        itsm_history.setVisibility(View.VISIBLE);
        tittleText.setText("ITSM");
        baseLayout = (CoordinatorLayout) findViewById(R.id.baseLayout);
        back_btn = findViewById(R.id.back_btn);
        dev_resolve_by_tet = (TextInputEditText) findViewById(R.id.dev_resolve_by_tet);
        Bundle extras = getIntent().getExtras();
        // Without extras every field keeps its initial value, leaving BASE_URL and the ids empty
        // and the model objects null.
        if (extras != null) {
            BASE_URL = extras.getString("BASE_URL", BASE_URL);
            projects = (Projects) extras.getSerializable("projects");
            users = (Users) extras.getSerializable("users");
            nortavex_module = extras.getString(Constants.nortavex_module);
            nortavex_moduleid = extras.getString(Constants.nortavex_moduleid);
            projectList = (ArrayList<Projects>) extras.getSerializable("projectlist");
            permission = (Permission) extras.getSerializable("permission");
            status = extras.getString("status");
            itsmModel = (ItsmModel) extras.getSerializable("data");
            // The presence of any "fromNotification" value, not its content, picks the branch.
            // button_click repeats the same test after saving to choose which screen to open.
            if (extras.getString("fromNotification") != null) {
                projectId = extras.getString("projectId");
                androidUrl = extras.getString("androidUrl");
            } else {
                projectId = projects.getProjectId();
            }
        }
        // These lists start empty here; getHistory clears historyList and replaces the three image
        // lists for every row it parses.
        historyList = new ArrayList();
        createrImagelist = new ArrayList();
        tracecostimagelist = new ArrayList();
        jmcImagelist = new ArrayList();
        downloadDialog = new Dialog(this);
        downloadDialog.setContentView(R.layout.download_dialog_layout);
        Window window1 = downloadDialog.getWindow();
        // requireNonNull throws a NullPointerException at once if the dialog has no window,
        // instead of failing later at setBackgroundDrawable.
        Objects.requireNonNull(window1);
        window1.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        statusModelArraylist = new  ArrayList<>();
        tv_module = (TextView) findViewById(R.id.tv_module);
        tv_sub_module = (TextView) findViewById(R.id.tv_sub_module);
        tv_priority = (TextView) findViewById(R.id.tv_priority);
        tv_ticket_type=(TextView) findViewById(R.id.tv_ticket_type);
        tv_issue=(TextView) findViewById(R.id.tv_issue);
        developer_remark=(TextView) findViewById(R.id.dev_remark);
        tv_jmc_remark = (TextView)findViewById(R.id.jmc_remarks_txt);
        arrFilePath = new ArrayList<>();
        loadingDialog = new Dialog(this);
        layout_nortavex = (LinearLayout) findViewById(R.id.nortavex_layout);
        jmc_layout = (LinearLayout) findViewById(R.id.jmc_layout);
        remarklayout = (LinearLayout) findViewById(R.id.remark_layout);
        // A cancelable loading dialog can also be closed with the back key, so a request may still
        // be running while it is hidden.
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().
                setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        gson = new GsonBuilder().create();
        fileDialog = new BottomSheetDialog(this);
        View view1 = getLayoutInflater().inflate(R.layout.filter_bottom_info_file_upload, null);
        ll_documents = view1.findViewById(R.id.ll_documents);
        ll_camera = view1.findViewById(R.id.ll_camera);
        ll_gallery = view1.findViewById(R.id.ll_gallery);
        fileDialog.setContentView(view1);
        // Each sheet row closes the sheet first and then passes its type to permissions(int): 0
        // for documents, 1 for camera, 2 for gallery. The picker or camera result comes back in
        // onActivityResult.
        ll_documents.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fileDialog != null && fileDialog.isShowing())
                    fileDialog.dismiss();
                permissions(0);
            }
        });
        ll_camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fileDialog != null && fileDialog.isShowing())
                    fileDialog.dismiss();
                permissions(1);
            }
        });
        ll_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (fileDialog != null && fileDialog.isShowing())
                    fileDialog.dismiss();
                permissions(2);
            }
        });
        arr_image_string = new ArrayList<>();
        recycler_view_jmc_img = findViewById(R.id.recycler_view_file_upload_jmc);
        recycler_view_create_img = findViewById(R.id.recycler_view_create_img);
        // The three attachment rows of the ticket are horizontal lists; they only get adapters
        // further down when the ticket carries images for them.
        recycler_view_create_img.setLayoutManager(new LinearLayoutManager(ItsmNortavexUpdateStatusActivity.this, RecyclerView.HORIZONTAL, false));
        recycler_view_nortavex_img = findViewById(R.id.recycler_view_tc_img);
        recycler_view_nortavex_img.setLayoutManager(new LinearLayoutManager(ItsmNortavexUpdateStatusActivity.this, RecyclerView.HORIZONTAL, false));
        recycler_view_jmc_img.setLayoutManager(new LinearLayoutManager(ItsmNortavexUpdateStatusActivity.this, RecyclerView.HORIZONTAL, false));
        remarks_tet = findViewById(R.id.remarks_tet);
        status_auto = findViewById(R.id.status_auto);
        submit_btn = findViewById(R.id.submit_btn);
        // setStatus fills status_auto, so it has to run after status_auto has been looked up
        // above.
        setStatus();
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                button_click();
            }
        });
        // Picking a suggestion is the only place status_id is set. The model's id, not its shown
        // text, is what the update request sends as status.
        status_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                NameAndIdModel statusModel = (NameAndIdModel) parent.getItemAtPosition(position);
                status_id = statusModel.getId();
            }
        });
        // setOnClickListener keeps only the latest listener, so this one replaces the listener set
        // above; both call button_click.
        submit_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View view) {
                button_click();
            }
        });
        // The history button loads every recorded entry of this ticket by its transaction id and
        // opens them in a dialog when the fetch succeeds.
        itsm_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getHistory(itsmModel.getItsm_tran_id());
            }
        });
        camera=findViewById(R.id.capturepicture);
        tv_dev_resolved_by=findViewById(R.id.tv_dev_resolved_by);
        tv_tc_remarks=findViewById(R.id.tv_tc_remarks);
        tv_tc_status=findViewById(R.id.tv_tc_status);
        recycler_view_img_upload=(RecyclerView)findViewById(R.id.recycler_view_img_upload);
        // Thumbnails of attachments added on this screen appear in this horizontal list as
        // onActivityResult rebuilds its adapter.
        recycler_view_img_upload.setLayoutManager(new LinearLayoutManager(ItsmNortavexUpdateStatusActivity.this, RecyclerView.HORIZONTAL, false));
        tv_module.setText(itsmModel.getModule());
        tv_sub_module.setText(itsmModel.getSub_module());
        tv_ticket_type.setText(itsmModel.getTicket_type());

        // Maps the ticket's tc_status code to a label: "0" created, "1" work in progress, "2"
        // resolved, "3" reopen. Any other code leaves the layout's default text, and getTc_status
        // must not be null because its result is dereferenced.
        if(itsmModel.getTc_status().equalsIgnoreCase("0")){
            tv_tc_status.setText(getResources().getString(R.string.created));
        }else if(itsmModel.getTc_status().equalsIgnoreCase("1")){
            tv_tc_status.setText(getResources().getString(R.string.work_in_progress));
        }else if(itsmModel.getTc_status().equalsIgnoreCase("2")){
            tv_tc_status.setText(getResources().getString(R.string.resolved));

        }else if(itsmModel.getTc_status().equalsIgnoreCase("3")){
            tv_tc_status.setText(getResources().getString(R.string.reopen));
        }

        tv_priority.setText(itsmModel.getRisk());

        // The nortavex block is shown only when developer remarks exist. This mapping has no case
        // for "3", so a reopened ticket keeps the text set above.
        if (itsmModel.getDev_remarks()!=null && !itsmModel.getDev_remarks().isEmpty()){
            layout_nortavex.setVisibility(View.VISIBLE);
            tv_tc_remarks.setText(itsmModel.getDev_remarks());
            tv_dev_resolved_by.setText(itsmModel.getDesc_resolved_by());
            if(itsmModel.getTc_status().equalsIgnoreCase("0")){
                tv_tc_status.setText(getResources().getString(R.string.created));
            }else if(itsmModel.getTc_status().equalsIgnoreCase("1")){
                tv_tc_status.setText(getResources().getString(R.string.work_in_progress));
            }else if(itsmModel.getTc_status().equalsIgnoreCase("2")){
                tv_tc_status.setText(getResources().getString(R.string.resolved));
            }
        }else{
            layout_nortavex.setVisibility(View.GONE);
        }
        // The jmc block follows the same rule as the nortavex block: it is visible only when the
        // ticket has a non-empty jmc remark.
        if (itsmModel.getJmc_remark()!=null && !itsmModel.getJmc_remark().isEmpty()){
            jmc_layout.setVisibility(View.VISIBLE);
            tv_jmc_remark.setText(itsmModel.getJmc_remark());
        }else{
            jmc_layout.setVisibility(View.GONE);
        }
        tv_issue.setText(itsmModel.getIssues());

        // Each image row gets an adapter only when its list is non-empty; a null or empty list
        // leaves that RecyclerView without an adapter, so it shows nothing.
        if (itsmModel.getArrCreatorImg() != null && itsmModel.getArrCreatorImg().size()>0){
            FilePathAdapter filePathAdapter =  new FilePathAdapter(this, itsmModel.getArrCreatorImg());
            recycler_view_create_img.setAdapter(filePathAdapter);
        }
        if (itsmModel.getArrtraceCostImg() != null && itsmModel.getArrtraceCostImg().size()>0){
            FilePathAdapter filePathAdapter =  new FilePathAdapter(this, itsmModel.getArrtraceCostImg());
            recycler_view_nortavex_img.setAdapter(filePathAdapter);
        }
        if (itsmModel.getArrjmcImg() != null && itsmModel.getArrjmcImg().size()>0){
            FilePathAdapter filePathAdapter =  new FilePathAdapter(this, itsmModel.getArrjmcImg());
            recycler_view_jmc_img.setAdapter(filePathAdapter);
        }

        // The camera icon opens the bottom sheet, so the user picks between documents, camera and
        // gallery instead of going straight to the camera.
        camera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fileDialog.show();
            }
        });
    }

    /**
     * Fetches the history entries of one ticket with a GET to getItsmHistory, turns each row of
     * "list" into an ITSMHistory and then opens showHistoryDialog. The loading dialog is shown
     * first and dismissed on every path: parsed success, unexpected response, parse exception and
     * network error.
     */
    private void getHistory(String id_activity) {
        loadingDialog.show();
        // Clearing before the request means a failed fetch leaves historyList empty instead of
        // still holding rows from the previous fetch.
        tracecostimagelist.clear();
        createrImagelist.clear();
        jmcImagelist.clear();
        historyList.clear();
        // The id is appended as is, so a transaction id "T42" gives BASE_URL +
        // "getItsmHistory?itsmTranId=T42".
        String URL = BASE_URL + "getItsmHistory?itsmTranId=" + id_activity;
        StringRequest sr = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            System.out.println(URL);
                            JSONObject jsonObject = new JSONObject(response);
                            String status = jsonObject.getString("status");
                            // Both the status and the exact respMessage text, ignoring case, must
                            // match; a success status with any other message takes the not-found
                            // branch and shows a snackbar instead of the dialog.
                            if (status.equalsIgnoreCase("success") && jsonObject.getString("respMessage").equalsIgnoreCase("Fetch successfully")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("list");
                                // optString returns an empty string for a missing key, so a row
                                // lacking some fields still becomes an ITSMHistory with those
                                // fields empty.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    ITSMHistory historyData = new ITSMHistory();
                                    JSONObject jsonObject1 = jsonArray.getJSONObject(i);
                                    String fld_dec_resolved_by = jsonObject1.optString("fld_dec_resolved_by");
                                    String fld_issue_created_date = jsonObject1.optString("fld_issue_created_date");
                                    String fld_jmc_remark = jsonObject1.optString("fld_jmc_remark");
                                    String fld_dev_remarks = jsonObject1.optString("fld_dev_remarks");
                                    String fld_emp_name_nortavex = jsonObject1.optString("fld_emp_name_nortavex");
                                    String fld_program_name = jsonObject1.optString("fld_program_name");
                                    String  fld_tc_status = jsonObject1.optString("fld_tc_status");
                                    String  fld_jmc_status = jsonObject1.optString("fld_jmc_status");
                                    String  fld_module = jsonObject1.optString("fld_module");
                                    String  fld_ticket_type = jsonObject1.optString("fld_ticket_type");
                                    String  fld_issue_desc = jsonObject1.optString("fld_issue_desc");
                                    String  fld_priority = jsonObject1.optString("fld_priority");
                                    String  fld_sub_module = jsonObject1.optString("fld_sub_module");
                                    JSONArray jsonArray_createrImage = jsonObject1.optJSONArray("createrImage");
                                    JSONArray jsonArray_nortavexImage = jsonObject1.optJSONArray("nortavexImage");
                                    JSONArray jsonArray_jmcImage = jsonObject1.optJSONArray("jmcImage");
                                    // Fresh lists for every row keep one row's images from being
                                    // appended to the lists already handed to the previous row's
                                    // ITSMHistory.
                                    tracecostimagelist = new ArrayList<>();
                                    createrImagelist = new ArrayList<>();
                                    jmcImagelist = new ArrayList<>();
                                    // A missing or empty image array leaves that row's list empty
                                    // rather than null, so the adapter always receives a list.
                                    if (jsonArray_createrImage != null && jsonArray_createrImage.length() > 0) {
                                        for(int j = 0; j < jsonArray_createrImage.length(); j++) {
                                            String original_path = jsonArray_createrImage.optString(j);
                                            String tracecostimagetemp = original_path;
                                            createrImagelist.add(tracecostimagetemp);
                                        }
                                    }
                                    if (jsonArray_nortavexImage != null && jsonArray_nortavexImage.length() > 0) {
                                        for(int j = 0; j < jsonArray_nortavexImage.length(); j++) {
                                            String original_path = jsonArray_nortavexImage.optString(j);
                                            String tracecostimagetemp = original_path;
                                            tracecostimagelist.add(tracecostimagetemp);
                                        }
                                    }
                                    if (jsonArray_jmcImage != null && jsonArray_jmcImage.length() > 0) {
                                        for(int j = 0; j < jsonArray_jmcImage.length(); j++) {
                                            String original_path = jsonArray_jmcImage.optString(j);
                                            String tracecostimagetemp = original_path;
                                            jmcImagelist.add(tracecostimagetemp);
                                        }
                                    }
                                    historyData.setFldIssueDesc(fld_issue_desc);
                                    historyData.setFldDevRemarks(fld_dev_remarks);
                                    historyData.setFldIssueCreatedDate(fld_issue_created_date);
                                    historyData.setFldJmcRemark(fld_jmc_remark);
                                    historyData.setFldJmcStatus(fld_jmc_status);
                                    historyData.setFldTcStatus(fld_tc_status);
                                    historyData.setFldProgramName(fld_program_name);
                                    historyData.setFldModule(fld_module);
                                    historyData.setFldTicketType(fld_ticket_type);
                                    historyData.setFldPriority(fld_priority);
                                    historyData.setFldSubModule(fld_sub_module);
                                    historyData.setCreaterImage(createrImagelist);
                                    historyData.setNortavexImage(tracecostimagelist);
                                    historyData.setJmcImage(jmcImagelist);
                                    historyList.add(historyData);
                                }
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                if (loadingDialog!=null){
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }
                                // The dialog opens only after the whole array is parsed, so it
                                // shows every row of this response at once.
                                showHistoryDialog();
                            } else {
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar1 = Snackbar.make(baseLayout, "No reocrd found!", Snackbar.LENGTH_SHORT);
                                View snackBarView = snackbar1.getView();
                                snackBarView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                snackbar1.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });
                                snackbar1.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                                snackbar1.show();
                            }
                        } catch (Exception e) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar1 = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            View snackBarView = snackbar1.getView();
                            snackBarView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                            snackbar1.setAction("RETRY", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                }
                            });
                            snackbar1.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                            snackbar1.show();
                            e.printStackTrace();
                        }
                    }

                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar1 = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                View snackBarView = snackbar1.getView();
                snackBarView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snackbar1.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
                snackbar1.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                snackbar1.show();
                Log.e("VolleyError", error.toString());
            }
        });
        // Timeout 180000 ms with one retry. Volley grows the timeout by the multiplier on retry,
        // so with 1.0 the second attempt may wait 180000 + 180000 = 360000 ms.
        sr.setRetryPolicy(new DefaultRetryPolicy(180000, 1, 1.0f));
        // Each fetch builds and starts its own RequestQueue instead of sharing one across calls.
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(sr);
        requestQueue.getCache().clear();
    }

    /**
     * Shows historyList in a full-screen dialog with a vertical list. The dialog is stored in the
     * dialog field so downloadfile can close it later.
     */
    public void showHistoryDialog() {
        dialog = new Dialog(this);
        new ArrayList<ITSMHistory>();
        Window window = dialog.getWindow();
        // requestFeature must run before setContentView; Android throws an AndroidRuntimeException
        // if content was added first.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_fragmentlayout);
        // Both values are -1, which is MATCH_PARENT, so the dialog fills the screen in width and
        // height.
        window.setLayout(-1, -1);
        Button closeButton = dialog.findViewById(R.id.close_btn);
        recyclerView = (RecyclerView) dialog.findViewById(R.id.history_recylerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
        // The adapter receives the shared historyList and this activity; the three listener
        // callbacks given here are left empty.
        ItsmHistoryAdapter adapter = new ItsmHistoryAdapter(this, historyList,this,new OnItemClickListener() {
            @Override
            public void getChildAndGrpPos(int groupPosition, int childPosition) {

            }
            @Override
            public void getName(String projectids, String locationCode) {
            }

            @Override
            public void getPos(int pos) {

            }
        });
        recyclerView.setAdapter(adapter);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing only dismisses the dialog; historyList keeps its rows until the next
                // fetch clears it.
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Offers exactly two statuses, id "1" work in progress and id "2" resolved, so created and
     * reopen cannot be chosen on this screen. ArrayAdapter shows each model's toString in the
     * suggestion list.
     */
    private void setStatus() {
        NameAndIdModel model1 = new NameAndIdModel("1", getResources().getString(R.string.work_in_progress));
        statusModelArraylist.add(model1);
        model1 = new NameAndIdModel("2", getResources().getString(R.string.resolved));
        statusModelArraylist.add(model1);
        ArrayAdapter ar = new ArrayAdapter(this.getApplicationContext(), R.layout.autocomplete_custom, statusModelArraylist);
        // With a threshold of 1 the suggestions appear as soon as one character is typed.
        status_auto.setThreshold(1);
        status_auto.setAdapter(ar);
    }

    /**
     * Starts a download of the named attachment, first asking for WRITE_EXTERNAL_STORAGE if it is
     * not held. When the dialog is needed the name is parked in downloadDocName for
     * onRequestPermissionsResult; a denial drops the download. The parameter shadows the file_path
     * field, and only the argument is used.
     */
    public void permissions(String file_path) {
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            downloadDocName = file_path;
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    WRITE_STORAGE_PERMISSION);
        } else {
            downloadfile(file_path);
        }
    }

    /**
     * Only WRITE_STORAGE_PERMISSION (101) is handled. Results for the picker requests 3100 and
     * 3200 fall through the switch and start nothing.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case WRITE_STORAGE_PERMISSION: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted
                    downloadfile(downloadDocName);
                }
                return;
            }
        }
    }

    /**
     * Downloads one attachment by name, saves it under the Itsm folder of external storage and
     * offers an OPEN action. The saved file takes the text after the last "/", so
     * "docs/report.pdf" is saved as Itsm/report.pdf. Failures of the request or of the write
     * dismiss the progress dialog and show a snackbar; only the request error offers RETRY, which
     * calls this method again with the same name.
     */
    private void downloadfile(String path) {
        // The history dialog is dismissed before the progress dialog appears, so only the progress
        // dialog covers the screen while the bytes arrive.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        String finalPath = "https://attachments.example/itsm/" + path;
        downloadDialog.show();

        if (!finalPath.equals("")) {
            // DownloadFile delivers the response body as a byte array to the second listener,
            // which writes it to disk.
            DownloadFile downloadFile = new DownloadFile(Request.Method.GET, finalPath, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    dismissDialog.dismissProgressDialog(downloadDialog);
                    Snackbar snackbar = Snackbar.make(baseLayout, "File not Downloaded!", Snackbar.LENGTH_LONG);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        View snackBarView = snackbar.getView();
                        snackBarView.setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.setAction("RETRY", view -> downloadfile(path));
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.setActionTextColor(getColor(R.color.WhiteBg));
                    }
                    snackbar.show();
                }
            }, new Response.Listener<byte[]>() {
                @Override
                public void onResponse(byte[] response) {
                    HashMap<String, String> result = new HashMap<String, String>();
                    if (response != null) {
                        try {
                            // Everything after the last "/" is the file name; a name without "/"
                            // resolves to the whole appended name after the base path.
                            String filename = finalPath.substring(finalPath.lastIndexOf("/") + 1);
                            try {
                                //convert array of bytes into file
                                InputStream input = new ByteArrayInputStream(response);
                                // The Itsm folder is created on first use. An existing file with
                                // the same name is overwritten, since FileOutputStream truncates
                                // it.
                                String folder = Environment.getExternalStorageDirectory() + "/Itsm";
                                File direct = new File(folder);

                                if (!direct.exists()) {
                                    File wallpaperDirectory = new File(folder);
                                    wallpaperDirectory.mkdir();
                                    Log.e("DownloadFile", "Directory Created.");
                                }
                                File newFile = new File(direct, filename);
                                result.put("resume_path", newFile.toString());

                                OutputStream output = new BufferedOutputStream(new FileOutputStream(newFile));

                                // Copies in 1024-byte chunks, with count holding each read's
                                // length. A 2500-byte body, for example, is written as 1024, 1024
                                // and 452 bytes before read returns -1.
                                byte data[] = new byte[1024];
                                while ((count = input.read(data)) != -1) {
                                    output.write(data, 0, count);
                                }

                                output.flush();
                                output.close();
                                input.close();
                                if (downloadDialog!=null){
                                    dismissDialog.dismissProgressDialog(downloadDialog);
                                }
                                if(dialog!= null) {
                                    dialog.dismiss();
                                }
                                Snackbar snackbar = Snackbar.make(baseLayout, "File Saved at: /Itsm/", Snackbar.LENGTH_LONG);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    View snackBarView = snackbar.getView();
                                    snackBarView.setBackgroundColor(getColor(R.color.workInProgress));
                                }

                                Intent intent = new Intent();
                                // The file is shared through FileProvider so the viewer receives a
                                // content URI, and FLAG_GRANT_READ_URI_PERMISSION lets that viewer
                                // read it.
                                Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.nortavex.provider", newFile);

                                String mimeType = getContentResolver().getType(uri);
                                if (null == mimeType) mimeType = "*/*";

                                intent.setAction(Intent.ACTION_VIEW);
                                intent.setDataAndType(uri, mimeType);
                                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

                                // OPEN starts the viewer only when tapped; the saved file stays in
                                // place whether or not the user opens it.
                                snackbar.setAction("OPEN", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        startActivity(intent);
                                    }
                                });

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    snackbar.setActionTextColor(getColor(R.color.WhiteBg));
                                }
                                snackbar.show();

                            } catch (Exception e) {
                                e.printStackTrace();
                                dismissDialog.dismissProgressDialog(downloadDialog);
                                Snackbar snackbar = Snackbar.make(baseLayout, "File not Downloaded!", Snackbar.LENGTH_LONG);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    View snackBarView = snackbar.getView();
                                    snackBarView.setBackgroundColor(getColor(R.color.NotStarted));
                                }
                                snackbar.show();
                            }

                        } catch (Exception e) {
                            Log.e("DownloadError", e.toString());
                            e.printStackTrace();
                            dismissDialog.dismissProgressDialog(downloadDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "File not Downloaded!", Snackbar.LENGTH_LONG);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                View snackBarView = snackbar.getView();
                                snackBarView.setBackgroundColor(getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                        }
                    }
                }
            }, null);
            // Same policy as the history fetch: 3 * 60 * 1000 = 180000 ms for the first attempt
            // and one retry with the timeout grown to 360000 ms.
            downloadFile.setRetryPolicy(new DefaultRetryPolicy(3 * 60 * 1000, 1, 1.0f));
            // Passing HurlStack makes this queue send its requests through HttpURLConnection.
            RequestQueue requestQueue = Volley.newRequestQueue(this.getApplicationContext(), new HurlStack());
            requestQueue.add(downloadFile);
        }
    }

    /**
     * Validates the form in a fixed order, developer name, remarks, status text, chosen status id,
     * and shows a snackbar for the first check that fails. Only when all pass does it post the
     * update, sending all attachments collected so far as one JSON array string in the
     * multipleAttachement field.
     */
    private void button_click() {
        final String remarks = remarks_tet.getText().toString();
        String dev_resolved_by = dev_resolve_by_tet.getText().toString();
        if (dev_resolved_by == null || dev_resolved_by.isEmpty()) {
            Snackbar snackbar1 = Snackbar.make(baseLayout, "Developer Resolved By Could Not Be Blank!", Snackbar.LENGTH_SHORT);
            View snackBarView1 = snackbar1.getView();
            snackBarView1.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar1.show();
        } else if (remarks == null || remarks.isEmpty()) {
            Snackbar snackbar1 = Snackbar.make(baseLayout, "Remarks Could Not Be Blank!", Snackbar.LENGTH_SHORT);
            View snackBarView1 = snackbar1.getView();
            snackBarView1.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar1.show();
        } else if (status_auto.getText().toString() == null || status_auto.getText().toString().trim().isEmpty()) {
            Snackbar snackbar1 = Snackbar.make(baseLayout, "Status Could Not Be Blank!", Snackbar.LENGTH_SHORT);
            View snackBarView1 = snackbar1.getView();
            snackBarView1.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar1.show();
        } else if (status_id != null && !status_id.isEmpty()) {
            JSONArray ImgjsonArray = new JSONArray();
            // Each attachment becomes {"file": Base64 text, "fileName": name}. The name joins the
            // employee id, a 14-digit yyyyMMddHHmmss time and the original name, so id "E7" with
            // "IMG1.jpg" gives "E7", then 14 digits, then "IMG1.jpg"; entries from one click share
            // the time and differ by original name.
            for (int u = 0; u < arr_image_string.size(); u++) {
                JSONObject j = new JSONObject();
                try {
                    j.put("file", arr_image_string.get(u).getBase_64());
                    j.put("fileName", users.getEmployee_id() + Constants.getCurrentDateTime("yyyyMMddHHmmss") + arr_image_string.get(u).getFile_name());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ImgjsonArray.put(j);

            }
            UPDATE_URL = BASE_URL + "updateItsmStatusByNortavex";
            loadingDialog.show();

            // A POST whose form body comes from getParams below; the server's reply is a JSON
            // object read in onResponse.
            StringRequest sr = new StringRequest(Request.Method.POST, UPDATE_URL, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {

                    try {
                        Log.e(TAG, "resP_code=" + response);
                        System.out.println(UPDATE_URL);
                        loadingDialog.dismiss();
                        JSONObject jsonObject = new JSONObject(response);
                        String status = jsonObject.getString("status");
                        // Only the "status" value decides success. On success the next screen
                        // depends on how this one was launched, and the extras gathered in
                        // onCreate are passed on.
                        if (status.equalsIgnoreCase("success")) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Intent intent = null;
                            Bundle bundle1 = getIntent().getExtras();
                            Bundle bundle = new Bundle();
                            if (bundle1 != null) {
                                // From a notification, NotificationReceivedActivity opens with
                                // projectId and androidUrl. Otherwise ItsmStatusActivity opens
                                // with NEW_TASK and CLEAR_TOP, which closes the activities above
                                // an existing ItsmStatusActivity in the task.
                                if (bundle1.getString("fromNotification") != null) {
                                    intent = new Intent(ItsmNortavexUpdateStatusActivity.this, NotificationReceivedActivity.class);
                                    bundle.putString("projectId", projectId);
                                    bundle.putString("androidUrl", androidUrl);
                                } else {
                                    intent = new Intent(ItsmNortavexUpdateStatusActivity.this, ItsmStatusActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                }
                            }
                                // The forwarded module id is taken from the ticket itself,
                                // replacing the value that came in with the extras.
                                if(itsmModel!=null){
                                    nortavex_moduleid=itsmModel.getItsm_module_master_id();
                                }
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            // These extras mirror the ones onCreate reads, so the next screen
                            // receives the same project, user, permission and module context.
                            bundle.putSerializable("projects" , projects);
                            bundle.putSerializable("users", users);
                            bundle.putSerializable("permission",permission);
                            bundle.putSerializable("projectlist",projectList);
                            bundle.putString(Constants.nortavex_module, nortavex_module);
                            bundle.putString(Constants.nortavex_moduleid, nortavex_moduleid);
                            bundle.putString("BASE_URL", BASE_URL);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            Toast.makeText(ItsmNortavexUpdateStatusActivity.this, "Data Saved Successfully", Toast.LENGTH_SHORT).show();
                        } else {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            snackbar = Snackbar.make(baseLayout, "Activity not Updated", Snackbar.LENGTH_SHORT);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                View snackBarView = snackbar.getView();
                                snackBarView.setBackgroundColor(getColor(R.color.NotStarted));
                            }
                            snackbar.show();
                        }
                    } catch (Exception e) {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            View snackBarView = snackbar.getView();
                            snackBarView.setBackgroundColor(getColor(R.color.NotStarted));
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
                        View snackBarView = snackbar.getView();
                        snackBarView.setBackgroundColor(getColor(R.color.NotStarted));
                    }
                    snackbar.show();
                }
            }) {
                @Override
                protected Map<String, String> getParams() throws AuthFailureError {
                    Map<String, String> params = new HashMap<>();
                    params.put("itsmTranId", itsmModel.getItsm_tran_id());
                    params.put("developerName", dev_resolved_by);
                    params.put("remarks", remarks);
                    params.put("status", status_id);
                    params.put("creator", users.getUsername());
                    params.put("projectId", itsmModel.getProgram_id());
                    params.put("createdBy", users.getEmpId());
                    params.put("ticketTypeId", itsmModel.getTicket_type_id());
                    params.put("moduleId", itsmModel.getItsm_module_master_id());
                    params.put("subModuleId", itsmModel.getItsm_sub_module_master_id());
                    params.put("issue", itsmModel.getIssues());
                    params.put("priorityId", itsmModel.getPriority());
                    params.put("creatorEmpId", itsmModel.getIssue_created_by());
                    params.put("multipleAttachement", ImgjsonArray.toString());
                    System.out.println("Update PARAMS:::::::" + params.toString());
                    return params;
                }
            };
            // Zero retries, so Volley does not resend this POST after a timeout; the single
            // attempt may wait up to 180000 ms.
            sr.setRetryPolicy(new DefaultRetryPolicy(180000, 0, 1.0f));
            RequestQueue requestQueue = Volley.newRequestQueue(this);
            requestQueue.add(sr);
            requestQueue.getCache().clear();
        } else {
            Snackbar snackbar1 = Snackbar.make(baseLayout, "Status Could Not Be Blank!", Snackbar.LENGTH_SHORT);
            View snackBarView1 = snackbar1.getView();
            snackBarView1.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
            snackbar1.show();
        }
    }

    /**
     * Routes a bottom-sheet choice: type 1 needs camera and storage, types 0 and 2 need
     * READ_EXTERNAL_STORAGE. If the permissions are held, the matching picker starts at once;
     * otherwise only the permission dialog is shown.
     */
    private void permissions(int type) {
        if (type == 1) {
            // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the sum equals 0 only when
            // both are held; one denied gives -1 and both denied give -2, and either leads to the
            // request. The check covers WRITE_EXTERNAL_STORAGE and CAMERA, while the request also
            // asks for READ_EXTERNAL_STORAGE.
            if ((ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) +
                    ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {
                ActivityCompat.requestPermissions(ItsmNortavexUpdateStatusActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        3200);
            } else {
                dispatchTakePictureIntent2();
            }
        } else if (type == 0) {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(ItsmNortavexUpdateStatusActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        3100);
            } else {
                dispatchSelectPictureIntentForDocument();
            }
        } else {
            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(ItsmNortavexUpdateStatusActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        3100);
            } else {
                dispatchSelectPictureIntent();
            }
        }
    }

    /**
     * Opens the system image picker on external media, and its result comes back as request 3000.
     * If no installed app handles ACTION_PICK, nothing starts.
     */
    private void dispatchSelectPictureIntent() {
        Intent takePictureIntent = new Intent(Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(takePictureIntent, 3000);
        }
    }

    /**
     * Starts MaterialFilePicker with hidden files shown. Its result arrives as
     * FILE_PICKER_REQUEST_CODE with the chosen path in the "result_file_path" extra.
     */
    private void dispatchSelectPictureIntentForDocument() {
        new MaterialFilePicker()
                .withActivity(ItsmNortavexUpdateStatusActivity.this)
                .withCloseMenu(true)
                .withHiddenFiles(true)
                .withRequestCode(FILE_PICKER_REQUEST_CODE)
                .start();
    }

    /**
     * Prepares an empty JPEG file named by the current second under Pictures/BaseProductAllImage
     * and asks the camera app to write the full-size photo into it. The path stays in file_path
     * and outFile for the 3300 branch of onActivityResult. Two captures within the same second get
     * the same path, and the existing file is reused.
     */
    private void dispatchTakePictureIntent2()
    {
        Intent takePictureIntent2 = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);

        File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "BaseProductAllImage");
        String timeStamp = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
        file_path = f.getPath() + File.separator + timeStamp + ".jpg";
        outFile = new File(file_path);
        if (!outFile.exists())
        {
            // mkdirs creates every missing folder of the path, including BaseProductAllImage on
            // first use.
            outFile.getParentFile().mkdirs();
            try {
                outFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        outFile.toString();
        // The camera app receives a FileProvider content URI for the file, whose authority is the
        // package name followed by ".provider".
        takePictureIntent2.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this,
                getApplicationContext().getPackageName() + ".provider", outFile));

        startActivityForResult(takePictureIntent2, 3300);
    }


    /**
     * Turns each returned attachment into a Base64ImgModel and appends it, with its path, to
     * arr_image_string and arrFilePath, then rebuilds the thumbnail list. Three sources are
     * handled: 3300 camera, FILE_PICKER_REQUEST_CODE documents and 3000 gallery; any result other
     * than RESULT_OK is ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3300 && resultCode == RESULT_OK) {
            loadingDialog.show();
            // The work runs 3000 ms later through a Handler on this thread, the main thread, with
            // the loading dialog shown during the wait and the compression.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    try {
                        // The compressor reads the file the camera app wrote to outFile and
                        // returns a reduced bitmap.
                        Bitmap bitmap = Compressor.getDefault(getApplicationContext()).compressToBitmap(outFile);

                        Log.e(TAG, "file_name=" + outFile.getName());
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        if (bitmap != null) {
                            // Re-encodes the bitmap as PNG; the quality value 100 has no effect
                            // because PNG is lossless.
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                            byte[] imageBytes = baos.toByteArray();
                            // NO_WRAP produces a single line without line breaks, so the text can
                            // be placed into a JSON string as is.
                            file_string = Base64.encodeToString(imageBytes, Base64.NO_WRAP);
                            Base64ImgModel base64ImgModel = new Base64ImgModel();
                            base64ImgModel.setBase_64(file_string);
                            base64ImgModel.setFile_name(outFile.getName());
                            arr_image_string.add(base64ImgModel);
                            arrFilePath.add(file_path);
                            filePathAdapter = new FilePathAdapter(ItsmNortavexUpdateStatusActivity.this, arrFilePath);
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

        } else if (requestCode == FILE_PICKER_REQUEST_CODE && resultCode == RESULT_OK) {
            // This local variable shadows the file_path field, which keeps holding the last camera
            // path.
            String file_path = data.getStringExtra("result_file_path");
            if (file_path != null) {
                file = new File(file_path);
                if (file.exists()) {
                    try {
                        Log.e(TAG, "file_path=" + file_path);
                        // Only png, jpg and jpeg extensions, in any case, are compressed first;
                        // other files are encoded byte for byte, and the name sent is taken from
                        // file after this step.
                        if (Constants.getExt(file_path).equalsIgnoreCase("png") ||
                                Constants.getExt(file_path).equalsIgnoreCase("jpg") ||
                                Constants.getExt(file_path).equalsIgnoreCase("jpeg")) {
                            file = Compressor.getDefault(getApplicationContext()).compressToFile(file);
                        }
                        file_string = Constants.encodeFileToBase64Binary(file);
                        Base64ImgModel base64ImgModel = new Base64ImgModel();
                        base64ImgModel.setBase_64(file_string);
                        base64ImgModel.setFile_name(file.getName());
                        arr_image_string.add(base64ImgModel);
                        arrFilePath.add(file_path);

                        ItsmNortavexUpdateStatusActivity.this.filePathAdapter = new FilePathAdapter(ItsmNortavexUpdateStatusActivity.this, arrFilePath);
                        recycler_view_img_upload.setAdapter(ItsmNortavexUpdateStatusActivity.this.filePathAdapter);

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
            }
        } else if (requestCode == 3000 && resultCode == RESULT_OK) {
            if (data != null) {
                Uri uri = data.getData();
                String filePath = null;
                // Resolves the picked content URI to a file path through the DATA column. Without
                // a cursor the URI's own path is used, and a missing row or column leaves filePath
                // null, so nothing is added.
                Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                if (cursor == null) {
                    filePath = uri.getPath();
                } else {
                    if (cursor.moveToFirst()) {
                        int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                        if (idx >= 0) {
                            filePath = cursor.getString(idx);
                        }
                    }
                }
                if (!TextUtils.isEmpty(filePath)) {
                    File getImage1 = new File(filePath);
                    // The check only logs; a missing file still goes on to compression, and a
                    // failure there lands in the catch below.
                    if (getImage1.exists()) {
                        Log.e("FileExist", "Files exists!!");
                    } else {
                        Log.e("FileExist", "Files doesn't exist!!");
                    }

                    try {
                        // The same compress, PNG and Base64 steps as the camera branch, but run at
                        // once without the delay.
                        Bitmap bitmap = Compressor.getDefault(getApplicationContext()).compressToBitmap(getImage1);
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        if (bitmap != null) {
                            bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                            byte[] imageBytes = baos.toByteArray();
                            file_string = Base64.encodeToString(imageBytes, Base64.NO_WRAP);
                            Base64ImgModel base64ImgModel = new Base64ImgModel();
                            base64ImgModel.setBase_64(file_string);
                            base64ImgModel.setFile_name(getImage1.getName());
                            arr_image_string.add(base64ImgModel);
                            arrFilePath.add(filePath);
                            filePathAdapter = new FilePathAdapter(ItsmNortavexUpdateStatusActivity.this, arrFilePath);
                            recycler_view_img_upload.setAdapter(filePathAdapter);
                        }
                    } catch (OutOfMemoryError e) {
                        Toast.makeText(getApplicationContext(), "Large Image", Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }
}
