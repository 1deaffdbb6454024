/*
 * Shows one AMR record passed in the launch extras, first as a read-only form and then, after the
 * edit icon is tapped, as an editable form whose moderator decision is posted back to the server.
 * onCreate reads BASE_URL, the user, project, permission and the "amrModel" record from the
 * extras, then calls setItem to copy the record's ids into working string fields and its texts
 * into views, and disablefileds to lock them. enableFileds unlocks the form and fires Volley GETs
 * for functions, priorities and moderator remarks; their lists back dropdown adapters, and item
 * clicks copy the chosen ids into the same string fields that submitAprroval reads when it builds
 * its POST parameters. Person responsible comes from a searchable, paged dialog, and further flows
 * show the record's history, download its attached file to external storage, and capture or pick
 * images that are appended as clickable thumbnails.
 */
package com.nortavex;

import android.Manifest;
import android.app.DatePickerDialog;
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
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.MimeTypeMap;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nortavex.Adapter.AmrHistoryAdapter;
import com.nortavex.Adapter.RecylerPageAdapter;
import com.nortavex.Models.AMRData;

import id.zelory.compressor.Compressor;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Extends BaseActivity, from which mDrawerLayout, tittleText and iv_edit are inherited; onCreate
 * inserts this screen's layout into that drawer before any view lookup.
 */
public class AMRApprovalActvity extends BaseActivity {
    /**
     * Every request URL is built as BASE_URL followed by an endpoint name, so the empty default
     * stays in place only when the extras carry no "BASE_URL" key, leaving just the endpoint text.
     */
    private String BASE_URL = "";
    private AutoCompleteTextView moderator_remarks_auto;
    Snackbar snackbar;
    LinearLayout details_ll;
    LinearLayout collasperLayout;
    private Projects projects;
    Permission permission;
    ArrayList<Projects> projectList;
    List<Projects> projectsList;
    ProgressBar progressBar;
    Dialog loadingDialog;
    /**
     * Helper used in every response, error and catch branch below to close loadingDialog or
     * downloadDialog, so each request path ends with the spinner removed.
     */
    DismissDialog dismissDialog = new DismissDialog();
    /**
     * The record from the "amrModel" extra. onCreate reads its file name right after the bundle
     * branch, so the activity needs this extra whenever extras are present; setItem, the download
     * path and getParams all read from it.
     */
    private AMRData amrData;
    AutoCompleteTextView locationAuto;
    ArrayAdapter locationAdapter;
    ArrayList<AMRData> resourceList = new ArrayList<>();
    private RecyclerView recyclerView;
    private RecylerPageAdapter adapter;
    /**
     * Holds only the person-responsible request, so the search listener can cancel the one still
     * in flight before starting a new query. The other request methods declare a local variable of
     * the same name that shadows this field.
     */
    private StringRequest stringRequest = null;
    private int i = 1;
    /**
     * Filled in onCreate with three fixed statuses, in list order; enableFileds gives
     * amrStatusAuto an adapter over this list, and its click listener uses the clicked position as
     * an index into it.
     */
    List<AMRStatus> listamr = new ArrayList<>();
    AutoCompleteTextView functionAuto;
    ArrayAdapter functionAdapter;
    AutoCompleteTextView actionTakenEdit;
    AutoCompleteTextView activityTypeAuto;
    AutoCompleteTextView amrcategoryAuto;
    AutoCompleteTextView assign_to_auto;
    AutoCompleteTextView priorityAuto;
    AutoCompleteTextView amrStatusAuto;
    TextInputLayout amr_type_ll;
    TextInputEditText date_require;
    TextView projectAuto;
    /**
     * Last visible row position at the moment the next person page is requested; after the
     * response builds a new adapter, the list scrolls back to this position.
     */
    int savedPosition;
    private Date datet;
    TextInputEditText target_date;
    LinearLayoutManager mLayoutManager;
    String emp_filter_text = "";
    CoordinatorLayout baseLayout;
    LinearLayout mergeLayout;
    int visibleItemCount;
    int totalItemCount;
    int mcount = 0;
    long delay = 1000;
    long last_text_edit = 0;
    /**
     * Page size for the person-responsible request. offset moves by this amount on each paging
     * trigger, giving 0, 20, 40 and so on, and is set back to 0 on every new search text.
     */
    int limit = 20;
    int offset = 0;
    int visibleThreshold = 0;
    private Dialog dialog;
    private ArrayList<String> arr_image_string;
    private String image_string;
    /**
     * Paging gate for the person list: the scroll listener requests a page only while this is true
     * and clears it when it does, and the response or error callback sets it back to true.
     */
    private boolean loading = true;
    /**
     * True until the first successful person response. While true, getPerosnResponsiblelist shows
     * the full-screen loadingDialog; afterwards it shows the dialog's own progressBarn instead. It
     * is only ever set to false, so later openings of the picker use progressBarn.
     */
    private boolean firstTime = true;
    private boolean fromFilter = false;
    private boolean filterFirstTime = true;
    private int previousTotal = 0;
    private int currentPage = 1;
    private boolean isLastPage = false;
    private int totalPage = 10;
    private boolean isLoading = false;
    int itemCount = 0;
    Button add;
    Button remove;
    ImageView imgbutton;
    private File outFile;
    ImageView back;
    TextView butxt;
    private TextInputEditText croosFucntionEdit;
    private static final int FILE_SELECT_CODE = 100;
    /**
     * Request code for the storage-write permission asked before a download;
     * onRequestPermissionsResult matches it to resume the download once granted.
     */
    private static final int WRITE_STORAGE_PERMISSION = 101;
    /**
     * Each compressed bitmap from the camera or gallery result is appended here, in the same order
     * as its Base64 text in arr_image_string and its path in imgFile.
     */
    ArrayList<Bitmap> bitmapList = new ArrayList<>();
    TextView tvtitle;
    ImageView editbtn, imageDownload;
    Button submit;

    String function_name = "";
    String function_id = "";
    String amr_category_id = "";
    String priority_id = "";
    String location_id = "";
    String activity_typeId = "";
    String amrID = "";
    private String endDate = "";
    String amrstatusid = "";
    private String targetDate = "";
    LinearLayout layoutimg;
    Dialog downloadDialog;
    boolean ishidden;
    Users users;
    private String personresponsible = "";
    String initiated_byId = "";
    /**
     * Sent as moderator_remarks_id when no remark has been picked from the dropdown; a dropdown
     * click replaces it with the chosen item's id.
     */
    String moderator_remarks_id = "0";
    private String file_path;
    private ProgressBar progressBarn;
    int firstVisibleItem;
    /**
     * Tag given to the next thumbnail; it starts at 0 and grows by one per showImage call, so tag
     * n names the n-th entry added to imgFile while both grow in step.
     */
    int img_tag = 0;
    /**
     * Shared byte count for the download copy loop, which stores each read length here before
     * writing that many bytes.
     */
    private int count;
    private ArrayList moderatorList;
    // No-op listener handed to the history adapter
    public View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        }
    };
    /**
     * Thumbnail click handler: the view's Integer tag is used as an index into imgFile and that
     * path is passed to ZoomActivity under "image". Both result branches add the path to imgFile
     * before calling showImage, so the tag set there points at the matching path.
     */
    View.OnClickListener onClickListenerImg = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v instanceof ImageView) {
                int i = (Integer) v.getTag();
                Intent intent = new Intent(AMRApprovalActvity.this, ZoomActivity.class);
                intent.putExtra("image", imgFile.get(i));
                startActivity(intent);
            }
        }
    };
    String initiator_name;
    List listperson;
    List location;
    List<PersonModel> personModelList;
    TextInputEditText personResponsibleAuto, initited_onDate;
    private TextInputEditText amrTextEdit;
    private TextInputEditText initiatorText;
    TextInputLayout sectioninput_ll, activitytype_ll;
    List prioritylist;
    List<FullkittingModel> location2;
    List<FunctionModel> function_subfunctionlist;
    List<AutoCompleteTextView> projectviewlist;
    List<AutoCompleteTextView> functionviewauto;
    List<PriorityModel> priorityModels;

    /**
     * File paths of captured or picked images, in the order their thumbnails were added.
     */
    private ArrayList<String> imgFile;

    List<ActivityModel> activityTypeList;
    List<LinearLayout> layoutviewlist;
    /**
     * Order matters here: the layout is inflated and attached to the drawer before any
     * findViewById, the working lists and dialogs are created before listeners can use them, and
     * the extras are read and shown before the field listeners are wired.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflates the screen without a parent and inserts it at index 0 of the inherited drawer
        // layout, so findViewById below resolves this screen's views.
        LayoutInflater scopeInflater = (LayoutInflater) getSystemService (Context.LAYOUT_INFLATER_SERVICE);
        View view = scopeInflater.inflate (R.layout.activity_a_m_r_approval_actvity, null, false);
        mDrawerLayout.addView (view, 0);

        tittleText.setText ("AMR Appproval");
        layoutimg = findViewById(R.id.ll_camera_capture);
        imageThumbLayout = findViewById(R.id.imageLayout);
        imgFile = new ArrayList<>();
        imageDownload = findViewById(R.id.imageDownload);
        // One cancelable loading dialog with a transparent window background is shared by all
        // requests in this activity; each request shows it and its callbacks close it through
        // dismissDialog.
        loadingDialog = new Dialog(AMRApprovalActvity.this);
        loadingDialog.setCancelable(true);
        loadingDialog.setContentView(R.layout.loadingdialog_layout);
        loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        arr_image_string = new ArrayList<>();
        // This Gson instance parses the function list and the history list from their JSON arrays.
        gson = new GsonBuilder().create();
        target_date = findViewById(R.id.targetDate_auto);
        date_require=findViewById(R.id.enddate);
        initited_onDate=findViewById(R.id.initated);
        progressBar = findViewById(R.id.openActivity_progressBar);
        listperson = new ArrayList<>();
        location = new ArrayList<>();
        prioritylist = new ArrayList<>();
        projectviewlist = new ArrayList<>();

        historyList = new ArrayList<>();
        amrlist = new ArrayList<>();
        layoutviewlist = new ArrayList<>();
        butxt = findViewById(R.id.bu);
        editbtn=findViewById(R.id.edit_btn);


        // Not focusable, so a tap fires the click listener that opens the date picker instead of
        // raising the keyboard.
        target_date.setFocusable(false);
        // Passes the record's uploaded file name to the String overload of permissions, which
        // downloads at once or first asks for storage permission.
        imageDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                permissions(amrData.getFld_upload_file_name());

            }
        });
        location2 = new ArrayList<>();


        function_subfunctionlist = new ArrayList<>();
        functionviewauto = new ArrayList<>();
        priorityModels = new ArrayList<>();



        add = findViewById(R.id.res_addBtn);
        initiatorText = findViewById(R.id.assign_to_auto);
        actionTakenEdit = findViewById(R.id.acttiontotake);
        projectAuto = findViewById(R.id.projectTextview);
        moderator_remarks_auto=findViewById(R.id.moderotor_remarks);
        locationAuto = findViewById(R.id.locationAuto);
        priorityAuto = findViewById(R.id.pritority);
        croosFucntionEdit = findViewById(R.id.crossfucntionText);
        amrcategoryAuto = findViewById(R.id.amrauto);
        activityTypeAuto = findViewById(R.id.activityType);
        amrTextEdit = findViewById(R.id.amrTextview);
        personResponsibleAuto = findViewById(R.id.perosnREsp);
        tvtitle = findViewById(R.id.tv_text);
        functionAuto = findViewById(R.id.fucntionAuto);
        amrStatusAuto = findViewById(R.id.moderator_status);
        details_ll = findViewById(R.id.amr_layoutadd);
        submit = findViewById(R.id.submit_btn);
        amr_type_ll = findViewById(R.id.amr_cat_Inputlayout);
        baseLayout = findViewById(R.id.baseLayout);
        back = findViewById(R.id.back_btn);
        mLayoutManager = new LinearLayoutManager(this);

        // Separate dialog shown while a file downloads; requireNonNull makes a missing window fail
        // here rather than at the background call below.
        downloadDialog = new Dialog(this);
        downloadDialog.setContentView(R.layout.download_dialog_layout);
        Window window=downloadDialog.getWindow();
        Objects.requireNonNull(window);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        Bundle bundle = getIntent ().getExtras ();
        if (bundle != null) {
            // getString with a default keeps the empty BASE_URL when the key is absent.
            BASE_URL = bundle.getString ("BASE_URL", BASE_URL);
            projects = (Projects) bundle.getSerializable ("projects");
            users = (Users) bundle.getSerializable ("users");
            projectList = (ArrayList<Projects>) bundle.getSerializable ("projectlist");
            permission = (Permission) bundle.getSerializable ("permission");
            // A case-insensitive "Open" status with a record shows the edit icon and editbtn; any
            // other case hides the edit icon. Both branches call setItem then disablefileds, so
            // the screen always starts read-only and filled from the record.
            if (bundle.getString ("status")!=null && bundle.getString ("status").equalsIgnoreCase ("Open") &&bundle.getSerializable ("amrModel")!=null) {
                iv_edit.setVisibility (View.VISIBLE);
                amrData = (AMRData) bundle.getSerializable ("amrModel");
                setItem ();
                disablefileds ();
                editbtn.setVisibility (View.VISIBLE);
            } else {
                amrData = (AMRData) bundle.getSerializable ("amrModel");
                iv_edit.setVisibility (View.GONE);
                setItem ();
                disablefileds ();

            }

            // The download button is hidden when the file name is null or only whitespace, and
            // again when it is exactly the text "1" (case-insensitive); otherwise it stays as laid
            // out.
            if (amrData.getFld_upload_file_name() == null ||amrData.getFld_upload_file_name().trim().isEmpty()) {
                imageDownload.setVisibility(View.GONE);
            }
            if("1".equalsIgnoreCase (amrData.getFld_upload_file_name())){
                imageDownload.setVisibility(View.GONE);
            }

        }
        // Each tap on the edit icon calls enableFileds, which unlocks the fields and sends the
        // three lookup requests again.
        iv_edit.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View view) {

                enableFileds ();

            }
        });
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Builds the three status choices: id "1" Pending, "2" Approved, "3" Rejected, added at
        // positions 0, 1 and 2. A click at position 1 therefore sets amrstatusid to "2".
        AMRStatus amrStatus = new AMRStatus();
        amrStatus.setAmrstatus_id("1");
        amrStatus.setAmr_status("Pending");

        AMRStatus amrStatus1 = new AMRStatus();
        amrStatus1.setAmrstatus_id("2");
        amrStatus1.setAmr_status("Approved");

        AMRStatus amrStatus2 = new AMRStatus();
        amrStatus2.setAmrstatus_id("3");
        amrStatus2.setAmr_status("Rejected");

        listamr.add(amrStatus);
        listamr.add(amrStatus1);
        listamr.add(amrStatus2);
        // Opens a date picker preset to today; the chosen date is formatted as dd-MM-yyyy and
        // compared with today's value from Constants.
        target_date.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                Integer mYear;
                Integer mMonth = c.get(Calendar.MONTH);
                Integer mDay = c.get(Calendar.DAY_OF_MONTH);
                mYear = c.get(Calendar.YEAR);
                DatePickerDialog datePickerDialog = new DatePickerDialog(AMRApprovalActvity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                        String myFormat = "dd-MM-yyyy";
                        SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
                        targetDate = sdf.format(calendar.getTime());

                        // The check uses strict greater-than, so a chosen date whose millisecond
                        // value equals today's is accepted, while an earlier one shows a toast and
                        // clears both the field and targetDate.
                        long currentTimeMillisecond = Constants.dateInMillisecond(Constants.getCurrentDateTime("dd-MM-yyyy"), "dd-MM-yyyy");

                        try {
                            targetDate = Constants.convertDateFormat(targetDate, "dd-MM-yyyy", "dd-MM-yyyy");
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                        if (currentTimeMillisecond > Constants.dateInMillisecond(targetDate, "dd-MM-yyyy")) {
                            Toast.makeText(getApplicationContext(), "Target date should be future date!", Toast.LENGTH_SHORT).show();
                            target_date.setText("");
                            targetDate = "";
                        } else {
                            try {
                                targetDate = Constants.convertDateFormat(targetDate, "dd-MM-yyyy", "dd-MM-yyyy");
                                target_date.setText(targetDate);
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.show();
            }
        });


        target_date.setFocusable(false);

        // End date picker: the chosen day is written straight into the field as dd-MM-yyyy with no
        // range check, and submit later sends that text as end_date.
        date_require.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Calendar c = Calendar.getInstance();
                Integer mYear;
                Integer mMonth = c.get(Calendar.MONTH);
                Integer mDay = c.get(Calendar.DAY_OF_MONTH);
                mYear = c.get(Calendar.YEAR);
                DatePickerDialog datePickerDialog = new DatePickerDialog(AMRApprovalActvity.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        Calendar calendar = Calendar.getInstance();
                        calendar.set(Calendar.YEAR, year);
                        calendar.set(Calendar.MONTH, month);
                        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

                        String myFormat = "dd-MM-yyyy";
                        SimpleDateFormat sdf = new SimpleDateFormat(myFormat);
                        date_require.setText(sdf.format(calendar.getTime()));

                    }
                }, mYear, mMonth, mDay);
                datePickerDialog.show();

            }
        });


        // Tapping the capture area takes the camera path of permissions (type 1), which asks for
        // camera and storage permission or starts the camera.
        layoutimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                permissions(1);

            }
        });


        locationAuto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (location2.size() > 0) {
                    location_id = location2.get(position).getFld_tower_id();

                }
            }


        });
        // These three fields are made non-focusable so taps go to their click or dropdown handling
        // rather than to typed input.
        personResponsibleAuto.setFocusable(false);
        date_require.setFocusable(false);
        amrStatusAuto.setFocusable(false);
        // Opens the searchable person dialog; a pick there fills this field and the
        // personresponsible username.
        personResponsibleAuto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                showDialog();
            }
        });

        amrcategoryAuto.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        activityTypeAuto.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        functionAuto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The item is read from the adapter, which was built from
                // function_subfunctionlist. Both must be replaced together.
                if (function_subfunctionlist.size() > 0) {
                    // The clicked item is read from the adapter, so the position matches the shown
                    // dropdown rows even when typed text has filtered them.
                    FunctionModel functionItem = (FunctionModel) parent.getItemAtPosition(position);
                    function_name = functionItem.getFld_department_name();
                    function_id = functionItem.getFld_department_id();
                }
            }
        });

        amrcategoryAuto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Uses the position as an index into amrlist, and the size check makes clicks do
                // nothing while that list is empty.
                if (amrlist.size() > 0) {
                    amr_category_id = amrlist.get(position).getFld_amr_category_id();

                }
            }
        });

        priorityAuto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (priorityModels.size() > 0) {
                    // The priority is read from the adapter item, so the id matches the row shown
                    // even when the dropdown is filtered; PriorityModel rows hold the
                    // fld_risk_hour_id from getPrioritydata.
                    priority_id = ((PriorityModel) parent.getItemAtPosition(position)).getPriority_id();

                }
            }
        });


        activityTypeAuto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes activityTypeList, and the size check guards the lookup.
                if (activityTypeList.size() > 0) {
                    activity_typeId = activityTypeList.get(position).getFld_amr_type_id();

                }
            }
        });

        Button btnhistory=findViewById(R.id.history_btn);
        btnhistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests history for amrID, which setItem copied from the record's fld_amr_id.
                getHistory(amrID);
            }
        });

        amrStatusAuto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The position indexes listamr directly, the list the status adapter in
                // enableFileds is built from.
                amrstatusid=listamr.get (i).getAmrstatus_id ();
            }
        });

        moderator_remarks_auto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Remark rows are NameAndIdModel items from getModeratorRemarks; only the id is
                // kept, and getParams sends it as moderator_remarks_id.
                NameAndIdModel item = (NameAndIdModel) adapterView.getItemAtPosition (i);
                moderator_remarks_id=item.getId ();
            }
        });
        // Validates in a fixed order, function, priority id, target date, status, action text and
        // person responsible, and shows a red snackbar for the first empty one. Only when all six
        // checks pass does it call submitAprroval. Function and status are checked by their shown
        // text, priority by its stored id.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!functionAuto.getText().toString().isEmpty() && functionAuto.getText().toString() != null) {
                    if (!priority_id.toString().isEmpty() && priority_id != null) {
                        if (!target_date.getText().toString().isEmpty() && target_date.getText().toString() != null) {
                            if (!amrStatusAuto.getText().toString().isEmpty() && amrStatusAuto.getText().toString() != null) {
                                if (!actionTakenEdit.getText().toString().isEmpty() && actionTakenEdit.getText().toString() != null) {
                                    // Both the username kept from the picker or record and the
                                    // name shown in the field must be non-empty.
                                    if ((!personresponsible.isEmpty()) && (!personResponsibleAuto.getText().toString().isEmpty())) {

                                        submitAprroval();


                                    } else {

                                        Snackbar snackbar = Snackbar.make(baseLayout, "Person responsible Could Not Be Blank!", Snackbar.LENGTH_SHORT);
                                        snackbar.getView().setBackgroundColor(
                                                ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                        snackbar.show();
                                    }

                                } else {
                                    Snackbar snackbar = Snackbar.make(baseLayout, "Action required could not be blank!", Snackbar.LENGTH_SHORT);
                                    snackbar.getView().setBackgroundColor(
                                            ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                    snackbar.show();
                                }
                            } else {
                                Snackbar snackbar =  Snackbar.make(baseLayout, "AMR Status Could Not Be Blank!", Snackbar.LENGTH_SHORT);
                                snackbar.getView().setBackgroundColor(
                                        ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                                snackbar.show();

                            }
                        } else {
                            Snackbar snackbar =   Snackbar.make(baseLayout, "Target date Could Not Be Blank!", Snackbar.LENGTH_SHORT);
                            snackbar.getView().setBackgroundColor(
                                    ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                            snackbar.show();

                        }


                    } else {
                        Snackbar snackbar=   Snackbar.make(baseLayout, "Priority Could Not Be Blank!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(
                                ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.show();

                    }
                } else {
                    Snackbar snackbar =     Snackbar.make(baseLayout, "Function name Could Not Be Blank!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(
                            ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.show();
                }
            }
        });
    }
    /**
     * Loads moderator remarks into a new moderatorList each call and, when the response holds
     * rows, gives moderator_remarks_auto a fresh adapter over them. It closes loadingDialog in
     * every branch, though it does not show it itself; enableFileds calls it right after two
     * requests that do.
     */
    private void getModeratorRemarks() {
        moderatorList=new ArrayList();
        // The endpoint ends with "?" and carries no parameters.
        String URL = BASE_URL + "getModeratorRemarks?";
        StringRequest stringRequest = new StringRequest (URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println (URL);
                    JSONObject jsonObject = new JSONObject (response);
                    String status = jsonObject.getString ("status");
                    if (status.equalsIgnoreCase ("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray ("list");
                        System.out.println (jsonArray.length ());
                        for (int i = 0; i < jsonArray.length (); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject (i);
                            // optString returns an empty string for a missing key, so an entry
                            // lacking a field becomes a row with blank text instead of failing the
                            // whole parse.
                            String fld_remarks_id = jsonObject1.optString ("fld_remarks_id");
                            String fld_remarks = jsonObject1.optString ("fld_remarks");
                            NameAndIdModel statusmodel = new NameAndIdModel ();
                            statusmodel.setId (fld_remarks_id);
                            statusmodel.setName (fld_remarks);
                            moderatorList.add (statusmodel);
                        }
                        // The adapter is replaced only when at least one remark came back; an
                        // empty list leaves any earlier adapter in place.
                        if (moderatorList.size() > 0) {

                           ArrayAdapter dataAdapter = new ArrayAdapter (getApplicationContext(),R.layout.autocomplete_custom,moderatorList);
                           moderator_remarks_auto.setAdapter(dataAdapter);

                        }
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar =  Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(
                                ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getPrioritydata ();
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackbar.show();
                    }
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar =   Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(
                            ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getPrioritydata ();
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
                Snackbar snackbar =  Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(
                        ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPrioritydata ();
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                snackbar.show();

                Log.e ("VolleyError", error.toString ());
            }
        });
        // 180000 ms is a three-minute timeout, with Volley's default retry count and backoff
        // multiplier.
        stringRequest.setRetryPolicy (new DefaultRetryPolicy (180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        //Defining request queue
        RequestQueue requestQueue = Volley.newRequestQueue (getApplicationContext ());
        requestQueue.add (stringRequest);
        requestQueue.getCache ().clear ();
    }
    /**
     * Loads priorities into priorityModels and sets a new adapter over it. The list is not cleared
     * first, so each call appends another copy of the rows to what is already there.
     */
    private void getPrioritydata() {
        loadingDialog.show();
        String URL = BASE_URL + "getPriorityList";
        StringRequest stringRequest = new StringRequest (URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println (URL);
                    JSONObject jsonObject = new JSONObject (response);
                    String status = jsonObject.getString ("status");
                    if (status.equalsIgnoreCase ("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray ("list");
                        System.out.println (jsonArray.length ());
                        for (int i = 0; i < jsonArray.length (); i++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject (i);
                            // Each row's fld_risk_hour_id becomes the priority id sent on submit,
                            // and fld_risk becomes its label.
                            String fld_risk_hour_id = jsonObject1.optString ("fld_risk_hour_id");
                            String fld_risk = jsonObject1.optString ("fld_risk");
                            PriorityModel statusmodel = new PriorityModel ();
                            statusmodel.setPriority_id (fld_risk_hour_id);
                            statusmodel.setPriority_status (fld_risk);
                            priorityModels.add (statusmodel);
                        }
                        if (priorityModels.size() > 0) {
                            // ArrayAdapter shows each item's toString text, so what the dropdown
                            // lists comes from PriorityModel.
                            ArrayAdapter dataAdapter = new ArrayAdapter (getApplicationContext(),R.layout.autocomplete_custom,priorityModels);
                            priorityAuto.setAdapter(dataAdapter);
                        }
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar =    Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(
                                ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                        snackbar.setAction("RETRY", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Retry sends the priority request again, which appends to the
                                // same list.
                                getPrioritydata ();
                            }
                        });
                        snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                        snackbar.show();

                    }
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog(loadingDialog);
                    Snackbar snackbar =      Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(
                            ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                    snackbar.setAction("RETRY", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getPrioritydata ();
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
                Snackbar snackbar =  Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(
                        ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPrioritydata ();
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                snackbar.show();

                Log.e ("VolleyError", error.toString ());
            }
        });
        stringRequest.setRetryPolicy (new DefaultRetryPolicy (180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        //Defining request queue
        RequestQueue requestQueue = Volley.newRequestQueue (getApplicationContext ());
        requestQueue.add (stringRequest);
        requestQueue.getCache ().clear ();
    }

    /**
     * Loads the project's function list with the per-person, initiator and status filters all set
     * to "All", replaces function_subfunctionlist with it, rebuilds the function adapter and saves
     * the list through Constants under "function_list". Each success installs a new adapter over
     * the new list, keeping the list and adapter in step.
     */
    public void getFilteredFunctionList() {
        loadingDialog.show();

        // projects comes from the extras; getProjectId is called on it while building the URL, so
        // the "projects" extra must be present before the edit icon is tapped.
        String URL = BASE_URL + "getFilterFunctionList" + "?=" + "&per_res=" + "All" + "&projectId=" + projects.getProjectId() + "&initiatorId=" + "All" + "&mod_status=" + "All";
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    if (status.equalsIgnoreCase("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("list");

                        // Arrays.asList returns a fixed-size list backed by the parsed array, so
                        // later code may replace elements but cannot add or remove them.
                        function_subfunctionlist = Arrays.asList(gson.fromJson (jsonArray.toString (), FunctionModel[].class));
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog(loadingDialog);
                        }
                        functionAdapter = new ArrayAdapter<>(AMRApprovalActvity.this, R.layout.autocomplete_dropdown_list_layout, function_subfunctionlist);
                        functionAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                        functionAuto.setAdapter(functionAdapter);
                        Constants.savefucntionList(function_subfunctionlist, "function_list", getApplicationContext());

                    } else {
                        dismissDialog.dismissProgressDialog(loadingDialog);
                        Snackbar snackbar = Snackbar.make(baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView().setBackgroundColor(
                                ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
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
                    Snackbar snackbar = Snackbar.make(baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView().setBackgroundColor(
                            ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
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

                Snackbar snackbar = Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(
                        ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
                snackbar.setAction("RETRY", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Only the network-error branch has a working retry; it sends the same
                        // request again.
                        getFilteredFunctionList();
                    }
                });
                snackbar.setActionTextColor(ContextCompat.getColor(getApplicationContext(), R.color.textWhite));
                snackbar.show();

                Log.e("VolleyError", error.toString());
            }
        });
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        //Defining request queue
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();

    }

    /**
     * Puts the form in its read-only state by making fields unclickable or unfocusable and hiding
     * submit, so nothing can be posted until enableFileds runs. date_require, locationAuto and
     * moderator_remarks_auto are not changed here.
     */
    private void disablefileds() {
        activityTypeAuto.setClickable (false);
        priorityAuto.setClickable (false);
        functionAuto.setClickable (false);
        initiatorText.setClickable (false);
        actionTakenEdit.setClickable (false);
        croosFucntionEdit.setClickable (false);
        actionTakenEdit.setFocusable (false);
        personResponsibleAuto.setClickable (false);
        amrStatusAuto.setClickable (false);
        functionAuto.setClickable (false);
        target_date.setClickable (false);
        personResponsibleAuto.setClickable (false);
        amrTextEdit.setClickable (false);
        amrcategoryAuto.setFocusable (false);
        projectAuto.setClickable(false);
        submit.setVisibility (View.GONE);
    }

    /**
     * Makes the form editable and shows submit, then starts the three lookup requests. Those
     * requests are asynchronous, so the adapters built below hold whatever the lists contain right
     * now, empty on the first tap, and the function and priority adapters are replaced when their
     * responses arrive.
     */
    private void enableFileds() {
        amrStatusAuto.setClickable (true);
        personResponsibleAuto.setClickable (true);
        functionAuto.setClickable (true);
        actionTakenEdit.setFocusableInTouchMode (true);
        actionTakenEdit.setFocusable (true);
        locationAuto.setClickable (true);
        priorityAuto.setClickable (true);
        functionAuto.setClickable (true);
        amrStatusAuto.setClickable (true);
        target_date.setClickable (true);
        amrTextEdit.setClickable (true);
        submit.setVisibility (View.VISIBLE);
        getFilteredFunctionList ();
        getPrioritydata ();
        getModeratorRemarks();
        functionAdapter = new ArrayAdapter<> (this, R.layout.autocomplete_dropdown_list_layout, function_subfunctionlist);
        functionAdapter.setDropDownViewResource (android.R.layout.simple_spinner_dropdown_item);
        functionAuto.setAdapter (functionAdapter);

        // Built on the same priorityModels object that getPrioritydata appends to; the response
        // then sets its own adapter over that list.
        ArrayAdapter dataAdapter = new ArrayAdapter (this,android.R.layout.simple_list_item_1,
                android.R.id.text1,priorityModels);
        priorityAuto.setAdapter(dataAdapter);

        // With a threshold of 1 the priority dropdown opens after a single typed character.
        priorityAuto.setThreshold(1);

        // The status dropdown gets its only adapter here, over the three fixed entries built in
        // onCreate.
        ArrayAdapter dataAdapter1 = new ArrayAdapter (this,android.R.layout.simple_list_item_1,
                android.R.id.text1,listamr);
        amrStatusAuto.setAdapter(dataAdapter1);

    }

    /**
     * Copies the record's ids into the working fields that getParams sends, so an untouched form
     * submits the record's existing values, then writes the record's texts into the views.
     */
    private void setItem() {

        function_name = amrData.getFldFunctionName ();
        function_id = amrData.getFldFunctionId ();
        location_id = amrData.getFld_section_id ();
        amr_category_id = amrData.getFld_amr_cat_id ();
        priority_id = amrData.getFldPriorityId ();
        activity_typeId = amrData.getFldActivityTypeID ();
        amrID = amrData.getFld_amr_id ();
        amrstatusid=amrData.getFld_moderator_status_ID ();
        personresponsible=amrData.getPerson_responsible_username ();
        SimpleDateFormat timeFormat = new SimpleDateFormat ("dd-MM-yyyy");
        try {
            datet = timeFormat.parse (target_date.getText ().toString ());

        } catch (ParseException e) {
            e.printStackTrace ();
        }
        // The project name is shown with a leading "-".
        projectAuto.setText ("-"+amrData.getFldProjectName ());
        butxt.setText (amrData.getFldBuName ());
        priorityAuto.setText (amrData.getFldPriorityName ());
        functionAuto.setText (amrData.getFldFunctionName ());
        amrStatusAuto.setText (amrData.getModerator_status ());
        initiatorText.setText (amrData.getFldInitiatedByName ());
        // This field shows the record's sub-function text, and getParams sends the field's text as
        // cross_fucntional_activity.
        actionTakenEdit.setText (amrData.getFld_sub_function ());
        target_date.setText (amrData.getFldTargetDate ());
        date_require.setText(amrData.getFldEndDate ());
        amrTextEdit.setText (amrData.getFld_amr_id ());
        initiated_byId = amrData.getFldInitiatedByID ();
        initiator_name = amrData.getFldInitiatedByUserName ();
        personResponsibleAuto.setText (amrData.getPerson_responsible_empName ());
        moderator_remarks_auto.setText(amrData.getModerator_remarks_name ());
        initited_onDate.setText (amrData.getFld_initiated_date ());

        // An approved record hides the edit icon, so it cannot be unlocked. equalsIgnoreCase is
        // called on the status, so the record must carry a non-null status.
        if(amrData.getModerator_status ().equalsIgnoreCase ("Approved")){
            iv_edit.setVisibility(View.GONE);}
    }
    /**
     * historyList is replaced on each history response; amrlist starts empty and is what the
     * category click listener indexes; gson is built in onCreate.
     */
    List<AMRHistory> historyList;
    List<AMRCatModel> amrlist;
    Gson gson;

    /**
     * Fetches history for the given id, replaces historyList with the parsed "AMRHistory" array
     * and opens the history dialog. The id is appended without encoding, so an empty id sends
     * "amr_Id=" with no value.
     */
    private void getHistory(String amrId) {
        loadingDialog.show ();

        String URL = BASE_URL + "getAMRHistory"  + "?amr_Id=" + amrId;
        StringRequest stringRequest = new StringRequest (URL, new Response.Listener<String> () {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println (URL);
                    JSONObject jsonObject = new JSONObject (response);
                    String status = jsonObject.getString ("status");
                    if (status.equalsIgnoreCase ("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray ("AMRHistory");

                        historyList = Arrays.asList (gson.fromJson (jsonArray.toString (), AMRHistory[].class));
                        dismissDialog.dismissProgressDialog (loadingDialog);
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog (loadingDialog);
                        }
                        // The dialog opens only after the list has been parsed, so the adapter it
                        // creates sees this response's rows.
                        showHistoryDialog();

                    } else {
                        dismissDialog.dismissProgressDialog (loadingDialog);
                        Snackbar snackbar =   Snackbar.make (baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView ().setBackgroundColor (
                                ContextCompat.getColor (getApplicationContext (), R.color.NotStarted));
                        snackbar.setAction ("RETRY", new View.OnClickListener () {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        snackbar.setActionTextColor (ContextCompat.getColor (getApplicationContext (), R.color.textWhite));
                        snackbar.show();
                    }
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog (loadingDialog);
                    Snackbar snackbar =   Snackbar.make (baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView ().setBackgroundColor (
                            ContextCompat.getColor (getApplicationContext (), R.color.NotStarted));
                    snackbar.setAction ("RETRY", new View.OnClickListener () {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    snackbar.setActionTextColor (ContextCompat.getColor (getApplicationContext (), R.color.textWhite));
                    snackbar.show();


                    e.printStackTrace();

                }
            }
        }, new Response.ErrorListener () {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);

                Snackbar snackbar =  Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(
                        ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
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
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        //Defining request queue
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }
    /**
     * Builds a new full-screen, untitled dialog on each call and keeps it in the shared dialog
     * field, which showDialog and the download success path also use. requestFeature must come
     * before setContentView, as Android requires features to be set before content is added.
     */
    public void showHistoryDialog() {
        dialog = new Dialog (this);
        Window window = dialog.getWindow ();
        dialog.getWindow ().requestFeature (Window.FEATURE_NO_TITLE);
        dialog.setContentView (R.layout.dialog_fragmentlayout);
        window.setLayout (ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        Button close_btn = dialog.findViewById (R.id.close_btn);
        recyclerView = dialog.findViewById(R.id.history_recylerview);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));

        // Rows are bound from historyList and receive the no-op click listener.
        AmrHistoryAdapter adapter = new AmrHistoryAdapter (this, historyList,onClickListener,this);
        recyclerView.setAdapter(adapter);
        close_btn.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {

                dialog.dismiss ();
            }
        });
        dialog.show();
    }
      /* download file from server*/

    public void permissions(String amrData) {

        // The parameter shadows the amrData field and holds a file name. Without write permission
        // the method only asks for it and returns; the download then restarts from
        // onRequestPermissionsResult, which reads the file name from the record again.
        if (ContextCompat.checkSelfPermission (getApplicationContext (), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions (this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, WRITE_STORAGE_PERMISSION);
        } else {

            downloadfile(amrData);

        }

    }

    /**
     * Only the storage-write request code is handled, and the download starts only when the first
     * result is granted; a denial leaves the screen as it was.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == WRITE_STORAGE_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadfile(amrData.getFld_upload_file_name());
            }
        }
    }

    /**
     * Builds the link from a fixed host, the record's upload path and the file name, shows
     * downloadDialog and queues a DownloadFile request with an error callback and a callback that
     * receives the body as bytes.
     */
    private void downloadfile(String fileName) {
        String  file_link = "https://storage.example/"+amrData.getFld_upload_file_path() + "/"+fileName;
        downloadDialog.show();

        if (!file_link.equals("")) {
            DownloadFile file2 = new DownloadFile(0, file_link, volleyError -> {

                Log.e("VolleyError", volleyError.toString());
                dismissDialog.dismissProgressDialog(downloadDialog);
                Snackbar snackbar = Snackbar.make(baseLayout, "File not Downloaded!", Snackbar.LENGTH_LONG);

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                }

                // Retry calls this method again with the same file name.
                snackbar.setAction("RETRY", view -> downloadfile(fileName));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.setActionTextColor(getColor(R.color.WhiteBg));
                }
                snackbar.show();

            }, bytes -> {

                Map<String, String> header = new HashMap<>();

                if (bytes != null) {
                    try {

                        // The saved name is the text after the last "/" in the link: upload path
                        // "uploads" with name "plan.pdf" gives a link ending "/uploads/plan.pdf"
                        // and saves "plan.pdf".
                        String savedFileName = file_link.substring(file_link.lastIndexOf("/") + 1);

                        try {
                            Long file_size = (long) bytes.length;

                            InputStream inputStream = new ByteArrayInputStream(bytes);

                            // Files are saved under a NortaVex folder at the root of external
                            // storage. mkdir creates only this single level.
                            File dirTrace = new File(Environment.getExternalStorageDirectory() + "/NortaVex");

                            if (!dirTrace.exists()) {
                                dirTrace.mkdir();
                                Log.e("DownloadFile", "Directory Created.");
                            }

                            // A file with the same name in that folder is overwritten, since
                            // FileOutputStream truncates an existing file.
                            File file = new File(dirTrace, savedFileName);

                            header.put("resume_path", file.toString());

                            BufferedOutputStream bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file));
                            byte[] data = new byte[1024];
                            // read returns -1 at the end of the byte array, and each pass writes
                            // exactly the count read, so the last partial chunk is written without
                            // padding.
                            while ((count = inputStream.read(data)) != -1) {

                                bufferedOutputStream.write(data, 0, count);

                            }
                            bufferedOutputStream.flush();
                            bufferedOutputStream.close();
                            inputStream.close();

                            if (downloadDialog != null)
                                dismissDialog.dismissProgressDialog(downloadDialog);

                            // The shared dialog field may hold the history or person dialog;
                            // whichever it refers to is closed after a successful save.
                            if (dialog != null)
                                dialog.dismiss();
                            Snackbar snackbar = Snackbar.make(baseLayout, "File Saved at: /NortaVex/", Snackbar.LENGTH_LONG);

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                                snackbar.getView().setBackgroundColor(getColor(R.color.workInProgress));
                            }
                            Intent intent = new Intent();
                            Uri uri = FileProvider.getUriForFile(getApplicationContext(), "com.nortavex.provider", file);
                            String mime = getContentResolver().getType(uri);
                            if (mime == null)
                                mime = "*/*";

                            intent.setAction(Intent.ACTION_VIEW);
                            intent.setDataAndType(uri, mime);
                            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            snackbar.setAction("OPEN", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {


                                    // The viewer opens only if the user taps OPEN on the success
                                    // snackbar.
                                    startActivity(intent);

                                }
                            });

                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                                snackbar.setActionTextColor(getColor(R.color.WhiteBg));
                            }
                            snackbar.show();
                        } catch (Exception e) {

                            e.printStackTrace();

                            dismissDialog.dismissProgressDialog(downloadDialog);
                            Snackbar snackbar = Snackbar.make(baseLayout, "File not Downloaded!", Snackbar.LENGTH_LONG);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                snackbar.getView().setBackgroundColor(getColor(R.color.NotStarted));
                            }


                            snackbar.show();
                        }


                    } catch (Exception e) {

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

            }, null);

            // 3 * 60 * 1000 is 180000 ms, the same three-minute timeout as the other requests.
            file2.setRetryPolicy(new DefaultRetryPolicy(3 * 60 * 1000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // The download goes through a new queue built on HurlStack, the URL-connection network
            // stack.
            Volley.newRequestQueue (getApplicationContext(), new HurlStack()).add(file2);
        }
    }



    /**
     * Builds the person picker: a full-screen dialog with a search box and a paged list, cleared
     * filter text and a first request with the current limit and offset. offset is not reset here,
     * so the first page uses whatever value earlier scrolling or searching left.
     */
    public void showDialog() {
        dialog = new Dialog (this);
        Window window = dialog.getWindow ();
        dialog.getWindow ().requestFeature (Window.FEATURE_NO_TITLE);
        dialog.setContentView (R.layout.dialog_recylerview_layout);
        window.setLayout (ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerView = dialog.findViewById (R.id.serchpersonRecyler);
        dialog.setCancelable (true);

        progressBarn = dialog.findViewById (R.id.my_progresss);
        final SearchView searchView = dialog.findViewById (R.id.searchView);
        // The field is replaced with a new layout manager, which the scroll listener and the
        // response's scrollToPosition both read.
        mLayoutManager = new LinearLayoutManager (this);
        recyclerView.setLayoutManager (mLayoutManager);
        recyclerView.setHasFixedSize (true);


        emp_filter_text = "";
        getPerosnResponsiblelist (String.valueOf (limit), String.valueOf (offset), emp_filter_text);
        searchView.setOnQueryTextListener (new SearchView.OnQueryTextListener () {
            @Override
            public boolean onQueryTextSubmit(String s) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Typing first filters the current page locally through the adapter, then replaces
                // it with a server query.
                if (adapter != null) {
                    adapter.getFilter ().filter (s);
                }
                // Cancelling the pending request keeps a slower, older query's response from
                // landing after the new one.
                if (stringRequest != null) {
                    stringRequest.cancel ();
                }

                // A new search starts from the first page, and emp_filter_text keeps the text for
                // later paging.
                offset = 0;
                emp_filter_text = s;
                getPerosnResponsiblelist (String.valueOf (limit), String.valueOf (offset), s);

                // getPerosnResponsiblelist has just assigned stringRequest, so it is non-null at
                // this point.
                Log.d ("logg", stringRequest.toString ());

                return false;
            }
        });

        recyclerView.addOnScrollListener (new RecyclerView.OnScrollListener () {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled (recyclerView, dx, dy);
                // Only downward scrolls (positive dy) can trigger paging.
                if (dy > 0) {
                    visibleItemCount = mLayoutManager.getChildCount ();
                    totalItemCount = mLayoutManager.getItemCount ();
                    firstVisibleItem = mLayoutManager.findFirstVisibleItemPosition ();
                    int lastVisibleItemPosition = mLayoutManager.findLastVisibleItemPosition ();

                    if (loading) {
                        // Paging fires when the visible rows reach the end: with 20 rows loaded,
                        // first visible row 12 and 8 rows on screen, 8 + 12 = 20 is at least 20,
                        // so the next request asks for offset 20.
                        if ((visibleItemCount + firstVisibleItem) >= totalItemCount) {
                            // loading is set again when the response or error arrives, so
                            // further scroll events request no page before that.
                            loading = false;
                            Log.v ("...", "Last Item Wow !");
                            savedPosition = lastVisibleItemPosition;
                            //Do pagination.. i.e. fetch new data
                            offset += limit;
                            // Paging uses emp_filter_text, which follows the search box.
                            getPerosnResponsiblelist (String.valueOf (limit), String.valueOf (offset), emp_filter_text);

                            // The in-dialog progress bar appears only after the first page has
                            // loaded; before that the full-screen loading dialog is used.
                            if (firstTime) {

                                progressBarn.setVisibility (View.GONE);

                            } else {
                                progressBarn.setVisibility (View.VISIBLE);
                            }

                        }
                    }
                }

            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged (recyclerView, newState);
            }
        });
        dialog.show ();


    }

    /**
     * Requests one page of people and, on success, builds a new adapter from that page. Each call
     * starts a fresh personModelList, so the adapter holds only the rows of the latest response,
     * not all pages loaded so far.
     */
    private void getPerosnResponsiblelist(String limit, String offset, String empName) {

        personModelList = new ArrayList<> ();
        personModelList.clear ();

        if (firstTime) {
            loadingDialog.setCancelable (true);
            loadingDialog.setContentView (R.layout.loadingdialog_layout);
            loadingDialog.show ();
        } else {
            progressBarn.setVisibility (View.VISIBLE);
        }
        // Uri.encode escapes the name for the query string, so "Ann Lee" is sent as "Ann%20Lee".
        String URL = BASE_URL + "getPersonResponsible" + "?limit=" + limit + "&offset=" + offset + "&empName=" + Uri.encode (empName);
        stringRequest = new StringRequest (URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // Paging is re-enabled as soon as any response arrives, before parsing, so a
                // failed parse does not block later scroll triggers.
                loading = true;
                try {
                    System.out.println (URL);
                    JSONObject jsonObject = new JSONObject (response);
                    String status = jsonObject.getString ("status");

                    // Success needs both status "success" and respCode "200"; any other reply
                    // closes the spinners without a message.
                    if (status.equalsIgnoreCase ("success") && jsonObject.getString ("respCode").equalsIgnoreCase ("200")) {
                        itemCount++;
                        JSONArray jsonArray = jsonObject.getJSONArray ("list");
                        for (int j = 0; j < jsonArray.length (); j++) {
                            JSONObject jsonObject1 = jsonArray.getJSONObject (j);
                            // getString throws when a key is missing, which sends the whole page
                            // to the catch branch and shows the error snackbar. This local empName
                            // shadows the method parameter.
                            String empName = jsonObject1.getString ("fld_emp_name");
                            String userName = jsonObject1.getString ("fld_user_name");
                            String userId = jsonObject1.getString ("fld_emp_id");
                            String functionName = jsonObject1.getString ("fld_department_name");
                            PersonModel personResponsible = new PersonModel ();
                            personResponsible.setFld_emp_name (empName);
                            personResponsible.setFld_user_name (userName);
                            personResponsible.setFld_emp_id (userId);
                            personResponsible.setFld_department_name (functionName);
                            personModelList.add (personResponsible);
                        }
                        dismissDialog.dismissProgressDialog (loadingDialog);
                        progressBarn.setVisibility (View.GONE);
                        firstTime = false;
                        if (recyclerView != null) {
                            adapter = new RecylerPageAdapter (AMRApprovalActvity.this, personModelList, new RecylerPageAdapter.OnItemClickListener () {
                                @Override
                                public void onItemClick(PersonModel personResponsibleDetails, int position, View view) {

                                    personResponsibleAuto.setText(personResponsibleDetails.getFld_emp_name ());
                                    // The username, not the shown name, is what validation checks
                                    // and getParams sends as personResponsible.
                                    personresponsible = personResponsibleDetails.getFld_user_name ();
                                    dialog.dismiss ();

                                }
                            });
                            progressBarn.setVisibility (View.GONE);
                            recyclerView.setAdapter (adapter);
                            // Scrolls to the row saved when paging fired, so the list does not
                            // jump back to the top.
                            mLayoutManager.scrollToPosition (savedPosition);
                        }
                    } else {
                        dismissDialog.dismissProgressDialog (loadingDialog);
                        progressBarn.setVisibility (View.GONE);
                    }
                } catch (Exception e) {
                    progressBarn.setVisibility (View.GONE);
                    dismissDialog.dismissProgressDialog (loadingDialog);
                    Snackbar snackbar =    Snackbar.make (baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView ().setBackgroundColor (
                            ContextCompat.getColor (getApplicationContext (), R.color.NotStarted));
                    snackbar.setAction ("RETRY", new View.OnClickListener () {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    snackbar.setActionTextColor (ContextCompat.getColor (getApplicationContext (), R.color.textWhite));
                    snackbar.show ();


                    e.printStackTrace ();

                }
            }

        }, new Response.ErrorListener () {
            @Override
            public void onErrorResponse(VolleyError error) {
                // The error path also re-enables paging; offset was already advanced before the
                // request, so the next trigger asks for the page after the failed one.
                loading = true;
                dismissDialog.dismissProgressDialog (loadingDialog);
                progressBarn.setVisibility (View.GONE);

                Snackbar snackbar = Snackbar.make (baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView ().setBackgroundColor (
                        ContextCompat.getColor (getApplicationContext (), R.color.NotStarted));
                snackbar.setAction ("RETRY", new View.OnClickListener () {
                    @Override
                    public void onClick(View v) {
                    }
                });
                snackbar.setActionTextColor (ContextCompat.getColor (getApplicationContext (), R.color.textWhite));
                snackbar.show ();

                Log.e ("VolleyError", error.toString ());
            }
        });
        stringRequest.setRetryPolicy (new DefaultRetryPolicy (180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        //Defining request queue
        RequestQueue requestQueue = Volley.newRequestQueue (getApplicationContext ());
        requestQueue.add (stringRequest);
        requestQueue.getCache ().clear ();


    }

    /**
     * Replaces function_subfunctionlist from the response without building an adapter, so
     * functionAuto keeps its current adapter until one is built over the new list.
     */
    private void getfucnctionSubFunctionList() {
        loadingDialog.show();

        String URL = BASE_URL + "getFucntionSubfucntion";
        StringRequest stringRequest = new StringRequest(URL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    System.out.println(URL);
                    JSONObject jsonObject = new JSONObject(response);
                    String status = jsonObject.getString("status");
                    if (status.equalsIgnoreCase("success")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("list");

                        function_subfunctionlist = Arrays.asList (gson.fromJson (jsonArray.toString (), FunctionModel[].class));
                        dismissDialog.dismissProgressDialog (loadingDialog);
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog (loadingDialog);
                        }

                    } else {
                        dismissDialog.dismissProgressDialog (loadingDialog);
                        Snackbar snackbar =  Snackbar.make (baseLayout, "No activity found!", Snackbar.LENGTH_SHORT);
                        snackbar.getView ().setBackgroundColor (
                                ContextCompat.getColor (getApplicationContext (), R.color.NotStarted));
                        snackbar.setAction ("RETRY", new View.OnClickListener () {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                        snackbar.setActionTextColor (ContextCompat.getColor (getApplicationContext (), R.color.textWhite));
                        snackbar.show();

                    }
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog (loadingDialog);
                    Snackbar snackbar =     Snackbar.make (baseLayout, "Error fetching activity data!", Snackbar.LENGTH_SHORT);
                    snackbar.getView ().setBackgroundColor (
                            ContextCompat.getColor (getApplicationContext (), R.color.NotStarted));
                    snackbar.setAction ("RETRY", new View.OnClickListener () {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                    snackbar.setActionTextColor (ContextCompat.getColor (getApplicationContext (), R.color.textWhite));
                    snackbar.show();


                    e.printStackTrace();

                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog(loadingDialog);

                Snackbar snackbar =  Snackbar.make(baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                snackbar.getView().setBackgroundColor(
                        ContextCompat.getColor(getApplicationContext(), R.color.NotStarted));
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
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(180000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        //Defining request queue
        RequestQueue requestQueue = Volley.newRequestQueue(getApplicationContext());
        requestQueue.add(stringRequest);
        requestQueue.getCache().clear();
    }

    /**
     * Posts the moderator decision with form parameters from getParams, and on success returns to
     * the approval list after a short delay. Fields are read when Volley builds the body, so the
     * values are those current at send time.
     */
    public void submitAprroval(){
        // An empty priority id is sent as "0".
        if (priority_id.isEmpty() || priority_id == null) {
            priority_id = String.valueOf (0);
        }
        // The category value "OverAll" (case-insensitive) is replaced with "0".
        if (!amr_category_id.isEmpty() && amr_category_id.equalsIgnoreCase ("OverAll"))
        {
            amr_category_id=String.valueOf (0);
        }

       String url = BASE_URL + "createAMRApproval";

        loadingDialog.show ();
        StringRequest stringRequest = new StringRequest (Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The loading dialog is closed before parsing, so it is gone even when the
                    // body is not valid JSON.
                    loadingDialog.dismiss ();
                    JSONObject jObject = new JSONObject (response);
                    String status = jObject.getString ("status");

                    if (status.equalsIgnoreCase ("success")) {
                        dismissDialog.dismissProgressDialog (loadingDialog);
                        snackbar = Snackbar.make (baseLayout, "Data Saved Successfully", Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView ().setBackgroundColor (getColor (R.color.green500));
                            snackbar.show ();
                        }
                        // After 3000 ms this opens OpenClosedAMRActivity with the same project,
                        // user, permission, project list and BASE_URL plus the title "Approval
                        // Status", then finishes this screen. CLEAR_TOP removes activities above
                        // an existing instance of that screen in the task.
                        new Handler ().postDelayed (new Runnable () {
                            @Override
                            public void run() {
                                Bundle bundle = new Bundle();
                                Intent intent = new Intent(AMRApprovalActvity.this, OpenClosedAMRActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

                                bundle.putSerializable("projects", projects);
                                bundle.putSerializable("users", users);
                                bundle.putSerializable("permission", permission);
                                bundle.putSerializable("projectlist", projectList);
                                bundle.putString ("BASE_URL", BASE_URL);
                                bundle.putString ("title", "Approval Status");
                                intent.putExtras (bundle);
                                startActivity(intent);
                                finish();

                            }
                        }, 3000);

                    } else {
                        dismissDialog.dismissProgressDialog (loadingDialog);
                        // A non-success reply is shown as its raw response text.
                        snackbar = Snackbar.make (baseLayout, response.toString (), Snackbar.LENGTH_SHORT);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            snackbar.getView ().setBackgroundColor (getColor (R.color.NotStarted));
                        }
                        snackbar.show ();

                    }
                } catch (Exception e) {
                    dismissDialog.dismissProgressDialog (loadingDialog);
                    snackbar = Snackbar.make (baseLayout, "An error occurred!", Snackbar.LENGTH_SHORT);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        snackbar.getView ().setBackgroundColor (getColor (R.color.NotStarted));
                    }
                    snackbar.show ();

                    e.printStackTrace ();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                dismissDialog.dismissProgressDialog (loadingDialog);
                Log.e ("VolleyError", error.toString ());
                snackbar = Snackbar.make (baseLayout, "Server Error!", Snackbar.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    snackbar.getView ().setBackgroundColor (getColor (R.color.NotStarted));
                }
                snackbar.show ();

            }
        }) {
            // Volley calls this when it builds the POST body. Ids come from setItem or the latest
            // dropdown picks, dates and action text from the fields' current text, and section,
            // activity type, category, required date and action taken are fixed literals whatever
            // was picked earlier.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                Map<String, String> params = new HashMap<String, String>();
                params.put("amr_Id",amrData.getFld_amr_id ());
                params.put("empId", users.getEmployee_id ());
                params.put("projectId",amrData.getFldProjectId ());
                params.put("function_&_subFunction", function_name);
                params.put("initiator_id",initiated_byId);
                // The field's text is sent, not the targetDate variable, so a value filled by
                // setItem and never re-picked is sent as received.
                params.put("target_date", target_date.getText ().toString ());
                params.put("priorityid", priority_id);
                params.put("initiated_by", initiator_name);
                params.put("cross_fucntional_activity", actionTakenEdit.getText ().toString ());
                params.put("end_date",date_require.getText().toString());
                params.put("sectionId", "0");
                params.put("activity_type", "0");
                params.put("amr_categoryId", "0");
                params.put("date_required", "00-00-0000");
                params.put("modertor_status",amrstatusid);
                params.put("moderator_remarks_id",moderator_remarks_id);
                params.put("action_taken", "");
                params.put("empName",users.getName ());
                params.put("function_&_subFunction_id",function_id);
                params.put("personResponsible",personresponsible);
                System.out.println("Update PARAMS:::::::" + params.toString());
                return params;
            }
        };

        // Zero retries means the approval POST is attempted once per tap, even on a timeout after
        // 180000 ms.
        stringRequest.setRetryPolicy (new DefaultRetryPolicy (180000, 0,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        RequestQueue requestQueue = Volley.newRequestQueue (this);
        requestQueue.add (stringRequest);
        requestQueue.getCache ().clear ();
    }
    /**
     * Type 1 is the camera path and any other type the gallery path. The two check results are
     * added: PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so 0 + -1 gives -1 and any
     * denial triggers the request with code 3200; only when both are granted does the camera
     * start.
     */
    private void permissions(int type) {
        if (type == 1) {
            if (ContextCompat.checkSelfPermission (AMRApprovalActvity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    + ContextCompat.checkSelfPermission (
                    AMRApprovalActvity.this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions (AMRApprovalActvity.this,
                        new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        3200);
            } else {
                dispatchTakePictureIntent2 ();

            }

        } else {
            // The gallery path needs read permission and asks with code 3100 when it is missing.
            if (ContextCompat.checkSelfPermission (getApplicationContext (),
                    Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions (AMRApprovalActvity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        3100);
            } else {
                dispatchSelectPictureIntent ();
            }
        }

    }
    /**
     * Picks an image from the external media store; resolveActivity returning null means no app
     * can handle the pick, and then nothing starts. The result comes back with code 3000.
     */
    private void dispatchSelectPictureIntent() {
        Intent intent = new Intent (Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (intent.resolveActivity (getPackageManager ()) != null) {
            startActivityForResult (intent, 3000);
        }
    }

    /**
     * Prepares a file for the camera to write into: a 14-digit yyyyMMddHHmmss name under the
     * public Pictures folder in "BaseProductAllImage". file_path and outFile stay in fields so the
     * 3300 result can read the photo back. Two captures within the same second share a name, and
     * the existing file is reused.
     */
    private void dispatchTakePictureIntent2() {
        Intent intent = new Intent (MediaStore.ACTION_IMAGE_CAPTURE);
        File root = new File (Environment.getExternalStoragePublicDirectory (Environment.DIRECTORY_PICTURES), "BaseProductAllImage");
        String timeStamp = new SimpleDateFormat ("yyyyMMddHHmmss").format (new Date ());
        file_path = root.getPath () + File.separator + timeStamp + ".jpg";

        outFile = new File (file_path);
        if (!outFile.exists ()) {
            // mkdirs creates every missing parent folder, and createNewFile then makes the empty
            // target file.
            outFile.getParentFile ().mkdirs ();
            try {
                outFile.createNewFile ();
            } catch (IOException e) {
                e.printStackTrace ();
            }
        }
        String strMyImagePath = outFile.toString ();
        // The authority is the package name plus ".provider". It must name the same provider as
        // "com.nortavex.provider" used for downloads.
        Uri photoURI = FileProvider.getUriForFile (AMRApprovalActvity.this, getApplicationContext ().getPackageName () + ".provider", outFile);
        // With EXTRA_OUTPUT set, the camera writes the full image to this URI rather than
        // returning a thumbnail in the result data.
        intent.putExtra (MediaStore.EXTRA_OUTPUT, photoURI);
        startActivityForResult (intent, 3300);
    }
    /**
     * Camera results use code 3300 and gallery picks use 3000; both end by compressing the image,
     * encoding it and adding it to the three parallel lists and as a thumbnail.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult (requestCode, resultCode, data);

        if (requestCode == FILE_SELECT_CODE && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData ();

            Cursor returnCursor = getContentResolver ().query (uri, null, null, null, null);
            String path = null;
            if (returnCursor == null) {
                path = uri.getPath ();
            } else {
                if (returnCursor.moveToFirst ()) {
                    int index = returnCursor.getColumnIndex (MediaStore.Images.Media.DATA);
                    if (index >= 0) {
                        path = returnCursor.getString (index);
                    }
                }
            }

            if (!TextUtils.isEmpty (path)) {
                File file = new File (path);

                if (file.exists ()) {
                    Log.e ("FileExist", "Files exists!!");
                } else {
                    Log.e ("FileExist", "Files doesn't exist!!");
                }
            }
            if (uri != null) {

                try {
                    File file = new File (uri.getPath ());
                    String fileExtension = MimeTypeMap.getFileExtensionFromUrl (uri.toString ());

                } catch (Exception e) {
                    e.printStackTrace ();
                }

                Bundle bundle = data.getExtras ();
                String path11 = uri.getPath ();
            }
        }

        if ((resultCode == 15) && (requestCode == RESULT_OK) && data != null) {
            Uri z = data.getData ();
            Bundle extras = data.getExtras ();
        }

        if (requestCode == 3300 && resultCode == RESULT_OK) {

            // The loading dialog is shown, then the work runs 3000 ms later on the main thread
            // through a Handler, after which the camera's file is read.
            loadingDialog.show ();
            Handler handle = new Handler ();
            handle.postDelayed (new Runnable () {
                @Override
                public void run() {
                    try {

                        // Compressor shrinks the image in outFile with its default settings; an
                        // OutOfMemoryError is caught on its own and shows a "Large Image" toast.
                        Bitmap bitmap = Compressor.getDefault (getApplicationContext ()).compressToBitmap (outFile);

                        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream ();

                        if (bitmap != null) {

                            // PNG is lossless, so the quality value 100 has no effect on the PNG
                            // bytes.
                            bitmap.compress (Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                            byte[] byteArray = byteArrayOutputStream.toByteArray ();

                            // NO_WRAP keeps the Base64 text on one line with no line breaks.
                            image_string = Base64.encodeToString (byteArray, Base64.NO_WRAP);
                            arr_image_string.add (image_string);
                            bitmapList.add (bitmap);
                            // Adding the path before showImage keeps imgFile's index equal to the
                            // tag the thumbnail receives.
                            imgFile.add (file_path);
                            showImage(bitmap);

                            if (loadingDialog != null) {
                                dismissDialog.dismissProgressDialog (loadingDialog);
                            }

                        }

                    } catch (OutOfMemoryError e) {
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog (loadingDialog);
                        }
                        Toast.makeText (getApplicationContext (), "Large Image", Toast.LENGTH_SHORT).show ();
                    } catch (Exception e) {
                        if (loadingDialog != null) {
                            dismissDialog.dismissProgressDialog (loadingDialog);
                        }

                        e.printStackTrace ();
                    }
                }
            }, 3000);

        }

        if (requestCode == 3000 && resultCode == RESULT_OK && data != null) {
            Uri pickedUri = data.getData ();
            // The real path is taken from the MediaStore DATA column: a null cursor falls back to
            // the URI's own path, and an empty cursor or a missing column leaves it null.
            Cursor returnCursor = getContentResolver ().query (pickedUri, null, null, null, null);
            String path = null;
            if (returnCursor == null) {
                path = pickedUri.getPath ();
            } else {
                if (returnCursor.moveToFirst ()) {
                    int index = returnCursor.getColumnIndex (MediaStore.Images.Media.DATA);
                    if (index >= 0) {
                        path = returnCursor.getString (index);
                    }
                }
            }

            // With no path nothing is added; otherwise the picked file goes through the same
            // compress, encode and append steps as a camera photo, without delay or loading
            // dialog.
            if (!TextUtils.isEmpty (path)) {
                File file = new File (path);

                if (file.exists ()) {
                    Log.e ("FileExist", "Files exists!!");
                } else {
                    Log.e ("FileExist", "Files doesn't exist!!");
                }

                try {
                    Bitmap bitmap = Compressor.getDefault (getApplicationContext ()).compressToBitmap (file);
                    ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream ();
                    if (bitmap != null) {
                        bitmap.compress (Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
                        image_string = Base64.encodeToString (byteArrayOutputStream.toByteArray (), Base64.NO_WRAP);
                        arr_image_string.add (image_string);
                        bitmapList.add (bitmap);
                        imgFile.add (path);
                        showImage (bitmap);
                    }
                } catch (OutOfMemoryError e) {
                    Toast.makeText (getApplicationContext (), "Large Image", Toast.LENGTH_SHORT).show ();
                } catch (Exception e) {
                    e.printStackTrace ();
                }
            }
        }
    }

    /**
     * Adds one thumbnail to imageThumbLayout, tagged with its index and wired to
     * onClickListenerImg so a tap opens the matching path in ZoomActivity.
     */
    private void showImage(Bitmap image) {
        ImageView imageView = new ImageView (getApplicationContext ());
        imageView.setTag (img_tag);


        imageView.setOnClickListener (onClickListenerImg);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams (
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        // setMargins takes pixels, so the 5-unit margin is 5 px on every side regardless of screen
        // density.
        params.setMargins (5, 5, 5, 5);
// Weight = 1 will make every element of these streched over the whole container
        imageView.setImageBitmap (image);
        params.weight = 1;
        imageView.setLayoutParams (params);
        imageThumbLayout.addView (imageView);
        // Incrementing after the view is added keeps each thumbnail's tag equal to its position in
        // imgFile.
        img_tag++;
    }
    /**
     * Assigned in onCreate from R.id.imageLayout; showImage appends thumbnails to it.
     */
    LinearLayout imageThumbLayout;
}
