/*
 * Shows the details of one ITSM record that arrives in the launching intent's extras, and adds two
 * on-demand actions: a history view and a file download. onCreate reads the extras, then
 * initialize looks up the views and calls setData, which fills them from itsmModel. Because of
 * this order, the extras must be read before initialize runs. Tapping the history button runs
 * getHistory, a Volley request that parses the server's JSON into historyList and then opens
 * showHistoryDialog over that list. permissions(filepath) checks for write-storage permission,
 * either downloading right away or keeping the path in downloadDocName until
 * onRequestPermissionsResult resumes the download. downloadfile writes the bytes into an Itsm
 * folder on external storage and offers to open the file through a FileProvider URI.
 */
package com.nortavex;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.nortavex.Adapter.ItsmHistoryAdapter;
import com.nortavex.Models.ITSMHistory;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The screen sits inside BaseActivity's layout and uses its inherited mDrawerLayout, tittleText
 * and itsm_history views, none of which are declared in this class.
 */
public class ITSMDetailActivity extends BaseActivity {
    private static final int FILE_SELECT_CODE = 100;
    TextView status_txt;
    ImageView back_btn;
    TextView created_by_txt;
    TextView tc_remarks_txt;
    TextView developer_resolved_by_txt;
    TextView project_text;
    TextView module_txt;
    TextView ticket_type_Text;
    TextView sub_module_txt;
    TextView issue_Text;
    LinearLayout layoutracecost;
    TextView priority_text;
    /**
     * Helper used on every exit path to close loadingDialog or downloadDialog.
     */
    DismissDialog dismissDialog = new DismissDialog();
    Dialog loadingDialog;
    /**
     * Stays empty when the intent carries no BASE_URL extra. getHistory appends the endpoint name
     * straight onto this value with no separator.
     */
    String BASE_URL = "";
    Gson gson;
    ItsmModel itsmModel;
    Users users;
    Projects projects;
    FilePathAdapter filePathAdapter;
    RecyclerView recycler_view_file_upload, recycler_view_file_upload_nortavex, recycler_view_file_upload_jmc, recyclerView;
    String status = "", file_path = "";
    File outFile;
    /**
     * Holds the most recent history dialog. showHistoryDialog replaces it on each call, and a
     * finished download dismisses it.
     */
    private Dialog dialog;
    /**
     * Download progress dialog, built once in initialize and shown for the length of each
     * download.
     */
    Dialog downloadDialog;
    private static final int FILE_PICKER_REQUEST_CODE = 1;
    /**
     * Request code that onRequestPermissionsResult matches to know that the storage request it
     * receives came from permissions().
     */
    private static final int WRITE_STORAGE_PERMISSION = 101;
    /**
     * Keeps the tapped document path across the asynchronous permission request, because the
     * result callback gets no path of its own.
     */
    private String downloadDocName = "";
    TextView jmc_remarks_txt;
    ArrayList<Projects> projectList;
    CoordinatorLayout baseLayout;
    LinearLayout layout_raisedBy;
    /**
     * Working lists for a single history entry's images. getHistory clears them and then replaces
     * them with fresh lists for each entry it parses.
     */
    ArrayList<String> tracecostimagelist, jmcImagelist, createrImagelist;
    Permission permission;
    /**
     * Byte count of the latest read in downloadfile's copy loop.
     */
    private int count;
    /**
     * Filled by getHistory and handed to the adapter in showHistoryDialog, so the dialog shows
     * whatever the last successful fetch left here.
     */
    private List<ITSMHistory> historyList;
    private CardView cardview_raised_by;
    TextView tv_title_raised_by;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The inflated screen is added at index 0, which makes it the first child of the inherited
        // drawer layout, ahead of anything BaseActivity already placed there.
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = layoutInflater.inflate(R.layout.activity_itsm_detail, null, false);
        mDrawerLayout.addView(view, 0);
        tittleText.setText("ITSM");
        // With no extras at all, itsmModel stays null, setData leaves every view at its layout
        // default, and the history button does nothing.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            BASE_URL = bundle.getString("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable("projects");
            users = (Users) bundle.getSerializable("users");
            itsmModel = (ItsmModel) bundle.getSerializable("data");
            projectList = (ArrayList<Projects>) bundle.getSerializable("projectlist");
            permission = (Permission) bundle.getSerializable("permission");
            status = bundle.getString("status");
        }
        // These two views are looked up before initialize because setData, which initialize calls,
        // changes their visibility.
        tv_title_raised_by = (TextView) findViewById(R.id.tv_title_raised_by);
        cardview_raised_by = (CardView) findViewById(R.id.cardview_raised_by);
        // Every Snackbar in this class is anchored to this layout, so it has to be set before any
        // request can finish.
        baseLayout = (CoordinatorLayout) findViewById(R.id.baseLayout);
        // initialize assigns back_btn, and the next line needs it. Its call to setData reads
        // itsmModel, which the bundle block above has just set.
        initialize();
        back_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        itsm_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (itsmModel != null) {
                    // The record's transaction id becomes the only query parameter of the history
                    // request.
                    getHistory(itsmModel.getItsm_tran_id());
                }
            }
        });
    }

    /**
     * Fetches the history entries for one record. It shows the loading dialog, builds a GET
     * request and starts it on a new Volley queue. The callbacks later either fill historyList and
     * open the dialog, or close the loader and show a Snackbar.
     */
    private void getHistory(String itsmid) {
        loadingDialog.show();
        // The lists are cleared before every fetch so that tapping history again does not add a
        // second copy of the earlier entries to historyList.
        tracecostimagelist.clear();
        createrImagelist.clear();
        jmcImagelist.clear();
        historyList.clear();

        // The id is appended without URL encoding. For example, a BASE_URL ending in "/api/" with
        // id "42" produces ".../api/getItsmHistory?itsmTranId=42".
        String URL = BASE_URL + "getItsmHistory?itsmTranId=" + itsmid;
        StringRequest stringRequest = new StringRequest(URL,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {

                        try {
                            System.out.println(URL);
                            JSONObject jsonObject = new JSONObject(response);

                            // Success needs both fields to match their expected text, ignoring
                            // case. If either key is missing, getString throws and control passes
                            // to the catch block's error Snackbar instead of the "No reocrd
                            // found!" branch.
                            if (jsonObject.getString("status").equalsIgnoreCase("success")
                                    && jsonObject.getString("respMessage").equalsIgnoreCase("Fetch successfully")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("list");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    ITSMHistory model = new ITSMHistory();
                                    JSONObject object = jsonArray.getJSONObject(i);
                                    object.optString("fld_dec_resolved_by");
                                    String fld_issue_created_date = object.optString("fld_issue_created_date");
                                    String fld_jmc_remark = object.optString("fld_jmc_remark");
                                    String fld_dev_remarks = object.optString("fld_dev_remarks");
                                    object.optString("fld_emp_name_nortavex");
                                    String fld_program_name = object.optString("fld_program_name");
                                    String fld_tc_status = object.optString("fld_tc_status");
                                    String fld_jmc_status = object.optString("fld_jmc_status");
                                    String fld_module = object.optString("fld_module");
                                    String fld_issue_desc = object.optString("fld_issue_desc");
                                    String fld_priority = object.optString("fld_priority");
                                    String fld_sub_module = object.optString("fld_sub_module");
                                    // optJSONArray returns null when a key is missing or is not an
                                    // array, so the null checks below let an entry carry zero
                                    // images.
                                    JSONArray createrImageArray = object.optJSONArray("createrImage");
                                    JSONArray nortavexImageArray = object.optJSONArray("nortavexImage");
                                    JSONArray jmcImageArray = object.optJSONArray("jmcImage");
                                    // Fresh lists are made for every entry because each model
                                    // keeps a reference to the list it is given. Reusing one list
                                    // would make every entry show the last entry's images.
                                    tracecostimagelist = new ArrayList<>();
                                    createrImagelist = new ArrayList<>();
                                    jmcImagelist = new ArrayList<>();
                                    if (createrImageArray != null && createrImageArray.length() > 0) {
                                        for (int array = 0; array < createrImageArray.length(); array++) {
                                            String creater = createrImageArray.optString(array);
                                            createrImagelist.add(creater);
                                        }
                                    }
                                    if (nortavexImageArray != null && nortavexImageArray.length() > 0) {
                                        for (int tracecostarray = 0; tracecostarray < nortavexImageArray.length(); tracecostarray++) {
                                            String nortavex = nortavexImageArray.optString(tracecostarray);
                                            tracecostimagelist.add(nortavex);
                                        }
                                    }
                                    if (jmcImageArray != null && jmcImageArray.length() > 0) {
                                        for (int jmcarray = 0; jmcarray < jmcImageArray.length(); jmcarray++) {
                                            String jmc = jmcImageArray.optString(jmcarray);
                                            jmcImagelist.add(jmc);
                                        }
                                    }
                                    // Only the values copied below reach the model. The adapter
                                    // can show nothing beyond these fields and the three image
                                    // lists.
                                    model.setFldIssueDesc(fld_issue_desc);
                                    model.setFldDevRemarks(fld_dev_remarks);
                                    model.setFldIssueCreatedDate(fld_issue_created_date);
                                    model.setFldJmcRemark(fld_jmc_remark);
                                    model.setFldJmcStatus(fld_jmc_status);
                                    model.setFldTcStatus(fld_tc_status);
                                    model.setFldProgramName(fld_program_name);
                                    model.setFldModule(fld_module);
                                    model.setFldPriority(fld_priority);
                                    model.setFldSubModule(fld_sub_module);
                                    model.setCreaterImage(createrImagelist);
                                    model.setNortavexImage(tracecostimagelist);
                                    model.setJmcImage(jmcImagelist);
                                    historyList.add(model);
                                }
                                // The loader closes before the dialog opens, so the history dialog
                                // is never hidden behind the progress overlay.
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                if (loadingDialog != null) {
                                    dismissDialog.dismissProgressDialog(loadingDialog);
                                }
                                showHistoryDialog();
                            } else {
                                // Reached when the server answers but either status or respMessage
                                // differs from the expected text, even when a list is present.
                                dismissDialog.dismissProgressDialog(loadingDialog);
                                Snackbar snackbar = Snackbar.make(baseLayout, "No reocrd found!", Snackbar.LENGTH_SHORT);
                                View snackbarView = snackbar.getView();
                                snackbarView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                snackbar.setAction("RETRY", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                    }
                                });
                                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                                snackbar.show();
                            }
                        } catch (Exception e) {
                            // Catches any parsing failure, including a response body that is not a
                            // JSON object.
                            dismissDialog.dismissProgressDialog(loadingDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                            View snackbarView = snackbar.getView();
                            snackbarView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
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
                // Volley calls this for network failures, timeouts and non-2xx responses once its
                // retries are used up.
                dismissDialog.dismissProgressDialog(loadingDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                View snackbarView = snackbar.getView();
                snackbarView.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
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
        // Each attempt waits up to 180000 ms, which is three minutes, before timing out, and uses
        // Volley's default retry count and backoff multiplier.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        // A new request queue is created on every call, so each history fetch starts its own
        // dispatcher threads.
        RequestQueue queue = Volley.newRequestQueue(getApplicationContext());
        queue.add(stringRequest);
        // Empties the response cache that Volley keeps on disk for this queue.
        queue.getCache().clear();
    }

    /**
     * Builds a new full-screen dialog each time it is called, binds historyList to a vertical list
     * through ItsmHistoryAdapter, and shows it. The item-click callbacks have empty bodies, so
     * tapping a row does nothing here.
     */
    public void showHistoryDialog() {
        dialog = new Dialog(this);
        Window window = dialog.getWindow();
        // requestFeature must be called before setContentView, otherwise Android throws because
        // content has already been added to the window.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_fragmentlayout);
        // The size is set after the content so the dialog fills the whole screen instead of
        // wrapping its contents.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        final Button close_btn = dialog.findViewById(R.id.close_btn);
        recyclerView = dialog.findViewById(R.id.history_recylerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        ItsmHistoryAdapter adapter = new ItsmHistoryAdapter(this, historyList, this, new OnItemClickListener() {
            @Override
            public void getName(String name, String id) {
            }

            @Override
            public void getChildAndGrpPos(int groupPosition, int childPosition) {
            }

            @Override
            public void getPos(int position) {
            }
        });
        recyclerView.setAdapter(adapter);
        // The close button dismisses whichever dialog the field holds at the time it is tapped,
        // and that is always the one built by this call unless a later call has replaced it.
        close_btn.setOnClickListener(view -> dialog.dismiss()
        );
        dialog.show();
    }

    /**
     * Builds both dialogs, looks up every view and creates the working lists. It calls setData
     * last, because setData writes into the views looked up here.
     */
    private void initialize() {
        downloadDialog = new Dialog(this);
        downloadDialog.setContentView(R.layout.download_dialog_layout);
        // requireNonNull throws if the dialog has no window. The transparent background lets only
        // the layout's own drawing show.
        Objects.requireNonNull(downloadDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        recycler_view_file_upload_nortavex = findViewById(R.id.recycler_view_file_upload_nortavex);
        recycler_view_file_upload_nortavex.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        recycler_view_file_upload_jmc = findViewById(R.id.recycler_view_file_upload_jmc);
        recycler_view_file_upload_jmc.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        jmc_remarks_txt = findViewById(R.id.jmc_remarks_txt);
        recycler_view_file_upload = findViewById(R.id.recycler_view_file_upload);
        recycler_view_file_upload.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        back_btn = findViewById(R.id.back_btn);
        status_txt = findViewById(R.id.status_txt);
        created_by_txt = findViewById(R.id.created_by_txt);
        // The lists are created here, before getHistory can run, because getHistory calls clear()
        // on them first.
        historyList = new ArrayList<>();
        tracecostimagelist = new ArrayList<>();
        jmcImagelist = new ArrayList<>();
        createrImagelist = new ArrayList<>();
        tc_remarks_txt = findViewById(R.id.tc_remarks_txt);
        developer_resolved_by_txt = findViewById(R.id.developer_resolved_by_txt);
        project_text = findViewById(R.id.project_text);
        module_txt = findViewById(R.id.module_txt);
        ticket_type_Text = findViewById(R.id.ticket_type_Text);
        sub_module_txt = findViewById(R.id.sub_module_txt);
        issue_Text = findViewById(R.id.issue_Text);
        layoutracecost = findViewById(R.id.trcecost_layout);
        priority_text = findViewById(R.id.priority_text);
        // Shows the inherited history button, whose listener is set in onCreate.
        itsm_history.setVisibility(View.VISIBLE);
        layout_raisedBy = findViewById(R.id.raised_layout);
        loadingDialog = new Dialog(this);
        // A cancelable loader can be closed with the back key while the request keeps running. The
        // callbacks then dismiss it again, and that affects nothing.
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        gson = new GsonBuilder().create();
        setData();

    }

    /**
     * Entry point for downloading a document. If write-storage permission is already granted it
     * downloads at once; otherwise it stores the path and asks for the permission.
     */
    public void permissions(String filepath) {
        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            // The path is saved before the request because the answer comes back later through
            // onRequestPermissionsResult.
            downloadDocName = filepath;
            ActivityCompat.requestPermissions(ITSMDetailActivity.this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    WRITE_STORAGE_PERMISSION);
        } else {
            downloadfile(filepath);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // After the permission is granted, the download runs with the document that was tapped. If
        // it is refused, nothing happens.
        if (requestCode == WRITE_STORAGE_PERMISSION) {
            // Android passes an empty grantResults when the permission request is interrupted, so
            // the length check comes before the index read.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadfile(downloadDocName);
            }
        }
    }

    /**
     * Builds the download URL from a fixed storage prefix plus filepath, shows the download dialog
     * and starts a byte request. The success handler writes the bytes to external storage and
     * offers an OPEN action. Every failure closes the dialog and shows "File not Downloaded!".
     */
    private void downloadfile(String filepath) {
        String createUrl = "https://storage.example/itsm/" + filepath;
        downloadDialog.show();
        if (!createUrl.equals("")) {
            // In this DownloadFile constructor the error listener comes before the success
            // listener.
            DownloadFile downloadfile = new DownloadFile(
                    Request.Method.GET,
                    createUrl,
                    volleyError -> {
                        dismissDialog.dismissProgressDialog(downloadDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "File not Downloaded!", Snackbar.LENGTH_LONG);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            View snackbarView = snackbar.getView();
                            snackbarView.setBackgroundColor(getColor(R.color.NotStarted));
                        }
                        // RETRY calls this method again with the same path, which shows the dialog
                        // again and sends a new request.
                        snackbar.setAction("RETRY", v -> downloadfile(filepath));
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.setActionTextColor(getColor(R.color.WhiteBg));
                        }
                        snackbar.show();
                    },
                    new Response.Listener<byte[]>() {
                        @Override
                        public void onResponse(byte[] response) {
                            HashMap<String, String> result = new HashMap<>();
                            if (response != null) {
                                try {
                                    // With filepath "docs/a.pdf", the URL ends in "/docs/a.pdf"
                                    // and the saved name is "a.pdf". Subfolders are flattened into
                                    // one directory, and a file with the same name is overwritten.
                                    String foldurl = createUrl;
                                    // file name is the last path segment of the download URL
                                    String result2 = foldurl.substring(foldurl.lastIndexOf("/") + 1);

                                    try {
                                        InputStream input = new ByteArrayInputStream(response);
                                        // mkdir creates only the last folder level and its result
                                        // is not checked. If the folder still does not exist, the
                                        // FileOutputStream below throws and the inner catch
                                        // reports the failure.
                                        File f = new File(Environment.getExternalStorageDirectory() + "/Itsm");
                                        if (!f.exists()) {
                                            f.mkdir();
                                            Log.e("DownloadFile", "Directory Created.");
                                        }
                                        File outFile = new File(f, result2);
                                        result.put("resume_path", outFile.toString());
                                        BufferedOutputStream output = new BufferedOutputStream(new FileOutputStream(outFile));
                                        // The whole response is already in memory, so this loop
                                        // copies it from the array to the file in 1024-byte
                                        // chunks.
                                        byte data[] = new byte[1024];
                                        while ((count = input.read(data)) != -1) {
                                            output.write(data, 0, count);
                                        }
                                        output.flush();
                                        output.close();
                                        input.close();
                                        if (downloadDialog != null) {
                                            dismissDialog.dismissProgressDialog(downloadDialog);
                                        }
                                        // The history dialog is closed as well, if one has ever
                                        // been created.
                                        if (dialog != null) {
                                            dialog.dismiss();
                                        }

                                        Snackbar snackbar = Snackbar.make(baseLayout, "File Saved at: /Itsm/", Snackbar.LENGTH_LONG);
                                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                            View snackbarView = snackbar.getView();
                                            snackbarView.setBackgroundColor(getColor(R.color.workInProgress));
                                        }

                                        Intent intent = new Intent();
                                        // getUriForFile needs the authority of a FileProvider and
                                        // throws IllegalArgumentException when the file is outside
                                        // that provider's paths. That exception lands in the catch
                                        // below, after the bytes have been written.
                                        Uri data1 = FileProvider.getUriForFile(getApplicationContext(), "com.nortavex.provider", outFile);
                                        // The provider derives the type from the file name. When
                                        // it cannot tell, the wildcard type lets any viewer app
                                        // accept the file.
                                        String mimeType = getContentResolver().getType(data1);
                                        if (mimeType == null) {
                                            mimeType = "*/*";
                                        }

                                        intent.setAction(Intent.ACTION_VIEW);
                                        intent.setDataAndType(data1, mimeType);
                                        // The read grant lets the app that handles ACTION_VIEW
                                        // open the content URI without a storage permission of its
                                        // own.
                                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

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
                                            View snackbarView = snackbar.getView();
                                            snackbarView.setBackgroundColor(getColor(R.color.NotStarted));
                                        }
                                        snackbar.show();
                                    }

                                } catch (Exception e) {
                                    Log.e("DownloadError", e.toString());
                                    e.printStackTrace();
                                    dismissDialog.dismissProgressDialog(downloadDialog);
                                    Snackbar snackbar = Snackbar.make(baseLayout, "File not Downloaded!", Snackbar.LENGTH_LONG);
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                        View snackbarView = snackbar.getView();
                                        snackbarView.setBackgroundColor(getColor(R.color.NotStarted));
                                    }
                                    snackbar.show();
                                }
                            }
                        }
                    }, null);

            // Uses the same three-minute per-attempt timeout as the history request.
            downloadfile.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // HurlStack makes this queue send its requests through HttpURLConnection.
            RequestQueue rQueue = Volley.newRequestQueue(getApplicationContext(), new HurlStack());
            rQueue.add(downloadfile);
        }
    }

    /**
     * Copies itsmModel into the views and does nothing when it is null. getTc_status must not be
     * null, because it is compared before any other check.
     */
    private void setData() {
        if (itsmModel != null) {
            // Status "2" hides the raised-by card and its title. Every other value shows them.
            if (itsmModel.getTc_status().equalsIgnoreCase("2")) {
                cardview_raised_by.setVisibility(View.GONE);
                tv_title_raised_by.setVisibility(View.GONE);
            } else {
                cardview_raised_by.setVisibility(View.VISIBLE);
                tv_title_raised_by.setVisibility(View.VISIBLE);
            }
            created_by_txt.setText(itsmModel.getEmp_name());
            tc_remarks_txt.setText(itsmModel.getDev_remarks());
            jmc_remarks_txt.setText(itsmModel.getJmc_remark());
            developer_resolved_by_txt.setText(itsmModel.getDesc_resolved_by());
            project_text.setText(itsmModel.getProgram_name());
            module_txt.setText(itsmModel.getModule());
            ticket_type_Text.setText(itsmModel.getTicket_type());
            sub_module_txt.setText(itsmModel.getSub_module());
            issue_Text.setText(itsmModel.getIssues());
            priority_text.setText(itsmModel.getRisk());
            // Status codes "0" to "4" map to the created, work-in-progress, resolved, reopen and
            // closed strings. Any other value leaves status_txt with its layout text.
            if (itsmModel.getTc_status().equalsIgnoreCase("0")) {
                status_txt.setText(getResources().getString(R.string.created));
            } else if (itsmModel.getTc_status().equalsIgnoreCase("1")) {
                status_txt.setText(getResources().getString(R.string.work_in_progress));

            } else if (itsmModel.getTc_status().equalsIgnoreCase("2")) {
                status_txt.setText(getResources().getString(R.string.resolved));

            } else if (itsmModel.getTc_status().equalsIgnoreCase("3")) {
                status_txt.setText(getResources().getString(R.string.reopen));

            } else if (itsmModel.getTc_status().equalsIgnoreCase("4")) {
                status_txt.setText(getResources().getString(R.string.closed));

            }
            // The layoutracecost section appears only when the resolved-by text is neither null
            // nor empty.
            if (itsmModel.getDesc_resolved_by() != null && !itsmModel.getDesc_resolved_by().equalsIgnoreCase("")) {
                layoutracecost.setVisibility(View.VISIBLE);
            } else {
                layoutracecost.setVisibility(View.GONE);
            }
            // Each image list that is not null gets its own FilePathAdapter. The filePathAdapter
            // field ends up holding the last adapter created, not all of them.
            if (itsmModel.getArrCreatorImg() != null) {
                filePathAdapter = new FilePathAdapter(this, itsmModel.getArrCreatorImg());
                recycler_view_file_upload.setAdapter(filePathAdapter);
            }
            if (itsmModel.getArrtraceCostImg() != null) {
                filePathAdapter = new FilePathAdapter(this, itsmModel.getArrtraceCostImg());
                recycler_view_file_upload_nortavex.setAdapter(filePathAdapter);
            }
            if (itsmModel.getArrjmcImg() != null) {
                filePathAdapter = new FilePathAdapter(this, itsmModel.getArrjmcImg());
                recycler_view_file_upload_jmc.setAdapter(filePathAdapter);
            }
            // layout_raisedBy depends on the jmc remark, not on a raised-by value. An empty or
            // null remark hides it.
            if (itsmModel.getJmc_remark() != null && !itsmModel.getJmc_remark().isEmpty()) {
                layout_raisedBy.setVisibility(View.VISIBLE);
            } else {
                layout_raisedBy.setVisibility(View.GONE);
            }
        }
    }
}
